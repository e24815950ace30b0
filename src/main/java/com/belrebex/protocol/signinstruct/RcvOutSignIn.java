/*
 * Holds a received sign-in record and packs and unpacks it with MessagePacker. The record has an
 * id, the sender's uid and name, a time, an address, a remark and an attachment URL list. All
 * seven fields are required. packData always writes a count of 7, then each field's type tag and
 * value. unpackData reads the fields back in the same order, rejects counts below 7 and skips any
 * extra fields.
 */
package com.belrebex.protocol.signinstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 接收到的签到数据
 */
public class RcvOutSignIn implements Packable{

	/**
	 * Nothing is initialized, so the strings and the list are null until they are set or unpacked.
	 */
	public RcvOutSignIn(){
	}
	
	/**
	 * [说明] 
	 * 获取签到ID 
	 */
	public long getSignId(){
		return signId_;
	}
	
	/**
	 * [说明] 
	 * 设置签到ID 
	 */
	public void setSignId(long signId){
		this.signId_ = signId;
	}
	
	/**
	 * [说明] 
	 * 获取发送者UID 
	 */
	public String getSenderUid(){
		return senderUid_;
	}
	
	/**
	 * [说明] 
	 * 设置发送者UID 
	 */
	public void setSenderUid(String senderUid){
		this.senderUid_ = senderUid;
	}
	
	/**
	 * [说明] 
	 * 获取发送者名称 
	 */
	public String getSenderName(){
		return senderName_;
	}
	
	/**
	 * [说明] 
	 * 设置发送者名称 
	 */
	public void setSenderName(String senderName){
		this.senderName_ = senderName;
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
	 * 获取签到地址 
	 */
	public String getAddress(){
		return address_;
	}
	
	/**
	 * [说明] 
	 * 设置签到地址 
	 */
	public void setAddress(String address){
		this.address_ = address;
	}
	
	/**
	 * [说明] 
	 * 获取备注信息 
	 */
	public String getRemark(){
		return remark_;
	}
	
	/**
	 * [说明] 
	 * 设置备注信息 
	 */
	public void setRemark(String remark){
		this.remark_ = remark;
	}
	
	/**
	 * [说明] 
	 * 获取附件url列表 
	 */
	public ArrayList<String> getUrls(){
		return urls_;
	}
	
	/**
	 * [说明] 
	 * 设置附件url列表 
	 */
	public void setUrls(ArrayList<String> urls){
		this.urls_ = urls;
	}
	
	@Override
	public int size() {
		int ret = 0;
		// The id is sized by value, so larger ids can take more bytes.
		ret += MessagePacker.longSize(signId_);
		// 9 covers the count byte, the tags of the id and the five strings, and the two tag bytes
		// before the list.
		ret += 9;
		ret += MessagePacker.stringSize(senderUid_);
		ret += MessagePacker.stringSize(senderName_);
		ret += MessagePacker.stringSize(signTime_);
		ret += MessagePacker.stringSize(address_);
		ret += MessagePacker.stringSize(remark_);
		
		// A null list is packed as a single zero byte, so it adds exactly 1 here to match
		// packData.
		if (urls_ == null){
			// 为空时只计一个长度字节
			ret += 1;
		} else {
			ret += MessagePacker.intSize(urls_.size());
			for (int i=0; i<urls_.size(); ++i) {
				ret += MessagePacker.stringSize(urls_.get(i));
			}
		}

		return ret;
	}

	@Override
	public void packData(MessagePacker ar) {
		// With no optional fields, the count is always 7, the number of tag-and-value pairs below.
		byte count = 7;

		ar.putByte(count);
		ar.putByte((byte) 2);
		ar.putLong(signId_);

		ar.putByte((byte) 3);
		ar.putString(senderUid_);

		ar.putByte((byte) 3);
		ar.putString(senderName_);

		ar.putByte((byte) 3);
		ar.putString(signTime_);

		ar.putByte((byte) 3);
		ar.putString(address_);

		ar.putByte((byte) 3);
		ar.putString(remark_);

		// 6 string数组
		ar.putByte((byte) 4);
		// After the list tag comes element type 3 for strings, then the length and each URL in
		// order.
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
	}

	@Override
	public void unpackData(MessagePacker ar) throws PackException {
		do {
			byte count = ar.getByte();
			// All seven fields are required, so a smaller count is rejected with length error code
			// 3.
			if (count < 7)
				throw new PackException(3, "PACK_LENGTH_ERROR");

			// 0
			if (MessagePacker.matchType(ar.peekField().type, (byte) 2) != true) {
				// Each field's tag is peeked and checked with matchType before reading; a wrong
				// type aborts with code 5 and leaves earlier fields already overwritten.
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			signId_ = ar.getLong();
			count--;

			// 1
			if (MessagePacker.matchType(ar.peekField().type, (byte) 3) != true) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			senderUid_ = ar.getString();
			count--;

			// 2
			if (MessagePacker.matchType(ar.peekField().type, (byte) 3) != true) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			senderName_ = ar.getString();
			count--;

			// 3
			if (MessagePacker.matchType(ar.peekField().type, (byte) 3) != true) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			signTime_ = ar.getString();
			count--;

			// 4
			if (MessagePacker.matchType(ar.peekField().type, (byte) 3) != true) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			address_ = ar.getString();
			count--;

			// 5
			if (MessagePacker.matchType(ar.peekField().type, (byte) 3) != true) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			remark_ = ar.getString();
			count--;

			// 6
			if (MessagePacker.matchType(ar.peekField().type, (byte) 4) != true) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int length = ar.getInt();
			// Lengths above 10<<20 (10,485,760 entries) or below zero are rejected before
			// allocating.
			if ((length > 10<<20) || (length < 0)) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// A list is created only for a positive length. For a length of 0, urls_ keeps its
			// previous value, which is null on a fresh object.
			if(length > 0){
				urls_ = new ArrayList<String>(length);
			}
			for(int i = 0; i < length; ++i){
				String item_ = ar.getString();
				urls_.add(item_);
			}
			count--;

			// Fields beyond the seven known here are skipped one at a time so the stream is left
			// just past this record.
			while (count > 0) {
				ar.skipField();
				--count;
			}
		} while (false);
	}

	/**
	 * [说明] 
	 * 获取签到ID 
	 */
	protected long signId_;

	/**
	 * [说明] 
	 * 获取发送者UID 
	 */
	protected String senderUid_;

	/**
	 * [说明] 
	 * 获取发送者名称 
	 */
	protected String senderName_;

	/**
	 * [说明] 
	 * 获取签到时间 
	 */
	protected String signTime_;

	/**
	 * [说明] 
	 * 获取签到地址 
	 */
	protected String address_;

	/**
	 * [说明] 
	 * 获取备注信息 
	 */
	protected String remark_;

	/**
	 * [说明] 
	 * 获取附件url列表 
	 */
	protected ArrayList<String> urls_;


	/**
	* 返回本对象中的属性名列表
	* @return 属性名列表
	*/
	public static ArrayList<String> names(){

		// Names are listed in wire order, so the name at index n belongs to the n-th packed field.
		ArrayList<String> ret = new ArrayList<String>(7);
		// 0
		ret.add("signId");

		// 1
		ret.add("senderUid");

		// 2
		ret.add("senderName");

		// 3
		ret.add("signTime");

		// 4
		ret.add("address");

		// 5
		ret.add("remark");

		// 6
		ret.add("urls");

		return ret;
	}
}
