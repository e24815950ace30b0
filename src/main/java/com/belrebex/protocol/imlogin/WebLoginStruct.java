/*
 * Carries a user id, the orgIds list of Long values, a user name and a business token, and encodes
 * them for MessagePacker as a count byte followed by tagged fields. The list goes out as a list
 * tag and an element-type byte, then either a count and the longs or a single 0 byte when the list
 * is null. size() follows the same choice, so the predicted length matches what packData writes.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class WebLoginStruct implements Packable {
	public WebLoginStruct() {
	}

	protected String userId_;
	protected ArrayList<Long> orgIds_;
	protected String userName_;
	protected String businessToken_;

	public static ArrayList<String> names() {
		ArrayList<String> fields_ = new ArrayList<String>(4);
		fields_.add("userId");
		fields_.add("orgIds");
		fields_.add("userName");
		fields_.add("businessToken");
		return fields_;
	}

	public String getUserId() {
		return userId_;
	}

	public void setUserId(String userId) {
		this.userId_ = userId;
	}

	public ArrayList<Long> getOrgIds() {
		return orgIds_;
	}

	public void setOrgIds(ArrayList<Long> orgIds) {
		this.orgIds_ = orgIds;
	}

	public String getUserName() {
		return userName_;
	}

	public void setUserName(String userName) {
		this.userName_ = userName;
	}

	public String getBusinessToken() {
		return businessToken_;
	}

	public void setBusinessToken(String businessToken) {
		this.businessToken_ = businessToken;
	}

	@Override
	public int size() {
		// 6 counts the field-count byte, the four field tags and the list's element-type byte. For
		// example, a list of two longs then adds sizeOfInt(2) and two sizeOfLong values.
		int size_ = 6;

		size_ += MessagePacker.sizeOfString(userId_);
		// A null list is counted as the single 0 byte that packData writes in place of the count.
		if (orgIds_ == null)
			size_++;
		else {
			size_ += MessagePacker.sizeOfInt(orgIds_.size());
			for (int i_ = 0; i_ < orgIds_.size(); ++i_) {
				size_ += MessagePacker.sizeOfLong(orgIds_.get(i_));
			}
		}
		size_ += MessagePacker.sizeOfString(userName_);
		size_ += MessagePacker.sizeOfString(businessToken_);

		return size_;
	}

	@Override
	public void packData(MessagePacker _packer_) {
		_packer_.putByte((byte) 4);
		_packer_.putByte((byte) 3);
		_packer_.putString(userId_);
		// list marker followed by the element type
		_packer_.putByte((byte) 4);
		_packer_.putByte((byte) 2);
		if (orgIds_ == null) {
			_packer_.putByte((byte) 0);
		} else {
			_packer_.putInt(orgIds_.size());
			for (int i_ = 0; i_ < orgIds_.size(); ++i_) {
				_packer_.putLong(orgIds_.get(i_));
			}
		}
		_packer_.putByte((byte) 3);
		_packer_.putString(userName_);
		_packer_.putByte((byte) 3);
		_packer_.putString(businessToken_);
	}

	@Override
	public void unpackData(MessagePacker _packer_) throws PackException {
		byte size_ = _packer_.readByte();

		if (size_ < 4)
			throw new PackException(3,
					"PACK_LENGTH_ERROR");

		if (!MessagePacker.matchType(_packer_.readField().type, (byte) 3))
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		userId_ = _packer_.readString();

		if (!MessagePacker.matchType(_packer_.readField().type, (byte) 4))
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");

		int size2_ = _packer_.readInt();

		// Counts above 10485760 or below zero are rejected before any allocation sized by them.
		if (size2_ > 10485760 || size2_ < 0)
			throw new PackException(3,
					"PACK_LENGTH_ERROR");

		// With a count of 0 the field is not assigned, so a fresh struct keeps a null list and a
		// reused one keeps its old list.
		if (size2_ > 0)
			orgIds_ = new ArrayList<Long>(size2_);
		for (int j_ = 0; j_ < size2_; ++j_) {
			// Elements are read as bare longs with no tag check for each element, matching the
			// putLong calls in packData.
			Long obj_ = new Long(_packer_.readLong());
			orgIds_.add(obj_);
		}

		if (!MessagePacker.matchType(_packer_.readField().type, (byte) 3))
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		userName_ = _packer_.readString();

		if (!MessagePacker.matchType(_packer_.readField().type, (byte) 3))
			throw new PackException(5,
					"PACK_TYPEMATCH_ERROR");
		businessToken_ = _packer_.readString();

		// Extra fields past the four known ones are consumed, so the packer ends past this struct.
		for (int i_ = 4; i_ < size_; ++i_)
			_packer_.skipField();
	}
}
