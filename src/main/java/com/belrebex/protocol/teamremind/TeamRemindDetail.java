/*
 * Holds the full body of a team reminder and converts it to and from MessagePacker's tagged binary
 * layout. A leading byte gives how many members follow, and each member is a one-byte type tag
 * followed by its value. packData and size both drop trailing members that still hold defaults,
 * from rfrequency back to voiceWave, so the count runs from 10 to 16 and the two methods must
 * apply the same rule. unpackData reads only as many members as the count says and skips extra
 * ones, so shorter and longer encodings are both accepted.
 */
package com.belrebex.protocol.teamremind;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;
import com.belrebex.protocol.remindstruct.MemberUser;
import com.belrebex.protocol.remindstruct.RFrequency;

import java.util.ArrayList;

public class TeamRemindDetail implements Packable 
{
	protected String content_;
	protected String voiceUrl_;
	protected int voiceLength_;
	protected long remindTime_;
	protected long createTime_;
	protected int remindType_;
	protected int type_;
	protected int fromSource_ = 0;
	protected String extra_ = "";
	/**
	 * Packed as tag 4, element tag 6 and a count; a null list is written as a single zero byte in
	 * place of the count.
	 */
	protected ArrayList<MemberUser> members_;
	protected ArrayList<Integer> voiceWave_;
	protected boolean isPushMail_ = false;
	protected boolean isVoiceRemind_ = false;
	protected boolean isTimingSend_ = false;
	protected long sendTime_ = 0;
	/**
	 * Starts non-null, so unless it is set to null the count stays 16 and every member is written,
	 * whatever the other trailing values hold.
	 */
	protected RFrequency rfrequency_ = new RFrequency();


	/**
	 * Returns the wire names in the same order packData writes the members; a new list is built on
	 * each call.
	 */
	public static ArrayList<String> names() 
	{
		{
			ArrayList<String> _result_ = new ArrayList<String>(16);
			_result_.add("content");
			_result_.add("voiceUrl");
			_result_.add("voiceLength");
			_result_.add("remindTime");
			_result_.add("createTime");
			_result_.add("remindType");
			_result_.add("type");
			_result_.add("fromSource");
			_result_.add("extra");
			_result_.add("members");
			_result_.add("voiceWave");
			_result_.add("isPushMail");
			_result_.add("isVoiceRemind");
			_result_.add("isTimingSend");
			_result_.add("sendTime");
			_result_.add("rfrequency");
			return _result_;
		}
	}


	public String getContent() 
	{
		return content_;
	}

	public void setContent( String content) 
	{
		content_ = content;
	}

	public String getVoiceUrl() 
	{
		return voiceUrl_;
	}

	public void setVoiceUrl( String voiceUrl) 
	{
		voiceUrl_ = voiceUrl;
	}

	public int getVoiceLength() 
	{
		return voiceLength_;
	}

	public void setVoiceLength( int voiceLength) 
	{
		voiceLength_ = voiceLength;
	}

	public long getRemindTime() 
	{
		return remindTime_;
	}

	public void setRemindTime( long remindTime) 
	{
		remindTime_ = remindTime;
	}

	public long getCreateTime() 
	{
		return createTime_;
	}

	public void setCreateTime( long createTime) 
	{
		createTime_ = createTime;
	}

	public int getRemindType() 
	{
		return remindType_;
	}

	public void setRemindType( int remindType) 
	{
		remindType_ = remindType;
	}

	public int getType() 
	{
		return type_;
	}

	public void setType( int type) 
	{
		type_ = type;
	}

	public int getFromSource() 
	{
		return fromSource_;
	}

	public void setFromSource( int fromSource) 
	{
		fromSource_ = fromSource;
	}

	public String getExtra() 
	{
		return extra_;
	}

	public void setExtra( String extra) 
	{
		extra_ = extra;
	}

	public ArrayList<MemberUser> getMembers() 
	{
		return members_;
	}

	public void setMembers( ArrayList<MemberUser> members) 
	{
		members_ = members;
	}

	public ArrayList<Integer> getVoiceWave() 
	{
		return voiceWave_;
	}

