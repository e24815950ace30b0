/*
 * Packs three string fields (mobile, uid and name), each behind tag 3, after a count byte that is
 * always 3. size() returns two bytes for the count and the first tag, plus one tag byte per later
 * field and each string's sizeString, matching packData() byte for byte. unpackData() requires all
 * three fields, checks each tag before reading, and skips fields beyond the third.
 */
package com.belrebex.protocol.remindstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class PersonalUser implements Packable
{
    public PersonalUser(){
    }

    public static ArrayList<String> names(){
        ArrayList<String> fields = new ArrayList<String>(3);
        fields.add("mobile");
        fields.add("uid");
        fields.add("name");
        return fields;
    }

    public String getMobile(){
        return this.mobile_;
    }
    public void setMobile( String m_mobile ){
        this.mobile_ = m_mobile;
    }
    /**
     * None of the three strings has a default; all of them are written on every pack.
     */
    protected String mobile_;
    public String getUid(){
        return this.uid_;
    }
    public void setUid( String m_uid ){
        this.uid_ = m_uid;
    }
    protected String uid_;
    public String getName(){
        return this.name_;
    }
    public void setName( String m_name ){
        this.name_ = m_name;
    }
    protected String name_;

    @Override
    public int size(){
        int _PACK_NAME_UID = 0;
        _PACK_NAME_UID += 2;
        _PACK_NAME_UID += MessagePacker.sizeString(mobile_);
        _PACK_NAME_UID += 1;
        _PACK_NAME_UID += MessagePacker.sizeString(uid_);
        _PACK_NAME_UID += 1;
        _PACK_NAME_UID += MessagePacker.sizeString(name_);
        return _PACK_NAME_UID;
    }

    @Override
    public void packData(MessagePacker _packer_){
        _packer_.putByte((byte) 3);
        _packer_.putByte((byte) 3);
        _packer_.putString( mobile_);
        _packer_.putByte((byte) 3);
        _packer_.putString( uid_);
        _packer_.putByte((byte) 3);
        _packer_.putString( name_);
    }

    @Override
    public void unpackData( MessagePacker _packer_ ) throws PackException{
        byte _ELEMENT_COUNT_ = _packer_.getByte();
        // If any of the three fields is missing, a length error is thrown before any tag is read.
        if(_ELEMENT_COUNT_ < 3) {
            throw new PackException(3,"PACK_LENGTH_ERROR");
        }
        if( !MessagePacker.matchType(_packer_.unpackFieldType().baseType,(byte) 3)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        mobile_ = _packer_.getString();
        if( !MessagePacker.matchType(_packer_.unpackFieldType().baseType,(byte) 3)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        uid_ = _packer_.getString();
        if( !MessagePacker.matchType(_packer_.unpackFieldType().baseType,(byte) 3)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        name_ = _packer_.getString();
        // Extra fields are skipped so that later data in the stream lines up.
        for(int i=3;i<_ELEMENT_COUNT_;i++){
            _packer_.skipField();
        }
    }
}
