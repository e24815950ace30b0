/*
 * Wraps a TeamScheduleDetail with the last editor, the creation and update times and a list of
 * joiners, encoded as a five-field MessagePacker record. The nested lastEditor and detail write
 * their own field counts and values inline through their packData. size() adds their size()
 * results, so it stays exact only while each nested size() matches its own packData. unpackData
 * reads the five fields in write order, reuses or creates the nested objects, and skips fields
 * beyond the fifth.
 */
package com.belrebex.protocol.teamschedule;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;
import com.belrebex.protocol.remindstruct.TeamScheduleUser;

import java.util.ArrayList;

public class TeamScheduleInfo implements Packable {
	protected TeamScheduleUser lastEditor_;
	protected long createTime_;
	protected long updateTime_;
	protected TeamScheduleDetail detail_;
	/**
	 * Starts null; packs as a single 0 byte while null.
	 */
	protected ArrayList<TeamScheduleUser> teamJoiners_;
	
	/**
	 * Nested objects are built up front because size() and packData dereference them without null
	 * checks.
	 */
	public TeamScheduleInfo () {
		lastEditor_ = new TeamScheduleUser();
		detail_ = new TeamScheduleDetail();
	}
	
	public static ArrayList<String> names() {
		ArrayList<String> fieldName = new ArrayList<String>(5);
		fieldName.add("lastEditor");
		fieldName.add("createTime");
		fieldName.add("updateTime");
		fieldName.add("detail");
		fieldName.add("teamJoiners");
		return fieldName;
	}
		
	public TeamScheduleUser getLastEditor() {
		return lastEditor_;
	}
	
	public void setLastEditor(TeamScheduleUser lastEditor) {
		lastEditor_ = lastEditor;
	}
		
	public long getCreateTime() {
		return createTime_;
	}
	
	public void setCreateTime(long createTime) {
		createTime_ = createTime;
	}
		
	public long getUpdateTime() {
		return updateTime_;
	}
	
	public void setUpdateTime(long updateTime) {
		updateTime_ = updateTime;
	}
		
	public TeamScheduleDetail getDetail() {
		return detail_;
	}
	
	public void setDetail(TeamScheduleDetail detail) {
		detail_ = detail;
	}
		
	public ArrayList<TeamScheduleUser> getTeamJoiners() {
		return teamJoiners_;
	}
	
	public void setTeamJoiners(ArrayList<TeamScheduleUser> teamJoiners) {
		teamJoiners_ = teamJoiners;
	}
		
	public int size() {
		int _ds_length_ = 0;
		// 7 framing bytes: the count byte, type bytes for lastEditor, the two times and detail,
		// and 2 bytes (4, 6) ahead of the list.
		_ds_length_ += 7;
		_ds_length_ += lastEditor_.size();
		_ds_length_ += MessagePacker.longSize(createTime_);
		_ds_length_ += MessagePacker.longSize(updateTime_);
		_ds_length_ += detail_.size();
		// A null list costs the 1 byte that packData writes in place of a count.
		if (teamJoiners_ == null) {
			_ds_length_ ++;
		} else {
			_ds_length_ += MessagePacker.intSize(teamJoiners_.size());
			for (int _i = 0; _i < teamJoiners_.size(); _i ++) {
				_ds_length_ += teamJoiners_.get(_i).size();
			}
		}
		return _ds_length_;
	}
	
	public void packData(MessagePacker _ds_pack_data_) {
		// Always 5 fields; this record has no optional trailing fields.
		_ds_pack_data_.putByte((byte) 5);
		_ds_pack_data_.putByte((byte) 6);
		lastEditor_.packData(_ds_pack_data_);
		_ds_pack_data_.putByte((byte) 2);
		_ds_pack_data_.putLong(createTime_);
		_ds_pack_data_.putByte((byte) 2);
		_ds_pack_data_.putLong(updateTime_);
		// detail follows this type byte with its own field count of 14 to 16.
		_ds_pack_data_.putByte((byte) 6);
		detail_.packData(_ds_pack_data_);
		_ds_pack_data_.putByte((byte) 4);
		_ds_pack_data_.putByte((byte) 6);
		if (teamJoiners_ == null) {
			_ds_pack_data_.putByte((byte) 0);
		} else {
			_ds_pack_data_.putInt(teamJoiners_.size());
			for (int _i = 0; _i < teamJoiners_.size(); _i++) {
				teamJoiners_.get(_i).packData(_ds_pack_data_);
			}
		}
	}
	
	public void unpackData(MessagePacker _ds_unpack_data_) throws PackException {
		byte _ds_len_ = _ds_unpack_data_.getByte();
		// All five fields are required.
		if (_ds_len_ < 5) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.matchType(_ds_unpack_data_.readFieldType().baseType, (byte) 6)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// Recreated only if a setter cleared it; otherwise the existing object is decoded into.
		if (lastEditor_ == null) {
			lastEditor_ = new TeamScheduleUser();
		}
		lastEditor_.unpackData(_ds_unpack_data_);
		if (!MessagePacker.matchType(_ds_unpack_data_.readFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.createTime_ = _ds_unpack_data_.getLong();
		if (!MessagePacker.matchType(_ds_unpack_data_.readFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.updateTime_ = _ds_unpack_data_.getLong();
		if (!MessagePacker.matchType(_ds_unpack_data_.readFieldType().baseType, (byte) 6)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// An existing detail_ is decoded in place, so its remark and isAllIn keep their old values
		// when the incoming detail omits them.
		if (detail_ == null) {
			detail_ = new TeamScheduleDetail();
		}
		detail_.unpackData(_ds_unpack_data_);
		if (!MessagePacker.matchType(_ds_unpack_data_.readFieldType().baseType, (byte) 4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int _ds_teamJoiners_size = _ds_unpack_data_.getInt();
		// Counts above 10485760 or below zero are rejected before allocating.
		if (_ds_teamJoiners_size > 10 * 1024 * 1024 || _ds_teamJoiners_size < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// A count of 0 creates no list, so teamJoiners_ keeps its earlier value, null on a fresh
		// object.
		if (_ds_teamJoiners_size > 0) {
			teamJoiners_ = new ArrayList<TeamScheduleUser>(_ds_teamJoiners_size);
		}
		for (int _i = 0; _i < _ds_teamJoiners_size; _i++) {
			TeamScheduleUser _item;
			_item = new TeamScheduleUser();
			_item.unpackData(_ds_unpack_data_);
			teamJoiners_.add(_item);
		}
		// Any fields the count declares past the fifth are skipped one by one.
		for (int _ds_item_len_ = 5; _ds_item_len_ < _ds_len_; _ds_item_len_++) {
			_ds_unpack_data_.skipField();
		}
	}
	
}
