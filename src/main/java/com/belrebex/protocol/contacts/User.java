/*
 * Carries one colleague's profile as 24 values in a fixed order across the Contacts wire format
 * through MessagePacker. size adds the packer's length of each int, long and string to a fixed
 * byte count. packData writes a field count and then a type tag before each value, and unpackData
 * reads the same order back, checking each tag first. OrgUsers and OrgDepartmentUser size, pack
 * and unpack their user lists by calling these methods on each element, so any change here also
 * changes their encoding. names, size, packData and unpackData have to change together whenever a
 * field is added or moved.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * One colleague of an organisation as the Contacts service sends it (getUsersSegment,
 * getDepartUsers, getUserInfo and the pushed department users). UserVo.setFromNet copies it.
 */
public class User implements Packable
{
	protected long uid_;
	/**
	 * Every string starts as an empty string rather than null, and the numbers and booleans start
	 * at zero or false, so a User built with new can be sized and packed before any setter runs.
	 */
	protected String name_ = "";
	protected String pinyin_ = "";
	protected String shortPinyin_ = "";
	/**
	 * sex_ and sequence_ are ints, unlike the long uid and department id. They share tag 2 with
	 * the longs on the wire but are sized, written and read with the int calls.
	 */
	protected int sex_;
	protected String mobile_ = "";
	protected String email_ = "";
	protected String title_ = "";
	protected long departmentId_;
	protected int sequence_;
	protected String workPhone_ = "";
	protected String workPhone2_ = "";
	protected String homePhone_ = "";
	protected String fax_ = "";
	protected String personalCellPhone_ = "";
	protected String shortNum_ = "";
	protected String shortNum2_ = "";
	protected String virtualCellPhone_ = "";
	protected String virtualCode_ = "";
	protected String privilege_ = "";
	protected String remark_ = "";
	protected String customField_ = "";
	/**
	 * The two booleans are the last fields written and read; each takes one tag byte plus one
	 * value byte, both already counted in size's constant.
	 */
	protected boolean isAllowLogin_;
	protected boolean isActive_;

	/**
	 * Wire field names, in the order packData writes them.
	 */
	public static ArrayList<String> names()
	{
		// The capacity of 24 is the same count packData writes as its first byte and unpackData
		// demands as a minimum.
		ArrayList<String> names = new ArrayList<String>(24);
		names.add("uid");
		names.add("name");
		names.add("pinyin");
		names.add("short_pinyin");
		names.add("sex");
		names.add("mobile");
		names.add("email");
		names.add("title");
		names.add("department_id");
		names.add("sequence");
		names.add("work_phone");
		names.add("work_phone2");
		names.add("home_phone");
		names.add("fax");
		names.add("personal_cell_phone");
		names.add("short_num");
		names.add("short_num2");
		names.add("virtual_cell_phone");
		names.add("virtual_code");
		names.add("privilege");
		names.add("remark");
		names.add("custom_field");
		names.add("is_allow_login");
		names.add("is_active");
		return names;
	}

