/*
 * Serializes a meeting comment with its time, id, author, text and attachment list for the
 * MessagePacker format, nesting a MeetingSignMember and MeetingAttachment records inside it. size
 * totals the bytes that packData will write. unpackData reads the same five fields in order,
 * rejecting records with fewer than five and skipping any extras.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;

public class MeetingComment implements Packable {
    protected long commentTime_;
    protected long commentId_;
    protected MeetingSignMember fromUser_;
    protected String content_;
    protected ArrayList<MeetingAttachment> files_;

    /**
     * fromUser starts as an empty member so size and packData can call into it, while files stays
     * null until it is set or unpacked.
     */
    public MeetingComment() {
        this.commentTime_ = 0L;
        this.commentId_ = 0L;
        this.fromUser_ = new MeetingSignMember();
        this.files_ = null;
    }

    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(5);
        names.add("commentTime");
        names.add("commentId");
        names.add("fromUser");
        names.add("content");
        names.add("files");
        return names;
    }

    /**
     * 获取 commentTime
     */
    public long getCommentTime() {
        return commentTime_;
    }

    /**
     * 设置 commentTime
     */
    public void setCommentTime(long commentTime_) {
        this.commentTime_ = commentTime_;
    }

    /**
     * 获取 commentId
     */
    public long getCommentId() {
        return commentId_;
    }

    /**
     * 设置 commentId
     */
    public void setCommentId(long commentId_) {
        this.commentId_ = commentId_;
    }

    /**
     * 获取 fromUser
     */
    public MeetingSignMember getFromUser() {
        return fromUser_;
    }

    /**
     * 设置 fromUser
     */
    public void setFromUser(MeetingSignMember fromUser_) {
        this.fromUser_ = fromUser_;
    }

    /**
     * 获取 content
     */
    public String getContent() {
        return content_;
    }

    /**
     * 设置 content
     */
    public void setContent(String content_) {
        this.content_ = content_;
    }

    /**
     * 获取 files
     */
    public java.util.ArrayList<MeetingAttachment> getFiles() {
        return files_;
    }

    /**
     * 设置 files
     */
    public void setFiles(java.util.ArrayList<MeetingAttachment> files_) {
        this.files_ = files_;
    }

    @Override
    public int size() {
        // Seven bytes cover the field-count byte, the five field type tags and the element type
        // tag of the files list.
        int totalSize = 7;
        totalSize += MessagePacker.sizeLong(commentTime_);
        totalSize += MessagePacker.sizeLong(commentId_);
        totalSize += fromUser_.size();
        totalSize += MessagePacker.sizeString(content_);
        // A null list is written as the single byte 0, which is the extra byte counted here.
        if (files_ == null)
            return totalSize + 1;
        // Otherwise the list costs its encoded length plus each attachment's own size; an empty
        // list still writes its zero length.
        totalSize += MessagePacker.sizeInt(files_.size());
        for (int i = 0; i < files_.size(); i ++)
            totalSize += files_.get(i).size();
        return totalSize;
    }

    @Override
    public void packData(MessagePacker packer) {
        packer.putByte((byte)5);
        packer.putByte((byte)2);
        packer.putLong(commentTime_);
        packer.putByte((byte)2);
        packer.putLong(commentId_);
        packer.putByte((byte)6);
        fromUser_.packData(packer);
        packer.putByte((byte)3);
        packer.putString(content_);
        // Tag 4 marks a list, and the following 6, the same tag used for the nested fromUser
        // record, gives its element type.
        packer.putByte((byte)4);
        packer.putByte((byte)6);
        if (files_ == null) {
            packer.putByte((byte)0);
            return;
        } else {
            packer.putInt(files_.size());
            for (int i = 0; i < files_.size(); i ++)
                files_.get(i).packData(packer);
        }
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        int fieldCount = packer.getByte();
        if (fieldCount < 5) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        commentTime_ = packer.getLong();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        commentId_ = packer.getLong();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 6)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // A caller may have set fromUser to null, so a member is created before reading into it.
        if (fromUser_ == null) {
            fromUser_ = new MeetingSignMember();
        }
        fromUser_.unpackData(packer);
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        content_ = packer.getString();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int count = packer.getInt();
        // A count above 10,485,760 (10 * 1024 * 1024) or below zero is rejected before any list is
        // allocated.
        if (count > 10 * 1024 * 1024 || count < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // With a count of 0 no list is created and files keeps its prior value, so an empty list
        // from the sender arrives as null on a fresh object.
        if (count > 0) {
            files_ = new ArrayList<MeetingAttachment>(count);
        }
        for (int i = 0; i < count; i ++) {
            MeetingAttachment v = new MeetingAttachment();
            v.unpackData(packer);
            files_.add(v);
        }
        // Fields beyond the fifth are skipped so the reader ends at the end of this record.
        for (int i = 5; i < fieldCount; i ++)
            packer.skipField();
    }
}
