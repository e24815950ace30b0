/*
 * Client for the WebStatus service. Each call has a static pack method that builds the request
 * bytes and a static unpack method that turns the response into a return code and outputs. Each
 * call also has a blocking overload that uses invoke and an async overload that uses asyncCall.
 * The callback classes reuse the same static unpack methods, so both paths decode the same way.
 * The notify methods send one-way messages whose responses are not decoded, and one shared
 * instance comes from get().
 */
package com.belrebex.protocol.webstatus;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;

import java.util.concurrent.locks.ReentrantLock;

public class WebStatusClient extends AaceClient {

    /**
     * Declared volatile so that a thread seeing it non-null on the unlocked first check also sees
     * the fully built object.
     */
    private static volatile WebStatusClient uniqInstance = null;
    private static ReentrantLock uniqLock_ = new ReentrantLock();

    /**
     * Uses double-checked locking. The second null check, made under the lock, stops two threads
     * that both saw null from each creating an instance.
     */
    public static WebStatusClient get() {
        if ( uniqInstance == null ) {
            uniqLock_.lock();
            if ( uniqInstance == null ) {
                uniqInstance = new WebStatusClient();
            }
            uniqLock_.unlock();
        }
        return uniqInstance;
    }

    //////////////////////////////////////// Function: int setNotify (bool flag) ////////////////////////////////////////
    public static byte[] __packSetNotify(boolean flag) {
        MessagePacker po = new MessagePacker();
        // Sized exactly for one count byte, one tag byte and the flag.
        byte[] packetBuf = new byte[3];
        po.setOutputBuffer(packetBuf);
        int cFields = 1;
        po.putByte((byte)cFields);
        po.putByte((byte)1);
        po.putBoolean(flag);
        return packetBuf;
    }

    /**
     * A nonzero return code on the node is returned unchanged. Otherwise the result is the first
     * int of the response data, or -90006 if that int cannot be read.
     */
    public static int __unpackSetNotify(ResponseNode node) {
        int retcode = node.getRetcode();
        if ( retcode != 0 ) return retcode;
        MessagePacker pi = new MessagePacker();
        pi.setInputBuffer(node.getRspdata());
        try {
            return pi.getInt();
        } catch(PackException e) {
            return -90006;
        }
    }

    /**
     * 设置是否推送
     */
    public int setNotify(boolean flag) {
        // Uses a timeout of 10000 and islogid true, the same defaults as the other short call
        // overloads in this class.
        return setNotify(flag, 10000, true);
    }

    /**
     * 设置是否推送
     */
    public int setNotify(boolean flag, int timeout, boolean islogid) {
        byte[] requestData = __packSetNotify(flag);
        ResponseNode response = invoke("WebStatus", "setNotify", requestData, timeout, islogid);
        return __unpackSetNotify(response);
    }

    public boolean async_setNotify(boolean flag, SetNotifyCallback callback) {
        return async_setNotify(flag, callback, 10000, true);
    }

    /**
     * Returns whether asyncCall accepted the request. The result arrives later through callback,
     * which decodes it with __unpackSetNotify.
     */
    public boolean async_setNotify(boolean flag, SetNotifyCallback callback, int timeout, boolean islogid) {
        byte[] requestData = __packSetNotify(flag);
        return asyncCall("WebStatus", "setNotify", requestData, callback, timeout, islogid);
    }

    //////////////////////////////////////// Function: int getNotify (out bool flag) ////////////////////////////////////////
    public static byte[] __packGetNotify() {
        // A single zero byte, which is a field count of zero, because the call sends no input.
        return new byte[]{0};
    }

