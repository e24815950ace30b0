/*
 * Holds one outgoing sign-in record and converts it to and from the MessagePacker wire format. The
 * record has a time, an address, a remark, a list of attachment URLs, a list of members to notify,
 * and four trailing optional location and device fields. packData writes a field count byte, then
 * each field as a type tag followed by its value, in a fixed order. size must return exactly the
 * number of bytes packData writes, so both use the same rule for dropping trailing optional fields
 * at their defaults. unpackData reads the fields back in that same order.
 */
package com.belrebex.protocol.signinstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 签到结构
 */
public class OutSignIn implements Packable{

	/**
	 * Only the four optional fields get defaults here, and with all four at these values packData
	 * writes a count of 5 and omits them. The required strings and lists stay null until they are
	 * set or unpacked.
	 */
	public OutSignIn(){
		longtitude_ = 0.0;
		latitude_ = 0.0;		
		placeName_ = "";		
		deviceId_ = "";		
	}
	
	/**
	 * [说明] 
	 * 获取签到时间 
	 */
	public String getSignTime(){
		return signTime_;
	}
	
	/**
	 * [说明] 
	 * 设置签到时间 
	 */
	public void setSignTime(String signTime){
		this.signTime_ = signTime;
	}
	
	/**
	 * [说明] 
	 * 获取签到的地址 
	 */
	public String getAddress(){
		return address_;
	}
	
	/**
	 * [说明] 
	 * 设置签到的地址 
	 */
	public void setAddress(String address){
		this.address_ = address;
	}
	
	/**
	 * [说明] 
	 * 获取备注 
	 */
	public String getRemark(){
		return remark_;
	}
	
	/**
	 * [说明] 
	 * 设置备注 
	 */
	public void setRemark(String remark){
		this.remark_ = remark;
	}
	
	/**
	 * [说明] 
	 * 获取附件URL列表 
	 */
	public ArrayList<String> getUrls(){
		return urls_;
	}
	
	/**
	 * [说明] 
	 * 设置附件URL列表 
	 */
	public void setUrls(ArrayList<String> urls){
		this.urls_ = urls;
	}
	
	/**
	 * [说明] 
	 * 获取通知成员列表 
	 */
	public ArrayList<SignUserIdName> getInformedList(){
		return informedList_;
	}
	
	/**
	 * [说明] 
	 * 设置通知成员列表 
	 */
	public void setInformedList(ArrayList<SignUserIdName> informedList){
		this.informedList_ = informedList;
	}
	
	/**
	 * [说明] 
	 * 获取经度信息 可选 
	 */
	public double getLongtitude(){
		return longtitude_;
	}
	
	/**
	 * [说明] 
	 * 设置经度信息 可选 
	 */
	public void setLongtitude(double longtitude){
		this.longtitude_ = longtitude;
	}
	
	/**
	 * [说明] 
	 * 获取纬度信息 可选 
	 */
	public double getLatitude(){
		return latitude_;
	}
	
	/**
	 * [说明] 
	 * 设置纬度信息 可选 
	 */
	public void setLatitude(double latitude){
		this.latitude_ = latitude;
	}
	
	/**
	 * [说明] 
	 * 获取位置名称 可选 
	 */
	public String getPlaceName(){
		return placeName_;
	}
	
	/**
	 * [说明] 
	 * 设置位置名称 可选 
	 */
	public void setPlaceName(String placeName){
		this.placeName_ = placeName;
	}
	
	/**
	 * [说明] 
	 * 获取device_id, 可选 
	 */
	public String getDeviceId(){
		return deviceId_;
	}
	
	/**
	 * [说明] 
	 * 设置device_id, 可选 
	 */
	public void setDeviceId(String deviceId){
		this.deviceId_ = deviceId;
	}
	
