/*
 * Client for a remote "UserCallRecord" service: each operation is a synchronous method that
 * returns an int result code and fills caller-supplied holders and lists, plus an async_ variant
 * that passes the same packed request and a callback to asyncCall and returns its boolean. The
 * static __pack methods write the arguments into an exactly sized byte array: one argument-count
 * byte, then for each argument a type tag byte followed by its value. The synchronous path runs
 * pack, then invoke with the service and method names, then the matching __unpack. Each __unpack
 * returns a non-zero transport retcode unchanged; otherwise it reads the server's int result and
 * then any output fields. Overloads without `_t_` and `_b_` pass 10000 and true, and get() hands
 * out one shared instance.
 */
package com.belrebex.protocol.usercallrecord;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.protocol.phonemeeting.CallUser;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * invoke and asyncCall come from AaceClient; every operation here sends the service name
 * "UserCallRecord" with a method name equal to its own Java name.
 */
public class UserCallRecordClient extends AaceClient {
    /**
     * Lazily creates the single shared client using double-checked locking, so once the instance
     * exists, callers read it without taking the lock.
     */
    public static UserCallRecordClient get() {
        // Unlocked fast path; it relies on uniqInstance being volatile so that a reference
        // published by another thread is seen fully constructed.
        if (uniqInstance == null) {
            uniqLock_.lock();
            // Checked again under the lock because two threads can both pass the first check; only
            // the first one to get the lock constructs the client.
            if (uniqInstance == null) {
                uniqInstance = new UserCallRecordClient();
            }
            uniqLock_.unlock();
        }
        return uniqInstance;
    }

    public int addCallRecord(final String authToken, final int requestUid,
            final UserCallRecord record) {
        // Convenience overload; the matching default overload of every operation in this class
        // passes `_t_` = 10000 and `_b_` = true.
        return addCallRecord(authToken, requestUid, record, 10000, true);
    }

    public int addCallRecord(final String authToken, final int requestUid,
            final UserCallRecord record, final int _t_, final boolean _b_) {
        // The request is packed before invoke runs, so a failure while packing (for example a null
        // record, whose size() is called) throws before anything is sent.
        return __unpackAddCallRecord(invoke("UserCallRecord", "addCallRecord",
                __packAddCallRecord(authToken, requestUid, record), _t_, _b_));
    }

    public boolean async_addCallRecord(final String authToken, final int requestUid,
            final UserCallRecord record, AddCallRecordCallback callback) {
        return async_addCallRecord(authToken, requestUid, record, callback, 10000, true);
    }

    public boolean async_addCallRecord(final String authToken, final int requestUid,
            final UserCallRecord record, AddCallRecordCallback callback,
            final int _t_, final boolean _b_) {
        // The reply is not unpacked here; the packed request and the callback go to asyncCall, and
        // the returned boolean is whatever asyncCall reports.
        return asyncCall("UserCallRecord", "addCallRecord",
                __packAddCallRecord(authToken, requestUid, record), callback, _t_, _b_);
    }

    public int getCallRecordCount(final int requestUid, final IntHolder callRecordCount) {
        return getCallRecordCount(requestUid, callRecordCount, 10000, true);
    }

    public int getCallRecordCount(final int requestUid, final IntHolder callRecordCount,
            final int _t_, final boolean _b_) {
        // callRecordCount is written only when the reply carries that field and it parses;
        // otherwise it keeps the value the caller put in it.
        return __unpackGetCallRecordCount(invoke("UserCallRecord", "getCallRecordCount",
                __packGetCallRecordCount(requestUid), _t_, _b_), callRecordCount);
    }

    public boolean async_getCallRecordCount(final int requestUid,
            GetCallRecordCountCallback callback) {
        return async_getCallRecordCount(requestUid, callback, 10000, true);
    }

    public boolean async_getCallRecordCount(final int requestUid,
            GetCallRecordCountCallback callback, final int _t_, final boolean _b_) {
        return asyncCall("UserCallRecord", "getCallRecordCount",
                __packGetCallRecordCount(requestUid), callback, _t_, _b_);
    }

    public int getUserCallRecord(final int requestUid, final int start, final int count,
            final ArrayList<UserCallRecord> userCallRecord, final BooleanHolder hasnext) {
        return getUserCallRecord(requestUid, start, count, userCallRecord, hasnext, 10000, true);
    }

