package com.belrebex.core.eventbus;

/** The workbench item with this id was read. */
public class EventWorkbenchRead {
    private final long id;

    public EventWorkbenchRead(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
