/*
 * Packs and unpacks a fixed record of three integers (last message id, message type and count)
 * using a count byte followed by tagged fields. All three fields are always written, so packData's
 * count is always 3 and size() has no early returns.
 */
package com.belrebex.protocol.msgstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class OfflineAppMsgRecord implements Packable {
	protected long lastMsgId_;
	protected short msgType_;
	protected int count_;

	public OfflineAppMsgRecord () {
	}

	public static ArrayList<String> names() {
		ArrayList<String> fields = new ArrayList<String>(3);
		fields.add("lastMsgId");
		fields.add("msgType");
		fields.add("count");
		return fields;
	}

	// Get method for lastMsgId
	public long getLastMsgId() {
		return this.lastMsgId_;
	}

	// Set method for lastMsgId
	public void setLastMsgId(long lastMsgId) {
		this.lastMsgId_ = lastMsgId;
	}

	// Get method for msgType
	public short getMsgType() {
		return this.msgType_;
	}

	// Set method for msgType
	public void setMsgType(short msgType) {
		this.msgType_ = msgType;
	}

	// Get method for count
	public int getCount() {
		return this.count_;
	}

	// Set method for count
	public void setCount(int count) {
		this.count_ = count;
	}

	@Override
	public int size() {
		int byteSize = 0;
		// 4 covers the count byte and one type tag for each of the three fields.
		byteSize += 4;
		byteSize += MessagePacker.sizeLong(lastMsgId_);
		byteSize += MessagePacker.sizeShort(msgType_);
		byteSize += MessagePacker.sizeInt(count_);
		return byteSize;
	}

	// Method for pacinging
	@Override
	public void packData(MessagePacker mp) {
		byte fields = 0;
		fields = 3;
		mp.putByte(fields);
		// Tag 2 is written before each of the long, short and int values, and unpackData checks
		// for tag 2 at all three positions.
		mp.putByte((byte) 2);
		mp.putLong(lastMsgId_);
		mp.putByte((byte) 2);
		mp.putShort(msgType_);
		mp.putByte((byte) 2);
		mp.putInt(count_);
	}

	// Method for unpacging
	@Override
	public void unpackData(MessagePacker mp) throws PackException {
		byte fields = mp.getByte();
		// Any count below 3 is rejected because every field here is mandatory.
		if (fields < 3) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.matchType(mp.unpackFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		lastMsgId_ = mp.getLong();
		if (!MessagePacker.matchType(mp.unpackFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		msgType_ = mp.getShort();
		if (!MessagePacker.matchType(mp.unpackFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		count_ = mp.getInt();
		// Skip any unknown trailing fields
		fields -= 3;
		// A count of 5 leaves 2 here, and both extra fields are skipped so reading ends past this
		// record.
		for (int i = 0; i < fields; i++) {
			mp.skipField();
		}
	}
}
