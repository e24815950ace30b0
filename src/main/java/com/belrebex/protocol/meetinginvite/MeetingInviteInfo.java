/*
 * Holds one meeting invite (creator, status, detail, sign-in settings, minutes and QR sign-in
 * string) and turns it into bytes and back through a MessagePacker. size and packData share one
 * rule: they drop trailing fields that hold their default value and write the number of fields
 * kept as a leading flag byte. unpackData reads that flag and decodes only that many fields, then
 * skips any extra ones. size must be kept in step with packData, field by field, so that the count
 * matches the bytes written.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;
import com.belrebex.protocol.remindstruct.CreateUser;

import java.util.ArrayList;

public class MeetingInviteInfo implements Packable {
	protected CreateUser creator_;
	protected int status_;
	protected MeetingInviteDetail detail_;
	// 签到模式
	protected int signModel_;
	// 是否签到
	protected boolean isSign_;
	// 再次提醒的时间
	protected long remindAgainTime_;
	// 签到类型
	protected int signType_;
	// 签到码
	protected String signCode_;
	// 会议纪要
	protected MeetingMinutes minutes_;
	// 签到二维码
	protected String signQRCode_;
	

	/**
	 * With these defaults minutes_ is not null, so a new object packs nine fields: only
	 * signQRCode_ is trimmed, and trimming stops at minutes_.
	 */
	public MeetingInviteInfo() {
		creator_ = new CreateUser();
		status_ = 0;
		detail_ = new MeetingInviteDetail();
		signModel_ = 0;
		isSign_ = false;
		remindAgainTime_ = 0;
		signType_ = 0;
		signCode_ = "";
		minutes_ = new MeetingMinutes();
		signQRCode_ = "";
	}

	/**
	 * Field names in the same order in which packData writes them.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> list = new ArrayList<String>(10);
		list.add("creator");
		list.add("status");
		list.add("detail");
		list.add("signModel");
		list.add("isSign");
		list.add("remindAgainTime");
		list.add("signType");
		list.add("signCode");
		list.add("minutes");
		list.add("signQRCode");
		return list;
	}

	public CreateUser getCreator() {
		return this.creator_;
	}

	public void setCreator(CreateUser creator) {
		this.creator_ = creator;
	}

	public int getStatus() {
		return this.status_;
	}

	public void setStatus(int status) {
		this.status_ = status;
	}

	public MeetingInviteDetail getDetail() {
		return this.detail_;
	}

	public void setDetail(MeetingInviteDetail detail) {
		this.detail_ = detail;
	}

	public int getSignModel() {
		return this.signModel_;
	}

	public void setSignModel(int signModel) {
		this.signModel_ = signModel;
	}

	public boolean getIsSign() {
		return this.isSign_;
	}

	public void setIsSign(boolean isSign) {
		this.isSign_ = isSign;
	}

	public long getRemindAgainTime() {
		return this.remindAgainTime_;
	}

	public void setRemindAgainTime(long remindAgainTime) {
		this.remindAgainTime_ = remindAgainTime;
	}

	public int getSignType() {
		return this.signType_;
	}

	public void setSignType(int signType) {
		this.signType_ = signType;
	}

	public String getSignCode() {
		return this.signCode_;
	}

	public void setSignCode(String signCode) {
		this.signCode_ = signCode;
	}

	public MeetingMinutes getMinutes() {
		return this.minutes_;
	}

	public void setMinutes(MeetingMinutes minutes) {
		this.minutes_ = minutes;
	}

	public String getSignQRCode() {
		return this.signQRCode_;
	}

	public void setSignQRCode(String signQRCode) {
		this.signQRCode_ = signQRCode;
	}

	@Override
	public int size() {
		// Counts back from 10 and stops at the first field that holds a value. Example: empty QR
		// string, null minutes, empty code, signType 0 and remindAgainTime 5 give 10→9→8→7→6, so
		// six fields are sized. The first three fields are never trimmed, so the flag is at least
		// 3.
		byte flag = (byte)10;
		if ("".equals(signQRCode_)) {
			flag--;
			if (minutes_ == null) {
				flag--;
				if ("".equals(signCode_)) {
					flag--;
					if (signType_ == 0) {
						flag--;
						if (remindAgainTime_ == 0) {
							flag--;
							if (isSign_ == false) {
								flag--;
								if (signModel_ == 0) {
									flag--;
								}
							}
						}
					}
				}
			}
		}

		int _packetlen = 0;
		// One flag byte plus one type tag each for creator, status and detail.
		_packetlen += 4;
		_packetlen += creator_.size();
		_packetlen += MessagePacker.sizeInt(status_);
		_packetlen += detail_.size();
		// Each early return stops at the same field as the matching return in packData.
		if (flag == 3){
			return _packetlen;
		}
		_packetlen += 1;
		_packetlen += MessagePacker.sizeInt(signModel_);
		if (flag == 4) {
			return _packetlen;
		}
		// Counts two bytes for the isSign field: its tag and the boolean.
		_packetlen += 2;
		if (flag == 5) {
			return _packetlen;
		}
		_packetlen += 1;
		_packetlen += MessagePacker.sizeLong(remindAgainTime_);
		if (flag == 6) {
			return _packetlen;
		}
		_packetlen += 1;
		_packetlen += MessagePacker.sizeInt(signType_);
		if (flag == 7) {
			return _packetlen;
		}
		_packetlen += 1;
		_packetlen += MessagePacker.sizeString(signCode_);
		if (flag == 8) {
			return _packetlen;
		}
		_packetlen += 1;
		_packetlen += minutes_.size();
		if (flag == 9) {
			return _packetlen;
		}
		_packetlen += 1;
		_packetlen += MessagePacker.sizeString(signQRCode_);
		return _packetlen;
	}

	@Override
	public void packData(MessagePacker _packer) {
		// This must trim the same fields as size(), or the count from size() will not match the
		// bytes written.
		byte flag = (byte)10;
		if ("".equals(signQRCode_)) {
			flag--;
			if (minutes_ == null) {
				flag--;
				if ("".equals(signCode_)) {
					flag--;
					if (signType_ == 0) {
						flag--;
						if (remindAgainTime_ == 0) {
							flag--;
							if (isSign_ == false) {
								flag--;
								if (signModel_ == 0) {
									flag--;
								}
							}
						}
					}
				}
			}
		}

		// The flag comes first, then a type tag before each value: 6 before nested objects, 2
		// before ints and longs, 1 before the boolean and 3 before strings.
		_packer.packByte(flag);
		_packer.packByte((byte)6);
		creator_.packData(_packer);
		_packer.packByte((byte)2);
		_packer.packInt(status_);
		_packer.packByte((byte)6);
		detail_.packData(_packer);
		if (flag == 3) {
			return;
		}
		_packer.packByte((byte)2);
		_packer.packInt(signModel_);
		if (flag == 4) {
			return;
		}
		_packer.packByte((byte)1);
		_packer.packBoolean(isSign_);
		if (flag == 5) {
			return;
		}
		_packer.packByte((byte)2);
		_packer.packLong(remindAgainTime_);
		if (flag == 6) {
			return;
		}
		_packer.packByte((byte)2);
		_packer.packInt(signType_);
		if (flag == 7) {
			return;
		}
		_packer.packByte((byte)3);
		_packer.packString(signCode_);
		if (flag == 8) {
			return;
		}
		_packer.packByte((byte)6);
		minutes_.packData(_packer);
		if (flag == 9) {
			return;
		}
		_packer.packByte((byte)3);
		_packer.packString(signQRCode_);
	}

	@Override
	public void unpackData(MessagePacker _unpacker) throws PackException {
		byte flag = _unpacker.unpackByte();
		// Creator, status and detail are always present, so a count below 3 cannot be a valid
		// encoding.
		if (flag < 3) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.matchType(_unpacker.unpackFieldType().baseType, (byte)6)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// An existing creator object is reused and decoded into. One is created only when the
		// field was set to null.
		if (creator_ == null) {
			creator_ = new CreateUser();
		}
		creator_.unpackData(_unpacker);
		if (!MessagePacker.matchType(_unpacker.unpackFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		status_ = _unpacker.unpackInt();
		if (!MessagePacker.matchType(_unpacker.unpackFieldType().baseType, (byte)6)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if (detail_ == null) {
			detail_ = new MeetingInviteDetail();
		}
		detail_.unpackData(_unpacker);
		// Each deeper level needs a larger flag. Fields past the flag are not read and keep
		// whatever values this object already held.
		if (flag >= 4) {
			if (!MessagePacker.matchType(_unpacker.unpackFieldType().baseType, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			signModel_ = _unpacker.unpackInt();
			if (flag >= 5) {
				if (!MessagePacker.matchType(_unpacker.unpackFieldType().baseType, (byte)1)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				isSign_ = _unpacker.unpackBoolean();
				if (flag >= 6) {
					if (!MessagePacker.matchType(_unpacker.unpackFieldType().baseType, (byte)2)) {
						throw new PackException(5, "PACK_TYPEMATCH_ERROR");
					}
					remindAgainTime_ = _unpacker.unpackLong();
					if (flag >= 7) {
						if (!MessagePacker.matchType(_unpacker.unpackFieldType().baseType, (byte)2)) {
							throw new PackException(5, "PACK_TYPEMATCH_ERROR");
						}
						signType_ = _unpacker.unpackInt();
						if (flag >= 8) {
							if (!MessagePacker.matchType(_unpacker.unpackFieldType().baseType, (byte)3)) {
								throw new PackException(5, "PACK_TYPEMATCH_ERROR");
							}
							signCode_ = _unpacker.unpackString();
							if (flag >= 9) {
								if (!MessagePacker.matchType(_unpacker.unpackFieldType().baseType, (byte)6)) {
									throw new PackException(5, "PACK_TYPEMATCH_ERROR");
								}
								if (minutes_ == null) {
									minutes_ = new MeetingMinutes();
								}
								minutes_.unpackData(_unpacker);
								if (flag >= 10) {
									if (!MessagePacker.matchType(_unpacker.unpackFieldType().baseType, (byte)3)) {
										throw new PackException(5, "PACK_TYPEMATCH_ERROR");
									}
									signQRCode_ = _unpacker.unpackString();
								}
							}
						}
					}
				}
			}
		}
		// skip fields added by newer protocol versions
		byte i = 10;
		// A flag above 10 means the sender wrote more fields. They are skipped in order, flag − 10
		// of them, so that the next value can be read.
		for (i = 10; i < flag; ++i) {
			_unpacker.skipField();
		}
	}

}
