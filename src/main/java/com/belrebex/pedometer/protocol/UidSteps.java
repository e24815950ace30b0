/*
 * Carries a uid with a step count, an api version and a time value, packed as four fields in fixed
 * order: uid as a string, then step, apiVer and time. Each field is preceded by a tag byte, 3
 * before the string and 2 before the numbers. unpackData reads the fields back in the same order
 * and throws a PackException on any tag mismatch. size() must stay in step with packData so
 * callers get the exact byte count.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class UidSteps implements Packable {

	protected String uid_;

	protected int step_;

	protected int apiVer_;

	protected long time_;

	public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(4);
		ret.add("uid");
		ret.add("step");
		ret.add("api_ver");
		ret.add("time");
		return ret;
	}

	public String getUid() {
		return this.uid_;
	}

	public void setUid(String value) {
		this.uid_ = value;
	}

	public int getStep() {
		return this.step_;
	}

	public void setStep(int value) {
		this.step_ = value;
	}

	public int getApiVer() {
		return this.apiVer_;
	}

	public void setApiVer(int value) {
		this.apiVer_ = value;
	}

	public long getTime() {
		return this.time_;
	}

	public void setTime(long value) {
		this.time_ = value;
	}

	@Override
	public int size() {
		// Five fixed bytes: the field count plus one tag byte for each of the four fields; each
		// sizeOf call then adds that value's encoded length.
		int __size = 5;

		__size += MessagePacker.sizeOfString(this.uid_);

		__size += MessagePacker.sizeOfInt(this.step_);

		__size += MessagePacker.sizeOfInt(this.apiVer_);

		__size += MessagePacker.sizeOfLong(this.time_);

		return __size;
	}

	@Override
	public void packData(MessagePacker ___packer) {
		// The first byte is the field count that unpackData reads as ___total; reordering fields
		// here needs the same reorder in unpackData.
		___packer.putByte((byte) 4);
		___packer.putByte((byte) 3);
		___packer.putString(this.uid_);
		___packer.putByte((byte) 2);
		___packer.putInt(this.step_);
		___packer.putByte((byte) 2);
		___packer.putInt(this.apiVer_);
		___packer.putByte((byte) 2);
		___packer.putLong(this.time_);
	}

	@Override
	public void unpackData(MessagePacker ___unpacker) throws PackException {

		byte ___type;
		byte ___total = ___unpacker.getByte();
		// A sender may write more than four fields but not fewer; with a total of 6, the loop at
		// the end skips two extra fields after time is read.
		if (___total < 4) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		{
			___type = (byte) 3;
			boolean __ret = MessagePacker.matchType(___unpacker.readField().type,
					___type);
			if (!__ret) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			this.uid_ = ___unpacker.getString();
		}

		{
			___type = (byte) 2;
			boolean __ret = MessagePacker.matchType(___unpacker.readField().type,
					___type);
			if (!__ret) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			this.step_ = ___unpacker.getInt();
		}

		{
			___type = (byte) 2;
			boolean __ret = MessagePacker.matchType(___unpacker.readField().type,
					___type);
			if (!__ret) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			this.apiVer_ = ___unpacker.getInt();
		}

		{
			___type = (byte) 2;
			boolean __ret = MessagePacker.matchType(___unpacker.readField().type,
					___type);
			if (!__ret) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			this.time_ = ___unpacker.getLong();
		}

		// skip any remaining fields that are not known here
		for (int _i = 4; _i < ___total; _i++) {
			___unpacker.skipField();
		}

	}

}
