/*
 * Client stubs that turn each call to the "IMLogin" service into a packed byte request and decode
 * the reply into the caller's holders, lists, maps or structs. Each operation has a static __packX
 * method that computes an exact buffer size, then writes a field count and type-tagged fields. A
 * static __unpackX method reads the transport return code, then the service's own return code,
 * then the result fields. Public wrappers either block through invoke or hand the request to
 * asyncCall (or notify for the one-way message), defaulting to a timeout of 10000 and islong true.
 * get() hands out one shared instance; the class itself declares only static fields.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Client stubs for the "IMLogin" service.
 * A request starts with a field count byte, each field is preceded by a type byte
 * (1 boolean, 2 number, 3 string, 4 vector, 5 map, 6 struct). Trailing optional
 * fields holding default values are left out. -90006 is returned when a response
 * cannot be unpacked.
 */
public class IMLoginClient extends AaceClient {

    /**
     * Lazily created shared instance. It is volatile so a thread that sees it non-null outside the
     * lock also sees a fully constructed object.
     */
    private static volatile IMLoginClient uniqInstance = null;
    /**
     * Taken only while the shared instance is first created in get(); no RPC method takes it.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();

    /**
     * Double-checked creation. The unlocked test skips locking once the instance exists. The
     * second test inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static IMLoginClient get() {
        if (uniqInstance == null) {
            uniqLock_.lock();
            try {
                if (uniqInstance == null) {
                   uniqInstance = new IMLoginClient();
                }
            } finally {
                // Released in finally, so an exception thrown while constructing the client does
                // not leave the lock held for every later caller.
                uniqLock_.unlock();
            }
        }
        return uniqInstance;
    }

    /**
     * Builds the getCheckCode request. code is always sent; checkKeyType, type and platform trail
     * it and are trimmed only from the end. For example, ("x", 0, 7, "") gives __tag 3:
     * checkKeyType 0 is still sent because type follows it, and only platform is dropped. ("x", 0,
     * 0, "") gives __tag 1 and writes only code.
     */
    public static byte[] __packGetCheckCode(String code, int checkKeyType, int type, String platform)
    {
        MessagePacker packer = new MessagePacker();

        // __tag starts at the full field count and becomes the count byte written first. The
        // nesting means a field is only dropped when every field after it was already dropped and
        // it also holds its default (platform "", type 0, checkKeyType 0).
        byte __tag = 4;
        if ("".equals(platform))
        {
            --__tag;
            if (type == 0)
            {
                --__tag;
                if (checkKeyType == 0)
                {
                    --__tag;
                }
            }
        }

        // The base size of 2 is one count byte plus code's type byte. Each kept optional field
        // adds its own type byte and encoded value size. This sum must equal what the put calls
        // below write, so any change to the write sequence needs the same change here.
        int __bufLen = 2 + MessagePacker.sizeString(code);
        if (__tag > 1)
        {
            __bufLen += (1 + MessagePacker.sizeInt(checkKeyType));
            if (__tag > 2)
            {
                __bufLen += (1 + MessagePacker.sizeInt(type));
                if (__tag > 3)
                {
                    __bufLen += (1 + MessagePacker.sizeString(platform));
                }
            }
        }

        byte[] __buf = new byte[__bufLen];
        packer.setOutBuffer(__buf);
        // The first byte is the field count the service uses to know how many trailing fields are
        // present.
        packer.putByte(__tag);

        packer.putByte((byte) 3);
        packer.putString(code);
        // Each early return stops writing at the field count chosen above, so the buffer is filled
        // exactly to the length computed for that count.
        if (__tag == 1)
        {
            return __buf;
        }

        packer.putByte((byte) 2);
        packer.putInt(checkKeyType);
        if (__tag == 2)
        {
            return __buf;
        }

        packer.putByte((byte) 2);
        packer.putInt(type);
        if (__tag == 3)
        {
            return __buf;
        }

        packer.putByte((byte) 3);
        packer.putString(platform);
        return __buf;
    }

