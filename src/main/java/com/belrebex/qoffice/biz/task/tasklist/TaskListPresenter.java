/*
 * Sits between a task list fragment and the shared TaskManager: it forwards delete, prompt, load
 * and status requests with ids taken from TaskVO, and sends each asynchronous result back through
 * TaskListContract.TaskListView. Finished-task pages go through fetchTasks, whose flag chooses
 * between refreshed and appended delivery, while unfinished tasks arrive as one list. Every
 * callback is a SafeCallback built with the activity captured at construction.
 */
package com.belrebex.qoffice.biz.task.tasklist;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.belrebex.core.ErrorView;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.task.data.TaskManager;
import com.belrebex.qoffice.biz.task.model.TaskVO;

import java.util.List;
import java.util.Map;

public class TaskListPresenter {

  TaskManager taskManager = ManagerRegistry.getInstance()
      .getTaskManager();
  private TaskListContract.TaskListView view;
  private Activity activity;

  /**
   * The argument must be a Fragment that also implements TaskListView; otherwise one of the two
   * casts throws ClassCastException.
   */
  public TaskListPresenter(ErrorView view) {
    this.view = (TaskListContract.TaskListView) view;
    this.activity = ((Fragment) view).getActivity();
  }

  public void removeTask(TaskVO taskVO, DataCallback<Void> callback) {
    taskManager.deleteTask(taskVO.getTaskId(), taskVO.getFirstId(), callback);
  }

  public void sendPrompt(TaskVO taskVO, DataCallback<Void> callback) {
    taskManager.sendPrompt(taskVO.getTaskId(), taskVO.getFirstId(), callback);
  }

  public void loadMoreTasks(long id, int filterType) {
    fetchTasks(id, filterType, false);
  }

  private void fetchTasks(long id, int filterType, final boolean needRefresh) {
    taskManager.getFinishedTasks(id, filterType, new SafeCallback(activity) {
      @Override
      public void onDataSuccess(Object o) {
        handlePage((Map<String, Object>) o);
      }

      // The result map must carry "taskVOList" and a Boolean "isEnd"; needRefresh, captured from
      // fetchTasks, picks the refreshed or appended callback.
      public void handlePage(Map<String, Object> objectMap) {
        List<TaskVO> result = (List<TaskVO>) objectMap.get("taskVOList");
        boolean isEnd = (boolean) objectMap.get("isEnd");
        if (needRefresh) {
          view.onTaskPageRefreshed(result, isEnd);
        } else {
          view.onTaskPageLoaded(result, isEnd);
        }
      }
    });
  }

  public void refreshTasks(long id, int filterType) {
    fetchTasks(id, filterType, true);
  }

  public void loadTaskList(int statusType, int sortType, boolean forceNetwork) {

    taskManager.getUnFinishedTasks(statusType, sortType, forceNetwork, new SafeCallback(activity) {
      @Override
      public void onDataSuccess(Object o) {
        handleTasks((List<TaskVO>) o);
      }

      public void handleTasks(List<TaskVO> tasks) {
        view.onTasksLoaded(tasks);

      }
    });
  }

  public void toggleTaskStatus(final TaskVO task) {
    // Status 0 becomes 1, and any other value becomes 0; for example, both 1 and 2 become 0.
    int newStatus = task.getStatus() == 0 ? 1 : 0;
    updateTaskStatus(task, newStatus);
  }

  private void updateTaskStatus(final TaskVO task, int newStatus) {
    taskManager.updateTaskStatus(task.getTaskId(), task.getFirstId(), newStatus,
        new SafeCallback(activity) {
          @Override
          public void onDataSuccess(Object o) {
            handleUpdate((Void) o);
          }

          public void handleUpdate(Void orgId) {
            view.onTaskUpdated(task, true);
          }

          // A failure reports false to the view, calls onLoadStart for error code 488, and then
          // falls back to SafeCallback's default handling.
          @Override
          public void onException(int errorCode, String msg) {
            view.onTaskUpdated(task, false);
            if (errorCode == 488) {
              view.onLoadStart();
            }
            super.onException(errorCode, msg);
          }
        });
  }
}
