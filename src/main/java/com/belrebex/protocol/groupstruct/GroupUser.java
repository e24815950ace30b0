package com.belrebex.protocol.groupstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/* 群用户  */
public class GroupUser implements Packable
{
    
    protected String userId_;
    protected String userName_;
    protected boolean isActivate_ = false;
    protected String nickName_ = "";
    
    /**
     * Field names in the order packData writes them. All four are listed even when packing leaves
     * the trailing ones off.
     */
    public static ArrayList<String> names() {
        ArrayList<String> v = new ArrayList<String>(4);
        v.add("userId");
        v.add("userName");
        v.add("isActivate");
        v.add("nickName");
        return v;
    }
    
    public String getUserId()
    {
        return userId_;
    }
    
    public void setUserId(String group_user_id)
    {
        this.userId_ = group_user_id;
    }
    
    public String getUserName()
    {
        return userName_;
    }
    
    public void setUserName(String group_user_name)
    {
        this.userName_ = group_user_name;
    }
    
    public boolean getIsActivate()
    {
        return isActivate_;
    }
    
    public void setIsActivate(boolean is_activate)
    {
        this.isActivate_ = is_activate;
    }
    
    public String getNickName()
    {
        return nickName_;
    }
    
    public void setNickName(String nick_name)
    {
        this.nickName_ = nick_name;
    }
    
    @Override
    public int size()
    {
        // Optional fields are dropped only from the end. An empty nickName gives 3, and an empty
        // nickName with isActivate false gives 2. A null nickName is not equal to "", so it keeps
        // the count at 4.
        byte actLen = 4;
        if ("".equals(nickName_)) {
            actLen--;
            if (!isActivate_) {
                actLen--;
            }
        }
        
        // 3 is the length byte plus one type byte before each of the two strings. This method must
        // apply the same actLen rule as packData, or the computed size will not match the bytes
        // written.
        int size = 3+ MessagePacker.stringSize(this.userId_) + MessagePacker.stringSize(this.userName_);
        if (actLen == 2) return size;
        
        // Exentend data 1: 'isActivate' is a element of this struct 
        size += 2;
        // The 2 added for isActivate is its type byte plus the boolean. With isActivate true and
        // nickName "", the total is 3 + both string sizes + 2.
        if (actLen == 3) return size;
        
        // Exentend data 2: 'nickName' is a element of this struct 
        size += 1;
        size += MessagePacker.stringSize(this.nickName_);
        
        return size;
    }
    
    @Override
    public void packData(MessagePacker mp) 
    {
        byte actLen = 4;
        if ("".equals(nickName_)) {
            actLen--;
            if (!isActivate_) {
                actLen--;
            }
        }
        
        // struct length
        mp.putByte(actLen);
        
        mp.putByte((byte)3);
        mp.putString(userId_);
        
        mp.putByte((byte)3);
        mp.putString(userName_);
        
        // isActivate can be omitted only when nickName is omitted too, because the reader takes
        // fields by position.
        if (actLen == 2) return;
        
        // Exentend data 1: 'isActivate' is a element of this struct 
        mp.putByte((byte)1);
        mp.putBoolean(isActivate_);
        
        if (actLen == 3) return;
        
        // Exentend data 2: 'nickName' is a element of this struct 
        mp.putByte((byte)3);
        mp.putString(nickName_);
    }

    @Override
    public void unpackData(MessagePacker mp) throws  PackException 
    {
        // Lengths below 2 are rejected. When actLen is 2 or 3, the missing trailing fields are not
        // reset and keep whatever this object already holds.
        int actLen = mp.getByte();
        if( actLen < 2 )
            throw new  PackException( 3, "PACK_LENGTH_ERROR" );
        
        // Basic data 1: 'userId' is a element of this struct 
        if( !MessagePacker.matchType(mp.readFieldHeader().type,(byte)3) )
            throw new  PackException( 5, "PACK_TYPEMATCH_ERROR" );
        userId_ = mp.getString();
        
        // Basic data 2: 'userName' is a element of this struct 
        if( !MessagePacker.matchType(mp.readFieldHeader().type,(byte)3) )
            throw new  PackException( 5, "PACK_TYPEMATCH_ERROR" );
        userName_ = mp.getString();
        
        // Extended data from Basic data 1: 'isActivate' is a extended element 
        if( actLen < 3 )
            // Normal end of extended data from Basic data 1 
            return;
        if( !MessagePacker.matchType(mp.readFieldHeader().type,(byte)1) )
            throw new  PackException( 5, "PACK_TYPEMATCH_ERROR" );
        isActivate_ = mp.getBoolean();
        
        // Extended data from Basic data 2: 'nickName' is a extended element 
        if( actLen < 4 )
            // Normal end of extended data from Basic data 2 
            return;
        if( !MessagePacker.matchType(mp.readFieldHeader().type,(byte)3) )
            throw new  PackException( 5, "PACK_TYPEMATCH_ERROR" );
        // After nickName, any further fields are skipped unread. For example, actLen 6 skips two.
        nickName_ = mp.getString();
        
        // Skip all extended data 
        for( int i = 4; i < actLen; i ++ )
            mp.skipField();
    }

};
