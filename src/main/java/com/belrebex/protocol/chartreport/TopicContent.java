/*
 * Converts a full topic, including its list of annexes, to and from the tagged binary form that
 * MessagePacker reads and writes. The output starts with a field count, and each field is then
 * written as a type tag followed by its value. size predicts how many bytes packData writes, and
 * unpackData reads the fields back in the same order, so all three methods must be changed
 * together.
 */
package com.belrebex.protocol.chartreport;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * A report topic in full (getTopicById): its text and its attachments.
 */
public class TopicContent implements Packable
{
	protected long topicId_;
	protected String topicTitle_ = "";
	protected String content_ = "";
	/**
	 * This may be null, unlike the string fields, which start empty. After unpackData it always
	 * holds a list, which is empty when the count was zero.
	 */
	protected ArrayList<TopicAnnex> annexes_;

	/**
	 * Wire field names, in the order packData writes them.
	 */
	public static ArrayList<String> names()
	{
		ArrayList<String> names = new ArrayList<String>(4);
		names.add("topicId");
		names.add("topicTitle");
		names.add("content");
		names.add("annexes");
		return names;
	}

	public long getTopicId()
	{
		return this.topicId_;
	}
	public void setTopicId(long value)
	{
		this.topicId_ = value;
	}
	public String getTopicTitle()
	{
		return this.topicTitle_;
	}
	public void setTopicTitle(String value)
	{
		this.topicTitle_ = value;
	}
	public String getContent()
	{
		return this.content_;
	}
	public void setContent(String value)
	{
		this.content_ = value;
	}
	public ArrayList<TopicAnnex> getAnnexes()
	{
		return this.annexes_;
	}
	public void setAnnexes(ArrayList<TopicAnnex> value)
	{
		this.annexes_ = value;
	}

	/**
	 * For this class: 1 count byte + 4 tag bytes + 1 element tag for annexes = 6. There are no
	 * booleans.
	 */
	@Override
	public int size()
	{
		// 6 = the field-count byte, each field's tag byte (and element tag for lists), and
		// one byte for each boolean.
		int __size = 6;
		__size += MessagePacker.sizeOfLong(this.topicId_);
		__size += MessagePacker.sizeOfString(this.topicTitle_);
		__size += MessagePacker.sizeOfString(this.content_);
		// A null list costs one byte, which matches the single zero byte that packData writes for
		// it.
		if(this.annexes_ == null)
		{
			++__size;
		}
		else
		{
			__size += MessagePacker.sizeOfInt(this.annexes_.size());
			for(int i=0;i<this.annexes_.size();++i)
			{
				// This total is correct only if TopicAnnex.size matches what TopicAnnex.packData
				// writes.
				__size += this.annexes_.get(i).size();
			}
		}
		return __size;
	}

	@Override
	public void packData(MessagePacker __bs)
	{
		__bs.putByte((byte)4);

		__bs.putByte((byte)2);
		__bs.putLong(this.topicId_);

		__bs.putByte((byte)3);
		__bs.putString(this.topicTitle_);

		__bs.putByte((byte)3);
		__bs.putString(this.content_);

		// The list tag 4 is followed by the element tag. The TopicAnnex elements use 6, while
		// OrgConfVo's list of longs uses 2.
		__bs.putByte((byte)4);
		__bs.putByte((byte)6);
		// A null list goes out as a zero count.
		if(this.annexes_ == null)
		{
			__bs.putByte((byte)0);
		}
		else
		{
			__bs.putInt(this.annexes_.size());
			for(int i=0;i<this.annexes_.size();++i)
			{
				this.annexes_.get(i).packData(__bs);
			}
		}
	}

	@Override
	public void unpackData(MessagePacker __bs) throws PackException
	{
		int __count = __bs.readFieldCount();
		// All 4 fields are required; fields added by newer peers are skipped at the end.
		if(__count < 4)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		// Each field is checked against the tag packData wrote for it. On the first mismatch the
		// method throws code 5, and any fields already read stay overwritten.
		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.topicId_ = __bs.readLong();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.topicTitle_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.content_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)4))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int __annexesSize = __bs.readInt();
		// The count is rejected before the list is allocated. A negative count would otherwise
		// reach the ArrayList constructor, which throws IllegalArgumentException rather than
		// PackException.
		if(__annexesSize > 10485760 || __annexesSize < 0)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		this.annexes_ = new ArrayList<TopicAnnex>(__annexesSize);
		for(int i=0;i<__annexesSize;++i)
		{
			TopicAnnex __item = new TopicAnnex();
			__item.unpackData(__bs);
			this.annexes_.add(__item);
		}

		// The loop starts at 4 because four fields have been read. For example, a count of 6 skips
		// two fields.
		for(int i=4;i<__count;++i)
		{
			__bs.skipField();
		}
	}
}
