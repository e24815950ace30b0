/*
 * Client for the remote "IosToken" service. Each operation has a blocking form and an async form.
 * The blocking form packs its arguments, sends them through invoke, and unpacks the reply into an
 * int result plus holders or lists the caller supplies. The async form sends the same packed bytes
 * through asyncCall and hands the reply to a callback. Request bodies are a field-count byte
 * followed by a one-byte tag and a value for each field, and optional fields at the tail are
 * dropped by lowering that count. Replies start with an int result, then use the same
 * count/tag/value layout. Packing and unpacking are public static so that callback classes decode
 * replies with the same code as the blocking path, and get() hands out one shared instance.
 */
package com.belrebex.protocol.pushcenter;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.ShortHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Relies on the inherited invoke and asyncCall, which both take the service name "IosToken", the
 * method name and the packed request bytes.
 */
public class IosTokenClient extends AaceClient
{
    /**
     * Double-checked locking. The unlocked null test skips the lock once the instance exists. The
     * second test under the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static IosTokenClient get()
    {
        if (uniqInstance == null)
        {
            uniqLock_.lock();
            if (uniqInstance == null)
            {
                uniqInstance = new IosTokenClient();
            }
            uniqLock_.unlock();
        }
        return uniqInstance;
    }

    /**
     * Blocking form with timeout 10000 and monitoring on. It returns a nonzero retcode from the
     * response node unchanged, otherwise the server's int result, or -90006 when the reply body
     * cannot be read.
     */
    public int uploadDevToken(String token, short appType, short soundLanguage, short pushFormatType)
    {
        return this.uploadDevToken(token, appType, soundLanguage, pushFormatType, 10000, true);
    }

    public int uploadDevToken(String token, short appType, short soundLanguage, short pushFormatType, int timeout, boolean isMonitor)
    {
        // The request is packed as an argument before invoke runs, so packing happens on the
        // caller's thread before anything is sent.
        return __unpackUploadDevToken(invoke("IosToken", "uploadDevToken", __packUploadDevToken(token, appType, soundLanguage, pushFormatType), timeout, isMonitor));
    }

    /**
     * Returns asyncCall's boolean, not the server's result. The result reaches the callback, whose
     * __process decodes it with __unpackUploadDevToken.
     */
    public boolean async_uploadDevToken(String token, short appType, short soundLanguage, short pushFormatType, UploadDevTokenCallback callback)
    {
        return this.async_uploadDevToken(token, appType, soundLanguage, pushFormatType, callback, 10000, true);
    }

    public boolean async_uploadDevToken(String token, short appType, short soundLanguage, short pushFormatType, UploadDevTokenCallback callback, int timeout, boolean isMonitor)
    {
        return asyncCall("IosToken", "uploadDevToken", __packUploadDevToken(token, appType, soundLanguage, pushFormatType), callback, timeout, isMonitor);
    }

    /**
     * Optional fields are dropped from the tail only. pushFormatType goes when it is -1;
     * soundLanguage goes only after that and only when it is 0; appType goes only after both and
     * only when it is 0. Example: appType 0, soundLanguage 3, pushFormatType -1 gives a count of
     * 3, so appType 0 is still sent because soundLanguage follows it.
     */
    public static byte [] __packUploadDevToken(String token, short appType, short soundLanguage, short pushFormatType)
    {
        MessagePacker packer = new MessagePacker();

        byte fieldsCount = 4;
        if (pushFormatType == -1)
        {
            fieldsCount--;
            if (soundLanguage == 0)
            {
                fieldsCount--;
                if (appType == 0)
                {
                    fieldsCount--;
                }
            }
        }
        // calculate the length of packets
        int len = 2;
        // The starting 2 covers the field-count byte and the token's tag byte. Each further field
        // adds one tag byte plus its value size, so these nested tests mirror the count chosen
        // above.
        len += MessagePacker.sizeOfString(token);
        if (fieldsCount != 1)
        {
            len++;
            len += MessagePacker.sizeOfShort(appType);
            if (fieldsCount != 2)
            {
                len++;
                len += MessagePacker.sizeOfShort(soundLanguage);
                if (fieldsCount != 3)
                {
                    len++;
                    len += MessagePacker.sizeOfShort(pushFormatType);
                }
            }
        }

        // The buffer is sized exactly, so every put below must correspond to a term added to len.
        byte[] buffer = new byte[len];
        packer.setOutputBuffer(buffer);

        packer.putByte(fieldsCount);

        // Each field is a tag byte followed by its value. The token always comes first and is
        // never dropped.
        packer.putByte((byte)3);
        packer.putString(token);
        // Each early return stops writing at the same field where the length calculation stopped.
        if (fieldsCount == 1)
        {
            return buffer;
        }

        packer.putByte((byte)2);
        packer.putShort(appType);
        if (fieldsCount == 2)
        {
            return buffer;
        }

        packer.putByte((byte)2);
        packer.putShort(soundLanguage);
        if (fieldsCount == 3)
        {
            return buffer;
        }

        packer.putByte((byte)2);
        packer.putShort(pushFormatType);
        return buffer;
    }

