/*
 * Implements the abstract mappings field by field. Every public and protected mapping returns null
 * for a null input. Every list mapping returns null for a null list and otherwise maps each
 * element, so a null element becomes a null entry. Meeting conversions reuse the member and
 * creator mappings for nested objects. ace2Vo reads its detail fields through private helpers that
 * tolerate a missing OrderInfo or OrderDetail. Several mappings carry only a subset of the fields,
 * as noted at each method.
 */
package com.belrebex.qoffice.biz.orderphonemeeting.model;

import com.belrebex.core.db.entity.OrderPhoneEntity;
import com.belrebex.protocol.orderphonemeeting.OrderBasicInfo;
import com.belrebex.protocol.orderphonemeeting.OrderCreator;
import com.belrebex.protocol.orderphonemeeting.OrderDetail;
import com.belrebex.protocol.orderphonemeeting.OrderInfo;
import com.belrebex.protocol.orderphonemeeting.OrderMember;
import com.belrebex.qoffice.biz.umeet.model.PhoneMemberVo;

import java.util.ArrayList;
import java.util.List;

public class OrderPhoneMapperImpl extends OrderPhoneMapper {

    /**
     * Only uid, name, mobile and the delete flag reach the OrderCreator. Read, refuse, reason and
     * refuseTime are not carried.
     */
    @Override
    public OrderCreator creatorVo2Ace(OrderMemberVo member) {
        if ( member == null ) {
            return null;
        }

        OrderCreator orderCreator = new OrderCreator();

        orderCreator.setUid( member.getUid() );
        orderCreator.setName( member.getName() );
        orderCreator.setMobile( member.getMobile() );
        orderCreator.setIsDelete( member.getIsDelete() );

        return orderCreator;
    }

    /**
     * Copies the same four fields back, so the result keeps its defaults for the rest: isRead and
     * isRefuse false, reason empty and refuseTime 0.
     */
    @Override
    public OrderMemberVo creatorAce2Vo(OrderCreator creator) {
        if ( creator == null ) {
            return null;
        }

        OrderMemberVo orderMemberVo = new OrderMemberVo();

        orderMemberVo.setUid( creator.getUid() );
        orderMemberVo.setName( creator.getName() );
        orderMemberVo.setMobile( creator.getMobile() );
        orderMemberVo.setIsDelete( creator.getIsDelete() );

        return orderMemberVo;
    }

    /**
     * Unlike the creator mapping, this copies all eight member fields, including the refusal
     * reason and time.
     */
    @Override
    public OrderMember memberVo2Ace(OrderMemberVo member) {
        if ( member == null ) {
            return null;
        }

        OrderMember orderMember = new OrderMember();

        orderMember.setUid( member.getUid() );
        orderMember.setName( member.getName() );
        orderMember.setMobile( member.getMobile() );
        orderMember.setIsRead( member.getIsRead() );
        orderMember.setIsRefuse( member.getIsRefuse() );
        orderMember.setIsDelete( member.getIsDelete() );
        orderMember.setReason( member.getReason() );
        orderMember.setRefuseTime( member.getRefuseTime() );

        return orderMember;
    }

    /**
     * Copies the same eight fields in the other direction.
     */
    @Override
    public OrderMemberVo memberAce2Vo(OrderMember member) {
        if ( member == null ) {
            return null;
        }

        OrderMemberVo orderMemberVo = new OrderMemberVo();

        orderMemberVo.setUid( member.getUid() );
        orderMemberVo.setName( member.getName() );
        orderMemberVo.setMobile( member.getMobile() );
        orderMemberVo.setIsRead( member.getIsRead() );
        orderMemberVo.setIsRefuse( member.getIsRefuse() );
        orderMemberVo.setIsDelete( member.getIsDelete() );
        orderMemberVo.setReason( member.getReason() );
        orderMemberVo.setRefuseTime( member.getRefuseTime() );

        return orderMemberVo;
    }

    /**
     * Copies only the scalar columns. Members and creator are not set here, and db2Vo fills them
     * from JSON.
     */
    @Override
    protected OrderPhoneVo _db2Vo(OrderPhoneEntity entity) {
        if ( entity == null ) {
            return null;
        }

        OrderPhoneVo orderPhoneVo = new OrderPhoneVo();

        orderPhoneVo.setOrderId( entity.getOrderId() );
        orderPhoneVo.setSubject( entity.getSubject() );
        orderPhoneVo.setBeginTime( entity.getBeginTime() );
        orderPhoneVo.setRemindMin( entity.getRemindMin() );
        orderPhoneVo.setRemindType( entity.getRemindType() );
        orderPhoneVo.setCreateTime( entity.getCreateTime() );
        orderPhoneVo.setStatus( entity.getStatus() );
        orderPhoneVo.setMeetingId( entity.getMeetingId() );
        orderPhoneVo.setCancelTime( entity.getCancelTime() );

        return orderPhoneVo;
    }

