/*
 * Encodes and decodes a group-dissolution notice through MessagePacker: the dissolving user's id
 * and name, plus a security flag. The wire form is a field-count byte, then a type tag byte and a
 * value for each field. size() predicts the bytes packData writes, and both leave off the trailing
 * flag when it is false, so 2 fields are sent instead of 3. unpackData needs at least the two
 * strings, leaves the flag as it was when it is absent, and skips any fields past the third.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 解散群的附带内容
 */
public class DestroyGroupMsg implements Packable {

    protected String userId_; //解散群的人的id

    protected String userName_; //解散群人的名字

    /**
     * The false default is what lets an unset flag be left off the wire. A fresh object unpacking
     * a two-field message keeps this value.
     */
    protected boolean isSecurity_ = false; //支持加密群聊

    public DestroyGroupMsg() {

    }

    public static ArrayList<String> names() {
        ArrayList<String> ret = new ArrayList<String>(3);
        ret.add("userId");
        ret.add("userName");
        ret.add("isSecurity");
        return ret;
    }

    public String getUserId() {
        return userId_;
    }

    public void setUserId(String val) {
        userId_ = val;
    }

    public String getUserName() {
        return userName_;
    }

    public void setUserName(String val) {
        userName_ = val;
    }

    public boolean getIsSecurity() {
        return isSecurity_;
    }

    public void setIsSecurity(boolean val) {
        isSecurity_ = val;
    }

    @Override
    public int size() {
        int __n = 0;
        // The field count is 3 when the flag is true and 2 otherwise, so a false flag is never
        // sent.
        byte __maxId = isSecurity_ ? (byte) 3 : (byte) 2;
        // One count byte plus the tag bytes of the two string fields.
        __n += 3;
        __n += MessagePacker.stringSize(userId_);
        __n += MessagePacker.stringSize(userName_);
        if (__maxId == 2) {
            return __n;
        }
        // A tag byte plus one byte for the boolean value.
        __n += 2;
        return __n;
    }

    @Override
    public void packData(MessagePacker mp) {
        byte __maxId = isSecurity_ ? (byte) 3 : (byte) 2;

        mp.packByte(__maxId);
        mp.packByte((byte) 3); //userId
        mp.packString(userId_);
        mp.packByte((byte) 3); //userName
        mp.packString(userName_);
        if (__maxId == 2) {
            return;
        }
        // Written only when the flag is true, so this value is always true here.
        mp.packByte((byte) 1); //isSecurity
        mp.packBool(isSecurity_);
    }

    @Override
    public void unpackData(MessagePacker mp) throws PackException {
        byte __rn = mp.unpackByte();
        // Fewer than the two required string fields is a length error with code 3.
        if (__rn < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

                                                            if (!MessagePacker.matchType(mp.unpackFieldInfo().baseType, (byte)3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            userId_ = mp.unpackString(); //userId


                                                            if (!MessagePacker.matchType(mp.unpackFieldInfo().baseType, (byte)3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            userName_ = mp.unpackString(); //userName

        // With exactly two fields the flag keeps its current value, which is false on a fresh
        // object.
        if (__rn < 3) {
            for (int __i = 2; __i < __rn; __i++) {
                mp.skipField();
            }
            return;
        }
    
            
                                                            // Reached only when the sender wrote at least three
                                                            // fields.
                                                            if (!MessagePacker.matchType(mp.unpackFieldInfo().baseType, (byte)1)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            isSecurity_ = mp.unpackBool(); //isSecurity

        // skip fields unknown to this version
        for (int __i = 3; __i < __rn; __i++) {
            mp.skipField();
        }
    }
}
