/*
 * Holds one invoice title record and converts it to and from the MessagePacker wire form that
 * InvoiceTitleClient sends and receives. size() and packData() derive the same field count from
 * titleId_ and uid_ and must stay in step, because the client allocates its request buffer from
 * size(). The last two fields are optional on the wire. unpackData requires at least seven fields,
 * reads up to nine, and skips any beyond that.
 */
package com.belrebex.protocol.invoicetitle;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class InvoiceTitleInfo implements Packable {

	protected String orgName_;
	protected String taxNumber_;
	protected String address_;
	protected String mobile_;
	protected String bankName_;
	protected String bankAccount_;
	protected boolean isPersonal_;
	/**
	 * Together with an empty uid_, this default of 0 makes packData drop both trailing fields and
	 * send only seven.
	 */
	protected long titleId_ = 0L;
	protected String uid_ = "";

	/**
	 * Lists the nine field names in the order packData writes them.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(9);
		ret.add("orgName");
		ret.add("taxNumber");
		ret.add("address");
		ret.add("mobile");
		ret.add("bankName");
		ret.add("bankAccount");
		ret.add("isPersonal");
		ret.add("titleId");
		ret.add("uid");
		return ret;
	}

	public String getOrgName() {
		return orgName_;
	}

	public void setOrgName(String orgName_) {
		this.orgName_ = orgName_;
	}

	public String getTaxNumber() {
		return taxNumber_;
	}

	public void setTaxNumber(String taxNumber_) {
		this.taxNumber_ = taxNumber_;
	}

	public String getAddress() {
		return address_;
	}

	public void setAddress(String address_) {
		this.address_ = address_;
	}

	public String getMobile() {
		return mobile_;
	}

	public void setMobile(String mobile_) {
		this.mobile_ = mobile_;
	}

	public String getBankName() {
		return bankName_;
	}

	public void setBankName(String bankName_) {
		this.bankName_ = bankName_;
	}

	public String getBankAccount() {
		return bankAccount_;
	}

	public void setBankAccount(String bankAccount_) {
		this.bankAccount_ = bankAccount_;
	}

	public boolean getIsPersonal() {
		return isPersonal_;
	}

	public void setIsPersonal(boolean isPersonal_) {
		this.isPersonal_ = isPersonal_;
	}

	public long getTitleId() {
		return titleId_;
	}

	public void setTitleId(long titleId_) {
		this.titleId_ = titleId_;
	}

	public String getUid() {
		return uid_;
	}

	public void setUid(String uid_) {
		this.uid_ = uid_;
	}

	@Override
    public int size() {
		byte nflag = 8;
		if ("".equals(uid_)) {
			nflag -= (titleId_ == 0L ? 1 : 0);
		} else {
			nflag += 1;
		}

		// Starts at 9 for one count byte plus seven tag bytes; the boolean has no sizeOf term
		// here, so its body is also covered by this fixed part.
		int length = 9;
		length += MessagePacker.sizeOf(orgName_);
		length += MessagePacker.sizeOf(taxNumber_);
		length += MessagePacker.sizeOf(address_);
		length += MessagePacker.sizeOf(mobile_);
		length += MessagePacker.sizeOf(bankName_);
		length += MessagePacker.sizeOf(bankAccount_);

		if (nflag == 7)
			return length;
		length += 1;
		length += MessagePacker.sizeOf(titleId_);

		if (nflag == 8)
			return length;
		length += 1;
		length += MessagePacker.sizeOf(uid_);

		return length;
	}

	@Override
	public void packData(MessagePacker packer) {
		// Repeats the nflag rule from size(). If the two differ, the client's exactly sized buffer
		// no longer matches what is written.
		byte nflag = 8;
		if ("".equals(uid_)) {
			nflag -= (titleId_ == 0L ? 1 : 0);
		} else {
			nflag += 1;
		}

		// The count goes first so a reader knows how many tagged fields follow.
		packer.writeByte((byte) nflag);

		packer.writeByte((byte) 3);
		packer.writeString(orgName_);

		packer.writeByte((byte) 3);
		packer.writeString(taxNumber_);

		packer.writeByte((byte) 3);
		packer.writeString(address_);

		packer.writeByte((byte) 3);
		packer.writeString(mobile_);

		packer.writeByte((byte) 3);
		packer.writeString(bankName_);

		packer.writeByte((byte) 3);
		packer.writeString(bankAccount_);

		packer.writeByte((byte) 1);
		packer.writeBoolean(isPersonal_);

		// With seven fields, the record ends after the boolean.
		if (nflag == 7)
			return;

		// titleId_ is written whenever uid_ follows, even if it is 0, because fields are
		// identified by position.
		packer.writeByte((byte) 2);
		packer.writeLong(titleId_);

		if (nflag == 8)
			return;

		packer.writeByte((byte) 3);
		packer.writeString(uid_);
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte nfield = packer.remaining();
		if (nfield < 7) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		if (!MessagePacker.matchType(packer.peekType().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		orgName_ = packer.readString();

		if (!MessagePacker.matchType(packer.peekType().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		taxNumber_ = packer.readString();

		if (!MessagePacker.matchType(packer.peekType().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		address_ = packer.readString();

		if (!MessagePacker.matchType(packer.peekType().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		mobile_ = packer.readString();

		if (!MessagePacker.matchType(packer.peekType().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		bankName_ = packer.readString();

		if (!MessagePacker.matchType(packer.peekType().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		bankAccount_ = packer.readString();

		if (!MessagePacker.matchType(packer.peekType().type, (byte) 1))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		isPersonal_ = packer.readBoolean();

		// i starts at 9, so the skip loop runs only for structs with more than nine fields. For
		// example, nfield 11 skips two.
		int i = 9;
		// With exactly seven fields, titleId_ and uid_ keep their current values, which for a new
		// object are 0 and "".
		if (nfield >= 8) {
			if (!MessagePacker.matchType(packer.peekType().type, (byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			titleId_ = packer.readLong();

			if (nfield >= 9) {
				if (!MessagePacker.matchType(packer.peekType().type, (byte) 3))
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				uid_ = packer.readString();
			}
		}

		// skip fields added by newer protocol versions
		for (; i < nfield; ++i) {
			// Uses skip() rather than reading, so extra fields are stepped over without needing to
			// know their types.
			packer.skip();
		}
	}

}
