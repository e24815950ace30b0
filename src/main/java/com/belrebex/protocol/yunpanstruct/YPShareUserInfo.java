package com.belrebex.protocol.yunpanstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

/**
 * A user a file is shared with. addUserShare reports a user it could not reach by this uid.
 */
public class YPShareUserInfo implements Packable {

    protected long uid_;
    protected String name_;

    public long getUid() {
        return uid_;
    }

    public void setUid(long uid) {
        this.uid_ = uid;
    }

    public String getName() {
        return name_;
    }

    public void setName(String name) {
        this.name_ = name;
    }

    @Override
    public int size() {
        // the field count and the type tags, then the values
        int __size = 3;
        __size += MessagePacker.sizeOfLong(uid_);
        __size += MessagePacker.sizeOfString(name_);
        return __size;
    }

    @Override
    public void packData(MessagePacker __packer) {
        __packer.putByte((byte) 2);
        __packer.putByte((byte) 2);
        __packer.putLong(uid_);
        __packer.putByte((byte) 3);
        __packer.putString(name_);
    }

    @Override
    public void unpackData(MessagePacker __packer) throws PackException {
        // A shorter record is rejected; fields after the known ones are skipped.
        int __count = __packer.getByte();
        if (__count < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        uid_ = __packer.getLong();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        name_ = __packer.getString();
        for (int __i = 2; __i < __count; __i++) {
            __packer.skipField();
        }
    }
}
