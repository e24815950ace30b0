/*
 * One key and value pair of strings with public fields, passed through a Parcel key first;
 * MoneySystemVo builds lists of it through DataVo.CREATOR.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One key-value row of a money notice.
 */
public class DataVo implements Parcelable {
    /**
     * The fields are public and have no accessors, so other code reads and writes them directly;
     * either may be null.
     */
    public String key;
    public String value;

    public DataVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    public DataVo(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    public static final Creator<DataVo> CREATOR = new Creator<DataVo>() {
        @Override
        public DataVo createFromParcel(Parcel source) {
            return new DataVo(source);
        }

        @Override
        public DataVo[] newArray(int size) {
            return new DataVo[size];
        }
    };
}
