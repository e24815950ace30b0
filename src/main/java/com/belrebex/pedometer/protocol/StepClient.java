/*
 * Client calls for a remote service named "Step". Each operation has a static __pack method that
 * turns its arguments into a byte array, and a static __unpack method that decodes a ResponseNode.
 * Blocking wrappers hand the packed bytes to the inherited invoke and pass its response to the
 * unpacker, which fills caller-supplied holders in place. The async_ wrappers hand the same bytes
 * and a callback to the inherited asyncCall. Requests are a field-count byte, then a type byte
 * before each value; responses are a return code, an int result, then any typed output fields. One
 * shared instance is reached through get().
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 统计步数效率管理
 */
public class StepClient extends AaceClient {

    /**
     * Volatile so that a thread reading a non-null value here without taking the lock also sees
     * the instance fully constructed, not a reference published before its fields were set.
     */
    private static volatile StepClient uniqInstance;
    /**
     * Used only while the first instance is created; once uniqInstance is set, get() returns on
     * its first check and does not touch the lock.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();

    /**
     * Double-checked creation: the outer null test skips locking after the first call, and the
     * inner test under the lock makes a second thread that also saw null reuse the instance the
     * first thread built instead of creating another.
     */
    public static StepClient get() {
        if (uniqInstance == null) {
            uniqLock_.lock();
            try {
                if (uniqInstance == null) {
                    uniqInstance = new StepClient();
                }
            } finally {
                // Unlocking in finally keeps a constructor exception from leaving the lock held,
                // which would block every later get() that still finds null.
                uniqLock_.unlock();
            }
        }
        return uniqInstance;
    }

    /**
     * Request for uploadStepByTime: field count 2, then for each struct a tag byte 6 followed by
     * its packData output. The fixed 3 is the count byte plus two tag bytes; with sizes 10 and 20
     * the array is 33 bytes. The array is allocated at exactly this length, so each size() has to
     * equal what the matching packData writes. A null argument throws NullPointerException at
     * size() before anything is written.
     */
    public static byte[] __packUploadStepByTime(StepInfo stepInfo, ClientInfo clientInfo) {
        MessagePacker packer = new MessagePacker();
        byte[] buf = new byte[3 + stepInfo.size() + clientInfo.size()];
        packer.setOutputBuffer(buf);
        // 先写字段数，再依次写每个字段的类型标记和值
        packer.putByte((byte) 2);
        // Every struct written with packData in this file is preceded by tag 6, and each unpacker
        // checks for tag 6 before letting a struct decode itself.
        packer.putByte((byte) 6);
        stepInfo.packData(packer);
        packer.putByte((byte) 6);
        clientInfo.packData(packer);
        return buf;
    }

