/*
 * Carries a schedule's full detail (ids, text fields, time and reminder settings, the creator,
 * three user lists, a remark and a flag) and encodes it with MessagePacker. The first 14 fields
 * are always written. remark and isAllIn are optional trailing fields, and size() and packData
 * each work out the same field count (14, 15 or 16) from their values, so the length and the bytes
 * agree. unpackData needs at least 14 fields, fills remark and isAllIn only when the count covers
 * them, and skips any further fields. Nested TeamScheduleUser values pack themselves in place.
 */
package com.belrebex.protocol.teamschedule;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;
import com.belrebex.protocol.remindstruct.TeamScheduleUser;

import java.util.ArrayList;

public class TeamScheduleDetail implements Packable {
	protected long scheduleId_;
	protected long teamId_;
	protected String content_;
	protected String address_;
	protected String department_;
	protected int timeType_;
	protected long beginTime_;
	protected int remindMin_;
	protected long endTime_;
	protected int remindType_;
	/**
	 * Built by the constructor because size() and packData call into it without a null check.
	 */
	protected TeamScheduleUser creator_;
	/**
	 * The three lists start null; each one packs as a single 0 byte while it is null.
	 */
	protected ArrayList<TeamScheduleUser> forCreators_;
	protected ArrayList<TeamScheduleUser> leaders_;
	protected ArrayList<TeamScheduleUser> members_;
	protected String remark_;
	protected boolean isAllIn_;
	
	/**
	 * A remark of "" with isAllIn false is exactly the case that lets a new object pack as only 14
	 * fields.
	 */
	public TeamScheduleDetail () {
		creator_ = new TeamScheduleUser();
		remark_ = "";
		isAllIn_ = false;
	}
	
