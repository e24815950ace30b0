/*
 * Holds a group operation with two parties: the user acted on (id and name) and the operator (id
 * and name). It converts them to and from the MessagePacker wire form. packData writes a field
 * count of 4 and then four tagged strings. unpackData reads the strings in that order, checking
 * each tag, and skips any further fields. names() and size() follow the same four fields, so
 * adding or reordering a field means changing all four methods together.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 群操作
 */
public class OptGroupMsg implements Packable {

	/**
	 * Returns the field names in wire order, in a new list on each call.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> names = new ArrayList<String>(4);
		names.add("userId");
		names.add("userName");
		names.add("optId");
		names.add("optName");
		return names;
	}

	/**
	 * 用户id
	 */
	protected String userId_;

	/**
	 * 用户名
	 */
	protected String userName_;

	/**
	 * 操作者id
	 */
	protected String optId_;

	/**
	 * 操作者名称
	 */
	protected String optName_;

	public OptGroupMsg() {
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
	 * 用户名
	 */
	public String getUserName() {
		return userName_;
	}

	/**
	 * 用户名
	 */
	public void setUserName(String userName) {
		this.userName_ = userName;
	}

	/**
	 * 操作者id
	 */
	public String getOptId() {
		return optId_;
	}

	/**
	 * 操作者id
	 */
	public void setOptId(String optId) {
		this.optId_ = optId;
	}

	/**
	 * 操作者名称
	 */
	public String getOptName() {
		return optName_;
	}

	/**
	 * 操作者名称
	 */
	public void setOptName(String optName) {
		this.optName_ = optName;
	}

	@Override
	public int size() {
		// Starts at 5: one count tag plus one tag before each of the four strings. Each string
		// adds its stringSize value, null included.
		int size = 5;
		size += MessagePacker.stringSize(userId_);
		size += MessagePacker.stringSize(userName_);
		size += MessagePacker.stringSize(optId_);
		size += MessagePacker.stringSize(optName_);
		return size;
	}

	@Override
	public void packData(MessagePacker packer) {
		/**
		 * Pack field count
		 * */
		packer.writeTag((byte) 4);

		/**
		 * Pack Fields
		 * */
		packer.writeTag((byte) 3);
		packer.writeString(userId_);
		packer.writeTag((byte) 3);
		packer.writeString(userName_);
		packer.writeTag((byte) 3);
		packer.writeString(optId_);
		packer.writeTag((byte) 3);
		packer.writeString(optName_);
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
		if (tempTagCount < 4) {
			// A message with fewer than four fields fails with code 3 before any field is read.
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		}

		// The header type must match tag 3, which packData writes before every string here. Any
		// other type throws code 5, and fields already decoded keep their new values.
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

		localTag = packer.readHeader().type;
		if (!MessagePacker.checkType(localTag, (byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		// The operator fields come after the user fields on the wire, so swapping these reads
		// would assign the user's values to the operator.
		this.optId_ = packer.readString();

		localTag = packer.readHeader().type;
		if (!MessagePacker.checkType(localTag, (byte) 3)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		this.optName_ = packer.readString();

		/**
		 * skip some elements
		 * */
		for (i = 4; i < tempTagCount; ++i) {
			// Any fields after the fourth are skipped so the packer ends exactly after this
			// message.
			packer.skipField();
		}
	}
}
