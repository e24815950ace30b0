/*
 * Converts an organisation's settings (an int, a boolean, a string and a list of longs) to and
 * from MessagePacker's tagged binary form. size predicts the bytes packData writes. unpackData
 * reads the same four fields in the same order and throws PackException on a short or mistyped
 * body.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * An organisation's settings from checkNew: whether contacts are masked (0 = shown), message
 * encryption and its content, and the departments whose members' mobiles are hidden (0 = all).
 */
public class OrgConfVo implements Packable
{
	protected int contactsMask_;
	protected boolean msgEncryptOpen_;
	protected String msgEncryptContent_ = "";
	/**
	 * This may be null before unpacking. unpackData always replaces it with a list, so a null that
	 * packData sent arrives as an empty list.
	 */
	protected ArrayList<Long> hideMobileDepts_;

	/**
	 * Wire field names, in the order packData writes them.
	 */
	public static ArrayList<String> names()
	{
		ArrayList<String> names = new ArrayList<String>(4);
		names.add("contacts_mask");
		names.add("msg_encrypt_open");
		names.add("msg_encrypt_content");
		names.add("hide_mobile_depts");
		return names;
	}

	public int getContactsMask()
	{
		return this.contactsMask_;
	}
	public void setContactsMask(int value)
	{
		this.contactsMask_ = value;
	}
	public boolean getMsgEncryptOpen()
	{
		return this.msgEncryptOpen_;
	}
	public void setMsgEncryptOpen(boolean value)
	{
		this.msgEncryptOpen_ = value;
	}
	public String getMsgEncryptContent()
	{
		return this.msgEncryptContent_;
	}
	public void setMsgEncryptContent(String value)
	{
		this.msgEncryptContent_ = value;
	}
	public ArrayList<Long> getHideMobileDepts()
	{
		return this.hideMobileDepts_;
	}
	public void setHideMobileDepts(ArrayList<Long> value)
	{
		this.hideMobileDepts_ = value;
	}

	@Override
	public int size()
	{
		// 7 = the field-count byte, each field's tag byte (and element tag for lists), and
		// one byte for each boolean.
		int __size = 7;
		__size += MessagePacker.sizeOfInt(this.contactsMask_);
		__size += MessagePacker.sizeOfString(this.msgEncryptContent_);
		if(this.hideMobileDepts_ == null)
		{
			++__size;
		}
		else
		{
			__size += MessagePacker.sizeOfInt(this.hideMobileDepts_.size());
			for(int i=0;i<this.hideMobileDepts_.size();++i)
			{
				// Each element is unboxed here and again in packData, so the list must not contain
				// null elements.
				__size += MessagePacker.sizeOfLong(this.hideMobileDepts_.get(i));
			}
		}
		return __size;
	}

	@Override
	public void packData(MessagePacker __bs)
	{
		__bs.putByte((byte)4);

		__bs.putByte((byte)2);
		__bs.putInt(this.contactsMask_);

		__bs.putByte((byte)1);
		__bs.putBool(this.msgEncryptOpen_);

		__bs.putByte((byte)3);
		__bs.putString(this.msgEncryptContent_);

		// The list tag 4 is followed by element tag 2, the same tag that scalar ints and longs
		// use.
		__bs.putByte((byte)4);
		__bs.putByte((byte)2);
		// A null list goes out as a zero count.
		if(this.hideMobileDepts_ == null)
		{
			// A null list writes a single zero byte, while a non-null list writes its count with
			// putInt. size accounts for both cases.
			__bs.putByte((byte)0);
		}
		else
		{
			__bs.putInt(this.hideMobileDepts_.size());
			for(int i=0;i<this.hideMobileDepts_.size();++i)
			{
				__bs.putLong(this.hideMobileDepts_.get(i));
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

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.contactsMask_ = __bs.readInt();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)1))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.msgEncryptOpen_ = __bs.readBool();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.msgEncryptContent_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)4))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int __hideMobileDeptsSize = __bs.readInt();
		// A negative count, or one above 10485760, fails with code 3 before any list is allocated.
		if(__hideMobileDeptsSize > 10485760 || __hideMobileDeptsSize < 0)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		this.hideMobileDepts_ = new ArrayList<Long>(__hideMobileDeptsSize);
		for(int i=0;i<__hideMobileDeptsSize;++i)
		{
			this.hideMobileDepts_.add(__bs.readLong());
		}

		// Fields past the fourth are skipped, so a body that sends more fields than this class
		// knows still decodes and leaves the read position past this object.
		for(int i=4;i<__count;++i)
		{
			__bs.skipField();
		}
	}
}
