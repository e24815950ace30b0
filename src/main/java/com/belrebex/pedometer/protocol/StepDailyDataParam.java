/*
 * Time-range message with a required begin time and an end time that is sent only when it is
 * non-zero. size(), packData and unpackData share one rule: the field count is 1 when endTime_ is
 * 0 and 2 otherwise, and all reading and writing after the count stops at that number of fields.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class StepDailyDataParam implements Packable {

    protected long beginTime_;
    protected long endTime_ = 0;
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(2);
        names.add("begin_time");
        names.add("end_time");
        return names;
    }
    public long getBeginTime() {
        return this.beginTime_;
    }
    public void setBeginTime(long beginTime) {
        this.beginTime_ = beginTime;
    }
    public long getEndTime() {
        return this.endTime_;
    }
    public void setEndTime(long endTime) {
        this.endTime_ = endTime;
    }

    @Override
    public int size() {
        // the trailing end time is left out while it holds its default value
        byte fieldCount = (byte)(endTime_ == 0?1:2);
        // With endTime_ at 0 this returns 1 + 1 + sizeOfLong(beginTime_), which must match the
        // bytes packData writes for a count of 1.
        int size = 1 + 1 + MessagePacker.sizeOfLong(this.beginTime_);
        if (fieldCount == 1) {
            return size;
        }
        size += 1 + MessagePacker.sizeOfLong(this.endTime_);
        return size;
    }

    @Override
    public void packData(MessagePacker __packer) {
        // Same count rule as size(), so an end time explicitly set to 0 is never sent.
        byte fieldCount = (byte)(endTime_ == 0?1:2);
        __packer.packByte(fieldCount);

        __packer.packByte((byte)2);
        __packer.packLong(this.beginTime_);

        if (fieldCount == 1) {
            return;
        }

        __packer.packByte((byte)2);
        __packer.packLong(this.endTime_);

    }

    @Override
    public void unpackData(MessagePacker __packer) throws PackException {
        byte fieldCount = __packer.unpackByte();
        if (fieldCount < 1) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if (!MessagePacker.matchType(__packer.unpackFieldType().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.beginTime_ = __packer.unpackLong();
        // A one-field message leaves endTime_ at whatever it held before, which is 0 for a fresh
        // object.
        if (fieldCount < 2) {
            return;
        }
        if (!MessagePacker.matchType(__packer.unpackFieldType().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.endTime_ = __packer.unpackLong();
        // skip any remaining unknown fields
        for (int i = 2; i < fieldCount; i++) {
            __packer.skipField();
        }
    }
}
