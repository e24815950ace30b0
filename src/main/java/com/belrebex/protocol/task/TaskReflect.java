/*
 * Holds one six-field record (id, uid, host uid, task id, an own-schedule flag and a creation time
 * string) and converts it to and from the MessagePacker wire format. The size method predicts how
 * many bytes packData writes, and unpackData reads the fields back in exactly the order packData
 * writes them. Any change to the field order or to a type tag in one method must be mirrored in
 * the other two methods and in names().
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class TaskReflect implements Packable {

    protected long id_;
    protected String uid_;
    protected String hostUid_;
    protected long taskId_;
    protected boolean isMyOwnSchedule_;
    protected String gmtCreate_;


    /**
     * Returns a new list on each call, with the wire names in the same order the fields are
     * packed.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(6);
        names.add("id");
        names.add("uid");
        names.add("host_uid");
        names.add("task_id");
        names.add("is_my_own_schedule");
        names.add("gmt_create");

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

    
    public boolean getIsMyOwnSchedule() {
        return isMyOwnSchedule_;
    }

    
    public void setIsMyOwnSchedule(boolean _isMyOwnSchedule) {
        isMyOwnSchedule_ = _isMyOwnSchedule;
    }

    
    public String getGmtCreate() {
        return gmtCreate_;
    }

    
    public void setGmtCreate(String _gmtCreate) {
        gmtCreate_ = _gmtCreate;
    }

    @Override
    public int size() {
        int __rv = 0;
        // The 8 covers the field-count byte, the six type tags and one byte for the boolean, which
        // has no sizeOf helper; the calls below add the encoded lengths of the two longs and three
        // strings.
        __rv += 8;
        __rv += MessagePacker.sizeOfLong(id_);
        __rv += MessagePacker.sizeOfString(uid_);
        __rv += MessagePacker.sizeOfString(hostUid_);
        __rv += MessagePacker.sizeOfLong(taskId_);
        __rv += MessagePacker.sizeOfString(gmtCreate_);
        return __rv;
    }

    @Override
    public void packData(MessagePacker out) {
        // The field count is written first; unpackData rejects any count below 6.
        out.putByte((byte) 6);

        // Each value is preceded by its type tag: 2 before each long, 3 before each string and 1
        // before the boolean.
        out.putByte((byte) 2);
        out.putLong(id_);

        out.putByte((byte) 3);
        out.putString(uid_);

        out.putByte((byte) 3);
        out.putString(hostUid_);

        out.putByte((byte) 2);
        out.putLong(taskId_);

        out.putByte((byte) 1);
        out.putBoolean(isMyOwnSchedule_);

        out.putByte((byte) 3);
        out.putString(gmtCreate_);

    }

    @Override
    public void unpackData(MessagePacker in) throws PackException {
        // The count is a signed byte, so a count above 127 reads as negative and fails this check
        // just as a short record does.
        byte len = in.getByte();
        if (len < 6)
            throw new PackException(3, "PACK_LENGTH_ERROR");

        // Each field's tag is checked against the tag packData writes for that position before the
        // value is read; a mismatch throws code 5, and fields already read stay assigned.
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

        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 1))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        isMyOwnSchedule_ = in.getBoolean();

        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        gmtCreate_ = in.getString();

        // Fields beyond the six known ones are skipped, so a record with extra trailing fields
        // still decodes and the stream ends up past the whole record.
        for (byte i = 6; i < len; i++) {
            in.skipField();
        }
    }
}
