/*
 * Client side of a remote "FriendCenter" service built on AaceClient. Each remote method has four
 * parts: a static __pack routine that serializes the arguments into an exactly sized byte array, a
 * static __unpack routine that turns a ResponseNode into an int result plus values written into
 * caller-supplied holders or lists, a blocking wrapper that joins the two around invoke, and
 * async_ wrappers that pass the same packed bytes to asyncCall together with a callback. Every
 * outgoing message starts with a field-count byte, followed for each field by a type tag byte and
 * then the value. Replies carry a leading int that becomes the return value. Callers normally
 * share one instance obtained through get(), and the short overloads fill in a timeout of 10000
 * and a check flag of true.
 */
package com.belrebex.protocol.friendcenter;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.holder.BooleanHolder;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Instances keep no per-call state in fields, which is why every pack/unpack pair is static; the
 * only shared state is the lazily created instance and its lock.
 */
public class FriendCenterClient extends AaceClient
{
	public FriendCenterClient () 
	{
    }
 
    /**
     * volatile makes the instance written inside the lock visible to threads that read it in the
     * unlocked first check of get().
     */
    private static volatile FriendCenterClient uniqInstance = null;
    private static ReentrantLock uniqLock_ = new ReentrantLock();
    /**
     * Double-checked locking: the first null test skips the lock once the instance exists, and the
     * second test under the lock stops two threads that both saw null from each creating one.
     * Unlock sits in finally so that a throwing constructor cannot leave the lock held.
     */
    public static FriendCenterClient get () 
	{
        if (uniqInstance == null) 
		{
            uniqLock_.lock();
            try
            {
                if (uniqInstance == null) 
                {
                    uniqInstance = new FriendCenterClient();
                }
            }
            finally
            {
                uniqLock_.unlock();
            }
        }
        return uniqInstance;
    }
 
	public static byte[] __packIsMobileRegister(String phone)
    {
        MessagePacker __mp = new MessagePacker();
        // The size is one byte for the field count plus one byte for the type tag plus
        // getStringSize(phone). The buffer is exact, so the put calls below must write exactly
        // these fields in this order.
        byte[] __msg = new byte[2 + MessagePacker.getStringSize(phone)];
        __mp.setOutBuffer(__msg);
 
        // Field count 1, then tag 3, which this file writes before every putString.
        __mp.putByte((byte)(1));
        __mp.putByte((byte)(3));
        __mp.putString(phone);
        return __msg;
    }
 
