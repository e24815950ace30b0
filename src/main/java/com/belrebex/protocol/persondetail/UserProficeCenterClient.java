/*
 * Client for the "UserProficeCenter" service. Each remote operation has four parts: a static pack
 * method that builds the request bytes, and a static unpack method that turns a ResponseNode into
 * an int result and, for the getters, fills holder arguments. It also has a blocking method that
 * chains pack, invoke and unpack, and an async_ method that passes the packed bytes and a callback
 * to asyncCall. One shared instance is obtained through get(). In every unpacker a nonzero
 * response retcode is returned unchanged, and an undecodable body yields -90006.
 */
package com.belrebex.protocol.persondetail;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.concurrent.locks.ReentrantLock;

public class UserProficeCenterClient extends AaceClient
{
    /**
     * Lazily creates the single shared client with double-checked locking. The unlocked null test
     * skips the lock once the instance exists. The second test under uniqLock_ stops two threads
     * that both saw null from each constructing a client.
     */
    public static UserProficeCenterClient get() {
         if (uniqInstance == null) {
            uniqLock_.lock();
            try {
                if (uniqInstance == null) {
                    uniqInstance = new UserProficeCenterClient();
                }
            } finally {
                uniqLock_.unlock();
            }
         }
         return uniqInstance;
    }


    /**
     * The request is two leading bytes (1 and 2) followed by the value. The buffer is therefore
     * allocated at exactly 2 plus the encoded length of birthday, and the writes must fill it.
     * Every setter in this class uses the same two leading bytes before its single argument.
     */
    public static byte[] __packSetBirthday(long birthday)
    {
        MessagePacker __mp = new MessagePacker();

        int __len = 2 + MessagePacker.sizeOfLong(birthday);
        byte[] __buffer = new byte[__len];
        __mp.setOutputBuffer(__buffer);

        __mp.writeByte((byte) 1);
        __mp.writeByte((byte) 2);
        __mp.writeLong(birthday);

        return __buffer;
    }

    /**
     * Decodes a setter reply. A nonzero retcode is returned as is, without reading the body.
     * Otherwise the body's leading int is the result, and a body that cannot yield that int gives
     * -90006.
     */
    public static int __unpackSetBirthday(ResponseNode _rsp)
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

    /**
     * Blocking call with the default 10000 ms timeout and sync set to true.
     */
    public int setBirthday (long birthday)
    {
        return setBirthday(birthday, 10000, true);
    }

    /**
     * Packs birthday and sends it as operation setBirthday of service UserProficeCenter through
     * invoke. The reply is decoded by __unpackSetBirthday, so the int returned is the nonzero
     * retcode, the server's result, or -90006.
     */
    public int setBirthday (long birthday, int timeoutMs, boolean sync)
    {
        byte[] __param = __packSetBirthday(birthday);
        ResponseNode __rsp = invoke("UserProficeCenter", "setBirthday", __param, timeoutMs, sync);
        return __unpackSetBirthday(__rsp);
    }

    /**
     * Uses the same defaults as the blocking overload: 10000 ms and sync true.
     */
    public boolean async_setBirthday(long birthday, SetBirthdayCallback callback)
    {
        return async_setBirthday(birthday, callback, 10000, true);
    }

    /**
     * Sends the same packed request as setBirthday, but through asyncCall. The reply goes to
     * callback instead of being unpacked here, and the boolean is whatever asyncCall returns.
     */
    public boolean async_setBirthday(long birthday, SetBirthdayCallback callback, int timeoutMs, boolean sync)
    {
        byte[] __param = __packSetBirthday(birthday);
        return asyncCall("UserProficeCenter", "setBirthday", __param, callback, timeoutMs, sync);
    }


    /**
     * Same layout as __packSetBirthday, except the value is written as an int, so the buffer is 2
     * plus sizeOfInt(sex).
     */
    public static byte[] __packSetSex(int sex)
    {
        MessagePacker __mp = new MessagePacker();

        int __len = 2 + MessagePacker.sizeOfInt(sex);
        byte[] __buffer = new byte[__len];
        __mp.setOutputBuffer(__buffer);

        __mp.writeByte((byte) 1);
        __mp.writeByte((byte) 2);
        __mp.writeInt(sex);

        return __buffer;
    }

    /**
     * Same decoding as __unpackSetBirthday: retcode first, then the body's leading int, or -90006
     * if that int cannot be read.
     */
    public static int __unpackSetSex(ResponseNode _rsp)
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

    public int setSex (int sex)
    {
        return setSex(sex, 10000, true);
    }

    /**
     * Packs sex, invokes setSex on UserProficeCenter and returns the decoded result.
     */
    public int setSex (int sex, int timeoutMs, boolean sync)
    {
        byte[] __param = __packSetSex(sex);
        ResponseNode __rsp = invoke("UserProficeCenter", "setSex", __param, timeoutMs, sync);
        return __unpackSetSex(__rsp);
    }

