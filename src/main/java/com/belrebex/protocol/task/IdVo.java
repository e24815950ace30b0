/*
 * Packable carrier of one long id. packData writes a field count of 1, the tag byte 2 and the
 * long; size counts exactly those bytes; unpackData reads them back, failing on a count below one
 * or a wrong tag and skipping fields beyond the first. Unlike OrgIdVo, a zero id is still written
 * in full.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class IdVo implements Packable 
{
    protected long id_;

    public IdVo()
    {
    }

    public static ArrayList<String> names()
    {
        ArrayList<String> fields = new ArrayList<String>(1);
        fields.add("id");
        return fields;
    }


    public long getId()
    {
        return this.id_;
    }

    public void setId(long id)
    {
        this.id_ = id;
    }

    @Override
    public int size()
    {
        int size = 0;
        size = MessagePacker.sizeOfLong(this.id_);
        // The two added bytes are the field count and the tag byte, so id 5 needs sizeOfLong(5) +
        // 2.
        return  size + 1 + 1;
    }

    @Override
    public void packData(MessagePacker p)
    {
        p.putByte((byte)1);
        p.putByte((byte)2);
        p.putLong(this.id_);
    }

    @Override
    public void unpackData(MessagePacker p) 
        throws PackException
    {
        byte fields = p.getByte();

        if ((int)fields < 1)
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if (!MessagePacker.matchType(p.getFieldType().baseType, (byte)2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.id_ = p.getLong();


        for (int i = 1; i < (int)fields; i++)
        {
            p.skipField();
        }

    }

}
