/*
 * Packs and unpacks a sign point configuration: an org id, two coordinates, four strings, a flag
 * and a list of longs. The first seven fields are always written. The last two are optional, and
 * the count byte written first tells the reader how many fields follow. size and packData derive
 * that count by the same rule, so the two must change together. unpackData accepts counts of 7, 8
 * or 9 and skips any fields past the ninth.
 */
package com.belrebex.protocol.signinstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 自动签到点配置
 *
 */
public class AutomaticSignStruct implements Packable {

	// 组织id
	protected long orgId_;

	// 经度
	protected double longitude_;

	// 纬度
	protected double latitude_;

	// 设备id
	protected String deviceId_;

	// 地点名称
	protected String placeName_;

	// 短地点名称
	protected String shortPlace_;

	// wifi mac地址
	protected String wifiMacAddr_;

	// 是否覆盖提醒 默认false
	protected boolean isCoverRemind_ = false;

	// 所有组织id
	protected java.util.ArrayList<Long> allOrgIds_;

	public static ArrayList<String> names() {
		ArrayList<String> names = new ArrayList<String>(9);
		names.add("orgId");
		names.add("longitude");
		names.add("latitude");
		names.add("deviceId");
		names.add("placeName");
		names.add("shortPlace");
		names.add("wifiMacAddr");
		names.add("isCoverRemind");
		names.add("allOrgIds");
		return names;
	}

	public long getOrgId() {
		return orgId_;
	}

