/*
 * A parcelable view model for one beacon, carrying ids, name, distance, targets, notes and
 * organization id. Equality and hashing depend on `deviceId` alone, so lists of these objects
 * deduplicate by device address. `writeToParcel` and the `Parcel` constructor must keep the same
 * field order for the object to survive being passed between Android components.
 */
package com.belrebex.qoffice.biz.ibeacon.model;

import android.os.Parcel;
import android.os.Parcelable;

public  class IBeaconVo implements Parcelable {

    private  long id;

    private  String deviceName;
    private  String deviceId;
    /**
     * Holds the composite `uuid_major_minor` string when built by `IBeaconMapper.sdkToVo`.
     */
    private  String IBeaconId;
    /**
     * Set by `IBeaconMapper.convertDistance` to 80 or 20 for scanned beacons.
     */
    private  int distance;
    private  String targets;
    private  String notes;
    private  long orgId;

    public IBeaconVo() {}

    public IBeaconVo(String deviceId) {
        this.deviceId = deviceId;
    }

    public  long getId() {
        return this.id;
    }

    public  void setId(long id) {
        this.id = id;
    }
    public  String getDeviceName() {
        return this.deviceName;
    }

    public  void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
    public  String getDeviceId() {
        return this.deviceId;
    }

    public  void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public  String getIBeaconId() {
        return this.IBeaconId;
    }

    public  void setIBeaconId(String IBeaconId) {
        this.IBeaconId = IBeaconId;
    }
    public  int getDistance() {
        return this.distance;
    }

    public  void setDistance(int distance) {
        this.distance = distance;
    }
    public  String getTargets() {
        return this.targets;
    }

    public  void setTargets(String targets) {
        this.targets = targets;
    }
    public  String getNotes() {
        return this.notes;
    }

    public  void setNotes(String notes) {
        this.notes = notes;
    }
    public  long getOrgId() {
        return this.orgId;
    }

    public  void setOrgId(long orgId) {
        this.orgId = orgId;
    }


    /**
     * Two objects are equal when their `deviceId` matches, whatever their other fields hold.
     * `deviceId` must be non-null on this object before `equals` or `hashCode` is called. The scan
     * presenter's `contains` checks rely on this rule.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        IBeaconVo iBeaconVo = (IBeaconVo) o;
        return deviceId.equals(iBeaconVo.deviceId);
    }

    @Override
    public int hashCode() {

        return deviceId.hashCode();
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is `id`, `deviceName`, `deviceId`, `IBeaconId`, `distance`, `targets`,
     * `notes`, `orgId`. The `Parcel` constructor reads in exactly this order, so reordering either
     * side shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.deviceName);
        dest.writeString(this.deviceId);
        dest.writeString(this.IBeaconId);
        dest.writeInt(this.distance);
        dest.writeString(this.targets);
        dest.writeString(this.notes);
        dest.writeLong(this.orgId);
    }

    protected IBeaconVo(Parcel in) {
        this.id = in.readLong();
        this.deviceName = in.readString();
        this.deviceId = in.readString();
        this.IBeaconId = in.readString();
        this.distance = in.readInt();
        this.targets = in.readString();
        this.notes = in.readString();
        this.orgId = in.readLong();
    }

    /**
     * Only `deviceId` and `IBeaconId` appear in the output.
     */
    @Override
    public String toString() {
        return "IBeaconVo{" +
                "deviceId='" + deviceId + '\'' +
                ", IBeaconId='" + IBeaconId + '\'' +
                '}';
    }

    /**
     * Android's `Parcelable` contract requires this static `CREATOR` field to rebuild instances.
     */
    public static final Parcelable.Creator<IBeaconVo> CREATOR = new Parcelable.Creator<IBeaconVo>() {
        @Override
        public IBeaconVo createFromParcel(Parcel source) {
            return new IBeaconVo(source);
        }

        @Override
        public IBeaconVo[] newArray(int size) {
            return new IBeaconVo[size];
        }
    };
}
