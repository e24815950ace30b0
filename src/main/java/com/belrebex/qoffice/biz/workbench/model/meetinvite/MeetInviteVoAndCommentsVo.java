package com.belrebex.qoffice.biz.workbench.model.meetinvite;

/**
 * A meeting invitation together with the first page of its comments, loaded side by side.
 */
public class MeetInviteVoAndCommentsVo {

    public final MeetInviteVo meetInviteVo;

    public final MeetCommentsVo meetCommentsVo;

    public MeetInviteVoAndCommentsVo(MeetInviteVo meetInviteVo, MeetCommentsVo meetCommentsVo) {
        this.meetInviteVo = meetInviteVo;
        this.meetCommentsVo = meetCommentsVo;
    }
}
