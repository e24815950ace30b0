/*
 * Holds a user's uid and name strings and converts them to and from a MessagePacker stream as a
 * two-field record: a field-count byte, then a tag byte before each value, read back in the same
 * order.
 */
package com.belrebex.protocol.visitsrvstruct;

import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 用户id和名字集合
 */
public class VisitUserIdName implements Packable{
	
	/**
	 * 所有属性集合
	 */
	public static ArrayList<String> names()
	{
		// Lists the property names in the same order that packData writes and unpackData reads the
		// fields.
		ArrayList<String> names = new ArrayList<String>(2);

		names.add("uid");
		names.add("name");
		return names;
	}
	
    /**
     * 用户id
     */
    protected String uid_;

    public String getUid() {
        return uid_;
    }
    public void setUid(String v) {
    	uid_ = v;
    }

    /**
     * 姓名
     */
    protected String name_;

    public String getName() {
        return name_;
    }
    public void setName(String v) {
    	name_ = v;
    }

    
    public VisitUserIdName()
    {
    }
	
	public int size() { 
		// Starts at 3 for the single bytes packData writes besides the strings: the field count
		// and one tag before each of the two fields.
		int __dataSize__ = 3;
             
        __dataSize__ += com.belrebex.component.aace.packer.MessagePacker.stringSize(uid_);
        __dataSize__ += com.belrebex.component.aace.packer.MessagePacker.stringSize(name_);
		return __dataSize__;
	}
	
	public void packData(com.belrebex.component.aace.packer.MessagePacker _packer_) { 
		_packer_.putByte((byte)2);
		_packer_.putByte((byte)3);
		_packer_.putString(uid_);
		_packer_.putByte((byte)3);
		_packer_.putString(name_);
		
	}
	
	public void unpackData(com.belrebex.component.aace.packer.MessagePacker _packer_) throws com.belrebex.component.aace.packer.PackException { 
		byte _fieldNum_ = _packer_.getByte();
		// A record with fewer than two fields cannot fill both values, so it is rejected before
		// anything else is read.
		if (_fieldNum_ < 2)
			throw new com.belrebex.component.aace.packer.PackException(3, "PACK_LENGTH_ERROR");
		// value: uid_
		if (!com.belrebex.component.aace.packer.MessagePacker.matchType(_packer_.unpackFieldType().baseType, (byte)3))
			throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
		uid_ = _packer_.getString();
		// value: name_
		if (!com.belrebex.component.aace.packer.MessagePacker.matchType(_packer_.unpackFieldType().baseType, (byte)3))
			throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
		name_ = _packer_.getString();
		// Skips any fields past the two read above, so a record packed with more fields still
		// leaves the stream just after it.
		for(int i = 2; i < _fieldNum_; i++)
  			_packer_.skipField();
		
	}

}
