/*
 * Client for a remote "CloudDisk" service. It turns each operation into a request byte array,
 * sends it through the inherited invoke or asyncCall, and decodes the reply into holders, lists
 * and maps that the caller supplies. Each operation follows the same chain. A static __pack method
 * computes an exact buffer size, then writes a parameter count followed by a type tag and a value
 * for each parameter. The blocking method passes that buffer to invoke and hands the returned
 * ResponseNode to the matching static __unpack method, while the async_ method passes the same
 * buffer and a callback to asyncCall. Unpackers return the transport code when it is nonzero,
 * otherwise the server's leading int code, and -90006 when the reply body cannot be decoded. A
 * single shared instance comes from get().
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.protocol.clouddiskstruct.CloudDiskDirInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskFileInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskOrgChatGroupInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskOrgShareGroupInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskOrgShareGroupUser;
import com.belrebex.protocol.clouddiskstruct.CloudDiskStatInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskUploadBaseInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskUploadInfo;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Adds no instance fields of its own; every operation method relies on the inherited invoke and
 * asyncCall, and the only shared state is the static singleton pair declared below get().
 */
public class CloudDiskClient extends AaceClient
{

/**
 * Returns the one shared client, creating it lazily with double-checked locking. The first null
 * test lets callers skip the lock once the instance exists. The second test runs while uniqLock_
 * is held, so two threads that both saw null cannot each create a client.
 */
public static CloudDiskClient get()
{
	if(uniqInstance == null) {
		uniqLock_.lock();
		if (uniqInstance == null) {
			uniqInstance = new CloudDiskClient();
		}
		// The lock is released only after the assignment, and because the field is volatile,
		// threads taking the unlocked fast path see a fully constructed client.
		uniqLock_.unlock();
	}
	return uniqInstance;
}

/**
 * Volatile so that a thread reading it outside the lock in get() sees either null or a completely
 * built client, never a partly initialised one.
 */
private static volatile CloudDiskClient uniqInstance = null;
/**
 * Guards only the creation step in get(); once the instance exists, get() no longer takes it.
 */
private static ReentrantLock uniqLock_ = new ReentrantLock();


/**
 * Encodes the single list parameter user_ids. A null list is written as one zero byte in place of
 * a count and elements. The sizing pass mirrors the writing pass step for step, so the array is
 * filled exactly.
 */
public static byte[] __packGetAllStorageInfo(ArrayList<Long> user_ids)
{
	MessagePacker _pk = new MessagePacker();
	// Base 3 counts the fixed bytes: one for the parameter count, one for the list tag and one for
	// the element tag. The variable parts are added below.
	int _pktlen = 3;
	// Null adds exactly the one zero byte that the matching write branch emits.
	if (user_ids == null)
		_pktlen += 1;
	else {
		// The count and each element are sized with the MessagePacker helper for the same kind of
		// value the later put call writes, so the sum equals the bytes written.
		_pktlen += MessagePacker.sizeOfInt(user_ids.size());
		for (int i = 0; i < user_ids.size(); i++) {
			_pktlen += MessagePacker.sizeOfLong(user_ids.get(i));
		}
	}
	// The buffer is exactly the computed size, so any change to the write sequence needs the same
	// change to the sizing above.
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)1);

	// add param: user_ids
	_pk.putByte((byte)4);
	// Element tag for the list; it is the same tag this client writes before standalone long and
	// int parameters.
	_pk.putByte((byte)2);
	if (user_ids == null)
		_pk.putByte((byte)0);
	else {
		_pk.putInt(user_ids.size());
		for (int i = 0; i < user_ids.size(); i++) {
			_pk.putLong(user_ids.get(i));
		}
	}
	return _pkt;
}

/**
 * Decodes a reply that carries one struct and one map. If rn's transport code is nonzero, it
 * returns that code and leaves the outputs untouched. Otherwise it reads the server's int code,
 * fills base_info and adds entries to user_storages, which must not be null.
 */
public static int __unpackGetAllStorageInfo(ResponseNode rn, CloudDiskStatInfo base_info, TreeMap<Long, CloudDiskStatInfo> user_storages)
{
	int _retcode = rn.getRetcode();
	// A nonzero transport code means no body is parsed at all.
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		// The first int in the body is the server's own result code; it becomes the return value
		// unless decoding fails later with that code at zero.
		_retcode = _pk.getInt();
	}catch (PackException e) {
			// -90006 stands for a body too short or malformed to yield even the result code.
			return -90006;
	}

	try {
		// Fewer than two remaining fields cannot hold both outputs. The thrown exception is
		// handled by the shared catch below, like every other decode failure here.
		if (_pk.getFieldCount() < 2) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		/********** unpack base_info ***********/
		if (!MessagePacker.matchType(_pk.nextFieldType().baseType, (byte)6)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// When base_info is null, a fresh local object still consumes the struct's fields so the
		// reader moves on to the map. The caller does not receive those values.
		if (base_info == null)
			base_info = new CloudDiskStatInfo();

		base_info.unpackData(_pk);

		/********** unpack user_storages ***********/
		if (!MessagePacker.matchType(_pk.nextFieldType().baseType, (byte)5)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// The entry count is read before any entry so that it can be bounded first.
		int _len = _pk.getInt();
		// Counts above 10*1024*1024 (10485760) or below zero are rejected before the loop runs, so
		// a corrupt count cannot drive millions of reads.
		if (_len > 10*1024*1024 || _len < 0)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		for (int i = 0; i < _len; i++) {
			// Each entry is a long key followed by a packed struct. TreeMap.put replaces the value
			// of a repeated key, so the last occurrence read wins.
			Long _k = new Long(_pk.getLong());
			CloudDiskStatInfo _v = new CloudDiskStatInfo();
			_v.unpackData(_pk);
			user_storages.put(_k, _v);
		}
	} catch (PackException ex) {
		// A decode failure becomes -90006 only when the server reported success; a nonzero server
		// code is returned unchanged. Entries added before the failure stay in user_storages.
		if (_retcode == 0)
			return -90006;
	}

	return _retcode;
}


/**
 * Blocking form using the defaults shared by every short overload in this client: 10000 as the
 * timeout and true for sync.
 */
public int getAllStorageInfo
(
	ArrayList<Long> user_ids,
	CloudDiskStatInfo base_info,
	TreeMap<Long, CloudDiskStatInfo> user_storages
)
{
	return getAllStorageInfo(user_ids, base_info, user_storages, 10000, true);
}

/**
 * Packs user_ids, sends the buffer to invoke under service "CloudDisk" and method
 * "getAllStorageInfo", then decodes the returned ResponseNode into base_info and user_storages.
 */
public int getAllStorageInfo
(
	ArrayList<Long> user_ids,
	CloudDiskStatInfo base_info,
	TreeMap<Long, CloudDiskStatInfo> user_storages,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "getAllStorageInfo", __packGetAllStorageInfo(user_ids), timeout, sync);
	return __unpackGetAllStorageInfo(_rn, base_info, user_storages);
}

/**
 * Callback form with the default timeout and sync values; results reach the callback instead of
 * output parameters.
 */
public boolean async_getAllStorageInfo(ArrayList<Long> user_ids, GetAllStorageInfoCallback callback)
{
	return async_getAllStorageInfo(user_ids, callback, 10000, true);
}

/**
 * Sends the same request bytes as the blocking form and returns asyncCall's boolean unchanged; no
 * reply decoding happens in this method.
 */
public boolean async_getAllStorageInfo(ArrayList<Long> user_ids, GetAllStorageInfoCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "getAllStorageInfo", __packGetAllStorageInfo(user_ids), callback, timeout, sync);
}



/**
 * Encodes one long. The base 2 covers the count byte and the long's tag, and the value's size is
 * added from sizeOfLong.
 */
public static byte[] __packGetUserData(long user_id)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 2;
	_pktlen += MessagePacker.sizeOfLong(user_id);
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)1);

	// add param: user_id
	_pk.putByte((byte)2);
	_pk.putLong(user_id);
	return _pkt;
}

/**
 * Appends to dirs and then to files, each read as a counted list of structs. Neither list is
 * cleared first, and both must be non-null.
 */
public static int __unpackGetUserData(ResponseNode rn, ArrayList<CloudDiskDirInfo> dirs, ArrayList<CloudDiskFileInfo> files)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	try {
		// Two list fields are required, one for directories and one for files.
		if (_pk.getFieldCount() < 2) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		/********** unpack dirs ***********/
		if (!MessagePacker.matchType(_pk.nextFieldType().baseType, (byte)4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int _len = _pk.getInt();
		// Same 10485760 ceiling as every list and map in this client; a negative count is treated
		// as a length error too.
		if (_len > 10*1024*1024 || _len < 0)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		// Pre-sizing from the count, already bounded, avoids repeated growth while appending.
		dirs.ensureCapacity(_len);
		for (int i = 0; i < _len; i++) {
			CloudDiskDirInfo _e = new CloudDiskDirInfo();
			_e.unpackData(_pk);
			dirs.add(_e);
		}

		/********** unpack files ***********/
		if (!MessagePacker.matchType(_pk.nextFieldType().baseType, (byte)4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// _len is reused for the second list, so its bound check runs again on the new count.
		_len = _pk.getInt();
		if (_len > 10*1024*1024 || _len < 0)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		files.ensureCapacity(_len);
		for (int i = 0; i < _len; i++) {
			CloudDiskFileInfo _e = new CloudDiskFileInfo();
			_e.unpackData(_pk);
			files.add(_e);
		}
	} catch (PackException ex) {
		// If the files list fails to decode, the dirs already appended remain in the caller's
		// list.
		if (_retcode == 0)
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout blocking call; dirs and files are filled on success.
 */
public int getUserData
(
	long user_id,
	ArrayList<CloudDiskDirInfo> dirs,
	ArrayList<CloudDiskFileInfo> files
)
{
	return getUserData(user_id, dirs, files, 10000, true);
}

/**
 * Sends user_id as "getUserData" and decodes the directory and file lists from the reply.
 */
public int getUserData
(
	long user_id,
	ArrayList<CloudDiskDirInfo> dirs,
	ArrayList<CloudDiskFileInfo> files,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "getUserData", __packGetUserData(user_id), timeout, sync);
	return __unpackGetUserData(_rn, dirs, files);
}

/**
 * Async with default timeout and sync; dirs and files are delivered through the callback.
 */
public boolean async_getUserData(long user_id, GetUserDataCallback callback)
{
	return async_getUserData(user_id, callback, 10000, true);
}

/**
 * Builds the request with __packGetUserData and returns asyncCall's acceptance result.
 */
public boolean async_getUserData(long user_id, GetUserDataCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "getUserData", __packGetUserData(user_id), callback, timeout, sync);
}



/**
 * Produces the same bytes as __packGetUserData for the same user_id; only the method name passed
 * to invoke differs.
 */
public static byte[] __packGetUserDir(long user_id)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 2;
	_pktlen += MessagePacker.sizeOfLong(user_id);
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)1);

	// add param: user_id
	_pk.putByte((byte)2);
	_pk.putLong(user_id);
	return _pkt;
}

/**
 * Reads a single list of directory structs into dirs, appending after any existing elements.
 */
public static int __unpackGetUserDir(ResponseNode rn, ArrayList<CloudDiskDirInfo> dirs)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	try {
		// One field is enough here because only the directory list is returned.
		if (_pk.getFieldCount() < 1) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		/********** unpack dirs ***********/
		if (!MessagePacker.matchType(_pk.nextFieldType().baseType, (byte)4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int _len = _pk.getInt();
		// Count bounded to 0..10485760 before ensureCapacity uses it.
		if (_len > 10*1024*1024 || _len < 0)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		dirs.ensureCapacity(_len);
		for (int i = 0; i < _len; i++) {
			CloudDiskDirInfo _e = new CloudDiskDirInfo();
			_e.unpackData(_pk);
			dirs.add(_e);
		}
	} catch (PackException ex) {
		// A malformed list with server code 0 yields -90006; dirs may hold the elements decoded
		// before the failure.
		if (_retcode == 0)
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout form of getUserDir.
 */
public int getUserDir
(
	long user_id,
	ArrayList<CloudDiskDirInfo> dirs
)
{
	return getUserDir(user_id, dirs, 10000, true);
}

/**
 * Invokes "getUserDir" and appends the returned directories to dirs.
 */
public int getUserDir
(
	long user_id,
	ArrayList<CloudDiskDirInfo> dirs,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "getUserDir", __packGetUserDir(user_id), timeout, sync);
	return __unpackGetUserDir(_rn, dirs);
}

/**
 * Async directory listing with default timeout and sync.
 */
public boolean async_getUserDir(long user_id, GetUserDirCallback callback)
{
	return async_getUserDir(user_id, callback, 10000, true);
}

/**
 * Returns whether asyncCall accepted the request; the listing itself goes to callback.
 */
public boolean async_getUserDir(long user_id, GetUserDirCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "getUserDir", __packGetUserDir(user_id), callback, timeout, sync);
}



/**
 * Two parameters: user_id under the long tag, and name under tag 3, which this client writes
 * before every string. Base 3 is the count byte plus the two tags.
 */
public static byte[] __packAddUserDir(long user_id, String name)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 3;
	_pktlen += MessagePacker.sizeOfLong(user_id);
	// The string's size comes from sizeOfString so that it matches what putString writes for the
	// same value.
	_pktlen += MessagePacker.sizeOfString(name);
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)2);

	// add param: user_id
	_pk.putByte((byte)2);
	_pk.putLong(user_id);

	// add param: name
	_pk.putByte((byte)3);
	_pk.putString(name);
	return _pkt;
}

