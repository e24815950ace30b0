/*
 * Serializes a displayed chat message of eight fields in the MessagePacker format: a count byte,
 * then each field as a type tag plus its value. Six fields are always sent; the two trailing
 * booleans are optional and are left off from the end while false. size() and packData compute the
 * same count and must change together. unpackData reads the same order, accepts 6 or any higher
 * count and skips unknown trailing fields.
 */
package com.belrebex.protocol.msgstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class DisplayMessage implements Packable {
	protected long msgId_;
	/**
	 * extId defaults to 0 but sits among the six always-sent fields, so it is written even when
	 * zero.
	 */
	protected long extId_ = 0;
	protected String fromUserId_;
	protected short msgType_;
	protected byte[] message_;
	protected long sendTime_;
	/**
	 * false is the default that the trimming in size() and packData checks; only these two
	 * booleans can be dropped.
	 */
	protected boolean needFeedBack_ = false;
	protected boolean isBida_ = false;
	
	/**
	 * Fresh list in wire order; the count byte written equals 8 only when isBida is true.
	 */
	public static ArrayList<String> names() {
    	ArrayList<String> namelist = new ArrayList<String>(8);
    	
    	namelist.add("msgId");
    	namelist.add("extId");
    	namelist.add("fromUserId");
    	namelist.add("msgType");
    	namelist.add("message");
    	namelist.add("sendTime");
    	namelist.add("needFeedBack");
    	namelist.add("isBida");
    	
    	return namelist;
    }
	
	public long getMsgId() {
		return msgId_;
	}
	
	public void setMsgId(long msgId) {
		msgId_ = msgId;
	}

	public long getExtId() {
		return extId_;
	}
	
	public void setExtId(long extId) {
		extId_ = extId;
	}

	public String getFromUserId() {
		return fromUserId_;
	}
	
	public void setFromUserId(String fromUserId) {
		fromUserId_ = fromUserId;
	}

	public short getMsgType() {
		return msgType_;
	}
	
	public void setMsgType(short msgType) {
		msgType_ = msgType;
	}

	public byte[] getMessage() {
		return message_;
	}
	
	public void setMessage(byte[] message) {
		message_ = message;
	}

	public long getSendTime() {
		return sendTime_;
	}
	
	public void setSendTime(long sendTime) {
		sendTime_ = sendTime;
	}

	public boolean getNeedFeedBack() {
		return needFeedBack_;
	}
	
	public void setNeedFeedBack(boolean needFeedBack) {
		needFeedBack_ = needFeedBack;
	}

	public boolean getIsBida() {
		return isBida_;
	}
	
	public void setIsBida(boolean isBida) {
		isBida_ = isBida;
	}

    @Override
	public int size() {
		// isBida true forces needFeedBack to be sent even when it is false. isBida true gives 8,
		// isBida false with needFeedBack true gives 7, and both false gives 6.
		byte elemCnt = 8;
		if (isBida_ == false) {
			--elemCnt;
			if (needFeedBack_ == false) {
				--elemCnt;
			}
		}
		
		int ret = 1 + 1;
		ret += MessagePacker.sizeOfLong(msgId_);	
		ret += 1;
		ret += MessagePacker.sizeOfLong(extId_);	
		ret += 1;
		ret += MessagePacker.sizeOfString(fromUserId_);
		ret += 1;
		// msgType is a short measured as a long because packData writes it with putLong.
		ret += MessagePacker.sizeOfLong(msgType_);	
		ret += 1;
		ret += MessagePacker.sizeOfBytes(message_);
		ret += 1;
		ret += MessagePacker.sizeOfLong(sendTime_);	
		if (elemCnt == 6) {
			return ret;
		}
		
		// Tag byte plus one byte for the boolean, the width this method assumes putBoolean writes.
		ret += 1 + 1;
		if (elemCnt == 7) {
			return ret;
		}
		
		ret += 1 + 1;

		return ret;
	}

    @Override
	public void packData(MessagePacker packer) {
		byte elemCnt = 8;
		if (isBida_ == false) {
			--elemCnt;
			if (needFeedBack_ == false) {
				--elemCnt;
			}
		}
		
		packer.putByte(elemCnt);
		
		packer.putByte((byte)2);
		packer.putLong(msgId_);
		
		packer.putByte((byte)2);
		packer.putLong(extId_);
		
		packer.putByte((byte)3);
		packer.putString(fromUserId_);
		
		packer.putByte((byte)2);
		packer.putLong(msgType_);
		
		packer.putByte((byte)8);
		packer.putBytes(message_);
		
		packer.putByte((byte)2);
		packer.putLong(sendTime_);
		if (elemCnt == 6) {
			return;
		}
		
		// Reached only when at least one boolean is kept, so needFeedBack is written whenever
		// isBida must be.
		packer.putByte((byte)1);
		packer.putBoolean(needFeedBack_);
		if (elemCnt == 7) {
			return;
		}
		
		packer.putByte((byte)1);
		packer.putBoolean(isBida_);
	}

    @Override
	public void unpackData(MessagePacker packer) throws PackException {
		// Fewer than 6 fields throws PACK_LENGTH_ERROR. A mismatched tag on any field throws
		// PACK_TYPEMATCH_ERROR, and the fields read before it have already been overwritten.
		byte elemCnt = packer.readByte();
		if (elemCnt < 6) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		msgId_ = packer.readLong();
		
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		extId_ = packer.readLong();
		
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		fromUserId_ = packer.readString();
		
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		msgType_ = packer.readShort();
		
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)8)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		message_ = packer.readBytes();
		
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		sendTime_ = packer.readLong();
		// A boolean that is not sent keeps the value it had before the call rather than being
		// reset to false.
		if (elemCnt < 7) {
			for (int i=6;i<elemCnt;++i) {
				packer.skipField();
			}
			return;				
		}
		
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		needFeedBack_ = packer.readBoolean();
		if (elemCnt < 8) {
			for (int i=7;i<elemCnt;++i) {
				packer.skipField();
			}
			return;				
		}
		
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		isBida_ = packer.readBoolean();
		for (int i=8;i<elemCnt;++i) {
			packer.skipField();
		}
	}
}
