/*
 * Client for the remote "IcOpenAccount" service, reached through one shared instance returned by
 * get(). Each remote operation has four parts that work together: a static pack method builds an
 * exactly sized request buffer (a field-count byte, then a tag byte and a value per argument); a
 * static unpack method turns a ResponseNode into an int code and fills caller-supplied outputs; a
 * blocking method sends through the inherited invoke and unpacks at once; and an async method
 * hands the same buffer to asyncCall with a callback. The shown callbacks, such as MuteCallback,
 * decode with the same static unpack method. Overloads without millis and reuse pass 10000 and
 * true.
 */
package com.belrebex.protocol.openaccount;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.protocol.msgstruct.ImMessage;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class IcOpenAccountClient extends AaceClient
{
    /**
     * Volatile so that a thread seeing a non-null reference on the unlocked first check in get()
     * also sees a fully constructed client.
     */
    private static volatile IcOpenAccountClient uniqInstance;
    /**
     * Taken only while the instance is being created; once it exists, get() returns without
     * locking.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();


    /**
     * Double-checked creation: the outer null test skips the lock on every call after the first,
     * and the repeated test under the lock keeps two threads racing through the first call from
     * each building a client, so all callers share one object.
     */
    public static IcOpenAccountClient get()
    {
        if(uniqInstance == null)
        {
            uniqLock_.lock();
            if(uniqInstance == null)
            {
                uniqInstance = new IcOpenAccountClient();
            }
            uniqLock_.unlock();
        }
        return uniqInstance;
    }


    public static byte[] __packPullAccountIdList(long version, long limit)
    {
        MessagePacker __packer = new MessagePacker();
        // The size is exact and must track the writes below: 3 bytes are the field-count byte plus
        // one tag byte for each of the two longs, and sizeOfLong adds each value's encoded length.
        byte[] dst = new  byte[3 + MessagePacker.sizeOfLong(version) + MessagePacker.sizeOfLong(limit)];
        __packer.setOutputBuffer(dst);
        // field count, then a type tag and the value of each field
        __packer.putByte((byte)2);
        {
            __packer.putByte((byte)2);
            __packer.putLong(version);
        }
        {
            __packer.putByte((byte)2);
            __packer.putLong(limit);
        }
        return dst;
    }
    /**
     * Decoding runs in two stages. A nonzero transport code from getRetcode is returned unchanged,
     * with no payload read. Otherwise the payload's leading int becomes the result code, and a
     * payload too short to hold it gives -90006. The rest must be at least one field tagged as a
     * struct, read by OpenAccountsQueryResult.unpackData into __return.
     */
    public static int __unpackPullAccountIdList(ResponseNode response, OpenAccountsQueryResult __return)
    {
        int ret = response.getRetcode();
        if (ret != 0)
        {
            return ret;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setInputBuffer(response.getRspdata());
        try
        {
            // The server's code replaces the transport code of 0. Decoding below still runs when
            // it is nonzero.
            ret = __packer.readInt();
        }
        catch (PackException ex0)
        {
            return -90006;
        }
        try
        {
            if (__packer.readFieldCount() < 1)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            byte isType = __packer.readFieldType().baseType;
            if (!MessagePacker.matchType(isType, (byte)6))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // With a null holder the struct is decoded into a local object. The payload is still
            // checked, but the caller gets only the code.
            if(__return == null)
            {
                __return = new OpenAccountsQueryResult();
            }
            __return.unpackData(__packer);
        }
        catch (PackException ex0)
        {
            // A decode failure overrides only a zero server code. For example, code 0 with a
            // truncated body yields -90006, while code 7 with the same body still yields 7.
            if (ret == 0)
                return -90006;
        }
        return ret;
    }

    public int pullAccountIdList(long version, long limit,OpenAccountsQueryResult accounts)
    {
        // Blocking form with the default 10000 ms timeout and reuse true. accounts receives the
        // decoded result, and the int code is returned.
        return pullAccountIdList(version, limit, accounts, 10000, true);
    }
    public int pullAccountIdList(long version, long limit,OpenAccountsQueryResult accounts, int millis, boolean reuse)
    {
        // The two name strings select the remote service and operation. The response is unpacked
        // right after invoke returns, in this same call.
        ResponseNode __response = invoke("IcOpenAccount", "pullAccountIdList", __packPullAccountIdList(version, limit), millis, reuse);
        return __unpackPullAccountIdList(__response, accounts);
    }

    public boolean async_pullAccountIdList(long version, long limit, PullAccountIdListCallback __cb)
    {
        return async_pullAccountIdList(version, limit, __cb, 10000, true);
    }
    /**
     * Reports only asyncCall's boolean. The code and data go to __cb instead of being returned
     * here.
     */
    public boolean async_pullAccountIdList(long version, long limit, PullAccountIdListCallback __cb, int millis, boolean reuse)
    {
        return asyncCall("IcOpenAccount", "pullAccountIdList", __packPullAccountIdList(version, limit), __cb, millis, reuse);
    }

    public static byte[] __packQueryAccount(String id, long version)
    {
        MessagePacker __packer = new MessagePacker();
        // Same two-field layout as __packPullAccountIdList, with a string first. The 3 covers the
        // count byte and the tags for id and version.
        byte[] dst = new  byte[3 + MessagePacker.sizeOfString(id) + MessagePacker.sizeOfLong(version)];
        __packer.setOutputBuffer(dst);
        __packer.putByte((byte)2);
        {
            __packer.putByte((byte)3);
            __packer.putString(id);
        }
        {
            __packer.putByte((byte)2);
            __packer.putLong(version);
        }
        return dst;
    }
    /**
     * Follows the same steps as __unpackPullAccountIdList but fills a single OpenAccount. The
     * rules on nonzero codes, null holders and -90006 are identical.
     */
    public static int __unpackQueryAccount(ResponseNode response, OpenAccount __return)
    {
        int ret = response.getRetcode();
        if (ret != 0)
        {
            return ret;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setInputBuffer(response.getRspdata());
        try
        {
            ret = __packer.readInt();
        }
        catch (PackException ex0)
        {
            return -90006;
        }
        try
        {
            if (__packer.readFieldCount() < 1)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            byte isType = __packer.readFieldType().baseType;
            if (!MessagePacker.matchType(isType, (byte)6))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if(__return == null)
            {
                __return = new OpenAccount();
            }
            __return.unpackData(__packer);
        }
        catch (PackException ex0)
        {
            if (ret == 0)
                return -90006;
        }
        return ret;
    }

    public int queryAccount(String id, long version,OpenAccount account)
    {
        return queryAccount(id, version, account, 10000, true);
    }
    public int queryAccount(String id, long version,OpenAccount account, int millis, boolean reuse)
    {
        // The remote method name must match the one the server expects. The rest of the path is
        // the same as pullAccountIdList.
        ResponseNode __response = invoke("IcOpenAccount", "queryAccount", __packQueryAccount(id, version), millis, reuse);
        return __unpackQueryAccount(__response, account);
    }

    public boolean async_queryAccount(String id, long version, QueryAccountCallback __cb)
    {
        return async_queryAccount(id, version, __cb, 10000, true);
    }
    public boolean async_queryAccount(String id, long version, QueryAccountCallback __cb, int millis, boolean reuse)
    {
        return asyncCall("IcOpenAccount", "queryAccount", __packQueryAccount(id, version), __cb, millis, reuse);
    }

    public static byte[] __packDeltaPullServiceAccounts(ArrayList<String> service_uuids, long version)
    {
        MessagePacker __packer = new MessagePacker();
        int listSize;
        // The list field costs a list tag, an element tag and the encoded count, plus each string.
        // Adding the count byte and the version's tag gives the fixed 4. A null list costs 5
        // because one zero byte replaces the count and elements. Example: two uuids need 4 +
        // sizeOfInt(2) + both string sizes, and sizeOfLong(version) is added below.
        if(service_uuids == null)
        {
            listSize = 5;
        }
        else
        {
            listSize = 4 + MessagePacker.sizeOfInt(service_uuids.size());
            for(int itr = 0; itr < service_uuids.size(); ++itr)
            {
                listSize += MessagePacker.sizeOfString(service_uuids.get(itr));
            }
        }
        byte[] dst = new  byte[listSize + MessagePacker.sizeOfLong(version)];
        __packer.setOutputBuffer(dst);
        __packer.putByte((byte)2);
        {
            // list tag, then the element type tag
            __packer.putByte((byte)4);
            __packer.putByte((byte)3);
            // A null list is written as a single zero byte with no elements, which matches the
            // 5-byte branch of the size sum above.
            if(service_uuids == null)
                __packer.putByte((byte)0);
            else
            {
                __packer.putInt(service_uuids.size());
                for(int itr = 0; itr < service_uuids.size(); ++itr)
                {
                    __packer.putString(service_uuids.get(itr));
                }
            }
        }
        {
            __packer.putByte((byte)2);
            __packer.putLong(version);
        }
        return dst;
    }
    /**
     * Same decoding as __unpackPullAccountIdList, into an OpenAccountsQueryResult. A null __return
     * leaves the caller with only the code.
     */
    public static int __unpackDeltaPullServiceAccounts(ResponseNode response, OpenAccountsQueryResult __return)
    {
        int ret = response.getRetcode();
        if (ret != 0)
        {
            return ret;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setInputBuffer(response.getRspdata());
        try
        {
            ret = __packer.readInt();
        }
        catch (PackException ex0)
        {
            return -90006;
        }
        try
        {
            if (__packer.readFieldCount() < 1)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            byte isType = __packer.readFieldType().baseType;
            if (!MessagePacker.matchType(isType, (byte)6))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if(__return == null)
            {
                __return = new OpenAccountsQueryResult();
            }
            __return.unpackData(__packer);
        }
        catch (PackException ex0)
        {
            if (ret == 0)
                return -90006;
        }
        return ret;
    }

    public int deltaPullServiceAccounts(ArrayList<String> service_uuids, long version,OpenAccountsQueryResult __return)
    {
        return deltaPullServiceAccounts(service_uuids, version, __return, 10000, true);
    }
    /**
     * Uses the same pack and unpack pair as the async overloads below. A null service_uuids is
     * accepted and packed as an empty list.
     */
    public int deltaPullServiceAccounts(ArrayList<String> service_uuids, long version,OpenAccountsQueryResult __return, int millis, boolean reuse)
    {
        ResponseNode __response = invoke("IcOpenAccount", "deltaPullServiceAccounts", __packDeltaPullServiceAccounts(service_uuids, version), millis, reuse);
        return __unpackDeltaPullServiceAccounts(__response, __return);
    }

    public boolean async_deltaPullServiceAccounts(ArrayList<String> service_uuids, long version, DeltaPullServiceAccountsCallback __cb)
    {
        return async_deltaPullServiceAccounts(service_uuids, version, __cb, 10000, true);
    }
    public boolean async_deltaPullServiceAccounts(ArrayList<String> service_uuids, long version, DeltaPullServiceAccountsCallback __cb, int millis, boolean reuse)
    {
        return asyncCall("IcOpenAccount", "deltaPullServiceAccounts", __packDeltaPullServiceAccounts(service_uuids, version), __cb, millis, reuse);
    }

    public static byte[] __packSubscribeAccount(long uid, String acctId)
    {
        MessagePacker __packer = new MessagePacker();
        // uid is written before acctId. The 3 is the count byte plus the two tag bytes.
        byte[] dst = new  byte[3 + MessagePacker.sizeOfLong(uid) + MessagePacker.sizeOfString(acctId)];
        __packer.setOutputBuffer(dst);
        __packer.putByte((byte)2);
        {
            __packer.putByte((byte)2);
            __packer.putLong(uid);
        }
        {
            __packer.putByte((byte)3);
            __packer.putString(acctId);
        }
        return dst;
    }
    /**
     * No struct follows the leading int. A nonzero transport code is returned as is, an unreadable
     * int gives -90006, and otherwise the int itself is the result.
     */
    public static int __unpackSubscribeAccount(ResponseNode response)
    {
        int ret = response.getRetcode();
        if (ret != 0)
        {
            return ret;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setInputBuffer(response.getRspdata());
        try
        {
            ret = __packer.readInt();
            if (ret != 0)
                return ret;
        }
        catch (PackException ex)
        {
            return -90006;
        }
        return ret;
    }

    public int subscribeAccount(long uid, String acctId)
    {
        return subscribeAccount(uid, acctId, 10000, true);
    }
    public int subscribeAccount(long uid, String acctId, int millis, boolean reuse)
    {
        // The call returns only a code, so callers learn the outcome from that int alone.
        ResponseNode __response = invoke("IcOpenAccount", "subscribeAccount", __packSubscribeAccount(uid, acctId), millis, reuse);
        return __unpackSubscribeAccount(__response);
    }

    public boolean async_subscribeAccount(long uid, String acctId, SubscribeAccountCallback __cb)
    {
        return async_subscribeAccount(uid, acctId, __cb, 10000, true);
    }
    public boolean async_subscribeAccount(long uid, String acctId, SubscribeAccountCallback __cb, int millis, boolean reuse)
    {
        return asyncCall("IcOpenAccount", "subscribeAccount", __packSubscribeAccount(uid, acctId), __cb, millis, reuse);
    }

    public static byte[] __packDelAccount(long uid, String acctId)
    {
        MessagePacker __packer = new MessagePacker();
        // Same fields, order and sizing as __packSubscribeAccount. Only the remote method name
        // used by delAccount differs.
        byte[] dst = new  byte[3 + MessagePacker.sizeOfLong(uid) + MessagePacker.sizeOfString(acctId)];
        __packer.setOutputBuffer(dst);
        __packer.putByte((byte)2);
        {
            __packer.putByte((byte)2);
            __packer.putLong(uid);
        }
        {
            __packer.putByte((byte)3);
            __packer.putString(acctId);
        }
        return dst;
    }
    /**
     * Same code-only decoding as __unpackSubscribeAccount. DelAccountCallback calls this method
     * for the async path.
     */
    public static int __unpackDelAccount(ResponseNode response)
    {
        int ret = response.getRetcode();
        if (ret != 0)
        {
            return ret;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setInputBuffer(response.getRspdata());
        try
        {
            ret = __packer.readInt();
            if (ret != 0)
                return ret;
        }
        catch (PackException ex)
        {
            return -90006;
        }
        return ret;
    }

    public int delAccount(long uid, String acctId)
    {
        return delAccount(uid, acctId, 10000, true);
    }
    public int delAccount(long uid, String acctId, int millis, boolean reuse)
    {
        ResponseNode __response = invoke("IcOpenAccount", "delAccount", __packDelAccount(uid, acctId), millis, reuse);
        return __unpackDelAccount(__response);
    }

    public boolean async_delAccount(long uid, String acctId, DelAccountCallback __cb)
    {
        return async_delAccount(uid, acctId, __cb, 10000, true);
    }
    /**
     * The response reaches DelAccountCallback.__process, which decodes it with __unpackDelAccount
     * and passes the int to the subclass.
     */
    public boolean async_delAccount(long uid, String acctId, DelAccountCallback __cb, int millis, boolean reuse)
    {
        return asyncCall("IcOpenAccount", "delAccount", __packDelAccount(uid, acctId), __cb, millis, reuse);
    }

    public static byte[] __packSearchAccount(OpenAccountSearchCondition cond)
    {
        MessagePacker __packer = new MessagePacker();
        // One struct argument: 2 covers the field-count byte (1) and the struct tag. cond must be
        // non-null, and cond.size() must equal what cond.packData writes, since dst is sized from
        // it.
        byte[] dst = new  byte[2 + cond.size()];
        __packer.setOutputBuffer(dst);
        __packer.putByte((byte)1);
        {
            __packer.putByte((byte)6);
            cond.packData(__packer);
        }
        return dst;
    }
    /**
     * accts must be non-null. Decoded accounts are appended after any entries it already holds,
     * and accounts added before a decode failure stay in it.
     */
    public static int __unpackSearchAccount(ResponseNode response, ArrayList<OpenAccount> accts)
    {
        int ret = response.getRetcode();
        if (ret != 0)
        {
            return ret;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setInputBuffer(response.getRspdata());
        try
        {
            ret = __packer.readInt();
        }
        catch (PackException ex0)
        {
            return -90006;
        }
        try
        {
            if (__packer.readFieldCount() < 1)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            byte isType = __packer.readFieldType().baseType;
            // The reply's first field must carry the list tag, and an element count follows it.
            if (!MessagePacker.matchType(isType, (byte)4))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            {
                // This cap is on the element count, not on bytes: 10 * 1024 * 1024 = 10485760. A
                // negative count or a larger one is rejected before ensureCapacity can reserve
                // room for it.
                int __bytesLen = 1024 * 1024 * 10;
                int len = __packer.readInt();
                if (len > __bytesLen || len < 0)
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                accts.ensureCapacity(len);
                // Each element is a full OpenAccount read in sequence. For example, a count of 3
                // appends three new objects.
                for (int itr = 0; itr != len; ++itr)
                {
                    OpenAccount v = new OpenAccount();
                    v.unpackData(__packer);
                    accts.add(v);
                }
            }
        }
        catch (PackException ex0)
        {
            if (ret == 0)
                return -90006;
        }
        return ret;
    }

    public int searchAccount(OpenAccountSearchCondition cond, ArrayList<OpenAccount> accts)
    {
        return searchAccount(cond, accts, 10000, true);
    }
    public int searchAccount(OpenAccountSearchCondition cond, ArrayList<OpenAccount> accts, int millis, boolean reuse)
    {
        // Results arrive in accts rather than in a holder object. The timeout and reuse flag pass
        // straight to invoke.
        ResponseNode __response = invoke("IcOpenAccount", "searchAccount", __packSearchAccount(cond), millis, reuse);
        return __unpackSearchAccount(__response, accts);
    }

    public boolean async_searchAccount(OpenAccountSearchCondition cond, SearchAccountCallback __cb)
    {
        return async_searchAccount(cond, __cb, 10000, true);
    }
    public boolean async_searchAccount(OpenAccountSearchCondition cond, SearchAccountCallback __cb, int millis, boolean reuse)
    {
        return asyncCall("IcOpenAccount", "searchAccount", __packSearchAccount(cond), __cb, millis, reuse);
    }

    public static byte[] __packSendInboundMsg(String sId, ImMessage msg)
    {
        MessagePacker __packer = new MessagePacker();
        // The 3 covers the count byte plus the tags for sId and msg. msg must be non-null, and
        // msg.size() must match what msg.packData writes.
        byte[] dst = new  byte[3 + MessagePacker.sizeOfString(sId) + msg.size()];
        __packer.setOutputBuffer(dst);
        __packer.putByte((byte)2);
        {
            __packer.putByte((byte)3);
            __packer.putString(sId);
        }
        {
            __packer.putByte((byte)6);
            msg.packData(__packer);
        }
        return dst;
    }
    /**
     * Both holders must be non-null. The reply needs at least two fields, read in order into
     * after_id and then after_time.
     */
    public static int __unpackSendInboundMsg(ResponseNode response, LongHolder after_id, LongHolder after_time)
    {
        int ret = response.getRetcode();
        if (ret != 0)
        {
            return ret;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setInputBuffer(response.getRspdata());
        try
        {
            ret = __packer.readInt();
        }
        catch (PackException ex0)
        {
            return -90006;
        }
        try
        {
            if (__packer.readFieldCount() < 2)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            byte isType = __packer.readFieldType().baseType;
            if (!MessagePacker.matchType(isType, (byte)2))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // after_id is set before the second field is checked. A type mismatch there keeps this
            // value and still returns -90006 when the server code was 0.
            after_id.setValue(__packer.readLong());
            isType = __packer.readFieldType().baseType;
            if (!MessagePacker.matchType(isType, (byte)2))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            after_time.setValue(__packer.readLong());
        }
        catch (PackException ex0)
        {
            if (ret == 0)
                return -90006;
        }
        return ret;
    }

    public int sendInboundMsg(String sId, ImMessage msg,LongHolder after_id,LongHolder after_time)
    {
        return sendInboundMsg(sId, msg, after_id, after_time, 10000, true);
    }
    public int sendInboundMsg(String sId, ImMessage msg,LongHolder after_id,LongHolder after_time, int millis, boolean reuse)
    {
        // after_id and after_time are outputs filled from the reply. Only the int code is
        // returned.
        ResponseNode __response = invoke("IcOpenAccount", "sendInboundMsg", __packSendInboundMsg(sId, msg), millis, reuse);
        return __unpackSendInboundMsg(__response, after_id, after_time);
    }

    public boolean async_sendInboundMsg(String sId, ImMessage msg, SendInboundMsgCallback __cb)
    {
        return async_sendInboundMsg(sId, msg, __cb, 10000, true);
    }
    public boolean async_sendInboundMsg(String sId, ImMessage msg, SendInboundMsgCallback __cb, int millis, boolean reuse)
    {
        return asyncCall("IcOpenAccount", "sendInboundMsg", __packSendInboundMsg(sId, msg), __cb, millis, reuse);
    }

    public static byte[] __packMute(String uuid, int flag)
    {
        MessagePacker __packer = new MessagePacker();
        // uuid comes before flag, and flag is packed as an int. The 3 is the count byte plus the
        // two tags.
        byte[] dst = new  byte[3 + MessagePacker.sizeOfString(uuid) + MessagePacker.sizeOfInt(flag)];
        __packer.setOutputBuffer(dst);
        __packer.putByte((byte)2);
        {
            __packer.putByte((byte)3);
            __packer.putString(uuid);
        }
        {
            __packer.putByte((byte)2);
            __packer.putInt(flag);
        }
        return dst;
    }
    /**
     * Code-only decoding like __unpackSubscribeAccount. MuteCallback relies on it for the async
     * path.
     */
    public static int __unpackMute(ResponseNode response)
    {
        int ret = response.getRetcode();
        if (ret != 0)
        {
            return ret;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setInputBuffer(response.getRspdata());
        try
        {
            ret = __packer.readInt();
            if (ret != 0)
                return ret;
        }
        catch (PackException ex)
        {
            return -90006;
        }
        return ret;
    }

    public int mute(String uuid, int flag)
    {
        return mute(uuid, flag, 10000, true);
    }
    public int mute(String uuid, int flag, int millis, boolean reuse)
    {
        ResponseNode __response = invoke("IcOpenAccount", "mute", __packMute(uuid, flag), millis, reuse);
        return __unpackMute(__response);
    }

    public boolean async_mute(String uuid, int flag, MuteCallback __cb)
    {
        return async_mute(uuid, flag, __cb, 10000, true);
    }
    /**
     * MuteCallback.__process decodes the reply with __unpackMute and gives its subclass only the
     * int code.
     */
    public boolean async_mute(String uuid, int flag, MuteCallback __cb, int millis, boolean reuse)
    {
        return asyncCall("IcOpenAccount", "mute", __packMute(uuid, flag), __cb, millis, reuse);
    }
}
