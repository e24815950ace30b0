/*
 * Carries a group's changeable settings (three strings, a member version and four flags) and
 * converts them to and from the packer's tagged stream. packData writes a count of 8 and then a
 * tag and a value for each field. unpackData reads and tag-checks them in the same order, and size
 * predicts the written length. All three methods, together with names(), depend on one shared
 * field order.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * The changeable settings of a group (getGroupInfo, and the ModifyGroupInfoMsg push);
 * GroupVo.setFromDetail copies them.
 */
public class GroupRenewInfo implements Packable
{
	/**
	 * Strings start empty rather than null; memberVersion_ starts at zero and the first three
	 * flags start false.
	 */
	protected String groupName_ = "";
	protected String groupNotice_ = "";
	protected String creatorId_ = "";
	protected long memberVersion_;
	protected boolean backMask_;
	protected boolean joinOnlyAdmin_;
	protected boolean joinAuth_;
	/**
	 * Unlike the other flags, canSendBida_ defaults to true, so an object packed without calling
	 * setCanSendBida sends true.
	 */
	protected boolean canSendBida_ = true;

	/**
	 * Wire field names, in the order packData writes them.
	 */
	public static ArrayList<String> names()
	{
		// A new list is built on each call, sized for the eight names.
		ArrayList<String> names = new ArrayList<String>(8);
		names.add("group_name");
		names.add("group_notice");
		names.add("creator_id");
		names.add("member_version");
		names.add("back_mask");
		names.add("join_only_admin");
		names.add("join_auth");
		names.add("can_send_bida");
		return names;
	}

	public String getGroupName()
	{
		return this.groupName_;
	}
	public void setGroupName(String value)
	{
		this.groupName_ = value;
	}
	public String getGroupNotice()
	{
		return this.groupNotice_;
	}
	public void setGroupNotice(String value)
	{
		this.groupNotice_ = value;
	}
	public String getCreatorId()
	{
		return this.creatorId_;
	}
	public void setCreatorId(String value)
	{
		this.creatorId_ = value;
	}
	public long getMemberVersion()
	{
		return this.memberVersion_;
	}
	public void setMemberVersion(long value)
	{
		this.memberVersion_ = value;
	}
	public boolean getBackMask()
	{
		return this.backMask_;
	}
	public void setBackMask(boolean value)
	{
		this.backMask_ = value;
	}
	public boolean getJoinOnlyAdmin()
	{
		return this.joinOnlyAdmin_;
	}
	public void setJoinOnlyAdmin(boolean value)
	{
		this.joinOnlyAdmin_ = value;
	}
	public boolean getJoinAuth()
	{
		return this.joinAuth_;
	}
	public void setJoinAuth(boolean value)
	{
		this.joinAuth_ = value;
	}
	public boolean getCanSendBida()
	{
		return this.canSendBida_;
	}
	public void setCanSendBida(boolean value)
	{
		this.canSendBida_ = value;
	}

	/**
	 * Worked example: 1 count byte + 8 tag bytes + 4 boolean bytes = 13. Only the three strings
	 * and the long vary in size, so changing a flag never changes the result.
	 */
	@Override
	public int size()
	{
		// 13 = the field-count byte, each field's tag byte (and element tag for lists), and
		// one byte for each boolean.
		int __size = 13;
		__size += MessagePacker.sizeOfString(this.groupName_);
		__size += MessagePacker.sizeOfString(this.groupNotice_);
		__size += MessagePacker.sizeOfString(this.creatorId_);
		__size += MessagePacker.sizeOfLong(this.memberVersion_);
		return __size;
	}

	@Override
	public void packData(MessagePacker __bs)
	{
		// This is the field count, checked against the minimum of 8 in unpackData.
		__bs.putByte((byte)8);

		// The three strings share one tag. Swapping their order would still pass the tag checks
		// but would put the values into the wrong fields.
		__bs.putByte((byte)3);
		__bs.putString(this.groupName_);

		__bs.putByte((byte)3);
		__bs.putString(this.groupNotice_);

		__bs.putByte((byte)3);
		__bs.putString(this.creatorId_);

		__bs.putByte((byte)2);
		__bs.putLong(this.memberVersion_);

		// Each flag is written as a tag byte and a boolean, which together make up the four fixed
		// boolean bytes counted in size.
		__bs.putByte((byte)1);
		__bs.putBool(this.backMask_);

		__bs.putByte((byte)1);
		__bs.putBool(this.joinOnlyAdmin_);

		__bs.putByte((byte)1);
		__bs.putBool(this.joinAuth_);

		__bs.putByte((byte)1);
		__bs.putBool(this.canSendBida_);
	}

	/**
	 * A count below 8 throws before any field changes. A tag mismatch later on throws with the
	 * earlier fields already overwritten.
	 */
	@Override
	public void unpackData(MessagePacker __bs) throws PackException
	{
		// Example: a count of 9 reads the eight known fields and skips one at the end.
		int __count = __bs.readFieldCount();
		// All 8 fields are required; fields added by newer peers are skipped at the end.
		if(__count < 8)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.groupName_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.groupNotice_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.creatorId_ = __bs.readString();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.memberVersion_ = __bs.readLong();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)1))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.backMask_ = __bs.readBool();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)1))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.joinOnlyAdmin_ = __bs.readBool();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)1))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.joinAuth_ = __bs.readBool();

		if(!MessagePacker.matchType(__bs.readFieldHeader().baseType, (byte)1))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// canSendBida_ is overwritten here, so its true default only matters for objects built
		// locally.
		this.canSendBida_ = __bs.readBool();

		// Skipping the extra fields leaves the packer just past this record.
		for(int i=8;i<__count;++i)
		{
			__bs.skipField();
		}
	}
}
