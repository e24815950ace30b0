/*
 * Client stub for a remote task service. Each operation has a static pack method that serialises
 * its arguments into an exactly sized byte array. A static unpack method turns a ResponseNode into
 * an int result plus output holders or lists. A blocking wrapper runs pack, invoke and unpack in
 * that order, and an async_ wrapper sends the same packet through asyncCall with a callback.
 * Requests are a field-count byte followed by each field behind a one-byte type tag. Replies start
 * with an int service code, and decode failures become -90006 only while that code is still zero.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * invoke and asyncCall come from AaceClient. Every call here passes the service name "TaskSrv" and
 * an operation string verbatim. Renaming a Java method leaves the wire call unchanged, but editing
 * one of those strings changes which operation is requested.
 */
public class TaskSrvClient extends AaceClient {

	/**
	 * Volatile, so a thread that sees a non-null reference on the unlocked first check also sees a
	 * fully constructed object.
	 */
	private static volatile TaskSrvClient uniqInstance = null;
	/**
	 * Used only while the first instance is being created; once uniqInstance is set, get() returns
	 * without touching the lock.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();

	/**
	 * Double-checked initialisation. The outer null test skips locking once the instance exists.
	 * The inner test stops two threads that both passed the outer test from each creating a
	 * client.
	 */
	public static TaskSrvClient get() {
		if (uniqInstance == null) {
			uniqLock_.lock();
			if (uniqInstance == null) {
				uniqInstance = new TaskSrvClient();
			}
			uniqLock_.unlock();
		}
		return uniqInstance;
	}

	/**
	 * Builds the createTask request: a count byte of 3, then ownerId and type each behind tag 2,
	 * then taskDetail behind tag 6, written by its own packData. The buffer is sized before
	 * anything is written, so a new field must be added to packSize, to the count byte and to the
	 * write sequence together.
	 */
	public static byte[] __packCreateTask(long ownerId, int type, TaskDetail taskDetail) {
		int packSize;
		MessagePacker __packer = new MessagePacker();

		packSize = 0;
		packSize += MessagePacker.sizeOfLong(ownerId);
		packSize += MessagePacker.sizeOfInt(type);
		// taskDetail must be non-null. Its size() has to equal what its packData writes, or the
		// fixed-size buffer is overrun or left with trailing bytes.
		packSize += taskDetail.size();
		// One count byte plus three type-tag bytes: 1 + 3 = 4.
		packSize += 4;

		byte[] __data = new byte[packSize];
		__packer.setPackBuffer(__data);
		// Field count: the number of tagged fields that follow, here ownerId, type and taskDetail.
		__packer.putByte((byte) 3);
		__packer.putByte((byte) 2);
		__packer.putLong(ownerId);
		__packer.putByte((byte) 2);
		__packer.putInt(type);
		__packer.putByte((byte) 6);
		taskDetail.packData(__packer);
		return __data;
	}

