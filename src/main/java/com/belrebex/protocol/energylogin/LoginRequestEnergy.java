/*
 * Login credentials that serialize themselves for EnergyLoginClient. size predicts the exact byte
 * count packData writes, and unpackData reads the same layout back. The header byte is the field
 * count, and loginType is written only when it is nonzero, so size and packData must make that
 * choice the same way.
 */
package com.belrebex.protocol.energylogin;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class LoginRequestEnergy implements Packable {
    
    /**
     * Field names, in the order they are written.
     */
    public static ArrayList<String> names() {
        ArrayList<String> __names = new ArrayList<String>(3);
        __names.add("loginId");
        __names.add("password");
        __names.add("loginType");
        return __names;
    }
    
    protected int loginType_ = 0;
    protected String loginId_;
    protected String password_;
    
    public String getLoginId() {
        return loginId_;
    }
    
    public void setLoginId(String value) {
        loginId_ = value;
    }
    
    public String getPassword() {
        return password_;
    }
    
    public void setPassword(String value) {
        password_ = value;
    }
    
    public int getLoginType() {
        return loginType_;
    }
    
    public void setLoginType(int value) {
        loginType_ = value;
    }
    
    @Override
    public int size() {
        // Example: loginType 0 gives a header of 2 and a size of 1 + 2 + the two string sizes.
        // loginType 5 gives a header of 3 and adds one tag byte and the int's size.
        byte __headType = (loginType_ == 0) ? (byte)2 : (byte)3;
        int __packetSize = 1 + 2 + MessagePacker.sizeOfString(loginId_) + MessagePacker.sizeOfString(password_);
        if (__headType == 2) {
            return __packetSize;
        }
        __packetSize += 1 + MessagePacker.sizeOfInt(loginType_);
        return __packetSize;
    }
    
    @Override
    public void packData(MessagePacker packer) {
        // a default loginType is left out of the packet
        byte __headType = (loginType_ == 0) ? (byte)2 : (byte)3;
        
        packer.putByte((byte)__headType);
        
        packer.putByte((byte)3);
        packer.putString(loginId_);
        
        packer.putByte((byte)3);
        packer.putString(password_);
        
        // With a header of 2 the reader stops after password, so its loginType stays as it was,
        // which is 0 on a new instance.
        if (__headType == 2) return;
        packer.putByte((byte)2);
        packer.putInt(loginType_);
    }
    
    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte __HeadType = packer.getByte();
        // A count below two means a required string is missing.
        if (__HeadType < 2) {throw new PackException(3, "PACK_LENGTH_ERROR");}
        
        if (!MessagePacker.matchType(packer.getFieldHead().type, (byte)3)) {throw new PackException(5, "PACK_TYPEMATCH_ERROR");}
        loginId_ = packer.getString();
        
        if (!MessagePacker.matchType(packer.getFieldHead().type, (byte)3)) {throw new PackException(5, "PACK_TYPEMATCH_ERROR");}
        password_ = packer.getString();
        
        if (__HeadType >= 3) {
            if (!MessagePacker.matchType(packer.getFieldHead().type, (byte)2)) {throw new PackException(5, "PACK_TYPEMATCH_ERROR");}
            loginType_ = packer.getInt();
        }
        
        // Fields past the third, sent by a writer with a longer layout, are skipped so the packer
        // stays aligned with whatever follows.
        for (int i = 3; i < __HeadType; i++) {
            packer.skipField();
        }
    }
}
