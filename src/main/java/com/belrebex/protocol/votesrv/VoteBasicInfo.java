/*
 * Packs a vote's parameters, option list, creator and attender list as four required fields,
 * followed by two optional trailing fields, isFromIm_ and optType_, which are dropped when they
 * hold their defaults. size, packData and unpackData apply the same field-count rule and field
 * order, so a change to one must be made in the other two. Nested VoteParam, VoteOption and
 * VoteUser values are packed through their own size, packData and unpackData.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 投票基本信息
 */
public class VoteBasicInfo implements Packable{
	
	/**
	 * 所有属性集合
	 */
	public static ArrayList<String> names()
	{
		// Names follow the order in which the fields are packed.
		ArrayList<String> names = new ArrayList<String>(6);

		names.add("voteParam");
		names.add("options");
		names.add("creator");
		names.add("attenders");
		names.add("isFromIm");
		names.add("optType");
		return names;
	}
	
    /**
     * 投票参数
     */
    protected VoteParam voteParam_ = new VoteParam();

    /**
     * voteParam_ and creator_ start as new objects, and size and packData call into them without a
     * null check, so neither should be set to null before packing.
     */
    public VoteParam getVoteParam() {
        return voteParam_;
    }
    public void setVoteParam(VoteParam v) {
    	voteParam_ = v;
    }

    /**
     * 投票选项
     */
    protected ArrayList<VoteOption> options_;

    /**
     * options_ starts as null; a null list is packed as a single zero byte instead of a count and
     * elements.
     */
    public ArrayList<VoteOption> getOptions() {
        return options_;
    }
    public void setOptions(ArrayList<VoteOption> v) {
    	options_ = v;
    }

    /**
     * 投票发起人
     */
    protected VoteUser creator_ = new VoteUser();

    public VoteUser getCreator() {
        return creator_;
    }
    public void setCreator(VoteUser v) {
    	creator_ = v;
    }

    /**
     * 投票参与人
     */
    protected ArrayList<VoteUser> attenders_;

    public ArrayList<VoteUser> getAttenders() {
        return attenders_;
    }
    public void setAttenders(ArrayList<VoteUser> v) {
    	attenders_ = v;
    }

    /**
     * 是否是从IM中进入的
     */
    protected boolean isFromIm_ = false;

    public boolean getIsFromIm() {
        return isFromIm_;
    }
    public void setIsFromIm(boolean v) {
    	isFromIm_ = v;
    }

    /**
     * 投票类型
     */
    protected int optType_ = 0;

    public int getOptType() {
        return optType_;
    }
    public void setOptType(int v) {
    	optType_ = v;
    }

    
    public VoteBasicInfo()
    {
    }
	
	public int size() { 
		// 末尾的可选字段为默认值时不打包，字段数随之减少
		byte __fieldNum__ = 6;
             
        // With optType_ 0 and isFromIm_ false, 4 fields are packed. With optType_ 0 and isFromIm_
        // true, 5 are packed. Any nonzero optType_ gives 6 whatever isFromIm_ holds, because
        // isFromIm_ comes before it in the stream.
        if(optType_ == 0)
        {
        	__fieldNum__--;
        	if(!isFromIm_)
        		__fieldNum__--;
        }
        
		// 7 counts the field-count byte plus the six tag bytes packData writes for the required
		// fields: one each for voteParam_ and creator_, and two for each list.
		int __dataSize__ = 7;
        __dataSize__ += voteParam_.size();
        // A null list adds one byte, matching the zero byte packData writes; otherwise the list
        // adds the encoded count plus each element's own size.
        if(options_ == null)
        	__dataSize__++;
        else
        {
        	__dataSize__ += com.belrebex.component.aace.packer.MessagePacker.intSize(options_.size());
        	for(int i = 0; i < options_.size(); i++)
        		__dataSize__ += options_.get(i).size();
        }
        __dataSize__ += creator_.size();
        if(attenders_ == null)
        	__dataSize__++;
        else
        {
        	__dataSize__ += com.belrebex.component.aace.packer.MessagePacker.intSize(attenders_.size());
        	for(int i = 0; i < attenders_.size(); i++)
        		__dataSize__ += attenders_.get(i).size();
        }
        if(__fieldNum__ == 4)
        	return __dataSize__;
        // Adds one byte for the isFromIm_ tag and one byte for its boolean value.
        __dataSize__++;
        __dataSize__++;
        if(__fieldNum__ == 5)
        	return __dataSize__;
        // Adds the optType_ tag byte plus the encoded length of the int.
        __dataSize__++;
        __dataSize__ += com.belrebex.component.aace.packer.MessagePacker.intSize(optType_);
		return __dataSize__;
	}
	
