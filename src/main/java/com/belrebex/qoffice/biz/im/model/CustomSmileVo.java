/*
 * Holds a sticker's iconId, url, local path, width, height and a gif flag, and writes them to a
 * Parcel and back in one fixed order. The Parcel constructor must mirror writeToParcel exactly,
 * including the byte used for the flag.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Custom sticker body.
 */
public class CustomSmileVo implements Parcelable {
    private long iconId;
    private String url;
    private String path;
    /**
     * width and height are ints with no range check; a new instance holds 0 for both.
     */
    private int width;
    private int height;
    private boolean gif;

    public CustomSmileVo() {
    }

    public long getIconId() {
        return iconId;
    }

    public void setIconId(long iconId) {
        this.iconId = iconId;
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

    public boolean isGif() {
        return gif;
    }

    public void setGif(boolean gif) {
        this.gif = gif;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(iconId);
        dest.writeString(url);
        dest.writeString(path);
        dest.writeInt(width);
        dest.writeInt(height);
        // Parcel here stores the boolean as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (gif ? 1 : 0));
    }

    public CustomSmileVo(Parcel in) {
        iconId = in.readLong();
        url = in.readString();
        path = in.readString();
        width = in.readInt();
        height = in.readInt();
        // Any non-zero byte reads as true, so the 1 written for gif = true gives true back and 0
        // gives false.
        gif = in.readByte() != 0;
    }

    public static final Creator<CustomSmileVo> CREATOR = new Creator<CustomSmileVo>() {
        @Override
        public CustomSmileVo createFromParcel(Parcel source) {
            return new CustomSmileVo(source);
        }

        @Override
        public CustomSmileVo[] newArray(int size) {
            return new CustomSmileVo[size];
        }
    };
}
