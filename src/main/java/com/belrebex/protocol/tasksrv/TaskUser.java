/*
 * Holds one task member's uid, name and two flags, and converts them to and from the MessagePacker
 * wire form. A leading field count lets trailing flags that still hold their defaults be left off.
 * Each field is preceded by a type byte: 3 for strings and 1 for booleans. size() must predict
 * exactly the bytes packData() writes, so both use the same rule to choose the count.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class TaskUser implements Packable
{

	protected String uid_;
	public String getUid() {
		return uid_;
	}	
	public void setUid(String uid_) {
		this.uid_ = uid_;
	}	
	protected String name_;
	public String getName() {
		return name_;
	}	
	public void setName(String name_) {
		this.name_ = name_;
	}	
	protected boolean isRemind_ = true;
	public boolean getIsRemind() {
		return isRemind_;
	}	
	public void setIsRemind(boolean isRemind_) {
		this.isRemind_ = isRemind_;
	}	
	protected boolean isRead_ = false;
	public boolean getIsRead() {
		return isRead_;
	}	
	public void setIsRead(boolean isRead_) {
		this.isRead_ = isRead_;
	}	
	/**
	 * Field names in wire order, the same order packData writes them.
	 */
	public static ArrayList<String> names(){
		ArrayList<String> temp = new ArrayList<String>(4);
		temp.add("uid");
		temp.add("name");
		temp.add("isRemind");
		temp.add("isRead");
		return temp;
	}	
	@Override
	public int size(){
		// trailing fields that still hold their defaults are left out
		byte len = 4;
		// isRead_ true forces all four fields; otherwise isRemind_ is also dropped when it is
		// true, its default, so (isRemind true, isRead false) gives 2 and (false, false) gives 3.
		if(!isRead_)
		{
			len = 3;
			if(isRemind_)
				len = 2;
		}
		// Starts at 3: the count byte plus one type byte for each string. Each boolean then adds
		// 2, its type byte and its value.
		int _totsz_ = 3;
		_totsz_+=MessagePacker.stringSize(uid_);
		_totsz_+=MessagePacker.stringSize(name_);
		if(len==2)
			return _totsz_;
		_totsz_+=2;
		if(len==3)
			return _totsz_;
		_totsz_+=2;
		return _totsz_;
	}

	@Override
	public void packData(MessagePacker _os_) {
		// Must choose len exactly as size() does, or the computed size and the written bytes
		// disagree.
		byte len = 4;
		if(!isRead_)
		{
			len = 3;
			if(isRemind_)
				len = 2;
		}
		_os_.packByte(len);
		_os_.packByte((byte) 3);
		_os_.packString(uid_);
		_os_.packByte((byte) 3);
		_os_.packString(name_);
		if(len==2) return;
		_os_.packByte((byte) 1);
		_os_.packBool(isRemind_);
		if(len==3) return;
		_os_.packByte((byte) 1);
		_os_.packBool(isRead_);
	}

	@Override
	public void unpackData(MessagePacker _os_) throws PackException {
		int _i_,_len_;
		_len_ = _os_.unpackByte();
		// uid and name are mandatory, so a count below 2 is rejected before any field is read.
		if(_len_ < 2)
			throw new PackException(3,"PACK_LENGTH_ERROR");
		{if(!MessagePacker.matchType(_os_.unpackFieldType().baseType,(byte) 3))
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		uid_ = _os_.unpackString();}
		{if(!MessagePacker.matchType(_os_.unpackFieldType().baseType,(byte) 3))
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		name_ = _os_.unpackString();}
		// Absent flags keep their current values, which on a fresh object are the defaults (remind
		// on, unread).
		if(_len_>=3)
		{
			{if(!MessagePacker.matchType(_os_.unpackFieldType().baseType,(byte) 1))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			isRemind_ = _os_.unpackBool();}
		}
		if(_len_>=4)
		{
			{if(!MessagePacker.matchType(_os_.unpackFieldType().baseType,(byte) 1))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			isRead_ = _os_.unpackBool();}
		}
		// skip fields unknown to this version
		for(_i_ = 4; _i_<_len_; _i_++)
			_os_.skipField();
	}

}
