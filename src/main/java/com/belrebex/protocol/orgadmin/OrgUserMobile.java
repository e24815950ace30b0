/*
 * Holds an orgId and a mobile string and serializes them as a two-field record. size predicts the
 * byte count, packData writes a field count and then a type byte and value per field, and
 * unpackData reads them back in the same order. names lists the field names in that same order.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class OrgUserMobile implements Packable
{
	// 企业ID
	protected long orgId_;
	// 用户手机
	protected String mobile_;
	
	public static ArrayList<String> names()
	{
		ArrayList<String> names = new ArrayList<String>(2);
		names.add("orgId");
		names.add("mobile");
		return names;
	}
	
	
	public long getOrgId()
	{
		return orgId_;
	}
	
	
	public void setOrgId(long orgId)
	{
		this.orgId_ = orgId;
	}
	
	
	public String getMobile()
	{
		return mobile_;
	}
	
	
	public void setMobile(String mobile)
	{
		this.mobile_ = mobile;
	}
	
	
	@Override
	public int size()
	{
		// The leading 1 is the field-count byte; each field then adds one type byte plus its
		// encoded value.
		int packSize = 1;
		packSize += 1 + MessagePacker.longSize(orgId_);
		packSize += 1 + MessagePacker.stringSize(mobile_);
		return packSize;
	}
	
	
	@Override
	public void packData(MessagePacker packer)
	{
		// Field count 2 comes first; each following byte is the type that unpackData checks with
		// matchType before reading the value, so the two methods must keep the same order.
		packer.putByte((byte)2);
		packer.putByte((byte)2);
		packer.putLong(orgId_);
		packer.putByte((byte)3);
		packer.putString(mobile_);
	}
	
	
	@Override
	public void unpackData(MessagePacker packer) throws PackException
	{
		byte __num = packer.readByte();
		int __i = 0;
		
		// A record with fewer than two fields cannot supply both members, so it fails with a
		// length error; more than two are allowed and skipped below.
		if (__num < 2) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		
		// A type mismatch aborts the whole record instead of leaving a member at its old value.
		if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2)) {
			orgId_ = packer.readLong();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		
		if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)3)) {
			mobile_ = packer.readString();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		
		// Fields past the second are skipped so the reader ends at the close of this record; e.g.
		// __num 4 skips two fields.
		for (__i=2; __i<__num; __i++)
		{
			packer.skipField();
		}
	}
}
