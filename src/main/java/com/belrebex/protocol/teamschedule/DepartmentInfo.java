/*
 * Holds one department name and reads and writes it in the packer's format, where a field count
 * comes first. An empty name is sent as a bare field count of 0. size must match the bytes
 * packData writes, and unpackData accepts any field count, skipping fields it does not know.
 */
package com.belrebex.protocol.teamschedule;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;

public class DepartmentInfo implements Packable
{
    protected String name_ = "";

    public DepartmentInfo()
    {
    }

    public static ArrayList<String> names()
    {
        ArrayList<String> names = new ArrayList(1);
        names.add("name");
        return names;
    }

    public String getName()
    {
        return name_;
    }

    public void setName(String name)
    {
        name_ = name;
    }

    @Override
    public int size()
    {
        // An empty name gives a field count of 0, so only that one count byte is written.
        byte mask = (byte)("".equals(name_)?0:1);
        if (mask == 0)
            return 1;
        int size = 0;
        size += MessagePacker.stringSize(name_);
        // The 2 added bytes are the field count and the type tag 3 written before the string.
        return size+2;
    }

    @Override
    public void packData(MessagePacker packer)
    {
        byte mask = (byte)("".equals(name_)?0:1);
        packer.packByte((byte)(mask));
        if (mask == 0) return ;
        packer.packByte((byte)(3));
        packer.packString(name_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException
    {
        // The first byte is the number of fields the sender wrote; with 0 the name keeps its
        // current value.
        int mapSize = packer.unpackByte();
        int readSize = 0;
        if ((readSize+=1) <= mapSize)
        {
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)(3))) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            name_ = packer.unpackString();
        }

        // Fields beyond the one known here are skipped, so a sender that writes more fields can
        // still be read.
        while(true)
        {
            if (readSize < mapSize)
                packer.skipField();
            else
                break;
            readSize++;
        }
    }
}
