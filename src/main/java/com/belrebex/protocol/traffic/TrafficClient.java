/*
 * Client for a remote service named "Traffic" with six operations: balance, sending traffic,
 * listing sent traffic, checking a transfer's expiry, giving traffic and changing traffic. Each
 * operation has a static __pack method that encodes its arguments into a byte array sized up
 * front, and a static __unpack method that turns a ResponseNode into an int code plus out-values.
 * Blocking overloads call invoke and then __unpack, while async_ overloads pass the packed bytes
 * and a callback to asyncCall; the callback classes call the same __unpack methods. The short
 * overloads default to a 10000 ms timeout with urgent set to true.
 */
package com.belrebex.protocol.traffic;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 流量客户端
 */
public class TrafficClient extends AaceClient {
	/**
	 * Set once under uniqLock_, and volatile so that a thread seeing it non-null outside the lock
	 * also sees a fully constructed client.
	 */
	private static volatile TrafficClient uniqInstance;
	private static ReentrantLock uniqLock_ = new ReentrantLock();

	/**
	 * Double-checked creation: the unlocked null test skips the lock after the first call, and the
	 * second test inside the lock stops two racing threads from each building a client.
	 */
	public static TrafficClient get() {
		if (uniqInstance == null) {
			uniqLock_.lock();
			if (uniqInstance == null) {
				uniqInstance = new TrafficClient();
			}
			uniqLock_.unlock();
		}
		return uniqInstance;
	}

	/**
	 * Request layout: a header byte giving the field count (2), then each field as a type tag and
	 * its value, with tag 3 before strings and tag 2 before numbers. The buffer size therefore
	 * adds one byte for the header and one per tag to the values' sizes.
	 */
	public static byte[] __packGetTrafficBalance(String uid, long orgId) {
		MessagePacker packer = new MessagePacker();
		byte[] buffer = new byte[1 + 1 + MessagePacker.sizeString(uid) + 1 + MessagePacker.sizeLong(orgId)];
		packer.setPackBuffer(buffer);

		packer.putByte((byte) 2);

		packer.putByte((byte) 3);
		packer.putString(uid);

		packer.putByte((byte) 2);
		packer.putLong(orgId);

		return buffer;
	}

