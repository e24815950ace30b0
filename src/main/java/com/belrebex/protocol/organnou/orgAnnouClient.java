/*
 * Client for the "orgAnnou" service, covering three calls: getAnnouList, delAnnouByUid and
 * saveAnnou. For each call, a static __pack method writes the arguments into a byte array of exact
 * size. A static __unpack method turns a ResponseNode into an int status and fills holders that
 * the caller supplies. The blocking forms send through the inherited invoke and return the
 * unpacked status. The async_ forms pass the same packed bytes and a callback to asyncCall, and
 * the callback does the decoding. The shared instance is created lazily by get().
 */
package com.belrebex.protocol.organnou;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class orgAnnouClient extends AaceClient {
    /**
     * Declared volatile so that a thread which passes the unlocked null check without locking
     * still sees a fully constructed instance.
     */
    private static volatile orgAnnouClient uniqInstance;
    private static ReentrantLock uniqLock_ = new ReentrantLock();

    /**
     * Uses double-checked locking. The unlocked check skips the lock once the instance exists. The
     * second check, made under uniqLock_, stops two racing threads from each constructing a
     * client.
     */
    public static orgAnnouClient get() {
        if (uniqInstance == null) {
            uniqLock_.lock();
            try {
                if (uniqInstance == null) {
                    uniqInstance = new orgAnnouClient();
                }
            } finally {
                uniqLock_.unlock();
            }
        }

        return uniqInstance;
    }

    /**
     * Layout: one field-count byte (2), then each field as a type byte followed by its value. The
     * buffer length of 3 covers the count byte and the two type bytes, plus each value's encoded
     * size. Adding a field means changing both the count and this sum.
     */
    public static byte[] __packGetAnnouList(final long orgId, final long uid) {
        MessagePacker pk = new MessagePacker();
        byte[] __data =
                new byte[
                        3
                                + MessagePacker.longSize(orgId)
                                + MessagePacker.longSize(uid)];

        pk.setOutput(__data);

        pk.putByte((byte) 2);
        pk.putByte((byte) 2);
        pk.putLong(orgId);

        pk.putByte((byte) 2);
        pk.putLong(uid);

        return __data;
    }

    public static int __unpackGetAnnouList(
            ResponseNode n,
            final ArrayList< OrgAnnouData > result,
            final LongHolder nextOrgAnnouId
    ) {
        // A non-zero retcode on the node is returned as is. The body is not read, so result and
        // nextOrgAnnouId stay untouched.
        int __retcode = n.getRetcode();
        if (__retcode != 0) {
            return __retcode;
        }

        int __unpack_result;
        MessagePacker pk = new MessagePacker();
        pk.setInput(n.getRspdata());

        // The body starts with the service's own int status. If even that int cannot be read, the
        // method returns -90006.
        try {
            __unpack_result = pk.readInt();
        } catch (PackException e) {
            return -90006;
        }

        try {
            byte __index_max = pk.readByte();

            // Fewer than two fields means the list or nextOrgAnnouId is absent.
            if (__index_max < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(pk.readFieldHeader().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            {
                int elementSize = pk.readInt();
                // Negative counts and counts above 10*1024*1024 (10485760) are rejected before
                // ensureCapacity. This stops a bad length from reserving a huge array.
                if (elementSize > 10 * 1024 * 1024 || elementSize < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }

                result.ensureCapacity(elementSize);
                OrgAnnouData o;
                for (int idx = 0; idx < elementSize; idx++) {
                    o = new OrgAnnouData();
                    // Each element reads its own nested field block from the shared packer, so
                    // elements have to be consumed strictly in order.
                    o.unpackData(pk);
                    result.add(o);
                }
            }

            if (!MessagePacker.matchType(pk.readFieldHeader().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            nextOrgAnnouId.setValue(pk.readLong());
        } catch (PackException e) {
            // A decoding failure only replaces a zero status. With status 0 the caller gets
            // -90006, while a non-zero service status is returned unchanged. Elements added to
            // result before the failure remain there.
            if (__unpack_result == 0) {
                return -90006;
            }
        }

        return __unpack_result;
    }

    /**
     * The defaults are a 10 * 1000 = 10000 ms timeout and async set to true.
     */
    public int getAnnouList(final long orgId, final long uid, final ArrayList< OrgAnnouData > result, final LongHolder nextOrgAnnouId) {
        return getAnnouList(orgId, uid, result, nextOrgAnnouId, 10 * 1000, true);
    }

    public int getAnnouList(final long orgId, final long uid, final ArrayList< OrgAnnouData > result, final LongHolder nextOrgAnnouId, int timeoutMs, boolean async) {
        // Blocks on invoke, then decodes the node into the caller's holders.
        ResponseNode n = invoke("orgAnnou", "getAnnouList", __packGetAnnouList(orgId, uid), timeoutMs, async);

        return __unpackGetAnnouList(n, result, nextOrgAnnouId);
    }

    /**
     * Uses the same defaults. The returned boolean is asyncCall's result, and the decoded values
     * reach the callback, not the caller.
     */
    public boolean async_getAnnouList(final long orgId, final long uid, final GetAnnouListCallback callback) {
        return async_getAnnouList(orgId, uid, callback, 10 * 1000, true);
    }

    public boolean async_getAnnouList(final long orgId, final long uid, final GetAnnouListCallback callback, int timeoutMs, boolean async) {
        return asyncCall("orgAnnou", "getAnnouList", __packGetAnnouList(orgId, uid), callback, timeoutMs, async);
    }

    /**
     * Same two-field layout as __packGetAnnouList. The second value is an int written with putInt
     * under the type byte 2 that also precedes longs.
     */
    public static byte[] __packDelAnnouByUid(final long uid, final int orgAnnouId) {
        MessagePacker pk = new MessagePacker();
        byte[] __data =
                new byte[
                        3
                                + MessagePacker.longSize(uid)
                                + MessagePacker.intSize(orgAnnouId)];

        pk.setOutput(__data);

        pk.putByte((byte) 2);
        pk.putByte((byte) 2);
        pk.putLong(uid);

        pk.putByte((byte) 2);
        pk.putInt(orgAnnouId);

        return __data;
    }

    public static int __unpackDelAnnouByUid(
            ResponseNode n,
            final StringHolder result
    ) {
        int __retcode = n.getRetcode();
        if (__retcode != 0) {
            return __retcode;
        }

        int __unpack_result;
        MessagePacker pk = new MessagePacker();
        pk.setInput(n.getRspdata());

        try {
            __unpack_result = pk.readInt();
        } catch (PackException e) {
            return -90006;
        }

        try {
            byte __index_max = pk.readByte();

            // One field is required, and its tag must be 3, the tag that precedes strings.
            if (__index_max < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(pk.readFieldHeader().type, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            // The string is the second item of the response; the service's int status, read
            // earlier, is what the method returns.
            result.setValue(pk.readString());
        } catch (PackException e) {
            if (__unpack_result == 0) {
                return -90006;
            }
        }

        return __unpack_result;
    }

    public int delAnnouByUid(final long uid, final int orgAnnouId, final StringHolder result) {
        return delAnnouByUid(uid, orgAnnouId, result, 10 * 1000, true);
    }

    public int delAnnouByUid(final long uid, final int orgAnnouId, final StringHolder result, int timeoutMs, boolean async) {
        ResponseNode n = invoke("orgAnnou", "delAnnouByUid", __packDelAnnouByUid(uid, orgAnnouId), timeoutMs, async);

        return __unpackDelAnnouByUid(n, result);
    }

    public boolean async_delAnnouByUid(final long uid, final int orgAnnouId, final DelAnnouByUidCallback callback) {
        return async_delAnnouByUid(uid, orgAnnouId, callback, 10 * 1000, true);
    }

    public boolean async_delAnnouByUid(final long uid, final int orgAnnouId, final DelAnnouByUidCallback callback, int timeoutMs, boolean async) {
        return asyncCall("orgAnnou", "delAnnouByUid", __packDelAnnouByUid(uid, orgAnnouId), callback, timeoutMs, async);
    }

    /**
     * Single-field request: count byte 1, type byte 6, then the nested struct. The buffer is 2
     * bytes plus sendAnnouData.size(), so size() must equal exactly what packData writes.
     */
    public static byte[] __packSaveAnnou(final SendAnnouData sendAnnouData) {
        MessagePacker pk = new MessagePacker();
        byte[] __data =
                new byte[
                        2
                                + sendAnnouData.size()];

        pk.setOutput(__data);
        pk.putByte((byte) 1);

        pk.putByte((byte) 6);
        sendAnnouData.packData(pk);

        return __data;
    }

    /**
     * Decodes exactly like __unpackDelAnnouByUid: a status int, then one string field into result.
     */
    public static int __unpackSaveAnnou(
            ResponseNode n,
            final StringHolder result
    ) {
        int __retcode = n.getRetcode();
        if (__retcode != 0) {
            return __retcode;
        }

        int __unpack_result;
        MessagePacker pk = new MessagePacker();
        pk.setInput(n.getRspdata());

        try {
            __unpack_result = pk.readInt();
        } catch (PackException e) {
            return -90006;
        }

        try {
            byte __index_max = pk.readByte();

            if (__index_max < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(pk.readFieldHeader().type, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            result.setValue(pk.readString());
        } catch (PackException e) {
            if (__unpack_result == 0) {
                return -90006;
            }
        }

        return __unpack_result;
    }

    public int saveAnnou(final SendAnnouData sendAnnouData, final StringHolder result) {
        return saveAnnou(sendAnnouData, result, 10 * 1000, true);
    }

    public int saveAnnou(final SendAnnouData sendAnnouData, final StringHolder result, int timeoutMs, boolean async) {
        // The request is packed before invoke runs, so sendAnnouData is serialized once, at call
        // time.
        ResponseNode n = invoke("orgAnnou", "saveAnnou", __packSaveAnnou(sendAnnouData), timeoutMs, async);

        return __unpackSaveAnnou(n, result);
    }

    public boolean async_saveAnnou(final SendAnnouData sendAnnouData, final SaveAnnouCallback callback) {
        return async_saveAnnou(sendAnnouData, callback, 10 * 1000, true);
    }

    public boolean async_saveAnnou(final SendAnnouData sendAnnouData, final SaveAnnouCallback callback, int timeoutMs, boolean async) {
        return asyncCall("orgAnnou", "saveAnnou", __packSaveAnnou(sendAnnouData), callback, timeoutMs, async);
    }


}
