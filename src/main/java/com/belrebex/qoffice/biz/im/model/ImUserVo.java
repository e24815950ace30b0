/*
 * Holds a userId and a userName as strings and copies them through a Parcel in that order.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user named on a red packet.
 */
public class ImUserVo implements Parcelable {
    private String userId;
    private String userName;

    public ImUserVo() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
    }

    /**
     * Reads userId before userName to match writeToParcel; each comes back null if it was null
     * when written.
     */
    public ImUserVo(Parcel in) {
        userId = in.readString();
        userName = in.readString();
    }

    public static final Creator<ImUserVo> CREATOR = new Creator<ImUserVo>() {
        @Override
        public ImUserVo createFromParcel(Parcel source) {
            return new ImUserVo(source);
        }

        @Override
        public ImUserVo[] newArray(int size) {
            return new ImUserVo[size];
        }
    };
}
