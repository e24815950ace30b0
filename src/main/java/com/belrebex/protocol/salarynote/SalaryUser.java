/*
 * Carries a user's uid and name as two strings and converts them to and from the packer's binary
 * form. Each string is written after a one-byte tag, and unpackData checks that tag with matchType
 * before reading the string.
 */
package com.belrebex.protocol.salarynote;

public class SalaryUser implements com.belrebex.component.aace.packer.Packable {

    protected String uid_;
    protected String name_;

    public SalaryUser() {
    }

    /**
     * Names in the order packData writes them.
     */
    public static java.util.ArrayList<String> names() {
        java.util.ArrayList<String> fieldList = new java.util.ArrayList<String>(2);
        fieldList.add("uid");
        fieldList.add("name");
        return fieldList;
    }

    public String getUid() {
        return this.uid_;
    }

    public void setUid(String uid_) {
        this.uid_ = uid_;
    }

    public String getName() {
        return this.name_;
    }

    public void setName(String name_) {
        this.name_ = name_;
    }

    public int size() {
        // 3 is the field-count byte plus one tag byte per string; sizeString adds the strings
        // themselves.
        int _size_ = 3;

        _size_ += com.belrebex.component.aace.packer.MessagePacker.sizeString(uid_);
        _size_ += com.belrebex.component.aace.packer.MessagePacker.sizeString(name_);

        return _size_;
    }

    public void packData(com.belrebex.component.aace.packer.MessagePacker p) {
        p.putByte((byte) 2);
        p.putByte((byte) 3);
        p.putString(uid_);
        p.putByte((byte) 3);
        p.putString(name_);

    }

    public void unpackData(com.belrebex.component.aace.packer.MessagePacker p) throws com.belrebex.component.aace.packer.PackException {

        byte _fieldNum_ = p.getByte();

        // A record with fewer than 2 fields lacks a required string and is rejected before either
        // field changes.
        if (_fieldNum_ < 2) {
            throw new com.belrebex.component.aace.packer.PackException(3, "PACK_LENGTH_ERROR");
        }

        if (!com.belrebex.component.aace.packer.MessagePacker.matchType(p.readTypeInfo().type, (byte) 3)) {
            throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        uid_ = p.getString();

        if (!com.belrebex.component.aace.packer.MessagePacker.matchType(p.readTypeInfo().type, (byte) 3)) {
            throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        name_ = p.getString();


        // Fields beyond uid and name are skipped, so a message from a sender with more fields
        // still decodes.
        for (int i = 2; i < _fieldNum_; i++) {
            p.skipField();
        }
    }

}
