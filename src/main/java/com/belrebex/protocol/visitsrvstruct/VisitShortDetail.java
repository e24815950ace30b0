/*
 * Carries a compact visit summary: id, name, visit type, start time and end time. It packs them as
 * a count byte of 5, followed by each field behind its type byte in declared order. unpackData
 * expects that same order and checks each type byte. It fails with error 5 on a mismatch and with
 * error 3 when fewer than 5 fields were written, and it skips any trailing fields.
 */
package com.belrebex.protocol.visitsrvstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class VisitShortDetail implements Packable {
	protected long did_;
	protected String name_;
	protected int visitType_;
	protected long startTime_;
	protected long endTime_;

	public VisitShortDetail() {
	}

	public long getDid() {
		return did_;
	}

	public void setDid(long value) {
		 did_ = value;
	}


	public String getName() {
		return name_;
	}

	public void setName(String value) {
		 name_ = value;
	}


	public int getVisitType() {
		return visitType_;
	}

	public void setVisitType(int value) {
		 visitType_ = value;
	}


	public long getStartTime() {
		return startTime_;
	}

	public void setStartTime(long value) {
		 startTime_ = value;
	}


	public long getEndTime() {
		return endTime_;
	}

	public void setEndTime(long value) {
		 endTime_ = value;
	}

	public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(5);
		ret.add("did");
		ret.add("name");
		ret.add("visitType");
		ret.add("startTime");
		ret.add("endTime");
		return ret;
	}

	@Override
	public int size() {
		// Worked: 1 count byte + 5 type bytes = 6, with each value's own encoded size added below.
		int _ret_ = 6; // field count byte plus one type byte per field
		_ret_ += MessagePacker.sizeOfLong(did_);
		_ret_ += MessagePacker.sizeOfString(name_);
		_ret_ += MessagePacker.sizeOfInt(visitType_);
		_ret_ += MessagePacker.sizeOfLong(startTime_);
		_ret_ += MessagePacker.sizeOfLong(endTime_);

		 return _ret_;
	}

	@Override
	public void packData(MessagePacker packer) {

		packer.putByte((byte)5);

		packer.putByte((byte)2);
		packer.putLong(did_); // did_

		packer.putByte((byte)3);
		packer.putString(name_); // name_

		// visitType is an int but shares type code 2 with the longs around it. Only the field
		// order tells the reader whether to call getInt or getLong.
		packer.putByte((byte)2);
		packer.putInt(visitType_); // visitType_

		packer.putByte((byte)2);
		packer.putLong(startTime_); // startTime_

		packer.putByte((byte)2);
		packer.putLong(endTime_); // endTime_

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

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)3)) 
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		name_ = unpacker.getString();
		++nNameCount;

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)2)) 
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		visitType_ = unpacker.getInt();
		++nNameCount;

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)2)) 
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		startTime_ = unpacker.getLong();
		++nNameCount;

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)2)) 
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		endTime_ = unpacker.getLong();
		++nNameCount;

		// skip fields added by newer protocol versions
		for (int i_ = nNameCount; i_ < structLen; ++i_) 
			unpacker.skipField();
	}
}
