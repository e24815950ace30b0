/*
 * Client stub for the remote DepartmentGroupCenter service, with four operations that each send
 * the same two longs, oid and fid. Every operation follows one path: a static __pack method builds
 * the request bytes. A blocking call passes those bytes to invoke and decodes the reply with the
 * matching static __unpack method. An async_ call hands them to asyncCall with a callback that
 * later runs that same __unpack. Results come back as an int code plus holders or lists supplied
 * by the caller, and one shared instance is reached through get().
 */
package com.belrebex.protocol.departmentgroup;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class DepartmentGroupCenterClient extends AaceClient {
    /**
     * Shared instance; volatile, so a thread that sees it non-null under double-checked locking
     * also sees it fully constructed.
     */
    private static volatile DepartmentGroupCenterClient uniqInstance;

    private static ReentrantLock uniqLock_ = new ReentrantLock();

    /**
     * Creates the single instance on first use. Once it exists, the unlocked first check skips the
     * lock. The second check inside the lock stops two threads that both saw null from each
     * creating one.
     */
    public static DepartmentGroupCenterClient get() {
        if (uniqInstance == null) {
            uniqLock_.lock();
            try {
                if (uniqInstance == null) {
                    uniqInstance = new DepartmentGroupCenterClient();
                }
            } finally {
                uniqLock_.unlock();
            }
        }
        return uniqInstance;
    }

    public static byte[] __packGetDepartmentGroups(long oid, long fid) {
        MessagePacker __p = new MessagePacker();
        // The 3 bytes hold the field-count byte and the two type tags; each long adds whatever
        // longSize reports for it, so the array is sized to match the puts below.
        byte[] __ret = new byte[3 + MessagePacker.longSize(oid) + MessagePacker.longSize(fid)];
        __p.wrapOutput(__ret);
        // field count, then a type tag before each value
        __p.putByte((byte) 2);
        // Tag 2 is the same tag the __unpack methods require before every readLong.
        __p.putByte((byte) 2);
        __p.putLong(oid);
        __p.putByte((byte) 2);
        __p.putLong(fid);
        return __ret;
    }

    /**
     * Decodes a getDepartmentGroups reply into groupFids and groupFid and returns a status code. A
     * nonzero transport code from the node is returned as is, and the outputs are left untouched.
     * Otherwise the body starts with the service's own int code, followed by a list of longs and
     * one long.
     */
    public static int __unpackGetDepartmentGroups(ResponseNode __nr, ArrayList<Long> groupFids, LongHolder groupFid) {
        int __rcode = __nr.getRetcode();
        if (__rcode != 0) return __rcode;

        MessagePacker __p = new MessagePacker();
        __p.wrapInput(__nr.getRspdata());
        try {
            // This is the service result code; if even this int cannot be read, the reply is
            // unusable and -90006 is returned.
            __rcode = __p.readInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            // At least two fields are needed; any fields past the second are left unread.
            if (__p.readFieldCount() < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // Tag 4 precedes a count-prefixed run of longs.
            if (!MessagePacker.matchType(__p.readFieldType().type, (byte)4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int count = __p.readInt();
            // Counts above 10,485,760 (10 * 1024 * 1024), or below zero, are rejected before
            // ensureCapacity, so a bad count cannot cause a huge allocation.
            if (count > 10 * 1024 * 1024 || count < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // Elements are appended to the caller's list, which is not cleared first, so a reused
            // list keeps its old entries.
            groupFids.ensureCapacity(count);
            for (int i1 = 0; i1 < count; i1++) {
                groupFids.add(new Long(__p.readLong()));
            }

            if (!MessagePacker.matchType(__p.readFieldType().type, (byte)2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            groupFid.setValue((long)__p.readLong());
        } catch (PackException e) {
            if (__rcode == 0) {
                return -90006;
            }
        }
        return __rcode;
    }

    /**
     * Blocking call with a 10000 ms timeout and compression on.
     */
    public int getDepartmentGroups(long oid, long fid, ArrayList<Long> groupFids, LongHolder groupFid) {
        return getDepartmentGroups(oid, fid, groupFids, groupFid, 10000, true);
    }

    /**
     * Sends the packed request to the getDepartmentGroups method of DepartmentGroupCenter and
     * decodes the reply node on the calling thread.
     */
    public int getDepartmentGroups(long oid, long fid, ArrayList<Long> groupFids, LongHolder groupFid, int timeoutMs, boolean compressed) {
        byte[] dataBuf = __packGetDepartmentGroups(oid, fid);
        ResponseNode node = invoke("DepartmentGroupCenter", "getDepartmentGroups", dataBuf, timeoutMs, compressed);
        return __unpackGetDepartmentGroups(node, groupFids, groupFid);
    }

    /**
     * Async form with the same defaults: 10000 ms and compressed.
     */
    public boolean async_getDepartmentGroups(long oid, long fid, GetDepartmentGroupsCallback callback) {
        return async_getDepartmentGroups(oid, fid, callback, 10000, true);
    }

    /**
     * Returns asyncCall's boolean at once; the reply is decoded later by
     * GetDepartmentGroupsCallback, which calls __unpackGetDepartmentGroups with fresh outputs.
     */
    public boolean async_getDepartmentGroups(long oid, long fid, GetDepartmentGroupsCallback callback, int timeoutMs, boolean compressed) {
        byte[] dataBuf = __packGetDepartmentGroups(oid, fid);
        return asyncCall("DepartmentGroupCenter", "getDepartmentGroups", dataBuf, callback, timeoutMs, compressed);
    }

    /**
     * Uses the same layout as __packGetDepartmentGroups: field count 2, then tag 2 and oid, then
     * tag 2 and fid.
     */
    public static byte[] __packDelDepartmentGroup(long oid, long fid) {
        MessagePacker __p = new MessagePacker();
        byte[] __ret = new byte[3 + MessagePacker.longSize(oid) + MessagePacker.longSize(fid)];
        __p.wrapOutput(__ret);
        __p.putByte((byte) 2);
        __p.putByte((byte) 2);
        __p.putLong(oid);
        __p.putByte((byte) 2);
        __p.putLong(fid);
        return __ret;
    }

    /**
     * Reads one long, errorCount, after the service code. The same rules as in
     * __unpackGetDepartmentGroups apply for transport codes, -90006 and partly filled output.
     */
    public static int __unpackDelDepartmentGroup(ResponseNode __nr, LongHolder errorCount) {
        int __rcode = __nr.getRetcode();
        if (__rcode != 0) return __rcode;

        MessagePacker __p = new MessagePacker();
        __p.wrapInput(__nr.getRspdata());
        try {
            __rcode = __p.readInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            // One field is required; any extra fields are ignored.
            if (__p.readFieldCount() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(__p.readFieldType().type, (byte)2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            errorCount.setValue((long)__p.readLong());
        } catch (PackException e) {
            if (__rcode == 0) {
                return -90006;
            }
        }
        return __rcode;
    }

    public int delDepartmentGroup(long oid, long fid, LongHolder errorCount) {
        return delDepartmentGroup(oid, fid, errorCount, 10000, true);
    }

    /**
     * Synchronous delete; the caller's errorCount holder is filled from the reply body only when
     * the transport code is 0.
     */
    public int delDepartmentGroup(long oid, long fid, LongHolder errorCount, int timeoutMs, boolean compressed) {
        byte[] dataBuf = __packDelDepartmentGroup(oid, fid);
        ResponseNode node = invoke("DepartmentGroupCenter", "delDepartmentGroup", dataBuf, timeoutMs, compressed);
        return __unpackDelDepartmentGroup(node, errorCount);
    }

    public boolean async_delDepartmentGroup(long oid, long fid, DelDepartmentGroupCallback callback) {
        return async_delDepartmentGroup(oid, fid, callback, 10000, true);
    }

    /**
     * The reply is decoded later in DelDepartmentGroupCallback.
     */
    public boolean async_delDepartmentGroup(long oid, long fid, DelDepartmentGroupCallback callback, int timeoutMs, boolean compressed) {
        byte[] dataBuf = __packDelDepartmentGroup(oid, fid);
        return asyncCall("DepartmentGroupCenter", "delDepartmentGroup", dataBuf, callback, timeoutMs, compressed);
    }

    /**
     * Uses the same two-long layout as the other pack methods.
     */
    public static byte[] __packCreateDepartmentGroup(long oid, long fid) {
        MessagePacker __p = new MessagePacker();
        byte[] __ret = new byte[3 + MessagePacker.longSize(oid) + MessagePacker.longSize(fid)];
        __p.wrapOutput(__ret);
        __p.putByte((byte) 2);
        __p.putByte((byte) 2);
        __p.putLong(oid);
        __p.putByte((byte) 2);
        __p.putLong(fid);
        return __ret;
    }

    /**
     * Reads groupFid and then groupId, in that order, and each must carry tag 2. If the second
     * read fails, groupFid stays set while the result is -90006 or the service's nonzero code.
     */
    public static int __unpackCreateDepartmentGroup(ResponseNode __nr, LongHolder groupFid, LongHolder groupId) {
        int __rcode = __nr.getRetcode();
        if (__rcode != 0) return __rcode;

        MessagePacker __p = new MessagePacker();
        __p.wrapInput(__nr.getRspdata());
        try {
            __rcode = __p.readInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            if (__p.readFieldCount() < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(__p.readFieldType().type, (byte)2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            groupFid.setValue((long)__p.readLong());
            if (!MessagePacker.matchType(__p.readFieldType().type, (byte)2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            groupId.setValue((long)__p.readLong());
        } catch (PackException e) {
            if (__rcode == 0) {
                return -90006;
            }
        }
        return __rcode;
    }

    public int createDepartmentGroup(long oid, long fid, LongHolder groupFid, LongHolder groupId) {
        return createDepartmentGroup(oid, fid, groupFid, groupId, 10000, true);
    }

    /**
     * Blocking create that returns groupFid and groupId through the two holders.
     */
    public int createDepartmentGroup(long oid, long fid, LongHolder groupFid, LongHolder groupId, int timeoutMs, boolean compressed) {
        byte[] dataBuf = __packCreateDepartmentGroup(oid, fid);
        ResponseNode node = invoke("DepartmentGroupCenter", "createDepartmentGroup", dataBuf, timeoutMs, compressed);
        return __unpackCreateDepartmentGroup(node, groupFid, groupId);
    }

    public boolean async_createDepartmentGroup(long oid, long fid, CreateDepartmentGroupCallback callback) {
        return async_createDepartmentGroup(oid, fid, callback, 10000, true);
    }

    /**
     * The reply is handled later by CreateDepartmentGroupCallback.
     */
    public boolean async_createDepartmentGroup(long oid, long fid, CreateDepartmentGroupCallback callback, int timeoutMs, boolean compressed) {
        byte[] dataBuf = __packCreateDepartmentGroup(oid, fid);
        return asyncCall("DepartmentGroupCenter", "createDepartmentGroup", dataBuf, callback, timeoutMs, compressed);
    }

    /**
     * Uses the same layout as the other pack methods.
     */
    public static byte[] __packCheckDepartmentGroup(long oid, long fid) {
        MessagePacker __p = new MessagePacker();
        byte[] __ret = new byte[3 + MessagePacker.longSize(oid) + MessagePacker.longSize(fid)];
        __p.wrapOutput(__ret);
        __p.putByte((byte) 2);
        __p.putByte((byte) 2);
        __p.putLong(oid);
        __p.putByte((byte) 2);
        __p.putLong(fid);
        return __ret;
    }

    /**
     * Reads a single long into hasGroup. It is passed on as a raw long, with no conversion to a
     * boolean here.
     */
    public static int __unpackCheckDepartmentGroup(ResponseNode __nr, LongHolder hasGroup) {
        int __rcode = __nr.getRetcode();
        if (__rcode != 0) return __rcode;

        MessagePacker __p = new MessagePacker();
        __p.wrapInput(__nr.getRspdata());
        try {
            __rcode = __p.readInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            if (__p.readFieldCount() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(__p.readFieldType().type, (byte)2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            hasGroup.setValue((long)__p.readLong());
        } catch (PackException e) {
            if (__rcode == 0) {
                return -90006;
            }
        }
        return __rcode;
    }

    public int checkDepartmentGroup(long oid, long fid, LongHolder hasGroup) {
        return checkDepartmentGroup(oid, fid, hasGroup, 10000, true);
    }

    /**
     * Blocking check through invoke, decoded with __unpackCheckDepartmentGroup.
     */
    public int checkDepartmentGroup(long oid, long fid, LongHolder hasGroup, int timeoutMs, boolean compressed) {
        byte[] dataBuf = __packCheckDepartmentGroup(oid, fid);
        ResponseNode node = invoke("DepartmentGroupCenter", "checkDepartmentGroup", dataBuf, timeoutMs, compressed);
        return __unpackCheckDepartmentGroup(node, hasGroup);
    }

    public boolean async_checkDepartmentGroup(long oid, long fid, CheckDepartmentGroupCallback callback) {
        return async_checkDepartmentGroup(oid, fid, callback, 10000, true);
    }

    /**
     * The result is delivered later through CheckDepartmentGroupCallback.
     */
    public boolean async_checkDepartmentGroup(long oid, long fid, CheckDepartmentGroupCallback callback, int timeoutMs, boolean compressed) {
        byte[] dataBuf = __packCheckDepartmentGroup(oid, fid);
        return asyncCall("DepartmentGroupCenter", "checkDepartmentGroup", dataBuf, callback, timeoutMs, compressed);
    }

}
