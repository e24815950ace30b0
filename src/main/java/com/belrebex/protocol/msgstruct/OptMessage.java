/*
 * Carries an operation notice packed as a count byte followed by tagged fields. It holds a type, a
 * status and an optional group id, chat uid and chat name. Only type and status are mandatory. The
 * constructor sets the optional three to 0 and empty strings so that an untouched notice packs
 * just two fields. size() mirrors packData's trimming and early returns, and unpackData accepts
 * any count of 2 or more.
 */
package com.belrebex.protocol.msgstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class OptMessage implements Packable {
	protected int type_;
	protected int status_;
	protected long groupId_;
	protected String chatUid_;
	protected String chatName_;

	public OptMessage () {
		groupId_ = 0;
		chatUid_ = "";
		chatName_ = "";
	}

	public static ArrayList<String> names() {
		ArrayList<String> fields = new ArrayList<String>(5);
		fields.add("type");
		fields.add("status");
		fields.add("groupId");
		fields.add("chatUid");
		fields.add("chatName");
		return fields;
	}

	// Get method for type
	public int getType() {
		return this.type_;
	}

	// Set method for type
	public void setType(int type) {
		this.type_ = type;
	}

	// Get method for status
	public int getStatus() {
		return this.status_;
	}

	// Set method for status
	public void setStatus(int status) {
		this.status_ = status;
	}

	// Get method for groupId
	public long getGroupId() {
		return this.groupId_;
	}

	// Set method for groupId
	public void setGroupId(long groupId) {
		this.groupId_ = groupId;
	}

	// Get method for chatUid
	public String getChatUid() {
		return this.chatUid_;
	}

	// Set method for chatUid
	public void setChatUid(String chatUid) {
		this.chatUid_ = chatUid;
	}

	// Get method for chatName
	public String getChatName() {
		return this.chatName_;
	}

	// Set method for chatName
	public void setChatName(String chatName) {
		this.chatName_ = chatName;
	}

	@Override
	public int size() {
		// Trailing fields still at their defaults are not packed
		byte fields = 0;
		// Fields are dropped only from the end. A non-empty chatName keeps all 5; otherwise
		// chatUid decides 4 versus fewer, and groupId decides 3 versus 2 only when chatUid is also
		// empty. Example: groupId 42 with both strings empty gives 3, while chatUid set with
		// groupId 0 gives 4 and still writes the zero group id.
		if ("".equals(chatName_)) {
			fields = 4;
			if ("".equals(chatUid_)) {
				fields -= 1;
				if (groupId_ == 0) {
					fields -= 1;
				}
			}
		} else {
			fields = 5;
		}
		int byteSize = 0;
		// 3 covers the count byte and the tags of type and status.
		byteSize += 3;
		byteSize += MessagePacker.sizeInt(type_);
		byteSize += MessagePacker.sizeInt(status_);
		// Each return matches the point where packData stops writing for the same count.
		if (fields == 2) return byteSize;
		byteSize += 1;
		byteSize += MessagePacker.sizeLong(groupId_);
		if (fields == 3) return byteSize;
		byteSize += 1;
		byteSize += MessagePacker.sizeString(chatUid_);
		if (fields == 4) return byteSize;
		byteSize += 1;
		byteSize += MessagePacker.sizeString(chatName_);
		return byteSize;
	}

	// Method for pacinging
	@Override
	public void packData(MessagePacker mp) {
		byte fields = 0;
		if ("".equals(chatName_)) {
			fields = 4;
			if ("".equals(chatUid_)) {
				fields -= 1;
				if (groupId_ == 0) {
					fields -= 1;
				}
			}
		} else {
			fields = 5;
		}
		mp.putByte(fields);
		mp.putByte((byte) 2);
		mp.putInt(type_);
		mp.putByte((byte) 2);
		mp.putInt(status_);
		if (fields == 2) return ;
		// groupId is a long but takes the same tag 2 as the int fields; tag 3 marks the two
		// strings.
		mp.putByte((byte) 2);
		mp.putLong(groupId_);
		if (fields == 3) return ;
		mp.putByte((byte) 3);
		mp.putString(chatUid_);
		if (fields == 4) return ;
		mp.putByte((byte) 3);
		mp.putString(chatName_);
	}

	// Method for unpacging
	@Override
	public void unpackData(MessagePacker mp) throws PackException {
		byte fields = mp.getByte();
		// Counts below 2 are rejected because type and status must both be present.
		if (fields < 2) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.matchType(mp.unpackFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		type_ = mp.getInt();
		if (!MessagePacker.matchType(mp.unpackFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		status_ = mp.getInt();
		// Each later field is read only if the count reaches its position; the rest keep their
		// current values.
		if (fields < 3) return ;
		if (!MessagePacker.matchType(mp.unpackFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		groupId_ = mp.getLong();
		if (fields < 4) return ;
		if (!MessagePacker.matchType(mp.unpackFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		chatUid_ = mp.getString();
		if (fields < 5) return ;
		if (!MessagePacker.matchType(mp.unpackFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		chatName_ = mp.getString();
		// Skip any unknown trailing fields
		fields -= 5;
		// Example: a count of 6 leaves one unknown field to skip.
		for (int i = 0; i < fields; i++) {
			mp.skipField();
		}
	}
}
