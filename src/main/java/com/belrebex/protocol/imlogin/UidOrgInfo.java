/*
 * Carries an organization name, an admin name and an admin mobile string, and converts them to and
 * from the packer's tagged binary form at version 3. The three strings travel in the order names()
 * lists, each after a string type tag. size() predicts the packed byte count, and unpackData reads
 * the strings back, checking each tag and skipping any fields a newer sender added.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class UidOrgInfo implements Packable
{
	protected String orgName_;

	protected String adminName_;

	protected String adminMobile_;

	public UidOrgInfo()
	{
	}

	/**
	 * Names follow the wire order; a new list is built on every call.
	 */
	public static ArrayList<String> names()
	{
		ArrayList<String> retVal = new ArrayList<String>(3);
		retVal.add("orgName");
		retVal.add("adminName");
		retVal.add("adminMobile");
		return retVal;
	}

	public String getOrgName()
	{
		return orgName_;
	}

	public void setOrgName(String orgName)
	{
		this.orgName_ = orgName;
	}

	public String getAdminName()
	{
		return adminName_;
	}

	public void setAdminName(String adminName)
	{
		this.adminName_ = adminName;
	}

	public String getAdminMobile()
	{
		return adminMobile_;
	}

	public void setAdminMobile(String adminMobile)
	{
		this.adminMobile_ = adminMobile;
	}

	@Override
	public int size()
	{
		// Four fixed bytes: one version byte and a type tag for each of the three strings.
		int size_ = 4;

		size_ += MessagePacker.stringSize(orgName_);
		size_ += MessagePacker.stringSize(adminName_);
		size_ += MessagePacker.stringSize(adminMobile_);

		return size_;
	}

	@Override
	public void packData(MessagePacker _binder)
	{
		byte version_ = 3;

		_binder.putByte(version_);

		// orgName
		_binder.putByte((byte) 3);
		_binder.putString(orgName_);

		// adminName
		_binder.putByte((byte) 3);
		_binder.putString(adminName_);

		// adminMobile
		_binder.putByte((byte) 3);
		_binder.putString(adminMobile_);

	}

	@Override
	public void unpackData(MessagePacker _binder) throws PackException
	{
		byte version_ = _binder.getByte();

		// Anything below version 3 lacks at least one of the three strings, so it is rejected
		// before any field is read.
		if (version_ < 3)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		// orgName
		if (!MessagePacker.matchType(_binder.getFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		orgName_ = _binder.getString();

		// adminName
		if (!MessagePacker.matchType(_binder.getFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		adminName_ = _binder.getString();

		// adminMobile
		if (!MessagePacker.matchType(_binder.getFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		adminMobile_ = _binder.getString();

		// For version 5, i takes 3 and 4, so two unknown trailing fields are skipped.
		for (int i = 3; i < version_; ++i)
		{
			_binder.skipField();
		}
	}
}
