/*
 * Carries two strings and converts them to and from the packer's tagged field format. packData
 * writes a count of 2 and a tag 3 before each string, unpackData reads them back in that order,
 * and size gives the written length.
 */
package com.belrebex.protocol.workcirclestruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class WQShieldUserInfo implements Packable {
    protected String uid_;
    protected String name_;

    public static ArrayList<String> names() {
        ArrayList<String> ret = new ArrayList<String>(2);
        ret.add("uid");
        ret.add("name");
        return ret;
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


    @Override
    public int size() {
        // The count byte plus two tag bytes add 3 bytes to the two string sizes.
        int ret = 1;
        ret += 1;
        ret += MessagePacker.sizeOfString(uid_);
        ret += 1;
        ret += MessagePacker.sizeOfString(name_);
        return ret;
    }

    @Override
    public void packData(MessagePacker p) {
        p.putByte((byte) 2);
        p.putByte((byte) 3);
        p.putString(uid_);
        p.putByte((byte) 3);
        p.putString(name_);
    }

    @Override
    public void unpackData(MessagePacker buff_) throws PackException {
        int len = buff_.unpackByte();
        // Fewer than two fields is a length error; fields beyond the second are skipped, so the
        // reader ends past this whole record.
        if (len < 2)
            throw new PackException(3, "PACK_LENGTH_ERROR");
        // Both fields must carry tag 3; a mismatch found after uid_ is read leaves uid_ already
        // overwritten.
        if (!MessagePacker.matchType(buff_.unpackFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        uid_ = buff_.unpackString();
        if (!MessagePacker.matchType(buff_.unpackFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        name_ = buff_.unpackString();
        // skip any remaining fields
        for (int i = 2; i < len; ++i)
            buff_.skipField();
    }
}
