/*
 * Carries three strings, mobile, name and job, as a nested record that OrgAdminApplyCenterClient
 * embeds in its requests after a type byte 6. size, packData and unpackData must agree on one
 * layout: a count byte, then a type byte and a value for each field, in the order names lists
 * them.
 */
package com.belrebex.protocol.orgadminapplycenter;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class OAApplyUserInfo implements Packable
{
	// 用户手机
	protected String mobile_;
	// 用户姓名
	protected String name_;
	// 职务
	protected String job_;
	
	public static ArrayList<String> names()
	{
		ArrayList<String> names = new ArrayList<String>(3);
		names.add("mobile");
		names.add("name");
		names.add("job");
		return names;
	}
	
	
	public String getMobile()
	{
		return mobile_;
	}
	
	
	public void setMobile(String mobile)
	{
		this.mobile_ = mobile;
	}
	
	
	public String getName()
	{
		return name_;
	}
	
	
	public void setName(String name)
	{
		this.name_ = name;
	}
	
	
	public String getJob()
	{
		return job_;
	}
	
	
	public void setJob(String job)
	{
		this.job_ = job;
	}
	
	
	@Override
	public int size()
	{
		// For example, strings whose encoded sizes are a, b and c give 1 + (1+a) + (1+b) + (1+c);
		// the client adds this to its own request size to allocate an exact buffer, so it must
		// equal what packData writes.
		int packSize = 1;
		packSize += 1 + MessagePacker.stringSize(mobile_);
		packSize += 1 + MessagePacker.stringSize(name_);
		packSize += 1 + MessagePacker.stringSize(job_);
		return packSize;
	}
	
	
	@Override
	public void packData(MessagePacker packer)
	{
		// The first byte is the field count 3; each later 3 is the type byte that unpackData
		// checks before reading a string.
		packer.putByte((byte)3);
		packer.putByte((byte)3);
		packer.putString(mobile_);
		packer.putByte((byte)3);
		packer.putString(name_);
		packer.putByte((byte)3);
		packer.putString(job_);
	}
	
	
	@Override
	public void unpackData(MessagePacker packer) throws PackException
	{
		byte __num = packer.readByte();
		int __i = 0;
		
		// Fewer than three fields would leave a member unread, so the record fails; the count is a
		// signed byte, so a raw value above 127 reads as negative and also fails here.
		if (__num < 3) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		
		// Each field is type-checked before reading, and any mismatch aborts the whole record.
		if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)3)) {
			mobile_ = packer.readString();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		
		if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)3)) {
			name_ = packer.readString();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		
		if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)3)) {
			job_ = packer.readString();
		} else {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		
		// Extra fields past the third are skipped so that whatever follows this record in the
		// outer message is read from the right position.
		for (__i=3; __i<__num; __i++)
		{
			packer.skipField();
		}
	}
}
