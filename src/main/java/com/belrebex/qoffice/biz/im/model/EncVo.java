/*
 * Holds an orgId, a key number, a msgType and two byte arrays, content and extraData, and moves
 * them through a Parcel. The class does not transform the bytes; it only stores them and copies
 * them in and out of the parcel.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An encrypted message as received: org, key id, inner type and the still encrypted content and extra data.
 */
public class EncVo implements Parcelable {
    private long orgId;
    private int key;
    private int msgType;
    private byte[] content;
    private byte[] extraData;

    public EncVo() {
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * Returns the stored array itself, not a copy, so changes the caller makes show up in this
     * object; setContent and setExtraData likewise keep the array passed in.
     */
    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    public byte[] getExtraData() {
        return extraData;
    }

    public void setExtraData(byte[] extraData) {
        this.extraData = extraData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(orgId);
        dest.writeInt(key);
        dest.writeInt(msgType);
        // writeByteArray records the length before the bytes and writes a null array as a null
        // marker; createByteArray then builds a new array of that length or returns null.
        dest.writeByteArray(content);
        dest.writeByteArray(extraData);
    }

    public EncVo(Parcel in) {
        orgId = in.readLong();
        key = in.readInt();
        msgType = in.readInt();
        content = in.createByteArray();
        extraData = in.createByteArray();
    }

    public static final Creator<EncVo> CREATOR = new Creator<EncVo>() {
        @Override
        public EncVo createFromParcel(Parcel source) {
            return new EncVo(source);
        }

        @Override
        public EncVo[] newArray(int size) {
            return new EncVo[size];
        }
    };
}
