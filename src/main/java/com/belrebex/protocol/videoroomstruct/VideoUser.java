/*
 * Packs and unpacks one room member: two strings for uid and name, then up to two int status
 * fields. Trailing int fields whose value is 0 are left out of the stream. size(), packData and
 * unpackData must all apply the same count rule, so that the predicted length matches what is
 * written and read. OrderRoomInfo embeds these as its creator and as each member list entry.
 */
package com.belrebex.protocol.videoroomstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 成员
 */
public class VideoUser implements Packable {
	//员工id
	protected String uid_;
	//姓名
	protected String name_;
	//当前状态
	protected int status_ = 0;
	//视频接收状态 0（未接收） 1(拒绝) 2(接收)
	protected int recvStatus_ = 0;
	
	public VideoUser() {
	}

	public static ArrayList<String> names() {
		ArrayList<String> __fieldList = new java.util.ArrayList<String>(4);
		__fieldList.add("uid");
		__fieldList.add("name");
		__fieldList.add("status");
		__fieldList.add("recvStatus");
		return __fieldList;
	}
	public String getUid() {
		return this.uid_;
	}
	public void setUid(String value) {
		this.uid_ = value;
	}
	public String getName() {
		return this.name_;
	}
	public void setName(String value) {
		this.name_ = value;
	}
	public int getStatus() {
		return this.status_;
	}
	public void setStatus(int value) {
		this.status_ = value;
	}
	public int getRecvStatus() {
		return this.recvStatus_;
	}
	public void setRecvStatus(int value) {
		this.recvStatus_ = value;
	}
	
	@Override
	public int size() {
		int __tempSize = 0;
		// Count rule: a recvStatus_ of 0 drops the last field, and only then does a status_ of 0
		// drop the one before. For example, status 5 with recvStatus 0 gives 3, while status 0
		// with recvStatus 2 still gives 4, because a later field is present.
		byte __fieldCount = 4;
		if (this.recvStatus_ == 0) {
			__fieldCount--;
			if (this.status_ == 0) {
				__fieldCount--;
			}
		}
		//字段数及两个字符串的类型标记
		__tempSize += 3;
		__tempSize += MessagePacker.sizeOfString(uid_);
		__tempSize += MessagePacker.sizeOfString(name_);
		if (__fieldCount == 2) {
			return __tempSize;
		}
		// Each int field that is present adds one tag byte plus its packed int size.
		__tempSize += 1;
		__tempSize += MessagePacker.sizeOfInt(status_);
		if (__fieldCount == 3) {
			return __tempSize;
		}
		__tempSize += 1;
		__tempSize += MessagePacker.sizeOfInt(recvStatus_);
		return __tempSize;
	}
	
	@Override
	public void packData( MessagePacker __p) {
		// Uses the same count rule as size(). If the two ever differ, the predicted length stops
		// matching the bytes written.
		byte __fieldCount = 4;
		if (this.recvStatus_ == 0) {
			__fieldCount--;
			if (this.status_ == 0) {
				__fieldCount--;
			}
		}
		__p.writeByte((byte)__fieldCount);

		__p.writeByte((byte)3);
		__p.writeString(this.uid_);

		__p.writeByte((byte)3);
		__p.writeString(this.name_);

		// With a count of 2 only the strings are written, and with 3 the stream stops after
		// status_, so the omitted values are never on the wire.
		if (__fieldCount == 2) {
			return;
		} 
		__p.writeByte((byte)2);
		__p.writeInt(this.status_);

		if (__fieldCount == 3) {
			return;
		} 
		__p.writeByte((byte)2);
		__p.writeInt(this.recvStatus_);

	}
	
	@Override
	public void unpackData( MessagePacker __p) throws PackException {
		byte __fieldCount = __p.readByte();
		// Only uid and name are required. status and recvStatus are read only when the count
		// covers them; otherwise they keep their current values, which are 0 on a fresh object.
		if (__fieldCount < 2) {
			throw new PackException( 3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.hasType( __p.readTag().type, (byte)3)) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		}
		this.uid_ = __p.readString();
		if (!MessagePacker.hasType( __p.readTag().type, (byte)3)) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		}
		this.name_ = __p.readString();
		if (__fieldCount >= 3) {
			if (!MessagePacker.hasType( __p.readTag().type, (byte)2)) {
				throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
			}
			this.status_ = __p.readInt();
			if (__fieldCount >= 4) {
				if (!MessagePacker.hasType( __p.readTag().type, (byte)2)) {
					throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
				}
				this.recvStatus_ = __p.readInt();
			}
		}
		// Any fields past the fourth are skipped.
		for (byte i = 4; i <__fieldCount; i++) { 
			__p.skip();
		}
	}
}
