/*
 * Wraps a single string field in the MessagePacker format: a count of 1, a string type tag, then
 * the string. On reading, the field is required, and any extra fields are skipped.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class AttachmentJArr implements Packable {

	protected String jsonArr_;

	public static ArrayList<String> names() {
		ArrayList<String> __names = new ArrayList(1);
		__names.add("jsonArr");
		return __names;
	}

	public String getJsonArr() {
		return jsonArr_;
	}

	public void setJsonArr(String value) {
		jsonArr_ = value;
	}

	@Override
	public int size() {
		int __size;
		// The 2 covers the field-count byte and the string's type tag.
		__size = MessagePacker.sizeString(jsonArr_) + 2;
		return __size;
	}

	@Override
	public void packData(MessagePacker __p) {
		__p.putByte((byte) 1);
		__p.putByte((byte) 3);
		__p.putString(jsonArr_);
	}

	@Override
	public void unpackData(MessagePacker __p) throws PackException {
		byte __fsize = __p.unpackByte();
		byte i = 0;
		// The one field is required, so a zero count fails.
		if (__fsize < 1)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		// jsonArr_
		if (!MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		jsonArr_ = __p.unpackString();

		// skip unknown fields
		for (i = 1; i < __fsize; ++i)
			__p.skipField();
	}
}
