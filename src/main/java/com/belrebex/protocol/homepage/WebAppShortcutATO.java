package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.c;
import com.belrebex.component.aace.packer.d;

import java.util.ArrayList;

/**
 * 快捷方式
 * 
 */
public class WebAppShortcutATO implements d {
	/**
	 * All nine fields are always packed, in the order names() lists them; unlike WorkATO, no
	 * trailing default fields are dropped.
	 */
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

		// 10 pairs with the ten os.b((byte) ...) calls in packData (the count plus one tag per
		// field), and the lone 1 is isShow_'s share; adding a field means changing both places.
		int length = (10 + c.b(this.name_)) +
		c.a(this.id_) +
		c.b(this.icon_) +
		c.b(this.target_) +
		c.c(this.targetType_) +
		c.b(this.appId_) +
		c.b(this.shortcutId_) +
		1 +
		c.c(this.tokenType_);
		return length;
	}

	/** 构造PACK*/
	public void packData(c os){
		// This count must equal the number of fields written below and the minimum unpackData
		// accepts.
		os.b((byte)9);
		// Each tag must match the one unpackData checks for that field: 3 before Strings, 2 before
		// the long and ints, 1 before the boolean.
		os.b((byte) 3 );
		os.c(this.name_ );
		os.b((byte) 2 );
		os.b(this.id_ );
		os.b((byte) 3 );
		os.c(this.icon_ );
		os.b((byte) 3 );
		os.c(this.target_ );
		os.b((byte) 2 );
		os.d(this.targetType_ );
		os.b((byte) 3 );
		os.c(this.appId_ );
		os.b((byte) 3 );
		os.c(this.shortcutId_ );
		os.b((byte) 1 );
		os.a(this.isShow_ );
		os.b((byte) 2 );
		os.d(this.tokenType_ );
	}

	/** 读取PACK  */
	public void unpackData(c os) throws PackException{
		int _length_;

		_length_ = os.c();
		// All nine fields are read without a per-field bound check, so fewer than nine is rejected
		// up front.
		if (_length_ < 9) throw new PackException(3, "PACK_LENGTH_ERROR");

		do{   //name
			// A mismatched tag throws instead of converting, so field order and types are fixed.
			if (!c.a(os.k().a, (byte) 3))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			this.name_ = os.j();
		}while (false);

		do{   //id
			if (!c.a(os.k().a, (byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			this.id_ = os.e();
		}while (false);

		do{   //icon
			if (!c.a(os.k().a, (byte) 3))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			this.icon_ = os.j();
		}while (false);

		do{   //target
			if (!c.a(os.k().a, (byte) 3))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			this.target_ = os.j();
		}while (false);

		do{   //targetType
			if (!c.a(os.k().a, (byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			this.targetType_ = os.g();
		}while (false);

		do{   //appId
			if (!c.a(os.k().a, (byte) 3))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			this.appId_ = os.j();
		}while (false);

		do{   //shortcutId
			if (!c.a(os.k().a, (byte) 3))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			this.shortcutId_ = os.j();
		}while (false);

		do{   //isShow
			if (!c.a(os.k().a, (byte) 1))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			this.isShow_ = os.d();
		}while (false);

		do{   //tokenType
			if (!c.a(os.k().a, (byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			this.tokenType_ = os.g();
		}while (false);

		// Values past the ninth are skipped to keep the stream aligned for what follows; _length_
		// 11 skips two.
		for(int i=9; i<_length_; ++i) os.l();
	}

}
