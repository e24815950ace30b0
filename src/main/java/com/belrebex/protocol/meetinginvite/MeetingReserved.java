/*
 * Wraps a list of meeting attachments as a single-field packable. packData always writes flag 1, a
 * list tag, an element tag and then either a zero byte for a null list or a count followed by each
 * attachment. unpackData checks these and skips any fields a sender added past the first.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class MeetingReserved implements Packable {
	// 附件
	protected ArrayList<MeetingAttachment> attachments_;
	

	public MeetingReserved() {
	}

	public static ArrayList<String> names() {
		ArrayList<String> list = new ArrayList<String>(1);
		list.add("attachments");
		return list;
	}

	public ArrayList<MeetingAttachment> getAttachments() {
		return this.attachments_;
	}

	public void setAttachments(ArrayList<MeetingAttachment> attachments) {
		this.attachments_ = attachments;
	}

	@Override
	public int size() {
		int _packetlen = 0;
		// Flag byte, list tag and element tag.
		_packetlen += 3;
		if (attachments_ == null) {
			_packetlen += 1;
		} else {
			_packetlen += MessagePacker.sizeInt(attachments_.size());
			for (int i = 0; i < attachments_.size(); ++i) {
				_packetlen += attachments_.get(i).size();
			}
		}

		return _packetlen;
	}

	@Override
	public void packData(MessagePacker _packer) {
		final byte flag = (byte)1;

		_packer.packByte(flag);
		_packer.packByte((byte)4);
		_packer.packByte((byte)6);
		if (this.attachments_ == null) {
			_packer.packByte((byte)0);
		} else {
			_packer.packInt(this.attachments_.size());
			for (int i = 0; i < this.attachments_.size(); ++i) {
				this.attachments_.get(i).packData(_packer);
			}
		}

	}

	@Override
	public void unpackData(MessagePacker _unpacker) throws PackException {
		byte flag = _unpacker.unpackByte();
		// A flag of 0 would leave out the only field, so it is rejected.
		if (flag < 1) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.matchType(_unpacker.unpackFieldType().baseType, (byte)4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int _len0 = _unpacker.unpackInt();
		// Counts outside 0..10485760 are rejected. A count of 0 leaves attachments_ unchanged.
		if (_len0 > 10485760 || _len0 < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (_len0 > 0) {
			attachments_ = new ArrayList<MeetingAttachment>(_len0);
		}
		for (int i = 0; i < _len0; ++i) {
			MeetingAttachment val = new MeetingAttachment();
			val.unpackData(_unpacker);
			attachments_.add(val);
		}
		// skip fields added by newer protocol versions
		byte i = 1;
		for (i = 1; i < flag; ++i) {
			_unpacker.skipField();
		}
	}

}
