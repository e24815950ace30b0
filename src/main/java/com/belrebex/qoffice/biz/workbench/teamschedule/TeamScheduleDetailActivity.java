/*
 * Shows one team schedule and lets permitted users edit or delete it. start passes only an id;
 * onCreate wraps it in a bare TeamScheduleVo and asks the presenter to load it. Results come back
 * through the TeamScheduleDetailView methods: showDetail swaps in the schedule and redraws, while
 * onDeleted and some errors close the screen. refreshView rebuilds every section from schedule. It
 * runs on each onStart, on showDetail and after an edit returns under request code 10001. After an
 * edit, scheduleChanged makes both back paths report RESULT_OK.
 */
package com.belrebex.qoffice.biz.workbench.teamschedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.component.widget.scrollview.NoScrollGridView;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.util.EmojiTextUtils;
import com.belrebex.core.widget.ActionMenu;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamScheduleVo;
import com.belrebex.qoffice.biz.workbench.teamschedule.member.MemberAdapter;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class TeamScheduleDetailActivity extends SwipeBackActivity implements TeamScheduleDetailView {

    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.more_fi)
    FontIcon moreFi;

    @BindView(R.id.body_scroll_view)
    CustomScrollView bodyScrollView;
    @BindView(R.id.msg_mail_layout)
    LinearLayout msgMailLayout;
    @BindView(R.id.msg_remind_fi)
    FontIcon msgRemindFi;
    @BindView(R.id.msg_remind_tv)
    TextView msgRemindTv;
    @BindView(R.id.app_remind_fi)
    FontIcon appRemindFi;
    @BindView(R.id.app_remind_tv)
    TextView appRemindTv;
    @BindView(R.id.alert_time_tv)
    TextView alertTimeTv;
    @BindView(R.id.alert_time_layout)
    LinearLayout alertTimeLayout;
    @BindView(R.id.leader_members_gridview)
    NoScrollGridView leaderMembersGridview;
    @BindView(R.id.leader_members_layout)
    LinearLayout leaderMembersLayout;
    @BindView(R.id.normal_members_gridview)
    NoScrollGridView normalMembersGridview;
    @BindView(R.id.normal_members_layout)
    LinearLayout normalMembersLayout;
    @BindView(R.id.remark_tv)
    TextView remarkTv;
    @BindView(R.id.remark_layout)
    LinearLayout remarkLayout;
    @BindView(R.id.owner_members_layout)
    LinearLayout ownerMembersLayout;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.location_tv)
    TextView locationTv;
    @BindView(R.id.location_layout)
    LinearLayout locationLayout;
    @BindView(R.id.time_count_tv)
    TextView timeCountTv;
    @BindView(R.id.department_layout)
    LinearLayout departmentLayout;
    @BindView(R.id.department_tv)
    TextView departmentTv;
    @BindView(R.id.time_period_tv)
    TextView timePeriodTv;
    @BindView(R.id.leader_members_tv)
    TextView leaderMembersTv;
    @BindView(R.id.normal_members_tv)
    TextView normalMembersTv;
    @BindView(R.id.date_month_tv)
    TextView dateMonthTv;
    @BindView(R.id.date_day_tv)
    TextView dateDayTv;
    @BindView(R.id.weekday_tv)
    TextView weekdayTv;
    @BindView(R.id.owner_members_tv)
    TextView ownerMembersTv;

    /**
     * Returned by ButterKnife.bind; onDestroy uses it to clear the bound views.
     */
    private Unbinder unbinder;
    private TeamScheduleDetailPresenter presenter;
    /**
     * Holds only the id until full data arrives. showDetail and the edit result each replace it
     * wholesale.
     */
    private TeamScheduleVo schedule;

    private MemberAdapter leaderAdapter;
    private MemberAdapter normalAdapter;



    private ActionMenu moreMenu;

    /**
     * The same list object is handed to the ActionMenu in ensureMoreMenu. showMoreMenu clears and
     * refills it, so the menu's click handler always indexes the current items.
     */
    private List<ActionMenu.ActionItem> menuItems = new ArrayList<>();

    /**
     * Set once an edit result comes back; from then on both exits set RESULT_OK.
     */
    private boolean scheduleChanged = false;

    public static void start(Activity context, long scheduleId, int requestCode) {
        Intent intent = new Intent(context, TeamScheduleDetailActivity.class);
        intent.putExtra("scheduleId", scheduleId);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_schedule_detail);
        unbinder = ButterKnife.bind(this);
        presenter = new TeamScheduleDetailPresenter(this);
        long scheduleId = getIntent().getLongExtra("scheduleId", -1);
        if (scheduleId == -1) {
            finish();
        }
        // On creation schedule is null, so a placeholder carrying just the id is built for the
        // load request.
        if (schedule == null) {
            schedule = new TeamScheduleVo();
        }
        schedule.setScheduleId(scheduleId);
        initViews();
        initListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // While schedule is still the placeholder its content is blank, so this hides the body and
        // the more icon until real data arrives.
        refreshView();
    }

    private void initViews() {
        titleTv.setText(getString(R.string.team_schedule_title));
        // Editing goes through the more menu, so the right-side text stays hidden. refreshView
        // shows moreFi only for users who may manage the schedule.
        rightTv.setVisibility(View.GONE);
        rightTv.setText(R.string.team_schedule_edit);
        moreFi.setVisibility(View.GONE);
        leaderAdapter = new MemberAdapter(this);
        leaderMembersGridview.setAdapter(leaderAdapter);
        normalAdapter = new MemberAdapter(this);
        normalMembersGridview.setAdapter(normalAdapter);

        // Called after both adapters exist, since refreshView fills them with the loaded members.
        presenter.loadDetail(schedule);
    }


    private void initListeners() {
        // Both long-press handlers copy the text as displayed, so the location copy includes the
        // wording added by its format string.
        contentTv.setOnLongClickListener(view -> {
            ClipboardUtils.copyToClipboard(contentTv.getText().toString());
            showToast(getString(R.string.copy_success));
            return true;
        });
        locationTv.setOnLongClickListener(view -> {
            ClipboardUtils.copyToClipboard(locationTv.getText().toString());
            showToast(getString(R.string.copy_success));
            return true;
        });

        leaderMembersGridview.setOnItemClickListener((parent, view, position, id) -> {
            // A position for which the adapter returns no member opens nothing.
            MemberVo item = leaderAdapter.getMember(position);
            if (item != null) {
                PersonDetailActivity.startFromUid(this, item.getName(), item.getUid(), "",
                        FriendSource.SOURCE_NULL);
            }
        });

        normalMembersGridview.setOnItemClickListener((parent, view, position, id) -> {
            MemberVo item = normalAdapter.getMember(position);
            if (item != null) {
                PersonDetailActivity.startFromUid(this, item.getName(), item.getUid(), "",
                        FriendSource.SOURCE_NULL);
            }
        });
    }


    private void showMoreMenu(View v) {
        menuItems.clear();
        MemberVo memberVo = new MemberVo();
        memberVo.setUid(LoginDataManager.getInstance().getUid());
        // This is the permission test refreshView also uses: creator, listed in forCreators or
        // leaders, or the schedule's secretary. contains compares with MemberVo.equals against a
        // probe that has only the uid set.
        if (LoginDataManager.getInstance().getUid().equals(schedule.getCreatorUid())
                || (!CollectionUtils.isEmpty(schedule.getForCreators()) && schedule.getForCreators().contains(memberVo))
                || (!CollectionUtils.isEmpty(schedule.getLeaders()) && schedule.getLeaders().contains(memberVo))
                || WorkbenchUtils.isCurrentUserSecretary(schedule)) {

            // Both items get an empty first argument; the click handler tells them apart by their
            // text.
            menuItems.add(new ActionMenu.ActionItem("", getString(R.string.edit_meetinvite)));

            menuItems.add(new ActionMenu.ActionItem("", getString(R.string.delete), getResources().getColor(R.color.c_a_red)));
        }

        // If the user no longer qualifies, no menu opens and the redraw hides the more icon.
        if (CollectionUtils.isNotEmpty(menuItems)) {
            ensureMoreMenu();
            moreMenu.show(v, this);
        } else {
            refreshView();
        }
    }

    private void dismissMoreMenu() {
        if (moreMenu != null) {
            if (moreMenu.isShowing()) {
                moreMenu.dismiss();
            }
        }
    }

    @OnClick(R.id.more_fi)
    public void clickMore() {
        // Acts as a toggle: a showing menu is dismissed, otherwise items are rebuilt from current
        // permissions and shown.
        if (moreMenu != null) {
            if (moreMenu.isShowing()) {
                dismissMoreMenu();
            } else {
                showMoreMenu(moreFi);
            }
        } else {
            showMoreMenu(moreFi);
        }
    }

    /**
     * 菜单栏
     */
    public void ensureMoreMenu() {
        // The menu is built once and reused. Later calls only refill menuItems through
        // showMoreMenu.
        if (moreMenu == null) {
            moreMenu = new ActionMenu(this, menuItems, view -> {
                // The clicked view's tag is the item's index in menuItems. The action is picked by
                // comparing its text with the strings used to build the items, so both sides must
                // use the same resource.
                int position = (int) view.getTag();
                String title = menuItems.get(position).contentText;
                if (title.equals(getString(R.string.edit_meetinvite))) {
                    //编辑
                    EventTracker.onEvent(AnalyticsEvents.TEAM_SCHEDULE_EDIT);
                    // The edit screen's answer arrives in onActivityResult under 10001.
                    CreateTeamScheduleActivity.startWithSchedule(this, schedule, 10001);
                } else if (title.equals(getString(R.string.delete))) {
                    showDeleteDialog();
                }
                // The menu closes after either choice; for delete the confirmation dialog is
                // already open by then.
                dismissMoreMenu();
                return;
            });
        }
    }


    private void showDeleteDialog() {
        TextView textView = (TextView) View.inflate(this, R.layout.dialog_text_view, null);
        textView.setText(getText(R.string.dialog_delete_team_schedule));
        // The deletion runs only when the dialog is confirmed. The presenter then reports back
        // through onDeleted() or showError().
        CommonDialog dialog = new CommonDialog(this, () -> presenter.deleteSchedule(schedule));
        dialog.setCustomView(textView);
        dialog.show();
    }

    private void refreshView() {
        // Blank content is treated as not loaded: the body and more icon are hidden and nothing
        // else is bound.
        if (StringUtils.isBlank(schedule.getContent())) {
            bodyScrollView.setVisibility(View.GONE);
            moreFi.setVisibility(View.GONE);
            return;
        } else {
            bodyScrollView.setVisibility(View.VISIBLE);
        }
        // The date header uses only the begin time, even when the schedule spans several days.
        dateMonthTv.setText(DateFormatter.formatDayOrTomorrow(schedule.getBeginTime()));
        dateDayTv.setText(DateFormatter.getDayOfMonth(schedule.getBeginTime()));
        weekdayTv.setText(DateFormatter.getWeekdayName(schedule.getBeginTime()));
        bindContent();
        // When all leaders are included, the header shows the "all" label and the grid stays
        // hidden instead of listing names.
        if (!schedule.includeAllLeader()) {
            List<MemberVo> leaders = schedule.getLeaders();
            if (!CollectionUtils.isEmpty(leaders)) {
                leaderMembersLayout.setVisibility(View.VISIBLE);
                leaderMembersGridview.setVisibility(View.VISIBLE);
                // The count comes from the list size, so three leaders fill the format string with
                // 3.
                leaderMembersTv.setText(getString(R.string.team_schedule_leaders_num, leaders.size()));
                leaderAdapter.setMembers(leaders);
            } else {
                leaderMembersLayout.setVisibility(View.GONE);
                leaderMembersGridview.setVisibility(View.GONE);
            }
        } else {
            leaderMembersLayout.setVisibility(View.VISIBLE);
            leaderMembersGridview.setVisibility(View.GONE);
            leaderMembersTv.setText(getString(R.string.team_schedule_leaders_all));
        }
        List<MemberVo> members = schedule.getMembers();
        if (!CollectionUtils.isEmpty(members)) {
            normalMembersLayout.setVisibility(View.VISIBLE);
            normalMembersGridview.setVisibility(View.VISIBLE);
            normalMembersTv.setText(getString(R.string.team_schedule_normal_members_num, members.size()));
            normalAdapter.setMembers(members);
        } else {
            normalMembersLayout.setVisibility(View.GONE);
            normalMembersGridview.setVisibility(View.GONE);
        }

        MemberVo memberVo = new MemberVo();
        memberVo.setUid(LoginDataManager.getInstance().getUid());
        // Decides the more icon's visibility; showMoreMenu repeats the same check when tapped.
        if (LoginDataManager.getInstance().getUid().equals(schedule.getCreatorUid())
                || (!CollectionUtils.isEmpty(schedule.getForCreators()) && schedule.getForCreators().contains(memberVo))
                || (!CollectionUtils.isEmpty(schedule.getLeaders()) && schedule.getLeaders().contains(memberVo))
                || WorkbenchUtils.isCurrentUserSecretary(schedule)) {

            moreFi.setVisibility(View.VISIBLE);
        } else {
            moreFi.setVisibility(View.GONE);
        }
    }

    private void bindContent() {
        if (!TextUtils.isEmpty(schedule.getContent())) {
            contentTv.setText(EmojiTextUtils.parse(this,schedule.getContent()));
            contentTv.setVisibility(View.VISIBLE);
        } else {
            contentTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(schedule.getRemark())) {
            remarkLayout.setVisibility(View.VISIBLE);
            remarkTv.setText(getString(R.string.team_schedule_remark, schedule.getRemark()));
        } else {
            remarkLayout.setVisibility(View.GONE);
        }

        bindTime();

        if (!TextUtils.isEmpty(schedule.getAddress())) {
            locationLayout.setVisibility(View.VISIBLE);
            locationTv.setText(getString(R.string.team_schedule_address, schedule.getAddress()));
        } else {
            locationLayout.setVisibility(View.GONE);
        }

        List<MemberVo> ownMemberVos = schedule.getForCreators();
        if (!CollectionUtils.isEmpty(ownMemberVos)) {
            ownerMembersLayout.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            // Names get "、" between them but not after the last, so A, B, C becomes "A、B、C".
            for (int i = 0; i < ownMemberVos.size(); i++) {
                MemberVo item = ownMemberVos.get(i);
                String name = TeamScheduleTimeUtils.displayName(item);
                if (i == ownMemberVos.size() - 1) {
                    builder.append(name);
                } else {
                    builder.append(name);
                    builder.append("、");
                }
            }
            ownerMembersTv.setText(getString(R.string.team_schedule_owners, builder));
        } else {
            ownerMembersLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(schedule.getDepartment())) {
            departmentLayout.setVisibility(View.VISIBLE);
            departmentTv.setText(getString(R.string.team_schedule_department, schedule.getDepartment()));
        } else {
            departmentLayout.setVisibility(View.GONE);
        }

        // Remind type 2 hides the alert time. Any other value shows the begin time minus
        // getRemindMin minutes, followed by the remind text.
        if (schedule.getRemindType() != 2) {
            alertTimeLayout.setVisibility(View.VISIBLE);
            long alertTime = TeamScheduleTimeUtils.minusMinutes(schedule.getBeginTime(), schedule.getRemindMin());
            alertTimeTv.setText(DateUtils.formatDateTime(alertTime) + getString(R.string.remind));
        } else {
            alertTimeLayout.setVisibility(View.GONE);
        }

        // Remind type 0 shows only the app pair, 1 only the message pair, and 3 both. Any other
        // value hides the whole row.
        if (schedule.getRemindType() == 0) {
            msgMailLayout.setVisibility(View.VISIBLE);
            msgRemindFi.setVisibility(View.GONE);
            msgRemindTv.setVisibility(View.GONE);
            appRemindFi.setVisibility(View.VISIBLE);
            appRemindTv.setVisibility(View.VISIBLE);
        } else if (schedule.getRemindType() == 1) {
            msgMailLayout.setVisibility(View.VISIBLE);
            msgRemindFi.setVisibility(View.VISIBLE);
            msgRemindTv.setVisibility(View.VISIBLE);
            appRemindFi.setVisibility(View.GONE);
            appRemindTv.setVisibility(View.GONE);
        } else if (schedule.getRemindType() == 3) {
            msgMailLayout.setVisibility(View.VISIBLE);
            msgRemindFi.setVisibility(View.VISIBLE);
            msgRemindTv.setVisibility(View.VISIBLE);
            appRemindFi.setVisibility(View.VISIBLE);
            appRemindTv.setVisibility(View.VISIBLE);
        } else {
            msgMailLayout.setVisibility(View.GONE);
        }
    }

    private void bindTime() {
        long beginTime = schedule.getBeginTime();
        long endTime = schedule.getEndTime();
        // A same-day schedule shows a time range or label with no day count. A multi-day one shows
        // a period name for the begin time plus the count from DateUtils.getDayCount.
        boolean sameDay = DateUtils.isSameDay(schedule.getBeginTime(), schedule.getEndTime());
        if (sameDay) {
            timeCountTv.setVisibility(View.GONE);
            // Time type 0 prints raw start-end clock times. Other types are resolved by
            // WorkbenchUtils into a label.
            if (schedule.getTimeType() == 0) {
                String beginTime2 = DateUtils.formatTime(beginTime);
                String endTime2 = DateUtils.formatTime(endTime);
                timePeriodTv.setText(beginTime2 + "-" + endTime2);
            } else {
                int timeType = WorkbenchUtils.resolveTimeType(beginTime, endTime, schedule.getTimeType());
                timePeriodTv.setText(WorkbenchUtils.getTimeTypeLabel(beginTime, endTime, timeType));
            }
        } else {
            timePeriodTv.setText(TeamScheduleTimeUtils.periodNameOf(beginTime));
            timeCountTv.setVisibility(View.VISIBLE);
            int days = DateUtils.getDayCount(beginTime, endTime);
            timeCountTv.setText(getString(R.string.days_count, days));
        }
    }

    @Override
    public void onBackPressed() {
        // Both exits report RESULT_OK only after an edit; otherwise the result is left unset.
        if (scheduleChanged) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @OnClick(R.id.back)
    public void back() {
        if (scheduleChanged) {
            setResult(RESULT_OK);
        }
        hideKeyBoard();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so data is read only on success.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10001: {
                // The edit screen may report a deletion instead of an edit; this screen then
                // closes the same way onDeleted does.
                boolean isDeleted = data.getBooleanExtra("isDelete", false);
                if (isDeleted) {
                    onDeleted();
                    return;
                }
                // The returned schedule replaces the current one outright. The flag then makes the
                // eventual exit report RESULT_OK.
                schedule = (TeamScheduleVo) data.getSerializableExtra("teamScheduleVo");
                refreshView();
                scheduleChanged = true;
                return;
            }
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound after super.onDestroy, and the presenter is detached last.
        unbinder.unbind();
        presenter.detach();
    }

    @Override
    public void showDetail(TeamScheduleVo teamScheduleVo) {
        this.schedule = teamScheduleVo;
        refreshView();
    }

    @Override
    public void showError(int code, String errorMsg) {
        showToast(errorMsg);
        // Error code 1003 also closes the screen with RESULT_OK; any other code only shows the
        // toast.
        if (code == 1003) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onDeleted() {
        // Reached from the view interface and from onActivityResult when the edit screen reports
        // isDelete. It always ends with RESULT_OK.
        setResult(RESULT_OK);
        finish();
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
        showToast(error);
    }


}
