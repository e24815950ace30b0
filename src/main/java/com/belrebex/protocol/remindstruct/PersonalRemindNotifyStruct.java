/*
 * Packs and unpacks a uid and a creation time held as a string, always writing both after a count
 * byte of 2. size() counts that byte, two tag bytes and both string sizes; unpackData() needs at
 * least two fields and skips any after them.
 */
package com.belrebex.protocol.remindstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class PersonalRemindNotifyStruct implements Packable
{
    public PersonalRemindNotifyStruct(){
    }

    public static ArrayList<String> names(){
        ArrayList<String> fields = new ArrayList<String>(2);
        fields.add("uid");
        fields.add("createTime");
        return fields;
    }

    public String getUid(){
        return this.uid_;
    }
    public void setUid( String m_uid ){
        this.uid_ = m_uid;
    }
    protected String uid_;
    public String getCreateTime(){
        return this.createTime_;
    }
    public void setCreateTime( String m_createTime ){
        this.createTime_ = m_createTime;
    }
    protected String createTime_;

    @Override
    public int size(){
        int _PACK_NAME_UID = 0;
        // The first 1 is the count byte and the second is the uid's tag byte.
        _PACK_NAME_UID += 1;
        _PACK_NAME_UID += 1;
        _PACK_NAME_UID += MessagePacker.sizeString(uid_);
        _PACK_NAME_UID += 1;
        _PACK_NAME_UID += MessagePacker.sizeString(createTime_);
        return _PACK_NAME_UID;
    }

    @Override
    public void packData(MessagePacker _packer_){
        _packer_.putByte((byte) 2);
        _packer_.putByte((byte) 3);
        _packer_.putString( uid_);
        _packer_.putByte((byte) 3);
        _packer_.putString( createTime_);
    }

    @Override
    public void unpackData( MessagePacker _packer_ ) throws PackException{
        byte _ELEMENT_COUNT_ = _packer_.getByte();
        // Both fields are required, so a count below two is a length error and nothing is read.
        if(_ELEMENT_COUNT_ < 2) {
            throw new PackException(3,"PACK_LENGTH_ERROR");
        }
        if( !MessagePacker.matchType(_packer_.unpackFieldType().baseType,(byte) 3)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        uid_ = _packer_.getString();
        if( !MessagePacker.matchType(_packer_.unpackFieldType().baseType,(byte) 3)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        createTime_ = _packer_.getString();
        // Fields beyond the two known ones are skipped to keep the packer aligned with the data
        // that follows.
        for(int i=2;i<_ELEMENT_COUNT_;i++){
            _packer_.skipField();
        }
    }
}
