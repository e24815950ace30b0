/*
 * Holds a place's title, detail text, latitude, longitude and an int scope, and carries them
 * through a Parcel in that order.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place with a range, as used by location red packets.
 */
public class ImAddressVo implements Parcelable {
    private String title;
    private String detail;
    /**
     * Latitude and longitude are stored as given, with no range check. A new instance holds 0.0
     * for both, which is a valid coordinate rather than a marker for unset.
     */
    private double latitude;
    private double longitude;
    /**
     * scope is a plain int; this class states no unit for it and does not check it.
     */
    private int scope;

    public ImAddressVo() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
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

    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(detail);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(scope);
    }

    /**
     * Reads two strings, two doubles and then the int, the exact sequence writeToParcel uses; a
     * mismatch would read part of a double as the scope.
     */
    public ImAddressVo(Parcel in) {
        title = in.readString();
        detail = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        scope = in.readInt();
    }

    public static final Creator<ImAddressVo> CREATOR = new Creator<ImAddressVo>() {
        @Override
        public ImAddressVo createFromParcel(Parcel source) {
            return new ImAddressVo(source);
        }

        @Override
        public ImAddressVo[] newArray(int size) {
            return new ImAddressVo[size];
        }
    };
}
