/*
 * Holds one share's data (two texts around three long times, a warn flag, a list of longs, an int,
 * a second text, a MemberUser list and a third text) and converts it to and from the MessagePacker
 * format. size() computes the encoded size, packData writes a field-count header and then each
 * field behind a type tag, and unpackData reads them back in the same fixed order, checking each
 * tag. names(), size(), packData and unpackData must all list fields in identical order. A new
 * field belongs after strdescrip, because readers that know only ten fields skip any trailing
 * ones.
 */
package com.belrebex.protocol.schedulesharesrv;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;
import com.belrebex.protocol.remindstruct.MemberUser;

import java.util.ArrayList;

/**
 * Setters store the values and lists exactly as given, so a caller that later changes a list it
 * passed in changes what is packed.
 */
public class ScheduleShareDetail implements Packable//data
{

	protected String content_;
	protected long createtime_;
	protected long begintime_;
	protected long endtime_;
	/**
	 * Only iswarn_ has an explicit default; the texts and lists start null and the numbers start
	 * at zero.
	 */
	protected boolean iswarn_ = false;
	/**
	 * Both null and empty lists can be packed: null is written as a single zero tag, empty as a
	 * count of 0.
	 */
	protected ArrayList<Long> warntime_;
	protected int remindtype_;
	protected String straddr_;
	protected ArrayList<MemberUser> members_;
	protected String strdescrip_;

	/**
	 * get names of fields in data
	 *
	 * @return names
	 */
	public static ArrayList<String> names()
	{
		// The names follow the wire order of the fields, and the capacity of 10 equals their
		// count.
		ArrayList<String> __list = new ArrayList<String>(10);
		
		__list.add("content");
		__list.add("createtime");
		__list.add("begintime");
		__list.add("endtime");
		__list.add("iswarn");
		__list.add("warntime");
		__list.add("remindtype");
		__list.add("straddr");
		__list.add("members");
		__list.add("strdescrip");
		return __list;
	}
	

	public String getContent()
	{
		return content_;
	}

	public void setContent(String content)
	{
		content_ = content;
	}
	

	public long getCreatetime()
	{
		return createtime_;
	}

	public void setCreatetime(long createtime)
	{
		createtime_ = createtime;
	}
	

	public long getBegintime()
	{
		return begintime_;
	}

	public void setBegintime(long begintime)
	{
		begintime_ = begintime;
	}
	

	public long getEndtime()
	{
		return endtime_;
	}

	public void setEndtime(long endtime)
	{
		endtime_ = endtime;
	}
	

	public boolean getIswarn()
	{
		return iswarn_;
	}

	public void setIswarn(boolean iswarn)
	{
		iswarn_ = iswarn;
	}
	

	public ArrayList<Long> getWarntime()
	{
		return warntime_;
	}

	public void setWarntime(ArrayList<Long> warntime)
	{
		warntime_ = warntime;
	}
	

	public int getRemindtype()
	{
		return remindtype_;
	}

	public void setRemindtype(int remindtype)
	{
		remindtype_ = remindtype;
	}
	

	public String getStraddr()
	{
		return straddr_;
	}

	public void setStraddr(String straddr)
	{
		straddr_ = straddr;
	}
	

	public ArrayList<MemberUser> getMembers()
	{
		return members_;
	}

	public void setMembers(ArrayList<MemberUser> members)
	{
		members_ = members;
	}
	

	public String getStrdescrip()
	{
		return strdescrip_;
	}

	public void setStrdescrip(String strdescrip)
	{
		strdescrip_ = strdescrip;
	}
	

	/**
	 * get size of data
	 *
	 * @return size
	 */
	@Override
	public int size()
	{
		// Starts from a fixed base of 14 and adds the size of each field in wire order.
		int __size = 14;

			__size += MessagePacker.sizeOf(content_);
			__size += MessagePacker.sizeOf(createtime_);
			__size += MessagePacker.sizeOf(begintime_);
			__size += MessagePacker.sizeOf(endtime_);
			if (warntime_ == null)
			{
				// A null list adds 1, matching the single zero tag that packData writes instead of
				// a count.
				++__size;
			}
			else
			{
				// The element count is sized as an int, then each long element is added, so a list
				// of 3 adds sizeOf(3) plus three long sizes.
				__size += MessagePacker.sizeOf(warntime_.size());
				for(int i_=0; i_<warntime_.size(); i_++)
				{
						__size += MessagePacker.sizeOf(warntime_.get(i_).longValue());
				}
			}
			__size += MessagePacker.sizeOf(remindtype_);
			__size += MessagePacker.sizeOf(straddr_);
			if (members_ == null)
			{
				++__size;
			}
			else
			{
				__size += MessagePacker.sizeOf(members_.size());
				for(int i_=0; i_<members_.size(); i_++)
				{
					// Each MemberUser reports its own encoded size, including its nested fields.
					__size += members_.get(i_).size();
				}
				
			}

			__size += MessagePacker.sizeOf(strdescrip_);
		
		return __size;
	}

