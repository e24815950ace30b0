/*
 * Holds an order creator's uid, name, mobile and delete flag, encoded for MessagePacker as three
 * string fields plus an optional boolean fourth. size predicts the byte count of packData's
 * output, and unpackData reads the same order with type checks, skipping any fields past the
 * fourth. OrderBasicInfo nests one of these inside its own record.
 */
package com.belrebex.protocol.orderphonemeeting;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class OrderCreator implements Packable {
    protected String uid_;
    protected String name_;
    protected String mobile_;
    /**
     * Only true is sent, as the fourth field; false stays off the wire.
     */
    protected boolean isDelete_ = false;

    /**
     * Names follow the wire order of packData.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(4);
        names.add("uid");
        names.add("name");
        names.add("mobile");
        names.add("isDelete");
        return names;
    }

    public String getUid() {
        return uid_;
    }

    public void setUid(String uid) {
        uid_ = uid;
    }

    public String getName() {
        return name_;
    }

    public void setName(String name) {
        name_ = name;
    }

    public String getMobile() {
        return mobile_;
    }

    public void setMobile(String mobile) {
        mobile_ = mobile;
    }

    public boolean getIsDelete() {
        return isDelete_;
    }

    public void setIsDelete(boolean isDelete) {
        isDelete_ = isDelete;
    }

    @Override
    public int size() {
        byte __sendFields = 0;
        __sendFields = 3;
        if (isDelete_) {
            __sendFields = 4;
        }
        // 4 counts the field-count byte and the three string type bytes packData writes.
        int __size = 4 + MessagePacker.sizeOfString(uid_) + MessagePacker.sizeOfString(name_) + MessagePacker.sizeOfString(mobile_);
        if (__sendFields == 3) {
            return __size;
        } else {
            __size += 2;  // isDelete field header and value
        }
        return __size;
    }

    @Override
    public void packData(MessagePacker __pk) {
        byte __sendFields = 0;
        __sendFields = 3;
        if (isDelete_) {
            __sendFields = 4;
        }
        // Count 3 or 4 is written first so unpackData knows whether isDelete follows.
        __pk.writeByte(__sendFields);
        __pk.writeByte((byte) 3);
        __pk.writeString(uid_);
        __pk.writeByte((byte) 3);
        __pk.writeString(name_);
        __pk.writeByte((byte) 3);
        __pk.writeString(mobile_);
        if (__sendFields == 3) {
            return;
        }
        __pk.writeByte((byte) 1);
        __pk.writeBoolean(isDelete_);
    }

    @Override
    public void unpackData(MessagePacker __pk) throws PackException {
        // Three strings are required; a fourth field must be a boolean and any beyond it are
        // skipped. When the fourth is absent, isDelete_ keeps its current value, false on a new
        // object.
        byte __fields = __pk.fieldCount();
        if (__fields < 3 ) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.typeMatches(__pk.peekHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        uid_ = __pk.readString();
        if (!MessagePacker.typeMatches(__pk.peekHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        name_ = __pk.readString();
        if (!MessagePacker.typeMatches(__pk.peekHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        mobile_ = __pk.readString();
        // __i tracks consumed fields; with 6 fields, four are read and two skipped.
        int __i = 3;
        if (__fields >= 4) {
            if (!MessagePacker.typeMatches(__pk.peekHeader().type, (byte) 1)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            isDelete_ = __pk.readBoolean();
            __i++;
        }
        while (__i < __fields) {
            __pk.skipField();
            __i++;
        }

    }
}
