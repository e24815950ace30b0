/*
 * Client stubs for the remote service "EntSrv". Each operation has a static pack method that
 * writes its arguments into an exactly sized byte array and a static unpack method that decodes a
 * ResponseNode into caller-supplied output objects plus an int status. It also has blocking and
 * asynchronous instance wrappers. A blocking call runs pack, then the inherited invoke, then
 * unpack; an asynchronous call runs pack and passes the bytes and a callback to the inherited
 * asyncCall. One shared instance is created lazily by get() under a lock. Every size formula has
 * to stay in step with the writes that follow it, because the array is never grown.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Inherits invoke and asyncCall from AaceClient; every operation addresses them with the service
 * name "EntSrv" and a method-name string equal to the operation's Java name.
 */
public class EntSrvClient extends AaceClient {
	/**
	 * Guards only the first creation of the shared instance; get() takes it only while the
	 * instance is still null, so once it exists no call locks.
	 */
	private final static ReentrantLock	uniqLock_	= new ReentrantLock();
	/**
	 * Volatile, so a thread that sees a non-null reference in the unlocked check in get() also
	 * sees the fully constructed client.
	 */
	private static volatile EntSrvClient		uniqInstance	= null;

	/**
	 * Double-checked locking: the unlocked null test keeps the common path lock-free, and the test
	 * inside the lock stops two threads that both saw null from building two clients.
	 */
	public static EntSrvClient get() {
		if (EntSrvClient.uniqInstance == null) {
			EntSrvClient.uniqLock_.lock();
			try {
				// Re-checked under the lock because another thread may have created the instance
				// between the first test and acquiring the lock.
				if (EntSrvClient.uniqInstance == null) {
					EntSrvClient.uniqInstance = new EntSrvClient();
				}
			} finally {
				// Released in finally, so an exception from the constructor cannot leave the lock
				// held and block every later caller.
				EntSrvClient.uniqLock_.unlock();
			}
		}
		return EntSrvClient.uniqInstance;
	}

	/*
	 * delClientDept
	 */
	public static byte[] __packDelClientDept(ClientDeptInfo p_clientDeptInfo) {
		// Request layout used throughout: a field-count byte, then for each argument a tag byte
		// and its encoding; here there is one argument, so the count is 1 and tag 6 precedes the
		// object written by packData.
		MessagePacker packer = new MessagePacker();
		// Exact size: 1 byte for the count, 1 for the tag, plus the object's own size(); if size()
		// disagrees with what packData writes, the writes either do not fit the array or leave
		// unused trailing bytes.
		byte[] packedBytes = new byte[2 + p_clientDeptInfo.size()];

		// The packer writes straight into packedBytes, and that same array is returned.
		packer.attach(packedBytes);
		packer.writeByte((byte) 1);
		packer.writeByte((byte) 6);
		p_clientDeptInfo.packData(packer);

		return packedBytes;
	}

