/*
 * Holds a task id, a reference id and a read flag, and always encodes all three with no trimming
 * of unset fields: a count byte of 3, then tag 2 with taskId_, tag 2 with refId_, and tag 1 with
 * isRead_. unpackData() requires at least those three fields and skips any beyond them.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * <p>
 * 任务回复/被提到的任务信息
 */
public class EventSeqVo implements Packable {
	/**
	 * 任务主题ID
	 */
	protected long taskId_;

	/**
	 * 提到/回复的ID
	 */
	protected long refId_;

	/**
	 * 是否已读
	 */
	protected boolean isRead_;

	/**
	 * Returns the three wire names in encoding order.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> names_ = new ArrayList<String>(3);
		names_.add("taskId");
		names_.add("refId");
		names_.add("isRead");
		return names_;
	}

	public long getTaskId() {
		return taskId_;
	}

	public void setTaskId(long taskId) {
		this.taskId_ = taskId;
	}

	public long getRefId() {
		return refId_;
	}

	public void setRefId(long refId) {
		this.refId_ = refId;
	}

	public boolean getIsRead() {
		return isRead_;
	}

	public void setIsRead(boolean isRead) {
		this.isRead_ = isRead;
	}

	@Override
	public int size() {
		// one byte for the field count
		int __length = 1;
		// Each long adds its value size plus 1 for its tag and the boolean adds a fixed 2, so the
		// total is sizeOfLong(taskId_) + sizeOfLong(refId_) + 5.
		__length += (MessagePacker.sizeOfLong(taskId_) + 1);
		__length += (MessagePacker.sizeOfLong(refId_) + 1);
		__length += 2;
		return __length;
	}

	/**
	 * 
	 * <p>
	 * 打包数据到packer
	 * 
	 * @param packer
	 *            [输出]
	 * @see com.belrebex.component.aace.packer.Packable#packData(com.belrebex.component.aace.packer.MessagePacker)
	 */
	@Override
	public void packData(MessagePacker packer) {
		byte __fieldNum = 3;

		packer.putByte(__fieldNum);
		packer.putByte((byte) 2);
		packer.putLong(taskId_);

		packer.putByte((byte) 2);
		packer.putLong(refId_);

		packer.putByte((byte) 1);
		packer.putBoolean(isRead_);
		return;
	}

	/**
	 * 
	 * <p>
	 * 解析数据包
	 * 
	 * @param packer
	 *            [输入]
	 * @see com.belrebex.component.aace.packer.Packable#unpackData(com.belrebex.component.aace.packer.MessagePacker)
	 */
	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte __fieldNum = packer.readByte();
		// Unlike trimmed encodings, fewer than 3 fields is an error here: PackException with code
		// 3 is thrown before any field is read.
		if (__fieldNum < 3) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// A tag mismatch throws code 5, and fields read before it stay overwritten.
		if (!MessagePacker.matchType(packer.readFieldType().type, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		taskId_ = packer.readLong();

		if (!MessagePacker.matchType(packer.readFieldType().type, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		refId_ = packer.readLong();

		if (!MessagePacker.matchType(packer.readFieldType().type, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		isRead_ = packer.readBoolean();

		// skip fields unknown to this version
		for (int __skip = 3; __skip < __fieldNum; __skip++) {
			packer.skipField();
		}
	}
}
