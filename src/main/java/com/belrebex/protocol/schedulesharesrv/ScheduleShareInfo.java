/*
 * Wraps a share's creator, an int status, a remark text with a long time, and a nested
 * ScheduleShareDetail, and encodes them with MessagePacker. size(), packData and unpackData walk
 * the five fields in the same order. They hand the creator and the detail to those objects' own
 * size, packData and unpackData. The callbacks create fresh instances that ScheduleShareSrvClient
 * fills from responses.
 */
package com.belrebex.protocol.schedulesharesrv;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;
import com.belrebex.protocol.remindstruct.CreateUser;

import java.util.ArrayList;

public class ScheduleShareInfo implements Packable//data
{

	/**
	 * Creator and detail start non-null, so size() and packData can call into them on a new
	 * instance; remark starts empty and remarktime starts at 0.
	 */
	protected CreateUser creator_ = new CreateUser();
	protected int status_;
	protected String remark_ = "";
	protected long remarktime_ = 0;
	protected ScheduleShareDetail detail_ = new ScheduleShareDetail();

	/**
	 * get names of fields in data
	 *
	 * @return names
	 */
	public static ArrayList<String> names()
	{
		ArrayList<String> __list = new ArrayList<String>(5);
		
		__list.add("creator");
		__list.add("status");
		__list.add("remark");
		__list.add("remarktime");
		__list.add("detail");
		return __list;
	}
	

	public CreateUser getCreator()
	{
		return creator_;
	}

	public void setCreator(CreateUser creator)
	{
		creator_ = creator;
	}
	

	public int getStatus()
	{
		return status_;
	}

	public void setStatus(int status)
	{
		status_ = status;
	}
	

	public String getRemark()
	{
		return remark_;
	}

	public void setRemark(String remark)
	{
		remark_ = remark;
	}
	

	public long getRemarktime()
	{
		return remarktime_;
	}

	public void setRemarktime(long remarktime)
	{
		remarktime_ = remarktime;
	}
	

	public ScheduleShareDetail getDetail()
	{
		return detail_;
	}

	public void setDetail(ScheduleShareDetail detail)
	{
		detail_ = detail;
	}
	

	/**
	 * get size of data
	 *
	 * @return size
	 */
	@Override
	public int size()
	{
		// Starts from a base of 6 and adds the creator's and the detail's own sizes plus each
		// scalar's size.
		int __size = 6;

			__size += creator_.size();
			__size += MessagePacker.sizeOf(status_);
			__size += MessagePacker.sizeOf(remark_);
			__size += MessagePacker.sizeOf(remarktime_);
			__size += detail_.size();
		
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
		// The header value 5 matches the field count that unpackData demands, and tag 6 comes
		// before each nested object.
		_packer_.writeTag((byte)5);

			_packer_.writeTag((byte)6);
			creator_.packData(_packer_);
			_packer_.writeTag((byte)2);
			_packer_.writeInt(status_);
			_packer_.writeTag((byte)3);
			_packer_.writeString(remark_);
			_packer_.writeTag((byte)2);
			_packer_.writeLong(remarktime_);
			_packer_.writeTag((byte)6);
			detail_.packData(_packer_);
			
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
		if (_length_ < 5)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		if (MessagePacker.isTypeMatch(_packer_.peekTag().type, (byte)6))
		{
			// Recreates the creator if a setter left it null, so decoding always has an object to
			// fill.
			if(creator_==null)creator_ = new CreateUser();
			creator_.unpackData(_packer_);
		}
		else
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if (MessagePacker.isTypeMatch(_packer_.peekTag().type, (byte)2))
		{
			status_ = _packer_.readInt();
		}
		else
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if (MessagePacker.isTypeMatch(_packer_.peekTag().type, (byte)3))
		{
			remark_ = _packer_.readString();
		}
		else
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if (MessagePacker.isTypeMatch(_packer_.peekTag().type, (byte)2))
		{
			remarktime_ = _packer_.readLong();
		}
		else
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if (MessagePacker.isTypeMatch(_packer_.peekTag().type, (byte)6))
		{
			// The same null guard gives the nested detail a target before its own unpackData runs.
			if(detail_==null)detail_ = new ScheduleShareDetail();
			detail_.unpackData(_packer_);
		}
		else
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		
		// skip fields that this version does not know
		for(int i_=5; i_<_length_; i_++)
		{
			// With _length_ 7, for example, two fields after the detail are skipped, so a sender
			// with more fields still decodes.
			_packer_.skipField();
		}

	}
}
