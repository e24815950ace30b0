/*
 * Carries the point and radius of a location packet. RedPacketMapperImpl.locationAce2Vo copies
 * each field one to one and returns null for a missing struct, so RedPacketDetailVO.getRplInfo can
 * be null.
 */
package com.belrebex.qoffice.biz.redpacket.model;

/**
 * Where a location packet can be opened: the point, its address and name, and the range in meters.
 */
public class RedPacketLocationVO {
    private double longitude;
    private double latitude;
    private String address;
    private String poi;
    /**
     * An int, so a range can only be whole meters.
     */
    private int range;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }
}
