/*
 * Converts agenda items, team remarks and team schedules between three forms: protocol messages
 * from the server, database entities, and the VOs the app works with. Protocol data reaches a
 * WorkbenchDetailVo through aceToVo, which builds on scheduleToVo, and VOs and WorkbenchEntity
 * rows go back and forth through dbToVo and voToDb. Remark conversions reuse the member
 * conversions for creator and leaders. Schedule conversions flatten the creator and last editor
 * into name and uid fields. The underscored protected methods override WorkbenchMapper and do the
 * field copying for team schedules.
 */
package com.belrebex.qoffice.biz.workbench.model.mapper;

import com.belrebex.core.db.entity.TeamRemarkEntity;
import com.belrebex.core.db.entity.TeamScheduleEntity;
import com.belrebex.core.db.entity.WorkbenchEntity;
import com.belrebex.protocol.remindstruct.ContentDetail;
import com.belrebex.protocol.remindstruct.TeamScheduleUser;
import com.belrebex.protocol.remindstruct.WorkBenchDetail;
import com.belrebex.protocol.teamschedule.TeamRemarkDetail;
import com.belrebex.protocol.teamschedule.TeamScheduleDetail;
import com.belrebex.protocol.teamschedule.TeamScheduleInfo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;
import com.belrebex.qoffice.biz.workbench.model.WorkbenchDetailVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamRemarkVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamScheduleVo;

/**
 * Must keep this name and package so Mappers.getMapper can find it. Each method returns null for
 * null input and copies the fields both sides share. Users and user lists that the database keeps
 * as text go through the JSON helpers of WorkbenchMapper; the schedule member lists are replaced
 * by the public wrappers there.
 */
public class WorkbenchMapperImpl extends WorkbenchMapper {

    /**
     * Combines the two protocol layers. Item content comes from scheduleToVo, and then the read,
     * update and cancel statuses are taken from the outer WorkBenchDetail, which scheduleToVo
     * never sees.
     */
    @Override
    public WorkbenchDetailVo aceToVo(WorkBenchDetail ace) {
        if (ace == null) {
            return null;
        }
        WorkbenchDetailVo vo = scheduleToVo(ace.getContentDetail());
        // A detail without content still yields a VO, so its statuses are not lost. Every content
        // field then keeps its default, e.g. bid 0 and title null.
        if (vo == null) {
            vo = new WorkbenchDetailVo();
        }
        vo.setReadStatus(ace.getReadStatus());
        vo.setUpdateStatus(ace.getUpdateStatus());
        vo.setCancelStatus(ace.getCancelStatus());
        return vo;
    }

    /**
     * Copies the content part of an item. Statuses, largeType, allDay and conflictStates are not
     * read here and stay at their defaults until aceToVo or a caller sets them.
     */
    @Override
    public WorkbenchDetailVo scheduleToVo(ContentDetail ace) {
        if (ace == null) {
            return null;
        }
        WorkbenchDetailVo vo = new WorkbenchDetailVo();
        vo.setBid(ace.getBid());
        vo.setWorkbenchType(ace.getWorkBentchType());
        vo.setFromSource(ace.getFromSource());
        // The protocol's fileType becomes contentType; the names differ but the value is copied
        // unchanged.
        vo.setContentType(ace.getFileType());
        vo.setRemindTime(ace.getRemindTime());
        vo.setStartTime(ace.getStartTime());
        vo.setEndTime(ace.getEndTime());
        vo.setTitle(ace.getTitle());
        // User and joiners become JSON text only when present, so the VO keeps null instead of
        // whatever the helpers would produce for null input.
        if (ace.getUser() != null) {
            vo.setFromUser(creatorToJson(ace.getUser()));
        }
        vo.setExtra(ace.getExtra());
        vo.setTimeType(ace.getTimeType());
        // joinersTpJson stores the joiner list as JSON text, the form that dbToVo later reads back
        // unchanged from the row.
        if (ace.getTeamJoiners() != null) {
            vo.setTeamJoiners(joinersTpJson(ace.getTeamJoiners()));
        }
        vo.setTeamId(ace.getTeamId());
        vo.setCreatorJoiner(ace.getIsCreatorJoin());
        vo.setAllIn(ace.getIsAllIn());
        vo.setEventStartTime(ace.getEventStartTime());
        vo.setEventEndTime(ace.getEventEndTime());
        vo.setExtendedData(ace.getExtendedData());
        return vo;
    }

    /**
     * Keeps the order, which MemberVo.compareTo sorts by, so members from the server sort in their
     * team order.
     */
    @Override
    public MemberVo toMemberVo(TeamScheduleUser u) {
        if (u == null) {
            return null;
        }
        MemberVo vo = new MemberVo(u.getUid(), u.getName());
        vo.setOrder(u.getOrder());
        return vo;
    }

