/*
 * Screen that creates a new team schedule or edits one passed in the intent, gathering time,
 * reminder, leaders, members, address, department, content and remark into the single
 * TeamScheduleVo that every handler reads and writes. onCreate binds views and wires listeners,
 * then either seeds a fresh schedule from the logged-in account and the first team or fills the
 * form from the passed schedule. Picker screens report back through onActivityResult, keyed by
 * request code. Saving copies the form into the schedule, validates it and hands it to
 * ConflictCheckPresenter, whose MemberView callbacks either show a conflict prompt that resubmits
 * with forceSave set, or return the schedule to the caller and finish.
 */
package com.belrebex.qoffice.biz.workbench.teamschedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.widget.LimitEditText;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.widget.timepicker.StringPickerDialog;
import com.belrebex.core.widget.timepicker.TimePickerDialog;
import com.belrebex.protocol.remindstruct.ConflictInfo;
import com.belrebex.protocol.remindstruct.TeamScheduleUser;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;
import com.belrebex.qoffice.biz.workbench.model.mapper.WorkbenchMapper;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamMemberDetailVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamScheduleVo;
import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;
import com.belrebex.qoffice.biz.workbench.widget.SelectStringView;
import com.belrebex.qoffice.biz.workbench.widget.SelectTimeView;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CreateTeamScheduleActivity extends SwipeBackActivity implements TeamMemberContract.MemberView {

    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(com.happly.link.R.id.title)
    TextView titleTv;

    @BindView(R.id.select_tiem_view)
    SelectTimeView selectTimeView;

    @BindView(R.id.remind_type_layout)
    SelectStringView remindTypeLayout;

    @BindView(R.id.remind_switch_btn)
    SwitchButton remindSwitchBtn;
    @BindView(R.id.remind_time_layout)
    RelativeLayout remindTimeLayout;
    @BindView(R.id.remind_time_tv)
    TextView remindTimeTv;

    @BindView(R.id.remind_layout)
    LinearLayout remindLayout;

    @BindView(R.id.leader_view)
    SelectMemberView leaderView;
    @BindView(R.id.member_view)
    SelectMemberView memberView;

    @BindView(R.id.address_et)
    EditText addressEt;

    @BindView(R.id.content_et)
    LimitEditText contentEt;
    @BindView(R.id.remark_et)
    LimitEditText remarkEt;
    @BindView(R.id.select_dept_layout)
    View selectDeptLayout;
    @BindView(R.id.right_tv)
    TextView rightTv;


    private StringPickerDialog remindTypeDialog;
    private TimePickerDialog remindTimePicker;

    /**
     * The one schedule object mutated by the form handlers and sent back to the caller on success;
     * package-private rather than private.
     */
    TeamScheduleVo teamSchedule;
    private TeamMemberDetailVo teamMemberDetail;
    private ConflictCheckPresenter presenter;
    /**
     * Set only by the conflict dialog's confirm and passed to the presenter on every submit; once
     * true it stays true for the rest of this screen.
     */
    private boolean forceSave = false;
    private CommonDialog confirmDialog;
    /**
     * Set when the leader picker returns OK; onBackPressed treats it as unsaved input.
     */
    private boolean memberChanged = false;
    /**
     * Set by fillEditData; switches titles, the save path, the conflict text and the exit prompt.
     */
    private boolean editMode = false;
    /**
     * Points at department_et or dept_et depending on whether the team has department names, so
     * later code must not assume which one.
     */
    private EditText deptEt;
    @BindView(R.id.dept_layout)
    View deptLayout;
    @BindView(R.id.select_dept)
    View selectDept;

    /**
     * The schedule travels under "teamScheduleVo", the key onCreate reads; its presence is what
     * puts the screen into edit mode.
     */
    public static void startWithSchedule(Activity activity, TeamScheduleVo schedule, int requestCode) {
        Intent intent = new Intent(activity, CreateTeamScheduleActivity.class);
        intent.putExtra("teamScheduleVo", schedule);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * No extra is added, so onCreate builds a new schedule.
     */
    public static void startCreate(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CreateTeamScheduleActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_create_team_schedule);
        ButterKnife.bind(this);
        presenter = new ConflictCheckPresenter(this);
        // Must run after bind, since it touches bound views, and before fillEditData, which calls
        // setTime on remindTimePicker created here.
        initListeners();
        teamSchedule = (TeamScheduleVo) getIntent().getSerializableExtra("teamScheduleVo");
        if (teamSchedule == null) {
            teamSchedule = new TeamScheduleVo();
            teamSchedule.setCreatorName(LoginDataManager.getInstance().getUserId());
            teamSchedule.setCreatorUid(LoginDataManager.getInstance().getUid());
            // A new schedule defaults to the first team known to WorkbenchUtils.
            teamMemberDetail = WorkbenchUtils.getFirstTeam();
            teamSchedule.setTeamId(teamMemberDetail.getTeamId());
        } else {
            teamMemberDetail = WorkbenchUtils.getTeamById(teamSchedule.getTeamId());
            fillEditData();
        }
        // With department names, the department field is made non-editable and both it and
        // selectDept open SelectDepartmentActivity; without them, the free-text field inside
        // deptLayout is shown instead.
        if (!CollectionUtils.isEmpty(teamMemberDetail.getDepartmentNames())) {
            deptEt = findViewById(R.id.department_et);
            selectDeptLayout.setVisibility(View.VISIBLE);
            View.OnClickListener l = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectDepartmentActivity.start(CreateTeamScheduleActivity.this, teamSchedule.getTeamId(), teamSchedule.getDepartment());
                }
            };
            deptEt.setFocusableInTouchMode(false);
            deptEt.setKeyListener(null);
            deptEt.setOnClickListener(l);
            selectDept.setOnClickListener(l);
        } else {
            deptLayout.setVisibility(View.VISIBLE);
            deptEt = findViewById(R.id.dept_et);
        }
        // Shows the stored department in whichever field was chosen above.
        deptEt.setText(teamSchedule.getDepartment());
    }

    private void initListeners() {
        titleTv.setText(R.string.teamremind_create_team_remind);
        // Request codes 1004 and 1005 come back to onActivityResult, which handles both the same
        // way.
        memberView.setSelectAction(this, 1004, 1005);
        leaderView.setMyOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onEvent(AnalyticsEvents.TEAM_SCHEDULE_SELECT_LEADER);
                // Passes a copy of the current leaders, or null when there are none, plus the
                // all-in flag, so the picker can show the current selection.
                SelectMemberActivity.start(CreateTeamScheduleActivity.this, teamSchedule.getTeamId(),
                        CollectionUtils.isEmpty(teamSchedule.getLeaders())?null:new ArrayList<>(teamSchedule.getLeaders()),
                        teamSchedule.isAllIn());
            }
        });

        remindSwitchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    long remindTime;
                    long begin = selectTimeView.getBeginTime();
                    if (selectTimeView.getTimeType() == 0) {
                        // 12 * 3600 * 1000 / 24 is 1,800,000 ms, so for time type 0 the default
                        // reminder is 30 minutes before the start; a 10:00 start gives 09:30.
                        remindTime = begin - 12 * 3600 * 1000 / 24;
                    } else {
                        remindTime = TeamScheduleTimeUtils.startTimeOf(selectTimeView.getBeginTime(), selectTimeView.getmBeginCustomTime());
                    }
                    remindLayout.setVisibility(View.VISIBLE);

                    remindTimeTv.setText(DateUtils.formatDisplayTime(remindTime));
                    teamSchedule.setRemindTime(remindTime);
                } else {
                    // Turning the switch off only hides the section and keeps the last remind
                    // time; submit then stores remind type 2 instead.
                    remindLayout.setVisibility(View.GONE);

                }

            }
        });
        remindTimePicker = new TimePickerDialog(this, s -> {
            long time = DateUtils.parseTime(s);
            // parseTime runs before the empty check, but only non-empty text updates the label and
            // the schedule.
            if (!TextUtils.isEmpty(s)) {
                remindTimeTv.setText(s);
                teamSchedule.setRemindTime(time);
            }
        });
        remindTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onEvent(AnalyticsEvents.TEAM_SCHEDULE_REMIND_TIME);
                remindTimePicker.show();
                // setTime follows show so the dialog opens at the schedule's current remind time.
                remindTimePicker.setTime(teamSchedule.getRemindTime());
            }
        });
        String[] items = getResources().getStringArray(R.array.teamremind_type);
        List<String> list = Arrays.asList(items);
        // The dialog starts on the first entry of R.array.teamremind_type; the choice is kept only
        // as the label text, which submit maps back with remindTypeOf.
        remindTypeDialog = new StringPickerDialog(this, list, items[0], new StringPickerDialog.StringSelectedListener() {

            @Override
            public void onSelected(String text) {
                remindTypeLayout.setContent(text);
            }
        });
        remindTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindTypeDialog.show();
                remindTypeDialog.setTitle(getString(R.string.teamremind_type));
            }
        });
        contentEt.setTolongHint(R.string.teamremind_remind_content_too_long);
        remarkEt.setTolongHint(R.string.teamremind_remark_content_too_long);
        contentEt.setEmptyHint(R.string.teamremind_remind_content_empty);
        remarkEt.setEmptyHint(R.string.teamremind_remark_content_empty);

        // Recomputes the default remind time with the same rule as the switch listener when the
        // schedule time changes, but only while reminders are on.
        selectTimeView.setMoreAction(new SelectTimeView.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(long time, int type) {
                if (remindSwitchBtn.isChecked()) {
                    long remindTime;

                    if (type == 0) {
                        remindTime = time - 12 * 3600 * 1000 / 24;
                    } else {
                        remindTime = TeamScheduleTimeUtils.startTimeOf(selectTimeView.getBeginTime(), selectTimeView.getmBeginCustomTime());
                    }
                    remindTimeTv.setText(DateUtils.formatDisplayTime(remindTime));
                    remindTimePicker.setTime(time);
                    teamSchedule.setRemindTime(remindTime);
                }
            }
        });
    }

    /**
     * Puts the screen into edit mode and copies the passed schedule into the views.
     */
    private void fillEditData() {
        editMode = true;
        rightTv.setText(com.belrebex.base.R.string.save);
        titleTv.setText(R.string.teamremind_edit_team_remind);
        ArrayList<UserVo> userVoList = WorkbenchMapper.INSTANCE.memberVoToUserVos(teamSchedule.getLeaders());
        leaderView.setSelectMember(userVoList);
        // An all-in schedule shows the "all leaders" label instead of the normal count.
        if (teamSchedule.isAllIn()) {
            leaderView.setCountTv(getString(R.string.teamremind_select_all_leader));
        }

        memberView.setSelectMember(WorkbenchMapper.INSTANCE.memberVoToUserVos(teamSchedule.getMembers()));

        if (!TextUtils.isEmpty(teamSchedule.getContent())) {
            contentEt.setContent(teamSchedule.getContent());
            contentEt.setSelection(teamSchedule.getContent().length());
        }
        addressEt.setText(teamSchedule.getAddress());

        remarkEt.setContent(teamSchedule.getRemark());
        // Remind type 2 is what submit stores for "no reminder", so the section stays hidden and
        // only a default remind time is kept, derived from the begin time.
        if(teamSchedule.getRemindType()==2){
            remindLayout.setVisibility(View.GONE);
            teamSchedule.setRemindTime(TeamScheduleTimeUtils.defaultStartTime(teamSchedule.getBeginTime()));
        }else{
            remindTypeLayout.setContent(TeamScheduleTimeUtils.remindNameOf(teamSchedule.getRemindType()));
            remindLayout.setVisibility(View.VISIBLE);
            remindSwitchBtn.setChecked(true);
            // Computed after setChecked, so this value replaces any remind time the switch
            // listener may have written; for a 10:00 start with remindMin 15 it gives 09:45.
            teamSchedule.setRemindTime(TeamScheduleTimeUtils.minusMinutes(teamSchedule.getBeginTime(), teamSchedule.getRemindMin()));
        }

        long remindTime = teamSchedule.getRemindTime();
        remindTimeTv.setText(DateUtils.formatTime(remindTime));
        remindTimePicker.setTime(remindTime);

        // The time view is filled last, after the remind fields that depend on the begin time.
        selectTimeView.setTimeRange(teamSchedule.getBeginTime(), teamSchedule.getEndTime(), teamSchedule.getTimeType());


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled picker leaves the form untouched.
        if (resultCode == Activity.RESULT_OK) {
            // Read for every request code, though only the member codes 1004 and 1005 use it.
            ArrayList<UserVo> selectMember = (ArrayList<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
            if (requestCode == 1004) {

                memberView.setSelectMember(selectMember);
            } else if (requestCode == 1005) {

                memberView.setSelectMember(selectMember);
            } else if (requestCode == SelectMemberActivity.REQUEST_CODE) {
                memberChanged = true;
                boolean isAll = data.getBooleanExtra("ISALL", false);

                teamSchedule.setAllIn(isAll);
                ArrayList<MemberVo> leaders = null;
                // All-in takes the team's full member list from the repository's team member map
                // as leaders; if the map or the team entry is missing, leaders stay null while
                // allIn is still true and the all label still shows.
                if (isAll) {
                    Map<Long, TeamMemberDetailVo> map = ManagerRegistry.getInstance().getTeamScheduleRepository().getTeamMemberMap();
                    if (map != null && map.size() > 0) {
                        TeamMemberDetailVo teamMemberDetailVo = map.get(teamSchedule.getTeamId());
                        if (teamMemberDetailVo != null) {
                            leaders = teamMemberDetailVo.getMembers();
                            ArrayList<UserVo> userVoList = WorkbenchMapper.INSTANCE.memberVoToUserVos(leaders);
                            leaderView.setSelectMember(userVoList);
                        }
                    }
                    leaderView.setCountTv(getString(R.string.teamremind_select_all_leader));

                } else {
                    leaders = (ArrayList<MemberVo>) data.getSerializableExtra("memberVos");
                    ArrayList<UserVo> userVoList = WorkbenchMapper.INSTANCE.memberVoToUserVos(leaders);
                    leaderView.setSelectMember(userVoList);

                }
                // Replaces the stored leaders in both branches, possibly with null.
                teamSchedule.setLeaders(leaders);
            } else if (requestCode == 1001) {
                // The department picker returns the chosen name under "data".
                String dept = data.getStringExtra("data");
                teamSchedule.setDepartment(dept);
                deptEt.setText(dept);
            }

        }
    }

    @Override
    @OnClick({R.id.back, R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;

            case R.id.right_tv:
                EventTracker.onEvent(AnalyticsEvents.TEAM_SCHEDULE_SAVE);
                submitSchedule();
                break;

            default:
                break;
        }
    }

    /**
     * Copies the form into teamSchedule, validates it, then hands it to the presenter; the time,
     * member and address fields are written even when validation later stops the save.
     */
    private void submitSchedule() {
        teamSchedule.setBeginTime(selectTimeView.getBeginTime());
        teamSchedule.setEndTime(selectTimeView.getEndTime());
        int timeType = selectTimeView.getTimeType();
        // Time type 0 is kept as is; any other type is replaced by the period that periodOf
        // derives from the begin time.
        if (0 != timeType) {
            timeType = TeamScheduleTimeUtils.periodOf(teamSchedule.getBeginTime());
        }
        teamSchedule.setTimeType(timeType);

        teamSchedule.setMembers(WorkbenchMapper.INSTANCE.userVotoMemberVos(memberView.getSelectMember()));

        // Blank or whitespace-only addresses are stored as an empty string; others are trimmed.
        if (addressEt.getText() == null || TextUtils.isEmpty(addressEt.getText().toString().trim()))
            teamSchedule.setAddress("");
        else
            teamSchedule.setAddress(addressEt.getText().toString().trim());

        // Only the free-text field is read here; the picker path already stored the department in
        // onActivityResult.
        if (deptLayout.getVisibility() == View.VISIBLE) {
            teamSchedule.setDepartment(deptEt.getText().toString());
        }

        String content = contentEt.getContent();
        // Every later step needs non-empty content; if the content is empty, or too long below,
        // the method ends without saving.
        if (!contentEt.checkEmpty(true)) {
            if (contentEt.checkTooLong(true)) {
                return;
            }
            teamSchedule.setContent(content);

            ArrayList<UserVo> selectLeadMember = leaderView.getSelectMember();
            // Leaders are required unless the schedule is all-in.
            if (CollectionUtils.isEmpty(selectLeadMember) && !teamSchedule.isAllIn()) {
                ToastUtils.showToastResource(this, R.string.teamremind_remind_leaders_empty);
                return;
            }

            String remark = remarkEt.getContent();
            if (remarkEt.checkTooLong(true)) {
                return;
            }
            teamSchedule.setRemark(TextUtils.isEmpty(remark) ? "" : remark);
            //保存提醒人
            teamSchedule.setLeaders(WorkbenchMapper.INSTANCE.userVotoMemberVos(selectLeadMember));
            // With reminders on, the type comes from the label and remindMin from the gap between
            // begin and remind time, so the 30-minute default yields the minutes between 10:00 and
            // 09:30.
            if (remindSwitchBtn.isChecked()) {
                //保存提醒类型
                teamSchedule.setRemindType(TeamScheduleTimeUtils.remindTypeOf(remindTypeLayout.getContent()));
                //保存提醒时间
                teamSchedule.setRemindMin(TeamScheduleTimeUtils.minutesBetween(teamSchedule.getBeginTime(), teamSchedule.getRemindTime()));
            } else {
                // 2 marks "no reminder", the value fillEditData checks when reopening.
                teamSchedule.setRemindType(2);
            }

            // Edits go straight to submit; new schedules pass through a conflict check first. Both
            // carry forceSave so a confirmed retry can override conflicts.
            if (editMode) {
                presenter.submitSchedule(teamSchedule, forceSave);
            } else {
                presenter.checkConflict(teamSchedule, forceSave);
            }

        }
    }

    /**
     * A new dialog is built on every call; confirming sets forceSave and reruns submitSchedule,
     * which reads the form again before resubmitting.
     */
    public void showConflictDialog(String names) {
        confirmDialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                forceSave = true;
                submitSchedule();
            }
        });
        confirmDialog.setTitleAndDesc("", getString(editMode ? R.string.teamremind_can_not_edit_remind
                : R.string.teamremind_can_not_create_remind, names));
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }


    @Override
    public void onBackPressed() {
        // Edit mode always asks before leaving; create mode asks only if something was entered or
        // a department was set.
        if (editMode) {
            showExitDialog();
            return;
        }
        if (memberChanged || leaderView.hasSelectMembers() || memberView.hasSelectMembers() ||
                !contentEt.checkEmpty(false) || !(addressEt.getText() == null || StringUtils.isBlank(addressEt.getText()
                .toString())) || !TextUtils.isEmpty(teamSchedule.getDepartment())) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Confirming finishes without setting a result; the prompt text depends on editMode.
     */
    private void showExitDialog() {
        TextView contentTv = (TextView) View.inflate(this, R.layout.dialog_text_view, null);
        contentTv.setText(getText(editMode ? com.belrebex.base.R.string.not_finish_content :
                R.string.dialog_cancel_create_teamremind));
        CommonDialog dialog = new CommonDialog(this, () -> finish());

        dialog.setCustomView(contentTv);
        dialog.show();
    }

    /**
     * A non-null conflict means the save did not go through and the user is asked; null means
     * success.
     */
    @Override
    public void showConflict(ConflictInfo conflict) {
        if (conflict != null) {
            String names = "";
            if (CollectionUtils.isNotEmpty(conflict.getUserList())) {
                // Builds at most three names: users A, B gives "A、B"; A, B, C gives "A、B、C"; A, B,
                // C, D gives "A、B、C..." because the third name stops the loop when it is not the
                // last.
                for (int i = 0; i < conflict.getUserList().size(); i++) {
                    TeamScheduleUser user = conflict.getUserList().get(i);
                    String name = user.getName();
                    if (i == conflict.getUserList().size() - 1) {
                        names += name;
                    } else if (i >= 2) {
                        names += name + "...";
                        break;
                    } else {
                        names += name + "、";
                    }
                }
            }
            showConflictDialog(names);
            return;
        }

        // On success the updated schedule goes back to the caller under "teamScheduleVo" with
        // RESULT_OK.
        ToastUtils.showToastResource(this, editMode ? com.belrebex.base.R.string.save_success : com.belrebex.base.R.string.create_successful);
        Intent intent = new Intent();
        intent.putExtra("teamScheduleVo", teamSchedule);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Returns RESULT_OK with isDelete set to true instead of a schedule.
     */
    @Override
    public void showEmpty() {
        Intent intent = new Intent();
        intent.putExtra("isDelete", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showMembers(ArrayList<MemberVo> teamMemberVos) {

    }

}
