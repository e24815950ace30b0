/*
 * Implements PhoneMapper's two conversions, and MapStruct's Mappers.getMapper loads it for
 * PhoneMapper.INSTANCE. memberListAce2Vo wraps each CallUser in a PhoneMemberVo through that
 * class's constructor. recordVo2Ace copies a PhoneRecordVo field by field into a new
 * UserCallRecord and converts its members through memberVo2Ace.
 */
package com.belrebex.qoffice.biz.umeet.model.mapper;

import com.belrebex.protocol.phonemeeting.CallUser;
import com.belrebex.protocol.usercallrecord.UserCallRecord;
import com.belrebex.qoffice.biz.umeet.model.PhoneMemberVo;
import com.belrebex.qoffice.biz.umeet.model.PhoneRecordVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Field-by-field copies; every method returns null for null input. A record's time is kept in
 * milliseconds and goes on the wire in seconds, the reverse of PhoneRecordVo(UserCallRecord).
 */
public class PhoneMapperImpl extends PhoneMapper {

    @Override
    public List<PhoneMemberVo> memberListAce2Vo(List<CallUser> users) {
        if ( users == null ) {
            return null;
        }
        // Presized to the input length. A null CallUser becomes a null entry rather than being
        // skipped, so output position i always matches input position i.
        List<PhoneMemberVo> list = new ArrayList<>( users.size() );
        for ( CallUser user : users ) {
            list.add( user == null ? null : new PhoneMemberVo( user ) );
        }
        return list;
    }

    /**
     * Used only by recordVo2Ace. Copies phone, name and userId onto mobile, username and uid, and
     * leaves every other CallUser field at its default.
     */
    private CallUser memberVo2Ace(PhoneMemberVo member) {
        if ( member == null ) {
            return null;
        }
        CallUser callUser = new CallUser();
        callUser.setMobile( member.getPhone() );
        callUser.setUsername( member.getName() );
        callUser.setUid( member.getUserId() );
        return callUser;
    }

    @Override
    public UserCallRecord recordVo2Ace(PhoneRecordVo record) {
        if ( record == null ) {
            return null;
        }
        UserCallRecord userCallRecord = new UserCallRecord();
        userCallRecord.setSeqId( record.seqId );
        userCallRecord.setMeetingId( record.meetId );
        userCallRecord.setPromoterUid( record.createId );
        userCallRecord.setCallType( record.type );
        userCallRecord.setDuration( record.duration );
        // Integer division truncates, so 12,345 ms becomes 12 s and the sub-second part is lost.
        userCallRecord.setStartTime( record.time / 1000L );
        // When the member list is null, setMeetingUser is never called and the record keeps its
        // default; a null member inside the list becomes a null entry.
        if ( record.getUmeetMembers() != null ) {
            ArrayList<CallUser> users = new ArrayList<>( record.getUmeetMembers().size() );
            for ( PhoneMemberVo member : record.getUmeetMembers() ) {
                users.add( memberVo2Ace( member ) );
            }
            userCallRecord.setMeetingUser( users );
        }
        return userCallRecord;
    }
}
