/*
 * Holds the name, MIME type, hash string and byte size that describe a file to upload, and
 * converts them to and from MessagePacker's tagged binary layout. size() must count exactly the
 * bytes packData writes, because a caller sizes the byte array from size() before packing into it.
 * packData writes a field count, then a type tag and a value for each field. unpackData reads the
 * fields back in that same order and checks each tag before reading its value.
 */
package com.belrebex.protocol.clouddiskstruct;

public class CloudDiskUploadBaseInfo implements com.belrebex.component.aace.packer.Packable {
    protected String name_;

    protected String mimeType_;

    protected String hashval_;

    protected long fileSize_;

    /**
     * Lists the field names in the order packData writes them and unpackData reads them; keep all
     * three in step when adding a field.
     */
    public static java.util.ArrayList<java.lang.String> names() {
        java.util.ArrayList<java.lang.String> result = new java.util.ArrayList<java.lang.String>(4);

        result.add("name");
        result.add("mimeType");
        result.add("hashval");
        result.add("fileSize");

        return result;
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

    public long getFileSize() {
        return fileSize_;
    }

    public void setFileSize(long fileSize) {
        this.fileSize_ = fileSize;
    }

    /**
     * Counts one byte for the field count, plus one tag byte and the packed value size for each
     * field, so four fields give 5 plus the four payload sizes.
     */
    @Override
    public int size() {
        // one byte for the field count
        int ret = 1;

        ret += 1 + com.belrebex.component.aace.packer.MessagePacker.stringSize(name_);

        ret += 1 + com.belrebex.component.aace.packer.MessagePacker.stringSize(mimeType_);

        ret += 1 + com.belrebex.component.aace.packer.MessagePacker.stringSize(hashval_);

        ret += 1 + com.belrebex.component.aace.packer.MessagePacker.longSize(fileSize_);

        return ret;
    }

    @Override
    public void packData(com.belrebex.component.aace.packer.MessagePacker packer) {
        // unpackData treats this field count as the minimum it accepts.
        packer.putByte((byte) 4);

        packer.putByte((byte) 3);
        packer.putString(name_);

        packer.putByte((byte) 3);
        packer.putString(mimeType_);

        packer.putByte((byte) 3);
        packer.putString(hashval_);

        packer.putByte((byte) 2);
        packer.putLong(fileSize_);
    }

    @Override
    public void unpackData(com.belrebex.component.aace.packer.MessagePacker packer)
            throws com.belrebex.component.aace.packer.PackException {
        // The count is a signed byte, so a count above 127 reads as negative and fails the length
        // check below.
        byte length = packer.getByte();

        if (length < 4) {
            throw new com.belrebex.component.aace.packer.PackException(3, "PACK_LENGTH_ERROR");
        }

        // Each tag is checked before its value is read. A mismatch aborts with
        // PACK_TYPEMATCH_ERROR, and fields already read keep their new values.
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
                .matchType(packer.unpackFieldType().baseType, (byte) 2))) {
            throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        fileSize_ = packer.getLong();

        // Fields beyond the four known ones are skipped, so a sender with more trailing fields
        // still decodes; a count of 6 skips two.
        for (int i = 4; i < length; i++) {
            packer.skipField();
        }
    }
}