    /**
     * Turns a contact into a schedule user. The numeric uid becomes its decimal string, e.g. 1024
     * becomes "1024", and no order is set.
     */
    @Override
    public TeamScheduleUser toTeamScheduleUser(UserVo u) {
        if (u == null) {
            return null;
        }
        TeamScheduleUser user = new TeamScheduleUser();
        user.setUid(String.valueOf(u.uid));
        user.setName(u.name);
        return user;
    }

    @Override
    public TeamScheduleUser toTeamScheduleUser(String title, String id) {
        // Null only when both parts are missing. With one present, the user carries the other as
        // null, e.g. ("Design", null) gives a user named Design with no uid.
        if (title == null && id == null) {
            return null;
        }
        TeamScheduleUser user = new TeamScheduleUser();
        user.setName(title);
        user.setUid(id);
        return user;
    }

    /**
     * Copies only the editable schedule fields. The VO's creator, last editor and create or update
     * times are not part of the outgoing detail.
     */
    @Override
    public TeamScheduleDetail toScheduleDetail(TeamScheduleVo vo) {
        if (vo == null) {
            return null;
        }
        TeamScheduleDetail detail = new TeamScheduleDetail();
        detail.setScheduleId(vo.getScheduleId());
        detail.setTeamId(vo.getTeamId());
        detail.setContent(vo.getContent());
        detail.setAddress(vo.getAddress());
        detail.setDepartment(vo.getDepartment());
        detail.setTimeType(vo.getTimeType());
        detail.setBeginTime(vo.getBeginTime());
        detail.setRemindMin(vo.getRemindMin());
        detail.setEndTime(vo.getEndTime());
        detail.setRemindType(vo.getRemindType());
        detail.setRemark(vo.getRemark());
        detail.setIsAllIn(vo.isAllIn());
        return detail;
    }

    /**
     * Inverse of toMemberVo(TeamScheduleUser), order included, so a member list keeps its team
     * order when sent back.
     */
    @Override
    public TeamScheduleUser toTeamScheduleUser(MemberVo u) {
        if (u == null) {
            return null;
        }
        TeamScheduleUser user = new TeamScheduleUser();
        user.setUid(u.getUid());
        user.setName(u.getName());
        user.setOrder(u.getOrder());
        return user;
    }

    /**
     * Creator and leaders go through the member conversions, so each keeps uid, name and order.
     */
    @Override
    public TeamRemarkVo remarkAceToVo(TeamRemarkDetail ace) {
        if (ace == null) {
            return null;
        }
        TeamRemarkVo vo = new TeamRemarkVo();
        vo.setRemarkId(ace.getRemarkId());
        vo.setTeamId(ace.getTeamId());
        vo.setContent(ace.getContent());
        vo.setShowTime(ace.getShowTime());
        vo.setCreator(toMemberVo(ace.getCreator()));
        vo.setLeaders(toMemberVos(ace.getLeaders()));
        vo.setAllIn(ace.getIsAllIn());
        return vo;
    }

    /**
     * Mirror of remarkAceToVo: the same fields, with members turned back into TeamScheduleUser.
     */
    @Override
    public TeamRemarkDetail remarkVoToAce(TeamRemarkVo vo) {
        if (vo == null) {
            return null;
        }
        TeamRemarkDetail detail = new TeamRemarkDetail();
        detail.setRemarkId(vo.getRemarkId());
        detail.setTeamId(vo.getTeamId());
        detail.setContent(vo.getContent());
        detail.setShowTime(vo.getShowTime());
        detail.setCreator(toTeamScheduleUser(vo.getCreator()));
        detail.setLeaders(toTeamScheduleUsers(vo.getLeaders()));
        detail.setIsAllIn(vo.isAllIn());
        return detail;
    }