    /**
     * Decoder for operations that return only an int. A non-zero return code from the response is
     * passed back untouched and rspdata is not read. Otherwise the first int of the payload is the
     * result. A payload that cannot yield that int gives -90006 instead of an exception, so
     * callers only ever get an int back.
     */
    public static int __unpackUploadStepByTime(ResponseNode rspnd) {
        int result = rspnd.getRetcode();
        if (result != 0) {
            return result;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(rspnd.getRspdata());

        try {
            result = packer.unpackInt();
            return result;
        } catch (PackException ex) {
            // The PackException is swallowed here, so the caller can tell a decode failure from a
            // service result only by this code.
            return -90006;
        }
    }

    //上传间隔时间内统计到的步数
    public int uploadStepByTime(StepInfo stepInfo, ClientInfo clientInfo) {
        // Blocking form with timeout 10000 and reinvoke true. Its return is either the response's
        // non-zero return code or the int decoded from the payload.
        return uploadStepByTime(stepInfo, clientInfo, 10000, true);
    }

    //上传间隔时间内统计到的步数
    public int uploadStepByTime(StepInfo stepInfo, ClientInfo clientInfo, int timoutMillis, boolean reinvoke) {
        // Packing happens before invoke is called, so a bad argument throws here, before anything
        // is handed to invoke. The ResponseNode from invoke goes straight to the static unpacker,
        // and this method adds no handling of its own.
        return __unpackUploadStepByTime(this.invoke("Step", "uploadStepByTime",
                __packUploadStepByTime(stepInfo, clientInfo),
                timoutMillis, reinvoke));
    }

    public boolean async_uploadStepByTime(StepInfo stepInfo, ClientInfo clientInfo, UploadStepByTimeCallback callback) {
        // Same defaults as the blocking form. No unpacker is called on this path, so decoding the
        // reply belongs to whatever code handles the callback.
        return async_uploadStepByTime(stepInfo, clientInfo, callback, 10000, true);
    }

    public boolean async_uploadStepByTime(StepInfo stepInfo, ClientInfo clientInfo, UploadStepByTimeCallback callback, int timoutMillis, boolean reinvoke) {
        // The request is packed on the calling thread before asyncCall runs. The boolean returned
        // is whatever asyncCall reports, not a service result.
        return this.asyncCall("Step", "uploadStepByTime",
                __packUploadStepByTime(stepInfo, clientInfo),
                callback, timoutMillis, reinvoke);
    }

    /**
     * Two longs, each behind tag 2. The fixed 3 is one count byte and two tag bytes. sizeOfLong is
     * given the values themselves, so the buffer is sized for these exact numbers and must be
     * filled with the same values that were measured.
     */
    public static byte[] __packUploadIncrByTime(long inHour, long time) {
        MessagePacker packer = new MessagePacker();
        byte[] buf = new byte[3 + MessagePacker.sizeOfLong(inHour) + MessagePacker.sizeOfLong(time)];
        packer.setOutputBuffer(buf);
        packer.putByte((byte) 2);
        packer.putByte((byte) 2);
        packer.putLong(inHour);
        packer.putByte((byte) 2);
        packer.putLong(time);
        return buf;
    }

    /**
     * Same steps as __unpackUploadStepByTime: return code first, then a single int result, and
     * -90006 when that int cannot be read.
     */
    public static int __unpackUploadIncrByTime(ResponseNode rspnd) {
        int result = rspnd.getRetcode();
        if (result != 0) {
            return result;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(rspnd.getRspdata());

        try {
            result = packer.unpackInt();
            return result;
        } catch (PackException ex) {
            return -90006;
        }
    }

    //按时间上传步数
    public int uploadIncrByTime(long inHour, long time) {
        // Defaults are timeout 10000 and reinvoke true, the same pair every short overload in this
        // class passes on.
        return uploadIncrByTime(inHour, time, 10000, true);
    }

    //按时间上传步数
    public int uploadIncrByTime(long inHour, long time, int timoutMillis, boolean reinvoke) {
        // Sends method name "uploadIncrByTime" with inHour packed before time. Swapping the two
        // arguments still packs without error because both are longs behind the same tag.
        return __unpackUploadIncrByTime(this.invoke("Step", "uploadIncrByTime",
                __packUploadIncrByTime(inHour, time),
                timoutMillis, reinvoke));
    }

    public boolean async_uploadIncrByTime(long inHour, long time, UploadIncrByTimeCallback callback) {
        // Returns asyncCall's boolean; the int result of the operation is not produced on this
        // path.
        return async_uploadIncrByTime(inHour, time, callback, 10000, true);
    }

    public boolean async_uploadIncrByTime(long inHour, long time, UploadIncrByTimeCallback callback, int timoutMillis, boolean reinvoke) {
        // Uses the same packer as the blocking call, so both paths send identical bytes for
        // identical arguments.
        return this.asyncCall("Step", "uploadIncrByTime",
                __packUploadIncrByTime(inHour, time),
                callback, timoutMillis, reinvoke);
    }

    /**
     * Single-field request: count 1, tag 2, then the long. The fixed 2 is the count byte and the
     * one tag byte.
     */
    public static byte[] __packUploadIncr(long inc) {
        MessagePacker packer = new MessagePacker();
        byte[] buf = new byte[2 + MessagePacker.sizeOfLong(inc)];
        packer.setOutputBuffer(buf);
        packer.putByte((byte) 1);
        packer.putByte((byte) 2);
        packer.putLong(inc);
        return buf;
    }

    /**
     * Another int-only decoder; apart from its name, it follows the same steps as
     * __unpackUploadStepByTime.
     */
    public static int __unpackUploadIncr(ResponseNode rspnd) {
        int result = rspnd.getRetcode();
        if (result != 0) {
            return result;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(rspnd.getRspdata());

        try {
            result = packer.unpackInt();
            return result;
        } catch (PackException ex) {
            return -90006;
        }
    }

    //上传用户当前步数
    public int uploadIncr(long inc) {
        // Short form with the shared defaults of 10000 and true.
        return uploadIncr(inc, 10000, true);
    }

    //上传用户当前步数
    public int uploadIncr(long inc, int timoutMillis, boolean reinvoke) {
        // Wraps the single long in the one-field layout built by __packUploadIncr before calling
        // invoke.
        return __unpackUploadIncr(this.invoke("Step", "uploadIncr",
                __packUploadIncr(inc),
                timoutMillis, reinvoke));
    }

    public boolean async_uploadIncr(long inc, UploadIncrCallback callback) {
        // Forwards with the same defaults as the blocking overload.
        return async_uploadIncr(inc, callback, 10000, true);
    }

    public boolean async_uploadIncr(long inc, UploadIncrCallback callback, int timoutMillis, boolean reinvoke) {
        // The callback object is passed through to asyncCall unchanged.
        return this.asyncCall("Step", "uploadIncr",
                __packUploadIncr(inc),
                callback, timoutMillis, reinvoke);
    }

    /**
     * Three fields, an int and then two longs, so the fixed part is 4: one count byte and three
     * tag bytes. Tag 2 is written before the int as well as before each long, so the tag byte
     * alone does not record which width follows. The int and the longs are measured with their own
     * size helpers.
     */
    public static byte[] __packGetDeptMonthData(int deptId, long startTime, long endTime) {
        MessagePacker packer = new MessagePacker();
        byte[] buf = new byte[4 + MessagePacker.sizeOfInt(deptId) + MessagePacker.sizeOfLong(startTime) + MessagePacker.sizeOfLong(endTime)];
        packer.setOutputBuffer(buf);
        packer.putByte((byte) 3);
        packer.putByte((byte) 2);
        packer.putInt(deptId);
        packer.putByte((byte) 2);
        packer.putLong(startTime);
        packer.putByte((byte) 2);
        packer.putLong(endTime);
        return buf;
    }

    /**
     * Decoder for operations that return one struct. After the int result, the payload must hold
     * at least one field, tagged 6, which StepDataList decodes itself. A failure at that stage
     * replaces only a zero result with -90006, and a non-zero service result is kept. For example,
     * result 5 with a truncated list still returns 5, while result 0 with the same truncation
     * returns -90006.
     */
    public static int __unpackGetDeptMonthData(ResponseNode rspnd, StepDataList out) {
        int result = rspnd.getRetcode();
        if (result != 0) {
            return result;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(rspnd.getRspdata());

        try {
            // The result is held rather than returned, because the output field still has to be
            // read after it.
            result = packer.unpackInt();
        } catch (PackException ex) {
            // A payload that lacks even the leading int is reported as -90006 before any output is
            // touched.
            return -90006;
        }

        try {
            // Only a count below one is rejected; extra fields past the first are not checked and
            // are left unread.
            if (packer.unpackFieldCount() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // A null out is swapped for a local instance so that decoding still runs and checks
            // the payload. That instance is dropped when the method returns, so the caller gets
            // only the code.
            if (out == null) {
                out = new StepDataList();
            }
            out.unpackData(packer);
        } catch (PackException ex) {
            // A zero return therefore means the whole output decoded without a PackException. A
            // non-zero service code is kept even when decoding fails.
            if (result == 0) {
                result = -90006;
            }
        }
        return result;
    }

    //获取部门效率排行榜
    public int getDeptMonthData(int deptId, long startTime, long endTime, StepDataList out) {
        // Same defaults; the caller's out object is filled in place by the unpacker.
        return getDeptMonthData(deptId, startTime, endTime, out, 10000, true);
    }

    //获取部门效率排行榜
    public int getDeptMonthData(int deptId, long startTime, long endTime, StepDataList out, int timoutMillis, boolean reinvoke) {
        // out is not part of the request. It is handed to the unpacker after invoke returns.
        return __unpackGetDeptMonthData(this.invoke("Step", "getDeptMonthData",
                __packGetDeptMonthData(deptId, startTime, endTime),
                timoutMillis, reinvoke), out);
    }

    public boolean async_getDeptMonthData(int deptId, long startTime, long endTime, GetDeptMonthDataCallback callback) {
        // Returns asyncCall's boolean and does not fill a StepDataList.
        return async_getDeptMonthData(deptId, startTime, endTime, callback, 10000, true);
    }

    public boolean async_getDeptMonthData(int deptId, long startTime, long endTime, GetDeptMonthDataCallback callback, int timoutMillis, boolean reinvoke) {
        // The three values are packed in the same order as in the blocking call: deptId,
        // startTime, endTime.
        return this.asyncCall("Step", "getDeptMonthData",
                __packGetDeptMonthData(deptId, startTime, endTime),
                callback, timoutMillis, reinvoke);
    }

    /**
     * Same layout as __packUploadIncrByTime except the first value is an int measured with
     * sizeOfInt. The fixed 3 is the count byte and two tag bytes.
     */
    public static byte[] __packGetOrgMonthData(int orgId, long time) {
        MessagePacker packer = new MessagePacker();
        byte[] buf = new byte[3 + MessagePacker.sizeOfInt(orgId) + MessagePacker.sizeOfLong(time)];
        packer.setOutputBuffer(buf);
        packer.putByte((byte) 2);
        packer.putByte((byte) 2);
        packer.putInt(orgId);
        packer.putByte((byte) 2);
        packer.putLong(time);
        return buf;
    }

    /**
     * Same checks and fallbacks as __unpackGetDeptMonthData. Only the request layout differs
     * between the two operations.
     */
    public static int __unpackGetOrgMonthData(ResponseNode rspnd, StepDataList out) {
        int result = rspnd.getRetcode();
        if (result != 0) {
            return result;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(rspnd.getRspdata());

        try {
            result = packer.unpackInt();
        } catch (PackException ex) {
            return -90006;
        }

        try {
            if (packer.unpackFieldCount() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if (out == null) {
                out = new StepDataList();
            }
            out.unpackData(packer);
        } catch (PackException ex) {
            if (result == 0) {
                result = -90006;
            }
        }
        return result;
    }

    //获取公司内部门效率排行
    public int getOrgMonthData(int orgId, long time, StepDataList out) {
        // Short form; out is filled in place, and a null out leaves the caller with only the code.
        return getOrgMonthData(orgId, time, out, 10000, true);
    }

    //获取公司内部门效率排行
    public int getOrgMonthData(int orgId, long time, StepDataList out, int timoutMillis, boolean reinvoke) {
        // Calls the "getOrgMonthData" method with the two-field request from
        // __packGetOrgMonthData.
        return __unpackGetOrgMonthData(this.invoke("Step", "getOrgMonthData",
                __packGetOrgMonthData(orgId, time),
                timoutMillis, reinvoke), out);
    }

    public boolean async_getOrgMonthData(int orgId, long startDate, GetOrgMonthDataCallback callback) {
        // The value named startDate here goes into the same slot as time in the blocking form, so
        // both paths send the same layout.
        return async_getOrgMonthData(orgId, startDate, callback, 10000, true);
    }

    public boolean async_getOrgMonthData(int orgId, long startDate, GetOrgMonthDataCallback callback, int timoutMillis, boolean reinvoke) {
        // Packing runs before asyncCall, so a failure while building the request occurs on this
        // thread.
        return this.asyncCall("Step", "getOrgMonthData",
                __packGetOrgMonthData(orgId, startDate),
                callback, timoutMillis, reinvoke);
    }

    /**
     * totalType is packed as a long behind tag 2, like the other numeric arguments, and its value
     * is not checked here.
     */
    public static byte[] __packGetOrgTotalData(int orgId, long totalType) {
        MessagePacker packer = new MessagePacker();
        byte[] buf = new byte[3 + MessagePacker.sizeOfInt(orgId) + MessagePacker.sizeOfLong(totalType)];
        packer.setOutputBuffer(buf);
        packer.putByte((byte) 2);
        packer.putByte((byte) 2);
        packer.putInt(orgId);
        packer.putByte((byte) 2);
        packer.putLong(totalType);
        return buf;
    }

    /**
     * Single-struct decoder with the same field-count and tag-6 checks as the other month-data
     * decoders.
     */
    public static int __unpackGetOrgTotalData(ResponseNode rspnd, StepDataList out) {
        int result = rspnd.getRetcode();
        if (result != 0) {
            return result;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(rspnd.getRspdata());

        try {
            result = packer.unpackInt();
        } catch (PackException ex) {
            return -90006;
        }

        try {
            if (packer.unpackFieldCount() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if (out == null) {
                out = new StepDataList();
            }
            out.unpackData(packer);
        } catch (PackException ex) {
            if (result == 0) {
                result = -90006;
            }
        }
        return result;
    }

    public int getOrgTotalData(int orgId, long totalType, StepDataList out) {
        // Blocking call with the shared defaults; the StepDataList is filled by
        // __unpackGetOrgTotalData.
        return getOrgTotalData(orgId, totalType, out, 10000, true);
    }

    public int getOrgTotalData(int orgId, long totalType, StepDataList out, int timoutMillis, boolean reinvoke) {
        // Calls "getOrgTotalData" with orgId and totalType packed in that order.
        return __unpackGetOrgTotalData(this.invoke("Step", "getOrgTotalData",
                __packGetOrgTotalData(orgId, totalType),
                timoutMillis, reinvoke), out);
    }

    public boolean async_getOrgTotalData(int orgId, long totalType, GetOrgTotalDataCallback callback) {
        // Same defaults as every other async short form.
        return async_getOrgTotalData(orgId, totalType, callback, 10000, true);
    }

    public boolean async_getOrgTotalData(int orgId, long totalType, GetOrgTotalDataCallback callback, int timoutMillis, boolean reinvoke) {
        // Reuses __packGetOrgTotalData so both paths build the request the same way.
        return this.asyncCall("Step", "getOrgTotalData",
                __packGetOrgTotalData(orgId, totalType),
                callback, timoutMillis, reinvoke);
    }

    /**
     * A new array is returned on each call, so a caller that changes or keeps the array does not
     * affect later requests.
     */
    public static byte[] __packSevenDay() {
        // 无参数，仅含字段数 0
        return new byte[]{0};
    }

    /**
     * Same single-struct decoding as the list getters, with a StepWeekData as the output type.
     */
    public static int __unpackSevenDay(ResponseNode rspnd, StepWeekData out) {
        int result = rspnd.getRetcode();
        if (result != 0) {
            return result;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(rspnd.getRspdata());

        try {
            result = packer.unpackInt();
        } catch (PackException ex) {
            return -90006;
        }

        try {
            if (packer.unpackFieldCount() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if (out == null) {
                out = new StepWeekData();
            }
            out.unpackData(packer);
        } catch (PackException ex) {
            if (result == 0) {
                result = -90006;
            }
        }
        return result;
    }

    //获取用户最近7天步数记录
    public int sevenDay(StepWeekData out) {
        // Only an output holder is taken, because the request carries no fields.
        return sevenDay(out, 10000, true);
    }

    //获取用户最近7天步数记录
    public int sevenDay(StepWeekData out, int timoutMillis, boolean reinvoke) {
        // Sends the empty request from __packSevenDay and decodes into out.
        return __unpackSevenDay(this.invoke("Step", "sevenDay",
                __packSevenDay(),
                timoutMillis, reinvoke), out);
    }

    public boolean async_sevenDay(SevenDayCallback callback) {
        // The callback is the only argument besides the defaults, since the request is empty.
        return async_sevenDay(callback, 10000, true);
    }

    public boolean async_sevenDay(SevenDayCallback callback, int timoutMillis, boolean reinvoke) {
        // Sends the same one-byte request as the blocking form.
        return this.asyncCall("Step", "sevenDay",
                __packSevenDay(),
                callback, timoutMillis, reinvoke);
    }

    /**
     * One struct argument: count 1, tag 6, then psnInfo.packData. The fixed 2 is the count byte
     * and the tag byte, and psnInfo.size() must match what packData writes.
     */
    public static byte[] __packPsnInfo(StepPsnInfo psnInfo) {
        MessagePacker packer = new MessagePacker();
        byte[] buf = new byte[2 + psnInfo.size()];
        packer.setOutputBuffer(buf);
        packer.putByte((byte) 1);
        packer.putByte((byte) 6);
        psnInfo.packData(packer);
        return buf;
    }

    /**
     * Returns only the int result; the StepPsnInfo that was sent is not read back from the
     * response.
     */
    public static int __unpackPsnInfo(ResponseNode rspnd) {
        int result = rspnd.getRetcode();
        if (result != 0) {
            return result;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(rspnd.getRspdata());

        try {
            result = packer.unpackInt();
            return result;
        } catch (PackException ex) {
            return -90006;
        }
    }

    //保存个人统计数据
    public int psnInfo(StepPsnInfo psnInfo) {
        // Short form with the shared defaults.
        return psnInfo(psnInfo, 10000, true);
    }

    //保存个人统计数据
    public int psnInfo(StepPsnInfo psnInfo, int timoutMillis, boolean reinvoke) {
        // Sends psnInfo under the method name "psnInfo"; the response holds nothing beyond the
        // int.
        return __unpackPsnInfo(this.invoke("Step", "psnInfo",
                __packPsnInfo(psnInfo),
                timoutMillis, reinvoke));
    }

    public boolean async_psnInfo(StepPsnInfo psnInfo, PsnInfoCallback callback) {
        // Forwards to the full async overload with 10000 and true.
        return async_psnInfo(psnInfo, callback, 10000, true);
    }

    public boolean async_psnInfo(StepPsnInfo psnInfo, PsnInfoCallback callback, int timoutMillis, boolean reinvoke) {
        // A null psnInfo throws in __packPsnInfo before asyncCall is reached.
        return this.asyncCall("Step", "psnInfo",
                __packPsnInfo(psnInfo),
                callback, timoutMillis, reinvoke);
    }

    /**
     * Returns a new array on each call, like the other empty-request packers.
     */
    public static byte[] __packGetPsnInfo() {
        // 无参数，仅含字段数 0
        return new byte[]{0};
    }

    /**
     * Decodes one StepPsnInfo after the int result, the same type that psnInfo sends.
     */
    public static int __unpackGetPsnInfo(ResponseNode rspnd, StepPsnInfo out) {
        int result = rspnd.getRetcode();
        if (result != 0) {
            return result;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(rspnd.getRspdata());

        try {
            result = packer.unpackInt();
        } catch (PackException ex) {
            return -90006;
        }

        try {
            if (packer.unpackFieldCount() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if (out == null) {
                out = new StepPsnInfo();
            }
            out.unpackData(packer);
        } catch (PackException ex) {
            if (result == 0) {
                result = -90006;
            }
        }
        return result;
    }

    //获取用户汇总统计
    public int getPsnInfo(StepPsnInfo out) {
        // Blocking read; pass a non-null out to receive the decoded data.
        return getPsnInfo(out, 10000, true);
    }

    //获取用户汇总统计
    public int getPsnInfo(StepPsnInfo out, int timoutMillis, boolean reinvoke) {
        // The request is empty, so the result depends only on the response decoded into out.
        return __unpackGetPsnInfo(this.invoke("Step", "getPsnInfo",
                __packGetPsnInfo(),
                timoutMillis, reinvoke), out);
    }

    public boolean async_getPsnInfo(GetPsnInfoCallback callback) {
        // Shared defaults; no StepPsnInfo is filled on this path.
        return async_getPsnInfo(callback, 10000, true);
    }

    public boolean async_getPsnInfo(GetPsnInfoCallback callback, int timoutMillis, boolean reinvoke) {
        // Uses the empty request from __packGetPsnInfo.
        return this.asyncCall("Step", "getPsnInfo",
                __packGetPsnInfo(),
                callback, timoutMillis, reinvoke);
    }

    /**
     * One struct argument with the same layout as __packPsnInfo: count 1, tag 6, then
     * param.packData into a buffer of 2 plus param.size().
     */
    public static byte[] __packGetDailyDataList(StepDailyDataParam param) {
        MessagePacker packer = new MessagePacker();
        byte[] buf = new byte[2 + param.size()];
        packer.setOutputBuffer(buf);
        packer.putByte((byte) 1);
        packer.putByte((byte) 6);
        param.packData(packer);
        return buf;
    }

    /**
     * Two outputs in fixed order: tag 4 with an int element count and that many DayData records,
     * then tag 6 with a Result. Elements are appended to the caller's list, so entries already in
     * it stay, and a failure partway through leaves the elements read so far in the list. The list
     * has no null fallback, so it must be non-null.
     */
    public static int __unpackGetDailyDataList(ResponseNode rspnd, ArrayList<DayData> list, Result result) {
        // Named _result_ because result is taken by the Result parameter.
        int _result_ = rspnd.getRetcode();
        if (_result_ != 0) {
            return _result_;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(rspnd.getRspdata());

        try {
            _result_ = packer.unpackInt();
        } catch (PackException ex) {
            return -90006;
        }

        try {
            // At least two fields are required, one for the list and one for the Result.
            if (packer.unpackFieldCount() < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // The element count is read as a plain int directly after the list tag.
            int size = packer.unpackInt();
            // Counts above 10485760 or below zero are rejected before ensureCapacity, which bounds
            // what a corrupt count can reserve. A count of -1 or 20000000 gives PACK_LENGTH_ERROR,
            // and the method then returns -90006 if the result was 0.
            if (size > 10485760 || size < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // Reserves room for the whole batch once instead of growing on each add.
            list.ensureCapacity(size);
            for (int i = 0; i < size; i++) {
                // Each element gets its own DayData, because every instance is kept in the list.
                DayData val = new DayData();
                val.unpackData(packer);
                list.add(val);
            }
            // The tag check for the Result comes only after all size elements are read, so it
            // depends on each DayData consuming exactly its own bytes.
            if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // Same null handling as out in the single-struct decoders: the local Result is decoded
            // and then discarded.
            if (result == null) {
                result = new Result();
            }
            result.unpackData(packer);
        } catch (PackException ex) {
            if (_result_ == 0) {
                _result_ = -90006;
            }
        }
        return _result_;
    }

    //获取用户步数数据
    public int getDailyDataList(StepDailyDataParam param, ArrayList<DayData> list, Result result) {
        // Both list and result are filled in place by the unpacker.
        return getDailyDataList(param, list, result, 10000, true);
    }

    //获取用户步数数据
    public int getDailyDataList(StepDailyDataParam param, ArrayList<DayData> list, Result result, int timoutMillis, boolean reinvoke) {
        // param goes into the request; list and result are only used when decoding the response.
        return __unpackGetDailyDataList(this.invoke("Step", "getDailyDataList",
                __packGetDailyDataList(param),
                timoutMillis, reinvoke), list, result);
    }

    public boolean async_getDailyDataList(StepDailyDataParam param, GetDailyDataListCallback callback) {
        // Shared defaults; list and result are not involved on this path.
        return async_getDailyDataList(param, callback, 10000, true);
    }

    public boolean async_getDailyDataList(StepDailyDataParam param, GetDailyDataListCallback callback, int timoutMillis, boolean reinvoke) {
        // Builds the request from param with the same packer as the blocking call.
        return this.asyncCall("Step", "getDailyDataList",
                __packGetDailyDataList(param),
                callback, timoutMillis, reinvoke);
    }

    /**
     * Another empty request, returned as a new one-byte array on each call.
     */
    public static byte[] __packGetUserInfo() {
        // 无参数，仅含字段数 0
        return new byte[]{0};
    }

    /**
     * Two structs in a row, each behind its own tag 6: StepUserInfo first, then Result. A null
     * info or result is replaced by a local instance, so the payload is still checked but that
     * part of the output is not returned.
     */
    public static int __unpackGetUserInfo(ResponseNode rspnd, StepUserInfo info, Result result) {
        int _result_ = rspnd.getRetcode();
        if (_result_ != 0) {
            return _result_;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(rspnd.getRspdata());

        try {
            _result_ = packer.unpackInt();
        } catch (PackException ex) {
            return -90006;
        }

        try {
            if (packer.unpackFieldCount() < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if (info == null) {
                info = new StepUserInfo();
            }
            info.unpackData(packer);
            // This tag is read from the byte right after the StepUserInfo data, so it depends on
            // info.unpackData stopping exactly at the end of that struct.
            if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if (result == null) {
                result = new Result();
            }
            result.unpackData(packer);
        } catch (PackException ex) {
            if (_result_ == 0) {
                _result_ = -90006;
            }
        }
        return _result_;
    }

    //获取用户信息
    public int getUserInfo(StepUserInfo info, Result result) {
        // Both outputs are filled in place; the request carries no fields.
        return getUserInfo(info, result, 10000, true);
    }

    //获取用户信息
    public int getUserInfo(StepUserInfo info, Result result, int timoutMillis, boolean reinvoke) {
        // Hands info and result to the unpacker in the order the response carries them.
        return __unpackGetUserInfo(this.invoke("Step", "getUserInfo",
                __packGetUserInfo(),
                timoutMillis, reinvoke), info, result);
    }

    public boolean async_getUserInfo(GetUserInfoCallback callback) {
        // Shared defaults; neither output holder is filled here.
        return async_getUserInfo(callback, 10000, true);
    }

    public boolean async_getUserInfo(GetUserInfoCallback callback, int timoutMillis, boolean reinvoke) {
        // Uses the empty request from __packGetUserInfo.
        return this.asyncCall("Step", "getUserInfo",
                __packGetUserInfo(),
                callback, timoutMillis, reinvoke);
    }

    /**
     * Single-struct request: count 1, tag 6, then param.packData; size is 2 plus param.size().
     */
    public static byte[] __packGetLeaderboard(LeaderboardParam param) {
        MessagePacker packer = new MessagePacker();
        byte[] buf = new byte[2 + param.size()];
        packer.setOutputBuffer(buf);
        packer.putByte((byte) 1);
        packer.putByte((byte) 6);
        param.packData(packer);
        return buf;
    }

    /**
     * Same two-struct layout as __unpackGetUserInfo, with a StepDataList in the first slot, and
     * the same null fallbacks for both outputs.
     */
    public static int __unpackGetLeaderboard(ResponseNode rspnd, StepDataList out, Result result) {
        int _result_ = rspnd.getRetcode();
        if (_result_ != 0) {
            return _result_;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(rspnd.getRspdata());

        try {
            _result_ = packer.unpackInt();
        } catch (PackException ex) {
            return -90006;
        }

        try {
            // Requires two fields, the list struct and the Result.
            if (packer.unpackFieldCount() < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if (out == null) {
                out = new StepDataList();
            }
            out.unpackData(packer);
            if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if (result == null) {
                result = new Result();
            }
            result.unpackData(packer);
        } catch (PackException ex) {
            if (_result_ == 0) {
                _result_ = -90006;
            }
        }
        return _result_;
    }

    //获取排行榜消息
    public int getLeaderboard(LeaderboardParam param, StepDataList out, Result result) {
        // Shared defaults; out and result are filled by the unpacker.
        return getLeaderboard(param, out, result, 10000, true);
    }

    //获取排行榜消息
    public int getLeaderboard(LeaderboardParam param, StepDataList out, Result result, int timoutMillis, boolean reinvoke) {
        // Only param is packed; out and result are used when decoding the response.
        return __unpackGetLeaderboard(this.invoke("Step", "getLeaderboard",
                __packGetLeaderboard(param),
                timoutMillis, reinvoke), out, result);
    }

    public boolean async_getLeaderboard(LeaderboardParam param, GetLeaderboardCallback callback) {
        // Forwards to the full async form with 10000 and true.
        return async_getLeaderboard(param, callback, 10000, true);
    }

    public boolean async_getLeaderboard(LeaderboardParam param, GetLeaderboardCallback callback, int timoutMillis, boolean reinvoke) {
        // Packs param on the calling thread before handing the bytes to asyncCall.
        return this.asyncCall("Step", "getLeaderboard",
                __packGetLeaderboard(param),
                callback, timoutMillis, reinvoke);
    }

    /**
     * Single-struct request with the same layout as the other parameter-object packers.
     */
    public static byte[] __packPraiseOtherUser(StepPraiseTo param) {
        MessagePacker packer = new MessagePacker();
        byte[] buf = new byte[2 + param.size()];
        packer.setOutputBuffer(buf);
        packer.putByte((byte) 1);
        packer.putByte((byte) 6);
        param.packData(packer);
        return buf;
    }

    /**
     * Only a Result follows the int: at least one field, tagged 6. A null result is decoded into a
     * local instance that the caller does not receive.
     */
    public static int __unpackPraiseOtherUser(ResponseNode rspnd, Result result) {
        int _result_ = rspnd.getRetcode();
        if (_result_ != 0) {
            return _result_;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(rspnd.getRspdata());

        try {
            _result_ = packer.unpackInt();
        } catch (PackException ex) {
            return -90006;
        }

        try {
            if (packer.unpackFieldCount() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if (result == null) {
                result = new Result();
            }
            result.unpackData(packer);
        } catch (PackException ex) {
            if (_result_ == 0) {
                _result_ = -90006;
            }
        }
        return _result_;
    }

    //赞一下其他用户
    public int praiseOtherUser(StepPraiseTo param, Result result) {
        // Shared defaults; result is filled in place.
        return praiseOtherUser(param, result, 10000, true);
    }

    //赞一下其他用户
    public int praiseOtherUser(StepPraiseTo param, Result result, int timoutMillis, boolean reinvoke) {
        // Calls "praiseOtherUser" with param packed as a single struct.
        return __unpackPraiseOtherUser(this.invoke("Step", "praiseOtherUser",
                __packPraiseOtherUser(param),
                timoutMillis, reinvoke), result);
    }

    public boolean async_praiseOtherUser(StepPraiseTo param, PraiseOtherUserCallback callback) {
        // Forwards with the shared defaults.
        return async_praiseOtherUser(param, callback, 10000, true);
    }

    public boolean async_praiseOtherUser(StepPraiseTo param, PraiseOtherUserCallback callback, int timoutMillis, boolean reinvoke) {
        // Same request bytes as the blocking form for the same param.
        return this.asyncCall("Step", "praiseOtherUser",
                __packPraiseOtherUser(param),
                callback, timoutMillis, reinvoke);
    }

    /**
     * Single-struct request: count 1, tag 6, then param.packData.
     */
    public static byte[] __packGetPraiseMeList(StepPraiseUser param) {
        MessagePacker packer = new MessagePacker();
        byte[] buf = new byte[2 + param.size()];
        packer.setOutputBuffer(buf);
        packer.putByte((byte) 1);
        packer.putByte((byte) 6);
        param.packData(packer);
        return buf;
    }

    /**
     * Same list-then-Result decoding as __unpackGetDailyDataList, with StepPraiseMe elements, the
     * same count bounds, and appending to the caller's non-null list.
     */
    public static int __unpackGetPraiseMeList(ResponseNode rspnd, ArrayList<StepPraiseMe> list, Result result) {
        int _result_ = rspnd.getRetcode();
        if (_result_ != 0) {
            return _result_;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(rspnd.getRspdata());

        try {
            _result_ = packer.unpackInt();
        } catch (PackException ex) {
            return -90006;
        }

        try {
            if (packer.unpackFieldCount() < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int size = packer.unpackInt();
            // Same bounds as the DayData list; a rejected count adds no elements before the method
            // returns.
            if (size > 10485760 || size < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            list.ensureCapacity(size);
            for (int i = 0; i < size; i++) {
                StepPraiseMe val = new StepPraiseMe();
                val.unpackData(packer);
                list.add(val);
            }
            if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if (result == null) {
                result = new Result();
            }
            result.unpackData(packer);
        } catch (PackException ex) {
            if (_result_ == 0) {
                _result_ = -90006;
            }
        }
        return _result_;
    }

    //获取赞列表
    public int getPraiseMeList(StepPraiseUser param, ArrayList<StepPraiseMe> list, Result result) {
        // list and result are filled in place; existing list entries are kept.
        return getPraiseMeList(param, list, result, 10000, true);
    }

    //获取赞列表
    public int getPraiseMeList(StepPraiseUser param, ArrayList<StepPraiseMe> list, Result result, int timoutMillis, boolean reinvoke) {
        // param is packed; list and result go to the unpacker.
        return __unpackGetPraiseMeList(this.invoke("Step", "getPraiseMeList",
                __packGetPraiseMeList(param),
                timoutMillis, reinvoke), list, result);
    }

    public boolean async_getPraiseMeList(StepPraiseUser param, GetPraiseMeListCallback callback) {
        // Shared defaults; no list is filled on this path.
        return async_getPraiseMeList(param, callback, 10000, true);
    }

    public boolean async_getPraiseMeList(StepPraiseUser param, GetPraiseMeListCallback callback, int timoutMillis, boolean reinvoke) {
        // Packs param on the calling thread before asyncCall.
        return this.asyncCall("Step", "getPraiseMeList",
                __packGetPraiseMeList(param),
                callback, timoutMillis, reinvoke);
    }

    /**
     * Single-struct request with the same layout as the other parameter-object packers.
     */
    public static byte[] __packGetShareStepUrl(ShareParam param) {
        MessagePacker packer = new MessagePacker();
        byte[] buf = new byte[2 + param.size()];
        packer.setOutputBuffer(buf);
        packer.putByte((byte) 1);
        packer.putByte((byte) 6);
        param.packData(packer);
        return buf;
    }

    /**
     * Tag 3 introduces a string, which is stored in the caller's StringHolder; a Result behind tag
     * 6 follows. url has no null fallback, and a NullPointerException from it is not a
     * PackException, so it would escape the catch.
     */
    public static int __unpackGetShareStepUrl(ResponseNode rspnd, StringHolder url, Result result) {
        int _result_ = rspnd.getRetcode();
        if (_result_ != 0) {
            return _result_;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(rspnd.getRspdata());

        try {
            _result_ = packer.unpackInt();
        } catch (PackException ex) {
            return -90006;
        }

        try {
            if (packer.unpackFieldCount() < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // setValue is reached only after the tag check, so a wrong tag leaves the holder
            // unchanged.
            url.setValue(packer.unpackString());
            if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if (result == null) {
                result = new Result();
            }
            result.unpackData(packer);
        } catch (PackException ex) {
            if (_result_ == 0) {
                _result_ = -90006;
            }
        }
        return _result_;
    }

    //获取用户步数分享地址
    public int getShareStepUrl(ShareParam param, StringHolder url, Result result) {
        // url and result are filled in place by the unpacker.
        return getShareStepUrl(param, url, result, 10000, true);
    }

    //获取用户步数分享地址
    public int getShareStepUrl(ShareParam param, StringHolder url, Result result, int timoutMillis, boolean reinvoke) {
        // Only param is packed into the request.
        return __unpackGetShareStepUrl(this.invoke("Step", "getShareStepUrl",
                __packGetShareStepUrl(param),
                timoutMillis, reinvoke), url, result);
    }

    public boolean async_getShareStepUrl(ShareParam param, GetShareStepUrlCallback callback) {
        // Shared defaults; the holder is not involved here.
        return async_getShareStepUrl(param, callback, 10000, true);
    }

    public boolean async_getShareStepUrl(ShareParam param, GetShareStepUrlCallback callback, int timoutMillis, boolean reinvoke) {
        // Same request bytes as the blocking form.
        return this.asyncCall("Step", "getShareStepUrl",
                __packGetShareStepUrl(param),
                callback, timoutMillis, reinvoke);
    }

    /**
     * Single long argument: count 1, tag 2, then the long, in a buffer of 2 plus
     * sizeOfLong(target).
     */
    public static byte[] __packSetUserStepTarget(long target) {
        MessagePacker packer = new MessagePacker();
        byte[] buf = new byte[2 + MessagePacker.sizeOfLong(target)];
        packer.setOutputBuffer(buf);
        packer.putByte((byte) 1);
        packer.putByte((byte) 2);
        packer.putLong(target);
        return buf;
    }

    /**
     * Only a Result follows the int, checked the same way as in __unpackPraiseOtherUser.
     */
    public static int __unpackSetUserStepTarget(ResponseNode rspnd, Result result) {
        int _result_ = rspnd.getRetcode();
        if (_result_ != 0) {
            return _result_;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(rspnd.getRspdata());

        try {
            _result_ = packer.unpackInt();
        } catch (PackException ex) {
            return -90006;
        }

        try {
            if (packer.unpackFieldCount() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if (result == null) {
                result = new Result();
            }
            result.unpackData(packer);
        } catch (PackException ex) {
            if (_result_ == 0) {
                _result_ = -90006;
            }
        }
        return _result_;
    }

    //设置用户步数目标
    public int setUserStepTarget(long target, Result result) {
        // Shared defaults; only result is filled.
        return setUserStepTarget(target, result, 10000, true);
    }

    //设置用户步数目标
    public int setUserStepTarget(long target, Result result, int timoutMillis, boolean reinvoke) {
        // Calls "setUserStepTarget" with target packed as the single field.
        return __unpackSetUserStepTarget(this.invoke("Step", "setUserStepTarget",
                __packSetUserStepTarget(target),
                timoutMillis, reinvoke), result);
    }

    public boolean async_setUserStepTarget(long target, SetUserStepTargetCallback callback) {
        // Forwards with 10000 and true.
        return async_setUserStepTarget(target, callback, 10000, true);
    }

    public boolean async_setUserStepTarget(long target, SetUserStepTargetCallback callback, int timoutMillis, boolean reinvoke) {
        // Request built by the same packer as the blocking form.
        return this.asyncCall("Step", "setUserStepTarget",
                __packSetUserStepTarget(target),
                callback, timoutMillis, reinvoke);
    }

    /**
     * Empty request; a new one-byte array on each call.
     */
    public static byte[] __packGetUserStepTarget() {
        // 无参数，仅含字段数 0
        return new byte[]{0};
    }

    /**
     * Tag 2, then a long stored in the caller's LongHolder, then a Result behind tag 6. target has
     * no null fallback and must be non-null.
     */
    public static int __unpackGetUserStepTarget(ResponseNode rspnd, LongHolder target, Result result) {
        int _result_ = rspnd.getRetcode();
        if (_result_ != 0) {
            return _result_;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(rspnd.getRspdata());

        try {
            _result_ = packer.unpackInt();
        } catch (PackException ex) {
            return -90006;
        }

        try {
            if (packer.unpackFieldCount() < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // The value is read with unpackLong, matching the tag 2 the packers write before
            // longs.
            target.setValue(packer.unpackLong());
            if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if (result == null) {
                result = new Result();
            }
            result.unpackData(packer);
        } catch (PackException ex) {
            if (_result_ == 0) {
                _result_ = -90006;
            }
        }
        return _result_;
    }

    //获取用户步数目标
    public int getUserStepTarget(LongHolder target, Result result) {
        // Both holders are filled in place from the response.
        return getUserStepTarget(target, result, 10000, true);
    }

    //获取用户步数目标
    public int getUserStepTarget(LongHolder target, Result result, int timoutMillis, boolean reinvoke) {
        // Sends the empty request and decodes into target and result.
        return __unpackGetUserStepTarget(this.invoke("Step", "getUserStepTarget",
                __packGetUserStepTarget(),
                timoutMillis, reinvoke), target, result);
    }

    public boolean async_getUserStepTarget(GetUserStepTargetCallback callback) {
        // Shared defaults; nothing is decoded here.
        return async_getUserStepTarget(callback, 10000, true);
    }

    public boolean async_getUserStepTarget(GetUserStepTargetCallback callback, int timoutMillis, boolean reinvoke) {
        // Uses the empty request from __packGetUserStepTarget.
        return this.asyncCall("Step", "getUserStepTarget",
                __packGetUserStepTarget(),
                callback, timoutMillis, reinvoke);
    }

    /**
     * Fixed 3-byte buffer: count 1, tag 1, and one remaining byte for the boolean, so no size
     * helper is called.
     */
    public static byte[] __packSetAddLeaderboard(boolean allow) {
        MessagePacker packer = new MessagePacker();
        byte[] buf = new byte[3];
        packer.setOutputBuffer(buf);
        packer.putByte((byte) 1);
        packer.putByte((byte) 1);
        packer.putBoolean(allow);
        return buf;
    }

    /**
     * Only a Result follows the int, as in __unpackSetUserStepTarget.
     */
    public static int __unpackSetAddLeaderboard(ResponseNode rspnd, Result result) {
        int _result_ = rspnd.getRetcode();
        if (_result_ != 0) {
            return _result_;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(rspnd.getRspdata());

        try {
            _result_ = packer.unpackInt();
        } catch (PackException ex) {
            return -90006;
        }

        try {
            if (packer.unpackFieldCount() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if (result == null) {
                result = new Result();
            }
            result.unpackData(packer);
        } catch (PackException ex) {
            if (_result_ == 0) {
                _result_ = -90006;
            }
        }
        return _result_;
    }

    //设置用户的加入排行榜标识位
    public int setAddLeaderboard(boolean allow, Result result) {
        // Shared defaults; only result is filled.
        return setAddLeaderboard(allow, result, 10000, true);
    }

    //设置用户的加入排行榜标识位
    public int setAddLeaderboard(boolean allow, Result result, int timoutMillis, boolean reinvoke) {
        // Calls "setAddLeaderboard" with allow packed as the single boolean field.
        return __unpackSetAddLeaderboard(this.invoke("Step", "setAddLeaderboard",
                __packSetAddLeaderboard(allow),
                timoutMillis, reinvoke), result);
    }

    public boolean async_setAddLeaderboard(boolean allow, SetAddLeaderboardCallback callback) {
        // Forwards with the shared defaults.
        return async_setAddLeaderboard(allow, callback, 10000, true);
    }

    public boolean async_setAddLeaderboard(boolean allow, SetAddLeaderboardCallback callback, int timoutMillis, boolean reinvoke) {
        // Same 3-byte request as the blocking form.
        return this.asyncCall("Step", "setAddLeaderboard",
                __packSetAddLeaderboard(allow),
                callback, timoutMillis, reinvoke);
    }

    /**
     * Empty request; a new one-byte array on each call.
     */
    public static byte[] __packGetAddLeaderboard() {
        // 无参数，仅含字段数 0
        return new byte[]{0};
    }

    /**
     * Tag 1, then a boolean stored in the caller's BooleanHolder through setFlag, then a Result
     * behind tag 6. allow has no null fallback.
     */
    public static int __unpackGetAddLeaderboard(ResponseNode rspnd, BooleanHolder allow, Result result) {
        int _result_ = rspnd.getRetcode();
        if (_result_ != 0) {
            return _result_;
        }

        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(rspnd.getRspdata());

        try {
            _result_ = packer.unpackInt();
        } catch (PackException ex) {
            return -90006;
        }

        try {
            if (packer.unpackFieldCount() < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 1)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // The flag is set only after the tag check passes, so a mismatched tag leaves the
            // holder's earlier value in place.
            allow.setFlag(packer.unpackBoolean());
            if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if (result == null) {
                result = new Result();
            }
            result.unpackData(packer);
        } catch (PackException ex) {
            if (_result_ == 0) {
                _result_ = -90006;
            }
        }
        return _result_;
    }

    //获取用户的加入排行榜标识位(true：加入，false：不加入)
    public int getAddLeaderboard(BooleanHolder allow, Result result) {
        // Both holders are filled in place.
        return getAddLeaderboard(allow, result, 10000, true);
    }

    //获取用户的加入排行榜标识位(true：加入，false：不加入)
    public int getAddLeaderboard(BooleanHolder allow, Result result, int timoutMillis, boolean reinvoke) {
        // Sends the empty request and decodes into allow and result.
        return __unpackGetAddLeaderboard(this.invoke("Step", "getAddLeaderboard",
                __packGetAddLeaderboard(),
                timoutMillis, reinvoke), allow, result);
    }

    public boolean async_getAddLeaderboard(GetAddLeaderboardCallback callback) {
        // Shared defaults; no holder is filled on this path.
        return async_getAddLeaderboard(callback, 10000, true);
    }

    public boolean async_getAddLeaderboard(GetAddLeaderboardCallback callback, int timoutMillis, boolean reinvoke) {
        // Uses the empty request from __packGetAddLeaderboard.
        return this.asyncCall("Step", "getAddLeaderboard",
                __packGetAddLeaderboard(),
                callback, timoutMillis, reinvoke);
    }

}
