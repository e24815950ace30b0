/*
 * A login result of four strings (errMsg, mobile, externalId, externalData), each sent with a
 * string tag. packData always writes a count of 4 followed by all four fields, and size returns
 * that exact length. unpackData, which EnergyLoginClient.__unpackLogin calls, reads the fields
 * back in the same order.
 */
package com.belrebex.protocol.energylogin;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class LoginResponseEnergy implements Packable {
    
    public static ArrayList<String> names() {
        ArrayList<String> __names = new ArrayList<String>(4);
        __names.add("errMsg");
        __names.add("mobile");
        __names.add("externalId");
        __names.add("externalData");
        return __names;
    }
    
    protected String errMsg_;
    protected String mobile_;
    protected String externalId_;
    protected String externalData_;
    
    public String getErrMsg() {
        return errMsg_;
    }
    
    public void setErrMsg(String value) {
        errMsg_ = value;
    }
    
    public String getMobile() {
        return mobile_;
    }
    
    public void setMobile(String value) {
        mobile_ = value;
    }
    
    public String getExternalId() {
        return externalId_;
    }
    
    public void setExternalId(String value) {
        externalId_ = value;
    }
    
    public String getExternalData() {
        return externalData_;
    }
    
    public void setExternalData(String value) {
        externalData_ = value;
    }
    
    @Override
    public int size() {
        // One count byte plus one tag byte per string; each string's own bytes come from
        // sizeOfString.
        int __packetSize = 1 + 4;
        __packetSize += MessagePacker.sizeOfString(errMsg_);
        __packetSize += MessagePacker.sizeOfString(mobile_);
        __packetSize += MessagePacker.sizeOfString(externalId_);
        __packetSize += MessagePacker.sizeOfString(externalData_);
        return __packetSize;
    }
    
    @Override
    public void packData(MessagePacker packer) {
        // The field count must stay in step with the four writes below and with size.
        packer.putByte((byte)4);
        
        packer.putByte((byte)3);
        packer.putString(errMsg_);
        
        packer.putByte((byte)3);
        packer.putString(mobile_);
        
        packer.putByte((byte)3);
        packer.putString(externalId_);
        
        packer.putByte((byte)3);
        packer.putString(externalData_);
    }
    
    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte __HeadType = packer.getByte();
        // A count below 4 means a field is missing and stops decoding with a length error. Each
        // field's type is checked before it is read, so a mismatched tag aborts with a type error
        // and the fields not yet read keep their old values.
        if (__HeadType < 4) {throw new PackException(3, "PACK_LENGTH_ERROR");}
        
        if (!MessagePacker.matchType(packer.getFieldHead().type, (byte)3)) {throw new PackException(5, "PACK_TYPEMATCH_ERROR");}
        errMsg_ = packer.getString();
        
        if (!MessagePacker.matchType(packer.getFieldHead().type, (byte)3)) {throw new PackException(5, "PACK_TYPEMATCH_ERROR");}
        mobile_ = packer.getString();
        
        if (!MessagePacker.matchType(packer.getFieldHead().type, (byte)3)) {throw new PackException(5, "PACK_TYPEMATCH_ERROR");}
        externalId_ = packer.getString();
        
        if (!MessagePacker.matchType(packer.getFieldHead().type, (byte)3)) {throw new PackException(5, "PACK_TYPEMATCH_ERROR");}
        externalData_ = packer.getString();
        
        // Fields beyond the four are skipped so the stream ends after this struct; for example, a
        // count of 6 causes two skipField calls.
        for (int i = 4; i < __HeadType; i++) {
            packer.skipField();
        }
    }
}
