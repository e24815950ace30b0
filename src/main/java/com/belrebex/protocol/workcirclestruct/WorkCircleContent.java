/*
 * Holds a record of thirteen values, two longs, two ints and nine strings, and converts it to and
 * from the packer's tagged field format. packData writes a count of 13 and then, for each field,
 * tag 2 before a numeric value or tag 3 before a string. unpackData reads the count, checks each
 * tag in the same order, reads the value and skips any fields past the thirteenth; size returns
 * the byte length packData writes.
 */
package com.belrebex.protocol.workcirclestruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class WorkCircleContent implements Packable {
    /**
     * The first four members are numeric and go over the wire under tag 2; the nine String members
     * that follow use tag 3.
     */
    protected long id_;
    protected long time_;
    protected int type_;
    protected int subType_;
    protected String typeName_;
    protected String uid_;
    protected String name_;
    protected String deptName_;
    protected String title_;
    protected String text_;
    protected String address_;
    protected String atUsers_;
    protected String pics_;

    /**
     * Thirteen names in wire order; the initial capacity equals the field count, so the list never
     * has to grow.
     */
    public static ArrayList<String> names() {
        ArrayList<String> ret = new ArrayList<String>(13);
        ret.add("id");
        ret.add("time");
        ret.add("type");
        ret.add("subType");
        ret.add("typeName");
        ret.add("uid");
        ret.add("name");
        ret.add("deptName");
        ret.add("title");
        ret.add("text");
        ret.add("address");
        ret.add("atUsers");
        ret.add("pics");
        return ret;
    }


    public long getId() {
        return id_;
    }

    public void setId(long id) {
        id_ = id;
    }

    public long getTime() {
        return time_;
    }

    public void setTime(long time) {
        time_ = time;
    }

    public int getType() {
        return type_;
    }

    public void setType(int type) {
        type_ = type;
    }

    public int getSubType() {
        return subType_;
    }

    public void setSubType(int subType) {
        subType_ = subType;
    }

    public String getTypeName() {
        return typeName_;
    }

    public void setTypeName(String typeName) {
        typeName_ = typeName;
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

    public String getDeptName() {
        return deptName_;
    }

    public void setDeptName(String deptName) {
        deptName_ = deptName;
    }

    public String getTitle() {
        return title_;
    }

    public void setTitle(String title) {
        title_ = title;
    }

    public String getText() {
        return text_;
    }

    public void setText(String text) {
        text_ = text;
    }

    public String getAddress() {
        return address_;
    }

    public void setAddress(String address) {
        address_ = address;
    }

    public String getAtUsers() {
        return atUsers_;
    }

    public void setAtUsers(String atUsers) {
        atUsers_ = atUsers;
    }

    public String getPics() {
        return pics_;
    }

    public void setPics(String pics) {
        pics_ = pics;
    }


    @Override
    public int size() {
        // One count byte plus thirteen tag bytes make 14 fixed bytes, which are added to the
        // packer's size of each value.
        int ret = 1;
        ret += 1;
        // Long sizes come from sizeOfLong and int sizes from sizeOfInt, matching the put calls in
        // packData; using the wrong one would make size disagree with the bytes written.
        ret += MessagePacker.sizeOfLong(id_);
        ret += 1;
        ret += MessagePacker.sizeOfLong(time_);
        ret += 1;
        ret += MessagePacker.sizeOfInt(type_);
        ret += 1;
        ret += MessagePacker.sizeOfInt(subType_);
        ret += 1;
        ret += MessagePacker.sizeOfString(typeName_);
        ret += 1;
        ret += MessagePacker.sizeOfString(uid_);
        ret += 1;
        ret += MessagePacker.sizeOfString(name_);
        ret += 1;
        ret += MessagePacker.sizeOfString(deptName_);
        ret += 1;
        ret += MessagePacker.sizeOfString(title_);
        ret += 1;
        ret += MessagePacker.sizeOfString(text_);
        ret += 1;
        ret += MessagePacker.sizeOfString(address_);
        ret += 1;
        ret += MessagePacker.sizeOfString(atUsers_);
        ret += 1;
        ret += MessagePacker.sizeOfString(pics_);
        return ret;
    }

    @Override
    public void packData(MessagePacker p) {
        // The count must equal the number of tag-value pairs that follow, since unpackData uses it
        // to decide how many fields to skip.
        p.putByte((byte) 13);
        // id_, time_, type_ and subType_ all take tag 2, so the long and int fields are told apart
        // only by their position.
        p.putByte((byte) 2);
        p.putLong(id_);
        p.putByte((byte) 2);
        p.putLong(time_);
        p.putByte((byte) 2);
        p.putInt(type_);
        p.putByte((byte) 2);
        p.putInt(subType_);
        // From here every field is a string under tag 3, in the same order as names().
        p.putByte((byte) 3);
        p.putString(typeName_);
        p.putByte((byte) 3);
        p.putString(uid_);
        p.putByte((byte) 3);
        p.putString(name_);
        p.putByte((byte) 3);
        p.putString(deptName_);
        p.putByte((byte) 3);
        p.putString(title_);
        p.putByte((byte) 3);
        p.putString(text_);
        p.putByte((byte) 3);
        p.putString(address_);
        p.putByte((byte) 3);
        p.putString(atUsers_);
        p.putByte((byte) 3);
        p.putString(pics_);
    }

    @Override
    public void unpackData(MessagePacker buff_) throws PackException {
        // The leading byte is the sender's field count, which may exceed thirteen.
        int len = buff_.unpackByte();
        // Records with fewer than thirteen fields fail at once, before any member is changed.
        if (len < 13)
            throw new PackException(3, "PACK_LENGTH_ERROR");
        // Each tag check comes before its read; a later mismatch throws after earlier members were
        // overwritten, so a failed decode can leave a mix of old and new values.
        if (!MessagePacker.matchType(buff_.unpackFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        id_ = buff_.unpackLong();
        if (!MessagePacker.matchType(buff_.unpackFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        time_ = buff_.unpackLong();
        if (!MessagePacker.matchType(buff_.unpackFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        // type_ and subType_ are read with unpackInt after tag 2, the same tag accepted for the
        // longs above.
        type_ = buff_.unpackInt();
        if (!MessagePacker.matchType(buff_.unpackFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        subType_ = buff_.unpackInt();
        if (!MessagePacker.matchType(buff_.unpackFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        // Nine string fields follow, each checked for tag 3 and read in the order packData wrote
        // them.
        typeName_ = buff_.unpackString();
        if (!MessagePacker.matchType(buff_.unpackFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        uid_ = buff_.unpackString();
        if (!MessagePacker.matchType(buff_.unpackFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        name_ = buff_.unpackString();
        if (!MessagePacker.matchType(buff_.unpackFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        deptName_ = buff_.unpackString();
        if (!MessagePacker.matchType(buff_.unpackFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        title_ = buff_.unpackString();
        if (!MessagePacker.matchType(buff_.unpackFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        text_ = buff_.unpackString();
        if (!MessagePacker.matchType(buff_.unpackFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        address_ = buff_.unpackString();
        if (!MessagePacker.matchType(buff_.unpackFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        atUsers_ = buff_.unpackString();
        if (!MessagePacker.matchType(buff_.unpackFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        // After pics_, any fields past the thirteenth are skipped, so the reader ends past the
        // whole record and the buffer is positioned for whatever follows.
        pics_ = buff_.unpackString();
        // skip any remaining fields
        for (int i = 13; i < len; ++i)
            buff_.skipField();
    }
}
