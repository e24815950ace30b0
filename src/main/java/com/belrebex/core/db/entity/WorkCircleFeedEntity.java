/*
 * Carries one work-circle feed post as a plain mutable record: who posted it in which
 * organisation, its type as both a number and a name, a JSON payload kept as text, like and
 * comment counters, the liking users as a single string, and a creation time. Fields are filled by
 * the all-arguments constructor or the setters and read back unchanged; no field is computed from
 * another.
 */
package com.belrebex.core.db.entity;

/**
 * Entity mapped to table "WORK_CIRCLE_FEED_ENTITY".
 */
public class WorkCircleFeedEntity {

    /**
     * Primitive, so it is never null and reads 0 until set; the same holds for orgId, feedType,
     * the counters and createTime.
     */
    private long feedId;
    private long orgId;
    private String userId;
    private String userName;
    private int feedType;
    private String typeName;
    /**
     * Stored as raw text; no parsing or validation happens here, so the string is kept exactly as
     * given.
     */
    private String jsonData;
    /**
     * The counters are independent of likeUsers: changing likeUsers does not adjust likeNum, so
     * callers must keep them in step.
     */
    private int likeNum;
    private int commentNum;
    private String likeUsers;
    private long createTime;

    public WorkCircleFeedEntity() {
    }

    /**
     * Eleven parameters in field order; several adjacent ones share a type (feedId and orgId,
     * userId and userName, typeName and jsonData, likeNum and commentNum), so reordered arguments
     * compile silently.
     */
    public WorkCircleFeedEntity(long feedId, long orgId, String userId, String userName, int feedType, String typeName, String jsonData, int likeNum, int commentNum, String likeUsers, long createTime) {
        this.feedId = feedId;
        this.orgId = orgId;
        this.userId = userId;
        this.userName = userName;
        this.feedType = feedType;
        this.typeName = typeName;
        this.jsonData = jsonData;
        this.likeNum = likeNum;
        this.commentNum = commentNum;
        this.likeUsers = likeUsers;
        this.createTime = createTime;
    }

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

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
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

    public String getLikeUsers() {
        return likeUsers;
    }

    public void setLikeUsers(String likeUsers) {
        this.likeUsers = likeUsers;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

}
