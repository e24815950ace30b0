/*
 * Holds one page of meeting comments together with two flags, isEnd and isAppend, and records the
 * id of the page's last comment when the object is constructed.
 */
package com.belrebex.qoffice.biz.workbench.model.meetinvite;

import com.belrebex.protocol.meetinginvite.MeetingComment;

import java.util.List;

public class MeetCommentsVo {

    private List<MeetingComment> comments;

    private boolean isEnd;
    private boolean isAppend;

    private long lastCommentId;

    public MeetCommentsVo(List<MeetingComment> comments, boolean isEnd, boolean isAppend) {
        this.comments = comments;
        this.isEnd = isEnd;
        this.isAppend = isAppend;
        // Takes the id of the final element, so comment ids [9, 7, 5] give 5, and a null or empty
        // list gives 0. A later setComments call does not recompute it.
        this.lastCommentId = (comments != null && comments.size() > 0) ? comments.get(comments.size() - 1).getCommentId() : 0;
    }

    public List<MeetingComment> getComments() {
        return comments;
    }

    public void setComments(List<MeetingComment> comments) {
        this.comments = comments;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public boolean isAppend() {
        return isAppend;
    }

    public void setAppend(boolean append) {
        isAppend = append;
    }

    public long getLastCommentId() {
        return lastCommentId;
    }

    public void setLastCommentId(long lastCommentId) {
        this.lastCommentId = lastCommentId;
    }
}
