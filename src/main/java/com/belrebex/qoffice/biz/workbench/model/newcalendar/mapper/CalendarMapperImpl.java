/*
 * Implements the four field-copy methods of CalendarMapper, each copying matching properties one
 * by one and returning null for a null source. The copies leave the list-valued fields to the base
 * class, which calls these methods first and then fills members and warn times. _ace2Vo reads from
 * the nested detail and creator of a ScheduleShareInfo through small private helpers. Each helper
 * returns null, 0 or false when the info, detail or creator is missing, so a share record without
 * a detail still yields a CalendarVo holding empty values instead of failing.
 */
package com.belrebex.qoffice.biz.workbench.model.newcalendar.mapper;

import com.belrebex.core.db.entity.CalendarEntity;
import com.belrebex.protocol.remindstruct.CreateUser;
import com.belrebex.protocol.schedulesharesrv.ScheduleShareDetail;
import com.belrebex.protocol.schedulesharesrv.ScheduleShareInfo;
import com.belrebex.qoffice.biz.workbench.model.newcalendar.CalendarVo;

/**
 * Mappers.getMapper in CalendarMapper loads this class by its name, so the class name and package
 * must stay as they are.
 */
public class CalendarMapperImpl extends CalendarMapper {

    /**
     * Copies every scalar column, including the stored personal fields. members and warnTime are
     * skipped here because the entity holds them as JSON strings that db2Vo decodes afterwards.
     */
    @Override
    protected CalendarVo _db2Vo(CalendarEntity entity) {
        if ( entity == null ) {
            return null;
        }

        CalendarVo calendarVo = new CalendarVo();
        calendarVo.setCalendarId( entity.getCalendarId() );
        calendarVo.setContent( entity.getContent() );
        calendarVo.setDesc( entity.getDesc() );
        calendarVo.setCreatorName( entity.getCreatorName() );
        calendarVo.setCreatorUid( entity.getCreatorUid() );
        calendarVo.setBeginTime( entity.getBeginTime() );
        calendarVo.setEndTime( entity.getEndTime() );
        calendarVo.setCreateTime( entity.getCreateTime() );
        calendarVo.setIsWarm( entity.getIsWarm() );
        calendarVo.setRemindType( entity.getRemindType() );
        calendarVo.setAddressStr( entity.getAddressStr() );
        calendarVo.setPersonStatus( entity.getPersonStatus() );
        calendarVo.setPersonRemind( entity.getPersonRemind() );
        calendarVo.setPersonDelete( entity.getPersonDelete() );
        calendarVo.setPersonMark( entity.getPersonMark() );
        calendarVo.setStatus( entity.getStatus() );
        calendarVo.setPersonMarkTime( entity.getPersonMarkTime() );

        return calendarVo;
    }

    /**
     * Mirror of _db2Vo over the same seventeen fields, so a row that is read and written back
     * keeps its personal state; members and warnTime are set afterwards by vo2Db.
     */
    @Override
    protected CalendarEntity _vo2Db(CalendarVo vo) {
        if ( vo == null ) {
            return null;
        }

        CalendarEntity calendarEntity = new CalendarEntity();
        calendarEntity.setCalendarId( vo.getCalendarId() );
        calendarEntity.setContent( vo.getContent() );
        calendarEntity.setDesc( vo.getDesc() );
        calendarEntity.setCreatorName( vo.getCreatorName() );
        calendarEntity.setCreatorUid( vo.getCreatorUid() );
        calendarEntity.setBeginTime( vo.getBeginTime() );
        calendarEntity.setEndTime( vo.getEndTime() );
        calendarEntity.setCreateTime( vo.getCreateTime() );
        calendarEntity.setIsWarm( vo.getIsWarm() );
        calendarEntity.setRemindType( vo.getRemindType() );
        calendarEntity.setAddressStr( vo.getAddressStr() );
        calendarEntity.setStatus( vo.getStatus() );
        calendarEntity.setPersonStatus( vo.getPersonStatus() );
        calendarEntity.setPersonRemind( vo.getPersonRemind() );
        calendarEntity.setPersonDelete( vo.getPersonDelete() );
        calendarEntity.setPersonMark( vo.getPersonMark() );
        calendarEntity.setPersonMarkTime( vo.getPersonMarkTime() );

        return calendarEntity;
    }

    /**
     * Copies only eight event fields; calendarId, creator, status and the personal fields are not
     * copied into the detail, and warntime and members are filled afterwards by vo2Ace.
     */
    @Override
    protected ScheduleShareDetail _vo2Ace(CalendarVo entity) {
        if ( entity == null ) {
            return null;
        }

        ScheduleShareDetail scheduleShareDetail = new ScheduleShareDetail();
        scheduleShareDetail.setRemindtype( entity.getRemindType() );
        scheduleShareDetail.setStraddr( entity.getAddressStr() );
        scheduleShareDetail.setCreatetime( entity.getCreateTime() );
        scheduleShareDetail.setStrdescrip( entity.getDesc() );
        // The view's isWarm value becomes the detail's iswarn flag, the same pairing
        // infoDetailIswarn reads back in _ace2Vo.
        scheduleShareDetail.setIswarn( entity.getIsWarm() );
        scheduleShareDetail.setEndtime( entity.getEndTime() );
        scheduleShareDetail.setBegintime( entity.getBeginTime() );
        scheduleShareDetail.setContent( entity.getContent() );

        return scheduleShareDetail;
    }

