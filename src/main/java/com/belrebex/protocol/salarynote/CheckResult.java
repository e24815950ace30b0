/*
 * Summarizes a check run as three long counters and an optional list of AbnormalInfo entries. It
 * drops trailing default fields (0 for counters, null for the list) and prefixes the count, with
 * the list written as an element count followed by each entry's own packed record. size walks the
 * same decision and sums each entry's size, and unpackData rebuilds the list entry by entry.
 */
package com.belrebex.protocol.salarynote;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class CheckResult implements Packable {

	protected long totalCounts_ = 0;
	protected long normalCounts_ = 0;
	protected long AbnormalCounts_ = 0;
	/**
	 * Null by default; null is what lets packData omit the list, while an empty list is still
	 * written as a field with zero elements.
	 */
	protected ArrayList<AbnormalInfo> info_;

	public static ArrayList<String> names() {
		ArrayList<String> names = new ArrayList<String>(4);
		names.add("totalCounts");
		names.add("normalCounts");
		names.add("AbnormalCounts");
		names.add("info");
		return names;
	}

	public long getTotalCounts() {
		return totalCounts_;
	}

	public void setTotalCounts(long totalCounts) {
		totalCounts_ = totalCounts;
	}

	public long getNormalCounts() {
		return normalCounts_;
	}

	public void setNormalCounts(long normalCounts) {
		normalCounts_ = normalCounts;
	}

	public long getAbnormalCounts() {
		return AbnormalCounts_;
	}

	public void setAbnormalCounts(long AbnormalCounts) {
		AbnormalCounts_ = AbnormalCounts;
	}

	public ArrayList<AbnormalInfo> getInfo() {
		return info_;
	}

	public void setInfo(ArrayList<AbnormalInfo> info) {
		info_ = info;
	}

	@Override
	public void packData(MessagePacker _packer_) {
		// Example: info_ null, AbnormalCounts_ 0, normalCounts_ 5, totalCounts_ 0 gives 2, so
		// totalCounts_ 0 and normalCounts_ 5 are written and the rest dropped.
		int _var_ = 4;
		if (info_ == null) {
			_var_--;
			if (AbnormalCounts_ == 0) {
				_var_--;
				if (normalCounts_ == 0) {
					_var_--;
					if (totalCounts_ == 0) {
						_var_--;
					}
				}
			}
		}
		_packer_.putByte((byte)_var_);
		if (_var_ == 0)
			return;

		_packer_.putByte((byte) 2);
		_packer_.putLong(totalCounts_);
		if (_var_ == 1)
			return;

		_packer_.putByte((byte) 2);
		_packer_.putLong(normalCounts_);
		if (_var_ == 2)
			return;

		_packer_.putByte((byte) 2);
		_packer_.putLong(AbnormalCounts_);
		if (_var_ == 3)
			return;

		// The list goes out as a list type byte, then the element type byte, then the element
		// count as an int, then each AbnormalInfo in order.
		_packer_.putByte((byte) 4);
		_packer_.putByte((byte) 6);
		if (info_ == null) {
			_packer_.putByte((byte)0);
		} else {
			_packer_.putInt(info_.size());
			for (int _index_ = 0; _index_ < info_.size(); ++_index_) {
				info_.get(_index_).packData(_packer_);
			}
		}
	}

	@Override
	public int size() {
		int _var_ = 4;
		if (info_ == null) {
			_var_--;
			if (AbnormalCounts_ == 0) {
				_var_--;
				if (normalCounts_ == 0) {
					_var_--;
					if (totalCounts_ == 0) {
						_var_--;
					}
				}
			}
		}
		int _size_ = 1;
		if (_var_ == 0)
			return _size_;

		_size_ += 1;
		_size_ += MessagePacker.longSize(totalCounts_);
		if (_var_ == 1)
			return _size_;

		_size_ += 1;
		_size_ += MessagePacker.longSize(normalCounts_);
		if (_var_ == 2)
			return _size_;

		_size_ += 1;
		_size_ += MessagePacker.longSize(AbnormalCounts_);
		if (_var_ == 3)
			return _size_;

		// Two bytes for the list and element type bytes.
		_size_ += 2;
		if (info_ == null) {
			_size_ += 1;
		} else {
			_size_ += MessagePacker.intSize(info_.size());
			for (int _index_ = 0; _index_ < info_.size(); ++_index_) {
				_size_ += info_.get(_index_).size();
			}
		}
		return _size_;
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte _fcount_ = packer.unpackByte();
		if (_fcount_ < 1) {
			for (int _index_ = 4; _index_ < (int) _fcount_; ++_index_)
				packer.skipField();
			return;
		}

		if (!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		totalCounts_ = packer.unpackLong();
		if (_fcount_ < 2) {
			for (int _index_ = 4; _index_ < (int) _fcount_; ++_index_)
				packer.skipField();
			return;
		}

		if (!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		normalCounts_ = packer.unpackLong();
		if (_fcount_ < 3) {
			for (int _index_ = 4; _index_ < (int) _fcount_; ++_index_)
				packer.skipField();
			return;
		}

		if (!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		AbnormalCounts_ = packer.unpackLong();
		if (_fcount_ < 4) {
			for (int _index_ = 4; _index_ < (int) _fcount_; ++_index_)
				packer.skipField();
			return;
		}

		if (!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte) 4))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int _bufsize_ = packer.unpackInt();
		// The element count must lie between 0 and 10485760; larger or negative values raise
		// PACK_LENGTH_ERROR before any allocation.
		if (_bufsize_ > 10485760 || _bufsize_ < 0)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		// A fresh list replaces info_ only when there is at least one entry; a count of 0 leaves
		// info_ as it was, which can be null.
		if (_bufsize_ > 0) {
			info_ = new ArrayList<AbnormalInfo>(_bufsize_);
		}
		// Each entry is read with AbnormalInfo.unpackData, so a bad entry raises its PackException
		// and stops the read part-way.
		for (int _index_ = 0; _index_ < _bufsize_; ++_index_) {
			AbnormalInfo _var_ = new AbnormalInfo();
			_var_.unpackData(packer);
			info_.add(_var_);
		}

		for (int _index_ = 4; _index_ < (int) _fcount_; ++_index_)
			packer.skipField();
	}
}
