/*
 * Client stub for the remote "VerificationCode" service, shared through the lazily created
 * singleton returned by get(). Each remote method has a static __pack method that lays its
 * arguments into an exactly sized byte array. A static __unpack method turns a ResponseNode into
 * an int return code and fills holder out-parameters. A pair of methods returns the unpacked
 * result of invoke, and an async_ pair hands the packed request to asyncCall with a callback class
 * that later calls the same unpacker. The shorter overloads fill in a timeout of 10000 and async
 * true.
 */
package com.belrebex.protocol.verificationcode;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.concurrent.locks.ReentrantLock;

public class VerificationCodeClient extends AaceClient {
    /**
     * This field is volatile so that a thread passing the unlocked null check in get() sees a
     * fully constructed instance.
     */
    private static volatile VerificationCodeClient uniqInstance;
    private static ReentrantLock uniqLock_ = new ReentrantLock();

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists. The check
     * repeated under uniqLock_ stops two threads that both saw null from each creating a client.
     */
    public static VerificationCodeClient get(){
        if(uniqInstance == null){
            uniqLock_.lock();
            if(uniqInstance == null){
                uniqInstance = new VerificationCodeClient();
            }
            uniqLock_.unlock();
        }
        return uniqInstance;
    }

    
    /**
     * The request is count byte 2, then tag 2 and in1, then tag 2 and in2. The length 3 +
     * sizeOfLong(in1) + sizeOfLong(in2) covers the count byte and the two tags, so it must change
     * with any added write. useBuffer makes the packer write straight into __req, which is
     * returned.
     */
    public static byte[] __packCheckFirstLogin (long in1,long in2){
        MessagePacker __p = new MessagePacker();
        byte[] __req = new byte[3+ MessagePacker.sizeOfLong( in1 )+ MessagePacker.sizeOfLong( in2 )];
        __p.useBuffer(__req);
        __p.writeByte((byte)2);
        __p.writeByte((byte)2);
        __p.writeLong(in1);
        __p.writeByte((byte)2);
        __p.writeLong(in2);
        return __req;
    }
    
    /**
     * Every unpacker here decodes the same way. A nonzero transport retcode is returned unchanged
     * with out1 untouched. Otherwise the payload's first int becomes the return value, followed by
     * a field-count byte of at least 1, a tag that must match 1, and the boolean stored into out1.
     */
    public static int __unpackCheckFirstLogin(ResponseNode __rsp, BooleanHolder out1) {
        int __ret = __rsp.getRetcode();
        if(0 != __ret) return __ret;
        MessagePacker __p = new MessagePacker();
        __p.wrap(__rsp.getRspdata());
        try {
            // From here __ret holds the service's own return value, which may be nonzero even when
            // the out fields decode.
            __ret = __p.readInt();
        } catch(PackException __ex) {
            // A payload too short to hold the return int yields -90006.
            return -90006;
        }
        try {
            int __thisfieldsnum;
            byte __fieldnum, __type;
            __thisfieldsnum = 1;
            __fieldnum = __p.readByte();
            // Fields beyond the first are neither read nor skipped.
            if(__fieldnum < __thisfieldsnum)
                throw new PackException(3, "PACK_LENGTH_ERROR");
        
            __type = __p.peekType().type;
            // Tag 1 is what every unpacker here requires before a readBoolean.
            if(!MessagePacker.typeMatches(__type, (byte)1))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        boolean out1_;
            out1_ = __p.readBoolean();
            out1.setFlag(out1_);
        } catch(PackException e) {
            // A decode failure becomes -90006 only when the service reported 0. A nonzero service
            // value is returned instead, and out1 may be left unset.
            if(__ret == 0) return -90006;
        }
        return __ret;
    }

    /**
     * Default overload with timeout 10000 and async true, the same defaults as every other short
     * overload in this class.
     */
    public int checkFirstLogin(long in1,long in2 ,BooleanHolder out1) {
        return checkFirstLogin(in1,in2,out1,10000,true);
    }

