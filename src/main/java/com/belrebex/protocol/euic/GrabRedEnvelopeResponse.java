/*
 * Encodes and decodes a fixed sixteen-field grab result in the packer's tagged format, with a
 * getter and setter per field. It has no optional fields: packData always writes all sixteen and
 * size always counts all sixteen. unpackData requires at least sixteen, type-checks each field in
 * turn and skips any extras. names, size, packData and unpackData all list the fields in the same
 * order, which is the order on the wire.
 */
package com.belrebex.protocol.euic;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class GrabRedEnvelopeResponse implements Packable
{
	public GrabRedEnvelopeResponse()
	{
	}

	public static ArrayList<String> names()
	{
		// The list is sized for exactly the sixteen names added below, and position i names the
		// i-th field on the wire.
		ArrayList<String> __MBP_fieldNames = new ArrayList<String>(16);

		__MBP_fieldNames.add("grabRedEnvelopeId");
		__MBP_fieldNames.add("grabRedEnvelopeRequestId");
		__MBP_fieldNames.add("thirdGrabRedEnvelopeId");
		__MBP_fieldNames.add("thirdGrabRedEnvelopeRequestId");
		__MBP_fieldNames.add("amount");
		__MBP_fieldNames.add("title");
		__MBP_fieldNames.add("operationType");
		__MBP_fieldNames.add("status");
		__MBP_fieldNames.add("remark");
		__MBP_fieldNames.add("buyerAccountId");
		__MBP_fieldNames.add("buyerAccount");
		__MBP_fieldNames.add("sellerAccountId");
		__MBP_fieldNames.add("sellerAccount");
		__MBP_fieldNames.add("createTime");
		__MBP_fieldNames.add("successTime");
		__MBP_fieldNames.add("refundAmount");

		return __MBP_fieldNames;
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

	public String getThirdGrabRedEnvelopeId()
	{
		return thirdGrabRedEnvelopeId_;
	}

	public void setThirdGrabRedEnvelopeId(String thirdGrabRedEnvelopeId)
	{
		thirdGrabRedEnvelopeId_ = thirdGrabRedEnvelopeId;
	}

	public String getThirdGrabRedEnvelopeRequestId()
	{
		return thirdGrabRedEnvelopeRequestId_;
	}

	public void setThirdGrabRedEnvelopeRequestId(String thirdGrabRedEnvelopeRequestId)
	{
		thirdGrabRedEnvelopeRequestId_ = thirdGrabRedEnvelopeRequestId;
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

	public int getOperationType()
	{
		return operationType_;
	}

	public void setOperationType(int operationType)
	{
		operationType_ = operationType;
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

	public String getBuyerAccountId()
	{
		return buyerAccountId_;
	}

	public void setBuyerAccountId(String buyerAccountId)
	{
		buyerAccountId_ = buyerAccountId;
	}

	public String getBuyerAccount()
	{
		return buyerAccount_;
	}

	public void setBuyerAccount(String buyerAccount)
	{
		buyerAccount_ = buyerAccount;
	}

	public String getSellerAccountId()
	{
		return sellerAccountId_;
	}

	public void setSellerAccountId(String sellerAccountId)
	{
		sellerAccountId_ = sellerAccountId;
	}

	public String getSellerAccount()
	{
		return sellerAccount_;
	}

	public void setSellerAccount(String sellerAccount)
	{
		sellerAccount_ = sellerAccount;
	}

	public long getCreateTime()
	{
		return createTime_;
	}

	public void setCreateTime(long createTime)
	{
		createTime_ = createTime;
	}

	public long getSuccessTime()
	{
		return successTime_;
	}

	public void setSuccessTime(long successTime)
	{
		successTime_ = successTime;
	}

	public long getRefundAmount()
	{
		return refundAmount_;
	}

	public void setRefundAmount(long refundAmount)
	{
		refundAmount_ = refundAmount;
	}

	@Override
	public int size()
	{
		int size = 0;

		{
			// The 2 covers the count byte and the type byte of grabRedEnvelopeId. Each of the
			// other fifteen fields adds one type byte plus its value's encoded size. Because no
			// field is ever left out, the total depends only on the values and never drops a
			// trailing default.
			size += 2 + MessagePacker.stringSize(grabRedEnvelopeId_) + 1 + MessagePacker.stringSize(grabRedEnvelopeRequestId_) + 1 + MessagePacker.stringSize(thirdGrabRedEnvelopeId_) + 1 + MessagePacker.stringSize(thirdGrabRedEnvelopeRequestId_) + 1 + MessagePacker.longSize(amount_) + 1 + MessagePacker.stringSize(title_) + 1 + MessagePacker.intSize(operationType_) + 1 + MessagePacker.intSize(status_) + 1 + MessagePacker.stringSize(remark_) + 1 + MessagePacker.stringSize(buyerAccountId_) + 1 + MessagePacker.stringSize(buyerAccount_) + 1 + MessagePacker.stringSize(sellerAccountId_) + 1 + MessagePacker.stringSize(sellerAccount_) + 1 + MessagePacker.longSize(createTime_) + 1 + MessagePacker.longSize(successTime_) + 1 + MessagePacker.longSize(refundAmount_);

		}

		return size;
	}

	@Override
	public void packData(MessagePacker __MBP_packer)
	{
		// The count is fixed at 16, so empty or zero fields are still written.
		__MBP_packer.putByte((byte)16);

		{
			// Strings are preceded by the type byte 0x03, and the int and long fields by 0x02.
			// This sequence must match the checks in unpackData field for field: a reordered write
			// would fail a type check or fill the wrong field.
			__MBP_packer.putByte((byte)0x03);

			__MBP_packer.putString(grabRedEnvelopeId_);

			__MBP_packer.putByte((byte)0x03);

			__MBP_packer.putString(grabRedEnvelopeRequestId_);

			__MBP_packer.putByte((byte)0x03);

			__MBP_packer.putString(thirdGrabRedEnvelopeId_);

			__MBP_packer.putByte((byte)0x03);

			__MBP_packer.putString(thirdGrabRedEnvelopeRequestId_);

			// amount carries the same 0x02 tag as the int fields operationType and status, so only
			// position tells the reader which getter to use.
			__MBP_packer.putByte((byte)0x02);

			__MBP_packer.putLong(amount_);

			__MBP_packer.putByte((byte)0x03);

			__MBP_packer.putString(title_);

			__MBP_packer.putByte((byte)0x02);

			__MBP_packer.putInt(operationType_);

			__MBP_packer.putByte((byte)0x02);

			__MBP_packer.putInt(status_);

			__MBP_packer.putByte((byte)0x03);

			__MBP_packer.putString(remark_);

			__MBP_packer.putByte((byte)0x03);

			__MBP_packer.putString(buyerAccountId_);

			__MBP_packer.putByte((byte)0x03);

			__MBP_packer.putString(buyerAccount_);

			__MBP_packer.putByte((byte)0x03);

			__MBP_packer.putString(sellerAccountId_);

			__MBP_packer.putByte((byte)0x03);

			__MBP_packer.putString(sellerAccount_);

			__MBP_packer.putByte((byte)0x02);

			__MBP_packer.putLong(createTime_);

			__MBP_packer.putByte((byte)0x02);

			__MBP_packer.putLong(successTime_);

			__MBP_packer.putByte((byte)0x02);

			__MBP_packer.putLong(refundAmount_);

		}

	}

	@Override
	public void unpackData(MessagePacker __MBP_packer) throws PackException
	{
		byte __MBP_tagSize = __MBP_packer.getByte();

		// A count below sixteen means some field is absent, and since none is optional the whole
		// decode fails with a length error.
		if(__MBP_tagSize < 16)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		{
			// Each field is read only after its declared type matches the expected tag. A mismatch
			// throws a type error, leaving earlier fields already assigned and later ones
			// unchanged.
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

			if(MessagePacker.matchType(__MBP_packer.unpackFieldType().baseType, (byte)0x03))
			{
				thirdGrabRedEnvelopeId_ = __MBP_packer.getString();
			}
			else
			{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			if(MessagePacker.matchType(__MBP_packer.unpackFieldType().baseType, (byte)0x03))
			{
				thirdGrabRedEnvelopeRequestId_ = __MBP_packer.getString();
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

			// operationType and status are read with getInt while the surrounding numeric fields
			// use getLong, so their place in this sequence decides which getter reads each value.
			if(MessagePacker.matchType(__MBP_packer.unpackFieldType().baseType, (byte)0x02))
			{
				operationType_ = __MBP_packer.getInt();
			}
			else
			{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			if(MessagePacker.matchType(__MBP_packer.unpackFieldType().baseType, (byte)0x02))
			{
				status_ = __MBP_packer.getInt();
			}
			else
			{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			if(MessagePacker.matchType(__MBP_packer.unpackFieldType().baseType, (byte)0x03))
			{
				remark_ = __MBP_packer.getString();
			}
			else
			{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			if(MessagePacker.matchType(__MBP_packer.unpackFieldType().baseType, (byte)0x03))
			{
				buyerAccountId_ = __MBP_packer.getString();
			}
			else
			{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			if(MessagePacker.matchType(__MBP_packer.unpackFieldType().baseType, (byte)0x03))
			{
				buyerAccount_ = __MBP_packer.getString();
			}
			else
			{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			if(MessagePacker.matchType(__MBP_packer.unpackFieldType().baseType, (byte)0x03))
			{
				sellerAccountId_ = __MBP_packer.getString();
			}
			else
			{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			if(MessagePacker.matchType(__MBP_packer.unpackFieldType().baseType, (byte)0x03))
			{
				sellerAccount_ = __MBP_packer.getString();
			}
			else
			{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			// The last three fields are longs, read in the same order packData writes them.
			if(MessagePacker.matchType(__MBP_packer.unpackFieldType().baseType, (byte)0x02))
			{
				createTime_ = __MBP_packer.getLong();
			}
			else
			{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			if(MessagePacker.matchType(__MBP_packer.unpackFieldType().baseType, (byte)0x02))
			{
				successTime_ = __MBP_packer.getLong();
			}
			else
			{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			if(MessagePacker.matchType(__MBP_packer.unpackFieldType().baseType, (byte)0x02))
			{
				refundAmount_ = __MBP_packer.getLong();
			}
			else
			{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

		}

		// skip fields this version does not know
		for(int __MBP_i = 16; __MBP_i < __MBP_tagSize; ++__MBP_i)
		{
			// Runs only for counts above sixteen, so a message with appended fields still decodes
			// and the packer ends past this object.
			__MBP_packer.skipField();
		}

	}

	/**
	 * None of these fields has an initializer, so on a new response the strings are null and the
	 * numbers zero until set or decoded.
	 */
	protected String grabRedEnvelopeId_;

	protected String grabRedEnvelopeRequestId_;

	protected String thirdGrabRedEnvelopeId_;

	protected String thirdGrabRedEnvelopeRequestId_;

	protected long amount_;

	protected String title_;

	protected int operationType_;

	protected int status_;

	protected String remark_;

	protected String buyerAccountId_;

	protected String buyerAccount_;

	protected String sellerAccountId_;

	protected String sellerAccount_;

	protected long createTime_;

	protected long successTime_;

	protected long refundAmount_;

}
