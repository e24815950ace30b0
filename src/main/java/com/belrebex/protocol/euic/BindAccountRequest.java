/*
 * Encodes and decodes a two-field request, a string code followed by an int payType, in the
 * packer's tagged format. packData writes a field count, then a type byte before each value.
 * unpackData reads the fields back in the same order, rejects messages with too few fields and
 * skips any extra ones.
 */
package com.belrebex.protocol.euic;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class BindAccountRequest implements Packable
{
	public BindAccountRequest()
	{
	}

	public static ArrayList<String> names()
	{
		ArrayList<String> __MBP_fieldNames = new ArrayList<String>(2);

		__MBP_fieldNames.add("code");
		__MBP_fieldNames.add("payType");

		return __MBP_fieldNames;
	}

	public String getCode()
	{
		return code_;
	}

	public void setCode(String code)
	{
		code_ = code;
	}

	public int getPayType()
	{
		return payType_;
	}

	public void setPayType(int payType)
	{
		payType_ = payType;
	}

	@Override
	public int size()
	{
		// The leading 2 is the count byte plus the type byte of code, and the 1 is the type byte
		// of payType. Each is added to the encoded value sizes, which gives exactly what packData
		// writes.
		return 2 + MessagePacker.stringSize(code_) + 1 + MessagePacker.intSize(payType_);
	}

	@Override
	public void packData(MessagePacker __MBP_packer)
	{
		// The count written here must match the number of fields written below.
		__MBP_packer.putByte((byte)2);

		__MBP_packer.putByte((byte)0x03);

		__MBP_packer.putString(code_);

		__MBP_packer.putByte((byte)0x02);

		__MBP_packer.putInt(payType_);

	}

	@Override
	public void unpackData(MessagePacker __MBP_packer) throws PackException
	{
		byte __MBP_tagSize = __MBP_packer.getByte();

		// A count below two means a required field is absent, so decoding fails before either
		// field is assigned.
		if(__MBP_tagSize < 2)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		if(MessagePacker.matchType(__MBP_packer.unpackFieldType().baseType, (byte)0x03))
		{
			code_ = __MBP_packer.getString();
		}
		else
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}

		if(MessagePacker.matchType(__MBP_packer.unpackFieldType().baseType, (byte)0x02))
		{
			payType_ = __MBP_packer.getInt();
		}
		else
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}

		// skip fields this version does not know
		for(int __MBP_i = 2; __MBP_i < __MBP_tagSize; ++__MBP_i)
		{
			// Fields past the two known ones are consumed so the packer ends after this object
			// even when a longer message arrives.
			__MBP_packer.skipField();
		}

	}

	protected String code_;

	protected int payType_;

}
