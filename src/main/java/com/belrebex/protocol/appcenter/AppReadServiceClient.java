/*
 * Client for the remote AppReadService with four read operations: shortcuts visible to a user,
 * shortcuts visible to an organization, app info and shortcut info. Each operation has a static
 * __pack method that sizes a byte array exactly and writes the arguments into it, and a static
 * __unpack method that turns a ResponseNode into a return code and fills the caller's output
 * object. Blocking wrappers send the packed bytes through invoke under the service and method name
 * and decode the reply at once. Asynchronous wrappers pass the packed bytes and a callback object
 * to asyncCall instead. Instances come from the shared, lazily created get().
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.protocol.homepage.HRequestVo;
import com.belrebex.protocol.homepage.ShortCutVo;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class AppReadServiceClient extends AaceClient {
	/**
	 * The single shared client; it is assigned only while uniqLock_ is held, and volatile lets
	 * other threads see it fully built.
	 */
	private static volatile AppReadServiceClient uniqInstance;
	private static ReentrantLock uniqLock_ = new ReentrantLock();

	/**
	 * Double-checked lazy creation: the unlocked null test skips the lock once the client exists,
	 * and the second test under the lock stops two threads that both saw null from each building a
	 * client.
	 */
	public static AppReadServiceClient get() {
		if (uniqInstance == null) {
			uniqLock_.lock();
			if (uniqInstance == null) {
				uniqInstance = new AppReadServiceClient();
			}
			uniqLock_.unlock();
		}
		return uniqInstance;
	}

	/**
	 * Layout written: one byte with the argument count (3), then each argument behind a tag byte.
	 * head is preceded by 6, and each list by 4 plus a byte matching its elements, 3 before the
	 * strings and 2 before the longs. The unpack methods check these same tags, 4 before a list
	 * and 6 before a nested object.
	 */
	public static byte[] __packGetUserVisiableShortcuts(HRequestVo head,
			ArrayList<String> orgIds, ArrayList<Long> groups) {
		MessagePacker __pk = new MessagePacker();
		byte[] __body = null;
		// __len must equal the bytes written: the 3 plus 3 cover the six fixed bytes (count,
		// head's tag, and two tag bytes per list). Example: with both lists null the array is
		// head.size() + 8 bytes, since each null list adds one byte.
		int __len = 3;
		__len += head.size() + 3;
		// A null list is encoded as a single 0 byte instead of a count and elements; the size pass
		// here and the write pass below must take the same branch.
		if (null == orgIds)
			__len += 1;
		else {
			__len += MessagePacker.sizeOfInt(orgIds.size());
			for (int i = 0; i < orgIds.size(); ++i) {
				__len += MessagePacker.sizeOfString(orgIds.get(i));
			}
		}
		if (null == groups)
			__len += 1;
		else {
			__len += MessagePacker.sizeOfInt(groups.size());
			for (int i = 0; i < groups.size(); ++i) {
				__len += MessagePacker.sizeOfLong(groups.get(i).longValue());
			}
		}
		// The array is allocated from the size pass, so the writes below must mirror it field for
		// field; any mismatch leaves the array short or with unused trailing bytes.
		__body = new byte[__len];
		__pk.setOutput(__body);
		__pk.putByte((byte) 3);
		__pk.putByte((byte) 6);
		head.packData(__pk);
		__pk.putByte((byte) 4);
		__pk.putByte((byte) 3);
		if (null == orgIds)
			__pk.putByte((byte) 0);
		else {
			__pk.putInt(orgIds.size());
			for (int i = 0; i < orgIds.size(); ++i) {
				__pk.putString(orgIds.get(i));
			}
		}
		__pk.putByte((byte) 4);
		__pk.putByte((byte) 2);
		if (null == groups)
			__pk.putByte((byte) 0);
		else {
			__pk.putInt(groups.size());
			for (int i = 0; i < groups.size(); ++i) {
				__pk.putLong(groups.get(i).longValue());
			}
		}
		return __body;
	}

	/**
	 * A nonzero transport retcode is returned without reading the body. Otherwise the body holds
	 * the service's own int result, at least one field whose tag must be 4, an element count, and
	 * that many ShortCutVo records, which are appended to shortcuts; entries already in the list
	 * are kept.
	 */
	public static int __unpackGetUserVisiableShortcuts(ResponseNode __response,
			ArrayList<ShortCutVo> shortcuts) {
		int ret = __response.getRetcode();
		if (ret != 0)
			return ret;
		MessagePacker __pk = new MessagePacker();
		__pk.setInput(__response.getRspdata());
		try {
			ret = __pk.readInt();
			if (__pk.readFieldCount() < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(__pk.readFieldHeader().type, (byte) 4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int __len = __pk.readInt();
			// 10 << 20 is 10,485,760; a count above that or below zero is rejected before
			// ensureCapacity and the read loop run.
			if (__len > 10 << 20 || __len < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			shortcuts.ensureCapacity(__len);
			for (int i = 0; i < __len; ++i) {
				ShortCutVo value = new ShortCutVo();
				value.unpackData(__pk);
				shortcuts.add(value);
			}
		} catch (PackException e) {
			// A decode failure becomes -90006 only while the result read so far is 0, so a nonzero
			// service result survives a malformed remainder; records added before the failure stay
			// in shortcuts.
			if (0 == ret)
				ret = -90006;
		}
		return ret;
	}

	public int getUserVisiableShortcuts(HRequestVo head,
			ArrayList<String> orgIds, ArrayList<Long> groups,
			ArrayList<ShortCutVo> shortcuts) {
		// Convenience overload with timeout 10000 and needResponse true.
		return this.getUserVisiableShortcuts(head, orgIds, groups, shortcuts, 10000, true);
	}

	/**
	 * Blocking path: pack the arguments, send them through invoke under the service and method
	 * name, then decode the returned node into shortcuts.
	 */
	public int getUserVisiableShortcuts(HRequestVo head,
			ArrayList<String> orgIds, ArrayList<Long> groups,
			ArrayList<ShortCutVo> shortcuts, int timeout, boolean needResponse) {
		byte[] __req = null;
		ResponseNode __response = null;
		__req = __packGetUserVisiableShortcuts(head, orgIds, groups);
		__response = invoke("AppReadService", "getUserVisiableShortcuts", __req,
				timeout, needResponse);
		return __unpackGetUserVisiableShortcuts(__response, shortcuts);
	}

	public boolean async_getUserVisiableShortcuts(HRequestVo head,
			ArrayList<String> orgIds, ArrayList<Long> groups,
			GetUserVisiableShortcutsCallback __callback) {
		return this.async_getUserVisiableShortcuts(head, orgIds, groups, __callback, 10000,
				true);
	}

	/**
	 * Asynchronous path: packs the request and hands it to asyncCall with __callback; the boolean
	 * is asyncCall's result, and no output list is filled here.
	 */
	public boolean async_getUserVisiableShortcuts(HRequestVo head,
			ArrayList<String> orgIds, ArrayList<Long> groups,
			GetUserVisiableShortcutsCallback __callback, int timeout,
			boolean needResponse) {
		byte[] __req = null;
		__req = __packGetUserVisiableShortcuts(head, orgIds, groups);
		return asyncCall("AppReadService", "getUserVisiableShortcuts", __req,
				__callback, timeout, needResponse);
	}

	/**
	 * Two-argument layout: count byte 2, tag 2 with the long orgId, tag 3 with the string group;
	 * the starting 3 covers these three fixed bytes.
	 */
	public static byte[] __packGetOrgVisiableShortcuts(long orgId, String group) {
		MessagePacker __pk = new MessagePacker();
		byte[] __body = null;
		int __len = 3;
		__len += MessagePacker.sizeOfLong(orgId);
		__len += MessagePacker.sizeOfString(group);
		__body = new byte[__len];
		__pk.setOutput(__body);
		__pk.putByte((byte) 2);
		__pk.putByte((byte) 2);
		__pk.putLong(orgId);
		__pk.putByte((byte) 3);
		__pk.putString(group);
		return __body;
	}

	/**
	 * Same decoding and error rules as __unpackGetUserVisiableShortcuts, including appending to an
	 * existing list.
	 */
	public static int __unpackGetOrgVisiableShortcuts(
			ResponseNode __response, ArrayList<ShortCutVo> shortcuts) {
		int ret = __response.getRetcode();
		if (ret != 0)
			return ret;
		MessagePacker __pk = new MessagePacker();
		__pk.setInput(__response.getRspdata());
		try {
			ret = __pk.readInt();
			if (__pk.readFieldCount() < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(__pk.readFieldHeader().type, (byte) 4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int __len = __pk.readInt();
			if (__len > 10 << 20 || __len < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			shortcuts.ensureCapacity(__len);
			for (int i = 0; i < __len; ++i) {
				ShortCutVo value = new ShortCutVo();
				value.unpackData(__pk);
				shortcuts.add(value);
			}
		} catch (PackException e) {
			if (0 == ret)
				ret = -90006;
		}
		return ret;
	}

	public int getOrgVisiableShortcuts(long orgId, String group,
			ArrayList<ShortCutVo> shortcuts) {
		return this.getOrgVisiableShortcuts(orgId, group, shortcuts, 10000, true);
	}

	public int getOrgVisiableShortcuts(long orgId, String group,
			ArrayList<ShortCutVo> shortcuts, int timeout, boolean needResponse) {
		byte[] __req = null;
		ResponseNode __response = null;
		__req = __packGetOrgVisiableShortcuts(orgId, group);
		__response = invoke("AppReadService", "getOrgVisiableShortcuts",
				__req, timeout, needResponse);
		return __unpackGetOrgVisiableShortcuts(__response, shortcuts);
	}

	public boolean async_getOrgVisiableShortcuts(long orgId, String group,
			GetOrgVisiableShortcutsCallback __callback) {
		return this.async_getOrgVisiableShortcuts(orgId, group, __callback, 10000, true);
	}

	public boolean async_getOrgVisiableShortcuts(long orgId, String group,
			GetOrgVisiableShortcutsCallback __callback, int timeout,
			boolean needResponse) {
		byte[] __req = null;
		__req = __packGetOrgVisiableShortcuts(orgId, group);
		return asyncCall("AppReadService", "getOrgVisiableShortcuts", __req,
				__callback, timeout, needResponse);
	}


	/**
	 * Same layout as the org shortcut request: count 2, tag 2 with orgId, tag 3 with appId.
	 */
	public static byte[] __packGetAppInfo(long orgId, String appId) {
		MessagePacker __pk = new MessagePacker();
		byte[] __body = null;
		int __len = 3;
		__len += MessagePacker.sizeOfLong(orgId);
		__len += MessagePacker.sizeOfString(appId);
		__body = new byte[__len];
		__pk.setOutput(__body);
		__pk.putByte((byte) 2);
		__pk.putByte((byte) 2);
		__pk.putLong(orgId);
		__pk.putByte((byte) 3);
		__pk.putString(appId);
		return __body;
	}

	/**
	 * Expects at least one field tagged 6, read as a single ShortCutVo record. If appInfo is null
	 * the record is decoded into a local object and dropped, so the caller only gets the return
	 * code.
	 */
	public static int __unpackGetAppInfo(ResponseNode __response,
			ShortCutVo appInfo) {
		int ret = __response.getRetcode();
		if (ret != 0)
			return ret;
		MessagePacker __pk = new MessagePacker();
		__pk.setInput(__response.getRspdata());
		try {
			ret = __pk.readInt();
			if (__pk.readFieldCount() < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(__pk.readFieldHeader().type, (byte) 6))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			if (null == appInfo)
				appInfo = new ShortCutVo();
			appInfo.unpackData(__pk);
		} catch (PackException e) {
			if (0 == ret)
				ret = -90006;
		}
		return ret;
	}

	public int getAppInfo(long orgId, String appId, ShortCutVo appInfo) {
		return this.getAppInfo(orgId, appId, appInfo, 10000, true);
	}

	public int getAppInfo(long orgId, String appId, ShortCutVo appInfo,
			int timeout, boolean needResponse) {
		byte[] __req = null;
		ResponseNode __response = null;
		__req = __packGetAppInfo(orgId, appId);
		__response = invoke("AppReadService", "getAppInfo", __req, timeout,
				needResponse);
		return __unpackGetAppInfo(__response, appInfo);
	}

	public boolean async_getAppInfo(long orgId, String appId,
			GetAppInfoCallback __callback) {
		return this.async_getAppInfo(orgId, appId, __callback, 10000, true);
	}

	public boolean async_getAppInfo(long orgId, String appId,
			GetAppInfoCallback __callback, int timeout, boolean needResponse) {
		byte[] __req = null;
		__req = __packGetAppInfo(orgId, appId);
		return asyncCall("AppReadService", "getAppInfo", __req, __callback,
				timeout, needResponse);
	}

	/**
	 * Both arguments are longs, so each gets tag 2; the array is three fixed bytes plus two long
	 * sizes.
	 */
	public static byte[] __packGetShortcutInfo(long shortcutOrgId,
			long shortcutId) {
		MessagePacker __pk = new MessagePacker();
		byte[] __body = null;
		int __len = 3;
		__len += MessagePacker.sizeOfLong(shortcutOrgId);
		__len += MessagePacker.sizeOfLong(shortcutId);
		__body = new byte[__len];
		__pk.setOutput(__body);
		__pk.putByte((byte) 2);
		__pk.putByte((byte) 2);
		__pk.putLong(shortcutOrgId);
		__pk.putByte((byte) 2);
		__pk.putLong(shortcutId);
		return __body;
	}

	/**
	 * Decodes like __unpackGetAppInfo: one record tagged 6 into appInfo, with the same -90006 rule
	 * on failure.
	 */
	public static int __unpackGetShortcutInfo(ResponseNode __response,
			ShortCutVo appInfo) {
		int ret = __response.getRetcode();
		if (ret != 0)
			return ret;
		MessagePacker __pk = new MessagePacker();
		__pk.setInput(__response.getRspdata());
		try {
			ret = __pk.readInt();
			if (__pk.readFieldCount() < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(__pk.readFieldHeader().type, (byte) 6))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			if (null == appInfo)
				appInfo = new ShortCutVo();
			appInfo.unpackData(__pk);
		} catch (PackException e) {
			if (0 == ret)
				ret = -90006;
		}
		return ret;
	}

	public int getShortcutInfo(long shortcutOrgId, long shortcutId,
			ShortCutVo info) {
		return this.getShortcutInfo(shortcutOrgId, shortcutId, info, 10000, true);
	}

	public int getShortcutInfo(long shortcutOrgId, long shortcutId,
			ShortCutVo info, int timeout, boolean needResponse) {
		byte[] __req = null;
		ResponseNode __response = null;
		__req = __packGetShortcutInfo(shortcutOrgId, shortcutId);
		__response = invoke("AppReadService", "getShortcutInfo", __req,
				timeout, needResponse);
		return __unpackGetShortcutInfo(__response, info);
	}

	public boolean async_getShortcutInfo(long shortcutOrgId, long shortcutId,
			GetShortcutInfoCallback __callback) {
		return this.async_getShortcutInfo(shortcutOrgId, shortcutId, __callback, 10000,
				true);
	}

	/**
	 * Packs the same request as the blocking call; the reply goes to __callback.
	 */
	public boolean async_getShortcutInfo(long shortcutOrgId, long shortcutId,
			GetShortcutInfoCallback __callback, int timeout,
			boolean needResponse) {
		byte[] __req = null;
		__req = __packGetShortcutInfo(shortcutOrgId, shortcutId);
		return asyncCall("AppReadService", "getShortcutInfo", __req,
				__callback, timeout, needResponse);
	}
}
