/*
 * Encodes and decodes a message that holds an organization id and two maps from numeric ids to
 * strings, using a MessagePacker stream. packData() writes a field count of 3 and then each field
 * with its type bytes. size() predicts exactly those bytes, and unpackData() reads them back in
 * the same order, checks each type byte and skips any trailing fields it does not know.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class SubscribeRelations implements Packable {
	protected long orgId_;
	protected TreeMap<Long,String> deptIds_;  // java.lang.Long,java.lang.String
	protected TreeMap<Long,String> uids_;  // java.lang.Long,java.lang.String

	/**
	 * The names are in wire order, the same order that packData() and unpackData() use.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> __fields = new ArrayList<String>(3);
		__fields.add("orgId");
		__fields.add("deptIds");
		__fields.add("uids");
		return __fields;
	}

	public long getOrgId() {
		return orgId_;
	}

	public void setOrgId(long orgId__) {
		orgId_ = orgId__;
		return;
	}

	public TreeMap<Long,String> getDeptIds() {
		return deptIds_;
	}

	public void setDeptIds(TreeMap<Long,String> deptIds__) {
		deptIds_ = deptIds__;
		return;
	}

	public TreeMap<Long,String> getUids() {
		return uids_;
	}

	public void setUids(TreeMap<Long,String> uids__) {
		uids_ = uids__;
		return;
	}

	/**
	 * The starting 8 is the count byte (1), the orgId type byte (1) and three header bytes for
	 * each of the two maps (3 + 3).
	 */
	@Override
	public int size() {
		// field count byte plus the type bytes of all fields
		int __totalSize = 8;
  
		__totalSize += MessagePacker.sizeOfLong(orgId_);
		if (null == deptIds_) {
			__totalSize += 1;
		}
		else {
			__totalSize += MessagePacker.sizeOfInt(deptIds_.size());
			for (Map.Entry<?, ?> __deptIds_Item : deptIds_.entrySet()) {
				__totalSize += MessagePacker.sizeOfLong((Long)__deptIds_Item.getKey());
				__totalSize += MessagePacker.sizeOfString((String)__deptIds_Item.getValue());
			}
		}
		// For a null map, one byte is counted, to match the lone 0 byte that packData() writes.
		if (null == uids_) {
			__totalSize += 1;
		}
		else {
			__totalSize += MessagePacker.sizeOfInt(uids_.size());
			for (Map.Entry<?, ?> __uids_Item : uids_.entrySet()) {
				__totalSize += MessagePacker.sizeOfLong((Long)__uids_Item.getKey());
				__totalSize += MessagePacker.sizeOfString((String)__uids_Item.getValue());
			}
		}

		return __totalSize;
	}

	@Override
	public void packData(final MessagePacker packer) {
		packer.putByte((byte)3);
		packer.putByte((byte)2);
		packer.putLong(orgId_);
		// A map header is 5, followed by the key type byte 2 and the value type byte 3. The
		// entries then follow in ascending key order.
		packer.putByte((byte)5);
		packer.putByte((byte)2);
		packer.putByte((byte)3);
		if (null == deptIds_) {
			packer.putByte((byte)0);
		}
		else {
			packer.putInt(deptIds_.size());
			for (Map.Entry<?, ?> __deptIds_Item : deptIds_.entrySet()) {
				packer.putLong((Long)__deptIds_Item.getKey());
				packer.putString((String)__deptIds_Item.getValue());
			}
		}
		packer.putByte((byte)5);
		packer.putByte((byte)2);
		packer.putByte((byte)3);
		if (null == uids_) {
			packer.putByte((byte)0);
		}
		else {
			packer.putInt(uids_.size());
			for (Map.Entry<?, ?> __uids_Item : uids_.entrySet()) {
				packer.putLong((Long)__uids_Item.getKey());
				packer.putString((String)__uids_Item.getValue());
			}
		}
	}

	@Override
	public void unpackData(final MessagePacker unpacker) throws PackException {
		int __fieldNumber = unpacker.getByte();
		// A count under 3 throws error 3. Higher counts are allowed so that newer fields can be
		// skipped.
		if (__fieldNumber < 3) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
 
		if (!MessagePacker.typeMatches(unpacker.readField().type, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		orgId_ = unpacker.getLong();
		if (!MessagePacker.typeMatches(unpacker.readField().type, (byte)5)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int deptIdsSize;
		deptIdsSize = unpacker.getInt();
		// Negative counts and counts over 10485760 are rejected before any entries are read.
		if (deptIdsSize > 10485760 || deptIdsSize < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// The map is always replaced with a new, possibly empty one. With duplicate keys, the
		// later value wins.
		deptIds_ = new TreeMap<Long,String>();
		for (int i = 0; i < deptIdsSize; i++) {
			Long keyObject = new Long(unpacker.getLong());
			String valueObject = unpacker.getString();
			deptIds_.put(keyObject, valueObject);
		}
		if (!MessagePacker.typeMatches(unpacker.readField().type, (byte)5)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int uidsSize;
		uidsSize = unpacker.getInt();
		if (uidsSize > 10485760 || uidsSize < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		uids_ = new TreeMap<Long,String>();
		for (int i = 0; i < uidsSize; i++) {
			Long keyObject = new Long(unpacker.getLong());
			String valueObject = unpacker.getString();
			uids_.put(keyObject, valueObject);
		}

		// Starting at 3 means nothing is skipped when exactly three fields were sent.
		for (int i = 3; i < __fieldNumber; i++) {
			unpacker.skipField();
		}
		return;
	}
}
