/*
 * Converts a record of a numeric index, a byte array and an optional string key to and from the
 * MessagePacker format. size predicts the bytes packData writes: one field-count byte, then for
 * each field a type byte and its value. unpackData reads that layout back and checks each type
 * byte. An empty key is left off the wire, so the count drops from 3 to 2.
 */
package com.belrebex.protocol.phonecontacts;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class UserPhoneInfo implements Packable {
	protected long  index_;
	protected byte[]  data_;
	protected String  key_ = "";
	
	public static ArrayList<String> names() {
		ArrayList<String> tempArray = new ArrayList<String>(3);
		tempArray.add("index");
		tempArray.add("data");
		tempArray.add("key");
		return tempArray;
	}

	public int getIndex() {
		return (int)index_;
	}

	public void setIndex(int value) {
		// The int is sign-extended to long and the all-ones mask keeps every bit, so -1 is stored
		// as -1L; getIndex casts back to int.
		this.index_ = ~0L & value;
	}
	
	public byte[] getData() {
		return data_;
	}

	public void setData(byte[] value) {
		this.data_ = value;
	}
	
	public String getKey() {
		return key_;
	}

	public void setKey(String value) {
		this.key_ = value;
	}

	@Override
	public int size() {
		// Mirrors packData: the key's type byte and value are counted only when the key is not
		// empty.
		int kCode = ("".equals(key_))?0:1;
		int _fieldSize = 1;
		int _bodySize = 0;
		_bodySize += 1 + MessagePacker.sizeOfLong(index_);
		_bodySize += 1+ MessagePacker.sizeOfBytes(data_);
		if (kCode == 0)
				return _fieldSize + _bodySize;
		_bodySize += 1 + MessagePacker.sizeOfString(key_);
		return _fieldSize + _bodySize;
	}

	@Override
	public void packData(MessagePacker packer) {
        byte  kCode = 0;
        kCode = ("".equals(key_))?(byte)2:(byte)3;
        packer.putByte(kCode);
        packer.putByte((byte)2);
        packer.putLong(index_);
        packer.putByte((byte)8);
        packer.putBytes(data_);
        if (kCode == 2)
                return ;
        packer.putByte((byte)3);
        packer.putString(key_);
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException {
        byte  _bodyLength = packer.getByte();
        if (_bodyLength < 2) {
          throw new PackException(3, "PACK_LENGTH_ERROR");
        }
		if (!MessagePacker.matchType(packer.readFieldType().type, (byte)2)) throw new PackException(5,
								"PACK_TYPEMATCH_ERROR");
		index_ = packer.getLong();
		if (!MessagePacker.matchType(packer.readFieldType().type, (byte)8)) throw new PackException(5,
								"PACK_TYPEMATCH_ERROR");
		data_ = packer.getBytes();
		// A two-field body ends here and key_ keeps whatever value it already had; fields after
		// the key are skipped below rather than rejected.
		if (_bodyLength < 3) {
			 for (int _i = 2; _i < _bodyLength; ++_i)
                  packer.skipField();
                  return;
                }
		if ((!MessagePacker.matchType(packer.readFieldType().type, (byte)3))) throw new PackException(5,
								"PACK_TYPEMATCH_ERROR");
		key_ = packer.getString();
        for (int _i = 3; _i < _bodyLength; ++_i)
              packer.skipField();
              return;
	}

}
