/*
 * Holds one comment record and converts it to and from the packer's tagged binary form. packData
 * writes a field count of 8, then each field as a type tag followed by its value. size() sums the
 * bytes of that same sequence, and unpackData reads the fields back in the same order, checking
 * each tag before reading the value. Nested TaskUser and TaskAttachment objects pack themselves,
 * so their size() and packData take part in these totals. Adding or reordering a field means
 * changing names(), size(), packData and unpackData together.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class Comment implements Packable {
    /**
     * Builds a new list on every call, so a caller may change it freely. The names follow the
     * order packData writes, and the capacity 8 equals the field count.
     */
    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList<String>(8);
        list.add("status");
        list.add("commentTime");
        list.add("commentId");
        list.add("fromUser");
        list.add("toUser");
        list.add("content");
        list.add("vomembers");
        list.add("files");
        return list;
    }

    protected int status_;                                             // 状态
    protected long commentTime_;                                       // 评论时间
    protected long commentId_;                                         // 评论id
    /**
     * fromUser_ and toUser_ start as empty TaskUser objects because size() and packData call their
     * methods without a null check. They must not be set to null before either method runs.
     */
    protected TaskUser fromUser_ = new TaskUser();                     // 谁评论的
    protected TaskUser toUser_ = new TaskUser();                       // 对谁评论
    protected String content_;                                         // 评论内容
    /**
     * The two lists start as null, and size() and packData both accept null, packing it as a
     * single zero byte.
     */
    protected ArrayList<TaskUser> vomembers_;
    protected ArrayList<TaskAttachment> files_;                        // 附件

    public int getStatus() {
        return status_;
    }

    /**
     * 设置状态.
     * 
     * @param status_
     *            状态
     */
    public void setStatus(int status_) {
        this.status_ = status_;
    }

    public long getCommentTime() {
        return commentTime_;
    }

    /**
     * 设置评论时间.
     * 
     * @param commentTime_
     *            评论时间
     */
    public void setCommentTime(long commentTime_) {
        this.commentTime_ = commentTime_;
    }

    public long getCommentId() {
        return commentId_;
    }

    /**
     * 设置评论id.
     * 
     * @param commentId_
     *            评论id
     */
    public void setCommentId(long commentId_) {
        this.commentId_ = commentId_;
    }

    public TaskUser getFromUser() {
        return fromUser_;
    }

    /**
     * 设置谁评论的.
     * 
     * @param fromUser_
     *            谁评论的
     */
    public void setFromUser(TaskUser fromUser_) {
        this.fromUser_ = fromUser_;
    }

    public TaskUser getToUser() {
        return toUser_;
    }

    /**
     * 设置对谁评论.
     * 
     * @param toUser_
     *            对谁评论
     */
    public void setToUser(TaskUser toUser_) {
        this.toUser_ = toUser_;
    }

    public String getContent() {
        return content_;
    }

    /**
     * 设置评论内容.
     * 
     * @param content_
     *            评论内容
     */
    public void setContent(String content_) {
        this.content_ = content_;
    }

    public ArrayList<TaskUser> getVomembers() {
        return vomembers_;
    }

    public void setVomembers(ArrayList<TaskUser> vomembers_) {
        this.vomembers_ = vomembers_;
    }

    public ArrayList<TaskAttachment> getFiles() {
        return files_;
    }

    /**
     * 设置附件.
     * 
     * @param files_
     *            附件
     */
    public void setFiles(ArrayList<TaskAttachment> files_) {
        this.files_ = files_;
    }

    @Override
    public int size() {
        // 11 fixed bytes: 1 field-count byte, 6 tags for status through content, and 2 tag bytes
        // (4 then 6) for each of the two lists, so 1 + 6 + 4.
        int ret = 11;
        ret += MessagePacker.sizeOfInt(status_);
        ret += MessagePacker.sizeOfLong(commentTime_);
        ret += MessagePacker.sizeOfLong(commentId_);
        ret += fromUser_.size();
        ret += toUser_.size();
        ret += MessagePacker.sizeOfString(content_);
        if (vomembers_ == null) {
            // A null list costs one byte, matching the single 0 byte packData writes in place of a
            // length.
            ret++;
        } else {
            // 字段标记  列表长度
            ret += MessagePacker.sizeOfInt(vomembers_.size());
            // Each element adds its own packed size. For example, two users add sizeOfInt(2) plus
            // both users' size().
            for (int __i = 0; __i < vomembers_.size(); __i++) {
                ret += vomembers_.get(__i).size();
            }
        }
        if (files_ == null) {
            ret++;
        } else {
            // 字段标记  列表长度
            ret += MessagePacker.sizeOfInt(files_.size());
            for (int __i = 0; __i < files_.size(); __i++) {
                ret += files_.get(__i).size();
            }
        }
        return ret;
    }

    @Override
    public void packData(MessagePacker packer) {
        // The field count goes first. unpackData rejects counts below 8 and skips fields past the
        // eighth, so fields appended at the end can still be read.
        packer.putByte((byte) 8);
        packer.putByte((byte) 2);
        packer.putInt(status_);
        packer.putByte((byte) 2);
        packer.putLong(commentTime_);
        packer.putByte((byte) 2);
        packer.putLong(commentId_);
        packer.putByte((byte) 6);
        fromUser_.packData(packer);
        packer.putByte((byte) 6);
        toUser_.packData(packer);
        packer.putByte((byte) 3);
        packer.putString(content_);
        // Each list takes two tag bytes, 4 for the list and 6 for its element kind, and size()
        // counts both.
        packer.putByte((byte) 4);
        // vomembers_
        packer.putByte((byte) 6);
        if (vomembers_ == null) {
            // A null list writes one 0 byte and no elements.
            packer.putByte((byte) 0);
        } else {
            // 列表长度
            packer.putInt(vomembers_.size());
            for (int __i = 0; __i < vomembers_.size(); __i++) {
                vomembers_.get(__i).packData(packer);
            }
        }
        packer.putByte((byte) 4);
        // files_
        packer.putByte((byte) 6);
        if (files_ == null) {
            packer.putByte((byte) 0);
        } else {
            // 列表长度
            packer.putInt(files_.size());
            for (int __i = 0; __i < files_.size(); __i++) {
                files_.get(__i).packData(packer);
            }
        }
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        // Fields are read strictly in packData's order. A wrong tag throws PackException code 5,
        // and any fields assigned before that point keep their new values.
        byte mcount = packer.getByte();
        // A count below 8 is rejected with code 3 before any field is read.
        if (mcount < 8) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // status_
        if (!MessagePacker.matchType(packer.getField().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        status_ = packer.getInt();
        // commentTime_
        if (!MessagePacker.matchType(packer.getField().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        commentTime_ = packer.getLong();
        // commentId_
        if (!MessagePacker.matchType(packer.getField().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        commentId_ = packer.getLong();
        // fromUser_
        if (!MessagePacker.matchType(packer.getField().type, (byte) 6)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // The nested user is recreated if a setter left it null, so it can be filled in place.
        if (fromUser_ == null) {
            fromUser_ = new TaskUser();
        }
        fromUser_.unpackData(packer);
        // toUser_
        if (!MessagePacker.matchType(packer.getField().type, (byte) 6)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        if (toUser_ == null) {
            toUser_ = new TaskUser();
        }
        toUser_.unpackData(packer);
        // content_
        if (!MessagePacker.matchType(packer.getField().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        content_ = packer.getString();
        // vomembers_
        if (!MessagePacker.matchType(packer.getField().type, (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int ___len = packer.getInt();
        // Counts above 10485760 or below zero are rejected with code 3 before any list is
        // allocated, which caps the initial ArrayList capacity.
        if (___len > 10485760 || ___len < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // A zero count allocates nothing, so vomembers_ keeps its previous value (null on a new
        // Comment) and does not become an empty list.
        if (___len > 0) {
            vomembers_ = new ArrayList<TaskUser>(___len);
        }
        for (int __i = 0; __i < ___len; __i++) {
            TaskUser __item;
            __item = new TaskUser();
            __item.unpackData(packer);
            vomembers_.add(__item);
        }
        // files_
        if (!MessagePacker.matchType(packer.getField().type, (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        ___len = packer.getInt();
        if (___len > 10485760 || ___len < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // Same rule as for vomembers_: a zero count leaves files_ as it was.
        if (___len > 0) {
            files_ = new ArrayList<TaskAttachment>(___len);
        }
        for (int __i = 0; __i < ___len; __i++) {
            TaskAttachment __item;
            __item = new TaskAttachment();
            __item.unpackData(packer);
            files_.add(__item);
        }
        // Fields beyond the eight known ones are skipped. For example, mcount 10 skips two.
        for (int __i = 8; __i < mcount; __i++) {
            packer.skipField();
        }
    }

}
