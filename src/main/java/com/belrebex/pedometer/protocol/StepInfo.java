/*
 * Packs and unpacks one step record in MessagePacker form: a step count, a time value and an
 * increment flag. The flag is optional on the wire. packData and size() both leave it out when
 * false. unpackData reads it only when the header count gives three or more fields.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class StepInfo implements Packable {

	/**
	 * Field names in wire order; each call builds a fresh list.
	 */
	public static ArrayList<String> names() {
    		ArrayList<String> names = new ArrayList<String>(3);
        	names.add("step");
		names.add("time");
		names.add("is_incr");
        return names;
    	}

	protected long step_;
	protected long time_;
	/**
	 * When a two-field message is unpacked this field is not written, so it keeps its prior value.
	 */
	protected boolean isIncr_ = false;

	public long getStep() { return step_; }
	public void setStep(long step ) { step_ = step; }
	public long getTime() { return time_; }
	public void setTime(long time ) { time_ = time; }
	public boolean getIsIncr() { return isIncr_; }
	public void setIsIncr(boolean isIncr ) { isIncr_ = isIncr; }

	@Override
	public int size() {
		byte propCount = 3;
		if(!isIncr_)
		{
			propCount--;
		}
		// One byte for the field count. Each long then adds its value size plus one tag byte, and
		// the flag adds a tag plus one value byte.
		int size = 1;
		size += (MessagePacker.sizeOfLong(step_) + 1);
		size += (MessagePacker.sizeOfLong(time_) + 1);
		if(propCount == 2)
			return size;
		else
			size += (1 + 1);
		return size;
	}

	@Override
	public void packData(MessagePacker packer) {
		byte propCount = 3;
		if(!isIncr_)
		{
			propCount--;
		}
		packer.packByte(propCount);
		packer.packByte((byte)0x02);
		packer.packLong(step_);
		packer.packByte((byte)0x02);
		packer.packLong(time_);
		if(propCount == 2)
			return;
		packer.packByte((byte)0x01);
		packer.packBoolean(isIncr_);
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte propCount = packer.unpackByte();
		// Step and time are required, so a count under two is a length error. Fields past the
		// third are skipped.
		if(propCount < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
		if(!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte)0x02))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		step_ = packer.unpackLong();
		if(!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte)0x02))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		time_ = packer.unpackLong();
		if(propCount < 3)
		{
			for(int i = 2; i < propCount; i++)
				packer.skipField();
			return;
		}
		if(!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte)0x01))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		isIncr_ = packer.unpackBoolean();
		for(int i = 3; i < propCount; i++)
			packer.skipField();
	}
 }
