/*
 * Request parameters for a leaderboard query, packed and unpacked in the protocol's tagged field
 * format. The type and org id are always sent. The six later fields are optional, and only a tail
 * of fields still at their defaults is omitted. size and packData compute the same field count
 * with one nested check and must stay in step so that the predicted length equals the bytes
 * written. unpackData needs at least two fields and stops at whatever count the message declares.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class LeaderboardParam implements Packable{
	protected int type_;//参数类型

	protected long orgId_;//公司id

	protected boolean isPosition_ = false;//是否定位

	/**
	 * The empty string is the default that lets date be left off when packing. A null date does
	 * not count as default, because "".equals(null) is false.
	 */
	protected String date_ = "";//日期

	protected long deptId_ = 0;//部门id

	protected int pageIndex_ = 0;//页码

	/**
	 * 200 counts as the default page size when trimming, so it is sent only when a later field
	 * must be sent.
	 */
	protected int pageSize_ = 200;//页码大小

	protected long timestamp_ = 0L;//时间戳

	public LeaderboardParam() {
	}

	public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(8);
		ret.add("type");
		ret.add("org_id");
		ret.add("is_position");
		ret.add("date");
		ret.add("dept_id");
		ret.add("page_index");
		ret.add("page_size");
		ret.add("timestamp");
		return ret;
	}

	public int getType() {
		return type_;
	}

	public void setType(int value) {
		type_ = value;
	}

	public long getOrgId() {
		return orgId_;
	}

	public void setOrgId(long value) {
		orgId_ = value;
	}

	public boolean getIsPosition() {
		return isPosition_;
	}

	public void setIsPosition(boolean value) {
		isPosition_ = value;
	}

	public String getDate() {
		return date_;
	}

	public void setDate(String value) {
		date_ = value;
	}

	public long getDeptId() {
		return deptId_;
	}

	public void setDeptId(long value) {
		deptId_ = value;
	}

	public int getPageIndex() {
		return pageIndex_;
	}

	public void setPageIndex(int value) {
		pageIndex_ = value;
	}

	public int getPageSize() {
		return pageSize_;
	}

	public void setPageSize(int value) {
		pageSize_ = value;
	}

	public long getTimestamp() {
		return timestamp_;
	}

	public void setTimestamp(long value) {
		timestamp_ = value;
	}

	/**
	 * The 3 counts the field-count byte and the two always-present tags. Each later step adds one
	 * tag byte plus the value's size and returns as soon as the computed count is reached.
	 */
	@Override
	public int size() {
		// The nested checks walk backward from timestamp and stop at the first non-default field,
		// whose position sets the count. With all defaults the count is 8-6 = 2. With only
		// isPosition true it is 3. With pageIndex 2 and every later field default it is 8-2 = 6,
		// so isPosition, date and deptId are sent even at their defaults.
		byte __field_num = 8;
		if (timestamp_ == 0)
			if (pageSize_ == 200)
				if (pageIndex_ == 0)
					if (deptId_ == 0)
						if ("".equals(date_))
							if (!isPosition_)
								__field_num -= 6;
							else
								__field_num -= 5;
						else
							__field_num -= 4;
					else
						__field_num -= 3;
				else
					__field_num -= 2;
			else
				__field_num -= 1;

		// calculate packed length
		int ret = MessagePacker.intSize(type_) + 3 + MessagePacker.longSize(orgId_);

		if (__field_num == 2)
			return ret;
		// isPosition costs its tag byte plus its packed boolean.
		ret += 2;

		if (__field_num == 3)
			return ret;
		ret += 1 + MessagePacker.stringSize(date_);

		if (__field_num == 4)
			return ret;
		ret += 1 + MessagePacker.longSize(deptId_);

		if (__field_num == 5)
			return ret;
		ret += 1 + MessagePacker.intSize(pageIndex_);

		if (__field_num == 6)
			return ret;
		ret += 1 + MessagePacker.intSize(pageSize_);

		if (__field_num == 7)
			return ret;
		ret += 1 + MessagePacker.longSize(timestamp_);

		return ret;
	}

	@Override
	public void packData(MessagePacker out) {
		byte __field_num = 8;
		if (timestamp_ == 0)
			if (pageSize_ == 200)
				if (pageIndex_ == 0)
					if (deptId_ == 0)
						if ("".equals(date_))
							if (!isPosition_)
								__field_num -= 6;
							else
								__field_num -= 5;
						else
							__field_num -= 4;
					else
						__field_num -= 3;
				else
					__field_num -= 2;
			else
				__field_num -= 1;
		// The count written must equal the number of tagged fields that follow, because the reader
		// uses it to decide where to stop.
		out.packByte(__field_num);

		out.packByte((byte) 2);
		out.packInt(type_);

		out.packByte((byte) 2);
		out.packLong(orgId_);

		// Each early return here must match the return in size at the same count.
		if (__field_num == 2)
			return;
		out.packByte((byte) 1);
		out.packBool(isPosition_);

		if (__field_num == 3)
			return;
		out.packByte((byte) 3);
		out.packString(date_);

		if (__field_num == 4)
			return;
		out.packByte((byte) 2);
		out.packLong(deptId_);

		if (__field_num == 5)
			return;
		out.packByte((byte) 2);
		out.packInt(pageIndex_);

		if (__field_num == 6)
			return;
		out.packByte((byte) 2);
		out.packInt(pageSize_);

		if (__field_num == 7)
			return;
		out.packByte((byte) 2);
		out.packLong(timestamp_);
	}

	@Override
	public void unpackData(MessagePacker in) throws PackException {
		byte __field_num = in.unpackByte();
		// Only type and org id are required; a shorter message fails with code 3.
		if (__field_num < 2)
			throw new PackException(3,"PACK_LENGTH_ERROR");
		{ // field 1 : type
			if(!MessagePacker.matchType(in.unpackFieldType().baseType, (byte) 2))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			type_ = in.unpackInt();

		}

		{ // field 2 : org_id
			if(!MessagePacker.matchType(in.unpackFieldType().baseType, (byte) 2))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			orgId_ = in.unpackLong();

		}

		// Once the declared count is reached, the remaining fields keep their current values. On a
		// new object those are the initializer defaults, such as pageSize 200.
		if(__field_num < 3)
			return;
		{ // field 3 : is_position
			if(!MessagePacker.matchType(in.unpackFieldType().baseType, (byte) 1))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			isPosition_ = in.unpackBool();

		}

		if(__field_num < 4)
			return;
		{ // field 4 : date
			if(!MessagePacker.matchType(in.unpackFieldType().baseType, (byte) 3))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			date_ = in.unpackString();

		}

		if(__field_num < 5)
			return;
		{ // field 5 : deptId
			if(!MessagePacker.matchType(in.unpackFieldType().baseType, (byte) 2))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			deptId_ = in.unpackLong();

		}

		if(__field_num < 6)
			return;
		{ // field 6 : page_index
			if(!MessagePacker.matchType(in.unpackFieldType().baseType, (byte) 2))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			pageIndex_ = in.unpackInt();

		}

		if(__field_num < 7)
			return;
		{ // field 7 : page_size
			if(!MessagePacker.matchType(in.unpackFieldType().baseType, (byte) 2))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			pageSize_ = in.unpackInt();

		}

		if(__field_num < 8)
			return;
		{ // field 8 : timestamp
			if(!MessagePacker.matchType(in.unpackFieldType().baseType, (byte) 2))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			timestamp_ = in.unpackLong();

		}

		// Fields beyond the eight known ones are skipped.
		for (int i = 8; i < __field_num; i++)
			in.skipField();
	}
}
