// Stand-in for AMap's AMapLocation (not served by a registry): a fix with AMap's error code and the
// address that the geocoder found for it.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION = 4;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String address = "";
    private String poiName = "";
    private String city = "";
    private String cityCode = "";
    private int locationType;
    private String country = "";
    private String province = "";
    private String district = "";
    private String street = "";
    private String streetNum = "";
    private String adCode = "";
    private String aoiName = "";
    private String locationDetail = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /** Fills the address parts from Android's geocoder answer. */
    public void setAddressParts(android.location.Address a) {
        address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
        poiName = text(a.getFeatureName());
        city = text(a.getLocality());
        // cityCode and adCode both take the postal code here, and locationDetail below the first
        // address line; in AMap's own class cityCode is the city's telephone area code, adCode the
        // administrative division code, and locationDetail a description of how the fix was made.
        cityCode = text(a.getPostalCode());
        country = text(a.getCountryName());
        province = text(a.getAdminArea());
        district = text(a.getSubLocality());
        street = text(a.getThoroughfare());
        streetNum = text(a.getSubThoroughfare());
        adCode = text(a.getPostalCode());
        aoiName = text(a.getPremises());
        locationDetail = address;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getLocationDetail() {
        return locationDetail;
    }
}
