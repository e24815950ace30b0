/*
 * Holds one comment as the task screens exchange it: the text, the task it belongs to, the author
 * (fromUser), the user it answers (toUser), the mentioned users (atMembers) and the attached
 * files. Every getter and setter passes its value straight through, so a list obtained here is the
 * one the comment holds.
 */
package com.belrebex.qoffice.biz.task.model;

import java.io.Serializable;
import java.util.List;

/**
 * A comment on a task (or a meeting): its author, the user it answers, the users it mentions and its attachments.
 */
public class CommentVO implements Serializable {

    private long commentId;
    private long taskId;
    private String content;
    private List<AttachmentVO> files;
    /**
     * Boxed, so a missing time stays null and can be told apart from 0.
     */
    private Long createTime;
    private TaskUserVO fromUser;
    private TaskUserVO toUser;
    /**
     * TaskUserVO compares by uid, so contains() and remove() on this list match users by uid
     * alone.
     */
    private List<TaskUserVO> atMembers;

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the held list itself, so changes to it change this comment.
     */
    public List<AttachmentVO> getFiles() {
        return files;
    }

    public void setFiles(List<AttachmentVO> files) {
        this.files = files;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public TaskUserVO getFromUser() {
        return fromUser;
    }

    public void setFromUser(TaskUserVO fromUser) {
        this.fromUser = fromUser;
    }

    public TaskUserVO getToUser() {
        return toUser;
    }

    public void setToUser(TaskUserVO toUser) {
        this.toUser = toUser;
    }

    public List<TaskUserVO> getAtMembers() {
        return atMembers;
    }

    public void setAtMembers(List<TaskUserVO> atMembers) {
        this.atMembers = atMembers;
    }
}