	/**
	 * A non-zero retcode is returned at once without reading the body. Otherwise the body's
	 * leading int is the service's return code, and an unreadable code gives -90006.
	 */
	public static int __unpackGetTrafficBalance(ResponseNode __resp, TrafficCount count) {
		int __return = __resp.getRetcode();
		if (__return != 0) {
			return __return;
		}
		MessagePacker packer = new MessagePacker();
		packer.setUnpackBuffer(__resp.getRspdata());
		try {
			__return = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			// After the code, a byte with the output field count (at least 1) and a type tag 6 for
			// the TrafficCount object must come before the object's data.
			if (packer.readByte() < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 6))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// With a null count, the body is still decoded and checked, but into a local object
			// the caller never sees.
			if (count == null)
				count = new TrafficCount();
			count.unpackData(packer);
		} catch (PackException e) {
			// A decode failure replaces only a success code: service code 0 becomes -90006, while
			// a service code of 5 is still returned as 5 even though the output could not be read.
			if (__return == 0)
				__return = -90006;
		}
		return __return;
	}

	public int getTrafficBalance(String uid, long orgId, TrafficCount count) {
		// Blocking call with a 10000 ms timeout and urgent set to true.
		return getTrafficBalance(uid, orgId, count, 10000, true);
	}

	public int getTrafficBalance(String uid, long orgId, TrafficCount count, int __timeoutMillis, boolean __urgent) {
		// The response node returned by invoke is decoded straight into count.
		ResponseNode __resp = invoke("Traffic", "getTrafficBalance", __packGetTrafficBalance(uid, orgId), __timeoutMillis, __urgent);
		return __unpackGetTrafficBalance(__resp, count);
	}

	public boolean async_getTrafficBalance(String uid, long orgId, GetTrafficBalanceCallback __cb) {
		return async_getTrafficBalance(uid, orgId, __cb, 10000, true);
	}

	public boolean async_getTrafficBalance(String uid, long orgId, GetTrafficBalanceCallback __cb, int __timeoutMillis, boolean __urgent) {
		// Returns asyncCall's boolean; the callback's __process later decodes the response with
		// __unpackGetTrafficBalance and a fresh TrafficCount.
		return asyncCall("Traffic", "getTrafficBalance", __packGetTrafficBalance(uid, orgId), __cb, __timeoutMillis, __urgent);
	}

	/**
	 * Four fields: uid, trafficCount, orgId and the blackUid list. The list is written as tag 4,
	 * then an element-type byte 3, then either a single zero byte when blackUid is null or the
	 * element count followed by each string.
	 */
	public static byte[] __packSendTraffic(String uid, int trafficCount, long orgId, ArrayList<String> blackUid) {
		MessagePacker packer = new MessagePacker();
		// The trailing 1 + 1 are the list tag and the element-type byte, and the list contents are
		// added below. For example, a null list adds one more byte for its zero marker.
		int __size = 1 + 1 + MessagePacker.sizeString(uid) + 1 + MessagePacker.sizeInt(trafficCount) + 1 + MessagePacker.sizeLong(orgId) + 1 + 1;
		if (blackUid == null) {
			__size++;
		} else {
			__size += MessagePacker.sizeInt(blackUid.size());
			for (int i = 0; i < blackUid.size(); i++) {
				__size += MessagePacker.sizeString(blackUid.get(i));
			}
		}
		byte[] buffer = new byte[__size];
		packer.setPackBuffer(buffer);

		packer.putByte((byte) 4);

		packer.putByte((byte) 3);
		packer.putString(uid);

		packer.putByte((byte) 2);
		packer.putInt(trafficCount);

		packer.putByte((byte) 2);
		packer.putLong(orgId);

		packer.putByte((byte) 4);

		packer.putByte((byte) 3);

		if (blackUid == null) {
			packer.putByte((byte) 0);
		} else {
			packer.putInt(blackUid.size());
			for (int i = 0; i < blackUid.size(); i++) {
				packer.putString(blackUid.get(i));
			}
		}

		return buffer;
	}

	/**
	 * Codes are handled as in __unpackGetTrafficBalance; the single output is a tag-2 long stored
	 * into the uid holder.
	 */
	public static int __unpackSendTraffic(ResponseNode __resp, LongHolder uid) {
		int __return = __resp.getRetcode();
		if (__return != 0) {
			return __return;
		}
		MessagePacker packer = new MessagePacker();
		packer.setUnpackBuffer(__resp.getRspdata());
		try {
			__return = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.readByte() < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			uid.setValue(packer.readLong());
		} catch (PackException e) {
			if (__return == 0)
				__return = -90006;
		}
		return __return;
	}

	public int sendTraffic(String uid, int trafficCount, long orgId, ArrayList<String> blackUid, LongHolder uidHolder) {
		return sendTraffic(uid, trafficCount, orgId, blackUid, uidHolder, 10000, true);
	}

	public int sendTraffic(String uid, int trafficCount, long orgId, ArrayList<String> blackUid, LongHolder uidHolder, int __timeoutMillis,
			boolean __urgent) {
		ResponseNode __resp = invoke("Traffic", "sendTraffic", __packSendTraffic(uid, trafficCount, orgId, blackUid), __timeoutMillis, __urgent);
		return __unpackSendTraffic(__resp, uidHolder);
	}

	public boolean async_sendTraffic(String uid, int trafficCount, long orgId, ArrayList<String> blackUid, SendTrafficCallback __cb) {
		return async_sendTraffic(uid, trafficCount, orgId, blackUid, __cb, 10000, true);
	}

	public boolean async_sendTraffic(String uid, int trafficCount, long orgId, ArrayList<String> blackUid, SendTrafficCallback __cb, int __timeoutMillis,
			boolean __urgent) {
		return asyncCall("Traffic", "sendTraffic", __packSendTraffic(uid, trafficCount, orgId, blackUid), __cb, __timeoutMillis, __urgent);
	}

	/**
	 * Same layout as __packGetTrafficBalance: header 2, then the string uid and the long orgId.
	 */
	public static byte[] __packSendTrafficDetail(String uid, long orgId) {
		MessagePacker packer = new MessagePacker();
		byte[] buffer = new byte[1 + 1 + MessagePacker.sizeString(uid) + 1 + MessagePacker.sizeLong(orgId)];
		packer.setPackBuffer(buffer);

		packer.putByte((byte) 2);

		packer.putByte((byte) 3);
		packer.putString(uid);

		packer.putByte((byte) 2);
		packer.putLong(orgId);

		return buffer;
	}

	/**
	 * Decodes a tag-4 list of TrafficGive records and appends them to give without clearing it
	 * first.
	 */
	public static int __unpackSendTrafficDetail(ResponseNode __resp, ArrayList<TrafficGive> give) {
		int __return = __resp.getRetcode();
		if (__return != 0) {
			return __return;
		}
		MessagePacker packer = new MessagePacker();
		packer.setUnpackBuffer(__resp.getRspdata());
		try {
			__return = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.readByte() < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int __length = packer.readInt();
			// The element count must lie in 0..10485760 (10 * 1024 * 1024); any other value is a
			// length error, so a corrupt count never reaches ensureCapacity or the loop.
			if (__length > 10 * 1024 * 1024 || __length < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			give.ensureCapacity(__length);
			for (int __i = 0; __i < __length; __i++) {
				TrafficGive __obj = new TrafficGive();
				__obj.unpackData(packer);
				// Each record is added only after it decodes, so a failure leaves the earlier
				// records in give, returned with -90006 when the service code was 0.
				give.add(__obj);
			}
		} catch (PackException e) {
			if (__return == 0)
				__return = -90006;
		}
		return __return;
	}

	public int sendTrafficDetail(String uid, long orgId, ArrayList<TrafficGive> give) {
		return sendTrafficDetail(uid, orgId, give, 10000, true);
	}

	public int sendTrafficDetail(String uid, long orgId, ArrayList<TrafficGive> give, int __timeoutMillis, boolean __urgent) {
		ResponseNode __resp = invoke("Traffic", "sendTrafficDetail", __packSendTrafficDetail(uid, orgId), __timeoutMillis, __urgent);
		return __unpackSendTrafficDetail(__resp, give);
	}

	public boolean async_sendTrafficDetail(String uid, long orgId, SendTrafficDetailCallback __cb) {
		return async_sendTrafficDetail(uid, orgId, __cb, 10000, true);
	}

	public boolean async_sendTrafficDetail(String uid, long orgId, SendTrafficDetailCallback __cb, int __timeoutMillis, boolean __urgent) {
		return asyncCall("Traffic", "sendTrafficDetail", __packSendTrafficDetail(uid, orgId), __cb, __timeoutMillis, __urgent);
	}

	/**
	 * Header 1, then a single tag-2 field holding the long trafficGiveId.
	 */
	public static byte[] __packCheckTrafficExpired(long trafficGiveId) {
		MessagePacker packer = new MessagePacker();
		byte[] buffer = new byte[1 + 1 + MessagePacker.sizeLong(trafficGiveId)];
		packer.setPackBuffer(buffer);

		packer.putByte((byte) 1);

		packer.putByte((byte) 2);
		packer.putLong(trafficGiveId);

		return buffer;
	}

	/**
	 * Like __unpackGetTrafficBalance, except that the tag-6 object is decoded as a GiveDetail,
	 * which itself requires at least 10 fields.
	 */
	public static int __unpackCheckTrafficExpired(ResponseNode __resp, GiveDetail detail) {
		int __return = __resp.getRetcode();
		if (__return != 0) {
			return __return;
		}
		MessagePacker packer = new MessagePacker();
		packer.setUnpackBuffer(__resp.getRspdata());
		try {
			__return = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.readByte() < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 6))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// With a null detail, the data is still checked, but the decoded values are not
			// returned to the caller.
			if (detail == null)
				detail = new GiveDetail();
			detail.unpackData(packer);
		} catch (PackException e) {
			if (__return == 0)
				__return = -90006;
		}
		return __return;
	}

	public int checkTrafficExpired(long trafficGiveId, GiveDetail detail) {
		return checkTrafficExpired(trafficGiveId, detail, 10000, true);
	}

	public int checkTrafficExpired(long trafficGiveId, GiveDetail detail, int __timeoutMillis, boolean __urgent) {
		ResponseNode __resp = invoke("Traffic", "checkTrafficExpired", __packCheckTrafficExpired(trafficGiveId), __timeoutMillis, __urgent);
		return __unpackCheckTrafficExpired(__resp, detail);
	}

	public boolean async_checkTrafficExpired(long trafficGiveId, CheckTrafficExpiredCallback __cb) {
		return async_checkTrafficExpired(trafficGiveId, __cb, 10000, true);
	}

	public boolean async_checkTrafficExpired(long trafficGiveId, CheckTrafficExpiredCallback __cb, int __timeoutMillis, boolean __urgent) {
		return asyncCall("Traffic", "checkTrafficExpired", __packCheckTrafficExpired(trafficGiveId), __cb, __timeoutMillis, __urgent);
	}

	/**
	 * Header 2, then orgId as a long and trafficCount as an int, both under tag 2.
	 */
	public static byte[] __packGiveTraffic(long orgId, int trafficCount) {
		MessagePacker packer = new MessagePacker();
		byte[] buffer = new byte[1 + 1 + MessagePacker.sizeLong(orgId) + 1 + MessagePacker.sizeInt(trafficCount)];
		packer.setPackBuffer(buffer);

		packer.putByte((byte) 2);

		packer.putByte((byte) 2);
		packer.putLong(orgId);

		packer.putByte((byte) 2);
		packer.putInt(trafficCount);

		return buffer;
	}

	/**
	 * No output fields: only the retcode or the body's leading int matters, and any bytes after
	 * that int are not read.
	 */
	public static int __unpackGiveTraffic(ResponseNode __resp) {
		int __return = __resp.getRetcode();
		if (__return != 0) {
			return __return;
		}
		MessagePacker packer = new MessagePacker();
		packer.setUnpackBuffer(__resp.getRspdata());
		try {
			__return = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		return __return;
	}

	public int giveTraffic(long orgId, int trafficCount) {
		return giveTraffic(orgId, trafficCount, 10000, true);
	}

	public int giveTraffic(long orgId, int trafficCount, int __timeoutMillis, boolean __urgent) {
		ResponseNode __resp = invoke("Traffic", "giveTraffic", __packGiveTraffic(orgId, trafficCount), __timeoutMillis, __urgent);
		return __unpackGiveTraffic(__resp);
	}

	public boolean async_giveTraffic(long orgId, int trafficCount, GiveTrafficCallback __cb) {
		return async_giveTraffic(orgId, trafficCount, __cb, 10000, true);
	}

	public boolean async_giveTraffic(long orgId, int trafficCount, GiveTrafficCallback __cb, int __timeoutMillis, boolean __urgent) {
		return asyncCall("Traffic", "giveTraffic", __packGiveTraffic(orgId, trafficCount), __cb, __timeoutMillis, __urgent);
	}

	/**
	 * Five fields under header 5: the long orgId, then title, content, uid and remark as tag-3
	 * strings. Fields carry tags but no names, so this order must not change.
	 */
	public static byte[] __packChangeTraffic(long orgId, String title, String content, String uid, String remark) {
		MessagePacker packer = new MessagePacker();
		byte[] buffer = new byte[1 + 1 + MessagePacker.sizeLong(orgId) + 1 + MessagePacker.sizeString(title) + 1 + MessagePacker.sizeString(content) + 1 + MessagePacker.sizeString(uid)
				+ 1 + MessagePacker.sizeString(remark)];
		packer.setPackBuffer(buffer);

		packer.putByte((byte) 5);

		packer.putByte((byte) 2);
		packer.putLong(orgId);

		packer.putByte((byte) 3);
		packer.putString(title);

		packer.putByte((byte) 3);
		packer.putString(content);

		packer.putByte((byte) 3);
		packer.putString(uid);

		packer.putByte((byte) 3);
		packer.putString(remark);

		return buffer;
	}

	/**
	 * As in __unpackGiveTraffic, the code alone is the result.
	 */
	public static int __unpackChangeTraffic(ResponseNode __resp) {
		int __return = __resp.getRetcode();
		if (__return != 0) {
			return __return;
		}
		MessagePacker packer = new MessagePacker();
		packer.setUnpackBuffer(__resp.getRspdata());
		try {
			__return = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		return __return;
	}

	public int changeTraffic(long orgId, String title, String content, String uid, String remark) {
		return changeTraffic(orgId, title, content, uid, remark, 10000, true);
	}

	public int changeTraffic(long orgId, String title, String content, String uid, String remark, int __timeoutMillis, boolean __urgent) {
		ResponseNode __resp = invoke("Traffic", "changeTraffic", __packChangeTraffic(orgId, title, content, uid, remark), __timeoutMillis, __urgent);
		return __unpackChangeTraffic(__resp);
	}

	public boolean async_changeTraffic(long orgId, String title, String content, String uid, String remark, ChangeTrafficCallback __cb) {
		return async_changeTraffic(orgId, title, content, uid, remark, __cb, 10000, true);
	}

	public boolean async_changeTraffic(long orgId, String title, String content, String uid, String remark, ChangeTrafficCallback __cb, int __timeoutMillis,
			boolean __urgent) {
		return asyncCall("Traffic", "changeTraffic", __packChangeTraffic(orgId, title, content, uid, remark), __cb, __timeoutMillis, __urgent);
	}

}
