/*
 * Plain data holder for a group's details: its id, name, creation time, creator, members,
 * secretaries and department names, each read and written through a getter and a setter. The
 * creator and the three lists start as an empty MemberVo and empty lists, so a new instance
 * returns no null from those getters until a setter is given null.
 */
package com.belrebex.qoffice.biz.workbench.model.teamschedule;

import com.belrebex.qoffice.biz.workbench.model.MemberVo;

import java.util.ArrayList;

public class TeamMemberDetailVo {

    /**
     * 群id
     */
    private long teamId;

    /**
     * 群名称
     */
    private String teamName;

    /**
     * 群创建时间
     */
    private long createTime;

    /**
     * 群创建者
     */
    private MemberVo creator = new MemberVo();

    /**
     * 群成员
     */
    private ArrayList<MemberVo> members = new ArrayList<>();

    /**
     * 秘书
     */
    private ArrayList<MemberVo> secretarys = new ArrayList<MemberVo>();

    /**
     * 部门名称
     */
    private ArrayList<String> departmentNames = new ArrayList<>();

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public MemberVo getCreator() {
        return creator;
    }

    public void setCreator(MemberVo creator) {
        this.creator = creator;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that add or remove members through it
     * change this object.
     */
    public ArrayList<MemberVo> getMembers() {
        return members;
    }

    /**
     * Replaces the list reference as given; passing null drops the empty default, after which
     * getMembers returns null.
     */
    public void setMembers(ArrayList<MemberVo> members) {
        this.members = members;
    }

    public ArrayList<MemberVo> getSecretarys() {
        return secretarys;
    }

    public void setSecretarys(ArrayList<MemberVo> secretarys) {
        this.secretarys = secretarys;
    }

    public ArrayList<String> getDepartmentNames() {
        return departmentNames;
    }

    public void setDepartmentNames(ArrayList<String> departmentNames) {
        this.departmentNames = departmentNames;
    }
}
