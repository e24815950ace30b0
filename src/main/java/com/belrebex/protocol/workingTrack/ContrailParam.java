/*
 * Holds query parameters and converts them to and from the MessagePacker format. orgId_, uid_,
 * pageSize_ and lastTime_ are always sent. type_, startTime_ and endTime_ are trailing optional
 * fields, dropped from the end while they are zero. size(), packData and unpackData share the same
 * field order and the same count rule, and the constructor zeroes the optional fields so a fresh
 * object sends only four.
 */
package com.belrebex.protocol.workingTrack;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 入参
 */
public class ContrailParam implements Packable {
    protected long orgId_;
    protected String uid_;
    protected int pageSize_;
    protected long lastTime_;    
    /**
     * type_, startTime_ and endTime_ are the optional trailing fields; a zero value lets them be
     * left off the wire under the suffix rule in size().
     */
    protected int type_;
    protected long startTime_;
    protected long endTime_;

    public ContrailParam() {
        type_ = 0;
        startTime_ = 0;
        endTime_ = 0;
    }

    public static ArrayList<String> names() {
        ArrayList<String> ret = new ArrayList<String>(7);
        ret.add("orgId");
        ret.add("uid");
        ret.add("pageSize");
        ret.add("lastTime");
        ret.add("type");
        ret.add("start_time");
        ret.add("end_time");
        return ret;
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

    public int getPageSize() {
        return pageSize_;
    }

    public void setPageSize(int pageSize) {
        pageSize_ = pageSize;
    }

    public long getLastTime() {
        return lastTime_;
    }

    public void setLastTime(long lastTime) {
        lastTime_ = lastTime;
    }

    public int getType() {
        return type_;
    }

    public void setType(int type) {
        type_ = type;
    }

    public long getStartTime() {
        return startTime_;
    }

    public void setStartTime(long startTime) {
        startTime_ = startTime;
    }

    public long getEndTime() {
        return endTime_;
    }

    public void setEndTime(long endTime) {
        endTime_ = endTime;
    }

    @Override
    public int size() {
    	// Zero fields are trimmed only from the end. endTime_ goes first, startTime_ only if
    	// endTime_ was dropped, and type_ only if both were. Example: endTime_=0, startTime_=3 and
    	// type_=0 give 6 fields, so type_ is still sent as 0. If endTime_=9, all 7 fields are sent
    	// whatever the others hold.
    	byte fieldNum = 7;
        if (endTime_ == 0) {
            --fieldNum;
        	if (startTime_ == 0) {
        		--fieldNum;
                if (type_ == 0) {
                    --fieldNum;
                }
        	}
        }
        // Base 5 is the count byte plus the tag bytes of the four required fields; each optional
        // field that is present adds its tag byte and its value size.
        int totalLen = 5;
        totalLen += MessagePacker.longSize(orgId_);
        totalLen += MessagePacker.stringSize(uid_);
        totalLen += MessagePacker.intSize(pageSize_);
        totalLen += MessagePacker.longSize(lastTime_);
        if (fieldNum == 4) {
            return totalLen;
        }
        totalLen += 1;
        totalLen += MessagePacker.intSize(type_);
        if (fieldNum == 5) {
            return totalLen;
        }
        totalLen += 1;
        totalLen += MessagePacker.longSize(startTime_);
        if (fieldNum == 6) {
            return totalLen;
        }
        totalLen += 1;
        totalLen += MessagePacker.longSize(endTime_);
        return totalLen;
    }

    @Override
    public void packData(MessagePacker packer) {
        // Same trimming as size(), so the declared count matches the bytes that follow it.
        byte fieldNum = 7;
        if (endTime_ == 0) {
            --fieldNum;
        	if (startTime_ == 0) {
        		--fieldNum;
                if (type_ == 0) {
                    --fieldNum;
                }
        	}
        }
        packer.putByte(fieldNum);
        packer.putByte((byte) 2);
        packer.putLong(orgId_);
        packer.putByte((byte) 3);
        packer.putString(uid_);
        packer.putByte((byte) 2);
        packer.putInt(pageSize_);
        packer.putByte((byte) 2);
        packer.putLong(lastTime_);
        // Each early return stops writing at the declared count, and no field after it is sent.
        if (fieldNum == 4) {
            return;
        }
        packer.putByte((byte) 2);
        packer.putInt(type_);
        if (fieldNum == 5) {
            return;
        }
        packer.putByte((byte) 2);
        packer.putLong(startTime_);
        if (fieldNum == 6) {
            return;
        }
        packer.putByte((byte) 2);
        packer.putLong(endTime_);
    }

    /**
     * Reads the four required fields, then each optional field only if fieldCount reaches its
     * position. Fields that were not sent keep their current values, which are zero on a new
     * object.
     */
    @Override
    public void unpackData(MessagePacker unpacker) throws PackException {
        byte fieldCount = unpacker.getByte();
        int remainLen = fieldCount;
        // Fewer than 4 declared fields cannot hold the required ones, so they throw code 3.
        if (remainLen < 4) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        byte type = 0;
        do {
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
            if (type == remainLen) {
                return;
            }

            if(!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte) 2)){
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            pageSize_ = unpacker.getInt();
            --remainLen;
            if (type == remainLen) {
                return;
            }

            if(!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte) 2)){
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            lastTime_ = unpacker.getLong();
            --remainLen;
            // With a count of 4, remainLen is 0 here and the method returns. The earlier checks
            // cannot fire, because at least 4 fields were declared.
            if (type == remainLen) {
                return;
            }

        } while (false);
        // Each following block reads one optional field and is left by break when the sender
        // declared too few fields. Example: a count of 6 reads type_ and startTime_, then returns
        // with remainLen 0, so endTime_ keeps its value.
        do {
            if (!(fieldCount >= 5)) {
                break;
            }

            if(!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte) 2)){
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            type_ = unpacker.getInt();
            --remainLen;
            if (type == remainLen) {
                return;
            }
        } while (false);
        do {
            if (!(fieldCount >= 6)) {
                break;
            }

            if(!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte) 2)){
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            startTime_ = unpacker.getLong();
            --remainLen;
            if (type == remainLen) {
                return;
            }
        } while (false);
        do {
            if (!(fieldCount >= 7)) {
                break;
            }

            if(!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte) 2)){
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            endTime_ = unpacker.getLong();
            --remainLen;
            if (type == remainLen) {
                return;
            }
        } while (false);
        // Fields past the seventh are skipped, so a message that declares more fields than are
        // known here still unpacks.
        while (remainLen-- > 0) {
        	unpacker.skipField();
        }
    }
}
