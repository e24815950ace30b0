/*
 * Packs and unpacks a uid, an org id and a praise flag in MessagePacker form. The flag defaults to
 * true and is left out of the packed form while true. size(), packData and unpackData all treat it
 * as an optional third field.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class StepPraiseTo implements Packable {

	public static ArrayList<String> names() {
    		ArrayList<String> names = new ArrayList<String>(3);
        	names.add("uid");
		names.add("org_id");
		names.add("is_praise");
        return names;
    	}

	protected String uid_;
	protected long orgId_;
	/**
	 * A true value is never sent, so a two-field message leaves this unchanged. On a new object
	 * that value is true.
	 */
	protected boolean isPraise_ = true;

	public String getUid() { return uid_; }
	public void setUid(String uid ) { uid_ = uid; }
	public long getOrgId() { return orgId_; }
	public void setOrgId(long orgId ) { orgId_ = orgId; }
	public boolean getIsPraise() { return isPraise_; }
	public void setIsPraise(boolean isPraise ) { isPraise_ = isPraise; }

	@Override
	public int size() {
		byte propCount = 3;
		// Here true is the default that gets left out, so only false adds the flag's tag and value
		// bytes and raises the count to 3.
		if(isPraise_)
		{
			propCount--;
		}
		int size = 1;
		size += (MessagePacker.sizeOfString(uid_) + 1);
		size += (MessagePacker.sizeOfLong(orgId_) + 1);
		if(propCount == 2)
			return size;
		else
			size += (1 + 1);
		return size;
	}

	@Override
	public void packData(MessagePacker packer) {
		byte propCount = 3;
		if(isPraise_)
		{
			propCount--;
		}
		packer.packByte(propCount);
		packer.packByte((byte)0x03);
		packer.packString(uid_);
		packer.packByte((byte)0x02);
		packer.packLong(orgId_);
		if(propCount == 2)
			return;
		packer.packByte((byte)0x01);
		packer.packBoolean(isPraise_);
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte propCount = packer.unpackByte();
		// uid and orgId are required, so fewer than two fields is a length error. Fields past the
		// third are skipped.
		if(propCount < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
		if(!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte)0x03))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		uid_ = packer.unpackString();
		if(!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte)0x02))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		orgId_ = packer.unpackLong();
		if(propCount < 3)
		{
			for(int i = 2; i < propCount; i++)
				packer.skipField();
			return;
		}
		if(!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte)0x01))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		isPraise_ = packer.unpackBoolean();
		for(int i = 3; i < propCount; i++)
			packer.skipField();
	}
 }