/**
 * Reads the new directory id as a long into dirid and a string into time. Both holders must be
 * non-null and are set only as far as decoding gets.
 */
public static int __unpackAddUserDir(ResponseNode rn, LongHolder dirid, StringHolder time)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	try {
		// Two fields, the id and the string, must be present.
		if (_pk.getFieldCount() < 2) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		/********** unpack dirid ***********/
		if (!MessagePacker.matchType(_pk.nextFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// The preceding tag check already rejects a field whose type does not match a long, so
		// getLong runs only on a matching tag.
		dirid.setValue(_pk.getLong());

		/********** unpack time ***********/
		if (!MessagePacker.matchType(_pk.nextFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		time.setValue(_pk.getString());
	} catch (PackException ex) {
		// If the string fails after the id succeeded, dirid keeps its new value while the method
		// reports -90006.
		if (_retcode == 0)
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout form; dirid and time receive the outputs.
 */
public int addUserDir
(
	long user_id,
	String name,
	LongHolder dirid,
	StringHolder time
)
{
	return addUserDir(user_id, name, dirid, time, 10000, true);
}

/**
 * Sends user_id and name as "addUserDir" and decodes the id and string from the reply.
 */
public int addUserDir
(
	long user_id,
	String name,
	LongHolder dirid,
	StringHolder time,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "addUserDir", __packAddUserDir(user_id, name), timeout, sync);
	return __unpackAddUserDir(_rn, dirid, time);
}

/**
 * Async with defaults; dirid and time arrive through callback.
 */
public boolean async_addUserDir(long user_id, String name, AddUserDirCallback callback)
{
	return async_addUserDir(user_id, name, callback, 10000, true);
}

/**
 * Packs through __packAddUserDir and hands the bytes to asyncCall.
 */
public boolean async_addUserDir(long user_id, String name, AddUserDirCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "addUserDir", __packAddUserDir(user_id, name), callback, timeout, sync);
}



/**
 * Four parameters: user_id, two id lists and target_dir_id. Base 7 is the count byte, one tag for
 * each of the two longs, and two bytes (list tag and element tag) for each list. For example, two
 * dirids and null fileids add sizeOfInt(2) plus two long sizes for the first list and 1 for the
 * second.
 */
public static byte[] __packMoveUserData(long user_id, ArrayList<Long> dirids, ArrayList<Long> fileids, long target_dir_id)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 7;
	_pktlen += MessagePacker.sizeOfLong(user_id);
	// A null dirids is sized as the single zero byte written for it later.
	if (dirids == null)
		_pktlen += 1;
	else {
		_pktlen += MessagePacker.sizeOfInt(dirids.size());
		for (int i = 0; i < dirids.size(); i++) {
			_pktlen += MessagePacker.sizeOfLong(dirids.get(i));
		}
	}
	if (fileids == null)
		_pktlen += 1;
	else {
		_pktlen += MessagePacker.sizeOfInt(fileids.size());
		for (int i = 0; i < fileids.size(); i++) {
			_pktlen += MessagePacker.sizeOfLong(fileids.get(i));
		}
	}
	// target_dir_id is sized last because it is written last.
	_pktlen += MessagePacker.sizeOfLong(target_dir_id);
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)4);

	// add param: user_id
	_pk.putByte((byte)2);
	_pk.putLong(user_id);

	// add param: dirids
	_pk.putByte((byte)4);
	_pk.putByte((byte)2);
	// Null dirids writes only a zero byte, matching the 1 added while sizing.
	if (dirids == null)
		_pk.putByte((byte)0);
	else {
		_pk.putInt(dirids.size());
		for (int i = 0; i < dirids.size(); i++) {
			_pk.putLong(dirids.get(i));
		}
	}

	// add param: fileids
	_pk.putByte((byte)4);
	_pk.putByte((byte)2);
	// fileids follows the same null rule as dirids, independently, so either list may be null on
	// its own.
	if (fileids == null)
		_pk.putByte((byte)0);
	else {
		_pk.putInt(fileids.size());
		for (int i = 0; i < fileids.size(); i++) {
			_pk.putLong(fileids.get(i));
		}
	}

	// add param: target_dir_id
	_pk.putByte((byte)2);
	_pk.putLong(target_dir_id);
	return _pkt;
}

/**
 * Only a result code comes back. The method returns the transport code if it is nonzero, else the
 * server's int code, or -90006 if that int cannot be read. No further fields are checked, so extra
 * reply data is ignored.
 */
public static int __unpackMoveUserData(ResponseNode rn)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout move request.
 */
public int moveUserData
(
	long user_id,
	ArrayList<Long> dirids,
	ArrayList<Long> fileids,
	long target_dir_id
)
{
	return moveUserData(user_id, dirids, fileids, target_dir_id, 10000, true);
}

/**
 * Sends the move request as "moveUserData" and returns the decoded result code.
 */
public int moveUserData
(
	long user_id,
	ArrayList<Long> dirids,
	ArrayList<Long> fileids,
	long target_dir_id,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "moveUserData", __packMoveUserData(user_id, dirids, fileids, target_dir_id), timeout, sync);
	return __unpackMoveUserData(_rn);
}

/**
 * Async move with default timeout and sync.
 */
public boolean async_moveUserData(long user_id, ArrayList<Long> dirids, ArrayList<Long> fileids, long target_dir_id, MoveUserDataCallback callback)
{
	return async_moveUserData(user_id, dirids, fileids, target_dir_id, callback, 10000, true);
}

/**
 * Returns asyncCall's result; the server's code reaches the callback.
 */
public boolean async_moveUserData(long user_id, ArrayList<Long> dirids, ArrayList<Long> fileids, long target_dir_id, MoveUserDataCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "moveUserData", __packMoveUserData(user_id, dirids, fileids, target_dir_id), callback, timeout, sync);
}



/**
 * Three parameters: user_id plus the two id lists. Base 6 = 1 count byte + 1 long tag + 2 tags per
 * list.
 */
public static byte[] __packDelUserData(long user_id, ArrayList<Long> dirids, ArrayList<Long> fileids)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 6;
	_pktlen += MessagePacker.sizeOfLong(user_id);
	// Null dirids counts as one byte; a non-null list adds its count size and each id's size.
	if (dirids == null)
		_pktlen += 1;
	else {
		_pktlen += MessagePacker.sizeOfInt(dirids.size());
		for (int i = 0; i < dirids.size(); i++) {
			_pktlen += MessagePacker.sizeOfLong(dirids.get(i));
		}
	}
	if (fileids == null)
		_pktlen += 1;
	else {
		_pktlen += MessagePacker.sizeOfInt(fileids.size());
		for (int i = 0; i < fileids.size(); i++) {
			_pktlen += MessagePacker.sizeOfLong(fileids.get(i));
		}
	}
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)3);

	// add param: user_id
	_pk.putByte((byte)2);
	_pk.putLong(user_id);

	// add param: dirids
	_pk.putByte((byte)4);
	_pk.putByte((byte)2);
	// The zero byte replaces both the count and the elements when dirids is null.
	if (dirids == null)
		_pk.putByte((byte)0);
	else {
		_pk.putInt(dirids.size());
		for (int i = 0; i < dirids.size(); i++) {
			_pk.putLong(dirids.get(i));
		}
	}

	// add param: fileids
	_pk.putByte((byte)4);
	_pk.putByte((byte)2);
	if (fileids == null)
		_pk.putByte((byte)0);
	else {
		_pk.putInt(fileids.size());
		for (int i = 0; i < fileids.size(); i++) {
			_pk.putLong(fileids.get(i));
		}
	}
	return _pkt;
}

/**
 * Result code only; decoding stops after the server's int.
 */
public static int __unpackDelUserData(ResponseNode rn)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout delete.
 */
public int delUserData
(
	long user_id,
	ArrayList<Long> dirids,
	ArrayList<Long> fileids
)
{
	return delUserData(user_id, dirids, fileids, 10000, true);
}

/**
 * Sends "delUserData" and returns the code from __unpackDelUserData.
 */
public int delUserData
(
	long user_id,
	ArrayList<Long> dirids,
	ArrayList<Long> fileids,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "delUserData", __packDelUserData(user_id, dirids, fileids), timeout, sync);
	return __unpackDelUserData(_rn);
}

/**
 * Async delete with default values.
 */
public boolean async_delUserData(long user_id, ArrayList<Long> dirids, ArrayList<Long> fileids, DelUserDataCallback callback)
{
	return async_delUserData(user_id, dirids, fileids, callback, 10000, true);
}

/**
 * Builds the delete request and passes it to asyncCall.
 */
public boolean async_delUserData(long user_id, ArrayList<Long> dirids, ArrayList<Long> fileids, DelUserDataCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "delUserData", __packDelUserData(user_id, dirids, fileids), callback, timeout, sync);
}



/**
 * Same layout as the addUserDir request: a long under tag 2, then a string under tag 3, with base
 * 3.
 */
public static byte[] __packModifyUserFileName(long id, String name)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 3;
	_pktlen += MessagePacker.sizeOfLong(id);
	_pktlen += MessagePacker.sizeOfString(name);
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)2);

	// add param: id
	_pk.putByte((byte)2);
	_pk.putLong(id);

	// add param: name
	_pk.putByte((byte)3);
	_pk.putString(name);
	return _pkt;
}

/**
 * Returns the transport code, the server's code, or -90006; no output values follow.
 */
public static int __unpackModifyUserFileName(ResponseNode rn)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout rename.
 */
public int modifyUserFileName
(
	long id,
	String name
)
{
	return modifyUserFileName(id, name, 10000, true);
}

/**
 * Sends id and name as "modifyUserFileName".
 */
public int modifyUserFileName
(
	long id,
	String name,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "modifyUserFileName", __packModifyUserFileName(id, name), timeout, sync);
	return __unpackModifyUserFileName(_rn);
}

/**
 * Async rename with defaults.
 */
public boolean async_modifyUserFileName(long id, String name, ModifyUserFileNameCallback callback)
{
	return async_modifyUserFileName(id, name, callback, 10000, true);
}

/**
 * Passes the packed rename to asyncCall.
 */
public boolean async_modifyUserFileName(long id, String name, ModifyUserFileNameCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "modifyUserFileName", __packModifyUserFileName(id, name), callback, timeout, sync);
}



/**
 * Gives the same bytes as __packModifyUserFileName for equal arguments; only the method name at
 * the call sites differs.
 */
public static byte[] __packModifyUserDirName(long id, String name)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 3;
	_pktlen += MessagePacker.sizeOfLong(id);
	_pktlen += MessagePacker.sizeOfString(name);
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)2);

	// add param: id
	_pk.putByte((byte)2);
	_pk.putLong(id);

	// add param: name
	_pk.putByte((byte)3);
	_pk.putString(name);
	return _pkt;
}

/**
 * Result code only, decoded the same way as the file rename.
 */
public static int __unpackModifyUserDirName(ResponseNode rn)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout directory rename.
 */
public int modifyUserDirName
(
	long id,
	String name
)
{
	return modifyUserDirName(id, name, 10000, true);
}

/**
 * Sends "modifyUserDirName" and returns the decoded code.
 */
public int modifyUserDirName
(
	long id,
	String name,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "modifyUserDirName", __packModifyUserDirName(id, name), timeout, sync);
	return __unpackModifyUserDirName(_rn);
}

/**
 * Async directory rename with default values.
 */
public boolean async_modifyUserDirName(long id, String name, ModifyUserDirNameCallback callback)
{
	return async_modifyUserDirName(id, name, callback, 10000, true);
}

/**
 * Hands the directory-rename bytes to asyncCall.
 */
public boolean async_modifyUserDirName(long id, String name, ModifyUserDirNameCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "modifyUserDirName", __packModifyUserDirName(id, name), callback, timeout, sync);
}



/**
 * One long parameter, org_id; base 2 is the count byte and its tag.
 */
public static byte[] __packGetOrgPublicData(long org_id)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 2;
	_pktlen += MessagePacker.sizeOfLong(org_id);
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)1);

	// add param: org_id
	_pk.putByte((byte)2);
	_pk.putLong(org_id);
	return _pkt;
}

/**
 * Reads a long into usercount and then an int into group_count. Both fields are matched against
 * the same tag, so it is the choice of getLong or getInt that decides which reader runs for each.
 */
public static int __unpackGetOrgPublicData(ResponseNode rn, LongHolder usercount, IntHolder group_count)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	try {
		// Both values must be present; fewer fields count as a length error.
		if (_pk.getFieldCount() < 2) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		/********** unpack usercount ***********/
		if (!MessagePacker.matchType(_pk.nextFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		usercount.setValue(_pk.getLong());

		/********** unpack group_count ***********/
		if (!MessagePacker.matchType(_pk.nextFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// If this read fails, usercount already holds its new value when -90006 is returned.
		group_count.setValue(_pk.getInt());
	} catch (PackException ex) {
		if (_retcode == 0)
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout form; usercount and group_count receive the results.
 */
public int getOrgPublicData
(
	long org_id,
	LongHolder usercount,
	IntHolder group_count
)
{
	return getOrgPublicData(org_id, usercount, group_count, 10000, true);
}

/**
 * Sends org_id as "getOrgPublicData" and decodes the two counts.
 */
public int getOrgPublicData
(
	long org_id,
	LongHolder usercount,
	IntHolder group_count,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "getOrgPublicData", __packGetOrgPublicData(org_id), timeout, sync);
	return __unpackGetOrgPublicData(_rn, usercount, group_count);
}

/**
 * Async form with defaults.
 */
public boolean async_getOrgPublicData(long org_id, GetOrgPublicDataCallback callback)
{
	return async_getOrgPublicData(org_id, callback, 10000, true);
}

/**
 * Returns asyncCall's boolean; the counts arrive through callback.
 */
public boolean async_getOrgPublicData(long org_id, GetOrgPublicDataCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "getOrgPublicData", __packGetOrgPublicData(org_id), callback, timeout, sync);
}



/**
 * Single org_id request, identical in bytes to __packGetOrgPublicData for the same id.
 */
public static byte[] __packGetOrgShareData(long org_id)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 2;
	_pktlen += MessagePacker.sizeOfLong(org_id);
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)1);

	// add param: org_id
	_pk.putByte((byte)2);
	_pk.putLong(org_id);
	return _pkt;
}

