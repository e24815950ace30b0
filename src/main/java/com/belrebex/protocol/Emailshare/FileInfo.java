/*
 * Describes one file by its name, MD5 string, path, URL and bucket, and converts it to and from
 * the MessagePacker format. The bucket is an optional fifth field that is written only when it is
 * not the empty string. size, packData and unpackData each branch on that same rule, so the
 * counted size and the written bytes stay equal. EmailShareRsp packs and unpacks a list of these
 * records.
 */
package com.belrebex.protocol.Emailshare;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class FileInfo implements Packable {
	// Fields
	protected String name_;	///< 文件名
	protected String fileMd5_;	///< 文件的md5值
	protected String filePath_;	///< 文件路径
	protected String url_;	///< 文件的地址
	/**
	 * The empty string marks the bucket as left off the wire. A null bucket is not equal to "", so
	 * it takes the five-field path.
	 */
	protected String bucket_ = "";	///< 上传的空间

	// Methods
	public static ArrayList<String> names() {
		ArrayList<String> list = new ArrayList<String>(5);
		list.add("name");
		list.add("fileMd5");
		list.add("filePath");
		list.add("url");
		list.add("bucket");
		return list;
	}

	// Accessors
	public String getName() { return this.name_; }

	public void setName(String _val_) { this.name_ = _val_; }

	public String getFileMd5() { return this.fileMd5_; }

	public void setFileMd5(String _val_) { this.fileMd5_ = _val_; }

	public String getFilePath() { return this.filePath_; }

	public void setFilePath(String _val_) { this.filePath_ = _val_; }

	public String getUrl() { return this.url_; }

	public void setUrl(String _val_) { this.url_ = _val_; }

	public String getBucket() { return this.bucket_; }

	public void setBucket(String _val_) { this.bucket_ = _val_; }

	// Implements of Packable
	@Override
	public int size() {
		byte fieldCount_;

		// Example: a bucket of "" gives 4 fields and the size stops after url; a bucket of "b"
		// gives 5 fields.
		if ("".equals(this.bucket_)) {
			fieldCount_ = 4;
		} else {
			fieldCount_ = 5;
		}

		// 5 is the field-count byte plus one tag byte for each of the four string fields.
		int size_ = 5;
		size_ += MessagePacker.sizeString(this.name_);
		size_ += MessagePacker.sizeString(this.fileMd5_);
		size_ += MessagePacker.sizeString(this.filePath_);
		size_ += MessagePacker.sizeString(this.url_);

		if (fieldCount_ == 4) {
			return size_;
		}

		// Tag byte for the bucket field.
		size_ += 1;
		size_ += MessagePacker.sizeString(this.bucket_);

		return size_;
	}

	@Override
	public void packData(MessagePacker packer_) {
		byte fieldCount_;

		// This is the same test as in size, so the count written here matches the bytes that size
		// counted.
		if ("".equals(this.bucket_)) {
			fieldCount_ = 4;
		} else {
			fieldCount_ = 5;
		}

		packer_.putByte((byte)fieldCount_);

		packer_.putByte((byte)3);
		packer_.putString(this.name_);

		packer_.putByte((byte)3);
		packer_.putString(this.fileMd5_);

		packer_.putByte((byte)3);
		packer_.putString(this.filePath_);

		packer_.putByte((byte)3);
		packer_.putString(this.url_);

		if (fieldCount_ == 4) {
			return;
		}

		packer_.putByte((byte)3);
		packer_.putString(this.bucket_);

	}

	@Override
	public void unpackData(MessagePacker packer_)
			throws PackException {	
		byte fieldCount_ = packer_.getByte();
		// Four fields are required and the bucket is optional.
		if (fieldCount_ < 4) throw new PackException( 3, "PACK_LENGTH_ERROR" );

		if (!MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)3)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		this.name_ = packer_.getString();

		if (!MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)3)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		this.fileMd5_ = packer_.getString();

		if (!MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)3)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		this.filePath_ = packer_.getString();

		if (!MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)3)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		this.url_ = packer_.getString();

		// With exactly four fields, bucket_ keeps its current value, which is "" on a new object.
		if (fieldCount_ < 5) {
			return;
		}

		if (!MessagePacker.matchType(packer_.unpackFieldType().baseType, (byte)3)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		this.bucket_ = packer_.getString();

		// Fields after the fifth are skipped.
		for (int i = 5; i < fieldCount_; ++i) {
			packer_.skipField();
		}
	}
};
