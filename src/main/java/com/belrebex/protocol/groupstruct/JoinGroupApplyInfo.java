/*
 * Carries one join-group application and encodes it in the packer's struct layout. That layout is
 * a count byte of 10, followed by each field as a type tag and value in a fixed order: group id,
 * type, status, uid, name, srcUid, srcName, group name and two times. size() mirrors packData
 * exactly. unpackData reads the fields back in the same order and checks each tag. It throws
 * PackException when fewer than ten fields are announced or when a tag differs, and it skips any
 * extra trailing fields.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/* 申请加群信息 */
public class JoinGroupApplyInfo implements Packable
{
    
    protected long groupId_;
    /**
     * type_ and status_ hold a 16-bit value widened to int so it goes on the wire through putInt;
     * the short accessors convert it in both directions.
     */
    protected int type_;
    protected int status_;
    protected String uid_;
    protected String name_;
    protected String srcUid_;
    protected String srcName_;
    protected String groupName_;
    protected long createTime_;
    protected long optTime_;
    
    public static ArrayList<String> names() {
        ArrayList<String> v = new ArrayList<String>(10);
        v.add("groupId");
        v.add("type");
        v.add("status");
        v.add("uid");
        v.add("name");
        v.add("srcUid");
        v.add("srcName");
        v.add("groupName");
        v.add("createTime");
        v.add("optTime");
        return v;
    }
    
    public long getGroupId()
    {
        return groupId_;
    }
    
    public void setGroupId(long group_id)
    {
        this.groupId_ = group_id;
    }
    
    public short getType()
    {
        // The cast keeps only the low 16 bits, so an int of 70000 decoded by unpackData reads back
        // as 4464.
        return (short)type_;
    }
    
    public void setType(short type)
    {
        // The mask keeps the unsigned 16-bit pattern. setType((short)-1) stores 65535, and getType
        // casts that back to -1, so a round trip through the setter loses nothing.
        this.type_ = type & 0xffff;
    }
    
    public short getStatus()
    {
        return (short)status_;
    }
    
    public void setStatus(short status)
    {
        this.status_ = status & 0xffff;
    }
    
    public String getUid()
    {
        return uid_;
    }
    
    public void setUid(String uid)
    {
        this.uid_ = uid;
    }
    
    public String getName()
    {
        return name_;
    }
    
    public void setName(String name)
    {
        this.name_ = name;
    }
    
    public String getSrcUid()
    {
        return srcUid_;
    }
    
    public void setSrcUid(String src_uid)
    {
        this.srcUid_ = src_uid;
    }
    
    public String getSrcName()
    {
        return srcName_;
    }
    
    public void setSrcName(String src_name)
    {
        this.srcName_ = src_name;
    }
    
    public String getGroupName()
    {
        return groupName_;
    }
    
    public void setGroupName(String group_name)
    {
        this.groupName_ = group_name;
    }
    
    public long getCreateTime()
    {
        return createTime_;
    }
    
    public void setCreateTime(long create_time)
    {
        this.createTime_ = create_time;
    }
    
    public long getOptTime()
    {
        return optTime_;
    }
    
    public void setOptTime(long optTime)
    {
        this.optTime_ = optTime;
    }
    
    @Override
    public int size()
    {
        // 11 is one count byte plus one tag byte for each of the ten fields. The value sizes are
        // then added in the same order that packData writes them.
        int size = 11;
        size += MessagePacker.longSize(this.groupId_);
        size += MessagePacker.intSize(this.type_);
        size += MessagePacker.intSize(this.status_);
        size += MessagePacker.stringSize(this.uid_) + MessagePacker.stringSize(this.name_) + MessagePacker.stringSize(this.srcUid_);
        size += MessagePacker.stringSize(this.srcName_) + MessagePacker.stringSize(this.groupName_);
        size += MessagePacker.longSize(this.createTime_);
        size += MessagePacker.longSize(this.optTime_);
        
        return size;
    }
    
