/*
 * Describes a visibility setting: an int type, a list of long department ids, a list of string
 * uids and an optional organization id, converted to and from a MessagePacker stream. The
 * field-count byte is 3 or 4, depending on whether orgId is zero, and orgId is written last only
 * when it is non-zero. size() follows the same rule so that it matches packData() byte for byte.
 * unpackData() reads orgId only when four or more fields are declared.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

// 可见范围设置
public class VisibleSetting implements Packable {
	protected int type_;
	// 类型
	protected ArrayList<Long> deptIds_;  // java.lang.Long
	// 可见部门ids
	protected ArrayList<String> uids_;  // java.lang.String
	// 指定的员工uid
	protected long orgId_ = 0L;

	public static ArrayList<String> names() {
		ArrayList<String> __fields = new ArrayList<String>(4);
		__fields.add("type");
		__fields.add("deptIds");
		__fields.add("uids");
		__fields.add("orgId");
		return __fields;
	}

	public int getType() {
		return type_;
	}

	public void setType(int type__) {
		type_ = type__;
		return;
	}

	public ArrayList<Long> getDeptIds() {
		return deptIds_;
	}

	public void setDeptIds(ArrayList<Long> deptIds__) {
		deptIds_ = deptIds__;
		return;
	}

	public ArrayList<String> getUids() {
		return uids_;
	}

	public void setUids(ArrayList<String> uids__) {
		uids_ = uids__;
		return;
	}

	public long getOrgId() {
		return orgId_;
	}

	public void setOrgId(long orgId__) {
		orgId_ = orgId__;
		return;
	}

	/**
	 * For each field, size() adds its header bytes to the value size. The 2 added with type covers
	 * the count byte and its type byte. Each list adds 2 header bytes, and a non-zero orgId adds 1
	 * type byte plus its value. For example, with both lists null and orgId 0, the total is 2 +
	 * sizeOfInt(type) + 3 + 3.
	 */
	@Override
	public int size() {
		// orgId is only written when it is not zero
		boolean __value0 = orgId_ == 0;
		int __totalSize = 0;
		int __tempTotalSize = 0;
		__tempTotalSize += MessagePacker.sizeOfInt(type_);
		__totalSize += 2 + __tempTotalSize;
		// The 3 for a null list is its two header bytes plus the single 0 byte that packData()
		// writes.
		if (null == deptIds_) {
			__totalSize += 3;
		}
		else {
			__tempTotalSize = 0;
			__tempTotalSize += MessagePacker.sizeOfInt(deptIds_.size());
			for (int i = 0; i < deptIds_.size(); i++) {
				__tempTotalSize += MessagePacker.sizeOfLong(deptIds_.get(i));
			}
			__totalSize += 2 + __tempTotalSize;
		}
		if (null == uids_) {
			__totalSize += 3;
		}
		else {
			__tempTotalSize = 0;
			__tempTotalSize += MessagePacker.sizeOfInt(uids_.size());
			for (int i = 0; i < uids_.size(); i++) {
				__tempTotalSize += MessagePacker.sizeOfString(uids_.get(i));
			}
			__totalSize += 2 + __tempTotalSize;
		}
		if (!__value0) {
			__totalSize += 1 + MessagePacker.sizeOfLong(orgId_);
		}

		return __totalSize;
	}

	@Override
	public void packData(final MessagePacker packer) {
		boolean __value0 = orgId_ == 0;
		// A zero orgId is left off the wire, so the field count drops from 4 to 3.
		byte __protocalType0 = (byte) ( __value0 ? 3 : 4 );
		packer.putByte(__protocalType0);
		packer.putByte((byte)2);
		packer.putInt(type_);
		// A list header is 4 followed by the element type byte: 2 for the long ids and 3 for the
		// string uids.
		packer.putByte((byte)4);
		packer.putByte((byte)2);
		if (null == deptIds_) {
			packer.putByte((byte)0);
		}
		else {
			packer.putInt(deptIds_.size());
			for (int i = 0; i < deptIds_.size(); i++) {
				packer.putLong(deptIds_.get(i));
			}
		}
		packer.putByte((byte)4);
		packer.putByte((byte)3);
		if (null == uids_) {
			packer.putByte((byte)0);
		}
		else {
			packer.putInt(uids_.size());
			for (int i = 0; i < uids_.size(); i++) {
				packer.putString(uids_.get(i));
			}
		}
		// orgId goes last because unpackData() treats it as the optional fourth field.
		if (!__value0) {
			packer.putByte((byte)2);
			packer.putLong(orgId_);
		}
	}

	@Override
	public void unpackData(final MessagePacker unpacker) throws PackException {
		int __fieldNumber = unpacker.getByte();
		// Three fields is the minimum because orgId may be absent.
		if (__fieldNumber < 3) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
 
		if (!MessagePacker.typeMatches(unpacker.readField().type, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		type_ = unpacker.getInt();
		if (!MessagePacker.typeMatches(unpacker.readField().type, (byte)4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int deptIdsSize;
		deptIdsSize = unpacker.getInt();
		// Counts outside 0 to 10485760 are rejected before the list is built.
		if (deptIdsSize > 10485760 || deptIdsSize < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// A list is created only for a positive count. With a count of 0, the field keeps whatever
		// it held before, which is null on a new object.
		if (deptIdsSize > 0) {
			deptIds_ = new ArrayList<Long>(deptIdsSize);
		}
		for (int i = 0; i < deptIdsSize; i++) {
			Long deptIds_item = new Long(unpacker.getLong());
			deptIds_.add(deptIds_item);
		}
		if (!MessagePacker.typeMatches(unpacker.readField().type, (byte)4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int uidsSize;
		uidsSize = unpacker.getInt();
		if (uidsSize > 10485760 || uidsSize < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (uidsSize > 0) {
			uids_ = new ArrayList<String>(uidsSize);
		}
		for (int i = 0; i < uidsSize; i++) {
			String uids_item;
			uids_item = unpacker.getString();
			uids_.add(uids_item);
		}
		// orgId is present only in messages with four or more fields
		if (__fieldNumber >= 4) {
			if (!MessagePacker.typeMatches(unpacker.readField().type, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// When only three fields are sent, orgId is not read and keeps its current value,
			// which is 0L on a new object.
			orgId_ = unpacker.getLong();
		}

		// Skipping starts after the four known fields. For counts of 3 or 4 the loop does nothing,
		// and a count of 6 skips two fields.
		for (int i = 4; i < __fieldNumber; i++) {
			unpacker.skipField();
		}
		return;
	}
}
