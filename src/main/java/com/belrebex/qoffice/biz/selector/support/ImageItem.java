/*
 * Parcelable record of an item's id, name, flag bits and size, so it can travel in a Bundle or
 * Intent. writeToParcel and the private Parcel constructor must stay in step, and CREATOR is how
 * Android rebuilds instances from a parcel.
 */
package com.belrebex.qoffice.biz.selector.support;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageItem implements Parcelable {

    private long id;
    private String name;
    private int flags;
    private long size;

    /**
     * Leaves id, flags and size at 0 and name null.
     */
    public ImageItem() {
    }

    public ImageItem(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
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
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(this.flags);
        dest.writeLong(size);
    }

    private ImageItem(Parcel in) {
        id = in.readLong();
        name = in.readString();
        flags = in.readInt();
        size = in.readLong();
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
