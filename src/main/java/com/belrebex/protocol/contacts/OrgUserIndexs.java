package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * getUsersByCheck request entry: the uids wanted from one organisation.
 */
public class OrgUserIndexs implements Packable
{
	protected long orgId_;
	protected ArrayList<Long> uids_;

	/**
	 * Wire field names, in the order packData writes them.
	 */
	public static ArrayList<String> names()
	{
		ArrayList<String> names = new ArrayList<String>(2);
		names.add("org_id");
		names.add("uids");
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
	public ArrayList<Long> getUids()
	{
		return this.uids_;
	}
	public void setUids(ArrayList<Long> value)
	{
		this.uids_ = value;
	}

	@Override
	public int size()
	{
		// 4 = the field-count byte, each field's tag byte (and element tag for lists), and
		// one byte for each boolean.
		int __size = 4;
		__size += MessagePacker.sizeOfLong(this.orgId_);
		if(this.uids_ == null)
		{
			++__size;
		}
		else
		{
			__size += MessagePacker.sizeOfInt(this.uids_.size());
			for(int i=0;i<this.uids_.size();++i)
			{
				__size += MessagePacker.sizeOfLong(this.uids_.get(i));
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
		if(this.uids_ == null)
		{
			__bs.putByte((byte)0);
		}
		else
		{
			__bs.putInt(this.uids_.size());
			for(int i=0;i<this.uids_.size();++i)
			{
				__bs.putLong(this.uids_.get(i));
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
		int __uidsSize = __bs.readInt();
		if(__uidsSize > 10485760 || __uidsSize < 0)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		this.uids_ = new ArrayList<Long>(__uidsSize);
		for(int i=0;i<__uidsSize;++i)
		{
			this.uids_.add(__bs.readLong());
		}

		for(int i=2;i<__count;++i)
		{
			__bs.skipField();
		}
	}
}