	public void packData(com.belrebex.component.aace.packer.MessagePacker _packer_) { 
		// 末尾的可选字段为默认值时不打包，字段数随之减少
		byte __fieldNum__ = 6;
        if(optType_ == 0)
        {
        	__fieldNum__--;
        	if(!isFromIm_)
        		__fieldNum__--;
        }
        
        // The field count comes first so the reader knows which optional trailing fields follow.
        _packer_.putByte(__fieldNum__);
        _packer_.putByte((byte)6);
        voteParam_.packData(_packer_);
        _packer_.putByte((byte)4);
        // Each list is written as a list tag and an element tag, then either a zero byte for null
        // or the count followed by each element.
        _packer_.putByte((byte)6);
        if(options_ == null)
        	_packer_.putByte((byte)0);
        else
        {
        	_packer_.putInt(options_.size());
        	for(int i = 0; i < options_.size(); i++)
        		options_.get(i).packData(_packer_);
        }
        _packer_.putByte((byte)6);
        creator_.packData(_packer_);
        _packer_.putByte((byte)4);
        _packer_.putByte((byte)6);
        if(attenders_ == null)
        	_packer_.putByte((byte)0);
        else
        {
        	_packer_.putInt(attenders_.size());
        	for(int i = 0; i < attenders_.size(); i++)
        		attenders_.get(i).packData(_packer_);
        }
        // These early returns stop after exactly __fieldNum__ fields, matching the count written
        // above and the total from size.
        if(__fieldNum__ == 4)
        	return;
		_packer_.putByte((byte)1);
		_packer_.putBoolean(isFromIm_);
        if(__fieldNum__ == 5)
        	return;
		_packer_.putByte((byte)2);
		_packer_.putInt(optType_);
		
	}
	
	public void unpackData(com.belrebex.component.aace.packer.MessagePacker _packer_) throws com.belrebex.component.aace.packer.PackException { 
		byte _fieldNum_ = _packer_.getByte();
		// The four required fields are read unconditionally below, so fewer than four means the
		// record cannot be read.
		if (_fieldNum_ < 4)
			throw new com.belrebex.component.aace.packer.PackException(3, "PACK_LENGTH_ERROR");
		// value: voteParam_
		if (!com.belrebex.component.aace.packer.MessagePacker.matchType(_packer_.unpackFieldType().baseType, (byte)6))
			throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
		// Replaces a null nested object, which setVoteParam may have left, so that unpackData has
		// an instance to fill.
		if(voteParam_ == null)
			voteParam_ = new VoteParam();
		voteParam_.unpackData(_packer_);
		// value: options_
		if (!com.belrebex.component.aace.packer.MessagePacker.matchType(_packer_.unpackFieldType().baseType, (byte)4))
			throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
		do{
			int optionsNum = _packer_.getInt();
			// Counts below 0 or above 10485760 are rejected before a list of that capacity is
			// allocated.
			if (optionsNum > 10485760 || optionsNum < 0)
				throw new com.belrebex.component.aace.packer.PackException(3, "PACK_LENGTH_ERROR");
			// A count of 0 leaves options_ as it was: null on a new object, or the earlier list on
			// a reused one. A positive count replaces the list rather than appending to it.
			if(optionsNum > 0)
				options_ = new ArrayList<VoteOption>(optionsNum);
			while ((optionsNum--) > 0) 
			{
				VoteOption _value_ = new VoteOption();
				_value_.unpackData(_packer_);
				options_.add(_value_);
			}
		}while (false);
		// value: creator_
		if (!com.belrebex.component.aace.packer.MessagePacker.matchType(_packer_.unpackFieldType().baseType, (byte)6))
			throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
		if(creator_ == null)
			creator_ = new VoteUser();
		creator_.unpackData(_packer_);
		// value: attenders_
		if (!com.belrebex.component.aace.packer.MessagePacker.matchType(_packer_.unpackFieldType().baseType, (byte)4))
			throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
		do{
			int attendersNum = _packer_.getInt();
			if (attendersNum > 10485760 || attendersNum < 0)
				throw new com.belrebex.component.aace.packer.PackException(3, "PACK_LENGTH_ERROR");
			// The same rule applies as for options_: a count of 0 leaves attenders_ unchanged, and
			// a positive count replaces it with a new list.
			if(attendersNum > 0)
				attenders_ = new ArrayList<VoteUser>(attendersNum);
			while ((attendersNum--) > 0) 
			{
				VoteUser _value_ = new VoteUser();
				_value_.unpackData(_packer_);
				attenders_.add(_value_);
			}
		}while (false);
		// With only 4 fields, isFromIm_ and optType_ are not read and keep their current values
		// (false and 0 on a new object), which are the defaults packData leaves out.
		if (_fieldNum_ >= 5)
		{
			// value: isFromIm_
			if (!com.belrebex.component.aace.packer.MessagePacker.matchType(_packer_.unpackFieldType().baseType, (byte)1))
				throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
			isFromIm_ = _packer_.getBoolean();
			if (_fieldNum_ >= 6)
			{
				// value: optType_
				if (!com.belrebex.component.aace.packer.MessagePacker.matchType(_packer_.unpackFieldType().baseType, (byte)2))
					throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
				optType_ = _packer_.getInt();
			}
		}
		// Fields beyond the sixth are skipped, so a longer record still leaves the stream
		// positioned after it.
		for(int i = 6; i < _fieldNum_; i++)
  			_packer_.skipField();
		
	}

}
