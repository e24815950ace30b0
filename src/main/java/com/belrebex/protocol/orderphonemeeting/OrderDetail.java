/*
 * Holds the details of a scheduled meeting and converts them to and from the packer's tagged
 * binary form. A leading byte gives the field count, and each field is then written as a one-byte
 * type tag followed by its value. size() must return exactly the number of bytes packData()
 * writes. unpackData() reads the fields back in the same fixed order, checks each tag, and hands
 * the creator and each member to their own packData() and unpackData(). Fields beyond the seven it
 * knows are skipped, so longer messages still decode.
 */
package com.belrebex.protocol.orderphonemeeting;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class OrderDetail implements Packable {
	/**
	 * Must be non-null when size() or packData() runs, since both call it without a check; the
	 * constructor creates one and unpackData() recreates it if it is null.
	 */
	protected OrderCreator creator_;
	protected String subject_;			//会议主题
	protected long beginTime_;			//会议开始时间
	protected ArrayList<OrderMember> members_;	//参与人员
	protected int type_;
	protected int remindType_;
	protected int remindMin_;			//提前多少分钟提醒


	public OrderDetail() {
		creator_ = new OrderCreator();
	}

	/**
	 * Lists field names in wire order, which differs from the order in which the fields are
	 * declared above.
	 */
	public static ArrayList<java.lang.String> names() {
		ArrayList<java.lang.String> fullNames=new ArrayList<java.lang.String>(7);
		fullNames.add("subject");
		fullNames.add("type");
		fullNames.add("beginTime");
		fullNames.add("remindMin");
		fullNames.add("remindType");
		fullNames.add("creator");
		fullNames.add("members");
		return fullNames;
	}

	public java.lang.String getSubject() {
		return subject_;
	}

	public void setSubject(java.lang.String subject) {
		this.subject_ = subject;
	}

	public int getType() {
		return type_;
	}

	public void setType(int type) {
		this.type_ = type;
	}

	public long getBeginTime() {
		return beginTime_;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime_ = beginTime;
	}

	public int getRemindMin() {
		return remindMin_;
	}

	public void setRemindMin(int remindMin) {
		this.remindMin_ = remindMin;
	}

	public int getRemindType() {
		return remindType_;
	}

	public void setRemindType(int remindType) {
		this.remindType_ = remindType;
	}

	public OrderCreator getCreator() {
		return creator_;
	}

	public void setCreator(OrderCreator creator) {
		this.creator_ = creator;
	}

	public java.util.ArrayList<OrderMember> getMembers() {
		return members_;
	}

	public void setMembers(java.util.ArrayList<OrderMember> members) {
		this.members_ = members;
	}

	@Override
	public int size() {
		// 9 is the field-count byte plus eight tag bytes: one tag for each of the seven fields,
		// and an extra element tag written after the collection tag.
		int retLen = 9;
		retLen += MessagePacker.sizeString(subject_);
		retLen += MessagePacker.sizeInt(type_);
		retLen += MessagePacker.sizeLong(beginTime_);
		retLen += MessagePacker.sizeInt(remindMin_);
		retLen += MessagePacker.sizeInt(remindType_);
		retLen += creator_.size();
		// A null list is written as a single zero byte, so it costs 1 byte here; this branch must
		// match the null branch in packData().
		if (members_ == null) {
			retLen += 1;
		} else {
			retLen += MessagePacker.sizeInt(members_.size());
			for (int i = 0; i < members_.size(); i++) {
				retLen += members_.get(i).size();
			}
		}
		return retLen;
	}

	@Override
	public void packData(MessagePacker p) {
		int fieldMax = 7;
		p.putByte((byte)fieldMax);//fields

		// type tags: 2 number, 3 string, 4 collection, 6 struct
		p.putByte((byte)3);
		p.putString(subject_);
		p.putByte((byte)2);
		p.putInt(type_);
		p.putByte((byte)2);
		p.putLong(beginTime_);
		p.putByte((byte)2);
		p.putInt(remindMin_);
		p.putByte((byte)2);
		p.putInt(remindType_);
		p.putByte((byte)6);
		creator_.packData(p);
		// The collection tag 4 is followed by the element tag 6, marking a list of structs.
		p.putByte((byte)4);
		p.putByte((byte)6);
		if (members_ == null) {
			p.putByte((byte)0);
		} else {
			p.putInt(members_.size());
			for(int i = 0; i < members_.size(); i++) {
				members_.get(i).packData(p);
			}
		}
	}

	@Override
	public void unpackData(MessagePacker p) throws PackException {
		int fieldMax = 7;
		byte len = p.unpackByte();
		// All seven fields are required here, so a count below seven is rejected before anything
		// is read.
		if (len < 7)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!MessagePacker.matchType(p.unpackFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		subject_ = p.unpackString();

		if (!MessagePacker.matchType(p.unpackFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		type_ = p.unpackInt();

		if (!MessagePacker.matchType(p.unpackFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		beginTime_ = p.unpackLong();

		if (!MessagePacker.matchType(p.unpackFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		remindMin_ = p.unpackInt();

		if (!MessagePacker.matchType(p.unpackFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		remindType_ = p.unpackInt();

		if (!MessagePacker.matchType(p.unpackFieldType().baseType, (byte)6)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if(null == creator_)
			creator_ = new OrderCreator();
		creator_.unpackData(p);

		if (!MessagePacker.matchType(p.unpackFieldType().baseType, (byte)4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int mutilLen = p.unpackInt();
		// at most 10485760 elements
		if (mutilLen > 10485760 || mutilLen < 0)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		// A count of zero leaves members_ as it was, so it may still be null or hold a list from
		// before.
		if (mutilLen > 0)
			members_ = new ArrayList<OrderMember>(mutilLen);

		for (int i1 = 0; i1 < mutilLen; i1 ++) {
			OrderMember e1 = new OrderMember();
			e1.unpackData(p);
			members_.add(e1);
		}

		// Fields that a sender appends after the seventh are skipped one by one, so the read
		// position ends just after this struct.
		if (len > fieldMax){
			for(int i = fieldMax; i<len;i++){
				p.skipField();
			}
		}
	}
}
