/*
 * Holds four values and converts them to and from the packer's tagged field format. packData
 * writes a field count, then a type tag and a value for each field; unpackData reads them back in
 * that same order and checks each tag, and size gives the byte count of what packData writes.
 */
package com.belrebex.protocol.workcirclestruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class WQGagUserInfo implements Packable {
    protected long endTime_;
    protected String uid_;
    protected String name_;
    protected String desc_;

    /**
     * Field names in the order packData writes them; each call builds a new list.
     */
    public static ArrayList<String> names() {
        ArrayList<String> ret = new ArrayList<String>(4);
        ret.add("endTime");
        ret.add("uid");
        ret.add("name");
        ret.add("desc");
        return ret;
    }


    public long getEndTime() {
        return endTime_;
    }

    public void setEndTime(long endTime) {
        endTime_ = endTime;
    }

    public String getUid() {
        return uid_;
    }

    public void setUid(String uid) {
        uid_ = uid;
    }

    public String getName() {
        return name_;
    }

    public void setName(String name) {
        name_ = name;
    }

    public String getDesc() {
        return desc_;
    }

    public void setDesc(String desc) {
        desc_ = desc;
    }


    @Override
    public int size() {
        // One byte for the field count plus one tag byte per field, so four fields add 5 bytes to
        // the value sizes.
        int ret = 1;
        ret += 1;
        ret += MessagePacker.sizeOfLong(endTime_);
        ret += 1;
        ret += MessagePacker.sizeOfString(uid_);
        ret += 1;
        ret += MessagePacker.sizeOfString(name_);
        ret += 1;
        ret += MessagePacker.sizeOfString(desc_);
        return ret;
    }

    @Override
    public void packData(MessagePacker p) {
        // The field count comes first, then tag 2 before the long and tag 3 before each string;
        // changing this order breaks unpackData.
        p.putByte((byte) 4);
        p.putByte((byte) 2);
        p.putLong(endTime_);
        p.putByte((byte) 3);
        p.putString(uid_);
        p.putByte((byte) 3);
        p.putString(name_);
        p.putByte((byte) 3);
        p.putString(desc_);
    }

    @Override
    public void unpackData(MessagePacker buff_) throws PackException {
        int len = buff_.unpackByte();
        // Fewer than four fields cannot fill every member, so decoding stops with a length error;
        // members set before a later tag mismatch keep their new values.
        if (len < 4)
            throw new PackException(3, "PACK_LENGTH_ERROR");
        if (!MessagePacker.matchType(buff_.unpackFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        endTime_ = buff_.unpackLong();
        if (!MessagePacker.matchType(buff_.unpackFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        uid_ = buff_.unpackString();
        if (!MessagePacker.matchType(buff_.unpackFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        name_ = buff_.unpackString();
        if (!MessagePacker.matchType(buff_.unpackFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        desc_ = buff_.unpackString();
        // skip any remaining fields
        for (int i = 4; i < len; ++i)
            buff_.skipField();
    }
}
