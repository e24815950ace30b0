/*
 * Holds the title, description, picture url and link url of one article and moves them across an
 * Android Parcel. writeToParcel and the Parcel constructor handle the four strings in one shared
 * order, and CREATOR lets the framework rebuild single instances and arrays.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One article of a multi picture-and-text message.
 */
public class Articles implements Parcelable {
    private String title;
    private String description;
    private String picUrl;
    private String url;

    public Articles() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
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
        // Each string may be null; Parcel writes a null marker for it and readString gives null
        // back, so unset fields survive the round trip.
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(picUrl);
        dest.writeString(url);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; changing the order in only
     * one of the two methods silently swaps values, for example title and description.
     */
    public Articles(Parcel in) {
        title = in.readString();
        description = in.readString();
        picUrl = in.readString();
        url = in.readString();
    }

    public static final Creator<Articles> CREATOR = new Creator<Articles>() {
        @Override
        public Articles createFromParcel(Parcel source) {
            return new Articles(source);
        }

        @Override
        public Articles[] newArray(int size) {
            return new Articles[size];
        }
    };
}