	@Override
	public int size() {
		// Sums the bytes packData will write. The constant 8 covers the count byte, the tags of
		// the three leading strings, and the two tag bytes written before each of the two lists.
		int ret = 0;
		ret += 8;
		ret += MessagePacker.stringSize(signTime_);
		ret += MessagePacker.stringSize(address_);
		ret += MessagePacker.stringSize(remark_);
		
		// A null list is packed as one zero byte where the length would go, so it is counted as 1
		// here to match packData.
		if (urls_ == null){
			// 为空时只计一个长度字节
			ret += 1;	
		} else {
			ret += MessagePacker.intSize(urls_.size());
			for (int i=0; i<urls_.size(); ++i) {
				ret += MessagePacker.stringSize(urls_.get(i));
			}
		}
		
		if (informedList_ == null){
			// 为空时只计一个长度字节
			ret += 1;
		} else {
			ret += MessagePacker.intSize(informedList_.size());
			for (int i=0; i<informedList_.size(); ++i) {
				// Each member reports its own packed size, so a change to that class's layout is
				// reflected here without edits.
				ret += informedList_.get(i).size();
			}
		}
		{
			// Recomputes the same count packData uses. A count of 5 means no optional field is
			// written, so the size stops here. The same test is repeated before each later
			// optional field, each time stopping at the count that matches the fields added so
			// far.
			byte count = 9;
			if ("".equals(deviceId_) == true) {
				count = 8;
				if ("".equals(placeName_) == true) {
					count = 7;
					if (latitude_ == 0.0) {
						count = 6;
						if (longtitude_ == 0.0) {
							count = 5;
						}
					}
				}
			}
			if (count == 5) {
				return ret;
			}
		}
		// One tag byte plus the double; this is reached only when the count is 6 or more.
		ret += 1;
		ret += MessagePacker.doubleSize(longtitude_);

		{
			byte count = 9;
			if ("".equals(deviceId_) == true) {
				count = 8;
				if ("".equals(placeName_) == true) {
					count = 7;
					if (latitude_ == 0.0) {
						count = 6;
						if (longtitude_ == 0.0) {
							count = 5;
						}
					}
				}
			}
			if (count == 6) {
				return ret;
			}
		}
		ret += 1;
		ret += MessagePacker.doubleSize(latitude_);

		{
			byte count = 9;
			if ("".equals(deviceId_) == true) {
				count = 8;
				if ("".equals(placeName_) == true) {
					count = 7;
					if (latitude_ == 0.0) {
						count = 6;
						if (longtitude_ == 0.0) {
							count = 5;
						}
					}
				}
			}
			if (count == 7) {
				return ret;
			}
		}
		ret += 1;
		ret += MessagePacker.stringSize(placeName_);

		{
			byte count = 9;
			if ("".equals(deviceId_) == true) {
				count = 8;
				if ("".equals(placeName_) == true) {
					count = 7;
					if (latitude_ == 0.0) {
						count = 6;
						if (longtitude_ == 0.0) {
							count = 5;
						}
					}
				}
			}
			if (count == 8) {
				return ret;
			}
		}
		ret += 1;
		ret += MessagePacker.stringSize(deviceId_);

		return ret;
	}

	@Override
	public void packData(MessagePacker ar) {
		// 末尾取默认值的可选字段不写入
		byte count = 9;
		// The count is one more than the position of the last optional field that is not at its
		// default. A deviceId other than "" gives 9; otherwise placeName decides 8, latitude 7 and
		// longtitude 6, and all four at defaults give 5. For example, with deviceId and placeName
		// both "" and latitude 31.2, the count is 7, so longtitude is written even if it is 0.0. A
		// null string is not equal to "" here, so it counts as present.
		do {
			if ("".equals(deviceId_) == true) {
				count = 8;
				if ("".equals(placeName_) == true) {
					count = 7;
					if (latitude_ == 0.0) {
						count = 6;
						if (longtitude_ == 0.0) {
							count = 5;
						}
					}
				}
			}
		} while (false);

		// Readers rely on this byte to know how many tag-and-value pairs follow, so it must match
		// what is written below.
		ar.putByte(count);
		ar.putByte((byte) 3);
		ar.putString(signTime_);

		ar.putByte((byte) 3);
		ar.putString(address_);

		ar.putByte((byte) 3);
		ar.putString(remark_);

		// 4 string数组
		ar.putByte((byte) 4);
		// After the list tag comes the element type, 3 for strings, then the length and each item
		// in order.
		ar.putByte((byte) 3);

		if (urls_ == null){
			// 为空时只写入长度0
			ar.putByte((byte)0);
		} else {
			ar.putInt(urls_.size());
			for (int i=0; i<urls_.size(); ++i) {
				ar.putString(urls_.get(i));
			}
		}

		// 5 
		ar.putByte((byte) 4);
		// Element type 6 marks nested structures; each member then packs itself in turn.
		ar.putByte((byte) 6);
		if (informedList_ == null){
			// 为空时只写入长度0
			ar.putByte((byte)0);
		} else {
			ar.putInt(informedList_.size());
			for (int i=0; i<informedList_.size(); ++i) {
				informedList_.get(i).packData(ar);
			}
		}

		// From here, each optional field is written only while the count says it is present. The
		// order must stay the same as in size and unpackData.
		if (count == 5) {
			return;
		}
		// 6 
		ar.putByte((byte) 7);
		ar.putDouble(longtitude_);
		if (count == 6) {
			return;
		}
		// 7 
		ar.putByte((byte) 7);
		ar.putDouble(latitude_);
		if (count == 7) {
			return;
		}
		// 8 
		ar.putByte((byte) 3);
		ar.putString(placeName_);
		if (count == 8) {
			return;
		}
		// 9 
		ar.putByte((byte) 3);
		ar.putString(deviceId_);
	}

