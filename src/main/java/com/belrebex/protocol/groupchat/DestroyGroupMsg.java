/*
 * Holds a request to destroy a group and packs it to and from the MessagePacker wire form as two
 * required strings plus an optional isSecurity_ flag. packData writes the field count, then each
 * field with its header byte. size() returns the byte count of that output, and unpackData reads
 * the same order back. The flag is left off the wire when it is false.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class DestroyGroupMsg implements Packable {
	protected String userId_;
	protected String userName_;
	protected boolean isSecurity_;

	public DestroyGroupMsg() {
		isSecurity_ = false;
	}

	public static ArrayList<String> names() {
		ArrayList<String> tmp = new ArrayList(3);

			tmp.add("userId");
			tmp.add("userName");
			tmp.add("isSecurity");
		return tmp;
	}

	public String getUserId() {
		return this.userId_;
	}

	public void setUserId(String value) {
		this.userId_ = value;
	}

	public String getUserName() {
		return this.userName_;
	}

	public void setUserName(String value) {
		this.userName_ = value;
	}

	public boolean getIsSecurity() {
		return this.isSecurity_;
	}

	public void setIsSecurity(boolean value) {
		this.isSecurity_ = value;
	}

	public int size() {
		// The field count is 3, or 2 when isSecurity_ is false, matching packData.
		byte idx = 3;
		if (!this.isSecurity_) {
			idx--;
		}

		// The 3 covers the count byte and the two string header bytes; the flag adds two more
		// bytes.
		int size = 3 + MessagePacker.sizeOfString(this.userId_)
				+ MessagePacker.sizeOfString(this.userName_);
		if (idx == (byte) 2)
			return size;

		size += 2;
		return size;
	}

	public void packData(MessagePacker inPack) {
		byte idx = 3;
		if (!this.isSecurity_) {
			idx--;
		}
		inPack.putByte(idx);

		inPack.putByte((byte) 3);
		inPack.putString(this.userId_);

		inPack.putByte((byte) 3);
		inPack.putString(this.userName_);

		if (idx == 2) {
			return;
		}

		inPack.putByte((byte) 1);
		inPack.putBool(this.isSecurity_);
	}

	public void unpackData(MessagePacker outPack) throws PackException {
		byte varLength = outPack.readFieldCount();
		// Only the two strings are required; with a count of 2, isSecurity_ keeps its current
		// value.
		if (varLength < 2) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		if (!MessagePacker.matchType(outPack.readFieldHeader().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.userId_ = outPack.readString();

		if (!MessagePacker.matchType(outPack.readFieldHeader().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.userName_ = outPack.readString();

		if (varLength < 3)
			return;

		if (!MessagePacker.matchType(outPack.readFieldHeader().type, (byte) 1))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.isSecurity_ = outPack.readBool();

		// Unknown trailing fields are skipped.
		for (int i0 = 3; i0 < varLength; i0++)
			outPack.skipField();
	}
}
