/*
 * Holds a money entry in which the type and amount strings are always sent, while remark and
 * ifDisplay are optional trailing fields. packData drops ifDisplay when it is true and then also
 * drops remark when it is "", so the count is 2, 3 or 4. size repeats that choice, and unpackData
 * needs the first two fields and reads the others only if the count includes them.
 */
package com.belrebex.protocol.salarynote;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class MoneyCo implements Packable {

	protected String type_;
	protected String money_;
	protected String remark_ = "";
	/**
	 * Defaults to true, the value that lets packData leave this field off.
	 */
	protected boolean ifDisplay_ = true;

	public static ArrayList<String> names() {
		ArrayList<String> names = new ArrayList<String>(4);
		names.add("type");
		names.add("money");
		names.add("remark");
		names.add("ifDisplay");
		return names;
	}

	public String getType() {
		return type_;
	}

	public void setType(String type) {
		type_ = type;
	}

	public String getMoney() {
		return money_;
	}

	public void setMoney(String money) {
		money_ = money;
	}

	public String getRemark() {
		return remark_;
	}

	public void setRemark(String remark) {
		remark_ = remark;
	}

	public boolean getIfDisplay() {
		return ifDisplay_;
	}

	public void setIfDisplay(boolean ifDisplay) {
		ifDisplay_ = ifDisplay;
	}

	@Override
	public void packData(MessagePacker _packer_) {
		int _var_ = 4;
		// Example: ifDisplay_ false forces 4 and writes every field even if remark_ is "";
		// ifDisplay_ true with remark "note" gives 3.
		if (ifDisplay_ == true) {
			_var_--;
			if ("".equals(remark_)) {
				_var_--;
			}
		}
		_packer_.putByte((byte)_var_);

		_packer_.putByte((byte) 3);
		_packer_.putString(type_);

		_packer_.putByte((byte) 3);
		_packer_.putString(money_);
		if (_var_ == 2)
			return;

		_packer_.putByte((byte) 3);
		_packer_.putString(remark_);
		if (_var_ == 3)
			return;

		_packer_.putByte((byte) 1);
		_packer_.putBoolean(ifDisplay_);
	}

	@Override
	public int size() {
		int _var_ = 4;
		if (ifDisplay_ == true) {
			_var_--;
			if ("".equals(remark_)) {
				_var_--;
			}
		}
		// 3 is the count byte plus the type bytes for type and money.
		int _size_ = 3;
		_size_ += MessagePacker.stringSize(type_);
		_size_ += MessagePacker.stringSize(money_);
		if (_var_ == 2)
			return _size_;

		_size_ += 1;
		_size_ += MessagePacker.stringSize(remark_);
		if (_var_ == 3)
			return _size_;

		// Type byte plus one byte for the boolean.
		_size_ += 2;
		return _size_;
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte _fcount_ = packer.unpackByte();
		// type and money are required, so fewer than 2 fields fails with PACK_LENGTH_ERROR.
		if (_fcount_ < 2)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		if (!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		type_ = packer.unpackString();

		if (!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		money_ = packer.unpackString();
		// A count of 2 or 3 returns early, keeping the object's current remark_ and ifDisplay_ for
		// the fields not sent.
		if (_fcount_ < 3) {
			for (int _index_ = 4; _index_ < (int) _fcount_; ++_index_)
				packer.skipField();
			return;
		}

		if (!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		remark_ = packer.unpackString();
		if (_fcount_ < 4) {
			for (int _index_ = 4; _index_ < (int) _fcount_; ++_index_)
				packer.skipField();
			return;
		}

		if (!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte) 1))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		ifDisplay_ = packer.unpackBoolean();

		for (int _index_ = 4; _index_ < (int) _fcount_; ++_index_)
			packer.skipField();
	}
}
