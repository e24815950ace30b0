/*
 * Packs and unpacks a record of a uid, a male flag, a height, a weight and a target in
 * MessagePacker form. All five fields are always written under a fixed header count of 5.
 * unpackData requires at least five, checks each field's type tag in the order written and skips
 * any extra trailing fields.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class StepPsnInfo implements Packable {

	/**
	 * Wire-order field names, as a new list on each call.
	 */
	public static ArrayList<String> names() {
    		ArrayList<String> names = new ArrayList<String>(5);
        	names.add("uid");
		names.add("is_man");
		names.add("height");
		names.add("weight");
		names.add("target");
        return names;
    	}

	protected String uid_;
	protected boolean isMan_;
	protected int height_;
	protected int weight_;
	protected long target_;

	public String getUid() { return uid_; }
	public void setUid(String uid ) { uid_ = uid; }
	public boolean getIsMan() { return isMan_; }
	public void setIsMan(boolean isMan ) { isMan_ = isMan; }
	public int getHeight() { return height_; }
	public void setHeight(int height ) { height_ = height; }
	public int getWeight() { return weight_; }
	public void setWeight(int weight ) { weight_ = weight; }
	public long getTarget() { return target_; }
	public void setTarget(long target ) { target_ = target; }

	@Override
	public int size() {
		// The count byte plus the flag's tag and value account for three fixed bytes: the 1 + 1
		// here and the lone 1 below. Each other field adds its value size plus one tag byte.
		int size = 1 + 1;
		size += (MessagePacker.sizeOfString(uid_) + 1);
		size += 1;
		size += (MessagePacker.sizeOfInt(height_) + 1);
		size += (MessagePacker.sizeOfInt(weight_) + 1);
		size += (MessagePacker.sizeOfLong(target_) + 1);
		return size;
	}

	@Override
	public void packData(MessagePacker packer) {
		// The field count of 5 is a constant. Changing the field set means updating this byte,
		// size() and the check in unpackData together.
		packer.packByte((byte)0x05);
		packer.packByte((byte)0x03);
		packer.packString(uid_);
		packer.packByte((byte)0x01);
		packer.packBoolean(isMan_);
		packer.packByte((byte)0x02);
		packer.packInt(height_);
		packer.packByte((byte)0x02);
		packer.packInt(weight_);
		packer.packByte((byte)0x02);
		packer.packLong(target_);
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte propCount = packer.unpackByte();
		// Every field is mandatory, so fewer than five is the length error, code 3. A wrong tag on
		// any field raises code 5.
		if(propCount < 5) throw new PackException(3, "PACK_LENGTH_ERROR");
		if(!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte)0x03))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		uid_ = packer.unpackString();
		if(!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte)0x01))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		isMan_ = packer.unpackBoolean();
		if(!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte)0x02))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		height_ = packer.unpackInt();
		if(!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte)0x02))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		weight_ = packer.unpackInt();
		if(!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte)0x02))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		target_ = packer.unpackLong();
		for(int i = 5; i < propCount; i++)
			packer.skipField();
	}
 }
