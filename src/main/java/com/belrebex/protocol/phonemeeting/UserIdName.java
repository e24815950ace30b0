/*
 * Converts a pair of a long uid and a string name to and from the MessagePacker format. Both
 * fields are always written, so the field count is fixed at 2 and size is 1 + (1 + sizeOfLong) +
 * (1 + sizeOfString).
 */
package com.belrebex.protocol.phonemeeting;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class UserIdName implements Packable {
	protected long uid_;
	protected String name_;
	
	public static ArrayList<String> names() {
		ArrayList<String> tempArray = new ArrayList<String>(2);
		tempArray.add("uid");
		tempArray.add("name");
		return tempArray;
	}

	public long getUid() {
		return uid_;
	}

	public void setUid(long value) {
		this.uid_ = value;
	}

	public String getName() {
		return name_;
	}

	public void setName(String value) {
		this.name_ = value;
	}

	@Override
	public int size() {

		int _fieldSize = 1;
		int _bodySize = 0;
		_bodySize += 1 + MessagePacker.sizeOfLong(uid_);
		_bodySize += 1+ MessagePacker.sizeOfString(name_);
		return _fieldSize + _bodySize;
	}

	@Override
	public void packData(MessagePacker packer) {

		// The leading 2 is the field count; the 2 and 3 that follow are the type bytes that
		// unpackData checks before the long and the string.
		packer.putByte((byte)2);
		packer.putByte((byte)2);
		packer.putLong(uid_);
		packer.putByte((byte)3);
		packer.putString(name_);
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException {

        byte  _bodyLength = packer.getByte();
        if (_bodyLength < 2) {
          throw new PackException(3, "PACK_LENGTH_ERROR");
        }
		if (!MessagePacker.matchType(packer.readFieldType().type, (byte)2)) throw new PackException(5,
								"PACK_TYPEMATCH_ERROR");
		uid_ = packer.getLong();
		if ((!MessagePacker.matchType(packer.readFieldType().type, (byte)3))) throw new PackException(5,
								"PACK_TYPEMATCH_ERROR");
		name_ = packer.getString();
        // Fields past the two known ones are skipped, so the packer's position moves past the
        // whole body instead of stopping after the name.
        for (int _i = 2; _i < _bodyLength; ++_i)
              packer.skipField();
              return;
	}

}
