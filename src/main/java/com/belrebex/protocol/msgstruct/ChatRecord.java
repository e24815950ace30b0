/*
 * Serializes a chat-list entry of thirteen fields in the MessagePacker format: a count byte, then
 * for each field a one-byte type tag and its value. The first six fields are always sent. The last
 * seven are optional and are dropped from the end while they hold their defaults, so size() and
 * packData share the same trimming chain and must stay in step. unpackData checks each tag with
 * matchType, accepts any count from 6 up, skips fields past the thirteenth and leaves fields
 * beyond the received count untouched.
 */
package com.belrebex.protocol.msgstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class ChatRecord implements Packable {
	protected short chatType_;
	protected short status_;
	protected int unreadCount_;
	protected int showCount_;
	protected long lastMsgId_;
	protected byte[] message_;
	/**
	 * The defaults of the optional fields below are what the trimming chains in size() and
	 * packData compare against; changing one means changing both chains.
	 */
	protected long groupId_ = 0;
	protected String uid_ = "";
	protected String name_ = "";
	protected short subType_ = 0;
	protected short top_ = 0;
	protected long orgId_ = 0;
	protected long deptId_ = 0;
	
	/**
	 * Fresh list in wire order, with 13 entries matching the element count written when nothing is
	 * trimmed.
	 */
	public static ArrayList<String> names() {
    	ArrayList<String> namelist = new ArrayList<String>(13);
    	
    	namelist.add("chatType");
    	namelist.add("status");
    	namelist.add("unreadCount");
    	namelist.add("showCount");
    	namelist.add("lastMsgId");
    	namelist.add("message");
    	namelist.add("groupId");
    	namelist.add("uid");
    	namelist.add("name");
    	namelist.add("subType");
    	namelist.add("top");
    	namelist.add("orgId");
    	namelist.add("deptId");
    	
    	return namelist;
    }
	
	public short getChatType() {
		return chatType_;
	}
	
	public void setChatType(short chatType) {
		chatType_ = chatType;
	}

	public short getStatus() {
		return status_;
	}
	
	public void setStatus(short status) {
		status_ = status;
	}

	public int getUnreadCount() {
		return unreadCount_;
	}
	
	public void setUnreadCount(int unreadCount) {
		unreadCount_ = unreadCount;
	}

	public int getShowCount() {
		return showCount_;
	}
	
	public void setShowCount(int showCount) {
		showCount_ = showCount;
	}

	public long getLastMsgId() {
		return lastMsgId_;
	}
	
	public void setLastMsgId(long lastMsgId) {
		lastMsgId_ = lastMsgId;
	}

	public byte[] getMessage() {
		return message_;
	}
	
	public void setMessage(byte[] message) {
		message_ = message;
	}

	public long getGroupId() {
		return groupId_;
	}
	
	public void setGroupId(long groupId) {
		groupId_ = groupId;
	}

	public String getUid() {
		return uid_;
	}
	
	public void setUid(String uid) {
		uid_ = uid;
	}

	public String getName() {
		return name_;
	}
	
	public void setName(String name) {
		name_ = name;
	}

	public short getSubType() {
		return subType_;
	}
	
	public void setSubType(short subType) {
		subType_ = subType;
	}

	public short getTop() {
		return top_;
	}
	
	public void setTop(short top) {
		top_ = top;
	}

	public long getOrgId() {
		return orgId_;
	}
	
	public void setOrgId(long orgId) {
		orgId_ = orgId;
	}

	public long getDeptId() {
		return deptId_;
	}
	
	public void setDeptId(long deptId) {
		deptId_ = deptId;
	}

    @Override
	public int size() {
		// Trimming walks backwards from deptId and stops at the first non-default field. With
		// orgId 7 and every other optional field at its default the count is 12, and groupId, uid,
		// name, subType and top are still sent as zeros and empty strings.
		byte elemCnt = 13;
		if (deptId_ == 0) {
			--elemCnt;
			if (orgId_ == 0) {
				--elemCnt;
				if (top_ == 0) {
					--elemCnt;
					if (subType_ == 0) {
						--elemCnt;
						if ("".equals(name_)) {
							--elemCnt;
							if ("".equals(uid_)) {
								--elemCnt;
								if (groupId_ == 0) {
									--elemCnt;
								}
							}
						}
					}
				}
			}
		}
		
		// Count byte plus chatType's tag byte; each later field adds one tag byte before its
		// value.
		int ret = 1 + 1;
		// The short fields chatType, status, subType and top are measured with sizeOfLong because
		// packData writes them with putLong. The measurement and the writer must use the same
		// variant, or size() disagrees with the bytes produced.
		ret += MessagePacker.sizeOfLong(chatType_);	
		ret += 1;
		ret += MessagePacker.sizeOfLong(status_);	
		ret += 1;
		ret += MessagePacker.sizeOfInt(unreadCount_);
		ret += 1;
		ret += MessagePacker.sizeOfInt(showCount_);
		ret += 1;
		ret += MessagePacker.sizeOfLong(lastMsgId_);	
		ret += 1;
		ret += MessagePacker.sizeOfBytes(message_);
		// These early returns mirror packData's: each checks the trimmed count right after the
		// last field that count still covers.
		if (elemCnt == 6) {
			return ret;
		}
		
		ret += 1;
		ret += MessagePacker.sizeOfLong(groupId_);
		if (elemCnt == 7) {
			return ret;
		}
		
		ret += 1;
		ret += MessagePacker.sizeOfString(uid_);
		if (elemCnt == 8) {
			return ret;
		}
		
		ret += 1;
		ret += MessagePacker.sizeOfString(name_);
		if (elemCnt == 9) {
			return ret;
		}
		
		ret += 1;
		ret += MessagePacker.sizeOfLong(subType_);	
		if (elemCnt == 10) {
			return ret;
		}
		
		ret += 1;
		ret += MessagePacker.sizeOfLong(top_);	
		if (elemCnt == 11) {
			return ret;
		}
		
		ret += 1;
		ret += MessagePacker.sizeOfLong(orgId_);	
		if (elemCnt == 12) {
			return ret;
		}
		
		ret += 1;
		ret += MessagePacker.sizeOfLong(deptId_);	

		return ret;
	}

    @Override
	public void packData(MessagePacker packer) {
		// Must repeat size()'s chain exactly so the reported length matches what is written.
		byte elemCnt = 13;
		if (deptId_ == 0) {
			--elemCnt;
			if (orgId_ == 0) {
				--elemCnt;
				if (top_ == 0) {
					--elemCnt;
					if (subType_ == 0) {
						--elemCnt;
						if ("".equals(name_)) {
							--elemCnt;
							if ("".equals(uid_)) {
								--elemCnt;
								if (groupId_ == 0) {
									--elemCnt;
								}
							}
						}
					}
				}
			}
		}
		
		// The count goes first so unpackData knows how many fields follow before it reads any.
		packer.putByte(elemCnt);
		
		packer.putByte((byte)2);
		packer.putLong(chatType_);
		
		packer.putByte((byte)2);
		packer.putLong(status_);
		
		packer.putByte((byte)2);
		packer.putInt(unreadCount_);
		
		packer.putByte((byte)2);
		packer.putInt(showCount_);
		
		packer.putByte((byte)2);
		packer.putLong(lastMsgId_);
		
		// message is the only field written with this tag, and unpackData expects the same tag
		// before readBytes.
		packer.putByte((byte)8);
		packer.putBytes(message_);
		if (elemCnt == 6) {
			return;
		}
		
		packer.putByte((byte)2);
		packer.putLong(groupId_);
		if (elemCnt == 7) {
			return;
		}
		
		packer.putByte((byte)3);
		packer.putString(uid_);
		if (elemCnt == 8) {
			return;
		}
		
		packer.putByte((byte)3);
		packer.putString(name_);
		if (elemCnt == 9) {
			return;
		}
		
		packer.putByte((byte)2);
		packer.putLong(subType_);
		if (elemCnt == 10) {
			return;
		}
		
		packer.putByte((byte)2);
		packer.putLong(top_);
		if (elemCnt == 11) {
			return;
		}
		
		packer.putByte((byte)2);
		packer.putLong(orgId_);
		if (elemCnt == 12) {
			return;
		}
		
		packer.putByte((byte)2);
		packer.putLong(deptId_);
	}

    @Override
	public void unpackData(MessagePacker packer) throws PackException {
		// Counts below 6 throw PACK_LENGTH_ERROR because the six leading fields have no defaults
		// to fall back on.
		byte elemCnt = packer.readByte();
		if (elemCnt < 6) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// readFieldType is called before every value, matching the tag byte packData writes ahead
		// of it.
		chatType_ = packer.readShort();
		
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		status_ = packer.readShort();
		
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		unreadCount_ = packer.readInt();
		
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		showCount_ = packer.readInt();
		
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		lastMsgId_ = packer.readLong();
		
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)8)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		message_ = packer.readBytes();
		// With exactly 6 fields the loop does nothing, and the optional fields keep whatever they
		// held before this call, not necessarily their declared defaults. A reused instance can
		// therefore carry earlier values.
		if (elemCnt < 7) {
			for (int i=6;i<elemCnt;++i) {
				packer.skipField();
			}
			return;				
		}
		
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		groupId_ = packer.readLong();
		if (elemCnt < 8) {
			for (int i=7;i<elemCnt;++i) {
				packer.skipField();
			}
			return;				
		}
		
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		uid_ = packer.readString();
		if (elemCnt < 9) {
			for (int i=8;i<elemCnt;++i) {
				packer.skipField();
			}
			return;				
		}
		
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		name_ = packer.readString();
		if (elemCnt < 10) {
			for (int i=9;i<elemCnt;++i) {
				packer.skipField();
			}
			return;				
		}
		
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		subType_ = packer.readShort();
		if (elemCnt < 11) {
			for (int i=10;i<elemCnt;++i) {
				packer.skipField();
			}
			return;				
		}
		
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		top_ = packer.readShort();
		if (elemCnt < 12) {
			for (int i=11;i<elemCnt;++i) {
				packer.skipField();
			}
			return;				
		}
		
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		orgId_ = packer.readLong();
		if (elemCnt < 13) {
			for (int i=12;i<elemCnt;++i) {
				packer.skipField();
			}
			return;				
		}
		
		if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		deptId_ = packer.readLong();
		// Any fields past the thirteenth are skipped, so the packer is left after the whole
		// record.
		for (int i=13;i<elemCnt;++i) {
			packer.skipField();
		}
	}
}
