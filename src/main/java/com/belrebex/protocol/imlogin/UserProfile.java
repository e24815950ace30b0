/*
 * Carries a name and a uid as two strings and converts them to and from the MessagePacker wire
 * form. packData and unpackData use the same order, name then uid, so both must change together,
 * and names() lists them in that order.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class UserProfile implements Packable {
	public UserProfile() {
	}

	protected String name_;
	protected String uid_;

	public static ArrayList<String> names() {
		ArrayList<String> fields_ = new ArrayList<String>(2);
		fields_.add("name");
		fields_.add("uid");
		return fields_;
	}

	public String getName() {
		return name_;
	}

	public void setName(String name) {
		this.name_ = name;
	}

	public String getUid() {
		return uid_;
	}

	public void setUid(String uid) {
		this.uid_ = uid;
	}

	@Override
	public int size() {
		// 3 is the count byte plus one tag byte per string; sizeOfString adds each value.
		int size_ = 3;

		size_ += MessagePacker.sizeOfString(name_);
		size_ += MessagePacker.sizeOfString(uid_);

		return size_;
	}

	@Override
	public void packData(MessagePacker _packer_) {
		_packer_.putByte((byte) 2);
		_packer_.putByte((byte) 3);
		_packer_.putString(name_);
		_packer_.putByte((byte) 3);
		_packer_.putString(uid_);
	}

	@Override
	public void unpackData(MessagePacker _packer_) throws PackException {
		byte size_ = _packer_.readByte();

		// Fewer than two fields is rejected with code 3. More than two is accepted, and the extras
		// are skipped at the end.
		if (size_ < 2)
			throw new PackException(3,
					"PACK_LENGTH_ERROR");

		if (!MessagePacker.matchType(_packer_.readField().type, (byte) 3))
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		name_ = _packer_.readString();

		if (!MessagePacker.matchType(_packer_.readField().type, (byte) 3))
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		uid_ = _packer_.readString();

		for (int i_ = 2; i_ < size_; ++i_)
			_packer_.skipField();
	}
}
