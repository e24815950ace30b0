/*
 * Holds a task id, a schedule time value and a priority, and converts them to and from the
 * MessagePacker wire form. packData writes a fixed count of 3, then tag 2 and a value for each
 * field, and size adds up the same bytes. unpackData reads them back in that order, checks each
 * tag, and skips any extra fields the sender appended.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class ScheduleSeqVo implements Packable {

    protected long taskId_;

    protected long scheduleMs_;

    protected int priority_;

    public static ArrayList<String> names() {
        ArrayList<String> ret = new ArrayList<String>(3);
        ret.add("taskId");
        ret.add("scheduleMs");
        ret.add("priority");
        return ret;
    }

    public long getTaskId() {
        return taskId_;
    }

    public void setTaskId(long taskId) {
        this.taskId_ = taskId;
    }

    public long getScheduleMs() {
        return scheduleMs_;
    }

    public void setScheduleMs(long scheduleMs) {
        this.scheduleMs_ = scheduleMs;
    }

    public int getPriority() {
        return priority_;
    }

    public void setPriority(int priority) {
        this.priority_ = priority;
    }

    @Override
    public int size() {
        // The first 1 is the count byte and the second is taskId_'s tag; each later field adds its
        // own tag byte.
        int ret = 1 + 1;
        ret += MessagePacker.sizeOfLong(taskId_);
        ret += 1;
        ret += MessagePacker.sizeOfLong(scheduleMs_);
        ret += 1;
        ret += MessagePacker.sizeOfInt(priority_);
        return ret;
    }

    @Override
    public void packData(MessagePacker os) {
        // field count, then a type tag before each field
        os.putByte((byte) 3);
        os.putByte((byte) 2);
        os.putLong(taskId_);
        os.putByte((byte) 2);
        os.putLong(scheduleMs_);
        os.putByte((byte) 2);
        os.putInt(priority_);
    }

    @Override
    public void unpackData(MessagePacker is) throws PackException {
        int __ret = 0;
        byte flen = is.getByte();
        // All three fields are required: a count below 3 fails with length error code 3 before any
        // field is read.
        if (flen < 3) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(is.getFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        taskId_ = is.getLong();
        __ret++;
        if (!MessagePacker.matchType(is.getFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        scheduleMs_ = is.getLong();
        __ret++;
        if (!MessagePacker.matchType(is.getFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        priority_ = is.getInt();
        __ret++;
        // Fields past the third are skipped so the known ones still load; for example, a count of
        // 5 leads to two skipField calls.
        for (;__ret < flen;__ret++){
            is.skipField();
        }
    }

}
