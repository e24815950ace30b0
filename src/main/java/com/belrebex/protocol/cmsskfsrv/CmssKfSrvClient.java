/*
 * Client for the CmssKfSrv service's getKfUrl call, shared through one lazily created instance.
 * The owner string is encoded into a request body and sent through the base class's invoke or
 * asyncCall. A blocking call decodes the reply here and writes the URL into the caller's holder;
 * an async reply is decoded by GetKfUrlCallback with the same static unpack method.
 */
package com.belrebex.protocol.cmsskfsrv;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;

import java.util.concurrent.locks.ReentrantLock;

public class CmssKfSrvClient extends AaceClient {
	public static CmssKfSrvClient get() {
		if (uniqInstance == null) {
			uniqLock_.lock();
			
			// The second null check, made under the lock, covers a thread that created the
			// instance while this one waited.
			if (uniqInstance == null) {
				uniqInstance = new CmssKfSrvClient();
			}
			uniqLock_.unlock();
		}
		
		return uniqInstance;
	}
	
	// getKfUrl
	public static byte[] __packGetKfUrl(String owninguser) {
		MessagePacker packer = new MessagePacker();
		// One byte for the field count and one for the string's type tag, followed by the encoded
		// string.
		byte[] p_ = new byte[2 + MessagePacker.sizeOfString(owninguser)];
		packer.setOutputBuffer(p_);
	
		packer.putByte((byte) 1); // field count
		packer.putByte((byte) 3);
		packer.putString(owninguser);
		return p_;
	}
	
	public static int __unpackGetKfUrl(ResponseNode response_, StringHolder url_) {
		int retcode = response_.getRetcode();
		// A nonzero code on the response is returned unchanged and the body is never read.
		if (retcode != 0)
			return retcode;
		
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(response_.getRspdata());
		try {
			// The body starts with the service's own result code, which becomes the return value.
			retcode = packer.getInt();
		} catch (PackException e) {
			return -90006;
		}
		
		try {			
			if (packer.getByte() < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			
			url_.setValue(packer.getString());
		} catch (PackException e) {			
			// After a nonzero service code, decode errors are dropped and that code is returned,
			// with url_ left unset.
			if (retcode == 0)
				return -90006;
		}
		
		return retcode;
	}
	
	public int getKfUrl(String owninguser, StringHolder url_) {
		// Uses a 10000 ms timeout with retry enabled.
		return getKfUrl(owninguser, url_, 10000, true);			
	}
	
	public int getKfUrl(String owninguser, StringHolder url_, int ms, boolean retry) {
		ResponseNode response_ = this.invoke("CmssKfSrv", "getKfUrl", __packGetKfUrl(owninguser), ms, retry);		
		return __unpackGetKfUrl(response_, url_);
	}
	
	public boolean async_getKfUrl(String owninguser, GetKfUrlCallback cb) {		
		return async_getKfUrl(owninguser, cb, 10000, true);
	}
	
	public boolean async_getKfUrl(String owninguser, GetKfUrlCallback cb, int ms, boolean retry) {		
		return this.asyncCall("CmssKfSrv", "getKfUrl", __packGetKfUrl(owninguser), cb, ms, retry);
	}
	
	private static volatile CmssKfSrvClient uniqInstance;
	private static ReentrantLock uniqLock_ = new ReentrantLock();
}
