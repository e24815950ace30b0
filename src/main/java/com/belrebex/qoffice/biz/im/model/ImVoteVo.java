/*
 * Holds a voteId, a sendName, a time string and a long timestamp, and carries them through a
 * Parcel.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Vote card.
 */
public class ImVoteVo implements Parcelable {
    private String voteId;
    private String sendName;
    /**
     * time is kept as text and timestamp as a number. The class derives neither from the other, so
     * setting one leaves the other unchanged.
     */
    private String time;
    private long timestamp;

    public ImVoteVo() {
    }

    public String getVoteId() {
        return voteId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(voteId);
        dest.writeString(sendName);
        dest.writeString(time);
        dest.writeLong(timestamp);
    }

    /**
     * Reads three strings and then the long, the same order writeToParcel uses.
     */
    public ImVoteVo(Parcel in) {
        voteId = in.readString();
        sendName = in.readString();
        time = in.readString();
        timestamp = in.readLong();
    }

    public static final Creator<ImVoteVo> CREATOR = new Creator<ImVoteVo>() {
        @Override
        public ImVoteVo createFromParcel(Parcel source) {
            return new ImVoteVo(source);
        }

        @Override
        public ImVoteVo[] newArray(int size) {
            return new ImVoteVo[size];
        }
    };
}
