/*
 * Groups three integer status values with a nested ContentDetail and serializes all four fields
 * every time, the nested record packed inline after its type byte. packData and size delegate to
 * ContentDetail for the nested part, so the outer size stays correct only while ContentDetail's
 * size matches its own packData. unpackData requires all four fields and refills the existing
 * nested object rather than replacing it.
 */
package com.belrebex.protocol.remindstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class WorkBenchDetail implements Packable {

	protected int readStatus_;
	protected int updateStatus_;
	protected int cancelStatus_;
	/**
	 * Created eagerly because packData and size call into it without a null check; setting it to
	 * null makes both throw.
	 */
	protected ContentDetail contentDetail_ = new ContentDetail();

	public static ArrayList<String> names() {
		ArrayList<String> names = new ArrayList<String>(4);
		names.add("readStatus");
		names.add("updateStatus");
		names.add("cancelStatus");
		names.add("contentDetail");
		return names;
	}

	public int getReadStatus() {
		return readStatus_;
	}

	public void setReadStatus(int readStatus) {
		readStatus_ = readStatus;
	}

	public int getUpdateStatus() {
		return updateStatus_;
	}

	public void setUpdateStatus(int updateStatus) {
		updateStatus_ = updateStatus;
	}

	public int getCancelStatus() {
		return cancelStatus_;
	}

	public void setCancelStatus(int cancelStatus) {
		cancelStatus_ = cancelStatus;
	}

	public ContentDetail getContentDetail() {
		return contentDetail_;
	}

	public void setContentDetail(ContentDetail contentDetail) {
		contentDetail_ = contentDetail;
	}

	@Override
	public void packData(MessagePacker _packer_) {
		_packer_.putByte((byte)4);

		_packer_.putByte((byte) 2);
		_packer_.putInt(readStatus_);

		_packer_.putByte((byte) 2);
		_packer_.putInt(updateStatus_);

		_packer_.putByte((byte) 2);
		_packer_.putInt(cancelStatus_);

		// Type byte for the nested record; ContentDetail writes its own field count and fields
		// right after it.
		_packer_.putByte((byte) 6);
		contentDetail_.packData(_packer_);
	}

	@Override
	public int size() {
		// 5 is the count byte plus four type bytes; the nested record's size is expected to
		// include its own count byte.
		int _size_ = 5;
		_size_ += MessagePacker.intSize(readStatus_);
		_size_ += MessagePacker.intSize(updateStatus_);
		_size_ += MessagePacker.intSize(cancelStatus_);
		_size_ += contentDetail_.size();
		return _size_;
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte _fcount_ = packer.unpackByte();
		// All four fields are mandatory here, unlike the classes that drop trailing defaults.
		if (_fcount_ < 4)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		if (!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		readStatus_ = packer.unpackInt();

		if (!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		updateStatus_ = packer.unpackInt();

		if (!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		cancelStatus_ = packer.unpackInt();

		if (!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte) 6))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		// Recreated only if a caller set it to null; otherwise the existing instance is
		// overwritten in place, so anyone holding a reference to it sees the new values.
		if (contentDetail_ == null)
			contentDetail_ = new ContentDetail();
		contentDetail_.unpackData(packer);
		for (int _index_ = 4; _index_ < (int) _fcount_; ++_index_)
			packer.skipField();
	}
}
