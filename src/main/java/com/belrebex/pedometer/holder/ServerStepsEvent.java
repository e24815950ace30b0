/*
 * Carries one integer value, fixed at construction, for a step count from the server.
 */
package com.belrebex.pedometer.holder;

public class ServerStepsEvent {
    private int value;
    public ServerStepsEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