    /**
     * Rebuilds an agenda item from its row. JSON columns such as fromUser and teamJoiners stay
     * text here.
     */
    @Override
    public WorkbenchDetailVo dbToVo(WorkbenchEntity entity) {
        if (entity == null) {
            return null;
        }
        WorkbenchDetailVo vo = new WorkbenchDetailVo();
        // Nullable entity fields are copied only when set, so the VO keeps its default otherwise.
        if (entity.getBid() != null) {
            vo.setBid(entity.getBid());
        }
        if (entity.getWorkbenchType() != null) {
            vo.setWorkbenchType(entity.getWorkbenchType());
        }
        if (entity.getFromSource() != null) {
            vo.setFromSource(entity.getFromSource());
        }
        if (entity.getContentType() != null) {
            vo.setContentType(entity.getContentType());
        }
        if (entity.getRemindTime() != null) {
            vo.setRemindTime(entity.getRemindTime());
        }
        if (entity.getStartTime() != null) {
            vo.setStartTime(entity.getStartTime());
        }
        if (entity.getEndTime() != null) {
            vo.setEndTime(entity.getEndTime());
        }
        // Strings need no check: a null column simply leaves the VO field null.
        vo.setTitle(entity.getTitle());
        vo.setFromUser(entity.getFromUser());
        vo.setExtra(entity.getExtra());
        if (entity.getReadStatus() != null) {
            vo.setReadStatus(entity.getReadStatus());
        }
        if (entity.getUpdateStatus() != null) {
            vo.setUpdateStatus(entity.getUpdateStatus());
        }
        if (entity.getCancelStatus() != null) {
            vo.setCancelStatus(entity.getCancelStatus());
        }
        if (entity.getTimeType() != null) {
            vo.setTimeType(entity.getTimeType());
        }
        vo.setTeamJoiners(entity.getTeamJoiners());
        if (entity.getTeamId() != null) {
            vo.setTeamId(entity.getTeamId());
        }
        vo.setCreatorJoiner(entity.getIsCreatorJoiner());
        vo.setLargeType(entity.getLargeType());
        vo.setAllIn(entity.getIsAllIn());
        vo.setEventStartTime(entity.getEventStartTime());
        vo.setEventEndTime(entity.getEventEndTime());
        vo.setExtendedData(entity.getExtendedData());
        return vo;
    }

    /**
     * Writes every stored VO field into a new row. allDay and conflictStates have no column, so
     * they are not saved.
     */
    @Override
    public WorkbenchEntity voToDb(WorkbenchDetailVo vo) {
        if (vo == null) {
            return null;
        }
        WorkbenchEntity entity = new WorkbenchEntity();
        // The bid column is an Integer, so larger ids are narrowed here.
        entity.setBid((int) vo.getBid());
        entity.setWorkbenchType(vo.getWorkbenchType());
        entity.setFromSource(vo.getFromSource());
        entity.setContentType(vo.getContentType());
        entity.setRemindTime(vo.getRemindTime());
        entity.setStartTime(vo.getStartTime());
        entity.setEndTime(vo.getEndTime());
        entity.setTitle(vo.getTitle());
        entity.setFromUser(vo.getFromUser());
        entity.setExtra(vo.getExtra());
        entity.setReadStatus(vo.getReadStatus());
        entity.setUpdateStatus(vo.getUpdateStatus());
        entity.setCancelStatus(vo.getCancelStatus());
        entity.setTimeType(vo.getTimeType());
        entity.setTeamJoiners(vo.getTeamJoiners());
        entity.setTeamId(vo.getTeamId());
        entity.setIsCreatorJoiner(vo.isCreatorJoiner());
        entity.setLargeType(vo.getLargeType());
        entity.setIsAllIn(vo.isAllIn());
        entity.setEventStartTime(vo.getEventStartTime());
        entity.setEventEndTime(vo.getEventEndTime());
        entity.setExtendedData(vo.getExtendedData());
        return entity;
    }

    /**
     * The row keeps creator and leaders as JSON text, and the JSON helpers turn them back into
     * members.
     */
    @Override
    public TeamRemarkVo remarkEntityToVo(TeamRemarkEntity entity) {
        if (entity == null) {
            return null;
        }
        TeamRemarkVo vo = new TeamRemarkVo();
        vo.setRemarkId(entity.getRemarkId());
        vo.setTeamId(entity.getTeamId());
        vo.setContent(entity.getContent());
        vo.setShowTime(entity.getShowTime());
        vo.setCreator(jsonToMemberVo(entity.getCreator()));
        vo.setLeaders(jsonToMemberVos(entity.getLeaders()));
        vo.setAllIn(entity.getIsAllIn());
        return vo;
    }

    /**
     * Mirror of remarkEntityToVo: members are written back as JSON through creatorToJson and
     * leadersToJson.
     */
    @Override
    public TeamRemarkEntity remarkVoToEntity(TeamRemarkVo vo) {
        if (vo == null) {
            return null;
        }
        TeamRemarkEntity entity = new TeamRemarkEntity();
        entity.setRemarkId(vo.getRemarkId());
        entity.setTeamId(vo.getTeamId());
        entity.setContent(vo.getContent());
        entity.setShowTime(vo.getShowTime());
        entity.setCreator(creatorToJson(vo.getCreator()));
        entity.setLeaders(leadersToJson(vo.getLeaders()));
        entity.setIsAllIn(vo.isAllIn());
        return entity;
    }

