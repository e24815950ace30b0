/*
 * Packs and unpacks a step result in MessagePacker form: a list of StepData entries, a step count,
 * a position, a percentage, a praise count and a praise flag. size() predicts how many bytes
 * packData writes, so both must drop trailing default fields by the same rule. unpackData reads
 * the same layout back, checking each field's type tag in order. It also skips any fields past the
 * six it knows.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class StepDataList implements Packable {

	/**
	 * Returns a new list of the wire field names, in the order packData writes the fields. Callers
	 * may change it without affecting later calls.
	 */
	public static ArrayList<String> names() {
    		ArrayList<String> names = new ArrayList<String>(6);
        	names.add("steps");
		names.add("my_steps");
		names.add("my_position");
		names.add("percentage");
		names.add("praise_number");
		names.add("is_praise");
        return names;
    	}

	/**
	 * Null is packed as a single zero byte in place of the element count. Unpacking a zero count
	 * does not assign this field, so it keeps its earlier value, which is null on a new object.
	 */
	protected ArrayList<StepData> steps_;
	protected long mySteps_;
	protected int myPosition_;
	/**
	 * The last three fields are optional on the wire: trailing ones still at these defaults are
	 * left out of the packed form.
	 */
	protected double percentage_ = 0.0;
	protected int praiseNumber_ = 0;
	protected boolean isPraise_ = false;

	public ArrayList<StepData> getSteps() { return steps_; }
	public void setSteps(ArrayList<StepData> steps ) { steps_ = steps; }
	public long getMySteps() { return mySteps_; }
	public void setMySteps(long mySteps ) { mySteps_ = mySteps; }
	public int getMyPosition() { return myPosition_; }
	public void setMyPosition(int myPosition ) { myPosition_ = myPosition; }
	public double getPercentage() { return percentage_; }
	public void setPercentage(double percentage ) { percentage_ = percentage; }
	public int getPraiseNumber() { return praiseNumber_; }
	public void setPraiseNumber(int praiseNumber ) { praiseNumber_ = praiseNumber; }
	public boolean getIsPraise() { return isPraise_; }
	public void setIsPraise(boolean isPraise ) { isPraise_ = isPraise; }

	@Override
	public int size() {
		// Same trailing-default rule as packData. A false isPraise_ drops one field. Only then
		// does a zero praiseNumber_ drop another, and only then does a zero percentage_ drop a
		// third, so the count is 3 to 6. Example: isPraise_ false and praiseNumber_ 2 give 5,
		// which keeps percentage and praise number.
		byte propCount = 6;
		if(!isPraise_)
		{
			propCount--;
			if(praiseNumber_ == 0)
			{
				propCount--;
				if(percentage_ == 0.0)
					propCount--;
			}
		}
		
		// The count byte, the list's two header bytes and the tag bytes of mySteps and myPosition
		// make 5 fixed bytes. A null list adds its one zero byte for 6; otherwise the encoded size
		// of the element count is added.
		int size = (steps_ == null ? 6 : 5 + MessagePacker.sizeOfInt(steps_.size()));
		if(steps_ != null){
			for(int i = 0; i < steps_.size(); ++i) {
				size += steps_.get(i).size();
			}
		}
		size += MessagePacker.sizeOfLong(mySteps_);
		size += MessagePacker.sizeOfInt(myPosition_);
		// Each optional field that is present costs its value size plus one tag byte. The flag is
		// counted as a tag plus one value byte.
		if(propCount == 3)
			return size;
		else
			size += (MessagePacker.sizeOfDouble(percentage_) + 1);
		if(propCount == 4)
			return size;
		else
			size += (MessagePacker.sizeOfInt(praiseNumber_) + 1);
		if(propCount == 5)
			return size;
		else
			size += (1 + 1);
		return size;
	}

	@Override
	public void packData(MessagePacker packer) {
		byte propCount = 6;
		if(!isPraise_)
		{
			propCount--;
			if(praiseNumber_ == 0)
			{
				propCount--;
				if(percentage_ == 0.0)
					propCount--;
			}
		}
		// The count written first tells the reader how many fields follow. Each field after it is
		// a type tag byte and then the value.
		packer.packByte(propCount);
		// The list field is written as two header bytes, 0x04 then 0x06, ahead of its element
		// count; size() counts both.
		packer.packByte((byte)0x04);
		packer.packByte((byte)0x06);
		if (steps_ == null) packer.packByte((byte)0);
		else
		{
			// Each element packs itself right after the count, in list order.
			packer.packInt(steps_.size());
			for(int i = 0; i < steps_.size(); ++i){
				steps_.get(i).packData(packer);
			}
		}
		packer.packByte((byte)0x02);
		packer.packLong(mySteps_);
		packer.packByte((byte)0x02);
		packer.packInt(myPosition_);
		// These early returns follow propCount, so the fields written are exactly the ones counted
		// in the header.
		if(propCount == 3)
			return;
		packer.packByte((byte)0x07);
		packer.packDouble(percentage_);
		if(propCount == 4)
			return;
		packer.packByte((byte)0x02);
		packer.packInt(praiseNumber_);
		if(propCount == 5)
			return;
		packer.packByte((byte)0x01);
		packer.packBoolean(isPraise_);
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		// The three leading fields are mandatory; a lower count raises the length error, code 3.
		byte propCount = packer.unpackByte();
		if(propCount < 3) throw new PackException(3, "PACK_LENGTH_ERROR");
		if(!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte)0x04))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int len0 = packer.unpackInt();
		// Element counts above 10485760 or below zero are rejected before the list is allocated,
		// which bounds its capacity.
		if(len0 > 10485760 || len0 < 0)	throw new PackException(3, "PACK_LENGTH_ERROR");
		// With zero elements steps_ is not replaced and keeps whatever it held before this call.
		if(len0 > 0) steps_ = new ArrayList<StepData>(len0);
		for(int i = 0; i < len0; ++i) {
			StepData value0 = new StepData();
			value0.unpackData(packer);
			steps_.add(value0);
		}
		if(!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte)0x02))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		mySteps_ = packer.unpackLong();
		if(!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte)0x02))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		myPosition_ = packer.unpackInt();
		// When an optional field is absent the method returns early, and that field and any later
		// ones keep their current values.
		if(propCount < 4)
		{
			for(int i = 3; i < propCount; i++)
				packer.skipField();
			return;
		}
		if(!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte)0x07))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		percentage_ = packer.unpackDouble();
		if(propCount < 5)
		{
			for(int i = 4; i < propCount; i++)
				packer.skipField();
			return;
		}
		if(!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte)0x02))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		praiseNumber_ = packer.unpackInt();
		if(propCount < 6)
		{
			for(int i = 5; i < propCount; i++)
				packer.skipField();
			return;
		}
		if(!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte)0x01))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		isPraise_ = packer.unpackBoolean();
		// Fields past the six known ones are skipped one by one, so a message with extra trailing
		// fields still parses.
		for(int i = 6; i < propCount; i++)
			packer.skipField();
	}
 }
