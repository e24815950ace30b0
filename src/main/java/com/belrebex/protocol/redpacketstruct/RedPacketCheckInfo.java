/*
 * Holds the result of checking a red packet (a status, the sender, a text and an amount) and packs
 * it to and from MessagePacker format. The amount is optional on the wire: packData and size both
 * leave it out when money_ is 0, and packData then writes a field count of 3 instead of 4.
 * unpackData accepts either count.
 */
package com.belrebex.protocol.redpacketstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**检测红包的信息*/
public class RedPacketCheckInfo implements Packable {

	protected int checkStatus_;
	protected RedPacketUserInfo fromUser_;
	protected String content_;
	protected long money_;

	public RedPacketCheckInfo() {
		fromUser_ = new RedPacketUserInfo();
		money_ = 0L;
	}

	public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(4);
		ret.add("checkStatus");
		ret.add("fromUser");
		ret.add("content");
		ret.add("money");
		return ret;
	}

	public int getCheckStatus() {
		return checkStatus_;
	}

	public void setCheckStatus(int v) {
		checkStatus_=v;
	}

	public RedPacketUserInfo getFromUser() {
		return fromUser_;
	}

	public void setFromUser(RedPacketUserInfo v) {
		fromUser_=v;
	}

	public String getContent() {
		return content_;
	}

	public void setContent(String v) {
		content_=v;
	}

	public long getMoney() {
		return money_;
	}

	public void setMoney(long v) {
		money_=v;
	}

	public int size() {
		int _nsize = 1;
		// Must use the same zero test as packData, or the computed size would disagree with the
		// bytes written.
		byte _omitMoney = 0;
		if (money_ == 0) {
			_omitMoney = 1;
		}
		_nsize += 1+MessagePacker.intSize(checkStatus_);
		_nsize += 1+fromUser_.size();
		_nsize += 1+MessagePacker.stringSize(content_);
		if (_omitMoney == 0) {
			_nsize += 1+MessagePacker.longSize(money_);
		}
		return _nsize;
	}

	public void packData(MessagePacker _packer) {
		byte _omitMoney = 0;
		if (money_ == 0) {
			_omitMoney = 1;
		}
		// Example: money_ 0 writes count 3 and stops after content_; money_ 250 writes count 4,
		// then tag 2 and the long.
		_packer.putByte((byte)(_omitMoney == 0 ? 4 : 3));
		_packer.putByte((byte)(2));
		_packer.putInt(checkStatus_);
		_packer.putByte((byte)(6));
		fromUser_.packData(_packer);
		_packer.putByte((byte)(3));
		_packer.putString(content_);
		if (_omitMoney == 1) {
			return;
		}
		_packer.putByte((byte)(2));
		_packer.putLong(money_);
	}

	public void unpackData(MessagePacker _packer) throws PackException {
		byte _nmax = _packer.getByte();
		if (_nmax < 3) {
			throw new PackException((byte) 3, "PACK_LENGTH_ERROR");
		}
		byte _ntype;
		_ntype = _packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(_ntype, (byte)2)) {
			throw new PackException((byte) 5, "PACK_TYPEMATCH_ERROR");
		}
		checkStatus_ = _packer.getInt();
		_ntype = _packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(_ntype, (byte)6)) {
			throw new PackException((byte) 5, "PACK_TYPEMATCH_ERROR");
		}
		if (fromUser_ == null) {
			fromUser_ = new RedPacketUserInfo();
		}
		fromUser_.unpackData(_packer);
		_ntype = _packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(_ntype, (byte)3)) {
			throw new PackException((byte) 5, "PACK_TYPEMATCH_ERROR");
		}
		content_ = _packer.getString();
		// With a count of 3 the amount is absent and money_ keeps its prior value, which is 0 on a
		// new object. Returning here also bypasses the trailing-field loop, which would have
		// nothing to skip.
		if (_nmax < 4) return;
		_ntype = _packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(_ntype, (byte)2)) {
			throw new PackException((byte) 5, "PACK_TYPEMATCH_ERROR");
		}
		money_ = _packer.getLong();
		// Fields beyond the fourth are skipped unread.
		for (int i=4; i<_nmax; i++) {
			_packer.skipField();
		}
	}

}
