/*
 * Carries a feed object and a flag that marks it as deleted, both readable and changeable through
 * getters and setters.
 */
package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.circle.model.FeedVO;

public class EventCircleEdited {
    /**
     * Only the three-argument constructor or setDelete can make this true.
     */
    private boolean isDelete = false;
    private FeedVO mFeedVO ;

    /**
     * Leaves mFeedVO null and isDelete false.
     */
    public EventCircleEdited() {
    }

    public EventCircleEdited(FeedVO feedVO) {
        mFeedVO = feedVO;
    }

    public EventCircleEdited(FeedVO feedVO,boolean isDelete) {
        mFeedVO = feedVO;
        this.isDelete = isDelete;
    }

    public FeedVO getFeedVO() {
        return mFeedVO;
    }

    public void setFeedVO(FeedVO feedVO) {
        mFeedVO = feedVO;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }
}
