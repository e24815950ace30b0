/*
 * Stores four lists of nested records and one string, and converts them to and from the packer's
 * tagged binary form. packData writes a field-count byte of 5, then each field after its type tag.
 * Each list is written as a count followed by each element's own packData. size predicts exactly
 * how many bytes that writes, and unpackData reads the fields back in the same order. names(),
 * size, packData and unpackData must stay in step: adding, reordering or retyping a field means
 * changing all four.
 */
package com.belrebex.protocol.signinstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class DaySignIn implements Packable
{
    /**
     * Each list is packed as its elements in list order. After unpackData, a list whose wire count
     * was 0 keeps whatever value the field already had, which is null on a fresh object.
     */
    protected ArrayList<OutSignIn> outSignInList_;

    protected ArrayList<DutyTimeFrame> dutyTimes_;

    protected ArrayList<ApproveData> approveList_;

    protected ArrayList<SortedSignRecord> sortedSignList_;

    /**
     * The only non-list field, packed last under tag 3.
     */
    protected String dayWorkingTime_;

    /**
     * All fields start null. size and packData handle a null list by writing a single zero byte
     * where its count would go.
     */
    public DaySignIn()
    {
    }

    /**
     * Returns the field names in the order packData writes them, five names for the field count of
     * 5.
     */
    public static ArrayList<String> names()
    {
        ArrayList<String> names = new ArrayList<String>(5);
        names.add("outSignInList");
        names.add("dutyTimes");
        names.add("approveList");
        names.add("sortedSignList");
        names.add("dayWorkingTime");
        return names;
    }

    public ArrayList<OutSignIn> getOutSignInList()
    {
        return this.outSignInList_;
    }
    public void setOutSignInList(ArrayList<OutSignIn> outSignInList)
    {
        this.outSignInList_ = outSignInList;
    }
    public ArrayList<DutyTimeFrame> getDutyTimes()
    {
        return this.dutyTimes_;
    }
    public void setDutyTimes(ArrayList<DutyTimeFrame> dutyTimes)
    {
        this.dutyTimes_ = dutyTimes;
    }
    public ArrayList<ApproveData> getApproveList()
    {
        return this.approveList_;
    }
    public void setApproveList(ArrayList<ApproveData> approveList)
    {
        this.approveList_ = approveList;
    }
    public ArrayList<SortedSignRecord> getSortedSignList()
    {
        return this.sortedSignList_;
    }
    public void setSortedSignList(ArrayList<SortedSignRecord> sortedSignList)
    {
        this.sortedSignList_ = sortedSignList;
    }
    public String getDayWorkingTime()
    {
        return this.dayWorkingTime_;
    }
    public void setDayWorkingTime(String dayWorkingTime)
    {
        this.dayWorkingTime_ = dayWorkingTime;
    }

    @Override
    public int size()
    {
        // The ten fixed bytes are added in the first list's branch: the count byte, four two-byte
        // list tags and the one-byte string tag. So a null outSignInList_ adds 11 (10 plus its
        // zero byte), and a non-null one adds 10 plus its encoded count.
        int len = 0;
        if (this.outSignInList_ == null)
        {
            len += 11;
        }
        else
        {
            len += (10 + MessagePacker.intSize(this.outSignInList_.size()));
            for (int c = 0; c < this.outSignInList_.size(); c++)
            {
                len += this.outSignInList_.get(c).size();
            }
        }
        // Later lists add only their own count, or one byte when null, plus element sizes, because
        // their tags are already inside the 10.
        if (this.dutyTimes_ == null)
        {
            len += 1;
        }
        else
        {
            // For a list of two entries this adds intSize(2) plus both entries' size(), and each
            // entry's size() already covers its own count byte and tags.
            len += (MessagePacker.intSize(this.dutyTimes_.size()));
            for (int c = 0; c < this.dutyTimes_.size(); c++)
            {
                len += this.dutyTimes_.get(c).size();
            }
        }
        if (this.approveList_ == null)
        {
            len += 1;
        }
        else
        {
            len += (MessagePacker.intSize(this.approveList_.size()));
            for (int c = 0; c < this.approveList_.size(); c++)
            {
                len += this.approveList_.get(c).size();
            }
        }
        if (this.sortedSignList_ == null)
        {
            len += 1;
        }
        else
        {
            len += (MessagePacker.intSize(this.sortedSignList_.size()));
            for (int c = 0; c < this.sortedSignList_.size(); c++)
            {
                len += this.sortedSignList_.get(c).size();
            }
        }
        // The string's tag byte is also already in the 10, so only its encoded size is added here.
        len += MessagePacker.stringSize(this.dayWorkingTime_);
        return len;
    }

    @Override
    public void packData(MessagePacker packer)
    {
        // 5 is the number of top-level fields; unpackData rejects any count below it.
        packer.putByte((byte)5);
        // Every list field gets the same two tag bytes, 4 then 6, and 6 is also the tag these
        // files write before a nested record.
        packer.putByte((byte)4);
        packer.putByte((byte)6);
        if (this.outSignInList_ == null)
        {
            // A null list is written as one zero byte instead of an int count, which matches the 1
            // that size() charges for it.
            packer.putByte((byte)0);
        }
        else
        {
            // The count goes first so the reader knows how many records follow; each element then
            // writes its own field count and fields.
            packer.putInt(this.outSignInList_.size());
            for (int c = 0; c < this.outSignInList_.size(); c++)
            {
                this.outSignInList_.get(c).packData(packer);
            }
        }
        packer.putByte((byte)4);
        packer.putByte((byte)6);
        if (this.dutyTimes_ == null)
        {
            packer.putByte((byte)0);
        }
        else
        {
            packer.putInt(this.dutyTimes_.size());
            for (int c = 0; c < this.dutyTimes_.size(); c++)
            {
                this.dutyTimes_.get(c).packData(packer);
            }
        }
        packer.putByte((byte)4);
        packer.putByte((byte)6);
        if (this.approveList_ == null)
        {
            packer.putByte((byte)0);
        }
        else
        {
            packer.putInt(this.approveList_.size());
            for (int c = 0; c < this.approveList_.size(); c++)
            {
                this.approveList_.get(c).packData(packer);
            }
        }
        packer.putByte((byte)4);
        packer.putByte((byte)6);
        if (this.sortedSignList_ == null)
        {
            packer.putByte((byte)0);
        }
        else
        {
            packer.putInt(this.sortedSignList_.size());
            for (int c = 0; c < this.sortedSignList_.size(); c++)
            {
                this.sortedSignList_.get(c).packData(packer);
            }
        }
        // Tag 3 precedes every string written in these classes.
        packer.putByte((byte)3);
        packer.putString(this.dayWorkingTime_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException
    {
        // The first byte is the sender's field count. Fewer than 5 means a required field is
        // absent, and more means trailing fields this class does not read, which are skipped at
        // the end.
        byte count = packer.getByte();
        if (count < 5)
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        // The next field's type tag must match 4, the list tag, before its count is read.
        if (!MessagePacker.matchType(packer.getFieldType().baseType,(byte)4))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int dataSize = packer.getInt();

        // Counts that are negative or above 10485760 are rejected before any list is allocated, so
        // a corrupt count cannot force a huge allocation.
        if (dataSize > 10485760 || dataSize < 0) 
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        // A count of 0 allocates nothing, and the loop below runs zero times, so a null field is
        // never dereferenced.
        if (dataSize > 0) 
        {
            this.outSignInList_ = new ArrayList<OutSignIn>(dataSize);
        }
        for(int c = 0; c < dataSize; c++)
        {
            // Each entry is a new object that reads its own count and fields from the same packer,
            // so entries are parsed one after another.
            OutSignIn out = new OutSignIn();
            out.unpackData(packer);
            this.outSignInList_.add(out);
        }

        // The other three lists repeat the same tag check, bound and fill, in the order packData
        // wrote them.
        if (!MessagePacker.matchType(packer.getFieldType().baseType,(byte)4))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int dataSize2 = packer.getInt();

        if (dataSize2 > 10485760 || dataSize2 < 0) 
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if (dataSize2 > 0) 
        {
            this.dutyTimes_ = new ArrayList<DutyTimeFrame>(dataSize2);
        }
        for(int c = 0; c < dataSize2; c++)
        {
            DutyTimeFrame out = new DutyTimeFrame();
            out.unpackData(packer);
            this.dutyTimes_.add(out);
        }

        if (!MessagePacker.matchType(packer.getFieldType().baseType,(byte)4))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int dataSize3 = packer.getInt();

        if (dataSize3 > 10485760 || dataSize3 < 0) 
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if (dataSize3 > 0) 
        {
            this.approveList_ = new ArrayList<ApproveData>(dataSize3);
        }
        for(int c = 0; c < dataSize3; c++)
        {
            ApproveData out = new ApproveData();
            out.unpackData(packer);
            this.approveList_.add(out);
        }

        if (!MessagePacker.matchType(packer.getFieldType().baseType,(byte)4))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int dataSize4 = packer.getInt();

        if (dataSize4 > 10485760 || dataSize4 < 0) 
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if (dataSize4 > 0) 
        {
            this.sortedSignList_ = new ArrayList<SortedSignRecord>(dataSize4);
        }
        for(int c = 0; c < dataSize4; c++)
        {
            SortedSignRecord out = new SortedSignRecord();
            out.unpackData(packer);
            this.sortedSignList_.add(out);
        }

        // The last known field must carry the string tag 3.
        if (!MessagePacker.matchType(packer.getFieldType().baseType,(byte)3))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.dayWorkingTime_ = packer.getString();

        // Skip fields added by newer protocol versions
        for (int c = 5; c < count; ++c)
        {
            // For example, a count of 7 skips two fields after dayWorkingTime_.
            packer.skipField();
        }
    }
}
