/*
 * Client for the AccountLeft service, offering getSmsLeftCount, getCallLeftDuration and
 * getUserLeftCount, each as a blocking and an async call. Every call packs its arguments with a
 * static __pack method and sends them through invoke or asyncCall under the service and method
 * name. The reply is then decoded by a static __unpack method, and the callback classes reuse
 * those same __unpack methods. One shared instance is handed out by get().
 */
package com.belrebex.protocol.accountleft;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class AccountLeftClient extends AaceClient {
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	/**
	 * Volatile, so a thread that sees a non-null instance outside the lock also sees it fully
	 * built.
	 */
	private static volatile AccountLeftClient uniqInstance = null;

	/**
	 * The first check skips the lock once the instance exists. The second check, inside the lock,
	 * stops two threads that both saw null from each building an instance.
	 */
	public static AccountLeftClient get() {
		if (uniqInstance == null) {
			uniqLock_.lock();
			if (uniqInstance == null) {
				uniqInstance = new AccountLeftClient();
			}
			uniqLock_.unlock();
		}
		return uniqInstance;
	}

	/**
	 * Builds a one-field request holding the xTns list of longs. Example: a null list gives a
	 * 4-byte buffer holding 1, 4, 2, 0.
	 */
	public static byte[] __packGetSmsLeftCount(ArrayList<Long> xTns) {
		MessagePacker packer = new MessagePacker();
		int bodySize = 0;
		if (xTns == null) {
			bodySize += 1;
		} else {
			bodySize += MessagePacker.sizeInt(xTns.size());
			for (int _i = 0; _i < xTns.size(); ++_i) {
				bodySize += MessagePacker.sizeLong(xTns.get(_i).longValue());
			}
		}

		// The extra 3 bytes are the field-count byte 1 and the type bytes 4 and 2 written before
		// the list. The buffer is sized exactly, so the size sums must match the writes.
		byte[] binary = new byte[bodySize + 3];
		packer.setOutputBuffer(binary);

		packer.putByte((byte) 1);
		packer.putByte((byte) 4);
		packer.putByte((byte) 2);
		if (xTns == null) {
			packer.putByte((byte) 0);
			return binary;
		}
		packer.putInt(xTns.size());
		for (int _i = 0; _i < xTns.size(); ++_i) {
			packer.putLong(xTns.get(_i).longValue());
		}

		return binary;
	}

	/**
	 * A non-zero transport code is returned without reading the body. Otherwise the first int of
	 * the body is the service code. -90006 is returned when that int cannot be read, or when the
	 * rest fails to decode while the service code is 0.
	 */
	public static int __unpackGetSmsLeftCount(ResponseNode __response,
			ArrayList<Integer> xLeftCount) {
		int retcode = __response.getRetcode();
		if (retcode != 0) {
			return retcode;
		}
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(__response.getRspdata());

		try {
			retcode = packer.getInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			byte fieldCount_ = packer.getByte();
			if (fieldCount_ < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");

			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int size_ = packer.getInt();
			if (size_ > 10485760 || size_ < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			// Values are appended to the caller's list, which must not be null. Entries already in
			// the list are kept, and entries added before a decode error also stay.
			xLeftCount.ensureCapacity(size_);
			for (int i = 0; i < size_; ++i) {
				xLeftCount.add(new Integer(packer.getInt()));
			}

		} catch (PackException e) {
			// A non-zero service code takes precedence over a decode error.
			if (retcode == 0) {
				return -90006;
			}
		}
		return retcode;
	}

	public int getSmsLeftCount(ArrayList<Long> xTns,
			ArrayList<Integer> xLeftCount) {

		// The short overload uses a timeout of 10000 and useRecommond true.
		return getSmsLeftCount(xTns, xLeftCount, 10000, true);
	}

	public int getSmsLeftCount(ArrayList<Long> xTns,
			ArrayList<Integer> xLeftCount, int timeout, boolean useRecommond) {
		byte[] reqBinary = __packGetSmsLeftCount(xTns);
		ResponseNode rspBinary = this.invoke("AccountLeft", "getSmsLeftCount",
				reqBinary, timeout, useRecommond);
		return __unpackGetSmsLeftCount(rspBinary, xLeftCount);
	}

	/**
	 * Returns what asyncCall returns. The reply later reaches cb, which decodes it with
	 * __unpackGetSmsLeftCount.
	 */
	public boolean async_getSmsLeftCount(ArrayList<Long> xTns,
			GetSmsLeftCountCallback cb) {
		return async_getSmsLeftCount(xTns, cb, 10000, true);
	}

	public boolean async_getSmsLeftCount(ArrayList<Long> xTns,
			GetSmsLeftCountCallback cb, int timeout, boolean useRecommond) {
		byte[] reqBinary = __packGetSmsLeftCount(xTns);
		return this.asyncCall("AccountLeft", "getSmsLeftCount", reqBinary, cb,
				timeout, useRecommond);
	}

	/**
	 * Uses the same layout as __packGetSmsLeftCount: a one-field request holding the xTns list.
	 */
	public static byte[] __packGetCallLeftDuration(ArrayList<Long> xTns) {
		MessagePacker packer = new MessagePacker();
		int bodySize = 0;
		if (xTns == null) {
			bodySize += 1;
		} else {
			bodySize += MessagePacker.sizeInt(xTns.size());
			for (int _i = 0; _i < xTns.size(); ++_i) {
				bodySize += MessagePacker.sizeLong(xTns.get(_i).longValue());
			}
		}

		byte[] binary = new byte[bodySize + 3];
		packer.setOutputBuffer(binary);

		packer.putByte((byte) 1);
		packer.putByte((byte) 4);
		packer.putByte((byte) 2);
		if (xTns == null) {
			packer.putByte((byte) 0);
			return binary;
		}
		packer.putInt(xTns.size());
		for (int _i = 0; _i < xTns.size(); ++_i) {
			packer.putLong(xTns.get(_i).longValue());
		}

		return binary;
	}

	/**
	 * Uses the same result-code rules as __unpackGetSmsLeftCount and appends one int per entry to
	 * xLeftDuration.
	 */
	public static int __unpackGetCallLeftDuration(ResponseNode __response,
			ArrayList<Integer> xLeftDuration) {
		int retcode = __response.getRetcode();
		if (retcode != 0) {
			return retcode;
		}
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(__response.getRspdata());

		try {
			retcode = packer.getInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			byte fieldCount_ = packer.getByte();
			if (fieldCount_ < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");

			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int size_ = packer.getInt();
			if (size_ > 10485760 || size_ < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			xLeftDuration.ensureCapacity(size_);
			for (int i = 0; i < size_; ++i) {
				xLeftDuration.add(new Integer(packer.getInt()));
			}

		} catch (PackException e) {
			if (retcode == 0) {
				return -90006;
			}
		}
		return retcode;
	}

	public int getCallLeftDuration(ArrayList<Long> xTns,
			ArrayList<Integer> xLeftDuration) {

		return getCallLeftDuration(xTns, xLeftDuration, 10000, true);
	}

	public int getCallLeftDuration(ArrayList<Long> xTns,
			ArrayList<Integer> xLeftDuration, int timeout, boolean useRecommond) {
		byte[] reqBinary = __packGetCallLeftDuration(xTns);
		ResponseNode rspBinary = this.invoke("AccountLeft", "getCallLeftDuration",
				reqBinary, timeout, useRecommond);
		return __unpackGetCallLeftDuration(rspBinary, xLeftDuration);
	}

	public boolean async_getCallLeftDuration(ArrayList<Long> xTns,
			GetCallLeftDurationCallback cb) {
		return async_getCallLeftDuration(xTns, cb, 10000, true);
	}

	public boolean async_getCallLeftDuration(ArrayList<Long> xTns,
			GetCallLeftDurationCallback cb, int timeout, boolean useRecommond) {
		byte[] reqBinary = __packGetCallLeftDuration(xTns);
		return this.asyncCall("AccountLeft", "getCallLeftDuration", reqBinary,
				cb, timeout, useRecommond);
	}

	/**
	 * Takes no arguments, so the single byte is a field count of 0.
	 */
	public static byte[] __packGetUserLeftCount() {
		byte[] binary = new byte[1];
		binary[0] = 0;
		return binary;
	}

	/**
	 * Reads two int fields in order. If the second one fails, smsLeftCount has already been set.
	 * The result-code rules are the same as for the list calls.
	 */
	public static int __unpackGetUserLeftCount(ResponseNode __response,
			IntHolder smsLeftCount, IntHolder flowLeftCount) {
		int retcode = __response.getRetcode();
		if (retcode != 0) {
			return retcode;
		}
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(__response.getRspdata());

		try {
			retcode = packer.getInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			byte fieldCount_ = packer.getByte();
			if (fieldCount_ < 2)
				throw new PackException(3, "PACK_LENGTH_ERROR");

			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			smsLeftCount.setValue(packer.getInt());

			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			flowLeftCount.setValue(packer.getInt());

		} catch (PackException e) {
			if (retcode == 0) {
				return -90006;
			}
		}
		return retcode;
	}

	public int getUserLeftCount(IntHolder smsLeftCount, IntHolder flowLeftCount) {

		return getUserLeftCount(smsLeftCount, flowLeftCount, 10000, true);
	}

	public int getUserLeftCount(IntHolder smsLeftCount, IntHolder flowLeftCount,
			int timeout, boolean useRecommond) {
		byte[] reqBinary = __packGetUserLeftCount();
		ResponseNode rspBinary = this.invoke("AccountLeft", "getUserLeftCount",
				reqBinary, timeout, useRecommond);
		return __unpackGetUserLeftCount(rspBinary, smsLeftCount, flowLeftCount);
	}

	public boolean async_getUserLeftCount(GetUserLeftCountCallback cb) {
		return async_getUserLeftCount(cb, 10000, true);
	}

	public boolean async_getUserLeftCount(GetUserLeftCountCallback cb,
			int timeout, boolean useRecommond) {
		byte[] reqBinary = __packGetUserLeftCount();
		return this.asyncCall("AccountLeft", "getUserLeftCount", reqBinary, cb,
				timeout, useRecommond);
	}
}
