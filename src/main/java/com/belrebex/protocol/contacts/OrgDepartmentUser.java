package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * The users of one department (id 0: the organisation's direct members) at a version, as
 * notifyOrgUsers pushes them. A version of -1 means the department no longer exists.
 */
public class OrgDepartmentUser implements Packable
{
	protected long id_;
	protected long version_;
	protected ArrayList<User> users_;

	/**
	 * Wire field names, in the order packData writes them.
	 */
	public static ArrayList<String> names()
	{
		ArrayList<String> names = new ArrayList<String>(3);
		names.add("id");
		names.add("version");
		names.add("users");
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
	public long getVersion()
	{
		return this.version_;
	}
	public void setVersion(long value)
	{
		this.version_ = value;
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
		// 5 = the field-count byte, each field's tag byte (and element tag for lists), and
		// one byte for each boolean.
		int __size = 5;
		__size += MessagePacker.sizeOfLong(this.id_);
		__size += MessagePacker.sizeOfLong(this.version_);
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
		__bs.putByte((byte)3);

		__bs.putByte((byte)2);
		__bs.putLong(this.id_);

		__bs.putByte((byte)2);
		__bs.putLong(this.version_);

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
		// All 3 fields are required; fields added by newer peers are skipped at the end.
		if(__count < 3)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.id_ = __bs.readLong();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.version_ = __bs.readLong();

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

		for(int i=3;i<__count;++i)
		{
			__bs.skipField();
		}
	}
}
