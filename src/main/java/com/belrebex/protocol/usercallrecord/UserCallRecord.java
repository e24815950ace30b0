/*
 * Holds one call record and converts it to and from the MessagePacker wire form. packData writes a
 * field count and then each field behind a one-byte tag, size() predicts the byte length of that
 * output, and unpackData reads it back with a tag check before every field. The last two fields
 * are optional: the count written is 8, 9 or 10 depending on inviteId_ and isDelete_, and the
 * reader accepts any count of at least 8, skipping fields past the tenth. Each CallUser in
 * meetingUser_ packs and unpacks itself in line.
 */
package com.belrebex.protocol.usercallrecord;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;
import com.belrebex.protocol.phonemeeting.CallUser;

import java.util.ArrayList;

public class UserCallRecord implements Packable {

    protected int duration_;
    protected int callType_;
    protected long orgId_;
    protected long startTime_;
    protected long seqId_;
    protected String meetingId_;
    protected String promoterUid_;
    protected ArrayList<CallUser> meetingUser_;
    /**
     * These defaults decide how much is written: an inviteId_ of -1 omits the tenth field and,
     * when isDelete_ is also false, the ninth as well.
     */
    protected boolean isDelete_ = false;
    protected long inviteId_ = -1 ;

    public UserCallRecord() {
    }

    /**
     * Lists the field names in the order packData writes them, as a new list on every call.
     */
    public static ArrayList<String> names() {
        ArrayList<String> ret = new ArrayList<String>( 10 );
        ret.add( "duration" );
        ret.add( "callType" );
        ret.add( "orgId" );
        ret.add( "startTime" );
        ret.add( "seqId" );
        ret.add( "meetingId" );
        ret.add( "promoterUid" );
        ret.add( "meetingUser" );
        ret.add( "isDelete" );
        ret.add( "inviteId" );
        return ret;
    }

    public int getDuration() {
        return duration_;
    }

    public void setDuration( int duration_ ) {
        this.duration_ = duration_;
    }

    public int getCallType() {
        return callType_;
    }

    public void setCallType( int callType_ ) {
        this.callType_ = callType_;
    }

    public long getOrgId() {
        return orgId_;
    }

    public void setOrgId( long orgId_ ) {
        this.orgId_ = orgId_;
    }

    public long getStartTime() {
        return startTime_;
    }

    public void setStartTime( long startTime_ ) {
        this.startTime_ = startTime_;
    }

    public long getSeqId() {
        return seqId_;
    }

    public void setSeqId( long seqId_ ) {
        this.seqId_ = seqId_;
    }

    public String getMeetingId() {
        return meetingId_;
    }

    public void setMeetingId( String meetingId_ ) {
        this.meetingId_ = meetingId_;
    }

    public String getPromoterUid() {
        return promoterUid_;
    }

    public void setPromoterUid( String promoterUid_ ) {
        this.promoterUid_ = promoterUid_;
    }

