/*
 * Pairs a numeric purpose id with its text and converts the pair to and from the packer's tagged
 * form: a count byte of 2, then type 2 with the long id, then type 3 with the string.
 */
package com.belrebex.protocol.visitsrvstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class VisitPurpose implements Packable {
	protected long purposeId_;
	protected String purpose_;

	public VisitPurpose() {
	}

	public long getPurposeId() {
		return purposeId_;
	}

	public void setPurposeId(long value) {
		 purposeId_ = value;
	}


	public String getPurpose() {
		return purpose_;
	}

	public void setPurpose(String value) {
		 purpose_ = value;
	}

	public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(2);
		ret.add("purposeId");
		ret.add("purpose");
		return ret;
	}

	@Override
	public int size() {
		// Worked: 1 count byte + 2 type bytes = 3, plus the encoded sizes of the long and the
		// string.
		int _ret_ = 3; // field count byte plus one type byte per field
		_ret_ += MessagePacker.sizeOfLong(purposeId_);
		_ret_ += MessagePacker.sizeOfString(purpose_);

		 return _ret_;
	}

	@Override
	public void packData(MessagePacker packer) {

		packer.putByte((byte)2);

		packer.putByte((byte)2);
		packer.putLong(purposeId_); // purposeId_

		packer.putByte((byte)3);
		packer.putString(purpose_); // purpose_

	}

	@Override
	public void unpackData(MessagePacker unpacker) throws PackException {
		byte structLen = unpacker.getByte();
		int nNameCount = 0;
		// A writer that sent fewer than the two known fields is rejected with error 3. Extra
		// fields are accepted and skipped at the end.
		if (structLen < 2)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)2)) 
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		purposeId_ = unpacker.getLong();
		++nNameCount;

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)3)) 
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		purpose_ = unpacker.getString();
		++nNameCount;

		// skip fields added by newer protocol versions
		for (int i_ = nNameCount; i_ < structLen; ++i_) 
			unpacker.skipField();
	}
}
