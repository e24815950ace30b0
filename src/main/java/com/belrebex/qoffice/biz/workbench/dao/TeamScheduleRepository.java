package com.belrebex.qoffice.biz.workbench.dao;

import com.belrebex.protocol.remindstruct.ConflictInfo;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamMemberDetailVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamRemarkVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamScheduleList;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamScheduleVo;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

/**
 * getTeamMemberDetail, getTeamMemberMap and clearTeamSchedule return plain values or nothing.
 * Every other method returns a wrapped result.
 */
public interface TeamScheduleRepository {

    TeamMemberDetailVo getTeamMemberDetail();

    Map<Long, TeamMemberDetailVo> getTeamMemberMap();

    i_2<ArrayList<MemberVo>> loadTeamMembers(TeamMemberDetailVo  memberDetailVo);

    o<TeamScheduleList> searchTeamScheduleList(long epId, String keyword, long startTime, long endTime);

    o<TeamScheduleList> loadTeamScheduleList(long orgId, long beginTime, long endTime);

    o<TeamScheduleList> loadTeamScheduleRange(long orgId, long beginTime, long endTime);

    a_2 saveTeamSchedule(TeamScheduleVo scheduleVo);

    /**
     * removeTeamSchedule takes only the id, while deleteTeamSchedule also takes repeatTime.
     */
    a_2 removeTeamSchedule(long scheduleId);

    a_2 deleteTeamSchedule(long scheduleId, long repeatTime);

    o<TeamScheduleVo> findTeamSchedule(long scheduleId);

    a_2 saveTeamRemark(TeamRemarkVo remarkVo);

    a_2 deleteTeamRemark(TeamRemarkVo remarkVo);

    void clearTeamSchedule();

    i_2<ConflictInfo> checkTeamConflict(TeamScheduleVo scheduleVo, boolean mandateSchedule);

    /**
     * Takes the same parameters as checkTeamConflict.
     */
    i_2<ConflictInfo> checkTeamConflictAgain(TeamScheduleVo scheduleVo, boolean mandateSchedule);
}
