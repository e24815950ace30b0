/*
 * Holds one organisation with its departments and users and moves it in the packer's tagged field
 * format. size predicts the byte count, packData writes a field-count byte then each field's type
 * marker and value, and unpackData reads them back in the same order with type checks. The three
 * must agree field by field, and size mirrors packData byte for byte. Both maps are TreeMaps, so
 * entries are written in ascending key order.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class Org implements Packable
{
	protected long id_;
	protected String name_;
	protected String customerManager_;
	protected String customerManagerPhone_;
	/**
	 * unpackData always replaces these with new maps, so after a successful unpack neither is
	 * null, even if null was packed.
	 */
	protected TreeMap<Long, Department> departments_;
	protected TreeMap<Long, User> users_;

	/**
	 * Wire names in the same order packData writes the fields; the capacity 6 matches the field
	 * count.
	 */
	public static ArrayList<String> names()
	{
		ArrayList<String> names = new ArrayList<String>(6);
		names.add("id");
		names.add("name");
		names.add("customer_manager");
		names.add("customer_manager_phone");
		names.add("departments");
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
	public String getName()
	{
		return this.name_;
	}
	public void setName(String value)
	{
		this.name_ = value;
	}
	public String getCustomerManager()
	{
		return this.customerManager_;
	}
	public void setCustomerManager(String value)
	{
		this.customerManager_ = value;
	}
	public String getCustomerManagerPhone()
	{
		return this.customerManagerPhone_;
	}
	public void setCustomerManagerPhone(String value)
	{
		this.customerManagerPhone_ = value;
	}
	public TreeMap<Long, Department> getDepartments()
	{
		return this.departments_;
	}
	public void setDepartments(TreeMap<Long, Department> value)
	{
		this.departments_ = value;
	}
	public TreeMap<Long, User> getUsers()
	{
		return this.users_;
	}
	public void setUsers(TreeMap<Long, User> value)
	{
		this.users_ = value;
	}

	@Override
	public int size()
	{
		// 11 fixed bytes: the field-count byte, one type marker for each of the four scalar
		// fields, and three markers for each of the two maps.
		int __size = 11;
		__size += MessagePacker.getLongSize(this.id_);
		__size += MessagePacker.getStringSize(this.name_);
		__size += MessagePacker.getStringSize(this.customerManager_);
		__size += MessagePacker.getStringSize(this.customerManagerPhone_);
		// A null map is written as a single zero byte, so it costs one byte instead of a length
		// and entries.
		if(this.departments_ == null)
		{
			++__size;
		}
		else
		{
			__size += MessagePacker.getIntSize(this.departments_.size());
			for(Map.Entry<Long, Department> __entry: departments_.entrySet())
			{
				__size += MessagePacker.getLongSize(__entry.getKey());
				// Each entry costs its long key plus the value's own size(), so Department.size
				// and User.size must match what their packData writes.
				__size += __entry.getValue().size();
			}
		}
		if(this.users_ == null)
		{
			++__size;
		}
		else
		{
			__size += MessagePacker.getIntSize(this.users_.size());
			for(Map.Entry<Long, User> __entry: users_.entrySet())
			{
				__size += MessagePacker.getLongSize(__entry.getKey());
				__size += __entry.getValue().size();
			}
		}
		return __size;
	}

	@Override
	public void packData(MessagePacker __bs)
	{
		__bs.putByte((byte)6);

		__bs.putByte((byte)2);
		__bs.putLong(this.id_);

		__bs.putByte((byte)3);
		__bs.putString(this.name_);

		__bs.putByte((byte)3);
		__bs.putString(this.customerManager_);

		__bs.putByte((byte)3);
		__bs.putString(this.customerManagerPhone_);

		// Map header: 5 marks the map, then 2 and 6 are the key and value markers; 2 is the same
		// marker used for the long fields.
		__bs.putByte((byte)5);
		__bs.putByte((byte)2);
		__bs.putByte((byte)6);
		if(this.departments_ == null)
		{
			__bs.putByte((byte)0);
		}
		else
		{
			__bs.putInt(this.departments_.size());
			// Each entry goes out as the long key followed by the value's own packed fields.
			for(Map.Entry<Long, Department> __entry: departments_.entrySet())
			{
				__bs.putLong(__entry.getKey());
				__entry.getValue().packData(__bs);
			}
		}

		__bs.putByte((byte)5);
		__bs.putByte((byte)2);
		__bs.putByte((byte)6);
		if(this.users_ == null)
		{
			__bs.putByte((byte)0);
		}
		else
		{
			__bs.putInt(this.users_.size());
			for(Map.Entry<Long, User> __entry: users_.entrySet())
			{
				__bs.putLong(__entry.getKey());
				__entry.getValue().packData(__bs);
			}
		}

	}

	@Override
	public void unpackData(MessagePacker __bs) throws PackException
	{
		// The leading byte is the sender's field count; below 6 a read field would be missing, so
		// it fails with code 3. As a signed byte, any count above 127 reads as negative and fails
		// here too.
		byte mapSize = __bs.getByte();
		if(mapSize < 6)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		else if (!MessagePacker.matchType(__bs.getField().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.id_ = __bs.getLong();

		if (!MessagePacker.matchType(__bs.getField().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.name_ = __bs.getString();

		if (!MessagePacker.matchType(__bs.getField().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.customerManager_ = __bs.getString();

		if (!MessagePacker.matchType(__bs.getField().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.customerManagerPhone_ = __bs.getString();


		if (!MessagePacker.matchType(__bs.getField().baseType, (byte)5))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}else{
			int size = __bs.getInt();
			// A count outside 0 to 10485760 fails with code 3 before any entry is read, so a
			// corrupt length cannot drive a huge loop.
			if(size > 10485760 || size < 0)
			{
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// A fresh map replaces the old one, so unpacking into a reused Org drops its previous
			// departments.
			this.departments_ = new TreeMap<Long, Department>();
			for(int i=0;i<size;++i)
			{
				Long _key = new Long(__bs.getLong());
				Department _value = new Department();
				_value.unpackData(__bs);
				// A repeated key keeps only the last value read, since put overwrites.
				this.departments_.put(_key, _value);
			}
		}


		if (!MessagePacker.matchType(__bs.getField().baseType, (byte)5))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}else{
			int size = __bs.getInt();
			if(size > 10485760 || size < 0)
			{
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			this.users_ = new TreeMap<Long, User>();
			for(int i=0;i<size;++i)
			{
				Long _key = new Long(__bs.getLong());
				User _value = new User();
				_value.unpackData(__bs);
				this.users_.put(_key, _value);
			}
		}


		// skip fields added by newer protocol versions
		for(int i=6;i<mapSize;++i)
		{
			__bs.skipField();
		}
	}
}
