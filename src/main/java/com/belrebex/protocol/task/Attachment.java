/*
 * Packs four string fields (digest, type, extra, url) in order, leaving out the longest trailing
 * run of empty strings. The field count written first records how many were kept. size() and
 * packData compute that count with the same nested checks. unpackData reads only as many fields as
 * the count says and leaves the rest as they were.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class Attachment implements Packable {

	/**
	 * All four fields start as empty strings, which lets an untouched object pack as a single zero
	 * count byte.
	 */
	protected String digest_ = "";

	protected String type_ = "";

	protected String extra_ = "";

	protected String url_ = "";

	public static ArrayList<String> names() {
		ArrayList<String> __names = new ArrayList(4);
		__names.add("digest");
		__names.add("type");
		__names.add("extra");
		__names.add("url");
		return __names;
	}

	public String getDigest() {
		return digest_;
	}

	public void setDigest(String value) {
		digest_ = value;
	}

	public String getType() {
		return type_;
	}

	public void setType(String value) {
		type_ = value;
	}

	public String getExtra() {
		return extra_;
	}

	public void setExtra(String value) {
		extra_ = value;
	}

	public String getUrl() {
		return url_;
	}

	public void setUrl(String value) {
		url_ = value;
	}

	@Override
	public int size() {
		// trailing empty fields are left out
		byte req_fields_num = 4;
		// Only a trailing run of empty strings is dropped. For example, digest "a", type "", extra
		// "x", url "" gives three fields, and the empty type is still written. A null value is not
		// equal to "", so it counts as present.
		if ("".equals(url_)) {
			--req_fields_num;
			if ("".equals(extra_)) {
				--req_fields_num;
				if ("".equals(type_)) {
					--req_fields_num;
					if ("".equals(digest_))
						--req_fields_num;
				}
			}
		}
		// With no fields kept, only the count byte is sent.
		if (req_fields_num == 0)
			return 1;
		// 2 = the count byte plus digest's type tag. Each later field adds its own tag byte and
		// string.
		int __size = 2 + MessagePacker.sizeString(digest_);
		if (req_fields_num == 1)
			return __size;
		__size += 1 + MessagePacker.sizeString(type_);
		if (req_fields_num == 2)
			return __size;
		__size += 1 + MessagePacker.sizeString(extra_);
		if (req_fields_num == 3)
			return __size;
		__size += 1 + MessagePacker.sizeString(url_);
		return __size;
	}

	@Override
	public void packData(MessagePacker __p) {
		// trailing empty fields are left out
		byte req_fields_num = 4;
		if ("".equals(url_)) {
			--req_fields_num;
			if ("".equals(extra_)) {
				--req_fields_num;
				if ("".equals(type_)) {
					--req_fields_num;
					if ("".equals(digest_))
						--req_fields_num;
				}
			}
		}

		// The same trailing-empty rule as size() is applied, so the predicted and written lengths
		// match.
		__p.putByte((byte) req_fields_num);

		if (req_fields_num == 0)
			return;

		// packing optional fields
		// digest
		__p.putByte((byte) 3);
		__p.putString(digest_);
		if (req_fields_num == 1)
			return;

		// type
		__p.putByte((byte) 3);
		__p.putString(type_);
		if (req_fields_num == 2)
			return;

		// extra
		__p.putByte((byte) 3);
		__p.putString(extra_);
		if (req_fields_num == 3)
			return;

		// url
		__p.putByte((byte) 3);
		__p.putString(url_);
	}

	@Override
	public void unpackData(MessagePacker __p) throws PackException {
		byte __fsize = __p.unpackByte();
		byte i = 0;
		// A zero count means nothing was sent, and the object keeps its current values, all "" on
		// a new one. Each later count check likewise stops early and leaves fields that were not
		// sent untouched.
		if (__fsize < 1)
			return;

		// digest
		if (!MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		digest_ = __p.unpackString();

		if (__fsize < 2)
			return;

		// type
		if (!MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		type_ = __p.unpackString();

		if (__fsize < 3)
			return;

		// extra
		if (!MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		extra_ = __p.unpackString();

		if (__fsize < 4)
			return;

		// url
		if (!MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		url_ = __p.unpackString();

		// skip unknown fields
		for (i = 4; i < __fsize; ++i)
			__p.skipField();
	}
}
