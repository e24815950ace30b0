/*
 * Wraps a meeting's detail with its creation time and status and packs it as a tagged field list
 * whose last two fields are optional. packData() and size() both shrink the field count when
 * trailing values hold their defaults, so they must apply the same rule. unpackData() reads the
 * three required fields, then whichever optional ones the count announces, and skips any extra
 * ones.
 */
package com.belrebex.protocol.orderphonemeeting;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class OrderInfo implements Packable {
	protected long createTime_;
	protected int status_;
	protected OrderDetail detail_;
	protected java.lang.String meetingId_ = "";			//会议ID
	protected long 			 cancelTime_  = 0L;			//取消时间

	public OrderInfo() {
		detail_ = new OrderDetail();
	}

	public static ArrayList<java.lang.String> names() {
		ArrayList<java.lang.String> fullNames=new ArrayList<java.lang.String>(5);
		fullNames.add("createTime");
		fullNames.add("status");
		fullNames.add("detail");
		fullNames.add("meetingId");
		fullNames.add("cancelTime");
		return fullNames;
	}

	public long getCreateTime() {
		return createTime_;
	}

	public void setCreateTime(long createTime) {
		this.createTime_ = createTime;
	}

	public int getStatus() {
		return status_;
	}

	public void setStatus(int status) {
		this.status_ = status;
	}

	public OrderDetail getDetail() {
		return detail_;
	}

	public void setDetail(OrderDetail detail) {
		this.detail_ = detail;
	}

	public java.lang.String getMeetingId() {
		return meetingId_;
	}

	public void setMeetingId(java.lang.String meetingId) {
		this.meetingId_ = meetingId;
	}

	public long 			 getCancelTime(){
		return cancelTime_;
	}
	
	public void setCancelTime(long cancelTime){
		this.cancelTime_ = cancelTime;
	}

	@Override
	public int size() {
		int fieldsNum = 5;
		// Only trailing fields can be dropped: cancelTime is left out when it is zero, and
		// meetingId is left out only if cancelTime is also left out. For example, cancelTime 0
		// with meetingId "m1" gives 4 fields, while cancelTime 5 with an empty meetingId still
		// gives 5.
		if (cancelTime_ == 0) {
			fieldsNum--;
			if ("".equals(meetingId_)) {
				fieldsNum--;
			}
		}

		// 4 is the count byte plus the tags of the three required fields; each optional field adds
		// its own tag byte below.
		int retLen = 4;
		retLen += MessagePacker.sizeLong(createTime_);
		retLen += MessagePacker.sizeInt(status_);
		retLen += detail_.size();
		if(fieldsNum == 3){
			return retLen;
		}
		retLen += 1;
		retLen += MessagePacker.sizeString(meetingId_);
		if (fieldsNum == 4) {
			return retLen;
		}
		retLen += 1;
		retLen += MessagePacker.sizeLong(cancelTime_);

		return retLen;
	}

	@Override
	public void packData(MessagePacker p) {
		int fieldMax = 5;
		if (cancelTime_ == 0) {
			fieldMax--;
			if ("".equals(meetingId_)) {
				fieldMax--;
			}
		}
		p.putByte((byte)fieldMax);//fields

		// type tags: 2 number, 3 string, 6 struct
		p.putByte((byte)2);
		p.putLong(createTime_);
		p.putByte((byte)2);
		p.putInt(status_);
		p.putByte((byte)6);
		detail_.packData(p);
		if (fieldMax == 3) {
			return;
		}
		p.putByte((byte)3);
		p.putString(meetingId_);
		if (fieldMax == 4) {
			return;
		}
		p.putByte((byte)2);
		p.putLong(cancelTime_);
	}

	@Override
	public void unpackData(MessagePacker p) throws PackException {
		// Counts the fields actually read, starting with the three required ones, so the loop at
		// the end skips only the trailing fields this reader does not know.
		int fieldMax = 3;
		byte len = p.unpackByte();
		if (len < 3)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!MessagePacker.matchType(p.unpackFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		createTime_ = p.unpackLong();

		if (!MessagePacker.matchType(p.unpackFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		status_ = p.unpackInt();

		if (!MessagePacker.matchType(p.unpackFieldType().baseType, (byte)6)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if(null == detail_)
			detail_ = new OrderDetail();
		detail_.unpackData(p);

		// Fields absent from the message keep their current values, which for a fresh object are
		// the defaults that packing would have dropped.
		if (len >= 4) {
			fieldMax++;
			if (!MessagePacker.matchType(p.unpackFieldType().baseType, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			meetingId_ = p.unpackString();

			if (len >= 5) {
				fieldMax++;
				if (!MessagePacker.matchType(p.unpackFieldType().baseType, (byte)2)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				cancelTime_ = p.unpackLong();
			}
		}

		if (len > fieldMax){
			for(int i = fieldMax; i<len;i++){
				p.skipField();
			}
		}
	}
}
