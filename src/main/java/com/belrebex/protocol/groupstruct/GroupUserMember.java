/*
 * Encodes a group member as a nested user struct followed by a mute flag, using the packer's
 * struct layout: a field-count byte, then each field as a type tag and its value. size() has to
 * equal what packData writes, byte for byte. It adds the nested struct's own size, so when
 * GroupUser leaves out its optional trailing fields this total shrinks with it. unpackData reads
 * the fields in the same order and skips any fields past the two it knows.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/* 群用户成员 */
public class GroupUserMember implements Packable
{
    
    /**
     * Starts non-null because size and packData call into it without a check. unpackData reuses
     * this instance, so an object passed to setGroupUser is overwritten in place by the next
     * unpack.
     */
    protected GroupUser groupUser_ = new GroupUser();
    protected boolean isMute_;
    
    public static ArrayList<String> names() {
        ArrayList<String> v = new ArrayList<String>(2);
        v.add("groupUser");
        v.add("isMute");
        return v;
    }
    
    public GroupUser getGroupUser()
    {
        return groupUser_;
    }
    
    public void setGroupUser(GroupUser group_user)
    {
        this.groupUser_ = group_user;
    }
    
    public boolean getIsMute()
    {
        return isMute_;
    }
    
    public void setIsMute(boolean is_mute)
    {
        this.isMute_ = is_mute;
    }
    

    @Override
    public int size()
    {
        // 4 covers the count byte, the tag before the nested struct, and the boolean's tag and
        // value byte.
        int size = 4;
        size += this.groupUser_.size();
        
        return size;
    }
    
    @Override
    public void packData(MessagePacker mp) 
    {
        // struct length
        mp.putByte((byte)2);
        
        mp.putByte((byte)6);
        groupUser_.packData(mp);
        
        // 'isMute' is a element of this struct 
        mp.putByte((byte)1);
        mp.putBoolean(isMute_);
    }

    @Override
    public void unpackData(MessagePacker mp) throws  PackException 
    {
        int actLen = mp.getByte();
        if( actLen < 2 )
            throw new  PackException( 3, "PACK_LENGTH_ERROR" );
        
        // 1: 'groupUser' is a element of this struct 
        if( !MessagePacker.matchType(mp.readFieldHeader().type,(byte)6) )
            throw new  PackException( 5, "PACK_TYPEMATCH_ERROR" );
        if( groupUser_ == null )
            groupUser_ = new GroupUser();
        groupUser_.unpackData(mp);
        
        // 2: 'isMute' is a element of this struct 
        if( !MessagePacker.matchType(mp.readFieldHeader().type,(byte)1) )
            throw new  PackException( 5, "PACK_TYPEMATCH_ERROR" );
        isMute_ = mp.getBoolean();
        
        // Skip all extended data 
        for( int i = 2; i < actLen; i ++ )
            mp.skipField();
    }

};
