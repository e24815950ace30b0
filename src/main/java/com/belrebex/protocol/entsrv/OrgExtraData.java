/*
 * Holds an organization's industry id, industry name, logo address and tag, converted to and from
 * MessagePacker bytes. packData writes a member count of 4 and then a tag and value per field.
 * unpackData mirrors that order, checks each tag before reading its value and skips members past
 * the fourth. size adds the fixed bytes to each value's packed size.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class OrgExtraData implements Packable {

	protected int industryId_;
	protected String industryName_;
	protected String logoAddress_;
	protected long tag_;
	
	
	public OrgExtraData()
	{
	}
	public static ArrayList<String> names()
	{
		ArrayList<String> ret = new ArrayList<String>(4);
		ret.add("industryId");
		ret.add("industryName");
		ret.add("logoAddress");
		ret.add("tag");
		return ret;	
	}
	public int getIndustryId()
	{
		return industryId_;
	}	
	public void setIndustryId(int  _industryId)
	{
		industryId_ = _industryId;
	}
	public String getIndustryName()
	{
		return industryName_;
	}	
	public void setIndustryName(String  _industryName)
	{
		industryName_ = _industryName;
	}
	public String getLogoAddress()
	{
		return logoAddress_;
	}	
	public void setLogoAddress(String  _logoAddress)
	{
		logoAddress_ = _logoAddress;
	}
	public long getTag()
	{
		return tag_;
	}	
	public void setTag(long  _tag)
	{
		tag_ = _tag;
	}
	@Override
	public int size()
	{
		// 5 is the putByte calls in packData: one count byte plus one tag byte for each of the
		// four fields.
		int size = 5;
		size += MessagePacker.intSize(industryId_);

		size += MessagePacker.stringSize(industryName_);	

		size += MessagePacker.stringSize(logoAddress_);	

		size += MessagePacker.longSize(tag_);
		return size;
	}
	
	@Override
	public void packData(MessagePacker packer)
	{
		packer.putByte((byte)4); // 有4个成员
	  
		//industryId
		packer.putByte((byte)2);
		packer.putInt(industryId_);
	  
		//industryName
		packer.putByte((byte)3);
		packer.putString(industryName_);
	  
		//logoAddress
		packer.putByte((byte)3);
		packer.putString(logoAddress_);
	  
		//tag
		packer.putByte((byte)2);
		packer.putLong((long)(tag_));
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException
	{
		// A count byte above 127 is read as negative, so it also fails the minimum check below.
		byte count = packer.readByte();
		if (count < 4) // 少于已知的个数
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		
		//industryId
		if (!MessagePacker.matchType(packer.readField().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}	
  
		// Values must be read in the order packData wrote them; each tag check runs before its
		// value is read, so a stream in a different order throws instead of filling the wrong
		// field.
		industryId_ = packer.readInt();
		//industryName
		if (!MessagePacker.matchType(packer.readField().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}	
  
		industryName_ = packer.readString();
		//logoAddress
		if (!MessagePacker.matchType(packer.readField().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}	
  
		logoAddress_ = packer.readString();
		//tag
		if (!MessagePacker.matchType(packer.readField().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}	
  
		tag_ = packer.readLong();
		// Skipping starts at 4 because the four known fields are already consumed; with count
		// exactly 4 the loop does nothing, and with count 6 it skips two fields.
		for (int i = 4; i < count; i++) // 多出来的数据忽略并丢弃
		{
			packer.skipField();
		}
	}
}
