/*
 * Holds an organization id, a uid, an organization name and a user name, and converts them to and
 * from MessagePacker bytes. size() predicts the byte count packData writes: a field-count byte,
 * then a type tag and a value for each field. unpackData reads the fields back in the same order,
 * checks each tag, and skips any trailing fields so that longer encodings still decode.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class UserOrgName implements Packable {

	public long getOrgId() {
		return orgId_;
	}

	public void setOrgId(long orgId) {
		this.orgId_ = orgId;
	}

	public String getUid() {
		return uid_;
	}

	public void setUid(String uid) {
		this.uid_ = uid;
	}

	public String getOrgName() {
		return orgName_;
	}

	public void setOrgName(String orgName) {
		this.orgName_ = orgName;
	}

	public String getUserName() {
		return userName_;
	}

	public void setUserName(String userName) {
		this.userName_ = userName;
	}

	protected long orgId_;
	protected String uid_;
	protected String orgName_;
	protected String userName_;
	
	public UserOrgName() {
	}

	/**
	 * Lists the field names in the same order as they are packed.
	 */
	public static ArrayList<String> names(){
		ArrayList<String> result = new ArrayList<String>(4);
		result.add("orgId");
		result.add("uid");
		result.add("orgName");
		result.add("userName");
		return result;
	}

	@Override
	public int size() {
		// 5 is one field-count byte plus one type-tag byte for each of the four fields.
		return 5
			+ MessagePacker.longSize(orgId_)
			+ MessagePacker.stringSize(uid_)
			+ MessagePacker.stringSize(orgName_)
			+ MessagePacker.stringSize(userName_)
			;
	}

	@Override
	public void packData(MessagePacker packer) {
		// The field count comes first; unpackData reads it back as length.
		packer.putByte((byte) 4);

		// Tag 2 comes before the long, and tag 3 comes before each string.
		packer.putByte((byte) 2);
		packer.putLong(orgId_);
		packer.putByte((byte) 3);
		packer.putString(uid_);
		packer.putByte((byte) 3);
		packer.putString(orgName_);
		packer.putByte((byte) 3);
		packer.putString(userName_);

	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		int length = packer.getByte();
		// An encoding with fewer than four fields is rejected with code 3.
		if (length < 4) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// Each tag is checked before its value is read, and a mismatch throws code 5.
		if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}orgId_ = packer.getLong();
		if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}uid_ = packer.getString();
		if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}orgName_ = packer.getString();
		if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}userName_ = packer.getString();

		// Ignore the rest fields.
		for (int i = 4; i < length; i++) {
			// Extra fields are skipped; for example, length 6 skips two.
			packer.skipField();
		}
	}
}
