/*
 * Carries an organization id and an enterprise type and converts them to and from the packer's
 * tagged binary form, always writing version 2. packData writes the version byte, then a type tag
 * and value for each field. size() predicts that byte count, and unpackData reads the fields back
 * in the same order, checking each tag. LoginStruct nests these records in its orgStructs list.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class OrgStruct implements Packable
{
	/**
	 * 组织Id
	 */
	protected long orgId_;

	/**
	 * 企业类型
	 */
	protected int enterpriseType_;

	public OrgStruct()
	{
	}

	public static ArrayList<String> names()
	{
		ArrayList<String> retVal = new ArrayList<String>(2);
		retVal.add("orgId");
		retVal.add("enterpriseType");
		return retVal;
	}

	public long getOrgId()
	{
		return orgId_;
	}

	public void setOrgId(long orgId)
	{
		this.orgId_ = orgId;
	}

	public int getEnterpriseType()
	{
		return enterpriseType_;
	}

	public void setEnterpriseType(int enterpriseType)
	{
		this.enterpriseType_ = enterpriseType;
	}

	@Override
	public int size()
	{
		// Three fixed bytes: the version byte and two type tags; the value sizes come from the
		// packer.
		int size_ = 3;

		size_ += MessagePacker.longSize(orgId_);
		size_ += MessagePacker.intSize(enterpriseType_);

		return size_;
	}

	@Override
	public void packData(MessagePacker _binder)
	{
		byte version_ = 2;

		_binder.putByte(version_);

		// orgId
		_binder.putByte((byte) 2);
		_binder.putLong(orgId_);

		// enterpriseType
		_binder.putByte((byte) 2);
		_binder.putInt(enterpriseType_);

	}

	@Override
	public void unpackData(MessagePacker _binder) throws PackException
	{
		byte version_ = _binder.getByte();

		// A version below 2 would lack a required field, so it is rejected.
		if (version_ < 2)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		// orgId
		if (!MessagePacker.matchType(_binder.getFieldType().baseType, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		orgId_ = _binder.getLong();

		// enterpriseType
		if (!MessagePacker.matchType(_binder.getFieldType().baseType, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		enterpriseType_ = _binder.getInt();

		// A sender at version 4, for example, adds two fields this class does not know; both are
		// skipped so an enclosing list keeps reading from the right place.
		for (int i = 2; i < version_; ++i)
		{
			_binder.skipField();
		}
	}
}
