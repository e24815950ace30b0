/*
 * Serializes a week of DayData records to and from a MessagePacker stream as a single list field.
 * packData writes a field count of 1 and two tag bytes. It then writes either a zero byte for a
 * null list, or an int count followed by each DayData's own packed form. size() adds up the same
 * bytes so a buffer can be sized before packing. unpackData reads the count back, checks the list
 * tag, rebuilds the list element by element and skips any trailing fields.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class StepWeekData implements Packable {

	protected ArrayList<DayData> weekData_;

	public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(1);
		ret.add("week_data");
		return ret;
	}

	public ArrayList<DayData> getWeekData() {
		return this.weekData_;
	}

	public void setWeekData(ArrayList<DayData> value) {
		this.weekData_ = value;
	}

	@Override
	public int size() {
		// Three header bytes: the field count and the two tag bytes written at the start of
		// packData.
		int __size = 3;

		if (null == this.weekData_) {
			// a null list is written as a single zero byte
			__size += 1;
		} else {
			__size += MessagePacker.sizeOfInt(this.weekData_.size());
			for (int __i = 0; __i < this.weekData_.size(); __i++) {
				DayData __value = (DayData) this.weekData_.get(__i);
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

		if (null == this.weekData_) {
			___packer.putByte((byte) 0);
		} else {
			___packer.putInt(this.weekData_.size());
			for (int __i = 0; __i < this.weekData_.size(); __i++) {
				DayData item = this.weekData_.get(__i);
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
			// A zero count allocates nothing and the loop does not run, so the field keeps
			// whatever list or null it already held.
			if (__len > 0) {
				this.weekData_ = new ArrayList<DayData>(
						__len);
			}

			for (int __i = 0; __i < __len; __i++) {
				DayData weekData___elem = new DayData();
				weekData___elem.unpackData(___unpacker);
				this.weekData_.add(weekData___elem);
			}
		}

		// skip any remaining fields that are not known here
		for (int _i = 1; _i < ___total; _i++) {
			___unpacker.skipField();
		}

	}

}
