/*
 * Holds a user id and a name and packs them as a fixed two-field record: a count byte, then each
 * string behind its tag. size() must match what packData writes. unpackData reads the two strings
 * and skips any further fields, so longer records still decode.
 */
package com.belrebex.protocol.approvestruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class AppUserInfo implements Packable
{
    /**
     * Both strings stay null until they are set.
     */
    public AppUserInfo ()
    {
    }

    public static ArrayList<String> names ()
    {
        ArrayList<String> ret = new ArrayList<String>(2);
        ret.add("uid");
        ret.add("name");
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

    @Override
	public int size ()
    {
        int bodySize = 0;
        // One count byte plus one tag byte for each string field.
        bodySize += 3;
        bodySize += MessagePacker.stringSize(this.uid_);
        bodySize += MessagePacker.stringSize(this.name_);
        return bodySize;
    }

    @Override
	public void packData (MessagePacker packer)
    {
        // Nothing is trimmed here, unlike in AppCreator: the count is always 2.
        byte fieldNum = 2;
        packer.putByte(fieldNum);
        packer.putByte((byte) 3);
        packer.putString(this.uid_);
        packer.putByte((byte) 3);
        packer.putString(this.name_);
    }

    @Override
	public void unpackData (MessagePacker packer) throws PackException
    {
        int cnt = packer.getByte();
        // A record with fewer than two fields is rejected rather than partly filled.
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
        // Fields beyond the first two are skipped, so the stream stays positioned at the next
        // value.
        for (int i = 2; i < cnt; ++i)
        {
            packer.skipField();
        }
    }
}
