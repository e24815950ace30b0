/*
 * Client stubs for the remote service named "CardService". Each remote method has four parts: a
 * static __pack helper that turns the arguments into a byte array, a static __unpack helper that
 * decodes the ResponseNode, a blocking method that runs pack, invoke and unpack in that order, and
 * an async_ variant that packs the request and hands the bytes to asyncCall. Both dispatch paths
 * come from AaceClient and receive the service name, the method name string, the request bytes, a
 * timeout and a crypt flag; the short overloads fill in 10000 and true. Every request starts with
 * a byte equal to the number of fields that follow, and each value is preceded by a one-byte type
 * tag; the unpack side checks the same tag values with matchType. Decoded outputs go into
 * caller-supplied lists, Result objects and holders, while the int return carries the status code.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.protocol.homepage.CardATO;
import com.belrebex.protocol.homepage.HideCardATO;
import com.belrebex.protocol.homepage.OrgCardRequest;
import com.belrebex.protocol.homepage.OrgCardsATO;
import com.belrebex.protocol.homepage.Result;
import com.belrebex.protocol.homepage.ShortCutVo;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The only fields are the two statics that back the singleton. Every remote call goes through
 * invoke or asyncCall inherited from AaceClient, so what the timeout and crypt flag actually do is
 * decided there.
 */
public class CardServiceClient extends AaceClient {
    /**
     * Volatile so that a thread which sees a non-null value in the unlocked first check of get()
     * also sees a fully constructed client. Without it, double-checked locking may publish a
     * partly built object under the Java memory model.
     */
    private static volatile CardServiceClient uniqInstance = null;
    /**
     * Guards only the creation of uniqInstance; get() does not take it once the instance exists.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();

    /**
     * Returns the shared client, creating it on the first call. The unlocked null check means
     * later calls never lock, and concurrent first callers all receive the same instance.
     */
    public static CardServiceClient get() {
        if (uniqInstance == null) {
            uniqLock_.lock();
            try {
                // Checked again under the lock because another thread may have created the client
                // between the first check and acquiring the lock; dropping this check would
                // construct a second instance.
                if (uniqInstance == null) {
                    uniqInstance = new CardServiceClient();
                }
            } finally {
                // Released in finally so that an exception from the constructor does not leave the
                // lock held and block every later call to get().
                uniqLock_.unlock();
            }
        }
        return uniqInstance;
    }

    /**
     * getHideCardList takes no arguments, so the request is only the field-count byte, set to
     * zero.
     */
    public static byte[] __packGetHideCardList() {
        byte[] buff;

        buff = new byte[1];
        buff[0] = 0x00;

        return buff;
    }

