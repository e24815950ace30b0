/*
 * Pairs a long id with a uid string and moves the pair through MessagePacker as a count byte
 * followed by a tagged long and a tagged string, in the order names() lists.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class UidRefIdVo implements Packable {

    protected long id_;
    protected String uid_;


    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(2);
        names.add("id");
        names.add("uid");

        return names;
    }

    
    public long getId() {
        return id_;
    }

    
    public void setId(long _id) {
        id_ = _id;
    }

    
    public String getUid() {
        return uid_;
    }

    
    public void setUid(String _uid) {
        uid_ = _uid;
    }

    @Override
    public int size() {
        int __rv = 0;
        // The 3 is the count byte plus the two type tags.
        __rv += 3;
        __rv += MessagePacker.sizeOfLong(id_);
        __rv += MessagePacker.sizeOfString(uid_);
        return __rv;
    }

    @Override
    public void packData(MessagePacker out) {
        out.putByte((byte) 2);

        out.putByte((byte) 2);
        out.putLong(id_);

        out.putByte((byte) 3);
        out.putString(uid_);

    }

    @Override
    public void unpackData(MessagePacker in) throws PackException {
        // Counts below 2 throw before anything is read, so both fields are required; counts above
        // 2 are accepted and the extra fields are skipped at the end.
        byte len = in.getByte();
        if (len < 2)
            throw new PackException(3, "PACK_LENGTH_ERROR");

        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        id_ = in.getLong();

        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        uid_ = in.getString();

        // Starts at 2, the number of fields already read.
        for (byte i = 2; i < len; i++) {
            in.skipField();
        }
    }
}
