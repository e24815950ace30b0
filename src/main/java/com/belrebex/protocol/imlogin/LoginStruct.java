/*
 * Holds the result of a login and converts it to and from the packer's tagged binary form. size()
 * predicts how many bytes packData() will write. Both methods derive the same version number, 10
 * to 13, by dropping trailing fields that still hold their defaults, so the two must stay in step.
 * packData() writes a version byte, then a type tag and a value for each field, in the order
 * names() lists. unpackData() reads them back in that order, checks each tag, stops where the
 * version says, and skips fields beyond the thirteenth.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class LoginStruct implements Packable
{
	/**
	 * 用户id
	 */
	protected String userId_;

	/**
	 * 用户名字
	 */
	protected String userName_;

	/**
	 * 服务器端时间
	 */
	protected long timestamp_;

	/**
	 * 用户当前加入的orgId数组
	 */
	protected ArrayList<Long> orgIds_;

	/**
	 * 用户私有群版本号
	 */
	protected long privateGroupVersion_;

	/**
	 * loginToken是否改变
	 */
	protected boolean isLoginTokenChanged_;

	/**
	 * 登录的Token
	 */
	protected String loginToken_;

	/**
	 * businessToken是否改变
	 */
	protected boolean isBusinessTokenChanged_;

	/**
	 * 登录的businessToken
	 */
	protected String businessToken_;

	/**
	 * 登录用户管理的组织列表
	 */
	protected ArrayList<Long> adminOrgs_;

	/**
	 * Default 1; while orgStructs_ is null and areaCode_ is empty, this value lets the packed form
	 * stop before mobileType.
	 */
	protected int mobileType_ = 1;

	/**
	 * Default empty string; while orgStructs_ is null, an empty value lets the packed form drop
	 * areaCode, and also mobileType when mobileType_ is still 1.
	 */
	protected String areaCode_ = "";

	/**
	 * Null by default; any non-null list, even an empty one, forces version 13, so all thirteen
	 * fields are written.
	 */
	protected ArrayList<OrgStruct> orgStructs_;

	public LoginStruct()
	{
	}

	/**
	 * Lists the thirteen wire field names in the exact order packData writes them; a new list is
	 * built on every call.
	 */
	public static ArrayList<String> names()
	{
		ArrayList<String> retVal = new ArrayList<String>(13);
		retVal.add("userId");
		retVal.add("userName");
		retVal.add("timestamp");
		retVal.add("orgIds");
		retVal.add("privateGroupVersion");
		retVal.add("isLoginTokenChanged");
		retVal.add("loginToken");
		retVal.add("isBusinessTokenChanged");
		retVal.add("businessToken");
		retVal.add("adminOrgs");
		retVal.add("mobileType");
		retVal.add("areaCode");
		retVal.add("orgStructs");
		return retVal;
	}

	public String getUserId()
	{
		return userId_;
	}

	public void setUserId(String userId)
	{
		this.userId_ = userId;
	}

	public String getUserName()
	{
		return userName_;
	}

	public void setUserName(String userName)
	{
		this.userName_ = userName;
	}

	public long getTimestamp()
	{
		return timestamp_;
	}

	public void setTimestamp(long timestamp)
	{
		this.timestamp_ = timestamp;
	}

	/**
	 * Returns the stored list itself, so changes made through it alter what is later sized and
	 * packed.
	 */
	public ArrayList<Long> getOrgIds()
	{
		return orgIds_;
	}

	/**
	 * Keeps the caller's list object rather than a copy; later changes to that list show up in
	 * size() and packData().
	 */
	public void setOrgIds(ArrayList<Long> orgIds)
	{
		this.orgIds_ = orgIds;
	}

	public long getPrivateGroupVersion()
	{
		return privateGroupVersion_;
	}

	public void setPrivateGroupVersion(long privateGroupVersion)
	{
		this.privateGroupVersion_ = privateGroupVersion;
	}

	public boolean getIsLoginTokenChanged()
	{
		return isLoginTokenChanged_;
	}

	public void setIsLoginTokenChanged(boolean isLoginTokenChanged)
	{
		this.isLoginTokenChanged_ = isLoginTokenChanged;
	}

	public String getLoginToken()
	{
		return loginToken_;
	}

	public void setLoginToken(String loginToken)
	{
		this.loginToken_ = loginToken;
	}

	public boolean getIsBusinessTokenChanged()
	{
		return isBusinessTokenChanged_;
	}

	public void setIsBusinessTokenChanged(boolean isBusinessTokenChanged)
	{
		this.isBusinessTokenChanged_ = isBusinessTokenChanged;
	}

	public String getBusinessToken()
	{
		return businessToken_;
	}

	public void setBusinessToken(String businessToken)
	{
		this.businessToken_ = businessToken;
	}

	public ArrayList<Long> getAdminOrgs()
	{
		return adminOrgs_;
	}

	public void setAdminOrgs(ArrayList<Long> adminOrgs)
	{
		this.adminOrgs_ = adminOrgs;
	}

	public int getMobileType()
	{
		return mobileType_;
	}

	public void setMobileType(int mobileType)
	{
		this.mobileType_ = mobileType;
	}

	public String getAreaCode()
	{
		return areaCode_;
	}

	public void setAreaCode(String areaCode)
	{
		this.areaCode_ = areaCode;
	}

	public ArrayList<OrgStruct> getOrgStructs()
	{
		return orgStructs_;
	}

	public void setOrgStructs(ArrayList<OrgStruct> orgStructs)
	{
		this.orgStructs_ = orgStructs;
	}

	@Override
	public int size()
	{
		// trailing fields that still hold their default values are left out
		byte version_ = 13;
		// Example: orgStructs_ null, areaCode_ empty and mobileType_ 2 gives 12 - 1 = 11, and with
		// mobileType_ 1 it gives 10. A non-empty areaCode_ keeps 12 whatever mobileType_ holds.
		if (orgStructs_ == null)
		{
			version_ = 12;
			if ("".equals(areaCode_))
			{
				version_ -= 1;
				if (mobileType_ == 1)
				{
					version_ -= 1;
				}
			}
		}

		// Fixed bytes of the version-10 layout: one version byte, ten type tags, the element-type
		// bytes of orgIds and adminOrgs, and one byte for each of the two booleans, which are not
		// sized anywhere else.
		int size_ = 15;

		size_ += MessagePacker.stringSize(userId_);
		size_ += MessagePacker.stringSize(userName_);
		size_ += MessagePacker.longSize(timestamp_);
		// A null list is written as a single zero byte; a non-null one as its count followed by
		// each element, so an empty list costs intSize(0).
		if (orgIds_ == null)
		{
			size_ += 1;
		}
		else
		{
			size_ += MessagePacker.intSize(orgIds_.size());

			for (int i = 0; i < orgIds_.size(); ++i)
			{
				size_ += MessagePacker.longSize(orgIds_.get(i));
			}
		}
		size_ += MessagePacker.longSize(privateGroupVersion_);
		size_ += MessagePacker.stringSize(loginToken_);
		size_ += MessagePacker.stringSize(businessToken_);
		if (adminOrgs_ == null)
		{
			size_ += 1;
		}
		else
		{
			size_ += MessagePacker.intSize(adminOrgs_.size());

			for (int i = 0; i < adminOrgs_.size(); ++i)
			{
				size_ += MessagePacker.longSize(adminOrgs_.get(i));
			}
		}

		// Each cut point matches a return in packData, so the bytes of fields a lower version
		// omits are never counted.
		if (version_ == 10)
			return size_;

		// Each later field adds its one-byte type tag before the size of its value.
		size_ += 1;
		size_ += MessagePacker.intSize(mobileType_);

		if (version_ == 11)
			return size_;

		size_ += 1;
		size_ += MessagePacker.stringSize(areaCode_);

		if (version_ == 12)
			return size_;

		// orgStructs takes two leading bytes: the list tag and the element-type byte.
		size_ += 2;
		if (orgStructs_ == null)
		{
			size_ += 1;
		}
		else
		{
			size_ += MessagePacker.intSize(orgStructs_.size());

			for (int i = 0; i < orgStructs_.size(); ++i)
			{
				// Each element reports its own size, including its own version byte and tags,
				// because packData nests the full OrgStruct encoding.
				size_ += orgStructs_.get(i).size();
			}
		}

		return size_;
	}

	@Override
	public void packData(MessagePacker _binder)
	{
		// trailing fields that still hold their default values are left out
		byte version_ = 13;
		// Same derivation as in size(); if the two ever differ, the predicted size no longer
		// matches the bytes written.
		if (orgStructs_ == null)
		{
			version_ = 12;
			if ("".equals(areaCode_))
			{
				version_ -= 1;
				if (mobileType_ == 1)
				{
					version_ -= 1;
				}
			}
		}

		// The version byte goes first so unpackData knows how many fields follow.
		_binder.putByte(version_);

		// userId
		_binder.putByte((byte) 3);
		_binder.putString(userId_);

		// userName
		_binder.putByte((byte) 3);
		_binder.putString(userName_);

		// timestamp
		_binder.putByte((byte) 2);
		_binder.putLong(timestamp_);

		// orgIds
		_binder.putByte((byte) 4);
		// Lists carry a second byte naming the element type; here it is the same tag the long
		// fields use.
		_binder.putByte((byte) 2);
		if (orgIds_ == null)
		{
			// size() counts this null marker as one byte.
			_binder.putByte((byte) 0);
		}
		else
		{
			_binder.putInt(orgIds_.size());
			for (int i = 0; i < orgIds_.size(); ++i)
			{
				_binder.putLong(orgIds_.get(i));
			}
		}

		// privateGroupVersion
		_binder.putByte((byte) 2);
		_binder.putLong(privateGroupVersion_);

		// isLoginTokenChanged
		_binder.putByte((byte) 1);
		_binder.putBoolean(isLoginTokenChanged_);

		// loginToken
		_binder.putByte((byte) 3);
		_binder.putString(loginToken_);

		// isBusinessTokenChanged
		_binder.putByte((byte) 1);
		_binder.putBoolean(isBusinessTokenChanged_);

		// businessToken
		_binder.putByte((byte) 3);
		_binder.putString(businessToken_);

		// adminOrgs
		_binder.putByte((byte) 4);
		_binder.putByte((byte) 2);
		if (adminOrgs_ == null)
		{
			_binder.putByte((byte) 0);
		}
		else
		{
			_binder.putInt(adminOrgs_.size());
			for (int i = 0; i < adminOrgs_.size(); ++i)
			{
				_binder.putLong(adminOrgs_.get(i));
			}
		}

		// Stopping here is only reached when mobileType_ is 1, areaCode_ is empty and orgStructs_
		// is null, the same values a freshly created LoginStruct holds on the reading side.
		if (version_ == 10)
			return;

		// mobileType
		_binder.putByte((byte) 2);
		_binder.putInt(mobileType_);

		if (version_ == 11)
			return;

		// areaCode
		_binder.putByte((byte) 3);
		_binder.putString(areaCode_);

		if (version_ == 12)
			return;

		// orgStructs
		_binder.putByte((byte) 4);
		// Elements use type 6, and each OrgStruct writes its own version byte and fields inline.
		_binder.putByte((byte) 6);
		if (orgStructs_ == null)
		{
			_binder.putByte((byte) 0);
		}
		else
		{
			_binder.putInt(orgStructs_.size());
			for (int i = 0; i < orgStructs_.size(); ++i)
			{
				orgStructs_.get(i).packData(_binder);
			}
		}

	}

	@Override
	public void unpackData(MessagePacker _binder) throws PackException
	{
		byte version_ = _binder.getByte();

		// The first ten fields are always present, so a version below 10 is rejected before
		// anything is read into this object.
		if (version_ < 10)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		// userId
		if (!MessagePacker.matchType(_binder.getFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		userId_ = _binder.getString();

		// userName
		if (!MessagePacker.matchType(_binder.getFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		userName_ = _binder.getString();

		// timestamp
		if (!MessagePacker.matchType(_binder.getFieldType().baseType, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		timestamp_ = _binder.getLong();

		// orgIds
		if (!MessagePacker.matchType(_binder.getFieldType().baseType, (byte) 4))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int orgIds_length = _binder.getInt();
		// A negative count or one above 10485760 is rejected before any list is allocated.
		if ((orgIds_length > 10485760) || (orgIds_length < 0))
			throw new PackException(3, "PACK_LENGTH_ERROR");
		// For a count of zero no list is created and the field keeps its previous value, which on
		// a fresh object is null; an empty list packed by packData therefore reads back as null.
		if (orgIds_length > 0)
		{
			orgIds_ = new ArrayList<Long>(orgIds_length);
		}
		for (int i = 0; i < orgIds_length; ++i)
		{
			Long retVal_ = new Long(_binder.getLong());
			orgIds_.add(retVal_);
		}

		// privateGroupVersion
		if (!MessagePacker.matchType(_binder.getFieldType().baseType, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		privateGroupVersion_ = _binder.getLong();

		// isLoginTokenChanged
		if (!MessagePacker.matchType(_binder.getFieldType().baseType, (byte) 1))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		isLoginTokenChanged_ = _binder.getBoolean();

		// loginToken
		if (!MessagePacker.matchType(_binder.getFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		loginToken_ = _binder.getString();

		// isBusinessTokenChanged
		if (!MessagePacker.matchType(_binder.getFieldType().baseType, (byte) 1))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		isBusinessTokenChanged_ = _binder.getBoolean();

		// businessToken
		if (!MessagePacker.matchType(_binder.getFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		businessToken_ = _binder.getString();

		// adminOrgs
		if (!MessagePacker.matchType(_binder.getFieldType().baseType, (byte) 4))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int adminOrgs_length = _binder.getInt();
		if ((adminOrgs_length > 10485760) || (adminOrgs_length < 0))
			throw new PackException(3, "PACK_LENGTH_ERROR");
		if (adminOrgs_length > 0)
		{
			adminOrgs_ = new ArrayList<Long>(adminOrgs_length);
		}
		for (int i = 0; i < adminOrgs_length; ++i)
		{
			Long retVal_ = new Long(_binder.getLong());
			adminOrgs_.add(retVal_);
		}

		// A version-10 message ends after adminOrgs; mobileType_, areaCode_ and orgStructs_ keep
		// their current values, which on a fresh object are 1, empty and null.
		if (version_ == 10)
		{
			for (int i = 10; i < version_; ++i)
			{
				_binder.skipField();
			}
			return;
		}

		// mobileType
		if (!MessagePacker.matchType(_binder.getFieldType().baseType, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		mobileType_ = _binder.getInt();

		// A version-11 message ends after mobileType; areaCode_ and orgStructs_ keep their current
		// values.
		if (version_ == 11)
		{
			for (int i = 11; i < version_; ++i)
			{
				_binder.skipField();
			}
			return;
		}

		// areaCode
		if (!MessagePacker.matchType(_binder.getFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		areaCode_ = _binder.getString();

		// A version-12 message ends after areaCode; orgStructs_ keeps its current value.
		if (version_ == 12)
		{
			for (int i = 12; i < version_; ++i)
			{
				_binder.skipField();
			}
			return;
		}

		// orgStructs
		if (!MessagePacker.matchType(_binder.getFieldType().baseType, (byte) 4))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int orgStructs_length = _binder.getInt();
		if ((orgStructs_length > 10485760) || (orgStructs_length < 0))
			throw new PackException(3, "PACK_LENGTH_ERROR");
		if (orgStructs_length > 0)
		{
			orgStructs_ = new ArrayList<OrgStruct>(orgStructs_length);
		}
		// Each element is read by OrgStruct.unpackData, which consumes its own version byte, its
		// fields and any newer fields it does not know.
		for (int i = 0; i < orgStructs_length; ++i)
		{
			OrgStruct tmpScope_ = new OrgStruct();
			tmpScope_.unpackData(_binder);
			orgStructs_.add(tmpScope_);
		}

		// skip fields added in newer versions
		for (int i = 13; i < version_; ++i)
		{
			// For version 15, i takes 13 and 14, so two unknown trailing fields are skipped and
			// the stream is left at the next value.
			_binder.skipField();
		}
	}
}