    /**
     * A nonzero retcode from the response node is returned as is, without reading the body.
     * Otherwise the first int of the body becomes the result. No fields after that int are read
     * for this call.
     */
    public static int __unpackUploadDevToken(ResponseNode response)
    {
        int retcode = response.getRetcode();
        if (retcode != 0)
        {
            return retcode;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(response.getRspdata());

        try
        {
            // The body's first int is the server's own result. It replaces the node retcode, which
            // must have been 0 to reach this point.
            retcode = packer.unpackInt();
        }
        catch (PackException e)
        {
            // Every unpacker in this class returns -90006 when the body cannot be read as
            // expected.
            return -90006;
        }

        
        return retcode;
    }

    public int setPushType(int pushType)
    {
        return this.setPushType(pushType, 10000, true);
    }

    public int setPushType(int pushType, int timeout, boolean isMonitor)
    {
        return __unpackSetPushType(invoke("IosToken", "setPushType", __packSetPushType(pushType), timeout, isMonitor));
    }

    public boolean async_setPushType(int pushType, SetPushTypeCallback callback)
    {
        return this.async_setPushType(pushType, callback, 10000, true);
    }

    public boolean async_setPushType(int pushType, SetPushTypeCallback callback, int timeout, boolean isMonitor)
    {
        return asyncCall("IosToken", "setPushType", __packSetPushType(pushType), callback, timeout, isMonitor);
    }

    /**
     * Always a single field. len is 2 bytes of count and tag plus the packed size of the int.
     */
    public static byte [] __packSetPushType(int pushType)
    {
        MessagePacker packer = new MessagePacker();

        byte fieldsCount = 1;
        // calculate the length of packets
        int len = 2;
        len += MessagePacker.sizeOfInt(pushType);

        byte[] buffer = new byte[len];
        packer.setOutputBuffer(buffer);

        packer.putByte(fieldsCount);

        packer.putByte((byte)2);
        packer.putInt(pushType);
        return buffer;
    }

    public static int __unpackSetPushType(ResponseNode response)
    {
        int retcode = response.getRetcode();
        if (retcode != 0)
        {
            return retcode;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(response.getRspdata());

        try
        {
            retcode = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }

        
        return retcode;
    }

    /**
     * pushType is written only when the reply carries a readable value. On any error it keeps
     * whatever the caller put in it.
     */
    public int getPushType(IntHolder pushType)
    {
        return this.getPushType(pushType, 10000, true);
    }

    public int getPushType(IntHolder pushType, int timeout, boolean isMonitor)
    {
        return __unpackGetPushType(invoke("IosToken", "getPushType", __packGetPushType(), timeout, isMonitor), pushType);
    }

    public boolean async_getPushType(GetPushTypeCallback callback)
    {
        return this.async_getPushType(callback, 10000, true);
    }

    public boolean async_getPushType(GetPushTypeCallback callback, int timeout, boolean isMonitor)
    {
        return asyncCall("IosToken", "getPushType", __packGetPushType(), callback, timeout, isMonitor);
    }

    /**
     * An empty request is the single byte 0, a field count of zero, so no packer is needed.
     */
    public static byte [] __packGetPushType()
    {
        byte[] buffer = new byte[1];
        buffer[0] = 0;
        return buffer;
    }

    /**
     * After the result int, the body must hold a field count of at least 1 and a tag matching 2
     * before the int is read. Example: a body of result 0 with count 0 returns -90006. The same
     * body with result 5 returns 5, and pushType is untouched in both cases.
     */
    public static int __unpackGetPushType(ResponseNode response, IntHolder pushType)
    {
        int retcode = response.getRetcode();
        if (retcode != 0)
        {
            return retcode;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(response.getRspdata());

        try
        {
            retcode = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }

        // get all of the fields
        try{
            byte fieldCount = packer.unpackByte();
            if (fieldCount < 1)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }


            // Expects tag 2, the tag the packers write before both shorts and ints.
            if (!MessagePacker.isTypeMatch(packer.unpackFieldType().baseType, (byte)2))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            pushType.setValue(packer.unpackInt());
        }
        catch (PackException e)
        {
            // a malformed body only fails the call when the server reported success
            if (retcode == 0)
            {
                return -90006;
            }
        }


        return retcode;
    }

    public int getAppType(ShortHolder appType)
    {
        return this.getAppType(appType, 10000, true);
    }

    public int getAppType(ShortHolder appType, int timeout, boolean isMonitor)
    {
        return __unpackGetAppType(invoke("IosToken", "getAppType", __packGetAppType(), timeout, isMonitor), appType);
    }

    public boolean async_getAppType(GetAppTypeCallback callback)
    {
        return this.async_getAppType(callback, 10000, true);
    }

    public boolean async_getAppType(GetAppTypeCallback callback, int timeout, boolean isMonitor)
    {
        return asyncCall("IosToken", "getAppType", __packGetAppType(), callback, timeout, isMonitor);
    }

    public static byte [] __packGetAppType()
    {
        byte[] buffer = new byte[1];
        buffer[0] = 0;
        return buffer;
    }

    /**
     * Same layout and error handling as __unpackGetPushType, except the value is read as a short
     * into appType.
     */
    public static int __unpackGetAppType(ResponseNode response, ShortHolder appType)
    {
        int retcode = response.getRetcode();
        if (retcode != 0)
        {
            return retcode;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(response.getRspdata());

        try
        {
            retcode = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }

        // get all of the fields
        try{
            byte fieldCount = packer.unpackByte();
            if (fieldCount < 1)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }


            if (!MessagePacker.isTypeMatch(packer.unpackFieldType().baseType, (byte)2))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            appType.setValue(packer.unpackShort());
        }
        catch (PackException e)
        {
            // a malformed body only fails the call when the server reported success
            if (retcode == 0)
            {
                return -90006;
            }
        }


        return retcode;
    }

    public int getLanguageType(ShortHolder languageType)
    {
        return this.getLanguageType(languageType, 10000, true);
    }

    public int getLanguageType(ShortHolder languageType, int timeout, boolean isMonitor)
    {
        return __unpackGetLanguageType(invoke("IosToken", "getLanguageType", __packGetLanguageType(), timeout, isMonitor), languageType);
    }

    public boolean async_getLanguageType(GetLanguageTypeCallback callback)
    {
        return this.async_getLanguageType(callback, 10000, true);
    }

    public boolean async_getLanguageType(GetLanguageTypeCallback callback, int timeout, boolean isMonitor)
    {
        return asyncCall("IosToken", "getLanguageType", __packGetLanguageType(), callback, timeout, isMonitor);
    }

    public static byte [] __packGetLanguageType()
    {
        byte[] buffer = new byte[1];
        buffer[0] = 0;
        return buffer;
    }

    /**
     * Same layout and error handling as __unpackGetAppType, with the short stored in languageType.
     */
    public static int __unpackGetLanguageType(ResponseNode response, ShortHolder languageType)
    {
        int retcode = response.getRetcode();
        if (retcode != 0)
        {
            return retcode;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(response.getRspdata());

        try
        {
            retcode = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }

        // get all of the fields
        try{
            byte fieldCount = packer.unpackByte();
            if (fieldCount < 1)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }


            if (!MessagePacker.isTypeMatch(packer.unpackFieldType().baseType, (byte)2))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            languageType.setValue(packer.unpackShort());
        }
        catch (PackException e)
        {
            // a malformed body only fails the call when the server reported success
            if (retcode == 0)
            {
                return -90006;
            }
        }


        return retcode;
    }

    public int getSoundType(BooleanHolder soundType)
    {
        return this.getSoundType(soundType, 10000, true);
    }

    public int getSoundType(BooleanHolder soundType, int timeout, boolean isMonitor)
    {
        return __unpackGetSoundType(invoke("IosToken", "getSoundType", __packGetSoundType(), timeout, isMonitor), soundType);
    }

    public boolean async_getSoundType(GetSoundTypeCallback callback)
    {
        return this.async_getSoundType(callback, 10000, true);
    }

    public boolean async_getSoundType(GetSoundTypeCallback callback, int timeout, boolean isMonitor)
    {
        return asyncCall("IosToken", "getSoundType", __packGetSoundType(), callback, timeout, isMonitor);
    }

    public static byte [] __packGetSoundType()
    {
        byte[] buffer = new byte[1];
        buffer[0] = 0;
        return buffer;
    }

    /**
     * Expects tag 1, the tag the packers write before booleans, and stores the value with setFlag.
     */
    public static int __unpackGetSoundType(ResponseNode response, BooleanHolder soundType)
    {
        int retcode = response.getRetcode();
        if (retcode != 0)
        {
            return retcode;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(response.getRspdata());

        try
        {
            retcode = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }

        // get all of the fields
        try{
            byte fieldCount = packer.unpackByte();
            if (fieldCount < 1)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }


            if (!MessagePacker.isTypeMatch(packer.unpackFieldType().baseType, (byte)1))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            soundType.setFlag(packer.unpackBoolean());
        }
        catch (PackException e)
        {
            // a malformed body only fails the call when the server reported success
            if (retcode == 0)
            {
                return -90006;
            }
        }


        return retcode;
    }

    public int setSoundType(boolean soundType)
    {
        return this.setSoundType(soundType, 10000, true);
    }

    public int setSoundType(boolean soundType, int timeout, boolean isMonitor)
    {
        return __unpackSetSoundType(invoke("IosToken", "setSoundType", __packSetSoundType(soundType), timeout, isMonitor));
    }

    public boolean async_setSoundType(boolean soundType, SetSoundTypeCallback callback)
    {
        return this.async_setSoundType(soundType, callback, 10000, true);
    }

    public boolean async_setSoundType(boolean soundType, SetSoundTypeCallback callback, int timeout, boolean isMonitor)
    {
        return asyncCall("IosToken", "setSoundType", __packSetSoundType(soundType), callback, timeout, isMonitor);
    }

    /**
     * len is 2 for count and tag plus 1 for the boolean, giving a fixed 3-byte packet.
     */
    public static byte [] __packSetSoundType(boolean soundType)
    {
        MessagePacker packer = new MessagePacker();

        byte fieldsCount = 1;
        // calculate the length of packets
        int len = 2;
        len += 1;

        byte[] buffer = new byte[len];
        packer.setOutputBuffer(buffer);

        packer.putByte(fieldsCount);

        packer.putByte((byte)1);
        packer.putBoolean(soundType);
        return buffer;
    }

    public static int __unpackSetSoundType(ResponseNode response)
    {
        int retcode = response.getRetcode();
        if (retcode != 0)
        {
            return retcode;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(response.getRspdata());

        try
        {
            retcode = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }

        
        return retcode;
    }

    public int changeUserMuteByMe(String uid, boolean status, boolean rtStatus)
    {
        return this.changeUserMuteByMe(uid, status, rtStatus, 10000, true);
    }

    public int changeUserMuteByMe(String uid, boolean status, boolean rtStatus, int timeout, boolean isMonitor)
    {
        return __unpackChangeUserMuteByMe(invoke("IosToken", "changeUserMuteByMe", __packChangeUserMuteByMe(uid, status, rtStatus), timeout, isMonitor));
    }

    public boolean async_changeUserMuteByMe(String uid, boolean status, boolean rtStatus, ChangeUserMuteByMeCallback callback)
    {
        return this.async_changeUserMuteByMe(uid, status, rtStatus, callback, 10000, true);
    }

    public boolean async_changeUserMuteByMe(String uid, boolean status, boolean rtStatus, ChangeUserMuteByMeCallback callback, int timeout, boolean isMonitor)
    {
        return asyncCall("IosToken", "changeUserMuteByMe", __packChangeUserMuteByMe(uid, status, rtStatus), callback, timeout, isMonitor);
    }

    /**
     * rtStatus is the only optional field and is dropped when false, so a false rtStatus and an
     * omitted one are identical on the wire. uid and status are always sent.
     */
    public static byte [] __packChangeUserMuteByMe(String uid, boolean status, boolean rtStatus)
    {
        MessagePacker packer = new MessagePacker();

        byte fieldsCount = 3;
        if (!rtStatus)
        {
            fieldsCount--;
        }
        // calculate the length of packets
        int len = 2;
        len += MessagePacker.sizeOfString(uid);
        // This 2 is the status tag byte plus one boolean byte, the same boolean size
        // __packSetSoundType counts. rtStatus adds another 2 when present, so the full packet is
        // sizeOfString(uid) + 6.
        len += 2;
        if (fieldsCount != 2)
        {
            len += 2;
        }

        byte[] buffer = new byte[len];
        packer.setOutputBuffer(buffer);

        packer.putByte(fieldsCount);

        packer.putByte((byte)3);
        packer.putString(uid);

        packer.putByte((byte)1);
        packer.putBoolean(status);
        // With rtStatus false the count is 2, so writing stops after status, matching the length
        // computed above.
        if (fieldsCount == 2)
        {
            return buffer;
        }

        packer.putByte((byte)1);
        packer.putBoolean(rtStatus);
        return buffer;
    }

    public static int __unpackChangeUserMuteByMe(ResponseNode response)
    {
        int retcode = response.getRetcode();
        if (retcode != 0)
        {
            return retcode;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(response.getRspdata());

        try
        {
            retcode = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }

        
        return retcode;
    }

    public int isUserMuteByMe(String uid, BooleanHolder isMute, BooleanHolder isRtMute)
    {
        return this.isUserMuteByMe(uid, isMute, isRtMute, 10000, true);
    }

    public int isUserMuteByMe(String uid, BooleanHolder isMute, BooleanHolder isRtMute, int timeout, boolean isMonitor)
    {
        return __unpackIsUserMuteByMe(invoke("IosToken", "isUserMuteByMe", __packIsUserMuteByMe(uid), timeout, isMonitor), isMute, isRtMute);
    }

    public boolean async_isUserMuteByMe(String uid, IsUserMuteByMeCallback callback)
    {
        return this.async_isUserMuteByMe(uid, callback, 10000, true);
    }

    public boolean async_isUserMuteByMe(String uid, IsUserMuteByMeCallback callback, int timeout, boolean isMonitor)
    {
        return asyncCall("IosToken", "isUserMuteByMe", __packIsUserMuteByMe(uid), callback, timeout, isMonitor);
    }

    /**
     * A single string field; len is count and tag plus the packed size of uid.
     */
    public static byte [] __packIsUserMuteByMe(String uid)
    {
        MessagePacker packer = new MessagePacker();

        byte fieldsCount = 1;
        // calculate the length of packets
        int len = 2;
        len += MessagePacker.sizeOfString(uid);

        byte[] buffer = new byte[len];
        packer.setOutputBuffer(buffer);

        packer.putByte(fieldsCount);

        packer.putByte((byte)3);
        packer.putString(uid);
        return buffer;
    }

    /**
     * Fills isMute from the first field and isRtMute from an optional second field. Both must
     * carry the boolean tag 1.
     */
    public static int __unpackIsUserMuteByMe(ResponseNode response, BooleanHolder isMute, BooleanHolder isRtMute)
    {
        int retcode = response.getRetcode();
        if (retcode != 0)
        {
            return retcode;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(response.getRspdata());

        // The reset comes after the node retcode check. On a node error neither holder is touched.
        // Otherwise isRtMute reads false whenever the second field is absent or could not be read.
        isRtMute.setFlag(false);


        try
        {
            retcode = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }

        // get all of the fields
        try{
            byte fieldCount = packer.unpackByte();
            if (fieldCount < 1)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }


            if (!MessagePacker.isTypeMatch(packer.unpackFieldType().baseType, (byte)1))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            isMute.setFlag(packer.unpackBoolean());
            // A reply with one field is accepted. Only a present second field is type-checked and
            // read.
            if (fieldCount >= 2)
            {
                if (!MessagePacker.isTypeMatch(packer.unpackFieldType().baseType, (byte)1))
                {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                isRtMute.setFlag(packer.unpackBoolean());
            }
        }
        catch (PackException e)
        {
            // a malformed body only fails the call when the server reported success
            if (retcode == 0)
            {
                return -90006;
            }
        }


        return retcode;
    }

    public int getMuteUsersByMe(ArrayList<String> uidList, ArrayList<String> rtUidList)
    {
        return this.getMuteUsersByMe(uidList, rtUidList, 10000, true);
    }

    public int getMuteUsersByMe(ArrayList<String> uidList, ArrayList<String> rtUidList, int timeout, boolean isMonitor)
    {
        return __unpackGetMuteUsersByMe(invoke("IosToken", "getMuteUsersByMe", __packGetMuteUsersByMe(), timeout, isMonitor), uidList, rtUidList);
    }

    public boolean async_getMuteUsersByMe(GetMuteUsersByMeCallback callback)
    {
        return this.async_getMuteUsersByMe(callback, 10000, true);
    }

    public boolean async_getMuteUsersByMe(GetMuteUsersByMeCallback callback, int timeout, boolean isMonitor)
    {
        return asyncCall("IosToken", "getMuteUsersByMe", __packGetMuteUsersByMe(), callback, timeout, isMonitor);
    }

    public static byte [] __packGetMuteUsersByMe()
    {
        byte[] buffer = new byte[1];
        buffer[0] = 0;
        return buffer;
    }

    /**
     * Each list field is an int count followed by that many strings. Strings are appended to the
     * caller's lists without clearing them first, and entries already added stay in place if a
     * later read fails.
     */
    public static int __unpackGetMuteUsersByMe(ResponseNode response, ArrayList<String> uidList, ArrayList<String> rtUidList)
    {
        int retcode = response.getRetcode();
        if (retcode != 0)
        {
            return retcode;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(response.getRspdata());

        try
        {
            retcode = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }

        // get all of the fields
        try{
            byte fieldCount = packer.unpackByte();
            if (fieldCount < 1)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }


            if (!MessagePacker.isTypeMatch(packer.unpackFieldType().baseType, (byte)4))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            int uidCount = packer.unpackInt();
            // Counts outside 0 to 10485760 are rejected before ensureCapacity, so a corrupt count
            // cannot request an oversized capacity.
            if (uidCount > 10485760 || uidCount < 0)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            uidList.ensureCapacity(uidCount);
            for (int j=0; j<uidCount; j++)
            {
                uidList.add(packer.unpackString());
            }
            // rtUidList is filled only when a second field is present; otherwise it is left as
            // passed in.
            if (fieldCount >= 2)
            {
                if (!MessagePacker.isTypeMatch(packer.unpackFieldType().baseType, (byte)4))
                {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }

                int rtUidCount = packer.unpackInt();
                if (rtUidCount > 10485760 || rtUidCount < 0)
                {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }

                rtUidList.ensureCapacity(rtUidCount);
                for (int j=0; j<rtUidCount; j++)
                {
                    rtUidList.add(packer.unpackString());
                }
            }
        }
        catch (PackException e)
        {
            // a malformed body only fails the call when the server reported success
            if (retcode == 0)
            {
                return -90006;
            }
        }


        return retcode;
    }

    public int updatePushNum(int num)
    {
        return this.updatePushNum(num, 10000, true);
    }

    public int updatePushNum(int num, int timeout, boolean isMonitor)
    {
        return __unpackUpdatePushNum(invoke("IosToken", "updatePushNum", __packUpdatePushNum(num), timeout, isMonitor));
    }

    public boolean async_updatePushNum(int num, UpdatePushNumCallback callback)
    {
        return this.async_updatePushNum(num, callback, 10000, true);
    }

    public boolean async_updatePushNum(int num, UpdatePushNumCallback callback, int timeout, boolean isMonitor)
    {
        return asyncCall("IosToken", "updatePushNum", __packUpdatePushNum(num), callback, timeout, isMonitor);
    }

    /**
     * Packs num the same way __packSetPushType packs its int: count 1, tag 2, then the int.
     */
    public static byte [] __packUpdatePushNum(int num)
    {
        MessagePacker packer = new MessagePacker();

        byte fieldsCount = 1;
        // calculate the length of packets
        int len = 2;
        len += MessagePacker.sizeOfInt(num);

        byte[] buffer = new byte[len];
        packer.setOutputBuffer(buffer);

        packer.putByte(fieldsCount);

        packer.putByte((byte)2);
        packer.putInt(num);
        return buffer;
    }

    public static int __unpackUpdatePushNum(ResponseNode response)
    {
        int retcode = response.getRetcode();
        if (retcode != 0)
        {
            return retcode;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(response.getRspdata());

        try
        {
            retcode = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }

        
        return retcode;
    }

    public int clearDevToken(boolean isOnlyClearDev)
    {
        return this.clearDevToken(isOnlyClearDev, 10000, true);
    }

    public int clearDevToken(boolean isOnlyClearDev, int timeout, boolean isMonitor)
    {
        return __unpackClearDevToken(invoke("IosToken", "clearDevToken", __packClearDevToken(isOnlyClearDev), timeout, isMonitor));
    }

    public boolean async_clearDevToken(boolean isOnlyClearDev, ClearDevTokenCallback callback)
    {
        return this.async_clearDevToken(isOnlyClearDev, callback, 10000, true);
    }

    public boolean async_clearDevToken(boolean isOnlyClearDev, ClearDevTokenCallback callback, int timeout, boolean isMonitor)
    {
        return asyncCall("IosToken", "clearDevToken", __packClearDevToken(isOnlyClearDev), callback, timeout, isMonitor);
    }

    /**
     * isOnlyClearDev is sent only when false. true lowers the count to 0 and gives the one-byte
     * packet {0}. false gives 3 bytes: count 1, tag 1 and the boolean false.
     */
    public static byte [] __packClearDevToken(boolean isOnlyClearDev)
    {
        MessagePacker packer = new MessagePacker();

        byte fieldsCount = 1;
        if (isOnlyClearDev)
        {
            fieldsCount--;
        }
        // calculate the length of packets
        int len = 1;
        // The two increments are the tag byte and the one-byte boolean.
        if (fieldsCount != 0)
        {
            len++;
            len++;
        }

        byte[] buffer = new byte[len];
        packer.setOutputBuffer(buffer);

        packer.putByte(fieldsCount);
        if (fieldsCount == 0)
        {
            return buffer;
        }

        packer.putByte((byte)1);
        packer.putBoolean(isOnlyClearDev);
        return buffer;
    }

    public static int __unpackClearDevToken(ResponseNode response)
    {
        int retcode = response.getRetcode();
        if (retcode != 0)
        {
            return retcode;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(response.getRspdata());

        try
        {
            retcode = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }

        
        return retcode;
    }

    /**
     * Written once, under uniqLock_, and read without the lock in get(). volatile makes that
     * unlocked read see a fully built object.
     */
    private static volatile IosTokenClient uniqInstance;
    /**
     * Guards only the creation of uniqInstance.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();
}