	/**
	 * Field names in write order; their positions match the field indexes unpackData uses, with
	 * remark at 14 and isAllIn at 15.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> fieldName = new ArrayList<String>(16);
		fieldName.add("scheduleId");
		fieldName.add("teamId");
		fieldName.add("content");
		fieldName.add("address");
		fieldName.add("department");
		fieldName.add("timeType");
		fieldName.add("beginTime");
		fieldName.add("remindMin");
		fieldName.add("endTime");
		fieldName.add("remindType");
		fieldName.add("creator");
		fieldName.add("forCreators");
		fieldName.add("leaders");
		fieldName.add("members");
		fieldName.add("remark");
		fieldName.add("isAllIn");
		return fieldName;
	}
		
	public long getScheduleId() {
		return scheduleId_;
	}
	
	public void setScheduleId(long scheduleId) {
		scheduleId_ = scheduleId;
	}
		
	public long getTeamId() {
		return teamId_;
	}
	
	public void setTeamId(long teamId) {
		teamId_ = teamId;
	}
		
	public String getContent() {
		return content_;
	}
	
	public void setContent(String content) {
		content_ = content;
	}
		
	public String getAddress() {
		return address_;
	}
	
	public void setAddress(String address) {
		address_ = address;
	}
		
	public String getDepartment() {
		return department_;
	}
	
	public void setDepartment(String department) {
		department_ = department;
	}
		
	public int getTimeType() {
		return timeType_;
	}
	
	public void setTimeType(int timeType) {
		timeType_ = timeType;
	}
		
	public long getBeginTime() {
		return beginTime_;
	}
	
	public void setBeginTime(long beginTime) {
		beginTime_ = beginTime;
	}
		
	public int getRemindMin() {
		return remindMin_;
	}
	
	public void setRemindMin(int remindMin) {
		remindMin_ = remindMin;
	}
		
	public long getEndTime() {
		return endTime_;
	}
	
	public void setEndTime(long endTime) {
		endTime_ = endTime;
	}
		
	public int getRemindType() {
		return remindType_;
	}
	
	public void setRemindType(int remindType) {
		remindType_ = remindType;
	}
		
	public TeamScheduleUser getCreator() {
		return creator_;
	}
	
	public void setCreator(TeamScheduleUser creator) {
		creator_ = creator;
	}
		
	public ArrayList<TeamScheduleUser> getForCreators() {
		return forCreators_;
	}
	
	public void setForCreators(ArrayList<TeamScheduleUser> forCreators) {
		forCreators_ = forCreators;
	}
		
	public ArrayList<TeamScheduleUser> getLeaders() {
		return leaders_;
	}
	
	public void setLeaders(ArrayList<TeamScheduleUser> leaders) {
		leaders_ = leaders;
	}
		
	public ArrayList<TeamScheduleUser> getMembers() {
		return members_;
	}
	
	public void setMembers(ArrayList<TeamScheduleUser> members) {
		members_ = members;
	}
		
	public String getRemark() {
		return remark_;
	}
	
	public void setRemark(String remark) {
		remark_ = remark;
	}
		
	public boolean getIsAllIn() {
		return isAllIn_;
	}
	
	public void setIsAllIn(boolean isAllIn) {
		isAllIn_ = isAllIn;
	}
		
	/**
	 * Byte length of packData's output; the trailing part depends on the same field-count choice
	 * that packData makes.
	 */
	public int size() {
		int _ds_length_ = 0;
		// 18 framing bytes: the count byte, 10 scalar type bytes, 1 type byte for creator, and 2
		// bytes (4, 6) ahead of each of the 3 lists.
		_ds_length_ += 18;
		_ds_length_ += MessagePacker.longSize(scheduleId_);
		_ds_length_ += MessagePacker.longSize(teamId_);
		_ds_length_ += MessagePacker.stringSize(content_);
		_ds_length_ += MessagePacker.stringSize(address_);
		_ds_length_ += MessagePacker.stringSize(department_);
		_ds_length_ += MessagePacker.intSize(timeType_);
		_ds_length_ += MessagePacker.longSize(beginTime_);
		_ds_length_ += MessagePacker.intSize(remindMin_);
		_ds_length_ += MessagePacker.longSize(endTime_);
		_ds_length_ += MessagePacker.intSize(remindType_);
		_ds_length_ += creator_.size();
		if (forCreators_ == null) {
			_ds_length_ ++;
		} else {
			_ds_length_ += MessagePacker.intSize(forCreators_.size());
			for (int _i = 0; _i < forCreators_.size(); _i ++) {
				_ds_length_ += forCreators_.get(_i).size();
			}
		}
		if (leaders_ == null) {
			_ds_length_ ++;
		} else {
			_ds_length_ += MessagePacker.intSize(leaders_.size());
			for (int _i = 0; _i < leaders_.size(); _i ++) {
				_ds_length_ += leaders_.get(_i).size();
			}
		}
		if (members_ == null) {
			_ds_length_ ++;
		} else {
			_ds_length_ += MessagePacker.intSize(members_.size());
			for (int _i = 0; _i < members_.size(); _i ++) {
				_ds_length_ += members_.get(_i).size();
			}
		}
		// Trailing fields are dropped only from the end. isAllIn false with remark "" gives 14
		// fields; isAllIn false with any other remark gives 15; isAllIn true gives 16 and sends
		// remark even when it is empty.
		byte _valid_field_num_ = 16;
		do {
			// Only the exact empty string counts as empty here; a null remark fails equals and
			// keeps remark in the count.
			if (isAllIn_ == false && "".equals(remark_)) {
				_valid_field_num_ -= 2;
				break;
			}
			if (isAllIn_ == false) {
				_valid_field_num_ --;
				break;
			}
		} while (false);
		// With 14 fields nothing after members is counted.
		if (_valid_field_num_ == 14) {
			return _ds_length_;
		}
		// Remark adds its type byte and its string size.
		_ds_length_ ++;
		_ds_length_ += MessagePacker.stringSize(remark_);
		if (_valid_field_num_ == 15) {
			return _ds_length_;
		}
		// isAllIn adds 2 bytes, its type byte and the boolean value.
		_ds_length_ += 2;
		return _ds_length_;
	}
	
