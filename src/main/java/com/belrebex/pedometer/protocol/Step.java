/*
 * Four-field message holding a uid, a step count, an API version and a time, which computes its
 * encoded size, packs itself and unpacks itself in that fixed field order. A leading field-count
 * byte is followed by each field as a one-byte type tag and the value; the string uses tag 3 and
 * the three numeric fields tag 2, including the int apiVer.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class Step implements Packable {

    protected String uid_;
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(4);
        names.add("uid");
        names.add("step");
        names.add("api_ver");
        names.add("time");
        return names;
    }
    public String getUid() {
        return this.uid_;
    }
    public void setUid(String uid) {
        this.uid_ = uid;
    }
    protected long step_;
    public long getStep() {
        return this.step_;
    }
    public void setStep(long step) {
        this.step_ = step;
    }
    protected int apiVer_;
    public int getApiVer() {
        return this.apiVer_;
    }
    public void setApiVer(int apiVer) {
        this.apiVer_ = apiVer;
    }
    protected long time_;
    public long getTime() {
        return this.time_;
    }
    public void setTime(long time) {
        this.time_ = time;
    }

    @Override
    public int size() {
        // The count byte and uid tag make the leading 1 + 1; each further field adds one tag byte,
        // so the four fields cost five bytes before the values themselves.
        int size = 1 + 1 + MessagePacker.sizeOfString(this.uid_);
        size += 1 + MessagePacker.sizeOfLong(this.step_);
        size += 1 + MessagePacker.sizeOfInt(this.apiVer_);
        size += 1 + MessagePacker.sizeOfLong(this.time_);
        return size;
    }

    @Override
    public void packData(MessagePacker __packer) {
        byte fieldCount = 4;
        __packer.packByte(fieldCount);

        __packer.packByte((byte)3);
        __packer.packString(this.uid_);

        __packer.packByte((byte)2);
        __packer.packLong(this.step_);

        // apiVer is an int but shares tag 2 with the longs, so writer and reader must agree on its
        // position to call packInt and unpackInt.
        __packer.packByte((byte)2);
        __packer.packInt(this.apiVer_);

        __packer.packByte((byte)2);
        __packer.packLong(this.time_);

    }

    @Override
    public void unpackData(MessagePacker __packer) throws PackException {
        // Fewer than four fields fails with code 3 and a wrong tag with code 5; a count of 6, for
        // example, reads the four known fields and then skips two.
        byte fieldCount = __packer.unpackByte();
        if (fieldCount < 4) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if (!MessagePacker.matchType(__packer.unpackFieldType().type, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.uid_ = __packer.unpackString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.step_ = __packer.unpackLong();
        if (!MessagePacker.matchType(__packer.unpackFieldType().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.apiVer_ = __packer.unpackInt();
        if (!MessagePacker.matchType(__packer.unpackFieldType().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.time_ = __packer.unpackLong();
        // skip any remaining unknown fields
        for (int i = 4; i < fieldCount; i++) {
            __packer.skipField();
        }
    }
}
