/*
 * Holds a group rename made by a user (the user's id and name plus the new group name) and
 * converts it to and from the MessagePacker wire form. size() predicts the packed length, and
 * packData writes a field count followed by three tagged strings. unpackData reads the strings
 * back in the same order, checking each tag, and skips any trailing fields it does not know.
 * names() lists the fields in that same order.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 修改群名
 */
public class ModifyGroupNameMsg implements Packable {

	/**
	 * Returns the field names in wire order, in a new list on each call.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> names = new ArrayList<String>(3);
		names.add("userId");
		names.add("userName");
		names.add("groupName");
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
	 * 群称
	 */
	protected String groupName_;

	public ModifyGroupNameMsg() {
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
	 * 群称
	 */
	public String getGroupName() {
		return groupName_;
	}

	/**
	 * 群称
	 */
	public void setGroupName(String groupName) {
		this.groupName_ = groupName;
	}

	@Override
	public int size() {
		// Starts at 4 to count the tags packData writes: one for the field count and one before
		// each of the three strings.
		int size = 4;
		size += MessagePacker.stringSize(userId_);
		size += MessagePacker.stringSize(userName_);
		size += MessagePacker.stringSize(groupName_);
		return size;
	}

	@Override
	public void packData(MessagePacker packer) {
		/**
		 * Pack field count
		 * */
		packer.writeTag((byte) 3);

		/**
		 * Pack Fields
		 * */
		packer.writeTag((byte) 3);
		packer.writeString(userId_);
		packer.writeTag((byte) 3);
		packer.writeString(userName_);
		packer.writeTag((byte) 3);
		packer.writeString(groupName_);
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
		if (tempTagCount < 3) {
			// Fewer than three fields fails with code 3 before any field is read. A longer message
			// is allowed.
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		}

		// The header of each field must carry the tag packData wrote at that position. Otherwise
		// decoding throws code 5, leaving earlier fields already set.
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
		this.groupName_ = packer.readString();

		/**
		 * skip some elements
		 * */
		for (i = 3; i < tempTagCount; ++i) {
			// Fields past the third are skipped so the packer is left just after this message and
			// the next one can be read.
			packer.skipField();
		}
	}
}
