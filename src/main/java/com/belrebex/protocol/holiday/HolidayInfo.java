/*
 * Holds a holiday with its reminder (id, name, time, description, remind time, remind description)
 * and converts it to and from MessagePacker bytes. Its first four fields match HolidayDetail in
 * name, type and order, and two reminder fields follow them. packData writes a count byte of 6,
 * then a tag and a value for each field. unpackData reads the same sequence, and size gives the
 * exact length that packData needs.
 */
package com.belrebex.protocol.holiday;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class HolidayInfo implements Packable {
    public static ArrayList<String> names() {
        // The initial capacity of 6 equals the field count, and the order here mirrors the wire
        // order.
        ArrayList<String> ret = new ArrayList<String>(6);
        ret.add("holidayId");
        ret.add("holidayName");
        ret.add("holidayTime");
        ret.add("holidayDesc");
        ret.add("remindTime");
        ret.add("remindDesc");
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

    public long getRemindTime() {
        return remindTime_;
    }

    public void setRemindTime(long _remindTime) {
        remindTime_ = _remindTime;
    }

    protected long remindTime_;

    public String getRemindDesc() {
        return remindDesc_;
    }

    public void setRemindDesc(String _remindDesc) {
        remindDesc_ = _remindDesc;
    }

    protected String remindDesc_;

    @Override
    public int size() {
        // 7 = one count byte + six tag bytes, added to the encoded sizes of the three longs and
        // three strings.
        int len = 7;
        len += MessagePacker.sizeOfLong(holidayId_);
        len += MessagePacker.sizeOfString(holidayName_);
        len += MessagePacker.sizeOfLong(holidayTime_);
        len += MessagePacker.sizeOfString(holidayDesc_);
        len += MessagePacker.sizeOfLong(remindTime_);
        len += MessagePacker.sizeOfString(remindDesc_);
        return len;
    }

    // Field type tags: 2 = number, 3 = string
    @Override
    public void packData(MessagePacker pk) {
        // Tags alternate between 2 and 3 because numbers and strings alternate in the field order,
        // and unpackData checks them in the same alternation.
        pk.putByte((byte) 6);
        pk.putByte((byte) 2);
        pk.putLong(holidayId_);
        pk.putByte((byte) 3);
        pk.putString(holidayName_);
        pk.putByte((byte) 2);
        pk.putLong(holidayTime_);
        pk.putByte((byte) 3);
        pk.putString(holidayDesc_);
        pk.putByte((byte) 2);
        pk.putLong(remindTime_);
        pk.putByte((byte) 3);
        pk.putString(remindDesc_);
    }

    @Override
    public void unpackData(MessagePacker pk) throws PackException {
        byte head = pk.getByte();
        // All six fields are required, so a stream with fewer fields, such as HolidayDetail's
        // count of 4, fails here with a length error instead of being read in part.
        if (head < 6)  {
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
        if (! MessagePacker.matchType(pk.readFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        holidayDesc_ = pk.getString();
        if (! MessagePacker.matchType(pk.readFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        remindTime_ = pk.getLong();
        // A failed check throws after the earlier fields have already been overwritten, so an
        // object reused across decodes can end up holding a mix of old and new values.
        if (! MessagePacker.matchType(pk.readFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        remindDesc_ = pk.getString();
        // skip fields added by newer protocol versions
        for (int i = 6; i < head; ++i) {
            // Runs head − 6 times; for head = 8 it skips the two trailing fields this layout does
            // not read.
            pk.skipField();
        }
    }
}
