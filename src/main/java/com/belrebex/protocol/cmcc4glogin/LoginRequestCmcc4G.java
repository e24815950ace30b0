/*
 * Holds the token and pass id sent as the first argument of loginFromPhone, and converts them to
 * and from MessagePacker's tagged layout. The client sizes its request buffer with size(), so
 * size() must count exactly the bytes packData writes. That is one count byte, then a tag 3 and a
 * string for each field. unpackData reads the same two strings in the same order.
 */
package com.belrebex.protocol.cmcc4glogin;

public class LoginRequestCmcc4G implements com.belrebex.component.aace.packer.Packable {
    protected String token_;

    protected String passId_;

    /**
     * Gives the fields in wire order, as packData and unpackData use them.
     */
    public static java.util.ArrayList<java.lang.String> names() {
        java.util.ArrayList<java.lang.String> result = new java.util.ArrayList<java.lang.String>(2);

        result.add("token");
        result.add("passId");

        return result;
    }

    public java.lang.String getToken() {
        return token_;
    }

    public void setToken(java.lang.String token) {
        this.token_ = token;
    }

    public java.lang.String getPassId() {
        return passId_;
    }

    public void setPassId(java.lang.String passId) {
        this.passId_ = passId;
    }

    @Override
    public int size() {
        // one byte for the field count
        int ret = 1;

        ret += 1 + com.belrebex.component.aace.packer.MessagePacker.stringSize(token_);

        ret += 1 + com.belrebex.component.aace.packer.MessagePacker.stringSize(passId_);

        return ret;
    }

    @Override
    public void packData(com.belrebex.component.aace.packer.MessagePacker packer) {
        packer.putByte((byte) 2);

        packer.putByte((byte) 3);
        packer.putString(token_);

        packer.putByte((byte) 3);
        packer.putString(passId_);
    }

    @Override
    public void unpackData(com.belrebex.component.aace.packer.MessagePacker packer)
            throws com.belrebex.component.aace.packer.PackException {
        // At least two fields are required; the check uses a signed byte, so counts above 127
        // fail.
        byte length = packer.getByte();

        if (length < 2) {
            throw new com.belrebex.component.aace.packer.PackException(3, "PACK_LENGTH_ERROR");
        }

        // A wrong tag aborts with PACK_TYPEMATCH_ERROR, and a token already read keeps its new
        // value.
        if ((!com.belrebex.component.aace.packer.MessagePacker
                .matchType(packer.unpackFieldType().baseType, (byte) 3))) {
            throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        token_ = packer.getString();

        if ((!com.belrebex.component.aace.packer.MessagePacker
                .matchType(packer.unpackFieldType().baseType, (byte) 3))) {
            throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        passId_ = packer.getString();

        // Extra trailing fields are skipped; a count of 3 skips one.
        for (int i = 2; i < length; i++) {
            packer.skipField();
        }
    }
}
