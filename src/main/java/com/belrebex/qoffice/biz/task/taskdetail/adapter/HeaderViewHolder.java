/*
 * Binds one task's detail header into a RecyclerView row and turns taps on it into task edits.
 * bindTask stores the task and a clone of it, fills the labels, avatars and sub-task rows, then
 * enables or disables controls by status and by TaskPermissionUtils codes. Click handlers change
 * fields on the shared task object and pass it to the presenter's updateTask with an EditTaskType
 * code. Other taps open contact, reminder and task-detail screens for a result, each with its own
 * request code. Text typed into the editor is kept in pendingContent, so a later bindTask shows it
 * instead of the stored content.
 */
package com.belrebex.qoffice.biz.task.taskdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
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

import com.belrebex.uban.R;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ToastUtils;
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

/**
 * Holds the views for one header row. bindTask must run before any click handler, because every
 * handler reads task and some write to originalTask, and only setTask sets those two fields.
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @BindView(R.id.icon_none_deadline)
    View mNoneDeadline;
    @BindView(R.id.icon_arrow_deadline)
    View mArrowDeadline;
    @BindView(R.id.txt_creator_prompt)
    TextView mTxtCreatorPrompt;
    @BindView(R.id.tv_parent_task)
    TextView txtParentTask;
    @BindView(R.id.checkbox)
    FontIcon mCheckbox;
    @BindView(R.id.btn_switch)
    FontIcon btnSwitch;
    @BindView(R.id.contentEdit)
    EditText mContentEdit;
    @BindView(R.id.text_count)
    TextView mTextCount;
    @BindView(R.id.txt_end_time)
    TextView mTxtEndTime;
    @BindView(R.id.sdv_charge)
    AvatarImageView mSdvCharge;
    @BindView(R.id.ll_detail_container)
    View llContainer;
    @BindView(R.id.ll_deadline)
    LinearLayout llDeadline;
    @BindView(R.id.ll_members)
    LinearLayout llMembers;
    @BindView(R.id.txt_members)
    TextView mTxtMembers;
    @BindView(R.id.ll_charger)
    LinearLayout llCharger;
    @BindView(R.id.sdv_member_1)
    AvatarImageView mSdvMember1;
    @BindView(R.id.sdv_member_2)
    AvatarImageView mSdvMember2;
    @BindView(R.id.sdv_member_3)
    AvatarImageView mSdvMember3;
    @BindView(R.id.fi_star)
    FontIcon mFiStar;
    @BindView(R.id.ll_star)
    LinearLayout llStar;
    @BindView(R.id.tv_remind_time)
    TextView mTvRemindTime;
    @BindView(R.id.ll_remind_time)
    LinearLayout mLlRemindTime;
    @BindView(R.id.rl_remind_time)
    RelativeLayout mRlRemindTime;
    @BindView(R.id.ll_sub_task_list)
    LinearLayout mLlSubTaskList;
    @BindView(R.id.ll_sub_task_divider)
    LinearLayout llSubTaskDivider;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    @BindView(R.id.txt_progress)
    TextView mTxtProgress;

    private Context context;
    private TaskDetailContract.TaskDetailPresenter listener;
    /**
     * The task currently shown. Handlers change it in place and then hand this same object to the
     * presenter.
     */
    private TaskVO task;
    /**
     * Clone taken in setTask. Handlers copy the value they are about to change, the deadline or
     * the level, into it just before changing task.
     */
    private TaskVO originalTask;
    private CommonDialog confirmDialog;
    /**
     * Tracks whether llContainer is shown. toggleExpand reads it and collapse resets it.
     */
    private boolean expanded = false;
    private int remindType;
    private boolean editing = false;
    private TimePickerDialog deadlinePicker;

    /**
     * Sub-task whose checkbox was tapped last, read from the view's tag. toggleSubTaskStatus acts
     * on it, including when the confirm dialog calls it later.
     */
    private SimpleTaskVO currentSubTask;
    /**
     * Editor text that differs from the task content, or null when the two match. bindTask shows
     * it in place of the stored content.
     */
    private String pendingContent;

    public HeaderViewHolder(View itemView, TaskDetailContract.TaskDetailPresenter listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        context = itemView.getContext();
    }

    /**
     * The annotation routes taps on these eight views here. The sub_checkbox case is reached only
     * through the setOnClickListener(this) that bindTask does on each sub-task row.
     */
    @OnClick({R.id.checkbox, R.id.btn_switch, R.id.ll_members, R.id.ll_charger, R.id.ll_star, R.id.ll_progress, R.id.ll_deadline, R.id.icon_none_deadline})
    @Override
    public void onClick(View v) {
        // Every tap closes the soft keyboard first, including taps that are then refused.
        hideKeyboard();
        switch (v.getId()) {
            case R.id.checkbox:
                // Nothing happens without permission code 15. A status of 1 flips back to 0, and
                // any other status flips to 1.
                if (TaskPermissionUtils.checkPermission(15, task, false)) {
                    if (task.getStatus() == 1) {
                        // Reopening is refused while the parent's status is also 1.
                        if (task.getParentStatus() == 1) {
                            ToastUtils.showToastResource(AppContext.get(), R.string.error_higher_level_is_finished);
                            return;
                        }

                        EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_RESTORE);
                        toggleTaskStatus();
                    } else {
                        EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_FINISH);
                        // A null or empty sub-task list toggles at once. Otherwise the toggle
                        // waits for the dialog's onConfirm.
                        if (task.getSubTasks() == null || task.getSubTasks().size() == 0) {
                            toggleTaskStatus();
                        } else {
                            // The dialog is rebuilt on each tap and kept in a field. The sub-task
                            // branch below builds the same dialog.
                            confirmDialog = new CommonDialog(v.getContext(),
                                    new CommonDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            toggleTaskStatus();
                                        }
                                    });
                            Resources resources = v.getResources();
                            confirmDialog.setTitle(resources.getString(R.string.finish_task_title));
                            TextView contentView = (TextView) LayoutInflater.from(v.getContext()).inflate(R.layout.dialog_text_view, null);
                            contentView.setText(resources.getString(R.string.finish_task_content));
                            confirmDialog.setCustomView(contentView);
                            confirmDialog.show();
                        }
                    }
                }
                break;
            case R.id.btn_switch:
                toggleExpand();
                break;
            case R.id.ll_charger:
                EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_CHARGER);
                // With permission code 5, a contact picker opens under request code 1001. Without
                // it, the tap only opens the current charger's profile.
                if (TaskPermissionUtils.checkPermission(5, task, false)) {
                    SelectPersonActivity.startCommonActivityForResult((Activity) v.getContext(),
                            1, 1, 0, 49, 1001);
                } else {
                    TaskUserVO charger = task.getCharger();
                    PersonDetailActivity.startFromUid(context, charger.getName(), charger.getUid(),
                            null, FriendSource.SOURCE_CONTACTS);
                }
                break;
            case R.id.ll_deadline:
                EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_DEADLINE);
                if (TaskPermissionUtils.checkPermission(11, task, false)) {
                    // Saves the current deadline before the picker can change it.
                    // onDeadlineSelected saves it again before writing the new value.
                    originalTask.setDeadline(task.getDeadline());
                    showDeadlinePicker();
                }
                break;
            case R.id.icon_none_deadline:
                // bindTask reads a deadline of 0 as no deadline and then empties the date label
                // and shows the arrow icon.
                task.setDeadline(0);
                listener.updateTask(task, new EditTaskType(11), false);
                setDeadlineVisible(false);
                break;
            case R.id.ll_members:
                EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_MEMBERS);
                // With no members, the plain picker opens. Otherwise the current members go to the
                // receiver picker. Both use request code 1002, so one result path handles either.
                if (null == task.getMembers() || task.getMembers().isEmpty()) {
                    SelectPersonActivity.startCommonActivityForResult((Activity) v.getContext(),
                            1, 500, 0, 49, 1002);
                } else {

                    ArrayList<UserVo> members = new ArrayList<>();
                    for (TaskUserVO user : task.getMembers()) {
                        UserVo userVo = new UserVo();
                        userVo.uid = Long.valueOf(user.getUid());
                        userVo.name = user.getName();
                        members.add(userVo);
                    }

                    // Permission code 7 decides the mode passed to the receiver picker: 0 when the
                    // permission is held, 1 otherwise.
                    boolean isEditable = TaskPermissionUtils.checkPermission(7, task, false);
                    SelectReceiverActivity.startCommonActivityForResult((Activity) v.getContext(),
                            1, 500, 0, 49, members,
                            isEditable ? 0 : 1, 1002);
                }
                break;
            case R.id.ll_star:
                // Starring needs permission code 1. toggleStar flips the level and sends the
                // change.
                if (TaskPermissionUtils.checkPermission(1, task, false)) {
                    toggleStar();
                }
                break;
            case R.id.ll_progress:
                // Hands the current progress value to the presenter's onTabSelected; nothing is
                // edited here.
                listener.onTabSelected(task.getProgress());
                break;
            case R.id.sub_checkbox:
                // bindTask tags each sub-task checkbox with its SimpleTaskVO, so the tag tells
                // which row was tapped.
                currentSubTask = (SimpleTaskVO) v.getTag();
                if (currentSubTask != null) {
                    if (currentSubTask.getStatus() == 1) {
                        // A sub-task can't be reopened while this task's own status is 1.
                        if (task.getStatus() == 1) {
                            ToastUtils.showToastResource(AppContext.get(), R.string.error_higher_level_is_finished);
                            return;
                        }

                        EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_SUB_RESTORE);
                        toggleSubTaskStatus();
                    } else {
                        EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_SUB_FINISH);

                        // Finishing a sub-task that has sub-tasks of its own asks for confirmation
                        // first. A count of 0 toggles at once.
                        if (currentSubTask.getSubTaskCount() == 0) {
                            toggleSubTaskStatus();
                        } else {
                            confirmDialog = new CommonDialog(v.getContext(),
                                    new CommonDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            toggleSubTaskStatus();
                                        }
                                    });
                            Resources resources = v.getResources();
                            confirmDialog.setTitle(resources.getString(R.string.finish_task_title));
                            TextView contentView = (TextView) LayoutInflater.from(v.getContext()).inflate(R.layout.dialog_text_view, null);
                            contentView.setText(resources.getString(R.string.finish_task_content));
                            confirmDialog.setCustomView(contentView);
                            confirmDialog.show();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Builds the picker once with the date-only pattern and reuses it on later taps. Its starting
     * Calendar is the moment the picker was first created.
     */
    private void showDeadlinePicker() {
        if (deadlinePicker == null) {
            deadlinePicker = new TimePickerDialog(context, "yyyy-MM-dd",
                    date -> onDeadlineSelected(date), Calendar.getInstance());
            deadlinePicker.setFormatStyle(1);
        }

        deadlinePicker.show();
    }

    /**
     * Receives the picked date as text in the picker's yyyy-MM-dd form and stores the new
     * deadline.
     */
    private void onDeadlineSelected(String date) {
        // Appending 23:59 makes a yyyy-MM-dd value read as yyyy-MM-dd 23:59. A reminder set
        // earlier on the same day is then not later than the deadline, so it is kept.
        date += " 23:59";
        // a deadline earlier than the reminder clears the reminder
        if (!TextUtils.isEmpty(task.getRemindTime()) && DateUtils.parseTime(date) < DateUtils.parseTime(task.getRemindTime())) {
            ToastUtils.showToastResource(context, R.string.modify_task_deadline_timer);
            // updateRemind sends its own edit first. The presenter then gets two updateTask calls:
            // the reminder edit with code 9, then the deadline edit below.
            updateRemind(-1, "");
        }
        originalTask.setDeadline(task.getDeadline());
        // The date text goes through TaskUtils.toEndOfDay and DateUtils.toMillis to become the
        // millisecond deadline that bindTask compares with System.currentTimeMillis.
        task.setDeadline(DateUtils.toMillis(TaskUtils.toEndOfDay(date)));
        listener.updateTask(task, new EditTaskType(11), false);
        // Shows the clear-deadline icon and hides the arrow, as bindTask does for any non-zero
        // deadline.
        setDeadlineVisible(true);
    }

    /**
     * Builds a new TaskVO that carries only the sub-task's id and content, the flipped status and
     * this task's firstId. It is sent with edit code 106.
     */
    private void toggleSubTaskStatus() {
        TaskVO t = new TaskVO();
        t.setTaskId(currentSubTask.getTaskId());
        t.setContent(currentSubTask.getContent());
        t.setStatus(currentSubTask.getStatus() == 1 ? 0 : 1);
        t.setFirstId(task.getFirstId());

        // Flips the row's own model as well, so a second tap before the next bindTask sees the new
        // status.
        currentSubTask.setStatus(currentSubTask.getStatus() == 1 ? 0 : 1);

        listener.updateTask(t, new EditTaskType(106), false);
    }

    /**
     * Passes the current reminder frequency and time, plus the deadline label's text, to the
     * reminder screen. The keyboard is closed first.
     */
    @OnClick(2131298495)
    public void onSelectRemindTime(View view) {
        hideKeyboard();
        TaskNavigator.getInstance().startReminderTime((Activity) view.getContext(),
                task.getRemindFrequency(), task.getRemindTime(), this.getEndTimeText());
    }

    /**
     * Clears the editing flag and hides the soft input attached to the content editor.
     */
    public void hideKeyboard() {
        editing = false;
        DensityUtils.hideSoftInput(context, mContentEdit);
    }

    /**
     * A frequency of -1 means no reminder: the label shows the none text and the remind type
     * becomes 0. Any other frequency sets type 4 and leaves the label for bindTask to redraw. In
     * both cases the fields go out with edit code 9.
     */
    public void updateRemind(int remindFrequency, String remindTime) {
        if (remindFrequency == -1) {
            mTvRemindTime.setText(R.string.none_time);
            task.setRemindType(0);
        } else {
            task.setRemindType(4);
        }
        task.setRemindFrequency(remindFrequency);
        task.setRemindTime(remindTime);

        listener.updateTask(task, new EditTaskType(9), false);
    }

    /**
     * Flips status between 1 and 0 and sends it with edit code 100. Any value other than 1 becomes
     * 1. The checkbox icon is redrawn only when bindTask runs again.
     */
    private void toggleTaskStatus() {
        task.setStatus(task.getStatus() ==
                1 ? 0 : 1);
        EditTaskType editTaskType = new EditTaskType(100);
        listener.updateTask(task, editTaskType, false);
    }

    /**
     * Level 0 becomes 1, and any other level becomes 0; for example, 2 becomes 0. The old level is
     * saved into originalTask first, then the change goes out with edit code 1.
     */
    private void toggleStar() {
        int l = task.getLevel();
        originalTask.setLevel(l);
        if (l == 0) {
            EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_STAR);
            task.setLevel(1);
        } else {
            EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_UNSTAR);
            task.setLevel(0);
        }
        EditTaskType editTaskType = new EditTaskType(1);
        listener.updateTask(task, editTaskType, false);
    }

    /**
     * Switches the detail container between shown and gone and swaps the switch icon to match.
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

    /**
     * bindTask also calls this when the task reports isCollapse, so such a task opens with the
     * details hidden.
     */
    private void collapse() {
        expanded = false;
        llContainer.setVisibility(View.GONE);
        btnSwitch.setText(btnSwitch.getResources().getString(R.string.icon_font_shouyezhankai));
    }

    /**
     * Status 1 draws the checked glyph in c_gray2. Every other value draws the empty box in
     * c_gray4. Used for both the main checkbox and the sub-task checkboxes.
     */
    private void setCheckIcon(FontIcon iconTextView, int status) {
        Resources resources = iconTextView.getResources();
        if (status == 1) {
            iconTextView.setText(resources.getString(R.string.icon_font_fangxuanzhong));
            iconTextView.setTextColor(resources.getColor(R.color.c_gray2));
        } else {
            iconTextView.setText(resources.getString(R.string.icon_font_fangxuankuang));
            iconTextView.setTextColor(resources.getColor(R.color.c_gray4));
        }
    }

    /**
     * Only level 1 shows the filled yellow star. Any other level, 0 or not, shows the gray
     * outline.
     */
    private void setStarIcon(int level, Resources resources) {
        if (level == 1) {
            mFiStar.setTextColor(resources.getColor(R.color.c_a_yellow));
            mFiStar.setText(resources.getString(R.string.icon_font_xingbiaoxuanzhong));
        } else {
            mFiStar.setTextColor(resources.getColor(R.color.c_gray4));
            mFiStar.setText(resources.getString(R.string.icon_font_xingbiao));
        }
    }

    /**
     * A single instance serves every bind. bindTask removes it and then adds it again, so it is
     * attached only once.
     */
    private TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text equal to the task content clears pendingContent, as nothing is left to save.
            if (s.length() > 1000) {
                mTextCount.setTextColor(AppContext.get().getResources().getColor(R.color.c_a_red));
            } else {
                mTextCount.setTextColor(AppContext.get().getResources().getColor(R.color.c_gray4));
            }
            mTextCount.setText("" + s.length());
            pendingContent = s.toString().equals(task.getContent()) ? null : s.toString();
        }
    };

    /**
     * Returns the deadline label's text, which bindTask empties when the deadline is 0.
     */
    private String getEndTimeText() {
        return mTxtEndTime.getText().toString();
    }

    /**
     * Redraws the header from the given task. task and originalTask are replaced first, so
     * handlers fired after this act on the new task.
     */
    public void bindTask(TaskVO task) {
        setTask(task);
        // This local context shadows the field and comes from the checkbox view.
        Context context = mCheckbox.getContext();
        Resources resources = mCheckbox.getResources();

        //status
        setCheckIcon(mCheckbox, task.getStatus());

        //parent task
        if (task.getParentId() == 0 || TextUtils.isEmpty(task.getParentContent())) {
            txtParentTask.setVisibility(View.GONE);
        } else {
            txtParentTask.setText(resources.getString(R.string.parent_task, task.getParentContent()));
            txtParentTask.setVisibility(View.VISIBLE);
        }

        //content
        if (task.getContent() != null) {
            String content;
            // Unsaved editor text takes priority over the stored content, so rebinding during an
            // edit keeps what was typed. Stored content is trimmed before it is shown.
            if (pendingContent != null) {
                content = pendingContent;
            } else {
                content = task.getContent().trim();
            }
            mTextCount.setText("" + content.length());
            // Status 1 strikes through the whole text, with the span covering index 0 to the full
            // length.
            if (this.task.getStatus() == 1) {
                SpannableString s = new SpannableString(content);
                StrikethroughSpan span = new StrikethroughSpan();
                s.setSpan(span, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mContentEdit.setText(s);
            } else {
                mContentEdit.setText(content);
            }

            mContentEdit.requestFocus();
        }
        // Removing before adding keeps exactly one watcher attached, however many times bindTask
        // runs.
        mContentEdit.removeTextChangedListener(contentWatcher);
        mContentEdit.addTextChangedListener(contentWatcher);

        //创建人
        TaskUserVO creator = task.getCreator();
        // The creator prompt and the deadline are drawn only when a creator is present.
        if (creator != null) {
            mTxtCreatorPrompt.setText(resources.getString(R.string.task_detail_create_prompt, TaskUtils.ellipsize(creator.getName()), DateUtils.formatCreateTime(task.getCreateTime())));

            //deadline
            if (task.getDeadline() == 0) {
                mTxtEndTime.setText("");
                setDeadlineVisible(false);
            } else {
                setDeadlineVisible(true);
                mTxtEndTime.setText(DateUtils.formatDeadline(task.getDeadline()));
                // A deadline already past, compared in epoch milliseconds with the current time,
                // is drawn in c_brand. A deadline still to come is drawn in c_gray4.
                if (task.getDeadline() < System.currentTimeMillis()) {
                    mTxtEndTime.setTextColor(resources.getColor(R.color.c_brand));
                } else {
                    mTxtEndTime.setTextColor(resources.getColor(R.color.c_gray4));
                }
            }
        }

        //负责人
        TaskUserVO charger = task.getCharger();
        if (charger != null) {
            mSdvCharge.setCurrentOrgNameAvatar(charger.getName(), charger.getUid());
        }
        // Progress is shown with a percent sign, e.g. 40 becomes 40%. The row is disabled when
        // status is 1.
        mTxtProgress.setText(task.getProgress() + "%");
        if (task.getStatus() == 1) {
            llProgress.setEnabled(false);
        } else {
            llProgress.setEnabled(true);
        }

        //任务执行者
        List<TaskUserVO> members = task.getMembers();
        if (null != members) {
            int memberCount = members.size();
            int showCount;
            // At most three avatars are filled.
            if (memberCount >= 3) {
                showCount = 3;
            } else {
                showCount = memberCount;
            }

            // The array runs in reverse order, so the first member fills mSdvMember3, the second
            // fills mSdvMember2 and the third fills mSdvMember1.
            AvatarImageView[] sdvs = {mSdvMember3, mSdvMember2, mSdvMember1};
            for (int i = 0; i < showCount; ++i) {
                TaskUserVO userVO = members.get(i);
                sdvs[i].setCurrentOrgNameAvatar(userVO.getName(), userVO.getUid());
                sdvs[i].setVisibility(View.VISIBLE);
            }
            // Above three members, a posted runnable reveals the more label. Any earlier pending
            // post is removed first, so only one runs.
            if (memberCount > 3) {
                mTxtMembers.removeCallbacks(showMembersRunnable);
                mTxtMembers.post(showMembersRunnable);
                mTxtMembers.setText(resources.getString(R.string.task_member_more, memberCount));
            } else {
                mTxtMembers.setVisibility(View.GONE);
                // Hides unused slots from the end of the array. With 1 member, i=3 hides
                // mSdvMember1 and i=2 hides mSdvMember2, which leaves mSdvMember3. INVISIBLE keeps
                // their space in the layout.
                if (memberCount < 3) {
                    for (int i = 3; i > memberCount; --i) {
                        sdvs[i - 1].setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        //星星
        setStarIcon(task.getLevel(), resources);

        //子任务
        mLlSubTaskList.removeAllViews();
        List<SimpleTaskVO> subtasks = task.getSubTasks();
        int i = 0;
        if (subtasks != null && subtasks.size() > 0) {
            for (SimpleTaskVO st : subtasks) {
                // Inflated with attachToRoot set to false; addView below attaches it.
                View child = LayoutInflater.from(context).inflate(R.layout.item_task_detail_subtask, mLlSubTaskList, false);
                TextView txtSubTaskContent = (TextView) child.findViewById(R.id.txt_sub_task_content);
                // A row strikes its text through when the sub-task's own status is 1, as the main
                // content does.
                String stc = st.getContent().trim();
                if (st.getStatus() == 1) {
                    SpannableString s = new SpannableString(stc);
                    StrikethroughSpan span = new StrikethroughSpan();
                    s.setSpan(span, 0, stc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txtSubTaskContent.setText(s);
                } else {
                    txtSubTaskContent.setText(stc);
                }
                FontIcon subCheckbox = (FontIcon) child.findViewById(R.id.sub_checkbox);
                setCheckIcon(subCheckbox, st.getStatus());
                // The checkbox uses this holder as its listener and carries the sub-task as its
                // tag, which the sub_checkbox case in onClick reads.
                subCheckbox.setOnClickListener(this);
                subCheckbox.setTag(st);
                // Without permission code 15 on the sub-task itself, its checkbox is disabled and
                // drawn in c_gray2.
                if (!TaskPermissionUtils.checkPermission(15, st, false)) {
                    subCheckbox.setEnabled(false);
                    subCheckbox.setTextColor(mCheckbox.getResources().getColor(R.color.c_gray2));
                }

                // Only the first row keeps fi_sub_mark visible. Later rows hide it but keep its
                // space.
                if (i > 0) {
                    View markMark = child.findViewById(R.id.fi_sub_mark);
                    markMark.setVisibility(View.INVISIBLE);
                }

                mLlSubTaskList.addView(child);
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.onEvent(AnalyticsEvents.TASK_DETAIL_SUB_OPEN);
                        // Opens the sub-task's detail under request code 1005, passing this task's
                        // firstId as read at the moment of the tap.
                        TaskNavigator.getInstance().startTaskDetailForResult(v.getContext(),
                                st.getTaskId(), HeaderViewHolder.this.task.getFirstId(), 1005);
                    }
                });
                ++i;
            }
            // The divider shows only when at least one sub-task row was added.
            llSubTaskDivider.setVisibility(View.VISIBLE);
        } else {
            llSubTaskDivider.setVisibility(View.GONE);
        }

        //提醒
        remindType = task.getRemindType();
        // The label is rewritten only when a reminder exists. A frequency of -1 or a null time
        // leaves the current text as it is.
        if (task.getRemindFrequency() != -1 && task.getRemindTime() != null) {
            TaskUtils.RemindInfo remindInfo = TaskUtils.parseRemindTime(task.getRemindFrequency(),
                    task.getRemindTime());
            String showRemindTime = remindInfo.text + " " + remindInfo.time;
            mTvRemindTime.setText(showRemindTime);
        }

        if (task.isCollapse()) {
            collapse();
        }

        // Order matters here. setEditableByStatus re-enables everything for a task whose status
        // isn't 1, and applyPermissions then disables what permissions forbid. The reverse order
        // would re-enable forbidden controls.
        setEditableByStatus(task.getStatus());
        applyPermissions();
        listener.onMoreClicked();
    }

    /**
     * This method only disables and never enables. For the progress, deadline and reminder rows it
     * also hides their last child, and a refused checkbox is drawn in c_gray2.
     */
    private void applyPermissions() {
        if (!checkPermissionAndDisable(mCheckbox, 15)) {
            mCheckbox.setTextColor(mCheckbox.getResources().getColor(R.color.c_gray2));

        }
        checkPermissionAndDisable(mContentEdit, 2);
        checkPermissionAndDisable(llStar, 1);
        boolean result = checkPermissionAndDisable(llProgress, 3);
        if (!result) {
            setLastChildVisible(llProgress, result);
        }
        result = checkPermissionAndDisable(llDeadline, 11);
        if (!result) {
            setLastChildVisible(llDeadline, result);
        }
        result = checkPermissionAndDisable(mRlRemindTime, 9);
        if (!result) {
            setLastChildVisible(mRlRemindTime, result);
        }
    }

    /**
     * Returns the permission result and disables the view only when it is false. An allowed view
     * keeps whatever enabled state it already had.
     */
    private boolean checkPermissionAndDisable(View view, int operate) {
        boolean permission = TaskPermissionUtils.checkPermission(operate, task, false);
        if (!permission) {
            view.setEnabled(false);
        }
        return permission;
    }

    /**
     * Status 1 locks the editable rows, and any other status unlocks them.
     */
    private void setEditableByStatus(int status) {
        if (status == 1) {
            setEditableEnabled(false);
        } else {
            setEditableEnabled(true);
        }
    }

    /**
     * Sets the enabled state of the editor and six rows. It also shows or hides the last child of
     * four of them; llStar and mLlRemindTime keep their children unchanged.
     */
    private void setEditableEnabled(boolean enabled) {
        mContentEdit.setEnabled(enabled);
        llProgress.setEnabled(enabled);
        llDeadline.setEnabled(enabled);
        llMembers.setEnabled(enabled);
        llStar.setEnabled(enabled);
        mLlRemindTime.setEnabled(enabled);
        mRlRemindTime.setEnabled(enabled);
        setLastChildVisible(llProgress, enabled);
        setLastChildVisible(llDeadline, enabled);
        setLastChildVisible(llMembers, enabled);
        setLastChildVisible(mRlRemindTime, enabled);
    }

    /**
     * Acts on the group's last child only. The group needs at least one child, because
     * getChildAt(-1) returns null. INVISIBLE keeps the child's space, so the row does not shift.
     */
    private void setLastChildVisible(ViewGroup viewGroup, boolean visible) {
        if (visible) {
            viewGroup.getChildAt(viewGroup.getChildCount() - 1).setVisibility(View.VISIBLE);
        } else {
            viewGroup.getChildAt(viewGroup.getChildCount() - 1).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Keeps the given object as task and a clone of it as originalTask. Handlers write values they
     * are about to change into the clone.
     */
    public void setTask(TaskVO task) {
        this.task = task;
        originalTask = this.task.clone();
    }

    /**
     * true shows mNoneDeadline and hides mArrowDeadline, and false does the opposite, so exactly
     * one of the two is visible.
     */
    public void setDeadlineVisible(boolean visible) {
        if (visible) {
            mNoneDeadline.setVisibility(View.VISIBLE);
            mArrowDeadline.setVisibility(View.GONE);
        } else {
            mNoneDeadline.setVisibility(View.GONE);
            mArrowDeadline.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posted to the label rather than run inline, so the more label turns visible on a later turn
     * of the view's message queue.
     */
    private Runnable showMembersRunnable = new Runnable() {
        @Override
        public void run() {
            mTxtMembers.setVisibility(View.VISIBLE);
        }
    };

}
