/*
 * Holds one track record of thirteen fields and converts it to and from the MessagePacker wire
 * format. size() predicts the byte length. packData writes a field-count byte, then each field as
 * a type-tag byte followed by its value. unpackData reads the fields back in the same fixed order,
 * so names(), size(), packData and unpackData must all keep one shared field order. contrailTag_
 * is the only optional field: when it equals "" it is left off the end and the count drops from 13
 * to 12. Tag 2 marks long and int values, 3 strings, 7 the double, and 4 the list, which is
 * followed by its element tag 3.
 */
package com.belrebex.protocol.workingTrack;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 轨迹
 */
public class ContrailInfo implements Packable {
    protected long contrailId_;
    protected long orgId_;
    protected String uid_;
    protected String userName_;
    protected long beginTime_;
    protected long endTime_;
    protected String beginLocation_;
    protected String endLocation_;
    protected double kilometre_;
    protected String contrails_;
    protected int endStatus_;
    protected ArrayList<String> shareUids_;

    /**
     * Sent as the thirteenth field only when not equal to ""; otherwise size() and packData both
     * stop after shareUids_.
     */
    protected String contrailTag_;

    /**
     * Starting contrailTag_ at "" means a new record packs only 12 fields, and unpacking a
     * 12-field message into it leaves the tag empty. The other fields keep Java defaults, so
     * shareUids_ starts null.
     */
    public ContrailInfo() {
        contrailTag_ = "";
    }

    /**
     * Returns the wire names in the order packData writes the fields; the last two use underscore
     * names unlike the getters.
     */
    public static ArrayList<String> names() {
        ArrayList<String> ret = new ArrayList<String>(13);
        ret.add("contrailId");
        ret.add("orgId");
        ret.add("uid");
        ret.add("userName");
        ret.add("beginTime");
        ret.add("endTime");
        ret.add("beginLocation");
        ret.add("endLocation");
        ret.add("kilometre");
        ret.add("contrails");
        ret.add("endStatus");
        ret.add("share_uids");
        ret.add("contrail_tag");
        return ret;
    }

    public long getContrailId() {
        return contrailId_;
    }

    public void setContrailId(long contrailId) {
        contrailId_ = contrailId;
    }

    public long getOrgId() {
        return orgId_;
    }

    public void setOrgId(long orgId) {
        orgId_ = orgId;
    }

    public String getUid() {
        return uid_;
    }

    public void setUid(String uid) {
        uid_ = uid;
    }

    public String getUserName() {
        return userName_;
    }

