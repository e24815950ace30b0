/*
 * Packable pair of strings, mobile then userName, in the order names() gives. packData always
 * writes a field count of 2 and, per string, the tag byte 3 and the value; size counts the same
 * bytes, and unpackData demands at least two string fields, reads them in that order and skips any
 * extras.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class Promoter implements Packable 
{
    protected String mobile_;
    protected String userName_;

    public Promoter()
    {
    }

    public static ArrayList<String> names()
    {
        ArrayList<String> fields = new ArrayList<String>(2);
        fields.add("mobile");
        fields.add("userName");
        return fields;
    }


    public String getMobile()
    {
        return this.mobile_;
    }

    public void setMobile(String mobile)
    {
        this.mobile_ = mobile;
    }

    public String getUserName()
    {
        return this.userName_;
    }

    public void setUserName(String userName)
    {
        this.userName_ = userName;
    }

    @Override
    public int size()
    {
        int size = 0;
        size += MessagePacker.sizeOfString(this.mobile_);
        size += MessagePacker.sizeOfString(this.userName_);
        // The 1 is the count byte and the 2 the two tag bytes, so strings of sizes 4 and 6 give
        // 13.
        return  size + 1 + 2;
    }

    @Override
    public void packData(MessagePacker p)
    {
        p.putByte((byte)2);
        p.putByte((byte)3);
        p.putString(this.mobile_);
        p.putByte((byte)3);
        p.putString(this.userName_);
    }

    @Override
    public void unpackData(MessagePacker p) 
        throws PackException
    {
        byte fields = p.getByte();

        // Neither string is optional, so a shorter message is rejected with a length error instead
        // of leaving a field unset.
        if ((int)fields < 2)
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if (!MessagePacker.matchType(p.getFieldType().baseType, (byte)3))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.mobile_ = p.getString();

        if (!MessagePacker.matchType(p.getFieldType().baseType, (byte)3))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.userName_ = p.getString();


        // Fields beyond the second are skipped so longer messages still decode.
        for (int i = 2; i < (int)fields; i++)
        {
            p.skipField();
        }

    }

}