    /**
     * A nonzero retcode is returned as is and out is left untouched. Otherwise the reply's leading
     * int becomes the return value, and -90006 is returned if even that int cannot be read.
     */
    public static int __unpackIsMobileRegister(ResponseNode __rsp, BooleanHolder out)
    {
        int __retcode = __rsp.getRetcode();
        if (__retcode != 0)
            return __retcode;
 
        MessagePacker __mp = new MessagePacker();
        __mp.setInBuffer(__rsp.getRspdata());
        int __totalLen;
        try
        {
            __totalLen = __mp.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        try
        {
            // The reply must announce at least one field; any extra fields are not read.
            if (__mp.unpackByte() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");
 
            // Tag 1 is the tag this file expects before every bool it reads.
            if (!MessagePacker.matchType(__mp.unpackFieldType().baseType, (byte)(1)))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
 
            out.setFlag(__mp.unpackBool());
        } 
		catch (PackException e) 
		{
            // A decode failure after the leading int is dropped unless that int was 0. A nonzero
            // length is therefore still returned even when out was never set, while a failure with
            // length 0 becomes -90006.
            if (__totalLen == 0)
                return -90006;
        }
        return __totalLen;
    }
 
    public int isMobileRegister(String phone, BooleanHolder out)
    {
        // Short overload: timeout 10000 and request queue check on.
        return isMobileRegister(phone, out, 10000, true);
    }
 
	public int isMobileRegister(String phone, BooleanHolder out, int __timeout, boolean __reqChkQueue)
    {
        byte[] __msg = __packIsMobileRegister(phone);
        // The service string "FriendCenter" matches the name FriendCenterInterface registers its
        // handler under.
        ResponseNode __rsp = invoke("FriendCenter", "isMobileRegister", __msg, __timeout, __reqChkQueue);
        return __unpackIsMobileRegister(__rsp, out);
    }
 
    public boolean async_isMobileRegister(String phone, IsMobileRegisterCallback cb)
    {
        return async_isMobileRegister(phone, cb, 10000, true);
    }
 
    public boolean async_isMobileRegister(String phone, IsMobileRegisterCallback cb, int __timeout, boolean __server_chkneed)
    {
        byte[] __msg = __packIsMobileRegister(phone);
        // The boolean comes from asyncCall, not from the server's reply; no unpack step runs here.
        return asyncCall("FriendCenter", "isMobileRegister", __msg, cb, __timeout, __server_chkneed);
    }
 
	public static byte[] __packGetUserName(String mobile)
    {
        MessagePacker __mp = new MessagePacker();
        // Same layout as __packIsMobileRegister: count 1, string tag, then mobile.
        byte[] __msg = new byte[2 + MessagePacker.getStringSize(mobile)];
        __mp.setOutBuffer(__msg);
 
        __mp.putByte((byte)(1));
        __mp.putByte((byte)(3));
        __mp.putString(mobile);
        return __msg;
    }
 
    public static int __unpackGetUserName(ResponseNode __rsp, StringHolder userName)
    {
        int __retcode = __rsp.getRetcode();
        if (__retcode != 0)
            return __retcode;
 
        MessagePacker __mp = new MessagePacker();
        __mp.setInBuffer(__rsp.getRspdata());
        int __totalLen;
        try
        {
            __totalLen = __mp.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        try
        {
            if (__mp.unpackByte() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");
 
            // The reply field must carry the string tag because it is read with unpackString.
            if (!MessagePacker.matchType(__mp.unpackFieldType().baseType, (byte)(3)))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
 
            // Set only after the tag check passes, so on a mismatch userName keeps its previous
            // value.
            userName.setValue(__mp.unpackString());
        } 
		catch (PackException e) 
		{
            if (__totalLen == 0)
                return -90006;
        }
        return __totalLen;
    }
 
    public int getUserName(String mobile, StringHolder userName)
    {
        return getUserName(mobile, userName, 10000, true);
    }
 
	public int getUserName(String mobile, StringHolder userName, int __timeout, boolean __reqChkQueue)
    {
        byte[] __msg = __packGetUserName(mobile);
        ResponseNode __rsp = invoke("FriendCenter", "getUserName", __msg, __timeout, __reqChkQueue);
        return __unpackGetUserName(__rsp, userName);
    }
 
    public boolean async_getUserName(String mobile, GetUserNameCallback cb)
    {
        return async_getUserName(mobile, cb, 10000, true);
    }
 
    public boolean async_getUserName(String mobile, GetUserNameCallback cb, int __timeout, boolean __server_chkneed)
    {
        byte[] __msg = __packGetUserName(mobile);
        return asyncCall("FriendCenter", "getUserName", __msg, cb, __timeout, __server_chkneed);
    }
 
	public static byte[] __packSearchMobile(String keyword)
    {
        MessagePacker __mp = new MessagePacker();
        // Count byte, one tag byte and the keyword string.
        byte[] __msg = new byte[2 + MessagePacker.getStringSize(keyword)];
        __mp.setOutBuffer(__msg);
 
        __mp.putByte((byte)(1));
        __mp.putByte((byte)(3));
        __mp.putString(keyword);
        return __msg;
    }
 
    public static int __unpackSearchMobile(ResponseNode __rsp, StringHolder userId, StringHolder userInfo)
    {
        int __retcode = __rsp.getRetcode();
        if (__retcode != 0)
            return __retcode;
 
        MessagePacker __mp = new MessagePacker();
        __mp.setInBuffer(__rsp.getRspdata());
        int __totalLen;
        try
        {
            __totalLen = __mp.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        try
        {
            // Two fields are required and read in order: userId, then userInfo. If the second
            // fails, userId keeps the value already set and the nonzero length is still returned.
            if (__mp.unpackByte() < 2)
                throw new PackException(3, "PACK_LENGTH_ERROR");
 
            if (!MessagePacker.matchType(__mp.unpackFieldType().baseType, (byte)(3)))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
 
            userId.setValue(__mp.unpackString());
 
            if (!MessagePacker.matchType(__mp.unpackFieldType().baseType, (byte)(3)))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
 
            userInfo.setValue(__mp.unpackString());
        } 
		catch (PackException e) 
		{
            if (__totalLen == 0)
                return -90006;
        }
        return __totalLen;
    }
 
    public int searchMobile(String keyword, StringHolder userId, StringHolder userInfo)
    {
        return searchMobile(keyword, userId, userInfo, 10000, true);
    }
 
	public int searchMobile(String keyword, StringHolder userId, StringHolder userInfo, int __timeout, boolean __reqChkQueue)
    {
        byte[] __msg = __packSearchMobile(keyword);
        ResponseNode __rsp = invoke("FriendCenter", "searchMobile", __msg, __timeout, __reqChkQueue);
        return __unpackSearchMobile(__rsp, userId, userInfo);
    }
 
    public boolean async_searchMobile(String keyword, SearchMobileCallback cb)
    {
        return async_searchMobile(keyword, cb, 10000, true);
    }
 
    public boolean async_searchMobile(String keyword, SearchMobileCallback cb, int __timeout, boolean __server_chkneed)
    {
        byte[] __msg = __packSearchMobile(keyword);
        return asyncCall("FriendCenter", "searchMobile", __msg, cb, __timeout, __server_chkneed);
    }
 
	public static byte[] __packGetFriendData(long bcTime)
    {
        MessagePacker __mp = new MessagePacker();
        // Long field: count byte plus tag byte plus getLongSize(bcTime).
        byte[] __msg = new byte[2 + MessagePacker.getLongSize(bcTime)];
        __mp.setOutBuffer(__msg);
 
        __mp.putByte((byte)(1));
        // Tag 2 precedes the long here, the same tag __packNotifyModify writes before an int.
        __mp.putByte((byte)(2));
        __mp.putLong(bcTime);
        return __msg;
    }
 
    public static int __unpackGetFriendData(ResponseNode __rsp, java.util.ArrayList<FriendInfo> friendgroup, java.util.ArrayList<UnfiendInfo> unfriendgroup, LongHolder bcTime, BooleanHolder haveNext)
    {
        int __retcode = __rsp.getRetcode();
        if (__retcode != 0)
            return __retcode;
 
        MessagePacker __mp = new MessagePacker();
        __mp.setInBuffer(__rsp.getRspdata());
        int __totalLen;
        try
        {
            __totalLen = __mp.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        try
        {
            // Four fields in fixed order: a list of FriendInfo, a list of UnfiendInfo, a long, and
            // a bool.
            if (__mp.unpackByte() < 4)
                throw new PackException(3, "PACK_LENGTH_ERROR");
 
            // Tag 4 marks each list, and an int element count follows it.
            if (!MessagePacker.matchType(__mp.unpackFieldType().baseType, (byte)(4)))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
 
            int count = __mp.unpackInt();
            // Counts above 10 * 1024 * 1024 = 10485760 or below zero are rejected before
            // ensureCapacity, so a bad count cannot make it reserve a huge array.
            if (count > 10 * 1024 * 1024 || count < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
 
            // Elements are appended: whatever the caller's list already holds stays in front, so
            // pass empty lists to get only this reply's entries.
            friendgroup.ensureCapacity(count);
            for (int i=0;i<count;++i)
            {
                FriendInfo GroupEl = new FriendInfo();
                // Each element reads its own fields from the shared packer, and the next read
                // continues after it.
                GroupEl.unpackData(__mp);
                friendgroup.add(GroupEl);
            }
 
            if (!MessagePacker.matchType(__mp.unpackFieldType().baseType, (byte)(4)))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
 
            count = __mp.unpackInt();
            // Same bound as the first list, reusing count.
            if (count > 10 * 1024 * 1024 || count < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
 
            unfriendgroup.ensureCapacity(count);
            for (int i=0;i<count;++i)
            {
                UnfiendInfo GroupEl = new UnfiendInfo();
                GroupEl.unpackData(__mp);
                unfriendgroup.add(GroupEl);
            }
 
            if (!MessagePacker.matchType(__mp.unpackFieldType().baseType, (byte)(2)))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
 
            // bcTime here is the output holder; getFriendData passes its newTime argument into
            // this slot.
            bcTime.setValue(__mp.unpackLong());
 
            if (!MessagePacker.matchType(__mp.unpackFieldType().baseType, (byte)(1)))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
 
            // If any earlier field fails, haveNext is not set, and the caller still gets a nonzero
            // length back.
            haveNext.setFlag(__mp.unpackBool());
        } 
		catch (PackException e) 
		{
            if (__totalLen == 0)
                return -90006;
        }
        return __totalLen;
    }
 
    /**
     * newTime is filled from the reply's long field, and haveNext from its final bool.
     */
    public int getFriendData(long bcTime, java.util.ArrayList<FriendInfo> friendgroup, java.util.ArrayList<UnfiendInfo> unfriendgroup, LongHolder newTime, BooleanHolder haveNext)
    {
        return getFriendData(bcTime, friendgroup, unfriendgroup, newTime, haveNext, 10000, true);
    }
 
	public int getFriendData(long bcTime, java.util.ArrayList<FriendInfo> friendgroup, java.util.ArrayList<UnfiendInfo> unfriendgroup, LongHolder newTime, BooleanHolder haveNext, int __timeout, boolean __reqChkQueue)
    {
        byte[] __msg = __packGetFriendData(bcTime);
        ResponseNode __rsp = invoke("FriendCenter", "getFriendData", __msg, __timeout, __reqChkQueue);
        return __unpackGetFriendData(__rsp, friendgroup, unfriendgroup, newTime, haveNext);
    }
 
    public boolean async_getFriendData(long bcTime, GetFriendDataCallback cb)
    {
        return async_getFriendData(bcTime, cb, 10000, true);
    }
 
    public boolean async_getFriendData(long bcTime, GetFriendDataCallback cb, int __timeout, boolean __server_chkneed)
    {
        byte[] __msg = __packGetFriendData(bcTime);
        return asyncCall("FriendCenter", "getFriendData", __msg, cb, __timeout, __server_chkneed);
    }
 
	public static byte[] __packGetRequestData(long bcTime)
    {
        MessagePacker __mp = new MessagePacker();
        // a bcTime of 0 is sent as an empty field list
        byte[] __msg = new byte[(bcTime != 0) ? 2 + MessagePacker.getLongSize(bcTime) : 1];
        __mp.setOutBuffer(__msg);
 
        // The field count is 0 or 1, matching the buffer size chosen above. For example, bcTime 5
        // gives a count of 1, a tag and the long, while bcTime 0 gives the single byte 0.
        __mp.putByte((byte)(((bcTime != 0) ? 1 : 0)));
        if (bcTime != 0)
        {
            __mp.putByte((byte)(2));
            __mp.putLong(bcTime);
        }
        return __msg;
    }
 
    public static int __unpackGetRequestData(ResponseNode __rsp, java.util.ArrayList<FriendRequestInfo> friendgroup, java.util.ArrayList<String> unfriendgroup, LongHolder bcTime, BooleanHolder haveNext)
    {
        int __retcode = __rsp.getRetcode();
        if (__retcode != 0)
            return __retcode;
 
        MessagePacker __mp = new MessagePacker();
        __mp.setInBuffer(__rsp.getRspdata());
        int __totalLen;
        try
        {
            __totalLen = __mp.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        try
        {
            // Same four-field reply as getFriendData, except that the first list holds
            // FriendRequestInfo and the second holds plain strings.
            if (__mp.unpackByte() < 4)
                throw new PackException(3, "PACK_LENGTH_ERROR");
 
            if (!MessagePacker.matchType(__mp.unpackFieldType().baseType, (byte)(4)))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
 
            int count = __mp.unpackInt();
            if (count > 10 * 1024 * 1024 || count < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
 
            friendgroup.ensureCapacity(count);
            for (int i=0;i<count;++i)
            {
                FriendRequestInfo GroupEl = new FriendRequestInfo();
                GroupEl.unpackData(__mp);
                friendgroup.add(GroupEl);
            }
 
            if (!MessagePacker.matchType(__mp.unpackFieldType().baseType, (byte)(4)))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
 
            count = __mp.unpackInt();
            if (count > 10 * 1024 * 1024 || count < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
 
            unfriendgroup.ensureCapacity(count);
            // Strings are read directly, with no per-element tag check inside the list.
            for (int i=0;i<count;++i)
                unfriendgroup.add(__mp.unpackString());
 
            if (!MessagePacker.matchType(__mp.unpackFieldType().baseType, (byte)(2)))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
 
            // bcTime is the output holder; getRequestData passes newTime here.
            bcTime.setValue(__mp.unpackLong());
 
            if (!MessagePacker.matchType(__mp.unpackFieldType().baseType, (byte)(1)))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
 
            haveNext.setFlag(__mp.unpackBool());
        } 
		catch (PackException e) 
		{
            if (__totalLen == 0)
                return -90006;
        }
        return __totalLen;
    }
 
    public int getRequestData(long bcTime, java.util.ArrayList<FriendRequestInfo> friendgroup, java.util.ArrayList<String> unfriendgroup, LongHolder newTime, BooleanHolder haveNext)
    {
        return getRequestData(bcTime, friendgroup, unfriendgroup, newTime, haveNext, 10000, true);
    }
 
	public int getRequestData(long bcTime, java.util.ArrayList<FriendRequestInfo> friendgroup, java.util.ArrayList<String> unfriendgroup, LongHolder newTime, BooleanHolder haveNext, int __timeout, boolean __reqChkQueue)
    {
        byte[] __msg = __packGetRequestData(bcTime);
        ResponseNode __rsp = invoke("FriendCenter", "getRequestData", __msg, __timeout, __reqChkQueue);
        return __unpackGetRequestData(__rsp, friendgroup, unfriendgroup, newTime, haveNext);
    }
 
    public boolean async_getRequestData(long bcTime, GetRequestDataCallback cb)
    {
        return async_getRequestData(bcTime, cb, 10000, true);
    }
 
    public boolean async_getRequestData(long bcTime, GetRequestDataCallback cb, int __timeout, boolean __server_chkneed)
    {
        byte[] __msg = __packGetRequestData(bcTime);
        return asyncCall("FriendCenter", "getRequestData", __msg, cb, __timeout, __server_chkneed);
    }
 
	public static byte[] __packAddFriend(String userId, String name, String mobile, String note, String keyword, String address, String desc)
    {
        MessagePacker __mp = new MessagePacker();
		// trailing empty optional fields are left out of the message
		byte StructItemStartIdx = (byte)7;
		// address is dropped only when desc is also empty, because fields carry no index, only
		// order. desc "" with address "x" gives 6 fields, both empty gives 5, and desc "d" with
		// address "" still sends all 7.
		if ("".equals(desc))
		{
			StructItemStartIdx -= 1;
			if ("".equals(address))
			{
				StructItemStartIdx -= 1;
			}
		}
        // The size is 1 count byte, one tag byte per sent field (StructItemStartIdx of them), and
        // the string sizes. address is sized unless the count is 5, and desc only when it is 7.
        // For a count of 6 this is 1 + 6 + five string sizes + the size of address.
        byte[] __msg = new byte[1 + StructItemStartIdx + MessagePacker.getStringSize(userId) + MessagePacker.getStringSize(name) + MessagePacker.getStringSize(mobile) + MessagePacker.getStringSize(note) + MessagePacker.getStringSize(keyword) + ((StructItemStartIdx != 5) ? (MessagePacker.getStringSize(address) + ((StructItemStartIdx == 6) ? 0 : MessagePacker.getStringSize(desc))) : 0)];
        __mp.setOutBuffer(__msg);
 
        // The count written first tells the receiver how many of the seven fields follow.
        __mp.putByte(StructItemStartIdx);
        __mp.putByte((byte)(3));
        __mp.putString(userId);
        __mp.putByte((byte)(3));
        __mp.putString(name);
        __mp.putByte((byte)(3));
        __mp.putString(mobile);
        __mp.putByte((byte)(3));
        __mp.putString(note);
        __mp.putByte((byte)(3));
        __mp.putString(keyword);
        // These early returns keep the writes in step with the buffer sized above.
        if (StructItemStartIdx == 5)
        {
            return __msg;
        }
 
        __mp.putByte((byte)(3));
        __mp.putString(address);
        if (StructItemStartIdx == 6)
        {
            return __msg;
        }
 
        __mp.putByte((byte)(3));
        __mp.putString(desc);
        return __msg;
    }
 
    /**
     * No output values: only the retcode, or the reply's leading int, is returned, with -90006 if
     * that int cannot be read. The rest of the reply is not parsed.
     */
    public static int __unpackAddFriend(ResponseNode __rsp)
    {
        int __retcode = __rsp.getRetcode();
        if (__retcode != 0)
            return __retcode;
 
        MessagePacker __mp = new MessagePacker();
        __mp.setInBuffer(__rsp.getRspdata());
        try
        {
            int __totalLen = __mp.unpackInt();
            return __totalLen;
        } 
		catch (PackException e) 
		{
            return -90006;
        }
    }
 
    public int addFriend(String userId, String name, String mobile, String note, String keyword, String address, String desc)
    {
        return addFriend(userId, name, mobile, note, keyword, address, desc, 10000, true);
    }
 
	public int addFriend(String userId, String name, String mobile, String note, String keyword, String address, String desc, int __timeout, boolean __reqChkQueue)
    {
        byte[] __msg = __packAddFriend(userId, name, mobile, note, keyword, address, desc);
        ResponseNode __rsp = invoke("FriendCenter", "addFriend", __msg, __timeout, __reqChkQueue);
        return __unpackAddFriend(__rsp);
    }
 
    public boolean async_addFriend(String userId, String name, String mobile, String note, String keyword, String address, String desc, AddFriendCallback cb)
    {
        return async_addFriend(userId, name, mobile, note, keyword, address, desc, cb, 10000, true);
    }
 
    public boolean async_addFriend(String userId, String name, String mobile, String note, String keyword, String address, String desc, AddFriendCallback cb, int __timeout, boolean __server_chkneed)
    {
        byte[] __msg = __packAddFriend(userId, name, mobile, note, keyword, address, desc);
        return asyncCall("FriendCenter", "addFriend", __msg, cb, __timeout, __server_chkneed);
    }
 
	public static byte[] __packAcceptFriend(String requestId, String userId, String address)
    {
        MessagePacker __mp = new MessagePacker();
        // 4 = one count byte + three tag bytes, one per string.
        byte[] __msg = new byte[4 + MessagePacker.getStringSize(requestId) + MessagePacker.getStringSize(userId) + MessagePacker.getStringSize(address)];
        __mp.setOutBuffer(__msg);
 
        __mp.putByte((byte)(3));
        __mp.putByte((byte)(3));
        __mp.putString(requestId);
        __mp.putByte((byte)(3));
        __mp.putString(userId);
        __mp.putByte((byte)(3));
        __mp.putString(address);
        return __msg;
    }
 
    public static int __unpackAcceptFriend(ResponseNode __rsp, LongHolder res)
    {
        int __retcode = __rsp.getRetcode();
        if (__retcode != 0)
            return __retcode;
 
        MessagePacker __mp = new MessagePacker();
        __mp.setInBuffer(__rsp.getRspdata());
        int __totalLen;
        try
        {
            __totalLen = __mp.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        try
        {
            // One field is required: a long read into res.
            if (__mp.unpackByte() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");
 
            if (!MessagePacker.matchType(__mp.unpackFieldType().baseType, (byte)(2)))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
 
            res.setValue(__mp.unpackLong());
        } 
		catch (PackException e) 
		{
            if (__totalLen == 0)
                return -90006;
        }
        return __totalLen;
    }
 
    public int acceptFriend(String requestId, String userId, String address, LongHolder res)
    {
        return acceptFriend(requestId, userId, address, res, 10000, true);
    }
 
	public int acceptFriend(String requestId, String userId, String address, LongHolder res, int __timeout, boolean __reqChkQueue)
    {
        byte[] __msg = __packAcceptFriend(requestId, userId, address);
        ResponseNode __rsp = invoke("FriendCenter", "acceptFriend", __msg, __timeout, __reqChkQueue);
        return __unpackAcceptFriend(__rsp, res);
    }
 
    public boolean async_acceptFriend(String requestId, String userId, String address, AcceptFriendCallback cb)
    {
        return async_acceptFriend(requestId, userId, address, cb, 10000, true);
    }
 
    public boolean async_acceptFriend(String requestId, String userId, String address, AcceptFriendCallback cb, int __timeout, boolean __server_chkneed)
    {
        byte[] __msg = __packAcceptFriend(requestId, userId, address);
        return asyncCall("FriendCenter", "acceptFriend", __msg, cb, __timeout, __server_chkneed);
    }
 
	public static byte[] __packRemoveFriend(String userId)
    {
        MessagePacker __mp = new MessagePacker();
        byte[] __msg = new byte[2 + MessagePacker.getStringSize(userId)];
        __mp.setOutBuffer(__msg);
 
        __mp.putByte((byte)(1));
        __mp.putByte((byte)(3));
        __mp.putString(userId);
        return __msg;
    }
 
    /**
     * Same single-long reply shape as __unpackAcceptFriend.
     */
    public static int __unpackRemoveFriend(ResponseNode __rsp, LongHolder res)
    {
        int __retcode = __rsp.getRetcode();
        if (__retcode != 0)
            return __retcode;
 
        MessagePacker __mp = new MessagePacker();
        __mp.setInBuffer(__rsp.getRspdata());
        int __totalLen;
        try
        {
            __totalLen = __mp.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        try
        {
            if (__mp.unpackByte() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");
 
            if (!MessagePacker.matchType(__mp.unpackFieldType().baseType, (byte)(2)))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
 
            // res is set only after the tag check passes.
            res.setValue(__mp.unpackLong());
        } 
		catch (PackException e) 
		{
            if (__totalLen == 0)
                return -90006;
        }
        return __totalLen;
    }
 
    public int removeFriend(String userId, LongHolder res)
    {
        return removeFriend(userId, res, 10000, true);
    }
 
	public int removeFriend(String userId, LongHolder res, int __timeout, boolean __reqChkQueue)
    {
        byte[] __msg = __packRemoveFriend(userId);
        ResponseNode __rsp = invoke("FriendCenter", "removeFriend", __msg, __timeout, __reqChkQueue);
        return __unpackRemoveFriend(__rsp, res);
    }
 
    public boolean async_removeFriend(String userId, RemoveFriendCallback cb)
    {
        return async_removeFriend(userId, cb, 10000, true);
    }
 
    public boolean async_removeFriend(String userId, RemoveFriendCallback cb, int __timeout, boolean __server_chkneed)
    {
        byte[] __msg = __packRemoveFriend(userId);
        return asyncCall("FriendCenter", "removeFriend", __msg, cb, __timeout, __server_chkneed);
    }
 
	public static byte[] __packDelRequestData(String userId)
    {
        MessagePacker __mp = new MessagePacker();
        // Count byte, tag byte and the userId string, the same layout as __packRemoveFriend.
        byte[] __msg = new byte[2 + MessagePacker.getStringSize(userId)];
        __mp.setOutBuffer(__msg);
 
        __mp.putByte((byte)(1));
        __mp.putByte((byte)(3));
        __mp.putString(userId);
        return __msg;
    }
 
    /**
     * Like __unpackAddFriend: returns the retcode or the leading int and reads no fields.
     */
    public static int __unpackDelRequestData(ResponseNode __rsp)
    {
        int __retcode = __rsp.getRetcode();
        if (__retcode != 0)
            return __retcode;
 
        MessagePacker __mp = new MessagePacker();
        __mp.setInBuffer(__rsp.getRspdata());
        try
        {
            int __totalLen = __mp.unpackInt();
            return __totalLen;
        } 
		catch (PackException e) 
		{
            return -90006;
        }
    }
 
    public int delRequestData(String userId)
    {
        return delRequestData(userId, 10000, true);
    }
 
	public int delRequestData(String userId, int __timeout, boolean __reqChkQueue)
    {
        byte[] __msg = __packDelRequestData(userId);
        ResponseNode __rsp = invoke("FriendCenter", "delRequestData", __msg, __timeout, __reqChkQueue);
        return __unpackDelRequestData(__rsp);
    }
 
    public boolean async_delRequestData(String userId, DelRequestDataCallback cb)
    {
        return async_delRequestData(userId, cb, 10000, true);
    }
 
    public boolean async_delRequestData(String userId, DelRequestDataCallback cb, int __timeout, boolean __server_chkneed)
    {
        byte[] __msg = __packDelRequestData(userId);
        return asyncCall("FriendCenter", "delRequestData", __msg, cb, __timeout, __server_chkneed);
    }
 
	public static byte[] __packNotifyModify(int requestId, String tip)
    {
        MessagePacker __mp = new MessagePacker();
        // 3 = one count byte + a tag byte for the int + a tag byte for the string.
        byte[] __msg = new byte[3 + MessagePacker.getIntSize(requestId) + MessagePacker.getStringSize(tip)];
        __mp.setOutBuffer(__msg);
 
        // Field count 2, then the int under tag 2.
        __mp.putByte((byte)(2));
        __mp.putByte((byte)(2));
        __mp.putInt(requestId);
        __mp.putByte((byte)(3));
        __mp.putString(tip);
        return __msg;
    }
 
	/**
	 * Notifications take no timeout, only the check flag, which defaults to true.
	 */
	public boolean notifyModify(int requestId, String tip)
    {
        return notifyModify(requestId, tip, true);
    }
 
	public boolean notifyModify(int requestId, String tip, boolean __notify_chkneed)
    {
        byte[] __msg = __packNotifyModify(requestId, tip);
        // One-way: notify returns a boolean and no response is unpacked, so there are no output
        // holders.
        return notify("FriendCenter", "notifyModify", __msg, __notify_chkneed);
    }
 
} // class FriendCenterClient
