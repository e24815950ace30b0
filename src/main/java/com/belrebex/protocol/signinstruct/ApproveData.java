/*
 * Carries an approval record made of an int type, two strings and a list of TimeSection in the
 * MessagePacker format. packData writes a count of 4 and then each field's tag and value. The list
 * is written as its length followed by each TimeSection's own packed form, so TimeSection.size and
 * TimeSection.packData feed directly into this class's size and packData. unpackData follows the
 * same order and rebuilds the list by unpacking one TimeSection per element.
 */
package com.belrebex.protocol.signinstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class ApproveData implements Packable {

	// 审批类型
	protected int approveType_;

	// 理由
	protected String reason_;

	// 以下为请假的参数
	// 请假类型
	protected String leaveType_;

	// 请假开始结束时间
	protected java.util.ArrayList<TimeSection> timeSections_;

	public static ArrayList<String> names() {
		ArrayList<String> names = new ArrayList<String>(4);
		names.add("approveType");
		names.add("reason");
		names.add("leaveType");
		names.add("timeSections");
		return names;
	}

	public int getApproveType() {
		return approveType_;
	}

	public void setApproveType(int p) {
		approveType_ = p;
	}

	public String getReason() {
		return reason_;
	}

	public void setReason(String p) {
		reason_ = p;
	}

	public String getLeaveType() {
		return leaveType_;
	}

	public void setLeaveType(String p) {
		leaveType_ = p;
	}

	public ArrayList<TimeSection> getTimeSections() {
		return timeSections_;
	}

	public void setTimeSections(ArrayList<TimeSection> p) {
		timeSections_ = p;
	}

	/**
	 * The base of 6 matches the six putByte calls packData always makes: the count, four field
	 * tags and the extra byte written after the list tag. A null list adds one more byte for the
	 * zero written in place of its length.
	 */
	public int size() {
		int size = 6;

		size += MessagePacker.intSize(approveType_);

		size += MessagePacker.stringSize(reason_);

		size += MessagePacker.stringSize(leaveType_);

		if (timeSections_ == null) {
			size++;
		} else {
			size += MessagePacker.intSize(timeSections_.size());

			for (int i = 0; i < timeSections_.size(); i++) {
				size += timeSections_.get(i).size();
			}
		}
		return size;
	}

	public void packData(MessagePacker packer) {
		byte begin;
		// 字段个数
		begin = 4;
		packer.putByte(begin);
		begin = 2;
		packer.putByte(begin);

		packer.putInt(approveType_);
		begin = 3;
		packer.putByte(begin);

		packer.putString(reason_);
		begin = 3;
		packer.putByte(begin);

		packer.putString(leaveType_);
		begin = 4;
		packer.putByte(begin);
		begin = 6;
		packer.putByte(begin);

		// A null list is written as a single zero byte instead of an int length, and no elements
		// follow it.
		if (timeSections_ == null) {
			begin = 0;
			packer.putByte(begin);
		} else {
			int size = timeSections_.size();
			packer.putInt(size);

			for (int i = 0; i < timeSections_.size(); i++) {
				timeSections_.get(i).packData(packer);
			}
		}
	}

	public void unpackData(MessagePacker packer) throws PackException {
		// 元素个数
		byte fields = packer.getByte();
		// 长度小于最小必须字段长度，抛出异常
		if (fields < 4) {
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		}

		byte type = 2;
		boolean eqType = false;

		type = 2;
		eqType = MessagePacker.matchType(packer.readField().type, type);
		// 如果元素个数大于0，但是该字段类型不匹配，抛出异常
		if (!eqType) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		approveType_ = packer.getInt();

		type = 3;
		eqType = MessagePacker.matchType(packer.readField().type, type);
		// 如果元素个数大于0，但是该字段类型不匹配，抛出异常
		if (!eqType) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		reason_ = packer.getString();

		type = 3;
		eqType = MessagePacker.matchType(packer.readField().type, type);
		// 如果元素个数大于0，但是该字段类型不匹配，抛出异常
		if (!eqType) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		leaveType_ = packer.getString();

		type = 4;
		eqType = MessagePacker.matchType(packer.readField().type, type);
		// 如果元素个数大于0，但是该字段类型不匹配，抛出异常
		if (!eqType) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		// The length is read as an int and checked before any allocation.
		int size = packer.getInt();
		// Lengths above 10 * 1024 * 1024 = 10485760 or below zero throw. A length of 0 leaves
		// timeSections_ as it was, which is null on a freshly built instance, so the add loop
		// never runs on a null list.
		if (size > 10 * 1024 * 1024 || size < 0) {
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		}
		if (size > 0) {
			timeSections_ = new java.util.ArrayList<TimeSection>(size);
		}
		for (int i = 0; i < size; i++) {
			TimeSection timeSection = new TimeSection();
			timeSection.unpackData(packer);
			timeSections_.add(timeSection);
		}
		// Any fields beyond the four known ones are skipped so that the packer ends just after
		// this struct.
		for (int i = 4; i < fields; i++)
			packer.skipField();
	}
}
