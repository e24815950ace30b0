/*
 * Client stub for a remote service addressed as "TaskSrv", with one group of methods for each
 * remote operation. In each group a static packer turns the arguments into a byte array of exactly
 * the right size. A static unpacker reads a ResponseNode's return code and results into holders or
 * lists that the caller supplies. A blocking method chains packer, the inherited invoke and the
 * unpacker, while an async method hands the packed bytes and a callback to the inherited
 * asyncCall. Shorter overloads fill in timeout 10000 and waitResponse true, and get() hands out
 * one shared instance.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;

import java.util.concurrent.locks.ReentrantLock;

@SuppressWarnings("unused")
public class TaskSrvClient extends AaceClient {

    /**
     * Shared instance created lazily by get(). It is volatile so that a thread passing the
     * unlocked null check sees a fully constructed object, not a half-published reference.
     */
    static private volatile TaskSrvClient   uniqInstance;
    /**
     * Guards creation of uniqInstance only. Once the instance exists, get() never touches this
     * lock again.
     */
    static private ReentrantLock   uniqLock_ = new ReentrantLock();

    /**
     * Double-checked lazy singleton. Every caller gets the same TaskSrvClient, so any state kept
     * by AaceClient is shared by all users of this accessor.
     */
    static public TaskSrvClient get() {

        // Fast path: after the first successful creation, the lock is skipped entirely.
        if (null == uniqInstance) {
            uniqLock_.lock();
            // Checked again under the lock, because two threads can both see null at the outer
            // check. Without this second check each of them would build its own instance and one
            // would overwrite the other.
            if (null == uniqInstance) {
                uniqInstance = new TaskSrvClient();
            }
            // Released only after the assignment, so a waiting thread that then takes the lock
            // sees the non-null instance and skips construction.
            uniqLock_.unlock();

        }

        return uniqInstance;
    }

    /* ------------ remote call createTask -------------- */
    static public byte[] __packCreateTask(final long creatorId, final int inTaskType,
                                          final TaskDetail taskDetail) {

        MessagePacker p = new MessagePacker();

        // calc buffer length
        int bufLength = 4 + MessagePacker.sizeOfLong(creatorId) + MessagePacker.sizeOfInt(inTaskType) + taskDetail.size();

        // The array is sized up front because the packer writes into a fixed buffer. Here that is
        // 4 single bytes (one field count and three tags) plus the packed sizes of creatorId,
        // inTaskType and the whole TaskDetail. If size() and packData disagree, the buffer is
        // either too short or left with unused trailing bytes.
        byte[] buf = new byte[bufLength];

        // The packer writes in place into buf, so the array returned below is the same object the
        // puts fill.
        p.setOutputBuffer(buf);

        // First byte is the number of arguments that follow, 3 here. The server side is expected
        // to read the same count, as the response unpackers do with unpackFieldCount.
        p.putByte((byte) 3);
        // Each argument is preceded by a one-byte tag. Tag 2 is the one this file writes before
        // every long and int argument.
        p.putByte((byte) 2);
        p.putLong(creatorId);
        p.putByte((byte) 2);
        p.putInt(inTaskType);
        // Tag 6 precedes a nested structure. taskDetail must not be null, since both size() above
        // and packData below are called on it.
        p.putByte((byte) 6);
        // TaskDetail writes its own fields. It must write exactly taskDetail.size() bytes for the
        // buffer length computed above to be exact.
        taskDetail.packData(p);

        return buf;
    }

    /**
     * Decodes a createTask reply into taskId and returns a status. The status is the transport
     * return code if that is nonzero, otherwise the int at the start of the reply body, or -90006
     * when the body cannot be read. taskId is only written when the whole body parses.
     */
    static public int __unpackCreateTask(final ResponseNode __rn, LongHolder taskId) {

        // A nonzero transport return code wins over everything else. In that case the body is not
        // parsed at all and taskId keeps its old value.
        final int __ret = __rn.getRetcode();
        if (0 != __ret) {
            return __ret;
        }

        MessagePacker p = new MessagePacker();

        // The reply body is read sequentially: first the result int, then a field count, then
        // tagged fields in the order the server wrote them.
        p.setInputBuffer(__rn.getRspdata());

        int __rto_ret = 0;
        // Records a failure parsing the fields after the result int. It is kept apart from the
        // result int because a nonzero server result must not be masked by a short body.
        boolean __buf_exception = false;

        try {
            // The leading int is the server-side result. If even this cannot be read, nothing else
            // is meaningful and -90006 is returned straight away.
            __rto_ret = p.unpackInt();

        } catch (PackException e) {

            return -90006;

        }

        try {

            // At least one field must follow. More fields are tolerated and simply not read, so a
            // server that adds trailing results stays compatible.
            if (p.unpackFieldCount() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            // Only the base type of the field header is checked. matchType against tag 2 must
            // succeed before the long is read, otherwise a value of another type would be misread.
            byte __mkey = p.unpackFieldType().baseType;
            if (!MessagePacker.matchType(__mkey, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            // taskId must not be null. It is the only output of createTask and is set only after
            // both checks pass.
            taskId.setValue(p.unpackLong());

        } catch (PackException e) {

            // The parse error is swallowed here. Whether it matters is decided below from the
            // result int.
            __buf_exception = true;
        }

        // A parse failure only turns into -90006 when the server reported success. Worked example:
        // result 0 with a truncated body gives -90006, while result 5 with a truncated body still
        // returns 5.
        if (0 == __rto_ret && __buf_exception) {
            return -90006;
        }

        return __rto_ret;

    }

    /**
     * Blocking createTask. It packs the arguments, sends them through the inherited invoke, and
     * decodes the reply into taskId. The int it returns follows the rules of __unpackCreateTask.
     */
    public int createTask(final long creatorId, final int inTaskType, final TaskDetail taskDetail,
                          LongHolder taskId, final int timeout, boolean waitResponse) {

        // The strings "TaskSrv" and "createTask" name the remote service and method. They must
        // match the server's names exactly, since nothing here checks them.
        ResponseNode __rn = invoke("TaskSrv", "createTask",
                __packCreateTask(creatorId, inTaskType, taskDetail), timeout,
                waitResponse);

        return __unpackCreateTask(__rn, taskId);

    }

    /**
     * Convenience overload with timeout 10000 and waitResponse true.
     */
    public int createTask(final long creatorId, final int inTaskType, final TaskDetail taskDetail,
                          LongHolder taskId) {

        return createTask(creatorId, inTaskType, taskDetail, taskId, 10000, true);

    }

    /**
     * Non-blocking variant. It sends the same packed bytes as createTask but passes cb to
     * asyncCall instead of decoding a reply. The boolean is whatever asyncCall reports, and taskId
     * is not available here.
     */
    public boolean async_createTask(final long creatorId, final int inTaskType,
                                    final TaskDetail taskDetail, CreateTaskCallback cb,
                                    final int timeout, boolean waitResponse) {

        return asyncCall("TaskSrv", "createTask",
                __packCreateTask(creatorId, inTaskType, taskDetail), cb, timeout,
                waitResponse);

    }

    /**
     * Same defaults as the blocking overload: timeout 10000 and waitResponse true.
     */
    public boolean async_createTask(final long creatorId, final int inTaskType,
                                    final TaskDetail taskDetail, CreateTaskCallback cb) {

        return async_createTask(creatorId, inTaskType, taskDetail, cb, 10000, true);

    }

    /* ------------ remote call createTask end -------------- */

    /* ------------ remote call delTask -------------- */
    static public byte[] __packDelTask(final long taskid, final long creatorid) {

        // delTask has only two arguments, so its request starts with field count 2 rather than 3.
        MessagePacker p = new MessagePacker();

        // calc buffer length
        int bufLength = 3 + MessagePacker.sizeOfLong(taskid) + MessagePacker.sizeOfLong(creatorid);

        // 3 single bytes (count 2 plus two tags) plus the sizes of taskid and creatorid.
        byte[] buf = new byte[bufLength];

        p.setOutputBuffer(buf);

        // Field count 2, then tag 2 with taskid and tag 2 with creatorid.
        p.putByte((byte) 2);
        p.putByte((byte) 2);
        p.putLong(taskid);
        p.putByte((byte) 2);
        p.putLong(creatorid);

        return buf;
    }

    /**
     * delTask returns no fields, so only the transport code and the leading result int matter.
     * Anything after the int is ignored.
     */
    static public int __unpackDelTask(final ResponseNode __rn) {

        final int __ret = __rn.getRetcode();
        if (0 != __ret) {
            return __ret;
        }

        MessagePacker p = new MessagePacker();

        p.setInputBuffer(__rn.getRspdata());

        int __rto_ret = 0;

        try {
            // No field-count check follows, so a reply holding just the int is complete. The only
            // way to get -90006 here is failing to read that int.
            __rto_ret = p.unpackInt();

        } catch (PackException e) {

            return -90006;

        }

        return __rto_ret;

    }

    /**
     * Blocking delTask. The result is the transport code, or else the server's result int.
     */
    public int delTask(final long taskid, final long creatorid, final int timeout,
                       boolean waitResponse) {

        ResponseNode __rn = invoke("TaskSrv", "delTask",
                __packDelTask(taskid, creatorid), timeout, waitResponse);

        return __unpackDelTask(__rn);

    }

    /**
     * Defaults: timeout 10000, waitResponse true.
     */
    public int delTask(final long taskid, final long creatorid) {

        return delTask(taskid, creatorid, 10000, true);

    }

    /**
     * Async delTask. The outcome arrives at cb through asyncCall.
     */
    public boolean async_delTask(final long taskid, final long creatorid, DelTaskCallback cb,
                                 final int timeout, boolean waitResponse) {

        return asyncCall("TaskSrv", "delTask", __packDelTask(taskid, creatorid), cb,
                timeout, waitResponse);

    }

    public boolean async_delTask(final long taskid, final long creatorid, DelTaskCallback cb) {

        return async_delTask(taskid, creatorid, cb, 10000, true);

    }

    /* ------------ remote call delTask end -------------- */

    /* ------------ remote call getTaskDetail -------------- */
    static public byte[] __packGetTaskDetail(final long taskid, final long commentid, final long creatorid) {

        // getTaskDetail sends three longs: taskid, commentid and creatorid, in that order.
        MessagePacker p = new MessagePacker();

        // calc buffer length
        int bufLength = 4 + MessagePacker.sizeOfLong(taskid) + MessagePacker.sizeOfLong(commentid) + MessagePacker.sizeOfLong(creatorid);

        // 4 single bytes (count 3 plus three tags) plus three long sizes.
        byte[] buf = new byte[bufLength];

        p.setOutputBuffer(buf);

        // Field count 3. The order of the three tagged longs below is the order the server reads
        // them.
        p.putByte((byte) 3);
        p.putByte((byte) 2);
        p.putLong(taskid);
        p.putByte((byte) 2);
        p.putLong(commentid);
        p.putByte((byte) 2);
        p.putLong(creatorid);

        return buf;
    }

    /**
     * Decodes a reply holding two fields in order: a TaskDetail structure filled into taskInfo,
     * then a long written to commentid. Both need the field count to be at least 2.
     */
    static public int __unpackGetTaskDetail(final ResponseNode __rn, TaskDetail taskInfo,
                                            LongHolder commentid) {

        final int __ret = __rn.getRetcode();
        if (0 != __ret) {
            return __ret;
        }

        MessagePacker p = new MessagePacker();

        p.setInputBuffer(__rn.getRspdata());

        int __rto_ret = 0;
        boolean __buf_exception = false;

        try {
            __rto_ret = p.unpackInt();

        } catch (PackException e) {

            return -90006;

        }

        try {

            // Two fields are required. A reply with just one is treated as a length error even if
            // that one field is well formed.
            if (p.unpackFieldCount() < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            byte __mkey = p.unpackFieldType().baseType;
            // The first field must carry the structure tag 6 before TaskDetail can read itself
            // from the stream.
            if (!MessagePacker.matchType(__mkey, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (null == taskInfo) {
                taskInfo = new TaskDetail();
            }

            // TaskDetail consumes its own bytes from p. The next field header is read right where
            // this call leaves off, so any mismatch here shifts every later read.
            taskInfo.unpackData(p);

            // Second field: must carry tag 2 before the long is read.
            __mkey = p.unpackFieldType().baseType;
            if (!MessagePacker.matchType(__mkey, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            // commentid is set only when both fields parse. If the structure fails, commentid
            // keeps its previous value.
            commentid.setValue(p.unpackLong());

        } catch (PackException e) {

            __buf_exception = true;
        }

        if (0 == __rto_ret && __buf_exception) {
            return -90006;
        }

        return __rto_ret;

    }

    /**
     * The argument commentid is sent to the server, while commentid2 receives the commentid value
     * decoded from the reply. They are separate so the input is not overwritten.
     */
    public int getTaskDetail(final long taskid, final long commentid, final long creatorid,
                             TaskDetail taskInfo, LongHolder commentid2, final int timeout,
                             boolean waitResponse) {

        ResponseNode __rn = invoke("TaskSrv", "getTaskDetail",
                __packGetTaskDetail(taskid, commentid, creatorid), timeout,
                waitResponse);

        return __unpackGetTaskDetail(__rn, taskInfo, commentid2);

    }

    /**
     * Defaults: timeout 10000, waitResponse true.
     */
    public int getTaskDetail(final long taskid, final long commentid, final long creatorid,
                             TaskDetail taskInfo, LongHolder commentid2) {

        return getTaskDetail(taskid, commentid, creatorid, taskInfo, commentid2, 10000, true);

    }

    /**
     * Async form. It takes no output holders, because results are delivered through cb.
     */
    public boolean async_getTaskDetail(final long taskid, final long commentid,
                                       final long creatorid, GetTaskDetailCallback cb,
                                       final int timeout, boolean waitResponse) {

        return asyncCall("TaskSrv", "getTaskDetail",
                __packGetTaskDetail(taskid, commentid, creatorid), cb, timeout,
                waitResponse);

    }

    public boolean async_getTaskDetail(final long taskid, final long commentid,
                                       final long creatorid, GetTaskDetailCallback cb) {

        // Defaults: timeout 10000, waitResponse true.
        return async_getTaskDetail(taskid, commentid, creatorid, cb, 10000, true);

    }

    /* ------------ remote call getTaskDetail end -------------- */

    /* ------------ remote call modifyTaskCharger -------------- */
    static public byte[] __packModifyTaskCharger(final long taskId, final long userId, final TaskUser charger) {

        // modifyTaskCharger sends two longs and one nested TaskUser.
        MessagePacker p = new MessagePacker();

        // calc buffer length
        int bufLength = 4 + MessagePacker.sizeOfLong(taskId) + MessagePacker.sizeOfLong(userId) + charger.size();

        // 4 single bytes (count 3 plus three tags) plus two long sizes and charger.size(). charger
        // must not be null.
        byte[] buf = new byte[bufLength];

        p.setOutputBuffer(buf);

        // Field count 3: taskId, userId, then the charger structure.
        p.putByte((byte) 3);
        p.putByte((byte) 2);
        p.putLong(taskId);
        p.putByte((byte) 2);
        p.putLong(userId);
        // Tag 6 for the nested TaskUser, which then writes its own bytes.
        p.putByte((byte) 6);
        charger.packData(p);

        return buf;
    }

    /**
     * Only the status is decoded. No output fields follow the result int.
     */
    static public int __unpackModifyTaskCharger(final ResponseNode __rn) {

        final int __ret = __rn.getRetcode();
        if (0 != __ret) {
            return __ret;
        }

        MessagePacker p = new MessagePacker();

        p.setInputBuffer(__rn.getRspdata());

        int __rto_ret = 0;

        try {
            __rto_ret = p.unpackInt();

        } catch (PackException e) {

            return -90006;

        }

        return __rto_ret;

    }

    /**
     * Blocking modifyTaskCharger. It returns the transport code, the server result, or -90006 if
     * the result int is unreadable.
     */
    public int modifyTaskCharger(final long taskId, final long userId, final TaskUser charger, final int timeout,
                                 boolean waitResponse) {

        ResponseNode __rn = invoke("TaskSrv", "modifyTaskCharger",
                __packModifyTaskCharger(taskId, userId, charger), timeout, waitResponse);

        return __unpackModifyTaskCharger(__rn);

    }

    /**
     * Defaults: timeout 10000, waitResponse true.
     */
    public int modifyTaskCharger(final long taskId, final long userId, final TaskUser charger) {

        return modifyTaskCharger(taskId, userId, charger, 10000, true);

    }

    /**
     * Async form, reporting through cb.
     */
    public boolean async_modifyTaskCharger(final long taskId, final long userId, final TaskUser charger, ModifyTaskChargerCallback cb,
                                           final int timeout, boolean waitResponse) {

        return asyncCall("TaskSrv", "modifyTaskCharger",
                __packModifyTaskCharger(taskId, userId, charger), cb, timeout, waitResponse);

    }

    public boolean async_modifyTaskCharger(final long taskId, final long userId, final TaskUser charger, ModifyTaskChargerCallback cb) {

        return async_modifyTaskCharger(taskId, userId, charger, cb, 10000, true);

    }

    /* ------------ remote call modifyTaskCharger end -------------- */

    /* ------------ remote call updateTaskMember -------------- */
    static public byte[] __packUpdateTaskMember(final long taskId, final long userId, final java.util.ArrayList<TaskUser> members) {

        // updateTaskMember sends two longs and a list of TaskUser values.
        MessagePacker p = new MessagePacker();

        // calc buffer length
        int bufLength = 5 + MessagePacker.sizeOfLong(taskId) + MessagePacker.sizeOfLong(userId);

        // 5 single bytes are fixed: count 3, tags for taskId and userId, the list tag 4 and the
        // element tag 6. A null list adds one byte for its single 0 marker. Otherwise the list
        // adds the size of its length int and each element's size, so two members of sizes 10 and
        // 12 add sizeOfInt(2) + 22.
        if (null == members) {
            bufLength += 1;
        } else {
            bufLength += MessagePacker.sizeOfInt(members.size());

            // Each element's size() is summed here and must equal what its packData writes below.
            // If the list changes between these two loops, the buffer no longer fits.
            for (int i = 0; i < members.size(); i++) {
                bufLength += members.get(i).size();
            }
        }

        byte[] buf = new byte[bufLength];

        p.setOutputBuffer(buf);

        p.putByte((byte) 3);
        p.putByte((byte) 2);
        p.putLong(taskId);
        p.putByte((byte) 2);
        p.putLong(userId);
        // Tag 4 marks a list and tag 6 the element type. Both are written even when the list is
        // null, so the server always sees the same header shape.
        p.putByte((byte) 4);
        p.putByte((byte) 6);

        if (null == members) {
            // A null list is written as a single 0 byte, which is why the length above adds
            // exactly 1 in that case.
            p.putByte((byte) 0);
        } else {
            // A non-null list, even an empty one, writes its element count as an int and then each
            // element in list order.
            p.putInt(members.size());
            for (int i = 0; i < members.size(); i++) {
                members.get(i).packData(p);
            }
        }

        return buf;
    }

    /**
     * Status-only reply: the transport code, or the leading int.
     */
    static public int __unpackUpdateTaskMember(final ResponseNode __rn) {

        final int __ret = __rn.getRetcode();
        if (0 != __ret) {
            return __ret;
        }

        MessagePacker p = new MessagePacker();

        p.setInputBuffer(__rn.getRspdata());

        int __rto_ret = 0;

        try {
            __rto_ret = p.unpackInt();

        } catch (PackException e) {

            return -90006;

        }

        return __rto_ret;

    }

    /**
     * Blocking updateTaskMember. members may be null, which the packer encodes as the single 0
     * byte.
     */
    public int updateTaskMember(final long taskId, final long userId, final java.util.ArrayList<TaskUser> members, final int timeout,
                                 boolean waitResponse) {

        ResponseNode __rn = invoke("TaskSrv", "updateTaskMember",
                __packUpdateTaskMember(taskId, userId, members), timeout, waitResponse);

        return __unpackUpdateTaskMember(__rn);

    }

    /**
     * Defaults: timeout 10000, waitResponse true.
     */
    public int updateTaskMember(final long taskId, final long userId, final java.util.ArrayList<TaskUser> members) {

        return updateTaskMember(taskId, userId, members, 10000, true);

    }

    /**
     * Async form, reporting through cb.
     */
    public boolean async_updateTaskMember(final long taskId, final long userId, final java.util.ArrayList<TaskUser> members, UpdateTaskMemberCallback cb,
                                           final int timeout, boolean waitResponse) {

        return asyncCall("TaskSrv", "updateTaskMember",
                __packUpdateTaskMember(taskId, userId, members), cb, timeout, waitResponse);

    }

    public boolean async_updateTaskMember(final long taskId, final long userId, final java.util.ArrayList<TaskUser> members, UpdateTaskMemberCallback cb) {

        return async_updateTaskMember(taskId, userId, members, cb, 10000, true);

    }

    /* ------------ remote call updateTaskMember end -------------- */

    /* ------------ remote call updateTaskStatus -------------- */
    static public byte[] __packUpdateTaskStatus(final long taskId, final long userId, final int status) {

        // updateTaskStatus sends two longs and one int.
        MessagePacker p = new MessagePacker();

        // calc buffer length
        int bufLength = 4 + MessagePacker.sizeOfLong(taskId) + MessagePacker.sizeOfLong(userId) + MessagePacker.sizeOfInt(status);

        // 4 single bytes plus two long sizes and the size of status.
        byte[] buf = new byte[bufLength];

        p.setOutputBuffer(buf);

        p.putByte((byte) 3);
        p.putByte((byte) 2);
        p.putLong(taskId);
        p.putByte((byte) 2);
        p.putLong(userId);
        // The int status gets the same tag 2 as the longs before it.
        p.putByte((byte) 2);
        p.putInt(status);

        return buf;
    }

    /**
     * Status-only reply. A body with just the result int is complete.
     */
    static public int __unpackUpdateTaskStatus(final ResponseNode __rn) {

        final int __ret = __rn.getRetcode();
        if (0 != __ret) {
            return __ret;
        }

        MessagePacker p = new MessagePacker();

        p.setInputBuffer(__rn.getRspdata());

        int __rto_ret = 0;

        try {
            __rto_ret = p.unpackInt();

        } catch (PackException e) {

            return -90006;

        }

        return __rto_ret;

    }

    /**
     * Blocking updateTaskStatus. It returns the transport code or the server result.
     */
    public int updateTaskStatus(final long taskId, final long userId, final int status, final int timeout,
                                 boolean waitResponse) {

        ResponseNode __rn = invoke("TaskSrv", "updateTaskStatus",
                __packUpdateTaskStatus(taskId, userId, status), timeout, waitResponse);

        return __unpackUpdateTaskStatus(__rn);

    }

    /**
     * Defaults: timeout 10000, waitResponse true.
     */
    public int updateTaskStatus(final long taskId, final long userId, final int status) {

        return updateTaskStatus(taskId, userId, status, 10000, true);

    }

    /**
     * Async form, reporting through cb.
     */
    public boolean async_updateTaskStatus(final long taskId, final long userId, final int status, UpdateTaskStatusCallback cb,
                                           final int timeout, boolean waitResponse) {

        return asyncCall("TaskSrv", "updateTaskStatus",
                __packUpdateTaskStatus(taskId, userId, status), cb, timeout, waitResponse);

    }

    public boolean async_updateTaskStatus(final long taskId, final long userId, final int status, UpdateTaskStatusCallback cb) {

        return async_updateTaskStatus(taskId, userId, status, cb, 10000, true);

    }

    /* ------------ remote call updateTaskStatus end -------------- */

    /* ------------ remote call modifyTaskBaseInfo -------------- */
    static public byte[] __packModifyTaskBaseInfo(final long taskId, final int creatorType, final long creatorId, final TaskBasicInfo basicInfo) {

        // modifyTaskBaseInfo is the only request here mixing long, int, long and a structure. That
        // gives four fields, hence count 4.
        MessagePacker p = new MessagePacker();

        // calc buffer length
        int bufLength = 5 + MessagePacker.sizeOfLong(taskId) + MessagePacker.sizeOfInt(creatorType) + MessagePacker.sizeOfLong(creatorId) + basicInfo.size();

        // 5 single bytes (count 4 plus four tags) plus the sizes of taskId, creatorType, creatorId
        // and basicInfo, which must not be null.
        byte[] buf = new byte[bufLength];

        p.setOutputBuffer(buf);

        // Field count 4. The order is taskId, creatorType, creatorId, basicInfo.
        p.putByte((byte) 4);
        p.putByte((byte) 2);
        p.putLong(taskId);
        p.putByte((byte) 2);
        p.putInt(creatorType);
        p.putByte((byte) 2);
        p.putLong(creatorId);
        // Tag 6, then TaskBasicInfo writes its own fields.
        p.putByte((byte) 6);
        basicInfo.packData(p);

        return buf;
    }

    /**
     * Status-only reply: the transport code, or the leading int.
     */
    static public int __unpackModifyTaskBaseInfo(final ResponseNode __rn) {

        final int __ret = __rn.getRetcode();
        if (0 != __ret) {
            return __ret;
        }

        MessagePacker p = new MessagePacker();

        p.setInputBuffer(__rn.getRspdata());

        int __rto_ret = 0;

        try {
            __rto_ret = p.unpackInt();

        } catch (PackException e) {

            return -90006;

        }

        return __rto_ret;

    }

    /**
     * Blocking modifyTaskBaseInfo. It returns the transport code, the server result, or -90006.
     */
    public int modifyTaskBaseInfo(final long taskId, final int creatorType, final long creatorId, final TaskBasicInfo basicInfo, final int timeout,
                                 boolean waitResponse) {

        ResponseNode __rn = invoke("TaskSrv", "modifyTaskBaseInfo",
                __packModifyTaskBaseInfo(taskId, creatorType, creatorId, basicInfo), timeout, waitResponse);

        return __unpackModifyTaskBaseInfo(__rn);

    }

    /**
     * Defaults: timeout 10000, waitResponse true.
     */
    public int modifyTaskBaseInfo(final long taskId, final int creatorType, final long creatorId, final TaskBasicInfo basicInfo) {

        return modifyTaskBaseInfo(taskId, creatorType, creatorId, basicInfo, 10000, true);

    }

    /**
     * Async form, reporting through cb.
     */
    public boolean async_modifyTaskBaseInfo(final long taskId, final int creatorType, final long creatorId, final TaskBasicInfo basicInfo, ModifyTaskBaseInfoCallback cb,
                                           final int timeout, boolean waitResponse) {

        return asyncCall("TaskSrv", "modifyTaskBaseInfo",
                __packModifyTaskBaseInfo(taskId, creatorType, creatorId, basicInfo), cb, timeout, waitResponse);

    }

    public boolean async_modifyTaskBaseInfo(final long taskId, final int creatorType, final long creatorId, final TaskBasicInfo basicInfo, ModifyTaskBaseInfoCallback cb) {

        return async_modifyTaskBaseInfo(taskId, creatorType, creatorId, basicInfo, cb, 10000, true);

    }

    /* ------------ remote call modifyTaskBaseInfo end -------------- */

    /* ------------ remote call getUnFinishedTask -------------- */
    static public byte[] __packGetUnFinishedTask() {

        // a request without arguments: just a zero field count
        return new byte[]{0};
    }

    /**
     * Decodes a reply holding one list of TaskOutline. The entries are appended to result, which
     * must not be null and is not cleared first, so callers normally pass an empty list.
     */
    static public int __unpackGetUnFinishedTask(final ResponseNode __rn,
                                                java.util.ArrayList<TaskOutline> result) {

        final int __ret = __rn.getRetcode();
        if (0 != __ret) {
            return __ret;
        }

        MessagePacker p = new MessagePacker();

        p.setInputBuffer(__rn.getRspdata());

        int __rto_ret = 0;
        boolean __buf_exception = false;

        // As elsewhere, an unreadable result int ends decoding with -90006 and leaves result
        // untouched.
        try {
            __rto_ret = p.unpackInt();

        } catch (PackException e) {

            return -90006;

        }

        try {

            // At least the list field must be present.
            if (p.unpackFieldCount() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            byte __mkey = p.unpackFieldType().baseType;
            // Tag 4 is required before the element count is read.
            if (!MessagePacker.matchType(__mkey, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            // The list is sent as an int count followed by that many packed TaskOutline values.
            final int __length0 = p.unpackInt();

            // Counts below 0 or above 10485760 are rejected before any allocation, so a corrupt
            // count cannot drive ensureCapacity to a huge size.
            if (__length0 > 10485760 || __length0 < 0) {

                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            // Pre-sizes result for the elements still to be appended, so the adds below do not
            // repeatedly grow the list.
            result.ensureCapacity(__length0);

            // Each element reads its own bytes from p in sequence. If one fails partway, the
            // elements already added stay in result while the call still returns -90006 or the
            // server's nonzero result.
            for (int __idx0 = 0; __idx0 < __length0; ++__idx0) {

                final TaskOutline __item0 = new TaskOutline();
                __item0.unpackData(p);
                result.add(__item0);

            }

        } catch (PackException e) {

            __buf_exception = true;
        }

        if (0 == __rto_ret && __buf_exception) {
            return -90006;
        }

        return __rto_ret;

    }

    /**
     * Blocking getUnFinishedTask. It sends an argument-free request and appends the decoded
     * outlines to result.
     */
    public int getUnFinishedTask(java.util.ArrayList<TaskOutline> result, final int timeout,
                                 boolean waitResponse) {

        ResponseNode __rn = invoke("TaskSrv", "getUnFinishedTask",
                __packGetUnFinishedTask(), timeout, waitResponse);

        return __unpackGetUnFinishedTask(__rn, result);

    }

    /**
     * Defaults: timeout 10000, waitResponse true.
     */
    public int getUnFinishedTask(java.util.ArrayList<TaskOutline> result) {

        return getUnFinishedTask(result, 10000, true);

    }

    /**
     * Async form. It takes no list, since results go to cb.
     */
    public boolean async_getUnFinishedTask(GetUnFinishedTaskCallback cb, final int timeout,
                                           boolean waitResponse) {

        return asyncCall("TaskSrv", "getUnFinishedTask", __packGetUnFinishedTask(), cb,
                timeout, waitResponse);

    }

    public boolean async_getUnFinishedTask(GetUnFinishedTaskCallback cb) {

        return async_getUnFinishedTask(cb, 10000, true);

    }

    /* ------------ remote call getUnFinishedTask end -------------- */

    /* ------------ remote call getFinishedTask -------------- */
    static public byte[] __packGetFinishedTask(final long indexId, final int credible, final int page) {

        // getFinishedTask sends one long and two ints, so its field count is 3.
        MessagePacker p = new MessagePacker();

        // calc buffer length
        int bufLength = 4 + MessagePacker.sizeOfLong(indexId) + MessagePacker.sizeOfInt(credible) + MessagePacker.sizeOfInt(page);

        // 4 single bytes plus the sizes of indexId, credible and page.
        byte[] buf = new byte[bufLength];

        p.setOutputBuffer(buf);

        // Field count 3, then indexId, credible and page, each behind tag 2.
        p.putByte((byte) 3);
        p.putByte((byte) 2);
        p.putLong(indexId);
        p.putByte((byte) 2);
        p.putInt(credible);
        p.putByte((byte) 2);
        p.putInt(page);

        return buf;
    }

    /**
     * Decodes two fields in order: a TaskOutline list appended to result, then a boolean written
     * to hasMore. Neither output may be null.
     */
    static public int __unpackGetFinishedTask(final ResponseNode __rn,
                                              java.util.ArrayList<TaskOutline> result,
                                              BooleanHolder hasMore) {

        final int __ret = __rn.getRetcode();
        if (0 != __ret) {
            return __ret;
        }

        MessagePacker p = new MessagePacker();

        p.setInputBuffer(__rn.getRspdata());

        int __rto_ret = 0;
        boolean __buf_exception = false;

        try {
            __rto_ret = p.unpackInt();

        } catch (PackException e) {

            return -90006;

        }

        try {

            // Both the list and the flag must be present.
            if (p.unpackFieldCount() < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            byte __mkey = p.unpackFieldType().baseType;
            if (!MessagePacker.matchType(__mkey, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            final int __length0 = p.unpackInt();

            if (__length0 > 10485760 || __length0 < 0) {

                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            // Same bounds and append behaviour as getUnFinishedTask: result is added to, not
            // replaced.
            result.ensureCapacity(__length0);

            for (int __idx0 = 0; __idx0 < __length0; ++__idx0) {

                final TaskOutline __item0 = new TaskOutline();
                __item0.unpackData(p);
                result.add(__item0);

            }

            // The flag comes after the whole list. A bad element therefore also stops hasMore from
            // being set.
            __mkey = p.unpackFieldType().baseType;
            if (!MessagePacker.matchType(__mkey, (byte) 1)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            // Tag 1 precedes this boolean. hasMore keeps its old value on any failure before this
            // line.
            hasMore.setFlag(p.unpackBoolean());

        } catch (PackException e) {

            __buf_exception = true;
        }

        if (0 == __rto_ret && __buf_exception) {
            return -90006;
        }

        return __rto_ret;

    }

    /**
     * Blocking getFinishedTask. It fills result and hasMore and returns the status.
     */
    public int getFinishedTask(final long indexId, final int credible, final int page,
                               java.util.ArrayList<TaskOutline> result, BooleanHolder hasMore,
                               final int timeout, boolean waitResponse) {

        ResponseNode __rn = invoke("TaskSrv", "getFinishedTask",
                __packGetFinishedTask(indexId, credible, page), timeout, waitResponse);

        return __unpackGetFinishedTask(__rn, result, hasMore);

    }

    /**
     * Defaults: timeout 10000, waitResponse true.
     */
    public int getFinishedTask(final long indexId, final int credible, final int page,
                               java.util.ArrayList<TaskOutline> result, BooleanHolder hasMore) {

        return getFinishedTask(indexId, credible, page, result, hasMore, 10000, true);

    }

    /**
     * Async form, reporting through cb.
     */
    public boolean async_getFinishedTask(final long indexId, final int credible, final int page,
                                         GetFinishedTaskCallback cb, final int timeout,
                                         boolean waitResponse) {

        return asyncCall("TaskSrv", "getFinishedTask",
                __packGetFinishedTask(indexId, credible, page), cb, timeout,
                waitResponse);

    }

    public boolean async_getFinishedTask(final long indexId, final int credible, final int page,
                                         GetFinishedTaskCallback cb) {

        return async_getFinishedTask(indexId, credible, page, cb, 10000, true);

    }

    /* ------------ remote call getFinishedTask end -------------- */

    /* ------------ remote call addTaskComment -------------- */
    static public byte[] __packAddTaskComment(final long taskId, final long taskCreator,
                                              final Comment taskComment) {

        // addTaskComment sends two longs and a Comment structure.
        MessagePacker p = new MessagePacker();

        // calc buffer length
        int bufLength = 4 + MessagePacker.sizeOfLong(taskId) + MessagePacker.sizeOfLong(taskCreator) + taskComment.size();

        // 4 single bytes plus two long sizes and taskComment.size(). taskComment must not be null.
        byte[] buf = new byte[bufLength];

        p.setOutputBuffer(buf);

        p.putByte((byte) 3);
        p.putByte((byte) 2);
        p.putLong(taskId);
        p.putByte((byte) 2);
        p.putLong(taskCreator);
        // Tag 6, then the Comment writes its own fields.
        p.putByte((byte) 6);
        taskComment.packData(p);

        return buf;
    }

    /**
     * Decodes a single long into commentid, following the same pattern as __unpackCreateTask.
     */
    static public int __unpackAddTaskComment(final ResponseNode __rn, LongHolder commentid) {

        final int __ret = __rn.getRetcode();
        if (0 != __ret) {
            return __ret;
        }

        MessagePacker p = new MessagePacker();

        p.setInputBuffer(__rn.getRspdata());

        int __rto_ret = 0;
        boolean __buf_exception = false;

        try {
            __rto_ret = p.unpackInt();

        } catch (PackException e) {

            return -90006;

        }

        try {

            if (p.unpackFieldCount() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            byte __mkey = p.unpackFieldType().baseType;
            if (!MessagePacker.matchType(__mkey, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            // commentid is set only after the count and tag checks pass.
            commentid.setValue(p.unpackLong());

        } catch (PackException e) {

            __buf_exception = true;
        }

        if (0 == __rto_ret && __buf_exception) {
            return -90006;
        }

        return __rto_ret;

    }

    /**
     * Blocking addTaskComment. On success commentid holds the value returned by the server.
     */
    public int addTaskComment(final long taskId, final long taskCreator,
                              final Comment taskComment, LongHolder commentid, final int timeout,
                              boolean waitResponse) {

        ResponseNode __rn = invoke(
                "TaskSrv",
                "addTaskComment",
                __packAddTaskComment(taskId, taskCreator,
                        taskComment), timeout, waitResponse);

        return __unpackAddTaskComment(__rn, commentid);

    }

    /**
     * Defaults: timeout 10000, waitResponse true.
     */
    public int addTaskComment(final long taskId, final long taskCreator,
                              final Comment taskComment, LongHolder commentid) {

        return addTaskComment(taskId, taskCreator, taskComment, commentid, 10000, true);

    }

    /**
     * Async form, reporting through cb.
     */
    public boolean async_addTaskComment(final long taskId, final long taskCreator,
                                        final Comment taskComment, AddTaskCommentCallback cb,
                                        final int timeout, boolean waitResponse) {

        return asyncCall("TaskSrv", "addTaskComment",
                __packAddTaskComment(taskId, taskCreator, taskComment), cb, timeout,
                waitResponse);

    }

    public boolean async_addTaskComment(final long taskId, final long taskCreator,
                                        final Comment taskComment, AddTaskCommentCallback cb) {

        return async_addTaskComment(taskId, taskCreator, taskComment, cb, 10000, true);

    }

    /* ------------ remote call addTaskComment end -------------- */

    /* ------------ remote call getHistroyComment -------------- */
    static public byte[] __packGetHistroyComment(final long indexId, final long creator,
                                                 final long fromIndexId, final int count) {

        // getHistroyComment sends three longs and one int, so its field count is 4.
        MessagePacker p = new MessagePacker();

        // calc buffer length
        int bufLength = 5 + MessagePacker.sizeOfLong(indexId) + MessagePacker.sizeOfLong(creator) + MessagePacker.sizeOfLong(fromIndexId) + MessagePacker.sizeOfInt(count);

        // 5 single bytes (count 4 plus four tags) plus three long sizes and the size of count.
        byte[] buf = new byte[bufLength];

        p.setOutputBuffer(buf);

        // Field count 4. The order is indexId, creator, fromIndexId, then count.
        p.putByte((byte) 4);
        p.putByte((byte) 2);
        p.putLong(indexId);
        p.putByte((byte) 2);
        p.putLong(creator);
        p.putByte((byte) 2);
        p.putLong(fromIndexId);
        // count travels as an int behind the same tag 2 used for the longs.
        p.putByte((byte) 2);
        p.putInt(count);

        return buf;
    }

    /**
     * Same shape as __unpackGetFinishedTask, but the list holds Comment elements. result is
     * appended to, and hasMore is set last.
     */
    static public int __unpackGetHistroyComment(final ResponseNode __rn,
                                                java.util.ArrayList<Comment> result,
                                                BooleanHolder hasMore) {

        final int __ret = __rn.getRetcode();
        if (0 != __ret) {
            return __ret;
        }

        MessagePacker p = new MessagePacker();

        p.setInputBuffer(__rn.getRspdata());

        int __rto_ret = 0;
        boolean __buf_exception = false;

        try {
            __rto_ret = p.unpackInt();

        } catch (PackException e) {

            return -90006;

        }

        try {

            if (p.unpackFieldCount() < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            byte __mkey = p.unpackFieldType().baseType;
            if (!MessagePacker.matchType(__mkey, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            // The element count is bounded to 0..10485760 before anything is allocated.
            final int __length0 = p.unpackInt();

            if (__length0 > 10485760 || __length0 < 0) {

                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            // Pre-sizing only. Any entries already in result are kept in front of the new ones.
            result.ensureCapacity(__length0);

            for (int __idx0 = 0; __idx0 < __length0; ++__idx0) {

                final Comment __item0 = new Comment();
                __item0.unpackData(p);
                result.add(__item0);

            }

            // The boolean flag must follow the list with tag 1.
            __mkey = p.unpackFieldType().baseType;
            if (!MessagePacker.matchType(__mkey, (byte) 1)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            // hasMore is written only when the list and the flag both parse.
            hasMore.setFlag(p.unpackBoolean());

        } catch (PackException e) {

            __buf_exception = true;
        }

        if (0 == __rto_ret && __buf_exception) {
            return -90006;
        }

        return __rto_ret;

    }

    /**
     * Blocking getHistroyComment. It returns the status and fills result and hasMore.
     */
    public int getHistroyComment(final long indexId, final long creator,
                                 final long fromIndexId, final int count,
                                 java.util.ArrayList<Comment> result, BooleanHolder hasMore,
                                 final int timeout, boolean waitResponse) {

        ResponseNode __rn = invoke("TaskSrv", "getHistroyComment",
                __packGetHistroyComment(indexId, creator, fromIndexId, count), timeout,
                waitResponse);

        return __unpackGetHistroyComment(__rn, result, hasMore);

    }

    /**
     * Defaults: timeout 10000, waitResponse true.
     */
    public int getHistroyComment(final long indexId, final long creator,
                                 final long fromIndexId, final int count,
                                 java.util.ArrayList<Comment> result, BooleanHolder hasMore) {

        return getHistroyComment(indexId, creator, fromIndexId, count, result, hasMore, 10000, true);

    }

    /**
     * Async form, reporting through cb.
     */
    public boolean async_getHistroyComment(final long indexId, final long creator,
                                           final long fromIndexId, final int count,
                                           GetHistroyCommentCallback cb, final int timeout,
                                           boolean waitResponse) {

        return asyncCall("TaskSrv", "getHistroyComment",
                __packGetHistroyComment(indexId, creator, fromIndexId, count), cb,
                timeout, waitResponse);

    }

    public boolean async_getHistroyComment(final long indexId, final long creator,
                                           final long fromIndexId, final int count,
                                           GetHistroyCommentCallback cb) {

        return async_getHistroyComment(indexId, creator, fromIndexId, count, cb, 10000, true);

    }

    /* ------------ remote call getHistroyComment end -------------- */

    /* ------------ remote call delTaskComment -------------- */
    static public byte[] __packDelTaskComment(final long taskId, final long userid,
                                              final long commentId) {

        // delTaskComment sends three longs: taskId, userid, commentId.
        MessagePacker p = new MessagePacker();

        // calc buffer length
        int bufLength = 4 + MessagePacker.sizeOfLong(taskId) + MessagePacker.sizeOfLong(userid) + MessagePacker.sizeOfLong(commentId);

        // 4 single bytes plus three long sizes.
        byte[] buf = new byte[bufLength];

        p.setOutputBuffer(buf);

        p.putByte((byte) 3);
        p.putByte((byte) 2);
        p.putLong(taskId);
        p.putByte((byte) 2);
        p.putLong(userid);
        p.putByte((byte) 2);
        p.putLong(commentId);

        return buf;
    }

    /**
     * Status-only reply: the transport code, or the leading int.
     */
    static public int __unpackDelTaskComment(final ResponseNode __rn) {

        final int __ret = __rn.getRetcode();
        if (0 != __ret) {
            return __ret;
        }

        MessagePacker p = new MessagePacker();

        p.setInputBuffer(__rn.getRspdata());

        int __rto_ret = 0;

        try {
            __rto_ret = p.unpackInt();

        } catch (PackException e) {

            return -90006;

        }

        return __rto_ret;

    }

    /**
     * Blocking delTaskComment. It returns the transport code or the server result.
     */
    public int delTaskComment(final long taskId, final long userid, final long commentId,
                              final int timeout, boolean waitResponse) {

        ResponseNode __rn = invoke("TaskSrv", "delTaskComment",
                __packDelTaskComment(taskId, userid, commentId), timeout, waitResponse);

        return __unpackDelTaskComment(__rn);

    }

    /**
     * Defaults: timeout 10000, waitResponse true.
     */
    public int delTaskComment(final long taskId, final long userid, final long commentId) {

        return delTaskComment(taskId, userid, commentId, 10000, true);

    }

    /**
     * Async form, reporting through cb.
     */
    public boolean async_delTaskComment(final long taskId, final long userid,
                                        final long commentId, DelTaskCommentCallback cb,
                                        final int timeout, boolean waitResponse) {

        return asyncCall("TaskSrv", "delTaskComment",
                __packDelTaskComment(taskId, userid, commentId), cb, timeout,
                waitResponse);

    }

    public boolean async_delTaskComment(final long taskId, final long userid,
                                        final long commentId, DelTaskCommentCallback cb) {

        return async_delTaskComment(taskId, userid, commentId, cb, 10000, true);

    }

    /* ------------ remote call delTaskComment end -------------- */

    /* ------------ remote call sendPrompt -------------- */
    static public byte[] __packSendPrompt(final long taskId, final long senderId) {

        // sendPrompt uses the same two-long layout as delTask, closeRemind and openRemind.
        MessagePacker p = new MessagePacker();

        // calc buffer length
        int bufLength = 3 + MessagePacker.sizeOfLong(taskId) + MessagePacker.sizeOfLong(senderId);

        // 3 single bytes (count 2 plus two tags) plus two long sizes.
        byte[] buf = new byte[bufLength];

        p.setOutputBuffer(buf);

        // Field count 2, then taskId and senderId behind tag 2.
        p.putByte((byte) 2);
        p.putByte((byte) 2);
        p.putLong(taskId);
        p.putByte((byte) 2);
        p.putLong(senderId);

        return buf;
    }

    /**
     * Status-only reply. -90006 appears only when the result int cannot be read.
     */
    static public int __unpackSendPrompt(final ResponseNode __rn) {

        final int __ret = __rn.getRetcode();
        if (0 != __ret) {
            return __ret;
        }

        MessagePacker p = new MessagePacker();

        p.setInputBuffer(__rn.getRspdata());

        int __rto_ret = 0;

        try {
            __rto_ret = p.unpackInt();

        } catch (PackException e) {

            return -90006;

        }

        return __rto_ret;

    }

    /**
     * Blocking sendPrompt. It returns the transport code or the server result.
     */
    public int sendPrompt(final long taskId, final long senderId, final int timeout,
                          boolean waitResponse) {

        ResponseNode __rn = invoke("TaskSrv", "sendPrompt",
                __packSendPrompt(taskId, senderId), timeout, waitResponse);

        return __unpackSendPrompt(__rn);

    }

    /**
     * Defaults: timeout 10000, waitResponse true.
     */
    public int sendPrompt(final long taskId, final long senderId) {

        return sendPrompt(taskId, senderId, 10000, true);

    }

    /**
     * Async form, reporting through cb.
     */
    public boolean async_sendPrompt(final long taskId, final long senderId, SendPromptCallback cb,
                                    final int timeout, boolean waitResponse) {

        return asyncCall("TaskSrv", "sendPrompt",
                __packSendPrompt(taskId, senderId), cb, timeout, waitResponse);

    }

    public boolean async_sendPrompt(final long taskId, final long senderId, SendPromptCallback cb) {

        return async_sendPrompt(taskId, senderId, cb, 10000, true);

    }

    /* ------------ remote call sendPrompt end -------------- */

    /* ------------ remote call closeRemind -------------- */
    static public byte[] __packCloseRemind(final long taskId, final long userId) {

        // closeRemind packs taskId and userId in the same two-long layout, 3 single bytes plus two
        // long sizes.
        MessagePacker p = new MessagePacker();

        // calc buffer length
        int bufLength = 3 + MessagePacker.sizeOfLong(taskId) + MessagePacker.sizeOfLong(userId);

        byte[] buf = new byte[bufLength];

        p.setOutputBuffer(buf);

        p.putByte((byte) 2);
        p.putByte((byte) 2);
        p.putLong(taskId);
        p.putByte((byte) 2);
        p.putLong(userId);

        return buf;
    }

    /**
     * Status-only reply: the transport code, or the leading int.
     */
    static public int __unpackCloseRemind(final ResponseNode __rn) {

        final int __ret = __rn.getRetcode();
        if (0 != __ret) {
            return __ret;
        }

        MessagePacker p = new MessagePacker();

        p.setInputBuffer(__rn.getRspdata());

        int __rto_ret = 0;

        try {
            __rto_ret = p.unpackInt();

        } catch (PackException e) {

            return -90006;

        }

        return __rto_ret;

    }

    /**
     * Blocking closeRemind. It returns the status from __unpackCloseRemind.
     */
    public int closeRemind(final long taskId, final long userId, final int timeout,
                           boolean waitResponse) {

        ResponseNode __rn = invoke("TaskSrv", "closeRemind",
                __packCloseRemind(taskId, userId), timeout, waitResponse);

        return __unpackCloseRemind(__rn);

    }

    public int closeRemind(final long taskId, final long userId) {

        // Defaults: timeout 10000, waitResponse true.
        return closeRemind(taskId, userId, 10000, true);

    }

    /**
     * Async form, reporting through cb.
     */
    public boolean async_closeRemind(final long taskId, final long userId, CloseRemindCallback cb,
                                     final int timeout, boolean waitResponse) {

        return asyncCall("TaskSrv", "closeRemind", __packCloseRemind(taskId, userId), cb,
                timeout, waitResponse);

    }

    public boolean async_closeRemind(final long taskId, final long userId, CloseRemindCallback cb) {

        return async_closeRemind(taskId, userId, cb, 10000, true);

    }

    /* ------------ remote call closeRemind end -------------- */

    /* ------------ remote call openRemind -------------- */
    static public byte[] __packOpenRemind(final long taskId, final long userId) {

        // openRemind uses the same request layout as closeRemind; only the remote method name
        // passed to invoke differs.
        MessagePacker p = new MessagePacker();

        // calc buffer length
        int bufLength = 3 + MessagePacker.sizeOfLong(taskId) + MessagePacker.sizeOfLong(userId);

        byte[] buf = new byte[bufLength];

        p.setOutputBuffer(buf);

        p.putByte((byte) 2);
        p.putByte((byte) 2);
        p.putLong(taskId);
        p.putByte((byte) 2);
        p.putLong(userId);

        return buf;
    }

    /**
     * Status-only reply: the transport code, or the leading int.
     */
    static public int __unpackOpenRemind(final ResponseNode __rn) {

        final int __ret = __rn.getRetcode();
        if (0 != __ret) {
            return __ret;
        }

        MessagePacker p = new MessagePacker();

        p.setInputBuffer(__rn.getRspdata());

        int __rto_ret = 0;

        try {
            __rto_ret = p.unpackInt();

        } catch (PackException e) {

            return -90006;

        }

        return __rto_ret;

    }

    /**
     * Blocking openRemind. It returns the status from __unpackOpenRemind.
     */
    public int openRemind(final long taskId, final long userId, final int timeout,
                          boolean waitResponse) {

        ResponseNode __rn = invoke("TaskSrv", "openRemind",
                __packOpenRemind(taskId, userId), timeout, waitResponse);

        return __unpackOpenRemind(__rn);

    }

    public int openRemind(final long taskId, final long userId) {

        // Defaults: timeout 10000, waitResponse true.
        return openRemind(taskId, userId, 10000, true);

    }

    /**
     * Async form, reporting through cb.
     */
    public boolean async_openRemind(final long taskId, final long userId, OpenRemindCallback cb,
                                    final int timeout, boolean waitResponse) {

        return asyncCall("TaskSrv", "openRemind", __packOpenRemind(taskId, userId), cb,
                timeout, waitResponse);

    }

    public boolean async_openRemind(final long taskId, final long userId, OpenRemindCallback cb) {

        // Defaults: timeout 10000, waitResponse true.
        return async_openRemind(taskId, userId, cb, 10000, true);

    }

    /* ------------ remote call openRemind end -------------- */

}
