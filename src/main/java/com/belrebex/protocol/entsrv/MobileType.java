/*
 * Holds a mobile-type setting: an int, a list of long department ids and a department name,
 * converted to and from MessagePacker bytes. packData writes a member count, then a tag byte and
 * value for each field in a fixed order. unpackData reads the fields back in that order, checks
 * each tag first, and skips trailing fields beyond the three it knows. size adds up the bytes that
 * packData writes.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class MobileType implements Packable {

	protected int setMobileType_;
	protected ArrayList<Long> deptId_;
	protected String deptName_;
	
	
	public MobileType()
	{
	}
	/**
	 * Field names are listed in the same order the fields are packed.
	 */
	public static ArrayList<String> names()
	{
		ArrayList<String> ret = new ArrayList<String>(3);
		ret.add("setMobileType");
		ret.add("deptId");
		ret.add("deptName");
		return ret;	
	}
	public int getSetMobileType()
	{
		return setMobileType_;
	}	
	public void setSetMobileType(int  _setMobileType)
	{
		setMobileType_ = _setMobileType;
	}
	public ArrayList<Long> getDeptId()
	{
		return deptId_;
	}	
	public void setDeptId(ArrayList<Long>  _deptId)
	{
		deptId_ = _deptId;
	}
	public String getDeptName()
	{
		return deptName_;
	}	
	public void setDeptName(String  _deptName)
	{
		deptName_ = _deptName;
	}
	@Override
	public int size()
	{
		// 5 equals the putByte calls in packData: one count byte, one tag per field (three), and
		// the second tag written before the list.
		int size = 5;
		size += MessagePacker.intSize(setMobileType_);

		// A null list is packed as a single zero byte instead of a length and elements, which is
		// the one byte counted here.
		if(deptId_ == null)
		{
			size += 1;
		}
		else
		{
			size += MessagePacker.intSize(deptId_.size());
			for(int i = 0; i < deptId_.size(); i++){
				size += MessagePacker.longSize(deptId_.get(i));
			}
		}

		size += MessagePacker.stringSize(deptName_);	
		return size;
	}
	
	@Override
	public void packData(MessagePacker packer)
	{
		packer.putByte((byte)3); // 有3个成员
	  
		//setMobileType
		packer.putByte((byte)2);
		packer.putInt(setMobileType_);
	  
		//deptId
		packer.putByte((byte)4);
		packer.putByte((byte)2);
		if(deptId_ == null)
		{	
			packer.putByte((byte)0);
		}
		else
		{
			packer.putInt(deptId_.size());
			for ( int i = 0; i < deptId_.size(); i++){
				packer.putLong((long)(deptId_.get(i)));
			}
		}

		//deptName
		packer.putByte((byte)3);
		packer.putString(deptName_);
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException
	{
		byte count = packer.readByte();
		if (count < 3) // 少于已知的个数
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		
		//setMobileType
		if (!MessagePacker.matchType(packer.readField().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}	
  
		setMobileType_ = packer.readInt();
		//deptId
		if (!MessagePacker.matchType(packer.readField().baseType, (byte)4))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int dept1Size = packer.readInt();
		// Negative lengths and lengths above 10,485,760 (10 * 1024 * 1024) are rejected before
		// allocation, so a corrupt length cannot request a huge list.
		if(dept1Size > (1024*1024*10) || dept1Size < 0){
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// With a length of zero, deptId_ is not reassigned and keeps its previous value, which is
		// null on a new object, and the loop adds nothing.
		if(dept1Size > 0) {
			deptId_ = new ArrayList<Long>(dept1Size);
		}
		for ( int i = 0; i < dept1Size; i++){
			Long dept4_;
			dept4_= new Long(packer.readLong());
			deptId_.add(dept4_);
		}

		//deptName
		if (!MessagePacker.matchType(packer.readField().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}	
  
		deptName_ = packer.readString();
		for (int i = 3; i < count; i++) // 多出来的数据忽略并丢弃
		{
			packer.skipField();
		}
	}
}
