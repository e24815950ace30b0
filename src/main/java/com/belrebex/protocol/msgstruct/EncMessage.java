/*
 * Serializes a message with an org id, key id, type and byte content, plus an optional push-tip
 * string, in the MessagePacker format of a count byte followed by tag-and-value pairs. pushTips is
 * dropped when it equals the empty string, so the count is 4 or 5. size() and packData share that
 * test and must stay in step. unpackData needs at least 4 fields and skips anything past the
 * fifth.
 */
package com.belrebex.protocol.msgstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class EncMessage implements Packable {
	protected long orgId_;
	protected int keyId_;
	protected int msgType_;
	protected byte[] content_;
	/**
	 * An empty string means no push tip. A null here still counts as present, since
	 * "".equals(null) is false, and is then handed to putString.
	 */
	protected String pushTips_ = "";
	
	public static ArrayList<String> names() {
    	ArrayList<String> namelist = new ArrayList<String>(5);
    	
    	namelist.add("orgId");
    	namelist.add("keyId");
    	namelist.add("msgType");
    	namelist.add("content");
    	namelist.add("pushTips");
    	
    	return namelist;
    }
	
	public long getOrgId() {
		return orgId_;
	}
	
	public void setOrgId(long orgId) {
		orgId_ = orgId;
	}

	public int getKeyId() {
		return keyId_;
	}
	
	public void setKeyId(int keyId) {
		keyId_ = keyId;
	}

	public int getMsgType() {
		return msgType_;
	}
	
	public void setMsgType(int msgType) {
		msgType_ = msgType;
	}

	public byte[] getContent() {
		return content_;
	}
	
	public void setContent(byte[] content) {
		content_ = content;
	}

	public String getPushTips() {
		return pushTips_;
	}
	
	public void setPushTips(String pushTips) {
		pushTips_ = pushTips;
	}

    @Override
	public int size() {
		byte elemCnt = 5;
		if ("".equals(pushTips_)) {
			--elemCnt;
		}
		
		// For count 4 the total is 1 + 1 + long size + three further tag bytes + the two int sizes
		// + the byte-array size. Count 5 adds a tag byte and the string size.
		int ret = 1 + 1;
		ret += MessagePacker.sizeOfLong(orgId_);	
		ret += 1;
		ret += MessagePacker.sizeOfInt(keyId_);
		ret += 1;
		ret += MessagePacker.sizeOfInt(msgType_);
		ret += 1;
		ret += MessagePacker.sizeOfBytes(content_);
		if (elemCnt == 4) {
			return ret;
		}
		
		ret += 1;
		ret += MessagePacker.sizeOfString(pushTips_);

		return ret;
	}

    @Override
	public void packData(MessagePacker packer) {
		byte elemCnt = 5;
		if ("".equals(pushTips_)) {
			--elemCnt;
		}
		
		packer.putByte(elemCnt);
		
		packer.putByte((byte)2);
		packer.putLong(orgId_);
		
		packer.putByte((byte)2);
		packer.putInt(keyId_);
		
		packer.putByte((byte)2);
		packer.putInt(msgType_);
		
		packer.putByte((byte)8);
		packer.putBytes(content_);
		if (elemCnt == 4) {
			return;
		}
		
		packer.putByte((byte)3);
		packer.putString(pushTips_);
	}

    @Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte elemCnt = packer.readByte();
		if (elemCnt < 4) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		orgId_ = packer.readLong();
		
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		keyId_ = packer.readInt();
		
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		msgType_ = packer.readInt();
		
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)8)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		content_ = packer.readBytes();
		// Without a fifth field, pushTips keeps its previous value instead of returning to the
		// empty string.
		if (elemCnt < 5) {
			for (int i=4;i<elemCnt;++i) {
				packer.skipField();
			}
			return;				
		}
		
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		pushTips_ = packer.readString();
		// Extra fields are skipped, so the packer ends after the whole record.
		for (int i=5;i<elemCnt;++i) {
			packer.skipField();
		}
	}
}
