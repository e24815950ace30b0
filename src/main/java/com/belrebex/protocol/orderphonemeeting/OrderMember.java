/*
 * Describes one meeting participant and their response, packed as a tagged field list whose first
 * three string fields are required and whose last five are optional. size() and packData() trim
 * trailing fields that still hold their defaults. They cut from the end and stop at the first
 * non-default field, and both must arrive at the same count. unpackData() reads as many fields as
 * the leading count byte announces and skips any beyond the eight it knows.
 */
package com.belrebex.protocol.orderphonemeeting;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class OrderMember implements Packable {
	protected java.lang.String uid_;			//成员uid
	protected java.lang.String name_;			//成员姓名
	protected java.lang.String mobile_;			//成员手机号
	/**
	 * The defaults of this field and the four below are what let size() and packData() leave them
	 * off the wire.
	 */
	protected boolean 		   isRead_ = false; //是否已读消息
	protected boolean          isRefuse_ = false; //是否拒绝会议
	protected boolean          isDelete_ = false; //是否删除预约活动
	protected java.lang.String reason_ = "";      //原因
	protected long             refuseTime_ = 0L;//拒绝时间

	public OrderMember() {
	}

	public static ArrayList<java.lang.String> names() {
		ArrayList<java.lang.String> fullNames=new ArrayList<java.lang.String>(8);
		fullNames.add("uid");
		fullNames.add("name");
		fullNames.add("mobile");
		fullNames.add("isRead");
		fullNames.add("isRefuse");
		fullNames.add("isDelete");
		fullNames.add("reason");
		fullNames.add("refuseTime");
		return fullNames;
	}

	public java.lang.String getUid() {
		return uid_;
	}

	public void setUid(java.lang.String uid) {
		this.uid_ = uid;
	}

	public java.lang.String getName() {
		return name_;
	}

	public void setName(java.lang.String name) {
		this.name_ = name;
	}

	public java.lang.String getMobile() {
		return mobile_;
	}

	public void setMobile(java.lang.String mobile) {
		this.mobile_ = mobile;
	}

	public boolean getIsRead() {
		return isRead_;
	}

	public void setIsRead(boolean isRead) {
		this.isRead_ = isRead;
	}

	public boolean getIsRefuse() {
		return isRefuse_;
	}
	
	public void setIsRefuse(boolean isRefuse) {
		this.isRefuse_ = isRefuse;
	}
	
	public boolean getIsDelete() {
		return isDelete_;
	}
	
	public void setIsDelete(boolean isDelete) {
		this.isDelete_ = isDelete;
	}

	public java.lang.String getReason() {
		return reason_;
	}
	
	public void setReason(java.lang.String reason) {
		this.reason_ = reason;
	}

	public long getRefuseTime() {
		return refuseTime_;
	}

	public void setRefuseTime(long refuseTime) {
		this.refuseTime_ = refuseTime;
	}


	@Override
	public int size() {
		// Walks back from the last field. Example: refuseTime 0, reason empty and isDelete true
		// give 8, then 7, then 6, and the walk stops. isRead, isRefuse and isDelete are all
		// written, even though the first two are false.
		int fieldsNum = 8;
		if (refuseTime_ == 0) {
			fieldsNum--;
			if ("".equals(reason_)) {
				fieldsNum--;
				if (!isDelete_) {
					fieldsNum--;
					if (!isRefuse_) {
						fieldsNum--;
						if (!isRead_) {
							fieldsNum--;
						}
					}
				}
			}
		}

		// 4 is the count byte plus the three string tags.
		int retLen = 4;
		retLen += MessagePacker.sizeString(uid_);
		retLen += MessagePacker.sizeString(name_);
		retLen += MessagePacker.sizeString(mobile_);
		if (fieldsNum == 3){
			return retLen;
		}
		// Each boolean field is counted as a fixed 2 bytes, its tag included, so this must agree
		// with what putBool() writes.
		retLen += 2;
		if (fieldsNum == 4){
			return retLen;
		}
		retLen += 2;
		if (fieldsNum == 5){
			return retLen;
		}
		retLen += 2;
		if (fieldsNum == 6){
			return retLen;
		}
		retLen += 1;
		retLen += MessagePacker.sizeString(reason_);
		if (fieldsNum == 7){
			return retLen;
		}
		retLen += 1;
		retLen += MessagePacker.sizeLong(refuseTime_);

		return retLen;
	}

	@Override
	public void packData(MessagePacker p) {
		int fieldMax = 8;
		if (refuseTime_ == 0) {
			fieldMax--;
			if ("".equals(reason_)) {
				fieldMax--;
				if (!isDelete_) {
					fieldMax--;
					if (!isRefuse_) {
						fieldMax--;
						if (!isRead_) {
							fieldMax--;
						}
					}
				}
			}
		}
		p.putByte((byte)fieldMax);//fields

		// type tags: 1 bool, 2 number, 3 string
		p.putByte((byte)3);
		p.putString(uid_);
		p.putByte((byte)3);
		p.putString(name_);
		p.putByte((byte)3);
		p.putString(mobile_);
		// Each early return here must line up with the matching step in size(); otherwise the
		// reported size and the bytes written would differ.
		if (fieldMax == 3){
			return;
		}
		p.putByte((byte)1);
		p.putBool(isRead_);
		if (fieldMax == 4){
			return;
		}
		p.putByte((byte)1);
		p.putBool(isRefuse_);
		if (fieldMax == 5){
			return;
		}
		p.putByte((byte)1);
		p.putBool(isDelete_);
		if (fieldMax == 6){
			return;
		}
		p.putByte((byte)3);
		p.putString(reason_);
		if (fieldMax == 7){
			return;
		}
		p.putByte((byte)2);
		p.putLong(refuseTime_);
	}

	@Override
	public void unpackData(MessagePacker p) throws PackException {
		// Tracks how many known fields were read, so the loop at the end skips only fields past
		// those.
		int fieldMax = 3;
		byte len = p.unpackByte();
		if (len < 3)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!MessagePacker.matchType(p.unpackFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		uid_ = p.unpackString();

		if (!MessagePacker.matchType(p.unpackFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		name_ = p.unpackString();

		if (!MessagePacker.matchType(p.unpackFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		mobile_ = p.unpackString();

		// Each nested check reads the next field only if the count covers it. Absent fields keep
		// their current values, which for a fresh object are the defaults that packing would have
		// dropped.
		if(len >= 4){
            fieldMax ++;
			if (!MessagePacker.matchType(p.unpackFieldType().baseType, (byte)1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			isRead_ = p.unpackBool();
			if(len >= 5){
                fieldMax++;
				if (!MessagePacker.matchType(p.unpackFieldType().baseType, (byte)1)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				isRefuse_ = p.unpackBool();

				if(len >= 6){
                    fieldMax++;
					if (!MessagePacker.matchType(p.unpackFieldType().baseType, (byte)1)) {
						throw new PackException(5, "PACK_TYPEMATCH_ERROR");
					}
					isDelete_ = p.unpackBool();

					if(len >= 7){
                        fieldMax++;
						if (!MessagePacker.matchType(p.unpackFieldType().baseType, (byte)3)) {
							throw new PackException(5, "PACK_TYPEMATCH_ERROR");
						}
						reason_ = p.unpackString();

						if(len >= 8){
                            fieldMax++;
							if (!MessagePacker.matchType(p.unpackFieldType().baseType, (byte)2)) {
								throw new PackException(5, "PACK_TYPEMATCH_ERROR");
							}
							refuseTime_ = p.unpackLong();
						}
					}
				}
			}
		}

		// When len is above 8, the extra fields are skipped so the reader ends just after this
		// struct. OrderDetail relies on this when it reads its members one after another.
		if (len > fieldMax){
			for(int i = fieldMax; i<len;i++){
				p.skipField();
			}
		}
	}
}
