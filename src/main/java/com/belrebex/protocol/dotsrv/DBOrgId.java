/*
 * Holds a single organisation id and converts it to and from MessagePacker's binary form, which is
 * a member-count byte followed by one type tag and the value. size() predicts the encoded length,
 * packData writes it, and unpackData reads it back.
 */
package com.belrebex.protocol.dotsrv;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class DBOrgId implements Packable
{
    protected long orgId_;

    /** 返回成员名 */
    public static ArrayList<String> names()
    {
        ArrayList<String> names = new ArrayList<String>(1);
        names.add("org_id");
        return names;
    }

    // get set member 
    public long getOrgId()
    {
        return orgId_;
    }

    public void setOrgId(long value)
    {
        orgId_ = value;
    }

    // get 序列化大小
    @Override
    public int size()
    {

        // The base of 2 covers the member-count byte and the one type tag byte that packData
        // writes before the long.
        int size = 2;

        // orgId_
        size += MessagePacker.sizeOfLong(orgId_);

        return size;
    }

    @Override
    public void packData(MessagePacker packer)
    {
        byte memberCount = (byte) 1; // orgId_
        packer.packByte(memberCount);
        packer.packByte((byte) 2);
        packer.packLong(orgId_);

    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException
    {
        byte memberCount = packer.unpackByte();

        // A count of zero means the id is absent and is rejected. Higher counts are accepted and
        // their extra members are skipped at the end.
        if (memberCount < 1)
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        orgId_ = packer.unpackLong();

        // Starts at 1 because only the first member is known. Each later member is skipped so that
        // the reader stays aligned.
        for (int i = 1; i < memberCount; ++i)
        {
            packer.skipField();
        }
    }
}
