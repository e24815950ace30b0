/*
 * Packs a comment: status, time, id, the sending and receiving users, content, and two lists of
 * users and attachments. All eight fields are always written behind their type tags, and size()
 * mirrors that layout byte for byte. Nested TaskUser and TaskAttachment objects size, pack and
 * unpack themselves inside this stream, so their formats affect this one. Each list is written as
 * a count followed by its elements, and a null list is written as a single zero byte. unpackData
 * reads the fields in the same order and skips any beyond the eighth.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class Comment implements Packable {

	protected int status_;

	protected long commentTime_;

	protected long commentId_;

	/**
	 * Both users start as non-null objects because size() and packData call into them without
	 * checking for null.
	 */
	protected TaskUser fromUser_ = new com.belrebex.protocol.task.TaskUser();

	protected TaskUser toUser_ = new com.belrebex.protocol.task.TaskUser();

	protected String content_;

	/**
	 * These lists may be null, and size() and packData treat null as an empty list.
	 */
	protected ArrayList<TaskUser> vomembers_;

	protected ArrayList<TaskAttachment> files_;

	public static ArrayList<String> names() {
		ArrayList<String> __names = new ArrayList(8);
		__names.add("status");
		__names.add("commentTime");
		__names.add("commentId");
		__names.add("fromUser");
		__names.add("toUser");
		__names.add("content");
		__names.add("vomembers");
		__names.add("files");
		return __names;
	}

	public int getStatus() {
		return status_;
	}

	public void setStatus(int value) {
		status_ = value;
	}

	public long getCommentTime() {
		return commentTime_;
	}

	public void setCommentTime(long value) {
		commentTime_ = value;
	}

	public long getCommentId() {
		return commentId_;
	}

	public void setCommentId(long value) {
		commentId_ = value;
	}

	public TaskUser getFromUser() {
		return fromUser_;
	}

	public void setFromUser(TaskUser value) {
		fromUser_ = value;
	}

	public TaskUser getToUser() {
		return toUser_;
	}

	public void setToUser(TaskUser value) {
		toUser_ = value;
	}

	public String getContent() {
		return content_;
	}

	public void setContent(String value) {
		content_ = value;
	}

	public ArrayList<TaskUser> getVomembers() {
		return vomembers_;
	}

	public void setVomembers(ArrayList<TaskUser> value) {
		vomembers_ = value;
	}

	public ArrayList<TaskAttachment> getFiles() {
		return files_;
	}

	public void setFiles(ArrayList<TaskAttachment> value) {
		files_ = value;
	}

	@Override
	public int size() {
		int __size;
		// 11 = the field-count byte, six single type tags, and two bytes for each list's tags
		// (list tag plus element tag).
		__size = 11 + MessagePacker.sizeInt(status_) + MessagePacker.sizeLong(commentTime_) + MessagePacker.sizeLong(commentId_)
				+ fromUser_.size() + toUser_.size() + MessagePacker.sizeString(content_);
		// A null list is counted as one byte, matching the single zero byte that packData writes.
		if (vomembers_ == null)
			++__size; // 空Vec<T>
		else {
			__size += MessagePacker.sizeInt(vomembers_.size());
			for (int i = 0; i < vomembers_.size(); ++i) {
				__size += vomembers_.get(i).size();
			}
		}
		if (files_ == null)
			++__size; // 空Vec<T>
		else {
			__size += MessagePacker.sizeInt(files_.size());
			for (int i = 0; i < files_.size(); ++i) {
				__size += files_.get(i).size();
			}
		}
		return __size;
	}

	@Override
	public void packData(MessagePacker __p) {
		__p.putByte((byte) 8);

		// packing essential fields
		// status
		__p.putByte((byte) 2);
		__p.putInt(status_);
		// commentTime
		__p.putByte((byte) 2);
		__p.putLong(commentTime_);
		// commentId
		__p.putByte((byte) 2);
		__p.putLong(commentId_);
		// fromUser
		__p.putByte((byte) 6);
		fromUser_.packData(__p);
		// toUser
		__p.putByte((byte) 6);
		toUser_.packData(__p);
		// content
		__p.putByte((byte) 3);
		__p.putString(content_);
		// vomembers
		__p.putByte((byte) 4);
		__p.putByte((byte) 6);
		if (vomembers_ == null)
			__p.putByte((byte) 0); // 空Vec<T>
		else {
			__p.putInt(vomembers_.size());
			for (int i = 0; i < vomembers_.size(); ++i) {
				vomembers_.get(i).packData(__p);
			}
		}
		// files
		__p.putByte((byte) 4);
		__p.putByte((byte) 6);
		if (files_ == null)
			__p.putByte((byte) 0); // 空Vec<T>
		else {
			__p.putInt(files_.size());
			for (int i = 0; i < files_.size(); ++i) {
				files_.get(i).packData(__p);
			}
		}

	}

	@Override
	public void unpackData(MessagePacker __p) throws PackException {
		byte __fsize = __p.unpackByte();
		byte i = 0;
		if (__fsize < 8)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		// status
		if (!MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		status_ = __p.unpackInt();

		// commentTime
		if (!MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		commentTime_ = __p.unpackLong();

		// commentId
		if (!MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		commentId_ = __p.unpackLong();

		// fromUser
		if (!MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 6))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		// A user set to null through the setter is replaced before it is unpacked into.
		if (fromUser_ == null)
			fromUser_ = new com.belrebex.protocol.task.TaskUser();
		fromUser_.unpackData(__p);

		// toUser
		if (!MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 6))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		if (toUser_ == null)
			toUser_ = new com.belrebex.protocol.task.TaskUser();
		toUser_.unpackData(__p);

		// content
		if (!MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		content_ = __p.unpackString();

		// vomembers
		if (!MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 4))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		// Counts above 10 << 20 (10,485,760) or below zero are rejected.
		int __count = __p.unpackInt();
		if (__count > (10 << 20) || __count < 0)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		// The list is allocated only for a positive count. With zero, vomembers_ keeps whatever it
		// held before, which is null on a new object.
		if (__count > 0) {
			vomembers_ = new ArrayList<TaskUser>(__count);
		}
		for (int ii = 0; ii < __count; ++ii) {
			TaskUser item = new com.belrebex.protocol.task.TaskUser();
			item.unpackData(__p);
			vomembers_.add(item);
		}

		// files
		if (!MessagePacker.matchType(__p.unpackFieldType().baseType, (byte) 4))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		__count = __p.unpackInt();
		if (__count > (10 << 20) || __count < 0)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		// The same rule as for vomembers applies: a zero count leaves files_ as it was.
		if (__count > 0) {
			files_ = new ArrayList<TaskAttachment>(__count);
		}
		for (int ii = 0; ii < __count; ++ii) {
			TaskAttachment item = new com.belrebex.protocol.task.TaskAttachment();
			item.unpackData(__p);
			files_.add(item);
		}

		// skip unknown fields
		for (i = 8; i < __fsize; ++i) {
			// Fields past the eighth are consumed so the reader ends positioned after this object.
			__p.skipField();
		}
	}
}
