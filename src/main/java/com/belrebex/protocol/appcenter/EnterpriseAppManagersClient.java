/*
 * Calls three operations of the remote EnterpriseAppManagers service: addApplicationBuild,
 * getAppBuildDetail and delAppBulid. For each one, a static __pack method serialises the arguments
 * into a byte array, and invoke or asyncCall sends that array under the service and method name. A
 * static __unpack method then turns the ResponseNode into an int code and, for getAppBuildDetail,
 * fills an EnterpriseAppDetail. The short overloads fix the timeout at 10000 and reliable at true,
 * and get() hands out one shared client created on first use.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.protocol.homepage.EnterpriseAppDetail;
import com.belrebex.protocol.homepage.EnterpriseDetail;
import com.belrebex.protocol.homepage.SaveEnterpriseAppDetailDto;

import java.util.concurrent.locks.ReentrantLock;

public class EnterpriseAppManagersClient extends AaceClient
{
    /**
     * Shared client; volatile so that a thread which reads it as non-null outside the lock also
     * sees a fully constructed object.
     */
    private static volatile EnterpriseAppManagersClient uniqInstance = null;

    private static ReentrantLock uniqLock_ = new ReentrantLock();

    public static EnterpriseAppManagersClient get()
    {
        // The fast path skips the lock once the instance exists. The second null check under the
        // lock stops a thread that waited on the lock from building a second instance.
        if (uniqInstance == null)
        {
            uniqLock_.lock();
            if (uniqInstance == null)
            {
                uniqInstance = new EnterpriseAppManagersClient();
            }
            uniqLock_.unlock();
        }
        return uniqInstance;
    }

    public static byte[] __packAddApplicationBuild(SaveEnterpriseAppDetailDto appDetail, String token, String uid)
    {
        MessagePacker pk_ = new MessagePacker();
        // Buffer size is 4 one-byte markers (the leading 3, then 6, 3 and 3 before each argument)
        // plus the packed sizes of appDetail, token and uid. Packing writes exactly these pieces,
        // in this order.
        byte[] b_ = new byte[4 + appDetail.size() + MessagePacker.sizeOfString(token) + MessagePacker.sizeOfString(uid)];
        pk_.setOutput(b_);
        // The leading byte equals the number of arguments packed: 3 here and 1 in the
        // single-argument packers. Byte 6 is written before a packed struct and byte 3 before a
        // string.
        pk_.putByte((byte) 3);
        pk_.putByte((byte) 6);
        appDetail.packData(pk_);
        pk_.putByte((byte) 3);
        pk_.putString(token);
        pk_.putByte((byte) 3);
        pk_.putString(uid);
        return b_;
    }

    public static int __unpackAddApplicationBuild(ResponseNode response)
    {
        // A non-zero code from the response node is returned unchanged, and the body is never
        // read.
        int ret_ = response.getRetcode();
        if (ret_ != 0)
        {
            return ret_;
        }
        MessagePacker up = new MessagePacker();
        up.setInput(response.getRspdata());
        try
        {
            // The body begins with the operation's own int code. For example, retcode 0 with a
            // body int of 5 yields 5, while a body that readInt cannot decode yields -90006.
            ret_ = up.readInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        return ret_;
    }

    public int addApplicationBuild(SaveEnterpriseAppDetailDto appDetail, String token, String uid) 
    {
        // Defaults are timeout 10000 and reliable true, the same values every short overload in
        // this class uses.
        return addApplicationBuild(appDetail, token, uid, 10000, true);
    }

    public int addApplicationBuild(SaveEnterpriseAppDetailDto appDetail, String token, String uid, int timeout, boolean reliable) 
    {
        return __unpackAddApplicationBuild(invoke("EnterpriseAppManagers", "addApplicationBuild", __packAddApplicationBuild(appDetail, token, uid), timeout, reliable));
    }

    public boolean async_addApplicationBuild(SaveEnterpriseAppDetailDto appDetail, String token, String uid, AddApplicationBuildCallback callback)
    {
        return async_addApplicationBuild(appDetail, token, uid, callback, 10000, true);
    }

    public boolean async_addApplicationBuild(SaveEnterpriseAppDetailDto appDetail, String token, String uid, AddApplicationBuildCallback callback, int timeout, boolean reliable)
    {
        // Returns only whether asyncCall accepted the request. The build result reaches callback
        // later through its __process, which runs the matching __unpack method.
        return asyncCall("EnterpriseAppManagers", "addApplicationBuild", __packAddApplicationBuild(appDetail, token, uid), callback, timeout, reliable);
    }

    public static byte[] __packGetAppBuildDetail(EnterpriseDetail enterpriseDetail)
    {
        MessagePacker pk_ = new MessagePacker();
        // The 2 covers the argument count byte 1 and the struct marker 6; enterpriseDetail's own
        // packed size follows.
        byte[] b_ = new byte[2 + enterpriseDetail.size()];
        pk_.setOutput(b_);
        pk_.putByte((byte) 1);
        pk_.putByte((byte) 6);
        enterpriseDetail.packData(pk_);
        return b_;
    }

    public static int __unpackGetAppBuildDetail(ResponseNode response, EnterpriseAppDetail appDetail)
    {
        int ret_ = response.getRetcode();
        if (ret_ != 0)
        {
            return ret_;
        }
        MessagePacker up = new MessagePacker();
        up.setInput(response.getRspdata());
        try
        {
            ret_ = up.readInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        try
        {
            // The reply must carry at least one field after the code, and that field's header type
            // must match 6, the struct marker, before appDetail is decoded.
            if (up.readFieldCount() < 1)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(up.readFieldHeader().type, (byte) 6))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // With a null appDetail, a local instance absorbs the decoded data, so the caller gets
            // only the code back.
            if (appDetail == null)
            {
                appDetail = new EnterpriseAppDetail();
            }
            appDetail.unpackData(up);
        }
        catch (PackException e)
        {
            // A decode failure after a non-zero body code still reports that code; only a failure
            // after code 0 becomes -90006. For example, code 2 followed by a type mismatch returns
            // 2.
            if (ret_ != 0)
                return ret_;
            return -90006;
        }
        return ret_;
    }

    public int getAppBuildDetail(EnterpriseDetail enterpriseDetail, EnterpriseAppDetail appDetail) 
    {
        return getAppBuildDetail(enterpriseDetail, appDetail, 10000, true);
    }

    public int getAppBuildDetail(EnterpriseDetail enterpriseDetail, EnterpriseAppDetail appDetail, int timeout, boolean reliable) 
    {
        // appDetail is filled in place by the unpack step, so the caller sees the details only if
        // it passes a non-null instance.
        return __unpackGetAppBuildDetail(invoke("EnterpriseAppManagers", "getAppBuildDetail", __packGetAppBuildDetail(enterpriseDetail), timeout, reliable), appDetail);
    }

    public boolean async_getAppBuildDetail(EnterpriseDetail enterpriseDetail, GetAppBuildDetailCallback callback)
    {
        return async_getAppBuildDetail(enterpriseDetail, callback, 10000, true);
    }

    public boolean async_getAppBuildDetail(EnterpriseDetail enterpriseDetail, GetAppBuildDetailCallback callback, int timeout, boolean reliable)
    {
        return asyncCall("EnterpriseAppManagers", "getAppBuildDetail", __packGetAppBuildDetail(enterpriseDetail), callback, timeout, reliable);
    }

    /**
     * The array is 2 + MessagePacker.sizeOfString(appId) long; the 2 covers the bytes 1 and 3 placed before appId.
     */
    public static byte[] __packDelAppBulid(String appId)
    {
        MessagePacker pk_ = new MessagePacker();
        byte[] b_ = new byte[2 + MessagePacker.sizeOfString(appId)];
        pk_.setOutput(b_);
        pk_.putByte((byte) 1);
        pk_.putByte((byte) 3);
        pk_.putString(appId);
        return b_;
    }

    public static int __unpackDelAppBulid(ResponseNode response)
    {
        int ret_ = response.getRetcode();
        if (ret_ != 0)
        {
            return ret_;
        }
        MessagePacker up = new MessagePacker();
        up.setInput(response.getRspdata());
        try
        {
            ret_ = up.readInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        return ret_;
    }

    public int delAppBulid(String appId) 
    {
        return delAppBulid(appId, 10000, true);
    }

    public int delAppBulid(String appId, int timeout, boolean reliable) 
    {
        return __unpackDelAppBulid(invoke("EnterpriseAppManagers", "delAppBulid", __packDelAppBulid(appId), timeout, reliable));
    }

    public boolean async_delAppBulid(String appId, DelAppBulidCallback callback)
    {
        return async_delAppBulid(appId, callback, 10000, true);
    }

    public boolean async_delAppBulid(String appId, DelAppBulidCallback callback, int timeout, boolean reliable)
    {
        return asyncCall("EnterpriseAppManagers", "delAppBulid", __packDelAppBulid(appId), callback, timeout, reliable);
    }

}
