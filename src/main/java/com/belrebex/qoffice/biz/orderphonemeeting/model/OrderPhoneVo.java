/*
 * Holds one scheduled phone meeting: its subject, start time, reminder settings, status, creator
 * and invited members. Questions about the signed-in user are answered by comparing the uid or
 * phone from LoginDataManager against the creator and the members. The per-user read, refuse,
 * delete, reason and refuse-time accessors first check membership with isInMember, then find the
 * user's own OrderMemberVo with getMemberWithoutCreator and read or write that entry. Two
 * instances are equal when their orderId matches, and clone copies the member list but not the
 * members themselves.
 */
package com.belrebex.qoffice.biz.orderphonemeeting.model;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderPhoneVo implements Serializable, Cloneable {

    //提醒
    public static final int REMIND_APP = 1;
    public static final int REMIND_MSG = 2;

    //会议状态
    public static final int STATUS_NOT_START = 0;//未开始
    public static final int STATUS_PHONE_ING = 1;//电话中
    public static final int STATUS_OVER = 2;//结束
    public static final int STATUS_CANCEL = 3;//取消

    private long orderId;
    private String subject;
    private long beginTime;
    /**
     * getMeetingId returns an empty string rather than null until setMeetingId is called.
     */
    private String meetingId = "";
    private int remindMin;
    private int remindType;
    private OrderMemberVo creator;
    /**
     * May be null or empty; every loop here checks with CollectionUtils.isEmpty before iterating.
     */
    private List<OrderMemberVo> members;
    private long createTime;
    private long cancelTime = 0;
    private int status;

    public OrderPhoneVo() {

    }

    /**
     * 参会者名字的拼接
     */
    public String getMemberName() {
        StringBuilder sb = new StringBuilder();
        // The creator comes first, then each member after the enumeration comma 、. For example,
        // creator A with members B and C gives A、B、C. creator must be set, or getDisplayName
        // throws a NullPointerException.
        sb.append(creator.getDisplayName());
        if (!CollectionUtils.isEmpty(members)) {
            for (OrderMemberVo orderMemberVo : members) {
                sb.append("、").append(orderMemberVo.getDisplayName());
            }
        }

        return sb.toString();
    }

    /**
     * 是否可以修改
     */
    public boolean canEdit() {

        // Editable only while the status is STATUS_NOT_START and beginTime is more than 3 * 60 *
        // 1000 = 180000 ahead of server time, which is three minutes when both are in
        // milliseconds. A start exactly 180000 away already fails.
        return this.beginTime - LoginDataManager.getInstance().getServerTime() > 3 * 60 * 1000
                && status == STATUS_NOT_START;
    }

    public boolean includeMe() {
        // True for an invited member or for the creator; the member check runs first.
        return isInMember() || belongMe();
    }

    /**
     * 自己是否参会人
     */
    public boolean isInMember() {
        if (!CollectionUtils.isEmpty(members)) {
            for (OrderMemberVo memberVo : members) {
                // A member matches on a non-empty uid equal to the login uid, or else on the login
                // phone equal to the member's mobile. The first match ends the search.
                if (!TextUtils.isEmpty(memberVo.getUid())
                        && memberVo.getUid().equals(LoginDataManager.getInstance().getUid())) {
                    return true;
                }

                if (LoginDataManager.getInstance().getPhone().equals(memberVo.getMobile())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 发起的预约
     */
    public boolean belongMe() {
        // The creator's uid decides whenever it is present. Only a creator without a uid falls
        // back to phone comparison, so a matching phone cannot override a uid mismatch.
        if (!TextUtils.isEmpty(creator.getUid())) {
            return creator.getUid().equals(LoginDataManager.getInstance().getUid());
        } else {
            return LoginDataManager.getInstance().getPhone().equals(creator.getMobile());
        }
    }

    /**
     * Searches members only, never creator, in list order. An entry matches on uid or on mobile,
     * each used only when the caller passed it non-empty, and the first match wins. Returns null
     * when nothing matches or the list is null or empty.
     */
    public OrderMemberVo getMemberWithoutCreator(String mobile, String uid) {
        if (!CollectionUtils.isEmpty(members)) {
            for (OrderMemberVo memberVo : members) {
                if (!TextUtils.isEmpty(uid) && uid.equals(memberVo.getUid())) {
                    return memberVo;
                }

                if (!TextUtils.isEmpty(mobile) && mobile.equals(memberVo.getMobile())) {
                    return memberVo;
                }
            }
        }
        return null;
    }

    /**
     * 邀请自己参会的是否已读
     */
    public boolean getIsRead() {
        // Non-members read as true, so only an actual invitation can count as unread. A member
        // with no matching entry reads as false.
        if (!isInMember()) {
            return true;
        }
        // isInMember compares the phone without an emptiness check, while this lookup skips empty
        // values. It can therefore return null even after membership passed, which is why each
        // accessor below checks for null.
        OrderMemberVo memberVo = getMemberWithoutCreator(LoginDataManager.getInstance().getPhone(),
                LoginDataManager.getInstance().getUid());
        return memberVo != null ? memberVo.getIsRead() : false;
    }

    public void setIsRead(boolean isRead) {
        // Ignored when the user is not a member or has no matching entry. The flag is written into
        // the OrderMemberVo held in members.
        if (!isInMember()) {
            return;
        }

        OrderMemberVo memberVo = getMemberWithoutCreator(LoginDataManager.getInstance().getPhone(),
                LoginDataManager.getInstance().getUid());
        if (memberVo != null) {
            memberVo.setIsRead(isRead);
        }
    }

    /**
     * 我是否拒绝了邀请
     */
    public boolean getIsRefuse() {
        // Non-members read as not refused.
        if (!isInMember()) {
            return false;
        }
        OrderMemberVo memberVo = getMemberWithoutCreator(LoginDataManager.getInstance().getPhone(),
                LoginDataManager.getInstance().getUid());
        return memberVo != null ? memberVo.getIsRefuse() : false;
    }

    public void setIsRefuse(boolean isRefuse) {
        if (!isInMember()) {
            return;
        }
        OrderMemberVo memberVo = getMemberWithoutCreator(LoginDataManager.getInstance().getPhone(),
                LoginDataManager.getInstance().getUid());

        if (memberVo != null) {
            memberVo.setIsRefuse(isRefuse);
        }
    }

    /**
     * 参会人是否已删除
     */
    public boolean getIsDelete() {
        // Non-members read as not deleted.
        if (!isInMember()) {
            return false;
        }

        OrderMemberVo memberVo = getMemberWithoutCreator(LoginDataManager.getInstance().getPhone(),
                LoginDataManager.getInstance().getUid());
        return memberVo != null ? memberVo.getIsDelete() : false;
    }

    public void setIsDelete(boolean isDelete) {
        if (!isInMember()) {
            return;
        }

        OrderMemberVo memberVo = getMemberWithoutCreator(LoginDataManager.getInstance().getPhone(),
                LoginDataManager.getInstance().getUid());
        if (memberVo != null) {
            memberVo.setIsDelete(isDelete);
        }
    }

    /**
     * 参会人拒绝理由
     */
    public String getReason() {
        // Falls back to an empty string, but a matched member's own reason is returned as stored.
        if (isInMember()) {
            OrderMemberVo memberVo = getMemberWithoutCreator(LoginDataManager.getInstance().getPhone(),
                    LoginDataManager.getInstance().getUid());
            if (memberVo != null) {
                return memberVo.getReason();
            }
        }
        return "";
    }

    public void setReason(String reason) {
        if (!isInMember()) {
            return;
        }

        OrderMemberVo memberVo = getMemberWithoutCreator(LoginDataManager.getInstance().getPhone(),
                LoginDataManager.getInstance().getUid());
        if (memberVo != null) {
            memberVo.setReason(reason);
        }
    }

    /**
     * 拒绝时间
     */
    public long getRefuseTime() {
        // 0 for non-members and for members without a matching entry.
        if (!isInMember()) {
            return 0;
        }

        OrderMemberVo memberVo = getMemberWithoutCreator(LoginDataManager.getInstance().getPhone(),
                LoginDataManager.getInstance().getUid());
        return memberVo != null ? memberVo.getRefuseTime() : 0;
    }

    @Override
    public OrderPhoneVo clone() {
        OrderPhoneVo vo = null;
        try {
            // super.clone copies every field as is, so creator stays shared with the original.
            // When members is null or empty, the list itself is also shared.
            vo = (OrderPhoneVo) super.clone();
            if (!CollectionUtils.isEmpty(members)) {
                // A non-empty list becomes a new ArrayList holding the same OrderMemberVo objects.
                // Adding or removing on the copy leaves the original list alone, but setIsRead and
                // the other per-user setters on the copy change members the original also sees.
                // The cast requires members to be an ArrayList.
                vo.members = (List<OrderMemberVo>) ((ArrayList<OrderMemberVo>) members).clone();
            }
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone does not throw here; if it did, null
            // would be returned.
            ThrowableExtension.printStackTrace(e);
        }
        return vo;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getSubject() {
        // Trimmed on every read; null is returned unchanged.
        if (subject != null) {
            return subject.trim();
        }
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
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

    public OrderMemberVo getCreator() {
        return creator;
    }

    public void setCreator(OrderMemberVo creator) {
        this.creator = creator;
    }

    public List<OrderMemberVo> getMembers() {
        return members;
    }

    public void setMembers(List<OrderMemberVo> members) {
        this.members = members;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public long getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(long cancelTime) {
        this.cancelTime = cancelTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OrderPhoneVo that = (OrderPhoneVo) o;

        // Identity rests on orderId alone; subject, times, status and members are ignored.
        return orderId == that.orderId;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id the same way Long.hashCode does. For example, orderId 4294967301
        // (2^32 + 5) gives 1 ^ 5 = 4. It agrees with equals because both use only orderId.
        return (int) (orderId ^ (orderId >>> 32));
    }
}
