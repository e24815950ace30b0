/*
 * Carries three string fields (mobile, uid and name) and converts them to and from a MessagePacker
 * stream. Each field is written with type byte 3, in the order that names() lists, after a
 * field-count byte of 3. unpackData() requires at least three fields, checks each type byte and
 * skips any extra fields.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

// 用户信息
public class User implements Packable {
	protected String mobile_;
	// 移动电话
	protected String uid_;
	// 用户id
	protected String name_;
	// 用户姓名

	public static ArrayList<String> names() {
		ArrayList<String> __fields = new ArrayList<String>(3);
		__fields.add("mobile");
		__fields.add("uid");
		__fields.add("name");
		return __fields;
	}

	public String getMobile() {
		return mobile_;
	}

	public void setMobile(String mobile__) {
		mobile_ = mobile__;
		return;
	}

	public String getUid() {
		return uid_;
	}

	public void setUid(String uid__) {
		uid_ = uid__;
		return;
	}

	public String getName() {
		return name_;
	}

	public void setName(String name__) {
		name_ = name__;
		return;
	}

	/**
	 * The 4 is one count byte plus one type byte for each of the three strings. The string lengths
	 * come from sizeOfString.
	 */
	@Override
	public int size() {
		// field count byte plus the type bytes of all fields
		int __totalSize = 4;
  
		__totalSize += MessagePacker.sizeOfString(mobile_);
		__totalSize += MessagePacker.sizeOfString(uid_);
		__totalSize += MessagePacker.sizeOfString(name_);

		return __totalSize;
	}

	@Override
	public void packData(final MessagePacker packer) {
		// The first 3 is the field count. Each later 3 is the type byte for the string that
		// follows.
		packer.putByte((byte)3);
		packer.putByte((byte)3);
		packer.putString(mobile_);
		packer.putByte((byte)3);
		packer.putString(uid_);
		packer.putByte((byte)3);
		packer.putString(name_);
	}

	@Override
	public void unpackData(final MessagePacker unpacker) throws PackException {
		int __fieldNumber = unpacker.getByte();
		// Fewer than three fields throws error 3 before anything is read.
		if (__fieldNumber < 3) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
 
		// A type mismatch throws error 5. Fields assigned before it keep their new values.
		if (!MessagePacker.typeMatches(unpacker.readField().type, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		mobile_ = unpacker.getString();
		if (!MessagePacker.typeMatches(unpacker.readField().type, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		uid_ = unpacker.getString();
		if (!MessagePacker.typeMatches(unpacker.readField().type, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		name_ = unpacker.getString();

		// Fields after the third are skipped so that longer messages still decode.
		for (int i = 3; i < __fieldNumber; i++) {
			unpacker.skipField();
		}
		return;
	}
}
