/*
 * Contract for team schedules. It serves member details synchronously and loads member lists as a
 * Maybe. Schedule lists are loaded and searched by org or ep id over a begin and end time range.
 * It also saves, removes and deletes schedules and remarks. Conflict checks return a Maybe of
 * ConflictInfo for a schedule, with a flag marking a mandated schedule.
 */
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

public interface TeamScheduleRepository {

    /**
     * Plain return values, unlike the reactive methods below, so implementations answer these at
     * call time.
     */
    TeamMemberDetailVo getTeamMemberDetail();

    Map<Long, TeamMemberDetailVo> getTeamMemberMap();

    Maybe<ArrayList<MemberVo>> loadTeamMembers(TeamMemberDetailVo  memberDetailVo);

    Observable<TeamScheduleList> searchTeamScheduleList(long epId, String keyword, long startTime, long endTime);

    Observable<TeamScheduleList> loadTeamScheduleList(long orgId, long beginTime, long endTime);

    Observable<TeamScheduleList> loadTeamScheduleRange(long orgId, long beginTime, long endTime);

    Completable saveTeamSchedule(TeamScheduleVo scheduleVo);

    Completable removeTeamSchedule(long scheduleId);

    /**
     * Takes a repeatTime besides the id, unlike removeTeamSchedule, which takes only the id.
     */
    Completable deleteTeamSchedule(long scheduleId, long repeatTime);

    Observable<TeamScheduleVo> findTeamSchedule(long scheduleId);

    Completable saveTeamRemark(TeamRemarkVo remarkVo);

    Completable deleteTeamRemark(TeamRemarkVo remarkVo);

    void clearTeamSchedule();

    Maybe<ConflictInfo> checkTeamConflict(TeamScheduleVo scheduleVo, boolean mandateSchedule);

    /**
     * Same parameters as checkTeamConflict, as a separate second check.
     */
    Maybe<ConflictInfo> checkTeamConflictAgain(TeamScheduleVo scheduleVo, boolean mandateSchedule);
}
