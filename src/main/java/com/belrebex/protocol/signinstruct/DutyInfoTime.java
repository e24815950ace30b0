/*
 * Pairs one nested DutyNameInfo with a list of TimeSection entries and moves them through the
 * packer. packData writes a field count of 2, then the nested record under tag 6, then the list
 * under tags 4 and 6. size adds up the same bytes, and unpackData reads them back in that order,
 * skipping any fields beyond the second.
 */
package com.belrebex.protocol.signinstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class DutyInfoTime implements Packable
{
    protected DutyNameInfo dutyInfo_;

    protected ArrayList<TimeSection> timeList_;

    public DutyInfoTime()
    {
        // dutyInfo_ starts non-null because size() and packData() call into it without checking.
        this.dutyInfo_ = new DutyNameInfo();
    }

    public static ArrayList<String> names()
    {
        ArrayList<String> names = new ArrayList<String>(2);
        names.add("dutyInfo");
        names.add("timeList");
        return names;
    }

    public DutyNameInfo getDutyInfo()
    {
        return this.dutyInfo_;
    }
    public void setDutyInfo(DutyNameInfo dutyInfo)
    {
        this.dutyInfo_ = dutyInfo;
    }
    public ArrayList<TimeSection> getTimeList()
    {
        return this.timeList_;
    }
    public void setTimeList(ArrayList<TimeSection> timeList)
    {
        this.timeList_ = timeList;
    }

    @Override
    public int size()
    {
        int len = 0;
        // 4 covers the count byte, the nested record's tag and the list's two tag bytes. A nested
        // record of n bytes therefore gives 4 + n before the list is added.
        len += (4 + this.dutyInfo_.size());
        // A null list costs one byte, the zero that packData writes in its place.
        if (this.timeList_ == null)
        {
            len += 1;
        }
        else
        {
            len += (MessagePacker.intSize(this.timeList_.size()));
            for (int c = 0; c < this.timeList_.size(); c++)
            {
                len += this.timeList_.get(c).size();
            }
        }
        return len;
    }

    @Override
    public void packData(MessagePacker packer)
    {
        // 2 is the field count; tag 6 precedes the nested record.
        packer.putByte((byte)2);
        packer.putByte((byte)6);
        this.dutyInfo_.packData(packer);
        packer.putByte((byte)4);
        packer.putByte((byte)6);
        if (this.timeList_ == null)
        {
            packer.putByte((byte)0);
        }
        else
        {
            packer.putInt(this.timeList_.size());
            for (int c = 0; c < this.timeList_.size(); c++)
            {
                this.timeList_.get(c).packData(packer);
            }
        }
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException
    {
        byte count = packer.getByte();
        if (count < 2)
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if (!MessagePacker.matchType(packer.getFieldType().baseType,(byte)6))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // Recreates the nested record if a setter cleared it, so it can be filled in place.
        if (this.dutyInfo_ == null)
        {
            this.dutyInfo_ = new DutyNameInfo();
        }
        this.dutyInfo_.unpackData(packer);

        if (!MessagePacker.matchType(packer.getFieldType().baseType,(byte)4))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int dataSize = packer.getInt();

        // Same bound as the other list readers: a negative count, or one above 10485760, is
        // rejected before allocation.
        if (dataSize > 10485760 || dataSize < 0) 
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        // A count of 0 gives an empty list, not null or the entries of an earlier unpack.
        if (dataSize > 0) 
        {
            this.timeList_ = new ArrayList<TimeSection>(dataSize);
        }
        else
        {
            this.timeList_ = new ArrayList<TimeSection>();
        }
        // Entries are appended in wire order.
        for(int c = 0; c < dataSize; c++)
        {
            TimeSection out = new TimeSection();
            out.unpackData(packer);
            this.timeList_.add(out);
        }

        // Skip fields added by newer protocol versions
        for (int c = 2; c < count; ++c)
        {
            packer.skipField();
        }
    }
}
