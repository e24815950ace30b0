/*
 * Holds client device details (device id, sensor type, OS, OS version, app version) and converts
 * them to and from the packer's tagged binary form. packData writes a field count of 5, then each
 * value preceded by a one-byte type tag: 3 for the strings and 2 for the int. size predicts the
 * length of that output, and unpackData reads the fields back in the same fixed order. All five
 * fields are always written, so none of them is optional.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
* 记步相关信息（deviceId：手机设备id）
 *
 */
public class ClientInfo implements Packable{
	protected String deviceId_;//deviceId

	protected int sensorType_;//sensorType

	protected String os_;//os

	protected String osVersion_;//osVersion

	protected String appVersion_;//appVersion

	public ClientInfo() {
	}

	/**
	 * Wire names of the fields, in the same order that packData writes them.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(5);
		ret.add("device_id");
		ret.add("sensor_type");
		ret.add("os");
		ret.add("os_version");
		ret.add("app_version");
		return ret;
	}

	public String getDeviceId() {
		return deviceId_;
	}

	public void setDeviceId(String value) {
		deviceId_ = value;
	}

	public int getSensorType() {
		return sensorType_;
	}

	public void setSensorType(int value) {
		sensorType_ = value;
	}

	public String getOs() {
		return os_;
	}

	public void setOs(String value) {
		os_ = value;
	}

	public String getOsVersion() {
		return osVersion_;
	}

	public void setOsVersion(String value) {
		osVersion_ = value;
	}

	public String getAppVersion() {
		return appVersion_;
	}

	public void setAppVersion(String value) {
		appVersion_ = value;
	}

	/**
	 * The constant 6 counts the field-count byte plus the five type-tag bytes, and MessagePacker
	 * supplies each value's size, so this sum must change whenever packData changes.
	 */
	@Override
	public int size() {
		// calculate packed length
		int ret = MessagePacker.stringSize(deviceId_) + 6 + MessagePacker.intSize(sensorType_)
					+ MessagePacker.stringSize(os_) + MessagePacker.stringSize(osVersion_) + MessagePacker.stringSize(appVersion_);

		return ret;
	}

	@Override
	public void packData(MessagePacker out) {
		byte __field_num = 5;
		out.packByte(__field_num);

		out.packByte((byte) 3);
		out.packString(deviceId_);

		out.packByte((byte) 2);
		out.packInt(sensorType_);

		out.packByte((byte) 3);
		out.packString(os_);

		out.packByte((byte) 3);
		out.packString(osVersion_);

		out.packByte((byte) 3);
		out.packString(appVersion_);

	}

	@Override
	public void unpackData(MessagePacker in) throws PackException {
		// A message with more than five fields is accepted, but fewer than five fails with code 3
		// because every field here is required.
		byte __field_num = in.unpackByte();
		if (__field_num < 5)
			throw new PackException(3,"PACK_LENGTH_ERROR");
		{ // field 1 : deviceId
			// Each field's tag must match the expected base type or unpacking stops with code 5;
			// fields read before the failure stay assigned.
			if(!MessagePacker.matchType(in.unpackFieldType().baseType, (byte) 3))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			deviceId_ = in.unpackString();

		}

		{ // field 2 : sensorType
			if(!MessagePacker.matchType(in.unpackFieldType().baseType, (byte) 2))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			sensorType_ = in.unpackInt();

		}

		{ // field 3 : os
			if(!MessagePacker.matchType(in.unpackFieldType().baseType, (byte) 3))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			os_ = in.unpackString();

		}

		{ // field 4 : osVersion
			if(!MessagePacker.matchType(in.unpackFieldType().baseType, (byte) 3))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			osVersion_ = in.unpackString();

		}

		{ // field 5 : appVersion
			if(!MessagePacker.matchType(in.unpackFieldType().baseType, (byte) 3))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			appVersion_ = in.unpackString();

		}

		// Fields beyond the five known ones are read past and dropped, so a message with extra
		// trailing fields still unpacks.
		for (int i = 5; i < __field_num; i++)
			in.skipField();
	}
}
