/*
 * Assembles a full task view from nested packable parts and moves it through the packer as one
 * record. The three nested objects are written inline under tag 6. Each list is written under tag
 * 4, followed by an element tag, a count and the elements. The last two fields go under tags 2 and
 * 3. size() walks the same structure, recursing into each nested object and list element, so any
 * layout change in packData() has to be matched there.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * Packable task detail that nests the basic info, two users and two lists. All seven fields are
 * always packed; a six-field record, without ptaskContent, is still read.
 */
public class TaskDetail implements Packable {

	protected TaskBasicInfo baseInfo_;
	protected TaskUser creator_;
	protected TaskUser charger_;
	/**
	 * May be null; a null list and an empty list are packed differently.
	 */
	protected ArrayList<TaskUser> members_;
	protected ArrayList<SubTaskSimpleInfo> subtasks_;
	protected int status_;
	/** Content of the parent task, for a subtask. Sent as a seventh field after status. */
	protected String ptaskContent_;


	/**
	 * The three nested objects are created up front because size() and packData() call into them
	 * without null checks; both lists and ptaskContent_ start null.
	 */
	public TaskDetail()
	{
		baseInfo_ = new TaskBasicInfo();
		creator_ = new TaskUser();
		charger_ = new TaskUser();

	}
	
	/**
	 * Names in packing order, with ptaskContent seventh.
	 */
	public static ArrayList<String> names(){
		ArrayList<String> list = new ArrayList<String>(6);
		list.add("baseInfo");
		list.add("creator");
		list.add("charger");
		list.add("members");
		list.add("subtasks");
		list.add("status");
		list.add("ptaskContent");
		return list;
	}
	
	public TaskBasicInfo getBaseInfo() {
		return baseInfo_;
	}

	public void setBaseInfo(TaskBasicInfo baseInfo) {
		this.baseInfo_ = baseInfo;
	}

	public TaskUser getCreator() {
		return creator_;
	}

	public void setCreator(TaskUser creator) {
		this.creator_ = creator;
	}

	public TaskUser getCharger() {
		return charger_;
	}

	public void setCharger(TaskUser charger) {
		this.charger_ = charger;
	}

	public ArrayList<TaskUser> getMembers() {
		return members_;
	}

	public void setMembers(ArrayList<TaskUser> members) {
		this.members_ = members;
	}

	public ArrayList<SubTaskSimpleInfo> getSubtasks() {
		return subtasks_;
	}

	public void setSubtasks(ArrayList<SubTaskSimpleInfo> subtasks) {
		this.subtasks_ = subtasks;
	}

	public int getStatus() {
		return status_;
	}

	public void setStatus(int status) {
		this.status_ = status;
	}

	public String getPtaskContent() {
		return ptaskContent_;
	}

	public void setPtaskContent(String ptaskContent) {
		this.ptaskContent_ = ptaskContent;
	}

	/**
	 * Must match packData() exactly, including the single byte written for a null list.
	 */
	@Override
	public int size() {

		// one byte for the field count
		int _length_=1;
		_length_++;
		_length_ += this.baseInfo_.size();
		_length_++;
		_length_ += this.creator_.size();
		_length_++;
		_length_ += this.charger_.size();
		// array type byte and element type byte
		_length_++;
		_length_++;
		// A null list costs one byte, the 0 written in place of a count; a non-null list costs the
		// int size of its count plus each element's own size.
		if(members_ == null)
			_length_ ++;
		else {
			_length_ += MessagePacker.intSize(this.members_.size());
			for(int i=0;i<this.members_.size();i++){
				_length_ += this.members_.get(i).size();
			}
		}
		// array type byte and element type byte
		_length_++;
		_length_++;
		if(subtasks_ == null)
			_length_ ++;
		else {
			_length_ += MessagePacker.intSize(this.subtasks_.size());
			for(int i=0;i<this.subtasks_.size();i++){
				_length_ += this.subtasks_.get(i).size();
			}
		}
		_length_++;
		_length_ += MessagePacker.intSize(this.status_);
		// One tag byte plus the encoded size of the parent content string.
		_length_ += 1 + MessagePacker.sizeOfString(this.ptaskContent_);
		return _length_;
	}

