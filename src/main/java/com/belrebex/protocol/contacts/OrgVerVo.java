/*
 * Holds an id and a version as two longs and converts them to and from the MessagePacker format.
 * It writes a field count and then each tagged long, and reads them back in the same order. Input
 * with fewer than two fields or a wrong tag is rejected, and any extra fields are skipped.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class OrgVerVo implements Packable {

	protected long id_;
	protected long version_;

	public OrgVerVo() {}

	public static ArrayList<String> names() {
		ArrayList<String> names = new ArrayList<String>(2);
		names.add("id");
		names.add("version");
		return names;
	}

	public long getId() {
		return id_;
	}

	public void setId(long id_) {
		this.id_ = id_;
	}

	public long getVersion() {
		return version_;
	}

	public void setVersion(long version_) {
		this.version_ = version_;
	}

	public int size() {
		// The base of 3 is the field-count byte plus one type-tag byte for each of the two longs.
		int xsize = 3;
		xsize += MessagePacker.getLongSize(this.id_);
		xsize += MessagePacker.getLongSize(this.version_);
		return xsize;
	}

	public void packData(MessagePacker packer) {
		packer.putByte((byte)2); // pack fixed field count
		packer.putByte((byte)2); packer.putLong(id_);
		packer.putByte((byte)2); packer.putLong(version_);
	}

	public void unpackData(MessagePacker unpacker) throws PackException {
		byte len = unpacker.getByte();
		// A count of exactly 2 skips nothing, a larger count from a sender with more fields makes
		// the final loop skip the extras, and a smaller count throws code 3.
		byte index = 2;
		if (len < 2) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.matchType(unpacker.readFieldType().type, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.id_ = unpacker.getLong();
		// Reading must follow the pack order, id before version, because the fields carry no names
		// on the wire.
		if (!MessagePacker.matchType(unpacker.readFieldType().type, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.version_ = unpacker.getLong();
		// skip fields added by newer protocol versions
		while (index < len) { unpacker.skipField(); index++; }
	}
}
