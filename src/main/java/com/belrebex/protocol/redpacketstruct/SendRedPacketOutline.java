/*
 * Holds a record of eight scalar fields (three longs, four ints and a boolean) and converts it to
 * and from the MessagePacker format. size() predicts the encoded length. packData writes a
 * field-count byte, then a tag byte and a value for every field. unpackData reads the fields back
 * in that same fixed order. All three methods and names() must agree on field order and tags, so a
 * field added or moved in one must be mirrored in the others.
 */
package com.belrebex.protocol.redpacketstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class SendRedPacketOutline  implements Packable{

    /**
     * No constructor sets the fields, so a fresh object packs as all zeros and false.
     */
    protected long id_;
    /**
     * int
     * 
     */
    protected int type_;
    /**
     * long
     * 
     */
    protected long money_;
    /**
     * int
     * 
     */
    protected int count_;
    /**
     * int
     * 
     */
    protected int getCount_;
    /**
     * long
     * 
     */
    protected long sendTime_;
    /**
     * int
     * 
     */
    protected int status_;
    protected boolean isDup_;
    
    /**
     * Returns the wire names in the order packData writes them; a new list is built on every call,
     * so callers may change it without touching later results.
     */
    public static ArrayList<String> names(){
    	ArrayList<String> __fieldNames = new ArrayList<String>(8);
        __fieldNames.add("id");
        __fieldNames.add("type");
        __fieldNames.add("money");
        __fieldNames.add("count");
        __fieldNames.add("getCount");
        __fieldNames.add("sendTime");
        __fieldNames.add("status");
        __fieldNames.add("isDup");	
		return __fieldNames;
    }
    
    public long getId() {
        return id_;
    }


    public void setId(long id) {
        this.id_ = id;
    }

    public int getType() {
        return type_;
    }


    public void setType(int type) {
        this.type_ = type;
    }

    public long getMoney() {
        return money_;
    }


    public void setMoney(long money) {
        this.money_ = money;
    }

    public int getCount() {
        return count_;
    }


    public void setCount(int count) {
        this.count_ = count;
    }

    public int getGetCount() {
        return getCount_;
    }


    public void setGetCount(int getCount) {
        this.getCount_ = getCount;
    }

    public long getSendTime() {
        return sendTime_;
    }


    public void setSendTime(long sendTime) {
        this.sendTime_ = sendTime;
    }

    public int getStatus() {
        return status_;
    }


    public void setStatus(int status) {
        this.status_ = status;
    }

    public boolean getIsDup() {
        return isDup_;
    }


    public void setIsDup(boolean isDup) {
        this.isDup_ = isDup;
    }

    @Override
    public int size() {
    	int _ret_ = 1; // field count byte
        
        // Each scalar costs its encoded value size plus one tag byte, so the total is 1 for the
        // count, plus the seven value sizes, plus 7 tags, plus 2 for the boolean.
        _ret_ += MessagePacker.sizeOfLong(id_) + 1;    
        _ret_ += MessagePacker.sizeOfInt(type_) + 1;    
        _ret_ += MessagePacker.sizeOfLong(money_) + 1;    
        _ret_ += MessagePacker.sizeOfInt(count_) + 1;    
        _ret_ += MessagePacker.sizeOfInt(getCount_) + 1;    
        _ret_ += MessagePacker.sizeOfLong(sendTime_) + 1;    
        _ret_ += MessagePacker.sizeOfInt(status_) + 1;    
        // The boolean uses no size helper and is counted as a fixed 1 + 1: its tag and its value.
        _ret_ += 1 + 1;
        
        return _ret_;
    }

    @Override
    public void packData(MessagePacker packer) {
        // This count must equal the number of tag/value pairs that follow, since unpackData
        // rejects a count below 8.
        packer.writeByte((byte)8);// field count
        
        packer.writeByte((byte)2);
        packer.writeLong(id_);
        
        packer.writeByte((byte)2);
        packer.writeInt(type_);
        
        packer.writeByte((byte)2);
        packer.writeLong(money_);
        
        packer.writeByte((byte)2);
        packer.writeInt(count_);
        
        packer.writeByte((byte)2);
        packer.writeInt(getCount_);
        
        packer.writeByte((byte)2);
        packer.writeLong(sendTime_);
        
        packer.writeByte((byte)2);
        packer.writeInt(status_);
        
        // The boolean carries a different tag from the int and long fields, which all share tag 2;
        // unpackData checks for this same tag.
        packer.writeByte((byte)1);
        packer.writeBoolean(isDup_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        
        // Every field is read unconditionally, so a record with fewer than 8 fields cannot be
        // filled and is rejected outright.
        byte ___fieldCount = packer.fieldCount();
        if (___fieldCount < 8) {
            throw new PackException(3,"PACK_LENGTH_ERROR");
        }
        
        // Each read is preceded by a tag check, so a value written under another tag raises
        // PackException instead of being misread as a long.
        if(!MessagePacker.isTypeMatch(packer.readHeader().type,(byte)2)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        id_ = packer.readLong();
        
        if(!MessagePacker.isTypeMatch(packer.readHeader().type,(byte)2)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        type_ = packer.readInt();
        
        if(!MessagePacker.isTypeMatch(packer.readHeader().type,(byte)2)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        money_ = packer.readLong();
        
        if(!MessagePacker.isTypeMatch(packer.readHeader().type,(byte)2)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        count_ = packer.readInt();
        
        if(!MessagePacker.isTypeMatch(packer.readHeader().type,(byte)2)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        getCount_ = packer.readInt();
        
        if(!MessagePacker.isTypeMatch(packer.readHeader().type,(byte)2)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        sendTime_ = packer.readLong();
        
        if(!MessagePacker.isTypeMatch(packer.readHeader().type,(byte)2)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        status_ = packer.readInt();
        
        if(!MessagePacker.isTypeMatch(packer.readHeader().type,(byte)1)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        isDup_ = packer.readBoolean();
        
        // Fields beyond the first 8 are skipped one by one. This lets a sender with extra trailing
        // fields still be read, and leaves the stream positioned after this record.
        for (int i = 8; i < ___fieldCount; ++i) {
            packer.skip();
        }
    }

}