    public int getUserCallRecord(final int requestUid, final int start, final int count,
            final ArrayList<UserCallRecord> userCallRecord, final BooleanHolder hasnext,
            final int _t_, final boolean _b_) {
        // Decoded records are appended to userCallRecord without clearing it, so a reused list
        // keeps its earlier entries ahead of the new page.
        return __unpackGetUserCallRecord(
                invoke("UserCallRecord", "getUserCallRecord", __packGetUserCallRecord(requestUid,
                        start, count), _t_, _b_), userCallRecord, hasnext);
    }

    public boolean async_getUserCallRecord(final int requestUid, final int start, final int count,
            GetUserCallRecordCallback callback) {
        return async_getUserCallRecord(requestUid, start, count, callback, 10000, true);
    }

    public boolean async_getUserCallRecord(final int requestUid, final int start, final int count,
            GetUserCallRecordCallback callback, final int _t_, final boolean _b_) {
        return asyncCall("UserCallRecord", "getUserCallRecord", __packGetUserCallRecord(requestUid,
                start, count), callback, _t_, _b_);
    }

    public int delUserCallRecord(final int requestUid, final ArrayList<Long> record,
            final IntHolder affectedRows) {
        return delUserCallRecord(requestUid, record, affectedRows, 10000, true);
    }

    public int delUserCallRecord(final int requestUid, final ArrayList<Long> record,
            final IntHolder affectedRows, final int _t_, final boolean _b_) {
        // affectedRows is reset to 0 by the unpack step once the transport retcode is 0, so a
        // reply without that field reads as zero rows.
        return __unpackDelUserCallRecord(
                invoke("UserCallRecord", "delUserCallRecord", __packDelUserCallRecord(requestUid,
                        record), _t_, _b_), affectedRows);
    }

    public boolean async_delUserCallRecord(final int requestUid, final ArrayList<Long> record,
            DelUserCallRecordCallback callback) {
        return async_delUserCallRecord(requestUid, record, callback, 10000, true);
    }

    public boolean async_delUserCallRecord(final int requestUid, final ArrayList<Long> record,
            DelUserCallRecordCallback callback, final int _t_, final boolean _b_) {
        return asyncCall("UserCallRecord", "delUserCallRecord", __packDelUserCallRecord(requestUid,
                record), callback, _t_, _b_);
    }

    public int clearUserCallRecord(final int requestUid, final int type,
            final IntHolder affectedRows) {
        return clearUserCallRecord(requestUid, type, affectedRows, 10000, true);
    }

    public int clearUserCallRecord(final int requestUid, final int type,
            final IntHolder affectedRows, final int _t_, final boolean _b_) {
        // Same reply handling as delUserCallRecord: affectedRows is zeroed first, then set only if
        // the reply carries it.
        return __unpackClearUserCallRecord(invoke("UserCallRecord", "clearUserCallRecord",
                __packClearUserCallRecord(requestUid, type), _t_, _b_), affectedRows);
    }

    public boolean async_clearUserCallRecord(final int requestUid, final int type,
            ClearUserCallRecordCallback callback) {
        return async_clearUserCallRecord(requestUid, type, callback, 10000, true);
    }

    public boolean async_clearUserCallRecord(final int requestUid, final int type,
            ClearUserCallRecordCallback callback, final int _t_, final boolean _b_) {
        return asyncCall("UserCallRecord", "clearUserCallRecord", __packClearUserCallRecord(
                requestUid, type), callback, _t_, _b_);
    }

    public int getLastestRecord(final long lastTime, final int requestUid, final int count,
            final boolean isAsc, final int type, final ArrayList<UserCallRecord> record,
            final BooleanHolder hasnext, final ArrayList<Long> delRecord,
            final IntHolder maxRes) {
        return getLastestRecord(lastTime, requestUid, count, isAsc, type, record, hasnext,
                delRecord, maxRes, 10000, true);
    }

    public int getLastestRecord(final long lastTime, final int requestUid, final int count,
            final boolean isAsc, final int type, final ArrayList<UserCallRecord> record,
            final BooleanHolder hasnext, final ArrayList<Long> delRecord,
            final IntHolder maxRes, final int _t_, final boolean _b_) {
        // Fills four outputs from one reply; record and delRecord are appended to, while maxRes is
        // reset to 0 before decoding.
        return __unpackGetLastestRecord(
                invoke("UserCallRecord", "getLastestRecord", __packGetLastestRecord(lastTime,
                        requestUid, count, isAsc, type), _t_, _b_), record, hasnext, delRecord,
                maxRes);
    }