    /**
     * Decodes the getCheckCode reply in layers. A nonzero transport code from getRetcode is
     * returned at once, without touching token. Otherwise the first int of the body is the
     * service's own return code. Then comes a field count of at least 1 and a string field, which
     * is stored in token.
     */
    public static int __unpackGetCheckCode(ResponseNode __response, StringHolder token)
    {
        int __ret = __response.getRetcode();
        if (__ret != 0)
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(__response.getRspdata());

        try
        {
            // If even the service return code cannot be read, no later field is trusted and -90006
            // is returned.
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        int head;

        try
        {
            head = packer.unpackByte();
            // A field count of 0 means the expected string is absent and is treated as a decoding
            // failure. Counts above 1 are accepted, and the extra fields are simply left unread.
            if (head < 1)
            {
               throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            // The field's declared base type must match the string type (3) before the value is
            // read; otherwise the remaining bytes would be read under the wrong layout.
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            token.setValue(packer.unpackString());
        }
        catch (PackException e)
        {
           // A decoding failure becomes -90006 only when the service reported success. If the
           // service already returned a nonzero code, that code is returned and the parse error is
           // dropped, and token may still hold its previous value.
           if (__ret == 0) {
              return -90006;
           }
        }

        return __ret;
    }

    /**
     * Blocking form with the default timeout of 10000 and islong true.
     */
    public int getCheckCode(String code, int checkKeyType, int type, String platform, StringHolder token)
    {
        return getCheckCode(code, checkKeyType, type, platform, token, 10000, true);
    }

    /**
     * Packs the arguments, blocks in invoke on the "getCheckCode" method and decodes the reply.
     * The unpack step writes into token, so token must be a non-null holder whenever the reply
     * decodes that far.
     */
    public int getCheckCode(String code, int checkKeyType, int type, String platform, StringHolder token, int timeout, boolean islong)
    {
        byte[] request;
        ResponseNode response;
        request = __packGetCheckCode(code, checkKeyType, type, platform);
        response = invoke("IMLogin", "getCheckCode", request, timeout, islong);
        return __unpackGetCheckCode(response, token);
    }

    /**
     * Asynchronous form with the default timeout of 10000 and islong true.
     */
    public boolean async_getCheckCode(String code, int checkKeyType, int type, String platform, GetCheckCodeCallback callback)
    {
        return async_getCheckCode(code, checkKeyType, type, platform, callback, 10000, true);
    }

    /**
     * Sends the same packed request through asyncCall and returns asyncCall's boolean. No reply is
     * decoded here; the callback is passed to asyncCall unchanged.
     */
    public boolean async_getCheckCode(String code, int checkKeyType, int type, String platform, GetCheckCodeCallback callback, int timeout, boolean islong)
    {
        byte[] request;
        request = __packGetCheckCode(code, checkKeyType,  type, platform);
        return asyncCall("IMLogin", "getCheckCode", request, callback, timeout, islong);
    }

    /**
     * Builds the verifyCheckCode request. checkcode, code and checkKey are always sent. token,
     * device and timeout trail them and are dropped from the end when they are "", null and 0.
     * Example: timeout 0, device null, token "t" gives __tag 4, so the three required strings plus
     * token are sent.
     */
    public static byte[] __packVerifyCheckCode(String checkcode, String code, String checkKey, String token, GuardDevice device, int timeout)
    {
        MessagePacker packer = new MessagePacker();

        // Once timeout is nonzero, __tag stays 6, so device is sized and packed. device must
        // therefore be non-null whenever timeout is nonzero, and likewise whenever __tag ends at
        // 5.
        byte __tag = 6;
        if (timeout == 0)
        {
            --__tag;
            if (device == null)
            {
                --__tag;
                if ("".equals(token))
                {
                    --__tag;
                }
            }
        }

        // The base size of 4 is the count byte plus one type byte for each of the three required
        // strings.
        int __bufLen = 4 + MessagePacker.sizeString(checkcode) + MessagePacker.sizeString(code) + MessagePacker.sizeString(checkKey);
        if (__tag > 3)
        {
            __bufLen += (1 + MessagePacker.sizeString(token));
            if (__tag > 4)
            {
                // device.size() is the struct's own packed length; the 1 added with it is the
                // struct's type byte 6.
                __bufLen += (1 + device.size());
                if (__tag > 5)
                {
                    __bufLen += (1 + MessagePacker.sizeInt(timeout));
                }
            }
        }

        byte[] __buf = new byte[__bufLen];
        packer.setOutBuffer(__buf);
        packer.putByte(__tag);

        packer.putByte((byte) 3);
        packer.putString(checkcode);
        packer.putByte((byte) 3);
        packer.putString(code);
        packer.putByte((byte) 3);
        packer.putString(checkKey);
        if (__tag == 3)
        {
            return __buf;
        }

        packer.putByte((byte) 3);
        packer.putString(token);
        if (__tag == 4)
        {
            return __buf;
        }

        // A struct field is tagged 6 and then writes itself through the same packer. Its packData
        // must write exactly device.size() bytes, or later fields land past the sized buffer.
        packer.putByte((byte) 6);
        device.packData(packer);
        if (__tag == 5)
        {
            return __buf;
        }

        packer.putByte((byte) 2);
        packer.putInt(timeout);
        return __buf;
    }

    /**
     * verifyCheckCode has no result fields. Only the transport code and then the service return
     * code are read, and any bytes after that int are ignored.
     */
    public static int __unpackVerifyCheckCode(ResponseNode __response)
    {
        int __ret = __response.getRetcode();
        if (__ret != 0)
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(__response.getRspdata());
        try
        {
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }

        return __ret;
    }

    /**
     * Here timeout is a request field sent to the service, while __millisec is what the full
     * overload passes to invoke. This overload uses 10000 for __millisec and true for islong.
     */
    public int verifyCheckCode(String checkcode, String code, String checkKey, String token, GuardDevice device, int timeout)
    {
        return verifyCheckCode(checkcode, code, checkKey, token, device, timeout, 10000, true);
    }

    /**
     * Packs the request, blocks in invoke on "verifyCheckCode" with __millisec as the call's wait,
     * and returns the decoded code.
     */
    public int verifyCheckCode(String checkcode, String code, String checkKey, String token, GuardDevice device, int timeout, int __millisec, boolean islong)
    {
        byte[] request;
        ResponseNode response;
        request = __packVerifyCheckCode(checkcode, code, checkKey, token, device, timeout);
        response = invoke("IMLogin", "verifyCheckCode", request, __millisec, islong);
        return __unpackVerifyCheckCode(response);
    }

    public boolean async_verifyCheckCode(String checkcode, String code, String checkKey, String token, GuardDevice device, int timeout, VerifyCheckCodeCallback callback)
    {
        return async_verifyCheckCode(checkcode, code, checkKey, token, device, timeout, callback, 10000, true);
    }

    /**
     * Async variant of verifyCheckCode; the request timeout field and the __millisec call wait
     * stay separate here as well.
     */
    public boolean async_verifyCheckCode(String checkcode, String code, String checkKey, String token, GuardDevice device, int timeout, VerifyCheckCodeCallback callback, int __millisec, boolean islong)
    {
        byte[] request;
        request = __packVerifyCheckCode(checkcode, code, checkKey, token, device, timeout);
        return asyncCall("IMLogin", "verifyCheckCode", request, callback, __millisec, islong);
    }

    /**
     * Builds the verifyLoginCheckCode request. Here device is a required struct, so it is always
     * packed and must be non-null. Only timeout is optional: with timeout 0 the count is 3 and the
     * request ends right after the device struct.
     */
    public static byte[] __packVerifyLoginCheckCode(String checkcode, String code, GuardDevice device, int timeout)
    {
        MessagePacker packer = new MessagePacker();

        byte __tag = 4;
        if (timeout == 0)
        {
            --__tag;
        }

        // The base size of 4 is the count byte plus type bytes for checkcode, code and the device
        // struct; device's size is included up front because it is never trimmed.
        int __bufLen = 4 + MessagePacker.sizeString(checkcode) + MessagePacker.sizeString(code) + device.size();
        if (__tag > 3)
        {
            __bufLen += (1 + MessagePacker.sizeInt(timeout));
        }

        byte[] __buf = new byte[__bufLen];
        packer.setOutBuffer(__buf);
        packer.putByte(__tag);

        packer.putByte((byte) 3);
        packer.putString(checkcode);
        packer.putByte((byte) 3);
        packer.putString(code);
        packer.putByte((byte) 6);
        device.packData(packer);
        if (__tag == 3)
        {
            return __buf;
        }

        packer.putByte((byte) 2);
        packer.putInt(timeout);
        return __buf;
    }

    /**
     * Only a return code comes back. A body too short to hold the service's int gives -90006.
     */
    public static int __unpackVerifyLoginCheckCode(ResponseNode __response)
    {
        int __ret = __response.getRetcode();
        if (__ret != 0)
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(__response.getRspdata());
        try
        {
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }

        return __ret;
    }

    /**
     * Default call wait of 10000 and islong true; the timeout argument is sent to the service as a
     * field.
     */
    public int verifyLoginCheckCode(String checkcode, String code, GuardDevice device, int timeout)
    {
        return verifyLoginCheckCode(checkcode, code, device, timeout, 10000, true);
    }

    public int verifyLoginCheckCode(String checkcode, String code, GuardDevice device, int timeout, int __millisec, boolean islong)
    {
        byte[] request;
        ResponseNode response;
        request = __packVerifyLoginCheckCode(checkcode, code, device, timeout);
        response = invoke("IMLogin", "verifyLoginCheckCode", request, __millisec, islong);
        return __unpackVerifyLoginCheckCode(response);
    }

    public boolean async_verifyLoginCheckCode(String checkcode, String code, GuardDevice device, int timeout, VerifyLoginCheckCodeCallback callback)
    {
        return async_verifyLoginCheckCode(checkcode, code, device, timeout, callback, 10000, true);
    }

    /**
     * Async form sending the same request; returns asyncCall's boolean.
     */
    public boolean async_verifyLoginCheckCode(String checkcode, String code, GuardDevice device, int timeout, VerifyLoginCheckCodeCallback callback, int __millisec, boolean islong)
    {
        byte[] request;
        request = __packVerifyLoginCheckCode(checkcode, code, device, timeout);
        return asyncCall("IMLogin", "verifyLoginCheckCode", request, callback, __millisec, islong);
    }

    /**
     * Builds the modifyPasswd request. new_passwd is dropped when it equals "", which leaves a
     * 2-field request of token and old_passwd. Any other value, including null, fails the
     * "".equals test, so __tag stays 3 and new_passwd is passed to sizeString and putString.
     */
    public static byte[] __packModifyPasswd(String token, String old_passwd, String new_passwd)
    {
        MessagePacker packer = new MessagePacker();

        byte __tag = 3;
        if ("".equals(new_passwd))
        {
            --__tag;
        }

        // The base size of 3 is the count byte plus type bytes for token and old_passwd.
        int __bufLen = 3 + MessagePacker.sizeString(token) + MessagePacker.sizeString(old_passwd);
        if (__tag > 2)
        {
            __bufLen += (1 + MessagePacker.sizeString(new_passwd));
        }

        byte[] __buf = new byte[__bufLen];
        packer.setOutBuffer(__buf);
        packer.putByte(__tag);

        packer.putByte((byte) 3);
        packer.putString(token);
        packer.putByte((byte) 3);
        packer.putString(old_passwd);
        if (__tag == 2)
        {
            return __buf;
        }

        packer.putByte((byte) 3);
        packer.putString(new_passwd);
        return __buf;
    }

    /**
     * modifyPasswd returns only the service code; no fields after it are read.
     */
    public static int __unpackModifyPasswd(ResponseNode __response)
    {
        int __ret = __response.getRetcode();
        if (__ret != 0)
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(__response.getRspdata());
        try
        {
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }

        return __ret;
    }

    /**
     * Blocking modifyPasswd with the default timeout 10000 and islong true.
     */
    public int modifyPasswd(String token, String old_passwd, String new_passwd)
    {
        return modifyPasswd(token, old_passwd, new_passwd, 10000, true);
    }

    public int modifyPasswd(String token, String old_passwd, String new_passwd, int timeout, boolean islong)
    {
        byte[] request;
        ResponseNode response;
        request = __packModifyPasswd(token, old_passwd, new_passwd);
        response = invoke("IMLogin", "modifyPasswd", request, timeout, islong);
        return __unpackModifyPasswd(response);
    }

    public boolean async_modifyPasswd(String token, String old_passwd, String new_passwd, ModifyPasswdCallback callback)
    {
        return async_modifyPasswd(token, old_passwd, new_passwd, callback, 10000, true);
    }

    /**
     * Async modifyPasswd; the request is packed exactly as in the blocking form.
     */
    public boolean async_modifyPasswd(String token, String old_passwd, String new_passwd, ModifyPasswdCallback callback, int timeout, boolean islong)
    {
        byte[] request;
        request = __packModifyPasswd(token, old_passwd, new_passwd);
        return asyncCall("IMLogin", "modifyPasswd", request, callback, timeout, islong);
    }

    /**
     * Builds the passwdLogin request. uname, passwd and token are always sent, while device,
     * expires and isUpdate trail them. isUpdate's default is -1, not 0, so passing 0 keeps all six
     * fields. Example: device d, expires 0, isUpdate -1 gives __tag 4, so device is sent and
     * expires and isUpdate are not.
     */
    public static byte[] __packPasswdLogin(String uname, String passwd, String token, GuardDevice device, int expires, int isUpdate)
    {
        MessagePacker packer = new MessagePacker();

        byte __tag = 6;
        // The trimming tests run from the last field back: isUpdate must be -1, then expires 0,
        // then device null. Stopping at any test keeps that field and all earlier ones.
        if (isUpdate == -1)
        {
            --__tag;
            if (expires == 0)
            {
                --__tag;
                if (device == null)
                {
                    --__tag;
                }
            }
        }

        // The base size of 4 is the count byte plus the three string type bytes. A kept device
        // adds 1 plus device.size(), so device must be non-null whenever __tag is 4 or more.
        int __bufLen = 4 + MessagePacker.sizeString(uname) + MessagePacker.sizeString(passwd) + MessagePacker.sizeString(token);
        if (__tag > 3)
        {
            __bufLen += (1 + device.size());
            if (__tag > 4)
            {
                __bufLen += (1 + MessagePacker.sizeInt(expires));
                if (__tag > 5)
                {
                    __bufLen += (1 + MessagePacker.sizeInt(isUpdate));
                }
            }
        }

        byte[] __buf = new byte[__bufLen];
        packer.setOutBuffer(__buf);
        packer.putByte(__tag);

        packer.putByte((byte) 3);
        packer.putString(uname);
        packer.putByte((byte) 3);
        packer.putString(passwd);
        packer.putByte((byte) 3);
        packer.putString(token);
        if (__tag == 3)
        {
            return __buf;
        }

        // device is written before expires and isUpdate, so a nonzero expires or an isUpdate other
        // than -1 also requires a non-null device.
        packer.putByte((byte) 6);
        device.packData(packer);
        if (__tag == 4)
        {
            return __buf;
        }

        packer.putByte((byte) 2);
        packer.putInt(expires);
        if (__tag == 5)
        {
            return __buf;
        }

        packer.putByte((byte) 2);
        packer.putInt(isUpdate);
        return __buf;
    }

    /**
     * Decodes passwdLogin. At least 6 fields are required, read in fixed order: sessionID,
     * imToken, loginOrgID, the managedOrgs vector, lastOPOrgID and token. Holders are set one at a
     * time as each field decodes, so a failure midway leaves the earlier holders updated and the
     * later ones unchanged.
     */
    public static int __unpackPasswdLogin(ResponseNode __response, StringHolder sessionID, StringHolder imToken, LongHolder loginOrgID, ArrayList<Long> managedOrgs, LongHolder lastOPOrgID, StringHolder token)
    {
        int __ret = __response.getRetcode();
        if (__ret != 0)
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(__response.getRspdata());

        try
        {
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        int head;

        try
        {
            head = packer.unpackByte();
            // Fewer than the 6 fields this method reads is a length error; a count above 6 is
            // accepted and the extra fields are skipped.
            if (head < 6)
            {
               throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            sessionID.setValue(packer.unpackString());

            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            imToken.setValue(packer.unpackString());

            // Type 2 is used for ints and longs alike; org ids are read with unpackLong.
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            loginOrgID.setValue(packer.unpackLong());

            // The vector's base type is checked; its element count is then read as an int.
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 4))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            int __size = packer.unpackInt();
            // Counts below 0 or above 10485760 are rejected before ensureCapacity runs, so a
            // corrupt count cannot request an oversized backing array.
            if (__size > 10485760 || __size < 0)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            (managedOrgs).ensureCapacity(__size);

            // Elements are appended to managedOrgs, which is not cleared first, so a reused list
            // keeps its old entries ahead of the new ones. Each element is read as a bare long,
            // with no type byte read per element.
            for(int __i = 0; __i < __size; __i++)
            {
                Long data = new Long(packer.unpackLong());
                managedOrgs.add(data);
            }

            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            lastOPOrgID.setValue(packer.unpackLong());

            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // The sixth field is stored in the holder that the public passwdLogin methods call
            // lastOPToken.
            token.setValue(packer.unpackString());
        }
        catch (PackException e)
        {
            if (__ret == 0) {
                return -90006;
            }
        }

        return __ret;
    }

    /**
     * Blocking passwdLogin with a 10000 timeout and islong true; lastOPToken receives the reply's
     * last string.
     */
    public int passwdLogin(String uname, String passwd, String token, GuardDevice device, int expires, int isUpdate, StringHolder sessionID, StringHolder imToken, LongHolder loginOrgID, ArrayList<Long> managedOrgs, LongHolder lastOPOrgID, StringHolder lastOPToken)
    {
        return passwdLogin(uname, passwd, token, device, expires, isUpdate, sessionID, imToken, loginOrgID, managedOrgs, lastOPOrgID, lastOPToken, 10000, true);
    }

    /**
     * Packs, invokes "passwdLogin", and passes lastOPToken to the unpack step as its token holder.
     * All output holders and managedOrgs must be non-null.
     */
    public int passwdLogin(String uname, String passwd, String token, GuardDevice device, int expires, int isUpdate, StringHolder sessionID, StringHolder imToken, LongHolder loginOrgID, ArrayList<Long> managedOrgs, LongHolder lastOPOrgID, StringHolder lastOPToken, int timeout, boolean islong)
    {
        byte[] request;
        ResponseNode response;
        request = __packPasswdLogin(uname, passwd, token, device, expires, isUpdate);
        response = invoke("IMLogin", "passwdLogin", request, timeout, islong);
        return __unpackPasswdLogin(response, sessionID, imToken, loginOrgID, managedOrgs, lastOPOrgID, lastOPToken);
    }

    public boolean async_passwdLogin(String uname, String passwd, String token, GuardDevice device, int expires, int isUpdate, PasswdLoginCallback callback)
    {
        return async_passwdLogin(uname, passwd, token, device, expires, isUpdate, callback, 10000, true);
    }

    /**
     * Async passwdLogin; the six request arguments are packed the same way as for the blocking
     * call.
     */
    public boolean async_passwdLogin(String uname, String passwd, String token, GuardDevice device, int expires, int isUpdate, PasswdLoginCallback callback, int timeout, boolean islong)
    {
        byte[] request;
        request = __packPasswdLogin(uname, passwd, token, device, expires, isUpdate);
        return asyncCall("IMLogin", "passwdLogin", request, callback, timeout, islong);
    }

    /**
     * Builds the tokenLogin request. new_token, old_token and business_token are required and
     * written in that order. platform, expires and isUpdate trail them, with defaults "", 0 and
     * -1. Example: platform "web", expires 0, isUpdate -1 gives __tag 4, so platform is sent and
     * the two ints are not.
     */
    public static byte[] __packTokenLogin(String new_token, String old_token, String business_token, String platform, int expires, int isUpdate)
    {
        MessagePacker packer = new MessagePacker();

        byte __tag = 6;
        if (isUpdate == -1)
        {
            --__tag;
            if (expires == 0)
            {
                --__tag;
                if ("".equals(platform))
                {
                    --__tag;
                }
            }
        }

        // The base size of 4 is the count byte plus three string type bytes; each kept trailing
        // field adds one type byte and its value size.
        int __bufLen = 4 + MessagePacker.sizeString(new_token) + MessagePacker.sizeString(old_token) + MessagePacker.sizeString(business_token);
        if (__tag > 3)
        {
            __bufLen += (1 + MessagePacker.sizeString(platform));
            if (__tag > 4)
            {
                __bufLen += (1 + MessagePacker.sizeInt(expires));
                if (__tag > 5)
                {
                    __bufLen += (1 + MessagePacker.sizeInt(isUpdate));
                }
            }
        }

        byte[] __buf = new byte[__bufLen];
        packer.setOutBuffer(__buf);
        packer.putByte(__tag);

        packer.putByte((byte) 3);
        packer.putString(new_token);
        packer.putByte((byte) 3);
        packer.putString(old_token);
        packer.putByte((byte) 3);
        packer.putString(business_token);
        // __tag 3 means all trailing fields held defaults; the request ends after the three
        // tokens.
        if (__tag == 3)
        {
            return __buf;
        }

        packer.putByte((byte) 3);
        packer.putString(platform);
        if (__tag == 4)
        {
            return __buf;
        }

        packer.putByte((byte) 2);
        packer.putInt(expires);
        if (__tag == 5)
        {
            return __buf;
        }

        packer.putByte((byte) 2);
        packer.putInt(isUpdate);
        return __buf;
    }

    /**
     * Decodes tokenLogin. At least 8 fields are needed: sessionID, loginOrgID, managedOrgs,
     * lastOPOrgID, then two pairs each made of a boolean flag and a string. Booleans have base
     * type 1 and go into BooleanHolder.setFlag rather than setValue.
     */
    public static int __unpackTokenLogin(ResponseNode __response, StringHolder sessionID, LongHolder loginOrgID, ArrayList<Long> managedOrgs, LongHolder lastOPOrgID, BooleanHolder updateNew, StringHolder newToken, BooleanHolder updateBusiness, StringHolder businessToken)
    {
        int __ret = __response.getRetcode();
        if (__ret != 0)
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(__response.getRspdata());

        try
        {
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        int head;

        try
        {
            head = packer.unpackByte();
            // All 8 fields are read unconditionally, so a reply announcing fewer is rejected up
            // front rather than failing partway.
            if (head < 8)
            {
               throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            sessionID.setValue(packer.unpackString());

            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            loginOrgID.setValue(packer.unpackLong());

            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 4))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            int __size = packer.unpackInt();
            // The same bounds as elsewhere: a negative count or one above 10485760 raises a length
            // error before any element is read.
            if (__size > 10485760 || __size < 0)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            (managedOrgs).ensureCapacity(__size);

            // Appends to the caller's managedOrgs without clearing it; each id is a long with no
            // per-element type byte.
            for(int __i = 0; __i < __size; __i++)
            {
                Long data = new Long(packer.unpackLong());
                managedOrgs.add(data);
            }

            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            lastOPOrgID.setValue(packer.unpackLong());

            // updateNew is a boolean field; its string partner newToken follows immediately.
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 1))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            updateNew.setFlag(packer.unpackBoolean());

            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            newToken.setValue(packer.unpackString());

            // The second flag/string pair fills updateBusiness and then businessToken, the last
            // field read.
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 1))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            updateBusiness.setFlag(packer.unpackBoolean());

            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            businessToken.setValue(packer.unpackString());
        }
        catch (PackException e)
        {
            if (__ret == 0) {
                return -90006;
            }
        }

        return __ret;
    }

    /**
     * Blocking tokenLogin with the default 10000 timeout and islong true; all eight output objects
     * must be non-null.
     */
    public int tokenLogin(String new_token, String old_token, String business_token, String platform, int expires, int isUpdate, StringHolder sessionID, LongHolder loginOrgID, ArrayList<Long> managedOrgs, LongHolder lastOPOrgID, BooleanHolder updateNew, StringHolder newToken, BooleanHolder updateBusiness, StringHolder businessToken)
    {
        return tokenLogin(new_token, old_token, business_token, platform, expires, isUpdate, sessionID, loginOrgID, managedOrgs, lastOPOrgID, updateNew, newToken, updateBusiness, businessToken, 10000, true);
    }

    /**
     * Packs the request, blocks in invoke on "tokenLogin" and decodes into the eight outputs in
     * reply order.
     */
    public int tokenLogin(String new_token, String old_token, String business_token, String platform, int expires, int isUpdate, StringHolder sessionID, LongHolder loginOrgID, ArrayList<Long> managedOrgs, LongHolder lastOPOrgID, BooleanHolder updateNew, StringHolder newToken, BooleanHolder updateBusiness, StringHolder businessToken, int timeout, boolean islong)
    {
        byte[] request;
        ResponseNode response;
        request = __packTokenLogin(new_token, old_token, business_token, platform, expires, isUpdate);
        response = invoke("IMLogin", "tokenLogin", request, timeout, islong);
        return __unpackTokenLogin(response, sessionID, loginOrgID, managedOrgs, lastOPOrgID, updateNew, newToken, updateBusiness, businessToken);
    }

    public boolean async_tokenLogin(String new_token, String old_token, String business_token, String platform, int expires, int isUpdate, TokenLoginCallback callback)
    {
        return async_tokenLogin(new_token, old_token, business_token, platform, expires, isUpdate, callback, 10000, true);
    }

    /**
     * Async tokenLogin; returns asyncCall's boolean and decodes nothing.
     */
    public boolean async_tokenLogin(String new_token, String old_token, String business_token, String platform, int expires, int isUpdate, TokenLoginCallback callback, int timeout, boolean islong)
    {
        byte[] request;
        request = __packTokenLogin(new_token, old_token, business_token, platform, expires, isUpdate);
        return asyncCall("IMLogin", "tokenLogin", request, callback, timeout, islong);
    }

    /**
     * Builds newPasswdLogin. It has passwdLogin's layout plus a boolean openim between device and
     * expires, so the trailing fields are device, openim, expires and isUpdate, with defaults
     * null, false, 0 and -1. Example: openim true, expires 0, isUpdate -1 gives __tag 5, which
     * writes device as well, so device must then be non-null.
     */
    public static byte[] __packNewPasswdLogin(String uname, String passwd, String token, GuardDevice device, boolean openim, int expires, int isUpdate)
    {
        MessagePacker packer = new MessagePacker();

        // Seven fields at most; each nested test is reached only if every later field already held
        // its default.
        byte __tag = 7;
        if (isUpdate == -1)
        {
            --__tag;
            if (expires == 0)
            {
                --__tag;
                if (!openim)
                {
                    --__tag;
                    if (device == null)
                    {
                        --__tag;
                    }
                }
            }
        }

        // The base size of 4 is the count byte plus three string type bytes; device, openim,
        // expires and isUpdate add their sizes only when __tag reaches them.
        int __bufLen = 4 + MessagePacker.sizeString(uname) + MessagePacker.sizeString(passwd) + MessagePacker.sizeString(token);
        if (__tag > 3)
        {
            __bufLen += (1 + device.size());
            if (__tag > 4)
            {
                // type byte plus one byte for the boolean
                __bufLen += 2;
                if (__tag > 5)
                {
                    __bufLen += (1 + MessagePacker.sizeInt(expires));
                    if (__tag > 6)
                    {
                        __bufLen += (1 + MessagePacker.sizeInt(isUpdate));
                    }
                }
            }
        }

        byte[] __buf = new byte[__bufLen];
        packer.setOutBuffer(__buf);
        packer.putByte(__tag);

        packer.putByte((byte) 3);
        packer.putString(uname);
        packer.putByte((byte) 3);
        packer.putString(passwd);
        packer.putByte((byte) 3);
        packer.putString(token);
        if (__tag == 3)
        {
            return __buf;
        }

        packer.putByte((byte) 6);
        device.packData(packer);
        if (__tag == 4)
        {
            return __buf;
        }

        // Boolean field: type byte 1 followed by the flag, matching the 2 bytes counted in the
        // size.
        packer.putByte((byte) 1);
        packer.putBoolean(openim);
        if (__tag == 5)
        {
            return __buf;
        }

        packer.putByte((byte) 2);
        packer.putInt(expires);
        if (__tag == 6)
        {
            return __buf;
        }

        packer.putByte((byte) 2);
        packer.putInt(isUpdate);
        return __buf;
    }

    /**
     * Decodes newPasswdLogin as a single struct field (type 6) read into a LoginStruct. When
     * output is null, a fresh LoginStruct is decoded and then dropped. The reply is still parsed
     * and errors still give -90006, but the caller receives no data.
     */
    public static int __unpackNewPasswdLogin(ResponseNode __response, LoginStruct output)
    {
        int __ret = __response.getRetcode();
        if (__ret != 0)
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(__response.getRspdata());

        try
        {
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        int head;

        try
        {
            head = packer.unpackByte();
            // One field is enough: the whole result sits inside the struct.
            if (head < 1)
            {
               throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 6))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            LoginStruct command = null;
            if (output == null)
            {
                command = new LoginStruct();
            }
            else
            {
                command = output;
            }
            // unpackData reads the struct's own fields from the same packer. A PackException it
            // throws is handled by the catch below like any other field error.
            command.unpackData(packer);
        }
        catch (PackException e)
        {
            if (__ret == 0) {
                return -90006;
            }
        }

        return __ret;
    }

    /**
     * Blocking newPasswdLogin with a 10000 timeout and islong true; output may be null to discard
     * the struct.
     */
    public int newPasswdLogin(String uname, String passwd, String token, GuardDevice device, boolean openim, int expires, int isUpdate, LoginStruct output)
    {
        return newPasswdLogin(uname, passwd, token, device, openim, expires, isUpdate, output, 10000, true);
    }

    /**
     * Packs seven arguments, invokes "newPasswdLogin" and decodes the reply into output.
     */
    public int newPasswdLogin(String uname, String passwd, String token, GuardDevice device, boolean openim, int expires, int isUpdate, LoginStruct output, int timeout, boolean islong)
    {
        byte[] request;
        ResponseNode response;
        request = __packNewPasswdLogin(uname, passwd, token, device, openim, expires, isUpdate);
        response = invoke("IMLogin", "newPasswdLogin", request, timeout, islong);
        return __unpackNewPasswdLogin(response, output);
    }

    public boolean async_newPasswdLogin(String uname, String passwd, String token, GuardDevice device, boolean openim, int expires, int isUpdate, NewPasswdLoginCallback callback)
    {
        return async_newPasswdLogin(uname, passwd, token, device, openim, expires, isUpdate, callback, 10000, true);
    }

    /**
     * Async newPasswdLogin; the callback receives nothing from this method directly, which only
     * reports asyncCall's boolean.
     */
    public boolean async_newPasswdLogin(String uname, String passwd, String token, GuardDevice device, boolean openim, int expires, int isUpdate, NewPasswdLoginCallback callback, int timeout, boolean islong)
    {
        byte[] request;
        request = __packNewPasswdLogin(uname, passwd, token, device, openim, expires, isUpdate);
        return asyncCall("IMLogin", "newPasswdLogin", request, callback, timeout, islong);
    }

    /**
     * Produces the same bytes as __packTokenLogin for the same arguments: three required tokens,
     * then platform, expires and isUpdate trimmed from the end when "", 0 and -1. Only the method
     * name used by the callers differs.
     */
    public static byte[] __packNewTokenLogin(String new_token, String old_token, String business_token, String platform, int expires, int isUpdate)
    {
        MessagePacker packer = new MessagePacker();

        byte __tag = 6;
        if (isUpdate == -1)
        {
            --__tag;
            if (expires == 0)
            {
                --__tag;
                if ("".equals(platform))
                {
                    --__tag;
                }
            }
        }

        // The base size of 4 is the count byte plus the three required type bytes.
        int __bufLen = 4 + MessagePacker.sizeString(new_token) + MessagePacker.sizeString(old_token) + MessagePacker.sizeString(business_token);
        if (__tag > 3)
        {
            __bufLen += (1 + MessagePacker.sizeString(platform));
            if (__tag > 4)
            {
                __bufLen += (1 + MessagePacker.sizeInt(expires));
                if (__tag > 5)
                {
                    __bufLen += (1 + MessagePacker.sizeInt(isUpdate));
                }
            }
        }

        byte[] __buf = new byte[__bufLen];
        packer.setOutBuffer(__buf);
        packer.putByte(__tag);

        packer.putByte((byte) 3);
        packer.putString(new_token);
        packer.putByte((byte) 3);
        packer.putString(old_token);
        packer.putByte((byte) 3);
        packer.putString(business_token);
        if (__tag == 3)
        {
            return __buf;
        }

        packer.putByte((byte) 3);
        packer.putString(platform);
        if (__tag == 4)
        {
            return __buf;
        }

        packer.putByte((byte) 2);
        packer.putInt(expires);
        if (__tag == 5)
        {
            return __buf;
        }

        packer.putByte((byte) 2);
        packer.putInt(isUpdate);
        return __buf;
    }

    /**
     * Decodes newTokenLogin into one LoginStruct. A null output still has the struct parsed into a
     * temporary, so the return code reflects decoding errors.
     */
    public static int __unpackNewTokenLogin(ResponseNode __response, LoginStruct output)
    {
        int __ret = __response.getRetcode();
        if (__ret != 0)
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(__response.getRspdata());

        try
        {
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        int head;

        try
        {
            head = packer.unpackByte();
            // A count of 0 would mean no struct and is a length error.
            if (head < 1)
            {
               throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 6))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            LoginStruct command = null;
            if (output == null)
            {
                command = new LoginStruct();
            }
            else
            {
                command = output;
            }
            // Decoding failures in the struct, after a service code of 0, come back as -90006.
            command.unpackData(packer);
        }
        catch (PackException e)
        {
            if (__ret == 0) {
                return -90006;
            }
        }

        return __ret;
    }

    /**
     * Blocking newTokenLogin with the default timeout 10000 and islong true.
     */
    public int newTokenLogin(String new_token, String old_token, String business_token, String platform, int expires, int isUpdate, LoginStruct output)
    {
        return newTokenLogin(new_token, old_token, business_token, platform, expires, isUpdate, output, 10000, true);
    }

    /**
     * Packs the request, invokes "newTokenLogin" and fills output when it is non-null.
     */
    public int newTokenLogin(String new_token, String old_token, String business_token, String platform, int expires, int isUpdate, LoginStruct output, int timeout, boolean islong)
    {
        byte[] request;
        ResponseNode response;
        request = __packNewTokenLogin(new_token, old_token, business_token, platform, expires, isUpdate);
        response = invoke("IMLogin", "newTokenLogin", request, timeout, islong);
        return __unpackNewTokenLogin(response, output);
    }

    public boolean async_newTokenLogin(String new_token, String old_token, String business_token, String platform, int expires, int isUpdate, NewTokenLoginCallback callback)
    {
        return async_newTokenLogin(new_token, old_token, business_token, platform, expires, isUpdate, callback, 10000, true);
    }

    /**
     * Async newTokenLogin; returns whether asyncCall accepted the request.
     */
    public boolean async_newTokenLogin(String new_token, String old_token, String business_token, String platform, int expires, int isUpdate, NewTokenLoginCallback callback, int timeout, boolean islong)
    {
        byte[] request;
        request = __packNewTokenLogin(new_token, old_token, business_token, platform, expires, isUpdate);
        return asyncCall("IMLogin", "newTokenLogin", request, callback, timeout, islong);
    }

    /**
     * Builds checkcodeLogin. phone, code, token, device and expires are all required, expires
     * included; only isUpdate is optional and is dropped when -1. So __tag is 6 or 5, and device
     * is always packed and must be non-null.
     */
    public static byte[] __packCheckcodeLogin(String phone, String code, String token, GuardDevice device, int expires, int isUpdate)
    {
        MessagePacker packer = new MessagePacker();

        byte __tag = 6;
        if (isUpdate == -1)
        {
            --__tag;
        }

        // The base size of 6 is the count byte plus five type bytes for the required fields;
        // expires' int size is counted up front because it is never trimmed.
        int __bufLen = 6 + MessagePacker.sizeString(phone) + MessagePacker.sizeString(code) + MessagePacker.sizeString(token) + device.size() + MessagePacker.sizeInt(expires);
        if (__tag > 5)
        {
            __bufLen += (1 + MessagePacker.sizeInt(isUpdate));
        }

        byte[] __buf = new byte[__bufLen];
        packer.setOutBuffer(__buf);
        packer.putByte(__tag);

        packer.putByte((byte) 3);
        packer.putString(phone);
        packer.putByte((byte) 3);
        packer.putString(code);
        packer.putByte((byte) 3);
        packer.putString(token);
        packer.putByte((byte) 6);
        device.packData(packer);
        packer.putByte((byte) 2);
        packer.putInt(expires);
        // __tag 5 means isUpdate was -1 and is left off after expires.
        if (__tag == 5)
        {
            return __buf;
        }

        packer.putByte((byte) 2);
        packer.putInt(isUpdate);
        return __buf;
    }

    /**
     * Decodes checkcodeLogin into one LoginStruct; on a null output the struct is parsed into a
     * temporary and discarded.
     */
    public static int __unpackCheckcodeLogin(ResponseNode __response, LoginStruct output)
    {
        int __ret = __response.getRetcode();
        if (__ret != 0)
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(__response.getRspdata());

        try
        {
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        int head;

        try
        {
            head = packer.unpackByte();
            if (head < 1)
            {
               throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 6))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            LoginStruct command = null;
            if (output == null)
            {
                command = new LoginStruct();
            }
            else
            {
                command = output;
            }
            command.unpackData(packer);
        }
        catch (PackException e)
        {
            if (__ret == 0) {
                return -90006;
            }
        }

        return __ret;
    }

    /**
     * Blocking checkcodeLogin using the 10000 default timeout and islong true.
     */
    public int checkcodeLogin(String phone, String code, String token, GuardDevice device, int expires, int isUpdate, LoginStruct output)
    {
        return checkcodeLogin(phone, code, token, device, expires, isUpdate, output, 10000, true);
    }

    /**
     * Packs, invokes "checkcodeLogin" and decodes into output.
     */
    public int checkcodeLogin(String phone, String code, String token, GuardDevice device, int expires, int isUpdate, LoginStruct output, int timeout, boolean islong)
    {
        byte[] request;
        ResponseNode response;
        request = __packCheckcodeLogin(phone, code, token, device, expires, isUpdate);
        response = invoke("IMLogin", "checkcodeLogin", request, timeout, islong);
        return __unpackCheckcodeLogin(response, output);
    }

    public boolean async_checkcodeLogin(String phone, String code, String token, GuardDevice device, int expires, int isUpdate, CheckcodeLoginCallback callback)
    {
        return async_checkcodeLogin(phone, code, token, device, expires, isUpdate, callback, 10000, true);
    }

    /**
     * Async checkcodeLogin; no response handling happens in this method.
     */
    public boolean async_checkcodeLogin(String phone, String code, String token, GuardDevice device, int expires, int isUpdate, CheckcodeLoginCallback callback, int timeout, boolean islong)
    {
        byte[] request;
        request = __packCheckcodeLogin(phone, code, token, device, expires, isUpdate);
        return asyncCall("IMLogin", "checkcodeLogin", request, callback, timeout, islong);
    }

    /**
     * Builds webLogin. token and platform are required strings, and expires is dropped when 0. For
     * example ("t", "p", 0) gives __tag 2 and a buffer of 3 + sizeString("t") + sizeString("p").
     */
    public static byte[] __packWebLogin(String token, String platform, int expires)
    {
        MessagePacker packer = new MessagePacker();

        byte __tag = 3;
        if (expires == 0)
        {
            --__tag;
        }

        // The base size of 3 is the count byte plus type bytes for the two strings.
        int __bufLen = 3 + MessagePacker.sizeString(token) + MessagePacker.sizeString(platform);
        if (__tag > 2)
        {
            __bufLen += (1 + MessagePacker.sizeInt(expires));
        }

        byte[] __buf = new byte[__bufLen];
        packer.setOutBuffer(__buf);
        packer.putByte(__tag);

        packer.putByte((byte) 3);
        packer.putString(token);
        packer.putByte((byte) 3);
        packer.putString(platform);
        if (__tag == 2)
        {
            return __buf;
        }

        packer.putByte((byte) 2);
        packer.putInt(expires);
        return __buf;
    }

    /**
     * Decodes webLogin. At least 2 fields are needed: a WebLoginStruct, then a url string. When
     * output is null the struct is decoded into a temporary, so the url after it can still be
     * reached; url itself must be non-null.
     */
    public static int __unpackWebLogin(ResponseNode __response, WebLoginStruct output, StringHolder url)
    {
        int __ret = __response.getRetcode();
        if (__ret != 0)
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(__response.getRspdata());

        try
        {
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        int head;

        try
        {
            head = packer.unpackByte();
            if (head < 2)
            {
               throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 6))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            WebLoginStruct command = null;
            if (output == null)
            {
                command = new WebLoginStruct();
            }
            else
            {
                command = output;
            }
            // The struct must be fully consumed here; otherwise the url type check would read from
            // the middle of the struct's bytes.
            command.unpackData(packer);

            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            url.setValue(packer.unpackString());
        }
        catch (PackException e)
        {
            if (__ret == 0) {
                return -90006;
            }
        }

        return __ret;
    }

    /**
     * Blocking webLogin with the default 10000 timeout and islong true.
     */
    public int webLogin(String token, String platform, int expires, WebLoginStruct output, StringHolder url)
    {
        return webLogin(token, platform, expires, output, url, 10000, true);
    }

    /**
     * Packs the request, invokes "webLogin" and decodes both the struct and url.
     */
    public int webLogin(String token, String platform, int expires, WebLoginStruct output, StringHolder url, int timeout, boolean islong)
    {
        byte[] request;
        ResponseNode response;
        request = __packWebLogin(token, platform, expires);
        response = invoke("IMLogin", "webLogin", request, timeout, islong);
        return __unpackWebLogin(response, output, url);
    }

    public boolean async_webLogin(String token, String platform, int expires, WebLoginCallback callback)
    {
        return async_webLogin(token, platform, expires, callback, 10000, true);
    }

    /**
     * Async webLogin; returns asyncCall's boolean.
     */
    public boolean async_webLogin(String token, String platform, int expires, WebLoginCallback callback, int timeout, boolean islong)
    {
        byte[] request;
        request = __packWebLogin(token, platform, expires);
        return asyncCall("IMLogin", "webLogin", request, callback, timeout, islong);
    }

    /**
     * Builds verifyToken with three fixed fields and no trimming, so the count byte is the
     * constant 3. timestamp is a long, sized with sizeLong and written with putLong, yet tagged 2
     * like the int fields.
     */
    public static byte[] __packVerifyToken(String uid, String businessToken, long timestamp)
    {
        MessagePacker packer = new MessagePacker();

        // 4 = count byte plus three type bytes.
        int __bufLen = 4 + MessagePacker.sizeString(uid) + MessagePacker.sizeString(businessToken) + MessagePacker.sizeLong(timestamp);

        byte[] __buf = new byte[__bufLen];
        packer.setOutBuffer(__buf);
        packer.putByte((byte) 3);

        packer.putByte((byte) 3);
        packer.putString(uid);
        packer.putByte((byte) 3);
        packer.putString(businessToken);
        packer.putByte((byte) 2);
        packer.putLong(timestamp);
        return __buf;
    }

    /**
     * Decodes verifyToken's single boolean result into output through setFlag; output must be
     * non-null.
     */
    public static int __unpackVerifyToken(ResponseNode __response, BooleanHolder output)
    {
        int __ret = __response.getRetcode();
        if (__ret != 0)
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(__response.getRspdata());

        try
        {
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        int head;

        try
        {
            head = packer.unpackByte();
            if (head < 1)
            {
               throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            // The field must have base type 1; any other type is a type-match error.
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 1))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            output.setFlag(packer.unpackBoolean());
        }
        catch (PackException e)
        {
            if (__ret == 0) {
                return -90006;
            }
        }

        return __ret;
    }

    /**
     * Blocking verifyToken with a 10000 timeout and islong true.
     */
    public int verifyToken(String uid, String businessToken, long timestamp, BooleanHolder output)
    {
        return verifyToken(uid, businessToken, timestamp, output, 10000, true);
    }

    /**
     * Packs uid, businessToken and timestamp, invokes "verifyToken" and sets output's flag.
     */
    public int verifyToken(String uid, String businessToken, long timestamp, BooleanHolder output, int timeout, boolean islong)
    {
        byte[] request;
        ResponseNode response;
        request = __packVerifyToken(uid, businessToken, timestamp);
        response = invoke("IMLogin", "verifyToken", request, timeout, islong);
        return __unpackVerifyToken(response, output);
    }

    public boolean async_verifyToken(String uid, String businessToken, long timestamp, VerifyTokenCallback callback)
    {
        return async_verifyToken(uid, businessToken, timestamp, callback, 10000, true);
    }

    /**
     * Async verifyToken; asyncCall's boolean is the only result here.
     */
    public boolean async_verifyToken(String uid, String businessToken, long timestamp, VerifyTokenCallback callback, int timeout, boolean islong)
    {
        byte[] request;
        request = __packVerifyToken(uid, businessToken, timestamp);
        return asyncCall("IMLogin", "verifyToken", request, callback, timeout, islong);
    }

    /**
     * Sends one vector-of-strings field. A null uids is encoded as an empty vector of 4 bytes:
     * count byte 1, vector type 4, element type 3 and a 0 byte as the length. For a list, the
     * length is written with putInt, and each string follows with no type byte of its own.
     */
    public static byte[] __packUserHasLogin(ArrayList<String> uids)
    {
        MessagePacker packer = new MessagePacker();

        int __bufLen;
        if (uids == null)
        {
            __bufLen = 4;
        }
        else
        {
            // 3 = count byte, vector type byte and element type byte; sizeInt(uids.size()) covers
            // the length. Example: two uids "a" and "b" give 3 + sizeInt(2) + sizeString("a") +
            // sizeString("b").
            __bufLen = MessagePacker.sizeInt(uids.size()) + 3;
            for(int __k = 0; __k < uids.size(); __k++)
            {
                __bufLen += MessagePacker.sizeString(uids.get(__k));
            }
        }

        byte[] __buf = new byte[__bufLen];
        packer.setOutBuffer(__buf);
        packer.putByte((byte) 1);

        packer.putByte((byte) 4);
        packer.putByte((byte) 3);
        if (uids == null)
        {
            // A null list writes a single 0 byte as the element count, matching the fixed 4-byte
            // size chosen above.
            packer.putByte((byte) 0);
        }
        else
        {
            packer.putInt(uids.size());
            for(int __k = 0; __k < uids.size(); __k++)
            {
                packer.putString(uids.get(__k));
            }
        }

        return __buf;
    }

    /**
     * Decodes a vector of UserLoginStatus structs. Each one is read by its own unpackData, with no
     * per-element type byte read here. Entries are appended to output, which must be non-null and
     * is not cleared.
     */
    public static int __unpackUserHasLogin(ResponseNode __response, ArrayList<UserLoginStatus> output)
    {
        int __ret = __response.getRetcode();
        if (__ret != 0)
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(__response.getRspdata());

        try
        {
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        int head;

        try
        {
            head = packer.unpackByte();
            if (head < 1)
            {
               throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 4))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            int __size = packer.unpackInt();
            // The count is bounded before ensureCapacity, so a corrupt value fails as a length
            // error instead of growing the list.
            if (__size > 10485760 || __size < 0)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            (output).ensureCapacity(__size);

            // A failure partway leaves the already decoded entries in output; with a service code
            // of 0 the method still returns -90006.
            for(int __i = 0; __i < __size; __i++)
            {
                UserLoginStatus data = new UserLoginStatus();
                data.unpackData(packer);
                output.add(data);
            }
        }
        catch (PackException e)
        {
            if (__ret == 0) {
                return -90006;
            }
        }

        return __ret;
    }

    /**
     * Blocking userHasLogin with a 10000 timeout and islong true.
     */
    public int userHasLogin(ArrayList<String> uids, ArrayList<UserLoginStatus> output)
    {
        return userHasLogin(uids, output, 10000, true);
    }

    /**
     * Packs uids (null allowed), invokes "userHasLogin" and appends results to output.
     */
    public int userHasLogin(ArrayList<String> uids, ArrayList<UserLoginStatus> output, int timeout, boolean islong)
    {
        byte[] request;
        ResponseNode response;
        request = __packUserHasLogin(uids);
        response = invoke("IMLogin", "userHasLogin", request, timeout, islong);
        return __unpackUserHasLogin(response, output);
    }

    public boolean async_userHasLogin(ArrayList<String> uids, UserHasLoginCallback callback)
    {
        return async_userHasLogin(uids, callback, 10000, true);
    }

    /**
     * Async userHasLogin; output arrives only through whatever asyncCall does with the callback.
     */
    public boolean async_userHasLogin(ArrayList<String> uids, UserHasLoginCallback callback, int timeout, boolean islong)
    {
        byte[] request;
        request = __packUserHasLogin(uids);
        return asyncCall("IMLogin", "userHasLogin", request, callback, timeout, islong);
    }

    /**
     * Builds updateCheck with two fixed fields, os and updateType, and a count byte of 2.
     */
    public static byte[] __packUpdateCheck(String os, int updateType)
    {
        MessagePacker packer = new MessagePacker();

        // 3 = count byte plus the two type bytes.
        int __bufLen = 3 + MessagePacker.sizeString(os) + MessagePacker.sizeInt(updateType);

        byte[] __buf = new byte[__bufLen];
        packer.setOutBuffer(__buf);
        packer.putByte((byte) 2);

        packer.putByte((byte) 3);
        packer.putString(os);
        packer.putByte((byte) 2);
        packer.putInt(updateType);
        return __buf;
    }

    /**
     * Decodes updateCheck. At least 3 fields are needed: a version int, then url and desc strings,
     * each stored in its holder in that order as it decodes.
     */
    public static int __unpackUpdateCheck(ResponseNode __response, IntHolder version, StringHolder url, StringHolder desc)
    {
        int __ret = __response.getRetcode();
        if (__ret != 0)
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(__response.getRspdata());

        try
        {
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        int head;

        try
        {
            head = packer.unpackByte();
            if (head < 3)
            {
               throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // version is read as an int, unlike the org ids elsewhere, which are longs.
            version.setValue(packer.unpackInt());

            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            url.setValue(packer.unpackString());

            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            desc.setValue(packer.unpackString());
        }
        catch (PackException e)
        {
            if (__ret == 0) {
                return -90006;
            }
        }

        return __ret;
    }

    /**
     * Blocking updateCheck with the default timeout 10000 and islong true.
     */
    public int updateCheck(String os, int updateType, IntHolder version, StringHolder url, StringHolder desc)
    {
        return updateCheck(os, updateType, version, url, desc, 10000, true);
    }

    /**
     * Packs os and updateType, invokes "updateCheck" and fills the three holders.
     */
    public int updateCheck(String os, int updateType, IntHolder version, StringHolder url, StringHolder desc, int timeout, boolean islong)
    {
        byte[] request;
        ResponseNode response;
        request = __packUpdateCheck(os, updateType);
        response = invoke("IMLogin", "updateCheck", request, timeout, islong);
        return __unpackUpdateCheck(response, version, url, desc);
    }

    public boolean async_updateCheck(String os, int updateType, UpdateCheckCallback callback)
    {
        return async_updateCheck(os, updateType, callback, 10000, true);
    }

    /**
     * Async updateCheck; returns asyncCall's boolean.
     */
    public boolean async_updateCheck(String os, int updateType, UpdateCheckCallback callback, int timeout, boolean islong)
    {
        byte[] request;
        request = __packUpdateCheck(os, updateType);
        return asyncCall("IMLogin", "updateCheck", request, callback, timeout, islong);
    }

    /**
     * Like __packUpdateCheck, with a trailing version int that is dropped when 0. (os, t, 0) gives
     * __tag 2 and the same bytes as the updateCheck request; (os, t, 12) gives __tag 3 and appends
     * version.
     */
    public static byte[] __packNewUpdateCheck(String os, int updateType, int version)
    {
        MessagePacker packer = new MessagePacker();

        byte __tag = 3;
        if (version == 0)
        {
            --__tag;
        }

        // 3 = count byte plus type bytes for os and updateType; version adds 1 plus its size only
        // when kept.
        int __bufLen = 3 + MessagePacker.sizeString(os) + MessagePacker.sizeInt(updateType);
        if (__tag > 2)
        {
            __bufLen += (1 + MessagePacker.sizeInt(version));
        }

        byte[] __buf = new byte[__bufLen];
        packer.setOutBuffer(__buf);
        packer.putByte(__tag);

        packer.putByte((byte) 3);
        packer.putString(os);
        packer.putByte((byte) 2);
        packer.putInt(updateType);
        if (__tag == 2)
        {
            return __buf;
        }

        packer.putByte((byte) 2);
        packer.putInt(version);
        return __buf;
    }

    /**
     * Decodes newUpdateCheck into one UpdateStruct; a null output is replaced by a temporary, so
     * the reply is still fully checked.
     */
    public static int __unpackNewUpdateCheck(ResponseNode __response, UpdateStruct output)
    {
        int __ret = __response.getRetcode();
        if (__ret != 0)
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(__response.getRspdata());

        try
        {
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        int head;

        try
        {
            head = packer.unpackByte();
            if (head < 1)
            {
               throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 6))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            UpdateStruct command = null;
            if (output == null)
            {
                command = new UpdateStruct();
            }
            else
            {
                command = output;
            }
            // The struct reads its own fields; a PackException from inside it leads to -90006 when
            // the service code was 0.
            command.unpackData(packer);
        }
        catch (PackException e)
        {
            if (__ret == 0) {
                return -90006;
            }
        }

        return __ret;
    }

    /**
     * Blocking newUpdateCheck with a 10000 timeout and islong true.
     */
    public int newUpdateCheck(String os, int updateType, int version, UpdateStruct output)
    {
        return newUpdateCheck(os, updateType, version, output, 10000, true);
    }

    /**
     * Packs the request, invokes "newUpdateCheck" and decodes into output.
     */
    public int newUpdateCheck(String os, int updateType, int version, UpdateStruct output, int timeout, boolean islong)
    {
        byte[] request;
        ResponseNode response;
        request = __packNewUpdateCheck(os, updateType, version);
        response = invoke("IMLogin", "newUpdateCheck", request, timeout, islong);
        return __unpackNewUpdateCheck(response, output);
    }

    public boolean async_newUpdateCheck(String os, int updateType, int version, NewUpdateCheckCallback callback)
    {
        return async_newUpdateCheck(os, updateType, version, callback, 10000, true);
    }

    /**
     * Async newUpdateCheck; the request matches the blocking form byte for byte.
     */
    public boolean async_newUpdateCheck(String os, int updateType, int version, NewUpdateCheckCallback callback, int timeout, boolean islong)
    {
        byte[] request;
        request = __packNewUpdateCheck(os, updateType, version);
        return asyncCall("IMLogin", "newUpdateCheck", request, callback, timeout, islong);
    }

    /**
     * The request body is the one-byte array holding a zero field count, so no MessagePacker or
     * size calculation is involved.
     */
    public static byte[] __packGetBusinessToken()
    {
        // no fields: only the zero field count
        return new byte[]{0};
    }

    /**
     * Decodes getBusinessToken's single string into output; output must be non-null.
     */
    public static int __unpackGetBusinessToken(ResponseNode __response, StringHolder output)
    {
        int __ret = __response.getRetcode();
        if (__ret != 0)
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(__response.getRspdata());

        try
        {
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        int head;

        try
        {
            head = packer.unpackByte();
            if (head < 1)
            {
               throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            // The result field must be a string (base type 3).
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            output.setValue(packer.unpackString());
        }
        catch (PackException e)
        {
            if (__ret == 0) {
                return -90006;
            }
        }

        return __ret;
    }

    /**
     * Blocking getBusinessToken with a 10000 timeout and islong true.
     */
    public int getBusinessToken(StringHolder output)
    {
        return getBusinessToken(output, 10000, true);
    }

    /**
     * Sends the fixed one-byte request to "getBusinessToken" and decodes the token.
     */
    public int getBusinessToken(StringHolder output, int timeout, boolean islong)
    {
        byte[] request;
        ResponseNode response;
        request = __packGetBusinessToken();
        response = invoke("IMLogin", "getBusinessToken", request, timeout, islong);
        return __unpackGetBusinessToken(response, output);
    }

    public boolean async_getBusinessToken(GetBusinessTokenCallback callback)
    {
        return async_getBusinessToken(callback, 10000, true);
    }

    /**
     * Async getBusinessToken; the request carries no arguments.
     */
    public boolean async_getBusinessToken(GetBusinessTokenCallback callback, int timeout, boolean islong)
    {
        byte[] request;
        request = __packGetBusinessToken();
        return asyncCall("IMLogin", "getBusinessToken", request, callback, timeout, islong);
    }

    /**
     * One required string; 2 = count byte plus its type byte.
     */
    public static byte[] __packVerifyPasswd(String token)
    {
        MessagePacker packer = new MessagePacker();

        int __bufLen = 2 + MessagePacker.sizeString(token);

        byte[] __buf = new byte[__bufLen];
        packer.setOutBuffer(__buf);
        packer.putByte((byte) 1);

        packer.putByte((byte) 3);
        packer.putString(token);
        return __buf;
    }

    /**
     * verifyPasswd returns its outcome only as a code; the body after the service int is not read.
     */
    public static int __unpackVerifyPasswd(ResponseNode __response)
    {
        int __ret = __response.getRetcode();
        if (__ret != 0)
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(__response.getRspdata());
        try
        {
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }

        return __ret;
    }

    /**
     * Blocking verifyPasswd with the default 10000 timeout and islong true.
     */
    public int verifyPasswd(String token)
    {
        return verifyPasswd(token, 10000, true);
    }

    /**
     * Packs token, invokes "verifyPasswd" and returns the decoded code.
     */
    public int verifyPasswd(String token, int timeout, boolean islong)
    {
        byte[] request;
        ResponseNode response;
        request = __packVerifyPasswd(token);
        response = invoke("IMLogin", "verifyPasswd", request, timeout, islong);
        return __unpackVerifyPasswd(response);
    }

    public boolean async_verifyPasswd(String token, VerifyPasswdCallback callback)
    {
        return async_verifyPasswd(token, callback, 10000, true);
    }

    /**
     * Async verifyPasswd; returns asyncCall's boolean.
     */
    public boolean async_verifyPasswd(String token, VerifyPasswdCallback callback, int timeout, boolean islong)
    {
        byte[] request;
        request = __packVerifyPasswd(token);
        return asyncCall("IMLogin", "verifyPasswd", request, callback, timeout, islong);
    }

    /**
     * Single-string request with a count byte of 1; the same shape as the verifyPasswd request.
     */
    public static byte[] __packGetOpenImToken(String businessToken)
    {
        MessagePacker packer = new MessagePacker();

        int __bufLen = 2 + MessagePacker.sizeString(businessToken);

        byte[] __buf = new byte[__bufLen];
        packer.setOutBuffer(__buf);
        packer.putByte((byte) 1);

        packer.putByte((byte) 3);
        packer.putString(businessToken);
        return __buf;
    }

    /**
     * The single string result goes into the holder named passwd, which must be non-null.
     */
    public static int __unpackGetOpenImToken(ResponseNode __response, StringHolder passwd)
    {
        int __ret = __response.getRetcode();
        if (__ret != 0)
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(__response.getRspdata());

        try
        {
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        int head;

        try
        {
            head = packer.unpackByte();
            if (head < 1)
            {
               throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            passwd.setValue(packer.unpackString());
        }
        catch (PackException e)
        {
            if (__ret == 0) {
                return -90006;
            }
        }

        return __ret;
    }

    /**
     * Blocking getOpenImToken with a 10000 timeout and islong true.
     */
    public int getOpenImToken(String businessToken, StringHolder passwd)
    {
        return getOpenImToken(businessToken, passwd, 10000, true);
    }

    /**
     * Packs businessToken, invokes "getOpenImToken" and stores the reply string in passwd.
     */
    public int getOpenImToken(String businessToken, StringHolder passwd, int timeout, boolean islong)
    {
        byte[] request;
        ResponseNode response;
        request = __packGetOpenImToken(businessToken);
        response = invoke("IMLogin", "getOpenImToken", request, timeout, islong);
        return __unpackGetOpenImToken(response, passwd);
    }

    public boolean async_getOpenImToken(String businessToken, GetOpenImTokenCallback callback)
    {
        return async_getOpenImToken(businessToken, callback, 10000, true);
    }

    /**
     * Async getOpenImToken; nothing is decoded here.
     */
    public boolean async_getOpenImToken(String businessToken, GetOpenImTokenCallback callback, int timeout, boolean islong)
    {
        byte[] request;
        request = __packGetOpenImToken(businessToken);
        return asyncCall("IMLogin", "getOpenImToken", request, callback, timeout, islong);
    }

    /**
     * Four required fields and no trimming. device is always packed, so it must be non-null. 5 =
     * count byte plus four type bytes.
     */
    public static byte[] __packVerifyOpenImToken(String businessToken, String passwd, String token, GuardDevice device)
    {
        MessagePacker packer = new MessagePacker();

        int __bufLen = 5 + MessagePacker.sizeString(businessToken) + MessagePacker.sizeString(passwd) + MessagePacker.sizeString(token) + device.size();

        byte[] __buf = new byte[__bufLen];
        packer.setOutBuffer(__buf);
        packer.putByte((byte) 4);

        packer.putByte((byte) 3);
        packer.putString(businessToken);
        packer.putByte((byte) 3);
        packer.putString(passwd);
        packer.putByte((byte) 3);
        packer.putString(token);
        packer.putByte((byte) 6);
        device.packData(packer);
        return __buf;
    }

    /**
     * Decodes verifyOpenImToken into one LoginStruct, using a temporary when output is null.
     */
    public static int __unpackVerifyOpenImToken(ResponseNode __response, LoginStruct output)
    {
        int __ret = __response.getRetcode();
        if (__ret != 0)
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(__response.getRspdata());

        try
        {
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        int head;

        try
        {
            head = packer.unpackByte();
            if (head < 1)
            {
               throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 6))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            LoginStruct command = null;
            if (output == null)
            {
                command = new LoginStruct();
            }
            else
            {
                command = output;
            }
            command.unpackData(packer);
        }
        catch (PackException e)
        {
            if (__ret == 0) {
                return -90006;
            }
        }

        return __ret;
    }

    /**
     * Blocking verifyOpenImToken with the default timeout 10000 and islong true.
     */
    public int verifyOpenImToken(String businessToken, String passwd, String token, GuardDevice device, LoginStruct output)
    {
        return verifyOpenImToken(businessToken, passwd, token, device, output, 10000, true);
    }

    /**
     * Packs the request, invokes "verifyOpenImToken" and decodes into output.
     */
    public int verifyOpenImToken(String businessToken, String passwd, String token, GuardDevice device, LoginStruct output, int timeout, boolean islong)
    {
        byte[] request;
        ResponseNode response;
        request = __packVerifyOpenImToken(businessToken, passwd, token, device);
        response = invoke("IMLogin", "verifyOpenImToken", request, timeout, islong);
        return __unpackVerifyOpenImToken(response, output);
    }

    public boolean async_verifyOpenImToken(String businessToken, String passwd, String token, GuardDevice device, VerifyOpenImTokenCallback callback)
    {
        return async_verifyOpenImToken(businessToken, passwd, token, device, callback, 10000, true);
    }

    /**
     * Async verifyOpenImToken; returns asyncCall's boolean.
     */
    public boolean async_verifyOpenImToken(String businessToken, String passwd, String token, GuardDevice device, VerifyOpenImTokenCallback callback, int timeout, boolean islong)
    {
        byte[] request;
        request = __packVerifyOpenImToken(businessToken, passwd, token, device);
        return asyncCall("IMLogin", "verifyOpenImToken", request, callback, timeout, islong);
    }

    /**
     * Argument-free request built directly as the one-byte array holding a zero count.
     */
    public static byte[] __packGetTwoDimensionCodeToken()
    {
        // no fields: only the zero field count
        return new byte[]{0};
    }

    /**
     * Decodes getTwoDimensionCodeToken's one string into output; a field count of 0 is a length
     * error.
     */
    public static int __unpackGetTwoDimensionCodeToken(ResponseNode __response, StringHolder output)
    {
        int __ret = __response.getRetcode();
        if (__ret != 0)
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(__response.getRspdata());

        try
        {
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        int head;

        try
        {
            head = packer.unpackByte();
            if (head < 1)
            {
               throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            output.setValue(packer.unpackString());
        }
        catch (PackException e)
        {
            if (__ret == 0) {
                return -90006;
            }
        }

        return __ret;
    }

    /**
     * Blocking getTwoDimensionCodeToken with a 10000 timeout and islong true.
     */
    public int getTwoDimensionCodeToken(StringHolder output)
    {
        return getTwoDimensionCodeToken(output, 10000, true);
    }

    /**
     * Sends the one-byte request to "getTwoDimensionCodeToken" and decodes the string.
     */
    public int getTwoDimensionCodeToken(StringHolder output, int timeout, boolean islong)
    {
        byte[] request;
        ResponseNode response;
        request = __packGetTwoDimensionCodeToken();
        response = invoke("IMLogin", "getTwoDimensionCodeToken", request, timeout, islong);
        return __unpackGetTwoDimensionCodeToken(response, output);
    }

    public boolean async_getTwoDimensionCodeToken(GetTwoDimensionCodeTokenCallback callback)
    {
        return async_getTwoDimensionCodeToken(callback, 10000, true);
    }

    /**
     * Async getTwoDimensionCodeToken; the callback is passed through to asyncCall.
     */
    public boolean async_getTwoDimensionCodeToken(GetTwoDimensionCodeTokenCallback callback, int timeout, boolean islong)
    {
        byte[] request;
        request = __packGetTwoDimensionCodeToken();
        return asyncCall("IMLogin", "getTwoDimensionCodeToken", request, callback, timeout, islong);
    }

    /**
     * token is required and limit is dropped when 0. ("t", 0) gives one field in a buffer of 2 +
     * sizeString("t"); ("t", 30) adds a type byte and sizeInt(30).
     */
    public static byte[] __packTwoDimensionCodeLogin(String token, int limit)
    {
        MessagePacker packer = new MessagePacker();

        byte __tag = 2;
        if (limit == 0)
        {
            --__tag;
        }

        // 2 = count byte plus token's type byte.
        int __bufLen = 2 + MessagePacker.sizeString(token);
        if (__tag > 1)
        {
            __bufLen += (1 + MessagePacker.sizeInt(limit));
        }

        byte[] __buf = new byte[__bufLen];
        packer.setOutBuffer(__buf);
        packer.putByte(__tag);

        packer.putByte((byte) 3);
        packer.putString(token);
        if (__tag == 1)
        {
            return __buf;
        }

        packer.putByte((byte) 2);
        packer.putInt(limit);
        return __buf;
    }

    /**
     * Decodes twoDimensionCodeLogin the same way as webLogin: a WebLoginStruct, then a url string,
     * requiring at least 2 fields. A null output still has the struct parsed so url can be read.
     */
    public static int __unpackTwoDimensionCodeLogin(ResponseNode __response, WebLoginStruct output, StringHolder url)
    {
        int __ret = __response.getRetcode();
        if (__ret != 0)
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(__response.getRspdata());

        try
        {
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        int head;

        try
        {
            head = packer.unpackByte();
            if (head < 2)
            {
               throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 6))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            WebLoginStruct command = null;
            if (output == null)
            {
                command = new WebLoginStruct();
            }
            else
            {
                command = output;
            }
            // The struct must be consumed completely before the url field's type byte is read.
            command.unpackData(packer);

            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            url.setValue(packer.unpackString());
        }
        catch (PackException e)
        {
            if (__ret == 0) {
                return -90006;
            }
        }

        return __ret;
    }

    /**
     * Blocking twoDimensionCodeLogin with a 10000 timeout and islong true.
     */
    public int twoDimensionCodeLogin(String token, int limit, WebLoginStruct output, StringHolder url)
    {
        return twoDimensionCodeLogin(token, limit, output, url, 10000, true);
    }

    /**
     * Packs token and limit, invokes "twoDimensionCodeLogin" and decodes the struct and url.
     */
    public int twoDimensionCodeLogin(String token, int limit, WebLoginStruct output, StringHolder url, int timeout, boolean islong)
    {
        byte[] request;
        ResponseNode response;
        request = __packTwoDimensionCodeLogin(token, limit);
        response = invoke("IMLogin", "twoDimensionCodeLogin", request, timeout, islong);
        return __unpackTwoDimensionCodeLogin(response, output, url);
    }

    public boolean async_twoDimensionCodeLogin(String token, int limit, TwoDimensionCodeLoginCallback callback)
    {
        return async_twoDimensionCodeLogin(token, limit, callback, 10000, true);
    }

    /**
     * Async twoDimensionCodeLogin; returns asyncCall's boolean.
     */
    public boolean async_twoDimensionCodeLogin(String token, int limit, TwoDimensionCodeLoginCallback callback, int timeout, boolean islong)
    {
        byte[] request;
        request = __packTwoDimensionCodeLogin(token, limit);
        return asyncCall("IMLogin", "twoDimensionCodeLogin", request, callback, timeout, islong);
    }

    /**
     * Two required strings, businessToken then data; 3 = count byte plus two type bytes.
     */
    public static byte[] __packScanTwoDimensionCode(String businessToken, String data)
    {
        MessagePacker packer = new MessagePacker();

        int __bufLen = 3 + MessagePacker.sizeString(businessToken) + MessagePacker.sizeString(data);

        byte[] __buf = new byte[__bufLen];
        packer.setOutBuffer(__buf);
        packer.putByte((byte) 2);

        packer.putByte((byte) 3);
        packer.putString(businessToken);
        packer.putByte((byte) 3);
        packer.putString(data);
        return __buf;
    }

    /**
     * Decodes scanTwoDimensionCode's single string into token.
     */
    public static int __unpackScanTwoDimensionCode(ResponseNode __response, StringHolder token)
    {
        int __ret = __response.getRetcode();
        if (__ret != 0)
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(__response.getRspdata());

        try
        {
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        int head;

        try
        {
            head = packer.unpackByte();
            if (head < 1)
            {
               throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            token.setValue(packer.unpackString());
        }
        catch (PackException e)
        {
            if (__ret == 0) {
                return -90006;
            }
        }

        return __ret;
    }

    /**
     * Blocking scanTwoDimensionCode with the default timeout 10000 and islong true.
     */
    public int scanTwoDimensionCode(String businessToken, String data, StringHolder token)
    {
        return scanTwoDimensionCode(businessToken, data, token, 10000, true);
    }

    /**
     * Packs the request, invokes "scanTwoDimensionCode" and fills token.
     */
    public int scanTwoDimensionCode(String businessToken, String data, StringHolder token, int timeout, boolean islong)
    {
        byte[] request;
        ResponseNode response;
        request = __packScanTwoDimensionCode(businessToken, data);
        response = invoke("IMLogin", "scanTwoDimensionCode", request, timeout, islong);
        return __unpackScanTwoDimensionCode(response, token);
    }

    public boolean async_scanTwoDimensionCode(String businessToken, String data, ScanTwoDimensionCodeCallback callback)
    {
        return async_scanTwoDimensionCode(businessToken, data, callback, 10000, true);
    }

    /**
     * Async scanTwoDimensionCode; the callback is handed to asyncCall unchanged.
     */
    public boolean async_scanTwoDimensionCode(String businessToken, String data, ScanTwoDimensionCodeCallback callback, int timeout, boolean islong)
    {
        byte[] request;
        request = __packScanTwoDimensionCode(businessToken, data);
        return asyncCall("IMLogin", "scanTwoDimensionCode", request, callback, timeout, islong);
    }

    /**
     * Three fixed fields, token, passwd and status, so the count byte is the constant 3. A status
     * of 0 is still sent, since nothing is trimmed.
     */
    public static byte[] __packTwoDimensionCodeConfirm(String token, String passwd, int status)
    {
        MessagePacker packer = new MessagePacker();

        // 4 = count byte plus three type bytes.
        int __bufLen = 4 + MessagePacker.sizeString(token) + MessagePacker.sizeString(passwd) + MessagePacker.sizeInt(status);

        byte[] __buf = new byte[__bufLen];
        packer.setOutBuffer(__buf);
        packer.putByte((byte) 3);

        packer.putByte((byte) 3);
        packer.putString(token);
        packer.putByte((byte) 3);
        packer.putString(passwd);
        packer.putByte((byte) 2);
        packer.putInt(status);
        return __buf;
    }

    /**
     * twoDimensionCodeConfirm carries its result only in the return code.
     */
    public static int __unpackTwoDimensionCodeConfirm(ResponseNode __response)
    {
        int __ret = __response.getRetcode();
        if (__ret != 0)
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(__response.getRspdata());
        try
        {
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }

        return __ret;
    }

    /**
     * Blocking twoDimensionCodeConfirm with a 10000 timeout and islong true.
     */
    public int twoDimensionCodeConfirm(String token, String passwd, int status)
    {
        return twoDimensionCodeConfirm(token, passwd, status, 10000, true);
    }

    /**
     * Packs the request, invokes "twoDimensionCodeConfirm" and returns the decoded code.
     */
    public int twoDimensionCodeConfirm(String token, String passwd, int status, int timeout, boolean islong)
    {
        byte[] request;
        ResponseNode response;
        request = __packTwoDimensionCodeConfirm(token, passwd, status);
        response = invoke("IMLogin", "twoDimensionCodeConfirm", request, timeout, islong);
        return __unpackTwoDimensionCodeConfirm(response);
    }

    public boolean async_twoDimensionCodeConfirm(String token, String passwd, int status, TwoDimensionCodeConfirmCallback callback)
    {
        return async_twoDimensionCodeConfirm(token, passwd, status, callback, 10000, true);
    }

    /**
     * Async twoDimensionCodeConfirm; returns asyncCall's boolean.
     */
    public boolean async_twoDimensionCodeConfirm(String token, String passwd, int status, TwoDimensionCodeConfirmCallback callback, int timeout, boolean islong)
    {
        byte[] request;
        request = __packTwoDimensionCodeConfirm(token, passwd, status);
        return asyncCall("IMLogin", "twoDimensionCodeConfirm", request, callback, timeout, islong);
    }

    /**
     * The only field is optional, so the request can shrink to the count byte alone. expire 0
     * gives __tag 0 and a 1-byte buffer holding 0, the same bytes as the argument-free requests.
     */
    public static byte[] __packGetGuardDevice(int expire)
    {
        MessagePacker packer = new MessagePacker();

        byte __tag = 1;
        if (expire == 0)
        {
            --__tag;
        }

        // __bufLen is replaced, not added to, when expire is kept: 1 count byte + 1 type byte +
        // sizeInt(expire).
        int __bufLen = 1;
        if (__tag > 0)
        {
            __bufLen = 2 + MessagePacker.sizeInt(expire);
        }

        byte[] __buf = new byte[__bufLen];
        packer.setOutBuffer(__buf);
        packer.putByte(__tag);

        // With no fields kept, only the zero count is written.
        if (__tag == 0)
        {
            return __buf;
        }

        packer.putByte((byte) 2);
        packer.putInt(expire);
        return __buf;
    }

    /**
     * Decodes a vector of GuardDevice structs, each read by GuardDevice.unpackData. They are
     * appended to output, which must be non-null and is not cleared.
     */
    public static int __unpackGetGuardDevice(ResponseNode __response, ArrayList<GuardDevice> output)
    {
        int __ret = __response.getRetcode();
        if (__ret != 0)
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(__response.getRspdata());

        try
        {
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        int head;

        try
        {
            head = packer.unpackByte();
            if (head < 1)
            {
               throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 4))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            int __size = packer.unpackInt();
            // Counts outside 0..10485760 are rejected as length errors before any device is built.
            if (__size > 10485760 || __size < 0)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            (output).ensureCapacity(__size);

            for(int __i = 0; __i < __size; __i++)
            {
                GuardDevice data = new GuardDevice();
                data.unpackData(packer);
                output.add(data);
            }
        }
        catch (PackException e)
        {
            if (__ret == 0) {
                return -90006;
            }
        }

        return __ret;
    }

    /**
     * Blocking getGuardDevice with a 10000 timeout and islong true.
     */
    public int getGuardDevice(int expire, ArrayList<GuardDevice> output)
    {
        return getGuardDevice(expire, output, 10000, true);
    }

    /**
     * Packs expire, invokes "getGuardDevice" and appends the returned devices to output.
     */
    public int getGuardDevice(int expire, ArrayList<GuardDevice> output, int timeout, boolean islong)
    {
        byte[] request;
        ResponseNode response;
        request = __packGetGuardDevice(expire);
        response = invoke("IMLogin", "getGuardDevice", request, timeout, islong);
        return __unpackGetGuardDevice(response, output);
    }

    public boolean async_getGuardDevice(int expire, GetGuardDeviceCallback callback)
    {
        return async_getGuardDevice(expire, callback, 10000, true);
    }

    /**
     * Async getGuardDevice; returns asyncCall's boolean.
     */
    public boolean async_getGuardDevice(int expire, GetGuardDeviceCallback callback, int timeout, boolean islong)
    {
        byte[] request;
        request = __packGetGuardDevice(expire);
        return asyncCall("IMLogin", "getGuardDevice", request, callback, timeout, islong);
    }

    /**
     * Both fields are optional. device "" is dropped first, and imUserId 0 is dropped only if
     * device was dropped too. (0, "") gives a one-byte empty request; (0, "d") sends both, with
     * imUserId 0 written; (5, "") sends only imUserId.
     */
    public static byte[] __packDelGuardDevice(int imUserId, String device)
    {
        MessagePacker packer = new MessagePacker();

        byte __tag = 2;
        if ("".equals(device))
        {
            --__tag;
            if (imUserId == 0)
            {
                --__tag;
            }
        }

        // Starts at the 1-byte empty request. A kept imUserId replaces that with the count byte, a
        // type byte and its int size, and a kept device adds its type byte and string size.
        int __bufLen = 1;
        if (__tag > 0)
        {
            __bufLen = 2 + MessagePacker.sizeInt(imUserId);
            if (__tag > 1)
            {
                __bufLen += (1 + MessagePacker.sizeString(device));
            }
        }

        byte[] __buf = new byte[__bufLen];
        packer.setOutBuffer(__buf);
        packer.putByte(__tag);

        // __tag 0 means only the zero count byte was written.
        if (__tag == 0)
        {
            return __buf;
        }

        packer.putByte((byte) 2);
        packer.putInt(imUserId);
        if (__tag == 1)
        {
            return __buf;
        }

        packer.putByte((byte) 3);
        packer.putString(device);
        return __buf;
    }

    /**
     * delGuardDevice returns only a code; no fields follow.
     */
    public static int __unpackDelGuardDevice(ResponseNode __response)
    {
        int __ret = __response.getRetcode();
        if (__ret != 0)
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(__response.getRspdata());
        try
        {
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }

        return __ret;
    }

    /**
     * Blocking delGuardDevice with the default 10000 timeout and islong true.
     */
    public int delGuardDevice(int imUserId, String device)
    {
        return delGuardDevice(imUserId, device, 10000, true);
    }

    /**
     * Packs imUserId and device, invokes "delGuardDevice" and returns the decoded code.
     */
    public int delGuardDevice(int imUserId, String device, int timeout, boolean islong)
    {
        byte[] request;
        ResponseNode response;
        request = __packDelGuardDevice(imUserId, device);
        response = invoke("IMLogin", "delGuardDevice", request, timeout, islong);
        return __unpackDelGuardDevice(response);
    }

    public boolean async_delGuardDevice(int imUserId, String device, DelGuardDeviceCallback callback)
    {
        return async_delGuardDevice(imUserId, device, callback, 10000, true);
    }

    /**
     * Async delGuardDevice; returns asyncCall's boolean.
     */
    public boolean async_delGuardDevice(int imUserId, String device, DelGuardDeviceCallback callback, int timeout, boolean islong)
    {
        byte[] request;
        request = __packDelGuardDevice(imUserId, device);
        return asyncCall("IMLogin", "delGuardDevice", request, callback, timeout, islong);
    }

    /**
     * Two fields: a token string, then a vector of uid strings. A null uids becomes an empty
     * vector by writing a single 0 byte as its count.
     */
    public static byte[] __packNotifyHwToken(String token, ArrayList<String> uids)
    {
        MessagePacker packer = new MessagePacker();

        // 4 = count byte, token's type byte, the vector type byte and the element type byte. The
        // null case adds 1 for the 0 count byte, while a list adds sizeInt of its length and each
        // string's size.
        int __bufLen = 4 + MessagePacker.sizeString(token);
        if (uids == null)
        {
            __bufLen++;
        }
        else
        {
            __bufLen += MessagePacker.sizeInt(uids.size());
            for(int __k = 0; __k < uids.size(); __k++)
            {
                __bufLen += MessagePacker.sizeString(uids.get(__k));
            }
        }

        byte[] __buf = new byte[__bufLen];
        packer.setOutBuffer(__buf);
        packer.putByte((byte) 2);

        packer.putByte((byte) 3);
        packer.putString(token);
        packer.putByte((byte) 4);
        packer.putByte((byte) 3);
        if (uids == null)
        {
            packer.putByte((byte) 0);
        }
        else
        {
            packer.putInt(uids.size());
            for(int __k = 0; __k < uids.size(); __k++)
            {
                packer.putString(uids.get(__k));
            }
        }

        return __buf;
    }

    /**
     * One-way message sent with notify, so no reply is unpacked; the boolean from notify is the
     * only result, and there is no timeout argument.
     */
    public boolean notifyHwToken(String token, ArrayList<String> uids)
    {
        return notifyHwToken(token, uids, true);
    }

    /**
     * Packs token and uids and passes islong through to notify on "notifyHwToken".
     */
    public boolean notifyHwToken(String token, ArrayList<String> uids, boolean islong)
    {
        byte[] request;
        request = __packNotifyHwToken(token, uids);
        return notify("IMLogin", "notifyHwToken", request, islong);
    }

    /**
     * Five required fields with count byte 5: token, appId, class_name, vm_id and the device
     * struct. device must be non-null because it is always packed.
     */
    public static byte[] __packOpenApp(String token, int appId, String class_name, int vm_id, GuardDevice device)
    {
        MessagePacker packer = new MessagePacker();

        // 6 = count byte plus five type bytes; both int sizes and device.size() are summed up
        // front.
        int __bufLen = 6 + MessagePacker.sizeString(token) + MessagePacker.sizeInt(appId) + MessagePacker.sizeString(class_name) + MessagePacker.sizeInt(vm_id) + device.size();

        byte[] __buf = new byte[__bufLen];
        packer.setOutBuffer(__buf);
        packer.putByte((byte) 5);

        packer.putByte((byte) 3);
        packer.putString(token);
        packer.putByte((byte) 2);
        packer.putInt(appId);
        packer.putByte((byte) 3);
        packer.putString(class_name);
        packer.putByte((byte) 2);
        packer.putInt(vm_id);
        packer.putByte((byte) 6);
        device.packData(packer);
        return __buf;
    }

    /**
     * openApp returns only the service code.
     */
    public static int __unpackOpenApp(ResponseNode __response)
    {
        int __ret = __response.getRetcode();
        if (__ret != 0)
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(__response.getRspdata());
        try
        {
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }

        return __ret;
    }

    /**
     * Blocking openApp with a 10000 timeout and islong true.
     */
    public int openApp(String token, int appId, String class_name, int vm_id, GuardDevice device)
    {
        return openApp(token, appId, class_name, vm_id, device, 10000, true);
    }

    /**
     * Packs the five fields, invokes "openApp" and returns the decoded code.
     */
    public int openApp(String token, int appId, String class_name, int vm_id, GuardDevice device, int timeout, boolean islong)
    {
        byte[] request;
        ResponseNode response;
        request = __packOpenApp(token, appId, class_name, vm_id, device);
        response = invoke("IMLogin", "openApp", request, timeout, islong);
        return __unpackOpenApp(response);
    }

    public boolean async_openApp(String token, int appId, String class_name, int vm_id, GuardDevice device, OpenAppCallback callback)
    {
        return async_openApp(token, appId, class_name, vm_id, device, callback, 10000, true);
    }

    /**
     * Async openApp; returns asyncCall's boolean.
     */
    public boolean async_openApp(String token, int appId, String class_name, int vm_id, GuardDevice device, OpenAppCallback callback, int timeout, boolean islong)
    {
        byte[] request;
        request = __packOpenApp(token, appId, class_name, vm_id, device);
        return asyncCall("IMLogin", "openApp", request, callback, timeout, islong);
    }

    /**
     * Sends a vector of longs with element type 2, each written with putLong after an int length.
     * A null list is sent as 4 bytes with a 0 count byte. Each Long is unboxed with longValue, so
     * the list must not contain null elements.
     */
    public static byte[] __packGetOrgAdminId(ArrayList<Long> org_ids)
    {
        MessagePacker packer = new MessagePacker();

        int __bufLen;
        if (org_ids == null)
        {
            __bufLen = 4;
        }
        else
        {
            __bufLen = MessagePacker.sizeInt(org_ids.size()) + 3;
            for(int __k = 0; __k < org_ids.size(); __k++)
            {
                // Each id's size comes from sizeLong on its unboxed value; a list of ids 1 and 2
                // gives 3 + sizeInt(2) + sizeLong(1) + sizeLong(2).
                __bufLen += MessagePacker.sizeLong((org_ids.get(__k)).longValue());
            }
        }

        byte[] __buf = new byte[__bufLen];
        packer.setOutBuffer(__buf);
        packer.putByte((byte) 1);

        packer.putByte((byte) 4);
        packer.putByte((byte) 2);
        if (org_ids == null)
        {
            packer.putByte((byte) 0);
        }
        else
        {
            packer.putInt(org_ids.size());
            for(int __k = 0; __k < org_ids.size(); __k++)
            {
                packer.putLong((org_ids.get(__k)).longValue());
            }
        }

        return __buf;
    }

    /**
     * Decodes a map field (type 5): an entry count, then for each entry a long key and a string
     * list with its own count. Entries go into the caller's TreeMap, so a key that is already
     * present or repeats in the reply is overwritten by the later list.
     */
    public static int __unpackGetOrgAdminId(ResponseNode __response, TreeMap<Long, ArrayList<String>> output)
    {
        int __ret = __response.getRetcode();
        if (__ret != 0)
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(__response.getRspdata());

        try
        {
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        int head;

        try
        {
            head = packer.unpackByte();
            if (head < 1)
            {
               throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 5))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            // The outer entry count is bounded like every other count before any entry is read.
            int __size = packer.unpackInt();
            if (__size > 10485760 || __size < 0)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            for(int __i = 0; __i < __size; __i++)
            {
                Long key_ptr = new Long(packer.unpackLong());

                // Each inner list count gets the same bounds check as the outer one.
                int __size1 = packer.unpackInt();
                if (__size1 > 10485760 || __size1 < 0)
                {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                // A list of length 0 is stored as a null value, not an empty ArrayList, so readers
                // of output must handle null lists.
                ArrayList<String> data = null;
                if (__size1 > 0)
                {
                    data = new ArrayList<String>(__size1);
                }

                // Strings are read bare, with no per-element type byte.
                for(int __j = 0; __j < __size1; __j++)
                {
                    data.add(packer.unpackString());
                }
                output.put(key_ptr, data);
            }
        }
        catch (PackException e)
        {
            if (__ret == 0) {
                return -90006;
            }
        }

        return __ret;
    }

    /**
     * Blocking getOrgAdminId with a 10000 timeout and islong true.
     */
    public int getOrgAdminId(ArrayList<Long> org_ids, TreeMap<Long, ArrayList<String>> output)
    {
        return getOrgAdminId(org_ids, output, 10000, true);
    }

    /**
     * Packs org_ids, invokes "getOrgAdminId" and puts the returned entries into output.
     */
    public int getOrgAdminId(ArrayList<Long> org_ids, TreeMap<Long, ArrayList<String>> output, int timeout, boolean islong)
    {
        byte[] request;
        ResponseNode response;
        request = __packGetOrgAdminId(org_ids);
        response = invoke("IMLogin", "getOrgAdminId", request, timeout, islong);
        return __unpackGetOrgAdminId(response, output);
    }

    public boolean async_getOrgAdminId(ArrayList<Long> org_ids, GetOrgAdminIdCallback callback)
    {
        return async_getOrgAdminId(org_ids, callback, 10000, true);
    }

    /**
     * Async getOrgAdminId; returns asyncCall's boolean.
     */
    public boolean async_getOrgAdminId(ArrayList<Long> org_ids, GetOrgAdminIdCallback callback, int timeout, boolean islong)
    {
        byte[] request;
        request = __packGetOrgAdminId(org_ids);
        return asyncCall("IMLogin", "getOrgAdminId", request, callback, timeout, islong);
    }

    /**
     * Two fixed fields, token and orgId; 3 = count byte plus two type bytes.
     */
    public static byte[] __packGetUidOrgInfo(String token, int orgId)
    {
        MessagePacker packer = new MessagePacker();

        int __bufLen = 3 + MessagePacker.sizeString(token) + MessagePacker.sizeInt(orgId);

        byte[] __buf = new byte[__bufLen];
        packer.setOutBuffer(__buf);
        packer.putByte((byte) 2);

        packer.putByte((byte) 3);
        packer.putString(token);
        packer.putByte((byte) 2);
        packer.putInt(orgId);
        return __buf;
    }

    /**
     * Decodes a vector of UidOrgInfo structs and appends them to output, which must be non-null
     * and is not cleared first.
     */
    public static int __unpackGetUidOrgInfo(ResponseNode __response, ArrayList<UidOrgInfo> output)
    {
        int __ret = __response.getRetcode();
        if (__ret != 0)
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(__response.getRspdata());

        try
        {
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        int head;

        try
        {
            head = packer.unpackByte();
            if (head < 1)
            {
               throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 4))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            int __size = packer.unpackInt();
            if (__size > 10485760 || __size < 0)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            (output).ensureCapacity(__size);

            // Each struct consumes its own bytes through unpackData before the next one is built.
            for(int __i = 0; __i < __size; __i++)
            {
                UidOrgInfo data = new UidOrgInfo();
                data.unpackData(packer);
                output.add(data);
            }
        }
        catch (PackException e)
        {
            if (__ret == 0) {
                return -90006;
            }
        }

        return __ret;
    }

    /**
     * Blocking getUidOrgInfo with the default timeout 10000 and islong true.
     */
    public int getUidOrgInfo(String token, int orgId, ArrayList<UidOrgInfo> output)
    {
        return getUidOrgInfo(token, orgId, output, 10000, true);
    }

    /**
     * Packs token and orgId, invokes "getUidOrgInfo" and appends the results to output.
     */
    public int getUidOrgInfo(String token, int orgId, ArrayList<UidOrgInfo> output, int timeout, boolean islong)
    {
        byte[] request;
        ResponseNode response;
        request = __packGetUidOrgInfo(token, orgId);
        response = invoke("IMLogin", "getUidOrgInfo", request, timeout, islong);
        return __unpackGetUidOrgInfo(response, output);
    }

    public boolean async_getUidOrgInfo(String token, int orgId, GetUidOrgInfoCallback callback)
    {
        return async_getUidOrgInfo(token, orgId, callback, 10000, true);
    }

    /**
     * Async getUidOrgInfo; returns asyncCall's boolean.
     */
    public boolean async_getUidOrgInfo(String token, int orgId, GetUidOrgInfoCallback callback, int timeout, boolean islong)
    {
        byte[] request;
        request = __packGetUidOrgInfo(token, orgId);
        return asyncCall("IMLogin", "getUidOrgInfo", request, callback, timeout, islong);
    }

    /**
     * Two required strings, token then uid, with count byte 2.
     */
    public static byte[] __packVerifyOpenLoginToken(String token, String uid)
    {
        MessagePacker packer = new MessagePacker();

        int __bufLen = 3 + MessagePacker.sizeString(token) + MessagePacker.sizeString(uid);

        byte[] __buf = new byte[__bufLen];
        packer.setOutBuffer(__buf);
        packer.putByte((byte) 2);

        packer.putByte((byte) 3);
        packer.putString(token);
        packer.putByte((byte) 3);
        packer.putString(uid);
        return __buf;
    }

    /**
     * Decodes the single string result into businessToken.
     */
    public static int __unpackVerifyOpenLoginToken(ResponseNode __response, StringHolder businessToken)
    {
        int __ret = __response.getRetcode();
        if (__ret != 0)
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(__response.getRspdata());

        try
        {
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        int head;

        try
        {
            head = packer.unpackByte();
            if (head < 1)
            {
               throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            businessToken.setValue(packer.unpackString());
        }
        catch (PackException e)
        {
            if (__ret == 0) {
                return -90006;
            }
        }

        return __ret;
    }

    /**
     * Blocking verifyOpenLoginToken with a 10000 timeout and islong true.
     */
    public int verifyOpenLoginToken(String token, String uid, StringHolder businessToken)
    {
        return verifyOpenLoginToken(token, uid, businessToken, 10000, true);
    }

    /**
     * Packs token and uid, invokes "verifyOpenLoginToken" and fills businessToken.
     */
    public int verifyOpenLoginToken(String token, String uid, StringHolder businessToken, int timeout, boolean islong)
    {
        byte[] request;
        ResponseNode response;
        request = __packVerifyOpenLoginToken(token, uid);
        response = invoke("IMLogin", "verifyOpenLoginToken", request, timeout, islong);
        return __unpackVerifyOpenLoginToken(response, businessToken);
    }

    public boolean async_verifyOpenLoginToken(String token, String uid, VerifyOpenLoginTokenCallback callback)
    {
        return async_verifyOpenLoginToken(token, uid, callback, 10000, true);
    }

    /**
     * Async verifyOpenLoginToken; returns asyncCall's boolean.
     */
    public boolean async_verifyOpenLoginToken(String token, String uid, VerifyOpenLoginTokenCallback callback, int timeout, boolean islong)
    {
        byte[] request;
        request = __packVerifyOpenLoginToken(token, uid);
        return asyncCall("IMLogin", "verifyOpenLoginToken", request, callback, timeout, islong);
    }

    /**
     * Two fixed fields, token and flag; flag is sent even when 0 because nothing here is trimmed.
     */
    public static byte[] __packGetUserName(String token, int flag)
    {
        MessagePacker packer = new MessagePacker();

        int __bufLen = 3 + MessagePacker.sizeString(token) + MessagePacker.sizeInt(flag);

        byte[] __buf = new byte[__bufLen];
        packer.setOutBuffer(__buf);
        packer.putByte((byte) 2);

        packer.putByte((byte) 3);
        packer.putString(token);
        packer.putByte((byte) 2);
        packer.putInt(flag);
        return __buf;
    }

    /**
     * Decodes getUserName into one UserProfile struct; a null output is replaced by a temporary
     * that is parsed and dropped.
     */
    public static int __unpackGetUserName(ResponseNode __response, UserProfile output)
    {
        int __ret = __response.getRetcode();
        if (__ret != 0)
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(__response.getRspdata());

        try
        {
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        int head;

        try
        {
            head = packer.unpackByte();
            if (head < 1)
            {
               throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 6))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            UserProfile command = null;
            if (output == null)
            {
                command = new UserProfile();
            }
            else
            {
                command = output;
            }
            command.unpackData(packer);
        }
        catch (PackException e)
        {
            if (__ret == 0) {
                return -90006;
            }
        }

        return __ret;
    }

    /**
     * Blocking getUserName with a 10000 timeout and islong true.
     */
    public int getUserName(String token, int flag, UserProfile output)
    {
        return getUserName(token, flag, output, 10000, true);
    }

    /**
     * Packs token and flag, invokes "getUserName" and decodes into output.
     */
    public int getUserName(String token, int flag, UserProfile output, int timeout, boolean islong)
    {
        byte[] request;
        ResponseNode response;
        request = __packGetUserName(token, flag);
        response = invoke("IMLogin", "getUserName", request, timeout, islong);
        return __unpackGetUserName(response, output);
    }

    public boolean async_getUserName(String token, int flag, GetUserNameCallback callback)
    {
        return async_getUserName(token, flag, callback, 10000, true);
    }

    /**
     * Async getUserName; returns asyncCall's boolean.
     */
    public boolean async_getUserName(String token, int flag, GetUserNameCallback callback, int timeout, boolean islong)
    {
        byte[] request;
        request = __packGetUserName(token, flag);
        return asyncCall("IMLogin", "getUserName", request, callback, timeout, islong);
    }

    /**
     * Four required strings and an optional trailing device, dropped when null. (…, null) gives
     * __tag 4 and a buffer of 5 + the four string sizes, where 5 counts the count byte and four
     * type bytes.
     */
    public static byte[] __packRegistUser(String platformToken, String phone, String smsCode, String name, GuardDevice device)
    {
        MessagePacker packer = new MessagePacker();

        byte __tag = 5;
        if (device == null)
        {
            --__tag;
        }

        int __bufLen = 5 + MessagePacker.sizeString(platformToken) + MessagePacker.sizeString(phone) + MessagePacker.sizeString(smsCode) + MessagePacker.sizeString(name);
        if (__tag > 4)
        {
            // Only a non-null device reaches this line, so its size and packData are always called
            // on a real object.
            __bufLen += (1 + device.size());
        }

        byte[] __buf = new byte[__bufLen];
        packer.setOutBuffer(__buf);
        packer.putByte(__tag);

        packer.putByte((byte) 3);
        packer.putString(platformToken);
        packer.putByte((byte) 3);
        packer.putString(phone);
        packer.putByte((byte) 3);
        packer.putString(smsCode);
        packer.putByte((byte) 3);
        packer.putString(name);
        if (__tag == 4)
        {
            return __buf;
        }

        packer.putByte((byte) 6);
        device.packData(packer);
        return __buf;
    }

    /**
     * registUser returns only the service code.
     */
    public static int __unpackRegistUser(ResponseNode __response)
    {
        int __ret = __response.getRetcode();
        if (__ret != 0)
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(__response.getRspdata());
        try
        {
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }

        return __ret;
    }

    /**
     * Blocking registUser with the default 10000 timeout and islong true.
     */
    public int registUser(String platformToken, String phone, String smsCode, String name, GuardDevice device)
    {
        return registUser(platformToken, phone, smsCode, name, device, 10000, true);
    }

    /**
     * Packs the request, invokes "registUser" and returns the decoded code.
     */
    public int registUser(String platformToken, String phone, String smsCode, String name, GuardDevice device, int timeout, boolean islong)
    {
        byte[] request;
        ResponseNode response;
        request = __packRegistUser(platformToken, phone, smsCode, name, device);
        response = invoke("IMLogin", "registUser", request, timeout, islong);
        return __unpackRegistUser(response);
    }

    public boolean async_registUser(String platformToken, String phone, String smsCode, String name, GuardDevice device, RegistUserCallback callback)
    {
        return async_registUser(platformToken, phone, smsCode, name, device, callback, 10000, true);
    }

    /**
     * Async registUser; device may be null here too, in which case the request has 4 fields.
     */
    public boolean async_registUser(String platformToken, String phone, String smsCode, String name, GuardDevice device, RegistUserCallback callback, int timeout, boolean islong)
    {
        byte[] request;
        request = __packRegistUser(platformToken, phone, smsCode, name, device);
        return asyncCall("IMLogin", "registUser", request, callback, timeout, islong);
    }

    /**
     * Two required strings, businessToken then name.
     */
    public static byte[] __packModifyName(String businessToken, String name)
    {
        MessagePacker packer = new MessagePacker();

        int __bufLen = 3 + MessagePacker.sizeString(businessToken) + MessagePacker.sizeString(name);

        byte[] __buf = new byte[__bufLen];
        packer.setOutBuffer(__buf);
        packer.putByte((byte) 2);

        packer.putByte((byte) 3);
        packer.putString(businessToken);
        packer.putByte((byte) 3);
        packer.putString(name);
        return __buf;
    }

    /**
     * modifyName has no result fields; only the two return codes are read.
     */
    public static int __unpackModifyName(ResponseNode __response)
    {
        int __ret = __response.getRetcode();
        if (__ret != 0)
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(__response.getRspdata());
        try
        {
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }

        return __ret;
    }

    /**
     * Blocking modifyName with a 10000 timeout and islong true.
     */
    public int modifyName(String businessToken, String name)
    {
        return modifyName(businessToken, name, 10000, true);
    }

    /**
     * Packs businessToken and name, invokes "modifyName" and returns the code.
     */
    public int modifyName(String businessToken, String name, int timeout, boolean islong)
    {
        byte[] request;
        ResponseNode response;
        request = __packModifyName(businessToken, name);
        response = invoke("IMLogin", "modifyName", request, timeout, islong);
        return __unpackModifyName(response);
    }

    public boolean async_modifyName(String businessToken, String name, ModifyNameCallback callback)
    {
        return async_modifyName(businessToken, name, callback, 10000, true);
    }

    /**
     * Async modifyName; returns asyncCall's boolean.
     */
    public boolean async_modifyName(String businessToken, String name, ModifyNameCallback callback, int timeout, boolean islong)
    {
        byte[] request;
        request = __packModifyName(businessToken, name);
        return asyncCall("IMLogin", "modifyName", request, callback, timeout, islong);
    }

    /**
     * Same byte layout as the getUserName request: token string then flag int, count byte 2.
     */
    public static byte[] __packGetValidOrgIds(String token, int flag)
    {
        MessagePacker packer = new MessagePacker();

        int __bufLen = 3 + MessagePacker.sizeString(token) + MessagePacker.sizeInt(flag);

        byte[] __buf = new byte[__bufLen];
        packer.setOutBuffer(__buf);
        packer.putByte((byte) 2);

        packer.putByte((byte) 3);
        packer.putString(token);
        packer.putByte((byte) 2);
        packer.putInt(flag);
        return __buf;
    }

    /**
     * Decodes a vector of longs and appends each one to output, which must be non-null and is not
     * cleared.
     */
    public static int __unpackGetValidOrgIds(ResponseNode __response, ArrayList<Long> output)
    {
        int __ret = __response.getRetcode();
        if (__ret != 0)
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(__response.getRspdata());

        try
        {
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        int head;

        try
        {
            head = packer.unpackByte();
            if (head < 1)
            {
               throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 4))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            int __size = packer.unpackInt();
            // The count is checked before ensureCapacity, so no list growth happens for an
            // out-of-range value.
            if (__size > 10485760 || __size < 0)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            (output).ensureCapacity(__size);

            for(int __i = 0; __i < __size; __i++)
            {
                Long data = new Long(packer.unpackLong());
                output.add(data);
            }
        }
        catch (PackException e)
        {
            if (__ret == 0) {
                return -90006;
            }
        }

        return __ret;
    }

    /**
     * Blocking getValidOrgIds with a 10000 timeout and islong true.
     */
    public int getValidOrgIds(String token, int flag, ArrayList<Long> output)
    {
        return getValidOrgIds(token, flag, output, 10000, true);
    }

    /**
     * Packs token and flag, invokes "getValidOrgIds" and appends the ids to output.
     */
    public int getValidOrgIds(String token, int flag, ArrayList<Long> output, int timeout, boolean islong)
    {
        byte[] request;
        ResponseNode response;
        request = __packGetValidOrgIds(token, flag);
        response = invoke("IMLogin", "getValidOrgIds", request, timeout, islong);
        return __unpackGetValidOrgIds(response, output);
    }

    public boolean async_getValidOrgIds(String token, int flag, GetValidOrgIdsCallback callback)
    {
        return async_getValidOrgIds(token, flag, callback, 10000, true);
    }

    /**
     * Async getValidOrgIds; returns asyncCall's boolean.
     */
    public boolean async_getValidOrgIds(String token, int flag, GetValidOrgIdsCallback callback, int timeout, boolean islong)
    {
        byte[] request;
        request = __packGetValidOrgIds(token, flag);
        return asyncCall("IMLogin", "getValidOrgIds", request, callback, timeout, islong);
    }

    /**
     * One required string, uid; 2 = count byte plus its type byte.
     */
    public static byte[] __packGetBusinessTokenByUid(String uid)
    {
        MessagePacker packer = new MessagePacker();

        int __bufLen = 2 + MessagePacker.sizeString(uid);

        byte[] __buf = new byte[__bufLen];
        packer.setOutBuffer(__buf);
        packer.putByte((byte) 1);

        packer.putByte((byte) 3);
        packer.putString(uid);
        return __buf;
    }

    /**
     * Decodes the single string into token; a zero field count is a length error.
     */
    public static int __unpackGetBusinessTokenByUid(ResponseNode __response, StringHolder token)
    {
        int __ret = __response.getRetcode();
        if (__ret != 0)
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(__response.getRspdata());

        try
        {
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        int head;

        try
        {
            head = packer.unpackByte();
            if (head < 1)
            {
               throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            token.setValue(packer.unpackString());
        }
        catch (PackException e)
        {
            if (__ret == 0) {
                return -90006;
            }
        }

        return __ret;
    }

    /**
     * Blocking getBusinessTokenByUid with the default timeout 10000 and islong true.
     */
    public int getBusinessTokenByUid(String uid, StringHolder token)
    {
        return getBusinessTokenByUid(uid, token, 10000, true);
    }

    /**
     * Packs uid, invokes "getBusinessTokenByUid" and fills token.
     */
    public int getBusinessTokenByUid(String uid, StringHolder token, int timeout, boolean islong)
    {
        byte[] request;
        ResponseNode response;
        request = __packGetBusinessTokenByUid(uid);
        response = invoke("IMLogin", "getBusinessTokenByUid", request, timeout, islong);
        return __unpackGetBusinessTokenByUid(response, token);
    }

    public boolean async_getBusinessTokenByUid(String uid, GetBusinessTokenByUidCallback callback)
    {
        return async_getBusinessTokenByUid(uid, callback, 10000, true);
    }

    /**
     * Async getBusinessTokenByUid; returns asyncCall's boolean.
     */
    public boolean async_getBusinessTokenByUid(String uid, GetBusinessTokenByUidCallback callback, int timeout, boolean islong)
    {
        byte[] request;
        request = __packGetBusinessTokenByUid(uid);
        return asyncCall("IMLogin", "getBusinessTokenByUid", request, callback, timeout, islong);
    }

    /**
     * Two required strings, phone then uname; 3 = count byte plus two type bytes.
     */
    public static byte[] __packAddNewUser(String phone, String uname)
    {
        MessagePacker packer = new MessagePacker();

        int __bufLen = 3 + MessagePacker.sizeString(phone) + MessagePacker.sizeString(uname);

        byte[] __buf = new byte[__bufLen];
        packer.setOutBuffer(__buf);
        packer.putByte((byte) 2);

        packer.putByte((byte) 3);
        packer.putString(phone);
        packer.putByte((byte) 3);
        packer.putString(uname);
        return __buf;
    }

    /**
     * Decodes addNewUser's single string into the passwd holder. Like the other decoders, a parse
     * failure after a nonzero service code returns that code unchanged.
     */
    public static int __unpackAddNewUser(ResponseNode __response, StringHolder passwd)
    {
        int __ret = __response.getRetcode();
        if (__ret != 0)
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(__response.getRspdata());

        try
        {
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        int head;

        try
        {
            head = packer.unpackByte();
            if (head < 1)
            {
               throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            passwd.setValue(packer.unpackString());
        }
        catch (PackException e)
        {
            if (__ret == 0) {
                return -90006;
            }
        }

        return __ret;
    }

    /**
     * Blocking addNewUser with a 10000 timeout and islong true.
     */
    public int addNewUser(String phone, String uname, StringHolder passwd)
    {
        return addNewUser(phone, uname, passwd, 10000, true);
    }

    /**
     * Packs phone and uname, invokes "addNewUser" and stores the returned string in passwd.
     */
    public int addNewUser(String phone, String uname, StringHolder passwd, int timeout, boolean islong)
    {
        byte[] request;
        ResponseNode response;
        request = __packAddNewUser(phone, uname);
        response = invoke("IMLogin", "addNewUser", request, timeout, islong);
        return __unpackAddNewUser(response, passwd);
    }

    public boolean async_addNewUser(String phone, String uname, AddNewUserCallback callback)
    {
        return async_addNewUser(phone, uname, callback, 10000, true);
    }

    /**
     * Async addNewUser; the packed request is handed to asyncCall, whose boolean is returned.
     */
    public boolean async_addNewUser(String phone, String uname, AddNewUserCallback callback, int timeout, boolean islong)
    {
        byte[] request;
        request = __packAddNewUser(phone, uname);
        return asyncCall("IMLogin", "addNewUser", request, callback, timeout, islong);
    }

}
