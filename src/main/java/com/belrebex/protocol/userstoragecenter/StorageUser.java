/*
 * Holds a user's uid and name and converts them to and from the MessagePacker wire format. size()
 * predicts how many bytes packData writes, so a buffer can be sized before packing. unpackData
 * reads the same layout back: a field-count byte, then a tag and a value for uid and then for
 * name.
 */
package com.belrebex.protocol.userstoragecenter;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class StorageUser implements Packable {

    public StorageUser(){
    }

    protected String uid_;
    protected String name_;


    public static ArrayList<String> names(){
        ArrayList<String> fields = new ArrayList<String>(2);
        fields.add("uid");
        fields.add("name");
        return fields;
    }

    public String getUid(){
        return this.uid_;
    }
    public void setUid(String uid){
        this.uid_ = uid;
    }
    public String getName(){
        return this.name_;
    }
    public void setName(String name){
        this.name_ = name;
    }


    /**
     * The constant 3 counts the field-count byte and the two tag bytes that packData writes. If a
     * field is added to packData, this sum must grow with it or the buffer comes up short.
     */
    public int size(){
        int __len = 0;
        __len += 3;
        __len += MessagePacker.sizeOfString(this.uid_);
        __len += MessagePacker.sizeOfString(this.name_);
        return __len;
    }

    public void packData(MessagePacker __buffer){
        // field count, then a type tag before each field
        __buffer.writeByte((byte)2);
        __buffer.writeByte((byte)3);
        __buffer.writeString(this.uid_);
        __buffer.writeByte((byte)3);
        __buffer.writeString(this.name_);
    }

    public void unpackData(MessagePacker __buffer) throws PackException{
        int __thisfieldsnum;
        byte __fieldnum, __type;
		__thisfieldsnum = 2;
        __fieldnum = __buffer.readByte();
        // A count below 2 means uid or name is missing. The count is a signed byte, so a byte
        // above 127 reads as negative and also fails here.
        if(__fieldnum < __thisfieldsnum)
             throw new PackException(3, "PACK_LENGTH_ERROR");
        
        // Before each readString, the next tag must match 3, the tag packData writes before each
        // field.
        __type = __buffer.peekType().type;
        if(!MessagePacker.typeMatches(__type, (byte)3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        this.uid_ = __buffer.readString();
        
        __type = __buffer.peekType().type;
        if(!MessagePacker.typeMatches(__type, (byte)3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        this.name_ = __buffer.readString();
 
        // skip fields added by newer protocol versions
        for(int i = __thisfieldsnum; i < __fieldnum; ++i) {
            // With a count of 4, for example, uid and name are read and the loop skips the
            // remaining 2 fields.
            __buffer.skipField();
        }
    }


}
