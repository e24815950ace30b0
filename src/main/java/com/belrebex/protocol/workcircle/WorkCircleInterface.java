/*
 * Receives encoded notifyMsg calls for the WorkCircle interface, decodes them and passes the three
 * values to a subclass. registerHandler ties the method name to __notifyMsg, which reads a field
 * count and then three tagged fields in fixed order; the abstract notifyMsg runs only if all three
 * decode.
 */
package com.belrebex.protocol.workcircle;

import com.belrebex.component.aace.dispatch.MessageHandler;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

public abstract class WorkCircleInterface extends MessageHandler {

    @Override
    protected boolean registerHandler() {
        return aaceMgr_.registerMethod("WorkCircle", "notifyMsg", this, "__notifyMsg", 0);
    }

    // Looked up by name through the registration above
    @SuppressWarnings("unused")
    public int __notifyMsg(byte[] buff_) {
        MessagePacker r = new MessagePacker();
        r.setInputBuffer(buff_);

        final long _msgType;
        final long _seq;
        final int _timestamp;
        try {
            // The first byte is the field count; fewer than three is rejected, and any fields past
            // the third are not read.
            if (r.unpackByte() < 3)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(r.unpackFieldType().baseType, (byte) 2))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            _msgType = r.unpackLong();
            if (!MessagePacker.matchType(r.unpackFieldType().baseType, (byte) 2))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            _seq = r.unpackLong();
            if (!MessagePacker.matchType(r.unpackFieldType().baseType, (byte) 2))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            _timestamp = r.unpackInt();
        } catch (PackException ex) {
            // result code for a message that could not be unpacked
            return 6;
        }
        notifyMsg(_msgType, _seq, _timestamp);
        // Returned after the callback has run, as distinct from the 6 returned when decoding
        // fails.
        return -90005;
    }

    protected abstract void notifyMsg(final long msgType, final long seq, final int timestamp);
}
