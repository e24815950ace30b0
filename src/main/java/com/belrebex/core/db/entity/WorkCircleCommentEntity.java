/*
 * Holds one comment on a work-circle feed as a plain mutable record: the comment's and its feed's
 * identifiers, the text, the author, the user being replied to, and a creation time. Values go in
 * through the all-arguments constructor or the setters and come out through the getters; nothing
 * is validated or derived, so each field holds exactly what was last set.
 */
package com.belrebex.core.db.entity;

/**
 * Entity mapped to table "WORK_CIRCLE_COMMENT_ENTITY".
 */
public class WorkCircleCommentEntity {

    /**
     * Boxed, so it can be null, unlike feedId, commentId and createTime, which read 0 when the
     * no-argument constructor is used.
     */
    private Long id;
    private long feedId;
    private long commentId;
    private String content;
    private String userId;
    private String userName;
    /**
     * The reply target's id and name are set independently; nothing keeps them consistent, and
     * both stay null when never set.
     */
    private String repliedId;
    private String repliedName;
    private long createTime;

    public WorkCircleCommentEntity() {
    }

    /**
     * Parameters follow field order; five of them are Strings, so swapped arguments compile
     * without error.
     */
    public WorkCircleCommentEntity(Long id, long feedId, long commentId, String content, String userId, String userName, String repliedId, String repliedName, long createTime) {
        this.id = id;
        this.feedId = feedId;
        this.commentId = commentId;
        this.content = content;
        this.userId = userId;
        this.userName = userName;
        this.repliedId = repliedId;
        this.repliedName = repliedName;
        this.createTime = createTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getFeedId() {
        return feedId;
    }

    public void setFeedId(long feedId) {
        this.feedId = feedId;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getRepliedId() {
        return repliedId;
    }

    public void setRepliedId(String repliedId) {
        this.repliedId = repliedId;
    }

    public String getRepliedName() {
        return repliedName;
    }

    public void setRepliedName(String repliedName) {
        this.repliedName = repliedName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

}
