/*
 * Holds a single optional boolean setting and converts it to and from MessagePacker form, where
 * the leading byte is the field count: 0 when the flag is false, so nothing else is written, or 1
 * followed by a type tag and the value.
 */
package com.belrebex.protocol.userstoragecenter;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class PersonalSetting implements Packable {
	protected boolean ifDisplayOrgInfo_ = false;

	public static ArrayList<String> names() {
		ArrayList<String> retList = new ArrayList<String>(1);
		retList.add("ifDisplayOrgInfo");

		return retList;
	}

	public boolean getIfDisplayOrgInfo() {
		return ifDisplayOrgInfo_;
	}

	public void setIfDisplayOrgInfo(boolean ifDisplayOrgInfo) {
		this.ifDisplayOrgInfo_ = ifDisplayOrgInfo;
	}

	@Override
	public int size() {
		byte optMap = 0;

		if (ifDisplayOrgInfo_)
			optMap |= 0x01;

		// 1 byte for the count alone; 3 for the count, the tag and the flag's value.
		if (0 == optMap)
			return 1;
		else
			return 3;
	}

	@Override
	public void packData(MessagePacker pk) {
		byte optMap = 0;

		if (ifDisplayOrgInfo_)
			optMap |= 0x01;

		pk.putByte(optMap);

		if (0 == optMap)
			return;

		pk.putByte((byte) 1);
		pk.putBoolean(ifDisplayOrgInfo_);
	}

	@Override
	public void unpackData(MessagePacker pk) throws PackException {
		byte num = pk.getByte();

		// A count of 0 leaves the flag at its current value; fields past the first are skipped.
		if (num >= 1) {
			if (!MessagePacker.matchType(pk.readFieldType().baseType, (byte) 1))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			ifDisplayOrgInfo_ = pk.getBoolean();
		}

		for (int i = 1; i < num; ++i) {
			pk.skipField();
		}
	}
}
