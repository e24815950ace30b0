/*
 * Holds one guard device record and encodes it for MessagePacker as a field-count byte, then a
 * type tag and value per field. size must match what packData writes so callers can allocate an
 * exact buffer, and unpackData reads the fields back in the same order, checking each tag.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;

public class GuardDevice implements Packable {

    public GuardDevice() {
    }

    /**
     * Field names in the order packData writes them.
     */
    public static ArrayList<String> names() {
        ArrayList<String> __all_struct_names = new ArrayList<String>(3);
        __all_struct_names.add("imei");
        __all_struct_names.add("model");
        __all_struct_names.add("lastLoginTime");
        return __all_struct_names;
    }
    public String getImei() {
        return imei_;
    }
    public void setImei(final String val) {
        imei_ = val;
    }
    public String getModel() {
        return model_;
    }
    public void setModel(final String val) {
        model_ = val;
    }
    public int getLastLoginTime() {
        return (int) lastLoginTime_;
    }
    public void setLastLoginTime(final int val) {
        // The int is widened to long for storage and the getter casts back, so any int
        // round-trips, e.g. -5 stays -5.
        this.lastLoginTime_ = val & ~0L;
    }
    public int size() {
        // one byte for the field count
        int __size = 1;
        // Each field costs its own size plus one tag byte, so three fields add three tag bytes to
        // the leading count byte.
        __size += MessagePacker.sizeOf(imei_) + 1;
        __size += MessagePacker.sizeOf(model_) + 1;
        __size += MessagePacker.sizeOf(lastLoginTime_) + 1;
        return __size;
    }
    public void packData(MessagePacker packer) {
        // Field count 3, matching the three fields and unpackData's minimum.
        packer.writeByte((byte) 3);
        packer.writeByte((byte) 3);
        packer.writeString(imei_);
        packer.writeByte((byte) 3);
        packer.writeString(model_);
        packer.writeByte((byte) 2);
        packer.writeLong(lastLoginTime_);
    }
    public void unpackData(MessagePacker packer) throws PackException {
        byte __field_cnt = packer.fieldCount();
        int __stru_stamp = 3;
        if (__field_cnt < __stru_stamp)
            throw new PackException(3,
                    "PACK_LENGTH_ERROR");
        if (!MessagePacker.checkType(packer.readHeader().type,
                (byte) 3))
            throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
        imei_ = packer.readString();

        if (!MessagePacker.checkType(packer.readHeader().type,
                (byte) 3))
            throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
        model_ = packer.readString();

        if (!MessagePacker.checkType(packer.readHeader().type,
                (byte) 2))
            throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
        lastLoginTime_ = packer.readLong();

        // Extra trailing fields are skipped, e.g. a count of 5 skips two, so a record with
        // appended fields still decodes.
        for (; __stru_stamp < __field_cnt; ++__stru_stamp)
            packer.skipField();
    }
    protected String imei_;
    protected String model_;
    protected long lastLoginTime_;
}
