/*
 * Holds one six-field record of a long id, three strings, an int and a long, and converts it to
 * and from the MessagePacker wire form. packData writes the fixed count 6 and then a type tag and
 * value for each field. size returns the exact byte length of that output, and unpackData reads
 * the fields back in the same order while checking each tag. No field is optional, so the count
 * never varies.
 */
package com.belrebex.protocol.clouddiskstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class CloudDiskOrgShareGroupInfo implements Packable{
	protected long id_;
	protected String name_;
	/**
	 * None of the string fields is given a default, so name_, creatorId_ and creatorName_ are null
	 * until set or unpacked.
	 */
	protected String creatorId_;
	protected String creatorName_;
	protected int optType_;
	protected long storageSize_;
	
	public CloudDiskOrgShareGroupInfo() {
	}
	
	public static ArrayList<String> names() {
		ArrayList<String> tmp = new ArrayList<String>(6);
		tmp.add("id");
		tmp.add("name");
		tmp.add("creatorId");
		tmp.add("creatorName");
		tmp.add("optType");
		tmp.add("storageSize");
		return tmp;
	}
	
	public long getId() {
		return id_;
	}
	
	public void setId(long val) {
		this.id_ = val;
	}
	public String getName() {
		return name_;
	}
	
	public void setName(String val) {
		this.name_ = val;
	}
	public String getCreatorId() {
		return creatorId_;
	}
	
	public void setCreatorId(String val) {
		this.creatorId_ = val;
	}
	public String getCreatorName() {
		return creatorName_;
	}
	
	public void setCreatorName(String val) {
		this.creatorName_ = val;
	}
	public int getOptType() {
		return optType_;
	}
	
	public void setOptType(int val) {
		this.optType_ = val;
	}
	public long getStorageSize() {
		return storageSize_;
	}
	
	public void setStorageSize(long val) {
		this.storageSize_ = val;
	}
	@Override
	public int size() {

		
			// The 7 is the count byte plus six tag bytes, and each sizeX call adds the length of
			// one value. This must stay in step with packData.
			return 7+MessagePacker.sizeLong(id_)+MessagePacker.sizeString(name_)+MessagePacker.sizeString(creatorId_)+MessagePacker.sizeString(creatorName_)+MessagePacker.sizeInt(optType_)+MessagePacker.sizeLong(storageSize_);
		
	}
	
	@Override
	public void packData(MessagePacker p) {
		
		// The count is always 6, whatever the field values.
		p.putByte((byte)6);

		p.putByte((byte) 2);
		p.putLong(id_);
		p.putByte((byte) 3);
		p.putString(name_);
		p.putByte((byte) 3);
		p.putString(creatorId_);
		p.putByte((byte) 3);
		p.putString(creatorName_);
		p.putByte((byte) 2);
		p.putInt(optType_);
		p.putByte((byte) 2);
		p.putLong(storageSize_);

	}
	
	@Override
	public void unpackData(MessagePacker p) throws PackException {
		
		byte count = p.getByte();
		// Code 3 means the count is too small, and code 5 means a field's tag does not match the
		// expected type (2 for the long and int fields, 3 for the strings).
		if ( count < 6 )
			throw new PackException(3, "PACK_LENGTH_ERROR");	
		if ( !MessagePacker.matchType(p.getFieldType().baseType, (byte) 2) )  
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");	
		id_ = p.getLong();
		if ( !MessagePacker.matchType(p.getFieldType().baseType, (byte) 3) )  
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");	
		name_ = p.getString();
		if ( !MessagePacker.matchType(p.getFieldType().baseType, (byte) 3) )  
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");	
		creatorId_ = p.getString();
		if ( !MessagePacker.matchType(p.getFieldType().baseType, (byte) 3) )  
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");	
		creatorName_ = p.getString();
		if ( !MessagePacker.matchType(p.getFieldType().baseType, (byte) 2) )  
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");	
		optType_ = p.getInt();
		if ( !MessagePacker.matchType(p.getFieldType().baseType, (byte) 2) )  
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");	
		// Once storageSize_ is read, each field beyond the sixth is skipped so the next item in
		// the stream starts at the right byte.
		storageSize_ = p.getLong();

		// skip fields unknown to this version
		for (int i = 6; i < count; i++)
			p.skipField();
	}
}
