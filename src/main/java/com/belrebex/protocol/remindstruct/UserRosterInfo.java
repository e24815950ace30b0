/*
 * Carries a duty id and duty name and serializes both as a fixed two-field record through
 * MessagePacker; packData and size always cover both fields, and unpackData expects them in the
 * same order.
 */
package com.belrebex.protocol.remindstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class UserRosterInfo implements Packable {

	protected int dutyId_;
	protected String dutyName_;

	public static ArrayList<String> names() {
		ArrayList<String> names = new ArrayList<String>(2);
		names.add("dutyId");
		names.add("dutyName");
		return names;
	}

	public int getDutyId() {
		return dutyId_;
	}

	public void setDutyId(int dutyId) {
		dutyId_ = dutyId;
	}

	public String getDutyName() {
		return dutyName_;
	}

	public void setDutyName(String dutyName) {
		dutyName_ = dutyName;
	}

	@Override
	public void packData(MessagePacker _packer_) {
		_packer_.putByte((byte)2);

		_packer_.putByte((byte) 2);
		_packer_.putInt(dutyId_);

		_packer_.putByte((byte) 3);
		_packer_.putString(dutyName_);
	}

	@Override
	public int size() {
		// 3 covers the count byte and the two type bytes; the value sizes are added below.
		int _size_ = 3;
		_size_ += MessagePacker.intSize(dutyId_);
		_size_ += MessagePacker.stringSize(dutyName_);
		return _size_;
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte _fcount_ = packer.unpackByte();
		// Both fields are required, so a count under 2 raises PACK_LENGTH_ERROR (code 3).
		if (_fcount_ < 2)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		if (!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		dutyId_ = packer.unpackInt();

		if (!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		dutyName_ = packer.unpackString();
		// Any fields beyond the two known ones are skipped to keep the reader positioned after
		// this record.
		for (int _index_ = 2; _index_ < (int) _fcount_; ++_index_)
			packer.skipField();
	}
}
