/*
 * Models one meeting invitation as seen by the logged-in user: meeting details, reminder and
 * sign-in settings, attendee and sign lists, attachments and minutes. The show and should methods
 * decide which actions to offer. They combine status, personStatus, personDelete, signModel and
 * beginTime with the current user's role. belongMe and isInMember find that role by comparing the
 * logged-in uid from LoginDataManager with creatorUid and with each member uid. clone gives the
 * copy its own lists and minutes, while the elements inside those lists stay shared.
 */
package com.belrebex.qoffice.biz.workbench.model.meetinvite;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MeetInviteVo implements Serializable, Cloneable {


    private long meetingId;

    //会议地址
    private String address;

    //会议内容
    private String content;

    //语音文件地址
    private String voiceUrl;

    //语音文件时间长度
    private int voiceLength;

    //语音文件波
    private List<Integer> voiceWave;

    //会议时间起始时间
    private long beginTime;

    //会议时间结束时间
    private long endTime;

    //会议创建时间
    private long createTime;

    //会议创建人uid
    private String creatorUid;

    //会议创建人name
    private String creatorName;

    //提醒时间
    private int remindMin;

    //提醒类型
    private int remindType;

    //消息状态，是否取消等
    private int status;

    //邀请是否已删除
    private boolean personDelete;

    //请人本人的状态
    private int personStatus;

    //大我语音，是否提醒
    private boolean isVoiceRemind = false;

    //是否推送邮箱
    private boolean isPushMail = false;

    //会议室id
    private long meetingRoomId;

    /**
     * clone copies this through MeetingMinutesVo.clone instead of sharing it.
     */
    private MeetingMinutesVo minutes;

    private long roomOrgId;

    private long roomAddrId;

    private String roomName;


    /**
     * 参会人列表
     */
    private List<MeetInviteMemberVo> members;

    //是否被提醒
    private boolean personRemind;

    //签到成员
    private List<SignMemberVo> signMemberList;

    //未签到成员
    private List<SignMemberVo> unsignMemberList;

    //签到方式
    private int signModel;

    //大我是否签到
    private boolean isSign;

    //再次提醒时间
    private long remindAgainTime;

    //附件
    private List<AttachmentVO> attachments;

    //评论
    private int comments;

    //本地，已经点过大签到按钮
    private boolean bigSignUped;

    //签到类型
    private int signType;

    //签到码
    private String signCode;

    private int signs;

    /**
     * 会议状态
     */
    public static final int MEET_STATUS_NOT_PUSH = 0;
    /**
     * Of the status values, only MEET_STATUS_CANCEL is tested by the methods in this class.
     */
    public static final int MEET_STATUS_PUSHED = 1;
    public static final int MEET_STATUS_CANCEL = 2;


    /**
     * 接收个人操作
     */
    public static final int PERSON_STATUS_UNREAD = 0;
    /**
     * personStatus holds these values; the methods here test only PERSON_STATUS_REFUSE and
     * PERSON_STATUS_ACCEPT.
     */
    public static final int PERSON_STATUS_READ = 1;
    public static final int PERSON_STATUS_ACCEPT = 2;
    public static final int PERSON_STATUS_REFUSE = 3;


    /**
     * 提醒时间（分钟）
     */
    public static final int REMIND_DEFAULT = 0;
    /**
     * REMIND_AT_TIME shares the value 0 with REMIND_DEFAULT, so a remindMin of 0 matches both. The
     * values are minutes, for example REMIND_BEFORE_ONE_DAY is 60 * 24 = 1440.
     */
    public static final int REMIND_AT_TIME = 0;
    public static final int REMIND_BEFORE_HALF_HOUR = 30;
    public static final int REMIND_BEFORE_ONE_HOUR = 60;
    public static final int REMIND_BEFORE_ONE_DAY = 60 * 24;

    /**
     * 提醒类型
     */
    public static final int REMIND_BYSMS = 1;
    public static final int REMIND_NONE = 2;
    public static final int REMIND_APPANDSMS = 3;

    /**
     * 签到状态
     */
    public static final int SIGN_STATUS_UNOPEN = 0;
    /**
     * signModel holds one of these sign states, and isSignOpened, isSignClosed and isSignUnopen
     * compare it against them.
     */
    public static final int SIGN_STATUS_OPENED = 1;
    public static final int SIGN_STATUS_CLOSED = 2;

    /**
     * 签到类型
     */
    public static final int SIGN_TYPE_WITHOUT_CODE = 0;
    public static final int SIGN_TYPE_WITH_CODE = 1;
    public static final int SIGN_TYPE_WITH_QR = 2;


    /**
     * True in two cases: the user is an attendee who has neither deleted nor refused the invite,
     * or the user is the creator and has not deleted it. Both cases also need the meeting not
     * cancelled and DateFormatter.isBeforeLoginTime(beginTime) to be false. A creator whose
     * personStatus is refuse still passes through the second case, while a cancelled meeting
     * passes neither.
     */
    public boolean showRemindOp() {
        if ((isInMember() && !isPersonDelete() && !DateFormatter.isBeforeLoginTime(beginTime)
                && status != MEET_STATUS_CANCEL && personStatus != PERSON_STATUS_REFUSE)
                || (belongMe() && !isPersonDelete() && status != MEET_STATUS_CANCEL
                && !DateFormatter.isBeforeLoginTime(beginTime))) {

            return true;
        }

        return false;
    }


    /**
     * The creator branch ignores personStatus, and a creator who deleted the invite is judged on
     * beginTime alone. An attendee who has not deleted it also needs no cancel and no refusal.
     * Every other user, including an attendee who deleted it, falls through to the beginTime check
     * alone. For example, a cancelled meeting still shows forward to a non-member when
     * isBeforeLoginTime is false.
     */
    public boolean showForwardOp() {
        if (belongMe()) {
            if (!isPersonDelete()) {
                return status != MeetInviteVo.MEET_STATUS_CANCEL && !DateFormatter.isBeforeLoginTime(beginTime);
            } else {
                return !DateFormatter.isBeforeLoginTime(beginTime);
            }
        } else if (isInMember() && !isPersonDelete()) {
            return status != MeetInviteVo.MEET_STATUS_CANCEL && personStatus != MeetInviteVo.PERSON_STATUS_REFUSE && !DateFormatter.isBeforeLoginTime(beginTime);
        }

        return !DateFormatter.isBeforeLoginTime(beginTime);
    }

    /**
     * Only the creator may copy, whatever the status or deletion flag.
     */
    public boolean showCopyOp() {
        return belongMe();
    }

    /**
     * Any attendee, including a creator who is also an attendee, sees delete while personDelete is
     * false. A non-attendee must be the creator, must not have deleted the invite, and the meeting
     * must be cancelled or have DateFormatter.isBeforeLoginTime(beginTime) true.
     */
    public boolean showDeleteOp() {
        if (isInMember()) {
            return !isPersonDelete();
        } else {
            return belongMe() && !isPersonDelete() && (status == MEET_STATUS_CANCEL || DateFormatter.isBeforeLoginTime(beginTime));
        }
    }

    /**
     * Starts from Object.clone, which copies every field as is. It then replaces each non-empty
     * list with an ArrayList.clone copy and replaces minutes with its own clone. The list copies
     * are shallow, so members, sign entries and attachments remain the same objects in both. An
     * empty list is not copied, so the clone keeps the same list instance. Each non-empty list
     * must be an ArrayList, or the cast throws ClassCastException.
     */
    @Override
    public MeetInviteVo clone() {
        try {
            MeetInviteVo meetInviteVo = (MeetInviteVo) super.clone();
            if (!CollectionUtils.isEmpty(this.voiceWave)) {
                meetInviteVo.voiceWave = (List<Integer>) ((ArrayList<Integer>) this.voiceWave).clone();
            }
            if (!CollectionUtils.isEmpty(this.members)) {
                meetInviteVo.members = (List<MeetInviteMemberVo>) ((ArrayList<MeetInviteMemberVo>) this.members).clone();
            }
            if (!CollectionUtils.isEmpty(this.signMemberList)) {
                meetInviteVo.signMemberList = (List<SignMemberVo>) ((ArrayList<SignMemberVo>) this.signMemberList).clone();
            }

            if (!CollectionUtils.isEmpty(this.unsignMemberList)) {
                meetInviteVo.unsignMemberList = (List<SignMemberVo>) ((ArrayList<SignMemberVo>) this.unsignMemberList).clone();
            }

            if (!CollectionUtils.isEmpty(this.attachments)) {
                meetInviteVo.attachments = (List<AttachmentVO>) ((ArrayList<AttachmentVO>) this.attachments).clone();
            }
            if (this.minutes != null) {
                meetInviteVo.minutes = this.minutes.clone();
            }
            return meetInviteVo;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same test as shouldShowSmallSign plus !bigSignUped. After setBigSignUped(true), only the
     * small sign entry is still offered. That lasts until the user signs, signModel leaves the
     * opened state, or the meeting is cancelled.
     */
    public boolean shouldShowBigSign() {
        return !isCancel() && isInMember() && isSignOpened() && !isSign() && !bigSignUped;
    }

    public boolean shouldShowSmallSign() {
        return !isCancel() && isInMember() && isSignOpened() && !isSign();
    }

    /**
     * Returns false as soon as one member has status 0 and true when none does. It also returns
     * false for a null or empty list, so a meeting with no members never counts as all read.
     */
    public boolean isAllReaded() {
        if (!CollectionUtils.isEmpty(members)) {
            for (MeetInviteMemberVo member : members) {
                if (member.getStatus() == 0) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }


    /**
     * Same result as belongMe() || isInMember(), with the creator test written out inline.
     */
    public boolean includeMe() {
        return LoginDataManager.getInstance().getUid().equals(creatorUid) || isInMember();
    }

    /**
     * Scans the list in order, comparing the logged-in uid with each member uid. A null or empty
     * member list gives false.
     */
    public boolean isInMember() {
        if (!CollectionUtils.isEmpty(members)) {
            for (MeetInviteMemberVo member : members) {
                if (LoginDataManager.getInstance().getUid().equals(member.getUid())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean belongMe() {
        return LoginDataManager.getInstance().getUid().equals(creatorUid);
    }

    public boolean isCancel() {
        return status == MEET_STATUS_CANCEL;
    }

    public boolean isRefusedMeet() {
        return personStatus == PERSON_STATUS_REFUSE;
    }

    /**
     * True for any personStatus other than refuse and accept, for example 1 gives true and 2 gives
     * false.
     */
    public boolean notRefuseAndAccept() {
        return personStatus != PERSON_STATUS_REFUSE && personStatus != PERSON_STATUS_ACCEPT;
    }

    /**
     * The sign state is read from signModel, not from signType.
     */
    public boolean isSignClosed() {
        return signModel == SIGN_STATUS_CLOSED;
    }

    public boolean isSignUnopen() {
        return signModel == SIGN_STATUS_UNOPEN;
    }

    public boolean isSignOpened() {
        return signModel == SIGN_STATUS_OPENED;
    }

    /**
     * Writes the reason and reply time onto every member whose uid equals the logged-in uid. It
     * does not stop at the first match and leaves personStatus unchanged. The loop reads members
     * directly, so it needs a non-null list, whereas isInMember accepts null.
     */
    public void setRefuseReason(String reason, long gmtReply) {
        for (MeetInviteMemberVo member : members) {
            if (LoginDataManager.getInstance().getUid().equals(member.getUid())) {
                member.setReply(reason);
                member.setGmtReply(gmtReply);
            }
        }
    }


    public long getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(long meetingId) {
        this.meetingId = meetingId;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getRemindMin() {
        return remindMin;
    }

    public void setRemindMin(int remindMin) {
        this.remindMin = remindMin;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<MeetInviteMemberVo> getMembers() {
        return members;
    }

    public void setMembers(List<MeetInviteMemberVo> members) {
        this.members = members;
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

    public boolean isPersonDelete() {
        return personDelete;
    }

    public void setPersonDelete(boolean personDelete) {
        this.personDelete = personDelete;
    }

    public int getSignModel() {
        return signModel;
    }

    public void setSignModel(int signModel) {
        this.signModel = signModel;
    }

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }

    public List<SignMemberVo> getSignMemberList() {
        return signMemberList;
    }

    public void setSignMemberList(List<SignMemberVo> signMemberList) {
        this.signMemberList = signMemberList;
    }

    public List<SignMemberVo> getUnsignMemberList() {
        return unsignMemberList;
    }

    public void setUnsignMemberList(List<SignMemberVo> unsignMemberList) {
        this.unsignMemberList = unsignMemberList;
    }

    public long getRemindAgainTime() {
        return remindAgainTime;
    }

    public void setRemindAgainTime(long remindAgainTime) {
        this.remindAgainTime = remindAgainTime;
    }

    public boolean isPushMail() {
        return isPushMail;
    }

    public void setPushMail(boolean pushMail) {
        isPushMail = pushMail;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public boolean isBigSignUped() {
        return bigSignUped;
    }

    public void setBigSignUped(boolean bigSignUped) {
        this.bigSignUped = bigSignUped;
    }

    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public String getSignCode() {
        return signCode;
    }

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }

    public int getSigns() {
        return signs;
    }

    public void setSigns(int signs) {
        this.signs = signs;
    }


    public boolean getIsVoiceRemind() {
        return isVoiceRemind;
    }

    public void setIsVoiceRemind(boolean isVoiceRemind) {
        this.isVoiceRemind = isVoiceRemind;
    }

    public long getMeetingRoomId() {
        return meetingRoomId;
    }

    public void setMeetingRoomId(long meetingRoomId) {
        this.meetingRoomId = meetingRoomId;
    }

    public List<AttachmentVO> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachmentVO> attachments) {
        this.attachments = attachments;
    }

    public MeetingMinutesVo getMinutes() {
        return minutes;
    }

    public void setMinutes(MeetingMinutesVo minutes) {
        this.minutes = minutes;
    }

    public long getRoomOrgId() {
        return roomOrgId;
    }

    public void setRoomOrgId(long roomOrgId) {
        this.roomOrgId = roomOrgId;
    }

    public long getRoomAddrId() {
        return roomAddrId;
    }

    public void setRoomAddrId(long roomAddrId) {
        this.roomAddrId = roomAddrId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
