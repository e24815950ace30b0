/*
 * Holds one attachment's metadata and converts it to and from the packer's field-tagged binary
 * form. packData writes a field-count byte and then, for each of nine fields in a fixed order, a
 * type tag followed by the value. unpackData reads them back in that same order, and size predicts
 * how many bytes packData will produce. The field order in names, packData and unpackData must
 * stay aligned, because the decoder matches fields by position only.
 */
package com.belrebex.protocol.commentstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

public class AttachmentInfo implements Packable {

	protected int	source_;
	protected long	filesize_;
	protected String	name_;
	protected String	filetype_;
	protected String	smallUrl_;
	protected String	originalUrl_;
	/**
	 * 文件ID
	 */
	protected long	fileId_;
	protected long	orgId_;
	protected String	userId_;

	/**
	 * Returns the wire field names in the same order packData writes them, as a new list on each
	 * call.
	 */
	public static java.util.ArrayList<String> names() {
	    java.util.ArrayList<String> tmp = new java.util.ArrayList<String>(9);
		tmp.add("source");
		tmp.add("filesize");
		tmp.add("name");
		tmp.add("filetype");
		tmp.add("smallUrl");
		tmp.add("originalUrl");
		tmp.add("fileId");
		tmp.add("orgId");
		tmp.add("userId");
	    return tmp;
	}

	public int getSource() {
		return source_;
	}

	public void setSource(int s) {
		this.source_ = s;
	}

	public long getFilesize() {
		return filesize_;
	}

	public void setFilesize(long s) {
		this.filesize_ = s;
	}

	public String getName() {
		return name_;
	}

	public void setName(String s) {
		this.name_ = s;
	}

	public String getFiletype() {
		return filetype_;
	}

	public void setFiletype(String s) {
		this.filetype_ = s;
	}

	public String getSmallUrl() {
		return smallUrl_;
	}

	public void setSmallUrl(String s) {
		this.smallUrl_ = s;
	}

	public String getOriginalUrl() {
		return originalUrl_;
	}

	public void setOriginalUrl(String s) {
		this.originalUrl_ = s;
	}

	public long getFileId() {
		return fileId_;
	}

	public void setFileId(long s) {
		this.fileId_ = s;
	}

	public long getOrgId() {
		return orgId_;
	}

	public void setOrgId(long s) {
		this.orgId_ = s;
	}

	public String getUserId() {
		return userId_;
	}

	public void setUserId(String s) {
		this.userId_ = s;
	}

	@Override
	public int size() {
		// The constant 10 is the count byte plus one tag byte for each of the nine fields. The
		// rest is what the packer reports for each value, so an added field also needs a tag byte
		// counted here.
		int length_ = 10 + MessagePacker.sizeInt(source_) + MessagePacker.sizeLong(filesize_) + MessagePacker.sizeString(name_) + MessagePacker.sizeString(filetype_) + MessagePacker.sizeString(smallUrl_) + MessagePacker.sizeString(originalUrl_) + MessagePacker.sizeLong(fileId_) + MessagePacker.sizeLong(orgId_) + MessagePacker.sizeString(userId_);
		return length_;
	}

	@Override
	public void packData(com.belrebex.component.aace.packer.MessagePacker messagePacker) {
		// Field count: all nine fields are always written, with tag 2 before the int and long
		// values and tag 3 before each string.
		messagePacker.putByte((byte) 9);

		messagePacker.putByte((byte) 2);
		messagePacker.putInt(source_);

		messagePacker.putByte((byte) 2);
		messagePacker.putLong(filesize_);

		messagePacker.putByte((byte) 3);
		messagePacker.putString(name_);

		messagePacker.putByte((byte) 3);
		messagePacker.putString(filetype_);

		messagePacker.putByte((byte) 3);
		messagePacker.putString(smallUrl_);

		messagePacker.putByte((byte) 3);
		messagePacker.putString(originalUrl_);

		messagePacker.putByte((byte) 2);
		messagePacker.putLong(fileId_);

		messagePacker.putByte((byte) 2);
		messagePacker.putLong(orgId_);

		messagePacker.putByte((byte) 3);
		messagePacker.putString(userId_);

	}

	@Override
	public void unpackData(com.belrebex.component.aace.packer.MessagePacker messagePacker) throws PackException {
		final int BASE_LEN = 9;
		byte _xt = 0;
		// The sender's field count: fewer than nine is rejected, and more is allowed, with the
		// surplus skipped at the end.
		int inner_len_ = messagePacker.getByte();
		if (inner_len_ < BASE_LEN) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// Each field's tag is checked with matchType before the value is read, so a tag mismatch
		// throws instead of misreading the bytes that follow.
		_xt = messagePacker.getFieldType().baseType;
		if (MessagePacker.matchType(_xt, (byte) 2)) {
			// Values are assigned straight into this object as they are read, so a failure partway
			// leaves the earlier fields already overwritten.
			source_ = messagePacker.getInt();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}

		_xt = messagePacker.getFieldType().baseType;
		if (MessagePacker.matchType(_xt, (byte) 2)) {
			filesize_ = messagePacker.getLong();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}

		_xt = messagePacker.getFieldType().baseType;
		if (MessagePacker.matchType(_xt, (byte) 3)) {
			name_ = messagePacker.getString();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}

		_xt = messagePacker.getFieldType().baseType;
		if (MessagePacker.matchType(_xt, (byte) 3)) {
			filetype_ = messagePacker.getString();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}

		_xt = messagePacker.getFieldType().baseType;
		if (MessagePacker.matchType(_xt, (byte) 3)) {
			smallUrl_ = messagePacker.getString();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}

		_xt = messagePacker.getFieldType().baseType;
		if (MessagePacker.matchType(_xt, (byte) 3)) {
			originalUrl_ = messagePacker.getString();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}

		_xt = messagePacker.getFieldType().baseType;
		if (MessagePacker.matchType(_xt, (byte) 2)) {
			fileId_ = messagePacker.getLong();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}

		_xt = messagePacker.getFieldType().baseType;
		if (MessagePacker.matchType(_xt, (byte) 2)) {
			orgId_ = messagePacker.getLong();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}

		_xt = messagePacker.getFieldType().baseType;
		if (MessagePacker.matchType(_xt, (byte) 3)) {
			userId_ = messagePacker.getString();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}

		// Skips any fields past the nine known ones so that reading ends at the boundary of this
		// record; with a count of exactly nine, nothing is skipped.
		for (int i = BASE_LEN; i < inner_len_; i++) {
			messagePacker.skipField();
		}
	}

}