/**
 * Appends CloudDiskOrgShareGroupInfo structs to shareinfos from one counted list.
 */
public static int __unpackGetOrgShareData(ResponseNode rn, ArrayList<CloudDiskOrgShareGroupInfo> shareinfos)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	try {
		if (_pk.getFieldCount() < 1) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		/********** unpack shareinfos ***********/
		if (!MessagePacker.matchType(_pk.nextFieldType().baseType, (byte)4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int _len = _pk.getInt();
		// The count is limited to 0..10485760 before it is used.
		if (_len > 10*1024*1024 || _len < 0)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		shareinfos.ensureCapacity(_len);
		for (int i = 0; i < _len; i++) {
			CloudDiskOrgShareGroupInfo _e = new CloudDiskOrgShareGroupInfo();
			_e.unpackData(_pk);
			shareinfos.add(_e);
		}
	} catch (PackException ex) {
		// A partial list stays in shareinfos when decoding breaks midway and the server code was
		// 0.
		if (_retcode == 0)
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout call.
 */
public int getOrgShareData
(
	long org_id,
	ArrayList<CloudDiskOrgShareGroupInfo> shareinfos
)
{
	return getOrgShareData(org_id, shareinfos, 10000, true);
}

/**
 * Invokes "getOrgShareData" and fills shareinfos.
 */
public int getOrgShareData
(
	long org_id,
	ArrayList<CloudDiskOrgShareGroupInfo> shareinfos,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "getOrgShareData", __packGetOrgShareData(org_id), timeout, sync);
	return __unpackGetOrgShareData(_rn, shareinfos);
}

/**
 * Async with default timeout and sync.
 */
public boolean async_getOrgShareData(long org_id, GetOrgShareDataCallback callback)
{
	return async_getOrgShareData(org_id, callback, 10000, true);
}

/**
 * Sends the packed org_id through asyncCall.
 */
public boolean async_getOrgShareData(long org_id, GetOrgShareDataCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "getOrgShareData", __packGetOrgShareData(org_id), callback, timeout, sync);
}



/**
 * Single org_id request with the same encoding as the other org-only requests.
 */
public static byte[] __packGetOrgChatData(long org_id)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 2;
	_pktlen += MessagePacker.sizeOfLong(org_id);
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)1);

	// add param: org_id
	_pk.putByte((byte)2);
	_pk.putLong(org_id);
	return _pkt;
}

/**
 * Appends CloudDiskOrgChatGroupInfo structs to group_infos.
 */
public static int __unpackGetOrgChatData(ResponseNode rn, ArrayList<CloudDiskOrgChatGroupInfo> group_infos)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	try {
		if (_pk.getFieldCount() < 1) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		/********** unpack group_infos ***********/
		if (!MessagePacker.matchType(_pk.nextFieldType().baseType, (byte)4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int _len = _pk.getInt();
		// The same 10485760 ceiling guards the allocation that follows.
		if (_len > 10*1024*1024 || _len < 0)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		group_infos.ensureCapacity(_len);
		for (int i = 0; i < _len; i++) {
			CloudDiskOrgChatGroupInfo _e = new CloudDiskOrgChatGroupInfo();
			_e.unpackData(_pk);
			group_infos.add(_e);
		}
	} catch (PackException ex) {
		// Server errors take precedence over decode errors in the value returned.
		if (_retcode == 0)
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout form.
 */
public int getOrgChatData
(
	long org_id,
	ArrayList<CloudDiskOrgChatGroupInfo> group_infos
)
{
	return getOrgChatData(org_id, group_infos, 10000, true);
}

/**
 * Invokes "getOrgChatData" and decodes into group_infos.
 */
public int getOrgChatData
(
	long org_id,
	ArrayList<CloudDiskOrgChatGroupInfo> group_infos,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "getOrgChatData", __packGetOrgChatData(org_id), timeout, sync);
	return __unpackGetOrgChatData(_rn, group_infos);
}

/**
 * Async with defaults.
 */
public boolean async_getOrgChatData(long org_id, GetOrgChatDataCallback callback)
{
	return async_getOrgChatData(org_id, callback, 10000, true);
}

/**
 * Passes the request to asyncCall.
 */
public boolean async_getOrgChatData(long org_id, GetOrgChatDataCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "getOrgChatData", __packGetOrgChatData(org_id), callback, timeout, sync);
}



/**
 * type is a raw byte. Its tag and its value byte are both part of the base, so no size helper is
 * called for it. 5 = count + org tag + type tag + type byte + share tag.
 */
public static byte[] __packGetOrgShareOptType(long org_id, byte type, long share_id)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 5;
	_pktlen += MessagePacker.sizeOfLong(org_id);
	_pktlen += MessagePacker.sizeOfLong(share_id);
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)3);

	// add param: org_id
	_pk.putByte((byte)2);
	_pk.putLong(org_id);

	// add param: type
	_pk.putByte((byte)1);
	// Writes the byte value directly after tag 1, one byte as counted in the base.
	_pk.putByte(type);

	// add param: share_id
	_pk.putByte((byte)2);
	_pk.putLong(share_id);
	return _pkt;
}

/**
 * Reads one int into opt_type.
 */
public static int __unpackGetOrgShareOptType(ResponseNode rn, IntHolder opt_type)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	try {
		if (_pk.getFieldCount() < 1) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		/********** unpack opt_type ***********/
		if (!MessagePacker.matchType(_pk.nextFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// opt_type is changed only when the tag check above passes.
		opt_type.setValue(_pk.getInt());
	} catch (PackException ex) {
		if (_retcode == 0)
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout call.
 */
public int getOrgShareOptType
(
	long org_id,
	byte type,
	long share_id,
	IntHolder opt_type
)
{
	return getOrgShareOptType(org_id, type, share_id, opt_type, 10000, true);
}

/**
 * Sends org_id, type and share_id as "getOrgShareOptType".
 */
public int getOrgShareOptType
(
	long org_id,
	byte type,
	long share_id,
	IntHolder opt_type,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "getOrgShareOptType", __packGetOrgShareOptType(org_id, type, share_id), timeout, sync);
	return __unpackGetOrgShareOptType(_rn, opt_type);
}

/**
 * Async form with defaults.
 */
public boolean async_getOrgShareOptType(long org_id, byte type, long share_id, GetOrgShareOptTypeCallback callback)
{
	return async_getOrgShareOptType(org_id, type, share_id, callback, 10000, true);
}

/**
 * Packs the three parameters and forwards them to asyncCall.
 */
public boolean async_getOrgShareOptType(long org_id, byte type, long share_id, GetOrgShareOptTypeCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "getOrgShareOptType", __packGetOrgShareOptType(org_id, type, share_id), callback, timeout, sync);
}



/**
 * Four parameters, with type as a raw byte. Base 6 = 1 count + 1 org tag + 2 for type's tag and
 * byte + 1 owner tag + 1 dir tag.
 */
public static byte[] __packGetOrgData(long org_id, byte type, long owner_id, long dir_id)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 6;
	_pktlen += MessagePacker.sizeOfLong(org_id);
	_pktlen += MessagePacker.sizeOfLong(owner_id);
	_pktlen += MessagePacker.sizeOfLong(dir_id);
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)4);

	// add param: org_id
	_pk.putByte((byte)2);
	_pk.putLong(org_id);

	// add param: type
	_pk.putByte((byte)1);
	_pk.putByte(type);

	// add param: owner_id
	_pk.putByte((byte)2);
	_pk.putLong(owner_id);

	// add param: dir_id
	_pk.putByte((byte)2);
	_pk.putLong(dir_id);
	return _pkt;
}

/**
 * Same decoding as __unpackGetUserData: a directory list, then a file list, both appended.
 */
public static int __unpackGetOrgData(ResponseNode rn, ArrayList<CloudDiskDirInfo> dirs, ArrayList<CloudDiskFileInfo> files)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	try {
		if (_pk.getFieldCount() < 2) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		/********** unpack dirs ***********/
		if (!MessagePacker.matchType(_pk.nextFieldType().baseType, (byte)4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int _len = _pk.getInt();
		// The directory count is bounded before it is used.
		if (_len > 10*1024*1024 || _len < 0)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		dirs.ensureCapacity(_len);
		for (int i = 0; i < _len; i++) {
			CloudDiskDirInfo _e = new CloudDiskDirInfo();
			_e.unpackData(_pk);
			dirs.add(_e);
		}

		/********** unpack files ***********/
		if (!MessagePacker.matchType(_pk.nextFieldType().baseType, (byte)4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		_len = _pk.getInt();
		// The file count is bounded separately from the directory count.
		if (_len > 10*1024*1024 || _len < 0)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		files.ensureCapacity(_len);
		for (int i = 0; i < _len; i++) {
			CloudDiskFileInfo _e = new CloudDiskFileInfo();
			_e.unpackData(_pk);
			files.add(_e);
		}
	} catch (PackException ex) {
		// Directories added before a file-list failure remain in dirs.
		if (_retcode == 0)
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout form.
 */
public int getOrgData
(
	long org_id,
	byte type,
	long owner_id,
	long dir_id,
	ArrayList<CloudDiskDirInfo> dirs,
	ArrayList<CloudDiskFileInfo> files
)
{
	return getOrgData(org_id, type, owner_id, dir_id, dirs, files, 10000, true);
}

/**
 * Invokes "getOrgData" and fills dirs and files.
 */
public int getOrgData
(
	long org_id,
	byte type,
	long owner_id,
	long dir_id,
	ArrayList<CloudDiskDirInfo> dirs,
	ArrayList<CloudDiskFileInfo> files,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "getOrgData", __packGetOrgData(org_id, type, owner_id, dir_id), timeout, sync);
	return __unpackGetOrgData(_rn, dirs, files);
}

/**
 * Async with defaults.
 */
public boolean async_getOrgData(long org_id, byte type, long owner_id, long dir_id, GetOrgDataCallback callback)
{
	return async_getOrgData(org_id, type, owner_id, dir_id, callback, 10000, true);
}

/**
 * Forwards the four packed parameters to asyncCall.
 */
public boolean async_getOrgData(long org_id, byte type, long owner_id, long dir_id, GetOrgDataCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "getOrgData", __packGetOrgData(org_id, type, owner_id, dir_id), callback, timeout, sync);
}



/**
 * Byte-for-byte the same request as __packGetOrgData for equal arguments.
 */
public static byte[] __packGetOrgDir(long org_id, byte type, long owner_id, long dir_id)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 6;
	_pktlen += MessagePacker.sizeOfLong(org_id);
	_pktlen += MessagePacker.sizeOfLong(owner_id);
	_pktlen += MessagePacker.sizeOfLong(dir_id);
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)4);

	// add param: org_id
	_pk.putByte((byte)2);
	_pk.putLong(org_id);

	// add param: type
	_pk.putByte((byte)1);
	_pk.putByte(type);

	// add param: owner_id
	_pk.putByte((byte)2);
	_pk.putLong(owner_id);

	// add param: dir_id
	_pk.putByte((byte)2);
	_pk.putLong(dir_id);
	return _pkt;
}

/**
 * Only the directory list is read; it is appended to dirs.
 */
public static int __unpackGetOrgDir(ResponseNode rn, ArrayList<CloudDiskDirInfo> dirs)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	try {
		if (_pk.getFieldCount() < 1) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		/********** unpack dirs ***********/
		if (!MessagePacker.matchType(_pk.nextFieldType().baseType, (byte)4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int _len = _pk.getInt();
		// Negative or oversized counts are rejected as length errors.
		if (_len > 10*1024*1024 || _len < 0)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		dirs.ensureCapacity(_len);
		for (int i = 0; i < _len; i++) {
			CloudDiskDirInfo _e = new CloudDiskDirInfo();
			_e.unpackData(_pk);
			dirs.add(_e);
		}
	} catch (PackException ex) {
		if (_retcode == 0)
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout form.
 */
public int getOrgDir
(
	long org_id,
	byte type,
	long owner_id,
	long dir_id,
	ArrayList<CloudDiskDirInfo> dirs
)
{
	return getOrgDir(org_id, type, owner_id, dir_id, dirs, 10000, true);
}

/**
 * Invokes "getOrgDir" and fills dirs.
 */
public int getOrgDir
(
	long org_id,
	byte type,
	long owner_id,
	long dir_id,
	ArrayList<CloudDiskDirInfo> dirs,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "getOrgDir", __packGetOrgDir(org_id, type, owner_id, dir_id), timeout, sync);
	return __unpackGetOrgDir(_rn, dirs);
}

/**
 * Async with defaults.
 */
public boolean async_getOrgDir(long org_id, byte type, long owner_id, long dir_id, GetOrgDirCallback callback)
{
	return async_getOrgDir(org_id, type, owner_id, dir_id, callback, 10000, true);
}

/**
 * Sends the request through asyncCall.
 */
public boolean async_getOrgDir(long org_id, byte type, long owner_id, long dir_id, GetOrgDirCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "getOrgDir", __packGetOrgDir(org_id, type, owner_id, dir_id), callback, timeout, sync);
}



/**
 * GetOrgData's four parameters plus dirname. Base 7 is GetOrgData's 6 plus the string tag, and
 * dirname's size is added separately.
 */
public static byte[] __packAddOrgDir(long org_id, byte type, long owner_id, long dir_id, String dirname)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 7;
	_pktlen += MessagePacker.sizeOfLong(org_id);
	_pktlen += MessagePacker.sizeOfLong(owner_id);
	_pktlen += MessagePacker.sizeOfLong(dir_id);
	_pktlen += MessagePacker.sizeOfString(dirname);
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)5);

	// add param: org_id
	_pk.putByte((byte)2);
	_pk.putLong(org_id);

	// add param: type
	_pk.putByte((byte)1);
	_pk.putByte(type);

	// add param: owner_id
	_pk.putByte((byte)2);
	_pk.putLong(owner_id);

	// add param: dir_id
	_pk.putByte((byte)2);
	_pk.putLong(dir_id);

	// add param: dirname
	_pk.putByte((byte)3);
	_pk.putString(dirname);
	return _pkt;
}

