/*
 * Holds one conversion record, a numeric value and a time string, and encodes or decodes it as a
 * two-field structure through MessagePacker. size() gives the exact number of bytes that packData
 * writes.
 */
package com.belrebex.protocol.redpackage;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class UserRedPacketConvertInfo implements Packable {

	protected long value_; 
	protected String gmtTime_; 

	/**
	 * Field names in the order they are encoded.
	 */
	public static ArrayList<String> names () {
		ArrayList<String> _n = new ArrayList<String>(2);
		_n.add("value");
		_n.add("gmtTime");
		return _n;
	}

	public int getValue () {
		// The cast to int keeps only the low 32 bits of the long field.
		return (int)(value_ & 0xFFFFFFFF);
	}

	public void setValue (int _v) {
		value_ = (long) (_v & 0xFFFFFFFF);
	}

	public String getGmtTime () {
		return this.gmtTime_;
	}

	public void setGmtTime (String _v) {
		this.gmtTime_ = _v;
	}

	@Override
	public int size () {
		// 3 is the count byte plus one tag byte per field.
		int _size = 3;
		_size += MessagePacker.longSize(value_);
		_size += MessagePacker.stringSize(gmtTime_);
		return _size;
	}

	@Override
	public void packData (MessagePacker _pack) {
		_pack.putByte((byte) 2);
		_pack.putByte((byte) 2);
		_pack.putLong(value_);
		_pack.putByte((byte) 3);
		_pack.putString(gmtTime_);
	}

	@Override
	public void unpackData (MessagePacker _pack) throws PackException {
		byte _count = _pack.getByte();
		// Counts above two are accepted, and the extra fields are skipped below; a count below two
		// throws.
		if (_count < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!MessagePacker.matchType(_pack.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		value_ = _pack.getLong();
		if (!MessagePacker.matchType(_pack.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		gmtTime_ = _pack.getString();
		// skip fields this version does not know
		for (int i = 2; i < _count; ++i) {
			_pack.skipField();
		}
	}

}