	public void setVoiceWave( ArrayList<Integer> voiceWave) 
	{
		voiceWave_ = voiceWave;
	}

	public boolean getIsPushMail() 
	{
		return isPushMail_;
	}

	public void setIsPushMail( boolean isPushMail) 
	{
		isPushMail_ = isPushMail;
	}

	public boolean getIsVoiceRemind() 
	{
		return isVoiceRemind_;
	}

	public void setIsVoiceRemind( boolean isVoiceRemind) 
	{
		isVoiceRemind_ = isVoiceRemind;
	}

	public boolean getIsTimingSend() 
	{
		return isTimingSend_;
	}

	public void setIsTimingSend( boolean isTimingSend) 
	{
		isTimingSend_ = isTimingSend;
	}

	public long getSendTime() 
	{
		return sendTime_;
	}

	public void setSendTime( long sendTime) 
	{
		sendTime_ = sendTime;
	}

	public RFrequency getRfrequency() 
	{
		return rfrequency_;
	}

	public void setRfrequency( RFrequency rfrequency) 
	{
		rfrequency_ = rfrequency;
	}


	/**
	 * Returns the exact byte count packData will write, so each step here must mirror the matching
	 * step there.
	 */
	@Override
	public int size() 
	{
		int _size_ = 0;
		// Same trimming chain as packData: each level is reached only if every later member is at
		// its default.
		byte _mn_ = 16;  // member number
		if(rfrequency_ == null) 
		{
			_mn_--;
			if(sendTime_ == 0) 
			{
				_mn_--;
				if(isTimingSend_ ==false) 
				{
					_mn_--;
					if(isVoiceRemind_ ==false) 
					{
						_mn_--;
						if(isPushMail_ ==false) 
						{
							_mn_--;
							if(voiceWave_ == null) 
							{
								_mn_--;
							}
						}
					}
				}
			}
		}
		// 12 covers the count byte, one tag byte for each of the nine leading members, and the two
		// tag bytes of the members list header.
		_size_ += 12 + MessagePacker.sizeString(content_) + MessagePacker.sizeString(voiceUrl_) + MessagePacker.sizeInt(voiceLength_) + MessagePacker.sizeLong(remindTime_) + MessagePacker.sizeLong(createTime_) + MessagePacker.sizeInt(remindType_) + MessagePacker.sizeInt(type_) + MessagePacker.sizeInt(fromSource_) + MessagePacker.sizeString(extra_);
		if(members_ == null)
		{
			// A null list costs only the zero byte packData writes instead of a count.
			_size_++;
		} else 
		{
			_size_ += MessagePacker.sizeInt(members_.size());
			for (int members_i = 0; members_i < members_.size(); members_i++) 
			{
				_size_ += members_.get(members_i).size();
			}
		}
		if(_mn_ == 10) 
		{
			return _size_;
		}
		// Two tag bytes for the voiceWave list header.
		_size_ += 2;
		if(voiceWave_ == null)
		{
			_size_++;
		} else 
		{
			_size_ += MessagePacker.sizeInt(voiceWave_.size());
			for (int voiceWave_i = 0; voiceWave_i < voiceWave_.size(); voiceWave_i++) 
			{
				_size_ += MessagePacker.sizeInt(voiceWave_.get(voiceWave_i).intValue());
			}
		}
		if(_mn_ == 11) 
		{
			return _size_;
		}
		// Each boolean adds its tag byte plus one value byte.
		_size_ += 2;
		if(_mn_ == 12) 
		{
			return _size_;
		}
		_size_ += 2;
		if(_mn_ == 13) 
		{
			return _size_;
		}
		_size_ += 2;
		if(_mn_ == 14) 
		{
			return _size_;
		}
		// One tag byte plus the sized long.
		_size_ += 1 + MessagePacker.sizeLong(sendTime_);
		if(_mn_ == 15) 
		{
			return _size_;
		}
		// Only reached with a count of 16, when rfrequency_ is non-null.
		_size_ += 1 + rfrequency_.size();
		return _size_;
	}

