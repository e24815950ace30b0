/*
 * Holds the user a comment replies to and packs it with a variable field count, so empty strings
 * can be left off the end. unpackData reads as many of uid and name as the count announces.
 */
package com.belrebex.protocol.commentstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

public class CommentToUser implements Packable {
	/**
	 *	被回复的用户ID
	 */
	protected String	uid_;
	/**
	 *	被回复的用户名称
	 */
	protected String	name_;

	/**
	 * Both strings start empty, so a fresh object packs to a single zero count byte.
	 */
	public CommentToUser() {
		uid_ = "";
		name_ = "";
	}

	public static java.util.ArrayList<String> names() {
	    java.util.ArrayList<String> tmp = new java.util.ArrayList<String>(2);
		tmp.add("uid");
		tmp.add("name");
	    return tmp;
	}

	public String getUid() {
		return uid_;
	}

	public void setUid(String s) {
		this.uid_ = s;
	}

	public String getName() {
		return name_;
	}

	public void setName(String s) {
		this.name_ = s;
	}

	@Override
	public int size() {
		// name is dropped when empty, and uid is dropped only when name is also empty. An empty
		// uid with a non-empty name still gives two fields.
		byte fields_ = 2;
		if ( "".equals(name_) ) {
			fields_--;
			if ("".equals(uid_)) {
				fields_--;
			}
		}
		
		int length_ = 0;
		
		// Worked sizes: zero fields is the count byte alone; one field is the count, a tag and
		// uid; two fields adds a second tag and name.
		if(fields_ == 0) {
			return 1;
		}else{
			length_ = 2 + MessagePacker.sizeString(uid_);
		}
		if(fields_ == 1){
			return  length_ ;
		}
		
		return length_+ 1 + MessagePacker.sizeString(name_);
	}

	@Override
	public void packData(com.belrebex.component.aace.packer.MessagePacker messagePacker) {
		byte fields_ = 2;
		if ( "".equals(name_) ) {
			fields_--;
			if ("".equals(uid_)) {
				fields_--;
			}
		}
		
		messagePacker.putByte(fields_);
		
		if(fields_ == 0) {
			return;
		}else{
			messagePacker.putByte((byte) 3);
			messagePacker.putString(uid_);
		}
		
		if(fields_ == 1){
			return;
		}
		
		messagePacker.putByte((byte) 3);
		messagePacker.putString(name_);

	}

	@Override
	public void unpackData(com.belrebex.component.aace.packer.MessagePacker messagePacker) throws PackException {
		final int BASE_LEN = 2;
		byte _xt = 0;
		int inner_len_ = messagePacker.getByte();
		// A count of zero reads nothing and leaves both fields as they were.
		if (inner_len_ >= 1) {

			_xt = messagePacker.getFieldType().baseType;
			if (MessagePacker.matchType(_xt, (byte) 3)) {
				uid_ = messagePacker.getString();
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			if (inner_len_ >= 2) {

				_xt = messagePacker.getFieldType().baseType;
				if (MessagePacker.matchType(_xt, (byte) 3)) {
					name_ = messagePacker.getString();
				} else {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

			}
		}

		for (int i = BASE_LEN; i < inner_len_; i++) {
			messagePacker.skipField();
		}
	}

}
