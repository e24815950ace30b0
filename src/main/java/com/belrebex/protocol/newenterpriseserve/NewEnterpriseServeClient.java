/*
 * Client stub for the remote "NewEnterpriseServe" service's newServerList call, held as a lazily
 * created process-wide singleton. A request is built by __packNewServerList and sent either
 * through invoke, which blocks and decodes the reply with __unpackNewServerList, or through
 * asyncCall, where NewServerListCallback later runs that same decoder. Keeping packing and
 * unpacking static lets the synchronous path and the callback share one wire format.
 */
package com.belrebex.protocol.newenterpriseserve;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.protocol.homepage.EntServerInfo;
import com.belrebex.protocol.homepage.EntServerParam;

import java.util.concurrent.locks.ReentrantLock;

public class NewEnterpriseServeClient extends AaceClient {
	/**
	 * Volatile so that the unlocked first null check in get() sees a fully built instance
	 * published by another thread.
	 */
	private static volatile NewEnterpriseServeClient uniqInstance;
	private static ReentrantLock uniqLock_ = new ReentrantLock();

	/**
	 * Double-checked locking: the second null check under the lock stops two racing first callers
	 * from each creating an instance.
	 */
	public static NewEnterpriseServeClient get() {
		if (uniqInstance == null) {
			uniqLock_.lock();
			if (uniqInstance == null) {
				uniqInstance = new NewEnterpriseServeClient();
			}
			uniqLock_.unlock();
		}
		return uniqInstance;
	}

	public static byte[] __packNewServerList(EntServerParam param) {
		MessagePacker packer = new MessagePacker();
		// Two header bytes precede the parameter body, so a param whose size() is 10 gets a
		// 12-byte buffer.
		byte[] body = new byte[param.size() + 2];
		packer.setOutBuffer(body);
		// Header is the byte 1 followed by type tag 6, matching what __unpackNewServerList checks:
		// a first byte of at least 1 and a field type matching 6.
		packer.putByte((byte) 1);
		packer.putByte((byte) 6);
		param.packData(packer);
		return body;
	}

	/**
	 * Returns the server's retcode if it is non-zero, otherwise the int decoded first from the
	 * payload, or -90006 when decoding fails.
	 */
	public static int __unpackNewServerList(ResponseNode rsp, EntServerInfo info)
	{
		int result = rsp.getRetcode();
		if (result != 0) {
			return result;
		}
		MessagePacker packer = new MessagePacker();
		packer.setInBuffer(rsp.getRspdata());
		int svr = 0;
		try {
			// The leading int is the service's own result, read before the header byte and type
			// tag.
			svr = packer.unpackInt();
		} catch (PackException e) {
			svr = -90006;
			return svr;
		}
		try {
			// Once svr is read, a PackException from any step in this block, thrown here or by the
			// decoder, lands in the catch below.
			if (packer.unpackByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// With a null info, the decoded fields go into a local object that the caller never
			// sees, so only the return code reports the outcome.
			if (info == null) {
				info = new EntServerInfo();
			}
			info.unpackData(packer);
		} catch (PackException e) {
			// A non-zero service result outranks a decode error: svr 5 with a bad tag returns 5,
			// while svr 0 with a bad tag returns -90006.
			if (svr == 0) {
				svr = -90006;
			}
		}
		return svr;
	}

	public int newServerList(EntServerParam param, EntServerInfo info) {
		// Defaults are a timeout of 10000 and async set to true; both are passed straight on to
		// invoke.
		return newServerList(param, info, 10000, true);
	}

	public int newServerList(EntServerParam param, EntServerInfo info, int timeout, boolean async) {
		byte[] requestBody = __packNewServerList(param);
		ResponseNode responseNode = invoke("NewEnterpriseServe", "newServerList", requestBody, timeout, async);
		return __unpackNewServerList(responseNode, info);
	}

	public boolean async_newServerList(EntServerParam param, NewServerListCallback callback) {
		return async_newServerList(param, callback, 10000, true);
	}

	public boolean async_newServerList(EntServerParam param, NewServerListCallback callback, int timeout, boolean async) {
		byte[] requestBody = __packNewServerList(param);
		// The return value only reports whether asyncCall accepted the request; the service's
		// result reaches the callback's process method.
		return asyncCall("NewEnterpriseServe", "newServerList", requestBody, callback, timeout, async);
	}


}
