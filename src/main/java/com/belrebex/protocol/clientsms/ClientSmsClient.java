/*
 * Client for a remote service named "ClientSms" with eight operations, each built from the same
 * four parts. A static __packX method writes the arguments into a byte array, a static __unpackX
 * method turns the ResponseNode into an int result, a blocking X method joins the two around
 * invoke, and an async_X method passes the packed bytes and a callback to asyncCall. Each pack
 * method first adds up the exact byte size from the same fields it will write, then allocates once
 * and writes them in that order. Defaults everywhere are timeout 10000 and synchronous true. get()
 * hands out one shared instance.
 */
package com.belrebex.protocol.clientsms;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.concurrent.locks.ReentrantLock;

public
class ClientSmsClient
extends AaceClient
{
    /**
     * Created lazily by get(). It is volatile so that a thread reading it as non-null outside the
     * lock also sees a fully built client.
     */
    private static volatile ClientSmsClient uniqInstance = null;
    /**
     * Guards only the creation step in get(). Once the instance exists, calls to get() read the
     * field without locking.
     */
    private static ReentrantLock  uniqLock_     = new ReentrantLock();
    
    /**
     * Returns the shared client, building it on the first call with double-checked locking.
     * Threads racing on that first call all receive the same object.
     */
    public static ClientSmsClient get()
    {
        // This fast path skips the lock on every call after the instance exists.
        if (uniqInstance == null) {
            uniqLock_.lock();
            try {
                // Checked again under the lock because another thread may have built the instance
                // between the outer check and acquiring the lock. Without this check, two clients
                // could be created.
                if (uniqInstance == null) {
                    uniqInstance = new ClientSmsClient(); 
                }
            } finally {
                // Unlocking in finally releases the lock even if the constructor throws, so a
                // later call can retry the creation.
                uniqLock_.unlock();
            }
        }
        
        return uniqInstance;
    }

    /**
     * The constructor is public, so callers can also build separate clients alongside the one from
     * get(). Its only work is the AaceClient constructor.
     */
    public ClientSmsClient(
    )
    {
        super();
    }

    /**
     * Serializes the five sendSms arguments into an array sized to fit them exactly. The size pass
     * and the write pass walk the same fields in the same order, so a change to one must be
     * mirrored in the other.
     */
    public static byte [] __packSendSms(long aid, java.lang.String content, java.util.ArrayList<java.lang.String> mobiles, java.lang.String sign, java.lang.String signType)
    {
        MessagePacker packer = new MessagePacker();
        // The 7 fixed bytes are one field-count byte, one tag byte each before aid, content, sign
        // and signType, and two header bytes (4 then 3) before the mobiles list: 1 + 4 + 2 = 7.
        int size = 7;
        size = size + MessagePacker.sizeOfLong(aid);
        size = size + MessagePacker.sizeOfString(content);
        // A null list is written as a single 0 byte instead of an int count, which is the 1 added
        // here. An empty but non-null list still takes the sizeOfInt branch.
        if (mobiles == null) {
            size = size + 1;
        }
        else {
            size = size + MessagePacker.sizeOfInt(mobiles.size());
            for (java.lang.String pv : mobiles) {
                size = size + MessagePacker.sizeOfString(pv);
            }
        }
        size = size + MessagePacker.sizeOfString(sign);
        size = size + MessagePacker.sizeOfString(signType);

        // The array gets the computed size with no slack, so every packX call below needs a
        // matching sizeOfX term above.
        byte [] buffer = new byte [size];
        packer.setBuffer(buffer);

        // field count
        packer.packByte((byte) 5);
        // The code writes tag 2 before numeric fields, 3 before strings, and the pair 4, 3 before
        // a list of strings.
        packer.packByte((byte) 2);
        packer.packLong(aid);

        packer.packByte((byte) 3);
        packer.packString(content);

        // This list header is followed either by the element count and each string, or by a lone 0
        // byte when mobiles is null.
        packer.packByte((byte) 4);
        packer.packByte((byte) 3);
        if (mobiles == null) {
            packer.packByte((byte) 0);
        }
        else {
            packer.packInt(mobiles.size());
            for (java.lang.String pv : mobiles) {
                packer.packString(pv);
            }
        }

        packer.packByte((byte) 3);
        packer.packString(sign);

        packer.packByte((byte) 3);
        packer.packString(signType);

        return buffer;
    }

    /**
     * Reduces a reply to one int. A nonzero return code on the node is passed through as is;
     * otherwise the first int of the response data is returned, or -90006 if that read throws
     * PackException.
     */
    public static int __unpackSendSms(ResponseNode node)
    {
        int returnCode = node.getRetcode();
        // With a nonzero return code the payload is never read. For example, a node with retcode 5
        // yields 5 without calling getRspdata.
        if (returnCode != 0) {
            return returnCode;
        }

        MessagePacker packer = new MessagePacker();
        packer.setData(node.getRspdata());

        int _resp_ = 0;

        try {
            _resp_ = packer.unpackInt();

        } catch (PackException e) {
            // An unpack failure is reported through the return value as -90006 rather than as a
            // thrown PackException.
            _resp_ = -90006;
        }

        return _resp_;
    }

    /**
     * Blocking call using the defaults: timeout 10000 and synchronous true.
     */
    public int sendSms(long aid, java.lang.String content, java.util.ArrayList<java.lang.String> mobiles, java.lang.String sign, java.lang.String signType)
    {
        return sendSms(aid, content, mobiles, sign, signType, 10000, true);
    }

    /**
     * Packs the arguments, sends them through invoke to service "ClientSms", method "sendSms", and
     * unpacks the reply into the int result. Packing finishes before invoke is called.
     */
    public int sendSms(long aid, java.lang.String content, java.util.ArrayList<java.lang.String> mobiles, java.lang.String sign, java.lang.String signType, int timeout, boolean synchronous)
    {
        ResponseNode responsenode = this.invoke("ClientSms",
                                                "sendSms",
                                                __packSendSms(aid, content, mobiles, sign, signType),
                                                timeout,
                                                synchronous);

        return __unpackSendSms(responsenode);
    }

    /**
     * Asynchronous form with the same defaults. The service result reaches the callback, not the
     * return value.
     */
    public boolean async_sendSms(long aid, java.lang.String content, java.util.ArrayList<java.lang.String> mobiles, java.lang.String sign, java.lang.String signType, SendSmsCallback callback)
    {
        return async_sendSms(aid, content, mobiles, sign, signType, callback, 10000, true);
    }

    /**
     * Returns only whether asyncCall accepted the request. The int result arrives later in the
     * callback, whose __process runs __unpackSendSms on the response.
     */
    public boolean async_sendSms(long aid, java.lang.String content, java.util.ArrayList<java.lang.String> mobiles, java.lang.String sign, java.lang.String signType, SendSmsCallback callback, int timeout, boolean synchronous)
    {
        boolean invoked = this.asyncCall("ClientSms",
                                         "sendSms",
                                         __packSendSms(aid, content, mobiles, sign, signType),
                                         callback,
                                         timeout,
                                         synchronous);

        return invoked;
    }

    /**
     * Same layout as __packSendSms without the trailing signType field, so the field count is 4
     * and the fixed overhead is 6 bytes.
     */
    public static byte [] __packSendInstallSms(long aid, java.lang.String content, java.util.ArrayList<java.lang.String> mobiles, java.lang.String sign)
    {
        MessagePacker packer = new MessagePacker();
        // The 6 fixed bytes are the count byte, tags for aid, content and sign, and the 4, 3 list
        // header: 1 + 3 + 2 = 6.
        int size = 6;
        size = size + MessagePacker.sizeOfLong(aid);
        size = size + MessagePacker.sizeOfString(content);
        // A null mobiles list costs exactly one byte, the 0 written in its place below.
        if (mobiles == null) {
            size = size + 1;
        }
        else {
            size = size + MessagePacker.sizeOfInt(mobiles.size());
            for (java.lang.String pv : mobiles) {
                size = size + MessagePacker.sizeOfString(pv);
            }
        }
        size = size + MessagePacker.sizeOfString(sign);

        byte [] buffer = new byte [size];
        packer.setBuffer(buffer);

        // field count
        packer.packByte((byte) 4);
        packer.packByte((byte) 2);
        packer.packLong(aid);

        packer.packByte((byte) 3);
        packer.packString(content);

        // The list header comes after content and before sign. Moving it would change the wire
        // order the size pass assumed.
        packer.packByte((byte) 4);
        packer.packByte((byte) 3);
        if (mobiles == null) {
            packer.packByte((byte) 0);
        }
        else {
            packer.packInt(mobiles.size());
            for (java.lang.String pv : mobiles) {
                packer.packString(pv);
            }
        }

        packer.packByte((byte) 3);
        packer.packString(sign);

        return buffer;
    }

    /**
     * Same reduction as __unpackSendSms: the node's nonzero return code, otherwise the first int
     * of the payload, otherwise -90006.
     */
    public static int __unpackSendInstallSms(ResponseNode node)
    {
        int returnCode = node.getRetcode();
        if (returnCode != 0) {
            return returnCode;
        }

        MessagePacker packer = new MessagePacker();
        packer.setData(node.getRspdata());

        int _resp_ = 0;

        try {
            _resp_ = packer.unpackInt();

        } catch (PackException e) {
            _resp_ = -90006;
        }

        return _resp_;
    }

    /**
     * Blocking sendInstallSms with timeout 10000 and synchronous true.
     */
    public int sendInstallSms(long aid, java.lang.String content, java.util.ArrayList<java.lang.String> mobiles, java.lang.String sign)
    {
        return sendInstallSms(aid, content, mobiles, sign, 10000, true);
    }

    /**
     * Sends to method "sendInstallSms" of service "ClientSms" and returns the unpacked int.
     */
    public int sendInstallSms(long aid, java.lang.String content, java.util.ArrayList<java.lang.String> mobiles, java.lang.String sign, int timeout, boolean synchronous)
    {
        ResponseNode responsenode = this.invoke("ClientSms",
                                                "sendInstallSms",
                                                __packSendInstallSms(aid, content, mobiles, sign),
                                                timeout,
                                                synchronous);

        return __unpackSendInstallSms(responsenode);
    }

    /**
     * Defaults form of the async call. SendInstallSmsCallback receives the result.
     */
    public boolean async_sendInstallSms(long aid, java.lang.String content, java.util.ArrayList<java.lang.String> mobiles, java.lang.String sign, SendInstallSmsCallback callback)
    {
        return async_sendInstallSms(aid, content, mobiles, sign, callback, 10000, true);
    }

    /**
     * The boolean tells only whether asyncCall took the request. The callback later applies
     * __unpackSendInstallSms.
     */
    public boolean async_sendInstallSms(long aid, java.lang.String content, java.util.ArrayList<java.lang.String> mobiles, java.lang.String sign, SendInstallSmsCallback callback, int timeout, boolean synchronous)
    {
        boolean invoked = this.asyncCall("ClientSms",
                                         "sendInstallSms",
                                         __packSendInstallSms(aid, content, mobiles, sign),
                                         callback,
                                         timeout,
                                         synchronous);

        return invoked;
    }

    /**
     * Produces the same bytes as __packSendInstallSms for the same arguments. Only the method name
     * passed to invoke and asyncCall differs.
     */
    public static byte [] __packWjSendSms(long aid, java.lang.String content, java.util.ArrayList<java.lang.String> mobiles, java.lang.String sign)
    {
        MessagePacker packer = new MessagePacker();
        // 6 fixed bytes: the count byte, three field tags and the two-byte list header.
        int size = 6;
        size = size + MessagePacker.sizeOfLong(aid);
        size = size + MessagePacker.sizeOfString(content);
        if (mobiles == null) {
            size = size + 1;
        }
        else {
            size = size + MessagePacker.sizeOfInt(mobiles.size());
            for (java.lang.String pv : mobiles) {
                size = size + MessagePacker.sizeOfString(pv);
            }
        }
        size = size + MessagePacker.sizeOfString(sign);

        byte [] buffer = new byte [size];
        packer.setBuffer(buffer);

        // field count
        packer.packByte((byte) 4);
        packer.packByte((byte) 2);
        packer.packLong(aid);

        packer.packByte((byte) 3);
        packer.packString(content);

        packer.packByte((byte) 4);
        packer.packByte((byte) 3);
        if (mobiles == null) {
            packer.packByte((byte) 0);
        }
        else {
            packer.packInt(mobiles.size());
            for (java.lang.String pv : mobiles) {
                packer.packString(pv);
            }
        }

        packer.packByte((byte) 3);
        packer.packString(sign);

        return buffer;
    }

    /**
     * Same reduction as the other single-int replies: the return code, then the first int, then
     * -90006 on a read failure.
     */
    public static int __unpackWjSendSms(ResponseNode node)
    {
        int returnCode = node.getRetcode();
        if (returnCode != 0) {
            return returnCode;
        }

        MessagePacker packer = new MessagePacker();
        packer.setData(node.getRspdata());

        int _resp_ = 0;

        try {
            _resp_ = packer.unpackInt();

        } catch (PackException e) {
            _resp_ = -90006;
        }

        return _resp_;
    }

    /**
     * Blocking wjSendSms with the default timeout of 10000 and synchronous true.
     */
    public int wjSendSms(long aid, java.lang.String content, java.util.ArrayList<java.lang.String> mobiles, java.lang.String sign)
    {
        return wjSendSms(aid, content, mobiles, sign, 10000, true);
    }

    /**
     * Calls method "wjSendSms" on service "ClientSms" and unpacks the int result.
     */
    public int wjSendSms(long aid, java.lang.String content, java.util.ArrayList<java.lang.String> mobiles, java.lang.String sign, int timeout, boolean synchronous)
    {
        ResponseNode responsenode = this.invoke("ClientSms",
                                                "wjSendSms",
                                                __packWjSendSms(aid, content, mobiles, sign),
                                                timeout,
                                                synchronous);

        return __unpackWjSendSms(responsenode);
    }

    /**
     * Async defaults form. WjSendSmsCallback receives the result.
     */
    public boolean async_wjSendSms(long aid, java.lang.String content, java.util.ArrayList<java.lang.String> mobiles, java.lang.String sign, WjSendSmsCallback callback)
    {
        return async_wjSendSms(aid, content, mobiles, sign, callback, 10000, true);
    }

    /**
     * Returns whether asyncCall accepted the request. WjSendSmsCallback unpacks the reply with
     * __unpackWjSendSms.
     */
    public boolean async_wjSendSms(long aid, java.lang.String content, java.util.ArrayList<java.lang.String> mobiles, java.lang.String sign, WjSendSmsCallback callback, int timeout, boolean synchronous)
    {
        boolean invoked = this.asyncCall("ClientSms",
                                         "wjSendSms",
                                         __packWjSendSms(aid, content, mobiles, sign),
                                         callback,
                                         timeout,
                                         synchronous);

        return invoked;
    }

    /**
     * Five fields in the order aid, content, sign, senders, receivers, with sign ahead of the two
     * lists. Two lists mean two list headers and two separate null cases.
     */
    public static byte [] __packSendSmsManyPeople(long aid, java.lang.String content, java.lang.String sign, java.util.ArrayList<java.lang.String> senders, java.util.ArrayList<java.lang.String> receivers)
    {
        MessagePacker packer = new MessagePacker();
        // The 8 fixed bytes are the count byte, tags for aid, content and sign, and a two-byte 4,
        // 3 header for each list: 1 + 3 + 4 = 8.
        int size = 8;
        size = size + MessagePacker.sizeOfLong(aid);
        size = size + MessagePacker.sizeOfString(content);
        size = size + MessagePacker.sizeOfString(sign);
        // A null list is one 0 byte. With both lists null, the total is 8 + sizeOfLong(aid) + two
        // sizeOfString terms + 2.
        if (senders == null) {
            size = size + 1;
        }
        else {
            size = size + MessagePacker.sizeOfInt(senders.size());
            for (java.lang.String pv : senders) {
                size = size + MessagePacker.sizeOfString(pv);
            }
        }
        // Handled independently of senders, so one list can be null while the other is filled.
        if (receivers == null) {
            size = size + 1;
        }
        else {
            size = size + MessagePacker.sizeOfInt(receivers.size());
            for (java.lang.String pv : receivers) {
                size = size + MessagePacker.sizeOfString(pv);
            }
        }

        byte [] buffer = new byte [size];
        packer.setBuffer(buffer);

        // field count
        packer.packByte((byte) 5);
        packer.packByte((byte) 2);
        packer.packLong(aid);

        packer.packByte((byte) 3);
        packer.packString(content);

        packer.packByte((byte) 3);
        packer.packString(sign);

        packer.packByte((byte) 4);
        packer.packByte((byte) 3);
        if (senders == null) {
            packer.packByte((byte) 0);
        }
        else {
            packer.packInt(senders.size());
            for (java.lang.String pv : senders) {
                packer.packString(pv);
            }
        }

        // Second list header. Receivers always follow senders on the wire.
        packer.packByte((byte) 4);
        packer.packByte((byte) 3);
        if (receivers == null) {
            packer.packByte((byte) 0);
        }
        else {
            packer.packInt(receivers.size());
            for (java.lang.String pv : receivers) {
                packer.packString(pv);
            }
        }

        return buffer;
    }

    /**
     * Single-int reply: the node's return code if nonzero, else the first int of the payload, else
     * -90006.
     */
    public static int __unpackSendSmsManyPeople(ResponseNode node)
    {
        int returnCode = node.getRetcode();
        if (returnCode != 0) {
            return returnCode;
        }

        MessagePacker packer = new MessagePacker();
        packer.setData(node.getRspdata());

        int _resp_ = 0;

        try {
            _resp_ = packer.unpackInt();

        } catch (PackException e) {
            _resp_ = -90006;
        }

        return _resp_;
    }

    /**
     * Blocking call using timeout 10000 and synchronous true.
     */
    public int sendSmsManyPeople(long aid, java.lang.String content, java.lang.String sign, java.util.ArrayList<java.lang.String> senders, java.util.ArrayList<java.lang.String> receivers)
    {
        return sendSmsManyPeople(aid, content, sign, senders, receivers, 10000, true);
    }

    /**
     * Calls "sendSmsManyPeople" through invoke and converts the ResponseNode with
     * __unpackSendSmsManyPeople.
     */
    public int sendSmsManyPeople(long aid, java.lang.String content, java.lang.String sign, java.util.ArrayList<java.lang.String> senders, java.util.ArrayList<java.lang.String> receivers, int timeout, boolean synchronous)
    {
        ResponseNode responsenode = this.invoke("ClientSms",
                                                "sendSmsManyPeople",
                                                __packSendSmsManyPeople(aid, content, sign, senders, receivers),
                                                timeout,
                                                synchronous);

        return __unpackSendSmsManyPeople(responsenode);
    }

    /**
     * Async form with the default timeout and synchronous flag.
     */
    public boolean async_sendSmsManyPeople(long aid, java.lang.String content, java.lang.String sign, java.util.ArrayList<java.lang.String> senders, java.util.ArrayList<java.lang.String> receivers, SendSmsManyPeopleCallback callback)
    {
        return async_sendSmsManyPeople(aid, content, sign, senders, receivers, callback, 10000, true);
    }

    /**
     * Returns whether asyncCall accepted the request. The result reaches
     * SendSmsManyPeopleCallback.
     */
    public boolean async_sendSmsManyPeople(long aid, java.lang.String content, java.lang.String sign, java.util.ArrayList<java.lang.String> senders, java.util.ArrayList<java.lang.String> receivers, SendSmsManyPeopleCallback callback, int timeout, boolean synchronous)
    {
        boolean invoked = this.asyncCall("ClientSms",
                                         "sendSmsManyPeople",
                                         __packSendSmsManyPeople(aid, content, sign, senders, receivers),
                                         callback,
                                         timeout,
                                         synchronous);

        return invoked;
    }

    /**
     * Places an int between two string lists, in the order aid, content, senders, type, receivers.
     */
    public static byte [] __packSendSmsWithHW(long aid, java.lang.String content, java.util.ArrayList<java.lang.String> senders, int type, java.util.ArrayList<java.lang.String> receivers)
    {
        MessagePacker packer = new MessagePacker();
        // The 8 fixed bytes are the count byte, tags for aid, content and type, and a two-byte
        // header for each list: 1 + 3 + 4 = 8.
        int size = 8;
        size = size + MessagePacker.sizeOfLong(aid);
        size = size + MessagePacker.sizeOfString(content);
        // A null senders list costs one byte, the 0 written in place of the count.
        if (senders == null) {
            size = size + 1;
        }
        else {
            size = size + MessagePacker.sizeOfInt(senders.size());
            for (java.lang.String pv : senders) {
                size = size + MessagePacker.sizeOfString(pv);
            }
        }
        // The int field sits between the two lists in the size pass, just as it does in the write
        // pass.
        size = size + MessagePacker.sizeOfInt(type);
        if (receivers == null) {
            size = size + 1;
        }
        else {
            size = size + MessagePacker.sizeOfInt(receivers.size());
            for (java.lang.String pv : receivers) {
                size = size + MessagePacker.sizeOfString(pv);
            }
        }

        byte [] buffer = new byte [size];
        packer.setBuffer(buffer);

        // field count
        packer.packByte((byte) 5);
        packer.packByte((byte) 2);
        packer.packLong(aid);

        packer.packByte((byte) 3);
        packer.packString(content);

        packer.packByte((byte) 4);
        packer.packByte((byte) 3);
        if (senders == null) {
            packer.packByte((byte) 0);
        }
        else {
            packer.packInt(senders.size());
            for (java.lang.String pv : senders) {
                packer.packString(pv);
            }
        }

        // type gets tag 2, the same tag written before aid's long.
        packer.packByte((byte) 2);
        packer.packInt(type);

        packer.packByte((byte) 4);
        packer.packByte((byte) 3);
        if (receivers == null) {
            packer.packByte((byte) 0);
        }
        else {
            packer.packInt(receivers.size());
            for (java.lang.String pv : receivers) {
                packer.packString(pv);
            }
        }

        return buffer;
    }

    /**
     * Same single-int reduction: return code, then payload int, then -90006.
     */
    public static int __unpackSendSmsWithHW(ResponseNode node)
    {
        int returnCode = node.getRetcode();
        if (returnCode != 0) {
            return returnCode;
        }

        MessagePacker packer = new MessagePacker();
        packer.setData(node.getRspdata());

        int _resp_ = 0;

        try {
            _resp_ = packer.unpackInt();

        } catch (PackException e) {
            _resp_ = -90006;
        }

        return _resp_;
    }

    /**
     * Blocking sendSmsWithHW with the defaults of 10000 and true.
     */
    public int sendSmsWithHW(long aid, java.lang.String content, java.util.ArrayList<java.lang.String> senders, int type, java.util.ArrayList<java.lang.String> receivers)
    {
        return sendSmsWithHW(aid, content, senders, type, receivers, 10000, true);
    }

    /**
     * Calls "sendSmsWithHW" on service "ClientSms" and unpacks the int result.
     */
    public int sendSmsWithHW(long aid, java.lang.String content, java.util.ArrayList<java.lang.String> senders, int type, java.util.ArrayList<java.lang.String> receivers, int timeout, boolean synchronous)
    {
        ResponseNode responsenode = this.invoke("ClientSms",
                                                "sendSmsWithHW",
                                                __packSendSmsWithHW(aid, content, senders, type, receivers),
                                                timeout,
                                                synchronous);

        return __unpackSendSmsWithHW(responsenode);
    }

    /**
     * Async defaults form.
     */
    public boolean async_sendSmsWithHW(long aid, java.lang.String content, java.util.ArrayList<java.lang.String> senders, int type, java.util.ArrayList<java.lang.String> receivers, SendSmsWithHWCallback callback)
    {
        return async_sendSmsWithHW(aid, content, senders, type, receivers, callback, 10000, true);
    }

    /**
     * Returns only whether asyncCall accepted the request. SendSmsWithHWCallback gets the int
     * result.
     */
    public boolean async_sendSmsWithHW(long aid, java.lang.String content, java.util.ArrayList<java.lang.String> senders, int type, java.util.ArrayList<java.lang.String> receivers, SendSmsWithHWCallback callback, int timeout, boolean synchronous)
    {
        boolean invoked = this.asyncCall("ClientSms",
                                         "sendSmsWithHW",
                                         __packSendSmsWithHW(aid, content, senders, type, receivers),
                                         callback,
                                         timeout,
                                         synchronous);

        return invoked;
    }

    /**
     * Two fields, orgId as an int then sign as a string. The 3 fixed bytes are the count byte plus
     * one tag for each field.
     */
    public static byte [] __packGetInstallSmsContent(int orgId, java.lang.String sign)
    {
        MessagePacker packer = new MessagePacker();
        int size = 3;
        size = size + MessagePacker.sizeOfInt(orgId);
        size = size + MessagePacker.sizeOfString(sign);

        byte [] buffer = new byte [size];
        packer.setBuffer(buffer);

        // field count
        packer.packByte((byte) 2);
        packer.packByte((byte) 2);
        packer.packInt(orgId);

        packer.packByte((byte) 3);
        packer.packString(sign);

        return buffer;
    }

    /**
     * Reads an int result and then one string into sms. The holder is set only when the int read,
     * the length check, the type check and the string read all succeed.
     */
    public static int __unpackGetInstallSmsContent(ResponseNode node, 
                                                   StringHolder sms)
    {
        int returnCode = node.getRetcode();
        if (returnCode != 0) {
            return returnCode;
        }

        MessagePacker packer = new MessagePacker();
        packer.setData(node.getRspdata());

        int _resp_ = 0;

        try {
            _resp_ = packer.unpackInt();

        } catch (PackException e) {
            // A failure on the first int returns at once and leaves sms unchanged.
            return -90006;
        }

        try {
            // At least one byte must remain for the next field's type before it is inspected.
            // Otherwise the read is treated as a length error.
            if (packer.remaining() < 1) {
                throw new PackException(3, 
                        "PACK_LENGTH_ERROR");
            }

            // The next field must match tag 3, the tag written before strings when packing, before
            // unpackString is used.
            if (!MessagePacker.typeMatches(packer.nextField().type, (byte) 3)) {
                throw new PackException(5, 
                        "PACK_TYPEMATCH_ERROR");
            }
            // member 1: sms
            sms.setValue(packer.unpackString());

        } catch (PackException e) {
            // A nonzero result from the service is kept even when sms could not be read; only a
            // zero result becomes -90006. For example, a result of 0 with no string returns
            // -90006, while 7 with no string returns 7 and leaves sms unset.
            if (_resp_ == 0) {
                _resp_ = -90006;
            }
        }

        return _resp_;
    }

    /**
     * Blocking call with the defaults. The caller's StringHolder receives the string on success.
     */
    public int getInstallSmsContent(int orgId, java.lang.String sign, StringHolder sms)
    {
        return getInstallSmsContent(orgId, sign, sms, 10000, true);
    }

    /**
     * Calls "getInstallSmsContent" through invoke and fills the caller's holder while unpacking.
     */
    public int getInstallSmsContent(int orgId, java.lang.String sign, StringHolder sms, int timeout, boolean synchronous)
    {
        ResponseNode responsenode = this.invoke("ClientSms",
                                                "getInstallSmsContent",
                                                __packGetInstallSmsContent(orgId, sign),
                                                timeout,
                                                synchronous);

        return __unpackGetInstallSmsContent(responsenode, sms);
    }

    /**
     * Async defaults form.
     */
    public boolean async_getInstallSmsContent(int orgId, java.lang.String sign, GetInstallSmsContentCallback callback)
    {
        return async_getInstallSmsContent(orgId, sign, callback, 10000, true);
    }

    /**
     * No holder is passed here. GetInstallSmsContentCallback makes its own and passes the string
     * to process.
     */
    public boolean async_getInstallSmsContent(int orgId, java.lang.String sign, GetInstallSmsContentCallback callback, int timeout, boolean synchronous)
    {
        boolean invoked = this.asyncCall("ClientSms",
                                         "getInstallSmsContent",
                                         __packGetInstallSmsContent(orgId, sign),
                                         callback,
                                         timeout,
                                         synchronous);

        return invoked;
    }

    /**
     * Two numeric fields, aid as a long then orgId as an int, each after tag 2. The 3 fixed bytes
     * are the count byte plus two tags.
     */
    public static byte [] __packSendActiveSmsByOrgId(long aid, int orgId)
    {
        MessagePacker packer = new MessagePacker();
        int size = 3;
        size = size + MessagePacker.sizeOfLong(aid);
        size = size + MessagePacker.sizeOfInt(orgId);

        byte [] buffer = new byte [size];
        packer.setBuffer(buffer);

        // field count
        packer.packByte((byte) 2);
        packer.packByte((byte) 2);
        packer.packLong(aid);

        packer.packByte((byte) 2);
        packer.packInt(orgId);

        return buffer;
    }

    /**
     * Single-int reduction: return code, then payload int, then -90006.
     */
    public static int __unpackSendActiveSmsByOrgId(ResponseNode node)
    {
        int returnCode = node.getRetcode();
        if (returnCode != 0) {
            return returnCode;
        }

        MessagePacker packer = new MessagePacker();
        packer.setData(node.getRspdata());

        int _resp_ = 0;

        try {
            _resp_ = packer.unpackInt();

        } catch (PackException e) {
            _resp_ = -90006;
        }

        return _resp_;
    }

    /**
     * Blocking call with timeout 10000 and synchronous true.
     */
    public int sendActiveSmsByOrgId(long aid, int orgId)
    {
        return sendActiveSmsByOrgId(aid, orgId, 10000, true);
    }

    /**
     * Calls "sendActiveSmsByOrgId" on service "ClientSms" and unpacks the int result.
     */
    public int sendActiveSmsByOrgId(long aid, int orgId, int timeout, boolean synchronous)
    {
        ResponseNode responsenode = this.invoke("ClientSms",
                                                "sendActiveSmsByOrgId",
                                                __packSendActiveSmsByOrgId(aid, orgId),
                                                timeout,
                                                synchronous);

        return __unpackSendActiveSmsByOrgId(responsenode);
    }

    /**
     * Async defaults form.
     */
    public boolean async_sendActiveSmsByOrgId(long aid, int orgId, SendActiveSmsByOrgIdCallback callback)
    {
        return async_sendActiveSmsByOrgId(aid, orgId, callback, 10000, true);
    }

    /**
     * Returns whether asyncCall accepted the request. SendActiveSmsByOrgIdCallback receives the
     * result.
     */
    public boolean async_sendActiveSmsByOrgId(long aid, int orgId, SendActiveSmsByOrgIdCallback callback, int timeout, boolean synchronous)
    {
        boolean invoked = this.asyncCall("ClientSms",
                                         "sendActiveSmsByOrgId",
                                         __packSendActiveSmsByOrgId(aid, orgId),
                                         callback,
                                         timeout,
                                         synchronous);

        return invoked;
    }

    /**
     * country goes first on the wire, followed by the same long-then-int pair as
     * sendActiveSmsByOrgId. The 4 fixed bytes are the count byte plus three tags.
     */
    public static byte [] __packSendActiveSmsByMobile(java.lang.String country, long aid, int orgId)
    {
        MessagePacker packer = new MessagePacker();
        int size = 4;
        size = size + MessagePacker.sizeOfString(country);
        size = size + MessagePacker.sizeOfLong(aid);
        size = size + MessagePacker.sizeOfInt(orgId);

        byte [] buffer = new byte [size];
        packer.setBuffer(buffer);

        // field count
        packer.packByte((byte) 3);
        packer.packByte((byte) 3);
        packer.packString(country);

        packer.packByte((byte) 2);
        packer.packLong(aid);

        packer.packByte((byte) 2);
        packer.packInt(orgId);

        return buffer;
    }

    /**
     * Same single-int reduction as the other reply readers.
     */
    public static int __unpackSendActiveSmsByMobile(ResponseNode node)
    {
        int returnCode = node.getRetcode();
        if (returnCode != 0) {
            return returnCode;
        }

        MessagePacker packer = new MessagePacker();
        packer.setData(node.getRspdata());

        int _resp_ = 0;

        try {
            _resp_ = packer.unpackInt();

        } catch (PackException e) {
            _resp_ = -90006;
        }

        return _resp_;
    }

    /**
     * Blocking call with the default timeout and synchronous flag.
     */
    public int sendActiveSmsByMobile(java.lang.String country, long aid, int orgId)
    {
        return sendActiveSmsByMobile(country, aid, orgId, 10000, true);
    }

    /**
     * Calls "sendActiveSmsByMobile" through invoke and unpacks the int result.
     */
    public int sendActiveSmsByMobile(java.lang.String country, long aid, int orgId, int timeout, boolean synchronous)
    {
        ResponseNode responsenode = this.invoke("ClientSms",
                                                "sendActiveSmsByMobile",
                                                __packSendActiveSmsByMobile(country, aid, orgId),
                                                timeout,
                                                synchronous);

        return __unpackSendActiveSmsByMobile(responsenode);
    }

    /**
     * Async defaults form.
     */
    public boolean async_sendActiveSmsByMobile(java.lang.String country, long aid, int orgId, SendActiveSmsByMobileCallback callback)
    {
        return async_sendActiveSmsByMobile(country, aid, orgId, callback, 10000, true);
    }

    /**
     * Returns whether asyncCall took the request. SendActiveSmsByMobileCallback unpacks the reply.
     */
    public boolean async_sendActiveSmsByMobile(java.lang.String country, long aid, int orgId, SendActiveSmsByMobileCallback callback, int timeout, boolean synchronous)
    {
        boolean invoked = this.asyncCall("ClientSms",
                                         "sendActiveSmsByMobile",
                                         __packSendActiveSmsByMobile(country, aid, orgId),
                                         callback,
                                         timeout,
                                         synchronous);

        return invoked;
    }

}
