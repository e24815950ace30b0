/*
 * Holds the settings fetched before a sign-in and packs and unpacks them with MessagePacker. The
 * settings are three flags, a duty status, on-duty and off-duty times, a WiFi address list, a sign
 * name and an address structure. All nine fields are required and always written, and the count is
 * fixed at 9. size, packData and unpackData walk the fields in the same order and hand the three
 * nested structures to their own size, packData and unpackData.
 */
package com.belrebex.protocol.signinstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 预签到信息结构
 */
public class PrePareSignInStruct implements Packable{

	/**
	 * The nested structures are created here because size and packData call into them without null
	 * checks. The WiFi list and the sign name stay null until they are set.
	 */
	public PrePareSignInStruct(){
		onDutyTime_ = new DutyTimeType();		
		offDutyTime_ = new DutyTimeType();		
		addr_ = new SignSettingAddr();		
	}
	
	/**
	 * [说明] 
	 * 获取是否地址完善 
	 */
	public boolean getIsAddressOk(){
		return isAddressOk_;
	}
	
	/**
	 * [说明] 
	 * 设置是否地址完善 
	 */
	public void setIsAddressOk(boolean isAddressOk){
		this.isAddressOk_ = isAddressOk;
	}
	
	/**
	 * [说明] 
	 * 获取是否需要依靠WiFi 
	 */
	public boolean getIsOnlyWifi(){
		return isOnlyWifi_;
	}
	
	/**
	 * [说明] 
	 * 设置是否需要依靠WiFi 
	 */
	public void setIsOnlyWifi(boolean isOnlyWifi){
		this.isOnlyWifi_ = isOnlyWifi;
	}
	
	/**
	 * [说明] 
	 * 获取是否有设置 
	 */
	public boolean getHasSetting(){
		return hasSetting_;
	}
	
	/**
	 * [说明] 
	 * 设置是否有设置 
	 */
	public void setHasSetting(boolean hasSetting){
		this.hasSetting_ = hasSetting;
	}
	
	/**
	 * [说明] 
	 * 获取排班状态 
	 */
	public int getDutyStatus(){
		return dutyStatus_;
	}
	
	/**
	 * [说明] 
	 * 设置排班状态 
	 */
	public void setDutyStatus(int dutyStatus){
		this.dutyStatus_ = dutyStatus;
	}
	
	/**
	 * [说明] 
	 * 获取上班时间 
	 */
	public DutyTimeType getOnDutyTime(){
		return onDutyTime_;
	}
	
	/**
	 * [说明] 
	 * 设置上班时间 
	 */
	public void setOnDutyTime(DutyTimeType onDutyTime){
		this.onDutyTime_ = onDutyTime;
	}
	
	/**
	 * [说明] 
	 * 获取下班时间 
	 */
	public DutyTimeType getOffDutyTime(){
		return offDutyTime_;
	}
	
	/**
	 * [说明] 
	 * 设置下班时间 
	 */
	public void setOffDutyTime(DutyTimeType offDutyTime){
		this.offDutyTime_ = offDutyTime;
	}
	
	/**
	 * [说明] 
	 * 获取WiFi地址列表 
	 */
	public ArrayList<String> getWifiAddrList(){
		return wifiAddrList_;
	}
	
	/**
	 * [说明] 
	 * 设置WiFi地址列表 
	 */
	public void setWifiAddrList(ArrayList<String> wifiAddrList){
		this.wifiAddrList_ = wifiAddrList;
	}
	
	/**
	 * [说明] 
	 * 获取签到名称 
	 */
	public String getSignName(){
		return signName_;
	}
	
	/**
	 * [说明] 
	 * 设置签到名称 
	 */
	public void setSignName(String signName){
		this.signName_ = signName;
	}
	
	/**
	 * [说明] 
	 * 获取地址 
	 */
	public SignSettingAddr getAddr(){
		return addr_;
	}
	
	/**
	 * [说明] 
	 * 设置地址 
	 */
	public void setAddr(SignSettingAddr addr){
		this.addr_ = addr;
	}
	
	@Override
	public int size() {
		int ret = 0;
		// dutyStatus_ is sized by value, so its byte count depends on the number it holds.
		ret += MessagePacker.intSize(dutyStatus_);
		// 14 is the count byte, ten tag bytes (one per field, plus the extra element tag of the
		// list) and one byte for each of the three booleans.
		ret += 14;
		ret += onDutyTime_.size();
		ret += offDutyTime_.size();
		
		// A null list is packed as a single zero byte, so it is counted as 1 to match packData.
		if (wifiAddrList_ == null){
			// 为空时只计一个长度字节
			ret += 1;
		} else {
			ret += MessagePacker.intSize(wifiAddrList_.size());
			for (int i=0; i<wifiAddrList_.size(); ++i) {
				ret += MessagePacker.stringSize(wifiAddrList_.get(i));
			}
		}
		ret += MessagePacker.stringSize(signName_);
		ret += addr_.size();

		return ret;
	}

