/*
 * Holds a member's id and new name for a group, and converts them to and from the MessagePacker
 * wire form. packData writes a field count of 2 and then two tagged strings. unpackData reads the
 * same two strings in the same order after checking their tags. Any further fields sent are
 * skipped.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 修改群用户昵称
 */
public class ModifyMemberNickMsg implements Packable {

	/**
	 * Returns the field names in wire order, in a fresh list on each call.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> names = new ArrayList<String>(2);
		names.add("userId");
		names.add("userName");
		return names;
	}

	/**
	 * 用户id
	 */
	protected String userId_;

	/**
	 * 用户新名
	 */
	protected String userName_;

	public ModifyMemberNickMsg() {
	}

	/**
	 * 用户id
	 */
	public String getUserId() {
		return userId_;
	}

	/**
	 * 用户id
	 */
	public void setUserId(String userId) {
		this.userId_ = userId;
	}

	/**
	 * 用户新名
	 */
	public String getUserName() {
		return userName_;
	}

	/**
	 * 用户新名
	 */
	public void setUserName(String userName) {
		this.userName_ = userName;
	}

	@Override
	public int size() {
		// Starts at 3: the count tag plus one tag per string. The two strings add their stringSize
		// values.
		int size = 3;
		size += MessagePacker.stringSize(userId_);
		size += MessagePacker.stringSize(userName_);
		return size;
	}

	@Override
	public void packData(MessagePacker packer) {
		/**
		 * Pack field count
		 * */
		packer.writeTag((byte) 2);

		/**
		 * Pack Fields
		 * */
		packer.writeTag((byte) 3);
		packer.writeString(userId_);
		packer.writeTag((byte) 3);
		packer.writeString(userName_);
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte localTag;
		int i;

		/**
		 * Compact flag and get elements number
		 * */
		int tempTagCount = packer.readFieldCount();

		/**
		 * Check field count
		 * */
		if (tempTagCount < 2) {
			// A message with fewer than two fields fails with code 3.
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		}

		localTag = packer.readHeader().type;
		if (!MessagePacker.checkType(localTag, (byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		this.userId_ = packer.readString();

		localTag = packer.readHeader().type;
		if (!MessagePacker.checkType(localTag, (byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		this.userName_ = packer.readString();

		/**
		 * skip some elements
		 * */
		for (i = 2; i < tempTagCount; ++i) {
			// Any fields after the second are skipped so the packer ends past this message.
			packer.skipField();
		}
	}
}
