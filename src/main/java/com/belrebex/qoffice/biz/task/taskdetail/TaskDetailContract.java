/*
 * Declares the contract between the task detail screen and its presenter: the view renders the
 * task, its comment list, edit results and toasts, while the presenter takes the view's update,
 * delete, comment-loading and menu or tab requests.
 */
package com.belrebex.qoffice.biz.task.taskdetail;

import android.content.Context;

import com.belrebex.core.LoadingView;
import com.belrebex.core.util.DataCallback;
import com.belrebex.qoffice.biz.task.model.CommentListVo;
import com.belrebex.qoffice.biz.task.model.EditTaskType;
import com.belrebex.qoffice.biz.task.model.TaskVO;

import java.util.List;

public interface TaskDetailContract {
  interface TaskDetailView extends LoadingView {

    void showComments(List<CommentListVo> comments);

    Context getContext();

    void showMoreMenu();

    void showTask(TaskVO task);

    void showLoadError();

    void showToast(int resId);

    /**
     * pos is the list position that the presenter's deleteComment was given.
     */
    void onCommentDeleted(int pos);

    void showEditType(EditTaskType type);

    void onTaskDeleted();

    void setSelectedTab(int pos);
  }

  interface TaskDetailPresenter {

    TaskVO  getTask();

    void updateTask(TaskVO task, EditTaskType type, boolean isAttend);

    void onMoreClicked();

    void onTabSelected(int pos);

    void loadComments(DataCallback<Void> callback, boolean isLoadMore);

    void deleteComment(long taskId, long firstId, long commentId, int pos);
  }
}