    public void setUserName(String userName) {
        userName_ = userName;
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

    public String getBeginLocation() {
        return beginLocation_;
    }

    public void setBeginLocation(String beginLocation) {
        beginLocation_ = beginLocation;
    }

    public String getEndLocation() {
        return endLocation_;
    }

    public void setEndLocation(String endLocation) {
        endLocation_ = endLocation;
    }

    public double getKilometre() {
        return kilometre_;
    }

    public void setKilometre(double kilometre) {
        kilometre_ = kilometre;
    }

    public String getContrails() {
        return contrails_;
    }

    public void setContrails(String contrails) {
        contrails_ = contrails;
    }

    public int getEndStatus() {
        return endStatus_;
    }

    public void setEndStatus(int endStatus) {
        endStatus_ = endStatus;
    }

    public ArrayList<String> getShareUids() {
        return shareUids_;
    }

    public void setShareUids(ArrayList<String> shareUids) {
        shareUids_ = shareUids;
    }

    public String getContrailTag() {
        return contrailTag_;
    }

    public void setContrailTag(String contrailTag) {
        contrailTag_ = contrailTag;
    }

    /**
     * Must agree byte for byte with packData. The base of 14 is the count byte plus the tag bytes
     * of the first twelve fields, where the list takes two (4 and its element tag 3). The value
     * sizes are then added in write order.
     */
    @Override
    public int size() {
        // Same optional-field rule as packData, so the count here matches the one that is written.
        byte fieldNum = 13;
        if ("".equals(contrailTag_)) {
            --fieldNum;
        }
        int totalLen = 14;
        totalLen += MessagePacker.longSize(contrailId_);
        totalLen += MessagePacker.longSize(orgId_);
        totalLen += MessagePacker.stringSize(uid_);
        totalLen += MessagePacker.stringSize(userName_);
        totalLen += MessagePacker.longSize(beginTime_);
        totalLen += MessagePacker.longSize(endTime_);
        totalLen += MessagePacker.stringSize(beginLocation_);
        totalLen += MessagePacker.stringSize(endLocation_);
        totalLen += MessagePacker.doubleSize(kilometre_);
        totalLen += MessagePacker.stringSize(contrails_);
        totalLen += MessagePacker.intSize(endStatus_);
        // A null list costs one byte, matching the single 0 byte packData writes in place of an
        // element count.
        if (shareUids_ == null) {
            totalLen = totalLen + 1;
        } else {
            totalLen += MessagePacker.intSize(shareUids_.size());
            for (int i = 0; i < shareUids_.size(); ++i) {
                totalLen += MessagePacker.stringSize(shareUids_.get(i));
            }
        }
        // With the tag omitted, neither its tag byte nor its string is counted; otherwise one tag
        // byte and the string size are added below.
        if (fieldNum == 12) {
            return totalLen;
        }
        totalLen += 1;
        totalLen += MessagePacker.stringSize(contrailTag_);
        return totalLen;
    }

    /**
     * Writes the count byte, then each field as tag plus value; the order must match unpackData
     * and size().
     */
    @Override
    public void packData(MessagePacker packer) {
        byte fieldNum = 13;
        if ("".equals(contrailTag_)) {
            --fieldNum;
        }
        packer.putByte(fieldNum);
        packer.putByte((byte) 2);
        packer.putLong(contrailId_);
        packer.putByte((byte) 2);
        packer.putLong(orgId_);
        packer.putByte((byte) 3);
        packer.putString(uid_);
        packer.putByte((byte) 3);
        packer.putString(userName_);
        packer.putByte((byte) 2);
        packer.putLong(beginTime_);
        packer.putByte((byte) 2);
        packer.putLong(endTime_);
        packer.putByte((byte) 3);
        packer.putString(beginLocation_);
        packer.putByte((byte) 3);
        packer.putString(endLocation_);
        packer.putByte((byte) 7);
        packer.putDouble(kilometre_);
        packer.putByte((byte) 3);
        packer.putString(contrails_);
        packer.putByte((byte) 2);
        packer.putInt(endStatus_);
        // The list field is tagged 4, then the element tag 3, then the element count and each
        // string in list order.
        packer.putByte((byte) 4);
        packer.putByte((byte) 3);
        // A null list is sent as a single 0 byte where the count would go, with no elements after
        // it.
        if (shareUids_ == null) {
            packer.putByte((byte) 0);
        } else {
            packer.putInt(shareUids_.size());
            for (int i = 0; i < shareUids_.size(); ++i) {
                packer.putString(shareUids_.get(i));
            }
        }
        // A count of twelve means the empty tag is not sent at all.
        if (fieldNum == 12) {
            return;
        }
        packer.putByte((byte) 3);
        packer.putString(contrailTag_);
    }

    /**
     * Reads fields in packData's order and checks each tag with matchType before reading the
     * value. remainLen counts down the declared fields and type stays 0, so each type == remainLen
     * check returns once every declared field has been read.
     */
    @Override
    public void unpackData(MessagePacker unpacker) throws PackException {
        byte fieldCount = unpacker.getByte();
        int remainLen = fieldCount;
        // Fewer than 12 declared fields cannot carry all required fields, so the message is
        // rejected with length error code 3.
        if (remainLen < 12) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        byte type = 0;
        // The do-while(false) runs once and groups the required fields. At least 12 fields are
        // declared, so remainLen is still positive after each of the first eleven fields, and only
        // the check after the list can return. Example: a count of 12 reaches 0 there and returns,
        // leaving contrailTag_ unchanged.
        do {
            if(!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte) 2)){
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            contrailId_ = unpacker.getLong();
            --remainLen;
            if(type == remainLen){
                return;
            }
            if(!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte) 2)){
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            orgId_ = unpacker.getLong();
            --remainLen;
            if(type == remainLen){
                return;
            }
            if(!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte) 3)){
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            uid_ = unpacker.getString();
            --remainLen;
            if(type == remainLen){
                return;
            }
            if(!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte) 3)){
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            userName_ = unpacker.getString();
            --remainLen;
            if(type == remainLen){
                return;
            }
            if(!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte) 2)){
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            beginTime_ = unpacker.getLong();
            --remainLen;
            if(type == remainLen){
                return;
            }
            if(!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte) 2)){
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            endTime_ = unpacker.getLong();
            --remainLen;
            if(type == remainLen){
                return;
            }
            if(!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte) 3)){
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            beginLocation_ = unpacker.getString();
            --remainLen;
            if(type == remainLen){
                return;
            }
            if(!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte) 3)){
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            endLocation_ = unpacker.getString();
            --remainLen;
            if(type == remainLen){
                return;
            }
            if(!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte) 7)){
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            kilometre_ = unpacker.getDouble();
            --remainLen;
            if(type == remainLen){
                return;
            }
            if(!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte) 3)){
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            contrails_ = unpacker.getString();
            --remainLen;
            if(type == remainLen){
                return;
            }
            if(!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte) 2)){
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            endStatus_ = unpacker.getInt();
            --remainLen;
            if(type == remainLen){
                return;
            }
            if(!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte) 4)){
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int len = unpacker.getInt();
            // Negative counts and counts above 10485760 are rejected with code 3 before any list
            // is allocated.
            if (len > 10485760 || len < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            // With a count of 0 no list is created, so shareUids_ keeps its earlier value, which
            // is null on a freshly constructed record.
            if (len > 0) {
                shareUids_ = new ArrayList<String>(len);
            }
            for (int i1 = 0; i1 < len; i1++) {
                String temp;
                temp = unpacker.getString();
                shareUids_.add(temp);
            }
            --remainLen;
            if (type == remainLen)
                return;
        } while (false);
        // Reads the optional tag only when the sender declared 13 or more fields; break leaves the
        // block without reading anything.
        do {
            if (!(fieldCount >= 13)) {
                break;
            }
            if(!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte) 3)){
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            contrailTag_ = unpacker.getString();
            --remainLen;
            if (type == remainLen) return;
        }while(false);
        // Fields beyond those known here are skipped one by one, so a message that declares more
        // fields still unpacks. Example: a count of 15 leaves remainLen at 2 after the tag, and
        // two fields are skipped.
        while (remainLen-- > 0)
            unpacker.skipField();
    }
}
