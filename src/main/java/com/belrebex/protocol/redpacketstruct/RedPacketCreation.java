/*
 * Describes a red packet to be created: kind, amount, text, count, org and group ids, a location,
 * the sender and a list of member users, serialized through MessagePacker. packData writes a count
 * of 9 and then each field as a tag byte plus value, delegating the location, sender and each
 * member to their own packData. size() sums the same bytes, and unpackData reads them back in
 * order, validating every tag. The member list is the one field that may be null when packing.
 */
package com.belrebex.protocol.redpacketstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class RedPacketCreation implements Packable {

	protected int type_;
	protected long money_;
	protected String content_;
	protected int count_;
	protected long orgId_;
	protected long groupId_;
	protected RedPacketLocation rplInfo_;
	protected RedPacketUserInfo fromUser_;
	/**
	 * May be null; packData writes a null list and an empty one differently.
	 */
	protected ArrayList<RedPacketUserInfo> members_;

	/**
	 * Creates the two nested objects because size and packData call into them without null checks;
	 * members_ starts null.
	 */
	public RedPacketCreation() {
		rplInfo_ = new RedPacketLocation();
		fromUser_ = new RedPacketUserInfo();
	}

	public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(9);
		ret.add("type");
		ret.add("money");
		ret.add("content");
		ret.add("count");
		ret.add("orgId");
		ret.add("groupId");
		ret.add("rplInfo");
		ret.add("fromUser");
		ret.add("members");
		return ret;
	}

	public int getType() {
		return type_;
	}

	public void setType(int v) {
		type_=v;
	}

	public long getMoney() {
		return money_;
	}

	public void setMoney(long v) {
		money_=v;
	}

	public String getContent() {
		return content_;
	}

	public void setContent(String v) {
		content_=v;
	}

	public int getCount() {
		return count_;
	}

	public void setCount(int v) {
		count_=v;
	}

	public long getOrgId() {
		return orgId_;
	}

	public void setOrgId(long v) {
		orgId_=v;
	}

	public long getGroupId() {
		return groupId_;
	}

	public void setGroupId(long v) {
		groupId_=v;
	}

	public RedPacketLocation getRplInfo() {
		return rplInfo_;
	}

	public void setRplInfo(RedPacketLocation v) {
		rplInfo_=v;
	}

	public RedPacketUserInfo getFromUser() {
		return fromUser_;
	}

	public void setFromUser(RedPacketUserInfo v) {
		fromUser_=v;
	}

	public ArrayList<RedPacketUserInfo> getMembers() {
		return members_;
	}

	public void setMembers(ArrayList<RedPacketUserInfo> v) {
		members_=v;
	}

	public int size() {
		int _nsize = 1;
		_nsize += 1+MessagePacker.intSize(type_);
		_nsize += 1+MessagePacker.longSize(money_);
		_nsize += 1+MessagePacker.stringSize(content_);
		_nsize += 1+MessagePacker.intSize(count_);
		_nsize += 1+MessagePacker.longSize(orgId_);
		_nsize += 1+MessagePacker.longSize(groupId_);
		_nsize += 1+rplInfo_.size();
		_nsize += 1+fromUser_.size();
		// A null list costs the list tag, the element tag and the single zero byte packData writes
		// in place of a count, hence 1+1+1.
		if (members_ == null) {
			_nsize += 1+1+1; //for NULL
		} else {
			// Otherwise it is the two tags, the count and each member's own size; for three
			// members this is 2 + intSize(3) + the three member sizes.
			_nsize += 1+1+MessagePacker.intSize(members_.size());
			for (int j=0; j<members_.size(); j++) {
				_nsize += members_.get(j).size();
			}
		}
		return _nsize;
	}

	public void packData(MessagePacker _packer) {
		_packer.putByte((byte)(9));
		_packer.putByte((byte)(2));
		_packer.putInt(type_);
		_packer.putByte((byte)(2));
		_packer.putLong(money_);
		_packer.putByte((byte)(3));
		_packer.putString(content_);
		_packer.putByte((byte)(2));
		_packer.putInt(count_);
		_packer.putByte((byte)(2));
		_packer.putLong(orgId_);
		_packer.putByte((byte)(2));
		_packer.putLong(groupId_);
		_packer.putByte((byte)(6));
		rplInfo_.packData(_packer);
		_packer.putByte((byte)(6));
		fromUser_.packData(_packer);
		// A list is written as tag 4, then the element tag 6, then the count and the elements.
		_packer.putByte((byte)(4));
		_packer.putByte((byte)(6));
		if (members_ == null) {
			// Null is written as one zero byte where a non-null list writes its int count;
			// unpackData reads that position with getInt either way.
			_packer.putByte((byte)(0));
		} else {
			_packer.putInt(members_.size());
			for (int j=0; j<members_.size(); j++) {
				members_.get(j).packData(_packer);
			}
		}
	}

	public void unpackData(MessagePacker _packer) throws PackException {
		byte _nmax = _packer.getByte();
		if (_nmax < 9) {
			throw new PackException((byte) 3, "PACK_LENGTH_ERROR");
		}
		byte _ntype;
		_ntype = _packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(_ntype, (byte)2)) {
			throw new PackException((byte) 5, "PACK_TYPEMATCH_ERROR");
		}
		type_ = _packer.getInt();
		_ntype = _packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(_ntype, (byte)2)) {
			throw new PackException((byte) 5, "PACK_TYPEMATCH_ERROR");
		}
		money_ = _packer.getLong();
		_ntype = _packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(_ntype, (byte)3)) {
			throw new PackException((byte) 5, "PACK_TYPEMATCH_ERROR");
		}
		content_ = _packer.getString();
		_ntype = _packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(_ntype, (byte)2)) {
			throw new PackException((byte) 5, "PACK_TYPEMATCH_ERROR");
		}
		count_ = _packer.getInt();
		_ntype = _packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(_ntype, (byte)2)) {
			throw new PackException((byte) 5, "PACK_TYPEMATCH_ERROR");
		}
		orgId_ = _packer.getLong();
		_ntype = _packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(_ntype, (byte)2)) {
			throw new PackException((byte) 5, "PACK_TYPEMATCH_ERROR");
		}
		groupId_ = _packer.getLong();
		_ntype = _packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(_ntype, (byte)6)) {
			throw new PackException((byte) 5, "PACK_TYPEMATCH_ERROR");
		}
		// Nested objects already present are reused and overwritten; new ones are created only
		// when a setter left them null.
		if (rplInfo_ == null) {
			rplInfo_ = new RedPacketLocation();
		}
		rplInfo_.unpackData(_packer);
		_ntype = _packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(_ntype, (byte)6)) {
			throw new PackException((byte) 5, "PACK_TYPEMATCH_ERROR");
		}
		if (fromUser_ == null) {
			fromUser_ = new RedPacketUserInfo();
		}
		fromUser_.unpackData(_packer);
		_ntype = _packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(_ntype, (byte)4)) {
			throw new PackException((byte) 5, "PACK_TYPEMATCH_ERROR");
		}
		int membersSize_ = _packer.getInt();
		// Rejects a negative count or one larger than 10485760 as a length error before it is used
		// as the list's initial capacity.
		if (membersSize_ > 10485760 || membersSize_ < 0) {
			throw new PackException((byte) 3, "PACK_LENGTH_ERROR");
		}
		// A count of 0 sets members_ to null, as on a new object, rather than to an empty list.
		if (membersSize_ > 0) {
			members_ = new ArrayList<RedPacketUserInfo>(membersSize_);
		} else {
			members_ = null;
		}
		for (int n=0; n<membersSize_; n++) {
			RedPacketUserInfo members_Item_ = new RedPacketUserInfo();
			members_Item_.unpackData(_packer);
			// members_ is non-null here because the loop runs only when the count is above 0.
			members_.add(members_Item_);
		}
		// Skips any fields after the ninth so a longer record still decodes.
		for (int i=9; i<_nmax; i++) {
			_packer.skipField();
		}
	}

}
