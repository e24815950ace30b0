/*
 * Holds a thirteen-field app shortcut record and converts it to and from the MessagePacker byte
 * format. size computes the length packData produces, packData writes a count byte followed by
 * each field as a tag byte plus its value, and unpackData reads the fields back in exactly that
 * order. The three methods must stay in step: adding, removing or reordering a field in one
 * without the others makes every later field decode from the wrong bytes. names() gives the field
 * names in that same order.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class AppShortcut implements Packable {

	public AppShortcut() {
	}

	/**
	 * A new list is built on each call, so a caller can modify the returned list without affecting
	 * other callers.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> _names = new ArrayList<String>(13);
		_names.add("id");
		_names.add("name");
		_names.add("type");
		_names.add("target_url");
		_names.add("app_id");
		_names.add("icon");
		_names.add("status");
		_names.add("target_type");
		_names.add("short_cut_id");
		_names.add("token_type");
		_names.add("bubble_name");
		_names.add("org_id");
		_names.add("tag");
		return _names;
	}

	/**
	 * No field has an initializer: numbers start at zero and strings at null, and packData writes
	 * whatever they hold.
	 */
	protected long id_;
	protected String name_;
	protected int type_;
	protected String targetUrl_;
	protected String appId_;
	protected String icon_;
	protected int status_;
	protected int targetType_;
	protected String shortCutId_;
	protected int tokenType_;
	protected String bubbleName_;
	protected long orgId_;
	protected int tag_;

	public long getId() {
		return id_;
	}

	public void setId(long id) {
		this.id_ = id;
	}

	public String getName() {
		return name_;
	}

	public void setName(String name) {
		this.name_ = name;
	}

	public int getType() {
		return type_;
	}

	public void setType(int type) {
		this.type_ = type;
	}

	public String getTargetUrl() {
		return targetUrl_;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl_ = targetUrl;
	}

	public String getAppId() {
		return appId_;
	}

	public void setAppId(String appId) {
		this.appId_ = appId;
	}

	public String getIcon() {
		return icon_;
	}

	public void setIcon(String icon) {
		this.icon_ = icon;
	}

	public int getStatus() {
		return status_;
	}

	public void setStatus(int status) {
		this.status_ = status;
	}

	public int getTargetType() {
		return targetType_;
	}

	public void setTargetType(int targetType) {
		this.targetType_ = targetType;
	}

	public String getShortCutId() {
		return shortCutId_;
	}

	public void setShortCutId(String shortCutId) {
		this.shortCutId_ = shortCutId;
	}

	public int getTokenType() {
		return tokenType_;
	}

	public void setTokenType(int tokenType) {
		this.tokenType_ = tokenType;
	}

	public String getBubbleName() {
		return bubbleName_;
	}

	public void setBubbleName(String bubbleName) {
		this.bubbleName_ = bubbleName;
	}

	public long getOrgId() {
		return orgId_;
	}

	public void setOrgId(long orgId) {
		this.orgId_ = orgId;
	}

	public int getTag() {
		return tag_;
	}

	public void setTag(int tag) {
		this.tag_ = tag;
	}

	/**
	 * Mirrors packData: 1 count byte plus 13 tag bytes gives 14 bytes of fixed overhead, to which
	 * each field adds the length MessagePacker reports for its value.
	 */
	public int size() {
		int _size = 0;
		_size += 1;
		_size += 1;
		_size += MessagePacker.sizeOfLong(id_);
		_size += 1;
		_size += MessagePacker.sizeOfString(name_);
		_size += 1;
		_size += MessagePacker.sizeOfInt(type_);
		_size += 1;
		_size += MessagePacker.sizeOfString(targetUrl_);
		_size += 1;
		_size += MessagePacker.sizeOfString(appId_);
		_size += 1;
		_size += MessagePacker.sizeOfString(icon_);
		_size += 1;
		_size += MessagePacker.sizeOfInt(status_);
		_size += 1;
		_size += MessagePacker.sizeOfInt(targetType_);
		_size += 1;
		_size += MessagePacker.sizeOfString(shortCutId_);
		_size += 1;
		_size += MessagePacker.sizeOfInt(tokenType_);
		_size += 1;
		_size += MessagePacker.sizeOfString(bubbleName_);
		_size += 1;
		_size += MessagePacker.sizeOfLong(orgId_);
		_size += 1;
		_size += MessagePacker.sizeOfInt(tag_);
		return _size;
	}

	public void packData(MessagePacker packet) {
		// The count byte is always 13 because every field is written regardless of its value.
		packet.putByte((byte) 13);
		// Tag 2 precedes both long and int fields and tag 3 precedes every string, so the reader
		// must know from position alone whether to call readLong or readInt.
		packet.putByte((byte) 2);
		packet.putLong(id_);
		packet.putByte((byte) 3);
		packet.putString(name_);
		packet.putByte((byte) 2);
		packet.putInt(type_);
		packet.putByte((byte) 3);
		packet.putString(targetUrl_);
		packet.putByte((byte) 3);
		packet.putString(appId_);
		packet.putByte((byte) 3);
		packet.putString(icon_);
		packet.putByte((byte) 2);
		packet.putInt(status_);
		packet.putByte((byte) 2);
		packet.putInt(targetType_);
		packet.putByte((byte) 3);
		packet.putString(shortCutId_);
		packet.putByte((byte) 2);
		packet.putInt(tokenType_);
		packet.putByte((byte) 3);
		packet.putString(bubbleName_);
		packet.putByte((byte) 2);
		packet.putLong(orgId_);
		packet.putByte((byte) 2);
		packet.putInt(tag_);
	}

	public void unpackData(MessagePacker packet) throws PackException {
		// A count under 13 fails with code 3, while a larger count is accepted and the extra
		// fields are skipped at the end.
		byte _size_head_  = packet.readByte();
		if(_size_head_<13){
			throw new PackException(3,"PACK_LENGTH_ERROR");
		};
		// Each tag is checked with matchType before its value is read; a mismatch aborts with code
		// 5, leaving fields already read in this call overwritten and later ones unchanged.
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)2)){
			// Read as a long to match putLong in packData; reading it with readInt would shift
			// every following field.
			id_ = packet.readLong();
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)3)){
			name_ = packet.readString();
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)2)){
			// type, status, targetType, tokenType and tag are ints, read with readInt even though
			// they share tag 2 with the long fields.
			type_ = packet.readInt();
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)3)){
			targetUrl_ = packet.readString();
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)3)){
			appId_ = packet.readString();
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)3)){
			icon_ = packet.readString();
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)2)){
			status_ = packet.readInt();
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)2)){
			targetType_ = packet.readInt();
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)3)){
			shortCutId_ = packet.readString();
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)2)){
			tokenType_ = packet.readInt();
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)3)){
			bubbleName_ = packet.readString();
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)2)){
			// orgId is the second long field; its width must match putLong(orgId_) in packData.
			orgId_ = packet.readLong();
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		if(MessagePacker.matchType(packet.readFieldHeader().type ,(byte)2)){
			tag_ = packet.readInt();
		}else{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		};
		// Starting at 13, this skips only fields appended beyond the known ones; with a count of
		// exactly 13 it does nothing.
		for(int i_$=13;i_$<_size_head_;i_$++) {
			packet.skipField();
		}
	}
}
