/*
 * Holds the message a text message replies to, with its sender uid and name, its content and its
 * time, and carries it as a Parcel. writeToParcel and the Parcel constructor that CREATOR calls
 * both use the order uid, name, content, time.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The message a text message replies to.
 */
public class ReplyVo implements Parcelable {
    private String uid;
    private String name;
    private String content;
    private long time;

    public ReplyVo() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeString(content);
        // time is written as a long and must be read with readLong. Reading it any other way would
        // misalign every value parcelled after this object.
        dest.writeLong(time);
    }

    public ReplyVo(Parcel in) {
        uid = in.readString();
        name = in.readString();
        content = in.readString();
        time = in.readLong();
    }

    public static final Creator<ReplyVo> CREATOR = new Creator<ReplyVo>() {
        @Override
        public ReplyVo createFromParcel(Parcel source) {
            return new ReplyVo(source);
        }

        @Override
        public ReplyVo[] newArray(int size) {
            return new ReplyVo[size];
        }
    };
}
