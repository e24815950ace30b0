/*
 * Identifies a message being revoked by its id, with an optional user name and send time, packed
 * as a count byte followed by tagged fields. Only msgId is mandatory. userName and sendTime are
 * trimmed from the end while they hold the constructor's empty string and 0. size() must trim
 * exactly as packData does, because it predicts packData's byte count.
 */
package com.belrebex.protocol.msgstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class RevokeMessage implements Packable {
	protected long msgId_;
	protected String userName_;
	protected long sendTime_;

	public RevokeMessage () {
		userName_ = "";
		sendTime_ = 0;
	}

	public static ArrayList<String> names() {
		ArrayList<String> fields = new ArrayList<String>(3);
		fields.add("msgId");
		fields.add("userName");
		fields.add("sendTime");
		return fields;
	}

	// Get method for msgId
	public long getMsgId() {
		return this.msgId_;
	}

	// Set method for msgId
	public void setMsgId(long msgId) {
		this.msgId_ = msgId;
	}

	// Get method for userName
	public String getUserName() {
		return this.userName_;
	}

	// Set method for userName
	public void setUserName(String userName) {
		this.userName_ = userName;
	}

	// Get method for sendTime
	public long getSendTime() {
		return this.sendTime_;
	}

	// Set method for sendTime
	public void setSendTime(long sendTime) {
		this.sendTime_ = sendTime;
	}

	@Override
	public int size() {
		// Trailing fields still at their defaults are not packed
		byte fields = 0;
		// A nonzero sendTime forces all 3 fields, so an empty userName is still written to keep
		// the positions; with sendTime 0 the count is 2, or 1 when userName is also empty.
		if (sendTime_ == 0) {
			fields = 2;
			if ("".equals(userName_)) {
				fields -= 1;
			}
		} else {
			fields = 3;
		}
		int byteSize = 0;
		// 2 covers the count byte and msgId's tag.
		byteSize += 2;
		byteSize += MessagePacker.sizeLong(msgId_);
		if (fields == 1) return byteSize;
		byteSize += 1;
		byteSize += MessagePacker.sizeString(userName_);
		if (fields == 2) return byteSize;
		byteSize += 1;
		byteSize += MessagePacker.sizeLong(sendTime_);
		return byteSize;
	}

	// Method for pacinging
	@Override
	public void packData(MessagePacker mp) {
		byte fields = 0;
		if (sendTime_ == 0) {
			fields = 2;
			if ("".equals(userName_)) {
				fields -= 1;
			}
		} else {
			fields = 3;
		}
		mp.putByte(fields);
		// Tag 2 precedes the two long fields and tag 3 the user name; unpackData checks the same
		// tags.
		mp.putByte((byte) 2);
		mp.putLong(msgId_);
		if (fields == 1) return ;
		mp.putByte((byte) 3);
		mp.putString(userName_);
		if (fields == 2) return ;
		mp.putByte((byte) 2);
		mp.putLong(sendTime_);
	}

	// Method for unpacging
	@Override
	public void unpackData(MessagePacker mp) throws PackException {
		byte fields = mp.getByte();
		// A zero count is rejected because msgId is mandatory.
		if (fields < 1) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.matchType(mp.unpackFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		msgId_ = mp.getLong();
		// A count of 1 stops after msgId, and a count of 2 stops after userName, leaving the later
		// fields unchanged.
		if (fields < 2) return ;
		if (!MessagePacker.matchType(mp.unpackFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		userName_ = mp.getString();
		if (fields < 3) return ;
		if (!MessagePacker.matchType(mp.unpackFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		sendTime_ = mp.getLong();
		// Skip any unknown trailing fields
		fields -= 3;
		// Example: a count of 4 leaves one unknown field to skip.
		for (int i = 0; i < fields; i++) {
			mp.skipField();
		}
	}
}