    public boolean async_getLastestRecord(final long lastTime, final int requestUid,
            final int count, final boolean isAsc, final int type,
            GetLastestRecordCallback callback) {
        return async_getLastestRecord(lastTime, requestUid, count, isAsc, type, callback, 10000,
                true);
    }

    public boolean async_getLastestRecord(final long lastTime, final int requestUid,
            final int count, final boolean isAsc, final int type,
            GetLastestRecordCallback callback, final int _t_, final boolean _b_) {
        return asyncCall("UserCallRecord", "getLastestRecord", __packGetLastestRecord(lastTime,
                requestUid, count, isAsc, type), callback, _t_, _b_);
    }

    public int updateMeetingUser(final String meetId, final ArrayList<CallUser> users) {
        return updateMeetingUser(meetId, users, 10000, true);
    }

    public int updateMeetingUser(final String meetId, final ArrayList<CallUser> users,
            final int _t_, final boolean _b_) {
        // Only the server's int result comes back; no output fields are decoded.
        return __unpackUpdateMeetingUser(invoke("UserCallRecord", "updateMeetingUser",
                __packUpdateMeetingUser(meetId, users), _t_, _b_));
    }

    public boolean async_updateMeetingUser(final String meetId, final ArrayList<CallUser> users,
            UpdateMeetingUserCallback callback) {
        return async_updateMeetingUser(meetId, users, callback, 10000, true);
    }

    public boolean async_updateMeetingUser(final String meetId, final ArrayList<CallUser> users,
            UpdateMeetingUserCallback callback, final int _t_, final boolean _b_) {
        return asyncCall("UserCallRecord", "updateMeetingUser", __packUpdateMeetingUser(meetId,
                users), callback, _t_, _b_);
    }

    public int addNormalCallRecord(final int requestUid, final UserCallRecord callrecord) {
        return addNormalCallRecord(requestUid, callrecord, 10000, true);
    }

    public int addNormalCallRecord(final int requestUid, final UserCallRecord callrecord,
            final int _t_, final boolean _b_) {
        // Returns the server's int result, or the transport retcode when that is non-zero.
        return __unpackAddNormalCallRecord(invoke("UserCallRecord", "addNormalCallRecord",
                __packAddNormalCallRecord(requestUid, callrecord), _t_, _b_));
    }

    public boolean async_addNormalCallRecord(final int requestUid,
            final UserCallRecord callrecord, AddNormalCallRecordCallback callback) {
        return async_addNormalCallRecord(requestUid, callrecord, callback, 10000, true);
    }

    public boolean async_addNormalCallRecord(final int requestUid,
            final UserCallRecord callrecord, AddNormalCallRecordCallback callback, final int _t_,
            final boolean _b_) {
        return asyncCall("UserCallRecord", "addNormalCallRecord", __packAddNormalCallRecord(
                requestUid, callrecord), callback, _t_, _b_);
    }

    public int getLastestMostContacts(final int requestUid,
            final ArrayList<CallUser> callInnerUser) {
        return getLastestMostContacts(requestUid, callInnerUser, 10000, true);
    }

    public int getLastestMostContacts(final int requestUid,
            final ArrayList<CallUser> callInnerUser, final int _t_, final boolean _b_) {
        // callInnerUser is appended to, one CallUser per decoded list element.
        return __unpackGetLastestMostContacts(
                invoke("UserCallRecord", "getLastestMostContacts", __packGetLastestMostContacts(requestUid),
                        _t_, _b_), callInnerUser);
    }

    public boolean async_getLastestMostContacts(final int requestUid,
            GetLastestMostContactsCallback callback) {
        return async_getLastestMostContacts(requestUid, callback, 10000, true);
    }

    public boolean async_getLastestMostContacts(final int requestUid,
            GetLastestMostContactsCallback callback, final int _t_, final boolean _b_) {
        return asyncCall("UserCallRecord", "getLastestMostContacts", __packGetLastestMostContacts(
                requestUid), callback, _t_, _b_);
    }

