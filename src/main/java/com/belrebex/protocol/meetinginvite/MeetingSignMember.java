/*
 * Encodes one signed-in member: id, name, sign time and a nested location. Only the last two
 * fields can be trimmed, so the flag packData writes is 2, 3 or 4. size() follows the same
 * branches to count bytes. unpackData needs at least the id and name. It reads later fields only
 * as the flag allows and skips any beyond the fourth.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class MeetingSignMember implements Packable {
	// 签到用户ID
	protected String uid_;
	// 签到用户名称
	protected String name_;
	// 签到时间
	protected long signTime_;
	// 用户位置
	protected LocationInfo lInfo_;
	

	/**
	 * lInfo_ starts non-null, so by default all four fields are written even when signTime_ is 0.
	 */
	public MeetingSignMember() {
		signTime_ = 0;
		lInfo_ = new LocationInfo();
	}

	public static ArrayList<String> names() {
		ArrayList<String> list = new ArrayList<String>(4);
		list.add("uid");
		list.add("name");
		list.add("signTime");
		list.add("lInfo");
		return list;
	}

	public String getUid() {
		return this.uid_;
	}

	public void setUid(String uid) {
		this.uid_ = uid;
	}

	public String getName() {
		return this.name_;
	}

	public void setName(String name) {
		this.name_ = name;
	}

	public long getSignTime() {
		return this.signTime_;
	}

	public void setSignTime(long signTime) {
		this.signTime_ = signTime;
	}

	public LocationInfo getLInfo() {
		return this.lInfo_;
	}

	public void setLInfo(LocationInfo lInfo) {
		this.lInfo_ = lInfo;
	}

	@Override
	public int size() {
		// signTime_ is dropped only when lInfo_ is also null. A set location keeps both fields,
		// giving flag 4.
		byte flag = (byte)4;
		if (lInfo_ == null) {
			flag--;
			if (signTime_ == 0) {
				flag--;
			}
		}

		int _packetlen = 0;
		// One flag byte plus the tags for uid and name.
		_packetlen += 3;
		_packetlen += MessagePacker.sizeString(uid_);
		_packetlen += MessagePacker.sizeString(name_);
		if (flag == 2) {
			return _packetlen;
		}
		_packetlen += 1;
		_packetlen += MessagePacker.sizeLong(signTime_);
		if (flag == 3) {
			return _packetlen;
		}
		_packetlen += 1;
		_packetlen += lInfo_.size();
		return _packetlen;
	}

	@Override
	public void packData(MessagePacker _packer) {
		byte flag = (byte)4;
		if (lInfo_ == null) {
			flag--;
			if (signTime_ == 0) {
				flag--;
			}
		}

		_packer.packByte(flag);
		_packer.packByte((byte)3);
		_packer.packString(uid_);
		_packer.packByte((byte)3);
		_packer.packString(name_);
		if (flag == 2) {
			return;
		}
		_packer.packByte((byte)2);
		_packer.packLong(signTime_);
		if (flag == 3) {
			return;
		}
		_packer.packByte((byte)6);
		lInfo_.packData(_packer);
	}

	@Override
	public void unpackData(MessagePacker _unpacker) throws PackException {
		byte flag = _unpacker.unpackByte();
		// The id and name are always written, so a flag under 2 is rejected.
		if (flag < 2) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.matchType(_unpacker.unpackFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		uid_ = _unpacker.unpackString();
		if (!MessagePacker.matchType(_unpacker.unpackFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		name_ = _unpacker.unpackString();
		if (flag >= 3) {
			if (!MessagePacker.matchType(_unpacker.unpackFieldType().baseType, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			signTime_ = _unpacker.unpackLong();
			if (flag >= 4) {
				if (!MessagePacker.matchType(_unpacker.unpackFieldType().baseType, (byte)6)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				if (lInfo_ == null) {
					lInfo_ = new LocationInfo();
				}
				lInfo_.unpackData(_unpacker);
			}
		}
		// skip fields added by newer protocol versions
		byte i = 4;
		// Skips the fields numbered 4 up to flag − 1, which this type does not know.
		for (i = 4; i < flag; ++i) {
			_unpacker.skipField();
		}
	}

}
