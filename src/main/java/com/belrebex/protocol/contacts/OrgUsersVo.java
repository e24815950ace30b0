/*
 * Pairs a long id with a map of User objects keyed by long and converts both to and from the
 * MessagePacker format. packData writes a two-field record: the id, then a map header giving key
 * and value types, an entry count, and each key followed by that User's own packed data. size
 * mirrors that layout, including the null-map case. unpackData reads the same sequence and
 * rebuilds the map. It bounds the entry count and skips any trailing fields.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class OrgUsersVo implements Packable {

	protected long id_;
	protected TreeMap<Long, User> users_;

	public OrgUsersVo() {}

	public static ArrayList<String> names() {
		ArrayList<String> names = new ArrayList<String>(2);
		names.add("id");
		names.add("users");
		return names;
	}

	public long getId() {
		return id_;
	}

	public void setId(long id_) {
		this.id_ = id_;
	}

	public TreeMap<Long, User> getUsers() {
		return users_;
	}

	public void setUsers(TreeMap<Long, User> users_) {
		this.users_ = users_;
	}

	public int size() {
		// The base of 5 covers the field count, the id tag, the map tag and the key and value type
		// bytes. A null map adds only the single zero byte that packData writes. Otherwise it adds
		// the count's size plus each key's size and each User's size.
		int xsize = 5;
		xsize += MessagePacker.getLongSize(this.id_);
		if (null == this.users_) {
			xsize += 1;
		} else {
			xsize += MessagePacker.getIntSize(this.users_.size());
			Iterator iter = this.users_.entrySet().iterator(); while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry)iter.next();
				xsize += MessagePacker.getLongSize((Long)entry.getKey())+((User)entry.getValue()).size();
			}
		}
		return xsize;
	}

	public void packData(MessagePacker packer) {
		packer.putByte((byte)2); // pack fixed field count
		packer.putByte((byte)2); packer.putLong(id_);
		// map field: key type, then value type
		packer.putByte((byte)5); packer.putByte((byte)2); packer.putByte((byte)6);
		if (null == this.users_) {
			packer.putByte((byte)0);
		} else {
			packer.putInt(this.users_.size());
			// TreeMap iterates in ascending key order, so entries go out sorted by key; each User
			// writes its own field count and fields right after its key.
			Iterator iter = this.users_.entrySet().iterator(); while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry)iter.next();
				packer.putLong((Long)entry.getKey());
				((User)entry.getValue()).packData(packer);
			}
		}
	}

	public void unpackData(MessagePacker unpacker) throws PackException {
		byte len = unpacker.getByte();
		byte index = 2;
		if (len < 2) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.matchType(unpacker.readFieldType().type, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.id_ = unpacker.getLong();
		if (!MessagePacker.matchType(unpacker.readFieldType().type, (byte)5)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int mapsize = unpacker.getInt();
		// A count below 0 or above 10,485,760 (1024*10240) throws code 3 before any entry is read.
		if ((mapsize > 1024*10240) || (mapsize < 0)) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// users_ is replaced with a fresh map, so it is never null after a successful unpack. A
		// repeated key keeps the last User read for it.
		this.users_ = new TreeMap<Long, User>();
		for (int i = 0; i < mapsize; i++) {
			Long key = new Long(unpacker.getLong());
			User user = new User();
			user.unpackData(unpacker);
			this.users_.put(key, user);
		}
		// skip fields added by newer protocol versions
		while (index < len) { unpacker.skipField(); index++; }
	}
}
