/*
 * Calls the remote OpenPhone service's addPhoneNum and getPhoneNum through AaceClient, each as a
 * blocking invoke or an asyncCall with a matching callback class. Static pack methods build
 * request bytes and static unpack methods decode replies, so the blocking and callback paths share
 * one codec. Overloads without a timeout pass 10000; unlike OpenApiClient no reuse flag is sent.
 * One lazily created instance is shared through get.
 */
package com.belrebex.protocol.openphone;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class OpenPhoneClient extends AaceClient {
    private static volatile OpenPhoneClient uniqInstance = null;
    private static ReentrantLock uniqLock_ = new ReentrantLock();

    /**
     * Same double-checked lazy creation as OpenApiClient.get, resting on the volatile field.
     */
    public static OpenPhoneClient get() {
        if (uniqInstance == null) {
            uniqLock_.lock();
            if (uniqInstance == null) {
                uniqInstance = new OpenPhoneClient();
            }
            uniqLock_.unlock();
        }
        return uniqInstance;
    }

    public static byte[] __packAddPhoneNum(String mobile) {
        MessagePacker __pk = new MessagePacker();
        // Two header bytes, field count 1 and string type 3, precede the encoded mobile.
        byte[] buffer_ = new byte[2 + MessagePacker.sizeOfString(mobile)];
        __pk.wrap(buffer_);
        __pk.writeByte((byte) 1);
        __pk.writeByte((byte) 3);
        __pk.writeString(mobile);
        return buffer_;
    }

    public static int __unpackAddPhoneNum(ResponseNode __node) {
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

    public int addPhoneNum(String mobile, int __connectTimeout) {
         return __unpackAddPhoneNum(invoke("OpenPhone", "addPhoneNum", __packAddPhoneNum(mobile), __connectTimeout));
    }

    public int addPhoneNum(String mobile) {
         return addPhoneNum(mobile, 10000);
    }

    public boolean async_addPhoneNum(String mobile, AddPhoneNumCallback __callback, int __connectTimeout) {
        return asyncCall("OpenPhone", "addPhoneNum", __packAddPhoneNum(mobile), __callback, __connectTimeout);
    }

    public boolean async_addPhoneNum(String mobile, AddPhoneNumCallback __callback) {
        return async_addPhoneNum(mobile, __callback, 10000);
    }

    public static byte[] __packGetPhoneNum(int orgId) {
        MessagePacker __pk = new MessagePacker();
        // Two header bytes, field count 1 and int type 2, precede the encoded orgId.
        byte[] buffer_ = new byte[2 + MessagePacker.sizeOfInt(orgId)];
        __pk.wrap(buffer_);
        __pk.writeByte((byte) 1);
        __pk.writeByte((byte) 2);
        __pk.writeInt(orgId);
        return buffer_;
    }

    /**
     * Fills caller-supplied outputs in place; phoneNums is appended to and never cleared, so an
     * empty list should be passed.
     */
    public static int __unpackGetPhoneNum(ResponseNode __node, IntHolder total, ArrayList<String> phoneNums) {
        int __retcode = __node.getRetcode();
        if (__retcode != 0)
            return __retcode;

        MessagePacker __pk = new MessagePacker();
        __pk.load(__node.getRspdata());
        int __result;
        try {
            // If even the result int cannot be read, -90006 comes back and total and phoneNums
            // stay untouched.
            __result = __pk.readInt();
        } catch (PackException e) {
            return -90006;
        }
        // Any PackException here, read errors or the ones thrown by hand, goes to the catch below,
        // leaving total and phoneNums filled only as far as decoding got.
        try {
            if (__pk.fieldCount() < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.typeMatches(__pk.peekHeader().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // Widening to long and narrowing back leaves the wire int unchanged.
            long uxTotal = __pk.readInt();
            total.setValue(((int) uxTotal));

            if (!MessagePacker.typeMatches(__pk.peekHeader().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __arrayLen = __pk.readInt();
            // Lengths above 10485760 or below zero are refused before ensureCapacity, so a corrupt
            // count cannot trigger a huge allocation.
            if (__arrayLen > 10 * 1024 * 1024 || __arrayLen < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            phoneNums.ensureCapacity(__arrayLen);
            int i = 0;
            while(i < __arrayLen) {
                String __item_v;
                __item_v = __pk.readString();
                phoneNums.add(__item_v);
                i++;
            }
        } catch (PackException e) {
            // A decode error only replaces a zero result: result 0 with a bad array returns
            // -90006, while result 5 with the same bad array returns 5.
            if (__result == 0) {
                return -90006;
            }
        }
        return __result;
    }

    /**
     * Blocking call; the caller owns total and phoneNums, which are filled in place.
     */
    public int getPhoneNum(int orgId, IntHolder total, ArrayList<String> phoneNums, int __connectTimeout) {
         return __unpackGetPhoneNum(invoke("OpenPhone", "getPhoneNum", __packGetPhoneNum(orgId), __connectTimeout), total, phoneNums);
    }

    public int getPhoneNum(int orgId, IntHolder total, ArrayList<String> phoneNums) {
         return getPhoneNum(orgId, total, phoneNums, 10000);
    }

    public boolean async_getPhoneNum(int orgId, GetPhoneNumCallback __callback, int __connectTimeout) {
        return asyncCall("OpenPhone", "getPhoneNum", __packGetPhoneNum(orgId), __callback, __connectTimeout);
    }

    public boolean async_getPhoneNum(int orgId, GetPhoneNumCallback __callback) {
        return async_getPhoneNum(orgId, __callback, 10000);
    }

}
