/*
 * Contract for team reminders. Saving returns an Observable of a Long, and the other writes,
 * including member changes, sync, share and deletion, return Completable.
 */
package com.belrebex.qoffice.biz.workbench.dao;

import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface TeamRemindRepository {

    /**
     * 保存团队提醒
     */
    Observable<Long> saveTeamRemind(TeamRemindVo teamRemindVo);

    Completable updateTeamRemind(TeamRemindVo teamRemindVo);

    Observable<TeamRemindVo> findTeamRemind(long reminId);

    Completable addTeamRemindMember(TeamRemindVo teamRemindVo);

    Completable removeTeamRemindMember(TeamRemindVo teamRemindVo);

    Completable syncTeamRemind(TeamRemindVo teamRemindVo);

    /**
     * Takes an endtime besides the id, so a delete can involve a time value as well as the
     * reminder itself.
     */
    Completable deleteTeamRemind(long remindId, long endtime);

    Completable shareTeamRemind(TeamRemindVo teamRemindVo);

}
