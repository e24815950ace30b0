/*
 * Encodes and decodes a request holding only an int payType. packData writes a count of one, the
 * 0x02 type byte and the value. unpackData reads them back, rejecting a zero count and skipping
 * any later fields.
 */
package com.belrebex.protocol.euic;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class BindAccountSignatureRequest implements Packable
{
	public BindAccountSignatureRequest()
	{
	}

	public static ArrayList<String> names()
	{
		ArrayList<String> __MBP_fieldNames = new ArrayList<String>(1);

		__MBP_fieldNames.add("payType");

		return __MBP_fieldNames;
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
		// One byte for the count and one for payType's type tag, plus the value's encoded size.
		return 2 + MessagePacker.intSize(payType_);
	}

	@Override
	public void packData(MessagePacker __MBP_packer)
	{
		__MBP_packer.putByte((byte)1);

		__MBP_packer.putByte((byte)0x02);

		__MBP_packer.putInt(payType_);

	}

	@Override
	public void unpackData(MessagePacker __MBP_packer) throws PackException
	{
		byte __MBP_tagSize = __MBP_packer.getByte();

		// A count of zero means payType is missing, so a length error is thrown.
		if(__MBP_tagSize < 1)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		if(MessagePacker.matchType(__MBP_packer.unpackFieldType().baseType, (byte)0x02))
		{
			payType_ = __MBP_packer.getInt();
		}
		else
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}

		// skip fields this version does not know
		for(int __MBP_i = 1; __MBP_i < __MBP_tagSize; ++__MBP_i)
		{
			// Extra fields from a longer message are passed over so the packer ends after this
			// object.
			__MBP_packer.skipField();
		}

	}

	protected int payType_;

}
