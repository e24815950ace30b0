/*
 * Client for the remote SignInIBeacon service. Each operation (getAllUUIDs, genIBeaconId,
 * verifyDevice, getDevice, saveDevice, getIBeaconIds, signIn) has four parts: a static __pack
 * method that encodes the arguments into an exactly sized byte array; a static __unpack method
 * that turns a ResponseNode into a return code plus output values; a method that calls invoke and
 * unpacks the reply; and an async_ method that hands the packed bytes and a callback to asyncCall.
 * The callback classes call the same __unpack helpers, so both paths decode the same way. The
 * short overloads fill in a timeout of 10000 and isDeleteByUser true.
 */
package com.belrebex.protocol.ibeacon;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class SignInIBeaconClient extends AaceClient
{
	/**
	 * Lazily created shared instance. It is volatile so that a thread which sees it non-null also
	 * sees it fully constructed under double-checked locking.
	 */
	private static volatile SignInIBeaconClient uniqInstance = null;
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	public static SignInIBeaconClient get()
	{
		// Checked once without the lock for the common case, and again under uniqLock_, so that
		// two racing first callers create only one instance.
		if (uniqInstance == null)
		{
			uniqLock_.lock();
			if (uniqInstance == null)
			{
				uniqInstance = new SignInIBeaconClient();
			}
			uniqLock_.unlock();
		}
		return uniqInstance;
	}

	public static byte[] __packGetAllUUIDs(long orgId)
	{
		MessagePacker __pk = new MessagePacker();
		// Size 2 covers the field-count byte and the single tag byte, plus the encoded long. The
		// array is returned as filled, so this size must match the puts exactly.
		byte[] __tmp = new byte[2 + MessagePacker.getLongSize(orgId)];
		__pk.setOutputBuffer(__tmp);
		// Field count 1, then tag 2 and the orgId long.
		__pk.putByte((byte)1);
		__pk.putByte((byte)2);
		__pk.putLong(orgId);
		
		return __tmp;
	}
	public static int __unpackGetAllUUIDs(ResponseNode rsp, ArrayList<String> uuids)
	{
		// A nonzero retcode on the response node is returned unchanged, and the body is never
		// read.
		int __retcode = rsp.getRetcode();
		if (__retcode == 0)
		{
			MessagePacker __pk = new MessagePacker();
			__pk.setInputBuffer(rsp.getRspdata());
			try
			{
				// The body starts with its own return code, which replaces the node's code. A
				// field-count byte follows and must be at least 1.
				__retcode = __pk.getInt();
				int __byte = 1;
				byte __len = __pk.getByte();
				if (__len < __byte)
				{
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				// Tag 4 precedes a vector whose int length is read next.
				if (!MessagePacker.matchType(__pk.readField().type,
						(byte)4))
				{
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				int __vecLen = __pk.getInt();
				// Rejects negative lengths and lengths above 10*1024*1024 (10485760) before
				// ensureCapacity can allocate for them.
				if (__vecLen > 10*1024*1024 || __vecLen<0)
				{
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				// Strings are appended to the caller's list, which is not cleared first, so
				// entries already in it stay in front.
				uuids.ensureCapacity(__vecLen);
				for (int j = 0; j < __vecLen; j++)
				{
					uuids.add(__pk.getString());
				}
			}
			catch (PackException e)
			{
				// Any decode failure yields -90006 when the body return code was zero or was never
				// read. A nonzero body code, say 7, is returned as 7 even if the data after it is
				// malformed.
				if (__retcode == 0)
				{
					return -90006;
				}
			}
		}
		return __retcode;
	}
	public int getAllUUIDs(long orgId, ArrayList<String> uuids)
	{
		return getAllUUIDs(orgId, uuids, 10000, true);
	}
	public int getAllUUIDs(long orgId, ArrayList<String> uuids, int timeout, boolean isDeleteByUser)
	{
		// Packs the request, sends it as SignInIBeacon.getAllUUIDs through invoke with the given
		// timeout, and decodes the reply into uuids.
		ResponseNode rsp = invoke("SignInIBeacon", "getAllUUIDs", __packGetAllUUIDs(orgId), timeout, isDeleteByUser);
		return __unpackGetAllUUIDs(rsp, uuids);
	}
	public boolean async_getAllUUIDs(long orgId, GetAllUUIDsCallback __cb)
	{
		return async_getAllUUIDs(orgId, __cb, 10000, true);
	}
	public boolean async_getAllUUIDs(long orgId, GetAllUUIDsCallback __cb, int timeout, boolean isDeleteByUser)
	{
		// Returns asyncCall's boolean at once. The decoded result arrives later through
		// GetAllUUIDsCallback.__process, which uses the same unpack helper.
		return asyncCall("SignInIBeacon", "getAllUUIDs", __packGetAllUUIDs(orgId), __cb, timeout, isDeleteByUser);
	}

	public static byte[] __packGenIBeaconId(long orgId, String verifyUUid)
	{
		MessagePacker __pk = new MessagePacker();
		// Size 3 covers the field-count byte and the tags before orgId and verifyUUid.
		byte[] __tmp = new byte[3 + MessagePacker.getLongSize(orgId)+MessagePacker.getStringSize(verifyUUid)];
		__pk.setOutputBuffer(__tmp);
		// Two fields: tag 2 with the orgId long, then tag 3 with the verifyUUid string.
		__pk.putByte((byte)2);
		__pk.putByte((byte)2);
		__pk.putLong(orgId);
		__pk.putByte((byte)3);
		__pk.putString(verifyUUid);
		
		return __tmp;
	}
	public static int __unpackGenIBeaconId(ResponseNode rsp, StringHolder iBeaconId)
	{
		int __retcode = rsp.getRetcode();
		if (__retcode == 0)
		{
			MessagePacker __pk = new MessagePacker();
			__pk.setInputBuffer(rsp.getRspdata());
			try
			{
				__retcode = __pk.getInt();
				int __byte = 1;
				byte __len = __pk.getByte();
				if (__len < __byte)
				{
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				// The single result field must be a string (tag 3).
				if (!MessagePacker.matchType(__pk.readField().type,
						(byte)3))
				{
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				// Only a successful decode sets the holder; after a failure it keeps whatever
				// value it had before.
				iBeaconId.setValue(__pk.getString());
			}
			catch (PackException e)
			{
				if (__retcode == 0)
				{
					return -90006;
				}
			}
		}
		return __retcode;
	}
	public int genIBeaconId(long orgId, String verifyUUid, StringHolder iBeaconId)
	{
		return genIBeaconId(orgId, verifyUUid, iBeaconId, 10000, true);
	}
	public int genIBeaconId(long orgId, String verifyUUid, StringHolder iBeaconId, int timeout, boolean isDeleteByUser)
	{
		ResponseNode rsp = invoke("SignInIBeacon", "genIBeaconId", __packGenIBeaconId(orgId, verifyUUid), timeout, isDeleteByUser);
		return __unpackGenIBeaconId(rsp, iBeaconId);
	}
	public boolean async_genIBeaconId(long orgId, String verifyUUid, GenIBeaconIdCallback __cb)
	{
		return async_genIBeaconId(orgId, verifyUUid, __cb, 10000, true);
	}
	public boolean async_genIBeaconId(long orgId, String verifyUUid, GenIBeaconIdCallback __cb, int timeout, boolean isDeleteByUser)
	{
		return asyncCall("SignInIBeacon", "genIBeaconId", __packGenIBeaconId(orgId, verifyUUid), __cb, timeout, isDeleteByUser);
	}

	public static byte[] __packVerifyDevice(long orgId, ArrayList<String> uuids)
	{
		MessagePacker __pk = new MessagePacker();
		// The fixed 4 bytes are the field count, the orgId tag, the vector tag and the vector's
		// element-type byte.
		int __packSize = 4 + MessagePacker.getLongSize(orgId);
		// A null list is encoded as a single zero byte instead of an int length, which is why only
		// one byte is added here. An empty list takes the int-length path with length 0.
		if (uuids == null)
		{
			__packSize += 1;
		}
		else
		{
			__packSize += MessagePacker.getIntSize(uuids.size());
			for (int j = 0; j < uuids.size(); j++)
			{
				__packSize += MessagePacker.getStringSize(uuids.get(j));
			}
		}
		byte[] __tmp = new byte[__packSize];
		__pk.setOutputBuffer(__tmp);
		// Two fields: orgId, then the uuids vector.
		__pk.putByte((byte)2);
		__pk.putByte((byte)2);
		__pk.putLong(orgId);
		// vector tag followed by the element type (string)
		__pk.putByte((byte)4);
		__pk.putByte((byte)3);
		if (uuids == null)
		{
			__pk.putByte((byte)0);
		}
		else
		{
			int __vecLen = uuids.size();
			__pk.putInt(__vecLen);
			for (int j = 0; j < uuids.size(); j++)
			{
				__pk.putString(uuids.get(j));
			}
		}
		
		return __tmp;
	}
	public static int __unpackVerifyDevice(ResponseNode rsp, ArrayList<String> result)
	{
		int __retcode = rsp.getRetcode();
		if (__retcode == 0)
		{
			MessagePacker __pk = new MessagePacker();
			__pk.setInputBuffer(rsp.getRspdata());
			try
			{
				__retcode = __pk.getInt();
				int __byte = 1;
				byte __len = __pk.getByte();
				if (__len < __byte)
				{
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				if (!MessagePacker.matchType(__pk.readField().type,
						(byte)4))
				{
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				// Decoded like the getAllUUIDs vector: the length is bounded to 0 through
				// 10485760, then strings are appended to result without clearing it.
				int __vecLen = __pk.getInt();
				if (__vecLen > 10*1024*1024 || __vecLen<0)
				{
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				result.ensureCapacity(__vecLen);
				for (int j = 0; j < __vecLen; j++)
				{
					result.add(__pk.getString());
				}
			}
			catch (PackException e)
			{
				if (__retcode == 0)
				{
					return -90006;
				}
			}
		}
		return __retcode;
	}
	public int verifyDevice(long orgId, ArrayList<String> uuids, ArrayList<String> result)
	{
		return verifyDevice(orgId, uuids, result, 10000, true);
	}
	public int verifyDevice(long orgId, ArrayList<String> uuids, ArrayList<String> result, int timeout, boolean isDeleteByUser)
	{
		// Sends uuids as the vector argument and collects the reply's string vector into the
		// separate result list.
		ResponseNode rsp = invoke("SignInIBeacon", "verifyDevice", __packVerifyDevice(orgId, uuids), timeout, isDeleteByUser);
		return __unpackVerifyDevice(rsp, result);
	}
	public boolean async_verifyDevice(long orgId, ArrayList<String> uuids, VerifyDeviceCallback __cb)
	{
		return async_verifyDevice(orgId, uuids, __cb, 10000, true);
	}
	public boolean async_verifyDevice(long orgId, ArrayList<String> uuids, VerifyDeviceCallback __cb, int timeout, boolean isDeleteByUser)
	{
		return asyncCall("SignInIBeacon", "verifyDevice", __packVerifyDevice(orgId, uuids), __cb, timeout, isDeleteByUser);
	}

	public static byte[] __packGetDevice(long orgId, long id)
	{
		MessagePacker __pk = new MessagePacker();
		// Size 3 covers the field-count byte and a tag 2 before each of the two longs.
		byte[] __tmp = new byte[3 + MessagePacker.getLongSize(orgId)+MessagePacker.getLongSize(id)];
		__pk.setOutputBuffer(__tmp);
		__pk.putByte((byte)2);
		__pk.putByte((byte)2);
		__pk.putLong(orgId);
		__pk.putByte((byte)2);
		__pk.putLong(id);
		
		return __tmp;
	}
	public static int __unpackGetDevice(ResponseNode rsp, IBeacon iBeacon)
	{
		int __retcode = rsp.getRetcode();
		if (__retcode == 0)
		{
			MessagePacker __pk = new MessagePacker();
			__pk.setInputBuffer(rsp.getRspdata());
			try
			{
				__retcode = __pk.getInt();
				int __byte = 1;
				byte __len = __pk.getByte();
				if (__len < __byte)
				{
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				// Tag 6 marks an embedded IBeacon record, which IBeacon.unpackData reads along
				// with its own count byte and tags.
				if (!MessagePacker.matchType(__pk.readField().type,
						(byte)6))
				{
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				// With a null argument the record is decoded into a new local instance; this still
				// checks the data, but the caller receives only the return code.
				if (iBeacon == null)
				{
					iBeacon = new IBeacon();
				}
				// A PackException from inside the record is caught below like any other decode
				// failure; fields decoded before it stay set on iBeacon.
				iBeacon.unpackData(__pk);
			}
			catch (PackException e)
			{
				if (__retcode == 0)
				{
					return -90006;
				}
			}
		}
		return __retcode;
	}
	public int getDevice(long orgId, long id, IBeacon iBeacon)
	{
		return getDevice(orgId, id, iBeacon, 10000, true);
	}
	public int getDevice(long orgId, long id, IBeacon iBeacon, int timeout, boolean isDeleteByUser)
	{
		ResponseNode rsp = invoke("SignInIBeacon", "getDevice", __packGetDevice(orgId, id), timeout, isDeleteByUser);
		return __unpackGetDevice(rsp, iBeacon);
	}
	public boolean async_getDevice(long orgId, long id, GetDeviceCallback __cb)
	{
		return async_getDevice(orgId, id, __cb, 10000, true);
	}
	public boolean async_getDevice(long orgId, long id, GetDeviceCallback __cb, int timeout, boolean isDeleteByUser)
	{
		return asyncCall("SignInIBeacon", "getDevice", __packGetDevice(orgId, id), __cb, timeout, isDeleteByUser);
	}

	public static byte[] __packSaveDevice(long orgId, IBeacon iBeacon)
	{
		MessagePacker __pk = new MessagePacker();
		// iBeacon.size() already counts the record's own count byte and tags, so 3 covers only
		// this message's field count, the orgId tag and the tag 6 before the record. iBeacon must
		// be non-null, since size() is called on it.
		byte[] __tmp = new byte[3 + MessagePacker.getLongSize(orgId)+iBeacon.size()];
		__pk.setOutputBuffer(__tmp);
		__pk.putByte((byte)2);
		__pk.putByte((byte)2);
		__pk.putLong(orgId);
		__pk.putByte((byte)6);
		iBeacon.packData(__pk);
		
		return __tmp;
	}
	public static int __unpackSaveDevice(ResponseNode rsp)
	{
		int __retcode = rsp.getRetcode();
		if (__retcode == 0)
		{
			MessagePacker __pk = new MessagePacker();
			__pk.setInputBuffer(rsp.getRspdata());
			try
			{
				// A saveDevice reply carries only the return code; nothing after it is read or
				// checked.
				__retcode = __pk.getInt();
			}
			catch (PackException e)
			{
				if (__retcode == 0)
				{
					return -90006;
				}
			}
		}
		return __retcode;
	}
	public int saveDevice(long orgId, IBeacon iBeacon)
	{
		return saveDevice(orgId, iBeacon, 10000, true);
	}
	public int saveDevice(long orgId, IBeacon iBeacon, int timeout, boolean isDeleteByUser)
	{
		ResponseNode rsp = invoke("SignInIBeacon", "saveDevice", __packSaveDevice(orgId, iBeacon), timeout, isDeleteByUser);
		return __unpackSaveDevice(rsp);
	}
	public boolean async_saveDevice(long orgId, IBeacon iBeacon, SaveDeviceCallback __cb)
	{
		return async_saveDevice(orgId, iBeacon, __cb, 10000, true);
	}
	public boolean async_saveDevice(long orgId, IBeacon iBeacon, SaveDeviceCallback __cb, int timeout, boolean isDeleteByUser)
	{
		return asyncCall("SignInIBeacon", "saveDevice", __packSaveDevice(orgId, iBeacon), __cb, timeout, isDeleteByUser);
	}

	public static byte[] __packGetIBeaconIds(long orgId)
	{
		MessagePacker __pk = new MessagePacker();
		// Same layout as __packGetAllUUIDs: one field holding the orgId long.
		byte[] __tmp = new byte[2 + MessagePacker.getLongSize(orgId)];
		__pk.setOutputBuffer(__tmp);
		__pk.putByte((byte)1);
		__pk.putByte((byte)2);
		__pk.putLong(orgId);
		
		return __tmp;
	}
	public static int __unpackGetIBeaconIds(ResponseNode rsp, ArrayList<String> iBeaconIds)
	{
		int __retcode = rsp.getRetcode();
		if (__retcode == 0)
		{
			MessagePacker __pk = new MessagePacker();
			__pk.setInputBuffer(rsp.getRspdata());
			try
			{
				__retcode = __pk.getInt();
				int __byte = 1;
				byte __len = __pk.getByte();
				if (__len < __byte)
				{
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				if (!MessagePacker.matchType(__pk.readField().type,
						(byte)4))
				{
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				// Same bound as the other vector decoders, checked before any capacity is
				// reserved.
				int __vecLen = __pk.getInt();
				if (__vecLen > 10*1024*1024 || __vecLen<0)
				{
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				iBeaconIds.ensureCapacity(__vecLen);
				for (int j = 0; j < __vecLen; j++)
				{
					iBeaconIds.add(__pk.getString());
				}
			}
			catch (PackException e)
			{
				if (__retcode == 0)
				{
					return -90006;
				}
			}
		}
		return __retcode;
	}
	public int getIBeaconIds(long orgId, ArrayList<String> iBeaconIds)
	{
		return getIBeaconIds(orgId, iBeaconIds, 10000, true);
	}
	public int getIBeaconIds(long orgId, ArrayList<String> iBeaconIds, int timeout, boolean isDeleteByUser)
	{
		ResponseNode rsp = invoke("SignInIBeacon", "getIBeaconIds", __packGetIBeaconIds(orgId), timeout, isDeleteByUser);
		return __unpackGetIBeaconIds(rsp, iBeaconIds);
	}
	public boolean async_getIBeaconIds(long orgId, GetIBeaconIdsCallback __cb)
	{
		return async_getIBeaconIds(orgId, __cb, 10000, true);
	}
	public boolean async_getIBeaconIds(long orgId, GetIBeaconIdsCallback __cb, int timeout, boolean isDeleteByUser)
	{
		return asyncCall("SignInIBeacon", "getIBeaconIds", __packGetIBeaconIds(orgId), __cb, timeout, isDeleteByUser);
	}

	public static byte[] __packSignIn(long orgId, String username, String password, int type)
	{
		MessagePacker __pk = new MessagePacker();
		// Size 5 is the field-count byte plus one tag each for orgId, username, password and type.
		byte[] __tmp = new byte[5 + MessagePacker.getLongSize(orgId)+MessagePacker.getStringSize(username)+MessagePacker.getStringSize(password)+MessagePacker.getIntSize(type)];
		__pk.setOutputBuffer(__tmp);
		// Four fields in order: orgId, username, password and type, each preceded by its tag.
		__pk.putByte((byte)4);
		__pk.putByte((byte)2);
		__pk.putLong(orgId);
		__pk.putByte((byte)3);
		__pk.putString(username);
		__pk.putByte((byte)3);
		__pk.putString(password);
		__pk.putByte((byte)2);
		__pk.putInt(type);
		
		return __tmp;
	}
	public static int __unpackSignIn(ResponseNode rsp, IntHolder value)
	{
		int __retcode = rsp.getRetcode();
		if (__retcode == 0)
		{
			MessagePacker __pk = new MessagePacker();
			__pk.setInputBuffer(rsp.getRspdata());
			try
			{
				__retcode = __pk.getInt();
				int __byte = 1;
				byte __len = __pk.getByte();
				if (__len < __byte)
				{
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				// The single result field must carry tag 2 and is read as an int into value.
				if (!MessagePacker.matchType(__pk.readField().type,
						(byte)2))
				{
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				value.setValue(__pk.getInt());
			}
			catch (PackException e)
			{
				if (__retcode == 0)
				{
					return -90006;
				}
			}
		}
		return __retcode;
	}
	public int signIn(long orgId, String username, String password, int type, IntHolder value)
	{
		return signIn(orgId, username, password, type, value, 10000, true);
	}
	public int signIn(long orgId, String username, String password, int type, IntHolder value, int timeout, boolean isDeleteByUser)
	{
		// On a nonzero return code, value is not set, so callers should check the code before
		// reading value.
		ResponseNode rsp = invoke("SignInIBeacon", "signIn", __packSignIn(orgId, username, password, type), timeout, isDeleteByUser);
		return __unpackSignIn(rsp, value);
	}
	public boolean async_signIn(long orgId, String username, String password, int type, SignInCallback __cb)
	{
		return async_signIn(orgId, username, password, type, __cb, 10000, true);
	}
	public boolean async_signIn(long orgId, String username, String password, int type, SignInCallback __cb, int timeout, boolean isDeleteByUser)
	{
		return asyncCall("SignInIBeacon", "signIn", __packSignIn(orgId, username, password, type), __cb, timeout, isDeleteByUser);
	}
}
