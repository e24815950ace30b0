/*
 * Encodes and decodes a grab request in the packer's tagged format. It has six required fields
 * (uid, payType, amount, title and two grab ids), followed by five optional ones (expireTime and
 * four envelope ids). size and packData each decide how many fields to send by dropping optional
 * fields from the end while those fields still hold their defaults. Both then walk the fields in
 * the same order and stop at that count. unpackData reads whatever count the message declares,
 * from six up, and skips any fields past the eleventh.
 */
package com.belrebex.protocol.euic;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class GrabRedEnvelopeRequest implements Packable
{
	public GrabRedEnvelopeRequest()
	{
	}

	public static ArrayList<String> names()
	{
		// Names follow the wire order used by packData and unpackData, so position i here names
		// the i-th encoded field.
		ArrayList<String> __MBP_fieldNames = new ArrayList<String>(11);

		__MBP_fieldNames.add("uid");
		__MBP_fieldNames.add("payType");
		__MBP_fieldNames.add("amount");
		__MBP_fieldNames.add("title");
		__MBP_fieldNames.add("grabRedEnvelopeId");
		__MBP_fieldNames.add("grabRedEnvelopeRequestId");
		__MBP_fieldNames.add("expireTime");
		__MBP_fieldNames.add("redEnvelopesId");
		__MBP_fieldNames.add("redEnvelopesRequestId");
		__MBP_fieldNames.add("thirdRedEnvelopesId");
		__MBP_fieldNames.add("thirdRedEnvelopesRequestId");

		return __MBP_fieldNames;
	}

	public long getUid()
	{
		return uid_;
	}

	public void setUid(long uid)
	{
		uid_ = uid;
	}

	public int getPayType()
	{
		return payType_;
	}

	public void setPayType(int payType)
	{
		payType_ = payType;
	}

	public long getAmount()
	{
		return amount_;
	}

	public void setAmount(long amount)
	{
		amount_ = amount;
	}

	public String getTitle()
	{
		return title_;
	}

	public void setTitle(String title)
	{
		title_ = title;
	}

	public String getGrabRedEnvelopeId()
	{
		return grabRedEnvelopeId_;
	}

	public void setGrabRedEnvelopeId(String grabRedEnvelopeId)
	{
		grabRedEnvelopeId_ = grabRedEnvelopeId;
	}

	public String getGrabRedEnvelopeRequestId()
	{
		return grabRedEnvelopeRequestId_;
	}

	public void setGrabRedEnvelopeRequestId(String grabRedEnvelopeRequestId)
	{
		grabRedEnvelopeRequestId_ = grabRedEnvelopeRequestId;
	}

	public long getExpireTime()
	{
		return expireTime_;
	}

	public void setExpireTime(long expireTime)
	{
		expireTime_ = expireTime;
	}

	public String getRedEnvelopesId()
	{
		return redEnvelopesId_;
	}

	public void setRedEnvelopesId(String redEnvelopesId)
	{
		redEnvelopesId_ = redEnvelopesId;
	}

	public String getRedEnvelopesRequestId()
	{
		return redEnvelopesRequestId_;
	}

	public void setRedEnvelopesRequestId(String redEnvelopesRequestId)
	{
		redEnvelopesRequestId_ = redEnvelopesRequestId;
	}

	public String getThirdRedEnvelopesId()
	{
		return thirdRedEnvelopesId_;
	}

	public void setThirdRedEnvelopesId(String thirdRedEnvelopesId)
	{
		thirdRedEnvelopesId_ = thirdRedEnvelopesId;
	}

	public String getThirdRedEnvelopesRequestId()
	{
		return thirdRedEnvelopesRequestId_;
	}

	public void setThirdRedEnvelopesRequestId(String thirdRedEnvelopesRequestId)
	{
		thirdRedEnvelopesRequestId_ = thirdRedEnvelopesRequestId;
	}

	@Override
	public int size()
	{
		// trailing optional fields still at their defaults are left out
		byte __MBP_needFieldsNum = 11;

		// Trimming works backwards from the last field and stops at the first field that is not at
		// its default. Example: with only expireTime set to 500, the four empty ids lower the
		// count from 11 to 7, and expireTime keeps it at 7. A null string is not equal to the
		// empty string, so a null optional id keeps its own field and every field before it.
		if("".equals(thirdRedEnvelopesRequestId_))
		{
			__MBP_needFieldsNum = 10;

			if("".equals(thirdRedEnvelopesId_))
			{
				--__MBP_needFieldsNum;

				if("".equals(redEnvelopesRequestId_))
				{
					--__MBP_needFieldsNum;

					if("".equals(redEnvelopesId_))
					{
						--__MBP_needFieldsNum;

						if(expireTime_ == 0)
						{
							--__MBP_needFieldsNum;

						}
					}
				}
			}
		}

		int size = 0;

		{
			// The leading 2 is the field-count byte plus the type byte of uid. Every later field
			// adds one type byte and its encoded value, matching what packData writes.
			size += 2 + MessagePacker.longSize(uid_) + 1 + MessagePacker.intSize(payType_) + 1 + MessagePacker.longSize(amount_) + 1 + MessagePacker.stringSize(title_) + 1 + MessagePacker.stringSize(grabRedEnvelopeId_) + 1 + MessagePacker.stringSize(grabRedEnvelopeRequestId_);

			// Each early return must stop at the same count packData uses; otherwise the reported
			// size would not match the bytes written.
			if(__MBP_needFieldsNum == 6)
				return size;

		}

		{
			// Optional fields are added one block at a time in declaration order, so a count of 7
			// includes expireTime and nothing after it.
			size += 1 + MessagePacker.longSize(expireTime_);

			if(__MBP_needFieldsNum == 7)
				return size;

		}

		{
			size += 1 + MessagePacker.stringSize(redEnvelopesId_);

			if(__MBP_needFieldsNum == 8)
				return size;

		}

		{
			size += 1 + MessagePacker.stringSize(redEnvelopesRequestId_);

			if(__MBP_needFieldsNum == 9)
				return size;

		}

		{
			size += 1 + MessagePacker.stringSize(thirdRedEnvelopesId_);

			if(__MBP_needFieldsNum == 10)
				return size;

		}

		{
			size += 1 + MessagePacker.stringSize(thirdRedEnvelopesRequestId_);

		}

		return size;
	}

	@Override
	public void packData(MessagePacker __MBP_packer)
	{
		// trailing optional fields still at their defaults are left out
		byte __MBP_needFieldsNum = 11;

		// This trimming repeats the one in size, and the two must stay identical. If they worked
		// out different counts, the computed size would disagree with the packed bytes.
		if("".equals(thirdRedEnvelopesRequestId_))
		{
			__MBP_needFieldsNum = 10;

			if("".equals(thirdRedEnvelopesId_))
			{
				--__MBP_needFieldsNum;

				if("".equals(redEnvelopesRequestId_))
				{
					--__MBP_needFieldsNum;

					if("".equals(redEnvelopesId_))
					{
						--__MBP_needFieldsNum;

						if(expireTime_ == 0)
						{
							--__MBP_needFieldsNum;

						}
					}
				}
			}
		}

		// The count written here tells unpackData how many fields follow. It runs from 6, with
		// every optional field at its default, up to 11.
		__MBP_packer.putByte(__MBP_needFieldsNum);

		{
			// Both int and long fields are tagged 0x02 and strings 0x03, and unpackData checks
			// these tags in the same order.
			__MBP_packer.putByte((byte)0x02);

			__MBP_packer.putLong(uid_);

			__MBP_packer.putByte((byte)0x02);

			__MBP_packer.putInt(payType_);

			__MBP_packer.putByte((byte)0x02);

			__MBP_packer.putLong(amount_);

			__MBP_packer.putByte((byte)0x03);

			__MBP_packer.putString(title_);

			__MBP_packer.putByte((byte)0x03);

			__MBP_packer.putString(grabRedEnvelopeId_);

			__MBP_packer.putByte((byte)0x03);

			__MBP_packer.putString(grabRedEnvelopeRequestId_);

			// A count of six ends the message after the required grab request id.
			if(__MBP_needFieldsNum == 6)
				return;

		}

		{
			__MBP_packer.putByte((byte)0x02);

			__MBP_packer.putLong(expireTime_);

			if(__MBP_needFieldsNum == 7)
				return;

		}

		{
			__MBP_packer.putByte((byte)0x03);

			__MBP_packer.putString(redEnvelopesId_);

			if(__MBP_needFieldsNum == 8)
				return;

		}

		{
			__MBP_packer.putByte((byte)0x03);

			__MBP_packer.putString(redEnvelopesRequestId_);

			if(__MBP_needFieldsNum == 9)
				return;

		}

		{
			__MBP_packer.putByte((byte)0x03);

			__MBP_packer.putString(thirdRedEnvelopesId_);

			if(__MBP_needFieldsNum == 10)
				return;

		}

		{
			__MBP_packer.putByte((byte)0x03);

			__MBP_packer.putString(thirdRedEnvelopesRequestId_);

		}

	}

	@Override
	public void unpackData(MessagePacker __MBP_packer) throws PackException
	{
		byte __MBP_tagSize = __MBP_packer.getByte();

		// Fewer than six fields means a required field is missing, so decoding fails before any
		// field is assigned.
		if(__MBP_tagSize < 6)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		// The do-while(false) only gives the optional blocks a break target. Once the declared
		// count is reached, control jumps straight to the skip loop.
		do
		{
			{
				if(MessagePacker.matchType(__MBP_packer.unpackFieldType().baseType, (byte)0x02))
				{
					uid_ = __MBP_packer.getLong();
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

				if(MessagePacker.matchType(__MBP_packer.unpackFieldType().baseType, (byte)0x02))
				{
					amount_ = __MBP_packer.getLong();
				}
				else
				{
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				if(MessagePacker.matchType(__MBP_packer.unpackFieldType().baseType, (byte)0x03))
				{
					title_ = __MBP_packer.getString();
				}
				else
				{
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				if(MessagePacker.matchType(__MBP_packer.unpackFieldType().baseType, (byte)0x03))
				{
					grabRedEnvelopeId_ = __MBP_packer.getString();
				}
				else
				{
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				if(MessagePacker.matchType(__MBP_packer.unpackFieldType().baseType, (byte)0x03))
				{
					grabRedEnvelopeRequestId_ = __MBP_packer.getString();
				}
				else
				{
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				// With a count of six the optional fields are not read and keep whatever the
				// object already held, which on a new request is 0 or the empty string.
				if(__MBP_tagSize < 7)
					break;

			}

			{
				if(MessagePacker.matchType(__MBP_packer.unpackFieldType().baseType, (byte)0x02))
				{
					expireTime_ = __MBP_packer.getLong();
				}
				else
				{
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				if(__MBP_tagSize < 8)
					break;

			}

			{
				if(MessagePacker.matchType(__MBP_packer.unpackFieldType().baseType, (byte)0x03))
				{
					redEnvelopesId_ = __MBP_packer.getString();
				}
				else
				{
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				if(__MBP_tagSize < 9)
					break;

			}

			{
				if(MessagePacker.matchType(__MBP_packer.unpackFieldType().baseType, (byte)0x03))
				{
					redEnvelopesRequestId_ = __MBP_packer.getString();
				}
				else
				{
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				if(__MBP_tagSize < 10)
					break;

			}

			{
				if(MessagePacker.matchType(__MBP_packer.unpackFieldType().baseType, (byte)0x03))
				{
					thirdRedEnvelopesId_ = __MBP_packer.getString();
				}
				else
				{
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				if(__MBP_tagSize < 11)
					break;

			}

			{
				if(MessagePacker.matchType(__MBP_packer.unpackFieldType().baseType, (byte)0x03))
				{
					thirdRedEnvelopesRequestId_ = __MBP_packer.getString();
				}
				else
				{
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

			}
		}
		while(false);

		// skip fields this version does not know
		for(int __MBP_i = 11; __MBP_i < __MBP_tagSize; ++__MBP_i)
		{
			// Only counts above eleven reach this body. For a count of 8, reading stops after
			// redEnvelopesId and nothing is skipped.
			__MBP_packer.skipField();
		}

	}

	/**
	 * Required fields have no initializer, so their strings stay null until set or decoded.
	 */
	protected long uid_;

	protected int payType_;

	protected long amount_;

	protected String title_;

	protected String grabRedEnvelopeId_;

	protected String grabRedEnvelopeRequestId_;

	/**
	 * These initial values are the exact defaults that size and packData test. A request whose
	 * optional fields are never set is therefore sent with only its six required fields.
	 */
	protected long expireTime_ = 0;

	protected String redEnvelopesId_ = "";

	protected String redEnvelopesRequestId_ = "";

	protected String thirdRedEnvelopesId_ = "";

	protected String thirdRedEnvelopesRequestId_ = "";

}
