/*
 * Holds a success flag, a numeric code and a message, and packs them as a three-field struct: a
 * count byte of 3, then type 1 with the boolean, type 2 with the long code and type 3 with the
 * string. unpackData reads them back in that order.
 */
package com.belrebex.protocol.euic;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class Response implements Packable {
    protected boolean success_;
    protected long code_;
    protected String message_;

    public Response() {
    }

    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList<String>(3);
        list.add("success");
        list.add("code");
        list.add("message");

        return list;
    }

    public boolean getSuccess() {
        return success_;
    }

    public void setSuccess(boolean success) {
        success_ = success;
    }

    public long getCode() {
        return code_;
    }

    public void setCode(long code) {
        code_ = code;
    }

    public String getMessage() {
        return message_;
    }

    public void setMessage(String message) {
        message_ = message;
    }

    @Override
    public int size() {
        // The 5 covers the count byte, the three type bytes and one byte for success_, which has
        // no size call of its own in the sum.
        return 5 + MessagePacker.longSize(code_) + MessagePacker.stringSize(message_);
    }

    @Override
    public void packData(MessagePacker packer) {
        packer.putByte((byte)3);

        packer.putByte((byte)1);
        packer.putBoolean(success_);

        packer.putByte((byte)2);
        packer.putLong(code_);

        packer.putByte((byte)3);
        packer.putString(message_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte len = packer.getByte();
        // Fewer than three fields fails with code 3. More than three is accepted, and the extras
        // are skipped at the end.
        if(len < 3){
        	throw new PackException(3,"PACK_LENGTH_ERROR");
        }

        if(!MessagePacker.matchType(packer.getField().baseType,(byte)1)){
        	throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        success_ = packer.getBoolean();

        if(!MessagePacker.matchType(packer.getField().baseType,(byte)2)){
        	throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        code_ = packer.getLong();

        if(!MessagePacker.matchType(packer.getField().baseType,(byte)3)){
        	throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        message_ = packer.getString();

        // Skipping the extra fields leaves the packer positioned after this struct for whatever is
        // read next.
        for(int i = 3; i < len; i++){
            packer.skipField();
        }
    }
}
