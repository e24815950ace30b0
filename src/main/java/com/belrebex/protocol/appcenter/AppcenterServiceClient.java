/*
 * Client stub for the remote "AppcenterService" service. Each operation has four parts: a static
 * pack method that writes the arguments into an exactly sized byte array, a static unpack method
 * that decodes a ResponseNode into output objects the caller supplies, blocking wrappers that run
 * both around the inherited invoke, and async wrappers that hand the packed bytes and a callback
 * to asyncCall. A request starts with a field-count byte, then a type byte before each value. A
 * reply starts with a status int, then typed fields. Unpack methods return the framework retcode,
 * the server status, or -90006 when the status cannot be read or a zero status comes with a body
 * that will not decode. Callers share one instance through get().
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.protocol.homepage.AccountInfo;
import com.belrebex.protocol.homepage.AccountQuery;
import com.belrebex.protocol.homepage.AppInfo;
import com.belrebex.protocol.homepage.AppInfoSchema;
import com.belrebex.protocol.homepage.AppInstore;
import com.belrebex.protocol.homepage.AppSubscribeDetail;
import com.belrebex.protocol.homepage.CardATO;
import com.belrebex.protocol.homepage.OrgAppRelation;
import com.belrebex.protocol.homepage.Result;
import com.belrebex.protocol.homepage.ShortCutVo;
import com.belrebex.protocol.homepage.Subscribe;
import com.belrebex.protocol.homepage.SubscribeRelation;
import com.belrebex.protocol.homepage.User;
import com.belrebex.protocol.homepage.WorkCardInfo;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Extends AaceClient, whose invoke and asyncCall do the transport. Each public operation passes
 * the literal service name "AppcenterService" and its own method name as a string. Renaming a Java
 * method leaves the remote name unchanged, but editing one of those literals changes what is sent.
 */
public class AppcenterServiceClient extends AaceClient {
    /**
     * Creates the shared client lazily with double-checked locking. The null test without the lock
     * lets callers skip locking once the instance exists. The second test, made under the lock,
     * stops two threads that both saw null from each building a client.
     */
    public static AppcenterServiceClient get() {
        if (uniqInstance == null) {
            uniqLock_.lock();
            try {
                // This second test is needed because another thread may have assigned the instance
                // while this one waited for the lock.
                if (uniqInstance == null) {
                    uniqInstance = new AppcenterServiceClient();
                }
            } finally {
                // Unlocking in finally releases the lock even if the constructor throws. The field
                // then stays null, and the next call to get() tries again.
                uniqLock_.unlock();
            }
        }

        return uniqInstance;
    }

    /**
     * The field is volatile so that a thread taking the unlocked path in get() sees a fully built
     * client, not a reference published before construction finished.
     */
    private static volatile AppcenterServiceClient uniqInstance;
    /**
     * Guards only instance creation in get(); the operation methods never take this lock.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();

    /**
     * Serializes the single struct argument into a buffer of app.size() plus 2 header bytes,
     * filled in place through setOutput. An AppInfo whose size() is 40 gives a 42-byte request. A
     * null app throws NullPointerException at size() before anything is sent.
     */
    public static byte[] __packSubmitApp( AppInfo app )
    {
        MessagePacker __p = new MessagePacker();
        byte[] __retval = new byte[app.size()+2];
        __p.setOutput(__retval);
        // The leading byte is the number of argument fields, here 1.
        __p.putByte((byte)1);
        // Type byte 6 comes before each struct field, and the unpackers check for the same value
        // before they call unpackData.
        __p.putByte((byte)6);
        // packData writes after the two header bytes, so the array length depends on size()
        // agreeing with what packData writes.
        app.packData(__p);
        return __retval;
    }

