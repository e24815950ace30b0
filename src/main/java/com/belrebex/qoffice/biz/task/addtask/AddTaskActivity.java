/*
 * Lets the user create a task, or a sub-task when the screen is launched with a parent task id.
 * The user's choices are kept in activity fields: content text, charger, collaborator members,
 * deadline, star level and reminder settings. Click handlers update those fields, and so does
 * onActivityResult when the person pickers and the reminder screen return. onCreate gives the
 * parent id to the presenter and asks it for the current user and initial data, and the presenter
 * answers through the view callbacks such as onUserSelected and showTask. onFinishClick validates
 * the fields, builds a TaskVO from them and hands it to the presenter, and onTaskSaved then either
 * opens the task list or returns the task as this screen's result.
 */
package com.belrebex.qoffice.biz.task.addtask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.widget.timepicker.OnTimeSelectedListener;
import com.belrebex.core.widget.timepicker.TimePickerDialog;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.task.TaskNavigator;
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.qoffice.biz.task.util.TaskUtils;
import com.belrebex.qoffice.file.EventTracker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Views are bound by ButterKnife in onCreate, so no bound view may be touched before
 * ButterKnife.bind has run.
 */
public class AddTaskActivity extends SwipeBackActivity implements AddTaskContract.View {

    /**
     * Title text, set in onCreate to the sub-task or task title depending on whether a "taskId"
     * extra was passed.
     */
    @BindView(com.happly.link.R.id.title)
    TextView                      tittleTV;
    /**
     * Made visible and filled with the parent task's content by showTask.
     */
    @BindView(com.belrebex.uban.R.id.tv_parent_task)
    TextView                      mTvParentTask;
    /**
     * 任务内容输入框
     */
    @BindView(com.belrebex.uban.R.id.edit_task)
    EditText                      mEditTask;
    /**
     * 任务负责人头像
     */
    @BindView(com.belrebex.uban.R.id.img_head_user)
    AvatarImageView               mImgHeadUser;
    /**
     * 任务内容字数
     */
    @BindView(com.belrebex.uban.R.id.text_count)
    TextView                      mTextCount;
    /**
     * 协作人头像1
     */
    @BindView(com.belrebex.uban.R.id.img_attender1)
    AvatarImageView               mImgAttender1;
    /**
     * 协作人头像2
     */
    @BindView(com.belrebex.uban.R.id.img_attender2)
    AvatarImageView               mImgAttender2;
    /**
     * 协作人头像3
     */
    @BindView(com.belrebex.uban.R.id.img_attender3)
    AvatarImageView               mImgAttender3;
    /**
     * 协作人省略号
     */
    @BindView(com.belrebex.uban.R.id.tv_ellipsis)
    TextView                      mTvEllipsis;
    /**
     * 协作人数量
     */
    @BindView(com.belrebex.uban.R.id.tv_attender_count)
    TextView                      mTvAttenderCount;


    /**
     * Holds the formatted deadline, or empty text when there is no deadline.
     */
    @BindView(com.belrebex.uban.R.id.tv_deadline)
        TextView mTvDeadline;

    /**
     * 截止时间清除
     */
    @BindView(com.belrebex.uban.R.id.icon_arrow_layout)
    View mNoneDeadline;
    /**
     * Clicking this view runs onClearDeadline; updateDeadlineViews shows it only while no deadline
     * is set and shows mNoneDeadline otherwise.
     */
    @BindView(com.belrebex.uban.R.id.icon_arrow_deadline)
    View mArrowDeadline;
    /**
     * 优先级
     */
    @BindView(com.belrebex.uban.R.id.icon_star)
    FontIcon                      mIconStar;

    /**
     * Reminder summary, written by refreshRemindTime and by showTask.
     */
    @BindView(com.belrebex.uban.R.id.tv_remind_time)
    TextView                      mTvRemindTime;
    @BindView(com.belrebex.uban.R.id.rl_remind_time)
    RelativeLayout                mRlRemindTime;

    AddTaskPresenter presenter;

    /**
     * Collaborators other than the charger; onUserSelected and onMembersSelected both strip the
     * charger out, and onFinishClick sends this list unchanged in the task.
     */
    private List<TaskUserVO> members = new ArrayList<>();

