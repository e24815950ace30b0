/*
 * Calls two remote functions, EnterpriseServe.serverList and EnterpriseServe.chinaMobile, through
 * one shared client. Both take the same EntServerParam request and pack it the same way: a field
 * count of 1, then a struct tag and the request. The two functions therefore differ only in the
 * name sent and the result type decoded. Each has a blocking form, which passes the invoke reply
 * to its unpack method, and an async form, which hands a callback to asyncCall; the matching
 * callback class runs the same unpack method. The short overloads only add the default timeout and
 * sync flag.
 */
package com.belrebex.protocol.enterpriseserve;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.protocol.homepage.ChinaMobileInfo;
import com.belrebex.protocol.homepage.EntServerInfo;

import java.util.concurrent.locks.ReentrantLock;

/**
 *  EnterpriseServe client
 */
public class EnterpriseServeClient extends AaceClient {

    /**
     * 单例获取client实例
     */
    public static EnterpriseServeClient get() {
        // The lock is taken only while no instance exists, and the inner null test keeps two
        // racing threads from each building a client.
        if (uniqInstance == null) {
            uniqLock_.lock();
            try {
                if (uniqInstance == null) {
                    uniqInstance = new EnterpriseServeClient();
                }
            } finally {
                uniqLock_.unlock();
            }
        }
        return uniqInstance;
    }
    
    /**
     * volatile lets threads that skip the lock see a fully built client.
     */
    private static volatile EnterpriseServeClient uniqInstance;
    private static ReentrantLock uniqLock_ = new ReentrantLock();
    
    /**
     *  function "serverList" {@code EnterpriseServe.serverList}
     * @return the {@code RetCode}
     */
    public int serverList(com.belrebex.protocol.homepage.EntServerParam request, com.belrebex.protocol.homepage.EntServerInfo info) {
        // Defaults: a timeout of 10 * 1000 and sync true.
        return serverList(request, info, 10 * 1000, true);
    }
    
    /**
     *  function "serverList" {@code EnterpriseServe.serverList}
     * @return the {@code RetCode}
     */
    public int serverList(com.belrebex.protocol.homepage.EntServerParam request, com.belrebex.protocol.homepage.EntServerInfo info, int timeout, boolean sync) {
        return __unpackServerList(invoke("EnterpriseServe", "serverList", __packServerList(request), timeout, sync), info);
    }
    
    /**
     *  pack request of function "serverList" {@code EnterpriseServe.serverList}
     * @return the byte array
     */
    public static byte[] __packServerList(com.belrebex.protocol.homepage.EntServerParam request) {
        MessagePacker packer = new MessagePacker();
        
        // The 2 bytes hold the count and the request's tag; request.size() already includes the
        // request's own header.
        byte[] __requestData = new byte[2 + request.size()];
        packer.setOutputBuffer(__requestData);
        
        // Exactly one field follows.
        packer.putByte((byte)1);
        packer.putByte((byte)6);
        
        request.packData(packer);
        
        return __requestData;
    }
    
    /**
     * unpack response of function "serverList" {@code EnterpriseServe.serverList}
     * @return the {@code RetCode}
     */
    public static int __unpackServerList(com.belrebex.component.aace.model.ResponseNode returns, com.belrebex.protocol.homepage.EntServerInfo info) {
        // A transport failure returns its code directly, and the reply data is never read.
        int status = returns.getRetcode();
        if (status != 0) return status;
        
        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(returns.getRspdata());
        
        // the call status precedes the result fields
        try {status = packer.getInt();}
        catch (PackException e) {return -90006;}

        // The server's status is kept even when the result fails to decode; only a success status
        // is turned into -90006. A null info gets a local instance so decoding can proceed, but
        // the result does not reach the caller.
        try {
            if (packer.getByte() < 1) {throw new PackException(3, "PACK_LENGTH_ERROR");}
            if (!MessagePacker.matchType(packer.getFieldHead().type, (byte)6)) {throw new PackException(5, "PACK_TYPEMATCH_ERROR");}
            if (info == null) info = new EntServerInfo();
            info.unpackData(packer);
        } catch (PackException e) { 
            if (status == 0) {
                status = -90006;
            }
        }
        return status;
    }
    
