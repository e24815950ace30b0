/*
 * Carries one page of comments, whether the list has ended, the id to continue from, and whether
 * the page is inserted into the list.
 */
package com.belrebex.qoffice.biz.task.model;

import java.util.List;

public class CommentResultVO {

    private List<CommentVO> mCommentVOs;  //评论
    private boolean isEnd;  //是否已结束
    private long lastCommentId; //最新 / 最后一个评论Id
    private boolean isAppend;   //是否需要插入评论到列表

    /**
     * Here lastCommentId is given by the caller and isAppend stays false.
     */
    public CommentResultVO(List<CommentVO> commentVOs, boolean isEnd, long lastCommentId)
    {
        mCommentVOs = commentVOs;
        this.isEnd = isEnd;
        this.lastCommentId = lastCommentId;
    }
    
    /**
     * lastCommentId is taken from the last element, so comments with ids 5, 8, 12 give 12 and an
     * empty list gives 0; commentVOs must not be null because size() is called on it.
     */
    public CommentResultVO(List<CommentVO> commentVOs, boolean isEnd, boolean isAppend)
    {
        mCommentVOs = commentVOs;
        this.isEnd = isEnd;
        lastCommentId = mCommentVOs.size() > 0 ? mCommentVOs.get(mCommentVOs.size()-1).getCommentId() : 0;
        this.isAppend = isAppend;
    }

    public List<CommentVO> getCommentVOs() {
        return mCommentVOs;
    }

    public void setCommentVOs(List<CommentVO> commentVOs) {
        mCommentVOs = commentVOs;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public long getLastCommentId() {
        return lastCommentId;
    }

    public void setLastCommentId(long lastCommentId) {
        this.lastCommentId = lastCommentId;
    }

    public boolean isAppend() {
        return isAppend;
    }

    public void setAppend(boolean append) {
        isAppend = append;
    }
}
