/*
 * Carries an uploaded file's id, size, name, MIME type, hash string and upload URL, and converts
 * them to and from MessagePacker's tagged binary layout. It uses the same scheme as the base
 * upload info: a leading field count, then a type tag and a value for each field, with the two
 * longs first and the four strings after. size() must match packData byte for byte, because packed
 * buffers are allocated from it. unpackData requires at least six fields and consumes them in
 * write order, so reordering fields in one method but not the others breaks decoding.
 */
package com.belrebex.protocol.clouddiskstruct;

public class CloudDiskUploadInfo implements com.belrebex.component.aace.packer.Packable {
    protected long fileId_;

    protected long fileSize_;

    protected String name_;

    protected String mimeType_;

    protected String hashval_;

    protected String uploadUrl_;

    /**
     * Names are listed in wire order, matching packData and unpackData.
     */
    public static java.util.ArrayList<java.lang.String> names() {
        java.util.ArrayList<java.lang.String> result = new java.util.ArrayList<java.lang.String>(6);

        result.add("fileId");
        result.add("fileSize");
        result.add("name");
        result.add("mimeType");
        result.add("hashval");
        result.add("uploadUrl");

        return result;
    }

    public long getFileId() {
        return fileId_;
    }

    public void setFileId(long fileId) {
        this.fileId_ = fileId;
    }

    public long getFileSize() {
        return fileSize_;
    }

    public void setFileSize(long fileSize) {
        this.fileSize_ = fileSize;
    }

    public java.lang.String getName() {
        return name_;
    }

    public void setName(java.lang.String name) {
        this.name_ = name;
    }

    public java.lang.String getMimeType() {
        return mimeType_;
    }

    public void setMimeType(java.lang.String mimeType) {
        this.mimeType_ = mimeType;
    }

    public java.lang.String getHashval() {
        return hashval_;
    }

    public void setHashval(java.lang.String hashval) {
        this.hashval_ = hashval;
    }

    public java.lang.String getUploadUrl() {
        return uploadUrl_;
    }

    public void setUploadUrl(java.lang.String uploadUrl) {
        this.uploadUrl_ = uploadUrl;
    }

    /**
     * Adds one byte for the count and one tag byte per field to each value's packed size, giving 7
     * plus the six payload sizes.
     */
    @Override
    public int size() {
        // one byte for the field count
        int ret = 1;

        ret += 1 + com.belrebex.component.aace.packer.MessagePacker.longSize(fileId_);

        ret += 1 + com.belrebex.component.aace.packer.MessagePacker.longSize(fileSize_);

        ret += 1 + com.belrebex.component.aace.packer.MessagePacker.stringSize(name_);

        ret += 1 + com.belrebex.component.aace.packer.MessagePacker.stringSize(mimeType_);

        ret += 1 + com.belrebex.component.aace.packer.MessagePacker.stringSize(hashval_);

        ret += 1 + com.belrebex.component.aace.packer.MessagePacker.stringSize(uploadUrl_);

        return ret;
    }

    @Override
    public void packData(com.belrebex.component.aace.packer.MessagePacker packer) {
        // Six fields follow; a reader rejects a count below this.
        packer.putByte((byte) 6);

        // Tag 2 precedes each long here, and it is the tag unpackData checks before calling
        // getLong.
        packer.putByte((byte) 2);
        packer.putLong(fileId_);

        packer.putByte((byte) 2);
        packer.putLong(fileSize_);

        // Tag 3 precedes every string, and it is checked before each getString.
        packer.putByte((byte) 3);
        packer.putString(name_);

        packer.putByte((byte) 3);
        packer.putString(mimeType_);

        packer.putByte((byte) 3);
        packer.putString(hashval_);

        packer.putByte((byte) 3);
        packer.putString(uploadUrl_);
    }

    @Override
    public void unpackData(com.belrebex.component.aace.packer.MessagePacker packer)
            throws com.belrebex.component.aace.packer.PackException {
        // Read as a signed byte, so a count above 127 is negative and fails the minimum check.
        byte length = packer.getByte();

        if (length < 6) {
            throw new com.belrebex.component.aace.packer.PackException(3, "PACK_LENGTH_ERROR");
        }

        // Each field's tag is read and compared before its value. A mismatch aborts with
        // PACK_TYPEMATCH_ERROR, and fields already read keep their new values.
        if ((!com.belrebex.component.aace.packer.MessagePacker
                .matchType(packer.unpackFieldType().baseType, (byte) 2))) {
            throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        fileId_ = packer.getLong();

        if ((!com.belrebex.component.aace.packer.MessagePacker
                .matchType(packer.unpackFieldType().baseType, (byte) 2))) {
            throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        fileSize_ = packer.getLong();

        if ((!com.belrebex.component.aace.packer.MessagePacker
                .matchType(packer.unpackFieldType().baseType, (byte) 3))) {
            throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        name_ = packer.getString();

        if ((!com.belrebex.component.aace.packer.MessagePacker
                .matchType(packer.unpackFieldType().baseType, (byte) 3))) {
            throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        mimeType_ = packer.getString();

        if ((!com.belrebex.component.aace.packer.MessagePacker
                .matchType(packer.unpackFieldType().baseType, (byte) 3))) {
            throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        hashval_ = packer.getString();

        if ((!com.belrebex.component.aace.packer.MessagePacker
                .matchType(packer.unpackFieldType().baseType, (byte) 3))) {
            throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        uploadUrl_ = packer.getString();

        // Trailing fields past the sixth are skipped so longer messages still decode; a count of 8
        // skips two.
        for (int i = 6; i < length; i++) {
            packer.skipField();
        }
    }
}
