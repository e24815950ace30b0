/*
 * WorkAdmin packs three fields in a fixed order: an int id, then two strings. Unlike Work, it
 * always writes all three, so packData writes a count of 3. unpackData rejects any smaller count
 * and skips extra fields from a sender that writes more than three.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 *微应用管理页
 */
public class WorkAdmin implements Packable
{
    public WorkAdmin ()
    {
        workAdminId_ = 0;
    }
    protected int workAdminId_;
    /**
     * 点击地址
     */
    protected String clickAction_;
    /**
     * 标题
     */
    protected String name_;

    public int getWorkAdminId ()
    {
        return workAdminId_;
    }
    public void setWorkAdminId (int v)
    {
        this.workAdminId_ = v;
    }
    public String getClickAction ()
    {
        return clickAction_;
    }
    public void setClickAction (String v)
    {
        this.clickAction_ = v;
    }
    public String getName ()
    {
        return name_;
    }
    public void setName (String v)
    {
        this.name_ = v;
    }
    public static ArrayList<String> names ()
    {
        ArrayList<String> ret = new ArrayList<String>(3);
        ret.add("workAdminId");
        ret.add("clickAction");
        ret.add("name");
        return ret;
    }
    /**
     * Matches packData byte for byte: one count byte, then one tag byte per field, plus the varint
     * size of the id and the string size of each string.
     */
    @Override
    public int size ()
    {
        int retValue = 1;
        retValue+=1;
        retValue+=MessagePacker.varIntSize(workAdminId_);
        retValue+=1;
        retValue+=MessagePacker.stringSize(clickAction_);
        retValue+=1;
        retValue+=MessagePacker.stringSize(name_);
        return retValue;
    }
    @Override
    public void packData (MessagePacker stream)
    {
        // The leading 3 is the field count; each field then gets a one-byte tag, 2 before the int
        // and 3 before each string.
        stream.writeByte((byte)3);
        stream.writeByte((byte)2);
        stream.writeVarInt(workAdminId_);
        stream.writeByte((byte)3);
        stream.writeString(clickAction_);
        stream.writeByte((byte)3);
        stream.writeString(name_);
        return;
    }
    @Override
    public void unpackData (MessagePacker stream) throws PackException
    {
        byte varFlag = 3;
        byte fieldCount = stream.readByte();
        // A count below 3 means required fields are missing, so it fails with PackException code 3
        // instead of leaving members unset; a tag mismatch fails with code 5.
        if (fieldCount<3)
            throw new PackException(3, "PACK_LENGTH_ERROR");
        if (!MessagePacker.checkType(stream.readTag().type, (byte)2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        workAdminId_ = stream.readInt();
        if (!MessagePacker.checkType(stream.readTag().type, (byte)3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        clickAction_ = stream.readString();
        if (!MessagePacker.checkType(stream.readTag().type, (byte)3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        name_ = stream.readString();
        // skip fields this version does not know
        if (fieldCount>varFlag)
        {
            // Example: a count of 5 skips two trailing fields after name_.
            for (int i = fieldCount-varFlag; i>0; i--)
                stream.skipField();
        }
        return;
    }
}
