/*
 * Immutable event carrying one long date value, set once and read by getDate.
 */
package com.belrebex.core.eventbus;

public class EventFormDateChanged {
    private final long date;

    public EventFormDateChanged(long date) {
        this.date = date;
    }

    public long getDate() {
        return date;
    }
}