/**
 * Same decoding as __unpackAddUserDir: a long into dirid, then a string into time.
 */
public static int __unpackAddOrgDir(ResponseNode rn, LongHolder dirid, StringHolder time)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	try {
		// Two fields are expected.
		if (_pk.getFieldCount() < 2) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		/********** unpack dirid ***********/
		if (!MessagePacker.matchType(_pk.nextFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		dirid.setValue(_pk.getLong());

		/********** unpack time ***********/
		if (!MessagePacker.matchType(_pk.nextFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		time.setValue(_pk.getString());
	} catch (PackException ex) {
		// dirid can already be set when a failed string read returns -90006.
		if (_retcode == 0)
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout form.
 */
public int addOrgDir
(
	long org_id,
	byte type,
	long owner_id,
	long dir_id,
	String dirname,
	LongHolder dirid,
	StringHolder time
)
{
	return addOrgDir(org_id, type, owner_id, dir_id, dirname, dirid, time, 10000, true);
}

/**
 * Invokes "addOrgDir" with the five packed parameters.
 */
public int addOrgDir
(
	long org_id,
	byte type,
	long owner_id,
	long dir_id,
	String dirname,
	LongHolder dirid,
	StringHolder time,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "addOrgDir", __packAddOrgDir(org_id, type, owner_id, dir_id, dirname), timeout, sync);
	return __unpackAddOrgDir(_rn, dirid, time);
}

/**
 * Async with defaults.
 */
public boolean async_addOrgDir(long org_id, byte type, long owner_id, long dir_id, String dirname, AddOrgDirCallback callback)
{
	return async_addOrgDir(org_id, type, owner_id, dir_id, dirname, callback, 10000, true);
}

/**
 * Forwards to asyncCall.
 */
public boolean async_addOrgDir(long org_id, byte type, long owner_id, long dir_id, String dirname, AddOrgDirCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "addOrgDir", __packAddOrgDir(org_id, type, owner_id, dir_id, dirname), callback, timeout, sync);
}



/**
 * Seven parameters. Base 11 = 1 count + 1 org tag + 2 type tag and byte + 1 owner tag + 1 dir tag
 * + 2 per list for its tags + 1 target tag. Each list then adds 1 if it is null, or its count size
 * plus each id's size.
 */
public static byte[] __packMoveOrgData(long org_id, byte type, long owner_id, long dir_id, ArrayList<Long> dirids, ArrayList<Long> fileids, long target_dir_id)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 11;
	_pktlen += MessagePacker.sizeOfLong(org_id);
	_pktlen += MessagePacker.sizeOfLong(owner_id);
	_pktlen += MessagePacker.sizeOfLong(dir_id);
	// Null dirids adds the single zero byte written later.
	if (dirids == null)
		_pktlen += 1;
	else {
		_pktlen += MessagePacker.sizeOfInt(dirids.size());
		for (int i = 0; i < dirids.size(); i++) {
			_pktlen += MessagePacker.sizeOfLong(dirids.get(i));
		}
	}
	if (fileids == null)
		_pktlen += 1;
	else {
		_pktlen += MessagePacker.sizeOfInt(fileids.size());
		for (int i = 0; i < fileids.size(); i++) {
			_pktlen += MessagePacker.sizeOfLong(fileids.get(i));
		}
	}
	// target_dir_id is sized and written last, after both lists.
	_pktlen += MessagePacker.sizeOfLong(target_dir_id);
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)7);

	// add param: org_id
	_pk.putByte((byte)2);
	_pk.putLong(org_id);

	// add param: type
	_pk.putByte((byte)1);
	_pk.putByte(type);

	// add param: owner_id
	_pk.putByte((byte)2);
	_pk.putLong(owner_id);

	// add param: dir_id
	_pk.putByte((byte)2);
	_pk.putLong(dir_id);

	// add param: dirids
	_pk.putByte((byte)4);
	_pk.putByte((byte)2);
	// The null branch writes one zero byte in place of count and elements.
	if (dirids == null)
		_pk.putByte((byte)0);
	else {
		_pk.putInt(dirids.size());
		for (int i = 0; i < dirids.size(); i++) {
			_pk.putLong(dirids.get(i));
		}
	}

	// add param: fileids
	_pk.putByte((byte)4);
	_pk.putByte((byte)2);
	// fileids is handled on its own, so either list may be null independently.
	if (fileids == null)
		_pk.putByte((byte)0);
	else {
		_pk.putInt(fileids.size());
		for (int i = 0; i < fileids.size(); i++) {
			_pk.putLong(fileids.get(i));
		}
	}

	// add param: target_dir_id
	_pk.putByte((byte)2);
	_pk.putLong(target_dir_id);
	return _pkt;
}

/**
 * Result code only.
 */
public static int __unpackMoveOrgData(ResponseNode rn)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout move.
 */
public int moveOrgData
(
	long org_id,
	byte type,
	long owner_id,
	long dir_id,
	ArrayList<Long> dirids,
	ArrayList<Long> fileids,
	long target_dir_id
)
{
	return moveOrgData(org_id, type, owner_id, dir_id, dirids, fileids, target_dir_id, 10000, true);
}

/**
 * Invokes "moveOrgData" with all seven parameters.
 */
public int moveOrgData
(
	long org_id,
	byte type,
	long owner_id,
	long dir_id,
	ArrayList<Long> dirids,
	ArrayList<Long> fileids,
	long target_dir_id,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "moveOrgData", __packMoveOrgData(org_id, type, owner_id, dir_id, dirids, fileids, target_dir_id), timeout, sync);
	return __unpackMoveOrgData(_rn);
}

/**
 * Async with defaults.
 */
public boolean async_moveOrgData(long org_id, byte type, long owner_id, long dir_id, ArrayList<Long> dirids, ArrayList<Long> fileids, long target_dir_id, MoveOrgDataCallback callback)
{
	return async_moveOrgData(org_id, type, owner_id, dir_id, dirids, fileids, target_dir_id, callback, 10000, true);
}

/**
 * Forwards to asyncCall.
 */
public boolean async_moveOrgData(long org_id, byte type, long owner_id, long dir_id, ArrayList<Long> dirids, ArrayList<Long> fileids, long target_dir_id, MoveOrgDataCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "moveOrgData", __packMoveOrgData(org_id, type, owner_id, dir_id, dirids, fileids, target_dir_id), callback, timeout, sync);
}



/**
 * The same first six parameters as moveOrgData, without target_dir_id. Base 10 is therefore 11
 * minus the target tag.
 */
public static byte[] __packDelOrgData(long org_id, byte type, long owner_id, long dir_id, ArrayList<Long> dirids, ArrayList<Long> fileids)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 10;
	_pktlen += MessagePacker.sizeOfLong(org_id);
	_pktlen += MessagePacker.sizeOfLong(owner_id);
	_pktlen += MessagePacker.sizeOfLong(dir_id);
	// Null dirids is sized as one byte.
	if (dirids == null)
		_pktlen += 1;
	else {
		_pktlen += MessagePacker.sizeOfInt(dirids.size());
		for (int i = 0; i < dirids.size(); i++) {
			_pktlen += MessagePacker.sizeOfLong(dirids.get(i));
		}
	}
	if (fileids == null)
		_pktlen += 1;
	else {
		_pktlen += MessagePacker.sizeOfInt(fileids.size());
		for (int i = 0; i < fileids.size(); i++) {
			_pktlen += MessagePacker.sizeOfLong(fileids.get(i));
		}
	}
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)6);

	// add param: org_id
	_pk.putByte((byte)2);
	_pk.putLong(org_id);

	// add param: type
	_pk.putByte((byte)1);
	_pk.putByte(type);

	// add param: owner_id
	_pk.putByte((byte)2);
	_pk.putLong(owner_id);

	// add param: dir_id
	_pk.putByte((byte)2);
	_pk.putLong(dir_id);

	// add param: dirids
	_pk.putByte((byte)4);
	_pk.putByte((byte)2);
	// Only the zero byte is written for a null dirids.
	if (dirids == null)
		_pk.putByte((byte)0);
	else {
		_pk.putInt(dirids.size());
		for (int i = 0; i < dirids.size(); i++) {
			_pk.putLong(dirids.get(i));
		}
	}

	// add param: fileids
	_pk.putByte((byte)4);
	_pk.putByte((byte)2);
	if (fileids == null)
		_pk.putByte((byte)0);
	else {
		_pk.putInt(fileids.size());
		for (int i = 0; i < fileids.size(); i++) {
			_pk.putLong(fileids.get(i));
		}
	}
	return _pkt;
}

/**
 * Result code only.
 */
public static int __unpackDelOrgData(ResponseNode rn)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout delete.
 */
public int delOrgData
(
	long org_id,
	byte type,
	long owner_id,
	long dir_id,
	ArrayList<Long> dirids,
	ArrayList<Long> fileids
)
{
	return delOrgData(org_id, type, owner_id, dir_id, dirids, fileids, 10000, true);
}

/**
 * Invokes "delOrgData".
 */
public int delOrgData
(
	long org_id,
	byte type,
	long owner_id,
	long dir_id,
	ArrayList<Long> dirids,
	ArrayList<Long> fileids,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "delOrgData", __packDelOrgData(org_id, type, owner_id, dir_id, dirids, fileids), timeout, sync);
	return __unpackDelOrgData(_rn);
}

/**
 * Async with defaults.
 */
public boolean async_delOrgData(long org_id, byte type, long owner_id, long dir_id, ArrayList<Long> dirids, ArrayList<Long> fileids, DelOrgDataCallback callback)
{
	return async_delOrgData(org_id, type, owner_id, dir_id, dirids, fileids, callback, 10000, true);
}

/**
 * Forwards to asyncCall.
 */
public boolean async_delOrgData(long org_id, byte type, long owner_id, long dir_id, ArrayList<Long> dirids, ArrayList<Long> fileids, DelOrgDataCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "delOrgData", __packDelOrgData(org_id, type, owner_id, dir_id, dirids, fileids), callback, timeout, sync);
}



/**
 * Four ids and type, then filename under tag 3. Base 7 = 6 for the leading four parameters + 1
 * string tag.
 */
public static byte[] __packModifyOrgFileName(long org_id, byte type, long owner_id, long dir_id, String filename)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 7;
	_pktlen += MessagePacker.sizeOfLong(org_id);
	_pktlen += MessagePacker.sizeOfLong(owner_id);
	_pktlen += MessagePacker.sizeOfLong(dir_id);
	_pktlen += MessagePacker.sizeOfString(filename);
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)5);

	// add param: org_id
	_pk.putByte((byte)2);
	_pk.putLong(org_id);

	// add param: type
	_pk.putByte((byte)1);
	_pk.putByte(type);

	// add param: owner_id
	_pk.putByte((byte)2);
	_pk.putLong(owner_id);

	// add param: dir_id
	_pk.putByte((byte)2);
	_pk.putLong(dir_id);

	// add param: filename
	_pk.putByte((byte)3);
	_pk.putString(filename);
	return _pkt;
}

/**
 * Result code only.
 */
public static int __unpackModifyOrgFileName(ResponseNode rn)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout rename.
 */
public int modifyOrgFileName
(
	long org_id,
	byte type,
	long owner_id,
	long dir_id,
	String filename
)
{
	return modifyOrgFileName(org_id, type, owner_id, dir_id, filename, 10000, true);
}

/**
 * Invokes "modifyOrgFileName".
 */
public int modifyOrgFileName
(
	long org_id,
	byte type,
	long owner_id,
	long dir_id,
	String filename,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "modifyOrgFileName", __packModifyOrgFileName(org_id, type, owner_id, dir_id, filename), timeout, sync);
	return __unpackModifyOrgFileName(_rn);
}

/**
 * Async with defaults.
 */
public boolean async_modifyOrgFileName(long org_id, byte type, long owner_id, long dir_id, String filename, ModifyOrgFileNameCallback callback)
{
	return async_modifyOrgFileName(org_id, type, owner_id, dir_id, filename, callback, 10000, true);
}

/**
 * Forwards to asyncCall.
 */
public boolean async_modifyOrgFileName(long org_id, byte type, long owner_id, long dir_id, String filename, ModifyOrgFileNameCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "modifyOrgFileName", __packModifyOrgFileName(org_id, type, owner_id, dir_id, filename), callback, timeout, sync);
}



