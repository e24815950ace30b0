package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.dispatch.MessageHandler;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;

/**
 * Notifications the "MeetingInvite" service pushes to the client. Subclasses implement the handler.
 */
public abstract class MeetingInviteInterface extends MessageHandler {

    @Override
    protected boolean registerHandler() {
        return aaceMgr_.registerMethod("MeetingInvite", "closeReminds", this, "__closeReminds", 0);
    }

    /**
     * Reads scheduleIds from the request and hands them to closeReminds. A request that cannot be
     * read returns 6 and the handler is not called.
     */
    public int __closeReminds(byte[] __request) {
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__request);
        ArrayList<Long> scheduleIds = new ArrayList<Long>();
        try {
            if (__packer.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __n1 = __packer.getInt();
            if (__n1 > 10485760 || __n1 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            scheduleIds.ensureCapacity(scheduleIds.size() + __n1);
            for (int __i2 = 0; __i2 < __n1; __i2++) {
                Long __v3 = __packer.getLong();
                scheduleIds.add(__v3);
            }
        } catch (PackException e) {
            return 6;
        }
        closeReminds(scheduleIds);
        return -90005;
    }

    protected abstract void closeReminds(ArrayList<Long> scheduleIds);
}
