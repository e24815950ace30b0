/*
 * Holds a begin and end time and packs them as a count of 2 followed by two tagged longs.
 * unpackData requires both fields, verifies their tags and skips any further fields the sender
 * included.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class BookingTime implements Packable {

	protected long beginTime_;
	protected long endTime_;

	public BookingTime() {
	}

	public static ArrayList<String> names() {
		ArrayList<String> fieldman = new ArrayList<String>(2);
		fieldman.add("beginTime");
		fieldman.add("endTime");
		return fieldman;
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
		// 3 is the count byte plus the two tag bytes.
		int size = 3;
		size += MessagePacker.getLongSize(beginTime_);
		size += MessagePacker.getLongSize(endTime_);
		return size;
	}

	@Override
	public void packData(MessagePacker se) {
		byte count = 2;
		se.putByte(count);
		se.putByte((byte) 2);
		se.putLong(beginTime_);
		se.putByte((byte) 2);
		se.putLong(endTime_);
	}

	@Override
	public void unpackData(MessagePacker length) throws PackException {
		byte count = length.getByte();
		if (count < 2) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.matchType(length.unpackFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		beginTime_ = length.getLong();
		if (!MessagePacker.matchType(length.unpackFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		endTime_ = length.getLong();
		// Skips fields past the two known ones; for example, count 4 skips two.
		byte n = 2;
		while (n < count) {
			length.skipField();
			n = (byte) (n + 1);
		}
	}
}
