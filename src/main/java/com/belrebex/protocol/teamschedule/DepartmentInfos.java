/*
 * Wraps a list of DepartmentInfo entries and packs it in the same format, nesting each entry's own
 * packData output. A null list is sent as a field count of 0. Otherwise one field follows, made of
 * a list tag, an element tag, the entry count and the entries in order. size adds up the same
 * bytes so it stays in step with packData.
 */
package com.belrebex.protocol.teamschedule;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;

public class DepartmentInfos implements Packable
{
    protected ArrayList<DepartmentInfo> depaInfos_;

    public DepartmentInfos()
    {
    }

    public static ArrayList<String> names()
    {
        ArrayList<String> names = new ArrayList(1);
        names.add("depaInfos");
        return names;
    }

    public ArrayList<DepartmentInfo> getDepaInfos()
    {
        return depaInfos_;
    }

    public void setDepaInfos(ArrayList<DepartmentInfo> depaInfos)
    {
        depaInfos_ = depaInfos;
    }

    @Override
    public int size()
    {
        // Only a null list gives mask 0; an empty list still counts as one field.
        byte mask = (byte)(depaInfos_==null?0:1);
        if (mask == 0)
            return 1;
        int size = 0;
        // This byte is the element tag 6 that packData writes after the list tag.
        size += 1;
        if (depaInfos_==null)
            size+=1;
        else
        {
            size += MessagePacker.intSize(depaInfos_.size());
            for (int i = 0;i < depaInfos_.size();i++) {
                size+=depaInfos_.get(i).size();
            }
        }
        // The 2 added bytes are the field count and the list tag 4. Example: one entry with an
        // empty name gives 1 + intSize(1) + 1 + 2.
        return size+2;
    }

    @Override
    public void packData(MessagePacker packer)
    {
        byte mask = (byte)(depaInfos_==null?0:1);
        packer.packByte((byte)(mask));
        if (mask == 0) return ;
        // Tag 4 marks the list field and tag 6 the type of its elements; unpackData reads them
        // back through unpackFieldType and checks the base type against 4.
        packer.packByte((byte)(4));
        packer.packByte((byte)(6));
        if (depaInfos_==null)
        {
            packer.packByte((byte)(0));
        }
        else
        {
            packer.packInt(depaInfos_.size());
            for (int i = 0;i < depaInfos_.size();i++) {
                depaInfos_.get(i).packData(packer);
            }
        }
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException
    {
        int mapSize = packer.unpackByte();
        int readSize = 0;
        if ((readSize+=1) <= mapSize)
        {
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)(4))) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            int count;
            // The count must lie between 0 and 10485760 inclusive, otherwise PackException code 3
            // is thrown before any list is allocated.
            count = packer.unpackInt();
            if (count > 10485760 ||count<0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // With a count of 0 no list is made, so the field keeps what it held before, which is
            // null on a new object.
            if( count>0)
                depaInfos_ = new ArrayList(count);
            for (int i = 0;i < count;i++) {
                DepartmentInfo depaInfosOutVar=new DepartmentInfo();
                depaInfosOutVar.unpackData(packer);
                // Entries are decoded in wire order, and each one consumes its own bytes from the
                // shared packer.
                depaInfos_.add(depaInfosOutVar);
            }
        }

        // Trailing fields from a sender that writes more fields are skipped one by one.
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
