/*
 * Serializes attachment metadata, an int source, a long size and four strings, for the
 * MessagePacker format, always writing all six fields. size, packData and unpackData must agree on
 * this fixed order. unpackData rejects records with fewer than six fields and skips any extras.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;

public class MeetingAttachment implements Packable {
    protected int source_;
    protected long filesize_;
    protected String name_;
    protected String filetype_;
    protected String smallUrl_;
    protected String originalUrl_;

    /**
     * Only the numeric fields get defaults; the four string fields start as null.
     */
    public MeetingAttachment() {
        this.source_ = 0;
        this.filesize_ = 0;
    }

    /**
     * Lists the field names in the order in which they are packed and unpacked.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(6);
        names.add("source");
        names.add("filesize");
        names.add("name");
        names.add("filetype");
        names.add("smallUrl");
        names.add("originalUrl");
        return names;
    }

    /**
     * 获取 source
     */
    public int getSource() {
        return source_;
    }

    /**
     * 设置 source
     */
    public void setSource(int source_) {
        this.source_ = source_;
    }

    /**
     * 获取 filesize
     */
    public long getFilesize() {
        return filesize_;
    }

    /**
     * 设置 filesize
     */
    public void setFilesize(long filesize_) {
        this.filesize_ = filesize_;
    }

    /**
     * 获取 name
     */
    public String getName() {
        return name_;
    }

    /**
     * 设置 name
     */
    public void setName(String name_) {
        this.name_ = name_;
    }

    /**
     * 获取 filetype
     */
    public String getFiletype() {
        return filetype_;
    }

    /**
     * 设置 filetype
     */
    public void setFiletype(String filetype_) {
        this.filetype_ = filetype_;
    }

    /**
     * 获取 smallUrl
     */
    public String getSmallUrl() {
        return smallUrl_;
    }

    /**
     * 设置 smallUrl
     */
    public void setSmallUrl(String smallUrl_) {
        this.smallUrl_ = smallUrl_;
    }

    /**
     * 获取 originalUrl
     */
    public String getOriginalUrl() {
        return originalUrl_;
    }

    /**
     * 设置 originalUrl
     */
    public void setOriginalUrl(String originalUrl_) {
        this.originalUrl_ = originalUrl_;
    }

    @Override
    public int size() {
        // Seven bytes cover the field-count byte and one type tag for each of the six fields; the
        // rest is the encoded size of each value.
        int totalSize = 7;
        totalSize += MessagePacker.sizeInt(source_);
        totalSize += MessagePacker.sizeLong(filesize_);
        totalSize += MessagePacker.sizeString(name_);
        totalSize += MessagePacker.sizeString(filetype_);
        totalSize += MessagePacker.sizeString(smallUrl_);
        totalSize += MessagePacker.sizeString(originalUrl_);
        return totalSize;
    }

    @Override
    public void packData(MessagePacker packer) {
        // Writes the field count 6, then each value preceded by its type tag: 2 for the int and
        // the long, 3 for each string.
        packer.putByte((byte)6);
        packer.putByte((byte)2);
        packer.putInt(source_);
        packer.putByte((byte)2);
        packer.putLong(filesize_);
        packer.putByte((byte)3);
        packer.putString(name_);
        packer.putByte((byte)3);
        packer.putString(filetype_);
        packer.putByte((byte)3);
        packer.putString(smallUrl_);
        packer.putByte((byte)3);
        packer.putString(originalUrl_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        // Unlike LocationInfo, every field is required here: a count below 6 fails with
        // PACK_LENGTH_ERROR before anything is read.
        int fieldCount = packer.getByte();
        if (fieldCount < 6) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // Each tag is checked before its value is read, so a mismatched type throws
        // PACK_TYPEMATCH_ERROR with the earlier fields already assigned.
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        source_ = packer.getInt();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        filesize_ = packer.getLong();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        name_ = packer.getString();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        filetype_ = packer.getString();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        smallUrl_ = packer.getString();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        originalUrl_ = packer.getString();
        // Fields past the sixth are skipped so the reader finishes at the end of this record; for
        // example, a count of 8 skips two.
        for (int i = 6; i < fieldCount; i ++)
            packer.skipField();
    }
}
