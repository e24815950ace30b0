/*
 * Holds an organization id and its logo address, converted to and from MessagePacker bytes.
 * packData writes a member count of 2 followed by a tag and value for each field. unpackData
 * requires at least two members, checks the tags in packing order and skips extra trailing fields.
 * size counts the same bytes.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class OrgLogo implements Packable {

	protected long orgId_;
	protected String logoAddress_;
	
	
	public OrgLogo()
	{
	}
	public static ArrayList<String> names()
	{
		ArrayList<String> ret = new ArrayList<String>(2);
		ret.add("orgId");
		ret.add("logoAddress");
		return ret;	
	}
	public long getOrgId()
	{
		return orgId_;
	}	
	public void setOrgId(long  _orgId)
	{
		orgId_ = _orgId;
	}
	public String getLogoAddress()
	{
		return logoAddress_;
	}	
	public void setLogoAddress(String  _logoAddress)
	{
		logoAddress_ = _logoAddress;
	}
	@Override
	public int size()
	{
		// 3 is the putByte calls in packData: the member count byte plus a tag byte for each of
		// the two fields.
		int size = 3;
		size += MessagePacker.longSize(orgId_);

		size += MessagePacker.stringSize(logoAddress_);	
		return size;
	}
	
	@Override
	public void packData(MessagePacker packer)
	{
		packer.putByte((byte)2); // 有2个成员
	  
		//orgId
		packer.putByte((byte)2);
		packer.putLong((long)(orgId_));
	  
		//logoAddress
		packer.putByte((byte)3);
		packer.putString(logoAddress_);
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException
	{
		// A count byte above 127 is read as negative, so it fails the check below.
		byte count = packer.readByte();
		if (count < 2) // 少于已知的个数
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		
		//orgId
		if (!MessagePacker.matchType(packer.readField().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}	
  
		orgId_ = packer.readLong();
		//logoAddress
		if (!MessagePacker.matchType(packer.readField().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}	
  
		// The stream position now sits after the second known field, so any extra members can be
		// skipped in turn.
		logoAddress_ = packer.readString();
		for (int i = 2; i < count; i++) // 多出来的数据忽略并丢弃
		{
			packer.skipField();
		}
	}
}
