/*
 * Holds one row of a comment list for an adapter to show: the type code tells the row kind, and
 * only header rows carry a TaskVO while only comment rows carry a CommentVO.
 */
package com.belrebex.qoffice.biz.task.model;

//数据包装,适配adapter展示
public class CommentListVo {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_EMPTY = 2;
    public static final int TYPE_LOAD_MORE = 3;
    public static final int TYPE_NO_MORE = 4;

    private int mType;
    private CommentVO mCommentVO;
    private TaskVO mTaskVO;

    public CommentListVo(int type) {
        mType = type;
    }

    /**
     * obj is cast by type: a header needs a TaskVO and a comment a CommentVO, or a
     * ClassCastException is thrown; any other type ignores obj.
     */
    public CommentListVo(int type, Object obj) {
        mType = type;
        if (type == TYPE_HEADER) {
            mTaskVO = (TaskVO) obj;
        } else if (type == TYPE_COMMENT) {
            mCommentVO = (CommentVO) obj;
        }
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public CommentVO getCommentVO() {
        return mCommentVO;
    }

    public void setCommentVO(CommentVO commentVO) {
        mCommentVO = commentVO;
    }

    public TaskVO getTaskVO() {
        return mTaskVO;
    }

    public void setTaskVO(TaskVO taskVO) {
        mTaskVO = taskVO;
    }

}
