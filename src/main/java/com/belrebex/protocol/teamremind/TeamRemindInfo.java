/*
 * Combines a team reminder's creator, status and detail into one packable record with a fixed
 * count of three members. creator and detail are nested structs written with tag 6 and packed by
 * their own packData, while status is an int with tag 2. unpackData accepts three or more members,
 * rebuilds either nested object if it is null, and skips any extra fields.
 */
package com.belrebex.protocol.teamremind;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;
import com.belrebex.protocol.remindstruct.CreateUser;

import java.util.ArrayList;

public class TeamRemindInfo implements Packable 
{
	protected CreateUser creator_ = new CreateUser();
	protected int status_;
	protected TeamRemindDetail detail_ = new TeamRemindDetail();


	public static ArrayList<String> names() 
	{
		{
			ArrayList<String> _result_ = new ArrayList<String>(3);
			_result_.add("creator");
			_result_.add("status");
			_result_.add("detail");
			return _result_;
		}
	}


	public CreateUser getCreator() 
	{
		return creator_;
	}

	public void setCreator( CreateUser creator) 
	{
		creator_ = creator;
	}

	public int getStatus() 
	{
		return status_;
	}

	public void setStatus( int status) 
	{
		status_ = status;
	}

	public TeamRemindDetail getDetail() 
	{
		return detail_;
	}

	public void setDetail( TeamRemindDetail detail) 
	{
		detail_ = detail;
	}


	/**
	 * 4 is the count byte plus three tag bytes; creator_ and detail_ must be non-null here and in
	 * packData, since both methods dereference them.
	 */
	@Override
	public int size() 
	{
		int _size_ = 0;
		_size_ += 4 + creator_.size() + MessagePacker.sizeInt(status_) + detail_.size();
		return _size_;
	}

	@Override
	public void packData(MessagePacker _pak_) 
	{
		byte _mn_ = 3;  // member number
		_pak_.putByte(_mn_);  // Member Number
		_pak_.putByte((byte)6);
		creator_.packData(_pak_);
		_pak_.putByte((byte)2); 
		_pak_.putInt(status_);
		_pak_.putByte((byte)6);
		detail_.packData(_pak_);
	}

	@Override
	public void unpackData(MessagePacker _pak_) throws PackException
	{
		// A count under 3 throws PackException code 3; a wrong tag throws code 5.
		byte _mn_ = _pak_.getByte();  // member number
		if(_mn_ < 3) 
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if(!MessagePacker.matchType(_pak_.readFieldType().baseType, (byte)6)) 
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if(creator_ == null) 
		{
			creator_ = new CreateUser();
		}
		creator_.unpackData(_pak_);
		if(!MessagePacker.matchType(_pak_.readFieldType().baseType, (byte)2)) 
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		status_ = _pak_.getInt();
		if(!MessagePacker.matchType(_pak_.readFieldType().baseType, (byte)6)) 
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if(detail_ == null) 
		{
			detail_ = new TeamRemindDetail();
		}
		detail_.unpackData(_pak_);
		// Members after the third are skipped so the buffer stays aligned.
		int _index_ = 3;
		// skip members beyond the known ones
		for(int _i_=_index_; _i_<_mn_; _i_++) 
		{
			_pak_.skipField();
		}
	}

}
