/*
 * Converts an account query of two longs and an int to and from a MessagePacker stream. size
 * predicts the packed length, and packData writes a field count and then a tag and a value per
 * field. unpackData reads the fields back in that order, checks each tag, and skips any fields
 * past the third.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class AccountQuery implements Packable {

    protected long accountId_;

    protected int type_;

    protected long relateId_;


    /**
     * Builds a new list on each call, in packing order, with the first name spelled as given.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(3);
        names.add("account_id");
        names.add("type");
        names.add("relateId");
        return names;
    }

    public long getAccountId() {
        return accountId_;
    }

    public void setAccountId(long accountId) {
        this.accountId_ = accountId;
    }

    public int getType() {
        return type_;
    }

    public void setType(int type) {
        this.type_ = type;
    }

    public long getRelateId() {
        return relateId_;
    }

    public void setRelateId(long relateId) {
        this.relateId_ = relateId;
    }

    @Override
    public int size() {
        // The base of 4 is the three fields plus one, which matches the four writeTag calls in
        // packData.
        int len = 4;

        len += MessagePacker.sizeOfLong(accountId_);
        len += MessagePacker.sizeOfInt(type_);
        len += MessagePacker.sizeOfLong(relateId_);

        return len;
    }

    @Override
    public void packData(MessagePacker packer) {
        // The 3 is the field count, and every field, long or int, carries tag 2.
        packer.writeTag((byte) 3);

        packer.writeTag((byte) 2);
        packer.writeLong(accountId_);
        packer.writeTag((byte) 2);
        packer.writeInt(type_);
        packer.writeTag((byte) 2);
        packer.writeLong(relateId_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte limit = packer.readByte();

        // Fewer than three fields fails with a length error before any value is read.
        if (limit < 3) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if (!MessagePacker.checkType(packer.readTag().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        accountId_ = packer.readLong();
        if (!MessagePacker.checkType(packer.readTag().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        type_ = packer.readInt();
        if (!MessagePacker.checkType(packer.readTag().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        relateId_ = packer.readLong();

        // The loop starts at the known count of 3, so limit 5 skips two extra fields and leaves
        // the stream after this record.
        for (int i = 3; i < limit; ++i) {
            packer.skipField();
        }
    }
}
