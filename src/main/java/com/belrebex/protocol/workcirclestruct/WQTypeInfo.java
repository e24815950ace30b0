/*
 * Pairs an int index with a name and converts them to and from the packer's tagged field format.
 * packData writes a count of 2, then tag 2 with the int and tag 3 with the string; unpackData
 * reads and checks them in the same order, and size gives the written length.
 */
package com.belrebex.protocol.workcirclestruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class WQTypeInfo implements Packable {
    protected int index_;
    protected String name_;

    public static ArrayList<String> names() {
        ArrayList<String> ret = new ArrayList<String>(2);
        ret.add("index");
        ret.add("name");
        return ret;
    }


    public int getIndex() {
        return index_;
    }

    public void setIndex(int index) {
        index_ = index;
    }

    public String getName() {
        return name_;
    }

    public void setName(String name) {
        name_ = name;
    }


    @Override
    public int size() {
        // The count byte plus two tag bytes add 3 bytes over the value sizes; sizeOfInt is used
        // because the first field is written with putInt.
        int ret = 1;
        ret += 1;
        ret += MessagePacker.sizeOfInt(index_);
        ret += 1;
        ret += MessagePacker.sizeOfString(name_);
        return ret;
    }

    @Override
    public void packData(MessagePacker p) {
        p.putByte((byte) 2);
        p.putByte((byte) 2);
        p.putInt(index_);
        p.putByte((byte) 3);
        p.putString(name_);
    }

    @Override
    public void unpackData(MessagePacker buff_) throws PackException {
        int len = buff_.unpackByte();
        // Short records are rejected; extra trailing fields are skipped after name_ is read.
        if (len < 2)
            throw new PackException(3, "PACK_LENGTH_ERROR");
        // Tag 2 is the same tag the long fields in this package use; only the unpackInt call marks
        // this field as an int.
        if (!MessagePacker.matchType(buff_.unpackFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        index_ = buff_.unpackInt();
        if (!MessagePacker.matchType(buff_.unpackFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        name_ = buff_.unpackString();
        // skip any remaining fields
        for (int i = 2; i < len; ++i)
            buff_.skipField();
    }
}