	public void setOrgId(long p) {
		orgId_ = p;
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

	public String getDeviceId() {
		return deviceId_;
	}

	public void setDeviceId(String p) {
		deviceId_ = p;
	}

	public String getPlaceName() {
		return placeName_;
	}

	public void setPlaceName(String p) {
		placeName_ = p;
	}

	public String getShortPlace() {
		return shortPlace_;
	}

	public void setShortPlace(String p) {
		shortPlace_ = p;
	}

	public String getWifiMacAddr() {
		return wifiMacAddr_;
	}

	public void setWifiMacAddr(String p) {
		wifiMacAddr_ = p;
	}

	public boolean getIsCoverRemind() {
		return isCoverRemind_;
	}

	public void setIsCoverRemind(boolean p) {
		isCoverRemind_ = p;
	}

	public ArrayList<Long> getAllOrgIds() {
		return allOrgIds_;
	}

	public void setAllOrgIds(ArrayList<Long> p) {
		allOrgIds_ = p;
	}

	public int size() {
		// The count is 9 when allOrgIds_ is set; otherwise it is 8 when isCoverRemind_ is true and
		// 7 when it is false. For example, a null allOrgIds_ with isCoverRemind_ false gives 8,
		// then 7, so only the first seven fields are sized and written. A reader then keeps its
		// default of false for the flag, which is why leaving it out loses nothing.
		byte maxFieldNumber = 9;
		if (allOrgIds_ == null) {
			maxFieldNumber = 8;
			if (!isCoverRemind_) {
				maxFieldNumber--;
			}
		}
		// The base of 8 is the count byte plus one tag byte for each of the seven fixed fields
		// written by packData.
		int size = 8;
		size += MessagePacker.longSize(orgId_);

		size += MessagePacker.doubleSize(longitude_);

		size += MessagePacker.doubleSize(latitude_);

		size += MessagePacker.stringSize(deviceId_);

		size += MessagePacker.stringSize(placeName_);

		size += MessagePacker.stringSize(shortPlace_);

		size += MessagePacker.stringSize(wifiMacAddr_);
		if (maxFieldNumber == 7) {
			return size;
		}

		// Adds 2 for the flag: its tag byte and its boolean value as packData writes them.
		size += 2;
		if (maxFieldNumber == 8) {
			return size;
		}

		// Adds 2 for the list's tag byte and the element tag byte that packData writes after it.
		// Each id is then sized on its own with longSize, matching the one putLong per element.
		size += 2;
		if (allOrgIds_ == null) {
			size++;
		} else {
			size += MessagePacker.intSize(allOrgIds_.size());

			for (int i = 0; i < allOrgIds_.size(); i++) {
				size += MessagePacker.longSize(allOrgIds_.get(i));
			}
		}
		return size;
	}

	public void packData(MessagePacker packer) {
		byte begin;
		byte maxFieldNumber = 9;
		if (allOrgIds_ == null) {
			maxFieldNumber = 8;
			if (!isCoverRemind_) {
				maxFieldNumber--;
			}
		}
		begin = maxFieldNumber;
		packer.putByte(begin);
		begin = 2;
		packer.putByte(begin);

		packer.putLong(orgId_);
		begin = 7;
		packer.putByte(begin);

		packer.putDouble(longitude_);
		begin = 7;
		packer.putByte(begin);

		packer.putDouble(latitude_);
		begin = 3;
		packer.putByte(begin);

		packer.putString(deviceId_);
		begin = 3;
		packer.putByte(begin);

		packer.putString(placeName_);
		begin = 3;
		packer.putByte(begin);

		packer.putString(shortPlace_);
		begin = 3;
		packer.putByte(begin);

		packer.putString(wifiMacAddr_);
		if (maxFieldNumber == 7) {
			return;
		}

		begin = 1;
		packer.putByte(begin);

		packer.putBoolean(isCoverRemind_);
		if (maxFieldNumber == 8) {
			return;
		}

		// The list is written as a tag, an element tag, then its int length and each id in list
		// order.
		begin = 4;
		packer.putByte(begin);
		begin = 2;
		packer.putByte(begin);

		if (allOrgIds_ == null) {
			begin = 0;
			packer.putByte(begin);
		} else {
			int size = allOrgIds_.size();
			packer.putInt(size);

			for (int i = 0; i < allOrgIds_.size(); i++) {
				packer.putLong(allOrgIds_.get(i));
			}
		}
	}

	public void unpackData(MessagePacker packer) throws PackException {
		// 元素个数
		byte fields = packer.getByte();
		// 长度小于最小必须字段长度，抛出异常
		if (fields < 7) {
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
		orgId_ = packer.getLong();

		type = 7;
		eqType = MessagePacker.matchType(packer.readField().type, type);
		// 如果元素个数大于0，但是该字段类型不匹配，抛出异常
		if (!eqType) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		longitude_ = packer.getDouble();

		type = 7;
		eqType = MessagePacker.matchType(packer.readField().type, type);
		// 如果元素个数大于0，但是该字段类型不匹配，抛出异常
		if (!eqType) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		latitude_ = packer.getDouble();

		type = 3;
		eqType = MessagePacker.matchType(packer.readField().type, type);
		// 如果元素个数大于0，但是该字段类型不匹配，抛出异常
		if (!eqType) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		deviceId_ = packer.getString();

		type = 3;
		eqType = MessagePacker.matchType(packer.readField().type, type);
		// 如果元素个数大于0，但是该字段类型不匹配，抛出异常
		if (!eqType) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		placeName_ = packer.getString();

		type = 3;
		eqType = MessagePacker.matchType(packer.readField().type, type);
		// 如果元素个数大于0，但是该字段类型不匹配，抛出异常
		if (!eqType) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		shortPlace_ = packer.getString();

		type = 3;
		eqType = MessagePacker.matchType(packer.readField().type, type);
		// 如果元素个数大于0，但是该字段类型不匹配，抛出异常
		if (!eqType) {
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		}
		wifiMacAddr_ = packer.getString();

		// The flag is read only when the count is at least 8; otherwise isCoverRemind_ keeps its
		// current value.
		cond = (fields >= 8);
		if (cond) {

			type = 1;
			eqType = MessagePacker.matchType(packer.readField().type, type);
			// 如果元素个数大于0，但是该字段类型不匹配，抛出异常
			if (!eqType) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			isCoverRemind_ = packer.getBoolean();
		}
		// start counts the fields consumed so far: 7, plus one when the flag was read and one more
		// when the list was read.
		int start = 7;

		if (cond) {
			start++;
		}

		cond = (fields >= 9);
		if (cond) {

			type = 4;
			eqType = MessagePacker.matchType(packer.readField().type, type);
			// 如果元素个数大于0，但是该字段类型不匹配，抛出异常
			if (!eqType) {
				throw new PackException(5,
						"PACK_TYPEMATCH_ERROR");
			}
			int size = packer.getInt();
			// Lengths outside 0 to 10485760 throw. A length of 0 leaves allOrgIds_ untouched, so
			// an empty list sent by packData reads back as null on a fresh instance.
			if (size > 10 * 1024 * 1024 || size < 0) {
				throw new PackException(3,
						"PACK_LENGTH_ERROR");
			}
			if (size > 0) {
				allOrgIds_ = new java.util.ArrayList<Long>(size);
			}
			for (int i = 0; i < size; i++) {
				long id = packer.getLong();
				Long boxedId = new Long(id);
				allOrgIds_.add(boxedId);
			}
		}
		if (cond) {
			start++;
		}

		// With a count of 11, for example, start reaches 9 and two unknown trailing fields are
		// skipped.
		for (int i = start; i < fields; i++)
			packer.skipField();
	}
}
