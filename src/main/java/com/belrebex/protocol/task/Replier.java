/*
 * Holds a user id and username and converts them to and from the MessagePacker wire form. packData
 * writes a count byte, then a type tag and a value for each field, and size adds up exactly those
 * bytes. unpackData reads the same layout back in order, checks each tag, and skips any fields
 * past the two it knows.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class Replier implements Packable {

    protected long uid_;

    protected String username_;

    public static ArrayList<String> names() {
        ArrayList<String> ret = new ArrayList<String>(2);
        ret.add("uid");
        ret.add("username");
        return ret;
    }

    public long getUid() {
        return uid_;
    }

    public void setUid(long uid) {
        this.uid_ = uid;
    }

    public String getUsername() {
        return username_;
    }

    public void setUsername(String username) {
        this.username_ = username;
    }

    @Override
    public int size() {
        // The first 1 is the field-count byte and the second is uid_'s tag; the next field adds
        // its own tag byte.
        int ret = 1 + 1;
        ret += MessagePacker.sizeOfLong(uid_);
        ret += 1;
        ret +=  MessagePacker.sizeOfString(username_) ;
        return ret;
    }

    @Override
    public void packData(MessagePacker os) {
        // field count, then a type tag before each field
        os.putByte((byte) 2);
        os.putByte((byte) 2);
        os.putLong(uid_);
        os.putByte((byte) 3);
        os.putString(username_);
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
        uid_ = is.getLong();
        __ret++;
        if (!MessagePacker.matchType(is.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        username_ = is.getString();
        __ret++;
        // Fields past the two known ones are skipped so longer records still read; for example,
        // flen 3 leads to one skipField call.
        for (;__ret < flen;__ret++){
            is.skipField();
        }
    }

}
