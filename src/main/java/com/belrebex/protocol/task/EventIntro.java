/*
 * Holds the summary fields of a task (ids, host name, content, times, counts, flags, repliers) and
 * converts them to and from the packer's tagged binary form, always in the fixed order that
 * names() lists. size() and packData() both first find the last field that differs from its
 * initial value, and then encode only the fields up to it, so trailing unset fields cost nothing.
 * size() must predict exactly the bytes that packData() writes. unpackData() reads a leading field
 * count, checks each field's type tag before reading its value, stops at that count, and skips any
 * extra fields. Each Replier entry is nested by calling its own size, packData and unpackData.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 
 * <p>任务概要信息,按字段顺序打包
 * 
 */
public class EventIntro implements Packable
{
    /**
     *  主题ID
     */
    protected long id_ = 0L;
    /**
     *  主持人ID
     */
    protected long uid_ = 0L;
    /**
     *  主持人姓名
     */
    protected String hostName_ = "";
    /**
     *  主题内容
     */
    protected String content_ = "";
    /**
     *  创建时间
     */
    protected String gmtCreate_ = "";
    /**
     *  我的任务状态
     */
    protected String myStatus_ = "";
    /**
     *  任务计划结束时间
     */
    protected String scheduleTime_ = "";
    /**
     *  未读数量
     */
    protected int unreadCounts_ = 0;
    /**
     *  参与者数量
     */
    protected int attenderCounts_ = 0;
    /**
     *  回复数量
     */
    protected int replyCounts_ = 0;
    /**
     *  是否有新回复
     */
    protected boolean haveNewReply_ = false;
    /**
     *  是否有音频回复
     */
    protected boolean haveAudio_ = false;
    /**
     *  相关任务ID
     */
    protected long refId_ = 0L;
    /**
     *  提醒类型
     */
    protected int alertType_ = 0;
    /**
     *  回复人信息
     */
    protected ArrayList<Replier> replierList_;

    /**
     * Leaves every field at its initial value, which size() and packData() treat as unset;
     * replierList_ has no initializer, so it starts null.
     */
    public EventIntro()
    {
        
    }
    /**
     * Returns the wire names in encoding order, one per field, so index i names the (i+1)th field
     * that packData writes and unpackData reads; a new list is built on each call.
     */
    public static ArrayList<String> names()
    {
        ArrayList<String> names = new ArrayList<String>(15);
        names.add("id");
        names.add("uid");
        names.add("host_name");
        names.add("content");
        names.add("gmt_create");
        names.add("my_status");
        names.add("schedule_time");
        names.add("unread_counts");
        names.add("attender_counts");
        names.add("reply_counts");
        names.add("have_new_reply");
        names.add("have_audio");
        names.add("refId");
        names.add("alert_type");
        names.add("replier_list");
        return names;
    }
    
    public long getId()
    {
        return id_;
    }

    public void setId(long id)
    {
        this.id_ = id;
    }

    public long getUid()
    {
        return uid_;
    }

    public void setUid(long uid)
    {
        this.uid_ = uid;
    }

    public String getHostName()
    {
        return hostName_;
    }

    public void setHostName(String hostName)
    {
        this.hostName_ = hostName;
    }

    public String getContent()
    {
        return content_;
    }

    public void setContent(String content)
    {
        this.content_ = content;
    }

    public String getGmtCreate()
    {
        return gmtCreate_;
    }

    public void setGmtCreate(String gmtCreate)
    {
        this.gmtCreate_ = gmtCreate;
    }

    public String getMyStatus()
    {
        return myStatus_;
    }

    public void setMyStatus(String myStatus)
    {
        this.myStatus_ = myStatus;
    }

    public String getScheduleTime()
    {
        return scheduleTime_;
    }

    public void setScheduleTime(String scheduleTime)
    {
        this.scheduleTime_ = scheduleTime;
    }

    public int getUnreadCounts()
    {
        return unreadCounts_;
    }

