/*
 * Holds one room's attributes plus its list of BookingTime entries, encoded as a count byte and up
 * to ten tagged fields in a fixed order. The list sits between remark and isDisabled. size and
 * packData share the same trailing-default trimming and field order, and unpackData reads the
 * fields back in that order, type-checking each one and skipping any beyond ten. names gives the
 * field names in the same order.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class  MeetingRoomEle implements Packable{
	//会议室id
	protected long roomId_;
	//会议室名
	protected String name_ = "";
	//会议室位置
	protected String location_ = "";
	//可容纳人数
	protected int holdCounts_ = 0;
	//会议室设备
	protected String equipments_ = "";
	//备注
	protected String remark_ = "";
	//预约时间
	protected ArrayList<BookingTime> bookingTimes_;
	//是否停用
	protected boolean isDisabled_ = false;
	//停用信息
	protected DisableInfo disableInfo_ = new DisableInfo();
	//是否需要审批
	protected boolean ifNeedApprove_ = false;


	public MeetingRoomEle () {
	}
	//会议室id
	public long getRoomId(){
		return roomId_;
	}

	public void setRoomId(long roomId){
		this.roomId_ = roomId;
	}
	//会议室名
	public String getName(){
		return name_;
	}

	public void setName(String name){
		this.name_ = name;
	}
	//会议室位置
	public String getLocation(){
		return location_;
	}

	public void setLocation(String location){
		this.location_ = location;
	}
	//可容纳人数
	public int getHoldCounts(){
		return holdCounts_;
	}

	public void setHoldCounts(int holdCounts){
		this.holdCounts_ = holdCounts;
	}
	//会议室设备
	public String getEquipments(){
		return equipments_;
	}

	public void setEquipments(String equipments){
		this.equipments_ = equipments;
	}
	//备注
	public String getRemark(){
		return remark_;
	}

	public void setRemark(String remark){
		this.remark_ = remark;
	}
	//预约时间
	public ArrayList<BookingTime> getBookingTimes(){
		return bookingTimes_;
	}

	public void setBookingTimes(ArrayList<BookingTime> bookingTimes){
		this.bookingTimes_ = bookingTimes;
	}
	//是否停用
	public boolean getIsDisabled(){
		return isDisabled_;
	}

	public void setIsDisabled(boolean isDisabled){
		this.isDisabled_ = isDisabled;
	}
	//停用信息
	public DisableInfo getDisableInfo(){
		return disableInfo_;
	}

	public void setDisableInfo(DisableInfo disableInfo){
		this.disableInfo_ = disableInfo;
	}
	//是否需要审批
	public boolean getIfNeedApprove(){
		return ifNeedApprove_;
	}

	public void setIfNeedApprove(boolean ifNeedApprove){
		this.ifNeedApprove_ = ifNeedApprove;
	}

	@Override
	public int size() {
		//末尾为默认值的字段不打包
		byte count = 10;
		// bookingTimes_ is trimmed only when null, so an empty list keeps count at 7 or more and
		// is sent with length 0. A fresh object stops at the non-null disableInfo_, giving count
		// 9, and its null list is sent as a single 0 byte.
		if(!ifNeedApprove_) {
			count--;
			if(disableInfo_ == null) {
				count--;
				if(!isDisabled_) {
					count--;
					if(bookingTimes_ == null) {
						count--;
						if("".equals(remark_)) {
							count--;
							if("".equals(equipments_)) {
								count--;
								if(holdCounts_ == 0) {
									count--;
									if("".equals(location_)) {
										count--;
										if("".equals(name_)) count--;
									}
								}
							}
						}
					}
				}
			}
		}
		// The 2 is the count byte plus roomId's tag byte; each later step adds one tag byte before
		// the value.
		int len = 2 + MessagePacker.sizeOfLong(roomId_);
		if(count == 1) return len;
		len++;
		len += MessagePacker.sizeOfString(name_);
		if(count == 2) return len;
		len++;
		len += MessagePacker.sizeOfString(location_);
		if(count == 3) return len;
		len++;
		len += MessagePacker.sizeOfInt(holdCounts_);
		if(count == 4) return len;
		len++;
		len += MessagePacker.sizeOfString(equipments_);
		if(count == 5) return len;
		len++;
		len += MessagePacker.sizeOfString(remark_);
		if(count == 6) return len;
		// The list costs two tag bytes, one for the list and one for its elements, then either one
		// byte for a null list or an int length plus each element's own size. For example, two
		// elements give 2 + sizeOfInt(2) + both element sizes.
		len += 2;
		if(bookingTimes_ == null){
			len++;
		}
		else
		{
			len += MessagePacker.sizeOfInt(bookingTimes_.size());
			for (int i = 0; i < bookingTimes_.size(); i++)
			{
				len += bookingTimes_.get(i).size();
			}
		}
		if(count == 7) return len;
		// isDisabled is reckoned as a tag byte plus one byte for the boolean, and ifNeedApprove
		// below the same way.
		len += 2;
		if(count == 8) return len;
		len++;
		// A null disableInfo_ is sized as a fresh DisableInfo, matching what packData writes in
		// its place.
		len += (disableInfo_ == null ? new DisableInfo() : disableInfo_).size();
		if(count == 9) return len;
		len += 2;
		return len;
	}
	@Override
	public void packData(MessagePacker packer) {
		//末尾为默认值的字段不打包
		byte count = 10;
		if(!ifNeedApprove_) {
			count--;
			if(disableInfo_ == null) {
				count--;
				if(!isDisabled_) {
					count--;
					if(bookingTimes_ == null) {
						count--;
						if("".equals(remark_)) {
							count--;
							if("".equals(equipments_)) {
								count--;
								if(holdCounts_ == 0) {
									count--;
									if("".equals(location_)) {
										count--;
										if("".equals(name_)) count--;
									}
								}
							}
						}
					}
				}
			}
		}
		
		// count goes first so the reader knows how many fields follow. Each field is then a tag
		// byte and its value, with 0x2 before the long and the int, 0x3 before strings, 0x1 before
		// booleans and 0x6 before DisableInfo.
		packer.putByte(count);//数据区缩略信息
		packer.putByte((byte)0x2);packer.putLong(roomId_);
		if(count == 1) return;
		packer.putByte((byte)0x3);packer.putString(name_);
		if(count == 2) return;
		packer.putByte((byte)0x3);packer.putString(location_);
		if(count == 3) return;
		packer.putByte((byte)0x2);packer.putInt(holdCounts_);
		if(count == 4) return;
		packer.putByte((byte)0x3);packer.putString(equipments_);
		if(count == 5) return;
		packer.putByte((byte)0x3);packer.putString(remark_);
		if(count == 6) return;
		// The list is written as tag 0x4, then element tag 0x6, then either a single 0 byte when
		// null or an int length followed by each element's packed data.
		packer.putByte((byte)0x4);packer.putByte((byte)0x6);
		if(bookingTimes_ == null) packer.putByte((byte)0);
		else
		{
			int size = bookingTimes_.size();
			packer.putInt(size);
			for (int i = 0; i < size; ++i) bookingTimes_.get(i).packData(packer);
		}
		if(count == 7) return;
		packer.putByte((byte)0x1);packer.putBoolean(isDisabled_);
		if(count == 8) return;
		// disableInfo_ can only be null here when ifNeedApprove_ is true, which keeps count at 10.
		// A fresh DisableInfo is then packed in its place so the slot still holds a value.
		packer.putByte((byte)0x6);(disableInfo_ == null ? new DisableInfo() : disableInfo_).packData(packer);
		if(count == 9) return;
		packer.putByte((byte)0x1);packer.putBoolean(ifNeedApprove_);
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		// A count of zero or below is rejected with code 3, since roomId is always expected; a
		// byte above 127 reads as negative.
		byte count = packer.getByte();
		if (count < 1) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// Each tag is checked before its value is read. A mismatch throws code 5, leaving any
		// fields already read overwritten.
		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)0x2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.roomId_ = packer.getLong();

		// index ends as the number of known fields consumed, at most 10. Fields the count leaves
		// out keep their current values.
		byte index = 1;
		if (count >= 2) {
			if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)0x3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			this.name_ = packer.getString();

			if (count >= 3) {
				if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)0x3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				this.location_ = packer.getString();

				if (count >= 4) {
					if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)0x2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
					this.holdCounts_ = packer.getInt();

					if (count >= 5) {
						if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)0x3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
						this.equipments_ = packer.getString();

						if (count >= 6) {
							if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)0x3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
							this.remark_ = packer.getString();

							if (count >= 7) {
								if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)0x4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
								int count_bookingTimes_ = packer.getInt();
								// Lengths outside 0 to 10485760 throw code 3 before the list is
								// allocated with that capacity.
								if(count_bookingTimes_ > 10485760 || count_bookingTimes_ < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
								// A list is created only for a positive length, so a zero length
								// leaves bookingTimes_ as it was (null on a fresh object) and the
								// loop below does not run. A positive length replaces any earlier
								// list.
								if(0 < count_bookingTimes_) bookingTimes_ = new ArrayList<BookingTime>(count_bookingTimes_);
								for(int i_bookingTimes_ = 0; i_bookingTimes_ < count_bookingTimes_; ++i_bookingTimes_)
								{
									// Each element is read into a new BookingTime in wire order,
									// so list order matches the sender's.
									BookingTime elem = new BookingTime();
									elem.unpackData(packer);
									bookingTimes_.add(elem);
								}
								if (count >= 8) {
									if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)0x1)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
									this.isDisabled_ = packer.getBoolean();

									if (count >= 9) {
										if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)0x6)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
										// disableInfo_ can be set to null through the setter, so a
										// fresh one is made before reading into it.
										if(this.disableInfo_ == null) this.disableInfo_ = new DisableInfo();
										this.disableInfo_.unpackData(packer);
										if (count >= 10) {
											if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)0x1)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
											this.ifNeedApprove_ = packer.getBoolean();
											index = 10;
										}
										else  index = 9;
									}
									else  index = 8;
								}
								else  index = 7;
							}
							else  index = 6;
						}
						else  index = 5;
					}
					else  index = 4;
				}
				else  index = 3;
			}
			else  index = 2;
		}
		else  index = 1;

		// Fields beyond the ten known ones are skipped one by one so the packer ends past this
		// record; for example, count 12 reads ten fields and skips two.
		while (index < count) {
			packer.skipField();
			index++;
		}
	}

	/**
	 * Returns the field names in wire order, one per position counted by the count byte.
	 */
	public	static ArrayList<String> names() {
		ArrayList<String> names = new ArrayList<String>(10);
		names.add("roomId");
		names.add("name");
		names.add("location");
		names.add("holdCounts");
		names.add("equipments");
		names.add("remark");
		names.add("bookingTimes");
		names.add("isDisabled");
		names.add("disableInfo");
		names.add("ifNeedApprove");
		return names;
	}

}
