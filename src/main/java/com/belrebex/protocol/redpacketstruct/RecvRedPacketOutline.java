/*
 * Carries one received red packet's summary as six fields and converts it to and from the
 * MessagePacker wire format. packData writes a field-count byte of 6, then for each field a tag
 * byte followed by its value. fromUser_ is packed by its own packData. size() adds up the same
 * bytes, and unpackData reads them back in the same order, checking each tag. names() lists the
 * field names in that wire order, so the three must change together.
 */
package com.belrebex.protocol.redpacketstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class RecvRedPacketOutline implements Packable {

	protected long id_;
	protected int type_;
	protected long money_;
	protected RedPacketUserInfo fromUser_;
	protected long sendTime_;
	protected int getStatus_;

	public RecvRedPacketOutline() {
		// size and packData call into fromUser_ without a null check, so the constructor supplies
		// one and setFromUser must not be given null before packing.
		fromUser_ = new RedPacketUserInfo();
	}

	public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(6);
		ret.add("id");
		ret.add("type");
		ret.add("money");
		ret.add("fromUser");
		ret.add("sendTime");
		ret.add("getStatus");
		return ret;
	}

	public long getId() {
		return id_;
	}

	public void setId(long v) {
		id_=v;
	}

	public int getType() {
		return type_;
	}

	public void setType(int v) {
		type_=v;
	}

	public long getMoney() {
		return money_;
	}

	public void setMoney(long v) {
		money_=v;
	}

	public RedPacketUserInfo getFromUser() {
		return fromUser_;
	}

	public void setFromUser(RedPacketUserInfo v) {
		fromUser_=v;
	}

	public long getSendTime() {
		return sendTime_;
	}

	public void setSendTime(long v) {
		sendTime_=v;
	}

	public int getGetStatus() {
		return getStatus_;
	}

	public void setGetStatus(int v) {
		getStatus_=v;
	}

	public int size() {
		// Starts at 1 for the count byte; each field then adds 1 for its tag plus the bytes its
		// value takes.
		int _nsize = 1;
		_nsize += 1+MessagePacker.longSize(id_);
		_nsize += 1+MessagePacker.intSize(type_);
		_nsize += 1+MessagePacker.longSize(money_);
		_nsize += 1+fromUser_.size();
		_nsize += 1+MessagePacker.longSize(sendTime_);
		_nsize += 1+MessagePacker.intSize(getStatus_);
		return _nsize;
	}

	public void packData(MessagePacker _packer) {
		_packer.putByte((byte)(6));
		_packer.putByte((byte)(2));
		_packer.putLong(id_);
		_packer.putByte((byte)(2));
		_packer.putInt(type_);
		_packer.putByte((byte)(2));
		_packer.putLong(money_);
		_packer.putByte((byte)(6));
		fromUser_.packData(_packer);
		_packer.putByte((byte)(2));
		_packer.putLong(sendTime_);
		_packer.putByte((byte)(2));
		_packer.putInt(getStatus_);
	}

	public void unpackData(MessagePacker _packer) throws PackException {
		// The count is a signed byte, so a value above 127 reads as negative and fails the check
		// below; fewer than six fields is a length error (code 3).
		byte _nmax = _packer.getByte();
		if (_nmax < 6) {
			throw new PackException((byte) 3, "PACK_LENGTH_ERROR");
		}
		byte _ntype;
		_ntype = _packer.unpackFieldType().baseType;
		// Each tag must match what packData writes at this position: 2 before the int and long
		// fields and 6 before the nested user. Otherwise it is a type-match error (code 5).
		if (!MessagePacker.matchType(_ntype, (byte)2)) {
			throw new PackException((byte) 5, "PACK_TYPEMATCH_ERROR");
		}
		id_ = _packer.getLong();
		_ntype = _packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(_ntype, (byte)2)) {
			throw new PackException((byte) 5, "PACK_TYPEMATCH_ERROR");
		}
		type_ = _packer.getInt();
		_ntype = _packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(_ntype, (byte)2)) {
			throw new PackException((byte) 5, "PACK_TYPEMATCH_ERROR");
		}
		money_ = _packer.getLong();
		_ntype = _packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(_ntype, (byte)6)) {
			throw new PackException((byte) 5, "PACK_TYPEMATCH_ERROR");
		}
		// An existing fromUser_ is filled in place; one is created only if it was set to null.
		if (fromUser_ == null) {
			fromUser_ = new RedPacketUserInfo();
		}
		fromUser_.unpackData(_packer);
		_ntype = _packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(_ntype, (byte)2)) {
			throw new PackException((byte) 5, "PACK_TYPEMATCH_ERROR");
		}
		sendTime_ = _packer.getLong();
		_ntype = _packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(_ntype, (byte)2)) {
			throw new PackException((byte) 5, "PACK_TYPEMATCH_ERROR");
		}
		getStatus_ = _packer.getInt();
		// Fields after the sixth are skipped unread, so a count of 8 skips two trailing fields.
		for (int i=6; i<_nmax; i++) {
			_packer.skipField();
		}
	}

}
