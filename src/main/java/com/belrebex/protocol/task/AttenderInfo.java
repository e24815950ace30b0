/*
 * Packs a long uid and two strings as three required fields, each behind its type tag, after a
 * field count of 3. size() mirrors packData's layout. unpackData checks each tag in order, fails
 * on fewer than three fields, and skips any extras.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class AttenderInfo implements Packable {
	protected long uid_;

	protected String mobile_;

	protected String username_;

	public static ArrayList<String> names() {
		ArrayList<String> __names = new ArrayList(3);
		__names.add("uid");
		__names.add("mobile");
		__names.add("username");
		return __names;
	}

	public long getUid() {
		return uid_;
	}

	public void setUid(long value) {
		uid_ = value;
	}

	public String getMobile() {
		return mobile_;
	}

	public void setMobile(String value) {
		mobile_ = value;
	}

	public String getUsername() {
		return username_;
	}

	public void setUsername(String value) {
		username_ = value;
	}

	@Override
	public int size() {
		int __size;
		// 4 = the field-count byte plus one type tag for each of the three fields.
		__size = 4 + MessagePacker.sizeLong(uid_) + MessagePacker.sizeString(mobile_) + MessagePacker.sizeString(username_);
		return __size;
	}

	@Override
	public void packData(MessagePacker __p) {
		__p.putByte((byte) 3);

		// packing essential fields
		// uid
		__p.putByte((byte) 2);
		__p.putLong(uid_);
		// mobile
		__p.putByte((byte) 3);
		__p.putString(mobile_);
		// username
		__p.putByte((byte) 3);
		__p.putString(username_);

	}

	@Override
	public void unpackData(MessagePacker __p) throws PackException {
		byte __fsize = __p.unpackByte();
		byte i = 0;
		// All three fields are required. Any further fields are skipped only after these are read.
		if (__fsize < 3)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		// uid
		if (!MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		uid_ = __p.unpackLong();

		// mobile
		if (!MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		mobile_ = __p.unpackString();

		// username
		if (!MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		username_ = __p.unpackString();

		// skip unknown fields
		for (i = 3; i < __fsize; ++i) {
			__p.skipField();
		}
	}
}