    /**
     * Sets the nine scalar columns. vo2Db writes the members and creator columns afterwards.
     */
    @Override
    protected OrderPhoneEntity _vo2Db(OrderPhoneVo vo) {
        if ( vo == null ) {
            return null;
        }

        OrderPhoneEntity orderPhoneEntity = new OrderPhoneEntity();

        orderPhoneEntity.setOrderId( vo.getOrderId() );
        orderPhoneEntity.setCreateTime( vo.getCreateTime() );
        orderPhoneEntity.setStatus( vo.getStatus() );
        orderPhoneEntity.setMeetingId( vo.getMeetingId() );
        orderPhoneEntity.setCancelTime( vo.getCancelTime() );
        orderPhoneEntity.setSubject( vo.getSubject() );
        orderPhoneEntity.setBeginTime( vo.getBeginTime() );
        orderPhoneEntity.setRemindMin( vo.getRemindMin() );
        orderPhoneEntity.setRemindType( vo.getRemindType() );

        return orderPhoneEntity;
    }

    /**
     * Builds the detail only from the meeting content: subject, begin time, reminder settings,
     * creator and members. orderId, status, meetingId and the create and cancel times are not
     * included.
     */
    @Override
    public OrderDetail vo2Ace(OrderPhoneVo vo) {
        if ( vo == null ) {
            return null;
        }

        OrderDetail orderDetail = new OrderDetail();

        orderDetail.setSubject( vo.getSubject() );
        orderDetail.setBeginTime( vo.getBeginTime() );
        orderDetail.setRemindMin( vo.getRemindMin() );
        orderDetail.setRemindType( vo.getRemindType() );
        orderDetail.setCreator( creatorVo2Ace( vo.getCreator() ) );
        orderDetail.setMembers( orderMemberVoListToOrderMemberArrayList( vo.getMembers() ) );

        return orderDetail;
    }

    /**
     * Detail fields come through the infoDetail helpers. An OrderInfo without a detail therefore
     * yields a null subject, creator and members, and 0 for begin time and reminder values.
     * createTime, status, meetingId and cancelTime are read directly from orderInfo. orderId is
     * not set by this mapping.
     */
    @Override
    public OrderPhoneVo ace2Vo(OrderInfo orderInfo) {
        if ( orderInfo == null ) {
            return null;
        }

        OrderPhoneVo orderPhoneVo = new OrderPhoneVo();

        orderPhoneVo.setCreator( creatorAce2Vo( infoDetailCreator( orderInfo ) ) );
        orderPhoneVo.setSubject( infoDetailSubject( orderInfo ) );
        orderPhoneVo.setMembers( orderMemberArrayListToOrderMemberVoList( infoDetailMembers( orderInfo ) ) );
        orderPhoneVo.setBeginTime( infoDetailBeginTime( orderInfo ) );
        orderPhoneVo.setRemindMin( infoDetailRemindMin( orderInfo ) );
        orderPhoneVo.setRemindType( infoDetailRemindType( orderInfo ) );
        orderPhoneVo.setCreateTime( orderInfo.getCreateTime() );
        orderPhoneVo.setStatus( orderInfo.getStatus() );
        orderPhoneVo.setMeetingId( orderInfo.getMeetingId() );
        orderPhoneVo.setCancelTime( orderInfo.getCancelTime() );

        return orderPhoneVo;
    }

    /**
     * List entries carry id, subject, begin time, creator, members, status and meetingId. Reminder
     * settings and the create and cancel times keep the OrderPhoneVo defaults.
     */
    @Override
    public OrderPhoneVo basicInfo2Vo(OrderBasicInfo basicInfo) {
        if ( basicInfo == null ) {
            return null;
        }

        OrderPhoneVo orderPhoneVo = new OrderPhoneVo();

        orderPhoneVo.setOrderId( basicInfo.getOrderId() );
        orderPhoneVo.setSubject( basicInfo.getSubject() );
        orderPhoneVo.setBeginTime( basicInfo.getBeginTime() );
        orderPhoneVo.setCreator( creatorAce2Vo( basicInfo.getCreator() ) );
        orderPhoneVo.setMembers( orderMemberArrayListToOrderMemberVoList( basicInfo.getMembers() ) );
        orderPhoneVo.setStatus( basicInfo.getStatus() );
        orderPhoneVo.setMeetingId( basicInfo.getMeetingId() );

        return orderPhoneVo;
    }

