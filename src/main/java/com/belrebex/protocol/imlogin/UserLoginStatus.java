/*
 * Carries a user id and a login flag and encodes them for MessagePacker as a count byte, then a
 * tagged string and a tagged boolean. unpackData reads the same layout back and skips any extra
 * trailing fields, so both methods must change together.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class UserLoginStatus implements Packable {
	public UserLoginStatus() {
	}

	protected String userId_;
	protected boolean hasLogin_;

	public static ArrayList<String> names() {
		ArrayList<String> fields_ = new ArrayList<String>(2);
		fields_.add("userId");
		fields_.add("hasLogin");
		return fields_;
	}

	public String getUserId() {
		return userId_;
	}

	public void setUserId(String userId) {
		this.userId_ = userId;
	}

	public boolean getHasLogin() {
		return hasLogin_;
	}

	public void setHasLogin(boolean hasLogin) {
		this.hasLogin_ = hasLogin;
	}

	@Override
	public int size() {
		// The base of 4 covers the count byte and the two tag bytes, leaving one for the boolean,
		// which has no sizeOf call. Only the string is sized through MessagePacker.
		int size_ = 4;

		size_ += MessagePacker.sizeOfString(userId_);

		return size_;
	}

	@Override
	public void packData(MessagePacker _packer_) {
		_packer_.putByte((byte) 2);
		_packer_.putByte((byte) 3);
		_packer_.putString(userId_);
		_packer_.putByte((byte) 1);
		_packer_.putBoolean(hasLogin_);
	}

	@Override
	public void unpackData(MessagePacker _packer_) throws PackException {
		byte size_ = _packer_.readByte();

		if (size_ < 2)
			throw new PackException(3,
					"PACK_LENGTH_ERROR");

		if (!MessagePacker.matchType(_packer_.readField().type, (byte) 3))
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		userId_ = _packer_.readString();

		// Tag 1 must come before the boolean, matching the byte packData writes before putBoolean.
		if (!MessagePacker.matchType(_packer_.readField().type, (byte) 1))
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		hasLogin_ = _packer_.readBoolean();

		// With a count of 2 nothing is skipped; a count of 3 from a sender with one more field
		// skips exactly that field.
		for (int i_ = 2; i_ < size_; ++i_)
			_packer_.skipField();
	}
}