    /**
     * Decodes a submitApp reply into result and returns a status from one of three sources. A
     * nonzero framework retcode is returned unchanged. Otherwise the int the server put first in
     * the payload is returned, replaced by -90006 when the payload cannot be decoded, as traced
     * below.
     */
    public static int __unpackSubmitApp( ResponseNode res, Result result )
    {
        // A nonzero retcode means there is no usable payload, so result is left untouched.
        int __ret = res.getRetcode();
        if (__ret != 0)
            return __ret;

        // A new packer is created on each call, so these static unpackers share no state and can
        // decode replies on any thread.
        MessagePacker __gp = new MessagePacker();
        __gp.setInput(res.getRspdata());

        try{
            // This is the server status. It is returned even when the Result that follows decodes,
            // so callers must check both the return value and result.
            __ret = __gp.readInt();
        }
        catch(PackException e){
            // When the payload is too short to hold the status int, nothing else can be read. The
            // fixed code -90006 is returned and result is not touched.
            return -90006;
        }

        try{
            // The field count follows the status, and fewer than one field counts as a length
            // error. A larger count is accepted, and only the first field is read.
            if (__gp.readFieldCount() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            // The field must carry struct type 6. Any other tag stops decoding before result is
            // touched.
            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            // When the caller passes null, the Result is still decoded, but into a local object
            // the caller never sees, so only the status comes back.
            if (result == null)
                result = new Result();
            result.unpackData(__gp);
        }
        catch(PackException e){
            // A decoding error keeps a nonzero server status and replaces a zero one. Status 7
            // with a broken body returns 7, and status 0 with a broken body returns -90006. A
            // return of 0 therefore means the Result was fully read.
            if (__ret == 0)
                __ret = -90006;
        }
        return __ret;
    }

    /**
     * Blocking overload with the defaults every short overload in this class uses: timeout 10000
     * and resend enabled.
     */
    public int submitApp( AppInfo app, Result result )
    {
        return submitApp( app, result, 10000, true );
    }

    /**
     * Packs the request, calls the inherited invoke synchronously and passes the ResponseNode
     * straight to the unpacker. The return value is the unpacker's status, and result is filled in
     * place.
     */
    public int submitApp( AppInfo app, Result result, int timeout, boolean resend )
    {
        return __unpackSubmitApp( invoke("AppcenterService", "submitApp", __packSubmitApp( app ), timeout, resend ), result );
    }

    /**
     * Non-blocking overload with the same defaults. The reply goes to the callback instead of to
     * an output argument.
     */
    public boolean async_submitApp( AppInfo app, SubmitAppCallback __cb )
    {
        return async_submitApp( app, __cb, 10000, true );
    }

    /**
     * The request bytes are built on the calling thread before asyncCall runs, so a null app
     * throws here rather than later. The boolean returned is whatever asyncCall reports.
     */
    public boolean async_submitApp( AppInfo app, SubmitAppCallback __cb, int timeout, boolean resend )
    {
        return asyncCall("AppcenterService", "submitApp", __packSubmitApp( app ), __cb, timeout, resend );
    }

    /**
     * Uses the same single-struct layout as __packSubmitApp, carrying a Subscribe: size() plus 2
     * bytes, with field count 1 and type 6.
     */
    public static byte[] __packSubscribeApp( Subscribe subscribeInfo )
    {
        MessagePacker __p = new MessagePacker();
        byte[] __retval = new byte[subscribeInfo.size()+2];
        __p.setOutput(__retval);
        __p.putByte((byte)1);
        __p.putByte((byte)6);
        subscribeInfo.packData(__p);
        return __retval;
    }

    /**
     * The reply layout matches submitApp's, a status int followed by one Result struct. A body
     * that declares zero fields returns -90006 when the status is 0, because the field-count check
     * throws.
     */
    public static int __unpackSubscribeApp( ResponseNode res, Result result )
    {
        int __ret = res.getRetcode();
        if (__ret != 0)
            return __ret;

        MessagePacker __gp = new MessagePacker();
        __gp.setInput(res.getRspdata());

        try{
            __ret = __gp.readInt();
        }
        catch(PackException e){
            return -90006;
        }

        try{
            if (__gp.readFieldCount() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            if (result == null)
                result = new Result();
            result.unpackData(__gp);
        }
        catch(PackException e){
            if (__ret == 0)
                __ret = -90006;
        }
        return __ret;
    }

    public int subscribeApp( Subscribe subscribeInfo, Result result )
    {
        return subscribeApp( subscribeInfo, result, 10000, true );
    }

    /**
     * Sends the remote method name "subscribeApp". Request and reply share the submitApp wire
     * format, so the same header and status rules apply.
     */
    public int subscribeApp( Subscribe subscribeInfo, Result result, int timeout, boolean resend )
    {
        return __unpackSubscribeApp( invoke("AppcenterService", "subscribeApp", __packSubscribeApp( subscribeInfo ), timeout, resend ), result );
    }

    public boolean async_subscribeApp( Subscribe subscribeInfo, SubscribeAppCallback __cb )
    {
        return async_subscribeApp( subscribeInfo, __cb, 10000, true );
    }

    /**
     * Async counterpart, which packs with __packSubscribeApp before dispatch.
     */
    public boolean async_subscribeApp( Subscribe subscribeInfo, SubscribeAppCallback __cb, int timeout, boolean resend )
    {
        return asyncCall("AppcenterService", "subscribeApp", __packSubscribeApp( subscribeInfo ), __cb, timeout, resend );
    }

    /**
     * The encoding is byte for byte the same as __packSubscribeApp. Only the remote method name
     * passed to invoke or asyncCall tells the two requests apart.
     */
    public static byte[] __packUnSubScribeApp( Subscribe subscribeInfo )
    {
        MessagePacker __p = new MessagePacker();
        byte[] __retval = new byte[subscribeInfo.size()+2];
        __p.setOutput(__retval);
        __p.putByte((byte)1);
        __p.putByte((byte)6);
        subscribeInfo.packData(__p);
        return __retval;
    }

    /**
     * Decodes the status and one Result. A Result tagged with anything other than type 6 leaves
     * result unchanged and returns -90006 when the server status was 0.
     */
    public static int __unpackUnSubScribeApp( ResponseNode res, Result result )
    {
        int __ret = res.getRetcode();
        if (__ret != 0)
            return __ret;

        MessagePacker __gp = new MessagePacker();
        __gp.setInput(res.getRspdata());

        try{
            __ret = __gp.readInt();
        }
        catch(PackException e){
            return -90006;
        }

        try{
            if (__gp.readFieldCount() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            if (result == null)
                result = new Result();
            result.unpackData(__gp);
        }
        catch(PackException e){
            if (__ret == 0)
                __ret = -90006;
        }
        return __ret;
    }

    public int unSubScribeApp( Subscribe subscribeInfo, Result result )
    {
        return unSubScribeApp( subscribeInfo, result, 10000, true );
    }

    /**
     * Blocking call under the remote name "unSubScribeApp", with the same Subscribe encoding used
     * for subscribing.
     */
    public int unSubScribeApp( Subscribe subscribeInfo, Result result, int timeout, boolean resend )
    {
        return __unpackUnSubScribeApp( invoke("AppcenterService", "unSubScribeApp", __packUnSubScribeApp( subscribeInfo ), timeout, resend ), result );
    }

    public boolean async_unSubScribeApp( Subscribe subscribeInfo, UnSubScribeAppCallback __cb )
    {
        return async_unSubScribeApp( subscribeInfo, __cb, 10000, true );
    }

    /**
     * Async counterpart; the callback receives the reply instead of an output argument.
     */
    public boolean async_unSubScribeApp( Subscribe subscribeInfo, UnSubScribeAppCallback __cb, int timeout, boolean resend )
    {
        return asyncCall("AppcenterService", "unSubScribeApp", __packUnSubScribeApp( subscribeInfo ), __cb, timeout, resend );
    }

    /**
     * Encodes one string argument: sizeOfString(uid) plus 2 bytes, one for the field count and one
     * for type byte 3, which precedes strings. If sizeOfString(uid) is 12, the request is 14
     * bytes.
     */
    public static byte[] __packGetSubscribeAppByUid( String uid )
    {
        MessagePacker __p = new MessagePacker();
        byte[] __retval = new byte[MessagePacker.sizeOfString(uid)+2];
        __p.setOutput(__retval);
        __p.putByte((byte)1);
        __p.putByte((byte)3);
        __p.putString(uid);
        return __retval;
    }

    /**
     * Decodes a list of AppInfo followed by a Result. The reply must declare at least 2 fields.
     * The first is a list (type 4) whose element count is an int. Each AppInfo is then unpacked in
     * wire order and appended before the Result struct is read.
     */
    public static int __unpackGetSubscribeAppByUid( ResponseNode res,  ArrayList<AppInfo> appInfo, Result result )
    {
        int __ret = res.getRetcode();
        if (__ret != 0)
            return __ret;

        MessagePacker __gp = new MessagePacker();
        __gp.setInput(res.getRspdata());

        try{
            __ret = __gp.readInt();
        }
        catch(PackException e){
            return -90006;
        }

        try{
            // Two fields are expected, the list and the Result.
            if (__gp.readFieldCount() < 2)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            // Type 4 marks a list, and it is checked before any element is read.
            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)4))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            // The element count is rejected if it falls outside 0 to 10<<20, which is 10485760.
            // This bounds the capacity that ensureCapacity reserves from a single int in the
            // payload.
            int __ullen = __gp.readInt();
            if (__ullen > 10<<20 || __ullen < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            // appInfo must not be null, because a null list throws NullPointerException, which the
            // PackException handler does not catch. Entries are appended after whatever the list
            // already holds, so pass an empty list to get only this reply.
            appInfo.ensureCapacity(__ullen);
            // If an element fails to decode, the entries unpacked before it stay in the list. The
            // method then returns the server status, or -90006 if that status was 0.
            for (int __i=0; __i<__ullen; ++__i) {
                AppInfo _value = new AppInfo();
                _value.unpackData(__gp);
                appInfo.add(_value);
            }

            // After the list, the second field must be the Result struct.
            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            if (result == null)
                result = new Result();
            result.unpackData(__gp);
        }
        catch(PackException e){
            if (__ret == 0)
                __ret = -90006;
        }
        return __ret;
    }

    public int getSubscribeAppByUid( String uid, ArrayList<AppInfo> appInfo, Result result )
    {
        return getSubscribeAppByUid( uid, appInfo, result, 10000, true );
    }

    /**
     * Blocking call. appInfo collects the decoded entries, and result is filled only when every
     * list element decoded first.
     */
    public int getSubscribeAppByUid( String uid, ArrayList<AppInfo> appInfo, Result result, int timeout, boolean resend )
    {
        return __unpackGetSubscribeAppByUid( invoke("AppcenterService", "getSubscribeAppByUid", __packGetSubscribeAppByUid( uid ), timeout, resend ), appInfo, result );
    }

    public boolean async_getSubscribeAppByUid( String uid, GetSubscribeAppByUidCallback __cb )
    {
        return async_getSubscribeAppByUid( uid, __cb, 10000, true );
    }

    /**
     * Async counterpart, packing uid with the single-string layout.
     */
    public boolean async_getSubscribeAppByUid( String uid, GetSubscribeAppByUidCallback __cb, int timeout, boolean resend )
    {
        return asyncCall("AppcenterService", "getSubscribeAppByUid", __packGetSubscribeAppByUid( uid ), __cb, timeout, resend );
    }

    /**
     * Same single-string layout as __packGetSubscribeAppByUid, carrying appId instead of uid.
     */
    public static byte[] __packGetSubscribeAppByAppId( String appId )
    {
        MessagePacker __p = new MessagePacker();
        byte[] __retval = new byte[MessagePacker.sizeOfString(appId)+2];
        __p.setOutput(__retval);
        __p.putByte((byte)1);
        __p.putByte((byte)3);
        __p.putString(appId);
        return __retval;
    }

    /**
     * Same list-then-Result layout, with User elements appended to userList. A count of 0 leaves
     * userList unchanged and still decodes the Result.
     */
    public static int __unpackGetSubscribeAppByAppId( ResponseNode res,  ArrayList<User> userList, Result result )
    {
        int __ret = res.getRetcode();
        if (__ret != 0)
            return __ret;

        MessagePacker __gp = new MessagePacker();
        __gp.setInput(res.getRspdata());

        try{
            __ret = __gp.readInt();
        }
        catch(PackException e){
            return -90006;
        }

        try{
            if (__gp.readFieldCount() < 2)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)4))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            int __ullen = __gp.readInt();
            if (__ullen > 10<<20 || __ullen < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            userList.ensureCapacity(__ullen);
            for (int __i=0; __i<__ullen; ++__i) {
                User _value = new User();
                _value.unpackData(__gp);
                userList.add(_value);
            }

            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            if (result == null)
                result = new Result();
            result.unpackData(__gp);
        }
        catch(PackException e){
            if (__ret == 0)
                __ret = -90006;
        }
        return __ret;
    }

    public int getSubscribeAppByAppId( String appId, ArrayList<User> userList, Result result )
    {
        return getSubscribeAppByAppId( appId, userList, result, 10000, true );
    }

    /**
     * Blocking call. userList must not be null, and it is appended to, not cleared.
     */
    public int getSubscribeAppByAppId( String appId, ArrayList<User> userList, Result result, int timeout, boolean resend )
    {
        return __unpackGetSubscribeAppByAppId( invoke("AppcenterService", "getSubscribeAppByAppId", __packGetSubscribeAppByAppId( appId ), timeout, resend ), userList, result );
    }

    public boolean async_getSubscribeAppByAppId( String appId, GetSubscribeAppByAppIdCallback __cb )
    {
        return async_getSubscribeAppByAppId( appId, __cb, 10000, true );
    }

    public boolean async_getSubscribeAppByAppId( String appId, GetSubscribeAppByAppIdCallback __cb, int timeout, boolean resend )
    {
        return asyncCall("AppcenterService", "getSubscribeAppByAppId", __packGetSubscribeAppByAppId( appId ), __cb, timeout, resend );
    }

    /**
     * Packs two arguments, uid then orgId. There are 3 header bytes: field count 2 plus one type
     * byte per value, 3 before the string and 2 before the long. If sizeOfString(uid) is 10 and
     * sizeOfLong(orgId) is 5, the buffer is 18 bytes.
     */
    public static byte[] __packGetAppsInMyOrg( String uid, long orgId )
    {
        MessagePacker __p = new MessagePacker();
        byte[] __retval = new byte[MessagePacker.sizeOfString(uid)+3+MessagePacker.sizeOfLong(orgId)];
        __p.setOutput(__retval);
        __p.putByte((byte)2);
        __p.putByte((byte)3);
        __p.putString(uid);
        // The long's type byte sits between the two values, so the wire order is uid then orgId,
        // and the server reads them in that order.
        __p.putByte((byte)2);
        __p.putLong(orgId);
        return __retval;
    }

    /**
     * Decodes a list of AppInfoSchema followed by a Result. The count limits and append behaviour
     * match __unpackGetSubscribeAppByUid.
     */
    public static int __unpackGetAppsInMyOrg( ResponseNode res,  ArrayList<AppInfoSchema> resultList, Result result )
    {
        int __ret = res.getRetcode();
        if (__ret != 0)
            return __ret;

        MessagePacker __gp = new MessagePacker();
        __gp.setInput(res.getRspdata());

        try{
            __ret = __gp.readInt();
        }
        catch(PackException e){
            return -90006;
        }

        try{
            if (__gp.readFieldCount() < 2)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)4))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            int __ullen = __gp.readInt();
            if (__ullen > 10<<20 || __ullen < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            resultList.ensureCapacity(__ullen);
            for (int __i=0; __i<__ullen; ++__i) {
                AppInfoSchema _value = new AppInfoSchema();
                _value.unpackData(__gp);
                resultList.add(_value);
            }

            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            if (result == null)
                result = new Result();
            result.unpackData(__gp);
        }
        catch(PackException e){
            if (__ret == 0)
                __ret = -90006;
        }
        return __ret;
    }

    public int getAppsInMyOrg( String uid, long orgId, ArrayList<AppInfoSchema> resultList, Result result )
    {
        return getAppsInMyOrg( uid, orgId, resultList, result, 10000, true );
    }

    /**
     * Blocking call with both identifiers. resultList gains one AppInfoSchema per element the
     * server sent.
     */
    public int getAppsInMyOrg( String uid, long orgId, ArrayList<AppInfoSchema> resultList, Result result, int timeout, boolean resend )
    {
        return __unpackGetAppsInMyOrg( invoke("AppcenterService", "getAppsInMyOrg", __packGetAppsInMyOrg( uid, orgId ), timeout, resend ), resultList, result );
    }

    public boolean async_getAppsInMyOrg( String uid, long orgId, GetAppsInMyOrgCallback __cb )
    {
        return async_getAppsInMyOrg( uid, orgId, __cb, 10000, true );
    }

    public boolean async_getAppsInMyOrg( String uid, long orgId, GetAppsInMyOrgCallback __cb, int timeout, boolean resend )
    {
        return asyncCall("AppcenterService", "getAppsInMyOrg", __packGetAppsInMyOrg( uid, orgId ), __cb, timeout, resend );
    }

    /**
     * Packs three fields, uid, orgId and appId, each preceded by its type byte. The 4 header bytes
     * are the field count 3 plus three type bytes. Value sizes of 10, 5 and 8 give a 27-byte
     * buffer.
     */
    public static byte[] __packFuckApp( String uid, long orgId, String appId )
    {
        MessagePacker __p = new MessagePacker();
        byte[] __retval = new byte[MessagePacker.sizeOfString(uid)+4+MessagePacker.sizeOfLong(orgId)+MessagePacker.sizeOfString(appId)];
        __p.setOutput(__retval);
        __p.putByte((byte)3);
        __p.putByte((byte)3);
        __p.putString(uid);
        __p.putByte((byte)2);
        __p.putLong(orgId);
        __p.putByte((byte)3);
        __p.putString(appId);
        return __retval;
    }

    /**
     * Reads the status plus one Result, with the same decoding rules and -90006 substitution as
     * __unpackSubmitApp.
     */
    public static int __unpackFuckApp( ResponseNode res, Result result )
    {
        int __ret = res.getRetcode();
        if (__ret != 0)
            return __ret;

        MessagePacker __gp = new MessagePacker();
        __gp.setInput(res.getRspdata());

        try{
            __ret = __gp.readInt();
        }
        catch(PackException e){
            return -90006;
        }

        try{
            if (__gp.readFieldCount() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            if (result == null)
                result = new Result();
            result.unpackData(__gp);
        }
        catch(PackException e){
            if (__ret == 0)
                __ret = -90006;
        }
        return __ret;
    }

    public int fuckApp( String uid, long orgId, String appId, Result result )
    {
        return fuckApp( uid, orgId, appId, result, 10000, true );
    }

    /**
     * The string literal "fuckApp" is the remote method name and is sent as written.
     */
    public int fuckApp( String uid, long orgId, String appId, Result result, int timeout, boolean resend )
    {
        return __unpackFuckApp( invoke("AppcenterService", "fuckApp", __packFuckApp( uid, orgId, appId ), timeout, resend ), result );
    }

    public boolean async_fuckApp( String uid, long orgId, String appId, FuckAppCallback __cb )
    {
        return async_fuckApp( uid, orgId, appId, __cb, 10000, true );
    }

    public boolean async_fuckApp( String uid, long orgId, String appId, FuckAppCallback __cb, int timeout, boolean resend )
    {
        return asyncCall("AppcenterService", "fuckApp", __packFuckApp( uid, orgId, appId ), __cb, timeout, resend );
    }

    /**
     * Encoding identical to __packFuckApp (uid, orgId, appId with a 4-byte header); only the
     * remote name differs.
     */
    public static byte[] __packLoveApp( String uid, long orgId, String appId )
    {
        MessagePacker __p = new MessagePacker();
        byte[] __retval = new byte[MessagePacker.sizeOfString(uid)+4+MessagePacker.sizeOfLong(orgId)+MessagePacker.sizeOfString(appId)];
        __p.setOutput(__retval);
        __p.putByte((byte)3);
        __p.putByte((byte)3);
        __p.putString(uid);
        __p.putByte((byte)2);
        __p.putLong(orgId);
        __p.putByte((byte)3);
        __p.putString(appId);
        return __retval;
    }

    /**
     * Reads the status plus one Result. A null result still consumes the struct, and only the
     * status reaches the caller.
     */
    public static int __unpackLoveApp( ResponseNode res, Result result )
    {
        int __ret = res.getRetcode();
        if (__ret != 0)
            return __ret;

        MessagePacker __gp = new MessagePacker();
        __gp.setInput(res.getRspdata());

        try{
            __ret = __gp.readInt();
        }
        catch(PackException e){
            return -90006;
        }

        try{
            if (__gp.readFieldCount() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            if (result == null)
                result = new Result();
            result.unpackData(__gp);
        }
        catch(PackException e){
            if (__ret == 0)
                __ret = -90006;
        }
        return __ret;
    }

    public int loveApp( String uid, long orgId, String appId, Result result )
    {
        return loveApp( uid, orgId, appId, result, 10000, true );
    }

    /**
     * Blocking call under the remote name "loveApp".
     */
    public int loveApp( String uid, long orgId, String appId, Result result, int timeout, boolean resend )
    {
        return __unpackLoveApp( invoke("AppcenterService", "loveApp", __packLoveApp( uid, orgId, appId ), timeout, resend ), result );
    }

    public boolean async_loveApp( String uid, long orgId, String appId, LoveAppCallback __cb )
    {
        return async_loveApp( uid, orgId, appId, __cb, 10000, true );
    }

    public boolean async_loveApp( String uid, long orgId, String appId, LoveAppCallback __cb, int timeout, boolean resend )
    {
        return asyncCall("AppcenterService", "loveApp", __packLoveApp( uid, orgId, appId ), __cb, timeout, resend );
    }

    /**
     * With no arguments, the request is the single byte 0, the field count, and no packer is
     * needed.
     */
    public static byte[] __packGetAllApps()
    {
        return new byte[]{0};
    }

    /**
     * Decodes a list of AppInfo followed by a Result, with the same 0 to 10485760 count bound and
     * append-to-caller-list behaviour as the other list replies.
     */
    public static int __unpackGetAllApps( ResponseNode res,  ArrayList<AppInfo> appInfo, Result result )
    {
        int __ret = res.getRetcode();
        if (__ret != 0)
            return __ret;

        MessagePacker __gp = new MessagePacker();
        __gp.setInput(res.getRspdata());

        try{
            __ret = __gp.readInt();
        }
        catch(PackException e){
            return -90006;
        }

        try{
            if (__gp.readFieldCount() < 2)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)4))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            int __ullen = __gp.readInt();
            if (__ullen > 10<<20 || __ullen < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            appInfo.ensureCapacity(__ullen);
            for (int __i=0; __i<__ullen; ++__i) {
                AppInfo _value = new AppInfo();
                _value.unpackData(__gp);
                appInfo.add(_value);
            }

            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            if (result == null)
                result = new Result();
            result.unpackData(__gp);
        }
        catch(PackException e){
            if (__ret == 0)
                __ret = -90006;
        }
        return __ret;
    }

    public int getAllApps( ArrayList<AppInfo> appInfo, Result result )
    {
        return getAllApps( appInfo, result, 10000, true );
    }

    /**
     * Blocking call whose request payload is the one-byte empty argument list.
     */
    public int getAllApps( ArrayList<AppInfo> appInfo, Result result, int timeout, boolean resend )
    {
        return __unpackGetAllApps( invoke("AppcenterService", "getAllApps", __packGetAllApps(), timeout, resend ), appInfo, result );
    }

    public boolean async_getAllApps( GetAllAppsCallback __cb )
    {
        return async_getAllApps( __cb, 10000, true );
    }

    public boolean async_getAllApps( GetAllAppsCallback __cb, int timeout, boolean resend )
    {
        return asyncCall("AppcenterService", "getAllApps", __packGetAllApps(), __cb, timeout, resend );
    }

    /**
     * Packs appId as a single string field: sizeOfString(appId) plus 2.
     */
    public static byte[] __packGetAppInfo( String appId )
    {
        MessagePacker __p = new MessagePacker();
        byte[] __retval = new byte[MessagePacker.sizeOfString(appId)+2];
        __p.setOutput(__retval);
        __p.putByte((byte)1);
        __p.putByte((byte)3);
        __p.putString(appId);
        return __retval;
    }

    /**
     * Decodes two struct fields, first into appInfo and then into result. Both must carry type 6.
     * If the first struct fails, result is not touched, and the status or -90006 is returned.
     */
    public static int __unpackGetAppInfo( ResponseNode res,  AppInfo appInfo, Result result )
    {
        int __ret = res.getRetcode();
        if (__ret != 0)
            return __ret;

        MessagePacker __gp = new MessagePacker();
        __gp.setInput(res.getRspdata());

        try{
            __ret = __gp.readInt();
        }
        catch(PackException e){
            return -90006;
        }

        try{
            if (__gp.readFieldCount() < 2)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            // A null appInfo is decoded into a discarded object, because its bytes must still be
            // consumed to reach the Result that follows.
            if (appInfo == null)
                appInfo = new AppInfo();
            appInfo.unpackData(__gp);

            // This second header belongs to the Result and must also be type 6.
            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            if (result == null)
                result = new Result();
            result.unpackData(__gp);
        }
        catch(PackException e){
            if (__ret == 0)
                __ret = -90006;
        }
        return __ret;
    }

    public int getAppInfo( String appId, AppInfo appInfo, Result result )
    {
        return getAppInfo( appId, appInfo, result, 10000, true );
    }

    /**
     * Blocking call that fills both the AppInfo and the Result in place.
     */
    public int getAppInfo( String appId, AppInfo appInfo, Result result, int timeout, boolean resend )
    {
        return __unpackGetAppInfo( invoke("AppcenterService", "getAppInfo", __packGetAppInfo( appId ), timeout, resend ), appInfo, result );
    }

    public boolean async_getAppInfo( String appId, GetAppInfoCallback __cb )
    {
        return async_getAppInfo( appId, __cb, 10000, true );
    }

    public boolean async_getAppInfo( String appId, GetAppInfoCallback __cb, int timeout, boolean resend )
    {
        return asyncCall("AppcenterService", "getAppInfo", __packGetAppInfo( appId ), __cb, timeout, resend );
    }

    /**
     * Same single-struct layout as __packSubscribeApp, sent under a different remote name.
     */
    public static byte[] __packSubscribeAppForOrg( Subscribe subscribeInfo )
    {
        MessagePacker __p = new MessagePacker();
        byte[] __retval = new byte[subscribeInfo.size()+2];
        __p.setOutput(__retval);
        __p.putByte((byte)1);
        __p.putByte((byte)6);
        subscribeInfo.packData(__p);
        return __retval;
    }

    /**
     * Reads the status plus one Result; the rules match __unpackSubscribeApp.
     */
    public static int __unpackSubscribeAppForOrg( ResponseNode res, Result result )
    {
        int __ret = res.getRetcode();
        if (__ret != 0)
            return __ret;

        MessagePacker __gp = new MessagePacker();
        __gp.setInput(res.getRspdata());

        try{
            __ret = __gp.readInt();
        }
        catch(PackException e){
            return -90006;
        }

        try{
            if (__gp.readFieldCount() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            if (result == null)
                result = new Result();
            result.unpackData(__gp);
        }
        catch(PackException e){
            if (__ret == 0)
                __ret = -90006;
        }
        return __ret;
    }

    public int subscribeAppForOrg( Subscribe subscribeInfo, Result result )
    {
        return subscribeAppForOrg( subscribeInfo, result, 10000, true );
    }

    /**
     * Blocking call under the remote name "subscribeAppForOrg".
     */
    public int subscribeAppForOrg( Subscribe subscribeInfo, Result result, int timeout, boolean resend )
    {
        return __unpackSubscribeAppForOrg( invoke("AppcenterService", "subscribeAppForOrg", __packSubscribeAppForOrg( subscribeInfo ), timeout, resend ), result );
    }

    public boolean async_subscribeAppForOrg( Subscribe subscribeInfo, SubscribeAppForOrgCallback __cb )
    {
        return async_subscribeAppForOrg( subscribeInfo, __cb, 10000, true );
    }

    public boolean async_subscribeAppForOrg( Subscribe subscribeInfo, SubscribeAppForOrgCallback __cb, int timeout, boolean resend )
    {
        return asyncCall("AppcenterService", "subscribeAppForOrg", __packSubscribeAppForOrg( subscribeInfo ), __cb, timeout, resend );
    }

    /**
     * Serializes an AccountQuery struct, size() plus 2 header bytes.
     */
    public static byte[] __packGetAccountInfo( AccountQuery query )
    {
        MessagePacker __p = new MessagePacker();
        byte[] __retval = new byte[query.size()+2];
        __p.setOutput(__retval);
        __p.putByte((byte)1);
        __p.putByte((byte)6);
        query.packData(__p);
        return __retval;
    }

    /**
     * Here the only field after the status is the AccountInfo itself, with no separate Result, so
     * the status int is the only error signal.
     */
    public static int __unpackGetAccountInfo( ResponseNode res,  AccountInfo result )
    {
        int __ret = res.getRetcode();
        if (__ret != 0)
            return __ret;

        MessagePacker __gp = new MessagePacker();
        __gp.setInput(res.getRspdata());

        try{
            __ret = __gp.readInt();
        }
        catch(PackException e){
            return -90006;
        }

        try{
            if (__gp.readFieldCount() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            // A null argument is decoded into a local AccountInfo and dropped, so only the status
            // reaches the caller.
            if (result == null)
                result = new AccountInfo();
            result.unpackData(__gp);
        }
        catch(PackException e){
            if (__ret == 0)
                __ret = -90006;
        }
        return __ret;
    }

    public int getAccountInfo( AccountQuery query, AccountInfo result )
    {
        return getAccountInfo( query, result, 10000, true );
    }

    /**
     * Blocking call whose single output is the AccountInfo passed in.
     */
    public int getAccountInfo( AccountQuery query, AccountInfo result, int timeout, boolean resend )
    {
        return __unpackGetAccountInfo( invoke("AppcenterService", "getAccountInfo", __packGetAccountInfo( query ), timeout, resend ), result );
    }

    public boolean async_getAccountInfo( AccountQuery query, GetAccountInfoCallback __cb )
    {
        return async_getAccountInfo( query, __cb, 10000, true );
    }

    public boolean async_getAccountInfo( AccountQuery query, GetAccountInfoCallback __cb, int timeout, boolean resend )
    {
        return asyncCall("AppcenterService", "getAccountInfo", __packGetAccountInfo( query ), __cb, timeout, resend );
    }

    /**
     * Encoding identical to __packGetAccountInfo; only the remote method name differs.
     */
    public static byte[] __packGetScopeByTypeIdAndRelateId( AccountQuery query )
    {
        MessagePacker __p = new MessagePacker();
        byte[] __retval = new byte[query.size()+2];
        __p.setOutput(__retval);
        __p.putByte((byte)1);
        __p.putByte((byte)6);
        query.packData(__p);
        return __retval;
    }

    /**
     * Same shape as __unpackGetAccountInfo: the status followed by one AccountInfo struct, with no
     * Result.
     */
    public static int __unpackGetScopeByTypeIdAndRelateId( ResponseNode res,  AccountInfo result )
    {
        int __ret = res.getRetcode();
        if (__ret != 0)
            return __ret;

        MessagePacker __gp = new MessagePacker();
        __gp.setInput(res.getRspdata());

        try{
            __ret = __gp.readInt();
        }
        catch(PackException e){
            return -90006;
        }

        try{
            if (__gp.readFieldCount() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            if (result == null)
                result = new AccountInfo();
            result.unpackData(__gp);
        }
        catch(PackException e){
            if (__ret == 0)
                __ret = -90006;
        }
        return __ret;
    }

    public int getScopeByTypeIdAndRelateId( AccountQuery query, AccountInfo result )
    {
        return getScopeByTypeIdAndRelateId( query, result, 10000, true );
    }

    /**
     * Blocking call under the remote name "getScopeByTypeIdAndRelateId", which fills an
     * AccountInfo.
     */
    public int getScopeByTypeIdAndRelateId( AccountQuery query, AccountInfo result, int timeout, boolean resend )
    {
        return __unpackGetScopeByTypeIdAndRelateId( invoke("AppcenterService", "getScopeByTypeIdAndRelateId", __packGetScopeByTypeIdAndRelateId( query ), timeout, resend ), result );
    }

    public boolean async_getScopeByTypeIdAndRelateId( AccountQuery query, GetScopeByTypeIdAndRelateIdCallback __cb )
    {
        return async_getScopeByTypeIdAndRelateId( query, __cb, 10000, true );
    }

    public boolean async_getScopeByTypeIdAndRelateId( AccountQuery query, GetScopeByTypeIdAndRelateIdCallback __cb, int timeout, boolean resend )
    {
        return asyncCall("AppcenterService", "getScopeByTypeIdAndRelateId", __packGetScopeByTypeIdAndRelateId( query ), __cb, timeout, resend );
    }

    /**
     * No arguments, so the request is the field-count byte 0.
     */
    public static byte[] __packGetAllAppsInstore()
    {
        return new byte[]{0};
    }

    /**
     * Decodes a list of AppInstore followed by a Result. Entries are appended to the caller's
     * list, which must not be null.
     */
    public static int __unpackGetAllAppsInstore( ResponseNode res,  ArrayList<AppInstore> appInfo, Result result )
    {
        int __ret = res.getRetcode();
        if (__ret != 0)
            return __ret;

        MessagePacker __gp = new MessagePacker();
        __gp.setInput(res.getRspdata());

        try{
            __ret = __gp.readInt();
        }
        catch(PackException e){
            return -90006;
        }

        try{
            if (__gp.readFieldCount() < 2)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)4))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            int __ullen = __gp.readInt();
            if (__ullen > 10<<20 || __ullen < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            appInfo.ensureCapacity(__ullen);
            for (int __i=0; __i<__ullen; ++__i) {
                AppInstore _value = new AppInstore();
                _value.unpackData(__gp);
                appInfo.add(_value);
            }

            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            if (result == null)
                result = new Result();
            result.unpackData(__gp);
        }
        catch(PackException e){
            if (__ret == 0)
                __ret = -90006;
        }
        return __ret;
    }

    public int getAllAppsInstore( ArrayList<AppInstore> appInfo, Result result )
    {
        return getAllAppsInstore( appInfo, result, 10000, true );
    }

    /**
     * Blocking call; appInfo here holds AppInstore entries despite the parameter name.
     */
    public int getAllAppsInstore( ArrayList<AppInstore> appInfo, Result result, int timeout, boolean resend )
    {
        return __unpackGetAllAppsInstore( invoke("AppcenterService", "getAllAppsInstore", __packGetAllAppsInstore(), timeout, resend ), appInfo, result );
    }

    public boolean async_getAllAppsInstore( GetAllAppsInstoreCallback __cb )
    {
        return async_getAllAppsInstore( __cb, 10000, true );
    }

    public boolean async_getAllAppsInstore( GetAllAppsInstoreCallback __cb, int timeout, boolean resend )
    {
        return asyncCall("AppcenterService", "getAllAppsInstore", __packGetAllAppsInstore(), __cb, timeout, resend );
    }

    /**
     * No arguments, so the request is the field-count byte 0.
     */
    public static byte[] __packGetAllAppsAdvertising()
    {
        return new byte[]{0};
    }

    /**
     * The reply layout is identical to __unpackGetAllAppsInstore: an AppInstore list bounded to
     * 10485760 entries, then a Result.
     */
    public static int __unpackGetAllAppsAdvertising( ResponseNode res,  ArrayList<AppInstore> appInfo, Result result )
    {
        int __ret = res.getRetcode();
        if (__ret != 0)
            return __ret;

        MessagePacker __gp = new MessagePacker();
        __gp.setInput(res.getRspdata());

        try{
            __ret = __gp.readInt();
        }
        catch(PackException e){
            return -90006;
        }

        try{
            if (__gp.readFieldCount() < 2)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)4))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            int __ullen = __gp.readInt();
            if (__ullen > 10<<20 || __ullen < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            appInfo.ensureCapacity(__ullen);
            for (int __i=0; __i<__ullen; ++__i) {
                AppInstore _value = new AppInstore();
                _value.unpackData(__gp);
                appInfo.add(_value);
            }

            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            if (result == null)
                result = new Result();
            result.unpackData(__gp);
        }
        catch(PackException e){
            if (__ret == 0)
                __ret = -90006;
        }
        return __ret;
    }

    public int getAllAppsAdvertising( ArrayList<AppInstore> appInfo, Result result )
    {
        return getAllAppsAdvertising( appInfo, result, 10000, true );
    }

    /**
     * Blocking call under the remote name "getAllAppsAdvertising".
     */
    public int getAllAppsAdvertising( ArrayList<AppInstore> appInfo, Result result, int timeout, boolean resend )
    {
        return __unpackGetAllAppsAdvertising( invoke("AppcenterService", "getAllAppsAdvertising", __packGetAllAppsAdvertising(), timeout, resend ), appInfo, result );
    }

    public boolean async_getAllAppsAdvertising( GetAllAppsAdvertisingCallback __cb )
    {
        return async_getAllAppsAdvertising( __cb, 10000, true );
    }

    public boolean async_getAllAppsAdvertising( GetAllAppsAdvertisingCallback __cb, int timeout, boolean resend )
    {
        return asyncCall("AppcenterService", "getAllAppsAdvertising", __packGetAllAppsAdvertising(), __cb, timeout, resend );
    }

    /**
     * Serializes one OrgAppRelation struct, size() plus 2 header bytes.
     */
    public static byte[] __packSubscribeAppsInstore( OrgAppRelation orgAppRelationInfo )
    {
        MessagePacker __p = new MessagePacker();
        byte[] __retval = new byte[orgAppRelationInfo.size()+2];
        __p.setOutput(__retval);
        __p.putByte((byte)1);
        __p.putByte((byte)6);
        orgAppRelationInfo.packData(__p);
        return __retval;
    }

    /**
     * Reads the status plus one Result, with the same decoding rules as __unpackSubmitApp.
     */
    public static int __unpackSubscribeAppsInstore( ResponseNode res, Result result )
    {
        int __ret = res.getRetcode();
        if (__ret != 0)
            return __ret;

        MessagePacker __gp = new MessagePacker();
        __gp.setInput(res.getRspdata());

        try{
            __ret = __gp.readInt();
        }
        catch(PackException e){
            return -90006;
        }

        try{
            if (__gp.readFieldCount() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            if (result == null)
                result = new Result();
            result.unpackData(__gp);
        }
        catch(PackException e){
            if (__ret == 0)
                __ret = -90006;
        }
        return __ret;
    }

    public int subscribeAppsInstore( OrgAppRelation orgAppRelationInfo, Result result )
    {
        return subscribeAppsInstore( orgAppRelationInfo, result, 10000, true );
    }

    /**
     * Blocking call sending one OrgAppRelation.
     */
    public int subscribeAppsInstore( OrgAppRelation orgAppRelationInfo, Result result, int timeout, boolean resend )
    {
        return __unpackSubscribeAppsInstore( invoke("AppcenterService", "subscribeAppsInstore", __packSubscribeAppsInstore( orgAppRelationInfo ), timeout, resend ), result );
    }

    public boolean async_subscribeAppsInstore( OrgAppRelation orgAppRelationInfo, SubscribeAppsInstoreCallback __cb )
    {
        return async_subscribeAppsInstore( orgAppRelationInfo, __cb, 10000, true );
    }

    public boolean async_subscribeAppsInstore( OrgAppRelation orgAppRelationInfo, SubscribeAppsInstoreCallback __cb, int timeout, boolean resend )
    {
        return asyncCall("AppcenterService", "subscribeAppsInstore", __packSubscribeAppsInstore( orgAppRelationInfo ), __cb, timeout, resend );
    }

    /**
     * Encoding identical to __packSubscribeAppsInstore; the remote method name decides the action.
     */
    public static byte[] __packUnSubScribeAppsInstore( OrgAppRelation orgAppRelationInfo )
    {
        MessagePacker __p = new MessagePacker();
        byte[] __retval = new byte[orgAppRelationInfo.size()+2];
        __p.setOutput(__retval);
        __p.putByte((byte)1);
        __p.putByte((byte)6);
        orgAppRelationInfo.packData(__p);
        return __retval;
    }

    /**
     * Reads the status plus one Result. A zero status with a body that will not decode returns
     * -90006.
     */
    public static int __unpackUnSubScribeAppsInstore( ResponseNode res, Result result )
    {
        int __ret = res.getRetcode();
        if (__ret != 0)
            return __ret;

        MessagePacker __gp = new MessagePacker();
        __gp.setInput(res.getRspdata());

        try{
            __ret = __gp.readInt();
        }
        catch(PackException e){
            return -90006;
        }

        try{
            if (__gp.readFieldCount() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            if (result == null)
                result = new Result();
            result.unpackData(__gp);
        }
        catch(PackException e){
            if (__ret == 0)
                __ret = -90006;
        }
        return __ret;
    }

    public int unSubScribeAppsInstore( OrgAppRelation orgAppRelationInfo, Result result )
    {
        return unSubScribeAppsInstore( orgAppRelationInfo, result, 10000, true );
    }

    /**
     * Blocking call under the remote name "unSubScribeAppsInstore".
     */
    public int unSubScribeAppsInstore( OrgAppRelation orgAppRelationInfo, Result result, int timeout, boolean resend )
    {
        return __unpackUnSubScribeAppsInstore( invoke("AppcenterService", "unSubScribeAppsInstore", __packUnSubScribeAppsInstore( orgAppRelationInfo ), timeout, resend ), result );
    }

    public boolean async_unSubScribeAppsInstore( OrgAppRelation orgAppRelationInfo, UnSubScribeAppsInstoreCallback __cb )
    {
        return async_unSubScribeAppsInstore( orgAppRelationInfo, __cb, 10000, true );
    }

    public boolean async_unSubScribeAppsInstore( OrgAppRelation orgAppRelationInfo, UnSubScribeAppsInstoreCallback __cb, int timeout, boolean resend )
    {
        return asyncCall("AppcenterService", "unSubScribeAppsInstore", __packUnSubScribeAppsInstore( orgAppRelationInfo ), __cb, timeout, resend );
    }

    /**
     * Packs orgAppId as a single string field: sizeOfString(orgAppId) plus 2.
     */
    public static byte[] __packGetSubscribeAppUser( String orgAppId )
    {
        MessagePacker __p = new MessagePacker();
        byte[] __retval = new byte[MessagePacker.sizeOfString(orgAppId)+2];
        __p.setOutput(__retval);
        __p.putByte((byte)1);
        __p.putByte((byte)3);
        __p.putString(orgAppId);
        return __retval;
    }

    /**
     * Decodes a list of User followed by a Result into the caller's users list, which is appended
     * to and not cleared.
     */
    public static int __unpackGetSubscribeAppUser( ResponseNode res,  ArrayList<User> users, Result result )
    {
        int __ret = res.getRetcode();
        if (__ret != 0)
            return __ret;

        MessagePacker __gp = new MessagePacker();
        __gp.setInput(res.getRspdata());

        try{
            __ret = __gp.readInt();
        }
        catch(PackException e){
            return -90006;
        }

        try{
            if (__gp.readFieldCount() < 2)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)4))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            int __ullen = __gp.readInt();
            if (__ullen > 10<<20 || __ullen < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            users.ensureCapacity(__ullen);
            for (int __i=0; __i<__ullen; ++__i) {
                User _value = new User();
                _value.unpackData(__gp);
                users.add(_value);
            }

            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            if (result == null)
                result = new Result();
            result.unpackData(__gp);
        }
        catch(PackException e){
            if (__ret == 0)
                __ret = -90006;
        }
        return __ret;
    }

    public int getSubscribeAppUser( String orgAppId, ArrayList<User> users, Result result )
    {
        return getSubscribeAppUser( orgAppId, users, result, 10000, true );
    }

    /**
     * Blocking call. users must not be null, because its ensureCapacity call runs before any
     * element is read.
     */
    public int getSubscribeAppUser( String orgAppId, ArrayList<User> users, Result result, int timeout, boolean resend )
    {
        return __unpackGetSubscribeAppUser( invoke("AppcenterService", "getSubscribeAppUser", __packGetSubscribeAppUser( orgAppId ), timeout, resend ), users, result );
    }

    public boolean async_getSubscribeAppUser( String orgAppId, GetSubscribeAppUserCallback __cb )
    {
        return async_getSubscribeAppUser( orgAppId, __cb, 10000, true );
    }

    public boolean async_getSubscribeAppUser( String orgAppId, GetSubscribeAppUserCallback __cb, int timeout, boolean resend )
    {
        return asyncCall("AppcenterService", "getSubscribeAppUser", __packGetSubscribeAppUser( orgAppId ), __cb, timeout, resend );
    }

    /**
     * orgId is a String here and is packed with type 3, unlike the operations that send orgId as a
     * long with type 2.
     */
    public static byte[] __packDeleteAppsInstore( String orgId )
    {
        MessagePacker __p = new MessagePacker();
        byte[] __retval = new byte[MessagePacker.sizeOfString(orgId)+2];
        __p.setOutput(__retval);
        __p.putByte((byte)1);
        __p.putByte((byte)3);
        __p.putString(orgId);
        return __retval;
    }

    /**
     * Reads the status plus one Result.
     */
    public static int __unpackDeleteAppsInstore( ResponseNode res, Result result )
    {
        int __ret = res.getRetcode();
        if (__ret != 0)
            return __ret;

        MessagePacker __gp = new MessagePacker();
        __gp.setInput(res.getRspdata());

        try{
            __ret = __gp.readInt();
        }
        catch(PackException e){
            return -90006;
        }

        try{
            if (__gp.readFieldCount() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            if (result == null)
                result = new Result();
            result.unpackData(__gp);
        }
        catch(PackException e){
            if (__ret == 0)
                __ret = -90006;
        }
        return __ret;
    }

    public int deleteAppsInstore( String orgId, Result result )
    {
        return deleteAppsInstore( orgId, result, 10000, true );
    }

    /**
     * Blocking call under the remote name "deleteAppsInstore", keyed by the string orgId.
     */
    public int deleteAppsInstore( String orgId, Result result, int timeout, boolean resend )
    {
        return __unpackDeleteAppsInstore( invoke("AppcenterService", "deleteAppsInstore", __packDeleteAppsInstore( orgId ), timeout, resend ), result );
    }

    public boolean async_deleteAppsInstore( String orgId, DeleteAppsInstoreCallback __cb )
    {
        return async_deleteAppsInstore( orgId, __cb, 10000, true );
    }

    public boolean async_deleteAppsInstore( String orgId, DeleteAppsInstoreCallback __cb, int timeout, boolean resend )
    {
        return asyncCall("AppcenterService", "deleteAppsInstore", __packDeleteAppsInstore( orgId ), __cb, timeout, resend );
    }

    /**
     * Packs a String orgId with type 3: sizeOfString(orgId) plus 2.
     */
    public static byte[] __packGetAppInstore( String orgId )
    {
        MessagePacker __p = new MessagePacker();
        byte[] __retval = new byte[MessagePacker.sizeOfString(orgId)+2];
        __p.setOutput(__retval);
        __p.putByte((byte)1);
        __p.putByte((byte)3);
        __p.putString(orgId);
        return __retval;
    }

    /**
     * Decodes an AppInstore struct and then a Result, both type 6. A null orgAppInfo is decoded
     * into a discarded object so that the stream still reaches the Result.
     */
    public static int __unpackGetAppInstore( ResponseNode res, AppInstore orgAppInfo, Result result )
    {
        int __ret = res.getRetcode();
        if (__ret != 0)
            return __ret;

        MessagePacker __gp = new MessagePacker();
        __gp.setInput(res.getRspdata());

        try{
            __ret = __gp.readInt();
        }
        catch(PackException e){
            return -90006;
        }

        try{
            if (__gp.readFieldCount() < 2)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            if (orgAppInfo == null)
                orgAppInfo = new AppInstore();
            orgAppInfo.unpackData(__gp);

            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            if (result == null)
                result = new Result();
            result.unpackData(__gp);
        }
        catch(PackException e){
            if (__ret == 0)
                __ret = -90006;
        }
        return __ret;
    }

    public int getAppInstore( String orgId, AppInstore orgAppInfo, Result result )
    {
        return getAppInstore( orgId, orgAppInfo, result, 10000, true );
    }

    /**
     * Blocking call that fills both the AppInstore and the Result in place.
     */
    public int getAppInstore( String orgId, AppInstore orgAppInfo, Result result, int timeout, boolean resend )
    {
        return __unpackGetAppInstore( invoke("AppcenterService", "getAppInstore", __packGetAppInstore( orgId ), timeout, resend ), orgAppInfo, result );
    }

    public boolean async_getAppInstore( String orgId, GetAppInstoreCallback __cb )
    {
        return async_getAppInstore( orgId, __cb, 10000, true );
    }

    public boolean async_getAppInstore( String orgId, GetAppInstoreCallback __cb, int timeout, boolean resend )
    {
        return asyncCall("AppcenterService", "getAppInstore", __packGetAppInstore( orgId ), __cb, timeout, resend );
    }

    /**
     * Same two-field layout as __packGetAppsInMyOrg: uid as type 3, then orgId as type 2, with a
     * 3-byte header.
     */
    public static byte[] __packGetAppSubscribeInfo( String uid, long orgId )
    {
        MessagePacker __p = new MessagePacker();
        byte[] __retval = new byte[MessagePacker.sizeOfString(uid)+3+MessagePacker.sizeOfLong(orgId)];
        __p.setOutput(__retval);
        __p.putByte((byte)2);
        __p.putByte((byte)3);
        __p.putString(uid);
        __p.putByte((byte)2);
        __p.putLong(orgId);
        return __retval;
    }

    /**
     * Decodes an AppSubscribeDetail struct followed by a Result. When the first struct fails to
     * decode, result is not touched.
     */
    public static int __unpackGetAppSubscribeInfo( ResponseNode res, AppSubscribeDetail appSubscribeDetail, Result result )
    {
        int __ret = res.getRetcode();
        if (__ret != 0)
            return __ret;

        MessagePacker __gp = new MessagePacker();
        __gp.setInput(res.getRspdata());

        try{
            __ret = __gp.readInt();
        }
        catch(PackException e){
            return -90006;
        }

        try{
            if (__gp.readFieldCount() < 2)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            if (appSubscribeDetail == null)
                appSubscribeDetail = new AppSubscribeDetail();
            appSubscribeDetail.unpackData(__gp);

            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            if (result == null)
                result = new Result();
            result.unpackData(__gp);
        }
        catch(PackException e){
            if (__ret == 0)
                __ret = -90006;
        }
        return __ret;
    }

    public int getAppSubscribeInfo( String uid, long orgId, AppSubscribeDetail appSubscribeDetail, Result result )
    {
        return getAppSubscribeInfo( uid, orgId, appSubscribeDetail, result, 10000, true );
    }

    /**
     * Blocking call that fills both the AppSubscribeDetail and the Result in place.
     */
    public int getAppSubscribeInfo( String uid, long orgId, AppSubscribeDetail appSubscribeDetail, Result result, int timeout, boolean resend )
    {
        return __unpackGetAppSubscribeInfo( invoke("AppcenterService", "getAppSubscribeInfo", __packGetAppSubscribeInfo( uid, orgId ), timeout, resend ), appSubscribeDetail, result );
    }

    public boolean async_getAppSubscribeInfo( String uid, long orgId, GetAppSubscribeInfoCallback __cb )
    {
        return async_getAppSubscribeInfo( uid, orgId, __cb, 10000, true );
    }

    public boolean async_getAppSubscribeInfo( String uid, long orgId, GetAppSubscribeInfoCallback __cb, int timeout, boolean resend )
    {
        return asyncCall("AppcenterService", "getAppSubscribeInfo", __packGetAppSubscribeInfo( uid, orgId ), __cb, timeout, resend );
    }

    /**
     * Encoding identical to __packGetAppSubscribeInfo; only the remote method name differs.
     */
    public static byte[] __packGetShortCutAppSubscribeInfo( String uid, long orgId )
    {
        MessagePacker __p = new MessagePacker();
        byte[] __retval = new byte[MessagePacker.sizeOfString(uid)+3+MessagePacker.sizeOfLong(orgId)];
        __p.setOutput(__retval);
        __p.putByte((byte)2);
        __p.putByte((byte)3);
        __p.putString(uid);
        __p.putByte((byte)2);
        __p.putLong(orgId);
        return __retval;
    }

    /**
     * Same two-struct reply as __unpackGetAppSubscribeInfo: an AppSubscribeDetail, then a Result.
     */
    public static int __unpackGetShortCutAppSubscribeInfo( ResponseNode res, AppSubscribeDetail appSubscribeDetail, Result result )
    {
        int __ret = res.getRetcode();
        if (__ret != 0)
            return __ret;

        MessagePacker __gp = new MessagePacker();
        __gp.setInput(res.getRspdata());

        try{
            __ret = __gp.readInt();
        }
        catch(PackException e){
            return -90006;
        }

        try{
            if (__gp.readFieldCount() < 2)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            if (appSubscribeDetail == null)
                appSubscribeDetail = new AppSubscribeDetail();
            appSubscribeDetail.unpackData(__gp);

            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            if (result == null)
                result = new Result();
            result.unpackData(__gp);
        }
        catch(PackException e){
            if (__ret == 0)
                __ret = -90006;
        }
        return __ret;
    }

    public int getShortCutAppSubscribeInfo( String uid, long orgId, AppSubscribeDetail appSubscribeDetail, Result result )
    {
        return getShortCutAppSubscribeInfo( uid, orgId, appSubscribeDetail, result, 10000, true );
    }

    /**
     * Blocking call under the remote name "getShortCutAppSubscribeInfo".
     */
    public int getShortCutAppSubscribeInfo( String uid, long orgId, AppSubscribeDetail appSubscribeDetail, Result result, int timeout, boolean resend )
    {
        return __unpackGetShortCutAppSubscribeInfo( invoke("AppcenterService", "getShortCutAppSubscribeInfo", __packGetShortCutAppSubscribeInfo( uid, orgId ), timeout, resend ), appSubscribeDetail, result );
    }

    public boolean async_getShortCutAppSubscribeInfo( String uid, long orgId, GetShortCutAppSubscribeInfoCallback __cb )
    {
        return async_getShortCutAppSubscribeInfo( uid, orgId, __cb, 10000, true );
    }

    public boolean async_getShortCutAppSubscribeInfo( String uid, long orgId, GetShortCutAppSubscribeInfoCallback __cb, int timeout, boolean resend )
    {
        return asyncCall("AppcenterService", "getShortCutAppSubscribeInfo", __packGetShortCutAppSubscribeInfo( uid, orgId ), __cb, timeout, resend );
    }

    /**
     * Serializes one OrgAppRelation struct, size() plus 2, the same bytes as
     * __packSubscribeAppsInstore.
     */
    public static byte[] __packIncrementSubscribeAppsInstore( OrgAppRelation orgAppRelationInfo )
    {
        MessagePacker __p = new MessagePacker();
        byte[] __retval = new byte[orgAppRelationInfo.size()+2];
        __p.setOutput(__retval);
        __p.putByte((byte)1);
        __p.putByte((byte)6);
        orgAppRelationInfo.packData(__p);
        return __retval;
    }

    /**
     * Reads the status plus one Result.
     */
    public static int __unpackIncrementSubscribeAppsInstore( ResponseNode res, Result result )
    {
        int __ret = res.getRetcode();
        if (__ret != 0)
            return __ret;

        MessagePacker __gp = new MessagePacker();
        __gp.setInput(res.getRspdata());

        try{
            __ret = __gp.readInt();
        }
        catch(PackException e){
            return -90006;
        }

        try{
            if (__gp.readFieldCount() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            if (result == null)
                result = new Result();
            result.unpackData(__gp);
        }
        catch(PackException e){
            if (__ret == 0)
                __ret = -90006;
        }
        return __ret;
    }

    public int incrementSubscribeAppsInstore( OrgAppRelation orgAppRelationInfo, Result result )
    {
        return incrementSubscribeAppsInstore( orgAppRelationInfo, result, 10000, true );
    }

    /**
     * Blocking call under the remote name "incrementSubscribeAppsInstore".
     */
    public int incrementSubscribeAppsInstore( OrgAppRelation orgAppRelationInfo, Result result, int timeout, boolean resend )
    {
        return __unpackIncrementSubscribeAppsInstore( invoke("AppcenterService", "incrementSubscribeAppsInstore", __packIncrementSubscribeAppsInstore( orgAppRelationInfo ), timeout, resend ), result );
    }

    public boolean async_incrementSubscribeAppsInstore( OrgAppRelation orgAppRelationInfo, IncrementSubscribeAppsInstoreCallback __cb )
    {
        return async_incrementSubscribeAppsInstore( orgAppRelationInfo, __cb, 10000, true );
    }

    public boolean async_incrementSubscribeAppsInstore( OrgAppRelation orgAppRelationInfo, IncrementSubscribeAppsInstoreCallback __cb, int timeout, boolean resend )
    {
        return asyncCall("AppcenterService", "incrementSubscribeAppsInstore", __packIncrementSubscribeAppsInstore( orgAppRelationInfo ), __cb, timeout, resend );
    }

    /**
     * Packs a single long: sizeOfLong(orgId) plus the field-count byte and type byte 2. If
     * sizeOfLong(orgId) is 5, the request is 7 bytes.
     */
    public static byte[] __packGetCertification( long orgId )
    {
        MessagePacker __p = new MessagePacker();
        byte[] __retval = new byte[MessagePacker.sizeOfLong(orgId)+2];
        __p.setOutput(__retval);
        __p.putByte((byte)1);
        __p.putByte((byte)2);
        __p.putLong(orgId);
        return __retval;
    }

    /**
     * Reads the status plus one Result; no other output is decoded.
     */
    public static int __unpackGetCertification( ResponseNode res, Result result )
    {
        int __ret = res.getRetcode();
        if (__ret != 0)
            return __ret;

        MessagePacker __gp = new MessagePacker();
        __gp.setInput(res.getRspdata());

        try{
            __ret = __gp.readInt();
        }
        catch(PackException e){
            return -90006;
        }

        try{
            if (__gp.readFieldCount() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            if (result == null)
                result = new Result();
            result.unpackData(__gp);
        }
        catch(PackException e){
            if (__ret == 0)
                __ret = -90006;
        }
        return __ret;
    }

    public int getCertification( long orgId, Result result )
    {
        return getCertification( orgId, result, 10000, true );
    }

    /**
     * Blocking call keyed by the long orgId.
     */
    public int getCertification( long orgId, Result result, int timeout, boolean resend )
    {
        return __unpackGetCertification( invoke("AppcenterService", "getCertification", __packGetCertification( orgId ), timeout, resend ), result );
    }

    public boolean async_getCertification( long orgId, GetCertificationCallback __cb )
    {
        return async_getCertification( orgId, __cb, 10000, true );
    }

    public boolean async_getCertification( long orgId, GetCertificationCallback __cb, int timeout, boolean resend )
    {
        return asyncCall("AppcenterService", "getCertification", __packGetCertification( orgId ), __cb, timeout, resend );
    }

    /**
     * No arguments, so the request is the field-count byte 0.
     */
    public static byte[] __packGetAllSubsAppsInstore()
    {
        return new byte[]{0};
    }

    /**
     * Decodes an AppInstore list followed by a Result, with the same count bound and append
     * behaviour as __unpackGetAllAppsInstore.
     */
    public static int __unpackGetAllSubsAppsInstore( ResponseNode res,  ArrayList<AppInstore> appInfo, Result result )
    {
        int __ret = res.getRetcode();
        if (__ret != 0)
            return __ret;

        MessagePacker __gp = new MessagePacker();
        __gp.setInput(res.getRspdata());

        try{
            __ret = __gp.readInt();
        }
        catch(PackException e){
            return -90006;
        }

        try{
            if (__gp.readFieldCount() < 2)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)4))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            int __ullen = __gp.readInt();
            if (__ullen > 10<<20 || __ullen < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            appInfo.ensureCapacity(__ullen);
            for (int __i=0; __i<__ullen; ++__i) {
                AppInstore _value = new AppInstore();
                _value.unpackData(__gp);
                appInfo.add(_value);
            }

            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            if (result == null)
                result = new Result();
            result.unpackData(__gp);
        }
        catch(PackException e){
            if (__ret == 0)
                __ret = -90006;
        }
        return __ret;
    }

    public int getAllSubsAppsInstore( ArrayList<AppInstore> appInfo, Result result )
    {
        return getAllSubsAppsInstore( appInfo, result, 10000, true );
    }

    /**
     * Blocking call under the remote name "getAllSubsAppsInstore".
     */
    public int getAllSubsAppsInstore( ArrayList<AppInstore> appInfo, Result result, int timeout, boolean resend )
    {
        return __unpackGetAllSubsAppsInstore( invoke("AppcenterService", "getAllSubsAppsInstore", __packGetAllSubsAppsInstore(), timeout, resend ), appInfo, result );
    }

    public boolean async_getAllSubsAppsInstore( GetAllSubsAppsInstoreCallback __cb )
    {
        return async_getAllSubsAppsInstore( __cb, 10000, true );
    }

    public boolean async_getAllSubsAppsInstore( GetAllSubsAppsInstoreCallback __cb, int timeout, boolean resend )
    {
        return asyncCall("AppcenterService", "getAllSubsAppsInstore", __packGetAllSubsAppsInstore(), __cb, timeout, resend );
    }

    /**
     * Packs appId then orgId. The string comes first, so the type bytes appear as 3 then 2, and
     * the header is 3 bytes.
     */
    public static byte[] __packGetAppSubscribeStatus( String appId, long orgId )
    {
        MessagePacker __p = new MessagePacker();
        byte[] __retval = new byte[MessagePacker.sizeOfString(appId)+3+MessagePacker.sizeOfLong(orgId)];
        __p.setOutput(__retval);
        __p.putByte((byte)2);
        __p.putByte((byte)3);
        __p.putString(appId);
        __p.putByte((byte)2);
        __p.putLong(orgId);
        return __retval;
    }

    /**
     * Decodes a single int field (type 2) into the IntHolder, with no Result. result must not be
     * null: there is no fallback object here, and a NullPointerException escapes the PackException
     * handler.
     */
    public static int __unpackGetAppSubscribeStatus( ResponseNode res, IntHolder result )
    {
        int __ret = res.getRetcode();
        if (__ret != 0)
            return __ret;

        MessagePacker __gp = new MessagePacker();
        __gp.setInput(res.getRspdata());

        try{
            __ret = __gp.readInt();
        }
        catch(PackException e){
            return -90006;
        }

        try{
            if (__gp.readFieldCount() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)2))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            // readInt is evaluated before setValue, so a failed read leaves the holder's previous
            // value in place while the status or -90006 is returned.
            result.setValue(__gp.readInt());
        }
        catch(PackException e){
            if (__ret == 0)
                __ret = -90006;
        }
        return __ret;
    }

    public int getAppSubscribeStatus( String appId, long orgId, IntHolder result )
    {
        return getAppSubscribeStatus( appId, orgId, result, 10000, true );
    }

    /**
     * Blocking call. The server status is returned, and the integer value arrives through the
     * IntHolder.
     */
    public int getAppSubscribeStatus( String appId, long orgId, IntHolder result, int timeout, boolean resend )
    {
        return __unpackGetAppSubscribeStatus( invoke("AppcenterService", "getAppSubscribeStatus", __packGetAppSubscribeStatus( appId, orgId ), timeout, resend ), result );
    }

    public boolean async_getAppSubscribeStatus( String appId, long orgId, GetAppSubscribeStatusCallback __cb )
    {
        return async_getAppSubscribeStatus( appId, orgId, __cb, 10000, true );
    }

    public boolean async_getAppSubscribeStatus( String appId, long orgId, GetAppSubscribeStatusCallback __cb, int timeout, boolean resend )
    {
        return asyncCall("AppcenterService", "getAppSubscribeStatus", __packGetAppSubscribeStatus( appId, orgId ), __cb, timeout, resend );
    }

    /**
     * Serializes one SubscribeRelation struct, size() plus 2 header bytes.
     */
    public static byte[] __packSaveSubscribeRelation( SubscribeRelation info )
    {
        MessagePacker __p = new MessagePacker();
        byte[] __retval = new byte[info.size()+2];
        __p.setOutput(__retval);
        __p.putByte((byte)1);
        __p.putByte((byte)6);
        info.packData(__p);
        return __retval;
    }

    /**
     * Reads the status plus one Result.
     */
    public static int __unpackSaveSubscribeRelation( ResponseNode res, Result result )
    {
        int __ret = res.getRetcode();
        if (__ret != 0)
            return __ret;

        MessagePacker __gp = new MessagePacker();
        __gp.setInput(res.getRspdata());

        try{
            __ret = __gp.readInt();
        }
        catch(PackException e){
            return -90006;
        }

        try{
            if (__gp.readFieldCount() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            if (result == null)
                result = new Result();
            result.unpackData(__gp);
        }
        catch(PackException e){
            if (__ret == 0)
                __ret = -90006;
        }
        return __ret;
    }

    public int saveSubscribeRelation( SubscribeRelation info, Result result )
    {
        return saveSubscribeRelation( info, result, 10000, true );
    }

    /**
     * Blocking call under the remote name "saveSubscribeRelation".
     */
    public int saveSubscribeRelation( SubscribeRelation info, Result result, int timeout, boolean resend )
    {
        return __unpackSaveSubscribeRelation( invoke("AppcenterService", "saveSubscribeRelation", __packSaveSubscribeRelation( info ), timeout, resend ), result );
    }

    public boolean async_saveSubscribeRelation( SubscribeRelation info, SaveSubscribeRelationCallback __cb )
    {
        return async_saveSubscribeRelation( info, __cb, 10000, true );
    }

    public boolean async_saveSubscribeRelation( SubscribeRelation info, SaveSubscribeRelationCallback __cb, int timeout, boolean resend )
    {
        return asyncCall("AppcenterService", "saveSubscribeRelation", __packSaveSubscribeRelation( info ), __cb, timeout, resend );
    }

    /**
     * Packs orgId first and uid second, the reverse of __packGetAppsInMyOrg, so the type bytes
     * appear as 2 then 3. Sizing is sizeOfLong(orgId) plus sizeOfString(uid) plus 3.
     */
    public static byte[] __packGetWorkCardsInfo( long orgId, String uid )
    {
        MessagePacker __p = new MessagePacker();
        byte[] __retval = new byte[MessagePacker.sizeOfLong(orgId)+3+MessagePacker.sizeOfString(uid)];
        __p.setOutput(__retval);
        __p.putByte((byte)2);
        __p.putByte((byte)2);
        __p.putLong(orgId);
        __p.putByte((byte)3);
        __p.putString(uid);
        return __retval;
    }

    /**
     * Decodes a list of WorkCardInfo followed by a Result into the caller's cardInfo list.
     */
    public static int __unpackGetWorkCardsInfo( ResponseNode res,  ArrayList<WorkCardInfo> cardInfo, Result result )
    {
        int __ret = res.getRetcode();
        if (__ret != 0)
            return __ret;

        MessagePacker __gp = new MessagePacker();
        __gp.setInput(res.getRspdata());

        try{
            __ret = __gp.readInt();
        }
        catch(PackException e){
            return -90006;
        }

        try{
            if (__gp.readFieldCount() < 2)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)4))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            int __ullen = __gp.readInt();
            if (__ullen > 10<<20 || __ullen < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            cardInfo.ensureCapacity(__ullen);
            for (int __i=0; __i<__ullen; ++__i) {
                WorkCardInfo _value = new WorkCardInfo();
                _value.unpackData(__gp);
                cardInfo.add(_value);
            }

            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            if (result == null)
                result = new Result();
            result.unpackData(__gp);
        }
        catch(PackException e){
            if (__ret == 0)
                __ret = -90006;
        }
        return __ret;
    }

    public int getWorkCardsInfo( long orgId, String uid, ArrayList<WorkCardInfo> cardInfo, Result result )
    {
        return getWorkCardsInfo( orgId, uid, cardInfo, result, 10000, true );
    }

    /**
     * Blocking call. The Java argument order orgId, uid matches the wire order.
     */
    public int getWorkCardsInfo( long orgId, String uid, ArrayList<WorkCardInfo> cardInfo, Result result, int timeout, boolean resend )
    {
        return __unpackGetWorkCardsInfo( invoke("AppcenterService", "getWorkCardsInfo", __packGetWorkCardsInfo( orgId, uid ), timeout, resend ), cardInfo, result );
    }

    public boolean async_getWorkCardsInfo( long orgId, String uid, GetWorkCardsInfoCallback __cb )
    {
        return async_getWorkCardsInfo( orgId, uid, __cb, 10000, true );
    }

    public boolean async_getWorkCardsInfo( long orgId, String uid, GetWorkCardsInfoCallback __cb, int timeout, boolean resend )
    {
        return asyncCall("AppcenterService", "getWorkCardsInfo", __packGetWorkCardsInfo( orgId, uid ), __cb, timeout, resend );
    }

    /**
     * Encoding identical to __packGetWorkCardsInfo: long orgId, then string uid.
     */
    public static byte[] __packGetShortCutsInfo( long orgId, String uid )
    {
        MessagePacker __p = new MessagePacker();
        byte[] __retval = new byte[MessagePacker.sizeOfLong(orgId)+3+MessagePacker.sizeOfString(uid)];
        __p.setOutput(__retval);
        __p.putByte((byte)2);
        __p.putByte((byte)2);
        __p.putLong(orgId);
        __p.putByte((byte)3);
        __p.putString(uid);
        return __retval;
    }

    /**
     * Decodes a list of AppInfo into shotcutInfo, then a Result. A count above 10485760 or below 0
     * is rejected before any element is read.
     */
    public static int __unpackGetShortCutsInfo( ResponseNode res,  ArrayList<AppInfo> shotcutInfo, Result result )
    {
        int __ret = res.getRetcode();
        if (__ret != 0)
            return __ret;

        MessagePacker __gp = new MessagePacker();
        __gp.setInput(res.getRspdata());

        try{
            __ret = __gp.readInt();
        }
        catch(PackException e){
            return -90006;
        }

        try{
            if (__gp.readFieldCount() < 2)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)4))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            int __ullen = __gp.readInt();
            if (__ullen > 10<<20 || __ullen < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            shotcutInfo.ensureCapacity(__ullen);
            for (int __i=0; __i<__ullen; ++__i) {
                AppInfo _value = new AppInfo();
                _value.unpackData(__gp);
                shotcutInfo.add(_value);
            }

            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            if (result == null)
                result = new Result();
            result.unpackData(__gp);
        }
        catch(PackException e){
            if (__ret == 0)
                __ret = -90006;
        }
        return __ret;
    }

    public int getShortCutsInfo( long orgId, String uid, ArrayList<AppInfo> shotcutInfo, Result result )
    {
        return getShortCutsInfo( orgId, uid, shotcutInfo, result, 10000, true );
    }

    /**
     * Blocking call under the remote name "getShortCutsInfo".
     */
    public int getShortCutsInfo( long orgId, String uid, ArrayList<AppInfo> shotcutInfo, Result result, int timeout, boolean resend )
    {
        return __unpackGetShortCutsInfo( invoke("AppcenterService", "getShortCutsInfo", __packGetShortCutsInfo( orgId, uid ), timeout, resend ), shotcutInfo, result );
    }

    public boolean async_getShortCutsInfo( long orgId, String uid, GetShortCutsInfoCallback __cb )
    {
        return async_getShortCutsInfo( orgId, uid, __cb, 10000, true );
    }

    public boolean async_getShortCutsInfo( long orgId, String uid, GetShortCutsInfoCallback __cb, int timeout, boolean resend )
    {
        return asyncCall("AppcenterService", "getShortCutsInfo", __packGetShortCutsInfo( orgId, uid ), __cb, timeout, resend );
    }

    /**
     * Packs a single long with type 2: sizeOfLong(orgId) plus 2.
     */
    public static byte[] __packGetHomePageWorkCardsEditInfo( long orgId )
    {
        MessagePacker __p = new MessagePacker();
        byte[] __retval = new byte[MessagePacker.sizeOfLong(orgId)+2];
        __p.setOutput(__retval);
        __p.putByte((byte)1);
        __p.putByte((byte)2);
        __p.putLong(orgId);
        return __retval;
    }

    /**
     * Decodes a list of CardATO followed by a Result. The list must not be null, and entries are
     * appended after any existing ones.
     */
    public static int __unpackGetHomePageWorkCardsEditInfo( ResponseNode res,  ArrayList<CardATO> cardInfos, Result result )
    {
        int __ret = res.getRetcode();
        if (__ret != 0)
            return __ret;

        MessagePacker __gp = new MessagePacker();
        __gp.setInput(res.getRspdata());

        try{
            __ret = __gp.readInt();
        }
        catch(PackException e){
            return -90006;
        }

        try{
            if (__gp.readFieldCount() < 2)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)4))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            int __ullen = __gp.readInt();
            if (__ullen > 10<<20 || __ullen < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            cardInfos.ensureCapacity(__ullen);
            for (int __i=0; __i<__ullen; ++__i) {
                CardATO _value = new CardATO();
                _value.unpackData(__gp);
                cardInfos.add(_value);
            }

            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            if (result == null)
                result = new Result();
            result.unpackData(__gp);
        }
        catch(PackException e){
            if (__ret == 0)
                __ret = -90006;
        }
        return __ret;
    }

    public int getHomePageWorkCardsEditInfo( long orgId, ArrayList<CardATO> cardInfos, Result result )
    {
        return getHomePageWorkCardsEditInfo( orgId, cardInfos, result, 10000, true );
    }

    /**
     * Blocking call that reads the CardATO entries stored for orgId.
     */
    public int getHomePageWorkCardsEditInfo( long orgId, ArrayList<CardATO> cardInfos, Result result, int timeout, boolean resend )
    {
        return __unpackGetHomePageWorkCardsEditInfo( invoke("AppcenterService", "getHomePageWorkCardsEditInfo", __packGetHomePageWorkCardsEditInfo( orgId ), timeout, resend ), cardInfos, result );
    }

    public boolean async_getHomePageWorkCardsEditInfo( long orgId, GetHomePageWorkCardsEditInfoCallback __cb )
    {
        return async_getHomePageWorkCardsEditInfo( orgId, __cb, 10000, true );
    }

    public boolean async_getHomePageWorkCardsEditInfo( long orgId, GetHomePageWorkCardsEditInfoCallback __cb, int timeout, boolean resend )
    {
        return asyncCall("AppcenterService", "getHomePageWorkCardsEditInfo", __packGetHomePageWorkCardsEditInfo( orgId ), __cb, timeout, resend );
    }

    /**
     * The size is sizeOfLong(orgId) plus 4 header bytes: field count 2, type 2 before the long,
     * type 4 before the list, and element type 6. To that is added either one byte for a null
     * list, or sizeOfInt(count) plus each card's size(). With sizeOfLong 5, sizeOfInt(2) 1 and two
     * cards of size 10, the total is 5+4+1+20 = 30. A null list gives 5+4+1 = 10.
     */
    public static byte[] __packSaveHomePageWorkCardsEditInfo( long orgId, ArrayList<CardATO> cardInfos )
    {
        MessagePacker __p = new MessagePacker();
        int __size = MessagePacker.sizeOfLong(orgId)+4;
        if (cardInfos == null) {
            __size++;
        } else {
            __size += MessagePacker.sizeOfInt(cardInfos.size());
            // The list must not change between this sizing loop and the packing loop, since the
            // buffer length is fixed from these sizes.
            for (int __i=0; __i<cardInfos.size(); ++__i) {
                __size += cardInfos.get(__i).size();
            }
        }
        byte[] __retval = new byte[__size];
        __p.setOutput(__retval);
        __p.putByte((byte)2);
        __p.putByte((byte)2);
        __p.putLong(orgId);
        // A list field writes two type bytes, 4 for the list followed by 6 for its struct
        // elements, which is why the header is 4 bytes and not 3.
        __p.putByte((byte)4);
        __p.putByte((byte)6);
        // a null list is packed as an empty one
        if (cardInfos == null) {
            // The count here is written with putByte, matching the single byte added by __size++.
            // The method returns early because no elements follow.
            __p.putByte((byte)0);
            return __retval;
        }
        // The count is written as an int, matching the sizeOfInt(cardInfos.size()) term in the
        // sizing above.
        __p.putInt(cardInfos.size());
        for (int __i=0; __i<cardInfos.size(); ++__i) {
            // Each card packs itself in list order, directly after the count.
            cardInfos.get(__i).packData(__p);
        }
        return __retval;
    }

    /**
     * Reads the status plus one Result, with the same -90006 substitution as the other
     * single-Result replies.
     */
    public static int __unpackSaveHomePageWorkCardsEditInfo( ResponseNode res, Result result )
    {
        int __ret = res.getRetcode();
        if (__ret != 0)
            return __ret;

        MessagePacker __gp = new MessagePacker();
        __gp.setInput(res.getRspdata());

        try{
            __ret = __gp.readInt();
        }
        catch(PackException e){
            return -90006;
        }

        try{
            if (__gp.readFieldCount() < 1)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            if (result == null)
                result = new Result();
            result.unpackData(__gp);
        }
        catch(PackException e){
            if (__ret == 0)
                __ret = -90006;
        }
        return __ret;
    }

    public int saveHomePageWorkCardsEditInfo( long orgId, ArrayList<CardATO> cardInfos, Result result )
    {
        return saveHomePageWorkCardsEditInfo( orgId, cardInfos, result, 10000, true );
    }

    /**
     * Blocking call; cardInfos may be null, in which case the packer sends an empty list.
     */
    public int saveHomePageWorkCardsEditInfo( long orgId, ArrayList<CardATO> cardInfos, Result result, int timeout, boolean resend )
    {
        return __unpackSaveHomePageWorkCardsEditInfo( invoke("AppcenterService", "saveHomePageWorkCardsEditInfo", __packSaveHomePageWorkCardsEditInfo( orgId, cardInfos ), timeout, resend ), result );
    }

    public boolean async_saveHomePageWorkCardsEditInfo( long orgId, ArrayList<CardATO> cardInfos, SaveHomePageWorkCardsEditInfoCallback __cb )
    {
        return async_saveHomePageWorkCardsEditInfo( orgId, cardInfos, __cb, 10000, true );
    }

    /**
     * Async counterpart. The full list is sized and packed on the calling thread before asyncCall.
     */
    public boolean async_saveHomePageWorkCardsEditInfo( long orgId, ArrayList<CardATO> cardInfos, SaveHomePageWorkCardsEditInfoCallback __cb, int timeout, boolean resend )
    {
        return asyncCall("AppcenterService", "saveHomePageWorkCardsEditInfo", __packSaveHomePageWorkCardsEditInfo( orgId, cardInfos ), __cb, timeout, resend );
    }

    /**
     * Packs a single long with type 2: sizeOfLong(orgId) plus 2.
     */
    public static byte[] __packGetHomePageWorkCardApps( long orgId )
    {
        MessagePacker __p = new MessagePacker();
        byte[] __retval = new byte[MessagePacker.sizeOfLong(orgId)+2];
        __p.setOutput(__retval);
        __p.putByte((byte)1);
        __p.putByte((byte)2);
        __p.putLong(orgId);
        return __retval;
    }

    /**
     * Decodes a list of ShortCutVo followed by a Result into the caller's shortAppVo list.
     */
    public static int __unpackGetHomePageWorkCardApps( ResponseNode res,  ArrayList<ShortCutVo> shortAppVo, Result result )
    {
        int __ret = res.getRetcode();
        if (__ret != 0)
            return __ret;

        MessagePacker __gp = new MessagePacker();
        __gp.setInput(res.getRspdata());

        try{
            __ret = __gp.readInt();
        }
        catch(PackException e){
            return -90006;
        }

        try{
            if (__gp.readFieldCount() < 2)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)4))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            int __ullen = __gp.readInt();
            if (__ullen > 10<<20 || __ullen < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            shortAppVo.ensureCapacity(__ullen);
            for (int __i=0; __i<__ullen; ++__i) {
                ShortCutVo _value = new ShortCutVo();
                _value.unpackData(__gp);
                shortAppVo.add(_value);
            }

            if (!MessagePacker.matchType(__gp.readFieldHeader().type, (byte)6))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");

            if (result == null)
                result = new Result();
            result.unpackData(__gp);
        }
        catch(PackException e){
            if (__ret == 0)
                __ret = -90006;
        }
        return __ret;
    }

    public int getHomePageWorkCardApps( long orgId, ArrayList<ShortCutVo> shortAppVo, Result result )
    {
        return getHomePageWorkCardApps( orgId, shortAppVo, result, 10000, true );
    }

    /**
     * Blocking call under the remote name "getHomePageWorkCardApps".
     */
    public int getHomePageWorkCardApps( long orgId, ArrayList<ShortCutVo> shortAppVo, Result result, int timeout, boolean resend )
    {
        return __unpackGetHomePageWorkCardApps( invoke("AppcenterService", "getHomePageWorkCardApps", __packGetHomePageWorkCardApps( orgId ), timeout, resend ), shortAppVo, result );
    }

    public boolean async_getHomePageWorkCardApps( long orgId, GetHomePageWorkCardAppsCallback __cb )
    {
        return async_getHomePageWorkCardApps( orgId, __cb, 10000, true );
    }

    /**
     * Async counterpart. The packed orgId and the callback are handed to asyncCall with the given
     * timeout and resend flag.
     */
    public boolean async_getHomePageWorkCardApps( long orgId, GetHomePageWorkCardAppsCallback __cb, int timeout, boolean resend )
    {
        return asyncCall("AppcenterService", "getHomePageWorkCardApps", __packGetHomePageWorkCardApps( orgId ), __cb, timeout, resend );
    }
} // AppcenterServiceClient
