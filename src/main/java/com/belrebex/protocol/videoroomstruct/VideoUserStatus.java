/*
 * Packs and unpacks one member's status record: uid, username, a self-set status and an admin-set
 * status. Unlike VideoUser, all four fields are always written, so the count byte is fixed at 4
 * and size() has no optional parts. unpackData reads the fields back in the same order and checks
 * each type tag before taking its value.
 */
package com.belrebex.protocol.videoroomstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 成员状态
 */
public class VideoUserStatus implements Packable {
	//员工id
	protected String uid_;
	//姓名
	protected String username_;
	//自己设置的状态
	protected int selfStatus_;
	//主持人设置的状态
	protected int adminStatus_;
	
	public VideoUserStatus() {
	}

	public static ArrayList<String> names() {
		ArrayList<String> __fieldList = new java.util.ArrayList<String>(4);
		__fieldList.add("uid");
		__fieldList.add("username");
		__fieldList.add("selfStatus");
		__fieldList.add("adminStatus");
		return __fieldList;
	}
	public String getUid() {
		return this.uid_;
	}
	public void setUid(String value) {
		this.uid_ = value;
	}
	public String getUsername() {
		return this.username_;
	}
	public void setUsername(String value) {
		this.username_ = value;
	}
	public int getSelfStatus() {
		return this.selfStatus_;
	}
	public void setSelfStatus(int value) {
		this.selfStatus_ = value;
	}
	public int getAdminStatus() {
		return this.adminStatus_;
	}
	public void setAdminStatus(int value) {
		this.adminStatus_ = value;
	}
	
	@Override
	public int size() {
		int __tempSize = 0;
		//字段数及两个字符串的类型标记
		__tempSize += 3;
		__tempSize += MessagePacker.sizeOfString(uid_);
		__tempSize += MessagePacker.sizeOfString(username_);
		// Each of the two ints adds one tag byte plus its packed size. The total is therefore 3
		// plus both string sizes, plus 2, plus both int sizes.
		__tempSize += 1;
		__tempSize += MessagePacker.sizeOfInt(selfStatus_);
		__tempSize += 1;
		__tempSize += MessagePacker.sizeOfInt(adminStatus_);
		return __tempSize;
	}
	
	@Override
	public void packData( MessagePacker __p) {
		__p.writeByte((byte)4);

		__p.writeByte((byte)3);
		__p.writeString(this.uid_);

		__p.writeByte((byte)3);
		__p.writeString(this.username_);

		__p.writeByte((byte)2);
		__p.writeInt(this.selfStatus_);

		__p.writeByte((byte)2);
		__p.writeInt(this.adminStatus_);

	}
	
	@Override
	public void unpackData( MessagePacker __p) throws PackException {
		byte __fieldCount = __p.readByte();
		// Fewer than 4 fields is a length error, since none are optional here. A count above 4 is
		// accepted, and the surplus fields are skipped at the end.
		if (__fieldCount < 4) {
			throw new PackException( 3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.hasType( __p.readTag().type, (byte)3)) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		}
		this.uid_ = __p.readString();
		if (!MessagePacker.hasType( __p.readTag().type, (byte)3)) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		}
		this.username_ = __p.readString();
		// Both statuses are int fields with tag type 2. A mismatch throws before the value is
		// read, leaving uid_ and username_ already assigned.
		if (!MessagePacker.hasType( __p.readTag().type, (byte)2)) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		}
		this.selfStatus_ = __p.readInt();
		if (!MessagePacker.hasType( __p.readTag().type, (byte)2)) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		}
		this.adminStatus_ = __p.readInt();
		for (byte i = 4; i <__fieldCount; i++) { 
			__p.skip();
		}
	}
}
