/*
 * Holds a video message body: the clip's local path and url, the cover picture's local path and
 * url, pixel size, duration and byte size. It is carried as a Parcel. writeToParcel writes four
 * strings, three ints and a long in that order, and the Parcel constructor called by CREATOR reads
 * them back the same way, so any new field must be added to both at the same position.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Video body: local and server paths of the clip and its cover picture.
 */
public class VedioVo implements Parcelable {
    private String vedioPath;
    private String vedioUrl;
    private String picturePath;
    private String pictureUrl;
    private int width;
    private int height;
    /**
     * Duration is kept and parcelled as an int, and this class does not fix its unit.
     */
    private int duration;
    /**
     * Size is a long, so values above Integer.MAX_VALUE fit. It is the last value in the parcel.
     */
    private long size;

    public VedioVo() {
    }

    public String getVedioPath() {
        return vedioPath;
    }

    public void setVedioPath(String vedioPath) {
        this.vedioPath = vedioPath;
    }

    public String getVedioUrl() {
        return vedioUrl;
    }

    public void setVedioUrl(String vedioUrl) {
        this.vedioUrl = vedioUrl;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vedioPath);
        dest.writeString(vedioUrl);
        dest.writeString(picturePath);
        dest.writeString(pictureUrl);
        // width, height and duration are three ints in a row, and the constructor reads them in
        // the same order. Swapping two of them on one side would swap their values with no error.
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(duration);
        dest.writeLong(size);
    }

    public VedioVo(Parcel in) {
        vedioPath = in.readString();
        vedioUrl = in.readString();
        picturePath = in.readString();
        pictureUrl = in.readString();
        width = in.readInt();
        height = in.readInt();
        duration = in.readInt();
        size = in.readLong();
    }

    public static final Creator<VedioVo> CREATOR = new Creator<VedioVo>() {
        @Override
        public VedioVo createFromParcel(Parcel source) {
            return new VedioVo(source);
        }

        @Override
        public VedioVo[] newArray(int size) {
            return new VedioVo[size];
        }
    };
}
