/*
 * Carries a short summary of a team reminder, namely its id, creator, status, content text and
 * read flag, packed as five tagged members. All five are always written and defaults are not
 * trimmed, so size is a fixed overhead plus the sizes of the variable parts. unpackData needs at
 * least five members, checks each tag with matchType, and skips any after the fifth.
 */
package com.belrebex.protocol.teamremind;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;
import com.belrebex.protocol.remindstruct.CreateUser;

import java.util.ArrayList;

public class TeamRemindOutline implements Packable 
{
	protected long teamRemindId_;
	protected CreateUser creator_ = new CreateUser();
	protected int status_;
	protected String content_;
	protected boolean isRead_;


	public static ArrayList<String> names() 
	{
		{
			ArrayList<String> _result_ = new ArrayList<String>(5);
			_result_.add("teamRemindId");
			_result_.add("creator");
			_result_.add("status");
			_result_.add("content");
			_result_.add("isRead");
			return _result_;
		}
	}


	public long getTeamRemindId() 
	{
		return teamRemindId_;
	}

	public void setTeamRemindId( long teamRemindId) 
	{
		teamRemindId_ = teamRemindId;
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

	public String getContent() 
	{
		return content_;
	}

	public void setContent( String content) 
	{
		content_ = content;
	}

	public boolean getIsRead() 
	{
		return isRead_;
	}

	public void setIsRead( boolean isRead) 
	{
		isRead_ = isRead;
	}


	@Override
	public int size() 
	{
		int _size_ = 0;
		// 7 is the count byte, five tag bytes, and one byte for the isRead value, which has no
		// sizing call of its own; creator_ must be non-null.
		_size_ += 7 + MessagePacker.sizeLong(teamRemindId_) + creator_.size() + MessagePacker.sizeInt(status_) + MessagePacker.sizeString(content_);
		return _size_;
	}

	@Override
	public void packData(MessagePacker _pak_) 
	{
		byte _mn_ = 5;  // member number
		// Always 5, since every member is written whatever its value.
		_pak_.putByte(_mn_);  // Member Number
		_pak_.putByte((byte)2); 
		_pak_.putLong(teamRemindId_);
		_pak_.putByte((byte)6);
		creator_.packData(_pak_);
		_pak_.putByte((byte)2); 
		_pak_.putInt(status_);
		_pak_.putByte((byte)3); 
		_pak_.putString(content_);
		_pak_.putByte((byte)1); 
		_pak_.putBool(isRead_);
	}

	@Override
	public void unpackData(MessagePacker _pak_) throws PackException
	{
		// A count under 5 throws PackException code 3, and any tag that does not match throws code
		// 5.
		byte _mn_ = _pak_.getByte();  // member number
		if(_mn_ < 5) 
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if(!MessagePacker.matchType(_pak_.readFieldType().baseType, (byte)2)) 
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		teamRemindId_ = _pak_.getLong();
		if(!MessagePacker.matchType(_pak_.readFieldType().baseType, (byte)6)) 
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// A creator set to null is replaced before reading so the nested unpack has a target.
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
		if(!MessagePacker.matchType(_pak_.readFieldType().baseType, (byte)3)) 
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		content_ = _pak_.getString();
		if(!MessagePacker.matchType(_pak_.readFieldType().baseType, (byte)1)) 
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		isRead_ = _pak_.getBool();
		// Members after the fifth, from a sender with a longer layout, are skipped.
		int _index_ = 5;
		// skip members beyond the known ones
		for(int _i_=_index_; _i_<_mn_; _i_++) 
		{
			_pak_.skipField();
		}
	}

}
