/*
 * Holds a flat summary of one approval and packs it as a fixed seven-field record. The summary has
 * an id, a template id and name, a creator name, two long values and a status. Every field is
 * always written, so size() is eight count and tag bytes plus the encoded lengths of the values.
 * unpackData checks each field's tag against the one packData writes and skips any fields beyond
 * the seventh.
 */
package com.belrebex.protocol.approvestruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class ApproveBasicInfoMgr implements Packable
{
    /**
     * The strings start null and the numbers zero; no defaults are assigned here.
     */
    public ApproveBasicInfoMgr ()
    {
    }

    /**
     * Seven names, in the order packData writes the fields.
     */
    public static ArrayList<String> names ()
    {
        ArrayList<String> ret = new ArrayList<String>(7);
        ret.add("approveId");
        ret.add("templateId");
        ret.add("templateName");
        ret.add("creatorName");
        ret.add("createTime");
        ret.add("endTime");
        ret.add("status");
        return ret;
    }

    public String getApproveId ()
    {
        return this.approveId_;
    }

    public void setApproveId (String approveId)
    {
        this.approveId_ = approveId;
    }

    protected String approveId_;

    public long getTemplateId ()
    {
        return this.templateId_;
    }

    public void setTemplateId (long templateId)
    {
        this.templateId_ = templateId;
    }

    protected long templateId_;

    public String getTemplateName ()
    {
        return this.templateName_;
    }

    public void setTemplateName (String templateName)
    {
        this.templateName_ = templateName;
    }

    protected String templateName_;

    public String getCreatorName ()
    {
        return this.creatorName_;
    }

    public void setCreatorName (String creatorName)
    {
        this.creatorName_ = creatorName;
    }

    protected String creatorName_;

    public long getCreateTime ()
    {
        return this.createTime_;
    }

    public void setCreateTime (long createTime)
    {
        this.createTime_ = createTime;
    }

    protected long createTime_;

    public long getEndTime ()
    {
        return this.endTime_;
    }

    public void setEndTime (long endTime)
    {
        this.endTime_ = endTime;
    }

    protected long endTime_;

    public int getStatus ()
    {
        return this.status_;
    }

    public void setStatus (int status)
    {
        this.status_ = status;
    }

    protected int status_;

    @Override
	public int size ()
    {
        int bodySize = 0;
        // One count byte plus one tag byte for each of the seven fields.
        bodySize += 8;
        bodySize += MessagePacker.stringSize(this.approveId_);
        // templateId, createTime and endTime are sized as longs and status as an int, matching the
        // putLong and putInt calls in packData.
        bodySize += MessagePacker.longSize(this.templateId_);
        bodySize += MessagePacker.stringSize(this.templateName_);
        bodySize += MessagePacker.stringSize(this.creatorName_);
        bodySize += MessagePacker.longSize(this.createTime_);
        bodySize += MessagePacker.longSize(this.endTime_);
        bodySize += MessagePacker.intSize(this.status_);
        return bodySize;
    }

    @Override
	public void packData (MessagePacker packer)
    {
        // The count is fixed at seven, and zero values are written like any other value.
        byte fieldNum = 7;
        packer.putByte(fieldNum);
        packer.putByte((byte) 3);
        packer.putString(this.approveId_);
        packer.putByte((byte) 2);
        packer.putLong(this.templateId_);
        packer.putByte((byte) 3);
        packer.putString(this.templateName_);
        packer.putByte((byte) 3);
        packer.putString(this.creatorName_);
        packer.putByte((byte) 2);
        packer.putLong(this.createTime_);
        packer.putByte((byte) 2);
        packer.putLong(this.endTime_);
        packer.putByte((byte) 2);
        packer.putInt(this.status_);
    }

    @Override
	public void unpackData (MessagePacker packer) throws PackException
    {
        // Records with fewer than seven fields are rejected, because none of these fields is
        // optional on read.
        int cnt = packer.getByte();
        if (cnt < 7)
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // Each read is preceded by a tag check that throws PackException code 5 on a mismatch.
        // Fields already read by then stay overwritten.
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.approveId_ = packer.getString();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.templateId_ = packer.getLong();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.templateName_ = packer.getString();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.creatorName_ = packer.getString();
        // createTime and endTime are read as longs and status as an int, each after tag 2,
        // mirroring packData.
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.createTime_ = packer.getLong();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.endTime_ = packer.getLong();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.status_ = packer.getInt();
        for (int i = 7; i < cnt; ++i)
        {
            // Extra trailing fields from a longer record are skipped.
            packer.skipField();
        }
    }
}
