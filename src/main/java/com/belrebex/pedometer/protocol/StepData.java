/*
 * Five-field message with a uid, a string n, a long s, a praise count and a praise flag, which
 * reports its encoded size, packs itself and unpacks itself. The last two fields form an optional
 * tail: only as many are sent as are needed to carry the non-default values, and size(), packData
 * and unpackData all stop at the same field count. Fields missing from a received message keep
 * their current values.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class StepData implements Packable {

    protected String uid_;
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(5);
        names.add("uid");
        names.add("n");
        names.add("s");
        names.add("praise_number");
        names.add("is_praise");
        return names;
    }
    public String getUid() {
        return this.uid_;
    }
    public void setUid(String uid) {
        this.uid_ = uid;
    }
    protected String n_;
    public String getN() {
        return this.n_;
    }
    public void setN(String n) {
        this.n_ = n;
    }
    protected long s_;
    public long getS() {
        return this.s_;
    }
    public void setS(long s) {
        this.s_ = s;
    }
    protected int praiseNumber_ = 0;
    public int getPraiseNumber() {
        return this.praiseNumber_;
    }
    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber_ = praiseNumber;
    }
    protected boolean isPraise_ = false;
    public boolean getIsPraise() {
        return this.isPraise_;
    }
    public void setIsPraise(boolean isPraise) {
        this.isPraise_ = isPraise;
    }

    @Override
    public int size() {
        // trailing optional fields are left out while they hold their default values
        byte fieldCount = (byte)(isPraise_ || praiseNumber_ != 0 ? (isPraise_?5:4):3);
        // The count is 5 whenever isPraise_ is true, 4 when only praiseNumber_ is non-zero, and 3
        // otherwise; isPraise_ true with praiseNumber_ 0 still gives 5, so a zero praise count is
        // sent because it sits before the flag.
        int size = 1 + 1 + MessagePacker.sizeOfString(this.uid_);
        size += 1 + MessagePacker.sizeOfString(this.n_);
        size += 1 + MessagePacker.sizeOfLong(this.s_);
        if (fieldCount == 3) {
            return size;
        }
        size += 1 + MessagePacker.sizeOfInt(this.praiseNumber_);
        if (fieldCount == 4) {
            return size;
        }
        // One tag byte plus one byte for the boolean, reached only for a count of 5.
        size += 1 + 1;
        return size;
    }

    @Override
    public void packData(MessagePacker __packer) {
        // This must repeat the expression in size() exactly, or the reported size would differ
        // from the bytes written.
        byte fieldCount = (byte)(isPraise_ || praiseNumber_ != 0 ? (isPraise_?5:4):3);
        __packer.packByte(fieldCount);

        __packer.packByte((byte)3);
        __packer.packString(this.uid_);

        __packer.packByte((byte)3);
        __packer.packString(this.n_);

        __packer.packByte((byte)2);
        __packer.packLong(this.s_);

        if (fieldCount == 3) {
            return;
        }

        __packer.packByte((byte)2);
        __packer.packInt(this.praiseNumber_);

        if (fieldCount == 4) {
            return;
        }

        __packer.packByte((byte)1);
        __packer.packBoolean(this.isPraise_);

    }

    @Override
    public void unpackData(MessagePacker __packer) throws PackException {
        byte fieldCount = __packer.unpackByte();
        // Three fields are required; fewer fails with code 3 and a wrong tag with code 5.
        if (fieldCount < 3) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if (!MessagePacker.matchType(__packer.unpackFieldType().type, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.uid_ = __packer.unpackString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().type, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.n_ = __packer.unpackString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.s_ = __packer.unpackLong();
        // With three or four fields the rest of the tail is not read, so praiseNumber_ and
        // isPraise_ keep their previous values, 0 and false on a fresh object.
        if (fieldCount < 4) {
            return;
        }
        if (!MessagePacker.matchType(__packer.unpackFieldType().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.praiseNumber_ = __packer.unpackInt();
        if (fieldCount < 5) {
            return;
        }
        if (!MessagePacker.matchType(__packer.unpackFieldType().type, (byte)1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.isPraise_ = __packer.unpackBoolean();
        // skip any remaining unknown fields
        for (int i = 5; i < fieldCount; i++) {
            __packer.skipField();
        }
    }
}
