/*
 * Wraps a list of UserInfo records as the single field of a packed message. packData writes a
 * field count of 1 and two tag bytes. It then writes either a zero byte for a null list, or an int
 * count followed by each UserInfo's packed fields, and size() totals those same bytes. unpackData
 * checks the count and list tag, rejects a negative count or one above 10485760, and decodes that
 * many UserInfo entries in order.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class UserMonthData implements Packable {

	protected ArrayList<UserInfo> userMonthData_;

	public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(1);
		ret.add("user_month_data");
		return ret;
	}

	public ArrayList<UserInfo> getUserMonthData() {
		return this.userMonthData_;
	}

	public void setUserMonthData(ArrayList<UserInfo> value) {
		this.userMonthData_ = value;
	}

	@Override
	public int size() {
		// Three header bytes: the field count and two tag bytes; a list of two users then adds
		// sizeOfInt(2) plus each user's own size().
		int __size = 3;

		if (null == this.userMonthData_) {
			// a null list is written as a single zero byte
			__size += 1;
		} else {
			__size += MessagePacker.sizeOfInt(this.userMonthData_.size());
			for (int __i = 0; __i < this.userMonthData_.size(); __i++) {
				UserInfo __value = (UserInfo) this.userMonthData_.get(__i);
				__size += __value.size();
			}
		}
		return __size;
	}

	@Override
	public void packData(MessagePacker ___packer) {
		___packer.putByte((byte) 1);
		___packer.putByte((byte) 4);
		___packer.putByte((byte) 6);

		if (null == this.userMonthData_) {
			___packer.putByte((byte) 0);
		} else {
			___packer.putInt(this.userMonthData_.size());
			for (int __i = 0; __i < this.userMonthData_.size(); __i++) {
				UserInfo item = this.userMonthData_.get(__i);
				item.packData(___packer);
			}
		}
	}

	@Override
	public void unpackData(MessagePacker ___unpacker) throws PackException {

		byte ___type;
		byte ___total = ___unpacker.getByte();
		if (___total < 1) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		{
			___type = (byte) 4;
			boolean __ret = MessagePacker.matchType(___unpacker.readField().type,
					___type);
			if (!__ret) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			int __len;
			__len = ___unpacker.getInt();
			if (__len > 10485760 || __len < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// With a zero count no list is created and the loop does not run, so the field is left
			// as it was.
			if (__len > 0) {
				this.userMonthData_ = new ArrayList<UserInfo>(
						__len);
			}

			for (int __i = 0; __i < __len; __i++) {
				UserInfo userMonthData___elem = new UserInfo();
				userMonthData___elem.unpackData(___unpacker);
				this.userMonthData_.add(userMonthData___elem);
			}
		}

		// skip any remaining fields that are not known here
		for (int _i = 1; _i < ___total; _i++) {
			___unpacker.skipField();
		}

	}

}
