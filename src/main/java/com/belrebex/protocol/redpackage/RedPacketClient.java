/*
 * Client stubs for the RedPacket service, one group of methods per remote operation. A static
 * __pack method encodes the arguments into a byte array, and a static __unpack method decodes a
 * ResponseNode into holders or lists that the caller supplies. A blocking method runs invoke
 * between the two, and an async_ method hands the same packed bytes and a callback to asyncCall.
 * Every request and response body starts with a field count byte, then one type tag byte and the
 * value for each field, so field order on both sides must match the service. The int result
 * carries the status, and -90006 is returned when a response body fails to decode.
 */
package com.belrebex.protocol.redpackage;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Relies on the inherited invoke and asyncCall to send each packed request under the service name
 * RedPacket and the operation name; this class adds only the per-operation encoding and decoding.
 */
public class RedPacketClient extends AaceClient {
	
	/**
	 * Guards the lazy creation in get(); it is static so that every caller locks the same object.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	/**
	 * Declared volatile so that a thread which sees a non-null value in the unlocked check of
	 * get() also sees a fully built client.
	 */
	private static volatile RedPacketClient uniqInstance = null;
	
	/**
	 * Double-checked locking: the first null test skips the lock once the instance exists, and the
	 * second test, under the lock, stops two threads that both saw null from each creating a
	 * client.
	 */
	public static RedPacketClient get() {
		if (uniqInstance == null) {
			uniqLock_.lock();
			try {
				if (uniqInstance == null) {
					uniqInstance = new RedPacketClient();
				}
			} finally {
				uniqLock_.unlock();
			}
		}
		return uniqInstance;
	}
	
	/**
	 * The size starts at 3: one count byte plus one tag byte for each of the two fields. Each
	 * string's encoded size is then added, so the puts below fill the buffer exactly. Any change
	 * to the fields must change both the size and the puts.
	 */
	public static byte[] __packGetPassword (String mobile, String code) {
		byte[] _data;
		MessagePacker _pack = new MessagePacker();
		int _size = 3;
		_size += MessagePacker.stringSize(mobile);
		_size += MessagePacker.stringSize(code);
		_data  = new byte[_size];
		_pack.setPackBuffer(_data);
		// Field count 2, then tag 3 before each string.
		_pack.putByte((byte) 2);
		_pack.putByte((byte) 3);
		_pack.putString(mobile);
		_pack.putByte((byte) 3);
		_pack.putString(code);
		return _data;
	}
	
