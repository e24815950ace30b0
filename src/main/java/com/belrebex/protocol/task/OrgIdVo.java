/*
 * Packable carrier of one long org id that is omitted when 0: packData then writes only a zero
 * field count, otherwise a count of 1, the tag byte 2 and the long. size mirrors that layout, and
 * unpackData reads the long only when the count is at least one and skips any further fields.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class OrgIdVo implements Packable 
{
    protected long orgId_;

    public OrgIdVo()
    {
        this.orgId_ = 0;
    }

    public static ArrayList<String> names()
    {
        ArrayList<String> fields = new ArrayList<String>(1);
        fields.add("org_id");
        return fields;
    }


    public long getOrgId()
    {
        return this.orgId_;
    }

    public void setOrgId(long orgId)
    {
        this.orgId_ = orgId;
    }

    @Override
    public int size()
    {
        int size = 0;
        // a default org id is left out, only the field count byte remains
        byte fields = 1;
        if (this.orgId_ == 0)
        {
            fields--;
        }
        // Example: orgId 0 sizes as 1 byte, orgId 9 as sizeOfLong(9) plus the count and tag bytes.
        if ((int)fields == 0)
        return 1;

        size += MessagePacker.sizeOfLong(this.orgId_);
        return  size + 1 + 1;
    }

    @Override
    public void packData(MessagePacker p)
    {
        byte fields = 1;
        if (this.orgId_ == 0)
        {
            fields--;
        }
        p.putByte(fields);
        if ((int)fields == 0)
            return;

        p.putByte((byte)2);
        p.putLong(this.orgId_);

    }

    @Override
    public void unpackData(MessagePacker p) 
        throws PackException
    {
        byte fields = p.getByte();

        // With a count below one the loop runs zero times and orgId_ is not touched, so a new
        // instance keeps 0, the value the sender left out.
        if ((int)fields < 1)
        {
            for (int i = 0; i < (int)fields; i++)
            {
                p.skipField();
            }

            return;
        }

        if (!MessagePacker.matchType(p.getFieldType().baseType, (byte)2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.orgId_ = p.getLong();


        for (int i = 1; i < (int)fields; i++)
        {
            p.skipField();
        }

    }

}
