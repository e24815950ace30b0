package com.belrebex.qoffice.biz.umeet.model.mapper;

import com.belrebex.protocol.phonemeeting.CallUser;
import com.belrebex.protocol.usercallrecord.UserCallRecord;
import com.belrebex.qoffice.biz.umeet.model.PhoneMemberVo;
import com.belrebex.qoffice.biz.umeet.model.PhoneRecordVo;

import java.util.List;

import org.mapstruct.factory.Mappers;

/**
 * Copies call records and call members between the protocol and the view models.
 */
public abstract class PhoneMapper {

    public static PhoneMapper INSTANCE = Mappers.getMapper(PhoneMapper.class);

    public abstract List<PhoneMemberVo> memberListAce2Vo(List<CallUser> users);

    public abstract UserCallRecord recordVo2Ace(PhoneRecordVo record);
}
