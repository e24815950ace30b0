/*
 * Turns each YunpanCenter service operation into a packed request body and decodes the matching
 * response, offering a blocking and a callback form of every operation through one shared client
 * instance. Most __pack methods size a byte array up front, then write a field-count byte
 * followed, for each parameter, by a tag byte and the value written by MessagePacker. The blocking
 * methods send that array through the inherited invoke under the service name "YunpanCenter" and
 * an operation name, then pass the ResponseNode to the matching __unpack method. That method
 * checks the transport return code, reads the service's own result int, and then reads the typed
 * output fields into caller-supplied lists, holders or structs. The async_ methods send the same
 * body through asyncCall with a callback and decode nothing themselves, while the short overloads
 * supply a timeout of 10000 and encryption on.
 */
package com.belrebex.protocol.yunpancenter;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.protocol.yunpanstruct.YPDirInfo;
import com.belrebex.protocol.yunpanstruct.YPFileBaseInfo;
import com.belrebex.protocol.yunpanstruct.YPFileInfo;
import com.belrebex.protocol.yunpanstruct.YPOrgStatisticsInfo;
import com.belrebex.protocol.yunpanstruct.YPShareUserInfo;
import com.belrebex.protocol.yunpanstruct.YPUploadInfo;
import com.belrebex.protocol.yunpanstruct.YPUserShareFromInfo;
import com.belrebex.protocol.yunpanstruct.YPUserShareToInfo;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 接口协议类
 *
 */
public class YunpanCenterClient extends AaceClient{

	/**
	 * Returns the one shared client, creating it lazily with double-checked locking. The unlocked
	 * null test keeps calls after creation from touching the lock. The second test, made under the
	 * lock, stops a thread that waited on the lock from building a second instance after another
	 * thread has already built one.
	 */
	public static YunpanCenterClient get() {
		if (uniqInstance == null) {
			uniqLock_.lock();
			if (uniqInstance == null) {
				uniqInstance = new YunpanCenterClient();
			}
			uniqLock_.unlock();
		}
		return uniqInstance;
	}

	/**
	 * Volatile, so a thread that sees a non-null value in the unlocked check of get() also sees a
	 * fully constructed client.
	 */
	private static volatile YunpanCenterClient uniqInstance = null;
	/**
	 * Guards only the creation step in get(); none of the RPC methods below take this lock.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();

	/**
	 * Request body for getData: a field count of 1, then the tag byte 2 and the uid. uBodyLen 2
	 * covers the count byte and that one tag byte. The length is fixed before anything is written,
	 * so the size helpers and the put calls have to agree.
	 */
	public static byte[] __packGetData(long uid) {
		int uBodyLen = 2;
		int nLength = 0;
		MessagePacker oMsg = new MessagePacker();

		// The array is sized exactly. For example, if sizeLong(uid) reports n, the array holds n +
		// 2 bytes, and the three writes below must fill exactly that.
		nLength = uBodyLen + MessagePacker.sizeLong(uid);
		byte[] bodyData = new byte[nLength];
		oMsg.setOutputBuffer(bodyData);

		// The first byte is the number of tagged fields that follow, here one. The server and the
		// unpack side count fields the same way.
		oMsg.putByte((byte) 1);
		oMsg.putByte((byte) 2);
		oMsg.putLong(uid);

		return bodyData;
	}

