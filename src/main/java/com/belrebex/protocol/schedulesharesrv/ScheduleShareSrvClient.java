/*
 * Calls remote ScheduleShareSrv methods by packing arguments into a byte request, sending it
 * through invoke, and unpacking the reply into a status code and output holders. Each public
 * method pairs a static __pack builder with a static __unpack reader, and its short overload
 * supplies a timeout of 10000 with urgent set to true. Each __unpack first returns a nonzero
 * transport code unchanged, then reads the service code, and turns a reply it cannot read into
 * -90006. One shared instance is created lazily through get() under a lock.
 */
package com.belrebex.protocol.schedulesharesrv;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Client for the "ScheduleShareSrv" service: schedules shared with other people.
 * A request is the field count, then each argument after its type tag (1 boolean, 2 integer,
 * 3 string, 4 list, 5 map, 6 struct). A reply is the service code, then the output fields.
 */
public class ScheduleShareSrvClient extends AaceClient {

    /**
     * volatile makes the fully built instance visible to threads that read it in get() without
     * taking the lock.
     */
    private static volatile ScheduleShareSrvClient uniqInstance;
    private static ReentrantLock uniqLock_ = new ReentrantLock();

    /**
     * Double-checked: the lock is taken only while the instance is still null, and the second
     * check stops two threads that both saw null from each creating one.
     */
    public static ScheduleShareSrvClient get() {
        if (uniqInstance == null) {
            uniqLock_.lock();
            try {
                if (uniqInstance == null) {
                    uniqInstance = new ScheduleShareSrvClient();
                }
            } finally {
                uniqLock_.unlock();
            }
        }
        return uniqInstance;
    }

    public static int __unpackAddScheduleShare(ResponseNode __resp) {
        // A nonzero code from the response node is returned before any bytes are read, so
        // transport failures and service codes share one int return.
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            // The service code is returned as it is, nonzero or not; nothing after it is read.
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        return __return;
    }

    /**
     * Request: the field count 1, then scheduleShareId, each after its type tag.
     */
    public static byte[] __packCancelScheduleShare(long scheduleShareId) {
        MessagePacker __packer = new MessagePacker();
        // 2 counts the field-count byte and the one type tag; sizeOfLong adds the encoded id, so
        // the buffer holds exactly the bytes written below.
        int __size = 2;
        __size += MessagePacker.sizeOfLong(scheduleShareId);
        byte[] __buf = new byte[__size];
        __packer.setPackBuffer(__buf);
        __packer.putByte((byte) 1);
        // Tag 2 marks the integer field; the long id is written under that same tag.
        __packer.putByte((byte) 2);
        __packer.putLong(scheduleShareId);
        return __buf;
    }

