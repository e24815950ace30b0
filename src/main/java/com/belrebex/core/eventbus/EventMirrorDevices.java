/*
 * Holds the list of cast devices passed to the constructor.
 */
package com.belrebex.core.eventbus;

import com.hpplay.bean.CastDevice;

import java.util.List;

public class EventMirrorDevices {

    public List<CastDevice> list;

    public EventMirrorDevices(List<CastDevice> list) {
        this.list = list;
    }
}
