/*
 * Holds an organisation's basic profile and packs it in the same tagged field format as Org, but
 * with a variable field count. The first five fields are always written; packData drops a trailing
 * run of the last four while they still hold their defaults. size and packData compute that count
 * with duplicated logic, so a change to one must be made in the other, and unpackData reads only
 * as many optional fields as the count announces.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class OrgBaseInfo implements Packable
{
	protected long id_;
	protected String name_;
	protected String customerManager_;
	protected String customerManagerPhone_;
	protected String avatarPrefix_;
	/**
	 * These initial values are exactly the defaults tested when trimming, so a freshly built
	 * object packs only the five leading fields.
	 */
	protected long userType_ = -1L;
	protected boolean isAuth_ = true;
	protected String address_ = "";
	protected String logo_ = "";

	/**
	 * Wire names in packing order; the last four are the optional ones.
	 */
	public static ArrayList<String> names()
	{
		ArrayList<String> names = new ArrayList<String>(9);
		names.add("id");
		names.add("name");
		names.add("customer_manager");
		names.add("customer_manager_phone");
		names.add("avatarPrefix");
		names.add("user_type");
		names.add("is_auth");
		names.add("address");
		names.add("logo");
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
	public String getAvatarPrefix()
	{
		return this.avatarPrefix_;
	}
	public void setAvatarPrefix(String value)
	{
		this.avatarPrefix_ = value;
	}
	public long getUserType()
	{
		return this.userType_;
	}
	public void setUserType(long value)
	{
		this.userType_ = value;
	}
	public boolean getIsAuth()
	{
		return this.isAuth_;
	}
	public void setIsAuth(boolean value)
	{
		this.isAuth_ = value;
	}
	public String getAddress()
	{
		return this.address_;
	}
	public void setAddress(String value)
	{
		this.address_ = value;
	}
	public String getLogo()
	{
		return this.logo_;
	}
	public void setLogo(String value)
	{
		this.logo_ = value;
	}

	@Override
	public int size()
	{
		// trailing fields still at their defaults are left out
		byte mapSize = 9;
		// Trimming stops at the first non-default field from the end. Example: empty logo, empty
		// address and isAuth false give 7, since isAuth blocks trimming userType; empty logo with
		// a non-empty address gives 8. A null logo or address is not equal to the empty string, so
		// its field is kept.
		if("".equals(this.logo_))
		{
			mapSize = 8;
			if("".equals(this.address_))
			{
				--mapSize;
				if(this.isAuth_ == true)
				{
					--mapSize;
					if(this.userType_ == -1L)
					{
						--mapSize;
					}
				}
			}
		}
		// 6 fixed bytes: the field-count byte plus one type marker for each of the five
		// always-present fields.
		int __size = 6;
		__size += MessagePacker.getLongSize(this.id_);
		__size += MessagePacker.getStringSize(this.name_);
		__size += MessagePacker.getStringSize(this.customerManager_);
		__size += MessagePacker.getStringSize(this.customerManagerPhone_);
		__size += MessagePacker.getStringSize(this.avatarPrefix_);
		// Each step below adds one optional field's marker and value, returning once the count
		// computed above is reached.
		if(mapSize == 5)
		{
			return __size;
		}
		++__size; //INT64
		__size += MessagePacker.getLongSize(this.userType_);
		if(mapSize == 6)
		{
			return __size;
		}
		// Counted as a fixed 2 bytes, type marker included.
		__size += 2; //BOOL
		if(mapSize == 7)
		{
			return __size;
		}
		++__size;
		__size += MessagePacker.getStringSize(this.address_);
		if(mapSize == 8)
		{
			return __size;
		}
		++__size;
		__size += MessagePacker.getStringSize(this.logo_);
		return __size;
	}

	@Override
	public void packData(MessagePacker __bs)
	{
		// Must match the count computed in size, or the predicted size would differ from the bytes
		// written.
		byte mapSize = 9;
		if("".equals(this.logo_))
		{
			mapSize = 8;
			if("".equals(this.address_))
			{
				--mapSize;
				if(this.isAuth_ == true)
				{
					--mapSize;
					if(this.userType_ == -1L)
					{
						--mapSize;
					}
				}
			}
		}
		__bs.putByte(mapSize);

		__bs.putByte((byte)2);
		__bs.putLong(this.id_);

		__bs.putByte((byte)3);
		__bs.putString(this.name_);

		__bs.putByte((byte)3);
		__bs.putString(this.customerManager_);

		__bs.putByte((byte)3);
		__bs.putString(this.customerManagerPhone_);

		__bs.putByte((byte)3);
		__bs.putString(this.avatarPrefix_);

		// Writing stops once the counted fields are out; with a count of 7, id through isAuth are
		// written and address and logo are not.
		if(mapSize == 5)
		{
			return;
		}

		__bs.putByte((byte)2);
		__bs.putLong(this.userType_);

		if(mapSize == 6)
		{
			return;
		}

		__bs.putByte((byte)1);
		__bs.putBoolean(this.isAuth_);

		if(mapSize == 7)
		{
			return;
		}

		__bs.putByte((byte)3);
		__bs.putString(this.address_);

		if(mapSize == 8)
		{
			return;
		}

		__bs.putByte((byte)3);
		__bs.putString(this.logo_);

	}

	@Override
	public void unpackData(MessagePacker __bs) throws PackException
	{
		byte mapSize = __bs.getByte();
		// Below 5 a required field is missing, failing with code 3; as a signed byte, a count
		// above 127 reads as negative and fails too.
		if(mapSize < 5)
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

		if (!MessagePacker.matchType(__bs.getField().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.avatarPrefix_ = __bs.getString();

		// An optional field is read only when the count includes it; a trimmed field keeps
		// whatever value this object already holds, which on a new object is its default.
		if(mapSize >= 6)
		{
			if (!MessagePacker.matchType(__bs.getField().baseType, (byte)2))
			{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.userType_ = __bs.getLong();

			if(mapSize >= 7)
			{
				if (!MessagePacker.matchType(__bs.getField().baseType, (byte)1))
				{
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				this.isAuth_ = __bs.getBoolean();

				if(mapSize >= 8)
				{
					if (!MessagePacker.matchType(__bs.getField().baseType, (byte)3))
					{
						throw new PackException(5, "PACK_TYPEMATCH_ERROR");
					}
					this.address_ = __bs.getString();

					if(mapSize >= 9)
					{
						if (!MessagePacker.matchType(__bs.getField().baseType, (byte)3))
						{
							throw new PackException(5, "PACK_TYPEMATCH_ERROR");
						}
						this.logo_ = __bs.getString();

					}
				}
			}
		}
		// skip fields added by newer protocol versions
		for(int i=9;i<mapSize;++i)
		{
			// Runs only for counts above 9, skipping the extra fields without storing them.
			__bs.skipField();
		}
	}
}
