/*
 * Packs an int code type and a string key as a two-field struct: count byte 2, type 2 with the
 * int, then type 3 with the string. unpackData reads them back in the same order and fails on a
 * short count or a wrong type.
 */
package com.belrebex.protocol.euic;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class SendSmsCodeRequest implements Packable {
    protected int codeType_;
    protected String key_;

    public SendSmsCodeRequest() {
    }

    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList<String>(2);
        list.add("codeType");
        list.add("key");

        return list;
    }

    public int getCodeType() {
        return codeType_;
    }

    public void setCodeType(int codeType) {
        codeType_ = codeType;
    }

    public String getKey() {
        return key_;
    }

    public void setKey(String key) {
        key_ = key;
    }

    @Override
    public int size() {
        // The 3 is the count byte plus two type bytes; MessagePacker sizes the two values.
        return 3 + MessagePacker.intSize(codeType_) + MessagePacker.stringSize(key_);
    }

    @Override
    public void packData(MessagePacker packer) {
        packer.putByte((byte)2);

        packer.putByte((byte)2);
        packer.putInt(codeType_);

        packer.putByte((byte)3);
        packer.putString(key_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte len = packer.getByte();
        // Fewer than two fields fails with code 3 before anything else is read.
        if(len < 2){
        	throw new PackException(3,"PACK_LENGTH_ERROR");
        }

        if(!MessagePacker.matchType(packer.getField().baseType,(byte)2)){
        	throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        codeType_ = packer.getInt();

        if(!MessagePacker.matchType(packer.getField().baseType,(byte)3)){
        	throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        key_ = packer.getString();

        // Fields beyond the second are skipped, leaving the packer just after this struct.
        for(int i = 2; i < len; i++){
            packer.skipField();
        }
    }
}
