package com.belrebex.qoffice.biz.workbench.dao;

import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * saveTeamRemind is the only method here with a Long result.
 */
public interface TeamRemindRepository {

    /**
     * 保存团队提醒
     */
    o<Long> saveTeamRemind(TeamRemindVo teamRemindVo);

    a_2 updateTeamRemind(TeamRemindVo teamRemindVo);

    o<TeamRemindVo> findTeamRemind(long reminId);

    a_2 addTeamRemindMember(TeamRemindVo teamRemindVo);

    a_2 removeTeamRemindMember(TeamRemindVo teamRemindVo);

    a_2 syncTeamRemind(TeamRemindVo teamRemindVo);

    /**
     * Deletion needs endtime alongside the remind id.
     */
    a_2 deleteTeamRemind(long remindId, long endtime);

    a_2 shareTeamRemind(TeamRemindVo teamRemindVo);

}
