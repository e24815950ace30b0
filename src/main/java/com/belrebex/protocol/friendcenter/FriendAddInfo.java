/*
 * Holds one friend-add entry and converts it to and from the MessagePacker format: a field count,
 * then each field as a type tag and value. Trailing empty strings are dropped from the count, so
 * size, packData and unpackData must share that rule, and unpackData skips any extra fields a
 * longer message carries.
 */
package com.belrebex.protocol.friendcenter;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

public class FriendAddInfo implements Packable{
	/**
	 * Both optional strings start empty, so an unpacked three-field message leaves them empty and
	 * packs back as three fields.
	 */
	public FriendAddInfo(){
		virtualCellPhone_ = "";
		smsContent_ = "";
	}

	/**
	 * The names are listed in the same order that packData writes the fields.
	 */
	public static java.util.ArrayList<String> names(){
		java.util.ArrayList<String> _fileds_ = new java.util.ArrayList<String>(5);
		_fileds_.add("uid");
		_fileds_.add("active");
		_fileds_.add("needSendSms");
		_fileds_.add("virtualCellPhone");
		_fileds_.add("smsContent");
		return _fileds_;
	}
	protected String uid_;
	public String getUid() {
		return uid_;
	}
	public void setUid(String uid_) {
		this.uid_ = uid_;
	}
	protected boolean active_;
	public boolean getActive() {
		return active_;
	}
	public void setActive(boolean active_) {
		this.active_ = active_;
	}
	protected boolean needSendSms_;
	public boolean getNeedSendSms() {
		return needSendSms_;
	}
	public void setNeedSendSms(boolean needSendSms_) {
		this.needSendSms_ = needSendSms_;
	}
	protected String virtualCellPhone_;
	public String getVirtualCellPhone() {
		return virtualCellPhone_;
	}
	public void setVirtualCellPhone(String virtualCellPhone_) {
		this.virtualCellPhone_ = virtualCellPhone_;
	}
	protected String smsContent_;
	public String getSmsContent() {
		return smsContent_;
	}
	public void setSmsContent(String smsContent_) {
		this.smsContent_ = smsContent_;
	}

	@Override
	public int size() {
		// Example: smsContent and phone both empty gives 3, and only smsContent empty gives 4. A
		// non-empty smsContent gives 5 even with an empty phone, since only trailing fields can be
		// dropped. A null string is not equal to "", so it keeps the field counted.
		int _n_    = 5;	

		if("".equals(this.smsContent_)){
			_n_ = 4;
		
			if("".equals(this.virtualCellPhone_)){
				_n_ = 3;
			}
		}

		int _size_ = 0;
		_size_ += 4;
		_size_ += 2 + MessagePacker.stringLen(this.uid_);
		
		if(_n_  == 3)return _size_;
		_size_ += 1 + MessagePacker.stringLen(this.virtualCellPhone_);
		
		if(_n_ == 4)return _size_;
		_size_ += 1 + MessagePacker.stringLen(this.smsContent_);
		return _size_;
	}

	@Override
	public void packData(MessagePacker _ps_) {

		int _n_    = 5;	

		if("".equals(this.smsContent_)){
			_n_ = 4;
		
			if("".equals(this.virtualCellPhone_)){
				_n_ = 3;
			}
		}

		// The count byte comes first, and unpackData compares it with the same thresholds of 3 and
		// 4.
		_ps_.putByte((byte)_n_);

		_ps_.putByte((byte) 3);
		_ps_.putString(uid_);

		_ps_.putByte((byte) 1);
		_ps_.putBoolean(active_);

		_ps_.putByte((byte) 1);
		_ps_.putBoolean(needSendSms_);

		if(_n_  == 3)return ;

		_ps_.putByte((byte) 3);
		_ps_.putString(virtualCellPhone_);

		if(_n_ == 4)return ;

		_ps_.putByte((byte) 3);
		_ps_.putString(smsContent_);
	}

	@Override
	public void unpackData(MessagePacker _ps_) throws PackException {
		// "uid_", "active_" and "needSendSms_" are required; "virtualCellPhone_" and "smsContent_" are optional trailing fields.
		byte _n_ = _ps_.unpackByte();

		// Fewer than three fields cannot hold uid and both flags, so the message fails with code
		// 3. A wrong type tag on any later field fails with code 5.
		if(_n_ < 3){
			throw new PackException(3,"PACK_LENGTH_ERROR");
		}
		if (MessagePacker.matchType(_ps_.unpackFieldType().baseType, (byte) 3)) {
			uid_ = _ps_.unpackString();
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		if (MessagePacker.matchType(_ps_.unpackFieldType().baseType, (byte) 1)) {
			active_ = _ps_.unpackBoolean();
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		if (MessagePacker.matchType(_ps_.unpackFieldType().baseType, (byte) 1)) {
			needSendSms_ = _ps_.unpackBoolean();
		}else{  
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}

		if(_n_ >= 4){
			if (MessagePacker.matchType(_ps_.unpackFieldType().baseType, (byte) 3)) {
				virtualCellPhone_ = _ps_.unpackString();
			}else{
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			}

			if(_n_ >= 5){
				if (MessagePacker.matchType(_ps_.unpackFieldType().baseType, (byte) 3)) {
					smsContent_ = _ps_.unpackString();
				}else{
					throw new PackException(5,"PACK_TYPEMATCH_ERROR");
				}

			}

		}
		// skip fields this version does not know
		for(int i=5;i<_n_;i++){
			_ps_.skipField();
		}
	}
}
