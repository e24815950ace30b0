package com.belrebex.qoffice.biz.sign.model;

/**
 * The result of one location request for attendance: whether it succeeded, the coordinates (AMap
 * coordinate system), address and nearest POI name, and which map SDK produced it (1 AMap,
 * 2 Baidu).
 */
public class LocationParams {

    private int type;
    private boolean success;
    private double latitude;
    private double longitude;
    private String address;
    private String poiName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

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

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }
}
