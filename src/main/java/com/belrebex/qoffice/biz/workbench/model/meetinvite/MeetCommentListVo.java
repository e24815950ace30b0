package com.belrebex.qoffice.biz.workbench.model.meetinvite;

import com.belrebex.protocol.meetinginvite.MeetingComment;

/**
 * A row of a meeting's comment list: type 1 is a comment, type 2 the "load more" row.
 */
public class MeetCommentListVo {

    private final int type;

    private final MeetingComment comment;

    public MeetCommentListVo(int type) {
        this(type, null);
    }

    public MeetCommentListVo(int type, MeetingComment comment) {
        this.type = type;
        this.comment = comment;
    }

    public int getType() {
        return type;
    }

    public MeetingComment getComment() {
        return comment;
    }
}
