/*
 * Holds one meeting room's attributes and encodes them as a count byte followed by tagged fields
 * in a fixed order: roomId, name, location, holdCounts, equipments, remark, isDisabled,
 * disableInfo, ifNeedApprove. size and packData drop trailing fields left at their defaults using
 * the same nested check. unpackData reads the count back, type-checks each field in that order and
 * skips any extra ones. names lists the field names in that same order.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class  MeetingRoom implements Packable{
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
	//是否停用
	protected boolean isDisabled_ = false;
	//停用信息
	protected DisableInfo disableInfo_ = new DisableInfo();
	//是否需要审批
	protected boolean ifNeedApprove_ = false;


	public MeetingRoom () {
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

	/**
	 * Must count exactly the bytes packData writes: the count byte, one tag byte per field, and
	 * each value. Any change to trimming or field order in one method has to be mirrored in the
	 * other and in unpackData.
	 */
	@Override
	public int size() {
		//末尾为默认值的字段不打包
		byte count = 9;
		// Trimming walks back from the last field and stops at the first one not at its default,
		// so only a trailing run is dropped; a default field before a set one is still sent. Since
		// disableInfo_ starts non-null, a fresh room gives count 8. A room whose disableInfo_ was
		// set to null, with everything else at defaults, gives count 1 and sends just roomId.
		if(!ifNeedApprove_) {
			count--;
			if(disableInfo_ == null) {
				count--;
				if(!isDisabled_) {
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
		// The 2 is the count byte plus roomId's tag byte; each later step adds one tag byte before
		// adding the value's size.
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
		// isDisabled is reckoned as its tag byte plus one byte for the boolean; ifNeedApprove
		// below is counted the same way.
		len += 2;
		if(count == 7) return len;
		len++;
		len += disableInfo_.size();
		if(count == 8) return len;
		len += 2;
		return len;
	}
	@Override
	public void packData(MessagePacker packer) {
		//末尾为默认值的字段不打包
		byte count = 9;
		if(!ifNeedApprove_) {
			count--;
			if(disableInfo_ == null) {
				count--;
				if(!isDisabled_) {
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
		
		// count goes first so the reader knows how many fields follow. Each field is then a tag
		// byte and its value: 0x2 before the long and the int, 0x3 before strings, 0x1 before
		// booleans and 0x6 before the nested DisableInfo.
		packer.putByte(count);//数据区缩略信息
		packer.putByte((byte)0x2);packer.putLong(roomId_);
		// Each early return stops right after the last field inside count, at the same points
		// where size returns.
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
		packer.putByte((byte)0x1);packer.putBoolean(isDisabled_);
		if(count == 7) return;
		packer.putByte((byte)0x6);disableInfo_.packData(packer);
		if(count == 8) return;
		packer.putByte((byte)0x1);packer.putBoolean(ifNeedApprove_);
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		// A count of zero or below is rejected with code 3, since roomId is always expected; a
		// byte above 127 also reads as negative here.
		byte count = packer.getByte();
		if (count < 1) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// Each tag is checked before its value is read. A mismatch throws code 5, leaving any
		// fields already read overwritten on this object.
		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)0x2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.roomId_ = packer.getLong();

		// index ends as the number of known fields consumed, at most 9. Fields the count leaves
		// out keep their current values, so on a fresh object they stay at their defaults.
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
								if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)0x1)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
								this.isDisabled_ = packer.getBoolean();

								if (count >= 8) {
									if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)0x6)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
									// disableInfo_ can be set to null through the setter, so a
									// fresh one is made before reading into it.
									if(this.disableInfo_ == null) this.disableInfo_ = new DisableInfo();
									this.disableInfo_.unpackData(packer);
									if (count >= 9) {
										if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)0x1)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
										this.ifNeedApprove_ = packer.getBoolean();
										index = 9;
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

		// Fields beyond the nine known ones are skipped one by one so the packer ends past this
		// record; for example, count 11 reads nine fields and skips two.
		while (index < count) {
			packer.skipField();
			index++;
		}
	}

	/**
	 * Returns the field names in wire order, one per position counted by the count byte.
	 */
	public	static ArrayList<String> names() {
		ArrayList<String> names = new ArrayList<String>(9);
		names.add("roomId");
		names.add("name");
		names.add("location");
		names.add("holdCounts");
		names.add("equipments");
		names.add("remark");
		names.add("isDisabled");
		names.add("disableInfo");
		names.add("ifNeedApprove");
		return names;
	}

}
