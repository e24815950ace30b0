/*
 * Holds nine values for a shortcut (name, numeric id, icon, target, target type, app id, shortcut
 * id, a shown flag and a token type) and converts them to and from the MessagePacker wire form.
 * The layout is fixed. packData always writes a field count of 9, then each field as a one-byte
 * type tag followed by its value, in the order names() lists them. size() adds up exactly those
 * bytes. unpackData reads the same order back, checks each tag before reading its value, and skips
 * any fields past the ninth, so a record that carries extra trailing fields can still be read.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 快捷方式
 * 
 */
public class WebAppShortcutATO implements Packable {
	protected String name_; /**<  名称 */ 
	protected long id_; /**<  id */ 
	protected String icon_; /**<  图标 */ 
	protected String target_; /**<  跳转目标 */ 
	protected int targetType_; /**<  跳转类型 */ 
	protected String appId_; /**<  应用id */ 
	protected String shortcutId_; /**<  接口返回的快捷方式id*/ 
	protected boolean isShow_; /**<  是否已添加到新工作台分组*/ 
	protected int tokenType_; /**<  token类型 1站点 2新芝麻*/ 

	/** 包结构名称列表 */
	public static ArrayList<String> names(){

		// A new list is built on each call, so a caller may change it freely; its order is the
		// wire order used by packData and unpackData.
		ArrayList<String> result = new ArrayList<String>(9);
		do {
			result.add("name"); /**< [Aace.Annotation(DisplayName=名称)] String name_*/ 
			result.add("id"); /**< [Aace.Annotation(DisplayName=id)] long id_*/ 
			result.add("icon"); /**< [Aace.Annotation(DisplayName=图标)] String icon_*/ 
			result.add("target"); /**< [Aace.Annotation(DisplayName=跳转目标)] String target_*/ 
			result.add("targetType"); /**< [Aace.Annotation(DisplayName=跳转类型)] int targetType_*/ 
			result.add("appId"); /**< [Aace.Annotation(DisplayName=应用id)] String appId_*/ 
			result.add("shortcutId"); /**< [Aace.Annotation(DisplayName=接口返回的快捷方式id)] String shortcutId_*/ 
			result.add("isShow"); /**< [Aace.Annotation(DisplayName=是否已添加到新工作台分组)] boolean isShow_*/ 
			result.add("tokenType"); /**< [Aace.Annotation(DisplayName=token类型 1站点 2新芝麻)] int tokenType_*/ 
		}while(false);
		return result;
	}

	/**
	 * Every field starts at null, 0 or false; because packData writes all nine fields
	 * unconditionally, these defaults go on the wire unless they are set first.
	 */
	public WebAppShortcutATO(){
		name_ = null;

		id_ = 0;

		icon_ = null;

		target_ = null;

		targetType_ = 0;

		appId_ = null;

		shortcutId_ = null;

		isShow_ = false;

		tokenType_ = 0;

	}

	/** 获取名称  */
	public String getName(){
		return this.name_;
	}

	/** 设置名称  */
	public void setName(String name) {
		this.name_ = name;
	}

	/** 获取id  */
	public long getId(){
		return this.id_;
	}

	/** 设置id  */
	public void setId(long id) {
		this.id_ = id;
	}

	/** 获取图标  */
	public String getIcon(){
		return this.icon_;
	}

	/** 设置图标  */
	public void setIcon(String icon) {
		this.icon_ = icon;
	}

	/** 获取跳转目标  */
	public String getTarget(){
		return this.target_;
	}

	/** 设置跳转目标  */
	public void setTarget(String target) {
		this.target_ = target;
	}

	/** 获取跳转类型  */
	public int getTargetType(){
		return this.targetType_;
	}

	/** 设置跳转类型  */
	public void setTargetType(int targetType) {
		this.targetType_ = targetType;
	}

	/** 获取应用id  */
	public String getAppId(){
		return this.appId_;
	}

	/** 设置应用id  */
	public void setAppId(String appId) {
		this.appId_ = appId;
	}

	/** 获取接口返回的快捷方式id */
	public String getShortcutId(){
		return this.shortcutId_;
	}

	/** 设置接口返回的快捷方式id*/
	public void setShortcutId(String shortcutId) {
		this.shortcutId_ = shortcutId;
	}

	/** 获取是否已添加到新工作台分组 */
	public boolean getIsShow(){
		return this.isShow_;
	}

