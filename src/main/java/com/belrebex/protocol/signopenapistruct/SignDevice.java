/*
 * Serializes a device record of nine fields (a coordinate system type, two doubles and six
 * strings) to and from a MessagePacker as a count byte followed by tagged values. size predicts
 * the bytes packData writes. Both first compute the same field count by dropping trailing fields
 * that still equal their constructor defaults, so the two trimming chains must stay identical.
 * unpackData reads the count back, fills fields in the same fixed order and skips any fields
 * beyond the ninth.
 */
package com.belrebex.protocol.signopenapistruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class SignDevice implements Packable{
	/**
	 * These values are the defaults that the trimming in size and packData compares against: 1 for
	 * coordinateSysType_, 0 for the coordinates and "" for every string, so changing one without
	 * the matching check alters what gets trimmed.
	 */
	public SignDevice(){
		coordinateSysType_ = 1;
		longitude_ = 0;
		latitude_ = 0;
		deviceId_ = ("");
		deviceName_ = ("");
		longPlace_ = ("");
		shortPlace_ = ("");
		wifiMacAddr_ = ("");
		wifiSSID_ = ("");
	}
	protected int coordinateSysType_;
	protected double longitude_;
	protected double latitude_;
	protected String deviceId_;
	protected String deviceName_;
	protected String longPlace_;
	protected String shortPlace_;
	protected String wifiMacAddr_;
	protected String wifiSSID_;

	/**
	 * Returns a new list of wire names in the same order packData writes the fields.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> fieldNames = new ArrayList<String>(9);
		fieldNames.add("coordinateSysType");
		fieldNames.add("longitude");
		fieldNames.add("latitude");
		fieldNames.add("deviceId");
		fieldNames.add("deviceName");
		fieldNames.add("longPlace");
		fieldNames.add("shortPlace");
		fieldNames.add("wifiMacAddr");
		fieldNames.add("wifiSSID");
		return fieldNames;
	}

	public int getCoordinateSysType() {
		return coordinateSysType_;
	}
	public void setCoordinateSysType(final int coordinateSysType) {
		this.coordinateSysType_ = coordinateSysType;
	}
	public double getLongitude() {
		return longitude_;
	}
	public void setLongitude(final double longitude) {
		this.longitude_ = longitude;
	}
	public double getLatitude() {
		return latitude_;
	}
	public void setLatitude(final double latitude) {
		this.latitude_ = latitude;
	}
	public String getDeviceId() {
		return deviceId_;
	}
	public void setDeviceId(final String deviceId) {
		this.deviceId_ = deviceId;
	}
	public String getDeviceName() {
		return deviceName_;
	}
	public void setDeviceName(final String deviceName) {
		this.deviceName_ = deviceName;
	}
	public String getLongPlace() {
		return longPlace_;
	}
	public void setLongPlace(final String longPlace) {
		this.longPlace_ = longPlace;
	}
	public String getShortPlace() {
		return shortPlace_;
	}
	public void setShortPlace(final String shortPlace) {
		this.shortPlace_ = shortPlace;
	}
	public String getWifiMacAddr() {
		return wifiMacAddr_;
	}
	public void setWifiMacAddr(final String wifiMacAddr) {
		this.wifiMacAddr_ = wifiMacAddr;
	}
	public String getWifiSSID() {
		return wifiSSID_;
	}
	public void setWifiSSID(final String wifiSSID) {
		this.wifiSSID_ = wifiSSID;
	}

	@Override
	public int size() {
		// The total is the count byte, one tag byte per sent field and each value's sizeOf length,
		// and it must match packData byte for byte. Example: with only longitude_ nonzero, the
		// chain below gives 9 minus 7 = 2, so the total is 2 + sizeOfInt(coordinateSysType_) + 1 +
		// sizeOfDouble(longitude_).
		int _ix_ = 0;
		// trailing fields that still hold their default values are not sent
		byte fc_ = 9;
		// The walk runs from the last field backwards and stops at the first non-default one, so a
		// set field keeps every earlier field on the wire even when those are defaults; a null
		// string is not "" and also stops the walk.
		if ("".equals(wifiSSID_)) {
			fc_--;
			if ("".equals(wifiMacAddr_)) {
				fc_--;
				if ("".equals(shortPlace_)) {
					fc_--;
					if ("".equals(longPlace_)) {
						fc_--;
						if ("".equals(deviceName_)) {
							fc_--;
							if ("".equals(deviceId_)) {
								fc_--;
								if (latitude_ == 0) {
									fc_--;
									if (longitude_ == 0) {
										fc_--;
										// coordinateSysType_ is trimmed only when it equals 1, its
										// constructor default, not when it is 0.
										if (coordinateSysType_ == 1) {
											fc_--;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// When nothing is sent, only the count byte 0 is written, hence a size of 1.
		if (fc_ == 0) {
			return 1;
		}
		// The 2 is the count byte plus the first field's tag byte; each later field adds 1 for its
		// own tag.
		_ix_ += 2;
		_ix_ += MessagePacker.sizeOfInt(coordinateSysType_);
		if (fc_ == 1) {
			return _ix_;
		}
		_ix_ += 1;
		_ix_ += MessagePacker.sizeOfDouble(longitude_);
		if (fc_ == 2) {
			return _ix_;
		}
		_ix_ += 1;
		_ix_ += MessagePacker.sizeOfDouble(latitude_);
		if (fc_ == 3) {
			return _ix_;
		}
		_ix_ += 1;
		_ix_ += MessagePacker.sizeOfString(deviceId_);
		if (fc_ == 4) {
			return _ix_;
		}
		_ix_ += 1;
		_ix_ += MessagePacker.sizeOfString(deviceName_);
		if (fc_ == 5) {
			return _ix_;
		}
		_ix_ += 1;
		_ix_ += MessagePacker.sizeOfString(longPlace_);
		if (fc_ == 6) {
			return _ix_;
		}
		_ix_ += 1;
		_ix_ += MessagePacker.sizeOfString(shortPlace_);
		if (fc_ == 7) {
			return _ix_;
		}
		_ix_ += 1;
		_ix_ += MessagePacker.sizeOfString(wifiMacAddr_);
		if (fc_ == 8) {
			return _ix_;
		}
		_ix_ += 1;
		_ix_ += MessagePacker.sizeOfString(wifiSSID_);
		return _ix_;
	}

	@Override
	public void packData(MessagePacker _packer_) {
		// packData writes the same count as size, then each sent field as a tag byte and its
		// value: 2 before the int, 7 before each double and 3 before each string. unpackData
		// checks these tags with matchType, so a tag and its put call must change together.
		byte fc_ = 9;
		if ("".equals(wifiSSID_)) {
			fc_--;
			if ("".equals(wifiMacAddr_)) {
				fc_--;
				if ("".equals(shortPlace_)) {
					fc_--;
					if ("".equals(longPlace_)) {
						fc_--;
						if ("".equals(deviceName_)) {
							fc_--;
							if ("".equals(deviceId_)) {
								fc_--;
								if (latitude_ == 0) {
									fc_--;
									if (longitude_ == 0) {
										fc_--;
										if (coordinateSysType_ == 1) {
											fc_--;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		_packer_.putByte(fc_);
		if (fc_ == 0) {
			return;
		}
		_packer_.putByte((byte) 2);
		_packer_.putInt(coordinateSysType_);
		if (fc_ == 1) {
			return;
		}
		_packer_.putByte((byte) 7);
		_packer_.putDouble(longitude_);
		if (fc_ == 2) {
			return;
		}
		_packer_.putByte((byte) 7);
		_packer_.putDouble(latitude_);
		if (fc_ == 3) {
			return;
		}
		_packer_.putByte((byte) 3);
		_packer_.putString(deviceId_);
		if (fc_ == 4) {
			return;
		}
		_packer_.putByte((byte) 3);
		_packer_.putString(deviceName_);
		if (fc_ == 5) {
			return;
		}
		_packer_.putByte((byte) 3);
		_packer_.putString(longPlace_);
		if (fc_ == 6) {
			return;
		}
		_packer_.putByte((byte) 3);
		_packer_.putString(shortPlace_);
		if (fc_ == 7) {
			return;
		}
		_packer_.putByte((byte) 3);
		_packer_.putString(wifiMacAddr_);
		if (fc_ == 8) {
			return;
		}
		_packer_.putByte((byte) 3);
		_packer_.putString(wifiSSID_);
	}

	@Override
	public void unpackData(MessagePacker _packer_) throws PackException {
		// _ix_ counts the fields read so far, and the method returns once it reaches the count. A
		// count of 2 sets only coordinateSysType_ and longitude_ and leaves the other seven fields
		// as they were rather than resetting them to defaults. A count of zero or less returns
		// before reading anything.
		int _ix_ = 0;
		final byte fc_ = _packer_.getByte();
		if (fc_ <= _ix_) {
			return;
		}
		_ix_++;
		// A tag that does not match the type expected at this position throws PackException with
		// code 5; fields read before it stay overwritten.
		if (!MessagePacker.matchType(_packer_.getFieldInfo().type, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		coordinateSysType_ = _packer_.getInt();
		if (fc_ <= _ix_) {
			return;
		}
		_ix_++;
		if (!MessagePacker.matchType(_packer_.getFieldInfo().type, (byte) 7)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		longitude_ = _packer_.getDouble();
		if (fc_ <= _ix_) {
			return;
		}
		_ix_++;
		if (!MessagePacker.matchType(_packer_.getFieldInfo().type, (byte) 7)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		latitude_ = _packer_.getDouble();
		if (fc_ <= _ix_) {
			return;
		}
		_ix_++;
		if (!MessagePacker.matchType(_packer_.getFieldInfo().type, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		deviceId_ = _packer_.getString();
		if (fc_ <= _ix_) {
			return;
		}
		_ix_++;
		if (!MessagePacker.matchType(_packer_.getFieldInfo().type, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		deviceName_ = _packer_.getString();
		if (fc_ <= _ix_) {
			return;
		}
		_ix_++;
		if (!MessagePacker.matchType(_packer_.getFieldInfo().type, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		longPlace_ = _packer_.getString();
		if (fc_ <= _ix_) {
			return;
		}
		_ix_++;
		if (!MessagePacker.matchType(_packer_.getFieldInfo().type, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		shortPlace_ = _packer_.getString();
		if (fc_ <= _ix_) {
			return;
		}
		_ix_++;
		if (!MessagePacker.matchType(_packer_.getFieldInfo().type, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		wifiMacAddr_ = _packer_.getString();
		if (fc_ <= _ix_) {
			return;
		}
		_ix_++;
		if (!MessagePacker.matchType(_packer_.getFieldInfo().type, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		wifiSSID_ = _packer_.getString();
		if (fc_ <= _ix_) {
			return;
		}
		// skip fields unknown to this version
		for (int i = 0; i < fc_ - 9; i++) {
			// This loop is reached only when the count exceeds 9, and it skips the surplus fields
			// one by one; a count of 11 skips 2.
			_packer_.skipField();
		}
	}
}