	/**
	 * pack data into packer
	 *
	 * @param _packer_ packer the fields are written into
	 */
	@Override
	public void packData(MessagePacker _packer_)
	{
		// The header value 10 equals the number of fields, and unpackData reads it back with
		// readLength.
		_packer_.writeTag((byte)10);

			_packer_.writeTag((byte)3);
			_packer_.writeString(content_);
			_packer_.writeTag((byte)2);
			_packer_.writeLong(createtime_);
			_packer_.writeTag((byte)2);
			_packer_.writeLong(begintime_);
			_packer_.writeTag((byte)2);
			_packer_.writeLong(endtime_);
			_packer_.writeTag((byte)1);
			_packer_.writeBoolean(iswarn_);
			// A list is written as tag 4, then its element type tag (2 for these longs, 6 for the
			// MemberUser list below), then the count and the elements.
			_packer_.writeTag((byte)4);
			_packer_.writeTag((byte)2);
			if (warntime_ == null)
			{
				// A null list gets a zero tag and no count or elements.
				_packer_.writeTag((byte)0);
			}
			else
			{
				_packer_.writeInt(warntime_.size());
				for(int i_=0; i_<warntime_.size(); i_++)
				{
					_packer_.writeLong(warntime_.get(i_).longValue());
				}
			}
			_packer_.writeTag((byte)2);
			_packer_.writeInt(remindtype_);
			_packer_.writeTag((byte)3);
			_packer_.writeString(straddr_);
			_packer_.writeTag((byte)4);
			_packer_.writeTag((byte)6);
			if (members_ == null)
			{
				_packer_.writeTag((byte)0);
			}
			else
			{
				_packer_.writeInt(members_.size());
				for(int i_=0; i_<members_.size(); i_++)
				{
					members_.get(i_).packData(_packer_);
				}
				
			}
			_packer_.writeTag((byte)3);
			_packer_.writeString(strdescrip_);
			
	}

	/**
	 * unpack data from packer
	 *
	 * @param _packer_ packer the fields are read from
	 * @throws PackException on a length or type mismatch
	 */
	@Override
	public void unpackData(MessagePacker _packer_) throws PackException
	{
		int _length_ = 0;
		_length_ = _packer_.readLength();
		// Fewer than 10 fields is rejected with code 3 before any field is read.
		if (_length_ < 10)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		// Each field is checked by peeking its tag before reading; a mismatch throws code 5, and
		// any fields read before it stay assigned.
		if (MessagePacker.isTypeMatch(_packer_.peekTag().type, (byte)3))
		{
			content_ = _packer_.readString();
		}
		else
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if (MessagePacker.isTypeMatch(_packer_.peekTag().type, (byte)2))
		{
			createtime_ = _packer_.readLong();
		}
		else
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if (MessagePacker.isTypeMatch(_packer_.peekTag().type, (byte)2))
		{
			begintime_ = _packer_.readLong();
		}
		else
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if (MessagePacker.isTypeMatch(_packer_.peekTag().type, (byte)2))
		{
			endtime_ = _packer_.readLong();
		}
		else
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if (MessagePacker.isTypeMatch(_packer_.peekTag().type, (byte)1))
		{
			iswarn_ = _packer_.readBoolean();
		}
		else
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if (MessagePacker.isTypeMatch(_packer_.peekTag().type, (byte)4))
		{
			int _len_ = _packer_.readInt();
			// A negative count or one above 10485760 is rejected before any list is allocated.
			if (_len_ > 10485760 || _len_ < 0)
			{
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// On a count of 0 the list field is not replaced, so it keeps its prior value, which
			// is null on a fresh object.
			if(_len_>0)
			{
				warntime_ = new ArrayList<Long>(_len_);
			}
			
			for(int i_=0; i_<_len_; i_++)
			{
						Long u_ = new Long(_packer_.readLong());
						warntime_.add(u_);
			}
		}
		else
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if (MessagePacker.isTypeMatch(_packer_.peekTag().type, (byte)2))
		{
			remindtype_ = _packer_.readInt();
		}
		else
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if (MessagePacker.isTypeMatch(_packer_.peekTag().type, (byte)3))
		{
			straddr_ = _packer_.readString();
		}
		else
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if (MessagePacker.isTypeMatch(_packer_.peekTag().type, (byte)4))
		{
			int _len_ = _packer_.readInt();
			if (_len_ > 10485760 || _len_ < 0)
			{
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if(_len_>0)
			{
				members_ = new ArrayList<MemberUser>(_len_);
			}
			
			for(int i_=0; i_<_len_; i_++)
			{
				// Each member is decoded by MemberUser's own unpackData, which consumes exactly
				// its fields.
				MemberUser _unpack_value_ = new MemberUser();
				_unpack_value_.unpackData(_packer_);
				members_.add(_unpack_value_);
			}
			
		}
		else
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if (MessagePacker.isTypeMatch(_packer_.peekTag().type, (byte)3))
		{
			strdescrip_ = _packer_.readString();
		}
		else
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		
		// skip fields that this version does not know
		for(int i_=10; i_<_length_; i_++)
		{
			// With _length_ 12, for example, two trailing fields are skipped after strdescrip, so
			// a sender with more fields still decodes.
			_packer_.skipField();
		}

	}
}
