/*
 * Holds one work item for display: its id, name, icon, ordering, number, click targets, visibility
 * setting and several int flags. It moves between Android components as a Parcelable, where
 * writeToParcel and the Parcel constructor must handle the same 18 fields in the same order.
 * equals compares only dataId, so lists and lookups treat items with the same id as the same item.
 * clone copies every field and gives the copy its own VisibleVo.
 */
package com.belrebex.qoffice.biz.work.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WorkData implements Parcelable,Serializable, Cloneable{
    public static final int DATA_ID_ANNO = 38; //公示通告
    public static final int DATA_ID_APPROVE_START = 41; //申请类型
    public static final int DATA_ID_APPROVE_HANDLE = 42; //审批类型
    public static final int DATA_ID_PEDOMETER = 43;
    public static final int DATA_ID_INACTIVE = 44;
    public static final int DATA_ID_WORK_CIRCLE = 46;//工作圈
    private int dataId;

    private String name;
    private String icon;
    private int src;
    private int sequence;
    private int referTo;

    /**
     * Starts at Integer.MIN_VALUE instead of 0, so a number that was never set can be told apart
     * from a real zero. The value passes through the parcel unchanged.
     */
    private int number = Integer.MIN_VALUE;

    private int viByAdmin;
    private int targetType;
    private String target;

    /**
     * VisibleVo keeps its department and user lists transient, so Java serialization of this
     * object keeps only the visibility type. The parcel, by contrast, carries the full setting.
     */
    private VisibleVo visibleSetting;
    private int isVisibleModified;

    private String cardData;
    private int clicked;
    private int deletable;
    private int showType;
    private String moreTarget;
    private int moreTargetType;

    public WorkData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel has no field names, so
     * adding, removing or reordering a field on one side shifts every later read.
     */
    protected WorkData(Parcel in) {
        this.dataId = in.readInt();
        this.name = in.readString();
        this.icon = in.readString();
        this.src = in.readInt();
        this.sequence = in.readInt();
        this.referTo = in.readInt();
        this.number = in.readInt();
        this.viByAdmin = in.readInt();
        this.targetType = in.readInt();
        this.target = in.readString();
        // The VisibleVo class loader lets the parcel find VisibleVo when it rebuilds the nested
        // object from its stored class.
        this.visibleSetting = in.readParcelable(VisibleVo.class.getClassLoader());
        this.isVisibleModified = in.readInt();
        this.cardData = in.readString();
        this.clicked = in.readInt();
        this.deletable = in.readInt();
        this.showType = in.readInt();
        this.moreTarget = in.readString();
        this.moreTargetType = in.readInt();
    }

    @Override
    protected WorkData clone() {
        WorkData result = null;
        try {
            // super.clone copies every field. Ints and strings need nothing more, so only
            // visibleSetting is cloned, which gives the copy separate visibility lists.
            result = (WorkData) super.clone();
            if (visibleSetting != null) {
                result.visibleSetting = visibleSetting.clone();
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * True only when viByAdmin is exactly 1; 0 or any other value gives false.
     */
    public boolean viByAdmin(){
        return viByAdmin == 1;
    }

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WorkData data = (WorkData) o;

        // Only dataId counts; name, number, targets and visibility are ignored. So an updated copy
        // with the same id still equals the old item, and List.equals over such items stays true.
        return dataId == data.dataId;

    }

    @Override
    public int hashCode() {
        return (int) (dataId ^ (dataId >>> 32));
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getReferTo() {
        return referTo;
    }

    public void setReferTo(int referTo) {
        this.referTo = referTo;
    }

    public int getViByAdmin() {
        return viByAdmin;
    }

    public void setViByAdmin(int viByAdmin) {
        this.viByAdmin = viByAdmin;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public VisibleVo getVisibleSetting() {
        return visibleSetting;
    }

    public void setVisibleSetting(VisibleVo visibleSetting) {
        this.visibleSetting = visibleSetting;
    }

    public int getIsVisibleModified() {
        return isVisibleModified;
    }

    public void setIsVisibleModified(int isVisibleModified) {
        this.isVisibleModified = isVisibleModified;
    }

    public String getCardData() {
        return cardData;
    }

    public void setCardData(String cardData) {
        this.cardData = cardData;
    }

    public int getClicked() {
        return clicked;
    }

    public void setClicked(int clicked) {
        this.clicked = clicked;
    }

    public int getDeletable() {
        return deletable;
    }

    public void setDeletable(int deletable) {
        this.deletable = deletable;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getMoreTarget() {
        return moreTarget;
    }

    public void setMoreTarget(String moreTarget) {
        this.moreTarget = moreTarget;
    }

    public int getMoreTargetType() {
        return moreTargetType;
    }

    public void setMoreTargetType(int moreTargetType) {
        this.moreTargetType = moreTargetType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.dataId);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeInt(this.src);
        dest.writeInt(this.sequence);
        dest.writeInt(this.referTo);
        dest.writeInt(this.number);
        dest.writeInt(this.viByAdmin);
        dest.writeInt(this.targetType);
        dest.writeString(this.target);
        dest.writeParcelable(this.visibleSetting, flags);
        dest.writeInt(this.isVisibleModified);
        dest.writeString(this.cardData);
        dest.writeInt(this.clicked);
        dest.writeInt(this.deletable);
        dest.writeInt(this.showType);
        dest.writeString(this.moreTarget);
        dest.writeInt(this.moreTargetType);
    }

    /**
     * Parcel readers call createFromParcel, which hands off to the protected constructor, and call
     * newArray to build typed arrays.
     */
    public static final Parcelable.Creator<WorkData> CREATOR = new Parcelable.Creator<WorkData>() {
        @Override
        public WorkData createFromParcel(Parcel source) {
            return new WorkData(source);
        }

        @Override
        public WorkData[] newArray(int size) {
            return new WorkData[size];
        }
    };
}
