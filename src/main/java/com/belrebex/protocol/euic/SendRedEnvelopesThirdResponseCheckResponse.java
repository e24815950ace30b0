/*
 * Pairs an int pay type with a nested QueryDetailResponse and packs them as a two-field struct:
 * type 2 with the int, then type 6 followed by the nested struct's own packData output. size and
 * unpackData delegate to the nested object in the same way, so its layout is embedded inside this
 * one.
 */
package com.belrebex.protocol.euic;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class SendRedEnvelopesThirdResponseCheckResponse implements Packable {
    protected int payType_;
    protected QueryDetailResponse result_;

    public SendRedEnvelopesThirdResponseCheckResponse() {
        // result_ starts non-null because size and packData call it without a null check. Calling
        // setResult(null) before packing would make them throw a NullPointerException.
        result_ = new QueryDetailResponse();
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

    public QueryDetailResponse getResult() {
        return result_;
    }

    public void setResult(QueryDetailResponse result) {
        result_ = result;
    }

    @Override
    public int size() {
        // The 3 counts this struct's count byte and its two type bytes; result_.size() supplies
        // the nested struct's full length.
        return 3 + MessagePacker.intSize(payType_) + result_.size();
    }

    @Override
    public void packData(MessagePacker packer) {
        packer.putByte((byte)2);

        packer.putByte((byte)2);
        packer.putInt(payType_);

        packer.putByte((byte)6);
        result_.packData(packer);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte len = packer.getByte();
        if(len < 2){
        	throw new PackException(3,"PACK_LENGTH_ERROR");
        }

        if(!MessagePacker.matchType(packer.getField().baseType,(byte)2)){
        	throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        payType_ = packer.getInt();

        if(!MessagePacker.matchType(packer.getField().baseType,(byte)6)){
        	throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        // A null result_ is replaced here, so there is always an object for the nested struct to
        // be read into.
        if (result_ == null) {
            result_ = new QueryDetailResponse();
        }

        result_.unpackData(packer);

        // Extra fields are skipped only after the nested struct has been fully consumed, keeping
        // the packer aligned.
        for(int i = 2; i < len; i++){
            packer.skipField();
        }
    }
}
