package com.belrebex.qoffice.biz.workbench.model.teamremind;

import com.belrebex.component.util.date.DateUtils;
import com.belrebex.protocol.remindstruct.MemberUser;
import com.belrebex.qoffice.biz.workbench.model.MemberAble;

/**
 * A member of a team reminder, calendar event or note: whether they read it (status), want to be reminded, deleted it, and their
 * reply with its time. Two members are equal when their uids are, so a member picked again can
 * be found in the old list by uid alone.
 */
public class TeamRemindMemberVo implements MemberAble {

    private String uid;
    private String name;
    private int status;
    private boolean remind;
    private boolean delete;
    private String reply;
    private long gmtReply;
    private boolean bindingMail;

    public TeamRemindMemberVo() {
    }

    /**
     * From the server's member record; its reply time comes as text.
     */
    public TeamRemindMemberVo(MemberUser user) {
        this.uid = user.getUid();
        this.name = user.getName();
        this.status = user.getStatus();
        this.remind = user.getIsRemind();
        this.delete = user.getIsDelete();
        this.reply = user.getReply();
        this.gmtReply = DateUtils.parseTime(user.getGmtReply());
        this.bindingMail = user.getIsBindingMail();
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isRemind() {
        return remind;
    }

    public void setRemind(boolean remind) {
        this.remind = remind;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public long getGmtReply() {
        return gmtReply;
    }

    public void setGmtReply(long gmtReply) {
        this.gmtReply = gmtReply;
    }

    public boolean isBindingMail() {
        return bindingMail;
    }

    public void setBindingMail(boolean bindingMail) {
        this.bindingMail = bindingMail;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TeamRemindMemberVo)) {
            return false;
        }
        String other = ((TeamRemindMemberVo) o).uid;
        return uid == null ? other == null : uid.equals(other);
    }

    @Override
    public int hashCode() {
        return uid == null ? 0 : uid.hashCode();
    }
}
