/*
 * Carries a booking request's ids, room name, begin time and end time, and packs them as a field
 * count followed by tagged values, always writing all five. unpackData needs at least five fields,
 * checks each tag with matchType and discards any extra fields. size predicts the packed length.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class BookingParam implements Packable {

	protected long bid_;
	protected long roomId_;
	protected String roomName_;
	protected long beginTime_;
	protected long endTime_;

	public BookingParam() {
	}

	public static ArrayList<String> names() {
		ArrayList<String> fieldman = new ArrayList<String>(5);
		fieldman.add("bid");
		fieldman.add("roomId");
		fieldman.add("roomName");
		fieldman.add("beginTime");
		fieldman.add("endTime");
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

	@Override
	public int size() {
		// 6 counts the leading count byte plus one tag byte for each of the five fields; the sizes
		// of the values themselves come from MessagePacker.
		int size = 6;
		size += MessagePacker.getLongSize(bid_);
		size += MessagePacker.getLongSize(roomId_);
		size += MessagePacker.getStringSize(roomName_);
		size += MessagePacker.getLongSize(beginTime_);
		size += MessagePacker.getLongSize(endTime_);
		return size;
	}

	@Override
	public void packData(MessagePacker se) {
		// The count is fixed at 5 and no field is ever left off, so size needs no branches to
		// match this output.
		byte count = 5;
		se.putByte(count);
		se.putByte((byte) 2);
		se.putLong(bid_);
		se.putByte((byte) 2);
		se.putLong(roomId_);
		se.putByte((byte) 3);
		se.putString(roomName_);
		se.putByte((byte) 2);
		se.putLong(beginTime_);
		se.putByte((byte) 2);
		se.putLong(endTime_);
	}

	@Override
	public void unpackData(MessagePacker length) throws PackException {
		byte count = length.getByte();
		// Rejects the message with code 3 when fewer than five fields were sent; any tag mismatch
		// below throws code 5.
		if (count < 5) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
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
		if (!MessagePacker.matchType(length.unpackFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		beginTime_ = length.getLong();
		if (!MessagePacker.matchType(length.unpackFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		endTime_ = length.getLong();
		// Fields beyond the five known ones are consumed with skipField so reading continues after
		// this struct; for example, count 7 skips two.
		byte n = 5;
		while (n < count) {
			length.skipField();
			n = (byte) (n + 1);
		}
	}
}
