/*
 * Holds eight string and int values, one long and a boolean flag, and converts them to and from
 * the MessagePacker format. size() predicts the bytes packData() writes, and unpackData() reads
 * them back in the same order, so these methods and names() share one field order. The first ten
 * fields are always written. The eleventh, isWeb_, is written only when it is true, because false
 * is both its default and what a new object keeps when the field is absent.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class EntServerParam implements Packable {

	/**
	 * The string fields have no defaults, so they are null on a new object and go to the packer as
	 * they are.
	 */
	protected String uid_;
	protected String mobile_;
	protected long orgId_;
	protected int apiVer_;
	protected String hwToken_;
	protected String ecids_;
	protected String os_;
	protected int orgType_;
	protected String language_;
	protected String appVersion_;
	/**
	 * packData leaves this field out whenever it is false, and a new object that reads a ten-field
	 * message stays false, so false survives a round trip either way.
	 */
	protected boolean isWeb_ = false;

	public static ArrayList<String> names() {
		// Eleven names in wire order; the optional isWeb comes last.
		ArrayList<String> fields = new ArrayList<String>(11);
		fields.add("uid");
		fields.add("mobile");
		fields.add("orgId");
		fields.add("apiVer");
		fields.add("hwToken");
		fields.add("ecids");
		fields.add("os");
		fields.add("orgType");
		fields.add("language");
		fields.add("appVersion");
		fields.add("isWeb");
		return fields;
	}

	/**
	 * @return uid
	 * uid
	 */
	public String getUid() {
		return uid_;
	}

	/**
	 * @param uid   设置uid
	 */
	public void setUid(String uid) {
		// Setters store values without checks, so null or empty strings reach size() and
		// packData() unchanged.
		this.uid_ = uid;
	}

	/**
	 * @return mobile
	 * mobile
	 */
	public String getMobile() {
		return mobile_;
	}

	/**
	 * @param mobile   设置mobile
	 */
	public void setMobile(String mobile) {
		this.mobile_ = mobile;
	}

	/**
	 * @return orgId
	 * orgId
	 */
	public long getOrgId() {
		return orgId_;
	}

	/**
	 * @param orgId   设置orgId
	 */
	public void setOrgId(long orgId) {
		this.orgId_ = orgId;
	}

	/**
	 * @return apiVer
	 * apiVer
	 */
	public int getApiVer() {
		return apiVer_;
	}

	/**
	 * @param apiVer   设置apiVer
	 */
	public void setApiVer(int apiVer) {
		this.apiVer_ = apiVer;
	}

	/**
	 * @return hwToken
	 * hwToken
	 */
	public String getHwToken() {
		return hwToken_;
	}

	/**
	 * @param hwToken   设置hwToken
	 */
	public void setHwToken(String hwToken) {
		this.hwToken_ = hwToken;
	}

	/**
	 * @return ecids
	 * ecid
	 */
	public String getEcids() {
		return ecids_;
	}

	/**
	 * @param ecids   设置ecid
	 */
	public void setEcids(String ecids) {
		this.ecids_ = ecids;
	}

	/**
	 * @return os
	 * 平台
	 */
	public String getOs() {
		return os_;
	}

	/**
	 * @param os   设置平台
	 */
	public void setOs(String os) {
		this.os_ = os;
	}

	/**
	 * @return orgType
	 * 企业类型
	 */
	public int getOrgType() {
		return orgType_;
	}

	/**
	 * @param orgType   设置企业类型
	 */
	public void setOrgType(int orgType) {
		this.orgType_ = orgType;
	}

	/**
	 * @return language
	 * 语言
	 */
	public String getLanguage() {
		return language_;
	}

	/**
	 * @param language   设置语言
	 */
	public void setLanguage(String language) {
		this.language_ = language;
	}

	/**
	 * @return appVersion
	 * app版本
	 */
	public String getAppVersion() {
		return appVersion_;
	}

	/**
	 * @param appVersion   设置app版本
	 */
	public void setAppVersion(String appVersion) {
		this.appVersion_ = appVersion;
	}

	/**
	 * @return isWeb
	 * 是否从web端请求
	 */
	public boolean getIsWeb() {
		return isWeb_;
	}

	/**
	 * @param isWeb   设置是否从web端请求
	 */
	public void setIsWeb(boolean isWeb) {
		this.isWeb_ = isWeb;
	}

	@Override
	public int size() {
		int _ret = 0;
		byte _fieldCount = 11;

		// Same count rule as packData: 11 when isWeb_ is true, 10 otherwise. The two must agree
		// for size() to match the bytes written.
		if (!isWeb_) {
			_fieldCount = 10;
		}

		// One byte for the count. Each field below then adds one tag byte plus its encoded value.
		_ret += 1;
		//uid
		_ret += 1 + MessagePacker.stringSize(uid_);
		//mobile
		_ret += 1 + MessagePacker.stringSize(mobile_);
		//orgId
		_ret += 1 + MessagePacker.longSize(orgId_);
		//apiVer
		_ret += 1 + MessagePacker.intSize(apiVer_);
		//hwToken
		_ret += 1 + MessagePacker.stringSize(hwToken_);
		//ecids
		_ret += 1 + MessagePacker.stringSize(ecids_);
		//os
		_ret += 1 + MessagePacker.stringSize(os_);
		//orgType
		_ret += 1 + MessagePacker.intSize(orgType_);
		//language
		_ret += 1 + MessagePacker.stringSize(language_);
		//appVersion
		_ret += 1 + MessagePacker.stringSize(appVersion_);
		// At count 10 the isWeb field is neither counted nor written, so the total stops here.
		if (_fieldCount == 10) return _ret;

		//isWeb
		_ret += 2;
		return _ret;
	}

	@Override
	public void packData(MessagePacker _packer) {
		byte _fieldCount = 11;

		if (!isWeb_) {
			_fieldCount = 10;
		}

		// The count byte comes first so the reader can tell whether isWeb follows.
		_packer.putByte(_fieldCount);

		_packer.putByte((byte) 3);
		//uid
		_packer.putString(uid_);
		_packer.putByte((byte) 3);
		//mobile
		_packer.putString(mobile_);
		// orgId_ and apiVer_ share the same tag although one is a long and the other an int.
		// unpackData tells them apart only by position, calling getLong and then getInt.
		_packer.putByte((byte) 2);
		//orgId
		_packer.putLong(orgId_);
		_packer.putByte((byte) 2);
		//apiVer
		_packer.putInt(apiVer_);
		_packer.putByte((byte) 3);
		//hwToken
		_packer.putString(hwToken_);
		_packer.putByte((byte) 3);
		//ecids
		_packer.putString(ecids_);
		_packer.putByte((byte) 3);
		//os
		_packer.putString(os_);
		_packer.putByte((byte) 2);
		//orgType
		_packer.putInt(orgType_);
		_packer.putByte((byte) 3);
		//language
		_packer.putString(language_);
		_packer.putByte((byte) 3);
		//appVersion
		_packer.putString(appVersion_);
		if (_fieldCount == 10) return;

		// Reached only when isWeb_ is true.
		_packer.putByte((byte) 1);
		//isWeb
		_packer.putBoolean(isWeb_);

	}

	@Override
	public void unpackData(MessagePacker _unpacker)
		throws PackException {
		byte _fieldCount = _unpacker.getByte();
		// The ten fields that are always sent must be present; a smaller count is rejected with
		// code 3 before any field is read.
		if (_fieldCount < 10) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		// Each tag is checked before its value is read. A mismatch throws code 5, and fields read
		// before it stay assigned.
		if (!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		uid_ = _unpacker.getString();
		if (!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		mobile_ = _unpacker.getString();
		if (!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		orgId_ = _unpacker.getLong();
		if (!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		apiVer_ = _unpacker.getInt();
		if (!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		hwToken_ = _unpacker.getString();
		if (!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		ecids_ = _unpacker.getString();
		if (!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		os_ = _unpacker.getString();
		if (!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		orgType_ = _unpacker.getInt();
		if (!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		language_ = _unpacker.getString();
		if (!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		appVersion_ = _unpacker.getString();
		// isWeb is read only at a count of 11 or more; at 10 the current value stays, which is
		// false on a new object.
		if (_fieldCount >= 11) {
			if (!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte) 1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			isWeb_ = _unpacker.getBoolean();
		}
		// Any fields past the eleventh are skipped, so longer messages still parse.
		for (int obj = 11 ; obj < _fieldCount; ++obj) {
			_unpacker.skipField();
		}
	}

}
