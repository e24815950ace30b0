/*
 * Holds a comment author's id and name, and packs both as two tagged strings. unpackData requires
 * at least two fields and skips any extra ones.
 */
package com.belrebex.protocol.commentstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

public class CommentUser implements Packable {
	/**
	 *	用户ID
	 */
	protected String	uid_;
	/**
	 *	用户名称
	 */
	protected String	name_;

	/**
	 * Leaves both strings null; CommentToUser, by contrast, starts with empty strings.
	 */
	public CommentUser() {
	}

	public static java.util.ArrayList<String> names() {
	    java.util.ArrayList<String> tmp = new java.util.ArrayList<String>(2);
		tmp.add("uid");
		tmp.add("name");
	    return tmp;
	}

	public String getUid() {
		return uid_;
	}

	public void setUid(String s) {
		this.uid_ = s;
	}

	public String getName() {
		return name_;
	}

	public void setName(String s) {
		this.name_ = s;
	}

	@Override
	public int size() {
		// The constant 3 is the count byte plus two tag bytes, one before each string.
		int length_ = 3 + MessagePacker.sizeString(uid_) + MessagePacker.sizeString(name_);
		return length_;
	}

	@Override
	public void packData(com.belrebex.component.aace.packer.MessagePacker messagePacker) {
		// The count is always two, whatever the values, unlike CommentToUser, which drops empty
		// strings.
		messagePacker.putByte((byte) 2);

		messagePacker.putByte((byte) 3);
		messagePacker.putString(uid_);

		messagePacker.putByte((byte) 3);
		messagePacker.putString(name_);

	}

	@Override
	public void unpackData(com.belrebex.component.aace.packer.MessagePacker messagePacker) throws PackException {
		final int BASE_LEN = 2;
		byte _xt = 0;
		int inner_len_ = messagePacker.getByte();
		// Fewer than two fields throws; both fields are read by position with their tags checked.
		if (inner_len_ >= BASE_LEN) {

			_xt = messagePacker.getFieldType().baseType;
			if (MessagePacker.matchType(_xt, (byte) 3)) {
				uid_ = messagePacker.getString();
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			_xt = messagePacker.getFieldType().baseType;
			if (MessagePacker.matchType(_xt, (byte) 3)) {
				name_ = messagePacker.getString();
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

		} else {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		// Extra fields past the second are skipped so the reader stops at the end of this record.
		for (int i = BASE_LEN; i < inner_len_; i++) {
			messagePacker.skipField();
		}
	}

}
