/*
 * Holds one task row as twenty-five nullable fields with getters and setters, plus a session link
 * set through setDaoSession. A second set of accessors under other names reads and writes those
 * same fields. For example, getCharger returns note, getModifyTime returns dueTime and getTaskId
 * returns id. No field is duplicated, so a write through either name shows through the other:
 * setIsRemind(true) makes getDone() return true. Callers must treat each pair of names as one
 * value, not two.
 */
package com.belrebex.core.db.generator;

public class TaskEntity {

    private Long id;
    private String name;
    private Integer priority;
    private Integer status;
    private Integer type;
    private Long createTime;
    private Long updateTime;
    private Long dueTime;
    private Long remindTime;
    private Long finishTime;
    private String content;
    private String note;
    private String tag;
    private Integer repeatType;
    private Integer repeatInterval;
    private String location;
    private Integer sortOrder;
    private Integer flag;
    private Integer progress;
    private Integer level;
    private Integer color;
    /**
     * The Boolean fields are wrappers and may be null, and unboxing one straight into a boolean
     * throws NullPointerException.
     */
    private Boolean done;
    private Integer version;
    private Boolean deleted;
    private Boolean synced;

    /**
     * Transient, so Java serialization skips it, and a deserialized task has no session until
     * setDaoSession is called again.
     */
    private transient DaoSessionImpl daoSession;
    private transient TaskEntityDao taskEntityDao;

    public TaskEntity() {
    }

    /**
     * Arguments map by position in field order. With many adjacent Integer, Long and String
     * parameters, a misplaced argument still compiles and silently lands in the wrong field.
     */
    public TaskEntity(Long id, String name, Integer priority, Integer status, Integer type, Long createTime, Long updateTime, Long dueTime, Long remindTime, Long finishTime, String content, String note, String tag, Integer repeatType, Integer repeatInterval, String location, Integer sortOrder, Integer flag, Integer progress, Integer level, Integer color, Boolean done, Integer version, Boolean deleted, Boolean synced) {
        this.id = id;
        this.name = name;
        this.priority = priority;
        this.status = status;
        this.type = type;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.dueTime = dueTime;
        this.remindTime = remindTime;
        this.finishTime = finishTime;
        this.content = content;
        this.note = note;
        this.tag = tag;
        this.repeatType = repeatType;
        this.repeatInterval = repeatInterval;
        this.location = location;
        this.sortOrder = sortOrder;
        this.flag = flag;
        this.progress = progress;
        this.level = level;
        this.color = color;
        this.done = done;
        this.version = version;
        this.deleted = deleted;
        this.synced = synced;
    }

    public void setDaoSession(DaoSessionImpl daoSession) {
        this.daoSession = daoSession;
        // A null session also clears the cached DAO, keeping the two transient fields in step.
        taskEntityDao = daoSession != null ? daoSession.getTaskEntityDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public Long getDueTime() {
        return dueTime;
    }

    public void setDueTime(Long dueTime) {
        this.dueTime = dueTime;
    }

    public Long getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(Long remindTime) {
        this.remindTime = remindTime;
    }

    public Long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Long finishTime) {
        this.finishTime = finishTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Integer getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(Integer repeatType) {
        this.repeatType = repeatType;
    }

    public Integer getRepeatInterval() {
        return repeatInterval;
    }

    public void setRepeatInterval(Integer repeatInterval) {
        this.repeatInterval = repeatInterval;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getColor() {
        return color;
    }

    public void setColor(Integer color) {
        this.color = color;
    }

    public Boolean getDone() {
        return done;
    }

    public void setDone(Boolean done) {
        this.done = done;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public Boolean getSynced() {
        return synced;
    }

    public void setSynced(Boolean synced) {
        this.synced = synced;
    }

    // Names the task converter uses for the same columns.
    public String getCharger() {
        // Reads note, so both setNote and setCharger change what this returns.
        return note;
    }

    public Integer getCommentCounts() {
        // Reads sortOrder, so setting a comment count also changes the value getSortOrder returns,
        // and the reverse.
        return sortOrder;
    }

    public Integer getCommentVersion() {
        // Returns the same version field that getVersion returns.
        return version;
    }

    public Long getFirstId() {
        // Returns finishTime, so setFirstId(5L) makes getFinishTime() return 5.
        return finishTime;
    }

    public Boolean getHaveNewComment() {
        // Returns deleted. No setter under this name exists here, so setDeleted is what changes
        // it.
        return deleted;
    }

    public Boolean getIsRead() {
        // Returns synced, the same field that setIsRead and setSynced write.
        return synced;
    }

    public Boolean getIsRemind() {
        // Returns done, the same field that setIsRemind and setDone write.
        return done;
    }

    public String getMembers() {
        // Returns tag, so setMembers and setTag overwrite each other.
        return tag;
    }

    public Long getModifyTime() {
        // Returns dueTime, not updateTime, so setModifyTime changes what getDueTime returns.
        return dueTime;
    }

    public Integer getRemindFrequency() {
        // Returns repeatInterval, which both setRemindFrequency and setRepeatInterval write.
        return repeatInterval;
    }

    public Integer getRemindType() {
        // Returns repeatType, which both setRemindType and setRepeatType write.
        return repeatType;
    }

    public Integer getSubTaskCounts() {
        // Returns flag, so setSubTaskCounts and setFlag share one value.
        return flag;
    }

    public Long getTaskId() {
        // Returns id, so setTaskId replaces the same id that getId returns.
        return id;
    }

    public Integer getTaskVersion() {
        // Returns color, not version; getCommentVersion is the alias that reads version.
        return color;
    }

    public void setCommentVersion(Integer version) {
        this.version = version;
    }

    public void setFirstId(Long finishTime) {
        this.finishTime = finishTime;
    }

    public void setIsRemind(Boolean done) {
        this.done = done;
    }

    public void setModifyTime(Long dueTime) {
        this.dueTime = dueTime;
    }

    public void setRemindFrequency(Integer repeatInterval) {
        this.repeatInterval = repeatInterval;
    }

    public void setRemindType(Integer repeatType) {
        this.repeatType = repeatType;
    }

    public void setSubTaskCounts(Integer flag) {
        this.flag = flag;
    }

    public void setTaskId(Long id) {
        // Writes the same id field that setId writes.
        this.id = id;
    }

    public void setTaskVersion(Integer color) {
        // Writes color, so getColor returns the value set here.
        this.color = color;
    }

    public void setCharger(String note) {
        // Writes note, so getNote returns this value afterwards.
        this.note = note;
    }

    public void setCommentCounts(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setIsRead(Boolean synced) {
        this.synced = synced;
    }

    public void setMembers(String tag) {
        this.tag = tag;
    }
}
