/*
 * Holds one organisation's details and moves them to and from the Contacts wire format through the
 * shared MessagePacker. size predicts the encoded length, packData writes a field count and then
 * each field as a type tag followed by its value, and unpackData reads the same sequence back,
 * checking each tag before it reads the value. names, size, packData and unpackData all follow one
 * fixed field order, so a field that is added, removed or moved must be changed in all four places
 * together.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * An organisation as getOrgInfo and getAll return it: OrgBaseInfo's fields plus the user version
 * that tells the client whether its stored users are still current.
 */
public class OrgVo implements Packable
{
	protected long id_;
	protected String name_ = "";
	protected String customerManager_ = "";
	protected String customerManagerPhone_ = "";
	protected String avatarPrefix_ = "";
	protected long userVersion_;
	protected long userType_;
	/**
	 * Both booleans start as true, so an OrgVo built without setters packs is_auth and modify_info
	 * as true; the strings start empty rather than null.
	 */
	protected boolean isAuth_ = true;
	protected String address_ = "";
	protected String logo_ = "";
	protected boolean modifyInfo_ = true;

	/**
	 * Wire field names, in the order packData writes them.
	 */
	public static ArrayList<String> names()
	{
		// The capacity of 11 equals the field count that packData writes first and that unpackData
		// requires.
		ArrayList<String> names = new ArrayList<String>(11);
		names.add("id");
		names.add("name");
		names.add("customer_manager");
		names.add("customer_manager_phone");
		names.add("avatarPrefix");
		names.add("user_version");
		names.add("user_type");
		names.add("is_auth");
		names.add("address");
		names.add("logo");
		names.add("modify_info");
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
	public long getUserVersion()
	{
		return this.userVersion_;
	}
	public void setUserVersion(long value)
	{
		this.userVersion_ = value;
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
	public boolean getModifyInfo()
	{
		return this.modifyInfo_;
	}
	public void setModifyInfo(boolean value)
	{
		this.modifyInfo_ = value;
	}

	/**
	 * Adds the packer's sizes of the nine long and string values to the fixed bytes. The two
	 * booleans add nothing here because their single value bytes are already in the constant: 1
	 * count byte + 11 tags + 2 booleans = 14.
	 */
	@Override
	public int size()
	{
		// 14 = the field-count byte, each field's tag byte (and element tag for lists), and
		// one byte for each boolean.
		int __size = 14;
		__size += MessagePacker.sizeOfLong(this.id_);
		__size += MessagePacker.sizeOfString(this.name_);
		__size += MessagePacker.sizeOfString(this.customerManager_);
		__size += MessagePacker.sizeOfString(this.customerManagerPhone_);
		__size += MessagePacker.sizeOfString(this.avatarPrefix_);
		__size += MessagePacker.sizeOfLong(this.userVersion_);
		__size += MessagePacker.sizeOfLong(this.userType_);
		__size += MessagePacker.sizeOfString(this.address_);
		__size += MessagePacker.sizeOfString(this.logo_);
		return __size;
	}

	@Override
	public void packData(MessagePacker __bs)
	{
		// The leading count tells unpackData how many tag-value pairs follow. It must equal the
		// eleven pairs written below, or the reader's required-field check and its skip loop fall
		// out of step with the stream.
		__bs.putByte((byte)11);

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

		__bs.putByte((byte)2);
		__bs.putLong(this.userVersion_);

		__bs.putByte((byte)2);
		__bs.putLong(this.userType_);

		// Booleans carry tag 1 and, going by size's constant, take a single value byte.
		__bs.putByte((byte)1);
		__bs.putBool(this.isAuth_);

		__bs.putByte((byte)3);
		__bs.putString(this.address_);

		__bs.putByte((byte)3);
		__bs.putString(this.logo_);

		__bs.putByte((byte)1);
		__bs.putBool(this.modifyInfo_);
	}

	/**
	 * Reads fields strictly in packData's order and assigns each member as soon as its tag passes
	 * matchType. A PackException raised partway through therefore leaves the earlier members
	 * holding new values and the later ones holding their old values.
	 */
	@Override
	public void unpackData(MessagePacker __bs) throws PackException
	{
		int __count = __bs.readFieldCount();
		// All 11 fields are required; fields added by newer peers are skipped at the end.
		if(__count < 11)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		// Each header's base type must match the tag packData wrote at that position, here 2 for
		// id. A mismatch throws code 5 without reading the value.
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
		this.customerManager_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.customerManagerPhone_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.avatarPrefix_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.userVersion_ = __bs.readLong();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.userType_ = __bs.readLong();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)1))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.isAuth_ = __bs.readBool();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.address_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.logo_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)1))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.modifyInfo_ = __bs.readBool();

		// Fields past the eleventh are skipped one by one so the packer ends up past this record;
		// with a count of 13, skipField runs twice.
		for(int i=11;i<__count;++i)
		{
			__bs.skipField();
		}
	}
}