	public long getUid()
	{
		return this.uid_;
	}
	public void setUid(long value)
	{
		this.uid_ = value;
	}
	public String getName()
	{
		return this.name_;
	}
	public void setName(String value)
	{
		this.name_ = value;
	}
	public String getPinyin()
	{
		return this.pinyin_;
	}
	public void setPinyin(String value)
	{
		this.pinyin_ = value;
	}
	public String getShortPinyin()
	{
		return this.shortPinyin_;
	}
	public void setShortPinyin(String value)
	{
		this.shortPinyin_ = value;
	}
	public int getSex()
	{
		return this.sex_;
	}
	public void setSex(int value)
	{
		this.sex_ = value;
	}
	public String getMobile()
	{
		return this.mobile_;
	}
	public void setMobile(String value)
	{
		this.mobile_ = value;
	}
	public String getEmail()
	{
		return this.email_;
	}
	public void setEmail(String value)
	{
		this.email_ = value;
	}
	public String getTitle()
	{
		return this.title_;
	}
	public void setTitle(String value)
	{
		this.title_ = value;
	}
	public long getDepartmentId()
	{
		return this.departmentId_;
	}
	public void setDepartmentId(long value)
	{
		this.departmentId_ = value;
	}
	public int getSequence()
	{
		return this.sequence_;
	}
	public void setSequence(int value)
	{
		this.sequence_ = value;
	}
	public String getWorkPhone()
	{
		return this.workPhone_;
	}
	public void setWorkPhone(String value)
	{
		this.workPhone_ = value;
	}
	public String getWorkPhone2()
	{
		return this.workPhone2_;
	}
	public void setWorkPhone2(String value)
	{
		this.workPhone2_ = value;
	}
	public String getHomePhone()
	{
		return this.homePhone_;
	}
	public void setHomePhone(String value)
	{
		this.homePhone_ = value;
	}
	public String getFax()
	{
		return this.fax_;
	}
	public void setFax(String value)
	{
		this.fax_ = value;
	}
	public String getPersonalCellPhone()
	{
		return this.personalCellPhone_;
	}
	public void setPersonalCellPhone(String value)
	{
		this.personalCellPhone_ = value;
	}
	public String getShortNum()
	{
		return this.shortNum_;
	}
	public void setShortNum(String value)
	{
		this.shortNum_ = value;
	}
	public String getShortNum2()
	{
		return this.shortNum2_;
	}
	public void setShortNum2(String value)
	{
		this.shortNum2_ = value;
	}
	public String getVirtualCellPhone()
	{
		return this.virtualCellPhone_;
	}
	public void setVirtualCellPhone(String value)
	{
		this.virtualCellPhone_ = value;
	}
	public String getVirtualCode()
	{
		return this.virtualCode_;
	}
	public void setVirtualCode(String value)
	{
		this.virtualCode_ = value;
	}
	public String getPrivilege()
	{
		return this.privilege_;
	}
	public void setPrivilege(String value)
	{
		this.privilege_ = value;
	}
	public String getRemark()
	{
		return this.remark_;
	}
	public void setRemark(String value)
	{
		this.remark_ = value;
	}
	public String getCustomField()
	{
		return this.customField_;
	}
	public void setCustomField(String value)
	{
		this.customField_ = value;
	}
	public boolean getIsAllowLogin()
	{
		return this.isAllowLogin_;
	}
	public void setIsAllowLogin(boolean value)
	{
		this.isAllowLogin_ = value;
	}
	public boolean getIsActive()
	{
		return this.isActive_;
	}
	public void setIsActive(boolean value)
	{
		this.isActive_ = value;
	}

	/**
	 * Adds the packer's length for the 22 int, long and string values on top of the fixed bytes.
	 * The constant works out as 1 count byte + 24 tag bytes + 2 boolean value bytes = 27. Adding a
	 * boolean field therefore means raising it by 2; adding any other field means raising it by 1
	 * and adding that field's sizeOf term.
	 */
	@Override
	public int size()
	{
		// 27 = the field-count byte, each field's tag byte (and element tag for lists), and
		// one byte for each boolean.
		int __size = 27;
		__size += MessagePacker.sizeOfLong(this.uid_);
		__size += MessagePacker.sizeOfString(this.name_);
		__size += MessagePacker.sizeOfString(this.pinyin_);
		__size += MessagePacker.sizeOfString(this.shortPinyin_);
		// sex is sized with sizeOfInt to match the putInt and readInt calls used for it, not the
		// long variants.
		__size += MessagePacker.sizeOfInt(this.sex_);
		__size += MessagePacker.sizeOfString(this.mobile_);
		__size += MessagePacker.sizeOfString(this.email_);
		__size += MessagePacker.sizeOfString(this.title_);
		__size += MessagePacker.sizeOfLong(this.departmentId_);
		__size += MessagePacker.sizeOfInt(this.sequence_);
		__size += MessagePacker.sizeOfString(this.workPhone_);
		__size += MessagePacker.sizeOfString(this.workPhone2_);
		__size += MessagePacker.sizeOfString(this.homePhone_);
		__size += MessagePacker.sizeOfString(this.fax_);
		__size += MessagePacker.sizeOfString(this.personalCellPhone_);
		__size += MessagePacker.sizeOfString(this.shortNum_);
		__size += MessagePacker.sizeOfString(this.shortNum2_);
		__size += MessagePacker.sizeOfString(this.virtualCellPhone_);
		__size += MessagePacker.sizeOfString(this.virtualCode_);
		__size += MessagePacker.sizeOfString(this.privilege_);
		__size += MessagePacker.sizeOfString(this.remark_);
		__size += MessagePacker.sizeOfString(this.customField_);
		return __size;
	}

