/*
 * Carries twenty fields of one record, ten always sent and ten optional, and moves them to and
 * from a MessagePacker stream. packData() first works out how many fields to send by dropping
 * trailing optional fields that still hold their defaults, writes that count, then writes a tag
 * byte and value per field up to it. size() repeats the same count logic to predict the byte
 * length. unpackData() requires at least ten fields, reads optional ones only as far as the
 * received count reaches and skips any beyond twenty, while nested CreateUser, RFrequency and
 * TeamScheduleUser objects pack and unpack themselves inside the same stream.
 */
package com.belrebex.protocol.remindstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class ContentDetail implements Packable
{
	protected int workBentchType_;
	protected int fromSource_;
	protected int fileType_;
	protected long remindTime_;
	protected long bid_;
	protected long startTime_;
	protected long endTime_;
	protected String title_;
	/**
	 * Starts non-null because size() and packData() call into it without a null check;
	 * unpackData() fills the existing object or creates one if it was set to null.
	 */
	protected CreateUser user_ = new CreateUser();
	protected String extra_;
	/**
	 * Starts non-null, so on a freshly built instance the trimming stops here and at least 11
	 * fields are sent; only a null value lets the count drop to 10.
	 */
	protected RFrequency rfrequency_ = new RFrequency();
	protected long createTime_ = 0;
	protected ArrayList<TeamScheduleUser> teamJoiners_;
	protected int timeType_ = 0;
	protected long teamId_ = 0;
	protected boolean isCreatorJoin_ = false;
	protected boolean isAllIn_ = false;
	protected long eventStartTime_ = 0;
	protected long eventEndTime_ = 0;
	/**
	 * The empty string is what the trimming treats as unset; a null value does not equal "" and so
	 * forces all twenty fields to be written.
	 */
	protected String extendedData_ = "";
    
	/**
	 * Names in wire order: the first ten are always packed, and the ten from rfrequency onward
	 * form the optional tail.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> list = new ArrayList<String>(20);
		list.add("workBentchType");
		list.add("fromSource");
		list.add("fileType");
		list.add("remindTime");
		list.add("bid");
		list.add("startTime");
		list.add("endTime");
		list.add("title");
		list.add("user");
		list.add("extra");
		list.add("rfrequency");
		list.add("createTime");
		list.add("teamJoiners");
		list.add("timeType");
		list.add("teamId");
		list.add("isCreatorJoin");
		list.add("isAllIn");
		list.add("eventStartTime");
		list.add("eventEndTime");
		list.add("extendedData");
		return list;
	}
	
	public int getWorkBentchType() {
		return this.workBentchType_;
	}
	public void setWorkBentchType( int value) {
		this.workBentchType_ = value;
	}
	public int getFromSource() {
		return this.fromSource_;
	}
	public void setFromSource( int value) {
		this.fromSource_ = value;
	}
	public int getFileType() {
		return this.fileType_;
	}
	public void setFileType( int value) {
		this.fileType_ = value;
	}
	public long getRemindTime() {
		return this.remindTime_;
	}
	public void setRemindTime( long value) {
		this.remindTime_ = value;
	}
	public long getBid() {
		return this.bid_;
	}
	public void setBid( long value) {
		this.bid_ = value;
	}
	public long getStartTime() {
		return this.startTime_;
	}
	public void setStartTime( long value) {
		this.startTime_ = value;
	}
	public long getEndTime() {
		return this.endTime_;
	}
	public void setEndTime( long value) {
		this.endTime_ = value;
	}
	public String getTitle() {
		return this.title_;
	}
	public void setTitle( String value) {
		this.title_ = value;
	}
	public CreateUser getUser() {
		return this.user_;
	}
	public void setUser( CreateUser value) {
		this.user_ = value;
	}
	public String getExtra() {
		return this.extra_;
	}
	public void setExtra( String value) {
		this.extra_ = value;
	}
	public RFrequency getRfrequency() {
		return this.rfrequency_;
	}
	public void setRfrequency( RFrequency value) {
		this.rfrequency_ = value;
	}
	public long getCreateTime() {
		return this.createTime_;
	}
	public void setCreateTime( long value) {
		this.createTime_ = value;
	}
	public ArrayList<TeamScheduleUser> getTeamJoiners() {
		return this.teamJoiners_;
	}
	public void setTeamJoiners( ArrayList<TeamScheduleUser> value) {
		this.teamJoiners_ = value;
	}
	public int getTimeType() {
		return this.timeType_;
	}
	public void setTimeType( int value) {
		this.timeType_ = value;
	}
	public long getTeamId() {
		return this.teamId_;
	}
	public void setTeamId( long value) {
		this.teamId_ = value;
	}
	public boolean getIsCreatorJoin() {
		return this.isCreatorJoin_;
	}
	public void setIsCreatorJoin( boolean value) {
		this.isCreatorJoin_ = value;
	}
	public boolean getIsAllIn() {
		return this.isAllIn_;
	}
	public void setIsAllIn( boolean value) {
		this.isAllIn_ = value;
	}
	public long getEventStartTime() {
		return this.eventStartTime_;
	}
	public void setEventStartTime( long value) {
		this.eventStartTime_ = value;
	}
	public long getEventEndTime() {
		return this.eventEndTime_;
	}
	public void setEventEndTime( long value) {
		this.eventEndTime_ = value;
	}
	public String getExtendedData() {
		return this.extendedData_;
	}
	public void setExtendedData( String value) {
		this.extendedData_ = value;
	}
	
	/**
	 * Returns the number of bytes packData() writes for the current values, summing each field
	 * only up to the same field count packData() computes, so both countdowns must change
	 * together.
	 */
	@Override
	public int size() {
		// trailing optional fields still at their defaults are left out
		byte s = 20;
		// Counts down from 20 for each trailing field at its default and stops at the first one
		// that is not, so defaults earlier in the list are still sent; with teamId_ = 5 and
		// everything after it at default, s ends at 15.
		if ("".equals(ContentDetail.this.extendedData_)) {
			s--;
			if(ContentDetail.this.eventEndTime_ == 0){
				s--;
				if(ContentDetail.this.eventStartTime_ == 0){
					s--;
					if(ContentDetail.this.isAllIn_ == false){
						s--;
						if(ContentDetail.this.isCreatorJoin_ == false){
							s--;
							if(ContentDetail.this.teamId_ == 0){
								s--;
								if(ContentDetail.this.timeType_ == 0){
									s--;
									if(ContentDetail.this.teamJoiners_ == null){
										s--;
										if(ContentDetail.this.createTime_ == 0){
											s--;
											if(ContentDetail.this.rfrequency_ == null){
												s--;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// 11 is the count byte plus one tag byte for each of the ten fields that are always
		// written.
		int ns = 11;
		ns += MessagePacker.sizeInt(this.workBentchType_);
		ns += MessagePacker.sizeInt(this.fromSource_);
		ns += MessagePacker.sizeInt(this.fileType_);
		ns += MessagePacker.sizeLong(this.remindTime_);
		ns += MessagePacker.sizeLong(this.bid_);
		ns += MessagePacker.sizeLong(this.startTime_);
		ns += MessagePacker.sizeLong(this.endTime_);
		ns += MessagePacker.sizeString(this.title_);
		// user_ must be non-null here, since its own size() is called directly.
		ns += this.user_.size();
		ns += MessagePacker.sizeString(this.extra_);
		// Each check ends the sum once s fields are counted; every field past the tenth adds 1 for
		// its tag byte on top of its value size.
		if (s == 10) return ns;
		ns += 1+this.rfrequency_.size();
		if (s == 11) return ns;
		ns += 1+MessagePacker.sizeLong(this.createTime_);
		if (s == 12) return ns;
		// 2 covers the list's two tag bytes; a null list then adds only the one zero byte written
		// in place of a count.
		ns += 2;
		if (this.teamJoiners_ == null) {
			ns += 1;
		} else {
			ns += MessagePacker.sizeInt(this.teamJoiners_.size());
			for (int i=0; i<this.teamJoiners_.size(); ++i) {
				ns += this.teamJoiners_.get(i).size();
			}
		}
		if (s == 13) return ns;
		ns += 1+MessagePacker.sizeInt(this.timeType_);
		if (s == 14) return ns;
		ns += 1+MessagePacker.sizeLong(this.teamId_);
		if (s == 15) return ns;
		// Each boolean field is counted as 2 bytes, its tag byte plus its value.
		ns += 2;
		if (s == 16) return ns;
		ns += 2;
		if (s == 17) return ns;
		ns += 1+MessagePacker.sizeLong(this.eventStartTime_);
		if (s == 18) return ns;
		ns += 1+MessagePacker.sizeLong(this.eventEndTime_);
		if (s == 19) return ns;
		ns += 1+MessagePacker.sizeString(this.extendedData_);
		return ns;
	}

	@Override
	public void packData(MessagePacker pk) {
		// trailing optional fields still at their defaults are left out
		byte s = 20;
		// Same countdown as in size(); the two must stay identical so the length predicted there
		// matches what is written here.
		if ("".equals(ContentDetail.this.extendedData_)) {
			s--;
			if(ContentDetail.this.eventEndTime_ == 0){
				s--;
				if(ContentDetail.this.eventStartTime_ == 0){
					s--;
					if(ContentDetail.this.isAllIn_ == false){
						s--;
						if(ContentDetail.this.isCreatorJoin_ == false){
							s--;
							if(ContentDetail.this.teamId_ == 0){
								s--;
								if(ContentDetail.this.timeType_ == 0){
									s--;
									if(ContentDetail.this.teamJoiners_ == null){
										s--;
										if(ContentDetail.this.createTime_ == 0){
											s--;
											if(ContentDetail.this.rfrequency_ == null){
												s--;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// The count goes first so the reader knows how many tagged fields follow and where to
		// stop.
		pk.packByte(s);
		//pack workBentchType_
		pk.packByte((byte)2);
		pk.packInt(this.workBentchType_);
		//pack fromSource_
		pk.packByte((byte)2);
		pk.packInt(this.fromSource_);
		//pack fileType_
		pk.packByte((byte)2);
		pk.packInt(this.fileType_);
		//pack remindTime_
		pk.packByte((byte)2);
		pk.packLong(this.remindTime_);
		//pack bid_
		pk.packByte((byte)2);
		pk.packLong(this.bid_);
		//pack startTime_
		pk.packByte((byte)2);
		pk.packLong(this.startTime_);
		//pack endTime_
		pk.packByte((byte)2);
		pk.packLong(this.endTime_);
		//pack title_
		pk.packByte((byte)3);
		pk.packString(this.title_);
		//pack user_
		pk.packByte((byte)6);
    		this.user_.packData(pk);
		//pack extra_
		pk.packByte((byte)3);
		pk.packString(this.extra_);
		// From here each optional field is written only while the count allows, returning right
		// after field number s.
		if (s == 10) return;
		//pack rfrequency_
		pk.packByte((byte)6);
    		this.rfrequency_.packData(pk);
		if (s == 11) return;
		//pack createTime_
		pk.packByte((byte)2);
		pk.packLong(this.createTime_);
		if (s == 12) return;
		//pack teamJoiners_
		pk.packByte((byte)4);
		// A null list is written as a single zero where the element count goes, which unpackData
		// reads as zero elements and turns back into a null list.
		pk.packByte((byte)6);
		if (this.teamJoiners_ == null) {
			pk.packByte((byte)0);
		} else {
			pk.packInt(this.teamJoiners_.size());
			for (int i=0; i<this.teamJoiners_.size(); ++i) {
				this.teamJoiners_.get(i).packData(pk);
			}
		}
		if (s == 13) return;
		//pack timeType_
		pk.packByte((byte)2);
		pk.packInt(this.timeType_);
		if (s == 14) return;
		//pack teamId_
		pk.packByte((byte)2);
		pk.packLong(this.teamId_);
		if (s == 15) return;
		//pack isCreatorJoin_
		pk.packByte((byte)1);
		pk.packBool(this.isCreatorJoin_);
		if (s == 16) return;
		//pack isAllIn_
		pk.packByte((byte)1);
		pk.packBool(this.isAllIn_);
		if (s == 17) return;
		//pack eventStartTime_
		pk.packByte((byte)2);
		pk.packLong(this.eventStartTime_);
		if (s == 18) return;
		//pack eventEndTime_
		pk.packByte((byte)2);
		pk.packLong(this.eventEndTime_);
		if (s == 19) return;
		//pack extendedData_
		pk.packByte((byte)3);
		pk.packString(this.extendedData_);
	}

	@Override
	public void unpackData(MessagePacker pk) throws PackException {
		byte sn = (byte)pk.unpackByte();
		// The first ten fields are read without condition, so a count below ten is rejected.
		if (sn < 10) throw new PackException(3,"PACK_LENGTH_ERROR");
		//unpack workBentchType_
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType,(byte)2)) throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		this.workBentchType_ = pk.unpackInt();
		//unpack fromSource_
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType,(byte)2)) throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		this.fromSource_ = pk.unpackInt();
		//unpack fileType_
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType,(byte)2)) throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		this.fileType_ = pk.unpackInt();
		//unpack remindTime_
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType,(byte)2)) throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		this.remindTime_ = pk.unpackLong();
		//unpack bid_
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType,(byte)2)) throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		this.bid_ = pk.unpackLong();
		//unpack startTime_
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType,(byte)2)) throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		this.startTime_ = pk.unpackLong();
		//unpack endTime_
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType,(byte)2)) throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		this.endTime_ = pk.unpackLong();
		//unpack title_
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType,(byte)3)) throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		this.title_ = pk.unpackString();
		//unpack user_
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType,(byte)6)) throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		// An existing user_ object is filled in place, and a new one is made only when it was
		// null.
		if (this.user_ == null) this.user_ = new CreateUser();
		this.user_.unpackData(pk);
		//unpack extra_
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType,(byte)3)) throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		this.extra_ = pk.unpackString();
		// Each deeper block runs only when the count covers that field, so fields a shorter record
		// leaves out keep whatever value this object already had, which are the declared defaults
		// on a new instance.
		if (sn>=11) {
		//unpack rfrequency_
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType,(byte)6)) throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		if (this.rfrequency_ == null) this.rfrequency_ = new RFrequency();
		this.rfrequency_.unpackData(pk);
		if (sn>=12) {
		//unpack createTime_
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType,(byte)2)) throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		this.createTime_ = pk.unpackLong();
		if (sn>=13) {
		//unpack teamJoiners_
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType,(byte)4)) throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		int c=pk.unpackInt();
		// Rejects negative counts and counts over 10*1024*1024 before the list is sized.
		if (c > 10*1024*1024 || c<0) throw new PackException(3,"PACK_LENGTH_ERROR");
		// A zero count creates no list, so teamJoiners_ is left null.
		this.teamJoiners_ = (c > 0) ? new ArrayList<TeamScheduleUser>(c) : null;
		for (int i=0; i<c; ++i) {
			TeamScheduleUser value = new TeamScheduleUser();
			value.unpackData(pk);
			this.teamJoiners_.add(value);
		}
		if (sn>=14) {
		//unpack timeType_
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType,(byte)2)) throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		this.timeType_ = pk.unpackInt();
		if (sn>=15) {
		//unpack teamId_
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType,(byte)2)) throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		this.teamId_ = pk.unpackLong();
		if (sn>=16) {
		//unpack isCreatorJoin_
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType,(byte)1)) throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		this.isCreatorJoin_ = pk.unpackBool();
		if (sn>=17) {
		//unpack isAllIn_
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType,(byte)1)) throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		this.isAllIn_ = pk.unpackBool();
		if (sn>=18) {
		//unpack eventStartTime_
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType,(byte)2)) throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		this.eventStartTime_ = pk.unpackLong();
		if (sn>=19) {
		//unpack eventEndTime_
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType,(byte)2)) throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		this.eventEndTime_ = pk.unpackLong();
		if (sn>=20) {
		//unpack extendedData_
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType,(byte)3)) throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		this.extendedData_ = pk.unpackString();
		}
		}
		}
		}
		}
		}
		}
		}
		}
		}
		//skip left value
		for (int i=20; i<sn; ++i)
		{
			// Runs once for each field past the twenty known here, so a record with extra trailing
			// fields still parses.
			pk.skipField();
		}
	}

}
