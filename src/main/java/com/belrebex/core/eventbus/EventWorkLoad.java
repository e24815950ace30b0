/*
 * Event carrying one int type code, given to its constructor.
 */
package com.belrebex.core.eventbus;

public class EventWorkLoad {
    public int type;

    public EventWorkLoad(int type) {
        this.type = type;
    }
}