/**
 * Same layout as __packModifyOrgFileName, with name in place of filename.
 */
public static byte[] __packModifyOrgDirName(long org_id, byte type, long owner_id, long dir_id, String name)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 7;
	_pktlen += MessagePacker.sizeOfLong(org_id);
	_pktlen += MessagePacker.sizeOfLong(owner_id);
	_pktlen += MessagePacker.sizeOfLong(dir_id);
	_pktlen += MessagePacker.sizeOfString(name);
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)5);

	// add param: org_id
	_pk.putByte((byte)2);
	_pk.putLong(org_id);

	// add param: type
	_pk.putByte((byte)1);
	_pk.putByte(type);

	// add param: owner_id
	_pk.putByte((byte)2);
	_pk.putLong(owner_id);

	// add param: dir_id
	_pk.putByte((byte)2);
	_pk.putLong(dir_id);

	// add param: name
	_pk.putByte((byte)3);
	_pk.putString(name);
	return _pkt;
}

/**
 * Result code only.
 */
public static int __unpackModifyOrgDirName(ResponseNode rn)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout rename.
 */
public int modifyOrgDirName
(
	long org_id,
	byte type,
	long owner_id,
	long dir_id,
	String name
)
{
	return modifyOrgDirName(org_id, type, owner_id, dir_id, name, 10000, true);
}

/**
 * Invokes "modifyOrgDirName".
 */
public int modifyOrgDirName
(
	long org_id,
	byte type,
	long owner_id,
	long dir_id,
	String name,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "modifyOrgDirName", __packModifyOrgDirName(org_id, type, owner_id, dir_id, name), timeout, sync);
	return __unpackModifyOrgDirName(_rn);
}

/**
 * Async with defaults.
 */
public boolean async_modifyOrgDirName(long org_id, byte type, long owner_id, long dir_id, String name, ModifyOrgDirNameCallback callback)
{
	return async_modifyOrgDirName(org_id, type, owner_id, dir_id, name, callback, 10000, true);
}

/**
 * Forwards to asyncCall.
 */
public boolean async_modifyOrgDirName(long org_id, byte type, long owner_id, long dir_id, String name, ModifyOrgDirNameCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "modifyOrgDirName", __packModifyOrgDirName(org_id, type, owner_id, dir_id, name), callback, timeout, sync);
}



/**
 * Eight parameters, two of them raw bytes. Base 12 = 1 count + 1 org tag + 2 type + 1 owner tag +
 * 1 dir tag + 2 list tags + 2 source_type + 1 source_owner tag + 1 source_dir tag.
 */
public static byte[] __packCollectFile(long org_id, byte type, long owner_id, long dir_id, ArrayList<Long> fileids, byte source_type, long source_owner, long source_dir)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 12;
	_pktlen += MessagePacker.sizeOfLong(org_id);
	_pktlen += MessagePacker.sizeOfLong(owner_id);
	_pktlen += MessagePacker.sizeOfLong(dir_id);
	// Null fileids is sized as the one zero byte.
	if (fileids == null)
		_pktlen += 1;
	else {
		_pktlen += MessagePacker.sizeOfInt(fileids.size());
		for (int i = 0; i < fileids.size(); i++) {
			_pktlen += MessagePacker.sizeOfLong(fileids.get(i));
		}
	}
	_pktlen += MessagePacker.sizeOfLong(source_owner);
	_pktlen += MessagePacker.sizeOfLong(source_dir);
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)8);

	// add param: org_id
	_pk.putByte((byte)2);
	_pk.putLong(org_id);

	// add param: type
	_pk.putByte((byte)1);
	_pk.putByte(type);

	// add param: owner_id
	_pk.putByte((byte)2);
	_pk.putLong(owner_id);

	// add param: dir_id
	_pk.putByte((byte)2);
	_pk.putLong(dir_id);

	// add param: fileids
	_pk.putByte((byte)4);
	_pk.putByte((byte)2);
	// A null list writes just the zero byte.
	if (fileids == null)
		_pk.putByte((byte)0);
	else {
		_pk.putInt(fileids.size());
		for (int i = 0; i < fileids.size(); i++) {
			_pk.putLong(fileids.get(i));
		}
	}

	// add param: source_type
	_pk.putByte((byte)1);
	// source_type is written as a raw byte after tag 1, as counted in the base.
	_pk.putByte(source_type);

	// add param: source_owner
	_pk.putByte((byte)2);
	_pk.putLong(source_owner);

	// add param: source_dir
	_pk.putByte((byte)2);
	_pk.putLong(source_dir);
	return _pkt;
}

/**
 * Result code only.
 */
public static int __unpackCollectFile(ResponseNode rn)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout form.
 */
public int collectFile
(
	long org_id,
	byte type,
	long owner_id,
	long dir_id,
	ArrayList<Long> fileids,
	byte source_type,
	long source_owner,
	long source_dir
)
{
	return collectFile(org_id, type, owner_id, dir_id, fileids, source_type, source_owner, source_dir, 10000, true);
}

/**
 * Invokes "collectFile" with all eight parameters.
 */
public int collectFile
(
	long org_id,
	byte type,
	long owner_id,
	long dir_id,
	ArrayList<Long> fileids,
	byte source_type,
	long source_owner,
	long source_dir,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "collectFile", __packCollectFile(org_id, type, owner_id, dir_id, fileids, source_type, source_owner, source_dir), timeout, sync);
	return __unpackCollectFile(_rn);
}

/**
 * Async with defaults.
 */
public boolean async_collectFile(long org_id, byte type, long owner_id, long dir_id, ArrayList<Long> fileids, byte source_type, long source_owner, long source_dir, CollectFileCallback callback)
{
	return async_collectFile(org_id, type, owner_id, dir_id, fileids, source_type, source_owner, source_dir, callback, 10000, true);
}

/**
 * Forwards to asyncCall.
 */
public boolean async_collectFile(long org_id, byte type, long owner_id, long dir_id, ArrayList<Long> fileids, byte source_type, long source_owner, long source_dir, CollectFileCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "collectFile", __packCollectFile(org_id, type, owner_id, dir_id, fileids, source_type, source_owner, source_dir), callback, timeout, sync);
}



/**
 * Two longs, org_id and share_id; base 3 is the count byte and two tags.
 */
public static byte[] __packGetOrgShareNum(long org_id, long share_id)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 3;
	_pktlen += MessagePacker.sizeOfLong(org_id);
	_pktlen += MessagePacker.sizeOfLong(share_id);
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)2);

	// add param: org_id
	_pk.putByte((byte)2);
	_pk.putLong(org_id);

	// add param: share_id
	_pk.putByte((byte)2);
	_pk.putLong(share_id);
	return _pkt;
}

/**
 * Reads three ints in order into user_count, file_count and file_dir_count.
 */
public static int __unpackGetOrgShareNum(ResponseNode rn, IntHolder user_count, IntHolder file_count, IntHolder file_dir_count)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	try {
		// All three fields must be present.
		if (_pk.getFieldCount() < 3) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		/********** unpack user_count ***********/
		if (!MessagePacker.matchType(_pk.nextFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		user_count.setValue(_pk.getInt());

		/********** unpack file_count ***********/
		if (!MessagePacker.matchType(_pk.nextFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		file_count.setValue(_pk.getInt());

		/********** unpack file_dir_count ***********/
		if (!MessagePacker.matchType(_pk.nextFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// Earlier holders keep their new values if this last read fails.
		file_dir_count.setValue(_pk.getInt());
	} catch (PackException ex) {
		if (_retcode == 0)
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout form.
 */
public int getOrgShareNum
(
	long org_id,
	long share_id,
	IntHolder user_count,
	IntHolder file_count,
	IntHolder file_dir_count
)
{
	return getOrgShareNum(org_id, share_id, user_count, file_count, file_dir_count, 10000, true);
}

/**
 * Invokes "getOrgShareNum" and decodes the three counts.
 */
public int getOrgShareNum
(
	long org_id,
	long share_id,
	IntHolder user_count,
	IntHolder file_count,
	IntHolder file_dir_count,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "getOrgShareNum", __packGetOrgShareNum(org_id, share_id), timeout, sync);
	return __unpackGetOrgShareNum(_rn, user_count, file_count, file_dir_count);
}

/**
 * Async with defaults.
 */
public boolean async_getOrgShareNum(long org_id, long share_id, GetOrgShareNumCallback callback)
{
	return async_getOrgShareNum(org_id, share_id, callback, 10000, true);
}

/**
 * Forwards to asyncCall.
 */
public boolean async_getOrgShareNum(long org_id, long share_id, GetOrgShareNumCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "getOrgShareNum", __packGetOrgShareNum(org_id, share_id), callback, timeout, sync);
}



/**
 * Same two-long encoding as __packGetOrgShareNum.
 */
public static byte[] __packGetOrgShareInfo(long org_id, long share_id)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 3;
	_pktlen += MessagePacker.sizeOfLong(org_id);
	_pktlen += MessagePacker.sizeOfLong(share_id);
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)2);

	// add param: org_id
	_pk.putByte((byte)2);
	_pk.putLong(org_id);

	// add param: share_id
	_pk.putByte((byte)2);
	_pk.putLong(share_id);
	return _pkt;
}

/**
 * Appends CloudDiskOrgShareGroupUser structs to shareinfos.
 */
public static int __unpackGetOrgShareInfo(ResponseNode rn, ArrayList<CloudDiskOrgShareGroupUser> shareinfos)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	try {
		if (_pk.getFieldCount() < 1) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		/********** unpack shareinfos ***********/
		if (!MessagePacker.matchType(_pk.nextFieldType().baseType, (byte)4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int _len = _pk.getInt();
		// The count is bounded to 0..10485760.
		if (_len > 10*1024*1024 || _len < 0)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		shareinfos.ensureCapacity(_len);
		for (int i = 0; i < _len; i++) {
			CloudDiskOrgShareGroupUser _e = new CloudDiskOrgShareGroupUser();
			_e.unpackData(_pk);
			shareinfos.add(_e);
		}
	} catch (PackException ex) {
		// Partial results remain in shareinfos after a decode failure.
		if (_retcode == 0)
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout form.
 */
public int getOrgShareInfo
(
	long org_id,
	long share_id,
	ArrayList<CloudDiskOrgShareGroupUser> shareinfos
)
{
	return getOrgShareInfo(org_id, share_id, shareinfos, 10000, true);
}

/**
 * Invokes "getOrgShareInfo".
 */
public int getOrgShareInfo
(
	long org_id,
	long share_id,
	ArrayList<CloudDiskOrgShareGroupUser> shareinfos,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "getOrgShareInfo", __packGetOrgShareInfo(org_id, share_id), timeout, sync);
	return __unpackGetOrgShareInfo(_rn, shareinfos);
}

/**
 * Async with defaults.
 */
public boolean async_getOrgShareInfo(long org_id, long share_id, GetOrgShareInfoCallback callback)
{
	return async_getOrgShareInfo(org_id, share_id, callback, 10000, true);
}

/**
 * Forwards to asyncCall.
 */
public boolean async_getOrgShareInfo(long org_id, long share_id, GetOrgShareInfoCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "getOrgShareInfo", __packGetOrgShareInfo(org_id, share_id), callback, timeout, sync);
}



/**
 * A long and a string; base 3 = count + long tag + string tag.
 */
public static byte[] __packAddOrgShare(long org_id, String group_name)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 3;
	_pktlen += MessagePacker.sizeOfLong(org_id);
	_pktlen += MessagePacker.sizeOfString(group_name);
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)2);

	// add param: org_id
	_pk.putByte((byte)2);
	_pk.putLong(org_id);

	// add param: group_name
	_pk.putByte((byte)3);
	_pk.putString(group_name);
	return _pkt;
}

/**
 * Reads one long into share_id.
 */
public static int __unpackAddOrgShare(ResponseNode rn, LongHolder share_id)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	try {
		if (_pk.getFieldCount() < 1) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		/********** unpack share_id ***********/
		if (!MessagePacker.matchType(_pk.nextFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// share_id is set only after the tag check passes.
		share_id.setValue(_pk.getLong());
	} catch (PackException ex) {
		if (_retcode == 0)
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout form.
 */
public int addOrgShare
(
	long org_id,
	String group_name,
	LongHolder share_id
)
{
	return addOrgShare(org_id, group_name, share_id, 10000, true);
}

/**
 * Invokes "addOrgShare" and decodes share_id.
 */
public int addOrgShare
(
	long org_id,
	String group_name,
	LongHolder share_id,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "addOrgShare", __packAddOrgShare(org_id, group_name), timeout, sync);
	return __unpackAddOrgShare(_rn, share_id);
}

/**
 * Async with defaults.
 */
public boolean async_addOrgShare(long org_id, String group_name, AddOrgShareCallback callback)
{
	return async_addOrgShare(org_id, group_name, callback, 10000, true);
}

/**
 * Forwards to asyncCall.
 */
public boolean async_addOrgShare(long org_id, String group_name, AddOrgShareCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "addOrgShare", __packAddOrgShare(org_id, group_name), callback, timeout, sync);
}



/**
 * Two longs with base 3.
 */
public static byte[] __packDelOrgShare(long org_id, long share_id)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 3;
	_pktlen += MessagePacker.sizeOfLong(org_id);
	_pktlen += MessagePacker.sizeOfLong(share_id);
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)2);

	// add param: org_id
	_pk.putByte((byte)2);
	_pk.putLong(org_id);

	// add param: share_id
	_pk.putByte((byte)2);
	_pk.putLong(share_id);
	return _pkt;
}

/**
 * Result code only.
 */
