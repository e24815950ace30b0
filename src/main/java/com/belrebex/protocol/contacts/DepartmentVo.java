/*
 * Converts one department record of eight fields (longs, strings and a single int) to and from
 * MessagePacker's tagged binary form. names, size, packData and unpackData all follow one fixed
 * field order. A reader accepts any count of at least eight and skips the extra trailing fields,
 * so new fields can only be appended at the end. The int and the longs share one tag, so the tag
 * check cannot tell them apart. The order of readInt and readLong calls is what keeps them
 * straight.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * One department of an organisation (getDepts, getDepartData, getShareOrgDepts). version changes
 * when the department's users change.
 */
public class DepartmentVo implements Packable
{
	protected long id_;
	protected String name_ = "";
	protected String descript_ = "";
	protected long parentId_;
	protected String parentIds_ = "";
	/**
	 * This is the only int field. It is written with putInt under tag 2, the same tag as the
	 * longs.
	 */
	protected int sequence_;
	protected long userCounts_;
	protected long version_;

	/**
	 * Wire field names, in the order packData writes them.
	 */
	public static ArrayList<String> names()
	{
		// The wire names use underscores (parent_id, user_counts), while the accessors use
		// camelCase. This list returns the wire form.
		ArrayList<String> names = new ArrayList<String>(8);
		names.add("id");
		names.add("name");
		names.add("descript");
		names.add("parent_id");
		names.add("parent_ids");
		names.add("sequence");
		names.add("user_counts");
		names.add("version");
		return names;
	}

	public long getId()
	{
		return this.id_;
	}
	public void setId(long value)
	{
		this.id_ = value;
	}
	public String getName()
	{
		return this.name_;
	}
	public void setName(String value)
	{
		this.name_ = value;
	}
	public String getDescript()
	{
		return this.descript_;
	}
	public void setDescript(String value)
	{
		this.descript_ = value;
	}
	public long getParentId()
	{
		return this.parentId_;
	}
	public void setParentId(long value)
	{
		this.parentId_ = value;
	}
	public String getParentIds()
	{
		return this.parentIds_;
	}
	public void setParentIds(String value)
	{
		this.parentIds_ = value;
	}
	public int getSequence()
	{
		return this.sequence_;
	}
	public void setSequence(int value)
	{
		this.sequence_ = value;
	}
	public long getUserCounts()
	{
		return this.userCounts_;
	}
	public void setUserCounts(long value)
	{
		this.userCounts_ = value;
	}
	public long getVersion()
	{
		return this.version_;
	}
	public void setVersion(long value)
	{
		this.version_ = value;
	}

	@Override
	public int size()
	{
		// 9 = the field-count byte, each field's tag byte (and element tag for lists), and
		// one byte for each boolean.
		int __size = 9;
		__size += MessagePacker.sizeOfLong(this.id_);
		__size += MessagePacker.sizeOfString(this.name_);
		__size += MessagePacker.sizeOfString(this.descript_);
		__size += MessagePacker.sizeOfLong(this.parentId_);
		__size += MessagePacker.sizeOfString(this.parentIds_);
		// This uses sizeOfInt rather than sizeOfLong because packData writes sequence with putInt.
		// The two must agree, or the predicted size will differ from the bytes written.
		__size += MessagePacker.sizeOfInt(this.sequence_);
		__size += MessagePacker.sizeOfLong(this.userCounts_);
		__size += MessagePacker.sizeOfLong(this.version_);
		return __size;
	}

	@Override
	public void packData(MessagePacker __bs)
	{
		// This must stay 8 while eight fields follow. A reader that receives fewer than 8 rejects
		// the body with code 3.
		__bs.putByte((byte)8);

		__bs.putByte((byte)2);
		__bs.putLong(this.id_);

		__bs.putByte((byte)3);
		__bs.putString(this.name_);

		__bs.putByte((byte)3);
		__bs.putString(this.descript_);

		__bs.putByte((byte)2);
		__bs.putLong(this.parentId_);

		__bs.putByte((byte)3);
		__bs.putString(this.parentIds_);

		__bs.putByte((byte)2);
		__bs.putInt(this.sequence_);

		__bs.putByte((byte)2);
		__bs.putLong(this.userCounts_);

		__bs.putByte((byte)2);
		__bs.putLong(this.version_);
	}

	@Override
	public void unpackData(MessagePacker __bs) throws PackException
	{
		int __count = __bs.readFieldCount();
		// All 8 fields are required; fields added by newer peers are skipped at the end.
		if(__count < 8)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		// Fields are checked for tag 2 (numbers) or tag 3 (strings). A mismatch throws code 5, and
		// the fields read before it stay set.
		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.id_ = __bs.readLong();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.name_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.descript_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.parentId_ = __bs.readLong();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.parentIds_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// readInt here matches putInt in packData. The surrounding fields use readLong, and
		// swapping the two calls would still pass the tag check.
		this.sequence_ = __bs.readInt();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.userCounts_ = __bs.readLong();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.version_ = __bs.readLong();

		// The loop starts at 8, the number of fields already read. Each skipField call consumes
		// one unknown trailing field.
		for(int i=8;i<__count;++i)
		{
			__bs.skipField();
		}
	}
}
