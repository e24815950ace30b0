/*
 * Client for the remote AppWriteService with three write operations: saving one shortcut, saving
 * the shortcut scope of an app, and reloading an app into a cache. Each operation follows the same
 * chain: an exactly sized static __pack, a blocking wrapper that calls invoke and decodes through
 * __unpack, and an asynchronous wrapper that passes the packed bytes and a callback to asyncCall.
 * Replies carry only an int result, so each __unpack reads one int and maps a decode failure to
 * -90006.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.protocol.homepage.ShortCutVo;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class AppWriteServiceClient extends AaceClient {
	private static volatile AppWriteServiceClient uniqInstance;
	private static ReentrantLock uniqLock_ = new ReentrantLock();

	/**
	 * Double-checked lazy creation: the second null test under uniqLock_ keeps threads racing past
	 * the first test from building two clients.
	 */
	public static AppWriteServiceClient get() {
		if (uniqInstance == null) {
			uniqLock_.lock();
			if (uniqInstance == null) {
				uniqInstance = new AppWriteServiceClient();
			}
			uniqLock_.unlock();
		}
		return uniqInstance;
	}

	/**
	 * Four arguments, so the count byte is 4. The 2 + 3 start covers five fixed bytes: the count
	 * and the tags 6, 3, 2, 2 ahead of shortcut, os, appId and type. type is an int, yet it shares
	 * tag 2 with the long appId.
	 */
	public static byte[] __packSaveShortcutInfo(ShortCutVo shortcut, String os,
			long appId, int type) {
		MessagePacker __pk = new MessagePacker();
		byte[] __body = null;
		int __len = 2 + 3;
		__len += shortcut.size();
		__len += MessagePacker.sizeOfString(os);
		__len += MessagePacker.sizeOfLong(appId);
		__len += MessagePacker.sizeOfInt(type);
		__body = new byte[__len];
		__pk.setOutput(__body);
		__pk.putByte((byte) 4);
		__pk.putByte((byte) 6);
		shortcut.packData(__pk);
		__pk.putByte((byte) 3);
		__pk.putString(os);
		__pk.putByte((byte) 2);
		__pk.putLong(appId);
		__pk.putByte((byte) 2);
		__pk.putInt(type);
		return __body;
	}

	/**
	 * A nonzero retcode is returned unread; otherwise the first int of the body is the result. Any
	 * decode failure yields -90006, whatever was read before.
	 */
	public static int __unpackSaveShortcutInfo(ResponseNode __response) {
		int ret = __response.getRetcode();
		if (ret != 0)
			return ret;
		MessagePacker __pk = new MessagePacker();
		__pk.setInput(__response.getRspdata());
		try {
			ret = __pk.readInt();
		} catch (PackException e) {
			ret = -90006;
		}
		return ret;
	}

	public int saveShortcutInfo(ShortCutVo shortcut, String os, long appId,
			int type) {
		// Convenience overload with timeout 10000 and needResponse true.
		return this.saveShortcutInfo(shortcut, os, appId, type, 10000, true);
	}

	public int saveShortcutInfo(ShortCutVo shortcut, String os, long appId,
			int type, int timeout, boolean needResponse) {
		byte[] __req = null;
		ResponseNode __response = null;
		__req = __packSaveShortcutInfo(shortcut, os, appId, type);
		__response = invoke("AppWriteService", "saveShortcutInfo", __req,
				timeout, needResponse);
		return __unpackSaveShortcutInfo(__response);
	}

	/**
	 * Asynchronous overload with the same defaults; the reply goes to __callback.
	 */
	public boolean async_saveShortcutInfo(ShortCutVo shortcut, String os,
			long appId, int type, SaveShortcutInfoCallback __callback) {
		return this.async_saveShortcutInfo(shortcut, os, appId, type, __callback, 10000,
				true);
	}

	public boolean async_saveShortcutInfo(ShortCutVo shortcut, String os,
			long appId, int type, SaveShortcutInfoCallback __callback,
			int timeout, boolean needResponse) {
		byte[] __req = null;
		__req = __packSaveShortcutInfo(shortcut, os, appId, type);
		return asyncCall("AppWriteService", "saveShortcutInfo", __req,
				__callback, timeout, needResponse);
	}


	public static byte[] __packSaveShortcutsScope(long appId,
			ArrayList<ShortCutVo> shortcuts) {
		MessagePacker __pk = new MessagePacker();
		byte[] __body = null;
		int __len = 3;
		__len += MessagePacker.sizeOfLong(appId);
		// The 3 plus this 1 cover the four fixed bytes: count 2, tag 2 before appId, and list tag
		// 4 followed by element tag 6. Example: with null shortcuts the array is sizeOfLong(appId)
		// + 5 bytes.
		__len += 1;
		// A null list is one 0 byte; otherwise it is the int count plus each record's size(),
		// which must match what packData writes below.
		if (null == shortcuts)
			__len += 1;
		else {
			__len += MessagePacker.sizeOfInt(shortcuts.size());
			for (int i = 0; i < shortcuts.size(); ++i) {
				__len += shortcuts.get(i).size();
			}
		}
		__body = new byte[__len];
		__pk.setOutput(__body);
		__pk.putByte((byte) 2);
		__pk.putByte((byte) 2);
		__pk.putLong(appId);
		__pk.putByte((byte) 4);
		__pk.putByte((byte) 6);
		if (null == shortcuts)
			__pk.putByte((byte) 0);
		else {
			__pk.putInt(shortcuts.size());
			for (int i = 0; i < shortcuts.size(); ++i) {
				shortcuts.get(i).packData(__pk);
			}
		}
		return __body;
	}

	/**
	 * Same int-only decoding as __unpackSaveShortcutInfo.
	 */
	public static int __unpackSaveShortcutsScope(ResponseNode __response) {
		int ret = __response.getRetcode();
		if (ret != 0)
			return ret;
		MessagePacker __pk = new MessagePacker();
		__pk.setInput(__response.getRspdata());
		try {
			ret = __pk.readInt();
		} catch (PackException e) {
			ret = -90006;
		}
		return ret;
	}

	public int saveShortcutsScope(long appId, ArrayList<ShortCutVo> shortcuts) {
		return this.saveShortcutsScope(appId, shortcuts, 10000, true);
	}

	/**
	 * Blocking path: pack, invoke saveShortcutsScope, decode the int result.
	 */
	public int saveShortcutsScope(long appId, ArrayList<ShortCutVo> shortcuts,
			int timeout, boolean needResponse) {
		byte[] __req = null;
		ResponseNode __response = null;
		__req = __packSaveShortcutsScope(appId, shortcuts);
		__response = invoke("AppWriteService", "saveShortcutsScope", __req,
				timeout, needResponse);
		return __unpackSaveShortcutsScope(__response);
	}

	public boolean async_saveShortcutsScope(long appId,
			ArrayList<ShortCutVo> shortcuts,
			SaveShortcutsScopeCallback __callback) {
		return this.async_saveShortcutsScope(appId, shortcuts, __callback, 10000,
				true);
	}

	public boolean async_saveShortcutsScope(long appId,
			ArrayList<ShortCutVo> shortcuts,
			SaveShortcutsScopeCallback __callback, int timeout,
			boolean needResponse) {
		byte[] __req = null;
		__req = __packSaveShortcutsScope(appId, shortcuts);
		return asyncCall("AppWriteService", "saveShortcutsScope", __req,
				__callback, timeout, needResponse);
	}


	/**
	 * Two-argument layout: count 2, tag 2 with appId, tag 3 with os; the starting 3 covers these
	 * fixed bytes.
	 */
	public static byte[] __packReloadApps2Cache(long appId, String os) {
		MessagePacker __pk = new MessagePacker();
		byte[] __body = null;
		int __len = 3;
		__len += MessagePacker.sizeOfLong(appId);
		__len += MessagePacker.sizeOfString(os);
		__body = new byte[__len];
		__pk.setOutput(__body);
		__pk.putByte((byte) 2);
		__pk.putByte((byte) 2);
		__pk.putLong(appId);
		__pk.putByte((byte) 3);
		__pk.putString(os);
		return __body;
	}

	public static int __unpackReloadApps2Cache(ResponseNode __response) {
		int ret = __response.getRetcode();
		if (ret != 0)
			return ret;
		MessagePacker __pk = new MessagePacker();
		__pk.setInput(__response.getRspdata());
		try {
			ret = __pk.readInt();
		} catch (PackException e) {
			ret = -90006;
		}
		return ret;
	}

	/**
	 * Convenience overload with timeout 10000 and needResponse true.
	 */
	public int reloadApps2Cache(long appId, String os) {
		return this.reloadApps2Cache(appId, os, 10000, true);
	}

	public int reloadApps2Cache(long appId, String os, int timeout,
			boolean needResponse) {
		byte[] __req = null;
		ResponseNode __response = null;
		__req = __packReloadApps2Cache(appId, os);
		__response = invoke("AppWriteService", "reloadApps2Cache", __req,
				timeout, needResponse);
		return __unpackReloadApps2Cache(__response);
	}

	public boolean async_reloadApps2Cache(long appId, String os,
			ReloadApps2CacheCallback __callback) {
		return this.async_reloadApps2Cache(appId, os, __callback, 10000, true);
	}

	/**
	 * Packs the same request and hands it to asyncCall; the boolean is asyncCall's result.
	 */
	public boolean async_reloadApps2Cache(long appId, String os,
			ReloadApps2CacheCallback __callback, int timeout,
			boolean needResponse) {
		byte[] __req = null;
		__req = __packReloadApps2Cache(appId, os);
		return asyncCall("AppWriteService", "reloadApps2Cache", __req,
				__callback, timeout, needResponse);
	}
}
