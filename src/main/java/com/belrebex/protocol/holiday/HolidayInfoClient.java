/*
 * Client for a remote "HolidayInfo" service with three calls: getHolidayInfos,
 * getHolidayInfosWithCount and getHolidayDetail. For each call, a static __pack method encodes the
 * arguments into an exactly sized byte array, and a static __unpack method decodes a ResponseNode
 * into a caller-supplied list or HolidayDetail and returns a result code. The synchronous methods
 * send through invoke and unpack the reply at once. The async_ methods send through asyncCall with
 * a callback whose __process later runs the matching __unpack. One shared instance is obtained
 * through get.
 */
package com.belrebex.protocol.holiday;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class HolidayInfoClient extends AaceClient {
    /**
     * volatile makes a fully constructed instance visible to threads that read it in get's first,
     * unlocked check.
     */
    private static volatile HolidayInfoClient uniqInstance = null;
    private static ReentrantLock uniqLock_ = new ReentrantLock();

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two threads that both passed the first check from each building an
     * instance.
     */
    public static HolidayInfoClient get() {
        if (uniqInstance == null) {
            uniqLock_.lock();
            try {
                if (uniqInstance == null) {
                    uniqInstance = new HolidayInfoClient();
                }
            } finally {
                uniqLock_.unlock();
            }
        }
        return uniqInstance;
    }

    // Field type tags: 2 = number, 4 = array, 6 = struct
    public static byte[] __packGetHolidayInfos(long arg_beginTime,long arg_endTime) {
        MessagePacker pk = new MessagePacker();
        // Length 3 = one argument-count byte + one tag byte per argument, plus each long's encoded
        // size; the putByte and putLong calls fill it exactly.
        byte[] data = new byte[3 + MessagePacker.sizeOfLong(arg_beginTime) + MessagePacker.sizeOfLong(arg_endTime)];
        pk.setOutputBuffer(data);
        pk.putByte((byte) 2);
        pk.putByte((byte) 2);
        pk.putLong(arg_beginTime);
        pk.putByte((byte) 2);
        pk.putLong(arg_endTime);
        return data;
    }

    // Returns the server's return code, or -90006 if the response could not be unpacked
    public static int __unpackGetHolidayInfos(ResponseNode resp, ArrayList<HolidayBasicInfo> data) {
        int count;
        // A nonzero code on the response node is returned at once, leaving data untouched and the
        // body unread.
        int retcode = resp.getRetcode();
        if (retcode != 0) {
            return retcode;
        }
        MessagePacker pk = new MessagePacker();
        pk.setInputBuffer(resp.getRspdata());
        try {
            // The body's leading int is the service's own result code and replaces the node's
            // zero; if that int cannot be read, the method returns -90006.
            retcode = pk.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            // Result layout: a field-count byte (at least 1), an array tag, an int element count,
            // then that many HolidayBasicInfo structs back to back.
            if (pk.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (! MessagePacker.matchType(pk.readFieldType().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            count = pk.getInt();
            // Bounds the count to 0..10,485,760 (10 << 20) before ensureCapacity, so a corrupt
            // count cannot size the list far beyond the data.
            if (count > 10 << 20 || count < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            data.ensureCapacity(count);
            // Elements are appended one at a time, and only after they decode fully, so an error
            // partway leaves data holding just the elements decoded before it.
            for (int i = 0; i < count; ++i) {
                HolidayBasicInfo val = new HolidayBasicInfo();
                val.unpackData(pk);
                data.add(val);
            }
        } catch (PackException e) {
            // A decoding error becomes -90006 only when the service reported success; a nonzero
            // service code is returned as is, whatever data holds.
            if (retcode == 0) {
                return -90006;
            }
        }
        return retcode;
    }

    public int getHolidayInfos(long arg_beginTime,long arg_endTime,ArrayList<HolidayBasicInfo> data) {
        // Uses the defaults timeout = 10000 and have_reply = true.
        return getHolidayInfos(arg_beginTime,arg_endTime,data,10000,true);
    }

    public int getHolidayInfos(long arg_beginTime,long arg_endTime,ArrayList<HolidayBasicInfo> data,int timeout,boolean have_reply) {
        // Packs the arguments, passes them to invoke with the service and method names, and
        // decodes the ResponseNode it returns into data.
        return __unpackGetHolidayInfos(invoke("HolidayInfo","getHolidayInfos",__packGetHolidayInfos(arg_beginTime,arg_endTime),timeout,have_reply), data);
    }

    public boolean async_getHolidayInfos(long arg_beginTime,long arg_endTime,GetHolidayInfosCallback callb) {
        return async_getHolidayInfos(arg_beginTime,arg_endTime,callb,10000,true);
    }

    public boolean async_getHolidayInfos(long arg_beginTime,long arg_endTime,GetHolidayInfosCallback callb,int timeout,boolean have_reply) {
        // Only packs the arguments and hands them off; decoding happens later, when
        // GetHolidayInfosCallback.__process calls __unpackGetHolidayInfos on the response, and the
        // return value is asyncCall's.
        return asyncCall("HolidayInfo","getHolidayInfos",__packGetHolidayInfos(arg_beginTime,arg_endTime),callb,timeout,have_reply);
    }

    public static byte[] __packGetHolidayInfosWithCount(long arg_beginTime,int arg_holidayCount) {
        MessagePacker pk = new MessagePacker();
        // Same 3-byte overhead as __packGetHolidayInfos, but the second argument is an int, sized
        // with sizeOfInt and written with putInt under tag 2.
        byte[] data = new byte[3 + MessagePacker.sizeOfLong(arg_beginTime) + MessagePacker.sizeOfInt(arg_holidayCount)];
        pk.setOutputBuffer(data);
        pk.putByte((byte) 2);
        pk.putByte((byte) 2);
        pk.putLong(arg_beginTime);
        pk.putByte((byte) 2);
        pk.putInt(arg_holidayCount);
        return data;
    }

    /**
     * Decodes the same layout and applies the same result-code rules as __unpackGetHolidayInfos: a
     * list of HolidayBasicInfo after the service's result code.
     */
    public static int __unpackGetHolidayInfosWithCount(ResponseNode resp, ArrayList<HolidayBasicInfo> data) {
        int count;
        int retcode = resp.getRetcode();
        if (retcode != 0) {
            return retcode;
        }
        MessagePacker pk = new MessagePacker();
        pk.setInputBuffer(resp.getRspdata());
        try {
            retcode = pk.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            if (pk.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (! MessagePacker.matchType(pk.readFieldType().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            count = pk.getInt();
            if (count > 10 << 20 || count < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            data.ensureCapacity(count);
            for (int i = 0; i < count; ++i) {
                HolidayBasicInfo val = new HolidayBasicInfo();
                val.unpackData(pk);
                data.add(val);
            }
        } catch (PackException e) {
            if (retcode == 0) {
                return -90006;
            }
        }
        return retcode;
    }

    public int getHolidayInfosWithCount(long arg_beginTime,int arg_holidayCount,ArrayList<HolidayBasicInfo> data) {
        return getHolidayInfosWithCount(arg_beginTime,arg_holidayCount,data,10000,true);
    }

    public int getHolidayInfosWithCount(long arg_beginTime,int arg_holidayCount,ArrayList<HolidayBasicInfo> data,int timeout,boolean have_reply) {
        return __unpackGetHolidayInfosWithCount(invoke("HolidayInfo","getHolidayInfosWithCount",__packGetHolidayInfosWithCount(arg_beginTime,arg_holidayCount),timeout,have_reply), data);
    }

    public boolean async_getHolidayInfosWithCount(long arg_beginTime,int arg_holidayCount,GetHolidayInfosWithCountCallback callb) {
        return async_getHolidayInfosWithCount(arg_beginTime,arg_holidayCount,callb,10000,true);
    }

    public boolean async_getHolidayInfosWithCount(long arg_beginTime,int arg_holidayCount,GetHolidayInfosWithCountCallback callb,int timeout,boolean have_reply) {
        return asyncCall("HolidayInfo","getHolidayInfosWithCount",__packGetHolidayInfosWithCount(arg_beginTime,arg_holidayCount),callb,timeout,have_reply);
    }

    public static byte[] __packGetHolidayDetail(long arg_holidayId) {
        MessagePacker pk = new MessagePacker();
        // Length 2 = one argument-count byte + one tag byte for the single long id.
        byte[] data = new byte[2 + MessagePacker.sizeOfLong(arg_holidayId)];
        pk.setOutputBuffer(data);
        pk.putByte((byte) 1);
        pk.putByte((byte) 2);
        pk.putLong(arg_holidayId);
        return data;
    }

    /**
     * Follows the same result-code rules as the list decoders, but the result field must carry tag
     * 6 and is a single HolidayDetail decoded into data.
     */
    public static int __unpackGetHolidayDetail(ResponseNode resp, HolidayDetail data) {
        int retcode = resp.getRetcode();
        if (retcode != 0) {
            return retcode;
        }
        MessagePacker pk = new MessagePacker();
        pk.setInputBuffer(resp.getRspdata());
        try {
            retcode = pk.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            if (pk.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (! MessagePacker.matchType(pk.readFieldType().baseType, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if (data == null) {
                data = new HolidayDetail();
            }
            data.unpackData(pk);
        } catch (PackException e) {
            if (retcode == 0) {
                return -90006;
            }
        }
        return retcode;
    }

    public int getHolidayDetail(long arg_holidayId,HolidayDetail data) {
        return getHolidayDetail(arg_holidayId,data,10000,true);
    }

    public int getHolidayDetail(long arg_holidayId,HolidayDetail data,int timeout,boolean have_reply) {
        return __unpackGetHolidayDetail(invoke("HolidayInfo","getHolidayDetail",__packGetHolidayDetail(arg_holidayId),timeout,have_reply), data);
    }

    public boolean async_getHolidayDetail(long arg_holidayId,GetHolidayDetailCallback callb) {
        return async_getHolidayDetail(arg_holidayId,callb,10000,true);
    }

    public boolean async_getHolidayDetail(long arg_holidayId,GetHolidayDetailCallback callb,int timeout,boolean have_reply) {
        // Decoding is left to GetHolidayDetailCallback.__process, which supplies its own fresh
        // HolidayDetail.
        return asyncCall("HolidayInfo","getHolidayDetail",__packGetHolidayDetail(arg_holidayId),callb,timeout,have_reply);
    }

}
