/*
 * Describes one stored offline message and packs it as a count byte followed by tagged fields. The
 * record holds an id, a sender, a type, a payload, a send time and three flags. The first six
 * fields always travel. isBida and feedBackStatus are trailing and are dropped from the end while
 * they hold the defaults set by their initialisers. size(), packData and unpackData must agree on
 * that count and on each tag, or the packed length and the read position drift apart.
 */
package com.belrebex.protocol.msgstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class OfflineMsgRecord implements Packable {
	protected long msgId_;
	protected String fromUserId_;
	protected short msgType_;
	protected byte []message_;
	protected long sendTime_;
	protected boolean needFeedBack_;
	/**
	 * These initial values are what the trimming in size() and packData tests against; a fresh
	 * record unpacked from a count of 6 keeps them.
	 */
	protected boolean isBida_ = false;
	protected byte feedBackStatus_ = 0;

	public OfflineMsgRecord () {
	}

	public static ArrayList<String> names() {
		// Field names in wire order; the first six are the mandatory ones.
		ArrayList<String> fields = new ArrayList<String>(8);
		fields.add("msgId");
		fields.add("fromUserId");
		fields.add("msgType");
		fields.add("message");
		fields.add("sendTime");
		fields.add("needFeedBack");
		fields.add("isBida");
		fields.add("feedBackStatus");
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

	// Get method for fromUserId
	public String getFromUserId() {
		return this.fromUserId_;
	}

	// Set method for fromUserId
	public void setFromUserId(String fromUserId) {
		this.fromUserId_ = fromUserId;
	}

	// Get method for msgType
	public short getMsgType() {
		return this.msgType_;
	}

	// Set method for msgType
	public void setMsgType(short msgType) {
		this.msgType_ = msgType;
	}

	// Get method for message
	public byte[] getMessage() {
		return this.message_;
	}

	// Set method for message
	public void setMessage(byte[] message) {
		this.message_ = message;
	}

	// Get method for sendTime
	public long getSendTime() {
		return this.sendTime_;
	}

	// Set method for sendTime
	public void setSendTime(long sendTime) {
		this.sendTime_ = sendTime;
	}

	// Get method for needFeedBack
	public boolean getNeedFeedBack() {
		return this.needFeedBack_;
	}

	// Set method for needFeedBack
	public void setNeedFeedBack(boolean needFeedBack) {
		this.needFeedBack_ = needFeedBack;
	}

	// Get method for isBida
	public boolean getIsBida() {
		return this.isBida_;
	}

	// Set method for isBida
	public void setIsBida(boolean isBida) {
		this.isBida_ = isBida;
	}

	// Get method for feedBackStatus
	public byte getFeedBackStatus() {
		return this.feedBackStatus_;
	}

	// Set method for feedBackStatus
	public void setFeedBackStatus(byte feedBackStatus) {
		this.feedBackStatus_ = feedBackStatus;
	}

	@Override
	public int size() {
		// Trailing fields still at their defaults are not packed
		byte fields = 0;
		// A nonzero feedBackStatus forces all 8 fields, because isBida sits before it and cannot
		// be skipped. With a status of 0 the count is 7, or 6 when isBida is also false; for
		// example, status 0 with isBida true gives 7.
		if (feedBackStatus_ == 0) {
			fields = 7;
			if (isBida_ == false) {
				fields -= 1;
			}
		} else {
			fields = 8;
		}
		int byteSize = 0;
		// 8 is the count byte, six tags for the mandatory fields and one byte for the needFeedBack
		// value, which gets no sizeXxx call.
		byteSize += 8;
		byteSize += MessagePacker.sizeLong(msgId_);
		byteSize += MessagePacker.sizeString(fromUserId_);
		byteSize += MessagePacker.sizeShort(msgType_);
		byteSize += MessagePacker.sizeBytes(message_);
		byteSize += MessagePacker.sizeLong(sendTime_);
		if (fields == 6) return byteSize;
		// Each trailing flag field adds 2, its tag byte plus a single value byte.
		byteSize += 2;
		if (fields == 7) return byteSize;
		byteSize += 2;
		return byteSize;
	}

	// Method for pacinging
	@Override
	public void packData(MessagePacker mp) {
		byte fields = 0;
		if (feedBackStatus_ == 0) {
			fields = 7;
			if (isBida_ == false) {
				fields -= 1;
			}
		} else {
			fields = 8;
		}
		mp.putByte(fields);
		mp.putByte((byte) 2);
		mp.putLong(msgId_);
		// Tag 3 marks the string sender id; the other fields use tag 2 for integers, 8 for the
		// byte array and 1 for the flag-sized values.
		mp.putByte((byte) 3);
		mp.putString(fromUserId_);
		mp.putByte((byte) 2);
		mp.putShort(msgType_);
		mp.putByte((byte) 8);
		mp.putBytes(message_);
		mp.putByte((byte) 2);
		mp.putLong(sendTime_);
		// needFeedBack is mandatory and is written even when false.
		mp.putByte((byte) 1);
		mp.putBoolean(needFeedBack_);
		if (fields == 6) return ;
		mp.putByte((byte) 1);
		mp.putBoolean(isBida_);
		if (fields == 7) return ;
		// feedBackStatus is a byte but uses tag 1, the same tag as the booleans, and unpackData
		// checks for 1 here too.
		mp.putByte((byte) 1);
		mp.putByte(feedBackStatus_);
	}

	// Method for unpacging
	@Override
	public void unpackData(MessagePacker mp) throws PackException {
		byte fields = mp.getByte();
		// Six is the minimum because needFeedBack, the sixth field, is mandatory.
		if (fields < 6) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.matchType(mp.unpackFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		msgId_ = mp.getLong();
		if (!MessagePacker.matchType(mp.unpackFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		fromUserId_ = mp.getString();
		if (!MessagePacker.matchType(mp.unpackFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		msgType_ = mp.getShort();
		if (!MessagePacker.matchType(mp.unpackFieldType().baseType, (byte) 8)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		message_ = mp.getBytes();
		if (!MessagePacker.matchType(mp.unpackFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		sendTime_ = mp.getLong();
		if (!MessagePacker.matchType(mp.unpackFieldType().baseType, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		needFeedBack_ = mp.getBoolean();
		// Counts of 6 and 7 return early, leaving isBida_ and feedBackStatus_ at their prior
		// values.
		if (fields < 7) return ;
		if (!MessagePacker.matchType(mp.unpackFieldType().baseType, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		isBida_ = mp.getBoolean();
		if (fields < 8) return ;
		if (!MessagePacker.matchType(mp.unpackFieldType().baseType, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		feedBackStatus_ = mp.getByte();
		// Skip any unknown trailing fields
		fields -= 8;
		// Example: a count of 10 leaves fields at 2, so two unknown fields are skipped.
		for (int i = 0; i < fields; i++) {
			mp.skipField();
		}
	}
}
