/*
 * Holds three string fields and converts them to and from the MessagePacker wire form. packData
 * writes a field-count byte, then a tag byte and a value for each field in declaration order. size
 * predicts how many bytes that write takes. unpackData reads the fields back in the same order and
 * rejects a short count or a mismatched tag. names returns the field names in that same order.
 */
package com.belrebex.protocol.signinstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class AppModelInfo implements Packable {

	// 平台
	protected String platform_;

	// 手机型号
	protected String model_;

	// 版本号
	protected String appVersion_;

	/**
	 * The order of this list matches the order in which packData writes the fields and unpackData
	 * reads them.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> names = new ArrayList<String>(3);
		names.add("platform");
		names.add("model");
		names.add("appVersion");
		return names;
	}

	public String getPlatform() {
		return platform_;
	}

	public void setPlatform(String p) {
		platform_ = p;
	}

	public String getModel() {
		return model_;
	}

	public void setModel(String p) {
		model_ = p;
	}

	public String getAppVersion() {
		return appVersion_;
	}

	public void setAppVersion(String p) {
		appVersion_ = p;
	}

	/**
	 * The fixed 4 is one count byte plus one tag byte for each of the three fields, matching the
	 * four putByte calls in packData; each string adds its own encoded size.
	 */
	public int size() {
		int size = 4;
		size += MessagePacker.stringSize(platform_);
		size += MessagePacker.stringSize(model_);
		size += MessagePacker.stringSize(appVersion_);
		return size;
	}

	public void packData(MessagePacker packer) {
		// 字段个数
		byte begin = 3;
		packer.putByte(begin);
		begin = 3;
		packer.putByte(begin);

		packer.putString(platform_);
		begin = 3;
		packer.putByte(begin);

		packer.putString(model_);
		begin = 3;
		packer.putByte(begin);

		packer.putString(appVersion_);
	}

	/**
	 * A count below 3 throws before any field is touched. A tag mismatch throws after the earlier
	 * fields have already been assigned, which can leave this object partly updated.
	 */
	public void unpackData(MessagePacker packer) throws PackException {
		// 元素个数
		byte fields = packer.getByte();
		// 长度小于最小必须字段长度，抛出异常
		if (fields < 3) {
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		}

		byte type = 3;
		boolean eqType = false;

		type = 3;
		eqType = MessagePacker.matchType(packer.readField().type, type);
		// 如果元素个数大于0，但是该字段类型不匹配，抛出异常
		if (!eqType) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		platform_ = packer.getString();

		type = 3;
		eqType = MessagePacker.matchType(packer.readField().type, type);
		// 如果元素个数大于0，但是该字段类型不匹配，抛出异常
		if (!eqType) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		model_ = packer.getString();

		type = 3;
		eqType = MessagePacker.matchType(packer.readField().type, type);
		// 如果元素个数大于0，但是该字段类型不匹配，抛出异常
		if (!eqType) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		appVersion_ = packer.getString();
		// Fields past the three known ones are skipped rather than rejected; with a count of 5,
		// for example, two trailing fields are skipped so the packer ends just after this struct.
		for (int i = 3; i < fields; i++)
			packer.skipField();
	}
}
