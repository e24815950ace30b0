/*
 * Summarizes one task with comment and sub-task counts, two ids, a read flag, two nested TaskUser
 * records, a nested TaskBasicInfo and a status, all serialized through MessagePacker. The
 * constructor creates the three nested objects so that size and packData can call into them
 * directly. The unpackData method fills the nested objects in place, handing each one to its own
 * unpackData after checking the struct tag. The packData and unpackData methods and names() share
 * one ten-field order.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class TaskOutline implements Packable {

    protected int commentCounts_;
    protected int subTaskCounts_;
    protected int finishedSubTaskCounts_;
    protected long taskId_;
    protected long commentVersion_;
    protected boolean isRead_;
    protected TaskUser creator_;
    protected TaskUser charger_;
    protected TaskBasicInfo taskInfo_;
    protected int status_;


    /**
     * The nested objects are created up front because size and packData call their methods without
     * a null check.
     */
    public TaskOutline() {
        creator_ = new TaskUser();
        charger_ = new TaskUser();
        taskInfo_ = new TaskBasicInfo();
    }

    
    /**
     * Lists ten names in the same order packData writes the fields.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(10);
        names.add("commentCounts");
        names.add("subTaskCounts");
        names.add("finishedSubTaskCounts");
        names.add("taskId");
        names.add("commentVersion");
        names.add("isRead");
        names.add("creator");
        names.add("charger");
        names.add("taskInfo");
        names.add("status");
        return names;
    }

    
    public int getCommentCounts() {
        return commentCounts_;
    }

    
    public void setCommentCounts(int _commentCounts) {
        commentCounts_ = _commentCounts;
    }

    
    public int getSubTaskCounts() {
        return subTaskCounts_;
    }

    
    public void setSubTaskCounts(int _subTaskCounts) {
        subTaskCounts_ = _subTaskCounts;
    }

    
    public int getFinishedSubTaskCounts() {
        return finishedSubTaskCounts_;
    }

    
    public void setFinishedSubTaskCounts(int _finishedSubTaskCounts) {
        finishedSubTaskCounts_ = _finishedSubTaskCounts;
    }

    
    public long getTaskId() {
        return taskId_;
    }

    
    public void setTaskId(long _taskId) {
        taskId_ = _taskId;
    }

    
    public long getCommentVersion() {
        return commentVersion_;
    }

    
    public void setCommentVersion(long _commentVersion) {
        commentVersion_ = _commentVersion;
    }

    
    public boolean getIsRead() {
        return isRead_;
    }

    
    public void setIsRead(boolean _isRead) {
        isRead_ = _isRead;
    }

    
    public TaskUser getCreator() {
        return creator_;
    }

    
    public void setCreator(TaskUser _creator) {
        creator_ = _creator;
    }

    
    public TaskUser getCharger() {
        return charger_;
    }

    
    public void setCharger(TaskUser _charger) {
        charger_ = _charger;
    }

    
    public TaskBasicInfo getTaskInfo() {
        return taskInfo_;
    }

    
    public void setTaskInfo(TaskBasicInfo _taskInfo) {
        taskInfo_ = _taskInfo;
    }

    
    public int getStatus() {
        return status_;
    }

    
    public void setStatus(int _status) {
        status_ = _status;
    }

    @Override
    public int size() {
        int __rv = 0;
        // The 12 is the count byte, ten type tags and one byte for isRead, the only field without
        // a sizeOf call or nested size.
        __rv += 12;
        __rv += MessagePacker.sizeOfInt(commentCounts_);
        __rv += MessagePacker.sizeOfInt(subTaskCounts_);
        __rv += MessagePacker.sizeOfInt(finishedSubTaskCounts_);
        __rv += MessagePacker.sizeOfLong(taskId_);
        __rv += MessagePacker.sizeOfLong(commentVersion_);
        // Each nested record adds its own size(); the tag that comes before it is already among
        // the ten counted above.
        __rv += creator_.size();
        __rv += charger_.size();
        __rv += taskInfo_.size();
        __rv += MessagePacker.sizeOfInt(status_);
        return __rv;
    }

    @Override
    public void packData(MessagePacker out) {
        // Ints and longs share tag 2 here, so unpackData tells from the field's position, not its
        // tag, whether to read an int or a long.
        out.putByte((byte) 10);

        out.putByte((byte) 2);
        out.putInt(commentCounts_);

        out.putByte((byte) 2);
        out.putInt(subTaskCounts_);

        out.putByte((byte) 2);
        out.putInt(finishedSubTaskCounts_);

        out.putByte((byte) 2);
        out.putLong(taskId_);

        out.putByte((byte) 2);
        out.putLong(commentVersion_);

        out.putByte((byte) 1);
        out.putBoolean(isRead_);

        // Tag 6 marks a nested record; the nested packData then writes its fields to the same
        // packer, starting where this method left off.
        out.putByte((byte) 6);
        creator_.packData(out);

        out.putByte((byte) 6);
        charger_.packData(out);

        out.putByte((byte) 6);
        taskInfo_.packData(out);

        out.putByte((byte) 2);
        out.putInt(status_);

    }

    @Override
    public void unpackData(MessagePacker in) throws PackException {
        byte len = in.getByte();
        // All ten fields are required; a shorter record, or a negative count read from a byte
        // above 127, throws before anything is assigned.
        if (len < 10)
            throw new PackException(3, "PACK_LENGTH_ERROR");

        // Ints and longs are both checked against tag 2; the read width comes from the field's
        // position.
        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        commentCounts_ = in.getInt();

        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        subTaskCounts_ = in.getInt();

        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        finishedSubTaskCounts_ = in.getInt();

        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        taskId_ = in.getLong();

        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        commentVersion_ = in.getLong();

        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 1))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        isRead_ = in.getBoolean();

        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 6))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        // A setter may have stored null, so the nested object is created again before decoding;
        // otherwise the existing instance is decoded into in place.
        if (creator_ == null) {
            creator_ = new TaskUser();
        }
        // The nested record is read by its own unpackData before the next tag is checked, so that
        // decoder must use up exactly its own record for the next check to line up.
        creator_.unpackData(in);

        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 6))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        if (charger_ == null) {
            charger_ = new TaskUser();
        }
        charger_.unpackData(in);

        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 6))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        // The same null guard applies to the basic-info record.
        if (taskInfo_ == null) {
            taskInfo_ = new TaskBasicInfo();
        }
        taskInfo_.unpackData(in);

        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        // The status is a plain int, read last after the three nested records.
        status_ = in.getInt();

        // Fields past the tenth are skipped, so a longer record still leaves the stream at its
        // end.
        for (byte i = 10; i < len; i++) {
            in.skipField();
        }
    }
}
