/*
 * Holds an organization id and its custom name, converted to and from MessagePacker bytes.
 * packData writes a member count of 2, then a tag and value for each field. unpackData requires at
 * least two members, checks each tag in packing order, reads the values and skips any extra
 * trailing fields. size counts the same bytes.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class OrgCustomName implements Packable {

	protected long orgId_;
	protected String customName_;
	
	
	public OrgCustomName()
	{
	}
	public static ArrayList<String> names()
	{
		ArrayList<String> ret = new ArrayList<String>(2);
		ret.add("orgId");
		ret.add("customName");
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
	public String getCustomName()
	{
		return customName_;
	}	
	public void setCustomName(String  _customName)
	{
		customName_ = _customName;
	}
	@Override
	public int size()
	{
		// 3 is the putByte calls in packData: the member count byte plus one tag byte for each of
		// the two fields.
		int size = 3;
		size += MessagePacker.longSize(orgId_);

		size += MessagePacker.stringSize(customName_);	
		return size;
	}
	
	@Override
	public void packData(MessagePacker packer)
	{
		packer.putByte((byte)2); // 有2个成员
	  
		//orgId
		packer.putByte((byte)2);
		packer.putLong((long)(orgId_));
	  
		//customName
		packer.putByte((byte)3);
		packer.putString(customName_);
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException
	{
		// count is a signed byte, so a received value above 127 reads as negative and fails the
		// check below.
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
		//customName
		if (!MessagePacker.matchType(packer.readField().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}	
  
		customName_ = packer.readString();
		for (int i = 2; i < count; i++) // 多出来的数据忽略并丢弃
		{
			packer.skipField();
		}
	}
}
