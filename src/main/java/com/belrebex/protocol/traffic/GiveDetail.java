/*
 * Record of one traffic transfer with ten fields, read by
 * TrafficClient.__unpackCheckTrafficExpired through the Packable methods. packData writes a
 * field-count header of 10, then each field as a type tag byte followed by its value, in a fixed
 * order. unpackData reads the fields back in that same order, checks the header and each tag, and
 * skips any fields beyond the tenth. size() must stay in step with packData, and names() lists the
 * same order.
 */
package com.belrebex.protocol.traffic;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 转账详情
 */
public class GiveDetail implements Packable {

	/**
	 * 转账流量ID
	 */
	protected long trafficGiveId_;
	/**
	 * 企业ID
	 */
	protected long orgId_;
	/**
	 * 转账信息标题
	 */
	protected String title_;
	/**
	 * 转账流量
	 */
	protected int trafficCount_;
	/**
	 * 转账流量的有效uid
	 */
	protected String uid_;
	/**
	 * 转账流量接收详情id
	 */
	protected long trafficGiveDetailId_;
	/**
	 * 是否已被接收
	 */
	protected boolean isReceive_;
	/**
	 * 是否已经过期
	 */
	protected boolean isExpired_;
	/**
	 * 转账内容
	 */
	protected String content_;
	/**
	 * 激活日期
	 */
	protected long activationDate_;

	/**
	 * Field names in the wire order used by packData and unpackData; adding or reordering a field
	 * means changing all three together.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> names = new ArrayList<String>(10);
		names.add("trafficGiveId");
		names.add("orgId");
		names.add("title");
		names.add("trafficCount");
		names.add("uid");
		names.add("trafficGiveDetailId");
		names.add("isReceive");
		names.add("isExpired");
		names.add("content");
		names.add("activationDate");
		return names;
	}

	// bean methods

	/**
	 * 获得转账流量ID。
	 */
	public long getTrafficGiveId() {
		return trafficGiveId_;
	}

	/**
	 * 设置转账流量ID。
	 */
	public void setTrafficGiveId(long trafficGiveId) {
		trafficGiveId_ = trafficGiveId;
	}

	/**
	 * 获得企业ID。
	 */
	public long getOrgId() {
		return orgId_;
	}

	/**
	 * 设置企业ID。
	 */
	public void setOrgId(long orgId) {
		orgId_ = orgId;
	}

	/**
	 * 获得转账信息标题。
	 */
	public String getTitle() {
		return title_;
	}

	/**
	 * 设置转账信息标题。
	 */
	public void setTitle(String title) {
		title_ = title;
	}

	/**
	 * 获得转账流量。
	 */
	public int getTrafficCount() {
		return trafficCount_;
	}

	/**
	 * 设置转账流量。
	 */
	public void setTrafficCount(int trafficCount) {
		trafficCount_ = trafficCount;
	}

	/**
	 * 获得转账流量的有效uid。
	 */
	public String getUid() {
		return uid_;
	}

	/**
	 * 设置转账流量的有效uid。
	 */
	public void setUid(String uid) {
		uid_ = uid;
	}

	/**
	 * 获得转账流量接收详情id。
	 */
	public long getTrafficGiveDetailId() {
		return trafficGiveDetailId_;
	}

	/**
	 * 设置转账流量接收详情id。
	 */
	public void setTrafficGiveDetailId(long trafficGiveDetailId) {
		trafficGiveDetailId_ = trafficGiveDetailId;
	}

	/**
	 * 获得是否已被接收。
	 */
	public boolean getIsReceive() {
		return isReceive_;
	}

	/**
	 * 设置是否已被接收。
	 */
	public void setIsReceive(boolean isReceive) {
		isReceive_ = isReceive;
	}

	/**
	 * 获得是否已经过期。
	 */
	public boolean getIsExpired() {
		return isExpired_;
	}

	/**
	 * 设置是否已经过期。
	 */
	public void setIsExpired(boolean isExpired) {
		isExpired_ = isExpired;
	}