    /**
     * Whether handleKeyBoard last opened the soft keyboard; every path that hides the keyboard
     * resets it to false so the next toggle opens it again.
     */
    private boolean      keyboardShown     = false;
    /**
     * 父任务id
     */
    private long         parentId;
    /**
     * 根任务id
     */
    private long         firstId;
    /**
     * 任务截止时间
     */
    private long         deadline;
    /**
     * 优先级;1:标星；0：不标星
     */
    private int          level;
    /**
     * 创建人
     */
    private TaskUserVO   creator;
    /**
     * 负责人
     */
    private TaskUserVO   charger;

    /**
     * 0 means no reminder; onActivityResult sets it to 4 whenever a frequency other than -1 comes
     * back.
     */
    private int remindType;
    /**
     * -1 means no reminder, which refreshRemindTime shows as the "none" text; a value of 0
     * triggers the check that the reminder is not later than the deadline.
     */
    private int remindFrequency = -1;
    /**
     * Read together with remindFrequency by TaskUtils.parseRemindTime; onFinishClick rejects a
     * nonzero remindType when this is empty.
     */
    private String remindTime;

    /**
     * Time in milliseconds of the last finish tap that got past validation; 0 means no such tap
     * yet.
     */
    private long lastClickTime;
    /**
     * When it equals "index", onTaskSaved opens the task list instead of returning a result.
     */
    private String fromPage;

    /**
     * The "taskId" extra is added only for a non-null id; onCreate checks whether the extra
     * exists, not its value, so passing 0L still gives the sub-task title.
     */
    public static Intent createIntent(Context context, Long parentId) {
        Intent intent = new Intent(context, AddTaskActivity.class);
        if (parentId != null) {
            intent.putExtra("taskId", parentId);
        }
        return intent;
    }

    /**
     * Live character counter for the content box, with the same 1000 limit onFinishClick enforces;
     * for example 1001 characters shows "1001" in red and 1000 shows "1000" in gray.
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
            if (s.length() > 1000) {
                mTextCount.setTextColor(getResources().getColor(R.color.c_a_red));
            } else {
                mTextCount.setTextColor(getResources().getColor(com.belrebex.uban.R.color.c_gray4));
            }
            mTextCount.setText(s.length() + "");
        }
    };

    /**
     * Takes a picked timestamp, formats it to a date string and sets the deadline to the end of
     * that day. An empty formatted string clears the deadline instead.
     */
    private OnTimeSelectedListener deadlineTimeListener = new OnTimeSelectedListener() {
        @Override
        public void onTimeSelected(long time) {
            String dateStr = DateUtils.formatTimestamp(time);
            if (TextUtils.isEmpty(dateStr)) {
                deadline = 0;
                mTvDeadline.setText("");
                return;
            }
            // Only a reminder with frequency 0 is compared with the deadline; if its time parses
            // later than the end of the new deadline day, the reminder is dropped and a toast
            // explains why.
            if (remindFrequency == 0) {
                TaskUtils.RemindInfo remindInfo = TaskUtils.parseRemindTime(remindFrequency, remindTime);
                if (DateUtils.parseDate(remindInfo.time) > DateUtils.parseDate(TaskUtils.toEndOfDay(dateStr))) {
                    ToastUtils.showToastResource(AddTaskActivity.this, com.belrebex.uban.R.string.error_create_task_timer_after_remind);
                    remindType = 0;
                    remindFrequency = -1;
                    remindTime = "";
                    refreshRemindTime();
                }
            }
            // The deadline is stored even when the reminder was just dropped, so the new date
            // always wins over the old reminder.
            deadline = DateUtils.parseDateTime(TaskUtils.toEndOfDay(dateStr));
            mTvDeadline.setText(DateUtils.formatDateTime(deadline));
            updateDeadlineViews(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.activity_add_task);
        ButterKnife.bind(this);

        // fromPage stays null when the extra is absent, which sends onTaskSaved down the setResult
        // path.
        if (getIntent().hasExtra("fromPage")) {
            fromPage = getIntent().getStringExtra("fromPage");
        }

        // parentId keeps its default 0 for a top-level task; onFinishClick uses a nonzero parentId
        // to log the sub-task event.
        if (getIntent().hasExtra("taskId")) {
            parentId = getIntent().getLongExtra("taskId", 0);
            tittleTV.setText(getString(com.belrebex.uban.R.string.title_add_sub_task));
        } else {
            tittleTV.setText(getString(com.belrebex.uban.R.string.title_add_task));
        }

        // The presenter gets this activity as its view, so its callbacks land in the overridden
        // methods below.
        presenter = new AddTaskPresenter(this);

        mEditTask.addTextChangedListener(contentWatcher);

        // The parent id is handed over before init, so it is already in place when init runs.
        presenter.setTaskId(parentId);

        //默认任务作者为登陆用户
        creator = presenter.buildCurrentUser();
        //默认负责人为登陆用户
        presenter.selectUser(creator);
        // Runs after setTaskId and selectUser, so both the parent id and the default charger are
        // set when it starts.
        presenter.init();

        // Builds the deadline picker once; the later call from onSelectDeadline does nothing
        // because the field is no longer null.
        initDeadlinePicker();
    }

    /**
     * Created lazily by initDeadlinePicker and then reused for every deadline pick.
     */
    private TimePickerDialog deadlinePicker;

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the debounce stamp means the first finish tap after coming back to the screen
        // is never ignored.
        lastClickTime = 0;
    }