    /**
     * The response holds the call's int return code, then a field count, a tag byte and the flag.
     * __outvalue__ is written only after every check passes, and it is not touched when the node's
     * return code is nonzero.
     */
    public static int __unpackGetNotify(ResponseNode node, BooleanHolder __outvalue__) {
        int retcode = node.getRetcode();
        if ( retcode != 0 ) return retcode;
        MessagePacker pi = new MessagePacker();
        pi.setInputBuffer(node.getRspdata());
        try {
            retcode = pi.getInt();
        } catch(PackException e) {
            return -90006;
        }
        try {
            byte cFields = pi.getByte();
            if( cFields < 1 ) {
                throw  new PackException(3,"PACK_LENGTH_ERROR");
            }
            if(!MessagePacker.matchType(pi.getField().baseType, (byte)1)) {
                throw  new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            __outvalue__.setFlag(pi.getBoolean());
        } catch(PackException e2) {
            // A failure to decode the output becomes -90006 only when the call reported success. A
            // nonzero code from the server is kept and __outvalue__ is left as it was. For
            // example, server code 3 with no flag field returns 3.
            if ( retcode == 0 ) {
                return -90006;
            }
        }
        return retcode;
    }

    public int getNotify(BooleanHolder __outvalue__) {
        return getNotify(__outvalue__, 10000, true);
    }

    public int getNotify(BooleanHolder __outvalue__, int timeout, boolean islogid) {
        byte[] requestData = __packGetNotify();
        ResponseNode response = invoke("WebStatus", "getNotify", requestData, timeout, islogid);
        return __unpackGetNotify(response, __outvalue__);
    }

    public boolean async_getNotify(GetNotifyCallback callback) {
        return async_getNotify(callback, 10000, true);
    }

    public boolean async_getNotify(GetNotifyCallback callback, int timeout, boolean islogid) {
        byte[] requestData = __packGetNotify();
        return asyncCall("WebStatus", "getNotify", requestData, callback, timeout, islogid);
    }

    //////////////////////////////////////// Function: int kickOut () ////////////////////////////////////////
    public static byte[] __packKickOut() {
        // kickOut takes no arguments, so the request is only a zero field count.
        return new byte[]{0};
    }

    /**
     * Decodes the same way as __unpackSetNotify: the node's return code first, then the int
     * result, or -90006 if that int is missing.
     */
    public static int __unpackKickOut(ResponseNode node) {
        int retcode = node.getRetcode();
        if ( retcode != 0 ) return retcode;
        MessagePacker pi = new MessagePacker();
        pi.setInputBuffer(node.getRspdata());
        try {
            return pi.getInt();
        } catch(PackException e) {
            return -90006;
        }
    }

    /**
     * 踢出用户
     */
    public int kickOut() {
        return kickOut(10000, true);
    }

    /**
     * 踢出用户
     */
    public int kickOut(int timeout, boolean islogid) {
        byte[] requestData = __packKickOut();
        ResponseNode response = invoke("WebStatus", "kickOut", requestData, timeout, islogid);
        return __unpackKickOut(response);
    }

    public boolean async_kickOut(KickOutCallback callback) {
        return async_kickOut(callback, 10000, true);
    }

    public boolean async_kickOut(KickOutCallback callback, int timeout, boolean islogid) {
        byte[] requestData = __packKickOut();
        return asyncCall("WebStatus", "kickOut", requestData, callback, timeout, islogid);
    }

    //////////////////////////////////////// Notify: void notifyWebStatus (bool pushEnabled, bool onlinevalue) ////////////////////////////////////////
    public static byte[] __packNotifyWebStatus(boolean pushEnabled, boolean onlinevalue) {
        MessagePacker po = new MessagePacker();
        // Five bytes: the count, then a tag byte and a value byte for each of the two flags.
        byte[] packetBuf = new byte[5];
        po.setOutputBuffer(packetBuf);
        int cFields = 2;
        po.putByte((byte)cFields);
        po.putByte((byte)1);
        po.putBoolean(pushEnabled);
        po.putByte((byte)1);
        po.putBoolean(onlinevalue);
        return packetBuf;
    }

    /**
     * Returns notify's boolean; no response is decoded for this message.
     */
    public boolean notifyWebStatus(boolean pushEnabled, boolean onlinevalue) {
        return notifyWebStatus(pushEnabled, onlinevalue, true);
    }

    public boolean notifyWebStatus(boolean pushEnabled, boolean onlinevalue, boolean islogid) {
        byte[] requestData = __packNotifyWebStatus(pushEnabled, onlinevalue);
        return notify("WebStatus", "notifyWebStatus", requestData, islogid);
    }

    //////////////////////////////////////// Notify: void confirmWebLogin (string token, bool isLogin) ////////////////////////////////////////
    public static byte[] __packConfirmWebLogin(String token, boolean isLogin) {
        MessagePacker po = new MessagePacker();
        // Four fixed bytes (the count, two tag bytes and the boolean) plus the packed size of
        // token.
        byte[] packetBuf = new byte[4 + MessagePacker.stringSize(token)];
        po.setOutputBuffer(packetBuf);
        int cFields = 2;
        po.putByte((byte)cFields);
        po.putByte((byte)3);
        po.putString(token);
        po.putByte((byte)1);
        po.putBoolean(isLogin);
        return packetBuf;
    }

    public boolean confirmWebLogin(String token, boolean isLogin) {
        return confirmWebLogin(token, isLogin, true);
    }

    /**
     * One-way, like notifyWebStatus; only whether notify accepted the message is returned.
     */
    public boolean confirmWebLogin(String token, boolean isLogin, boolean islogid) {
        byte[] requestData = __packConfirmWebLogin(token, isLogin);
        return notify("WebStatus", "confirmWebLogin", requestData, islogid);
    }
}
