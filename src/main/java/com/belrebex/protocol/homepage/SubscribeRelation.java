/*
 * Defines a wire message that pairs an organization and an application with two maps from numeric
 * ids to strings, plus two int settings, and converts it to and from a MessagePacker stream. The
 * order of fields in names(), size(), packData() and unpackData() is the same in each method and
 * forms the wire layout. size() must add up exactly the bytes that packData() writes. unpackData()
 * reads the fields back in that order, checks each type byte, and skips any fields past the sixth.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class SubscribeRelation implements Packable {
	protected long orgId_;
	// 组织id
	protected String appId_;
	// 应用id
	protected TreeMap<Long,String> deptIds_;  // java.lang.Long,java.lang.String
	// 部门id
	protected TreeMap<Long,String> uids_;  // java.lang.Long,java.lang.String
	// 用户id
	protected int type_;
	// 类型
	protected int onlySendMsg_;
	// 是否只推送消息

	public static ArrayList<String> names() {
		// The names are listed in the same order in which packData() writes the fields.
		ArrayList<String> __fields = new ArrayList<String>(6);
		__fields.add("orgId");
		__fields.add("appId");
		__fields.add("deptIds");
		__fields.add("uids");
		__fields.add("type");
		__fields.add("onlySendMsg");
		return __fields;
	}

	public long getOrgId() {
		return orgId_;
	}

	public void setOrgId(long orgId__) {
		orgId_ = orgId__;
		return;
	}

	public String getAppId() {
		return appId_;
	}

	public void setAppId(String appId__) {
		appId_ = appId__;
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

	public int getType() {
		return type_;
	}

	public void setType(int type__) {
		type_ = type__;
		return;
	}

	public int getOnlySendMsg() {
		return onlySendMsg_;
	}

	public void setOnlySendMsg(int onlySendMsg__) {
		onlySendMsg_ = onlySendMsg__;
		return;
	}

	/**
	 * The starting 11 is one field-count byte plus one type byte each for orgId, appId, type and
	 * onlySendMsg (4) plus three header bytes for each map (6): 1 + 4 + 6 = 11.
	 */
	@Override
	public int size() {
		// field count byte plus the type bytes of all fields
		int __totalSize = 11;
  
		__totalSize += MessagePacker.sizeOfLong(orgId_);
		__totalSize += MessagePacker.sizeOfString(appId_);
		// A null map costs one byte here, which matches the single 0 byte that packData() writes
		// in its place.
		if (null == deptIds_) {
			__totalSize += 1;
		}
		else {
			__totalSize += MessagePacker.sizeOfInt(deptIds_.size());
			// size() walks the same entrySet that packData() walks, so the two agree only if the
			// map does not change between the calls.
			for (Map.Entry<?, ?> __deptIds_Item : deptIds_.entrySet()) {
				__totalSize += MessagePacker.sizeOfLong((Long)__deptIds_Item.getKey());
				__totalSize += MessagePacker.sizeOfString((String)__deptIds_Item.getValue());
			}
		}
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
		__totalSize += MessagePacker.sizeOfInt(type_);
		__totalSize += MessagePacker.sizeOfInt(onlySendMsg_);

		return __totalSize;
	}

	@Override
	public void packData(final MessagePacker packer) {
		// The first byte is the field count, 6. Before each value comes its type byte; the long
		// and int fields share type byte 2 and the string uses 3.
		packer.putByte((byte)6);
		packer.putByte((byte)2);
		packer.putLong(orgId_);
		packer.putByte((byte)3);
		packer.putString(appId_);
		// A map field starts with 5, then the key type byte (2, as used for the long) and the
		// value type byte (3, as used for the string).
		packer.putByte((byte)5);
		packer.putByte((byte)2);
		packer.putByte((byte)3);
		// Because the map is a TreeMap, its entries are written in ascending key order.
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
		packer.putByte((byte)2);
		packer.putInt(type_);
		packer.putByte((byte)2);
		packer.putInt(onlySendMsg_);
	}

	@Override
	public void unpackData(final MessagePacker unpacker) throws PackException {
		int __fieldNumber = unpacker.getByte();
		// A count below 6 means a required field is missing, so decoding stops with error 3. A
		// larger count is accepted, and the extra fields are skipped at the end.
		if (__fieldNumber < 6) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
 
		// Any type byte that does not match throws error 5 before the value is read, so the object
		// can be left partly filled.
		if (!MessagePacker.typeMatches(unpacker.readField().type, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		orgId_ = unpacker.getLong();
		if (!MessagePacker.typeMatches(unpacker.readField().type, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		appId_ = unpacker.getString();
		if (!MessagePacker.typeMatches(unpacker.readField().type, (byte)5)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int deptIdsSize;
		deptIdsSize = unpacker.getInt();
		// The entry count is checked before the loop, which rejects negative counts and counts
		// above 10485760.
		if (deptIdsSize > 10485760 || deptIdsSize < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// A new map is always created, so after decoding the field is not null even when the count
		// is 0. If a key repeats in the stream, put() keeps the last value.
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
		if (!MessagePacker.typeMatches(unpacker.readField().type, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		type_ = unpacker.getInt();
		if (!MessagePacker.typeMatches(unpacker.readField().type, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		onlySendMsg_ = unpacker.getInt();

		// The loop skips the fields that follow the six known ones. For example, a count of 8
		// skips two fields and leaves the stream at the end of this message.
		for (int i = 6; i < __fieldNumber; i++) {
			unpacker.skipField();
		}
		return;
	}
}
