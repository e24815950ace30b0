/*
 * Holds one application to join a company and converts it to and from the packer's field-block
 * format. packData writes a count byte of 10, then each field as a type byte and a value in a
 * fixed order. size() predicts exactly that byte length. unpackData reads the same order back and
 * checks every type byte. The object is mutable, and unpackData fills it in place.
 */
package com.belrebex.protocol.orgjoinapply;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 申请加入公司详情
 */
public class JoinOrgApplyInfo implements Packable {
    protected long deptId_;        //部门Id
    protected String deptName_;        //部门名称
    protected String mobile_;        //手机号
    protected String name_;        //名字
    protected String job_;        //岗位
    /**
     * The recommender's id, held and packed as a string with tag 3, unlike the long deptId_.
     */
    protected String recommendUid_;
    protected String recommendName_;        //推荐人名字
    protected String recommendJob_;        //推荐人岗位
    protected String recommendDeptName_;        //推荐人部门名称
    protected String desc_;        //描述

    /**
     * Returns a new list on each call, in the order packData writes the fields. Keep names(),
     * size(), packData and unpackData in step when adding a field.
     */
    public static ArrayList< String > names() {
        ArrayList< String > container = new ArrayList< String >(10);

        container.add("deptId");
        container.add("deptName");
        container.add("mobile");
        container.add("name");
        container.add("job");
        container.add("recommendUid");
        container.add("recommendName");
        container.add("recommendJob");
        container.add("recommendDeptName");
        container.add("desc");

        return container;
    }

    public long getDeptId() {
        return deptId_;
    }

    public void setDeptId(final long _deptId) {
        deptId_ = _deptId;
    }

    public String getDeptName() {
        return deptName_;
    }

    public void setDeptName(final String _deptName) {
        deptName_ = _deptName;
    }

    public String getMobile() {
        return mobile_;
    }

    public void setMobile(final String _mobile) {
        mobile_ = _mobile;
    }

    public String getName() {
        return name_;
    }

    public void setName(final String _name) {
        name_ = _name;
    }

    public String getJob() {
        return job_;
    }

    public void setJob(final String _job) {
        job_ = _job;
    }

    public String getRecommendUid() {
        return recommendUid_;
    }

    public void setRecommendUid(final String _recommendUid) {
        recommendUid_ = _recommendUid;
    }

    public String getRecommendName() {
        return recommendName_;
    }

    public void setRecommendName(final String _recommendName) {
        recommendName_ = _recommendName;
    }

    public String getRecommendJob() {
        return recommendJob_;
    }

    public void setRecommendJob(final String _recommendJob) {
        recommendJob_ = _recommendJob;
    }

    public String getRecommendDeptName() {
        return recommendDeptName_;
    }

    public void setRecommendDeptName(final String _recommendDeptName) {
        recommendDeptName_ = _recommendDeptName;
    }

    public String getDesc() {
        return desc_;
    }

    public void setDesc(final String _desc) {
        desc_ = _desc;
    }

    /**
     * 11 is one count byte plus ten type bytes; the rest is each value's encoded length. Buffers
     * in this protocol are allocated at exactly the size() of their contents, as __packSaveAnnou
     * shows. A mismatch with packData therefore breaks packing.
     */
    @Override
    public int size() {
        return 11
                + MessagePacker.longSize(deptId_)
                + MessagePacker.stringSize(deptName_)
                + MessagePacker.stringSize(mobile_)
                + MessagePacker.stringSize(name_)
                + MessagePacker.stringSize(job_)
                + MessagePacker.stringSize(recommendUid_)
                + MessagePacker.stringSize(recommendName_)
                + MessagePacker.stringSize(recommendJob_)
                + MessagePacker.stringSize(recommendDeptName_)
                + MessagePacker.stringSize(desc_);
    }

    @Override
    public void packData(MessagePacker _pk) {
        // This is the field count. unpackData rejects any block that declares fewer fields.
        _pk.putByte((byte) 10);

        // deptId_ is the only long, written under tag 2. Each of the other nine fields is a string
        // under tag 3.
        _pk.putByte((byte) 2);
        _pk.putLong(deptId_);

        _pk.putByte((byte) 3);
        _pk.putString(deptName_);

        _pk.putByte((byte) 3);
        _pk.putString(mobile_);

        _pk.putByte((byte) 3);
        _pk.putString(name_);

        _pk.putByte((byte) 3);
        _pk.putString(job_);

        _pk.putByte((byte) 3);
        _pk.putString(recommendUid_);

        _pk.putByte((byte) 3);
        _pk.putString(recommendName_);

        _pk.putByte((byte) 3);
        _pk.putString(recommendJob_);

        _pk.putByte((byte) 3);
        _pk.putString(recommendDeptName_);

        _pk.putByte((byte) 3);
        _pk.putString(desc_);
    }

    /**
     * Reads the fields in packData's order and overwrites this object's fields as it goes. If a
     * check throws PackException, the fields read before it have already been replaced.
     */
    @Override
    public void unpackData(MessagePacker pk) throws PackException {
        byte __index_max = pk.readByte();

        // Fewer than ten fields is rejected. More are accepted and skipped after the known ten.
        if (__index_max < 10) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        // Each header's type is matched against the tag packData writes at that position. A
        // reordered or retyped field then fails with PACK_TYPEMATCH_ERROR and is not misread.
        if (!MessagePacker.matchType(pk.readFieldHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        deptId_ = pk.readLong();

        if (!MessagePacker.matchType(pk.readFieldHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        deptName_ = pk.readString();

        if (!MessagePacker.matchType(pk.readFieldHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        mobile_ = pk.readString();

        if (!MessagePacker.matchType(pk.readFieldHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        name_ = pk.readString();

        if (!MessagePacker.matchType(pk.readFieldHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        job_ = pk.readString();

        if (!MessagePacker.matchType(pk.readFieldHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        recommendUid_ = pk.readString();

        if (!MessagePacker.matchType(pk.readFieldHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        recommendName_ = pk.readString();

        if (!MessagePacker.matchType(pk.readFieldHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        recommendJob_ = pk.readString();

        if (!MessagePacker.matchType(pk.readFieldHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        recommendDeptName_ = pk.readString();

        if (!MessagePacker.matchType(pk.readFieldHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        desc_ = pk.readString();

        // skip fields added by newer protocol versions
        for (byte __index = 10; __index < __index_max; __index++) {
            // __index starts at 10 because ten fields have been read. For example, an __index_max
            // of 12 skips two fields, and 10 skips none.
            pk.skipField();
        }
    }


}
