/*
 * Holds a uid, name, tel and a long step total, packed as four tagged fields in that fixed order,
 * with tag 3 before each string and tag 2 before the long. unpackData reads the fields back in the
 * same order. It fails with a PackException on a field count below four or on a tag mismatch, and
 * skips any fields beyond the four. size() mirrors packData byte for byte, and UserMonthData calls
 * it to size its list of users.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class UserInfo implements Packable {

	protected String uid_;

	protected String name_;

	protected String tel_;

	protected long step_;

	public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(4);
		ret.add("uid");
		ret.add("name");
		ret.add("tel");
		ret.add("step");
		return ret;
	}

	public String getUid() {
		return this.uid_;
	}

	public void setUid(String value) {
		this.uid_ = value;
	}

	public String getName() {
		return this.name_;
	}

	public void setName(String value) {
		this.name_ = value;
	}

	public String getTel() {
		return this.tel_;
	}

	public void setTel(String value) {
		this.tel_ = value;
	}

	public long getStep() {
		return this.step_;
	}

	public void setStep(long value) {
		this.step_ = value;
	}

	@Override
	public int size() {
		// Five fixed bytes: one for the field count written first by packData and one tag byte for
		// each of the four fields.
		int __size = 5;

		__size += MessagePacker.sizeOfString(this.uid_);

		__size += MessagePacker.sizeOfString(this.name_);

		__size += MessagePacker.sizeOfString(this.tel_);

		__size += MessagePacker.sizeOfLong(this.step_);

		return __size;
	}

	@Override
	public void packData(MessagePacker ___packer) {
		___packer.putByte((byte) 4);
		___packer.putByte((byte) 3);
		___packer.putString(this.uid_);
		___packer.putByte((byte) 3);
		___packer.putString(this.name_);
		___packer.putByte((byte) 3);
		___packer.putString(this.tel_);
		___packer.putByte((byte) 2);
		___packer.putLong(this.step_);
	}

	@Override
	public void unpackData(MessagePacker ___unpacker) throws PackException {

		byte ___type;
		byte ___total = ___unpacker.getByte();
		// A count below 4 means a required field is absent, so decoding stops before any field is
		// read.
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
			___type = (byte) 3;
			boolean __ret = MessagePacker.matchType(___unpacker.readField().type,
					___type);
			if (!__ret) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			this.name_ = ___unpacker.getString();
		}

		{
			___type = (byte) 3;
			boolean __ret = MessagePacker.matchType(___unpacker.readField().type,
					___type);
			if (!__ret) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			this.tel_ = ___unpacker.getString();
		}

		{
			___type = (byte) 2;
			boolean __ret = MessagePacker.matchType(___unpacker.readField().type,
					___type);
			if (!__ret) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			// step_ is a long here, so getLong must match the putLong in packData, whereas the int
			// step in UidSteps is read with getInt.
			this.step_ = ___unpacker.getLong();
		}

		// skip any remaining fields that are not known here
		for (int _i = 4; _i < ___total; _i++) {
			___unpacker.skipField();
		}

	}

}
