/*
 * Encodes a sign-in result made of a long timestamp, a boolean flag and an optional string. The
 * string is the only optional field. size and packData both drop it, and write a count of 2
 * instead of 3, when jumpUrl_ equals the empty string. unpackData reads it only when the count is
 * at least 3. Because jumpUrl_ starts as the empty string, an omitted value reads back unchanged
 * on a fresh instance.
 */
package com.belrebex.protocol.signinstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class AutoSignRes implements Packable {

	// 签到时间
	protected long signTime_;

	// 是否需要语音读取签到时间
	protected boolean isPlaySignAudio_;

	// 跳转链接
	protected String jumpUrl_ = "";

	public static ArrayList<String> names() {
		ArrayList<String> names = new ArrayList<String>(3);
		names.add("signTime");
		names.add("isPlaySignAudio");
		names.add("jumpUrl");
		return names;
	}

	public long getSignTime() {
		return signTime_;
	}

	public void setSignTime(long p) {
		signTime_ = p;
	}

	public boolean getIsPlaySignAudio() {
		return isPlaySignAudio_;
	}

	public void setIsPlaySignAudio(boolean p) {
		isPlaySignAudio_ = p;
	}

	public String getJumpUrl() {
		return jumpUrl_;
	}

	public void setJumpUrl(String p) {
		jumpUrl_ = p;
	}

	/**
	 * This method must decide whether the string is present by exactly the same test as packData,
	 * or the predicted size will disagree with the bytes written. A null jumpUrl_ counts as
	 * present, because it does not equal the empty string.
	 */
	public int size() {
		byte maxFieldNumber = 2;
		if (!"".equals(jumpUrl_)) {
			maxFieldNumber++;
		}
		// Together with longSize, the base of 4 covers the count byte and the first two fields. A
		// present jumpUrl_ adds one tag byte plus its string size.
		int size = 4;
		size += MessagePacker.longSize(signTime_);
		if (maxFieldNumber == 2) {
			return size;
		}

		size++;
		size += MessagePacker.stringSize(jumpUrl_);

		return size;
	}

	public void packData(MessagePacker packer) {
		byte begin;
		byte maxFieldNumber = 2;
		if (!"".equals(jumpUrl_)) {
			maxFieldNumber = 3;
		}
		begin = maxFieldNumber;
		packer.putByte(begin);
		begin = 2;
		packer.putByte(begin);

		packer.putLong(signTime_);
		begin = 1;
		packer.putByte(begin);

		packer.putBoolean(isPlaySignAudio_);
		if (maxFieldNumber == 2) {
			return;
		}

		begin = 3;
		packer.putByte(begin);

		packer.putString(jumpUrl_);
	}

	public void unpackData(MessagePacker packer) throws PackException {
		// 元素个数
		byte fields = packer.getByte();
		// 长度小于最小必须字段长度，抛出异常
		if (fields < 2) {
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		}
		byte type = 2;
		boolean eqType = false;
		boolean cond = false;

		type = 2;
		eqType = MessagePacker.matchType(packer.readField().type, type);
		// 如果元素个数大于0，但是该字段类型不匹配，抛出异常
		if (!eqType) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		signTime_ = packer.getLong();

		type = 1;
		eqType = MessagePacker.matchType(packer.readField().type, type);
		// 如果元素个数大于0，但是该字段类型不匹配，抛出异常
		if (!eqType) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		isPlaySignAudio_ = packer.getBoolean();

		// If the count is 2, this read is skipped and jumpUrl_ keeps its current value.
		cond = (fields >= 3);
		if (cond) {

			type = 3;
			eqType = MessagePacker.matchType(packer.readField().type, type);
			// 如果元素个数大于0，但是该字段类型不匹配，抛出异常
			if (!eqType) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			jumpUrl_ = packer.getString();
		}
		// start holds how many fields have been consumed, 2 or 3, so the loop skips only the
		// extras; with a count of 4, one field is skipped after jumpUrl_.
		int start = 2;

		if (cond) {
			start++;
		}

		for (int i = start; i < fields; i++)
			packer.skipField();
	}
}
