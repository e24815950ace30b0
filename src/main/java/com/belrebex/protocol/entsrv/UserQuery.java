/*
 * Holds three long ids (organization, department and user) used as a query, converted to and from
 * MessagePacker bytes. packData writes a member count of 3 and then a tag and value for each id.
 * unpackData checks the count, reads the ids in the same order with a tag check before each, and
 * skips extra trailing fields. size adds the fixed bytes to each long's packed size.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class UserQuery implements Packable {

	protected long orgId_;
	protected long deptId_;
	protected long uid_;
	
	
	public UserQuery()
	{
	}
	/**
	 * The names follow the same order as the fields in packData and unpackData.
	 */
	public static ArrayList<String> names()
	{
		ArrayList<String> ret = new ArrayList<String>(3);
		ret.add("orgId");
		ret.add("deptId");
		ret.add("uid");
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
	public long getDeptId()
	{
		return deptId_;
	}	
	public void setDeptId(long  _deptId)
	{
		deptId_ = _deptId;
	}
	public long getUid()
	{
		return uid_;
	}	
	public void setUid(long  _uid)
	{
		uid_ = _uid;
	}
	@Override
	public int size()
	{
		// 4 is the putByte calls in packData: one member count byte plus a tag byte for each of
		// the three ids.
		int size = 4;
		size += MessagePacker.longSize(orgId_);

		size += MessagePacker.longSize(deptId_);

		size += MessagePacker.longSize(uid_);
		return size;
	}
	
	@Override
	public void packData(MessagePacker packer)
	{
		packer.putByte((byte)3); // 有3个成员
	  
		//orgId
		packer.putByte((byte)2);
		packer.putLong((long)(orgId_));
	  
		//deptId
		packer.putByte((byte)2);
		packer.putLong((long)(deptId_));
	  
		//uid
		packer.putByte((byte)2);
		packer.putLong((long)(uid_));
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException
	{
		// A count byte above 127 is read as negative, so it is rejected by the check below.
		byte count = packer.readByte();
		if (count < 3) // 少于已知的个数
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		
		//orgId
		if (!MessagePacker.matchType(packer.readField().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}	
  
		orgId_ = packer.readLong();
		//deptId
		if (!MessagePacker.matchType(packer.readField().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}	
  
		// The three ids share one tag, so the tag checks cannot catch a swap of two ids; only the
		// order in which they are read assigns each value to its field.
		deptId_ = packer.readLong();
		//uid
		if (!MessagePacker.matchType(packer.readField().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}	
  
		uid_ = packer.readLong();
		// Skipping starts at 3 because the three known ids are already consumed; a count of 5
		// skips two extra fields.
		for (int i = 3; i < count; i++) // 多出来的数据忽略并丢弃
		{
			packer.skipField();
		}
	}
}
