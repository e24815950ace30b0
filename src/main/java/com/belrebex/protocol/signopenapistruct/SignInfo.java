/*
 * Serializes a sign record of eighteen fields, one of them a nested SignDevice, to and from a
 * MessagePacker as a count byte followed by tagged values. The first fifteen fields are always
 * written. userName_, mobile_ and jobCode_ can be trimmed, but only from the end and only while
 * they are "". size and packData share the same trimming chain and field order, which is the order
 * names returns, not the declaration order. unpackData requires at least fifteen fields, reads
 * optional ones as the count allows and skips any beyond eighteen.
 */
package com.belrebex.protocol.signopenapistruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class SignInfo implements Packable{
	/**
	 * Only the nested device and the three trimmable strings get starting values here; the ten
	 * strings that are always sent start as null, and the ints and the boolean start at 0 and
	 * false.
	 */
	public SignInfo(){
		signDevice_ = new SignDevice();
		userName_ = ("");
		mobile_ = ("");
		jobCode_ = ("");
	}
	protected String uid_;
	protected String signTime_;
	protected String createTime_;
	protected String modTime_;
	protected String extData_;
	protected String baseSignTime_;
	protected String settingName_;
	protected String dutyName_;
	protected SignDevice signDevice_;
	protected String signDay_;
	protected int dutyType_;
	protected int signStatus_;
	protected int signType_;
	protected boolean isRest_;
	protected String userName_;
	protected String mobile_;
	protected String jobCode_;
	protected String externalId_;

	/**
	 * Names are listed in wire order: isRest comes first, and signDevice sits between dutyName and
	 * signDay.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> fieldNames = new ArrayList<String>(18);
		fieldNames.add("isRest");
		fieldNames.add("signStatus");
		fieldNames.add("dutyType");
		fieldNames.add("signType");
		fieldNames.add("settingName");
		fieldNames.add("uid");
		fieldNames.add("externalId");
		fieldNames.add("signTime");
		fieldNames.add("createTime");
		fieldNames.add("modTime");
		fieldNames.add("extData");
		fieldNames.add("baseSignTime");
		fieldNames.add("dutyName");
		fieldNames.add("signDevice");
		fieldNames.add("signDay");
		fieldNames.add("userName");
		fieldNames.add("mobile");
		fieldNames.add("jobCode");
		return fieldNames;
	}

	public boolean getIsRest() {
		return isRest_;
	}

	public void setIsRest(final boolean isRest) {
		this.isRest_ = isRest;
	}

	public int getSignStatus() {
		return signStatus_;
	}

	public void setSignStatus(final int signStatus) {
		this.signStatus_ = signStatus;
	}

	public int getDutyType() {
		return dutyType_;
	}

	public void setDutyType(final int dutyType) {
		this.dutyType_ = dutyType;
	}

	public int getSignType() {
		return signType_;
	}

	public void setSignType(final int signType) {
		this.signType_ = signType;
	}

	public String getSettingName() {
		return settingName_;
	}

	public void setSettingName(final String settingName) {
		this.settingName_ = settingName;
	}

	public String getUid() {
		return uid_;
	}

	public void setUid(final String uid) {
		this.uid_ = uid;
	}

	public String getExternalId() {
		return externalId_;
	}

	public void setExternalId(final String externalId) {
		this.externalId_ = externalId;
	}

	public String getSignTime() {
		return signTime_;
	}

	public void setSignTime(final String signTime) {
		this.signTime_ = signTime;
	}

	public String getCreateTime() {
		return createTime_;
	}

	public void setCreateTime(final String createTime) {
		this.createTime_ = createTime;
	}

	public String getModTime() {
		return modTime_;
	}

	public void setModTime(final String modTime) {
		this.modTime_ = modTime;
	}

	public String getExtData() {
		return extData_;
	}

	public void setExtData(final String extData) {
		this.extData_ = extData;
	}

	public String getBaseSignTime() {
		return baseSignTime_;
	}

	public void setBaseSignTime(final String baseSignTime) {
		this.baseSignTime_ = baseSignTime;
	}

	public String getDutyName() {
		return dutyName_;
	}

	public void setDutyName(final String dutyName) {
		this.dutyName_ = dutyName;
	}

	public SignDevice getSignDevice() {
		return signDevice_;
	}

	public void setSignDevice(final SignDevice signDevice) {
		this.signDevice_ = signDevice;
	}

	public String getSignDay() {
		return signDay_;
	}

	public void setSignDay(final String signDay) {
		this.signDay_ = signDay;
	}

	public String getUserName() {
		return userName_;
	}

	public void setUserName(final String userName) {
		this.userName_ = userName;
	}

	public String getMobile() {
		return mobile_;
	}

	public void setMobile(final String mobile) {
		this.mobile_ = mobile;
	}

	public String getJobCode() {
		return jobCode_;
	}

	public void setJobCode(final String jobCode) {
		this.jobCode_ = jobCode;
	}

	@Override
	public int size() {
		// The count byte plus fifteen tag bytes make 16, so the remaining 1 of the fixed 17 is the
		// only term for isRest_, which gets no sizeOf call. The device's tag is among those
		// fifteen tags, while signDevice_.size() covers its own count and fields.
		int _ix_ = 0;
		// the first 15 fields are always sent; empty trailing optional fields are not
		byte fc_ = 18;
		// With jobCode_ "" and mobile_ set, the count is 17 and userName_ is sent even when it is
		// "". A null value is not "" and keeps its field.
		if ("".equals(jobCode_)) {
			fc_--;
			if ("".equals(mobile_)) {
				fc_--;
				if ("".equals(userName_)) {
					fc_--;
				}
			}
		}
		_ix_ += 17;
		_ix_ += MessagePacker.sizeOfInt(signStatus_);
		_ix_ += MessagePacker.sizeOfInt(dutyType_);
		_ix_ += MessagePacker.sizeOfInt(signType_);
		_ix_ += MessagePacker.sizeOfString(settingName_);
		_ix_ += MessagePacker.sizeOfString(uid_);
		_ix_ += MessagePacker.sizeOfString(externalId_);
		_ix_ += MessagePacker.sizeOfString(signTime_);
		_ix_ += MessagePacker.sizeOfString(createTime_);
		_ix_ += MessagePacker.sizeOfString(modTime_);
		_ix_ += MessagePacker.sizeOfString(extData_);
		_ix_ += MessagePacker.sizeOfString(baseSignTime_);
		_ix_ += MessagePacker.sizeOfString(dutyName_);
		// Here and in packData, signDevice_ is called directly, so it must be non-null whenever
		// the record is sized or packed; setSignDevice stores whatever it is given.
		_ix_ += signDevice_.size();
		_ix_ += MessagePacker.sizeOfString(signDay_);
		// A count of 15 means all three optional strings were trimmed.
		if (fc_ == 15) {
			return _ix_;
		}
		_ix_ += 1;
		_ix_ += MessagePacker.sizeOfString(userName_);
		if (fc_ == 16) {
			return _ix_;
		}
		_ix_ += 1;
		_ix_ += MessagePacker.sizeOfString(mobile_);
		if (fc_ == 17) {
			return _ix_;
		}
		_ix_ += 1;
		_ix_ += MessagePacker.sizeOfString(jobCode_);
		return _ix_;
	}

	@Override
	public void packData(MessagePacker _packer_) {
		// packData writes the count first, then each field as a tag byte and its value: 1 before
		// the boolean, 2 before each int, 3 before each string and 6 before the nested record,
		// whose own packData writes its count and tags. unpackData expects these tags at the same
		// positions.
		byte fc_ = 18;
		if ("".equals(jobCode_)) {
			fc_--;
			if ("".equals(mobile_)) {
				fc_--;
				if ("".equals(userName_)) {
					fc_--;
				}
			}
		}
		_packer_.putByte(fc_);
		_packer_.putByte((byte) 1);
		_packer_.putBoolean(isRest_);
		_packer_.putByte((byte) 2);
		_packer_.putInt(signStatus_);
		_packer_.putByte((byte) 2);
		_packer_.putInt(dutyType_);
		_packer_.putByte((byte) 2);
		_packer_.putInt(signType_);
		_packer_.putByte((byte) 3);
		_packer_.putString(settingName_);
		_packer_.putByte((byte) 3);
		_packer_.putString(uid_);
		_packer_.putByte((byte) 3);
		_packer_.putString(externalId_);
		_packer_.putByte((byte) 3);
		_packer_.putString(signTime_);
		_packer_.putByte((byte) 3);
		_packer_.putString(createTime_);
		_packer_.putByte((byte) 3);
		_packer_.putString(modTime_);
		_packer_.putByte((byte) 3);
		_packer_.putString(extData_);
		_packer_.putByte((byte) 3);
		_packer_.putString(baseSignTime_);
		_packer_.putByte((byte) 3);
		_packer_.putString(dutyName_);
		_packer_.putByte((byte) 6);
		signDevice_.packData(_packer_);
		_packer_.putByte((byte) 3);
		_packer_.putString(signDay_);
		if (fc_ == 15) {
			return;
		}
		_packer_.putByte((byte) 3);
		_packer_.putString(userName_);
		if (fc_ == 16) {
			return;
		}
		_packer_.putByte((byte) 3);
		_packer_.putString(mobile_);
		if (fc_ == 17) {
			return;
		}
		_packer_.putByte((byte) 3);
		_packer_.putString(jobCode_);
	}

	@Override
	public void unpackData(MessagePacker _packer_) throws PackException {
		// Unlike SignDevice, a count below fifteen is rejected with code 3, because every field
		// before userName_ is required.
		final byte fc_ = _packer_.getByte();
		if (fc_ < 15) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// A mismatch with the tag packData writes at this position throws code 5, and fields read
		// earlier stay overwritten.
		if (!MessagePacker.matchType(_packer_.getFieldInfo().type, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		isRest_ = _packer_.getBoolean();
		if (!MessagePacker.matchType(_packer_.getFieldInfo().type, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		signStatus_ = _packer_.getInt();
		if (!MessagePacker.matchType(_packer_.getFieldInfo().type, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		dutyType_ = _packer_.getInt();
		if (!MessagePacker.matchType(_packer_.getFieldInfo().type, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		signType_ = _packer_.getInt();
		if (!MessagePacker.matchType(_packer_.getFieldInfo().type, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		settingName_ = _packer_.getString();
		if (!MessagePacker.matchType(_packer_.getFieldInfo().type, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		uid_ = _packer_.getString();
		if (!MessagePacker.matchType(_packer_.getFieldInfo().type, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		externalId_ = _packer_.getString();
		if (!MessagePacker.matchType(_packer_.getFieldInfo().type, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		signTime_ = _packer_.getString();
		if (!MessagePacker.matchType(_packer_.getFieldInfo().type, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		createTime_ = _packer_.getString();
		if (!MessagePacker.matchType(_packer_.getFieldInfo().type, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		modTime_ = _packer_.getString();
		if (!MessagePacker.matchType(_packer_.getFieldInfo().type, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		extData_ = _packer_.getString();
		if (!MessagePacker.matchType(_packer_.getFieldInfo().type, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		baseSignTime_ = _packer_.getString();
		if (!MessagePacker.matchType(_packer_.getFieldInfo().type, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		dutyName_ = _packer_.getString();
		if (!MessagePacker.matchType(_packer_.getFieldInfo().type, (byte) 6)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// A null device is replaced before unpacking into it. An existing device is filled in
		// place and keeps any fields its nested count does not cover.
		if (signDevice_ == null) {
			signDevice_ = new SignDevice();
		}
		signDevice_.unpackData(_packer_);
		if (!MessagePacker.matchType(_packer_.getFieldInfo().type, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		signDay_ = _packer_.getString();
		// Optional fields that are not sent keep their current values, such as the "" the
		// constructor gives a fresh instance.
		if (fc_ < 16) {
			return;
		}
		if (!MessagePacker.matchType(_packer_.getFieldInfo().type, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		userName_ = _packer_.getString();
		if (fc_ < 17) {
			return;
		}
		if (!MessagePacker.matchType(_packer_.getFieldInfo().type, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		mobile_ = _packer_.getString();
		if (fc_ < 18) {
			return;
		}
		if (!MessagePacker.matchType(_packer_.getFieldInfo().type, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		jobCode_ = _packer_.getString();
		// skip fields unknown to this version
		for (int i = 0; i < fc_ - 18; i++) {
			// This loop runs only for a count above 18 and skips the surplus fields; a count of 20
			// skips two.
			_packer_.skipField();
		}
	}
}
