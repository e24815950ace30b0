/*
 * Declares one conversion per server struct, and the other conversions reuse nested ones such as
 * userAce2Vo for sender and share users. Callers reach it through INSTANCE rather than by
 * constructing an implementation.
 */
package com.belrebex.qoffice.biz.redpacket.model.mapper;

import com.belrebex.protocol.euic.UserBindAccountResponse;
import com.belrebex.protocol.redpacketstruct.RecvRedPacketOutline;
import com.belrebex.protocol.redpacketstruct.RedPacketDetail;
import com.belrebex.protocol.redpacketstruct.RedPacketLocation;
import com.belrebex.protocol.redpacketstruct.RedPacketUserInfo;
import com.belrebex.protocol.redpacketstruct.SendRedPacketOutline;
import com.belrebex.protocol.redpacketstruct.SubRedPacketDetail;
import com.belrebex.qoffice.biz.redpacket.model.AliInfoVO;
import com.belrebex.qoffice.biz.redpacket.model.RecvRedPacketRecordVO;
import com.belrebex.qoffice.biz.redpacket.model.RedPacketDetailVO;
import com.belrebex.qoffice.biz.redpacket.model.RedPacketLocationVO;
import com.belrebex.qoffice.biz.redpacket.model.RedUserVO;
import com.belrebex.qoffice.biz.redpacket.model.SendRedPacketRecordVO;
import com.belrebex.qoffice.biz.redpacket.model.SubRedPacketDetailVO;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the red-packet and account structs of the server onto the view objects. Mappers.getMapper
 * loads RedPacketMapperImpl beside it.
 */
@Mapper
public interface RedPacketMapper {
    /**
     * Resolved once when the interface is initialised. RedPacketRecordsDetailVO calls recvAce2Vo
     * and sendAce2Vo through it for each record.
     */
    RedPacketMapper INSTANCE = Mappers.getMapper(RedPacketMapper.class);

    RedPacketDetailVO ace2Vo(RedPacketDetail detail);

    SubRedPacketDetailVO subAce2Vo(SubRedPacketDetail detail);

    /**
     * Overloads ace2Vo above, so the argument's static type picks the conversion, and a bare null
     * argument would not compile because it is ambiguous.
     */
    AliInfoVO ace2Vo(UserBindAccountResponse response);

    RedUserVO userAce2Vo(RedPacketUserInfo userInfo);

    RedPacketLocationVO locationAce2Vo(RedPacketLocation location);

    RecvRedPacketRecordVO recvAce2Vo(RecvRedPacketOutline outline);

    SendRedPacketRecordVO sendAce2Vo(SendRedPacketOutline outline);
}
