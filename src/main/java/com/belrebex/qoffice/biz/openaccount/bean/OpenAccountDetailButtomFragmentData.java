/*
 * A Parcelable holder for an ordered two-level map whose inner maps key View.OnClickListener
 * values by String. writeToParcel stores the map with Parcel.writeMap. The protected constructor,
 * reached through CREATOR, reads it back with readHashMap using the system class loader.
 */
package com.belrebex.qoffice.biz.openaccount.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.LinkedHashMap;

public class OpenAccountDetailButtomFragmentData implements Parcelable{
    private LinkedHashMap<String, LinkedHashMap<String, View.OnClickListener>> buttonMap;

    public OpenAccountDetailButtomFragmentData() {

    }
    protected OpenAccountDetailButtomFragmentData(Parcel in) {
        buttonMap = (LinkedHashMap) in.readHashMap(ClassLoader.getSystemClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing is written when buttonMap is null. An exception thrown while writing is
        // printed, and the partly written map is replaced by a null map.
        int start = dest.dataPosition();
        try {
            if (buttonMap!=null){
                    dest.writeMap(buttonMap);
            }
        }catch (Exception e){
            e.printStackTrace();
            // Resetting both the position and the size discards the bytes of the failed map before
            // the null marker is written in its place.
            dest.setDataPosition(start);
            dest.setDataSize(start);
            dest.writeMap(null);
        }
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The framework needs this to rebuild the object from a parcel and to allocate arrays of it.
     */
    public static final Creator<OpenAccountDetailButtomFragmentData> CREATOR = new Creator<OpenAccountDetailButtomFragmentData>() {
        @Override
        public OpenAccountDetailButtomFragmentData createFromParcel(Parcel in) {
            return new OpenAccountDetailButtomFragmentData(in);
        }

        @Override
        public OpenAccountDetailButtomFragmentData[] newArray(int size) {
            return new OpenAccountDetailButtomFragmentData[size];
        }
    };
}
