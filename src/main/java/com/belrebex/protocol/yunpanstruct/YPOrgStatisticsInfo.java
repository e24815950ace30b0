/*
 * Holds a disk's three usage counters and converts them to and from the packer's record form: a
 * count byte, then a type tag byte and a value for each field. size, packData and unpackData all
 * walk the fields in one order, so a new field must go into all three at the same place.
 */
package com.belrebex.protocol.yunpanstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

/**
 * Space used in an organisation's disk (or its public part): bytes used, bytes allowed, files
 * stored.
 */
public class YPOrgStatisticsInfo implements Packable {

    protected long usedSize_;
    protected long totalSize_;
    protected int fileCount_;

    public long getUsedSize() {
        return usedSize_;
    }

    public void setUsedSize(long usedSize) {
        this.usedSize_ = usedSize;
    }

    public long getTotalSize() {
        return totalSize_;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize_ = totalSize;
    }

    public int getFileCount() {
        return fileCount_;
    }

    public void setFileCount(int fileCount) {
        this.fileCount_ = fileCount;
    }

    /**
     * The fixed 4 is one count byte plus one tag byte for each of the three fields, matching the
     * four putByte calls in packData.
     */
    @Override
    public int size() {
        // the field count and the type tags, then the values
        int __size = 4;
        __size += MessagePacker.sizeOfLong(usedSize_);
        __size += MessagePacker.sizeOfLong(totalSize_);
        __size += MessagePacker.sizeOfInt(fileCount_);
        return __size;
    }

    @Override
    public void packData(MessagePacker __packer) {
        // This count must equal the number of fields written below, since unpackData uses it to
        // know how many trailing fields to skip.
        __packer.putByte((byte) 3);
        __packer.putByte((byte) 2);
        __packer.putLong(usedSize_);
        __packer.putByte((byte) 2);
        __packer.putLong(totalSize_);
        // fileCount_ is an int yet carries the same tag 2 as the longs, and unpackData reads it
        // back with getInt.
        __packer.putByte((byte) 2);
        __packer.putInt(fileCount_);
    }

    @Override
    public void unpackData(MessagePacker __packer) throws PackException {
        // A shorter record is rejected; fields after the known ones are skipped.
        int __count = __packer.getByte();
        if (__count < 3) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        usedSize_ = __packer.getLong();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        totalSize_ = __packer.getLong();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        fileCount_ = __packer.getInt();
        for (int __i = 3; __i < __count; __i++) {
            __packer.skipField();
        }
    }
}
