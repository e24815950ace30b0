package com.belrebex.protocol.teamsrv;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 
行业
 */
public class Industry implements Packable {
	
	protected int id_;	//行业id
	protected String name_;	//行业名称
	
	public Industry(){
	}
	
	public static ArrayList<String> names(){
		ArrayList<String> fields = new ArrayList<String>(2);
		fields.add( "id" );
		fields.add( "name" );
		return fields;
	}
	
	//getter...
	public int getId()
	{
		return id_;
	}
	//setter...
	public void setId(int id)
	{
		id_ = id;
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
		// Must match packData byte for byte, since callers allocate the exact request buffer from
		// this value.
		int bodylen = 1;	//for fields count
		bodylen += (1+MessagePacker.sizeOfInt(id_));	//for field:id_
		bodylen += (1+MessagePacker.sizeOfString(name_));	//for field:name_
		return bodylen;
	}
	
	@Override
	public void packData(MessagePacker pk)
	{
		
		// Count and field order must agree with unpackData; new fields may only be appended.
		pk.putByte(( byte )2);	//package fields size
		pk.putByte(( byte )2);	//field type
		pk.putInt(id_);	//pack field with name:id_
		pk.putByte(( byte )3);	//field type
		pk.putString(name_);	//pack field with name:name_
	}
	
	@Override
	public void unpackData(MessagePacker upk) throws PackException
	{
		int fldcnt = upk.getByte();
		// Fewer than 2 fields means the sender's layout lacks required data, so decoding stops.
		if(fldcnt < 2){
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if(!MessagePacker.matchType(upk.getFieldInfo().type, ( byte )2)){	//check field type
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		id_ = upk.getInt();	//unpack field:id_
		if(!MessagePacker.matchType(upk.getFieldInfo().type, ( byte )3)){	//check field type
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		name_ = upk.getString();	//unpack field:name_
		// Fields beyond the known 2 are skipped, so a sender with extra trailing fields still
		// decodes.
		for(int i=2; i < fldcnt; ++i){
			upk.skipField();	//skip redundant field
		}
	}
}
