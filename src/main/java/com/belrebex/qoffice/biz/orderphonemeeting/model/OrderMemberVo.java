/*
 * Represents one person in a reserved phone meeting, either a member or the creator. It carries
 * read, refusal and deletion flags along with the refusal reason and time. It can be built from a
 * CallUser, cloned, and compared by uid or mobile, and it serves as a MemberAble through getUid
 * and getName.
 */
package com.belrebex.qoffice.biz.orderphonemeeting.model;

import android.text.TextUtils;

import com.belrebex.protocol.phonemeeting.CallUser;
import com.belrebex.qoffice.biz.workbench.model.MemberAble;

public class OrderMemberVo implements MemberAble, Cloneable {

    private String uid;
    private String name;
    private String mobile;
    //是否已读
    private boolean isRead = false;
    //是否拒绝
    private boolean isRefuse = false;
    //是否为被删除的成员
    private boolean isDelete = false;
    //拒绝原因
    private String reason = "";
    //拒绝时间
    private long refuseTime = 0L;

    public OrderMemberVo() {
    }

    /**
     * Copies mobile, name and uid from the CallUser and turns any null into an empty string. The
     * flags stay false, reason stays empty and refuseTime stays 0.
     */
    public OrderMemberVo(CallUser callUser) {
        this.mobile = callUser.getMobile() == null ? "" : callUser.getMobile();
        this.name = callUser.getUsername() == null ? "" : callUser.getUsername();
        this.uid = callUser.getUid() == null ? "" : callUser.getUid();
    }

    /**
     * Falls back to the mobile when the name is null or empty, so a member without a name still
     * shows something. If both are missing, the result is the mobile as stored, which is null
     * after the no-argument constructor.
     */
    public String getDisplayName() {
        if (TextUtils.isEmpty(name)) {
            return mobile;
        }
        return name;
    }

    /**
     * Object.clone makes a shallow field-by-field copy. Because the class implements Cloneable,
     * that call does not throw here, and the null return is only a fallback.
     */
    @Override
    public OrderMemberVo clone() {
        try {
            return (OrderMemberVo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean getIsRefuse() {
        return isRefuse;
    }

    public void setIsRefuse(boolean isRefuse) {
        this.isRefuse = isRefuse;
    }

    public boolean getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public long getRefuseTime() {
        return refuseTime;
    }

    public void setRefuseTime(long refuseTime) {
        this.refuseTime = refuseTime;
    }

    /**
     * Two members are equal when they share a non-empty uid, and otherwise when their mobiles
     * match, with two null mobiles also counting as equal. For example, uids "a" and "b" with the
     * same mobile are still equal through the mobile check. Name, flags and refusal data are
     * ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        OrderMemberVo memberVo = (OrderMemberVo) obj;
        if (!TextUtils.isEmpty(uid) && uid.equals(memberVo.uid)) {
            return true;
        }
        if (mobile != null) {
            return mobile.equals(memberVo.mobile);
        }
        return memberVo.mobile == null;
    }
}
