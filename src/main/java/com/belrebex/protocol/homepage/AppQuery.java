/*
 * Carries orgId_, src_ and appId_ and converts them to and from MessagePacker's tagged form.
 * packData always writes a count of 3 followed by the three tagged fields, and size returns that
 * exact length. unpackData reads the fields back in the same order and skips any extra fields a
 * sender appends.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class AppQuery implements Packable
{

    protected long orgId_;
    protected int src_;
    protected String appId_;

    public AppQuery()
    {
    }

    public static ArrayList<String> names()
    {
        ArrayList<String> names = new ArrayList<String>(3);
        names.add("orgId");
        names.add("src");
        names.add("appId");
        return names;
    }

    public long getOrgId()
    {
        return orgId_;
    }

    public void setOrgId(long orgId_)
    {
        this.orgId_ = orgId_;
    }

    public int getSrc()
    {
        return src_;
    }

    public void setSrc(int src_)
    {
        this.src_ = src_;
    }

    public String getAppId()
    {
        return appId_;
    }

    public void setAppId(String appId_)
    {
        this.appId_ = appId_;
    }

    @Override
    public int size()
    {
        // 4 is the count byte plus one tag byte for each of the three fields.
        int temp = 4 + MessagePacker.sizeLong(this.orgId_) + MessagePacker.sizeInt(this.src_);
        temp += MessagePacker.sizeString(this.appId_);
        return temp;
    }

    @Override
    public void packData(MessagePacker pk)
    {
        // No field here is optional, so the count is fixed at 3 and nothing is trimmed.
        pk.putByte((byte) 3);
        pk.putByte((byte) 2);
        pk.putLong(this.orgId_);
        pk.putByte((byte) 2);
        pk.putInt(this.src_);
        pk.putByte((byte) 3);
        pk.putString(this.appId_);
    }

    @Override
    public void unpackData(MessagePacker pk) throws PackException
    {
        byte varNum = pk.getByte();
        // A count under 3 is rejected. A larger one is accepted, and its extra fields are skipped
        // after appId_.
        if (varNum < 3)
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        } else
        {
            if (!MessagePacker.matchType(pk.readField().type, (byte) 2))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            // orgId_ is read as a long under tag 2, the same tag the int field src_ uses, so the
            // order of reads must match packData exactly.
            this.orgId_ = pk.getLong();
            if (!MessagePacker.matchType(pk.readField().type, (byte) 2))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            } else
            {
                this.src_ = pk.getInt();
                if (!MessagePacker.matchType(pk.readField().type, (byte) 3))
                {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                } else
                {
                    this.appId_ = pk.getString();
                    byte max = 3;

                    // skip fields added by newer senders
                    for (int i = max; i < varNum; ++i)
                    {
                        pk.skipField();
                    }

                }
            }
        }
    }
}
