/*
 * Plain holder of a point's latitude and longitude as doubles plus an address text, with no checks
 * on range or null.
 */
package com.belrebex.qoffice.biz.circle.model;

/**
 * The place a speak-free post was written at.
 */
public class Location {
    /**
     * Unset coordinates stay 0.0, which looks like a real position.
     */
    private double latitude;
    private double longitude;
    private String address;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
