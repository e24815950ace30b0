/*
 * Sends WorkBench calls and decodes their replies into holders, lists and maps that the caller
 * supplies. Each call method packs its arguments into an exactly sized buffer with the matching
 * static __pack method, passes it to invoke under the service and method names, and hands the
 * ResponseNode to the static __unpack method. Every __unpack method first returns a nonzero
 * transport code unchanged, then reads the service code, then, where there are outputs, a field
 * count and the tagged output fields in a fixed order. Outputs are merged into what the caller
 * passes and are never cleared first. get() hands out one shared client.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.protocol.remindstruct.BenchTypeId;
import com.belrebex.protocol.remindstruct.ConflictInfo;
import com.belrebex.protocol.remindstruct.ContentDetail;
import com.belrebex.protocol.remindstruct.CreateUser;
import com.belrebex.protocol.remindstruct.OtherScheduleInfo;
import com.belrebex.protocol.remindstruct.PersonalRemind;
import com.belrebex.protocol.remindstruct.UserRosterInfo;
import com.belrebex.protocol.remindstruct.Version;
import com.belrebex.protocol.remindstruct.WorkBenchDetail;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Client for the "WorkBench" service: the merged agenda of schedules, reminders and events.
 * A request is the field count, then each argument after its type tag (1 boolean, 2 integer,
 * 3 string, 4 list, 5 map, 6 struct). A reply is the service code, then the output fields.
 */
public class WorkBenchClient extends AaceClient {

    /**
     * Set once by get() and volatile, so a thread that reads a non-null reference also sees a
     * fully constructed client. The double-checked lock in get() depends on this.
     */
    private static volatile WorkBenchClient uniqInstance;
    /**
     * Taken only while uniqInstance is still null; after the first construction, get() never
     * locks.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();

    /**
     * The outer null test keeps later calls lock-free. The inner test stops a thread that waited
     * on the lock from building a second client after another thread already built one.
     */
    public static WorkBenchClient get() {
        if (uniqInstance == null) {
            uniqLock_.lock();
            try {
                // Rechecked under the lock: a thread that blocked here while another built the
                // client must not replace that client.
                if (uniqInstance == null) {
                    uniqInstance = new WorkBenchClient();
                }
            } finally {
                // Released in finally, so a constructor that throws does not leave the lock held
                // and block every later get().
                uniqLock_.unlock();
            }
        }
        return uniqInstance;
    }

