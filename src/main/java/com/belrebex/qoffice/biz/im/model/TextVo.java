/*
 * Parcelable holder for an optional ReplyVo, a list of mentioned entries, an at-all flag and a
 * list of mentioned names. writeToParcel and the Parcel constructor share one field order and must
 * stay in step.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TextVo implements Parcelable {
    private ReplyVo reply;

    /**
     * May be null; writeStringList accepts a null list.
     */
    private List<String> atList;

    private boolean atAll;

    private List<String> atNameList;

    public TextVo() {
    }

    public ReplyVo getReply() {
        return reply;
    }

    public void setReply(ReplyVo reply) {
        this.reply = reply;
    }

    public List<String> getAtList() {
        return atList;
    }

    public void setAtList(List<String> atList) {
        this.atList = atList;
    }

    public List<String> getAtNameList() {
        return atNameList;
    }

    public void setAtNameList(List<String> atNameList) {
        this.atNameList = atNameList;
    }

    public boolean isAtAll() {
        return atAll;
    }

    public void setAtAll(boolean atAll) {
        this.atAll = atAll;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // reply is preceded by a 1 or 0 presence flag, and each list is always written as a string
        // list. atAll is always written, as 1 or 0.
        dest.writeInt(reply != null ? 1 : 0);
        if (reply != null){
            reply.writeToParcel(dest, flags);
        }
        dest.writeStringList(atList);

        dest.writeInt(atAll?1:0);

        dest.writeStringList(atNameList);
    }

    public TextVo(Parcel in) {
        // Only a flag of exactly 1 reads a ReplyVo. createStringArrayList returns null for a list
        // written as null, so null lists round-trip.
        this.reply = in.readInt() == 1 ? new ReplyVo(in) : null;
        this.atList = in.createStringArrayList();
        // writeToParcel stores atAll as 1 or 0, so comparing with 1 restores it.
        this.atAll = in.readInt() == 1;
        this.atNameList = in.createStringArrayList();
    }

    public static final Creator<TextVo> CREATOR = new Creator<TextVo>() {
        @Override
        public TextVo createFromParcel(Parcel source) {
            return new TextVo(source);
        }

        @Override
        public TextVo[] newArray(int size) {
            return new TextVo[size];
        }
    };
}