	/**
	 * Decoding order shared by every __unpack method here: a nonzero retcode from the node is
	 * returned as is. Otherwise the body's leading int is the service's own status, and a failure
	 * to read it gives -90006.
	 */
	public static int __unpackGetPassword (ResponseNode _node, LongHolder uid, StringHolder mobile) {
		int ret = _node.getRetcode();
		if (ret != 0) return ret;
		MessagePacker _pack = new MessagePacker();
		_pack.setUnpackBuffer(_node.getRspdata());
		try {
			ret = _pack.getInt();
		} catch (PackException _e) {
			return -90006;
		}
		try {
			// The count byte must be at least the number of fields read next; a smaller count
			// throws PACK_LENGTH_ERROR.
			if (_pack.getByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
			// Tag 2 is paired with getLong here and with getInt elsewhere, so it marks integer
			// fields of either width.
			if (!MessagePacker.matchType(_pack.getFieldType().baseType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			uid.setValue(_pack.getLong());
			if (!MessagePacker.matchType(_pack.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			mobile.setValue(_pack.getString());
		} catch (PackException _e) {
			// A decode failure becomes -90006 only when the service reported status 0; a nonzero
			// service status is kept, and outputs set before the failure stay set. Example: status
			// 0 with a truncated body gives -90006, while status 5 with the same body gives 5.
			if (ret == 0) return -90006;
		}
		return ret;
	}
	
	/**
	 * Every short overload in this class passes the same defaults, timeout 10000 and idempotent
	 * true.
	 */
	public int getPassword (String mobile, String code, LongHolder uid, StringHolder redCode) {
		return getPassword(mobile, code, uid, redCode, 10000, true);
	}
	
	public int getPassword (String mobile, String code, LongHolder uid, StringHolder redCode, int timeout, boolean idempotent) {
		// The id and the returned string land in uid and redCode, and the result is the status
		// from __unpackGetPassword, so check that status before reading the holders.
		ResponseNode _node = invoke("RedPacket", "getPassword", __packGetPassword(mobile, code), timeout, idempotent);
		return __unpackGetPassword(_node, uid, redCode);
	}
	
	public boolean async_getPassword (String mobile, String code, GetPasswordCallback cb) {
		return async_getPassword(mobile, code, cb, 10000, true);
	}
	
	/**
	 * The request is packed on the calling thread and asyncCall's boolean is returned; no __unpack
	 * method is called on this path.
	 */
	public boolean async_getPassword (String mobile, String code, GetPasswordCallback cb, int timeout, boolean idempotent) {
		return asyncCall("RedPacket", "getPassword", __packGetPassword(mobile, code), cb, timeout, idempotent);
	}
	
	/**
	 * An empty request is the single count byte 0, meaning no fields; the same one-byte body is
	 * used by every operation without arguments.
	 */
	public static byte[] __packGetPacketsCount () {
		return new byte[]{0};
	}
	
	public static int __unpackGetPacketsCount (ResponseNode _node, IntHolder count) {
		int ret = _node.getRetcode();
		if (ret != 0) return ret;
		MessagePacker _pack = new MessagePacker();
		_pack.setUnpackBuffer(_node.getRspdata());
		try {
			ret = _pack.getInt();
		} catch (PackException _e) {
			return -90006;
		}
		try {
			// Only one field is read, so any count of 1 or more passes.
			if (_pack.getByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(_pack.getFieldType().baseType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			count.setValue(_pack.getInt());
		} catch (PackException _e) {
			if (ret == 0) return -90006;
		}
		return ret;
	}
	
	public int getPacketsCount (IntHolder count) {
		return getPacketsCount(count, 10000, true);
	}
	
	public int getPacketsCount (IntHolder count, int timeout, boolean idempotent) {
		ResponseNode _node = invoke("RedPacket", "getPacketsCount", __packGetPacketsCount(), timeout, idempotent);
		return __unpackGetPacketsCount(_node, count);
	}
	
	public boolean async_getPacketsCount (GetPacketsCountCallback cb) {
		return async_getPacketsCount(cb, 10000, true);
	}
	
	public boolean async_getPacketsCount (GetPacketsCountCallback cb, int timeout, boolean idempotent) {
		return asyncCall("RedPacket", "getPacketsCount", __packGetPacketsCount(), cb, timeout, idempotent);
	}
	
	public static byte[] __packGetPackets () {
		return new byte[]{0};
	}
	
	public static int __unpackGetPackets (ResponseNode _node, ArrayList<UserRedPacketInfo> pkts, LongHolder total) {
		int ret = _node.getRetcode();
		if (ret != 0) return ret;
		MessagePacker _pack = new MessagePacker();
		_pack.setUnpackBuffer(_node.getRspdata());
		try {
			ret = _pack.getInt();
		} catch (PackException _e) {
			return -90006;
		}
		try {
			if (_pack.getByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
			// Tag 4 introduces a list: an int element count, then the elements, each decoded here
			// by UserRedPacketInfo.unpackData from the same packer.
			if (!MessagePacker.matchType(_pack.getFieldType().baseType, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int _len1 = _pack.getInt();
			// A negative count, or one above the fixed cap, fails before ensureCapacity, so a
			// corrupt count cannot trigger a huge allocation. Example: a count of -1 throws
			// PACK_LENGTH_ERROR and ends as -90006 when the status was 0.
			if (_len1 > 10485760 || _len1 < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// Decoded elements are appended to whatever pkts already holds; the list is not
			// cleared first.
			pkts.ensureCapacity(_len1);
			for (int _i1 = 0; _i1 < _len1; ++_i1) {
				UserRedPacketInfo _v1 = new UserRedPacketInfo();
				_v1.unpackData(_pack);
				pkts.add(_v1);
			}
			// The total follows the list in the body, so it can only be read after every element
			// has been consumed.
			if (!MessagePacker.matchType(_pack.getFieldType().baseType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			total.setValue(_pack.getLong());
		} catch (PackException _e) {
			if (ret == 0) return -90006;
		}
		return ret;
	}
	
	public int getPackets (ArrayList<UserRedPacketInfo> pkts, LongHolder total) {
		return getPackets(pkts, total, 10000, true);
	}
	
	/**
	 * pkts and total are filled by __unpackGetPackets, and on a failed decode they may hold only
	 * part of the response.
	 */
	public int getPackets (ArrayList<UserRedPacketInfo> pkts, LongHolder total, int timeout, boolean idempotent) {
		ResponseNode _node = invoke("RedPacket", "getPackets", __packGetPackets(), timeout, idempotent);
		return __unpackGetPackets(_node, pkts, total);
	}
	
	public boolean async_getPackets (GetPacketsCallback cb) {
		return async_getPackets(cb, 10000, true);
	}
	
	public boolean async_getPackets (GetPacketsCallback cb, int timeout, boolean idempotent) {
		return asyncCall("RedPacket", "getPackets", __packGetPackets(), cb, timeout, idempotent);
	}
	
	/**
	 * The size starts at 4: one count byte and three tag bytes, for the two strings and the long.
	 */
	public static byte[] __packInputPassword (String mobile, String code, long pktId) {
		byte[] _data;
		MessagePacker _pack = new MessagePacker();
		int _size = 4;
		_size += MessagePacker.stringSize(mobile);
		_size += MessagePacker.stringSize(code);
		_size += MessagePacker.longSize(pktId);
		_data  = new byte[_size];
		_pack.setPackBuffer(_data);
		_pack.putByte((byte) 3);
		_pack.putByte((byte) 3);
		_pack.putString(mobile);
		_pack.putByte((byte) 3);
		_pack.putString(code);
		// Tag 2 with putLong for the packet id, matching how integer fields are read back.
		_pack.putByte((byte) 2);
		_pack.putLong(pktId);
		return _data;
	}
	
	public static int __unpackInputPassword (ResponseNode _node, StringHolder name, StringHolder passwd) {
		int ret = _node.getRetcode();
		if (ret != 0) return ret;
		MessagePacker _pack = new MessagePacker();
		_pack.setUnpackBuffer(_node.getRspdata());
		try {
			ret = _pack.getInt();
		} catch (PackException _e) {
			return -90006;
		}
		try {
			if (_pack.getByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(_pack.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			name.setValue(_pack.getString());
			if (!MessagePacker.matchType(_pack.getFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			passwd.setValue(_pack.getString());
		} catch (PackException _e) {
			if (ret == 0) return -90006;
		}
		return ret;
	}
	
	public int inputPassword (String mobile, String code, long pktId, StringHolder name, StringHolder passwd) {
		return inputPassword(mobile, code, pktId, name, passwd, 10000, true);
	}
	
	public int inputPassword (String mobile, String code, long pktId, StringHolder name, StringHolder passwd, int timeout, boolean idempotent) {
		ResponseNode _node = invoke("RedPacket", "inputPassword", __packInputPassword(mobile, code, pktId), timeout, idempotent);
		return __unpackInputPassword(_node, name, passwd);
	}
	
	public boolean async_inputPassword (String mobile, String code, long pktId, InputPasswordCallback cb) {
		return async_inputPassword(mobile, code, pktId, cb, 10000, true);
	}
	
	public boolean async_inputPassword (String mobile, String code, long pktId, InputPasswordCallback cb, int timeout, boolean idempotent) {
		return asyncCall("RedPacket", "inputPassword", __packInputPassword(mobile, code, pktId), cb, timeout, idempotent);
	}
	
	public static byte[] __packOpenPacket () {
		return new byte[]{0};
	}
	
	public static int __unpackOpenPacket (ResponseNode _node, UserRedPacketInfo pkt) {
		int ret = _node.getRetcode();
		if (ret != 0) return ret;
		MessagePacker _pack = new MessagePacker();
		_pack.setUnpackBuffer(_node.getRspdata());
		try {
			ret = _pack.getInt();
		} catch (PackException _e) {
			return -90006;
		}
		try {
			if (_pack.getByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
			// Tag 6 is followed by a nested structure, which UserRedPacketInfo.unpackData reads
			// from the same packer, including its own count and tags.
			if (!MessagePacker.matchType(_pack.getFieldType().baseType, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			if (pkt == null) {
				pkt = new UserRedPacketInfo();
			}
			pkt.unpackData(_pack);
		} catch (PackException _e) {
			if (ret == 0) return -90006;
		}
		return ret;
	}
	
	public int openPacket (UserRedPacketInfo pkt) {
		return openPacket(pkt, 10000, true);
	}
	
	/**
	 * The decoded structure is written into the pkt passed in, in place.
	 */
	public int openPacket (UserRedPacketInfo pkt, int timeout, boolean idempotent) {
		ResponseNode _node = invoke("RedPacket", "openPacket", __packOpenPacket(), timeout, idempotent);
		return __unpackOpenPacket(_node, pkt);
	}
	
	public boolean async_openPacket (OpenPacketCallback cb) {
		return async_openPacket(cb, 10000, true);
	}
	
	public boolean async_openPacket (OpenPacketCallback cb, int timeout, boolean idempotent) {
		return asyncCall("RedPacket", "openPacket", __packOpenPacket(), cb, timeout, idempotent);
	}
	
	/**
	 * Size 2 is the count byte plus the single string tag.
	 */
	public static byte[] __packCheckOpenMobile (String mobile) {
		byte[] _data;
		MessagePacker _pack = new MessagePacker();
		int _size = 2;
		_size += MessagePacker.stringSize(mobile);
		_data  = new byte[_size];
		_pack.setPackBuffer(_data);
		_pack.putByte((byte) 1);
		_pack.putByte((byte) 3);
		_pack.putString(mobile);
		return _data;
	}
	
	public static int __unpackCheckOpenMobile (ResponseNode _node, BooleanHolder mobileFlag, BooleanHolder activatedFlag) {
		int ret = _node.getRetcode();
		if (ret != 0) return ret;
		MessagePacker _pack = new MessagePacker();
		_pack.setUnpackBuffer(_node.getRspdata());
		try {
			ret = _pack.getInt();
		} catch (PackException _e) {
			return -90006;
		}
		try {
			if (_pack.getByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
			// Tag 1 pairs with getBoolean; the two flags are read in a fixed order, mobileFlag
			// first and then activatedFlag.
			if (!MessagePacker.matchType(_pack.getFieldType().baseType, (byte) 1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			mobileFlag.setFlag(_pack.getBoolean());
			if (!MessagePacker.matchType(_pack.getFieldType().baseType, (byte) 1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			activatedFlag.setFlag(_pack.getBoolean());
		} catch (PackException _e) {
			if (ret == 0) return -90006;
		}
		return ret;
	}
	
	public int checkOpenMobile (String mobile, BooleanHolder mobileFlag, BooleanHolder activatedFlag) {
		return checkOpenMobile(mobile, mobileFlag, activatedFlag, 10000, true);
	}
	
	public int checkOpenMobile (String mobile, BooleanHolder mobileFlag, BooleanHolder activatedFlag, int timeout, boolean idempotent) {
		ResponseNode _node = invoke("RedPacket", "checkOpenMobile", __packCheckOpenMobile(mobile), timeout, idempotent);
		return __unpackCheckOpenMobile(_node, mobileFlag, activatedFlag);
	}
	
	public boolean async_checkOpenMobile (String mobile, CheckOpenMobileCallback cb) {
		return async_checkOpenMobile(mobile, cb, 10000, true);
	}
	
	public boolean async_checkOpenMobile (String mobile, CheckOpenMobileCallback cb, int timeout, boolean idempotent) {
		return asyncCall("RedPacket", "checkOpenMobile", __packCheckOpenMobile(mobile), cb, timeout, idempotent);
	}
	
	/**
	 * Encodes one list field. The size starts at 3 for the count byte, the list tag 4 and the
	 * element tag 3 for strings, then adds the int size of the element count and each string's
	 * size. Example: for two strings the body is count byte 1, tags 4 and 3, the int 2, then the
	 * two strings.
	 */
	public static byte[] __packGetActivatedUser (ArrayList<String> mobiles) {
		byte[] _data;
		MessagePacker _pack = new MessagePacker();
		int _size = 3;
		if (mobiles == null) {
			// one byte for the empty list marker
			_size += 1;
		} else {
			_size += MessagePacker.intSize(mobiles.size());
			for (int _i1 = 0; _i1 < mobiles.size(); ++_i1)
			{
				_size += MessagePacker.stringSize(mobiles.get(_i1));
			}
		}
		_data  = new byte[_size];
		_pack.setPackBuffer(_data);
		_pack.putByte((byte) 1);
		_pack.putByte((byte) 4);
		_pack.putByte((byte) 3);
		// A null list is written as the single 0 byte that the size counted for it, and nothing
		// follows.
		if (mobiles == null) {
			_pack.putByte((byte) 0);
			return _data;
		}
		_pack.putInt(mobiles.size());
		for (int _i1 = 0; _i1 < mobiles.size(); ++_i1)
		{
			_pack.putString(mobiles.get(_i1));
		}
		return _data;
	}
	
	public static int __unpackGetActivatedUser (ResponseNode _node, ArrayList<String> mobiles) {
		int ret = _node.getRetcode();
		if (ret != 0) return ret;
		MessagePacker _pack = new MessagePacker();
		_pack.setUnpackBuffer(_node.getRspdata());
		try {
			ret = _pack.getInt();
		} catch (PackException _e) {
			return -90006;
		}
		try {
			if (_pack.getByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(_pack.getFieldType().baseType, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int _len1 = _pack.getInt();
			if (_len1 > 10485760 || _len1 < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// Received strings are appended to the list passed in, which is the activatied
			// argument of getActivatedUser and not the mobiles that were sent.
			mobiles.ensureCapacity(_len1);
			for (int _i1 = 0; _i1 < _len1; ++_i1) {
				String _v1;
				_v1 = _pack.getString();
				mobiles.add(_v1);
			}
		} catch (PackException _e) {
			if (ret == 0) return -90006;
		}
		return ret;
	}
	
	public int getActivatedUser (ArrayList<String> mobiles, ArrayList<String> activatied) {
		return getActivatedUser(mobiles, activatied, 10000, true);
	}
	
	public int getActivatedUser (ArrayList<String> mobiles, ArrayList<String> activatied, int timeout, boolean idempotent) {
		// mobiles is only encoded into the request; the response fills activatied.
		ResponseNode _node = invoke("RedPacket", "getActivatedUser", __packGetActivatedUser(mobiles), timeout, idempotent);
		return __unpackGetActivatedUser(_node, activatied);
	}
	
	public boolean async_getActivatedUser (ArrayList<String> mobiles, GetActivatedUserCallback cb) {
		return async_getActivatedUser(mobiles, cb, 10000, true);
	}
	
	public boolean async_getActivatedUser (ArrayList<String> mobiles, GetActivatedUserCallback cb, int timeout, boolean idempotent) {
		return asyncCall("RedPacket", "getActivatedUser", __packGetActivatedUser(mobiles), cb, timeout, idempotent);
	}
	
	public static byte[] __packGetConvertValue () {
		return new byte[]{0};
	}
	
	public static int __unpackGetConvertValue (ResponseNode _node, ArrayList<Long> convertNumbers, LongHolder ratio) {
		int ret = _node.getRetcode();
		if (ret != 0) return ret;
		MessagePacker _pack = new MessagePacker();
		_pack.setUnpackBuffer(_node.getRspdata());
		try {
			ret = _pack.getInt();
		} catch (PackException _e) {
			return -90006;
		}
		try {
			if (_pack.getByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(_pack.getFieldType().baseType, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int _len1 = _pack.getInt();
			if (_len1 > 10485760 || _len1 < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// Each element is read as a long and boxed into the caller's list, which is appended
			// to; the ratio field with tag 2 follows the list.
			convertNumbers.ensureCapacity(_len1);
			for (int _i1 = 0; _i1 < _len1; ++_i1) {
				long _v1;
				_v1 = _pack.getLong();
				convertNumbers.add(Long.valueOf(_v1));
			}
			if (!MessagePacker.matchType(_pack.getFieldType().baseType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			ratio.setValue(_pack.getLong());
		} catch (PackException _e) {
			if (ret == 0) return -90006;
		}
		return ret;
	}
	
	public int getConvertValue (ArrayList<Long> convertNumbers, LongHolder ratio) {
		return getConvertValue(convertNumbers, ratio, 10000, true);
	}
	
	public int getConvertValue (ArrayList<Long> convertNumbers, LongHolder ratio, int timeout, boolean idempotent) {
		ResponseNode _node = invoke("RedPacket", "getConvertValue", __packGetConvertValue(), timeout, idempotent);
		return __unpackGetConvertValue(_node, convertNumbers, ratio);
	}
	
	public boolean async_getConvertValue (GetConvertValueCallback cb) {
		return async_getConvertValue(cb, 10000, true);
	}
	
	public boolean async_getConvertValue (GetConvertValueCallback cb, int timeout, boolean idempotent) {
		return asyncCall("RedPacket", "getConvertValue", __packGetConvertValue(), cb, timeout, idempotent);
	}
	
	public static byte[] __packGetUserConverts () {
		return new byte[]{0};
	}
	
	public static int __unpackGetUserConverts (ResponseNode _node, ArrayList<UserRedPacketConvertInfo> converts) {
		int ret = _node.getRetcode();
		if (ret != 0) return ret;
		MessagePacker _pack = new MessagePacker();
		_pack.setUnpackBuffer(_node.getRspdata());
		try {
			ret = _pack.getInt();
		} catch (PackException _e) {
			return -90006;
		}
		try {
			if (_pack.getByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
			// Elements are UserRedPacketConvertInfo structures, each checking its own count and
			// tags in unpackData; the list is the only field read.
			if (!MessagePacker.matchType(_pack.getFieldType().baseType, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int _len1 = _pack.getInt();
			if (_len1 > 10485760 || _len1 < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			converts.ensureCapacity(_len1);
			for (int _i1 = 0; _i1 < _len1; ++_i1) {
				UserRedPacketConvertInfo _v1 = new UserRedPacketConvertInfo();
				_v1.unpackData(_pack);
				converts.add(_v1);
			}
		} catch (PackException _e) {
			if (ret == 0) return -90006;
		}
		return ret;
	}
	
	public int getUserConverts (ArrayList<UserRedPacketConvertInfo> converts) {
		return getUserConverts(converts, 10000, true);
	}
	
	public int getUserConverts (ArrayList<UserRedPacketConvertInfo> converts, int timeout, boolean idempotent) {
		ResponseNode _node = invoke("RedPacket", "getUserConverts", __packGetUserConverts(), timeout, idempotent);
		return __unpackGetUserConverts(_node, converts);
	}
	
	public boolean async_getUserConverts (GetUserConvertsCallback cb) {
		return async_getUserConverts(cb, 10000, true);
	}
	
	public boolean async_getUserConverts (GetUserConvertsCallback cb, int timeout, boolean idempotent) {
		return asyncCall("RedPacket", "getUserConverts", __packGetUserConverts(), cb, timeout, idempotent);
	}
	
	/**
	 * Size 2 is the count byte plus tag 2 for the long.
	 */
	public static byte[] __packConvert (long number) {
		byte[] _data;
		MessagePacker _pack = new MessagePacker();
		int _size = 2;
		_size += MessagePacker.longSize(number);
		_data  = new byte[_size];
		_pack.setPackBuffer(_data);
		_pack.putByte((byte) 1);
		_pack.putByte((byte) 2);
		_pack.putLong(number);
		return _data;
	}
	
	/**
	 * Only the status is decoded, so the result is the node's retcode, the service status or
	 * -90006, and nothing after the leading int is read.
	 */
	public static int __unpackConvert (ResponseNode _node) {
		int ret = _node.getRetcode();
		if (ret != 0) return ret;
		MessagePacker _pack = new MessagePacker();
		_pack.setUnpackBuffer(_node.getRspdata());
		try {
			ret = _pack.getInt();
		} catch (PackException _e) {
			return -90006;
		}
		return ret;
	}
	
	public int convert (long number) {
		return convert(number, 10000, true);
	}
	
	public int convert (long number, int timeout, boolean idempotent) {
		ResponseNode _node = invoke("RedPacket", "convert", __packConvert(number), timeout, idempotent);
		return __unpackConvert(_node);
	}
	
	public boolean async_convert (long number, ConvertCallback cb) {
		return async_convert(number, cb, 10000, true);
	}
	
	public boolean async_convert (long number, ConvertCallback cb, int timeout, boolean idempotent) {
		return asyncCall("RedPacket", "convert", __packConvert(number), cb, timeout, idempotent);
	}
	
}
