/*
 * Carries a group-creation request and converts it to and from MessagePacker bytes: a count byte,
 * then tagged fields in the order names() lists. userId, userName, groupName and memberList are
 * always written. isSecurity, groupToken and groupType are dropped from the end while at their
 * defaults, with size() and packData repeating the same check. unpackData reads what the count
 * covers, leaves the rest at their current values and skips extra fields.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class CreateGroupMsg implements Packable {
	protected String userId_;

	protected String userName_;

	protected String groupName_;

	/**
	 * May be null, written as one zero byte; an empty list on the wire leaves this field as it
	 * was.
	 */
	protected ArrayList<GroupUser> memberList_;

	/**
	 * These three defaults are what size() and packData compare against when deciding how many
	 * fields to send.
	 */
	protected boolean isSecurity_ = false;

	protected String groupToken_ = "";

	protected int groupType_ = 0;

	/**
	 * Field names in the order packData writes and unpackData reads them; memberList comes after
	 * groupName here, unlike AddGroupMemberMsg.
	 */
	public static ArrayList<String> names() {
		final ArrayList<String> fieldNames = new ArrayList<String>(7);
		fieldNames.add("userId");
		fieldNames.add("userName");
		fieldNames.add("groupName");
		fieldNames.add("memberList");
		fieldNames.add("isSecurity");
		fieldNames.add("groupToken");
		fieldNames.add("groupType");
		return fieldNames;
	}

	public String getUserId() {
		return userId_;
	}

	public void setUserId(String v) {
		userId_ = v;
	}

	public String getUserName() {
		return userName_;
	}

	public void setUserName(String v) {
		userName_ = v;
	}

	public String getGroupName() {
		return groupName_;
	}

	public void setGroupName(String v) {
		groupName_ = v;
	}

	public ArrayList<GroupUser> getMemberList() {
		return memberList_;
	}

	public void setMemberList(ArrayList<GroupUser> v) {
		memberList_ = v;
	}

	public boolean getIsSecurity() {
		return isSecurity_;
	}

	public void setIsSecurity(boolean v) {
		isSecurity_ = v;
	}

	public String getGroupToken() {
		return groupToken_;
	}

	public void setGroupToken(String v) {
		groupToken_ = v;
	}

	public int getGroupType() {
		return groupType_;
	}

	public void setGroupType(int v) {
		groupType_ = v;
	}

	@Override
	public int size() {
		// trailing optional fields still at their defaults are not written
		byte fieldNum = 7;
		// A nonzero groupType keeps all 7 fields even if the two before it are defaults; groupType
		// 0 with a token gives 6, and groupType 0 with an empty token and isSecurity false gives
		// 4. A null groupToken is not equal to the empty string, so it stops the trimming at 6.
		if (groupType_ == 0) {
			fieldNum = 6;
			if ("".equals(groupToken_)) {
				fieldNum--;
				if (!isSecurity_)
					fieldNum--;
			}
		}

		// 1 for the count byte; each string adds one tag byte and the list adds two.
		int __v = 1;
		__v++;
		__v += MessagePacker.stringSize(userId_);
		__v++;
		__v += MessagePacker.stringSize(userName_);
		__v++;
		__v += MessagePacker.stringSize(groupName_);
		__v += 2;
		if (memberList_ == null) {
			__v++;
		} else {
			__v += MessagePacker.intSize(memberList_.size());
			for (int i = 0; i < memberList_.size(); i++)
				__v += memberList_.get(i).size();
		}
		// These returns mirror packData's, so the size covers only the fields written.
		if (fieldNum == 4)
			return __v;

		// isSecurity is counted as its tag byte plus one byte for the boolean.
		__v += 2;
		if (fieldNum == 5)
			return __v;

		__v++;
		__v += MessagePacker.stringSize(groupToken_);
		if (fieldNum == 6)
			return __v;

		__v++;
		__v += MessagePacker.intSize(groupType_);

		return __v;
	}

	@Override
	public void packData(final MessagePacker __packer) {
		// Same trimming chain as size(); change both together.
		byte fieldNum = 7;
		if (groupType_ == 0) {
			fieldNum = 6;
			if ("".equals(groupToken_)) {
				fieldNum--;
				if (!isSecurity_)
					fieldNum--;
			}
		}

		__packer.writeByte(fieldNum); // __fieldCount
		__packer.writeByte((byte) 3); // 3
		__packer.writeString(userId_); // userId_

		__packer.writeByte((byte) 3); // 3
		__packer.writeString(userName_); // userName_

		__packer.writeByte((byte) 3); // 3
		__packer.writeString(groupName_); // groupName_

		// Two tag bytes, 4 then 6, precede the list; null writes a single zero byte, otherwise the
		// count goes first and then each GroupUser packed inline.
		__packer.writeByte((byte) 4); // 4
		__packer.writeByte((byte) 6); // 6
		if (memberList_ == null) {
			__packer.writeByte((byte) 0); // memberList_
		} else {
			__packer.writeInt(memberList_.size());
			for (int i = 0; i < memberList_.size(); i++)
				memberList_.get(i).packData(__packer);
		}

		if (fieldNum == 4)
			return;

		__packer.writeByte((byte) 1); // 1
		__packer.writeBoolean(isSecurity_); // isSecurity_

		if (fieldNum == 5)
			return;

		__packer.writeByte((byte) 3); // 3
		__packer.writeString(groupToken_); // groupToken_

		if (fieldNum == 6)
			return;

		__packer.writeByte((byte) 2); // 2
		__packer.writeInt(groupType_); // groupType_

	}

	@Override
	public void unpackData(final MessagePacker __packer) throws PackException {
		// Signed count byte: a count below 4, or one above 127 that reads as negative, throws a
		// length error.
		final byte lastField = __packer.readByte();
		int unpackLen = 4;
		if (lastField < unpackLen)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		if (!__packer.checkType(__packer.peekType().type,(byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR"); // 3
		userId_ = __packer.readString(); // userId_

		if (!__packer.checkType(__packer.peekType().type,(byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR"); // 3
		userName_ = __packer.readString(); // userName_

		if (!__packer.checkType(__packer.peekType().type,(byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR"); // 3
		groupName_ = __packer.readString(); // groupName_

		if (!__packer.checkType(__packer.peekType().type,(byte) 4))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR"); // 4
		int memberListSize = __packer.readInt();
		// Counts that are negative or above 10,485,760 throw before any allocation.
		if (memberListSize > 10 * 1024 * 1024 || memberListSize < 0)
			throw new PackException(3, "PACK_LENGTH_ERROR"); // .array

		// A zero count leaves memberList_ unassigned, null on a new instance.
		if (memberListSize > 0)
			memberList_ = new ArrayList<>(memberListSize);
		for (int i = 0; i < memberListSize; i++) {
			final GroupUser objMemberList_ = new GroupUser();
			objMemberList_.unpackData(__packer);
			memberList_.add(objMemberList_);
		}

		// For a count of 5, unpackLen becomes 5 and isSecurity is read; then 5 < 6 ends the walk,
		// and groupToken and groupType keep their current values.
		if (lastField < ++unpackLen)
			for (int i = unpackLen; i < lastField; i++)
				__packer.skip();
		else {
			if (!__packer.checkType(__packer.peekType().type,(byte) 1))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR"); // 1
			isSecurity_ = __packer.readBoolean(); // isSecurity_

			if (lastField < ++unpackLen)
				for (int i = unpackLen; i < lastField; i++)
					__packer.skip();
			else {
				if (!__packer.checkType(__packer.peekType().type,(byte) 3))
					throw new PackException(5, "PACK_TYPEMATCH_ERROR"); // 3
				groupToken_ = __packer.readString(); // groupToken_

				if (lastField < ++unpackLen)
					for (int i = unpackLen; i < lastField; i++)
						__packer.skip();
				else {
					if (!__packer.checkType(__packer.peekType().type,(byte) 2))
						throw new PackException(5, "PACK_TYPEMATCH_ERROR"); // 2
					groupType_ = __packer.readInt(); // groupType_

					// All seven known fields were read; fields past them are skipped.
					for (int i = unpackLen; i < lastField; i++)
						__packer.skip();
				}
			}
		}
	}
}
