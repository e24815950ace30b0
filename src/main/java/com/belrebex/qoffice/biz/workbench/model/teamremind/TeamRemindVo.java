/*
 * Holds one reminder's data for display and editing, together with predicates that decide which
 * operations apply to it. Most predicates combine three things: whether the logged-in user, read
 * from LoginDataManager on each call, is the creator or a member; the team status codes; and, for
 * one-off reminders, whether the remind time has passed. clone gives a copy whose non-empty
 * voiceWave and members lists are new lists holding the same elements. getFrequencyTime recomputes
 * its value from frequencyType, remindTime and dayInterval on every call.
 */
package com.belrebex.qoffice.biz.workbench.model.teamremind;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.workbench.model.MemberAble;
import com.belrebex.qoffice.biz.workbench.personalnote.PersonalNoteKeys;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TeamRemindVo implements Serializable, Cloneable {

    /**
     * Values for remindType; isMsgRemind checks for REMIND_BYSMS.
     */
    public static final int REMIND_DEFAULT = 0;

    public static final int REMIND_BYSMS = 1;


    /**
     * Values for type, tested by isTeamRemind and isEventRemind.
     */
    public static final int TYPE_TEAM_REMIND = 2;

    public static final int TYPE_EVENT_REMIND = 5;

    /**
     * Values for status; showEditOpForTeam, showRecallOpForTeam and isCancel compare against
     * these.
     */
    public static final int TEAM_STATUS_NOT_PUSH = 0;

    public static final int TEAM_STATUS_PUSHED = 1;

    public static final int TEAM_STATUS_CANCEL = 2;

    public static final int TEAM_STATUS_RECALL = 4;

    /**
     * Values of a member's status; isAllReaded and getUnreadMembers treat 0 as unread and any
     * other value as read.
     */
    public static final int PERSON_STATUS_UNREADED = 0;

    public static final int PERSON_STATUS_READED = 1;

    //来自邮件
    public static final int FROM_EMAIL = 1;

    //来自审批
    public static final int FROM_APPROVE = 3;

    /**
     * Values for fromSource; isFromMail and isFromApprove test FROM_EMAIL and FROM_APPROVE.
     */
    public static final int FROM_COMMON_HTTP = 5;


    private long remindId;

    private String creatorName;

    private String creatorUid;

    private long createTime;

    private int fromSource;


    private String content;

    private String voiceUrl;

    private String extra;

    private int voiceLength;

    private boolean isVoiceRemind=false;

    /**
     * Copied into a new list by clone when non-empty; otherwise the clone shares it.
     */
    private List<Integer> voiceWave;

    /**
     * setMembersFromUserVo leaves the logged-in user out of this list, so creator checks go
     * through belongMe and not isInMember.
     */
    private List<TeamRemindMemberVo> members;

    private int type;  //2班组提醒

    private int personStatus;

    private int remindType;

    private long remindTime;


    private int status;

    private boolean isPushMail;

    private boolean personRemind;

    private boolean personDelete;

    private boolean isTimingSend;

    private long sendTime;

    /**
     * 0 marks a one-off reminder, the only kind isOverdue can report as overdue. The value also
     * feeds PersonalNoteKeys.buildKey in getFrequencyTime.
     */
    private int frequencyType;

    /**
     * Overwritten by every getFrequencyTime call, so a value given to setFrequencyTime lasts only
     * until the next read.
     */
    private String frequencyTime;

    private int dayInterval;

    /**
     * True only for the creator while the team reminder is still unpushed (status 0). Once status
     * is TEAM_STATUS_PUSHED, showRecallOpForTeam applies instead.
     */
    public boolean showEditOpForTeam() {
        return belongMe() && status == TEAM_STATUS_NOT_PUSH;
    }


    public boolean showEditOpForNewRemind() {
        return belongMe();
    }

    /**
     * Offered only to non-creators, and only while the reminder is neither cancelled nor overdue.
     */
    public boolean showRemindOpForNewRemind() {
        return !belongMe() && !isCancel() && !isOverdue();
    }

    /**
     * Delete is offered to every user in every state; showDeleteOpForTeam does the same.
     */
    public boolean showDeleteOpForNewRemind() {
        return true;
    }

    public boolean showRecallOpForTeam() {
        return belongMe() && status == TEAM_STATUS_PUSHED;
    }

    public boolean showDeleteOpForTeam() {
        return true;
    }

    /**
     * Repeating reminders (frequencyType other than 0) are never overdue. A one-off reminder is
     * overdue when DateFormatter.isBeforeLoginTime reports remindTime as earlier.
     */
    public boolean isOverdue() {
        if (frequencyType == 0) {
            return DateFormatter.isBeforeLoginTime(remindTime);
        } else {
            return false;
        }
    }

    public boolean isCancel() {
        return status ==  TEAM_STATUS_CANCEL;
    }

    public boolean isMsgRemind() {
        return remindType == REMIND_BYSMS;
    }

    /**
     * Object.clone copies the fields, then the two lists get fresh copies. A null or empty list
     * stays shared with the original, and the member objects are shared too, so changing a
     * member's status shows in both copies.
     */
    @Override
    public TeamRemindVo clone() {
        TeamRemindVo vo = null;
        try {
            vo = (TeamRemindVo) super.clone();
            if (!CollectionUtils.isEmpty(voiceWave)) {
                // Assumes the list is an ArrayList; any other List implementation makes this cast
                // throw ClassCastException.
                vo.voiceWave = (List<Integer>) ((ArrayList<Integer>) voiceWave).clone();
            }
            if (!CollectionUtils.isEmpty(members)) {
                vo.members = (List<TeamRemindMemberVo>) ((ArrayList<TeamRemindMemberVo>) members).clone();
            }
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone does not throw here; if it did, the
            // method would return null.
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * False for a null or empty member list; otherwise true only when no member has status 0.
     * Example: statuses 1,1 give true, while 1,0 give false.
     */
    public boolean isAllReaded() {
        if (!CollectionUtils.isEmpty(members)) {
            for (TeamRemindMemberVo vo : members) {
                if (vo.getStatus() == PERSON_STATUS_UNREADED) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * True when the logged-in user is either the creator or a listed member.
     */
    public boolean includeMe() {
        return belongMe() || isInMember();
    }

    public boolean isInMember() {
        if (!CollectionUtils.isEmpty(members)) {
            for (TeamRemindMemberVo vo : members) {
                // Compares the logged-in uid with each member's uid; a member with a null uid
                // never matches.
                if (LoginDataManager.getInstance().getUid().equals(vo.getUid())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A null creatorUid gives false, since the logged-in uid is the receiver of equals.
     */
    public boolean belongMe() {
        return LoginDataManager.getInstance().getUid().equals(creatorUid);
    }

    /**
     * Returns a new list on each call, never null, holding the members with status 0 in their
     * existing order.
     */
    public List<MemberAble> getUnreadMembers() {
        List<MemberAble> list = new ArrayList<>();
        if (!CollectionUtils.isEmpty(members)) {
            for (TeamRemindMemberVo vo : members) {
                if (vo.getStatus() == PERSON_STATUS_UNREADED) {
                    list.add(vo);
                }
            }
        }
        return list;
    }

    public boolean isEventRemind() {
        return type == TYPE_EVENT_REMIND;
    }

    public boolean isTeamRemind() {
        return type == TYPE_TEAM_REMIND;
    }

    public boolean isFromApprove() {
        return fromSource == FROM_APPROVE;
    }

    public boolean isFromMail() {
        return fromSource == FROM_EMAIL;
    }

    public long getRemindId() {
        return remindId;
    }

    public void setRemindId(long remindId) {
        this.remindId = remindId;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public int getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(int voiceLength) {
        this.voiceLength = voiceLength;
    }

    public List<Integer> getVoiceWave() {
        return voiceWave;
    }

    public void setVoiceWave(List<Integer> voiceWave) {
        this.voiceWave = voiceWave;
    }

    public long getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(long remindTime) {
        this.remindTime = remindTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFromSource() {
        return fromSource;
    }

    public void setFromSource(int fromSource) {
        this.fromSource = fromSource;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public List<TeamRemindMemberVo> getMembers() {
        return members;
    }

    public void setMembers(List<TeamRemindMemberVo> members) {
        this.members = members;
    }

    /**
     * Replaces members only when the list has entries; a null or empty list leaves the current
     * members unchanged. The logged-in user is skipped, numeric uids become strings by
     * concatenation, and each added member has remind set to true. Example: three users including
     * the current one give two members.
     */
    public void setMembersFromUserVo(List<UserVo> list) {
        if (!CollectionUtils.isEmpty(list)) {
            members = new ArrayList<>(list.size());
            for (UserVo vo : list) {
                if (!LoginDataManager.getInstance().getUid().equals("" + vo.uid)) {
                    TeamRemindMemberVo teamRemindMemberVo = new TeamRemindMemberVo();
                    teamRemindMemberVo.setUid("" + vo.uid);
                    teamRemindMemberVo.setName(vo.name);
                    teamRemindMemberVo.setRemind(true);
                    members.add(teamRemindMemberVo);
                }
            }
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPersonStatus() {
        return personStatus;
    }

    public void setPersonStatus(int personStatus) {
        this.personStatus = personStatus;
    }

    public boolean isPersonRemind() {
        return personRemind;
    }

    public void setPersonRemind(boolean personRemind) {
        this.personRemind = personRemind;
    }

    public boolean isPersonDelete() {
        return personDelete;
    }

    public void setPersonDelete(boolean personDelete) {
        this.personDelete = personDelete;
    }

    public boolean isPushMail() {
        return isPushMail;
    }

    public void setPushMail(boolean pushMail) {
        isPushMail = pushMail;
    }

    public boolean getIsVoiceRemind() {
        return isVoiceRemind;
    }

    public void setIsVoiceRemind(boolean isVoiceRemind) {
        this.isVoiceRemind = isVoiceRemind;
    }

    public boolean getIsTimingSend() {
        return isTimingSend;
    }

    public void setIsTimingSend(boolean isTimingSend) {
        this.isTimingSend = isTimingSend;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getFrequencyType() {
        return frequencyType;
    }

    public void setFrequencyType(int frequencyType) {
        this.frequencyType = frequencyType;
    }

    public String getFrequencyTime() {
        // Rebuilds the key from frequencyType, remindTime and dayInterval and stores it before
        // returning, so the result reflects those three fields as they are at this call.
        frequencyTime = PersonalNoteKeys.buildKey(frequencyType, remindTime, dayInterval);
        return frequencyTime;
    }

    public void setFrequencyTime(String frequencyTime) {
        this.frequencyTime = frequencyTime;
    }

    public int getDayInterval() {
        return dayInterval;
    }

    public void setDayInterval(int dayInterval) {
        this.dayInterval = dayInterval;
    }
}
