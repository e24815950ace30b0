/*
 * Shows one task in a list, with a bottom bar of comment, mail, phone and prompt actions, a
 * drop-down menu of more actions and a progress slider. onCreate builds the presenter and the list
 * adapter, reads the task from a deep-link URI or an intent extra, then asks the presenter to load
 * the task and its comments. The presenter answers through the view callbacks here (showTask,
 * showComments, showEditType, showMoreMenu, setSelectedTab). The task is read from three places:
 * the taskVo field, presenter.getTask() and listAdapter.getTask(). The popup views built in
 * initPopup must exist before showMoreMenu or the alarm handler touch them.
 */
package com.belrebex.qoffice.biz.task.taskdetail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.eventbus.EventTaskMessage;
import com.belrebex.core.widget.AccountPopupWindow;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.widget.task.SectionSeekBar;
import com.belrebex.mail.activity.detail.MailWriteActivity;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.task.TaskNavigator;
import com.belrebex.qoffice.biz.task.model.CommentListVo;
import com.belrebex.qoffice.biz.task.model.EditTaskType;
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.qoffice.biz.task.taskdetail.adapter.TaskDetailListAdapter;
import com.belrebex.qoffice.biz.umeet.PhoneMeetingUtils;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TaskDetailActivity extends SwipeBackActivity implements TaskDetailContract.TaskDetailView, SectionSeekBar.OnProgressListener {
    @BindView(R.id.btn_comment)
    LinearLayout llComment;
    @BindView(R.id.btn_mail)
    LinearLayout llMail;
    @BindView(R.id.btn_phone)
    LinearLayout llPhone;
    @BindView(R.id.btn_prompt)
    LinearLayout llPrompt;
    @BindView(R.id.fi_comment)
    FontIcon fiComment;
    @BindView(R.id.fi_prompt)
    FontIcon fiPrompt;
    @BindView(R.id.fi_mail)
    FontIcon fiMail;
    @BindView(R.id.fi_phone)
    FontIcon fiPhone;
    @BindView(R.id.btn_more)
    View btnMore;
    @BindView(R.id.list_task_detail)
    ListView mListTaskDetail;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.tv_prompt)
    TextView mTvPrompt;
    @BindView(R.id.tv_mail)
    TextView mTvMail;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.btn_set_progress)
    Button mBtnSetProgress;
    @BindView(R.id.ssb_progress)
    SectionSeekBar mSeekBar;
    @BindView(R.id.txt_progress)
    TextView mTxtProgress;
    @BindView(R.id.rl_progress_container)
    RelativeLayout rlProgressContainer;
    private TaskDetailListAdapter listAdapter;
    TaskDetailPresenterImpl presenter;
    private CommonDialog removeTaskDialog;
    private CommonDialog finishTaskDialog;
    /**
     * The percentage sent when the set-progress button is pressed. Only setSelectedTab and
     * onStopTracking write it, so dragging the slider without releasing changes the label but not
     * this value.
     */
    private int progress;

    private AccountPopupWindow popupWindow;
    private TextView closeAlarmText;
    private TextView markFinishText;
    private LinearLayout markFinishLayout;
    private LinearLayout addSubLayout;
    private LinearLayout closeAlarmLayout;
    private LinearLayout removeTaskLayout;

    /**
     * The task parsed from the launch intent. It is passed to loadTask and posted in showEditType,
     * while the menu handlers work on the presenter's or the adapter's task instead.
     */
    private TaskVO taskVo;

    /**
     * Builds a TaskVO that carries only the task id and the first id, then delegates to the
     * overload below.
     */
    public static Intent createIntent(Context c, long taskId, long firstId) {
        TaskVO taskVO = new TaskVO();
        taskVO.setTaskId(taskId);
        taskVO.setFirstId(firstId);
        return createIntent(c, taskVO);
    }

    /**
     * Stores the task under the key "taskVo", which parseIntentTask reads back with
     * getSerializableExtra when the intent has no data URI.
     */
    public static Intent createIntent(Context c, TaskVO taskVO) {
        Intent intent = new Intent(c, TaskDetailActivity.class);
        intent.putExtra("taskVo", taskVO);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        ButterKnife.bind(this);
        // Registration needs at least one onEvent subscriber method, which is why the empty
        // onEvent exists. onDestroy undoes it.
        EventBus.getDefault().register(this);

        presenter = new TaskDetailPresenterImpl(this);

        // The adapter starts empty and receives the presenter, so actions in list rows can call
        // back into it.
        listAdapter = new TaskDetailListAdapter(new ArrayList<>(0), presenter, this);

        mListTaskDetail.setAdapter(listAdapter);

        // Must run before loadTask, because it sets the taskVo field that loadTask receives.
        parseIntentTask();

        presenter.loadTask(taskVo);

        presenter.loadComments(null, true);

        mSeekBar.setListener(this);

        // The set-progress button is not in the @OnClick list, so it is wired here to the same
        // onClick dispatcher.
        mBtnSetProgress.setOnClickListener(this);

        // The popup is built last. Its items also route their clicks to onClick.
        initPopup();
    }

    /**
     * A data URI takes precedence over the extra. For example, ?taskId=42&fpid=7 gives task id 42
     * and first id 7. A missing or non-numeric parameter makes Long.valueOf throw
     * NumberFormatException.
     */
    private void parseIntentTask() {
        Uri uri = getIntent().getData();
        if (uri == null) {
            taskVo = (TaskVO) getIntent().getSerializableExtra("taskVo");
            return;
        }

        final String taskId = uri.getQueryParameter("taskId");
        final String firstIId = uri.getQueryParameter("fpid");

        taskVo = new TaskVO();
        taskVo.setTaskId(Long.valueOf(taskId));
        taskVo.setFirstId(Long.valueOf(firstIId));
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy and closes any loading dialog opened by showLoading,
        // so neither outlives the activity.
        EventBus.getDefault().unregister(this);
        hideProgressDialog();
        super.onDestroy();
    }


    public void initPopup() {
        View contentView = getLayoutInflater().inflate(R.layout.pop_task_detail, null, false);
        // Any touch on the menu dismisses it. Returning false lets the same touch still reach the
        // item that was pressed, so its click runs.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                return false;
            }
        });
        popupWindow = new AccountPopupWindow(this, contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams
                .WRAP_CONTENT);

        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // Clicks on these items go to onClick, whose switch handles btn_add_sub, btn_remove_task,
        // btn_close_alarm and btn_mark_finish.
        contentView.findViewById(R.id.btn_add_sub).setOnClickListener(this);
        contentView.findViewById(R.id.btn_remove_task).setOnClickListener(this);
        closeAlarmText = (TextView) contentView.findViewById(R.id.btn_close_alarm);
        closeAlarmText.setOnClickListener(this);
        markFinishText = (TextView) contentView.findViewById(R.id.btn_mark_finish);
        markFinishText.setOnClickListener(this);
        // These layouts and texts are kept so that showMoreMenu can relabel, hide or show them
        // each time the menu opens.
        markFinishLayout = (LinearLayout) contentView.findViewById(R.id.ll_mark_finish);
        addSubLayout = (LinearLayout) contentView.findViewById(R.id.ll_add_sub);
        closeAlarmLayout = (LinearLayout) contentView.findViewById(R.id.ll_close_alarm);
        removeTaskLayout = (LinearLayout) contentView.findViewById(R.id.ll_remove_task);
    }

    private void showPopup() {
        // Shifts the menu 110 dp left and 34 dp up from the more button. dip2px converts the
        // offsets to pixels for the screen density.
        popupWindow.showAsDropDown(btnMore, DensityUtils.dip2px(getApplicationContext(), -110.0F), DensityUtils.dip2px(getApplicationContext(), -34.0F));
    }

    private void hidePopup() {
        // The analytics event is logged on every call, even when the popup is not showing.
        EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_HIDE_POPUP);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
    @Override
    public void showLoading() {
        showProgressDialog(false);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    /**
     * Errors reported through this callback are not displayed.
     */
    @Override
    public void showError(String error) {

    }

    /**
     * One dispatcher serves the ButterKnife-bound buttons, the manually wired set-progress button
     * and the popup items.
     */
    @Override
    @OnClick({R.id.btn_more, R.id.back, R.id.btn_comment, R.id.btn_phone, R.id.btn_mail, R.id.btn_prompt})
    public void onClick(View view) {
        CommonDialog dialog;
        switch (view.getId()) {
            case R.id.back:
                // Leaving is blocked with a message if the header is expanded, or if the remind
                // type is non-zero while the remind time is empty. For example, remindType 2 with
                // an empty remindTime shows error_task_remind_time. Otherwise the value is null
                // and the screen finishes with RESULT_OK. onKeyDown repeats the same check.
                String editTaskType = listAdapter.isHeaderExpanded() ? getString(R.string.error_task_content_exceed)
                        : (presenter.getTask().getRemindType() == 0 ||
                        !TextUtils.isEmpty(presenter.getTask().getRemindTime())) ? null :
                        getString(R.string.error_task_remind_time);
                if (TextUtils.isEmpty(editTaskType)) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast(editTaskType);
                }
                break;
            case R.id.btn_phone:
                EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_PHONE);
                // Collects the charger, then the creator, then the members, without removing
                // duplicates. The size check runs after each add, so at most 20 ids are collected:
                // with 25 members that is the charger, the creator and the first 18 members. Each
                // uid must parse as a long, or parseLong throws.
                TaskVO taskVO = listAdapter.getTask();
                List<Long> phoneparts = new ArrayList<>();
                phoneparts.add(Long.parseLong(taskVO.getCharger().getUid()));
                phoneparts.add(Long.parseLong(taskVO.getCreator().getUid()));
                if (taskVO.getMembers() != null) {
                    for (TaskUserVO taskUserVO : taskVO.getMembers()) {
                        phoneparts.add(Long.parseLong(taskUserVO.getUid()));
                        if (phoneparts.size() >= 20) {
                            break;
                        }
                    }
                }
                PhoneMeetingUtils.openSelectPersonByIds(this, phoneparts);
                break;
            case R.id.btn_mail:
                EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_MAIL);
                // Recipients come in the same order, but add leaves out the signed-in user's uid.
                // Duplicates are not removed, and the loop has no size limit.
                TaskVO taskVO2 = listAdapter.getTask();
                ArrayList<String> uids = new ArrayList<>();
                String selfUid = LoginDataManager.getInstance().getUid();
                add(uids, taskVO2.getCharger().getUid(), selfUid);
                add(uids, taskVO2.getCreator().getUid(), selfUid);
                if (taskVO2.getMembers() != null) {
                    for (TaskUserVO taskUserVO : taskVO2.getMembers()) {
                        add(uids, taskUserVO.getUid(), selfUid);
                    }
                }
                MailWriteActivity.startWithUids(this, uids);
                break;
            case R.id.btn_comment:
                EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_COMMENT);
                presenter.openMemberPicker();
                break;
            case R.id.btn_prompt:
                EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_PROMPT);
                // The once-a-day check is keyed per task, for example "sendPrompt_42". If the key
                // is already marked for today, a tip toast replaces the send. Otherwise sending
                // requires permission id 17, the same id updateBottomButtons uses to dim this
                // button.
                final long taskId = listAdapter.getTask().getTaskId();
                if (CoreHelper.isRemindedToday("sendPrompt_" + taskId)) {
                    ToastUtils.showToastResource(this, R.string.task_send_prompt_tip);
                } else {
                    if (TaskPermissionUtils.checkPermission(17, presenter.getTask(), true))
                        presenter.sendPrompt(taskId, listAdapter.getTask().getFirstId());
                }
                break;
            case R.id.btn_more:
                EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_MORE);
                // A second press closes an open menu. For role 4 on a task with status 1, the menu
                // is never opened.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    TaskVO task = presenter.getTask();
                    if (TaskPermissionUtils.getRole(task) == 4 && task.getStatus() == 1) {
                        return;
                    }
                    showPopup();
                }
                break;
            case R.id.btn_add_sub:
                EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_ADD_SUB);
                hidePopup();
                // Request code 1004 makes onActivityResult reload the task after the add screen
                // returns OK.
                TaskNavigator.getInstance().startAddTaskForResultWithCode(this, Long.valueOf(listAdapter.getTask().getTaskId()), 1004);
                break;
            case R.id.btn_mark_finish:
                hidePopup();
                // With permission 15: if both the task and its parent have status 1, the action is
                // refused. Status 1 on its own flips straight back to 0. A task without subtasks
                // flips without asking. Only a task that has subtasks and a status other than 1
                // needs the confirmation dialog.
                if (TaskPermissionUtils.checkPermission(15, presenter.getTask(), true)) {
                    TaskVO taskVo = presenter.getTask();
                    if (taskVo.getStatus() == 1 && taskVo.getParentStatus() == 1) {
                        EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_PARENT_FINISHED);
                        ToastUtils.showToastResource(TaskDetailActivity.this, R.string.error_higher_level_is_finished);
                        return;
                    }

                    if (taskVo.getStatus() == 1) {
                        EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_MARK_UNFINISHED);
                        toggleFinished();
                        return;
                    }
                    if (taskVo.getSubTasks() == null || taskVo.getSubTasks().size() == 0) {
                        toggleFinished();
                        return;
                    }
                    // The dialog is created on first use and reused afterwards, so its title and
                    // text are set only once.
                    if (finishTaskDialog == null) {
                        finishTaskDialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                toggleFinished();
                            }
                        });
                        finishTaskDialog.setTitle(getString(R.string.finish_task_title));
                        TextView dialogTxtView = (TextView) LayoutInflater.from(this).inflate(R.layout.dialog_text_view, null);
                        dialogTxtView.setText(getString(R.string.finish_task_content));
                        finishTaskDialog.setCustomView(dialogTxtView);
                    }
                    dialog = finishTaskDialog;
                    dialog.show();
                }
                break;
            case R.id.btn_close_alarm:
                EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_TOGGLE_ALARM);
                hidePopup();
                showLoading();
                final TaskVO taskVO1 = listAdapter.getTask();
                // The flag is captured before the request. Each callback sets the opposite value
                // and swaps the label only on success, so a failure leaves both the flag and the
                // label unchanged. Both paths hide the loading dialog opened above.
                final boolean isRemind = taskVO1.isRemind();
                if (isRemind) {
                    presenter.removePrompt(taskVO1.getTaskId(), taskVO1.getFirstId(), new SafeCallback(null) {
                        @Override
                        public void onDataSuccess(Object result) {
                            taskVO1.setRemind(!isRemind);
                            closeAlarmText.setText(getString(R.string.task_open_alarm));
                            hideLoading();
                        }

                        @Override
                        public void onException(int errorCode, String errorMsg) {
                            hideLoading();
                            ToastUtils.showToast(TaskDetailActivity.this, getString(R.string.task_modify_remind_failed));
                        }
                    });
                } else {
                    presenter.addPrompt(taskVO1.getTaskId(), taskVO1.getFirstId(), new SafeCallback(null) {
                        @Override
                        public void onDataSuccess(Object result) {
                            taskVO1.setRemind(!isRemind);
                            closeAlarmText.setText(getString(R.string.task_close_alarm));
                            hideLoading();
                        }

                        @Override
                        public void onException(int errorCode, String errorMsg) {
                            hideLoading();
                            ToastUtils.showToast(TaskDetailActivity.this, getString(R.string.task_modify_remind_failed));
                        }
                    });
                }
                break;
            case R.id.btn_remove_task:
                EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_REMOVE);
                hidePopup();
                // Deletion needs permission id 4 and a confirmation from the lazily created
                // dialog. onTaskDeleted, when called, finishes the screen with RESULT_OK.
                if (TaskPermissionUtils.checkPermission(4, presenter.getTask(), true)) {
                    if (removeTaskDialog == null) {
                        removeTaskDialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                presenter.deleteTask();
                            }
                        });
                        removeTaskDialog.setTitle(getString(R.string.delete_task_title));
                        TextView dialogTxtView = (TextView) LayoutInflater.from(this).inflate(R.layout.dialog_text_view, null);
                        dialogTxtView.setText(getString(R.string.delete_task_content));
                        removeTaskDialog.setCustomView(dialogTxtView);
                    }
                    dialog = removeTaskDialog;
                    dialog.show();
                }
                break;
            case R.id.btn_set_progress:
                EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_SET_PROGRESS);
                // progress holds the value from setSelectedTab or from the last onStopTracking.
                TaskVO task = presenter.getTask();
                // Writes the stored percentage into the presenter's task object before sending the
                // update. showEditType hides the progress panel when an edit result has typeSub 3
                // and result 0.
                task.setProgress(progress);
                presenter.updateTask(task, new EditTaskType(3), false);
                break;
            default:
                break;
        }
    }

    /**
     * Compares uids as strings and skips the signed-in user. A null uid in to throws.
     */
    private void add(List<String> uids, String to, String selfUid) {
        if (!to.equals(selfUid)) {
            uids.add(to);
        }
    }

    /**
     * Status 1 becomes 0, and any other value becomes 1 (for example, 0 or 2 both become 1). The
     * adapter's task object is changed in place before updateTask is called.
     */
    private void toggleFinished() {
        TaskVO taskVO = listAdapter.getTask();
        taskVO.setStatus(taskVO.getStatus() == 1 ? 0 : 1);
        presenter.updateTask(taskVO, new EditTaskType(100), false);
    }

    @Override
    public void showComments(List<CommentListVo> comments) {
        listAdapter.setComments(comments);
    }

    @Override
    public void showEditType(EditTaskType editTaskType) {
        listAdapter.onEditTaskType(editTaskType);
        if (editTaskType.getType() == 1) {
            EventBus.getDefault().post(new EventTaskMessage(1, taskVo));
        } else if (editTaskType.getTypeSub() == 3 && editTaskType.getResult() == 0) {
            rlProgressContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTask(TaskVO taskVO) {
        // Only broadcasts event 2 with the loaded task. The list is not updated here.
        EventBus.getDefault().post(new EventTaskMessage(2, taskVO));
    }

    @Override
    public void onTaskDeleted() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showToast(int resId) {
        ToastUtils.showToast(this, getString(resId));
    }

    @Override
    public void onCommentDeleted(int index) {
        listAdapter.removeComment(index);
    }

    @Override
    public void showMoreMenu() {
        // Order matters: updateStatusViews re-shows the alarm item and enables the prompt button
        // for a task whose status is not 1. updateBottomButtons then hides or disables them by
        // remind type and permissions. Reversing the two calls would undo those restrictions.
        TaskVO taskVo = presenter.getTask();
        updateAlarmAndFinishTexts(taskVo);
        updateStatusViews(taskVo.getStatus());
        updateBottomButtons(taskVo);
    }

    @Override
    public void showLoadError() {
        // A failed load closes the screen, because no task can be shown.
        finish();
    }

    @Override
    public void setSelectedTab(int progress) {
        // Takes a percentage from 0 to 100. For example, 40 sets the slider to about 0.4, shows
        // "40%", stores 40 for the set-progress button and shows the panel.
        mSeekBar.setPercentAndNotify((float) (progress * 0.01), false);
        mTxtProgress.setText(progress + "%");
        this.progress = progress;
        rlProgressContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs the same exit check as the back button. On failure it shows the message and returns
        // false without calling super, so the back press is not passed on. On success it sets
        // RESULT_OK and lets super handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String editTaskType = listAdapter.isHeaderExpanded() ? getString(R.string.error_task_content_exceed)
                    : (presenter.getTask().getRemindType() == 0 ||
                    !TextUtils.isEmpty(presenter.getTask().getRemindTime())) ? null :
                    getString(R.string.error_task_remind_time);
            if (TextUtils.isEmpty(editTaskType)) {
                setResult(RESULT_OK);
            } else {
                showToast(editTaskType);
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The labels follow the current remind flag and status each time the menu opens, because the
     * alarm callbacks also change closeAlarmText.
     */
    private void updateAlarmAndFinishTexts(TaskVO task) {
        if (task.isRemind()) {
            closeAlarmText.setText(getString(R.string.task_close_alarm));
        } else {
            closeAlarmText.setText(getString(R.string.task_open_alarm));
        }
        if (task.getStatus() == 1) {
            markFinishText.setText(getString(R.string.task_mark_unfinished));
        } else {
            markFinishText.setText(getString(R.string.task_mark_finished));
        }
    }

    /**
     * Only hides or disables, never restores. A popup item hidden here stays hidden for the life
     * of this activity, because initPopup builds the popup once.
     */
    private void updateBottomButtons(TaskVO task) {
        setVisibilityByPermission(markFinishLayout, 15, task);
        setVisibilityByPermission(removeTaskLayout, 4, task);
        if (!TaskPermissionUtils.checkPermission(17, task, false)) {
            llPrompt.setEnabled(false);
            fiPrompt.setTextColor(getResources().getColor(R.color.c_gray4));
            setItemEnabled(llPrompt, fiPrompt, mTvPrompt, false);
        }
        // With remind type 0 the alarm item is hidden, even when updateStatusViews has just made
        // it visible.
        if (task.getRemindType() == 0) {
            closeAlarmLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A failed permission check hides the view. A passing check leaves the visibility as it is.
     */
    private void setVisibilityByPermission(View view, int menuId, TaskVO task) {
        if (!TaskPermissionUtils.checkPermission(menuId, task, false)) {
            view.setVisibility(View.GONE);
        }
    }


    private void updateStatusViews(int status) {
        // Status 1 hides the add-sub and alarm items and dims all four bottom actions. Any other
        // status shows and enables them.
        if (status == 1) {
            addSubLayout.setVisibility(View.GONE);
            closeAlarmLayout.setVisibility(View.GONE);

            setItemEnabled(llPrompt, fiPrompt, mTvPrompt, false);
            setItemEnabled(llComment, fiComment, mTvComment, false);
            setItemEnabled(llPhone, fiPhone, mTvPhone, false);
            setItemEnabled(llMail, fiMail, mTvMail, false);
        } else {
            addSubLayout.setVisibility(View.VISIBLE);
            closeAlarmLayout.setVisibility(View.VISIBLE);

            setItemEnabled(llPrompt, fiPrompt, mTvPrompt, true);
            setItemEnabled(llComment, fiComment, mTvComment, true);
            setItemEnabled(llPhone, fiPhone, mTvPhone, true);
            setItemEnabled(llMail, fiMail, mTvMail, true);
        }
    }

    /**
     * A disabled layout does not perform its click, and half alpha on the icon and text makes that
     * visible.
     */
    private void setItemEnabled(View layout, FontIcon icon, TextView text, boolean enabled) {
        layout.setEnabled(enabled);
        icon.setAlpha(enabled ? 1.0f : 0.5f);
        text.setAlpha(enabled ? 1.0f : 0.5f);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1001:
                // Only the first selected user is added. An empty or missing list adds nobody.
                @SuppressWarnings("unchecked") List<UserVo> selectedUsers = (List<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
                UserVo user = null;
                if (selectedUsers != null && selectedUsers.size() > 0) {
                    user = selectedUsers.get(0);
                }
                if (user != null) {
                    TaskUserVO taskUserVO = new TaskUserVO();
                    taskUserVO.setUid(String.valueOf(user.uid));
                    taskUserVO.setName(user.name);
                    addMember(taskUserVO);
                }
                break;
            case 1002:
                EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_SELECT_MEMBERS);
                // When isBack is true the selection is dropped. Otherwise the charger is filtered
                // out, so choosing uids 5 and 9 with charger 5 leaves [9]. setMembers then
                // replaces the members, even with an empty list.
                boolean isBack = data.getBooleanExtra("isBack", false);
                if (!isBack) {
                    @SuppressWarnings("unchecked") List<UserVo> userList = (List<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
                    List<TaskUserVO> memberList = new ArrayList<>();
                    TaskUserVO charger = presenter.getTask().getCharger();
                    if (userList != null) {
                        for (UserVo userVo : userList) {
                            if (!String.valueOf(userVo.uid).equals(charger.getUid())) {
                                TaskUserVO taskUserVO1 = new TaskUserVO();
                                taskUserVO1.setUid(String.valueOf(userVo.uid));
                                taskUserVO1.setName(userVo.name);
                                memberList.add(taskUserVO1);
                            }
                        }
                    }
                    addMembers(memberList);
                }
                break;
            case 1003:
                // Reloads the comments after request 1003 returns OK.
                presenter.loadComments(null, false);
                break;
            case 1004:
            case 1005:
                // Both codes reload the task from the adapter's copy. 1004 is the code used when
                // adding a subtask.
                presenter.loadTask(listAdapter.getTask());
                break;
            case 2002:
                // If the "type" extra is missing, -1 is passed to the header.
                int remindType = data.getIntExtra("type", -1);
                String remindTime = data.getStringExtra("remindTime");
                listAdapter.updateHeader(remindType, remindTime);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The adapter is created in onCreate, and the null check guards the case where onCreate
        // did not reach that point.
        if (listAdapter != null) {
            listAdapter.refreshHeader();
        }
    }

    /**
     * Appends a single member to the adapter.
     */
    private void addMember(TaskUserVO taskUserVO) {
        listAdapter.addMember(taskUserVO);
    }

    /**
     * Replaces the adapter's member set with the given list.
     */
    private void addMembers(List<TaskUserVO> taskUserVOs) {
        listAdapter.setMembers(taskUserVOs);
    }

    @Override
    public void onProgressChanged(int progress) {
        mTxtProgress.setText(progress + "%");
    }

    @Override
    public void onStopTracking(int progress) {
        this.progress = progress;
    }

    @Override
    public Context getContext() {
        return this;
    }

    // Subscriber method so that EventBus registration succeeds; events are not handled here.
    public void onEvent(Object eventMessage) {
    }
}
