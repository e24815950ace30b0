package com.belrebex.core.eventbus;

/** Asks the workbench to add a new item; type 0 is a meeting. */
public class EventCreateSchedule {
    private final int type;

    public EventCreateSchedule(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
