/*
 * Carries one remark on a team schedule: its id and team, the text, the day it is shown on
 * (showTime), its writer, and whom it is shown to. The leader list and the allIn flag are separate
 * fields and nothing here keeps them in step, so a reader checks allIn before relying on the list.
 * Being Serializable, its MemberVo values must be serializable too.
 */
package com.belrebex.qoffice.biz.workbench.model.teamschedule;

import com.belrebex.qoffice.biz.workbench.model.MemberVo;

import java.io.Serializable;
import java.util.List;

/**
 * A remark on a team's schedule, shown on its day to the leaders named (or to all of them).
 */
public class TeamRemarkVo implements Serializable {

    private long remarkId;
    private long teamId;
    private String content;
    private long showTime;
    private MemberVo creator;
    private List<MemberVo> leaders;
    /**
     * When true the remark goes to every leader, and the leaders list does not decide who sees it.
     */
    private boolean allIn;

    public long getRemarkId() {
        return remarkId;
    }

    public void setRemarkId(long remarkId) {
        this.remarkId = remarkId;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public MemberVo getCreator() {
        return creator;
    }

    public void setCreator(MemberVo creator) {
        this.creator = creator;
    }

    public List<MemberVo> getLeaders() {
        return leaders;
    }

    public void setLeaders(List<MemberVo> leaders) {
        this.leaders = leaders;
    }

    public boolean isAllIn() {
        return allIn;
    }

    public void setAllIn(boolean allIn) {
        this.allIn = allIn;
    }
}
