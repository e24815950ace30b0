/*
 * Holds one scheduled video room (id, title, order and remind times, status, video flag, creator
 * and members) and converts it to and from the MessagePacker binary layout. The layout is a field
 * count byte, then for each field a type tag byte followed by its value. size() predicts the byte
 * length that packData writes, and unpackData reads the same sequence back in the same order. The
 * creator and each member are VideoUser objects that pack and unpack themselves inside this
 * stream. A change to the field order or tags must therefore be made in all three methods at once.
 */
package com.belrebex.protocol.videoroomstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 视频会议信息
 */
public class OrderRoomInfo implements Packable {
	//会议id
	protected long roomId_;
	//会议标题
	protected String title_;
	//预定时间
	protected long orderTime_;
	//提醒时间
	protected int remindTime_;
	//会议状态
	protected int roomStatus_;
	//是否开启视频
	protected boolean isOpenVideo_;
	//创建人
	protected VideoUser creator_ = new VideoUser();
	//成员列表
	protected ArrayList<VideoUser> memberList_;
	
	public OrderRoomInfo() {
	}

	/**
	 * Returns the wire field names in the order packData writes them; a new list is built on every
	 * call, so a caller may change it freely.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> __fieldList = new java.util.ArrayList<String>(8);
		__fieldList.add("roomId");
		__fieldList.add("title");
		__fieldList.add("orderTime");
		__fieldList.add("remindTime");
		__fieldList.add("roomStatus");
		__fieldList.add("isOpenVideo");
		__fieldList.add("creator");
		__fieldList.add("memberList");
		return __fieldList;
	}
	public long getRoomId() {
		return this.roomId_;
	}
	public void setRoomId(long value) {
		this.roomId_ = value;
	}
	public String getTitle() {
		return this.title_;
	}
	public void setTitle(String value) {
		this.title_ = value;
	}
	public long getOrderTime() {
		return this.orderTime_;
	}
	public void setOrderTime(long value) {
		this.orderTime_ = value;
	}
	public int getRemindTime() {
		return this.remindTime_;
	}
	public void setRemindTime(int value) {
		this.remindTime_ = value;
	}
	public int getRoomStatus() {
		return this.roomStatus_;
	}
	public void setRoomStatus(int value) {
		this.roomStatus_ = value;
	}
	public boolean getIsOpenVideo() {
		return this.isOpenVideo_;
	}
	public void setIsOpenVideo(boolean value) {
		this.isOpenVideo_ = value;
	}
	public VideoUser getCreator() {
		return this.creator_;
	}
	public void setCreator(VideoUser value) {
		this.creator_ = value;
	}
	public ArrayList<VideoUser> getMemberList() {
		return this.memberList_;
	}
	public void setMemberList(ArrayList<VideoUser> value) {
		this.memberList_ = value;
	}
	
	@Override
	public int size() {
		int __tempSize = 0;
		//字段数、8个类型标记、布尔值及列表元素类型
		__tempSize += 11;
		__tempSize += MessagePacker.sizeOfLong(roomId_);
		__tempSize += MessagePacker.sizeOfString(title_);
		__tempSize += MessagePacker.sizeOfLong(orderTime_);
		__tempSize += MessagePacker.sizeOfInt(remindTime_);
		__tempSize += MessagePacker.sizeOfInt(roomStatus_);
		// creator_ must be non-null here and in packData, because it is dereferenced directly;
		// only unpackData replaces a null creator.
		__tempSize += creator_.size();
		// A null list costs one byte, matching the single zero byte packData writes in place of a
		// count; otherwise it costs the count int plus each member's own size.
		if (null == memberList_) {
			__tempSize += 1;
		} else {
			__tempSize += MessagePacker.sizeOfInt(memberList_.size());
			for (int i=0; i<memberList_.size(); i++) {
				__tempSize += memberList_.get(i).size();
			}
		}
		return __tempSize;
	}
	
	@Override
	public void packData( MessagePacker __p) {
		// The field count is fixed at 8; readers use it to check the minimum and to skip any
		// fields past the eighth.
		__p.writeByte((byte)8);

		__p.writeByte((byte)2);
		__p.writeLong(this.roomId_);

		__p.writeByte((byte)3);
		__p.writeString(this.title_);

		__p.writeByte((byte)2);
		__p.writeLong(this.orderTime_);

		__p.writeByte((byte)2);
		__p.writeInt(this.remindTime_);

		__p.writeByte((byte)2);
		__p.writeInt(this.roomStatus_);

		__p.writeByte((byte)1);
		__p.writeBoolean(this.isOpenVideo_);

		__p.writeByte((byte)6);
		this.creator_.packData(__p);
		// A list field carries two bytes before its data: the list tag 4 and the element tag 6 for
		// packed objects. Both are already included in the fixed 11 bytes counted by size().
		__p.writeByte((byte)4);
		__p.writeByte((byte)6);
		// A null list is written as one zero byte, while an empty list writes the count 0 through
		// writeInt, so the two can differ on the wire.
		if (null == this.memberList_) {
			__p.writeByte((byte)0x0);
		} else {
			__p.writeInt(this.memberList_.size());
			for (int i=0; i<this.memberList_.size(); i++) {
				this.memberList_.get(i).packData(__p);
			}
		}
	}
	
	@Override
	public void unpackData( MessagePacker __p) throws PackException {
		// A count below 8 is rejected. Each field's tag is then checked against the expected type
		// before its value is read, so a mismatch throws with the earlier fields already assigned.
		byte __fieldCount = __p.readByte();
		if (__fieldCount < 8) {
			throw new PackException( 3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.hasType( __p.readTag().type, (byte)2)) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		}
		this.roomId_ = __p.readLong();
		if (!MessagePacker.hasType( __p.readTag().type, (byte)3)) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		}
		this.title_ = __p.readString();
		if (!MessagePacker.hasType( __p.readTag().type, (byte)2)) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		}
		this.orderTime_ = __p.readLong();
		if (!MessagePacker.hasType( __p.readTag().type, (byte)2)) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		}
		this.remindTime_ = __p.readInt();
		if (!MessagePacker.hasType( __p.readTag().type, (byte)2)) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		}
		this.roomStatus_ = __p.readInt();
		if (!MessagePacker.hasType( __p.readTag().type, (byte)1)) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		}
		this.isOpenVideo_ = __p.readBoolean();
		if (!MessagePacker.hasType( __p.readTag().type, (byte)6)) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		}
		// A null creator, as left by setCreator(null), is replaced first so the nested read has a
		// target object.
		if (null == this.creator_) {
			this.creator_ = new VideoUser();
		}
		this.creator_.unpackData( __p);
		if (!MessagePacker.hasType( __p.readTag().type, (byte)4)) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		}
		int __size = __p.readInt();
		// Counts that are negative or above 10*1024*1024 (10,485,760) are rejected before any list
		// is allocated.
		if (__size > 10*1024*1024 || __size<0) {
			throw new PackException( 3, "PACK_LENGTH_ERROR");
		}
		// memberList_ is replaced only when at least one member follows; with a count of 0 it
		// keeps whatever it held before the call.
		if (__size > 0 ) {
			this.memberList_ = new ArrayList<VideoUser>(__size);
		}
		for (int i=0; i<__size; i++) {
			VideoUser __e = new VideoUser();
			__e.unpackData( __p);
			this.memberList_.add(__e);
		}
		// Fields past the eighth are skipped one by one so that a longer layout still parses. For
		// example, a count of 10 skips two fields.
		for (byte i = 8; i <__fieldCount; i++) { 
			__p.skip();
		}
	}
}
