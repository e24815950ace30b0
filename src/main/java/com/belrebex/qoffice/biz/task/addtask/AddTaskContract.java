/*
 * Declares the callbacks a presenter uses to push task details, save results, the chosen user, and
 * not-found or save failures back to the screen.
 */
package com.belrebex.qoffice.biz.task.addtask;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.qoffice.biz.task.model.TaskVO;

public interface AddTaskContract {
    interface View extends LoadingView {
        //加载任务详情回调
        void showTask(TaskVO task);

        //保存任务成功
        void onTaskSaved(TaskVO task);

        //选取的人
        void onUserSelected(TaskUserVO user);

        void onTaskNotFound();

        void onSaveError();
    }
}
