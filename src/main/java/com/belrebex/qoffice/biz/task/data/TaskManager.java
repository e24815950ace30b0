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
     * Most calls report through a DataCallback; getTasks returns an Observable and removeMember a
     * Completable instead.
     */
    void getTask(long taskId, DataCallback<TaskVO> callback);

    Observable<List<TaskVO>> getTasks(int type, int sortType);

    void loadTasks(int queryType, int sortType, boolean isLoadMore, DataCallback<List<TaskVO>> callback);

    void deleteTask(TaskVO task, DataCallback<Void> callback);

    void createTask(TaskVO task, DataCallback<Void> callback);

    void updateTask(TaskVO task, DataCallback<Void> callback);

    void saveTask(TaskVO taskVO, DataCallback<TaskVO> callback);

    void setTaskStatus(TaskVO task, int status, DataCallback<Void> callback);

    void changeCharger(long taskId, long cid, DataCallback<Void> callback);

    void quitTask(long taskId, long cid, DataCallback<Void> callback);

    void addMember(long taskId, long cid, DataCallback<Void> callback);

    Completable removeMember(long taskId, long cid);

    void finishSubTask(long taskId, long subTaskId, DataCallback<Void> callback);

    void finishTask(TaskVO task, DataCallback<Void> callback);

    void moveTask(long sourceTaskId, long targetTaskId, long parentTaskId, DataCallback<Void> callback);

    /**
     * Hands a CommentResultVO to the callback, unlike deleteComment and editComment, which report
     * only success or failure.
     */
    void postComment(long toUserId, long taskId, long commentId, DataCallback<CommentResultVO> callback);

    void deleteComment(long taskId, long commentId, int type, DataCallback<Void> callback);

    void editComment(CommentVO commentVO, long taskId, DataCallback<Void> callback);

    void getExtraInfo(long taskId, int type, DataCallback<Map<String, Object>> callback);
}
