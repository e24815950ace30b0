/*
 * Carries the full state of a red packet as fifteen MessagePacker fields: money and open counters,
 * text, sender, send time, status, org and group ids, location, the subRedPackets list, and a
 * duplicate flag with its time. packData writes a count of 15 and then each field as a tag byte
 * and value, handing fromUser_, rplInfo_ and each SubRedPacketDetail to their own packData. size()
 * sums the same bytes, and unpackData reads and tag-checks them in that order. names() gives the
 * fields in that same order, so adding a field means changing all four methods together.
 */
package com.belrebex.protocol.redpacketstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class RedPacketDetail implements Packable {

	protected int type_;
	protected long totalMoney_;
	protected long openMoney_;
	protected long totalNum_;
	protected long openNum_;
	protected String content_;
	protected RedPacketUserInfo fromUser_;
	protected long sendTime_;
	protected int status_;
	protected long orgId_;
	protected long groupId_;
	protected RedPacketLocation rplInfo_;
	/**
	 * May be null; null is packed as a single zero byte where a non-null list writes its int
	 * count.
	 */
	protected ArrayList<SubRedPacketDetail> subRedPackets_;
	protected boolean isDup_;
	protected long dupTime_;

	/**
	 * size and packData dereference fromUser_ and rplInfo_ without null checks, so both are
	 * created here; subRedPackets_ starts null.
	 */
	public RedPacketDetail() {
		fromUser_ = new RedPacketUserInfo();
		rplInfo_ = new RedPacketLocation();
	}

	public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(15);
		ret.add("type");
		ret.add("totalMoney");
		ret.add("openMoney");
		ret.add("totalNum");
		ret.add("openNum");
		ret.add("content");
		ret.add("fromUser");
		ret.add("sendTime");
		ret.add("status");
		ret.add("orgId");
		ret.add("groupId");
		ret.add("rplInfo");
		ret.add("subRedPackets");
		ret.add("isDup");
		ret.add("dupTime");
		return ret;
	}

	public int getType() {
		return type_;
	}

	public void setType(int v) {
		type_=v;
	}

	public long getTotalMoney() {
		return totalMoney_;
	}

	public void setTotalMoney(long v) {
		totalMoney_=v;
	}

	public long getOpenMoney() {
		return openMoney_;
	}

	public void setOpenMoney(long v) {
		openMoney_=v;
	}

	public long getTotalNum() {
		return totalNum_;
	}

	public void setTotalNum(long v) {
		totalNum_=v;
	}

	public long getOpenNum() {
		return openNum_;
	}

	public void setOpenNum(long v) {
		openNum_=v;
	}

	public String getContent() {
		return content_;
	}

	public void setContent(String v) {
		content_=v;
	}

	public RedPacketUserInfo getFromUser() {
		return fromUser_;
	}

	public void setFromUser(RedPacketUserInfo v) {
		fromUser_=v;
	}

	public long getSendTime() {
		return sendTime_;
	}

	public void setSendTime(long v) {
		sendTime_=v;
	}

	public int getStatus() {
		return status_;
	}

	public void setStatus(int v) {
		status_=v;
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

	public ArrayList<SubRedPacketDetail> getSubRedPackets() {
		return subRedPackets_;
	}

	public void setSubRedPackets(ArrayList<SubRedPacketDetail> v) {
		subRedPackets_=v;
	}

	public boolean getIsDup() {
		return isDup_;
	}

	public void setIsDup(boolean v) {
		isDup_=v;
	}

	public long getDupTime() {
		return dupTime_;
	}

	public void setDupTime(long v) {
		dupTime_=v;
	}

	public int size() {
		// 1 for the count byte, then 1 tag byte per field plus its value size, mirroring packData
		// step for step.
		int _nsize = 1;
		_nsize += 1+MessagePacker.intSize(type_);
		_nsize += 1+MessagePacker.longSize(totalMoney_);
		_nsize += 1+MessagePacker.longSize(openMoney_);
		_nsize += 1+MessagePacker.longSize(totalNum_);
		_nsize += 1+MessagePacker.longSize(openNum_);
		_nsize += 1+MessagePacker.stringSize(content_);
		_nsize += 1+fromUser_.size();
		_nsize += 1+MessagePacker.longSize(sendTime_);
		_nsize += 1+MessagePacker.intSize(status_);
		_nsize += 1+MessagePacker.longSize(orgId_);
		_nsize += 1+MessagePacker.longSize(groupId_);
		_nsize += 1+rplInfo_.size();
		// Null list: the list tag, the element tag and the one zero byte written instead of a
		// count.
		if (subRedPackets_ == null) {
			_nsize += 1+1+1; //for NULL
		} else {
			// Non-null: the two tags, the count, and every SubRedPacketDetail's own size; two
			// items give 2 + intSize(2) + both item sizes.
			_nsize += 1+1+MessagePacker.intSize(subRedPackets_.size());
			for (int j=0; j<subRedPackets_.size(); j++) {
				_nsize += subRedPackets_.get(j).size();
			}
		}
		// Covers the last two fields together: isDup's tag and a single byte for the boolean, then
		// dupTime's tag and value.
		_nsize += 1+1+1+MessagePacker.longSize(dupTime_);
		return _nsize;
	}

	public void packData(MessagePacker _packer) {
		_packer.putByte((byte)(15));
		_packer.putByte((byte)(2));
		_packer.putInt(type_);
		_packer.putByte((byte)(2));
		_packer.putLong(totalMoney_);
		_packer.putByte((byte)(2));
		_packer.putLong(openMoney_);
		_packer.putByte((byte)(2));
		_packer.putLong(totalNum_);
		_packer.putByte((byte)(2));
		_packer.putLong(openNum_);
		_packer.putByte((byte)(3));
		_packer.putString(content_);
		_packer.putByte((byte)(6));
		fromUser_.packData(_packer);
		_packer.putByte((byte)(2));
		_packer.putLong(sendTime_);
		_packer.putByte((byte)(2));
		_packer.putInt(status_);
		_packer.putByte((byte)(2));
		_packer.putLong(orgId_);
		_packer.putByte((byte)(2));
		_packer.putLong(groupId_);
		_packer.putByte((byte)(6));
		rplInfo_.packData(_packer);
		// List header: tag 4, element tag 6, then the count or, for null, a zero byte.
		_packer.putByte((byte)(4));
		_packer.putByte((byte)(6));
		if (subRedPackets_ == null) {
			_packer.putByte((byte)(0));
		} else {
			_packer.putInt(subRedPackets_.size());
			for (int j=0; j<subRedPackets_.size(); j++) {
				subRedPackets_.get(j).packData(_packer);
			}
		}
		// The boolean and the final long follow the list, so their position in the output depends
		// on how many sub-packets were written before them.
		_packer.putByte((byte)(1));
		_packer.putBoolean(isDup_);
		_packer.putByte((byte)(2));
		_packer.putLong(dupTime_);
	}

	public void unpackData(MessagePacker _packer) throws PackException {
		// The count is a signed byte; fewer than 15 fields, including any value above 127 that
		// reads as negative, is a length error.
		byte _nmax = _packer.getByte();
		if (_nmax < 15) {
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
		totalMoney_ = _packer.getLong();
		_ntype = _packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(_ntype, (byte)2)) {
			throw new PackException((byte) 5, "PACK_TYPEMATCH_ERROR");
		}
		openMoney_ = _packer.getLong();
		_ntype = _packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(_ntype, (byte)2)) {
			throw new PackException((byte) 5, "PACK_TYPEMATCH_ERROR");
		}
		totalNum_ = _packer.getLong();
		_ntype = _packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(_ntype, (byte)2)) {
			throw new PackException((byte) 5, "PACK_TYPEMATCH_ERROR");
		}
		openNum_ = _packer.getLong();
		_ntype = _packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(_ntype, (byte)3)) {
			throw new PackException((byte) 5, "PACK_TYPEMATCH_ERROR");
		}
		content_ = _packer.getString();
		_ntype = _packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(_ntype, (byte)6)) {
			throw new PackException((byte) 5, "PACK_TYPEMATCH_ERROR");
		}
		// Nested objects are reused and overwritten in place, and are created only if a setter
		// cleared them.
		if (fromUser_ == null) {
			fromUser_ = new RedPacketUserInfo();
		}
		fromUser_.unpackData(_packer);
		_ntype = _packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(_ntype, (byte)2)) {
			throw new PackException((byte) 5, "PACK_TYPEMATCH_ERROR");
		}
		sendTime_ = _packer.getLong();
		_ntype = _packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(_ntype, (byte)2)) {
			throw new PackException((byte) 5, "PACK_TYPEMATCH_ERROR");
		}
		status_ = _packer.getInt();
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
		if (rplInfo_ == null) {
			rplInfo_ = new RedPacketLocation();
		}
		rplInfo_.unpackData(_packer);
		_ntype = _packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(_ntype, (byte)4)) {
			throw new PackException((byte) 5, "PACK_TYPEMATCH_ERROR");
		}
		int subRedPacketsSize_ = _packer.getInt();
		// Counts outside 0 to 10485760 are rejected before being used as the list capacity.
		if (subRedPacketsSize_ > 10485760 || subRedPacketsSize_ < 0) {
			throw new PackException((byte) 3, "PACK_LENGTH_ERROR");
		}
		// A count of 0 sets subRedPackets_ to null rather than an empty list.
		if (subRedPacketsSize_ > 0) {
			subRedPackets_ = new ArrayList<SubRedPacketDetail>(subRedPacketsSize_);
		} else {
			subRedPackets_ = null;
		}
		for (int n=0; n<subRedPacketsSize_; n++) {
			SubRedPacketDetail subRedPackets_Item_ = new SubRedPacketDetail();
			subRedPackets_Item_.unpackData(_packer);
			// Each element is a fresh SubRedPacketDetail decoded in turn; the list is non-null
			// here since the loop runs only for a positive count.
			subRedPackets_.add(subRedPackets_Item_);
		}
		// After the list, tag 1 must precede isDup, matching packData, or decoding fails with code
		// 5.
		_ntype = _packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(_ntype, (byte)1)) {
			throw new PackException((byte) 5, "PACK_TYPEMATCH_ERROR");
		}
		isDup_ = _packer.getBoolean();
		_ntype = _packer.unpackFieldType().baseType;
		if (!MessagePacker.matchType(_ntype, (byte)2)) {
			throw new PackException((byte) 5, "PACK_TYPEMATCH_ERROR");
		}
		dupTime_ = _packer.getLong();
		// Fields past the fifteenth are skipped one per iteration, so a count of 17 skips two.
		for (int i=15; i<_nmax; i++) {
			_packer.skipField();
		}
	}

}
