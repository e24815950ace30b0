/*
 * Encodes a kick-out notice as four strings in the packer's struct layout. The layout is a count
 * byte of 4, then the acting user's id and name and the kicked member's id and name, each behind
 * tag 3. size() predicts the exact byte count that packData writes, which lets a caller size the
 * buffer first. unpackData reads the same four fields in the same order, checks every tag, and
 * skips fields beyond the fourth.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/* 踢人消息体 */
public class KickoutMemberMsg implements Packable
{
    
    /**用户id*/    
    protected String userId_;
    /**用户姓名*/
    protected String userName_;
    /**被踢成员的id*/
    protected String memberId_;
    /**被踢成员的姓名*/
    protected String memberName_;
    
    public static ArrayList<String> names() {
        ArrayList<String> v = new ArrayList<String>(4);
        v.add("userId");
        v.add("userName");
        v.add("memberId");
        v.add("memberName");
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
    
    public String getMemberId()
    {
        return memberId_;
    }
    
    public void setMemberId(String memberId)
    {
        this.memberId_ = memberId;
    }
    
    public String getMemberName()
    {
        return memberName_;
    }
    
    public void setMemberName(String memberName)
    {
        this.memberName_ = memberName;
    }
    
    @Override
    public int size()
    {
        // The base of 5 is one count byte and four tag bytes; the four stringSize terms add the
        // encoded strings themselves.
        int size = 5;
        size += MessagePacker.stringSize(this.userId_);
        size += MessagePacker.stringSize(this.userName_);
        size += MessagePacker.stringSize(this.memberId_);
        size += MessagePacker.stringSize(this.memberName_);
        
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
        mp.putString(memberId_);
        
        mp.putByte((byte)3);
        mp.putString(memberName_);
    }

    @Override
    public void unpackData(MessagePacker mp) throws  PackException 
    {
        int actLen = mp.getByte();
        // Length error 3 is thrown when the count is under four, before any member changes.
        if( actLen < 4 )
            throw new  PackException( 3, "PACK_LENGTH_ERROR" );
        
        // 1: 'userId' is a element of this struct 
        if( !MessagePacker.matchType(mp.readFieldHeader().type,(byte)3) )
            throw new  PackException( 5, "PACK_TYPEMATCH_ERROR" );
        userId_ = mp.getString();
        
        // 2: 'userName' is a element of this struct 
        if( !MessagePacker.matchType(mp.readFieldHeader().type,(byte)3) )
            throw new  PackException( 5, "PACK_TYPEMATCH_ERROR" );
        userName_ = mp.getString();
        
        // 3: 'memberId' is a element of this struct 
        if( !MessagePacker.matchType(mp.readFieldHeader().type,(byte)3) )
            throw new  PackException( 5, "PACK_TYPEMATCH_ERROR" );
        // By this point userId_ and userName_ are already overwritten, so a type error on this tag
        // leaves the object holding a mix of new and old values.
        memberId_ = mp.getString();
        
        // 4: 'memberName' is a element of this struct 
        if( !MessagePacker.matchType(mp.readFieldHeader().type,(byte)3) )
            throw new  PackException( 5, "PACK_TYPEMATCH_ERROR" );
        // The four fields are read in the order packData wrote them; a count of 5 makes the loop
        // below skip exactly one unknown field.
        memberName_ = mp.getString();
        
        // Skip all extended data 
        for( int i = 4; i < actLen; i ++ )
            mp.skipField();
    }

};
