/*
 * Holds one attachment record and converts it to and from the tagged binary form read and written
 * through MessagePacker. A caller calls size() before packData so it can allocate a buffer of
 * exactly that many bytes. packData then writes the field count and each field after its tag, and
 * unpackData reads them back in the same order, checking each tag. The six fields are plain state,
 * and the setters do no checks.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

/**
 * A file attached to a task comment. Same fields, in the same order, as the meeting attachment.
 */
public class TaskAttachment implements Packable {

    /**
     * Each field's position on the wire follows this declaration order, not its name, so packData,
     * unpackData and size() must list the fields in the same sequence.
     */
    protected int source_;
    protected long filesize_;
    protected String name_;
    protected String filetype_;
    protected String smallUrl_;
    protected String originalUrl_;

    public int getSource() {
        return source_;
    }

    public void setSource(int source) {
        this.source_ = source;
    }

    public long getFilesize() {
        return filesize_;
    }

    public void setFilesize(long filesize) {
        this.filesize_ = filesize;
    }

    public String getName() {
        return name_;
    }

    public void setName(String name) {
        this.name_ = name;
    }

    public String getFiletype() {
        return filetype_;
    }

    public void setFiletype(String filetype) {
        this.filetype_ = filetype;
    }

    public String getSmallUrl() {
        return smallUrl_;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl_ = smallUrl;
    }

    public String getOriginalUrl() {
        return originalUrl_;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl_ = originalUrl;
    }

    /**
     * Example: 7 is one count byte plus six tag bytes, one per field. Adding a field means adding
     * one here and its sizeOf term below.
     */
    @Override
    public int size() {
        // the field count and the type tags, then the values
        int __size = 7;
        __size += MessagePacker.sizeOfInt(source_);
        __size += MessagePacker.sizeOfLong(filesize_);
        __size += MessagePacker.sizeOfString(name_);
        __size += MessagePacker.sizeOfString(filetype_);
        __size += MessagePacker.sizeOfString(smallUrl_);
        __size += MessagePacker.sizeOfString(originalUrl_);
        return __size;
    }

    @Override
    public void packData(MessagePacker __packer) {
        __packer.putByte((byte) 6);
        __packer.putByte((byte) 2);
        __packer.putInt(source_);
        // filesize_ is a long yet carries the same tag 2 as the int source_. The reader tells them
        // apart only by position, calling getLong here.
        __packer.putByte((byte) 2);
        __packer.putLong(filesize_);
        __packer.putByte((byte) 3);
        __packer.putString(name_);
        __packer.putByte((byte) 3);
        __packer.putString(filetype_);
        __packer.putByte((byte) 3);
        __packer.putString(smallUrl_);
        __packer.putByte((byte) 3);
        __packer.putString(originalUrl_);
    }

    @Override
    public void unpackData(MessagePacker __packer) throws PackException {
        // A shorter record is rejected; fields after the known ones are skipped.
        int __count = __packer.getByte();
        // Example: a count of 4 throws before any field is assigned. A count of 8 reads the six
        // known fields, then the loop below skips two.
        if (__count < 6) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        source_ = __packer.getInt();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        filesize_ = __packer.getLong();
        // A mismatch from here on leaves source_ and filesize_ already overwritten, so the object
        // is partly updated when the exception leaves.
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        name_ = __packer.getString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        filetype_ = __packer.getString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        smallUrl_ = __packer.getString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        originalUrl_ = __packer.getString();
        // Skipping the surplus leaves the packer just past this record, which a caller reading a
        // list of these records needs.
        for (int __i = 6; __i < __count; __i++) {
            __packer.skipField();
        }
    }
}
