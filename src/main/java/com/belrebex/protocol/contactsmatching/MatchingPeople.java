/*
 * Record of a mobile and a uid that encodes itself as a field count followed by a type tag before
 * each string. size, packData and unpackData must agree: size counts the count byte and two tag
 * bytes as 3, plus each encoded string.
 */
package com.belrebex.protocol.contactsmatching;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;

public class MatchingPeople implements Packable
{
	protected String mobile_;
	protected String uid_;

	public MatchingPeople() {

	}

	/**
	 * Field names in the same order they are packed.
	 */
	public static ArrayList<String> names()
	{
		ArrayList<String> names = new ArrayList<String>(2);
		names.add("mobile");
		names.add("uid");
		return names;
	}

	public String getMobile(){
		return mobile_;
	}
	public void setMobile(String mobile){
		mobile_ = mobile;
	}
	public String getUid(){
		return uid_;
	}
	public void setUid(String uid){
		uid_ = uid;
	}

	@Override
	public int size()
	{
		int __size = 3;
		__size += MessagePacker.sizeofString((String)mobile_);
		__size += MessagePacker.sizeofString((String)uid_);

		return __size;
	}

	@Override
	public void packData(MessagePacker __packer)
	{
		__packer.packByte((byte)2);// field count
		__packer.packByte((byte)3);
		__packer.packString((String)mobile_);    // string
		__packer.packByte((byte)3);
		__packer.packString((String)uid_);    // string
	}

	@Override
	public void unpackData(MessagePacker __unpacker) throws PackException
	{
		// Fewer than two fields is rejected. Extra fields are skipped at the end, so a record
		// declaring 4 fields reads mobile and uid and then skips 2.
		byte __count = __unpacker.unpackByte();
		if(__count < 2)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		if(!MessagePacker.matchType(__unpacker.unpackFieldType().baseType, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		mobile_ = ((__unpacker.unpackString()));
		if(!MessagePacker.matchType(__unpacker.unpackFieldType().baseType, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		uid_ = ((__unpacker.unpackString()));
		for(int i = 2; i < __count; ++i)// skip unknown fields
			__unpacker.skipField();
	}
}
