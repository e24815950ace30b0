/*
 * Holds a meeting invite's id, content, room id, approve id and approval status, and turns them
 * into bytes and back through MessagePacker. size() must predict exactly what packData writes, so
 * both work out the same field count: they drop the status when it is -1, and also the approve id
 * when that is empty too. unpackData reads a field-count byte and needs at least three fields. It
 * checks each field's type tag before reading the value, and leaves any field that is not sent at
 * its current value.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class MeetingInviteBrief implements Packable{
	protected long meetingInviteId_;
	protected String content_;
	protected long meetingRoomId_;
	protected String approveId_;
	protected int meetRoomApproveStatus_;

	/**
	 * The "" and -1 set here are the values that packData leaves off the end of a message;
	 * content_ starts as null.
	 */
	public MeetingInviteBrief() {
		approveId_ = "";
		meetRoomApproveStatus_ = -1;
	}

	/**
	 * Gives the field names in the same order that packData writes the fields.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> __fieldList = new ArrayList<String>(5);
		__fieldList.add("meetingInviteId");
		__fieldList.add("content");
		__fieldList.add("meetingRoomId");
		__fieldList.add("approveId");
		__fieldList.add("meetRoomApproveStatus");
		return __fieldList;
	}

	public long getMeetingInviteId() {
		return meetingInviteId_;
	}

	public void setMeetingInviteId(long meetingInviteId_) {
		this.meetingInviteId_ = meetingInviteId_;
	}

	public String getContent() {
		return content_;
	}

	public void setContent(String content_) {
		this.content_ = content_;
	}

	public long getMeetingRoomId() {
		return meetingRoomId_;
	}

	public void setMeetingRoomId(long meetingRoomId_) {
		this.meetingRoomId_ = meetingRoomId_;
	}

	public String getApproveId() {
		return approveId_;
	}

	public void setApproveId(String approveId_) {
		this.approveId_ = approveId_;
	}

	public int getMeetRoomApproveStatus() {
		return meetRoomApproveStatus_;
	}

	public void setMeetRoomApproveStatus(int meetRoomApproveStatus_) {
		this.meetRoomApproveStatus_ = meetRoomApproveStatus_;
	}

	@Override
	public int size() {
		// The base of 4 counts the field-count byte plus the three type-tag bytes written for the
		// fields that are always sent; each optional field adds its own tag byte below.
		int __size = 4;
		byte __fieldCount = 5;
		// trailing optional fields left at their defaults are not sent
		if (this.meetRoomApproveStatus_ == -1)
		{
			--__fieldCount;
			// Fields can only be dropped from the end, so approveId_ goes only if the status is
			// also left out. For example, status -1 with approve id "x" gives a count of 4, while
			// status 2 with approve id "" still sends all 5 fields.
			if ("".equals(approveId_)) {
				--__fieldCount;
			}
		}
		__size += MessagePacker.sizeLong(meetingInviteId_);
		__size += MessagePacker.sizeString(content_);
		__size += MessagePacker.sizeLong(meetingRoomId_);
		if (__fieldCount == 3)
			return __size;
		__size += 1;
		__size += MessagePacker.sizeString(approveId_);
		if (__fieldCount == 4)
			return __size;
		__size += 1;
		__size += MessagePacker.sizeInt(this.meetRoomApproveStatus_);
		return __size;
	}

	@Override
	public void packData(MessagePacker msgpacker) {
		byte __fieldCount = 5;
		// trailing optional fields left at their defaults are not sent
		if (this.meetRoomApproveStatus_ == -1)
		{
			--__fieldCount;
			if ("".equals(approveId_)) {
				--__fieldCount;
			}
		}
		msgpacker.putByte(__fieldCount);
		// Tag 2 comes before long and int values and tag 3 before strings; unpackData expects
		// these same tags in this order.
		msgpacker.putByte((byte) 2);
		msgpacker.putLong(meetingInviteId_);
		msgpacker.putByte((byte) 3);
		msgpacker.putString(content_);
		msgpacker.putByte((byte) 2);
		msgpacker.putLong(meetingRoomId_);
		if (__fieldCount == 3)
			return;
		msgpacker.putByte((byte) 3);
		msgpacker.putString(approveId_);
		if (__fieldCount == 4)
			return;
		msgpacker.putByte((byte) 2);
		msgpacker.putInt(this.meetRoomApproveStatus_);
		return;
	}

	@Override
	public void unpackData(MessagePacker msgpacker) throws PackException {
		byte temp_type;
		byte __packLength = msgpacker.getByte();
		// A count below 3 cannot hold the fields that are always sent, so the message is rejected
		// with code 3.
		if (__packLength < 3)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		temp_type = (byte) 2;
		if (!MessagePacker.matchType(
				msgpacker.readFieldHeader().type, temp_type)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		meetingInviteId_ = msgpacker.getLong();
		temp_type = (byte) 3;
		if (!MessagePacker.matchType(
				msgpacker.readFieldHeader().type, temp_type)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		content_ = msgpacker.getString();
		temp_type = (byte) 2;
		if (!MessagePacker.matchType(
				msgpacker.readFieldHeader().type, temp_type)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		meetingRoomId_ = msgpacker.getLong();
		// With a count of 3 or 4, the fields that are not sent keep whatever this object already
		// held, which on a new object are the constructor defaults.
		if (__packLength < 4)
			;
		else {
			temp_type = (byte) 3;
			if (!MessagePacker.matchType(msgpacker.readFieldHeader().type, (byte) 3))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			approveId_ = msgpacker.getString();
			if (__packLength < 5)
				;
			else {
				temp_type = (byte) 2;
				if (!MessagePacker.matchType(msgpacker.readFieldHeader().type,
						temp_type)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				meetRoomApproveStatus_ = msgpacker.getInt();

			}
		}
		// skip fields added by newer protocol versions
		for (int __packIndex = 5; __packIndex < __packLength; ++__packIndex) {
			// The loop runs only when the count is above 5, which means all five known fields have
			// already been read.
			msgpacker.skipField();
		}
	}

}
