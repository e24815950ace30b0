package com.belrebex.core.eventbus;

/** A location result: the four-argument form is a fix, the two-argument form an error. */
public class EventLocation {
    public boolean isSuccess;
    public int errorCode;
    public String errorInfo;
    public double lng;
    public double lat;
    public float accuracy;
    public String city;
    /** Coordinate system of lng/lat (0 AMap, 1 Baidu), set by the AMap helper. */
    public int location;
    public String country;
    public String province;
    public String citycode;
    public String adcode;
    public String district;
    public String street;
    public String streetNum;
    public String formattedAddress;
    public String AOIName;
    public String POIName;

    public EventLocation(double lng, double lat, float accuracy, String city) {
        this.isSuccess = true;
        this.lng = lng;
        this.lat = lat;
        this.accuracy = accuracy;
        this.city = city;
    }

    public EventLocation(int errorCode, String errorInfo) {
        this.isSuccess = false;
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }
}
