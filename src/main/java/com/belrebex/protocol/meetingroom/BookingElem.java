/*
 * Holds one booking's bid, uid, userName, beginTime, endTime, purpose and approveId, and converts
 * them to and from the MessagePacker wire form. BookingApproval sizes, packs and unpacks a list of
 * these. Unlike ApproveElem there is no optional field, so packData always writes exactly seven
 * fields, each after the tag byte that unpackData checks with matchType. names, size, packData and
 * unpackData all follow the same field order, and a change to one must be made in the others.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class BookingElem implements Packable {
    protected long bid_;
    protected String uid_;
    protected String userName_;
    protected long beginTime_;
    protected long endTime_;
    protected String purpose_;
    protected String approveId_;

    /**
     * Names listed in wire order, one for each field packData writes.
     */
    public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(7);
        ret.add("bid");
        ret.add("uid");
        ret.add("userName");
        ret.add("beginTime");
        ret.add("endTime");
        ret.add("purpose");
        ret.add("approveId");

        return ret;
    }
    
    public long getBid() {
        return bid_;
    }
    
    public void setBid(long bid) {
         this.bid_ = bid;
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
    
    public int size () {
        // The fixed part is one count byte and seven tag bytes, 8 in all. The three long fields
        // then add their longSize and the four strings their stringSize.
        int ret = 1 + 7;
        ret += MessagePacker.longSize(bid_);
        ret += MessagePacker.stringSize(uid_);
        ret += MessagePacker.stringSize(userName_);
        ret += MessagePacker.longSize(beginTime_);
        ret += MessagePacker.longSize(endTime_);
        ret += MessagePacker.stringSize(purpose_);
        ret += MessagePacker.stringSize(approveId_);
        
        return ret;
    }

    public void packData (MessagePacker packer) {
        // The field count comes first; readers use it to know how many fields follow and how many
        // to skip.
        packer.putByte((byte)7);

        packer.putByte((byte)2);
        packer.putLong(bid_);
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
    }

    public void unpackData(MessagePacker packer) throws PackException {
        byte fieldCount = packer.getByte();
        // Fewer than seven fields means a required value is missing, so unpacking fails with
        // PACK_LENGTH_ERROR before reading anything else.
        if (fieldCount < 7) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        // A tag mismatch stops unpacking with PACK_TYPEMATCH_ERROR, and fields read before it stay
        // assigned on this object.
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        bid_ = packer.getLong();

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


        // A count above seven, such as 9, reads the seven known fields and skips the remaining
        // two.
        for (int i = 7; i < fieldCount; ++i) {
            packer.skipField();
        }
    }
}
