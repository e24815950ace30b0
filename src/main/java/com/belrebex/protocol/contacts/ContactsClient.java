/*
 * Client stubs for a remote service addressed as "Contacts". Each operation pairs a static
 * encoder, which writes its arguments into an exactly sized byte array, with a static decoder,
 * which reads a ResponseNode into the holders, maps and lists the caller supplies. Instance
 * methods send the encoded bytes through the inherited invoke (blocking, then decoded here),
 * asyncCall (result delivered to a callback) or notify (no reply read), using defaults of 10000
 * for the timeout and true for retryable. Every message starts with a byte giving how many fields
 * follow, and each field is preceded by a tag byte; some trailing fields are dropped when an
 * argument holds a sentinel value, and decoders read trailing fields only when the reply's count
 * says they are there. Decoders add to the caller's collections rather than replacing them, and
 * report malformed payloads as -90006 unless the server already returned a non-zero code. One
 * shared instance is reached through get().
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Tag bytes keep fixed pairings across this class. 2 precedes every putInt or putLong and is
 * checked before every getLong, 3 goes with strings and 1 with booleans. 4 opens a list and is
 * followed by its element tag, 5 opens a map followed by key and value tags, and 6 marks a struct
 * written by packData or read by unpackData.
 */
public class ContactsClient extends AaceClient {

	/**
	 * Lazily created shared client; volatile so a thread that sees a non-null reference also sees
	 * a fully constructed object.
	 */
	private static volatile ContactsClient uniqInstance;
	/**
	 * Used only while the first instance is being created; once uniqInstance is set, get() never
	 * touches it again.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();

	/**
	 * Double-checked locking: the unlocked test keeps the common path lock-free, and the second
	 * test under the lock stops two threads that both saw null from each constructing a client.
	 */
	public static ContactsClient get() {
		if (uniqInstance == null) {
			uniqLock_.lock();
			try {
				if (uniqInstance == null) {
					uniqInstance = new ContactsClient();
				}
			} finally {
				// Released in finally so an exception from the constructor cannot leave the lock
				// held and block every later get().
				uniqLock_.unlock();
			}
		}
		return uniqInstance;
	}

