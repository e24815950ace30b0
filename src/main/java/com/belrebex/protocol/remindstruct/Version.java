/*
 * Holds a version number and a clear flag and writes them as a fixed two-field record, an int then
 * a boolean; unpackData demands both and checks each type byte before reading.
 */
package com.belrebex.protocol.remindstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class Version implements Packable {

	protected int newVersion_;
	protected boolean needClear_;

	public static ArrayList<String> names() {
		ArrayList<String> names = new ArrayList<String>(2);
		names.add("newVersion");
		names.add("needClear");
		return names;
	}

	public int getNewVersion() {
		return newVersion_;
	}

	public void setNewVersion(int newVersion) {
		newVersion_ = newVersion;
	}

	public boolean getNeedClear() {
		return needClear_;
	}

	public void setNeedClear(boolean needClear) {
		needClear_ = needClear;
	}

	@Override
	public void packData(MessagePacker _packer_) {
		_packer_.putByte((byte)2);

		_packer_.putByte((byte) 2);
		_packer_.putInt(newVersion_);

		_packer_.putByte((byte) 1);
		_packer_.putBoolean(needClear_);
	}

	@Override
	public int size() {
		// 4 is the count byte, the two type bytes and one byte for the boolean, which is counted
		// without a separate size call; only the int's size varies.
		int _size_ = 4;
		_size_ += MessagePacker.intSize(newVersion_);
		return _size_;
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte _fcount_ = packer.unpackByte();
		// A record with fewer than 2 fields is rejected with PACK_LENGTH_ERROR.
		if (_fcount_ < 2)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		if (!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		newVersion_ = packer.unpackInt();

		if (!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte) 1))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		needClear_ = packer.unpackBoolean();
		// Trailing unknown fields are skipped so the packer ends just after this record.
		for (int _index_ = 2; _index_ < (int) _fcount_; ++_index_)
			packer.skipField();
	}
}
