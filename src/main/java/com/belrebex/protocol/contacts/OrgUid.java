/*
 * Holds three long values and converts them to and from the MessagePacker wire format as a fixed
 * three-field record. packData writes a field count followed by each long with its type tag. size
 * predicts the byte length of that output. unpackData reads the fields back in the same order,
 * rejects short or mistyped input, and skips any trailing fields. names lists the field names in
 * packing order.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class OrgUid implements Packable {

	protected long uid_;
	protected long orgId_;
	protected long version_;

	public OrgUid() {}

	/**
	 * A new list is built on each call; its order must stay in step with the order packData writes
	 * the fields.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> names = new ArrayList<String>(3);
		names.add("uid");
		names.add("org_id");
		names.add("version");
		return names;
	}

	public long getUid() {
		return uid_;
	}

	public void setUid(long uid_) {
		this.uid_ = uid_;
	}

	public long getOrgId() {
		return orgId_;
	}

	public void setOrgId(long orgId_) {
		this.orgId_ = orgId_;
	}

	public long getVersion() {
		return version_;
	}

	public void setVersion(long version_) {
		this.version_ = version_;
	}

	public int size() {
		// The base of 4 is one byte for the field count plus one type-tag byte for each of the
		// three fields; the long widths come from MessagePacker.
		int xsize = 4;
		xsize += MessagePacker.getLongSize(this.uid_);
		xsize += MessagePacker.getLongSize(this.orgId_);
		xsize += MessagePacker.getLongSize(this.version_);
		return xsize;
	}

	public void packData(MessagePacker packer) {
		packer.putByte((byte)3); // pack fixed field count
		packer.putByte((byte)2); packer.putLong(uid_);
		packer.putByte((byte)2); packer.putLong(orgId_);
		packer.putByte((byte)2); packer.putLong(version_);
	}

	public void unpackData(MessagePacker unpacker) throws PackException {
		byte len = unpacker.getByte();
		// index counts the fields this class reads, so a count of 5 from a sender with more fields
		// makes the final loop skip two.
		byte index = 3;
		if (len < 3) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// A tag mismatch throws code 5, and any field assigned before it keeps its new value.
		if (!MessagePacker.matchType(unpacker.readFieldType().type, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.uid_ = unpacker.getLong();
		if (!MessagePacker.matchType(unpacker.readFieldType().type, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.orgId_ = unpacker.getLong();
		if (!MessagePacker.matchType(unpacker.readFieldType().type, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.version_ = unpacker.getLong();
		// skip fields added by newer protocol versions
		while (index < len) { unpacker.skipField(); index++; }
	}
}