    /**
     * Reads scalar fields from the nested detail and creator; status is the only field taken
     * straight from the info. calendarId and the personal fields are not set here, and ace2Vo
     * fills the personal ones from the creator or member data.
     */
    @Override
    protected CalendarVo _ace2Vo(ScheduleShareInfo pbInfo) {
        if ( pbInfo == null ) {
            return null;
        }

        CalendarVo calendarVo = new CalendarVo();
        calendarVo.setIsWarm( infoDetailIswarn( pbInfo ) );
        calendarVo.setCreatorName( infoCreatorName( pbInfo ) );
        calendarVo.setContent( infoDetailContent( pbInfo ) );
        calendarVo.setCreatorUid( infoCreatorUid( pbInfo ) );
        calendarVo.setAddressStr( infoDetailStraddr( pbInfo ) );
        calendarVo.setCreateTime( infoDetailCreatetime( pbInfo ) );
        calendarVo.setBeginTime( infoDetailBegintime( pbInfo ) );
        calendarVo.setEndTime( infoDetailEndtime( pbInfo ) );
        calendarVo.setStatus( pbInfo.getStatus() );
        calendarVo.setRemindType( infoDetailRemindtype( pbInfo ) );
        calendarVo.setDesc( infoDetailStrdescrip( pbInfo ) );

        return calendarVo;
    }

    /**
     * Returns false when the info or its detail is absent, so a record without a detail reads as
     * having warning turned off.
     */
    private boolean infoDetailIswarn(ScheduleShareInfo scheduleShareInfo) {
        if ( scheduleShareInfo == null ) {
            return false;
        }
        ScheduleShareDetail detail = scheduleShareInfo.getDetail();
        if ( detail == null ) {
            return false;
        }
        return detail.getIswarn();
    }

    /**
     * Null when the info or its creator is absent. infoCreatorUid follows the same pattern, and a
     * null creator uid makes ace2Vo treat the logged-in user as a non-creator, because the uid
     * comparison there fails.
     */
    private String infoCreatorName(ScheduleShareInfo scheduleShareInfo) {
        if ( scheduleShareInfo == null ) {
            return null;
        }
        CreateUser creator = scheduleShareInfo.getCreator();
        if ( creator == null ) {
            return null;
        }
        String name = creator.getName();
        if ( name == null ) {
            return null;
        }
        return name;
    }

    /**
     * Null when the info or its detail is absent; the address and description helpers use the same
     * nested null checks.
     */
    private String infoDetailContent(ScheduleShareInfo scheduleShareInfo) {
        if ( scheduleShareInfo == null ) {
            return null;
        }
        ScheduleShareDetail detail = scheduleShareInfo.getDetail();
        if ( detail == null ) {
            return null;
        }
        String content = detail.getContent();
        if ( content == null ) {
            return null;
        }
        return content;
    }

    private String infoCreatorUid(ScheduleShareInfo scheduleShareInfo) {
        if ( scheduleShareInfo == null ) {
            return null;
        }
        CreateUser creator = scheduleShareInfo.getCreator();
        if ( creator == null ) {
            return null;
        }
        String uid = creator.getUid();
        if ( uid == null ) {
            return null;
        }
        return uid;
    }

    private String infoDetailStraddr(ScheduleShareInfo scheduleShareInfo) {
        if ( scheduleShareInfo == null ) {
            return null;
        }
        ScheduleShareDetail detail = scheduleShareInfo.getDetail();
        if ( detail == null ) {
            return null;
        }
        String straddr = detail.getStraddr();
        if ( straddr == null ) {
            return null;
        }
        return straddr;
    }

    /**
     * Returns 0 when the info or detail is missing, so a caller cannot tell a missing detail from
     * a createtime of 0. The begin-time and end-time helpers below behave the same way.
     */
    private long infoDetailCreatetime(ScheduleShareInfo scheduleShareInfo) {
        if ( scheduleShareInfo == null ) {
            return 0;
        }
        ScheduleShareDetail detail = scheduleShareInfo.getDetail();
        if ( detail == null ) {
            return 0;
        }
        return detail.getCreatetime();
    }

    private long infoDetailBegintime(ScheduleShareInfo scheduleShareInfo) {
        if ( scheduleShareInfo == null ) {
            return 0;
        }
        ScheduleShareDetail detail = scheduleShareInfo.getDetail();
        if ( detail == null ) {
            return 0;
        }
        return detail.getBegintime();
    }

    private long infoDetailEndtime(ScheduleShareInfo scheduleShareInfo) {
        if ( scheduleShareInfo == null ) {
            return 0;
        }
        ScheduleShareDetail detail = scheduleShareInfo.getDetail();
        if ( detail == null ) {
            return 0;
        }
        return detail.getEndtime();
    }

    /**
     * A missing info or detail gives remind type 0, the same value as REMIND_DEFAULT in
     * TeamRemindVo's numbering.
     */
    private int infoDetailRemindtype(ScheduleShareInfo scheduleShareInfo) {
        if ( scheduleShareInfo == null ) {
            return 0;
        }
        ScheduleShareDetail detail = scheduleShareInfo.getDetail();
        if ( detail == null ) {
            return 0;
        }
        return detail.getRemindtype();
    }

    /**
     * The detail's description string becomes the view's desc, and it is null whenever the detail
     * is missing.
     */
    private String infoDetailStrdescrip(ScheduleShareInfo scheduleShareInfo) {
        if ( scheduleShareInfo == null ) {
            return null;
        }
        ScheduleShareDetail detail = scheduleShareInfo.getDetail();
        if ( detail == null ) {
            return null;
        }
        String strdescrip = detail.getStrdescrip();
        if ( strdescrip == null ) {
            return null;
        }
        return strdescrip;
    }
}
