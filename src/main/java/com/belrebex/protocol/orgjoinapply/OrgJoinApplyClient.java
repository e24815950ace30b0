package com.belrebex.protocol.orgjoinapply;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Client stub for the service named "OrgJoinApply". Every invoke and asyncCall here uses that
 * exact name.
 */
public class OrgJoinApplyClient extends AaceClient {
    private static volatile OrgJoinApplyClient uniqInstance;
    private static ReentrantLock uniqLock_ = new ReentrantLock();

    /**
     * Same lazy shared instance as the other clients: lock only on first creation, with a recheck
     * under the lock.
     */
    public static OrgJoinApplyClient get() {
        if (uniqInstance == null) {
            uniqLock_.lock();
            try {
                if (uniqInstance == null) {
                    uniqInstance = new OrgJoinApplyClient();
                }
            } finally {
                uniqLock_.unlock();
            }
        }

        return uniqInstance;
    }

    /**
     * 3 = 1 count byte + 2 tag bytes. applyId is tagged 2; info is a nested struct tagged 6, and
     * its own size() covers its inner count and tags.
     */
    public static byte[] __packRecommend(final long applyId, final JoinOrgApplyInfo info) {
        MessagePacker pk = new MessagePacker();
        byte[] __data =
                new byte[
                        3
                                + MessagePacker.longSize(applyId)
                                + info.size()];

        pk.setOutput(__data);

        pk.putByte((byte) 2);
        pk.putByte((byte) 2);
        pk.putLong(applyId);

        pk.putByte((byte) 6);
        info.packData(pk);

        return __data;
    }

    /**
     * The reply carries only the result int. A nonzero retcode is returned as is, and an
     * unreadable result gives -90006.
     */
    public static int __unpackRecommend(
            ResponseNode n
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

        return __unpack_result;
    }

    /**
     * Defaults are a 10000 ms timeout and the async flag set to true.
     */
    public int recommend(final long applyId, final JoinOrgApplyInfo info) {
        return recommend(applyId, info, 10 * 1000, true);
    }

    public int recommend(final long applyId, final JoinOrgApplyInfo info, int timeoutMs, boolean async) {
        ResponseNode n = invoke("OrgJoinApply", "recommend", __packRecommend(applyId, info), timeoutMs, async);

        return __unpackRecommend(n);
    }

    public boolean async_recommend(final long applyId, final JoinOrgApplyInfo info, final RecommendCallback callback) {
        return async_recommend(applyId, info, callback, 10 * 1000, true);
    }

    public boolean async_recommend(final long applyId, final JoinOrgApplyInfo info, final RecommendCallback callback, int timeoutMs, boolean async) {
        return asyncCall("OrgJoinApply", "recommend", __packRecommend(applyId, info), callback, timeoutMs, async);
    }

    /**
     * Field count is 2: orgId, then applyId, both tagged 2. The bytes are identical to
     * __packDelData.
     */
    public static byte[] __packGetData(final long orgId, final long applyId) {
        MessagePacker pk = new MessagePacker();
        byte[] __data =
                new byte[
                        3
                                + MessagePacker.longSize(orgId)
                                + MessagePacker.longSize(applyId)];

        pk.setOutput(__data);

        pk.putByte((byte) 2);
        pk.putByte((byte) 2);
        pk.putLong(orgId);

        pk.putByte((byte) 2);
        pk.putLong(applyId);

        return __data;
    }

