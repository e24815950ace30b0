/*
 * Models one task as the app passes it around: content, status, star level, progress, deadline,
 * people, sub-tasks, reminder settings, and comment and read flags. Identity rests on taskId
 * alone, so equals and hashCode treat two instances with the same id as one task whatever else
 * differs. clone gives a shallow copy, so edits to scalar fields stay local while the lists and
 * user objects remain shared with the original. Defaults start a task as uncompleted, at normal
 * level, with no reminder frequency and the charge filter.
 */
package com.belrebex.qoffice.biz.task.model;

import java.io.Serializable;
import java.util.List;

public class TaskVO implements Serializable, Cloneable {
    public static final int LEVEL_NORMAL = 0;
    public static final int LEVEL_STAR = 1;

    public static final int STATUS_UNCOMPLETE = 0;
    public static final int STATUS_COMPLETED = 1;
    public static final int STATUS_ATTEND = 102;

    /**
     * 提醒频率 0:一次性 1:每天 2:每周 3:每月 4:每工作日 5:每年 -1:不需要提醒
     */
    public static final int FREQUENCY_ONE_TIME = 0;
    public static final int FREQUENCY_EVERY_DAY = 1;
    public static final int FREQUENCY_EVERY_WEEK = 2;
    public static final int FREQUENCY_EVERY_MONTH = 3;
    public static final int FREQUENCY_WORK_TIME = 4;
    public static final int FREQUENCY_EVERY_YEAR = 5;
    public static final int FREQUENCY_NO_REMIND = -1;

    /**
     * 任务筛选状态 100:我委派给他人的任务 101:他人委派给我的任务 103:他人委派给他人的任务
     */
    public static final int FILTER_DEPUTE = 100;
    public static final int FILTER_CHARGE = 101;
    public static final int FILTER_NOT_SHOW = 103;


    /**
     * Sole key used by equals and hashCode; changing it on an instance kept in a hash set or map
     * would leave it in the wrong bucket.
     */
    private long taskId;
    private String content;
    private int status = STATUS_UNCOMPLETE;
    private int level = LEVEL_NORMAL;
    private int progress = 0;
    private long deadline = 0;
    private long createTime;
    private long modifyTime;
    private long parentId = 0;
    private long firstId = 0;
    private TaskUserVO creator;
    private TaskUserVO charger;
    private List<TaskUserVO> members;
    private List<SimpleTaskVO> subTasks;
    private int remindType = 0;
    /**
     * Starts at FREQUENCY_NO_REMIND (-1) while isRemind starts true; the two are separate fields
     * and no code here keeps them in step.
     */
    private int remindFrequency = FREQUENCY_NO_REMIND;

    /**
     * Kept as text, not millis, unlike deadline and the create and modify times.
     */
    private String remindTime;

    /**
     * Sub-task totals are stored apart from subTasks; nothing here derives them from that list.
     */
    private int subTaskCounts = 0;
    private int finishedSubTaskCounts = 0;

    /**
     * Defaults to FILTER_CHARGE (101), one of the three filter codes listed above.
     */
    private int filterType = FILTER_CHARGE;
    private int taskVersion = -1;
    private int commentVersion = -1;

    //是否需要提醒
    private boolean isRemind = true;

    //是否已读
    private boolean isRead = true;

    //是否有新的评论
    private boolean haveNewComment = false;

    //评论数量
    private int commentCounts = 0;

    //主任务状态
    private int parentStatus = STATUS_UNCOMPLETE;

    //主任务内容
    private String parentContent;

    /**
     * Public and mutable, set directly by callers rather than through an accessor, and not part of
     * equals.
     */
    public int listPosition = 0;

    private boolean isCollapse = false;

    /**
     * Object.clone copies every field value, so members, subTasks, creator and charger point at
     * the same objects as the original; because the class implements Cloneable the catch is not
     * reached in practice, though it would return null.
     */
    @Override
    public TaskVO clone() {
        TaskVO obj = null;
        try{
            obj = (TaskVO)super.clone();
        } catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * A TaskVO with taskId 7 equals any other TaskVO with taskId 7 even if content or status
     * differ, which lets list lookups find a task by id; a null or non-TaskVO argument gives
     * false.
     */
    @Override
    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof TaskVO) && ((TaskVO)obj).getTaskId() == taskId);
    }

    /**
     * Folds the 64-bit id into 32 bits the same way Long.hashCode does: taskId 4294967298 (high
     * word 1, low word 2) gives 1 ^ 2 = 3, and equal ids always give equal hashes.
     */
    @Override
    public int hashCode() {
        return (int) (taskId ^ (taskId >>> 32));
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getFirstId() {
        return firstId;
    }

    /**
     * Takes a boxed Long that is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setFirstId(Long firstId) {
        this.firstId = firstId;
    }

    public TaskUserVO getCreator() {
        return creator;
    }

    public void setCreator(TaskUserVO creator) {
        this.creator = creator;
    }

    public TaskUserVO getCharger() {
        return charger;
    }

    public void setCharger(TaskUserVO charger) {
        this.charger = charger;
    }

    public List<TaskUserVO> getMembers() {
        return members;
    }

    public void setMembers(List<TaskUserVO> members) {
        this.members = members;
    }

    /**
     * Returned without copying, so changes through the list reach this task and any clone of it.
     */
    public List<SimpleTaskVO> getSubTasks() {
        return subTasks;
    }

    public void setSubTasks(List<SimpleTaskVO> subTasks) {
        this.subTasks = subTasks;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public int getRemindFrequency() {
        return remindFrequency;
    }

    public void setRemindFrequency(int remindFrequency) {
        this.remindFrequency = remindFrequency;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public int getSubTaskCounts() {
        return subTaskCounts;
    }

    public void setSubTaskCounts(int subTaskCounts) {
        this.subTaskCounts = subTaskCounts;
    }

    public int getFinishedSubTaskCounts() {
        return finishedSubTaskCounts;
    }

    public void setFinishedSubTaskCounts(int finishedSubTaskCounts) {
        this.finishedSubTaskCounts = finishedSubTaskCounts;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public int getTaskVersion() {
        return taskVersion;
    }

    public void setTaskVersion(int taskVersion) {
        this.taskVersion = taskVersion;
    }

    public boolean isRemind() {
        return isRemind;
    }

    public void setRemind(boolean remind) {
        isRemind = remind;
    }

    public int getCommentVersion() {
        return commentVersion;
    }

    public void setCommentVersion(int commentVersion) {
        this.commentVersion = commentVersion;
    }

    public boolean isHaveNewComment() {
        return haveNewComment;
    }

    public void setHaveNewComment(boolean haveNewComment) {
        this.haveNewComment = haveNewComment;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public int getCommentCounts() {
        return commentCounts;
    }

    public void setCommentCounts(int commentCounts) {
        this.commentCounts = commentCounts;
    }

    public int getParentStatus() {
        return parentStatus;
    }

    public void setParentStatus(int parentStatus) {
        this.parentStatus = parentStatus;
    }

    public String getParentContent() {
        return parentContent;
    }

    public void setParentContent(String parentContent) {
        this.parentContent = parentContent;
    }

    public boolean isCollapse() {
        return isCollapse;
    }

    public void setCollapse(boolean collapse) {
        isCollapse = collapse;
    }

}
