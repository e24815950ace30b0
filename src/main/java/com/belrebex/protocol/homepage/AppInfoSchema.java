/*
 * Holds one app entry of nine always-packed fields and one optional trailing field, and converts
 * it to and from the packer's binary form through the Packable methods. size predicts the bytes
 * that packData writes, so the two must agree on field count and order, and unpackData reads that
 * same order back. canScope_ is written only when it is non-zero, so a message holds nine or ten
 * fields. The reader accepts any count from nine up and skips fields beyond the tenth.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class AppInfoSchema implements Packable {

	protected int canDisable_;
	protected int hasAdmin_;
	protected String adminUrl_;
	protected String icon_;
	protected String appName_;
	protected String appId_;
	protected int status_;
	protected int appSrc_;
	protected int canDetail_;
	/**
	 * Zero keeps this field off the wire; any other value adds it as the tenth packed field.
	 */
	protected int canScope_ = 0;

	/**
	 * Builds a new list on each call, in the same order that packData writes fields, so position i
	 * names the i-th packed field.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> v = new ArrayList<String>(10);
		v.add("canDisable");
		v.add("hasAdmin");
		v.add("adminUrl");
		v.add("icon");
		v.add("app_name");
		v.add("app_id");
		v.add("status");
		v.add("app_src");
		v.add("canDetail");
		v.add("canScope");
		return v;
	}

	public int getCanDisable() {
		return canDisable_;
	}

	public void setCanDisable(int canDisable) {
		this.canDisable_ = canDisable;
	}

	public int getHasAdmin() {
		return hasAdmin_;
	}

	public void setHasAdmin(int hasAdmin) {
		this.hasAdmin_ = hasAdmin;
	}

	public String getAdminUrl() {
		return adminUrl_;
	}

	public void setAdminUrl(String adminUrl) {
		this.adminUrl_ = adminUrl;
	}

	public String getIcon() {
		return icon_;
	}

	public void setIcon(String icon) {
		this.icon_ = icon;
	}

	public String getAppName() {
		return appName_;
	}

	public void setAppName(String appName) {
		this.appName_ = appName;
	}

	public String getAppId() {
		return appId_;
	}

	public void setAppId(String appId) {
		this.appId_ = appId;
	}

	public int getStatus() {
		return status_;
	}

	public void setStatus(int status) {
		this.status_ = status;
	}

	public int getAppSrc() {
		return appSrc_;
	}

	public void setAppSrc(int appSrc) {
		this.appSrc_ = appSrc;
	}

	public int getCanDetail() {
		return canDetail_;
	}

	public void setCanDetail(int canDetail) {
		this.canDetail_ = canDetail;
	}

	public int getCanScope() {
		return canScope_;
	}

	public void setCanScope(int canScope) {
		this.canScope_ = canScope;
	}

	@Override
	public int size() {
		int _size = 0;
		// Starts from the nine fields that are always packed; the tenth is counted only when
		// canScope_ is non-zero, the same test packData uses.
		byte fieldNum = 9;
		if(this.canScope_ != 0) {
			fieldNum++;
		}
		// field count byte, then one type byte per field
		_size += 1;
		// Each field costs its type byte plus the packer's encoded size of the value; with
		// canScope_ = 0 the total is 1 plus the nine field costs, and setting canScope_ = 4 adds 1
		// + intSize(4).
		_size += 1 + MessagePacker.intSize(canDisable_);
		_size += 1 + MessagePacker.intSize(hasAdmin_);
		_size += 1 + MessagePacker.stringSize(adminUrl_);
		_size += 1 + MessagePacker.stringSize(icon_);
		_size += 1 + MessagePacker.stringSize(appName_);
		_size += 1 + MessagePacker.stringSize(appId_);
		_size += 1 + MessagePacker.intSize(status_);
		_size += 1 + MessagePacker.intSize(appSrc_);
		_size += 1 + MessagePacker.intSize(canDetail_);
		// Mirrors the early return in packData, so the reported size equals the bytes actually
		// written for a nine-field message.
		if(fieldNum == 9) {
			return _size;
		}
		_size += 1 + MessagePacker.intSize(canScope_);

		return _size;
	}

	@Override
	public void packData(MessagePacker _packer) {
		byte fieldNum = 9;
		if(canScope_ != 0) {
			fieldNum++;
		}
		// The count goes first so a reader knows how many tag-and-value pairs follow; here it is 9
		// or 10.
		_packer.writeType(fieldNum);
		// Ints are tagged 2 and strings 3, and unpackData checks these same tags in this order, so
		// reordering or retyping a field here must be repeated there and in size.
		_packer.writeType((byte) 2);
		_packer.writeInt(canDisable_);
		_packer.writeType((byte) 2);
		_packer.writeInt(hasAdmin_);
		_packer.writeType((byte) 3);
		_packer.writeString(adminUrl_);
		_packer.writeType((byte) 3);
		_packer.writeString(icon_);
		_packer.writeType((byte) 3);
		_packer.writeString(appName_);
		_packer.writeType((byte) 3);
		_packer.writeString(appId_);
		_packer.writeType((byte) 2);
		_packer.writeInt(status_);
		_packer.writeType((byte) 2);
		_packer.writeInt(appSrc_);
		_packer.writeType((byte) 2);
		_packer.writeInt(canDetail_);
		// With canScope_ at zero nothing follows canDetail_, so the message ends after nine
		// fields.
		if(fieldNum == 9) {
			return;
		}
		_packer.writeType((byte) 2);
		_packer.writeInt(canScope_);

	}

	@Override
	public void unpackData(MessagePacker _packer) throws PackException {
		// A count below nine means required fields are absent, and decoding fails with code 3
		// before any field is read.
		byte contentFieldNum  = _packer.readByte();
		if (contentFieldNum < 9) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// fieldNum counts the fields consumed so far and reaches 9 after canDetail_ is read.
		byte fieldNum = 0;
		fieldNum++;
		// Each tag must match the expected one or decoding stops with code 5; fields read before
		// the failure keep their new values.
		if (MessagePacker.checkType(_packer.readType().value, (byte) 2)) {
			canDisable_ = _packer.readInt();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		fieldNum++;
		if (MessagePacker.checkType(_packer.readType().value, (byte) 2)) {
			hasAdmin_ = _packer.readInt();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		fieldNum++;
		if (MessagePacker.checkType(_packer.readType().value, (byte) 3)) {
			adminUrl_ = _packer.readString();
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
		if (MessagePacker.checkType(_packer.readType().value, (byte) 3)) {
			appName_ = _packer.readString();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		fieldNum++;
		if (MessagePacker.checkType(_packer.readType().value, (byte) 3)) {
			appId_ = _packer.readString();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		fieldNum++;
		if (MessagePacker.checkType(_packer.readType().value, (byte) 2)) {
			status_ = _packer.readInt();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		fieldNum++;
		if (MessagePacker.checkType(_packer.readType().value, (byte) 2)) {
			appSrc_ = _packer.readInt();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		fieldNum++;
		if (MessagePacker.checkType(_packer.readType().value, (byte) 2)) {
			canDetail_ = _packer.readInt();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// A nine-field message ends here, and canScope_ then keeps whatever value the object
		// already held, which is 0 on a fresh instance.
		if (fieldNum >= contentFieldNum) {
			return;
		}
		fieldNum++;
		if (MessagePacker.checkType(_packer.readType().value, (byte) 2)) {
			canScope_ = _packer.readInt();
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
