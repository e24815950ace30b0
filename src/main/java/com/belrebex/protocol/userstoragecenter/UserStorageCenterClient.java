/*
 * Client for the remote UserStorageCenter service, built on the AaceClient base class. Each remote
 * operation has a static pack method that writes the arguments into a byte array sized up front. A
 * static unpack method turns the ResponseNode into an int result and fills caller-supplied output
 * objects. Blocking overloads pass the packed bytes to invoke and hand the reply straight to the
 * matching unpack method, while async overloads pass the same bytes and a callback to asyncCall
 * and decode nothing themselves. Overloads without timeout and retry parameters fill in 10000 and
 * true, and one shared instance is handed out by get().
 */
package com.belrebex.protocol.userstoragecenter;

public class UserStorageCenterClient extends com.belrebex.component.aace.dispatch.AaceClient {
	/**
	 * Shared instance. It is volatile so that a thread reading a non-null reference outside the
	 * lock also sees a fully constructed client, which the double-checked test in get() relies on.
	 */
	private static volatile UserStorageCenterClient uniqInstance;
	/**
	 * Guards creation of uniqInstance. It is static, so every caller of get() contends on the same
	 * lock, and only during first creation.
	 */
	private static java.util.concurrent.locks.ReentrantLock uniqLock_ = new java.util.concurrent.locks.ReentrantLock();

	public static UserStorageCenterClient get() {
		// Fast path: once the instance exists, get() returns it without taking the lock.
		if (null == uniqInstance) {
			uniqLock_.lock();
			try {
				// Tested again under the lock because another thread may have created the instance
				// between the first test and acquiring the lock. Without this second test two
				// clients could be built.
				if (null == uniqInstance) {
					uniqInstance = new UserStorageCenterClient();
				}
			} finally {
				// Released in finally, so an exception from the constructor does not leave the
				// lock held and block every later get().
				uniqLock_.unlock();
			}
		}
		return uniqInstance;
	}

	public static byte[] __packGetOrgContactDesc(long orgId, long uid) {
		com.belrebex.component.aace.packer.MessagePacker __message = new com.belrebex.component.aace.packer.MessagePacker();
		// One leading byte plus one tag byte per argument gives the constant 3 (1 + 2), to which
		// the encoded sizes of both longs are added. The array is therefore sized for exactly the
		// writes below and is returned as is.
		byte[] __bytes = new byte[3
				+ com.belrebex.component.aace.packer.MessagePacker.getLongSize(orgId)
				+ com.belrebex.component.aace.packer.MessagePacker.getLongSize(uid)];
		__message.setOutputBuffer(__bytes);
		__message.packByte((byte) 2); // 参数数量
		// Every argument is a tag byte followed by its value. In this file tag 2 precedes numeric
		// values, 3 precedes strings, 4 lists, 5 maps and 6 objects written with packData.
		__message.packByte((byte) 2);
		__message.packLong(orgId);
		__message.packByte((byte) 2);
		__message.packLong(uid);
		return __bytes;
	}

