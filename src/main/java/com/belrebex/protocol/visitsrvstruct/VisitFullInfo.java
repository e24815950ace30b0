/*
 * Wraps one visit as a numeric id, a visit type, a verification code, a check-in detail and the
 * VisitDetail record, and packs and unpacks them in that order in the same tagged format. size,
 * packData and unpackData each hand the two nested structs to those structs' own methods. Their
 * bytes therefore sit inline, each after a type byte of 6. Decoding needs at least 5 fields and
 * skips any beyond them.
 */
package com.belrebex.protocol.visitsrvstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class VisitFullInfo implements Packable {
	protected long did_;
	protected int visitType_;
	protected String verificationCode_;
	protected VisitCheckInDetail checkInDetail_;
	/**
	 * Both nested fields start non-null and must stay so, because size and packData call into them
	 * without a check.
	 */
	protected VisitDetail detail_;

	public VisitFullInfo() {
		checkInDetail_ = new VisitCheckInDetail();
		detail_ = new VisitDetail();
	}

	public long getDid() {
		return did_;
	}

	public void setDid(long value) {
		 did_ = value;
	}


	public int getVisitType() {
		return visitType_;
	}

	public void setVisitType(int value) {
		 visitType_ = value;
	}


	public String getVerificationCode() {
		return verificationCode_;
	}

	public void setVerificationCode(String value) {
		 verificationCode_ = value;
	}


	public VisitCheckInDetail getCheckInDetail() {
		return checkInDetail_;
	}

	public void setCheckInDetail(VisitCheckInDetail value) {
		 checkInDetail_ = value;
	}


	public VisitDetail getDetail() {
		return detail_;
	}

	public void setDetail(VisitDetail value) {
		 detail_ = value;
	}

	public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(5);
		ret.add("did");
		ret.add("visitType");
		ret.add("verificationCode");
		ret.add("checkInDetail");
		ret.add("detail");
		return ret;
	}

	@Override
	public int size() {
		// Worked: 1 count byte + 5 type bytes = 6. The nested structs add their own overhead
		// inside their size calls.
		int _ret_ = 6; // field count byte plus one type byte per field
		_ret_ += MessagePacker.sizeOfLong(did_);
		_ret_ += MessagePacker.sizeOfInt(visitType_);
		_ret_ += MessagePacker.sizeOfString(verificationCode_);
		_ret_ += checkInDetail_.size();
		_ret_ += detail_.size();

		 return _ret_;
	}

	@Override
	public void packData(MessagePacker packer) {

		// Must equal the number of fields written below, since the reader uses it to decide how
		// many trailing fields to skip.
		packer.putByte((byte)5);

		packer.putByte((byte)2);
		packer.putLong(did_); // did_

		packer.putByte((byte)2);
		packer.putInt(visitType_); // visitType_

		packer.putByte((byte)3);
		packer.putString(verificationCode_); // verificationCode_

		packer.putByte((byte)6);
		checkInDetail_.packData(packer); // checkInDetail_

		packer.putByte((byte)6);
		detail_.packData(packer); // detail_

	}

	@Override
	public void unpackData(MessagePacker unpacker) throws PackException {
		byte structLen = unpacker.getByte();
		int nNameCount = 0;
		if (structLen < 5)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)2)) 
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		did_ = unpacker.getLong();
		++nNameCount;

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)2)) 
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		visitType_ = unpacker.getInt();
		++nNameCount;

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)3)) 
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		verificationCode_ = unpacker.getString();
		++nNameCount;

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)6)) 
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		// Unpacking into an existing object reuses the nested instances, so their fields are
		// overwritten rather than replaced.
		if (checkInDetail_ == null)
			checkInDetail_ = new VisitCheckInDetail();
		checkInDetail_.unpackData(unpacker); // checkInDetail_
		++nNameCount;

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)6)) 
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		// A null detail is replaced by a fresh VisitDetail before decoding; otherwise the existing
		// one is filled in place.
		if (detail_ == null)
			detail_ = new VisitDetail();
		detail_.unpackData(unpacker); // detail_
		++nNameCount;

		// skip fields added by newer protocol versions
		for (int i_ = nNameCount; i_ < structLen; ++i_) 
			unpacker.skipField();
	}
}
