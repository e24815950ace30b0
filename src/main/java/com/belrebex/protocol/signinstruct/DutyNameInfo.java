/*
 * Packs an int id and a string name as a two-field record: count byte 2, tag 2 with the int, then
 * tag 3 with the string. size predicts those bytes, and unpackData checks each tag in the same
 * order and skips any fields past the second.
 */
package com.belrebex.protocol.signinstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class DutyNameInfo implements Packable
{
    protected int dutyId_;

    protected String dutyName_;

    public DutyNameInfo()
    {
    }

    public static ArrayList<String> names()
    {
        ArrayList<String> names = new ArrayList<String>(2);
        names.add("dutyId");
        names.add("dutyName");
        return names;
    }

    public int getDutyId()
    {
        return this.dutyId_;
    }
    public void setDutyId(int dutyId)
    {
        this.dutyId_ = dutyId;
    }
    public String getDutyName()
    {
        return this.dutyName_;
    }
    public void setDutyName(String dutyName)
    {
        this.dutyName_ = dutyName;
    }

    @Override
    public int size()
    {
        int len = 0;
        // 3 counts the count byte and both tag bytes, so the record is those 3 bytes plus the
        // encoded int and string.
        len += (3 + MessagePacker.intSize(this.dutyId_));
        len += MessagePacker.stringSize(this.dutyName_);
        return len;
    }

    @Override
    public void packData(MessagePacker packer)
    {
        packer.putByte((byte)2);
        packer.putByte((byte)2);
        packer.putInt(this.dutyId_);
        packer.putByte((byte)3);
        packer.putString(this.dutyName_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException
    {
        // Fewer than 2 fields means the id or the name is absent.
        byte count = packer.getByte();
        if (count < 2)
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if (!MessagePacker.matchType(packer.getFieldType().baseType,(byte)2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // Values go straight into the fields. If the name's tag check then fails, the id is
        // already updated while the name keeps its earlier value.
        this.dutyId_ = packer.getInt();

        if (!MessagePacker.matchType(packer.getFieldType().baseType,(byte)3))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.dutyName_ = packer.getString();

        // Skip fields added by newer protocol versions
        for (int c = 2; c < count; ++c)
        {
            packer.skipField();
        }
    }
}