	public void packData(MessagePacker _ds_pack_data_) {
		// Same decision as in size(); the two must stay identical or the reported length will not
		// match the bytes written.
		byte _valid_field_num_ = 16;
		do {
			if (isAllIn_ == false && "".equals(remark_)) {
				_valid_field_num_ -= 2;
				break;
			}
			if (isAllIn_ == false) {
				_valid_field_num_ --;
				break;
			}
		} while (false);
		// This count tells unpackData whether remark and isAllIn follow.
		_ds_pack_data_.putByte(_valid_field_num_);
		_ds_pack_data_.putByte((byte) 2);
		_ds_pack_data_.putLong(scheduleId_);
		_ds_pack_data_.putByte((byte) 2);
		_ds_pack_data_.putLong(teamId_);
		_ds_pack_data_.putByte((byte) 3);
		_ds_pack_data_.putString(content_);
		_ds_pack_data_.putByte((byte) 3);
		_ds_pack_data_.putString(address_);
		_ds_pack_data_.putByte((byte) 3);
		_ds_pack_data_.putString(department_);
		_ds_pack_data_.putByte((byte) 2);
		_ds_pack_data_.putInt(timeType_);
		_ds_pack_data_.putByte((byte) 2);
		_ds_pack_data_.putLong(beginTime_);
		_ds_pack_data_.putByte((byte) 2);
		_ds_pack_data_.putInt(remindMin_);
		_ds_pack_data_.putByte((byte) 2);
		_ds_pack_data_.putLong(endTime_);
		_ds_pack_data_.putByte((byte) 2);
		_ds_pack_data_.putInt(remindType_);
		// creator writes its own field count and fields right after this type byte.
		_ds_pack_data_.putByte((byte) 6);
		creator_.packData(_ds_pack_data_);
		_ds_pack_data_.putByte((byte) 4);
		_ds_pack_data_.putByte((byte) 6);
		if (forCreators_ == null) {
			_ds_pack_data_.putByte((byte) 0);
		} else {
			_ds_pack_data_.putInt(forCreators_.size());
			for (int _i = 0; _i < forCreators_.size(); _i++) {
				forCreators_.get(_i).packData(_ds_pack_data_);
			}
		}
		_ds_pack_data_.putByte((byte) 4);
		_ds_pack_data_.putByte((byte) 6);
		if (leaders_ == null) {
			_ds_pack_data_.putByte((byte) 0);
		} else {
			_ds_pack_data_.putInt(leaders_.size());
			for (int _i = 0; _i < leaders_.size(); _i++) {
				leaders_.get(_i).packData(_ds_pack_data_);
			}
		}
		_ds_pack_data_.putByte((byte) 4);
		_ds_pack_data_.putByte((byte) 6);
		if (members_ == null) {
			_ds_pack_data_.putByte((byte) 0);
		} else {
			_ds_pack_data_.putInt(members_.size());
			for (int _i = 0; _i < members_.size(); _i++) {
				members_.get(_i).packData(_ds_pack_data_);
			}
		}
		// Stop after members when both trailing fields were dropped, matching the count written
		// above.
		if (_valid_field_num_ == 14) {
			return;
		}
		_ds_pack_data_.putByte((byte) 3);
		_ds_pack_data_.putString(remark_);
		// With 15 fields only remark is sent and the flag is left out.
		if (_valid_field_num_ == 15) {
			return;
		}
		// Type byte 1 precedes the boolean, as unpackData's check for index 15 expects.
		_ds_pack_data_.putByte((byte) 1);
		_ds_pack_data_.putBoolean(isAllIn_);
	}
	
