/*
 * Holds the nine fields of one announcement and converts them to and from the packed wire form.
 * packData writes a count of 9 and then each value after its type tag. size predicts that length
 * exactly, so a buffer can be allocated first. unpackData reads the fields back in the same order,
 * refuses short or mistyped records and skips fields beyond the ninth.
 */
package com.belrebex.protocol.organnou;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

/**
 * One organisation announcement in a getAnnouList reply. descript is the text shown as its content,
 * imgurl its cover picture, and readType whether the user has read it.
 */
public class OrgAnnouData implements Packable {

    protected long annouId_;
    protected String title_;
    protected String descript_;
    protected String publishUser_;
    protected long publishTime_;
    /**
     * Sent as a boolean field with tag 1, whose value takes one byte.
     */
    protected boolean readType_;
    protected String action_;
    /**
     * Carried on the wire as a string under tag 3, not as a number.
     */
    protected String count_;
    protected String imgurl_;

    public long getAnnouId() {
        return annouId_;
    }

    public void setAnnouId(long annouId) {
        this.annouId_ = annouId;
    }

    public String getTitle() {
        return title_;
    }

    public void setTitle(String title) {
        this.title_ = title;
    }

    public String getDescript() {
        return descript_;
    }

    public void setDescript(String descript) {
        this.descript_ = descript;
    }

    public String getPublishUser() {
        return publishUser_;
    }

    public void setPublishUser(String publishUser) {
        this.publishUser_ = publishUser;
    }

    public long getPublishTime() {
        return publishTime_;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime_ = publishTime;
    }

    public boolean getReadType() {
        return readType_;
    }

    public void setReadType(boolean readType) {
        this.readType_ = readType;
    }

    public String getAction() {
        return action_;
    }

    public void setAction(String action) {
        this.action_ = action;
    }

    public String getCount() {
        return count_;
    }

    public void setCount(String count) {
        this.count_ = count;
    }

    public String getImgurl() {
        return imgurl_;
    }

    public void setImgurl(String imgurl) {
        this.imgurl_ = imgurl;
    }

    @Override
    public int size() {
        // the field count and the type tags, then the values
        int __size = 10;
        // Of the fixed 10, one byte holds the count 9 and nine hold the tags.
        __size += MessagePacker.sizeOfLong(annouId_);
        __size += MessagePacker.sizeOfString(title_);
        __size += MessagePacker.sizeOfString(descript_);
        __size += MessagePacker.sizeOfString(publishUser_);
        __size += MessagePacker.sizeOfLong(publishTime_);
        // The readType boolean always takes one byte, so no size helper is needed for it.
        __size += 1;
        __size += MessagePacker.sizeOfString(action_);
        __size += MessagePacker.sizeOfString(count_);
        __size += MessagePacker.sizeOfString(imgurl_);
        // The total is the fixed 10, plus two longs, six strings and the one boolean byte,
        // matching the nine values that packData writes.
        return __size;
    }

    @Override
    public void packData(MessagePacker __packer) {
        // The count must equal the number of tagged fields that follow, here 9. Adding a field
        // means changing this count, size and unpackData together.
        __packer.putByte((byte) 9);
        __packer.putByte((byte) 2);
        __packer.putLong(annouId_);
        __packer.putByte((byte) 3);
        __packer.putString(title_);
        __packer.putByte((byte) 3);
        __packer.putString(descript_);
        __packer.putByte((byte) 3);
        __packer.putString(publishUser_);
        __packer.putByte((byte) 2);
        __packer.putLong(publishTime_);
        __packer.putByte((byte) 1);
        // Tag 1 marks a boolean. Its one-byte value is the 1 that size adds for readType.
        __packer.putBoolean(readType_);
        __packer.putByte((byte) 3);
        __packer.putString(action_);
        __packer.putByte((byte) 3);
        __packer.putString(count_);
        __packer.putByte((byte) 3);
        __packer.putString(imgurl_);
    }

    @Override
    public void unpackData(MessagePacker __packer) throws PackException {
        // A shorter record is rejected; fields after the known ones are skipped.
        int __count = __packer.getByte();
        // Nine is the smallest number of fields this class fills, so a record with fewer is
        // refused before anything is read.
        if (__count < 9) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // Each tag is checked before its value is read. On a mismatch, PACK_TYPEMATCH_ERROR is
        // thrown, and fields already assigned keep their new values.
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        annouId_ = __packer.getLong();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        title_ = __packer.getString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        descript_ = __packer.getString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        publishUser_ = __packer.getString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        publishTime_ = __packer.getLong();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        readType_ = __packer.getBoolean();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        action_ = __packer.getString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        count_ = __packer.getString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        imgurl_ = __packer.getString();
        // Fields beyond the ninth are skipped, so the reader ends after this record and the next
        // list element stays aligned.
        for (int __i = 9; __i < __count; __i++) {
            __packer.skipField();
        }
    }
}
