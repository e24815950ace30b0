/*
 * Holds one department of an organization and converts it between Android parcels, two database
 * entity types and the network org and department objects. Identity is the pair of organization ID
 * and department ID, which equals, hashCode and getTag all use. The comma-separated ancestor ID
 * string is parsed on demand into an array or a list of longs.
 */
package com.belrebex.qoffice.biz.contacts.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.belrebex.core.db.entity.ShareDepartment;
import com.belrebex.core.db.generator.DepartmentEntity;
import com.belrebex.protocol.contacts.DepartmentVo;
import com.belrebex.protocol.contacts.OrgBaseInfo;
import com.belrebex.protocol.contacts.OrgVo;

import java.util.ArrayList;
import java.util.List;

public class BranchVo implements Parcelable {

    @Expose
    public long orgId;
    @Expose
    public long departmentId;

    @Expose
    public String name;
    public String description;
    @Expose
    public long parentId;
    public int sequence;
    /**
     * Comma-separated ancestor department IDs, parsed by getParents and getParentIdList.
     */
    @Expose
    public String parentIds;
    public long userCounts;
    public String orgName;
    public long version;

    /**
     * Not written to the parcel, so a BranchVo rebuilt from a Parcel always has this set to false.
     */
    public boolean isFrequent =false;

    public BranchVo(){}

    public BranchVo(long orgId, long departmentId, String name) {
        this.orgId = orgId;
        this.departmentId = departmentId;
        this.name = name;
    }



    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field in
     * one place without the other shifts every later value.
     */
    protected BranchVo(Parcel in) {
        orgId = in.readLong();
        departmentId = in.readLong();
        name = in.readString();
        description = in.readString();
        parentId = in.readLong();
        sequence = in.readInt();
        parentIds = in.readString();
        userCounts = in.readLong();
        orgName = in.readString();
        version = in.readLong();
    }

    public static final Creator<BranchVo> CREATOR = new Creator<BranchVo>() {
        @Override
        public BranchVo createFromParcel(Parcel in) {
            return new BranchVo(in);
        }

        @Override
        public BranchVo[] newArray(int size) {
            return new BranchVo[size];
        }
    };

    /**
     * Returns null for a null or empty string. String.split drops trailing empty tokens but keeps
     * inner ones, so ",1,2," gives ["", "1", "2"].
     */
    public String[] getParents(){
        if (TextUtils.isEmpty(parentIds)){
            return null;
        }

        return parentIds.split(",");
    }

    /**
     * Skips empty tokens, so "3,,7" yields [3, 7]. A non-numeric token makes Long.valueOf throw
     * NumberFormatException. The result is never null, and empty when there are no parents.
     */
    public List<Long> getParentIdList(){
        List<Long> parentIds = new ArrayList<>();
        String[] parents = getParents();
        if(parents != null && parents.length>0){
            for(String parent : parents){
                if(!TextUtils.isEmpty(parent)){
                    parentIds.add(Long.valueOf(parent));
                }
            }
        }

        return parentIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(orgId);
        dest.writeLong(departmentId);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeLong(parentId);
        dest.writeInt(sequence);
        dest.writeString(parentIds);
        dest.writeLong(userCounts);
        dest.writeString(orgName);
        dest.writeLong(version);
    }

    /**
     * Reads the same DepartmentEntity accessors whose setters getFromDb writes, pair by pair, so a
     * getFromDb then setFromDb round trip restores every field except isFrequent.
     */
    public BranchVo setFromDb(DepartmentEntity detp) {
        name = detp.getName();
        orgId = detp.getParentDepartmentId();
        departmentId = detp.getOrganizationId();
        description = detp.getShortName();
        parentId = detp.getSortOrder();
        sequence = detp.getLevel();
        parentIds = detp.getCode();
        userCounts = detp.getMemberCount();
        orgName = detp.getPath();
        version = detp.getVersion();

        return this;
    }

    /**
     * Field-for-field copy from the shared-department row, matching the setters used by
     * getShareDeptFromDb.
     */
    public BranchVo setFromDb(ShareDepartment detp) {
        name = detp.getName();
        orgId = detp.getOrgId();
        departmentId = detp.getDepartmentId();
        description = detp.getDescription();
        parentId = detp.getParentId();
        sequence = detp.getSequence();
        parentIds = detp.getParentIds();
        userCounts = detp.getUserCounts();
        orgName = detp.getOrgName();
        version = detp.getVersion();

        return this;
    }

    public DepartmentEntity getFromDb(){
        DepartmentEntity dept = new DepartmentEntity();
        dept.setName(name);
        dept.setShortName(description);
        dept.setParentDepartmentId(orgId);
        dept.setOrganizationId(departmentId);
        dept.setSortOrder(parentId);
        dept.setCode(parentIds);
        dept.setLevel(sequence);
        dept.setMemberCount(userCounts);
        dept.setPath(orgName);
        dept.setVersion(version);
        return dept;
    }

    public ShareDepartment getShareDeptFromDb(){
        ShareDepartment dept = new ShareDepartment();
        dept.setName(name);
        dept.setDescription(description);
        dept.setOrgId(orgId);
        dept.setDepartmentId(departmentId);
        dept.setParentId(parentId);
        dept.setParentIds(parentIds);
        dept.setSequence(sequence);
        dept.setUserCounts(userCounts);
        dept.setOrgName(orgName);
        dept.setVersion(version);
        return dept;
    }

    /**
     * Organization ID and name come from the org argument; all other fields come from the
     * department.
     */
    public void setFromNet(OrgVo org, DepartmentVo depart) {
        orgId = org.getId();
        orgName = org.getName();

        departmentId = depart.getId();
        description = depart.getDescript();
        name = depart.getName();
        parentId = depart.getParentId();
        parentIds = depart.getParentIds();
        sequence = depart.getSequence();
        userCounts = depart.getUserCounts();
        version = depart.getVersion();
    }

    /**
     * Same mapping as the OrgVo overload, taking the organization ID and name from the base info
     * object instead.
     */
    public void setFromNet(OrgBaseInfo org, DepartmentVo depart) {
        orgId = org.getId();
        orgName = org.getName();

        departmentId = depart.getId();
        description = depart.getDescript();
        name = depart.getName();
        parentId = depart.getParentId();
        parentIds = depart.getParentIds();
        sequence = depart.getSequence();
        userCounts = depart.getUserCounts();

        version = depart.getVersion();
    }

    /**
     * Only orgId and departmentId are compared, so two objects with different names or counts but
     * the same ID pair are equal.
     */
    @Override
    public boolean equals(Object o) {
        boolean ret=false;
        if(o instanceof BranchVo){
            BranchVo departmentVo=(BranchVo)o;
            if(departmentVo.orgId==orgId&&departmentVo.departmentId==departmentId){
                ret=true;
            }
        }
        return ret;
    }

    @Override
    public int hashCode() {
        // Folds each 64-bit ID into an int the way Long.hashCode does, so objects that are equal
        // under equals get the same hash.
        int result = (int) (orgId ^ (orgId >>> 32));
        result = 31 * result + (int) (departmentId ^ (departmentId >>> 32));
        return result;
    }


    /**
     * Encodes the identity pair, e.g. orgId 12 and departmentId 34 give "12-34".
     */
    public String getTag() {
        return orgId+"-"+departmentId;
    }
}