    /**
     * Packs the arguments and sends them through invoke under service "VerificationCode" and
     * method "checkFirstLogin". It then decodes the ResponseNode that comes back; the int returned
     * is the unpacker's result.
     */
    public int checkFirstLogin(long in1,long in2 ,BooleanHolder out1,int timeout,boolean async) {
        return __unpackCheckFirstLogin(invoke("VerificationCode", "checkFirstLogin", 
            __packCheckFirstLogin(in1,in2), timeout, async),out1); 
    }
    
    public boolean async_checkFirstLogin(long in1,long in2 ,final CheckFirstLoginCallback __callback) {
        return async_checkFirstLogin(in1,in2,__callback,10000,true);
    }

    /**
     * Returns asyncCall's boolean. The response is later given to __callback, whose __process runs
     * __unpackCheckFirstLogin itself.
     */
    public boolean async_checkFirstLogin(long in1,long in2 ,final CheckFirstLoginCallback __callback,int timeout,boolean async) {
        return asyncCall("VerificationCode", "checkFirstLogin", 
            __packCheckFirstLogin(in1,in2), __callback, timeout, async);
    }
    
    /**
     * With three arguments the request is count byte 3, then tags 2, 2 and 3 before in1, in2 and
     * in3. That is why 4 extra bytes (one count plus three tags) are added to the array length.
     */
    public static byte[] __packSetPassword (long in1,long in2,String in3){
        MessagePacker __p = new MessagePacker();
        byte[] __req = new byte[4+ MessagePacker.sizeOfLong( in1 )+ MessagePacker.sizeOfLong( in2 )+ MessagePacker.sizeOfString(in3) ];
        __p.useBuffer(__req);
        __p.writeByte((byte)3);
        __p.writeByte((byte)2);
        __p.writeLong(in1);
        __p.writeByte((byte)2);
        __p.writeLong(in2);
        __p.writeByte((byte)3);
        __p.writeString(in3);
        return __req;
    }
    
    /**
     * This call has no out-parameters, so after the retcode check only the return int is read; any
     * bytes after it are ignored.
     */
    public static int __unpackSetPassword(ResponseNode __rsp) {
        int __ret = __rsp.getRetcode();
        if(0 != __ret) return __ret;
        MessagePacker __p = new MessagePacker();
        __p.wrap(__rsp.getRspdata());
        try {
            __ret = __p.readInt();
        } catch(PackException __ex) {
            return -90006;
        }
        return __ret;
    }

    public int setPassword(long in1,long in2,String in3 ) {
        return setPassword(in1,in2,in3,10000,true);
    }

    /**
     * Same flow as checkFirstLogin, with method name "setPassword" and no holders to fill.
     */
    public int setPassword(long in1,long in2,String in3 ,int timeout,boolean async) {
        return __unpackSetPassword(invoke("VerificationCode", "setPassword", 
            __packSetPassword(in1,in2,in3), timeout, async)); 
    }
    
    public boolean async_setPassword(long in1,long in2,String in3 ,final SetPasswordCallback __callback) {
        return async_setPassword(in1,in2,in3,__callback,10000,true);
    }

    public boolean async_setPassword(long in1,long in2,String in3 ,final SetPasswordCallback __callback,int timeout,boolean async) {
        return asyncCall("VerificationCode", "setPassword", 
            __packSetPassword(in1,in2,in3), __callback, timeout, async);
    }
    
    /**
     * Byte for byte the same layout as __packSetPassword; the two calls differ only in the method
     * name passed to invoke or asyncCall.
     */
    public static byte[] __packVerifyPassword (long in1,long in2,String in3){
        MessagePacker __p = new MessagePacker();
        byte[] __req = new byte[4+ MessagePacker.sizeOfLong( in1 )+ MessagePacker.sizeOfLong( in2 )+ MessagePacker.sizeOfString(in3) ];
        __p.useBuffer(__req);
        __p.writeByte((byte)3);
        __p.writeByte((byte)2);
        __p.writeLong(in1);
        __p.writeByte((byte)2);
        __p.writeLong(in2);
        __p.writeByte((byte)3);
        __p.writeString(in3);
        return __req;
    }
    
