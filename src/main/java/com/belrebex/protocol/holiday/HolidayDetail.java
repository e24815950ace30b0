/*
 * Holds one holiday with its description (id, name, time, desc) and converts it to and from
 * MessagePacker bytes; HolidayInfoClient decodes a getHolidayDetail result into it. packData
 * writes a count byte of 4 and then a tag and a value for each field. unpackData expects the same
 * order, and size gives the exact buffer length that packData fills.
 */
package com.belrebex.protocol.holiday;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class HolidayDetail implements Packable {
    public static ArrayList<String> names() {
        ArrayList<String> ret = new ArrayList<String>(4);
        ret.add("holidayId");
        ret.add("holidayName");
        ret.add("holidayTime");
        ret.add("holidayDesc");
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

    public String getHolidayDesc() {
        return holidayDesc_;
    }

    public void setHolidayDesc(String _holidayDesc) {
        holidayDesc_ = _holidayDesc;
    }

    protected String holidayDesc_;

    @Override
    public int size() {
        // 5 = one count byte + four tag bytes; the rest is the encoded size of each value, which
        // must match what the put calls write.
        int len = 5;
        len += MessagePacker.sizeOfLong(holidayId_);
        len += MessagePacker.sizeOfString(holidayName_);
        len += MessagePacker.sizeOfLong(holidayTime_);
        len += MessagePacker.sizeOfString(holidayDesc_);
        return len;
    }

    // Field type tags: 2 = number, 3 = string
    @Override
    public void packData(MessagePacker pk) {
        pk.putByte((byte) 4);
        pk.putByte((byte) 2);
        pk.putLong(holidayId_);
        pk.putByte((byte) 3);
        pk.putString(holidayName_);
        pk.putByte((byte) 2);
        pk.putLong(holidayTime_);
        pk.putByte((byte) 3);
        pk.putString(holidayDesc_);
    }

    @Override
    public void unpackData(MessagePacker pk) throws PackException {
        byte head = pk.getByte();
        // A count below 4 cannot hold the four fields read below; a count above 4 is accepted and
        // the extra fields are skipped at the end.
        if (head < 4)  {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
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
        // A type mismatch throws at once, leaving the fields decoded so far set and the remaining
        // fields holding their previous values.
        if (! MessagePacker.matchType(pk.readFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        holidayDesc_ = pk.getString();
        // skip fields added by newer protocol versions
        for (int i = 4; i < head; ++i) {
            // Runs head − 4 times; for head = 6 it runs for i = 4 and 5, calling skipField twice.
            pk.skipField();
        }
    }
}
