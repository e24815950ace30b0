/*
 * Two-field message object, a string message and a boolean success flag, that computes its encoded
 * size, writes itself to a MessagePacker and reads itself back in the same fixed order. A
 * field-count byte comes first, then each value after a one-byte type tag.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class Result implements Packable {

    protected String message_;
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(2);
        names.add("message");
        names.add("success");
        return names;
    }
    public String getMessage() {
        return this.message_;
    }
    public void setMessage(String message) {
        this.message_ = message;
    }
    protected boolean success_;
    public boolean getSuccess() {
        return this.success_;
    }
    public void setSuccess(boolean success) {
        this.success_ = success;
    }

    @Override
    public int size() {
        // One byte for the field count and one for the string's tag, then the string; the next
        // line adds a tag byte and one byte for the boolean.
        int size = 1 + 1 + MessagePacker.sizeOfString(this.message_);
        size += 1 + 1;
        return size;
    }

    @Override
    public void packData(MessagePacker __packer) {
        byte fieldCount = 2;
        __packer.packByte(fieldCount);

        // Tag 3 marks a string and tag 1 a boolean; unpackData checks the same tags in the same
        // order.
        __packer.packByte((byte)3);
        __packer.packString(this.message_);

        __packer.packByte((byte)1);
        __packer.packBoolean(this.success_);

    }

    @Override
    public void unpackData(MessagePacker __packer) throws PackException {
        // Fewer than two fields fails with code 3 and a tag mismatch with code 5, while a longer
        // message still decodes because its extra fields are skipped.
        byte fieldCount = __packer.unpackByte();
        if (fieldCount < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if (!MessagePacker.matchType(__packer.unpackFieldType().type, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.message_ = __packer.unpackString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().type, (byte)1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.success_ = __packer.unpackBoolean();
        // skip any remaining unknown fields
        for (int i = 2; i < fieldCount; i++) {
            __packer.skipField();
        }
    }
}
