/*
 * Holds one meeting invite's details and converts them to and from the packer's tagged binary
 * layout through the Packable methods. Twenty-three slots go out in a fixed order, and each slot
 * is preceded by a type tag. A list is written as a list tag, an element tag, a count and then the
 * elements. itemCount trims trailing slots that are still at their defaults, and size, packData
 * and unpackData all stop at that count, so the three must keep the same order and tags. A reader
 * given a shorter message leaves the missing slots at their current values, and a longer message
 * has its extra slots skipped.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;
import com.belrebex.protocol.remindstruct.MemberUser;

import java.util.ArrayList;

public class MeetingInviteDetail implements Packable {

	//内容
	protected String content_;
		
	//语音url
	protected String voiceUrl_;
		
	//语音时长
	protected int voiceLength_;
		
	//地址
	protected String address_;
		
	//开始时间
	protected long beginTime_;
		
	//提醒分钟
	protected int remindMin_;
		
	//结束时间
	protected long endTime_;
		
	//创建时间
	protected long createTime_;
		
	//提醒方式
	protected int remindType_;
		
	//参与人
	protected ArrayList<MemberUser> members_;
		
	//语音波形
	protected ArrayList<Integer> voiceWave_;
		
	//需要签到人员列表
	protected ArrayList<MeetingSignMember> signMembers_;
		
	/**
	 * Slot 13 on the wire, packed as a boolean. False is the value itemCount treats as absent when
	 * it trims the tail.
	 */
	protected boolean isPushMail_;
		
	//评论数量
	protected int comments_;
		
	//签到数量
	protected int signs_;
		
	//提醒是否以语音进行提醒
	protected boolean isVoiceRemind_;
		
	//会议室ID
	protected long meetingRoomId_;

	/**
	 * Slot 18 on the wire. Only null, not an empty list, lets itemCount trim it. Unpacking a zero
	 * count creates no list here.
	 */
	protected ArrayList<MeetingAttachment> attachments_;		
	//预定会议室企业id
	protected long roomOrgId_;
		
	//预定会议室楼宇位置id
	protected long roomAddrId_;
		
	//预定会议室楼宇位置名字
	protected String roomName_;
		
	//预定会议室审批状态
	protected int meetRoomApproveStatus_;
		
	//审批id
	protected String approveId_;
		
	/**
	 * Sets the trimmable tail slots to exactly the values itemCount compares against, so a freshly
	 * built invite packs only its first ten slots until something later is set. The strings and
	 * lists not named here stay null.
	 */
	public MeetingInviteDetail() {
		isPushMail_ = false;
		comments_ = 0;
		signs_ = 0;
		isVoiceRemind_ = false;
		meetingRoomId_ = 0;
		roomOrgId_ = 0;
		roomAddrId_ = 0;
		roomName_ = "";
		// -1, not 0, marks the approval status as unset, because itemCount tests for -1.
		meetRoomApproveStatus_ = -1;
		approveId_ = "";
	}
	
	/**
	 * Lists the wire names of all 23 slots in pack order, so index i names the (i+1)th slot that
	 * packData writes. Keep it in step with packData when a slot is added or moved.
	 */
	public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(23);
        names.add("content");                names.add("voiceUrl");                names.add("voiceLength");                names.add("address");                names.add("beginTime");                names.add("remindMin");                names.add("endTime");                names.add("createTime");                names.add("remindType");                names.add("members");                names.add("voiceWave");                names.add("signMembers");                names.add("isPushMail");                names.add("comments");                names.add("signs");                names.add("isVoiceRemind");                names.add("meetingRoomId");                names.add("attachments");                names.add("roomOrgId");                names.add("roomAddrId");                names.add("roomName");                names.add("meetRoomApproveStatus");                names.add("approveId");                return names;
    }
	
	public String getContent() {
		return content_;
	}
	
	public void setContent(String content) {
		this.content_ = content;
	}
	
	public String getVoiceUrl() {
		return voiceUrl_;
	}
	
	public void setVoiceUrl(String voiceUrl) {
		this.voiceUrl_ = voiceUrl;
	}
	
	public int getVoiceLength() {
		return voiceLength_;
	}
	
	public void setVoiceLength(int voiceLength) {
		this.voiceLength_ = voiceLength;
	}
	
	public String getAddress() {
		return address_;
	}
	
	public void setAddress(String address) {
		this.address_ = address;
	}
	
	public long getBeginTime() {
		return beginTime_;
	}
	
	public void setBeginTime(long beginTime) {
		this.beginTime_ = beginTime;
	}
	
	public int getRemindMin() {
		return remindMin_;
	}
	
	public void setRemindMin(int remindMin) {
		this.remindMin_ = remindMin;
	}
	
	public long getEndTime() {
		return endTime_;
	}
	
	public void setEndTime(long endTime) {
		this.endTime_ = endTime;
	}
	
	public long getCreateTime() {
		return createTime_;
	}
	
	public void setCreateTime(long createTime) {
		this.createTime_ = createTime;
	}
	
	public int getRemindType() {
		return remindType_;
	}
	
	public void setRemindType(int remindType) {
		this.remindType_ = remindType;
	}
	
	/**
	 * Returns the stored list itself, so a caller's changes show up in the next size and packData
	 * calls.
	 */
	public ArrayList<MemberUser> getMembers() {
		return members_;
	}
	
	/**
	 * A null list is packed as a single zero tag where the count would go. Members are always
	 * packed, whatever their value.
	 */
	public void setMembers(ArrayList<MemberUser> members) {
		this.members_ = members;
	}
	
	public ArrayList<Integer> getVoiceWave() {
		return voiceWave_;
	}
	
	/**
	 * Only null lets itemCount drop the voice wave, together with the slots after it when they are
	 * at defaults. An empty list still costs its tags and count.
	 */
	public void setVoiceWave(ArrayList<Integer> voiceWave) {
		this.voiceWave_ = voiceWave;
	}
	
	public ArrayList<MeetingSignMember> getSignMembers() {
		return signMembers_;
	}
	
	public void setSignMembers(ArrayList<MeetingSignMember> signMembers) {
		this.signMembers_ = signMembers;
	}
	
	public boolean getIsPushMail() {
		return isPushMail_;
	}
	
	public void setIsPushMail(boolean isPushMail) {
		this.isPushMail_ = isPushMail;
	}
	
	public int getComments() {
		return comments_;
	}
	
	public void setComments(int comments) {
		this.comments_ = comments;
	}
	
	public int getSigns() {
		return signs_;
	}
	
	public void setSigns(int signs) {
		this.signs_ = signs;
	}
	
	public boolean getIsVoiceRemind() {
		return isVoiceRemind_;
	}
	
	public void setIsVoiceRemind(boolean isVoiceRemind) {
		this.isVoiceRemind_ = isVoiceRemind;
	}
	
	public long getMeetingRoomId() {
		return meetingRoomId_;
	}
	
	public void setMeetingRoomId(long meetingRoomId) {
		this.meetingRoomId_ = meetingRoomId;
	}
	
	public ArrayList<MeetingAttachment> getAttachments() {
		return attachments_;
	}
	
	public void setAttachments(ArrayList<MeetingAttachment> attachments) {
		this.attachments_ = attachments;
	}
	
	public long getRoomOrgId() {
		return roomOrgId_;
	}
	
	public void setRoomOrgId(long roomOrgId) {
		this.roomOrgId_ = roomOrgId;
	}
	
	public long getRoomAddrId() {
		return roomAddrId_;
	}
	
	public void setRoomAddrId(long roomAddrId) {
		this.roomAddrId_ = roomAddrId;
	}
	
	public String getRoomName() {
		return roomName_;
	}
	
	public void setRoomName(String roomName) {
		this.roomName_ = roomName;
	}
	
	public int getMeetRoomApproveStatus() {
		return meetRoomApproveStatus_;
	}
	
	/**
	 * Setting -1 marks the status unset again, so itemCount can trim it.
	 */
	public void setMeetRoomApproveStatus(int meetRoomApproveStatus) {
		this.meetRoomApproveStatus_ = meetRoomApproveStatus;
	}
	
	public String getApproveId() {
		return approveId_;
	}
	
	/**
	 * An empty string, not null, is what makes itemCount leave this last slot out, because the
	 * test is "".equals(approveId_). A null value still counts as slot 23.
	 */
	public void setApproveId(String approveId) {
		this.approveId_ = approveId;
	}

	// Number of fields to pack: trailing fields still at their defaults are left out
	private byte itemCount() {
        // Starts from the full 23 and walks backward from approveId_. Each check runs only when
        // every later slot was already at its default, so the first non-default slot from the end
        // fixes the count. The floor is 10, since content_ through members_ are never checked.
        // Example: approveId_ "", status -1, roomName_ "" and roomAddrId_ 5 give 22, 21 and 20,
        // then stop, so twenty slots up to roomAddrId_ are packed.
        byte itemNum = 23;
        if ("".equals(approveId_)) {
        	itemNum = (byte) 22;
        	if (meetRoomApproveStatus_ == -1) {
        		itemNum--;
        		if ("".equals(roomName_)) {
        			itemNum--;
        			if (roomAddrId_ == 0L) {
        				itemNum--;
        				if (roomOrgId_ == 0L) {
        					itemNum--;
        					// Lists count as defaults only when null. An empty list keeps itself,
        					// and every earlier slot, in the message.
        					if (attachments_ == null) {
        						itemNum--;
        						if (meetingRoomId_ == 0L) {
        							itemNum--;
        							if (!isVoiceRemind_) {
        								itemNum--;
        								if (signs_ == 0) {
        									itemNum--;
        									if (comments_ == 0) {
        										itemNum--;
        										if (!isPushMail_) {
        											itemNum--;
        											if (signMembers_ == null) {
        												itemNum--;
        												if (voiceWave_ == null) {
        													itemNum--;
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
        		}
        	}
        }
        return itemNum;
	}
	
	@Override
	public int size() {
        byte itemNum = itemCount();
        // 12 covers the slot-count tag, the tags of the nine scalar slots before members_, and the
        // list and element tags of members_: 1 + 9 + 2.
        int __len = 12;
        
        int i;

        __len += MessagePacker.sizeOfString(content_);
        __len += MessagePacker.sizeOfString(voiceUrl_);
        __len += MessagePacker.sizeOfInt(voiceLength_);
        __len += MessagePacker.sizeOfString(address_);
        __len += MessagePacker.sizeOfLong(beginTime_);
        __len += MessagePacker.sizeOfInt(remindMin_);
        __len += MessagePacker.sizeOfLong(endTime_);
        __len += MessagePacker.sizeOfLong(createTime_);
        __len += MessagePacker.sizeOfInt(remindType_);
        
        // A null list counts as the one zero tag packData writes in its place. Otherwise the size
        // is the encoded count plus each element's own size().
        if (members_ == null) {
        	 __len++;
        }
        else {
        	__len += MessagePacker.sizeOfInt(members_.size());
        	for (i = 0; i < members_.size(); ++i) {
        		__len += members_.get(i).size();
        	}
        }
        // Each early return here matches a return in packData at the same count, so trimmed slots
        // add nothing to the length.
        if (itemNum == 10)
        	return __len;
        
        
        // Two tag bytes, one for the list and one for its element type, as for every list slot.
        __len += 2;
        if (voiceWave_ == null) {
        	 __len++;
        }
        else {
        	__len += MessagePacker.sizeOfInt(voiceWave_.size());
        	for (i = 0; i < voiceWave_.size(); ++i) {
        		// Wave entries are sized one by one, because sizeOfInt depends on each value.
        		__len += MessagePacker.sizeOfInt(voiceWave_.get(i));
        	}
        }
        if (itemNum == 11)
        	return __len;
        
        
        __len += 2;
        if (signMembers_ == null) {
        	 __len++;
        }
        else {
        	__len += MessagePacker.sizeOfInt(signMembers_.size());
        	for (i = 0; i < signMembers_.size(); ++i) {
        		__len += signMembers_.get(i).size();
        	}
        }
        if (itemNum == 12)
        	return __len;
        
        
        // isPushMail_ is counted as two bytes: its tag and the boolean.
        __len += 2;
        if (itemNum == 13)
        	return __len;
        
        
        // One tag byte, then the encoded size that sizeOfInt works out from comments_.
        __len++;
        __len += MessagePacker.sizeOfInt(comments_);
        if (itemNum == 14)
        	return __len;
        
        
        __len++;
        __len += MessagePacker.sizeOfInt(signs_);
        if (itemNum == 15)
        	return __len;
        
        
        // isVoiceRemind_ is counted the same way as isPushMail_: a tag plus the boolean.
        __len += 2;
        if (itemNum == 16)
        	return __len;
        
        
        __len++;
        __len += MessagePacker.sizeOfLong(meetingRoomId_);
        if (itemNum == 17)
        	return __len;
        
        
        // The attachment list is counted like the member list, with each element measured by its
        // own size().
        __len += 2;
        if (attachments_ == null) {
        	 __len++;
        }
        else {
        	__len += MessagePacker.sizeOfInt(attachments_.size());
        	for (i = 0; i < attachments_.size(); ++i) {
        		__len += attachments_.get(i).size();
        	}
        }
        if (itemNum == 18)
        	return __len;
        
        
        __len++;
        __len += MessagePacker.sizeOfLong(roomOrgId_);
        if (itemNum == 19)
        	return __len;
        
        
        __len++;
        __len += MessagePacker.sizeOfLong(roomAddrId_);
        if (itemNum == 20)
        	return __len;
        
        
        __len++;
        __len += MessagePacker.sizeOfString(roomName_);
        if (itemNum == 21)
        	return __len;
        
        
        __len++;
        __len += MessagePacker.sizeOfInt(meetRoomApproveStatus_);
        if (itemNum == 22)
        	return __len;
        
        
        // Reached only when itemCount returned 23, meaning approveId_ is not the empty string.
        __len++;
        __len += MessagePacker.sizeOfString(approveId_);
        
        return __len;
}
	@Override
	public void packData(MessagePacker packer) {
        // Writes the slot count first so a reader knows how many slots follow. Each slot then gets
        // its tag: 0x01 before booleans, 0x02 before ints and longs, 0x03 before strings and 0x04
        // before lists.
        byte itemNum = itemCount();
        int i;

        packer.writeTag(itemNum);
        packer.writeTag((byte)0x03);
        packer.writeString(content_);
        packer.writeTag((byte)0x03);
        packer.writeString(voiceUrl_);
        packer.writeTag((byte)0x02);
        packer.writeInt(voiceLength_);
        packer.writeTag((byte)0x03);
        packer.writeString(address_);
        packer.writeTag((byte)0x02);
        packer.writeLong(beginTime_);
        packer.writeTag((byte)0x02);
        packer.writeInt(remindMin_);
        packer.writeTag((byte)0x02);
        packer.writeLong(endTime_);
        packer.writeTag((byte)0x02);
        packer.writeLong(createTime_);
        packer.writeTag((byte)0x02);
        packer.writeInt(remindType_);
        
        // List slot: 0x04, then the element tag (0x06 here, where each element packs itself), then
        // the count and the elements.
        packer.writeTag((byte)0x04);
        packer.writeTag((byte)0x06);
        if (members_ == null) {
        	// A null list writes one zero tag byte where the count would be.
        	packer.writeTag((byte)0x00);
        }
        else {
        	packer.writeInt(members_.size());
        	for (i = 0; i < members_.size(); ++i) {
        		members_.get(i).packData(packer);
        	}
        }
        // Stops after the last untrimmed slot. With a count of 10, nothing after members_ is
        // written.
        if (itemNum == 10)
        	return;
        
        packer.writeTag((byte)0x04);
        // The element tag is 0x02 because the wave holds ints, each written with writeInt.
        packer.writeTag((byte)0x02);
        if (voiceWave_ == null) {
        	packer.writeTag((byte)0x00);
        }
        else {
        	packer.writeInt(voiceWave_.size());
        	for (i = 0; i < voiceWave_.size(); ++i) {
        		packer.writeInt(voiceWave_.get(i));
        	}
        }
        if (itemNum == 11)
        	return;
        
        packer.writeTag((byte)0x04);
        packer.writeTag((byte)0x06);
        if (signMembers_ == null) {
        	packer.writeTag((byte)0x00);
        }
        else {
        	packer.writeInt(signMembers_.size());
        	for (i = 0; i < signMembers_.size(); ++i) {
        		signMembers_.get(i).packData(packer);
        	}
        }
        if (itemNum == 12)
        	return;
        
        // Slot 13 is written only when itemCount kept at least 13 slots, i.e. something from here
        // on is non-default.
        packer.writeTag((byte)0x01);
        packer.writeBoolean(isPushMail_);
        if (itemNum == 13)
        	return;
        
        packer.writeTag((byte)0x02);
        packer.writeInt(comments_);
        if (itemNum == 14)
        	return;
        
        packer.writeTag((byte)0x02);
        packer.writeInt(signs_);
        if (itemNum == 15)
        	return;
        
        packer.writeTag((byte)0x01);
        packer.writeBoolean(isVoiceRemind_);
        if (itemNum == 16)
        	return;
        
        packer.writeTag((byte)0x02);
        packer.writeLong(meetingRoomId_);
        if (itemNum == 17)
        	return;
        
        // Attachments follow the same list layout as members, each element packing its own fields.
        packer.writeTag((byte)0x04);
        packer.writeTag((byte)0x06);
        if (attachments_ == null) {
        	packer.writeTag((byte)0x00);
        }
        else {
        	packer.writeInt(attachments_.size());
        	for (i = 0; i < attachments_.size(); ++i) {
        		attachments_.get(i).packData(packer);
        	}
        }
        if (itemNum == 18)
        	return;
        
        packer.writeTag((byte)0x02);
        packer.writeLong(roomOrgId_);
        if (itemNum == 19)
        	return;
        
        packer.writeTag((byte)0x02);
        packer.writeLong(roomAddrId_);
        if (itemNum == 20)
        	return;
        
        packer.writeTag((byte)0x03);
        packer.writeString(roomName_);
        if (itemNum == 21)
        	return;
        
        packer.writeTag((byte)0x02);
        packer.writeInt(meetRoomApproveStatus_);
        if (itemNum == 22)
        	return;
        
        // The final slot, written only when itemCount is 23.
        packer.writeTag((byte)0x03);
        packer.writeString(approveId_);
}
	@Override
	public void unpackData(MessagePacker packer) throws PackException {
        // Reads slots in the same order and with the same tags packData uses, and throws
        // PackException on a short count or a tag mismatch. Slots beyond the sender's count are
        // not touched, so they keep what this object already held, which on a new object means the
        // constructor defaults.
        int i;
        byte itemNum;

        // fieldCount gives the sender's slot count. Below 10 the always-present slots are
        // incomplete, so the method fails with code 3.
        itemNum =packer.fieldCount();
        if (itemNum < 10) {
        	throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        // Each slot's header type is checked before its value is read. A mismatch throws code 5,
        // and the slots read before it stay assigned.
        if (!MessagePacker.checkType(packer.readHeader().type, (byte)0x03)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        content_ = packer.readString();
        if (!MessagePacker.checkType(packer.readHeader().type, (byte)0x03)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        voiceUrl_ = packer.readString();
        if (!MessagePacker.checkType(packer.readHeader().type, (byte)0x02)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        voiceLength_ = packer.readInt();
        if (!MessagePacker.checkType(packer.readHeader().type, (byte)0x03)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        address_ = packer.readString();
        if (!MessagePacker.checkType(packer.readHeader().type, (byte)0x02)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        beginTime_ = packer.readLong();
        if (!MessagePacker.checkType(packer.readHeader().type, (byte)0x02)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        remindMin_ = packer.readInt();
        if (!MessagePacker.checkType(packer.readHeader().type, (byte)0x02)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        endTime_ = packer.readLong();
        if (!MessagePacker.checkType(packer.readHeader().type, (byte)0x02)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        createTime_ = packer.readLong();
        if (!MessagePacker.checkType(packer.readHeader().type, (byte)0x02)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        remindType_ = packer.readInt();
        
        if (!MessagePacker.checkType(packer.readHeader().type, (byte)0x04)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // The count must lie between 0 and 10,485,760 (10 * 1024 * 1024) before any list is sized
        // from it. A negative or larger count throws code 3.
        int _Num = packer.readInt();
        if (_Num > 10 * 1024 * 1024 || _Num < 0) {
        	throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // A count of zero creates no list, so on a new object members_ stays null. A non-zero
        // count replaces the list outright.
        if (_Num > 0) {
        	members_ = new ArrayList<MemberUser>(_Num);
        }
        for (i = 0; i < _Num; ++i) {
        	MemberUser item = new MemberUser();
        	item.unpackData(packer);
        	members_.add(item);
        }
        // Returns once the sender's count is reached. For example, a count of 12 reads through
        // signMembers_ and leaves isPushMail_ and the later slots unchanged.
        if (itemNum < 11)
        	return;
        
        
        if (!MessagePacker.checkType(packer.readHeader().type, (byte)0x04)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        _Num = packer.readInt();
        if (_Num > 10 * 1024 * 1024 || _Num < 0) {
        	throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (_Num > 0) {
        	voiceWave_ = new ArrayList<Integer>(_Num);
        }
        for (i = 0; i < _Num; ++i) {
        	 // Each wave entry is read as an int and boxed before it is stored.
        	 Integer item = new Integer(packer.readInt());
        	voiceWave_.add(item);
        }
        if (itemNum < 12)
        	return;
        
        
        if (!MessagePacker.checkType(packer.readHeader().type, (byte)0x04)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        _Num = packer.readInt();
        if (_Num > 10 * 1024 * 1024 || _Num < 0) {
        	throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (_Num > 0) {
        	signMembers_ = new ArrayList<MeetingSignMember>(_Num);
        }
        for (i = 0; i < _Num; ++i) {
        	MeetingSignMember item = new MeetingSignMember();
        	item.unpackData(packer);
        	signMembers_.add(item);
        }
        if (itemNum < 13)
        	return;
        
        
        if (!MessagePacker.checkType(packer.readHeader().type, (byte)0x01)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        isPushMail_ = packer.readBoolean();
        if (itemNum < 14)
        	return;


        if (!MessagePacker.checkType(packer.readHeader().type, (byte)0x02)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        comments_ = packer.readInt();
        if (itemNum < 15)
        	return;


        if (!MessagePacker.checkType(packer.readHeader().type, (byte)0x02)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        signs_ = packer.readInt();
        if (itemNum < 16)
        	return;


        if (!MessagePacker.checkType(packer.readHeader().type, (byte)0x01)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        isVoiceRemind_ = packer.readBoolean();
        if (itemNum < 17)
        	return;


        if (!MessagePacker.checkType(packer.readHeader().type, (byte)0x02)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        meetingRoomId_ = packer.readLong();
        if (itemNum < 18)
        	return;
        
        
        // The attachment list gets the same bounds check and zero-count handling as the other
        // lists.
        if (!MessagePacker.checkType(packer.readHeader().type, (byte)0x04)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        _Num = packer.readInt();
        if (_Num > 10 * 1024 * 1024 || _Num < 0) {
        	throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (_Num > 0) {
        	attachments_ = new ArrayList<MeetingAttachment>(_Num);
        }
        for (i = 0; i < _Num; ++i) {
        	MeetingAttachment item = new MeetingAttachment();
        	item.unpackData(packer);
        	attachments_.add(item);
        }
        if (itemNum < 19)
        	return;
        
        
        if (!MessagePacker.checkType(packer.readHeader().type, (byte)0x02)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        roomOrgId_ = packer.readLong();
        if (itemNum < 20)
        	return;
        
        
        if (!MessagePacker.checkType(packer.readHeader().type, (byte)0x02)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        roomAddrId_ = packer.readLong();
        if (itemNum < 21)
        	return;
        
        
        if (!MessagePacker.checkType(packer.readHeader().type, (byte)0x03)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        roomName_ = packer.readString();
        if (itemNum < 22)
        	return;
        
        
        if (!MessagePacker.checkType(packer.readHeader().type, (byte)0x02)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        meetRoomApproveStatus_ = packer.readInt();
        // A count of 22 ends here, so approveId_ keeps its current value, which is "" on a new
        // object.
        if (itemNum < 23)
        	return;
        
        
        if (!MessagePacker.checkType(packer.readHeader().type, (byte)0x03)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        approveId_ = packer.readString();
        // Skip fields added by newer protocol versions
        for (i = 23; i < itemNum; ++i) {
        	// Called once for each slot beyond 23, so all the slots the sender declared are
        	// consumed.
        	packer.skipField();
        }
	}
}
