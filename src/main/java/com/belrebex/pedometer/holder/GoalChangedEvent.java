/*
 * Carries one integer value, fixed at construction, for a changed step goal.
 */
package com.belrebex.pedometer.holder;

public class GoalChangedEvent {
    private int value;
    public GoalChangedEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
