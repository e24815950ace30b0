/*
 * A report record that carries a uid, an org type, a platform, an app version and a list of
 * EventInfo records, in that fixed wire order. size() must match the bytes packData writes,
 * because callers such as DotSrvClient.__packUpLoadDotInfo allocate an exact-length buffer from
 * it. unpackData reads the members back in the same order, checks each type tag, limits the event
 * count, and skips any members beyond the five it knows.
 */
package com.belrebex.protocol.dotsrv;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class DotInfo implements Packable
{
    protected String uid_;

    protected int orgType_;

    protected String platform_;

    protected String appVersion_;

    /**
     * May be null. packData writes a null list as a single 0 byte, and unpackData leaves this
     * field unchanged when the received count is zero.
     */
    protected java.util.ArrayList<EventInfo> events_;

    /** 返回成员名 */
    public static ArrayList<String> names()
    {
        ArrayList<String> names = new ArrayList<String>(5);
        names.add("uid");
        names.add("org_type");
        names.add("platform");
        names.add("app_version");
        names.add("events");
        return names;
    }

    // get set member 
    public String getUid()
    {
        return uid_;
    }

    public void setUid(String value)
    {
        uid_ = value;
    }

    public int getOrgType()
    {
        return orgType_;
    }

    public void setOrgType(int value)
    {
        orgType_ = value;
    }

    public String getPlatform()
    {
        return platform_;
    }

    public void setPlatform(String value)
    {
        platform_ = value;
    }

    public String getAppVersion()
    {
        return appVersion_;
    }

    public void setAppVersion(String value)
    {
        appVersion_ = value;
    }

    public java.util.ArrayList<EventInfo> getEvents()
    {
        return events_;
    }

    public void setEvents(java.util.ArrayList<EventInfo> value)
    {
        events_ = value;
    }

    // get 序列化大小
    @Override
    public int size()
    {

        // 7 = one member-count byte, plus one tag byte for each of the five members, plus the
        // extra element tag byte that follows the events tag.
        int size = 7;

        // uid_
        size += MessagePacker.sizeOfString(uid_);

        // orgType_
        size += MessagePacker.sizeOfInt(orgType_);

        // platform_
        size += MessagePacker.sizeOfString(platform_);

        // appVersion_
        size += MessagePacker.sizeOfString(appVersion_);

        // events_
        if (null == events_)
        {
            // Matches the lone 0 byte that packData writes for a null list.
            size += 1;
        }
        else
        {
            // For a list with two events this adds the size of the int 2 and then each event's own
            // size(), which already includes that event's member-count and tag bytes.
            size += MessagePacker.sizeOfInt(events_.size());
            for (int i = 0; i < events_.size(); i++)
            {
                size += events_.get(i).size();
            }
        }
        return size;
    }

    @Override
    public void packData(MessagePacker packer)
    {
        // This order must match both unpackData and names(). Reordering the members here alone
        // would make the reads fail their type checks.
        byte memberCount = (byte) 5; // uid_ orgType_ platform_ appVersion_ events_
        packer.packByte(memberCount);
        packer.packByte((byte) 3);
        packer.packString(uid_);
        packer.packByte((byte) 2);
        packer.packInt(orgType_);
        packer.packByte((byte) 3);
        packer.packString(platform_);
        packer.packByte((byte) 3);
        packer.packString(appVersion_);
        // The sequence tag is followed by the element tag for the nested records. size() counts
        // both bytes.
        packer.packByte((byte) 4);
        packer.packByte((byte) 6);
        if (null == events_)
        {
            packer.packByte((byte)0);
        }
        else
        {    
            packer.packInt(events_.size());
            for (int i = 0; i < events_.size(); i++)
            {   
                events_.get(i).packData(packer);   
            }
        }

    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException
    {
        byte memberCount = packer.unpackByte();

        // Fewer than five members cannot fill this record, so the message is rejected before any
        // field is read.
        if (memberCount < 5)
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        uid_ = packer.unpackString();
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        orgType_ = packer.unpackInt();
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        platform_ = packer.unpackString();
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        appVersion_ = packer.unpackString();
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 4))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int sequenceSize = packer.unpackInt();
        // The count must be between 0 and 10 * 1024 * 1024 = 10,485,760 elements. Anything else is
        // treated as a length error, so that no huge or negative-capacity list is ever allocated.
        if (sequenceSize > 10 * 1024 * 1024 || sequenceSize < 0)
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // With a zero count no list is created, and events_ keeps whatever value it held before.
        if (sequenceSize > 0)
        {
            events_ = new ArrayList<EventInfo>(sequenceSize);
        }
        for (int i = 0; i < sequenceSize; i++)
        {
            EventInfo value = new EventInfo();
            value.unpackData(packer);
            events_.add(value);
        }

        // Members past the fifth are skipped one by one so that the packer ends up positioned
        // after this record.
        for (int i = 5; i < memberCount; ++i)
        {
            packer.skipField();
        }
    }
}
