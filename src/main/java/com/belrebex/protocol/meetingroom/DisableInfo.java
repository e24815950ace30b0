/*
 * Holds the uid, name and reason attached to a disabled booking, and packs them as a count of 3
 * followed by three tagged strings. BookingInfo embeds it as a nested field: it calls size and
 * packData here, and fills an existing instance through unpackData. Reading requires all three
 * fields and skips any extras.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class DisableInfo implements Packable {

	protected String uid_;
	protected String name_;
	protected String reason_;

	public DisableInfo() {
	}

	public static ArrayList<String> names() {
		ArrayList<String> fieldman = new ArrayList<String>(3);
		fieldman.add("uid");
		fieldman.add("name");
		fieldman.add("reason");
		return fieldman;
	}

	public String getUid() {
		return uid_;
	}

	public void setUid(String value) {
		uid_ = value;
	}

	public String getName() {
		return name_;
	}

	public void setName(String value) {
		name_ = value;
	}

	public String getReason() {
		return reason_;
	}

	public void setReason(String value) {
		reason_ = value;
	}

	@Override
	public int size() {
		// 4 is the count byte plus one tag byte per string.
		int size = 4;
		size += MessagePacker.getStringSize(uid_);
		size += MessagePacker.getStringSize(name_);
		size += MessagePacker.getStringSize(reason_);
		return size;
	}

	@Override
	public void packData(MessagePacker se) {
		byte count = 3;
		se.putByte(count);
		se.putByte((byte) 3);
		se.putString(uid_);
		se.putByte((byte) 3);
		se.putString(name_);
		se.putByte((byte) 3);
		se.putString(reason_);
	}

	@Override
	public void unpackData(MessagePacker length) throws PackException {
		byte count = length.getByte();
		// Fewer than three fields throws code 3, and a non-string tag below throws code 5.
		if (count < 3) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.matchType(length.unpackFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		uid_ = length.getString();
		if (!MessagePacker.matchType(length.unpackFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		name_ = length.getString();
		if (!MessagePacker.matchType(length.unpackFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		reason_ = length.getString();
		// Extra fields are skipped so that an enclosing BookingInfo resumes reading at its own
		// next field.
		byte n = 3;
		while (n < count) {
			length.skipField();
			n = (byte) (n + 1);
		}
	}
}
