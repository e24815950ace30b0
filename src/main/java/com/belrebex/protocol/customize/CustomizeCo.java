/*
 * Holds one customization record of nine fields and converts it to and from the MessagePacker wire
 * form, and MultipleCustomizeClient decodes lists of it from getAllBy replies. packData writes a
 * field count and then each field behind a type byte, in a fixed order. unpackData reads them back
 * in that order, checks each type byte and skips any trailing fields beyond the nine. size must
 * count the bytes packData writes, and names lists the wire names in field order.
 */
package com.belrebex.protocol.customize;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class CustomizeCo implements Packable {
	protected int type_ ;
	protected String appVer_ ;
	protected String name_ ;
	protected String descr_ ;
	protected String imgUrl_ ;
	protected String action_ ;
	protected long beginMs_ ;
	protected long endMs_ ;
	protected byte[] extra_ ;
	
	/**
	 * Builds a new list on each call, in the order packData writes the fields, so index 0 is type
	 * and index 8 is extra.
	 */
	public static ArrayList<String> names(){
		ArrayList<String> ret = new ArrayList<String>(9);
		ret.add("type");
		ret.add("app_ver");
		ret.add("name");
		ret.add("descr");
		ret.add("img_url");
		ret.add("action");
		ret.add("begin_ms");
		ret.add("end_ms");
		ret.add("extra");
		return ret;
	}
	
	public int getType(){
		return this.type_;
	}
	
	public void setType(int type){
		this.type_ = type;
	}
	
	public String getAppVer(){
		return this.appVer_;
	}
	
	public void setAppVer(String app_ver){
		this.appVer_ = app_ver;
	}
	
	public String getName(){
		return this.name_;
	}
	
	public void setName(String name){
		this.name_ = name;
	}
	
	public String getDescr(){
		return this.descr_;
	}
	
	public void setDescr(String descr){
		this.descr_ = descr;
	}
	
	public String getImgUrl(){
		return this.imgUrl_;
	}
	
	public void setImgUrl(String img_url){
		this.imgUrl_ = img_url;
	}
	
	public String getAction(){
		return this.action_;
	}
	
	public void setAction(String action){
		this.action_ = action;
	}
	
	public long getBeginMs(){
		return this.beginMs_;
	}
	
	public void setBeginMs(long begin_ms){
		this.beginMs_ = begin_ms;
	}
	
	public long getEndMs(){
		return this.endMs_;
	}
	
	public void setEndMs(long end_ms){
		this.endMs_ = end_ms;
	}
	
	public byte[] getExtra(){
		return this.extra_;
	}
	
	public void setExtra(byte[] extra){
		this.extra_ = extra;
	}
	
	/**
	 * Adds 1 + 9 = 10 framing bytes to each value's encoded size. Adding a field to packData means
	 * changing both this constant and the sum, or a buffer allocated from size will not match what
	 * is written.
	 */
	@Override
	public int size(){
		// field count byte plus one type byte per field
		int len = 10;
		len += MessagePacker.sizeInt(this.type_);
		len += MessagePacker.sizeString(this.appVer_);
		len += MessagePacker.sizeString(this.name_);
		len += MessagePacker.sizeString(this.descr_);
		len += MessagePacker.sizeString(this.imgUrl_);
		len += MessagePacker.sizeString(this.action_);
		len += MessagePacker.sizeLong(this.beginMs_);
		len += MessagePacker.sizeLong(this.endMs_);
		len += MessagePacker.sizeBytes(this.extra_);
		return len;
	}
	
	@Override
	public void packData(MessagePacker packer){
		// The count 9 is what unpackData checks. Tag 2 precedes the int and both longs, 3 precedes
		// the five strings, and 8 precedes the byte array.
		packer.putByte((byte)9);
		packer.putByte((byte)2);
		packer.putInt(this.type_);
		packer.putByte((byte)3);
		packer.putString(this.appVer_);
		packer.putByte((byte)3);
		packer.putString(this.name_);
		packer.putByte((byte)3);
		packer.putString(this.descr_);
		packer.putByte((byte)3);
		packer.putString(this.imgUrl_);
		packer.putByte((byte)3);
		packer.putString(this.action_);
		packer.putByte((byte)2);
		packer.putLong(this.beginMs_);
		packer.putByte((byte)2);
		packer.putLong(this.endMs_);
		packer.putByte((byte)8);
		packer.putBytes(this.extra_);
	}
	
	@Override
	public void unpackData(MessagePacker packer) throws PackException{
		// More than nine fields is accepted but fewer is not: a count of 7 throws PackException
		// code 3 before any field is read.
		final byte real_par_num = packer.getByte();
		final byte def_par_num = 9;
		if(real_par_num < def_par_num) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		
		// A mismatched type byte throws code 5. The fields read before it stay updated and the
		// rest keep their old values.
		if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.type_ = packer.getInt();
		if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.appVer_ = packer.getString();
		if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.name_ = packer.getString();
		if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.descr_ = packer.getString();
		if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.imgUrl_ = packer.getString();
		if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.action_ = packer.getString();
		if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.beginMs_ = packer.getLong();
		if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.endMs_ = packer.getLong();
		if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)8)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.extra_ = packer.getBytes();
		// skip any fields beyond the known ones
		for(int i = def_par_num; i < real_par_num; ++i) {
			// With a count of 11, i runs 9 and 10 and skips two trailing fields. The packer then
			// stops at the end of this record, so the next list element decodes from the right
			// place.
			packer.skipField();
		}
	}
	
}
