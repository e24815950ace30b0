/*
 * Carries one integer value, fixed at construction, for a daily step count.
 */
package com.belrebex.pedometer.holder;

public class DailyStepsEvent {
    private int value;
    public DailyStepsEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
