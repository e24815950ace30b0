/*
 * Carries a message string and a success flag through the packer wire format. packData() always
 * writes a count of 2, then the string after type byte 3 and the boolean after type byte 1, and
 * size() adds the string's size to four fixed bytes to match. unpackData() type-checks both fields
 * in that order and skips any further fields the count announces.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class Result implements Packable {
    protected String message_;
    protected boolean success_;

    public static ArrayList<String> names() {
        ArrayList<String> __fieldNames = new ArrayList<String>(2);
        __fieldNames.add("message");
        __fieldNames.add("success");
        return __fieldNames;
    }

    public String getMessage() {
        return message_;
    }

    public void setMessage(String value) {
        message_ = value;
    }

    public boolean getSuccess() {
        return success_;
    }

    public void setSuccess(boolean value) {
        success_ = value;
    }

    @Override
    public int size() {
        int __size = 0;
        __size += MessagePacker.sizeOfString(message_);
        // field count byte, two type bytes and the boolean value
        __size += 4;
        return __size;
    }

    @Override
    public void packData(MessagePacker packer) {
        byte __h = 2;
        packer.putByte(__h);

        packer.putByte((byte) 3);
        packer.putString(message_);

        packer.putByte((byte) 1);
        packer.putBoolean(success_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        // A count below 2 means a field is missing and is rejected; a larger count is accepted,
        // and the extra fields are skipped at the end.
        int __length = packer.unpackByte();
        if (__length < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        message_ = packer.unpackString();

        if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        success_ = packer.unpackBoolean();
        for (int i = 2; i < __length; i++) {
            packer.skipField();
        }
    }
}
