/*
 * Provides one shared client for the ZnAuth service's getTGT and getST calls. Each call packs the
 * account and password into a request buffer, sends it through the inherited invoke under a
 * service and method name, and decodes the reply into two caller-supplied StringHolder outputs,
 * returning an int status. The static pack and unpack helpers do all the wire-format work, so the
 * instance methods only chain them around invoke.
 */
package com.belrebex.protocol.znauth;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;

import java.util.concurrent.locks.ReentrantLock;

public class ZnAuthClient extends AaceClient {

	/**
	 * Volatile so a thread taking the unlocked fast path in get sees a fully built instance.
	 */
	private static volatile ZnAuthClient uniqInstance;
	private static ReentrantLock uniqLock_ = new ReentrantLock();

	/**
	 * Double-checked locking: the second null check, made under the lock, stops two threads that
	 * both missed the fast path from each building a client.
	 */
	public static ZnAuthClient get() {
		if (uniqInstance != null) {
			return uniqInstance;
		}
		uniqLock_.lock();

		if (uniqInstance != null) {
			uniqLock_.unlock();
			return uniqInstance;
		}
		uniqInstance = new ZnAuthClient();
		uniqLock_.unlock();
		return uniqInstance;
	}

	/**
	 * Request layout is a field-count byte of 2, then, for each string, a type tag byte 3 followed
	 * by the packed string. The 3 extra bytes in the buffer size are that count byte plus the two
	 * tags.
	 */
	public static byte[] __packGetTGT(String account, String password) {
		MessagePacker pock = new MessagePacker();
		byte[] reqbuf = new byte[MessagePacker.sizeOf(account) + 3 + MessagePacker.sizeOf(password)];

		pock.setOutputBuffer(reqbuf);
		pock.putByte((byte) (2));
		pock.putByte((byte) 3);
		pock.putString(account);
		pock.putByte((byte) 3);
		pock.putString(password);
		return reqbuf;

	}

	/**
	 * Returns the transport retcode when it is nonzero, -90006 when the body's leading int cannot
	 * be read, and otherwise the int from the body. A malformed field list also yields -90006 when
	 * that int is 0.
	 */
	public static int __unpackGetTGT(ResponseNode response, StringHolder upn, StringHolder sessionKey) {
		int retCode = response.getRetcode();
		if(retCode != 0) {
			return retCode;
		}

		MessagePacker pock = new MessagePacker();
		pock.setInputBuffer(response.getRspdata());
		//控制流程可能以抛异常中断
		int rspRetCode;
		try {
			rspRetCode = pock.unpackInt();
		} catch(PackException e) {
			return -90006;
		}

		try {
			// Fewer than two declared fields counts as a length error, since both outputs are
			// required.
			if (pock.unpackByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			
			if(!MessagePacker.matchType(pock.unpackFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			String username = pock.unpackString();
			upn.setValue(username);

			if(!MessagePacker.matchType(pock.unpackFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			String refreshToken1 = pock.unpackString();
			sessionKey.setValue(refreshToken1);

		} catch (PackException e) {
			if (rspRetCode == 0) {
				return -90006;
			}
		}
		return rspRetCode;
	}

 /**
  * Uses a timeout of 10000 and a blocking call.
  */
 public int getTGT(String account, String password,StringHolder upn, StringHolder sessionKey) {
		return getTGT(account, password,upn, sessionKey, 10000, true);
	}
	
	public int getTGT(String account, String password,StringHolder upn, StringHolder sessionKey, int timeout, boolean blocking) {
		ResponseNode response = this.invoke("ZnAuth", "getTGT", __packGetTGT(account, password), timeout, blocking);
		return __unpackGetTGT(response,upn, sessionKey);
	}

	/**
	 * Same layout as __packGetTGT: count byte 2, then two tagged strings.
	 */
	public static byte[] __packGetST(String account, String password) {
		MessagePacker pock = new MessagePacker();
		byte[] reqbuf = new byte[MessagePacker.sizeOf(account) + 3 + MessagePacker.sizeOf(password)];

		pock.setOutputBuffer(reqbuf);
		pock.putByte((byte) (2));
		pock.putByte((byte) 3);
		pock.putString(account);
		pock.putByte((byte) 3);
		pock.putString(password);
		return reqbuf;

	}

	/**
	 * Same decoding and return rules as __unpackGetTGT, with the first string going to
	 * serviceTicket.
	 */
	public static int __unpackGetST(ResponseNode response, StringHolder serviceTicket, StringHolder sessionKey) {
		int retCode = response.getRetcode();
		if(retCode != 0) {
			return retCode;
		}

		MessagePacker pock = new MessagePacker();
		pock.setInputBuffer(response.getRspdata());
		//控制流程可能以抛异常中断
		int rspRetCode;
		try {
			rspRetCode = pock.unpackInt();
		} catch(PackException e) {
			return -90006;
		}

		try {
			if (pock.unpackByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			
			if(!MessagePacker.matchType(pock.unpackFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			String username = pock.unpackString();
			serviceTicket.setValue(username);

			if(!MessagePacker.matchType(pock.unpackFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			String refreshToken1 = pock.unpackString();
			sessionKey.setValue(refreshToken1);

		} catch (PackException e) {
			if (rspRetCode == 0) {
				return -90006;
			}
		}
		return rspRetCode;
	}

	public int getST(String account, String password,StringHolder serviceTicket, StringHolder sessionKey) {
		return getST(account, password,serviceTicket, sessionKey, 10000, true);
	}
	
	public int getST(String account, String password,StringHolder serviceTicket, StringHolder sessionKey, int timeout, boolean blocking) {
		ResponseNode response = this.invoke("ZnAuth", "getST", __packGetST(account, password), timeout, blocking);
		return __unpackGetST(response,serviceTicket, sessionKey);
	}
}