    /**
     * Decodes a getHideCardList reply into hideCardList and ret. The returned int is chosen in
     * this order: the transport retcode if it is nonzero; -90006 if even the leading status int
     * cannot be read; -90006 if the status was 0 but the fields after it are malformed; otherwise
     * the server's status int. A nonzero server status with bad fields is returned as it is, and
     * the decode error is dropped. The other __unpack methods in this class follow the same steps.
     */
    public static int __unpackGetHideCardList(ResponseNode __sn_rsp, ArrayList<HideCardATO> hideCardList, Result ret) {
        // A nonzero transport code means no payload is decoded, so every output argument is left
        // untouched.
        if (__sn_rsp.getRetcode() != 0) {
            return __sn_rsp.getRetcode();
        }

        MessagePacker unpacker = new MessagePacker();
        unpacker.setInput(__sn_rsp.getRspdata());
        // The first value in the payload is the server's status. It is read before any field so
        // that its value can decide how a later decode failure is reported.
        int __result = 0;
        try {
            __result = unpacker.readInt();
        } catch (PackException e) {
            return -90006;
        }

        try {
            // The reply must carry at least the two fields read below. Extra fields are allowed
            // and are left unread.
            if (unpacker.readFieldCount() < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            // Tag 4 marks a list: an int count followed by that many packed elements.
            if (MessagePacker.matchType(unpacker.readFieldHeader().type, (byte) 4)) {
                int pv = unpacker.readInt();
                // Rejects negative or oversized counts before ensureCapacity, so a corrupt count
                // cannot cause a huge allocation. For example, a count of 20000000 throws a length
                // error, and with a server status of 0 the method returns -90006.
                if (pv > 10485760 || pv < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                // Elements are appended to whatever the caller's list already holds; the list is
                // not cleared first. If decoding fails partway through, the elements read so far
                // stay in the list.
                hideCardList.ensureCapacity(pv);
                for (int i = 0; i < pv; i++) {
                    HideCardATO proto = new HideCardATO();
                    // Each element reads its own bytes from the shared unpacker, so the cursor
                    // moves on to the next element or field.
                    proto.unpackData(unpacker);
                    hideCardList.add(proto);
                }
            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            // Tag 6 marks a nested struct, here the Result that follows the list.
            if (MessagePacker.matchType(unpacker.readFieldHeader().type, (byte) 6)) {
                // With a null ret, a temporary Result is filled only to consume its bytes.
                // Reassigning the parameter does not change the caller's reference, so the caller
                // never sees those values.
                if (ret == null) {
                    ret = new Result();
                }
                ret.unpackData(unpacker);
            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
        } catch (PackException e) {
            // A decode error becomes -90006 only when the server reported success; otherwise the
            // server's nonzero status is returned below.
            if (__result == 0) {
                return -90006;
            }
        }
        return __result;
    }

    /**
     * Blocking call with the default timeout 10000 and the crypt flag true; every short overload
     * in this class uses these same defaults.
     */
    public int getHideCardList(ArrayList<HideCardATO> hideCardList, Result ret) {
        return getHideCardList(hideCardList, ret, 10000, true);
    }

    /**
     * Packs the request, takes the reply node that invoke returns for CardService.getHideCardList,
     * and decodes it into the caller's outputs. The return value is the status code described on
     * __unpackGetHideCardList.
     */
    public int getHideCardList(ArrayList<HideCardATO> hideCardList, Result ret, int _invoke_timeout, boolean _invoke_use_crypt) {
        byte[] __sn_req = __packGetHideCardList();
        ResponseNode __sn_rsp = invoke("CardService", "getHideCardList", __sn_req, _invoke_timeout, _invoke_use_crypt);
        return __unpackGetHideCardList(__sn_rsp, hideCardList, ret);
    }

    /**
     * Async form with the same defaults as the blocking short overload.
     */
    public boolean async_getHideCardList(final GetHideCardListCallback callback) {
        return async_getHideCardList(callback, 10000, true);
    }

    /**
     * Packs the same request as the blocking form and then returns asyncCall's boolean directly.
     * The reply is handled through callback by AaceClient and is not decoded in this method.
     */
    public boolean async_getHideCardList(final GetHideCardListCallback callback, int _invoke_timeout, boolean _invoke_use_crypt) {
        byte[] __sn_req = __packGetHideCardList();
        return asyncCall("CardService", "getHideCardList", __sn_req, callback, _invoke_timeout, _invoke_use_crypt);
    }

    /**
     * The buffer is the struct's own size plus two bytes: one for the field count and one for the
     * tag 6 that precedes the struct. hideCard.size() has to agree with what packData writes for
     * the buffer to be exact.
     */
    public static byte[] __packSaveHideCardList(HideCardATO hideCard) {
        MessagePacker packer = new MessagePacker();
        byte[] buff = new byte[hideCard.size() + 2];
        packer.setOutput(buff);
        packer.putByte((byte) 1);
        packer.putByte((byte) 6);
        hideCard.packData(packer);

        return buff;
    }

    /**
     * Like __unpackGetHideCardList, but the reply carries a single field, the Result struct.
     */
    public static int __unpackSaveHideCardList(ResponseNode __sn_rsp, Result ret) {
        if (__sn_rsp.getRetcode() != 0) {
            return __sn_rsp.getRetcode();
        }

        MessagePacker unpacker = new MessagePacker();
        unpacker.setInput(__sn_rsp.getRspdata());
        int __result = 0;
        try {
            __result = unpacker.readInt();
        } catch (PackException e) {
            return -90006;
        }

        try {
            // Zero fields after the status counts as malformed, because the Result is required.
            if (unpacker.readFieldCount() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (MessagePacker.matchType(unpacker.readFieldHeader().type, (byte) 6)) {
                if (ret == null) {
                    ret = new Result();
                }
                ret.unpackData(unpacker);
            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
        } catch (PackException e) {
            if (__result == 0) {
                return -90006;
            }
        }
        return __result;
    }

    /**
     * Saves one HideCardATO per call; the server's Result is written into ret.
     */
    public int saveHideCardList(HideCardATO hideCard, Result ret) {
        return saveHideCardList(hideCard, ret, 10000, true);
    }

    /**
     * Blocking save. The status comes from __unpackSaveHideCardList and ret receives the decoded
     * Result.
     */
    public int saveHideCardList(HideCardATO hideCard, Result ret, int _invoke_timeout, boolean _invoke_use_crypt) {
        byte[] __sn_req = __packSaveHideCardList(hideCard);
        ResponseNode __sn_rsp = invoke("CardService", "saveHideCardList", __sn_req, _invoke_timeout, _invoke_use_crypt);
        return __unpackSaveHideCardList(__sn_rsp, ret);
    }

    public boolean async_saveHideCardList(HideCardATO hideCard,
            final SaveHideCardListCallback callback) {
        return async_saveHideCardList(hideCard, callback, 10000, true);
    }

    /**
     * Async save. Only packing and dispatch happen here.
     */
    public boolean async_saveHideCardList(HideCardATO hideCard,
            final SaveHideCardListCallback callback, int _invoke_timeout,
            boolean _invoke_use_crypt) {
        byte[] __sn_req = __packSaveHideCardList(hideCard);
        return asyncCall("CardService", "saveHideCardList", __sn_req, callback, _invoke_timeout, _invoke_use_crypt);
    }

    /**
     * The org id is packed as a single tagged long: count byte 1, tag 2, then the long. The buffer
     * is therefore sizeOfLong(id) plus two bytes. The cast is a no-op because id is already a
     * long.
     */
    public static byte[] __packDeleteHideCardListByOrg(long id) {
        MessagePacker packer = new MessagePacker();
        byte[] buff = new byte[MessagePacker.sizeOfLong(id) + 2];
        packer.setOutput(buff);
        packer.putByte((byte) 1);
        packer.putByte((byte) 2);
        packer.putLong((long) id);

        return buff;
    }

    /**
     * Decodes the status int and then a single Result struct, as __unpackSaveHideCardList does.
     */
    public static int __unpackDeleteHideCardListByOrg(ResponseNode __sn_rsp, Result ret) {
        if (__sn_rsp.getRetcode() != 0) {
            return __sn_rsp.getRetcode();
        }

        MessagePacker unpacker = new MessagePacker();
        unpacker.setInput(__sn_rsp.getRspdata());
        int __result = 0;
        try {
            __result = unpacker.readInt();
        } catch (PackException e) {
            return -90006;
        }

        try {
            if (unpacker.readFieldCount() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (MessagePacker.matchType(unpacker.readFieldHeader().type, (byte) 6)) {
                if (ret == null) {
                    ret = new Result();
                }
                ret.unpackData(unpacker);
            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
        } catch (PackException e) {
            if (__result == 0) {
                return -90006;
            }
        }
        return __result;
    }

    /**
     * Blocking delete keyed only by the org id, using the default timeout and crypt flag.
     */
    public int deleteHideCardListByOrg(long id, Result ret) {
        return deleteHideCardListByOrg(id, ret, 10000, true);
    }

    /**
     * Sends the id under the method name deleteHideCardListByOrg; the bytes alone do not say which
     * operation is meant.
     */
    public int deleteHideCardListByOrg(long id, Result ret,
            int _invoke_timeout, boolean _invoke_use_crypt) {
        byte[] __sn_req = __packDeleteHideCardListByOrg(id);
        ResponseNode __sn_rsp = invoke("CardService", "deleteHideCardListByOrg", __sn_req, _invoke_timeout, _invoke_use_crypt);
        return __unpackDeleteHideCardListByOrg(__sn_rsp, ret);
    }

    public boolean async_deleteHideCardListByOrg(long id,
            final DeleteHideCardListByOrgCallback callback) {
        return async_deleteHideCardListByOrg(id, callback, 10000, true);
    }

    /**
     * Async delete. The boolean returned is asyncCall's.
     */
    public boolean async_deleteHideCardListByOrg(long id,
            final DeleteHideCardListByOrgCallback callback, int _invoke_timeout,
            boolean _invoke_use_crypt) {
        byte[] __sn_req = __packDeleteHideCardListByOrg(id);
        return asyncCall("CardService", "deleteHideCardListByOrg", __sn_req, callback, _invoke_timeout, _invoke_use_crypt);
    }

    /**
     * Produces the same bytes as __packDeleteHideCardListByOrg for the same id; only the method
     * name sent with the bytes differs.
     */
    public static byte[] __packGetShowCardListByOrg(long id) {
        MessagePacker packer = new MessagePacker();
        byte[] buff = new byte[MessagePacker.sizeOfLong(id) + 2];
        packer.setOutput(buff);
        packer.putByte((byte) 1);
        packer.putByte((byte) 2);
        packer.putLong((long) id);

        return buff;
    }

    /**
     * Decodes a CardATO list followed by a Result, with the same count bound, append behavior and
     * error order as __unpackGetHideCardList.
     */
    public static int __unpackGetShowCardListByOrg(ResponseNode __sn_rsp, ArrayList<CardATO> extendCardList, Result ret) {
        if (__sn_rsp.getRetcode() != 0) {
            return __sn_rsp.getRetcode();
        }

        MessagePacker unpacker = new MessagePacker();
        unpacker.setInput(__sn_rsp.getRspdata());
        int __result = 0;
        try {
            __result = unpacker.readInt();
        } catch (PackException e) {
            return -90006;
        }

        try {
            if (unpacker.readFieldCount() < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (MessagePacker.matchType(unpacker.readFieldHeader().type, (byte) 4)) {
                int pv = unpacker.readInt();
                if (pv > 10485760 || pv < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                extendCardList.ensureCapacity(pv);
                for (int i = 0; i < pv; i++) {
                    CardATO proto = new CardATO();
                    proto.unpackData(unpacker);
                    extendCardList.add(proto);
                }
            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (MessagePacker.matchType(unpacker.readFieldHeader().type, (byte) 6)) {
                if (ret == null) {
                    ret = new Result();
                }
                ret.unpackData(unpacker);
            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
        } catch (PackException e) {
            if (__result == 0) {
                return -90006;
            }
        }
        return __result;
    }

    public int getShowCardListByOrg(long id,
            ArrayList<CardATO> extendCardList, Result ret) {
        return getShowCardListByOrg(id, extendCardList, ret, 10000, true);
    }

    /**
     * Blocking fetch. Cards are appended to extendCardList and the Result goes into ret.
     */
    public int getShowCardListByOrg(long id,
            ArrayList<CardATO> extendCardList, Result ret,
            int _invoke_timeout, boolean _invoke_use_crypt) {
        byte[] __sn_req = __packGetShowCardListByOrg(id);
        ResponseNode __sn_rsp = invoke("CardService", "getShowCardListByOrg", __sn_req, _invoke_timeout, _invoke_use_crypt);
        return __unpackGetShowCardListByOrg(__sn_rsp, extendCardList, ret);
    }

    public boolean async_getShowCardListByOrg(long id,
            final GetShowCardListByOrgCallback callback) {
        return async_getShowCardListByOrg(id, callback, 10000, true);
    }

    /**
     * Async fetch. The reply is not decoded here.
     */
    public boolean async_getShowCardListByOrg(long id,
            final GetShowCardListByOrgCallback callback, int _invoke_timeout,
            boolean _invoke_use_crypt) {
        byte[] __sn_req = __packGetShowCardListByOrg(id);
        return asyncCall("CardService", "getShowCardListByOrg", __sn_req, callback, _invoke_timeout, _invoke_use_crypt);
    }

    /**
     * Sends a single OrgCardRequest struct: count byte 1, tag 6, then the struct. The buffer is
     * request.size() plus two bytes.
     */
    public static byte[] __packGetOrgCards(OrgCardRequest request) {
        MessagePacker packer = new MessagePacker();
        byte[] buff = new byte[request.size() + 2];
        packer.setOutput(buff);
        packer.putByte((byte) 1);
        packer.putByte((byte) 6);
        request.packData(packer);

        return buff;
    }

    /**
     * The reply holds a list of OrgCardsATO followed by an int total, with no Result field.
     */
    public static int __unpackGetOrgCards(ResponseNode __sn_rsp, ArrayList<OrgCardsATO> orgCards, IntHolder total) {
        if (__sn_rsp.getRetcode() != 0) {
            return __sn_rsp.getRetcode();
        }

        MessagePacker unpacker = new MessagePacker();
        unpacker.setInput(__sn_rsp.getRspdata());
        int __result = 0;
        try {
            __result = unpacker.readInt();
        } catch (PackException e) {
            return -90006;
        }

        try {
            if (unpacker.readFieldCount() < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (MessagePacker.matchType(unpacker.readFieldHeader().type, (byte) 4)) {
                int pv = unpacker.readInt();
                if (pv > 10485760 || pv < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                orgCards.ensureCapacity(pv);
                for (int i = 0; i < pv; i++) {
                    OrgCardsATO proto = new OrgCardsATO();
                    proto.unpackData(unpacker);
                    orgCards.add(proto);
                }
            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            // The second field must carry tag 2 and is read with readInt.
            if (MessagePacker.matchType(unpacker.readFieldHeader().type, (byte) 2)) {
                // total is dereferenced without a null check, so callers must pass a holder. A
                // null holder raises a NullPointerException, which the PackException handler does
                // not catch.
                total.setValue(unpacker.readInt());
            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
        } catch (PackException e) {
            if (__result == 0) {
                return -90006;
            }
        }
        return __result;
    }

    public int getOrgCards(OrgCardRequest request, ArrayList<OrgCardsATO> orgCards, IntHolder total) {
        return getOrgCards(request, orgCards, total, 10000, true);
    }

    /**
     * Blocking query. The list and total are filled only when the transport code is zero and the
     * payload decodes.
     */
    public int getOrgCards(OrgCardRequest request,
            ArrayList<OrgCardsATO> orgCards, IntHolder total,
            int _invoke_timeout, boolean _invoke_use_crypt) {
        byte[] __sn_req = __packGetOrgCards(request);
        ResponseNode __sn_rsp = invoke("CardService", "getOrgCards", __sn_req, _invoke_timeout, _invoke_use_crypt);
        return __unpackGetOrgCards(__sn_rsp, orgCards, total);
    }

    public boolean async_getOrgCards(OrgCardRequest request,
            final GetOrgCardsCallback callback) {
        return async_getOrgCards(request, callback, 10000, true);
    }

    /**
     * Async query built from the same packed OrgCardRequest.
     */
    public boolean async_getOrgCards(OrgCardRequest request,
            final GetOrgCardsCallback callback,
            int _invoke_timeout, boolean _invoke_use_crypt) {
        byte[] __sn_req = __packGetOrgCards(request);
        return asyncCall("CardService", "getOrgCards", __sn_req, callback, _invoke_timeout, _invoke_use_crypt);
    }

    /**
     * Three fields: the org id, the type string and a list of longs. The size is computed first so
     * that the buffer fits exactly what is written.
     */
    public static byte[] __packSaveOrgCards(long orgId, String type, ArrayList<Long> ids) {
        MessagePacker packer = new MessagePacker();
        // Starts at five fixed bytes: the field count, the tags before orgId, type and the list,
        // and the element tag 2 that follows the list tag. For a two-element ids list the total is
        // 5 + sizeOfInt(2) + sizeOfLong(orgId) + sizeOfString(type) + sizeOfLong of each of the
        // two ids.
        int pv_len = 5;

        // A null list reserves one byte, matching the single zero byte written in its place below.
        if (ids == null) {
            pv_len += 1;
        } else {
            pv_len += MessagePacker.sizeOfInt(ids.size());
        }

        pv_len += MessagePacker.sizeOfLong(orgId);
        pv_len += MessagePacker.sizeOfString(type);
        if (ids != null) {
            for (int i = 0; i < ids.size(); i++) {
                // longValue() unboxes each element, so a null entry in ids throws a
                // NullPointerException.
                pv_len += MessagePacker.sizeOfLong(ids.get(i).longValue());
            }
        }
        byte[] buff = new byte[pv_len];

        packer.setOutput(buff);
        // The count byte 3 matches the three fields written after it.
        packer.putByte((byte) 3);
        packer.putByte((byte) 2);
        packer.putLong((long) orgId);
        packer.putByte((byte) 3);
        packer.putString(type);
        // The list tag is followed by the element tag, then the count, then the elements.
        packer.putByte((byte) 4);
        packer.putByte((byte) 2);
        // A null list is written as one zero byte where the count would go.
        if (ids == null) {
            packer.putByte((byte) 0);
        } else {
            packer.putInt(ids.size());
            for (int i = 0; i < ids.size(); i++) {
                packer.putLong(ids.get(i).longValue());
            }
        }

        return buff;
    }

    /**
     * The reply is decoded only as far as the status int; any fields after it are ignored.
     */
    public static int __unpackSaveOrgCards(ResponseNode __sn_rsp) {
        if (__sn_rsp.getRetcode() != 0) {
            return __sn_rsp.getRetcode();
        }

        MessagePacker unpacker = new MessagePacker();
        unpacker.setInput(__sn_rsp.getRspdata());
        int __result = 0;
        try {
            __result = unpacker.readInt();
        } catch (PackException e) {
            return -90006;
        }

        return __result;
    }

    public int saveOrgCards(long orgId, String type, ArrayList<Long> ids) {
        return saveOrgCards(orgId, type, ids, 10000, true);
    }

    /**
     * Blocking save. The return value is the transport code or the server's status, with -90006 if
     * the status cannot be read.
     */
    public int saveOrgCards(long orgId, String type, ArrayList<Long> ids, int _invoke_timeout, boolean _invoke_use_crypt) {
        byte[] __sn_req = __packSaveOrgCards(orgId, type, ids);
        ResponseNode __sn_rsp = invoke("CardService", "saveOrgCards", __sn_req, _invoke_timeout, _invoke_use_crypt);
        return __unpackSaveOrgCards(__sn_rsp);
    }

    public boolean async_saveOrgCards(long orgId, String type,
            ArrayList<Long> ids, final SaveOrgCardsCallback callback) {
        return async_saveOrgCards(orgId, type, ids, callback, 10000, true);
    }

    /**
     * Async save of the same three fields.
     */
    public boolean async_saveOrgCards(long orgId, String type,
            ArrayList<Long> ids, final SaveOrgCardsCallback callback,
            int _invoke_timeout, boolean _invoke_use_crypt) {
        byte[] __sn_req = __packSaveOrgCards(orgId, type, ids);
        return asyncCall("CardService", "saveOrgCards", __sn_req, callback, _invoke_timeout, _invoke_use_crypt);
    }

    /**
     * Uses the same single tagged-long layout as the other requests keyed by org id.
     */
    public static byte[] __packGetAllCards(long orgId) {
        MessagePacker packer = new MessagePacker();
        byte[] buff = new byte[MessagePacker.sizeOfLong(orgId) + 2];
        packer.setOutput(buff);
        packer.putByte((byte) 1);
        packer.putByte((byte) 2);
        packer.putLong((long) orgId);

        return buff;
    }

    /**
     * Only one field: a CardATO list with no Result after it. A reply with zero fields counts as
     * malformed.
     */
    public static int __unpackGetAllCards(ResponseNode __sn_rsp,
            ArrayList<CardATO> carddetails) {
        if (__sn_rsp.getRetcode() != 0) {
            return __sn_rsp.getRetcode();
        }

        MessagePacker unpacker = new MessagePacker();
        unpacker.setInput(__sn_rsp.getRspdata());
        int __result = 0;
        try {
            __result = unpacker.readInt();
        } catch (PackException e) {
            return -90006;
        }

        try {
            if (unpacker.readFieldCount() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (MessagePacker.matchType(unpacker.readFieldHeader().type, (byte) 4)) {
                int pv = unpacker.readInt();
                if (pv > 10485760 || pv < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                carddetails.ensureCapacity(pv);
                for (int i = 0; i < pv; i++) {
                    CardATO proto = new CardATO();
                    proto.unpackData(unpacker);
                    carddetails.add(proto);
                }
            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
        } catch (PackException e) {
            if (__result == 0) {
                return -90006;
            }
        }
        return __result;
    }

    public int getAllCards(long orgId, ArrayList<CardATO> carddetails) {
        return getAllCards(orgId, carddetails, 10000, true);
    }

    /**
     * Blocking fetch. Cards are appended to carddetails, which is not cleared first.
     */
    public int getAllCards(long orgId, ArrayList<CardATO> carddetails,
            int _invoke_timeout, boolean _invoke_use_crypt) {
        byte[] __sn_req = __packGetAllCards(orgId);
        ResponseNode __sn_rsp = invoke("CardService", "getAllCards", __sn_req, _invoke_timeout, _invoke_use_crypt);
        return __unpackGetAllCards(__sn_rsp, carddetails);
    }

    public boolean async_getAllCards(long orgId,
            final GetAllCardsCallback callback) {
        return async_getAllCards(orgId, callback, 10000, true);
    }

    /**
     * Async fetch. The reply is not decoded here.
     */
    public boolean async_getAllCards(long orgId,
            final GetAllCardsCallback callback, int _invoke_timeout,
            boolean _invoke_use_crypt) {
        byte[] __sn_req = __packGetAllCards(orgId);
        return asyncCall("CardService", "getAllCards", __sn_req, callback, _invoke_timeout, _invoke_use_crypt);
    }

    /**
     * Three fields: orgId with tag 2, tag with tag 3 and card with tag 6. The constant 4 covers
     * the count byte plus the three tags, so the buffer is exactly sizeOfLong(orgId) +
     * sizeOfString(tag) + card.size() + 4.
     */
    public static byte[] __packEditOrgCard(long orgId, String tag, CardATO card) {
        MessagePacker packer = new MessagePacker();
        byte[] buff = new byte[MessagePacker.sizeOfLong(orgId) + 4 + MessagePacker.sizeOfString(tag) + card.size()];
        packer.setOutput(buff);
        packer.putByte((byte) 3);
        packer.putByte((byte) 2);
        packer.putLong((long) orgId);
        packer.putByte((byte) 3);
        packer.putString(tag);
        packer.putByte((byte) 6);
        card.packData(packer);

        return buff;
    }

    /**
     * Only the status int is decoded; the reply carries no output fields that this method reads.
     */
    public static int __unpackEditOrgCard(ResponseNode __sn_rsp) {
        if (__sn_rsp.getRetcode() != 0) {
            return __sn_rsp.getRetcode();
        }

        MessagePacker unpacker = new MessagePacker();
        unpacker.setInput(__sn_rsp.getRspdata());
        int __result = 0;
        try {
            __result = unpacker.readInt();
        } catch (PackException e) {
            return -90006;
        }

        return __result;
    }

    public int editOrgCard(long orgId, String tag, CardATO card) {
        return editOrgCard(orgId, tag, card, 10000, true);
    }

    /**
     * Blocking edit. The status is the only result.
     */
    public int editOrgCard(long orgId, String tag, CardATO card, int _invoke_timeout,
            boolean _invoke_use_crypt) {
        byte[] __sn_req = __packEditOrgCard(orgId, tag, card);
        ResponseNode __sn_rsp = invoke("CardService", "editOrgCard", __sn_req, _invoke_timeout, _invoke_use_crypt);
        return __unpackEditOrgCard(__sn_rsp);
    }

    public boolean async_editOrgCard(long orgId, String tag, CardATO card,
            final EditOrgCardCallback callback) {
        return async_editOrgCard(orgId, tag, card, callback, 10000, true);
    }

    public boolean async_editOrgCard(long orgId, String tag, CardATO card,
            final EditOrgCardCallback callback, int _invoke_timeout,
            boolean _invoke_use_crypt) {
        byte[] __sn_req = __packEditOrgCard(orgId, tag, card);
        return asyncCall("CardService", "editOrgCard", __sn_req, callback, _invoke_timeout, _invoke_use_crypt);
    }

    /**
     * Two fields, a tagged string and a tagged struct, with no org id. The constant 3 is the count
     * byte plus the two tags.
     */
    public static byte[] __packEditDefaultCard(String tag, CardATO card) {
        MessagePacker packer = new MessagePacker();
        byte[] buff = new byte[MessagePacker.sizeOfString(tag) + 3 + card.size()];
        packer.setOutput(buff);
        packer.putByte((byte) 2);
        packer.putByte((byte) 3);
        packer.putString(tag);
        packer.putByte((byte) 6);
        card.packData(packer);

        return buff;
    }

    /**
     * Decodes only the status, as __unpackEditOrgCard does.
     */
    public static int __unpackEditDefaultCard(ResponseNode __sn_rsp) {
        if (__sn_rsp.getRetcode() != 0) {
            return __sn_rsp.getRetcode();
        }

        MessagePacker unpacker = new MessagePacker();
        unpacker.setInput(__sn_rsp.getRspdata());
        int __result = 0;
        try {
            __result = unpacker.readInt();
        } catch (PackException e) {
            return -90006;
        }

        return __result;
    }

    public int editDefaultCard(String tag, CardATO card) {
        return editDefaultCard(tag, card, 10000, true);
    }

    /**
     * Blocking edit of the card stored under tag, without any org id.
     */
    public int editDefaultCard(String tag, CardATO card, int _invoke_timeout,
            boolean _invoke_use_crypt) {
        byte[] __sn_req = __packEditDefaultCard(tag, card);
        ResponseNode __sn_rsp = invoke("CardService", "editDefaultCard", __sn_req, _invoke_timeout, _invoke_use_crypt);
        return __unpackEditDefaultCard(__sn_rsp);
    }

    public boolean async_editDefaultCard(String tag, CardATO card,
            final EditDefaultCardCallback callback) {
        return async_editDefaultCard(tag, card, callback, 10000, true);
    }

    public boolean async_editDefaultCard(String tag, CardATO card,
            final EditDefaultCardCallback callback, int _invoke_timeout,
            boolean _invoke_use_crypt) {
        byte[] __sn_req = __packEditDefaultCard(tag, card);
        return asyncCall("CardService", "editDefaultCard", __sn_req, callback, _invoke_timeout, _invoke_use_crypt);
    }

    /**
     * orgId with tag 2 and type with tag 3. The constant 3 is the count byte plus those two tags.
     * __packCheckOrg, __packDeleteOrgCard and __packCardReduction build identical bytes from the
     * same arguments.
     */
    public static byte[] __packGetAllShortcuts(long orgId, String type) {
        MessagePacker packer = new MessagePacker();
        byte[] buff = new byte[MessagePacker.sizeOfLong(orgId) + 3 + MessagePacker.sizeOfString(type)];
        packer.setOutput(buff);
        packer.putByte((byte) 2);
        packer.putByte((byte) 2);
        packer.putLong((long) orgId);
        packer.putByte((byte) 3);
        packer.putString(type);

        return buff;
    }

    /**
     * Reads a ShortCutVo list as the single field and appends it to the caller's list, named
     * carddetails here.
     */
    public static int __unpackGetAllShortcuts(ResponseNode __sn_rsp,
            ArrayList<ShortCutVo> carddetails) {
        if (__sn_rsp.getRetcode() != 0) {
            return __sn_rsp.getRetcode();
        }

        MessagePacker unpacker = new MessagePacker();
        unpacker.setInput(__sn_rsp.getRspdata());
        int __result = 0;
        try {
            __result = unpacker.readInt();
        } catch (PackException e) {
            return -90006;
        }

        try {
            if (unpacker.readFieldCount() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (MessagePacker.matchType(unpacker.readFieldHeader().type, (byte) 4)) {
                int pv = unpacker.readInt();
                if (pv > 10485760 || pv < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                carddetails.ensureCapacity(pv);
                for (int i = 0; i < pv; i++) {
                    ShortCutVo proto = new ShortCutVo();
                    proto.unpackData(unpacker);
                    carddetails.add(proto);
                }
            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
        } catch (PackException e) {
            if (__result == 0) {
                return -90006;
            }
        }
        return __result;
    }

    public int getAllShortcuts(long orgId, String type,
            ArrayList<ShortCutVo> carddetails) {
        return getAllShortcuts(orgId, type, carddetails, 10000, true);
    }

    /**
     * Blocking fetch. Shortcuts are appended to the caller's list.
     */
    public int getAllShortcuts(long orgId, String type,
            ArrayList<ShortCutVo> carddetails, int _invoke_timeout,
            boolean _invoke_use_crypt) {
        byte[] __sn_req = __packGetAllShortcuts(orgId, type);
        ResponseNode __sn_rsp = invoke("CardService", "getAllShortcuts", __sn_req, _invoke_timeout, _invoke_use_crypt);
        return __unpackGetAllShortcuts(__sn_rsp, carddetails);
    }

    public boolean async_getAllShortcuts(long orgId, String type,
            final GetAllShortcutsCallback callback) {
        return async_getAllShortcuts(orgId, type, callback, 10000, true);
    }

    public boolean async_getAllShortcuts(long orgId, String type,
            final GetAllShortcutsCallback callback, int _invoke_timeout,
            boolean _invoke_use_crypt) {
        byte[] __sn_req = __packGetAllShortcuts(orgId, type);
        return asyncCall("CardService", "getAllShortcuts", __sn_req, callback, _invoke_timeout, _invoke_use_crypt);
    }

    /**
     * Same bytes as __packGetAllShortcuts; only the method name sent with them differs.
     */
    public static byte[] __packCheckOrg(long orgId, String type) {
        MessagePacker packer = new MessagePacker();
        byte[] buff = new byte[MessagePacker.sizeOfLong(orgId) + 3 + MessagePacker.sizeOfString(type)];
        packer.setOutput(buff);
        packer.putByte((byte) 2);
        packer.putByte((byte) 2);
        packer.putLong((long) orgId);
        packer.putByte((byte) 3);
        packer.putString(type);

        return buff;
    }

    /**
     * Decodes the status int and then one Result struct, as __unpackSaveHideCardList does.
     */
    public static int __unpackCheckOrg(ResponseNode __sn_rsp, Result ret) {
        if (__sn_rsp.getRetcode() != 0) {
            return __sn_rsp.getRetcode();
        }

        MessagePacker unpacker = new MessagePacker();
        unpacker.setInput(__sn_rsp.getRspdata());
        int __result = 0;
        try {
            __result = unpacker.readInt();
        } catch (PackException e) {
            return -90006;
        }

        try {
            if (unpacker.readFieldCount() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (MessagePacker.matchType(unpacker.readFieldHeader().type, (byte) 6)) {
                if (ret == null) {
                    ret = new Result();
                }
                ret.unpackData(unpacker);
            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
        } catch (PackException e) {
            if (__result == 0) {
                return -90006;
            }
        }
        return __result;
    }

    public int checkOrg(long orgId, String type, Result ret) {
        return checkOrg(orgId, type, ret, 10000, true);
    }

    /**
     * Blocking check. The Result reaches the caller only when ret is not null.
     */
    public int checkOrg(long orgId, String type, Result ret,
            int _invoke_timeout, boolean _invoke_use_crypt) {
        byte[] __sn_req = __packCheckOrg(orgId, type);
        ResponseNode __sn_rsp = invoke("CardService", "checkOrg", __sn_req, _invoke_timeout, _invoke_use_crypt);
        return __unpackCheckOrg(__sn_rsp, ret);
    }

    public boolean async_checkOrg(long orgId, String type,
            final CheckOrgCallback callback) {
        return async_checkOrg(orgId, type, callback, 10000, true);
    }

    public boolean async_checkOrg(long orgId, String type,
            final CheckOrgCallback callback, int _invoke_timeout,
            boolean _invoke_use_crypt) {
        byte[] __sn_req = __packCheckOrg(orgId, type);
        return asyncCall("CardService", "checkOrg", __sn_req, callback, _invoke_timeout, _invoke_use_crypt);
    }

    /**
     * Same layout as __packCheckOrg: a tagged long followed by a tagged string.
     */
    public static byte[] __packDeleteOrgCard(long orgId, String type) {
        MessagePacker packer = new MessagePacker();
        byte[] buff = new byte[MessagePacker.sizeOfLong(orgId) + 3 + MessagePacker.sizeOfString(type)];
        packer.setOutput(buff);
        packer.putByte((byte) 2);
        packer.putByte((byte) 2);
        packer.putLong((long) orgId);
        packer.putByte((byte) 3);
        packer.putString(type);

        return buff;
    }

    /**
     * Decodes only the status; the remote method returns no fields that are read here.
     */
    public static int __unpackDeleteOrgCard(ResponseNode __sn_rsp) {
        if (__sn_rsp.getRetcode() != 0) {
            return __sn_rsp.getRetcode();
        }

        MessagePacker unpacker = new MessagePacker();
        unpacker.setInput(__sn_rsp.getRspdata());
        int __result = 0;
        try {
            __result = unpacker.readInt();
        } catch (PackException e) {
            return -90006;
        }

        return __result;
    }

    public int deleteOrgCard(long orgId, String type) {
        return deleteOrgCard(orgId, type, 10000, true);
    }

    /**
     * Blocking delete keyed by org id and type.
     */
    public int deleteOrgCard(long orgId, String type, int _invoke_timeout,
            boolean _invoke_use_crypt) {
        byte[] __sn_req = __packDeleteOrgCard(orgId, type);
        ResponseNode __sn_rsp = invoke("CardService", "deleteOrgCard", __sn_req, _invoke_timeout, _invoke_use_crypt);
        return __unpackDeleteOrgCard(__sn_rsp);
    }

    public boolean async_deleteOrgCard(long orgId, String type,
            final DeleteOrgCardCallback callback) {
        return async_deleteOrgCard(orgId, type, callback, 10000, true);
    }

    public boolean async_deleteOrgCard(long orgId, String type,
            final DeleteOrgCardCallback callback, int _invoke_timeout,
            boolean _invoke_use_crypt) {
        byte[] __sn_req = __packDeleteOrgCard(orgId, type);
        return asyncCall("CardService", "deleteOrgCard", __sn_req, callback, _invoke_timeout, _invoke_use_crypt);
    }

    /**
     * Same layout as __packCheckOrg: a tagged long followed by a tagged string.
     */
    public static byte[] __packCardReduction(long orgId, String type) {
        MessagePacker packer = new MessagePacker();
        byte[] buff = new byte[MessagePacker.sizeOfLong(orgId) + 3 + MessagePacker.sizeOfString(type)];
        packer.setOutput(buff);
        packer.putByte((byte) 2);
        packer.putByte((byte) 2);
        packer.putLong((long) orgId);
        packer.putByte((byte) 3);
        packer.putString(type);

        return buff;
    }

    public static int __unpackCardReduction(ResponseNode __sn_rsp) {
        if (__sn_rsp.getRetcode() != 0) {
            return __sn_rsp.getRetcode();
        }

        MessagePacker unpacker = new MessagePacker();
        unpacker.setInput(__sn_rsp.getRspdata());
        int __result = 0;
        try {
            __result = unpacker.readInt();
        } catch (PackException e) {
            return -90006;
        }

        return __result;
    }

    /**
     * The Java name and the method string sent to the server are both CardReduction. The string
     * passed to invoke and asyncCall is what selects the remote method, so it must stay unchanged
     * even if the Java method is renamed.
     */
    public int CardReduction(long orgId, String type) {
        return CardReduction(orgId, type, 10000, true);
    }

    public int CardReduction(long orgId, String type, int _invoke_timeout,
            boolean _invoke_use_crypt) {
        byte[] __sn_req = __packCardReduction(orgId, type);
        ResponseNode __sn_rsp = invoke("CardService", "CardReduction", __sn_req, _invoke_timeout, _invoke_use_crypt);
        return __unpackCardReduction(__sn_rsp);
    }

    public boolean async_CardReduction(long orgId, String type,
            final CardReductionCallback callback) {
        return async_CardReduction(orgId, type, callback, 10000, true);
    }

    public boolean async_CardReduction(long orgId, String type,
            final CardReductionCallback callback, int _invoke_timeout,
            boolean _invoke_use_crypt) {
        byte[] __sn_req = __packCardReduction(orgId, type);
        return asyncCall("CardService", "CardReduction", __sn_req, callback, _invoke_timeout, _invoke_use_crypt);
    }

    /**
     * A single tagged long, laid out like the other requests keyed by org id.
     */
    public static byte[] __packGetCommonUtilByOrg(long orgId) {
        MessagePacker packer = new MessagePacker();
        byte[] buff = new byte[MessagePacker.sizeOfLong(orgId) + 2];
        packer.setOutput(buff);
        packer.putByte((byte) 1);
        packer.putByte((byte) 2);
        packer.putLong((long) orgId);

        return buff;
    }

    /**
     * Decodes a single CardATO struct into detail. As with a null Result, a null detail means a
     * temporary object is filled and the caller sees nothing.
     */
    public static int __unpackGetCommonUtilByOrg(ResponseNode __sn_rsp, CardATO detail) {
        if (__sn_rsp.getRetcode() != 0) {
            return __sn_rsp.getRetcode();
        }

        MessagePacker unpacker = new MessagePacker();
        unpacker.setInput(__sn_rsp.getRspdata());
        int __result = 0;
        try {
            __result = unpacker.readInt();
        } catch (PackException e) {
            return -90006;
        }

        try {
            if (unpacker.readFieldCount() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (MessagePacker.matchType(unpacker.readFieldHeader().type, (byte) 6)) {
                if (detail == null) {
                    detail = new CardATO();
                }
                detail.unpackData(unpacker);
            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
        } catch (PackException e) {
            if (__result == 0) {
                return -90006;
            }
        }
        return __result;
    }

    public int getCommonUtilByOrg(long orgId, CardATO detail) {
        return getCommonUtilByOrg(orgId, detail, 10000, true);
    }

    /**
     * Blocking fetch. The card's fields are written into the caller's detail object.
     */
    public int getCommonUtilByOrg(long orgId, CardATO detail, int _invoke_timeout,
            boolean _invoke_use_crypt) {
        byte[] __sn_req = __packGetCommonUtilByOrg(orgId);
        ResponseNode __sn_rsp = invoke("CardService", "getCommonUtilByOrg", __sn_req, _invoke_timeout, _invoke_use_crypt);
        return __unpackGetCommonUtilByOrg(__sn_rsp, detail);
    }

    public boolean async_getCommonUtilByOrg(long orgId,
            final GetCommonUtilByOrgCallback callback) {
        return async_getCommonUtilByOrg(orgId, callback, 10000, true);
    }

    public boolean async_getCommonUtilByOrg(long orgId,
            final GetCommonUtilByOrgCallback callback, int _invoke_timeout,
            boolean _invoke_use_crypt) {
        byte[] __sn_req = __packGetCommonUtilByOrg(orgId);
        return asyncCall("CardService", "getCommonUtilByOrg", __sn_req, callback, _invoke_timeout, _invoke_use_crypt);
    }

    /**
     * A single tagged long, laid out like the other requests keyed by org id.
     */
    public static byte[] __packIsOpenBannerByOrg(long orgId) {
        MessagePacker packer = new MessagePacker();
        byte[] buff = new byte[MessagePacker.sizeOfLong(orgId) + 2];
        packer.setOutput(buff);
        packer.putByte((byte) 1);
        packer.putByte((byte) 2);
        packer.putLong((long) orgId);

        return buff;
    }

    /**
     * The reply's one field must carry tag 1, a boolean, which is read with readBool and stored
     * through setFlag. isOpenBanner is dereferenced without a null check, so callers must pass a
     * holder.
     */
    public static int __unpackIsOpenBannerByOrg(ResponseNode __sn_rsp, com.belrebex.component.aace.holder.BooleanHolder isOpenBanner) {
        if (__sn_rsp.getRetcode() != 0) {
            return __sn_rsp.getRetcode();
        }

        MessagePacker unpacker = new MessagePacker();
        unpacker.setInput(__sn_rsp.getRspdata());
        int __result = 0;
        try {
            __result = unpacker.readInt();
        } catch (PackException e) {
            return -90006;
        }

        try {
            if (unpacker.readFieldCount() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (MessagePacker.matchType(unpacker.readFieldHeader().type, (byte) 1)) {
                isOpenBanner.setFlag(unpacker.readBool());
            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
        } catch (PackException e) {
            if (__result == 0) {
                return -90006;
            }
        }
        return __result;
    }

    public int IsOpenBannerByOrg(long orgId,
            com.belrebex.component.aace.holder.BooleanHolder isOpenBanner) {
        return IsOpenBannerByOrg(orgId, isOpenBanner, 10000, true);
    }

    /**
     * Blocking query. The flag in isOpenBanner is meaningful only when the return value is zero.
     */
    public int IsOpenBannerByOrg(long orgId,
            com.belrebex.component.aace.holder.BooleanHolder isOpenBanner,
            int _invoke_timeout, boolean _invoke_use_crypt) {
        byte[] __sn_req = __packIsOpenBannerByOrg(orgId);
        ResponseNode __sn_rsp = invoke("CardService", "IsOpenBannerByOrg", __sn_req, _invoke_timeout, _invoke_use_crypt);
        return __unpackIsOpenBannerByOrg(__sn_rsp, isOpenBanner);
    }

    public boolean async_IsOpenBannerByOrg(long orgId,
            final IsOpenBannerByOrgCallback callback) {
        return async_IsOpenBannerByOrg(orgId, callback, 10000, true);
    }

    public boolean async_IsOpenBannerByOrg(long orgId,
            final IsOpenBannerByOrgCallback callback, int _invoke_timeout,
            boolean _invoke_use_crypt) {
        byte[] __sn_req = __packIsOpenBannerByOrg(orgId);
        return asyncCall("CardService", "IsOpenBannerByOrg", __sn_req, callback, _invoke_timeout, _invoke_use_crypt);
    }
}
