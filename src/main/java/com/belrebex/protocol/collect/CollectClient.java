/*
 * Client for the Collect service: getData, addInfo, addInfos, delInfo and clearAllInfo, shared
 * through one lazily created instance. Each call has a static pack method that builds the request
 * body into an exactly sized array, and a static unpack method that turns the response into an int
 * code and fills any output holders. The blocking overloads send through invoke and unpack at
 * once. The async overloads send through asyncCall, and the matching callback class later calls
 * the same unpack method, so both paths decode identically.
 */
package com.belrebex.protocol.collect;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class CollectClient extends AaceClient {
	public static CollectClient get() {
		if (uniqInstance == null) {
			uniqLock_.lock();
			
			// The second null check, made under the lock, covers a thread that created the
			// instance while this one waited.
			if (uniqInstance == null) {
				uniqInstance = new CollectClient();
			}
			uniqLock_.unlock();
		}
		
		return uniqInstance;
	}
	
	// getData
	public static byte[] __packGetData(long startTime, long endTime) {
		MessagePacker packer = new MessagePacker();
		// Three bytes cover the field count and one type tag per long. Each element in the body is
		// a type tag followed by its value, in declaration order.
		byte[] p_ = new byte[3 + MessagePacker.sizeOfLong(startTime) + MessagePacker.sizeOfLong(endTime)];
		packer.setOutputBuffer(p_);
	
		packer.putByte((byte) 2); // field count
		packer.putByte((byte) 2);
		packer.putLong(startTime);
		packer.putByte((byte) 2);
		packer.putLong(endTime);
		return p_;
	}
	
	public static int __unpackGetData(ResponseNode response_, ArrayList<CollectInfo> datas_, BooleanHolder flag_) {
		int retcode = response_.getRetcode();
		// A nonzero code on the response is returned unchanged, and neither datas_ nor flag_ is
		// touched.
		if (retcode != 0)
			return retcode;
		
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(response_.getRspdata());
		try {
			// The body begins with the service's result code; a body too short to hold it yields
			// -90006.
			retcode = packer.getInt();
		} catch (PackException e) {
			return -90006;
		}
		
		try {			
			// At least two fields, the list and the flag, are required. Any extra fields after
			// them are not read.
			if (packer.getByte() < 2)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			
			int count = packer.getInt();
			// A negative count, or one above 10485760, is rejected before ensureCapacity can
			// reserve memory for it.
			if (count > 10485760 || count < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			
			datas_.ensureCapacity(count);
			// Elements are appended to whatever the caller's list already holds; nothing clears it
			// first.
			for (int i = 0; i < count; ++i) {
				CollectInfo elem_ = new CollectInfo();
				elem_.unpackData(packer);
				datas_.add(elem_);
			}
			
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 1))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			
			flag_.setFlag(packer.getBool());
		} catch (PackException e) {			
			// When the service code is nonzero, a decode error is ignored and that code is
			// returned. In that case datas_ may hold only the elements decoded before the error.
			if (retcode == 0)
				return -90006;
		}
		
		return retcode;
	}
	
	public int getData(long startTime, long endTime, ArrayList<CollectInfo> datas_, BooleanHolder flag_) {
		// Uses a 10000 ms timeout with retry enabled. The same defaults apply to every short
		// overload below.
		return getData(startTime, endTime, datas_, flag_, 10000, true);			
	}
	
	public int getData(long startTime, long endTime, ArrayList<CollectInfo> datas_, BooleanHolder flag_, int ms, boolean retry) {
		ResponseNode response_ = this.invoke("Collect", "getData", __packGetData(startTime, endTime), ms, retry);		
		return __unpackGetData(response_, datas_, flag_);
	}
	
	public boolean async_getData(long startTime, long endTime, GetDataCallback cb) {		
		return async_getData(startTime, endTime, cb, 10000, true);
	}
	
	public boolean async_getData(long startTime, long endTime, GetDataCallback cb, int ms, boolean retry) {		
		return this.asyncCall("Collect", "getData", __packGetData(startTime, endTime), cb, ms, retry);
	}
	
	// addInfo
	public static byte[] __packAddInfo(CollectInfo data) {
		MessagePacker packer = new MessagePacker();
		// Two bytes cover the field count and the struct tag; data.size() covers the struct's own
		// header and fields.
		byte[] p_ = new byte[2 + data.size()];
		packer.setOutputBuffer(p_);
	
		packer.putByte((byte) 1); // field count
		packer.putByte((byte) 6);
		data.packData(packer);
		return p_;
	}
	
	public static int __unpackAddInfo(ResponseNode response_) {
		int retcode = response_.getRetcode();
		// The reply carries only a result code, so nothing beyond the leading int is read.
		if (retcode != 0)
			return retcode;
		
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(response_.getRspdata());
		try {
			retcode = packer.getInt();
		} catch (PackException e) {
			return -90006;
		}
		
		return retcode;
	}
	
	public int addInfo(CollectInfo data) {
		return addInfo(data, 10000, true);			
	}
	
	public int addInfo(CollectInfo data, int ms, boolean retry) {
		ResponseNode response_ = this.invoke("Collect", "addInfo", __packAddInfo(data), ms, retry);		
		return __unpackAddInfo(response_);
	}
	
	public boolean async_addInfo(CollectInfo data, AddInfoCallback cb) {		
		return async_addInfo(data, cb, 10000, true);
	}
	
	public boolean async_addInfo(CollectInfo data, AddInfoCallback cb, int ms, boolean retry) {		
		return this.asyncCall("Collect", "addInfo", __packAddInfo(data), cb, ms, retry);
	}
	
	// addInfos
	public static byte[] __packAddInfos(ArrayList<CollectInfo> datas_) {
		MessagePacker packer = new MessagePacker();
		int size_;
		// A null list is sent as the field count, the list tag, the element tag and a single zero
		// byte in place of the count, which makes 4 bytes. For example, with two elements the size
		// is 3 + sizeOfInt(2) + both elements' sizes.
		if (datas_ == null) {
			size_ = 4;
		} else {
			size_ = 3 + MessagePacker.sizeOfInt(datas_.size());
			for (int i = 0; i < datas_.size(); ++i) {
				size_ += datas_.get(i).size();
			}
		}
		byte[] p_ = new byte[size_];
		packer.setOutputBuffer(p_);
	
		packer.putByte((byte) 1); // field count
		packer.putByte((byte) 4);
		// The element type tag is written once for the whole list, not before each element.
		packer.putByte((byte) 6);
		if (datas_ == null) {
			packer.putByte((byte) 0);
			return p_;
		}
		
		packer.putInt(datas_.size());
		for (int i = 0; i < datas_.size(); ++i) {
			datas_.get(i).packData(packer);
		}
		return p_;
	}
	
	public static int __unpackAddInfos(ResponseNode response_) {
		int retcode = response_.getRetcode();
		if (retcode != 0)
			return retcode;
		
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(response_.getRspdata());
		try {
			retcode = packer.getInt();
		} catch (PackException e) {
			return -90006;
		}
		
		return retcode;
	}
	
	public int addInfos(ArrayList<CollectInfo> datas_) {
		return addInfos(datas_, 10000, true);			
	}
	
	public int addInfos(ArrayList<CollectInfo> datas_, int ms, boolean retry) {
		ResponseNode response_ = this.invoke("Collect", "addInfos", __packAddInfos(datas_), ms, retry);		
		return __unpackAddInfos(response_);
	}
	
	public boolean async_addInfos(ArrayList<CollectInfo> datas_, AddInfosCallback cb) {		
		return async_addInfos(datas_, cb, 10000, true);
	}
	
	public boolean async_addInfos(ArrayList<CollectInfo> datas_, AddInfosCallback cb, int ms, boolean retry) {		
		return this.asyncCall("Collect", "addInfos", __packAddInfos(datas_), cb, ms, retry);
	}
	
	// delInfo
	public static byte[] __packDelInfo(String uniqueId) {
		MessagePacker packer = new MessagePacker();
		// Same layout as getKfUrl: the field count, the string tag, then the string.
		byte[] p_ = new byte[2 + MessagePacker.sizeOfString(uniqueId)];
		packer.setOutputBuffer(p_);
	
		packer.putByte((byte) 1); // field count
		packer.putByte((byte) 3);
		packer.putString(uniqueId);
		return p_;
	}
	
	public static int __unpackDelInfo(ResponseNode response_) {
		int retcode = response_.getRetcode();
		if (retcode != 0)
			return retcode;
		
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(response_.getRspdata());
		try {
			retcode = packer.getInt();
		} catch (PackException e) {
			return -90006;
		}
		
		return retcode;
	}
	
	public int delInfo(String uniqueId) {
		return delInfo(uniqueId, 10000, true);			
	}
	
	public int delInfo(String uniqueId, int ms, boolean retry) {
		ResponseNode response_ = this.invoke("Collect", "delInfo", __packDelInfo(uniqueId), ms, retry);		
		return __unpackDelInfo(response_);
	}
	
	public boolean async_delInfo(String uniqueId, DelInfoCallback cb) {		
		return async_delInfo(uniqueId, cb, 10000, true);
	}
	
	public boolean async_delInfo(String uniqueId, DelInfoCallback cb, int ms, boolean retry) {		
		return this.asyncCall("Collect", "delInfo", __packDelInfo(uniqueId), cb, ms, retry);
	}
	
	// clearAllInfo
	public static byte[] __packClearAllInfo() {
		// no arguments: a single zero field count
		return new byte[]{0};
	}
	
	public static int __unpackClearAllInfo(ResponseNode response_) {
		int retcode = response_.getRetcode();
		if (retcode != 0)
			return retcode;
		
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(response_.getRspdata());
		try {
			retcode = packer.getInt();
		} catch (PackException e) {
			return -90006;
		}
		
		return retcode;
	}
	
	public int clearAllInfo() {
		return clearAllInfo(10000, true);			
	}
	
	public int clearAllInfo(int ms, boolean retry) {
		ResponseNode response_ = this.invoke("Collect", "clearAllInfo", __packClearAllInfo(), ms, retry);		
		return __unpackClearAllInfo(response_);
	}
	
	public boolean async_clearAllInfo(ClearAllInfoCallback cb) {		
		return async_clearAllInfo(cb, 10000, true);
	}
	
	public boolean async_clearAllInfo(ClearAllInfoCallback cb, int ms, boolean retry) {		
		return this.asyncCall("Collect", "clearAllInfo", __packClearAllInfo(), cb, ms, retry);
	}
	
	private static volatile CollectClient uniqInstance;
	private static ReentrantLock uniqLock_ = new ReentrantLock();
}