    //完成
    @OnClick(com.belrebex.uban.R.id.btn_right)
    public void onFinishClick() {
        EventTracker.onEvent(AnalyticsEvents.TASK_ADD_FINISH);

        String errorMsg = null;
        // The blank check uses trimmed text, while the 1000 limit counts the raw text including
        // surrounding spaces, the same count the counter shows.
        if (mEditTask.getText().toString().trim().length() == 0) {
            errorMsg = getString(com.belrebex.uban.R.string.error_task_content_empty);
        } else if (mEditTask.getText().length() > 1000) {
            errorMsg = getString(com.belrebex.uban.R.string.error_task_content_exceed);
        } else if (deadline != 0 && deadline < System.currentTimeMillis()) {
            errorMsg = getString(com.belrebex.uban.R.string.error_task_deadline);
        } else {
            long now = System.currentTimeMillis();
            //防止快速点击
            if (lastClickTime != 0 && (now - lastClickTime) <= 500) {
                return;
            }
            lastClickTime = now;
            // This check runs after lastClickTime is updated, so a quick retap right after this
            // error is also ignored.
            if (remindType != 0 && TextUtils.isEmpty(remindTime) ) {
                errorMsg = getString(com.belrebex.uban.R.string.error_task_remind_time);
            } else {
                TaskVO task = new TaskVO();
                task.setParentId(parentId);
                task.setFirstId(firstId);
                task.setContent(mEditTask.getText().toString().trim());
                task.setDeadline(deadline);
                task.setLevel(level);
                task.setCreator(creator);
                task.setCharger(charger);
                task.setMembers(members);
                task.setRemindType(remindType);
                task.setRemindFrequency(remindFrequency);
                task.setRemindTime(remindTime);
                task.setCreateTime(System.currentTimeMillis());
                // A new task starts with its modify time equal to its create time.
                task.setModifyTime(task.getCreateTime());
                // The filter type comes from the creator and charger uids; both are set before the
                // user can tap finish, in onCreate and again by showTask for sub-tasks.
                task.setFilterType(TaskUtils.getTaskRole(task.getCreator().getUid(), task.getCharger().getUid()));
                presenter.saveTask(task);
                if (parentId != 0) {
                    EventTracker.onEvent(AnalyticsEvents.TASK_ADD_SUB_TASK);
                }
            }
        }
        // At most one toast is shown, for the first check that failed.
        if (!TextUtils.isEmpty(errorMsg)) {
            showToast(errorMsg);
        }
    }

