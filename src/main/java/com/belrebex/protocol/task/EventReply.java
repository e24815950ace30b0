/*
 * Holds one reply (replier id, name, time and text) and converts it to and from the packer's
 * tagged binary form, in the fixed field order that names() lists. size() and packData() both drop
 * trailing fields that are still at their initial values, then encode the rest after a leading
 * field count, each field as a tag byte plus its value. unpackData() reads that count, checks each
 * tag, and skips any fields past the four it knows.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/** 
 * <p>回复二级结构
 */
public class EventReply implements Packable
{
    /**
     *  回复人id
     */
    protected long uid_ = 0L;
    /**
     *  回复人名称
     */
    protected String attenderName_ = "";
    /**
     *  回复时间
     */
    protected String gmtReply_ = "";
    /**
     *  回复内容
     */
    protected String content_ = "";

    /**
     * Starts with all fields at their initial values, so a fresh instance packs as a single zero
     * count byte.
     */
    public EventReply()
    {
        
    }
    /**
     * Returns the four wire names in encoding order, building a new list on each call.
     */
    public static ArrayList<String> names()
    {
        ArrayList<String> names = new ArrayList<String>(4);
        names.add("uid");
        names.add("attender_name");
        names.add("gmt_reply");
        names.add("content");
        return names;
    }
    
    public long getUid()
    {
        return uid_;
    }

    public void setUid(long uid)
    {
        this.uid_ = uid;
    }

    public String getAttenderName()
    {
        return attenderName_;
    }

    public void setAttenderName(String attenderName)
    {
        this.attenderName_ = attenderName;
    }

    public String getGmtReply()
    {
        return gmtReply_;
    }

    public void setGmtReply(String gmtReply)
    {
        this.gmtReply_ = gmtReply;
    }

    public String getContent()
    {
        return content_;
    }

    public void setContent(String content)
    {
        this.content_ = content;
    }

    @Override
    public int size()
    {
        // Walks back from content_ to uid_, dropping each trailing field that is still at its
        // initial value. Example: with only uid_ and gmtReply_ set, gmtReply_ (field 3) stops the
        // walk, and attenderName_ is encoded at its initial value.
        byte __fieldNum = 4;
        do{
            if( !"".equals(content_) )
            {
                break;
            }
            --__fieldNum;
            
            if( !"".equals(gmtReply_) )
            {
                break;
            }
            --__fieldNum;
            
            if( !"".equals(attenderName_) )
            {
                break;
            }
            --__fieldNum;
            
            if( uid_ != 0 )
            {
                break;
            }
            --__fieldNum;
        }
        while( false );
        
        // one byte for the field count
        int __length = 1;

        // Each step returns once the trimmed count is reached, and every kept field adds its value
        // size plus 1 for its tag, so a count of 1 gives 1 + sizeOfLong(uid_) + 1.
        if( __fieldNum == 0 )
        {
            return __length;
        }
        __length += (MessagePacker.sizeOfLong(uid_) + 1);
        
        if( __fieldNum == 1 )
        {
            return __length;
        }
        __length += (MessagePacker.sizeOfString(attenderName_) + 1);

        if( __fieldNum == 2 )
        {
            return __length;
        }
        __length += (MessagePacker.sizeOfString(gmtReply_) + 1);

        if( __fieldNum == 3 )
        {
            return __length;
        }
        // With all four fields kept, the total is 1 + four tag bytes + the four value sizes.
        __length += (MessagePacker.sizeOfString(content_) + 1);
        return __length;
    }

    /**
     * 
     * <p>打包数据到packer
     * @param packer [输出]
     * @see com.belrebex.component.aace.packer.Packable#packData(com.belrebex.component.aace.packer.MessagePacker)
     */
    @Override
    public void packData(MessagePacker packer)
    {
        // Must repeat the walk in size() exactly, or size() stops matching the bytes written here.
        byte __fieldNum =4;
        do{
            if( !"".equals(content_) )
            {
                break;
            }
            --__fieldNum;
            
            if( !"".equals(gmtReply_) )
            {
                break;
            }
            --__fieldNum;
            
            if( !"".equals(attenderName_) )
            {
                break;
            }
            --__fieldNum;
            
            if( uid_ != 0 )
            {
                break;
            }
            --__fieldNum;
        }
        while(false);

        packer.putByte(__fieldNum);
        if( __fieldNum == 0 )
        {
            return;
        }
        // Tag 2 comes before the long uid_, and tag 3 before each string.
        packer.putByte((byte)2);
        packer.putLong(uid_);
        
        if( __fieldNum == 1 )
        {
            return;
        }
        packer.putByte((byte)3);
        packer.putString(attenderName_);
        
        if( __fieldNum == 2 )
        {
            return;
        }
        packer.putByte((byte)3);
        packer.putString(gmtReply_);
        
        if( __fieldNum == 3 )
        {
            return;
        }
        packer.putByte((byte)3);
        packer.putString(content_);
        return;
    }

    /**
     * 
     * <p>解析数据包
     * @param packer [输入]
     * @see com.belrebex.component.aace.packer.Packable#unpackData(com.belrebex.component.aace.packer.MessagePacker)
     */
    @Override
    public void unpackData(MessagePacker packer) throws PackException
    {
        // A count below 1, including a negative byte, reads nothing; fields past the count keep
        // their current values instead of being reset.
        byte __fieldNum = packer.readByte();
        do{
            if(__fieldNum < 1)
            {
                break;   
            }
            // A tag mismatch throws PackException with code 5, after any earlier fields have
            // already been overwritten.
            if(!MessagePacker.matchType(packer.readFieldType().type, (byte)2))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            uid_ = packer.readLong();
        
            if(__fieldNum < 2)
            {
                break;   
            }
            if(!MessagePacker.matchType(packer.readFieldType().type, (byte)3))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            attenderName_ = packer.readString();
        
            if(__fieldNum < 3)
            {
                break;   
            }
            if(!MessagePacker.matchType(packer.readFieldType().type, (byte)3))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            gmtReply_ = packer.readString();
        
            if(__fieldNum < 4)
            {
                break;   
            }
            if(!MessagePacker.matchType(packer.readFieldType().type, (byte)3))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            content_ = packer.readString();
        }
        while( false );

        // skip fields unknown to this version
        for(int __skip = 4; __skip < __fieldNum; __skip++)
        {
            // Runs only for counts above 4, skipping the extra fields that a sender with more than
            // four fields writes.
            packer.skipField();
        }
    }
}
