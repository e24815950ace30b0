package com.belrebex.protocol.yunpanstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

/**
 * Where a file is to be uploaded: the id the server gave the file, its storage key and the upload
 * address. uploadEnd later takes the same fileId.
 */
public class YPUploadInfo implements Packable {

    protected long fileId_;
    protected String key_;
    protected String uploadUrl_;

    public long getFileId() {
        return fileId_;
    }

    public void setFileId(long fileId) {
        this.fileId_ = fileId;
    }

    public String getKey() {
        return key_;
    }

    public void setKey(String key) {
        this.key_ = key;
    }

    public String getUploadUrl() {
        return uploadUrl_;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl_ = uploadUrl;
    }

    @Override
    public int size() {
        // the field count and the type tags, then the values
        int __size = 4;
        __size += MessagePacker.sizeOfLong(fileId_);
        __size += MessagePacker.sizeOfString(key_);
        __size += MessagePacker.sizeOfString(uploadUrl_);
        return __size;
    }

    @Override
    public void packData(MessagePacker __packer) {
        __packer.putByte((byte) 3);
        __packer.putByte((byte) 2);
        __packer.putLong(fileId_);
        __packer.putByte((byte) 3);
        __packer.putString(key_);
        __packer.putByte((byte) 3);
        __packer.putString(uploadUrl_);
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
        fileId_ = __packer.getLong();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        key_ = __packer.getString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        uploadUrl_ = __packer.getString();
        for (int __i = 3; __i < __count; __i++) {
            __packer.skipField();
        }
    }
}
