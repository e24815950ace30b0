/*
 * Holds a giveDetailId and a title and copies them into and out of a Parcel, the long first and
 * the string second.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Bonus notice body.
 */
public class BonusVo implements Parcelable {
    private long giveDetailId;
    private String title;

    public BonusVo() {
    }

    public long getGiveDetailId() {
        return giveDetailId;
    }

    public void setGiveDetailId(long giveDetailId) {
        this.giveDetailId = giveDetailId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(giveDetailId);
        dest.writeString(title);
    }

    /**
     * Reads the long before the string, the same order writeToParcel uses; reading them the other
     * way round would misinterpret the bytes.
     */
    public BonusVo(Parcel in) {
        giveDetailId = in.readLong();
        title = in.readString();
    }

    public static final Creator<BonusVo> CREATOR = new Creator<BonusVo>() {
        @Override
        public BonusVo createFromParcel(Parcel source) {
            return new BonusVo(source);
        }

        @Override
        public BonusVo[] newArray(int size) {
            return new BonusVo[size];
        }
    };
}
