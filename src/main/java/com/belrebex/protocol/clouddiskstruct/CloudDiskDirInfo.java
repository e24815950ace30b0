/*
 * Holds one directory record and converts it to and from the MessagePacker wire form. packData
 * writes a field count and then a type tag and value for each field, size predicts the length of
 * that output, and unpackData reads the fields back in the same order. The last two string fields
 * are optional on the wire, so size and packData must apply the same rule for dropping them.
 */
package com.belrebex.protocol.clouddiskstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class CloudDiskDirInfo implements Packable{
	protected long id_;
	protected long parentId_;
	protected String name_;
	protected long time_;
	/**
	 * uid_ and userName_ start as empty strings because only empty values can be dropped from the
	 * wire; name_ stays null until set.
	 */
	protected String uid_;
	protected String userName_;
	
	public CloudDiskDirInfo() {
		uid_ = "";
		userName_ = "";
	}
	
	/**
	 * Names are listed in the order the fields are packed, and a new list is built on each call.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> tmp = new ArrayList<String>(6);
		tmp.add("id");
		tmp.add("parentId");
		tmp.add("name");
		tmp.add("time");
		tmp.add("uid");
		tmp.add("userName");
		return tmp;
	}
	
	public long getId() {
		return id_;
	}
	
	public void setId(long val) {
		this.id_ = val;
	}
	public long getParentId() {
		return parentId_;
	}
	
	public void setParentId(long val) {
		this.parentId_ = val;
	}
	public String getName() {
		return name_;
	}
	
	public void setName(String val) {
		this.name_ = val;
	}
	public long getTime() {
		return time_;
	}
	
	public void setTime(long val) {
		this.time_ = val;
	}
	public String getUid() {
		return uid_;
	}
	
	public void setUid(String val) {
		this.uid_ = val;
	}
	public String getUserName() {
		return userName_;
	}
	
	public void setUserName(String val) {
		this.userName_ = val;
	}
	@Override
	public int size() {
		
		// trailing empty optional fields are left out
		byte count = 6;
		// A null userName_ counts as non-empty here. Example: both empty gives 4; userName_ empty
		// and uid_ "a" gives 5; userName_ "x" gives 6 even when uid_ is empty, since a field can
		// only be dropped from the end.
		if ("".equals(userName_)){
			count = 5;
			if ("".equals(uid_))
				count -= 1;
		}

		// The 5 is one count byte plus one tag byte for each of the four required fields; each
		// optional field adds its own tag byte on top.
		int ret = 5+MessagePacker.sizeLong(id_)+MessagePacker.sizeLong(parentId_)+MessagePacker.sizeString(name_)+MessagePacker.sizeLong(time_);
		if ( count == 4 )
			return ret;
		ret += 1 + MessagePacker.sizeString(uid_);
		if ( count == 5 )
			return ret;
		ret += 1 + MessagePacker.sizeString(userName_);
		return ret;
	}
	
	@Override
	public void packData(MessagePacker p) {
		
		// trailing empty optional fields are left out
		byte count = 6;
		if ("".equals(userName_)){
			count = 5;
			if ("".equals(uid_))
				count -= 1;
		}

		p.putByte(count);
		p.putByte((byte) 2);
		p.putLong(id_);
		p.putByte((byte) 2);
		p.putLong(parentId_);
		p.putByte((byte) 3);
		p.putString(name_);
		p.putByte((byte) 2);
		p.putLong(time_);
		if ( count == 4 )
			return;
		p.putByte((byte) 3);
		p.putString(uid_);

		if ( count == 5 )
			return;
		p.putByte((byte) 3);
		p.putString(userName_);

	}
	
	@Override
	public void unpackData(MessagePacker p) throws PackException {
		
		// A count above 127 reads as a negative byte and also fails this check.
		byte count = p.getByte();
		if ( count < 4 )
			throw new PackException(3, "PACK_LENGTH_ERROR");	
		if ( !MessagePacker.matchType(p.getFieldType().baseType, (byte) 2) )  
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");	
		id_ = p.getLong();
		if ( !MessagePacker.matchType(p.getFieldType().baseType, (byte) 2) )  
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");	
		parentId_ = p.getLong();
		if ( !MessagePacker.matchType(p.getFieldType().baseType, (byte) 3) )  
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");	
		name_ = p.getString();
		if ( !MessagePacker.matchType(p.getFieldType().baseType, (byte) 2) )  
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");	
		time_ = p.getLong();

		// tmp_cnt is how many fields were consumed, so the loop skips only the extras. Optional
		// fields missing from the message keep the value this object already held.
		byte tmp_cnt = 6;
		if ( count < 5 ){
			tmp_cnt = 4;
		}
		else{
			if ( count < 6 ){
				tmp_cnt = 5;
			}

			if ( !MessagePacker.matchType(p.getFieldType().baseType, (byte) 3) )  
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");	
			uid_ = p.getString();

			if ( count < 6 )
				return;

			if ( !MessagePacker.matchType(p.getFieldType().baseType, (byte) 3) )  
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");	
			userName_ = p.getString();

		}

		// skip fields unknown to this version
		for (int i = tmp_cnt; i < count; i++)
			p.skipField();
	}
}
