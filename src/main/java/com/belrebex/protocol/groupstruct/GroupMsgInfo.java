/*
 * Holds one stored group message and converts it to and from the packer's tagged field stream.
 * size predicts the byte count, and packData writes a field count of 8 followed by a type tag and
 * a value for each field. unpackData reads the fields back in that same fixed order and checks
 * each tag. names(), size, packData and unpackData all depend on one shared field order, so a new
 * field has to be appended to all four, and the count and the constant in size have to be raised.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * One stored group message as the GroupChat queries return it; message holds the packed body
 * whose kind msgType names, as in the notifyMsg push.
 */
public class GroupMsgInfo implements Packable
{
	/**
	 * Numeric fields start at zero and fromUserId_ starts as an empty string; message_ stays null
	 * until it is set or unpacked.
	 */
	protected long msgId_;
	protected String fromUserId_ = "";
	protected int msgType_;
	protected byte[] message_;
	protected long sendTime_;
	protected boolean needFeedBack_;
	protected boolean isBida_;
	protected int unreadCount_;

	/**
	 * Wire field names, in the order packData writes them.
	 */
	public static ArrayList<String> names()
	{
		// A new list is built on each call, sized for the eight names.
		ArrayList<String> names = new ArrayList<String>(8);
		names.add("msg_id");
		names.add("from_user_id");
		names.add("msg_type");
		names.add("message");
		names.add("send_time");
		names.add("need_feed_back");
		names.add("is_bida");
		names.add("unread_count");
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
	public String getFromUserId()
	{
		return this.fromUserId_;
	}
	public void setFromUserId(String value)
	{
		this.fromUserId_ = value;
	}
	public int getMsgType()
	{
		return this.msgType_;
	}
	public void setMsgType(int value)
	{
		this.msgType_ = value;
	}
	public byte[] getMessage()
	{
		return this.message_;
	}
	public void setMessage(byte[] value)
	{
		this.message_ = value;
	}
	public long getSendTime()
	{
		return this.sendTime_;
	}
	public void setSendTime(long value)
	{
		this.sendTime_ = value;
	}
	public boolean getNeedFeedBack()
	{
		return this.needFeedBack_;
	}
	public void setNeedFeedBack(boolean value)
	{
		this.needFeedBack_ = value;
	}
	public boolean getIsBida()
	{
		return this.isBida_;
	}
	public void setIsBida(boolean value)
	{
		this.isBida_ = value;
	}
	public int getUnreadCount()
	{
		return this.unreadCount_;
	}
	public void setUnreadCount(int value)
	{
		this.unreadCount_ = value;
	}

	/**
	 * Worked example: 1 count byte + 8 tag bytes + 2 boolean bytes = 11. The variable-width values
	 * (ids, sender, body, time, unread count) are then added through the packer's sizeOf helpers.
	 */
	@Override
	public int size()
	{
		// 11 = the field-count byte, each field's tag byte (and element tag for lists), and
		// one byte for each boolean.
		int __size = 11;
		__size += MessagePacker.sizeOfLong(this.msgId_);
		__size += MessagePacker.sizeOfString(this.fromUserId_);
		__size += MessagePacker.sizeOfInt(this.msgType_);
		__size += MessagePacker.sizeOfBytes(this.message_);
		__size += MessagePacker.sizeOfLong(this.sendTime_);
		__size += MessagePacker.sizeOfInt(this.unreadCount_);
		return __size;
	}

	@Override
	public void packData(MessagePacker __bs)
	{
		// This is the field count; unpackData rejects a stream whose count is below 8.
		__bs.putByte((byte)8);

		// Each field is a tag and then its value. Ints and longs share the same tag, so the tag
		// checks cannot tell msgId_, msgType_, sendTime_ and unreadCount_ apart.
		__bs.putByte((byte)2);
		__bs.putLong(this.msgId_);

		__bs.putByte((byte)3);
		__bs.putString(this.fromUserId_);

		__bs.putByte((byte)2);
		__bs.putInt(this.msgType_);

		__bs.putByte((byte)8);
		// The body goes out as raw bytes, and its format is not examined here.
		__bs.putBytes(this.message_);

		__bs.putByte((byte)2);
		__bs.putLong(this.sendTime_);

		__bs.putByte((byte)1);
		__bs.putBool(this.needFeedBack_);

		__bs.putByte((byte)1);
		__bs.putBool(this.isBida_);

		__bs.putByte((byte)2);
		__bs.putInt(this.unreadCount_);
	}

	/**
	 * Fields are assigned as they are read. On a tag mismatch the PackException leaves the earlier
	 * fields already overwritten, so a failed decode can leave this object half updated.
	 */
	@Override
	public void unpackData(MessagePacker __bs) throws PackException
	{
		// Example: a count of 10 reads the eight known fields and the loop at the end skips two. A
		// count of 7 throws before any field is read.
		int __count = __bs.readFieldCount();
		// All 8 fields are required; fields added by newer peers are skipped at the end.
		if(__count < 8)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		// The header of each field is read and compared with the tag packData writes for that
		// position before the value itself is read.
		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.msgId_ = __bs.readLong();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.fromUserId_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.msgType_ = __bs.readInt();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)8))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.message_ = __bs.readBytes();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.sendTime_ = __bs.readLong();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)1))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.needFeedBack_ = __bs.readBool();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)1))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.isBida_ = __bs.readBool();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.unreadCount_ = __bs.readInt();

		// Extra fields are skipped one by one so the packer is left just past this record for
		// whatever is read next.
		for(int i=8;i<__count;++i)
		{
			__bs.skipField();
		}
	}
}
