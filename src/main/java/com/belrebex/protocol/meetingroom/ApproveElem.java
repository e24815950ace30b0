/*
 * Carries one approval entry's ids, room and user names, begin and end times, purpose, approval id
 * and status, and converts them to and from the MessagePacker wire form. approveStatus_ is
 * optional on the wire. size and packData treat -1 as absent and then write nine fields instead of
 * ten. unpackData requires nine fields, reads the tenth only if the count includes it, and skips
 * anything beyond. The field order in names, size, packData and unpackData must stay identical.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class ApproveElem implements Packable {
    protected long bid_;
    protected int rid_;
    protected String roomName_;
    /**
     * 申请人uid
     */
    protected String uid_;
    protected String userName_;
    /**
     * 会议开始时间
     */
    protected long beginTime_;
    /**
     * 会议的结束时间
     */
    protected long endTime_;
    /**
     * 会议主题
     */
    protected String purpose_;
    protected String approveId_;
    /**
     * 审核状态
     */
    protected int approveStatus_ = -1;

    public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(10);
        ret.add("bid");
        ret.add("rid");
        ret.add("roomName");
        ret.add("uid");
        ret.add("userName");
        ret.add("beginTime");
        ret.add("endTime");
        ret.add("purpose");
        ret.add("approveId");
        ret.add("approveStatus");

        return ret;
    }
    
    public long getBid() {
        return bid_;
    }
    
    public void setBid(long bid) {
         this.bid_ = bid;
    }
    public int getRid() {
        return rid_;
    }
    
    public void setRid(int rid) {
         this.rid_ = rid;
    }
    public String getRoomName() {
        return roomName_;
    }
    
    public void setRoomName(String roomName) {
         this.roomName_ = roomName;
    }
    public String getUid() {
        return uid_;
    }
    
    public void setUid(String uid) {
         this.uid_ = uid;
    }
    public String getUserName() {
        return userName_;
    }
    
    public void setUserName(String userName) {
         this.userName_ = userName;
    }
    public long getBeginTime() {
        return beginTime_;
    }
    
    public void setBeginTime(long beginTime) {
         this.beginTime_ = beginTime;
    }
    public long getEndTime() {
        return endTime_;
    }
    
    public void setEndTime(long endTime) {
         this.endTime_ = endTime;
    }
    public String getPurpose() {
        return purpose_;
    }
    
    public void setPurpose(String purpose) {
         this.purpose_ = purpose;
    }
    public String getApproveId() {
        return approveId_;
    }
    
    public void setApproveId(String approveId) {
         this.approveId_ = approveId;
    }
    public int getApproveStatus() {
        return approveStatus_;
    }
    
    public void setApproveStatus(int approveStatus) {
         this.approveStatus_ = approveStatus;
    }
    
    public int size () {
        // Example: with approveStatus_ at -1 the count is 9, so the fixed part is 1 count byte
        // plus 9 tag bytes, which is 10. The status int is then not added.
        byte fixedCount = 10;
        if (approveStatus_ == -1) {
            fixedCount = 9;
        }
        int ret = 1 + fixedCount;
        ret += MessagePacker.longSize(bid_);
        ret += MessagePacker.intSize(rid_);
        ret += MessagePacker.stringSize(roomName_);
        ret += MessagePacker.stringSize(uid_);
        ret += MessagePacker.stringSize(userName_);
        ret += MessagePacker.longSize(beginTime_);
        ret += MessagePacker.longSize(endTime_);
        ret += MessagePacker.stringSize(purpose_);
        ret += MessagePacker.stringSize(approveId_);
        // Stops before the status so the total matches what packData writes in the nine-field
        // case.
        if (fixedCount == 9) {
            return ret;
        }
        ret += MessagePacker.intSize(approveStatus_);
        
        return ret;
    }

    public void packData (MessagePacker packer) {
        byte fixedCount = 10;
        if (approveStatus_ == -1) {
            fixedCount = 9;
        }
        // The count written here tells the reader whether the tenth field follows.
        packer.putByte(fixedCount);

        packer.putByte((byte)2);
        packer.putLong(bid_);
        packer.putByte((byte)2);
        packer.putInt(rid_);
        packer.putByte((byte)3);
        packer.putString(roomName_);
        packer.putByte((byte)3);
        packer.putString(uid_);
        packer.putByte((byte)3);
        packer.putString(userName_);
        packer.putByte((byte)2);
        packer.putLong(beginTime_);
        packer.putByte((byte)2);
        packer.putLong(endTime_);
        packer.putByte((byte)3);
        packer.putString(purpose_);
        packer.putByte((byte)3);
        packer.putString(approveId_);
        // Same early exit as size, which keeps the written bytes equal to the predicted length.
        if (fixedCount == 9) {
            return;
        }
        packer.putByte((byte)2);
        packer.putInt(approveStatus_);
    }

    public void unpackData(MessagePacker packer) throws PackException {
        byte fieldCount = packer.getByte();
        // Nine is the minimum because the status is the only field the writer may leave out.
        if (fieldCount < 9) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        // Each field's tag must match the tag packData writes for it, or unpacking stops with
        // PACK_TYPEMATCH_ERROR. Fields read before the mismatch stay assigned on this object.
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        bid_ = packer.getLong();

        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        rid_ = packer.getInt();

        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        roomName_ = packer.getString();

        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        uid_ = packer.getString();

        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        userName_ = packer.getString();

        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        beginTime_ = packer.getLong();

        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        endTime_ = packer.getLong();

        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        purpose_ = packer.getString();

        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        approveId_ = packer.getString();

        // Fields up to this bound are known. The status is read only when the sender wrote at
        // least ten fields; otherwise approveStatus_ keeps its prior value.
        int fieldBound = 10;
        if (fieldCount >= fieldBound) {
            if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            approveStatus_ = packer.getInt();

        }

        // Skips fields beyond the tenth: a count of 12 skips two, and with a count of 9 or 10 the
        // loop does nothing.
        for (int i = fieldBound; i < fieldCount; ++i) {
            packer.skipField();
        }
    }
}
