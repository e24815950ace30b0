package com.belrebex.qoffice.biz.trail.model;

/**
 * A point tagged on a trail at a given time: the address and coordinates of the current position.
 * Stored as JSON in a record's contrailTag column and sent to the server in the same form.
 */
public class TimedAddress {

    private String addr;
    private double lat;
    private double lng;
    private long time;

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