	/**
	 * 获得转账内容。
	 */
	public String getContent() {
		return content_;
	}

	/**
	 * 设置转账内容。
	 */
	public void setContent(String content) {
		content_ = content;
	}

	/**
	 * 获得激活日期。
	 */
	public long getActivationDate() {
		return activationDate_;
	}

	/**
	 * 设置激活日期。
	 */
	public void setActivationDate(long activationDate) {
		activationDate_ = activationDate;
	}

	@Override
	public int size() {
		// The fixed part is 13 bytes: the header, ten type tags, and one byte for each of the two
		// booleans. The rest is each value's own size, so a new field needs its tag byte and value
		// size added here in step with packData.
		return MessagePacker.sizeLong(trafficGiveId_) + 1 + 2 + MessagePacker.sizeLong(orgId_) + 1 + MessagePacker.sizeString(title_) + 1 + MessagePacker.sizeInt(trafficCount_) + 1 + MessagePacker.sizeString(uid_) + 1 + MessagePacker.sizeLong(trafficGiveDetailId_) + 1 + 1 + 1 + 1 + 1 + MessagePacker.sizeString(content_) + 1 + MessagePacker.sizeLong(activationDate_);
	}

	@Override
	public void packData(MessagePacker packer) {
		// Header byte: the number of fields that follow, which unpackData compares against 10.
		packer.putByte((byte) 10);

		// Tag 2 precedes every numeric field, int and long alike; tag 3 precedes strings and tag 1
		// precedes booleans.
		packer.putByte((byte) 2);
		packer.putLong(trafficGiveId_);

		packer.putByte((byte) 2);
		packer.putLong(orgId_);

		packer.putByte((byte) 3);
		packer.putString(title_);

		packer.putByte((byte) 2);
		packer.putInt(trafficCount_);

		packer.putByte((byte) 3);
		packer.putString(uid_);

		packer.putByte((byte) 2);
		packer.putLong(trafficGiveDetailId_);

		packer.putByte((byte) 1);
		packer.putBoolean(isReceive_);

		packer.putByte((byte) 1);
		packer.putBoolean(isExpired_);

		packer.putByte((byte) 3);
		packer.putString(content_);

		packer.putByte((byte) 2);
		packer.putLong(activationDate_);

	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		// The header is the sender's field count.
		byte __header = packer.readByte();

		// Each block tests the same header. A header below 10 throws PACK_LENGTH_ERROR in this
		// first block before any field is overwritten, while a tag mismatch later on throws
		// PACK_TYPEMATCH_ERROR after the earlier fields have already been set.
		if (__header >= 10) {
			// TrafficGiveId
			if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			trafficGiveId_ = packer.readLong();
		} else {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		if (__header >= 10) {
			// OrgId
			if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			orgId_ = packer.readLong();
		} else {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		if (__header >= 10) {
			// Title
			if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			title_ = packer.readString();
		} else {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		if (__header >= 10) {
			// TrafficCount
			if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			trafficCount_ = packer.readInt();
		} else {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		if (__header >= 10) {
			// Uid
			if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			uid_ = packer.readString();
		} else {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		if (__header >= 10) {
			// TrafficGiveDetailId
			if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			trafficGiveDetailId_ = packer.readLong();
		} else {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		if (__header >= 10) {
			// IsReceive
			if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 1))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// Booleans use tag 1 and readBoolean, matching the single byte that size() counts for
			// each.
			isReceive_ = packer.readBoolean();
		} else {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		if (__header >= 10) {
			// IsExpired
			if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 1))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			isExpired_ = packer.readBoolean();
		} else {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		if (__header >= 10) {
			// Content
			if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			content_ = packer.readString();
		} else {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		if (__header >= 10) {
			// ActivationDate
			if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			activationDate_ = packer.readLong();
		} else {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		// 跳过未知的附加字段
		for (int i = 10; i < __header; i++) {
			// With header 12, for example, the ten known fields are read and then two are skipped;
			// header 10 skips none. Only trailing fields can be skipped, so extra fields must
			// follow the known ones.
			packer.skipField();
		}
	}

}
