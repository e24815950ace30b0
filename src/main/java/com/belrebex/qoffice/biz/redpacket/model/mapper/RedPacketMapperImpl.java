/*
 * Implements each conversion by creating a view object and copying fields one to one through
 * getters and setters, with no change of units, so money stays in fen. Every method returns null
 * for a null input. Nested structs go through the sibling methods, so a missing user, location or
 * share becomes null in the result. The detail conversion calls userAce2Vo, locationAce2Vo and
 * subAce2Vo, and the received-record conversion calls userAce2Vo for the sender.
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

import java.util.ArrayList;
import java.util.List;

public class RedPacketMapperImpl implements RedPacketMapper {

    @Override
    public RedPacketDetailVO ace2Vo(RedPacketDetail detail) {
        // Null in, null out; the same guard opens every method here, so callers must check the
        // result.
        if ( detail == null ) {
            return null;
        }

        RedPacketDetailVO redPacketDetailVO = new RedPacketDetailVO();

        redPacketDetailVO.setType( detail.getType() );
        redPacketDetailVO.setTotalMoney( detail.getTotalMoney() );
        redPacketDetailVO.setOpenMoney( detail.getOpenMoney() );
        redPacketDetailVO.setTotalNum( detail.getTotalNum() );
        redPacketDetailVO.setOpenNum( detail.getOpenNum() );
        redPacketDetailVO.setContent( detail.getContent() );
        // A detail with no sender struct leaves fromUser null, which fromMe tolerates.
        redPacketDetailVO.setFromUser( userAce2Vo( detail.getFromUser() ) );
        redPacketDetailVO.setSendTime( detail.getSendTime() );
        redPacketDetailVO.setStatus( detail.getStatus() );
        redPacketDetailVO.setOrgId( detail.getOrgId() );
        redPacketDetailVO.setGroupId( detail.getGroupId() );
        redPacketDetailVO.setRplInfo( locationAce2Vo( detail.getRplInfo() ) );
        // A null share list is left null instead of becoming an empty list.
        if ( detail.getSubRedPackets() != null ) {
            // Sized to the source so the copy does not have to grow while it fills.
            List<SubRedPacketDetailVO> list = new ArrayList<>( detail.getSubRedPackets().size() );
            for ( SubRedPacketDetail sub : detail.getSubRedPackets() ) {
                // A null entry in the source becomes a null entry here, which keeps positions
                // aligned; myShare skips nulls.
                list.add( subAce2Vo( sub ) );
            }
            redPacketDetailVO.setSubRedPackets( list );
        }
        // The duplicate flag and time are copied as given; nothing here derives them.
        redPacketDetailVO.setIsDup( detail.getIsDup() );
        redPacketDetailVO.setDupTime( detail.getDupTime() );

        return redPacketDetailVO;
    }

    @Override
    public SubRedPacketDetailVO subAce2Vo(SubRedPacketDetail detail) {
        if ( detail == null ) {
            return null;
        }

        SubRedPacketDetailVO subRedPacketDetailVO = new SubRedPacketDetailVO();

        subRedPacketDetailVO.setMoney( detail.getMoney() );
        subRedPacketDetailVO.setUser( userAce2Vo( detail.getUser() ) );
        // An openTime of 0 passes through unchanged and still marks the share as unopened.
        subRedPacketDetailVO.setOpenTime( detail.getOpenTime() );
        subRedPacketDetailVO.setIsBest( detail.getIsBest() );
        subRedPacketDetailVO.setIsAddAccount( detail.getIsAddAccount() );

        return subRedPacketDetailVO;
    }

    @Override
    public AliInfoVO ace2Vo(UserBindAccountResponse response) {
        if ( response == null ) {
            return null;
        }

        AliInfoVO aliInfoVO = new AliInfoVO();

        // Copied as is, so an empty id stays empty for callers that test whether an account is
        // bound.
        aliInfoVO.setBuyerAccountId( response.getBuyerAccountId() );
        aliInfoVO.setAvatar( response.getAvatar() );
        aliInfoVO.setNick( response.getNick() );
        aliInfoVO.setProvince( response.getProvince() );
        aliInfoVO.setCity( response.getCity() );
        aliInfoVO.setGender( response.getGender() );

        return aliInfoVO;
    }

    @Override
    public RedUserVO userAce2Vo(RedPacketUserInfo userInfo) {
        if ( userInfo == null ) {
            return null;
        }

        RedUserVO redUserVO = new RedUserVO();

        // Only uid, name and reply exist on the view, so nothing else on the struct is carried
        // over.
        redUserVO.setUid( userInfo.getUid() );
        redUserVO.setName( userInfo.getName() );
        redUserVO.setReply( userInfo.getReply() );

        return redUserVO;
    }

    @Override
    public RedPacketLocationVO locationAce2Vo(RedPacketLocation location) {
        if ( location == null ) {
            return null;
        }

        RedPacketLocationVO redPacketLocationVO = new RedPacketLocationVO();

        redPacketLocationVO.setLongitude( location.getLongitude() );
        redPacketLocationVO.setLatitude( location.getLatitude() );
        redPacketLocationVO.setAddress( location.getAddress() );
        redPacketLocationVO.setPoi( location.getPoi() );
        redPacketLocationVO.setRange( location.getRange() );

        return redPacketLocationVO;
    }

    @Override
    public RecvRedPacketRecordVO recvAce2Vo(RecvRedPacketOutline outline) {
        if ( outline == null ) {
            return null;
        }

        RecvRedPacketRecordVO recvRedPacketRecordVO = new RecvRedPacketRecordVO();

        // Id, type, money and send time fill the fields shared with RedPacketRecordVO; the
        // remaining fields belong to the received subclass.
        recvRedPacketRecordVO.setId( outline.getId() );
        recvRedPacketRecordVO.setType( outline.getType() );
        recvRedPacketRecordVO.setMoney( outline.getMoney() );
        // Received records carry a sender, so this is the one record conversion that maps a user.
        recvRedPacketRecordVO.setFromUser( userAce2Vo( outline.getFromUser() ) );
        recvRedPacketRecordVO.setSendTime( outline.getSendTime() );
        recvRedPacketRecordVO.setGetStatus( outline.getGetStatus() );

        return recvRedPacketRecordVO;
    }

    @Override
    public SendRedPacketRecordVO sendAce2Vo(SendRedPacketOutline outline) {
        if ( outline == null ) {
            return null;
        }

        SendRedPacketRecordVO sendRedPacketRecordVO = new SendRedPacketRecordVO();

        sendRedPacketRecordVO.setId( outline.getId() );
        sendRedPacketRecordVO.setType( outline.getType() );
        sendRedPacketRecordVO.setMoney( outline.getMoney() );
        // The share count and the taken count let callers compare how many shares of a sent packet
        // were opened.
        sendRedPacketRecordVO.setCount( outline.getCount() );
        sendRedPacketRecordVO.setGetCount( outline.getGetCount() );
        sendRedPacketRecordVO.setSendTime( outline.getSendTime() );
        sendRedPacketRecordVO.setStatus( outline.getStatus() );
        sendRedPacketRecordVO.setIsDup( outline.getIsDup() );

        return sendRedPacketRecordVO;
    }
}