    public boolean async_setSex(int sex, SetSexCallback callback)
    {
        return async_setSex(sex, callback, 10000, true);
    }

    /**
     * Async form of setSex; the callback receives the raw response.
     */
    public boolean async_setSex(int sex, SetSexCallback callback, int timeoutMs, boolean sync)
    {
        byte[] __param = __packSetSex(sex);
        return asyncCall("UserProficeCenter", "setSex", __param, callback, timeoutMs, sync);
    }


    /**
     * Same two leading bytes as the other setters, followed by height as a long.
     */
    public static byte[] __packSetHeight(long height)
    {
        MessagePacker __mp = new MessagePacker();

        int __len = 2 + MessagePacker.sizeOfLong(height);
        byte[] __buffer = new byte[__len];
        __mp.setOutputBuffer(__buffer);

        __mp.writeByte((byte) 1);
        __mp.writeByte((byte) 2);
        __mp.writeLong(height);

        return __buffer;
    }

    /**
     * Same retcode-then-leading-int rule as the other setter unpackers.
     */
    public static int __unpackSetHeight(ResponseNode _rsp)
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

    public int setHeight (long height)
    {
        return setHeight(height, 10000, true);
    }

    /**
     * Packs height, invokes setHeight and returns the decoded result.
     */
    public int setHeight (long height, int timeoutMs, boolean sync)
    {
        byte[] __param = __packSetHeight(height);
        ResponseNode __rsp = invoke("UserProficeCenter", "setHeight", __param, timeoutMs, sync);
        return __unpackSetHeight(__rsp);
    }

    public boolean async_setHeight(long height, SetHeightCallback callback)
    {
        return async_setHeight(height, callback, 10000, true);
    }

    public boolean async_setHeight(long height, SetHeightCallback callback, int timeoutMs, boolean sync)
    {
        byte[] __param = __packSetHeight(height);
        return asyncCall("UserProficeCenter", "setHeight", __param, callback, timeoutMs, sync);
    }


    /**
     * Same two leading bytes followed by weight as a long; the buffer is 2 plus
     * sizeOfLong(weight).
     */
    public static byte[] __packSetWeight(long weight)
    {
        MessagePacker __mp = new MessagePacker();

        int __len = 2 + MessagePacker.sizeOfLong(weight);
        byte[] __buffer = new byte[__len];
        __mp.setOutputBuffer(__buffer);

        __mp.writeByte((byte) 1);
        __mp.writeByte((byte) 2);
        __mp.writeLong(weight);

        return __buffer;
    }

    /**
     * Same retcode-then-leading-int rule as the other setter unpackers.
     */
    public static int __unpackSetWeight(ResponseNode _rsp)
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

    public int setWeight (long weight)
    {
        return setWeight(weight, 10000, true);
    }

    /**
     * Packs weight, invokes setWeight and returns the decoded result.
     */
    public int setWeight (long weight, int timeoutMs, boolean sync)
    {
        byte[] __param = __packSetWeight(weight);
        ResponseNode __rsp = invoke("UserProficeCenter", "setWeight", __param, timeoutMs, sync);
        return __unpackSetWeight(__rsp);
    }

    public boolean async_setWeight(long weight, SetWeightCallback callback)
    {
        return async_setWeight(weight, callback, 10000, true);
    }

    public boolean async_setWeight(long weight, SetWeightCallback callback, int timeoutMs, boolean sync)
    {
        byte[] __param = __packSetWeight(weight);
        return asyncCall("UserProficeCenter", "setWeight", __param, callback, timeoutMs, sync);
    }


    /**
     * Getters take no arguments, so the request is a single zero byte rather than leading bytes
     * plus a value.
     */
    public static byte[] __packGetBirthdayAndSex()
    {
        byte[] __buffer;

        __buffer = new byte[1];
        __buffer[0] = 0;

        return __buffer;
    }

