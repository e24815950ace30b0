package com.belrebex.protocol.teamsrv;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 
成员信息
 */
public class TeamMemberInfo implements Packable {
	
	protected String mobile_;	//成员手机
	protected String name_;	//成员名称
	
	public TeamMemberInfo(){
	}
	
	public static ArrayList<String> names(){
		ArrayList<String> fields = new ArrayList<String>(2);
		fields.add( "mobile" );
		fields.add( "name" );
		return fields;
	}
	
	//getter...
	public String getMobile()
	{
		return mobile_;
	}
	//setter...
	public void setMobile(String mobile)
	{
		mobile_ = mobile;
	}	
	//getter...
	public String getName()
	{
		return name_;
	}
	//setter...
	public void setName(String name)
	{
		name_ = name;
	}	
	
	@Override
	public int size()
	{
		// Must match packData byte for byte, because the parent struct's size() includes this
		// value.
		int bodylen = 1;	//for fields count
		bodylen += (1+MessagePacker.sizeOfString(mobile_));	//for field:mobile_
		bodylen += (1+MessagePacker.sizeOfString(name_));	//for field:name_
		return bodylen;
	}
	
	@Override
	public void packData(MessagePacker pk)
	{
		
		// Field count and order must match unpackData and the receiver's layout.
		pk.putByte(( byte )2);	//package fields size
		pk.putByte(( byte )3);	//field type
		pk.putString(mobile_);	//pack field with name:mobile_
		pk.putByte(( byte )3);	//field type
		pk.putString(name_);	//pack field with name:name_
	}
	
	@Override
	public void unpackData(MessagePacker upk) throws PackException
	{
		int fldcnt = upk.getByte();
		// Fewer than 2 fields means a required value is absent, so decoding stops.
		if(fldcnt < 2){
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if(!MessagePacker.matchType(upk.getFieldInfo().type, ( byte )3)){	//check field type
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		mobile_ = upk.getString();	//unpack field:mobile_
		if(!MessagePacker.matchType(upk.getFieldInfo().type, ( byte )3)){	//check field type
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		name_ = upk.getString();	//unpack field:name_
		// Fields beyond the known 2 are skipped, so fields may only be appended.
		for(int i=2; i < fldcnt; ++i){
			upk.skipField();	//skip redundant field
		}
	}
}
