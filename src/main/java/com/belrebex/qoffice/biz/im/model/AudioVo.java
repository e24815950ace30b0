/*
 * Holds a voice clip's url, local path and duration, and writes them to a Parcel and reads them
 * back in the order url, path, duration.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Voice clip body: server url, local path and duration in seconds.
 */
public class AudioVo implements Parcelable {
    private String url;
    private String path;
    /**
     * duration is a plain int and is not checked; a new instance holds 0.
     */
    private int duration;

    public AudioVo() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(path);
        dest.writeInt(duration);
    }

    /**
     * Must read the two strings before the int, matching writeToParcel; either string can come
     * back null.
     */
    public AudioVo(Parcel in) {
        url = in.readString();
        path = in.readString();
        duration = in.readInt();
    }

    public static final Creator<AudioVo> CREATOR = new Creator<AudioVo>() {
        @Override
        public AudioVo createFromParcel(Parcel source) {
            return new AudioVo(source);
        }

        @Override
        public AudioVo[] newArray(int size) {
            return new AudioVo[size];
        }
    };
}
