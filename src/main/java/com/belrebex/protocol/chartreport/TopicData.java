/*
 * Converts one topic summary, made of seven scalar fields (a long, five strings, then a long), to
 * and from MessagePacker's tagged binary form. names, size, packData and unpackData all follow one
 * fixed field order. To add a field, append it at the end in all four; readers skip fields past
 * the ones they know only at the end.
 */
package com.belrebex.protocol.chartreport;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * One report topic in a getTopicList page; topicId of the last one pages on.
 */
public class TopicData implements Packable
{
	protected long topicId_;
	/**
	 * The strings start out empty, so an object built with new can be packed without calling any
	 * setter first.
	 */
	protected String topicTitle_ = "";
	protected String desc_ = "";
	protected String deptName_ = "";
	protected String imgUrl_ = "";
	protected String addressUrl_ = "";
	protected long reportDate_;

	/**
	 * Wire field names, in the order packData writes them.
	 */
	public static ArrayList<String> names()
	{
		// The capacity of 7 matches the field count. packData never reads this list: it writes
		// only tags and values, never names.
		ArrayList<String> names = new ArrayList<String>(7);
		names.add("topicId");
		names.add("topicTitle");
		names.add("desc");
		names.add("deptName");
		names.add("imgUrl");
		names.add("addressUrl");
		names.add("reportDate");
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
	public String getDesc()
	{
		return this.desc_;
	}
	public void setDesc(String value)
	{
		this.desc_ = value;
	}
	public String getDeptName()
	{
		return this.deptName_;
	}
	public void setDeptName(String value)
	{
		this.deptName_ = value;
	}
	public String getImgUrl()
	{
		return this.imgUrl_;
	}
	public void setImgUrl(String value)
	{
		this.imgUrl_ = value;
	}
	public String getAddressUrl()
	{
		return this.addressUrl_;
	}
	public void setAddressUrl(String value)
	{
		this.addressUrl_ = value;
	}
	public long getReportDate()
	{
		return this.reportDate_;
	}
	public void setReportDate(long value)
	{
		this.reportDate_ = value;
	}

	@Override
	public int size()
	{
		// 8 = the field-count byte, each field's tag byte (and element tag for lists), and
		// one byte for each boolean.
		int __size = 8;
		__size += MessagePacker.sizeOfLong(this.topicId_);
		__size += MessagePacker.sizeOfString(this.topicTitle_);
		__size += MessagePacker.sizeOfString(this.desc_);
		__size += MessagePacker.sizeOfString(this.deptName_);
		__size += MessagePacker.sizeOfString(this.imgUrl_);
		__size += MessagePacker.sizeOfString(this.addressUrl_);
		__size += MessagePacker.sizeOfLong(this.reportDate_);
		return __size;
	}

	@Override
	public void packData(MessagePacker __bs)
	{
		// A reader of this class requires a count of at least 7 and skips any fields beyond that.
		__bs.putByte((byte)7);

		__bs.putByte((byte)2);
		__bs.putLong(this.topicId_);

		__bs.putByte((byte)3);
		__bs.putString(this.topicTitle_);

		__bs.putByte((byte)3);
		__bs.putString(this.desc_);

		__bs.putByte((byte)3);
		__bs.putString(this.deptName_);

		__bs.putByte((byte)3);
		__bs.putString(this.imgUrl_);

		__bs.putByte((byte)3);
		__bs.putString(this.addressUrl_);

		__bs.putByte((byte)2);
		__bs.putLong(this.reportDate_);
	}

	@Override
	public void unpackData(MessagePacker __bs) throws PackException
	{
		int __count = __bs.readFieldCount();
		// All 7 fields are required; fields added by newer peers are skipped at the end.
		if(__count < 7)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		// Tag 2 is expected here and for reportDate, and tag 3 for each of the five strings. The
		// first mismatch throws code 5, and the fields read before it stay set.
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
		this.desc_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.deptName_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.imgUrl_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.addressUrl_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.reportDate_ = __bs.readLong();

		// With a count of 9, this loop skips two unknown fields. That leaves the read position at
		// the end of this object, which matters when it sits inside a larger message.
		for(int i=7;i<__count;++i)
		{
			__bs.skipField();
		}
	}
}
