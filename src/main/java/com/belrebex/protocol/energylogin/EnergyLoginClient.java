/*
 * Calls the remote EnergyLogin.login function through a single shared client. __packLogin turns a
 * request into a byte array sized up front, and the array is sent either with invoke, which
 * blocks, or with asyncCall, which takes a callback. __unpackLogin decodes the reply, and
 * LoginCallback uses the same method, so both paths share one decoder. The short overloads only
 * fill in the default timeout and sync flag. On the wire, each message is a field-count byte, then
 * one type tag per field followed by that field's bytes.
 */
package com.belrebex.protocol.energylogin;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.protocol.imlogin.LoginStruct;

import java.util.concurrent.locks.ReentrantLock;

/**
 *  EnergyLogin client
 */
public class EnergyLoginClient extends AaceClient {

    /**
     * 单例获取client实例
     */
    public static EnergyLoginClient get() {
        // Double-checked locking: the lock is taken only while no instance exists. The second null
        // test stops two threads that both passed the first test from each building a client.
        if (uniqInstance == null) {
            uniqLock_.lock();
            try {
                if (uniqInstance == null) {
                    uniqInstance = new EnergyLoginClient();
                }
            } finally {
                uniqLock_.unlock();
            }
        }
        return uniqInstance;
    }
    
    /**
     * volatile makes the fully built client visible to threads that read it without taking the
     * lock.
     */
    private static volatile EnergyLoginClient uniqInstance;
    private static ReentrantLock uniqLock_ = new ReentrantLock();
    
    /**
     *  function "login" {@code EnergyLogin.login}
     * @return the {@code RetCode}
     */
    public int login(com.belrebex.protocol.energylogin.LoginRequestEnergy request, java.lang.String province, com.belrebex.protocol.imlogin.GuardDevice guard, boolean isSgcc, int userLoginType, int versionType, com.belrebex.protocol.imlogin.LoginStruct loginStruct, com.belrebex.protocol.energylogin.LoginResponseEnergy response) {
        // Defaults: a timeout of 10 * 1000 and sync true.
        return login(request, province, guard, isSgcc, userLoginType, versionType, loginStruct, response, 10 * 1000, true);
    }
    
    /**
     *  function "login" {@code EnergyLogin.login}
     * @return the {@code RetCode}
     */
    public int login(com.belrebex.protocol.energylogin.LoginRequestEnergy request, java.lang.String province, com.belrebex.protocol.imlogin.GuardDevice guard, boolean isSgcc, int userLoginType, int versionType, com.belrebex.protocol.imlogin.LoginStruct loginStruct, com.belrebex.protocol.energylogin.LoginResponseEnergy response, int timeout, boolean sync) {
        // Packing runs before the call, so a null request or guard fails here when its size() is
        // taken, before anything is sent.
        return __unpackLogin(invoke("EnergyLogin", "login", __packLogin(request, province, guard, isSgcc, userLoginType, versionType), timeout, sync), loginStruct, response);
    }
    
    /**
     *  pack request of function "login" {@code EnergyLogin.login}
     * @return the byte array
     */
    public static byte[] __packLogin(com.belrebex.protocol.energylogin.LoginRequestEnergy request, java.lang.String province, com.belrebex.protocol.imlogin.GuardDevice guard, boolean isSgcc, int userLoginType, int versionType) {
        MessagePacker packer = new MessagePacker();
        
        // The buffer is sized exactly. The 2 covers the count byte and the request's tag. The
        // constant 6 covers the five other tag bytes plus the isSgcc value, which has no sizeOf
        // term. The request and guard sizes already include their own headers.
        byte[] __requestData = new byte[2 + 6 + request.size() + MessagePacker.sizeOfString(province) + guard.size() + MessagePacker.sizeOfInt(userLoginType) + MessagePacker.sizeOfInt(versionType)];
        packer.setOutputBuffer(__requestData);
        
        // Field count: six fields follow, in the order the server reads them.
        packer.putByte((byte)6);
        packer.putByte((byte)6);
        
        request.packData(packer);
        
        packer.putByte((byte)3);
        packer.putString(province);
        
        packer.putByte((byte)6);
        guard.packData(packer);
        
        packer.putByte((byte)1);
        packer.putBoolean(isSgcc);
        
        packer.putByte((byte)2);
        packer.putInt(userLoginType);
        
        packer.putByte((byte)2);
        packer.putInt(versionType);
        
        return __requestData;
    }
    
    /**
     * unpack response of function "login" {@code EnergyLogin.login}
     * @return the {@code RetCode}
     */
    public static int __unpackLogin(com.belrebex.component.aace.model.ResponseNode returns, com.belrebex.protocol.imlogin.LoginStruct loginStruct, com.belrebex.protocol.energylogin.LoginResponseEnergy response) {
        // A nonzero transport code is returned as it is, and the reply data is never read.
        int status = returns.getRetcode();
        if (status != 0) return status;
        
        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(returns.getRspdata());
        
        // the call status precedes the result fields
        try {status = packer.getInt();}
        catch (PackException e) {return -90006;}

        // The reply must carry at least two fields, each tagged as a struct: loginStruct first,
        // then response. A null argument gets a local instance so its bytes are still consumed,
        // but the caller's reference is not changed. Fields beyond the second are not read.
        try {
            if (packer.getByte() < 2) {throw new PackException(3, "PACK_LENGTH_ERROR");}
            if (!MessagePacker.matchType(packer.getFieldHead().type, (byte)6)) {throw new PackException(5, "PACK_TYPEMATCH_ERROR");}
            if (loginStruct == null) loginStruct = new LoginStruct();
            loginStruct.unpackData(packer);
            if (!MessagePacker.matchType(packer.getFieldHead().type, (byte)6)) {throw new PackException(5, "PACK_TYPEMATCH_ERROR");}
            if (response == null) response = new LoginResponseEnergy();
            response.unpackData(packer);
        } catch (PackException e) { 
            // A decode failure becomes -90006 only when the server reported success. A nonzero
            // server status is returned instead, and the outputs may then be partly filled.
            if (status == 0) {
                status = -90006;
            }
        }
        return status;
    }
    
    /**
     *  function "login" {@code EnergyLogin.login}
     */
    public boolean async_login(com.belrebex.protocol.energylogin.LoginRequestEnergy request, java.lang.String province, com.belrebex.protocol.imlogin.GuardDevice guard, boolean isSgcc, int userLoginType, int versionType, LoginCallback callback) {
        // Uses the same defaults as the blocking login. The request is packed now, and the
        // callback's __process decodes the reply when it arrives.
        return async_login(request, province, guard, isSgcc, userLoginType, versionType, callback, 10 * 1000, true);
    }
    
    /**
     *  function "login" {@code EnergyLogin.login}
     */
    public boolean async_login(com.belrebex.protocol.energylogin.LoginRequestEnergy request, java.lang.String province, com.belrebex.protocol.imlogin.GuardDevice guard, boolean isSgcc, int userLoginType, int versionType, LoginCallback callback, int timeout, boolean sync) {
        return asyncCall("EnergyLogin", "login", __packLogin(request, province, guard, isSgcc, userLoginType, versionType), callback, timeout, sync);
    }

}
