/*
 * Packs a single long, the read message id, as a record whose count byte is always 1; unpackData
 * requires at least one field and skips any extras.
 */
package com.belrebex.protocol.msgstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class ClearMessage implements Packable {
	protected long readMsgId_;
	
	public static ArrayList<String> names() {
    	ArrayList<String> namelist = new ArrayList<String>(1);
    	
    	namelist.add("readMsgId");
    	
    	return namelist;
    }
	
	public long getReadMsgId() {
		return readMsgId_;
	}
	
	public void setReadMsgId(long readMsgId) {
		readMsgId_ = readMsgId;
	}

    @Override
	public int size() {
		// Count byte plus the tag byte before the long, then the long's own encoded size.
		int ret = 1 + 1;
		ret += MessagePacker.sizeOfLong(readMsgId_);	

		return ret;
	}

    @Override
	public void packData(MessagePacker packer) {
		packer.putByte((byte)1);
		
		packer.putByte((byte)2);
		packer.putLong(readMsgId_);
	}

    @Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte elemCnt = packer.readByte();
		if (elemCnt < 1) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		readMsgId_ = packer.readLong();
		// Skipping extra fields leaves the packer past the whole record even if the sender wrote
		// more than one field.
		for (int i=1;i<elemCnt;++i) {
			packer.skipField();
		}
	}
}
