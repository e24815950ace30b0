/*
 * Converts task and comment data between three shapes: task-service protocol messages
 * (TaskOutline, TaskDetail, Comment, TaskUser), the VO model classes, and database entities
 * (TaskEntity, CommentEntity). Most methods copy fields one by one, and list variants loop over
 * the single-item methods. User, member and attachment objects are stored in entity columns as
 * JSON text and parsed back when read. TaskEntity columns do not match the VO fields of the same
 * name, so toTaskEntity, outlineToEntity and subTaskToEntity write a layout that fillVoFromEntity,
 * entityToSimpleVo and copyEntityFields depend on, and a change to one must be made in all. The
 * class keeps no state; the only outside value it reads is the logged-in uid in fillVoFromDetail.
 */
package com.belrebex.qoffice.biz.task.convert;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrebex.component.util.JsonUtils;
import com.belrebex.core.db.generator.CommentEntity;
import com.belrebex.core.db.generator.TaskEntity;
import com.belrebex.protocol.tasksrv.Comment;
import com.belrebex.protocol.tasksrv.RemindFrequency;
import com.belrebex.protocol.tasksrv.SubTaskSimpleInfo;
import com.belrebex.protocol.tasksrv.TaskAttachment;
import com.belrebex.protocol.tasksrv.TaskBasicInfo;
import com.belrebex.protocol.tasksrv.TaskDetail;
import com.belrebex.protocol.tasksrv.TaskOutline;
import com.belrebex.protocol.tasksrv.TaskUser;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.task.model.CommentVO;
import com.belrebex.qoffice.biz.task.model.SimpleTaskVO;
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.qoffice.biz.task.util.TaskUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskConverter {

    /**
     * Builds a TaskDetail from a VO. A null creator or charger becomes an empty TaskUser through
     * voToUser, and null members become an empty list. The task id, comment version and sub-task
     * counts are not carried over.
     */
    public TaskDetail toTaskDetail(TaskVO taskVO) {
        TaskDetail taskDetail = new TaskDetail();
        TaskBasicInfo taskBasicInfo = new TaskBasicInfo();
        taskBasicInfo.setTaskLabel(taskVO.getLevel());
        taskBasicInfo.setRemindType(taskVO.getRemindType());
        // Remind frequency type and remind time travel together in one RemindFrequency;
        // outlineToVo, outlineToEntity and fillVoFromDetail unpack them from the same object.
        RemindFrequency remindFcy = new RemindFrequency();
        remindFcy.setType(taskVO.getRemindFrequency());
        remindFcy.setRemindTime(taskVO.getRemindTime());
        taskBasicInfo.setRemindFcy(remindFcy);
        taskBasicInfo.setProgress(taskVO.getProgress());
        taskBasicInfo.setDeadline(taskVO.getDeadline());
        taskBasicInfo.setUpdateTime(taskVO.getModifyTime());
        taskBasicInfo.setCreateTime(taskVO.getCreateTime());
        taskBasicInfo.setPid(taskVO.getParentId());
        taskBasicInfo.setContent(taskVO.getContent());
        taskBasicInfo.setFpid(taskVO.getFirstId());
        taskDetail.setBaseInfo(taskBasicInfo);
        taskDetail.setCreator(voToUser(taskVO.getCreator()));
        taskDetail.setCharger(voToUser(taskVO.getCharger()));
        taskDetail.setMembers(vosToUsers(taskVO.getMembers()));
        taskDetail.setStatus(taskVO.getStatus());
        return taskDetail;
    }

    /**
     * Writes the VO into entity columns by position rather than by name. For example, a VO with
     * content "Buy paper", status 2 and level 1 gives name "Buy paper", priority 2 and status 1.
     * The deadline goes to createTime, createTime to updateTime, parentId to remindTime,
     * remindTime to location, and finishedSubTaskCounts to progress. fillVoFromEntity reads each
     * one back from the same column.
     */
    public TaskEntity toTaskEntity(TaskVO taskVO) {
        TaskEntity taskEntity = new TaskEntity();
        Gson gson = new Gson();
        taskEntity.setTaskId(taskVO.getTaskId());
        taskEntity.setName(taskVO.getContent());
        taskEntity.setPriority(taskVO.getStatus());
        taskEntity.setStatus(taskVO.getLevel());
        taskEntity.setType(taskVO.getProgress());
        taskEntity.setCreateTime(taskVO.getDeadline());
        taskEntity.setUpdateTime(taskVO.getCreateTime());
        taskEntity.setModifyTime(taskVO.getModifyTime());
        taskEntity.setRemindTime(taskVO.getParentId());
        taskEntity.setFirstId(taskVO.getFirstId());
        // The creator is stored as JSON in the content column, and charger and members in their
        // own columns. Gson writes a null value as the text "null", not as a missing column.
        taskEntity.setContent(gson.toJson(taskVO.getCreator()));
        taskEntity.setCharger(gson.toJson(taskVO.getCharger()));
        taskEntity.setMembers(gson.toJson(taskVO.getMembers()));
        taskEntity.setRemindType(taskVO.getRemindType());
        taskEntity.setRemindFrequency(taskVO.getRemindFrequency());
        taskEntity.setLocation(taskVO.getRemindTime());
        taskEntity.setCommentVersion(taskVO.getCommentVersion());
        taskEntity.setSubTaskCounts(taskVO.getSubTaskCounts());
        taskEntity.setProgress(taskVO.getFinishedSubTaskCounts());
        // The creator and charger must be non-null here because getUid is called on them directly.
        // The level column holds the role that TaskUtils derives from the two uids, not the VO
        // level.
        taskEntity.setLevel(TaskUtils.getTaskRole(taskVO.getCreator().getUid(), taskVO.getCharger().getUid()));
        taskEntity.setTaskVersion(taskVO.getTaskVersion());
        taskEntity.setIsRemind(taskVO.isRemind());
        return taskEntity;
    }

    /**
     * Uses the same column layout as toTaskEntity, filled from an outline's basic info. taskInfo,
     * its RemindFrequency, creator and charger must all be non-null. Members and isRemind are left
     * unset, while isRead and commentCounts, which toTaskEntity does not set, are filled.
     */
    public TaskEntity outlineToEntity(TaskOutline outline) {
        TaskBasicInfo basicInfo = outline.getTaskInfo();
        TaskEntity taskEntity = new TaskEntity();
        Gson gson = new Gson();
        taskEntity.setTaskId(outline.getTaskId());
        taskEntity.setName(basicInfo.getContent());
        taskEntity.setPriority(outline.getStatus());
        taskEntity.setType(basicInfo.getProgress());
        taskEntity.setCreateTime(basicInfo.getDeadline());
        taskEntity.setUpdateTime(basicInfo.getCreateTime());
        taskEntity.setRemindType(basicInfo.getRemindType());
        // The comment version is narrowed with an int cast to fit the entity field.
        taskEntity.setCommentVersion((int) outline.getCommentVersion());
        taskEntity.setSubTaskCounts(outline.getSubTaskCounts());
        taskEntity.setProgress(outline.getFinishedSubTaskCounts());
        taskEntity.setFirstId(basicInfo.getFpid());
        RemindFrequency remindFrequency = basicInfo.getRemindFcy();
        taskEntity.setLocation(remindFrequency.getRemindTime());
        taskEntity.setRemindFrequency(remindFrequency.getType());
        // Only uid and name are copied into the users that get serialized, so any other fields on
        // the protocol user are dropped.
        TaskUserVO charger = new TaskUserVO(outline.getCharger().getUid(), outline.getCharger().getName());
        TaskUserVO creator = new TaskUserVO(outline.getCreator().getUid(), outline.getCreator().getName());
        taskEntity.setCharger(gson.toJson(charger));
        taskEntity.setContent(gson.toJson(creator));
        taskEntity.setModifyTime(basicInfo.getUpdateTime());
        taskEntity.setRemindTime(basicInfo.getPid());
        taskEntity.setStatus(basicInfo.getTaskLabel());
        // An outline carries no task version, so the column is set to -1; fillVoFromEntity copies
        // that value into the VO unchanged.
        taskEntity.setTaskVersion(-1);
        taskEntity.setIsRead(outline.getIsRead());
        taskEntity.setCommentCounts(outline.getCommentCounts());
        taskEntity.setLevel(TaskUtils.getTaskRole(outline.getCreator().getUid(), outline.getCharger().getUid()));
        return taskEntity;
    }

    /**
     * Null or empty input gives a new empty list, never null.
     */
    public List<TaskEntity> outlinesToEntities(List<TaskOutline> outlineList) {
        List<TaskEntity> result = new ArrayList<>();
        if (outlineList != null && !outlineList.isEmpty()) {
            for (TaskOutline outline : outlineList) {
                TaskEntity taskEntity = this.outlineToEntity(outline);
                result.add(taskEntity);
            }
        }

        return result;
    }

    /**
     * Files, sender, receiver and mentioned members are turned into JSON strings; the id, task id,
     * text and time are stored as they are.
     */
    public CommentEntity commentVoToEntity(CommentVO vo) {
        CommentEntity entity = new CommentEntity();
        Gson gson = new Gson();
        entity.setCommentId(vo.getCommentId());
        entity.setTaskId(vo.getTaskId());
        entity.setContent(vo.getContent());
        entity.setFiles(gson.toJson(vo.getFiles()));
        entity.setCreateTime(vo.getCreateTime());
        entity.setFromUser(gson.toJson(vo.getFromUser()));
        entity.setToUser(gson.toJson(vo.getToUser()));
        entity.setAtMembers(gson.toJson(vo.getAtMembers()));
        return entity;
    }

    /**
     * Goes through commentToVo first, so entities built from protocol comments get its defaults,
     * such as a non-null file list.
     */
    public CommentEntity commentToEntity(Comment comment, long taskId) {
        CommentVO vo = this.commentToVo(comment, taskId);
        CommentEntity entity = this.commentVoToEntity(vo);
        return entity;
    }

    /**
     * The list must be non-null; only the list variants for outlines, sub-tasks and entity-to-VO
     * tasks check for null.
     */
    public List<CommentEntity> commentsToEntities(List<Comment> list, long taskId) {
        List<CommentEntity> entities = new ArrayList<>();
        for (Comment comment : list) {
            entities.add(this.commentToEntity(comment, taskId));
        }

        return entities;
    }

    /**
     * Reverses commentVoToEntity. The anonymous TypeToken subclasses capture the generic types
     * List<AttachmentVO> and List<TaskUserVO> as a Type, which a plain class literal cannot
     * express.
     */
    public CommentVO entityToCommentVo(CommentEntity e) {
        CommentVO vo = new CommentVO();
        vo.setCommentId(e.getCommentId());
        vo.setTaskId(e.getTaskId());
        vo.setContent(e.getContent());
        vo.setFiles((List) JsonUtils.fromJson(e.getFiles(), (new TypeToken<List<AttachmentVO>>() {
        }).getType()));
        vo.setCreateTime(e.getCreateTime());
        vo.setFromUser((TaskUserVO) JsonUtils.fromJson(e.getFromUser(), TaskUserVO.class));
        vo.setToUser((TaskUserVO) JsonUtils.fromJson(e.getToUser(), TaskUserVO.class));
        vo.setAtMembers((List) JsonUtils.fromJson(e.getAtMembers(), (new TypeToken<List<TaskUserVO>>() {
        }).getType()));
        return vo;
    }

    public List<CommentVO> entitiesToCommentVos(List<CommentEntity> list) {
        List<CommentVO> vos = new ArrayList<>();
        for (CommentEntity entity : list) {
            vos.add(this.entityToCommentVo(entity));
        }

        return vos;
    }

    /**
     * The task id comes from the caller because the protocol comment is not asked for one. A null
     * file list becomes an empty list, so the VO's files are never null.
     */
    public CommentVO commentToVo(Comment comment, long taskId) {
        CommentVO vo = new CommentVO();
        vo.setCommentId(comment.getCommentId());
        vo.setTaskId(taskId);
        vo.setContent(comment.getContent());
        List<AttachmentVO> fileVos = new ArrayList<>();
        if (comment.getFiles() != null) {
            for (TaskAttachment file : comment.getFiles()) {
                fileVos.add(this.attachmentToVo(file));
            }
        }

        vo.setFiles(fileVos);
        vo.setCreateTime(comment.getCommentTime());
        vo.setFromUser(this.userToVo(comment.getFromUser()));
        vo.setToUser(this.userToVo(comment.getToUser()));
        // Unlike files, mentioned members stay null when the protocol list is null, because
        // usersToVos returns null for null input.
        vo.setAtMembers(this.usersToVos(comment.getVomembers()));
        return vo;
    }

    public AttachmentVO attachmentToVo(TaskAttachment taskAttachment) {
        AttachmentVO vo = new AttachmentVO();
        vo.setSource(taskAttachment.getSource());
        vo.setSmallUrl(taskAttachment.getSmallUrl());
        vo.setOriginalUrl(taskAttachment.getOriginalUrl());
        vo.setName(taskAttachment.getName());
        vo.setFileSize(taskAttachment.getFilesize());
        vo.setFileType(taskAttachment.getFiletype());
        return vo;
    }

    public List<CommentVO> commentsToVos(List<Comment> comments, long taskId) {
        List<CommentVO> result = new ArrayList<>();
        for (Comment comment : comments) {
            result.add(this.commentToVo(comment, taskId));
        }

        return result;
    }

    /**
     * Builds an outgoing comment without a comment id or task id. Null users become empty TaskUser
     * objects and null files become an empty list.
     */
    public Comment voToComment(CommentVO vo) {
        Comment comment = new Comment();
        comment.setContent(vo.getContent());
        comment.setCommentTime(vo.getCreateTime());
        List<AttachmentVO> attachVos = vo.getFiles();
        ArrayList<TaskAttachment> attachments = new ArrayList<>();
        if (attachVos != null) {
            for (AttachmentVO attachVo : attachVos) {
                attachments.add(this.voToAttachment(attachVo));
            }
        }

        comment.setFiles(attachments);
        comment.setFromUser(this.voToUser(vo.getFromUser()));
        comment.setToUser(this.voToUser(vo.getToUser()));
        comment.setVomembers(this.vosToUsers(vo.getAtMembers()));
        return comment;
    }

    public TaskAttachment voToAttachment(AttachmentVO attachVo) {
        TaskAttachment taskAttachment = new TaskAttachment();
        taskAttachment.setFilesize(attachVo.getFileSize());
        taskAttachment.setFiletype(attachVo.getFileType());
        taskAttachment.setName(attachVo.getName());
        taskAttachment.setOriginalUrl(attachVo.getOriginalUrl());
        taskAttachment.setSmallUrl(attachVo.getSmallUrl());
        taskAttachment.setSource(attachVo.getSource());
        return taskAttachment;
    }

    /**
     * Reads the same outline fields as outlineToEntity but puts them into VO fields of matching
     * meaning. Modify time, members, task version and remind flag are not set, and the outline
     * must have taskInfo, RemindFrequency, creator and charger.
     */
    public TaskVO outlineToVo(TaskOutline outline) {
        TaskBasicInfo basicInfo = outline.getTaskInfo();
        TaskVO vo = new TaskVO();
        vo.setTaskId(outline.getTaskId());
        vo.setContent(basicInfo.getContent());
        vo.setStatus(outline.getStatus());
        vo.setProgress(basicInfo.getProgress());
        vo.setDeadline(basicInfo.getDeadline());
        vo.setCreateTime(basicInfo.getCreateTime());
        vo.setRemindType(basicInfo.getRemindType());
        vo.setCommentVersion((int) outline.getCommentVersion());
        vo.setSubTaskCounts(outline.getSubTaskCounts());
        vo.setFinishedSubTaskCounts(outline.getFinishedSubTaskCounts());
        TaskUserVO charger = new TaskUserVO(outline.getCharger().getUid(), outline.getCharger().getName());
        TaskUserVO creator = new TaskUserVO(outline.getCreator().getUid(), outline.getCreator().getName());
        vo.setCharger(charger);
        vo.setCreator(creator);
        vo.setLevel(basicInfo.getTaskLabel());
        vo.setRead(outline.getIsRead());
        RemindFrequency remindFcy = basicInfo.getRemindFcy();
        vo.setRemindTime(remindFcy.getRemindTime());
        vo.setRemindFrequency(remindFcy.getType());
        vo.setCommentCounts(outline.getCommentCounts());
        vo.setParentId(basicInfo.getPid());
        vo.setFirstId(basicInfo.getFpid());
        return vo;
    }

    /**
     * Returns an empty list for null or empty input.
     */
    public List<TaskVO> outlinesToVos(List<TaskOutline> list) {
        List<TaskVO> result = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (TaskOutline outline : list) {
                result.add(this.outlineToVo(outline));
            }
        }

        return result;
    }

    /**
     * Updates the given VO in place and returns it, so the caller must pass a non-null VO. The
     * task id, comment version and sub-task counts keep their earlier values, and version becomes
     * the VO's task version.
     */
    public TaskVO fillVoFromDetail(TaskVO vo, TaskDetail taskDetail, int version) {
        TaskBasicInfo basicInfo = taskDetail.getBaseInfo();
        RemindFrequency frequency = basicInfo.getRemindFcy();
        List<TaskUser> users = new ArrayList<>();
        vo.setContent(basicInfo.getContent());
        vo.setStatus(taskDetail.getStatus());
        vo.setLevel(basicInfo.getTaskLabel());
        vo.setProgress(basicInfo.getProgress());
        vo.setDeadline(basicInfo.getDeadline());
        vo.setCreateTime(basicInfo.getCreateTime());
        vo.setModifyTime(basicInfo.getUpdateTime());
        vo.setParentId(basicInfo.getPid());
        vo.setFirstId(basicInfo.getFpid());
        vo.setCreator(this.userToVo(taskDetail.getCreator()));
        // The users list gathers creator, charger and members only for the remind lookup below.
        // Creator and charger must be non-null, because the loop calls getUid on each entry.
        users.add(taskDetail.getCreator());
        vo.setCharger(this.userToVo(taskDetail.getCharger()));
        users.add(taskDetail.getCharger());
        vo.setMembers(this.usersToVos(taskDetail.getMembers()));
        if (taskDetail.getMembers() != null) {
            users.addAll(taskDetail.getMembers());
        }

        vo.setRemindType(basicInfo.getRemindType());
        vo.setRemindFrequency(frequency.getType());
        vo.setRemindTime(frequency.getRemindTime());
        vo.setTaskVersion(version);
        // take the remind flag from the entry of the logged-in user
        for (TaskUser taskUser : users) {
            // Each matching entry overwrites the flag in list order, so a member entry beats the
            // charger and the charger beats the creator. If no entry matches, the VO keeps its
            // previous remind value.
            if (taskUser.getUid().equals(LoginDataManager.getInstance().getUid())) {
                vo.setRemind(taskUser.getIsRemind());
            }
        }

        // A null sub-task list gives an empty list here rather than null.
        vo.setSubTasks(this.subTasksToVos(taskDetail.getSubtasks()));
        vo.setParentContent(taskDetail.getPtaskContent());
        return vo;
    }

    public List<SimpleTaskVO> subTasksToVos(List<SubTaskSimpleInfo> subTasks) {
        List<SimpleTaskVO> result = new ArrayList<>();
        if (subTasks != null) {
            for (SubTaskSimpleInfo info : subTasks) {
                result.add(this.subTaskToVo(info));
            }
        }

        return result;
    }

    public SimpleTaskVO subTaskToVo(SubTaskSimpleInfo info) {
        SimpleTaskVO vo = new SimpleTaskVO();
        vo.setContent(info.getContent());
        vo.setTaskId(info.getTaskId());
        vo.setStatus(info.getStatus());
        vo.setCharger(this.userToVo(info.getCharger()));
        vo.setCreator(this.userToVo(info.getCreator()));
        vo.setSubTaskCount(info.getSubTaskCount());
        return vo;
    }

    /**
     * Reverses the column layout of toTaskEntity and creates a VO when none is passed. Task id,
     * name and priority are always copied. Most other fields are copied only when their column is
     * non-null, so an existing VO keeps its old value wherever the entity is null.
     */
    public TaskVO fillVoFromEntity(TaskVO vo, TaskEntity e) {
        Gson gson = new Gson();
        if (vo == null) {
            vo = new TaskVO();
        }

        vo.setTaskId(e.getTaskId());
        vo.setContent(e.getName());
        vo.setStatus(e.getPriority());
        if (e.getStatus() != null) {
            vo.setLevel(e.getStatus());
        }

        if (e.getType() != null) {
            vo.setProgress(e.getType());
        }

        if (e.getCreateTime() != null) {
            vo.setDeadline(e.getCreateTime());
        }

        if (e.getUpdateTime() != null) {
            vo.setCreateTime(e.getUpdateTime());
        }

        if (e.getModifyTime() != null) {
            vo.setModifyTime(e.getModifyTime());
        }

        if (e.getRemindTime() != null) {
            vo.setParentId(e.getRemindTime());
        }

        if (e.getFirstId() != null) {
            vo.setFirstId(e.getFirstId());
        }

        // The creator JSON lives in the content column. A stored text "null" is non-null, so it is
        // parsed, and Gson returns null for it.
        if (e.getContent() != null) {
            vo.setCreator((TaskUserVO) gson.fromJson(e.getContent(), TaskUserVO.class));
        }

        if (e.getCharger() != null) {
            vo.setCharger((TaskUserVO) gson.fromJson(e.getCharger(), TaskUserVO.class));
        }

        List<TaskUserVO> atMembers = new ArrayList<>();
        // Members are always replaced: an empty or null column gives an empty list. The text
        // "null" is not empty, so it parses to null and the members become null.
        if (!TextUtils.isEmpty(e.getMembers())) {
            atMembers = (List) gson.fromJson(e.getMembers(), (new TypeToken<List<TaskUserVO>>() {
            }).getType());
        }

        vo.setMembers((List) atMembers);
        if (e.getRemindType() != null) {
            vo.setRemindType(e.getRemindType());
        }

        if (e.getRemindFrequency() != null) {
            vo.setRemindFrequency(e.getRemindFrequency());
        }

        if (e.getLocation() != null) {
            vo.setRemindTime(e.getLocation());
        }

        if (e.getCommentVersion() != null) {
            vo.setCommentVersion(e.getCommentVersion());
        }

        if (e.getSubTaskCounts() != null) {
            vo.setSubTaskCounts(e.getSubTaskCounts());
        }

        if (e.getProgress() != null) {
            vo.setFinishedSubTaskCounts(e.getProgress());
        }

        // The level column holds the role from TaskUtils.getTaskRole, so it goes into filterType
        // and not into level.
        if (e.getLevel() != null) {
            vo.setFilterType(e.getLevel());
        }

        if (e.getTaskVersion() != null) {
            vo.setTaskVersion(e.getTaskVersion());
        }

        // The read, new-comment, remind and comment-count flags are each copied only when their
        // column is non-null; otherwise the VO keeps its value.
        if (e.getIsRead() != null) {
            vo.setRead(e.getIsRead() == null || e.getIsRead());
        }

        if (e.getHaveNewComment() != null) {
            vo.setHaveNewComment(e.getHaveNewComment() == null || e.getHaveNewComment());
        }

        if (e.getIsRemind() != null) {
            vo.setRemind(e.getIsRemind() != null && e.getIsRemind());
        }

        if (e.getCommentCounts() != null) {
            vo.setCommentCounts(e.getCommentCounts() != null ? e.getCommentCounts() : 0);
        }

        return vo;
    }

    /**
     * Passes null so each entity gets a fresh VO; null or empty input gives an empty list.
     */
    public List<TaskVO> entitiesToVos(List<TaskEntity> list) {
        ArrayList<TaskVO> result = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (TaskEntity e : list) {
                result.add(this.fillVoFromEntity((TaskVO) null, e));
            }
        }

        return result;
    }

    /**
     * Returns null for null input, while voToUser in the other direction returns an empty
     * TaskUser.
     */
    public TaskUserVO userToVo(TaskUser taskUser) {
        if (taskUser == null) {
            return null;
        } else {
            TaskUserVO vo = new TaskUserVO();
            vo.setName(taskUser.getName());
            vo.setUid(taskUser.getUid());
            return vo;
        }
    }

    /**
     * Null in gives null out, not an empty list. A null element in the list maps to a null
     * element.
     */
    public List<TaskUserVO> usersToVos(List<TaskUser> list) {
        if (list == null) {
            return null;
        } else {
            List<TaskUserVO> result = new ArrayList<>(list.size());
            for (TaskUser taskUser : list) {
                result.add(this.userToVo(taskUser));
            }

            return result;
        }
    }

    /**
     * Never returns null: a null VO gives a TaskUser with no uid or name, so the protocol objects
     * built from it always carry a user object.
     */
    public TaskUser voToUser(TaskUserVO vo) {
        TaskUser user;
        if (vo == null) {
            user = new TaskUser();
            return user;
        } else {
            user = new TaskUser();
            user.setUid(vo.getUid());
            user.setName(vo.getName());
            return user;
        }
    }

    /**
     * Null or empty input gives an empty list, and every element goes through voToUser, so a null
     * element becomes an empty TaskUser.
     */
    public ArrayList<TaskUser> vosToUsers(List<TaskUserVO> vos) {
        ArrayList<TaskUser> result = new ArrayList<>();
        if (vos != null && !vos.isEmpty()) {
            for (TaskUserVO vo : vos) {
                result.add(this.voToUser(vo));
            }
        }

        return result;
    }

    /**
     * The update time is the clock at the moment of conversion, not the VO's modify time. A call
     * at time T sends updateTime T even if modifyTime is older.
     */
    public TaskBasicInfo voToBasicInfo(TaskVO vo) {
        TaskBasicInfo basicInfo = new TaskBasicInfo();
        basicInfo.setContent(vo.getContent());
        basicInfo.setCreateTime(vo.getCreateTime());
        basicInfo.setDeadline(vo.getDeadline());
        basicInfo.setPid(vo.getParentId());
        basicInfo.setProgress(vo.getProgress());
        basicInfo.setRemindType(vo.getRemindType());
        basicInfo.setTaskLabel(vo.getLevel());
        basicInfo.setFpid(vo.getFirstId());
        basicInfo.setUpdateTime(System.currentTimeMillis());
        RemindFrequency fcy = new RemindFrequency();
        fcy.setRemindTime(vo.getRemindTime());
        fcy.setType(vo.getRemindFrequency());
        basicInfo.setRemindFcy(fcy);
        return basicInfo;
    }

    /**
     * Uses the same columns as toTaskEntity: the parent id goes to remindTime, the creator JSON to
     * content, and status to priority. Only these fields and the ids are set; the rest stay unset.
     */
    public TaskEntity subTaskToEntity(SubTaskSimpleInfo e, long parentId, long firstId) {
        TaskEntity entity = new TaskEntity();
        entity.setTaskId(e.getTaskId());
        entity.setName(e.getContent());
        entity.setPriority(e.getStatus());
        // The level column is fixed at 103 here instead of being computed with
        // TaskUtils.getTaskRole.
        entity.setLevel(103);
        entity.setRemindTime(parentId);
        entity.setFirstId(firstId);
        entity.setContent(JsonUtils.toJson(this.userToVo(e.getCreator())));
        entity.setCharger(JsonUtils.toJson(this.userToVo(e.getCharger())));
        return entity;
    }

    /**
     * Reads back only the columns that subTaskToEntity writes: name, priority, creator JSON from
     * content, and charger JSON.
     */
    public SimpleTaskVO entityToSimpleVo(TaskEntity e) {
        SimpleTaskVO vo = new SimpleTaskVO();
        vo.setStatus(e.getPriority());
        vo.setTaskId(e.getTaskId());
        vo.setContent(e.getName());
        vo.setCharger((TaskUserVO) JsonUtils.fromJson(e.getCharger(), TaskUserVO.class));
        vo.setCreator((TaskUserVO) JsonUtils.fromJson(e.getContent(), TaskUserVO.class));
        return vo;
    }

    /**
     * The list must be non-null.
     */
    public List<SimpleTaskVO> entitiesToSimpleVos(List<TaskEntity> list) {
        List<SimpleTaskVO> result = new ArrayList<>();
        for (TaskEntity e : list) {
            result.add(this.entityToSimpleVo(e));
        }

        return result;
    }

    // copies the task's editable fields from source into dest
    public TaskEntity copyEntityFields(TaskEntity dest, TaskEntity source) {
        // Fills dest in place and returns that same object. The task id, updateTime, remindTime
        // (the parent id), level, comment version, sub-task and finished counts, read and
        // new-comment flags, and comment count are not copied, so dest keeps its own values for
        // these.
        dest.setRemindFrequency(source.getRemindFrequency());
        dest.setCharger(source.getCharger());
        dest.setLocation(source.getLocation());
        dest.setContent(source.getContent());
        dest.setName(source.getName());
        dest.setCreateTime(source.getCreateTime());
        dest.setIsRemind(source.getIsRemind());
        dest.setStatus(source.getStatus());
        dest.setMembers(source.getMembers());
        dest.setModifyTime(source.getModifyTime());
        dest.setType(source.getType());
        dest.setRemindType(source.getRemindType());
        dest.setPriority(source.getPriority());
        dest.setTaskVersion(source.getTaskVersion());
        dest.setFirstId(source.getFirstId());
        return dest;
    }
}
