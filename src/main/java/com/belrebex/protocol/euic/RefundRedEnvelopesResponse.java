/*
 * Carries one refund record of sixteen fields (ids, amounts, title, type and status codes, account
 * details and two times) and converts it to and from a MessagePacker stream. packData writes a
 * count byte of 16, then each field as a type byte followed by its value. unpackData reads the
 * same sequence back in the same order and checks each type byte. size predicts exactly how many
 * bytes packData will write, and names lists the field names in that same wire order. Moving a
 * field in any one of these four members without changing the others breaks the wire format.
 */
package com.belrebex.protocol.euic;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class RefundRedEnvelopesResponse implements Packable {
    protected String refundRedEnvelopeId_;
    protected String refundRedEnvelopeRequestId_;
    protected String thirdRefundRedEnvelopeId_;
    protected String thirdRefundRedEnvelopeRequestId_;
    /**
     * amount_ is a long sent with type byte 2, the same type byte used for the int fields
     * operationType_ and status_. The type byte alone therefore does not tell an int from a long,
     * and the reader relies on position to choose getLong or getInt.
     */
    protected long amount_;
    protected String title_;
    /**
     * operationType_ and status_ are plain ints with no range check in this class, so any value is
     * packed as given.
     */
    protected int operationType_;
    protected int status_;
    protected String remark_;
    protected String buyerAccountId_;
    protected String buyerAccount_;
    protected String sellerAccountId_;
    protected String sellerAccount_;
    /**
     * createTime_ and successTime_ are longs with no unit fixed in this class; they pass to the
     * packer as set.
     */
    protected long createTime_;
    protected long successTime_;
    /**
     * refundAmount_ is packed last, so it is the sixteenth field a reader consumes.
     */
    protected long refundAmount_;

    public RefundRedEnvelopesResponse() {
    }

    /**
     * Builds a new list on each call, so a caller may modify it without affecting later calls. Its
     * order matches the order packData writes fields, and its capacity of 16 equals the field
     * count.
     */
    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList<String>(16);
        list.add("refundRedEnvelopeId");
        list.add("refundRedEnvelopeRequestId");
        list.add("thirdRefundRedEnvelopeId");
        list.add("thirdRefundRedEnvelopeRequestId");
        list.add("amount");
        list.add("title");
        list.add("operationType");
        list.add("status");
        list.add("remark");
        list.add("buyerAccountId");
        list.add("buyerAccount");
        list.add("sellerAccountId");
        list.add("sellerAccount");
        list.add("createTime");
        list.add("successTime");
        list.add("refundAmount");

        return list;
    }

    /**
     * The accessors below only read and write fields, with no validation, copying or defaulting,
     * so a null string set here is exactly what packData passes to putString.
     */
    public String getRefundRedEnvelopeId() {
        return refundRedEnvelopeId_;
    }

    public void setRefundRedEnvelopeId(String refundRedEnvelopeId) {
        refundRedEnvelopeId_ = refundRedEnvelopeId;
    }

    public String getRefundRedEnvelopeRequestId() {
        return refundRedEnvelopeRequestId_;
    }

    public void setRefundRedEnvelopeRequestId(String refundRedEnvelopeRequestId) {
        refundRedEnvelopeRequestId_ = refundRedEnvelopeRequestId;
    }

    public String getThirdRefundRedEnvelopeId() {
        return thirdRefundRedEnvelopeId_;
    }

    public void setThirdRefundRedEnvelopeId(String thirdRefundRedEnvelopeId) {
        thirdRefundRedEnvelopeId_ = thirdRefundRedEnvelopeId;
    }

    public String getThirdRefundRedEnvelopeRequestId() {
        return thirdRefundRedEnvelopeRequestId_;
    }

    public void setThirdRefundRedEnvelopeRequestId(String thirdRefundRedEnvelopeRequestId) {
        thirdRefundRedEnvelopeRequestId_ = thirdRefundRedEnvelopeRequestId;
    }

    public long getAmount() {
        return amount_;
    }

    public void setAmount(long amount) {
        amount_ = amount;
    }

    public String getTitle() {
        return title_;
    }

    public void setTitle(String title) {
        title_ = title;
    }

    public int getOperationType() {
        return operationType_;
    }

    public void setOperationType(int operationType) {
        operationType_ = operationType;
    }

    public int getStatus() {
        return status_;
    }

    public void setStatus(int status) {
        status_ = status;
    }

    public String getRemark() {
        return remark_;
    }

    public void setRemark(String remark) {
        remark_ = remark;
    }

    public String getBuyerAccountId() {
        return buyerAccountId_;
    }

    public void setBuyerAccountId(String buyerAccountId) {
        buyerAccountId_ = buyerAccountId;
    }

    public String getBuyerAccount() {
        return buyerAccount_;
    }

    public void setBuyerAccount(String buyerAccount) {
        buyerAccount_ = buyerAccount;
    }

    public String getSellerAccountId() {
        return sellerAccountId_;
    }

    public void setSellerAccountId(String sellerAccountId) {
        sellerAccountId_ = sellerAccountId;
    }

    public String getSellerAccount() {
        return sellerAccount_;
    }

    public void setSellerAccount(String sellerAccount) {
        sellerAccount_ = sellerAccount;
    }

    public long getCreateTime() {
        return createTime_;
    }

    public void setCreateTime(long createTime) {
        createTime_ = createTime;
    }

    public long getSuccessTime() {
        return successTime_;
    }

    public void setSuccessTime(long successTime) {
        successTime_ = successTime;
    }

    public long getRefundAmount() {
        return refundAmount_;
    }

    public void setRefundAmount(long refundAmount) {
        refundAmount_ = refundAmount;
    }

    @Override
    public int size() {
        // The constant 17 is one byte for the field count plus one type byte for each of the 16
        // fields, and the MessagePacker size calls add the bytes for each value. Adding a field
        // means raising 17 to 18 and adding one more size term, in step with packData.
        return 17 + MessagePacker.stringSize(refundRedEnvelopeId_) + MessagePacker.stringSize(refundRedEnvelopeRequestId_) + MessagePacker.stringSize(thirdRefundRedEnvelopeId_) + MessagePacker.stringSize(thirdRefundRedEnvelopeRequestId_) + MessagePacker.longSize(amount_) + MessagePacker.stringSize(title_) + MessagePacker.intSize(operationType_) + MessagePacker.intSize(status_) + MessagePacker.stringSize(remark_) + MessagePacker.stringSize(buyerAccountId_) + MessagePacker.stringSize(buyerAccount_) + MessagePacker.stringSize(sellerAccountId_) + MessagePacker.stringSize(sellerAccount_) + MessagePacker.longSize(createTime_) + MessagePacker.longSize(successTime_) + MessagePacker.longSize(refundAmount_);
    }

    @Override
    public void packData(MessagePacker packer) {
        // The leading count byte is what unpackData compares against its minimum of 16.
        packer.putByte((byte)16);

        // Every field is a type byte followed by its value: 3 before each string, and 2 before
        // each int or long.
        packer.putByte((byte)3);
        packer.putString(refundRedEnvelopeId_);

        packer.putByte((byte)3);
        packer.putString(refundRedEnvelopeRequestId_);

        packer.putByte((byte)3);
        packer.putString(thirdRefundRedEnvelopeId_);

        packer.putByte((byte)3);
        packer.putString(thirdRefundRedEnvelopeRequestId_);

        packer.putByte((byte)2);
        packer.putLong(amount_);

        packer.putByte((byte)3);
        packer.putString(title_);

        packer.putByte((byte)2);
        packer.putInt(operationType_);

        packer.putByte((byte)2);
        packer.putInt(status_);

        packer.putByte((byte)3);
        packer.putString(remark_);

        packer.putByte((byte)3);
        packer.putString(buyerAccountId_);

        packer.putByte((byte)3);
        packer.putString(buyerAccount_);

        packer.putByte((byte)3);
        packer.putString(sellerAccountId_);

        packer.putByte((byte)3);
        packer.putString(sellerAccount_);

        packer.putByte((byte)2);
        packer.putLong(createTime_);

        packer.putByte((byte)2);
        packer.putLong(successTime_);

        packer.putByte((byte)2);
        packer.putLong(refundAmount_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        // The count is read as a signed byte. Fewer than 16 fields fails with code 3 before any
        // field is consumed.
        byte len = packer.getByte();
        if(len < 16){
        	throw new PackException(3,"PACK_LENGTH_ERROR");
        }

        // Each type byte is checked before its value is read. A mismatch throws code 5 but leaves
        // the fields already read assigned, so a failed unpack can leave the object partly
        // updated.
        if(!MessagePacker.matchType(packer.getField().baseType,(byte)3)){
        	throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        refundRedEnvelopeId_ = packer.getString();

        if(!MessagePacker.matchType(packer.getField().baseType,(byte)3)){
        	throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        refundRedEnvelopeRequestId_ = packer.getString();

        if(!MessagePacker.matchType(packer.getField().baseType,(byte)3)){
        	throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        thirdRefundRedEnvelopeId_ = packer.getString();

        if(!MessagePacker.matchType(packer.getField().baseType,(byte)3)){
        	throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        thirdRefundRedEnvelopeRequestId_ = packer.getString();

        if(!MessagePacker.matchType(packer.getField().baseType,(byte)2)){
        	throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        amount_ = packer.getLong();

        if(!MessagePacker.matchType(packer.getField().baseType,(byte)3)){
        	throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        title_ = packer.getString();

        if(!MessagePacker.matchType(packer.getField().baseType,(byte)2)){
        	throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        operationType_ = packer.getInt();

        if(!MessagePacker.matchType(packer.getField().baseType,(byte)2)){
        	throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        status_ = packer.getInt();

        if(!MessagePacker.matchType(packer.getField().baseType,(byte)3)){
        	throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        remark_ = packer.getString();

        if(!MessagePacker.matchType(packer.getField().baseType,(byte)3)){
        	throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        buyerAccountId_ = packer.getString();

        if(!MessagePacker.matchType(packer.getField().baseType,(byte)3)){
        	throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        buyerAccount_ = packer.getString();

        if(!MessagePacker.matchType(packer.getField().baseType,(byte)3)){
        	throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        sellerAccountId_ = packer.getString();

        if(!MessagePacker.matchType(packer.getField().baseType,(byte)3)){
        	throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        sellerAccount_ = packer.getString();

        if(!MessagePacker.matchType(packer.getField().baseType,(byte)2)){
        	throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        createTime_ = packer.getLong();

        if(!MessagePacker.matchType(packer.getField().baseType,(byte)2)){
        	throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        successTime_ = packer.getLong();

        if(!MessagePacker.matchType(packer.getField().baseType,(byte)2)){
        	throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        refundAmount_ = packer.getLong();

        // Fields past the sixteenth, from a writer that sends a higher count, are skipped one by
        // one. This leaves the packer just after this struct, so the next read starts in the right
        // place. With a count of exactly 16 the loop does nothing.
        for(int i = 16; i < len; i++){
            packer.skipField();
        }
    }
}
