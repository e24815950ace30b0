/*
 * Calls the PhoneMeeting service for multi-party phone meetings and two-party business calls. A
 * service method is served by up to three pieces. A static __pack method turns the arguments into
 * an exactly sized request buffer. A static __unpack method turns a ResponseNode into a status
 * code plus values written into caller-supplied holders and lists. A wrapper then either blocks
 * through invoke and unpacks, or sends through asyncCall with a callback. The shortest overloads
 * supply a timeout of 10000 and urgent set to true, and instances come from get(), which builds
 * one shared client on first use.
 */
package com.belrebex.protocol.phonemeeting;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Client for the "PhoneMeeting" service: multi-party phone meetings and two-party business calls.
 * A request is the field count, then each argument after its type tag (1 boolean, 2 integer,
 * 3 string, 4 list, 5 map, 6 struct). A reply is the service code, then the output fields.
 */
public class PhoneMeetingClient extends AaceClient {

    /**
     * volatile, so a thread that sees a non-null value also sees a fully built client. The
     * unlocked first check in get() relies on this.
     */
    private static volatile PhoneMeetingClient uniqInstance;
    /**
     * Guards only the creation in get(). Once the instance exists, get() no longer takes the lock.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();

    /**
     * Returns the one shared client and creates it on the first call. The outer check skips the
     * lock once the client exists. The inner check, made under the lock, stops two threads that
     * both saw null from each building a client.
     */
    public static PhoneMeetingClient get() {
        if (uniqInstance == null) {
            uniqLock_.lock();
            try {
                if (uniqInstance == null) {
                    uniqInstance = new PhoneMeetingClient();
                }
            } finally {
                uniqLock_.unlock();
            }
        }
        return uniqInstance;
    }

    /**
     * Request: the field count 3, then orgId, meetingId, users, each after its type tag.
     */
    public static byte[] __packAddPeople(long orgId, String meetingId, ArrayList<CallUser> users) {
        MessagePacker __packer = new MessagePacker();
        // The 5 is the count byte, three tag bytes and the element-type byte of the users list.
        // Example: with users null, the buffer is 5 + 1 + the sizes of the long and the string.
        int __size = 5;
        __size += MessagePacker.sizeOfLong(orgId);
        __size += MessagePacker.sizeOfString(meetingId);
        // A null users list is sized as the single 0 byte that the packing below writes in place
        // of the count.
        if (users == null) {
            __size += 1;
        } else {
            __size += MessagePacker.sizeOfInt(users.size());
            for (CallUser __e1 : users) {
                __size += __e1.size();
            }
        }
        // The buffer is exactly the computed size, so every byte written below must be counted
        // above. A mismatch either overflows the buffer or leaves bytes unwritten.
        byte[] __buf = new byte[__size];
        __packer.setPackBuffer(__buf);
        __packer.putByte((byte) 3);
        __packer.putByte((byte) 2);
        __packer.putLong(orgId);
        __packer.putByte((byte) 3);
        __packer.putString(meetingId);
        // The list is tag 4, then element type 6 for struct, then the count, and then each
        // CallUser packing itself. A null element would fail in size() above.
        __packer.putByte((byte) 4);
        __packer.putByte((byte) 6);
        if (users == null) {
            __packer.putByte((byte) 0);
        } else {
            __packer.putInt(users.size());
            for (CallUser __e2 : users) {
                __e2.packData(__packer);
            }
        }
        return __buf;
    }