    public static int __unpackCancelScheduleShare(ResponseNode __resp) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        return __return;
    }

    public int cancelScheduleShare(long scheduleShareId) {
        // 10000 and true are passed as the timeout and urgent flag.
        return cancelScheduleShare(scheduleShareId, 10000, true);
    }

    public int cancelScheduleShare(long scheduleShareId, int __timeout, boolean __urgent) {
        // The request is packed before invoke and the response decoded by the matching __unpack,
        // so the int returned is a transport code, the service code, or -90006.
        ResponseNode __resp = invoke("ScheduleShareSrv", "cancelScheduleShare", __packCancelScheduleShare(scheduleShareId), __timeout, __urgent);
        return __unpackCancelScheduleShare(__resp);
    }

    /**
     * Request: the field count 1, then scheduleShareId, each after its type tag.
     */
    public static byte[] __packCloseScheduleShareWarn(long scheduleShareId) {
        MessagePacker __packer = new MessagePacker();
        int __size = 2;
        __size += MessagePacker.sizeOfLong(scheduleShareId);
        byte[] __buf = new byte[__size];
        __packer.setPackBuffer(__buf);
        __packer.putByte((byte) 1);
        __packer.putByte((byte) 2);
        __packer.putLong(scheduleShareId);
        return __buf;
    }

    public static int __unpackCloseScheduleShareWarn(ResponseNode __resp) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        return __return;
    }

    public int closeScheduleShareWarn(long scheduleShareId) {
        return closeScheduleShareWarn(scheduleShareId, 10000, true);
    }

    public int closeScheduleShareWarn(long scheduleShareId, int __timeout, boolean __urgent) {
        ResponseNode __resp = invoke("ScheduleShareSrv", "closeScheduleShareWarn", __packCloseScheduleShareWarn(scheduleShareId), __timeout, __urgent);
        return __unpackCloseScheduleShareWarn(__resp);
    }

    /**
     * Reads only the service code, like the readers for replies that carry no output.
     */
    public static int __unpackCloseScheduleShareWarns(ResponseNode __resp) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        return __return;
    }

    /**
     * Request: the field count 4, then userId, orgId, clientType, detail, each after its type tag.
     */
    public static byte[] __packCreateScheduleShare(String userId, long orgId, int clientType, ScheduleShareDetail detail) {
        MessagePacker __packer = new MessagePacker();
        // 5 is one count byte plus four type tags; each field's encoded size is added after, and
        // detail.size() must equal what detail.packData writes, because the buffer is allocated to
        // the exact total.
        int __size = 5;
        __size += MessagePacker.sizeOfString(userId);
        __size += MessagePacker.sizeOfLong(orgId);
        __size += MessagePacker.sizeOfInt(clientType);
        // A null detail throws NullPointerException here, before any request is sent.
        __size += detail.size();
        byte[] __buf = new byte[__size];
        __packer.setPackBuffer(__buf);
        __packer.putByte((byte) 4);
        __packer.putByte((byte) 3);
        __packer.putString(userId);
        __packer.putByte((byte) 2);
        __packer.putLong(orgId);
        __packer.putByte((byte) 2);
        __packer.putInt(clientType);
        // Tag 6 precedes a struct, whose bytes come from packData writing into the same packer.
        __packer.putByte((byte) 6);
        detail.packData(__packer);
        return __buf;
    }

    /**
     * Reply: the service code, then shareid. A nonzero transport code is returned as it is; -90006
     * means the reply could not be read.
     */
    public static int __unpackCreateScheduleShare(ResponseNode __resp, LongHolder shareid) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            // The output section starts with its own field count, read after the service code.
            if (__packer.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // shareid is set only when every check passes; on failure the holder keeps whatever
            // value it had.
            shareid.setValue(__packer.getLong());
        } catch (PackException e) {
            // A failed read becomes -90006 only when the service reported success; a nonzero
            // service code whose output cannot be read is kept, e.g. 7 stays 7.
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    public int createScheduleShare(String userId, long orgId, int clientType, ScheduleShareDetail detail, LongHolder shareid) {
        return createScheduleShare(userId, orgId, clientType, detail, shareid, 10000, true);
    }

    public int createScheduleShare(String userId, long orgId, int clientType, ScheduleShareDetail detail, LongHolder shareid, int __timeout, boolean __urgent) {
        // shareid is written only by the unpack step, after invoke returns.
        ResponseNode __resp = invoke("ScheduleShareSrv", "createScheduleShare", __packCreateScheduleShare(userId, orgId, clientType, detail), __timeout, __urgent);
        return __unpackCreateScheduleShare(__resp, shareid);
    }

    /**
     * Request: the field count 1, then scheduleShareId, each after its type tag.
     */
    public static byte[] __packDelScheduleShare(long scheduleShareId) {
        MessagePacker __packer = new MessagePacker();
        int __size = 2;
        __size += MessagePacker.sizeOfLong(scheduleShareId);
        byte[] __buf = new byte[__size];
        __packer.setPackBuffer(__buf);
        __packer.putByte((byte) 1);
        __packer.putByte((byte) 2);
        __packer.putLong(scheduleShareId);
        return __buf;
    }

    public static int __unpackDelScheduleShare(ResponseNode __resp) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        return __return;
    }

    public int delScheduleShare(long scheduleShareId) {
        return delScheduleShare(scheduleShareId, 10000, true);
    }

    public int delScheduleShare(long scheduleShareId, int __timeout, boolean __urgent) {
        // Returns 0 only when both the transport code and the service code are 0.
        ResponseNode __resp = invoke("ScheduleShareSrv", "delScheduleShare", __packDelScheduleShare(scheduleShareId), __timeout, __urgent);
        return __unpackDelScheduleShare(__resp);
    }

    /**
     * Request: the field count 1, then scheduleShareId, each after its type tag.
     */
    public static byte[] __packGetScheduleSharedetail(long scheduleShareId) {
        MessagePacker __packer = new MessagePacker();
        int __size = 2;
        __size += MessagePacker.sizeOfLong(scheduleShareId);
        byte[] __buf = new byte[__size];
        __packer.setPackBuffer(__buf);
        __packer.putByte((byte) 1);
        __packer.putByte((byte) 2);
        __packer.putLong(scheduleShareId);
        return __buf;
    }

    /**
     * Reply: the service code, then info. A nonzero transport code is returned as it is; -90006
     * means the reply could not be read.
     */
    public static int __unpackGetScheduleSharedetail(ResponseNode __resp, ScheduleShareInfo info) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            if (__packer.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // Tag 6 is required because info is a struct read field by field.
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // info is filled in place by its own unpackData, so the caller must pass an existing
            // object.
            info.unpackData(__packer);
        } catch (PackException e) {
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    public int getScheduleSharedetail(long scheduleShareId, ScheduleShareInfo info) {
        return getScheduleSharedetail(scheduleShareId, info, 10000, true);
    }

    public int getScheduleSharedetail(long scheduleShareId, ScheduleShareInfo info, int __timeout, boolean __urgent) {
        ResponseNode __resp = invoke("ScheduleShareSrv", "getScheduleSharedetail", __packGetScheduleSharedetail(scheduleShareId), __timeout, __urgent);
        return __unpackGetScheduleSharedetail(__resp, info);
    }

    /**
     * Reply: the service code, then infos. A nonzero transport code is returned as it is; -90006
     * means the reply could not be read.
     */
    public static int __unpackGetScheduleSharedetails(ResponseNode __resp, TreeMap<Long, ScheduleShareInfo> infos) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            if (__packer.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 5)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __n1 = __packer.getInt();
            // A negative count or one above 10485760 is rejected before the loop.
            if (__n1 > 10485760 || __n1 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            for (int __i2 = 0; __i2 < __n1; __i2++) {
                // Each entry is a long key followed by a ScheduleShareInfo struct, read in that
                // order.
                Long __v3 = __packer.getLong();
                ScheduleShareInfo __s4 = new ScheduleShareInfo();
                __s4.unpackData(__packer);
                // Entries are added to whatever infos already holds; a repeated key replaces the
                // earlier value, and entries put before a failure stay in the map.
                infos.put(__v3, __s4);
            }
        } catch (PackException e) {
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    /**
     * Request: the field count 3, then scheduleShareId, detail, notify, each after its type tag.
     */
    public static byte[] __packModScheduleSharedetail(long scheduleShareId, ScheduleShareDetail detail, boolean notify) {
        MessagePacker __packer = new MessagePacker();
        // 4 is the count byte plus three tags, and the extra 1 is the boolean's value byte, for
        // which no size call is made; e.g. an id taking n bytes and a detail taking d bytes give 5
        // + n + d.
        int __size = 4;
        __size += MessagePacker.sizeOfLong(scheduleShareId);
        __size += detail.size();
        __size += 1;
        byte[] __buf = new byte[__size];
        __packer.setPackBuffer(__buf);
        __packer.putByte((byte) 3);
        __packer.putByte((byte) 2);
        __packer.putLong(scheduleShareId);
        __packer.putByte((byte) 6);
        detail.packData(__packer);
        // Tag 1 marks the boolean, whose one byte is the extra 1 counted in the size.
        __packer.putByte((byte) 1);
        __packer.putBoolean(notify);
        return __buf;
    }

    public static int __unpackModScheduleSharedetail(ResponseNode __resp) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        return __return;
    }

    public int modScheduleSharedetail(long scheduleShareId, ScheduleShareDetail detail, boolean notify) {
        return modScheduleSharedetail(scheduleShareId, detail, notify, 10000, true);
    }

    public int modScheduleSharedetail(long scheduleShareId, ScheduleShareDetail detail, boolean notify, int __timeout, boolean __urgent) {
        ResponseNode __resp = invoke("ScheduleShareSrv", "modScheduleSharedetail", __packModScheduleSharedetail(scheduleShareId, detail, notify), __timeout, __urgent);
        return __unpackModScheduleSharedetail(__resp);
    }

    /**
     * Request: the field count 1, then scheduleShareId, each after its type tag.
     */
    public static byte[] __packOpenScheduleShareWarn(long scheduleShareId) {
        MessagePacker __packer = new MessagePacker();
        int __size = 2;
        __size += MessagePacker.sizeOfLong(scheduleShareId);
        byte[] __buf = new byte[__size];
        __packer.setPackBuffer(__buf);
        __packer.putByte((byte) 1);
        __packer.putByte((byte) 2);
        __packer.putLong(scheduleShareId);
        return __buf;
    }

    public static int __unpackOpenScheduleShareWarn(ResponseNode __resp) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        return __return;
    }

    public int openScheduleShareWarn(long scheduleShareId) {
        // Same defaults as the other short overloads, so this call waits up to the 10000 timeout.
        return openScheduleShareWarn(scheduleShareId, 10000, true);
    }

    public int openScheduleShareWarn(long scheduleShareId, int __timeout, boolean __urgent) {
        ResponseNode __resp = invoke("ScheduleShareSrv", "openScheduleShareWarn", __packOpenScheduleShareWarn(scheduleShareId), __timeout, __urgent);
        return __unpackOpenScheduleShareWarn(__resp);
    }

    /**
     * Request: the field count 2, then scheduleShareId, remark, each after its type tag.
     */
    public static byte[] __packWriteRemark(long scheduleShareId, String remark) {
        MessagePacker __packer = new MessagePacker();
        // 3 is the count byte plus two tags; sizeOfString covers the remark's encoded length.
        int __size = 3;
        __size += MessagePacker.sizeOfLong(scheduleShareId);
        __size += MessagePacker.sizeOfString(remark);
        byte[] __buf = new byte[__size];
        __packer.setPackBuffer(__buf);
        __packer.putByte((byte) 2);
        __packer.putByte((byte) 2);
        __packer.putLong(scheduleShareId);
        __packer.putByte((byte) 3);
        // The remark is the last field, so the write ends exactly at the end of the buffer.
        __packer.putString(remark);
        return __buf;
    }

    public static int __unpackWriteRemark(ResponseNode __resp) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        return __return;
    }

    public int writeRemark(long scheduleShareId, String remark) {
        return writeRemark(scheduleShareId, remark, 10000, true);
    }

    public int writeRemark(long scheduleShareId, String remark, int __timeout, boolean __urgent) {
        // Returns 0 only when the transport and the service both report success; any other value
        // is the first nonzero code met.
        ResponseNode __resp = invoke("ScheduleShareSrv", "writeRemark", __packWriteRemark(scheduleShareId, remark), __timeout, __urgent);
        return __unpackWriteRemark(__resp);
    }
}
