/*
 * Represents a comment with its author, attachments, replies and an optional reply target, and
 * serializes it with the packer. Five fields are always written; files, subComments and toUser
 * follow in that order and may be left off the end. size and packData both derive the same field
 * count from which of those three are null. unpackData reads the count first, requires at least
 * five fields, and reads the optional ones only as far as that count reaches.
 */
package com.belrebex.protocol.commentstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

public class CommentInfo implements Packable {

	protected long	commentId_;
	protected long	commentTime_;
	protected String	content_;
	protected CommentUser	fromUser_;
	protected CommentToUser toUser_;
	protected int	status_;
	protected java.util.ArrayList<AttachmentInfo>	files_;
	protected java.util.ArrayList<SubCommentInfo>	subComments_;

	/**
	 * fromUser_ is created here because size and packData call it without checking for null.
	 * toUser_ also starts non-null, so all eight fields are written unless it is set to null.
	 */
	public CommentInfo() {
			fromUser_ = new CommentUser();
			toUser_=new CommentToUser();
	}

	/**
	 * Lists wire names in packing order, with toUser last because it is the eighth field.
	 */
	public static java.util.ArrayList<String> names() {
	    java.util.ArrayList<String> tmp = new java.util.ArrayList<String>(8);
		tmp.add("commentId");
		tmp.add("commentTime");
		tmp.add("content");
		tmp.add("fromUser");
		tmp.add("status");
		tmp.add("files");
		tmp.add("subComments");
		tmp.add("toUser");
	    return tmp;
	}

	public long getCommentId() {
		return commentId_;
	}

