/*
 * Packs an int type and a string time as a two-field record: count byte 2, tag 2 with the int,
 * then tag 3 with the string. size predicts those bytes, and unpackData checks the tags in order
 * before skipping any extra fields.
 */
package com.belrebex.protocol.signinstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class DutyTimeType implements Packable
{
    protected int type_;

    protected String dutyTime_;

    public DutyTimeType()
    {
    }

    public static ArrayList<String> names()
    {
        ArrayList<String> names = new ArrayList<String>(2);
        names.add("type");
        names.add("dutyTime");
        return names;
    }

    public int getType()
    {
        return this.type_;
    }
    public void setType(int type)
    {
        this.type_ = type;
    }
    public String getDutyTime()
    {
        return this.dutyTime_;
    }
    public void setDutyTime(String dutyTime)
    {
        this.dutyTime_ = dutyTime;
    }

    @Override
    public int size()
    {
        int len = 0;
        // 3 covers the count byte and the two tag bytes. For example, an int and a string encoding
        // to 1 and 5 bytes give 3 + 1 + 5 = 9.
        len += (3 + MessagePacker.intSize(this.type_));
        len += MessagePacker.stringSize(this.dutyTime_);
        return len;
    }

    @Override
    public void packData(MessagePacker packer)
    {
        packer.putByte((byte)2);
        packer.putByte((byte)2);
        packer.putInt(this.type_);
        packer.putByte((byte)3);
        packer.putString(this.dutyTime_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException
    {
        // Fewer than 2 fields means the type or the time is absent.
        byte count = packer.getByte();
        if (count < 2)
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if (!MessagePacker.matchType(packer.getFieldType().baseType,(byte)2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // Stored at once, so if the string's tag check then fails, type_ is updated while
        // dutyTime_ keeps its earlier value.
        this.type_ = packer.getInt();

        if (!MessagePacker.matchType(packer.getFieldType().baseType,(byte)3))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.dutyTime_ = packer.getString();

        // Skip fields added by newer protocol versions
        for (int c = 2; c < count; ++c)
        {
            packer.skipField();
        }
    }
}
