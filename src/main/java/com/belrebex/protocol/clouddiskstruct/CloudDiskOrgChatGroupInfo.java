/*
 * Holds one fixed six-field record and converts it to and from the MessagePacker wire form.
 * packData always writes the count 6 and then a type tag and value for each field. size predicts
 * the byte length of that output, and unpackData reads the same order back, checking each tag.
 * Unlike the directory and file records, no field here is optional.
 */
package com.belrebex.protocol.clouddiskstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class CloudDiskOrgChatGroupInfo implements Packable{
	protected long id_;
	protected long chatGroupId_;
	protected long deptId_;
	protected String name_;
	/**
	 * optType_ is an int but is still tagged 2 on the wire, the same tag the longs use; unpackData
	 * expects 2 here and reads it with getInt.
	 */
	protected int optType_;
	protected long storageSize_;
	
	public CloudDiskOrgChatGroupInfo() {
	}
	
	public static ArrayList<String> names() {
		ArrayList<String> tmp = new ArrayList<String>(6);
		tmp.add("id");
		tmp.add("chatGroupId");
		tmp.add("deptId");
		tmp.add("name");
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
	public long getChatGroupId() {
		return chatGroupId_;
	}
	
	public void setChatGroupId(long val) {
		this.chatGroupId_ = val;
	}
	public long getDeptId() {
		return deptId_;
	}
	
	public void setDeptId(long val) {
		this.deptId_ = val;
	}
	public String getName() {
		return name_;
	}
	
	public void setName(String val) {
		this.name_ = val;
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

		
			// The 7 is the count byte plus one tag byte for each of the six fields. It must change
			// together with packData if a field is added.
			return 7+MessagePacker.sizeLong(id_)+MessagePacker.sizeLong(chatGroupId_)+MessagePacker.sizeLong(deptId_)+MessagePacker.sizeString(name_)+MessagePacker.sizeInt(optType_)+MessagePacker.sizeLong(storageSize_);
		
	}
	
	@Override
	public void packData(MessagePacker p) {
		
		// The count is fixed because every field is always written, including a null or empty
		// name_.
		p.putByte((byte)6);

		p.putByte((byte) 2);
		p.putLong(id_);
		p.putByte((byte) 2);
		p.putLong(chatGroupId_);
		p.putByte((byte) 2);
		p.putLong(deptId_);
		p.putByte((byte) 3);
		p.putString(name_);
		p.putByte((byte) 2);
		p.putInt(optType_);
		p.putByte((byte) 2);
		p.putLong(storageSize_);

	}
	
	@Override
	public void unpackData(MessagePacker p) throws PackException {
		
		byte count = p.getByte();
		// A sender with fewer fields is rejected with code 3, and any tag mismatch below raises
		// code 5 before the value is read.
		if ( count < 6 )
			throw new PackException(3, "PACK_LENGTH_ERROR");	
		if ( !MessagePacker.matchType(p.getFieldType().baseType, (byte) 2) )  
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");	
		id_ = p.getLong();
		if ( !MessagePacker.matchType(p.getFieldType().baseType, (byte) 2) )  
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");	
		chatGroupId_ = p.getLong();
		if ( !MessagePacker.matchType(p.getFieldType().baseType, (byte) 2) )  
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");	
		deptId_ = p.getLong();
		if ( !MessagePacker.matchType(p.getFieldType().baseType, (byte) 3) )  
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");	
		name_ = p.getString();
		if ( !MessagePacker.matchType(p.getFieldType().baseType, (byte) 2) )  
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");	
		optType_ = p.getInt();
		if ( !MessagePacker.matchType(p.getFieldType().baseType, (byte) 2) )  
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");	
		// Any fields past the sixth come from a newer layout and are skipped one by one, so the
		// stream stays aligned for whatever follows.
		storageSize_ = p.getLong();

		// skip fields unknown to this version
		for (int i = 6; i < count; i++)
			p.skipField();
	}
}
