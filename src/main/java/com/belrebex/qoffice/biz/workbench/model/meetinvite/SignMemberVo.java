/*
 * Represents one meeting sign-in entry with a uid, a name and a sign time, exposing uid and name
 * through MemberAble. It is either built empty and filled through setters, or copied field by
 * field from a MeetingSignMember.
 */
package com.belrebex.qoffice.biz.workbench.model.meetinvite;

import com.belrebex.protocol.meetinginvite.MeetingSignMember;
import com.belrebex.qoffice.biz.workbench.model.MemberAble;

public class SignMemberVo implements MemberAble {
    protected String uid;
    protected String name;
    protected long   signTime;

    public SignMemberVo() {

    }

    /**
     * Reads the three values once and keeps no reference to the MeetingSignMember, so later
     * changes to that object are not seen here.
     */
    public SignMemberVo(MeetingSignMember meetingSignMember) {
        this.uid = meetingSignMember.getUid();
        this.name = meetingSignMember.getName();
        this.signTime = meetingSignMember.getSignTime();
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getSignTime() {
        return signTime;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    public void setName(String name) {
        this.name = name;
    }
}