    /**
     * Layout: count 3, then tag 3 + authToken, tag 2 + requestUid, tag 6 + the packed record. The
     * array is sized exactly, so the size sum and the put calls must stay in step.
     */
    public static byte[] __packAddCallRecord(final String authToken, final int requestUid,
            final UserCallRecord record) {
        final MessagePacker p = new MessagePacker();
        // One count byte, then one tag byte before each of the three values, each value sized by
        // the same helper that writes it.
        byte[] ret = new byte[1 + 1 + MessagePacker.stringSize(authToken) + 1
                + MessagePacker.intSize(requestUid) + 1 + record.size()];
        p.setWriteBuffer(ret);
        p.putByte((byte) 3);
        p.putByte((byte) 3);
        p.putString(authToken);
        p.putByte((byte) 2);
        p.putInt(requestUid);
        p.putByte((byte) 6);
        // record.packData must write exactly record.size() bytes, since that is what the buffer
        // was sized for.
        record.packData(p);
        return ret;
    }

    public static byte[] __packGetCallRecordCount(final int requestUid) {
        final MessagePacker p = new MessagePacker();
        // For one int argument the size is 2 + intSize(requestUid): the count byte 1, the tag byte
        // 2, then the int.
        byte[] ret = new byte[1 + 1 + MessagePacker.intSize(requestUid)];
        p.setWriteBuffer(ret);
        p.putByte((byte) 1);
        p.putByte((byte) 2);
        p.putInt(requestUid);
        return ret;
    }

    public static byte[] __packGetUserCallRecord(final int requestUid, final int start,
            final int count) {
        final MessagePacker p = new MessagePacker();
        // Three int arguments, each preceded by tag 2: 3 tag bytes + 1 count byte + three intSize
        // values.
        byte[] ret = new byte[1 + 1 + MessagePacker.intSize(requestUid) + 1
                + MessagePacker.intSize(start) + 1 + MessagePacker.intSize(count)];
        p.setWriteBuffer(ret);
        p.putByte((byte) 3);
        p.putByte((byte) 2);
        p.putInt(requestUid);
        p.putByte((byte) 2);
        p.putInt(start);
        p.putByte((byte) 2);
        p.putInt(count);
        return ret;
    }

    public static byte[] __packDelUserCallRecord(final int requestUid,
            final ArrayList<Long> record) {
        final MessagePacker p = new MessagePacker();
        // Fixed bytes: count, int tag, requestUid, list tag 4, element tag 2; the list body is
        // added below.
        int size = 1 + 1 + MessagePacker.intSize(requestUid) + 1 + 1;
        if (record == null) {
            // A null list is written as a single 0 byte in the length position, which is what this
            // one byte accounts for.
            size += 1;
        } else {
            size += MessagePacker.intSize(record.size());
            for (int i__ = 0; i__ < record.size(); i__++) {
                // Each id is sized separately with longSize, so the total depends on the values
                // and not only on how many there are.
                size += MessagePacker.longSize(record.get(i__).longValue());
            }
        }
        byte[] ret = new byte[size];
        p.setWriteBuffer(ret);
        p.putByte((byte) 2);
        p.putByte((byte) 2);
        p.putInt(requestUid);
        // A list argument is tag 4 followed by the element tag, 2 here as used for the long ids,
        // then the length and the elements.
        p.putByte((byte) 4);
        p.putByte((byte) 2);
        if (record == null) {
            p.putByte((byte) 0);
        } else {
            // The element count goes out first, then each id, in list order.
            p.putInt(record.size());
            for (int i__ = 0; i__ < record.size(); i__++) {
                p.putLong(record.get(i__).longValue());
            }
        }
        return ret;
    }

    public static byte[] __packClearUserCallRecord(final int requestUid, final int type) {
        final MessagePacker p = new MessagePacker();
        // Two int arguments: 1 count byte + 2 tag bytes + intSize(requestUid) + intSize(type).
        byte[] ret = new byte[1 + 1 + MessagePacker.intSize(requestUid) + 1
                + MessagePacker.intSize(type)];
        p.setWriteBuffer(ret);
        p.putByte((byte) 2);
        p.putByte((byte) 2);
        p.putInt(requestUid);
        p.putByte((byte) 2);
        p.putInt(type);
        return ret;
    }

