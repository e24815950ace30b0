/*
 * Holds a user id, a display name and three long timestamps, and writes them to or reads them from
 * a MessagePacker as a count byte followed by type-tagged fields. size() predicts the number of
 * bytes that packData will write, so the two must agree field for field. Both drop trailing
 * timestamps that are zero. unpackData reads the same layout back and accepts any count from two
 * upward. names() lists the field names in wire order.
 */
package com.belrebex.protocol.approvestruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class AppCreator implements Packable
{
    /**
     * The three timestamps start at zero, so a fresh instance packs only uid and name. uid_ and
     * name_ stay null until they are set.
     */
    public AppCreator ()
    {
        this.createTime_ = 0;
        this.repealTime_ = 0;
        this.promptTime_ = 0;
    }

    /**
     * Returns a new list on each call, in the same order the fields are packed and unpacked.
     */
    public static ArrayList<String> names ()
    {
        ArrayList<String> ret = new ArrayList<String>(5);
        ret.add("uid");
        ret.add("name");
        ret.add("createTime");
        ret.add("repealTime");
        ret.add("promptTime");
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

    public long getCreateTime ()
    {
        return this.createTime_;
    }

    public void setCreateTime (long createTime)
    {
        this.createTime_ = createTime;
    }

    protected long createTime_;

    public long getRepealTime ()
    {
        return this.repealTime_;
    }

    public void setRepealTime (long repealTime)
    {
        this.repealTime_ = repealTime;
    }

    protected long repealTime_;

    public long getPromptTime ()
    {
        return this.promptTime_;
    }

    public void setPromptTime (long promptTime)
    {
        this.promptTime_ = promptTime;
    }

    protected long promptTime_;

    @Override
	public int size ()
    {
        // trailing fields left at their defaults are not written
        byte fieldNum = 5;
        // Only a run of zeros at the end is trimmed. With createTime=7, repealTime=0 and
        // promptTime=0 the count becomes 3. A non-zero promptTime keeps all five fields even when
        // repealTime is zero.
        if (promptTime_ == 0)
        {
            fieldNum = 4;
            if (this.repealTime_ == 0)
            {
                fieldNum = 3;
                if (this.createTime_ == 0)
                {
                    fieldNum = 2;
                }
            }
        }
        int bodySize = 0;
        // Three bytes: one for the field count, plus one type tag each for uid and name, which are
        // always present.
        bodySize += 3;
        bodySize += MessagePacker.stringSize(this.uid_);
        bodySize += MessagePacker.stringSize(this.name_);
        if (fieldNum == 2)
        {
            return bodySize;
        }
        // Each optional field costs one tag byte plus its encoded long length.
        bodySize += 1;
        bodySize += MessagePacker.longSize(this.createTime_);
        if (fieldNum == 3)
        {
            return bodySize;
        }
        bodySize += 1;
        bodySize += MessagePacker.longSize(this.repealTime_);
        if (fieldNum == 4)
        {
            return bodySize;
        }
        bodySize += 1;
        bodySize += MessagePacker.longSize(this.promptTime_);
        return bodySize;
    }

    @Override
	public void packData (MessagePacker packer)
    {
        // This cascade must stay identical to the one in size(), or the predicted length will not
        // match the bytes written.
        byte fieldNum = 5;
        if (promptTime_ == 0)
        {
            fieldNum = 4;
            if (this.repealTime_ == 0)
            {
                fieldNum = 3;
                if (this.createTime_ == 0)
                {
                    fieldNum = 2;
                }
            }
        }
        // The count byte comes first so the reader knows how many tagged fields follow.
        packer.putByte(fieldNum);
        // Tag 3 precedes each string field and tag 2 each long field. unpackData checks for the
        // same tags.
        packer.putByte((byte) 3);
        packer.putString(this.uid_);
        packer.putByte((byte) 3);
        packer.putString(this.name_);
        if (fieldNum == 2)
        {
            return;
        }
        packer.putByte((byte) 2);
        packer.putLong(this.createTime_);
        if (fieldNum == 3)
        {
            return;
        }
        packer.putByte((byte) 2);
        packer.putLong(this.repealTime_);
        if (fieldNum == 4)
        {
            return;
        }
        packer.putByte((byte) 2);
        packer.putLong(this.promptTime_);
    }

    @Override
	public void unpackData (MessagePacker packer) throws PackException
    {
        // Fewer than two fields means uid or name is missing, which this type does not accept.
        int cnt = packer.getByte();
        if (cnt < 2)
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.uid_ = packer.getString();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.name_ = packer.getString();
        // Absent trailing timestamps are not reset, so a reused instance keeps whatever values it
        // held before this call.
        if (cnt < 3)
        {
            return;
        }
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.createTime_ = packer.getLong();
        if (cnt < 4)
        {
            return;
        }
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.repealTime_ = packer.getLong();
        if (cnt < 5)
        {
            return;
        }
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.promptTime_ = packer.getLong();
        // skip fields added by newer protocol versions
        for (int i = 5; i < cnt; ++i)
        {
            packer.skipField();
        }
    }
}
