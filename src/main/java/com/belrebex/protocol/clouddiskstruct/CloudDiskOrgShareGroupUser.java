/*
 * Holds one three-field record of two strings and an int type value, and converts it to and from
 * the MessagePacker wire form. packData writes the count 3 and then a type tag and value for each
 * field, size returns that byte length, and unpackData reads the fields back in order.
 */
package com.belrebex.protocol.clouddiskstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class CloudDiskOrgShareGroupUser implements Packable{
	protected String uid_;
	protected String name_;
	protected int type_;
	
	public CloudDiskOrgShareGroupUser() {
	}
	
	public static ArrayList<String> names() {
		ArrayList<String> tmp = new ArrayList<String>(3);
		tmp.add("uid");
		tmp.add("name");
		tmp.add("type");
		return tmp;
	}
	
	public String getUid() {
		return uid_;
	}
	
	public void setUid(String val) {
		this.uid_ = val;
	}
	public String getName() {
		return name_;
	}
	
	public void setName(String val) {
		this.name_ = val;
	}
	public int getType() {
		return type_;
	}
	
	public void setType(int val) {
		this.type_ = val;
	}
	@Override
	public int size() {

		
			// The 4 is the count byte plus three tag bytes, one for each field.
			return 4+MessagePacker.sizeString(uid_)+MessagePacker.sizeString(name_)+MessagePacker.sizeInt(type_);
		
	}
	
	@Override
	public void packData(MessagePacker p) {
		
		p.putByte((byte)3);

		p.putByte((byte) 3);
		p.putString(uid_);
		p.putByte((byte) 3);
		p.putString(name_);
		p.putByte((byte) 2);
		p.putInt(type_);

	}
	
	@Override
	public void unpackData(MessagePacker p) throws PackException {
		
		byte count = p.getByte();
		// Fewer than three fields raises code 3, and a wrong tag on any field raises code 5. Any
		// extra fields after type_ are skipped.
		if ( count < 3 )
			throw new PackException(3, "PACK_LENGTH_ERROR");	
		if ( !MessagePacker.matchType(p.getFieldType().baseType, (byte) 3) )  
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");	
		uid_ = p.getString();
		if ( !MessagePacker.matchType(p.getFieldType().baseType, (byte) 3) )  
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");	
		name_ = p.getString();
		if ( !MessagePacker.matchType(p.getFieldType().baseType, (byte) 2) )  
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");	
		// type_ is read as an int under tag 2, matching how packData writes it.
		type_ = p.getInt();

		// skip fields unknown to this version
		for (int i = 3; i < count; i++)
			p.skipField();
	}
}
