/*
 * Carries four values (appId, orgId, openUid, status) and serializes them with MessagePacker. size
 * predicts packData's output, packData writes a count byte and then each field as a tag byte and
 * value, and unpackData reads them back in the same order, rejecting a short count or a mismatched
 * tag and skipping any extra fields.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class AppsOpening implements Packable {

	public AppsOpening() {
	}

	public static ArrayList<String> names() {
		ArrayList<String> _names = new ArrayList<String>(4);
		_names.add("app_id");
		_names.add("org_id");
		_names.add("open_uid");
		_names.add("status");
		return _names;
	}

	protected String appId_;
	protected long orgId_;
	protected String openUid_;
	protected int status_;

	public String getAppId() {
		return appId_;
	}

	public void setAppId(String appId) {
		this.appId_ = appId;
	}

	public long getOrgId() {
		return orgId_;
	}

	public void setOrgId(long orgId) {
		this.orgId_ = orgId;
	}

	public String getOpenUid() {
		return openUid_;
	}

	public void setOpenUid(String openUid) {
		this.openUid_ = openUid;
	}

	public int getStatus() {
		return status_;
	}

	public void setStatus(int status) {
		this.status_ = status;
	}

	/**
	 * One count byte plus four tag bytes make 5 bytes of overhead; the rest is the encoded length
	 * of each value.
	 */
	public int size() {
		int _size = 0;
		_size += 1;
		_size += 1;
		_size += MessagePacker.sizeOfString(appId_);
		_size += 1;
		_size += MessagePacker.sizeOfLong(orgId_);
		_size += 1;
		_size += MessagePacker.sizeOfString(openUid_);
		_size += 1;
		_size += MessagePacker.sizeOfInt(status_);
		return _size;
	}

	public void packData(MessagePacker packet) {
		// Tag 2 is written before both the long orgId and the int status, so their order and
		// widths must match unpackData.
		packet.putByte((byte) 4);
		packet.putByte((byte) 3);
		packet.putString(appId_);
		packet.putByte((byte) 2);
		packet.putLong(orgId_);
		packet.putByte((byte) 3);
		packet.putString(openUid_);
		packet.putByte((byte) 2);
		packet.putInt(status_);
	}

	public void unpackData(MessagePacker packet) throws PackException {
		// Counts below 4 fail with code 3; a count of 6, for example, decodes the four known
		// fields and skips the last two.
		byte _size_head_  = packet.readByte();
		if(_size_head_<4){
			throw new PackException(3,"PACK_LENGTH_ERROR");
		};
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)3)){
			appId_ = packet.readString();
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)2)){
			orgId_ = packet.readLong();
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)3)){
			openUid_ = packet.readString();
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)2)){
			status_ = packet.readInt();
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		for(int i_$=4;i_$<_size_head_;i_$++) {
			packet.skipField();
		}
	}
}
