/*
 * Holds the mobile number, token and error message returned by loginFromPhone, and converts them
 * to and from MessagePacker's tagged layout. The client's response decoder calls unpackData after
 * reading the login struct. This struct's bytes must therefore be consumed completely and in order
 * for any data packed after it to decode. packData writes a count of 3, then a tag 3 and a string
 * for each field. size() counts the same bytes: 4 plus the three string sizes.
 */
package com.belrebex.protocol.cmcc4glogin;

public class LoginResponseCmcc4G implements com.belrebex.component.aace.packer.Packable {
    protected String mobile_;

    protected String token_;

    protected String errMsg_;

    /**
     * Field names in wire order.
     */
    public static java.util.ArrayList<java.lang.String> names() {
        java.util.ArrayList<java.lang.String> result = new java.util.ArrayList<java.lang.String>(3);

        result.add("mobile");
        result.add("token");
        result.add("errMsg");

        return result;
    }

    public java.lang.String getMobile() {
        return mobile_;
    }

    public void setMobile(java.lang.String mobile) {
        this.mobile_ = mobile;
    }

    public java.lang.String getToken() {
        return token_;
    }

    public void setToken(java.lang.String token) {
        this.token_ = token;
    }

    public java.lang.String getErrMsg() {
        return errMsg_;
    }

    public void setErrMsg(java.lang.String errMsg) {
        this.errMsg_ = errMsg;
    }

    @Override
    public int size() {
        // one byte for the field count
        int ret = 1;

        ret += 1 + com.belrebex.component.aace.packer.MessagePacker.stringSize(mobile_);

        ret += 1 + com.belrebex.component.aace.packer.MessagePacker.stringSize(token_);

        ret += 1 + com.belrebex.component.aace.packer.MessagePacker.stringSize(errMsg_);

        return ret;
    }

    @Override
    public void packData(com.belrebex.component.aace.packer.MessagePacker packer) {
        packer.putByte((byte) 3);

        packer.putByte((byte) 3);
        packer.putString(mobile_);

        packer.putByte((byte) 3);
        packer.putString(token_);

        packer.putByte((byte) 3);
        packer.putString(errMsg_);
    }

    @Override
    public void unpackData(com.belrebex.component.aace.packer.MessagePacker packer)
            throws com.belrebex.component.aace.packer.PackException {
        // Fewer than three fields fails with PACK_LENGTH_ERROR before anything is assigned.
        byte length = packer.getByte();

        if (length < 3) {
            throw new com.belrebex.component.aace.packer.PackException(3, "PACK_LENGTH_ERROR");
        }

        // A wrong tag on any field aborts with PACK_TYPEMATCH_ERROR, and fields read before it
        // keep their new values.
        if ((!com.belrebex.component.aace.packer.MessagePacker
                .matchType(packer.unpackFieldType().baseType, (byte) 3))) {
            throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        mobile_ = packer.getString();

        if ((!com.belrebex.component.aace.packer.MessagePacker
                .matchType(packer.unpackFieldType().baseType, (byte) 3))) {
            throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        token_ = packer.getString();

        if ((!com.belrebex.component.aace.packer.MessagePacker
                .matchType(packer.unpackFieldType().baseType, (byte) 3))) {
            throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        errMsg_ = packer.getString();

        // Fields after the third are skipped so their bytes do not shift the next reader; a count
        // of 5 skips two.
        for (int i = 3; i < length; i++) {
            packer.skipField();
        }
    }
}
