/*
 * Holds one holiday summary (id, name, time) and converts it to and from MessagePacker bytes. The
 * wire form is a field-count byte, then a type tag and a value for each field in a fixed order.
 * packData writes that form, unpackData reads it back in the same order, and size gives the exact
 * length to allocate beforehand.
 */
package com.belrebex.protocol.holiday;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class HolidayBasicInfo implements Packable {
    /**
     * Field names in wire order; if a field is added, this list, size, packData and unpackData
     * must all change together.
     */
    public static ArrayList<String> names() {
        ArrayList<String> ret = new ArrayList<String>(3);
        ret.add("holidayId");
        ret.add("holidayName");
        ret.add("holidayTime");
        return ret;
    }

    public long getHolidayId() {
        return holidayId_;
    }

    public void setHolidayId(long _holidayId) {
        holidayId_ = _holidayId;
    }

    protected long holidayId_;

    public String getHolidayName() {
        return holidayName_;
    }

    public void setHolidayName(String _holidayName) {
        holidayName_ = _holidayName;
    }

    protected String holidayName_;

    public long getHolidayTime() {
        return holidayTime_;
    }

    public void setHolidayTime(long _holidayTime) {
        holidayTime_ = _holidayTime;
    }

    protected long holidayTime_;

    @Override
    public int size() {
        // Starts at 4 for the fixed bytes: one field-count byte plus one type tag per field (1 +
        // 3).
        int len = 4;
        len += MessagePacker.sizeOfLong(holidayId_);
        len += MessagePacker.sizeOfString(holidayName_);
        len += MessagePacker.sizeOfLong(holidayTime_);
        return len;
    }

    // Field type tags: 2 = number, 3 = string
    @Override
    public void packData(MessagePacker pk) {
        pk.putByte((byte) 3);
        pk.putByte((byte) 2);
        pk.putLong(holidayId_);
        pk.putByte((byte) 3);
        pk.putString(holidayName_);
        pk.putByte((byte) 2);
        pk.putLong(holidayTime_);
    }

    @Override
    public void unpackData(MessagePacker pk) throws PackException {
        byte head = pk.getByte();
        // Fewer than three fields means the stream cannot hold every field read below, so decoding
        // stops with a length error.
        if (head < 3)  {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // Each tag is read and checked before the value it guards, so this order must match the
        // order packData writes.
        if (! MessagePacker.matchType(pk.readFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        holidayId_ = pk.getLong();
        if (! MessagePacker.matchType(pk.readFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        holidayName_ = pk.getString();
        if (! MessagePacker.matchType(pk.readFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        holidayTime_ = pk.getLong();
        // skip fields added by newer protocol versions
        for (int i = 3; i < head; ++i) {
            pk.skipField();
        }
    }
}