	@Override
	public void packData(MessagePacker _pak_) 
	{
		// Example: with rfrequency_ null, sendTime_ 0 and isTimingSend_ true, the chain stops
		// after two decrements at 14, so members up to isTimingSend are written and sendTime and
		// rfrequency are left out.
		byte _mn_ = 16;  // member number
		if(rfrequency_ == null) 
		{
			_mn_--;
			if(sendTime_ == 0) 
			{
				_mn_--;
				if(isTimingSend_ ==false) 
				{
					_mn_--;
					if(isVoiceRemind_ ==false) 
					{
						_mn_--;
						if(isPushMail_ ==false) 
						{
							_mn_--;
							if(voiceWave_ == null) 
							{
								_mn_--;
							}
						}
					}
				}
			}
		}
		// The count goes first so the reader knows how many members to expect.
		_pak_.putByte(_mn_);  // Member Number
		_pak_.putByte((byte)3);
		_pak_.putString(content_);
		_pak_.putByte((byte)3); 
		_pak_.putString(voiceUrl_);
		_pak_.putByte((byte)2); 
		_pak_.putInt(voiceLength_);
		_pak_.putByte((byte)2); 
		_pak_.putLong(remindTime_);
		_pak_.putByte((byte)2); 
		_pak_.putLong(createTime_);
		_pak_.putByte((byte)2); 
		_pak_.putInt(remindType_);
		_pak_.putByte((byte)2); 
		_pak_.putInt(type_);
		_pak_.putByte((byte)2); 
		_pak_.putInt(fromSource_);
		_pak_.putByte((byte)3); 
		_pak_.putString(extra_);
		// List header: tag 4 marks a list, 6 marks struct elements.
		_pak_.putByte((byte)4);
		_pak_.putByte((byte)6);
		if(members_ == null)
		{
			_pak_.putByte((byte)0);
		} else 
		{
			_pak_.putInt(members_.size());
			for (int members_i = 0; members_i < members_.size(); members_i++) 
			{
				members_.get(members_i).packData(_pak_);
			}
		}
		// A count of 10 means only the mandatory members are written.
		if(_mn_ == 10) 
		{
			return;
		}
		_pak_.putByte((byte)4);
		// Element tag 2: voiceWave holds ints.
		_pak_.putByte((byte)2);
		if(voiceWave_ == null)
		{
			_pak_.putByte((byte)0);
		} else 
		{
			_pak_.putInt(voiceWave_.size());
			for (int voiceWave_i = 0; voiceWave_i < voiceWave_.size(); voiceWave_i++) 
			{
				_pak_.putInt(voiceWave_.get(voiceWave_i).intValue());
			}
		}
		if(_mn_ == 11) 
		{
			return;
		}
		_pak_.putByte((byte)1); 
		_pak_.putBool(isPushMail_);
		if(_mn_ == 12) 
		{
			return;
		}
		_pak_.putByte((byte)1); 
		_pak_.putBool(isVoiceRemind_);
		if(_mn_ == 13) 
		{
			return;
		}
		_pak_.putByte((byte)1); 
		_pak_.putBool(isTimingSend_);
		if(_mn_ == 14) 
		{
			return;
		}
		_pak_.putByte((byte)2); 
		_pak_.putLong(sendTime_);
		if(_mn_ == 15) 
		{
			return;
		}
		// Tag 6 for the nested struct, which writes its own member count and fields.
		_pak_.putByte((byte)6);
		rfrequency_.packData(_pak_);
	}

