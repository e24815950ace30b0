/*
 * Packs a fixed record with MessagePacker: a long wid, four int codes and a nested RAttachment,
 * with all six fields written every time. size() adds seven header bytes (the count byte and six
 * tags) to the value sizes and gets the attachment's part from RAttachment.size(). unpackData()
 * requires at least six fields, checks each tag, reads the attachment into the existing object,
 * and skips any extras.
 */
package com.belrebex.protocol.remindstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class OtherScheduleInfo implements Packable
{
    public OtherScheduleInfo(){
        // size() and packData() both call methods on attachment_, so it starts out as an empty
        // RAttachment.
        this.attachment_ = new RAttachment();
    }

    public static ArrayList<String> names(){
        ArrayList<String> fields = new ArrayList<String>(6);
        fields.add("wid");
        fields.add("eventType");
        fields.add("priority");
        fields.add("remindType");
        fields.add("benchType");
        fields.add("attachment");
        return fields;
    }

    public long getWid(){
        return this.wid_;
    }
    public void setWid( long m_wid ){
        this.wid_ = m_wid;
    }
    protected long wid_;
    public int getEventType(){
        return this.eventType_;
    }
    public void setEventType( int m_eventType ){
        this.eventType_ = m_eventType;
    }
    protected int eventType_;
    public int getPriority(){
        return this.priority_;
    }
    public void setPriority( int m_priority ){
        this.priority_ = m_priority;
    }
    protected int priority_;
    public int getRemindType(){
        return this.remindType_;
    }
    public void setRemindType( int m_remindType ){
        this.remindType_ = m_remindType;
    }
    protected int remindType_;
    public int getBenchType(){
        return this.benchType_;
    }
    public void setBenchType( int m_benchType ){
        this.benchType_ = m_benchType;
    }
    protected int benchType_;
    public RAttachment getAttachment(){
        return this.attachment_;
    }
    public void setAttachment( RAttachment m_attachment ){
        this.attachment_ = m_attachment;
    }
    protected RAttachment attachment_;

    @Override
    public int size() {
        // Seven bytes: one element count plus one type tag for each of the six fields.
        int _PACK_NAME_UID = 1 + 1 + 1 + 1 + 1 + 1 + 1;
        _PACK_NAME_UID += MessagePacker.sizeLong(wid_);
        _PACK_NAME_UID += MessagePacker.sizeInt(eventType_);
        _PACK_NAME_UID += MessagePacker.sizeInt(priority_);
        _PACK_NAME_UID += MessagePacker.sizeInt(remindType_);
        _PACK_NAME_UID += MessagePacker.sizeInt(benchType_);
        _PACK_NAME_UID += attachment_.size();
        return _PACK_NAME_UID;
    }

    @Override
    public void packData( MessagePacker _packer_){
        // The count is always 6; unlike the optional structs, default values are never trimmed
        // here.
        _packer_.putByte((byte) 6);
        _packer_.putByte((byte) 2);
        _packer_.putLong( wid_);
        _packer_.putByte((byte) 2);
        _packer_.putInt( eventType_);
        _packer_.putByte((byte) 2);
        _packer_.putInt( priority_);
        _packer_.putByte((byte) 2);
        _packer_.putInt( remindType_);
        _packer_.putByte((byte) 2);
        _packer_.putInt( benchType_);
        // Tag 6 marks a nested struct; RAttachment.packData() then writes its own count and
        // fields.
        _packer_.putByte((byte) 6);
        attachment_.packData(_packer_);
    }

    @Override
    public void unpackData( MessagePacker _packer_ ) throws PackException{
        byte _ELEMENT_COUNT_ = _packer_.getByte();
        // Every field of this record is required, so a count below six fails with a length error.
        if(_ELEMENT_COUNT_ < 6) {
            throw new PackException(3,"PACK_LENGTH_ERROR");
        }
        if( !MessagePacker.matchType(_packer_.unpackFieldType().baseType,(byte) 2)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        wid_ = _packer_.getLong();
        if( !MessagePacker.matchType(_packer_.unpackFieldType().baseType,(byte) 2)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        eventType_ = _packer_.getInt();
        if( !MessagePacker.matchType(_packer_.unpackFieldType().baseType,(byte) 2)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        priority_ = _packer_.getInt();
        if( !MessagePacker.matchType(_packer_.unpackFieldType().baseType,(byte) 2)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        remindType_ = _packer_.getInt();
        if( !MessagePacker.matchType(_packer_.unpackFieldType().baseType,(byte) 2)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        benchType_ = _packer_.getInt();
        if( !MessagePacker.matchType(_packer_.unpackFieldType().baseType,(byte) 6)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        // An attachment set to null through setAttachment is replaced before reading, so the
        // nested data has an object to fill.
        if(attachment_ == null) {
            attachment_ = new RAttachment();
        }
        attachment_.unpackData(_packer_);
        // Fields after the six known ones are skipped, leaving the packer positioned after this
        // struct.
        for(int i=6;i<_ELEMENT_COUNT_;i++){
            _packer_.skipField();
        }
    }
}
