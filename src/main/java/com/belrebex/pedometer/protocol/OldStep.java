/*
 * Holds a user id with a long step count and a long time value, and converts them to and from the
 * tagged packed form. packData always writes three fields: uid tagged 3, then step and time tagged
 * 2. size mirrors that output. unpackData requires all three fields in the same order, then skips
 * any extras.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
* 老版本的记步数据
 *
 */
public class OldStep implements Packable{
	protected String uid_;//uid

	protected long step_;//步数

	protected long time_;//time

	public OldStep() {
	}

	public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(3);
		ret.add("uid");
		ret.add("step");
		ret.add("time");
		return ret;
	}

	public String getUid() {
		return uid_;
	}

	public void setUid(String value) {
		uid_ = value;
	}

	public long getStep() {
		return step_;
	}

	public void setStep(long value) {
		step_ = value;
	}

	public long getTime() {
		return time_;
	}

	public void setTime(long value) {
		time_ = value;
	}

	/**
	 * The 4 counts the field-count byte and the three tag bytes.
	 */
	@Override
	public int size() {
		// calculate packed length
		int ret = MessagePacker.stringSize(uid_) + 4
					+ MessagePacker.longSize(step_)
					+ MessagePacker.longSize(time_);

		return ret;
	}

	@Override
	public void packData(MessagePacker out) {
		byte __field_num = 3;
		out.packByte(__field_num);

		out.packByte((byte) 3);
		out.packString(uid_);

		out.packByte((byte) 2);
		out.packLong(step_);

		out.packByte((byte) 2);
		out.packLong(time_);

	}

	@Override
	public void unpackData(MessagePacker in) throws PackException {
		byte __field_num = in.unpackByte();
		// Fewer than three fields fails with code 3, and a type mismatch on any field fails with
		// code 5.
		if (__field_num < 3)
			throw new PackException(3,"PACK_LENGTH_ERROR");
		{ // field 1 : uid
			if(!MessagePacker.matchType(in.unpackFieldType().baseType, (byte) 3))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			uid_ = in.unpackString();

		}

		{ // field 2 : step
			if(!MessagePacker.matchType(in.unpackFieldType().baseType, (byte) 2))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			step_ = in.unpackLong();

		}

		{ // field 3 : time
			if(!MessagePacker.matchType(in.unpackFieldType().baseType, (byte) 2))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			time_ = in.unpackLong();

		}

		// Unknown trailing fields are read past.
		for (int i = 3; i < __field_num; i++)
			in.skipField();
	}
}
