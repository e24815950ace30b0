/*
 * Reads and writes TaskEntity rows in the greenDAO database from DbManager, matching rows by the
 * taskId column. Methods that post a Runnable to the constructor's Handler run on that thread and
 * return at once, with no result or callback. The rest, including the synchronous half of each
 * ...Async pair, run on the caller's thread. Every method does nothing or returns null when the
 * DaoSession is null. syncTasks makes the local table match a given list by updating, inserting
 * and deleting; deleteTask and deleteTasks clear the session caches after their bulk deletes.
 */
package com.belrebex.qoffice.biz.task.data;

import android.os.Handler;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.DaoSession;
import com.belrebex.core.db.generator.TaskEntity;
import com.belrebex.core.db.generator.TaskEntityDao;
import com.belrebex.qoffice.biz.task.convert.TaskConverter;
import com.belrebex.qoffice.biz.task.model.SimpleTaskVO;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.qoffice.biz.task.util.TaskUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * @描述 任务数据库接口
 */
public class TaskDao {

    /**
     * Posted writes run one after another on this handler, in the order they were posted.
     */
    private Handler handler;

    public TaskDao(Handler handler) {
        this.handler = handler;
    }


    /**
     * Inserts with no lookup first, unlike insertTaskIfAbsent and saveTask.
     */
    public void insertTask(TaskEntity task) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    TaskEntityDao mailInfoDao = daoSession.getTaskEntityDao();
                    mailInfoDao.insert(task);
                }
            }
        });
    }

    /**
     * Compares the taskId column with task.getId(). A row that already exists is left unchanged
     * and is not updated.
     */
    public void insertTaskIfAbsent(final TaskEntity task) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
                    // unique() returns null when nothing matches. greenDAO throws instead when
                    // more than one row matches, so this lookup, used across the class, expects at
                    // most one row per taskId.
                    TaskEntity retTask = taskEntityDao.queryBuilder().where(TaskEntityDao.Properties.taskId.eq(task.getId())).build().unique();
                    if (retTask == null) {
                        taskEntityDao.insert(task);
                    }
                }
            }
        });
    }

    /**
     * Updates by the entity's key, so the task must already be stored.
     */
    public void updateTask(TaskEntity task) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    TaskEntityDao mailInfoDao = daoSession.getTaskEntityDao();
                    mailInfoDao.update(task);
                }
            }
        });
    }

    /**
     * An upsert from a TaskVO: convert it, then insert if the taskId is unknown, or else update
     * the stored row.
     */
    public void saveTask(TaskVO taskVO) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
                    TaskEntity retTask = taskEntityDao.queryBuilder().where(TaskEntityDao.Properties.taskId.eq(taskVO.getTaskId())).build().unique();
                    TaskConverter taskConverter = new TaskConverter();
                    TaskEntity task = taskConverter.toTaskEntity(taskVO);
                    if (retTask == null) {
                        taskEntityDao.insert(task);
                    }else {
                        // The row written is whatever copyEntityFields returns for the stored
                        // entity and the newly converted one.
                        taskEntityDao.update(taskConverter.copyEntityFields(retTask, task));
                    }
                }
            }
        });
    }

    /**
     * Runs on the caller's thread, unlike updateDone. A missing task is silently ignored.
     */
    public void updatePriority(long taskId, int priority){
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
            TaskEntity retTask = taskEntityDao.queryBuilder().where(TaskEntityDao.Properties.taskId.eq(taskId)).build().unique();
            if (retTask != null) {
                retTask.setPriority(priority);
                taskEntityDao.update(retTask);
            }
        }
    }

    public void updateDone(long taskId, boolean done) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
                    TaskEntity retTask = taskEntityDao.queryBuilder().where(TaskEntityDao.Properties.taskId.eq(taskId)).build().unique();
                    if (retTask != null) {
                        retTask.setDone(done);
                        taskEntityDao.update(retTask);
                    }
                }
            }
        });
    }


    /**
     * Posts updateExistingTasks to the handler thread. The list is read later, when the Runnable
     * runs.
     */
    public void updateExistingTasksAsync(final List<TaskEntity> taskList){
        handler.post(new Runnable() {
            @Override
            public void run() {
                updateExistingTasks(taskList);
            }
        });
    }

    /**
     * Only touches tasks already stored; tasks not found locally are skipped. Unlike syncTasks, it
     * leaves finishTime and status untouched and deletes nothing.
     */
    public void updateExistingTasks(List<TaskEntity> taskList){
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
            for (TaskEntity task : taskList) {
                TaskEntity retTask = taskEntityDao.queryBuilder().where(TaskEntityDao.Properties.taskId.eq(task.getId())).build().unique();
                if (retTask != null) {
                    retTask.setPriority(task.getPriority());
                    retTask.setCreateTime(task.getCreateTime());
                    retTask.setType(task.getType());
                    retTask.setDueTime(task.getDueTime());
                    retTask.setName(task.getName());
                    retTask.setNote(task.getNote());
                    retTask.setFlag(task.getFlag());
                    retTask.setProgress(task.getProgress());
                    retTask.setColor(task.getColor());
                    retTask.setSynced(task.getSynced());
                    // a stored version of null counts as -1
                    retTask.setDeleted((retTask.getVersion() == null ? -1 : retTask.getVersion()) < task.getVersion());
                    // The deleted flag is computed before the version is overwritten, so it
                    // compares old with new. For example, stored 3 with incoming 4 sets it true,
                    // incoming 3 sets it false, and a stored null with incoming 0 sets it true.
                    retTask.setVersion(task.getVersion());
                    retTask.setSortOrder(task.getSortOrder());
                    retTask.setRemindTime(task.getRemindTime());
                    retTask.setLevel(task.getLevel());
                    taskEntityDao.update(retTask);
                }
            }
        }
    }

    /**
     * Synchronous. Each listed task updates its stored row, including finishTime and status, or is
     * inserted if missing. Rows whose taskId is not in the list are then removed.
     */
    public void syncTasks(List<TaskEntity> taskList){
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
            // Gathers every incoming id so the final delete can keep exactly these rows.
            List<Long> taskIdList = new ArrayList<>();
            for (TaskEntity task : taskList) {
                taskIdList.add(task.getId());
                TaskEntity retTask = taskEntityDao.queryBuilder().where(TaskEntityDao.Properties.taskId.eq(task.getId())).build().unique();
                if (retTask != null) {
                    retTask.setPriority(task.getPriority());
                    retTask.setCreateTime(task.getCreateTime());
                    retTask.setType(task.getType());
                    retTask.setDueTime(task.getDueTime());
                    retTask.setName(task.getName());
                    retTask.setNote(task.getNote());
                    retTask.setFlag(task.getFlag());
                    retTask.setProgress(task.getProgress());
                    retTask.setColor(task.getColor());
                    retTask.setSynced(task.getSynced());
                    // a stored version of null counts as -1
                    retTask.setDeleted((retTask.getVersion() == null ? -1 : retTask.getVersion()) < task.getVersion());
                    retTask.setVersion(task.getVersion());
                    retTask.setSortOrder(task.getSortOrder());
                    retTask.setRemindTime(task.getRemindTime());
                    retTask.setLevel(task.getLevel());
                    retTask.setFinishTime(task.getFinishTime());
                    retTask.setStatus(task.getStatus());
                    taskEntityDao.update(retTask);
                } else {
                    // Each missing task is inserted in its own transaction of one entity.
                    taskEntityDao.insertInTx(task);
                }
            }

            // remove local tasks that are not in the given list
            taskEntityDao.queryBuilder().where(TaskEntityDao.Properties.taskId.notIn(taskIdList)).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    /**
     * Posts insertTasks to the handler thread.
     */
    public void insertTasksAsync(final List<TaskEntity> taskList){
        handler.post(new Runnable() {
            @Override
            public void run() {
                insertTasks(taskList);
            }
        });
    }

    public void insertTasks(List<TaskEntity> taskList){
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
            // The whole list goes in as one transaction.
            taskEntityDao.insertInTx(taskList);
        }
    }

    public void deleteTask(long taskId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
                    taskEntityDao.queryBuilder().where(TaskEntityDao.Properties.taskId.eq(taskId)).buildDelete().executeDeleteWithoutDetachingEntities();
                    // The bulk delete bypasses greenDAO's identity cache, so the cache is cleared
                    // to stop it from returning the removed task.
                    daoSession.clearAllCaches();
                }
            }
        });
    }

    /**
     * Posts deleteTasks to the handler thread.
     */
    public void deleteTasksAsync(final List<Long> taskIdList) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                deleteTasks(taskIdList);
            }
        });
    }

    public void deleteTasks(List<Long> taskIdList) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
            // Removes every row whose taskId appears in the list in a single statement.
            taskEntityDao.queryBuilder().where(TaskEntityDao.Properties.taskId.in(taskIdList)).buildDelete().executeDeleteWithoutDetachingEntities();
            daoSession.clearAllCaches();
        }
    }

    /**
     * Synchronous. Returns null when there is no session or no matching row.
     */
    public TaskEntity getTask(long taskId) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
            TaskEntity retTask = taskEntityDao.queryBuilder().where(TaskEntityDao.Properties.taskId.eq(taskId)).build().unique();
            return retTask;
        }
        return null;
    }

    /**
     * Looks up direct children by parentId and converts them with TaskConverter to SimpleTaskVO.
     * queryChildTasks returns the raw entities instead.
     */
    public List<SimpleTaskVO> getSubTasks(long parentTaskId) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
            List<TaskEntity> taskList = taskEntityDao.queryBuilder().where(TaskEntityDao.Properties.parentId.eq(parentTaskId)).build().list();
            List<SimpleTaskVO> subtaskVoList = new TaskConverter().entitiesToSimpleVos(taskList);
            return subtaskVoList;
        }
        return null;
    }

    /**
     * Synchronous. Returns tasks with status 0 that match queryType, ordered according to
     * sortType.
     */
    public List<TaskEntity> queryTasks(int queryType, int sortType) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
            WhereCondition filterType;

            // queryType 1 filters on the level column; any other value filters on filterType. For
            // example, queryType 3 matches filterType 3 with status 0.
            if (queryType == 1) {
                filterType = TaskEntityDao.Properties.level.eq(queryType);
            } else {
                filterType = TaskEntityDao.Properties.filterType.eq(queryType);
            }

            QueryBuilder<TaskEntity> queryBuilder = taskEntityDao.queryBuilder().where(filterType,TaskEntityDao.Properties.status.eq(0));
            // 0: id desc, 1: modify time desc, 2: deadline asc, 3: deadline desc
            switch (sortType) {
                case 0: {
                    queryBuilder.orderDesc(TaskEntityDao.Properties.taskId);
                }
                break;
                case 1: {
                    queryBuilder.orderDesc(TaskEntityDao.Properties.modifyTime);
                }
                break;
                case 2: {
                    queryBuilder.orderAsc(TaskEntityDao.Properties.deadline);
                }
                break;
                case 3:
                queryBuilder.orderDesc(TaskEntityDao.Properties.deadline);
                break;
                // Any other sortType adds no ORDER BY, so rows come back in database order.
                default:
                break;
            }


            List<TaskEntity> taskList = queryBuilder.build().list();
            // For sortType 2 and 3, the rows already ordered by deadline are passed to
            // TaskUtils.sortTasks, with false for 2 and true for 3.
            if (sortType == 2) {
                return TaskUtils.sortTasks(taskList, false);
            } else if (sortType == 3) {
                return TaskUtils.sortTasks(taskList, true);
            }
            return taskList;
        }
        return null;
    }

    /**
     * Same level/filterType choice as queryTasks, but for status 1. Results come newest taskId
     * first and are capped at 20 rows.
     */
    public List<TaskEntity> queryTasksByType(int filterType) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {

            TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
            QueryBuilder<TaskEntity> queryBuilder;
            if (filterType == 1) {
                queryBuilder = taskEntityDao.queryBuilder()
                        .where(TaskEntityDao.Properties.level.eq(filterType),TaskEntityDao.Properties.status.eq(1));

                queryBuilder.orderDesc(TaskEntityDao.Properties.taskId);
            } else {
                queryBuilder = taskEntityDao.queryBuilder()
                        .where(TaskEntityDao.Properties.filterType.eq(filterType),TaskEntityDao.Properties.status.eq(1));

                queryBuilder.orderDesc(TaskEntityDao.Properties.taskId);
            }

            return queryBuilder.limit(20)
                    .build().list();
        }
        return null;
    }

    /**
     * Returns every row with status 1, unordered and without a limit.
     */
    public List<TaskEntity> queryActiveTasks() {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
            QueryBuilder<TaskEntity> queryBuilder = taskEntityDao.queryBuilder().where(TaskEntityDao.Properties.status.eq(1));

            return queryBuilder.build()
                    .list();
        }
        return null;
    }

    public List<TaskEntity> queryChildTasks(long parentId) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
            return taskEntityDao.queryBuilder().where(TaskEntityDao.Properties.parentId.eq(parentId))
                    .build().list();
        }
        return null;
    }

    /**
     * Posted to the handler thread. It writes the column with raw SQL, so TaskEntity objects
     * already in greenDAO's cache keep their old haveNewComment value.
     */
    public void setHaveNewComment(long taskId, boolean isNewComment) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();

                    Database database = taskEntityDao.getDatabase();

                    // Produces an UPDATE on TASK_ENTITY that sets the haveNewComment column, with
                    // one placeholder each for the value and the taskId condition.
                    String sql = SqlUtils.createSqlUpdate("TASK_ENTITY", new String[] {TaskEntityDao.Properties.haveNewComment.columnName}, new String[] {TaskEntityDao.Properties.taskId.columnName});
                    // Arguments bind in placeholder order: the new value, then taskId. The boolean
                    // is bound as the integer 1 or 0.
                    database.execSQL(sql, new Object[]{isNewComment ? 1 : 0, taskId});
                }
            }
        });
    }

    /**
     * Synchronous. It adds one to the stored version, so 4 becomes 5 and null becomes 0. A missing
     * task is ignored.
     */
    public void incrementVersion(long taskId) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            TaskEntityDao taskEntityDao = daoSession.getTaskEntityDao();
            TaskEntity retTask = taskEntityDao.queryBuilder().where(TaskEntityDao.Properties.taskId.eq(taskId)).build().unique();
            if (retTask != null) {
                // a stored version of null counts as -1
                int version = retTask.getVersion() == null ? -1 : retTask.getVersion();
                retTask.setVersion(version+1);
                taskEntityDao.update(retTask);
            }
        }
    }

}
