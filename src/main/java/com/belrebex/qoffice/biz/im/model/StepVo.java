/*
 * Carries a step count share, with a uid, a name and a url, as a Parcelable. writeToParcel and the
 * Parcel constructor used by CREATOR move the three strings in the same order: uid, name, url.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Step count share.
 */
public class StepVo implements Parcelable {
    private String uid;
    private String name;
    private String url;

    public StepVo() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeString(url);
    }

    /**
     * A null field written by writeToParcel comes back as null here.
     */
    public StepVo(Parcel in) {
        uid = in.readString();
        name = in.readString();
        url = in.readString();
    }

    /**
     * Android finds this field by name when it unparcels a StepVo.
     */
    public static final Creator<StepVo> CREATOR = new Creator<StepVo>() {
        @Override
        public StepVo createFromParcel(Parcel source) {
            return new StepVo(source);
        }

        @Override
        public StepVo[] newArray(int size) {
            return new StepVo[size];
        }
    };
}
