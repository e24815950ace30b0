package com.belrebex.protocol.traffic;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

/**
 * A user's traffic balance in an organisation, in the same unit as GiveDetail's trafficCount.
 */
public class TrafficCount implements Packable {

    protected int trafficCount_;

    public int getTrafficCount() {
        return trafficCount_;
    }

    public void setTrafficCount(int trafficCount) {
        this.trafficCount_ = trafficCount;
    }

    @Override
    public int size() {
        // the field count and the type tags, then the values
        int __size = 2;
        __size += MessagePacker.sizeOfInt(trafficCount_);
        return __size;
    }

    @Override
    public void packData(MessagePacker __packer) {
        __packer.putByte((byte) 1);
        __packer.putByte((byte) 2);
        __packer.putInt(trafficCount_);
    }

    @Override
    public void unpackData(MessagePacker __packer) throws PackException {
        // A shorter record is rejected; fields after the known ones are skipped.
        int __count = __packer.getByte();
        if (__count < 1) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        trafficCount_ = __packer.getInt();
        for (int __i = 1; __i < __count; __i++) {
            __packer.skipField();
        }
    }
}
