/*
 * Combines a UserGroupVersion and a GroupInfo into one message, and converts it to and from the
 * MessagePacker wire form. packData writes a field count of 2, then each nested struct behind tag
 * 6, letting each struct pack itself. unpackData checks each tag and has each nested struct decode
 * itself in place, recreating it first if a setter left it null. Any extra fields are skipped.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 用户群版本信息
 */
public class UserGroupVersionInfo implements Packable {

	/**
	 * Returns the field names in wire order, in a new list on each call.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> names = new ArrayList<String>(2);
		names.add("userGroupVersion");
		names.add("groupInfo");
		return names;
	}

	/**
	 * 群版本
	 */
	protected UserGroupVersion userGroupVersion_ = new UserGroupVersion();

	/**
	 * 群
	 */
	protected GroupInfo groupInfo_ = new GroupInfo();

	public UserGroupVersionInfo() {
	}

	/**
	 * 群版本
	 */
	public UserGroupVersion getUserGroupVersion() {
		return userGroupVersion_;
	}

	/**
	 * 群版本
	 */
	public void setUserGroupVersion(UserGroupVersion userGroupVersion) {
		this.userGroupVersion_ = userGroupVersion;
	}

	/**
	 * 群
	 */
	public GroupInfo getGroupInfo() {
		return groupInfo_;
	}

	/**
	 * 群
	 */
	public void setGroupInfo(GroupInfo groupInfo) {
		this.groupInfo_ = groupInfo;
	}

	@Override
	public int size() {
		// Starts at 3: the count tag plus one tag per nested struct. Each struct adds the size it
		// reports for itself.
		int size = 3;
		size += userGroupVersion_.size();
		size += groupInfo_.size();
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
		packer.writeTag((byte) 6);
		// Each nested struct writes its own field count and fields into the same packer, so its
		// bytes follow its tag directly.
		userGroupVersion_.packData(packer);
		packer.writeTag((byte) 6);
		groupInfo_.packData(packer);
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
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		}

		localTag = packer.readHeader().type;
		if (!MessagePacker.checkType(localTag, (byte) 6)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		// A null left by setUserGroupVersion is replaced so decoding can fill an instance in
		// place. The same applies to the group info below.
		if (userGroupVersion_ == null) {
			userGroupVersion_ = new UserGroupVersion();
		}
		userGroupVersion_.unpackData(packer);

		localTag = packer.readHeader().type;
		if (!MessagePacker.checkType(localTag, (byte) 6)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		if (groupInfo_ == null) {
			groupInfo_ = new GroupInfo();
		}
		groupInfo_.unpackData(packer);

		/**
		 * skip some elements
		 * */
		for (i = 2; i < tempTagCount; ++i) {
			// Fields past the second are skipped so the packer is left just after this message.
			packer.skipField();
		}
	}
}