	/**
	 * The count is fixed at 7; no field is trimmed.
	 */
	@Override
	public void packData(MessagePacker _packer_){
		/// to make decision about how many fields will be packed.
		byte _field_count_ = 7;
		_packer_.putByte(_field_count_);

		_packer_.putByte((byte) 6);
		baseInfo_.packData(_packer_);

		_packer_.putByte((byte) 6);
		creator_.packData(_packer_);

		_packer_.putByte((byte) 6);
		charger_.packData(_packer_);

		// List layout: tag 4, then element tag 6, then the element count and each element's packed
		// record back to back.
		_packer_.putByte((byte) 4);

		_packer_.putByte((byte) 6);
		// A null list writes one 0 byte instead of an int count, while an empty non-null list
		// writes an int count of 0.
		if(members_==null)
			_packer_.putByte((byte) 0);
		else {
			_packer_.putInt(members_.size());
			for(int i=0;i<members_.size();i++){
				members_.get(i).packData(_packer_);

			}
		}

		_packer_.putByte((byte) 4);

		_packer_.putByte((byte) 6);
		if(subtasks_==null)
			_packer_.putByte((byte) 0);
		else {
			_packer_.putInt(subtasks_.size());
			for(int i=0;i<subtasks_.size();i++){
				subtasks_.get(i).packData(_packer_);

			}
		}

		_packer_.putByte((byte) 2);
		_packer_.putInt(status_);

		_packer_.putByte((byte) 3);
		_packer_.putString(ptaskContent_);
	}

	/**
	 * Reads in pack order and checks the tag before each field, failing with PACK_TYPEMATCH_ERROR
	 * on a mismatch.
	 */
	@Override
	public void unpackData(MessagePacker _packer_) throws PackException{
		byte _type_;
		byte _field_count_;
			_field_count_ = _packer_.getByte();
			// Fewer than six fields fails with PACK_LENGTH_ERROR.
			if(_field_count_<6)
				throw new PackException(3, "PACK_LENGTH_ERROR");

			_type_ = _packer_.readFieldType().baseType;
			if(MessagePacker.matchType(_type_, (byte) 6)==false)
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		// A nested object left null by a setter is recreated before filling; otherwise the
		// existing instance is overwritten in place.
		if(baseInfo_==null){
			baseInfo_ = new TaskBasicInfo();
		}
			baseInfo_.unpackData(_packer_);
			_type_ = _packer_.readFieldType().baseType;
			if(MessagePacker.matchType(_type_, (byte) 6)==false)
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		if(creator_==null){
			creator_ = new TaskUser();
		}
			creator_.unpackData(_packer_);
			_type_ = _packer_.readFieldType().baseType;
			if(MessagePacker.matchType(_type_, (byte) 6)==false)
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		if(charger_==null){
			charger_ = new TaskUser();
		}
			charger_.unpackData(_packer_);
			_type_ = _packer_.readFieldType().baseType;
			if(MessagePacker.matchType(_type_, (byte) 4)==false)
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		// The element count must lie between 0 and 10485760 inclusive, or PACK_LENGTH_ERROR is
		// thrown before any allocation is sized by it.
		int _length_ = _packer_.getInt();
		if(_length_>10485760||_length_<0) throw new PackException(3, "PACK_LENGTH_ERROR");
		if(_length_>0){
			// For a count of 0 no list is allocated. An empty or null list therefore arrives as
			// null, on a fresh object and on a reused one alike.
			members_ = new ArrayList<TaskUser>(_length_);
		}
		else members_ = null;
		// Each element is read into a fresh TaskUser, so earlier member objects are never reused.
		// For a count of 0 the loop does not run, so the null members_ is not dereferenced.
		for(int i=0;i<_length_;i++){
			TaskUser _temp_var_ = new TaskUser();
			_temp_var_.unpackData(_packer_);
			members_.add(_temp_var_);
		}
			_type_ = _packer_.readFieldType().baseType;
			if(MessagePacker.matchType(_type_, (byte) 4)==false)
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

		// Same bounds and allocation rules as the members list: a count of 0 leaves subtasks_
		// null.
		_length_ = _packer_.getInt();
		if(_length_>10485760||_length_<0) throw new PackException(3, "PACK_LENGTH_ERROR");
		if(_length_>0){
			subtasks_ = new ArrayList<SubTaskSimpleInfo>(_length_);
		}
		else subtasks_ = null;
		for(int i=0;i<_length_;i++){
			SubTaskSimpleInfo _temp_var_ = new SubTaskSimpleInfo();
			_temp_var_.unpackData(_packer_);
			subtasks_.add(_temp_var_);
		}
			// Status is required even in the six-field form.
			_type_ = _packer_.readFieldType().baseType;
			if(MessagePacker.matchType(_type_, (byte) 2)==false)
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			status_ = _packer_.getInt();
		// A record from a peer without the parent content ends after status.
		if (_field_count_ < 7) return;
			// In a record with seven or more fields, the parent content must carry tag 3.
			_type_ = _packer_.readFieldType().baseType;
			if(MessagePacker.matchType(_type_, (byte) 3)==false)
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			// Any fields counted beyond the seventh are then skipped so the stream stays aligned.
			ptaskContent_ = _packer_.getString();
		///unpack fields other than defined
		for(int i=7;i<_field_count_;i++) _packer_.skipField ();
		return;
	}

}
