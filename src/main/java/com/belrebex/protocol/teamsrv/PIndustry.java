/*
 * Carries one top-level industry (an int id, a name and a list of Industry sub-entries) and
 * converts it to and from the packer's field-tagged format. size() must count exactly the bytes
 * packData() writes, and unpackData() reads the fields in the order packData() writes them.
 * TeamOrgSrvClient builds lists of these from getIndustry replies.
 */
package com.belrebex.protocol.teamsrv;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class PIndustry implements Packable {
	
	protected int id_;	//编号
	protected String name_;
	protected ArrayList<Industry> subIndustry_;
	
	public PIndustry(){
	}
	
	public static ArrayList<String> names(){
		ArrayList<String> fields = new ArrayList<String>(3);
		fields.add( "id" );
		fields.add( "name" );
		fields.add( "subIndustry" );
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
	//getter...
	public ArrayList<Industry> getSubIndustry()
	{
		return subIndustry_;
	}
	//setter...
	public void setSubIndustry(ArrayList<Industry> subIndustry)
	{
		subIndustry_ = subIndustry;
	}	
	
	@Override
	public int size()
	{
		int bodylen = 1;	//for fields count
		bodylen += (1+MessagePacker.sizeOfInt(id_));	//for field:id_
		bodylen += (1+MessagePacker.sizeOfString(name_));	//for field:name_
		// Two type bytes (list and element) come before the list. A null list then costs one
		// marker byte; otherwise it costs the count plus each Industry's own size(). Example: id
		// and name take 1+sizeOfInt(id_) and 1+sizeOfString(name_), so an empty non-null list adds
		// 2 + sizeOfInt(0).
		bodylen += 2;	//for field:subIndustry_ (field type, value type)
		if(subIndustry_ != null){
			bodylen += MessagePacker.sizeOfInt(subIndustry_.size());
			for(int i=0; i<subIndustry_.size(); ++i){
				bodylen += subIndustry_.get(i).size();
			}
		}
		else{
			bodylen += 1;	//null marker
		}
		return bodylen;
	}
	
	@Override
	public void packData(MessagePacker pk)
	{
		
		pk.putByte(( byte )3);	//package fields size
		pk.putByte(( byte )2);	//field type
		pk.putInt(id_);	//pack field with name:id_
		pk.putByte(( byte )3);	//field type
		pk.putString(name_);	//pack field with name:name_
		pk.putByte(( byte )4);	//field type
		pk.putByte(( byte )6);	//value type
		if(subIndustry_ != null){
			pk.putInt(subIndustry_.size());
			for(int i=0; i<subIndustry_.size(); ++i){
				subIndustry_.get(i).packData(pk);
			}
		}
		else{
			pk.putByte(( byte )0);
		}
	}
	
	@Override
	public void unpackData(MessagePacker upk) throws PackException
	{
		int fldcnt = upk.getByte();
		// At least three fields are required, and any beyond the third are skipped at the end, so
		// a sender with extra trailing fields still decodes.
		if(fldcnt < 3){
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
		if(!MessagePacker.matchType(upk.getFieldInfo().type, ( byte )4)){	//check field type
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int fCount = upk.getInt();
		if(fCount > 0xa00000 || fCount < 0){
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// No list is created for a zero count, so subIndustry_ keeps its prior value, which is
		// null on a fresh object.
		if(fCount > 0){
			subIndustry_ = new ArrayList<Industry>(fCount);
		}
		for(int i=0; i<fCount; ++i){
			Industry dataItem =  new Industry();
			dataItem.unpackData(upk);
			subIndustry_.add(dataItem);
		}
		for(int i=3; i < fldcnt; ++i){
			upk.skipField();	//skip redundant field
		}
	}
}
