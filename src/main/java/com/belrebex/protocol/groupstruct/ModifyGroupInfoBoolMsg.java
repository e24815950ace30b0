/*
 * Encodes a message of two strings plus one boolean in the packer's struct layout. The layout is a
 * count byte of 3, then userId and userName behind tag 3 and the value behind tag 1. size() counts
 * the strings and then adds a fixed two bytes for the boolean. packData writes in that order, and
 * unpackData reads it back, checks each tag, and skips any trailing fields.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/* 内容为bool的消息 */
public class ModifyGroupInfoBoolMsg implements Packable
{
    
    /**用户id*/
    protected String userId_;
    /**用户名*/
    protected String userName_;
    /**值（即bool值）*/
    protected boolean value_;
    
    public static ArrayList<String> names() {
        ArrayList<String> v = new ArrayList<String>(3);
        v.add("userId");
        v.add("userName");
        v.add("value");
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
    
    public boolean getValue()
    {
        return value_;
    }
    
    public void setValue(boolean value)
    {
        this.value_ = value;
    }
    
    @Override
    public int size()
    {
        // 3 is the count byte plus the two string tags; the boolean's tag and value are the fixed
        // two bytes added below.
        int size = 3;
        size += MessagePacker.stringSize(this.userId_);
        size += MessagePacker.stringSize(this.userName_);
        
        // 'value' is a element of this struct 
        size += 2;
        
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
        
        // Tag 1 marks the boolean; unpackData rejects any other tag here with type error 5.
        mp.putByte((byte)1);
        mp.putBoolean(value_);
    }

    @Override
    public void unpackData(MessagePacker mp) throws  PackException 
    {
        int actLen = mp.getByte();
        // A count below three raises length error 3, and counts above three are tolerated by
        // skipping the extra fields after value.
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
        
        // 3: 'value' is a element of this struct 
        if( !MessagePacker.matchType(mp.readFieldHeader().type,(byte)1) )
            throw new  PackException( 5, "PACK_TYPEMATCH_ERROR" );
        value_ = mp.getBoolean();
        
        // Skip all extended data 
        for( int i = 3; i < actLen; i ++ )
            mp.skipField();
    }

};
