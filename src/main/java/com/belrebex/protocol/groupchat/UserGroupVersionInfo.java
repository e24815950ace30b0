/*
 * Bundles a UserGroupVersion and a GroupInfo into a two-field record and moves it to and from
 * MessagePacker bytes. size predicts packData's output: one count byte, then for each field a tag
 * byte 6 and the nested object's own encoding. unpackData reads the same layout back in the same
 * order and skips any trailing fields.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class UserGroupVersionInfo implements Packable {

	public UserGroupVersionInfo() {
	}

	public static ArrayList<String> names() {
		ArrayList<String> _names = new ArrayList<String>(2);
		_names.add("userGroupVersion");
		_names.add("groupInfo");
		return _names;
	}

	/**
	 * Both nested objects start non-null, and size and packData dereference them unchecked, so
	 * neither may be set to null before packing.
	 */
	protected com.belrebex.protocol.groupstruct.UserGroupVersion userGroupVersion_ = new com.belrebex.protocol.groupstruct.UserGroupVersion();
	protected com.belrebex.protocol.groupstruct.GroupInfo groupInfo_ = new com.belrebex.protocol.groupstruct.GroupInfo();

	public com.belrebex.protocol.groupstruct.UserGroupVersion getUserGroupVersion() {
		return userGroupVersion_;
	}

	public void setUserGroupVersion(com.belrebex.protocol.groupstruct.UserGroupVersion userGroupVersion) {
		this.userGroupVersion_ = userGroupVersion;
	}

	public com.belrebex.protocol.groupstruct.GroupInfo getGroupInfo() {
		return groupInfo_;
	}

	public void setGroupInfo(com.belrebex.protocol.groupstruct.GroupInfo groupInfo) {
		this.groupInfo_ = groupInfo;
	}

	public int size() {
		int _size = 0;
		// One count byte, then one tag byte before each nested field: 1 + 1 + first size + 1 +
		// second size.
		_size += 1;
		_size += 1;
		_size += userGroupVersion_.size();
		_size += 1;
		_size += groupInfo_.size();
		return _size;
	}

	public void packData(MessagePacker packet) {
		packet.putByte((byte) 2);
			packet.putByte((byte) 6);
			userGroupVersion_.packData(packet);
			packet.putByte((byte) 6);
			groupInfo_.packData(packet);
	}

	public void unpackData(MessagePacker packet) throws PackException {
		byte _size_head_  = packet.readFieldCount();
		// A count under 2 fails with code 3, and a field whose tag fails matchType against 6 fails
		// with code 5.
		if(_size_head_<2){
			throw new PackException(3,"PACK_LENGTH_ERROR");
		};
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)6)){
			if(userGroupVersion_ == null) userGroupVersion_ = new com.belrebex.protocol.groupstruct.UserGroupVersion();
			userGroupVersion_.unpackData(packet);
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)6)){
			if(groupInfo_ == null) groupInfo_ = new com.belrebex.protocol.groupstruct.GroupInfo();
			groupInfo_.unpackData(packet);
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		// A count of 4, for example, decodes both known fields and skips the other two.
		for(int i_$=2;i_$<_size_head_;i_$++) {
			packet.skipField();
		}
	}
}
