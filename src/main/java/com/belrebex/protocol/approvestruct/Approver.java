/*
 * Holds one approver's id, name, operation type, comment and operation time, and packs them to a
 * MessagePacker as a count byte followed by tagged fields. Every field is optional on the wire.
 * size() and packData both drop the trailing run of fields that still hold their defaults, which
 * can leave a lone zero count byte. unpackData accepts any count from zero up and stops where the
 * count says. So packData and size() must keep the same trimming order.
 */
package com.belrebex.protocol.approvestruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class Approver implements Packable
{
    /**
     * The strings default to empty rather than null, so the trimming in size() and packData can
     * recognise an untouched instance.
     */
    public Approver ()
    {
        this.uid_ = "";
        this.name_ = "";
        this.operType_ = 0;
        this.comment_ = "";
        this.operTime_ = 0;
    }

    /**
     * Field names in the order they are packed and trimmed from the end.
     */
    public static ArrayList<String> names ()
    {
        ArrayList<String> ret = new ArrayList<String>(5);
        ret.add("uid");
        ret.add("name");
        ret.add("operType");
        ret.add("comment");
        ret.add("operTime");
        return ret;
    }

    public String getUid ()
    {
        return this.uid_;
    }

    public void setUid (String uid)
    {
        this.uid_ = uid;
    }

    protected String uid_;

    public String getName ()
    {
        return this.name_;
    }

    public void setName (String name)
    {
        this.name_ = name;
    }

    protected String name_;

    public int getOperType ()
    {
        return this.operType_;
    }

    public void setOperType (int operType)
    {
        this.operType_ = operType;
    }

    protected int operType_;

    public String getComment ()
    {
        return this.comment_;
    }

    public void setComment (String comment)
    {
        this.comment_ = comment;
    }

    protected String comment_;

    public long getOperTime ()
    {
        return this.operTime_;
    }

    public void setOperTime (long operTime)
    {
        this.operTime_ = operTime;
    }

    protected long operTime_;

    @Override
	public int size ()
    {
        // trailing fields left at their defaults are not written
        byte fieldNum = 5;
        if (operTime_ == 0)
        {
            fieldNum = 4;
            // A null string does not equal "", so a null comment counts as set and stops the
            // trimming. Only empty strings are treated as defaults.
            if ("".equals(this.comment_))
            {
                fieldNum = 3;
                if (this.operType_ == 0)
                {
                    fieldNum = 2;
                    if ("".equals(this.name_))
                    {
                        fieldNum = 1;
                        if ("".equals(this.uid_))
                        {
                            fieldNum = 0;
                        }
                    }
                }
            }
        }
        // With every field at its default only the count byte is written, so the size is 1.
        if (fieldNum == 0)
        {
            return 1;
        }
        int bodySize = 0;
        // Two bytes: the count byte and the tag ahead of uid.
        bodySize += 2;
        bodySize += MessagePacker.stringSize(this.uid_);
        if (fieldNum == 1)
        {
            return bodySize;
        }
        bodySize += 1;
        bodySize += MessagePacker.stringSize(this.name_);
        if (fieldNum == 2)
        {
            return bodySize;
        }
        bodySize += 1;
        // operType is sized as an int, matching the putInt call in packData.
        bodySize += MessagePacker.intSize(this.operType_);
        if (fieldNum == 3)
        {
            return bodySize;
        }
        bodySize += 1;
        bodySize += MessagePacker.stringSize(this.comment_);
        if (fieldNum == 4)
        {
            return bodySize;
        }
        bodySize += 1;
        bodySize += MessagePacker.longSize(this.operTime_);
        return bodySize;
    }

    @Override
	public void packData (MessagePacker packer)
    {
        // Same cascade as in size(). For example, uid "a", name "", operType 1 and the rest at
        // defaults gives fieldNum 3. The empty name is still written because a later field is set.
        byte fieldNum = 5;
        if (operTime_ == 0)
        {
            fieldNum = 4;
            if ("".equals(this.comment_))
            {
                fieldNum = 3;
                if (this.operType_ == 0)
                {
                    fieldNum = 2;
                    if ("".equals(this.name_))
                    {
                        fieldNum = 1;
                        if ("".equals(this.uid_))
                        {
                            fieldNum = 0;
                        }
                    }
                }
            }
        }
        // The count is written even when it is zero, so the reader always finds a count byte.
        packer.putByte(fieldNum);
        if (fieldNum == 0)
        {
            return;
        }
        packer.putByte((byte) 3);
        packer.putString(this.uid_);
        if (fieldNum == 1)
        {
            return;
        }
        packer.putByte((byte) 3);
        packer.putString(this.name_);
        if (fieldNum == 2)
        {
            return;
        }
        packer.putByte((byte) 2);
        packer.putInt(this.operType_);
        if (fieldNum == 3)
        {
            return;
        }
        packer.putByte((byte) 3);
        packer.putString(this.comment_);
        if (fieldNum == 4)
        {
            return;
        }
        packer.putByte((byte) 2);
        packer.putLong(this.operTime_);
    }

    @Override
	public void unpackData (MessagePacker packer) throws PackException
    {
        int cnt = packer.getByte();
        // A zero count returns without touching any field, so a reused instance keeps its old
        // values. The same holds for each later early return.
        if (cnt < 1)
        {
            return;
        }
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.uid_ = packer.getString();
        if (cnt < 2)
        {
            return;
        }
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.name_ = packer.getString();
        if (cnt < 3)
        {
            return;
        }
        // Tag 2 guards both operType, which is read as an int, and operTime, which is read as a
        // long.
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.operType_ = packer.getInt();
        if (cnt < 4)
        {
            return;
        }
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.comment_ = packer.getString();
        if (cnt < 5)
        {
            return;
        }
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.operTime_ = packer.getLong();
        for (int i = 5; i < cnt; ++i)
        {
            // Fields beyond the fifth are skipped.
            packer.skipField();
        }
    }
}