public static int __unpackDelOrgShare(ResponseNode rn)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout form.
 */
public int delOrgShare
(
	long org_id,
	long share_id
)
{
	return delOrgShare(org_id, share_id, 10000, true);
}

/**
 * Invokes "delOrgShare".
 */
public int delOrgShare
(
	long org_id,
	long share_id,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "delOrgShare", __packDelOrgShare(org_id, share_id), timeout, sync);
	return __unpackDelOrgShare(_rn);
}

/**
 * Async with defaults.
 */
public boolean async_delOrgShare(long org_id, long share_id, DelOrgShareCallback callback)
{
	return async_delOrgShare(org_id, share_id, callback, 10000, true);
}

/**
 * Forwards to asyncCall.
 */
public boolean async_delOrgShare(long org_id, long share_id, DelOrgShareCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "delOrgShare", __packDelOrgShare(org_id, share_id), callback, timeout, sync);
}



/**
 * Here type is an int, sized with sizeOfInt under tag 2, not a raw byte. users is a string list.
 * Base 6 = 1 count + 3 scalar tags + 2 list tags.
 */
public static byte[] __packSetOrgShareMember(long org_id, long share_id, int type, ArrayList<String> users)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 6;
	_pktlen += MessagePacker.sizeOfLong(org_id);
	_pktlen += MessagePacker.sizeOfLong(share_id);
	_pktlen += MessagePacker.sizeOfInt(type);
	if (users == null)
		_pktlen += 1;
	else {
		_pktlen += MessagePacker.sizeOfInt(users.size());
		for (int i = 0; i < users.size(); i++) {
			// Each string is sized on its own with sizeOfString, matching the putString calls
			// below.
			_pktlen += MessagePacker.sizeOfString(users.get(i));
		}
	}
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)4);

	// add param: org_id
	_pk.putByte((byte)2);
	_pk.putLong(org_id);

	// add param: share_id
	_pk.putByte((byte)2);
	_pk.putLong(share_id);

	// add param: type
	_pk.putByte((byte)2);
	_pk.putInt(type);

	// add param: users
	_pk.putByte((byte)4);
	// Element tag 3, the string tag, because users holds strings rather than ids.
	_pk.putByte((byte)3);
	if (users == null)
		_pk.putByte((byte)0);
	else {
		_pk.putInt(users.size());
		for (int i = 0; i < users.size(); i++) {
			_pk.putString(users.get(i));
		}
	}
	return _pkt;
}

/**
 * Result code only.
 */
public static int __unpackSetOrgShareMember(ResponseNode rn)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout form.
 */
public int setOrgShareMember
(
	long org_id,
	long share_id,
	int type,
	ArrayList<String> users
)
{
	return setOrgShareMember(org_id, share_id, type, users, 10000, true);
}

/**
 * Invokes "setOrgShareMember".
 */
public int setOrgShareMember
(
	long org_id,
	long share_id,
	int type,
	ArrayList<String> users,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "setOrgShareMember", __packSetOrgShareMember(org_id, share_id, type, users), timeout, sync);
	return __unpackSetOrgShareMember(_rn);
}

/**
 * Async with defaults.
 */
public boolean async_setOrgShareMember(long org_id, long share_id, int type, ArrayList<String> users, SetOrgShareMemberCallback callback)
{
	return async_setOrgShareMember(org_id, share_id, type, users, callback, 10000, true);
}

/**
 * Forwards to asyncCall.
 */
public boolean async_setOrgShareMember(long org_id, long share_id, int type, ArrayList<String> users, SetOrgShareMemberCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "setOrgShareMember", __packSetOrgShareMember(org_id, share_id, type, users), callback, timeout, sync);
}



/**
 * Identical in layout and size to __packSetOrgShareMember; only the method name differs.
 */
public static byte[] __packAddOrgShareMember(long org_id, long share_id, int type, ArrayList<String> users)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 6;
	_pktlen += MessagePacker.sizeOfLong(org_id);
	_pktlen += MessagePacker.sizeOfLong(share_id);
	_pktlen += MessagePacker.sizeOfInt(type);
	if (users == null)
		_pktlen += 1;
	else {
		_pktlen += MessagePacker.sizeOfInt(users.size());
		for (int i = 0; i < users.size(); i++) {
			_pktlen += MessagePacker.sizeOfString(users.get(i));
		}
	}
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)4);

	// add param: org_id
	_pk.putByte((byte)2);
	_pk.putLong(org_id);

	// add param: share_id
	_pk.putByte((byte)2);
	_pk.putLong(share_id);

	// add param: type
	_pk.putByte((byte)2);
	_pk.putInt(type);

	// add param: users
	_pk.putByte((byte)4);
	// String element tag for users.
	_pk.putByte((byte)3);
	if (users == null)
		_pk.putByte((byte)0);
	else {
		_pk.putInt(users.size());
		for (int i = 0; i < users.size(); i++) {
			_pk.putString(users.get(i));
		}
	}
	return _pkt;
}

/**
 * Result code only.
 */
public static int __unpackAddOrgShareMember(ResponseNode rn)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout form.
 */
public int addOrgShareMember
(
	long org_id,
	long share_id,
	int type,
	ArrayList<String> users
)
{
	return addOrgShareMember(org_id, share_id, type, users, 10000, true);
}

/**
 * Invokes "addOrgShareMember".
 */
public int addOrgShareMember
(
	long org_id,
	long share_id,
	int type,
	ArrayList<String> users,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "addOrgShareMember", __packAddOrgShareMember(org_id, share_id, type, users), timeout, sync);
	return __unpackAddOrgShareMember(_rn);
}

/**
 * Async with defaults.
 */
public boolean async_addOrgShareMember(long org_id, long share_id, int type, ArrayList<String> users, AddOrgShareMemberCallback callback)
{
	return async_addOrgShareMember(org_id, share_id, type, users, callback, 10000, true);
}

/**
 * Forwards to asyncCall.
 */
public boolean async_addOrgShareMember(long org_id, long share_id, int type, ArrayList<String> users, AddOrgShareMemberCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "addOrgShareMember", __packAddOrgShareMember(org_id, share_id, type, users), callback, timeout, sync);
}



/**
 * Like the member set and add requests, but without type. Base 5 = 1 count + 2 long tags + 2 list
 * tags.
 */
public static byte[] __packDelOrgShareMember(long org_id, long share_id, ArrayList<String> users)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 5;
	_pktlen += MessagePacker.sizeOfLong(org_id);
	_pktlen += MessagePacker.sizeOfLong(share_id);
	if (users == null)
		_pktlen += 1;
	else {
		_pktlen += MessagePacker.sizeOfInt(users.size());
		for (int i = 0; i < users.size(); i++) {
			_pktlen += MessagePacker.sizeOfString(users.get(i));
		}
	}
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)3);

	// add param: org_id
	_pk.putByte((byte)2);
	_pk.putLong(org_id);

	// add param: share_id
	_pk.putByte((byte)2);
	_pk.putLong(share_id);

	// add param: users
	_pk.putByte((byte)4);
	_pk.putByte((byte)3);
	// A null users writes only the zero byte.
	if (users == null)
		_pk.putByte((byte)0);
	else {
		_pk.putInt(users.size());
		for (int i = 0; i < users.size(); i++) {
			_pk.putString(users.get(i));
		}
	}
	return _pkt;
}

/**
 * Result code only.
 */
public static int __unpackDelOrgShareMember(ResponseNode rn)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout form.
 */
public int delOrgShareMember
(
	long org_id,
	long share_id,
	ArrayList<String> users
)
{
	return delOrgShareMember(org_id, share_id, users, 10000, true);
}

/**
 * Invokes "delOrgShareMember".
 */
public int delOrgShareMember
(
	long org_id,
	long share_id,
	ArrayList<String> users,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "delOrgShareMember", __packDelOrgShareMember(org_id, share_id, users), timeout, sync);
	return __unpackDelOrgShareMember(_rn);
}

/**
 * Async with defaults.
 */
public boolean async_delOrgShareMember(long org_id, long share_id, ArrayList<String> users, DelOrgShareMemberCallback callback)
{
	return async_delOrgShareMember(org_id, share_id, users, callback, 10000, true);
}

/**
 * Forwards to asyncCall.
 */
public boolean async_delOrgShareMember(long org_id, long share_id, ArrayList<String> users, DelOrgShareMemberCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "delOrgShareMember", __packDelOrgShareMember(org_id, share_id, users), callback, timeout, sync);
}



/**
 * Two longs and one string; base 4 = count + three tags.
 */
public static byte[] __packTransfOrgShareCreator(long org_id, long share_id, String newuser)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 4;
	_pktlen += MessagePacker.sizeOfLong(org_id);
	_pktlen += MessagePacker.sizeOfLong(share_id);
	_pktlen += MessagePacker.sizeOfString(newuser);
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)3);

	// add param: org_id
	_pk.putByte((byte)2);
	_pk.putLong(org_id);

	// add param: share_id
	_pk.putByte((byte)2);
	_pk.putLong(share_id);

	// add param: newuser
	_pk.putByte((byte)3);
	_pk.putString(newuser);
	return _pkt;
}

/**
 * Result code only.
 */
public static int __unpackTransfOrgShareCreator(ResponseNode rn)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout form.
 */
public int transfOrgShareCreator
(
	long org_id,
	long share_id,
	String newuser
)
{
	return transfOrgShareCreator(org_id, share_id, newuser, 10000, true);
}

/**
 * Invokes "transfOrgShareCreator".
 */
public int transfOrgShareCreator
(
	long org_id,
	long share_id,
	String newuser,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "transfOrgShareCreator", __packTransfOrgShareCreator(org_id, share_id, newuser), timeout, sync);
	return __unpackTransfOrgShareCreator(_rn);
}

/**
 * Async with defaults.
 */
public boolean async_transfOrgShareCreator(long org_id, long share_id, String newuser, TransfOrgShareCreatorCallback callback)
{
	return async_transfOrgShareCreator(org_id, share_id, newuser, callback, 10000, true);
}

/**
 * Forwards to asyncCall.
 */
public boolean async_transfOrgShareCreator(long org_id, long share_id, String newuser, TransfOrgShareCreatorCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "transfOrgShareCreator", __packTransfOrgShareCreator(org_id, share_id, newuser), callback, timeout, sync);
}



/**
 * Two longs with base 3, the same bytes as __packDelOrgShare for equal ids.
 */
public static byte[] __packQuitOrgShareMember(long org_id, long share_id)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 3;
	_pktlen += MessagePacker.sizeOfLong(org_id);
	_pktlen += MessagePacker.sizeOfLong(share_id);
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)2);

	// add param: org_id
	_pk.putByte((byte)2);
	_pk.putLong(org_id);

	// add param: share_id
	_pk.putByte((byte)2);
	_pk.putLong(share_id);
	return _pkt;
}

/**
 * Result code only.
 */
public static int __unpackQuitOrgShareMember(ResponseNode rn)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout form.
 */
public int quitOrgShareMember
(
	long org_id,
	long share_id
)
{
	return quitOrgShareMember(org_id, share_id, 10000, true);
}

/**
 * Invokes "quitOrgShareMember".
 */
public int quitOrgShareMember
(
	long org_id,
	long share_id,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "quitOrgShareMember", __packQuitOrgShareMember(org_id, share_id), timeout, sync);
	return __unpackQuitOrgShareMember(_rn);
}

/**
 * Async with defaults.
 */
public boolean async_quitOrgShareMember(long org_id, long share_id, QuitOrgShareMemberCallback callback)
{
	return async_quitOrgShareMember(org_id, share_id, callback, 10000, true);
}

/**
 * Forwards to asyncCall.
 */
public boolean async_quitOrgShareMember(long org_id, long share_id, QuitOrgShareMemberCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "quitOrgShareMember", __packQuitOrgShareMember(org_id, share_id), callback, timeout, sync);
}



/**
 * Two longs and a string under tag 3; base 4.
 */
public static byte[] __packModifyOrgShareName(long org_id, long share_id, String name)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 4;
	_pktlen += MessagePacker.sizeOfLong(org_id);
	_pktlen += MessagePacker.sizeOfLong(share_id);
	_pktlen += MessagePacker.sizeOfString(name);
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)3);

	// add param: org_id
	_pk.putByte((byte)2);
	_pk.putLong(org_id);

	// add param: share_id
	_pk.putByte((byte)2);
	_pk.putLong(share_id);

	// add param: name
	_pk.putByte((byte)3);
	_pk.putString(name);
	return _pkt;
}

/**
 * Result code only.
 */
public static int __unpackModifyOrgShareName(ResponseNode rn)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout form.
 */
public int modifyOrgShareName
(
	long org_id,
	long share_id,
	String name
)
{
	return modifyOrgShareName(org_id, share_id, name, 10000, true);
}

public int modifyOrgShareName
(
	long org_id,
	long share_id,
	String name,
	int timeout,
	boolean sync
)
{
	// Invokes "modifyOrgShareName".
	ResponseNode _rn = invoke("CloudDisk", "modifyOrgShareName", __packModifyOrgShareName(org_id, share_id, name), timeout, sync);
	return __unpackModifyOrgShareName(_rn);
}

/**
 * Async with defaults.
 */
public boolean async_modifyOrgShareName(long org_id, long share_id, String name, ModifyOrgShareNameCallback callback)
{
	return async_modifyOrgShareName(org_id, share_id, name, callback, 10000, true);
}

/**
 * Forwards to asyncCall.
 */
public boolean async_modifyOrgShareName(long org_id, long share_id, String name, ModifyOrgShareNameCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "modifyOrgShareName", __packModifyOrgShareName(org_id, share_id, name), callback, timeout, sync);
}



