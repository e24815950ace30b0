package com.belrebex.qoffice.biz.workbench.model.meetinvite;

import com.belrebex.protocol.meetinginvite.MeetingSignMember;

import java.util.List;

/**
 * Who has signed in to a meeting and who has not, as the server's getSignedUsers returns them.
 */
public class MeetSignStatusVo {

    public final List<MeetingSignMember> signMembers;

    public final List<MeetingSignMember> unsignMembers;

    public MeetSignStatusVo(List<MeetingSignMember> signMembers, List<MeetingSignMember> unsignMembers) {
        this.signMembers = signMembers;
        this.unsignMembers = unsignMembers;
    }
}
