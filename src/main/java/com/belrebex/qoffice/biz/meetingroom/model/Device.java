package com.belrebex.qoffice.biz.meetingroom.model;

import com.belrebex.core.widget.tagview.NamedTag;

import java.io.Serializable;

/**
 * A room's equipment or capacity tag; the room keeps its equipment as names joined by commas.
 */
public class Device implements NamedTag, Serializable {
    private String name;

    public Device(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Device device = (Device) o;
        return name != null ? name.equals(device.name) : device.name == null;
    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }
}
