/*
 * Carries a task's core attributes and packs them as a fixed ten-field record with no trailing
 * trimming. Each int and long field is written under tag 2 and content under tag 3. The tenth
 * field is a nested RemindFrequency, written inline under tag 6 by its own packData(). size() adds
 * one tag byte plus each value's size and delegates to the nested object for the last field.
 * unpackData() requires all ten fields.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class TaskBasicInfo implements Packable {

	protected int taskLabel_;
	protected int remindType_;
	protected int progress_;
	protected long deadline_;
	protected long updateTime_;
	protected long createTime_;
	protected long pid_;
	protected long fpid_;
	protected String content_;
	protected RemindFrequency remindFcy_;


	/**
	 * Only the nested reminder is created here; the numeric fields start at zero, and content_
	 * stays null until it is set or unpacked.
	 */
	public TaskBasicInfo()
	{
		remindFcy_ = new RemindFrequency();

	}
	
	/**
	 * One name per field, in packing order.
	 */
	public static ArrayList<String> names(){
		ArrayList<String> list = new ArrayList<String>(10);
		list.add("taskLabel");
		list.add("remindType");
		list.add("progress");
		list.add("deadline");
		list.add("updateTime");
		list.add("createTime");
		list.add("pid");
		list.add("fpid");
		list.add("content");
		list.add("remindFcy");
		return list;
	}
	
	public int getTaskLabel() {
		return taskLabel_;
	}

	public void setTaskLabel(int taskLabel) {
		this.taskLabel_ = taskLabel;
	}

	public int getRemindType() {
		return remindType_;
	}

	public void setRemindType(int remindType) {
		this.remindType_ = remindType;
	}

	public int getProgress() {
		return progress_;
	}

	public void setProgress(int progress) {
		this.progress_ = progress;
	}

	public long getDeadline() {
		return deadline_;
	}

	public void setDeadline(long deadline) {
		this.deadline_ = deadline;
	}

	public long getUpdateTime() {
		return updateTime_;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime_ = updateTime;
	}

	public long getCreateTime() {
		return createTime_;
	}

	public void setCreateTime(long createTime) {
		this.createTime_ = createTime;
	}

	public long getPid() {
		return pid_;
	}

	public void setPid(long pid) {
		this.pid_ = pid;
	}

	public long getFpid() {
		return fpid_;
	}

	public void setFpid(long fpid) {
		this.fpid_ = fpid;
	}

	public String getContent() {
		return content_;
	}

	public void setContent(String content) {
		this.content_ = content;
	}

	public RemindFrequency getRemindFcy() {
		return remindFcy_;
	}

	public void setRemindFcy(RemindFrequency remindFcy) {
		this.remindFcy_ = remindFcy;
	}

	/**
	 * Mirrors packData() byte for byte; remindFcy_ must be non-null here, since its size() is
	 * called directly.
	 */
	@Override
	public int size() {

		// one byte for the field count
		int _length_=1;
		// Every field adds one tag byte before its value size; int and long fields use different
		// size helpers even though both carry tag 2.
		_length_++;
		_length_ += MessagePacker.intSize(this.taskLabel_);
		_length_++;
		_length_ += MessagePacker.intSize(this.remindType_);
		_length_++;
		_length_ += MessagePacker.intSize(this.progress_);
		_length_++;
		_length_ += MessagePacker.longSize(deadline_);
		_length_++;
		_length_ += MessagePacker.longSize(updateTime_);
		_length_++;
		_length_ += MessagePacker.longSize(createTime_);
		_length_++;
		_length_ += MessagePacker.longSize(pid_);
		_length_++;
		_length_ += MessagePacker.longSize(fpid_);
		_length_++;
		_length_ += MessagePacker.stringSize(this.content_);
		_length_++;
		_length_ += this.remindFcy_.size();
		return _length_;
	}

	/**
	 * The count is always 10 because nothing is trimmed.
	 */
	@Override
	public void packData(MessagePacker _packer_){
		/// to make decision about how many fields will be packed.
		byte _field_count_ = 10;
		_packer_.putByte(_field_count_);

		_packer_.putByte((byte) 2);
		_packer_.putInt(taskLabel_);
		_packer_.putByte((byte) 2);
		_packer_.putInt(remindType_);
		_packer_.putByte((byte) 2);
		_packer_.putInt(progress_);
		// Deadline, update time, create time, pid and fpid are longs but carry the same tag 2 as
		// the int fields, so the reader tells them apart only by position.
		_packer_.putByte((byte) 2);
		_packer_.putLong(deadline_);
		_packer_.putByte((byte) 2);
		_packer_.putLong(updateTime_);
		_packer_.putByte((byte) 2);
		_packer_.putLong(createTime_);
		_packer_.putByte((byte) 2);
		_packer_.putLong(pid_);
		_packer_.putByte((byte) 2);
		_packer_.putLong(fpid_);
		_packer_.putByte((byte) 3);
		_packer_.putString(content_);
		// After tag 6, the nested record's own packData() writes its content straight into the
		// same stream.
		_packer_.putByte((byte) 6);
		remindFcy_.packData(_packer_);
	}

	/**
	 * Reads the ten fields in pack order and checks each tag; a count below 10 fails with
	 * PACK_LENGTH_ERROR, and a wrong tag fails with PACK_TYPEMATCH_ERROR.
	 */
	@Override
	public void unpackData(MessagePacker _packer_) throws PackException{
		byte _type_;
		byte _field_count_;
			_field_count_ = _packer_.getByte();
			if(_field_count_<10)
				throw new PackException(3, "PACK_LENGTH_ERROR");

			_type_ = _packer_.readFieldType().baseType;
			if(MessagePacker.matchType(_type_, (byte) 2)==false)
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			taskLabel_ = _packer_.getInt();
			_type_ = _packer_.readFieldType().baseType;
			if(MessagePacker.matchType(_type_, (byte) 2)==false)
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			remindType_ = _packer_.getInt();
			_type_ = _packer_.readFieldType().baseType;
			if(MessagePacker.matchType(_type_, (byte) 2)==false)
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			progress_ = _packer_.getInt();
			_type_ = _packer_.readFieldType().baseType;
			if(MessagePacker.matchType(_type_, (byte) 2)==false)
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			deadline_ = _packer_.getLong();
			_type_ = _packer_.readFieldType().baseType;
			if(MessagePacker.matchType(_type_, (byte) 2)==false)
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			updateTime_ = _packer_.getLong();
			_type_ = _packer_.readFieldType().baseType;
			if(MessagePacker.matchType(_type_, (byte) 2)==false)
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			createTime_ = _packer_.getLong();
			_type_ = _packer_.readFieldType().baseType;
			if(MessagePacker.matchType(_type_, (byte) 2)==false)
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			pid_ = _packer_.getLong();
			_type_ = _packer_.readFieldType().baseType;
			if(MessagePacker.matchType(_type_, (byte) 2)==false)
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			fpid_ = _packer_.getLong();
			_type_ = _packer_.readFieldType().baseType;
			if(MessagePacker.matchType(_type_, (byte) 3)==false)
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			content_ = _packer_.getString();
			_type_ = _packer_.readFieldType().baseType;
			if(MessagePacker.matchType(_type_, (byte) 6)==false)
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		// An existing reminder object is reused and filled in place; a new one is created only if
		// the field was set to null.
		if(remindFcy_==null){
			remindFcy_ = new RemindFrequency();
		}
			// Once the nested record is read, any fields counted beyond the tenth are skipped so
			// later data in the stream lines up.
			remindFcy_.unpackData(_packer_);
		///unpack fields other than defined
		for(int i=10;i<_field_count_;i++) _packer_.skipField ();
		return;
	}

}