    public void setUnreadCounts(int unreadCounts)
    {
        this.unreadCounts_ = unreadCounts;
    }

    public int getAttenderCounts()
    {
        return attenderCounts_;
    }

    public void setAttenderCounts(int attenderCounts)
    {
        this.attenderCounts_ = attenderCounts;
    }

    public int getReplyCounts()
    {
        return replyCounts_;
    }

    public void setReplyCounts(int replyCounts)
    {
        this.replyCounts_ = replyCounts;
    }

    public boolean getHaveNewReply()
    {
        return haveNewReply_;
    }

    public void setHaveNewReply(boolean haveNewReply)
    {
        this.haveNewReply_ = haveNewReply;
    }

    public boolean getHaveAudio()
    {
        return haveAudio_;
    }

    public void setHaveAudio(boolean haveAudio)
    {
        this.haveAudio_ = haveAudio;
    }

    public long getRefId()
    {
        return refId_;
    }

    public void setRefId(long refId)
    {
        this.refId_ = refId;
    }

    public int getAlertType()
    {
        return alertType_;
    }

    public void setAlertType(int alertType)
    {
        this.alertType_ = alertType;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change what the next
     * size() and packData() see.
     */
    public ArrayList<Replier> getReplierList()
    {
        return replierList_;
    }

    /**
     * Stores the given reference as is. Passing null makes the list the first field to be trimmed,
     * while an empty list is still encoded as field 15 with a zero count.
     */
    public void setReplierList(ArrayList<Replier> replierList)
    {
        this.replierList_ = replierList;
    }

    /**
     * Computes the encoded length in bytes by the same steps as packData(): the field count byte,
     * then for each written field one tag byte plus its value size.
     */
    @Override
    public int size()
    {
        // Starts at all 15 fields and walks backwards from the last one, dropping each field that
        // still holds its initial value until it reaches one that does not; the do-while(false)
        // exists only so that break can leave the chain. Example: with only id_ and content_ set,
        // content_ (field 4) stops the walk, so __fieldNum is 4, and uid_ and hostName_ are still
        // encoded at their initial values because they come before content_.
        byte __fieldNum = 15;
        do{
            // A non-null list, even an empty one, keeps all 15 fields.
            if( replierList_ != null )
            {
                break;
            }
            --__fieldNum;
            
            if( alertType_ != 0 )
            {
                break;
            }
            --__fieldNum;
            
            if( refId_ != 0 )
            {
                break;
            }
            --__fieldNum;
            
            if( haveAudio_ != false )
            {
                break;
            }
            --__fieldNum;
            
            if( haveNewReply_ != false )
            {
                break;
            }
            --__fieldNum;
            
            if( replyCounts_ != 0 )
            {
                break;
            }
            --__fieldNum;
            
            if( attenderCounts_ != 0 )
            {
                break;
            }
            --__fieldNum;
            
            if( unreadCounts_ != 0 )
            {
                break;
            }
            --__fieldNum;
            
            if( !"".equals(scheduleTime_) )
            {
                break;
            }
            --__fieldNum;
            
            if( !"".equals(myStatus_) )
            {
                break;
            }
            --__fieldNum;
            
            if( !"".equals(gmtCreate_) )
            {
                break;
            }
            --__fieldNum;
            
            if( !"".equals(content_) )
            {
                break;
            }
            --__fieldNum;
            
            if( !"".equals(hostName_) )
            {
                break;
            }
            --__fieldNum;
            
            if( uid_ != 0 )
            {
                break;
            }
            --__fieldNum;
            
            if( id_ != 0 )
            {
                break;
            }
            --__fieldNum;
        }
        while( false );
        
        // one byte for the field count
        int __length = 1;

        // Each following check returns once the trimmed count is reached, so the terms added
        // before it are exactly the fields that packData() writes.
        if( __fieldNum == 0 )
        {
            return __length;
        }
        // Every field term adds 1 for the type tag byte that packData() writes before the value;
        // for example, a trimmed count of 2 gives 1 + (sizeOfLong(id_) + 1) + (sizeOfLong(uid_) +
        // 1).
        __length += (MessagePacker.sizeOfLong(id_) + 1);
        
        if( __fieldNum == 1 )
        {
            return __length;
        }
        __length += (MessagePacker.sizeOfLong(uid_) + 1);

        if( __fieldNum == 2 )
        {
            return __length;
        }
        __length += (MessagePacker.sizeOfString(hostName_) + 1);

        if( __fieldNum == 3 )
        {
            return __length;
        }
        __length += (MessagePacker.sizeOfString(content_) + 1);

        if( __fieldNum == 4 )
        {
            return __length;
        }
        __length += (MessagePacker.sizeOfString(gmtCreate_) + 1);

        if( __fieldNum == 5 )
        {
            return __length;
        }
        __length += (MessagePacker.sizeOfString(myStatus_) + 1);

        if( __fieldNum == 6 )
        {
            return __length;
        }
        __length += (MessagePacker.sizeOfString(scheduleTime_) + 1);

        if( __fieldNum == 7 )
        {
            return __length;
        }
        __length += (MessagePacker.sizeOfInt(unreadCounts_) + 1);

        if( __fieldNum == 8 )
        {
            return __length;
        }
        __length += (MessagePacker.sizeOfInt(attenderCounts_) + 1);

        if( __fieldNum == 9 )
        {
            return __length;
        }
        __length += (MessagePacker.sizeOfInt(replyCounts_) + 1);

        if( __fieldNum == 10 )
        {
            return __length;
        }
        // Booleans are counted as a fixed 2 bytes, the tag and the value, so their content does
        // not change the size.
        __length += 2;

        if( __fieldNum == 11 )
        {
            return __length;
        }
        __length += 2;

        if( __fieldNum == 12 )
        {
            return __length;
        }
        __length += (MessagePacker.sizeOfLong(refId_) + 1);

        if( __fieldNum == 13 )
        {
            return __length;
        }
        __length += (MessagePacker.sizeOfInt(alertType_) + 1);

        // Reaching this point means __fieldNum is 15, which the walk only keeps when replierList_
        // is non-null.
        if( __fieldNum == 14 )
        {
            return __length;
        }
        // array type byte and element type byte
        __length += 2;

        // Counts the single zero byte that packData() writes in place of a count for a null list.
        if( replierList_ == null )
        {
            return ++__length;
        }
        // The element count costs sizeOfInt with no extra tag byte, and elements carry no tag of
        // their own, because packData() writes them back to back.
        __length += (MessagePacker.sizeOfInt(replierList_.size()));
        for( int __i = 0; __i < replierList_.size(); __i++ )
        {
            // Each Replier reports its own trimmed length, so the total depends on every element's
            // content, not only on the count.
            __length += replierList_.get(__i).size();
        }
        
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
        // Repeats the trimming walk from size() exactly; if the two chains ever differ, the length
        // that size() reports no longer matches the bytes written.
        byte __fieldNum =15;
        do{
            if( replierList_ != null )
            {
                break;
            }
            --__fieldNum;
            
            if( alertType_ != 0 )
            {
                break;
            }
            --__fieldNum;
            
            if( refId_ != 0 )
            {
                break;
            }
            --__fieldNum;
            
            if( haveAudio_ != false )
            {
                break;
            }
            --__fieldNum;
            
            if( haveNewReply_ != false )
            {
                break;
            }
            --__fieldNum;
            
            if( replyCounts_ != 0 )
            {
                break;
            }
            --__fieldNum;
            
            if( attenderCounts_ != 0 )
            {
                break;
            }
            --__fieldNum;
            
            if( unreadCounts_ != 0 )
            {
                break;
            }
            --__fieldNum;
            
            if( !"".equals(scheduleTime_) )
            {
                break;
            }
            --__fieldNum;
            
            if( !"".equals(myStatus_) )
            {
                break;
            }
            --__fieldNum;
            
            if( !"".equals(gmtCreate_) )
            {
                break;
            }
            --__fieldNum;
            
            if( !"".equals(content_) )
            {
                break;
            }
            --__fieldNum;
            
            if( !"".equals(hostName_) )
            {
                break;
            }
            --__fieldNum;
            
            if( uid_ != 0 )
            {
                break;
            }
            --__fieldNum;
            
            if( id_ != 0 )
            {
                break;
            }
            --__fieldNum;
        }
        while(false);

        // The count goes first so that a reader knows how many fields follow; a count of 0 writes
        // only this byte.
        packer.putByte(__fieldNum);
        if( __fieldNum == 0 )
        {
            return;
        }
        // Each field is a tag byte followed by the value. Tag 2 comes before both the long and the
        // int fields here, so the reader uses the field position, not the tag, to choose readLong
        // or readInt.
        packer.putByte((byte)2);
        packer.putLong(id_);
        
        if( __fieldNum == 1 )
        {
            return;
        }
        packer.putByte((byte)2);
        packer.putLong(uid_);
        
        if( __fieldNum == 2 )
        {
            return;
        }
        packer.putByte((byte)3);
        packer.putString(hostName_);
        
        if( __fieldNum == 3 )
        {
            return;
        }
        packer.putByte((byte)3);
        packer.putString(content_);
        
        if( __fieldNum == 4 )
        {
            return;
        }
        packer.putByte((byte)3);
        packer.putString(gmtCreate_);
        
        if( __fieldNum == 5 )
        {
            return;
        }
        packer.putByte((byte)3);
        packer.putString(myStatus_);
        
        if( __fieldNum == 6 )
        {
            return;
        }
        packer.putByte((byte)3);
        packer.putString(scheduleTime_);
        
        if( __fieldNum == 7 )
        {
            return;
        }
        packer.putByte((byte)2);
        packer.putInt(unreadCounts_);
        
        if( __fieldNum == 8 )
        {
            return;
        }
        packer.putByte((byte)2);
        packer.putInt(attenderCounts_);
        
        if( __fieldNum == 9 )
        {
            return;
        }
        packer.putByte((byte)2);
        packer.putInt(replyCounts_);
        
        if( __fieldNum == 10 )
        {
            return;
        }
        // Boolean fields use tag 1 and are written even when false, once the count reaches them.
        packer.putByte((byte)1);
        packer.putBoolean(haveNewReply_);
        
        if( __fieldNum == 11 )
        {
            return;
        }
        packer.putByte((byte)1);
        packer.putBoolean(haveAudio_);
        
        if( __fieldNum == 12 )
        {
            return;
        }
        packer.putByte((byte)2);
        packer.putLong(refId_);
        
        if( __fieldNum == 13 )
        {
            return;
        }
        packer.putByte((byte)2);
        packer.putInt(alertType_);
        
        if( __fieldNum == 14 )
        {
            return;
        }
        // The list field writes two tag bytes, then the element count, then each Replier encoded
        // by its own packData(); an empty non-null list writes a zero count and no elements.
        packer.putByte((byte)4);
        packer.putByte((byte)6);

        if( replierList_ == null )
        {
            packer.putByte((byte)0);
            return;
        }
        
        // The count is written as an int, and unpackData() rejects counts above 10485760 when
        // reading back.
        packer.putInt(replierList_.size());
        for( int __i = 0; __i < replierList_.size(); __i++ )
        {
            replierList_.get(__i).packData(packer);
        }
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
        // The count is a signed byte; any value below 1, including a negative one, reads no fields
        // and skips nothing, leaving the object as it was.
        byte __fieldNum = packer.readByte();
        // Reads fields strictly in encoding order and breaks out once __fieldNum fields are
        // consumed. Fields past the count are not reset, so with a count of 2 only id_ and uid_
        // change, and a reused instance keeps its other old values.
        do{
            if(__fieldNum < 1)
            {
                break;   
            }
            // Each field's tag is read and checked before its value. A mismatch throws
            // PackException with code 5, and any earlier fields have already been overwritten by
            // then.
            if(!MessagePacker.matchType(packer.readFieldType().type, (byte)2))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            id_ = packer.readLong();
        
            if(__fieldNum < 2)
            {
                break;   
            }
            if(!MessagePacker.matchType(packer.readFieldType().type, (byte)2))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            uid_ = packer.readLong();
        
            if(__fieldNum < 3)
            {
                break;   
            }
            if(!MessagePacker.matchType(packer.readFieldType().type, (byte)3))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            hostName_ = packer.readString();
        
            if(__fieldNum < 4)
            {
                break;   
            }
            if(!MessagePacker.matchType(packer.readFieldType().type, (byte)3))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            content_ = packer.readString();
        
            if(__fieldNum < 5)
            {
                break;   
            }
            if(!MessagePacker.matchType(packer.readFieldType().type, (byte)3))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            gmtCreate_ = packer.readString();
        
            if(__fieldNum < 6)
            {
                break;   
            }
            if(!MessagePacker.matchType(packer.readFieldType().type, (byte)3))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            myStatus_ = packer.readString();
        
            if(__fieldNum < 7)
            {
                break;   
            }
            if(!MessagePacker.matchType(packer.readFieldType().type, (byte)3))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            scheduleTime_ = packer.readString();
        
            if(__fieldNum < 8)
            {
                break;   
            }
            if(!MessagePacker.matchType(packer.readFieldType().type, (byte)2))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            unreadCounts_ = packer.readInt();
        
            if(__fieldNum < 9)
            {
                break;   
            }
            if(!MessagePacker.matchType(packer.readFieldType().type, (byte)2))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            attenderCounts_ = packer.readInt();
        
            if(__fieldNum < 10)
            {
                break;   
            }
            if(!MessagePacker.matchType(packer.readFieldType().type, (byte)2))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            replyCounts_ = packer.readInt();
        
            if(__fieldNum < 11)
            {
                break;   
            }
            if(!MessagePacker.matchType(packer.readFieldType().type, (byte)1))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // Boolean fields are expected with tag 1, matching what packData() writes for them.
            haveNewReply_ = packer.readBoolean();
        
            if(__fieldNum < 12)
            {
                break;   
            }
            if(!MessagePacker.matchType(packer.readFieldType().type, (byte)1))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            haveAudio_ = packer.readBoolean();
        
            if(__fieldNum < 13)
            {
                break;   
            }
            if(!MessagePacker.matchType(packer.readFieldType().type, (byte)2))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            refId_ = packer.readLong();
        
            if(__fieldNum < 14)
            {
                break;   
            }
            if(!MessagePacker.matchType(packer.readFieldType().type, (byte)2))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            alertType_ = packer.readInt();
        
            if(__fieldNum < 15)
            {
                break;   
            }
            if(!MessagePacker.matchType(packer.readFieldType().type, (byte)4))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __objNum0 = packer.readInt();
            // Counts outside 0 to 10485760 throw PackException with code 3 before any list is
            // allocated, which bounds the initial capacity passed to ArrayList.
            if(__objNum0 > 10485760 || __objNum0 < 0)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // A count of 0 leaves replierList_ null, as on a new instance, and no earlier repliers
            // are kept.
            if(__objNum0 > 0)
            {
                replierList_ = new ArrayList<Replier>(__objNum0);
            }
            else
            {
                replierList_ = null;
            }
            for( int __i0 = 0; __i0 < __objNum0; __i0++ )
            {
                // Each element is a new Replier unpacked in place from the same packer, so the
                // packer moves through all the elements in order.
                Replier elem0 = new Replier();
                elem0.unpackData(packer);
                replierList_.add(elem0);
            }
        }
        while( false );

        // skip fields unknown to this version
        for(int __skip = 15; __skip < __fieldNum; __skip++)
        {
            // Runs only when the sender wrote more than 15 fields; each extra trailing field is
            // skipped so that later reads start past them.
            packer.skipField();
        }
    }
}
