/*
 * Carries one user's step count for a date, together with a praise count and a praised flag, in
 * the same tagged packed format as the other protocol types. The last two fields are optional:
 * when they hold their defaults they are trimmed from the end. size and packData must apply the
 * same trimming rule so that the predicted length matches the bytes written. unpackData accepts
 * any declared count of three or more.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
* 每日步数及点赞信息
 *
 */
public class DailySteps implements Packable{
	protected String uid_;//uid

	protected String stepDate_;//stepDate

	protected int step_;//step

	protected int praiseNumber_ = 0;//praiseNumber

	protected boolean isPraise_ = false;//isPraise

	public DailySteps() {
	}

	public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(5);
		ret.add("uid");
		ret.add("step_date");
		ret.add("step");
		ret.add("praise_number");
		ret.add("is_praise");
		return ret;
	}

	public String getUid() {
		return uid_;
	}

	public void setUid(String value) {
		uid_ = value;
	}

	public String getStepDate() {
		return stepDate_;
	}

	public void setStepDate(String value) {
		stepDate_ = value;
	}

	public int getStep() {
		return step_;
	}

	public void setStep(int value) {
		step_ = value;
	}

	public int getPraiseNumber() {
		return praiseNumber_;
	}

	public void setPraiseNumber(int value) {
		praiseNumber_ = value;
	}

	public boolean getIsPraise() {
		return isPraise_;
	}

	public void setIsPraise(boolean value) {
		isPraise_ = value;
	}

	/**
	 * The base 4 is the count byte plus the tag bytes of the three fields that are always present.
	 */
	@Override
	public int size() {
		// Fields are dropped only from the end. With isPraise false and praiseNumber 0 the count
		// is 3. With isPraise false and praiseNumber 7 it is 4, because the nonzero count must be
		// sent. With isPraise true all 5 are kept, even when praiseNumber is 0.
		byte __field_num = 5;
		if (!isPraise_)
			if (praiseNumber_ == 0)
				__field_num -= 2;
			else
				__field_num -= 1;

		// calculate packed length
		int ret = MessagePacker.stringSize(uid_) + 4 + MessagePacker.stringSize(stepDate_)
					+ MessagePacker.intSize(step_);

		if (__field_num == 3)
			return ret;
		ret += 1 + MessagePacker.intSize(praiseNumber_);

		if (__field_num == 4)
			return ret;
		// The 2 covers the isPraise tag byte and its packed value.
		ret += 2;

		return ret;
	}

	@Override
	public void packData(MessagePacker out) {
		byte __field_num = 5;
		if (!isPraise_)
			if (praiseNumber_ == 0)
				__field_num -= 2;
			else
				__field_num -= 1;
		out.packByte(__field_num);

		out.packByte((byte) 3);
		out.packString(uid_);

		out.packByte((byte) 3);
		out.packString(stepDate_);

		out.packByte((byte) 2);
		out.packInt(step_);

		if (__field_num == 3)
			return;
		out.packByte((byte) 2);
		out.packInt(praiseNumber_);

		if (__field_num == 4)
			return;
		out.packByte((byte) 1);
		out.packBool(isPraise_);

	}

	@Override
	public void unpackData(MessagePacker in) throws PackException {
		byte __field_num = in.unpackByte();
		if (__field_num < 3)
			throw new PackException(3,"PACK_LENGTH_ERROR");
		{ // field 1 : uid
			if(!MessagePacker.matchType(in.unpackFieldType().baseType, (byte) 3))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			uid_ = in.unpackString();

		}

		{ // field 2 : stepDate
			if(!MessagePacker.matchType(in.unpackFieldType().baseType, (byte) 3))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			stepDate_ = in.unpackString();

		}

		{ // field 3 : step
			if(!MessagePacker.matchType(in.unpackFieldType().baseType, (byte) 2))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			step_ = in.unpackInt();

		}

		// A short message leaves praiseNumber_ and isPraise_ untouched, so a fresh object keeps 0
		// and false.
		if(__field_num < 4)
			return;
		{ // field 4 : praiseNumber
			if(!MessagePacker.matchType(in.unpackFieldType().baseType, (byte) 2))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			praiseNumber_ = in.unpackInt();

		}

		if(__field_num < 5)
			return;
		{ // field 5 : isPraise
			if(!MessagePacker.matchType(in.unpackFieldType().baseType, (byte) 1))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			isPraise_ = in.unpackBool();

		}

		for (int i = 5; i < __field_num; i++)
			in.skipField();
	}
}
