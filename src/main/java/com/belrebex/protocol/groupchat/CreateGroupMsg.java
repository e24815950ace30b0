/*
 * Holds a request to create a group chat and converts it to and from the MessagePacker wire form.
 * packData writes a field-count byte, then each field as a header byte followed by its value.
 * size() returns the byte count of exactly that output. unpackData reads the fields back in the
 * same order. The last three fields are optional on the wire: trailing ones still at their
 * constructor defaults are left out, and a reader stops at whatever count the sender wrote.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;
import com.belrebex.protocol.groupstruct.GroupUser;

import java.util.ArrayList;

public class CreateGroupMsg implements Packable {
	protected String userId_;
	protected String userName_;
	protected String groupName_;
	protected ArrayList<GroupUser> memberList_;
	protected boolean isSecurity_;
	protected String groupToken_;
	protected int groupType_;

	/**
	 * size() and packData treat these values as absent, so an object left at these defaults packs
	 * only its four required fields.
	 */
	public CreateGroupMsg() {
		isSecurity_ = false;
		groupToken_ = "";
		groupType_ = 0;
	}

	/**
	 * Field names are listed in wire order, one per packed field.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> tmp = new ArrayList(7);

			tmp.add("userId");
			tmp.add("userName");
			tmp.add("groupName");
			tmp.add("memberList");
			tmp.add("isSecurity");
			tmp.add("groupToken");
			tmp.add("groupType");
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

	public String getGroupName() {
		return this.groupName_;
	}

	public void setGroupName(String value) {
		this.groupName_ = value;
	}

	public ArrayList<GroupUser> getMemberList() {
		return this.memberList_;
	}

	public void setMemberList(ArrayList<GroupUser> value) {
		this.memberList_ = value;
	}

	public boolean getIsSecurity() {
		return this.isSecurity_;
	}

	public void setIsSecurity(boolean value) {
		this.isSecurity_ = value;
	}

	public String getGroupToken() {
		return this.groupToken_;
	}

	public void setGroupToken(String value) {
		this.groupToken_ = value;
	}

	public int getGroupType() {
		return this.groupType_;
	}

	public void setGroupType(int value) {
		this.groupType_ = value;
	}

	public int size() {
		// Picks how many fields will be written and must agree with packData. The count is 7
		// unless groupType_ is 0; then it is 6, dropping to 5 when groupToken_ is empty and to 4
		// when isSecurity_ is also false. For example, groupType_ 0, token "" and isSecurity_ true
		// give 5.
		byte idx = (byte) 7;
		if (this.groupType_ == 0) {
			idx = (byte)6;
			if ("".equals(this.groupToken_)) {
				idx = (byte)(idx - 1);
				if (!this.isSecurity_) {
					idx = (byte)(idx - 1);
				}
			}
		}

		// The 6 covers the count byte, the header byte before each of the three strings, and the
		// two header bytes written before the member list.
		int size = 6 + MessagePacker.sizeOfString(this.userId_) + MessagePacker.sizeOfString(this.userName_)
				+ MessagePacker.sizeOfString(this.groupName_);
		if (memberList_ == null) {
			// A null list is written as a single zero byte instead of an int count.
			size += 1;
		} else {
			size += MessagePacker.sizeOfInt(this.memberList_.size());
			for (int i0 = 0; i0 < this.memberList_.size(); i0++)
				size += this.memberList_.get(i0).size();
		}
		if (idx == (byte) 4)
			return size;

		// Two bytes for the isSecurity_ header and its value.
		size += 2;
		if (idx == (byte) 5)
			return size;

		size += 1;
		size += MessagePacker.sizeOfString(this.groupToken_);
		if (idx == (byte) 6)
			return size;

		size += 1;
		size += MessagePacker.sizeOfInt(this.groupType_);
		return size;
	}

	public void packData(MessagePacker inPack) {
		// Uses the same field-count rule as size(); the count written here tells the reader how
		// many fields to expect.
		byte idx = 7;
		if (this.groupType_ == 0) {
			idx = 6;
			if ("".equals(this.groupToken_)) {
				idx--;
				if (!this.isSecurity_) {
					idx--;
				}
			}
		}
		inPack.putByte(idx);

		inPack.putByte((byte) 3);
		inPack.putString(this.userId_);

		inPack.putByte((byte) 3);
		inPack.putString(this.userName_);

		inPack.putByte((byte) 3);
		inPack.putString(this.groupName_);

		inPack.putByte((byte) 4);
		inPack.putByte((byte) 6);
		if (this.memberList_ == null) {
			inPack.putByte((byte)0);
		} else {
			inPack.putInt(this.memberList_.size());
			for (int i0 = 0; i0 < this.memberList_.size(); i0++) {
				// Each member packs itself in turn, so its size() must match what it writes here.
				this.memberList_.get(i0).packData(inPack);
			}
		}

		// Each early return matches one of the counts chosen above, so no field past the count is
		// written.
		if (idx == 4) {
			return;
		}

		inPack.putByte((byte) 1);
		inPack.putBool(this.isSecurity_);
		if (idx == 5) {
			return;
		}

		inPack.putByte((byte) 3);
		inPack.putString(this.groupToken_);
		if (idx == 6) {
			return;
		}

		inPack.putByte((byte) 2);
		inPack.putInt(this.groupType_);
	}

	public void unpackData(MessagePacker outPack) throws PackException {
		// The sender's count decides how many optional fields follow; fewer than the four required
		// fields is a length error.
		byte varLength = outPack.readFieldCount();
		if (varLength < 4) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		if (!MessagePacker.matchType(outPack.readFieldHeader().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.userId_ = outPack.readString();

		if (!MessagePacker.matchType(outPack.readFieldHeader().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.userName_ = outPack.readString();

		if (!MessagePacker.matchType(outPack.readFieldHeader().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.groupName_ = outPack.readString();

		if (!MessagePacker.matchType(outPack.readFieldHeader().type,(byte) 4))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int $size = outPack.readInt();

		// Rejects negative counts and counts above 10485760 before the list is allocated.
		if ($size > 10485760 || $size < 0)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		// With a count of zero no list is created, so memberList_ keeps its prior value, which is
		// null on a new object.
		if ($size > 0) this.memberList_ = new ArrayList(
				$size);
		GroupUser tmp1 = null;
		for (int i0 = 0; i0 < $size; i0++) {
			tmp1 = new GroupUser();
			tmp1.unpackData(outPack);
			this.memberList_.add(tmp1);
		}

		// Each count check stops reading where the sender stopped writing, leaving the remaining
		// fields at their current values.
		if (varLength < 5)
			return;

		if (!MessagePacker.matchType(outPack.readFieldHeader().type, (byte) 1))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.isSecurity_ = outPack.readBool();

		if (varLength < 6)
			return;

		if (!MessagePacker.matchType(outPack.readFieldHeader().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.groupToken_ = outPack.readString();

		if (varLength < 7)
			return;

		if (!MessagePacker.matchType(outPack.readFieldHeader().type, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.groupType_ = outPack.readInt();

		// Fields beyond the seven known ones are skipped so that messages carrying more fields
		// still decode.
		for (int i1 = 7; i1 < varLength; i1++)
			outPack.skipField();
	}
}
