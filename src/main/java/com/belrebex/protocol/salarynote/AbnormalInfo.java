/*
 * Records one flagged entry: a uid and name plus row, column and type indexes, with every field
 * optional. packData trims trailing fields that still hold their defaults ("" for strings, -1 for
 * ints) and writes the remaining count first. size mirrors that trimming exactly, and unpackData
 * reads as many leading fields as the count says, leaving the rest at whatever the object already
 * holds.
 */
package com.belrebex.protocol.salarynote;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class AbnormalInfo implements Packable {

	protected String uid_ = "";
	protected String name_ = "";
	/**
	 * -1 is both the default and the value that lets packData omit this field when every later
	 * field is also at its default.
	 */
	protected int rowIndex_ = -1;
	protected int columnIndex_ = -1;
	protected int abnormalType_ = -1;

	public static ArrayList<String> names() {
		ArrayList<String> names = new ArrayList<String>(5);
		names.add("uid");
		names.add("name");
		names.add("rowIndex");
		names.add("columnIndex");
		names.add("abnormalType");
		return names;
	}

	public String getUid() {
		return uid_;
	}

	public void setUid(String uid) {
		uid_ = uid;
	}

	public String getName() {
		return name_;
	}

	public void setName(String name) {
		name_ = name;
	}

	public int getRowIndex() {
		return rowIndex_;
	}

	public void setRowIndex(int rowIndex) {
		rowIndex_ = rowIndex;
	}

	public int getColumnIndex() {
		return columnIndex_;
	}

	public void setColumnIndex(int columnIndex) {
		columnIndex_ = columnIndex;
	}

	public int getAbnormalType() {
		return abnormalType_;
	}

	public void setAbnormalType(int abnormalType) {
		abnormalType_ = abnormalType;
	}

	@Override
	public void packData(MessagePacker _packer_) {
		// Trimming stops at the first non-default field from the end. Example: uid "u1", name "",
		// rowIndex_ 4, the others -1 gives 3, so uid, the empty name and rowIndex_ are written; a
		// default field before a set one is still sent.
		int _var_ = 5;
		if (abnormalType_ == -1) {
			_var_--;
			if (columnIndex_ == -1) {
				_var_--;
				if (rowIndex_ == -1) {
					_var_--;
					if ("".equals(name_)) {
						_var_--;
						if ("".equals(uid_)) {
							_var_--;
						}
					}
				}
			}
		}
		_packer_.putByte((byte)_var_);
		// With everything at its default only the zero count byte is written.
		if (_var_ == 0)
			return;

		_packer_.putByte((byte) 3);
		_packer_.putString(uid_);
		if (_var_ == 1)
			return;

		_packer_.putByte((byte) 3);
		_packer_.putString(name_);
		if (_var_ == 2)
			return;

		_packer_.putByte((byte) 2);
		_packer_.putInt(rowIndex_);
		if (_var_ == 3)
			return;

		_packer_.putByte((byte) 2);
		_packer_.putInt(columnIndex_);
		if (_var_ == 4)
			return;

		_packer_.putByte((byte) 2);
		_packer_.putInt(abnormalType_);
	}

	@Override
	public int size() {
		// Must reach the same count as packData, or the reported size would not match the bytes
		// written.
		int _var_ = 5;
		if (abnormalType_ == -1) {
			_var_--;
			if (columnIndex_ == -1) {
				_var_--;
				if (rowIndex_ == -1) {
					_var_--;
					if ("".equals(name_)) {
						_var_--;
						if ("".equals(uid_)) {
							_var_--;
						}
					}
				}
			}
		}
		// One byte for the count; each written field below then adds its type byte and value size.
		int _size_ = 1;
		if (_var_ == 0)
			return _size_;

		_size_ += 1;
		_size_ += MessagePacker.stringSize(uid_);
		if (_var_ == 1)
			return _size_;

		_size_ += 1;
		_size_ += MessagePacker.stringSize(name_);
		if (_var_ == 2)
			return _size_;

		_size_ += 1;
		_size_ += MessagePacker.intSize(rowIndex_);
		if (_var_ == 3)
			return _size_;

		_size_ += 1;
		_size_ += MessagePacker.intSize(columnIndex_);
		if (_var_ == 4)
			return _size_;

		_size_ += 1;
		_size_ += MessagePacker.intSize(abnormalType_);
		return _size_;
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte _fcount_ = packer.unpackByte();
		// Every early return leaves the unread fields untouched, so reading into a reused object
		// keeps its previous values for them.
		if (_fcount_ < 1) {
			for (int _index_ = 5; _index_ < (int) _fcount_; ++_index_)
				packer.skipField();
			return;
		}

		if (!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		uid_ = packer.unpackString();
		if (_fcount_ < 2) {
			for (int _index_ = 5; _index_ < (int) _fcount_; ++_index_)
				packer.skipField();
			return;
		}

		if (!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		name_ = packer.unpackString();
		if (_fcount_ < 3) {
			for (int _index_ = 5; _index_ < (int) _fcount_; ++_index_)
				packer.skipField();
			return;
		}

		if (!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		rowIndex_ = packer.unpackInt();
		if (_fcount_ < 4) {
			for (int _index_ = 5; _index_ < (int) _fcount_; ++_index_)
				packer.skipField();
			return;
		}

		if (!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		columnIndex_ = packer.unpackInt();
		// A count of exactly 4 stops here with abnormalType_ unchanged.
		if (_fcount_ < 5) {
			for (int _index_ = 5; _index_ < (int) _fcount_; ++_index_)
				packer.skipField();
			return;
		}

		if (!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		abnormalType_ = packer.unpackInt();

		// Fields beyond the fifth are skipped to keep the packer aligned.
		for (int _index_ = 5; _index_ < (int) _fcount_; ++_index_)
			packer.skipField();
	}
}
