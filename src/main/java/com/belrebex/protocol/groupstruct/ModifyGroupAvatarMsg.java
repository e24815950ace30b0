/*
 * Encodes a group-avatar change as three strings in the packer's struct layout: a count byte of 3,
 * then userId, userName and groupAvatar, each behind tag 3. size(), packData and unpackData share
 * this field order, and the byte count from size() must match what packData emits. unpackData
 * throws PackException on a short count or a wrong tag and skips any fields beyond the third.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/* 修改组头像 */
public class ModifyGroupAvatarMsg implements Packable
{
    /** 用户id*/    
    protected String userId_;
    /**用户名*/
    protected String userName_;
    /**用户头像*/
    protected String groupAvatar_;
    
    public static ArrayList<String> names() {
        ArrayList<String> v = new ArrayList<String>(3);
        v.add("userId");
        v.add("userName");
        v.add("groupAvatar");
        return v;
    }
    
    public String getUserId()
    {
        return userId_;
    }
    
    public void setUserId(String user_id)
    {
        this.userId_ = user_id;
    }
    
    public String getUserName()
    {
        return userName_;
    }
    
    public void setUserName(String user_name)
    {
        this.userName_ = user_name;
    }
    
    public String getGroupAvatar()
    {
        return groupAvatar_;
    }
    
    public void setGroupAvatar(String group_avatar)
    {
        this.groupAvatar_ = group_avatar;
    }
    
    @Override
    public int size()
    {
        // 4 is the count byte plus one tag byte for each of the three strings.
        int size = 4;
        size += MessagePacker.stringSize(this.userId_);
        size += MessagePacker.stringSize(this.userName_);
        size += MessagePacker.stringSize(this.groupAvatar_);
        
        return size;
    }
    
    @Override
    public void packData(MessagePacker mp) 
    {
        // struct length
        mp.putByte((byte)3);
        
        mp.putByte((byte)3);
        mp.putString(userId_);
        
        mp.putByte((byte)3);
        mp.putString(userName_);
        
        mp.putByte((byte)3);
        mp.putString(groupAvatar_);
    }

    @Override
    public void unpackData(MessagePacker mp) throws  PackException 
    {
        int actLen = mp.getByte();
        // A count under three raises length error 3; a larger count is accepted, and the extra
        // fields are skipped after groupAvatar.
        if( actLen < 3 )
            throw new  PackException( 3, "PACK_LENGTH_ERROR" );
        
        // 1: 'userId' is a element of this struct 
        if( !MessagePacker.matchType(mp.readFieldHeader().type,(byte)3) )
            throw new  PackException( 5, "PACK_TYPEMATCH_ERROR" );
        userId_ = mp.getString();
        
        // 2: 'userName' is a element of this struct 
        if( !MessagePacker.matchType(mp.readFieldHeader().type,(byte)3) )
            throw new  PackException( 5, "PACK_TYPEMATCH_ERROR" );
        userName_ = mp.getString();
        
        // 3: 'groupAvatar' is a element of this struct 
        if( !MessagePacker.matchType(mp.readFieldHeader().type,(byte)3) )
            throw new  PackException( 5, "PACK_TYPEMATCH_ERROR" );
        // Any failure before this line leaves the earlier fields already replaced, because each
        // value is assigned as soon as it is read.
        groupAvatar_ = mp.getString();
        
        // Skip all extended data 
        for( int i = 3; i < actLen; i ++ )
            mp.skipField();
    }

};
