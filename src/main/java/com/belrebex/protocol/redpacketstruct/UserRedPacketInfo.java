/*
 * Holds a nine-field record (two strings, four longs, an int, a nested RedPacketUserInfo and a
 * boolean) and converts it to and from the MessagePacker format, with no field trimming. packData
 * always writes a count of 9 and every field with its tag, and size() adds up the same layout.
 * unpackData requires at least 9 fields and checks each tag before reading its value. The nested
 * fromUser_ is packed and unpacked through its own Packable methods, so its full encoding sits in
 * place inside this record.
 */
package com.belrebex.protocol.redpacketstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class UserRedPacketInfo  implements Packable{

    /**
     * string
     */
    protected String uid_;
    /**
     * string
     */
    protected String name_;
    /**
     * long
     * 红包ID
     */
    protected long redPacketId_;
    /**
     * int
     * 红包类型
     */
    protected int type_;
    /**
     * long
     */
    protected long money_;
    /**
     * RedPacketUserInfo
     * 发红包人的信息
     */
    protected RedPacketUserInfo fromUser_;
    /**
     * long
     */
    protected long sendTime_;
    /**
     * bool
     * 是否是手气最佳
     */
    protected boolean isBest_;
    /**
     * long
     * 用户所在的组织ID
     */
    protected long orgId_;
    
    /**
     * Lists the nine wire names in packing order; orgId comes last, after isBest, matching
     * packData and unpackData.
     */
    public static ArrayList<String> names(){
    	ArrayList<String> __fieldNames = new ArrayList<String>(9);
        __fieldNames.add("uid");
        __fieldNames.add("name");
        __fieldNames.add("redPacketId");
        __fieldNames.add("type");
        __fieldNames.add("money");
        __fieldNames.add("fromUser");
        __fieldNames.add("sendTime");
        __fieldNames.add("isBest");
        __fieldNames.add("orgId");	
		return __fieldNames;
    }
    
    /**
     * Only fromUser_ is initialized, because size() and packData() call into it without a null
     * check. The strings start as null, and the numbers and the boolean start at their Java
     * defaults.
     */
    public UserRedPacketInfo(){
        
        
        
        
        
        fromUser_= new RedPacketUserInfo();
        
        
        
        
        
    }
    
    public String getUid() {
        return uid_;
    }


    public void setUid(String uid) {
        this.uid_ = uid;
    }

    public String getName() {
        return name_;
    }


    public void setName(String name) {
        this.name_ = name;
    }

    public long getRedPacketId() {
        return redPacketId_;
    }


    public void setRedPacketId(long redPacketId) {
        this.redPacketId_ = redPacketId;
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

    public RedPacketUserInfo getFromUser() {
        return fromUser_;
    }


    /**
     * Setting null here makes size() and packData() throw NullPointerException until a non-null
     * value is set again; unpackData replaces a null before reading into it.
     */
    public void setFromUser(RedPacketUserInfo fromUser) {
        this.fromUser_ = fromUser;
    }

    public long getSendTime() {
        return sendTime_;
    }


    public void setSendTime(long sendTime) {
        this.sendTime_ = sendTime;
    }

    public boolean getIsBest() {
        return isBest_;
    }


    public void setIsBest(boolean isBest) {
        this.isBest_ = isBest;
    }

    public long getOrgId() {
        return orgId_;
    }


    public void setOrgId(long orgId) {
        this.orgId_ = orgId;
    }

    @Override
    public int size() {
    	int _ret_ = 1; // field count byte
        
        // Each scalar costs its encoded size plus one tag byte; the strings are sized from the
        // current uid_ and name_.
        _ret_ += MessagePacker.sizeOfString(uid_) + 1;    
        _ret_ += MessagePacker.sizeOfString(name_) + 1;    
        _ret_ += MessagePacker.sizeOfLong(redPacketId_) + 1;    
        _ret_ += MessagePacker.sizeOfInt(type_) + 1;    
        _ret_ += MessagePacker.sizeOfLong(money_) + 1;    
        // The tag byte for fromUser_ is counted on its own, and the nested record then adds
        // whatever its own size() reports.
        _ret_ += 1;     
        _ret_ += fromUser_.size();
        _ret_ += MessagePacker.sizeOfLong(sendTime_) + 1;    
        // The boolean uses no size helper and is counted as a fixed 1 + 1: its tag and its value.
        _ret_ += 1 + 1;
        
        // orgId is counted after the boolean, in the same position packData writes it.
        _ret_ += MessagePacker.sizeOfLong(orgId_) + 1;    
        
        return _ret_;
    }

    @Override
    public void packData(MessagePacker packer) {
        // Nine is written unconditionally because no field is ever left out, unlike the trimmed
        // count in SubRedPacketDetail.
        packer.writeByte((byte)9);// field count
        
        // Strings use tag 3, distinct from tag 2, which the int and long fields share.
        packer.writeByte((byte)3);
        packer.writeString(uid_);
        
        packer.writeByte((byte)3);
        packer.writeString(name_);
        
        packer.writeByte((byte)2);
        packer.writeLong(redPacketId_);
        
        packer.writeByte((byte)2);
        packer.writeInt(type_);
        
        packer.writeByte((byte)2);
        packer.writeLong(money_);
        
        // The nested record follows tag 6 and writes itself, so its bytes appear inline between
        // money and sendTime.
        packer.writeByte((byte)6);
        fromUser_.packData(packer);
        
        packer.writeByte((byte)2);
        packer.writeLong(sendTime_);
        
        packer.writeByte((byte)1);
        packer.writeBoolean(isBest_);
        
        packer.writeByte((byte)2);
        packer.writeLong(orgId_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        
        byte ___fieldCount = packer.fieldCount();
        // Every field is read unconditionally, so a shorter record cannot be completed from
        // defaults and is rejected.
        if (___fieldCount < 9) {
            throw new PackException(3,"PACK_LENGTH_ERROR");
        }
        
        if(!MessagePacker.isTypeMatch(packer.readHeader().type,(byte)3)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        uid_ = packer.readString();
        
        if(!MessagePacker.isTypeMatch(packer.readHeader().type,(byte)3)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        name_ = packer.readString();
        
        if(!MessagePacker.isTypeMatch(packer.readHeader().type,(byte)2)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        redPacketId_ = packer.readLong();
        
        if(!MessagePacker.isTypeMatch(packer.readHeader().type,(byte)2)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        type_ = packer.readInt();
        
        if(!MessagePacker.isTypeMatch(packer.readHeader().type,(byte)2)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        money_ = packer.readLong();
        
        if(!MessagePacker.isTypeMatch(packer.readHeader().type,(byte)6)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        // An existing fromUser_ is reused and filled in place; a new one is created only if a
        // caller had set it to null.
        if(fromUser_ == null){
            fromUser_ = new RedPacketUserInfo();
        }
        fromUser_.unpackData(packer);
        
        if(!MessagePacker.isTypeMatch(packer.readHeader().type,(byte)2)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        sendTime_ = packer.readLong();
        
        if(!MessagePacker.isTypeMatch(packer.readHeader().type,(byte)1)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        isBest_ = packer.readBoolean();
        
        if(!MessagePacker.isTypeMatch(packer.readHeader().type,(byte)2)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        orgId_ = packer.readLong();
        
        // Fields beyond the first nine are skipped, so a sender with extra trailing fields can
        // still be read and the stream ends after this record.
        for (int i = 9; i < ___fieldCount; ++i) {
            packer.skip();
        }
    }

}
