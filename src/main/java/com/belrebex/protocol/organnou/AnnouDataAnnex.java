/*
 * Holds one announcement attachment (a key, a name, a size and a type) and converts it to and from
 * the packed wire form. size must predict exactly the bytes that packData writes, so that a caller
 * can allocate the buffer first. unpackData reads the fields back in the same order and checks
 * each type tag before it reads the value.
 */
package com.belrebex.protocol.organnou;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

/**
 * A file attached to an announcement: fileKey is where the uploaded file can be fetched.
 */
public class AnnouDataAnnex implements Packable {

    protected String fileKey_;
    protected String fileName_;
    protected long fileSize_;
    protected String fileType_;

    public String getFileKey() {
        return fileKey_;
    }

    public void setFileKey(String fileKey) {
        this.fileKey_ = fileKey;
    }

    public String getFileName() {
        return fileName_;
    }

    public void setFileName(String fileName) {
        this.fileName_ = fileName;
    }

    public long getFileSize() {
        return fileSize_;
    }

    public void setFileSize(long fileSize) {
        this.fileSize_ = fileSize;
    }

    public String getFileType() {
        return fileType_;
    }

    public void setFileType(String fileType) {
        this.fileType_ = fileType;
    }

    @Override
    public int size() {
        // the field count and the type tags, then the values
        int __size = 5;
        // Of the fixed 5, one byte is the count 4 and four are the tags 3, 3, 2 and 3 that
        // packData writes.
        __size += MessagePacker.sizeOfString(fileKey_);
        __size += MessagePacker.sizeOfString(fileName_);
        __size += MessagePacker.sizeOfLong(fileSize_);
        __size += MessagePacker.sizeOfString(fileType_);
        return __size;
    }

    @Override
    public void packData(MessagePacker __packer) {
        // The count 4 tells a reader how many fields follow. Each value below comes after its tag:
        // 3 for a string and 2 for the long fileSize.
        __packer.putByte((byte) 4);
        __packer.putByte((byte) 3);
        __packer.putString(fileKey_);
        __packer.putByte((byte) 3);
        __packer.putString(fileName_);
        __packer.putByte((byte) 2);
        __packer.putLong(fileSize_);
        __packer.putByte((byte) 3);
        __packer.putString(fileType_);
    }

    @Override
    public void unpackData(MessagePacker __packer) throws PackException {
        // A shorter record is rejected; fields after the known ones are skipped.
        int __count = __packer.getByte();
        // With fewer than four fields a required value would be missing, so the record is refused
        // before any field is read.
        if (__count < 4) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        fileKey_ = __packer.getString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        fileName_ = __packer.getString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        fileSize_ = __packer.getLong();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        fileType_ = __packer.getString();
        // Any fields past the fourth are skipped one at a time. The reader then ends exactly after
        // this record, which matters when the record sits inside a list.
        for (int __i = 4; __i < __count; __i++) {
            __packer.skipField();
        }
    }
}
