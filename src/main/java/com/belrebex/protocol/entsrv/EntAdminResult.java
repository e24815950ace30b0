/*
 * Holds a three-field result (a success flag, a message and an id) and moves it through the packer
 * in that fixed order, always sending all three. unpackData needs at least three fields, checks
 * each tag, and skips any extras.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class EntAdminResult implements Packable {
    /**
     * With no constructor, success_ starts false, message_ null and id_ 0.
     */
    protected boolean success_;
    protected String message_;
    protected long id_;

    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(3);

        names.add("success");
        names.add("message");
        names.add("id");

        return names;
    }

    public boolean getSuccess() {

        return success_;
    }

    public void setSuccess(boolean value) {

        success_ = value;
    }

    public String getMessage() {

        return message_;
    }

    public void setMessage(String value) {

        message_ = value;
    }

    public long getId() {

        return id_;
    }

    public void setId(long value) {

        id_ = value;
    }

    @Override
    public int size() {
        // 5 is made up of 1 count byte, 3 type tags, and 1 byte for the boolean, which no size
        // helper counts.
        int pl = 5;

        pl += MessagePacker.sizeString(message_);
        pl += MessagePacker.sizeLong(id_);

        return pl;
    }

    @Override
    public void packData(MessagePacker packer) {
        byte filed_len = 3;

        packer.putByte(filed_len);

        packer.putByte((byte)1);
        packer.putBoolean(success_);
        packer.putByte((byte)3);
        packer.putString(message_);
        packer.putByte((byte)2);
        packer.putLong(id_);

    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte filed_num = packer.getByte();

        // Fewer than three fields is error 3. A tag mismatch below is error 5, and the fields
        // already read keep their new values.
        if (filed_num < 3) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        success_ = packer.getBoolean();

        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        message_ = packer.getString();

        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");

        }

        id_ = packer.getLong();

        // Fields beyond the third, sent by a longer layout, are skipped so the packer ends after
        // this record.
        for (int i = 3; i < filed_num; i++) {
            packer.skipField();

        }

    }

}
