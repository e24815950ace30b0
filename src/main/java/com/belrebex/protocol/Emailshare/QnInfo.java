/*
 * Holds an upload URL and a download URL and converts them to and from the MessagePacker format as
 * a two-field record. GetQnUploadInfoCallback creates an empty instance that EmailShareClient
 * fills from a response.
 */
package com.belrebex.protocol.Emailshare;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class QnInfo implements Packable {
	// Fields
	protected String uploadUrl_;
	protected String downloadUrl_;

	// Methods
	public static ArrayList<String> names() {
		ArrayList<String> list = new ArrayList<String>(2);
		list.add("uploadUrl");
		list.add("downloadUrl");
		return list;
	}

	// Accessors
	public String getUploadUrl() { return this.uploadUrl_; }

	public void setUploadUrl(String _val_) { this.uploadUrl_ = _val_; }

	public String getDownloadUrl() { return this.downloadUrl_; }

	public void setDownloadUrl(String _val_) { this.downloadUrl_ = _val_; }

	// Implements of Packable
	@Override
	public int size() {
		// 3 is the field-count byte plus one tag byte for each string field.
		int size_ = 3;
		size_ += MessagePacker.sizeString(this.uploadUrl_);

		size_ += MessagePacker.sizeString(this.downloadUrl_);

		return size_;
	}

	@Override
	public void packData(MessagePacker packer_) {
		packer_.putByte((byte)2);

		packer_.putByte((byte)3);
		packer_.putString(this.uploadUrl_);

		packer_.putByte((byte)3);
		packer_.putString(this.downloadUrl_);

	}

	@Override
	public void unpackData(MessagePacker packer_)
			throws PackException {	
		byte fieldCount_ = packer_.getByte();
		// Fewer than two fields fails with code 3. Any fields after the two known ones are skipped
		// by the loop at the end.
		if (fieldCount_ < 2) throw new PackException( 3, "PACK_LENGTH_ERROR" );

		if (!MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)3)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		this.uploadUrl_ = packer_.getString();

		if (!MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)3)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		this.downloadUrl_ = packer_.getString();

		for (int i = 2; i < fieldCount_; ++i) {
			packer_.skipField();
		}
	}
};
