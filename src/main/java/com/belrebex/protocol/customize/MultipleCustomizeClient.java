/*
 * Client for the getAllBy method of the MultipleCustomize service, reached through the single
 * instance from get. A call packs the type, the app version and a list of service versions with
 * __packGetAllBy. It sends them either blocking through invoke or through asyncCall with a
 * GetAllByCallback, and __unpackGetAllBy decodes the reply into CustomizeCo records. Both paths
 * share these static routines, so the wire format is defined in one place.
 */
package com.belrebex.protocol.customize;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class MultipleCustomizeClient extends AaceClient {
	/**
	 * volatile, so a thread that passes the unlocked null check sees a fully built instance. The
	 * second check under the lock stops two threads that both saw null from each creating one.
	 */
	static private volatile MultipleCustomizeClient uniqInstance = null;
	static private ReentrantLock uniqLock_ = new ReentrantLock();

	static public MultipleCustomizeClient get() {
		if (uniqInstance == null) {
			uniqLock_.lock();
			if (uniqInstance == null) {
				uniqInstance = new MultipleCustomizeClient();
			}
			uniqLock_.unlock();
		}
		return uniqInstance;
	}

	static public byte[] __packGetAllBy(int type_param,
			String app_version_param, ArrayList<Long> service_version_param) {
		MessagePacker __pk = new MessagePacker();
		// Five framing bytes: the field count, the int's tag, the string's tag, and the list's tag
		// and element tag. A null list adds one byte for the 0 written where the count goes.
		int __len = 5;
		__len += MessagePacker.sizeInt(type_param);
		__len += MessagePacker.sizeString(app_version_param);
		if (service_version_param == null) {
			__len += 1;
		} else {
			__len += MessagePacker.sizeInt(service_version_param.size());
			for (int __i = 0; __i < service_version_param.size(); ++__i) {
				__len += MessagePacker.sizeLong(service_version_param.get(__i));
			}
		}
		byte[] __bs = new byte[__len];
		__pk.setOutputBuffer(__bs);
		__pk.putByte((byte) 3);
		__pk.putByte((byte) 2);
		__pk.putInt(type_param);
		__pk.putByte((byte) 3);
		__pk.putString(app_version_param);
		__pk.putByte((byte) 4);
		__pk.putByte((byte) 2);
		if (service_version_param == null) {
			__pk.putByte((byte) 0);
		} else {
			__pk.putInt(service_version_param.size());
			for (int __i = 0; __i < service_version_param.size(); ++__i) {
				__pk.putLong(service_version_param.get(__i));
			}
		}
		return __bs;
	}

	static public int __unpackGetAllBy(ResponseNode __rn,
			ArrayList<CustomizeCo> list_param) {
		// A nonzero retcode is returned without reading the body. Otherwise the body's first int
		// is the server's result, and -90006 means that int could not be read.
		int __ret = __rn.getRetcode();
		if (__ret != 0) {
			return __ret;
		}
		MessagePacker __pk = new MessagePacker();
		__pk.setInputBuffer(__rn.getRspdata());
		try {
			__ret = __pk.getInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (__pk.getByte() < 1) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(__pk.getFieldType().baseType, (byte) 4)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			{
				// Counts above 10485760 or below zero throw before anything is allocated. Records
				// are appended to the caller's list without clearing it, and any decoded before an
				// error stay there.
				int __len = __pk.getInt();
				if (__len > 10485760 || __len < 0) {
					throw new PackException(3,
							"PACK_LENGTH_ERROR");
				}
				list_param.ensureCapacity(__len);
				for (int __i = 0; __i < __len; ++__i) {
					CustomizeCo __e = new CustomizeCo();
					__e.unpackData(__pk);
					list_param.add(__e);
				}
			}
		} catch (PackException e) {
			// A decode error becomes -90006 only when the server returned 0; a nonzero server
			// result is returned unchanged.
			if (__ret == 0) {
				return -90006;
			}
		}
		return __ret;
	}

	public int getAllBy(int type_param, String app_version_param,
			ArrayList<Long> service_version_param,
			ArrayList<CustomizeCo> list_param) {
		return getAllBy(type_param, app_version_param, service_version_param,
				list_param, 10000, true);
	}

	public int getAllBy(int type_param, String app_version_param,
			ArrayList<Long> service_version_param,
			ArrayList<CustomizeCo> list_param, int timeout, boolean flush) {
		byte[] __rndata = __packGetAllBy(type_param, app_version_param,
				service_version_param);
		ResponseNode __rn = invoke("MultipleCustomize", "getAllBy", __rndata,
				timeout, flush);
		return __unpackGetAllBy(__rn, list_param);
	}

	public boolean async_getAllBy(int type_param,
			String app_version_param, ArrayList<Long> service_version_param,
			GetAllByCallback cb) {
		return async_getAllBy(type_param, app_version_param,
				service_version_param, cb, 10000, true);
	}

	public boolean async_getAllBy(int type_param,
			String app_version_param, ArrayList<Long> service_version_param,
			GetAllByCallback cb, int timeout, boolean flush) {
		byte[] __rndata = __packGetAllBy(type_param, app_version_param,
				service_version_param);
		return asyncCall("MultipleCustomize", "getAllBy", __rndata, cb, timeout,
				flush);
	}
}
