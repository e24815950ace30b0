/*
 * Holds a person's name, mobile number and identity card number as three strings, and converts
 * them to and from the packer's tagged form. VisitDetail packs one of these as its user and a list
 * of them as associate users, so this layout is nested inside that record's bytes.
 */
package com.belrebex.protocol.visitsrvstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class VisitUser implements Packable {
	protected String name_;
	protected String mobile_;
	protected String identifyCard_;

	public VisitUser() {
	}

	public String getName() {
		return name_;
	}

	public void setName(String value) {
		 name_ = value;
	}


	public String getMobile() {
		return mobile_;
	}

	public void setMobile(String value) {
		 mobile_ = value;
	}


	public String getIdentifyCard() {
		return identifyCard_;
	}

	public void setIdentifyCard(String value) {
		 identifyCard_ = value;
	}

	public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(3);
		ret.add("name");
		ret.add("mobile");
		ret.add("identifyCard");
		return ret;
	}

	@Override
	public int size() {
		// Worked: 1 count byte + 3 type bytes = 4, plus each string's own encoded size.
		int _ret_ = 4; // field count byte plus one type byte per field
		_ret_ += MessagePacker.sizeOfString(name_);
		_ret_ += MessagePacker.sizeOfString(mobile_);
		_ret_ += MessagePacker.sizeOfString(identifyCard_);

		 return _ret_;
	}

	@Override
	public void packData(MessagePacker packer) {

		// Count byte of 3. The reader rejects a lower count with error 3 and skips any fields past
		// the third.
		packer.putByte((byte)3);

		packer.putByte((byte)3);
		packer.putString(name_); // name_

		packer.putByte((byte)3);
		packer.putString(mobile_); // mobile_

		packer.putByte((byte)3);
		packer.putString(identifyCard_); // identifyCard_

	}

	@Override
	public void unpackData(MessagePacker unpacker) throws PackException {
		byte structLen = unpacker.getByte();
		int nNameCount = 0;
		if (structLen < 3)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)3)) 
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		name_ = unpacker.getString();
		++nNameCount;

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)3)) 
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		mobile_ = unpacker.getString();
		++nNameCount;

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)3)) 
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		identifyCard_ = unpacker.getString();
		++nNameCount;

		// skip fields added by newer protocol versions
		for (int i_ = nNameCount; i_ < structLen; ++i_) 
			unpacker.skipField();
	}
}
