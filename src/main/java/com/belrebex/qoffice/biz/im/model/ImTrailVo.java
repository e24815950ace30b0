/*
 * Holds a trail record's id, start and end times, start and end addresses, distance and closeType.
 * It moves them through a Parcel as three longs, two strings, a double and an int, always in that
 * order.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Trail record card.
 */
public class ImTrailVo implements Parcelable {
    private long recordId;
    /**
     * startTime and endTime are stored as given, and no ordering between them is enforced; both
     * are 0 in a new instance.
     */
    private long startTime;
    private long endTime;
    private String startAddress;
    private String endAddress;
    /**
     * This class states no unit for distance. It is written with writeDouble and must be read with
     * readDouble at the same position.
     */
    private double distance;
    private int closeType;

    public ImTrailVo() {
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getCloseType() {
        return closeType;
    }

    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(recordId);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeString(startAddress);
        dest.writeString(endAddress);
        dest.writeDouble(distance);
        dest.writeInt(closeType);
    }

    /**
     * Mirrors writeToParcel. The three longs come first, so inserting a new field before them
     * would shift every later read.
     */
    public ImTrailVo(Parcel in) {
        recordId = in.readLong();
        startTime = in.readLong();
        endTime = in.readLong();
        startAddress = in.readString();
        endAddress = in.readString();
        distance = in.readDouble();
        closeType = in.readInt();
    }

    public static final Creator<ImTrailVo> CREATOR = new Creator<ImTrailVo>() {
        @Override
        public ImTrailVo createFromParcel(Parcel source) {
            return new ImTrailVo(source);
        }

        @Override
        public ImTrailVo[] newArray(int size) {
            return new ImTrailVo[size];
        }
    };
}
