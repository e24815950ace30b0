/*
 * Converts a call participant to and from the MessagePacker format: two required strings, mobile
 * and username, and an optional uid string. size predicts the bytes packData writes: a field-count
 * byte, then for each field a type byte and the string. unpackData reads the layout back,
 * rejecting short bodies and wrong type bytes. An empty uid is left off the wire, so the count
 * becomes 2 instead of 3.
 */
package com.belrebex.protocol.phonemeeting;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class CallUser implements Packable {
	protected String mobile_;
	protected String username_;
	protected String uid_ = "";
	
	public static ArrayList<String> names() {
		ArrayList<String> tempArray = new ArrayList<String>(3);
		tempArray.add("mobile");
		tempArray.add("username");
		tempArray.add("uid");
		return tempArray;
	}

	public String getMobile() {
		return mobile_;
	}

	public void setMobile(String value) {
		this.mobile_ = value;
	}

	public String getUsername() {
		return username_;
	}

	public void setUsername(String value) {
		this.username_ = value;
	}

	public String getUid() {
		return uid_;
	}

	public void setUid(String value) {
		this.uid_ = value;
	}

	@Override
	public int size() {
		// Must agree with packData: with uid empty the body is 1 + (1 + sizeOfString(mobile)) + (1
		// + sizeOfString(username)), and a non-empty uid adds one more type byte and its string.
		int kCode = ("".equals(uid_))?0:1;
		int _fieldSize = 1;
		int _bodySize = 0;
		_bodySize += 1+ MessagePacker.sizeOfString(mobile_);
		_bodySize += 1+ MessagePacker.sizeOfString(username_);
		if (kCode == 0)
				return _fieldSize + _bodySize;
		_bodySize += 1 + MessagePacker.sizeOfString(uid_);
		return _fieldSize + _bodySize;
	}

	@Override
	public void packData(MessagePacker packer) {
        byte  kCode = 0;
        // The field count doubles as the flag tested below to decide whether uid is written.
        kCode = ("".equals(uid_))?(byte)2:(byte)3;
        packer.putByte(kCode);
        packer.putByte((byte)3);
        packer.putString(mobile_);
        packer.putByte((byte)3);
        packer.putString(username_);
		if (kCode == 2)
				return ;
		packer.putByte((byte)3);
		packer.putString(uid_);
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException {
        // The count byte is signed, so a stored value of 128 or more reads negative and fails the
        // length check just like a count below 2.
        byte  _bodyLength = packer.getByte();
        if (_bodyLength < 2) {
          throw new PackException(3, "PACK_LENGTH_ERROR");
        }
		if (!MessagePacker.matchType(packer.readFieldType().type, (byte)3)) throw new PackException(5,
								"PACK_TYPEMATCH_ERROR");
		mobile_ = packer.getString();
		if ((!MessagePacker.matchType(packer.readFieldType().type, (byte)3))) throw new PackException(5,
								"PACK_TYPEMATCH_ERROR");
		username_ = packer.getString();
		if (_bodyLength < 3) {
			 for (int _i = 2; _i < _bodyLength; ++_i)
                  packer.skipField();
                  return;
                }
		if ((!MessagePacker.matchType(packer.readFieldType().type, (byte)3))) throw new PackException(5,
								"PACK_TYPEMATCH_ERROR");
		uid_ = packer.getString();
        for (int _i = 3; _i < _bodyLength; ++_i)
              packer.skipField();
              return;
	}

}
