/*
 * Pairs a date string with a long step count and converts it to and from the tagged packed form.
 * That form is a field count of 2, then the date tagged 3 and the step tagged 2. size mirrors
 * packData, and unpackData requires both fields in order and skips any extras.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
* 某天的步数
 *
 */
public class DayData implements Packable{
	protected String date_;//date

	protected long step_;//step

	public DayData() {
	}

	public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(2);
		ret.add("date");
		ret.add("step");
		return ret;
	}

	public String getDate() {
		return date_;
	}

	public void setDate(String value) {
		date_ = value;
	}

	public long getStep() {
		return step_;
	}

	public void setStep(long value) {
		step_ = value;
	}

	/**
	 * The 3 counts the field-count byte and the two tag bytes.
	 */
	@Override
	public int size() {
		// calculate packed length
		int ret = MessagePacker.stringSize(date_) + 3
					+ MessagePacker.longSize(step_);

		return ret;
	}

	@Override
	public void packData(MessagePacker out) {
		byte __field_num = 2;
		out.packByte(__field_num);

		out.packByte((byte) 3);
		out.packString(date_);

		out.packByte((byte) 2);
		out.packLong(step_);

	}

	@Override
	public void unpackData(MessagePacker in) throws PackException {
		// A count below 2 fails with code 3, and a tag that does not match fails with code 5.
		byte __field_num = in.unpackByte();
		if (__field_num < 2)
			throw new PackException(3,"PACK_LENGTH_ERROR");
		{ // field 1 : date
			if(!MessagePacker.matchType(in.unpackFieldType().baseType, (byte) 3))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			date_ = in.unpackString();

		}

		{ // field 2 : step
			if(!MessagePacker.matchType(in.unpackFieldType().baseType, (byte) 2))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			step_ = in.unpackLong();

		}

		// Extra trailing fields from a longer message are passed over.
		for (int i = 2; i < __field_num; i++)
			in.skipField();
	}
}
