/*
 * Encodes a join-group notice made of four string fields in the packer's struct layout: a count
 * byte of 4, then each string behind tag 3. size(), packData and unpackData all walk userId,
 * userName, fromId and fromName in that order. That order is what the peer decodes by, so
 * reordering the fields in any one of these methods breaks the exchange.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/*用户加群消息 */
public class JoinGroupMsg implements Packable
{
    
    /** 用户id*/
    protected String userId_;
    /** 用户名*/    
    protected String userName_;
    /** 邀请或处理者id*/    
    protected String fromId_;
    /**邀请或处理者名*/    
    protected String fromName_;
    
    public static ArrayList<String> names() {
        ArrayList<String> v = new ArrayList<String>(4);
        v.add("userId");
        v.add("userName");
        v.add("fromId");
        v.add("fromName");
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
    
    public String getFromId()
    {
        return fromId_;
    }
    
    public void setFromId(String fromId)
    {
        this.fromId_ = fromId;
    }
    
    public String getFromName()
    {
        return fromName_;
    }
    
    public void setFromName(String from_name)
    {
        this.fromName_ = from_name;
    }
    
    @Override
    public int size()
    {
        // 5 is the count byte plus four tag bytes, and each stringSize adds one string's encoded
        // length, so the result equals the bytes packData emits.
        int size = 5;
        size += MessagePacker.stringSize(this.userId_);
        size += MessagePacker.stringSize(this.userName_);
        size += MessagePacker.stringSize(this.fromId_);
        size += MessagePacker.stringSize(this.fromName_);
        
        return size;
    }
    
    @Override
    public void packData(MessagePacker mp) 
    {
        // struct length
        mp.putByte((byte)4);
        
        mp.putByte((byte)3);
        mp.putString(userId_);
        
        mp.putByte((byte)3);
        mp.putString(userName_);
        
        mp.putByte((byte)3);
        mp.putString(fromId_);
        
        mp.putByte((byte)3);
        mp.putString(fromName_);
    }

    @Override
    public void unpackData(MessagePacker mp) throws  PackException 
    {
        int actLen = mp.getByte();
        // A count below four is rejected with length error 3 before anything is read. A count
        // above four is accepted, and the surplus fields are skipped at the end, so a struct with
        // extra trailing fields still decodes.
        if( actLen < 4 )
            throw new  PackException( 3, "PACK_LENGTH_ERROR" );
        
        // 1: 'userId' is a element of this struct 
        if( !MessagePacker.matchType(mp.readFieldHeader().type,(byte)3) )
            throw new  PackException( 5, "PACK_TYPEMATCH_ERROR" );
        // Each tag is checked before its value is read. A non-string tag raises type error 5, but
        // fields assigned before the failure keep their new values, so the object can end up
        // partly updated.
        userId_ = mp.getString();
        
        // 2: 'userName' is a element of this struct 
        if( !MessagePacker.matchType(mp.readFieldHeader().type,(byte)3) )
            throw new  PackException( 5, "PACK_TYPEMATCH_ERROR" );
        userName_ = mp.getString();
        
        // 3: 'fromId' is a element of this struct 
        if( !MessagePacker.matchType(mp.readFieldHeader().type,(byte)3) )
            throw new  PackException( 5, "PACK_TYPEMATCH_ERROR" );
        fromId_ = mp.getString();
        
        // 4: 'fromName' is a element of this struct 
        if( !MessagePacker.matchType(mp.readFieldHeader().type,(byte)3) )
            throw new  PackException( 5, "PACK_TYPEMATCH_ERROR" );
        // The skip loop starts at index 4: a count of 6 skips two fields so the packer ends after
        // this struct.
        fromName_ = mp.getString();
        
        // Skip all extended data 
        for( int i = 4; i < actLen; i ++ )
            mp.skipField();
    }

};
