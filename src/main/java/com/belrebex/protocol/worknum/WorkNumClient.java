/*
 * Client for the WorkNum service with two calls, getNum and getNums. Each call is offered both as
 * a blocking call through invoke and as an asynchronous call through asyncCall with a callback.
 * Static __pack methods build request buffers sized exactly to their content. Static __unpack
 * methods read a reply into holders supplied by the caller and return a code. The callbacks use
 * these same unpack methods, so both paths decode a reply the same way. get() lazily creates the
 * one instance that all callers share.
 */
package com.belrebex.protocol.worknum;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

public class WorkNumClient extends AaceClient {

	private static volatile WorkNumClient uniqInstance = null;
	private static ReentrantLock uniqLock_ = new ReentrantLock();

	/**
	 * Uses double-checked locking: the volatile field lets the first check, which takes no lock,
	 * see a fully built instance. The second check, made under the lock, stops two racing threads
	 * from each creating an instance.
	 */
	public static WorkNumClient get() {
		if (uniqInstance == null) {
			uniqLock_.lock();
			if (uniqInstance == null) {
				uniqInstance = new WorkNumClient();
			}
			uniqLock_.unlock();
		}
		return uniqInstance;
	}

	public int getNum(int bizType, long compId, IntHolder number) {
		return getNum(bizType, compId, number, 10000, true);
	}

	public int getNum(int bizType, long compId, IntHolder number, int timeout, boolean checkRetcode) {
		return __unpackGetNum(invoke("WorkNum", "getNum", __packGetNum(bizType, compId), timeout, checkRetcode), number);
	}

	public boolean async_getNum(int bizType, long compId, GetNumCallback callback) {
		return async_getNum(bizType, compId, callback, 10000, true);
	}

	public boolean async_getNum(int bizType, long compId, GetNumCallback callback, int timeout, boolean checkRetcode) {
		return asyncCall("WorkNum", "getNum", __packGetNum(bizType, compId), callback, timeout, checkRetcode);
	}

	public static byte[] __packGetNum(int bizType, long compId) {
		MessagePacker _packer = new MessagePacker();
		// Three single bytes are written alongside the two values, which accounts for the 3, so
		// the buffer is exactly full after the last put.
		byte[] __result = new byte[3 + MessagePacker.sizeofInt(bizType) + MessagePacker.sizeofLong(compId)];
		_packer.setOutputBuffer(__result);
		_packer.putByte((byte) 2);
		_packer.putByte((byte) 2);
		_packer.putInt(bizType);
		_packer.putByte((byte) 2);
		_packer.putLong(compId);
		return __result;
	}

	public static int __unpackGetNum(ResponseNode response, IntHolder number) {
		int __result = response.getRetcode();
		// A nonzero response code is returned as it is, and number is left untouched.
		if (__result != 0) {
			return __result;
		}
		MessagePacker _unpacker = new MessagePacker();
		_unpacker.setInputBuffer(response.getRspdata());
		try {
			// The first int in the payload becomes the result code. If even that int cannot be
			// read, the call returns -90006.
			__result = _unpacker.unpackInt();
		} catch (PackException e0) {
			return -90006;
		}
		try {
			// A leading byte below 1 and a field type other than 2 both throw, so the single catch
			// below handles every decode failure.
			if (_unpacker.unpackByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(_unpacker.unpackFieldType().baseType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			number.setValue(_unpacker.unpackInt());
		} catch (PackException e0) {
			// A decode failure turns a zero code into -90006 but keeps a nonzero code read from
			// the payload. number is set only when decoding fully succeeds.
			if (__result == 0) {
				__result = -90006;
			}
		}
		return __result;
	}

	public int getNums(ArrayList<Integer> bizTypes, long compId, TreeMap<Integer, Integer> bizNumMap) {
		return getNums(bizTypes, compId, bizNumMap, 10000, true);
	}

	public int getNums(ArrayList<Integer> bizTypes, long compId, TreeMap<Integer, Integer> bizNumMap, int timeout, boolean checkRetcode) {
		return __unpackGetNums(invoke("WorkNum", "getNums", __packGetNums(bizTypes, compId), timeout, checkRetcode), bizNumMap);
	}

	public boolean async_getNums(ArrayList<Integer> bizTypes, long compId, GetNumsCallback callback) {
		return async_getNums(bizTypes, compId, callback, 10000, true);
	}

	public boolean async_getNums(ArrayList<Integer> bizTypes, long compId, GetNumsCallback callback, int timeout, boolean checkRetcode) {
		return asyncCall("WorkNum", "getNums", __packGetNums(bizTypes, compId), callback, timeout, checkRetcode);
	}

	public static byte[] __packGetNums(ArrayList<Integer> bizTypes, long compId) {
		MessagePacker _packer = new MessagePacker();
		int len = 5;
		if (bizTypes != null) {
			// The size is four marker bytes plus the encoded count plus each element. For example,
			// [7, 9] gives 4 + sizeofInt(2) + sizeofInt(7) + sizeofInt(9). A null list keeps len
			// 5, which is four markers plus one zero byte.
			len = 4 + MessagePacker.sizeofInt(bizTypes.size());
			for (int i = 0; i < bizTypes.size(); i++) {
				len += MessagePacker.sizeofInt(bizTypes.get(i).intValue());
			}
		}
		byte[] __result = new byte[len + MessagePacker.sizeofLong(compId)];
		_packer.setOutputBuffer(__result);
		_packer.putByte((byte) 2);
		_packer.putByte((byte) 4);
		_packer.putByte((byte) 2);
		// A null list is written as one zero byte instead of a count. An empty list still goes
		// through putInt(0).
		if (bizTypes == null) {
			_packer.putByte((byte) 0);
		} else {
			_packer.putInt(bizTypes.size());
			for (int i = 0; i < bizTypes.size(); i++) {
				_packer.putInt(bizTypes.get(i).intValue());
			}
		}
		_packer.putByte((byte) 2);
		_packer.putLong(compId);
		return __result;
	}

	public static int __unpackGetNums(ResponseNode response, TreeMap<Integer, Integer> bizNumMap) {
		int __result = response.getRetcode();
		if (__result != 0) {
			return __result;
		}
		MessagePacker _unpacker = new MessagePacker();
		_unpacker.setInputBuffer(response.getRspdata());
		try {
			__result = _unpacker.unpackInt();
		} catch (PackException e0) {
			return -90006;
		}
		try {
			if (_unpacker.unpackByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(_unpacker.unpackFieldType().baseType, (byte) 5)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int size = _unpacker.unpackInt();
			// A count outside 0 to 10485760 is rejected before any entry is read.
			if (size > 10485760 || size < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			for (int i = 0; i < size; i++) {
				// Each entry is read as a key followed by a value. A repeated key overwrites its
				// earlier value, and entries are added to whatever the caller's map already holds.
				// Entries read before a failure stay in the map.
				bizNumMap.put(new Integer(_unpacker.unpackInt()), new Integer(_unpacker.unpackInt()));
			}
		} catch (PackException e) {
			if (__result == 0) {
				__result = -90006;
			}
		}
		return __result;
	}
}
