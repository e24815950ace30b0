/*
 * Holds the full record of one visit: the visitor, companions, plate numbers, visit number, start
 * and end time, addresses, purpose, the creator, and the admitting and notified users. It also
 * converts that record to and from the packer's tagged binary form. packData writes a field-count
 * byte and then each field in a fixed order, each behind a type byte. size predicts how many bytes
 * that output takes, and unpackData reads the same order back, checking each type byte. names
 * returns the field names in that same order, so all four must change together when a field is
 * added, removed or moved.
 */
package com.belrebex.protocol.visitsrvstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class VisitDetail implements Packable {
	/**
	 * Packed and read first. It must be non-null whenever size or packData runs, because both call
	 * into it without a check; the constructor and unpackData supply an instance.
	 */
	protected VisitUser user_;
	/**
	 * May be null: size counts a null list as one byte, and packData writes a single zero byte in
	 * place of the element count.
	 */
	protected ArrayList<VisitUser> associateUsers_;
	protected ArrayList<String> plateNumbers_;
	protected int visitNumber_;
	protected long startTime_;
	protected long endTime_;
	protected String visitAddress_;
	protected String visitPurpose_;
	protected String destAddress_;
	/**
	 * Follows the same non-null rule as user_, since size and packData call into it unchecked.
	 */
	protected VisitUserIdName creatorUser_;
	protected ArrayList<VisitUserIdName> admitUsers_;
	protected ArrayList<VisitUserIdName> notifyUsers_;

	public VisitDetail() {
		user_ = new VisitUser();
		creatorUser_ = new VisitUserIdName();
	}

	public VisitUser getUser() {
		return user_;
	}

	public void setUser(VisitUser value) {
		 user_ = value;
	}


	/**
	 * Returns the stored list itself, not a copy, so changes made through it affect what the next
	 * packData writes.
	 */
	public ArrayList<VisitUser> getAssociateUsers() {
		return associateUsers_;
	}

	public void setAssociateUsers(ArrayList<VisitUser> value) {
		 associateUsers_ = value;
	}


	public ArrayList<String> getPlateNumbers() {
		return plateNumbers_;
	}

	public void setPlateNumbers(ArrayList<String> value) {
		 plateNumbers_ = value;
	}


	public int getVisitNumber() {
		return visitNumber_;
	}

	public void setVisitNumber(int value) {
		 visitNumber_ = value;
	}


	public long getStartTime() {
		return startTime_;
	}

	public void setStartTime(long value) {
		 startTime_ = value;
	}


	public long getEndTime() {
		return endTime_;
	}

	public void setEndTime(long value) {
		 endTime_ = value;
	}


	public String getVisitAddress() {
		return visitAddress_;
	}

	public void setVisitAddress(String value) {
		 visitAddress_ = value;
	}


	public String getVisitPurpose() {
		return visitPurpose_;
	}

	public void setVisitPurpose(String value) {
		 visitPurpose_ = value;
	}


	public String getDestAddress() {
		return destAddress_;
	}

	public void setDestAddress(String value) {
		 destAddress_ = value;
	}


	public VisitUserIdName getCreatorUser() {
		return creatorUser_;
	}

	public void setCreatorUser(VisitUserIdName value) {
		 creatorUser_ = value;
	}


	public ArrayList<VisitUserIdName> getAdmitUsers() {
		return admitUsers_;
	}

	public void setAdmitUsers(ArrayList<VisitUserIdName> value) {
		 admitUsers_ = value;
	}


	public ArrayList<VisitUserIdName> getNotifyUsers() {
		return notifyUsers_;
	}

	public void setNotifyUsers(ArrayList<VisitUserIdName> value) {
		 notifyUsers_ = value;
	}

	/**
	 * Builds a new list on every call, with the names in the same order that packData writes and
	 * unpackData reads the fields.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(12);
		ret.add("user");
		ret.add("associateUsers");
		ret.add("plateNumbers");
		ret.add("visitNumber");
		ret.add("startTime");
		ret.add("endTime");
		ret.add("visitAddress");
		ret.add("visitPurpose");
		ret.add("destAddress");
		ret.add("creatorUser");
		ret.add("admitUsers");
		ret.add("notifyUsers");
		return ret;
	}

	@Override
	public int size() {
		// Worked: 1 count byte + 12 field type bytes + 4 element type bytes for the four list
		// fields = 17.
		int _ret_ = 17; // field count byte plus the type bytes of all fields
		// A nested struct's size already includes its own count and type bytes, so only the outer
		// type byte is counted in the 17 above.
		_ret_ += user_.size();
		// One byte for a null list, matching the lone zero byte that packData writes for it.
		if (associateUsers_ == null) {
		 	_ret_ += 1;
		} else {
			_ret_ += MessagePacker.sizeOfInt(associateUsers_.size());
			for (int i_ = 0; i_ < associateUsers_.size(); i_++) {
				_ret_ += associateUsers_.get(i_).size();
			}
		 }
		if (plateNumbers_ == null) {
		 	_ret_ += 1;
		} else {
			_ret_ += MessagePacker.sizeOfInt(plateNumbers_.size());
			for (int i_ = 0; i_ < plateNumbers_.size(); i_++) {
				_ret_ += MessagePacker.sizeOfString(plateNumbers_.get(i_));
			}
		 }
		_ret_ += MessagePacker.sizeOfInt(visitNumber_);
		_ret_ += MessagePacker.sizeOfLong(startTime_);
		_ret_ += MessagePacker.sizeOfLong(endTime_);
		_ret_ += MessagePacker.sizeOfString(visitAddress_);
		_ret_ += MessagePacker.sizeOfString(visitPurpose_);
		_ret_ += MessagePacker.sizeOfString(destAddress_);
		_ret_ += creatorUser_.size();
		if (admitUsers_ == null) {
		 	_ret_ += 1;
		} else {
			_ret_ += MessagePacker.sizeOfInt(admitUsers_.size());
			for (int i_ = 0; i_ < admitUsers_.size(); i_++) {
				_ret_ += admitUsers_.get(i_).size();
			}
		 }
		if (notifyUsers_ == null) {
		 	_ret_ += 1;
		} else {
			_ret_ += MessagePacker.sizeOfInt(notifyUsers_.size());
			for (int i_ = 0; i_ < notifyUsers_.size(); i_++) {
				_ret_ += notifyUsers_.get(i_).size();
			}
		 }

		 return _ret_;
	}

	@Override
	public void packData(MessagePacker packer) {

		// The reader checks this count against its minimum of 12 and uses it to decide how many
		// trailing fields to skip.
		packer.putByte((byte)12);

		packer.putByte((byte)6);
		user_.packData(packer); // user_

		// A list carries two type bytes: 4 for the list itself, then the element type, which is 6
		// for a struct or 3 for a string.
		packer.putByte((byte)4);
		packer.putByte((byte)6);
		if (associateUsers_ == null) {
			packer.putByte((byte)0);
		} else {
			packer.putInt(associateUsers_.size());
			for (int i_ = 0; i_ < associateUsers_.size(); i_++) {
				associateUsers_.get(i_).packData(packer); // associateUsers_
			}
		 }

		packer.putByte((byte)4);
		packer.putByte((byte)3);
		if (plateNumbers_ == null) {
			packer.putByte((byte)0);
		} else {
			packer.putInt(plateNumbers_.size());
			for (int i_ = 0; i_ < plateNumbers_.size(); i_++) {
				packer.putString(plateNumbers_.get(i_)); // plateNumbers_
			}
		 }

		packer.putByte((byte)2);
		packer.putInt(visitNumber_); // visitNumber_

		packer.putByte((byte)2);
		packer.putLong(startTime_); // startTime_

		packer.putByte((byte)2);
		packer.putLong(endTime_); // endTime_

		packer.putByte((byte)3);
		packer.putString(visitAddress_); // visitAddress_

		packer.putByte((byte)3);
		packer.putString(visitPurpose_); // visitPurpose_

		packer.putByte((byte)3);
		packer.putString(destAddress_); // destAddress_

		packer.putByte((byte)6);
		creatorUser_.packData(packer); // creatorUser_

		packer.putByte((byte)4);
		packer.putByte((byte)6);
		if (admitUsers_ == null) {
			packer.putByte((byte)0);
		} else {
			packer.putInt(admitUsers_.size());
			for (int i_ = 0; i_ < admitUsers_.size(); i_++) {
				admitUsers_.get(i_).packData(packer); // admitUsers_
			}
		 }

		packer.putByte((byte)4);
		packer.putByte((byte)6);
		if (notifyUsers_ == null) {
			packer.putByte((byte)0);
		} else {
			packer.putInt(notifyUsers_.size());
			for (int i_ = 0; i_ < notifyUsers_.size(); i_++) {
				notifyUsers_.get(i_).packData(packer); // notifyUsers_
			}
		 }

	}

	@Override
	public void unpackData(MessagePacker unpacker) throws PackException {
		// structLen is the writer's field count. Fewer than 12 means a field this reader requires
		// is absent, so decoding stops with error 3.
		byte structLen = unpacker.getByte();
		int nNameCount = 0;
		if (structLen < 12)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)6)) 
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		// Reuses an existing instance when one is present, so unpacking into an object overwrites
		// the nested user in place.
		if (user_ == null)
			user_ = new VisitUser();
		user_.unpackData(unpacker); // user_
		++nNameCount;

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)4)) 
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		// A count above 10485760 or below zero is rejected before any list is created. This bounds
		// the initial capacity reserved from a decoded number.
		int associateUsers_size_ = unpacker.getInt();
		if (associateUsers_size_ > 10485760 || associateUsers_size_ < 0)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		// With a count of zero no list is created and the field keeps what it held before; on a
		// freshly constructed object that is null.
		if (associateUsers_size_ > 0)
			associateUsers_ = new ArrayList<VisitUser>(associateUsers_size_);
		for(int i_ = 0; i_ < associateUsers_size_; ++i_) {
			VisitUser v_= new VisitUser();
			v_.unpackData(unpacker);
			// Elements are decoded in sequence into fresh objects. If one throws partway through,
			// the list stays in the field holding only the elements decoded so far.
			associateUsers_.add(v_); 
		}
		++nNameCount;

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)4)) 
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		int plateNumbers_size_ = unpacker.getInt();
		if (plateNumbers_size_ > 10485760 || plateNumbers_size_ < 0)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		if (plateNumbers_size_ > 0)
			plateNumbers_ = new ArrayList<String>(plateNumbers_size_);
		for(int i_ = 0; i_ < plateNumbers_size_; ++i_) {
			String v_ = unpacker.getString();
			plateNumbers_.add(v_); 
		}
		++nNameCount;

		// Type code 2 covers both the int visitNumber and the two long times. Only the field order
		// tells the reader whether to call getInt or getLong.
		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)2)) 
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		visitNumber_ = unpacker.getInt();
		++nNameCount;

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)2)) 
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		startTime_ = unpacker.getLong();
		++nNameCount;

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)2)) 
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		endTime_ = unpacker.getLong();
		++nNameCount;

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)3)) 
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		visitAddress_ = unpacker.getString();
		++nNameCount;

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)3)) 
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		visitPurpose_ = unpacker.getString();
		++nNameCount;

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)3)) 
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		destAddress_ = unpacker.getString();
		++nNameCount;

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)6)) 
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		// Same reuse rule as user_: an existing creator object is filled in place.
		if (creatorUser_ == null)
			creatorUser_ = new VisitUserIdName();
		creatorUser_.unpackData(unpacker); // creatorUser_
		++nNameCount;

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)4)) 
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		int admitUsers_size_ = unpacker.getInt();
		if (admitUsers_size_ > 10485760 || admitUsers_size_ < 0)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		if (admitUsers_size_ > 0)
			admitUsers_ = new ArrayList<VisitUserIdName>(admitUsers_size_);
		for(int i_ = 0; i_ < admitUsers_size_; ++i_) {
			VisitUserIdName v_= new VisitUserIdName();
			v_.unpackData(unpacker);
			admitUsers_.add(v_); 
		}
		++nNameCount;

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)4)) 
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		// Follows the same bounds check and zero-count rule as the earlier lists.
		int notifyUsers_size_ = unpacker.getInt();
		if (notifyUsers_size_ > 10485760 || notifyUsers_size_ < 0)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		if (notifyUsers_size_ > 0)
			notifyUsers_ = new ArrayList<VisitUserIdName>(notifyUsers_size_);
		for(int i_ = 0; i_ < notifyUsers_size_; ++i_) {
			VisitUserIdName v_= new VisitUserIdName();
			v_.unpackData(unpacker);
			notifyUsers_.add(v_); 
		}
		++nNameCount;

		// skip fields added by newer protocol versions
		for (int i_ = nNameCount; i_ < structLen; ++i_) 
			unpacker.skipField();
	}
}
