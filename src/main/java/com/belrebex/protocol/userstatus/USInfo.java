/*
 * Holds one user's status record and converts it to and from the MessagePacker wire form: a
 * field-count byte, then each field as a type tag byte followed by its value, in the fixed order
 * uid, status, desc, beginTime, endTime. size() and packData() apply the same trimming of trailing
 * defaults, so the length one computes matches what the other writes. unpackData() reads as many
 * fields as the count declares, leaves absent ones unchanged, and skips any beyond the five it
 * knows.
 */
package com.belrebex.protocol.userstatus;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class USInfo implements Packable {
	protected String uid_;
	protected int status_;
	protected String desc_ = "";
	protected long beginTime_ = 0;
	protected long endTime_ = 0;

	public static ArrayList<String> names() {
		ArrayList<String> retList = new ArrayList<String>(5);
		retList.add("uid");
		retList.add("status");
		retList.add("desc");
		retList.add("beginTime");
		retList.add("endTime");

		return retList;
	}

	public String getUid() {
		return uid_;
	}

	public void setUid(String uid) {
		this.uid_ = uid;
	}

	public int getStatus() {
		return status_;
	}

	public void setStatus(int status) {
		this.status_ = status;
	}

	public String getDesc() {
		return desc_;
	}

	public void setDesc(String desc) {
		this.desc_ = desc;
	}

	public long getBeginTime() {
		return beginTime_;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime_ = beginTime;
	}

	public long getEndTime() {
		return endTime_;
	}

	public void setEndTime(long endTime) {
		this.endTime_ = endTime;
	}

	@Override
	public int size() {
		// trailing optional fields still at their defaults are not sent
		byte itemNum = 5;

		if (0 == endTime_) {
			itemNum--;

			if (0 == beginTime_) {
				itemNum--;

				if ("".equals(desc_)) {
					itemNum--;
				}
			}
		}

		// The 3 covers the count byte and the tag bytes of the two always-sent fields, uid and
		// status; each optional field below adds its own tag byte.
		int len = 3 + MessagePacker.sizeString(uid_) + MessagePacker.sizeInt(status_);

		// Cases fall through, so case 5 counts all three optional fields: with endTime 0 but
		// beginTime set, itemNum is 4, so beginTime and desc are both counted even if desc is
		// empty, since desc is only dropped when both times are 0.
		switch (itemNum) {
		case 5:
			len += 1 + MessagePacker.sizeLong(endTime_);
		case 4:
			len += 1 + MessagePacker.sizeLong(beginTime_);
		case 3:
			len += 1 + MessagePacker.sizeString(desc_);
		}

		return len;
	}

	@Override
	public void packData(MessagePacker pk) {
		byte itemNum = 5;

		if (0 == endTime_) {
			itemNum--;

			if (0 == beginTime_) {
				itemNum--;

				if ("".equals(desc_)) {
					itemNum--;
				}
			}
		}

		pk.putByte(itemNum);

		pk.putByte((byte) 3);
		pk.putString(uid_);

		pk.putByte((byte) 2);
		pk.putInt(status_);

		if (itemNum == 2)
			return;
		pk.putByte((byte) 3);
		pk.putString(desc_);

		if (itemNum == 3)
			return;
		pk.putByte((byte) 2);
		pk.putLong(beginTime_);

		if (itemNum == 4)
			return;
		pk.putByte((byte) 2);
		pk.putLong(endTime_);
	}

	@Override
	public void unpackData(MessagePacker pk) throws PackException {
		byte num = pk.getByte();

		// At least uid and status must be present; a count of 0 or 1 is rejected as a length
		// error.
		if (num < 2)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		if (!MessagePacker.matchType(pk.readFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		uid_ = pk.getString();

		if (!MessagePacker.matchType(pk.readFieldType().baseType, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		status_ = pk.getInt();

		if (num >= 3) {
			if (!MessagePacker.matchType(pk.readFieldType().baseType, (byte) 3))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			desc_ = pk.getString();

			if (num >= 4) {
				if (!MessagePacker.matchType(pk.readFieldType().baseType, (byte) 2))
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				beginTime_ = pk.getLong();

				if (num >= 5) {
					if (!MessagePacker.matchType(pk.readFieldType().baseType, (byte) 2))
						throw new PackException(5,
								"PACK_TYPEMATCH_ERROR");
					endTime_ = pk.getLong();
				}
			}
		}

		// Fields past the fifth are skipped so the reader stays aligned with whatever follows this
		// record.
		for (int i = 5; i < num; ++i) {
			pk.skipField();
		}
	}
}
