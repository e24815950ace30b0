/*
 * Client side of the key exchange: a lazily created singleton sends IMCore getPublicKey and
 * exchangeKey requests through AaceClient.invoke and decodes the replies. Each request pairs a
 * static packer that builds the argument bytes with a static parser that reads the response node
 * into a holder. Parsers return the transport retcode if it is non-zero, else the server's leading
 * int result, or -90006 when the payload cannot be decoded.
 */
package com.belrebex.component.aace.imcore;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.ByteArrayHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.concurrent.locks.ReentrantLock;

public class KeyExchangeRpc extends AaceClient {
	private static volatile KeyExchangeRpc instance = null;
	private static ReentrantLock lock = new ReentrantLock();

	/**
	 * Double-checked locking: the volatile field lets the unlocked first check see a fully built
	 * instance, and the second check under the lock stops two threads from both constructing one.
	 */
	public static KeyExchangeRpc getInstance() {
		if (instance == null) {
			lock.lock();
			try {
				if (instance == null) {
					instance = new KeyExchangeRpc();
				}
			} finally {
				lock.unlock();
			}
		}
		return instance;
	}

	public static byte[] packEmptyRequest() {
		// A single zero byte; the other packers start with their field count byte, so this reads
		// as no arguments.
		return new byte[1];
	}

	public static int parseStringResponse(ResponseNode resp, StringHolder output) {
		int ret = resp.getRetcode();
		if (ret != 0)
			return ret;
		MessagePacker packer = new MessagePacker();
		packer.setInput(resp.getRspdata());
		try {
			ret = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.readFieldCount() < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(packer.readFieldHeader().type, (byte) 3))					// /3 is TypeString
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			output.setValue(packer.readString());
		} catch (PackException e) {
			// On a decode failure a non-zero server result is still returned; only a zero result
			// with an unreadable value becomes -90006.
			if (ret == 0)
				return -90006;
		}
		return ret;
	}

	public int requestPublicKey(StringHolder retPublicKey, int timeout, boolean async) {
		byte[] sendBuff = KeyExchangeRpc.packEmptyRequest();
		ResponseNode response = invoke("IMCore", "getPublicKey", sendBuff, timeout, async);
		return KeyExchangeRpc.parseStringResponse(response, retPublicKey);
	}

	public static byte[] packExchangeRequest(byte[] publicKey, int keyVersions) {
		MessagePacker packer = new MessagePacker();
		byte sentinel = 0;
		// the version field is only sent when it is non-zero
		if (keyVersions == 0)
			sentinel = 1;
		else
			sentinel = 2;
		// The 2 covers the count byte and the bytes tag 8. A non-zero keyVersions adds tag 2 and
		// the int: for example, keyVersions 3 gives count 2 and a size of 3 + sizeOfBytes(key) +
		// sizeOfInt(3).
		int packSize = 2 + MessagePacker.sizeOfBytes(publicKey);
		if (sentinel != 1) {
			packSize += 1 + MessagePacker.sizeOfInt(keyVersions);
		}
		byte[] data = new byte[packSize];
		packer.setOutput(data);
		packer.putByte(sentinel);
		packer.putByte((byte) 8);
		packer.putBytes(publicKey);
		if (sentinel == 1) {
			return data;
		}
		packer.putByte((byte) 2);  //TypeInteger
		packer.putInt(keyVersions);
		return data;
	}

	public static int parseBytesResponse(ResponseNode resp, ByteArrayHolder output) {
		int ret = resp.getRetcode();
		if (ret != 0)
			return ret;
		MessagePacker packer = new MessagePacker();
		packer.setInput(resp.getRspdata());
		try {
			ret = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.readFieldCount() < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(packer.readFieldHeader().type, (byte) 8))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			output.setBytes(packer.readBytes());
		} catch (PackException e) {
			if (ret == 0)
				return -90006;
		}
		return ret;
	}

	public int requestExchangeKey(byte[] myPublicKey, int myKeyVersions, ByteArrayHolder retPublicKey, int timeout, boolean async) {
		byte[] sendBuff = KeyExchangeRpc.packExchangeRequest(myPublicKey, myKeyVersions);
		ResponseNode response = invoke("IMCore", "exchangeKey", sendBuff, timeout, async);
		return KeyExchangeRpc.parseBytesResponse(response, retPublicKey);
	}

}