	@Override
	public void packData(MessagePacker ar) {
		// Every field is always present, so the count never changes.
		byte count = 9;

		ar.putByte(count);
		ar.putByte((byte) 1);
		ar.putBool(isAddressOk_);

		ar.putByte((byte) 1);
		ar.putBool(isOnlyWifi_);

		ar.putByte((byte) 1);
		ar.putBool(hasSetting_);

		ar.putByte((byte) 2);
		ar.putInt(dutyStatus_);

		// Tag 6 precedes each nested structure, which then packs itself into the same packer.
		ar.putByte((byte) 6);
		onDutyTime_.packData(ar);

		ar.putByte((byte) 6);
		offDutyTime_.packData(ar);

		// 6 string数组
		ar.putByte((byte) 4);
		// The list tag is followed by element type 3 for strings, then the length and the items.
		ar.putByte((byte) 3);

		if (wifiAddrList_ == null){
			// 为空时只写入长度0
			ar.putByte((byte)0);
		} else {
			ar.putInt(wifiAddrList_.size());
			for (int i=0; i<wifiAddrList_.size(); ++i) {
				ar.putString(wifiAddrList_.get(i));
			}
		}

		ar.putByte((byte) 3);
		ar.putString(signName_);

		ar.putByte((byte) 6);
		addr_.packData(ar);
	}

	@Override
	public void unpackData(MessagePacker ar) throws PackException {
		do {
			byte count = ar.getByte();
			// Every field is required, so a count under 9 is a length error. A larger count means
			// extra trailing fields, which are skipped at the end.
			if (count < 9)
				throw new PackException(3, "PACK_LENGTH_ERROR");

			// 0
			if (MessagePacker.matchType(ar.peekField().type, (byte) 1) != true) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			isAddressOk_ = ar.getBool();
			count--;

			// 1
			if (MessagePacker.matchType(ar.peekField().type, (byte) 1) != true) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			isOnlyWifi_ = ar.getBool();
			count--;

			// 2
			if (MessagePacker.matchType(ar.peekField().type, (byte) 1) != true) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			hasSetting_ = ar.getBool();
			count--;

			// 3
			if (MessagePacker.matchType(ar.peekField().type, (byte) 2) != true) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			dutyStatus_ = ar.getInt();
			count--;

			// 4
			if (MessagePacker.matchType(ar.peekField().type, (byte) 6) != true) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// A null nested field is replaced before unpacking so it has an object to fill; the
			// same is done for offDutyTime_ and addr_.
			if(onDutyTime_ == null){
				onDutyTime_ = new DutyTimeType();
			}
			onDutyTime_.unpackData(ar);
			count--;

			// 5
			if (MessagePacker.matchType(ar.peekField().type, (byte) 6) != true) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			if(offDutyTime_ == null){
				offDutyTime_ = new DutyTimeType();
			}
			offDutyTime_.unpackData(ar);
			count--;

			// 6
			if (MessagePacker.matchType(ar.peekField().type, (byte) 4) != true) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int length = ar.getInt();
			// List lengths above 10<<20 (10,485,760) or below zero are rejected before allocation.
			if ((length > 10<<20) || (length < 0)) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// The list is allocated only for a positive length. A length of 0 leaves the field as
			// it was, null on an object whose list was never set.
			if(length > 0){
				wifiAddrList_ = new ArrayList<String>(length);
			}
			for(int i = 0; i < length; ++i){
				String item_ = ar.getString();
				wifiAddrList_.add(item_);
			}
			count--;

			// 7
			if (MessagePacker.matchType(ar.peekField().type, (byte) 3) != true) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			signName_ = ar.getString();
			count--;

			// 8
			if (MessagePacker.matchType(ar.peekField().type, (byte) 6) != true) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			if(addr_ == null){
				addr_ = new SignSettingAddr();
			}
			addr_.unpackData(ar);
			count--;

			// Extra fields beyond the nine known ones are skipped so the stream ends up just past
			// this structure.
			while (count > 0) {
				ar.skipField();
				--count;
			}
		} while (false);
	}

	/**
	 * [说明] 
	 * 获取是否地址完善 
	 */
	protected boolean isAddressOk_;

	/**
	 * [说明] 
	 * 获取是否需要依靠WiFi 
	 */
	protected boolean isOnlyWifi_;

	/**
	 * [说明] 
	 * 获取是否有设置 
	 */
	protected boolean hasSetting_;

	/**
	 * [说明] 
	 * 获取排班状态 
	 */
	protected int dutyStatus_;

	/**
	 * [说明] 
	 * 获取上班时间 
	 */
	protected DutyTimeType onDutyTime_;

	/**
	 * [说明] 
	 * 获取下班时间 
	 */
	protected DutyTimeType offDutyTime_;

	/**
	 * [说明] 
	 * 获取WiFi地址列表 
	 */
	protected ArrayList<String> wifiAddrList_;

	/**
	 * [说明] 
	 * 获取签到名称 
	 */
	protected String signName_;

	/**
	 * [说明] 
	 * 获取地址 
	 */
	protected SignSettingAddr addr_;


	/**
	* 返回本对象中的属性名列表
	* @return 属性名列表
	*/
	public static ArrayList<String> names(){

		// Names are listed in wire order, so the name at index n belongs to the n-th packed field.
		ArrayList<String> ret = new ArrayList<String>(9);
		// 0
		ret.add("isAddressOk");

		// 1
		ret.add("isOnlyWifi");

		// 2
		ret.add("hasSetting");

		// 3
		ret.add("dutyStatus");

		// 4
		ret.add("onDutyTime");

		// 5
		ret.add("offDutyTime");

		// 6
		ret.add("wifiAddrList");

		// 7
		ret.add("signName");

		// 8
		ret.add("addr");

		return ret;
	}
}
