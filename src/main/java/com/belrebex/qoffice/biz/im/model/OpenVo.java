/*
 * Carries an open account card's id, name and logo url as a Parcelable. The three strings are
 * written in writeToParcel and read in the Parcel constructor that CREATOR calls, both in the
 * order openId, name, logoUrl.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Open account card.
 */
public class OpenVo implements Parcelable {
    private String openId;
    private String name;
    private String logoUrl;

    public OpenVo() {
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(openId);
        dest.writeString(name);
        dest.writeString(logoUrl);
    }

    /**
     * Reads in the exact order writeToParcel writes. A null string written on one side comes back
     * as null.
     */
    public OpenVo(Parcel in) {
        openId = in.readString();
        name = in.readString();
        logoUrl = in.readString();
    }

    public static final Creator<OpenVo> CREATOR = new Creator<OpenVo>() {
        @Override
        public OpenVo createFromParcel(Parcel source) {
            return new OpenVo(source);
        }

        @Override
        public OpenVo[] newArray(int size) {
            return new OpenVo[size];
        }
    };
}
