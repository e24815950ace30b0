/*
 * Carries a uid, a task id and a schedule-time string, and serializes them with MessagePacker as a
 * count byte followed by three tagged fields. The size, packData and unpackData methods share one
 * field order (uid, task id, time), which names() also lists, so all of them must change together.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class TaskSchedule implements Packable {

    protected String uid_;
    protected long taskId_;
    protected String scheduleTime_;


    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(3);
        names.add("uid");
        names.add("task_id");
        names.add("schedule_time");

        return names;
    }

    
    public String getUid() {
        return uid_;
    }

    
    public void setUid(String _uid) {
        uid_ = _uid;
    }

    
    public long getTaskId() {
        return taskId_;
    }

    
    public void setTaskId(long _taskId) {
        taskId_ = _taskId;
    }

    
    public String getScheduleTime() {
        return scheduleTime_;
    }

    
    public void setScheduleTime(String _scheduleTime) {
        scheduleTime_ = _scheduleTime;
    }

    @Override
    public int size() {
        int __rv = 0;
        // The 4 is the count byte plus one type tag per field; each value then adds its own
        // encoded length.
        __rv += 4;
        __rv += MessagePacker.sizeOfString(uid_);
        __rv += MessagePacker.sizeOfLong(taskId_);
        __rv += MessagePacker.sizeOfString(scheduleTime_);
        return __rv;
    }

    @Override
    public void packData(MessagePacker out) {
        // A count of 3 matches the fields written below and is the minimum unpackData accepts.
        out.putByte((byte) 3);

        out.putByte((byte) 3);
        out.putString(uid_);

        out.putByte((byte) 2);
        out.putLong(taskId_);

        out.putByte((byte) 3);
        out.putString(scheduleTime_);

    }

    @Override
    public void unpackData(MessagePacker in) throws PackException {
        // Any count under 3, including a negative one read from a byte above 127, throws
        // PACK_LENGTH_ERROR before any field is touched.
        byte len = in.getByte();
        if (len < 3)
            throw new PackException(3, "PACK_LENGTH_ERROR");

        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        uid_ = in.getString();

        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        taskId_ = in.getLong();

        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        scheduleTime_ = in.getString();

        // Extra trailing fields from a longer record are skipped one at a time, so reading ends
        // past the whole record.
        for (byte i = 3; i < len; i++) {
            in.skipField();
        }
    }
}
