/*
 * Holds ten strings and one long and converts them to and from the MessagePacker format in a fixed
 * order. All eleven fields are always written, so size(), packData() and unpackData() walk the
 * same fields in the same order with no optional tail. unpackData() rejects fewer than 11 fields,
 * checks each tag before reading, and skips any extra trailing fields. names() lists the fields in
 * that same order.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class EnterpriseAppInfo implements Packable {

	/**
	 * No defaults: every string field is null on a new object and is passed to the packer as it
	 * stands.
	 */
	protected String appId_;
	protected String appSecret_;
	protected String appToken_;
	protected String ipList_;
	protected String callbackUrl_;
	protected String h5Url_;
	protected String adminUrl_;
	protected String appName_;
	protected String appIcon_;
	protected String appDesc_;
	/**
	 * The only non-string field, written last with tag 2 and read back with getLong.
	 */
	protected long orgId_;

	public static ArrayList<String> names() {
		// Eleven names in packData's exact order. Reordering either one breaks the match with
		// unpackData.
		ArrayList<String> fields = new ArrayList<String>(11);
		fields.add("appId");
		fields.add("appSecret");
		fields.add("appToken");
		fields.add("ipList");
		fields.add("callbackUrl");
		fields.add("h5Url");
		fields.add("adminUrl");
		fields.add("appName");
		fields.add("appIcon");
		fields.add("appDesc");
		fields.add("orgId");
		return fields;
	}

	/**
	 * @return appId
	 * appId
	 */
	public String getAppId() {
		return appId_;
	}

	/**
	 * @param appId   设置appId
	 */
	public void setAppId(String appId) {
		// Setters store values without checks, so null or empty strings go straight to size() and
		// packData().
		this.appId_ = appId;
	}

	/**
	 * @return appSecret
	 * appSecret
	 */
	public String getAppSecret() {
		return appSecret_;
	}

	/**
	 * @param appSecret   设置appSecret
	 */
	public void setAppSecret(String appSecret) {
		this.appSecret_ = appSecret;
	}

	/**
	 * @return appToken
	 * appToken
	 */
	public String getAppToken() {
		return appToken_;
	}

	/**
	 * @param appToken   设置appToken
	 */
	public void setAppToken(String appToken) {
		this.appToken_ = appToken;
	}

	/**
	 * @return ipList
	 * ipList
	 */
	public String getIpList() {
		return ipList_;
	}

	/**
	 * @param ipList   设置ipList
	 */
	public void setIpList(String ipList) {
		this.ipList_ = ipList;
	}

	/**
	 * @return callbackUrl
	 * callbackUrl
	 */
	public String getCallbackUrl() {
		return callbackUrl_;
	}

	/**
	 * @param callbackUrl   设置callbackUrl
	 */
	public void setCallbackUrl(String callbackUrl) {
		this.callbackUrl_ = callbackUrl;
	}

	/**
	 * @return h5Url
	 * h5Url
	 */
	public String getH5Url() {
		return h5Url_;
	}

	/**
	 * @param h5Url   设置h5Url
	 */
	public void setH5Url(String h5Url) {
		this.h5Url_ = h5Url;
	}

	/**
	 * @return adminUrl
	 * adminUrl
	 */
	public String getAdminUrl() {
		return adminUrl_;
	}

	/**
	 * @param adminUrl   设置adminUrl
	 */
	public void setAdminUrl(String adminUrl) {
		this.adminUrl_ = adminUrl;
	}

	/**
	 * @return appName
	 * appName
	 */
	public String getAppName() {
		return appName_;
	}

	/**
	 * @param appName   设置appName
	 */
	public void setAppName(String appName) {
		this.appName_ = appName;
	}

	/**
	 * @return appIcon
	 * appIcon
	 */
	public String getAppIcon() {
		return appIcon_;
	}

	/**
	 * @param appIcon   设置appIcon
	 */
	public void setAppIcon(String appIcon) {
		this.appIcon_ = appIcon;
	}

	/**
	 * @return appDesc
	 * appDesc
	 */
	public String getAppDesc() {
		return appDesc_;
	}

	/**
	 * @param appDesc   设置appDesc
	 */
	public void setAppDesc(String appDesc) {
		this.appDesc_ = appDesc;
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

	@Override
	public int size() {
		int _ret = 0;

		// One count byte. Each field then costs one tag byte plus its encoded value, so the eleven
		// tags add 11 bytes on top of the values.
		_ret += 1;
		//appId
		_ret += 1 + MessagePacker.stringSize(appId_);
		//appSecret
		_ret += 1 + MessagePacker.stringSize(appSecret_);
		//appToken
		_ret += 1 + MessagePacker.stringSize(appToken_);
		//ipList
		_ret += 1 + MessagePacker.stringSize(ipList_);
		//callbackUrl
		_ret += 1 + MessagePacker.stringSize(callbackUrl_);
		//h5Url
		_ret += 1 + MessagePacker.stringSize(h5Url_);
		//adminUrl
		_ret += 1 + MessagePacker.stringSize(adminUrl_);
		//appName
		_ret += 1 + MessagePacker.stringSize(appName_);
		//appIcon
		_ret += 1 + MessagePacker.stringSize(appIcon_);
		//appDesc
		_ret += 1 + MessagePacker.stringSize(appDesc_);
		//orgId
		_ret += 1 + MessagePacker.longSize(orgId_);
		return _ret;
	}

	@Override
	public void packData(MessagePacker _packer) {
		// Always 11, which is also the minimum unpackData accepts.
		byte _fieldCount = 11;

		_packer.putByte(_fieldCount);

		// Each tag written here is the one unpackData checks at the same position, so order and
		// tags must change together in both methods.
		_packer.putByte((byte) 3);
		//appId
		_packer.putString(appId_);
		_packer.putByte((byte) 3);
		//appSecret
		_packer.putString(appSecret_);
		_packer.putByte((byte) 3);
		//appToken
		_packer.putString(appToken_);
		_packer.putByte((byte) 3);
		//ipList
		_packer.putString(ipList_);
		_packer.putByte((byte) 3);
		//callbackUrl
		_packer.putString(callbackUrl_);
		_packer.putByte((byte) 3);
		//h5Url
		_packer.putString(h5Url_);
		_packer.putByte((byte) 3);
		//adminUrl
		_packer.putString(adminUrl_);
		_packer.putByte((byte) 3);
		//appName
		_packer.putString(appName_);
		_packer.putByte((byte) 3);
		//appIcon
		_packer.putString(appIcon_);
		_packer.putByte((byte) 3);
		//appDesc
		_packer.putString(appDesc_);
		// orgId uses tag 2 rather than 3, which matches the check before getLong in unpackData.
		_packer.putByte((byte) 2);
		//orgId
		_packer.putLong(orgId_);

	}

	@Override
	public void unpackData(MessagePacker _unpacker)
		throws PackException {
		byte _fieldCount = _unpacker.getByte();
		// A count below 11 means required fields are missing; code 3 is thrown before any field is
		// touched.
		if (_fieldCount < 11) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		// Fields are read in packData's order. A wrong tag at any position throws code 5, and the
		// fields before it stay overwritten.
		if (!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		appId_ = _unpacker.getString();
		if (!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		appSecret_ = _unpacker.getString();
		if (!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		appToken_ = _unpacker.getString();
		if (!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		ipList_ = _unpacker.getString();
		if (!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		callbackUrl_ = _unpacker.getString();
		if (!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		h5Url_ = _unpacker.getString();
		if (!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		adminUrl_ = _unpacker.getString();
		if (!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		appName_ = _unpacker.getString();
		if (!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		appIcon_ = _unpacker.getString();
		if (!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		appDesc_ = _unpacker.getString();
		// The last required field expects tag 2 and is read as a long, not a string.
		if (!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		orgId_ = _unpacker.getLong();
		// Fields past the eleventh are skipped, so a sender that appends fields can still be read.
		for (int obj = 11 ; obj < _fieldCount; ++obj) {
			_unpacker.skipField();
		}
	}

}