    /**
     * After the leading int result, the body must carry at least two fields. Each field's header
     * must match type code 2 before it is read: birthday as a long, then sex as an int. Holders
     * are set in that order, so if the second field fails, birthday has already been written.
     */
    public static int __unpackGetBirthdayAndSex(ResponseNode _rsp, LongHolder birthday, IntHolder sex)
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
            if (__mp.readFieldCount() < 2)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.typeMatches(__mp.readFieldHeader().type, (byte) 2))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            birthday.setValue(__mp.readLong());

            if (!MessagePacker.typeMatches(__mp.readFieldHeader().type, (byte) 2))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            sex.setValue(__mp.readInt());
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

    public int getBirthdayAndSex (LongHolder birthday, IntHolder sex)
    {
        return getBirthdayAndSex(birthday, sex, 10000, true);
    }

    /**
     * The holders are output parameters filled by __unpackGetBirthdayAndSex. Check the returned
     * int before trusting their values.
     */
    public int getBirthdayAndSex (LongHolder birthday, IntHolder sex, int timeoutMs, boolean sync)
    {
        byte[] __param = __packGetBirthdayAndSex();
        ResponseNode __rsp = invoke("UserProficeCenter", "getBirthdayAndSex", __param, timeoutMs, sync);
        return __unpackGetBirthdayAndSex(__rsp, birthday, sex);
    }

    public boolean async_getBirthdayAndSex(GetBirthdayAndSexCallback callback)
    {
        return async_getBirthdayAndSex(callback, 10000, true);
    }

    /**
     * No holders are involved here; the callback is handed the raw response by asyncCall.
     */
    public boolean async_getBirthdayAndSex(GetBirthdayAndSexCallback callback, int timeoutMs, boolean sync)
    {
        byte[] __param = __packGetBirthdayAndSex();
        return asyncCall("UserProficeCenter", "getBirthdayAndSex", __param, callback, timeoutMs, sync);
    }


    public static byte[] __packGetHeightAndWeight()
    {
        byte[] __buffer;

        __buffer = new byte[1];
        __buffer[0] = 0;

        return __buffer;
    }

    /**
     * Same scheme as __unpackGetBirthdayAndSex, but both fields are longs read in the order
     * height, then weight.
     */
    public static int __unpackGetHeightAndWeight(ResponseNode _rsp, LongHolder height, LongHolder weight)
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
            if (__mp.readFieldCount() < 2)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.typeMatches(__mp.readFieldHeader().type, (byte) 2))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            height.setValue(__mp.readLong());

            if (!MessagePacker.typeMatches(__mp.readFieldHeader().type, (byte) 2))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            weight.setValue(__mp.readLong());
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

    public int getHeightAndWeight (LongHolder height, LongHolder weight)
    {
        return getHeightAndWeight(height, weight, 10000, true);
    }

    /**
     * Fills height and weight through __unpackGetHeightAndWeight; they are meaningful only when
     * the returned int indicates success.
     */
    public int getHeightAndWeight (LongHolder height, LongHolder weight, int timeoutMs, boolean sync)
    {
        byte[] __param = __packGetHeightAndWeight();
        ResponseNode __rsp = invoke("UserProficeCenter", "getHeightAndWeight", __param, timeoutMs, sync);
        return __unpackGetHeightAndWeight(__rsp, height, weight);
    }

    public boolean async_getHeightAndWeight(GetHeightAndWeightCallback callback)
    {
        return async_getHeightAndWeight(callback, 10000, true);
    }

    public boolean async_getHeightAndWeight(GetHeightAndWeightCallback callback, int timeoutMs, boolean sync)
    {
        byte[] __param = __packGetHeightAndWeight();
        return asyncCall("UserProficeCenter", "getHeightAndWeight", __param, callback, timeoutMs, sync);
    }


    public static byte[] __packGetSexAndHW()
    {
        byte[] __buffer;

        __buffer = new byte[1];
        __buffer[0] = 0;

        return __buffer;
    }

    /**
     * Requires at least three fields, read in the order sex (int), height (long), weight (long).
     * Each header must match type code 2, or decoding stops with a type-match error. Fields before
     * the failing one have already been stored in their holders.
     */
    public static int __unpackGetSexAndHW(ResponseNode _rsp, IntHolder sex, LongHolder height, LongHolder weight)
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
            if (__mp.readFieldCount() < 3)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.typeMatches(__mp.readFieldHeader().type, (byte) 2))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            sex.setValue(__mp.readInt());

            if (!MessagePacker.typeMatches(__mp.readFieldHeader().type, (byte) 2))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            height.setValue(__mp.readLong());

            if (!MessagePacker.typeMatches(__mp.readFieldHeader().type, (byte) 2))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            weight.setValue(__mp.readLong());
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

    public int getSexAndHW (IntHolder sex, LongHolder height, LongHolder weight)
    {
        return getSexAndHW(sex, height, weight, 10000, true);
    }

    /**
     * Fills sex, height and weight from one getSexAndHW reply.
     */
    public int getSexAndHW (IntHolder sex, LongHolder height, LongHolder weight, int timeoutMs, boolean sync)
    {
        byte[] __param = __packGetSexAndHW();
        ResponseNode __rsp = invoke("UserProficeCenter", "getSexAndHW", __param, timeoutMs, sync);
        return __unpackGetSexAndHW(__rsp, sex, height, weight);
    }

    public boolean async_getSexAndHW(GetSexAndHWCallback callback)
    {
        return async_getSexAndHW(callback, 10000, true);
    }

    public boolean async_getSexAndHW(GetSexAndHWCallback callback, int timeoutMs, boolean sync)
    {
        byte[] __param = __packGetSexAndHW();
        return asyncCall("UserProficeCenter", "getSexAndHW", __param, callback, timeoutMs, sync);
    }

    /**
     * Holds the shared client. It is volatile so that a thread taking the unlocked fast path in
     * get() sees a fully constructed instance.
     */
    private static volatile UserProficeCenterClient uniqInstance = null;
    /**
     * Used only inside get(), and not taken at all once uniqInstance is set.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();

}
