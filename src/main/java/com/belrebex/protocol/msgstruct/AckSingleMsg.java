/*
 * Packs and unpacks a two-field record, a message id and a user id, both always written, so the
 * count byte is fixed at 2 and size() needs no trimming logic.
 */
package com.belrebex.protocol.msgstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class AckSingleMsg implements Packable {
	protected long msgId_;
	protected String userId_;
	
	public static ArrayList<String> names() {
    	ArrayList<String> namelist = new ArrayList<String>(2);
    	
    	namelist.add("msgId");
    	namelist.add("userId");
    	
    	return namelist;
    }
	
	public long getMsgId() {
		return msgId_;
	}
	
	public void setMsgId(long msgId) {
		msgId_ = msgId;
	}

	public String getUserId() {
		return userId_;
	}
	
	public void setUserId(String userId) {
		userId_ = userId;
	}

    @Override
	public int size() {
		// Count byte plus msgId's tag; userId adds its own tag byte below, giving 1 + 1 + long
		// size + 1 + string size.
		int ret = 1 + 1;
		ret += MessagePacker.sizeOfLong(msgId_);	
		ret += 1;
		ret += MessagePacker.sizeOfString(userId_);

		return ret;
	}

    @Override
	public void packData(MessagePacker packer) {
		packer.putByte((byte)2);
		
		packer.putByte((byte)2);
		packer.putLong(msgId_);
		
		packer.putByte((byte)3);
		packer.putString(userId_);
	}

    @Override
	public void unpackData(MessagePacker packer) throws PackException {
		// A sender may announce more than 2 fields; the loop after userId skips the extras, so
		// unknown trailing fields don't break decoding.
		byte elemCnt = packer.readByte();
		if (elemCnt < 2) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		msgId_ = packer.readLong();
		
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		userId_ = packer.readString();
		for (int i=2;i<elemCnt;++i) {
			packer.skipField();
		}
	}
}