	/**
	 * Returns one status: the transport code if it is non-zero, otherwise the server's status from
	 * the body, or -90006 when the body cannot be parsed while the server status is 0.
	 */
	public static int __unpackDelClientDept(ResponseNode responseNode, EntAdminResult p_result) {
		int retcode = responseNode.getRetcode();
		// A non-zero code on the node is returned at once without reading the body, so p_result is
		// left untouched.
		if (retcode != 0)
			return retcode;

		MessagePacker packer = new MessagePacker();
		packer.setData(responseNode.getRspdata());
		try {
			// The body starts with the server's own int status, which replaces the transport code
			// of 0 from here on.
			retcode = packer.readInt();
		} catch (PackException e) {
			// Without a readable status the body is unusable, so the fixed code -90006 is returned
			// and p_result is not filled.
			return -90006;
		}
		try {
			// One output field follows and it needs at least its tag byte, so fewer than 1
			// remaining byte is a length error.
			if (packer.remaining() < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			// The tag must be 6, the same tag the requests write before a packed object, before
			// EntAdminResult.unpackData may read.
			if (!MessagePacker.isTypeMatch(packer.readTag().type, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// With a null p_result the data is decoded into a local object the caller never sees,
			// so a null argument skips only the output, not the checks.
			if (p_result == null)
				p_result = new EntAdminResult();
			p_result.unpackData(packer);
		} catch (PackException e) {
			// A parse failure changes the outcome only when the server said 0. For example, server
			// status 5 with an empty remainder returns 5, while server status 0 with an empty
			// remainder returns -90006.
			if (retcode == 0)
				return -90006;
		}
		return retcode;

	}

	/**
	 * Passes the defaults timeout 5000 and immediately true through to invoke.
	 */
	public int delClientDept(ClientDeptInfo p_clientDeptInfo, EntAdminResult p_result) {
		return delClientDept(p_clientDeptInfo, p_result, 5000, true);
	}

	/**
	 * Blocks on invoke for the reply node and then decodes it, so the return value follows the
	 * rules of __unpackDelClientDept.
	 */
	public int delClientDept(ClientDeptInfo p_clientDeptInfo, EntAdminResult p_result, int timeout, boolean immediately) {
		byte[] requestBytes = __packDelClientDept(p_clientDeptInfo);
		ResponseNode responseNode = invoke("EntSrv", "delClientDept", requestBytes,
				timeout, immediately);
		return __unpackDelClientDept(responseNode, p_result);
	}

	/**
	 * Same defaults as the blocking form: 5000 and true.
	 */
	public boolean async_delClientDept(ClientDeptInfo p_clientDeptInfo, DelClientDeptCallback p_callback) {
		return async_delClientDept(p_clientDeptInfo, p_callback, 5000, true);
	}

	/**
	 * Builds the same request bytes as the blocking call and hands them with the callback to
	 * asyncCall; the boolean is asyncCall's own result, and nothing is decoded here.
	 */
	public boolean async_delClientDept(ClientDeptInfo p_clientDeptInfo, DelClientDeptCallback p_callback, int timeout, boolean immediately) {
		byte[] requestBytes = __packDelClientDept(p_clientDeptInfo);
		return asyncCall("EntSrv", "delClientDept", requestBytes, p_callback,
				timeout, immediately);
	}

	/*
	 * saveDept
	 */
	public static byte[] __packSaveDept(ClientDeptInfo p_clientDeptInfo) {
		MessagePacker packer = new MessagePacker();
		// Same layout as the delClientDept request (count 1, tag 6, then the ClientDeptInfo); only
		// the method name passed to invoke or asyncCall differs.
		byte[] packedBytes = new byte[2 + p_clientDeptInfo.size()];

		packer.attach(packedBytes);
		packer.writeByte((byte) 1);
		packer.writeByte((byte) 6);
		p_clientDeptInfo.packData(packer);

		return packedBytes;
	}

	/**
	 * Decoded exactly like __unpackDelClientDept: transport code, then server status, then one
	 * tag-6 EntAdminResult.
	 */
	public static int __unpackSaveDept(ResponseNode responseNode, EntAdminResult p_result) {
		int retcode = responseNode.getRetcode();
		if (retcode != 0)
			return retcode;

		MessagePacker packer = new MessagePacker();
		packer.setData(responseNode.getRspdata());
		try {
			retcode = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.remaining() < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.isTypeMatch(packer.readTag().type, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			if (p_result == null)
				p_result = new EntAdminResult();
			p_result.unpackData(packer);
		} catch (PackException e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;

	}

	public int saveDept(ClientDeptInfo p_clientDeptInfo, EntAdminResult p_result) {
		return saveDept(p_clientDeptInfo, p_result, 5000, true);
	}

	/**
	 * Blocking path: pack, invoke "saveDept", then unpack into p_result.
	 */
	public int saveDept(ClientDeptInfo p_clientDeptInfo, EntAdminResult p_result, int timeout, boolean immediately) {
		byte[] requestBytes = __packSaveDept(p_clientDeptInfo);
		ResponseNode responseNode = invoke("EntSrv", "saveDept", requestBytes,
				timeout, immediately);
		return __unpackSaveDept(responseNode, p_result);
	}

	public boolean async_saveDept(ClientDeptInfo p_clientDeptInfo, SaveDeptCallback p_callback) {
		return async_saveDept(p_clientDeptInfo, p_callback, 5000, true);
	}

	/**
	 * The async variant sends the same bytes under the name "saveDept" and returns whether
	 * asyncCall accepted them.
	 */
	public boolean async_saveDept(ClientDeptInfo p_clientDeptInfo, SaveDeptCallback p_callback, int timeout, boolean immediately) {
		byte[] requestBytes = __packSaveDept(p_clientDeptInfo);
		return asyncCall("EntSrv", "saveDept", requestBytes, p_callback, timeout,
				immediately);
	}

	/*
	 * getDeptInfoDetail
	 */
	public static byte[] __packGetDeptInfoDetail(long p_orgId, long p_deptId) {
		MessagePacker packer = new MessagePacker();
		// Two numeric arguments give 3 fixed bytes (the count plus two tags) plus the packer's
		// encoded sizes of both longs.
		byte[] packedBytes = new byte[3 + MessagePacker.sizeOfLong(p_orgId)
				+ MessagePacker.sizeOfLong(p_deptId)];

		packer.attach(packedBytes);
		// Count byte 2; each following writeByte((byte) 2) is the tag written before a numeric
		// field.
		packer.writeByte((byte) 2);
		packer.writeByte((byte) 2);
		// Fields go out in parameter order, orgId before deptId, so swapping these writes changes
		// the request.
		packer.writeLong(p_orgId);
		packer.writeByte((byte) 2);
		packer.writeLong(p_deptId);

		return packedBytes;
	}

	/**
	 * Reads two tag-6 objects in order, an EntAdminResult and then a ClientDeptInfo, each decoding
	 * its own bytes from the shared packer.
	 */
	public static int __unpackGetDeptInfoDetail(ResponseNode responseNode, EntAdminResult p_result, ClientDeptInfo p_dept) {
		int retcode = responseNode.getRetcode();
		if (retcode != 0)
			return retcode;

		MessagePacker packer = new MessagePacker();
		packer.setData(responseNode.getRspdata());
		try {
			retcode = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			// Two output fields, each starting with a tag byte, give a minimum of 2 remaining
			// bytes.
			if (packer.remaining() < 2)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.isTypeMatch(packer.readTag().type, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// A null p_result is still fully decoded into a local object, because skipping it
			// would leave the packer at the wrong position for the department that follows.
			if (p_result == null)
				p_result = new EntAdminResult();
			p_result.unpackData(packer);
			// The second tag is read only after the first object has consumed its bytes, so the
			// order of these reads has to mirror the body layout.
			if (!MessagePacker.isTypeMatch(packer.readTag().type, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// A null p_dept gets a local object, so the caller receives no department, but the
			// whole body is still validated and the status still reflects parse errors.
			if (p_dept == null)
				p_dept = new ClientDeptInfo();
			p_dept.unpackData(packer);
		} catch (PackException e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;

	}

	public int getDeptInfoDetail(long p_orgId, long p_deptId, EntAdminResult p_result, ClientDeptInfo p_dept) {
		return getDeptInfoDetail(p_orgId, p_deptId, p_result, p_dept, 5000, true);
	}

	/**
	 * Blocking path: pack the two ids, invoke "getDeptInfoDetail", then fill p_result and p_dept.
	 */
	public int getDeptInfoDetail(long p_orgId, long p_deptId, EntAdminResult p_result, ClientDeptInfo p_dept, int timeout, boolean immediately) {
		byte[] requestBytes = __packGetDeptInfoDetail(p_orgId, p_deptId);
		ResponseNode responseNode = invoke("EntSrv", "getDeptInfoDetail", requestBytes,
				timeout, immediately);
		return __unpackGetDeptInfoDetail(responseNode, p_result, p_dept);
	}

	public boolean async_getDeptInfoDetail(long p_orgId, long p_deptId, GetDeptInfoDetailCallback p_callback) {
		return async_getDeptInfoDetail(p_orgId, p_deptId, p_callback, 5000, true);
	}

	/**
	 * The async variant sends the same two-id request and returns asyncCall's result.
	 */
	public boolean async_getDeptInfoDetail(long p_orgId, long p_deptId, GetDeptInfoDetailCallback p_callback, int timeout, boolean immediately) {
		byte[] requestBytes = __packGetDeptInfoDetail(p_orgId, p_deptId);
		return asyncCall("EntSrv", "getDeptInfoDetail", requestBytes, p_callback,
				timeout, immediately);
	}

	/*
	 * saveUser
	 */
	public static byte[] __packSaveUser(ArrayList<ClientUser> p_userList) {
		// List argument layout: count byte 1, tag 4 for the list, tag 6 as the one shared element
		// tag, then the element count and the elements.
		MessagePacker packer = new MessagePacker();
		int size = 0;
		// A null list is sent as an empty one in 4 bytes: 1, 4, 6 and a single 0 written directly
		// as a byte instead of through writeInt.
		if (p_userList == null)
			size = 4;
		else {
			// For a non-null list: 3 fixed bytes (count, list tag, element tag), plus the size of
			// the element count, plus each ClientUser's size(); an empty list gives 3 +
			// sizeOfInt(0).
			size = 3 + MessagePacker.sizeOfInt(p_userList.size());
			for (int i = 0; i < p_userList.size(); i++) {
				// Each element's size() must match what its packData writes, since the array is
				// not grown afterwards.
				size += p_userList.get(i).size();
			}
		}
		byte[] packedBytes = new byte[size];

		packer.attach(packedBytes);
		packer.writeByte((byte) 1);
		packer.writeByte((byte) 4);
		packer.writeByte((byte) 6);
		// Same null test as in the sizing above, so the bytes written match the size computed.
		if (p_userList == null)
			packer.writeByte((byte) 0);
		else {
			packer.writeInt(p_userList.size());
			for (int i = 0; i < p_userList.size(); i++) {
				// Elements are written back to back with no per-element tag; the single 6 written
				// before the count covers them all.
				p_userList.get(i).packData(packer);
			}
		}

		return packedBytes;
	}

	/**
	 * Decodes one tag-6 EntAdminResult, the same way as the department operations.
	 */
	public static int __unpackSaveUser(ResponseNode responseNode, EntAdminResult p_result) {
		int retcode = responseNode.getRetcode();
		if (retcode != 0)
			return retcode;

		MessagePacker packer = new MessagePacker();
		packer.setData(responseNode.getRspdata());
		try {
			retcode = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.remaining() < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.isTypeMatch(packer.readTag().type, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			if (p_result == null)
				p_result = new EntAdminResult();
			p_result.unpackData(packer);
		} catch (PackException e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;

	}

	public int saveUser(ArrayList<ClientUser> p_userList, EntAdminResult p_result) {
		return saveUser(p_userList, p_result, 5000, true);
	}

	/**
	 * Blocking path: pack the list, invoke "saveUser", then fill p_result.
	 */
	public int saveUser(ArrayList<ClientUser> p_userList, EntAdminResult p_result, int timeout, boolean immediately) {
		byte[] requestBytes = __packSaveUser(p_userList);
		ResponseNode responseNode = invoke("EntSrv", "saveUser", requestBytes,
				timeout, immediately);
		return __unpackSaveUser(responseNode, p_result);
	}

	public boolean async_saveUser(ArrayList<ClientUser> p_userList, SaveUserCallback p_callback) {
		return async_saveUser(p_userList, p_callback, 5000, true);
	}

	/**
	 * The async variant sends the same list encoding and returns asyncCall's result.
	 */
	public boolean async_saveUser(ArrayList<ClientUser> p_userList, SaveUserCallback p_callback, int timeout, boolean immediately) {
		byte[] requestBytes = __packSaveUser(p_userList);
		return asyncCall("EntSrv", "saveUser", requestBytes, p_callback, timeout,
				immediately);
	}

	/*
	 * delUserInfo
	 */
	public static byte[] __packDelUserInfo(ClientUser p_clientUser) {
		MessagePacker packer = new MessagePacker();
		// One ClientUser argument laid out as count 1, tag 6 and the user's packData bytes, sized
		// 2 + size().
		byte[] packedBytes = new byte[2 + p_clientUser.size()];

		packer.attach(packedBytes);
		packer.writeByte((byte) 1);
		packer.writeByte((byte) 6);
		p_clientUser.packData(packer);

		return packedBytes;
	}

	/**
	 * Same single-result decoding as the other save and delete operations.
	 */
	public static int __unpackDelUserInfo(ResponseNode responseNode, EntAdminResult p_result) {
		int retcode = responseNode.getRetcode();
		if (retcode != 0)
			return retcode;

		MessagePacker packer = new MessagePacker();
		packer.setData(responseNode.getRspdata());
		try {
			retcode = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.remaining() < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.isTypeMatch(packer.readTag().type, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			if (p_result == null)
				p_result = new EntAdminResult();
			p_result.unpackData(packer);
		} catch (PackException e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;

	}

	public int delUserInfo(ClientUser p_clientUser, EntAdminResult p_result) {
		return delUserInfo(p_clientUser, p_result, 5000, true);
	}

	/**
	 * Blocking path: pack the user, invoke "delUserInfo", then fill p_result.
	 */
	public int delUserInfo(ClientUser p_clientUser, EntAdminResult p_result, int timeout, boolean immediately) {
		byte[] requestBytes = __packDelUserInfo(p_clientUser);
		ResponseNode responseNode = invoke("EntSrv", "delUserInfo", requestBytes,
				timeout, immediately);
		return __unpackDelUserInfo(responseNode, p_result);
	}

	public boolean async_delUserInfo(ClientUser p_clientUser, DelUserInfoCallback p_callback) {
		return async_delUserInfo(p_clientUser, p_callback, 5000, true);
	}

	/**
	 * The async variant sends the same bytes and returns asyncCall's result.
	 */
	public boolean async_delUserInfo(ClientUser p_clientUser, DelUserInfoCallback p_callback, int timeout, boolean immediately) {
		byte[] requestBytes = __packDelUserInfo(p_clientUser);
		return asyncCall("EntSrv", "delUserInfo", requestBytes, p_callback,
				timeout, immediately);
	}

	/*
	 * getUserInfoDetail
	 */
	public static byte[] __packGetUserInfoDetail(UserQuery p_userQuery) {
		MessagePacker packer = new MessagePacker();
		// One UserQuery argument, packed like the other single-object requests.
		byte[] packedBytes = new byte[2 + p_userQuery.size()];

		packer.attach(packedBytes);
		packer.writeByte((byte) 1);
		packer.writeByte((byte) 6);
		p_userQuery.packData(packer);

		return packedBytes;
	}

	/**
	 * Reads an EntAdminResult, then a list of ClientUser appended to p_userList; p_userList is
	 * used without a null check, so callers must pass a list.
	 */
	public static int __unpackGetUserInfoDetail(ResponseNode responseNode, EntAdminResult p_result, ArrayList<ClientUser> p_userList) {
		int retcode = responseNode.getRetcode();
		if (retcode != 0)
			return retcode;

		MessagePacker packer = new MessagePacker();
		packer.setData(responseNode.getRspdata());
		try {
			retcode = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.remaining() < 2)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.isTypeMatch(packer.readTag().type, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			if (p_result == null)
				p_result = new EntAdminResult();
			p_result.unpackData(packer);
			// The second field must carry tag 4, the tag the requests write before a list.
			if (!MessagePacker.isTypeMatch(packer.readTag().type, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// The element count comes first; the elements carry no tags of their own, and each
			// ClientUser reads its own bytes.
			int __userListSize = packer.readInt();
			// Counts above 10 * 1024 * 1024 = 10485760 or below 0 are rejected before
			// ensureCapacity, so a corrupt count cannot reserve a huge array.
			if (__userListSize > 10 * 1024 * 1024 || __userListSize < 0)
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			// Entries already in p_userList are kept; ensureCapacity only reserves room, and
			// decoded users are appended after them.
			p_userList.ensureCapacity(__userListSize);
			for (int i = 0; i < __userListSize; i++) {
				// A fresh ClientUser per element, so list entries never share one object.
				ClientUser __object = new ClientUser();
				__object.unpackData(packer);
				p_userList.add(__object);
			}
		} catch (PackException e) {
			// Users appended before a mid-list failure stay in p_userList, even though -90006 is
			// returned when the server status was 0.
			if (retcode == 0)
				return -90006;
		}
		return retcode;

	}

	public int getUserInfoDetail(UserQuery p_userQuery, EntAdminResult p_result, ArrayList<ClientUser> p_userList) {
		return getUserInfoDetail(p_userQuery, p_result, p_userList, 5000, true);
	}

	/**
	 * Blocking path: pack the query, invoke "getUserInfoDetail", then fill p_result and
	 * p_userList.
	 */
	public int getUserInfoDetail(UserQuery p_userQuery, EntAdminResult p_result, ArrayList<ClientUser> p_userList, int timeout, boolean immediately) {
		byte[] requestBytes = __packGetUserInfoDetail(p_userQuery);
		ResponseNode responseNode = invoke("EntSrv", "getUserInfoDetail", requestBytes,
				timeout, immediately);
		return __unpackGetUserInfoDetail(responseNode, p_result, p_userList);
	}

	public boolean async_getUserInfoDetail(UserQuery p_userQuery, GetUserInfoDetailCallback p_callback) {
		return async_getUserInfoDetail(p_userQuery, p_callback, 5000, true);
	}

	/**
	 * The async variant sends the same query bytes and returns asyncCall's result.
	 */
	public boolean async_getUserInfoDetail(UserQuery p_userQuery, GetUserInfoDetailCallback p_callback, int timeout, boolean immediately) {
		byte[] requestBytes = __packGetUserInfoDetail(p_userQuery);
		return asyncCall("EntSrv", "getUserInfoDetail", requestBytes, p_callback,
				timeout, immediately);
	}

	/*
	 * getSequence
	 */
	public static byte[] __packGetSequence(long p_orgId, long p_deptId, int p_num) {
		MessagePacker packer = new MessagePacker();
		// Three numeric arguments: 4 fixed bytes (count 3 plus three tags) plus the encoded sizes
		// of the two longs and the int.
		byte[] packedBytes = new byte[4 + MessagePacker.sizeOfInt(p_num)
				+ MessagePacker.sizeOfLong(p_orgId) + MessagePacker.sizeOfLong(p_deptId)];

		packer.attach(packedBytes);
		// Count 3, then orgId, deptId and num in that order, each preceded by tag 2.
		packer.writeByte((byte) 3);
		packer.writeByte((byte) 2);
		packer.writeLong(p_orgId);
		packer.writeByte((byte) 2);
		packer.writeLong(p_deptId);
		packer.writeByte((byte) 2);
		packer.writeInt(p_num);

		return packedBytes;
	}

	/**
	 * Reads an EntAdminResult, then a tag-2 int stored in p_startNumber; the holder is not
	 * null-checked, so callers must pass one.
	 */
	public static int __unpackGetSequence(ResponseNode responseNode, EntAdminResult p_result, IntHolder p_startNumber) {
		int retcode = responseNode.getRetcode();
		if (retcode != 0)
			return retcode;

		MessagePacker packer = new MessagePacker();
		packer.setData(responseNode.getRspdata());
		try {
			retcode = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.remaining() < 2)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.isTypeMatch(packer.readTag().type, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			if (p_result == null)
				p_result = new EntAdminResult();
			p_result.unpackData(packer);
			// The number must carry tag 2, the tag the requests write before numeric fields.
			if (!MessagePacker.isTypeMatch(packer.readTag().type, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// Reached only after both tag checks and the result decode succeed; on an earlier
			// failure the holder keeps its previous value.
			p_startNumber.setValue(packer.readInt());
		} catch (PackException e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;

	}

	public int getSequence(long p_orgId, long p_deptId, int p_num, EntAdminResult p_result, IntHolder p_startNumber) {
		return getSequence(p_orgId, p_deptId, p_num, p_result, p_startNumber, 5000, true);
	}

	/**
	 * Blocking path: pack the three values, invoke "getSequence", then fill p_result and
	 * p_startNumber.
	 */
	public int getSequence(long p_orgId, long p_deptId, int p_num, EntAdminResult p_result, IntHolder p_startNumber, int timeout, boolean immediately) {
		byte[] requestBytes = __packGetSequence(p_orgId, p_deptId, p_num);
		ResponseNode responseNode = invoke("EntSrv", "getSequence", requestBytes,
				timeout, immediately);
		return __unpackGetSequence(responseNode, p_result, p_startNumber);
	}

	public boolean async_getSequence(long p_orgId, long p_deptId, int p_num, GetSequenceCallback p_callback) {
		return async_getSequence(p_orgId, p_deptId, p_num, p_callback, 5000, true);
	}

	/**
	 * The async variant sends the same three-field request and returns asyncCall's result.
	 */
	public boolean async_getSequence(long p_orgId, long p_deptId, int p_num, GetSequenceCallback p_callback, int timeout, boolean immediately) {
		byte[] requestBytes = __packGetSequence(p_orgId, p_deptId, p_num);
		return asyncCall("EntSrv", "getSequence", requestBytes, p_callback, timeout,
				immediately);
	}

	/*
	 * encryptContact
	 */
	public static byte[] __packEncryptContact(long p_orgId, int p_isEncrypt) {
		MessagePacker packer = new MessagePacker();
		// Count 2 with two tags gives 3 fixed bytes, plus the sizes of the long and the int,
		// written orgId first.
		byte[] packedBytes = new byte[3 + MessagePacker.sizeOfLong(p_orgId)
				+ MessagePacker.sizeOfInt(p_isEncrypt)];

		packer.attach(packedBytes);
		packer.writeByte((byte) 2);
		packer.writeByte((byte) 2);
		packer.writeLong(p_orgId);
		packer.writeByte((byte) 2);
		packer.writeInt(p_isEncrypt);

		return packedBytes;
	}

	/**
	 * Single-result decoding, the same as the save operations.
	 */
	public static int __unpackEncryptContact(ResponseNode responseNode, EntAdminResult p_result) {
		int retcode = responseNode.getRetcode();
		if (retcode != 0)
			return retcode;

		MessagePacker packer = new MessagePacker();
		packer.setData(responseNode.getRspdata());
		try {
			retcode = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.remaining() < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.isTypeMatch(packer.readTag().type, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			if (p_result == null)
				p_result = new EntAdminResult();
			p_result.unpackData(packer);
		} catch (PackException e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;

	}

	public int encryptContact(long p_orgId, int p_isEncrypt, EntAdminResult p_result) {
		return encryptContact(p_orgId, p_isEncrypt, p_result, 5000, true);
	}

	/**
	 * Blocking path: pack orgId and the int flag, invoke "encryptContact", then fill p_result.
	 */
	public int encryptContact(long p_orgId, int p_isEncrypt, EntAdminResult p_result, int timeout, boolean immediately) {
		byte[] requestBytes = __packEncryptContact(p_orgId, p_isEncrypt);
		ResponseNode responseNode = invoke("EntSrv", "encryptContact", requestBytes,
				timeout, immediately);
		return __unpackEncryptContact(responseNode, p_result);
	}

	public boolean async_encryptContact(long p_orgId, int p_isEncrypt, EncryptContactCallback p_callback) {
		return async_encryptContact(p_orgId, p_isEncrypt, p_callback, 5000, true);
	}

	/**
	 * The async variant sends the same bytes and returns asyncCall's result.
	 */
	public boolean async_encryptContact(long p_orgId, int p_isEncrypt, EncryptContactCallback p_callback, int timeout, boolean immediately) {
		byte[] requestBytes = __packEncryptContact(p_orgId, p_isEncrypt);
		return asyncCall("EntSrv", "encryptContact", requestBytes, p_callback,
				timeout, immediately);
	}

	/*
	 * setMobileType
	 */
	public static byte[] __packSetMobileType(long p_orgId, ArrayList<Long> p_whiteList) {
		MessagePacker packer = new MessagePacker();
		int size = 0;
		// For a null list: 4 fixed bytes (count, numeric tag, list tag, element tag), plus the
		// orgId size, plus 1 byte for the single 0 written as the count.
		if (p_whiteList == null)
			size = 4 + MessagePacker.sizeOfLong(p_orgId) + 1;
		else {
			// Otherwise that 1 byte becomes sizeOfInt(count), and each element adds its own long
			// size.
			size = 4 + MessagePacker.sizeOfLong(p_orgId) + MessagePacker.sizeOfInt(p_whiteList.size());
			for (int i = 0; i < p_whiteList.size(); i++) {
				// Each Long is unboxed for sizing and writing, so a null entry in the list throws
				// NullPointerException here.
				size += MessagePacker.sizeOfLong(p_whiteList.get(i));
			}
		}
		byte[] packedBytes = new byte[size];

		packer.attach(packedBytes);
		// Count 2, tag 2 with orgId, then list tag 4 and element tag 2 ahead of the Long entries.
		packer.writeByte((byte) 2);
		packer.writeByte((byte) 2);
		packer.writeLong(p_orgId);
		packer.writeByte((byte) 4);
		packer.writeByte((byte) 2);
		if (p_whiteList == null)
			packer.writeByte((byte) 0);
		else {
			packer.writeInt(p_whiteList.size());
			for (int i = 0; i < p_whiteList.size(); i++) {
				// Elements are written without individual tags, matching the single element tag 2
				// above.
				packer.writeLong(p_whiteList.get(i));
			}
		}

		return packedBytes;
	}

	/**
	 * Single-result decoding, the same as the other save operations.
	 */
	public static int __unpackSetMobileType(ResponseNode responseNode, EntAdminResult p_result) {
		int retcode = responseNode.getRetcode();
		if (retcode != 0)
			return retcode;

		MessagePacker packer = new MessagePacker();
		packer.setData(responseNode.getRspdata());
		try {
			retcode = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.remaining() < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.isTypeMatch(packer.readTag().type, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			if (p_result == null)
				p_result = new EntAdminResult();
			p_result.unpackData(packer);
		} catch (PackException e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;

	}

	public int setMobileType(long p_orgId, ArrayList<Long> p_whiteList, EntAdminResult p_result) {
		return setMobileType(p_orgId, p_whiteList, p_result, 5000, true);
	}

	/**
	 * Blocking path: pack orgId and the list, invoke "setMobileType", then fill p_result.
	 */
	public int setMobileType(long p_orgId, ArrayList<Long> p_whiteList, EntAdminResult p_result, int timeout, boolean immediately) {
		byte[] requestBytes = __packSetMobileType(p_orgId, p_whiteList);
		ResponseNode responseNode = invoke("EntSrv", "setMobileType", requestBytes,
				timeout, immediately);
		return __unpackSetMobileType(responseNode, p_result);
	}

	public boolean async_setMobileType(long p_orgId, ArrayList<Long> p_whiteList, SetMobileTypeCallback p_callback) {
		return async_setMobileType(p_orgId, p_whiteList, p_callback, 5000, true);
	}

	/**
	 * The async variant sends the same bytes and returns asyncCall's result.
	 */
	public boolean async_setMobileType(long p_orgId, ArrayList<Long> p_whiteList, SetMobileTypeCallback p_callback, int timeout, boolean immediately) {
		byte[] requestBytes = __packSetMobileType(p_orgId, p_whiteList);
		return asyncCall("EntSrv", "setMobileType", requestBytes, p_callback, timeout,
				immediately);
	}

	/*
	 * saveOrgLogo
	 */
	public static byte[] __packSaveOrgLogo(OrgLogo p_orgLogo) {
		MessagePacker packer = new MessagePacker();
		// Single OrgLogo argument laid out as count 1, tag 6 and its packData bytes.
		byte[] packedBytes = new byte[2 + p_orgLogo.size()];

		packer.attach(packedBytes);
		packer.writeByte((byte) 1);
		packer.writeByte((byte) 6);
		p_orgLogo.packData(packer);

		return packedBytes;
	}

	/**
	 * Single-result decoding, the same as the other save operations.
	 */
	public static int __unpackSaveOrgLogo(ResponseNode responseNode, EntAdminResult p_result) {
		int retcode = responseNode.getRetcode();
		if (retcode != 0)
			return retcode;

		MessagePacker packer = new MessagePacker();
		packer.setData(responseNode.getRspdata());
		try {
			retcode = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.remaining() < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.isTypeMatch(packer.readTag().type, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			if (p_result == null)
				p_result = new EntAdminResult();
			p_result.unpackData(packer);
		} catch (PackException e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;

	}

	public int saveOrgLogo(OrgLogo p_orgLogo, EntAdminResult p_result) {
		return saveOrgLogo(p_orgLogo, p_result, 5000, true);
	}

	/**
	 * Blocking path: pack the logo, invoke "saveOrgLogo", then fill p_result.
	 */
	public int saveOrgLogo(OrgLogo p_orgLogo, EntAdminResult p_result, int timeout, boolean immediately) {
		byte[] requestBytes = __packSaveOrgLogo(p_orgLogo);
		ResponseNode responseNode = invoke("EntSrv", "saveOrgLogo", requestBytes,
				timeout, immediately);
		return __unpackSaveOrgLogo(responseNode, p_result);
	}

	public boolean async_saveOrgLogo(OrgLogo p_orgLogo, SaveOrgLogoCallback p_callback) {
		return async_saveOrgLogo(p_orgLogo, p_callback, 5000, true);
	}

	public boolean async_saveOrgLogo(OrgLogo p_orgLogo, SaveOrgLogoCallback p_callback, int timeout, boolean immediately) {
		byte[] requestBytes = __packSaveOrgLogo(p_orgLogo);
		return asyncCall("EntSrv", "saveOrgLogo", requestBytes, p_callback, timeout,
				immediately);
	}

	/*
	 * getOrgLogo
	 */
	public static byte[] __packGetOrgLogo(ArrayList<Long> p_orgList) {
		MessagePacker packer = new MessagePacker();
		int size = 0;
		// Same list encoding as setMobileType's second field, but as the only argument; a null
		// list gives the 4 bytes 1, 4, 2, 0.
		if (p_orgList == null)
			size = 4;
		else {
			// 3 fixed bytes (count, list tag, element tag) plus the element count's size and each
			// Long's size.
			size = 3 + MessagePacker.sizeOfInt(p_orgList.size());
			for (int i = 0; i < p_orgList.size(); i++) {
				size += MessagePacker.sizeOfLong(p_orgList.get(i));
			}
		}
		byte[] packedBytes = new byte[size];

		packer.attach(packedBytes);
		packer.writeByte((byte) 1);
		packer.writeByte((byte) 4);
		packer.writeByte((byte) 2);
		if (p_orgList == null)
			packer.writeByte((byte) 0);
		else {
			packer.writeInt(p_orgList.size());
			for (int i = 0; i < p_orgList.size(); i++) {
				packer.writeLong(p_orgList.get(i));
			}
		}

		return packedBytes;
	}

	/**
	 * Reads an EntAdminResult, then a Long-to-String map merged into p_orgUrlMap; the map is not
	 * null-checked, so callers must pass one.
	 */
	public static int __unpackGetOrgLogo(ResponseNode responseNode, EntAdminResult p_result, TreeMap<Long, String> p_orgUrlMap) {
		int retcode = responseNode.getRetcode();
		if (retcode != 0)
			return retcode;

		MessagePacker packer = new MessagePacker();
		packer.setData(responseNode.getRspdata());
		try {
			retcode = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.remaining() < 2)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.isTypeMatch(packer.readTag().type, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			if (p_result == null)
				p_result = new EntAdminResult();
			p_result.unpackData(packer);
			// The map field must carry tag 5; each entry is a long key followed directly by a
			// string value, with no per-entry tags.
			if (!MessagePacker.isTypeMatch(packer.readTag().type, (byte) 5)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int __orgUrlMapSize = packer.readInt();
			// Same 10485760 upper bound and negative check as the list counts.
			if (__orgUrlMapSize > 10 * 1024 * 1024 || __orgUrlMapSize < 0)
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			for (int i = 0; i < __orgUrlMapSize; i++) {
				// The key is read before its value; TreeMap.put keeps the last value for a
				// repeated key, whether that key was already in p_orgUrlMap or appears twice in
				// the reply.
				Long k = new Long(packer.readLong());
				p_orgUrlMap.put(k, packer.readString());
			}
		} catch (PackException e) {
			// Entries put before a failure remain in p_orgUrlMap even when -90006 is returned.
			if (retcode == 0)
				return -90006;
		}
		return retcode;

	}

	public int getOrgLogo(ArrayList<Long> p_orgList, EntAdminResult p_result, TreeMap<Long, String> p_orgUrlMap) {
		return getOrgLogo(p_orgList, p_result, p_orgUrlMap, 5000, true);
	}

	/**
	 * Blocking path: pack the id list, invoke "getOrgLogo", then fill p_result and p_orgUrlMap.
	 */
	public int getOrgLogo(ArrayList<Long> p_orgList, EntAdminResult p_result, TreeMap<Long, String> p_orgUrlMap, int timeout, boolean immediately) {
		byte[] requestBytes = __packGetOrgLogo(p_orgList);
		ResponseNode responseNode = invoke("EntSrv", "getOrgLogo", requestBytes,
				timeout, immediately);
		return __unpackGetOrgLogo(responseNode, p_result, p_orgUrlMap);
	}

	public boolean async_getOrgLogo(ArrayList<Long> p_orgList, GetOrgLogoCallback p_callback) {
		return async_getOrgLogo(p_orgList, p_callback, 5000, true);
	}

	public boolean async_getOrgLogo(ArrayList<Long> p_orgList, GetOrgLogoCallback p_callback, int timeout, boolean immediately) {
		byte[] requestBytes = __packGetOrgLogo(p_orgList);
		return asyncCall("EntSrv", "getOrgLogo", requestBytes, p_callback, timeout,
				immediately);
	}

	/*
	 * getEncryptContact
	 */
	public static byte[] __packGetEncryptContact(long p_orgId) {
		MessagePacker packer = new MessagePacker();
		// One long argument: count 1, tag 2 and orgId, giving 2 fixed bytes plus its encoded size.
		byte[] packedBytes = new byte[2 + MessagePacker.sizeOfLong(p_orgId)];

		packer.attach(packedBytes);
		packer.writeByte((byte) 1);
		packer.writeByte((byte) 2);
		packer.writeLong(p_orgId);

		return packedBytes;
	}

	/**
	 * Fields come in the reverse of the usual order: a tag-2 int for p_isEncrypt first, then the
	 * tag-6 EntAdminResult.
	 */
	public static int __unpackGetEncryptContact(ResponseNode responseNode, IntHolder p_isEncrypt, EntAdminResult p_result) {
		int retcode = responseNode.getRetcode();
		if (retcode != 0)
			return retcode;

		MessagePacker packer = new MessagePacker();
		packer.setData(responseNode.getRspdata());
		try {
			retcode = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.remaining() < 2)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.isTypeMatch(packer.readTag().type, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// p_isEncrypt is set before the result is decoded, so it can hold a new value even
			// when the later EntAdminResult fails and -90006 is returned.
			p_isEncrypt.setValue(packer.readInt());
			if (!MessagePacker.isTypeMatch(packer.readTag().type, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			if (p_result == null)
				p_result = new EntAdminResult();
			p_result.unpackData(packer);
		} catch (PackException e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;

	}

	public int getEncryptContact(long p_orgId, IntHolder p_isEncrypt, EntAdminResult p_result) {
		return getEncryptContact(p_orgId, p_isEncrypt, p_result, 5000, true);
	}

	/**
	 * Blocking path: pack orgId, invoke "getEncryptContact", then fill p_isEncrypt and p_result.
	 */
	public int getEncryptContact(long p_orgId, IntHolder p_isEncrypt, EntAdminResult p_result, int timeout, boolean immediately) {
		byte[] requestBytes = __packGetEncryptContact(p_orgId);
		ResponseNode responseNode = invoke("EntSrv", "getEncryptContact", requestBytes,
				timeout, immediately);
		return __unpackGetEncryptContact(responseNode, p_isEncrypt, p_result);
	}

	public boolean async_getEncryptContact(long p_orgId, GetEncryptContactCallback p_callback) {
		return async_getEncryptContact(p_orgId, p_callback, 5000, true);
	}

	public boolean async_getEncryptContact(long p_orgId, GetEncryptContactCallback p_callback, int timeout, boolean immediately) {
		byte[] requestBytes = __packGetEncryptContact(p_orgId);
		return asyncCall("EntSrv", "getEncryptContact", requestBytes, p_callback,
				timeout, immediately);
	}

	/*
	 * getMobileType
	 */
	public static byte[] __packGetMobileType(long p_orgId) {
		MessagePacker packer = new MessagePacker();
		// Same one-long request layout as getEncryptContact.
		byte[] packedBytes = new byte[2 + MessagePacker.sizeOfLong(p_orgId)];

		packer.attach(packedBytes);
		packer.writeByte((byte) 1);
		packer.writeByte((byte) 2);
		packer.writeLong(p_orgId);

		return packedBytes;
	}

	/**
	 * Two tag-6 objects, MobileType first and then EntAdminResult; the parameter order mirrors the
	 * body order.
	 */
	public static int __unpackGetMobileType(ResponseNode responseNode, MobileType p_mobileType, EntAdminResult p_result) {
		int retcode = responseNode.getRetcode();
		if (retcode != 0)
			return retcode;

		MessagePacker packer = new MessagePacker();
		packer.setData(responseNode.getRspdata());
		try {
			retcode = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.remaining() < 2)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.isTypeMatch(packer.readTag().type, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// A null p_mobileType is still decoded into a local object, so the packer reaches the
			// EntAdminResult that follows.
			if (p_mobileType == null)
				p_mobileType = new MobileType();
			p_mobileType.unpackData(packer);
			if (!MessagePacker.isTypeMatch(packer.readTag().type, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			if (p_result == null)
				p_result = new EntAdminResult();
			p_result.unpackData(packer);
		} catch (PackException e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;

	}

	public int getMobileType(long p_orgId, MobileType p_mobileType, EntAdminResult p_result) {
		return getMobileType(p_orgId, p_mobileType, p_result, 5000, true);
	}

	/**
	 * Blocking path: pack orgId, invoke "getMobileType", then fill p_mobileType and p_result.
	 */
	public int getMobileType(long p_orgId, MobileType p_mobileType, EntAdminResult p_result, int timeout, boolean immediately) {
		byte[] requestBytes = __packGetMobileType(p_orgId);
		ResponseNode responseNode = invoke("EntSrv", "getMobileType", requestBytes,
				timeout, immediately);
		return __unpackGetMobileType(responseNode, p_mobileType, p_result);
	}

	public boolean async_getMobileType(long p_orgId, GetMobileTypeCallback p_callback) {
		return async_getMobileType(p_orgId, p_callback, 5000, true);
	}

	public boolean async_getMobileType(long p_orgId, GetMobileTypeCallback p_callback, int timeout, boolean immediately) {
		byte[] requestBytes = __packGetMobileType(p_orgId);
		return asyncCall("EntSrv", "getMobileType", requestBytes, p_callback,
				timeout, immediately);
	}

	/*
	 * saveOrgCustom
	 */
	public static byte[] __packSaveOrgCustom(OrgCustomName p_orgCustomName) {
		MessagePacker packer = new MessagePacker();
		// Single OrgCustomName argument laid out as count 1, tag 6 and its packData bytes.
		byte[] packedBytes = new byte[2 + p_orgCustomName.size()];

		packer.attach(packedBytes);
		packer.writeByte((byte) 1);
		packer.writeByte((byte) 6);
		p_orgCustomName.packData(packer);

		return packedBytes;
	}

	/**
	 * Single-result decoding, the same as the other save operations.
	 */
	public static int __unpackSaveOrgCustom(ResponseNode responseNode, EntAdminResult p_result) {
		int retcode = responseNode.getRetcode();
		if (retcode != 0)
			return retcode;

		MessagePacker packer = new MessagePacker();
		packer.setData(responseNode.getRspdata());
		try {
			retcode = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.remaining() < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.isTypeMatch(packer.readTag().type, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			if (p_result == null)
				p_result = new EntAdminResult();
			p_result.unpackData(packer);
		} catch (PackException e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;

	}

	public int saveOrgCustom(OrgCustomName p_orgCustomName, EntAdminResult p_result) {
		return saveOrgCustom(p_orgCustomName, p_result, 5000, true);
	}

	/**
	 * Blocking path: pack the name object, invoke "saveOrgCustom", then fill p_result.
	 */
	public int saveOrgCustom(OrgCustomName p_orgCustomName, EntAdminResult p_result, int timeout, boolean immediately) {
		byte[] requestBytes = __packSaveOrgCustom(p_orgCustomName);
		ResponseNode responseNode = invoke("EntSrv", "saveOrgCustom", requestBytes,
				timeout, immediately);
		return __unpackSaveOrgCustom(responseNode, p_result);
	}

	public boolean async_saveOrgCustom(OrgCustomName p_orgCustomName, SaveOrgCustomCallback p_callback) {
		return async_saveOrgCustom(p_orgCustomName, p_callback, 5000, true);
	}

	public boolean async_saveOrgCustom(OrgCustomName p_orgCustomName, SaveOrgCustomCallback p_callback, int timeout, boolean immediately) {
		byte[] requestBytes = __packSaveOrgCustom(p_orgCustomName);
		return asyncCall("EntSrv", "saveOrgCustom", requestBytes, p_callback,
				timeout, immediately);
	}

	/*
	 * saveOrgExtra
	 */
	public static byte[] __packSaveOrgExtra(long p_orgId, int p_notifyType, String p_alias) {
		MessagePacker packer = new MessagePacker();
		// Three arguments give 4 fixed bytes (count 3 and three tags) plus the long, int and
		// string sizes.
		byte[] packedBytes = new byte[4 + MessagePacker.sizeOfLong(p_orgId)
				+ MessagePacker.sizeOfInt(p_notifyType) + MessagePacker.sizeOfString(p_alias)];

		packer.attach(packedBytes);
		packer.writeByte((byte) 3);
		packer.writeByte((byte) 2);
		packer.writeLong(p_orgId);
		packer.writeByte((byte) 2);
		packer.writeInt(p_notifyType);
		// Tag 3 precedes the string, where numeric fields get tag 2.
		packer.writeByte((byte) 3);
		packer.writeString(p_alias);

		return packedBytes;
	}

	/**
	 * Reads only the status: after the transport code and the server's int, any remaining body
	 * bytes are ignored, so a server status of 0 comes back as 0 whatever follows it.
	 */
	public static int __unpackSaveOrgExtra(ResponseNode responseNode) {
		int retcode = responseNode.getRetcode();
		if (retcode != 0)
			return retcode;

		MessagePacker packer = new MessagePacker();
		packer.setData(responseNode.getRspdata());
		try {
			retcode = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}

		return retcode;

	}

	public int saveOrgExtra(long p_orgId, int p_notifyType, String p_alias) {
		return saveOrgExtra(p_orgId, p_notifyType, p_alias, 5000, true);
	}

	/**
	 * Blocking path: pack the three fields, invoke "saveOrgExtra", then return only the status.
	 */
	public int saveOrgExtra(long p_orgId, int p_notifyType, String p_alias, int timeout, boolean immediately) {
		byte[] requestBytes = __packSaveOrgExtra(p_orgId, p_notifyType, p_alias);
		ResponseNode responseNode = invoke("EntSrv", "saveOrgExtra", requestBytes,
				timeout, immediately);
		return __unpackSaveOrgExtra(responseNode);
	}

	public boolean async_saveOrgExtra(long p_orgId, int p_notifyType, String p_alias, SaveOrgExtraCallback p_callback) {
		return async_saveOrgExtra(p_orgId, p_notifyType, p_alias, p_callback, 5000, true);
	}

	public boolean async_saveOrgExtra(long p_orgId, int p_notifyType, String p_alias, SaveOrgExtraCallback p_callback, int timeout, boolean immediately) {
		byte[] requestBytes = __packSaveOrgExtra(p_orgId, p_notifyType, p_alias);
		return asyncCall("EntSrv", "saveOrgExtra", requestBytes, p_callback, timeout,
				immediately);
	}

	/*
	 * getOrgExtra
	 */
	public static byte[] __packGetOrgExtra(long p_orgId) {
		MessagePacker packer = new MessagePacker();
		// Same one-long request layout as getEncryptContact.
		byte[] packedBytes = new byte[2 + MessagePacker.sizeOfLong(p_orgId)];

		packer.attach(packedBytes);
		packer.writeByte((byte) 1);
		packer.writeByte((byte) 2);
		packer.writeLong(p_orgId);

		return packedBytes;
	}

	/**
	 * Decodes a single tag-6 OrgExtraData into p_data; unlike the other replies, this one carries
	 * no EntAdminResult.
	 */
	public static int __unpackGetOrgExtra(ResponseNode responseNode, OrgExtraData p_data) {
		int retcode = responseNode.getRetcode();
		if (retcode != 0)
			return retcode;

		MessagePacker packer = new MessagePacker();
		packer.setData(responseNode.getRspdata());
		try {
			retcode = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.remaining() < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.isTypeMatch(packer.readTag().type, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// With a null p_data the decoded object is local and discarded, so only the returned
			// status reaches the caller.
			if (p_data == null)
				p_data = new OrgExtraData();
			p_data.unpackData(packer);
		} catch (PackException e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;

	}

	public int getOrgExtra(long p_orgId, OrgExtraData p_data) {
		return getOrgExtra(p_orgId, p_data, 5000, true);
	}

	/**
	 * Blocking path: pack orgId, invoke "getOrgExtra", then fill p_data.
	 */
	public int getOrgExtra(long p_orgId, OrgExtraData p_data, int timeout, boolean immediately) {
		byte[] requestBytes = __packGetOrgExtra(p_orgId);
		ResponseNode responseNode = invoke("EntSrv", "getOrgExtra", requestBytes,
				timeout, immediately);
		return __unpackGetOrgExtra(responseNode, p_data);
	}

	public boolean async_getOrgExtra(long p_orgId, GetOrgExtraCallback p_callback) {
		return async_getOrgExtra(p_orgId, p_callback, 5000, true);
	}

	/**
	 * The async variant sends the same one-long request and returns asyncCall's result.
	 */
	public boolean async_getOrgExtra(long p_orgId, GetOrgExtraCallback p_callback, int timeout, boolean immediately) {
		byte[] requestBytes = __packGetOrgExtra(p_orgId);
		return asyncCall("EntSrv", "getOrgExtra", requestBytes, p_callback, timeout,
				immediately);
	}
}
