/*
 * Holds an image message's picture data, both its server url and its local paths, pixel size, byte
 * size and two flags, and carries it across Android components as a Parcel. writeToParcel writes
 * eight values in a fixed order, and the Parcel constructor called by CREATOR reads them back in
 * that order. A field added to one must be added to the other at the same place.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Picture body of an image message: server url, local and original paths, size and gif flag.
 */
public class PictureVo implements Parcelable {
    private String url;
    private String path;
    private String originPath;
    private int width;
    private int height;
    private long size;
    private boolean origin;
    private boolean gif;

    public PictureVo() {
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

    public String getOriginPath() {
        return originPath;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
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

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isOrigin() {
        return origin;
    }

    public void setOrigin(boolean origin) {
        this.origin = origin;
    }

    public boolean isGif() {
        return gif;
    }

    public void setGif(boolean gif) {
        this.gif = gif;
    }

    /**
     * Same effect as setGif: both write the single gif field.
     */
    public void setIsGif(boolean gif) {
        this.gif = gif;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(path);
        dest.writeString(originPath);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        // Each flag is written as one byte, 1 for true and 0 for false, to match the readByte
        // checks in the constructor.
        dest.writeByte((byte) (origin ? 1 : 0));
        dest.writeByte((byte) (gif ? 1 : 0));
    }

    public PictureVo(Parcel in) {
        url = in.readString();
        path = in.readString();
        originPath = in.readString();
        width = in.readInt();
        height = in.readInt();
        size = in.readLong();
        // Any non-zero byte reads as true, so the 1 written for true comes back true and the 0
        // comes back false.
        origin = in.readByte() != 0;
        gif = in.readByte() != 0;
    }

    public static final Creator<PictureVo> CREATOR = new Creator<PictureVo>() {
        @Override
        public PictureVo createFromParcel(Parcel source) {
            return new PictureVo(source);
        }

        @Override
        public PictureVo[] newArray(int size) {
            return new PictureVo[size];
        }
    };
}
