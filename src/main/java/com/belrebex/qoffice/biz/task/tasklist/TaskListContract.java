/*
 * Callbacks a task list screen implements so TaskListPresenter can give it paged or whole task
 * lists, end-of-data flags, status update results and the load-start signal.
 */
package com.belrebex.qoffice.biz.task.tasklist;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.task.model.TaskVO;

import java.util.List;

public interface TaskListContract {

  interface TaskListView extends LoadingView {

    void onTaskPageLoaded(List<TaskVO> task, boolean end);

    void onTaskPageRefreshed(List<TaskVO> tasks, boolean end);

    void onTasksLoaded(List<TaskVO> taskVOs);

    void onTaskUpdated(TaskVO taskVO, boolean success);

    void onLoadStart();
  }
}
