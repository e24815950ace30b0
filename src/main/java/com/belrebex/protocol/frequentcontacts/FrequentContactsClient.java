/*
 * Client for the FrequentContacts service, with three remote methods: add a list of ids, delete
 * one id, and get a department's contacts. For each method, a static pack function builds the
 * request bytes and a static unpack function turns a ResponseNode into a result code and outputs.
 * Blocking and async wrappers sit on top of these. The async callbacks call the same unpack
 * functions, so both paths decode replies the same way. get() hands out one shared instance.
 */
package com.belrebex.protocol.frequentcontacts;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class FrequentContactsClient extends AaceClient {
	/**
	 * The field is volatile so that a thread reading a non-null value also sees a fully
	 * constructed client in the double-checked get().
	 */
	private static volatile FrequentContactsClient uniqInstance = null;
	private static ReentrantLock uniqLock_ = new ReentrantLock();

	public static FrequentContactsClient get() {
		// The unlocked check skips the lock once the instance exists. The second check, under the
		// lock, stops two racing threads from each creating an instance.
		if (uniqInstance == null) {
			uniqLock_.lock();
			if (uniqInstance == null) {
				uniqInstance = new FrequentContactsClient();
			}
			uniqLock_.unlock();
		}

		return uniqInstance;
	}

	public static byte[] __packAddFrequentContacts(ArrayList<String> frequentContactsIds) {
		MessagePacker mp = new MessagePacker();
		// The 3 bytes are the argument count, the vector tag and the element tag. A null list adds
		// 1 for the zero byte written in place of a count. For a list of two ids, intSize(2) and
		// both stringSize values are added instead.
		int pksize = 3;
		if (frequentContactsIds == null) {
			pksize += 1;
		} else {
			pksize += MessagePacker.intSize(frequentContactsIds.size());
			for (int j = 0; j < frequentContactsIds.size(); j++) {
				pksize += MessagePacker.stringSize(frequentContactsIds.get(j));
			}
		}
		byte[] out_buffer = new byte[pksize];
		MessagePacker _mp = mp;
		_mp.setOutBuffer(out_buffer);
		_mp.putByte((byte) 1);

		// vector of strings
		_mp.putByte((byte) 4);
		// The element type tag, written after the vector tag and before the element count.
		_mp.putByte((byte) 3);
		if (frequentContactsIds == null) {
			// A null list is sent as a single zero byte rather than an int count, which matches
			// the extra 1 added to pksize.
			_mp.putByte((byte) 0);
		} else {
			_mp.putInt(frequentContactsIds.size());
			for (int j = 0; j < frequentContactsIds.size(); j++) {
				_mp.putString(frequentContactsIds.get(j));
			}
		}

		return out_buffer;
	}

	public static int __unpackAddFrequentContacts(ResponseNode rn) {
		// A nonzero return code on the node is returned as-is, without reading the response body.
		int ret = rn.getRetcode();
		if (ret != 0) {
			return ret;
		}

		MessagePacker mp = new MessagePacker();
		mp.setInBuffer(rn.getRspdata());
		int ret_ = -1;
		try {
			ret_ = mp.unpackInt();
		} catch (PackException e) {
			// If reading the int result throws PackException, -90006 is returned instead of
			// propagating the exception.
			return -90006;
		}
		return ret_;
	}

	public int addFrequentContacts(ArrayList<String> frequentContactsIds) {
		return addFrequentContacts(frequentContactsIds, 10000);
	}

	public int addFrequentContacts(ArrayList<String> frequentContactsIds, int timeout) {
		ResponseNode rn = invoke(
				"FrequentContacts",
				"addFrequentContacts",
				__packAddFrequentContacts(frequentContactsIds),
				timeout);
		return __unpackAddFrequentContacts(rn);
	}

	public boolean async_addFrequentContacts(
			ArrayList<String> frequentContactsIds, AddFrequentContactsCallback callback) {
		return async_addFrequentContacts(frequentContactsIds, callback, 10000);
	}

	public boolean async_addFrequentContacts(
			ArrayList<String> frequentContactsIds, AddFrequentContactsCallback callback, int timeout) {
		// This returns asyncCall's boolean. The service's result code arrives later, through the
		// callback's process method.
		return asyncCall(
				"FrequentContacts",
				"addFrequentContacts",
				__packAddFrequentContacts(frequentContactsIds),
				callback, timeout);
	}

	public static byte[] __packDelFrequentContacts(String frequentId) {
		MessagePacker mp = new MessagePacker();
		int pksize = 2;
		pksize += MessagePacker.stringSize(frequentId);
		byte[] out_buffer = new byte[pksize];
		MessagePacker _mp = mp;
		_mp.setOutBuffer(out_buffer);
		_mp.putByte((byte) 1);

		_mp.putByte((byte) 3);
		_mp.putString(frequentId);

		return out_buffer;
	}

	public static int __unpackDelFrequentContacts(ResponseNode rn) {
		int ret = rn.getRetcode();
		if (ret != 0) {
			return ret;
		}

		MessagePacker mp = new MessagePacker();
		mp.setInBuffer(rn.getRspdata());
		int ret_ = -1;
		try {
			ret_ = mp.unpackInt();
		} catch (PackException e) {
			return -90006;
		}
		return ret_;
	}

	public int delFrequentContacts(String frequentId) {
		return delFrequentContacts(frequentId, 10000);
	}

	public int delFrequentContacts(String frequentId, int timeout) {
		ResponseNode rn = invoke("FrequentContacts", "delFrequentContacts",
				__packDelFrequentContacts(frequentId), timeout);
		return __unpackDelFrequentContacts(rn);
	}

	public boolean async_delFrequentContacts(String frequentId, DelFrequentContactsCallback callback) {
		return async_delFrequentContacts(frequentId, callback, 10000);
	}

	public boolean async_delFrequentContacts(String frequentId, DelFrequentContactsCallback callback, int timeout) {
		return asyncCall("FrequentContacts", "delFrequentContacts",
				__packDelFrequentContacts(frequentId), callback, timeout);
	}

	public static byte[] __packGetFrequentContacts(int departmentId) {
		MessagePacker mp = new MessagePacker();
		int pksize = 2;
		pksize += MessagePacker.intSize(departmentId);
		byte[] out_buffer = new byte[pksize];
		MessagePacker _mp = mp;
		_mp.setOutBuffer(out_buffer);
		_mp.putByte((byte) 1);

		_mp.putByte((byte) 2);
		_mp.putInt(departmentId);

		return out_buffer;
	}

	public static int __unpackGetFrequentContacts(ResponseNode rn,
			IntHolder maxCount, ArrayList<String> frequentContactsList) {
		int ret = rn.getRetcode();
		if (ret != 0) {
			return ret;
		}

		MessagePacker mp = new MessagePacker();
		mp.setInBuffer(rn.getRspdata());
		int ret_ = -1;

		try {
			// The leading int is the service's return value; the outputs follow it as a counted,
			// tagged group.
			ret_ = mp.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		MessagePacker _mp = mp;
		int identLength = 0;
		int _identcnt = 0;
		try {
			identLength = _mp.unpackByte();
			// Both outputs are required, so a count under two throws, and the catch below handles
			// it.
			if (identLength < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (identLength > _identcnt) {
				if (!MessagePacker.matchType(_mp.unpackFieldType().baseType, (byte) 2)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				maxCount.setValue(_mp.unpackInt());
				_identcnt++;
			}
			// maxCount

			if (identLength > _identcnt) {
				if (!MessagePacker.matchType(_mp.unpackFieldType().baseType, (byte) 4)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				int j = _mp.unpackInt();
				// Counts below zero or above 10 * 1024 * 1024 are rejected before ensureCapacity,
				// so a corrupt count cannot request more than that capacity.
				if (j > 10 * 1024 * 1024 || j < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				frequentContactsList.ensureCapacity(j);
				for (int i = 0; i < j; i++) {
					frequentContactsList.add(_mp.unpackString());
				}
				_identcnt++;
				// frequentContactsList
			}

		} catch (PackException e) {
			// A decoding error only replaces a zero result. If ret_ is 500 and reading the outputs
			// throws, 500 is still returned; if ret_ is 0, -90006 is returned. Outputs already
			// filled, such as maxCount or some list entries, stay set in both cases.
			if (ret_ == 0) {
				return -90006;
			}
		}
		return ret_;
	}

	public int getFrequentContacts(int departmentId, IntHolder maxCount, ArrayList<String> frequentContactsList) {
		return getFrequentContacts(departmentId, maxCount, frequentContactsList, 10000);
	}

	public int getFrequentContacts(int departmentId, IntHolder maxCount, ArrayList<String> frequentContactsList, int timeout) {
		ResponseNode rn = invoke("FrequentContacts", "getFrequentContacts",
				__packGetFrequentContacts(departmentId), timeout);
		// maxCount is set and frequentContactsList is appended to in place; the list is not
		// cleared first.
		return __unpackGetFrequentContacts(rn, maxCount, frequentContactsList);
	}

	public boolean async_getFrequentContacts(int departmentId, GetFrequentContactsCallback callback) {
		return async_getFrequentContacts(departmentId, callback, 10000);
	}

	public boolean async_getFrequentContacts(int departmentId, GetFrequentContactsCallback callback, int timeout) {
		return asyncCall("FrequentContacts", "getFrequentContacts",
				__packGetFrequentContacts(departmentId), callback, timeout);
	}

}