    @Override
    public List<OrderPhoneVo> ListbasicInfo2Vo(List<OrderBasicInfo> list) {
        if ( list == null ) {
            return null;
        }

        List<OrderPhoneVo> list1 = new ArrayList<OrderPhoneVo>();
        for ( OrderBasicInfo orderBasicInfo : list ) {
            list1.add( basicInfo2Vo( orderBasicInfo ) );
        }

        return list1;
    }

    /**
     * Keeps only mobile as phone, uid as userId, and name. Every flag and the refusal data are
     * dropped.
     */
    @Override
    public PhoneMemberVo member2Member(OrderMemberVo member) {
        if ( member == null ) {
            return null;
        }

        PhoneMemberVo phoneMemberVo = new PhoneMemberVo();

        phoneMemberVo.setPhone( member.getMobile() );
        phoneMemberVo.setUserId( member.getUid() );
        phoneMemberVo.setName( member.getName() );

        return phoneMemberVo;
    }

    @Override
    public List<PhoneMemberVo> member2MemberList(List<OrderMemberVo> list) {
        if ( list == null ) {
            return null;
        }

        List<PhoneMemberVo> list1 = new ArrayList<PhoneMemberVo>();
        for ( OrderMemberVo orderMemberVo : list ) {
            list1.add( member2Member( orderMemberVo ) );
        }

        return list1;
    }

    /**
     * Used by vo2Ace. Each member goes through memberVo2Ace, so all eight member fields are sent.
     */
    protected ArrayList<OrderMember> orderMemberVoListToOrderMemberArrayList(List<OrderMemberVo> list) {
        if ( list == null ) {
            return null;
        }

        ArrayList<OrderMember> arrayList = new ArrayList<OrderMember>();
        for ( OrderMemberVo orderMemberVo : list ) {
            arrayList.add( memberVo2Ace( orderMemberVo ) );
        }

        return arrayList;
    }

    /**
     * Walks from orderInfo to detail to creator and returns null at the first missing link. The
     * last null check returns the same value either way.
     */
    private OrderCreator infoDetailCreator(OrderInfo orderInfo) {
        if ( orderInfo == null ) {
            return null;
        }
        OrderDetail detail = orderInfo.getDetail();
        if ( detail == null ) {
            return null;
        }
        OrderCreator creator = detail.getCreator();
        if ( creator == null ) {
            return null;
        }
        return creator;
    }

    private String infoDetailSubject(OrderInfo orderInfo) {
        if ( orderInfo == null ) {
            return null;
        }
        OrderDetail detail = orderInfo.getDetail();
        if ( detail == null ) {
            return null;
        }
        String subject = detail.getSubject();
        if ( subject == null ) {
            return null;
        }
        return subject;
    }

    /**
     * Follows the same null-tolerant walk as infoDetailCreator, but for the members list.
     */
    private ArrayList<OrderMember> infoDetailMembers(OrderInfo orderInfo) {
        if ( orderInfo == null ) {
            return null;
        }
        OrderDetail detail = orderInfo.getDetail();
        if ( detail == null ) {
            return null;
        }
        ArrayList<OrderMember> members = detail.getMembers();
        if ( members == null ) {
            return null;
        }
        return members;
    }

    protected List<OrderMemberVo> orderMemberArrayListToOrderMemberVoList(ArrayList<OrderMember> arrayList) {
        if ( arrayList == null ) {
            return null;
        }

        List<OrderMemberVo> list = new ArrayList<OrderMemberVo>();
        for ( OrderMember orderMember : arrayList ) {
            list.add( memberAce2Vo( orderMember ) );
        }

        return list;
    }

    /**
     * A primitive cannot be null, so a missing OrderInfo or detail gives 0, and a caller cannot
     * tell that apart from a real begin time of 0.
     */
    private long infoDetailBeginTime(OrderInfo orderInfo) {
        if ( orderInfo == null ) {
            return 0L;
        }
        OrderDetail detail = orderInfo.getDetail();
        if ( detail == null ) {
            return 0L;
        }
        long beginTime = detail.getBeginTime();
        return beginTime;
    }

    /**
     * As with the begin time, 0 stands both for a missing detail and for an actual value of 0.
     */
    private int infoDetailRemindMin(OrderInfo orderInfo) {
        if ( orderInfo == null ) {
            return 0;
        }
        OrderDetail detail = orderInfo.getDetail();
        if ( detail == null ) {
            return 0;
        }
        int remindMin = detail.getRemindMin();
        return remindMin;
    }

    /**
     * Falls back to 0 on the same missing links as the other primitive helpers.
     */
    private int infoDetailRemindType(OrderInfo orderInfo) {
        if ( orderInfo == null ) {
            return 0;
        }
        OrderDetail detail = orderInfo.getDetail();
        if ( detail == null ) {
            return 0;
        }
        int remindType = detail.getRemindType();
        return remindType;
    }
}
