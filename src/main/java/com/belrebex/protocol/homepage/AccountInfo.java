/*
 * Converts an account record of two longs, a string and an int to and from a MessagePacker stream
 * in one fixed field order. size predicts the packed length, and packData writes a field count
 * followed by a type tag and a value for each field. unpackData reads the fields back in the same
 * order and checks each tag before reading its value. Fields beyond the fourth, written by a
 * sender with more fields, are skipped, so the order of the first four must stay as it is.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class AccountInfo implements Packable {

    protected long id_;

    protected long relateId_;

    protected String relateName_;

    protected int type_;


    /**
     * Builds a new list on every call, with the names in the same order in which packData writes
     * the fields.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(4);
        names.add("id");
        names.add("relateId");
        names.add("relateName");
        names.add("type");
        return names;
    }

    public long getId() {
        return id_;
    }

    public void setId(long id) {
        this.id_ = id;
    }

    public long getRelateId() {
        return relateId_;
    }

    public void setRelateId(long relateId) {
        this.relateId_ = relateId;
    }

    public String getRelateName() {
        return relateName_;
    }

    public void setRelateName(String relateName) {
        this.relateName_ = relateName;
    }

    public int getType() {
        return type_;
    }

    public void setType(int type) {
        this.type_ = type;
    }

    @Override
    public int size() {
        // The base of 5 is one more than the four fields, which matches the five writeTag calls in
        // packData; MessagePacker gives the size of each value.
        int len = 5;

        len += MessagePacker.sizeOfLong(id_);
        len += MessagePacker.sizeOfLong(relateId_);
        len += MessagePacker.sizeOfString(relateName_);
        len += MessagePacker.sizeOfInt(type_);

        return len;
    }

    @Override
    public void packData(MessagePacker packer) {
        // The leading 4 is the number of fields that follow, which unpackData reads back as limit;
        // tag 2 precedes the long and int values and tag 3 precedes the string.
        packer.writeTag((byte) 4);

        packer.writeTag((byte) 2);
        packer.writeLong(id_);
        packer.writeTag((byte) 2);
        packer.writeLong(relateId_);
        packer.writeTag((byte) 3);
        packer.writeString(relateName_);
        packer.writeTag((byte) 2);
        packer.writeInt(type_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte limit = packer.readByte();

        // A count below 4 means the sender wrote fewer fields than this class reads, so it fails
        // with a length error before any field is changed.
        if (limit < 4) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        // Each value must carry the expected tag; on a mismatch the type error leaves any fields
        // already read in this call overwritten and the rest unchanged.
        if (!MessagePacker.checkType(packer.readTag().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        id_ = packer.readLong();
        if (!MessagePacker.checkType(packer.readTag().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        relateId_ = packer.readLong();
        if (!MessagePacker.checkType(packer.readTag().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        relateName_ = packer.readString();
        if (!MessagePacker.checkType(packer.readTag().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        type_ = packer.readInt();

        // Skips every field past the four known ones, so limit 6 skips two fields and the reader
        // ends just after this record.
        for (int i = 4; i < limit; ++i) {
            packer.skipField();
        }
    }
}
