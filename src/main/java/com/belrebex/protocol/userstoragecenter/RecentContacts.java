/*
 * Holds recent contacts as a map from long keys to lists of StorageUser, packed as a one-field
 * struct: a count byte, a four-byte type descriptor for the map, the entry count, then each key
 * followed by its list length and packed elements. size() mirrors packData() byte for byte, and
 * unpackData() builds a new map, checking every length against a 10485760 cap.
 */
package com.belrebex.protocol.userstoragecenter;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class RecentContacts implements Packable {
	protected TreeMap<Long, ArrayList<StorageUser>> rcList_;

	public static ArrayList<String> names() {
		ArrayList<String> retList = new ArrayList<String>(1);
		retList.add("rcList");

		return retList;
	}

	public TreeMap<Long, ArrayList<StorageUser>> getRcList() {
		return rcList_;
	}

	public void setRcList(TreeMap<Long, ArrayList<StorageUser>> rcList) {
		this.rcList_ = rcList;
	}

	@Override
	public int size() {
		if (null == rcList_) {
			// A null map packs to the count byte, four descriptor bytes and one zero byte.
			return 6;
		}

		int len = 5 + MessagePacker.sizeInt(rcList_.size());
		for (Map.Entry<Long, ArrayList<StorageUser>> _entry : rcList_
				.entrySet()) {
			len += MessagePacker.sizeLong(_entry.getKey().longValue());
			if (null == _entry.getValue()) {
				// A null list is written as a single zero byte, so it costs one byte here.
				++len;
			} else {
				len += MessagePacker.sizeInt(_entry.getValue().size());
				for (int _walker0 = 0; _walker0 < _entry.getValue().size(); ++_walker0) {
					len += _entry.getValue().get(_walker0).size();
				}
			}
		}
		return len;
	}

	@Override
	public void packData(MessagePacker pk) {
		pk.putByte((byte) 1);

		// field type: map of integer keys to lists of structs
		pk.putByte((byte) 5);
		pk.putByte((byte) 2);
		pk.putByte((byte) 4);
		pk.putByte((byte) 6);

		if (null == rcList_) {
			pk.putByte((byte) 0);
			return;
		}
		pk.putInt(rcList_.size());
		for (Map.Entry<Long, ArrayList<StorageUser>> _entry : rcList_
				.entrySet()) {
			pk.putLong(_entry.getKey().longValue());
			if (null == _entry.getValue()) {
				pk.putByte((byte) 0);
			} else {
				pk.putInt(_entry.getValue().size());
				for (int _walker0 = 0; _walker0 < _entry.getValue().size(); ++_walker0) {
					_entry.getValue().get(_walker0).packData(pk);
				}
			}
		}
	}

	@Override
	public void unpackData(MessagePacker pk) throws PackException {
		byte num = pk.getByte();

		if (num < 1)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		if (!MessagePacker.matchType(pk.readFieldType().baseType, (byte) 5))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int rcListSize = pk.getInt();
		if (rcListSize > 1024 * 1024 * 10 || rcListSize < 0)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		// The existing map is replaced, not merged into.
		rcList_ = new TreeMap<Long, ArrayList<StorageUser>>();
		for (int i1 = 0; i1 < rcListSize; ++i1) {
			Long _key0 = new Long(pk.getLong());
			int _valueSize0 = pk.getInt();
			if (_valueSize0 > 1024 * 1024 * 10 || _valueSize0 < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			// A decoded list size of 0 yields a null value, so an empty list on the sending side
			// comes back as null.
			ArrayList<StorageUser> _value0 = null;
			if (_valueSize0 > 0)
				_value0 = new ArrayList<StorageUser>(_valueSize0);
			for (int i2 = 0; i2 < _valueSize0; ++i2) {
				StorageUser __elem1;
				__elem1 = new StorageUser();
				__elem1.unpackData(pk);
				_value0.add(__elem1);
			}
			rcList_.put(_key0, _value0);
		}

		// Fields beyond the map, if the count declares any, are skipped.
		for (int i = 1; i < num; ++i) {
			pk.skipField();
		}
	}
}