	/**
	 * Reads the 14 mandatory fields in write order, then whatever optional fields the count
	 * covers.
	 */
	public void unpackData(MessagePacker _ds_unpack_data_) throws PackException {
		byte _ds_len_ = _ds_unpack_data_.getByte();
		// A count below 14 means a mandatory field is absent; remark and isAllIn are allowed to be
		// missing.
		if (_ds_len_ < 14) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.matchType(_ds_unpack_data_.readFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.scheduleId_ = _ds_unpack_data_.getLong();
		if (!MessagePacker.matchType(_ds_unpack_data_.readFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.teamId_ = _ds_unpack_data_.getLong();
		if (!MessagePacker.matchType(_ds_unpack_data_.readFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.content_ = _ds_unpack_data_.getString();
		if (!MessagePacker.matchType(_ds_unpack_data_.readFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.address_ = _ds_unpack_data_.getString();
		if (!MessagePacker.matchType(_ds_unpack_data_.readFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.department_ = _ds_unpack_data_.getString();
		if (!MessagePacker.matchType(_ds_unpack_data_.readFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.timeType_ = _ds_unpack_data_.getInt();
		if (!MessagePacker.matchType(_ds_unpack_data_.readFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.beginTime_ = _ds_unpack_data_.getLong();
		if (!MessagePacker.matchType(_ds_unpack_data_.readFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.remindMin_ = _ds_unpack_data_.getInt();
		if (!MessagePacker.matchType(_ds_unpack_data_.readFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.endTime_ = _ds_unpack_data_.getLong();
		if (!MessagePacker.matchType(_ds_unpack_data_.readFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.remindType_ = _ds_unpack_data_.getInt();
		if (!MessagePacker.matchType(_ds_unpack_data_.readFieldType().baseType, (byte) 6)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// Recreated here in case setCreator(null) cleared it; an existing creator is decoded into
		// in place.
		if (creator_ == null) {
			creator_ = new TeamScheduleUser();
		}
		creator_.unpackData(_ds_unpack_data_);
		if (!MessagePacker.matchType(_ds_unpack_data_.readFieldType().baseType, (byte) 4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int _ds_forCreators_size = _ds_unpack_data_.getInt();
		// Counts above 10485760 or below zero are rejected before allocating.
		if (_ds_forCreators_size > 10 * 1024 * 1024 || _ds_forCreators_size < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// A count of 0 creates no list, so the field keeps its earlier contents; the same holds
		// for leaders and members below.
		if (_ds_forCreators_size > 0) {
			forCreators_ = new ArrayList<TeamScheduleUser>(_ds_forCreators_size);
		}
		for (int _i = 0; _i < _ds_forCreators_size; _i++) {
			TeamScheduleUser _item;
			_item = new TeamScheduleUser();
			_item.unpackData(_ds_unpack_data_);
			forCreators_.add(_item);
		}
		if (!MessagePacker.matchType(_ds_unpack_data_.readFieldType().baseType, (byte) 4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int _ds_leaders_size = _ds_unpack_data_.getInt();
		if (_ds_leaders_size > 10 * 1024 * 1024 || _ds_leaders_size < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (_ds_leaders_size > 0) {
			leaders_ = new ArrayList<TeamScheduleUser>(_ds_leaders_size);
		}
		for (int _i = 0; _i < _ds_leaders_size; _i++) {
			TeamScheduleUser _item;
			_item = new TeamScheduleUser();
			_item.unpackData(_ds_unpack_data_);
			leaders_.add(_item);
		}
		if (!MessagePacker.matchType(_ds_unpack_data_.readFieldType().baseType, (byte) 4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int _ds_members_size = _ds_unpack_data_.getInt();
		if (_ds_members_size > 10 * 1024 * 1024 || _ds_members_size < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (_ds_members_size > 0) {
			members_ = new ArrayList<TeamScheduleUser>(_ds_members_size);
		}
		for (int _i = 0; _i < _ds_members_size; _i++) {
			TeamScheduleUser _item;
			_item = new TeamScheduleUser();
			_item.unpackData(_ds_unpack_data_);
			members_.add(_item);
		}
		// Walks the remaining field indexes: index 14 is remark, 15 is isAllIn, and any higher
		// index is skipped. For example, a count of 15 reads remark only and leaves isAllIn as it
		// was, which is false on a fresh object.
		for (int _ds_item_len_ = 14; _ds_item_len_ < _ds_len_; _ds_item_len_++) {
			switch (_ds_item_len_) {
				 case 14:
				 	if (!MessagePacker.matchType(_ds_unpack_data_.readFieldType().baseType, (byte) 3)) {
				 		throw new PackException(5, "PACK_TYPEMATCH_ERROR");
					}
				 	this.remark_ = _ds_unpack_data_.getString();
				 	break;
				 case 15:
				 	if (!MessagePacker.matchType(_ds_unpack_data_.readFieldType().baseType, (byte) 1)) {
				 		throw new PackException(5, "PACK_TYPEMATCH_ERROR");
					}
				 	this.isAllIn_ = _ds_unpack_data_.getBoolean();
				 	break;
				 // Fields past the two known optional ones are skipped unread.
				 default:
					_ds_unpack_data_.skipField();
			}
		}
	}
	
}
