/*
 * Implements the task manager by running each task or comment operation against TaskSrvClient on a
 * BackgroundExecutor thread, mirroring accepted changes into the DAOs from DbManager, and
 * answering through a DataCallback that is usually posted via ThreadUtils.runOnUiThread;
 * finishTask and observeUnFinishedTasks return RxJava types instead. The detail, task-list and
 * comment reads first answer from the local database, then fetch from the server and answer again.
 * Writes go to the server first and change local data only when the state code is 0, the only
 * value any branch treats as success. Connectivity is checked through the inherited
 * isThereInternetConnection before any server call, and the class keeps no fields.
 */
package com.belrebex.qoffice.biz.task.impl;

import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.NetworkHelper;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.CommentEntity;
import com.belrebex.core.db.generator.TaskEntity;
import com.belrebex.core.eventbus.EventCardDataChanged;
import com.belrebex.core.exception.AceException;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.protocol.tasksrv.Comment;
import com.belrebex.protocol.tasksrv.SubTaskSimpleInfo;
import com.belrebex.protocol.tasksrv.TaskBasicInfo;
import com.belrebex.protocol.tasksrv.TaskDetail;
import com.belrebex.protocol.tasksrv.TaskOutline;
import com.belrebex.protocol.tasksrv.TaskSrvClient;
import com.belrebex.protocol.tasksrv.TaskUser;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.task.data.CommentDao;
import com.belrebex.qoffice.biz.task.data.TaskDao;
import com.belrebex.qoffice.biz.task.data.TaskManager;
import com.belrebex.qoffice.biz.task.convert.TaskConverter;
import com.belrebex.qoffice.biz.task.model.CommentResultVO;
import com.belrebex.qoffice.biz.task.model.CommentVO;
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.qoffice.biz.task.taskdetail.TaskPermissionUtils;
import com.belrebex.uban.AppUrls;

import de.greenrobot.event.EventBus;

import io.reactivex.Completable;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state of its own: every method fetches DbManager's DAOs, TaskSrvClient.get() and a
 * fresh TaskConverter per call, so separate instances behave identically and can share no data.
 */
public class TaskManagerImpl extends NetworkHelper implements TaskManager {

    public TaskManagerImpl() {
    }

