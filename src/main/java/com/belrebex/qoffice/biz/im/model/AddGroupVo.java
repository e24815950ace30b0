/*
 * Parcelable carrier for a join-group message body that holds no fields. writeToParcel writes
 * nothing and the Parcel constructor reads nothing, so CREATOR rebuilds an empty instance from any
 * parcel.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Body of a join-group message.
 */
public class AddGroupVo implements Parcelable {

    public AddGroupVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Consumes no data from the parcel, matching the empty writeToParcel.
     */
    public AddGroupVo(Parcel in) {
    }

    public static final Creator<AddGroupVo> CREATOR = new Creator<AddGroupVo>() {
        @Override
        public AddGroupVo createFromParcel(Parcel source) {
            return new AddGroupVo(source);
        }

        @Override
        public AddGroupVo[] newArray(int size) {
            return new AddGroupVo[size];
        }
    };
}
