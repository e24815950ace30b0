package com.belrebex.qoffice.biz.circle.model;

import java.util.List;

/**
 * Result of a pull to refresh: the newest feeds and the unread-message banner (null when none).
 */
public class PullRefreshVo {
    private NewMessageVO newMessageVO;
    private List<FeedVO> feedVOS;

    public NewMessageVO getNewMessageVO() {
        return newMessageVO;
    }

    public void setNewMessageVO(NewMessageVO newMessageVO) {
        this.newMessageVO = newMessageVO;
    }

    public List<FeedVO> getFeedVOS() {
        return feedVOS;
    }

    public void setFeedVOS(List<FeedVO> feedVOS) {
        this.feedVOS = feedVOS;
    }
}
