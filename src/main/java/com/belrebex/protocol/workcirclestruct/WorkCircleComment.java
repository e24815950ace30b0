/*
 * Holds one comment's seven values, an int, a long and five strings, and converts them to and from
 * the packer's tagged field format. packData writes a count of 7 and then a tag and a value for
 * each field. unpackData reads and checks the same sequence, and size returns the byte length
 * packData writes.
 */
package com.belrebex.protocol.workcirclestruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class WorkCircleComment implements Packable {
    /**
     * The only numeric members: index_ goes over the wire through the int calls and time_ through
     * the long calls, both under tag 2.
     */
    protected int index_;
    protected long time_;
    protected String text_;
    protected String uid_;
    protected String name_;
    protected String destUid_;
    protected String destName_;

    /**
     * Names follow the wire order of packData and the member order of unpackData.
     */
    public static ArrayList<String> names() {
        ArrayList<String> ret = new ArrayList<String>(7);
        ret.add("index");
        ret.add("time");
        ret.add("text");
        ret.add("uid");
        ret.add("name");
        ret.add("destUid");
        ret.add("destName");
        return ret;
    }


    public int getIndex() {
        return index_;
    }

    public void setIndex(int index) {
        index_ = index;
    }

    public long getTime() {
        return time_;
    }

    public void setTime(long time) {
        time_ = time;
    }

    public String getText() {
        return text_;
    }

    public void setText(String text) {
        text_ = text;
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

    public String getDestUid() {
        return destUid_;
    }

    public void setDestUid(String destUid) {
        destUid_ = destUid;
    }

    public String getDestName() {
        return destName_;
    }

    public void setDestName(String destName) {
        destName_ = destName;
    }


    @Override
    public int size() {
        // The count byte plus seven tag bytes give 8 fixed bytes; the rest comes from the packer's
        // size functions for each value.
        int ret = 1;
        ret += 1;
        ret += MessagePacker.sizeOfInt(index_);
        ret += 1;
        ret += MessagePacker.sizeOfLong(time_);
        ret += 1;
        ret += MessagePacker.sizeOfString(text_);
        ret += 1;
        ret += MessagePacker.sizeOfString(uid_);
        ret += 1;
        ret += MessagePacker.sizeOfString(name_);
        ret += 1;
        ret += MessagePacker.sizeOfString(destUid_);
        ret += 1;
        ret += MessagePacker.sizeOfString(destName_);
        return ret;
    }

    @Override
    public void packData(MessagePacker p) {
        // Each numeric field gets tag 2 and each string tag 3; a field added after destName_ needs
        // this count raised and matching steps in size and unpackData.
        p.putByte((byte) 7);
        p.putByte((byte) 2);
        p.putInt(index_);
        p.putByte((byte) 2);
        p.putLong(time_);
        p.putByte((byte) 3);
        p.putString(text_);
        p.putByte((byte) 3);
        p.putString(uid_);
        p.putByte((byte) 3);
        p.putString(name_);
        p.putByte((byte) 3);
        p.putString(destUid_);
        p.putByte((byte) 3);
        p.putString(destName_);
    }

    @Override
    public void unpackData(MessagePacker buff_) throws PackException {
        int len = buff_.unpackByte();
        // Fewer than seven fields is a length error, so a record must carry every member.
        if (len < 7)
            throw new PackException(3, "PACK_LENGTH_ERROR");
        // Each tag is checked before its read; a mismatch throws after earlier members were
        // overwritten, so a failed call can leave the object half updated.
        if (!MessagePacker.matchType(buff_.unpackFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        // index_ and time_ share tag 2, so the reader relies on position, not the tag, to tell the
        // int from the long.
        index_ = buff_.unpackInt();
        if (!MessagePacker.matchType(buff_.unpackFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        time_ = buff_.unpackLong();
        if (!MessagePacker.matchType(buff_.unpackFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        text_ = buff_.unpackString();
        if (!MessagePacker.matchType(buff_.unpackFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        uid_ = buff_.unpackString();
        if (!MessagePacker.matchType(buff_.unpackFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        name_ = buff_.unpackString();
        if (!MessagePacker.matchType(buff_.unpackFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        destUid_ = buff_.unpackString();
        if (!MessagePacker.matchType(buff_.unpackFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        destName_ = buff_.unpackString();
        // skip any remaining fields
        for (int i = 7; i < len; ++i)
            buff_.skipField();
    }
}
