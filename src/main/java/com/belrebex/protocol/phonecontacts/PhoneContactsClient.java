/*
 * Client for the "PhoneContacts" service. Each operation has a static pack method for the request
 * bytes and a static unpack method that yields an int result, filling the caller's list for
 * getUserPhoneData. It also has a blocking method that chains pack, invoke and unpack, and an
 * async_ method that passes the packed bytes and a callback to asyncCall. The callback classes in
 * this package call these public static unpackers from their __process. One shared instance comes
 * from get().
 */
package com.belrebex.protocol.phonecontacts;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class PhoneContactsClient extends AaceClient
{
    /**
     * Double-checked lazy creation: the second null test under uniqLock_ keeps concurrent first
     * callers from building two clients.
     */
    public static PhoneContactsClient get() {
         if (uniqInstance == null) {
            uniqLock_.lock();
            try {
                if (uniqInstance == null) {
                    uniqInstance = new PhoneContactsClient();
                }
            } finally {
                uniqLock_.unlock();
            }
         }
         return uniqInstance;
    }


    /**
     * No arguments, so the request is a single zero byte.
     */
    public static byte[] __packGetUserPhoneData()
    {
        byte[] __buffer;

        __buffer = new byte[1];
        __buffer[0] = 0;

        return __buffer;
    }

    /**
     * Decodes the phone-data list. The body must hold at least one field whose header matches type
     * code 4. That field gives an element count followed by that many UserPhoneInfo records, each
     * decoded by unpackData and appended. The caller's list is not cleared first, so existing
     * entries stay in front.
     */
    public static int __unpackGetUserPhoneData(ResponseNode _rsp, ArrayList<UserPhoneInfo> userphoneinfo)
    {
        int de_result = _rsp.getRetcode();
        if (de_result != 0)
        {
            return de_result;
        }

        MessagePacker __mp = new MessagePacker();

        __mp.setInputBuffer(_rsp.getRspdata());

        try
        {
            de_result = __mp.readInt();
        }
        catch (PackException exp)
        {
            return -90006;
        }

        try
        {
            if (__mp.readFieldCount() < 1)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.typeMatches(__mp.readFieldHeader().type, (byte) 4))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            int __size = __mp.readInt();
            // A negative count, or one above 0x000A00000, is rejected before ensureCapacity. A
            // corrupt count therefore cannot request an invalid or oversized allocation.
            if (__size > 0x000A00000 || __size < 0)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            userphoneinfo.ensureCapacity(__size);

            for(int i = 0; i < __size; ++i)
            {
                UserPhoneInfo __tmp = new UserPhoneInfo();
                __tmp.unpackData(__mp);
                userphoneinfo.add(__tmp);
            }
        }
        catch (PackException exp)
        {
            if (de_result == 0)
            {
                return -90006;
            }
        }

        return de_result;
    }

    public int getUserPhoneData (ArrayList<UserPhoneInfo> userphoneinfo)
    {
        return getUserPhoneData(userphoneinfo, 10000, true);
    }

    /**
     * Entries from the response are appended to userphoneinfo, and the returned int tells whether
     * they are complete.
     */
    public int getUserPhoneData (ArrayList<UserPhoneInfo> userphoneinfo, int timeoutMs, boolean sync)
    {
        byte[] __param = __packGetUserPhoneData();
        ResponseNode __rsp = invoke("PhoneContacts", "getUserPhoneData", __param, timeoutMs, sync);
        return __unpackGetUserPhoneData(__rsp, userphoneinfo);
    }

    public boolean async_getUserPhoneData(GetUserPhoneDataCallback callback)
    {
        return async_getUserPhoneData(callback, 10000, true);
    }

    /**
     * The callback builds its own list when the reply arrives, so the caller passes none here.
     */
    public boolean async_getUserPhoneData(GetUserPhoneDataCallback callback, int timeoutMs, boolean sync)
    {
        byte[] __param = __packGetUserPhoneData();
        return asyncCall("PhoneContacts", "getUserPhoneData", __param, callback, timeoutMs, sync);
    }


    /**
     * Sizes the buffer exactly before writing. A null list takes 4 bytes: three leading bytes (1,
     * 4, 6) plus a zero byte. A non-null list takes 3 + sizeOfInt(count) + the sum of each
     * element's size(). For example, two records a and b need 3 + sizeOfInt(2) + a.size() +
     * b.size() bytes.
     */
    public static byte[] __packSetUserPhoneData(ArrayList<UserPhoneInfo> userphoneinfo)
    {
        MessagePacker __mp = new MessagePacker();

        int __len = 4;

        if (userphoneinfo != null)
        {
            __len = 3;
            __len += MessagePacker.sizeOfInt(userphoneinfo.size());
            for(int i = 0; i < userphoneinfo.size(); ++i)
            {
                // This relies on UserPhoneInfo.size() equalling exactly what packData writes,
                // since the array is allocated once at this length.
                __len += userphoneinfo.get(i).size();
            }
        }

        byte[] __buffer = new byte[__len];
        __mp.setOutputBuffer(__buffer);

        __mp.writeByte((byte) 1);
        __mp.writeByte((byte) 4);
        __mp.writeByte((byte) 6);

        // A null list is sent as a single zero byte in place of count and elements. An empty list
        // goes through writeInt(0) instead.
        if(userphoneinfo == null) {
            __mp.writeByte((byte) 0);
            return __buffer;
        }

        __mp.writeInt(userphoneinfo.size());
        for(int i = 0; i < userphoneinfo.size(); ++i)
        {
             userphoneinfo.get(i).packData(__mp);
        }

        return __buffer;
    }

    /**
     * Decodes the setter result: a nonzero retcode is returned as is, otherwise the body's leading
     * int, or -90006 if it cannot be read.
     */
    public static int __unpackSetUserPhoneData(ResponseNode _rsp)
    {
        int de_result = _rsp.getRetcode();
        if (de_result != 0)
        {
            return de_result;
        }

        MessagePacker __mp = new MessagePacker();

        __mp.setInputBuffer(_rsp.getRspdata());

        try
        {
            de_result = __mp.readInt();
        }
        catch (PackException exp)
        {
            return -90006;
        }

        return de_result;
    }

    public int setUserPhoneData (ArrayList<UserPhoneInfo> userphoneinfo)
    {
        return setUserPhoneData(userphoneinfo, 10000, true);
    }

    /**
     * Packs the list, invokes setUserPhoneData on PhoneContacts and returns the decoded result.
     */
    public int setUserPhoneData (ArrayList<UserPhoneInfo> userphoneinfo, int timeoutMs, boolean sync)
    {
        byte[] __param = __packSetUserPhoneData(userphoneinfo);
        ResponseNode __rsp = invoke("PhoneContacts", "setUserPhoneData", __param, timeoutMs, sync);
        return __unpackSetUserPhoneData(__rsp);
    }

    public boolean async_setUserPhoneData(ArrayList<UserPhoneInfo> userphoneinfo, SetUserPhoneDataCallback callback)
    {
        return async_setUserPhoneData(userphoneinfo, callback, 10000, true);
    }

    public boolean async_setUserPhoneData(ArrayList<UserPhoneInfo> userphoneinfo, SetUserPhoneDataCallback callback, int timeoutMs, boolean sync)
    {
        byte[] __param = __packSetUserPhoneData(userphoneinfo);
        return asyncCall("PhoneContacts", "setUserPhoneData", __param, callback, timeoutMs, sync);
    }


    /**
     * Same encoding as __packSetUserPhoneData; only the operation name passed to invoke or
     * asyncCall differs.
     */
    public static byte[] __packAddUserPhoneData(ArrayList<UserPhoneInfo> userphoneinfo)
    {
        MessagePacker __mp = new MessagePacker();

        int __len = 4;

        if (userphoneinfo != null)
        {
            __len = 3;
            __len += MessagePacker.sizeOfInt(userphoneinfo.size());
            for(int i = 0; i < userphoneinfo.size(); ++i)
            {
                __len += userphoneinfo.get(i).size();
            }
        }

        byte[] __buffer = new byte[__len];
        __mp.setOutputBuffer(__buffer);

        __mp.writeByte((byte) 1);
        __mp.writeByte((byte) 4);
        __mp.writeByte((byte) 6);

        if(userphoneinfo == null) {
            __mp.writeByte((byte) 0);
            return __buffer;
        }

        __mp.writeInt(userphoneinfo.size());
        for(int i = 0; i < userphoneinfo.size(); ++i)
        {
             userphoneinfo.get(i).packData(__mp);
        }

        return __buffer;
    }

    /**
     * Same result rule as the other setter unpackers.
     */
    public static int __unpackAddUserPhoneData(ResponseNode _rsp)
    {
        int de_result = _rsp.getRetcode();
        if (de_result != 0)
        {
            return de_result;
        }

        MessagePacker __mp = new MessagePacker();

        __mp.setInputBuffer(_rsp.getRspdata());

        try
        {
            de_result = __mp.readInt();
        }
        catch (PackException exp)
        {
            return -90006;
        }

        return de_result;
    }

    public int addUserPhoneData (ArrayList<UserPhoneInfo> userphoneinfo)
    {
        return addUserPhoneData(userphoneinfo, 10000, true);
    }

    /**
     * Packs the list, invokes addUserPhoneData and returns the decoded result.
     */
    public int addUserPhoneData (ArrayList<UserPhoneInfo> userphoneinfo, int timeoutMs, boolean sync)
    {
        byte[] __param = __packAddUserPhoneData(userphoneinfo);
        ResponseNode __rsp = invoke("PhoneContacts", "addUserPhoneData", __param, timeoutMs, sync);
        return __unpackAddUserPhoneData(__rsp);
    }

    public boolean async_addUserPhoneData(ArrayList<UserPhoneInfo> userphoneinfo, AddUserPhoneDataCallback callback)
    {
        return async_addUserPhoneData(userphoneinfo, callback, 10000, true);
    }

    public boolean async_addUserPhoneData(ArrayList<UserPhoneInfo> userphoneinfo, AddUserPhoneDataCallback callback, int timeoutMs, boolean sync)
    {
        byte[] __param = __packAddUserPhoneData(userphoneinfo);
        return asyncCall("PhoneContacts", "addUserPhoneData", __param, callback, timeoutMs, sync);
    }


    /**
     * Same list layout as the phone-data packers, but the third leading byte is 2 and each element
     * is a long written directly. The length therefore sums sizeOfLong of each number: two numbers
     * give 3 + sizeOfInt(2) + sizeOfLong(first) + sizeOfLong(second) bytes. A null list again
     * takes 4 bytes.
     */
    public static byte[] __packDelUserPhoneData(ArrayList<Long> cellphone)
    {
        MessagePacker __mp = new MessagePacker();

        int __len = 4;

        if (cellphone != null)
        {
            __len = 3;
            __len += MessagePacker.sizeOfInt(cellphone.size());
            for(int i = 0; i < cellphone.size(); ++i)
            {
                __len += MessagePacker.sizeOfLong(cellphone.get(i).longValue());
            }
        }

        byte[] __buffer = new byte[__len];
        __mp.setOutputBuffer(__buffer);

        __mp.writeByte((byte) 1);
        __mp.writeByte((byte) 4);
        __mp.writeByte((byte) 2);

        if(cellphone == null) {
            __mp.writeByte((byte) 0);
            return __buffer;
        }

        __mp.writeInt(cellphone.size());
        for(int i = 0; i < cellphone.size(); ++i)
        {
             __mp.writeLong(cellphone.get(i).longValue());
        }

        return __buffer;
    }

    /**
     * Same result rule as the other setter unpackers.
     */
    public static int __unpackDelUserPhoneData(ResponseNode _rsp)
    {
        int de_result = _rsp.getRetcode();
        if (de_result != 0)
        {
            return de_result;
        }

        MessagePacker __mp = new MessagePacker();

        __mp.setInputBuffer(_rsp.getRspdata());

        try
        {
            de_result = __mp.readInt();
        }
        catch (PackException exp)
        {
            return -90006;
        }

        return de_result;
    }

    public int delUserPhoneData (ArrayList<Long> cellphone)
    {
        return delUserPhoneData(cellphone, 10000, true);
    }

    /**
     * Packs the numbers, invokes delUserPhoneData and returns the decoded result.
     */
    public int delUserPhoneData (ArrayList<Long> cellphone, int timeoutMs, boolean sync)
    {
        byte[] __param = __packDelUserPhoneData(cellphone);
        ResponseNode __rsp = invoke("PhoneContacts", "delUserPhoneData", __param, timeoutMs, sync);
        return __unpackDelUserPhoneData(__rsp);
    }

    public boolean async_delUserPhoneData(ArrayList<Long> cellphone, DelUserPhoneDataCallback callback)
    {
        return async_delUserPhoneData(cellphone, callback, 10000, true);
    }

    public boolean async_delUserPhoneData(ArrayList<Long> cellphone, DelUserPhoneDataCallback callback, int timeoutMs, boolean sync)
    {
        byte[] __param = __packDelUserPhoneData(cellphone);
        return asyncCall("PhoneContacts", "delUserPhoneData", __param, callback, timeoutMs, sync);
    }


    /**
     * No arguments, so the request is a single zero byte.
     */
    public static byte[] __packDelUserAllPhoneData()
    {
        byte[] __buffer;

        __buffer = new byte[1];
        __buffer[0] = 0;

        return __buffer;
    }

    /**
     * Same result rule as the other setter unpackers.
     */
    public static int __unpackDelUserAllPhoneData(ResponseNode _rsp)
    {
        int de_result = _rsp.getRetcode();
        if (de_result != 0)
        {
            return de_result;
        }

        MessagePacker __mp = new MessagePacker();

        __mp.setInputBuffer(_rsp.getRspdata());

        try
        {
            de_result = __mp.readInt();
        }
        catch (PackException exp)
        {
            return -90006;
        }

        return de_result;
    }

    public int delUserAllPhoneData () 
    {
        return delUserAllPhoneData(10000, true);
    }

    /**
     * Invokes delUserAllPhoneData with the single-byte request and returns the decoded result.
     */
    public int delUserAllPhoneData (int timeoutMs, boolean sync)
    {
        byte[] __param = __packDelUserAllPhoneData();
        ResponseNode __rsp = invoke("PhoneContacts", "delUserAllPhoneData", __param, timeoutMs, sync);
        return __unpackDelUserAllPhoneData(__rsp);
    }

    public boolean async_delUserAllPhoneData(DelUserAllPhoneDataCallback callback) 
    {
        return async_delUserAllPhoneData(callback, 10000, true);
    }

    public boolean async_delUserAllPhoneData(DelUserAllPhoneDataCallback callback, int timeoutMs, boolean sync)
    {
        byte[] __param = __packDelUserAllPhoneData();
        return asyncCall("PhoneContacts", "delUserAllPhoneData", __param, callback, timeoutMs, sync);
    }

    /**
     * Shared client. It is volatile so the unlocked read in get() sees a fully constructed
     * instance.
     */
    private static volatile PhoneContactsClient uniqInstance = null;
    /**
     * Used only in get(), and bypassed once uniqInstance is set.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();

}
