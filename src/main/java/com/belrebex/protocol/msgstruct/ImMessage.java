/*
 * Holds one instant-message record and converts it to and from the packer's field-counted binary
 * form. The record has a sequence id, a type, payload bytes, extra bytes and a user name. packData
 * writes a count byte, then each field as a one-byte type tag followed by its value. unpackData
 * reads the same sequence and checks each tag. size() predicts the byte length of packData's
 * output, so the two must change together, and userName is left off the wire while it is empty.
 */
package com.belrebex.protocol.msgstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class ImMessage implements Packable {
	protected long seqId_;
	protected int type_;
	protected byte []message_;
	protected byte []extdata_;
	protected String userName_;

	public ImMessage () {
		// userName starts as the empty string so that a fresh message leaves it unpacked; a null
		// would fail the "" test and force the five-field form.
		userName_ = "";
	}

	/**
	 * Returns the field names in wire order, one per packed position; keep it in step with
	 * packData when fields are added.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> fields = new ArrayList<String>(5);
		fields.add("seqId");
		fields.add("type");
		fields.add("message");
		fields.add("extdata");
		fields.add("userName");
		return fields;
	}

	// Get method for seqId
	public long getSeqId() {
		return this.seqId_;
	}

	// Set method for seqId
	public void setSeqId(long seqId) {
		this.seqId_ = seqId;
	}

	// Get method for type
	public int getType() {
		return this.type_;
	}

	// Set method for type
	public void setType(int type) {
		this.type_ = type;
	}

	// Get method for message
	public byte[] getMessage() {
		return this.message_;
	}

	// Set method for message
	public void setMessage(byte[] message) {
		this.message_ = message;
	}

	// Get method for extdata
	public byte[] getExtdata() {
		return this.extdata_;
	}

	// Set method for extdata
	public void setExtdata(byte[] extdata) {
		this.extdata_ = extdata;
	}

	// Get method for userName
	public String getUserName() {
		return this.userName_;
	}

	// Set method for userName
	public void setUserName(String userName) {
		this.userName_ = userName;
	}

	@Override
	public int size() {
		// Trailing fields still at their defaults are not packed
		byte fields = 0;
		// The count is 5 when userName is set; otherwise userName is dropped and the count starts
		// from 4.
		if ("".equals(userName_)) {
			fields = 4;
			if ("".equals(extdata_)) {
				fields -= 1;
			}
		} else {
			fields = 5;
		}
		int byteSize = 0;
		// 4 bytes cover the count byte plus the type tags of the three always-present fields
		// (seqId, type, message); each later field adds its own 1-byte tag.
		byteSize += 4;
		byteSize += MessagePacker.sizeLong(seqId_);
		byteSize += MessagePacker.sizeInt(type_);
		byteSize += MessagePacker.sizeBytes(message_);
		// These early returns sit at the same points where packData stops writing, so the
		// predicted size matches the written bytes.
		if (fields == 3) return byteSize;
		byteSize += 1;
		byteSize += MessagePacker.sizeBytes(extdata_);
		if (fields == 4) return byteSize;
		byteSize += 1;
		byteSize += MessagePacker.sizeString(userName_);
		return byteSize;
	}

	// Method for pacinging
	@Override
	public void packData(MessagePacker mp) {
		byte fields = 0;
		if ("".equals(userName_)) {
			fields = 4;
			if ("".equals(extdata_)) {
				fields -= 1;
			}
		} else {
			fields = 5;
		}
		// The count byte goes first; unpackData reads it to know how many fields follow.
		mp.putByte(fields);
		// Tag 2 precedes the integer values (long and int here), tag 8 the byte arrays and tag 3
		// the string; unpackData checks these same tags.
		mp.putByte((byte) 2);
		mp.putLong(seqId_);
		mp.putByte((byte) 2);
		mp.putInt(type_);
		mp.putByte((byte) 8);
		mp.putBytes(message_);
		// Stops after the fields the count covers; a count of 4 ends after extdata and omits
		// userName.
		if (fields == 3) return ;
		mp.putByte((byte) 8);
		mp.putBytes(extdata_);
		if (fields == 4) return ;
		mp.putByte((byte) 3);
		mp.putString(userName_);
		return ;
	}

	// Method for unpacging
	@Override
	public void unpackData(MessagePacker mp) throws PackException {
		byte fields = mp.getByte();
		// Fewer than three fields means seqId, type and message are not all present, so the input
		// is rejected with PACK_LENGTH_ERROR.
		if (fields < 3) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// Each field's tag is read and checked before its value, so a mismatch throws instead of
		// reading the value with the wrong layout.
		if (!MessagePacker.matchType(mp.unpackFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		seqId_ = mp.getLong();
		if (!MessagePacker.matchType(mp.unpackFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		type_ = mp.getInt();
		if (!MessagePacker.matchType(mp.unpackFieldType().baseType, (byte) 8)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		message_ = mp.getBytes();
		// A shorter count returns here, leaving the later fields at whatever they held before; for
		// example, a count of 4 on a fresh object keeps the constructor's empty userName.
		if (fields < 4) return ;
		if (!MessagePacker.matchType(mp.unpackFieldType().baseType, (byte) 8)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		extdata_ = mp.getBytes();
		if (fields < 5) return ;
		if (!MessagePacker.matchType(mp.unpackFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		userName_ = mp.getString();
		// Skip any unknown trailing fields
		fields -= 5;
		// Example: a count of 7 leaves fields at 2, so two extra fields are skipped and the packer
		// ends up positioned after this record.
		for (int i = 0; i < fields; i++) {
			mp.skipField();
		}
	}
}
