/*
 * Shows a task list in a RecyclerView and routes every load and task action through a
 * TaskListPresenter. Callers change the tab (tabType) or the page value and then call loadPage,
 * which asks the presenter for data. The presenter answers through onTaskPageLoaded,
 * onTaskPageRefreshed or onTasksLoaded, which replace or append to taskVos, the list object handed
 * to the adapter. Row actions from the adapter (check, promote, open, load more) come back here
 * and end in presenter calls or navigation. EventTaskMessage events with operType -1 drop a task,
 * and for type 2 its whole subtree, from the shown list.
 */
package com.belrebex.qoffice.biz.task.tasklist.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrebex.base.R;
import com.belrebex.component.widget.animator.OvershootInLeftAnimator;
import com.belrebex.core.MBaseFragment;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.eventbus.EventTaskMessage;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.task.TaskNavigator;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.qoffice.biz.task.tasklist.TaskListActivity;
import com.belrebex.qoffice.biz.task.tasklist.TaskListContract;
import com.belrebex.qoffice.biz.task.tasklist.adapter.TaskListAdapter;
import com.belrebex.qoffice.biz.task.tasklist.TaskListPresenter;
import com.belrebex.qoffice.biz.task.tasklist.other.WrapContentLinearLayoutManager;
import com.belrebex.qoffice.file.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class TaskListFragment extends MBaseFragment implements TaskListActivity.TaskFragmentCallback,
        TaskListContract.TaskListView, TaskListAdapter.TaskActionListener {

    @BindView(R.id.emptyview)
    StandardEmptyView emptyview;
    @BindView(com.belrebex.uban.R.id.task_list)
    RecyclerView taskList;
    private boolean first = false;
    private Activity activity;
    private List<TaskVO> taskVos = new ArrayList<>();
    private TaskListAdapter adapter;
    private Unbinder unbinder;

    /**
     * Task type sent with every presenter request; stays 101 unless the "TYPE" argument holds a
     * value other than -1.
     */
    private int type = 101;
    private int page = 0;
    /**
     * Selected tab: loadPage calls loadTaskList for 0 and loadMoreTasks for 1, and handleFinish
     * treats 1 as the tab where checking a task undoes it.
     */
    private int tabType = 0;
    private long taskId = 0;
    TaskListPresenter presenter;

    private ListSelectDialog progressDialog = null;

    /**
     * Packs type and the first flag into the arguments under "TYPE" and "isFirst", the keys
     * onCreate reads back.
     */
    public static TaskListFragment newInstance(int type, boolean isFisrt) {
        TaskListFragment fragment = new TaskListFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        args.putBoolean("isFirst", isFisrt);
        fragment.setArguments(args);
        return fragment;
    }


    public int getType() {
        return type;
    }

    public boolean isTabAll() {
        return tabType == 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without arguments, type keeps 101 and first stays false; a "TYPE" of -1 likewise keeps
        // 101.
        if (getArguments() != null) {
            if (getArguments().getInt("TYPE") != -1) {
                type = getArguments().getInt("TYPE");
            }
            first = getArguments().getBoolean("isFirst", false);
        }
        activity = getActivity();
        presenter = new TaskListPresenter(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.belrebex.uban.R.layout.fragment_task_list, null);
        // The returned Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        emptyview.setMainButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskNavigator.getInstance().startAddTaskForResult(activity, null);
            }
        });
        // taskVos is passed by reference; replaceTasks and onTaskPageRefreshed later change this
        // same list object instead of assigning a new one.
        adapter = new TaskListAdapter(activity, taskVos, emptyview, this);
        taskList.setLayoutManager(new LinearLayoutManager(activity));
        taskList.setLayoutManager(new WrapContentLinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        taskList.setAdapter(adapter);
        taskList.setItemAnimator(new OvershootInLeftAnimator());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls taskList and emptyview; it may run only once per bind, because a second
        // call throws IllegalStateException.
        unbinder.unbind();
    }


    @Override
    public void setStatusType(int pos) {
        // Switching tab keeps the current page and reloads without showing finished tasks
        // (isShowFinish false).
        tabType = pos;
        loadPage(false);
    }

    @Override
    public void setSortType(int pos) {
        // Stores pos in page, which loadPage sends as the first argument of loadTaskList.
        page = pos;
        loadPage(false);
    }

    @Override
    public void refreshTasks(int pos, int sort, boolean isShowAll) {
        // The presenter is recreated if missing, so this call still loads; loadPage instead just
        // returns in that case.
        if (presenter == null) {
            presenter = new TaskListPresenter(this);
        }
        presenter.loadTaskList(pos, sort, isShowAll);
    }

    @Override
    public void onTaskUpdated(TaskVO taskVO, boolean state) {
        // On success the row is removed at once, and one second later the list is reloaded with
        // the current page and type and isShowAll true. On failure the list is only redrawn from
        // its current data. Example: on tab 1 a successful toggle shows the un-done text.
        if (state) {
            toast(tabType == 1 ? com.belrebex.uban.R.string.task_status_un_done : com.belrebex.uban.R.string.task_status_done);
            removeTask(taskVO);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.loadTaskList(page, type, true);
                }
            }, 1000);
        } else {
            refreshAdapter();
        }
    }

    @Override
    public void onLoadStart() {
        toast(com.belrebex.uban.R.string.error_higher_level_is_finished);
    }

    private void removeTask(TaskVO task) {
        adapter.removeItem(task);
    }

    private void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadTasks(int tabType, int page, boolean isShowAll) {
        this.tabType = tabType;
        this.page = page;
        loadPage(isShowAll);
    }

    private void loadPage(boolean isShowFinish) {
        // Does nothing while presenter is null or for any tabType other than 0 and 1.
        if (presenter == null) return;
        switch (tabType) {
            case 1:
                presenter.loadMoreTasks(taskId, type);
                break;
            case 0:
                presenter.loadTaskList(page, type, isShowFinish);
                break;
            default:
                break;
        }
    }

    private void replaceTasks(List<TaskVO> data) {
        // Clears and refills the list the adapter holds, then notifies it, so an empty data list
        // leaves an empty list on screen.
        taskVos.clear();
        this.taskVos.addAll(data);
        refreshAdapter();
    }


    @Override
    public void onCheck(TaskVO task) {
        handleFinish(task);
    }

    @Override
    public void onLoadMore(TaskVO task) {
        // The request carries the id of the adapter's last task; the task argument is not used.
        presenter.refreshTasks(adapter.getLastTask().getTaskId(), type);
    }

    @Override
    public void onPromote(TaskVO task) {
        EventTracker.onEvent(AnalyticsEvents.TASK_PROMPT);
        // SafeCallback is built with the activity; success toasts and redraws the list, while any
        // failure code only shows the failure toast.
        presenter.sendPrompt(task, new SafeCallback<Void>(activity) {
            @Override
            public void onDataSuccess(Void model) {
                onSendSuccess(model);
            }

            @Override
            public void onException(int code, String error) {
                toast(com.belrebex.uban.R.string.send_prompt_failed);
            }

            public void onSendSuccess(Void result) {
                toast(com.belrebex.uban.R.string.send_prompt_success);
                refreshAdapter();
            }
        });
    }

    @Override
    public void onItemClick(TaskVO task) {
        EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL);
        TaskNavigator.getInstance().startTaskDetailFromFragment(this, task);
    }

    @Override
    public void onTaskPageLoaded(List<TaskVO> data, boolean isLastPage) {
        // The last-page flag is set before the list is replaced, so the adapter already has it
        // when it is notified.
        adapter.setLastPage(isLastPage);
        replaceTasks(data);
    }

    @Override
    public void onTaskPageRefreshed(List<TaskVO> data, boolean isLastPage) {
        // Appends to the existing items rather than replacing them, then hands the combined list
        // to the adapter.
        taskVos.addAll(data);
        if (adapter != null) {
            adapter.setLastPage(isLastPage);
            adapter.setData(false, taskVos);
        }
    }

    @Override
    public void onTasksLoaded(List<TaskVO> data) {
        // Results arriving while tabType is not 0 are dropped.
        if (tabType == 0) {
            replaceTasks(data);
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showError(String error) {

    }


    @Override
    public void onItemLongClick(TaskVO task) {

    }

    private void handleFinish(final TaskVO task) {
        // On tab 1 the task is toggled back at once; elsewhere a task with subtasks needs
        // confirmation first. The analytics event is logged before the dialog, so it is counted
        // even if the user never confirms.
        if (tabType == 1) {
            EventTracker.onEvent(AnalyticsEvents.TASK_UNDO);
            presenter.toggleTaskStatus(task);
        } else {
            EventTracker.onEvent(AnalyticsEvents.TASK_DONE);
            if (task.getSubTaskCounts() > 0) {
                // Only the confirm listener toggles the task; no other dialog action is handled
                // here.
                CommonDialog commonDialog = new CommonDialog(activity, new CommonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        presenter.toggleTaskStatus(task);
                    }
                });
                commonDialog.setTitle(getString(com.belrebex.uban.R.string.finish_task_title));
                TextView content = (TextView) LayoutInflater.from(activity).inflate(com.belrebex.uban.R.layout.dialog_text_view, null);
                content.setText(getString(com.belrebex.uban.R.string.finish_task_content));
                commonDialog.setCustomView(content);
                commonDialog.show();
            } else {
                presenter.toggleTaskStatus(task);
            }
        }
    }

    public void onEventMainThread(EventTaskMessage eventTaskMessage) {
        // Only messages with operType -1 are handled. Type 2 removes the task and all its
        // descendants; any other type removes just the task object carried by the event, matched
        // by equals.
        if (taskVos != null && (eventTaskMessage.operType == -1)) {
            ArrayList<TaskVO> needProcessTasks = new ArrayList<>();
            if (eventTaskMessage.type == 2) {
                needProcessTasks.addAll(collectSubTasks(eventTaskMessage.taskVo.getTaskId()));
            } else {
                needProcessTasks.add(eventTaskMessage.taskVo);
            }
            taskVos.removeAll(needProcessTasks);
            refreshAdapter();
        }
    }

    /**
     * Recursively gathers the task with this id plus every task whose parent chain leads to it.
     * Example: A(id 1), B(id 2, parent 1), C(id 3, parent 2); collectSubTasks(1) adds A, recurses
     * on 2, which adds B and recurses on 3, which adds C, giving [A, B, C].
     */
    private ArrayList<TaskVO> collectSubTasks(long taskId) {
        ArrayList<TaskVO> list = new ArrayList<TaskVO>();
        for (TaskVO taskVO : taskVos) {
            if (taskVO.getTaskId() == taskId) {
                list.add(taskVO);
            } else if (taskVO.getParentId() == taskId) {
                list.addAll(collectSubTasks(taskVO.getTaskId()));
            }
        }
        return list;
    }
}
