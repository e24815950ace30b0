/*
 * Encodes and decodes a four-field reference (id, uid, host uid, task id) in the MessagePacker
 * format. It uses the same fields as the first four of TaskReflect, in the same order and with the
 * same tags, but writes a count of 4. The size method predicts the length of packData's output,
 * and unpackData reads the fields back in the order packData writes them.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class TaskSimpleRef implements Packable {

    protected long id_;
    protected String uid_;
    protected String hostUid_;
    protected long taskId_;


    /**
     * Names are listed in pack order.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(4);
        names.add("id");
        names.add("uid");
        names.add("host_uid");
        names.add("task_id");

        return names;
    }

    
    public long getId() {
        return id_;
    }

    
    public void setId(long _id) {
        id_ = _id;
    }

    
    public String getUid() {
        return uid_;
    }

    
    public void setUid(String _uid) {
        uid_ = _uid;
    }

    
    public String getHostUid() {
        return hostUid_;
    }

    
    public void setHostUid(String _hostUid) {
        hostUid_ = _hostUid;
    }

    
    public long getTaskId() {
        return taskId_;
    }

    
    public void setTaskId(long _taskId) {
        taskId_ = _taskId;
    }

    @Override
    public int size() {
        int __rv = 0;
        // The 5 is the count byte plus four type tags; there is no boolean to count, so everything
        // else comes from the sizeOf calls.
        __rv += 5;
        __rv += MessagePacker.sizeOfLong(id_);
        __rv += MessagePacker.sizeOfString(uid_);
        __rv += MessagePacker.sizeOfString(hostUid_);
        __rv += MessagePacker.sizeOfLong(taskId_);
        return __rv;
    }

    @Override
    public void packData(MessagePacker out) {
        // The field count goes first, ahead of the tagged values.
        out.putByte((byte) 4);

        out.putByte((byte) 2);
        out.putLong(id_);

        out.putByte((byte) 3);
        out.putString(uid_);

        out.putByte((byte) 3);
        out.putString(hostUid_);

        out.putByte((byte) 2);
        out.putLong(taskId_);

    }

    @Override
    public void unpackData(MessagePacker in) throws PackException {
        byte len = in.getByte();
        // No field here is optional, so a record with fewer than four fields is rejected before
        // anything is read.
        if (len < 4)
            throw new PackException(3, "PACK_LENGTH_ERROR");

        // Tag 2 must come before the long id, and tag 3 before each string.
        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        id_ = in.getLong();

        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        uid_ = in.getString();

        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        hostUid_ = in.getString();

        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        taskId_ = in.getLong();

        // Counting from 4 up to len consumes any fields that a longer record appends.
        for (byte i = 4; i < len; i++) {
            in.skipField();
        }
    }
}
