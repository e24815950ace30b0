/*
 * Event carrying one int type code in a public field.
 */
package com.belrebex.core.eventbus;

public class EventCloudDisk {
    public int type;

    public EventCloudDisk(int type) {
        this.type = type;
    }
}