    /**
     * Only status is required. info, fromUserMobile, fromUserName and fromUserPic follow in that
     * order, and each is read only if the field count reaches it.
     */
    public static int __unpackGetData(
            ResponseNode n,
            final IntHolder status,
            final JoinOrgApplyInfo info,
            final StringHolder fromUserMobile,
            final StringHolder fromUserName,
            final StringHolder fromUserPic
    ) {
        int __retcode = n.getRetcode();
        if (__retcode != 0) {
            return __retcode;
        }

        int __unpack_result;
        MessagePacker pk = new MessagePacker();
        pk.setInput(n.getRspdata());

        // Strings are reset only after the retcode check. With a nonzero retcode they keep the
        // caller's values, and status is never reset.
        fromUserMobile.setValue("");
        fromUserName.setValue("");
        fromUserPic.setValue("");

        try {
            __unpack_result = pk.readInt();
        } catch (PackException e) {
            return -90006;
        }

        try {
            byte __index_max = pk.readByte();

            // A count of 0 means status itself is missing.
            if (__index_max < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(pk.readFieldHeader().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            status.setValue(pk.readInt());

            // trailing fields are optional
            if (__index_max >= 2) {
                // The nesting mirrors wire order: a later field can be present only when every
                // earlier one is.
                if (!MessagePacker.matchType(pk.readFieldHeader().type, (byte) 6)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }

                JoinOrgApplyInfo o = info;
                // With no caller object, the struct is still decoded into a throwaway. This moves
                // the reader past it to fromUserMobile.
                if (o == null) {
                    o = new JoinOrgApplyInfo();
                }
                o.unpackData(pk);

                if (__index_max >= 3) {
                    if (!MessagePacker.matchType(pk.readFieldHeader().type, (byte) 3)) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }

                    fromUserMobile.setValue(pk.readString());

                    if (__index_max >= 4) {
                        if (!MessagePacker.matchType(pk.readFieldHeader().type, (byte) 3)) {
                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                        }

                        fromUserName.setValue(pk.readString());

                        if (__index_max >= 5) {
                            if (!MessagePacker.matchType(pk.readFieldHeader().type, (byte) 3)) {
                                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                            }

                            fromUserPic.setValue(pk.readString());
                        }
                    }
                }
            }
        } catch (PackException e) {
            // A decode failure after a server success gives -90006. Otherwise the server result
            // stands, along with whatever was decoded so far.
            if (__unpack_result == 0) {
                return -90006;
            }
        }

        return __unpack_result;
    }

    public int getData(final long orgId, final long applyId, final IntHolder status, final JoinOrgApplyInfo info, final StringHolder fromUserMobile, final StringHolder fromUserName, final StringHolder fromUserPic) {
        return getData(orgId, applyId, status, info, fromUserMobile, fromUserName, fromUserPic, 10 * 1000, true);
    }

    public int getData(final long orgId, final long applyId, final IntHolder status, final JoinOrgApplyInfo info, final StringHolder fromUserMobile, final StringHolder fromUserName, final StringHolder fromUserPic, int timeoutMs, boolean async) {
        ResponseNode n = invoke("OrgJoinApply", "getData", __packGetData(orgId, applyId), timeoutMs, async);

        return __unpackGetData(n, status, info, fromUserMobile, fromUserName, fromUserPic);
    }

    public boolean async_getData(final long orgId, final long applyId, final GetDataCallback callback) {
        return async_getData(orgId, applyId, callback, 10 * 1000, true);
    }

    public boolean async_getData(final long orgId, final long applyId, final GetDataCallback callback, int timeoutMs, boolean async) {
        return asyncCall("OrgJoinApply", "getData", __packGetData(orgId, applyId), callback, timeoutMs, async);
    }

    /**
     * 4 = 1 count byte + 3 tag bytes, in the order orgId, applyId, nodeName. The bytes are
     * identical to __packRefuseData.
     */
    public static byte[] __packPassData(final long orgId, final long applyId, final String nodeName) {
        MessagePacker pk = new MessagePacker();
        byte[] __data =
                new byte[
                        4
                                + MessagePacker.longSize(orgId)
                                + MessagePacker.longSize(applyId)
                                + MessagePacker.stringSize(nodeName)];

        pk.setOutput(__data);
        pk.putByte((byte) 3);

        pk.putByte((byte) 2);
        pk.putLong(orgId);

        pk.putByte((byte) 2);
        pk.putLong(applyId);

        pk.putByte((byte) 3);
        pk.putString(nodeName);

        return __data;
    }

    /**
     * The reply carries only the result int. A nonzero retcode is returned as is, and an
     * unreadable result gives -90006.
     */
    public static int __unpackPassData(
            ResponseNode n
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

        return __unpack_result;
    }

    public int passData(final long orgId, final long applyId, final String nodeName) {
        return passData(orgId, applyId, nodeName, 10 * 1000, true);
    }

    public int passData(final long orgId, final long applyId, final String nodeName, int timeoutMs, boolean async) {
        ResponseNode n = invoke("OrgJoinApply", "passData", __packPassData(orgId, applyId, nodeName), timeoutMs, async);

        return __unpackPassData(n);
    }

    public boolean async_passData(final long orgId, final long applyId, final String nodeName, final PassDataCallback callback) {
        return async_passData(orgId, applyId, nodeName, callback, 10 * 1000, true);
    }

    public boolean async_passData(final long orgId, final long applyId, final String nodeName, final PassDataCallback callback, int timeoutMs, boolean async) {
        return asyncCall("OrgJoinApply", "passData", __packPassData(orgId, applyId, nodeName), callback, timeoutMs, async);
    }

    /**
     * Produces the same bytes as __packPassData; only the method name given to invoke differs.
     */
    public static byte[] __packRefuseData(final long orgId, final long applyId, final String nodeName) {
        MessagePacker pk = new MessagePacker();
        byte[] __data =
                new byte[
                        4
                                + MessagePacker.longSize(orgId)
                                + MessagePacker.longSize(applyId)
                                + MessagePacker.stringSize(nodeName)];

        pk.setOutput(__data);
        pk.putByte((byte) 3);

        pk.putByte((byte) 2);
        pk.putLong(orgId);

        pk.putByte((byte) 2);
        pk.putLong(applyId);

        pk.putByte((byte) 3);
        pk.putString(nodeName);

        return __data;
    }

    public static int __unpackRefuseData(
            ResponseNode n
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

        return __unpack_result;
    }

    public int refuseData(final long orgId, final long applyId, final String nodeName) {
        return refuseData(orgId, applyId, nodeName, 10 * 1000, true);
    }

    public int refuseData(final long orgId, final long applyId, final String nodeName, int timeoutMs, boolean async) {
        ResponseNode n = invoke("OrgJoinApply", "refuseData", __packRefuseData(orgId, applyId, nodeName), timeoutMs, async);

        return __unpackRefuseData(n);
    }

    public boolean async_refuseData(final long orgId, final long applyId, final String nodeName, final RefuseDataCallback callback) {
        return async_refuseData(orgId, applyId, nodeName, callback, 10 * 1000, true);
    }

    public boolean async_refuseData(final long orgId, final long applyId, final String nodeName, final RefuseDataCallback callback, int timeoutMs, boolean async) {
        return asyncCall("OrgJoinApply", "refuseData", __packRefuseData(orgId, applyId, nodeName), callback, timeoutMs, async);
    }

    public static byte[] __packDelData(final long orgId, final long applyId) {
        MessagePacker pk = new MessagePacker();
        byte[] __data =
                new byte[
                        3
                                + MessagePacker.longSize(orgId)
                                + MessagePacker.longSize(applyId)];

        pk.setOutput(__data);

        pk.putByte((byte) 2);
        pk.putByte((byte) 2);
        pk.putLong(orgId);

        pk.putByte((byte) 2);
        pk.putLong(applyId);

        return __data;
    }

    /**
     * The reply carries only the result int, decoded the same way as in __unpackPassData.
     */
    public static int __unpackDelData(
            ResponseNode n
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

        return __unpack_result;
    }

    public int delData(final long orgId, final long applyId) {
        return delData(orgId, applyId, 10 * 1000, true);
    }

    public int delData(final long orgId, final long applyId, int timeoutMs, boolean async) {
        ResponseNode n = invoke("OrgJoinApply", "delData", __packDelData(orgId, applyId), timeoutMs, async);

        return __unpackDelData(n);
    }

    public boolean async_delData(final long orgId, final long applyId, final DelDataCallback callback) {
        return async_delData(orgId, applyId, callback, 10 * 1000, true);
    }

    public boolean async_delData(final long orgId, final long applyId, final DelDataCallback callback, int timeoutMs, boolean async) {
        return asyncCall("OrgJoinApply", "delData", __packDelData(orgId, applyId), callback, timeoutMs, async);
    }


}