/**
 * A long and a list of structs. Base 4 = count + long tag + list tag + element tag. Every element
 * must be non-null, since both the sizing loop and the writing loop call methods on it.
 */
public static byte[] __packReadyUploadUser(long index, ArrayList<CloudDiskUploadBaseInfo> files)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 4;
	_pktlen += MessagePacker.sizeOfLong(index);
	if (files == null)
		_pktlen += 1;
	else {
		_pktlen += MessagePacker.sizeOfInt(files.size());
		for (int i = 0; i < files.size(); i++) {
			// Each element's size() must equal what its packData writes, because the buffer length
			// depends on the two agreeing.
			_pktlen += files.get(i).size();
		}
	}
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)2);

	// add param: index
	_pk.putByte((byte)2);
	_pk.putLong(index);

	// add param: files
	_pk.putByte((byte)4);
	// Element tag 6, written ahead of packed struct elements; the struct field in
	// __unpackGetAllStorageInfo is matched against the same tag.
	_pk.putByte((byte)6);
	if (files == null)
		_pk.putByte((byte)0);
	else {
		_pk.putInt(files.size());
		for (int i = 0; i < files.size(); i++) {
			// Each struct writes its own fields into the shared packer at the current position.
			files.get(i).packData(_pk);
		}
	}
	return _pkt;
}

/**
 * Appends CloudDiskUploadInfo structs to upload_files.
 */
public static int __unpackReadyUploadUser(ResponseNode rn, ArrayList<CloudDiskUploadInfo> upload_files)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	try {
		if (_pk.getFieldCount() < 1) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		/********** unpack upload_files ***********/
		if (!MessagePacker.matchType(_pk.nextFieldType().baseType, (byte)4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int _len = _pk.getInt();
		// The count is bounded before allocation.
		if (_len > 10*1024*1024 || _len < 0)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		upload_files.ensureCapacity(_len);
		for (int i = 0; i < _len; i++) {
			CloudDiskUploadInfo _e = new CloudDiskUploadInfo();
			_e.unpackData(_pk);
			upload_files.add(_e);
		}
	} catch (PackException ex) {
		// Entries decoded before a failure stay in upload_files.
		if (_retcode == 0)
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout form.
 */
public int readyUploadUser
(
	long index,
	ArrayList<CloudDiskUploadBaseInfo> files,
	ArrayList<CloudDiskUploadInfo> upload_files
)
{
	return readyUploadUser(index, files, upload_files, 10000, true);
}

/**
 * Invokes "readyUploadUser" and decodes into upload_files.
 */
public int readyUploadUser
(
	long index,
	ArrayList<CloudDiskUploadBaseInfo> files,
	ArrayList<CloudDiskUploadInfo> upload_files,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "readyUploadUser", __packReadyUploadUser(index, files), timeout, sync);
	return __unpackReadyUploadUser(_rn, upload_files);
}

/**
 * Async with defaults.
 */
public boolean async_readyUploadUser(long index, ArrayList<CloudDiskUploadBaseInfo> files, ReadyUploadUserCallback callback)
{
	return async_readyUploadUser(index, files, callback, 10000, true);
}

/**
 * Forwards to asyncCall.
 */
public boolean async_readyUploadUser(long index, ArrayList<CloudDiskUploadBaseInfo> files, ReadyUploadUserCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "readyUploadUser", __packReadyUploadUser(index, files), callback, timeout, sync);
}



/**
 * Four leading parameters as in GetOrgData, then a struct list. Base 8 = 6 for the leading
 * parameters + 2 list tags.
 */
public static byte[] __packReadyUploadOrg(long org_id, byte type, long owner_id, long dir_id, ArrayList<CloudDiskUploadBaseInfo> files)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 8;
	_pktlen += MessagePacker.sizeOfLong(org_id);
	_pktlen += MessagePacker.sizeOfLong(owner_id);
	_pktlen += MessagePacker.sizeOfLong(dir_id);
	if (files == null)
		_pktlen += 1;
	else {
		_pktlen += MessagePacker.sizeOfInt(files.size());
		for (int i = 0; i < files.size(); i++) {
			// Struct sizes come from each element's size(), not from a MessagePacker helper.
			_pktlen += files.get(i).size();
		}
	}
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)5);

	// add param: org_id
	_pk.putByte((byte)2);
	_pk.putLong(org_id);

	// add param: type
	_pk.putByte((byte)1);
	_pk.putByte(type);

	// add param: owner_id
	_pk.putByte((byte)2);
	_pk.putLong(owner_id);

	// add param: dir_id
	_pk.putByte((byte)2);
	_pk.putLong(dir_id);

	// add param: files
	_pk.putByte((byte)4);
	// Struct element tag, as in the user upload request.
	_pk.putByte((byte)6);
	if (files == null)
		_pk.putByte((byte)0);
	else {
		_pk.putInt(files.size());
		for (int i = 0; i < files.size(); i++) {
			files.get(i).packData(_pk);
		}
	}
	return _pkt;
}

/**
 * Same decoding as __unpackReadyUploadUser.
 */
public static int __unpackReadyUploadOrg(ResponseNode rn, ArrayList<CloudDiskUploadInfo> upload_files)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	try {
		if (_pk.getFieldCount() < 1) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		/********** unpack upload_files ***********/
		if (!MessagePacker.matchType(_pk.nextFieldType().baseType, (byte)4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int _len = _pk.getInt();
		// Same 0..10485760 bound.
		if (_len > 10*1024*1024 || _len < 0)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		upload_files.ensureCapacity(_len);
		for (int i = 0; i < _len; i++) {
			CloudDiskUploadInfo _e = new CloudDiskUploadInfo();
			_e.unpackData(_pk);
			upload_files.add(_e);
		}
	} catch (PackException ex) {
		if (_retcode == 0)
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout form.
 */
public int readyUploadOrg
(
	long org_id,
	byte type,
	long owner_id,
	long dir_id,
	ArrayList<CloudDiskUploadBaseInfo> files,
	ArrayList<CloudDiskUploadInfo> upload_files
)
{
	return readyUploadOrg(org_id, type, owner_id, dir_id, files, upload_files, 10000, true);
}

/**
 * Invokes "readyUploadOrg".
 */
public int readyUploadOrg
(
	long org_id,
	byte type,
	long owner_id,
	long dir_id,
	ArrayList<CloudDiskUploadBaseInfo> files,
	ArrayList<CloudDiskUploadInfo> upload_files,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "readyUploadOrg", __packReadyUploadOrg(org_id, type, owner_id, dir_id, files), timeout, sync);
	return __unpackReadyUploadOrg(_rn, upload_files);
}

/**
 * Async with defaults.
 */
public boolean async_readyUploadOrg(long org_id, byte type, long owner_id, long dir_id, ArrayList<CloudDiskUploadBaseInfo> files, ReadyUploadOrgCallback callback)
{
	return async_readyUploadOrg(org_id, type, owner_id, dir_id, files, callback, 10000, true);
}

/**
 * Forwards to asyncCall.
 */
public boolean async_readyUploadOrg(long org_id, byte type, long owner_id, long dir_id, ArrayList<CloudDiskUploadBaseInfo> files, ReadyUploadOrgCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "readyUploadOrg", __packReadyUploadOrg(org_id, type, owner_id, dir_id, files), callback, timeout, sync);
}



/**
 * A long and a boolean. Base 4 = count + long tag + flag tag + 1 byte for the flag value, so the
 * flag has no separate size call.
 */
public static byte[] __packUploadUserEnd(long id, boolean flag)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 4;
	_pktlen += MessagePacker.sizeOfLong(id);
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)2);

	// add param: id
	_pk.putByte((byte)2);
	_pk.putLong(id);

	// add param: flag
	_pk.putByte((byte)1);
	// The flag is written after tag 1, the tag also used for raw byte parameters.
	_pk.putBoolean(flag);
	return _pkt;
}

/**
 * Result code only.
 */
public static int __unpackUploadUserEnd(ResponseNode rn)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout form.
 */
public int uploadUserEnd
(
	long id,
	boolean flag
)
{
	return uploadUserEnd(id, flag, 10000, true);
}

/**
 * Invokes "uploadUserEnd".
 */
public int uploadUserEnd
(
	long id,
	boolean flag,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "uploadUserEnd", __packUploadUserEnd(id, flag), timeout, sync);
	return __unpackUploadUserEnd(_rn);
}

/**
 * Async with defaults.
 */
public boolean async_uploadUserEnd(long id, boolean flag, UploadUserEndCallback callback)
{
	return async_uploadUserEnd(id, flag, callback, 10000, true);
}

/**
 * Forwards to asyncCall.
 */
public boolean async_uploadUserEnd(long id, boolean flag, UploadUserEndCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "uploadUserEnd", __packUploadUserEnd(id, flag), callback, timeout, sync);
}



/**
 * Org-scoped counterpart of the user upload end request. Base 8 = 1 count + 1 org tag + 2 type + 1
 * owner tag + 1 dir tag + 2 flag.
 */
public static byte[] __packUploadOrgEnd(long org_id, byte type, long owner_id, long dir_id, boolean flag)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 8;
	_pktlen += MessagePacker.sizeOfLong(org_id);
	_pktlen += MessagePacker.sizeOfLong(owner_id);
	_pktlen += MessagePacker.sizeOfLong(dir_id);
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)5);

	// add param: org_id
	_pk.putByte((byte)2);
	_pk.putLong(org_id);

	// add param: type
	_pk.putByte((byte)1);
	_pk.putByte(type);

	// add param: owner_id
	_pk.putByte((byte)2);
	_pk.putLong(owner_id);

	// add param: dir_id
	_pk.putByte((byte)2);
	_pk.putLong(dir_id);

	// add param: flag
	_pk.putByte((byte)1);
	_pk.putBoolean(flag);
	return _pkt;
}

/**
 * Result code only.
 */
public static int __unpackUploadOrgEnd(ResponseNode rn)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout form.
 */
public int uploadOrgEnd
(
	long org_id,
	byte type,
	long owner_id,
	long dir_id,
	boolean flag
)
{
	return uploadOrgEnd(org_id, type, owner_id, dir_id, flag, 10000, true);
}

/**
 * Invokes "uploadOrgEnd".
 */
public int uploadOrgEnd
(
	long org_id,
	byte type,
	long owner_id,
	long dir_id,
	boolean flag,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "uploadOrgEnd", __packUploadOrgEnd(org_id, type, owner_id, dir_id, flag), timeout, sync);
	return __unpackUploadOrgEnd(_rn);
}

/**
 * Async with defaults.
 */
public boolean async_uploadOrgEnd(long org_id, byte type, long owner_id, long dir_id, boolean flag, UploadOrgEndCallback callback)
{
	return async_uploadOrgEnd(org_id, type, owner_id, dir_id, flag, callback, 10000, true);
}

/**
 * Forwards to asyncCall.
 */
public boolean async_uploadOrgEnd(long org_id, byte type, long owner_id, long dir_id, boolean flag, UploadOrgEndCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "uploadOrgEnd", __packUploadOrgEnd(org_id, type, owner_id, dir_id, flag), callback, timeout, sync);
}



/**
 * Single long with base 2.
 */
public static byte[] __packGetSelfDownUrl(long file_id)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 2;
	_pktlen += MessagePacker.sizeOfLong(file_id);
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)1);

	// add param: file_id
	_pk.putByte((byte)2);
	_pk.putLong(file_id);
	return _pkt;
}

/**
 * Reads one string into download_url, which is left unchanged on any earlier failure.
 */
public static int __unpackGetSelfDownUrl(ResponseNode rn, StringHolder download_url)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	try {
		if (_pk.getFieldCount() < 1) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		/********** unpack download_url ***********/
		if (!MessagePacker.matchType(_pk.nextFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		download_url.setValue(_pk.getString());
	} catch (PackException ex) {
		if (_retcode == 0)
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout form.
 */
public int getSelfDownUrl
(
	long file_id,
	StringHolder download_url
)
{
	return getSelfDownUrl(file_id, download_url, 10000, true);
}

/**
 * Invokes "getSelfDownUrl".
 */
public int getSelfDownUrl
(
	long file_id,
	StringHolder download_url,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "getSelfDownUrl", __packGetSelfDownUrl(file_id), timeout, sync);
	return __unpackGetSelfDownUrl(_rn, download_url);
}

/**
 * Async with defaults.
 */
public boolean async_getSelfDownUrl(long file_id, GetSelfDownUrlCallback callback)
{
	return async_getSelfDownUrl(file_id, callback, 10000, true);
}

/**
 * Forwards to asyncCall.
 */
public boolean async_getSelfDownUrl(long file_id, GetSelfDownUrlCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "getSelfDownUrl", __packGetSelfDownUrl(file_id), callback, timeout, sync);
}



/**
 * org_id, a raw type byte, owner_id and file_id; base 6 as in __packGetOrgData.
 */
public static byte[] __packGetOrgDownUrl(long org_id, byte type, long owner_id, long file_id)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 6;
	_pktlen += MessagePacker.sizeOfLong(org_id);
	_pktlen += MessagePacker.sizeOfLong(owner_id);
	_pktlen += MessagePacker.sizeOfLong(file_id);
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)4);

	// add param: org_id
	_pk.putByte((byte)2);
	_pk.putLong(org_id);

	// add param: type
	_pk.putByte((byte)1);
	_pk.putByte(type);

	// add param: owner_id
	_pk.putByte((byte)2);
	_pk.putLong(owner_id);

	// add param: file_id
	_pk.putByte((byte)2);
	_pk.putLong(file_id);
	return _pkt;
}

