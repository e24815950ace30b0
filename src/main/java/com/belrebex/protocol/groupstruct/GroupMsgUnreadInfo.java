package com.belrebex.protocol.groupstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * How many members have not yet read one group message (getUserOfflineUnreadData).
 */
public class GroupMsgUnreadInfo implements Packable
{
	protected long msgId_;
	protected int count_;

	/**
	 * Wire field names, in the order packData writes them.
	 */
	public static ArrayList<String> names()
	{
		ArrayList<String> names = new ArrayList<String>(2);
		names.add("msg_id");
		names.add("count");
		return names;
	}

	public long getMsgId()
	{
		return this.msgId_;
	}
	public void setMsgId(long value)
	{
		this.msgId_ = value;
	}
	public int getCount()
	{
		return this.count_;
	}
	public void setCount(int value)
	{
		this.count_ = value;
	}

	@Override
	public int size()
	{
		// 3 = the field-count byte, each field's tag byte (and element tag for lists), and
		// one byte for each boolean.
		int __size = 3;
		__size += MessagePacker.sizeOfLong(this.msgId_);
		__size += MessagePacker.sizeOfInt(this.count_);
		return __size;
	}

	@Override
	public void packData(MessagePacker __bs)
	{
		__bs.putByte((byte)2);

		__bs.putByte((byte)2);
		__bs.putLong(this.msgId_);

		__bs.putByte((byte)2);
		__bs.putInt(this.count_);
	}

	@Override
	public void unpackData(MessagePacker __bs) throws PackException
	{
		int __count = __bs.readFieldCount();
		// All 2 fields are required; fields added by newer peers are skipped at the end.
		if(__count < 2)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.msgId_ = __bs.readLong();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.count_ = __bs.readInt();

		for(int i=2;i<__count;++i)
		{
			__bs.skipField();
		}
	}
}
