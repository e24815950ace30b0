/*
 * Holds a reminder's type and remind time and converts them to and from the MessagePacker wire
 * form. packData writes a count byte, then a type tag and a value for each field, and size adds up
 * exactly those bytes. unpackData reads the same layout back in order, checks each tag, and skips
 * any fields past the two it knows.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class RemindFrequency implements Packable {

    protected int type_;

    protected String remindTime_;

    public static ArrayList<String> names() {
        ArrayList<String> ret = new ArrayList<String>(2);
        ret.add("type");
        ret.add("remindTime");
        return ret;
    }

    public int getType() {
        return type_;
    }

    public void setType(int type) {
        this.type_ = type;
    }

    public String getRemindTime() {
        return remindTime_;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime_ = remindTime;
    }

    @Override
    public int size() {
        // The first 1 is the field-count byte and the second is type_'s tag; each later field adds
        // its own tag byte.
        int ret = 1 + 1;
        ret += MessagePacker.sizeOfInt(type_);
        ret += 1;
        ret +=  MessagePacker.sizeOfString(remindTime_) ;
        return ret;
    }

    @Override
    public void packData(MessagePacker os) {
        // field count, then a type tag before each field
        os.putByte((byte) 2);
        os.putByte((byte) 2);
        os.putInt(type_);
        os.putByte((byte) 3);
        os.putString(remindTime_);
    }

    @Override
    public void unpackData(MessagePacker is) throws PackException {
        int __ret = 0;
        byte flen = is.getByte();
        // A count below 2 means a required field is missing, so the read fails with length error
        // code 3 before any field is read.
        if (flen < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(is.getFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        type_ = is.getInt();
        __ret++;
        if (!MessagePacker.matchType(is.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        remindTime_ = is.getString();
        __ret++;
        // Fields past the two known ones are skipped so longer records still read; for example,
        // flen 4 leads to two skipField calls.
        for (;__ret < flen;__ret++){
            is.skipField();
        }
    }

}