    /**
     * Reads three fields in order: an int into out1 (tag 2), an int into out2 (tag 2) and a
     * boolean into out3 (tag 1). The field count must be at least 3.
     */
    public static int __unpackVerifyPassword(ResponseNode __rsp, IntHolder out1,IntHolder out2,BooleanHolder out3) {
        int __ret = __rsp.getRetcode();
        if(0 != __ret) return __ret;
        MessagePacker __p = new MessagePacker();
        __p.wrap(__rsp.getRspdata());
        try {
            __ret = __p.readInt();
        } catch(PackException __ex) {
            return -90006;
        }
        try {
            int __thisfieldsnum;
            byte __fieldnum, __type;
            __thisfieldsnum = 3;
            __fieldnum = __p.readByte();
            if(__fieldnum < __thisfieldsnum)
                throw new PackException(3, "PACK_LENGTH_ERROR");
        
            __type = __p.peekType().type;
            // Tag 2 is required before each readInt, matching the tag the pack methods write
            // before int and long arguments.
            if(!MessagePacker.typeMatches(__type, (byte)2))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        int out1_;
            out1_ = __p.readInt();
            out1.setValue(out1_);
        
            __type = __p.peekType().type;
            if(!MessagePacker.typeMatches(__type, (byte)2))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        int out2_;
            out2_ = __p.readInt();
            out2.setValue(out2_);
        
            // Holders are filled as each field is read, so if this third tag fails, out1 and out2
            // already hold new values while out3 does not.
            __type = __p.peekType().type;
            if(!MessagePacker.typeMatches(__type, (byte)1))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        boolean out3_;
            out3_ = __p.readBoolean();
            out3.setFlag(out3_);
        } catch(PackException e) {
            // As in the other unpackers, -90006 replaces a failure only when the service's own
            // value was 0.
            if(__ret == 0) return -90006;
        }
        return __ret;
    }

    public int verifyPassword(long in1,long in2,String in3 ,IntHolder out1,IntHolder out2,BooleanHolder out3) {
        return verifyPassword(in1,in2,in3,out1,out2,out3,10000,true);
    }

    /**
     * Passes the three holders through to the unpacker, which is the only place they are written.
     */
    public int verifyPassword(long in1,long in2,String in3 ,IntHolder out1,IntHolder out2,BooleanHolder out3,int timeout,boolean async) {
        return __unpackVerifyPassword(invoke("VerificationCode", "verifyPassword", 
            __packVerifyPassword(in1,in2,in3), timeout, async),out1,out2,out3); 
    }
    
    public boolean async_verifyPassword(long in1,long in2,String in3 ,final VerifyPasswordCallback __callback) {
        return async_verifyPassword(in1,in2,in3,__callback,10000,true);
    }

    public boolean async_verifyPassword(long in1,long in2,String in3 ,final VerifyPasswordCallback __callback,int timeout,boolean async) {
        return asyncCall("VerificationCode", "verifyPassword", 
            __packVerifyPassword(in1,in2,in3), __callback, timeout, async);
    }
    
    /**
     * in1 is a long and in2 an int, both preceded by tag 2, so the length is 3 + sizeOfLong(in1) +
     * sizeOfInt(in2).
     */
    public static byte[] __packSendVerificationCode (long in1,int in2){
        MessagePacker __p = new MessagePacker();
        byte[] __req = new byte[3+ MessagePacker.sizeOfLong( in1 )+ MessagePacker.sizeOfInt( in2 )];
        __p.useBuffer(__req);
        __p.writeByte((byte)2);
        __p.writeByte((byte)2);
        __p.writeLong(in1);
        __p.writeByte((byte)2);
        __p.writeInt(in2);
        return __req;
    }
    
