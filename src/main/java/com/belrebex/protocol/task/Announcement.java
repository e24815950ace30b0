/*
 * Carries an announcement's ids, creation text, title, read flag, intro and attachment count
 * through the MessagePacker format. Six fields are always written. annex_count is added as a
 * seventh field only when it is nonzero, and the leading field count tells the reader which case
 * applies. size(), packData and unpackData share that rule and must stay in step. Unknown trailing
 * fields from a newer sender are skipped.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class Announcement implements Packable {

	protected long id_;

	protected long orgId_;

	protected String gmtCreate_;

	protected String title_;

	protected boolean hasRead_;

	protected String contentIntro_;

	/**
	 * Zero marks the optional seventh field as absent, so a zero value is neither sized nor
	 * packed.
	 */
	protected int annexCount_ = 0;

	public static ArrayList<String> names() {
		ArrayList<String> __names = new ArrayList(7);
		__names.add("id");
		__names.add("org_id");
		__names.add("gmt_create");
		__names.add("title");
		__names.add("has_read");
		__names.add("contentIntro");
		__names.add("annex_count");
		return __names;
	}

	public long getId() {
		return id_;
	}

	public void setId(long value) {
		id_ = value;
	}

	public long getOrgId() {
		return orgId_;
	}

	public void setOrgId(long value) {
		orgId_ = value;
	}

	public String getGmtCreate() {
		return gmtCreate_;
	}

	public void setGmtCreate(String value) {
		gmtCreate_ = value;
	}

	public String getTitle() {
		return title_;
	}

	public void setTitle(String value) {
		title_ = value;
	}

	public boolean getHasRead() {
		return hasRead_;
	}

	public void setHasRead(boolean value) {
		hasRead_ = value;
	}

	public String getContentIntro() {
		return contentIntro_;
	}

	public void setContentIntro(String value) {
		contentIntro_ = value;
	}

	public int getAnnexCount() {
		return annexCount_;
	}

	public void setAnnexCount(int value) {
		annexCount_ = value;
	}

	@Override
	public int size() {
		int __size;
		byte req_fields_num = 6;
		if (annexCount_ != 0)
			++req_fields_num;
		// 8 = the field-count byte, six type tags, and the has_read value, which has no size call
		// of its own.
		__size = 8 + MessagePacker.sizeLong(id_) + MessagePacker.sizeLong(orgId_) + MessagePacker.sizeString(gmtCreate_)
				+ MessagePacker.sizeString(title_) + MessagePacker.sizeString(contentIntro_);
		// When annex_count is zero the size stops here. Otherwise one tag byte and the int are
		// added; for example, annexCount 3 gives seven fields.
		if (req_fields_num == 6)
			return __size;
		++__size; // annexCount_
		__size += MessagePacker.sizeInt(annexCount_);
		return __size;
	}

	@Override
	public void packData(MessagePacker __p) {
		byte req_fields_num = 6;
		if (annexCount_ != 0)
			++req_fields_num;

		// The count is 6 when annexCount_ is 0 and 7 otherwise, so the reader knows whether
		// annex_count follows.
		__p.putByte((byte) req_fields_num);

		// packing essential fields
		// id
		__p.putByte((byte) 2);
		__p.putLong(id_);
		// org_id
		__p.putByte((byte) 2);
		__p.putLong(orgId_);
		// gmt_create
		__p.putByte((byte) 3);
		__p.putString(gmtCreate_);
		// title
		__p.putByte((byte) 3);
		__p.putString(title_);
		// has_read
		__p.putByte((byte) 1);
		__p.putBoolean(hasRead_);
		// contentIntro
		__p.putByte((byte) 3);
		__p.putString(contentIntro_);

		if (req_fields_num == 6)
			return;

		// packing optional fields
		// annexCount
		__p.putByte((byte) 2);
		__p.putInt(annexCount_);
	}

	@Override
	public void unpackData(MessagePacker __p) throws PackException {
		byte __fsize = __p.unpackByte();
		byte i = 0;
		// Fewer than six fields means required data is missing.
		if (__fsize < 6)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		// id
		if (!MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		id_ = __p.unpackLong();

		// org_id
		if (!MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		orgId_ = __p.unpackLong();

		// gmt_create
		if (!MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		gmtCreate_ = __p.unpackString();

		// title
		if (!MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		title_ = __p.unpackString();

		// has_read
		if (!MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 1))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		hasRead_ = __p.unpackBoolean();

		// contentIntro
		if (!MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		contentIntro_ = __p.unpackString();

		// annex_count
		if (__fsize >= 7) {
			// This field is read only when seven or more fields were sent. Otherwise annexCount_
			// keeps its current value, which is 0 on a new object.
			if (!MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			annexCount_ = __p.unpackInt();
		}

		// skip unknown fields
		for (i = 7; i < __fsize; ++i)
			__p.skipField();
	}
}
