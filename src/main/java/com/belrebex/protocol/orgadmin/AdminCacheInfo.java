/*
 * Packable record of an administrator's cached details, encoded as a leading field count followed
 * by type-tagged fields in a fixed order. The first five fields are always written. Of the last
 * four, trailing ones still at their defaults are dropped. size() and packData must compute the
 * same count and agree byte for byte, or the preallocated buffer will not fit. unpackData accepts
 * a count of 5 or more and skips any fields past the ninth. Fields absent from the input keep
 * their current values.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class AdminCacheInfo implements Packable
{

	/**
	 * Field names in wire order, matching the sequence in which packData writes and unpackData
	 * reads them.
	 */
	public static ArrayList<String> names()
	{
		ArrayList<String> __names = new ArrayList<String>(9);
		__names.add("mobile");
		__names.add("username");
		__names.add("uid");
		__names.add("role");
		__names.add("deptIds");
		__names.add("isMainAdmin");
		__names.add("createUser");
		__names.add("adminId");
		__names.add("roles");
		return __names;
	}

	/*管理员手机号*/
	protected String mobile_;

	/*管理员真实姓名*/
	protected String username_;

	/*管理员id*/
	protected String uid_;

	/*普通管理员的角色*/
	protected int role_;

	/*管理员的职权范围*/
	protected ArrayList<Long> deptIds_;

	/*是否为超级管理员*/
	protected int isMainAdmin_ = 0;

	/*管理员创建者*/
	protected String createUser_ = "";

	/*管理员id*/
	protected long adminId_ = 0;

	/*管理员角色*/
	protected ArrayList<Integer> roles_;

	public String getMobile()
	{
		return mobile_;
	}

	public void setMobile(String mobile_)
	{
		this.mobile_ = mobile_;
	}

	public String getUsername()
	{
		return username_;
	}

	public void setUsername(String username_)
	{
		this.username_ = username_;
	}

	public String getUid()
	{
		return uid_;
	}

	public void setUid(String uid_)
	{
		this.uid_ = uid_;
	}

	public int getRole()
	{
		return role_;
	}

	public void setRole(int role_)
	{
		this.role_ = role_;
	}

	public ArrayList<Long> getDeptIds()
	{
		return deptIds_;
	}

	public void setDeptIds(ArrayList<Long> deptIds_)
	{
		this.deptIds_ = deptIds_;
	}

	public int getIsMainAdmin()
	{
		return isMainAdmin_;
	}

	public void setIsMainAdmin(int isMainAdmin_)
	{
		this.isMainAdmin_ = isMainAdmin_;
	}

	public String getCreateUser()
	{
		return createUser_;
	}

	public void setCreateUser(String createUser_)
	{
		this.createUser_ = createUser_;
	}

	public long getAdminId()
	{
		return adminId_;
	}

	public void setAdminId(long adminId_)
	{
		this.adminId_ = adminId_;
	}

	public ArrayList<Integer> getRoles()
	{
		return roles_;
	}

	public void setRoles(ArrayList<Integer> roles_)
	{
		this.roles_ = roles_;
	}

	/**
	 * The count logic must mirror packData exactly. Trimming only happens when roles_ is null and
	 * walks backwards, stopping at the first non-default field. For example, roles_ null, adminId_
	 * 0, createUser_ "" and isMainAdmin_ 5 gives 8, then 7, then 6. So isMainAdmin_ is written,
	 * and createUser_ onward is not.
	 */
	@Override
	public int size()
	{
		// trailing optional fields still at their defaults are left out of the field count
		byte __count = 9;
		if (roles_ == null)
		{
			__count = 8;
			if (adminId_ == 0)
			{
				--__count;
				if ("".equals(createUser_))
				{
					--__count;
					if (isMainAdmin_ == 0)
					{
						--__count;
					}
				}
			}
		}
		// The 7 is the count byte, four type tags for the fixed scalars and two list header bytes
		// for deptIds_. A null deptIds_ adds one byte for the 0 written in place of the length.
		int __len = 7 + 
			MessagePacker.sizeOfString(mobile_)
			+ MessagePacker.sizeOfString(username_)
			+ MessagePacker.sizeOfString(uid_)
			+ MessagePacker.sizeOfInt(role_);
		if (deptIds_ == null)
		{
			__len += 1;
		}
		else
		{
			__len += MessagePacker.sizeOfInt(deptIds_.size());
			for (int __i0 = 0; __i0 < deptIds_.size(); ++__i0)
			{
				__len += MessagePacker.sizeOfLong(deptIds_.get(__i0));
			}
		}
		// Each optional field adds one type byte plus its value, but only while the count says the
		// field is present. roles_ adds two header bytes, like deptIds_.
		if (__count == 5)
		{
			return __len;
		}
		else
		{
			__len += 1;
			__len += MessagePacker.sizeOfInt(isMainAdmin_);
		}
		if (__count == 6)
		{
			return __len;
		}
		else
		{
			__len += 1;
			__len += MessagePacker.sizeOfString(createUser_);
		}
		if (__count == 7)
		{
			return __len;
		}
		else
		{
			__len += 1;
			__len += MessagePacker.sizeOfLong(adminId_);
		}
		if (__count == 8)
		{
			return __len;
		}
		else
		{
			__len += 2;
			if (roles_ == null)
			{
				__len += 1;
			}
			else
			{
				__len += MessagePacker.sizeOfInt(roles_.size());
				for (int __i0 = 0; __i0 < roles_.size(); ++__i0)
				{
					__len += MessagePacker.sizeOfInt(roles_.get(__i0));
				}
			}
		}
		return __len;
	}

	@Override
	public void packData(MessagePacker pk)
	{
		byte __count = 9;
		if (roles_ == null)
		{
			__count = 8;
			if (adminId_ == 0)
			{
				--__count;
				if ("".equals(createUser_))
				{
					--__count;
					if (isMainAdmin_ == 0)
					{
						--__count;
					}
				}
			}
		}
		// unpackData compares against this count to decide which optional fields to read.
		pk.putByte(__count);
		pk.putByte((byte)3);
		pk.putString(mobile_);
		pk.putByte((byte)3);
		pk.putString(username_);
		pk.putByte((byte)3);
		pk.putString(uid_);
		pk.putByte((byte)2);
		pk.putInt(role_);
		// List header: 4 marks a list and 2 the element tag. Then come the length and the raw
		// longs, with no per-element tags.
		pk.putByte((byte)4);
		pk.putByte((byte)2);
		if (deptIds_ == null)
		{
			pk.putByte((byte)0);
		}
		else
		{
			pk.putInt(deptIds_.size());
			for (int __i0 = 0; __i0 < deptIds_.size(); ++__i0)
			{
				pk.putLong(deptIds_.get(__i0));
			}
		}
		// The early returns stop output at the last field covered by the count byte already
		// written, so nothing beyond it is emitted.
		if (__count == 5)
		{
			return;
		}
		else
		{
			pk.putByte((byte)2);
			pk.putInt(isMainAdmin_);
		}
		if (__count == 6)
		{
			return;
		}
		else
		{
			pk.putByte((byte)3);
			pk.putString(createUser_);
		}
		if (__count == 7)
		{
			return;
		}
		else
		{
			pk.putByte((byte)2);
			pk.putLong(adminId_);
		}
		if (__count == 8)
		{
			return;
		}
		else
		{
			pk.putByte((byte)4);
			pk.putByte((byte)2);
			if (roles_ == null)
			{
				pk.putByte((byte)0);
			}
			else
			{
				pk.putInt(roles_.size());
				for (int __i0 = 0; __i0 < roles_.size(); ++__i0)
				{
					pk.putInt(roles_.get(__i0));
				}
			}
		}
	}

	@Override
	public void unpackData(MessagePacker pk) throws PackException
	{
		// A count under 5 means a required field is missing, so it is rejected before anything
		// else is read.
		byte __count;
		__count = pk.getByte();
		if (__count < 5)
		throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!MessagePacker.matchType(pk.getFieldType().baseType, (byte)3))
		throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		mobile_ = pk.getString();
		if (!MessagePacker.matchType(pk.getFieldType().baseType, (byte)3))
		throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		username_ = pk.getString();
		if (!MessagePacker.matchType(pk.getFieldType().baseType, (byte)3))
		throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		uid_ = pk.getString();
		if (!MessagePacker.matchType(pk.getFieldType().baseType, (byte)2))
		throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		role_ = pk.getInt();
		if (!MessagePacker.matchType(pk.getFieldType().baseType, (byte)4))
		throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		{
			// The length is limited to 0..10485760. With length 0 no list is allocated, so
			// deptIds_ keeps whatever it held before (null on a fresh object).
			int __len0 = pk.getInt();
			if ((__len0 > 10485760) || (__len0 < 0))
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (__len0 > 0)
			{
				deptIds_ = new ArrayList<Long>(__len0);
			}
			for (int __i0 = 0; __i0 < __len0; ++__i0)
			{
				Long __t1;
				__t1 = new Long(pk.getLong());
				deptIds_.add(__t1);
			}
		}
		// An optional field is read only when the count covers it. Otherwise it keeps its current
		// value, which on a fresh object is the declared default (0, "" or null).
		if (__count < 6)
		{
		}
		else
		{
			if (!MessagePacker.matchType(pk.getFieldType().baseType, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			isMainAdmin_ = pk.getInt();
		}
		if (__count < 7)
		{
		}
		else
		{
			if (!MessagePacker.matchType(pk.getFieldType().baseType, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			createUser_ = pk.getString();
		}
		if (__count < 8)
		{
		}
		else
		{
			if (!MessagePacker.matchType(pk.getFieldType().baseType, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			adminId_ = pk.getLong();
		}
		if (__count < 9)
		{
		}
		else
		{
			if (!MessagePacker.matchType(pk.getFieldType().baseType, (byte)4))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			{
				// Same bounds and zero-length behaviour as deptIds_: roles_ is replaced only when
				// the length is positive.
				int __len0 = pk.getInt();
				if ((__len0 > 10485760) || (__len0 < 0))
					throw new PackException(3, "PACK_LENGTH_ERROR");
				if (__len0 > 0)
				{
					roles_ = new ArrayList<Integer>(__len0);
				}
				for (int __i0 = 0; __i0 < __len0; ++__i0)
				{
					Integer __t1;
					__t1 = new Integer(pk.getInt());
					roles_.add(__t1);
				}
			}
		}
		// skip fields added by newer protocol versions
		for (int __i0 = 9; __i0 < __count; ++__i0)
		{
			// skipField lets a count above 9 be consumed, so the packer is left positioned after
			// this record for whatever is read next.
			pk.skipField();
		}
	}
}
