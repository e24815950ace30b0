package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * A user's frequent departments within one organisation.
 */
public class UserOrgDepartment implements Packable
{
	protected long orgId_;
	protected ArrayList<Long> departments_;

	/**
	 * Wire field names, in the order packData writes them.
	 */
	public static ArrayList<String> names()
	{
		ArrayList<String> names = new ArrayList<String>(2);
		names.add("org_id");
		names.add("departments");
		return names;
	}

	public long getOrgId()
	{
		return this.orgId_;
	}
	public void setOrgId(long value)
	{
		this.orgId_ = value;
	}
	public ArrayList<Long> getDepartments()
	{
		return this.departments_;
	}
	public void setDepartments(ArrayList<Long> value)
	{
		this.departments_ = value;
	}

	@Override
	public int size()
	{
		// 4 = the field-count byte, each field's tag byte (and element tag for lists), and
		// one byte for each boolean.
		int __size = 4;
		__size += MessagePacker.sizeOfLong(this.orgId_);
		if(this.departments_ == null)
		{
			++__size;
		}
		else
		{
			__size += MessagePacker.sizeOfInt(this.departments_.size());
			for(int i=0;i<this.departments_.size();++i)
			{
				__size += MessagePacker.sizeOfLong(this.departments_.get(i));
			}
		}
		return __size;
	}

	@Override
	public void packData(MessagePacker __bs)
	{
		__bs.putByte((byte)2);

		__bs.putByte((byte)2);
		__bs.putLong(this.orgId_);

		__bs.putByte((byte)4);
		__bs.putByte((byte)2);
		// A null list goes out as a zero count.
		if(this.departments_ == null)
		{
			__bs.putByte((byte)0);
		}
		else
		{
			__bs.putInt(this.departments_.size());
			for(int i=0;i<this.departments_.size();++i)
			{
				__bs.putLong(this.departments_.get(i));
			}
		}
	}

	@Override
	public void unpackData(MessagePacker __bs) throws PackException
	{
		int __count = __bs.readFieldCount();
		// All 2 fields are required; fields added by newer peers are skipped at the end.
		if(__count < 2)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.orgId_ = __bs.readLong();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)4))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int __departmentsSize = __bs.readInt();
		if(__departmentsSize > 10485760 || __departmentsSize < 0)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		this.departments_ = new ArrayList<Long>(__departmentsSize);
		for(int i=0;i<__departmentsSize;++i)
		{
			this.departments_.add(__bs.readLong());
		}

		for(int i=2;i<__count;++i)
		{
			__bs.skipField();
		}
	}
}
