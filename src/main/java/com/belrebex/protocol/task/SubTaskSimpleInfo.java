/*
 * Holds a sub-task summary (ids, content, two nested TaskUser records, a member list and an
 * optional sub-task count) and converts it to and from the MessagePacker wire form. size and
 * packData agree on a field count of 7, or 6 when subTaskCount_ is 0, in which case the trailing
 * int is left off. unpackData reads the six required fields in order and checks each type tag. It
 * reads the count only if the sender included it and skips any fields beyond seven.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class SubTaskSimpleInfo implements Packable {

    protected int taskId_;

    protected int status_;

    protected String content_;

    /**
     * size and packData call into creator_ and charger_ with no null check, so neither may be null
     * when packing.
     */
    protected TaskUser creator_ = new TaskUser();

    protected TaskUser charger_ = new TaskUser();

    /**
     * May be null; it is then packed as an empty list, and unpackData replaces it only when the
     * incoming list is non-empty.
     */
    protected ArrayList<TaskUser> members_;

    protected int subTaskCount_ = 0;

    public static ArrayList<String> names() {
        ArrayList<String> ret = new ArrayList<String>(7);
        ret.add("taskId");
        ret.add("status");
        ret.add("content");
        ret.add("creator");
        ret.add("charger");
        ret.add("members");
        ret.add("subTaskCount");
        return ret;
    }

    public int getTaskId() {
        return taskId_;
    }

    public void setTaskId(int taskId) {
        this.taskId_ = taskId;
    }

    public int getStatus() {
        return status_;
    }

    public void setStatus(int status) {
        this.status_ = status;
    }

    public String getContent() {
        return content_;
    }

    public void setContent(String content) {
        this.content_ = content;
    }

    public TaskUser getCreator() {
        return creator_;
    }

    public void setCreator(TaskUser creator) {
        this.creator_ = creator;
    }

    public TaskUser getCharger() {
        return charger_;
    }

    public void setCharger(TaskUser charger) {
        this.charger_ = charger;
    }

    public ArrayList<TaskUser> getMembers() {
        return members_;
    }

    public void setMembers(ArrayList<TaskUser> members) {
        this.members_ = members;
    }

    public int getSubTaskCount() {
        return subTaskCount_;
    }

    public void setSubTaskCount(int subTaskCount) {
        this.subTaskCount_ = subTaskCount;
    }

    @Override
    public int size() {
        // subTaskCount_ is the only optional field: at 0 it is omitted, giving 6 fields, and any
        // other value, such as 3, gives 7.
        byte fcount = 7;
        if (subTaskCount_ == 0){
            fcount = 6;
        }
        int ret = 1 + 1;
        ret += MessagePacker.sizeOfInt(taskId_);
        ret += 1;
        ret += MessagePacker.sizeOfInt(status_);
        ret += 1;
        ret +=  MessagePacker.sizeOfString(content_) ;
        ret += 1;
        // A nested record is sized by its own size, after the tag byte counted on the line before.
        ret +=  creator_.size() ;
        ret += 1;
        ret +=  charger_.size() ;
        // Two tag bytes for the list: 4 for the list and 6 for its element kind.
        ret += 1 + 1;
        if (members_ == null) {
            // A null list becomes a single 0 byte in packData, so it is sized as 1.
            ret += 1;
        } else {
            ret += MessagePacker.sizeOfInt(members_.size());
            for (int iter = 0; iter < members_.size(); ++iter) {
                ret += members_.get(iter).size();
            }
        }
        if (fcount == 6) return ret;
        ret += 1;
        ret += MessagePacker.sizeOfInt(subTaskCount_);
        return ret;
    }

    @Override
    public void packData(MessagePacker os) {
        // Must match the count chosen in size so the predicted length equals the bytes written.
        byte fcount = 7;
        if (subTaskCount_ == 0){
            fcount = 6;
        }
        // field count, then a type tag before each field
        os.putByte(fcount);
        os.putByte((byte) 2);
        os.putInt(taskId_);
        os.putByte((byte) 2);
        os.putInt(status_);
        os.putByte((byte) 3);
        os.putString(content_);
        // Tag 6 marks a nested record, and TaskUser.packData writes that record's own field count
        // and fields after it.
        os.putByte((byte) 6);
        creator_.packData(os);
        os.putByte((byte) 6);
        charger_.packData(os);
        os.putByte((byte) 4);
        os.putByte((byte) 6);
        if (members_ == null) {
            os.putByte((byte) 0);
        } else {
            os.putInt(members_.size());
            for (int iter = 0; iter < members_.size(); ++iter) {
                members_.get(iter).packData(os);
            }
        }
        if (fcount == 6) return;

        os.putByte((byte) 2);
        os.putInt(subTaskCount_);
    }

    @Override
    public void unpackData(MessagePacker is) throws PackException {
        int __ret = 0;
        byte flen = is.getByte();
        // Fewer than six fields means a required field is missing, so the read fails with length
        // error code 3.
        if (flen < 6) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(is.getFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        taskId_ = is.getInt();
        __ret++;
        if (!MessagePacker.matchType(is.getFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        status_ = is.getInt();
        __ret++;
        if (!MessagePacker.matchType(is.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        content_ = is.getString();
        __ret++;
        if (!MessagePacker.matchType(is.getFieldType().baseType, (byte) 6)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // Recreate the nested record if a setter left it null, so it can be filled in place.
        if (null == creator_){
            creator_ = new TaskUser();
        }
        creator_.unpackData(is);
        __ret++;
        if (!MessagePacker.matchType(is.getFieldType().baseType, (byte) 6)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        if (null == charger_){
            charger_ = new TaskUser();
        }
        charger_.unpackData(is);
        __ret++;
        if (!MessagePacker.matchType(is.getFieldType().baseType, (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int count2 = is.getInt();
        // A negative count or one above 0x00A00000 fails before any list is allocated from it.
        if (count2 > 0x00A00000 || count2 < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // With a count of 0, members_ keeps its previous value (null on a fresh object) rather
        // than becoming an empty list.
        if (count2 > 0){
            members_ = new ArrayList<TaskUser>(count2);
        }
        for (int iter3 = 0; iter3 < count2; ++iter3) {
            TaskUser elem1 = new TaskUser();
            elem1.unpackData(is);
            members_.add(elem1);
        }
        __ret++;
        // A sender with 6 fields stops here, and subTaskCount_ then keeps its current value, 0 by
        // default.
        if (__ret >= flen) return;
        if (!MessagePacker.matchType(is.getFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        subTaskCount_ = is.getInt();
        __ret++;
        // Fields past the seventh are skipped so records with more fields still read.
        for (;__ret < flen;__ret++){
            is.skipField();
        }
    }
}
