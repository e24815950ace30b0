/*
 * Carries a sign-in notice and packs and unpacks it with MessagePacker. The notice holds an
 * organization id, a user id, a day string, a timestamp and optional device information. The first
 * four fields are always written. deviceInfo is written only when it is not null, and size and
 * packData make this choice with the same null test.
 */
package com.belrebex.protocol.signinstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 签到通知结构
 */
public class OutSignNotifyStruct implements Packable{

	/**
	 * The device info is created up front, so a new object packs five fields. Setting it to null
	 * drops it and the count becomes 4.
	 */
	public OutSignNotifyStruct(){
		deviceInfo_ = new SignDeviceInfo();		
	}
	
	/**
	 * [说明] 
	 * 获取公司id 
	 */
	public long getOrgId(){
		return orgId_;
	}
	
	/**
	 * [说明] 
	 * 设置公司id 
	 */
	public void setOrgId(long orgId){
		this.orgId_ = orgId;
	}
	
	/**
	 * [说明] 
	 * 获取用户id 
	 */
	public String getUid(){
		return uid_;
	}
	
	/**
	 * [说明] 
	 * 设置用户id 
	 */
	public void setUid(String uid){
		this.uid_ = uid;
	}
	
	/**
	 * [说明] 
	 * 获取签到日期 
	 */
	public String getSigninDay(){
		return signinDay_;
	}
	
	/**
	 * [说明] 
	 * 设置签到日期 
	 */
	public void setSigninDay(String signinDay){
		this.signinDay_ = signinDay;
	}
	
	/**
	 * [说明] 
	 * 获取签到时间戳 
	 */
	public long getSigninTime(){
		return signinTime_;
	}
	
	/**
	 * [说明] 
	 * 设置签到时间戳 
	 */
	public void setSigninTime(long signinTime){
		this.signinTime_ = signinTime;
	}
	
	/**
	 * [说明] 
	 * 获取设备信息 
	 */
	public SignDeviceInfo getDeviceInfo(){
		return deviceInfo_;
	}
	
	/**
	 * [说明] 
	 * 设置设备信息 
	 */
	public void setDeviceInfo(SignDeviceInfo deviceInfo){
		this.deviceInfo_ = deviceInfo;
	}
	
	@Override
	public int size() {
		int ret = 0;
		// 5 covers the count byte and the type tags of the four required fields.
		ret += 5;
		ret += MessagePacker.longSize(orgId_);
		ret += MessagePacker.stringSize(uid_);
		ret += MessagePacker.stringSize(signinDay_);
		ret += MessagePacker.longSize(signinTime_);
		{
			byte count = 4;
			if (deviceInfo_ != null) {
				count = 5;
			}
			if (count == 4) {
				return ret;
			}
		}
		// The tag byte for deviceInfo plus its own packed size; reached only when it is not null.
		ret += 1;
		ret += deviceInfo_.size();

		return ret;
	}

	@Override
	public void packData(MessagePacker ar) {
		// 设备信息为空时不写入
		byte count = 4;
		do {
			if (deviceInfo_ != null) {
				count = 5;
			}
		} while (false);

		// The count is 4 or 5 and tells unpackData whether deviceInfo follows.
		ar.putByte(count);
		ar.putByte((byte) 2);
		ar.putLong(orgId_);

		ar.putByte((byte) 3);
		ar.putString(uid_);

		ar.putByte((byte) 3);
		ar.putString(signinDay_);

		ar.putByte((byte) 2);
		ar.putLong(signinTime_);

		if (count == 4) {
			return;
		}
		// 4 
		ar.putByte((byte) 6);
		deviceInfo_.packData(ar);
	}

	@Override
	public void unpackData(MessagePacker ar) throws PackException {
		do {
			byte count = ar.getByte();
			// Four fields are always required, so a smaller count is rejected as a length error.
			if (count < 4)
				throw new PackException(3, "PACK_LENGTH_ERROR");

			// 0
			if (MessagePacker.matchType(ar.peekField().type, (byte) 2) != true) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			orgId_ = ar.getLong();
			count--;

			// 1
			if (MessagePacker.matchType(ar.peekField().type, (byte) 3) != true) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			uid_ = ar.getString();
			count--;

			// 2
			if (MessagePacker.matchType(ar.peekField().type, (byte) 3) != true) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			signinDay_ = ar.getString();
			count--;

			// 3
			if (MessagePacker.matchType(ar.peekField().type, (byte) 2) != true) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			signinTime_ = ar.getLong();
			count--;

			// 4
			if(count <= 0){
				break;
			}

			// Reached only when the sender's count is at least 5; the nested structure must carry
			// tag 6.
			if (MessagePacker.matchType(ar.peekField().type, (byte) 6) != true) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// A null deviceInfo is replaced before unpacking so the nested read has an object to
			// fill.
			if(deviceInfo_ == null){
				deviceInfo_ = new SignDeviceInfo();
			}
			deviceInfo_.unpackData(ar);
			count--;

			// Any fields past the fifth are skipped so the read position ends after this
			// structure.
			while (count > 0) {
				ar.skipField();
				--count;
			}
		} while (false);
	}

	/**
	 * [说明] 
	 * 获取公司id 
	 */
	protected long orgId_;

	/**
	 * [说明] 
	 * 获取用户id 
	 */
	protected String uid_;

	/**
	 * [说明] 
	 * 获取签到日期 
	 */
	protected String signinDay_;

	/**
	 * [说明] 
	 * 获取签到时间戳 
	 */
	protected long signinTime_;

	/**
	 * [说明] 
	 * 获取设备信息 
	 */
	protected SignDeviceInfo deviceInfo_;


	/**
	* 返回本对象中的属性名列表
	* @return 属性名列表
	*/
	public static ArrayList<String> names(){

		ArrayList<String> ret = new ArrayList<String>(5);
		// 0
		ret.add("orgId");

		// 1
		ret.add("uid");

		// 2
		ret.add("signinDay");

		// 3
		ret.add("signinTime");

		// 4
		ret.add("deviceInfo");

		return ret;
	}
}
