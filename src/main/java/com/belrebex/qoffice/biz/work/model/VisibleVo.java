/*
 * Describes who can see an item: the whole organisation, or a part of it given by department ids
 * and user ids. The lists travel between Android components through Parcel, whose write and read
 * order must stay in step. They are transient, so Java serialization keeps only type. clone copies
 * each non-empty list into a new list, and equals and hashCode use type and both lists.
 */
package com.belrebex.qoffice.biz.work.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrebex.component.util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VisibleVo implements Parcelable, Serializable,Cloneable{

    public static final int TYPE_USER = 1;
    public static final int TYPE_DEPT = 2;
    public static final int TYPE_USER_AND_DEPT = 3;
    public static final int TYPE_ORG = 4;

    private int type;
    private transient List<Long> deptIds;
    private transient List<String> uids;

    @Override
    public VisibleVo clone() {
        VisibleVo result = null;
        try {
            result = (VisibleVo)super.clone();
            if (!CollectionUtils.isEmpty(deptIds)) {
                // ArrayList.clone gives a new list holding the same Long and String elements. A
                // null or empty list keeps the reference shared from the shallow copy.
                result.deptIds = (List<Long>) ((ArrayList<Long>) deptIds).clone();
            }
            if (!CollectionUtils.isEmpty(uids)) {
                result.uids = (List<String>) ((ArrayList<String>) uids).clone();
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VisibleVo visibleVo = (VisibleVo) o;

        if (type != visibleVo.type) return false;
        if (deptIds != null ? !deptIds.equals(visibleVo.deptIds) : visibleVo.deptIds != null)
            return false;
        return uids != null ? uids.equals(visibleVo.uids) : visibleVo.uids == null;

    }

    @Override
    public int hashCode() {
        int result = type;
        result = 31 * result + (deptIds != null ? deptIds.hashCode() : 0);
        result = 31 * result + (uids != null ? uids.hashCode() : 0);
        return result;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Long> getDeptIds() {
        return deptIds;
    }

    public void setDeptIds(List<Long> deptIds) {
        this.deptIds = deptIds;
    }

    public List<String> getUids() {
        return uids;
    }

    public void setUids(List<String> uids) {
        this.uids = uids;
    }

    /**
     * True for types 1, 2 and 3; TYPE_ORG, the default 0 and any other value give false.
     */
    public boolean partVisible(){
        return type == TYPE_USER || type == TYPE_DEPT || type == TYPE_USER_AND_DEPT;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeList(this.deptIds);
        dest.writeStringList(this.uids);
    }

    public VisibleVo() {
    }

    protected VisibleVo(Parcel in) {
        this.type = in.readInt();
        // deptIds is always a fresh list that readList fills, so after unparcelling it is never
        // null. Such an object is then not equal to one whose deptIds is null.
        this.deptIds = new ArrayList<>();
        in.readList(this.deptIds, Long.class.getClassLoader());
        this.uids = in.createStringArrayList();
    }

    /**
     * Parcel readers use this to rebuild the object through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<VisibleVo> CREATOR = new Parcelable.Creator<VisibleVo>() {
        @Override
        public VisibleVo createFromParcel(Parcel source) {
            return new VisibleVo(source);
        }

        @Override
        public VisibleVo[] newArray(int size) {
            return new VisibleVo[size];
        }
    };
}
