/*
 * Holds one meeting-room booking and converts it to and from the packer's binary form, which is a
 * field count followed by tagged values. size predicts the exact byte total that packData writes,
 * so the two methods must settle on the same count. The last nine fields are optional on the wire:
 * trailing ones still at their defaults are left off. unpackData accepts any message with at least
 * 7 fields. It keeps the current values of fields the message omits and skips fields beyond the 16
 * it knows.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class BookingInfo implements Packable {

	protected long bid_;
	protected long roomId_;
	protected String roomName_;
	protected String uid_;
	protected String userName_;
	protected long beginTime_;
	protected long endTime_;
	protected boolean isOver_;
	protected boolean isPushed_;
	protected boolean isCanceled_;
	protected boolean isDisabled_;
	/**
	 * Starts as an empty DisableInfo rather than null, so with constructor defaults the trimming
	 * in size and packData stops at this field and 12 fields are sent. Only setting it to null
	 * lets the four booleans before it be trimmed as well.
	 */
	protected DisableInfo disableInfo_;
	protected long meetingInviteId_;
	protected String purpose_;
	protected String approveId_;
	protected int approveStatus_;

	public BookingInfo() {
		isOver_ = false;
		isPushed_ = false;
		isCanceled_ = false;
		isDisabled_ = false;
		disableInfo_ = new DisableInfo();
		// This -1, the two empty strings and 0xffffffff below are exactly the values that size and
		// packData compare against when deciding that a trailing field can be left off.
		meetingInviteId_ = -1;
		purpose_ = "";
		approveId_ = "";
		// 0xffffffff is the int -1. If this default changed without the matching comparisons in
		// size and packData changing, approveStatus would never be trimmed.
		approveStatus_ = 0xffffffff;
	}

	/**
	 * Returns the 16 wire field names in the same order that packData writes them and unpackData
	 * reads them.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> fieldman = new ArrayList<String>(16);
		fieldman.add("bid");
		fieldman.add("roomId");
		fieldman.add("roomName");
		fieldman.add("uid");
		fieldman.add("userName");
		fieldman.add("beginTime");
		fieldman.add("endTime");
		fieldman.add("isOver");
		fieldman.add("isPushed");
		fieldman.add("isCanceled");
		fieldman.add("isDisabled");
		fieldman.add("disableInfo");
		fieldman.add("meetingInviteId");
		fieldman.add("purpose");
		fieldman.add("approveId");
		fieldman.add("approveStatus");
		return fieldman;
	}

	public long getBid() {
		return bid_;
	}

	public void setBid(long value) {
		bid_ = value;
	}

	public long getRoomId() {
		return roomId_;
	}

	public void setRoomId(long value) {
		roomId_ = value;
	}

	public String getRoomName() {
		return roomName_;
	}

	public void setRoomName(String value) {
		roomName_ = value;
	}

	public String getUid() {
		return uid_;
	}

	public void setUid(String value) {
		uid_ = value;
	}

	public String getUserName() {
		return userName_;
	}

	public void setUserName(String value) {
		userName_ = value;
	}

	public long getBeginTime() {
		return beginTime_;
	}

	public void setBeginTime(long value) {
		beginTime_ = value;
	}

	public long getEndTime() {
		return endTime_;
	}

	public void setEndTime(long value) {
		endTime_ = value;
	}

	public boolean getIsOver() {
		return isOver_;
	}

	public void setIsOver(boolean value) {
		isOver_ = value;
	}

	public boolean getIsPushed() {
		return isPushed_;
	}

	public void setIsPushed(boolean value) {
		isPushed_ = value;
	}

	public boolean getIsCanceled() {
		return isCanceled_;
	}

	public void setIsCanceled(boolean value) {
		isCanceled_ = value;
	}

	public boolean getIsDisabled() {
		return isDisabled_;
	}

	public void setIsDisabled(boolean value) {
		isDisabled_ = value;
	}

	public DisableInfo getDisableInfo() {
		return disableInfo_;
	}

	public void setDisableInfo(DisableInfo value) {
		disableInfo_ = value;
	}

	public long getMeetingInviteId() {
		return meetingInviteId_;
	}

	public void setMeetingInviteId(long value) {
		meetingInviteId_ = value;
	}

	public String getPurpose() {
		return purpose_;
	}

	public void setPurpose(String value) {
		purpose_ = value;
	}

	public String getApproveId() {
		return approveId_;
	}

	public void setApproveId(String value) {
		approveId_ = value;
	}

	public int getApproveStatus() {
		return approveStatus_;
	}

	public void setApproveStatus(int value) {
		approveStatus_ = value;
	}

	@Override
	public int size() {
		// Trailing optional fields still at their defaults are not sent
		byte count = 16;
		// Each level is entered only if its field and every field after it are at their defaults,
		// so counting down stops at the first non-default field from the end. For example, a fresh
		// object ends at 12 because disableInfo_ is non-null.
		if (approveStatus_ == 0xffffffff) {
			count--;
			if ("".equals(approveId_)) {
				count--;
				if ("".equals(purpose_)) {
					count--;
					if (meetingInviteId_ == -1) {
						count--;
						if (disableInfo_ == null) {
							count--;
							if (!isDisabled_) {
								count--;
								if (!isCanceled_) {
									count--;
									if (!isPushed_) {
										count--;
										if (!isOver_) {
											count--;
										}
									}
								}
							}
						}
					}
				}
			}
		}

		int size = 0;
		size += MessagePacker.getLongSize(bid_);
		// Covers the leading count byte plus the tag bytes of the seven mandatory fields; their
		// values are summed around it.
		size += 8;
		size += MessagePacker.getLongSize(roomId_);
		size += MessagePacker.getStringSize(roomName_);
		size += MessagePacker.getStringSize(uid_);
		size += MessagePacker.getStringSize(userName_);
		size += MessagePacker.getLongSize(beginTime_);
		size += MessagePacker.getLongSize(endTime_);
		// Each early return matches the return in packData for the same count. For count 9 the
		// result is the mandatory part plus 2 for isOver and 2 for isPushed, each boolean counted
		// together with its tag byte.
		if (count == 7) {
			return size;
		}
		size += 2;
		if (count == 8) {
			return size;
		}
		size += 2;
		if (count == 9) {
			return size;
		}
		size += 2;
		if (count == 10) {
			return size;
		}
		size += 2;
		if (count == 11) {
			return size;
		}
		size++;
		// A null disableInfo_ is sized as an empty DisableInfo, matching what packData writes in
		// that slot when later fields force it to be sent.
		size += (disableInfo_ == null ? new DisableInfo() : disableInfo_).size();
		if (count == 12) {
			return size;
		}
		size++;
		size += MessagePacker.getLongSize(meetingInviteId_);
		if (count == 13) {
			return size;
		}
		size++;
		size += MessagePacker.getStringSize(purpose_);
		if (count == 14) {
			return size;
		}
		size++;
		size += MessagePacker.getStringSize(approveId_);
		if (count == 15) {
			return size;
		}
		size++;
		size += MessagePacker.getIntSize(approveStatus_);
		return size;
	}

	@Override
	public void packData(MessagePacker se) {
		// This is the same trimming chain as in size; the two must stay identical or size would
		// disagree with the bytes written here.
		byte count = 16;
		if (approveStatus_ == 0xffffffff) {
			count--;
			if ("".equals(approveId_)) {
				count--;
				if ("".equals(purpose_)) {
					count--;
					if (meetingInviteId_ == -1) {
						count--;
						if (disableInfo_ == null) {
							count--;
							if (!isDisabled_) {
								count--;
								if (!isCanceled_) {
									count--;
									if (!isPushed_) {
										count--;
										if (!isOver_) {
											count--;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Each value is preceded by a type tag: 2 before longs and the int, 3 before strings, 1
		// before booleans and 6 before the nested DisableInfo.
		se.putByte(count);
		se.putByte((byte) 2);
		se.putLong(bid_);
		se.putByte((byte) 2);
		se.putLong(roomId_);
		se.putByte((byte) 3);
		se.putString(roomName_);
		se.putByte((byte) 3);
		se.putString(uid_);
		se.putByte((byte) 3);
		se.putString(userName_);
		se.putByte((byte) 2);
		se.putLong(beginTime_);
		se.putByte((byte) 2);
		se.putLong(endTime_);
		// Returning right after field number count means exactly count fields are written; for
		// example, count 11 stops after isDisabled_.
		if (count == 7) {
			return;
		}
		se.putByte((byte) 1);
		se.putBoolean(isOver_);
		if (count == 8) {
			return;
		}
		se.putByte((byte) 1);
		se.putBoolean(isPushed_);
		if (count == 9) {
			return;
		}
		se.putByte((byte) 1);
		se.putBoolean(isCanceled_);
		if (count == 10) {
			return;
		}
		se.putByte((byte) 1);
		se.putBoolean(isDisabled_);
		if (count == 11) {
			return;
		}
		// A null disableInfo_ can only reach this point when count is 13 or more, because a later
		// field is non-default. An empty DisableInfo is then written so the later fields keep
		// their positions.
		se.putByte((byte) 6);
		(disableInfo_ == null ? new DisableInfo() : disableInfo_).packData(se);
		if (count == 12) {
			return;
		}
		se.putByte((byte) 2);
		se.putLong(meetingInviteId_);
		if (count == 13) {
			return;
		}
		se.putByte((byte) 3);
		se.putString(purpose_);
		if (count == 14) {
			return;
		}
		se.putByte((byte) 3);
		se.putString(approveId_);
		if (count == 15) {
			return;
		}
		se.putByte((byte) 2);
		se.putInt(approveStatus_);
	}

	@Override
	public void unpackData(MessagePacker length) throws PackException {
		// With fewer than seven fields a mandatory one is absent, so the message is rejected with
		// code 3 before any field is read.
		byte count = length.getByte();
		if (count < 7) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// Every field's tag is read and checked with matchType before its value. A mismatch throws
		// code 5, leaving the fields already read overwritten and the rest unchanged.
		if (!MessagePacker.matchType(length.unpackFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		bid_ = length.getLong();
		if (!MessagePacker.matchType(length.unpackFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		roomId_ = length.getLong();
		if (!MessagePacker.matchType(length.unpackFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		roomName_ = length.getString();
		if (!MessagePacker.matchType(length.unpackFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		uid_ = length.getString();
		if (!MessagePacker.matchType(length.unpackFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		userName_ = length.getString();
		if (!MessagePacker.matchType(length.unpackFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		beginTime_ = length.getLong();
		if (!MessagePacker.matchType(length.unpackFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		endTime_ = length.getLong();
		// n starts at 16, and every early return below happens with count under 16, so those skip
		// loops never run. Only the final loop can skip anything.
		byte n = 16;
		// When the message ends before an optional field, that field and all later ones keep their
		// current values, such as constructor defaults on a new object, instead of being reset.
		if (count < 8) {
			while (n < count) {
				length.skipField();
				n = (byte) (n + 1);
			}
			return;
		}
		if (!MessagePacker.matchType(length.unpackFieldType().baseType, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		isOver_ = length.getBoolean();
		if (count < 9) {
			while (n < count) {
				length.skipField();
				n = (byte) (n + 1);
			}
			return;
		}
		if (!MessagePacker.matchType(length.unpackFieldType().baseType, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		isPushed_ = length.getBoolean();
		if (count < 10) {
			while (n < count) {
				length.skipField();
				n = (byte) (n + 1);
			}
			return;
		}
		if (!MessagePacker.matchType(length.unpackFieldType().baseType, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		isCanceled_ = length.getBoolean();
		if (count < 11) {
			while (n < count) {
				length.skipField();
				n = (byte) (n + 1);
			}
			return;
		}
		if (!MessagePacker.matchType(length.unpackFieldType().baseType, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		isDisabled_ = length.getBoolean();
		if (count < 12) {
			while (n < count) {
				length.skipField();
				n = (byte) (n + 1);
			}
			return;
		}
		if (!MessagePacker.matchType(length.unpackFieldType().baseType, (byte) 6)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// An existing DisableInfo is filled in place; a new one is created only if the field was
		// set to null.
		if (disableInfo_ == null) {
			disableInfo_ = new DisableInfo();
		}
		disableInfo_.unpackData(length);
		if (count < 13) {
			while (n < count) {
				length.skipField();
				n = (byte) (n + 1);
			}
			return;
		}
		if (!MessagePacker.matchType(length.unpackFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		meetingInviteId_ = length.getLong();
		if (count < 14) {
			while (n < count) {
				length.skipField();
				n = (byte) (n + 1);
			}
			return;
		}
		if (!MessagePacker.matchType(length.unpackFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		purpose_ = length.getString();
		if (count < 15) {
			while (n < count) {
				length.skipField();
				n = (byte) (n + 1);
			}
			return;
		}
		if (!MessagePacker.matchType(length.unpackFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		approveId_ = length.getString();
		if (count < 16) {
			while (n < count) {
				length.skipField();
				n = (byte) (n + 1);
			}
			return;
		}
		if (!MessagePacker.matchType(length.unpackFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		approveStatus_ = length.getInt();
		// Fields past the 16 known ones are read and discarded with skipField so the packer ends
		// up just after this struct; for example, count 18 skips two.
		while (n < count) {
			length.skipField();
			n = (byte) (n + 1);
		}
	}
}
