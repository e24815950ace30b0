/*
 * Holds seven request values and converts them to and from the binary form used by MessagePacker.
 * size() predicts the byte count so a caller can allocate an exact buffer. packData writes a field
 * count followed by tagged fields in a fixed order, and unpackData reads them back in that same
 * order. size() and packData apply the same rule for dropping trailing default fields, so the two
 * must be changed together. The first four fields are always written; type, start time and end
 * time are optional at the end.
 */
package com.belrebex.protocol.workingTrack;

import com.belrebex.component.aace.packer.Packable;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;

public class TrackParam implements Packable
{
    /**
     * The first four fields (orgId_, uid_, pagetIndex_, pageSize_) are always serialized; their
     * declaration order here differs from the wire order, which packData fixes.
     */
    protected int  pageSize_;
    protected long orgId_;

    protected int pagetIndex_;
    /**
     * Zero in type_, startTime_ and endTime_ means "not set": a run of zeros at the end of this
     * trio is left off the wire.
     */
    protected int type_=0;
    protected long startTime_=0;
    protected long endTime_=0;
    protected String uid_;

    /**
     * Returns a new list on each call, with the wire names in the same order packData writes the
     * values; the capacity of 7 matches FNUM.
     */
    public static ArrayList<String> names() {
        ArrayList<String> fields = new ArrayList<String>(7);
        fields.add("orgId");
        fields.add("uid");
        fields.add("pagetIndex");
        fields.add("pageSize");
        fields.add("type");
        fields.add("start_time");
        fields.add("end_time");
        return fields;
    }
    
    public long getOrgId(){
        return this.orgId_;
    }
    
    public void setOrgId(long orgId){
        this.orgId_ = orgId;
    }

    public String getUid(){
        return this.uid_;
    }

    public void setUid(String uid){
        this.uid_ = uid;
    }

    public int getPagetIndex(){
        return this.pagetIndex_;
    }

    public void setPagetIndex(int pagetIndex){
        this.pagetIndex_ = pagetIndex;
    }

    public int getPageSize(){
        return this.pageSize_;
    }

    public void setPageSize(int pageSize){
        this.pageSize_ = pageSize;
    }
    public int getType(){ return type_;}
    public void setType(int type){ type_ = type;}

    public  long getStartTime(){ return startTime_;}
    public  void setStartTime(long aStartTime ){ startTime_ = aStartTime ;}

    public  long getEndTime(){ return endTime_;}
    public  void setEndTime(long aEndTime ){ endTime_ = aEndTime ;}
    
    /**
     * Must return exactly what packData writes, because the request builders allocate a buffer of
     * 2 plus this size. Each optional field adds one type byte plus its value's encoded size.
     */
    @Override
    public int size() {
        // Trailing optional fields still at their defaults are not sent
        byte __num = TrackParam.FNUM;
        // Because of the nesting, a zero drops out only if every field after it is also dropped.
        // Example: endTime_=0, startTime_=5, type_=0 gives 6, so type_ is still sent as 0. All
        // three zero gives 4, and a nonzero endTime_ gives 7 regardless of the others.
        if (endTime_ == 0) {
            __num--;
            if (startTime_ == 0) {
                __num--;
                if (type_ == 0) {
                    __num--;
                }
            }
        }

        int __len = MessagePacker.sizeLong(orgId_)+(5+MessagePacker.sizeString(uid_))+MessagePacker.sizeInt(pagetIndex_)+MessagePacker.sizeInt(pageSize_);

        // Each early return mirrors the matching return in packData, so the counted fields line up
        // with the written ones.
        if (__num == 4) {
            return __len;
        }

        __len += 1 + MessagePacker.sizeInt(type_);
        if (__num == 5) {
            return __len;
        }

        __len += 1 + MessagePacker.sizeLong(startTime_);

        if(__num == 6){
            return __len;
        }
        __len +=1 + MessagePacker.sizeLong(endTime_);

        return __len;
    }
    
    /**
     * Writes the field count first so the reader knows how many tagged fields follow. Each field
     * then follows as a type byte and its value, in the order orgId, uid, pagetIndex, pageSize,
     * type, startTime, endTime.
     */
    @Override
    public void packData(MessagePacker __pk) {
        // Same trailing-zero rule as size(); any change here must be made there as well.
        byte __num = TrackParam.FNUM;
        if (endTime_ == 0) {
            __num--;
            if (startTime_ == 0) {
                __num--;
                if (type_ == 0) {
                    __num--;
                }
            }
        }

        __pk.putByte(__num);
        // Type byte 2 precedes each int and long field and type byte 3 precedes the string;
        // unpackData checks these same bytes with matchType.
        __pk.putByte((byte) 2);
        __pk.putLong(orgId_);
        __pk.putByte((byte) 3);
        __pk.putString(uid_);
        __pk.putByte((byte) 2);
        __pk.putInt(pagetIndex_);
        __pk.putByte((byte) 2);
        __pk.putInt(pageSize_);

        if(__num ==4){
            return;
        }

        __pk.putByte((byte) 2);
        __pk.putInt(type_);

        if(__num ==5){
            return;
        }

        __pk.putByte((byte) 2);
        __pk.putLong(startTime_);

        if(__num ==6){
            return;
        }

        __pk.putByte((byte) 2);
        __pk.putLong(endTime_);
    }
    
    /**
     * Reads the fields back in wire order, checking each type byte before its value; a mismatch
     * throws PackException code 5. Fields absent from a shorter message are not reset, so they
     * keep whatever this object held before.
     */
    @Override
    public void unpackData(MessagePacker __pk) throws PackException {
        short __index = 0;
        byte __len = __pk.unpackByte();
        // At least the four required fields must be present, otherwise code 3 is thrown. The count
        // is a signed byte, so a wire value above 127 reads as negative and also fails here.
        if (__len < 4) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(__pk.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        orgId_ = __pk.unpackLong();
        __index++;
        if (!MessagePacker.matchType(__pk.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        uid_ = __pk.unpackString();
        __index++;
        if (!MessagePacker.matchType(__pk.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        pagetIndex_ = __pk.unpackInt();
        __index++;
        if (!MessagePacker.matchType(__pk.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        pageSize_ = __pk.unpackInt();
        __index++;
        // With a count of 4 the message ends after pageSize_, and type_, startTime_ and endTime_
        // stay unchanged.
        if (__len < 5) {
            for (; __index < __len ; ++__index) {
                __pk.skipField();
            }
            return;
        }
        if (!MessagePacker.matchType(__pk.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        type_ = __pk.unpackInt();
        __index++;
        if (__len < 6) {
            for (; __index < __len ; ++__index) {
                __pk.skipField();
            }
            return;
        }
        if (!MessagePacker.matchType(__pk.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        startTime_ = __pk.unpackLong();
        __index++;
        if (__len < 7) {
            for (; __index < __len ; ++__index) {
                __pk.skipField();
            }
            return;
        }
        if (!MessagePacker.matchType(__pk.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        endTime_ = __pk.unpackLong();
        __index++;

        // A count above 7 means the sender wrote more fields than this class reads; skipField
        // consumes them so the reader stays aligned for whatever follows this object.
        for (; __index < __len ; ++__index) {
            __pk.skipField();
        }
    }

    /**
     * Full field count, the starting value that size() and packData count down from.
     */
    protected static final byte FNUM = 7;

}