	public void setCommentId(long s) {
		this.commentId_ = s;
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

	public int getStatus() {
		return status_;
	}

	public void setStatus(int s) {
		this.status_ = s;
	}

	public java.util.ArrayList<AttachmentInfo> getFiles() {
		return files_;
	}

	public void setFiles(java.util.ArrayList<AttachmentInfo> s) {
		this.files_ = s;
	}

	public java.util.ArrayList<SubCommentInfo> getSubComments() {
		return subComments_;
	}

	public void setSubComments(java.util.ArrayList<SubCommentInfo> s) {
		this.subComments_ = s;
	}

	public CommentToUser getToUser() {
		return toUser_;
	}

	public void setToUser(CommentToUser s) {
		this.toUser_ = s;
	}

	@Override
	public int size() {
		byte fields_ = 8;
		
		// Only trailing optional fields can be dropped, since the decoder reads by position. A
		// null toUser gives 7, a null subComments as well gives 6, and a null files as well gives
		// 5. When toUser is present, null lists are still counted and written as empty.
		if(null==toUser_){
			fields_--;
			if (null==subComments_ ) {
				fields_--;
				if(null == files_){
					fields_--;
				}
			}
		}
		
		
		
		// The constant 6 is the count byte plus the tag bytes of the five fixed fields.
		int length_ = 6 + MessagePacker.sizeLong(commentId_) + MessagePacker.sizeLong(commentTime_) + MessagePacker.sizeString(content_) + fromUser_.size() + MessagePacker.sizeInt(status_)        ;

		if (fields_ == 5) {
			return length_;
		}
        // The 2 covers the list tag and its element tag. A null list adds one byte for the single
        // zero written in place of the length; otherwise the length int and each element's own
        // size are added.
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
		if (fields_ == 6) {
			return length_;
		}
        length_sub = 2;
        if (null == this.subComments_) {
        	length_sub ++;
		} else {
			length_sub += MessagePacker.sizeInt(subComments_.size());
			for (int i = 0; i < this.subComments_.size(); i++) {
				length_sub += this.subComments_.get(i).size();
			}
		}
        length_=length_+length_sub;
		if (fields_ == 7) {
			return length_;
		}
		// One tag byte for toUser, before its own encoded size.
		length_+=1;
		
		length_+=toUser_.size();
		
		return length_;
	}

	@Override
	public void packData(com.belrebex.component.aace.packer.MessagePacker messagePacker) {
		byte fields_ = 8;
		
		if(null==toUser_){
			fields_--;
			if (null==subComments_ ) {
				fields_--;
				if(null == files_){
					fields_--;
				}
			}
		}
		
		
		// This count must match the one size computes, and both use the same null tests to get it.
		messagePacker.putByte(fields_);

		messagePacker.putByte((byte) 2);
		messagePacker.putLong(commentId_);

		messagePacker.putByte((byte) 2);
		messagePacker.putLong(commentTime_);

		messagePacker.putByte((byte) 3);
		messagePacker.putString(content_);

		messagePacker.putByte((byte) 6);
		fromUser_.packData(messagePacker);

		messagePacker.putByte((byte) 2);
		messagePacker.putInt(status_);

		if (fields_ == 5) {
			return;
		}
		
		// A list is written as tag 4, then element tag 6, then the element count, then each
		// element packed in turn.
		messagePacker.putByte((byte) 4);
		messagePacker.putByte((byte) 6);
		if (null == this.files_) {
			// A null list is written as a lone zero byte instead of an int count; this only
			// happens when a later field is present.
			messagePacker.putByte((byte) 0);
		} else {
			messagePacker.putInt(files_.size());
			for (int i = 0; i < this.files_.size(); i++) {
				this.files_.get(i).packData(messagePacker);
			}
		}
		if (fields_ == 6) {
			return;
		}

		messagePacker.putByte((byte) 4);
		messagePacker.putByte((byte) 6);
		if (null == this.subComments_) {
			messagePacker.putByte((byte) 0);
		} else {
			messagePacker.putInt(subComments_.size());
			for (int i = 0; i < this.subComments_.size(); i++) {
				this.subComments_.get(i).packData(messagePacker);
			}
		}
		
		if (fields_ == 7) {
			return;
		}
		
		messagePacker.putByte((byte) 6);
		toUser_.packData(messagePacker);		
	}

	@Override
	public void unpackData(com.belrebex.component.aace.packer.MessagePacker messagePacker) throws PackException {
		final int BASE_LEN = 5;
		byte _xt = 0;
		// A count below five throws; 5, 6, 7 or 8 decides how many optional fields follow.
		int inner_len_ = messagePacker.getByte();
		if (inner_len_ >= BASE_LEN) {

			_xt = messagePacker.getFieldType().baseType;
			if (MessagePacker.matchType(_xt, (byte) 2)) {
				commentId_ = messagePacker.getLong();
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
				// A missing author object is created before decoding into it; an existing one is
				// reused and overwritten.
				if(null == fromUser_ ) {
					fromUser_ = new CommentUser();
				}
				fromUser_.unpackData(messagePacker);
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			_xt = messagePacker.getFieldType().baseType;
			if (MessagePacker.matchType(_xt, (byte) 2)) {
				status_ = messagePacker.getInt();
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			if (inner_len_ >= 6) {
				_xt = messagePacker.getFieldType().baseType;
				if (MessagePacker.matchType(_xt, (byte) 4)) {
					int len = messagePacker.getInt();
					// Negative counts and counts above 10485760 are rejected before any list is
					// allocated.
					if (len > 10485760 || len < 0) {
						throw new PackException(3, "PACK_LENGTH_ERROR");
					}
					// With a count of zero no list is created, so files_ keeps its earlier value,
					// which is null on a new object.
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
				
				if (inner_len_ >= 7) {
					_xt = messagePacker.getFieldType().baseType;
					if (MessagePacker.matchType(_xt, (byte) 4)) {
						int len = messagePacker.getInt();
						if (len > 10485760 || len < 0) {
							throw new PackException(3, "PACK_LENGTH_ERROR");
						}
						if (len > 0) {
							subComments_ = new java.util.ArrayList<SubCommentInfo>(len);
						}
						for (int len_ = 0; len_ < len; len_++) {
							SubCommentInfo v = new SubCommentInfo();
							v.unpackData(messagePacker);
							subComments_.add(v);
						}
					} else {
						throw new PackException(5, "PACK_TYPEMATCH_ERROR");
					}
					if (inner_len_ >= 8) {
						_xt = messagePacker.getFieldType().baseType;
						if (MessagePacker.matchType(_xt, (byte) 6)) {
							// If the message stops before the eighth field, toUser_ keeps its
							// earlier value; on a new object that is the empty CommentToUser from
							// the constructor.
							if(null == toUser_ ) {
								toUser_ = new CommentToUser();
							}
							toUser_.unpackData(messagePacker);
						} else {
							throw new PackException(5, "PACK_TYPEMATCH_ERROR");
						}
					}
				}
			}
		} else {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		// skip fields beyond the 8 known ones
		for (int i = 8; i < inner_len_; i++) {
			messagePacker.skipField();
		}
	}

}