    //返回
    @OnClick(com.belrebex.uban.R.id.btn_left)
    public void onBackClick() {
        // Any text, even whitespace, asks for confirmation before leaving; otherwise the keyboard
        // is hidden and the screen closes at once.
        if (mEditTask.getText().length() > 0) {
            confirmLeave();
        } else {
            keyboardShown = false;
            DensityUtils.hideKeyboard(this, mEditTask);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rule as the on-screen back button.
        if (mEditTask.getText().length() > 0) {
            confirmLeave();
        } else {
            super.onBackPressed();
        }
    }

    //软件盘开关
    @OnClick(com.belrebex.uban.R.id.icon_keyboard)
    public void handleKeyBoard() {
        EventTracker.onEvent(AnalyticsEvents.TASK_ADD_KEYBOARD);
        // Toggles the keyboard using the tracked flag rather than asking the system whether it is
        // shown.
        if (!keyboardShown) {
            keyboardShown = true;
            DensityUtils.showKeyboard(this, mEditTask);
        } else {
            keyboardShown = false;
            DensityUtils.hideKeyboard(this, mEditTask);
        }
    }

    //选择负责人
    @OnClick(com.belrebex.uban.R.id.icon_head_user)
    public void onSelectHead() {
        // Hides the keyboard and opens the person picker; the result comes back under
        // REQ_CODE_SELECT_CHARGER, where only the first selected user is used.
        EventTracker.onEvent(AnalyticsEvents.TASK_ADD_CHARGER);
        keyboardShown = false;
        DensityUtils.hideKeyboard(this, mEditTask);
        //选择人
        SelectPersonActivity.startCommonActivityForResult(this,
                1,
                1,
                0,
                49,
                REQ_CODE_SELECT_CHARGER);
    }

    @OnClick(com.belrebex.uban.R.id.icon_arrow_deadline)
    public void onClearDeadline() {
        // Switches the views back to the no-deadline state and zeroes the deadline, which
        // onFinishClick treats as none.
        updateDeadlineViews(false);
        deadline = 0;
        mTvDeadline.setText("");
    }

    /**
     * Keeps exactly one of the two deadline icons visible: mNoneDeadline when a deadline is set,
     * mArrowDeadline when it is not.
     */
    private void updateDeadlineViews(boolean hasDeadline) {
        if (hasDeadline) {
            mNoneDeadline.setVisibility(View.VISIBLE);
            mArrowDeadline.setVisibility(View.GONE);
        } else {
            mNoneDeadline.setVisibility(View.GONE);
            mArrowDeadline.setVisibility(View.VISIBLE);
        }
    }

    //选择协作人
    @OnClick(com.belrebex.uban.R.id.icon_members)
    public void onSelectAttenders() {
        EventTracker.onEvent(AnalyticsEvents.TASK_ADD_MEMBERS);
        keyboardShown = false;
        DensityUtils.hideKeyboard(this, mEditTask);
        // With an existing selection, the current members go to the receiver picker; with none,
        // the plain person picker is opened. Both return under REQ_CODE_SELECT_MEMBERS.
        if (members != null && !members.isEmpty()) {
            ArrayList<UserVo> selectedUsers = new ArrayList<>();

            for (TaskUserVO taskUser : members) {
                UserVo user = new UserVo();

                // TaskUserVO keeps uids as strings and UserVo keeps them as longs, so each uid is
                // parsed back with Long.valueOf.
                user.uid   = Long.valueOf(taskUser.getUid());
                user.name = taskUser.getName();
                selectedUsers.add(user);
            }
            SelectReceiverActivity.startCommonActivityForResult(this,
                    1,
                    500,
                    0,
                    49,
                    selectedUsers,
                    REQ_CODE_SELECT_MEMBERS);
        } else {
            SelectPersonActivity.startCommonActivityForResult(this,
                    1,
                    500,
                    0,
                    49,
                    REQ_CODE_SELECT_MEMBERS);
        }
    }

    //选截止日期
    @OnClick(com.belrebex.uban.R.id.icon_calendar)
    public void onSelectDeadline() {
        EventTracker.onEvent(AnalyticsEvents.TASK_ADD_DEADLINE);
        // Makes sure the picker exists before show, in case it has not been built yet.
        initDeadlinePicker();
        deadlinePicker.show();
    }

    //选提醒时间
    @OnClick(com.belrebex.uban.R.id.rl_remind_time)
    public void onSelectRemindTime() {
        EventTracker.onEvent(AnalyticsEvents.TASK_ADD_REMIND_TIME);
        // The current frequency, reminder time and the deadline's display text go to the reminder
        // screen.
        TaskNavigator.getInstance().startReminderTime(this, remindFrequency, remindTime, mTvDeadline.getText().toString());
    }

    //优先级
    @OnClick(com.belrebex.uban.R.id.icon_star)
    public void onClickStar() {
        // Toggles the star level between 0 and 1, switching the icon glyph and color and logging a
        // star or unstar event.
        if (level == 0) {
            EventTracker.onEvent(AnalyticsEvents.TASK_ADD_STAR);
            level = 1;
            mIconStar.setText(R.string.icon_font_xingbiaoxuanzhong);
            mIconStar.setTextColor(getResources().getColor(R.color.c_a_yellow));
        } else {
            EventTracker.onEvent(AnalyticsEvents.TASK_ADD_UNSTAR);
            level = 0;
            mIconStar.setText(R.string.icon_font_xingbiao);
            mIconStar.setTextColor(getResources().getColor(com.belrebex.uban.R.color.c_gray4));
        }
    }

    @Override
    public void onUserSelected(TaskUserVO taskUser) {
        // Replaces the charger and redraws its avatar from name and uid.
        this.charger = taskUser;
        mImgHeadUser.setCurrentOrgNameAvatar(charger.getName(), String.valueOf(charger.getUid()));
        //从协作人名单中移除负责人
        if (members != null && !members.isEmpty()) {
            // members.remove relies on TaskUserVO equality to find the charger; the avatars are
            // redrawn after the removal.
            members.remove(charger);
            showMembers(members);
        }
    }

    /**
     * Shows up to three collaborator avatars; with four or more it shows the first three plus an
     * ellipsis and the total count, so five members give three avatars and a count built from "5".
     */
    public void showMembers(List<TaskUserVO> members) {
        if (members == null || members.isEmpty()) {
            mImgAttender1.setVisibility(View.GONE);
            mImgAttender2.setVisibility(View.GONE);
            mImgAttender3.setVisibility(View.GONE);
            mTvEllipsis.setVisibility(View.GONE);
            mTvAttenderCount.setVisibility(View.GONE);
            return;
        }

        if (members.size() == 1) {
            mImgAttender1.setVisibility(View.VISIBLE);
            mImgAttender2.setVisibility(View.GONE);
            mImgAttender3.setVisibility(View.GONE);
            mTvEllipsis.setVisibility(View.GONE);
            mTvAttenderCount.setVisibility(View.GONE);

            mImgAttender1.setCurrentOrgNameAvatar(members.get(0).getName(), String.valueOf(members.get(0).getUid()));
        } else if (members.size() == 2) {
            mImgAttender1.setVisibility(View.VISIBLE);
            mImgAttender2.setVisibility(View.VISIBLE);
            mImgAttender3.setVisibility(View.GONE);
            mTvEllipsis.setVisibility(View.GONE);
            mTvAttenderCount.setVisibility(View.GONE);

            mImgAttender1.setCurrentOrgNameAvatar(members.get(0).getName(), String.valueOf(members.get(0).getUid()));
            mImgAttender2.setCurrentOrgNameAvatar(members.get(1).getName(), String.valueOf(members.get(1).getUid()));
        } else if (members.size() == 3) {
            mImgAttender1.setVisibility(View.VISIBLE);
            mImgAttender2.setVisibility(View.VISIBLE);
            mImgAttender3.setVisibility(View.VISIBLE);
            mTvEllipsis.setVisibility(View.GONE);
            mTvAttenderCount.setVisibility(View.GONE);

            mImgAttender1.setCurrentOrgNameAvatar(members.get(0).getName(), String.valueOf(members.get(0).getUid()));
            mImgAttender2.setCurrentOrgNameAvatar(members.get(1).getName(), String.valueOf(members.get(1).getUid()));
            mImgAttender3.setCurrentOrgNameAvatar(members.get(2).getName(), String.valueOf(members.get(2).getUid()));
        } else {
            mImgAttender1.setVisibility(View.VISIBLE);
            mImgAttender2.setVisibility(View.VISIBLE);
            mImgAttender3.setVisibility(View.VISIBLE);
            mTvEllipsis.setVisibility(View.VISIBLE);
            mTvAttenderCount.setVisibility(View.VISIBLE);

            mImgAttender1.setCurrentOrgNameAvatar(members.get(0).getName(), String.valueOf(members.get(0).getUid()));
            mImgAttender2.setCurrentOrgNameAvatar(members.get(1).getName(), String.valueOf(members.get(1).getUid()));
            mImgAttender3.setCurrentOrgNameAvatar(members.get(2).getName(), String.valueOf(members.get(2).getUid()));
            // The count text uses the full list size, not the three shown.
            mTvAttenderCount.setText(getString(com.belrebex.uban.R.string.task_attender_count, members.size() + ""));
        }
    }

    /**
     * Hides the keyboard and confirms success, then either opens the task list when launched from
     * "index" or returns the saved task under "taskVo" with RESULT_OK before finishing.
     */
    @Override
    public void onTaskSaved(TaskVO task) {
        keyboardShown = false;
        DensityUtils.hideKeyboard(this, mEditTask);
        showToast(getString(R.string.create_successful));
        if ("index".equals(fromPage)) {
            TaskNavigator.getInstance().startTaskList(this);
        } else {
            Intent intent = new Intent();
            intent.putExtra("taskVo", task);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Keeps the screen open so the user can retry; the keyboard flag is reset together with hiding
     * it.
     */
    @Override
    public void onSaveError() {
        keyboardShown = false;
        DensityUtils.hideKeyboard(this, mEditTask);
        showToast(getString(com.belrebex.uban.R.string.server_error));
    }

    /**
     * Shows an error toast and keeps the screen open.
     */
    @Override
    public void onTaskNotFound() {
        keyboardShown = false;
        DensityUtils.hideKeyboard(this, mEditTask);
        showToast(getString(com.belrebex.uban.R.string.error_create_task_timer));
    }

    /**
     * Fills sub-task defaults from the parent: its root id, a parent label, the current user as
     * charger, the parent's charger and members as collaborators, and the parent's deadline and
     * reminder settings.
     */
    @Override
    public void showTask(TaskVO taskVo) {
        firstId = taskVo.getFirstId();
        mTvParentTask.setVisibility(View.VISIBLE);
        mTvParentTask.setText(getString(com.belrebex.uban.R.string.parent_task, taskVo.getContent()));

        // The current user becomes the charger, replacing the default set in onCreate.
        charger = presenter.buildCurrentUser();
        onUserSelected(charger);

        List<TaskUserVO> allUsers = new ArrayList<>();
        // The parent's charger is added first, so it becomes the first avatar when kept.
        allUsers.add(taskVo.getCharger());
        List<TaskUserVO> memberList    = taskVo.getMembers();
        if (memberList != null) {
            allUsers.addAll(memberList);
        }

        //过滤当前用户
        String currentUid = LoginDataManager.getInstance().getUid();
        // The current user is skipped because they are now the charger; everyone else is appended
        // to members.
        for (TaskUserVO user : allUsers) {
            if (user.getUid().equals(currentUid)) {
                continue;
            }
            members.add(user);
        }
        showMembers(members);

        deadline = taskVo.getDeadline();
        remindType = taskVo.getRemindType();
        remindFrequency = taskVo.getRemindFrequency();
        remindTime = taskVo.getRemindTime();

        // Deadline views are updated only for a positive deadline; the reminder text only for a
        // nonzero type.
        if (deadline > 0) {
            mTvDeadline.setText(DateUtils.formatDateTime(deadline));
            updateDeadlineViews(true);
        }
        if (remindType != 0) {
            TaskUtils.RemindInfo remindInfo = TaskUtils.parseRemindTime(remindFrequency, remindTime);
            mTvRemindTime.setText(remindInfo.text + " " +remindInfo.time);
        }
    }

    /**
     * Shows the "none" text for frequency -1; otherwise shows the parsed reminder label followed
     * by its time.
     */
    public void refreshRemindTime() {
        if (remindFrequency == -1) {
            mTvRemindTime.setText(com.belrebex.uban.R.string.none_time);
        } else {
            TaskUtils.RemindInfo remindInfo = TaskUtils.parseRemindTime(remindFrequency, remindTime);
            mTvRemindTime.setText(remindInfo.text + " " +remindInfo.time);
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
    public void showError(String errMsg) {

    }

    /**
     * Request codes that tell onActivityResult which picker returned.
     */
    private static final int REQ_CODE_SELECT_CHARGER = 1001;
    private static final int REQ_CODE_SELECT_MEMBERS = 1002;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the earlier charger, members and reminder stay as they
        // were.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_CODE_SELECT_CHARGER:
                List<UserVo> chargerList = (List<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
                // Only the first returned user becomes charger; a missing or empty list leaves the
                // charger unchanged.
                UserVo chargerVo = chargerList != null && chargerList.size() > 0 ? chargerList.get(0) : null;
                onChargerSelected(chargerVo);
                break;
            case REQ_CODE_SELECT_MEMBERS:
                EventTracker.onEvent(AnalyticsEvents.TASK_ADD_MEMBERS_SELECTED);
                List<UserVo> memberVoList = (List<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
                onMembersSelected(memberVoList);
                break;
            // A result under code 2002 carries the frequency in "type" (-1 if absent) and the time
            // in "remindTime"; -1 maps to remindType 0 and any other value to 4.
            case 2002:
                remindFrequency = data.getIntExtra("type", -1);
                remindTime = data.getStringExtra("remindTime");
                if (remindFrequency == -1) {
                    remindType = 0;
                } else {
                    remindType = 4;
                }
                refreshRemindTime();
                break;
            default:
                break;
        }
    }

    /**
     * Turns the picked UserVo into a TaskUserVO with a string uid and applies it through
     * onUserSelected; null is ignored.
     */
    private void onChargerSelected(UserVo chargerVo) {
        if (chargerVo != null) {
            TaskUserVO taskUserVo = new TaskUserVO();
            taskUserVo.setUid(String.valueOf(chargerVo.uid));
            taskUserVo.setName(chargerVo.name);

            onUserSelected(taskUserVo);
        }
    }

    /**
     * Replaces the whole member list; a null list leaves it empty, and any user whose uid string
     * equals the charger's uid is skipped.
     */
    private void onMembersSelected(List<UserVo> userVoList) {
        members.clear();
        if (userVoList != null) {
            for (UserVo userVo : userVoList) {
                if (charger.getUid().equals(String.valueOf(userVo.uid))) {
                    continue;
                }
                TaskUserVO taskUserVo = new TaskUserVO();
                taskUserVo.setUid(String.valueOf(userVo.uid));
                taskUserVo.setName(userVo.name);
                members.add(taskUserVo);
            }
        }
        showMembers(members);
    }

    /**
     * Asks for confirmation before discarding the typed content; only the confirm action hides the
     * keyboard and finishes.
     */
    private void confirmLeave() {
        TextView textView = (TextView) LayoutInflater.from(this)
            .inflate(com.belrebex.uban.R.layout.dialog_text_view, null);
        textView.setText(getText(R.string.not_finish_content));
        CommonDialog updateDialog = new CommonDialog(this,
            new CommonDialog.ConfirmListener() {
                @Override public void onConfirm() {
                    keyboardShown = false;
                    DensityUtils.hideKeyboard(AddTaskActivity.this, mEditTask);
                    finish();
                }
            });
        updateDialog.setCustomView(textView);
        updateDialog.show();
    }

    /**
     * Builds the picker with the yyyy-MM-dd pattern starting from the current time; each picked
     * day string goes to onDeadlineSelected.
     */
    private void initDeadlinePicker() {
        if (deadlinePicker == null) {
            deadlinePicker = new TimePickerDialog(this, "yyyy-MM-dd", str -> onDeadlineSelected(str), Calendar.getInstance());
            deadlinePicker.setFormatStyle(1);
        }
    }

    private void onDeadlineSelected(String str) {
        // " 23:59" is appended before the empty check, so the check looks at the raw string and an
        // empty pick clears the deadline.
        String dataStr = str + " 23:59";
        if (TextUtils.isEmpty(str)) {
            deadline = 0;
            mTvDeadline.setText("");
            return;
        }
        // Same rule as the listener above: a frequency 0 reminder later than the end of the chosen
        // day is dropped with a toast, and then the new deadline is stored and shown.
        if (remindFrequency == 0) {
            TaskUtils.RemindInfo remindInfo = TaskUtils.parseRemindTime(remindFrequency, remindTime);
            if (DateUtils.parseDate(remindInfo.time) > DateUtils.parseDate(TaskUtils.toEndOfDay(dataStr))) {
                ToastUtils.showToastResource(this, com.belrebex.uban.R.string.error_create_task_timer_after_remind);
                remindType = 0;
                remindFrequency = -1;
                remindTime = "";
                refreshRemindTime();
            }
        }
        deadline = DateUtils.parseDateTime(TaskUtils.toEndOfDay(dataStr));
        mTvDeadline.setText(DateUtils.formatDateTime(deadline));
        updateDeadlineViews(true);
    }
}