	@Override
	public void unpackData(MessagePacker ar) throws PackException {
		do {
			// The first five fields are always written, so a count below 5 is rejected with length
			// error code 3.
			byte count = ar.getByte();
			if (count < 5)
				throw new PackException(3, "PACK_LENGTH_ERROR");

			// 0
			if (MessagePacker.matchType(ar.peekField().type, (byte) 3) != true) {
				// Each field's tag is peeked and checked with matchType before its value is read;
				// a mismatch aborts with code 5.
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			signTime_ = ar.getString();
			count--;

			// 1
			if (MessagePacker.matchType(ar.peekField().type, (byte) 3) != true) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			address_ = ar.getString();
			count--;

			// 2
			if (MessagePacker.matchType(ar.peekField().type, (byte) 3) != true) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			remark_ = ar.getString();
			count--;

			// 3
			if (MessagePacker.matchType(ar.peekField().type, (byte) 4) != true) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int length = ar.getInt();
			// List lengths above 10<<20 (10,485,760 entries) or below zero are rejected before any
			// list is allocated.
			if ((length > 10<<20) || (length < 0)) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// A list is allocated only for a positive length. With a length of 0, the field keeps
			// whatever it held before, which is null on a fresh object.
			if(length > 0){
				urls_ = new ArrayList<String>(length);
			}
			for(int i = 0; i < length; ++i){
				String item_ = ar.getString();
				urls_.add(item_);
			}
			count--;

			// 4
			if (MessagePacker.matchType(ar.peekField().type, (byte) 4) != true) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int length2 = ar.getInt();
			if ((length2 > 10<<20) || (length2 < 0)) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if(length2 > 0){
				informedList_ = new ArrayList<SignUserIdName>(length2);
			}
			for(int i2 = 0; i2 < length2; ++i2){
				SignUserIdName item2_ = new SignUserIdName();
				item2_.unpackData(ar);
				informedList_.add(item2_);
			}
			count--;

			// 5
			if(count <= 0){
				// The do/while(false) wrapper lets this break end parsing once the sender's count
				// is used up, leaving the remaining optional fields at their current values.
				break;
			}

			if (MessagePacker.matchType(ar.peekField().type, (byte) 7) != true) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			longtitude_ = ar.getDouble();
			count--;

			// 6
			if(count <= 0){
				break;
			}

			if (MessagePacker.matchType(ar.peekField().type, (byte) 7) != true) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			latitude_ = ar.getDouble();
			count--;

			// 7
			if(count <= 0){
				break;
			}

			if (MessagePacker.matchType(ar.peekField().type, (byte) 3) != true) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			placeName_ = ar.getString();
			count--;

			// 8
			if(count <= 0){
				break;
			}

			if (MessagePacker.matchType(ar.peekField().type, (byte) 3) != true) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			deviceId_ = ar.getString();
			count--;

			// Fields beyond the nine known here are skipped one by one, so the whole structure is
			// consumed and the next read starts at the right place.
			while (count > 0) {
				ar.skipField();
				--count;
			}
		} while (false);
	}

	/**
	 * [说明] 
	 * 获取签到时间 
	 */
	protected String signTime_;

	/**
	 * [说明] 
	 * 获取签到的地址 
	 */
	protected String address_;

	/**
	 * [说明] 
	 * 获取备注 
	 */
	protected String remark_;

	/**
	 * [说明] 
	 * 获取附件URL列表 
	 */
	protected ArrayList<String> urls_;

	/**
	 * [说明] 
	 * 获取通知成员列表 
	 */
	protected ArrayList<SignUserIdName> informedList_;

	/**
	 * [说明] 
	 * 获取经度信息 可选 
	 */
	protected double longtitude_;

	/**
	 * [说明] 
	 * 获取纬度信息 可选 
	 */
	protected double latitude_;

	/**
	 * [说明] 
	 * 获取位置名称 可选 
	 */
	protected String placeName_;

	/**
	 * [说明] 
	 * 获取device_id, 可选 
	 */
	protected String deviceId_;



	/**
	* 返回本对象中的属性名列表
	* @return 属性名列表
	*/
	public static ArrayList<String> names(){

		// Names are listed in wire order, so the name at index n belongs to the n-th packed field.
		ArrayList<String> ret = new ArrayList<String>(9);
		// 0
		ret.add("signTime");

		// 1
		ret.add("address");

		// 2
		ret.add("remark");

		// 3
		ret.add("urls");

		// 4
		ret.add("informedList");

		// 5
		ret.add("longtitude");

		// 6
		ret.add("latitude");

		// 7
		ret.add("placeName");

		// 8
		ret.add("deviceId");

		return ret;
	}
}
