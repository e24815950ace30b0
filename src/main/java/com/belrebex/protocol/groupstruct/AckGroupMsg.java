/*
 * Holds a group id, message id and user id and converts them to and from MessagePacker bytes. The
 * wire form is a count byte followed by each field as a type tag and its value, in one fixed
 * order. size() must match what packData writes, and unpackData reads the same order, throwing on
 * a wrong tag.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class AckGroupMsg implements Packable {
	protected long groupId_;

	protected long msgId_;

	protected String userId_;

	public static ArrayList<String> names() {
		final ArrayList<String> fieldNames = new ArrayList<String>(3);
		fieldNames.add("groupId");
		fieldNames.add("msgId");
		fieldNames.add("userId");
		return fieldNames;
	}

	public long getGroupId() {
		return groupId_;
	}

	public void setGroupId(long v) {
		groupId_ = v;
	}

	public long getMsgId() {
		return msgId_;
	}

	public void setMsgId(long v) {
		msgId_ = v;
	}

	public String getUserId() {
		return userId_;
	}

	public void setUserId(String v) {
		userId_ = v;
	}

	@Override
	public int size() {
		// 1 byte for the field count plus one tag byte for each of the 3 fields.
		int __v = 4;
		__v += MessagePacker.sizeOfLong(groupId_);
		__v += MessagePacker.sizeOfLong(msgId_);
		__v += MessagePacker.stringSize(userId_);

		return __v;
	}

	@Override
	public void packData(final MessagePacker __packer) {
		final byte __fieldCount = 3;
		__packer.writeByte(__fieldCount); // __fieldCount
		__packer.writeByte((byte) 2); // 2
		__packer.writeLong(groupId_); // groupId_
		__packer.writeByte((byte) 2); // 2
		__packer.writeLong(msgId_); // msgId_
		__packer.writeByte((byte) 3); // 3
		__packer.writeString(userId_); // userId_

	}

	@Override
	public void unpackData(final MessagePacker __packer) throws PackException {
		// Read as a signed byte, so a count above 127 comes back negative and fails the length
		// check; a count above 3 leaves extra fields for the closing loop to skip.
		final byte lastField = __packer.readByte();
		int unpackLen = 3;
		if (lastField < unpackLen)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		if (!__packer.checkType(__packer.peekType().type,(byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR"); // 2
		groupId_ = __packer.readLong(); // groupId_

		if (!__packer.checkType(__packer.peekType().type,(byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR"); // 2
		msgId_ = __packer.readLong(); // msgId_

		if (!__packer.checkType(__packer.peekType().type,(byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR"); // 3
		userId_ = __packer.readString(); // userId_

		for (int i = unpackLen; i < lastField; i++)
			__packer.skip();
	}
}
