/*
 * Calls the remote OpenApi service's checkJsapiSignature through AaceClient, either blocking via
 * invoke or asynchronously via asyncCall with a CheckJsapiSignatureCallback. The static pack
 * method builds the request bytes and the static unpack method decodes the reply, so both paths
 * share one encoding. Overloads without timeout and reuse arguments pass 10000 and true. One
 * lazily created instance is shared through get.
 */
package com.belrebex.protocol.openapi;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.concurrent.locks.ReentrantLock;

public class OpenApiClient extends AaceClient {
    private static volatile OpenApiClient uniqInstance = null;
    private static ReentrantLock uniqLock_ = new ReentrantLock();

    /**
     * Double-checked locking: the volatile read skips the lock once the instance exists, and the
     * second check under the lock stops two racing first callers from each creating one.
     */
    public static OpenApiClient get() {
        if (uniqInstance == null) {
            uniqLock_.lock();
            if (uniqInstance == null) {
                uniqInstance = new OpenApiClient();
            }
            uniqLock_.unlock();
        }
        return uniqInstance;
    }

    public static byte[] __packCheckJsapiSignature(String appId, long timestamp, int orgId, long userId, String nonce, String signature) {
        MessagePacker __pk = new MessagePacker();
        // Seven bytes cover the field-count byte and the six type bytes written below; the rest is
        // each value's size as MessagePacker reports it.
        byte[] buffer_ = new byte[7 + MessagePacker.sizeOfString(appId) + MessagePacker.sizeOfLong(timestamp) + MessagePacker.sizeOfInt(orgId) + MessagePacker.sizeOfLong(userId) + MessagePacker.sizeOfString(nonce) + MessagePacker.sizeOfString(signature)];
        __pk.wrap(buffer_);
        // Count 6, then a type byte before each value, 3 for strings and 2 for int or long; the
        // argument order here is the order on the wire.
        __pk.writeByte((byte) 6);
        __pk.writeByte((byte) 3);
        __pk.writeString(appId);
        __pk.writeByte((byte) 2);
        __pk.writeLong(timestamp);
        __pk.writeByte((byte) 2);
        __pk.writeInt(orgId);
        __pk.writeByte((byte) 2);
        __pk.writeLong(userId);
        __pk.writeByte((byte) 3);
        __pk.writeString(nonce);
        __pk.writeByte((byte) 3);
        __pk.writeString(signature);
        return buffer_;
    }

    public static int __unpackCheckJsapiSignature(ResponseNode __node) {
        // A nonzero retcode from the node is passed through untouched; only a zero one leads to
        // reading the payload's int, and a read failure yields -90006.
        int __retcode = __node.getRetcode();
        if (__retcode != 0)
            return __retcode;

        MessagePacker __pk = new MessagePacker();
        __pk.load(__node.getRspdata());
        try {
            return __pk.readInt();
        } catch (PackException e) {
            return -90006;
        }
    }

    public int checkJsapiSignature(String appId, long timestamp, int orgId, long userId, String nonce, String signature, int __connectTimeout, boolean __reuse) {
         return __unpackCheckJsapiSignature(invoke("OpenApi", "checkJsapiSignature", __packCheckJsapiSignature(appId, timestamp, orgId, userId, nonce, signature), __connectTimeout, __reuse));
    }

    public int checkJsapiSignature(String appId, long timestamp, int orgId, long userId, String nonce, String signature) {
         return checkJsapiSignature(appId, timestamp, orgId, userId, nonce, signature, 10000, true);
    }

    public boolean async_checkJsapiSignature(String appId, long timestamp, int orgId, long userId, String nonce, String signature, CheckJsapiSignatureCallback __callback, int __connectTimeout, boolean __reuse) {
        return asyncCall("OpenApi", "checkJsapiSignature", __packCheckJsapiSignature(appId, timestamp, orgId, userId, nonce, signature), __callback, __connectTimeout, __reuse);
    }

    public boolean async_checkJsapiSignature(String appId, long timestamp, int orgId, long userId, String nonce, String signature, CheckJsapiSignatureCallback __callback) {
        return async_checkJsapiSignature(appId, timestamp, orgId, userId, nonce, signature, __callback, 10000, true);
    }

}
