/*
 * Presents a task's detail screen, keeping one list that holds the task header, the loaded
 * comments and a footer row. loadTask must run first: it stores the task and creates the list with
 * the header at index 0, which later comment loads and deletes rely on. Comment pages are fetched
 * with lastCommentId as a cursor, and refreshComments rebuilds the tail of the list and picks a
 * footer type from how many rows remain and whether the server reported the end. Task edits,
 * deletion, reminders and prompts go to the TaskManager, with results reported back through the
 * view.
 */
package com.belrebex.qoffice.biz.task.taskdetail;

import android.app.Activity;

import com.belrebex.core.ErrorView;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.task.TaskNavigator;
import com.belrebex.qoffice.biz.task.data.TaskManager;
import com.belrebex.qoffice.biz.task.model.CommentListVo;
import com.belrebex.qoffice.biz.task.model.CommentResultVO;
import com.belrebex.qoffice.biz.task.model.CommentVO;
import com.belrebex.qoffice.biz.task.model.EditTaskType;
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class TaskDetailPresenterImpl implements TaskDetailContract.TaskDetailPresenter {
    private TaskDetailContract.TaskDetailView view;
    TaskManager taskManager;

    private TaskVO task;

    /**
     * Footer row (type 2, 3 or 4) currently at the end of comments; kept so refreshComments can
     * remove it before adding rows.
     */
    CommentListVo footerItem;
    /**
     * Index 0 holds the header built from the task, index 1 onward holds type 1 comment rows, and
     * the last entry is the footer once comments have loaded.
     */
    List<CommentListVo> comments;
    /**
     * Paging cursor passed to getComments; each page replaces it with the result's last comment
     * id, and it is reset to 0 together with cutting the list back to the header.
     */
    private long lastCommentId = 0;
    /**
     * The ErrorView is cast to TaskDetailView, so a view of any other type fails here with
     * ClassCastException.
     */
    public TaskDetailPresenterImpl(ErrorView baseView) {
        view = (TaskDetailContract.TaskDetailView) baseView;
        taskManager = ManagerRegistry.getInstance().getTaskManager();
    }

    @Override
    public void updateTask(final TaskVO task, final EditTaskType type, final boolean isAttend) {
        // isAttend calls run silently: no loading indicator, no edit-type result and no toast,
        // only the request.
        if (!isAttend) {
            view.showLoading();
        }

        SafeCallback<Void>  callback = createUpdateCallback(type, isAttend);
        // Type codes: 0 edit using the sub type, 1 task status, 2 owner, 3 members, 4 sub-task
        // status. Any other code makes no call and just hides the loading.
        switch (type.getType()) {
            case 0:
                taskManager.modifyTaskBasicInfo(task, type.getTypeSub(), callback);
                break;
            case 1:
                taskManager.modifyTaskStatus(task, callback);
                break;
            case 2:
                taskManager.modifyTaskCharger(task, callback);
                break;
            case 3:
                taskManager.modifyTaskMembers(task, callback);
                break;
            case 4:
                taskManager.updateTaskStatus(task.getTaskId(), task.getFirstId(), task.getStatus(), callback);
                break;
            default:
                if (!isAttend) {
                    view.hideLoading();
                }
                break;
        }
    }

    /**
     * Writes the outcome into the EditTaskType itself, 0 for success and 1 for failure, before
     * handing it to showEditType; errCode 487 on failure also shows the task_complete_error toast.
     */
    public SafeCallback<Void> createUpdateCallback(final EditTaskType type, final boolean isAttend) {
        return new SafeCallback<Void>(null) {
            @Override
            public void onDataSuccess(Void aVoid) {
                type.setResult(0);

                if (!isAttend) {
                    view.showEditType(type);
                    view.hideLoading();
                }
            }

            @Override
            public void onException(int errCode, String error) {
                type.setResult(1);

                if (!isAttend) {
                    view.showEditType(type);
                    view.hideLoading();

                    if (errCode == 487) {
                        view.showToast(R.string.task_complete_error);
                    }
                }
            }
        };
    }

    /**
     * Uses the task stored by loadTask; on success the view is rendered with that task before
     * onTaskDeleted.
     */
    public void deleteTask() {
        view.showLoading();
        taskManager.deleteTask(task.getTaskId(), task.getFirstId(), new SafeCallback<Void>(null) {
            @Override
            public void onDataSuccess(Void aVoid) {
                view.hideLoading();
                view.showTask(task);
                view.onTaskDeleted();
            }

            @Override
            public void onException(int errCode, String error) {
                view.hideLoading();
                view.showToast(R.string.delete_task_failed);
            }
        });
    }

    /**
     * Renders the header from the passed task at once, then fetches details and renders again; the
     * second render reads the task field, not the callback's value.
     */
    public void loadTask(TaskVO task) {
        this.task = task;
        updateHeader(this.task);
        view.showComments(comments);

        taskManager.getTaskDetail(this.task, new SafeCallback<TaskVO>(null) {
            @Override
            public void onDataSuccess(TaskVO task) {
                updateHeader(TaskDetailPresenterImpl.this.task);
                view.showComments(comments);
            }

            @Override
            public void onException(int errCode, String error) {
                // 481 shows task_not_exist, 480 and 1000 show not_task_members, 100001 only marks
                // the load as failed, and other codes leave the first render in place.
                switch (errCode) {
                    // 任务不存在
                    case 481:
                    {
                        view.showToast(R.string.task_not_exist);
                        view.showLoadError();
                        break;
                    }
                    case 1000:
                    case 480: {
                        view.showToast(R.string.not_task_members);
                        view.showLoadError();
                        break;
                    }
                    case 100001: {
                        view.showLoadError();
                        break;
                    }
                    default: break;
                }
            }
        });
    }

    @Override
    public void loadComments(DataCallback<Void> callback, final boolean isCollapse) {
        taskManager.getComments(task.getTaskId(), task.getFirstId(), lastCommentId, new SafeCallback<CommentResultVO>(null) {
            @Override
            public void onDataSuccess(CommentResultVO result) {
                // A null result is handled as the end with nothing to add, so existing rows stay
                // and only the footer is rebuilt.
                if (result == null) {
                    refreshComments(null, true, true);
                } else {
                    lastCommentId = result.getLastCommentId();
                    refreshComments(result.getCommentVOs(), result.isEnd(), result.isAppend());
                }

                // The caller's callback fires before the collapse flag is set and before
                // showComments.
                if (callback != null) {
                    callback.onDataReceived(null);
                }

                if (comments != null && comments.size() > 1 && comments.get(1).getType() == 1) {
                    TaskVO task = comments.get(0).getTaskVO();
                    if (task != null) {
                        if (isCollapse) {
                            task.setCollapse(true);
                        } else {
                            task.setCollapse(false);
                        }
                    }
                }
                view.showComments(comments);

            }
        });
    }

    public void openMemberPicker() {
        ArrayList<TaskUserVO>   uids = new ArrayList<>();
        // Starts from the member list and adds the creator and charger only when contains finds no
        // equal entry, so neither is added twice.
        ArrayList<TaskUserVO> members = (ArrayList<TaskUserVO>) task.getMembers();
        if (members != null) {
            for (TaskUserVO u : members) {
                uids.add(u);
            }
        }
        if (!uids.contains(task.getCreator())) {
            uids.add(task.getCreator());
        }
        if (!uids.contains(task.getCharger())) {
            uids.add(task.getCharger());
        }

        TaskNavigator.getInstance().startComment((Activity) view.getContext(), task.getTaskId(),task.getFirstId(), uids, 1003);
    }


    public void sendPrompt(final long taskId, final long firstId) {
        view.showLoading();
        taskManager.sendPrompt(taskId, firstId, new SafeCallback<Void>(null) {
            @Override
            public void onDataSuccess(Void aVoid) {
                view.hideLoading();
                view.showToast(R.string.send_prompt_success);
            }

            @Override
            public void onException(int errCode, String error) {
                view.hideLoading();
                // errCode -1 hides loading without a toast.
                if (-1 != errCode) {
                    view.showToast(R.string.send_prompt_failed);
                }
            }
        });
    }


    /**
     * Replaces the row at index 0 with a new header for the given task, creating the list on first
     * use.
     */
    private void updateHeader(TaskVO task) {
        if (comments == null) {
            comments = new ArrayList<CommentListVo>();
        }
        if (comments.size() > 0) {
            comments.remove(0);
        }
        CommentListVo header = new CommentListVo(0, task);
        comments.add(0, header);
    }

    /**
     * Example: [header, c1, c2, footer 3] with two new comments, isAppend false and isEnd true:
     * the footer is removed, the list is cut to [header], the two rows are added, and with size 3
     * the footer becomes type 4. With only the header left the footer is type 2; otherwise type 3
     * marks more pages.
     */
    private void refreshComments(List<CommentVO> comments, boolean isEnd, boolean isAppend) {
        if (footerItem != null) {
            this.comments.remove(footerItem);
        }

        if (comments != null) {
            if (!isAppend && this.comments.size() > 1) {
                // subList keeps just the header as a view over the old list; later adds go through
                // that view.
                this.comments =  this.comments.subList(0, 1);
            }

            for (CommentVO c : comments) {
                CommentListVo item = new CommentListVo(1, c);
                this.comments.add(item);
            }
        }

        if (this.comments.size() <= 1) {
            footerItem = new CommentListVo(2);
        } else if (isEnd) {
            footerItem = new CommentListVo(4);
        } else {
            footerItem = new CommentListVo(3);
        }
        this.comments.add(footerItem);
    }

    @Override
    public TaskVO getTask() {
        return task;
    }

    public void addPrompt(final long taskId, final long firstId, final DataCallback<Void> callback) {
        taskManager.openRemind(taskId, firstId, callback);
    }

    public void removePrompt(final long taskId, final long firstId, final DataCallback<Void> callback) {
        taskManager.closeRemind(taskId, firstId, callback);
    }

    @Override
    public void deleteComment(long taskId, long firstId, long commentId, final int pos) {
        view.showLoading();
        taskManager.deleteComment(taskId, firstId, commentId, new SafeCallback<Void>(null) {
            @Override
            public void onDataSuccess(Void aVoid) {
                view.onCommentDeleted(pos);
                view.hideLoading();
            }

            @Override
            public void onException(int errCode, String error) {
                view.hideLoading();
                // Code 482 shows delete_no_comment, then resets the cursor, cuts the list to the
                // header and reloads the first page.
                if (errCode == 482) {
                    view.showToast(R.string.delete_no_comment);

                    lastCommentId = 0L;
                    if (comments.size() > 1) {
                        comments = comments.subList(0, 1);
                    }
                    loadComments(null, false);
                } else {
                    view.showToast(R.string.delete_comment_failed);
                }
            }
        });
    }

    @Override
    public void onMoreClicked() {
        view.showMoreMenu();
    }

    @Override
    public void onTabSelected(int pos) {
        view.setSelectedTab(pos);
    }
}