	/**
	 * Encodes checkNew as the uid string, then a Long-to-Long map, then orgversion only when it is
	 * non-zero. With orgversion 0 the count byte is 2 and two fields follow; with orgversion 7 the
	 * count is 3 and the int is appended as a third field.
	 */
	public static byte[] __packCheckNew(String uid, TreeMap<Long, Long> syncOrgs, int orgversion) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		// The count byte also acts as the switch for the optional last field; both later packId !=
		// 2 tests read it, so the sizing pass and the writing pass stay in step.
		byte packId = orgversion == 0 ? (byte) 2 : (byte) 3;
		// Reserves 1 count byte, 1 tag byte plus the uid, and 3 bytes for the map tag and its key
		// and value tags; the map body is added below.
		len = 1 + 1 + MessagePacker.sizeString(uid) + 1 + 1 + 1;
		// A null map costs exactly one byte, matching the single zero byte written in its place
		// further down.
		if (syncOrgs == null) {
			len += 1;
		} else {
			len += MessagePacker.sizeInt(syncOrgs.size());
			// Walks the TreeMap in key order; the write loop below walks the same entries in the
			// same order, so the sizes summed here equal the bytes written as long as the map is
			// not changed between the two loops.
			for (Map.Entry<Long, Long> _o : syncOrgs.entrySet()) {
				len += MessagePacker.sizeLong(_o.getKey());
				len += MessagePacker.sizeLong(_o.getValue());
			}
		}
		if (packId != 2) {
			// One tag byte plus the encoded size of orgversion, matching the putByte and putInt in
			// the write path.
			len += 1 + MessagePacker.sizeInt(orgversion);
		}
		// The array is sized exactly from len, so every put below needs a matching term above; a
		// put without one runs past the end, and a term without a put leaves unused bytes.
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte(packId);
		__p.putByte((byte) 3);
		__p.putString(uid);
		// Map header: tag 5, then key tag 2 and value tag 2 for the Long entries.
		__p.putByte((byte) 5);
		__p.putByte((byte) 2);
		__p.putByte((byte) 2);
		if (syncOrgs == null) {
			// A null map is sent as a lone zero byte in place of the entry count.
			__p.putByte((byte) 0);
		} else {
			__p.putInt(syncOrgs.size());
			for (Map.Entry<Long, Long> _o : syncOrgs.entrySet()) {
				__p.putLong(_o.getKey());
				__p.putLong(_o.getValue());
			}
		}
		// Only the three-field form carries orgversion, so a receiver that reads a count of 2
		// never looks for it.
		if (packId != 2) {
			__p.putByte((byte) 2);
			__p.putInt(orgversion);
		}
		return request;
	}

	/**
	 * Decodes a checkNew reply into up to four caller maps, in fixed order: hasnewOrgs and
	 * addUserOrgs always, then delUserOrgs if the reply has at least 3 fields and syncOrgs if it
	 * has at least 4. Entries are put into the given maps, so matching keys are overwritten and
	 * other entries kept. After a decode error the maps keep whatever was read before it.
	 */
	public static int __unpackCheckNew(ResponseNode response, TreeMap<Long, Integer> hasnewOrgs,
			TreeMap<Long, Long> addUserOrgs, TreeMap<Long, Long> delUserOrgs, TreeMap<Long, OrgConfVo> syncOrgs) {
		int retcode;
		// A non-zero transport code on the ResponseNode is returned as is without reading the
		// payload, so the outputs are left untouched.
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		try {
			// The payload opens with the server's own return code. Parsing continues whatever its
			// value, so outputs can be filled even when a non-zero server code is returned.
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			// A payload too short to hold even the return code is reported as -90006.
			return -90006;
		}
		try {
			byte packId;
			int i;
			packId = __p.getByte();
			// A count below 2 means the two required maps are absent, so the whole body is
			// rejected with a length error.
			if (packId < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// Each field's tag is checked before its body is read; a mismatch aborts parsing
			// instead of misreading every byte after it.
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 5) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			i = __p.getInt();
			// The entry count is bounded to 0..10485760 before it drives a loop, so a corrupt
			// negative or huge count fails at once.
			if (i > 10485760 || i < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			for (int _hint_len = 0; _hint_len < i; ++_hint_len) {
				// Java evaluates arguments left to right, so the key long is read before the value
				// int; reversing the reads would misalign every later field.
				hasnewOrgs.put(new Long(__p.getLong()), new Integer(__p.getInt()));
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 5) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			i = __p.getInt();
			if (i > 10485760 || i < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			for (int _hint_len = 0; _hint_len < i; ++_hint_len) {
				addUserOrgs.put(new Long(__p.getLong()), new Long(__p.getLong()));
			}
			// Fields past the second are optional; a 2-field reply leaves delUserOrgs and syncOrgs
			// unchanged.
			if (packId >= 3) {
				if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 5) == false) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				i = __p.getInt();
				if (i > 10485760 || i < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				for (int _hint_len = 0; _hint_len < i; ++_hint_len) {
					delUserOrgs.put(new Long(__p.getLong()), new Long(__p.getLong()));
				}
				// The fourth field is read only inside the third's branch, since fields are
				// positional and a later one cannot be present without the earlier one.
				if (packId >= 4) {
					if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 5) == false) {
						throw new PackException(5, "PACK_TYPEMATCH_ERROR");
					}
					i = __p.getInt();
					if (i > 10485760 || i < 0) {
						throw new PackException(3, "PACK_LENGTH_ERROR");
					}
					for (int _hint_len = 0; _hint_len < i; ++_hint_len) {
						// The key is read into a local first because the OrgConfVo body follows it
						// in the stream.
						Long _key = new Long(__p.getLong());
						OrgConfVo _value = new OrgConfVo();

						_value.unpackData(__p);
						syncOrgs.put(_key, _value);
					}
				}
			}
		} catch (PackException _e) {
			// A decode failure becomes -90006 only when the server reported 0. A non-zero server
			// code is returned unchanged even if its payload is malformed; for example, code 5
			// with a truncated body still returns 5.
			if (retcode == 0)
				return -90006;
		}
		// Reached after a full parse, or after a failed one when the server code was non-zero.
		return retcode;
	}

	/**
	 * Blocking form with the default timeout of 10000 and retry on. syncOrgs is the request map;
	 * syncOrgs2 receives the reply's OrgConfVo entries.
	 */
	public int checkNew(String uid, TreeMap<Long, Long> syncOrgs, int orgversion, TreeMap<Long, Integer> hasnewOrgs,
			TreeMap<Long, Long> addUserOrgs, TreeMap<Long, Long> delUserOrgs, TreeMap<Long, OrgConfVo> syncOrgs2) {
		return checkNew(uid, syncOrgs, orgversion, hasnewOrgs, addUserOrgs, delUserOrgs, syncOrgs2,
				10000, true);
	}

	/**
	 * Encodes, sends through invoke and decodes in one call. The result is the transport code, the
	 * server code, or -90006 for a malformed reply.
	 */
	public int checkNew(String uid, TreeMap<Long, Long> syncOrgs, int orgversion, TreeMap<Long, Integer> hasnewOrgs,
			TreeMap<Long, Long> addUserOrgs, TreeMap<Long, Long> delUserOrgs, TreeMap<Long, OrgConfVo> syncOrgs2,
			int timeout, boolean retryable) {
		byte[] request = __packCheckNew(uid, syncOrgs, orgversion);
		ResponseNode response = invoke("Contacts", "checkNew", request, timeout, retryable);
		return __unpackCheckNew(response, hasnewOrgs, addUserOrgs, delUserOrgs, syncOrgs2);
	}

	/**
	 * Callback form with the same defaults; no output maps are taken because CheckNewCallback
	 * receives the result.
	 */
	public boolean async_checkNew(String uid, TreeMap<Long, Long> syncOrgs, int orgversion, CheckNewCallback __cb) {
		return async_checkNew(uid, syncOrgs, orgversion, __cb, 10000, true);
	}

	/**
	 * Returns what asyncCall reports for issuing the request; the outcome of the remote call
	 * arrives later through __cb.
	 */
	public boolean async_checkNew(String uid, TreeMap<Long, Long> syncOrgs, int orgversion, CheckNewCallback __cb,
			int timeout, boolean retryable) {
		byte[] request = __packCheckNew(uid, syncOrgs, orgversion);
		return asyncCall("Contacts", "checkNew", request, __cb, timeout, retryable);
	}

	/**
	 * Encodes getAll as two fields, orgId as a long followed by uid as a string. The buffer is the
	 * count byte, two tag bytes, sizeLong(orgId) and sizeString(uid).
	 */
	public static byte[] __packGetAll(long orgId, String uid) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		len = 1 + 1 + MessagePacker.sizeLong(orgId) + 1 + MessagePacker.sizeString(uid);
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte((byte) 2);
		__p.putByte((byte) 2);
		__p.putLong(orgId);
		__p.putByte((byte) 3);
		__p.putString(uid);
		return request;
	}

	/**
	 * Decodes a single OrgVo struct from a reply that must have at least 1 field, filling the
	 * caller's object in place.
	 */
	public static int __unpackGetAll(ResponseNode response, OrgVo organization) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		try {
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			return -90006;
		}
		try {
			byte packId;
			packId = __p.getByte();
			if (packId < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// Tag 6 marks a struct; OrgVo.unpackData then reads its own fields from the packer's
			// current position.
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 6) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// With a null target the body is still read into a local OrgVo, so malformed data
			// still yields -90006, but no object reaches the caller.
			if (organization == null)
				organization = new OrgVo();
			organization.unpackData(__p);
		} catch (PackException _e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;
	}

	/**
	 * Blocking getAll using the default timeout and retry settings.
	 */
	public int getAll(long orgId, String uid, OrgVo organization) {
		return getAll(orgId, uid, organization, 10000, true);
	}

	/**
	 * organization is filled from the payload whenever the transport code is 0, even when the
	 * server's own code is non-zero and is the value returned.
	 */
	public int getAll(long orgId, String uid, OrgVo organization, int timeout, boolean retryable) {
		byte[] request = __packGetAll(orgId, uid);
		ResponseNode response = invoke("Contacts", "getAll", request, timeout, retryable);
		return __unpackGetAll(response, organization);
	}

	/**
	 * Callback variant; GetAllCallback receives the decoded result, so no OrgVo is passed in.
	 */
	public boolean async_getAll(long orgId, String uid, GetAllCallback __cb) {
		return async_getAll(orgId, uid, __cb, 10000, true);
	}

	/**
	 * Builds the same bytes as the blocking form but hands them to asyncCall instead of invoke.
	 */
	public boolean async_getAll(long orgId, String uid, GetAllCallback __cb, int timeout, boolean retryable) {
		byte[] request = __packGetAll(orgId, uid);
		return asyncCall("Contacts", "getAll", request, __cb, timeout, retryable);
	}

	/**
	 * getOrgInfo request with one long field, so the count byte is 1 and the buffer is 2 bytes
	 * plus sizeLong(orgId).
	 */
	public static byte[] __packGetOrgInfo(long orgId) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		len = 1 + 1 + MessagePacker.sizeLong(orgId);
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte((byte) 1);
		__p.putByte((byte) 2);
		__p.putLong(orgId);
		return request;
	}

	/**
	 * Same shape as __unpackGetAll: a single required struct field read into orgInfo.
	 */
	public static int __unpackGetOrgInfo(ResponseNode response, OrgVo orgInfo) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		try {
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			return -90006;
		}
		try {
			byte packId;
			packId = __p.getByte();
			if (packId < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 6) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// A null orgInfo still lets the parse run on a throwaway instance, so errors are
			// detected but no data is returned.
			if (orgInfo == null)
				orgInfo = new OrgVo();
			orgInfo.unpackData(__p);
		} catch (PackException _e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;
	}

	/**
	 * Blocking getOrgInfo with the default timeout and retry.
	 */
	public int getOrgInfo(long orgId, OrgVo orgInfo) {
		return getOrgInfo(orgId, orgInfo, 10000, true);
	}

	/**
	 * Returns the transport code, the server code or -90006; orgInfo holds the decoded struct when
	 * parsing got that far.
	 */
	public int getOrgInfo(long orgId, OrgVo orgInfo, int timeout, boolean retryable) {
		byte[] request = __packGetOrgInfo(orgId);
		ResponseNode response = invoke("Contacts", "getOrgInfo", request, timeout, retryable);
		return __unpackGetOrgInfo(response, orgInfo);
	}

	/**
	 * Callback variant; GetOrgInfoCallback receives the result instead of an OrgVo argument.
	 */
	public boolean async_getOrgInfo(long orgId, GetOrgInfoCallback __cb) {
		return async_getOrgInfo(orgId, __cb, 10000, true);
	}

	/**
	 * Sends the same one-long request through asyncCall.
	 */
	public boolean async_getOrgInfo(long orgId, GetOrgInfoCallback __cb, int timeout, boolean retryable) {
		byte[] request = __packGetOrgInfo(orgId);
		return asyncCall("Contacts", "getOrgInfo", request, __cb, timeout, retryable);
	}

	/**
	 * Encodes the same bytes as __packGetOrgInfo; only the method name given to invoke or
	 * asyncCall tells the two calls apart.
	 */
	public static byte[] __packGetOrgBaseInfo(long orgId) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		len = 1 + 1 + MessagePacker.sizeLong(orgId);
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte((byte) 1);
		__p.putByte((byte) 2);
		__p.putLong(orgId);
		return request;
	}

	/**
	 * Reads one OrgBaseInfo struct; at least one field is required, or a length error is raised.
	 */
	public static int __unpackGetOrgBaseInfo(ResponseNode response, OrgBaseInfo orgBase) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		try {
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			return -90006;
		}
		try {
			byte packId;
			packId = __p.getByte();
			if (packId < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 6) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// Same null handling as the other struct decoders: a local object absorbs the parse
			// and the caller sees only the return code.
			if (orgBase == null)
				orgBase = new OrgBaseInfo();
			orgBase.unpackData(__p);
		} catch (PackException _e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;
	}

	/**
	 * Blocking getOrgBaseInfo with the default timeout and retry.
	 */
	public int getOrgBaseInfo(long orgId, OrgBaseInfo orgBase) {
		return getOrgBaseInfo(orgId, orgBase, 10000, true);
	}

	/**
	 * orgBase is filled in place by unpackData, so the caller should pass a fresh or reusable
	 * instance.
	 */
	public int getOrgBaseInfo(long orgId, OrgBaseInfo orgBase, int timeout, boolean retryable) {
		byte[] request = __packGetOrgBaseInfo(orgId);
		ResponseNode response = invoke("Contacts", "getOrgBaseInfo", request, timeout, retryable);
		return __unpackGetOrgBaseInfo(response, orgBase);
	}

	/**
	 * Callback variant of getOrgBaseInfo.
	 */
	public boolean async_getOrgBaseInfo(long orgId, GetOrgBaseInfoCallback __cb) {
		return async_getOrgBaseInfo(orgId, __cb, 10000, true);
	}

	/**
	 * Same request bytes, sent through asyncCall.
	 */
	public boolean async_getOrgBaseInfo(long orgId, GetOrgBaseInfoCallback __cb, int timeout, boolean retryable) {
		byte[] request = __packGetOrgBaseInfo(orgId);
		return asyncCall("Contacts", "getOrgBaseInfo", request, __cb, timeout, retryable);
	}

	/**
	 * getOrgsBaseInfo sends one field: a list of longs written as list tag 4, element tag 2, the
	 * count, then each id in list order.
	 */
	public static byte[] __packGetOrgsBaseInfo(ArrayList<Long> orgIdList) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		// Fixed part: count byte, list tag and element tag; the count and the elements are added
		// below.
		len = 1 + 1 + 1;
		if (orgIdList == null) {
			len += 1;
		} else {
			len += MessagePacker.sizeInt(orgIdList.size());
			for (int _i = 0; _i < orgIdList.size(); ++_i) {
				// Each Long is unboxed for sizeLong, so a null element throws a
				// NullPointerException here before anything is sent.
				len += MessagePacker.sizeLong(orgIdList.get(_i));
			}
		}
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte((byte) 1);
		__p.putByte((byte) 4);
		__p.putByte((byte) 2);
		if (orgIdList == null) {
			// A null list goes out as a single zero byte in place of the count, matching the one
			// byte reserved above.
			__p.putByte((byte) 0);
		} else {
			__p.putInt(orgIdList.size());
			for (int _i = 0; _i < orgIdList.size(); ++_i) {
				__p.putLong(orgIdList.get(_i));
			}
		}
		return request;
	}

	/**
	 * Reads a list of OrgBaseInfo structs and appends them to orgBases in reply order.
	 */
	public static int __unpackGetOrgsBaseInfo(ResponseNode response, ArrayList<OrgBaseInfo> orgBases) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		try {
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			return -90006;
		}
		try {
			byte packId;
			int i;
			packId = __p.getByte();
			if (packId < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 4) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			i = __p.getInt();
			// The count is bounded before ensureCapacity, so a corrupt value cannot make it
			// reserve an enormous array.
			if (i > 10485760 || i < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			orgBases.ensureCapacity(i);
			for (int _hint_len = 0; _hint_len < i; ++_hint_len) {
				OrgBaseInfo _item = new OrgBaseInfo();

				_item.unpackData(__p);
				// Added only after unpackData returns, so if a struct fails halfway, the items
				// before it stay in the list and the partial one does not.
				orgBases.add(_item);
			}
		} catch (PackException _e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;
	}

	/**
	 * Blocking getOrgsBaseInfo with the default timeout and retry.
	 */
	public int getOrgsBaseInfo(ArrayList<Long> orgIdList, ArrayList<OrgBaseInfo> orgBases) {
		return getOrgsBaseInfo(orgIdList, orgBases, 10000, true);
	}

	/**
	 * orgIdList is only read; results are appended to orgBases, which keeps any entries it already
	 * had.
	 */
	public int getOrgsBaseInfo(ArrayList<Long> orgIdList, ArrayList<OrgBaseInfo> orgBases, int timeout,
			boolean retryable) {
		byte[] request = __packGetOrgsBaseInfo(orgIdList);
		ResponseNode response = invoke("Contacts", "getOrgsBaseInfo", request, timeout, retryable);
		return __unpackGetOrgsBaseInfo(response, orgBases);
	}

	/**
	 * Callback variant of getOrgsBaseInfo.
	 */
	public boolean async_getOrgsBaseInfo(ArrayList<Long> orgIdList, GetOrgsBaseInfoCallback __cb) {
		return async_getOrgsBaseInfo(orgIdList, __cb, 10000, true);
	}

	/**
	 * Sends the list request through asyncCall; the callback receives the decoded list.
	 */
	public boolean async_getOrgsBaseInfo(ArrayList<Long> orgIdList, GetOrgsBaseInfoCallback __cb, int timeout,
			boolean retryable) {
		byte[] request = __packGetOrgsBaseInfo(orgIdList);
		return asyncCall("Contacts", "getOrgsBaseInfo", request, __cb, timeout, retryable);
	}

	/**
	 * getOrgConf request, laid out like getOrgInfo: count 1, tag 2, then orgId.
	 */
	public static byte[] __packGetOrgConf(long orgId) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		len = 1 + 1 + MessagePacker.sizeLong(orgId);
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte((byte) 1);
		__p.putByte((byte) 2);
		__p.putLong(orgId);
		return request;
	}

	/**
	 * Reads one OrgConfVo struct, the same type checkNew reads as map values.
	 */
	public static int __unpackGetOrgConf(ResponseNode response, OrgConfVo Vo) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		try {
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			return -90006;
		}
		try {
			byte packId;
			packId = __p.getByte();
			if (packId < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 6) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// Null Vo: the struct is still consumed and checked, but the caller receives nothing
			// beyond the return code.
			if (Vo == null)
				Vo = new OrgConfVo();
			Vo.unpackData(__p);
		} catch (PackException _e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;
	}

	/**
	 * Blocking getOrgConf with the default timeout and retry.
	 */
	public int getOrgConf(long orgId, OrgConfVo Vo) {
		return getOrgConf(orgId, Vo, 10000, true);
	}

	/**
	 * Encodes orgId, invokes "getOrgConf" and decodes the struct into Vo.
	 */
	public int getOrgConf(long orgId, OrgConfVo Vo, int timeout, boolean retryable) {
		byte[] request = __packGetOrgConf(orgId);
		ResponseNode response = invoke("Contacts", "getOrgConf", request, timeout, retryable);
		return __unpackGetOrgConf(response, Vo);
	}

	/**
	 * Callback variant of getOrgConf.
	 */
	public boolean async_getOrgConf(long orgId, GetOrgConfCallback __cb) {
		return async_getOrgConf(orgId, __cb, 10000, true);
	}

	/**
	 * Sends the same single-long request through asyncCall.
	 */
	public boolean async_getOrgConf(long orgId, GetOrgConfCallback __cb, int timeout, boolean retryable) {
		byte[] request = __packGetOrgConf(orgId);
		return asyncCall("Contacts", "getOrgConf", request, __cb, timeout, retryable);
	}

	/**
	 * getDepts request with uid first and orgId second; fields are positional, so this order is
	 * the order the receiver reads them.
	 */
	public static byte[] __packGetDepts(String uid, long orgId) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		len = 1 + 1 + MessagePacker.sizeString(uid) + 1 + MessagePacker.sizeLong(orgId);
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte((byte) 2);
		__p.putByte((byte) 3);
		__p.putString(uid);
		__p.putByte((byte) 2);
		__p.putLong(orgId);
		return request;
	}

	/**
	 * Decodes a list of DepartmentVo and, from replies with at least 2 fields, a long version.
	 */
	public static int __unpackGetDepts(ResponseNode response, ArrayList<DepartmentVo> Depts, LongHolder version) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		// Reset to 0 before parsing, so a 1-field reply, or one that fails before the version,
		// leaves 0 rather than a stale value. Skipped when the transport code is non-zero.
		version.setValue(0L);
		try {
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			return -90006;
		}
		try {
			byte packId;
			int i;
			packId = __p.getByte();
			if (packId < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 4) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			i = __p.getInt();
			if (i > 10485760 || i < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			Depts.ensureCapacity(i);
			for (int _hint_len = 0; _hint_len < i; ++_hint_len) {
				DepartmentVo _item = new DepartmentVo();

				_item.unpackData(__p);
				Depts.add(_item);
			}
			// The version field is optional; a reply with count 1 carries only the department
			// list.
			if (packId >= 2) {
				if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 2) == false) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				version.setValue(__p.getLong());
			}
		} catch (PackException _e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;
	}

	/**
	 * Blocking getDepts with the default timeout and retry.
	 */
	public int getDepts(String uid, long orgId, ArrayList<DepartmentVo> Depts, LongHolder version) {
		return getDepts(uid, orgId, Depts, version, 10000, true);
	}

	/**
	 * Depts is appended to and version overwritten; both are meaningful only when the returned
	 * code is 0.
	 */
	public int getDepts(String uid, long orgId, ArrayList<DepartmentVo> Depts, LongHolder version, int timeout,
			boolean retryable) {
		byte[] request = __packGetDepts(uid, orgId);
		ResponseNode response = invoke("Contacts", "getDepts", request, timeout, retryable);
		return __unpackGetDepts(response, Depts, version);
	}

	/**
	 * Callback variant of getDepts.
	 */
	public boolean async_getDepts(String uid, long orgId, GetDeptsCallback __cb) {
		return async_getDepts(uid, orgId, __cb, 10000, true);
	}

	/**
	 * Same uid/orgId request through asyncCall.
	 */
	public boolean async_getDepts(String uid, long orgId, GetDeptsCallback __cb, int timeout, boolean retryable) {
		byte[] request = __packGetDepts(uid, orgId);
		return asyncCall("Contacts", "getDepts", request, __cb, timeout, retryable);
	}

	/**
	 * getUsersSegment request: uid, orgId, beginPos and endPos, plus version unless it is -1. For
	 * example, version -1 gives count 4 and four fields, while version 0 gives count 5 and appends
	 * the long.
	 */
	public static byte[] __packGetUsersSegment(String uid, long orgId, int beginPos, int endPos, long version) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		byte packId = version == -1 ? (byte) 4 : (byte) 5;
		// The constant 5 covers the count byte plus the four tag bytes of the required fields; the
		// optional version adds its own tag byte below.
		len = 5 + MessagePacker.sizeString(uid) + MessagePacker.sizeLong(orgId) + MessagePacker.sizeInt(beginPos)
				+ MessagePacker.sizeInt(endPos);
		if (packId != 4) {
			len += 1 + MessagePacker.sizeLong(version);
		}
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte(packId);
		__p.putByte((byte) 3);
		__p.putString(uid);
		__p.putByte((byte) 2);
		__p.putLong(orgId);
		__p.putByte((byte) 2);
		__p.putInt(beginPos);
		__p.putByte((byte) 2);
		__p.putInt(endPos);
		// Same packId test as in the sizing step, so the version is written exactly when its bytes
		// were reserved.
		if (packId != 4) {
			__p.putByte((byte) 2);
			__p.putLong(version);
		}
		return request;
	}

	/**
	 * Decodes a user list and, from replies with at least 2 fields, the isEnd flag.
	 */
	public static int __unpackGetUsersSegment(ResponseNode response, ArrayList<User> users, BooleanHolder isEnd) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		// isEnd starts false, so a 1-field reply, or one that fails before the flag, reads as not
		// finished.
		isEnd.setFlag(false);
		try {
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			return -90006;
		}
		try {
			byte packId;
			int i;
			packId = __p.getByte();
			if (packId < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 4) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			i = __p.getInt();
			if (i > 10485760 || i < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			users.ensureCapacity(i);
			for (int _hint_len = 0; _hint_len < i; ++_hint_len) {
				User _item = new User();

				_item.unpackData(__p);
				users.add(_item);
			}
			// The flag is optional; only replies that count 2 or more fields carry it.
			if (packId >= 2) {
				if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 1) == false) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				isEnd.setFlag(__p.getBool());
			}
		} catch (PackException _e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;
	}

	/**
	 * Blocking getUsersSegment with the default timeout and retry; pass version -1 to leave the
	 * version field out.
	 */
	public int getUsersSegment(String uid, long orgId, int beginPos, int endPos, long version, ArrayList<User> users,
			BooleanHolder isEnd) {
		return getUsersSegment(uid, orgId, beginPos, endPos, version, users, isEnd, 10000,
				true);
	}

	/**
	 * Users are appended to the given list and isEnd reports the reply's flag.
	 */
	public int getUsersSegment(String uid, long orgId, int beginPos, int endPos, long version, ArrayList<User> users,
			BooleanHolder isEnd, int timeout, boolean retryable) {
		byte[] request = __packGetUsersSegment(uid, orgId, beginPos, endPos, version);
		ResponseNode response = invoke("Contacts", "getUsersSegment", request, timeout, retryable);
		return __unpackGetUsersSegment(response, users, isEnd);
	}

	/**
	 * Callback variant of getUsersSegment.
	 */
	public boolean async_getUsersSegment(String uid, long orgId, int beginPos, int endPos, long version,
			GetUsersSegmentCallback __cb) {
		return async_getUsersSegment(uid, orgId, beginPos, endPos, version, __cb, 10000,
				true);
	}

	/**
	 * Same segment request, sent through asyncCall.
	 */
	public boolean async_getUsersSegment(String uid, long orgId, int beginPos, int endPos, long version,
			GetUsersSegmentCallback __cb, int timeout, boolean retryable) {
		byte[] request = __packGetUsersSegment(uid, orgId, beginPos, endPos, version);
		return asyncCall("Contacts", "getUsersSegment", request, __cb, timeout, retryable);
	}

	/**
	 * getUsersSegmentByVer always sends the version, so the count is fixed at 4 (orgId, beginPos,
	 * endPos, version); unlike getUsersSegment there is no uid and no sentinel.
	 */
	public static byte[] __packGetUsersSegmentByVer(long orgId, int beginPos, int endPos, long version) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		// Four tag bytes plus the count byte make the five constant ones spread through this sum.
		len = 1 + 1 + MessagePacker.sizeLong(orgId) + 1 + MessagePacker.sizeInt(beginPos) + 1
				+ MessagePacker.sizeInt(endPos) + 1 + MessagePacker.sizeLong(version);
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte((byte) 4);
		__p.putByte((byte) 2);
		__p.putLong(orgId);
		__p.putByte((byte) 2);
		__p.putInt(beginPos);
		__p.putByte((byte) 2);
		__p.putInt(endPos);
		__p.putByte((byte) 2);
		__p.putLong(version);
		return request;
	}

	/**
	 * Both the user list and the isEnd flag are required, so a reply with fewer than 2 fields is a
	 * length error. isEnd is not reset here, so a failure before the flag leaves the caller's
	 * prior value.
	 */
	public static int __unpackGetUsersSegmentByVer(ResponseNode response, ArrayList<User> users, BooleanHolder isEnd) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		try {
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			return -90006;
		}
		try {
			byte packId;
			int i;
			packId = __p.getByte();
			if (packId < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 4) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			i = __p.getInt();
			if (i > 10485760 || i < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			users.ensureCapacity(i);
			for (int _hint_len = 0; _hint_len < i; ++_hint_len) {
				User _item = new User();

				_item.unpackData(__p);
				users.add(_item);
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 1) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			isEnd.setFlag(__p.getBool());
		} catch (PackException _e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;
	}

	/**
	 * Blocking getUsersSegmentByVer with the default timeout and retry.
	 */
	public int getUsersSegmentByVer(long orgId, int beginPos, int endPos, long version, ArrayList<User> users,
			BooleanHolder isEnd) {
		return getUsersSegmentByVer(orgId, beginPos, endPos, version, users, isEnd, 10000,
				true);
	}

	/**
	 * Encodes the fixed four fields, invokes "getUsersSegmentByVer" and decodes users and isEnd.
	 */
	public int getUsersSegmentByVer(long orgId, int beginPos, int endPos, long version, ArrayList<User> users,
			BooleanHolder isEnd, int timeout, boolean retryable) {
		byte[] request = __packGetUsersSegmentByVer(orgId, beginPos, endPos, version);
		ResponseNode response = invoke("Contacts", "getUsersSegmentByVer", request, timeout, retryable);
		return __unpackGetUsersSegmentByVer(response, users, isEnd);
	}

	/**
	 * Callback variant of getUsersSegmentByVer.
	 */
	public boolean async_getUsersSegmentByVer(long orgId, int beginPos, int endPos, long version,
			GetUsersSegmentByVerCallback __cb) {
		return async_getUsersSegmentByVer(orgId, beginPos, endPos, version, __cb, 10000,
				true);
	}

	/**
	 * Same request through asyncCall.
	 */
	public boolean async_getUsersSegmentByVer(long orgId, int beginPos, int endPos, long version,
			GetUsersSegmentByVerCallback __cb, int timeout, boolean retryable) {
		byte[] request = __packGetUsersSegmentByVer(orgId, beginPos, endPos, version);
		return asyncCall("Contacts", "getUsersSegmentByVer", request, __cb, timeout, retryable);
	}

	/**
	 * getDepartData request: orgId and department, both longs, count 2.
	 */
	public static byte[] __packGetDepartData(long orgId, long department) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		len = 1 + 1 + MessagePacker.sizeLong(orgId) + 1 + MessagePacker.sizeLong(department);
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte((byte) 2);
		__p.putByte((byte) 2);
		__p.putLong(orgId);
		__p.putByte((byte) 2);
		__p.putLong(department);
		return request;
	}

	/**
	 * Decodes two required lists in order, departments then users, appending to both.
	 */
	public static int __unpackGetDepartData(ResponseNode response, ArrayList<DepartmentVo> Depts,
			ArrayList<User> users) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		try {
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			return -90006;
		}
		try {
			byte packId;
			int i;
			packId = __p.getByte();
			// Both lists are mandatory, hence the minimum count of 2.
			if (packId < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 4) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			i = __p.getInt();
			if (i > 10485760 || i < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			Depts.ensureCapacity(i);
			for (int _hint_len = 0; _hint_len < i; ++_hint_len) {
				DepartmentVo _item = new DepartmentVo();

				_item.unpackData(__p);
				Depts.add(_item);
			}
			// The user list's tag is checked only after every department struct has been consumed,
			// since fields are strictly sequential.
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 4) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			i = __p.getInt();
			if (i > 10485760 || i < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			users.ensureCapacity(i);
			for (int _hint_len = 0; _hint_len < i; ++_hint_len) {
				User _item = new User();

				_item.unpackData(__p);
				users.add(_item);
			}
		} catch (PackException _e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;
	}

	/**
	 * Blocking getDepartData with the default timeout and retry.
	 */
	public int getDepartData(long orgId, long department, ArrayList<DepartmentVo> Depts, ArrayList<User> users) {
		return getDepartData(orgId, department, Depts, users, 10000, true);
	}

	/**
	 * Depts and users are both appended to; after a decode error either may hold a partial result.
	 */
	public int getDepartData(long orgId, long department, ArrayList<DepartmentVo> Depts, ArrayList<User> users,
			int timeout, boolean retryable) {
		byte[] request = __packGetDepartData(orgId, department);
		ResponseNode response = invoke("Contacts", "getDepartData", request, timeout, retryable);
		return __unpackGetDepartData(response, Depts, users);
	}

	/**
	 * Callback variant of getDepartData.
	 */
	public boolean async_getDepartData(long orgId, long department, GetDepartDataCallback __cb) {
		return async_getDepartData(orgId, department, __cb, 10000, true);
	}

	/**
	 * Same two-long request through asyncCall.
	 */
	public boolean async_getDepartData(long orgId, long department, GetDepartDataCallback __cb, int timeout,
			boolean retryable) {
		byte[] request = __packGetDepartData(orgId, department);
		return asyncCall("Contacts", "getDepartData", request, __cb, timeout, retryable);
	}

	/**
	 * getDepartUsers request: orgId then a list of department ids tagged 4 and 2.
	 */
	public static byte[] __packGetDepartUsers(long orgId, ArrayList<Long> department) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		// Count byte, orgId tag, orgId, list tag and element tag; the count and elements, or the
		// single null byte, are added next.
		len = 1 + 1 + MessagePacker.sizeLong(orgId) + 1 + 1;
		if (department == null) {
			len += 1;
		} else {
			len += MessagePacker.sizeInt(department.size());
			for (int _i = 0; _i < department.size(); ++_i) {
				len += MessagePacker.sizeLong(department.get(_i));
			}
		}
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte((byte) 2);
		__p.putByte((byte) 2);
		__p.putLong(orgId);
		__p.putByte((byte) 4);
		__p.putByte((byte) 2);
		if (department == null) {
			__p.putByte((byte) 0);
		} else {
			__p.putInt(department.size());
			for (int _i = 0; _i < department.size(); ++_i) {
				__p.putLong(department.get(_i));
			}
		}
		return request;
	}

	/**
	 * Reads one list of User structs into users.
	 */
	public static int __unpackGetDepartUsers(ResponseNode response, ArrayList<User> users) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		try {
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			return -90006;
		}
		try {
			byte packId;
			int i;
			packId = __p.getByte();
			if (packId < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 4) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			i = __p.getInt();
			if (i > 10485760 || i < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			users.ensureCapacity(i);
			for (int _hint_len = 0; _hint_len < i; ++_hint_len) {
				User _item = new User();

				_item.unpackData(__p);
				users.add(_item);
			}
		} catch (PackException _e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;
	}

	/**
	 * Blocking getDepartUsers with the default timeout and retry.
	 */
	public int getDepartUsers(long orgId, ArrayList<Long> department, ArrayList<User> users) {
		return getDepartUsers(orgId, department, users, 10000, true);
	}

	/**
	 * Sends orgId with the id list and appends the returned users to the caller's list.
	 */
	public int getDepartUsers(long orgId, ArrayList<Long> department, ArrayList<User> users, int timeout,
			boolean retryable) {
		byte[] request = __packGetDepartUsers(orgId, department);
		ResponseNode response = invoke("Contacts", "getDepartUsers", request, timeout, retryable);
		return __unpackGetDepartUsers(response, users);
	}

	/**
	 * Callback variant of getDepartUsers.
	 */
	public boolean async_getDepartUsers(long orgId, ArrayList<Long> department, GetDepartUsersCallback __cb) {
		return async_getDepartUsers(orgId, department, __cb, 10000, true);
	}

	/**
	 * Same request through asyncCall.
	 */
	public boolean async_getDepartUsers(long orgId, ArrayList<Long> department, GetDepartUsersCallback __cb,
			int timeout, boolean retryable) {
		byte[] request = __packGetDepartUsers(orgId, department);
		return asyncCall("Contacts", "getDepartUsers", request, __cb, timeout, retryable);
	}

	/**
	 * syncEnd request: one long, syncTime.
	 */
	public static byte[] __packSyncEnd(long syncTime) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		len = 1 + 1 + MessagePacker.sizeLong(syncTime);
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte((byte) 1);
		__p.putByte((byte) 2);
		__p.putLong(syncTime);
		return request;
	}

	/**
	 * The reply carries nothing for the caller: only the transport code and the payload's return
	 * code are read, and any further bytes are ignored.
	 */
	public static int __unpackSyncEnd(ResponseNode response) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		try {
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			return -90006;
		}
		return retcode;
	}

	/**
	 * Blocking syncEnd with the default timeout and retry.
	 */
	public int syncEnd(long syncTime) {
		return syncEnd(syncTime, 10000, true);
	}

	/**
	 * The result code is the only output of this call.
	 */
	public int syncEnd(long syncTime, int timeout, boolean retryable) {
		byte[] request = __packSyncEnd(syncTime);
		ResponseNode response = invoke("Contacts", "syncEnd", request, timeout, retryable);
		return __unpackSyncEnd(response);
	}

	/**
	 * Callback variant of syncEnd.
	 */
	public boolean async_syncEnd(long syncTime, SyncEndCallback __cb) {
		return async_syncEnd(syncTime, __cb, 10000, true);
	}

	/**
	 * Same one-long request through asyncCall.
	 */
	public boolean async_syncEnd(long syncTime, SyncEndCallback __cb, int timeout, boolean retryable) {
		byte[] request = __packSyncEnd(syncTime);
		return asyncCall("Contacts", "syncEnd", request, __cb, timeout, retryable);
	}

	/**
	 * getAvatarPrefix request: one long, org_id.
	 */
	public static byte[] __packGetAvatarPrefix(long org_id) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		len = 1 + 1 + MessagePacker.sizeLong(org_id);
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte((byte) 1);
		__p.putByte((byte) 2);
		__p.putLong(org_id);
		return request;
	}

	/**
	 * Reads a single required string field into prefix.
	 */
	public static int __unpackGetAvatarPrefix(ResponseNode response, StringHolder prefix) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		try {
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			return -90006;
		}
		try {
			byte packId;
			packId = __p.getByte();
			if (packId < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// Tag 3 must precede the string, or parsing stops with a type error and prefix is left
			// unchanged.
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 3) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			prefix.setValue(__p.getString());
		} catch (PackException _e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;
	}

	/**
	 * Blocking getAvatarPrefix with the default timeout and retry.
	 */
	public int getAvatarPrefix(long org_id, StringHolder prefix) {
		return getAvatarPrefix(org_id, prefix, 10000, true);
	}

	/**
	 * prefix is set only when the string field is reached.
	 */
	public int getAvatarPrefix(long org_id, StringHolder prefix, int timeout, boolean retryable) {
		byte[] request = __packGetAvatarPrefix(org_id);
		ResponseNode response = invoke("Contacts", "getAvatarPrefix", request, timeout, retryable);
		return __unpackGetAvatarPrefix(response, prefix);
	}

	/**
	 * Callback variant of getAvatarPrefix.
	 */
	public boolean async_getAvatarPrefix(long org_id, GetAvatarPrefixCallback __cb) {
		return async_getAvatarPrefix(org_id, __cb, 10000, true);
	}

	/**
	 * Same request through asyncCall.
	 */
	public boolean async_getAvatarPrefix(long org_id, GetAvatarPrefixCallback __cb, int timeout, boolean retryable) {
		byte[] request = __packGetAvatarPrefix(org_id);
		return asyncCall("Contacts", "getAvatarPrefix", request, __cb, timeout, retryable);
	}

	/**
	 * getUsersByCheck sends a list of OrgUserIndexs structs: list tag 4, element tag 6, the count,
	 * then each element's own packData output.
	 */
	public static byte[] __packGetUsersByCheck(ArrayList<OrgUserIndexs> orgs) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		len = 1 + 1 + 1;
		if (orgs == null) {
			len += 1;
		} else {
			len += MessagePacker.sizeInt(orgs.size());
			for (int _i = 0; _i < orgs.size(); ++_i) {
				// Each element reports its encoded size, which must equal what its packData writes
				// into the exact-size buffer; a null element throws here.
				len += orgs.get(_i).size();
			}
		}
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte((byte) 1);
		__p.putByte((byte) 4);
		__p.putByte((byte) 6);
		if (orgs == null) {
			__p.putByte((byte) 0);
		} else {
			__p.putInt(orgs.size());
			for (int _i = 0; _i < orgs.size(); ++_i) {
				orgs.get(_i).packData(__p);
			}
		}
		return request;
	}

	/**
	 * Reads a list of OrgUsers structs, appended in reply order.
	 */
	public static int __unpackGetUsersByCheck(ResponseNode response, ArrayList<OrgUsers> orgsUsers) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		try {
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			return -90006;
		}
		try {
			byte packId;
			int i;
			packId = __p.getByte();
			if (packId < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 4) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			i = __p.getInt();
			if (i > 10485760 || i < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			orgsUsers.ensureCapacity(i);
			for (int _hint_len = 0; _hint_len < i; ++_hint_len) {
				OrgUsers _item = new OrgUsers();

				_item.unpackData(__p);
				orgsUsers.add(_item);
			}
		} catch (PackException _e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;
	}

	/**
	 * Blocking getUsersByCheck with the default timeout and retry.
	 */
	public int getUsersByCheck(ArrayList<OrgUserIndexs> orgs, ArrayList<OrgUsers> orgsUsers) {
		return getUsersByCheck(orgs, orgsUsers, 10000, true);
	}

	/**
	 * orgs are encoded by their own packData; results go into orgsUsers.
	 */
	public int getUsersByCheck(ArrayList<OrgUserIndexs> orgs, ArrayList<OrgUsers> orgsUsers, int timeout,
			boolean retryable) {
		byte[] request = __packGetUsersByCheck(orgs);
		ResponseNode response = invoke("Contacts", "getUsersByCheck", request, timeout, retryable);
		return __unpackGetUsersByCheck(response, orgsUsers);
	}

	/**
	 * Callback variant of getUsersByCheck.
	 */
	public boolean async_getUsersByCheck(ArrayList<OrgUserIndexs> orgs, GetUsersByCheckCallback __cb) {
		return async_getUsersByCheck(orgs, __cb, 10000, true);
	}

	/**
	 * Same struct-list request through asyncCall.
	 */
	public boolean async_getUsersByCheck(ArrayList<OrgUserIndexs> orgs, GetUsersByCheckCallback __cb, int timeout,
			boolean retryable) {
		byte[] request = __packGetUsersByCheck(orgs);
		return asyncCall("Contacts", "getUsersByCheck", request, __cb, timeout, retryable);
	}

	/**
	 * getUserInfo request: org_id as a long, then accounts as one string.
	 */
	public static byte[] __packGetUserInfo(long org_id, String accounts) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		len = 1 + 1 + MessagePacker.sizeLong(org_id) + 1 + MessagePacker.sizeString(accounts);
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte((byte) 2);
		__p.putByte((byte) 2);
		__p.putLong(org_id);
		__p.putByte((byte) 3);
		__p.putString(accounts);
		return request;
	}

	/**
	 * Reads a list of User structs into users.
	 */
	public static int __unpackGetUserInfo(ResponseNode response, ArrayList<User> users) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		try {
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			return -90006;
		}
		try {
			byte packId;
			int i;
			packId = __p.getByte();
			if (packId < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 4) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			i = __p.getInt();
			if (i > 10485760 || i < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			users.ensureCapacity(i);
			for (int _hint_len = 0; _hint_len < i; ++_hint_len) {
				User _item = new User();

				_item.unpackData(__p);
				users.add(_item);
			}
		} catch (PackException _e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;
	}

	/**
	 * Blocking getUserInfo with the default timeout and retry.
	 */
	public int getUserInfo(long org_id, String accounts, ArrayList<User> users) {
		return getUserInfo(org_id, accounts, users, 10000, true);
	}

	/**
	 * accounts travels as a single string field; the returned users are appended.
	 */
	public int getUserInfo(long org_id, String accounts, ArrayList<User> users, int timeout, boolean retryable) {
		byte[] request = __packGetUserInfo(org_id, accounts);
		ResponseNode response = invoke("Contacts", "getUserInfo", request, timeout, retryable);
		return __unpackGetUserInfo(response, users);
	}

	/**
	 * Callback variant of getUserInfo.
	 */
	public boolean async_getUserInfo(long org_id, String accounts, GetUserInfoCallback __cb) {
		return async_getUserInfo(org_id, accounts, __cb, 10000, true);
	}

	/**
	 * Same request through asyncCall.
	 */
	public boolean async_getUserInfo(long org_id, String accounts, GetUserInfoCallback __cb, int timeout,
			boolean retryable) {
		byte[] request = __packGetUserInfo(org_id, accounts);
		return asyncCall("Contacts", "getUserInfo", request, __cb, timeout, retryable);
	}

	/**
	 * Same bytes as __packGetUserInfo; the method name alone picks the reply that also carries
	 * departments.
	 */
	public static byte[] __packGetUserInfoAndDept(long org_id, String accounts) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		len = 1 + 1 + MessagePacker.sizeLong(org_id) + 1 + MessagePacker.sizeString(accounts);
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte((byte) 2);
		__p.putByte((byte) 2);
		__p.putLong(org_id);
		__p.putByte((byte) 3);
		__p.putString(accounts);
		return request;
	}

	/**
	 * Needs 2 fields: a user list, then a Long-to-String map put into dept.
	 */
	public static int __unpackGetUserInfoAndDept(ResponseNode response, ArrayList<User> users,
			TreeMap<Long, String> dept) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		try {
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			return -90006;
		}
		try {
			byte packId;
			int i;
			packId = __p.getByte();
			if (packId < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 4) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			i = __p.getInt();
			if (i > 10485760 || i < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			users.ensureCapacity(i);
			for (int _hint_len = 0; _hint_len < i; ++_hint_len) {
				User _item = new User();

				_item.unpackData(__p);
				users.add(_item);
			}
			// The map's tag is checked only after all user structs have been read, since fields
			// are strictly sequential.
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 5) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			i = __p.getInt();
			if (i > 10485760 || i < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			for (int _hint_len = 0; _hint_len < i; ++_hint_len) {
				// Left-to-right evaluation reads the long key before its string value, matching
				// their order on the wire.
				dept.put(new Long(__p.getLong()), __p.getString());
			}
		} catch (PackException _e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;
	}

	/**
	 * Blocking getUserInfoAndDept with the default timeout and retry.
	 */
	public int getUserInfoAndDept(long org_id, String accounts, ArrayList<User> users, TreeMap<Long, String> dept) {
		return getUserInfoAndDept(org_id, accounts, users, dept, 10000, true);
	}

	/**
	 * users is appended to and dept gains the returned entries, with duplicate keys overwritten.
	 */
	public int getUserInfoAndDept(long org_id, String accounts, ArrayList<User> users, TreeMap<Long, String> dept,
			int timeout, boolean retryable) {
		byte[] request = __packGetUserInfoAndDept(org_id, accounts);
		ResponseNode response = invoke("Contacts", "getUserInfoAndDept", request, timeout, retryable);
		return __unpackGetUserInfoAndDept(response, users, dept);
	}

	/**
	 * Callback variant of getUserInfoAndDept.
	 */
	public boolean async_getUserInfoAndDept(long org_id, String accounts, GetUserInfoAndDeptCallback __cb) {
		return async_getUserInfoAndDept(org_id, accounts, __cb, 10000, true);
	}

	/**
	 * Same request through asyncCall.
	 */
	public boolean async_getUserInfoAndDept(long org_id, String accounts, GetUserInfoAndDeptCallback __cb, int timeout,
			boolean retryable) {
		byte[] request = __packGetUserInfoAndDept(org_id, accounts);
		return asyncCall("Contacts", "getUserInfoAndDept", request, __cb, timeout, retryable);
	}

	/**
	 * getUserInfoAndUpperDept request: org_id and accounts, plus mobile unless it equals "-". With
	 * "-" the count is 2; any other string, such as "12345", gives count 3 and appends it.
	 */
	public static byte[] __packGetUserInfoAndUpperDept(long org_id, String accounts, String mobile) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		// The string "-" is the sentinel that drops the mobile field; the sizing step and the
		// write step both test packId, so they agree.
		byte packId = "-".equals(mobile) ? (byte) 2 : (byte) 3;
		len = 1 + 1 + MessagePacker.sizeLong(org_id) + 1 + MessagePacker.sizeString(accounts);
		if (packId != 2) {
			len += 1 + MessagePacker.sizeString(mobile);
		}
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte(packId);
		__p.putByte((byte) 2);
		__p.putLong(org_id);
		__p.putByte((byte) 3);
		__p.putString(accounts);
		if (packId != 2) {
			__p.putByte((byte) 3);
			__p.putString(mobile);
		}
		return request;
	}

	/**
	 * Same reply layout and checks as __unpackGetUserInfoAndDept: a users list, then a
	 * Long-to-String map.
	 */
	public static int __unpackGetUserInfoAndUpperDept(ResponseNode response, ArrayList<User> users,
			TreeMap<Long, String> dept) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		try {
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			return -90006;
		}
		try {
			byte packId;
			int i;
			packId = __p.getByte();
			if (packId < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 4) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			i = __p.getInt();
			if (i > 10485760 || i < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			users.ensureCapacity(i);
			for (int _hint_len = 0; _hint_len < i; ++_hint_len) {
				User _item = new User();

				_item.unpackData(__p);
				users.add(_item);
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 5) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			i = __p.getInt();
			if (i > 10485760 || i < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			for (int _hint_len = 0; _hint_len < i; ++_hint_len) {
				dept.put(new Long(__p.getLong()), __p.getString());
			}
		} catch (PackException _e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;
	}

	/**
	 * Blocking getUserInfoAndUpperDept with the default timeout and retry; pass "-" as mobile to
	 * omit it.
	 */
	public int getUserInfoAndUpperDept(long org_id, String accounts, String mobile, ArrayList<User> users,
			TreeMap<Long, String> dept) {
		return getUserInfoAndUpperDept(org_id, accounts, mobile, users, dept, 10000,
				true);
	}

	/**
	 * Encodes, invokes "getUserInfoAndUpperDept" and fills users and dept.
	 */
	public int getUserInfoAndUpperDept(long org_id, String accounts, String mobile, ArrayList<User> users,
			TreeMap<Long, String> dept, int timeout, boolean retryable) {
		byte[] request = __packGetUserInfoAndUpperDept(org_id, accounts, mobile);
		ResponseNode response = invoke("Contacts", "getUserInfoAndUpperDept", request, timeout, retryable);
		return __unpackGetUserInfoAndUpperDept(response, users, dept);
	}

	/**
	 * Callback variant of getUserInfoAndUpperDept.
	 */
	public boolean async_getUserInfoAndUpperDept(long org_id, String accounts, String mobile,
			GetUserInfoAndUpperDeptCallback __cb) {
		return async_getUserInfoAndUpperDept(org_id, accounts, mobile, __cb, 10000,
				true);
	}

	/**
	 * Same request through asyncCall.
	 */
	public boolean async_getUserInfoAndUpperDept(long org_id, String accounts, String mobile,
			GetUserInfoAndUpperDeptCallback __cb, int timeout, boolean retryable) {
		byte[] request = __packGetUserInfoAndUpperDept(org_id, accounts, mobile);
		return asyncCall("Contacts", "getUserInfoAndUpperDept", request, __cb, timeout, retryable);
	}

	/**
	 * checkValidUids request: org_id, then a list of strings tagged 4 and 3.
	 */
	public static byte[] __packCheckValidUids(long org_id, ArrayList<String> uids) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		len = 1 + 1 + MessagePacker.sizeLong(org_id) + 1 + 1;
		if (uids == null) {
			len += 1;
		} else {
			len += MessagePacker.sizeInt(uids.size());
			for (int _i = 0; _i < uids.size(); ++_i) {
				// Each uid's encoded size is summed so the exact-size buffer fits every string
				// written below.
				len += MessagePacker.sizeString(uids.get(_i));
			}
		}
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte((byte) 2);
		__p.putByte((byte) 2);
		__p.putLong(org_id);
		__p.putByte((byte) 4);
		__p.putByte((byte) 3);
		if (uids == null) {
			__p.putByte((byte) 0);
		} else {
			__p.putInt(uids.size());
			for (int _i = 0; _i < uids.size(); ++_i) {
				__p.putString(uids.get(_i));
			}
		}
		return request;
	}

	/**
	 * Reads a list of strings and appends each to valid_uids.
	 */
	public static int __unpackCheckValidUids(ResponseNode response, ArrayList<String> valid_uids) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		try {
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			return -90006;
		}
		try {
			byte packId;
			int i;
			packId = __p.getByte();
			if (packId < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 4) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			i = __p.getInt();
			if (i > 10485760 || i < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			valid_uids.ensureCapacity(i);
			for (int _hint_len = 0; _hint_len < i; ++_hint_len) {
				valid_uids.add(__p.getString());
			}
		} catch (PackException _e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;
	}

	/**
	 * Blocking checkValidUids with the default timeout and retry.
	 */
	public int checkValidUids(long org_id, ArrayList<String> uids, ArrayList<String> valid_uids) {
		return checkValidUids(org_id, uids, valid_uids, 10000, true);
	}

	/**
	 * uids are sent; the server's list is appended to valid_uids.
	 */
	public int checkValidUids(long org_id, ArrayList<String> uids, ArrayList<String> valid_uids, int timeout,
			boolean retryable) {
		byte[] request = __packCheckValidUids(org_id, uids);
		ResponseNode response = invoke("Contacts", "checkValidUids", request, timeout, retryable);
		return __unpackCheckValidUids(response, valid_uids);
	}

	/**
	 * Callback variant of checkValidUids.
	 */
	public boolean async_checkValidUids(long org_id, ArrayList<String> uids, CheckValidUidsCallback __cb) {
		return async_checkValidUids(org_id, uids, __cb, 10000, true);
	}

	/**
	 * Same request through asyncCall.
	 */
	public boolean async_checkValidUids(long org_id, ArrayList<String> uids, CheckValidUidsCallback __cb, int timeout,
			boolean retryable) {
		byte[] request = __packCheckValidUids(org_id, uids);
		return asyncCall("Contacts", "checkValidUids", request, __cb, timeout, retryable);
	}

	/**
	 * Encodes the same bytes as __packGetOrgsBaseInfo: count 1, then a list of long ids.
	 */
	public static byte[] __packGetOrgsName(ArrayList<Long> orgIdList) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		len = 1 + 1 + 1;
		if (orgIdList == null) {
			len += 1;
		} else {
			len += MessagePacker.sizeInt(orgIdList.size());
			for (int _i = 0; _i < orgIdList.size(); ++_i) {
				len += MessagePacker.sizeLong(orgIdList.get(_i));
			}
		}
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte((byte) 1);
		__p.putByte((byte) 4);
		__p.putByte((byte) 2);
		if (orgIdList == null) {
			__p.putByte((byte) 0);
		} else {
			__p.putInt(orgIdList.size());
			for (int _i = 0; _i < orgIdList.size(); ++_i) {
				__p.putLong(orgIdList.get(_i));
			}
		}
		return request;
	}

	/**
	 * Reads a Long-to-String map into orgsName, overwriting matching keys.
	 */
	public static int __unpackGetOrgsName(ResponseNode response, TreeMap<Long, String> orgsName) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		try {
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			return -90006;
		}
		try {
			byte packId;
			int i;
			packId = __p.getByte();
			if (packId < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 5) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			i = __p.getInt();
			if (i > 10485760 || i < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			for (int _hint_len = 0; _hint_len < i; ++_hint_len) {
				orgsName.put(new Long(__p.getLong()), __p.getString());
			}
		} catch (PackException _e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;
	}

	/**
	 * Blocking getOrgsName with the default timeout and retry.
	 */
	public int getOrgsName(ArrayList<Long> orgIdList, TreeMap<Long, String> orgsName) {
		return getOrgsName(orgIdList, orgsName, 10000, true);
	}

	/**
	 * Ids in, id-to-name entries out through orgsName.
	 */
	public int getOrgsName(ArrayList<Long> orgIdList, TreeMap<Long, String> orgsName, int timeout, boolean retryable) {
		byte[] request = __packGetOrgsName(orgIdList);
		ResponseNode response = invoke("Contacts", "getOrgsName", request, timeout, retryable);
		return __unpackGetOrgsName(response, orgsName);
	}

	/**
	 * Callback variant of getOrgsName.
	 */
	public boolean async_getOrgsName(ArrayList<Long> orgIdList, GetOrgsNameCallback __cb) {
		return async_getOrgsName(orgIdList, __cb, 10000, true);
	}

	/**
	 * Same request through asyncCall.
	 */
	public boolean async_getOrgsName(ArrayList<Long> orgIdList, GetOrgsNameCallback __cb, int timeout,
			boolean retryable) {
		byte[] request = __packGetOrgsName(orgIdList);
		return asyncCall("Contacts", "getOrgsName", request, __cb, timeout, retryable);
	}

	/**
	 * getUserOrgNameInfo request: a list of uid strings, plus firstLetter unless it is -1.
	 * firstLetter -1 gives count 1; 0 or any other value gives count 2 and appends the int.
	 */
	public static byte[] __packGetUserOrgNameInfo(ArrayList<String> friendUids, int firstLetter) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		byte packId = firstLetter == -1 ? (byte) 1 : (byte) 2;
		len = 1 + 1 + 1;
		if (friendUids == null) {
			len += 1;
		} else {
			len += MessagePacker.sizeInt(friendUids.size());
			for (int _i = 0; _i < friendUids.size(); ++_i) {
				len += MessagePacker.sizeString(friendUids.get(_i));
			}
		}
		// Reserves a tag byte plus the int only in the two-field form, matching the write at the
		// end.
		if (packId != 1) {
			len += 1 + MessagePacker.sizeInt(firstLetter);
		}
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte(packId);
		__p.putByte((byte) 4);
		__p.putByte((byte) 3);
		if (friendUids == null) {
			__p.putByte((byte) 0);
		} else {
			__p.putInt(friendUids.size());
			for (int _i = 0; _i < friendUids.size(); ++_i) {
				__p.putString(friendUids.get(_i));
			}
		}
		if (packId != 1) {
			__p.putByte((byte) 2);
			__p.putInt(firstLetter);
		}
		return request;
	}

	/**
	 * Reads a list of UserOrgName structs into userOrgNameInfo.
	 */
	public static int __unpackGetUserOrgNameInfo(ResponseNode response, ArrayList<UserOrgName> userOrgNameInfo) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		try {
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			return -90006;
		}
		try {
			byte packId;
			int i;
			packId = __p.getByte();
			if (packId < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 4) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			i = __p.getInt();
			if (i > 10485760 || i < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			userOrgNameInfo.ensureCapacity(i);
			for (int _hint_len = 0; _hint_len < i; ++_hint_len) {
				UserOrgName _item = new UserOrgName();

				_item.unpackData(__p);
				userOrgNameInfo.add(_item);
			}
		} catch (PackException _e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;
	}

	/**
	 * Blocking getUserOrgNameInfo with the default timeout and retry; -1 for firstLetter leaves
	 * that field out.
	 */
	public int getUserOrgNameInfo(ArrayList<String> friendUids, int firstLetter, ArrayList<UserOrgName> userOrgNameInfo) {
		return getUserOrgNameInfo(friendUids, firstLetter, userOrgNameInfo, 10000,
				true);
	}

	/**
	 * Encodes, invokes "getUserOrgNameInfo" and appends the decoded structs.
	 */
	public int getUserOrgNameInfo(ArrayList<String> friendUids, int firstLetter, ArrayList<UserOrgName> userOrgNameInfo,
			int timeout, boolean retryable) {
		byte[] request = __packGetUserOrgNameInfo(friendUids, firstLetter);
		ResponseNode response = invoke("Contacts", "getUserOrgNameInfo", request, timeout, retryable);
		return __unpackGetUserOrgNameInfo(response, userOrgNameInfo);
	}

	/**
	 * Callback variant of getUserOrgNameInfo.
	 */
	public boolean async_getUserOrgNameInfo(ArrayList<String> friendUids, int firstLetter,
			GetUserOrgNameInfoCallback __cb) {
		return async_getUserOrgNameInfo(friendUids, firstLetter, __cb, 10000, true);
	}

	/**
	 * Same request through asyncCall.
	 */
	public boolean async_getUserOrgNameInfo(ArrayList<String> friendUids, int firstLetter,
			GetUserOrgNameInfoCallback __cb, int timeout, boolean retryable) {
		byte[] request = __packGetUserOrgNameInfo(friendUids, firstLetter);
		return asyncCall("Contacts", "getUserOrgNameInfo", request, __cb, timeout, retryable);
	}

	/**
	 * getOrgDeptName request: org_id then dept_id, both longs.
	 */
	public static byte[] __packGetOrgDeptName(long org_id, long dept_id) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		len = 1 + 1 + MessagePacker.sizeLong(org_id) + 1 + MessagePacker.sizeLong(dept_id);
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte((byte) 2);
		__p.putByte((byte) 2);
		__p.putLong(org_id);
		__p.putByte((byte) 2);
		__p.putLong(dept_id);
		return request;
	}

	/**
	 * Reads one required string into dept_name.
	 */
	public static int __unpackGetOrgDeptName(ResponseNode response, StringHolder dept_name) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		try {
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			return -90006;
		}
		try {
			byte packId;
			packId = __p.getByte();
			if (packId < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 3) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			dept_name.setValue(__p.getString());
		} catch (PackException _e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;
	}

	/**
	 * Blocking getOrgDeptName with the default timeout and retry.
	 */
	public int getOrgDeptName(long org_id, long dept_id, StringHolder dept_name) {
		return getOrgDeptName(org_id, dept_id, dept_name, 10000, true);
	}

	/**
	 * dept_name is set only if the reply parses as far as its string.
	 */
	public int getOrgDeptName(long org_id, long dept_id, StringHolder dept_name, int timeout, boolean retryable) {
		byte[] request = __packGetOrgDeptName(org_id, dept_id);
		ResponseNode response = invoke("Contacts", "getOrgDeptName", request, timeout, retryable);
		return __unpackGetOrgDeptName(response, dept_name);
	}

	/**
	 * Callback variant of getOrgDeptName.
	 */
	public boolean async_getOrgDeptName(long org_id, long dept_id, GetOrgDeptNameCallback __cb) {
		return async_getOrgDeptName(org_id, dept_id, __cb, 10000, true);
	}

	/**
	 * Same request through asyncCall.
	 */
	public boolean async_getOrgDeptName(long org_id, long dept_id, GetOrgDeptNameCallback __cb, int timeout,
			boolean retryable) {
		byte[] request = __packGetOrgDeptName(org_id, dept_id);
		return asyncCall("Contacts", "getOrgDeptName", request, __cb, timeout, retryable);
	}

	/**
	 * getOrgDeptsName request: org_id, then a list of department ids.
	 */
	public static byte[] __packGetOrgDeptsName(long org_id, ArrayList<Long> dept_ids) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		len = 1 + 1 + MessagePacker.sizeLong(org_id) + 1 + 1;
		if (dept_ids == null) {
			len += 1;
		} else {
			len += MessagePacker.sizeInt(dept_ids.size());
			for (int _i = 0; _i < dept_ids.size(); ++_i) {
				len += MessagePacker.sizeLong(dept_ids.get(_i));
			}
		}
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte((byte) 2);
		__p.putByte((byte) 2);
		__p.putLong(org_id);
		__p.putByte((byte) 4);
		__p.putByte((byte) 2);
		if (dept_ids == null) {
			__p.putByte((byte) 0);
		} else {
			__p.putInt(dept_ids.size());
			for (int _i = 0; _i < dept_ids.size(); ++_i) {
				__p.putLong(dept_ids.get(_i));
			}
		}
		return request;
	}

	/**
	 * Reads a Long-to-String map into deptsName.
	 */
	public static int __unpackGetOrgDeptsName(ResponseNode response, TreeMap<Long, String> deptsName) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		try {
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			return -90006;
		}
		try {
			byte packId;
			int i;
			packId = __p.getByte();
			if (packId < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 5) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			i = __p.getInt();
			if (i > 10485760 || i < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			for (int _hint_len = 0; _hint_len < i; ++_hint_len) {
				deptsName.put(new Long(__p.getLong()), __p.getString());
			}
		} catch (PackException _e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;
	}

	/**
	 * Blocking getOrgDeptsName with the default timeout and retry.
	 */
	public int getOrgDeptsName(long org_id, ArrayList<Long> dept_ids, TreeMap<Long, String> deptsName) {
		return getOrgDeptsName(org_id, dept_ids, deptsName, 10000, true);
	}

	/**
	 * Department ids in, id-to-name entries out.
	 */
	public int getOrgDeptsName(long org_id, ArrayList<Long> dept_ids, TreeMap<Long, String> deptsName, int timeout,
			boolean retryable) {
		byte[] request = __packGetOrgDeptsName(org_id, dept_ids);
		ResponseNode response = invoke("Contacts", "getOrgDeptsName", request, timeout, retryable);
		return __unpackGetOrgDeptsName(response, deptsName);
	}

	/**
	 * Callback variant of getOrgDeptsName.
	 */
	public boolean async_getOrgDeptsName(long org_id, ArrayList<Long> dept_ids, GetOrgDeptsNameCallback __cb) {
		return async_getOrgDeptsName(org_id, dept_ids, __cb, 10000, true);
	}

	/**
	 * Same request through asyncCall.
	 */
	public boolean async_getOrgDeptsName(long org_id, ArrayList<Long> dept_ids, GetOrgDeptsNameCallback __cb,
			int timeout, boolean retryable) {
		byte[] request = __packGetOrgDeptsName(org_id, dept_ids);
		return asyncCall("Contacts", "getOrgDeptsName", request, __cb, timeout, retryable);
	}

	/**
	 * getOrgDeptUpperName request: org_id and dept_id, plus mobile unless it is "-", which gives
	 * count 2 instead of 3.
	 */
	public static byte[] __packGetOrgDeptUpperName(long org_id, long dept_id, String mobile) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		byte packId = "-".equals(mobile) ? (byte) 2 : (byte) 3;
		len = 1 + 1 + MessagePacker.sizeLong(org_id) + 1 + MessagePacker.sizeLong(dept_id);
		if (packId != 2) {
			len += 1 + MessagePacker.sizeString(mobile);
		}
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte(packId);
		__p.putByte((byte) 2);
		__p.putLong(org_id);
		__p.putByte((byte) 2);
		__p.putLong(dept_id);
		if (packId != 2) {
			__p.putByte((byte) 3);
			__p.putString(mobile);
		}
		return request;
	}

	/**
	 * Reads one required string into dept_name, like __unpackGetOrgDeptName.
	 */
	public static int __unpackGetOrgDeptUpperName(ResponseNode response, StringHolder dept_name) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		try {
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			return -90006;
		}
		try {
			byte packId;
			packId = __p.getByte();
			if (packId < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 3) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			dept_name.setValue(__p.getString());
		} catch (PackException _e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;
	}

	/**
	 * Blocking getOrgDeptUpperName with the default timeout and retry.
	 */
	public int getOrgDeptUpperName(long org_id, long dept_id, String mobile, StringHolder dept_name) {
		return getOrgDeptUpperName(org_id, dept_id, mobile, dept_name, 10000, true);
	}

	/**
	 * Encodes with the optional mobile field, invokes and decodes a single string.
	 */
	public int getOrgDeptUpperName(long org_id, long dept_id, String mobile, StringHolder dept_name, int timeout,
			boolean retryable) {
		byte[] request = __packGetOrgDeptUpperName(org_id, dept_id, mobile);
		ResponseNode response = invoke("Contacts", "getOrgDeptUpperName", request, timeout, retryable);
		return __unpackGetOrgDeptUpperName(response, dept_name);
	}

	/**
	 * Callback variant of getOrgDeptUpperName.
	 */
	public boolean async_getOrgDeptUpperName(long org_id, long dept_id, String mobile,
			GetOrgDeptUpperNameCallback __cb) {
		return async_getOrgDeptUpperName(org_id, dept_id, mobile, __cb, 10000, true);
	}

	/**
	 * Same request through asyncCall.
	 */
	public boolean async_getOrgDeptUpperName(long org_id, long dept_id, String mobile,
			GetOrgDeptUpperNameCallback __cb, int timeout, boolean retryable) {
		byte[] request = __packGetOrgDeptUpperName(org_id, dept_id, mobile);
		return asyncCall("Contacts", "getOrgDeptUpperName", request, __cb, timeout, retryable);
	}

	/**
	 * getOrgDeptsUpperName request: org_id, a list of department ids, and mobile unless it is "-".
	 * The optional string follows the list, so its size is added after the list body.
	 */
	public static byte[] __packGetOrgDeptsUpperName(long org_id, ArrayList<Long> dept_ids, String mobile) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		byte packId = "-".equals(mobile) ? (byte) 2 : (byte) 3;
		len = 1 + 1 + MessagePacker.sizeLong(org_id) + 1 + 1;
		if (dept_ids == null) {
			len += 1;
		} else {
			len += MessagePacker.sizeInt(dept_ids.size());
			for (int _i = 0; _i < dept_ids.size(); ++_i) {
				len += MessagePacker.sizeLong(dept_ids.get(_i));
			}
		}
		if (packId != 2) {
			len += 1 + MessagePacker.sizeString(mobile);
		}
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte(packId);
		__p.putByte((byte) 2);
		__p.putLong(org_id);
		__p.putByte((byte) 4);
		__p.putByte((byte) 2);
		if (dept_ids == null) {
			__p.putByte((byte) 0);
		} else {
			__p.putInt(dept_ids.size());
			for (int _i = 0; _i < dept_ids.size(); ++_i) {
				__p.putLong(dept_ids.get(_i));
			}
		}
		if (packId != 2) {
			__p.putByte((byte) 3);
			__p.putString(mobile);
		}
		return request;
	}

	/**
	 * Reads a Long-to-String map into upperDept.
	 */
	public static int __unpackGetOrgDeptsUpperName(ResponseNode response, TreeMap<Long, String> upperDept) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		try {
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			return -90006;
		}
		try {
			byte packId;
			int i;
			packId = __p.getByte();
			if (packId < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 5) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			i = __p.getInt();
			if (i > 10485760 || i < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			for (int _hint_len = 0; _hint_len < i; ++_hint_len) {
				upperDept.put(new Long(__p.getLong()), __p.getString());
			}
		} catch (PackException _e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;
	}

	/**
	 * Blocking getOrgDeptsUpperName with the default timeout and retry.
	 */
	public int getOrgDeptsUpperName(long org_id, ArrayList<Long> dept_ids, String mobile, TreeMap<Long, String> upperDept) {
		return getOrgDeptsUpperName(org_id, dept_ids, mobile, upperDept, 10000, true);
	}

	/**
	 * Department ids and optional mobile in; entries are added to upperDept.
	 */
	public int getOrgDeptsUpperName(long org_id, ArrayList<Long> dept_ids, String mobile,
			TreeMap<Long, String> upperDept, int timeout, boolean retryable) {
		byte[] request = __packGetOrgDeptsUpperName(org_id, dept_ids, mobile);
		ResponseNode response = invoke("Contacts", "getOrgDeptsUpperName", request, timeout, retryable);
		return __unpackGetOrgDeptsUpperName(response, upperDept);
	}

	/**
	 * Callback variant of getOrgDeptsUpperName.
	 */
	public boolean async_getOrgDeptsUpperName(long org_id, ArrayList<Long> dept_ids, String mobile,
			GetOrgDeptsUpperNameCallback __cb) {
		return async_getOrgDeptsUpperName(org_id, dept_ids, mobile, __cb, 10000,
				true);
	}

	/**
	 * Same request through asyncCall.
	 */
	public boolean async_getOrgDeptsUpperName(long org_id, ArrayList<Long> dept_ids, String mobile,
			GetOrgDeptsUpperNameCallback __cb, int timeout, boolean retryable) {
		byte[] request = __packGetOrgDeptsUpperName(org_id, dept_ids, mobile);
		return asyncCall("Contacts", "getOrgDeptsUpperName", request, __cb, timeout, retryable);
	}

	/**
	 * getSelfOrgDeptIds request: one long, orgId.
	 */
	public static byte[] __packGetSelfOrgDeptIds(long orgId) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		len = 1 + 1 + MessagePacker.sizeLong(orgId);
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte((byte) 1);
		__p.putByte((byte) 2);
		__p.putLong(orgId);
		return request;
	}

	/**
	 * Reads a list of longs and appends each to deptIds.
	 */
	public static int __unpackGetSelfOrgDeptIds(ResponseNode response, ArrayList<Long> deptIds) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		try {
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			return -90006;
		}
		try {
			byte packId;
			int i;
			packId = __p.getByte();
			if (packId < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 4) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			i = __p.getInt();
			if (i > 10485760 || i < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			deptIds.ensureCapacity(i);
			for (int _hint_len = 0; _hint_len < i; ++_hint_len) {
				deptIds.add(new Long(__p.getLong()));
			}
		} catch (PackException _e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;
	}

	/**
	 * Blocking getSelfOrgDeptIds with the default timeout and retry.
	 */
	public int getSelfOrgDeptIds(long orgId, ArrayList<Long> deptIds) {
		return getSelfOrgDeptIds(orgId, deptIds, 10000, true);
	}

	/**
	 * Appends the returned ids to deptIds.
	 */
	public int getSelfOrgDeptIds(long orgId, ArrayList<Long> deptIds, int timeout, boolean retryable) {
		byte[] request = __packGetSelfOrgDeptIds(orgId);
		ResponseNode response = invoke("Contacts", "getSelfOrgDeptIds", request, timeout, retryable);
		return __unpackGetSelfOrgDeptIds(response, deptIds);
	}

	/**
	 * Callback variant of getSelfOrgDeptIds.
	 */
	public boolean async_getSelfOrgDeptIds(long orgId, GetSelfOrgDeptIdsCallback __cb) {
		return async_getSelfOrgDeptIds(orgId, __cb, 10000, true);
	}

	/**
	 * Same request through asyncCall.
	 */
	public boolean async_getSelfOrgDeptIds(long orgId, GetSelfOrgDeptIdsCallback __cb, int timeout, boolean retryable) {
		byte[] request = __packGetSelfOrgDeptIds(orgId);
		return asyncCall("Contacts", "getSelfOrgDeptIds", request, __cb, timeout, retryable);
	}

	/**
	 * Same single-long layout as __packGetSelfOrgDeptIds.
	 */
	public static byte[] __packGetSelfOrgDeptNames(long orgId) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		len = 1 + 1 + MessagePacker.sizeLong(orgId);
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte((byte) 1);
		__p.putByte((byte) 2);
		__p.putLong(orgId);
		return request;
	}

	/**
	 * Reads a Long-to-String map into deptNames.
	 */
	public static int __unpackGetSelfOrgDeptNames(ResponseNode response, TreeMap<Long, String> deptNames) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		try {
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			return -90006;
		}
		try {
			byte packId;
			int i;
			packId = __p.getByte();
			if (packId < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 5) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			i = __p.getInt();
			if (i > 10485760 || i < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			for (int _hint_len = 0; _hint_len < i; ++_hint_len) {
				deptNames.put(new Long(__p.getLong()), __p.getString());
			}
		} catch (PackException _e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;
	}

	/**
	 * Blocking getSelfOrgDeptNames with the default timeout and retry.
	 */
	public int getSelfOrgDeptNames(long orgId, TreeMap<Long, String> deptNames) {
		return getSelfOrgDeptNames(orgId, deptNames, 10000, true);
	}

	/**
	 * Adds the returned entries to deptNames.
	 */
	public int getSelfOrgDeptNames(long orgId, TreeMap<Long, String> deptNames, int timeout, boolean retryable) {
		byte[] request = __packGetSelfOrgDeptNames(orgId);
		ResponseNode response = invoke("Contacts", "getSelfOrgDeptNames", request, timeout, retryable);
		return __unpackGetSelfOrgDeptNames(response, deptNames);
	}

	/**
	 * Callback variant of getSelfOrgDeptNames.
	 */
	public boolean async_getSelfOrgDeptNames(long orgId, GetSelfOrgDeptNamesCallback __cb) {
		return async_getSelfOrgDeptNames(orgId, __cb, 10000, true);
	}

	/**
	 * Same request through asyncCall.
	 */
	public boolean async_getSelfOrgDeptNames(long orgId, GetSelfOrgDeptNamesCallback __cb, int timeout,
			boolean retryable) {
		byte[] request = __packGetSelfOrgDeptNames(orgId);
		return asyncCall("Contacts", "getSelfOrgDeptNames", request, __cb, timeout, retryable);
	}

	/**
	 * modifyUserEmail request: org_id as a long, then email as a string.
	 */
	public static byte[] __packModifyUserEmail(long org_id, String email) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		len = 1 + 1 + MessagePacker.sizeLong(org_id) + 1 + MessagePacker.sizeString(email);
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte((byte) 2);
		__p.putByte((byte) 2);
		__p.putLong(org_id);
		__p.putByte((byte) 3);
		__p.putString(email);
		return request;
	}

	/**
	 * As with syncEnd, only the transport code and the payload's return code are read.
	 */
	public static int __unpackModifyUserEmail(ResponseNode response) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		try {
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			return -90006;
		}
		return retcode;
	}

	/**
	 * Blocking modifyUserEmail with the default timeout and retry.
	 */
	public int modifyUserEmail(long org_id, String email) {
		return modifyUserEmail(org_id, email, 10000, true);
	}

	/**
	 * The returned code is the whole result of the change request.
	 */
	public int modifyUserEmail(long org_id, String email, int timeout, boolean retryable) {
		byte[] request = __packModifyUserEmail(org_id, email);
		ResponseNode response = invoke("Contacts", "modifyUserEmail", request, timeout, retryable);
		return __unpackModifyUserEmail(response);
	}

	/**
	 * Callback variant of modifyUserEmail.
	 */
	public boolean async_modifyUserEmail(long org_id, String email, ModifyUserEmailCallback __cb) {
		return async_modifyUserEmail(org_id, email, __cb, 10000, true);
	}

	/**
	 * Same request through asyncCall.
	 */
	public boolean async_modifyUserEmail(long org_id, String email, ModifyUserEmailCallback __cb, int timeout,
			boolean retryable) {
		byte[] request = __packModifyUserEmail(org_id, email);
		return asyncCall("Contacts", "modifyUserEmail", request, __cb, timeout, retryable);
	}

	/**
	 * checkUserFrequentOrgDepartment request: one long, org_id.
	 */
	public static byte[] __packCheckUserFrequentOrgDepartment(long org_id) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		len = 1 + 1 + MessagePacker.sizeLong(org_id);
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte((byte) 1);
		__p.putByte((byte) 2);
		__p.putLong(org_id);
		return request;
	}

	/**
	 * Needs 2 fields: a list of UserOrgDepartment structs, then a long written into
	 * frequentVersion.
	 */
	public static int __unpackCheckUserFrequentOrgDepartment(ResponseNode response,
			ArrayList<UserOrgDepartment> frequentData, LongHolder frequentVersion) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		try {
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			return -90006;
		}
		try {
			byte packId;
			int i;
			packId = __p.getByte();
			if (packId < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 4) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			i = __p.getInt();
			if (i > 10485760 || i < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			frequentData.ensureCapacity(i);
			for (int _hint_len = 0; _hint_len < i; ++_hint_len) {
				UserOrgDepartment _item = new UserOrgDepartment();

				_item.unpackData(__p);
				frequentData.add(_item);
			}
			// The version follows the list, so its tag is checked only after the last struct has
			// been consumed.
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 2) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			frequentVersion.setValue(__p.getLong());
		} catch (PackException _e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;
	}

	/**
	 * Blocking checkUserFrequentOrgDepartment with the default timeout and retry.
	 */
	public int checkUserFrequentOrgDepartment(long org_id, ArrayList<UserOrgDepartment> frequentData,
			LongHolder frequentVersion) {
		return checkUserFrequentOrgDepartment(org_id, frequentData, frequentVersion, 10000,
				true);
	}

	/**
	 * frequentData is appended to and frequentVersion overwritten.
	 */
	public int checkUserFrequentOrgDepartment(long org_id, ArrayList<UserOrgDepartment> frequentData,
			LongHolder frequentVersion, int timeout, boolean retryable) {
		byte[] request = __packCheckUserFrequentOrgDepartment(org_id);
		ResponseNode response = invoke("Contacts", "checkUserFrequentOrgDepartment", request, timeout, retryable);
		return __unpackCheckUserFrequentOrgDepartment(response, frequentData, frequentVersion);
	}

	/**
	 * Callback variant of checkUserFrequentOrgDepartment.
	 */
	public boolean async_checkUserFrequentOrgDepartment(long org_id, CheckUserFrequentOrgDepartmentCallback __cb) {
		return async_checkUserFrequentOrgDepartment(org_id, __cb, 10000, true);
	}

	/**
	 * Same request through asyncCall.
	 */
	public boolean async_checkUserFrequentOrgDepartment(long org_id, CheckUserFrequentOrgDepartmentCallback __cb,
			int timeout, boolean retryable) {
		byte[] request = __packCheckUserFrequentOrgDepartment(org_id);
		return asyncCall("Contacts", "checkUserFrequentOrgDepartment", request, __cb, timeout, retryable);
	}

	/**
	 * setUserFrequentOrgDepartment request: one struct, then frequentVersion unless it is -1. -1
	 * gives count 1; any other value gives count 2 and appends the long.
	 */
	public static byte[] __packSetUserFrequentOrgDepartment(UserOrgDepartment userOrgDepartment, long frequentVersion) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		byte packId = frequentVersion == -1 ? (byte) 1 : (byte) 2;
		// The struct's own size() supplies its length; it is called directly, so userOrgDepartment
		// must not be null.
		len = 1 + 1 + userOrgDepartment.size();
		if (packId != 1) {
			len += 1 + MessagePacker.sizeLong(frequentVersion);
		}
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte(packId);
		// A lone struct field has only the tag 6, with no element tag or count, unlike the struct
		// lists elsewhere.
		__p.putByte((byte) 6);
		userOrgDepartment.packData(__p);
		if (packId != 1) {
			__p.putByte((byte) 2);
			__p.putLong(frequentVersion);
		}
		return request;
	}

	/**
	 * Decodes a required long into frequentVersion and, from replies with at least 2 fields, a
	 * boolean into frequentEnd.
	 */
	public static int __unpackSetUserFrequentOrgDepartment(ResponseNode response, LongHolder frequentVersion,
			BooleanHolder frequentEnd) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		// frequentEnd starts false, so a 1-field reply reads as not ended.
		frequentEnd.setFlag(false);
		try {
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			return -90006;
		}
		try {
			byte packId;
			packId = __p.getByte();
			if (packId < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 2) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			frequentVersion.setValue(__p.getLong());
			if (packId >= 2) {
				if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 1) == false) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				frequentEnd.setFlag(__p.getBool());
			}
		} catch (PackException _e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;
	}

	/**
	 * Blocking setUserFrequentOrgDepartment with the default timeout and retry; frequentVersion is
	 * sent and frequentVersion2 receives the reply's value.
	 */
	public int setUserFrequentOrgDepartment(UserOrgDepartment userOrgDepartment, long frequentVersion,
			LongHolder frequentVersion2, BooleanHolder frequentEnd) {
		return setUserFrequentOrgDepartment(userOrgDepartment, frequentVersion, frequentVersion2, frequentEnd,
				10000, true);
	}

	/**
	 * Encodes, invokes "setUserFrequentOrgDepartment" and decodes into the two holders.
	 */
	public int setUserFrequentOrgDepartment(UserOrgDepartment userOrgDepartment, long frequentVersion,
			LongHolder frequentVersion2, BooleanHolder frequentEnd, int timeout, boolean retryable) {
		byte[] request = __packSetUserFrequentOrgDepartment(userOrgDepartment, frequentVersion);
		ResponseNode response = invoke("Contacts", "setUserFrequentOrgDepartment", request, timeout, retryable);
		return __unpackSetUserFrequentOrgDepartment(response, frequentVersion2, frequentEnd);
	}

	/**
	 * Callback variant of setUserFrequentOrgDepartment.
	 */
	public boolean async_setUserFrequentOrgDepartment(UserOrgDepartment userOrgDepartment, long frequentVersion,
			SetUserFrequentOrgDepartmentCallback __cb) {
		return async_setUserFrequentOrgDepartment(userOrgDepartment, frequentVersion, __cb, 10000,
				true);
	}

	/**
	 * Same request through asyncCall.
	 */
	public boolean async_setUserFrequentOrgDepartment(UserOrgDepartment userOrgDepartment, long frequentVersion,
			SetUserFrequentOrgDepartmentCallback __cb, int timeout, boolean retryable) {
		byte[] request = __packSetUserFrequentOrgDepartment(userOrgDepartment, frequentVersion);
		return asyncCall("Contacts", "setUserFrequentOrgDepartment", request, __cb, timeout, retryable);
	}

	/**
	 * changeUserFrequentOrgDepartment request with a fixed count of 4: orgId1, deptId1, the isAdd
	 * boolean and orgId2, in that order.
	 */
	public static byte[] __packChangeUserFrequentOrgDepartment(long orgId1, long deptId1, boolean isAdd, long orgId2) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		// Traced term by term: count byte, tag and orgId1, tag and deptId1, then 1 + 1 for the
		// boolean's tag and its single byte, then tag and orgId2.
		len = 1 + 1 + MessagePacker.sizeLong(orgId1) + 1 + MessagePacker.sizeLong(deptId1) + 1 + 1 + 1
				+ MessagePacker.sizeLong(orgId2);
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte((byte) 4);
		__p.putByte((byte) 2);
		__p.putLong(orgId1);
		__p.putByte((byte) 2);
		__p.putLong(deptId1);
		__p.putByte((byte) 1);
		__p.putBool(isAdd);
		__p.putByte((byte) 2);
		__p.putLong(orgId2);
		return request;
	}

	/**
	 * Both the version and the end flag are required (minimum count 2). frequentEnd is not reset
	 * first, so a failure before it leaves the prior value.
	 */
	public static int __unpackChangeUserFrequentOrgDepartment(ResponseNode response, LongHolder frequentVersion,
			BooleanHolder frequentEnd) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		try {
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			return -90006;
		}
		try {
			byte packId;
			packId = __p.getByte();
			if (packId < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 2) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			frequentVersion.setValue(__p.getLong());
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 1) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			frequentEnd.setFlag(__p.getBool());
		} catch (PackException _e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;
	}

	/**
	 * Blocking changeUserFrequentOrgDepartment with the default timeout and retry.
	 */
	public int changeUserFrequentOrgDepartment(long orgId1, long deptId1, boolean isAdd, long orgId2,
			LongHolder frequentVersion, BooleanHolder frequentEnd) {
		return changeUserFrequentOrgDepartment(orgId1, deptId1, isAdd, orgId2, frequentVersion, frequentEnd,
				10000, true);
	}

	/**
	 * Encodes the four fields, invokes the method and fills frequentVersion and frequentEnd.
	 */
	public int changeUserFrequentOrgDepartment(long orgId1, long deptId1, boolean isAdd, long orgId2,
			LongHolder frequentVersion, BooleanHolder frequentEnd, int timeout, boolean retryable) {
		byte[] request = __packChangeUserFrequentOrgDepartment(orgId1, deptId1, isAdd, orgId2);
		ResponseNode response = invoke("Contacts", "changeUserFrequentOrgDepartment", request, timeout, retryable);
		return __unpackChangeUserFrequentOrgDepartment(response, frequentVersion, frequentEnd);
	}

	/**
	 * Callback variant of changeUserFrequentOrgDepartment.
	 */
	public boolean async_changeUserFrequentOrgDepartment(long orgId1, long deptId1, boolean isAdd, long orgId2,
			ChangeUserFrequentOrgDepartmentCallback __cb) {
		return async_changeUserFrequentOrgDepartment(orgId1, deptId1, isAdd, orgId2, __cb, 10000,
				true);
	}

	/**
	 * Same request through asyncCall.
	 */
	public boolean async_changeUserFrequentOrgDepartment(long orgId1, long deptId1, boolean isAdd, long orgId2,
			ChangeUserFrequentOrgDepartmentCallback __cb, int timeout, boolean retryable) {
		byte[] request = __packChangeUserFrequentOrgDepartment(orgId1, deptId1, isAdd, orgId2);
		return asyncCall("Contacts", "changeUserFrequentOrgDepartment", request, __cb, timeout, retryable);
	}

	/**
	 * getOrgActiveUser request: orgId then deptId, both longs.
	 */
	public static byte[] __packGetOrgActiveUser(long orgId, long deptId) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		len = 1 + 1 + MessagePacker.sizeLong(orgId) + 1 + MessagePacker.sizeLong(deptId);
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte((byte) 2);
		__p.putByte((byte) 2);
		__p.putLong(orgId);
		__p.putByte((byte) 2);
		__p.putLong(deptId);
		return request;
	}

	/**
	 * Needs 2 fields: a list of strings appended to users, then a long version.
	 */
	public static int __unpackGetOrgActiveUser(ResponseNode response, ArrayList<String> users, LongHolder version) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		try {
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			return -90006;
		}
		try {
			byte packId;
			int i;
			packId = __p.getByte();
			if (packId < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 4) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			i = __p.getInt();
			if (i > 10485760 || i < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			users.ensureCapacity(i);
			for (int _hint_len = 0; _hint_len < i; ++_hint_len) {
				users.add(__p.getString());
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 2) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			version.setValue(__p.getLong());
		} catch (PackException _e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;
	}

	/**
	 * Blocking getOrgActiveUser with the default timeout and retry.
	 */
	public int getOrgActiveUser(long orgId, long deptId, ArrayList<String> users, LongHolder version) {
		return getOrgActiveUser(orgId, deptId, users, version, 10000, true);
	}

	/**
	 * users receives strings rather than User structs; version is overwritten when reached.
	 */
	public int getOrgActiveUser(long orgId, long deptId, ArrayList<String> users, LongHolder version, int timeout,
			boolean retryable) {
		byte[] request = __packGetOrgActiveUser(orgId, deptId);
		ResponseNode response = invoke("Contacts", "getOrgActiveUser", request, timeout, retryable);
		return __unpackGetOrgActiveUser(response, users, version);
	}

	/**
	 * Callback variant of getOrgActiveUser.
	 */
	public boolean async_getOrgActiveUser(long orgId, long deptId, GetOrgActiveUserCallback __cb) {
		return async_getOrgActiveUser(orgId, deptId, __cb, 10000, true);
	}

	/**
	 * Same request through asyncCall.
	 */
	public boolean async_getOrgActiveUser(long orgId, long deptId, GetOrgActiveUserCallback __cb, int timeout,
			boolean retryable) {
		byte[] request = __packGetOrgActiveUser(orgId, deptId);
		return asyncCall("Contacts", "getOrgActiveUser", request, __cb, timeout, retryable);
	}

	/**
	 * needOrgDepartments request with count 3: orgId, version as a long, then a list of department
	 * ids.
	 */
	public static byte[] __packNeedOrgDepartments(long orgId, long version, ArrayList<Long> depts) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		// Count byte, two tag-plus-long pairs, then the list and element tags; the list body
		// follows.
		len = 1 + 1 + MessagePacker.sizeLong(orgId) + 1 + MessagePacker.sizeLong(version) + 1 + 1;
		if (depts == null) {
			len += 1;
		} else {
			len += MessagePacker.sizeInt(depts.size());
			for (int _i = 0; _i < depts.size(); ++_i) {
				len += MessagePacker.sizeLong(depts.get(_i));
			}
		}
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte((byte) 3);
		__p.putByte((byte) 2);
		__p.putLong(orgId);
		__p.putByte((byte) 2);
		__p.putLong(version);
		__p.putByte((byte) 4);
		__p.putByte((byte) 2);
		if (depts == null) {
			__p.putByte((byte) 0);
		} else {
			__p.putInt(depts.size());
			for (int _i = 0; _i < depts.size(); ++_i) {
				__p.putLong(depts.get(_i));
			}
		}
		return request;
	}

	/**
	 * Reads one required long into version.
	 */
	public static int __unpackNeedOrgDepartments(ResponseNode response, LongHolder version) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		try {
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			return -90006;
		}
		try {
			byte packId;
			packId = __p.getByte();
			if (packId < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 2) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			version.setValue(__p.getLong());
		} catch (PackException _e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;
	}

	/**
	 * Blocking needOrgDepartments with the default timeout and retry; version is sent and version2
	 * receives the reply.
	 */
	public int needOrgDepartments(long orgId, long version, ArrayList<Long> depts, LongHolder version2) {
		return needOrgDepartments(orgId, version, depts, version2, 10000, true);
	}

	/**
	 * Encodes, invokes "needOrgDepartments" and decodes the returned long.
	 */
	public int needOrgDepartments(long orgId, long version, ArrayList<Long> depts, LongHolder version2, int timeout,
			boolean retryable) {
		byte[] request = __packNeedOrgDepartments(orgId, version, depts);
		ResponseNode response = invoke("Contacts", "needOrgDepartments", request, timeout, retryable);
		return __unpackNeedOrgDepartments(response, version2);
	}

	/**
	 * Callback variant of needOrgDepartments.
	 */
	public boolean async_needOrgDepartments(long orgId, long version, ArrayList<Long> depts,
			NeedOrgDepartmentsCallback __cb) {
		return async_needOrgDepartments(orgId, version, depts, __cb, 10000, true);
	}

	/**
	 * Same request through asyncCall.
	 */
	public boolean async_needOrgDepartments(long orgId, long version, ArrayList<Long> depts,
			NeedOrgDepartmentsCallback __cb, int timeout, boolean retryable) {
		byte[] request = __packNeedOrgDepartments(orgId, version, depts);
		return asyncCall("Contacts", "needOrgDepartments", request, __cb, timeout, retryable);
	}

	/**
	 * notifyOrgUsers payload: orgId, deptId, then a list of OrgDepartmentUser structs, each sized
	 * by size() and written by packData.
	 */
	public static byte[] __packNotifyOrgUsers(long orgId, long deptId, ArrayList<OrgDepartmentUser> depart_users) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		len = 1 + 1 + MessagePacker.sizeLong(orgId) + 1 + MessagePacker.sizeLong(deptId) + 1 + 1;
		if (depart_users == null) {
			len += 1;
		} else {
			len += MessagePacker.sizeInt(depart_users.size());
			for (int _i = 0; _i < depart_users.size(); ++_i) {
				// Each element's size() must equal what its packData writes; a null element throws
				// before anything is sent.
				len += depart_users.get(_i).size();
			}
		}
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte((byte) 3);
		__p.putByte((byte) 2);
		__p.putLong(orgId);
		__p.putByte((byte) 2);
		__p.putLong(deptId);
		__p.putByte((byte) 4);
		__p.putByte((byte) 6);
		if (depart_users == null) {
			__p.putByte((byte) 0);
		} else {
			__p.putInt(depart_users.size());
			for (int _i = 0; _i < depart_users.size(); ++_i) {
				depart_users.get(_i).packData(__p);
			}
		}
		return request;
	}

	/**
	 * One-way message with retry on; there is no timeout argument and no reply to decode.
	 */
	public boolean notifyOrgUsers(long orgId, long deptId, ArrayList<OrgDepartmentUser> depart_users) {
		return notifyOrgUsers(orgId, deptId, depart_users, true);
	}

	/**
	 * Returns notify's boolean directly; nothing from the remote side is read.
	 */
	public boolean notifyOrgUsers(long orgId, long deptId, ArrayList<OrgDepartmentUser> depart_users, boolean retryable) {
		byte[] request = __packNotifyOrgUsers(orgId, deptId, depart_users);
		return notify("Contacts", "notifyOrgUsers", request, retryable);
	}

	/**
	 * notifyOrg payload: org_id and dept_id, plus action unless it is 0. Action 0 gives count 2;
	 * action 1 gives count 3 and appends the int.
	 */
	public static byte[] __packNotifyOrg(long org_id, long dept_id, int action) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		byte packId = action == 0 ? (byte) 2 : (byte) 3;
		len = 1 + 1 + MessagePacker.sizeLong(org_id) + 1 + MessagePacker.sizeLong(dept_id);
		if (packId != 2) {
			len += 1 + MessagePacker.sizeInt(action);
		}
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte(packId);
		__p.putByte((byte) 2);
		__p.putLong(org_id);
		__p.putByte((byte) 2);
		__p.putLong(dept_id);
		if (packId != 2) {
			__p.putByte((byte) 2);
			__p.putInt(action);
		}
		return request;
	}

	/**
	 * One-way notifyOrg with retry on.
	 */
	public boolean notifyOrg(long org_id, long dept_id, int action) {
		return notifyOrg(org_id, dept_id, action, true);
	}

	/**
	 * Encodes and hands off to notify; its boolean is the only result.
	 */
	public boolean notifyOrg(long org_id, long dept_id, int action, boolean retryable) {
		byte[] request = __packNotifyOrg(org_id, dept_id, action);
		return notify("Contacts", "notifyOrg", request, retryable);
	}

	/**
	 * getShareOrgVers request: one int, version, tagged 2 like the longs.
	 */
	public static byte[] __packGetShareOrgVers(int version) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		len = 1 + 1 + MessagePacker.sizeInt(version);
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte((byte) 1);
		__p.putByte((byte) 2);
		__p.putInt(version);
		return request;
	}

	/**
	 * Reads a Long-to-String map into shareOrg.
	 */
	public static int __unpackGetShareOrgVers(ResponseNode response, TreeMap<Long, String> shareOrg) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		try {
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			return -90006;
		}
		try {
			byte packId;
			int i;
			packId = __p.getByte();
			if (packId < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 5) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			i = __p.getInt();
			if (i > 10485760 || i < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			for (int _hint_len = 0; _hint_len < i; ++_hint_len) {
				shareOrg.put(new Long(__p.getLong()), __p.getString());
			}
		} catch (PackException _e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;
	}

	/**
	 * Blocking getShareOrgVers with the default timeout and retry.
	 */
	public int getShareOrgVers(int version, TreeMap<Long, String> shareOrg) {
		return getShareOrgVers(version, shareOrg, 10000, true);
	}

	/**
	 * Adds the returned entries to shareOrg.
	 */
	public int getShareOrgVers(int version, TreeMap<Long, String> shareOrg, int timeout, boolean retryable) {
		byte[] request = __packGetShareOrgVers(version);
		ResponseNode response = invoke("Contacts", "getShareOrgVers", request, timeout, retryable);
		return __unpackGetShareOrgVers(response, shareOrg);
	}

	/**
	 * Callback variant of getShareOrgVers.
	 */
	public boolean async_getShareOrgVers(int version, GetShareOrgVersCallback __cb) {
		return async_getShareOrgVers(version, __cb, 10000, true);
	}

	/**
	 * Same request through asyncCall.
	 */
	public boolean async_getShareOrgVers(int version, GetShareOrgVersCallback __cb, int timeout, boolean retryable) {
		byte[] request = __packGetShareOrgVers(version);
		return asyncCall("Contacts", "getShareOrgVers", request, __cb, timeout, retryable);
	}

	/**
	 * getShareOrgDepts request: spaceId as a long, then version as an int.
	 */
	public static byte[] __packGetShareOrgDepts(long spaceId, int version) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		len = 1 + 1 + MessagePacker.sizeLong(spaceId) + 1 + MessagePacker.sizeInt(version);
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte((byte) 2);
		__p.putByte((byte) 2);
		__p.putLong(spaceId);
		__p.putByte((byte) 2);
		__p.putInt(version);
		return request;
	}

	/**
	 * Needs 2 fields: a list of DepartmentVo structs appended to dept, then a long into
	 * deptVersion.
	 */
	public static int __unpackGetShareOrgDepts(ResponseNode response, ArrayList<DepartmentVo> dept,
			LongHolder deptVersion) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		try {
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			return -90006;
		}
		try {
			byte packId;
			int i;
			packId = __p.getByte();
			if (packId < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 4) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			i = __p.getInt();
			if (i > 10485760 || i < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			dept.ensureCapacity(i);
			for (int _hint_len = 0; _hint_len < i; ++_hint_len) {
				DepartmentVo _item = new DepartmentVo();

				_item.unpackData(__p);
				dept.add(_item);
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 2) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			deptVersion.setValue(__p.getLong());
		} catch (PackException _e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;
	}

	/**
	 * Blocking getShareOrgDepts with the default timeout and retry; the int version is sent and
	 * deptVersion receives a long.
	 */
	public int getShareOrgDepts(long spaceId, int version, ArrayList<DepartmentVo> dept, LongHolder deptVersion) {
		return getShareOrgDepts(spaceId, version, dept, deptVersion, 10000, true);
	}

	/**
	 * Encodes, invokes "getShareOrgDepts" and decodes the list and version.
	 */
	public int getShareOrgDepts(long spaceId, int version, ArrayList<DepartmentVo> dept, LongHolder deptVersion,
			int timeout, boolean retryable) {
		byte[] request = __packGetShareOrgDepts(spaceId, version);
		ResponseNode response = invoke("Contacts", "getShareOrgDepts", request, timeout, retryable);
		return __unpackGetShareOrgDepts(response, dept, deptVersion);
	}

	/**
	 * Callback variant of getShareOrgDepts.
	 */
	public boolean async_getShareOrgDepts(long spaceId, int version, GetShareOrgDeptsCallback __cb) {
		return async_getShareOrgDepts(spaceId, version, __cb, 10000, true);
	}

	/**
	 * Same request through asyncCall.
	 */
	public boolean async_getShareOrgDepts(long spaceId, int version, GetShareOrgDeptsCallback __cb, int timeout,
			boolean retryable) {
		byte[] request = __packGetShareOrgDepts(spaceId, version);
		return asyncCall("Contacts", "getShareOrgDepts", request, __cb, timeout, retryable);
	}

	/**
	 * needShareOrgDeptUsers request with count 3: spaceId, deptVersion as an int, then a list of
	 * department ids.
	 */
	public static byte[] __packNeedShareOrgDeptUsers(long spaceId, int deptVersion, ArrayList<Long> depts) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		len = 1 + 1 + MessagePacker.sizeLong(spaceId) + 1 + MessagePacker.sizeInt(deptVersion) + 1 + 1;
		if (depts == null) {
			len += 1;
		} else {
			len += MessagePacker.sizeInt(depts.size());
			for (int _i = 0; _i < depts.size(); ++_i) {
				len += MessagePacker.sizeLong(depts.get(_i));
			}
		}
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte((byte) 3);
		__p.putByte((byte) 2);
		__p.putLong(spaceId);
		__p.putByte((byte) 2);
		__p.putInt(deptVersion);
		__p.putByte((byte) 4);
		__p.putByte((byte) 2);
		if (depts == null) {
			__p.putByte((byte) 0);
		} else {
			__p.putInt(depts.size());
			for (int _i = 0; _i < depts.size(); ++_i) {
				__p.putLong(depts.get(_i));
			}
		}
		return request;
	}

	/**
	 * Reads one required string into taskId.
	 */
	public static int __unpackNeedShareOrgDeptUsers(ResponseNode response, StringHolder taskId) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;
		MessagePacker __p = new MessagePacker();
		__p.setInput(response.getRspdata());
		try {
			retcode = __p.getInt(); // unpack return code
		} catch (PackException _e) {
			return -90006;
		}
		try {
			byte packId;
			packId = __p.getByte();
			if (packId < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 3) == false) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			taskId.setValue(__p.getString());
		} catch (PackException _e) {
			if (retcode == 0)
				return -90006;
		}
		return retcode;
	}

	/**
	 * Blocking needShareOrgDeptUsers with the default timeout and retry.
	 */
	public int needShareOrgDeptUsers(long spaceId, int deptVersion, ArrayList<Long> depts, StringHolder taskId) {
		return needShareOrgDeptUsers(spaceId, deptVersion, depts, taskId, 10000, true);
	}

	/**
	 * taskId holds the reply string when parsing reaches it.
	 */
	public int needShareOrgDeptUsers(long spaceId, int deptVersion, ArrayList<Long> depts, StringHolder taskId,
			int timeout, boolean retryable) {
		byte[] request = __packNeedShareOrgDeptUsers(spaceId, deptVersion, depts);
		ResponseNode response = invoke("Contacts", "needShareOrgDeptUsers", request, timeout, retryable);
		return __unpackNeedShareOrgDeptUsers(response, taskId);
	}

	/**
	 * Callback variant of needShareOrgDeptUsers.
	 */
	public boolean async_needShareOrgDeptUsers(long spaceId, int deptVersion, ArrayList<Long> depts,
			NeedShareOrgDeptUsersCallback __cb) {
		return async_needShareOrgDeptUsers(spaceId, deptVersion, depts, __cb, 10000,
				true);
	}

	/**
	 * Same request through asyncCall.
	 */
	public boolean async_needShareOrgDeptUsers(long spaceId, int deptVersion, ArrayList<Long> depts,
			NeedShareOrgDeptUsersCallback __cb, int timeout, boolean retryable) {
		byte[] request = __packNeedShareOrgDeptUsers(spaceId, deptVersion, depts);
		return asyncCall("Contacts", "needShareOrgDeptUsers", request, __cb, timeout, retryable);
	}

	/**
	 * notifyShareOrgUsers payload: orgId, taskId as a string, then a list of OrgDepartmentUser
	 * structs.
	 */
	public static byte[] __packNotifyShareOrgUsers(long orgId, String taskId,
			ArrayList<OrgDepartmentUser> depart_users) {
		byte[] request;
		MessagePacker __p = new MessagePacker();

		int len;
		len = 1 + 1 + MessagePacker.sizeLong(orgId) + 1 + MessagePacker.sizeString(taskId) + 1 + 1;
		if (depart_users == null) {
			len += 1;
		} else {
			len += MessagePacker.sizeInt(depart_users.size());
			for (int _i = 0; _i < depart_users.size(); ++_i) {
				// As in __packNotifyOrgUsers, each element's size() must equal what its packData
				// writes, or the exact-size buffer is overrun or left short.
				len += depart_users.get(_i).size();
			}
		}
		request = new byte[len];
		__p.setOutput(request);
		__p.putByte((byte) 3);
		__p.putByte((byte) 2);
		__p.putLong(orgId);
		__p.putByte((byte) 3);
		__p.putString(taskId);
		__p.putByte((byte) 4);
		__p.putByte((byte) 6);
		if (depart_users == null) {
			__p.putByte((byte) 0);
		} else {
			__p.putInt(depart_users.size());
			for (int _i = 0; _i < depart_users.size(); ++_i) {
				depart_users.get(_i).packData(__p);
			}
		}
		return request;
	}

	/**
	 * One-way notifyShareOrgUsers with retry on.
	 */
	public boolean notifyShareOrgUsers(long orgId, String taskId, ArrayList<OrgDepartmentUser> depart_users) {
		return notifyShareOrgUsers(orgId, taskId, depart_users, true);
	}

	/**
	 * Encodes and hands off to notify; its boolean is the only result.
	 */
	public boolean notifyShareOrgUsers(long orgId, String taskId, ArrayList<OrgDepartmentUser> depart_users,
			boolean retryable) {
		byte[] request = __packNotifyShareOrgUsers(orgId, taskId, depart_users);
		return notify("Contacts", "notifyShareOrgUsers", request, retryable);
	}
}