    /**
     * Reply: the service code, then phones, returnPhones. A nonzero transport code is returned as
     * it is; -90006 means the reply could not be read.
     */
    public static int __unpackAddPeople(ResponseNode __resp, ArrayList<String> phones, ArrayList<CallUser> returnPhones) {
        // A nonzero transport code is returned before the body is read, so the output lists are
        // not touched.
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            // The body starts with the service's own status code. It becomes the result unless a
            // later decoding failure occurs while that code is 0.
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            // A reply with fewer than two fields cannot fill both lists, so it is treated as
            // unreadable.
            if (__packer.getByte() < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __n1 = __packer.getInt();
            // A negative count, or one above 10485760, is rejected before ensureCapacity can act
            // on it.
            if (__n1 > 10485760 || __n1 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // Phones are appended after whatever the caller's list already holds, and the list is
            // not cleared first.
            phones.ensureCapacity(phones.size() + __n1);
            for (int __i2 = 0; __i2 < __n1; __i2++) {
                String __v3 = __packer.getString();
                phones.add(__v3);
            }
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __n4 = __packer.getInt();
            if (__n4 > 10485760 || __n4 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // returnPhones is filled in the same way as phones, and each CallUser reads its own
            // fields from the shared packer.
            returnPhones.ensureCapacity(returnPhones.size() + __n4);
            for (int __i5 = 0; __i5 < __n4; __i5++) {
                CallUser __s6 = new CallUser();
                __s6.unpackData(__packer);
                returnPhones.add(__s6);
            }
        } catch (PackException e) {
            // A nonzero service code is kept even when the body cannot be read, so the service's
            // own error takes priority. Only a zero code becomes -90006. Entries already appended
            // stay in both lists.
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    /**
     * Uses the defaults: a timeout of 10000 and urgent set to true.
     */
    public boolean async_addPeople(long orgId, String meetingId, ArrayList<CallUser> users, AddPeopleCallback __cb) {
        return async_addPeople(orgId, meetingId, users, __cb, 10000, true);
    }

    public boolean async_addPeople(long orgId, String meetingId, ArrayList<CallUser> users, AddPeopleCallback __cb, int __timeout, boolean __urgent) {
        // The request is packed before asyncCall runs, so a null CallUser element fails here and
        // nothing is sent. The service's status is not returned by this method; __cb is passed
        // along for the reply.
        return asyncCall("PhoneMeeting", "addPeople", __packAddPeople(orgId, meetingId, users), __cb, __timeout, __urgent);
    }

    /**
     * Reply: the service code, then callid. A nonzero transport code is returned as it is; -90006
     * means the reply could not be read.
     */
    public static int __unpackBusinessCall(ResponseNode __resp, StringHolder callid) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            // callid is the one required field, so a count of zero makes the reply unreadable.
            if (__packer.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // callid is set only when the string is read successfully. On a failure the holder
            // keeps whatever it held before.
            callid.setValue(__packer.getString());
        } catch (PackException e) {
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    /**
     * Reads a reply that carries only a status. A nonzero transport code is returned unchanged.
     * Otherwise the result is the first int of the body, or -90006 when that int cannot be read.
     * Any bytes after it are ignored.
     */
    public static int __unpackBusinessCallback(ResponseNode __resp) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        return __return;
    }

    /**
     * Request: the field count 4, then orgId, meetingId, uids, mobiles, each after its type tag.
     */
    public static byte[] __packCancelMute(long orgId, String meetingId, ArrayList<String> uids, ArrayList<String> mobiles) {
        MessagePacker __packer = new MessagePacker();
        // The 7 is the count byte, four tags and an element-type byte for each of the two string
        // lists. Example: with both lists null, the size is 7 + 1 + 1, plus the long and
        // meetingId.
        int __size = 7;
        __size += MessagePacker.sizeOfLong(orgId);
        __size += MessagePacker.sizeOfString(meetingId);
        if (uids == null) {
            __size += 1;
        } else {
            __size += MessagePacker.sizeOfInt(uids.size());
            for (String __e1 : uids) {
                __size += MessagePacker.sizeOfString(__e1);
            }
        }
        if (mobiles == null) {
            __size += 1;
        } else {
            __size += MessagePacker.sizeOfInt(mobiles.size());
            for (String __e2 : mobiles) {
                __size += MessagePacker.sizeOfString(__e2);
            }
        }
        byte[] __buf = new byte[__size];
        __packer.setPackBuffer(__buf);
        __packer.putByte((byte) 4);
        __packer.putByte((byte) 2);
        __packer.putLong(orgId);
        __packer.putByte((byte) 3);
        __packer.putString(meetingId);
        // uids goes out as a list of strings, tag 4 then element type 3. A null list is the single
        // 0 byte in place of the count.
        __packer.putByte((byte) 4);
        __packer.putByte((byte) 3);
        if (uids == null) {
            __packer.putByte((byte) 0);
        } else {
            __packer.putInt(uids.size());
            for (String __e3 : uids) {
                __packer.putString(__e3);
            }
        }
        // mobiles follows uids in the same form.
        __packer.putByte((byte) 4);
        __packer.putByte((byte) 3);
        if (mobiles == null) {
            __packer.putByte((byte) 0);
        } else {
            __packer.putInt(mobiles.size());
            for (String __e4 : mobiles) {
                __packer.putString(__e4);
            }
        }
        return __buf;
    }

    /**
     * Reply: the service code, then phones. A nonzero transport code is returned as it is; -90006
     * means the reply could not be read.
     */
    public static int __unpackCancelMute(ResponseNode __resp, ArrayList<String> phones) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            // One list field is needed, so a reply with none is unreadable.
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
            // Phones are appended to the caller's list. After a failure part-way through, the
            // strings read so far remain in the list.
            phones.ensureCapacity(phones.size() + __n1);
            for (int __i2 = 0; __i2 < __n1; __i2++) {
                String __v3 = __packer.getString();
                phones.add(__v3);
            }
        } catch (PackException e) {
            // Only a zero service code is replaced by -90006, so a failure code sent by the
            // service survives an unreadable body.
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    /**
     * The defaults are a timeout of 10000 and urgent set to true.
     */
    public boolean async_cancelMute(long orgId, String meetingId, ArrayList<String> uids, ArrayList<String> mobiles, CancelMuteCallback __cb) {
        return async_cancelMute(orgId, meetingId, uids, mobiles, __cb, 10000, true);
    }

    public boolean async_cancelMute(long orgId, String meetingId, ArrayList<String> uids, ArrayList<String> mobiles, CancelMuteCallback __cb, int __timeout, boolean __urgent) {
        // Packs the two lists and hands the request to asyncCall, with __cb to take the reply.
        return asyncCall("PhoneMeeting", "cancelMute", __packCancelMute(orgId, meetingId, uids, mobiles), __cb, __timeout, __urgent);
    }

    /**
     * Request: the field count 2, then orgId, meetingId, each after its type tag.
     */
    public static byte[] __packCloseMeeting(long orgId, String meetingId) {
        MessagePacker __packer = new MessagePacker();
        // The 3 is the count byte plus two tag bytes, so the buffer is 3 + the size of the long +
        // the size of meetingId.
        int __size = 3;
        __size += MessagePacker.sizeOfLong(orgId);
        __size += MessagePacker.sizeOfString(meetingId);
        byte[] __buf = new byte[__size];
        __packer.setPackBuffer(__buf);
        __packer.putByte((byte) 2);
        __packer.putByte((byte) 2);
        __packer.putLong(orgId);
        __packer.putByte((byte) 3);
        __packer.putString(meetingId);
        return __buf;
    }

    /**
     * Status-only reply. The result is the transport code if nonzero, otherwise the service code
     * from the first int of the body, or -90006 when that int is missing.
     */
    public static int __unpackCloseMeeting(ResponseNode __resp) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        return __return;
    }

    /**
     * Convenience overload that forwards to the full form with a timeout of 10000 and urgent set
     * to true.
     */
    public boolean async_closeMeeting(long orgId, String meetingId, CloseMeetingCallback __cb) {
        return async_closeMeeting(orgId, meetingId, __cb, 10000, true);
    }

    public boolean async_closeMeeting(long orgId, String meetingId, CloseMeetingCallback __cb, int __timeout, boolean __urgent) {
        // No outputs are decoded by this client for closeMeeting apart from the code carried in
        // the reply.
        return asyncCall("PhoneMeeting", "closeMeeting", __packCloseMeeting(orgId, meetingId), __cb, __timeout, __urgent);
    }

    /**
     * Request: the field count 5, then orgId, caller, callUsers, siteId, type, each after its type
     * tag.
     */
    public static byte[] __packCreateMeeting(long orgId, CallUser caller, ArrayList<CallUser> callUsers, int siteId, int type) {
        MessagePacker __packer = new MessagePacker();
        // The 7 is the count byte, five tags and the element type of callUsers. The caller's own
        // bytes come from caller.size().
        int __size = 7;
        __size += MessagePacker.sizeOfLong(orgId);
        // caller has no null case, unlike the list: a null caller throws a NullPointerException
        // here, before any buffer exists.
        __size += caller.size();
        if (callUsers == null) {
            __size += 1;
        } else {
            __size += MessagePacker.sizeOfInt(callUsers.size());
            for (CallUser __e1 : callUsers) {
                __size += __e1.size();
            }
        }
        __size += MessagePacker.sizeOfInt(siteId);
        __size += MessagePacker.sizeOfInt(type);
        byte[] __buf = new byte[__size];
        __packer.setPackBuffer(__buf);
        __packer.putByte((byte) 5);
        __packer.putByte((byte) 2);
        __packer.putLong(orgId);
        // A single struct field is tag 6 followed by the CallUser's own packing, with no count in
        // front.
        __packer.putByte((byte) 6);
        caller.packData(__packer);
        __packer.putByte((byte) 4);
        __packer.putByte((byte) 6);
        if (callUsers == null) {
            __packer.putByte((byte) 0);
        } else {
            __packer.putInt(callUsers.size());
            for (CallUser __e2 : callUsers) {
                __e2.packData(__packer);
            }
        }
        // siteId and type are ints, each under the integer tag 2.
        __packer.putByte((byte) 2);
        __packer.putInt(siteId);
        __packer.putByte((byte) 2);
        __packer.putInt(type);
        return __buf;
    }

    /**
     * Reply: the service code, then meetingId, failPhones, returnPhones. A nonzero transport code
     * is returned as it is; -90006 means the reply could not be read.
     */
    public static int __unpackCreateMeeting(ResponseNode __resp, StringHolder meetingId, ArrayList<String> failPhones, ArrayList<CallUser> returnPhones) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            // All three outputs are required, so with fewer fields nothing is read.
            if (__packer.getByte() < 3) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // meetingId is set before the lists are read, so a later list failure still leaves it
            // filled.
            meetingId.setValue(__packer.getString());
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __n1 = __packer.getInt();
            if (__n1 > 10485760 || __n1 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            failPhones.ensureCapacity(failPhones.size() + __n1);
            for (int __i2 = 0; __i2 < __n1; __i2++) {
                String __v3 = __packer.getString();
                failPhones.add(__v3);
            }
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __n4 = __packer.getInt();
            if (__n4 > 10485760 || __n4 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // Like failPhones, returnPhones is appended to and not cleared.
            returnPhones.ensureCapacity(returnPhones.size() + __n4);
            for (int __i5 = 0; __i5 < __n4; __i5++) {
                CallUser __s6 = new CallUser();
                __s6.unpackData(__packer);
                returnPhones.add(__s6);
            }
        } catch (PackException e) {
            // A decoding failure after a zero service code becomes -90006, but outputs set before
            // the failure are kept.
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    /**
     * Forwards to the full form with a timeout of 10000 and urgent set to true.
     */
    public boolean async_createMeeting(long orgId, CallUser caller, ArrayList<CallUser> callUsers, int siteId, int type, CreateMeetingCallback __cb) {
        return async_createMeeting(orgId, caller, callUsers, siteId, type, __cb, 10000, true);
    }

    public boolean async_createMeeting(long orgId, CallUser caller, ArrayList<CallUser> callUsers, int siteId, int type, CreateMeetingCallback __cb, int __timeout, boolean __urgent) {
        // Packing happens before the call, so a null caller fails here and nothing is sent.
        return asyncCall("PhoneMeeting", "createMeeting", __packCreateMeeting(orgId, caller, callUsers, siteId, type), __cb, __timeout, __urgent);
    }

    /**
     * Reply: the service code, then meetingId, failPhones. A nonzero transport code is returned as
     * it is; -90006 means the reply could not be read.
     */
    public static int __unpackCreateMeetingFromOrder(ResponseNode __resp, StringHolder meetingId, ArrayList<String> failPhones) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            // meetingId and failPhones are both required.
            if (__packer.getByte() < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // meetingId is filled before the list, so it keeps its value if reading failPhones
            // fails.
            meetingId.setValue(__packer.getString());
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __n1 = __packer.getInt();
            if (__n1 > 10485760 || __n1 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            failPhones.ensureCapacity(failPhones.size() + __n1);
            for (int __i2 = 0; __i2 < __n1; __i2++) {
                String __v3 = __packer.getString();
                failPhones.add(__v3);
            }
        } catch (PackException e) {
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    /**
     * Request: the field count 4, then orgId, meetingId, mobile, uid, each after its type tag.
     */
    public static byte[] __packDelPeople(long orgId, String meetingId, String mobile, String uid) {
        MessagePacker __packer = new MessagePacker();
        // The 5 is the count byte and four tags. Example: the buffer is 5 + the long + the sizes
        // of the three strings.
        int __size = 5;
        __size += MessagePacker.sizeOfLong(orgId);
        __size += MessagePacker.sizeOfString(meetingId);
        __size += MessagePacker.sizeOfString(mobile);
        __size += MessagePacker.sizeOfString(uid);
        byte[] __buf = new byte[__size];
        __packer.setPackBuffer(__buf);
        // mobile and uid follow meetingId as two separate string fields, in that order.
        __packer.putByte((byte) 4);
        __packer.putByte((byte) 2);
        __packer.putLong(orgId);
        __packer.putByte((byte) 3);
        __packer.putString(meetingId);
        __packer.putByte((byte) 3);
        __packer.putString(mobile);
        __packer.putByte((byte) 3);
        __packer.putString(uid);
        return __buf;
    }

    /**
     * Status only. Returns a nonzero transport code unchanged, otherwise the service code, or
     * -90006 when the first int of the body is missing.
     */
    public static int __unpackDelPeople(ResponseNode __resp) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        return __return;
    }

    /**
     * Defaults: a timeout of 10000 and urgent set to true.
     */
    public boolean async_delPeople(long orgId, String meetingId, String mobile, String uid, DelPeopleCallback __cb) {
        return async_delPeople(orgId, meetingId, mobile, uid, __cb, 10000, true);
    }

    public boolean async_delPeople(long orgId, String meetingId, String mobile, String uid, DelPeopleCallback __cb, int __timeout, boolean __urgent) {
        // Sends the four string and long values packed by __packDelPeople, with __cb for the
        // reply.
        return asyncCall("PhoneMeeting", "delPeople", __packDelPeople(orgId, meetingId, mobile, uid), __cb, __timeout, __urgent);
    }

    /**
     * Reads a status-only reply in the same way as __unpackBusinessCallback. Nothing after the
     * service code is examined.
     */
    public static int __unpackEmicVoiceCallback(ResponseNode __resp) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        return __return;
    }

    /**
     * Request: the field count 3, then orgId, callId, userType, each after its type tag.
     */
    public static byte[] __packFinishBusinessCall(long orgId, String callId, int userType) {
        MessagePacker __packer = new MessagePacker();
        // The 4 is the count byte and three tags. userType goes out as an int under tag 2.
        int __size = 4;
        __size += MessagePacker.sizeOfLong(orgId);
        __size += MessagePacker.sizeOfString(callId);
        __size += MessagePacker.sizeOfInt(userType);
        byte[] __buf = new byte[__size];
        __packer.setPackBuffer(__buf);
        __packer.putByte((byte) 3);
        __packer.putByte((byte) 2);
        __packer.putLong(orgId);
        __packer.putByte((byte) 3);
        __packer.putString(callId);
        __packer.putByte((byte) 2);
        __packer.putInt(userType);
        return __buf;
    }

    /**
     * Returns the transport code when it is nonzero, otherwise the service code read from the
     * body, or -90006 when that code is missing.
     */
    public static int __unpackFinishBusinessCall(ResponseNode __resp) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        return __return;
    }

    /**
     * Defaults: a timeout of 10000 and urgent set to true.
     */
    public boolean async_finishBusinessCall(long orgId, String callId, int userType, FinishBusinessCallCallback __cb) {
        return async_finishBusinessCall(orgId, callId, userType, __cb, 10000, true);
    }

    public boolean async_finishBusinessCall(long orgId, String callId, int userType, FinishBusinessCallCallback __cb, int __timeout, boolean __urgent) {
        // Hands the packed orgId, callId and userType to asyncCall along with __cb.
        return asyncCall("PhoneMeeting", "finishBusinessCall", __packFinishBusinessCall(orgId, callId, userType), __cb, __timeout, __urgent);
    }

    /**
     * Request: the field count 1, then meetingId, each after its type tag.
     */
    public static byte[] __packGetMeeetingStatus(String meetingId) {
        MessagePacker __packer = new MessagePacker();
        // The 2 is the count byte and the tag of meetingId, so the whole request is 2 + the size
        // of the string.
        int __size = 2;
        __size += MessagePacker.sizeOfString(meetingId);
        byte[] __buf = new byte[__size];
        __packer.setPackBuffer(__buf);
        __packer.putByte((byte) 1);
        __packer.putByte((byte) 3);
        __packer.putString(meetingId);
        return __buf;
    }

    /**
     * Reply: the service code, then status. A nonzero transport code is returned as it is; -90006
     * means the reply could not be read.
     */
    public static int __unpackGetMeeetingStatus(ResponseNode __resp, IntHolder status) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            // status is the one required field.
            if (__packer.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // status is written only after its tag and int have been read. On a failure the holder
            // is left as the caller supplied it.
            status.setValue(__packer.getInt());
        } catch (PackException e) {
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    /**
     * Defaults: a timeout of 10000 and urgent set to true.
     */
    public boolean async_getMeeetingStatus(String meetingId, GetMeeetingStatusCallback __cb) {
        return async_getMeeetingStatus(meetingId, __cb, 10000, true);
    }

    public boolean async_getMeeetingStatus(String meetingId, GetMeeetingStatusCallback __cb, int __timeout, boolean __urgent) {
        // The method name string keeps the same spelling as this Java method, and the two must
        // stay in step.
        return asyncCall("PhoneMeeting", "getMeeetingStatus", __packGetMeeetingStatus(meetingId), __cb, __timeout, __urgent);
    }

    /**
     * Reply: the service code, then duration. A nonzero transport code is returned as it is; -90006
     * means the reply could not be read.
     */
    public static int __unpackGetMeetingDuration(ResponseNode __resp, IntHolder duration) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            if (__packer.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // duration must be an integer field, and any other tag makes the reply unreadable.
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            duration.setValue(__packer.getInt());
        } catch (PackException e) {
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    /**
     * Request: the field count 1, then orgId, each after its type tag.
     */
    public static byte[] __packGetOrgLeftTime(long orgId) {
        MessagePacker __packer = new MessagePacker();
        // The 2 is the count byte and the tag of orgId, and orgId goes out as a long.
        int __size = 2;
        __size += MessagePacker.sizeOfLong(orgId);
        byte[] __buf = new byte[__size];
        __packer.setPackBuffer(__buf);
        __packer.putByte((byte) 1);
        __packer.putByte((byte) 2);
        __packer.putLong(orgId);
        return __buf;
    }

    /**
     * Reply: the service code, then time. A nonzero transport code is returned as it is; -90006
     * means the reply could not be read.
     */
    public static int __unpackGetOrgLeftTime(ResponseNode __resp, IntHolder time) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            if (__packer.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // time is read as an int under the integer tag 2.
            time.setValue(__packer.getInt());
        } catch (PackException e) {
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    /**
     * Blocking call with a timeout of 10000 and urgent set to true.
     */
    public int getOrgLeftTime(long orgId, IntHolder time) {
        return getOrgLeftTime(orgId, time, 10000, true);
    }

    /**
     * Unlike the async_ methods, this takes invoke's ResponseNode and returns the decoded code
     * directly. A result of 0 therefore means time has been filled.
     */
    public int getOrgLeftTime(long orgId, IntHolder time, int __timeout, boolean __urgent) {
        ResponseNode __resp = invoke("PhoneMeeting", "getOrgLeftTime", __packGetOrgLeftTime(orgId), __timeout, __urgent);
        return __unpackGetOrgLeftTime(__resp, time);
    }

    /**
     * Reply: the service code, then status. A nonzero transport code is returned as it is; -90006
     * means the reply could not be read.
     */
    public static int __unpackGetOrgResourceStatus(ResponseNode __resp, BooleanHolder status) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            if (__packer.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // status is a boolean field with tag 1.
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 1)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // BooleanHolder is filled with setFlag rather than setValue.
            status.setFlag(__packer.getBoolean());
        } catch (PackException e) {
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    /**
     * Reply: the service code, then status. A nonzero transport code is returned as it is; -90006
     * means the reply could not be read.
     */
    public static int __unpackGetUserStatus(ResponseNode __resp, ArrayList<UserMeetingStatus> status) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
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
            // UserMeetingStatus records are appended to the caller's list, each reading its own
            // fields. A bad record stops the loop, and the earlier records are kept.
            status.ensureCapacity(status.size() + __n1);
            for (int __i2 = 0; __i2 < __n1; __i2++) {
                UserMeetingStatus __s3 = new UserMeetingStatus();
                __s3.unpackData(__packer);
                status.add(__s3);
            }
        } catch (PackException e) {
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    /**
     * Reply: the service code, then users. A nonzero transport code is returned as it is; -90006
     * means the reply could not be read.
     */
    public static int __unpackGetValidCallUser(ResponseNode __resp, ArrayList<CallUser> users) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            if (__packer.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // The CallUser count must lie within 0 to 10485760 before capacity is reserved.
            int __n1 = __packer.getInt();
            if (__n1 > 10485760 || __n1 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            users.ensureCapacity(users.size() + __n1);
            for (int __i2 = 0; __i2 < __n1; __i2++) {
                CallUser __s3 = new CallUser();
                // Each CallUser decodes itself from the shared packer, so its length is known only
                // after it has been read.
                __s3.unpackData(__packer);
                users.add(__s3);
            }
        } catch (PackException e) {
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    /**
     * Status-only reply, read in the same way as __unpackBusinessCallback.
     */
    public static int __unpackInviteCallback(ResponseNode __resp) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        return __return;
    }

    /**
     * Status-only reply. Only the transport code and the first int of the body are used.
     */
    public static int __unpackJoinCallback(ResponseNode __resp) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        return __return;
    }

    /**
     * Status-only reply. A body too short for the service code yields -90006.
     */
    public static int __unpackMeetingCallback(ResponseNode __resp) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        return __return;
    }

    /**
     * Request: the field count 4, then orgId, meetingId, uids, mobiles, each after its type tag.
     */
    public static byte[] __packMute(long orgId, String meetingId, ArrayList<String> uids, ArrayList<String> mobiles) {
        MessagePacker __packer = new MessagePacker();
        // Same layout as __packCancelMute: 7 fixed bytes for the count, four tags and the two
        // element types.
        int __size = 7;
        __size += MessagePacker.sizeOfLong(orgId);
        __size += MessagePacker.sizeOfString(meetingId);
        if (uids == null) {
            __size += 1;
        } else {
            __size += MessagePacker.sizeOfInt(uids.size());
            for (String __e1 : uids) {
                __size += MessagePacker.sizeOfString(__e1);
            }
        }
        if (mobiles == null) {
            __size += 1;
        } else {
            __size += MessagePacker.sizeOfInt(mobiles.size());
            for (String __e2 : mobiles) {
                __size += MessagePacker.sizeOfString(__e2);
            }
        }
        byte[] __buf = new byte[__size];
        __packer.setPackBuffer(__buf);
        __packer.putByte((byte) 4);
        __packer.putByte((byte) 2);
        __packer.putLong(orgId);
        __packer.putByte((byte) 3);
        __packer.putString(meetingId);
        // uids then mobiles, each a string list, or a single 0 byte when the list is null.
        __packer.putByte((byte) 4);
        __packer.putByte((byte) 3);
        if (uids == null) {
            __packer.putByte((byte) 0);
        } else {
            __packer.putInt(uids.size());
            for (String __e3 : uids) {
                __packer.putString(__e3);
            }
        }
        __packer.putByte((byte) 4);
        __packer.putByte((byte) 3);
        if (mobiles == null) {
            __packer.putByte((byte) 0);
        } else {
            __packer.putInt(mobiles.size());
            for (String __e4 : mobiles) {
                __packer.putString(__e4);
            }
        }
        return __buf;
    }

    /**
     * Reply: the service code, then phones. A nonzero transport code is returned as it is; -90006
     * means the reply could not be read.
     */
    public static int __unpackMute(ResponseNode __resp, ArrayList<String> phones) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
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
            // Phones are added after any that the caller's list already holds.
            phones.ensureCapacity(phones.size() + __n1);
            for (int __i2 = 0; __i2 < __n1; __i2++) {
                String __v3 = __packer.getString();
                phones.add(__v3);
            }
        } catch (PackException e) {
            // A zero service code with an unreadable body becomes -90006. A nonzero code is
            // returned as the service sent it.
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    /**
     * Defaults: a timeout of 10000 and urgent set to true.
     */
    public boolean async_mute(long orgId, String meetingId, ArrayList<String> uids, ArrayList<String> mobiles, MuteCallback __cb) {
        return async_mute(orgId, meetingId, uids, mobiles, __cb, 10000, true);
    }

    public boolean async_mute(long orgId, String meetingId, ArrayList<String> uids, ArrayList<String> mobiles, MuteCallback __cb, int __timeout, boolean __urgent) {
        // Sends the same request layout as cancelMute, under the method name mute.
        return asyncCall("PhoneMeeting", "mute", __packMute(orgId, meetingId, uids, mobiles), __cb, __timeout, __urgent);
    }

    /**
     * Request: the field count 4, then orgId, caller, callee, siteId, each after its type tag.
     */
    public static byte[] __packNewBusinessCall(long orgId, CallUser caller, CallUser callee, int siteId) {
        MessagePacker __packer = new MessagePacker();
        // The 5 is the count byte and four tags. caller and callee add their own sizes, and
        // neither may be null, because size() is called on both.
        int __size = 5;
        __size += MessagePacker.sizeOfLong(orgId);
        __size += caller.size();
        __size += callee.size();
        __size += MessagePacker.sizeOfInt(siteId);
        byte[] __buf = new byte[__size];
        __packer.setPackBuffer(__buf);
        __packer.putByte((byte) 4);
        __packer.putByte((byte) 2);
        __packer.putLong(orgId);
        // caller then callee, each as tag 6 followed by the struct's own packing.
        __packer.putByte((byte) 6);
        caller.packData(__packer);
        __packer.putByte((byte) 6);
        callee.packData(__packer);
        __packer.putByte((byte) 2);
        __packer.putInt(siteId);
        return __buf;
    }

    /**
     * Reply: the service code, then callid. A nonzero transport code is returned as it is; -90006
     * means the reply could not be read.
     */
    public static int __unpackNewBusinessCall(ResponseNode __resp, StringHolder callid) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            if (__packer.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // callid is set only after the string has been read successfully.
            callid.setValue(__packer.getString());
        } catch (PackException e) {
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    /**
     * Defaults: a timeout of 10000 and urgent set to true.
     */
    public boolean async_newBusinessCall(long orgId, CallUser caller, CallUser callee, int siteId, NewBusinessCallCallback __cb) {
        return async_newBusinessCall(orgId, caller, callee, siteId, __cb, 10000, true);
    }

    public boolean async_newBusinessCall(long orgId, CallUser caller, CallUser callee, int siteId, NewBusinessCallCallback __cb, int __timeout, boolean __urgent) {
        // Both CallUser structs are packed before asyncCall, so a null one fails here.
        return asyncCall("PhoneMeeting", "newBusinessCall", __packNewBusinessCall(orgId, caller, callee, siteId), __cb, __timeout, __urgent);
    }

    /**
     * Request: the field count 3, then orgId, caller, callUsers, each after its type tag.
     */
    public static byte[] __packNewPrepareCreateMeeting(long orgId, CallUser caller, ArrayList<CallUser> callUsers) {
        MessagePacker __packer = new MessagePacker();
        // The 5 is the count byte, three tags and the element type of callUsers. Example: with
        // callUsers null, the size is 5 + 1 + the long + caller.size().
        int __size = 5;
        __size += MessagePacker.sizeOfLong(orgId);
        __size += caller.size();
        if (callUsers == null) {
            __size += 1;
        } else {
            __size += MessagePacker.sizeOfInt(callUsers.size());
            for (CallUser __e1 : callUsers) {
                __size += __e1.size();
            }
        }
        byte[] __buf = new byte[__size];
        __packer.setPackBuffer(__buf);
        __packer.putByte((byte) 3);
        __packer.putByte((byte) 2);
        __packer.putLong(orgId);
        __packer.putByte((byte) 6);
        caller.packData(__packer);
        __packer.putByte((byte) 4);
        __packer.putByte((byte) 6);
        if (callUsers == null) {
            __packer.putByte((byte) 0);
        } else {
            __packer.putInt(callUsers.size());
            for (CallUser __e2 : callUsers) {
                __e2.packData(__packer);
            }
        }
        return __buf;
    }

    /**
     * Reply: the service code, then canUsers, cantUsers. A nonzero transport code is returned as it
     * is; -90006 means the reply could not be read.
     */
    public static int __unpackNewPrepareCreateMeeting(ResponseNode __resp, ArrayList<CallUser> canUsers, ArrayList<CallUser> cantUsers) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            // Both canUsers and cantUsers must be present.
            if (__packer.getByte() < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __n1 = __packer.getInt();
            if (__n1 > 10485760 || __n1 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            canUsers.ensureCapacity(canUsers.size() + __n1);
            for (int __i2 = 0; __i2 < __n1; __i2++) {
                CallUser __s3 = new CallUser();
                __s3.unpackData(__packer);
                canUsers.add(__s3);
            }
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __n4 = __packer.getInt();
            if (__n4 > 10485760 || __n4 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // cantUsers is read after canUsers, so a failure here leaves canUsers already filled.
            cantUsers.ensureCapacity(cantUsers.size() + __n4);
            for (int __i5 = 0; __i5 < __n4; __i5++) {
                CallUser __s6 = new CallUser();
                __s6.unpackData(__packer);
                cantUsers.add(__s6);
            }
        } catch (PackException e) {
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    /**
     * Blocking overload with a timeout of 10000 and urgent set to true.
     */
    public int newPrepareCreateMeeting(long orgId, CallUser caller, ArrayList<CallUser> callUsers, ArrayList<CallUser> canUsers, ArrayList<CallUser> cantUsers) {
        return newPrepareCreateMeeting(orgId, caller, callUsers, canUsers, cantUsers, 10000, true);
    }

    /**
     * Sends and decodes in one step. canUsers and cantUsers gain the decoded entries after
     * whatever they already held, and a result of 0 means both lists were read in full.
     */
    public int newPrepareCreateMeeting(long orgId, CallUser caller, ArrayList<CallUser> callUsers, ArrayList<CallUser> canUsers, ArrayList<CallUser> cantUsers, int __timeout, boolean __urgent) {
        ResponseNode __resp = invoke("PhoneMeeting", "newPrepareCreateMeeting", __packNewPrepareCreateMeeting(orgId, caller, callUsers), __timeout, __urgent);
        return __unpackNewPrepareCreateMeeting(__resp, canUsers, cantUsers);
    }

    /**
     * Reply: the service code, then canApi, cantApi. A nonzero transport code is returned as it is;
     * -90006 means the reply could not be read.
     */
    public static int __unpackPrepareCreateMeeting(ResponseNode __resp, ArrayList<String> canApi, ArrayList<String> cantApi) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            if (__packer.getByte() < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __n1 = __packer.getInt();
            if (__n1 > 10485760 || __n1 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // Names are appended as strings, first to canApi and then to cantApi.
            canApi.ensureCapacity(canApi.size() + __n1);
            for (int __i2 = 0; __i2 < __n1; __i2++) {
                String __v3 = __packer.getString();
                canApi.add(__v3);
            }
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __n4 = __packer.getInt();
            if (__n4 > 10485760 || __n4 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            cantApi.ensureCapacity(cantApi.size() + __n4);
            for (int __i5 = 0; __i5 < __n4; __i5++) {
                String __v6 = __packer.getString();
                cantApi.add(__v6);
            }
        } catch (PackException e) {
            // Any strings already added to canApi or cantApi before the failure stay there.
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    /**
     * Status-only reply, read in the same way as the other callback replies above.
     */
    public static int __unpackQuitCallback(ResponseNode __resp) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        return __return;
    }

    /**
     * Request: the field count 5, then orgId, meetingId, uid, role, name, each after its type tag.
     */
    public static byte[] __packSetUserRole(long orgId, String meetingId, String uid, int role, String name) {
        MessagePacker __packer = new MessagePacker();
        // The 6 is the count byte and five tags. role is the only int; the other values are
        // strings, apart from the long orgId.
        int __size = 6;
        __size += MessagePacker.sizeOfLong(orgId);
        __size += MessagePacker.sizeOfString(meetingId);
        __size += MessagePacker.sizeOfString(uid);
        __size += MessagePacker.sizeOfInt(role);
        __size += MessagePacker.sizeOfString(name);
        byte[] __buf = new byte[__size];
        __packer.setPackBuffer(__buf);
        __packer.putByte((byte) 5);
        __packer.putByte((byte) 2);
        __packer.putLong(orgId);
        __packer.putByte((byte) 3);
        __packer.putString(meetingId);
        __packer.putByte((byte) 3);
        __packer.putString(uid);
        __packer.putByte((byte) 2);
        __packer.putInt(role);
        __packer.putByte((byte) 3);
        __packer.putString(name);
        return __buf;
    }

    /**
     * Status-only reply. The body past the service code is not examined.
     */
    public static int __unpackSetUserRole(ResponseNode __resp) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        return __return;
    }

    /**
     * Defaults: a timeout of 10000 and urgent set to true.
     */
    public boolean async_setUserRole(long orgId, String meetingId, String uid, int role, String name, SetUserRoleCallback __cb) {
        return async_setUserRole(orgId, meetingId, uid, role, name, __cb, 10000, true);
    }

    public boolean async_setUserRole(long orgId, String meetingId, String uid, int role, String name, SetUserRoleCallback __cb, int __timeout, boolean __urgent) {
        // Packs orgId, meetingId, uid, role and name in that order and hands them to asyncCall
        // along with __cb.
        return asyncCall("PhoneMeeting", "setUserRole", __packSetUserRole(orgId, meetingId, uid, role, name), __cb, __timeout, __urgent);
    }
}