	public static int __unpackGetOrgContactDesc(
			com.belrebex.component.aace.model.ResponseNode __resp,
			java.util.TreeMap<java.lang.String, java.lang.String> desc,
			com.belrebex.component.aace.holder.LongHolder serverTime) {
		// A non-zero transport retcode is returned unchanged and the outputs are left untouched;
		// only a zero retcode leads to decoding the body.
		int __result = __resp.getRetcode();
		if (__result != 0) {
			return __result;
		}
		com.belrebex.component.aace.packer.MessagePacker __message = new com.belrebex.component.aace.packer.MessagePacker();
		__message.setInputBuffer(__resp.getRspdata());
		try {
			// The body starts with the service's own int result, which becomes the return value. A
			// body too short to hold that int yields -90006.
			__result = __message.unpackInt();
		} catch (com.belrebex.component.aace.packer.PackException pe) {
			return -90006;
		}
		try {
			// The byte after the result counts the reply fields. Fewer than the two read below is
			// a length error, while extra fields are accepted and simply left unread.
			if (__message.unpackByte() < 2) {
				throw new com.belrebex.component.aace.packer.PackException(3,
						"PACK_LENGTH_ERROR");
			}
			// Before each field is read, matchType compares its type with the expected tag, here 5
			// for the map. A mismatch aborts decoding through the catch below.
			if (!com.belrebex.component.aace.packer.MessagePacker.matchType(
					__message.unpackFieldType().baseType,
					(byte) 5)) {
				throw new com.belrebex.component.aace.packer.PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			// The entry count is rejected when negative or above 10485760, so a corrupt count
			// cannot drive an unbounded loop.
			int __size = __message.unpackInt();
			if (__size > 10485760 || __size < 0) {
				throw new com.belrebex.component.aace.packer.PackException(3,
						"PACK_LENGTH_ERROR");
			}
			for (int i = 0; i < __size; ++i) {
				java.lang.String __key;
				java.lang.String __value;
				__key = __message.unpackString();
				__value = __message.unpackString();
				// Entries go into the caller's map, which is not cleared first. A repeated key
				// keeps its last value, and entries decoded before a later failure stay in the
				// map.
				desc.put(__key, __value);
			}
			if (!com.belrebex.component.aace.packer.MessagePacker.matchType(
					__message.unpackFieldType().baseType,
					(byte) 2)) {
				throw new com.belrebex.component.aace.packer.PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			serverTime.setValue(__message.unpackLong());
		} catch (com.belrebex.component.aace.packer.PackException pe) {
			// A decode failure after a zero service result turns into -90006. If the service
			// already reported a non-zero result, that code is kept instead, so partly filled
			// outputs can accompany either value.
			if (__result == 0) {
				return -90006;
			}
		}
		return __result;
	}

	public int getOrgContactDesc(long orgId, long uid,
			java.util.TreeMap<java.lang.String, java.lang.String> desc,
			com.belrebex.component.aace.holder.LongHolder serverTime) {
		// Default timeout 10000 with retry enabled, the same pair every short overload in this
		// class uses.
		return this.getOrgContactDesc(orgId, uid, desc, serverTime, 10000,
				true);
	}

	public int getOrgContactDesc(long orgId, long uid,
			java.util.TreeMap<java.lang.String, java.lang.String> desc,
			com.belrebex.component.aace.holder.LongHolder serverTime,
			int __timeout, boolean __retry) {
		// invoke blocks until the reply arrives, with the service and method strings selecting the
		// remote operation. The bytes come from the static packer, so blocking and async calls
		// send one identical encoding.
		com.belrebex.component.aace.model.ResponseNode __resp = this.invoke(
				"UserStorageCenter", "getOrgContactDesc",
				__packGetOrgContactDesc(orgId, uid), __timeout, __retry);
		return __unpackGetOrgContactDesc(__resp, desc, serverTime);
	}

	// async interface
	public boolean async_getOrgContactDesc(long orgId, long uid,
			GetOrgContactDescCallback callback_getOrgContactDesc) {
		return this.async_getOrgContactDesc(orgId, uid,
				callback_getOrgContactDesc, 10000, true);
	}

	public boolean async_getOrgContactDesc(long orgId, long uid,
			GetOrgContactDescCallback callback_getOrgContactDesc, int timeout,
			boolean retry) {
		// Only the request is built here. The callback goes to asyncCall together with the bytes,
		// and the boolean returned is whatever asyncCall reports, not the service's result.
		return asyncCall("UserStorageCenter", "getOrgContactDesc",
				__packGetOrgContactDesc(orgId, uid),
				callback_getOrgContactDesc, timeout, retry);
	}

	public static byte[] __packSetOrgContactDesc(long uid, java.lang.String k,
			java.lang.String v) {
		com.belrebex.component.aace.packer.MessagePacker __message = new com.belrebex.component.aace.packer.MessagePacker();
		// Four fixed bytes: the leading byte and three tag bytes, one per argument. To these the
		// encoded sizes of uid, k and v are added.
		byte[] __bytes = new byte[4
				+ com.belrebex.component.aace.packer.MessagePacker.getLongSize(uid)
				+ com.belrebex.component.aace.packer.MessagePacker.getStringSize(k)
				+ com.belrebex.component.aace.packer.MessagePacker.getStringSize(v)];
		__message.setOutputBuffer(__bytes);
		__message.packByte((byte) 3); // 参数数量
		__message.packByte((byte) 2);
		__message.packLong(uid);
		__message.packByte((byte) 3);
		__message.packString(k);
		__message.packByte((byte) 3);
		__message.packString(v);
		return __bytes;
	}

	public static int __unpackSetOrgContactDesc(
			com.belrebex.component.aace.model.ResponseNode __resp,
			com.belrebex.component.aace.holder.LongHolder serverTime) {
		int __result = __resp.getRetcode();
		if (__result != 0) {
			return __result;
		}
		com.belrebex.component.aace.packer.MessagePacker __message = new com.belrebex.component.aace.packer.MessagePacker();
		__message.setInputBuffer(__resp.getRspdata());
		try {
			__result = __message.unpackInt();
		} catch (com.belrebex.component.aace.packer.PackException pe) {
			return -90006;
		}
		try {
			// One reply field is required, the server time. The remove, delUserAttention and
			// setPersonalSetting unpackers decode this same shape.
			if (__message.unpackByte() < 1) {
				throw new com.belrebex.component.aace.packer.PackException(3,
						"PACK_LENGTH_ERROR");
			}
			if (!com.belrebex.component.aace.packer.MessagePacker.matchType(
					__message.unpackFieldType().baseType,
					(byte) 2)) {
				throw new com.belrebex.component.aace.packer.PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			serverTime.setValue(__message.unpackLong());
		} catch (com.belrebex.component.aace.packer.PackException pe) {
			if (__result == 0) {
				return -90006;
			}
		}
		return __result;
	}

	public int setOrgContactDesc(long uid, java.lang.String k,
			java.lang.String v, com.belrebex.component.aace.holder.LongHolder serverTime) {
		return this.setOrgContactDesc(uid, k, v, serverTime, 10000, true);
	}

	public int setOrgContactDesc(long uid, java.lang.String k,
			java.lang.String v, com.belrebex.component.aace.holder.LongHolder serverTime, int __timeout,
			boolean __retry) {
		// The reply is decoded only into serverTime. Whether the write succeeded is carried solely
		// by the returned int.
		com.belrebex.component.aace.model.ResponseNode __resp = this.invoke(
				"UserStorageCenter", "setOrgContactDesc",
				__packSetOrgContactDesc(uid, k, v), __timeout, __retry);
		return __unpackSetOrgContactDesc(__resp, serverTime);
	}

	// async interface
	public boolean async_setOrgContactDesc(long uid, java.lang.String k,
			java.lang.String v, SetOrgContactDescCallback callback_setOrgContactDesc) {
		return this.async_setOrgContactDesc(uid, k, v,
				callback_setOrgContactDesc, 10000, true);
	}

	public boolean async_setOrgContactDesc(long uid, java.lang.String k,
			java.lang.String v, SetOrgContactDescCallback callback_setOrgContactDesc,
			int timeout, boolean retry) {
		return asyncCall("UserStorageCenter", "setOrgContactDesc",
				__packSetOrgContactDesc(uid, k, v),
				callback_setOrgContactDesc, timeout, retry);
	}

	public static byte[] __packRemoveOrgContactDesc(long uid,
			java.lang.String k) {
		com.belrebex.component.aace.packer.MessagePacker __message = new com.belrebex.component.aace.packer.MessagePacker();
		// 3 = leading byte + tag for uid + tag for k, with the string size term covering k's
		// encoded form.
		byte[] __bytes = new byte[3
				+ com.belrebex.component.aace.packer.MessagePacker.getLongSize(uid)
				+ com.belrebex.component.aace.packer.MessagePacker.getStringSize(k)];
		__message.setOutputBuffer(__bytes);
		__message.packByte((byte) 2); // 参数数量
		__message.packByte((byte) 2);
		__message.packLong(uid);
		__message.packByte((byte) 3);
		__message.packString(k);
		return __bytes;
	}

	public static int __unpackRemoveOrgContactDesc(
			com.belrebex.component.aace.model.ResponseNode __resp,
			com.belrebex.component.aace.holder.LongHolder serverTime) {
		int __result = __resp.getRetcode();
		if (__result != 0) {
			return __result;
		}
		com.belrebex.component.aace.packer.MessagePacker __message = new com.belrebex.component.aace.packer.MessagePacker();
		__message.setInputBuffer(__resp.getRspdata());
		try {
			__result = __message.unpackInt();
		} catch (com.belrebex.component.aace.packer.PackException pe) {
			return -90006;
		}
		try {
			if (__message.unpackByte() < 1) {
				throw new com.belrebex.component.aace.packer.PackException(3,
						"PACK_LENGTH_ERROR");
			}
			if (!com.belrebex.component.aace.packer.MessagePacker.matchType(
					__message.unpackFieldType().baseType,
					(byte) 2)) {
				throw new com.belrebex.component.aace.packer.PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			serverTime.setValue(__message.unpackLong());
		} catch (com.belrebex.component.aace.packer.PackException pe) {
			// As in the other unpackers, -90006 replaces a zero result only when the body after it
			// cannot be decoded.
			if (__result == 0) {
				return -90006;
			}
		}
		return __result;
	}

	public int removeOrgContactDesc(long uid, java.lang.String k,
			com.belrebex.component.aace.holder.LongHolder serverTime) {
		return this.removeOrgContactDesc(uid, k, serverTime, 10000, true);
	}

	public int removeOrgContactDesc(long uid, java.lang.String k,
			com.belrebex.component.aace.holder.LongHolder serverTime, int __timeout, boolean __retry) {
		com.belrebex.component.aace.model.ResponseNode __resp = this.invoke(
				"UserStorageCenter", "removeOrgContactDesc",
				__packRemoveOrgContactDesc(uid, k), __timeout, __retry);
		return __unpackRemoveOrgContactDesc(__resp, serverTime);
	}

	// async interface
	public boolean async_removeOrgContactDesc(long uid, java.lang.String k,
			RemoveOrgContactDescCallback callback_removeOrgContactDesc) {
		return this.async_removeOrgContactDesc(uid, k,
				callback_removeOrgContactDesc, 10000, true);
	}

	public boolean async_removeOrgContactDesc(long uid, java.lang.String k,
			RemoveOrgContactDescCallback callback_removeOrgContactDesc, int timeout,
			boolean retry) {
		return asyncCall("UserStorageCenter", "removeOrgContactDesc",
				__packRemoveOrgContactDesc(uid, k),
				callback_removeOrgContactDesc, timeout, retry);
	}

	public static byte[] __packDelOrgContactDesc(long uid) {
		com.belrebex.component.aace.packer.MessagePacker __message = new com.belrebex.component.aace.packer.MessagePacker();
		// The smallest request shape in the file: one leading byte and one tag byte around a
		// single long, hence the constant 2.
		byte[] __bytes = new byte[2
				+ com.belrebex.component.aace.packer.MessagePacker.getLongSize(uid)];
		__message.setOutputBuffer(__bytes);
		__message.packByte((byte) 1); // 参数数量
		__message.packByte((byte) 2);
		__message.packLong(uid);
		return __bytes;
	}

	public static int __unpackDelOrgContactDesc(
			com.belrebex.component.aace.model.ResponseNode __resp) {
		int __result = __resp.getRetcode();
		if (__result != 0) {
			return __result;
		}
		com.belrebex.component.aace.packer.MessagePacker __message = new com.belrebex.component.aace.packer.MessagePacker();
		__message.setInputBuffer(__resp.getRspdata());
		// This reply has no output parameters. The service result int is read and returned, and
		// nothing after it is examined or type-checked.
		try {
			__result = __message.unpackInt();
		} catch (com.belrebex.component.aace.packer.PackException pe) {
			return -90006;
		}
		return __result;
	}

	public int delOrgContactDesc(long uid) {
		return this.delOrgContactDesc(uid, 10000, true);
	}

	public int delOrgContactDesc(long uid, int __timeout, boolean __retry) {
		// With no outputs, the caller learns the outcome only from the returned int: a transport
		// retcode, the service result, or -90006.
		com.belrebex.component.aace.model.ResponseNode __resp = this.invoke(
				"UserStorageCenter", "delOrgContactDesc",
				__packDelOrgContactDesc(uid), __timeout, __retry);
		return __unpackDelOrgContactDesc(__resp);
	}

	// async interface
	public boolean async_delOrgContactDesc(long uid,
			DelOrgContactDescCallback callback_delOrgContactDesc) {
		return this.async_delOrgContactDesc(uid, callback_delOrgContactDesc,
				10000, true);
	}

	public boolean async_delOrgContactDesc(long uid,
			DelOrgContactDescCallback callback_delOrgContactDesc, int timeout,
			boolean retry) {
		return asyncCall("UserStorageCenter", "delOrgContactDesc",
				__packDelOrgContactDesc(uid), callback_delOrgContactDesc,
				timeout, retry);
	}

	public static byte[] __packGetUserAttention(long uid) {
		com.belrebex.component.aace.packer.MessagePacker __message = new com.belrebex.component.aace.packer.MessagePacker();
		// Same two-byte framing as the del request: leading byte plus one tag before uid.
		byte[] __bytes = new byte[2
				+ com.belrebex.component.aace.packer.MessagePacker.getLongSize(uid)];
		__message.setOutputBuffer(__bytes);
		__message.packByte((byte) 1); // 参数数量
		__message.packByte((byte) 2);
		__message.packLong(uid);
		return __bytes;
	}

	public static int __unpackGetUserAttention(
			com.belrebex.component.aace.model.ResponseNode __resp,
			com.belrebex.component.aace.holder.LongHolder serverTime,
			java.util.ArrayList<StorageUser> attentionList) {
		int __result = __resp.getRetcode();
		if (__result != 0) {
			return __result;
		}
		com.belrebex.component.aace.packer.MessagePacker __message = new com.belrebex.component.aace.packer.MessagePacker();
		__message.setInputBuffer(__resp.getRspdata());
		try {
			__result = __message.unpackInt();
		} catch (com.belrebex.component.aace.packer.PackException pe) {
			return -90006;
		}
		try {
			// Field order here is server time first and list second, the reverse of
			// getOrgContactDesc's reply. The order of the matchType checks has to follow the order
			// the service writes.
			if (__message.unpackByte() < 2) {
				throw new com.belrebex.component.aace.packer.PackException(3,
						"PACK_LENGTH_ERROR");
			}
			if (!com.belrebex.component.aace.packer.MessagePacker.matchType(
					__message.unpackFieldType().baseType,
					(byte) 2)) {
				throw new com.belrebex.component.aace.packer.PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			serverTime.setValue(__message.unpackLong());
			if (!com.belrebex.component.aace.packer.MessagePacker.matchType(
					__message.unpackFieldType().baseType,
					(byte) 4)) {
				throw new com.belrebex.component.aace.packer.PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			// The same 10485760 ceiling as for maps. It is checked before ensureCapacity, so a
			// corrupt count cannot force a huge allocation.
			int __size = __message.unpackInt();
			if (__size > 10485760 || __size < 0) {
				throw new com.belrebex.component.aace.packer.PackException(3,
						"PACK_LENGTH_ERROR");
			}
			attentionList.ensureCapacity(__size);
			for (int i = 0; i < __size; ++i) {
				// Each element is a fresh StorageUser that reads its own fields from the shared
				// packer, so elements are consumed strictly in order. The caller's list is
				// appended to, not replaced.
				StorageUser __element = new StorageUser();
				__element.unpackData(__message);
				attentionList.add(__element);
			}
		} catch (com.belrebex.component.aace.packer.PackException pe) {
			if (__result == 0) {
				return -90006;
			}
		}
		return __result;
	}

	public int getUserAttention(long uid,
			com.belrebex.component.aace.holder.LongHolder serverTime,
			java.util.ArrayList<StorageUser> attentionList) {
		return this.getUserAttention(uid, serverTime, attentionList, 10000,
				true);
	}

	public int getUserAttention(long uid,
			com.belrebex.component.aace.holder.LongHolder serverTime,
			java.util.ArrayList<StorageUser> attentionList, int __timeout,
			boolean __retry) {
		com.belrebex.component.aace.model.ResponseNode __resp = this.invoke(
				"UserStorageCenter", "getUserAttention",
				__packGetUserAttention(uid), __timeout, __retry);
		return __unpackGetUserAttention(__resp, serverTime, attentionList);
	}

	// async interface
	public boolean async_getUserAttention(long uid,
			GetUserAttentionCallback callback_getUserAttention) {
		return this.async_getUserAttention(uid, callback_getUserAttention,
				10000, true);
	}

	public boolean async_getUserAttention(long uid,
			GetUserAttentionCallback callback_getUserAttention, int timeout,
			boolean retry) {
		return asyncCall("UserStorageCenter", "getUserAttention",
				__packGetUserAttention(uid), callback_getUserAttention,
				timeout, retry);
	}

	public static byte[] __packAddUserAttention(java.lang.String userId,
			java.lang.String attentionId) {
		com.belrebex.component.aace.packer.MessagePacker __message = new com.belrebex.component.aace.packer.MessagePacker();
		// Both ids travel as strings, each behind its own tag byte: 3 = leading byte + 2 tags.
		byte[] __bytes = new byte[3
				+ com.belrebex.component.aace.packer.MessagePacker.getStringSize(userId)
				+ com.belrebex.component.aace.packer.MessagePacker.getStringSize(attentionId)];
		__message.setOutputBuffer(__bytes);
		__message.packByte((byte) 2); // 参数数量
		__message.packByte((byte) 3);
		__message.packString(userId);
		__message.packByte((byte) 3);
		__message.packString(attentionId);
		return __bytes;
	}

	public static int __unpackAddUserAttention(
			com.belrebex.component.aace.model.ResponseNode __resp,
			com.belrebex.component.aace.holder.BooleanHolder opResult,
			com.belrebex.component.aace.holder.LongHolder serverTime) {
		int __result = __resp.getRetcode();
		if (__result != 0) {
			return __result;
		}
		com.belrebex.component.aace.packer.MessagePacker __message = new com.belrebex.component.aace.packer.MessagePacker();
		__message.setInputBuffer(__resp.getRspdata());
		try {
			__result = __message.unpackInt();
		} catch (com.belrebex.component.aace.packer.PackException pe) {
			return -90006;
		}
		try {
			if (__message.unpackByte() < 2) {
				throw new com.belrebex.component.aace.packer.PackException(3,
						"PACK_LENGTH_ERROR");
			}
			// The first reply field is a boolean, checked against tag 1 and stored with setFlag.
			// The server time follows as a long.
			if (!com.belrebex.component.aace.packer.MessagePacker.matchType(
					__message.unpackFieldType().baseType,
					(byte) 1)) {
				throw new com.belrebex.component.aace.packer.PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			opResult.setFlag(__message.unpackBoolean());
			if (!com.belrebex.component.aace.packer.MessagePacker.matchType(
					__message.unpackFieldType().baseType,
					(byte) 2)) {
				throw new com.belrebex.component.aace.packer.PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			serverTime.setValue(__message.unpackLong());
		} catch (com.belrebex.component.aace.packer.PackException pe) {
			if (__result == 0) {
				return -90006;
			}
		}
		return __result;
	}

	public int addUserAttention(java.lang.String userId,
			java.lang.String attentionId,
			com.belrebex.component.aace.holder.BooleanHolder opResult,
			com.belrebex.component.aace.holder.LongHolder serverTime) {
		return this.addUserAttention(userId, attentionId, opResult, serverTime,
				10000, true);
	}

	public int addUserAttention(java.lang.String userId,
			java.lang.String attentionId,
			com.belrebex.component.aace.holder.BooleanHolder opResult,
			com.belrebex.component.aace.holder.LongHolder serverTime, int __timeout,
			boolean __retry) {
		// opResult and serverTime are filled only when the reply decodes that far. On a non-zero
		// transport retcode neither holder is written.
		com.belrebex.component.aace.model.ResponseNode __resp = this.invoke(
				"UserStorageCenter", "addUserAttention",
				__packAddUserAttention(userId, attentionId), __timeout, __retry);
		return __unpackAddUserAttention(__resp, opResult, serverTime);
	}

	// async interface
	public boolean async_addUserAttention(java.lang.String userId,
			java.lang.String attentionId,
			AddUserAttentionCallback callback_addUserAttention) {
		return this.async_addUserAttention(userId, attentionId,
				callback_addUserAttention, 10000, true);
	}

	public boolean async_addUserAttention(java.lang.String userId,
			java.lang.String attentionId,
			AddUserAttentionCallback callback_addUserAttention,
			int timeout, boolean retry) {
		return asyncCall("UserStorageCenter", "addUserAttention",
				__packAddUserAttention(userId, attentionId),
				callback_addUserAttention, timeout, retry);
	}

	public static byte[] __packAddUserAttentionBatch(
			java.util.TreeMap<java.lang.String, java.lang.String> attentions) {
		com.belrebex.component.aace.packer.MessagePacker __message = new com.belrebex.component.aace.packer.MessagePacker();
		int __sumSize = 0;
		// The size pass mirrors the write pass below. A null map costs 5 bytes: leading byte, map
		// tag 5, key tag 3, value tag 3, and one zero byte in place of the count.
		if (attentions == null) {
			__sumSize += 5;
		} else {
			// A non-null map costs four fixed bytes plus the encoded count and every key and
			// value. For example, an empty map totals 4 + getIntSize(0).
			__sumSize += 4
					+ com.belrebex.component.aace.packer.MessagePacker
							.getIntSize(attentions.size());
			// The TreeMap is walked twice, here for sizes and below for writing. It must not
			// change between the two passes, or the buffer size and the bytes written will
			// disagree.
			for (java.util.Map.Entry<java.lang.String, java.lang.String> e : attentions
					.entrySet()) {
				__sumSize += com.belrebex.component.aace.packer.MessagePacker
						.getStringSize(e.getKey());
				__sumSize += com.belrebex.component.aace.packer.MessagePacker
						.getStringSize(e.getValue());
			}
		}
		byte[] __bytes = new byte[__sumSize];
		__message.setOutputBuffer(__bytes);
		__message.packByte((byte) 1); // 参数数量
		// Map header: its tag followed by the key and value tags, written once for the whole map
		// rather than per entry.
		__message.packByte((byte) 5);
		__message.packByte((byte) 3);
		__message.packByte((byte) 3);
		if (attentions == null) {
			// Null is sent as a single zero byte, the one byte counted for it on top of the four
			// fixed bytes in the size pass.
			__message.packByte((byte) 0);
		} else {
			__message.packInt(attentions.size());
			// Entries are written in the TreeMap's ascending key order, one key string then its
			// value string.
			for (java.util.Map.Entry<java.lang.String, java.lang.String> e : attentions
					.entrySet()) {
				__message.packString(e.getKey());
				__message.packString(e.getValue());
			}
		}
		return __bytes;
	}

	public static int __unpackAddUserAttentionBatch(
			com.belrebex.component.aace.model.ResponseNode __resp,
			com.belrebex.component.aace.holder.BooleanHolder opResult,
			com.belrebex.component.aace.holder.LongHolder serverTime) {
		int __result = __resp.getRetcode();
		if (__result != 0) {
			return __result;
		}
		com.belrebex.component.aace.packer.MessagePacker __message = new com.belrebex.component.aace.packer.MessagePacker();
		__message.setInputBuffer(__resp.getRspdata());
		try {
			__result = __message.unpackInt();
		} catch (com.belrebex.component.aace.packer.PackException pe) {
			return -90006;
		}
		try {
			// Decoded exactly like the single addUserAttention reply: a boolean flag, then the
			// server time.
			if (__message.unpackByte() < 2) {
				throw new com.belrebex.component.aace.packer.PackException(3,
						"PACK_LENGTH_ERROR");
			}
			if (!com.belrebex.component.aace.packer.MessagePacker.matchType(
					__message.unpackFieldType().baseType,
					(byte) 1)) {
				throw new com.belrebex.component.aace.packer.PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			opResult.setFlag(__message.unpackBoolean());
			if (!com.belrebex.component.aace.packer.MessagePacker.matchType(
					__message.unpackFieldType().baseType,
					(byte) 2)) {
				throw new com.belrebex.component.aace.packer.PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			serverTime.setValue(__message.unpackLong());
		} catch (com.belrebex.component.aace.packer.PackException pe) {
			if (__result == 0) {
				return -90006;
			}
		}
		return __result;
	}

	public int addUserAttentionBatch(
			java.util.TreeMap<java.lang.String, java.lang.String> attentions,
			com.belrebex.component.aace.holder.BooleanHolder opResult,
			com.belrebex.component.aace.holder.LongHolder serverTime) {
		return this.addUserAttentionBatch(attentions, opResult, serverTime,
				10000, true);
	}

	public int addUserAttentionBatch(
			java.util.TreeMap<java.lang.String, java.lang.String> attentions,
			com.belrebex.component.aace.holder.BooleanHolder opResult,
			com.belrebex.component.aace.holder.LongHolder serverTime, int __timeout,
			boolean __retry) {
		// The whole map travels in one request, and a single opResult flag comes back for the
		// batch.
		com.belrebex.component.aace.model.ResponseNode __resp = this.invoke(
				"UserStorageCenter", "addUserAttentionBatch",
				__packAddUserAttentionBatch(attentions), __timeout, __retry);
		return __unpackAddUserAttentionBatch(__resp, opResult, serverTime);
	}

	// async interface
	public boolean async_addUserAttentionBatch(
			java.util.TreeMap<java.lang.String, java.lang.String> attentions,
			AddUserAttentionBatchCallback callback_addUserAttentionBatch) {
		return this.async_addUserAttentionBatch(attentions,
				callback_addUserAttentionBatch, 10000, true);
	}

	public boolean async_addUserAttentionBatch(
			java.util.TreeMap<java.lang.String, java.lang.String> attentions,
			AddUserAttentionBatchCallback callback_addUserAttentionBatch,
			int timeout, boolean retry) {
		return asyncCall("UserStorageCenter", "addUserAttentionBatch",
				__packAddUserAttentionBatch(attentions),
				callback_addUserAttentionBatch, timeout, retry);
	}

	public static byte[] __packDelUserAttention(java.lang.String userId) {
		com.belrebex.component.aace.packer.MessagePacker __message = new com.belrebex.component.aace.packer.MessagePacker();
		// One string argument: the leading byte and one tag byte account for the 2.
		byte[] __bytes = new byte[2
				+ com.belrebex.component.aace.packer.MessagePacker.getStringSize(userId)];
		__message.setOutputBuffer(__bytes);
		__message.packByte((byte) 1); // 参数数量
		__message.packByte((byte) 3);
		__message.packString(userId);
		return __bytes;
	}

	public static int __unpackDelUserAttention(
			com.belrebex.component.aace.model.ResponseNode __resp,
			com.belrebex.component.aace.holder.LongHolder serverTime) {
		int __result = __resp.getRetcode();
		if (__result != 0) {
			return __result;
		}
		com.belrebex.component.aace.packer.MessagePacker __message = new com.belrebex.component.aace.packer.MessagePacker();
		__message.setInputBuffer(__resp.getRspdata());
		try {
			__result = __message.unpackInt();
		} catch (com.belrebex.component.aace.packer.PackException pe) {
			return -90006;
		}
		try {
			if (__message.unpackByte() < 1) {
				throw new com.belrebex.component.aace.packer.PackException(3,
						"PACK_LENGTH_ERROR");
			}
			if (!com.belrebex.component.aace.packer.MessagePacker.matchType(
					__message.unpackFieldType().baseType,
					(byte) 2)) {
				throw new com.belrebex.component.aace.packer.PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			serverTime.setValue(__message.unpackLong());
		} catch (com.belrebex.component.aace.packer.PackException pe) {
			if (__result == 0) {
				return -90006;
			}
		}
		return __result;
	}

	public int delUserAttention(java.lang.String userId,
			com.belrebex.component.aace.holder.LongHolder serverTime) {
		return this.delUserAttention(userId, serverTime, 10000, true);
	}

	public int delUserAttention(java.lang.String userId,
			com.belrebex.component.aace.holder.LongHolder serverTime, int __timeout,
			boolean __retry) {
		com.belrebex.component.aace.model.ResponseNode __resp = this.invoke(
				"UserStorageCenter", "delUserAttention",
				__packDelUserAttention(userId), __timeout, __retry);
		return __unpackDelUserAttention(__resp, serverTime);
	}

	// async interface
	public boolean async_delUserAttention(java.lang.String userId,
			DelUserAttentionCallback callback_delUserAttention) {
		return this.async_delUserAttention(userId, callback_delUserAttention,
				10000, true);
	}

	public boolean async_delUserAttention(java.lang.String userId,
			DelUserAttentionCallback callback_delUserAttention, int timeout,
			boolean retry) {
		return asyncCall("UserStorageCenter", "delUserAttention",
				__packDelUserAttention(userId), callback_delUserAttention,
				timeout, retry);
	}

	public static byte[] __packCheckUserMobile(
			java.util.ArrayList<java.lang.Long> uidList, java.lang.String mobile,
			java.lang.String uids, java.lang.String mobiles,
			java.lang.String currentBid, java.lang.String currentUid) {
		com.belrebex.component.aace.packer.MessagePacker __message = new com.belrebex.component.aace.packer.MessagePacker();
		int __sumSize = 0;
		// Null uidList: 9 fixed bytes. These are the leading byte, list tag 4, element tag 2, one
		// zero byte for the missing list, and five string tags for the trailing arguments.
		if (uidList == null) {
			__sumSize += 9 + com.belrebex.component.aace.packer.MessagePacker
					.getStringSize(mobile)
					+ com.belrebex.component.aace.packer.MessagePacker.getStringSize(uids)
					+ com.belrebex.component.aace.packer.MessagePacker
							.getStringSize(mobiles)
					+ com.belrebex.component.aace.packer.MessagePacker
							.getStringSize(currentBid)
					+ com.belrebex.component.aace.packer.MessagePacker
							.getStringSize(currentUid);
		} else {
			// Non-null: the same fixed bytes minus the zero byte (8), plus the encoded count and
			// each id's long size. Two ids, for example, give 8 + getIntSize(2) + both long sizes
			// + the five string sizes.
			__sumSize += 8 + com.belrebex.component.aace.packer.MessagePacker
					.getIntSize(uidList.size());
			// Every element is unboxed with longValue(), so the list must not hold null entries.
			for (java.lang.Long e : uidList) {
				__sumSize += com.belrebex.component.aace.packer.MessagePacker
						.getLongSize(e.longValue());
			}
			__sumSize += com.belrebex.component.aace.packer.MessagePacker
					.getStringSize(mobile)
					+ com.belrebex.component.aace.packer.MessagePacker.getStringSize(uids)
					+ com.belrebex.component.aace.packer.MessagePacker
							.getStringSize(mobiles)
					+ com.belrebex.component.aace.packer.MessagePacker
							.getStringSize(currentBid)
					+ com.belrebex.component.aace.packer.MessagePacker
							.getStringSize(currentUid);
		}
		byte[] __bytes = new byte[__sumSize];
		__message.setOutputBuffer(__bytes);
		__message.packByte((byte) 6); // 参数数量
		// List header: tag 4 and then the element tag 2, written once before the count and the
		// ids.
		__message.packByte((byte) 4);
		__message.packByte((byte) 2);
		if (uidList == null) {
			__message.packByte((byte) 0);
		} else {
			__message.packInt(uidList.size());
			for (java.lang.Long e : uidList) {
				__message.packLong(e.longValue());
			}
		}
		__message.packByte((byte) 3);
		__message.packString(mobile);
		__message.packByte((byte) 3);
		__message.packString(uids);
		__message.packByte((byte) 3);
		__message.packString(mobiles);
		__message.packByte((byte) 3);
		__message.packString(currentBid);
		__message.packByte((byte) 3);
		__message.packString(currentUid);
		return __bytes;
	}

	public static int __unpackCheckUserMobile(
			com.belrebex.component.aace.model.ResponseNode __resp) {
		int __result = __resp.getRetcode();
		if (__result != 0) {
			return __result;
		}
		com.belrebex.component.aace.packer.MessagePacker __message = new com.belrebex.component.aace.packer.MessagePacker();
		__message.setInputBuffer(__resp.getRspdata());
		// Only the service's result int comes back for this call; there are no output parameters
		// to fill.
		try {
			__result = __message.unpackInt();
		} catch (com.belrebex.component.aace.packer.PackException pe) {
			return -90006;
		}
		return __result;
	}

	public int checkUserMobile(java.util.ArrayList<java.lang.Long> uidList,
			java.lang.String mobile, java.lang.String uids, java.lang.String mobiles,
			java.lang.String currentBid, java.lang.String currentUid) {
		return this.checkUserMobile(uidList, mobile, uids, mobiles,
				currentBid, currentUid, 10000, true);
	}

	public int checkUserMobile(java.util.ArrayList<java.lang.Long> uidList,
			java.lang.String mobile, java.lang.String uids, java.lang.String mobiles,
			java.lang.String currentBid, java.lang.String currentUid,
			int __timeout, boolean __retry) {
		// All six arguments are packed in declaration order, with the list first and then the five
		// strings.
		com.belrebex.component.aace.model.ResponseNode __resp = this.invoke(
				"UserStorageCenter", "checkUserMobile",
				__packCheckUserMobile(uidList, mobile, uids, mobiles,
						currentBid, currentUid), __timeout, __retry);
		return __unpackCheckUserMobile(__resp);
	}

	// async interface
	public boolean async_checkUserMobile(
			java.util.ArrayList<java.lang.Long> uidList, java.lang.String mobile,
			java.lang.String uids, java.lang.String mobiles,
			java.lang.String currentBid, java.lang.String currentUid,
			CheckUserMobileCallback callback_checkUserMobile) {
		return this.async_checkUserMobile(uidList, mobile, uids, mobiles,
				currentBid, currentUid, callback_checkUserMobile, 10000, true);
	}

	public boolean async_checkUserMobile(
			java.util.ArrayList<java.lang.Long> uidList, java.lang.String mobile,
			java.lang.String uids, java.lang.String mobiles,
			java.lang.String currentBid, java.lang.String currentUid,
			CheckUserMobileCallback callback_checkUserMobile, int timeout,
			boolean retry) {
		return asyncCall("UserStorageCenter", "checkUserMobile",
				__packCheckUserMobile(uidList, mobile, uids, mobiles,
						currentBid, currentUid), callback_checkUserMobile,
				timeout, retry);
	}

	public static byte[] __packAddRecentContacts(long currentUid,
			int contactsType,
			java.util.ArrayList<StorageUser> recentContacts) {
		com.belrebex.component.aace.packer.MessagePacker __message = new com.belrebex.component.aace.packer.MessagePacker();
		int __sumSize = 0;
		// Fixed 5 bytes: the leading byte, tags for currentUid, contactsType and the list, and the
		// element tag 6. The int contactsType is tagged 2 like the long.
		__sumSize += 5
				+ com.belrebex.component.aace.packer.MessagePacker.getLongSize(currentUid)
				+ com.belrebex.component.aace.packer.MessagePacker
						.getIntSize(contactsType);
		// A null list adds only the zero byte. Otherwise the count's size and each StorageUser's
		// own size() are added, so elements must be non-null and size() must equal what packData
		// writes.
		if (recentContacts == null) {
			__sumSize += 1;
		} else {
			__sumSize += com.belrebex.component.aace.packer.MessagePacker
					.getIntSize(recentContacts.size());
			for (int i = 0; i < recentContacts.size(); ++i) {
				__sumSize += recentContacts.get(i).size();
			}
		}
		byte[] __bytes = new byte[__sumSize];
		__message.setOutputBuffer(__bytes);
		__message.packByte((byte) 3); // 参数数量
		__message.packByte((byte) 2);
		__message.packLong(currentUid);
		__message.packByte((byte) 2);
		__message.packInt(contactsType);
		__message.packByte((byte) 4);
		__message.packByte((byte) 6);
		if (recentContacts == null) {
			__message.packByte((byte) 0);
		} else {
			__message.packInt(recentContacts.size());
			for (int i = 0; i < recentContacts.size(); ++i) {
				// Elements write themselves onto the shared packer in list order, filling the
				// buffer sized above.
				recentContacts.get(i).packData(__message);
			}
		}
		return __bytes;
	}

	public static int __unpackAddRecentContacts(
			com.belrebex.component.aace.model.ResponseNode __resp) {
		int __result = __resp.getRetcode();
		if (__result != 0) {
			return __result;
		}
		com.belrebex.component.aace.packer.MessagePacker __message = new com.belrebex.component.aace.packer.MessagePacker();
		__message.setInputBuffer(__resp.getRspdata());
		try {
			__result = __message.unpackInt();
		} catch (com.belrebex.component.aace.packer.PackException pe) {
			return -90006;
		}
		return __result;
	}

	public int addRecentContacts(long currentUid, int contactsType,
			java.util.ArrayList<StorageUser> recentContacts) {
		return this.addRecentContacts(currentUid, contactsType,
				recentContacts, 10000, true);
	}

	public int addRecentContacts(long currentUid, int contactsType,
			java.util.ArrayList<StorageUser> recentContacts, int __timeout,
			boolean __retry) {
		// Like checkUserMobile, this call returns only an int; the contacts are sent, not read
		// back.
		com.belrebex.component.aace.model.ResponseNode __resp = this.invoke(
				"UserStorageCenter", "addRecentContacts",
				__packAddRecentContacts(currentUid, contactsType,
						recentContacts), __timeout, __retry);
		return __unpackAddRecentContacts(__resp);
	}

	// async interface
	public boolean async_addRecentContacts(long currentUid, int contactsType,
			java.util.ArrayList<StorageUser> recentContacts,
			AddRecentContactsCallback callback_addRecentContacts) {
		return this.async_addRecentContacts(currentUid, contactsType,
				recentContacts, callback_addRecentContacts, 10000, true);
	}

	public boolean async_addRecentContacts(long currentUid, int contactsType,
			java.util.ArrayList<StorageUser> recentContacts,
			AddRecentContactsCallback callback_addRecentContacts, int timeout,
			boolean retry) {
		return asyncCall("UserStorageCenter", "addRecentContacts",
				__packAddRecentContacts(currentUid, contactsType,
						recentContacts), callback_addRecentContacts, timeout,
				retry);
	}

	public static byte[] __packGetRecentContacts(long uid, int contactsType,
			long serverTime) {
		com.belrebex.component.aace.packer.MessagePacker __message = new com.belrebex.component.aace.packer.MessagePacker();
		// 4 = leading byte + three tags. Here serverTime is an input argument sent as a long, not
		// an output holder as in other calls.
		byte[] __bytes = new byte[4
				+ com.belrebex.component.aace.packer.MessagePacker.getLongSize(uid)
				+ com.belrebex.component.aace.packer.MessagePacker
						.getIntSize(contactsType)
				+ com.belrebex.component.aace.packer.MessagePacker
						.getLongSize(serverTime)];
		__message.setOutputBuffer(__bytes);
		__message.packByte((byte) 3); // 参数数量
		__message.packByte((byte) 2);
		__message.packLong(uid);
		__message.packByte((byte) 2);
		__message.packInt(contactsType);
		__message.packByte((byte) 2);
		__message.packLong(serverTime);
		return __bytes;
	}

	public static int __unpackGetRecentContacts(
			com.belrebex.component.aace.model.ResponseNode __resp,
			java.util.TreeMap<java.lang.Long, java.util.ArrayList<StorageUser>> recentContacts,
			com.belrebex.component.aace.holder.LongHolder newestCreateTime) {
		int __result = __resp.getRetcode();
		if (__result != 0) {
			return __result;
		}
		com.belrebex.component.aace.packer.MessagePacker __message = new com.belrebex.component.aace.packer.MessagePacker();
		__message.setInputBuffer(__resp.getRspdata());
		try {
			__result = __message.unpackInt();
		} catch (com.belrebex.component.aace.packer.PackException pe) {
			return -90006;
		}
		try {
			if (__message.unpackByte() < 2) {
				throw new com.belrebex.component.aace.packer.PackException(3,
						"PACK_LENGTH_ERROR");
			}
			// Only the outer map tag is checked. The layout inside is read directly: a long key,
			// an int element count, then that many StorageUser records.
			if (!com.belrebex.component.aace.packer.MessagePacker.matchType(
					__message.unpackFieldType().baseType,
					(byte) 5)) {
				throw new com.belrebex.component.aace.packer.PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			int __size = __message.unpackInt();
			if (__size > 10485760 || __size < 0) {
				throw new com.belrebex.component.aace.packer.PackException(3,
						"PACK_LENGTH_ERROR");
			}
			for (int i = 0; i < __size; ++i) {
				java.lang.Long __key;
				java.util.ArrayList<StorageUser> __value;
				// The key is boxed into a Long for the TreeMap, and a duplicate key overwrites the
				// earlier list.
				__key = new java.lang.Long(__message.unpackLong());
				int __vsize = __message.unpackInt();
				// Each inner list has its own 10485760 ceiling, checked before anything is
				// allocated for it.
				if (__vsize > 10485760 || __vsize < 0) {
					throw new com.belrebex.component.aace.packer.PackException(
							3, "PACK_LENGTH_ERROR");
				}
				// A zero count stores null rather than an empty list as the value for that key, so
				// readers of the map must null-check values.
				if (__vsize > 0) {
					__value = new java.util.ArrayList<StorageUser>(__vsize);
				} else {
					__value = null;
				}
				for (int j = 0; j < __vsize; ++j) {
					StorageUser __helement = new StorageUser();
					__helement.unpackData(__message);
					__value.add(__helement);
				}
				recentContacts.put(__key, __value);
			}
			if (!com.belrebex.component.aace.packer.MessagePacker.matchType(
					__message.unpackFieldType().baseType,
					(byte) 2)) {
				throw new com.belrebex.component.aace.packer.PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			// The last field is a long written to newestCreateTime; no server time is returned by
			// this call.
			newestCreateTime.setValue(__message.unpackLong());
		} catch (com.belrebex.component.aace.packer.PackException pe) {
			if (__result == 0) {
				return -90006;
			}
		}
		return __result;
	}

	public int getRecentContacts(long uid, int contactsType, long serverTime,
			java.util.TreeMap<java.lang.Long, java.util.ArrayList<StorageUser>> recentContacts,
			com.belrebex.component.aace.holder.LongHolder newestCreateTime) {
		return this.getRecentContacts(uid, contactsType, serverTime,
				recentContacts, newestCreateTime, 10000, true);
	}

	public int getRecentContacts(long uid, int contactsType, long serverTime,
			java.util.TreeMap<java.lang.Long, java.util.ArrayList<StorageUser>> recentContacts,
			com.belrebex.component.aace.holder.LongHolder newestCreateTime,
			int __timeout, boolean __retry) {
		// The serverTime argument only shapes the request; the decoded timestamp arrives in
		// newestCreateTime.
		com.belrebex.component.aace.model.ResponseNode __resp = this.invoke(
				"UserStorageCenter", "getRecentContacts",
				__packGetRecentContacts(uid, contactsType, serverTime),
				__timeout, __retry);
		return __unpackGetRecentContacts(__resp, recentContacts,
				newestCreateTime);
	}

	// async interface
	public boolean async_getRecentContacts(long uid, int contactsType,
			long serverTime,
			GetRecentContactsCallback callback_getRecentContacts) {
		return this.async_getRecentContacts(uid, contactsType, serverTime,
				callback_getRecentContacts, 10000, true);
	}

	public boolean async_getRecentContacts(long uid, int contactsType,
			long serverTime,
			GetRecentContactsCallback callback_getRecentContacts, int timeout,
			boolean retry) {
		return asyncCall("UserStorageCenter", "getRecentContacts",
				__packGetRecentContacts(uid, contactsType, serverTime),
				callback_getRecentContacts, timeout, retry);
	}

	public static byte[] __packSetPersonalSetting(
			PersonalSetting setting) {
		com.belrebex.component.aace.packer.MessagePacker __message = new com.belrebex.component.aace.packer.MessagePacker();
		// The setting is dereferenced for size(), so it must not be null. The 2 covers the leading
		// byte and object tag 6, and size() must match what packData writes.
		byte[] __bytes = new byte[2 + setting.size()];
		__message.setOutputBuffer(__bytes);
		__message.packByte((byte) 1); // 参数数量
		__message.packByte((byte) 6);
		setting.packData(__message);
		return __bytes;
	}

	public static int __unpackSetPersonalSetting(
			com.belrebex.component.aace.model.ResponseNode __resp,
			com.belrebex.component.aace.holder.LongHolder serverTime) {
		int __result = __resp.getRetcode();
		if (__result != 0) {
			return __result;
		}
		com.belrebex.component.aace.packer.MessagePacker __message = new com.belrebex.component.aace.packer.MessagePacker();
		__message.setInputBuffer(__resp.getRspdata());
		try {
			__result = __message.unpackInt();
		} catch (com.belrebex.component.aace.packer.PackException pe) {
			return -90006;
		}
		try {
			if (__message.unpackByte() < 1) {
				throw new com.belrebex.component.aace.packer.PackException(3,
						"PACK_LENGTH_ERROR");
			}
			if (!com.belrebex.component.aace.packer.MessagePacker.matchType(
					__message.unpackFieldType().baseType,
					(byte) 2)) {
				throw new com.belrebex.component.aace.packer.PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			serverTime.setValue(__message.unpackLong());
		} catch (com.belrebex.component.aace.packer.PackException pe) {
			if (__result == 0) {
				return -90006;
			}
		}
		return __result;
	}

	public int setPersonalSetting(PersonalSetting setting,
			com.belrebex.component.aace.holder.LongHolder serverTime) {
		return this.setPersonalSetting(setting, serverTime, 10000, true);
	}

	public int setPersonalSetting(PersonalSetting setting,
			com.belrebex.component.aace.holder.LongHolder serverTime, int __timeout,
			boolean __retry) {
		com.belrebex.component.aace.model.ResponseNode __resp = this.invoke(
				"UserStorageCenter", "setPersonalSetting",
				__packSetPersonalSetting(setting), __timeout, __retry);
		return __unpackSetPersonalSetting(__resp, serverTime);
	}

	// async interface
	public boolean async_setPersonalSetting(PersonalSetting setting,
			SetPersonalSettingCallback callback_setPersonalSetting) {
		return this.async_setPersonalSetting(setting,
				callback_setPersonalSetting, 10000, true);
	}

	public boolean async_setPersonalSetting(PersonalSetting setting,
			SetPersonalSettingCallback callback_setPersonalSetting, int timeout,
			boolean retry) {
		return asyncCall("UserStorageCenter", "setPersonalSetting",
				__packSetPersonalSetting(setting),
				callback_setPersonalSetting, timeout, retry);
	}

	public static byte[] __packGetPersonalSetting(long uid) {
		com.belrebex.component.aace.packer.MessagePacker __message = new com.belrebex.component.aace.packer.MessagePacker();
		byte[] __bytes = new byte[2
				+ com.belrebex.component.aace.packer.MessagePacker.getLongSize(uid)];
		__message.setOutputBuffer(__bytes);
		__message.packByte((byte) 1); // 参数数量
		__message.packByte((byte) 2);
		__message.packLong(uid);
		return __bytes;
	}

	public static int __unpackGetPersonalSetting(
			com.belrebex.component.aace.model.ResponseNode __resp,
			PersonalSetting setting,
			com.belrebex.component.aace.holder.LongHolder serverTime) {
		int __result = __resp.getRetcode();
		if (__result != 0) {
			return __result;
		}
		com.belrebex.component.aace.packer.MessagePacker __message = new com.belrebex.component.aace.packer.MessagePacker();
		__message.setInputBuffer(__resp.getRspdata());
		try {
			__result = __message.unpackInt();
		} catch (com.belrebex.component.aace.packer.PackException pe) {
			return -90006;
		}
		try {
			if (__message.unpackByte() < 2) {
				throw new com.belrebex.component.aace.packer.PackException(3,
						"PACK_LENGTH_ERROR");
			}
			// The setting comes back as an object (tag 6) and decodes itself from the packer with
			// unpackData before the server time is read.
			if (!com.belrebex.component.aace.packer.MessagePacker.matchType(
					__message.unpackFieldType().baseType,
					(byte) 6)) {
				throw new com.belrebex.component.aace.packer.PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			if (setting == null) {
				setting = new PersonalSetting();
			}
			setting.unpackData(__message);
			if (!com.belrebex.component.aace.packer.MessagePacker.matchType(
					__message.unpackFieldType().baseType,
					(byte) 2)) {
				throw new com.belrebex.component.aace.packer.PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			serverTime.setValue(__message.unpackLong());
		} catch (com.belrebex.component.aace.packer.PackException pe) {
			if (__result == 0) {
				return -90006;
			}
		}
		return __result;
	}

	public int getPersonalSetting(long uid, PersonalSetting setting,
			com.belrebex.component.aace.holder.LongHolder serverTime) {
		return this.getPersonalSetting(uid, setting, serverTime, 10000, true);
	}

	public int getPersonalSetting(long uid, PersonalSetting setting,
			com.belrebex.component.aace.holder.LongHolder serverTime, int __timeout,
			boolean __retry) {
		// When the caller passes a non-null setting, that object receives the decoded fields.
		com.belrebex.component.aace.model.ResponseNode __resp = this.invoke(
				"UserStorageCenter", "getPersonalSetting",
				__packGetPersonalSetting(uid), __timeout, __retry);
		return __unpackGetPersonalSetting(__resp, setting, serverTime);
	}

	// async interface
	public boolean async_getPersonalSetting(long uid,
			GetPersonalSettingCallback callback_getPersonalSetting) {
		return this.async_getPersonalSetting(uid, callback_getPersonalSetting,
				10000, true);
	}

	public boolean async_getPersonalSetting(long uid,
			GetPersonalSettingCallback callback_getPersonalSetting, int timeout,
			boolean retry) {
		return asyncCall("UserStorageCenter", "getPersonalSetting",
				__packGetPersonalSetting(uid), callback_getPersonalSetting,
				timeout, retry);
	}

	public static byte[] __packGetPersonalSettingBatch(
			java.util.ArrayList<java.lang.String> ouids) {
		com.belrebex.component.aace.packer.MessagePacker __message = new com.belrebex.component.aace.packer.MessagePacker();
		int __sumSize = 0;
		// Null list: 4 bytes, made of the leading byte, list tag 4, element tag 3 and the zero
		// byte. A non-null list costs 3 fixed bytes plus the count's size and each id's string
		// size.
		if (ouids == null) {
			__sumSize += 4;
		} else {
			__sumSize += 3
					+ com.belrebex.component.aace.packer.MessagePacker
							.getIntSize(ouids.size());
			for (java.lang.String e : ouids) {
				__sumSize += com.belrebex.component.aace.packer.MessagePacker
						.getStringSize(e);
			}
		}
		byte[] __bytes = new byte[__sumSize];
		__message.setOutputBuffer(__bytes);
		__message.packByte((byte) 1); // 参数数量
		__message.packByte((byte) 4);
		__message.packByte((byte) 3);
		if (ouids == null) {
			__message.packByte((byte) 0);
		} else {
			__message.packInt(ouids.size());
			for (java.lang.String e : ouids) {
				__message.packString(e);
			}
		}
		return __bytes;
	}

	public static int __unpackGetPersonalSettingBatch(
			com.belrebex.component.aace.model.ResponseNode __resp,
			java.util.TreeMap<java.lang.String, PersonalSetting> settings) {
		int __result = __resp.getRetcode();
		if (__result != 0) {
			return __result;
		}
		com.belrebex.component.aace.packer.MessagePacker __message = new com.belrebex.component.aace.packer.MessagePacker();
		__message.setInputBuffer(__resp.getRspdata());
		try {
			__result = __message.unpackInt();
		} catch (com.belrebex.component.aace.packer.PackException pe) {
			return -90006;
		}
		try {
			if (__message.unpackByte() < 1) {
				throw new com.belrebex.component.aace.packer.PackException(3,
						"PACK_LENGTH_ERROR");
			}
			// Each map entry is a string key followed by a PersonalSetting. Every value is a new
			// object decoded in place, so entries never share state.
			if (!com.belrebex.component.aace.packer.MessagePacker.matchType(
					__message.unpackFieldType().baseType,
					(byte) 5)) {
				throw new com.belrebex.component.aace.packer.PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			int __size = __message.unpackInt();
			if (__size > 10485760 || __size < 0) {
				throw new com.belrebex.component.aace.packer.PackException(3,
						"PACK_LENGTH_ERROR");
			}
			for (int i = 0; i < __size; ++i) {
				java.lang.String __key;
				PersonalSetting __value;
				__key = __message.unpackString();
				__value = new PersonalSetting();
				__value.unpackData(__message);
				// Entries are added to the caller's map: keys already present are overwritten, and
				// entries decoded before a failure remain.
				settings.put(__key, __value);
			}
		} catch (com.belrebex.component.aace.packer.PackException pe) {
			if (__result == 0) {
				return -90006;
			}
		}
		return __result;
	}

	public int getPersonalSettingBatch(
			java.util.ArrayList<java.lang.String> ouids,
			java.util.TreeMap<java.lang.String, PersonalSetting> settings) {
		return this
				.getPersonalSettingBatch(ouids, settings, 10000, true);
	}

	public int getPersonalSettingBatch(
			java.util.ArrayList<java.lang.String> ouids,
			java.util.TreeMap<java.lang.String, PersonalSetting> settings, int __timeout,
			boolean __retry) {
		com.belrebex.component.aace.model.ResponseNode __resp = this.invoke(
				"UserStorageCenter", "getPersonalSettingBatch",
				__packGetPersonalSettingBatch(ouids), __timeout, __retry);
		return __unpackGetPersonalSettingBatch(__resp, settings);
	}

	// async interface
	public boolean async_getPersonalSettingBatch(
			java.util.ArrayList<java.lang.String> ouids,
			GetPersonalSettingBatchCallback callback_getPersonalSettingBatch) {
		return this.async_getPersonalSettingBatch(ouids,
				callback_getPersonalSettingBatch, 10000, true);
	}

	public boolean async_getPersonalSettingBatch(
			java.util.ArrayList<java.lang.String> ouids,
			GetPersonalSettingBatchCallback callback_getPersonalSettingBatch,
			int timeout, boolean retry) {
		// The async batch sends the same bytes as the blocking call. No settings map is passed
		// here, so any decoding of the reply is left to the callback.
		return asyncCall("UserStorageCenter", "getPersonalSettingBatch",
				__packGetPersonalSettingBatch(ouids),
				callback_getPersonalSettingBatch, timeout, retry);
	}

}
