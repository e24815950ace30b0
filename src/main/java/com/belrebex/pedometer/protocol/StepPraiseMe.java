/*
 * Packs and unpacks a uid, a name and a long timestamp in MessagePacker form. Every field is
 * always written under a fixed header count of 3. unpackData rejects fewer fields, checks each
 * type tag in order and skips trailing extras.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class StepPraiseMe implements Packable {

	/**
	 * Wire-order field names, returned as a fresh list on each call.
	 */
	public static ArrayList<String> names() {
    		ArrayList<String> names = new ArrayList<String>(3);
        	names.add("uid");
		names.add("name");
		names.add("timestamp");
        return names;
    	}

	protected String uid_;
	protected String name_;
	protected long timestamp_;

	public String getUid() { return uid_; }
	public void setUid(String uid ) { uid_ = uid; }
	public String getName() { return name_; }
	public void setName(String name ) { name_ = name; }
	public long getTimestamp() { return timestamp_; }
	public void setTimestamp(long timestamp ) { timestamp_ = timestamp; }

	@Override
	public int size() {
		// One count byte, plus the value size and one tag byte for each field.
		int size = 1;
		size += (MessagePacker.sizeOfString(uid_) + 1);
		size += (MessagePacker.sizeOfString(name_) + 1);
		size += (MessagePacker.sizeOfLong(timestamp_) + 1);
		return size;
	}

	@Override
	public void packData(MessagePacker packer) {
		// The first byte is the fixed field count. The 0x03 after it is the uid's type tag, the
		// same tag unpackData expects before each string field.
		packer.packByte((byte)0x03);
		packer.packByte((byte)0x03);
		packer.packString(uid_);
		packer.packByte((byte)0x03);
		packer.packString(name_);
		packer.packByte((byte)0x02);
		packer.packLong(timestamp_);
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte propCount = packer.unpackByte();
		// A count under three means a mandatory field is missing and raises the length error, code
		// 3.
		if(propCount < 3) throw new PackException(3, "PACK_LENGTH_ERROR");
		if(!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte)0x03))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		uid_ = packer.unpackString();
		if(!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte)0x03))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		name_ = packer.unpackString();
		if(!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte)0x02))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		timestamp_ = packer.unpackLong();
		for(int i = 3; i < propCount; i++)
			packer.skipField();
	}
 }
