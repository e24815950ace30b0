/*
 * Carries a numeric id and a name and converts them to and from the packer's tagged field format.
 * packData writes a count of 2 and then tag-value pairs, unpackData reads them back in the same
 * order, and size gives the written length.
 */
package com.belrebex.protocol.workcirclestruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class WQShieldDeptInfo implements Packable {
    protected long deptId_;
    protected String name_;

    public static ArrayList<String> names() {
        ArrayList<String> ret = new ArrayList<String>(2);
        ret.add("deptId");
        ret.add("name");
        return ret;
    }


    public long getDeptId() {
        return deptId_;
    }

    public void setDeptId(long deptId) {
        deptId_ = deptId;
    }

    public String getName() {
        return name_;
    }

    public void setName(String name) {
        name_ = name;
    }


    @Override
    public int size() {
        // The count byte plus two tag bytes add 3 bytes on top of the two value sizes.
        int ret = 1;
        ret += 1;
        ret += MessagePacker.sizeOfLong(deptId_);
        ret += 1;
        ret += MessagePacker.sizeOfString(name_);
        return ret;
    }

    @Override
    public void packData(MessagePacker p) {
        // Tag 2 precedes the long and tag 3 the string, matching the checks in unpackData.
        p.putByte((byte) 2);
        p.putByte((byte) 2);
        p.putLong(deptId_);
        p.putByte((byte) 3);
        p.putString(name_);
    }

    @Override
    public void unpackData(MessagePacker buff_) throws PackException {
        int len = buff_.unpackByte();
        // A count below 2 is rejected; above 2, the extra fields are skipped after both members
        // are read, so longer records still decode.
        if (len < 2)
            throw new PackException(3, "PACK_LENGTH_ERROR");
        if (!MessagePacker.matchType(buff_.unpackFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        deptId_ = buff_.unpackLong();
        if (!MessagePacker.matchType(buff_.unpackFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        name_ = buff_.unpackString();
        // skip any remaining fields
        for (int i = 2; i < len; ++i)
            buff_.skipField();
    }
}
