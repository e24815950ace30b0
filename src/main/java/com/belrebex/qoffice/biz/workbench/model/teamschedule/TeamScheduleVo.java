/*
 * Holds one team schedule entry as a flat Serializable bean: ids, content, place and department,
 * the time span, reminder settings, creator and last editor, three member lists and the create and
 * update times. No setter checks or derives anything, so remindTime stays as it was set even after
 * beginTime or remindMin change. Two methods read the one allIn flag: isAllIn for bean-style
 * access and includeAllLeader where the leader list is decided. Since the object is Serializable,
 * each MemberVo in its lists has to be serializable as well.
 */
package com.belrebex.qoffice.biz.workbench.model.teamschedule;

import com.belrebex.qoffice.biz.workbench.model.MemberVo;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of a team schedule (duty roster): when and where, the leaders and members on it, its reminder (remindMin before the start; remindTime is that moment, worked out while editing).
 */
public class TeamScheduleVo implements Serializable {

    private long scheduleId;
    private long teamId;
    private String content;
    private String address;
    private String department;
    private int timeType;
    private long beginTime;
    private long endTime;
    private int remindType;
    /**
     * Minutes before beginTime; a begin time of 10:00 with remindMin 30 gives a remindTime of
     * 09:30.
     */
    private int remindMin;
    /**
     * Stored as given, never recomputed here; after editing beginTime or remindMin, set it again,
     * or the reminder keeps the old moment.
     */
    private long remindTime;
    /**
     * Names and uids of the creator and last editor are separate fields; setting one without its
     * partner leaves them out of step.
     */
    private String creatorName;
    private String creatorUid;
    private String lastEditorName;
    private String lastEditorUid;
    private List<MemberVo> forCreators;
    /**
     * When allIn is true the leaders are all of the team's leaders, and this list is not the one
     * shown.
     */
    private List<MemberVo> leaders;
    private List<MemberVo> members;
    private long createTime;
    private long updateTime;
    private String remark;
    private boolean allIn;

    public long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(long scheduleId) {
        this.scheduleId = scheduleId;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public int getRemindMin() {
        return remindMin;
    }

    public void setRemindMin(int remindMin) {
        this.remindMin = remindMin;
    }

    public long getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(long remindTime) {
        this.remindTime = remindTime;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getCreatorUid() {
        return creatorUid;
    }

    public void setCreatorUid(String creatorUid) {
        this.creatorUid = creatorUid;
    }

    public String getLastEditorName() {
        return lastEditorName;
    }

    public void setLastEditorName(String lastEditorName) {
        this.lastEditorName = lastEditorName;
    }

    public String getLastEditorUid() {
        return lastEditorUid;
    }

    public void setLastEditorUid(String lastEditorUid) {
        this.lastEditorUid = lastEditorUid;
    }

    public List<MemberVo> getForCreators() {
        return forCreators;
    }

    public void setForCreators(List<MemberVo> forCreators) {
        this.forCreators = forCreators;
    }

    public List<MemberVo> getLeaders() {
        return leaders;
    }

    public void setLeaders(List<MemberVo> leaders) {
        this.leaders = leaders;
    }

    public List<MemberVo> getMembers() {
        return members;
    }

    public void setMembers(List<MemberVo> members) {
        this.members = members;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isAllIn() {
        return allIn;
    }

    public void setAllIn(boolean allIn) {
        this.allIn = allIn;
    }

    /**
     * True when the schedule is for all the team's leaders, so no leader list is shown.
     */
    public boolean includeAllLeader() {
        // Reads the same field as isAllIn, so the two methods always agree.
        return allIn;
    }
}
