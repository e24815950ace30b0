/*
 * Carries a department's id and name and converts them to and from the packer's tagged format: a
 * field-count byte, then a type tag before each value. size() must match what packData writes,
 * because callers size the output buffer from it.
 */
package com.belrebex.protocol.approvestruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class DeptInfo implements Packable {

	/**
	 * Field names in the same order that packData writes and unpackData reads the values.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> __ret_names = new ArrayList<String>(2);
		__ret_names.add("deptId");
		__ret_names.add("name");
		return __ret_names;
	}

	protected long deptId_;
	protected String name_;

	public long getDeptId() {
		return deptId_;
	}

	public void setDeptId(long v) {
		deptId_ = v;
	}

	public String getName() {
		return name_;
	}

	public void setName(String v) {
		name_ = v;
	}

	public int size() {
		// field count byte plus one type tag per field
		int __ret = 3;
		__ret += MessagePacker.sizeofLong(deptId_);
		__ret += MessagePacker.sizeofString(name_);
		return __ret;
	}

	public void packData(MessagePacker pk) {
		// Field count 2, then tag 2 before the long id and, further on, tag 3 before the string
		// name.
		pk.putByte((byte) 2);
		pk.putByte((byte) 2);
		pk.putLong(deptId_);
		pk.putByte((byte) 3);
		pk.putString(name_);
	}

	public void unpackData(MessagePacker pk) throws PackException {
		byte __size = pk.unpackByte();
		// Fewer than two fields cannot fill both members, so decoding stops here; extra fields are
		// allowed and skipped at the end.
		if (__size < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		deptId_ = pk.unpackLong();
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		name_ = pk.unpackString();
		// skip fields unknown to this version
		for (int __i = 2; __i < __size; ++__i)
			pk.skipField();
	}
}
