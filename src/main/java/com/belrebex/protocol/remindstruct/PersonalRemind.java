/*
 * Packs a personal reminder with MessagePacker: three required fields (int type, long time, string
 * content) followed by five optional ones, namely a source code, an extra string, a nested
 * RAttachment, a nested RFrequency and a voice flag. packData() writes the count byte and then the
 * tagged fields in order, trimming trailing optional fields while they are empty; size() must
 * mirror both that count and those bytes. unpackData() requires the three required fields, fills
 * as many optional ones as the count covers (creating nested objects when null), and skips unknown
 * extras.
 */
package com.belrebex.protocol.remindstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class PersonalRemind implements Packable
{
    /**
     * Both nested objects are created here, so with default values the reference checks in size()
     * and packData() stop the trimming at rfrequency_.
     */
    public PersonalRemind(){
        this.fromSource_ = 0;
        this.extra_ = "";
        this.attachment_ = new RAttachment();
        this.rfrequency_ = new RFrequency();
        this.isVoiceRemind_ = false;
    }

    public static ArrayList<String> names(){
        ArrayList<String> fields = new ArrayList<String>(8);
        fields.add("remindType");
        fields.add("remindTime");
        fields.add("content");
        fields.add("fromSource");
        fields.add("extra");
        fields.add("attachment");
        fields.add("rfrequency");
        fields.add("isVoiceRemind");
        return fields;
    }

    public int getRemindType(){
        return this.remindType_;
    }
    public void setRemindType( int m_remindType ){
        this.remindType_ = m_remindType;
    }
    protected int remindType_;
    public long getRemindTime(){
        return this.remindTime_;
    }
    public void setRemindTime( long m_remindTime ){
        this.remindTime_ = m_remindTime;
    }
    protected long remindTime_;
    public String getContent(){
        return this.content_;
    }
    public void setContent( String m_content ){
        this.content_ = m_content;
    }
    protected String content_;
    public int getFromSource(){
        return this.fromSource_;
    }
    public void setFromSource( int m_fromSource ){
        this.fromSource_ = m_fromSource;
    }
    protected int fromSource_ = 0;
    public String getExtra(){
        return this.extra_;
    }
    public void setExtra( String m_extra ){
        this.extra_ = m_extra;
    }
    protected String extra_ = "";
    public RAttachment getAttachment(){
        return this.attachment_;
    }
    public void setAttachment( RAttachment m_attachment ){
        this.attachment_ = m_attachment;
    }
    protected RAttachment attachment_;
    public RFrequency getRfrequency(){
        return this.rfrequency_;
    }
    public void setRfrequency( RFrequency m_rfrequency ){
        this.rfrequency_ = m_rfrequency;
    }
    protected RFrequency rfrequency_;
    public boolean getIsVoiceRemind(){
        return this.isVoiceRemind_;
    }
    public void setIsVoiceRemind( boolean m_isVoiceRemind ){
        this.isVoiceRemind_ = m_isVoiceRemind;
    }
    protected boolean isVoiceRemind_ = false;

    @Override
    public int size(){
        int _PACK_NAME_UID = 0;
        // Example: with the constructor's defaults, isVoiceRemind false drops the count to 7, and
        // the non-null rfrequency_ ends the trimming, so fields four to seven are all written.
        byte _ELEMENT_COUNT_ = 8;
        if(isVoiceRemind_ == false) {
            _ELEMENT_COUNT_--;
            // A nested struct counts as absent only when it is null; an empty but non-null
            // RAttachment or RFrequency is still written, and so is every field before it.
            if(rfrequency_ == null) {
                _ELEMENT_COUNT_--;
                if(attachment_ == null) {
                    _ELEMENT_COUNT_--;
                    if("".equals(extra_)) {
                        _ELEMENT_COUNT_--;
                        if(fromSource_ == 0) {
                            _ELEMENT_COUNT_--;
                        }
                    }
                }
            }
        }
        // Two bytes for the count byte and the first tag, then one tag byte before each later
        // field plus the size of its value.
        _PACK_NAME_UID += 2;
        _PACK_NAME_UID += MessagePacker.sizeInt(remindType_);
        _PACK_NAME_UID += 1;
        _PACK_NAME_UID += MessagePacker.sizeLong(remindTime_);
        _PACK_NAME_UID += 1;
        _PACK_NAME_UID += MessagePacker.sizeString(content_);
        if(_ELEMENT_COUNT_ > 3) {
            _PACK_NAME_UID += 1;
            _PACK_NAME_UID += MessagePacker.sizeInt(fromSource_);
            if(_ELEMENT_COUNT_ > 4) {
                _PACK_NAME_UID += 1;
                _PACK_NAME_UID += MessagePacker.sizeString(extra_);
                if(_ELEMENT_COUNT_ > 5) {
                    _PACK_NAME_UID += 1;
                    // The nested sizes come from the nested objects' own size(), which counts
                    // their own count and tag bytes.
                    _PACK_NAME_UID += attachment_.size();
                    if(_ELEMENT_COUNT_ > 6) {
                        _PACK_NAME_UID += 1;
                        _PACK_NAME_UID += rfrequency_.size();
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
        if(isVoiceRemind_ == false) {
            _ELEMENT_COUNT_--;
            if(rfrequency_ == null) {
                _ELEMENT_COUNT_--;
                if(attachment_ == null) {
                    _ELEMENT_COUNT_--;
                    if("".equals(extra_)) {
                        _ELEMENT_COUNT_--;
                        if(fromSource_ == 0) {
                            _ELEMENT_COUNT_--;
                        }
                    }
                }
            }
        }
        // Tag 2 comes before the int and long values, 3 before strings, 6 before nested structs
        // and 1 before the boolean; the reader checks each of these.
        _packer_.putByte((byte) _ELEMENT_COUNT_);
        _packer_.putByte((byte) 2);
        _packer_.putInt( remindType_);
        _packer_.putByte((byte) 2);
        _packer_.putLong( remindTime_);
        _packer_.putByte((byte) 3);
        _packer_.putString( content_);
        if(_ELEMENT_COUNT_ > 3) {
            _packer_.putByte((byte) 2);
            _packer_.putInt( fromSource_);
            if(_ELEMENT_COUNT_ > 4) {
                _packer_.putByte((byte) 3);
                _packer_.putString( extra_);
                if(_ELEMENT_COUNT_ > 5) {
                    _packer_.putByte((byte) 6);
                    attachment_.packData(_packer_);
                    if(_ELEMENT_COUNT_ > 6) {
                        _packer_.putByte((byte) 6);
                        rfrequency_.packData(_packer_);
                        if(_ELEMENT_COUNT_ > 7) {
                            _packer_.putByte((byte) 1);
                            _packer_.putBool( isVoiceRemind_);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void unpackData( MessagePacker _packer_ ) throws PackException{
        byte _ELEMENT_COUNT_ = _packer_.getByte();
        // The three required fields must be present; a shorter count throws before any field is
        // read.
        if(_ELEMENT_COUNT_ < 3) {
            throw new PackException(3,"PACK_LENGTH_ERROR");
        }
        if( !MessagePacker.matchType(_packer_.unpackFieldType().baseType,(byte) 2)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        remindType_ = _packer_.getInt();
        if( !MessagePacker.matchType(_packer_.unpackFieldType().baseType,(byte) 2)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        remindTime_ = _packer_.getLong();
        if( !MessagePacker.matchType(_packer_.unpackFieldType().baseType,(byte) 3)){
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        content_ = _packer_.getString();
        // Optional fields beyond the count are left as they were, not reset to their defaults.
        if(_ELEMENT_COUNT_ > 3 ){
            if( !MessagePacker.matchType(_packer_.unpackFieldType().baseType,(byte) 2)){
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            fromSource_ = _packer_.getInt();
            if(_ELEMENT_COUNT_ > 4 ){
                if( !MessagePacker.matchType(_packer_.unpackFieldType().baseType,(byte) 3)){
                    throw new PackException(5,"PACK_TYPEMATCH_ERROR");
                }
                extra_ = _packer_.getString();
                if(_ELEMENT_COUNT_ > 5 ){
                    if( !MessagePacker.matchType(_packer_.unpackFieldType().baseType,(byte) 6)){
                        throw new PackException(5,"PACK_TYPEMATCH_ERROR");
                    }
                    // A nested object that a setter left null is recreated so the incoming data
                    // has a target; an existing one is filled in place.
                    if(attachment_ == null) {
                        attachment_ = new RAttachment();
                    }
                    attachment_.unpackData(_packer_);
                    if(_ELEMENT_COUNT_ > 6 ){
                        if( !MessagePacker.matchType(_packer_.unpackFieldType().baseType,(byte) 6)){
                            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
                        }
                        if(rfrequency_ == null) {
                            rfrequency_ = new RFrequency();
                        }
                        rfrequency_.unpackData(_packer_);
                        if(_ELEMENT_COUNT_ > 7 ){
                            if( !MessagePacker.matchType(_packer_.unpackFieldType().baseType,(byte) 1)){
                                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
                            }
                            isVoiceRemind_ = _packer_.getBool();
                        }
                    }
                }
            }
        }
        // Fields past the eighth are skipped so the packer ends after this struct.
        for(int i=8;i<_ELEMENT_COUNT_;i++){
            _packer_.skipField();
        }
    }
}
