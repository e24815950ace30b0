/*
 * Holds a short task summary and converts it to and from the packer's tagged binary form. The last
 * field is optional: packData writes a field count of 6 and leaves subTaskCount_ out when it is 0,
 * and otherwise writes 7 and appends it. size() makes the same choice so the byte total matches.
 * unpackData needs at least 6 fields, reads subTaskCount_ only when 7 or more were sent, and skips
 * any beyond that. Changing the field order means updating names(), size(), packData and
 * unpackData together.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class SubTaskSimpleInfo implements Packable {
    /**
     * Returns a new list of all seven names in wire order, including subTaskCount even though
     * packData may leave that field out.
     */
    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList<String>(7);
        list.add("taskId");
        list.add("status");
        list.add("content");
        list.add("creator");
        list.add("charger");
        list.add("members");
        list.add("subTaskCount");
        return list;
    }

    protected long taskId_;                                            // 工单id
    protected int status_;                                             // 工单状态
    protected String content_;                                         // 内容
    /**
     * creator_ and charger_ start as empty TaskUser objects because size() and packData use them
     * without null checks.
     */
    protected TaskUser creator_ = new TaskUser();                      // 创建人
    protected TaskUser charger_ = new TaskUser();                      // 负责人
    protected ArrayList<TaskUser> members_;                            // 参与player
    /**
     * 0 is also the value that makes packData drop this field. A record read with only 6 fields
     * keeps whatever value was here before, which is 0 on a new object.
     */
    protected int subTaskCount_ = 0;                                   // 子任务 0：无

    public long getTaskId() {
        return taskId_;
    }

    /**
     * 设置工单id.
     * 
     * @param taskId_
     *            工单id
     */
    public void setTaskId(long taskId_) {
        this.taskId_ = taskId_;
    }

    public int getStatus() {
        return status_;
    }

    /**
     * 设置工单状态.
     * 
     * @param status_
     *            工单状态
     */
    public void setStatus(int status_) {
        this.status_ = status_;
    }

    public String getContent() {
        return content_;
    }

    /**
     * 设置内容.
     * 
     * @param content_
     *            内容
     */
    public void setContent(String content_) {
        this.content_ = content_;
    }

    public TaskUser getCreator() {
        return creator_;
    }

    /**
     * 设置创建人.
     * 
     * @param creator_
     *            创建人
     */
    public void setCreator(TaskUser creator_) {
        this.creator_ = creator_;
    }

    public TaskUser getCharger() {
        return charger_;
    }

    /**
     * 设置负责人.
     * 
     * @param charger_
     *            负责人
     */
    public void setCharger(TaskUser charger_) {
        this.charger_ = charger_;
    }

    public ArrayList<TaskUser> getMembers() {
        return members_;
    }

    /**
     * 设置参与player.
     * 
     * @param members_
     *            参与player
     */
    public void setMembers(ArrayList<TaskUser> members_) {
        this.members_ = members_;
    }

    public int getSubTaskCount() {
        return subTaskCount_;
    }

    /**
     * 设置子任务 0：无.
     * 
     * @param subTaskCount_
     *            子任务 0：无
     */
    public void setSubTaskCount(int subTaskCount_) {
        this.subTaskCount_ = subTaskCount_;
    }

    @Override
    public int size() {
        // Must match packData's choice: 0 gives 6 fields, and any other value, negatives included,
        // gives 7.
        int fieldCount = subTaskCount_ == 0 ? 6 : 7;
        // 8 fixed bytes: the count byte, five tags for taskId through charger, and the two list
        // tags 4 and 6.
        int ret = 8;
        ret += MessagePacker.sizeOfLong(taskId_);
        ret += MessagePacker.sizeOfInt(status_);
        ret += MessagePacker.sizeOfString(content_);
        ret += creator_.size();
        ret += charger_.size();
        if (members_ == null) {
            // Null members cost the one 0 byte that packData writes.
            ret++;
        } else {
            // 字段标记  列表长度
            ret += MessagePacker.sizeOfInt(members_.size());
            for (int __i = 0; __i < members_.size(); __i++) {
                ret += members_.get(__i).size();
            }
        }
        // With 6 fields the optional field adds nothing. With subTaskCount_ 3, for example, it
        // adds one tag byte plus sizeOfInt(3).
        if (fieldCount == 6) {
            return ret;
        }
        ret++;
        ret += MessagePacker.sizeOfInt(subTaskCount_);
        return ret;
    }

    @Override
    public void packData(MessagePacker packer) {
        // Only a nonzero subTaskCount_ is sent, so the count byte tells the reader whether the
        // field follows.
        byte fieldCount = subTaskCount_ == 0 ? (byte) 6 : (byte) 7;
        packer.putByte(fieldCount);
        packer.putByte((byte) 2);
        packer.putLong(taskId_);
        packer.putByte((byte) 2);
        packer.putInt(status_);
        packer.putByte((byte) 3);
        packer.putString(content_);
        packer.putByte((byte) 6);
        creator_.packData(packer);
        packer.putByte((byte) 6);
        charger_.packData(packer);
        // The members list takes two tag bytes, 4 for the list and 6 for its element kind, and
        // size() counts both.
        packer.putByte((byte) 4);
        // members_
        packer.putByte((byte) 6);
        if (members_ == null) {
            // A null list writes one 0 byte and no elements.
            packer.putByte((byte) 0);
        } else {
            // 列表长度
            packer.putInt(members_.size());
            for (int __i = 0; __i < members_.size(); __i++) {
                members_.get(__i).packData(packer);
            }
        }
        // Stop after members when the count byte written above was 6.
        if (fieldCount == 6) {
            return;
        }
        packer.putByte((byte) 2);
        packer.putInt(subTaskCount_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        // The six fixed fields are read in pack order, each tag checked first. A mismatch throws
        // code 5, and fields already assigned keep their new values.
        byte mcount = packer.getByte();
        // The minimum is 6, not 7, because subTaskCount_ may be absent.
        if (mcount < 6) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // taskId_
        if (!MessagePacker.matchType(packer.getField().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        taskId_ = packer.getLong();
        // status_
        if (!MessagePacker.matchType(packer.getField().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        status_ = packer.getInt();
        // content_
        if (!MessagePacker.matchType(packer.getField().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        content_ = packer.getString();
        // creator_
        if (!MessagePacker.matchType(packer.getField().type, (byte) 6)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        if (creator_ == null) {
            creator_ = new TaskUser();
        }
        creator_.unpackData(packer);
        // charger_
        if (!MessagePacker.matchType(packer.getField().type, (byte) 6)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        if (charger_ == null) {
            charger_ = new TaskUser();
        }
        charger_.unpackData(packer);
        // members_
        if (!MessagePacker.matchType(packer.getField().type, (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int ___len = packer.getInt();
        // Counts above 10485760 or below zero are rejected with code 3 before any list is
        // allocated.
        if (___len > 10485760 || ___len < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // A zero count leaves members_ unchanged, which is null on a new object.
        if (___len > 0) {
            members_ = new ArrayList<TaskUser>(___len);
        }
        for (int __i = 0; __i < ___len; __i++) {
            TaskUser __item;
            __item = new TaskUser();
            __item.unpackData(packer);
            members_.add(__item);
        }
        // subTaskCount_ is optional and only present when at least 7 fields were sent
        if (mcount >= 7) {
            if (!MessagePacker.matchType(packer.getField().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            subTaskCount_ = packer.getInt();
        }
        // Starts at 7 because seven fields are known. With mcount 6 or 7 nothing is skipped, and
        // with 9 two fields are skipped.
        for (int __i = 7; __i < mcount; __i++) {
            packer.skipField();
        }
    }

}
