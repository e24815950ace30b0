/*
 * Holds a string id and a map from long keys to AidRecorder values, and converts them to and from
 * the MessagePacker binary format. The write side writes a field count of 2, then each field
 * behind a type tag: the string, then the map behind its tag and its key and value type tags, then
 * a count and each key and packed value. size() predicts the byte length that packData produces,
 * so the two must change together. unpackData reads the same layout back, checks each tag, and
 * skips any fields beyond the two it knows.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class AnnouPsnRecorder implements Packable {

	protected String id_;

	/**
	 * A TreeMap keeps keys in ascending order, so packData writes entries sorted by key.
	 */
	protected TreeMap<Long, AidRecorder> annouPsnRecorder_;

	public static ArrayList<String> names() {
		ArrayList<String> __names = new ArrayList(2);
		__names.add("id");
		__names.add("annou_psn_recorder");
		return __names;
	}

	public String getId() {
		return id_;
	}

	public void setId(String value) {
		id_ = value;
	}

	public TreeMap<Long, AidRecorder> getAnnouPsnRecorder() {
		return annouPsnRecorder_;
	}

	public void setAnnouPsnRecorder(TreeMap<Long, AidRecorder> value) {
		annouPsnRecorder_ = value;
	}

	@Override
	public int size() {
		int __size;
		// The 5 covers the field-count byte, the string's type tag, the map tag, and the key and
		// value type tags that packData writes.
		__size = MessagePacker.sizeString(id_) + 5;
		// A null map is counted as one byte, matching the single zero byte that packData writes
		// for it.
		if (annouPsnRecorder_ == null)
			++__size; // 空Map
		else {
			__size += MessagePacker.sizeInt(annouPsnRecorder_.size());
			for (Map.Entry<Long, AidRecorder> it : annouPsnRecorder_.entrySet())
				__size += MessagePacker.sizeLong(it.getKey()) + it.getValue().size();
		}
		return __size;
	}

	@Override
	public void packData(MessagePacker __p) {
		__p.putByte((byte) 2);
		__p.putByte((byte) 3);
		__p.putString(id_);
		__p.putByte((byte) 5);
		// key and value types
		__p.putByte((byte) 2);
		__p.putByte((byte) 6);
		if (annouPsnRecorder_ == null)
			__p.putByte((byte) 0);
		else {
			__p.putInt(annouPsnRecorder_.size());
			for (Map.Entry<Long, AidRecorder> it : annouPsnRecorder_.entrySet()) {
				__p.putLong(it.getKey());
				it.getValue().packData(__p);
			}
		}
	}

	@Override
	public void unpackData(MessagePacker __p) throws PackException {
		byte __fsize = __p.unpackByte();
		byte i = 0;
		if (__fsize < 2)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		// id_
		if (!MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		id_ = __p.unpackString();

		// annou_psn_recorder_
		if (!MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 5))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int __count = __p.unpackInt();
		// Counts above 10 << 20 (10,485,760) or below zero are rejected before any entries are
		// built.
		if (__count > (10 << 20) || __count < 0)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		// A fresh map is always created, so a zero count gives an empty map rather than null, and
		// entries held before the call are dropped.
		annouPsnRecorder_ = new TreeMap<Long, AidRecorder>();
		for (int __i = 0; __i < __count; ++__i) {
			Long key = new Long(__p.unpackLong());
			AidRecorder value = new AidRecorder();
			value.unpackData(__p);
			annouPsnRecorder_.put(key, value);
		}

		// skip unknown fields
		for (i = 2; i < __fsize; ++i)
			__p.skipField();
	}
}