	/**
	 * Reads members in write order, checking each tag with matchType first; a wrong tag throws
	 * PackException code 5, and a count under 10 throws code 3.
	 */
	@Override
	public void unpackData(MessagePacker _pak_) throws PackException
	{
		byte _mn_ = _pak_.getByte();  // member number
		if(_mn_ < 10) 
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if(!MessagePacker.matchType(_pak_.readFieldType().baseType, (byte)3)) 
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		content_ = _pak_.getString();
		if(!MessagePacker.matchType(_pak_.readFieldType().baseType, (byte)3)) 
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		voiceUrl_ = _pak_.getString();
		if(!MessagePacker.matchType(_pak_.readFieldType().baseType, (byte)2)) 
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		voiceLength_ = _pak_.getInt();
		if(!MessagePacker.matchType(_pak_.readFieldType().baseType, (byte)2)) 
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		remindTime_ = _pak_.getLong();
		if(!MessagePacker.matchType(_pak_.readFieldType().baseType, (byte)2)) 
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		createTime_ = _pak_.getLong();
		if(!MessagePacker.matchType(_pak_.readFieldType().baseType, (byte)2)) 
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		remindType_ = _pak_.getInt();
		if(!MessagePacker.matchType(_pak_.readFieldType().baseType, (byte)2)) 
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		type_ = _pak_.getInt();
		if(!MessagePacker.matchType(_pak_.readFieldType().baseType, (byte)2)) 
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		fromSource_ = _pak_.getInt();
		if(!MessagePacker.matchType(_pak_.readFieldType().baseType, (byte)3)) 
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		extra_ = _pak_.getString();
		if(!MessagePacker.matchType(_pak_.readFieldType().baseType, (byte)4)) 
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int members_size = _pak_.getInt();
		// Counts below zero or above 10485760 are rejected before any list is allocated.
		if(members_size > 10485760 || members_size < 0)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// With a zero count no list is made, so members_ keeps its earlier value, which is null on
		// a new object.
		if(members_size >0)  
		{
			members_ = new ArrayList<MemberUser>(members_size);
		}
		for (int members_i = 0; members_i < members_size; members_i++) 
		{
			MemberUser members_x;
			members_x = new MemberUser();
			members_x.unpackData(_pak_);
			members_.add(members_x);
		}
		// Number of members this class knows; the skip loop starts from it.
		int _index_ = 16;
		// Each later member is read only when the count includes it; members the sender left out
		// keep their current values.
		if (_mn_ >= 11) 
		{
			if(!MessagePacker.matchType(_pak_.readFieldType().baseType, (byte)4)) 
			{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int voiceWave_size = _pak_.getInt();
			if(voiceWave_size > 10485760 || voiceWave_size < 0)
			{
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// As with members, a zero count leaves voiceWave_ unchanged.
			if(voiceWave_size >0)  
			{
				voiceWave_ = new ArrayList<Integer>(voiceWave_size);
			}
			for (int voiceWave_i = 0; voiceWave_i < voiceWave_size; voiceWave_i++) 
			{
				Integer voiceWave_x;
				voiceWave_x = new Integer(_pak_.getInt());
				voiceWave_.add(voiceWave_x);
			}
			if (_mn_ >= 12) 
			{
				if(!MessagePacker.matchType(_pak_.readFieldType().baseType, (byte)1)) 
				{
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				isPushMail_ = _pak_.getBool();
				if (_mn_ >= 13) 
				{
					if(!MessagePacker.matchType(_pak_.readFieldType().baseType, (byte)1)) 
					{
						throw new PackException(5, "PACK_TYPEMATCH_ERROR");
					}
					isVoiceRemind_ = _pak_.getBool();
					if (_mn_ >= 14) 
					{
						if(!MessagePacker.matchType(_pak_.readFieldType().baseType, (byte)1)) 
						{
							throw new PackException(5, "PACK_TYPEMATCH_ERROR");
						}
						isTimingSend_ = _pak_.getBool();
						if (_mn_ >= 15) 
						{
							if(!MessagePacker.matchType(_pak_.readFieldType().baseType, (byte)2)) 
							{
								throw new PackException(5, "PACK_TYPEMATCH_ERROR");
							}
							sendTime_ = _pak_.getLong();
							if (_mn_ >= 16) 
							{
								if(!MessagePacker.matchType(_pak_.readFieldType().baseType, (byte)6)) 
								{
									throw new PackException(5, "PACK_TYPEMATCH_ERROR");
								}
								// Rebuilt if it was set to null, so the nested unpack has a
								// target.
								if(rfrequency_ == null) 
								{
									rfrequency_ = new RFrequency();
								}
								rfrequency_.unpackData(_pak_);
							}
						}
					}
				}
			}
		}
		// skip members beyond the known ones
		for(int _i_=_index_; _i_<_mn_; _i_++) 
		{
			// Skips members past the sixteenth, so the buffer stays aligned for what follows; with
			// 16 or fewer the loop does not run.
			_pak_.skipField();
		}
	}

}
