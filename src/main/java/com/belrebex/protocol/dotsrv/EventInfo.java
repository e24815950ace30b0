/*
 * An event record whose last two int members, id_ and xId_, are optional on the wire. size() and
 * packData apply the same rule to drop trailing zeros from the member count, so the two must stay
 * in step. unpackData accepts two to four known members, leaves any missing ones at their current
 * values, and skips members beyond the fourth.
 */
package com.belrebex.protocol.dotsrv;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class EventInfo implements Packable
{
    protected int eventNumber_;

    protected long operationTime_;

    /**
     * Written only when this value or xId_ is nonzero.
     */
    protected int id_ = 0;

    /**
     * Written only when nonzero. When it is written, id_ is written too, even if id_ is zero, so
     * that the members keep their positions.
     */
    protected int xId_ = 0;

    /** 返回成员名 */
    public static ArrayList<String> names()
    {
        ArrayList<String> names = new ArrayList<String>(4);
        names.add("event_number");
        names.add("operation_time");
        names.add("mId");
        names.add("xId");
        return names;
    }

    // get set member 
    public int getEventNumber()
    {
        return eventNumber_;
    }

    public void setEventNumber(int value)
    {
        eventNumber_ = value;
    }

    public long getOperationTime()
    {
        return operationTime_;
    }

    public void setOperationTime(long value)
    {
        operationTime_ = value;
    }

    public int getId()
    {
        return id_;
    }

    public void setId(int value)
    {
        id_ = value;
    }

    public int getXId()
    {
        return xId_;
    }

    public void setXId(int value)
    {
        xId_ = value;
    }

    // get 序列化大小
    @Override
    public int size()
    {
        // This trims trailing zero members. For example, xId_ = 0 and id_ = 7 give 3 members, both
        // zero gives 2, and xId_ = 5 gives 4 regardless of id_.
        byte memberCount = (byte) 4;
        if (0 == xId_)
        {
            memberCount -= 1;
            if (0 == id_)
            {
                memberCount -= 1;
            }
        }
        // 3 = the member-count byte plus the tag bytes of the two members that are always written.
        // Each optional member adds its own tag byte below.
        int size = 3;

        // eventNumber_
        size += MessagePacker.sizeOfInt(eventNumber_);

        // operationTime_
        size += MessagePacker.sizeOfLong(operationTime_);

        if (memberCount == 2)
        {
            return size;
        }

        // mId
        size += 1;
        size += MessagePacker.sizeOfInt(id_);

        // With 3 members, xId_ is omitted, so its tag and value are not counted.
        if (memberCount == 3)
        {
            return size;
        }

        // xId
        size += 1;
        size += MessagePacker.sizeOfInt(xId_);

        return size;
    }

    @Override
    public void packData(MessagePacker packer)
    {
        // Must use the same trimming rule as size(), or the buffer that callers allocate from
        // size() will not match the bytes written here.
        byte memberCount = (byte) 4; // eventNumber_ operationTime_ id_ xId_
        if (0 == xId_)
        {
            memberCount -= 1;
            if (0 == id_)
            {
                memberCount -= 1;
            }
        }
        packer.packByte(memberCount);
        packer.packByte((byte) 2);
        packer.packInt(eventNumber_);
        packer.packByte((byte) 2);
        packer.packLong(operationTime_);

        if (memberCount == 2)
        {
            return;
        }

        packer.packByte((byte) 2);
        packer.packInt(id_);

        if (memberCount == 3)
        {
            return;
        }

        packer.packByte((byte) 2);
        packer.packInt(xId_);

    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException
    {
        byte memberCount = packer.unpackByte();

        // Only event number and operation time are required. Counts of 2 or 3 are valid, because
        // the sender drops trailing zero members.
        if (memberCount < 2)
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        eventNumber_ = packer.unpackInt();
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        operationTime_ = packer.unpackLong();

        // On a new object, absent members stay at their default of 0, which matches the zeros the
        // sender dropped.
        if (memberCount >= 3)
        {
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            id_ = packer.unpackInt();
            if (memberCount >= 4)
            {
                if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2))
                {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                xId_ = packer.unpackInt();
            }
        }

        // Starts at 4, so for counts of 4 or less nothing is skipped.
        for (int i = 4; i < memberCount; ++i)
        {
            packer.skipField();
        }
    }
}
