/*
 * Represents a reply under a comment: id, time, text, author and an optional list of attachments,
 * packed with the same tagged layout as CommentInfo. The files list is the only optional field and
 * goes last. size and packData write four or five fields depending on whether that list is null,
 * and unpackData reads it only when the count reaches five.
 */
package com.belrebex.protocol.commentstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

public class SubCommentInfo implements Packable {

	protected long	subCommentId_;
	protected long	commentTime_;
	protected String	content_;
	protected CommentUser	fromUser_;
	protected java.util.ArrayList<AttachmentInfo>	files_;

	/**
	 * fromUser_ is created here because size and packData use it without a null check.
	 */
	public SubCommentInfo() {
		fromUser_ = new CommentUser();
	}

	/**
	 * Names in packing order, with files last.
	 */
	public static java.util.ArrayList<String> names() {
	    java.util.ArrayList<String> tmp = new java.util.ArrayList<String>(5);
		tmp.add("subCommentId");
		tmp.add("commentTime");
		tmp.add("content");
		tmp.add("fromUser");
		tmp.add("files");
	    return tmp;
	}

	public long getSubCommentId() {
		return subCommentId_;
	}

	public void setSubCommentId(long s) {
		this.subCommentId_ = s;
	}

	public long getCommentTime() {
		return commentTime_;
	}

	public void setCommentTime(long s) {
		this.commentTime_ = s;
	}

	public String getContent() {
		return content_;
	}

	public void setContent(String s) {
		this.content_ = s;
	}

	public CommentUser getFromUser() {
		return fromUser_;
	}

	public void setFromUser(CommentUser s) {
		this.fromUser_ = s;
	}

	public java.util.ArrayList<AttachmentInfo> getFiles() {
		return files_;
	}

	public void setFiles(java.util.ArrayList<AttachmentInfo> s) {
		this.files_ = s;
	}

	@Override
	public int size() {
		byte fields_ = 5;
		if (null == files_) {
			fields_--;
		}
		// The constant 5 is the count byte plus the tag bytes of the four fixed fields.
		int length_ = 5 + MessagePacker.sizeLong(subCommentId_) + MessagePacker.sizeLong(commentTime_) + MessagePacker.sizeString(content_) + fromUser_.size();
		
		if (fields_ == 4) {
			return length_;
		}
		
        // The 2 covers the list tag and element tag; then the int length and each attachment's own
        // size are added. An empty list still costs the two tags and the length.
        int length_sub = 2;
        if (null == this.files_) {
        	length_sub ++;
		} else {
			length_sub += MessagePacker.sizeInt(files_.size());
			for (int i = 0; i < this.files_.size(); i++) {
				length_sub += this.files_.get(i).size();
			}
		}
        length_=length_+length_sub;
		return length_;
	}

	@Override
	public void packData(com.belrebex.component.aace.packer.MessagePacker messagePacker) {
		byte fields_ = 5;
		if (null == files_) {
			fields_--;
		}
		
		// Four when files is null, five otherwise; an empty but non-null list is still written.
		messagePacker.putByte(fields_);

		messagePacker.putByte((byte) 2);
		messagePacker.putLong(subCommentId_);

		messagePacker.putByte((byte) 2);
		messagePacker.putLong(commentTime_);

		messagePacker.putByte((byte) 3);
		messagePacker.putString(content_);

		messagePacker.putByte((byte) 6);
		fromUser_.packData(messagePacker);

		if (fields_ == 4) {
			return;
		}

		// List layout: tag 4, element tag 6, the count, then each attachment packed in turn.
		messagePacker.putByte((byte) 4);
		messagePacker.putByte((byte) 6);
		if (null == this.files_) {
			messagePacker.putByte((byte) 0);
		} else {
			messagePacker.putInt(files_.size());
			for (int i = 0; i < this.files_.size(); i++) {
				this.files_.get(i).packData(messagePacker);
			}
		}
		
	}

	@Override
	public void unpackData(com.belrebex.component.aace.packer.MessagePacker messagePacker) throws PackException {
		final int BASE_LEN = 4;
		byte _xt = 0;
		int inner_len_ = messagePacker.getByte();
		// Fewer than four fields throws; the fifth field, files, is read only when the count is at
		// least five.
		if (inner_len_ >= BASE_LEN) {

			_xt = messagePacker.getFieldType().baseType;
			if (MessagePacker.matchType(_xt, (byte) 2)) {
				subCommentId_ = messagePacker.getLong();
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			_xt = messagePacker.getFieldType().baseType;
			if (MessagePacker.matchType(_xt, (byte) 2)) {
				commentTime_ = messagePacker.getLong();
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			_xt = messagePacker.getFieldType().baseType;
			if (MessagePacker.matchType(_xt, (byte) 3)) {
				content_ = messagePacker.getString();
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			_xt = messagePacker.getFieldType().baseType;
			if (MessagePacker.matchType(_xt, (byte) 6)) {
				// Reuses the existing author object, creating one only if it was set to null.
				if(null == fromUser_ ) {
					fromUser_ = new CommentUser();
				}
				fromUser_.unpackData(messagePacker);
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			if (inner_len_ >= 5) {
				_xt = messagePacker.getFieldType().baseType;
				if (MessagePacker.matchType(_xt, (byte) 4)) {
					int len = messagePacker.getInt();
					// Counts below zero or above 10485760 are rejected before any allocation.
					if (len > 10485760 || len < 0) {
						throw new PackException(3, "PACK_LENGTH_ERROR");
					}
					// A zero count leaves files_ as it was, so decoding into a reused object can
					// keep an earlier list.
					if (len > 0) {
						files_ = new java.util.ArrayList<AttachmentInfo>(len);
					}
					for (int len_ = 0; len_ < len; len_++) {
						AttachmentInfo v = new AttachmentInfo();
						v.unpackData(messagePacker);
						files_.add(v);
					}
				} else {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
			}
		} else {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		// skip fields beyond the 5 known ones
		for (int i = 5; i < inner_len_; i++) {
			messagePacker.skipField();
		}
	}

}
