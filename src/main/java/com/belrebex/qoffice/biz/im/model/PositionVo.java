/*
 * Holds a shared place, with its title, address, latitude and longitude, a local path and a url,
 * and passes it between Android components as a Parcel. writeToParcel and the Parcel constructor
 * that CREATOR calls move the same six values, strings and doubles mixed, in the same order, and
 * must stay in step.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Shared position: place, coordinates and the map snapshot (local path and url).
 */
public class PositionVo implements Parcelable {
    private String title;
    private String address;
    /**
     * Coordinates default to 0.0 when never set, and that zero is parcelled like any other value.
     */
    private double latitude;
    private double longitude;
    private String path;
    private String url;

    public PositionVo() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(address);
        // The two doubles sit between address and path. Reading them at another position would
        // shift every later field.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(path);
        dest.writeString(url);
    }

    public PositionVo(Parcel in) {
        title = in.readString();
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        path = in.readString();
        url = in.readString();
    }

    /**
     * Android rebuilds a PositionVo from a Parcel by calling the Parcel constructor through this
     * field.
     */
    public static final Creator<PositionVo> CREATOR = new Creator<PositionVo>() {
        @Override
        public PositionVo createFromParcel(Parcel source) {
            return new PositionVo(source);
        }

        @Override
        public PositionVo[] newArray(int size) {
            return new PositionVo[size];
        }
    };
}
