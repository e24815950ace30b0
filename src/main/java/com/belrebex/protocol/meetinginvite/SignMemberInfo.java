/*
 * Holds a member's uid, name and type strings and converts them to and from the MessagePacker wire
 * form. packData writes a field count, then a tag byte and a value for each field, and size
 * predicts that byte total. unpackData reads the fields back in the same order, rejects short or
 * mistyped input, and skips any fields past the third. size, packData and unpackData have to
 * change together, or the count or the byte layout stops matching.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class SignMemberInfo implements Packable {
    /**
     * 用户的uid
     */
    protected String uid_;
    /**
     * 用户名称
     */
    protected String name_;
    protected String type_;

    /**
     * Field names in the same order packData writes them.
     */
    public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(3);
        ret.add("uid");
        ret.add("name");
        ret.add("type");

        return ret;
    }
    
    public String getUid() {
        return uid_;
    }
    
    public void setUid(String uid) {
         this.uid_ = uid;
    }
    public String getName() {
        return name_;
    }
    
    public void setName(String name) {
         this.name_ = name;
    }
    public String getType() {
        return type_;
    }
    
    public void setType(String type) {
         this.type_ = type;
    }
    
    public int size () {
        // One byte for the field count plus one tag byte for each of the three fields; each
        // string's encoded length is added below.
        int ret = 1 + 3;
        ret += MessagePacker.stringSize(uid_);
        ret += MessagePacker.stringSize(name_);
        ret += MessagePacker.stringSize(type_);
        
        return ret;
    }

    public void packData (MessagePacker packer) {
        packer.putByte((byte)3);

        packer.putByte((byte)3);
        packer.putString(uid_);
        packer.putByte((byte)3);
        packer.putString(name_);
        packer.putByte((byte)3);
        packer.putString(type_);
    }

    public void unpackData(MessagePacker packer) throws PackException {
        byte fieldCount = packer.getByte();
        if (fieldCount < 3) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        uid_ = packer.getString();

        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        name_ = packer.getString();

        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        type_ = packer.getString();


        // A message with more than three fields still parses: a count of 5 reads the three strings
        // and skips two fields.
        for (int i = 3; i < fieldCount; ++i) {
            packer.skipField();
        }
    }
}
