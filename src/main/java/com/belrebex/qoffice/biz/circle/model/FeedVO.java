/*
 * Represents one feed item in the list: author, org, id, numeric type, counters, and the
 * type-specific body in feedVO, plus like users, loaded comments, and the UI flags selfLike and
 * isExpand. Identity is the pair feedId and orgId, so collections treat two instances of the same
 * post as equal even when counts or bodies differ. getTitleTag builds a title and tag header only
 * when the type code and the body's class agree.
 */
package com.belrebex.qoffice.biz.circle.model;

import com.belrebex.component.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedVO  {
    private String userId;
    private String userName;
    private long orgId;
    private long feedId;
    private int feedType;
    private FeedBaseVO feedVO;
    private int likeNum;
    private int commentNum;
    private long createTime;
    /**
     * Both lists start empty, but the setters accept any list, including null.
     */
    private List<SimpleUser> likeUsers = new ArrayList<>();
    private List<CommentVO> commentList = new ArrayList<>();

    private String typeName;

    private boolean selfLike;

    public FeedVO() {
    }

    public FeedVO(long feedId, long orgId) {
        this.feedId = feedId;
        this.orgId = orgId;
    }

    /**
     * This is view state only; CircleMapper.transFromFeedVO does not store it.
     */
    private boolean isExpand = false;

    public long getFeedId() {
        return feedId;
    }

    public void setFeedId(long feedId) {
        this.feedId = feedId;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getFeedType() {
        return feedType;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public FeedBaseVO getFeedVO() {
        return feedVO;
    }

    public void setFeedVO(FeedBaseVO feedVO) {
        this.feedVO = feedVO;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public List<SimpleUser> getLikeUsers() {
        return likeUsers;
    }

    public void setLikeUsers(List<SimpleUser> likeUsers) {
        this.likeUsers = likeUsers;
    }

    public List<CommentVO> getCommentList() {
        return commentList;
    }

    /**
     * Returns the id of the last comment in the list, or -1 when there are none. For example,
     * comments with ids 3 then 7 give 7.
     */
    public int getLastCommentId(){
        if(CollectionUtils.isEmpty(commentList)){
            return -1;
        }
        return (int) commentList.get(commentList.size() - 1).getCommentId();
    }

    public void setCommentList(List<CommentVO> commentList) {
        this.commentList = commentList;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isSelfLike() {
        return selfLike;
    }

    public void setSelfLike(boolean selfLike) {
        this.selfLike = selfLike;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Hobby posts get only a tag, and work and ask-help posts get their title with the feed's
     * typeName. For type 1, or when the code and the body class disagree, the result is null.
     */
    public FeedTitleTag getTitleTag() {
        FeedTitleTag feedTitleTag = null;
        if (feedType == 2 && feedVO instanceof DiscussHobbyVO) {
            feedTitleTag = new FeedTitleTag(null, ((DiscussHobbyVO) feedVO).getTag());
        } else if (feedType == 3 && feedVO instanceof DiscussWorkVO) {
            feedTitleTag = new FeedTitleTag(((DiscussWorkVO) feedVO).getTitle(), getTypeName());
        } else if (feedType == 4 && feedVO instanceof AskHelpVO) {
            feedTitleTag = new FeedTitleTag(((AskHelpVO) feedVO).getTitle(), getTypeName());
        }
        return feedTitleTag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FeedVO feedVO = (FeedVO) o;

        // Only feedId and orgId are compared; author, counts and body are ignored.
        return feedId == feedVO.feedId && orgId == feedVO.orgId;

    }

    @Override
    public int hashCode() {
        // Folds each long into an int by XOR of its high and low halves, then combines the two
        // with 31, so instances that are equal get the same hash.
        int result = (int) (feedId ^ (feedId >>> 32));
        result = 31 * result + (int) (orgId ^ (orgId >>> 32));
        return result;
    }
}
