/*
 * Holds one calendar event for display, together with the signed-in user's own state for it.
 * Ownership checks compare the creator and member uids with LoginDataManager's current uid. The
 * show*Op methods combine those checks with the cancel status, the end time and the member list to
 * decide which actions to offer. remindType packs SMS and phone reminders into one code that
 * setMsgRemind and setPhoneRemind switch independently. The location is kept either as JSON text
 * or as an AddressVo and converted lazily.
 */
package com.belrebex.qoffice.biz.workbench.model.newcalendar;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindMemberVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CalendarVo implements Serializable,Cloneable {
    public static final int CALENDAR_STATUS_PUSHED = 0;
    public static final int CALENDAR_STATUS_CANCEL = 1;

    /**
     * The codes work as two flags: 1 adds SMS, 2 adds phone, and 3 is both, so REMIND_SMS_PHONE
     * equals REMIND_SMS plus REMIND_PHONE.
     */
    public static final int REMIND_APP = 0;
    public static final int REMIND_SMS = 1;//短信
    public static final int REMIND_PHONE = 2;//电话
    public static final int REMIND_SMS_PHONE = 3;//短信和电话

    private long    calendarId;
    private String  content;
    private String  desc;
    private String  creatorName;
    private String  creatorUid;
    private long    beginTime;
    private long    endTime;
    private long    personMarkTime;
    private List<TeamRemindMemberVo> members;

    /*****当前用户状态***************/
    private int     personStatus;//参与人的状态
    /**
     * These person* fields describe the signed-in user's part in the event, not the event as a
     * whole.
     */
    private boolean personRemind; //是否提前提醒
    private boolean personDelete;
    private String  personMark;
    /*********************************/

    private boolean isWarm;
    private List<Long>   warnTime;
    private int     remindType;
    private long    createTime;

    /**
     * addressStr and addressVo hold the same location in two forms. Each setter clears the other
     * field, so only one of them is the source.
     */
    private String addressStr;
    private AddressVo addressVo;
    private int status;

    public boolean showEditOp(){
        return belongMe() && !isCancel();
    }

    public boolean showRemindOp(){
        return !belongMe() && !isCancel();
    }

    /**
     * Offered only to the creator of an event that is not cancelled, whose end time
     * DateFormatter.isBeforeLoginTime does not flag, and whose members list is not empty.
     */
    public boolean showCancelOp(){
        return (belongMe() && !isCancel() && !DateFormatter.isBeforeLoginTime(endTime) && CollectionUtils.isNotEmpty(members));
    }

    /**
     * In the creator, not-cancelled, not-flagged case, delete is offered only when members is
     * empty, so there it splits from showCancelOp on whether members is empty. In every other case
     * (not the creator, cancelled, or end time flagged) delete is offered.
     */
    public boolean showDeleteOp(){
        if (belongMe() && !isCancel() && !DateFormatter.isBeforeLoginTime(endTime)) {
            return CollectionUtils.isEmpty(members);
        }
        return true;
    }

    public boolean isCancel(){
        return status == CALENDAR_STATUS_CANCEL;
    }

    public boolean belongMe(){
        return (LoginDataManager.getInstance().getUid().equals(creatorUid));
    }

    public boolean includeMe(){
        return belongMe() || isInMember();
    }

    /**
     * Scans the members, comparing each uid with the current uid. A null or empty members list
     * gives false.
     */
    public boolean isInMember(){
        if(!CollectionUtils.isEmpty(members)){
            for (TeamRemindMemberVo memberVo : members){
                if(LoginDataManager.getInstance().getUid().equals(memberVo.getUid())){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * super.clone copies fields shallowly, so the two lists and the address are copied again. The
     * list copies are shallow and share the member objects, and null or empty lists stay shared
     * with the original. If any step throws, the stack trace is printed and whatever was built is
     * returned, which is null when super.clone itself failed.
     */
    public CalendarVo clone(){
        CalendarVo calendarVo= null;
        try {
            calendarVo = (CalendarVo)super.clone();
            if(!CollectionUtils.isEmpty(members)){
                calendarVo.members = (List<TeamRemindMemberVo>) ((ArrayList) members).clone();
            }
            if(!CollectionUtils.isEmpty(warnTime)){
                calendarVo.warnTime = (List<Long>) ((ArrayList) warnTime).clone();
            }
            if(this.addressVo != null){
                calendarVo.addressVo = this.addressVo.clone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calendarVo;
    }

    public boolean msgRemind() {
        return remindType == REMIND_SMS || remindType == REMIND_SMS_PHONE;
    }

    public boolean phoneRemind() {
        return remindType == REMIND_PHONE || remindType == REMIND_SMS_PHONE;
    }

    /**
     * Adds or removes only the SMS part. Enabling it on REMIND_PHONE (2) gives REMIND_SMS_PHONE
     * (3), and disabling it on 3 gives 2. Codes already in the target state, or outside 0 to 3,
     * are left unchanged.
     */
    public void setMsgRemind(boolean enable) {
        if (enable) {
            switch (remindType) {
                case REMIND_APP:
                    remindType = REMIND_SMS;
                    break;
                case REMIND_PHONE:
                    remindType = REMIND_SMS_PHONE;
                    break;
            }
        } else {
            switch (remindType) {
                case REMIND_SMS:
                    remindType = REMIND_APP;
                    break;
                case REMIND_SMS_PHONE:
                    remindType = REMIND_PHONE;
                    break;
            }
        }
    }

    /**
     * Applies the same scheme to the phone part. Enabling it on REMIND_SMS (1) gives 3, and
     * disabling it on REMIND_PHONE (2) gives REMIND_APP (0).
     */
    public void setPhoneRemind(boolean enable) {
        if (enable) {
            switch (remindType) {
                case REMIND_APP:
                    remindType = REMIND_PHONE;
                    break;
                case REMIND_SMS:
                    remindType = REMIND_SMS_PHONE;
                    break;
            }
        } else {
            switch (remindType) {
                case REMIND_PHONE:
                    remindType = REMIND_APP;
                    break;
                case REMIND_SMS_PHONE:
                    remindType = REMIND_SMS;
                    break;
            }
        }
    }


    public long getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(long calendarId) {
        this.calendarId = calendarId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public boolean getIsWarm() {
        return isWarm;
    }

    public void setIsWarm(boolean warm) {
        isWarm = warm;
    }

    public List<Long> getWarnTime() {
        return warnTime;
    }

    public void setWarnTime(List<Long> warnTime) {
        this.warnTime = warnTime;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public String getAddressStr() {
        // When an object is held, it is serialized on each call, so the JSON reflects later edits
        // made to that AddressVo.
        if(addressVo != null){
            return DensityUtils.toJson(addressVo);
        }
        return addressStr;
    }

    public void setAddressStr(String addressStr) {
        this.addressVo = null;
        this.addressStr = addressStr;
    }

    public AddressVo getAddressVo() {
        // Parses addressStr only while no object is held and keeps the result. addressStr is left
        // in place, but getAddressStr then serializes the parsed object instead.
        if(addressVo == null){
            addressVo = DensityUtils.fromJson(addressStr,AddressVo.class);
        }
        return addressVo;
    }

    public void setAddressVo(AddressVo addressVo) {
        this.addressStr = null;
        this.addressVo = addressVo;
    }

    public List<TeamRemindMemberVo> getMembers() {
        return members;
    }

    public void setMembers(List<TeamRemindMemberVo> members) {
        this.members = members;
    }

    public int getPersonStatus() {
        return personStatus;
    }

    public void setPersonStatus(int personStatus) {
        this.personStatus = personStatus;
    }

    public boolean getPersonRemind() {
        return personRemind;
    }

    public void setPersonRemind(boolean personRemind) {
        this.personRemind = personRemind;
    }

    public boolean getPersonDelete() {
        return personDelete;
    }

    public void setPersonDelete(boolean personDelete) {
        this.personDelete = personDelete;
    }

    public String getPersonMark() {
        return personMark;
    }

    public void setPersonMark(String personMark) {
        this.personMark = personMark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getPersonMarkTime() {
        return personMarkTime;
    }

    public void setPersonMarkTime(long personMarkTime) {
        this.personMarkTime = personMarkTime;
    }
}
