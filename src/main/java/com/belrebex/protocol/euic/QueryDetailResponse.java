package com.belrebex.protocol.euic;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class QueryDetailResponse implements Packable {
	/**
	 * Unlike the request class, these strings have no default, so on a new instance they are null
	 * until set or unpacked.
	 */
	protected String id_;
	protected String requestId_;
	protected String thirdId_;
	protected String thirdRequestId_;
	/**
	 * Packed under tag 2, the same tag used for the int fields, so on unpack its position alone
	 * decides that getLong rather than getInt is called.
	 */
	protected long amount_;
	protected String title_; // 订单名称
	protected int operationType_; // 订单类型
	protected int status_; // 状态
	protected String remark_; //备注
	protected String buyerAccountId_; //付款方用户ID
	protected String buyerAccount_; //付款方用户名
	protected String sellerAccountId_; //收款方用户ID
	protected String sellerAccount_; //收款方用户名
	protected long createTime_; //发起支付时间
	protected long successTime_; //支付成功时间
	protected long refundAmount_; // 已退款金额

	public String getId() {
		return id_;
	}

	public void setId(String id_) {
		this.id_ = id_;
	}

	public String getRequestId() {
		return requestId_;
	}

	public void setRequestId(String requestId_) {
		this.requestId_ = requestId_;
	}

	public String getThirdId() {
		return thirdId_;
	}

	public void setThirdId(String thirdId_) {
		this.thirdId_ = thirdId_;
	}

	public String getThirdRequestId() {
		return thirdRequestId_;
	}

	public void setThirdRequestId(String thirdRequestId_) {
		this.thirdRequestId_ = thirdRequestId_;
	}

	public long getAmount() {
		return amount_;
	}

	public void setAmount(long amount_) {
		this.amount_ = amount_;
	}

	public String getTitle() {
		return title_;
	}

	public void setTitle(String title_) {
		this.title_ = title_;
	}

	public int getOperationType() {
		return operationType_;
	}

	public void setOperationType(int operationType_) {
		this.operationType_ = operationType_;
	}

	public int getStatus() {
		return status_;
	}

	public void setStatus(int status_) {
		this.status_ = status_;
	}

	public String getRemark() {
		return remark_;
	}

	public void setRemark(String remark_) {
		this.remark_ = remark_;
	}

	public String getBuyerAccountId() {
		return buyerAccountId_;
	}

	public void setBuyerAccountId(String buyerAccountId_) {
		this.buyerAccountId_ = buyerAccountId_;
	}

	public String getBuyerAccount() {
		return buyerAccount_;
	}

	public void setBuyerAccount(String buyerAccount_) {
		this.buyerAccount_ = buyerAccount_;
	}

	public String getSellerAccountId() {
		return sellerAccountId_;
	}

	public void setSellerAccountId(String sellerAccountId_) {
		this.sellerAccountId_ = sellerAccountId_;
	}

	public String getSellerAccount() {
		return sellerAccount_;
	}

	public void setSellerAccount(String sellerAccount_) {
		this.sellerAccount_ = sellerAccount_;
	}

	public long getCreateTime() {
		return createTime_;
	}

	public void setCreateTime(long createTime_) {
		this.createTime_ = createTime_;
	}

	public long getSuccessTime() {
		return successTime_;
	}

	public void setSuccessTime(long successTime_) {
		this.successTime_ = successTime_;
	}

	public long getRefundAmount() {
		return refundAmount_;
	}

	public void setRefundAmount(long refundAmount_) {
		this.refundAmount_ = refundAmount_;
	}

	public int size() {
		// The 17 is one count byte plus one tag byte for each of the sixteen fields; the sizeOf
		// calls add the values themselves.
		int i = 17;
		// Each string, int and long is sized with the matching sizeOf call, mirroring the put
		// calls in packData, so a change to a field's type must be made in size, packData and
		// unpackData together.
		i += MessagePacker.sizeOfString(this.id_);
		i += MessagePacker.sizeOfString(this.requestId_);
		i += MessagePacker.sizeOfString(this.thirdId_);
		i += MessagePacker.sizeOfString(this.thirdRequestId_);
		i += MessagePacker.sizeOfLong(this.amount_);
		i += MessagePacker.sizeOfString(this.title_);
		i += MessagePacker.sizeOfInt(this.operationType_);
		i += MessagePacker.sizeOfInt(this.status_);
		i += MessagePacker.sizeOfString(this.remark_);
		i += MessagePacker.sizeOfString(this.buyerAccountId_);
		i += MessagePacker.sizeOfString(this.buyerAccount_);
		i += MessagePacker.sizeOfString(this.sellerAccountId_);
		i += MessagePacker.sizeOfString(this.sellerAccount_);
		i += MessagePacker.sizeOfLong(this.createTime_);
		i += MessagePacker.sizeOfLong(this.successTime_);
		i += MessagePacker.sizeOfLong(this.refundAmount_);
		return i;
	}

	public void packData(MessagePacker paramMessagePacker) {
		// The count is fixed at 16: unlike the request, no trailing fields are dropped, so every
		// field is sent even when it is empty or zero.
		paramMessagePacker.putByte((byte) 16);
		// Tag 3 precedes each string field and tag 2 each int or long field; unpackData checks
		// these same tags in the same order.
		paramMessagePacker.putByte((byte) 3);
		paramMessagePacker.putString(this.id_);
		paramMessagePacker.putByte((byte) 3);
		paramMessagePacker.putString(this.requestId_);
		paramMessagePacker.putByte((byte) 3);
		paramMessagePacker.putString(this.thirdId_);
		paramMessagePacker.putByte((byte) 3);
		paramMessagePacker.putString(this.thirdRequestId_);
		paramMessagePacker.putByte((byte) 2);
		paramMessagePacker.putLong(this.amount_);
		paramMessagePacker.putByte((byte) 3);
		paramMessagePacker.putString(this.title_);
		paramMessagePacker.putByte((byte) 2);
		paramMessagePacker.putInt(this.operationType_);
		paramMessagePacker.putByte((byte) 2);
		paramMessagePacker.putInt(this.status_);
		paramMessagePacker.putByte((byte) 3);
		paramMessagePacker.putString(this.remark_);
		paramMessagePacker.putByte((byte) 3);
		paramMessagePacker.putString(this.buyerAccountId_);
		paramMessagePacker.putByte((byte) 3);
		paramMessagePacker.putString(this.buyerAccount_);
		paramMessagePacker.putByte((byte) 3);
		paramMessagePacker.putString(this.sellerAccountId_);
		paramMessagePacker.putByte((byte) 3);
		paramMessagePacker.putString(this.sellerAccount_);
		paramMessagePacker.putByte((byte) 2);
		paramMessagePacker.putLong(this.createTime_);
		paramMessagePacker.putByte((byte) 2);
		paramMessagePacker.putLong(this.successTime_);
		paramMessagePacker.putByte((byte) 2);
		paramMessagePacker.putLong(this.refundAmount_);
	}

	public void unpackData(MessagePacker paramMessagePacker) throws PackException {
		byte b = paramMessagePacker.getByte();
		// Fewer than 16 fields is a length error, so a sender cannot omit trailing fields of this
		// response.
		if (b < 16) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		} else {

			// Each field's tag is checked before its value is read; a mismatch stops decoding with
			// a type-match error, and the fields already read stay assigned.
			if (!MessagePacker.matchType(paramMessagePacker.getFieldType().baseType, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.id_ = paramMessagePacker.getString();

			if (!MessagePacker.matchType(paramMessagePacker.getFieldType().baseType, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.requestId_ = paramMessagePacker.getString();

			if (!MessagePacker.matchType(paramMessagePacker.getFieldType().baseType, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.thirdId_ = paramMessagePacker.getString();

			if (!MessagePacker.matchType(paramMessagePacker.getFieldType().baseType, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.thirdRequestId_ = paramMessagePacker.getString();

			// From here string and numeric fields alternate, so each check must expect the tag
			// packData wrote at the same position: 2 for amount, 3 for title.
			if (!MessagePacker.matchType(paramMessagePacker.getFieldType().baseType, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.amount_ = paramMessagePacker.getLong();

			if (!MessagePacker.matchType(paramMessagePacker.getFieldType().baseType, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.title_ = paramMessagePacker.getString();

			// operationType and status are read with getInt to match the putInt calls in packData.
			if (!MessagePacker.matchType(paramMessagePacker.getFieldType().baseType, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.operationType_ = paramMessagePacker.getInt();

			if (!MessagePacker.matchType(paramMessagePacker.getFieldType().baseType, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.status_ = paramMessagePacker.getInt();

			if (!MessagePacker.matchType(paramMessagePacker.getFieldType().baseType, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.remark_ = paramMessagePacker.getString();

			if (!MessagePacker.matchType(paramMessagePacker.getFieldType().baseType, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.buyerAccountId_ = paramMessagePacker.getString();

			if (!MessagePacker.matchType(paramMessagePacker.getFieldType().baseType, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.buyerAccount_ = paramMessagePacker.getString();

			if (!MessagePacker.matchType(paramMessagePacker.getFieldType().baseType, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.sellerAccountId_ = paramMessagePacker.getString();

			if (!MessagePacker.matchType(paramMessagePacker.getFieldType().baseType, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.sellerAccount_ = paramMessagePacker.getString();

			// The last three fields are longs, read with getLong to match putLong in packData.
			if (!MessagePacker.matchType(paramMessagePacker.getFieldType().baseType, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.createTime_ = paramMessagePacker.getLong();

			if (!MessagePacker.matchType(paramMessagePacker.getFieldType().baseType, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.successTime_ = paramMessagePacker.getLong();

			if (!MessagePacker.matchType(paramMessagePacker.getFieldType().baseType, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// refundAmount is the sixteenth field, the last one this class reads.
			this.refundAmount_ = paramMessagePacker.getLong();


			// Fields beyond the sixteen known ones are skipped, so a message with extra trailing
			// fields still decodes and leaves the packer past them.
			for (int i = 16; i < b; i += 1) {
				paramMessagePacker.skipField();
			}
		}
	}

	/**
	 * Returns the sixteen field names in packing order, building a new list on each call.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> localArrayList = new ArrayList<>(16);
		localArrayList.add("id");
		localArrayList.add("requestId");
		localArrayList.add("thirdId");
		localArrayList.add("thirdRequestId");
		localArrayList.add("amount");
		localArrayList.add("title");
		localArrayList.add("operationType");
		localArrayList.add("status");
		localArrayList.add("remark");
		localArrayList.add("buyerAccountId");
		localArrayList.add("buyerAccount");
		localArrayList.add("sellerAccountId");
		localArrayList.add("sellerAccount");
		localArrayList.add("createTime");
		localArrayList.add("successTime");
		localArrayList.add("refundAmount");
		return localArrayList;
	}
}
