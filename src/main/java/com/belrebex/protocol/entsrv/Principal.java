/*
 * Holds a string uid and a name, converted to and from MessagePacker bytes. packData writes a
 * member count of 2 and then a string tag and value for each field. unpackData requires at least
 * two members, checks both tags in order and discards extra trailing fields. size counts the same
 * bytes.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class Principal implements Packable {

	protected String uid_;
	protected String name_;
	
	
	public Principal()
	{
	}
	public static ArrayList<String> names()
	{
		ArrayList<String> ret = new ArrayList<String>(2);
		ret.add("uid");
		ret.add("name");
		return ret;	
	}
	public String getUid()
	{
		return uid_;
	}	
	public void setUid(String  _uid)
	{
		uid_ = _uid;
	}
	public String getName()
	{
		return name_;
	}	
	public void setName(String  _name)
	{
		name_ = _name;
	}
	@Override
	public int size()
	{
		// 3 is the putByte calls in packData: the count byte plus one tag byte per string field.
		int size = 3;
		size += MessagePacker.stringSize(uid_);

		size += MessagePacker.stringSize(name_);	
		return size;
	}
	
	@Override
	public void packData(MessagePacker packer)
	{
		packer.putByte((byte)2); // 有2个成员
	  
		//uid
		packer.putByte((byte)3);
		packer.putString(uid_);
	  
		//name
		packer.putByte((byte)3);
		packer.putString(name_);
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException
	{
		// A count byte above 127 is read as negative and so fails the minimum check below.
		byte count = packer.readByte();
		if (count < 2) // 少于已知的个数
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		
		//uid
		if (!MessagePacker.matchType(packer.readField().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}	
  
		uid_ = packer.readString();
		//name
		if (!MessagePacker.matchType(packer.readField().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}	
  
		name_ = packer.readString();
		for (int i = 2; i < count; i++) // 多出来的数据忽略并丢弃
		{
			packer.skipField();
		}
	}
}
