/*
 * Sits between the add-task screen and the task manager: it loads an existing task when an id is
 * set, saves tasks, and forwards results or errors to the view. setTaskId must be called before
 * init, because init reads the id once to decide whether to fetch.
 */
package com.belrebex.qoffice.biz.task.addtask;

import com.belrebex.core.BaseView;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.util.DataCallback;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.task.data.TaskManager;
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.qoffice.analytics.ManagerRegistry;

public class AddTaskPresenter {
    private AddTaskContract.View view;
    private Long taskId;

    TaskManager taskService;

    /**
     * The view must implement AddTaskContract.View, or this cast throws ClassCastException.
     */
    public AddTaskPresenter(BaseView view) {
        taskService = ManagerRegistry.getInstance().getTaskManager();
        this.view = (AddTaskContract.View) view;
    }

    public TaskUserVO buildCurrentUser() {
        TaskUserVO user = new TaskUserVO();
        user.setUid(LoginDataManager.getInstance().getUid());
        // The name field is filled from the login user id.
        user.setName(LoginDataManager.getInstance().getUserId());
        return user;
    }

    public void selectUser(TaskUserVO user) {
        view.onUserSelected(user);
    }

    public void saveTask(final TaskVO task) {
        view.showLoading();
        // Loading is shown before the request and hidden on either callback outcome.
        taskService.createTask(task, new DataCallback<Void>() {
            @Override
            public void onDataReceived(Void aVoid) {
                view.hideLoading();
                view.onTaskSaved(task);
            }

            @Override
            public void onException(int code, String msg) {
                view.hideLoading();
                // Code 485 is reported as a missing task, and -1 produces no error callback at
                // all; any other code reports a generic save failure.
                if (code == 485) {
                    view.onTaskNotFound();
                } else if (code != -1) {
                    view.onSaveError();
                }
            }
        });
    }

    public void init() {
        // A null or zero id skips the fetch; the Long is unboxed for the zero comparison.
        if (taskId != null && taskId != 0) {
            fetchTask();
        }
    }

    private void fetchTask() {
        // Only the success path is handled here, and this request shows no loading indicator.
        taskService.getTask(taskId, new SafeCallback<TaskVO>(null) {
            @Override
            public void onDataSuccess(TaskVO task) {
                view.showTask(task);
            }
        });
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }
}
