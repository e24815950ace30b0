/*
 * Holds one sub-task row for the task detail: id, text, status, creator, charger and how many
 * sub-tasks it has itself. Each accessor reads or writes one field unchanged.
 */
package com.belrebex.qoffice.biz.task.model;

import java.io.Serializable;

/**
 * A sub-task as the task detail lists it.
 */
public class SimpleTaskVO implements Serializable {

    private long taskId;
    private String content;
    private int status;
    /**
     * creator and charger are TaskUserVO values, which are equal when their uids are.
     */
    private TaskUserVO creator;
    private TaskUserVO charger;
    /**
     * The number of sub-tasks under this row.
     */
    private int subTaskCount;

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

    public int getSubTaskCount() {
        return subTaskCount;
    }

    public void setSubTaskCount(int subTaskCount) {
        this.subTaskCount = subTaskCount;
    }
}