/**
 * Same single-string decoding as __unpackGetSelfDownUrl.
 */
public static int __unpackGetOrgDownUrl(ResponseNode rn, StringHolder download_url)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	try {
		if (_pk.getFieldCount() < 1) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		/********** unpack download_url ***********/
		if (!MessagePacker.matchType(_pk.nextFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		download_url.setValue(_pk.getString());
	} catch (PackException ex) {
		if (_retcode == 0)
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout form.
 */
public int getOrgDownUrl
(
	long org_id,
	byte type,
	long owner_id,
	long file_id,
	StringHolder download_url
)
{
	return getOrgDownUrl(org_id, type, owner_id, file_id, download_url, 10000, true);
}

/**
 * Invokes "getOrgDownUrl".
 */
public int getOrgDownUrl
(
	long org_id,
	byte type,
	long owner_id,
	long file_id,
	StringHolder download_url,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "getOrgDownUrl", __packGetOrgDownUrl(org_id, type, owner_id, file_id), timeout, sync);
	return __unpackGetOrgDownUrl(_rn, download_url);
}

/**
 * Async with defaults.
 */
public boolean async_getOrgDownUrl(long org_id, byte type, long owner_id, long file_id, GetOrgDownUrlCallback callback)
{
	return async_getOrgDownUrl(org_id, type, owner_id, file_id, callback, 10000, true);
}

/**
 * Forwards to asyncCall.
 */
public boolean async_getOrgDownUrl(long org_id, byte type, long owner_id, long file_id, GetOrgDownUrlCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "getOrgDownUrl", __packGetOrgDownUrl(org_id, type, owner_id, file_id), callback, timeout, sync);
}



/**
 * Three longs and no type byte; base 4 = count + three tags.
 */
public static byte[] __packGetOrgGroupDownUrl(long org_id, long group_id, long file_id)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 4;
	_pktlen += MessagePacker.sizeOfLong(org_id);
	_pktlen += MessagePacker.sizeOfLong(group_id);
	_pktlen += MessagePacker.sizeOfLong(file_id);
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)3);

	// add param: org_id
	_pk.putByte((byte)2);
	_pk.putLong(org_id);

	// add param: group_id
	_pk.putByte((byte)2);
	_pk.putLong(group_id);

	// add param: file_id
	_pk.putByte((byte)2);
	_pk.putLong(file_id);
	return _pkt;
}

/**
 * Single-string reply into download_url.
 */
public static int __unpackGetOrgGroupDownUrl(ResponseNode rn, StringHolder download_url)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	try {
		if (_pk.getFieldCount() < 1) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		/********** unpack download_url ***********/
		if (!MessagePacker.matchType(_pk.nextFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		download_url.setValue(_pk.getString());
	} catch (PackException ex) {
		if (_retcode == 0)
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout form.
 */
public int getOrgGroupDownUrl
(
	long org_id,
	long group_id,
	long file_id,
	StringHolder download_url
)
{
	return getOrgGroupDownUrl(org_id, group_id, file_id, download_url, 10000, true);
}

/**
 * Invokes "getOrgGroupDownUrl".
 */
public int getOrgGroupDownUrl
(
	long org_id,
	long group_id,
	long file_id,
	StringHolder download_url,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "getOrgGroupDownUrl", __packGetOrgGroupDownUrl(org_id, group_id, file_id), timeout, sync);
	return __unpackGetOrgGroupDownUrl(_rn, download_url);
}

/**
 * Async with defaults.
 */
public boolean async_getOrgGroupDownUrl(long org_id, long group_id, long file_id, GetOrgGroupDownUrlCallback callback)
{
	return async_getOrgGroupDownUrl(org_id, group_id, file_id, callback, 10000, true);
}

/**
 * Forwards to asyncCall.
 */
public boolean async_getOrgGroupDownUrl(long org_id, long group_id, long file_id, GetOrgGroupDownUrlCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "getOrgGroupDownUrl", __packGetOrgGroupDownUrl(org_id, group_id, file_id), callback, timeout, sync);
}



/**
 * Single long with base 2.
 */
public static byte[] __packShareSelfFile(long file_id)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 2;
	_pktlen += MessagePacker.sizeOfLong(file_id);
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)1);

	// add param: file_id
	_pk.putByte((byte)2);
	_pk.putLong(file_id);
	return _pkt;
}

/**
 * Reads one string into file_url_addr.
 */
public static int __unpackShareSelfFile(ResponseNode rn, StringHolder file_url_addr)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	try {
		if (_pk.getFieldCount() < 1) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		/********** unpack file_url_addr ***********/
		if (!MessagePacker.matchType(_pk.nextFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		file_url_addr.setValue(_pk.getString());
	} catch (PackException ex) {
		if (_retcode == 0)
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout form.
 */
public int shareSelfFile
(
	long file_id,
	StringHolder file_url_addr
)
{
	return shareSelfFile(file_id, file_url_addr, 10000, true);
}

/**
 * Invokes "shareSelfFile".
 */
public int shareSelfFile
(
	long file_id,
	StringHolder file_url_addr,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "shareSelfFile", __packShareSelfFile(file_id), timeout, sync);
	return __unpackShareSelfFile(_rn, file_url_addr);
}

/**
 * Async with defaults.
 */
public boolean async_shareSelfFile(long file_id, ShareSelfFileCallback callback)
{
	return async_shareSelfFile(file_id, callback, 10000, true);
}

/**
 * Forwards to asyncCall.
 */
public boolean async_shareSelfFile(long file_id, ShareSelfFileCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "shareSelfFile", __packShareSelfFile(file_id), callback, timeout, sync);
}



/**
 * Same four-parameter layout as __packGetOrgDownUrl.
 */
public static byte[] __packShareOrgFile(long org_id, byte type, long owner_id, long file_id)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 6;
	_pktlen += MessagePacker.sizeOfLong(org_id);
	_pktlen += MessagePacker.sizeOfLong(owner_id);
	_pktlen += MessagePacker.sizeOfLong(file_id);
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)4);

	// add param: org_id
	_pk.putByte((byte)2);
	_pk.putLong(org_id);

	// add param: type
	_pk.putByte((byte)1);
	_pk.putByte(type);

	// add param: owner_id
	_pk.putByte((byte)2);
	_pk.putLong(owner_id);

	// add param: file_id
	_pk.putByte((byte)2);
	_pk.putLong(file_id);
	return _pkt;
}

/**
 * Single-string reply into file_url_addr.
 */
public static int __unpackShareOrgFile(ResponseNode rn, StringHolder file_url_addr)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	try {
		if (_pk.getFieldCount() < 1) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		/********** unpack file_url_addr ***********/
		if (!MessagePacker.matchType(_pk.nextFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		file_url_addr.setValue(_pk.getString());
	} catch (PackException ex) {
		if (_retcode == 0)
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout form.
 */
public int shareOrgFile
(
	long org_id,
	byte type,
	long owner_id,
	long file_id,
	StringHolder file_url_addr
)
{
	return shareOrgFile(org_id, type, owner_id, file_id, file_url_addr, 10000, true);
}

/**
 * Invokes "shareOrgFile".
 */
public int shareOrgFile
(
	long org_id,
	byte type,
	long owner_id,
	long file_id,
	StringHolder file_url_addr,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "shareOrgFile", __packShareOrgFile(org_id, type, owner_id, file_id), timeout, sync);
	return __unpackShareOrgFile(_rn, file_url_addr);
}

/**
 * Async with defaults.
 */
public boolean async_shareOrgFile(long org_id, byte type, long owner_id, long file_id, ShareOrgFileCallback callback)
{
	return async_shareOrgFile(org_id, type, owner_id, file_id, callback, 10000, true);
}

/**
 * Forwards to asyncCall.
 */
public boolean async_shareOrgFile(long org_id, byte type, long owner_id, long file_id, ShareOrgFileCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "shareOrgFile", __packShareOrgFile(org_id, type, owner_id, file_id), callback, timeout, sync);
}



/**
 * Here type and file_id are strings under tag 3, not a byte and a long, and type comes first. Base
 * 4 = count + three tags.
 */
public static byte[] __packGetOtherUserDownUrl(String type, long org_id, String file_id)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 4;
	_pktlen += MessagePacker.sizeOfString(type);
	_pktlen += MessagePacker.sizeOfLong(org_id);
	_pktlen += MessagePacker.sizeOfString(file_id);
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)3);

	// add param: type
	_pk.putByte((byte)3);
	_pk.putString(type);

	// add param: org_id
	_pk.putByte((byte)2);
	_pk.putLong(org_id);

	// add param: file_id
	_pk.putByte((byte)3);
	_pk.putString(file_id);
	return _pkt;
}

/**
 * Single-string reply into download_url.
 */
public static int __unpackGetOtherUserDownUrl(ResponseNode rn, StringHolder download_url)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	try {
		if (_pk.getFieldCount() < 1) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		/********** unpack download_url ***********/
		if (!MessagePacker.matchType(_pk.nextFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		download_url.setValue(_pk.getString());
	} catch (PackException ex) {
		if (_retcode == 0)
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout form.
 */
public int getOtherUserDownUrl
(
	String type,
	long org_id,
	String file_id,
	StringHolder download_url
)
{
	return getOtherUserDownUrl(type, org_id, file_id, download_url, 10000, true);
}

/**
 * Invokes "getOtherUserDownUrl".
 */
public int getOtherUserDownUrl
(
	String type,
	long org_id,
	String file_id,
	StringHolder download_url,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "getOtherUserDownUrl", __packGetOtherUserDownUrl(type, org_id, file_id), timeout, sync);
	return __unpackGetOtherUserDownUrl(_rn, download_url);
}

/**
 * Async with defaults.
 */
public boolean async_getOtherUserDownUrl(String type, long org_id, String file_id, GetOtherUserDownUrlCallback callback)
{
	return async_getOtherUserDownUrl(type, org_id, file_id, callback, 10000, true);
}

/**
 * Forwards to asyncCall.
 */
public boolean async_getOtherUserDownUrl(String type, long org_id, String file_id, GetOtherUserDownUrlCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "getOtherUserDownUrl", __packGetOtherUserDownUrl(type, org_id, file_id), callback, timeout, sync);
}



/**
 * As __packGetOtherUserDownUrl with owner_id inserted after org_id; base 5 = count + four tags.
 */
public static byte[] __packGetOtherOrgDownUrl(String type, long org_id, long owner_id, String file_id)
{
	MessagePacker _pk = new MessagePacker();
	int _pktlen = 5;
	_pktlen += MessagePacker.sizeOfString(type);
	_pktlen += MessagePacker.sizeOfLong(org_id);
	_pktlen += MessagePacker.sizeOfLong(owner_id);
	_pktlen += MessagePacker.sizeOfString(file_id);
	byte[] _pkt = new byte[_pktlen];
	_pk.setOutputBuffer(_pkt);

	// number of params
	_pk.putByte((byte)4);

	// add param: type
	_pk.putByte((byte)3);
	_pk.putString(type);

	// add param: org_id
	_pk.putByte((byte)2);
	_pk.putLong(org_id);

	// add param: owner_id
	_pk.putByte((byte)2);
	_pk.putLong(owner_id);

	// add param: file_id
	_pk.putByte((byte)3);
	_pk.putString(file_id);
	return _pkt;
}

/**
 * Single-string reply into download_url.
 */
public static int __unpackGetOtherOrgDownUrl(ResponseNode rn, StringHolder download_url)
{
	int _retcode = rn.getRetcode();
	if (_retcode != 0) {
		return _retcode;
	}

	MessagePacker _pk = new MessagePacker();
	_pk.setInputBuffer(rn.getRspdata());
	try {
		_retcode = _pk.getInt();
	}catch (PackException e) {
			return -90006;
	}

	try {
		if (_pk.getFieldCount() < 1) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		/********** unpack download_url ***********/
		if (!MessagePacker.matchType(_pk.nextFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		download_url.setValue(_pk.getString());
	} catch (PackException ex) {
		if (_retcode == 0)
			return -90006;
	}

	return _retcode;
}


/**
 * Default-timeout form.
 */
public int getOtherOrgDownUrl
(
	String type,
	long org_id,
	long owner_id,
	String file_id,
	StringHolder download_url
)
{
	return getOtherOrgDownUrl(type, org_id, owner_id, file_id, download_url, 10000, true);
}

/**
 * Invokes "getOtherOrgDownUrl".
 */
public int getOtherOrgDownUrl
(
	String type,
	long org_id,
	long owner_id,
	String file_id,
	StringHolder download_url,
	int timeout,
	boolean sync
)
{
	ResponseNode _rn = invoke("CloudDisk", "getOtherOrgDownUrl", __packGetOtherOrgDownUrl(type, org_id, owner_id, file_id), timeout, sync);
	return __unpackGetOtherOrgDownUrl(_rn, download_url);
}

/**
 * Async with defaults.
 */
public boolean async_getOtherOrgDownUrl(String type, long org_id, long owner_id, String file_id, GetOtherOrgDownUrlCallback callback)
{
	return async_getOtherOrgDownUrl(type, org_id, owner_id, file_id, callback, 10000, true);
}

/**
 * Forwards to asyncCall.
 */
public boolean async_getOtherOrgDownUrl(String type, long org_id, long owner_id, String file_id, GetOtherOrgDownUrlCallback callback, int timeout, boolean sync)
{
	return asyncCall("CloudDisk", "getOtherOrgDownUrl", __packGetOtherOrgDownUrl(type, org_id, owner_id, file_id), callback, timeout, sync);
}



}
