/*
 * Turns raw notification bytes from the PhoneMeeting service into typed calls on abstract
 * handlers. registerHandler binds each of the three method names to the matching __ entry point.
 * Each entry point unpacks its request with a fresh MessagePacker, checks the field count and then
 * each field's type tag in order, and only then calls the subclass handler. An entry point returns
 * 6 when the bytes cannot be read and -90005 after the handler has run.
 */
package com.belrebex.protocol.phonemeeting;

import com.belrebex.component.aace.dispatch.MessageHandler;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;

/**
 * Notifications the "PhoneMeeting" service pushes to the client. Subclasses implement the handlers.
 */
public abstract class PhoneMeetingInterface extends MessageHandler {

    @Override
    protected boolean registerHandler() {
        // The registrations are joined with &&, so the first one that fails stops the rest from
        // being attempted and makes the whole call return false.
        return aaceMgr_.registerMethod("PhoneMeeting", "notifyUserStatus", this, "__notifyUserStatus", 0)
                && aaceMgr_.registerMethod("PhoneMeeting", "notifyUserUpdateRecord", this, "__notifyUserUpdateRecord", 0)
                && aaceMgr_.registerMethod("PhoneMeeting", "businessCallHangUpCallback", this, "__businessCallHangUpCallback", 0);
    }

    /**
     * Reads phones, status, recordId from the request and hands them to notifyUserStatus. A request
     * that cannot be read returns 6 and the handler is not called.
     */
    public int __notifyUserStatus(byte[] __request) {
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__request);
        // Defaults are set before the try because the values are used after it; when unpacking
        // fails the method returns 6 before they could reach the handler.
        ArrayList<UserMeetingStatus> phones = new ArrayList<UserMeetingStatus>();
        int status = 0;
        String recordId = null;
        try {
            // The first byte is the field count. Fewer than three fields is rejected; more is
            // accepted and the extra fields stay unread, e.g. a count of 4 passes and only the
            // first three are decoded.
            if (__packer.getByte() < 3) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __n1 = __packer.getInt();
            // The element count must not be negative and is capped at 10485760 (10 × 1024 × 1024),
            // so a corrupt count fails here before it can size ensureCapacity or drive the loop.
            if (__n1 > 10485760 || __n1 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            phones.ensureCapacity(phones.size() + __n1);
            for (int __i2 = 0; __i2 < __n1; __i2++) {
                UserMeetingStatus __s3 = new UserMeetingStatus();
                // Each element reads its own fields from the shared packer, so elements are
                // consumed strictly in order and the packer ends positioned at the status tag.
                __s3.unpackData(__packer);
                phones.add(__s3);
            }
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            status = __packer.getInt();
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            recordId = __packer.getString();
        } catch (PackException e) {
            return 6;
        }
        notifyUserStatus(phones, status, recordId);
        // Reached only after the handler returns; an unreadable request has already returned 6
        // above.
        return -90005;
    }

    protected abstract void notifyUserStatus(ArrayList<UserMeetingStatus> phones, int status, String recordId);

    /**
     * Reads recordId, updateTime from the request and hands them to notifyUserUpdateRecord. A
     * request that cannot be read returns 6 and the handler is not called.
     */
    public int __notifyUserUpdateRecord(byte[] __request) {
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__request);
        String recordId = null;
        long updateTime = 0;
        try {
            // Two fields, recordId then updateTime, must be present, and the string is read before
            // the integer tag is checked.
            if (__packer.getByte() < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            recordId = __packer.getString();
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // Tag 2 is also used for the int status in the first reader, but here the value is
            // read as a long.
            updateTime = __packer.getLong();
        } catch (PackException e) {
            return 6;
        }
        notifyUserUpdateRecord(recordId, updateTime);
        return -90005;
    }

    protected abstract void notifyUserUpdateRecord(String recordId, long updateTime);

    /**
     * Reads callId from the request and hands them to businessCallHangUpCallback. A request that
     * cannot be read returns 6 and the handler is not called.
     */
    public int __businessCallHangUpCallback(byte[] __request) {
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__request);
        String callId = null;
        try {
            // A count of zero is rejected; only the single string field is read, even if more are
            // declared.
            if (__packer.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            callId = __packer.getString();
        } catch (PackException e) {
            return 6;
        }
        businessCallHangUpCallback(callId);
        return -90005;
    }

    protected abstract void businessCallHangUpCallback(String callId);
}