	/**
	 * Decodes the getData response into four caller-owned lists, in this fixed order: dirs, files,
	 * shareTos, shareFroms. It returns the transport code if that code is nonzero, the fixed code
	 * -90006 if the body cannot be read, and otherwise the service's own result code. Decoded
	 * items are appended, so each list must be non-null once decoding reaches it.
	 */
	public static int __unpackGetData(ResponseNode oResponse,
			ArrayList<YPDirInfo> dirs, ArrayList<YPFileInfo> files,
			ArrayList<YPUserShareToInfo> shareTos,
			ArrayList<YPUserShareFromInfo> shareFroms) {

		// A nonzero transport code returns at once, before the body is looked at, so all four
		// lists stay exactly as the caller passed them.
		int nErrorNo = oResponse.getRetcode();
		if (nErrorNo != 0) {
			return nErrorNo;
		}

		MessagePacker oMsg = new MessagePacker();
		// The packer reads the body in sequence, and each unpack call moves past what it consumed.
		// The reads below must therefore follow the field order the server writes.
		oMsg.setInputBuffer(oResponse.getRspdata());

		try {
			// The first int of the body is the service's own result code. If the body is too short
			// to hold even that int, -90006 is returned and nothing else is read.
			nErrorNo = oMsg.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		int nSize = 0;
		int nVal = 0;

		try {
			// Fewer than four fields counts as a length error. A larger count passes, and only the
			// first four fields are read, so any extra trailing fields are ignored.
			if (oMsg.unpackFieldCount() < 4) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			// Every vector field must carry tag 4. Any other tag raises a type-match error before
			// the element count is read.
			if (!MessagePacker.matchType(oMsg.unpackFieldType().baseType, (byte) 4)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			nSize = oMsg.unpackInt();
			// The element count must lie in 0..10485760 (10 * 1024 * 1024). A negative or larger
			// count is rejected before ensureCapacity can be asked to reserve that many slots.
			if (nSize > 10 * 1024 * 1024 || nSize < 0) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			} else {
				// Elements are appended after whatever the list already holds; the list is not
				// cleared. A list passed in with 2 items, given a response of 3 dirs, ends with 5.
				dirs.ensureCapacity(nSize);
				for (nVal = 0; nVal < nSize; nVal++) {
					YPDirInfo val = new YPDirInfo();
					// Each element reads its own fields from the shared packer. If one fails
					// partway, the PackException skips the remaining vectors, but the elements
					// already added stay in the list.
					val.unpackData(oMsg);
					dirs.add(val);
				}
			}

			// Second vector, the file entries. It goes through the same tag check, count bounds
			// and append-only loop as the directory vector above.
			if (!MessagePacker.matchType(oMsg.unpackFieldType().baseType, (byte) 4)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			nSize = oMsg.unpackInt();
			if (nSize > 10 * 1024 * 1024 || nSize < 0) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			} else {
				files.ensureCapacity(nSize);
				for (nVal = 0; nVal < nSize; nVal++) {
					YPFileInfo val = new YPFileInfo();
					val.unpackData(oMsg);
					files.add(val);
				}
			}

			// Third vector, YPUserShareToInfo entries, decoded the same way. It is reached only if
			// both earlier vectors decoded completely.
			if (!MessagePacker.matchType(oMsg.unpackFieldType().baseType, (byte) 4)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			nSize = oMsg.unpackInt();
			if (nSize > 10 * 1024 * 1024 || nSize < 0) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			} else {
				shareTos.ensureCapacity(nSize);
				for (nVal = 0; nVal < nSize; nVal++) {
					YPUserShareToInfo val = new YPUserShareToInfo();
					val.unpackData(oMsg);
					shareTos.add(val);
				}
			}

			// Fourth and last vector, YPUserShareFromInfo entries. Any fields the server sent
			// after it are left unread.
			if (!MessagePacker.matchType(oMsg.unpackFieldType().baseType, (byte) 4)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			nSize = oMsg.unpackInt();
			if (nSize > 10 * 1024 * 1024 || nSize < 0) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			} else {
				shareFroms.ensureCapacity(nSize);
				for (nVal = 0; nVal < nSize; nVal++) {
					YPUserShareFromInfo val = new YPUserShareFromInfo();
					val.unpackData(oMsg);
					shareFroms.add(val);
				}
			}

		} catch (PackException e) {
			// On a decode failure, the service's own nonzero code is kept. Only when the service
			// reported 0 is -90006 substituted, so a caller never gets 0 for a body that failed to
			// decode. Example: code 0 with a truncated files vector returns -90006 while dirs is
			// already filled; code 7 with the same truncation returns 7.
			if (nErrorNo == 0) {
				return -90006;
			}
		}

		// This is the service code. It can be nonzero even when every vector decoded, and in that
		// case the lists still hold what was decoded.
		return nErrorNo;
	}

	/**
	 * Blocking getData with the default timeout of 10000 and encryption turned on.
	 */
	public int getData(long uid, ArrayList<YPDirInfo> dirs,
			ArrayList<YPFileInfo> files,
			ArrayList<YPUserShareToInfo> shareTos,
			ArrayList<YPUserShareFromInfo> shareFroms) {
		return getData(uid, dirs, files, shareTos, shareFroms, 10000, true);
	}

	/**
	 * Packs the uid, sends it through invoke under the operation name "getData", and decodes the
	 * returned node straight into the caller's lists. The int returned is the result of
	 * __unpackGetData.
	 */
	public int getData(long uid, ArrayList<YPDirInfo> dirs,
			ArrayList<YPFileInfo> files,
			ArrayList<YPUserShareToInfo> shareTos,
			ArrayList<YPUserShareFromInfo> shareFroms, int timeout,
			boolean encrypt) {
		ResponseNode oNode = invoke("YunpanCenter", "getData",
				__packGetData(uid), timeout, encrypt);

		return __unpackGetData(oNode, dirs, files, shareTos, shareFroms);
	}

	/**
	 * Callback form of getData with the same defaults as the blocking overload.
	 */
	public boolean async_getData(long uid, GetDataCallback oCallback) {
		return async_getData(uid, oCallback, 10000, true);
	}

	/**
	 * Sends the same body as the blocking call, but through asyncCall together with the callback.
	 * The boolean returned is whatever asyncCall reports. This method never calls __unpackGetData
	 * and never fills any lists.
	 */
	public boolean async_getData(long uid, GetDataCallback oCallback,
			int timeout, boolean encrypt) {
		return this.asyncCall("YunpanCenter", "getData", __packGetData(uid),
				oCallback, timeout, encrypt);
	}

	/**
	 * Body for getDirData: a count of 3, the uid and dirId each under tag 2, and blChecksum under
	 * tag 1. uBodyLen 5 is the count byte, three tag bytes and one byte reserved for the boolean.
	 */
	public static byte[] __packGetDirData(long uid, long dirId,
			boolean blChecksum) {
		int uBodyLen = 5;
		int nLength = 0;
		MessagePacker oMsg = new MessagePacker();

		nLength = uBodyLen + MessagePacker.sizeLong(uid)
				+ MessagePacker.sizeLong(dirId);
		byte[] bodyData = new byte[nLength];
		oMsg.setOutputBuffer(bodyData);

		oMsg.putByte((byte) 3);
		oMsg.putByte((byte) 2);
		oMsg.putLong(uid);
		oMsg.putByte((byte) 2);
		oMsg.putLong(dirId);
		// Tag 1 goes in front of a boolean value; this pairing repeats in every body below that
		// carries a checksum or success flag.
		oMsg.putByte((byte) 1);
		oMsg.putBoolean(blChecksum);

		return bodyData;
	}

	/**
	 * Reads two vectors, directories and then files, using the same rules as the getData decoder:
	 * a transport code first, then the service code, the bounds 0..10485760, appending to the
	 * lists, and -90006 only when the service code is 0.
	 */
	public static int __unpackGetDirData(ResponseNode oResponse,
			ArrayList<YPDirInfo> dirs, ArrayList<YPFileInfo> files) {

		int nErrorNo = oResponse.getRetcode();
		if (nErrorNo != 0) {
			return nErrorNo;
		}

		MessagePacker oMsg = new MessagePacker();
		oMsg.setInputBuffer(oResponse.getRspdata());

		try {
			nErrorNo = oMsg.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		int nSize = 0;
		int nVal = 0;

		try {
			// At least two fields are needed here, one for each vector that is read.
			if (oMsg.unpackFieldCount() < 2) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(oMsg.unpackFieldType().baseType, (byte) 4)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			// Directory count, range-checked before any element is built.
			nSize = oMsg.unpackInt();
			if (nSize > 10 * 1024 * 1024 || nSize < 0) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			} else {
				dirs.ensureCapacity(nSize);
				for (nVal = 0; nVal < nSize; nVal++) {
					YPDirInfo val = new YPDirInfo();
					val.unpackData(oMsg);
					dirs.add(val);
				}
			}

			// Files vector. It is reached only if every directory element decoded without error.
			if (!MessagePacker.matchType(oMsg.unpackFieldType().baseType, (byte) 4)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			nSize = oMsg.unpackInt();
			if (nSize > 10 * 1024 * 1024 || nSize < 0) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			} else {
				files.ensureCapacity(nSize);
				for (nVal = 0; nVal < nSize; nVal++) {
					YPFileInfo val = new YPFileInfo();
					val.unpackData(oMsg);
					files.add(val);
				}
			}

		} catch (PackException e) {
			// A decode failure after a nonzero service code returns that code, and the partly
			// filled lists are left as they are.
			if (nErrorNo == 0) {
				return -90006;
			}
		}

		return nErrorNo;
	}

	/**
	 * Blocking getDirData with a timeout of 10000 and encryption on.
	 */
	public int getDirData(long uid, long dirId, boolean blChecksum,
			ArrayList<YPDirInfo> dirs, ArrayList<YPFileInfo> files) {
		return getDirData(uid, dirId, blChecksum, dirs, files, 10000, true);
	}

	/**
	 * Sends under "getDirData"; dirs and files receive the decoded contents of the one directory
	 * the request names.
	 */
	public int getDirData(long uid, long dirId, boolean blChecksum,
			ArrayList<YPDirInfo> dirs, ArrayList<YPFileInfo> files, int timeout,
			boolean encrypt) {
		ResponseNode oNode = invoke("YunpanCenter", "getDirData",
				__packGetDirData(uid, dirId, blChecksum), timeout, encrypt);

		return __unpackGetDirData(oNode, dirs, files);
	}

	/**
	 * Callback form of getDirData with the default timeout and encryption.
	 */
	public boolean async_getDirData(long uid, long dirId, boolean blChecksum,
			GetDirDataCallback oCallback) {
		return async_getDirData(uid, dirId, blChecksum, oCallback, 10000, true);
	}

	/**
	 * Sends the same body as the blocking form through asyncCall; nothing is decoded here.
	 */
	public boolean async_getDirData(long uid, long dirId, boolean blChecksum,
			GetDirDataCallback oCallback, int timeout, boolean encrypt) {
		return this.asyncCall("YunpanCenter", "getDirData", __packGetDirData(
				uid, dirId, blChecksum), oCallback, timeout, encrypt);
	}

	/**
	 * Builds the getUserShare body without a MessagePacker, because the operation takes no
	 * parameters to write.
	 */
	public static byte[] __packGetUserShare() {
		// a single zero byte: a body with no fields
		int uBodyLen = 1;
		int nLength = 0;

		nLength = uBodyLen;
		byte[] bodyData = new byte[nLength];

		return bodyData;
	}

	/**
	 * Decodes two vectors, shareTos and then shareFroms, with the same checks, bounds and
	 * append-only behaviour as the other list decoders.
	 */
	public static int __unpackGetUserShare(ResponseNode oResponse,
			ArrayList<YPUserShareToInfo> shareTos,
			ArrayList<YPUserShareFromInfo> shareFroms) {

		int nErrorNo = oResponse.getRetcode();
		if (nErrorNo != 0) {
			return nErrorNo;
		}

		MessagePacker oMsg = new MessagePacker();
		oMsg.setInputBuffer(oResponse.getRspdata());

		try {
			nErrorNo = oMsg.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		int nSize = 0;
		int nVal = 0;

		try {
			// Two fields are required, one for each share vector.
			if (oMsg.unpackFieldCount() < 2) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(oMsg.unpackFieldType().baseType, (byte) 4)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			nSize = oMsg.unpackInt();
			if (nSize > 10 * 1024 * 1024 || nSize < 0) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			} else {
				// Entries are appended, so reusing the same lists across calls piles up results
				// from earlier calls.
				shareTos.ensureCapacity(nSize);
				for (nVal = 0; nVal < nSize; nVal++) {
					YPUserShareToInfo val = new YPUserShareToInfo();
					val.unpackData(oMsg);
					shareTos.add(val);
				}
			}

			if (!MessagePacker.matchType(oMsg.unpackFieldType().baseType, (byte) 4)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			nSize = oMsg.unpackInt();
			if (nSize > 10 * 1024 * 1024 || nSize < 0) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			} else {
				// The second vector is reached only after every entry of the first has decoded.
				shareFroms.ensureCapacity(nSize);
				for (nVal = 0; nVal < nSize; nVal++) {
					YPUserShareFromInfo val = new YPUserShareFromInfo();
					val.unpackData(oMsg);
					shareFroms.add(val);
				}
			}

		} catch (PackException e) {
			// A failure while the service code is 0 becomes -90006; otherwise the service code is
			// returned.
			if (nErrorNo == 0) {
				return -90006;
			}
		}

		return nErrorNo;
	}

	/**
	 * Blocking getUserShare using the defaults.
	 */
	public int getUserShare(ArrayList<YPUserShareToInfo> shareTos,
			ArrayList<YPUserShareFromInfo> shareFroms) {
		return getUserShare(shareTos, shareFroms, 10000, true);
	}

	/**
	 * Sends the one-byte body under "getUserShare" and decodes the reply into the two lists.
	 */
	public int getUserShare(ArrayList<YPUserShareToInfo> shareTos,
			ArrayList<YPUserShareFromInfo> shareFroms, int timeout,
			boolean encrypt) {
		ResponseNode oNode = invoke("YunpanCenter", "getUserShare",
				__packGetUserShare(), timeout, encrypt);

		return __unpackGetUserShare(oNode, shareTos, shareFroms);
	}

	/**
	 * Callback form of getUserShare using the defaults.
	 */
	public boolean async_getUserShare(GetUserShareCallback oCallback) {
		return async_getUserShare(oCallback, 10000, true);
	}

	/**
	 * Sends the one-byte body through asyncCall; this method does not touch any lists.
	 */
	public boolean async_getUserShare(GetUserShareCallback oCallback,
			int timeout, boolean encrypt) {
		return this.asyncCall("YunpanCenter", "getUserShare",
				__packGetUserShare(), oCallback, timeout, encrypt);
	}

	/**
	 * Builds the getPublicData body, which has no parameters; it is built the same way as the
	 * getUserShare body.
	 */
	public static byte[] __packGetPublicData() {
		// a single zero byte: a body with no fields
		int uBodyLen = 1;
		int nLength = 0;

		nLength = uBodyLen;
		byte[] bodyData = new byte[nLength];

		return bodyData;
	}

	/**
	 * Decodes one vector of YPFileInfo into fileInfos, appending to it. The transport code, the
	 * service code and the -90006 rules are the same as in the other decoders.
	 */
	public static int __unpackGetPublicData(ResponseNode oResponse,
			ArrayList<YPFileInfo> fileInfos) {

		int nErrorNo = oResponse.getRetcode();
		if (nErrorNo != 0) {
			return nErrorNo;
		}

		MessagePacker oMsg = new MessagePacker();
		oMsg.setInputBuffer(oResponse.getRspdata());

		try {
			nErrorNo = oMsg.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		int nSize = 0;
		int nVal = 0;

		try {
			// A single field is needed; any fields beyond the first are ignored.
			if (oMsg.unpackFieldCount() < 1) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(oMsg.unpackFieldType().baseType, (byte) 4)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			nSize = oMsg.unpackInt();
			// The same 0..10485760 bound applies to the public file count.
			if (nSize > 10 * 1024 * 1024 || nSize < 0) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			} else {
				fileInfos.ensureCapacity(nSize);
				for (nVal = 0; nVal < nSize; nVal++) {
					YPFileInfo val = new YPFileInfo();
					val.unpackData(oMsg);
					fileInfos.add(val);
				}
			}

		} catch (PackException e) {
			if (nErrorNo == 0) {
				return -90006;
			}
		}

		return nErrorNo;
	}

	/**
	 * Blocking getPublicData using the defaults.
	 */
	public int getPublicData(ArrayList<YPFileInfo> fileInfos) {
		return getPublicData(fileInfos, 10000, true);
	}

	/**
	 * Sends under "getPublicData" and appends the decoded files to fileInfos.
	 */
	public int getPublicData(ArrayList<YPFileInfo> fileInfos, int timeout,
			boolean encrypt) {
		ResponseNode oNode = invoke("YunpanCenter", "getPublicData",
				__packGetPublicData(), timeout, encrypt);

		return __unpackGetPublicData(oNode, fileInfos);
	}

	/**
	 * Callback form of getPublicData using the defaults.
	 */
	public boolean async_getPublicData(GetPublicDataCallback oCallback) {
		return async_getPublicData(oCallback, 10000, true);
	}

	/**
	 * Hands the body to asyncCall along with the callback.
	 */
	public boolean async_getPublicData(GetPublicDataCallback oCallback,
			int timeout, boolean encrypt) {
		return this.asyncCall("YunpanCenter", "getPublicData",
				__packGetPublicData(), oCallback, timeout, encrypt);
	}

	/**
	 * Produces bytes identical to __packGetDirData for the same arguments; only the operation name
	 * given to invoke tells delDir apart.
	 */
	public static byte[] __packDelDir(long uid, long dirId, boolean blChecksum) {
		int uBodyLen = 5;
		int nLength = 0;
		MessagePacker oMsg = new MessagePacker();

		nLength = uBodyLen + MessagePacker.sizeLong(uid)
				+ MessagePacker.sizeLong(dirId);
		byte[] bodyData = new byte[nLength];
		oMsg.setOutputBuffer(bodyData);

		oMsg.putByte((byte) 3);
		oMsg.putByte((byte) 2);
		oMsg.putLong(uid);
		oMsg.putByte((byte) 2);
		oMsg.putLong(dirId);
		oMsg.putByte((byte) 1);
		oMsg.putBoolean(blChecksum);

		return bodyData;
	}

	/**
	 * Reads only the service's result int. No output fields are read, so any further bytes in the
	 * body are ignored. It returns the transport code, then -90006 if the int is missing,
	 * otherwise the service code.
	 */
	public static int __unpackDelDir(ResponseNode oResponse) {

		int nErrorNo = oResponse.getRetcode();
		if (nErrorNo != 0) {
			return nErrorNo;
		}

		MessagePacker oMsg = new MessagePacker();
		oMsg.setInputBuffer(oResponse.getRspdata());

		try {
			nErrorNo = oMsg.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		return nErrorNo;
	}

	/**
	 * Blocking delDir using the defaults.
	 */
	public int delDir(long uid, long dirId, boolean blChecksum) {
		return delDir(uid, dirId, blChecksum, 10000, true);
	}

	/**
	 * Sends under "delDir"; the int returned is the only result.
	 */
	public int delDir(long uid, long dirId, boolean blChecksum, int timeout,
			boolean encrypt) {
		ResponseNode oNode = invoke("YunpanCenter", "delDir",
				__packDelDir(uid, dirId, blChecksum), timeout, encrypt);

		return __unpackDelDir(oNode);
	}

	/**
	 * Callback form of delDir using the defaults.
	 */
	public boolean async_delDir(long uid, long dirId, boolean blChecksum,
			DelDirCallback oCallback) {
		return async_delDir(uid, dirId, blChecksum, oCallback, 10000, true);
	}

	/**
	 * Hands the packed body to asyncCall with the callback.
	 */
	public boolean async_delDir(long uid, long dirId, boolean blChecksum,
			DelDirCallback oCallback, int timeout, boolean encrypt) {
		return this.asyncCall("YunpanCenter", "delDir", __packDelDir(uid,
				dirId, blChecksum), oCallback, timeout, encrypt);
	}

	/**
	 * Body for delFile: a count of 3, the uid and fileId under tag 2, and blChecksum under tag 1.
	 * Its layout matches __packDelDir with fileId in place of dirId.
	 */
	public static byte[] __packDelFile(long uid, long fileId,
			boolean blChecksum) {
		int uBodyLen = 5;
		int nLength = 0;
		MessagePacker oMsg = new MessagePacker();

		nLength = uBodyLen + MessagePacker.sizeLong(uid)
				+ MessagePacker.sizeLong(fileId);
		byte[] bodyData = new byte[nLength];
		oMsg.setOutputBuffer(bodyData);

		oMsg.putByte((byte) 3);
		oMsg.putByte((byte) 2);
		oMsg.putLong(uid);
		oMsg.putByte((byte) 2);
		oMsg.putLong(fileId);
		oMsg.putByte((byte) 1);
		oMsg.putBoolean(blChecksum);

		return bodyData;
	}

	/**
	 * A result-code-only decoder, the same in form as __unpackDelDir.
	 */
	public static int __unpackDelFile(ResponseNode oResponse) {

		int nErrorNo = oResponse.getRetcode();
		if (nErrorNo != 0) {
			return nErrorNo;
		}

		MessagePacker oMsg = new MessagePacker();
		oMsg.setInputBuffer(oResponse.getRspdata());

		try {
			nErrorNo = oMsg.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		return nErrorNo;
	}

	/**
	 * Blocking delFile using the defaults.
	 */
	public int delFile(long uid, long fileId, boolean blChecksum) {
		return delFile(uid, fileId, blChecksum, 10000, true);
	}

	/**
	 * Sends under "delFile" and returns the decoded code.
	 */
	public int delFile(long uid, long fileId, boolean blChecksum, int timeout,
			boolean encrypt) {
		ResponseNode oNode = invoke("YunpanCenter", "delFile",
				__packDelFile(uid, fileId, blChecksum), timeout, encrypt);

		return __unpackDelFile(oNode);
	}

	/**
	 * Callback form of delFile using the defaults.
	 */
	public boolean async_delFile(long uid, long fileId, boolean blChecksum,
			DelFileCallback oCallback) {
		return async_delFile(uid, fileId, blChecksum, oCallback, 10000, true);
	}

	/**
	 * Hands the body to asyncCall.
	 */
	public boolean async_delFile(long uid, long fileId, boolean blChecksum,
			DelFileCallback oCallback, int timeout, boolean encrypt) {
		return this.asyncCall("YunpanCenter", "delFile", __packDelFile(uid,
				fileId, blChecksum), oCallback, timeout, encrypt);
	}

	/**
	 * Body for addDir: a count of 4, the uid (tag 2), dirName (tag 3), pId (tag 2) and blChecksum
	 * (tag 1). uBodyLen 6 is the count byte, four tag bytes and one boolean byte; the string's
	 * size comes from sizeString before any write.
	 */
	public static byte[] __packAddDir(long uid, String dirName, long pId,
			boolean blChecksum) {
		int uBodyLen = 6;
		int nLength = 0;
		MessagePacker oMsg = new MessagePacker();

		nLength = uBodyLen + MessagePacker.sizeLong(uid)
				+ MessagePacker.sizeString(dirName)
				+ MessagePacker.sizeLong(pId);
		byte[] bodyData = new byte[nLength];
		oMsg.setOutputBuffer(bodyData);

		oMsg.putByte((byte) 4);
		oMsg.putByte((byte) 2);
		oMsg.putLong(uid);
		oMsg.putByte((byte) 3);
		oMsg.putString(dirName);
		oMsg.putByte((byte) 2);
		oMsg.putLong(pId);
		oMsg.putByte((byte) 1);
		oMsg.putBoolean(blChecksum);

		return bodyData;
	}

	/**
	 * Reads a long into fileId and then a string into dirName, checking each tag. If the string
	 * fails to decode, fileId has already been set. Both holders must be non-null to receive their
	 * values.
	 */
	public static int __unpackAddDir(ResponseNode oResponse, LongHolder fileId,
			StringHolder dirName) {

		int nErrorNo = oResponse.getRetcode();
		if (nErrorNo != 0) {
			return nErrorNo;
		}

		MessagePacker oMsg = new MessagePacker();
		oMsg.setInputBuffer(oResponse.getRspdata());

		try {
			nErrorNo = oMsg.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			// Both output fields must be present.
			if (oMsg.unpackFieldCount() < 2) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			// The long must carry tag 2, the same tag the request uses for its longs.
			if (!MessagePacker.matchType(oMsg.unpackFieldType().baseType, (byte) 2)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			fileId.setValue(oMsg.unpackLong());
			// The string field is checked for tag 3 only after the long has been stored.
			if (!MessagePacker.matchType(oMsg.unpackFieldType().baseType, (byte) 3)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			dirName.setValue(oMsg.unpackString());
		} catch (PackException e) {
			// A decode failure while the service code is 0 becomes -90006, even if fileId has
			// already been filled.
			if (nErrorNo == 0) {
				return -90006;
			}
		}

		return nErrorNo;
	}

	/**
	 * Blocking addDir using the defaults. dirName is the name sent in the request, and dirName1
	 * receives the name the service returns.
	 */
	public int addDir(long uid, String dirName, long pId, boolean blChecksum,
			LongHolder fileId, StringHolder dirName1) {
		return addDir(uid, dirName, pId, blChecksum, fileId, dirName1, 10000,
				true);
	}

	/**
	 * Sends under "addDir", then fills fileId and dirName1 from the reply.
	 */
	public int addDir(long uid, String dirName, long pId, boolean blChecksum,
			LongHolder fileId, StringHolder dirName1, int timeout,
			boolean encrypt) {
		ResponseNode oNode = invoke("YunpanCenter", "addDir", __packAddDir(uid,
				dirName, pId, blChecksum), timeout, encrypt);

		return __unpackAddDir(oNode, fileId, dirName1);
	}

	/**
	 * Callback form of addDir using the defaults.
	 */
	public boolean async_addDir(long uid, String dirName, long pId,
			boolean blChecksum, AddDirCallback oCallback) {
		return async_addDir(uid, dirName, pId, blChecksum, oCallback, 10000,
				true);
	}

	/**
	 * Packs the same four fields and hands them to asyncCall.
	 */
	public boolean async_addDir(long uid, String dirName, long pId,
			boolean blChecksum, AddDirCallback oCallback, int timeout,
			boolean encrypt) {
		return this.asyncCall("YunpanCenter", "addDir", __packAddDir(uid,
				dirName, pId, blChecksum), oCallback, timeout, encrypt);
	}

	/**
	 * Body for moveFile: a count of 4, then the uid, pId and fileId each under tag 2, then
	 * blChecksum under tag 1. uBodyLen 6 is the count byte, four tags and one boolean byte.
	 */
	public static byte[] __packMoveFile(long uid, long pId, long fileId,
			boolean blChecksum) {
		int uBodyLen = 6;
		int nLength = 0;
		MessagePacker oMsg = new MessagePacker();

		nLength = uBodyLen + MessagePacker.sizeLong(uid)
				+ MessagePacker.sizeLong(pId)
				+ MessagePacker.sizeLong(fileId);
		byte[] bodyData = new byte[nLength];
		oMsg.setOutputBuffer(bodyData);

		oMsg.putByte((byte) 4);
		oMsg.putByte((byte) 2);
		oMsg.putLong(uid);
		oMsg.putByte((byte) 2);
		oMsg.putLong(pId);
		oMsg.putByte((byte) 2);
		oMsg.putLong(fileId);
		oMsg.putByte((byte) 1);
		oMsg.putBoolean(blChecksum);

		return bodyData;
	}

	/**
	 * Reads one string, tag 3, into fileName; a tag mismatch or a short body leaves the holder
	 * unset.
	 */
	public static int __unpackMoveFile(ResponseNode oResponse,
			StringHolder fileName) {

		int nErrorNo = oResponse.getRetcode();
		if (nErrorNo != 0) {
			return nErrorNo;
		}

		MessagePacker oMsg = new MessagePacker();
		oMsg.setInputBuffer(oResponse.getRspdata());

		try {
			nErrorNo = oMsg.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			// Only one field is required.
			if (oMsg.unpackFieldCount() < 1) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(oMsg.unpackFieldType().baseType, (byte) 3)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			// The holder is written only after its tag has been checked.
			fileName.setValue(oMsg.unpackString());
		} catch (PackException e) {
			if (nErrorNo == 0) {
				return -90006;
			}
		}

		return nErrorNo;
	}

	/**
	 * Blocking moveFile using the defaults.
	 */
	public int moveFile(long uid, long pId, long fileId, boolean blChecksum,
			StringHolder fileName) {
		return moveFile(uid, pId, fileId, blChecksum, fileName, 10000, true);
	}

	/**
	 * Sends under "moveFile" and fills the fileName holder from the reply.
	 */
	public int moveFile(long uid, long pId, long fileId, boolean blChecksum,
			StringHolder fileName, int timeout, boolean encrypt) {
		ResponseNode oNode = invoke("YunpanCenter", "moveFile",
				__packMoveFile(uid, pId, fileId, blChecksum), timeout, encrypt);

		return __unpackMoveFile(oNode, fileName);
	}

	/**
	 * Callback form of moveFile using the defaults.
	 */
	public boolean async_moveFile(long uid, long pId, long fileId,
			boolean blChecksum, MoveFileCallback oCallback) {
		return async_moveFile(uid, pId, fileId, blChecksum, oCallback, 10000,
				true);
	}

	/**
	 * Hands the packed body to asyncCall.
	 */
	public boolean async_moveFile(long uid, long pId, long fileId,
			boolean blChecksum, MoveFileCallback oCallback, int timeout,
			boolean encrypt) {
		return this.asyncCall("YunpanCenter", "moveFile", __packMoveFile(uid,
				pId, fileId, blChecksum), oCallback, timeout, encrypt);
	}

	/**
	 * The same layout as __packMoveFile, with dirId as the third long.
	 */
	public static byte[] __packMoveDir(long uid, long pId, long dirId,
			boolean blChecksum) {
		int uBodyLen = 6;
		int nLength = 0;
		MessagePacker oMsg = new MessagePacker();

		nLength = uBodyLen + MessagePacker.sizeLong(uid)
				+ MessagePacker.sizeLong(pId)
				+ MessagePacker.sizeLong(dirId);
		byte[] bodyData = new byte[nLength];
		oMsg.setOutputBuffer(bodyData);

		oMsg.putByte((byte) 4);
		oMsg.putByte((byte) 2);
		oMsg.putLong(uid);
		oMsg.putByte((byte) 2);
		oMsg.putLong(pId);
		oMsg.putByte((byte) 2);
		oMsg.putLong(dirId);
		oMsg.putByte((byte) 1);
		oMsg.putBoolean(blChecksum);

		return bodyData;
	}

	/**
	 * Decodes a single string into fileName, exactly as __unpackMoveFile does.
	 */
	public static int __unpackMoveDir(ResponseNode oResponse,
			StringHolder fileName) {

		int nErrorNo = oResponse.getRetcode();
		if (nErrorNo != 0) {
			return nErrorNo;
		}

		MessagePacker oMsg = new MessagePacker();
		oMsg.setInputBuffer(oResponse.getRspdata());

		try {
			nErrorNo = oMsg.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (oMsg.unpackFieldCount() < 1) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(oMsg.unpackFieldType().baseType, (byte) 3)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			fileName.setValue(oMsg.unpackString());
		} catch (PackException e) {
			if (nErrorNo == 0) {
				return -90006;
			}
		}

		return nErrorNo;
	}

	/**
	 * Blocking moveDir using the defaults.
	 */
	public int moveDir(long uid, long pId, long dirId, boolean blChecksum,
			StringHolder fileName) {
		return moveDir(uid, pId, dirId, blChecksum, fileName, 10000, true);
	}

	/**
	 * Sends under "moveDir" and returns the decoded code.
	 */
	public int moveDir(long uid, long pId, long dirId, boolean blChecksum,
			StringHolder fileName, int timeout, boolean encrypt) {
		ResponseNode oNode = invoke("YunpanCenter", "moveDir",
				__packMoveDir(uid, pId, dirId, blChecksum), timeout, encrypt);

		return __unpackMoveDir(oNode, fileName);
	}

	/**
	 * Callback form of moveDir using the defaults.
	 */
	public boolean async_moveDir(long uid, long pId, long dirId,
			boolean blChecksum, MoveDirCallback oCallback) {
		return async_moveDir(uid, pId, dirId, blChecksum, oCallback, 10000,
				true);
	}

	/**
	 * Hands the body to asyncCall.
	 */
	public boolean async_moveDir(long uid, long pId, long dirId,
			boolean blChecksum, MoveDirCallback oCallback, int timeout,
			boolean encrypt) {
		return this.asyncCall("YunpanCenter", "moveDir", __packMoveDir(uid,
				pId, dirId, blChecksum), oCallback, timeout, encrypt);
	}

	/**
	 * Body for collectFile: the uid, pId and fileId under tag 2 and blChecksum under tag 1, packed
	 * the same way as a move request.
	 */
	public static byte[] __packCollectFile(long uid, long pId, long fileId,
			boolean blChecksum) {
		int uBodyLen = 6;
		int nLength = 0;
		MessagePacker oMsg = new MessagePacker();

		nLength = uBodyLen + MessagePacker.sizeLong(uid)
				+ MessagePacker.sizeLong(pId)
				+ MessagePacker.sizeLong(fileId);
		byte[] bodyData = new byte[nLength];
		oMsg.setOutputBuffer(bodyData);

		oMsg.putByte((byte) 4);
		oMsg.putByte((byte) 2);
		oMsg.putLong(uid);
		oMsg.putByte((byte) 2);
		oMsg.putLong(pId);
		oMsg.putByte((byte) 2);
		oMsg.putLong(fileId);
		oMsg.putByte((byte) 1);
		oMsg.putBoolean(blChecksum);

		return bodyData;
	}

	/**
	 * Reads one struct, tag 6, into fileInfo. If the caller passes null, a local YPFileInfo is
	 * decoded instead: the bytes are still consumed and errors still counted, but the caller
	 * cannot see the decoded data.
	 */
	public static int __unpackCollectFile(ResponseNode oResponse,
			YPFileInfo fileInfo) {

		int nErrorNo = oResponse.getRetcode();
		if (nErrorNo != 0) {
			return nErrorNo;
		}

		MessagePacker oMsg = new MessagePacker();
		oMsg.setInputBuffer(oResponse.getRspdata());

		try {
			nErrorNo = oMsg.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (oMsg.unpackFieldCount() < 1) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(oMsg.unpackFieldType().baseType, (byte) 6)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			// The replacement is local, so this assignment never reaches the caller's variable.
			if (fileInfo == null) {
				fileInfo = new YPFileInfo();
			}
			// The struct reads its own fields from the packer and throws PackException if they do
			// not match.
			fileInfo.unpackData(oMsg);
		} catch (PackException e) {
			if (nErrorNo == 0) {
				return -90006;
			}
		}

		return nErrorNo;
	}

	/**
	 * Blocking collectFile using the defaults.
	 */
	public int collectFile(long uid, long pId, long fileId, boolean blChecksum,
			YPFileInfo fileInfo) {
		return collectFile(uid, pId, fileId, blChecksum, fileInfo, 10000, true);
	}

	/**
	 * Sends under "collectFile"; a non-null fileInfo is filled in place.
	 */
	public int collectFile(long uid, long pId, long fileId, boolean blChecksum,
			YPFileInfo fileInfo, int timeout, boolean encrypt) {
		ResponseNode oNode = invoke("YunpanCenter", "collectFile",
				__packCollectFile(uid, pId, fileId, blChecksum), timeout,
				encrypt);

		return __unpackCollectFile(oNode, fileInfo);
	}

	/**
	 * Callback form of collectFile using the defaults.
	 */
	public boolean async_collectFile(long uid, long pId, long fileId,
			boolean blChecksum, CollectFileCallback oCallback) {
		return async_collectFile(uid, pId, fileId, blChecksum, oCallback,
				10000, true);
	}

	/**
	 * Hands the body to asyncCall.
	 */
	public boolean async_collectFile(long uid, long pId, long fileId,
			boolean blChecksum, CollectFileCallback oCallback, int timeout,
			boolean encrypt) {
		return this.asyncCall("YunpanCenter", "collectFile", __packCollectFile(
				uid, pId, fileId, blChecksum), oCallback, timeout, encrypt);
	}

	/**
	 * The same layout as __packCollectFile, with dirId as the third long.
	 */
	public static byte[] __packCollectDir(long uid, long pId, long dirId,
			boolean blChecksum) {
		int uBodyLen = 6;
		int nLength = 0;
		MessagePacker oMsg = new MessagePacker();

		nLength = uBodyLen + MessagePacker.sizeLong(uid)
				+ MessagePacker.sizeLong(pId)
				+ MessagePacker.sizeLong(dirId);
		byte[] bodyData = new byte[nLength];
		oMsg.setOutputBuffer(bodyData);

		oMsg.putByte((byte) 4);
		oMsg.putByte((byte) 2);
		oMsg.putLong(uid);
		oMsg.putByte((byte) 2);
		oMsg.putLong(pId);
		oMsg.putByte((byte) 2);
		oMsg.putLong(dirId);
		oMsg.putByte((byte) 1);
		oMsg.putBoolean(blChecksum);

		return bodyData;
	}

	/**
	 * Decodes a directory vector and then a file vector, following the same rules as
	 * __unpackGetDirData.
	 */
	public static int __unpackCollectDir(ResponseNode oResponse,
			ArrayList<YPDirInfo> dirs, ArrayList<YPFileInfo> files) {

		int nErrorNo = oResponse.getRetcode();
		if (nErrorNo != 0) {
			return nErrorNo;
		}

		MessagePacker oMsg = new MessagePacker();
		oMsg.setInputBuffer(oResponse.getRspdata());

		try {
			nErrorNo = oMsg.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		int nSize = 0;
		int nVal = 0;

		try {
			// Two fields are required, one for each vector.
			if (oMsg.unpackFieldCount() < 2) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(oMsg.unpackFieldType().baseType, (byte) 4)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			nSize = oMsg.unpackInt();
			// The directory count must lie in 0..10485760.
			if (nSize > 10 * 1024 * 1024 || nSize < 0) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			} else {
				dirs.ensureCapacity(nSize);
				for (nVal = 0; nVal < nSize; nVal++) {
					YPDirInfo val = new YPDirInfo();
					val.unpackData(oMsg);
					dirs.add(val);
				}
			}

			if (!MessagePacker.matchType(oMsg.unpackFieldType().baseType, (byte) 4)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			nSize = oMsg.unpackInt();
			// The file count is bounded the same way and is read only after all directories have
			// decoded.
			if (nSize > 10 * 1024 * 1024 || nSize < 0) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			} else {
				files.ensureCapacity(nSize);
				for (nVal = 0; nVal < nSize; nVal++) {
					YPFileInfo val = new YPFileInfo();
					val.unpackData(oMsg);
					files.add(val);
				}
			}

		} catch (PackException e) {
			// -90006 is returned only when the service code is 0.
			if (nErrorNo == 0) {
				return -90006;
			}
		}

		return nErrorNo;
	}

	/**
	 * Blocking collectDir using the defaults.
	 */
	public int collectDir(long uid, long pId, long dirId, boolean blChecksum,
			ArrayList<YPDirInfo> dirs, ArrayList<YPFileInfo> files) {
		return collectDir(uid, pId, dirId, blChecksum, dirs, files, 10000, true);
	}

	/**
	 * Sends under "collectDir" and appends the results to dirs and files.
	 */
	public int collectDir(long uid, long pId, long dirId, boolean blChecksum,
			ArrayList<YPDirInfo> dirs, ArrayList<YPFileInfo> files, int timeout,
			boolean encrypt) {
		ResponseNode oNode = invoke("YunpanCenter", "collectDir",
				__packCollectDir(uid, pId, dirId, blChecksum), timeout, encrypt);

		return __unpackCollectDir(oNode, dirs, files);
	}

	/**
	 * Callback form of collectDir using the defaults.
	 */
	public boolean async_collectDir(long uid, long pId, long dirId,
			boolean blChecksum, CollectDirCallback oCallback) {
		return async_collectDir(uid, pId, dirId, blChecksum, oCallback, 10000,
				true);
	}

	/**
	 * Hands the body to asyncCall.
	 */
	public boolean async_collectDir(long uid, long pId, long dirId,
			boolean blChecksum, CollectDirCallback oCallback, int timeout,
			boolean encrypt) {
		return this.asyncCall("YunpanCenter", "collectDir",
				__packCollectDir(uid, pId, dirId, blChecksum), oCallback,
				timeout, encrypt);
	}

	/**
	 * Body for collectOtherShare: a count of 5, then the uid, recvUid and fromUid (tag 2),
	 * fileName (tag 3) and pId (tag 2). There is no checksum flag, so uBodyLen 6 is the count byte
	 * plus five tag bytes.
	 */
	public static byte[] __packCollectOtherShare(long uid, long recvUid,
			long fromUid, String fileName, long pId) {
		int uBodyLen = 6;
		int nLength = 0;
		MessagePacker oMsg = new MessagePacker();

		nLength = uBodyLen + MessagePacker.sizeLong(uid)
				+ MessagePacker.sizeLong(recvUid)
				+ MessagePacker.sizeLong(fromUid)
				+ MessagePacker.sizeString(fileName)
				+ MessagePacker.sizeLong(pId);
		byte[] bodyData = new byte[nLength];
		oMsg.setOutputBuffer(bodyData);

		oMsg.putByte((byte) 5);
		oMsg.putByte((byte) 2);
		oMsg.putLong(uid);
		oMsg.putByte((byte) 2);
		oMsg.putLong(recvUid);
		oMsg.putByte((byte) 2);
		oMsg.putLong(fromUid);
		oMsg.putByte((byte) 3);
		oMsg.putString(fileName);
		oMsg.putByte((byte) 2);
		oMsg.putLong(pId);

		return bodyData;
	}

	/**
	 * Reads one struct into fileInfo. A null fileInfo is replaced by a local instance whose
	 * contents are discarded.
	 */
	public static int __unpackCollectOtherShare(ResponseNode oResponse,
			YPFileInfo fileInfo) {

		int nErrorNo = oResponse.getRetcode();
		if (nErrorNo != 0) {
			return nErrorNo;
		}

		MessagePacker oMsg = new MessagePacker();
		oMsg.setInputBuffer(oResponse.getRspdata());

		try {
			nErrorNo = oMsg.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (oMsg.unpackFieldCount() < 1) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(oMsg.unpackFieldType().baseType, (byte) 6)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			// Substituting a local object keeps decoding on the same path for a null argument
			// without exposing the result.
			if (fileInfo == null) {
				fileInfo = new YPFileInfo();
			}
			fileInfo.unpackData(oMsg);
		} catch (PackException e) {
			if (nErrorNo == 0) {
				return -90006;
			}
		}

		return nErrorNo;
	}

	/**
	 * Blocking collectOtherShare using the defaults.
	 */
	public int collectOtherShare(long uid, long recvUid, long fromUid,
			String fileName, long pId, YPFileInfo fileInfo) {
		return collectOtherShare(uid, recvUid, fromUid, fileName, pId,
				fileInfo, 10000, true);
	}

	/**
	 * Sends under "collectOtherShare" and decodes into fileInfo.
	 */
	public int collectOtherShare(long uid, long recvUid, long fromUid,
			String fileName, long pId, YPFileInfo fileInfo, int timeout,
			boolean encrypt) {
		ResponseNode oNode = invoke("YunpanCenter", "collectOtherShare",
				__packCollectOtherShare(uid, recvUid, fromUid, fileName, pId),
				timeout, encrypt);

		return __unpackCollectOtherShare(oNode, fileInfo);
	}

	/**
	 * Callback form of collectOtherShare using the defaults.
	 */
	public boolean async_collectOtherShare(long uid, long recvUid,
			long fromUid, String fileName, long pId,
			CollectOtherShareCallback oCallback) {
		return async_collectOtherShare(uid, recvUid, fromUid, fileName, pId,
				oCallback, 10000, true);
	}

	/**
	 * Hands the five-field body to asyncCall.
	 */
	public boolean async_collectOtherShare(long uid, long recvUid,
			long fromUid, String fileName, long pId,
			CollectOtherShareCallback oCallback, int timeout, boolean encrypt) {
		return this.asyncCall("YunpanCenter", "collectOtherShare",
				__packCollectOtherShare(uid, recvUid, fromUid, fileName, pId),
				oCallback, timeout, encrypt);
	}

	/**
	 * Body for modifyFileName: the uid and fileId (tag 2), then fileName (tag 3), then blChecksum
	 * (tag 1). The string comes third here, while in addDir it comes second, so each body's order
	 * has to be kept as written.
	 */
	public static byte[] __packModifyFileName(long uid, long fileId,
			String fileName, boolean blChecksum) {
		int uBodyLen = 6;
		int nLength = 0;
		MessagePacker oMsg = new MessagePacker();

		nLength = uBodyLen + MessagePacker.sizeLong(uid)
				+ MessagePacker.sizeLong(fileId)
				+ MessagePacker.sizeString(fileName);
		byte[] bodyData = new byte[nLength];
		oMsg.setOutputBuffer(bodyData);

		oMsg.putByte((byte) 4);
		oMsg.putByte((byte) 2);
		oMsg.putLong(uid);
		oMsg.putByte((byte) 2);
		oMsg.putLong(fileId);
		oMsg.putByte((byte) 3);
		oMsg.putString(fileName);
		oMsg.putByte((byte) 1);
		oMsg.putBoolean(blChecksum);

		return bodyData;
	}

	/**
	 * Reads only the result code; no output fields are read.
	 */
	public static int __unpackModifyFileName(ResponseNode oResponse) {

		int nErrorNo = oResponse.getRetcode();
		if (nErrorNo != 0) {
			return nErrorNo;
		}

		MessagePacker oMsg = new MessagePacker();
		oMsg.setInputBuffer(oResponse.getRspdata());

		try {
			nErrorNo = oMsg.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		return nErrorNo;
	}

	/**
	 * Blocking modifyFileName using the defaults.
	 */
	public int modifyFileName(long uid, long fileId, String fileName,
			boolean blChecksum) {
		return modifyFileName(uid, fileId, fileName, blChecksum, 10000, true);
	}

	/**
	 * Sends under "modifyFileName" and returns the decoded code.
	 */
	public int modifyFileName(long uid, long fileId, String fileName,
			boolean blChecksum, int timeout, boolean encrypt) {
		ResponseNode oNode = invoke("YunpanCenter", "modifyFileName",
				__packModifyFileName(uid, fileId, fileName, blChecksum),
				timeout, encrypt);

		return __unpackModifyFileName(oNode);
	}

	/**
	 * Callback form of modifyFileName using the defaults.
	 */
	public boolean async_modifyFileName(long uid, long fileId, String fileName,
			boolean blChecksum, ModifyFileNameCallback oCallback) {
		return async_modifyFileName(uid, fileId, fileName, blChecksum,
				oCallback, 10000, true);
	}

	/**
	 * Hands the body to asyncCall.
	 */
	public boolean async_modifyFileName(long uid, long fileId, String fileName,
			boolean blChecksum, ModifyFileNameCallback oCallback, int timeout,
			boolean encrypt) {
		return this.asyncCall("YunpanCenter", "modifyFileName",
				__packModifyFileName(uid, fileId, fileName, blChecksum),
				oCallback, timeout, encrypt);
	}

	/**
	 * The same layout as __packModifyFileName, with dirId and dirName in place of the file fields.
	 */
	public static byte[] __packModifyDirName(long uid, long dirId,
			String dirName, boolean blChecksum) {
		int uBodyLen = 6;
		int nLength = 0;
		MessagePacker oMsg = new MessagePacker();

		nLength = uBodyLen + MessagePacker.sizeLong(uid)
				+ MessagePacker.sizeLong(dirId)
				+ MessagePacker.sizeString(dirName);
		byte[] bodyData = new byte[nLength];
		oMsg.setOutputBuffer(bodyData);

		oMsg.putByte((byte) 4);
		oMsg.putByte((byte) 2);
		oMsg.putLong(uid);
		oMsg.putByte((byte) 2);
		oMsg.putLong(dirId);
		oMsg.putByte((byte) 3);
		oMsg.putString(dirName);
		oMsg.putByte((byte) 1);
		oMsg.putBoolean(blChecksum);

		return bodyData;
	}

	/**
	 * Result-code-only decoder.
	 */
	public static int __unpackModifyDirName(ResponseNode oResponse) {

		int nErrorNo = oResponse.getRetcode();
		if (nErrorNo != 0) {
			return nErrorNo;
		}

		MessagePacker oMsg = new MessagePacker();
		oMsg.setInputBuffer(oResponse.getRspdata());

		try {
			nErrorNo = oMsg.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		return nErrorNo;
	}

	/**
	 * Blocking modifyDirName using the defaults.
	 */
	public int modifyDirName(long uid, long dirId, String dirName,
			boolean blChecksum) {
		return modifyDirName(uid, dirId, dirName, blChecksum, 10000, true);
	}

	/**
	 * Sends under "modifyDirName" and returns the decoded code.
	 */
	public int modifyDirName(long uid, long dirId, String dirName,
			boolean blChecksum, int timeout, boolean encrypt) {
		ResponseNode oNode = invoke("YunpanCenter", "modifyDirName",
				__packModifyDirName(uid, dirId, dirName, blChecksum), timeout,
				encrypt);

		return __unpackModifyDirName(oNode);
	}

	/**
	 * Callback form of modifyDirName using the defaults.
	 */
	public boolean async_modifyDirName(long uid, long dirId, String dirName,
			boolean blChecksum, ModifyDirNameCallback oCallback) {
		return async_modifyDirName(uid, dirId, dirName, blChecksum, oCallback,
				10000, true);
	}

	/**
	 * Hands the body to asyncCall.
	 */
	public boolean async_modifyDirName(long uid, long dirId, String dirName,
			boolean blChecksum, ModifyDirNameCallback oCallback, int timeout,
			boolean encrypt) {
		return this.asyncCall("YunpanCenter", "modifyDirName",
				__packModifyDirName(uid, dirId, dirName, blChecksum), oCallback,
				timeout, encrypt);
	}

	/**
	 * Body for getUploadInfo: the uid and dirId, then a YPFileBaseInfo struct under tag 6, then
	 * blChecksum. The struct's length comes from fileBaseInfo.size(), which must equal the number
	 * of bytes packData writes, and fileBaseInfo must be non-null because size() is called on it.
	 */
	public static byte[] __packGetUploadInfo(long uid, long dirId,
			YPFileBaseInfo fileBaseInfo, boolean blChecksum) {
		int uBodyLen = 6;
		int nLength = 0;
		MessagePacker oMsg = new MessagePacker();

		nLength = uBodyLen + MessagePacker.sizeLong(uid)
				+ MessagePacker.sizeLong(dirId)
				+ fileBaseInfo.size();
		byte[] bodyData = new byte[nLength];
		oMsg.setOutputBuffer(bodyData);

		oMsg.putByte((byte) 4);
		oMsg.putByte((byte) 2);
		oMsg.putLong(uid);
		oMsg.putByte((byte) 2);
		oMsg.putLong(dirId);
		oMsg.putByte((byte) 6);
		// The struct writes its own fields directly into the shared buffer after the tag 6 byte.
		fileBaseInfo.packData(oMsg);
		oMsg.putByte((byte) 1);
		oMsg.putBoolean(blChecksum);

		return bodyData;
	}

	/**
	 * Reads one YPUploadInfo struct, tag 6. A null uploadInfo means the struct is decoded into a
	 * local object and then discarded.
	 */
	public static int __unpackGetUploadInfo(ResponseNode oResponse,
			YPUploadInfo uploadInfo) {

		int nErrorNo = oResponse.getRetcode();
		if (nErrorNo != 0) {
			return nErrorNo;
		}

		MessagePacker oMsg = new MessagePacker();
		oMsg.setInputBuffer(oResponse.getRspdata());

		try {
			nErrorNo = oMsg.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (oMsg.unpackFieldCount() < 1) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(oMsg.unpackFieldType().baseType, (byte) 6)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			if (uploadInfo == null) {
				uploadInfo = new YPUploadInfo();
			}
			// The struct decoder consumes the rest of this field; any later fields are not read.
			uploadInfo.unpackData(oMsg);
		} catch (PackException e) {
			if (nErrorNo == 0) {
				return -90006;
			}
		}

		return nErrorNo;
	}

	/**
	 * Blocking getUploadInfo using the defaults.
	 */
	public int getUploadInfo(long uid, long dirId, YPFileBaseInfo fileBaseInfo,
			boolean blChecksum, YPUploadInfo uploadInfo) {
		return getUploadInfo(uid, dirId, fileBaseInfo, blChecksum, uploadInfo,
				10000, true);
	}

	/**
	 * Sends under "getUploadInfo" and fills uploadInfo in place.
	 */
	public int getUploadInfo(long uid, long dirId, YPFileBaseInfo fileBaseInfo,
			boolean blChecksum, YPUploadInfo uploadInfo, int timeout,
			boolean encrypt) {
		ResponseNode oNode = invoke("YunpanCenter", "getUploadInfo",
				__packGetUploadInfo(uid, dirId, fileBaseInfo, blChecksum),
				timeout, encrypt);

		return __unpackGetUploadInfo(oNode, uploadInfo);
	}

	/**
	 * Callback form of getUploadInfo using the defaults.
	 */
	public boolean async_getUploadInfo(long uid, long dirId,
			YPFileBaseInfo fileBaseInfo, boolean blChecksum,
			GetUploadInfoCallback oCallback) {
		return async_getUploadInfo(uid, dirId, fileBaseInfo, blChecksum,
				oCallback, 10000, true);
	}

	/**
	 * Hands the body to asyncCall.
	 */
	public boolean async_getUploadInfo(long uid, long dirId,
			YPFileBaseInfo fileBaseInfo, boolean blChecksum,
			GetUploadInfoCallback oCallback, int timeout, boolean encrypt) {
		return this.asyncCall("YunpanCenter", "getUploadInfo",
				__packGetUploadInfo(uid, dirId, fileBaseInfo, blChecksum),
				oCallback, timeout, encrypt);
	}

	/**
	 * Body for getUploadInfos: the uid and dirId, then a vector of YPFileBaseInfo, then
	 * blChecksum. uBodyLen 7 is the count byte, the tags 2, 2, 4, 6 and 1, and one boolean byte.
	 * For a list of 3 entries, sizeInt(3) plus the three size() values are added to that.
	 */
	public static byte[] __packGetUploadInfos(long uid, long dirId,
			ArrayList<YPFileBaseInfo> fileBaseInfos, boolean blChecksum) {
		int uBodyLen = 7;
		int nLength = 0;
		MessagePacker oMsg = new MessagePacker();

		nLength = uBodyLen + MessagePacker.sizeLong(uid)
				+ MessagePacker.sizeLong(dirId);
		// A null list takes a single byte, matching the lone 0 written further down in place of
		// the element count.
		if (fileBaseInfos == null) {
			nLength += 1;
		} else {
			// The element count is sized as an int, and each element contributes its own size() so
			// that it agrees with its packData.
			nLength += MessagePacker.sizeInt(fileBaseInfos.size());
			for (int vectorValue = 0; vectorValue < fileBaseInfos.size(); vectorValue++) {
				nLength += fileBaseInfos.get(vectorValue).size();
			}
		}
		byte[] bodyData = new byte[nLength];
		oMsg.setOutputBuffer(bodyData);

		oMsg.putByte((byte) 4);
		oMsg.putByte((byte) 2);
		oMsg.putLong(uid);
		oMsg.putByte((byte) 2);
		oMsg.putLong(dirId);
		// A vector is written as tag 4 followed by the element tag 6, two separate bytes.
		oMsg.putByte((byte) 4);
		oMsg.putByte((byte) 6);
		// For a null list, only a 0 byte is written: there is no int count and there are no
		// elements.
		if (fileBaseInfos == null) {
			oMsg.putByte((byte) 0);
		} else {
			// A non-null list writes its count and then each element in list order; an empty list
			// writes a count of 0.
			oMsg.putInt(fileBaseInfos.size());
			for (int vectorValue = 0; vectorValue < fileBaseInfos.size(); vectorValue++) {
				fileBaseInfos.get(vectorValue).packData(oMsg);
			}
		}
		oMsg.putByte((byte) 1);
		oMsg.putBoolean(blChecksum);

		return bodyData;
	}

	/**
	 * Decodes one vector of YPUploadInfo into uploadInfos, appending to it and applying the
	 * 0..10485760 bound.
	 */
	public static int __unpackGetUploadInfos(ResponseNode oResponse,
			ArrayList<YPUploadInfo> uploadInfos) {

		int nErrorNo = oResponse.getRetcode();
		if (nErrorNo != 0) {
			return nErrorNo;
		}

		MessagePacker oMsg = new MessagePacker();
		oMsg.setInputBuffer(oResponse.getRspdata());

		try {
			nErrorNo = oMsg.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		int nSize = 0;
		int nVal = 0;

		try {
			// One field is required.
			if (oMsg.unpackFieldCount() < 1) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(oMsg.unpackFieldType().baseType, (byte) 4)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			nSize = oMsg.unpackInt();
			if (nSize > 10 * 1024 * 1024 || nSize < 0) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			} else {
				// Entries are appended after any existing entries in the list.
				uploadInfos.ensureCapacity(nSize);
				for (nVal = 0; nVal < nSize; nVal++) {
					YPUploadInfo val = new YPUploadInfo();
					val.unpackData(oMsg);
					uploadInfos.add(val);
				}
			}

		} catch (PackException e) {
			// -90006 replaces a service code of 0 after a decode failure.
			if (nErrorNo == 0) {
				return -90006;
			}
		}

		return nErrorNo;
	}

	/**
	 * Blocking getUploadInfos using the defaults.
	 */
	public int getUploadInfos(long uid, long dirId,
			ArrayList<YPFileBaseInfo> fileBaseInfos, boolean blChecksum,
			ArrayList<YPUploadInfo> uploadInfos) {
		return getUploadInfos(uid, dirId, fileBaseInfos, blChecksum,
				uploadInfos, 10000, true);
	}

	/**
	 * Sends under "getUploadInfos" and appends the results to uploadInfos.
	 */
	public int getUploadInfos(long uid, long dirId,
			ArrayList<YPFileBaseInfo> fileBaseInfos, boolean blChecksum,
			ArrayList<YPUploadInfo> uploadInfos, int timeout, boolean encrypt) {
		ResponseNode oNode = invoke("YunpanCenter", "getUploadInfos",
				__packGetUploadInfos(uid, dirId, fileBaseInfos, blChecksum),
				timeout, encrypt);

		return __unpackGetUploadInfos(oNode, uploadInfos);
	}

	/**
	 * Callback form of getUploadInfos using the defaults.
	 */
	public boolean async_getUploadInfos(long uid, long dirId,
			ArrayList<YPFileBaseInfo> fileBaseInfos, boolean blChecksum,
			GetUploadInfosCallback oCallback) {
		return async_getUploadInfos(uid, dirId, fileBaseInfos, blChecksum,
				oCallback, 10000, true);
	}

	/**
	 * Hands the body to asyncCall.
	 */
	public boolean async_getUploadInfos(long uid, long dirId,
			ArrayList<YPFileBaseInfo> fileBaseInfos, boolean blChecksum,
			GetUploadInfosCallback oCallback, int timeout, boolean encrypt) {
		return this.asyncCall("YunpanCenter", "getUploadInfos",
				__packGetUploadInfos(uid, dirId, fileBaseInfos, blChecksum),
				oCallback, timeout, encrypt);
	}

	/**
	 * Body for getAlreadyExistUploadInfo: no uid, only dirId and fileId under tag 2 and blChecksum
	 * under tag 1. uBodyLen 5 is the count byte, three tags and one boolean byte.
	 */
	public static byte[] __packGetAlreadyExistUploadInfo(long dirId,
			long fileId, boolean blChecksum) {
		int uBodyLen = 5;
		int nLength = 0;
		MessagePacker oMsg = new MessagePacker();

		nLength = uBodyLen + MessagePacker.sizeLong(dirId)
				+ MessagePacker.sizeLong(fileId);
		byte[] bodyData = new byte[nLength];
		oMsg.setOutputBuffer(bodyData);

		oMsg.putByte((byte) 3);
		oMsg.putByte((byte) 2);
		oMsg.putLong(dirId);
		oMsg.putByte((byte) 2);
		oMsg.putLong(fileId);
		oMsg.putByte((byte) 1);
		oMsg.putBoolean(blChecksum);

		return bodyData;
	}

	/**
	 * Reads one YPUploadInfo struct. A null argument is decoded into a discarded local object, as
	 * in __unpackGetUploadInfo.
	 */
	public static int __unpackGetAlreadyExistUploadInfo(ResponseNode oResponse,
			YPUploadInfo uploadInfo) {

		int nErrorNo = oResponse.getRetcode();
		if (nErrorNo != 0) {
			return nErrorNo;
		}

		MessagePacker oMsg = new MessagePacker();
		oMsg.setInputBuffer(oResponse.getRspdata());

		try {
			nErrorNo = oMsg.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (oMsg.unpackFieldCount() < 1) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(oMsg.unpackFieldType().baseType, (byte) 6)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			if (uploadInfo == null) {
				uploadInfo = new YPUploadInfo();
			}
			uploadInfo.unpackData(oMsg);
		} catch (PackException e) {
			if (nErrorNo == 0) {
				return -90006;
			}
		}

		return nErrorNo;
	}

	/**
	 * Blocking getAlreadyExistUploadInfo using the defaults.
	 */
	public int getAlreadyExistUploadInfo(long dirId, long fileId,
			boolean blChecksum, YPUploadInfo uploadInfo) {
		return getAlreadyExistUploadInfo(dirId, fileId, blChecksum, uploadInfo,
				10000, true);
	}

	/**
	 * Sends under "getAlreadyExistUploadInfo" and fills uploadInfo in place.
	 */
	public int getAlreadyExistUploadInfo(long dirId, long fileId,
			boolean blChecksum, YPUploadInfo uploadInfo, int timeout,
			boolean encrypt) {
		ResponseNode oNode = invoke("YunpanCenter",
				"getAlreadyExistUploadInfo", __packGetAlreadyExistUploadInfo(
						dirId, fileId, blChecksum), timeout, encrypt);

		return __unpackGetAlreadyExistUploadInfo(oNode, uploadInfo);
	}

	/**
	 * Callback form of getAlreadyExistUploadInfo using the defaults.
	 */
	public boolean async_getAlreadyExistUploadInfo(long dirId, long fileId,
			boolean blChecksum, GetAlreadyExistUploadInfoCallback oCallback) {
		return async_getAlreadyExistUploadInfo(dirId, fileId, blChecksum,
				oCallback, 10000, true);
	}

	/**
	 * Hands the body to asyncCall.
	 */
	public boolean async_getAlreadyExistUploadInfo(long dirId, long fileId,
			boolean blChecksum, GetAlreadyExistUploadInfoCallback oCallback,
			int timeout, boolean encrypt) {
		return this.asyncCall("YunpanCenter", "getAlreadyExistUploadInfo",
				__packGetAlreadyExistUploadInfo(dirId, fileId, blChecksum),
				oCallback, timeout, encrypt);
	}

	/**
	 * Body for getDownUrl: the uid and fileId under tag 2 and blChecksum under tag 1; it has the
	 * same shape as __packDelFile.
	 */
	public static byte[] __packGetDownUrl(long uid, long fileId,
			boolean blChecksum) {
		int uBodyLen = 5;
		int nLength = 0;
		MessagePacker oMsg = new MessagePacker();

		nLength = uBodyLen + MessagePacker.sizeLong(uid)
				+ MessagePacker.sizeLong(fileId);
		byte[] bodyData = new byte[nLength];
		oMsg.setOutputBuffer(bodyData);

		oMsg.putByte((byte) 3);
		oMsg.putByte((byte) 2);
		oMsg.putLong(uid);
		oMsg.putByte((byte) 2);
		oMsg.putLong(fileId);
		oMsg.putByte((byte) 1);
		oMsg.putBoolean(blChecksum);

		return bodyData;
	}

	/**
	 * Reads one string, tag 3, into url, which must be non-null to receive it.
	 */
	public static int __unpackGetDownUrl(ResponseNode oResponse, StringHolder url) {

		int nErrorNo = oResponse.getRetcode();
		if (nErrorNo != 0) {
			return nErrorNo;
		}

		MessagePacker oMsg = new MessagePacker();
		oMsg.setInputBuffer(oResponse.getRspdata());

		try {
			nErrorNo = oMsg.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (oMsg.unpackFieldCount() < 1) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(oMsg.unpackFieldType().baseType, (byte) 3)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			url.setValue(oMsg.unpackString());
		} catch (PackException e) {
			if (nErrorNo == 0) {
				return -90006;
			}
		}

		return nErrorNo;
	}

	/**
	 * Blocking getDownUrl using the defaults.
	 */
	public int getDownUrl(long uid, long fileId, boolean blChecksum,
			StringHolder url) {
		return getDownUrl(uid, fileId, blChecksum, url, 10000, true);
	}

	/**
	 * Sends under "getDownUrl" and sets url from the reply.
	 */
	public int getDownUrl(long uid, long fileId, boolean blChecksum,
			StringHolder url, int timeout, boolean encrypt) {
		ResponseNode oNode = invoke("YunpanCenter", "getDownUrl",
				__packGetDownUrl(uid, fileId, blChecksum), timeout, encrypt);

		return __unpackGetDownUrl(oNode, url);
	}

	/**
	 * Callback form of getDownUrl using the defaults.
	 */
	public boolean async_getDownUrl(long uid, long fileId, boolean blChecksum,
			GetDownUrlCallback oCallback) {
		return async_getDownUrl(uid, fileId, blChecksum, oCallback, 10000, true);
	}

	/**
	 * Hands the body to asyncCall.
	 */
	public boolean async_getDownUrl(long uid, long fileId, boolean blChecksum,
			GetDownUrlCallback oCallback, int timeout, boolean encrypt) {
		return this.asyncCall("YunpanCenter", "getDownUrl", __packGetDownUrl(
				uid, fileId, blChecksum), oCallback, timeout, encrypt);
	}

	/**
	 * Body for getDownUrlFromOther: three longs (the uid, recvUid and fromUid) and no flag.
	 * uBodyLen 4 is the count byte and three tag bytes.
	 */
	public static byte[] __packGetDownUrlFromOther(long uid, long recvUid,
			long fromUid) {
		int uBodyLen = 4;
		int nLength = 0;
		MessagePacker oMsg = new MessagePacker();

		nLength = uBodyLen + MessagePacker.sizeLong(uid)
				+ MessagePacker.sizeLong(recvUid)
				+ MessagePacker.sizeLong(fromUid);
		byte[] bodyData = new byte[nLength];
		oMsg.setOutputBuffer(bodyData);

		oMsg.putByte((byte) 3);
		oMsg.putByte((byte) 2);
		oMsg.putLong(uid);
		oMsg.putByte((byte) 2);
		oMsg.putLong(recvUid);
		oMsg.putByte((byte) 2);
		oMsg.putLong(fromUid);

		return bodyData;
	}

	/**
	 * Reads a YPFileInfo struct and then a url string, in that order. If the string fails to
	 * decode, fileInfo has already been filled.
	 */
	public static int __unpackGetDownUrlFromOther(ResponseNode oResponse,
			YPFileInfo fileInfo, StringHolder url) {

		int nErrorNo = oResponse.getRetcode();
		if (nErrorNo != 0) {
			return nErrorNo;
		}

		MessagePacker oMsg = new MessagePacker();
		oMsg.setInputBuffer(oResponse.getRspdata());

		try {
			nErrorNo = oMsg.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			// Both the struct and the string are required.
			if (oMsg.unpackFieldCount() < 2) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(oMsg.unpackFieldType().baseType, (byte) 6)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			// A null fileInfo is swapped for a local instance, so the struct is still consumed and
			// the url that follows it can still be read.
			if (fileInfo == null) {
				fileInfo = new YPFileInfo();
			}
			fileInfo.unpackData(oMsg);
			// The url is only reachable once the struct has been fully consumed, since the fields
			// are read in sequence.
			if (!MessagePacker.matchType(oMsg.unpackFieldType().baseType, (byte) 3)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			url.setValue(oMsg.unpackString());
		} catch (PackException e) {
			if (nErrorNo == 0) {
				return -90006;
			}
		}

		return nErrorNo;
	}

	/**
	 * Blocking getDownUrlFromOther using the defaults.
	 */
	public int getDownUrlFromOther(long uid, long recvUid, long fromUid,
			YPFileInfo fileInfo, StringHolder url) {
		return getDownUrlFromOther(uid, recvUid, fromUid, fileInfo, url, 10000,
				true);
	}

	/**
	 * Sends under "getDownUrlFromOther" and fills both fileInfo and url.
	 */
	public int getDownUrlFromOther(long uid, long recvUid, long fromUid,
			YPFileInfo fileInfo, StringHolder url, int timeout, boolean encrypt) {
		ResponseNode oNode = invoke("YunpanCenter", "getDownUrlFromOther",
				__packGetDownUrlFromOther(uid, recvUid, fromUid), timeout,
				encrypt);

		return __unpackGetDownUrlFromOther(oNode, fileInfo, url);
	}

	/**
	 * Callback form of getDownUrlFromOther using the defaults.
	 */
	public boolean async_getDownUrlFromOther(long uid, long recvUid,
			long fromUid, GetDownUrlFromOtherCallback oCallback) {
		return async_getDownUrlFromOther(uid, recvUid, fromUid, oCallback,
				10000, true);
	}

	/**
	 * Hands the body to asyncCall.
	 */
	public boolean async_getDownUrlFromOther(long uid, long recvUid,
			long fromUid, GetDownUrlFromOtherCallback oCallback, int timeout,
			boolean encrypt) {
		return this.asyncCall("YunpanCenter", "getDownUrlFromOther",
				__packGetDownUrlFromOther(uid, recvUid, fromUid), oCallback,
				timeout, encrypt);
	}

	/**
	 * Body for getDownUrlPublic: the uid and dirId (tag 2) and fileName (tag 3), with no flag.
	 * uBodyLen 4 is the count byte and three tag bytes.
	 */
	public static byte[] __packGetDownUrlPublic(long uid, long dirId,
			String fileName) {
		int uBodyLen = 4;
		int nLength = 0;
		MessagePacker oMsg = new MessagePacker();

		nLength = uBodyLen + MessagePacker.sizeLong(uid)
				+ MessagePacker.sizeLong(dirId)
				+ MessagePacker.sizeString(fileName);
		byte[] bodyData = new byte[nLength];
		oMsg.setOutputBuffer(bodyData);

		oMsg.putByte((byte) 3);
		oMsg.putByte((byte) 2);
		oMsg.putLong(uid);
		oMsg.putByte((byte) 2);
		oMsg.putLong(dirId);
		oMsg.putByte((byte) 3);
		oMsg.putString(fileName);

		return bodyData;
	}

	/**
	 * Reads one string into url, in the same way as __unpackGetDownUrl.
	 */
	public static int __unpackGetDownUrlPublic(ResponseNode oResponse,
			StringHolder url) {

		int nErrorNo = oResponse.getRetcode();
		if (nErrorNo != 0) {
			return nErrorNo;
		}

		MessagePacker oMsg = new MessagePacker();
		oMsg.setInputBuffer(oResponse.getRspdata());

		try {
			nErrorNo = oMsg.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (oMsg.unpackFieldCount() < 1) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(oMsg.unpackFieldType().baseType, (byte) 3)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			url.setValue(oMsg.unpackString());
		} catch (PackException e) {
			if (nErrorNo == 0) {
				return -90006;
			}
		}

		return nErrorNo;
	}

	/**
	 * Blocking getDownUrlPublic using the defaults.
	 */
	public int getDownUrlPublic(long uid, long dirId, String fileName,
			StringHolder url) {
		return getDownUrlPublic(uid, dirId, fileName, url, 10000, true);
	}

	/**
	 * Sends under "getDownUrlPublic" and sets url from the reply.
	 */
	public int getDownUrlPublic(long uid, long dirId, String fileName,
			StringHolder url, int timeout, boolean encrypt) {
		ResponseNode oNode = invoke("YunpanCenter", "getDownUrlPublic",
				__packGetDownUrlPublic(uid, dirId, fileName), timeout, encrypt);

		return __unpackGetDownUrlPublic(oNode, url);
	}

	/**
	 * Callback form of getDownUrlPublic using the defaults.
	 */
	public boolean async_getDownUrlPublic(long uid, long dirId,
			String fileName, GetDownUrlPublicCallback oCallback) {
		return async_getDownUrlPublic(uid, dirId, fileName, oCallback, 10000,
				true);
	}

	/**
	 * Hands the body to asyncCall.
	 */
	public boolean async_getDownUrlPublic(long uid, long dirId,
			String fileName, GetDownUrlPublicCallback oCallback, int timeout,
			boolean encrypt) {
		return this.asyncCall("YunpanCenter", "getDownUrlPublic",
				__packGetDownUrlPublic(uid, dirId, fileName), oCallback,
				timeout, encrypt);
	}

	/**
	 * Body for uploadEnd: the uid and fileId, then two booleans, isSuccess and blChecksum, each
	 * under tag 1. uBodyLen 7 is the count byte, four tag bytes and two boolean bytes.
	 */
	public static byte[] __packUploadEnd(long uid, long fileId,
			boolean isSuccess, boolean blChecksum) {
		int uBodyLen = 7;
		int nLength = 0;
		MessagePacker oMsg = new MessagePacker();

		nLength = uBodyLen + MessagePacker.sizeLong(uid)
				+ MessagePacker.sizeLong(fileId);
		byte[] bodyData = new byte[nLength];
		oMsg.setOutputBuffer(bodyData);

		oMsg.putByte((byte) 4);
		oMsg.putByte((byte) 2);
		oMsg.putLong(uid);
		oMsg.putByte((byte) 2);
		oMsg.putLong(fileId);
		// isSuccess must come before blChecksum; the two share the same tag, so swapping them
		// would not be detected.
		oMsg.putByte((byte) 1);
		oMsg.putBoolean(isSuccess);
		oMsg.putByte((byte) 1);
		oMsg.putBoolean(blChecksum);

		return bodyData;
	}

	/**
	 * Result-code-only decoder.
	 */
	public static int __unpackUploadEnd(ResponseNode oResponse) {

		int nErrorNo = oResponse.getRetcode();
		if (nErrorNo != 0) {
			return nErrorNo;
		}

		MessagePacker oMsg = new MessagePacker();
		oMsg.setInputBuffer(oResponse.getRspdata());

		try {
			nErrorNo = oMsg.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		return nErrorNo;
	}

	/**
	 * Blocking uploadEnd using the defaults.
	 */
	public int uploadEnd(long uid, long fileId, boolean isSuccess,
			boolean blChecksum) {
		return uploadEnd(uid, fileId, isSuccess, blChecksum, 10000, true);
	}

	/**
	 * Sends under "uploadEnd" and returns the decoded code.
	 */
	public int uploadEnd(long uid, long fileId, boolean isSuccess,
			boolean blChecksum, int timeout, boolean encrypt) {
		ResponseNode oNode = invoke("YunpanCenter", "uploadEnd",
				__packUploadEnd(uid, fileId, isSuccess, blChecksum), timeout,
				encrypt);

		return __unpackUploadEnd(oNode);
	}

	/**
	 * Callback form of uploadEnd using the defaults.
	 */
	public boolean async_uploadEnd(long uid, long fileId, boolean isSuccess,
			boolean blChecksum, UploadEndCallback oCallback) {
		return async_uploadEnd(uid, fileId, isSuccess, blChecksum, oCallback,
				10000, true);
	}

	/**
	 * Hands the body to asyncCall.
	 */
	public boolean async_uploadEnd(long uid, long fileId, boolean isSuccess,
			boolean blChecksum, UploadEndCallback oCallback, int timeout,
			boolean encrypt) {
		return this.asyncCall("YunpanCenter", "uploadEnd", __packUploadEnd(
				uid, fileId, isSuccess, blChecksum), oCallback, timeout,
				encrypt);
	}

	/**
	 * Body for getOrgStatisticsInfo: a count of 2, the uid, then the int type written with putInt.
	 * uBodyLen 3 is the count byte and two tag bytes, and the type is sized with sizeInt.
	 */
	public static byte[] __packGetOrgStatisticsInfo(long uid, int type) {
		int uBodyLen = 3;
		int nLength = 0;
		MessagePacker oMsg = new MessagePacker();

		nLength = uBodyLen + MessagePacker.sizeLong(uid)
				+ MessagePacker.sizeInt(type);
		byte[] bodyData = new byte[nLength];
		oMsg.setOutputBuffer(bodyData);

		oMsg.putByte((byte) 2);
		oMsg.putByte((byte) 2);
		oMsg.putLong(uid);
		oMsg.putByte((byte) 2);
		oMsg.putInt(type);

		return bodyData;
	}

	/**
	 * Reads two YPOrgStatisticsInfo structs, each under tag 6: the first into orgStatisticsInfo
	 * and the second into orgPublicStatisticsInfo. Either argument may be null, in which case that
	 * struct is decoded into a discarded local object.
	 */
	public static int __unpackGetOrgStatisticsInfo(ResponseNode oResponse,
			YPOrgStatisticsInfo orgStatisticsInfo,
			YPOrgStatisticsInfo orgPublicStatisticsInfo) {

		int nErrorNo = oResponse.getRetcode();
		if (nErrorNo != 0) {
			return nErrorNo;
		}

		MessagePacker oMsg = new MessagePacker();
		oMsg.setInputBuffer(oResponse.getRspdata());

		try {
			nErrorNo = oMsg.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			// Both structs must be present.
			if (oMsg.unpackFieldCount() < 2) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(oMsg.unpackFieldType().baseType, (byte) 6)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			if (orgStatisticsInfo == null) {
				orgStatisticsInfo = new YPOrgStatisticsInfo();
			}
			// The first struct must be fully consumed before the second struct's tag can be read.
			orgStatisticsInfo.unpackData(oMsg);
			if (!MessagePacker.matchType(oMsg.unpackFieldType().baseType, (byte) 6)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			if (orgPublicStatisticsInfo == null) {
				orgPublicStatisticsInfo = new YPOrgStatisticsInfo();
			}
			// If this second decode fails, orgStatisticsInfo has already been filled.
			orgPublicStatisticsInfo.unpackData(oMsg);
		} catch (PackException e) {
			if (nErrorNo == 0) {
				return -90006;
			}
		}

		return nErrorNo;
	}

	/**
	 * Blocking getOrgStatisticsInfo using the defaults.
	 */
	public int getOrgStatisticsInfo(long uid, int type,
			YPOrgStatisticsInfo orgStatisticsInfo,
			YPOrgStatisticsInfo orgPublicStatisticsInfo) {
		return getOrgStatisticsInfo(uid, type, orgStatisticsInfo,
				orgPublicStatisticsInfo, 10000, true);
	}

	/**
	 * Sends under "getOrgStatisticsInfo" and fills both structs in place.
	 */
	public int getOrgStatisticsInfo(long uid, int type,
			YPOrgStatisticsInfo orgStatisticsInfo,
			YPOrgStatisticsInfo orgPublicStatisticsInfo, int timeout,
			boolean encrypt) {
		ResponseNode oNode = invoke("YunpanCenter", "getOrgStatisticsInfo",
				__packGetOrgStatisticsInfo(uid, type), timeout, encrypt);

		return __unpackGetOrgStatisticsInfo(oNode,
				orgStatisticsInfo, orgPublicStatisticsInfo);
	}

	/**
	 * Callback form of getOrgStatisticsInfo using the defaults.
	 */
	public boolean async_getOrgStatisticsInfo(long uid, int type,
			GetOrgStatisticsInfoCallback oCallback) {
		return async_getOrgStatisticsInfo(uid, type, oCallback, 10000, true);
	}

	/**
	 * Hands the body to asyncCall.
	 */
	public boolean async_getOrgStatisticsInfo(long uid, int type,
			GetOrgStatisticsInfoCallback oCallback, int timeout,
			boolean encrypt) {
		return this.asyncCall("YunpanCenter", "getOrgStatisticsInfo",
				__packGetOrgStatisticsInfo(uid, type), oCallback, timeout,
				encrypt);
	}

	/**
	 * Body for addUserShare: secretKey and fileId (tag 2), fileName (tag 3), then a vector of
	 * YPShareUserInfo, with no flag. uBodyLen 6 is the count byte plus the tags 2, 2, 3, 4 and 6.
	 * A null list costs one byte and is written as a single 0.
	 */
	public static byte[] __packAddUserShare(long secretKey, long fileId,
			String fileName, ArrayList<YPShareUserInfo> shareUserInfos) {
		int uBodyLen = 6;
		int nLength = 0;
		MessagePacker oMsg = new MessagePacker();

		nLength = uBodyLen + MessagePacker.sizeLong(secretKey)
				+ MessagePacker.sizeLong(fileId)
				+ MessagePacker.sizeString(fileName);
		if (shareUserInfos == null) {
			nLength += 1;
		} else {
			// For a non-null list, the count int and each element's size() are added, so that each
			// size() agrees with what that element's packData writes.
			nLength += MessagePacker.sizeInt(shareUserInfos.size());
			for (int vectorValue = 0; vectorValue < shareUserInfos.size(); vectorValue++) {
				nLength += shareUserInfos.get(vectorValue).size();
			}
		}
		byte[] bodyData = new byte[nLength];
		oMsg.setOutputBuffer(bodyData);

		oMsg.putByte((byte) 4);
		oMsg.putByte((byte) 2);
		oMsg.putLong(secretKey);
		oMsg.putByte((byte) 2);
		oMsg.putLong(fileId);
		oMsg.putByte((byte) 3);
		oMsg.putString(fileName);
		oMsg.putByte((byte) 4);
		oMsg.putByte((byte) 6);
		// For a null list, only a 0 byte is written; otherwise the count is followed by the
		// elements in list order.
		if (shareUserInfos == null) {
			oMsg.putByte((byte) 0);
		} else {
			oMsg.putInt(shareUserInfos.size());
			for (int vectorValue = 0; vectorValue < shareUserInfos.size(); vectorValue++) {
				shareUserInfos.get(vectorValue).packData(oMsg);
			}
		}

		return bodyData;
	}

	/**
	 * Reads one long, tag 2, into errorUid, which must be non-null to receive it.
	 */
	public static int __unpackAddUserShare(ResponseNode oResponse,
			LongHolder errorUid) {

		int nErrorNo = oResponse.getRetcode();
		if (nErrorNo != 0) {
			return nErrorNo;
		}

		MessagePacker oMsg = new MessagePacker();
		oMsg.setInputBuffer(oResponse.getRspdata());

		try {
			nErrorNo = oMsg.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			if (oMsg.unpackFieldCount() < 1) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.matchType(oMsg.unpackFieldType().baseType, (byte) 2)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			errorUid.setValue(oMsg.unpackLong());
		} catch (PackException e) {
			if (nErrorNo == 0) {
				return -90006;
			}
		}

		return nErrorNo;
	}

	/**
	 * Blocking addUserShare using the defaults.
	 */
	public int addUserShare(long secretKey, long fileId, String fileName,
			ArrayList<YPShareUserInfo> shareUserInfos, LongHolder errorUid) {
		return addUserShare(secretKey, fileId, fileName, shareUserInfos,
				errorUid, 10000, true);
	}

	/**
	 * Sends under "addUserShare" and sets errorUid from the reply.
	 */
	public int addUserShare(long secretKey, long fileId, String fileName,
			ArrayList<YPShareUserInfo> shareUserInfos, LongHolder errorUid,
			int timeout, boolean encrypt) {
		ResponseNode oNode = invoke("YunpanCenter", "addUserShare",
				__packAddUserShare(secretKey, fileId, fileName, shareUserInfos),
				timeout, encrypt);

		return __unpackAddUserShare(oNode, errorUid);
	}

	/**
	 * Callback form of addUserShare using the defaults.
	 */
	public boolean async_addUserShare(long secretKey, long fileId,
			String fileName, ArrayList<YPShareUserInfo> shareUserInfos,
			AddUserShareCallback oCallback) {
		return async_addUserShare(secretKey, fileId, fileName, shareUserInfos,
				oCallback, 10000, true);
	}

	/**
	 * Hands the body to asyncCall.
	 */
	public boolean async_addUserShare(long secretKey, long fileId,
			String fileName, ArrayList<YPShareUserInfo> shareUserInfos,
			AddUserShareCallback oCallback, int timeout, boolean encrypt) {
		return this.asyncCall("YunpanCenter", "addUserShare",
				__packAddUserShare(secretKey, fileId, fileName, shareUserInfos),
				oCallback, timeout, encrypt);
	}

	/**
	 * Body for delUserShare: a count of 1 and secretKey under tag 2. uBodyLen 2 is the count byte
	 * and one tag byte.
	 */
	public static byte[] __packDelUserShare(long secretKey) {
		int uBodyLen = 2;
		int nLength = 0;
		MessagePacker oMsg = new MessagePacker();

		nLength = uBodyLen + MessagePacker.sizeLong(secretKey);
		byte[] bodyData = new byte[nLength];
		oMsg.setOutputBuffer(bodyData);

		oMsg.putByte((byte) 1);
		oMsg.putByte((byte) 2);
		oMsg.putLong(secretKey);

		return bodyData;
	}

	/**
	 * Result-code-only decoder; anything after the result int is ignored.
	 */
	public static int __unpackDelUserShare(ResponseNode oResponse) {

		int nErrorNo = oResponse.getRetcode();
		if (nErrorNo != 0) {
			return nErrorNo;
		}

		MessagePacker oMsg = new MessagePacker();
		oMsg.setInputBuffer(oResponse.getRspdata());

		try {
			nErrorNo = oMsg.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		return nErrorNo;
	}

	/**
	 * Blocking delUserShare using the defaults.
	 */
	public int delUserShare(long secretKey) {
		return delUserShare(secretKey, 10000, true);
	}

	/**
	 * Sends under "delUserShare" and returns the decoded code.
	 */
	public int delUserShare(long secretKey, int timeout, boolean encrypt) {
		ResponseNode oNode = invoke("YunpanCenter", "delUserShare",
				__packDelUserShare(secretKey), timeout, encrypt);

		return __unpackDelUserShare(oNode);
	}

	/**
	 * Callback form of delUserShare using the defaults.
	 */
	public boolean async_delUserShare(long secretKey,
			DelUserShareCallback oCallback) {
		return async_delUserShare(secretKey, oCallback, 10000, true);
	}

	/**
	 * Hands the one-field body to asyncCall with the callback.
	 */
	public boolean async_delUserShare(long secretKey,
			DelUserShareCallback oCallback, int timeout, boolean encrypt) {
		return this.asyncCall("YunpanCenter", "delUserShare",
				__packDelUserShare(secretKey), oCallback, timeout, encrypt);
	}
}
