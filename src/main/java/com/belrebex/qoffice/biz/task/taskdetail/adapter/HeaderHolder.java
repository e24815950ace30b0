/*
 * Runs the header of a task detail screen: createView inflates and binds the views, and bindTask
 * fills them from a TaskVO and applies the status and permission rules. Each click handler changes
 * the shared task object in place. Before that it copies the old field into originalTask, then
 * asks the presenter to save with an EditTaskType code. The presenter reports back through
 * onEditResult, which restores the field from originalTask when result is 1 and does follow-up
 * work when result is 0. createView must run before anything that touches views, and bindTask or
 * setTask before any click, because every handler reads task.
 */
package com.belrebex.qoffice.biz.task.taskdetail.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.timepicker.TimePickerDialog;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.task.TaskNavigator;
import com.belrebex.qoffice.biz.task.model.EditTaskType;
import com.belrebex.qoffice.biz.task.model.SimpleTaskVO;
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.qoffice.biz.task.taskdetail.TaskDetailContract;
import com.belrebex.qoffice.biz.task.taskdetail.TaskPermissionUtils;
import com.belrebex.qoffice.biz.task.util.TaskUtils;
import com.belrebex.qoffice.file.EventTracker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HeaderHolder implements View.OnClickListener {

    @BindView(com.belrebex.uban.R.id.btn_switch)
    FontIcon btnSwitch;
    @BindView(com.belrebex.uban.R.id.txt_creator_prompt)
    TextView mTxtCreatorPrompt;
    @BindView(com.belrebex.uban.R.id.txt_end_time)
    TextView mTxtEndTime;
    @BindView(com.belrebex.uban.R.id.sdv_charge)
    AvatarImageView mSdvCharge;
    @BindView(com.belrebex.uban.R.id.sdv_member_1)
    AvatarImageView mSdvMember1;
    @BindView(com.belrebex.uban.R.id.sdv_member_2)
    AvatarImageView mSdvMember2;
    @BindView(com.belrebex.uban.R.id.sdv_member_3)
    AvatarImageView mSdvMember3;
    @BindView(com.belrebex.uban.R.id.txt_progress)
    TextView mTxtProgress;
    @BindView(com.belrebex.uban.R.id.txt_members)
    TextView mTxtMembers;
    @BindView(com.belrebex.uban.R.id.fi_star)
    FontIcon mFiStar;
    @BindView(com.happly.link.R.id.checkbox)
    FontIcon mCheckbox;
    @BindView(com.belrebex.uban.R.id.ll_detail_container)
    View llContainer;
    @BindView(com.belrebex.uban.R.id.contentEdit)
    EditText mContentEdit;
    @BindView(com.belrebex.uban.R.id.text_count)
    TextView mTextCount;
    @BindView(com.belrebex.uban.R.id.ll_charger)
    LinearLayout llCharger;
    @BindView(com.belrebex.uban.R.id.ll_members)
    LinearLayout llMembers;
    @BindView(com.belrebex.uban.R.id.ll_star)
    LinearLayout llStar;
    @BindView(com.belrebex.uban.R.id.ll_progress)
    LinearLayout llProgress;
    @BindView(com.belrebex.uban.R.id.ll_deadline)
    LinearLayout llDeadline;
    @BindView(com.belrebex.uban.R.id.ll_sub_task_list)
    LinearLayout mLlSubTaskList;
    @BindView(com.belrebex.uban.R.id.ll_sub_task_divider)
    LinearLayout llSubTaskDivider;
    @BindView(com.belrebex.uban.R.id.ll_remind_time)
    LinearLayout mLlRemindTime;
    @BindView(com.belrebex.uban.R.id.tv_remind_time)
    TextView mTvRemindTime;
    @BindView(com.belrebex.uban.R.id.rl_remind_time)
    RelativeLayout mRlRemindTime;
    @BindView(com.belrebex.uban.R.id.icon_none_deadline)
    View mNoneDeadline;
    @BindView(com.belrebex.uban.R.id.tv_parent_task)
    TextView txtParentTask;
    @BindView(com.belrebex.uban.R.id.icon_arrow_deadline)
    View mArrowDeadline;
    /**
     * Used by createView, the deadline picker and toasts; bindTask reads its own context from the
     * checkbox view instead.
     */
    private Context context;
    /**
     * Receives every local edit through updateTask and is expected to answer through onEditResult.
     */
    private TaskDetailContract.TaskDetailPresenter taskListener;
    /**
     * Kept in step with llContainer's visibility and the switch glyph by toggleExpand and
     * collapse.
     */
    private boolean expanded = false;
    private boolean contentFocused = false;
    /**
     * Rebuilt on each confirm request, so only the latest dialog is referenced.
     */
    private CommonDialog confirmDialog;
    /**
     * The task object is changed in place by the handlers, so the presenter receives the same
     * instance that bindTask drew.
     */
    private TaskVO task;
    /**
     * Holds typed text that differs from the stored content, so a rebind redisplays it instead of
     * the stored text. It is null when the two match.
     */
    private String editedContent;
    /**
     * Clone made in setTask; each edit copies the field's old value here first, so a failed save
     * in onEditResult can restore it.
     */
    private TaskVO originalTask;
    /**
     * Set when a sub-task checkbox is clicked; toggleSubTaskStatus and the type 106 rollback both
     * act on it.
     */
    private SimpleTaskVO currentSubTask;
    /**
     * Created on first use and then reused, so its starting Calendar is the time of that first
     * use.
     */
    private TimePickerDialog deadlinePicker;
    private int remindType;
    /**
     * Posted from bindTask when there are more than three members; it makes the members label
     * visible on a later pass of the UI thread.
     */
    private Runnable           hideMembersTask = new Runnable() {
        @Override
        public void run() {
            mTxtMembers.setVisibility(View.VISIBLE);
        }
    };

    private TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text equal to the stored content clears editedContent, as nothing is left to save.
            // 1000 is the same limit that isContentInvalid enforces. Above it, the counter turns
            // red.
            if (s.length() > 1000) {
                mTextCount.setTextColor(AppContext.getInstance().getResources().getColor(R.color.c_a_red));
            } else {
                mTextCount.setTextColor(AppContext.getInstance().getResources().getColor(com.belrebex.uban.R.color.c_gray4));
            }
            mTextCount.setText(s.length() + "");
            editedContent = s.toString().equals(task.getContent()) ? null : s.toString();
        }
    };

    /**
     * Only stores its arguments; no view exists until createView is called.
     */
    public HeaderHolder(TaskDetailContract.TaskDetailPresenter taskListener, Context context) {
        this.taskListener = taskListener;
        this.context = context;
    }

    public View createView() {
        View headerView = View.inflate(context, com.belrebex.uban.R.layout.header_task_detail, null);
        ButterKnife.bind(this, headerView);
        return headerView;
    }

    /**
     * Sub-task checkboxes are not in this list; bindTask wires them to this same method with
     * setOnClickListener, which is how the sub_checkbox case is reached.
     */
    @OnClick({com.belrebex.uban.R.id.btn_switch, com.happly.link.R.id.checkbox, com.belrebex.uban.R.id.ll_charger,
            com.belrebex.uban.R.id.ll_members, com.belrebex.uban.R.id.ll_star, com.belrebex.uban.R.id.ll_deadline,
            com.belrebex.uban.R.id.ll_progress, com.belrebex.uban.R.id.icon_none_deadline})
    @Override
    public void onClick(View v) {

        // Hides the keyboard first, so an open content edit does not stay up behind a dialog,
        // picker or new screen.
        hideKeyboard();
        switch (v.getId()) {
            // Main checkbox: status 1 is the checked state that setCheckIcon draws and that
            // bindTask shows struck through.
            case com.happly.link.R.id.checkbox:
                // Permission field 15 gates any change of status; without it the click does
                // nothing.
                if (!TaskPermissionUtils.checkPermission(15, task, false)) {
                    return;
                }
                if (task.getStatus() == 1) {
                    // A checked task under a parent that is also status 1 cannot be unchecked; the
                    // user only sees a toast.
                    if (task.getParentStatus() == 1) {
                        Application application = AppContext.getInstance();
                        ToastUtils.showToastResource(application, com.belrebex.uban.R.string.error_higher_level_is_finished);
                        return;
                    }
                    EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_UNFINISH);
                    toggleTaskStatus();
                } else {
                    EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_FINISH);
                    // Checking a task that has sub-tasks asks for confirmation first, and the
                    // toggle runs only from onConfirm. With no sub-tasks it toggles at once.
                    if (task.getSubTasks() != null && task.getSubTasks().size() != 0) {
                        confirmDialog = new CommonDialog(v.getContext(), new CommonDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                toggleTaskStatus();
                            }
                        });
                        Resources r = v.getResources();
                        confirmDialog.setTitle(r.getString(com.belrebex.uban.R.string.finish_task_title));
                        LayoutInflater inflater = LayoutInflater.from(v.getContext());
                        TextView textView = (TextView) inflater.inflate(com.belrebex.uban.R.layout.dialog_text_view, null);
                        textView.setText(r.getString(com.belrebex.uban.R.string.finish_task_content));
                        confirmDialog.setCustomView(textView);
                        confirmDialog.show();
                    } else {
                        toggleTaskStatus();
                    }
                }
                break;
            case com.belrebex.uban.R.id.btn_switch:
                toggleExpand();
                break;
            // With permission 5 a single-person picker opens for the result; without it the
            // current charger's profile opens. That branch reads getCharger without a null check.
            case com.belrebex.uban.R.id.ll_charger:
                EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_CHARGER);
                if (TaskPermissionUtils.checkPermission(5, task, false)) {
                    SelectPersonActivity.startCommonActivityForResult(((Activity) v.getContext()), 1, 1, 0, 49, 1001);
                } else {
                    TaskUserVO userVO = task.getCharger();
                    PersonDetailActivity.startFromUid(context, userVO.getName(), userVO.getUid(), null, FriendSource.SOURCE_CONTACTS);
                }
                break;
            case com.belrebex.uban.R.id.ll_deadline:
                EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_DEADLINE);
                // The old deadline is copied to originalTask before the picker opens, and
                // onDeadlineSelected copies it again before changing it.
                if (TaskPermissionUtils.checkPermission(11, task, false)) {
                    originalTask.setDeadline(task.getDeadline());
                    showDeadlinePicker();
                }
                break;
            case com.belrebex.uban.R.id.ll_members:
                EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_MEMBERS);
                // With no members, the person picker opens directly. Otherwise the current members
                // are converted to UserVo entries and passed as a preselection, under the same
                // 1002 code.
                if (task.getMembers() == null || task.getMembers().isEmpty()) {
                    SelectPersonActivity.startCommonActivityForResult(((Activity) v.getContext()), 1, 500, 0, 49, 1002);
                } else {
                    ArrayList<UserVo> members = new ArrayList<>();
                    for (TaskUserVO member : task.getMembers()) {
                        UserVo userVo = new UserVo();
                        userVo.uid = Long.valueOf(member.getUid());
                        userVo.name = member.getName();
                        members.add(userVo);
                    }
                    // Holding permission 7 passes type 0 to the receiver screen; lacking it passes
                    // 1.
                    boolean isCanDelete = TaskPermissionUtils.checkPermission(7, task, false);
                    int type = isCanDelete ? 0 : 1;
                    SelectReceiverActivity.startCommonActivityForResult(((Activity) v.getContext()), 1,
                            500, 0, 49, members, type,
                            1002);

                }
                break;
            // Only forwards the current progress value; the presenter decides what happens next. A
            // successful type 3 result refreshes the label in onEditResult.
            case com.belrebex.uban.R.id.ll_progress:
                taskListener.onTabSelected(task.getProgress());
                break;
            case com.belrebex.uban.R.id.ll_star:
                if (TaskPermissionUtils.checkPermission(1, task, false)) {
                    toggleStar();
                }
                break;
            // The tag is the SimpleTaskVO stored by bindTask on each sub-task checkbox. Without a
            // tag the click is ignored.
            case com.belrebex.uban.R.id.sub_checkbox:
                currentSubTask = (SimpleTaskVO) v.getTag();
                if (currentSubTask == null) {
                    return;
                }
                if (currentSubTask.getStatus() == 1) {
                    // A checked sub-task cannot be unchecked while the parent task itself is
                    // status 1.
                    if (task.getStatus() == 1) {
                        Application application = AppContext.getInstance();
                        ToastUtils.showToastResource(application, com.belrebex.uban.R.string.error_higher_level_is_finished);
                        return;
                    }
                    EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_SUB_UNFINISH);
                    toggleSubTaskStatus();
                } else {
                    EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_SUB_FINISH);
                    // A sub-task with its own sub-tasks needs confirmation before it is checked,
                    // like the main checkbox.
                    if (currentSubTask.getSubTaskCount() == 0) {
                        toggleSubTaskStatus();
                    } else {
                        confirmDialog = new CommonDialog(v.getContext(), new CommonDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                toggleSubTaskStatus();
                            }
                        });
                        Resources r = v.getResources();
                        confirmDialog.setTitle(r.getString(com.belrebex.uban.R.string.finish_task_title));
                        LayoutInflater inflater = LayoutInflater.from(v.getContext());
                        TextView textView = (TextView) inflater.inflate(com.belrebex.uban.R.layout.dialog_text_view, null);
                        textView.setText(r.getString(com.belrebex.uban.R.string.finish_task_content));
                        confirmDialog.setCustomView(textView);
                        confirmDialog.show();
                    }
                }

                break;
            // Clearing sets the deadline to 0, which bindTask treats as no deadline: empty label,
            // arrow shown, clear icon hidden.
            case com.belrebex.uban.R.id.icon_none_deadline:
                task.setDeadline(0L);
                EditTaskType editTaskType = new EditTaskType(11);
                taskListener.updateTask(task, editTaskType, false);
                setDeadlineVisible(false);
                break;
        }
    }

    private void showDeadlinePicker() {
        if (deadlinePicker == null) {
            // The picker returns a date only in yyyy-MM-dd form; onDeadlineSelected adds the time
            // of day.
            deadlinePicker = new TimePickerDialog(context, "yyyy-MM-dd", time -> onDeadlineSelected(time), Calendar.getInstance());
            deadlinePicker.setFormatStyle(1);
        }
        deadlinePicker.show();
    }

    /**
     * A picked day D becomes "D 23:59". If a reminder is set later than that, the reminder is
     * cleared with its own type 9 update before the type 11 deadline update is sent. The deadline
     * label itself changes only at the next bindTask.
     */
    private void onDeadlineSelected(String time) {
        time = time + " 23:59";
        // TextUtils.isEmpty guards a null or empty remind time, so with no reminder the comparison
        // is skipped.
        if (!TextUtils.isEmpty(task.getRemindTime()) && DateUtils.parseMillis(time) < DateUtils.parseMillis(task.getRemindTime())) {
            ToastUtils.showToastResource(context, com.belrebex.uban.R.string.modify_task_deadline_timer);
            updateRemindTime(-1, "");
        }
        originalTask.setDeadline(task.getDeadline());
        // The stored value is the end of the picked day in milliseconds, as computed by
        // TaskUtils.toEndOfDay.
        task.setDeadline(DateUtils.toMillis(TaskUtils.toEndOfDay(time)));
        EditTaskType editTaskType = new EditTaskType(11);
        taskListener.updateTask(task, editTaskType, false);
        setDeadlineVisible(true);
    }

    /**
     * Sends a minimal TaskVO with just the sub-task's id, content, new status and the parent's
     * first id. The local SimpleTaskVO is flipped before the reply, and the type 106 rollback
     * flips it back.
     */
    private void toggleSubTaskStatus() {
        TaskVO updateSubTask = new TaskVO();
        updateSubTask.setTaskId(currentSubTask.getTaskId());
        updateSubTask.setContent(currentSubTask.getContent());
        // Example: a sub-task at status 1 is sent as 0, and one at 0 or any other value is sent as
        // 1.
        int status = currentSubTask.getStatus() == 1 ? 0 : 1;
        updateSubTask.setStatus(status);
        updateSubTask.setFirstId(task.getFirstId());
        currentSubTask.setStatus(status);
        EditTaskType editTaskType = new EditTaskType(106);
        taskListener.updateTask(updateSubTask, editTaskType, false);
    }

    /**
     * Opens the reminder screen with the current frequency, time and the end-time label text,
     * which is empty when there is no deadline.
     */
    @OnClick(com.belrebex.uban.R.id.rl_remind_time)
    public void onSelectRemindTime(View v) {
        hideKeyboard();
        TaskNavigator.getInstance().startReminderTime((Activity) v.getContext(), task.getRemindFrequency(), task.getRemindTime(), getEndTimeText());
    }

    /**
     * Resets contentFocused as well as hiding the soft keyboard for the content field.
     */
    public void hideKeyboard() {
        contentFocused = false;
        DensityUtils.hideSoftInput(context, mContentEdit);
    }

    /**
     * A frequency of -1 means no reminder: the label shows the none text and remind type becomes
     * 0. Any other frequency sets remind type 4. For a set reminder the label text is not changed
     * here; bindTask redraws it. originalTask is not touched, so a failure restores the last
     * reminder that saved successfully.
     */
    public void updateRemindTime(int remindFrequency, String remindTime) {
        if (remindFrequency == -1) {
            mTvRemindTime.setText(com.belrebex.uban.R.string.none_time);
            task.setRemindType(0);
        } else {
            task.setRemindType(4);
        }
        task.setRemindFrequency(remindFrequency);
        task.setRemindTime(remindTime);
        EditTaskType editTaskType = new EditTaskType(9);
        taskListener.updateTask(task, editTaskType, false);
    }

    /**
     * Flips between 1 and any other status; the same flip in onEditResult undoes it when the save
     * fails.
     */
    private void toggleTaskStatus() {
        task.setStatus(task.getStatus() == 1 ? 0 : 1);
        EditTaskType editTaskType = new EditTaskType(100);
        taskListener.updateTask(task, editTaskType, false);
    }

    /**
     * Example: level 0 is saved to originalTask and becomes 1; if the type 1 save fails,
     * onEditResult restores 0. Any non-zero level becomes 0.
     */
    private void toggleStar() {
        int level = task.getLevel();
        originalTask.setLevel(level);
        if (level == 0) {
            EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_STAR);
            task.setLevel(1);
        } else {
            EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_UNSTAR);
            task.setLevel(0);
        }
        EditTaskType editTaskType = new EditTaskType(1);
        taskListener.updateTask(task, editTaskType, false);
    }

    /**
     * Expanding shows the detail container and swaps the switch glyph; collapsing goes through
     * collapse, which bindTask also calls.
     */
    private void toggleExpand() {
        if (expanded) {
            EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_COLLAPSE);
            collapse();
        } else {
            EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_EXPAND);
            expanded = true;
            llContainer.setVisibility(View.VISIBLE);
            btnSwitch.setText(btnSwitch.getResources().getString(R.string.icon_font_shouyeshouqi));
        }
    }

    private void collapse() {
        expanded = false;
        llContainer.setVisibility(View.GONE);
        btnSwitch.setText(btnSwitch.getResources().getString(R.string.icon_font_shouyezhankai));
    }

    /**
     * Shared by the main checkbox and every sub-task checkbox: status 1 gets the checked glyph in
     * gray2, anything else the empty box in gray4.
     */
    private void setCheckIcon(FontIcon icon, int status) {
        Resources res = icon.getResources();
        if (status == 1) {
            icon.setText(res.getString(R.string.icon_font_fangxuanzhong));
            icon.setTextColor(res.getColor(com.belrebex.uban.R.color.c_gray2));
        } else {
            icon.setText(res.getString(R.string.icon_font_fangxuankuang));
            icon.setTextColor(res.getColor(com.belrebex.uban.R.color.c_gray4));
        }
    }

    /**
     * Only level 1 draws the filled yellow star; every other level draws the outline in gray4.
     */
    private void setStarIcon(int level, Resources res) {
        if (level == 1) {
            mFiStar.setTextColor(res.getColor(R.color.c_a_yellow));
            mFiStar.setText(res.getString(R.string.icon_font_xingbiaoxuanzhong));
        } else {
            mFiStar.setTextColor(res.getColor(com.belrebex.uban.R.color.c_gray4));
            mFiStar.setText(res.getString(R.string.icon_font_xingbiao));
        }
    }

    /**
     * Reads the displayed label, so the value is the formatted deadline or the empty string
     * bindTask set.
     */
    private String getEndTimeText() {
        return mTxtEndTime.getText().toString();
    }

    /**
     * Safe to call again for the same screen: it resets the clone, redraws every section, and
     * replaces sub-task rows rather than adding to them. It ends by calling the presenter's
     * onMoreClicked.
     */
    public void bindTask(final TaskVO task) {
        setTask(task);

        Context context = mCheckbox.getContext();
        Resources res = mCheckbox.getResources();

        setCheckIcon(mCheckbox, task.getStatus());

        // The parent line appears only when there is a parent id and its content is non-empty.
        if (task.getParentId() != 0 && !TextUtils.isEmpty(task.getParentContent())) {
            txtParentTask.setText(res.getString(com.belrebex.uban.R.string.parent_task, task.getParentContent()));
            txtParentTask.setVisibility(View.VISIBLE);
        } else {
            txtParentTask.setVisibility(View.GONE);
        }

        // When content is null the field and counter keep whatever they showed before.
        if (task.getContent() != null) {
            String content = "";
            // Unsaved typed text wins over the stored content, which is trimmed for display.
            if (editedContent != null) {
                content = editedContent;
            } else {
                content = task.getContent().trim();
            }
            mTextCount.setText(content.length() + "");
            if (this.task.getStatus() == 1) {
                SpannableString spannableString = new SpannableString(content);
                StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                spannableString.setSpan(strikethroughSpan, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mContentEdit.setText(spannableString);
            } else {
                mContentEdit.setText(content);
            }
            // The field takes focus on every bind that has content.
            mContentEdit.requestFocus();
        }
        // Removing before adding keeps a single watcher attached however many times bindTask runs.
        mContentEdit.removeTextChangedListener(contentWatcher);
        mContentEdit.addTextChangedListener(contentWatcher);

        // The deadline display is refreshed only inside this branch, so a task without a creator
        // keeps the previous deadline label.
        TaskUserVO creator = task.getCreator();
        if (creator != null) {
            mTxtCreatorPrompt.setText(res.getString(com.belrebex.uban.R.string.task_detail_create_prompt, TaskUtils.ellipsize(creator.getName()),
                    DateUtils.formatDateTime(task.getCreateTime())));
            if (task.getDeadline() != 0) {
                setDeadlineVisible(true);
                mTxtEndTime.setText(DateUtils.formatDate(task.getDeadline()));
                // A deadline already in the past is drawn in the brand color, a future one in
                // gray4.
                if (task.getDeadline() < System.currentTimeMillis()) {
                    mTxtEndTime.setTextColor(res.getColor(com.belrebex.uban.R.color.c_brand));
                } else {
                    mTxtEndTime.setTextColor(res.getColor(com.belrebex.uban.R.color.c_gray4));
                }
            } else {
                mTxtEndTime.setText("");
                setDeadlineVisible(false);
            }

        }

        TaskUserVO charger = task.getCharger();
        if (charger != null) {
            mSdvCharge.setCurrentOrgNameAvatar(charger.getName(), charger.getUid());
        }

        mTxtProgress.setText(task.getProgress() + "%");
        // A task at status 1 cannot open progress; setEditable disables the row again later in
        // this method.
        if (task.getStatus() == 1) {
            llProgress.setEnabled(false);
        } else {
            llProgress.setEnabled(true);
        }

        List<TaskUserVO> members = task.getMembers();
        if (members != null) {
            // The array is in reverse, so the first member fills mSdvMember3, the second
            // mSdvMember2 and the third mSdvMember1.
            AvatarImageView[] sdvViews = {mSdvMember3, mSdvMember2, mSdvMember1};
            int n = members.size();
            int max = n < 3 ? n : 3;
            for (int i = 0; i < max; ++i) {
                TaskUserVO member = members.get(i);
                sdvViews[i].setCurrentOrgNameAvatar(member.getName(), member.getUid());
                sdvViews[i].setVisibility(View.VISIBLE);
            }
            // Example: with 5 members the first three avatars show, the label reads the
            // more-members text for 5, and the post makes it visible. Removing first prevents
            // duplicate posts across rebinds.
            if (n > 3) {
                mTxtMembers.removeCallbacks(hideMembersTask);
                mTxtMembers.post(hideMembersTask);
                mTxtMembers.setText(res.getString(com.belrebex.uban.R.string.task_member_more, n));
            } else {
                // Example: with n = 2 the loop runs for i = 3 only and hides sdvViews[2],
                // mSdvMember1. With n = 0 all three are hidden; INVISIBLE keeps their space.
                mTxtMembers.setVisibility(View.GONE);
                if (n < 3) {
                    for (int i = 3; i > n; --i) {
                        sdvViews[i - 1].setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        setStarIcon(task.getLevel(), res);

        // Old rows are dropped first, so rebinding does not duplicate sub-tasks.
        mLlSubTaskList.removeAllViews();
        List<SimpleTaskVO> subTasks = task.getSubTasks();
        if (subTasks != null && subTasks.size() > 0) {
            int index = 0;
            for (final SimpleTaskVO subTask : subTasks) {
                View itemView = LayoutInflater.from(context).inflate(com.belrebex.uban.R.layout.item_task_detail_subtask, mLlSubTaskList, false);
                TextView contentTxt = (TextView) itemView.findViewById(com.belrebex.uban.R.id.txt_sub_task_content);
                String str = subTask.getContent().trim();
                if (subTask.getStatus() == 1) {//完成
                    SpannableString spannableString = new SpannableString(str);
                    StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                    spannableString.setSpan(strikethroughSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    contentTxt.setText(spannableString);

                } else {
                    contentTxt.setText(str);
                }
                FontIcon checkbox = (FontIcon) itemView.findViewById(com.belrebex.uban.R.id.sub_checkbox);
                setCheckIcon(checkbox, subTask.getStatus());
                // The tag lets onClick find which sub-task was tapped; permission field 15 is
                // checked per sub-task, and if it is missing the checkbox is disabled and grayed.
                checkbox.setOnClickListener(this);
                checkbox.setTag(subTask);
                if (!TaskPermissionUtils.checkPermission(15, subTask, false)) {
                    checkbox.setEnabled(false);
                    checkbox.setTextColor(mCheckbox.getResources().getColor(com.belrebex.uban.R.color.c_gray2));
                }

                // Only the first row keeps its mark; the rest hide it with INVISIBLE so the rows
                // stay aligned.
                if (index > 0) {
                    itemView.findViewById(com.belrebex.uban.R.id.fi_sub_mark).setVisibility(View.INVISIBLE);
                }
                ++index;
                mLlSubTaskList.addView(itemView);
                // Tapping a row, outside its checkbox, opens that sub-task's detail with this
                // task's first id and request code 1005.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_SUB_TASK);
                        TaskNavigator.getInstance().startTaskDetailForResult(v.getContext(), subTask.getTaskId(),
                                HeaderHolder.this.task.getFirstId(), 1005);
                    }
                });
            }
            llSubTaskDivider.setVisibility(View.VISIBLE);
        } else {
            llSubTaskDivider.setVisibility(View.GONE);
        }

        // A reminder label is built only when the frequency is not -1 and a time exists; otherwise
        // the label keeps its earlier text.
        remindType = task.getRemindType();
        if (task.getRemindFrequency() != -1 && task.getRemindTime() != null) {
            TaskUtils.RemindInfo remindInfo = TaskUtils.parseRemindTime(task.getRemindFrequency(),
                    task.getRemindTime());
            mTvRemindTime.setText(remindInfo.text + " " + remindInfo.time);
        }

        // onEditResult clears this flag, so after any edit result a rebind does not collapse the
        // details again.
        if (task.isCollapse()) {
            collapse();
        }


        // Status is applied before permissions: setEditable(true) re-enables every row, and
        // updateEnabledState then disables those the user lacks permission for. In the reverse
        // order, status would undo the permission limits.
        setEditableByStatus(task.getStatus());
        updateEnabledState();
        taskListener.onMoreClicked();
    }

    /**
     * Each row without its permission is disabled; progress, deadline and reminder also hide their
     * last child, the hint, while the star row only loses clicks.
     */
    private void updateEnabledState() {
        if (!applyPermission(mCheckbox, 15)) {
            mCheckbox.setTextColor(mCheckbox.getResources().getColor(com.belrebex.uban.R.color.c_gray2));
        }

        // The boolean result is not used here; the effect is on the content field only.
        applyContentPermission(2);
        applyPermission(llStar, 1);
        boolean hasPermission = applyPermission(llProgress, 3);
        if (!hasPermission) {
            setLastChildVisible(llProgress, hasPermission);
        }

        hasPermission = applyPermission(llDeadline, 11);
        if (!hasPermission) {
            setLastChildVisible(llDeadline, hasPermission);
        }

        hasPermission = applyPermission(mRlRemindTime, 9);
        if (!hasPermission) {
            setLastChildVisible(mRlRemindTime, hasPermission);
        }
    }

    /**
     * Disables the view when permission field is missing and returns whether it was granted; it
     * never re-enables a view.
     */
    private boolean applyPermission(View editView, int field) {
        if (!TaskPermissionUtils.checkPermission(field, task, false)) {
            editView.setEnabled(false);
            return false;
        }
        return true;
    }

    /**
     * Without the content permission the field cannot take focus, and a long press copies
     * non-empty text to the clipboard with a toast. Returning false leaves the long press
     * unconsumed.
     */
    private boolean applyContentPermission(int field) {

        if (!TaskPermissionUtils.checkPermission(field, task, false)) {
            mContentEdit.setFocusable(false);
            mContentEdit.setOnLongClickListener(v -> {
                String text = mContentEdit.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    ClipboardUtils.copyToClipboard(text);
                    ToastUtils.showToastResource(context, R.string.copy_task_content);
                }
                return false;
            });
            return false;
        }
        return true;
    }

    /**
     * Status 1 locks editing; any other status unlocks it.
     */
    private void setEditableByStatus(int status) {
        if (status == 1) {
            setEditable(false);
        } else {
            setEditable(true);
        }
    }

    /**
     * Besides enabling or disabling the rows, it shows or hides each row's last child, so hints
     * vanish on a locked task.
     */
    private void setEditable(boolean editable) {
        mContentEdit.setEnabled(editable);
        llProgress.setEnabled(editable);
        llDeadline.setEnabled(editable);
        llMembers.setEnabled(editable);
        llStar.setEnabled(editable);
        mLlRemindTime.setEnabled(editable);
        mRlRemindTime.setEnabled(editable);
        setLastChildVisible(llProgress, editable);
        setLastChildVisible(llDeadline, editable);
        setLastChildVisible(llMembers, editable);
        setLastChildVisible(mRlRemindTime, editable);
    }

    /**
     * The group must have at least one child, since index childCount - 1 is read. INVISIBLE keeps
     * the hint's space so the layout does not shift.
     */
    private void setLastChildVisible(ViewGroup viewGroup, boolean visible) {
        if (visible) {
            viewGroup.getChildAt(viewGroup.getChildCount() - 1).setVisibility(View.VISIBLE);
        } else {
            viewGroup.getChildAt(viewGroup.getChildCount() - 1).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The clone is the baseline for later rollbacks, so it must be taken from the task just
     * assigned.
     */
    public void setTask(TaskVO task) {
        this.task = task;
        originalTask = this.task.clone();
    }

    /**
     * result 1 shows the update-failed toast after restoring the field for the given type; result
     * 0 runs the follow-ups below. Types without a case change nothing locally.
     */
    public void onEditResult(EditTaskType editTaskType) {
        if (task.isCollapse()) {
            task.setCollapse(false);
        }

        if (editTaskType.getResult() == 1) {
            // Roll back the local change that failed to save
            switch (editTaskType.getTypeSub()) {
                // toggleTaskStatus already flipped the status, so flipping again restores it.
                case 100:
                    task.setStatus(task.getStatus() == 1 ? 0 : 1);
                    break;
                case 1:
                    task.setLevel(originalTask.getLevel());
                    break;
                case 8:
                    task.setRemindType(originalTask.getRemindType());
                    break;
                case 9:
                    task.setRemindFrequency(originalTask.getRemindFrequency());
                    task.setRemindTime(originalTask.getRemindTime());
                    break;
                case 102:
                    task.setCharger(originalTask.getCharger());
                    break;
                case 103:
                    task.setMembers(originalTask.getMembers());
                    break;
                case 11:
                    task.setDeadline(originalTask.getDeadline());
                    break;
                // Undoes the local flip made by toggleSubTaskStatus on currentSubTask.
                case 106:
                    currentSubTask.setStatus(currentSubTask.getStatus() == 1 ? 0 : 1);
                    break;
                default:
                    break;
            }
            Context application = AppContext.getInstance();
            ToastUtils.showToast(application, application.getResources().getString(R.string.update_task_failed_prompt));
        } else if (editTaskType.getResult() == 0) {
            switch (editTaskType.getTypeSub()) {
                case 3: //更新百分点显示
                    String value = task.getProgress() + "%";
                    mTxtProgress.setText(value);
                    break;
                // Every loaded sub-task is set to status 1 in memory, whichever way the status
                // changed. The rows show it only after the next bindTask.
                case 100: //如果完成修改，所有子任务也完成
                    if (task.getSubTasks() != null) {
                        for (SimpleTaskVO subTask : task.getSubTasks()) {
                            subTask.setStatus(1);
                        }
                    }
                    break;
                // A reminder is added only when none is set and a deadline exists. It uses
                // frequency 0 and the formatted deadline, and goes through updateRemindTime, which
                // sends its own type 9 update.
                case 8:
                    if (!TextUtils.isEmpty(task.getRemindTime()) || task.getDeadline() <= 0) {
                    } else {
                        updateRemindTime(0, DateUtils.formatDeadlineDate(task.getDeadline()));
                    }
                    break;
                // A successful reminder save becomes the new baseline for later rollbacks.
                case 9:
                    originalTask.setRemindFrequency(task.getRemindFrequency());
                    originalTask.setRemindTime(task.getRemindTime());
                    break;
                // After a new charger is saved, the charger is taken out of the member list,
                // matched by List.contains and so by TaskUserVO.equals. A type 103 member update
                // is then sent even if nothing was removed. An empty or null member list returns
                // early.
                case 102:
                    List<TaskUserVO> temp = task.getMembers();
                    if (temp == null || temp.size() <= 0) {
                        return;
                    }
                    TaskUserVO charger = task.getCharger();
                    if (temp.contains(charger)) {
                        // A copy is stored because remove changes the list in place; without it
                        // the saved baseline would lose the charger too.
                        originalTask.setMembers(new ArrayList<>(task.getMembers()));
                        temp.remove(charger);
                    }
                    taskListener.updateTask(task, new EditTaskType(103), false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Called with a picked user; the old charger is kept in originalTask so a failed type 102 save
     * can restore it.
     */
    public void changeCharger(TaskUserVO charger) {
        originalTask.setCharger(task.getCharger());
        task.setCharger(charger);
        EditTaskType editTaskType = new EditTaskType(102);
        taskListener.updateTask(task, editTaskType, false);
    }

    public void changeMembers(List<TaskUserVO> users) {
        // The old list reference is stored as is, so originalTask holds it until the result
        // arrives.
        originalTask.setMembers(task.getMembers());
        task.setMembers(users);
        EditTaskType editTaskType = new EditTaskType(103);
        taskListener.updateTask(task, editTaskType, false);
    }

    /**
     * Does nothing when no task is bound, its content is null, or the text is unchanged. Otherwise
     * it writes the text into the task and sends type 2; this is the only update here sent with
     * true.
     */
    public void saveContent() {
        String userContent = mContentEdit.getText().toString();
        if (task == null || task.getContent() == null || userContent.equals(task.getContent())) {
            return;
        }
        EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_EDIT_CONTENT);
        task.setContent(userContent);
        EditTaskType type = new EditTaskType(2);
        taskListener.updateTask(task, type, true);
    }

    /**
     * Example: "   " trims to length 0 and is invalid, and any text over 1000 characters is
     * invalid too, even if it is not blank.
     */
    public boolean isContentInvalid() {
        if (mContentEdit.getText().length() > 1000 || mContentEdit.getText().toString().trim().length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * The clear icon and the arrow are never shown together: a set deadline shows the clear icon,
     * none shows the arrow.
     */
    public void setDeadlineVisible(boolean visible) {
        if (visible) {
            //箭头消失 X出现
            mNoneDeadline.setVisibility(View.VISIBLE);
            mArrowDeadline.setVisibility(View.GONE);
        } else {
            mNoneDeadline.setVisibility(View.GONE);
            mArrowDeadline.setVisibility(View.VISIBLE);
        }
    }
}