    /**
     * Order stays 0, so members built from contacts all sort as equal until a caller sets it.
     */
    @Override
    public MemberVo toMemberVo(UserVo vo) {
        if (vo == null) {
            return null;
        }
        return new MemberVo(String.valueOf(vo.uid), vo.name);
    }

    /**
     * Flattens a schedule message into one VO. Content fields come from the nested detail, and the
     * creator and last editor become name and uid pairs.
     */
    @Override
    protected TeamScheduleVo _scheduleAce2Vo(TeamScheduleInfo info) {
        if (info == null) {
            return null;
        }
        TeamScheduleVo vo = new TeamScheduleVo();
        TeamScheduleDetail detail = info.getDetail();
        // Without a detail, only the last editor and the two times are filled; every content field
        // keeps its default.
        if (detail != null) {
            vo.setScheduleId(detail.getScheduleId());
            vo.setTeamId(detail.getTeamId());
            vo.setContent(detail.getContent());
            vo.setAddress(detail.getAddress());
            vo.setDepartment(detail.getDepartment());
            vo.setTimeType(detail.getTimeType());
            vo.setBeginTime(detail.getBeginTime());
            vo.setRemindMin(detail.getRemindMin());
            vo.setEndTime(detail.getEndTime());
            vo.setRemindType(detail.getRemindType());
            vo.setRemark(detail.getRemark());
            vo.setAllIn(detail.getIsAllIn());
            // Creator and last editor are optional in the message; when one is absent, its name
            // and uid stay null.
            if (detail.getCreator() != null) {
                vo.setCreatorName(detail.getCreator().getName());
                vo.setCreatorUid(detail.getCreator().getUid());
            }
        }
        if (info.getLastEditor() != null) {
            vo.setLastEditorName(info.getLastEditor().getName());
            vo.setLastEditorUid(info.getLastEditor().getUid());
        }
        // Create and update times sit on the message itself, not on the detail, so they are copied
        // even when the detail is missing.
        vo.setCreateTime(info.getCreateTime());
        vo.setUpdateTime(info.getUpdateTime());
        return vo;
    }

    /**
     * The row already stores creator and last editor as flat name and uid columns, so every field
     * maps one to one.
     */
    @Override
    protected TeamScheduleVo _scheduleDb2Vo(TeamScheduleEntity entity) {
        if (entity == null) {
            return null;
        }
        TeamScheduleVo vo = new TeamScheduleVo();
        vo.setScheduleId(entity.getScheduleId());
        vo.setTeamId(entity.getTeamId());
        vo.setContent(entity.getContent());
        vo.setAddress(entity.getAddress());
        vo.setDepartment(entity.getDepartment());
        vo.setTimeType(entity.getTimeType());
        vo.setBeginTime(entity.getBeginTime());
        vo.setRemindMin(entity.getRemindMin());
        vo.setEndTime(entity.getEndTime());
        vo.setRemindType(entity.getRemindType());
        vo.setCreatorName(entity.getCreatorName());
        vo.setCreatorUid(entity.getCreatorUid());
        vo.setLastEditorName(entity.getLastEditorName());
        vo.setLastEditorUid(entity.getLastEditorUid());
        vo.setCreateTime(entity.getCreateTime());
        vo.setUpdateTime(entity.getUpdateTime());
        vo.setRemark(entity.getRemark());
        vo.setAllIn(entity.getIsAllIn());
        return vo;
    }

    /**
     * Inverse of _scheduleDb2Vo: each VO field is written to the column of the same name.
     */
    @Override
    protected TeamScheduleEntity _scheduleVo2Db(TeamScheduleVo vo) {
        if (vo == null) {
            return null;
        }
        TeamScheduleEntity entity = new TeamScheduleEntity();
        entity.setScheduleId(vo.getScheduleId());
        entity.setTeamId(vo.getTeamId());
        entity.setContent(vo.getContent());
        entity.setAddress(vo.getAddress());
        entity.setDepartment(vo.getDepartment());
        entity.setTimeType(vo.getTimeType());
        entity.setBeginTime(vo.getBeginTime());
        entity.setRemindMin(vo.getRemindMin());
        entity.setEndTime(vo.getEndTime());
        entity.setRemindType(vo.getRemindType());
        entity.setCreatorName(vo.getCreatorName());
        entity.setCreatorUid(vo.getCreatorUid());
        entity.setLastEditorName(vo.getLastEditorName());
        entity.setLastEditorUid(vo.getLastEditorUid());
        entity.setCreateTime(vo.getCreateTime());
        entity.setUpdateTime(vo.getUpdateTime());
        entity.setRemark(vo.getRemark());
        entity.setIsAllIn(vo.isAllIn());
        return entity;
    }
}
