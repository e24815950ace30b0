/*
 * Packable record of one attender: two strings, five booleans and four optional trailing values
 * (reply, gmtReply, priority, alertTime). packData writes a field count, then a tag byte and a
 * value for each field in names() order, dropping optional fields from the end while they hold
 * their defaults; size predicts the same byte count by the same rule. unpackData needs at least
 * seven fields, checks each tag, stops at whatever count the message carries and skips fields past
 * the eleventh, so shorter or longer messages still decode.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class MobileAttender implements Packable 
{
    /**
     * Fields are declared in wire order, the same order names() returns and packData writes.
     */
    protected String name_;
    protected String scheduleTime_;
    protected boolean isRead_;
    protected boolean isConfirmed_;
    protected boolean isDeleted_;
    protected boolean isRefused_;
    protected boolean isHost_;
    /**
     * Only these four can be omitted, and a value is dropped only when it and every value after it
     * are still 0 or the empty string.
     */
    protected String reply_;
    protected String gmtReply_;
    protected int priority_;
    protected int alertTime_;

    public MobileAttender()
    {
        // Strings start as the empty string so size and packData can compare them with "" and
        // measure them; the booleans start false by Java default.
        this.name_ = "";
        this.scheduleTime_ = "";
        this.reply_ = "";
        this.gmtReply_ = "";
        this.priority_ = 0;
        this.alertTime_ = 0;
    }

    public static ArrayList<String> names()
    {
        ArrayList<String> fields = new ArrayList<String>(11);
        fields.add("name");
        fields.add("schedule_time");
        fields.add("is_read");
        fields.add("is_confirmed");
        fields.add("is_deleted");
        fields.add("is_refused");
        fields.add("is_host");
        fields.add("reply");
        fields.add("gmt_reply");
        fields.add("priority");
        fields.add("alert_time");
        return fields;
    }


    public String getName()
    {
        return this.name_;
    }

    public void setName(String name)
    {
        this.name_ = name;
    }

    public String getScheduleTime()
    {
        return this.scheduleTime_;
    }

    public void setScheduleTime(String scheduleTime)
    {
        this.scheduleTime_ = scheduleTime;
    }

    public boolean getIsRead()
    {
        return this.isRead_;
    }

    public void setIsRead(boolean isRead)
    {
        this.isRead_ = isRead;
    }

    public boolean getIsConfirmed()
    {
        return this.isConfirmed_;
    }

    public void setIsConfirmed(boolean isConfirmed)
    {
        this.isConfirmed_ = isConfirmed;
    }

    public boolean getIsDeleted()
    {
        return this.isDeleted_;
    }

    public void setIsDeleted(boolean isDeleted)
    {
        this.isDeleted_ = isDeleted;
    }

    public boolean getIsRefused()
    {
        return this.isRefused_;
    }

    public void setIsRefused(boolean isRefused)
    {
        this.isRefused_ = isRefused;
    }

    public boolean getIsHost()
    {
        return this.isHost_;
    }

    public void setIsHost(boolean isHost)
    {
        this.isHost_ = isHost;
    }

    public String getReply()
    {
        return this.reply_;
    }

    public void setReply(String reply)
    {
        this.reply_ = reply;
    }

    public String getGmtReply()
    {
        return this.gmtReply_;
    }

    public void setGmtReply(String gmtReply)
    {
        this.gmtReply_ = gmtReply;
    }

    public int getPriority()
    {
        return this.priority_;
    }

    public void setPriority(int priority)
    {
        this.priority_ = priority;
    }

    public int getAlertTime()
    {
        return this.alertTime_;
    }

    public void setAlertTime(int alertTime)
    {
        this.alertTime_ = alertTime;
    }

    @Override
    public int size()
    {
        int size = 0;
        // trailing optional fields that still hold their defaults are left out
        byte fields = 11;
        // The nesting makes omission run from the end only: alertTime 0 with priority 3 gives 10
        // fields, while alertTime 4 keeps all 11 even if every other optional value is default.
        if (this.alertTime_ == 0)
        {
            fields--;
            if (this.priority_ == 0)
            {
                fields--;
                if ("".equals(this.gmtReply_))
                {
                    fields--;
                    if ("".equals(this.reply_))
                    {
                        fields--;
                    }
                }
            }
        }
        size += MessagePacker.sizeOfString(this.name_);
        size += MessagePacker.sizeOfString(this.scheduleTime_);
        // 13 is a fixed allowance for the count byte, the seven tag bytes and the five booleans,
        // none of which depends on content.
        size += 13;
        if ((int)fields == 7)
            return size;

        // Each optional field adds one tag byte plus its value size, and the early returns match
        // packData's, e.g. with 10 fields priority is counted but alertTime is not.
        size += 1 + MessagePacker.sizeOfString(this.reply_);
        if ((int)fields == 8)
            return size;

        size += 1 + MessagePacker.sizeOfString(this.gmtReply_);
        if ((int)fields == 9)
            return size;

        size += 1 + MessagePacker.sizeOfInt(this.priority_);
        if ((int)fields == 10)
            return size;

        size += 1 + MessagePacker.sizeOfInt(this.alertTime_);

        return size;
    }

    @Override
    public void packData(MessagePacker p)
    {
        // The count is recomputed with the same rule as in size; the two must stay identical or
        // size will disagree with the bytes written.
        byte fields = 11;
        if (this.alertTime_ == 0)
        {
            fields--;
            if (this.priority_ == 0)
            {
                fields--;
                if ("".equals(this.gmtReply_))
                {
                    fields--;
                    if ("".equals(this.reply_))
                    {
                        fields--;
                    }
                }
            }
        }
        // This count tells the reader how many fields follow, from 7 to 11.
        p.putByte(fields);
        p.putByte((byte)3);
        p.putString(this.name_);
        p.putByte((byte)3);
        p.putString(this.scheduleTime_);
        p.putByte((byte)1);
        p.putBoolean(this.isRead_);
        p.putByte((byte)1);
        p.putBoolean(this.isConfirmed_);
        p.putByte((byte)1);
        p.putBoolean(this.isDeleted_);
        p.putByte((byte)1);
        p.putBoolean(this.isRefused_);
        p.putByte((byte)1);
        p.putBoolean(this.isHost_);
        // fields is 7 only when all four optional values were defaults, so nothing more is
        // written.
        if ((int)fields == 7)
            return;

        // reply is written even when empty if a later optional field is not default, e.g. gmtReply
        // set while reply is "".
        p.putByte((byte)3);
        p.putString(this.reply_);
        if ((int)fields == 8)
            return;

        p.putByte((byte)3);
        p.putString(this.gmtReply_);
        if ((int)fields == 9)
            return;

        p.putByte((byte)2);
        p.putInt(this.priority_);
        if ((int)fields == 10)
            return;

        p.putByte((byte)2);
        p.putInt(this.alertTime_);

    }

    @Override
    public void unpackData(MessagePacker p) 
        throws PackException
    {
        byte fields = p.getByte();

        // Fewer than seven fields means a mandatory field is missing, so decoding fails with a
        // length error before anything is read.
        if ((int)fields < 7)
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        // Each field is checked against its expected tag before being read; a mismatch throws a
        // type error, and fields already read stay assigned on this object.
        if (!MessagePacker.matchType(p.getFieldType().baseType, (byte)3))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.name_ = p.getString();

        if (!MessagePacker.matchType(p.getFieldType().baseType, (byte)3))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.scheduleTime_ = p.getString();

        if (!MessagePacker.matchType(p.getFieldType().baseType, (byte)1))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.isRead_ = p.getBoolean();

        if (!MessagePacker.matchType(p.getFieldType().baseType, (byte)1))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.isConfirmed_ = p.getBoolean();

        if (!MessagePacker.matchType(p.getFieldType().baseType, (byte)1))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.isDeleted_ = p.getBoolean();

        if (!MessagePacker.matchType(p.getFieldType().baseType, (byte)1))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.isRefused_ = p.getBoolean();

        if (!MessagePacker.matchType(p.getFieldType().baseType, (byte)1))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.isHost_ = p.getBoolean();

        // At exactly seven fields the loop runs zero times and decoding ends; optional fields
        // absent from the message are not reset, so they keep this object's earlier values, the
        // constructor defaults on a new instance.
        if ((int)fields < 8)
        {
            for (int i = 7; i < (int)fields; i++)
            {
                p.skipField();
            }

            return;
        }

        if (!MessagePacker.matchType(p.getFieldType().baseType, (byte)3))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.reply_ = p.getString();

        // The same pattern repeats for each optional field: return as soon as the count is used
        // up.
        if ((int)fields < 9)
        {
            for (int i = 8; i < (int)fields; i++)
            {
                p.skipField();
            }

            return;
        }

        if (!MessagePacker.matchType(p.getFieldType().baseType, (byte)3))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.gmtReply_ = p.getString();

        if ((int)fields < 10)
        {
            for (int i = 9; i < (int)fields; i++)
            {
                p.skipField();
            }

            return;
        }

        if (!MessagePacker.matchType(p.getFieldType().baseType, (byte)2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.priority_ = p.getInt();

        if ((int)fields < 11)
        {
            for (int i = 10; i < (int)fields; i++)
            {
                p.skipField();
            }

            return;
        }

        if (!MessagePacker.matchType(p.getFieldType().baseType, (byte)2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.alertTime_ = p.getInt();


        // Fields past the eleventh are skipped so messages carrying more fields still decode.
        for (int i = 11; i < (int)fields; i++)
        {
            p.skipField();
        }

    }

}
