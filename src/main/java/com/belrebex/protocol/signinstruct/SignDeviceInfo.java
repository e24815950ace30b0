/*
 * Serializes a device's coordinates, identifiers and place names to and from a MessagePacker
 * stream as a count byte followed by type-tagged fields in a fixed order. size predicts the byte
 * length that packData writes, and both apply the same trailing-default trimming, so they must be
 * changed together. unpackData reads as many fields as the count announces, checks each type tag,
 * and skips any beyond the six it knows. Every one of the six fields is optional on the wire.
 */
package com.belrebex.protocol.signinstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class SignDeviceInfo implements Packable {
	/** 经度 */
	protected double longtitude_;
	/** 纬度 */
	protected double latitude_;
	/** 设备ID */
	protected String deviceId_;
	/** 设备名称 */
	protected String deviceName_;
	/** 地点名称简要 */
	protected String shortPlaceName_;
	/** 地点名称全称 */
	protected String longPlaceName_;

	/**
	 * Sets every field to the value that the trimming in size and packData treats as absent, so a
	 * fresh instance packs to the count byte alone.
	 */
	public SignDeviceInfo() {
		super();
		longtitude_ = 0;
		latitude_ = 0;
		deviceId_ = "";
		deviceName_ = "";
		shortPlaceName_ = "";
		longPlaceName_ = "";
	}

	/**
	 * 
	 * @return 名称序列
	 */
	public static ArrayList<String> names() {
		// The order here matches the field order used by packData and unpackData.
		ArrayList<String> ret = new ArrayList<String>(6);

		ret.add("longtitude");
		ret.add("latitude");
		ret.add("deviceId");
		ret.add("deviceName");
		ret.add("shortPlaceName");
		ret.add("longPlaceName");
		return ret;
	}

	/**
	 * 
	 * @return 经度
	 */
	public double getLongtitude() {
		return longtitude_;
	}

	/**
	 * 
	 * @param longtitude
	 *            经度
	 */
	public void setLongtitude(double longtitude) {
		this.longtitude_ = longtitude;
	}

	/**
	 * 
	 * @return 纬度
	 */
	public double getLatitude() {
		return latitude_;
	}

	/**
	 * 
	 * @param latitude
	 *            纬度
	 */
	public void setLatitude(double latitude) {
		this.latitude_ = latitude;
	}

	/**
	 * 
	 * @return 设备ID
	 */
	public String getDeviceId() {
		return deviceId_;
	}

	/**
	 * 
	 * @param deviceId
	 *            设备ID
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId_ = deviceId;
	}

	/**
	 * 
	 * @return 设备名称
	 */
	public String getDeviceName() {
		return deviceName_;
	}

	/**
	 * 
	 * @param deviceName
	 *            设备名称
	 */
	public void setDeviceName(String deviceName) {
		this.deviceName_ = deviceName;
	}

	/**
	 * 
	 * @return 地点名称简要
	 */
	public String getShortPlaceName() {
		return shortPlaceName_;
	}

	/**
	 * 
	 * @param shortPlaceName
	 *            地点名称简要
	 */
	public void setShortPlaceName(String shortPlaceName) {
		this.shortPlaceName_ = shortPlaceName;
	}

	/**
	 * 
	 * @return 地点名称全称
	 */
	public String getLongPlaceName() {
		return longPlaceName_;
	}

	/**
	 * 
	 * @param longPlaceName
	 *            地点名称全称
	 */
	public void setLongPlaceName(String longPlaceName) {
		this.longPlaceName_ = longPlaceName;
	}



	/**
	 * @return 打包后的长度
	 */
	@Override
	public int size() {
		// Counts from the last field backward. Each nested test drops one field only while every
		// later field is also at its default, so a set field keeps all earlier defaults on the
		// wire. Example: longPlaceName_ empty and shortPlaceName_ "Gate" gives 5, and an empty
		// deviceName_ is still counted. A null string does not equal "" and so keeps its field.
		byte fieldNum;
		int ret;
		fieldNum = 6;
		if (("".equals(longPlaceName_))) {
			--fieldNum;
			if (("".equals(shortPlaceName_))) {
				--fieldNum;
				if (("".equals(deviceName_))) {
					--fieldNum;
					if (("".equals(deviceId_))) {
						--fieldNum;
						if (latitude_ == 0) {
							--fieldNum;
							if (longtitude_ == 0) {
								--fieldNum;
							}
						}
					}
				}
			}

		}

		// With nothing to send, only the count byte is written.
		if (fieldNum == 0) {
			return 1;
		}

		// The count byte comes first, then one type byte plus the encoded value for each field.
		// Each early return stops at the last field that packData writes for the same count.
		ret = 1 + 1 + MessagePacker.sizeDouble(longtitude_);

		if (fieldNum == 1) {
			return ret;
		}

		ret = ret + 1 + MessagePacker.sizeDouble(latitude_);

		if (fieldNum == 2) {
			return ret;
		}

		ret = ret + 1 + MessagePacker.sizeString(deviceId_);

		if (fieldNum == 3) {
			return ret;
		}

		ret = ret + 1 + MessagePacker.sizeString(deviceName_);

		if (fieldNum == 4) {
			return ret;
		}

		ret = ret + 1 + MessagePacker.sizeString(shortPlaceName_);

		if (fieldNum == 5) {
			return ret;
		}

		ret = ret + 1 + MessagePacker.sizeString(longPlaceName_);

		return ret;
	}

	/**
	 * 打包函数
	 * 
	 * @param packer
	 *            网络报文包
	 */
	@Override
	public void packData(MessagePacker packer) {
		byte fieldNum;

		fieldNum = 6;
		if (("".equals(longPlaceName_))) {

			--fieldNum;
			if (("".equals(shortPlaceName_))) {
				--fieldNum;
				if (("".equals(deviceName_))) {
					--fieldNum;

					if (("".equals(deviceId_))) {
						--fieldNum;
						if (latitude_ == 0) {
							--fieldNum;
							if (longtitude_ == 0) {
								--fieldNum;
							}
						}
					}
				}
			}

		}

		// The count byte goes first so the reader knows how many tagged fields follow; with 0,
		// nothing else is written.
		packer.putByte(fieldNum);

		if (fieldNum == 0) {
			return;
		}

		// 类型码：3 字符串，7 浮点
		packer.putByte((byte) 7);
		packer.putDouble(longtitude_);

		if (fieldNum == 1) {
			return;
		}

		packer.putByte((byte) 7);
		packer.putDouble(latitude_);

		if (fieldNum == 2) {
			return;
		}

		packer.putByte((byte) 3);
		packer.putString(deviceId_);

		if (fieldNum == 3) {
			return;
		}

		packer.putByte((byte) 3);
		packer.putString(deviceName_);

		if (fieldNum == 4) {
			return;
		}

		packer.putByte((byte) 3);
		packer.putString(shortPlaceName_);

		if (fieldNum == 5) {
			return;
		}

		packer.putByte((byte) 3);
		packer.putString(longPlaceName_);
	}

	/**
	 * 解包函数
	 * 
	 * @param packer
	 *            网络报文包
	 * @throws PackException
	 *             抛出的异常. 包格式出错
	 */
	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte fieldNum, i;
		// Fields past the announced count keep whatever value this object already held; they are
		// not reset to defaults. A count of zero, or a negative byte, returns without reading
		// anything.
		fieldNum = packer.getByte();

		if (fieldNum >= 1) {

			// Each field must carry the expected type tag before its value is read. A mismatch
			// throws, leaving the fields read so far already assigned.
			if (!MessagePacker.matchType(packer.readFieldType().baseType,
					(byte) 7)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			longtitude_ = packer.getDouble();

		} else {
			return;
		}

		if (fieldNum >= 2) {

			if (!MessagePacker.matchType(packer.readFieldType().baseType,
					(byte) 7)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			latitude_ = packer.getDouble();

		} else {
			return;
		}
		if (fieldNum >= 3) {

			if (!MessagePacker.matchType(packer.readFieldType().baseType,
					(byte) 3)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			deviceId_ = packer.getString();

		} else {
			return;
		}
		if (fieldNum >= 4) {

			if (!MessagePacker.matchType(packer.readFieldType().baseType,
					(byte) 3)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			deviceName_ = packer.getString();

		} else {
			return;
		}
		if (fieldNum >= 5) {

			if (!MessagePacker.matchType(packer.readFieldType().baseType,
					(byte) 3)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			shortPlaceName_ = packer.getString();

		} else {
			return;
		}
		if (fieldNum >= 6) {

			if (!MessagePacker.matchType(packer.readFieldType().baseType,
					(byte) 3)) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}

			longPlaceName_ = packer.getString();

		} else {
			return;
		}
		// This is reached only when the count is at least 6. Extra fields from a longer layout are
		// skipped so the stream stays aligned for whatever follows.
		for (i = 6; i < fieldNum; i++) {
			packer.skipField();
		}
	}

}