	/**
	 * Decodes the createTask reply into taskId. A nonzero code already on the node is returned
	 * without reading the body. Otherwise the body's leading int becomes the result, followed by a
	 * count byte that must be at least 1 and a tag matching 2 before the long.
	 */
	public static int __unpackCreateTask(final ResponseNode __node, LongHolder taskId) {
		int __retCode = __node.getRetcode();

		if (__retCode != 0) {
			return __retCode;
		}

		MessagePacker __packer = new MessagePacker();
		__packer.setUnpackBuffer(__node.getRspdata());

		try {
			// From here on this service code is what gets returned, even if a later field fails to
			// decode.
			__retCode = __packer.unpackInt();

			// Fewer than one field means the reply carries no id to read, which is treated as a
			// length error.
			if (__packer.unpackByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// taskId must be non-null. It is set only when every check above has passed.
			taskId.setValue(__packer.unpackLong());

		} catch (PackException e) {
			// Replaces a zero code with -90006, so a malformed reply is never reported as success.
			// A nonzero service code is kept instead. For example, an error code followed by a
			// count of 0 returns that error code, not -90006.
			if (__retCode == 0) {
				__retCode = -90006;
			}
		}
		return __retCode;
	}

	/**
	 * Blocking form using the default timeout of 10000 and async flag true, both handed unchanged
	 * to invoke.
	 */
	public int createTask(long ownerId, int type, TaskDetail taskDetail, LongHolder taskId) {
		return createTask(ownerId, type, taskDetail, taskId, 10000, true);
	}

	/**
	 * The returned int is the node's own code if nonzero, otherwise the service code, or -90006
	 * for an undecodable success reply.
	 */
	public int createTask(long ownerId, int type, TaskDetail taskDetail, LongHolder taskId, int timeout, boolean async) {
		byte[] __packet = __packCreateTask(ownerId, type, taskDetail);
		final ResponseNode __node = invoke("TaskSrv", "createTask", __packet,
				timeout, async);
		return __unpackCreateTask(__node, taskId);
	}

	/**
	 * Non-blocking form with the same defaults as the blocking call.
	 */
	public boolean async_createTask(long ownerId, int type, TaskDetail taskDetail, CreateTaskCallback callback) {
		return async_createTask(ownerId, type, taskDetail, callback, 10000, true);
	}

	/**
	 * Builds the identical packet to createTask, so both paths send the same bytes. No reply is
	 * decoded here: the boolean is whatever asyncCall returns, and taskId is not involved.
	 */
	public boolean async_createTask(long ownerId, int type, TaskDetail taskDetail, CreateTaskCallback callback, int timeout, boolean async) {
		byte[] __packet = __packCreateTask(ownerId, type, taskDetail);
		return asyncCall("TaskSrv", "createTask", __packet, callback, timeout,
				async);
	}

	/**
	 * Two long fields, so the count byte is 2 and packSize adds one count byte and two tag bytes:
	 * 1 + 2 = 3. A null-free, struct-free request needs no size() calls.
	 */
	public static byte[] __packDelTask(long taskId, long operatorId) {
		int packSize;
		MessagePacker __packer = new MessagePacker();

		packSize = 0;
		packSize += MessagePacker.sizeOfLong(taskId);
		packSize += MessagePacker.sizeOfLong(operatorId);
		packSize += 3;

		byte[] __data = new byte[packSize];
		__packer.setPackBuffer(__data);
		__packer.putByte((byte) 2);
		__packer.putByte((byte) 2);
		__packer.putLong(taskId);
		__packer.putByte((byte) 2);
		__packer.putLong(operatorId);
		return __data;
	}

	/**
	 * delTask replies carry no fields after the code, so only the leading int is read. A body too
	 * short for that int leaves the code at 0, which the catch turns into -90006.
	 */
	public static int __unpackDelTask(final ResponseNode __node) {
		int __retCode = __node.getRetcode();

		if (__retCode != 0) {
			return __retCode;
		}

		MessagePacker __packer = new MessagePacker();
		__packer.setUnpackBuffer(__node.getRspdata());

		try {
			__retCode = __packer.unpackInt();

		} catch (PackException e) {
			if (__retCode == 0) {
				__retCode = -90006;
			}
		}
		return __retCode;
	}

	public int delTask(long taskId, long operatorId) {
		// Default timeout 10000 and async flag true, passed through unchanged.
		return delTask(taskId, operatorId, 10000, true);
	}

	/**
	 * Blocking delete: pack, invoke, then unpack. There is no output besides the int result.
	 */
	public int delTask(long taskId, long operatorId, int timeout, boolean async) {
		byte[] __packet = __packDelTask(taskId, operatorId);
		final ResponseNode __node = invoke("TaskSrv", "delTask", __packet,
				timeout, async);
		return __unpackDelTask(__node);
	}

	public boolean async_delTask(long taskId, long operatorId, DelTaskCallback callback) {
		return async_delTask(taskId, operatorId, callback, 10000, true);
	}

	/**
	 * Sends the same delTask packet through asyncCall and returns its boolean.
	 */
	public boolean async_delTask(long taskId, long operatorId, DelTaskCallback callback, int timeout, boolean async) {
		byte[] __packet = __packDelTask(taskId, operatorId);
		return asyncCall("TaskSrv", "delTask", __packet, callback, timeout,
				async);
	}

	/**
	 * Three longs, each behind tag 2: count 3, plus 1 + 3 = 4 extra bytes. The caller's
	 * lastModifyTime goes out as the third field; the timestamp in the reply is decoded
	 * separately.
	 */
	public static byte[] __packGetTaskDetail(long ownerId, long taskId, long lastModifyTime) {
		int packSize;
		MessagePacker __packer = new MessagePacker();

		packSize = 0;
		packSize += MessagePacker.sizeOfLong(ownerId);
		packSize += MessagePacker.sizeOfLong(taskId);
		packSize += MessagePacker.sizeOfLong(lastModifyTime);
		packSize += 4;

		byte[] __data = new byte[packSize];
		__packer.setPackBuffer(__data);
		__packer.putByte((byte) 3);
		__packer.putByte((byte) 2);
		__packer.putLong(ownerId);
		__packer.putByte((byte) 2);
		__packer.putLong(taskId);
		__packer.putByte((byte) 2);
		__packer.putLong(lastModifyTime);
		return __data;
	}

	/**
	 * Expects at least two reply fields, in fixed order. First comes taskDetail behind tag 6, read
	 * by its unpackData. Then comes a long behind tag 2, stored in lastModifyTime. Reading them in
	 * the other order would consume struct bytes as a tag.
	 */
	public static int __unpackGetTaskDetail(final ResponseNode __node, TaskDetail taskDetail, LongHolder lastModifyTime) {
		int __retCode = __node.getRetcode();

		if (__retCode != 0) {
			return __retCode;
		}

		MessagePacker __packer = new MessagePacker();
		__packer.setUnpackBuffer(__node.getRspdata());

		try {
			__retCode = __packer.unpackInt();

			// Both fields are read below, so a count under 2 is rejected before any struct
			// decoding starts.
			if (__packer.unpackByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// A null taskDetail is replaced by a local object, so the struct bytes are still
			// consumed and the trailing timestamp can be reached.
			if (taskDetail == null) {
				taskDetail = new TaskDetail();
			}
			taskDetail.unpackData(__packer);
			if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// lastModifyTime must be non-null here, unlike taskDetail, which has the fallback
			// above.
			lastModifyTime.setValue(__packer.unpackLong());

		} catch (PackException e) {
			if (__retCode == 0) {
				__retCode = -90006;
			}
		}
		return __retCode;
	}

	/**
	 * lastModifyTime is the value sent to the server. lastModifyTime2 is the holder that receives
	 * the long from the reply.
	 */
	public int getTaskDetail(long ownerId, long taskId, long lastModifyTime, TaskDetail taskDetail, LongHolder lastModifyTime2) {
		return getTaskDetail(ownerId, taskId, lastModifyTime, taskDetail,
				lastModifyTime2, 10000, true);
	}

	/**
	 * Blocking fetch. taskDetail and lastModifyTime2 are written only as far as decoding gets
	 * before any failure.
	 */
	public int getTaskDetail(long ownerId, long taskId, long lastModifyTime, TaskDetail taskDetail, LongHolder lastModifyTime2, int timeout, boolean async) {
		byte[] __packet = __packGetTaskDetail(ownerId, taskId, lastModifyTime);
		final ResponseNode __node = invoke("TaskSrv", "getTaskDetail",
				__packet, timeout, async);
		return __unpackGetTaskDetail(__node, taskDetail, lastModifyTime2);
	}

	/**
	 * Non-blocking fetch with the default timeout and async flag.
	 */
	public boolean async_getTaskDetail(long ownerId, long taskId, long lastModifyTime, GetTaskDetailCallback callback) {
		return async_getTaskDetail(ownerId, taskId, lastModifyTime, callback,
				10000, true);
	}

	/**
	 * Same request bytes as getTaskDetail; returns asyncCall's boolean without decoding anything.
	 */
	public boolean async_getTaskDetail(long ownerId, long taskId, long lastModifyTime, GetTaskDetailCallback callback, int timeout, boolean async) {
		byte[] __packet = __packGetTaskDetail(ownerId, taskId, lastModifyTime);
		return asyncCall("TaskSrv", "getTaskDetail", __packet, callback,
				timeout, async);
	}

	/**
	 * Count 3: taskId and operatorId behind tag 2, then taskUser behind tag 6. taskUser must be
	 * non-null, because its size() and packData are called without a check.
	 */
	public static byte[] __packModifyTaskCharger(long taskId, long operatorId,
			TaskUser taskUser) {
		int packSize;
		MessagePacker __packer = new MessagePacker();

		packSize = 0;
		packSize += MessagePacker.sizeOfLong(taskId);
		packSize += MessagePacker.sizeOfLong(operatorId);
		packSize += taskUser.size();
		// One count byte and three tags: 1 + 3 = 4.
		packSize += 4;

		byte[] __data = new byte[packSize];
		__packer.setPackBuffer(__data);
		__packer.putByte((byte) 3);
		__packer.putByte((byte) 2);
		__packer.putLong(taskId);
		__packer.putByte((byte) 2);
		__packer.putLong(operatorId);
		__packer.putByte((byte) 6);
		taskUser.packData(__packer);
		return __data;
	}

	/**
	 * Only the service code is read; the reply has no fields this stub consumes.
	 */
	public static int __unpackModifyTaskCharger(final ResponseNode __node) {
		int __retCode = __node.getRetcode();

		if (__retCode != 0) {
			return __retCode;
		}

		MessagePacker __packer = new MessagePacker();
		__packer.setUnpackBuffer(__node.getRspdata());

		try {
			__retCode = __packer.unpackInt();

		} catch (PackException e) {
			if (__retCode == 0) {
				__retCode = -90006;
			}
		}
		return __retCode;
	}

	public int modifyTaskCharger(long taskId, long operatorId,
			TaskUser taskUser) {
		return modifyTaskCharger(taskId, operatorId, taskUser, 10000, true);
	}

	/**
	 * Blocking call: pack, invoke, unpack. The result is the first nonzero of the node code and
	 * the service code, or -90006.
	 */
	public int modifyTaskCharger(long taskId, long operatorId,
			TaskUser taskUser, int timeout, boolean async) {
		byte[] __packet = __packModifyTaskCharger(taskId, operatorId, taskUser);
		final ResponseNode __node = invoke("TaskSrv", "modifyTaskCharger",
				__packet, timeout, async);
		return __unpackModifyTaskCharger(__node);
	}

	public boolean async_modifyTaskCharger(long taskId, long operatorId,
			TaskUser taskUser, ModifyTaskChargerCallback callback) {
		return async_modifyTaskCharger(taskId, operatorId, taskUser, callback,
				10000, true);
	}

	/**
	 * Sends the modifyTaskCharger packet through asyncCall and returns its boolean.
	 */
	public boolean async_modifyTaskCharger(long taskId, long operatorId,
			TaskUser taskUser, ModifyTaskChargerCallback callback,
			int timeout, boolean async) {
		byte[] __packet = __packModifyTaskCharger(taskId, operatorId, taskUser);
		return asyncCall("TaskSrv", "modifyTaskCharger", __packet, callback,
				timeout, async);
	}

	/**
	 * Packs taskId and operatorId behind tag 2, then the user list. The list is written as tag 4
	 * and element tag 6, followed by either a lone zero byte for a null list or sizeOfInt-encoded
	 * count and each user's packData in order.
	 */
	public static byte[] __packUpdateTaskMember(long taskId, long operatorId,
			ArrayList<TaskUser> users) {
		int packSize;
		MessagePacker __packer = new MessagePacker();

		packSize = 0;
		packSize += MessagePacker.sizeOfLong(taskId);
		packSize += MessagePacker.sizeOfLong(operatorId);
		// A null list costs exactly the one zero byte written in its place below. An empty
		// non-null list instead costs sizeOfInt(0) for its count.
		if (users == null) {
			packSize += 1;
		} else {
			packSize += MessagePacker.sizeOfInt(users.size());
			for (int $i = 0; $i < users.size(); ++$i) {
				TaskUser item = users.get($i);
				// Each element must be non-null and report a size() equal to what its packData
				// writes.
				packSize += item.size();
			}
		}
		// 1 count byte + two tag-2 bytes + list tag 4 + element tag 6 = 5.
		packSize += 5;

		byte[] __data = new byte[packSize];
		__packer.setPackBuffer(__data);
		__packer.putByte((byte) 3);
		__packer.putByte((byte) 2);
		__packer.putLong(taskId);
		__packer.putByte((byte) 2);
		__packer.putLong(operatorId);
		__packer.putByte((byte) 4);
		__packer.putByte((byte) 6);
		// This branch must mirror the sizing branch above, because the buffer has no spare room
		// for a different encoding.
		if (users == null) {
			__packer.putByte((byte) 0);
		} else {
			__packer.putInt(users.size());
			for (int $i = 0; $i < users.size(); ++$i) {
				TaskUser item = users.get($i);
				item.packData(__packer);
			}
		}
		return __data;
	}

	/**
	 * Only the leading service code is decoded from the updateTaskMember reply.
	 */
	public static int __unpackUpdateTaskMember(final ResponseNode __node) {
		int __retCode = __node.getRetcode();

		if (__retCode != 0) {
			return __retCode;
		}

		MessagePacker __packer = new MessagePacker();
		__packer.setUnpackBuffer(__node.getRspdata());

		try {
			__retCode = __packer.unpackInt();

		} catch (PackException e) {
			if (__retCode == 0) {
				__retCode = -90006;
			}
		}
		return __retCode;
	}

	public int updateTaskMember(long taskId, long operatorId,
			ArrayList<TaskUser> users) {
		return updateTaskMember(taskId, operatorId, users, 10000, true);
	}

	/**
	 * Blocking form; users may be null, which is sent as the zero byte rather than an empty count.
	 */
	public int updateTaskMember(long taskId, long operatorId,
			ArrayList<TaskUser> users, int timeout, boolean async) {
		byte[] __packet = __packUpdateTaskMember(taskId, operatorId, users);
		final ResponseNode __node = invoke("TaskSrv", "updateTaskMember",
				__packet, timeout, async);
		return __unpackUpdateTaskMember(__node);
	}

	public boolean async_updateTaskMember(long taskId, long operatorId,
			ArrayList<TaskUser> users, UpdateTaskMemberCallback callback) {
		return async_updateTaskMember(taskId, operatorId, users, callback,
				10000, true);
	}

	/**
	 * Sends the same member-list packet through asyncCall and returns its boolean.
	 */
	public boolean async_updateTaskMember(long taskId, long operatorId,
			ArrayList<TaskUser> users, UpdateTaskMemberCallback callback,
			int timeout, boolean async) {
		byte[] __packet = __packUpdateTaskMember(taskId, operatorId, users);
		return asyncCall("TaskSrv", "updateTaskMember", __packet, callback,
				timeout, async);
	}

	/**
	 * Three fields behind tag 2, the last an int: count 3 and 1 + 3 = 4 extra bytes.
	 */
	public static byte[] __packUpdateTaskStatus(long taskId, long operatorId,
			int status) {
		int packSize;
		MessagePacker __packer = new MessagePacker();

		packSize = 0;
		packSize += MessagePacker.sizeOfLong(taskId);
		packSize += MessagePacker.sizeOfLong(operatorId);
		packSize += MessagePacker.sizeOfInt(status);
		packSize += 4;

		byte[] __data = new byte[packSize];
		__packer.setPackBuffer(__data);
		__packer.putByte((byte) 3);
		__packer.putByte((byte) 2);
		__packer.putLong(taskId);
		__packer.putByte((byte) 2);
		__packer.putLong(operatorId);
		__packer.putByte((byte) 2);
		__packer.putInt(status);
		return __data;
	}

	/**
	 * Only the leading service code is decoded.
	 */
	public static int __unpackUpdateTaskStatus(final ResponseNode __node) {
		int __retCode = __node.getRetcode();

		if (__retCode != 0) {
			return __retCode;
		}

		MessagePacker __packer = new MessagePacker();
		__packer.setUnpackBuffer(__node.getRspdata());

		try {
			__retCode = __packer.unpackInt();

		} catch (PackException e) {
			if (__retCode == 0) {
				__retCode = -90006;
			}
		}
		return __retCode;
	}

	public int updateTaskStatus(long taskId, long operatorId, int status) {
		return updateTaskStatus(taskId, operatorId, status, 10000, true);
	}

	/**
	 * Blocking status update; no output besides the int result.
	 */
	public int updateTaskStatus(long taskId, long operatorId, int status,
			int timeout, boolean async) {
		byte[] __packet = __packUpdateTaskStatus(taskId, operatorId, status);
		final ResponseNode __node = invoke("TaskSrv", "updateTaskStatus",
				__packet, timeout, async);
		return __unpackUpdateTaskStatus(__node);
	}

	public boolean async_updateTaskStatus(long taskId, long operatorId,
			int status, UpdateTaskStatusCallback callback) {
		return async_updateTaskStatus(taskId, operatorId, status, callback,
				10000, true);
	}

	/**
	 * Sends the same status packet through asyncCall.
	 */
	public boolean async_updateTaskStatus(long taskId, long operatorId,
			int status, UpdateTaskStatusCallback callback, int timeout,
			boolean async) {
		byte[] __packet = __packUpdateTaskStatus(taskId, operatorId, status);
		return asyncCall("TaskSrv", "updateTaskStatus", __packet, callback,
				timeout, async);
	}

	/**
	 * Four fields, so count byte 4 and 1 + 4 = 5 extra bytes: ownerId, type and lastModifyTime
	 * behind tag 2, then taskBasicInfo behind tag 6. No task id is part of this request.
	 * taskBasicInfo must be non-null.
	 */
	public static byte[] __packModifyTaskBaseInfo(long ownerId, int type,
			long lastModifyTime, TaskBasicInfo taskBasicInfo) {
		int packSize;
		MessagePacker __packer = new MessagePacker();

		packSize = 0;
		packSize += MessagePacker.sizeOfLong(ownerId);
		packSize += MessagePacker.sizeOfInt(type);
		packSize += MessagePacker.sizeOfLong(lastModifyTime);
		packSize += taskBasicInfo.size();
		packSize += 5;

		byte[] __data = new byte[packSize];
		__packer.setPackBuffer(__data);
		__packer.putByte((byte) 4);
		__packer.putByte((byte) 2);
		__packer.putLong(ownerId);
		__packer.putByte((byte) 2);
		__packer.putInt(type);
		__packer.putByte((byte) 2);
		__packer.putLong(lastModifyTime);
		__packer.putByte((byte) 6);
		taskBasicInfo.packData(__packer);
		return __data;
	}

	/**
	 * Only the leading service code is decoded; the reply holds no new timestamp for the caller.
	 */
	public static int __unpackModifyTaskBaseInfo(final ResponseNode __node) {
		int __retCode = __node.getRetcode();

		if (__retCode != 0) {
			return __retCode;
		}

		MessagePacker __packer = new MessagePacker();
		__packer.setUnpackBuffer(__node.getRspdata());

		try {
			__retCode = __packer.unpackInt();

		} catch (PackException e) {
			if (__retCode == 0) {
				__retCode = -90006;
			}
		}
		return __retCode;
	}

	public int modifyTaskBaseInfo(long ownerId, int type, long lastModifyTime,
			TaskBasicInfo taskBasicInfo) {
		return modifyTaskBaseInfo(ownerId, type, lastModifyTime, taskBasicInfo,
				10000, true);
	}

	/**
	 * Blocking form: pack, invoke, unpack, as in the other operations.
	 */
	public int modifyTaskBaseInfo(long ownerId, int type, long lastModifyTime,
			TaskBasicInfo taskBasicInfo, int timeout, boolean async) {
		byte[] __packet = __packModifyTaskBaseInfo(ownerId, type,
				lastModifyTime, taskBasicInfo);
		final ResponseNode __node = invoke("TaskSrv", "modifyTaskBaseInfo",
				__packet, timeout, async);
		return __unpackModifyTaskBaseInfo(__node);
	}

	public boolean async_modifyTaskBaseInfo(long ownerId, int type,
			long lastModifyTime, TaskBasicInfo taskBasicInfo,
			ModifyTaskBaseInfoCallback callback) {
		return async_modifyTaskBaseInfo(ownerId, type, lastModifyTime,
				taskBasicInfo, callback, 10000, true);
	}

	/**
	 * Sends the same four-field packet through asyncCall and returns its boolean.
	 */
	public boolean async_modifyTaskBaseInfo(long ownerId, int type,
			long lastModifyTime, TaskBasicInfo taskBasicInfo,
			ModifyTaskBaseInfoCallback callback, int timeout, boolean async) {
		byte[] __packet = __packModifyTaskBaseInfo(ownerId, type,
				lastModifyTime, taskBasicInfo);
		return asyncCall("TaskSrv", "modifyTaskBaseInfo", __packet, callback,
				timeout, async);
	}

	/**
	 * With no arguments, the request is a single field-count byte of zero, so no MessagePacker or
	 * size calculation is needed.
	 */
	public static byte[] __packGetUnFinishedTask() {
		byte[] __data = new byte[1];
		__data[0] = 0;
		return __data;
	}

	/**
	 * Decodes a TaskOutline list: count byte at least 1, tag 4, an int length, then that many
	 * outlines, each read by unpackData. Items are appended to the caller's list, not substituted
	 * for its contents. Outlines read before a decode failure stay in the list while the result
	 * becomes -90006 or the service code.
	 */
	public static int __unpackGetUnFinishedTask(final ResponseNode __node,
			ArrayList<TaskOutline> taskOutlines) {
		int __retCode = __node.getRetcode();

		if (__retCode != 0) {
			return __retCode;
		}

		MessagePacker __packer = new MessagePacker();
		__packer.setUnpackBuffer(__node.getRspdata());

		try {
			__retCode = __packer.unpackInt();

			if (__packer.unpackByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			{
				int sz = __packer.unpackInt();
				// Accepts only lengths from 0 to 10 * 1024 * 1024 = 10485760. This check runs
				// before ensureCapacity, so a corrupt or negative length cannot drive a huge or
				// illegal allocation.
				if (sz > 10 * 1024 * 1024 || sz < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				taskOutlines.ensureCapacity(sz);
				for (int i = 0; i < sz; ++i) {
					TaskOutline item = new TaskOutline();
					item.unpackData(__packer);
					taskOutlines.add(item);
				}
			}

		} catch (PackException e) {
			if (__retCode == 0) {
				__retCode = -90006;
			}
		}
		return __retCode;
	}

	/**
	 * taskOutlines must be non-null; results are appended after whatever it already holds.
	 */
	public int getUnFinishedTask(ArrayList<TaskOutline> taskOutlines) {
		return getUnFinishedTask(taskOutlines, 10000, true);
	}

	/**
	 * Blocking form; the request packet is always the same single byte.
	 */
	public int getUnFinishedTask(ArrayList<TaskOutline> taskOutlines,
			int timeout, boolean async) {
		byte[] __packet = __packGetUnFinishedTask();
		final ResponseNode __node = invoke("TaskSrv", "getUnFinishedTask",
				__packet, timeout, async);
		return __unpackGetUnFinishedTask(__node, taskOutlines);
	}

	public boolean async_getUnFinishedTask(GetUnFinishedTaskCallback callback) {
		return async_getUnFinishedTask(callback, 10000, true);
	}

	/**
	 * Sends the one-byte request through asyncCall and returns its boolean.
	 */
	public boolean async_getUnFinishedTask(GetUnFinishedTaskCallback callback,
			int timeout, boolean async) {
		byte[] __packet = __packGetUnFinishedTask();
		return asyncCall("TaskSrv", "getUnFinishedTask", __packet, callback,
				timeout, async);
	}

	/**
	 * ownerId behind tag 2, then offset and limit as ints behind tag 2: count 3, plus 1 + 3 = 4
	 * extra bytes.
	 */
	public static byte[] __packGetFinishedTask(long ownerId, int offset,
			int limit) {
		int packSize;
		MessagePacker __packer = new MessagePacker();

		packSize = 0;
		packSize += MessagePacker.sizeOfLong(ownerId);
		packSize += MessagePacker.sizeOfInt(offset);
		packSize += MessagePacker.sizeOfInt(limit);
		packSize += 4;

		byte[] __data = new byte[packSize];
		__packer.setPackBuffer(__data);
		__packer.putByte((byte) 3);
		__packer.putByte((byte) 2);
		__packer.putLong(ownerId);
		__packer.putByte((byte) 2);
		__packer.putInt(offset);
		__packer.putByte((byte) 2);
		__packer.putInt(limit);
		return __data;
	}

	/**
	 * Same list decoding as getUnFinishedTask, followed by a bool behind tag 1 stored in eof. The
	 * count byte must be at least 2 because both fields are read.
	 */
	public static int __unpackGetFinishedTask(final ResponseNode __node,
			ArrayList<TaskOutline> taskOutlines,
			BooleanHolder eof) {
		int __retCode = __node.getRetcode();

		if (__retCode != 0) {
			return __retCode;
		}

		MessagePacker __packer = new MessagePacker();
		__packer.setUnpackBuffer(__node.getRspdata());

		try {
			__retCode = __packer.unpackInt();

			if (__packer.unpackByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			{
				int sz = __packer.unpackInt();
				if (sz > 10 * 1024 * 1024 || sz < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				// Pre-sizes the caller's list for sz more appends; with sz already capped, the
				// call is bounded.
				taskOutlines.ensureCapacity(sz);
				for (int i = 0; i < sz; ++i) {
					TaskOutline item = new TaskOutline();
					item.unpackData(__packer);
					taskOutlines.add(item);
				}
			}
			if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// eof is set only after the whole list decodes, so after a failure it keeps whatever
			// value the caller gave it.
			eof.setFlag(__packer.unpackBool());

		} catch (PackException e) {
			if (__retCode == 0) {
				__retCode = -90006;
			}
		}
		return __retCode;
	}

	public int getFinishedTask(long ownerId, int offset, int limit,
			ArrayList<TaskOutline> taskOutlines,
			BooleanHolder eof) {
		return getFinishedTask(ownerId, offset, limit, taskOutlines, eof, 10000,
				true);
	}

	/**
	 * Blocking page fetch; taskOutlines and eof must both be non-null.
	 */
	public int getFinishedTask(long ownerId, int offset, int limit,
			ArrayList<TaskOutline> taskOutlines,
			BooleanHolder eof, int timeout, boolean async) {
		byte[] __packet = __packGetFinishedTask(ownerId, offset, limit);
		final ResponseNode __node = invoke("TaskSrv", "getFinishedTask",
				__packet, timeout, async);
		return __unpackGetFinishedTask(__node, taskOutlines, eof);
	}

	public boolean async_getFinishedTask(long ownerId, int offset, int limit,
			GetFinishedTaskCallback callback) {
		return async_getFinishedTask(ownerId, offset, limit, callback, 10000,
				true);
	}

	/**
	 * Sends the same offset and limit packet through asyncCall.
	 */
	public boolean async_getFinishedTask(long ownerId, int offset, int limit,
			GetFinishedTaskCallback callback, int timeout, boolean async) {
		byte[] __packet = __packGetFinishedTask(ownerId, offset, limit);
		return asyncCall("TaskSrv", "getFinishedTask", __packet, callback,
				timeout, async);
	}

	/**
	 * Count 3: taskId and operatorId behind tag 2, then comment behind tag 6. comment must be
	 * non-null, and its size() must match its packData.
	 */
	public static byte[] __packAddTaskComment(long taskId, long operatorId,
			Comment comment) {
		int packSize;
		MessagePacker __packer = new MessagePacker();

		packSize = 0;
		packSize += MessagePacker.sizeOfLong(taskId);
		packSize += MessagePacker.sizeOfLong(operatorId);
		packSize += comment.size();
		packSize += 4;

		byte[] __data = new byte[packSize];
		__packer.setPackBuffer(__data);
		__packer.putByte((byte) 3);
		__packer.putByte((byte) 2);
		__packer.putLong(taskId);
		__packer.putByte((byte) 2);
		__packer.putLong(operatorId);
		__packer.putByte((byte) 6);
		comment.packData(__packer);
		return __data;
	}

	/**
	 * Reads one long behind tag 2 into id, after a count byte of at least 1. id is left untouched
	 * if any check fails.
	 */
	public static int __unpackAddTaskComment(final ResponseNode __node,
			LongHolder id) {
		int __retCode = __node.getRetcode();

		if (__retCode != 0) {
			return __retCode;
		}

		MessagePacker __packer = new MessagePacker();
		__packer.setUnpackBuffer(__node.getRspdata());

		try {
			__retCode = __packer.unpackInt();

			if (__packer.unpackByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			id.setValue(__packer.unpackLong());

		} catch (PackException e) {
			if (__retCode == 0) {
				__retCode = -90006;
			}
		}
		return __retCode;
	}

	public int addTaskComment(long taskId, long operatorId, Comment comment,
			LongHolder id) {
		return addTaskComment(taskId, operatorId, comment, id, 10000, true);
	}

	/**
	 * Blocking form; id receives the decoded long only on a fully decoded reply.
	 */
	public int addTaskComment(long taskId, long operatorId, Comment comment,
			LongHolder id, int timeout, boolean async) {
		byte[] __packet = __packAddTaskComment(taskId, operatorId, comment);
		final ResponseNode __node = invoke("TaskSrv", "addTaskComment",
				__packet, timeout, async);
		return __unpackAddTaskComment(__node, id);
	}

	public boolean async_addTaskComment(long taskId, long operatorId,
			Comment comment, AddTaskCommentCallback callback) {
		return async_addTaskComment(taskId, operatorId, comment, callback,
				10000, true);
	}

	/**
	 * Sends the same comment packet through asyncCall and returns its boolean.
	 */
	public boolean async_addTaskComment(long taskId, long operatorId,
			Comment comment, AddTaskCommentCallback callback, int timeout,
			boolean async) {
		byte[] __packet = __packAddTaskComment(taskId, operatorId, comment);
		return asyncCall("TaskSrv", "addTaskComment", __packet, callback,
				timeout, async);
	}

	/**
	 * Four fields: taskId, operatorId and id as longs, then limit as the only int. This gives
	 * count byte 4 and 1 + 4 = 5 extra bytes.
	 */
	public static byte[] __packGetHistroyComment(long taskId, long operatorId,
			long id, int limit) {
		int packSize;
		MessagePacker __packer = new MessagePacker();

		packSize = 0;
		packSize += MessagePacker.sizeOfLong(taskId);
		packSize += MessagePacker.sizeOfLong(operatorId);
		packSize += MessagePacker.sizeOfLong(id);
		packSize += MessagePacker.sizeOfInt(limit);
		packSize += 5;

		byte[] __data = new byte[packSize];
		__packer.setPackBuffer(__data);
		__packer.putByte((byte) 4);
		__packer.putByte((byte) 2);
		__packer.putLong(taskId);
		__packer.putByte((byte) 2);
		__packer.putLong(operatorId);
		__packer.putByte((byte) 2);
		__packer.putLong(id);
		__packer.putByte((byte) 2);
		__packer.putInt(limit);
		return __data;
	}

	/**
	 * Mirrors the getFinishedTask reply: a Comment list under the same 10485760 length cap,
	 * appended to the caller's list, then the eof bool behind tag 1.
	 */
	public static int __unpackGetHistroyComment(final ResponseNode __node,
			ArrayList<Comment> comments,
			BooleanHolder eof) {
		int __retCode = __node.getRetcode();

		if (__retCode != 0) {
			return __retCode;
		}

		MessagePacker __packer = new MessagePacker();
		__packer.setUnpackBuffer(__node.getRspdata());

		try {
			__retCode = __packer.unpackInt();

			if (__packer.unpackByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			{
				int sz = __packer.unpackInt();
				if (sz > 10 * 1024 * 1024 || sz < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				comments.ensureCapacity(sz);
				for (int i = 0; i < sz; ++i) {
					Comment item = new Comment();
					item.unpackData(__packer);
					comments.add(item);
				}
			}
			if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			eof.setFlag(__packer.unpackBool());

		} catch (PackException e) {
			if (__retCode == 0) {
				__retCode = -90006;
			}
		}
		return __retCode;
	}

	public int getHistroyComment(long taskId, long operatorId, long id,
			int limit, ArrayList<Comment> comments,
			BooleanHolder eof) {
		return getHistroyComment(taskId, operatorId, id, limit, comments, eof,
				10000, true);
	}

	/**
	 * Blocking form; comments and eof must both be non-null.
	 */
	public int getHistroyComment(long taskId, long operatorId, long id,
			int limit, ArrayList<Comment> comments,
			BooleanHolder eof, int timeout, boolean async) {
		byte[] __packet = __packGetHistroyComment(taskId, operatorId, id, limit);
		final ResponseNode __node = invoke("TaskSrv", "getHistroyComment",
				__packet, timeout, async);
		return __unpackGetHistroyComment(__node, comments, eof);
	}

	public boolean async_getHistroyComment(long taskId, long operatorId,
			long id, int limit, GetHistroyCommentCallback callback) {
		return async_getHistroyComment(taskId, operatorId, id, limit, callback,
				10000, true);
	}

	/**
	 * Sends the same four-field packet through asyncCall.
	 */
	public boolean async_getHistroyComment(long taskId, long operatorId,
			long id, int limit, GetHistroyCommentCallback callback, int timeout,
			boolean async) {
		byte[] __packet = __packGetHistroyComment(taskId, operatorId, id, limit);
		return asyncCall("TaskSrv", "getHistroyComment", __packet, callback,
				timeout, async);
	}

	/**
	 * Three longs behind tag 2: count 3 and 1 + 3 = 4 extra bytes.
	 */
	public static byte[] __packDelTaskComment(long taskId, long operatorId,
			long id) {
		int packSize;
		MessagePacker __packer = new MessagePacker();

		packSize = 0;
		packSize += MessagePacker.sizeOfLong(taskId);
		packSize += MessagePacker.sizeOfLong(operatorId);
		packSize += MessagePacker.sizeOfLong(id);
		packSize += 4;

		byte[] __data = new byte[packSize];
		__packer.setPackBuffer(__data);
		__packer.putByte((byte) 3);
		__packer.putByte((byte) 2);
		__packer.putLong(taskId);
		__packer.putByte((byte) 2);
		__packer.putLong(operatorId);
		__packer.putByte((byte) 2);
		__packer.putLong(id);
		return __data;
	}

	/**
	 * Only the leading service code is decoded.
	 */
	public static int __unpackDelTaskComment(final ResponseNode __node) {
		int __retCode = __node.getRetcode();

		if (__retCode != 0) {
			return __retCode;
		}

		MessagePacker __packer = new MessagePacker();
		__packer.setUnpackBuffer(__node.getRspdata());

		try {
			__retCode = __packer.unpackInt();

		} catch (PackException e) {
			if (__retCode == 0) {
				__retCode = -90006;
			}
		}
		return __retCode;
	}

	public int delTaskComment(long taskId, long operatorId, long id) {
		return delTaskComment(taskId, operatorId, id, 10000, true);
	}

	/**
	 * Blocking form; no output besides the int result.
	 */
	public int delTaskComment(long taskId, long operatorId, long id,
			int timeout, boolean async) {
		byte[] __packet = __packDelTaskComment(taskId, operatorId, id);
		final ResponseNode __node = invoke("TaskSrv", "delTaskComment",
				__packet, timeout, async);
		return __unpackDelTaskComment(__node);
	}

	public boolean async_delTaskComment(long taskId, long operatorId, long id,
			DelTaskCommentCallback callback) {
		return async_delTaskComment(taskId, operatorId, id, callback, 10000,
				true);
	}

	public boolean async_delTaskComment(long taskId, long operatorId, long id,
			DelTaskCommentCallback callback, int timeout, boolean async) {
		byte[] __packet = __packDelTaskComment(taskId, operatorId, id);
		return asyncCall("TaskSrv", "delTaskComment", __packet, callback,
				timeout, async);
	}

	/**
	 * Same two-long layout as delTask: count 2 and 1 + 2 = 3 extra bytes.
	 */
	public static byte[] __packSendPrompt(long taskId, long operatorId) {
		int packSize;
		MessagePacker __packer = new MessagePacker();

		packSize = 0;
		packSize += MessagePacker.sizeOfLong(taskId);
		packSize += MessagePacker.sizeOfLong(operatorId);
		packSize += 3;

		byte[] __data = new byte[packSize];
		__packer.setPackBuffer(__data);
		__packer.putByte((byte) 2);
		__packer.putByte((byte) 2);
		__packer.putLong(taskId);
		__packer.putByte((byte) 2);
		__packer.putLong(operatorId);
		return __data;
	}

	/**
	 * Only the leading service code is decoded.
	 */
	public static int __unpackSendPrompt(final ResponseNode __node) {
		int __retCode = __node.getRetcode();

		if (__retCode != 0) {
			return __retCode;
		}

		MessagePacker __packer = new MessagePacker();
		__packer.setUnpackBuffer(__node.getRspdata());

		try {
			__retCode = __packer.unpackInt();

		} catch (PackException e) {
			if (__retCode == 0) {
				__retCode = -90006;
			}
		}
		return __retCode;
	}

	public int sendPrompt(long taskId, long operatorId) {
		return sendPrompt(taskId, operatorId, 10000, true);
	}

	/**
	 * Blocking form; the result follows the shared order of node code, then service code, then
	 * -90006.
	 */
	public int sendPrompt(long taskId, long operatorId, int timeout,
			boolean async) {
		byte[] __packet = __packSendPrompt(taskId, operatorId);
		final ResponseNode __node = invoke("TaskSrv", "sendPrompt", __packet,
				timeout, async);
		return __unpackSendPrompt(__node);
	}

	public boolean async_sendPrompt(long taskId, long operatorId,
			SendPromptCallback callback) {
		return async_sendPrompt(taskId, operatorId, callback, 10000, true);
	}

	public boolean async_sendPrompt(long taskId, long operatorId,
			SendPromptCallback callback, int timeout, boolean async) {
		byte[] __packet = __packSendPrompt(taskId, operatorId);
		return asyncCall("TaskSrv", "sendPrompt", __packet, callback,
				timeout, async);
	}

	/**
	 * Same two-long layout as delTask and sendPrompt; only the operation string passed to invoke
	 * differs.
	 */
	public static byte[] __packCloseRemind(long taskId, long operatorId) {
		int packSize;
		MessagePacker __packer = new MessagePacker();

		packSize = 0;
		packSize += MessagePacker.sizeOfLong(taskId);
		packSize += MessagePacker.sizeOfLong(operatorId);
		packSize += 3;

		byte[] __data = new byte[packSize];
		__packer.setPackBuffer(__data);
		__packer.putByte((byte) 2);
		__packer.putByte((byte) 2);
		__packer.putLong(taskId);
		__packer.putByte((byte) 2);
		__packer.putLong(operatorId);
		return __data;
	}

	/**
	 * Only the leading service code is decoded.
	 */
	public static int __unpackCloseRemind(final ResponseNode __node) {
		int __retCode = __node.getRetcode();

		if (__retCode != 0) {
			return __retCode;
		}

		MessagePacker __packer = new MessagePacker();
		__packer.setUnpackBuffer(__node.getRspdata());

		try {
			__retCode = __packer.unpackInt();

		} catch (PackException e) {
			if (__retCode == 0) {
				__retCode = -90006;
			}
		}
		return __retCode;
	}

	public int closeRemind(long taskId, long operatorId) {
		return closeRemind(taskId, operatorId, 10000, true);
	}

	public int closeRemind(long taskId, long operatorId, int timeout,
			boolean async) {
		byte[] __packet = __packCloseRemind(taskId, operatorId);
		final ResponseNode __node = invoke("TaskSrv", "closeRemind", __packet,
				timeout, async);
		return __unpackCloseRemind(__node);
	}

	public boolean async_closeRemind(long taskId, long operatorId,
			CloseRemindCallback callback) {
		return async_closeRemind(taskId, operatorId, callback, 10000, true);
	}

	public boolean async_closeRemind(long taskId, long operatorId,
			CloseRemindCallback callback, int timeout, boolean async) {
		byte[] __packet = __packCloseRemind(taskId, operatorId);
		return asyncCall("TaskSrv", "closeRemind", __packet, callback,
				timeout, async);
	}

	/**
	 * Same two-long layout as closeRemind; only the operation string differs.
	 */
	public static byte[] __packOpenRemind(long taskId, long operatorId) {
		int packSize;
		MessagePacker __packer = new MessagePacker();

		packSize = 0;
		packSize += MessagePacker.sizeOfLong(taskId);
		packSize += MessagePacker.sizeOfLong(operatorId);
		packSize += 3;

		byte[] __data = new byte[packSize];
		__packer.setPackBuffer(__data);
		__packer.putByte((byte) 2);
		__packer.putByte((byte) 2);
		__packer.putLong(taskId);
		__packer.putByte((byte) 2);
		__packer.putLong(operatorId);
		return __data;
	}

	/**
	 * Only the leading service code is decoded; a short body with a zero node code yields -90006.
	 */
	public static int __unpackOpenRemind(final ResponseNode __node) {
		int __retCode = __node.getRetcode();

		if (__retCode != 0) {
			return __retCode;
		}

		MessagePacker __packer = new MessagePacker();
		__packer.setUnpackBuffer(__node.getRspdata());

		try {
			__retCode = __packer.unpackInt();

		} catch (PackException e) {
			if (__retCode == 0) {
				__retCode = -90006;
			}
		}
		return __retCode;
	}

	public int openRemind(long taskId, long operatorId) {
		return openRemind(taskId, operatorId, 10000, true);
	}

	public int openRemind(long taskId, long operatorId, int timeout,
			boolean async) {
		byte[] __packet = __packOpenRemind(taskId, operatorId);
		final ResponseNode __node = invoke("TaskSrv", "openRemind", __packet,
				timeout, async);
		return __unpackOpenRemind(__node);
	}

	public boolean async_openRemind(long taskId, long operatorId,
			OpenRemindCallback callback) {
		return async_openRemind(taskId, operatorId, callback, 10000, true);
	}

	/**
	 * Sends the openRemind packet through asyncCall and returns its boolean.
	 */
	public boolean async_openRemind(long taskId, long operatorId,
			OpenRemindCallback callback, int timeout, boolean async) {
		byte[] __packet = __packOpenRemind(taskId, operatorId);
		return asyncCall("TaskSrv", "openRemind", __packet, callback, timeout,
				async);
	}

}
