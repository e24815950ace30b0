/*
 * Packs and unpacks a longitude and latitude pair as two double fields, each preceded by the same
 * tag byte. packData writes a count of 2 and then the two tagged values. size predicts that
 * length, and unpackData reads the values back in the same order.
 */
package com.belrebex.protocol.signinstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 经纬度
 *
 */
public class Coordinate implements Packable {

	// 经度
	protected double longitude_;

	// 纬度
	protected double latitude_;

	public static ArrayList<String> names() {
		ArrayList<String> names = new ArrayList<String>(2);
		names.add("longitude");
		names.add("latitude");
		return names;
	}

	public double getLongitude() {
		return longitude_;
	}

	public void setLongitude(double p) {
		longitude_ = p;
	}

	public double getLatitude() {
		return latitude_;
	}

	public void setLatitude(double p) {
		latitude_ = p;
	}

	/**
	 * The base of 3 is the count byte and the two tag bytes; doubleSize supplies the length of
	 * each value.
	 */
	public int size() {
		int size = 3;

		size += MessagePacker.doubleSize(longitude_);

		size += MessagePacker.doubleSize(latitude_);

		return size;
	}

	public void packData(MessagePacker packer) {
		// 字段个数
		byte begin = 2;
		packer.putByte(begin);
		begin = 7;
		packer.putByte(begin);

		packer.putDouble(longitude_);
		begin = 7;
		packer.putByte(begin);

		packer.putDouble(latitude_);
	}

	/**
	 * A count below 2, or a tag other than the one packData writes, throws PackException. A count
	 * above 2 has its extra fields skipped after latitude is read.
	 */
	public void unpackData(MessagePacker packer) throws PackException {
		// 元素个数
		byte fields = packer.getByte();
		// 长度小于最小必须字段长度，抛出异常
		if (fields < 2) {
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		}

		byte type = 7;
		boolean eqType = false;

		type = 7;
		eqType = MessagePacker.matchType(packer.readField().type, type);
		// 如果元素个数大于0，但是该字段类型不匹配，抛出异常
		if (!eqType) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		// longitude_ is assigned before latitude's tag is checked, so a failure on the second
		// field leaves the first already updated.
		longitude_ = packer.getDouble();

		type = 7;
		eqType = MessagePacker.matchType(packer.readField().type, type);
		// 如果元素个数大于0，但是该字段类型不匹配，抛出异常
		if (!eqType) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		latitude_ = packer.getDouble();
		for (int i = 2; i < fields; i++)
			packer.skipField();
	}
}
