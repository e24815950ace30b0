/*
 * Carries one operation record (a type code, a comment, two nested user records and an optional
 * list of users) and packs it in the same tagged format. The list is the fifth field and is
 * written only when knowers_ is non-null, so the leading count byte is 4 or 5. size() makes the
 * same choice as packData so the buffer it sizes is exact. Decoding accepts either count and skips
 * any trailing fields beyond the fifth.
 */
package com.belrebex.protocol.approvestruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class OperInfo implements Packable {

	public static ArrayList<String> names() {
		ArrayList<String> __ret_names = new ArrayList<String>(5);
		__ret_names.add("operType");
		__ret_names.add("comment");
		__ret_names.add("relayer");
		__ret_names.add("approver");
		__ret_names.add("knowers");
		return __ret_names;
	}

	protected int operType_;
	protected String comment_;
	/**
	 * size() and packData call into both nested records with no null check, so they start as empty
	 * records instead of null.
	 */
	protected AppUserInfo relayer_ = new AppUserInfo();
	protected AppUserInfo approver_ = new AppUserInfo();
	/**
	 * Null means the list field is left out of the message entirely.
	 */
	protected ArrayList<AppUserInfo> knowers_;

	public int getOperType() {
		return operType_;
	}

	public void setOperType(int v) {
		operType_ = v;
	}

	public String getComment() {
		return comment_;
	}

	public void setComment(String v) {
		comment_ = v;
	}

	public AppUserInfo getRelayer() {
		return relayer_;
	}

	public void setRelayer(AppUserInfo v) {
		relayer_ = v;
	}

	public AppUserInfo getApprover() {
		return approver_;
	}

	public void setApprover(AppUserInfo v) {
		approver_ = v;
	}

	public ArrayList<AppUserInfo> getKnowers() {
		return knowers_;
	}

	public void setKnowers(ArrayList<AppUserInfo> v) {
		knowers_ = v;
	}

	public int size() {
		// the optional knowers field is only written when set
		byte __maxid = 4;
		if (knowers_ != null) {
			__maxid = 5;
		}
		// The count byte plus one tag for each of the four required fields.
		int __ret = 5;
		__ret += MessagePacker.sizeofInt(operType_);
		__ret += MessagePacker.sizeofString(comment_);
		__ret += relayer_.size();
		__ret += approver_.size();
		if (__maxid == 4)
			return __ret;
		// The list tag plus its element-type tag, then the element count and each element's own
		// size; for example, two users add 2 + sizeofInt(2) + both users' sizes.
		__ret += 2;
		if (knowers_ == null) {
			++__ret;
		} else {
			__ret += MessagePacker.sizeofInt(knowers_.size());
			for (int i = 0; i < knowers_.size(); ++i)
				__ret += knowers_.get(i).size();
		}

		return __ret;
	}

	public void packData(MessagePacker pk) {
		byte __maxid = 4;
		if (knowers_ != null) {
			__maxid = 5;
		}
		// Written first so the reader knows whether the list follows the four required fields.
		pk.putByte(__maxid);
		pk.putByte((byte) 2);
		pk.putInt(operType_);
		pk.putByte((byte) 3);
		pk.putString(comment_);
		pk.putByte((byte) 6);
		relayer_.packData(pk);
		pk.putByte((byte) 6);
		approver_.packData(pk);
		if (__maxid == 4)
			return;
		// Tag 4 marks a list and tag 6 the struct type of its elements.
		pk.putByte((byte) 4);
		pk.putByte((byte) 6);
		if (knowers_ == null) {
			pk.putByte((byte) 0);
		} else {
			pk.putInt(knowers_.size());
			for (int i = 0; i < knowers_.size(); ++i)
				knowers_.get(i).packData(pk);
		}

	}

	public void unpackData(MessagePacker pk) throws PackException {
		byte __size = pk.unpackByte();
		if (__size < 4) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		operType_ = pk.unpackInt();
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		comment_ = pk.unpackString();
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 6)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// A setter may have stored null, so a fresh record is made before decoding into it.
		if (relayer_ == null) {
			relayer_ = new AppUserInfo();
		}
		relayer_.unpackData(pk);
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 6)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if (approver_ == null) {
			approver_ = new AppUserInfo();
		}
		approver_.unpackData(pk);
		// With a count of 4 the list is absent, and knowers_ keeps whatever it held before this
		// call.
		if (__size >= 5) {
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int __len_knowers = pk.unpackInt();
			// Negative counts and counts over 10485760 are rejected before any list is allocated.
			if (__len_knowers > 10485760 || __len_knowers < 0) {
	            throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// A count of 0 gives an empty list, so a sent empty list does not come back null or stale.
			if (__len_knowers > 0)
				knowers_ = new ArrayList<AppUserInfo>(__len_knowers);
			else
				knowers_ = new ArrayList<AppUserInfo>();
			// Each element is decoded into a new record, so no decoded user is shared with earlier
			// contents.
			for (int i = 0; i < __len_knowers; ++i) {
				AppUserInfo __it = new AppUserInfo();
				__it.unpackData(pk);
				knowers_.add(__it);
			}
		}

		// skip fields unknown to this version
		for (int __i = 5; __i < __size; ++__i)
			pk.skipField();
	}
}
