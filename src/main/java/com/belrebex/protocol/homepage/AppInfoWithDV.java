/*
 * Holds one app entry of fourteen always-packed fields followed by five optional trailing fields,
 * and converts it to and from the packer's binary form. The optional fields count as unset at
 * their initial values: Integer.MAX_VALUE for the int and long ones, and the empty string for
 * webUrl_. size and packData both trim unset fields from the end only, stopping at the first one
 * that is set, so a message holds 14 to 19 fields. unpackData needs at least 14, reads up to 19 in
 * the same order and skips any beyond that. Because size must equal the bytes packData writes, a
 * field change touches all three methods.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class AppInfoWithDV implements Packable {

	protected String appId_;
	/**
	 * The int fields start at Integer.MAX_VALUE, but only tokenType_, status_ and isAllOrg_ are
	 * tested against it when deciding the count; the earlier ints are always written, even at this
	 * value.
	 */
	protected int appType_ = 2147483647;
	protected String h5Feature_;
	protected String androidPackage_;
	protected String androidActivity_;
	protected String iosSchema_;
	protected String appName_;
	protected String icon_;
	protected int version_ = 2147483647;
	protected int needAuth_ = 2147483647;
	protected int appPosition_ = 2147483647;
	protected int tag_ = 2147483647;
	protected int source_ = 2147483647;
	protected String adminUrl_;
	protected int tokenType_ = 2147483647;
	/**
	 * A long tested against the int maximum rather than Long.MAX_VALUE, so only 2147483647 counts
	 * as unset for this field.
	 */
	protected long orgId_ = 2147483647;
	protected int status_ = 2147483647;
	protected int isAllOrg_ = 2147483647;
	/**
	 * Only the empty string marks webUrl_ as unset; a null is not equal to "", so a null webUrl_
	 * keeps all nineteen fields in the count.
	 */
	protected String webUrl_ = "";

	/**
	 * Returns a new list of names in the order packData writes fields, so position i names the
	 * i-th packed field.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> v = new ArrayList<String>(19);
		v.add("app_id");
		v.add("app_type");
		v.add("h5_feature");
		v.add("androidPackage");
		v.add("androidActivity");
		v.add("iosSchema");
		v.add("app_name");
		v.add("icon");
		v.add("version");
		v.add("need_auth");
		v.add("app_position");
		v.add("tag");
		v.add("source");
		v.add("adminUrl");
		v.add("tokenType");
		v.add("orgId");
		v.add("status");
		v.add("isAllOrg");
		v.add("webUrl");
		return v;
	}

	public String getAppId() {
		return appId_;
	}

	public void setAppId(String appId) {
		this.appId_ = appId;
	}

	public int getAppType() {
		return appType_;
	}

	public void setAppType(int appType) {
		this.appType_ = appType;
	}

	public String getH5Feature() {
		return h5Feature_;
	}

	public void setH5Feature(String h5Feature) {
		this.h5Feature_ = h5Feature;
	}

	public String getAndroidPackage() {
		return androidPackage_;
	}

	public void setAndroidPackage(String androidPackage) {
		this.androidPackage_ = androidPackage;
	}

	public String getAndroidActivity() {
		return androidActivity_;
	}

	public void setAndroidActivity(String androidActivity) {
		this.androidActivity_ = androidActivity;
	}

	public String getIosSchema() {
		return iosSchema_;
	}

	public void setIosSchema(String iosSchema) {
		this.iosSchema_ = iosSchema;
	}

	public String getAppName() {
		return appName_;
	}

	public void setAppName(String appName) {
		this.appName_ = appName;
	}

	public String getIcon() {
		return icon_;
	}

	public void setIcon(String icon) {
		this.icon_ = icon;
	}

	public int getVersion() {
		return version_;
	}

	public void setVersion(int version) {
		this.version_ = version;
	}

	public int getNeedAuth() {
		return needAuth_;
	}

	public void setNeedAuth(int needAuth) {
		this.needAuth_ = needAuth;
	}

	public int getAppPosition() {
		return appPosition_;
	}

	public void setAppPosition(int appPosition) {
		this.appPosition_ = appPosition;
	}

	public int getTag() {
		return tag_;
	}

	public void setTag(int tag) {
		this.tag_ = tag;
	}

	public int getSource() {
		return source_;
	}

	public void setSource(int source) {
		this.source_ = source;
	}

	public String getAdminUrl() {
		return adminUrl_;
	}

	public void setAdminUrl(String adminUrl) {
		this.adminUrl_ = adminUrl;
	}

	public int getTokenType() {
		return tokenType_;
	}

	public void setTokenType(int tokenType) {
		this.tokenType_ = tokenType;
	}

	public long getOrgId() {
		return orgId_;
	}

	public void setOrgId(long orgId) {
		this.orgId_ = orgId;
	}

	public int getStatus() {
		return status_;
	}

	public void setStatus(int status) {
		this.status_ = status;
	}

	public int getIsAllOrg() {
		return isAllOrg_;
	}

	public void setIsAllOrg(int isAllOrg) {
		this.isAllOrg_ = isAllOrg;
	}

	public String getWebUrl() {
		return webUrl_;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl_ = webUrl;
	}

	@Override
	public int size() {

		int _size = 0;
		// Starts at the full nineteen and drops one for each unset field, testing from webUrl_
		// backwards.
		byte fieldNum = 19;
		// trailing optional fields still at their defaults are left out
		if("".equals(this.webUrl_)) {
			fieldNum--;
			// Each inner test runs only when every later field was unset, because a set field
			// still needs all fields before it on the wire; with webUrl_ "" and isAllOrg_ = 1 the
			// count is 18, even if status_, orgId_ and tokenType_ are unset.
			if(this.isAllOrg_ == 2147483647) {
				fieldNum--;
				if(this.status_ == 2147483647) {
					fieldNum--;
					if(this.orgId_ == 2147483647) {
						fieldNum--;
						if(this.tokenType_ == 2147483647) {
							// With all five optional fields unset the count is 14, the smallest
							// count that unpackData accepts.
							fieldNum--;
						}
					}
				}
			}
		}
		// field count byte, then one type byte per field
		_size += 1;
		_size += 1 + MessagePacker.stringSize(appId_);
		_size += 1 + MessagePacker.intSize(appType_);
		_size += 1 + MessagePacker.stringSize(h5Feature_);
		_size += 1 + MessagePacker.stringSize(androidPackage_);
		_size += 1 + MessagePacker.stringSize(androidActivity_);
		_size += 1 + MessagePacker.stringSize(iosSchema_);
		_size += 1 + MessagePacker.stringSize(appName_);
		_size += 1 + MessagePacker.stringSize(icon_);
		_size += 1 + MessagePacker.intSize(version_);
		_size += 1 + MessagePacker.intSize(needAuth_);
		_size += 1 + MessagePacker.intSize(appPosition_);
		_size += 1 + MessagePacker.intSize(tag_);
		_size += 1 + MessagePacker.intSize(source_);
		_size += 1 + MessagePacker.stringSize(adminUrl_);
		// The checks for counts 14 to 18 mirror those in packData; with only tokenType_ = 5 set
		// and the other optional fields at their defaults, fieldNum is 15 and the size covers
		// tokenType_ but not orgId_.
		if(fieldNum == 14) {
			return _size;
		}
		_size += 1 + MessagePacker.intSize(tokenType_);
		if(fieldNum == 15) {
			return _size;
		}
		// orgId_ is sized as a long, so its cost is measured differently from the int fields
		// around it.
		_size += 1 + MessagePacker.longSize(orgId_);
		if(fieldNum == 16) {
			return _size;
		}
		_size += 1 + MessagePacker.intSize(status_);
		if(fieldNum == 17) {
			return _size;
		}
		_size += 1 + MessagePacker.intSize(isAllOrg_);
		if(fieldNum == 18) {
			return _size;
		}
		_size += 1 + MessagePacker.stringSize(webUrl_);

		return _size;
	}

	@Override
	public void packData(MessagePacker _packer) {
		// Recomputes the count with the same nested tests as size; if the two ever disagreed, the
		// declared size and the written bytes would differ.
		byte fieldNum = 19;
		if("".equals(this.webUrl_)) {
			fieldNum--;
			if(this.isAllOrg_ == 2147483647) {
				fieldNum--;
				if(this.status_ == 2147483647) {
					fieldNum--;
					if(this.orgId_ == 2147483647) {
						fieldNum--;
						if(this.tokenType_ == 2147483647) {
							fieldNum--;
						}
					}
				}
			}
		}
		// The count comes first, then tag-and-value pairs; the ints and orgId_'s long share tag 2
		// and strings use 3, matching the checks in unpackData.
		_packer.writeType(fieldNum);
		_packer.writeType((byte) 3);
		_packer.writeString(appId_);
		_packer.writeType((byte) 2);
		_packer.writeInt(appType_);
		_packer.writeType((byte) 3);
		_packer.writeString(h5Feature_);
		_packer.writeType((byte) 3);
		_packer.writeString(androidPackage_);
		_packer.writeType((byte) 3);
		_packer.writeString(androidActivity_);
		_packer.writeType((byte) 3);
		_packer.writeString(iosSchema_);
		_packer.writeType((byte) 3);
		_packer.writeString(appName_);
		_packer.writeType((byte) 3);
		_packer.writeString(icon_);
		_packer.writeType((byte) 2);
		_packer.writeInt(version_);
		_packer.writeType((byte) 2);
		_packer.writeInt(needAuth_);
		_packer.writeType((byte) 2);
		_packer.writeInt(appPosition_);
		_packer.writeType((byte) 2);
		_packer.writeInt(tag_);
		_packer.writeType((byte) 2);
		_packer.writeInt(source_);
		_packer.writeType((byte) 3);
		_packer.writeString(adminUrl_);
		// Each early return ends the message at the declared count, so for a count of 15 a reader
		// gets tokenType_ as the last field.
		if(fieldNum == 14) {
			return;
		}
		_packer.writeType((byte) 2);
		_packer.writeInt(tokenType_);
		if(fieldNum == 15) {
			return;
		}
		_packer.writeType((byte) 2);
		// Written with writeLong under the same tag as the ints, and unpackData reads it back with
		// readLong, so the width must stay matched on both sides.
		_packer.writeLong(orgId_);
		if(fieldNum == 16) {
			return;
		}
		_packer.writeType((byte) 2);
		_packer.writeInt(status_);
		if(fieldNum == 17) {
			return;
		}
		_packer.writeType((byte) 2);
		_packer.writeInt(isAllOrg_);
		if(fieldNum == 18) {
			return;
		}
		_packer.writeType((byte) 3);
		_packer.writeString(webUrl_);

	}

	@Override
	public void unpackData(MessagePacker _packer) throws PackException {
		// The leading byte gives the number of fields that follow; fewer than 14 fails with code 3
		// because the required fields cannot all be present.
		byte contentFieldNum  = _packer.readByte();
		if (contentFieldNum < 14) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// fieldNum tracks the fields consumed and equals 14 once adminUrl_ has been read.
		byte fieldNum = 0;
		fieldNum++;
		// A wrong tag on any field stops decoding with code 5, and fields decoded before it stay
		// overwritten.
		if (MessagePacker.checkType(_packer.readType().value, (byte) 3)) {
			appId_ = _packer.readString();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		fieldNum++;
		if (MessagePacker.checkType(_packer.readType().value, (byte) 2)) {
			appType_ = _packer.readInt();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		fieldNum++;
		if (MessagePacker.checkType(_packer.readType().value, (byte) 3)) {
			h5Feature_ = _packer.readString();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		fieldNum++;
		if (MessagePacker.checkType(_packer.readType().value, (byte) 3)) {
			androidPackage_ = _packer.readString();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		fieldNum++;
		if (MessagePacker.checkType(_packer.readType().value, (byte) 3)) {
			androidActivity_ = _packer.readString();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		fieldNum++;
		if (MessagePacker.checkType(_packer.readType().value, (byte) 3)) {
			iosSchema_ = _packer.readString();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		fieldNum++;
		if (MessagePacker.checkType(_packer.readType().value, (byte) 3)) {
			appName_ = _packer.readString();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		fieldNum++;
		if (MessagePacker.checkType(_packer.readType().value, (byte) 3)) {
			icon_ = _packer.readString();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		fieldNum++;
		if (MessagePacker.checkType(_packer.readType().value, (byte) 2)) {
			version_ = _packer.readInt();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		fieldNum++;
		if (MessagePacker.checkType(_packer.readType().value, (byte) 2)) {
			needAuth_ = _packer.readInt();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		fieldNum++;
		if (MessagePacker.checkType(_packer.readType().value, (byte) 2)) {
			appPosition_ = _packer.readInt();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		fieldNum++;
		if (MessagePacker.checkType(_packer.readType().value, (byte) 2)) {
			tag_ = _packer.readInt();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		fieldNum++;
		if (MessagePacker.checkType(_packer.readType().value, (byte) 2)) {
			source_ = _packer.readInt();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		fieldNum++;
		if (MessagePacker.checkType(_packer.readType().value, (byte) 3)) {
			adminUrl_ = _packer.readString();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// From here each optional field is read only while the count allows; for a count of 16 the
		// reads stop after orgId_, and status_, isAllOrg_ and webUrl_ keep their current values,
		// which on a fresh object are the unset defaults.
		if (fieldNum >= contentFieldNum) {
			return;
		}
		fieldNum++;
		if (MessagePacker.checkType(_packer.readType().value, (byte) 2)) {
			tokenType_ = _packer.readInt();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if (fieldNum >= contentFieldNum) {
			return;
		}
		fieldNum++;
		if (MessagePacker.checkType(_packer.readType().value, (byte) 2)) {
			orgId_ = _packer.readLong();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if (fieldNum >= contentFieldNum) {
			return;
		}
		fieldNum++;
		if (MessagePacker.checkType(_packer.readType().value, (byte) 2)) {
			status_ = _packer.readInt();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if (fieldNum >= contentFieldNum) {
			return;
		}
		fieldNum++;
		if (MessagePacker.checkType(_packer.readType().value, (byte) 2)) {
			isAllOrg_ = _packer.readInt();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if (fieldNum >= contentFieldNum) {
			return;
		}
		fieldNum++;
		if (MessagePacker.checkType(_packer.readType().value, (byte) 3)) {
			webUrl_ = _packer.readString();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if (fieldNum >= contentFieldNum) {
			return;
		}
		// skip fields added by newer protocol versions
		for (int i = fieldNum; i < contentFieldNum; i++) {
			_packer.skipField();
		}
	}

}
