/*
 * Serializes an acknowledgement carrying a message id, a status and two optional trailing fields,
 * userId and count, in the MessagePacker format: a count byte, then for each field a one-byte type
 * tag and its value. size() must predict exactly what packData writes, so both compute the element
 * count the same way. unpackData reads the fields in the same order, needs at least 2 of them and
 * skips any extras.
 */
package com.belrebex.protocol.msgstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class AckMessage implements Packable {
	protected long msgId_;
	protected int status_;
	protected String userId_ = "";
	/**
	 * -1 means no count, which lets packData leave the field off the wire.
	 */
	protected int count_ = -1;
	
	/**
	 * Each call builds a fresh list naming the fields in the order packData writes them.
	 */
	public static ArrayList<String> names() {
    	ArrayList<String> namelist = new ArrayList<String>(4);
    	
    	namelist.add("msgId");
    	namelist.add("status");
    	namelist.add("userId");
    	namelist.add("count");
    	
    	return namelist;
    }
	
	public long getMsgId() {
		return msgId_;
	}
	
	public void setMsgId(long msgId) {
		msgId_ = msgId;
	}

	public int getStatus() {
		return status_;
	}
	
	public void setStatus(int status) {
		status_ = status;
	}

	public String getUserId() {
		return userId_;
	}
	
	public void setUserId(String userId) {
		userId_ = userId;
	}

	public int getCount() {
		return count_;
	}
	
	public void setCount(int count) {
		count_ = count;
	}

    @Override
	public int size() {
		// Trailing defaults are trimmed from the end only. Count -1 with userId "" gives 2
		// elements, and count -1 with userId "bob" gives 3. Count 5 with userId "" gives 4, and
		// the empty string is still sent.
		byte elemCnt = 4;
		if (count_ == -1) {
			--elemCnt;
			if ("".equals(userId_)) {
				--elemCnt;
			}
		}
		
		// One byte for the element count plus one for msgId's type tag; each later field adds 1
		// for its own tag.
		int ret = 1 + 1;
		ret += MessagePacker.sizeOfLong(msgId_);	
		ret += 1;
		ret += MessagePacker.sizeOfInt(status_);
		if (elemCnt == 2) {
			return ret;
		}
		
		ret += 1;
		ret += MessagePacker.sizeOfString(userId_);
		if (elemCnt == 3) {
			return ret;
		}
		
		ret += 1;
		ret += MessagePacker.sizeOfInt(count_);

		return ret;
	}

    @Override
	public void packData(MessagePacker packer) {
		byte elemCnt = 4;
		if (count_ == -1) {
			--elemCnt;
			if ("".equals(userId_)) {
				--elemCnt;
			}
		}
		
		packer.putByte(elemCnt);
		
		packer.putByte((byte)2);
		packer.putLong(msgId_);
		
		packer.putByte((byte)2);
		packer.putInt(status_);
		if (elemCnt == 2) {
			return;
		}
		
		packer.putByte((byte)3);
		packer.putString(userId_);
		if (elemCnt == 3) {
			return;
		}
		
		packer.putByte((byte)2);
		packer.putInt(count_);
	}

    @Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte elemCnt = packer.readByte();
		if (elemCnt < 2) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		msgId_ = packer.readLong();
		
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		status_ = packer.readInt();
		// When fewer fields arrive, userId and count keep the values they held before the call,
		// not their declared defaults.
		if (elemCnt < 3) {
			for (int i=2;i<elemCnt;++i) {
				packer.skipField();
			}
			return;				
		}
		
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		userId_ = packer.readString();
		if (elemCnt < 4) {
			for (int i=3;i<elemCnt;++i) {
				packer.skipField();
			}
			return;				
		}
		
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		count_ = packer.readInt();
		for (int i=4;i<elemCnt;++i) {
			packer.skipField();
		}
	}
}
