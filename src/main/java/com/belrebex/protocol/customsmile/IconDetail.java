/*
 * Holds one icon record of five fields and converts it to and from the MessagePacker wire form.
 * EmotIconSrvClient packs it as the addEmotIcon argument and decodes lists of it from
 * getAllEmotIcon. packData writes a field count and each field behind a type byte, and unpackData
 * reads them in the same order, checking types and skipping trailing fields. size must equal the
 * bytes packData writes, because the add request buffer is allocated from it.
 */
package com.belrebex.protocol.customsmile;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class IconDetail implements Packable {
	protected boolean isGif_ ;
	protected int width_ ;
	protected int high_ ;
	protected long iconId_ ;
	protected String url_ ;
	
	public static ArrayList<String> names(){
		ArrayList<String> ret = new ArrayList<String>(5);
		ret.add("isGif");
		ret.add("width");
		ret.add("high");
		ret.add("iconId");
		ret.add("url");
		return ret;
	}
	
	public boolean getIsGif(){
		return this.isGif_;
	}
	
	public void setIsGif(boolean is_gif){
		this.isGif_ = is_gif;
	}
	
	public int getWidth(){
		return this.width_;
	}
	
	public void setWidth(int width){
		this.width_ = width;
	}
	
	public int getHigh(){
		return this.high_;
	}
	
	public void setHigh(int high){
		this.high_ = high;
	}
	
	public long getIconId(){
		return this.iconId_;
	}
	
	public void setIconId(long icon_id){
		this.iconId_ = icon_id;
	}
	
	public String getUrl(){
		return this.url_;
	}
	
	public void setUrl(String url){
		this.url_ = url;
	}
	
	/**
	 * Uses 1 + 5 = 6 framing bytes plus the values. __packAddEmotIcon allocates its buffer from
	 * this sum, so a field added to packData must be counted here too.
	 */
	@Override
	public int size(){
		// field count byte plus one type byte per field
		int len = 6;
		// boolean value
		len += 1;
		len += MessagePacker.sizeInt(this.width_);
		len += MessagePacker.sizeInt(this.high_);
		len += MessagePacker.sizeLong(this.iconId_);
		len += MessagePacker.sizeString(this.url_);
		return len;
	}
	
	@Override
	public void packData(MessagePacker packer){
		// The leading 5 is the count unpackData checks. Tag 1 precedes the boolean, 2 precedes the
		// two ints and the long, and 3 precedes the url string.
		packer.putByte((byte)5);
		packer.putByte((byte)1);
		packer.putBoolean(this.isGif_);
		packer.putByte((byte)2);
		packer.putInt(this.width_);
		packer.putByte((byte)2);
		packer.putInt(this.high_);
		packer.putByte((byte)2);
		packer.putLong(this.iconId_);
		packer.putByte((byte)3);
		packer.putString(this.url_);
	}
	
	@Override
	public void unpackData(MessagePacker packer) throws PackException{
		final byte real_par_num = packer.getByte();
		final byte def_par_num = 5;
		// Fewer than five fields throws code 3. With seven fields, the final loop skips two, which
		// leaves the packer at the next record of a getAllEmotIcon list.
		if(real_par_num < def_par_num) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		
		if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.isGif_ = packer.getBoolean();
		if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.width_ = packer.getInt();
		if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.high_ = packer.getInt();
		if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.iconId_ = packer.getLong();
		if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.url_ = packer.getString();
		// skip any fields beyond the known ones
		for(int i = def_par_num; i < real_par_num; ++i) {
			packer.skipField();
		}
	}
	
}
