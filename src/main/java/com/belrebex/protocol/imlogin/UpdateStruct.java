/*
 * Holds seven update fields and converts them to and from the MessagePacker wire form. size()
 * predicts the encoded length. packData writes a field count, then a type tag and a value for each
 * field. unpackData reads them back in the same order and checks each tag. names() lists the field
 * names in that same order, so a new field must go into the same position in all four places.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class UpdateStruct implements Packable {
	public UpdateStruct() {
	}

	protected int status_;
	protected String updateToVersion_;
	protected String appUrl_;
	protected String descript_;
	protected int startUpdate_;
	protected int endUpdate_;
	protected int appSize_;

	/**
	 * Returns a new list on each call, in the order packData writes the fields and unpackData
	 * reads them.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> fields_ = new ArrayList<String>(7);
		fields_.add("status");
		fields_.add("updateToVersion");
		fields_.add("appUrl");
		fields_.add("descript");
		fields_.add("startUpdate");
		fields_.add("endUpdate");
		fields_.add("app_size");
		return fields_;
	}

	public int getStatus() {
		return status_;
	}

	public void setStatus(int status) {
		this.status_ = status;
	}

	public String getUpdateToVersion() {
		return updateToVersion_;
	}

	public void setUpdateToVersion(String updateToVersion) {
		this.updateToVersion_ = updateToVersion;
	}

	public String getAppUrl() {
		return appUrl_;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl_ = appUrl;
	}

	public String getDescript() {
		return descript_;
	}

	public void setDescript(String descript) {
		this.descript_ = descript;
	}

	public int getStartUpdate() {
		return startUpdate_;
	}

	public void setStartUpdate(int startUpdate) {
		this.startUpdate_ = startUpdate;
	}

	public int getEndUpdate() {
		return endUpdate_;
	}

	public void setEndUpdate(int endUpdate) {
		this.endUpdate_ = endUpdate;
	}

	public int getAppSize() {
		return appSize_;
	}

	public void setAppSize(int appSize) {
		this.appSize_ = appSize;
	}

	@Override
	public int size() {
		// Starts at 8: one byte for the field count plus one type-tag byte for each of the seven
		// fields. The sizeOf calls add only the encoded values.
		int size_ = 8;

		size_ += MessagePacker.sizeOfInt(status_);
		size_ += MessagePacker.sizeOfString(updateToVersion_);
		size_ += MessagePacker.sizeOfString(appUrl_);
		size_ += MessagePacker.sizeOfString(descript_);
		size_ += MessagePacker.sizeOfInt(startUpdate_);
		size_ += MessagePacker.sizeOfInt(endUpdate_);
		size_ += MessagePacker.sizeOfInt(appSize_);

		return size_;
	}

	@Override
	public void packData(MessagePacker _packer_) {
		// The field count goes first; unpackData compares it with 7 and skips any fields beyond
		// that. Each value follows its tag: 2 before an int, 3 before a string.
		_packer_.putByte((byte) 7);
		_packer_.putByte((byte) 2);
		_packer_.putInt(status_);
		_packer_.putByte((byte) 3);
		_packer_.putString(updateToVersion_);
		_packer_.putByte((byte) 3);
		_packer_.putString(appUrl_);
		_packer_.putByte((byte) 3);
		_packer_.putString(descript_);
		_packer_.putByte((byte) 2);
		_packer_.putInt(startUpdate_);
		_packer_.putByte((byte) 2);
		_packer_.putInt(endUpdate_);
		_packer_.putByte((byte) 2);
		_packer_.putInt(appSize_);
	}

	@Override
	public void unpackData(MessagePacker _packer_) throws PackException {
		// This is read as a signed byte, so a count above 127 comes out negative and fails the
		// check below.
		byte size_ = _packer_.readByte();

		if (size_ < 7)
			throw new PackException(3,
					"PACK_LENGTH_ERROR");

		// Each field must arrive in the declared order with the expected tag. A mismatch throws
		// with code 5, and the fields read before it stay assigned.
		if (!MessagePacker.matchType(_packer_.readField().type, (byte) 2))
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		status_ = _packer_.readInt();

		if (!MessagePacker.matchType(_packer_.readField().type, (byte) 3))
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		updateToVersion_ = _packer_.readString();

		if (!MessagePacker.matchType(_packer_.readField().type, (byte) 3))
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		appUrl_ = _packer_.readString();

		if (!MessagePacker.matchType(_packer_.readField().type, (byte) 3))
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		descript_ = _packer_.readString();

		if (!MessagePacker.matchType(_packer_.readField().type, (byte) 2))
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		startUpdate_ = _packer_.readInt();

		if (!MessagePacker.matchType(_packer_.readField().type, (byte) 2))
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		endUpdate_ = _packer_.readInt();

		if (!MessagePacker.matchType(_packer_.readField().type, (byte) 2))
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		appSize_ = _packer_.readInt();

		// Consumes any fields past the seven known ones, so a message with extra trailing fields
		// still decodes and the packer ends past this struct.
		for (int i_ = 7; i_ < size_; ++i_)
			_packer_.skipField();
	}
}
