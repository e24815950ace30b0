/*
 * Holds a schedule's id, team id, content, begin and end times and a member list, and converts
 * them to and from the MessagePacker binary form. packData writes a field-count byte of 6, then
 * each value preceded by a type byte. size() must predict exactly that many bytes, so the two
 * methods have to change together. unpackData reads the same order back, rejects a short count or
 * a mismatched type with PackException, and skips any fields past the sixth. Member entries are
 * TeamScheduleUser objects that pack and unpack themselves inline.
 */
package com.belrebex.protocol.teamschedule;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;
import com.belrebex.protocol.remindstruct.TeamScheduleUser;

import java.util.ArrayList;

public class TeamScheduleBasicInfo implements Packable {
	protected long scheduleId_;
	protected long teamId_;
	protected String content_;
	protected long beginTime_;
	protected long endTime_;
	/**
	 * Left null by the constructor; packData writes a single 0 byte in place of the count when it
	 * is null.
	 */
	protected ArrayList<TeamScheduleUser> teamMembers_;
	
	public TeamScheduleBasicInfo () {
	}
	
	/**
	 * Field names in the same order packData writes the values; a new list is built on each call.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> fieldName = new ArrayList<String>(6);
		fieldName.add("scheduleId");
		fieldName.add("teamId");
		fieldName.add("content");
		fieldName.add("beginTime");
		fieldName.add("endTime");
		fieldName.add("teamMembers");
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
		
	public long getBeginTime() {
		return beginTime_;
	}
	
	public void setBeginTime(long beginTime) {
		beginTime_ = beginTime;
	}
		
	public long getEndTime() {
		return endTime_;
	}
	
	public void setEndTime(long endTime) {
		endTime_ = endTime;
	}
		
	public ArrayList<TeamScheduleUser> getTeamMembers() {
		return teamMembers_;
	}
	
	public void setTeamMembers(ArrayList<TeamScheduleUser> teamMembers) {
		teamMembers_ = teamMembers;
	}
		
	/**
	 * Byte length of packData's output: the fixed framing bytes plus each value's encoded size.
	 */
	public int size() {
		int _ds_length_ = 0;
		// 8 framing bytes: 1 field-count byte, 5 scalar type bytes, and the 2 bytes (4 then 6)
		// written ahead of the list.
		_ds_length_ += 8;
		_ds_length_ += MessagePacker.longSize(scheduleId_);
		_ds_length_ += MessagePacker.longSize(teamId_);
		_ds_length_ += MessagePacker.stringSize(content_);
		_ds_length_ += MessagePacker.longSize(beginTime_);
		_ds_length_ += MessagePacker.longSize(endTime_);
		// A null list is written as one 0 byte, so it costs 1; otherwise it costs the encoded
		// count plus every element's own size().
		if (teamMembers_ == null) {
			_ds_length_ ++;
		} else {
			_ds_length_ += MessagePacker.intSize(teamMembers_.size());
			for (int _i = 0; _i < teamMembers_.size(); _i ++) {
				_ds_length_ += teamMembers_.get(_i).size();
			}
		}
		return _ds_length_;
	}
	
	public void packData(MessagePacker _ds_pack_data_) {
		// Field count; unpackData needs at least this many to accept the record.
		_ds_pack_data_.putByte((byte) 6);
		_ds_pack_data_.putByte((byte) 2);
		_ds_pack_data_.putLong(scheduleId_);
		_ds_pack_data_.putByte((byte) 2);
		_ds_pack_data_.putLong(teamId_);
		_ds_pack_data_.putByte((byte) 3);
		_ds_pack_data_.putString(content_);
		_ds_pack_data_.putByte((byte) 2);
		_ds_pack_data_.putLong(beginTime_);
		_ds_pack_data_.putByte((byte) 2);
		_ds_pack_data_.putLong(endTime_);
		// The list is introduced by the bytes 4 then 6; unpackData checks for 4 through
		// readFieldType before it reads the count.
		_ds_pack_data_.putByte((byte) 4);
		_ds_pack_data_.putByte((byte) 6);
		if (teamMembers_ == null) {
			_ds_pack_data_.putByte((byte) 0);
		} else {
			_ds_pack_data_.putInt(teamMembers_.size());
			for (int _i = 0; _i < teamMembers_.size(); _i++) {
				teamMembers_.get(_i).packData(_ds_pack_data_);
			}
		}
	}
	
	/**
	 * Reads fields in exactly the order packData writes them and overwrites this object's values
	 * as it goes.
	 */
	public void unpackData(MessagePacker _ds_unpack_data_) throws PackException {
		byte _ds_len_ = _ds_unpack_data_.getByte();
		// A count below 6 means a required field is absent.
		if (_ds_len_ < 6) {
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
		if (!MessagePacker.matchType(_ds_unpack_data_.readFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.beginTime_ = _ds_unpack_data_.getLong();
		if (!MessagePacker.matchType(_ds_unpack_data_.readFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.endTime_ = _ds_unpack_data_.getLong();
		if (!MessagePacker.matchType(_ds_unpack_data_.readFieldType().baseType, (byte) 4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int _ds_teamMembers_size = _ds_unpack_data_.getInt();
		// Counts above 10 * 1024 * 1024 (10485760) or below zero are rejected before any list is
		// allocated.
		if (_ds_teamMembers_size > 10 * 1024 * 1024 || _ds_teamMembers_size < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// With a count of 0 no list is created, so teamMembers_ keeps whatever it held before,
		// which is null on a fresh object.
		if (_ds_teamMembers_size > 0) {
			teamMembers_ = new ArrayList<TeamScheduleUser>(_ds_teamMembers_size);
		}
		for (int _i = 0; _i < _ds_teamMembers_size; _i++) {
			TeamScheduleUser _item;
			_item = new TeamScheduleUser();
			_item.unpackData(_ds_unpack_data_);
			teamMembers_.add(_item);
		}
		// Fields the count declares beyond the sixth are skipped unread; for example, a count of 8
		// skips two fields.
		for (int _ds_item_len_ = 6; _ds_item_len_ < _ds_len_; _ds_item_len_++) {
			_ds_unpack_data_.skipField();
		}
	}
	
}
