/*
 * Holds a list of unactivated GroupUser entries and a total count, and converts them to and from
 * the MessagePacker wire form. The list is packed first, as a tag, a length and each element's own
 * data, followed by the count. unpackData reads them in the same order, bounds the list length,
 * and skips any extra fields. The total count is a separate field and is not derived from the
 * list.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 未激活用户
 */
public class UnactivatedMemberMsg implements Packable {

	/**
	 * Returns the field names in wire order, in a new list on each call.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> names = new ArrayList<String>(2);
		names.add("users");
		names.add("count");
		return names;
	}

	/**
	 * 未激活用户列表
	 */
	protected ArrayList<GroupUser> users_;

	/**
	 * 未激活用户总人数
	 */
	protected int count_;

	public UnactivatedMemberMsg() {
		// The count starts at 0 until it is set or unpacked.
		count_ = 0;
	}

	/**
	 * 未激活用户列表
	 */
	public ArrayList<GroupUser> getUsers() {
		return users_;
	}

	/**
	 * 未激活用户列表
	 */
	public void setUsers(ArrayList<GroupUser> users) {
		this.users_ = users;
	}

	/**
	 * 未激活用户总人数
	 */
	public int getCount() {
		return count_;
	}

	/**
	 * 未激活用户总人数
	 */
	public void setCount(int count) {
		this.count_ = count;
	}

	@Override
	public int size() {
		// Starts at 4: the count tag, two field tags, and the tag 6 written inside the list field.
		int size = 4;
		if (users_ == null) {
			size += 1;
		} else {
			size += MessagePacker.lengthSize(users_.size());
			for (int i = 0; i < users_.size(); ++i) {
				size += users_.get(i).size();
			}

		}
		// count_ is packed with writeLength, so its size comes from lengthSize and not from a
		// fixed int width.
		size += MessagePacker.lengthSize(count_);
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
		packer.writeTag((byte) 4);
		{
			packer.writeTag((byte) 6);
			if (users_ == null) {
				packer.writeTag((byte) 0);
			} else {
				packer.writeLength(users_.size());
				for (int i = 0; i < users_.size(); ++i) {
					users_.get(i).packData(packer);
				}
			}
		}
		// The count field uses tag 2 and is written with writeLength, and unpackData reads it back
		// with readLength.
		packer.writeTag((byte) 2);
		packer.writeLength(count_);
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
		if (!MessagePacker.checkType(localTag, (byte) 4)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		int size = packer.readLength();
		// A negative list length, or one above 10485760, fails with code 3 before any list is
		// built.
		if (size > (int) 10485760 || size < 0) {
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		}
		// With a length of 0, users_ is left holding whatever it held before this call, and the
		// loop below does nothing.
		if (size > 0) {
			this.users_ = new ArrayList<GroupUser>(size);
		}
		for (i = 0; i < size; ++i) {
			GroupUser users_v = new GroupUser();
			users_v.unpackData(packer);
			this.users_.add(users_v);
		}

		localTag = packer.readHeader().type;
		if (!MessagePacker.checkType(localTag, (byte) 2)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		// The count is read after the list, in the same position packData wrote it.
		this.count_ = packer.readLength();

		/**
		 * skip some elements
		 * */
		for (i = 2; i < tempTagCount; ++i) {
			// Any fields beyond the second are skipped so the packer ends after this message.
			packer.skipField();
		}
	}
}
