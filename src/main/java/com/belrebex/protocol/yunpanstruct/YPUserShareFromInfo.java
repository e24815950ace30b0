/*
 * Converts one received-share record to and from the packer's form: a count byte, then a type tag
 * byte and a value for each of five fields. size, packData and unpackData must all follow the same
 * field order, so a new field goes into each of them at the same position.
 */
package com.belrebex.protocol.yunpanstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

/**
 * A share made to the user: the file, who shared it, and when. secretKey identifies the share.
 */
public class YPUserShareFromInfo implements Packable {

    protected long secretKey_;
    protected long fileId_;
    protected String fileName_;
    protected long fromUid_;
    protected long time_;

    public long getSecretKey() {
        return secretKey_;
    }

    public void setSecretKey(long secretKey) {
        this.secretKey_ = secretKey;
    }

    public long getFileId() {
        return fileId_;
    }

    public void setFileId(long fileId) {
        this.fileId_ = fileId;
    }

    public String getFileName() {
        return fileName_;
    }

    public void setFileName(String fileName) {
        this.fileName_ = fileName;
    }

    public long getFromUid() {
        return fromUid_;
    }

    public void setFromUid(long fromUid) {
        this.fromUid_ = fromUid;
    }

    public long getTime() {
        return time_;
    }

    public void setTime(long time) {
        this.time_ = time;
    }

    /**
     * 6 is the count byte plus one tag byte for each of the five fields; the values' lengths come
     * from the sizeOf calls.
     */
    @Override
    public int size() {
        // the field count and the type tags, then the values
        int __size = 6;
        __size += MessagePacker.sizeOfLong(secretKey_);
        __size += MessagePacker.sizeOfLong(fileId_);
        __size += MessagePacker.sizeOfString(fileName_);
        __size += MessagePacker.sizeOfLong(fromUid_);
        __size += MessagePacker.sizeOfLong(time_);
        return __size;
    }

    @Override
    public void packData(MessagePacker __packer) {
        // This count must match the fields written below, as unpackData uses it to decide how many
        // trailing fields to skip.
        __packer.putByte((byte) 5);
        __packer.putByte((byte) 2);
        __packer.putLong(secretKey_);
        __packer.putByte((byte) 2);
        __packer.putLong(fileId_);
        // fileName_ is the only field tagged 3 and is read back with getString; the four others
        // are tagged 2 and read with getLong.
        __packer.putByte((byte) 3);
        __packer.putString(fileName_);
        __packer.putByte((byte) 2);
        __packer.putLong(fromUid_);
        __packer.putByte((byte) 2);
        __packer.putLong(time_);
    }

    @Override
    public void unpackData(MessagePacker __packer) throws PackException {
        // A shorter record is rejected; fields after the known ones are skipped.
        int __count = __packer.getByte();
        if (__count < 5) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        secretKey_ = __packer.getLong();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // The tag checks cannot catch two longs read in swapped order, since all of them carry tag
        // 2, so the reads must follow packData exactly.
        fileId_ = __packer.getLong();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        fileName_ = __packer.getString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        fromUid_ = __packer.getLong();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        time_ = __packer.getLong();
        // With a count of 7, for example, two unknown fields after time_ are skipped, leaving the
        // packer past the whole record.
        for (int __i = 5; __i < __count; __i++) {
            __packer.skipField();
        }
    }
}