    /**
     * Return-code-only decoding, identical to __unpackSetPassword.
     */
    public static int __unpackSendVerificationCode(ResponseNode __rsp) {
        int __ret = __rsp.getRetcode();
        if(0 != __ret) return __ret;
        MessagePacker __p = new MessagePacker();
        __p.wrap(__rsp.getRspdata());
        try {
            __ret = __p.readInt();
        } catch(PackException __ex) {
            return -90006;
        }
        return __ret;
    }

    /**
     * The method name keeps its capital S, and the string sent to invoke matches it exactly;
     * renaming one without the other would stop them matching.
     */
    public int SendVerificationCode(long in1,int in2 ) {
        return SendVerificationCode(in1,in2,10000,true);
    }

    public int SendVerificationCode(long in1,int in2 ,int timeout,boolean async) {
        return __unpackSendVerificationCode(invoke("VerificationCode", "SendVerificationCode", 
            __packSendVerificationCode(in1,in2), timeout, async)); 
    }
    
    public boolean async_SendVerificationCode(long in1,int in2 ,final SendVerificationCodeCallback __callback) {
        return async_SendVerificationCode(in1,in2,__callback,10000,true);
    }

    /**
     * Packs with __packSendVerificationCode and leaves decoding to SendVerificationCodeCallback.
     */
    public boolean async_SendVerificationCode(long in1,int in2 ,final SendVerificationCodeCallback __callback,int timeout,boolean async) {
        return asyncCall("VerificationCode", "SendVerificationCode", 
            __packSendVerificationCode(in1,in2), __callback, timeout, async);
    }
    
    /**
     * Mixes types: long in1 and int in2 under tag 2, and String in3 under tag 3. The 4 is one
     * count byte plus three tag bytes.
     */
    public static byte[] __packVerifyCode (long in1,int in2,String in3){
        MessagePacker __p = new MessagePacker();
        byte[] __req = new byte[4+ MessagePacker.sizeOfLong( in1 )+ MessagePacker.sizeOfInt( in2 )+ MessagePacker.sizeOfString(in3) ];
        __p.useBuffer(__req);
        __p.writeByte((byte)3);
        __p.writeByte((byte)2);
        __p.writeLong(in1);
        __p.writeByte((byte)2);
        __p.writeInt(in2);
        __p.writeByte((byte)3);
        __p.writeString(in3);
        return __req;
    }
    
    /**
     * Same single-boolean decoding as __unpackCheckFirstLogin, filling out1 for verifyCode.
     */
    public static int __unpackVerifyCode(ResponseNode __rsp, BooleanHolder out1) {
        int __ret = __rsp.getRetcode();
        if(0 != __ret) return __ret;
        MessagePacker __p = new MessagePacker();
        __p.wrap(__rsp.getRspdata());
        try {
            __ret = __p.readInt();
        } catch(PackException __ex) {
            return -90006;
        }
        try {
            int __thisfieldsnum;
            byte __fieldnum, __type;
            __thisfieldsnum = 1;
            __fieldnum = __p.readByte();
            if(__fieldnum < __thisfieldsnum)
                throw new PackException(3, "PACK_LENGTH_ERROR");
        
            __type = __p.peekType().type;
            if(!MessagePacker.typeMatches(__type, (byte)1))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        boolean out1_;
            out1_ = __p.readBoolean();
            out1.setFlag(out1_);
        } catch(PackException e) {
            if(__ret == 0) return -90006;
        }
        return __ret;
    }

    public int verifyCode(long in1,int in2,String in3 ,BooleanHolder out1) {
        return verifyCode(in1,in2,in3,out1,10000,true);
    }

    /**
     * Sends to method "verifyCode" and decodes into out1 through __unpackVerifyCode.
     */
    public int verifyCode(long in1,int in2,String in3 ,BooleanHolder out1,int timeout,boolean async) {
        return __unpackVerifyCode(invoke("VerificationCode", "verifyCode", 
            __packVerifyCode(in1,in2,in3), timeout, async),out1); 
    }
    