    public ArrayList<CallUser> getMeetingUser() {
        return meetingUser_;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up in size() and
     * packData.
     */
    public void setMeetingUser( ArrayList<CallUser> meetingUser_ ) {
        this.meetingUser_ = meetingUser_;
    }

    public boolean getIsDelete() {
        return isDelete_;
    }

    /**
     * While inviteId_ is -1, true makes the record pack 9 fields and false makes it pack 8.
     */
    public void setIsDelete( boolean isDelete_ ) {
        this.isDelete_ = isDelete_;
    }

    public long getInviteId() {
        return inviteId_;
    }

    /**
     * Any value other than -1 makes the record pack all 10 fields, including isDelete_ even when
     * it is false.
     */
    public void setInviteId( long inviteId_ ) {
        this.inviteId_ = inviteId_;
    }

    @Override
    public int size() {
        // Example: inviteId_ = -1 with isDelete_ = true gives 9; any other inviteId_ gives 10,
        // because inviteId_ is only ever written after isDelete_.
        byte _numOfField_ = inviteId_==-1?(isDelete_==true?(byte)9:(byte)8):(byte)10;
        // The constant 10 covers the count byte, the seven tags before duration_ through
        // promoterUid_, and the two tag bytes written before meetingUser_.
        int _size_ = 10 + MessagePacker.intSize((int) duration_) + MessagePacker.intSize((int) callType_) + MessagePacker.longSize(orgId_) + MessagePacker.longSize(startTime_) + MessagePacker.longSize(seqId_) + MessagePacker.stringSize(meetingId_) + MessagePacker.stringSize(promoterUid_);
        // A null list costs the single zero byte packData writes for it; otherwise the cost is the
        // length prefix plus each element's own size.
        if(null == meetingUser_ ) {
            _size_ = _size_ + 1;
        } else {
            _size_ = _size_ + MessagePacker.intSize(meetingUser_.size());
            for( int _i_ = 0; _i_ < meetingUser_.size(); ++_i_ ) {
                _size_ += meetingUser_.get(_i_).size();
            }
        }
        // Each early return must stop at the same point as packData does for that count, or the
        // predicted size will not match the bytes written.
        if( _numOfField_ == 8 ) {
            return _size_;
        }
        // Two bytes for the isDelete_ tag and its value, as packData writes them.
        _size_ = _size_ + 2;
        if( _numOfField_ == 9 ) {
            return _size_;
        }
        // One tag byte plus the long for inviteId_.
        _size_ = _size_ + 1 + MessagePacker.longSize(inviteId_);
        return _size_;
    }

    @Override
    public void packData( MessagePacker _obuf_ ) {
        // Computed exactly as in size(), so both methods agree on which optional fields are
        // present.
        byte _numOfField_ = inviteId_==-1?(isDelete_==true?(byte)9:(byte)8):(byte)10;
        _obuf_.writeByte( _numOfField_ );
        _obuf_.writeByte((byte) 2);
        _obuf_.writeInt( (int) duration_ );
        _obuf_.writeByte((byte) 2);
        _obuf_.writeInt( (int) callType_ );
        _obuf_.writeByte((byte) 2);
        _obuf_.writeLong( orgId_ );
        _obuf_.writeByte((byte) 2);
        _obuf_.writeLong( startTime_ );
        _obuf_.writeByte((byte) 2);
        _obuf_.writeLong( seqId_ );
        _obuf_.writeByte((byte) 3);
        _obuf_.writeString( meetingId_ );
        _obuf_.writeByte((byte) 3);
        _obuf_.writeString( promoterUid_ );
        // array field, followed by its element type
        _obuf_.writeByte((byte) 4);
        _obuf_.writeByte((byte) 6);
        // A null list is written as one 0x00 byte in place of a length, with no elements after it.
        if(null == meetingUser_ ) {
            _obuf_.writeByte((byte)0x00);
        } else {
            _obuf_.writeInt( meetingUser_.size() );
            for( int _i_ = 0; _i_ < meetingUser_.size(); ++_i_ ) {
                meetingUser_.get(_i_).packData(_obuf_);
            }
        }
        // The early returns drop trailing optional fields, so a later field appears only when
        // every earlier one does.
        if( _numOfField_ == 8 ) {
            return;
        }
        _obuf_.writeByte((byte) 1);
        _obuf_.writeBoolean( isDelete_ );
        if( _numOfField_ == 9 ) {
            return;
        }
        _obuf_.writeByte((byte) 2);
        _obuf_.writeLong( inviteId_ );
    }

    @Override
    public void unpackData( MessagePacker _ibuf_ ) throws PackException {
        // A count below 8 means a mandatory field is absent, so the record is rejected with length
        // error code 3.
        byte _rnof_ = _ibuf_.readByte();
        if( _rnof_ < 8 ) {
            throw new PackException( 3, "PACK_LENGTH_ERROR" );
        }
        // Each field's tag is checked before its value is read; a mismatch throws code 5, and
        // fields already read stay set on this object.
        if(!MessagePacker.matchType(_ibuf_.readFieldType().baseType, (byte) 2)) {
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
        }
    duration_ = _ibuf_.readInt();
        if(!MessagePacker.matchType(_ibuf_.readFieldType().baseType, (byte) 2)) {
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
        }
    callType_ = _ibuf_.readInt();
        if(!MessagePacker.matchType(_ibuf_.readFieldType().baseType, (byte) 2)) {
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
        }
    orgId_ = _ibuf_.readLong();
        if(!MessagePacker.matchType(_ibuf_.readFieldType().baseType, (byte) 2)) {
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
        }
    startTime_ = _ibuf_.readLong();
        if(!MessagePacker.matchType(_ibuf_.readFieldType().baseType, (byte) 2)) {
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
        }
    seqId_ = _ibuf_.readLong();
        if(!MessagePacker.matchType(_ibuf_.readFieldType().baseType, (byte) 3)) {
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
        }
    meetingId_ = _ibuf_.readString();
        if(!MessagePacker.matchType(_ibuf_.readFieldType().baseType, (byte) 3)) {
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
        }
    promoterUid_ = _ibuf_.readString();
        if(!MessagePacker.matchType(_ibuf_.readFieldType().baseType, (byte) 4)) {
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
        }
        {
            // The length is bounded to 0 through 10485760 before any list is allocated, so a bad
            // length cannot request a negative or huge capacity.
            int _length_ = _ibuf_.readInt();
            if( _length_ > 10485760 || _length_ < 0 ) {
                throw new PackException( 3, "PACK_LENGTH_ERROR" );
            }
            // A zero length allocates no list, so a newly constructed record keeps meetingUser_
            // null.
            if( _length_ > 0 ) {
                meetingUser_ = new ArrayList<CallUser>(_length_);
            }
            for ( int _i0_ = 0; _i0_ < _length_; ++_i0_ ) {
                CallUser _x_ = new CallUser();
                _x_.unpackData(_ibuf_);
                meetingUser_.add(_x_);
            }
        }
        // With 8 fields, isDelete_ and inviteId_ keep their current values, which on a new record
        // are false and -1, the same defaults that make the writer emit 8.
        if( _rnof_ == 8 ) {
            return;
        }
        if(!MessagePacker.matchType(_ibuf_.readFieldType().baseType, (byte) 1)) {
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
        }
    isDelete_ = _ibuf_.readBoolean();
        // With 9 fields, inviteId_ keeps its current value, -1 on a new record.
        if( _rnof_ == 9 ) {
            return;
        }
        if(!MessagePacker.matchType(_ibuf_.readFieldType().baseType, (byte) 2)) {
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
        }
    inviteId_ = _ibuf_.readLong();
        // skip fields unknown to this version
        for( int _i_ = 10; _i_ < _rnof_; ++_i_ ) {
            // Example: a count of 12 skips two further fields after inviteId_, so the buffer ends
            // past the whole record.
            _ibuf_.skipField();
        }
        return;
    }

}