    //创建任务
    @Override
    public void createTask(final TaskVO task, final DataCallback<Void> callback) {

        // Connectivity is checked on the calling thread before anything is queued, so the offline
        // branch never touches the server or the database.
        if (isThereInternetConnection()) {
            BackgroundExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    // Final because the nested success path reuses this converter to build the
                    // entity that is inserted locally.
                    final TaskConverter taskConverter = new TaskConverter();
                    TaskDetail taskDetail = taskConverter.toTaskDetail(task);
                    // Only the first organisation id from the login data is sent; a null or empty
                    // list sends orgId 0 instead.
                    List<Long> orgIds = LoginDataManager.getInstance().getOrgIds();
                    long orgId = 0;
                    if (orgIds != null && orgIds.size() > 0) {
                        orgId = orgIds.get(0);
                    }
                    // LongHolder acts as an out-parameter: the createTask call writes the
                    // server-assigned task id into it, and it is read only when stateCode is 0.
                    LongHolder platId = new LongHolder();
                    final int stateCode = TaskSrvClient.get().createTask(orgId, AppUrls.appCode, taskDetail, platId);
                    // Any non-zero code is forwarded unchanged to onException with an empty
                    // message; no retry is attempted.
                    if (stateCode == 0) {
                        TaskDao taskManager = DbManager.getInstance().getTaskSyncManager();
                        // The caller's TaskVO is changed in place, receiving the server id and
                        // progress 0 before conversion, so the caller sees these values once the
                        // callback runs.
                        task.setTaskId(platId.getValue());
                        task.setProgress(0);

                        // A parentId of 0 makes the task its own first id: a new root task given
                        // id 5012 gets firstId 5012, while a subtask keeps whatever firstId the
                        // caller set.
                        if (0 == task.getParentId()) {
                            task.setFirstId(platId.getValue());
                        }
                        // The row is inserted on the background thread before success is posted,
                        // so it already exists when onDataReceived runs.
                        taskManager.insertTask(taskConverter.toTaskEntity(task));
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDataReceived(null);
                            }
                        });
                    } else {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onException(stateCode, "");
                            }
                        });
                    }
                }
            }).setTag("TaskManagerImpl").setName("createTask").start();
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onException(-1, "");
                }
            });
            // Runs on the calling thread right after the failure is posted, so the error display
            // and the callback are not ordered relative to each other.
            showNetError();
        }
    }

    @Override
    public void deleteTask(final long taskId, final long firstId, final DataCallback<Void> callback) {

        if (isThereInternetConnection()) {
            BackgroundExecutor.submit(new Runnable() {

                @Override
                public void run() {
                    // Blocks this background thread until the server answers; firstId travels with
                    // the task id.
                    final int stateCode = TaskSrvClient.get().delTask(taskId, firstId);
                    if (stateCode == 0) {
                        // Success is posted first, and the local rows for the task and its
                        // descendants are deleted afterwards on this thread, so a reload started
                        // from the callback can still find them.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDataReceived(null);
                            }
                        });
                        // Only descendants stored locally are found, because collectTaskIds walks
                        // the child links in the local database rather than any server data.
                        DbManager.getInstance().getTaskSyncManager().deleteTasks(collectTaskIds(taskId));
                    } else {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onException(stateCode, "");
                            }
                        });
                    }
                }
            }).setTag("TaskManagerImpl").setName("delTask").start();
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onException(-1, "");
                }
            });
            showNetError();
        }
    }

    /**
     * Gathers the given id plus, recursively, the ids of locally stored descendants returned by
     * queryChildTasks, using each child's id as the key for the next level. Recursion stops at a
     * task whose child query returns null or an empty list, so its depth equals the height of the
     * local subtree.
     */
    private List<Long> collectTaskIds(long taskId) {
        List<Long> taskIds = new ArrayList<>();
        taskIds.add(taskId);
        List<TaskEntity> childs = DbManager.getInstance().getTaskSyncManager().queryChildTasks(taskId);
        if (childs != null) {
            taskIds.addAll(toTaskIds(childs));
            for (TaskEntity child : childs) {
                taskIds.addAll(collectTaskIds(child.getId()));
            }
        }

        return taskIds;
    }

    /**
     * Reads only the local database and answers synchronously on the calling thread; when no row
     * exists for taskId the callback is never invoked at all.
     */
    @Override
    public void getTask(final long taskId, final DataCallback<TaskVO> callback) {

        TaskDao taskDao = DbManager.getInstance().getTaskSyncManager();
        TaskEntity entity = taskDao.getTask(taskId);
        if (null != entity) {
            TaskConverter converter = new TaskConverter();
            // The VO returned by fillVoFromEntity is delivered here, whereas getTaskDetail passes
            // its own VO in and ignores the return value.
            TaskVO vo = converter.fillVoFromEntity(null, entity);
            callback.onDataReceived(vo);
        }
    }

    /**
     * 获取任务详情：先回调本地数据，再从服务器更新
     *
     * @param task
     * @param callback
     */
    @Override
    public void getTaskDetail(final TaskVO task, final DataCallback<TaskVO> callback) {

        // The callback may fire twice: once synchronously with the local copy, then once from the
        // server round-trip with data or an error.
        final TaskDao taskDao = DbManager.getInstance().getTaskSyncManager();
        TaskEntity taskEntity = taskDao.getTask(task.getTaskId());
        final TaskConverter converter = new TaskConverter();
        // Final so the background and UI runnables below can capture them.
        final int localVersion;
        final boolean noLocalTask;
        if (taskEntity != null) {
            converter.fillVoFromEntity(task, taskEntity);
            // Subtasks are loaded by the local row's id, not by the VO's task id.
            task.setSubTasks(taskDao.getSubTasks(taskEntity.getId()));
            // A non-null finish-time value from the entity overwrites the VO's firstId, and that
            // firstId is what the server request below sends.
            if (taskEntity.getFinishTime() != null) {
                task.setFirstId(taskEntity.getFinishTime());
            }
            // Becomes the version argument of the server call; it is -1 whenever no local row
            // exists.
            localVersion = -1 == task.getTaskVersion() ? -1 : task.getTaskVersion();

            // The entity's remind-time value is used as the key of this lookup; when a row is
            // found, its priority and name fill parentStatus and parentContent.
            TaskEntity parent = taskDao.getTask(taskEntity.getRemindTime());
            if (parent != null) {
                task.setParentStatus(parent.getPriority());
                task.setParentContent(parent.getName());
            }
            noLocalTask = false;
        } else {
            localVersion = -1;
            noLocalTask = true;
        }
        // Fires even when nothing was found locally; in that case the caller's VO comes back
        // exactly as it was passed in.
        callback.onDataReceived(task);

        if (isThereInternetConnection()) {
            BackgroundExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    // Both detail and serverVersion are out-parameters that the server call fills.
                    TaskDetail detail = new TaskDetail();
                    LongHolder serverVersion = new LongHolder();
                    final int stateCode = TaskSrvClient.get().getTaskDetail(task.getTaskId(), task.getFirstId(), localVersion, detail, serverVersion);
                    // The success or failure choice is made on the background thread, but the
                    // conversion, the callback and every database write in these runnables execute
                    // on the UI thread.
                    ThreadUtils.runOnUiThread(stateCode == 0 ? new Runnable() {
                        @Override
                        public void run() {
                            // The long server version is cast to int, keeping only its low 32
                            // bits.
                            converter.fillVoFromDetail(task, detail, (int) serverVersion.getValue());
                            // Membership is judged from the freshly filled VO; a non-member
                            // receives onException with 1000 instead of the data, and the VO is
                            // still saved on the next line.
                            if (TaskPermissionUtils.isMember(task)) {
                                callback.onDataReceived(task);
                            } else {
                                callback.onException(1000, "");
                            }
                            taskDao.saveTask(task);

                            // Each subtask outline is converted with this task's id and first id
                            // and handed to insertTaskIfAbsent; a null subtask list skips this
                            // step.
                            if (detail.getSubtasks() != null) {
                                for (SubTaskSimpleInfo subTaskSimpleInfo : detail.getSubtasks()) {
                                    TaskEntity subTaskEntity = converter.subTaskToEntity(subTaskSimpleInfo, task.getTaskId(), task.getFirstId());
                                    taskDao.insertTaskIfAbsent(subTaskEntity);
                                }
                            }
                        }

                    } : new Runnable() {
                        @Override
                        public void run() {
                            callback.onException(stateCode, "");
                            // 481 is the one failure code that also removes the local row, and the
                            // removal happens after the error has been delivered.
                            if (stateCode == 481) {
                                taskDao.deleteTask(task.getTaskId());
                            }
                        }
                    });
                }
            }).setTag("TaskManagerImpl").setName("getTaskDetail").start();
        } else {
            // Offline, a caller that already received a local copy gets nothing more; only when no
            // local row existed is 100001 reported.
            showNetError();
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (noLocalTask) {
                        callback.onException(100001, "");
                    }
                }
            });
        }
    }

    /**
     * 更新任务状态
     *
     * @param taskId
     * @param firstId
     * @param status
     * @param callback
     */
    @Override
    public void updateTaskStatus(final long taskId, final long firstId, final int status, final DataCallback<Void> callback) {
        // The status is written locally through updatePriority only after the server accepts it,
        // and the write finishes before success is posted.
        if (isThereInternetConnection()) {
            BackgroundExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    final int stateCode = TaskSrvClient.get().updateTaskStatus(taskId, firstId, status);
                    if (stateCode == 0) {
                        DbManager.getInstance().getTaskSyncManager().updatePriority(taskId, status);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDataReceived(null);
                            }
                        });
                    } else {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onException(stateCode, "");
                            }
                        });
                    }
                }
            }).setTag("TaskManagerImpl").setName("updateTaskStatus").start();
        } else {
            showNetError();
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onException(-1, "");
                }
            });
        }
    }
    /**
     * Maps entities to their local ids in list order; an empty input yields an empty list.
     */
    private List<Long> toTaskIds(List<TaskEntity> taskEntities) {
        List<Long> taskIds = new ArrayList<>();
        for (TaskEntity taskEntity : taskEntities) {
            taskIds.add(taskEntity.getId());
        }
        return taskIds;
    }

    /**
     * 获取未完成的任务
     *
     * @param pullUp true：本地取完后是否拉去服务器
     */
    @Override
    public void getUnFinishedTasks(final int start, final int end, final boolean pullUp, final DataCallback<List<TaskVO>> callback) {
        // Up to two deliveries: the local list synchronously, then, when pullUp is true and the
        // device is online, a list re-queried after syncing with the server.
        final TaskDao taskManager = DbManager.getInstance().getTaskSyncManager();
        final TaskConverter converter = new TaskConverter();
        // start is the sort order and end the tab's filter type; the DAO takes the filter type
        // first, and the reread below uses the same order.
        List<TaskEntity> entities = taskManager.queryTasks(end, start);
        List<TaskVO> voList = converter.entitiesToVos(entities);
        callback.onDataReceived(voList);

        // With pullUp false the method ends after the local read; with pullUp true but offline it
        // also ends silently, without showNetError or an error callback.
        if (!pullUp) {
            return;
        }
        if (isThereInternetConnection()) {
            BackgroundExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    ArrayList<TaskOutline> outlines = new ArrayList<>();
                    final int stateCode = TaskSrvClient.get().getUnFinishedTask(outlines);
                    if (stateCode == 0) {
                        // The server returns its full unfinished list in one call, which is
                        // converted and handed to syncTasks on the background thread.
                        List<TaskEntity> taskEntityList = converter.outlinesToEntities(outlines);
                        taskManager.syncTasks(taskEntityList);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // This reread runs on the UI thread after syncTasks has returned,
                                // so it reflects the synced rows; this local variable shadows the
                                // outer list of the same name.
                                List<TaskEntity> taskEntityList = taskManager.queryTasks(end, start);
                                List<TaskVO> taskVOList = converter.entitiesToVos(taskEntityList);

                                callback.onDataReceived(taskVOList);
                            }
                        });
                    } else {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onException(stateCode, "");
                            }
                        });
                    }

                }
            }).setTag("TaskManagerImpl").setName("getUnFinishedTasks").start();
        }
    }

    /**
     * The body runs on the subscribing thread at subscription time and emits one list followed by
     * completion, or an error.
     */
    @Override
    public Observable<List<TaskVO>> observeUnFinishedTasks(final int start, final int end) {
        return Observable.create((ObservableOnSubscribe<List<TaskVO>>) emitter -> {
            // When this emitter-taking connectivity check returns false, the body emits nothing
            // further itself.
            if (isThereInternetConnection(emitter)) {
                final ArrayList<TaskOutline> outlines = new ArrayList<>();
                int stateCode = TaskSrvClient.get().getUnFinishedTask(outlines);
                if (stateCode == 0) {
                    TaskDao taskManager = DbManager.getInstance().getTaskSyncManager();
                    TaskConverter converter = new TaskConverter();
                    List<TaskEntity> taskEntityList = converter.outlinesToEntities(outlines);
                    taskManager.syncTasks(taskEntityList);
                    // Uses the same end-then-start argument order as the local reads in
                    // getUnFinishedTasks.
                    List<TaskEntity> newTaskEntityList = taskManager.queryTasks(end, start);
                    List<TaskVO> newTaskVOList = converter.entitiesToVos(newTaskEntityList);
                    emitter.onNext(newTaskVOList);
                    emitter.onComplete();
                    return;
                }
                // Reached only for a non-zero state code, because the success branch returns
                // early.
                emitter.onError(new AceException(stateCode));
            }
        });
    }

    /**
     * Delivers one page: the local list is sent at once only when taskId is 0, then the server
     * page is split into inserts and updates against local rows and delivered with the server's
     * isEnd flag.
     */
    @Override
    public void getFinishedTasks( final long taskId, final int page, final DataCallback<Map<String, Object>> callback) {

        final Map<String, Object> resultMap = new HashMap<>();
        TaskDao taskDao = DbManager.getInstance().getTaskSyncManager();
        // These local ids are captured on the calling thread before the background work and
        // decide, for each server outline, whether it is inserted or updated.
        List<Long> finishedTaskIds = toTaskIds(taskDao.queryActiveTasks());
        TaskConverter converter = new TaskConverter();
        List<TaskEntity> localTaskList = taskDao.queryTasksByType(page);
        List<TaskVO> localTaskVOList = converter.entitiesToVos(localTaskList);
        resultMap.put("taskVOList", localTaskVOList);
        // Before any server answer, isEnd is reported as true together with the local list.
        resultMap.put("isEnd", true);
        // With any taskId other than 0 the local entries put into resultMap are replaced before
        // the map is ever delivered.
        if (taskId == 0) {
            callback.onDataReceived(resultMap);
        }

        // Offline, a caller with a taskId other than 0 receives no callback at all.
        if (isThereInternetConnection()) {

            BackgroundExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    final ArrayList<TaskOutline> outlines = new ArrayList<>();
                    final BooleanHolder isEnd = new BooleanHolder();
                    // Requests 20 outlines for the given page; isEnd is an out-parameter set by
                    // the server call.
                    final int stateCode = TaskSrvClient.get().getFinishedTask(taskId, 20, page, outlines, isEnd);
                    if (stateCode == 0) {

                        List<Long> netIds = new ArrayList<>();
                        List<TaskOutline> insertBrief = new ArrayList<>();
                        List<TaskOutline> updateBrief = new ArrayList<>();

                        for (TaskOutline outline : outlines) {
                            long curId = outline.getTaskId();
                            netIds.add(curId);
                            // contains scans the list, so this loop makes up to outlines times
                            // local ids comparisons; for example, 20 outlines against 500 local
                            // ids means up to 10,000 comparisons.
                            if (finishedTaskIds.contains(curId)) {
                                updateBrief.add(outline);
                            } else {
                                insertBrief.add(outline);
                            }
                        }

                        if (insertBrief.size() > 0) {
                            List<TaskEntity> taskEntityList = converter.outlinesToEntities(insertBrief);
                            taskDao.insertTasks(taskEntityList);
                        }

                        if (updateBrief.size() > 0) {
                            List<TaskEntity> taskEntityList = converter.outlinesToEntities(updateBrief);
                            taskDao.updateExistingTasks(taskEntityList);
                        }

                        // The delivered list is built directly from the server outlines instead of
                        // rereading the database, so it holds only the current page.
                        final List<TaskVO> taskVOList = converter.outlinesToVos(outlines);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // resultMap is the same instance that may already have been
                                // delivered for taskId 0, so its entries are overwritten in place
                                // and the second callback receives the same object.
                                resultMap.put("taskVOList", taskVOList);
                                resultMap.put("isEnd", isEnd.getFlag());
                                callback.onDataReceived(resultMap);
                            }
                        });
                    } else {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onException(stateCode, "");
                            }
                        });
                    }

                }
            }).setTag("TaskManagerImpl").setName("getUnFinishedTasks").start();
        }
    }

    @Override
    public void sendPrompt(final long taskId, final long firstId, final DataCallback<Void> callback) {
        if (isThereInternetConnection()) {

            BackgroundExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    // On success, the current time is stored under "sendPrompt_" plus the task id,
                    // e.g. sendPrompt_77 for task 77, using a synchronous preference write on this
                    // background thread before success is posted.
                    final int stateCode = TaskSrvClient.get().sendPrompt(taskId, firstId);
                    if (stateCode == 0) {
                        PrefsManager.getInstance().putLongSync("sendPrompt_" + taskId, DateUtils.getCurrentTime());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDataReceived(null);
                            }
                        });
                    } else {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onException(stateCode, "");
                            }
                        });
                    }
                }
            }).setTag("TaskManagerImpl").setName("sendPrompt").start();
        } else {
            // This offline error is delivered synchronously on the calling thread, unlike
            // createTask, deleteTask and updateTaskStatus, which post theirs to the UI thread.
            // The same holds for the other offline branches below.
            callback.onException(-1, "");
            showNetError();
        }
    }

    /**
     * Sends the caller-supplied localVersion along with the basic info; on success the callback
     * runs first and the whole VO is then written locally on the UI thread.
     */
    @Override
    public void modifyTaskBasicInfo(final TaskVO task, final int localVersion, final DataCallback<Void> callback) {

        if (isThereInternetConnection()) {
            BackgroundExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    TaskConverter converter = new TaskConverter();
                    // Conversion happens when the background task runs, so it reads the VO as it
                    // is at that moment, not as it was when the method was called.
                    final TaskBasicInfo info = converter.voToBasicInfo(task);
                    final int stateCode = TaskSrvClient.get().modifyTaskBaseInfo(task.getTaskId(), localVersion, task.getFirstId(), info);

                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (stateCode == 0) {
                                callback.onDataReceived(null);
                                saveTaskLocally(task);
                            } else {
                                callback.onException(stateCode, "");
                            }
                        }
                    });
                }
            }).setTag("TaskManagerImpl").setName("modifyTaskBasicInfo").start();
        } else {
            callback.onException(-1, "");
            showNetError();
        }
    }

    @Override
    public void modifyTaskStatus(final TaskVO task, final DataCallback<Void> callback) {

        if (isThereInternetConnection()) {
            BackgroundExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    final int stateCode = TaskSrvClient.get().updateTaskStatus(task.getTaskId(), task.getFirstId(), task.getStatus());
                    if (stateCode == 0) {
                        // On success an EventCardDataChanged built with 8 is posted to the default
                        // EventBus from the background thread, before the callback is posted.
                        EventBus.getDefault().post(new EventCardDataChanged(8));
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDataReceived(null);
                            }
                        });
                        // Here the local save runs on the background thread after success has been
                        // posted, whereas modifyTaskBasicInfo saves on the UI thread.
                        saveTaskLocally(task);
                    } else {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onException(stateCode, "");
                            }
                        });
                    }
                }
            }).setTag("TaskManagerImpl").setName("modifyTaskStatus").start();
        } else {
            callback.onException(-1, "");
            showNetError();
        }
    }

    /**
     * Sends status 1 through the same updateTaskStatus server call and touches no local data; it
     * completes on state code 0 and otherwise errors with an AceException carrying the code.
     */
    @Override
    public Completable finishTask(final long taskId, final long firstId) {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            if (isThereInternetConnection(emitter)) {
                final int stateCode = TaskSrvClient.get().updateTaskStatus(taskId, firstId, 1);
                if (stateCode == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(stateCode));
                }
            }
        });
    }

    @Override
    public void modifyTaskCharger(final TaskVO task, final DataCallback<Void> callback) {
        if (isThereInternetConnection()) {
            BackgroundExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    TaskConverter converter = new TaskConverter();
                    // Only the charger is converted and sent, yet saveTaskLocally afterwards
                    // stores the entire VO.
                    final int stateCode = TaskSrvClient.get().modifyTaskCharger(task.getTaskId(), task.getFirstId(), converter.voToUser(task.getCharger()));
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (stateCode == 0) {
                                callback.onDataReceived(null);
                                saveTaskLocally(task);
                            } else {
                                callback.onException(stateCode, "");
                            }
                        }
                    });

                }
            }).setTag("TaskManagerImpl").setName("modifyTaskCharger").start();
        } else {
            callback.onException(-1, "");
            showNetError();
        }
    }

    @Override
    public void modifyTaskMembers(final TaskVO taskVO, final DataCallback<Void> callback) {

        if (isThereInternetConnection()) {
            BackgroundExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    // A null member list is sent to the server as an empty list rather than
                    // skipped.
                    ArrayList<TaskUser> userList = new ArrayList<TaskUser>();
                    TaskConverter converter = new TaskConverter();
                    if (taskVO.getMembers() != null) {
                        for (TaskUserVO taskUserVO : taskVO.getMembers()) {
                            TaskUser user = converter.voToUser(taskUserVO);
                            userList.add(user);
                        }
                    }
                    final int stateCode = TaskSrvClient.get().updateTaskMember(taskVO.getTaskId(), taskVO.getFirstId(), userList);
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (stateCode == 0) {
                                callback.onDataReceived(null);
                                saveTaskLocally(taskVO);
                            } else {
                                callback.onException(stateCode, "");
                            }
                        }
                    });
                }
            }).setTag("TaskManagerImpl").setName("modifyTaskMembers").start();
        } else {
            callback.onException(-1, "");
            showNetError();
        }

    }

    /**
     * Clears the task's new-comment flag immediately; when lastId is 0 the first local page is
     * delivered at once, and the server result follows later.
     */
    @Override
    public void getComments(final long taskId,
                            final long firstId,
                            final long lastId,
                            final DataCallback<CommentResultVO> callback) {
        TaskDao taskDao = DbManager.getInstance().getTaskSyncManager();
        // Runs synchronously on the calling thread whatever the connectivity or the server outcome
        // turns out to be.
        taskDao.setHaveNewComment(taskId, false);

        final TaskConverter converter = new TaskConverter();
        final CommentDao commentDao = DbManager.getInstance().getTaskDataManager();
        // lastId 0 marks the first page: only then are local comments read and, later, the server
        // page saved; other pages come only from the server.
        if (lastId == 0) {
            List<CommentEntity> commentEntities = commentDao.getComments(taskId, lastId, 0);
            List<CommentVO> commentList = converter.entitiesToCommentVos(commentEntities);
            // The second constructor argument is false only when exactly 20 local comments came
            // back, the same page size requested from the server: 20 rows give false and 7 rows
            // give true.
            if (commentList.size() == 20) {
                CommentResultVO commentResultVO = new CommentResultVO(commentList, false, true);
                callback.onDataReceived(commentResultVO);
            } else {
                CommentResultVO commentResultVO = new CommentResultVO(commentList, true, true);
                callback.onDataReceived(commentResultVO);
            }
        }

        if (isThereInternetConnection()) {
            BackgroundExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    final ArrayList<Comment> commentlist = new ArrayList<Comment>();
                    final BooleanHolder isEnd = new BooleanHolder();
                    // lastId is the paging cursor sent to the server together with a count of 20,
                    // and isEnd is filled as an out-parameter.
                    final int stateCode = TaskSrvClient.get().getHistroyComment(taskId, firstId, lastId, 20, commentlist, isEnd);
                    // Conversion runs before the state code is checked, so on failure its result
                    // is simply discarded.
                    final List<CommentVO> comments = converter.commentsToVos(commentlist, taskId);
                    ThreadUtils.runOnUiThread(stateCode == 0 ? new Runnable() {
                        @Override
                        public void run() {
                            CommentResultVO commentResultVO;
                            // Only the first page is saved locally, passing 0 as the last argument
                            // just like the local read; later pages set the third constructor
                            // argument to true instead of false.
                            if (lastId == 0) {
                                commentResultVO = new CommentResultVO(comments, isEnd.getFlag(), false);
                                List<CommentEntity> commentEntityList = new TaskConverter().commentsToEntities(commentlist, taskId);
                                commentDao.saveComments(commentEntityList, taskId, 0);
                            } else {
                                commentResultVO = new CommentResultVO(comments, isEnd.getFlag(), true);
                            }

                            callback.onDataReceived(commentResultVO);
                        }
                    } : new Runnable() {
                        @Override
                        public void run() {
                            // A server failure arrives as onDataReceived(null) rather than
                            // onException, so callers must handle a null result.
                            callback.onDataReceived(null);
                        }
                    });
                }
            }).setTag("TaskManagerImpl").setName("getComment").start();
        } else {
            // Offline on the first page, the caller receives the local page followed by
            // onException(-1).
            callback.onException(-1, "");
            showNetError();
        }
    }

    @Override
    public void createComment(final CommentVO comment, final long firstId, final DataCallback<Void> callback) {

        if (isThereInternetConnection()) {
            BackgroundExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    final TaskConverter converter = new TaskConverter();
                    Comment comment1 = converter.voToComment(comment);

                    LongHolder domain = new LongHolder();
                    // domain is an out-parameter receiving the server-assigned comment id, which
                    // is written into the VO before the local entity is built.
                    final int stateCode = TaskSrvClient.get().addTaskComment(comment.getTaskId(), firstId, comment1, domain);

                    if (stateCode == 0) {
                        comment.setCommentId(domain.getValue());
                        CommentEntity commentEntity = converter.commentVoToEntity(comment);
                        CommentDao commentDao = DbManager.getInstance().getTaskDataManager();
                        // Success is reported through addComment, which receives the callback;
                        // this method itself never calls onDataReceived.
                        commentDao.addComment(commentEntity, callback);
                        TaskDao taskManager = DbManager.getInstance().getTaskSyncManager();
                        // After a comment is added, the task's local version is raised through
                        // incrementVersion.
                        taskManager.incrementVersion(comment.getTaskId());
                    } else {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onException(stateCode, "");
                            }
                        });
                    }
                }
            }).setTag("TaskManagerImpl").setName("createComment").start();
        } else {
            callback.onException(-1, "");
            showNetError();
        }
    }

    /**
     * openRemind and closeRemind differ only in the server call and in the boolean passed to
     * updateDone: true after opening, false after closing.
     */
    @Override
    public void openRemind(final long taskId, final long firstId, final DataCallback<Void> callback) {
        if (isThereInternetConnection()) {
            BackgroundExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    final int stateCode = TaskSrvClient.get().openRemind(taskId, firstId);
                    if (stateCode == 0) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDataReceived(null);
                            }
                        });
                        DbManager.getInstance().getTaskSyncManager().updateDone(taskId, true);
                    } else {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onException(stateCode, "");
                            }
                        });
                    }
                }
            }).setTag("TaskManagerImpl").setName("openRemind").start();
        } else {
            callback.onException(-1, "");
            showNetError();
        }
    }

    @Override
    public void closeRemind(final long taskId, final long firstId, final DataCallback<Void> callback) {
        if (isThereInternetConnection()) {
            BackgroundExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    final int stateCode = TaskSrvClient.get().closeRemind(taskId, firstId);
                    if (stateCode == 0) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDataReceived(null);
                            }
                        });
                        // As in openRemind, the flag is cleared after the success callback is
                        // posted.
                        DbManager.getInstance().getTaskSyncManager().updateDone(taskId, false);
                    } else {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onException(stateCode, "");
                            }
                        });
                    }
                }
            }).setTag("TaskManagerImpl").setName("closeRemind").start();
        } else {
            callback.onException(-1, "");
            showNetError();
        }
    }

    @Override
    public void deleteComment(final long taskId, final long firstId, final long commentId, final DataCallback<Void> callback) {

        if (isThereInternetConnection()) {
            BackgroundExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    final int stateCode = TaskSrvClient.get().delTaskComment(taskId, firstId, commentId);
                    // On success the callback, the local comment delete and the version increment
                    // all run on the UI thread, in that order.
                    ThreadUtils.runOnUiThread(stateCode == 0 ? new Runnable() {
                        @Override
                        public void run() {
                            callback.onDataReceived(null);
                            CommentDao commentDao = DbManager.getInstance().getTaskDataManager();
                            commentDao.deleteComment(commentId, taskId, 0);
                            TaskDao taskManager = DbManager.getInstance().getTaskSyncManager();
                            taskManager.incrementVersion(taskId);
                        }
                    } : new Runnable() {
                        @Override
                        public void run() {
                            callback.onException(stateCode, "");
                        }
                    });
                }
            }).setTag("TaskManagerImpl").setName("deleteComment").start();
        } else {
            callback.onException(-1, "");
            showNetError();
        }
    }

    /**
     * Converts the whole VO and hands it to updateTask; callers reach this method from both the UI
     * thread and background threads.
     */
    private void saveTaskLocally(TaskVO task) {
        TaskConverter converter = new TaskConverter();
        TaskEntity taskEntity = converter.toTaskEntity(task);
        TaskDao taskManager = DbManager.getInstance().getTaskSyncManager();
        taskManager.updateTask(taskEntity);
    }
}
