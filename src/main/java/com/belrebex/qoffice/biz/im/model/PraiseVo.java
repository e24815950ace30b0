/*
 * Carries a praise notice, with who sent it (uid and name) and an action string, as a Parcelable.
 * The three strings go out in writeToParcel and come back in the Parcel constructor in the same
 * order: fromUid, fromName, action.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Praise notice.
 */
public class PraiseVo implements Parcelable {
    private String fromUid;
    private String fromName;
    private String action;

    public PraiseVo() {
    }

    public String getFromUid() {
        return fromUid;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fromUid);
        dest.writeString(fromName);
        dest.writeString(action);
    }

    /**
     * Field order must match writeToParcel. Swapping two reads would silently swap the strings,
     * because all three are the same type.
     */
    public PraiseVo(Parcel in) {
        fromUid = in.readString();
        fromName = in.readString();
        action = in.readString();
    }

    public static final Creator<PraiseVo> CREATOR = new Creator<PraiseVo>() {
        @Override
        public PraiseVo createFromParcel(Parcel source) {
            return new PraiseVo(source);
        }

        @Override
        public PraiseVo[] newArray(int size) {
            return new PraiseVo[size];
        }
    };
}