    public boolean async_verifyCode(long in1,int in2,String in3 ,final VerifyCodeCallback __callback) {
        return async_verifyCode(in1,in2,in3,__callback,10000,true);
    }

    public boolean async_verifyCode(long in1,int in2,String in3 ,final VerifyCodeCallback __callback,int timeout,boolean async) {
        return asyncCall("VerificationCode", "verifyCode", 
            __packVerifyCode(in1,in2,in3), __callback, timeout, async);
    }
    
    /**
     * The smallest request here is count byte 1 and one tag, so the array is 2 + sizeOfLong(in1)
     * bytes.
     */
    public static byte[] __packCheckUserFirstLogin (long in1){
        MessagePacker __p = new MessagePacker();
        byte[] __req = new byte[2+ MessagePacker.sizeOfLong( in1 )];
        __p.useBuffer(__req);
        __p.writeByte((byte)1);
        __p.writeByte((byte)2);
        __p.writeLong(in1);
        return __req;
    }
    
    /**
     * Single-boolean decoding, with the same steps and -90006 rule as __unpackCheckFirstLogin.
     */
    public static int __unpackCheckUserFirstLogin(ResponseNode __rsp, BooleanHolder out1) {
        int __ret = __rsp.getRetcode();
        if(0 != __ret) return __ret;
        MessagePacker __p = new MessagePacker();
        __p.wrap(__rsp.getRspdata());
        try {
            __ret = __p.readInt();
        } catch(PackException __ex) {
            return -90006;
        }
        try {
            int __thisfieldsnum;
            byte __fieldnum, __type;
            __thisfieldsnum = 1;
            __fieldnum = __p.readByte();
            if(__fieldnum < __thisfieldsnum)
                throw new PackException(3, "PACK_LENGTH_ERROR");
        
            __type = __p.peekType().type;
            if(!MessagePacker.typeMatches(__type, (byte)1))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        boolean out1_;
            out1_ = __p.readBoolean();
            out1.setFlag(out1_);
        } catch(PackException e) {
            if(__ret == 0) return -90006;
        }
        return __ret;
    }

    public int checkUserFirstLogin(long in1,BooleanHolder out1) {
        return checkUserFirstLogin(in1,out1,10000,true);
    }

    /**
     * Sends only in1 as "checkUserFirstLogin"; out1 receives the decoded flag.
     */
    public int checkUserFirstLogin(long in1,BooleanHolder out1,int timeout,boolean async) {
        return __unpackCheckUserFirstLogin(invoke("VerificationCode", "checkUserFirstLogin", 
            __packCheckUserFirstLogin(in1), timeout, async),out1); 
    }
    
    public boolean async_checkUserFirstLogin(long in1,final CheckUserFirstLoginCallback __callback) {
        return async_checkUserFirstLogin(in1,__callback,10000,true);
    }

    public boolean async_checkUserFirstLogin(long in1,final CheckUserFirstLoginCallback __callback,int timeout,boolean async) {
        return asyncCall("VerificationCode", "checkUserFirstLogin", 
            __packCheckUserFirstLogin(in1), __callback, timeout, async);
    }
    
    /**
     * Two arguments, a long then a String, with tags 2 and 3. The 3 in the length is one count
     * byte plus two tag bytes.
     */
    public static byte[] __packSetUserPassword (long in1,String in2){
        MessagePacker __p = new MessagePacker();
        byte[] __req = new byte[3+ MessagePacker.sizeOfLong( in1 )+ MessagePacker.sizeOfString(in2) ];
        __p.useBuffer(__req);
        __p.writeByte((byte)2);
        __p.writeByte((byte)2);
        __p.writeLong(in1);
        __p.writeByte((byte)3);
        __p.writeString(in2);
        return __req;
    }
    
    /**
     * Return-code-only decoding: a nonzero retcode is passed through, and a missing return int
     * gives -90006.
     */
    public static int __unpackSetUserPassword(ResponseNode __rsp) {
        int __ret = __rsp.getRetcode();
        if(0 != __ret) return __ret;
        MessagePacker __p = new MessagePacker();
        __p.wrap(__rsp.getRspdata());
        try {
            __ret = __p.readInt();
        } catch(PackException __ex) {
            return -90006;
        }
        return __ret;
    }

