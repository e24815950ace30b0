package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * getUsersByCheck reply entry: the users found in one organisation.
 */
public class OrgUsers implements Packable
{
	protected long orgId_;
	protected ArrayList<User> users_;

	/**
	 * Wire field names, in the order packData writes them.
	 */
	public static ArrayList<String> names()
	{
		ArrayList<String> names = new ArrayList<String>(2);
		names.add("org_id");
		names.add("users");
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
	public ArrayList<User> getUsers()
	{
		return this.users_;
	}
	public void setUsers(ArrayList<User> value)
	{
		this.users_ = value;
	}

	@Override
	public int size()
	{
		// 4 = the field-count byte, each field's tag byte (and element tag for lists), and
		// one byte for each boolean.
		int __size = 4;
		__size += MessagePacker.sizeOfLong(this.orgId_);
		if(this.users_ == null)
		{
			++__size;
		}
		else
		{
			__size += MessagePacker.sizeOfInt(this.users_.size());
			for(int i=0;i<this.users_.size();++i)
			{
				__size += this.users_.get(i).size();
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
		__bs.putByte((byte)6);
		// A null list goes out as a zero count.
		if(this.users_ == null)
		{
			__bs.putByte((byte)0);
		}
		else
		{
			__bs.putInt(this.users_.size());
			for(int i=0;i<this.users_.size();++i)
			{
				this.users_.get(i).packData(__bs);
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
		int __usersSize = __bs.readInt();
		if(__usersSize > 10485760 || __usersSize < 0)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		this.users_ = new ArrayList<User>(__usersSize);
		for(int i=0;i<__usersSize;++i)
		{
			User __item = new User();
			__item.unpackData(__bs);
			this.users_.add(__item);
		}

		for(int i=2;i<__count;++i)
		{
			__bs.skipField();
		}
	}
}
