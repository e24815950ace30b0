/*
 * Declares the task and comment operations the app performs: create, read, update and delete of
 * tasks, status and finishing, reminders, prompts, and comments. Each operation delivers its
 * result asynchronously, through a DataCallback or an Rx type.
 */
package com.belrebex.qoffice.biz.task.data;

import com.belrebex.core.util.DataCallback;
import com.belrebex.qoffice.biz.task.model.CommentResultVO;
import com.belrebex.qoffice.biz.task.model.CommentVO;
import com.belrebex.qoffice.biz.task.model.TaskVO;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * @描述 任务接口
 */
public interface TaskManager {

    /**
     * The task calls of TaskManagerImpl: most report through a DataCallback; observeUnFinishedTasks
     * returns an Observable and finishTask a Completable instead.
     */
    void getTask(long taskId, DataCallback<TaskVO> callback);

    void createTask(TaskVO task, DataCallback<Void> callback);

    void deleteTask(long taskId, long firstId, DataCallback<Void> callback);

    void getTaskDetail(TaskVO task, DataCallback<TaskVO> callback);

    void updateTaskStatus(long taskId, long firstId, int status, DataCallback<Void> callback);

    /**
     * start and end bound the range of unfinished tasks, and pullUp is passed along with them.
     */
    void getUnFinishedTasks(int start, int end, boolean pullUp, DataCallback<List<TaskVO>> callback);

    /**
     * Takes the same start and end range as getUnFinishedTasks but delivers the list through the
     * returned Observable instead of a callback.
     */
    Observable<List<TaskVO>> observeUnFinishedTasks(int start, int end);

    /**
     * The result is a Map from string keys to untyped values, so callers must cast each entry.
     */
    void getFinishedTasks(long taskId, int page, DataCallback<Map<String, Object>> callback);

    void sendPrompt(long taskId, long firstId, DataCallback<Void> callback);

    /**
     * Alongside the task, this receives a localVersion integer supplied by the caller.
     */
    void modifyTaskBasicInfo(TaskVO task, int localVersion, DataCallback<Void> callback);

    void modifyTaskStatus(TaskVO task, DataCallback<Void> callback);

    /**
     * Returns a Completable that signals only completion or an error, with no value.
     */
    Completable finishTask(long taskId, long firstId);

    void modifyTaskCharger(TaskVO task, DataCallback<Void> callback);

    void modifyTaskMembers(TaskVO taskVO, DataCallback<Void> callback);

    /**
     * Hands a CommentResultVO to the callback, unlike deleteComment and createComment, which report
     * only success or failure.
     */
    void getComments(long taskId, long firstId, long lastId, DataCallback<CommentResultVO> callback);

    void createComment(CommentVO comment, long firstId, DataCallback<Void> callback);

    void openRemind(long taskId, long firstId, DataCallback<Void> callback);

    void closeRemind(long taskId, long firstId, DataCallback<Void> callback);

    /**
     * Reports only success or failure, as createComment does.
     */
    void deleteComment(long taskId, long firstId, long commentId, DataCallback<Void> callback);
}
