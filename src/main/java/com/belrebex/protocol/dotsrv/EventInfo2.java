/*
 * An event record with three string ids, an int xId_ and an operation time, always sent as exactly
 * five members in that order. DotSrvClient.__packDotByClient sums size() for each record to
 * allocate its buffer, so size() must match the bytes packData writes. unpackData type-checks each
 * member and skips any members beyond the fifth.
 */
package com.belrebex.protocol.dotsrv;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class EventInfo2 implements Packable
{
    protected String id_;

    protected String gId_;

    protected String eId_;

    /**
     * Always packed, even when it is zero, unlike the optional xId_ in EventInfo.
     */
    protected int xId_ = 0;

    protected long operationTime_;

    /** 返回成员名 */
    public static ArrayList<String> names()
    {
        ArrayList<String> names = new ArrayList<String>(5);
        names.add("mId");
        names.add("gId");
        names.add("eId");
        names.add("xId");
        names.add("operation_time");
        return names;
    }

    // get set member 
    public String getId()
    {
        return id_;
    }

    public void setId(String value)
    {
        id_ = value;
    }

    public String getGId()
    {
        return gId_;
    }

    public void setGId(String value)
    {
        gId_ = value;
    }

    public String getEId()
    {
        return eId_;
    }

    public void setEId(String value)
    {
        eId_ = value;
    }

    public int getXId()
    {
        return xId_;
    }

    public void setXId(int value)
    {
        xId_ = value;
    }

    public long getOperationTime()
    {
        return operationTime_;
    }

    public void setOperationTime(long value)
    {
        operationTime_ = value;
    }

    // get 序列化大小
    @Override
    public int size()
    {

        // 6 = the member-count byte plus one tag byte for each of the five members.
        int size = 6;

        // id_
        size += MessagePacker.sizeOfString(id_);

        // gId_
        size += MessagePacker.sizeOfString(gId_);

        // eId_
        size += MessagePacker.sizeOfString(eId_);

        // xId_
        size += MessagePacker.sizeOfInt(xId_);

        // operationTime_
        size += MessagePacker.sizeOfLong(operationTime_);

        return size;
    }

    @Override
    public void packData(MessagePacker packer)
    {
        // The order here must match unpackData and names(). The three string members come first,
        // each tagged 3, and the two numbers follow, each tagged 2.
        byte memberCount = (byte) 5; // id_ gId_ eId_ xId_ operationTime_
        packer.packByte(memberCount);
        packer.packByte((byte) 3);
        packer.packString(id_);
        packer.packByte((byte) 3);
        packer.packString(gId_);
        packer.packByte((byte) 3);
        packer.packString(eId_);
        packer.packByte((byte) 2);
        packer.packInt(xId_);
        packer.packByte((byte) 2);
        packer.packLong(operationTime_);

    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException
    {
        byte memberCount = packer.unpackByte();

        // All five members are required. A shorter record is rejected before any field is read.
        if (memberCount < 5)
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        id_ = packer.unpackString();
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        gId_ = packer.unpackString();
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        eId_ = packer.unpackString();
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        xId_ = packer.unpackInt();
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        operationTime_ = packer.unpackLong();

        // Extra members are skipped so that the packer moves past this whole record, which lets
        // the next event in a sequence be read correctly.
        for (int i = 5; i < memberCount; ++i)
        {
            packer.skipField();
        }
    }
}
