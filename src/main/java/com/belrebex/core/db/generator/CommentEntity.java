/*
 * Holds one COMMENT_ENTITY row in memory as nine boxed or text fields, each of which may be null.
 * Besides the plain accessors, a second set of accessor names reads and writes some of the same
 * fields, so a value set through one name is seen through the other. A transient session and DAO
 * reference are filled in by setDaoSession.
 */
package com.belrebex.core.db.generator;

/**
 * Entity mapped to table "COMMENT_ENTITY".
 */
public class CommentEntity {

    /**
     * Boxed types let every field be null; callers that unbox taskId, type or createTime into
     * primitives get a NullPointerException when the value is null.
     */
    private Long commentId;
    private Long taskId;
    private Integer type;
    private String content;
    private String files;
    private Long createTime;
    private String fromUser;
    private String toUser;
    private String atMembers;

    /** Used to resolve relations */
    private transient DaoSessionImpl daoSession;

    /** Used for active entity operations. */
    private transient CommentEntityDao myDao;

    public CommentEntity() {
    }

    /**
     * All parameters are positional and several neighbours share a type (taskId after commentId,
     * toUser after fromUser), so swapping two of them still compiles; keep the order in step with
     * whatever reads rows into this constructor.
     */
    public CommentEntity(Long commentId, Long taskId, Integer type, String content, String files, Long createTime, String fromUser, String toUser, String atMembers) {
        this.commentId = commentId;
        this.taskId = taskId;
        this.type = type;
        this.content = content;
        this.files = files;
        this.createTime = createTime;
        this.fromUser = fromUser;
        this.toUser = toUser;
        this.atMembers = atMembers;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDaoSession(DaoSessionImpl daoSession) {
        // Passing null clears both the session and the DAO reference; otherwise the DAO is looked
        // up from the session on every call.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCommentEntityDao() : null;
    }

    public Long getCommentId() {
        return commentId;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFiles() {
        return files;
    }

    public void setFiles(String files) {
        this.files = files;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public String getAtMembers() {
        return atMembers;
    }

    public void setAtMembers(String atMembers) {
        this.atMembers = atMembers;
    }

    // Names the meeting comments use for the same columns.
    public Long getRowId() {
        // getRowId and setRowId use the same commentId field as getCommentId and setCommentId, so
        // both pairs change one value.
        return commentId;
    }

    public void setRowId(Long commentId) {
        this.commentId = commentId;
    }

    public Long getTargetId() {
        // getTargetId and setTargetId share the taskId field with getTaskId and setTaskId.
        return taskId;
    }

    public void setTargetId(Long taskId) {
        this.taskId = taskId;
    }

    public Long getUserId() {
        return createTime;
    }

    public void setUserId(Long createTime) {
        this.createTime = createTime;
    }

    public String getReplyTo() {
        return fromUser;
    }

    public void setReplyTo(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getAuthor() {
        return files;
    }

    public void setAuthor(String files) {
        this.files = files;
    }
}
