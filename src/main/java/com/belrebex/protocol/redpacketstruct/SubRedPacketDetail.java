/*
 * Holds a five-field record (a long, a nested RedPacketUserInfo, another long and two booleans)
 * and packs it in a compact form that drops trailing fields still at their defaults. size() and
 * packData() run the same trimming cascade to find how many fields to emit, so they must stay in
 * step. unpackData() accepts any field count, fills only the fields present and leaves the rest at
 * their current values. The order money, user, openTime, isBest, isAddAccount is fixed across all
 * three methods and names().
 */
package com.belrebex.protocol.redpacketstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class SubRedPacketDetail  implements Packable{

    /**
     * long
     * 
     */
    protected long money_;
    /**
     * RedPacketUserInfo
     * 
     */
    protected RedPacketUserInfo user_;
    /**
     * long
     * 
     */
    protected long openTime_;
    /**
     * bool
     * 
     */
    protected boolean isBest_;
    /**
     * bool
     * 
     */
    protected boolean isAddAccount_;
    
    public static ArrayList<String> names(){
    	ArrayList<String> __fieldNames = new ArrayList<String>(5);
        __fieldNames.add("money");
        __fieldNames.add("user");
        __fieldNames.add("openTime");
        __fieldNames.add("isBest");
        __fieldNames.add("isAddAccount");	
		return __fieldNames;
    }
    
    /**
     * user_ is always created here, and the cascade trims user only when it is null. So a freshly
     * built object packs two fields, money and user, rather than none.
     */
    public SubRedPacketDetail(){
        money_=0L;
        user_= new RedPacketUserInfo();
        openTime_=0L;
        isBest_=false;
        isAddAccount_=false;
        
    }
    
    public long getMoney() {
        return money_;
    }


    public void setMoney(long money) {
        this.money_ = money;
    }

    public RedPacketUserInfo getUser() {
        return user_;
    }


    public void setUser(RedPacketUserInfo user) {
        this.user_ = user;
    }

    public long getOpenTime() {
        return openTime_;
    }


    public void setOpenTime(long openTime) {
        this.openTime_ = openTime;
    }

    public boolean getIsBest() {
        return isBest_;
    }


    public void setIsBest(boolean isBest) {
        this.isBest_ = isBest;
    }
    
    public boolean getIsAddAccount() {
        return isAddAccount_;
    }


    public void setIsAddAccount(boolean isAddAccount) {
        this.isAddAccount_ = isAddAccount;
    }

    @Override
    public int size() {
    	// Trims from the end only and stops at the first non-default field. Example: isAddAccount
    	// false, isBest false, openTime 0, user_ non-null and money 500 drops the count 5, 4, 3, 2
    	// and stops at user, so money and user are sent. A true isBest keeps the count at 4 even
    	// when money and openTime are zero.
    	byte ___needsFieldCount = 5;
        // trailing fields holding default values are left out
        if(!isAddAccount_){
            -- ___needsFieldCount;
            if(!isBest_){
                -- ___needsFieldCount;
                if(openTime_ == 0){
                    -- ___needsFieldCount;
                    if(user_ == null){
                        -- ___needsFieldCount;
                        if(money_ == 0){
                            -- ___needsFieldCount;
                        }
                    }
                }
            }
        }
    
        int _ret_ = 0;
        
        if(___needsFieldCount == 0){
           // With no fields, the size is just the one field-count byte.
           return ++_ret_;
        }
        
        // The first field also pays for the field-count byte, hence + 2 instead of + 1.
        _ret_ += MessagePacker.sizeOfLong(money_) + 2;
        
        if(___needsFieldCount == 1){
           return _ret_;
        }
        // Reached only with a count of at least 2: the nested record's reported size plus its one
        // tag byte.
        _ret_ += user_.size() + 1; 
        
        if(___needsFieldCount == 2){
           return _ret_; 
        }
        _ret_ += MessagePacker.sizeOfLong(openTime_) + 1;
        
        if(___needsFieldCount == 3){
           return _ret_; 
        }
        // Each boolean is counted as a fixed 2 bytes, tag plus value.
        _ret_ += 2;
        
        if(___needsFieldCount == 4){
           return _ret_; 
        }
        _ret_ += 2;
        
        return _ret_; 
    }

    @Override
    public void packData(MessagePacker packer) {
        byte ___needsFieldCount = 5;
        // trailing fields holding default values are left out
        if(!isAddAccount_){
            -- ___needsFieldCount;
            if(!isBest_){
                -- ___needsFieldCount;
                if(openTime_ == 0){
                    -- ___needsFieldCount;
                    if(user_ == null){
                        -- ___needsFieldCount;
                        if(money_ == 0){
                            -- ___needsFieldCount;
                        }
                    }
                }
            }
        }
    
        // The trimmed count goes first so unpackData knows how many fields follow. Each early
        // return below stops right after the last field that count covers.
        packer.writeByte(___needsFieldCount);
        if(___needsFieldCount == 0){
           return; 
        }
        
        packer.writeByte((byte)2);
        packer.writeLong(money_);
        
        if(___needsFieldCount == 1){
           return; 
        }
        // The nested record is written by its own packData after tag 6, which unpackData checks
        // before delegating to RedPacketUserInfo.unpackData.
        packer.writeByte((byte)6);
        user_.packData(packer);
        
        if(___needsFieldCount == 2){
           return; 
        }
        packer.writeByte((byte)2);
        packer.writeLong(openTime_);
        
        if(___needsFieldCount == 3){
           return; 
        }
        packer.writeByte((byte)1);
        packer.writeBoolean(isBest_);
        
        if(___needsFieldCount == 4){
           return; 
        }
        packer.writeByte((byte)1);
        packer.writeBoolean(isAddAccount_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        
        // No minimum is enforced because packData itself may emit anywhere from 0 to 5 fields. The
        // nested ifs read exactly as many fields as the count says, in order.
        byte ___fieldCount = packer.fieldCount();
        
        if (___fieldCount >= 1) {
            if(!MessagePacker.isTypeMatch(packer.readHeader().type,(byte)2)){
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            money_ = packer.readLong();
            if (___fieldCount >= 2) {
                if(!MessagePacker.isTypeMatch(packer.readHeader().type,(byte)6)){
                    throw new PackException(5,"PACK_TYPEMATCH_ERROR");
                }
                // A new user_ is created only if a caller had set it to null; otherwise the
                // existing object is filled in place.
                if(user_ == null){
                    user_ = new RedPacketUserInfo();
                }
                user_.unpackData(packer);
                if (___fieldCount >= 3) {
                    if(!MessagePacker.isTypeMatch(packer.readHeader().type,(byte)2)){
                        throw new PackException(5,"PACK_TYPEMATCH_ERROR");
                    }
                    openTime_ = packer.readLong();
                    if (___fieldCount >= 4) {
                        if(!MessagePacker.isTypeMatch(packer.readHeader().type,(byte)1)){
                            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
                        }
                        isBest_ = packer.readBoolean();
                        if (___fieldCount >= 5) {
                            if(!MessagePacker.isTypeMatch(packer.readHeader().type,(byte)1)){
                                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
                            }
                            isAddAccount_ = packer.readBoolean();
                        }
                    }
                }
            }
        }
        // Extra fields beyond the five known ones are skipped. With a count below 5 this loop does
        // nothing, and the unread fields keep their prior values.
        for (int i = 5; i < ___fieldCount; ++i) {
            packer.skip();
        }
    }

}
