/*
 * Carries two string fields plus three boolean flags and moves them to and from a MessagePacker
 * stream. packData() writes a field count, then a tag byte and value per field, leaving off
 * trailing flags that still hold their defaults. size() uses the same countdown to predict the
 * length, and unpackData() requires the two strings, reads flags only as far as the count reaches
 * and skips any extra fields.
 */
package com.belrebex.protocol.remindstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class CreateUser implements Packable
{
	protected String uid_;
	protected String name_;
	/**
	 * Defaults to true, unlike the other two flags, and the trimming below treats true as its
	 * unset value.
	 */
	protected boolean isRemind_ = true;
	protected boolean isDelete_ = false;
	protected boolean isBindingMail_ = false;
    
	public static ArrayList<String> names() {
		ArrayList<String> list = new ArrayList<String>(5);
		list.add("uid");
		list.add("name");
		list.add("isRemind");
		list.add("isDelete");
		list.add("isBindingMail");
		return list;
	}
	
	public String getUid() {
		return this.uid_;
	}
	public void setUid( String value) {
		this.uid_ = value;
	}
	public String getName() {
		return this.name_;
	}
	public void setName( String value) {
		this.name_ = value;
	}
	public boolean getIsRemind() {
		return this.isRemind_;
	}
	public void setIsRemind( boolean value) {
		this.isRemind_ = value;
	}
	public boolean getIsDelete() {
		return this.isDelete_;
	}
	public void setIsDelete( boolean value) {
		this.isDelete_ = value;
	}
	public boolean getIsBindingMail() {
		return this.isBindingMail_;
	}
	public void setIsBindingMail( boolean value) {
		this.isBindingMail_ = value;
	}
	
	@Override
	public int size() {
		// trailing optional fields still at their defaults are left out
		byte s = 5;
		// Counts down from 5 while trailing flags are at their defaults: a new object goes to 4,
		// then 3, then 2, so only uid and name are sent; with isDelete_ true the count stays at 4
		// and isRemind_ is sent even though it is true.
		if (CreateUser.this.isBindingMail_ == false) {
			s--;
			if(CreateUser.this.isDelete_ == false){
				s--;
				if(CreateUser.this.isRemind_ == true){
					s--;
				}
			}
		}
		// 3 is the count byte plus the tag bytes of the two strings; each flag that is sent adds
		// 2, its tag byte and its value.
		int ns = 3;
		ns += MessagePacker.sizeString(this.uid_);
		ns += MessagePacker.sizeString(this.name_);
		if (s == 2) return ns;
		ns += 2;
		if (s == 3) return ns;
		ns += 2;
		if (s == 4) return ns;
		ns += 2;
		return ns;
	}

	@Override
	public void packData(MessagePacker pk) {
		// trailing optional fields still at their defaults are left out
		byte s = 5;
		// Must match the countdown in size(), or the predicted length will differ from the bytes
		// written.
		if (CreateUser.this.isBindingMail_ == false) {
			s--;
			if(CreateUser.this.isDelete_ == false){
				s--;
				if(CreateUser.this.isRemind_ == true){
					s--;
				}
			}
		}
		pk.packByte(s);
		//pack uid_
		pk.packByte((byte)3);
		pk.packString(this.uid_);
		//pack name_
		pk.packByte((byte)3);
		pk.packString(this.name_);
		if (s == 2) return;
		//pack isRemind_
		pk.packByte((byte)1);
		pk.packBool(this.isRemind_);
		if (s == 3) return;
		//pack isDelete_
		pk.packByte((byte)1);
		pk.packBool(this.isDelete_);
		if (s == 4) return;
		//pack isBindingMail_
		pk.packByte((byte)1);
		pk.packBool(this.isBindingMail_);
	}

	@Override
	public void unpackData(MessagePacker pk) throws PackException {
		byte sn = (byte)pk.unpackByte();
		if (sn < 2) throw new PackException(3,"PACK_LENGTH_ERROR");
		//unpack uid_
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType,(byte)3)) throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		this.uid_ = pk.unpackString();
		//unpack name_
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType,(byte)3)) throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		this.name_ = pk.unpackString();
		// A two-field record leaves all three flags as they were, which on a new object means
		// isRemind_ true and the other two false.
		if (sn>=3) {
		//unpack isRemind_
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType,(byte)1)) throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		this.isRemind_ = pk.unpackBool();
		if (sn>=4) {
		//unpack isDelete_
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType,(byte)1)) throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		this.isDelete_ = pk.unpackBool();
		if (sn>=5) {
		//unpack isBindingMail_
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType,(byte)1)) throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		this.isBindingMail_ = pk.unpackBool();
		}
		}
		}
		//skip left value
		for (int i=5; i<sn; ++i)
		{
			// Skips any fields beyond the five read here.
			pk.skipField();
		}
	}

}
