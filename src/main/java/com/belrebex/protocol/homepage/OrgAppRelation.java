/*
 * Encodes and decodes a record that ties a string app id and a long org id to two lists of long
 * ids in the packer wire format. size() predicts the bytes that packData() writes, and both always
 * cover all four fields, with no optional trailing fields. unpackData() requires at least four
 * fields, reads them in the same order with a type check before each, and skips any extra fields
 * that the count byte announces.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class OrgAppRelation implements Packable {
    protected String appId_;
    protected long orgId_;
    protected ArrayList<Long> deptIds_;
    protected ArrayList<Long> uids_;

    public static ArrayList<String> names() {
        ArrayList<String> __fieldNames = new ArrayList<String>(4);
        __fieldNames.add("app_id");
        __fieldNames.add("org_id");
        __fieldNames.add("dept_ids");
        __fieldNames.add("uids");
        return __fieldNames;
    }

    public String getAppId() {
        return appId_;
    }

    public void setAppId(String value) {
        appId_ = value;
    }

    public long getOrgId() {
        return orgId_;
    }

    public void setOrgId(long value) {
        orgId_ = value;
    }

    public ArrayList<Long> getDeptIds() {
        return deptIds_;
    }

    public void setDeptIds(ArrayList<Long> value) {
        deptIds_ = value;
    }

    public ArrayList<Long> getUids() {
        return uids_;
    }

    public void setUids(ArrayList<Long> value) {
        uids_ = value;
    }

    @Override
    public int size() {
        // field count byte plus the type bytes of all fields
        int __size = 7;
        __size += MessagePacker.sizeOfString(appId_);
        __size += MessagePacker.sizeOfLong(orgId_);
        // A null list costs only the one zero byte that packData writes instead of a count.
        if (deptIds_ == null) {
            ++__size;
        } else {
            __size += MessagePacker.sizeOfInt(deptIds_.size());
            for (int i = 0; i < deptIds_.size(); i++) {
                // Each id is sized with sizeOfLong on its value, matching the putLong in packData;
                // a null element throws NullPointerException on longValue().
                __size += MessagePacker.sizeOfLong(deptIds_.get(i).longValue());
            }
        }
        if (uids_ == null) {
            ++__size;
        } else {
            __size += MessagePacker.sizeOfInt(uids_.size());
            for (int i = 0; i < uids_.size(); i++) {
                __size += MessagePacker.sizeOfLong(uids_.get(i).longValue());
            }
        }
        return __size;
    }

    @Override
    public void packData(MessagePacker packer) {
        // The count is fixed at four, so unlike Homepage this record never drops trailing fields.
        byte __h = 4;
        packer.putByte(__h);

        packer.putByte((byte) 3);
        packer.putString(appId_);

        packer.putByte((byte) 2);
        packer.putLong(orgId_);

        // Lists of longs start with the type bytes 4 then 2, ahead of the count.
        packer.putByte((byte) 4);
        packer.putByte((byte) 2);
        if (deptIds_ == null) {
            packer.putByte((byte) 0);
        } else {
            packer.putInt(deptIds_.size());
            for (int i = 0; i < deptIds_.size(); i++) {
                packer.putLong(deptIds_.get(i).longValue());
            }
        }

        packer.putByte((byte) 4);
        packer.putByte((byte) 2);
        if (uids_ == null) {
            packer.putByte((byte) 0);
        } else {
            packer.putInt(uids_.size());
            for (int i = 0; i < uids_.size(); i++) {
                packer.putLong(uids_.get(i).longValue());
            }
        }
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        int __length = packer.unpackByte();
        // A count below four means one of the required fields is missing.
        if (__length < 4) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        appId_ = packer.unpackString();

        if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        orgId_ = packer.unpackLong();

        if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int size = packer.unpackInt();
        // Counts above 10,485,760 or below zero are rejected before anything is allocated.
        if (size > 10 * 1024 * 1024 || size < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // A count of 0 skips the allocation, so deptIds_ stays null on a fresh object whether the
        // sender had a null list or an empty one.
        if (size > 0x0) {
            deptIds_ = new ArrayList<Long>(size);
        }
        for (int i = 0; i < size; i++) {
            Long mid = new Long(packer.unpackLong());
            deptIds_.add(mid);
        }

        if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        size = packer.unpackInt();
        if (size > 10 * 1024 * 1024 || size < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (size > 0x0) {
            uids_ = new ArrayList<Long>(size);
        }
        for (int i = 0; i < size; i++) {
            Long mid = new Long(packer.unpackLong());
            uids_.add(mid);
        }
        // Extra fields beyond the four known ones are skipped, so the packer ends past this
        // record.
        for (int i = 4; i < __length; i++) {
            packer.skipField();
        }
    }
}
