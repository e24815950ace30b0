/*
 * Holds one attender's state on a task and converts it to and from the packer's tagged field
 * stream. A record starts with a field-count byte, then each field as a type tag byte followed by
 * its value. The first six fields are always written. The last five (reply, gmtReply, priority,
 * alertTime, refId) are dropped from the tail while they hold their defaults. size() repeats that
 * decision so its byte count matches what packData() writes, and unpackData() reads only as many
 * fields as the count says.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class TaskAttender implements Packable {

	protected String scheduleTime_;
	protected boolean isRead_;
	protected boolean isConfirmed_;
	protected boolean isDeleted_;
	protected boolean isRefused_;
	protected boolean isHost_;
	protected String reply_;
	protected String gmtReply_;
	protected int priority_;
	protected int alertTime_;
	protected long refId_;


	/**
	 * These starting values equal the trim defaults, so a fresh attender packs only its six
	 * leading fields, with a count byte of 6; the booleans start false by Java default.
	 */
	public TaskAttender()
	{
		scheduleTime_="";
		reply_="";
		gmtReply_="";
		priority_=0;
		alertTime_=0;
		refId_=0;

	}
	
	/**
	 * Returns a new list on each call, with the names in the same order the fields are packed.
	 */
	public static ArrayList<String> names(){
		ArrayList<String> list = new ArrayList<String>(11);
		list.add("schedule_time");
		list.add("is_read");
		list.add("is_confirmed");
		list.add("is_deleted");
		list.add("is_refused");
		list.add("is_host");
		list.add("reply");
		list.add("gmt_reply");
		list.add("priority");
		list.add("alert_time");
		list.add("ref_id");
		return list;
	}
	
	public String getScheduleTime() {
		return scheduleTime_;
	}

	public void setScheduleTime(String scheduleTime) {
		this.scheduleTime_ = scheduleTime;
	}

	public boolean getIsRead() {
		return isRead_;
	}

	public void setIsRead(boolean isRead) {
		this.isRead_ = isRead;
	}

	public boolean getIsConfirmed() {
		return isConfirmed_;
	}

	public void setIsConfirmed(boolean isConfirmed) {
		this.isConfirmed_ = isConfirmed;
	}

	public boolean getIsDeleted() {
		return isDeleted_;
	}

	public void setIsDeleted(boolean isDeleted) {
		this.isDeleted_ = isDeleted;
	}

	public boolean getIsRefused() {
		return isRefused_;
	}

	public void setIsRefused(boolean isRefused) {
		this.isRefused_ = isRefused;
	}

	public boolean getIsHost() {
		return isHost_;
	}

	public void setIsHost(boolean isHost) {
		this.isHost_ = isHost;
	}

	public String getReply() {
		return reply_;
	}

	public void setReply(String reply) {
		this.reply_ = reply;
	}

	public String getGmtReply() {
		return gmtReply_;
	}

	public void setGmtReply(String gmtReply) {
		this.gmtReply_ = gmtReply;
	}

	public int getPriority() {
		return priority_;
	}

	public void setPriority(int priority) {
		this.priority_ = priority;
	}

	public int getAlertTime() {
		return alertTime_;
	}

	public void setAlertTime(int alertTime) {
		this.alertTime_ = alertTime;
	}

	public long getRefId() {
		return refId_;
	}

	public void setRefId(long refId) {
		this.refId_ = refId;
	}

	/**
	 * Must add exactly the bytes packData() writes for the same state, so the trim logic below is
	 * duplicated there and both copies must change together.
	 */
	@Override
	public int size() {

		// one byte for the field count
		int _length_=1;
				byte _field_count_ = 11;
		// The nested tests trim from the end only: a field is dropped just when it and every field
		// after it hold the default. Example: refId 0, alertTime 0 and priority 3 give a count of
		// 9, so priority is sized and both reply strings are kept even if empty.
		if(this.refId_ == 0){
			_field_count_--;
			if(this.alertTime_ == 0){
				_field_count_--;
				if(this.priority_ == 0){
					_field_count_--;
					if("".equals(this.gmtReply_)){
						_field_count_--;
						if("".equals(this.reply_)){
							_field_count_--;
						}
					}
				}
			}
		}
		// Each field costs one tag byte plus its value, hence the increment before every value
		// size.
		_length_++;
		_length_ += MessagePacker.stringSize(this.scheduleTime_);
		// five boolean fields, one type byte and one value byte each
		_length_ += 10;
			// The early returns stop at the last kept field; for a count of 6 only the schedule
			// time and the five booleans are counted.
			if(_field_count_==6)
				return _length_;
		_length_++;
		_length_ += MessagePacker.stringSize(this.reply_);
			if(_field_count_==7)
				return _length_;
		_length_++;
		_length_ += MessagePacker.stringSize(this.gmtReply_);
			if(_field_count_==8)
				return _length_;
		_length_++;
		_length_ += MessagePacker.intSize(this.priority_);
			if(_field_count_==9)
				return _length_;
		_length_++;
		_length_ += MessagePacker.intSize(this.alertTime_);
			if(_field_count_==10)
				return _length_;
		_length_++;
		_length_ += MessagePacker.longSize(refId_);
		return _length_;
	}

	/**
	 * Writes the count byte, then a tag and a value for each kept field in fixed order.
	 */
	@Override
	public void packData(MessagePacker _packer_){
		/// to make decision about how many fields will be packed.
		byte _field_count_ = 11;
		if(this.refId_ == 0){
			_field_count_--;
			if(this.alertTime_ == 0){
				_field_count_--;
				if(this.priority_ == 0){
					_field_count_--;
					if("".equals(this.gmtReply_)){
						_field_count_--;
						if("".equals(this.reply_)){
							_field_count_--;
						}
					}
				}
			}
		}
		_packer_.putByte(_field_count_);

		// Tag 3 precedes strings, 1 precedes booleans, and 2 precedes int and long values;
		// unpackData() checks these same tags.
		_packer_.putByte((byte) 3);
		_packer_.putString(scheduleTime_);
		_packer_.putByte((byte) 1);
		_packer_.putBoolean(isRead_);
		_packer_.putByte((byte) 1);
		_packer_.putBoolean(isConfirmed_);
		_packer_.putByte((byte) 1);
		_packer_.putBoolean(isDeleted_);
		_packer_.putByte((byte) 1);
		_packer_.putBoolean(isRefused_);
		_packer_.putByte((byte) 1);
		_packer_.putBoolean(isHost_);
			// Stopping after the last kept field lets the reader know from the count where this
			// record ends.
			if(_field_count_==6)
				return;

		_packer_.putByte((byte) 3);
		_packer_.putString(reply_);
			if(_field_count_==7)
				return;
		_packer_.putByte((byte) 3);
		_packer_.putString(gmtReply_);
			if(_field_count_==8)
				return;
		_packer_.putByte((byte) 2);
		_packer_.putInt(priority_);
			if(_field_count_==9)
				return;
		_packer_.putByte((byte) 2);
		_packer_.putInt(alertTime_);
			if(_field_count_==10)
				return;
		_packer_.putByte((byte) 2);
		_packer_.putLong(refId_);
	}

	/**
	 * Reads fields in pack order and checks each tag before its value, failing with
	 * PACK_TYPEMATCH_ERROR on a mismatch.
	 */
	@Override
	public void unpackData(MessagePacker _packer_) throws PackException{
		byte _type_;
		byte _field_count_;
			_field_count_ = _packer_.getByte();
			// A count below 6 is rejected with PACK_LENGTH_ERROR, because the six leading fields
			// are never trimmed.
			if(_field_count_<6)
				throw new PackException(3, "PACK_LENGTH_ERROR");

			_type_ = _packer_.readFieldType().baseType;
			if(MessagePacker.matchType(_type_, (byte) 3)==false)
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			scheduleTime_ = _packer_.getString();
		
			_type_ = _packer_.readFieldType().baseType;
			if(MessagePacker.matchType(_type_, (byte) 1)==false)
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			isRead_ = _packer_.getBoolean();
		
			_type_ = _packer_.readFieldType().baseType;
			if(MessagePacker.matchType(_type_, (byte) 1)==false)
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			isConfirmed_ = _packer_.getBoolean();
		
			_type_ = _packer_.readFieldType().baseType;
			if(MessagePacker.matchType(_type_, (byte) 1)==false)
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			isDeleted_ = _packer_.getBoolean();
		
			_type_ = _packer_.readFieldType().baseType;
			if(MessagePacker.matchType(_type_, (byte) 1)==false)
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			isRefused_ = _packer_.getBoolean();
		
			_type_ = _packer_.readFieldType().baseType;
			if(MessagePacker.matchType(_type_, (byte) 1)==false)
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			isHost_ = _packer_.getBoolean();
			// Optional fields past the received count are not read and keep whatever values the
			// object already held. For example, a count of 8 reads through gmtReply and leaves
			// priority, alertTime and refId untouched.
			if(_field_count_<7)
				return;

			_type_ = _packer_.readFieldType().baseType;
			if(MessagePacker.matchType(_type_, (byte) 3)==false)
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			reply_ = _packer_.getString();
			if(_field_count_<8)
				return;

			_type_ = _packer_.readFieldType().baseType;
			if(MessagePacker.matchType(_type_, (byte) 3)==false)
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			gmtReply_ = _packer_.getString();
			if(_field_count_<9)
				return;

			_type_ = _packer_.readFieldType().baseType;
			if(MessagePacker.matchType(_type_, (byte) 2)==false)
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			priority_ = _packer_.getInt();
			if(_field_count_<10)
				return;

			_type_ = _packer_.readFieldType().baseType;
			if(MessagePacker.matchType(_type_, (byte) 2)==false)
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			alertTime_ = _packer_.getInt();
			if(_field_count_<11)
				return;

			// The eleventh field is read only when the count reaches 11. Any fields counted beyond
			// that are then skipped, so the stream stays aligned for the data that follows.
			_type_ = _packer_.readFieldType().baseType;
			if(MessagePacker.matchType(_type_, (byte) 2)==false)
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			refId_ = _packer_.getLong();
		///unpack fields other than defined
		for(int i=11;i<_field_count_;i++) _packer_.skipField ();
		return;
	}
}
