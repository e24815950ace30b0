/*
 * A record that moves between a field-per-member form and the packer's tagged wire form through
 * Packable. size(), packData and unpackData must agree on the field order uid, name, uniqueId,
 * collectTime, contentType, content and, optionally, uidType, which is also the order names()
 * returns. size() is used by callers to allocate the exact output buffer before packData writes
 * into it.
 */
package com.belrebex.protocol.collect;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class CollectInfo implements Packable {
	public CollectInfo() {
		// uidType_ starts at 0 so that an object read from a 6-field message reports 0.
		uidType_ = 0;
	}
	
	public static ArrayList<String> names() {
		ArrayList<String> names_ = new ArrayList<String>(7);
		names_.add("uid");
		names_.add("name");
		names_.add("uniqueId");
		names_.add("collectTime");
		names_.add("contentType");
		names_.add("content");
		names_.add("uidType");
		return names_;
	}
	
	public String getUid() {
		return uid_;
	}
	
	public void setUid(String _uid) {
		uid_ = _uid;
	}
	
	public String getName() {
		return name_;
	}
	
	public void setName(String _name) {
		name_ = _name;
	}
	
	public String getUniqueId() {
		return uniqueId_;
	}
	
	public void setUniqueId(String _uniqueId) {
		uniqueId_ = _uniqueId;
	}
	
	public long getCollectTime() {
		return collectTime_;
	}
	
	public void setCollectTime(long _collectTime) {
		collectTime_ = _collectTime;
	}
	
	public int getContentType() {
		return contentType_;
	}
	
	public void setContentType(int _contentType) {
		contentType_ = _contentType;
	}
	
	public String getContent() {
		return content_;
	}
	
	public void setContent(String _content) {
		content_ = _content;
	}
	
	public int getUidType() {
		return uidType_;
	}
	
	public void setUidType(int _uidType) {
		uidType_ = _uidType;
	}

	@Override
	public int size() {
		// a default uidType_ is left out and the struct is sent with 6 fields
		byte header_ = uidType_ == 0 ? (byte) 6 : (byte) 7;

		// For example, with uidType_ 0 the size is 7 plus the six values. With uidType_ 5 it is 8
		// plus those values plus sizeOfInt(5), matching the seventh field that packData writes.
		int size_ = 7 /* field count 1 + type bytes 6 */
						+ MessagePacker.sizeOfString(uid_)
						+ MessagePacker.sizeOfString(name_)
						+ MessagePacker.sizeOfString(uniqueId_)
						+ MessagePacker.sizeOfLong(collectTime_)
						+ MessagePacker.sizeOfInt(contentType_)
						+ MessagePacker.sizeOfString(content_);		
		
		if (header_ == 6)
			return size_;

		size_ += 1 /* type 1 */ + MessagePacker.sizeOfInt(uidType_);
		return size_;
	}
	
	@Override
	public void packData(MessagePacker packer) {
		byte header_ = uidType_ == 0 ? (byte) 6 : (byte) 7;

		// The header is the field count. Receivers read it to decide whether uidType follows.
		packer.putByte(header_);
		packer.putByte((byte) 3);
		packer.putString(uid_);
		packer.putByte((byte) 3);
		packer.putString(name_);
		packer.putByte((byte) 3);
		packer.putString(uniqueId_);
		packer.putByte((byte) 2);
		packer.putLong(collectTime_);
		packer.putByte((byte) 2);
		packer.putInt(contentType_);
		packer.putByte((byte) 3);
		packer.putString(content_);

		if (header_ == 6)
			return;

		packer.putByte((byte) 2);
		packer.putInt(uidType_);
	}
	
	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte header_ = packer.getByte();
		// Fewer than six fields cannot fill the required members, so the header is rejected.
		if (header_ < 6)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		uid_ = packer.getString();

		if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		name_ = packer.getString();

		if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		uniqueId_ = packer.getString();

		if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		collectTime_ = packer.getLong();

		if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		contentType_ = packer.getInt();

		if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		content_ = packer.getString();
		
		int count = 7;
		// With a header of exactly 6, uidType_ is not read and keeps its current value, which is 0
		// for a new object but may be stale for a reused one.
		if (header_ < 7)
			count = header_;
		else {
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			uidType_ = packer.getInt();
		}
		
		// skip fields added by newer versions
		for (; count < header_; ++count)
			packer.skipField();
	}
	
	protected String uid_;
	protected String name_;
	protected String uniqueId_;
	protected long collectTime_;
	protected int contentType_;
	protected String content_;
	protected int uidType_;
}
