/*
 * Client for two methods of the PublicService service, built on the inherited AaceClient invoke.
 * Each call encodes its arguments into an exactly sized byte buffer with a build method, invokes
 * the named method, and decodes the response with a parse method, returning an int status and
 * filling caller-supplied holders and lists. The static build and parse methods keep no state,
 * while getInstance lazily creates a single shared client under a lock.
 */
package com.belrebex.core.protocol;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

public class PublicServiceApi extends AaceClient {
    private static volatile PublicServiceApi instance;
    private static ReentrantLock lock = new ReentrantLock();

    /**
     * Double-checked creation: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check under the lock stops two threads from creating two clients.
     */
    public static PublicServiceApi getInstance() {
        if (instance == null) {
            lock.lock();
            if (instance == null) {
                instance = new PublicServiceApi();
            }
            lock.unlock();
        }
        return instance;
    }

    /**
     * The buffer size is computed before writing: 2 bytes for the field count and the int's tag,
     * plus sizeOfInt(serviceCode); the writes below must fill exactly that length.
     */
    public static byte[] buildPublicServiceRequest(int serviceCode) {
        int length = 0;
        length += 2;
        length += MessagePacker.sizeOfInt(serviceCode);

        MessagePacker messagePacker = new MessagePacker();
        byte[] buffer = new byte[length];
        messagePacker.setBuffer(buffer);

        // One field follows: tag 2 then the int, the same tag the parsers check before reading an
        // int.
        messagePacker.writeByte((byte) 1);
        messagePacker.writeByte((byte) 2);
        messagePacker.writeInt(serviceCode);

        return buffer;
    }

