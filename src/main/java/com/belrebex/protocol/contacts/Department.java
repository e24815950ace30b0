/*
 * Holds one department record and converts it to and from MessagePacker's tagged layout: a leading
 * field-count byte, then a type byte before each value. Five fields are always written, and
 * parentIds is written as a sixth only when it is not empty. size applies the same rule, so its
 * byte count matches what packData emits. unpackData accepts a count of five or more, reads
 * parentIds only when the count reaches six, and skips any fields beyond that.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * department 部门信息
 */
public class Department implements Packable
{
    /*
     * 部门名称
     */
    protected String name_="";
    /*
     * 部门描述
     */
    protected String description_="";
    /*
     * 父部门
     */
    protected long parentId_;
    /*
     * 排序号
     */
    protected int sequence_;
    /*
     * 是否已删除
     */
    protected boolean isDeleted_;
    /*
     * 父部门
     */
    protected String parentIds_="";
    
    /**
     * Returns the wire names in the order packData writes the fields, building a new list on each
     * call. parent_ids is listed even though it is packed only when non-empty.
     */
    public static ArrayList<String> names()
    {
        ArrayList<String> names = new ArrayList<String>(6);
        names.add("name");
        names.add("description");
        names.add("parent_id");
        names.add("sequence");
        names.add("is_deleted");
        names.add("parent_ids");
        return names;
    }
    
    public String getName()
    {
        return this.name_;
    }
    
    public void setName(String name)
    {
        this.name_ = name;
    }
    
    public String getDescription()
    {
        return this.description_;
    }
    
    public void setDescription(String description)
    {
        this.description_ = description;
    }
    
    public long getParentId()
    {
        return this.parentId_;
    }
    
    public void setParentId(long parentId)
    {
        this.parentId_ = parentId;
    }
    
    public int getSequence()
    {
        return this.sequence_;
    }
    
    public void setSequence(int sequence)
    {
        this.sequence_ = sequence;
    }
    
    public boolean getIsDeleted()
    {
        return this.isDeleted_;
    }
    
    public void setIsDeleted(boolean isDeleted)
    {
        this.isDeleted_ = isDeleted;
    }
    
    public String getParentIds()
    {
        return this.parentIds_;
    }
    
    /**
     * Assigning "" drops the sixth field from both size and packData; any other value makes both
     * include it.
     */
    public void setParentIds(String parentIds)
    {
        this.parentIds_ = parentIds;
    }
    
    @Override
    public int size()
    {
        // tag counts the fields to be written: five fixed ones, plus one when parentIds_ is
        // non-empty.
        byte tag = 5;
        
        if (!"".equals(parentIds_) )
        {
            tag++;
        }
        
        // The constant 7 covers the bytes that have no size call of their own: the count byte, the
        // five type bytes and the isDeleted value.
        int size = 7 + MessagePacker.sizeString(name_)
            + MessagePacker.sizeString(description_)
            + MessagePacker.sizeLong(parentId_)
            + MessagePacker.sizeInt(sequence_);
        
        // With parentIds_ empty, the sixth field is never written, so its bytes must not be
        // counted.
        if ( tag == 5 )
        {
            return size;
        }
        
        // The 1 is the type byte packed before parentIds_. For example, parentIds "" keeps tag at
        // 5 and returns above, while "1,2" makes tag 6 and adds 1 plus sizeString("1,2").
        size += 1
             +  MessagePacker.sizeString(parentIds_)
                ;
        return size;
    }
    
    @Override
    public void packData(MessagePacker packer)
    {
        // This uses the same test as size, so the count byte and the bytes actually emitted agree;
        // changing only one of the two would make size wrong.
        byte tag = 5;
        
        if (!"".equals(parentIds_) )
        {
            tag++;
        }
        
        // The count goes first so the reader knows, before reading the fixed fields, whether
        // parentIds will follow.
        packer.packByte(tag);
        // Each value is preceded by its type byte: 3 before strings, 2 before the long and the
        // int, 1 before the boolean. unpackData checks for the same bytes.
        packer.packByte( (byte) 3);
        packer.packString(name_);
        packer.packByte( (byte) 3);
        packer.packString(description_);
        packer.packByte( (byte) 2);
        packer.packLong(parentId_);
        packer.packByte( (byte) 2);
        packer.packInt(sequence_);
        packer.packByte( (byte) 1);
        packer.packBoolean(isDeleted_);
        
        if ( tag == 5 )
        {
            return;
        }
        
        packer.packByte( (byte) 3);
        packer.packString(parentIds_);
    }
    
    @Override
    public void unpackData(MessagePacker packer) throws PackException
    {
        // kk is the sender's field count, read before any field.
        byte kk = packer.unpackByte();
        
        // A count under five cannot fill the fixed fields, so the read fails with code 3 before
        // any field is consumed.
        if (kk < 5)
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        
        // Each type byte must match the one packData writes for that field. A mismatch throws code
        // 5 and leaves the fields read before it already assigned on this object.
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3) )
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        
        name_ = packer.unpackString();
        
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3) )
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        
        description_ = packer.unpackString();
        
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2) )
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        
        parentId_ = packer.unpackLong();
        
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2) )
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        
        sequence_ = packer.unpackInt();
        
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 1) )
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        
        isDeleted_ = packer.unpackBoolean();
        // index is the number of fields this class reads. A count of exactly 5 returns here
        // without touching parentIds_, so it keeps whatever value it held before.
        byte index = 6;
        
        if ( kk < index )
        {
            return;
        }
        
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3) )
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        
        parentIds_ = packer.unpackString();
        
        // skip fields added by newer protocol versions
        for (int i = index; i < kk; i++)
        {
            // This runs kk - 6 times. For example, kk = 8 skips two trailing fields, leaving the
            // packer just past this record.
            packer.skipField();
        }
    }
}
