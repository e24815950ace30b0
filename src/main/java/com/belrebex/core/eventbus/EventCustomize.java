package com.belrebex.core.eventbus;

/** Customised content (adverts) was loaded for a location; -1 means all. */
public class EventCustomize {
    public int type;

    public EventCustomize(int type) {
        this.type = type;
    }
}
