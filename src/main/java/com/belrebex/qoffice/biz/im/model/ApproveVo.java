/*
 * Mutable Parcelable record of an approval notice with seven fields reached through getters and
 * setters. writeToParcel flattens it to a Parcel, and CREATOR rebuilds it through the Parcel
 * constructor.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Approval notice.
 */
public class ApproveVo implements Parcelable {
    /**
     * With the no-arg constructor, orgId and state default to 0 and the strings to null.
     */
    private long orgId;
    private String preTitle;
    private String color;
    private String applyDesc;
    private String applyReasonV2;
    private String action;
    private int state;

    public ApproveVo() {
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getPreTitle() {
        return preTitle;
    }

    public void setPreTitle(String preTitle) {
        this.preTitle = preTitle;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getApplyDesc() {
        return applyDesc;
    }

    public void setApplyDesc(String applyDesc) {
        this.applyDesc = applyDesc;
    }

    public String getApplyReasonV2() {
        return applyReasonV2;
    }

    public void setApplyReasonV2(String applyReasonV2) {
        this.applyReasonV2 = applyReasonV2;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The layout is one long, five strings from preTitle to action, then one int. The Parcel
     * constructor depends on this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(orgId);
        dest.writeString(preTitle);
        dest.writeString(color);
        dest.writeString(applyDesc);
        dest.writeString(applyReasonV2);
        dest.writeString(action);
        dest.writeInt(state);
    }

    /**
     * Reads the same sequence as writeToParcel. If a field is added, removed or reordered on one
     * side only, the long and int reads land on string data and every later field is corrupted.
     */
    public ApproveVo(Parcel in) {
        orgId = in.readLong();
        preTitle = in.readString();
        color = in.readString();
        applyDesc = in.readString();
        applyReasonV2 = in.readString();
        action = in.readString();
        state = in.readInt();
    }

    public static final Creator<ApproveVo> CREATOR = new Creator<ApproveVo>() {
        @Override
        public ApproveVo createFromParcel(Parcel source) {
            return new ApproveVo(source);
        }

        @Override
        public ApproveVo[] newArray(int size) {
            return new ApproveVo[size];
        }
    };
}
