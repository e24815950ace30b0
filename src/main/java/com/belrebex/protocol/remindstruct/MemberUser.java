/*
 * Packs a member entry with MessagePacker: uid, name and status are always written, then a remind
 * flag, a reply, a reply-time string and two more flags. Those last five are dropped from the end
 * while they hold their defaults (isRemind true, empty reply strings, both other flags false).
 * size() repeats the count logic of packData() and must add exactly the bytes packData() writes.
 * unpackData() rejects fewer than three fields, reads up to eight and skips any beyond that.
 */
package com.belrebex.protocol.remindstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class MemberUser implements Packable
{
    public MemberUser(){
    }

    /**
     * Returns the field names in wire order, as a fresh list on each call.
     */
    public static ArrayList<String> names(){
        ArrayList<String> fields = new ArrayList<String>(8);
        fields.add("uid");
        fields.add("name");
        fields.add("status");
        fields.add("isRemind");
        fields.add("reply");
        fields.add("gmt_reply");
        fields.add("isDelete");
        fields.add("isBindingMail");
        return fields;
    }

    public String getUid(){
        return this.uid_;
    }
    public void setUid( String m_uid ){
        this.uid_ = m_uid;
    }
    /**
     * uid_, name_ and status_ have no initializer and are written on every pack whatever they
     * hold, unlike the five trailing fields.
     */
    protected String uid_;
    public String getName(){
        return this.name_;
    }
    public void setName( String m_name ){
        this.name_ = m_name;
    }
    protected String name_;
    public int getStatus(){
        return this.status_;
    }
    public void setStatus( int m_status ){
        this.status_ = m_status;
    }
    protected int status_;
    public boolean getIsRemind(){
        return this.isRemind_;
    }
    public void setIsRemind( boolean m_isRemind ){
        this.isRemind_ = m_isRemind;
    }
    /**
     * Defaults to true, the value that allows it to be left out; false forces the count to at
     * least 4, even when every later field is at its default.
     */
    protected boolean isRemind_ = true;
    public String getReply(){
        return this.reply_;
    }
    public void setReply( String m_reply ){
        this.reply_ = m_reply;
    }
    protected String reply_ = "";
    public String getGmtReply(){
        return this.gmtReply_;
    }
    public void setGmtReply( String m_gmtReply ){
        this.gmtReply_ = m_gmtReply;
    }
    protected String gmtReply_ = "";
    public boolean getIsDelete(){
        return this.isDelete_;
    }
    public void setIsDelete( boolean m_isDelete ){
        this.isDelete_ = m_isDelete;
    }
    protected boolean isDelete_ = false;
    public boolean getIsBindingMail(){
        return this.isBindingMail_;
    }
    public void setIsBindingMail( boolean m_isBindingMail ){
        this.isBindingMail_ = m_isBindingMail;
    }
    protected boolean isBindingMail_ = false;

    @Override
    public int size(){
        int _PACK_NAME_UID = 0;
        // Counting starts at eight and drops one for each trailing default, stopping at the first
        // field that differs; for example, isBindingMail false and isDelete true give 7, so reply
        // and gmtReply are written even if empty.
        byte _ELEMENT_COUNT_ = 8;
        if(isBindingMail_ == false) {
            _ELEMENT_COUNT_--;
            if(isDelete_ == false) {
                _ELEMENT_COUNT_--;
                if("".equals(gmtReply_)) {
                    _ELEMENT_COUNT_--;
                    if("".equals(reply_)) {
                        _ELEMENT_COUNT_--;
                        if(isRemind_ == true) {
                            _ELEMENT_COUNT_--;
                        }
                    }
                }
            }
        }
        // Two bytes for the count byte and the uid tag; name and status each add one tag byte
        // before their values.
        _PACK_NAME_UID += 2;
        _PACK_NAME_UID += MessagePacker.sizeString(uid_);
        _PACK_NAME_UID += 1;
        _PACK_NAME_UID += MessagePacker.sizeString(name_);
        _PACK_NAME_UID += 1;
        _PACK_NAME_UID += MessagePacker.sizeInt(status_);
        if(_ELEMENT_COUNT_ > 3) {
            // One tag byte plus one byte for the boolean value; the same pair is counted for
            // isDelete and isBindingMail below.
            _PACK_NAME_UID += 1;
            _PACK_NAME_UID += 1;
            if(_ELEMENT_COUNT_ > 4) {
                _PACK_NAME_UID += 1;
                _PACK_NAME_UID += MessagePacker.sizeString(reply_);
                if(_ELEMENT_COUNT_ > 5) {
                    _PACK_NAME_UID += 1;
                    _PACK_NAME_UID += MessagePacker.sizeString(gmtReply_);
                    if(_ELEMENT_COUNT_ > 6) {
                        _PACK_NAME_UID += 1;
                        _PACK_NAME_UID += 1;
                        if(_ELEMENT_COUNT_ > 7) {
                            _PACK_NAME_UID += 1;
                            _PACK_NAME_UID += 1;
                        }
                    }
                }
            }
        }
        return _PACK_NAME_UID;
    }

    @Override
    public void packData(MessagePacker _packer_){
        byte _ELEMENT_COUNT_ = 8;
        if(isBindingMail_ == false) {
            _ELEMENT_COUNT_--;
            if(isDelete_ == false) {
                _ELEMENT_COUNT_--;
                if("".equals(gmtReply_)) {
                    _ELEMENT_COUNT_--;
                    if("".equals(reply_)) {
                        _ELEMENT_COUNT_--;
                        if(isRemind_ == true) {
                            _ELEMENT_COUNT_--;
                        }
                    }
                }
            }
        }
        // Each value is preceded by its tag (3 for strings, 2 for the int, 1 for booleans), which
        // the matchType checks in unpackData() compare against.
        _packer_.putByte((byte) _ELEMENT_COUNT_);
        _packer_.putByte((byte) 3);
        _packer_.putString( uid_);
        _packer_.putByte((byte) 3);
        _packer_.putString( name_);
        _packer_.putByte((byte) 2);
        _packer_.putInt( status_);
        if(_ELEMENT_COUNT_ > 3) {
            _packer_.putByte((byte) 1);
            _packer_.putBool( isRemind_);
            if(_ELEMENT_COUNT_ > 4) {
                _packer_.putByte((byte) 3);
                _packer_.putString( reply_);
                if(_ELEMENT_COUNT_ > 5) {
                    _packer_.putByte((byte) 3);
                    _packer_.putString( gmtReply_);
                    if(_ELEMENT_COUNT_ > 6) {
                        _packer_.putByte((byte) 1);
                        _packer_.putBool( isDelete_);
                        if(_ELEMENT_COUNT_ > 7) {
                            _packer_.putByte((byte) 1);
                            _packer_.putBool( isBindingMail_);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void unpackData( MessagePacker _packer_ ) throws PackException{
        byte _ELEMENT_COUNT_ = _packer_.getByte();
        // A count below three means a mandatory field is absent, so unpacking fails with a length
        // error before anything is read.
        if(_ELEMENT_COUNT_ < 3) {
            throw new PackException(3,"PACK_LENGTH_ERROR");
        }
        // Each tag is checked before its value is read; a mismatch throws after the earlier fields
        // of this object have already been overwritten.
        if( !MessagePacker.matchType(_packer_.unpackFieldType().baseType,(byte) 3)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        uid_ = _packer_.getString();
        if( !MessagePacker.matchType(_packer_.unpackFieldType().baseType,(byte) 3)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        name_ = _packer_.getString();
        if( !MessagePacker.matchType(_packer_.unpackFieldType().baseType,(byte) 2)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        status_ = _packer_.getInt();
        // Optional fields not covered by the count keep whatever this object held before, not the
        // declared defaults, so a reused instance keeps its earlier values for them.
        if(_ELEMENT_COUNT_ > 3 ){
            if( !MessagePacker.matchType(_packer_.unpackFieldType().baseType,(byte) 1)){
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            isRemind_ = _packer_.getBool();
            if(_ELEMENT_COUNT_ > 4 ){
                if( !MessagePacker.matchType(_packer_.unpackFieldType().baseType,(byte) 3)){
                    throw new PackException(5,"PACK_TYPEMATCH_ERROR");
                }
                reply_ = _packer_.getString();
                if(_ELEMENT_COUNT_ > 5 ){
                    if( !MessagePacker.matchType(_packer_.unpackFieldType().baseType,(byte) 3)){
                        throw new PackException(5,"PACK_TYPEMATCH_ERROR");
                    }
                    gmtReply_ = _packer_.getString();
                    if(_ELEMENT_COUNT_ > 6 ){
                        if( !MessagePacker.matchType(_packer_.unpackFieldType().baseType,(byte) 1)){
                            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
                        }
                        isDelete_ = _packer_.getBool();
                        if(_ELEMENT_COUNT_ > 7 ){
                            if( !MessagePacker.matchType(_packer_.unpackFieldType().baseType,(byte) 1)){
                                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
                            }
                            isBindingMail_ = _packer_.getBool();
                        }
                    }
                }
            }
        }
        // Fields past the eighth are skipped so the stream stays aligned for whatever follows this
        // struct.
        for(int i=8;i<_ELEMENT_COUNT_;i++){
            _packer_.skipField();
        }
    }
}
