/*
 * Wraps a single task id for the packer and writes it only when it is non-zero. A zero id packs as
 * a lone count byte 0, which size() reports as 1. Otherwise the count is 1, followed by tag 2 and
 * the long.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class TaskIdVo implements Packable {

	protected long taskId_;


	public TaskIdVo()
	{
		taskId_=0;

	}
	
	public static ArrayList<String> names(){
		ArrayList<String> list = new ArrayList<String>(1);
		list.add("task_id");
		return list;
	}
	
	public long getTaskId() {
		return taskId_;
	}

	public void setTaskId(long taskId) {
		this.taskId_ = taskId;
	}

	@Override
	public int size() {

		// one byte for the field count
		int _length_=1;
				byte _field_count_ = 1;
		if(this.taskId_ == 0){
			_field_count_--;
		}
		if(_field_count_==0)
			return _length_;
		_length_++;
		_length_ += MessagePacker.longSize(taskId_);
		return _length_;
	}

	@Override
	public void packData(MessagePacker _packer_){
		/// to make decision about how many fields will be packed.
		byte _field_count_ = 1;
		if(this.taskId_ == 0){
			_field_count_--;
		}
		_packer_.putByte(_field_count_);
		if(_field_count_==0) return;

		_packer_.putByte((byte) 2);
		_packer_.putLong(taskId_);
	}

	@Override
	public void unpackData(MessagePacker _packer_) throws PackException{
		byte _type_;
		byte _field_count_;
			_field_count_ = _packer_.getByte();
			// A count of 0 returns without touching taskId_, so a reused object keeps its previous
			// id instead of reading back zero.
			if(_field_count_<1)
				return;

			_type_ = _packer_.readFieldType().baseType;
			if(MessagePacker.matchType(_type_, (byte) 2)==false)
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			// After the id, any further counted fields are skipped so the stream stays aligned.
			taskId_ = _packer_.getLong();
		///unpack fields other than defined
		for(int i=1;i<_field_count_;i++) _packer_.skipField ();
		return;
	}
}
