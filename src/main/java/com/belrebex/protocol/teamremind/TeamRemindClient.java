/*
 * Sends each TeamRemind service operation as a remote call through the inherited invoke and
 * asyncCall, and get() hands out one shared instance. Every operation has four parts: a static
 * pack method that builds an exactly sized request buffer, and a static unpack method that reads
 * the reply. It also has a blocking pair that chains pack, invoke and unpack, and an async pair
 * that passes the packed bytes and a callback to asyncCall. A request is a field count byte
 * followed by a type tag before each field. A reply is read as the node's return code, then a
 * server return code, then, for some calls, one tagged result field.
 */
package com.belrebex.protocol.teamremind;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.protocol.remindstruct.CreateUser;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Apart from the two static singleton fields, no state is kept here. Each pack and unpack call
 * builds its own MessagePacker, so concurrent calls share no field declared in this class.
 */
public class TeamRemindClient extends AaceClient { 
    /**
     * volatile is what makes the unlocked first check in get() correct under the Java memory
     * model. Without it, a thread could see a non-null reference to an object that is not fully
     * constructed.
     */
    private static volatile TeamRemindClient uniqInstance;
    private static ReentrantLock uniqLock_;
    static {
        // The lock is created in the static initializer, so it exists before any thread can reach
        // get().
        uniqLock_ = new ReentrantLock();
    }
    /**
     * Double-checked locking. The outer null test skips the lock once the instance exists. The
     * inner test, run under the lock, makes two threads that both saw null construct only one
     * client. The second thread finds the first one's instance and returns it.
     */
    public static TeamRemindClient get() {
        if (uniqInstance == null) {
            uniqLock_.lock();
            try {
                if (uniqInstance == null) {
                    uniqInstance = new TeamRemindClient();
                }
            } finally {
                uniqLock_.unlock();
            }
        }
        return uniqInstance;
    }
    /**
     * The buffer is sized exactly, so every put must fit. The constant 5 is the count byte plus
     * four tag bytes, and the rest is the sizeOf of each field. detail.size() must equal the
     * number of bytes detail.packData writes, or the buffer overflows or is left with unused
     * trailing bytes. A null detail throws NullPointerException here, before any call is made.
     */
    public static byte[] __packCreateTeamRemind(String name, long orgId, int teamRemindType, TeamRemindDetail detail) {
        MessagePacker p = new MessagePacker();
        byte[] data = new byte[5 + MessagePacker.sizeOfString(name) + MessagePacker.sizeOfLong(orgId) + MessagePacker.sizeOfInt(teamRemindType) + detail.size()];
        p.setOutputBuffer(data);
        // field count, then a type tag before each field
        p.putByte((byte)4);
        // Tag 3 precedes the string field.
        p.putByte((byte)3);
        p.putString(name);
        p.putByte((byte)2);
        p.putLong(orgId);
        // Tag 2 precedes both the long orgId and the int type, so the tag alone does not give the
        // width. The receiver relies on field position to read a long first and an int second.
        p.putByte((byte)2);
        p.putInt(teamRemindType);
        // Tag 6 precedes a nested structure whose bytes come entirely from detail.packData.
        p.putByte((byte)6);
        detail.packData(p);
        // The packer wrote straight into data, so the filled array is returned without a copy
        // step.
        return data;
    }
    /**
     * Returns the reply's code and, only on a fully parsed reply with at least one field, stores
     * the new id in remindId. In every other case remindId keeps whatever value it held before the
     * call.
     */
    public static int __unpackCreateTeamRemind(ResponseNode resNode, LongHolder remindId) {
        int retcode = resNode.getRetcode();
        // A nonzero code on the node itself is returned before the payload is touched. In that
        // case the payload is never parsed.
        if (retcode != 0) return retcode;
        MessagePacker p = new MessagePacker();
        p.setInputBuffer(resNode.getRspdata());
        try {
            // The first int of the payload is the server's own return code. It becomes the method
            // result unless parsing that int fails.
            retcode = p.unpackInt();
        } catch (PackException e) {
            // If the payload cannot yield even the server code, -90006 is returned and no result
            // field is read.
            return -90006;
        }
        try {
            // The byte after the server code is the count of result fields. A count of 0 means no
            // id was sent, and that is treated as a length error.
            if (p.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
            // The result field must carry tag 2, the same tag requests use before longs. Any other
            // tag is rejected before unpackLong can read the wrong bytes.
            if (!MessagePacker.matchType(p.unpackFieldType().baseType, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            remindId.setValue(p.unpackLong());
        } catch (PackException e) {
            // A server error code wins over a parse failure. For example, if the server code is 7
            // and the body is truncated, 7 is returned. If the server code is 0 and the id cannot
            // be read, -90006 is returned so the caller does not mistake the result for success.
            if (retcode == 0) retcode = -90006;
        }
        return retcode;
    }
    /**
     * Uses a timeout of 10000 and asks for a response, then defers to the full overload.
     */
    public int createTeamRemind(String name, long orgId, int teamRemindType, TeamRemindDetail detail, LongHolder remindId) {
        return this.createTeamRemind(name, orgId, teamRemindType, detail, remindId, 10000, true);
    }
    public int createTeamRemind(String name, long orgId, int teamRemindType, TeamRemindDetail detail, LongHolder remindId, int timeout, boolean needResponse) {
        // invoke blocks until it yields a ResponseNode. That node is handed unchanged to the
        // static unpack method, so the blocking path and any external parser of the same node
        // share one decoding routine.
        ResponseNode resNode = invoke("TeamRemind", "createTeamRemind", __packCreateTeamRemind(name, orgId, teamRemindType, detail), timeout, needResponse);
        return __unpackCreateTeamRemind(resNode, remindId);
    }
    /**
     * The async form has no LongHolder, and the id is not filled in by this call. It returns only
     * the boolean that asyncCall reports.
     */
    public boolean async_createTeamRemind(String name, long orgId, int teamRemindType, TeamRemindDetail detail, CreateTeamRemindCallback callback) {
        return this.async_createTeamRemind(name, orgId, teamRemindType, detail, callback, 10000, true);
    }
    public boolean async_createTeamRemind(String name, long orgId, int teamRemindType, TeamRemindDetail detail, CreateTeamRemindCallback callback, int timeout, boolean needResponse) {
        // The request bytes are identical to the blocking form because both go through
        // __packCreateTeamRemind.
        return asyncCall("TeamRemind", "createTeamRemind", __packCreateTeamRemind(name, orgId, teamRemindType, detail), callback, timeout, needResponse);
    }
    /**
     * The buffer is 2 bytes plus the long: the count byte 1 and one tag byte.
     */
    public static byte[] __packCancelTeamRemind(long remindId) {
        MessagePacker p = new MessagePacker();
        byte[] data = new byte[2 + MessagePacker.sizeOfLong(remindId)];
        p.setOutputBuffer(data);
        p.putByte((byte)1);
        p.putByte((byte)2);
        p.putLong(remindId);
        return data;
    }
    /**
     * Only the server code is read. Any bytes after it are ignored, so a reply that carries extra
     * fields still parses.
     */
    public static int __unpackCancelTeamRemind(ResponseNode resNode) {
        int retcode = resNode.getRetcode();
        if (retcode != 0) return retcode;
        MessagePacker p = new MessagePacker();
        p.setInputBuffer(resNode.getRspdata());
        try {
            retcode = p.unpackInt();
        } catch (PackException e) {
            return -90006;
        }
        return retcode;
    }
    /**
     * Defaults of 10000 and true match every other convenience overload here.
     */
    public int cancelTeamRemind(long remindId) {
        return this.cancelTeamRemind(remindId, 10000, true);
    }
    public int cancelTeamRemind(long remindId, int timeout, boolean needResponse) {
        ResponseNode resNode = invoke("TeamRemind", "cancelTeamRemind", __packCancelTeamRemind(remindId), timeout, needResponse);
        return __unpackCancelTeamRemind(resNode);
    }
    public boolean async_cancelTeamRemind(long remindId, CancelTeamRemindCallback callback) {
        return this.async_cancelTeamRemind(remindId, callback, 10000, true);
    }
    public boolean async_cancelTeamRemind(long remindId, CancelTeamRemindCallback callback, int timeout, boolean needResponse) {
        return asyncCall("TeamRemind", "cancelTeamRemind", __packCancelTeamRemind(remindId), callback, timeout, needResponse);
    }
    /**
     * Byte for byte the same request as cancel. Only the method name passed to invoke and
     * asyncCall tells the server which operation to run.
     */
    public static byte[] __packDelTeamRemind(long remindId) {
        MessagePacker p = new MessagePacker();
        byte[] data = new byte[2 + MessagePacker.sizeOfLong(remindId)];
        p.setOutputBuffer(data);
        p.putByte((byte)1);
        p.putByte((byte)2);
        p.putLong(remindId);
        return data;
    }
    /**
     * As with cancel, the result is the node code if nonzero, else the server code, else -90006
     * when the server code cannot be read.
     */
    public static int __unpackDelTeamRemind(ResponseNode resNode) {
        int retcode = resNode.getRetcode();
        if (retcode != 0) return retcode;
        MessagePacker p = new MessagePacker();
        p.setInputBuffer(resNode.getRspdata());
        try {
            retcode = p.unpackInt();
        } catch (PackException e) {
            return -90006;
        }
        return retcode;
    }
    public int delTeamRemind(long remindId) {
        return this.delTeamRemind(remindId, 10000, true);
    }
    public int delTeamRemind(long remindId, int timeout, boolean needResponse) {
        ResponseNode resNode = invoke("TeamRemind", "delTeamRemind", __packDelTeamRemind(remindId), timeout, needResponse);
        return __unpackDelTeamRemind(resNode);
    }
    public boolean async_delTeamRemind(long remindId, DelTeamRemindCallback callback) {
        return this.async_delTeamRemind(remindId, callback, 10000, true);
    }
    public boolean async_delTeamRemind(long remindId, DelTeamRemindCallback callback, int timeout, boolean needResponse) {
        return asyncCall("TeamRemind", "delTeamRemind", __packDelTeamRemind(remindId), callback, timeout, needResponse);
    }
    /**
     * Same single-long request layout as cancel and delete.
     */
    public static byte[] __packGetTeamRemindDetail(long remindId) {
        MessagePacker p = new MessagePacker();
        byte[] data = new byte[2 + MessagePacker.sizeOfLong(remindId)];
        p.setOutputBuffer(data);
        p.putByte((byte)1);
        p.putByte((byte)2);
        p.putLong(remindId);
        return data;
    }
    /**
     * Reads one structure tagged 6 into detail after the server code. It uses the same code
     * precedence rule as __unpackCreateTeamRemind.
     */
    public static int __unpackGetTeamRemindDetail(ResponseNode resNode, TeamRemindInfo detail) {
        int retcode = resNode.getRetcode();
        if (retcode != 0) return retcode;
        MessagePacker p = new MessagePacker();
        p.setInputBuffer(resNode.getRspdata());
        try {
            retcode = p.unpackInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            if (p.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(p.unpackFieldType().baseType, (byte)6)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            // When no target object is supplied, a local one is made so the structure is still
            // read. The return code then still reflects whether the body parsed, but the caller
            // receives none of the data.
            if (detail == null) {
                detail = new TeamRemindInfo();
            }
            // detail.unpackData may throw PackException part-way through. The object can then hold
            // a mix of new and old field values while the method reports -90006 or the server
            // code.
            detail.unpackData(p);
        } catch (PackException e) {
            if (retcode == 0) retcode = -90006;
        }
        return retcode;
    }
    public int getTeamRemindDetail(long remindId, TeamRemindInfo detail) {
        return this.getTeamRemindDetail(remindId, detail, 10000, true);
    }
    public int getTeamRemindDetail(long remindId, TeamRemindInfo detail, int timeout, boolean needResponse) {
        ResponseNode resNode = invoke("TeamRemind", "getTeamRemindDetail", __packGetTeamRemindDetail(remindId), timeout, needResponse);
        return __unpackGetTeamRemindDetail(resNode, detail);
    }
    public boolean async_getTeamRemindDetail(long remindId, GetTeamRemindDetailCallback callback) {
        return this.async_getTeamRemindDetail(remindId, callback, 10000, true);
    }
    public boolean async_getTeamRemindDetail(long remindId, GetTeamRemindDetailCallback callback, int timeout, boolean needResponse) {
        return asyncCall("TeamRemind", "getTeamRemindDetail", __packGetTeamRemindDetail(remindId), callback, timeout, needResponse);
    }
    /**
     * A null list and an empty list produce the same request: a zero-length list.
     */
    public static byte[] __packGetTeamRemindDetails(ArrayList<Long> remindIds) {
        MessagePacker p = new MessagePacker();
        // Null case: 2 + 2 is exactly the four single bytes written below (count, container tag,
        // element tag, zero). Non-null case: 3 single bytes plus the encoded list size, and then
        // the loop adds each id's long size. For example, three ids give 3 + sizeOfInt(3) + three
        // sizeOfLong values.
        int length = remindIds == null ? 2 + 2 : 2 + 1 + MessagePacker.sizeOfInt(remindIds.size());
        if (remindIds != null) {
            for (int i = 0; i < remindIds.size(); i++) {
                length += MessagePacker.sizeOfLong(remindIds.get(i).longValue());
            }
        }
        byte[] data = new byte[length];
        p.setOutputBuffer(data);
        p.putByte((byte)1);
        // The single field is tagged 4, then the element tag 2 declares that every entry is a
        // long.
        p.putByte((byte)4);
        p.putByte((byte)2);
        // a null list is sent as an empty one
        if (remindIds == null) p.putByte((byte)0);
        else {
            p.putInt(remindIds.size());
            // The list is walked twice, once to size the buffer and once to write. It must not
            // change between the two loops, or the written length will not match the buffer.
            for (int i = 0; i < remindIds.size(); i++) {
                // longValue() on a null element throws NullPointerException, so the list must not
                // contain nulls.
                p.putLong(remindIds.get(i).longValue());
            }
        }
        return data;
    }
    /**
     * Fills details with one entry per id returned. The field must carry tag 5 and is read as an
     * int count followed by that many long key and structure pairs.
     */
    public static int __unpackGetTeamRemindDetails(ResponseNode resNode, TreeMap<Long, TeamRemindInfo> details) {
        int retcode = resNode.getRetcode();
        if (retcode != 0) return retcode;
        MessagePacker p = new MessagePacker();
        p.setInputBuffer(resNode.getRspdata());
        try {
            retcode = p.unpackInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            if (p.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(p.unpackFieldType().baseType, (byte)5)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            // The entry count comes straight from the wire and is checked before it drives the
            // loop.
            int mapLen = p.unpackInt();
            // Counts below 0 or above 10485760 are treated as corrupt, so a bad length cannot
            // start a near-endless loop.
            if (mapLen > 10485760 || mapLen < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
            for (int i = 0; i < mapLen; i++) {
                // Each entry is a long key written without its own tag, followed immediately by
                // the structure's bytes.
                Long key = new Long(p.unpackLong());
                TeamRemindInfo value = new TeamRemindInfo();
                value.unpackData(p);
                // put replaces any existing value for the same key, and the map is not cleared
                // first, so entries from earlier use of the map remain. If a later entry fails to
                // parse, the entries already added stay in the map.
                details.put(key, value);
            }
        } catch (PackException e) {
            if (retcode == 0) retcode = -90006;
        }
        return retcode;
    }
    public int getTeamRemindDetails(ArrayList<Long> remindIds, TreeMap<Long, TeamRemindInfo> details) {
        return this.getTeamRemindDetails(remindIds, details, 10000, true);
    }
    public int getTeamRemindDetails(ArrayList<Long> remindIds, TreeMap<Long, TeamRemindInfo> details, int timeout, boolean needResponse) {
        ResponseNode resNode = invoke("TeamRemind", "getTeamRemindDetails", __packGetTeamRemindDetails(remindIds), timeout, needResponse);
        return __unpackGetTeamRemindDetails(resNode, details);
    }
    public boolean async_getTeamRemindDetails(ArrayList<Long> remindIds, GetTeamRemindDetailsCallback callback) {
        return this.async_getTeamRemindDetails(remindIds, callback, 10000, true);
    }
    public boolean async_getTeamRemindDetails(ArrayList<Long> remindIds, GetTeamRemindDetailsCallback callback, int timeout, boolean needResponse) {
        return asyncCall("TeamRemind", "getTeamRemindDetails", __packGetTeamRemindDetails(remindIds), callback, timeout, needResponse);
    }
    /**
     * The constant 5 is the count byte, three tag bytes and one byte for the boolean. No sizeOf
     * call accounts for the boolean, so this sizing only holds while putBoolean writes a single
     * byte.
     */
    public static byte[] __packModTeamRemindDetail(long remindId, TeamRemindDetail detail, boolean informAll) {
        MessagePacker p = new MessagePacker();
        byte[] data = new byte[5 + MessagePacker.sizeOfLong(remindId) + detail.size()];
        p.setOutputBuffer(data);
        p.putByte((byte)3);
        p.putByte((byte)2);
        p.putLong(remindId);
        p.putByte((byte)6);
        detail.packData(p);
        // Tag 1 precedes the boolean flag, the last of the three fields.
        p.putByte((byte)1);
        p.putBoolean(informAll);
        return data;
    }
    /**
     * Modification returns only a code. The server sends no updated detail back in this reply.
     */
    public static int __unpackModTeamRemindDetail(ResponseNode resNode) {
        int retcode = resNode.getRetcode();
        if (retcode != 0) return retcode;
        MessagePacker p = new MessagePacker();
        p.setInputBuffer(resNode.getRspdata());
        try {
            retcode = p.unpackInt();
        } catch (PackException e) {
            return -90006;
        }
        return retcode;
    }
    public int modTeamRemindDetail(long remindId, TeamRemindDetail detail, boolean informAll) {
        return this.modTeamRemindDetail(remindId, detail, informAll, 10000, true);
    }
    public int modTeamRemindDetail(long remindId, TeamRemindDetail detail, boolean informAll, int timeout, boolean needResponse) {
        ResponseNode resNode = invoke("TeamRemind", "modTeamRemindDetail", __packModTeamRemindDetail(remindId, detail, informAll), timeout, needResponse);
        return __unpackModTeamRemindDetail(resNode);
    }
    public boolean async_modTeamRemindDetail(long remindId, TeamRemindDetail detail, boolean informAll, ModTeamRemindDetailCallback callback) {
        return this.async_modTeamRemindDetail(remindId, detail, informAll, callback, 10000, true);
    }
    public boolean async_modTeamRemindDetail(long remindId, TeamRemindDetail detail, boolean informAll, ModTeamRemindDetailCallback callback, int timeout, boolean needResponse) {
        return asyncCall("TeamRemind", "modTeamRemindDetail", __packModTeamRemindDetail(remindId, detail, informAll), callback, timeout, needResponse);
    }
    /**
     * Opening, closing and recalling a remind all reuse the one-long request layout. The operation
     * name alone tells them apart.
     */
    public static byte[] __packOpenRemind(long remindId) {
        MessagePacker p = new MessagePacker();
        byte[] data = new byte[2 + MessagePacker.sizeOfLong(remindId)];
        p.setOutputBuffer(data);
        p.putByte((byte)1);
        p.putByte((byte)2);
        p.putLong(remindId);
        return data;
    }
    /**
     * Same code handling as every code-only reply: node code first, then server code, then -90006
     * if the server code cannot be read.
     */
    public static int __unpackOpenRemind(ResponseNode resNode) {
        int retcode = resNode.getRetcode();
        if (retcode != 0) return retcode;
        MessagePacker p = new MessagePacker();
        p.setInputBuffer(resNode.getRspdata());
        try {
            retcode = p.unpackInt();
        } catch (PackException e) {
            return -90006;
        }
        return retcode;
    }
    public int openRemind(long remindId) {
        return this.openRemind(remindId, 10000, true);
    }
    public int openRemind(long remindId, int timeout, boolean needResponse) {
        ResponseNode resNode = invoke("TeamRemind", "openRemind", __packOpenRemind(remindId), timeout, needResponse);
        return __unpackOpenRemind(resNode);
    }
    public boolean async_openRemind(long remindId, OpenRemindCallback callback) {
        return this.async_openRemind(remindId, callback, 10000, true);
    }
    public boolean async_openRemind(long remindId, OpenRemindCallback callback, int timeout, boolean needResponse) {
        return asyncCall("TeamRemind", "openRemind", __packOpenRemind(remindId), callback, timeout, needResponse);
    }
    /**
     * Same request bytes as openRemind for the same id.
     */
    public static byte[] __packCloseRemind(long remindId) {
        MessagePacker p = new MessagePacker();
        byte[] data = new byte[2 + MessagePacker.sizeOfLong(remindId)];
        p.setOutputBuffer(data);
        p.putByte((byte)1);
        p.putByte((byte)2);
        p.putLong(remindId);
        return data;
    }
    public static int __unpackCloseRemind(ResponseNode resNode) {
        int retcode = resNode.getRetcode();
        if (retcode != 0) return retcode;
        MessagePacker p = new MessagePacker();
        p.setInputBuffer(resNode.getRspdata());
        try {
            retcode = p.unpackInt();
        } catch (PackException e) {
            return -90006;
        }
        return retcode;
    }
    public int closeRemind(long remindId) {
        return this.closeRemind(remindId, 10000, true);
    }
    public int closeRemind(long remindId, int timeout, boolean needResponse) {
        ResponseNode resNode = invoke("TeamRemind", "closeRemind", __packCloseRemind(remindId), timeout, needResponse);
        return __unpackCloseRemind(resNode);
    }
    public boolean async_closeRemind(long remindId, CloseRemindCallback callback) {
        return this.async_closeRemind(remindId, callback, 10000, true);
    }
    public boolean async_closeRemind(long remindId, CloseRemindCallback callback, int timeout, boolean needResponse) {
        return asyncCall("TeamRemind", "closeRemind", __packCloseRemind(remindId), callback, timeout, needResponse);
    }
    /**
     * The constant 5 is the count byte 4 plus four tag bytes. The fields go out in order: a long,
     * an int, a string tagged 3 and another int, each int and long tagged 2.
     */
    public static byte[] __packModUserStatus(long orgId, int status, String authkey, int limit) {
        MessagePacker p = new MessagePacker();
        byte[] data = new byte[5 + MessagePacker.sizeOfLong(orgId) + MessagePacker.sizeOfInt(status) + MessagePacker.sizeOfString(authkey) + MessagePacker.sizeOfInt(limit)];
        p.setOutputBuffer(data);
        p.putByte((byte)4);
        p.putByte((byte)2);
        p.putLong(orgId);
        p.putByte((byte)2);
        p.putInt(status);
        p.putByte((byte)3);
        p.putString(authkey);
        p.putByte((byte)2);
        p.putInt(limit);
        return data;
    }
    /**
     * The reply carries one structure tagged 6, decoded as a CreateUser rather than a remind type.
     * As in the detail lookup, a null user is replaced by a local object that the caller never
     * sees.
     */
    public static int __unpackModUserStatus(ResponseNode resNode, CreateUser user) {
        int retcode = resNode.getRetcode();
        if (retcode != 0) return retcode;
        MessagePacker p = new MessagePacker();
        p.setInputBuffer(resNode.getRspdata());
        try {
            retcode = p.unpackInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            if (p.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(p.unpackFieldType().baseType, (byte)6)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            if (user == null) {
                user = new CreateUser();
            }
            // A partial failure inside unpackData can leave user partly overwritten.
            user.unpackData(p);
        } catch (PackException e) {
            if (retcode == 0) retcode = -90006;
        }
        return retcode;
    }
    /**
     * The CreateUser argument is the output target and is not sent; the request holds only the
     * first four arguments.
     */
    public int modUserStatus(long orgId, int status, String authkey, int limit, CreateUser user) {
        return this.modUserStatus(orgId, status, authkey, limit, user, 10000, true);
    }
    public int modUserStatus(long orgId, int status, String authkey, int limit, CreateUser user, int timeout, boolean needResponse) {
        ResponseNode resNode = invoke("TeamRemind", "modUserStatus", __packModUserStatus(orgId, status, authkey, limit), timeout, needResponse);
        return __unpackModUserStatus(resNode, user);
    }
    /**
     * The async form has no output object; only asyncCall's boolean comes back directly.
     */
    public boolean async_modUserStatus(long orgId, int status, String authkey, int limit, ModUserStatusCallback callback) {
        return this.async_modUserStatus(orgId, status, authkey, limit, callback, 10000, true);
    }
    public boolean async_modUserStatus(long orgId, int status, String authkey, int limit, ModUserStatusCallback callback, int timeout, boolean needResponse) {
        return asyncCall("TeamRemind", "modUserStatus", __packModUserStatus(orgId, status, authkey, limit), callback, timeout, needResponse);
    }
    /**
     * The constant 3 is the count byte 2 plus two tag bytes, one before the long id and one before
     * the int uid.
     */
    public static byte[] __packSendPrompt(long remindId, int uid) {
        MessagePacker p = new MessagePacker();
        byte[] data = new byte[3 + MessagePacker.sizeOfLong(remindId) + MessagePacker.sizeOfInt(uid)];
        p.setOutputBuffer(data);
        p.putByte((byte)2);
        p.putByte((byte)2);
        p.putLong(remindId);
        p.putByte((byte)2);
        p.putInt(uid);
        return data;
    }
    public static int __unpackSendPrompt(ResponseNode resNode) {
        int retcode = resNode.getRetcode();
        if (retcode != 0) return retcode;
        MessagePacker p = new MessagePacker();
        p.setInputBuffer(resNode.getRspdata());
        try {
            retcode = p.unpackInt();
        } catch (PackException e) {
            return -90006;
        }
        return retcode;
    }
    public int sendPrompt(long remindId, int uid) {
        return this.sendPrompt(remindId, uid, 10000, true);
    }
    public int sendPrompt(long remindId, int uid, int timeout, boolean needResponse) {
        ResponseNode resNode = invoke("TeamRemind", "sendPrompt", __packSendPrompt(remindId, uid), timeout, needResponse);
        return __unpackSendPrompt(resNode);
    }
    public boolean async_sendPrompt(long remindId, int uid, SendPromptCallback callback) {
        return this.async_sendPrompt(remindId, uid, callback, 10000, true);
    }
    public boolean async_sendPrompt(long remindId, int uid, SendPromptCallback callback, int timeout, boolean needResponse) {
        return asyncCall("TeamRemind", "sendPrompt", __packSendPrompt(remindId, uid), callback, timeout, needResponse);
    }
    /**
     * Same one-long layout as cancel, delete, open and close.
     */
    public static byte[] __packRecallRemind(long remindId) {
        MessagePacker p = new MessagePacker();
        byte[] data = new byte[2 + MessagePacker.sizeOfLong(remindId)];
        p.setOutputBuffer(data);
        p.putByte((byte)1);
        p.putByte((byte)2);
        p.putLong(remindId);
        return data;
    }
    public static int __unpackRecallRemind(ResponseNode resNode) {
        int retcode = resNode.getRetcode();
        if (retcode != 0) return retcode;
        MessagePacker p = new MessagePacker();
        p.setInputBuffer(resNode.getRspdata());
        try {
            retcode = p.unpackInt();
        } catch (PackException e) {
            return -90006;
        }
        return retcode;
    }
    public int recallRemind(long remindId) {
        return this.recallRemind(remindId, 10000, true);
    }
    public int recallRemind(long remindId, int timeout, boolean needResponse) {
        ResponseNode resNode = invoke("TeamRemind", "recallRemind", __packRecallRemind(remindId), timeout, needResponse);
        return __unpackRecallRemind(resNode);
    }
    public boolean async_recallRemind(long remindId, RecallRemindCallback callback) {
        return this.async_recallRemind(remindId, callback, 10000, true);
    }
    public boolean async_recallRemind(long remindId, RecallRemindCallback callback, int timeout, boolean needResponse) {
        return asyncCall("TeamRemind", "recallRemind", __packRecallRemind(remindId), callback, timeout, needResponse);
    }
    /**
     * The constant 3 is the count byte 2 plus tag 2 before the long and tag 6 before the nested
     * detail. The same exact-size rule for detail.size() applies as in the create request.
     */
    public static byte[] __packModNewTeamRemind(long outerIdentity, TeamRemindDetail detail) {
        MessagePacker p = new MessagePacker();
        byte[] data = new byte[3 + MessagePacker.sizeOfLong(outerIdentity) + detail.size()];
        p.setOutputBuffer(data);
        p.putByte((byte)2);
        p.putByte((byte)2);
        p.putLong(outerIdentity);
        p.putByte((byte)6);
        detail.packData(p);
        return data;
    }
    public static int __unpackModNewTeamRemind(ResponseNode resNode) {
        int retcode = resNode.getRetcode();
        if (retcode != 0) return retcode;
        MessagePacker p = new MessagePacker();
        p.setInputBuffer(resNode.getRspdata());
        try {
            retcode = p.unpackInt();
        } catch (PackException e) {
            return -90006;
        }
        return retcode;
    }
    public int modNewTeamRemind(long outerIdentity, TeamRemindDetail detail) {
        return this.modNewTeamRemind(outerIdentity, detail, 10000, true);
    }
    public int modNewTeamRemind(long outerIdentity, TeamRemindDetail detail, int timeout, boolean needResponse) {
        ResponseNode resNode = invoke("TeamRemind", "modNewTeamRemind", __packModNewTeamRemind(outerIdentity, detail), timeout, needResponse);
        return __unpackModNewTeamRemind(resNode);
    }
    public boolean async_modNewTeamRemind(long outerIdentity, TeamRemindDetail detail, ModNewTeamRemindCallback callback) {
        return this.async_modNewTeamRemind(outerIdentity, detail, callback, 10000, true);
    }
    public boolean async_modNewTeamRemind(long outerIdentity, TeamRemindDetail detail, ModNewTeamRemindCallback callback, int timeout, boolean needResponse) {
        return asyncCall("TeamRemind", "modNewTeamRemind", __packModNewTeamRemind(outerIdentity, detail), callback, timeout, needResponse);
    }
    /**
     * Same wire layout as __packCreateTeamRemind, with outerIdentity in the long slot where orgId
     * goes there. Only the operation name differs.
     */
    public static byte[] __packCreateNewRemind(String name, long outerIdentity, int teamRemindType, TeamRemindDetail detail) {
        MessagePacker p = new MessagePacker();
        byte[] data = new byte[5 + MessagePacker.sizeOfString(name) + MessagePacker.sizeOfLong(outerIdentity) + MessagePacker.sizeOfInt(teamRemindType) + detail.size()];
        p.setOutputBuffer(data);
        p.putByte((byte)4);
        p.putByte((byte)3);
        p.putString(name);
        p.putByte((byte)2);
        p.putLong(outerIdentity);
        p.putByte((byte)2);
        p.putInt(teamRemindType);
        p.putByte((byte)6);
        detail.packData(p);
        return data;
    }
    /**
     * Reply handling matches create: a tagged long id after the server code, written to remindId
     * only on a full parse.
     */
    public static int __unpackCreateNewRemind(ResponseNode resNode, LongHolder remindId) {
        int retcode = resNode.getRetcode();
        if (retcode != 0) return retcode;
        MessagePacker p = new MessagePacker();
        p.setInputBuffer(resNode.getRspdata());
        try {
            retcode = p.unpackInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            if (p.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(p.unpackFieldType().baseType, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            remindId.setValue(p.unpackLong());
        } catch (PackException e) {
            if (retcode == 0) retcode = -90006;
        }
        return retcode;
    }
    public int createNewRemind(String name, long outerIdentity, int teamRemindType, TeamRemindDetail detail, LongHolder remindId) {
        return this.createNewRemind(name, outerIdentity, teamRemindType, detail, remindId, 10000, true);
    }
    public int createNewRemind(String name, long outerIdentity, int teamRemindType, TeamRemindDetail detail, LongHolder remindId, int timeout, boolean needResponse) {
        ResponseNode resNode = invoke("TeamRemind", "createNewRemind", __packCreateNewRemind(name, outerIdentity, teamRemindType, detail), timeout, needResponse);
        return __unpackCreateNewRemind(resNode, remindId);
    }
    public boolean async_createNewRemind(String name, long outerIdentity, int teamRemindType, TeamRemindDetail detail, CreateNewRemindCallback callback) {
        return this.async_createNewRemind(name, outerIdentity, teamRemindType, detail, callback, 10000, true);
    }
    public boolean async_createNewRemind(String name, long outerIdentity, int teamRemindType, TeamRemindDetail detail, CreateNewRemindCallback callback, int timeout, boolean needResponse) {
        return asyncCall("TeamRemind", "createNewRemind", __packCreateNewRemind(name, outerIdentity, teamRemindType, detail), callback, timeout, needResponse);
    }
    /**
     * The constant 4 is the count byte 3 plus three tag bytes. The fields go out as the remindId
     * long, then the nested detail, then the outerIdentity long.
     */
    public static byte[] __packModNewRemindDetail(long remindId, TeamRemindDetail detail, long outerIdentity) {
        MessagePacker p = new MessagePacker();
        byte[] data = new byte[4 + MessagePacker.sizeOfLong(remindId) + detail.size() + MessagePacker.sizeOfLong(outerIdentity)];
        p.setOutputBuffer(data);
        p.putByte((byte)3);
        p.putByte((byte)2);
        p.putLong(remindId);
        p.putByte((byte)6);
        detail.packData(p);
        p.putByte((byte)2);
        p.putLong(outerIdentity);
        return data;
    }
    /**
     * Reads a tagged long into newRemindId, leaving it unchanged if the node code is nonzero or
     * parsing fails.
     */
    public static int __unpackModNewRemindDetail(ResponseNode resNode, LongHolder newRemindId) {
        int retcode = resNode.getRetcode();
        if (retcode != 0) return retcode;
        MessagePacker p = new MessagePacker();
        p.setInputBuffer(resNode.getRspdata());
        try {
            retcode = p.unpackInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            if (p.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(p.unpackFieldType().baseType, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            newRemindId.setValue(p.unpackLong());
        } catch (PackException e) {
            if (retcode == 0) retcode = -90006;
        }
        return retcode;
    }
    /**
     * The public argument order (outerIdentity, detail, remindId) is not the wire order. Callers
     * pass outerIdentity first here.
     */
    public int modNewRemindDetail(long outerIdentity, TeamRemindDetail detail, long remindId, LongHolder newRemindId) {
        return this.modNewRemindDetail(outerIdentity, detail, remindId, newRemindId, 10000, true);
    }
    public int modNewRemindDetail(long outerIdentity, TeamRemindDetail detail, long remindId, LongHolder newRemindId, int timeout, boolean needResponse) {
        // The arguments are reordered at this call so remindId goes first on the wire and
        // outerIdentity last, matching __packModNewRemindDetail.
        ResponseNode resNode = invoke("TeamRemind", "modNewRemindDetail", __packModNewRemindDetail(remindId, detail, outerIdentity), timeout, needResponse);
        return __unpackModNewRemindDetail(resNode, newRemindId);
    }
    public boolean async_modNewRemindDetail(long outerIdentity, TeamRemindDetail detail, long remindId, ModNewRemindDetailCallback callback) {
        return this.async_modNewRemindDetail(outerIdentity, detail, remindId, callback, 10000, true);
    }
    public boolean async_modNewRemindDetail(long outerIdentity, TeamRemindDetail detail, long remindId, ModNewRemindDetailCallback callback, int timeout, boolean needResponse) {
        // The async path applies the same reordering, so both paths send identical bytes.
        return asyncCall("TeamRemind", "modNewRemindDetail", __packModNewRemindDetail(remindId, detail, outerIdentity), callback, timeout, needResponse);
    }
    /**
     * The constant 3 is the count byte 2 plus two tag bytes. Unlike the modify request,
     * outerIdentity is written before remindId here.
     */
    public static byte[] __packDelNewRemindDetail(long outerIdentity, long remindId) {
        MessagePacker p = new MessagePacker();
        byte[] data = new byte[3 + MessagePacker.sizeOfLong(outerIdentity) + MessagePacker.sizeOfLong(remindId)];
        p.setOutputBuffer(data);
        p.putByte((byte)2);
        p.putByte((byte)2);
        p.putLong(outerIdentity);
        p.putByte((byte)2);
        p.putLong(remindId);
        return data;
    }
    public static int __unpackDelNewRemindDetail(ResponseNode resNode) {
        int retcode = resNode.getRetcode();
        if (retcode != 0) return retcode;
        MessagePacker p = new MessagePacker();
        p.setInputBuffer(resNode.getRspdata());
        try {
            retcode = p.unpackInt();
        } catch (PackException e) {
            return -90006;
        }
        return retcode;
    }
    public int delNewRemindDetail(long outerIdentity, long remindId) {
        return this.delNewRemindDetail(outerIdentity, remindId, 10000, true);
    }
    /**
     * Argument order and wire order match for deletion, so no reordering happens at this call.
     */
    public int delNewRemindDetail(long outerIdentity, long remindId, int timeout, boolean needResponse) {
        ResponseNode resNode = invoke("TeamRemind", "delNewRemindDetail", __packDelNewRemindDetail(outerIdentity, remindId), timeout, needResponse);
        return __unpackDelNewRemindDetail(resNode);
    }
    public boolean async_delNewRemindDetail(long outerIdentity, long remindId, DelNewRemindDetailCallback callback) {
        return this.async_delNewRemindDetail(outerIdentity, remindId, callback, 10000, true);
    }
    public boolean async_delNewRemindDetail(long outerIdentity, long remindId, DelNewRemindDetailCallback callback, int timeout, boolean needResponse) {
        return asyncCall("TeamRemind", "delNewRemindDetail", __packDelNewRemindDetail(outerIdentity, remindId), callback, timeout, needResponse);
    }
}
