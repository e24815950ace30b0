/*
 * Holds a group-info change made by a user (the user's id and name plus a nested GroupRenewInfo)
 * and converts it to and from the MessagePacker wire form. size() predicts the packed byte count.
 * packData writes a field count and then each field behind a tag. unpackData reads the fields back
 * in the same order, checks each tag and skips any fields past the three it knows. All three
 * methods and names() must keep the same field order.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 修改群信息
 */
public class ModifyGroupInfoMsg implements Packable {

	/**
	 * Returns the field names in wire order. A new list is built on each call, so a caller may
	 * change it without affecting other callers.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> names = new ArrayList<String>(3);
		names.add("userId");
		names.add("userName");
		names.add("info");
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
	 * 群信息
	 */
	protected GroupRenewInfo info_ = new GroupRenewInfo();

	public ModifyGroupInfoMsg() {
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
	 * 群信息
	 */
	public GroupRenewInfo getInfo() {
		return info_;
	}

	/**
	 * 群信息
	 */
	public void setInfo(GroupRenewInfo info) {
		this.info_ = info;
	}

	@Override
	public int size() {
		// Starts at 4 for the four writeTag calls in packData: the count tag plus three field
		// tags. The nested struct then adds its own size.
		int size = 4;
		size += MessagePacker.stringSize(userId_);
		size += MessagePacker.stringSize(userName_);
		size += info_.size();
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
		packer.writeTag((byte) 6);
		// The nested struct writes its own field count and fields into the same packer, right
		// after the tag 6 header.
		info_.packData(packer);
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
			// Fewer than three fields fails with code 3 before any field is read. More than three
			// is accepted and handled by the skip loop at the end.
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		}

		// Each field is read as a header followed by a value. The header type must match the tag
		// packData wrote at that position, or decoding stops with code 5.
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
		if (!MessagePacker.checkType(localTag, (byte) 6)) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		// Replaces a null left by setInfo so the nested struct can be decoded in place.
		if (info_ == null) {
			info_ = new GroupRenewInfo();
		}
		info_.unpackData(packer);

		/**
		 * skip some elements
		 * */
		for (i = 3; i < tempTagCount; ++i) {
			// Skips fields after the third, such as those from a sender with a longer field list,
			// so the packer ends just after this message.
			packer.skipField();
		}
	}
}