    /**
     *  function "serverList" {@code EnterpriseServe.serverList}
     */
    public boolean async_serverList(com.belrebex.protocol.homepage.EntServerParam request, ServerListCallback callback) {
        // Packs the request now; ServerListCallback decodes the reply with __unpackServerList when
        // it arrives.
        return async_serverList(request, callback, 10 * 1000, true);
    }
    
    /**
     *  function "serverList" {@code EnterpriseServe.serverList}
     */
    public boolean async_serverList(com.belrebex.protocol.homepage.EntServerParam request, ServerListCallback callback, int timeout, boolean sync) {
        return asyncCall("EnterpriseServe", "serverList", __packServerList(request), callback, timeout, sync);
    }

    /**
     *  function "chinaMobile" {@code EnterpriseServe.chinaMobile}
     * @return the {@code RetCode}
     */
    public int chinaMobile(com.belrebex.protocol.homepage.EntServerParam request, com.belrebex.protocol.homepage.ChinaMobileInfo info) {
        // Uses the same defaults as serverList.
        return chinaMobile(request, info, 10 * 1000, true);
    }
    
    /**
     *  function "chinaMobile" {@code EnterpriseServe.chinaMobile}
     * @return the {@code RetCode}
     */
    public int chinaMobile(com.belrebex.protocol.homepage.EntServerParam request, com.belrebex.protocol.homepage.ChinaMobileInfo info, int timeout, boolean sync) {
        // Works the same way as serverList, apart from the function name and the ChinaMobileInfo
        // result.
        return __unpackChinaMobile(invoke("EnterpriseServe", "chinaMobile", __packChinaMobile(request), timeout, sync), info);
    }
    
    /**
     *  pack request of function "chinaMobile" {@code EnterpriseServe.chinaMobile}
     * @return the byte array
     */
    public static byte[] __packChinaMobile(com.belrebex.protocol.homepage.EntServerParam request) {
        MessagePacker packer = new MessagePacker();
        
        // Uses the same layout as __packServerList, so a given request produces the same bytes for
        // both functions.
        byte[] __requestData = new byte[2 + request.size()];
        packer.setOutputBuffer(__requestData);
        
        packer.putByte((byte)1);
        packer.putByte((byte)6);
        
        request.packData(packer);
        
        return __requestData;
    }
    
    /**
     * unpack response of function "chinaMobile" {@code EnterpriseServe.chinaMobile}
     * @return the {@code RetCode}
     */
    public static int __unpackChinaMobile(com.belrebex.component.aace.model.ResponseNode returns, com.belrebex.protocol.homepage.ChinaMobileInfo info) {
        int status = returns.getRetcode();
        if (status != 0) return status;
        
        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(returns.getRspdata());
        
        // the call status precedes the result fields
        try {status = packer.getInt();}
        catch (PackException e) {return -90006;}

        try {
            // The reply needs at least one field, tagged as a struct. A decode failure after a
            // zero status yields -90006, and a nonzero status is returned unchanged.
            if (packer.getByte() < 1) {throw new PackException(3, "PACK_LENGTH_ERROR");}
            if (!MessagePacker.matchType(packer.getFieldHead().type, (byte)6)) {throw new PackException(5, "PACK_TYPEMATCH_ERROR");}
            if (info == null) info = new ChinaMobileInfo();
            info.unpackData(packer);
        } catch (PackException e) { 
            if (status == 0) {
                status = -90006;
            }
        }
        return status;
    }
    
    /**
     *  function "chinaMobile" {@code EnterpriseServe.chinaMobile}
     */
    public boolean async_chinaMobile(com.belrebex.protocol.homepage.EntServerParam request, ChinaMobileCallback callback) {
        return async_chinaMobile(request, callback, 10 * 1000, true);
    }
    
    /**
     *  function "chinaMobile" {@code EnterpriseServe.chinaMobile}
     */
    public boolean async_chinaMobile(com.belrebex.protocol.homepage.EntServerParam request, ChinaMobileCallback callback, int timeout, boolean sync) {
        // ChinaMobileCallback decodes the reply with __unpackChinaMobile when it arrives.
        return asyncCall("EnterpriseServe", "chinaMobile", __packChinaMobile(request), callback, timeout, sync);
    }
    
}