	@Override
	public void packData(MessagePacker __bs)
	{
		// This count must equal the 24 tag-value pairs below. unpackData uses it both to reject
		// short records and to decide how many trailing fields to skip.
		__bs.putByte((byte)24);

		__bs.putByte((byte)2);
		__bs.putLong(this.uid_);

		__bs.putByte((byte)3);
		__bs.putString(this.name_);

		__bs.putByte((byte)3);
		__bs.putString(this.pinyin_);

		__bs.putByte((byte)3);
		__bs.putString(this.shortPinyin_);

		// Tag 2 marks integers of either width. Here an int follows through putInt, whereas uid
		// used putLong after the same tag.
		__bs.putByte((byte)2);
		__bs.putInt(this.sex_);

		__bs.putByte((byte)3);
		__bs.putString(this.mobile_);

		__bs.putByte((byte)3);
		__bs.putString(this.email_);

		__bs.putByte((byte)3);
		__bs.putString(this.title_);

		__bs.putByte((byte)2);
		__bs.putLong(this.departmentId_);

		__bs.putByte((byte)2);
		__bs.putInt(this.sequence_);

		__bs.putByte((byte)3);
		__bs.putString(this.workPhone_);

		__bs.putByte((byte)3);
		__bs.putString(this.workPhone2_);

		__bs.putByte((byte)3);
		__bs.putString(this.homePhone_);

		__bs.putByte((byte)3);
		__bs.putString(this.fax_);

		__bs.putByte((byte)3);
		__bs.putString(this.personalCellPhone_);

		__bs.putByte((byte)3);
		__bs.putString(this.shortNum_);

		__bs.putByte((byte)3);
		__bs.putString(this.shortNum2_);

		__bs.putByte((byte)3);
		__bs.putString(this.virtualCellPhone_);

		__bs.putByte((byte)3);
		__bs.putString(this.virtualCode_);

		__bs.putByte((byte)3);
		__bs.putString(this.privilege_);

		__bs.putByte((byte)3);
		__bs.putString(this.remark_);

		__bs.putByte((byte)3);
		__bs.putString(this.customField_);

		__bs.putByte((byte)1);
		__bs.putBool(this.isAllowLogin_);

		__bs.putByte((byte)1);
		__bs.putBool(this.isActive_);
	}

	/**
	 * Reads the 24 values back in packData's order and overwrites each member as soon as its tag
	 * is accepted. A PackException partway through leaves the earlier members updated and the rest
	 * unchanged. When this User sits in an OrgUsers or OrgDepartmentUser list, the exception also
	 * ends that list's unpacking.
	 */
	@Override
	public void unpackData(MessagePacker __bs) throws PackException
	{
		int __count = __bs.readFieldCount();
		// All 24 fields are required; fields added by newer peers are skipped at the end.
		if(__count < 24)
		{
			// A count below 24, for example 22, fails here with code 3 before any member changes.
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		// Every field starts with a header whose base type must match the tag packData wrote at
		// this position, here 2 for uid. Otherwise code 5 is thrown and the value is left unread.
		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.uid_ = __bs.readLong();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.name_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.pinyin_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.shortPinyin_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// Tag 2 does not say the width, so the reader has to choose it: sex is read with readInt
		// to match putInt. Switching its Java type means changing the size, pack and read calls
		// together.
		this.sex_ = __bs.readInt();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.mobile_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.email_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.title_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.departmentId_ = __bs.readLong();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.sequence_ = __bs.readInt();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.workPhone_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.workPhone2_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.homePhone_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.fax_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.personalCellPhone_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.shortNum_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.shortNum2_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.virtualCellPhone_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.virtualCode_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.privilege_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.remark_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.customField_ = __bs.readString();

		// Both boolean headers must carry tag 1; each value is then taken with readBool.
		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)1))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.isAllowLogin_ = __bs.readBool();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)1))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.isActive_ = __bs.readBool();

		// Fields beyond the 24 known ones are discarded in order. A count of 26 runs skipField
		// twice and leaves the packer at the start of whatever follows this User, such as the next
		// list element.
		for(int i=24;i<__count;++i)
		{
			__bs.skipField();
		}
	}
}
