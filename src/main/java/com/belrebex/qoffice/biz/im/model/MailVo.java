/*
 * Holds a mail item's content, link, share flag, send time and sender, and moves them across
 * Android parcels. Only the Parcel constructor and writeToParcel touch the parcel, and both must
 * keep one field order.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MailVo implements Parcelable {

    private String mContent;
    private String mUrl;
    private int isShare;
    private long sendTime;
    private String sender;

    public MailVo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: content, url, share flag,
     * send time, sender. If either side is reordered without the other, every later field is read
     * from the wrong slot.
     */
    public MailVo(Parcel in) {
        mContent = in.readString();
        mUrl = in.readString();
        isShare = in.readInt();
        sendTime = in.readLong();
        sender = in.readString();
    }

    /**
     * Lets the platform rebuild instances from a parcel by calling the Parcel constructor.
     */
    public static final Parcelable.Creator<MailVo> CREATOR = new Parcelable.Creator<MailVo>() {
        public MailVo createFromParcel(Parcel in) {
            return new MailVo(in);
        }

        public MailVo[] newArray(int size) {
            return new MailVo[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used, and field order must match the Parcel constructor.
     */
    public void writeToParcel(Parcel out, int i) {
        out.writeString(mContent);
        out.writeString(mUrl);
        out.writeInt(isShare);
        out.writeLong(sendTime);
        out.writeString(sender);
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

}
