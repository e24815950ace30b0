/*
 * Holds a team schedule entry (uid, name, order) and converts it to and from the MessagePacker
 * wire form through the Packable methods. packData writes a field-count byte, then each field as a
 * type byte followed by its value. size must predict exactly those bytes, and unpackData reads
 * them back in the same order. The order field is left off whenever it equals 9999, so the count
 * is 2 or 3.
 */
package com.belrebex.protocol.remindstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class TeamScheduleUser implements Packable {

	protected String uid_;
	protected String name_;
	/**
	 * 9999 is both the default and the value packData and size test to omit this field, so a set
	 * value of 9999 is never sent and a reader keeps its own default.
	 */
	protected int order_ = 9999;

	public static ArrayList<String> names() {
		ArrayList<String> names = new ArrayList<String>(3);
		names.add("uid");
		names.add("name");
		names.add("order");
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

	public int getOrder() {
		return order_;
	}

	public void setOrder(int order) {
		order_ = order;
	}

	@Override
	public void packData(MessagePacker _packer_) {
		// Example: order_ 9999 gives a count of 2 and only uid and name are written; any other
		// value gives 3.
		int _var_ = order_ == 9999 ? 2 : 3;
		_packer_.putByte((byte)_var_);

		_packer_.putByte((byte) 3);
		_packer_.putString(uid_);

		_packer_.putByte((byte) 3);
		_packer_.putString(name_);
		if (_var_ == 2)
			return;

		_packer_.putByte((byte) 2);
		_packer_.putInt(order_);
	}

	@Override
	public int size() {
		int _var_ = order_ == 9999 ? 2 : 3;
		// Starts at 3: one count byte plus the two type bytes before uid and name.
		int _size_ = 3;
		_size_ += MessagePacker.stringSize(uid_);
		_size_ += MessagePacker.stringSize(name_);
		if (_var_ == 2)
			return _size_;

		// Type byte for order.
		_size_ += 1;
		_size_ += MessagePacker.intSize(order_);
		return _size_;
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte _fcount_ = packer.unpackByte();
		// Fewer than 2 fields means uid or name is absent, which is rejected; a count of exactly 2
		// leaves order_ at its current value.
		if (_fcount_ < 2)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		if (!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		uid_ = packer.unpackString();

		if (!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		name_ = packer.unpackString();
		if (_fcount_ < 3) {
			for (int _index_ = 3; _index_ < (int) _fcount_; ++_index_)
				packer.skipField();
			return;
		}

		if (!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		order_ = packer.unpackInt();

		// Fields past the third are skipped so the stream stays aligned for whatever follows this
		// record.
		for (int _index_ = 3; _index_ < (int) _fcount_; ++_index_)
			packer.skipField();
	}
}