    public static byte[] __packGetLastestRecord(final long lastTime, final int requestUid,
            final int count, final boolean isAsc, final int type) {
        final MessagePacker p = new MessagePacker();
        // the trailing type argument is only sent when it is non-zero
        byte isele;
        // isele is the argument count; for example type 0 gives 4 arguments and type 7 gives 5,
        // with type appended last.
        if (0 == type) {
            isele = (byte) 4;
        } else {
            isele = (byte) 5;
        }
        // Base size covers the count byte and four tagged values; the final 1 + 1 is the boolean's
        // tag byte plus the one byte counted for isAsc.
        int size = 1 + 1 + MessagePacker.longSize(lastTime) + 1 + MessagePacker.intSize(requestUid)
                + 1 + MessagePacker.intSize(count) + 1 + 1;
        // Only when five arguments are declared does type add its tag byte and encoded int.
        if (isele != 4) {
            size += 1 + MessagePacker.intSize(type);
        }
        byte[] ret = new byte[size];
        p.setWriteBuffer(ret);
        p.putByte(isele);
        p.putByte((byte) 2);
        // lastTime is written with putLong but tagged 2, the same tag this class uses for ints.
        p.putLong(lastTime);
        p.putByte((byte) 2);
        p.putInt(requestUid);
        p.putByte((byte) 2);
        p.putInt(count);
        // Tag 1 precedes the boolean, matching the tag the unpack methods check before getBoolean.
        p.putByte((byte) 1);
        p.putBoolean(isAsc);
        if (isele != 4) {
            p.putByte((byte) 2);
            p.putInt(type);
        }
        return ret;
    }

    public static byte[] __packUpdateMeetingUser(final String meetId,
            final ArrayList<CallUser> users) {
        final MessagePacker p = new MessagePacker();
        // Fixed bytes: count, string tag 3, meetId, list tag 4, element tag 6; the list body is
        // added below.
        int size = 1 + 1 + MessagePacker.stringSize(meetId) + 1 + 1;
        if (users == null) {
            size += 1;
        } else {
            size += MessagePacker.intSize(users.size());
            for (int i__ = 0; i__ < users.size(); i__++) {
                // Each CallUser reports its own packed size, which its packData below must match.
                size += users.get(i__).size();
            }
        }
        byte[] ret = new byte[size];
        p.setWriteBuffer(ret);
        p.putByte((byte) 2);
        p.putByte((byte) 3);
        p.putString(meetId);
        p.putByte((byte) 4);
        // Element tag 6 marks each list entry as a packed object written by CallUser.packData.
        p.putByte((byte) 6);
        if (users == null) {
            p.putByte((byte) 0);
        } else {
            p.putInt(users.size());
            for (int i__ = 0; i__ < users.size(); i__++) {
                users.get(i__).packData(p);
            }
        }
        return ret;
    }

    public static byte[] __packAddNormalCallRecord(final int requestUid,
            final UserCallRecord callrecord) {
        final MessagePacker p = new MessagePacker();
        // Two arguments: count byte, tag 2 + requestUid, tag 6 + callrecord.size() bytes for the
        // packed record.
        byte[] ret = new byte[1 + 1 + MessagePacker.intSize(requestUid) + 1 + callrecord.size()];
        p.setWriteBuffer(ret);
        p.putByte((byte) 2);
        p.putByte((byte) 2);
        p.putInt(requestUid);
        p.putByte((byte) 6);
        callrecord.packData(p);
        return ret;
    }

    public static byte[] __packGetLastestMostContacts(final int requestUid) {
        final MessagePacker p = new MessagePacker();
        byte[] ret = new byte[1 + 1 + MessagePacker.intSize(requestUid)];
        p.setWriteBuffer(ret);
        // Same single-int layout as __packGetCallRecordCount; only the method name passed to
        // invoke differs.
        p.putByte((byte) 1);
        p.putByte((byte) 2);
        p.putInt(requestUid);
        return ret;
    }

    /**
     * A non-zero retcode from the response node takes priority and is returned as is; only then is
     * the body read.
     */
    public static int __unpackAddCallRecord(final ResponseNode packets) {
        final int retcode = packets.getRetcode();
        if (retcode != 0) {
            return retcode;
        }
        final MessagePacker p = new MessagePacker();
        p.setReadBuffer(packets.getRspdata());
        try {
            // The first int of the body is the server's result code, returned directly.
            return p.getInt();
        } catch (PackException ex__) {
            // -90006 is the result whenever the body cannot be read as expected and no other code
            // is available.
            return -90006;
        }
    }