    @Override
    public void packData(MessagePacker mp) 
    {
        // struct length
        mp.putByte((byte)10);
        
        // Tag 2 precedes both the long and the int fields, and tag 3 precedes each string.
        // unpackData checks these exact tags, so changing one here needs the matching change
        // there.
        mp.putByte((byte)2);
        mp.putLong(groupId_);
        
        mp.putByte((byte)2);
        mp.putInt(type_);
        
        mp.putByte((byte)2);
        mp.putInt(status_);
        
        mp.putByte((byte)3);
        mp.putString(uid_);
        
        mp.putByte((byte)3);
        mp.putString(name_);
        
        mp.putByte((byte)3);
        mp.putString(srcUid_);
        
        mp.putByte((byte)3);
        mp.putString(srcName_);
        
        mp.putByte((byte)3);
        mp.putString(groupName_);
        
        mp.putByte((byte)2);
        mp.putLong(createTime_);
        
        mp.putByte((byte)2);
        mp.putLong(optTime_);
    }

    @Override
    public void unpackData(MessagePacker mp) throws  PackException 
    {
        int actLen = mp.getByte();
        // A count below ten cannot fill every member, so decoding stops with length error code 3
        // before any field is read.
        if( actLen < 10 )
            throw new  PackException( 3, "PACK_LENGTH_ERROR" );
        
        // 1: 'groupId' is a element of this struct 
        if( !MessagePacker.matchType(mp.readFieldHeader().type,(byte)2) )
            throw new  PackException( 5, "PACK_TYPEMATCH_ERROR" );
        groupId_ = mp.getLong();
        
        // 2: 'type' is a element of this struct 
        if( !MessagePacker.matchType(mp.readFieldHeader().type,(byte)2) )
            throw new  PackException( 5, "PACK_TYPEMATCH_ERROR" );
        // The int is stored as read, with no 16-bit mask, so getType and getStatus may truncate
        // it.
        type_ = mp.getInt();
        
        // 3: 'status' is a element of this struct 
        if( !MessagePacker.matchType(mp.readFieldHeader().type,(byte)2) )
            throw new  PackException( 5, "PACK_TYPEMATCH_ERROR" );
        status_ = mp.getInt();
        
        // 4: 'uid' is a element of this struct 
        if( !MessagePacker.matchType(mp.readFieldHeader().type,(byte)3) )
            throw new  PackException( 5, "PACK_TYPEMATCH_ERROR" );
        uid_ = mp.getString();
        
        // 5: 'name' is a element of this struct 
        if( !MessagePacker.matchType(mp.readFieldHeader().type,(byte)3) )
            throw new  PackException( 5, "PACK_TYPEMATCH_ERROR" );
        name_ = mp.getString();
        
        // 6: 'srcUid' is a element of this struct 
        if( !MessagePacker.matchType(mp.readFieldHeader().type,(byte)3) )
            throw new  PackException( 5, "PACK_TYPEMATCH_ERROR" );
        srcUid_ = mp.getString();
        
        // 7: 'srcName' is a element of this struct 
        if( !MessagePacker.matchType(mp.readFieldHeader().type,(byte)3) )
            throw new  PackException( 5, "PACK_TYPEMATCH_ERROR" );
        srcName_ = mp.getString();
        
        // 8: 'groupName' is a element of this struct 
        if( !MessagePacker.matchType(mp.readFieldHeader().type,(byte)3) )
            throw new  PackException( 5, "PACK_TYPEMATCH_ERROR" );
        groupName_ = mp.getString();
        
        // 9: 'createTime' is a element of this struct 
        if( !MessagePacker.matchType(mp.readFieldHeader().type,(byte)2) )
            throw new  PackException( 5, "PACK_TYPEMATCH_ERROR" );
        createTime_ = mp.getLong();
        
        // 10: 'optTime' is a element of this struct 
        if( !MessagePacker.matchType(mp.readFieldHeader().type,(byte)2) )
            throw new  PackException( 5, "PACK_TYPEMATCH_ERROR" );
        // After optTime the reader sits past the tenth field. The loop then skips count minus ten
        // fields: a count of 12 skips two, which leaves the packer just past this struct.
        optTime_ = mp.getLong();
        
        // Skip all extended data 
        for( int i = 10; i < actLen; i ++ )
            mp.skipField();
    }

};