	/** 设置是否已添加到新工作台分组*/
	public void setIsShow(boolean isShow) {
		this.isShow_ = isShow;
	}

	/** 获取token类型 1站点 2新芝麻 */
	public int getTokenType(){
		return this.tokenType_;
	}

	/** 设置token类型 1站点 2新芝麻*/
	public void setTokenType(int tokenType) {
		this.tokenType_ = tokenType;
	}

	/** 获取包体大小 */
	public int size(){

		// 10 pairs with the ten os.putByte((byte) ...) calls in packData (the count plus one tag per
		// field), and the lone 1 is isShow_'s share; adding a field means changing both places.
		int length = (10 + MessagePacker.sizeOfString(this.name_)) +
		MessagePacker.sizeOfLong(this.id_) +
		MessagePacker.sizeOfString(this.icon_) +
		MessagePacker.sizeOfString(this.target_) +
		MessagePacker.sizeOfInt(this.targetType_) +
		MessagePacker.sizeOfString(this.appId_) +
		MessagePacker.sizeOfString(this.shortcutId_) +
		1 +
		MessagePacker.sizeOfInt(this.tokenType_);
		// This total must equal the bytes packData writes for the same values, so changing a
		// field's type means changing both its sizeOf term and its put call.
		return length;
	}

	/** 构造PACK*/
	public void packData(MessagePacker os){
		// The tags written after this count are what unpackData checks with matchType: 3 before
		// each String, 2 before the long and the ints, and 1 before the boolean.
		os.putByte((byte)9);
		os.putByte((byte) 3 );
		os.putString(this.name_ );
		os.putByte((byte) 2 );
		os.putLong(this.id_ );
		os.putByte((byte) 3 );
		os.putString(this.icon_ );
		os.putByte((byte) 3 );
		os.putString(this.target_ );
		os.putByte((byte) 2 );
		os.putInt(this.targetType_ );
		os.putByte((byte) 3 );
		os.putString(this.appId_ );
		os.putByte((byte) 3 );
		os.putString(this.shortcutId_ );
		os.putByte((byte) 1 );
		os.putBool(this.isShow_ );
		os.putByte((byte) 2 );
		os.putInt(this.tokenType_ );
	}

	/** 读取PACK  */
	public void unpackData(MessagePacker os) throws PackException{
		int _length_;

		// Anything below 9 means a required field is absent, so reading fails with code 3 before
		// any field is touched.
		_length_ = os.readFieldCount();
		if (_length_ < 9) throw new PackException(3, "PACK_LENGTH_ERROR");

		do{   //name
			// Each block reads the field header and requires the tag packData wrote; a mismatch
			// fails with code 5, leaving the fields read before it already assigned.
			if (!MessagePacker.matchType(os.readFieldHeader().type, (byte) 3))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			this.name_ = os.readString();
		}while (false);

		do{   //id
			if (!MessagePacker.matchType(os.readFieldHeader().type, (byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			// packData tags both the long id_ and the int fields with 2, so only field order tells
			// this readLong apart from the readInt calls later.
			this.id_ = os.readLong();
		}while (false);

		do{   //icon
			if (!MessagePacker.matchType(os.readFieldHeader().type, (byte) 3))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			this.icon_ = os.readString();
		}while (false);

		do{   //target
			if (!MessagePacker.matchType(os.readFieldHeader().type, (byte) 3))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			this.target_ = os.readString();
		}while (false);

		do{   //targetType
			if (!MessagePacker.matchType(os.readFieldHeader().type, (byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			this.targetType_ = os.readInt();
		}while (false);

		do{   //appId
			if (!MessagePacker.matchType(os.readFieldHeader().type, (byte) 3))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			this.appId_ = os.readString();
		}while (false);

		do{   //shortcutId
			if (!MessagePacker.matchType(os.readFieldHeader().type, (byte) 3))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			this.shortcutId_ = os.readString();
		}while (false);

		do{   //isShow
			if (!MessagePacker.matchType(os.readFieldHeader().type, (byte) 1))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			this.isShow_ = os.readBool();
		}while (false);

		do{   //tokenType
			if (!MessagePacker.matchType(os.readFieldHeader().type, (byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			this.tokenType_ = os.readInt();
		}while (false);

		// With 11 fields in the input, i takes the values 9 and 10, skipping the two unknown
		// trailing fields so the stream ends up just past this record.
		for(int i=9; i<_length_; ++i) os.skipField();
	}

}
