/*
 * Pair of strings, md5 and gifMd5. SmileMessageVo embeds it and moves it through a Parcel in a
 * fixed order by calling writeToParcel and the Parcel constructor directly.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SmileVo {
    private String md5;
    private String gifMd5;

    public SmileVo() {
    }

    public SmileVo(String md5, String gifMd5) {
        this.md5 = md5;
        this.gifMd5 = gifMd5;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes md5 then gifMd5; writeString accepts null values.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(md5);
        dest.writeString(gifMd5);
    }

    /**
     * Must read in the same order writeToParcel wrote: md5 first, then gifMd5.
     */
    public SmileVo(Parcel in) {
        this.md5 = in.readString();
        this.gifMd5 = in.readString();
    }

    public static final Parcelable.Creator<SmileVo> CREATOR = new Parcelable.Creator<SmileVo>() {
        @Override
        public SmileVo createFromParcel(Parcel source) {
            return new SmileVo(source);
        }

        @Override
        public SmileVo[] newArray(int size) {
            return new SmileVo[size];
        }
    };

    public String getGifMd5() {
        return gifMd5;
    }

    public void setGifMd5(String gifMd5) {
        this.gifMd5 = gifMd5;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
