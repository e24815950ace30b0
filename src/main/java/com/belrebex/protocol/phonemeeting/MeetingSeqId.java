/*
 * Converts a single long sequence id to and from the MessagePacker format: a field-count byte of
 * 1, a type byte of 2, then the long.
 */
package com.belrebex.protocol.phonemeeting;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class MeetingSeqId implements Packable {
	protected long  seqid_;
	
	public static ArrayList<String> names() {
		ArrayList<String> tempArray = new ArrayList<String>(1);
		tempArray.add("seqid");
		return tempArray;
	}

	public long getSeqid() {
		return seqid_;
	}

	public void setSeqid(long value) {
		this.seqid_ = value;
	}

	@Override
	public int size() {

		// Matches packData: 1 count byte plus 1 type byte plus sizeOfLong(seqid_).
		int _fieldSize = 1;
		int _bodySize = 0;
		_bodySize += 1 + MessagePacker.sizeOfLong(seqid_);
		return _fieldSize + _bodySize;
	}

	@Override
	public void packData(MessagePacker packer) {

		packer.putByte((byte)1);
		packer.putByte((byte)2);
		packer.putLong(seqid_);
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException {

        byte  _bodyLength = packer.getByte();
        // A count of 0, or one read as negative because the byte is signed, leaves no id to read;
        // counts above 1 have their extra fields skipped after the id.
        if (_bodyLength < 1) {
          throw new PackException(3, "PACK_LENGTH_ERROR");
        }
		if (!MessagePacker.matchType(packer.readFieldType().type, (byte)2)) throw new PackException(5,
								"PACK_TYPEMATCH_ERROR");
		seqid_ = packer.getLong();
        for (int _i = 1; _i < _bodyLength; ++_i)
              packer.skipField();
              return;
	}

}
