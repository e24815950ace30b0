/*
 * Packs an int pay type and a string result as a two-field struct: count byte 2, then type 2 with
 * the int and type 3 with the string. unpackData reads them back in that order and rejects a
 * stream with too few fields or a mistyped field.
 */
package com.belrebex.protocol.euic;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class SendRedEnvelopesThirdResponseCheckRequest implements Packable {
    protected int payType_;
    protected String result_;

    public SendRedEnvelopesThirdResponseCheckRequest() {
    }

    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList<String>(2);
        list.add("payType");
        list.add("result");

        return list;
    }

    public int getPayType() {
        return payType_;
    }

    public void setPayType(int payType) {
        payType_ = payType;
    }

    public String getResult() {
        return result_;
    }

    public void setResult(String result) {
        result_ = result;
    }

    @Override
    public int size() {
        // The 3 is the count byte plus the two type bytes; MessagePacker supplies the two value
        // sizes.
        return 3 + MessagePacker.intSize(payType_) + MessagePacker.stringSize(result_);
    }

    @Override
    public void packData(MessagePacker packer) {
        packer.putByte((byte)2);

        packer.putByte((byte)2);
        packer.putInt(payType_);

        packer.putByte((byte)3);
        packer.putString(result_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte len = packer.getByte();
        // A count under 2 fails with code 3, and a type mismatch on either field fails with code
        // 5.
        if(len < 2){
        	throw new PackException(3,"PACK_LENGTH_ERROR");
        }

        if(!MessagePacker.matchType(packer.getField().baseType,(byte)2)){
        	throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        payType_ = packer.getInt();

        if(!MessagePacker.matchType(packer.getField().baseType,(byte)3)){
        	throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        result_ = packer.getString();

        // Extra fields from a longer struct are skipped so the packer stops right after this one.
        for(int i = 2; i < len; i++){
            packer.skipField();
        }
    }
}