    /**
     * Reply: the service code, then wid. A nonzero transport code is returned as it is; -90006
     * means the reply could not be read.
     */
    public static int __unpackAddWorkBench(ResponseNode __resp, LongHolder wid) {
        // A transport failure is returned before the reply data is touched, so wid keeps whatever
        // the caller put in it.
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            // The first int is the service's own code. When even that cannot be read, nothing else
            // is attempted.
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        // Outputs are read even when the service code is nonzero, and a read failure only replaces
        // a zero code. Example: code 0 with a truncated wid returns -90006; code 17 with the same
        // truncation returns 17.
        try {
            // This byte is the number of output fields. Fewer than one is a length error, while
            // extra fields after wid are left unread.
            if (__packer.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // Tag 2 is the integer tag. A list, map or struct in this slot raises a type mismatch
            // before any byte of wid is read.
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // wid is set only once the tag check and getLong both succeed, so on failure it keeps
            // its previous value.
            wid.setValue(__packer.getLong());
        } catch (PackException e) {
            // The catch covers only the output reading; the service code already read is kept
            // unless it was 0.
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    /**
     * Request: the field count 0 and no fields.
     */
    public static byte[] __packClearAllWorkBench() {
        MessagePacker __packer = new MessagePacker();
        // One byte, for the count written below. The buffer holds nothing else and is returned
        // whole as the request body.
        int __size = 1;
        byte[] __buf = new byte[__size];
        __packer.setPackBuffer(__buf);
        __packer.putByte((byte) 0);
        return __buf;
    }

    public static int __unpackClearAllWorkBench(ResponseNode __resp) {
        // This reply holds nothing after the service code. Example: retcode 0 with reply data
        // holding the int 5 gives 5; retcode 0 with empty data gives -90006; retcode -3 gives -3
        // without the data being read.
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

    public int clearAllWorkBench() {
        // Every short overload in this class fills in __timeout 10000 and __urgent true and
        // delegates to the long form. The long form lets a caller pick another timeout or pass
        // false for __urgent.
        return clearAllWorkBench(10000, true);
    }

    public int clearAllWorkBench(int __timeout, boolean __urgent) {
        // Packing runs before invoke, so the full request exists before anything is sent. The
        // reply, whatever its state, goes straight to the unpack method.
        ResponseNode __resp = invoke("WorkBench", "clearAllWorkBench", __packClearAllWorkBench(), __timeout, __urgent);
        // The result is whatever __unpackClearAllWorkBench returns: the transport code, the
        // service code or -90006.
        return __unpackClearAllWorkBench(__resp);
    }

    /**
     * Request: the field count 4, then createUser, personalRemind, orgId, format, each after its
     * type tag.
     */
    public static byte[] __packCreatePersonalRemind(CreateUser createUser, PersonalRemind personalRemind, long orgId, int format) {
        MessagePacker __packer = new MessagePacker();
        // 5 is the count byte plus four tag bytes. Each struct's size() already counts its own
        // inner count, tags and values.
        int __size = 5;
        __size += createUser.size();
        __size += personalRemind.size();
        __size += MessagePacker.sizeOfLong(orgId);
        __size += MessagePacker.sizeOfInt(format);
        // The buffer is exactly the summed size, so each struct's size() must agree with the bytes
        // its packData writes, or those writes will not fit.
        byte[] __buf = new byte[__size];
        __packer.setPackBuffer(__buf);
        __packer.putByte((byte) 4);
        // Tag 6 marks a nested struct; createUser.packData then writes its own field count and
        // tagged fields right after it.
        __packer.putByte((byte) 6);
        createUser.packData(__packer);
        __packer.putByte((byte) 6);
        personalRemind.packData(__packer);
        // orgId goes as a long and format as an int, both under tag 2; only the put call sets the
        // width.
        __packer.putByte((byte) 2);
        __packer.putLong(orgId);
        __packer.putByte((byte) 2);
        __packer.putInt(format);
        return __buf;
    }

    /**
     * Reply: the service code, then wid. A nonzero transport code is returned as it is; -90006
     * means the reply could not be read.
     */
    public static int __unpackCreatePersonalRemind(ResponseNode __resp, LongHolder wid) {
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
        // Same rules as __unpackAddWorkBench: the wid output is attempted whatever the service
        // code is, and only a zero code becomes -90006 when wid cannot be read.
        try {
            if (__packer.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            wid.setValue(__packer.getLong());
        } catch (PackException e) {
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    public int createPersonalRemind(CreateUser createUser, PersonalRemind personalRemind, long orgId, int format, LongHolder wid) {
        return createPersonalRemind(createUser, personalRemind, orgId, format, wid, 10000, true);
    }

    public int createPersonalRemind(CreateUser createUser, PersonalRemind personalRemind, long orgId, int format, LongHolder wid, int __timeout, boolean __urgent) {
        // Packing happens inside the argument list, so a null createUser or personalRemind throws
        // from size() before invoke is reached.
        ResponseNode __resp = invoke("WorkBench", "createPersonalRemind", __packCreatePersonalRemind(createUser, personalRemind, orgId, format), __timeout, __urgent);
        return __unpackCreatePersonalRemind(__resp, wid);
    }

    /**
     * Reply: the service code, then wid. A nonzero transport code is returned as it is; -90006
     * means the reply could not be read.
     */
    public static int __unpackCreateSchedule(ResponseNode __resp, LongHolder wid) {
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
        // The schedule-creation reply has the same shape as the reminder one: a count of at least
        // one, tag 2, then the long wid.
        try {
            if (__packer.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            wid.setValue(__packer.getLong());
        } catch (PackException e) {
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    /**
     * Request: the field count 2, then remindId, detailId, each after its type tag.
     */
    public static byte[] __packDelPersonalRemind(long remindId, long detailId) {
        MessagePacker __packer = new MessagePacker();
        // 3 is the count byte plus two tag bytes; the two sizeOfLong terms add the ids themselves.
        int __size = 3;
        __size += MessagePacker.sizeOfLong(remindId);
        __size += MessagePacker.sizeOfLong(detailId);
        byte[] __buf = new byte[__size];
        __packer.setPackBuffer(__buf);
        // Fields carry no names, only order: remindId first, then detailId, so swapping the
        // arguments swaps the ids sent.
        __packer.putByte((byte) 2);
        __packer.putByte((byte) 2);
        __packer.putLong(remindId);
        __packer.putByte((byte) 2);
        __packer.putLong(detailId);
        return __buf;
    }

    public static int __unpackDelPersonalRemind(ResponseNode __resp) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            // The service code is the whole result. No output fields are read, so any bytes after
            // it are ignored.
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        return __return;
    }

    /**
     * Uses the same defaults as the other short overloads; both ids are passed straight through to
     * the request.
     */
    public int delPersonalRemind(long remindId, long detailId) {
        return delPersonalRemind(remindId, detailId, 10000, true);
    }

    /**
     * The return code is the only output; there is no holder to read back.
     */
    public int delPersonalRemind(long remindId, long detailId, int __timeout, boolean __urgent) {
        ResponseNode __resp = invoke("WorkBench", "delPersonalRemind", __packDelPersonalRemind(remindId, detailId), __timeout, __urgent);
        return __unpackDelPersonalRemind(__resp);
    }

    public static int __unpackDelSchedule(ResponseNode __resp) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        // Reads only the two codes, exactly as __unpackDelPersonalRemind does.
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        return __return;
    }

    public static int __unpackDelWorkBenchByBid(ResponseNode __resp) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        // Another codes-only reply; any bytes after the service code are ignored.
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        return __return;
    }

    /**
     * Request: the field count 2, then remindId, personalRemind, each after its type tag.
     */
    public static byte[] __packEditPersonalRemind(long remindId, PersonalRemind personalRemind) {
        MessagePacker __packer = new MessagePacker();
        // 3 is the count byte, the tag for remindId and the tag 6 for the struct.
        // personalRemind.size() covers the rest, so a null personalRemind throws here.
        int __size = 3;
        __size += MessagePacker.sizeOfLong(remindId);
        __size += personalRemind.size();
        // Exactly sized, like the other request buffers, so personalRemind.size() must match what
        // its packData writes.
        byte[] __buf = new byte[__size];
        __packer.setPackBuffer(__buf);
        __packer.putByte((byte) 2);
        __packer.putByte((byte) 2);
        __packer.putLong(remindId);
        __packer.putByte((byte) 6);
        personalRemind.packData(__packer);
        return __buf;
    }

    /**
     * Reply: the service code, then wid. A nonzero transport code is returned as it is; -90006
     * means the reply could not be read.
     */
    public static int __unpackEditPersonalRemind(ResponseNode __resp, LongHolder wid) {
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
        // The edit reply carries a wid just like the create reply and is read with the same count
        // and tag checks.
        try {
            if (__packer.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            wid.setValue(__packer.getLong());
        } catch (PackException e) {
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    public int editPersonalRemind(long remindId, PersonalRemind personalRemind, LongHolder wid) {
        return editPersonalRemind(remindId, personalRemind, wid, 10000, true);
    }

    public int editPersonalRemind(long remindId, PersonalRemind personalRemind, LongHolder wid, int __timeout, boolean __urgent) {
        // Same flow as createPersonalRemind: pack remindId and the struct, invoke under
        // editPersonalRemind, then unpack the returned wid into the caller's holder.
        ResponseNode __resp = invoke("WorkBench", "editPersonalRemind", __packEditPersonalRemind(remindId, personalRemind), __timeout, __urgent);
        return __unpackEditPersonalRemind(__resp, wid);
    }

    public static int __unpackEditSchedule(ResponseNode __resp) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            // Codes only; the schedule edit reply has no outputs.
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        return __return;
    }

    public static int __unpackEraseUsers(ResponseNode __resp) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            // Same codes-only reading: a short reply yields -90006, and a nonzero transport code
            // comes back as it is.
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        return __return;
    }

    /**
     * Reply: the service code, then result. A nonzero transport code is returned as it is; -90006
     * means the reply could not be read.
     */
    public static int __unpackGetAllEvent(ResponseNode __resp, ArrayList<BenchTypeId> result) {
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
            // A missing or zero output count is a length error, which becomes -90006 when the
            // service code was 0.
            if (__packer.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // Tag 4 marks a list. Next come an int element count and the elements, each a
            // BenchTypeId that reads its own field count and tags.
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __n1 = __packer.getInt();
            // Negative counts and counts above 10485760 are rejected before ensureCapacity, so a
            // corrupt length cannot reserve a huge array. The catch then turns this length error
            // into -90006 when the service code was 0.
            if (__n1 > 10485760 || __n1 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // Results are appended, not replaced: with 3 entries already in result and 5 received,
            // result ends with 8. The capacity grows once up front, and the adds below set the
            // real size.
            result.ensureCapacity(result.size() + __n1);
            for (int __i2 = 0; __i2 < __n1; __i2++) {
                BenchTypeId __s3 = new BenchTypeId();
                // If one element fails partway, the elements before it stay in result and the
                // failing one is never added. The method then returns -90006 if the code was 0.
                __s3.unpackData(__packer);
                result.add(__s3);
            }
        } catch (PackException e) {
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    /**
     * Reply: the service code, then viewScheduleList. A nonzero transport code is returned as it
     * is; -90006 means the reply could not be read.
     */
    public static int __unpackGetAppScheduleByMs(ResponseNode __resp, ArrayList<ContentDetail> viewScheduleList) {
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
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 4)) {
                // Same list layout as __unpackGetAllEvent, but each element is a ContentDetail.
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __n1 = __packer.getInt();
            if (__n1 > 10485760 || __n1 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // viewScheduleList is appended to, so a caller who wants only this reply's schedules
            // should pass an empty list.
            viewScheduleList.ensureCapacity(viewScheduleList.size() + __n1);
            for (int __i2 = 0; __i2 < __n1; __i2++) {
                ContentDetail __s3 = new ContentDetail();
                // Each ContentDetail checks its own field count and tags, and its exceptions
                // surface through the same catch.
                __s3.unpackData(__packer);
                viewScheduleList.add(__s3);
            }
        } catch (PackException e) {
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    /**
     * Reply: the service code, then result. A nonzero transport code is returned as it is; -90006
     * means the reply could not be read.
     */
    public static int __unpackGetEventCreateByMe(ResponseNode __resp, ArrayList<BenchTypeId> result) {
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
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __n1 = __packer.getInt();
            if (__n1 > 10485760 || __n1 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // Appends the BenchTypeId elements to result exactly as __unpackGetAllEvent does.
            result.ensureCapacity(result.size() + __n1);
            for (int __i2 = 0; __i2 < __n1; __i2++) {
                BenchTypeId __s3 = new BenchTypeId();
                __s3.unpackData(__packer);
                result.add(__s3);
            }
        } catch (PackException e) {
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    /**
     * Reply: the service code, then result. A nonzero transport code is returned as it is; -90006
     * means the reply could not be read.
     */
    public static int __unpackGetEventCreateToMe(ResponseNode __resp, ArrayList<BenchTypeId> result) {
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
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __n1 = __packer.getInt();
            if (__n1 > 10485760 || __n1 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // Same bounded list read into result; a failure leaves the elements already read in
            // place.
            result.ensureCapacity(result.size() + __n1);
            for (int __i2 = 0; __i2 < __n1; __i2++) {
                BenchTypeId __s3 = new BenchTypeId();
                __s3.unpackData(__packer);
                result.add(__s3);
            }
        } catch (PackException e) {
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    /**
     * Reply: the service code, then result. A nonzero transport code is returned as it is; -90006
     * means the reply could not be read.
     */
    public static int __unpackGetEventUnreadCount(ResponseNode __resp, ArrayList<BenchTypeId> result) {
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
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __n1 = __packer.getInt();
            // The bound check applies here too: a count outside 0 to 10485760 becomes a length
            // error before any element is read.
            if (__n1 > 10485760 || __n1 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            result.ensureCapacity(result.size() + __n1);
            for (int __i2 = 0; __i2 < __n1; __i2++) {
                BenchTypeId __s3 = new BenchTypeId();
                __s3.unpackData(__packer);
                result.add(__s3);
            }
        } catch (PackException e) {
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    /**
     * Request: the field count 1, then remindId, each after its type tag.
     */
    public static byte[] __packGetPersonalRemind(long remindId) {
        MessagePacker __packer = new MessagePacker();
        // 2 is the count byte plus the tag before remindId.
        int __size = 2;
        __size += MessagePacker.sizeOfLong(remindId);
        byte[] __buf = new byte[__size];
        __packer.setPackBuffer(__buf);
        __packer.putByte((byte) 1);
        __packer.putByte((byte) 2);
        __packer.putLong(remindId);
        return __buf;
    }

    /**
     * Reply: the service code, then personalRemind, createUser. A nonzero transport code is
     * returned as it is; -90006 means the reply could not be read.
     */
    public static int __unpackGetPersonalRemind(ResponseNode __resp, PersonalRemind personalRemind, CreateUser createUser) {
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
            // Both outputs are required, so a count of 1 is rejected even though personalRemind
            // alone might be readable.
            if (__packer.getByte() < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // personalRemind is filled in place before createUser is read. If createUser then
            // fails, personalRemind keeps the new values, and -90006 is returned for a zero code.
            personalRemind.unpackData(__packer);
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // createUser is read last. Both structs are caller-owned and filled as given, not
            // replaced.
            createUser.unpackData(__packer);
        } catch (PackException e) {
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    public int getPersonalRemind(long remindId, PersonalRemind personalRemind, CreateUser createUser) {
        return getPersonalRemind(remindId, personalRemind, createUser, 10000, true);
    }

    public int getPersonalRemind(long remindId, PersonalRemind personalRemind, CreateUser createUser, int __timeout, boolean __urgent) {
        // The two caller-owned structs receive the outputs. Check the return before using them,
        // since a failure can leave them partly filled.
        ResponseNode __resp = invoke("WorkBench", "getPersonalRemind", __packGetPersonalRemind(remindId), __timeout, __urgent);
        return __unpackGetPersonalRemind(__resp, personalRemind, createUser);
    }

    /**
     * Reply: the service code, then scheduleList, otherScheduleMap. A nonzero transport code is
     * returned as it is; -90006 means the reply could not be read.
     */
    public static int __unpackGetScheduleByRange(ResponseNode __resp, ArrayList<ContentDetail> scheduleList, TreeMap<Long, OtherScheduleInfo> otherScheduleMap) {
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
            // Two outputs in fixed order: the schedule list, then the map.
            if (__packer.getByte() < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __n1 = __packer.getInt();
            // Bounded like every count in this class, to 0 through 10485760 inclusive.
            if (__n1 > 10485760 || __n1 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            scheduleList.ensureCapacity(scheduleList.size() + __n1);
            for (int __i2 = 0; __i2 < __n1; __i2++) {
                ContentDetail __s3 = new ContentDetail();
                __s3.unpackData(__packer);
                // Schedules are appended to scheduleList before the map is read, so a later
                // failure in the map still leaves them there.
                scheduleList.add(__s3);
            }
            // The map comes right after the list: tag 5, an int entry count, then for each entry a
            // long key followed by an OtherScheduleInfo, with no tags of their own.
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 5)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // The map's entry count is bounded separately from the list's, each before its own
            // loop starts.
            int __n4 = __packer.getInt();
            if (__n4 > 10485760 || __n4 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // put replaces any value already stored under a key, so a key repeated in the reply
            // keeps its last value, and entries the caller had under other keys remain.
            for (int __i5 = 0; __i5 < __n4; __i5++) {
                Long __v6 = __packer.getLong();
                OtherScheduleInfo __s7 = new OtherScheduleInfo();
                // The key and the value are both read before put, so a value that fails to read
                // never leaves its key in the map.
                __s7.unpackData(__packer);
                otherScheduleMap.put(__v6, __s7);
            }
        } catch (PackException e) {
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    /**
     * Reply: the service code, then result. A nonzero transport code is returned as it is; -90006
     * means the reply could not be read.
     */
    public static int __unpackGetTypeIdByWid(ResponseNode __resp, BenchTypeId result) {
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
            // A single struct output, filled in place instead of appended to a list.
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // If result's unpackData throws, result may already hold some new field values, and
            // the method returns -90006 for a zero code.
            result.unpackData(__packer);
        } catch (PackException e) {
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    /**
     * Reply: the service code, then result. A nonzero transport code is returned as it is; -90006
     * means the reply could not be read.
     */
    public static int __unpackGetTypeIdByWidBatch(ResponseNode __resp, TreeMap<Long, BenchTypeId> result) {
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
            // Tag 5 (map) is required here, unlike the single struct of __unpackGetTypeIdByWid.
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 5)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __n1 = __packer.getInt();
            if (__n1 > 10485760 || __n1 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // Keys are boxed longs, and the TreeMap keeps them in ascending order whatever order
            // the reply used.
            for (int __i2 = 0; __i2 < __n1; __i2++) {
                Long __v3 = __packer.getLong();
                BenchTypeId __s4 = new BenchTypeId();
                __s4.unpackData(__packer);
                result.put(__v3, __s4);
            }
        } catch (PackException e) {
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    /**
     * Request: the field count 3, then dayBegin, dayEnd, userId, each after its type tag.
     */
    public static byte[] __packGetUserRosterByTime(long dayBegin, long dayEnd, long userId) {
        MessagePacker __packer = new MessagePacker();
        // 4 is the count byte plus three tags; the three longs follow in argument order.
        int __size = 4;
        __size += MessagePacker.sizeOfLong(dayBegin);
        __size += MessagePacker.sizeOfLong(dayEnd);
        __size += MessagePacker.sizeOfLong(userId);
        byte[] __buf = new byte[__size];
        __packer.setPackBuffer(__buf);
        // The count 3 matches the three arguments and comes before any field, the same layout the
        // reply readers in this class expect.
        __packer.putByte((byte) 3);
        __packer.putByte((byte) 2);
        __packer.putLong(dayBegin);
        __packer.putByte((byte) 2);
        __packer.putLong(dayEnd);
        __packer.putByte((byte) 2);
        __packer.putLong(userId);
        return __buf;
    }

    /**
     * Reply: the service code, then userRosterMap. A nonzero transport code is returned as it is;
     * -90006 means the reply could not be read.
     */
    public static int __unpackGetUserRosterByTime(ResponseNode __resp, TreeMap<Long, UserRosterInfo> userRosterMap) {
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
            // A map tag is required; an entry count outside 0 to 10485760 is a length error.
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 5)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __n1 = __packer.getInt();
            if (__n1 > 10485760 || __n1 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // Each entry is a long key, then a UserRosterInfo, put into userRosterMap alongside
            // whatever the map already held.
            for (int __i2 = 0; __i2 < __n1; __i2++) {
                Long __v3 = __packer.getLong();
                UserRosterInfo __s4 = new UserRosterInfo();
                __s4.unpackData(__packer);
                userRosterMap.put(__v3, __s4);
            }
        } catch (PackException e) {
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    /**
     * Takes a day range and a user id. All three are longs sent as they are, with no check that
     * dayBegin precedes dayEnd.
     */
    public int getUserRosterByTime(long dayBegin, long dayEnd, long userId, TreeMap<Long, UserRosterInfo> userRosterMap) {
        return getUserRosterByTime(dayBegin, dayEnd, userId, userRosterMap, 10000, true);
    }

    public int getUserRosterByTime(long dayBegin, long dayEnd, long userId, TreeMap<Long, UserRosterInfo> userRosterMap, int __timeout, boolean __urgent) {
        // userRosterMap is merged into rather than replaced, so reusing one map across calls mixes
        // results from different ranges unless it is cleared.
        ResponseNode __resp = invoke("WorkBench", "getUserRosterByTime", __packGetUserRosterByTime(dayBegin, dayEnd, userId), __timeout, __urgent);
        return __unpackGetUserRosterByTime(__resp, userRosterMap);
    }

    /**
     * Reply: the service code, then result. A nonzero transport code is returned as it is; -90006
     * means the reply could not be read.
     */
    public static int __unpackGetUserTeamSchedules(ResponseNode __resp, TreeMap<Long, ArrayList<WorkBenchDetail>> result) {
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
            if (__n1 > 10485760 || __n1 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            for (int __i2 = 0; __i2 < __n1; __i2++) {
                Long __v3 = __packer.getLong();
                // Each map value is a list written without its own tag: an int count, bounded like
                // the outer one, then the WorkBenchDetail records.
                int __n4 = __packer.getInt();
                if (__n4 > 10485760 || __n4 < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                // A new list per key, sized to the count. put then replaces any list the caller
                // already had under that key instead of merging into it.
                ArrayList<WorkBenchDetail> __l5 = new ArrayList<WorkBenchDetail>(__n4);
                for (int __i6 = 0; __i6 < __n4; __i6++) {
                    WorkBenchDetail __s7 = new WorkBenchDetail();
                    __s7.unpackData(__packer);
                    __l5.add(__s7);
                }
                // The list is stored only after all its elements are read. A failure midway drops
                // that key's list but keeps the keys before it.
                result.put(__v3, __l5);
            }
        } catch (PackException e) {
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    /**
     * Reply: the service code, then wid. A nonzero transport code is returned as it is; -90006
     * means the reply could not be read.
     */
    public static int __unpackGetWidByTypeId(ResponseNode __resp, LongHolder wid) {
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
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // Same wid reading as __unpackAddWorkBench: a count of at least one, tag 2, then the
            // long.
            wid.setValue(__packer.getLong());
        } catch (PackException e) {
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    /**
     * Reply: the service code, then workbenchList, contentList, versionMap, contentNewList. A
     * nonzero transport code is returned as it is; -90006 means the reply could not be read.
     */
    public static int __unpackGetWorkBenchList(ResponseNode __resp, TreeMap<Long, ArrayList<WorkBenchDetail>> workbenchList, ArrayList<ContentDetail> contentList, TreeMap<Long, Version> versionMap, ArrayList<ContentDetail> contentNewList) {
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
            // Four outputs in fixed order (map, list, map, list), so a count below 4 fails before
            // any is read.
            if (__packer.getByte() < 4) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // The first output maps long keys to lists of WorkBenchDetail and is read exactly as
            // in __unpackGetUserTeamSchedules.
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 5)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __n1 = __packer.getInt();
            if (__n1 > 10485760 || __n1 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            for (int __i2 = 0; __i2 < __n1; __i2++) {
                Long __v3 = __packer.getLong();
                // Inner list counts get the same bound as the outer map count.
                int __n4 = __packer.getInt();
                if (__n4 > 10485760 || __n4 < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                // Each key's list is built fresh, then put into workbenchList, replacing any
                // earlier list under that key.
                ArrayList<WorkBenchDetail> __l5 = new ArrayList<WorkBenchDetail>(__n4);
                for (int __i6 = 0; __i6 < __n4; __i6++) {
                    WorkBenchDetail __s7 = new WorkBenchDetail();
                    __s7.unpackData(__packer);
                    __l5.add(__s7);
                }
                workbenchList.put(__v3, __l5);
            }
            // contentList follows the map directly and is appended to, like the other lists in
            // this class.
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // The counts after the first map are checked the same way, each before its own loop.
            int __n8 = __packer.getInt();
            if (__n8 > 10485760 || __n8 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            contentList.ensureCapacity(contentList.size() + __n8);
            for (int __i9 = 0; __i9 < __n8; __i9++) {
                ContentDetail __s10 = new ContentDetail();
                __s10.unpackData(__packer);
                contentList.add(__s10);
            }
            // versionMap maps long keys to Version structs and is read with the same
            // key-then-struct pattern and put behaviour as the other maps.
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 5)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __n11 = __packer.getInt();
            if (__n11 > 10485760 || __n11 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            for (int __i12 = 0; __i12 < __n11; __i12++) {
                Long __v13 = __packer.getLong();
                Version __s14 = new Version();
                __s14.unpackData(__packer);
                versionMap.put(__v13, __s14);
            }
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __n15 = __packer.getInt();
            if (__n15 > 10485760 || __n15 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // contentNewList is the last output; a failure here still leaves the three earlier
            // outputs filled.
            contentNewList.ensureCapacity(contentNewList.size() + __n15);
            for (int __i16 = 0; __i16 < __n15; __i16++) {
                ContentDetail __s17 = new ContentDetail();
                __s17.unpackData(__packer);
                contentNewList.add(__s17);
            }
        } catch (PackException e) {
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    /**
     * Request: the field count 3, then dayBegin, dayEnd, types, each after its type tag.
     */
    public static byte[] __packGetWorkBenchListByType(long dayBegin, long dayEnd, ArrayList<Integer> types) {
        MessagePacker __packer = new MessagePacker();
        // 5 is the count byte, three tags, and the element-type byte 2 written after the list tag.
        int __size = 5;
        __size += MessagePacker.sizeOfLong(dayBegin);
        __size += MessagePacker.sizeOfLong(dayEnd);
        // A null list is sized as one byte, matching the single zero byte written for it below.
        if (types == null) {
            __size += 1;
        } else {
            // Otherwise the element count and each element are sized exactly as the putInt calls
            // below write them.
            __size += MessagePacker.sizeOfInt(types.size());
            // types is walked twice, once to size and once to write; changing it in between breaks
            // the exact buffer length.
            for (Integer __e1 : types) {
                __size += MessagePacker.sizeOfInt(__e1);
            }
        }
        byte[] __buf = new byte[__size];
        __packer.setPackBuffer(__buf);
        __packer.putByte((byte) 3);
        // dayBegin and dayEnd go first as tagged longs, in argument order.
        __packer.putByte((byte) 2);
        __packer.putLong(dayBegin);
        __packer.putByte((byte) 2);
        __packer.putLong(dayEnd);
        __packer.putByte((byte) 4);
        // This 2 is the element type of the list, written once rather than as a tag per element.
        __packer.putByte((byte) 2);
        // The null and non-null paths write different bytes, and the size above must follow the
        // same branch, or the buffer length will not match the bytes written.
        if (types == null) {
            __packer.putByte((byte) 0);
        } else {
            __packer.putInt(types.size());
            for (Integer __e2 : types) {
                // Each element is written as an int with no per-element tag; the type byte above
                // covers them all.
                __packer.putInt(__e2);
            }
        }
        return __buf;
    }

    /**
     * Reply: the service code, then workbenchList, widList. A nonzero transport code is returned as
     * it is; -90006 means the reply could not be read.
     */
    public static int __unpackGetWorkBenchListByType(ResponseNode __resp, TreeMap<Long, ArrayList<WorkBenchDetail>> workbenchList, ArrayList<WorkBenchDetail> widList) {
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
            // Two outputs: the keyed map of detail lists, then widList, a flat list of the same
            // WorkBenchDetail records.
            if (__packer.getByte() < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // Tag 5 comes first, and the keyed detail lists are decoded like those of
            // __unpackGetUserTeamSchedules.
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 5)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __n1 = __packer.getInt();
            if (__n1 > 10485760 || __n1 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            for (int __i2 = 0; __i2 < __n1; __i2++) {
                Long __v3 = __packer.getLong();
                int __n4 = __packer.getInt();
                if (__n4 > 10485760 || __n4 < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                ArrayList<WorkBenchDetail> __l5 = new ArrayList<WorkBenchDetail>(__n4);
                for (int __i6 = 0; __i6 < __n4; __i6++) {
                    WorkBenchDetail __s7 = new WorkBenchDetail();
                    __s7.unpackData(__packer);
                    __l5.add(__s7);
                }
                // Each key's list is put whole once it is read, so a duplicate key replaces the
                // earlier list.
                workbenchList.put(__v3, __l5);
            }
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 4)) {
                // widList has its own list tag and bound check; it shares the map's element type
                // but not its layout.
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __n8 = __packer.getInt();
            if (__n8 > 10485760 || __n8 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // widList is appended to, its capacity raised once for the incoming count.
            widList.ensureCapacity(widList.size() + __n8);
            for (int __i9 = 0; __i9 < __n8; __i9++) {
                WorkBenchDetail __s10 = new WorkBenchDetail();
                __s10.unpackData(__packer);
                widList.add(__s10);
            }
        } catch (PackException e) {
            // A failure while reading widList leaves workbenchList fully filled and widList partly
            // filled.
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    public int getWorkBenchListByType(long dayBegin, long dayEnd, ArrayList<Integer> types, TreeMap<Long, ArrayList<WorkBenchDetail>> workbenchList, ArrayList<WorkBenchDetail> widList) {
        return getWorkBenchListByType(dayBegin, dayEnd, types, workbenchList, widList, 10000, true);
    }

    public int getWorkBenchListByType(long dayBegin, long dayEnd, ArrayList<Integer> types, TreeMap<Long, ArrayList<WorkBenchDetail>> workbenchList, ArrayList<WorkBenchDetail> widList, int __timeout, boolean __urgent) {
        // types may be null and is then sent as a single zero byte rather than a counted list. The
        // two outputs are merged into the caller's map and list.
        ResponseNode __resp = invoke("WorkBench", "getWorkBenchListByType", __packGetWorkBenchListByType(dayBegin, dayEnd, types), __timeout, __urgent);
        return __unpackGetWorkBenchListByType(__resp, workbenchList, widList);
    }

    /**
     * Reply: the service code, then workbenchList, contentList, contentNewList. A nonzero transport
     * code is returned as it is; -90006 means the reply could not be read.
     */
    public static int __unpackGetWorkBenchListNoVersion(ResponseNode __resp, TreeMap<Long, ArrayList<WorkBenchDetail>> workbenchList, ArrayList<ContentDetail> contentList, ArrayList<ContentDetail> contentNewList) {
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
            // Same layout as __unpackGetWorkBenchList without the version map, so three outputs
            // are required: map, list, list.
            if (__packer.getByte() < 3) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // The map of detail lists is read first, with the same per-key list bound.
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 5)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __n1 = __packer.getInt();
            if (__n1 > 10485760 || __n1 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            for (int __i2 = 0; __i2 < __n1; __i2++) {
                Long __v3 = __packer.getLong();
                int __n4 = __packer.getInt();
                if (__n4 > 10485760 || __n4 < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                ArrayList<WorkBenchDetail> __l5 = new ArrayList<WorkBenchDetail>(__n4);
                for (int __i6 = 0; __i6 < __n4; __i6++) {
                    WorkBenchDetail __s7 = new WorkBenchDetail();
                    __s7.unpackData(__packer);
                    __l5.add(__s7);
                }
                workbenchList.put(__v3, __l5);
            }
            // contentList is appended to, as in __unpackGetWorkBenchList.
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __n8 = __packer.getInt();
            if (__n8 > 10485760 || __n8 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            contentList.ensureCapacity(contentList.size() + __n8);
            for (int __i9 = 0; __i9 < __n8; __i9++) {
                ContentDetail __s10 = new ContentDetail();
                __s10.unpackData(__packer);
                contentList.add(__s10);
            }
            // contentNewList follows contentList directly, with its own tag and bound check.
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __n11 = __packer.getInt();
            if (__n11 > 10485760 || __n11 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            contentNewList.ensureCapacity(contentNewList.size() + __n11);
            for (int __i12 = 0; __i12 < __n11; __i12++) {
                ContentDetail __s13 = new ContentDetail();
                __s13.unpackData(__packer);
                contentNewList.add(__s13);
            }
        } catch (PackException e) {
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    /**
     * Reply: the service code, then isHit, info. A nonzero transport code is returned as it is;
     * -90006 means the reply could not be read.
     */
    public static int __unpackIsTeamScheduleConflict(ResponseNode __resp, BooleanHolder isHit, ConflictInfo info) {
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
            if (__packer.getByte() < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // Tag 1 marks the boolean. isHit is set before info is read, so a failure in info
            // still leaves isHit updated.
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 1)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            isHit.setFlag(__packer.getBoolean());
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // info is a struct output filled in place by its own unpackData.
            info.unpackData(__packer);
        } catch (PackException e) {
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    /**
     * Request: the field count 1, then dayMap, each after its type tag.
     */
    public static byte[] __packNewGetWorkBenchList(TreeMap<Long, Integer> dayMap) {
        MessagePacker __packer = new MessagePacker();
        // 4 is the count byte, the map tag 5, and the key and value type bytes, both 2.
        int __size = 4;
        if (dayMap == null) {
            __size += 1;
        } else {
            // Otherwise the int entry count, then each entry's long key and int value, written in
            // the TreeMap's ascending key order.
            __size += MessagePacker.sizeOfInt(dayMap.size());
            // The map is walked twice, once to size and once to write. It must not change between
            // the two passes, or the buffer size will not match.
            for (java.util.Map.Entry<Long, Integer> __en1 : dayMap.entrySet()) {
                __size += MessagePacker.sizeOfLong(__en1.getKey());
                __size += MessagePacker.sizeOfInt(__en1.getValue());
            }
        }
        byte[] __buf = new byte[__size];
        __packer.setPackBuffer(__buf);
        __packer.putByte((byte) 1);
        // The map tag comes first, then the key type and value type bytes, once for the whole map.
        __packer.putByte((byte) 5);
        __packer.putByte((byte) 2);
        __packer.putByte((byte) 2);
        // A null map becomes one zero byte, matching the 1 added to the size.
        if (dayMap == null) {
            __packer.putByte((byte) 0);
        } else {
            // The entry count goes as an int, then each key and value with no tags between them.
            __packer.putInt(dayMap.size());
            for (java.util.Map.Entry<Long, Integer> __en2 : dayMap.entrySet()) {
                // Keys go as longs and values as ints, matching the two type bytes written above.
                __packer.putLong(__en2.getKey());
                __packer.putInt(__en2.getValue());
            }
        }
        return __buf;
    }

    /**
     * Reply: the service code, then workbenchList, widList, contentList. A nonzero transport code
     * is returned as it is; -90006 means the reply could not be read.
     */
    public static int __unpackNewGetWorkBenchList(ResponseNode __resp, TreeMap<Long, ArrayList<WorkBenchDetail>> workbenchList, ArrayList<WorkBenchDetail> widList, ArrayList<ContentDetail> contentList) {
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
            // Three outputs in order: the keyed detail lists, widList, then contentList.
            if (__packer.getByte() < 3) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // The same keyed detail-list map as in __unpackGetWorkBenchList, read first.
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 5)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __n1 = __packer.getInt();
            if (__n1 > 10485760 || __n1 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            for (int __i2 = 0; __i2 < __n1; __i2++) {
                Long __v3 = __packer.getLong();
                int __n4 = __packer.getInt();
                if (__n4 > 10485760 || __n4 < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                ArrayList<WorkBenchDetail> __l5 = new ArrayList<WorkBenchDetail>(__n4);
                for (int __i6 = 0; __i6 < __n4; __i6++) {
                    WorkBenchDetail __s7 = new WorkBenchDetail();
                    __s7.unpackData(__packer);
                    __l5.add(__s7);
                }
                workbenchList.put(__v3, __l5);
            }
            // widList is read under tag 4 and bounded like the map before any element is unpacked.
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __n8 = __packer.getInt();
            if (__n8 > 10485760 || __n8 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // widList and contentList are both appended to, so pass empty lists to hold only this
            // reply.
            widList.ensureCapacity(widList.size() + __n8);
            for (int __i9 = 0; __i9 < __n8; __i9++) {
                WorkBenchDetail __s10 = new WorkBenchDetail();
                __s10.unpackData(__packer);
                widList.add(__s10);
            }
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __n11 = __packer.getInt();
            if (__n11 > 10485760 || __n11 < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            contentList.ensureCapacity(contentList.size() + __n11);
            for (int __i12 = 0; __i12 < __n11; __i12++) {
                ContentDetail __s13 = new ContentDetail();
                __s13.unpackData(__packer);
                // On a read failure the outputs already filled keep their entries; the return
                // tells the caller whether all three are complete.
                contentList.add(__s13);
            }
        } catch (PackException e) {
            if (__return == 0) {
                __return = -90006;
            }
        }
        return __return;
    }

    public int newGetWorkBenchList(TreeMap<Long, Integer> dayMap, TreeMap<Long, ArrayList<WorkBenchDetail>> workbenchList, ArrayList<WorkBenchDetail> widList, ArrayList<ContentDetail> contentList) {
        return newGetWorkBenchList(dayMap, workbenchList, widList, contentList, 10000, true);
    }

    public int newGetWorkBenchList(TreeMap<Long, Integer> dayMap, TreeMap<Long, ArrayList<WorkBenchDetail>> workbenchList, ArrayList<WorkBenchDetail> widList, ArrayList<ContentDetail> contentList, int __timeout, boolean __urgent) {
        // dayMap may be null and is then sent as one zero byte; __unpackNewGetWorkBenchList fills
        // the three outputs.
        ResponseNode __resp = invoke("WorkBench", "newGetWorkBenchList", __packNewGetWorkBenchList(dayMap), __timeout, __urgent);
        return __unpackNewGetWorkBenchList(__resp, workbenchList, widList, contentList);
    }

    public static int __unpackSetCanceledBatch(ResponseNode __resp) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        try {
            // Codes only; any bytes after the service code go unread.
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        return __return;
    }

    public static int __unpackSetReadedUpdated(ResponseNode __resp) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        // Same two-code reading as __unpackSetCanceledBatch.
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        return __return;
    }

    public static int __unpackSetUpdateStatusBatch(ResponseNode __resp) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        // Codes only; -90006 if even the service code is missing.
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        return __return;
    }

    public static int __unpackUpdatePeopleBatch(ResponseNode __resp) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        // Reads the transport code, then the service code, and stops.
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        return __return;
    }

    public static int __unpackUpdatedBatch(ResponseNode __resp) {
        int __return = __resp.getRetcode();
        if (__return != 0) {
            return __return;
        }
        MessagePacker __packer = new MessagePacker();
        __packer.setUnpackBuffer(__resp.getRspdata());
        // No output fields follow the service code in this reply either.
        try {
            __return = __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
        return __return;
    }
}
