/*
 * Holds the reply to a mail share: a key, a URL and a list of FileInfo images. It converts that
 * reply to and from the MessagePacker format. size must count exactly the bytes that packData
 * writes. unpackData reads the fields back in the same order and checks each type tag before
 * reading it.
 */
package com.belrebex.protocol.Emailshare;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class EmailShareRsp implements Packable {
	// Fields
	protected String emailKey_;
	protected String url_;
	protected ArrayList<FileInfo> images_;

	// Methods
	public static ArrayList<String> names() {
		// The field names, in the same order that packData writes the fields.
		ArrayList<String> list = new ArrayList<String>(3);
		list.add("emailKey");
		list.add("url");
		list.add("images");
		return list;
	}

	// Accessors
	public String getEmailKey() { return this.emailKey_; }

	public void setEmailKey(String _val_) { this.emailKey_ = _val_; }

	public String getUrl() { return this.url_; }

	public void setUrl(String _val_) { this.url_ = _val_; }

	public ArrayList<FileInfo> getImages() { return this.images_; }

	public void setImages(ArrayList<FileInfo> _val_) { this.images_ = _val_; }

	// Implements of Packable
	@Override
	public int size() {
		// 5 is the field-count byte, one tag byte for each of the two strings, and the two tag
		// bytes 4 and 6 written before the list.
		int size_ = 5;
		size_ += MessagePacker.sizeString(this.emailKey_);
		size_ += MessagePacker.sizeString(this.url_);

		if (this.images_ == null) {
			// A null list is written as the single byte 0.
			size_ += 1;
		} else {
			size_ += MessagePacker.sizeInt(this.images_.size());
			for (int i = 0; i < this.images_.size(); ++i) {
				size_ += this.images_.get(i).size();
			}
		}

		return size_;
	}

	@Override
	public void packData(MessagePacker packer_) {
		packer_.putByte((byte)3);

		packer_.putByte((byte)3);
		packer_.putString(this.emailKey_);

		packer_.putByte((byte)3);
		packer_.putString(this.url_);

		packer_.putByte((byte)4);
		packer_.putByte((byte)6);
		if (this.images_ == null) {
			packer_.putByte((byte)0);
		} else {
			// Each element packs itself, so its bytes must match the FileInfo.size values added in
			// size.
			packer_.putInt(this.images_.size());
			for (int i = 0; i < this.images_.size(); ++i) {
				this.images_.get(i).packData(packer_);
			}
		}
	}

	@Override
	public void unpackData(MessagePacker packer_)
			throws PackException {	
		byte fieldCount_ = packer_.getByte();
		// A reply with fewer than three fields fails with code 3.
		if (fieldCount_ < 3) throw new PackException( 3, "PACK_LENGTH_ERROR" );

		if (!MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)3)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		this.emailKey_ = packer_.getString();

		if (!MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)3)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		this.url_ = packer_.getString();

		if (!MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)4)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		int size_ = packer_.getInt();
		// A count above 10485760 or below zero fails before any list is allocated.
		if (size_ > 10485760 || size_ < 0) throw new PackException( 3, "PACK_LENGTH_ERROR" );
		// The list is created only for a positive count, so a zero count leaves images_ unchanged,
		// which is null on a new object.
		if (size_ > 0) this.images_ = new ArrayList<FileInfo>(size_);
		for (int i = 0; i < size_; ++i) {
			FileInfo e = new FileInfo();
			e.unpackData(packer_);
			this.images_.add(e);
		}

		// Fields after the third are skipped, so a reply with extra trailing fields still decodes.
		for (int i = 3; i < fieldCount_; ++i) {
			packer_.skipField();
		}
	}
};
