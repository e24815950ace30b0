package com.belrebex.protocol.euic;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class RefundRedEnvelopesRequest implements Packable
{
    /**
     * The string fields have no default and start as null on a new instance.
     */
    protected int payType_; //支付工具类型
    protected String thirdRedEnvelopesId_; //红包id
    protected String refundRedEnvelopeRequestId_; // 退款请求id
    protected long amount_; // 退款金额
    protected String remark_; // 退款备注

    public int getPayType()
    {
        return payType_;
    }

    public void setPayType(int payType_)
    {
        this.payType_ = payType_;
    }

    public String getThirdRedEnvelopesId()
    {
        return thirdRedEnvelopesId_;
    }

    public void setThirdRedEnvelopesId(String thirdRedEnvelopesId_)
    {
        this.thirdRedEnvelopesId_ = thirdRedEnvelopesId_;
    }

    public String getRefundRedEnvelopeRequestId()
    {
        return refundRedEnvelopeRequestId_;
    }

    public void setRefundRedEnvelopeRequestId(String refundRedEnvelopeRequestId_)
    {
        this.refundRedEnvelopeRequestId_ = refundRedEnvelopeRequestId_;
    }

    public long getAmount()
    {
        return amount_;
    }

    public void setAmount(long amount_)
    {
        this.amount_ = amount_;
    }

    public String getRemark()
    {
        return remark_;
    }

    public void setRemark(String remark_)
    {
        this.remark_ = remark_;
    }

    public int size()
    {
        // The 6 is the count byte plus one tag byte per field; the sizeOf calls add each value's
        // own length.
        int i = 6;
        i += MessagePacker.sizeOfInt(payType_);
        i += MessagePacker.sizeOfString(thirdRedEnvelopesId_);
        i += MessagePacker.sizeOfString(refundRedEnvelopeRequestId_);
        i += MessagePacker.sizeOfLong(amount_);
        i += MessagePacker.sizeOfString(remark_);
        return i;
    }

    public void packData(MessagePacker messagepacker)
    {
        // Tag 2 precedes payType and amount, and tag 3 the three strings; unpackData checks the
        // same tags in the same order.
        messagepacker.putByte((byte)5);
        messagepacker.putByte((byte)2);
        messagepacker.putInt(payType_);
        messagepacker.putByte((byte)3);
        messagepacker.putString(thirdRedEnvelopesId_);
        messagepacker.putByte((byte)3);
        messagepacker.putString(refundRedEnvelopeRequestId_);
        messagepacker.putByte((byte)2);
        messagepacker.putLong(amount_);
        messagepacker.putByte((byte)3);
        messagepacker.putString(remark_);
    }

    public void unpackData(MessagePacker messagepacker)
        throws PackException
    {
        byte byte0 = messagepacker.getByte();
        // A count below 5 is a length error, so every field must be present when reading.
        if(byte0 < 5)
            throw new PackException(3, "PACK_LENGTH_ERROR");
        if(!MessagePacker.matchType(messagepacker.getFieldType().baseType, (byte)2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        payType_ = messagepacker.getInt();
        if(!MessagePacker.matchType(messagepacker.getFieldType().baseType, (byte)3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        thirdRedEnvelopesId_ = messagepacker.getString();
        if(!MessagePacker.matchType(messagepacker.getFieldType().baseType, (byte)3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        refundRedEnvelopeRequestId_ = messagepacker.getString();
        // payType also uses tag 2 but is read with getInt, so each field's reader is fixed by its
        // position, not by its tag.
        if(!MessagePacker.matchType(messagepacker.getFieldType().baseType, (byte)2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        amount_ = messagepacker.getLong();
        if(!MessagePacker.matchType(messagepacker.getFieldType().baseType, (byte)3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        remark_ = messagepacker.getString();
        // Extra fields past the fifth are skipped, so a count of 7 reads the five known fields and
        // discards two.
        for(int i = 5; i < byte0; i++)
            messagepacker.skipField();

    }

    /**
     * Field names in packing order, built fresh on each call.
     */
    public static ArrayList<String> names()
    {
        ArrayList<String> arraylist = new ArrayList<>(5);
        arraylist.add("payType");
        arraylist.add("thirdRedEnvelopesId");
        arraylist.add("refundRedEnvelopeRequestId");
        arraylist.add("amount");
        arraylist.add("remark");
        return arraylist;
    }
}