    public static int __unpackGetCallRecordCount(final ResponseNode packets,
            final IntHolder callRecordCount) {
        final int retcode = packets.getRetcode();
        if (retcode != 0) {
            return retcode;
        }
        final MessagePacker p = new MessagePacker();
        p.setReadBuffer(packets.getRspdata());
        int ret = 0;
        try {
            ret = p.getInt();
        } catch (PackException ex__) {
            return -90006;
        }
        try {
            // The byte after the result code counts the output fields; at least one is needed for
            // the count.
            if (p.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // Tag 2 must precede the count; any other tag is treated as a decoding error.
            if (!MessagePacker.matchType(p.readArg().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            callRecordCount.setValue(p.getInt());
        } catch (PackException ex__) {
            // A decoding error is reported only when the server said 0; a non-zero server result
            // is returned even if the outputs could not be read.
            if (ret == 0) {
                return -90006;
            }
        }
        return ret;
    }

    /**
     * Reply layout: result int, field count of at least 2, a tagged list of records, then a tagged
     * hasnext boolean.
     */
    public static int __unpackGetUserCallRecord(final ResponseNode packets,
            final ArrayList<UserCallRecord> userCallRecord, final BooleanHolder hasnext) {
        final int retcode = packets.getRetcode();
        if (retcode != 0) {
            return retcode;
        }
        final MessagePacker p = new MessagePacker();
        p.setReadBuffer(packets.getRspdata());
        int ret = 0;
        try {
            ret = p.getInt();
        } catch (PackException ex__) {
            return -90006;
        }
        try {
            if (p.getByte() < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(p.readArg().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int len_1 = p.getInt();
            // Lengths above 10485760 or below 0 are rejected before ensureCapacity, so a corrupt
            // length cannot force a huge allocation.
            if (len_1 > 10485760 || len_1 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            userCallRecord.ensureCapacity(len_1);
            for (int i__ = 0; i__ < len_1; i__++) {
                UserCallRecord _obj = new UserCallRecord();
                // Each record decodes itself from the shared packer, so a failure mid-list leaves
                // the records decoded so far in the caller's list.
                _obj.unpackData(p);
                userCallRecord.add(_obj);
            }
            // hasnext is set only after the whole list has decoded and the boolean tag matches.
            if (!MessagePacker.matchType(p.readArg().type, (byte) 1)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            hasnext.setFlag(p.getBoolean());
        } catch (PackException ex__) {
            if (ret == 0) {
                return -90006;
            }
        }
        return ret;
    }

    public static int __unpackDelUserCallRecord(final ResponseNode packets,
            final IntHolder affectedRows) {
        final int retcode = packets.getRetcode();
        if (retcode != 0) {
            return retcode;
        }
        final MessagePacker p = new MessagePacker();
        p.setReadBuffer(packets.getRspdata());
        // Zeroed before parsing, so when the reply has no fields, or the server result is non-zero
        // and parsing fails, the caller sees 0 rows.
        affectedRows.setValue(0);
        int ret = 0;
        try {
            ret = p.getInt();
        } catch (PackException ex__) {
            return -90006;
        }
        try {
            // Unlike getCallRecordCount, zero output fields is not an error here; the result code
            // is returned with affectedRows at 0.
            if (p.getByte() < 1) {
                return ret;
            }
            if (!MessagePacker.matchType(p.readArg().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            affectedRows.setValue(p.getInt());
        } catch (PackException ex__) {
            if (ret == 0) {
                return -90006;
            }
        }
        return ret;
    }

    public static int __unpackClearUserCallRecord(final ResponseNode packets,
            final IntHolder affectedRows) {
        final int retcode = packets.getRetcode();
        if (retcode != 0) {
            return retcode;
        }
        final MessagePacker p = new MessagePacker();
        p.setReadBuffer(packets.getRspdata());
        // Same defaulting as in __unpackDelUserCallRecord: a missing field leaves affectedRows at
        // 0.
        affectedRows.setValue(0);
        int ret = 0;
        try {
            ret = p.getInt();
        } catch (PackException ex__) {
            return -90006;
        }
        try {
            if (p.getByte() < 1) {
                return ret;
            }
            if (!MessagePacker.matchType(p.readArg().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            affectedRows.setValue(p.getInt());
        } catch (PackException ex__) {
            if (ret == 0) {
                return -90006;
            }
        }
        return ret;
    }

    public static int __unpackGetLastestRecord(final ResponseNode packets,
            final ArrayList<UserCallRecord> record, final BooleanHolder hasnext,
            final ArrayList<Long> delRecord, final IntHolder maxRes) {
        final int retcode = packets.getRetcode();
        if (retcode != 0) {
            return retcode;
        }
        final MessagePacker p = new MessagePacker();
        p.setReadBuffer(packets.getRspdata());
        // maxRes starts at 0 so it is defined when the reply stops after two or three fields.
        maxRes.setValue(0);
        int ret = 0;
        try {
            ret = p.getInt();
        } catch (PackException ex__) {
            return -90006;
        }
        try {
            // fieldCount decides how far decoding goes: 2 gives record and hasnext, 3 adds
            // delRecord, 4 adds maxRes.
            byte fieldCount = p.getByte();
            if (fieldCount < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(p.readArg().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int len_1 = p.getInt();
            if (len_1 > 10485760 || len_1 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            record.ensureCapacity(len_1);
            for (int i__ = 0; i__ < len_1; i__++) {
                UserCallRecord _obj = new UserCallRecord();
                _obj.unpackData(p);
                record.add(_obj);
            }
            if (!MessagePacker.matchType(p.readArg().type, (byte) 1)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            hasnext.setFlag(p.getBoolean());
            // older servers may omit the trailing fields
            if (fieldCount < 3) {
                return ret;
            }
            if (!MessagePacker.matchType(p.readArg().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int len_2 = p.getInt();
            // Same length guard as the record list: a negative value or one above 10485760 is a
            // length error.
            if (len_2 > 10485760 || len_2 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            delRecord.ensureCapacity(len_2);
            for (int i__ = 0; i__ < len_2; i__++) {
                // Each deleted id is read as a long and boxed before being appended.
                delRecord.add(new Long(p.getLong()));
            }
            // With exactly three fields, decoding stops after delRecord and maxRes stays 0.
            if (fieldCount < 4) {
                return ret;
            }
            if (!MessagePacker.matchType(p.readArg().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            maxRes.setValue(p.getInt());
        } catch (PackException ex__) {
            if (ret == 0) {
                return -90006;
            }
        }
        return ret;
    }

    /**
     * Same handling as __unpackAddCallRecord: retcode first, then the server's int result.
     */
    public static int __unpackUpdateMeetingUser(final ResponseNode packets) {
        final int retcode = packets.getRetcode();
        if (retcode != 0) {
            return retcode;
        }
        final MessagePacker p = new MessagePacker();
        p.setReadBuffer(packets.getRspdata());
        try {
            return p.getInt();
        } catch (PackException ex__) {
            return -90006;
        }
    }

    public static int __unpackAddNormalCallRecord(final ResponseNode packets) {
        final int retcode = packets.getRetcode();
        if (retcode != 0) {
            return retcode;
        }
        final MessagePacker p = new MessagePacker();
        p.setReadBuffer(packets.getRspdata());
        try {
            return p.getInt();
        } catch (PackException ex__) {
            return -90006;
        }
    }

    /**
     * Reply layout: result int, field count of at least 1, then a tagged list of CallUser objects.
     */
    public static int __unpackGetLastestMostContacts(final ResponseNode packets,
            final ArrayList<CallUser> callInnerUser) {
        final int retcode = packets.getRetcode();
        if (retcode != 0) {
            return retcode;
        }
        final MessagePacker p = new MessagePacker();
        p.setReadBuffer(packets.getRspdata());
        int ret = 0;
        try {
            ret = p.getInt();
        } catch (PackException ex__) {
            return -90006;
        }
        try {
            if (p.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(p.readArg().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int len_1 = p.getInt();
            // Bounded like the other lists, so ensureCapacity never gets a negative or oversized
            // count.
            if (len_1 > 10485760 || len_1 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            callInnerUser.ensureCapacity(len_1);
            for (int i__ = 0; i__ < len_1; i__++) {
                CallUser _obj = new CallUser();
                _obj.unpackData(p);
                callInnerUser.add(_obj);
            }
        } catch (PackException ex__) {
            if (ret == 0) {
                return -90006;
            }
        }
        return ret;
    }

    /**
     * volatile gives the double-checked read in get() a fully constructed instance.
     */
    private static volatile UserCallRecordClient uniqInstance;
    private static ReentrantLock uniqLock_;

    static {
        // Created in the static initializer, so the lock exists before any thread can call get().
        uniqLock_ = new ReentrantLock();
    }
}