    public static int parseDataPackets(ResponseNode input, IntHolder serviceType, ArrayList<DataPacket> output) {
        // Status precedence: a nonzero transport retcode is returned as is; otherwise the first
        // int of the response data becomes the result, and a decoding failure after it only
        // replaces a zero result with -90006.
        int result = input.getRetcode();
        if (result != 0) {
            return result;
        }
        MessagePacker unpacker = new MessagePacker();
        unpacker.setData(input.getRspdata());
        try {
            result = unpacker.readInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            {
                // The response body is a record of at least two fields: the service type int, then
                // a list of DataPacket records.
                int listLength = unpacker.readLength();
                if (listLength < 2) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                if (MessagePacker.checkType(unpacker.peekHeader().type, (byte) 2)) {
                    serviceType.setValue(unpacker.readInt());
                } else {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                if (MessagePacker.checkType(unpacker.peekHeader().type, (byte) 4)) {
                    int length = unpacker.readInt();
                    // The element count is checked before ensureCapacity so a corrupt count cannot
                    // trigger a huge allocation; counts above 10485760 or below zero abort
                    // decoding.
                    if (length > 10485760 || length < 0) {
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                    }
                    output.ensureCapacity(length);
                    int index = 0;
                    while (index < length) {
                        DataPacket item = new DataPacket();
                        item.unpackData(unpacker);
                        // Items are appended as they are decoded, so after a later failure output
                        // keeps the packets read so far.
                        output.add(item);
                        index++;
                    }
                } else {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
            }
        } catch (PackException e) {
            if (result == 0) {
                result = -90006;
            }
        }
        return result;
    }

    /**
     * 拉取公用服务
     *
     * @return 错误码
     */
    public int fetchPublicService(int serviceCode, IntHolder serviceType, ArrayList<DataPacket> output) {
        // Defaults to a 10000 ms timeout with cached set to true.
        return fetchPublicService(serviceCode, serviceType, output, 10000, true);
    }

    /**
     * 拉取公用服务
     *
     * @param timeoutInMS 超时时间(毫秒)
     * @return 错误码
     */
    public int fetchPublicService(int serviceCode, IntHolder serviceType, ArrayList<DataPacket> output,
                                  int timeoutInMS, boolean cached) {
        byte[] data = buildPublicServiceRequest(serviceCode);
        // The response goes straight to parseDataPackets, so the return value is the transport
        // retcode, the server's result or -90006.
        ResponseNode response = invoke("PublicService", "getPublicService", data, timeoutInMS, cached);
        return parseDataPackets(response, serviceType, output);
    }

    /**
     * Sizing and writing walk the TreeMap twice in the same sorted key order, so the computed
     * length matches the bytes written; a null map is written as a single 0 byte in place of a
     * count.
     */
    public static byte[] buildUidTypeRequest(TreeMap<String, String> attributes, int type, String uid) {
        int length = 0;
        // field count byte and the first three type tags
        length += 4;
        if (attributes == null) {
            length += 1;
        } else {
            length += MessagePacker.sizeOfInt(attributes.size());
            for (Map.Entry<String, String> uid_kvpair : attributes.entrySet()) {
                length += MessagePacker.sizeOfString(uid_kvpair.getKey());
                length += MessagePacker.sizeOfString(uid_kvpair.getValue());
            }
        }

        // Tag byte plus int for type; the next pair is a tag byte plus string for uid.
        length += 1;
        length += MessagePacker.sizeOfInt(type);

        length += 1;
        length += MessagePacker.sizeOfString(uid);

        MessagePacker messagePacker = new MessagePacker();
        byte[] buffer = new byte[length];
        messagePacker.setBuffer(buffer);

        // These four header bytes are the four counted at the start of the length.
        messagePacker.writeByte((byte) 3);
        messagePacker.writeByte((byte) 5);
        messagePacker.writeByte((byte) 3);
        messagePacker.writeByte((byte) 3);

        if (attributes == null) {
            messagePacker.writeByte((byte) 0);
        } else {
            // Each entry is written as key then value with no per-entry tag, matching the sizing
            // loop above.
            messagePacker.writeInt(attributes.size());
            for (Map.Entry<String, String> uid_kvpair : attributes.entrySet()) {
                messagePacker.writeString(uid_kvpair.getKey());
                messagePacker.writeString(uid_kvpair.getValue());
            }
        }

        messagePacker.writeByte((byte) 2);
        messagePacker.writeInt(type);

        messagePacker.writeByte((byte) 3);
        messagePacker.writeString(uid);

        return buffer;
    }

    /**
     * Same status rules as parseDataPackets, but the body needs only one field: a list of strings.
     */
    public static int parseUidTypes(ResponseNode input, ArrayList<String> output) {
        int result = input.getRetcode();
        if (result != 0) {
            return result;
        }
        MessagePacker unpacker = new MessagePacker();
        unpacker.setData(input.getRspdata());
        try {
            result = unpacker.readInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            {
                int listLength = unpacker.readLength();
                if (listLength < 1) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                if (MessagePacker.checkType(unpacker.peekHeader().type, (byte) 4)) {
                    // Same count bounds as parseDataPackets; strings are then read with no
                    // per-item tag check.
                    int length = unpacker.readInt();
                    if (length > 10485760 || length < 0) {
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                    }
                    output.ensureCapacity(length);
                    int index = 0;
                    while (index < length) {
                        String item = unpacker.readString();
                        output.add(item);
                        index++;
                    }
                } else {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
            }
        } catch (PackException e) {
            if (result == 0) {
                result = -90006;
            }
        }
        return result;
    }

    /**
     * 批量拉取uid类型表
     *
     * @return 错误码
     */
    public int fetchUidTypeBatch(TreeMap<String, String> attributes, int type, String uid, ArrayList<String> output) {
        // Uses the same 10000 ms timeout and cached flag as fetchPublicService.
        return fetchUidTypeBatch(attributes, type, uid, output, 10000, true);
    }

    /**
     * 批量拉取uid类型表
     *
     * @param timeoutInMS 超时时间(毫秒)
     * @return 错误码
     */
    public int fetchUidTypeBatch(TreeMap<String, String> attributes, int type, String uid, ArrayList<String> output,
                                 int timeoutInMS, boolean cached) {
        byte[] data = buildUidTypeRequest(attributes, type, uid);
        // Invokes getUidTypeBatch and returns the status from parseUidTypes, which fills output
        // with the decoded strings.
        ResponseNode response = invoke("PublicService", "getUidTypeBatch", data, timeoutInMS, cached);
        return parseUidTypes(response, output);
    }
}
