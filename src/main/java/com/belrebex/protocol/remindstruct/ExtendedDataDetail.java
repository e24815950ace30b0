/*
 * Packs and unpacks three optional values (an int status, a string id and a long org id) with
 * MessagePacker, dropping fields from the end while they still hold their defaults of -1, empty
 * string and 0. size() and packData() compute the element count with the same nested checks, so
 * size() must keep matching the bytes packData() writes. unpackData() reads that count back and
 * fills only the fields it covers.
 */
package com.belrebex.protocol.remindstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class ExtendedDataDetail implements Packable
{
    public ExtendedDataDetail(){
    }

    /**
     * Returns a new list of the field names in the order they go on the wire.
     */
    public static ArrayList<String> names(){
        ArrayList<String> fields = new ArrayList<String>(3);
        fields.add("meetRoomApproveStatus");
        fields.add("approveId");
        fields.add("orgId");
        return fields;
    }

    public int getMeetRoomApproveStatus(){
        return this.meetRoomApproveStatus_;
    }
    public void setMeetRoomApproveStatus( int m_meetRoomApproveStatus ){
        this.meetRoomApproveStatus_ = m_meetRoomApproveStatus;
    }
    /**
     * -1 is the value that lets this field be left out, but only when the two later fields are
     * also at their defaults.
     */
    protected int meetRoomApproveStatus_ = -1;
    public String getApproveId(){
        return this.approveId_;
    }
    public void setApproveId( String m_approveId ){
        this.approveId_ = m_approveId;
    }
    protected String approveId_ = "";
    public long getOrgId(){
        return this.orgId_;
    }
    public void setOrgId( long m_orgId ){
        this.orgId_ = m_orgId;
    }
    protected long orgId_ = 0;

    @Override
    public int size(){
        // The count walks back from the last field and stops at the first one that is not at its
        // default, so only a trailing run of defaults is dropped; with orgId 0, approveId "a" and
        // status -1 the count is 2, and the status -1 is still written.
        int _PACK_NAME_UID = 0;
        byte _ELEMENT_COUNT_ = 3;
        if(orgId_ == 0) {
            _ELEMENT_COUNT_--;
            if("".equals(approveId_)) {
                _ELEMENT_COUNT_--;
                if(meetRoomApproveStatus_ == -1) {
                    _ELEMENT_COUNT_--;
                }
            }
        }
        if(_ELEMENT_COUNT_ > 0) {
            // Two bytes cover the count byte and the first field's tag; each later field adds one
            // tag byte plus the size of its value.
            _PACK_NAME_UID += 2;
            _PACK_NAME_UID += MessagePacker.sizeInt(meetRoomApproveStatus_);
            if(_ELEMENT_COUNT_ > 1) {
                _PACK_NAME_UID += 1;
                _PACK_NAME_UID += MessagePacker.sizeString(approveId_);
                if(_ELEMENT_COUNT_ > 2) {
                    _PACK_NAME_UID += 1;
                    _PACK_NAME_UID += MessagePacker.sizeLong(orgId_);
                }
            }
        } else {
            // With all three fields at their defaults, only the count byte is written.
            _PACK_NAME_UID += 1;
        }
        return _PACK_NAME_UID;
    }

    @Override
    public void packData(MessagePacker _packer_){
        byte _ELEMENT_COUNT_ = 3;
        if(orgId_ == 0) {
            _ELEMENT_COUNT_--;
            if("".equals(approveId_)) {
                _ELEMENT_COUNT_--;
                if(meetRoomApproveStatus_ == -1) {
                    _ELEMENT_COUNT_--;
                }
            }
        }
        // The count byte goes first so the reader knows how many tagged fields follow; tag 2 comes
        // before the int and long values and tag 3 before the string.
        _packer_.putByte((byte) _ELEMENT_COUNT_);
        if(_ELEMENT_COUNT_ > 0) {
            _packer_.putByte((byte) 2);
            _packer_.putInt( meetRoomApproveStatus_);
            if(_ELEMENT_COUNT_ > 1) {
                _packer_.putByte((byte) 3);
                _packer_.putString( approveId_);
                if(_ELEMENT_COUNT_ > 2) {
                    _packer_.putByte((byte) 2);
                    _packer_.putLong( orgId_);
                }
            }
        }
    }

    @Override
    public void unpackData( MessagePacker _packer_ ) throws PackException{
        // No minimum is enforced: a count of 0 reads nothing, and fields the count does not cover
        // keep their current values rather than being reset.
        byte _ELEMENT_COUNT_ = _packer_.getByte();
        if(_ELEMENT_COUNT_ > 0 ){
            if( !MessagePacker.matchType(_packer_.unpackFieldType().baseType,(byte) 2)){
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            meetRoomApproveStatus_ = _packer_.getInt();
            if(_ELEMENT_COUNT_ > 1 ){
                if( !MessagePacker.matchType(_packer_.unpackFieldType().baseType,(byte) 3)){
                    throw new PackException(5,"PACK_TYPEMATCH_ERROR");
                }
                approveId_ = _packer_.getString();
                if(_ELEMENT_COUNT_ > 2 ){
                    if( !MessagePacker.matchType(_packer_.unpackFieldType().baseType,(byte) 2)){
                        throw new PackException(5,"PACK_TYPEMATCH_ERROR");
                    }
                    orgId_ = _packer_.getLong();
                }
            }
        }
        // Fields past the three known ones are passed over with skipField, so the packer ends up
        // just after this struct.
        for(int i=3;i<_ELEMENT_COUNT_;i++){
            _packer_.skipField();
        }
    }
}
