/*
 * Packs and unpacks a record of a uid string, a date string and a praise count in MessagePacker
 * form. All three fields are always written, so the header count is the constant 3. unpackData
 * requires at least three fields, checks each tag in order and skips any extras.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class StepPraiseCount implements Packable {

	/**
	 * Field names in the order packData writes them; each call returns a new list.
	 */
	public static ArrayList<String> names() {
    		ArrayList<String> names = new ArrayList<String>(3);
        	names.add("uid");
		names.add("praise_date");
		names.add("praise_count");
        return names;
    	}

	protected String uid_;
	protected String praiseDate_;
	protected int praiseCount_;

	public String getUid() { return uid_; }
	public void setUid(String uid ) { uid_ = uid; }
	public String getPraiseDate() { return praiseDate_; }
	public void setPraiseDate(String praiseDate ) { praiseDate_ = praiseDate; }
	public int getPraiseCount() { return praiseCount_; }
	public void setPraiseCount(int praiseCount ) { praiseCount_ = praiseCount; }

	@Override
	public int size() {
		// One count byte, then for each field its encoded size plus one tag byte. This must track
		// packData byte for byte.
		int size = 1;
		size += (MessagePacker.sizeOfString(uid_) + 1);
		size += (MessagePacker.sizeOfString(praiseDate_) + 1);
		size += (MessagePacker.sizeOfInt(praiseCount_) + 1);
		return size;
	}

	@Override
	public void packData(MessagePacker packer) {
		// The field count of 3 is a constant, not derived from the fields. Adding a field means
		// changing this byte, size() and unpackData together.
		packer.packByte((byte)0x03);
		packer.packByte((byte)0x03);
		packer.packString(uid_);
		packer.packByte((byte)0x03);
		packer.packString(praiseDate_);
		packer.packByte((byte)0x02);
		packer.packInt(praiseCount_);
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte propCount = packer.unpackByte();
		if(propCount < 3) throw new PackException(3, "PACK_LENGTH_ERROR");
		if(!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte)0x03))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		uid_ = packer.unpackString();
		if(!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte)0x03))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		praiseDate_ = packer.unpackString();
		if(!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte)0x02))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		praiseCount_ = packer.unpackInt();
		// Fields past the third are skipped, so a longer message still parses.
		for(int i = 3; i < propCount; i++)
			packer.skipField();
	}
 }
