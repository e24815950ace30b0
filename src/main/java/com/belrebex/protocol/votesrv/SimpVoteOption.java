/*
 * Carries one vote option's id, name, image URL and voter count, and packs them as a four-field
 * record: a field-count byte, then a tag byte and a value for each field. unpackData reads the
 * fields back in that order and checks each tag, so the order in names, size, packData and
 * unpackData must stay the same.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 精简的VoteOption结构体
 */
public class SimpVoteOption implements Packable{
	
	/**
	 * 所有属性集合
	 */
	public static ArrayList<String> names()
	{
		// Names follow the same order in which packData writes the fields.
		ArrayList<String> names = new ArrayList<String>(4);

		names.add("optionId");
		names.add("name");
		names.add("imgUrl");
		names.add("voterCounts");
		return names;
	}
	
    /**
     * 选项id
     */
    protected int optionId_;

    public int getOptionId() {
        return optionId_;
    }
    public void setOptionId(int v) {
    	optionId_ = v;
    }

    /**
     * 选项名
     */
    protected String name_;

    public String getName() {
        return name_;
    }
    public void setName(String v) {
    	name_ = v;
    }

    /**
     * 选项图片
     */
    protected String imgUrl_ ="";

    /**
     * Unlike name_, imgUrl_ starts as an empty string, so a new option returns "" here until a
     * value is set.
     */
    public String getImgUrl() {
        return imgUrl_;
    }
    public void setImgUrl(String v) {
    	imgUrl_ = v;
    }

    /**
     * 已投票人数
     */
    protected long voterCounts_;

    public long getVoterCounts() {
        return voterCounts_;
    }
    public void setVoterCounts(long v) {
    	voterCounts_ = v;
    }

    
    public SimpVoteOption()
    {
    }
	
	public int size() { 
		// Starts at 5 for the field-count byte plus the four tag bytes packData writes; intSize
		// and longSize add the encoded length of each number, and stringSize adds the length of
		// each string.
		int __dataSize__ = 5;
             
        __dataSize__ += com.belrebex.component.aace.packer.MessagePacker.intSize(optionId_);
        __dataSize__ += com.belrebex.component.aace.packer.MessagePacker.stringSize(name_);
        __dataSize__ += com.belrebex.component.aace.packer.MessagePacker.stringSize(imgUrl_);
        __dataSize__ += com.belrebex.component.aace.packer.MessagePacker.longSize(voterCounts_);
		return __dataSize__;
	}
	
	public void packData(com.belrebex.component.aace.packer.MessagePacker _packer_) { 
		// Writes the field count first, then each field's tag and value in the order unpackData
		// expects.
		_packer_.putByte((byte)4);
		_packer_.putByte((byte)2);
		_packer_.putInt(optionId_);
		_packer_.putByte((byte)3);
		_packer_.putString(name_);
		_packer_.putByte((byte)3);
		_packer_.putString(imgUrl_);
		_packer_.putByte((byte)2);
		_packer_.putLong(voterCounts_);
		
	}
	
	public void unpackData(com.belrebex.component.aace.packer.MessagePacker _packer_) throws com.belrebex.component.aace.packer.PackException { 
		byte _fieldNum_ = _packer_.getByte();
		// A record with fewer than four fields is rejected before any field is read, because all
		// four are read unconditionally below.
		if (_fieldNum_ < 4)
			throw new com.belrebex.component.aace.packer.PackException(3, "PACK_LENGTH_ERROR");
		// value: optionId_
		if (!com.belrebex.component.aace.packer.MessagePacker.matchType(_packer_.unpackFieldType().baseType, (byte)2))
			throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
		// Each read must follow the tag check for that field; swapping two reads here without the
		// same change in packData would misread the stream.
		optionId_ = _packer_.getInt();
		// value: name_
		if (!com.belrebex.component.aace.packer.MessagePacker.matchType(_packer_.unpackFieldType().baseType, (byte)3))
			throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
		name_ = _packer_.getString();
		// value: imgUrl_
		if (!com.belrebex.component.aace.packer.MessagePacker.matchType(_packer_.unpackFieldType().baseType, (byte)3))
			throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
		imgUrl_ = _packer_.getString();
		// value: voterCounts_
		if (!com.belrebex.component.aace.packer.MessagePacker.matchType(_packer_.unpackFieldType().baseType, (byte)2))
			throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
		voterCounts_ = _packer_.getLong();
		// Skips any fields beyond the four read above, so a record packed with more fields still
		// leaves the stream positioned right after it.
		for(int i = 4; i < _fieldNum_; i++)
  			_packer_.skipField();
		
	}

}