    public int setUserPassword(long in1,String in2 ) {
        return setUserPassword(in1,in2,10000,true);
    }

    public int setUserPassword(long in1,String in2 ,int timeout,boolean async) {
        // The int returned is the transport retcode, the service's return int, or -90006.
        return __unpackSetUserPassword(invoke("VerificationCode", "setUserPassword", 
            __packSetUserPassword(in1,in2), timeout, async)); 
    }
    
    public boolean async_setUserPassword(long in1,String in2 ,final SetUserPasswordCallback __callback) {
        return async_setUserPassword(in1,in2,__callback,10000,true);
    }

    public boolean async_setUserPassword(long in1,String in2 ,final SetUserPasswordCallback __callback,int timeout,boolean async) {
        return asyncCall("VerificationCode", "setUserPassword", 
            __packSetUserPassword(in1,in2), __callback, timeout, async);
    }
    
    /**
     * Same layout as __packSetUserPassword; only the method name on the call differs.
     */
    public static byte[] __packVerifyUserPassword (long in1,String in2){
        MessagePacker __p = new MessagePacker();
        byte[] __req = new byte[3+ MessagePacker.sizeOfLong( in1 )+ MessagePacker.sizeOfString(in2) ];
        __p.useBuffer(__req);
        __p.writeByte((byte)2);
        __p.writeByte((byte)2);
        __p.writeLong(in1);
        __p.writeByte((byte)3);
        __p.writeString(in2);
        return __req;
    }
    
    /**
     * Single-boolean decoding into out1, following the steps of __unpackCheckFirstLogin.
     */
    public static int __unpackVerifyUserPassword(ResponseNode __rsp, BooleanHolder out1) {
        int __ret = __rsp.getRetcode();
        if(0 != __ret) return __ret;
        MessagePacker __p = new MessagePacker();
        __p.wrap(__rsp.getRspdata());
        try {
            __ret = __p.readInt();
        } catch(PackException __ex) {
            return -90006;
        }
        try {
            int __thisfieldsnum;
            byte __fieldnum, __type;
            __thisfieldsnum = 1;
            __fieldnum = __p.readByte();
            if(__fieldnum < __thisfieldsnum)
                throw new PackException(3, "PACK_LENGTH_ERROR");
        
            __type = __p.peekType().type;
            if(!MessagePacker.typeMatches(__type, (byte)1))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        boolean out1_;
            out1_ = __p.readBoolean();
            out1.setFlag(out1_);
        } catch(PackException e) {
            if(__ret == 0) return -90006;
        }
        return __ret;
    }

    public int verifyUserPassword(long in1,String in2 ,BooleanHolder out1) {
        return verifyUserPassword(in1,in2,out1,10000,true);
    }

    public int verifyUserPassword(long in1,String in2 ,BooleanHolder out1,int timeout,boolean async) {
        // As with every such call here, out1 is written only when the retcode is 0 and the boolean
        // field decodes.
        return __unpackVerifyUserPassword(invoke("VerificationCode", "verifyUserPassword", 
            __packVerifyUserPassword(in1,in2), timeout, async),out1); 
    }
    
    public boolean async_verifyUserPassword(long in1,String in2 ,final VerifyUserPasswordCallback __callback) {
        return async_verifyUserPassword(in1,in2,__callback,10000,true);
    }

    /**
     * Returns asyncCall's result; VerifyUserPasswordCallback later decodes the response with
     * __unpackVerifyUserPassword.
     */
    public boolean async_verifyUserPassword(long in1,String in2 ,final VerifyUserPasswordCallback __callback,int timeout,boolean async) {
        return asyncCall("VerificationCode", "verifyUserPassword", 
            __packVerifyUserPassword(in1,in2), __callback, timeout, async);
    }
    
}
