/*
 * Client for the "UserStatus" service's checkOrgUserStatus and getUserStatus calls. For each, a
 * static __pack method builds the request bytes and a static __unpack method turns a ResponseNode
 * into a return code plus outputs; instance methods send either synchronously through invoke,
 * decoding at once, or through asyncCall, whose callback later runs the same __unpack method.
 * get() lazily creates one shared client. A nonzero transport retcode wins; otherwise the
 * service's leading int is returned, or -90006 when the body fails to decode while that code is 0.
 */
package com.belrebex.protocol.userstatus;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class UserStatusClient extends AaceClient {
	/**
	 * volatile lets the unlocked null check in get() see a fully constructed instance published by
	 * another thread.
	 */
	private static volatile UserStatusClient uniqInstance = null;
	private static ReentrantLock uniqLock_ = new ReentrantLock();

	public static UserStatusClient get() {
		if (null == uniqInstance) {
			uniqLock_.lock();
			if (null == uniqInstance) {
				uniqInstance = new UserStatusClient();
			}
			uniqLock_.unlock();

		}
		return uniqInstance;
	}

	public static byte[] __packCheckOrgUserStatus(long orgId, long us) {
		MessagePacker pk = new MessagePacker();
		// 3 bytes for the field count and the two type tags, plus the encoded sizes of both longs.
		byte buf[] = new byte[3 + MessagePacker.sizeLong(orgId)
				+ MessagePacker.sizeLong(us)];
		pk.setOutputBuffer(buf);
		pk.putByte((byte) 2);

		pk.putByte((byte) 2);
		pk.putLong(orgId);

		pk.putByte((byte) 2);
		pk.putLong(us);

		return buf;
	}

	public static int __unpackCheckOrgUserStatus(ResponseNode rsp,
			ArrayList<USInfo> userStatusList, LongHolder usStamp) {
		// A transport-level failure is returned as is, without reading the body.
		int ret = rsp.getRetcode();
		if (ret != 0)
			return ret;

		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(rsp.getRspdata());
		try {
			// The body starts with the service's own return code; a nonzero value is still
			// returned after the outputs are decoded, or on decode failure.
			ret = pk.getInt();

			byte optMap = pk.getByte();
			if (optMap < 2)
				throw new PackException(3, "PACK_LENGTH_ERROR");

			if (!MessagePacker.matchType(pk.readFieldType().baseType, (byte) 4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int userStatusListSize = pk.getInt();
			// Negative counts or counts above 10485760 are rejected before ensureCapacity, so a
			// corrupt length cannot force a huge allocation.
			if (userStatusListSize > 1024 * 1024 * 10 || userStatusListSize < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			userStatusList.ensureCapacity(userStatusListSize);
			for (int i0 = 0; i0 < userStatusListSize; ++i0) {
				USInfo __elem1;
				__elem1 = new USInfo();
				__elem1.unpackData(pk);
				userStatusList.add(__elem1);
			}

			if (!MessagePacker.matchType(pk.readFieldType().baseType, (byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			usStamp.setValue(pk.getLong());
		} catch (PackException pe) {
			// If decoding fails before the service code is read, or that code was 0, -90006 is
			// reported; a nonzero service code takes precedence over the decode error.
			if (ret == 0)
				return -90006;
		}

		return ret;
	}

	public int checkOrgUserStatus(long orgId, long us,
			ArrayList<USInfo> userStatusList, LongHolder usStamp) {
		// Defaults: a 10000 timeout and resend enabled.
		return checkOrgUserStatus(orgId, us, userStatusList, usStamp, 10000,
				true);
	}

	public int checkOrgUserStatus(long orgId, long us,
			ArrayList<USInfo> userStatusList, LongHolder usStamp, int timeout,
			boolean resend) {
		return __unpackCheckOrgUserStatus(invoke("UserStatus",
				"checkOrgUserStatus", __packCheckOrgUserStatus(orgId, us),
				timeout, resend), userStatusList, usStamp);
	}

	public boolean async_checkOrgUserStatus(long orgId, long us,
			CheckOrgUserStatusCallback cb) {
		return async_checkOrgUserStatus(orgId, us, cb, 10000, true);
	}

	public boolean async_checkOrgUserStatus(long orgId, long us,
			CheckOrgUserStatusCallback cb, int timeout, boolean resend) {
		// Returns asyncCall's result at once; the response is decoded later when cb's __process
		// runs.
		return asyncCall("UserStatus", "checkOrgUserStatus",
				__packCheckOrgUserStatus(orgId, us), cb, timeout, resend);
	}

	public static byte[] __packGetUserStatus(long orgId, String uid) {
		MessagePacker pk = new MessagePacker();
		byte buf[] = new byte[3 + MessagePacker.sizeLong(orgId)
				+ MessagePacker.sizeString(uid)];
		pk.setOutputBuffer(buf);
		pk.putByte((byte) 2);

		pk.putByte((byte) 2);
		pk.putLong(orgId);

		pk.putByte((byte) 3);
		pk.putString(uid);

		return buf;
	}

	public static int __unpackGetUserStatus(ResponseNode rsp,
			USInfo userStatus) {
		int ret = rsp.getRetcode();
		if (ret != 0)
			return ret;

		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(rsp.getRspdata());
		try {
			ret = pk.getInt();

			byte optMap = pk.getByte();
			if (optMap < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");

			// The single output is a nested struct, tagged 6, which USInfo decodes itself.
			if (!MessagePacker.matchType(pk.readFieldType().baseType, (byte) 6))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// With a null argument the record is still decoded, into a local USInfo the caller
			// never sees, so the return code still reflects whether the body was well formed.
			if (null == userStatus)
				userStatus = new USInfo();
			userStatus.unpackData(pk);
		} catch (PackException pe) {
			if (ret == 0)
				return -90006;
		}

		return ret;
	}

	public int getUserStatus(long orgId, String uid, USInfo userStatus) {
		return getUserStatus(orgId, uid, userStatus, 10000, true);
	}

	public int getUserStatus(long orgId, String uid, USInfo userStatus,
			int timeout, boolean resend) {
		return __unpackGetUserStatus(invoke("UserStatus", "getUserStatus",
				__packGetUserStatus(orgId, uid), timeout, resend), userStatus);
	}

	public boolean async_getUserStatus(long orgId, String uid,
			GetUserStatusCallback cb) {
		return async_getUserStatus(orgId, uid, cb, 10000, true);
	}

	public boolean async_getUserStatus(long orgId, String uid,
			GetUserStatusCallback cb, int timeout, boolean resend) {
		return asyncCall("UserStatus", "getUserStatus",
				__packGetUserStatus(orgId, uid), cb, timeout, resend);
	}

}
