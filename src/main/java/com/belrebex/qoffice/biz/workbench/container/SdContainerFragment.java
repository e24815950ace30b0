/*
 * Hosts the schedule screen's four pages (workbench, meetings, reminds, notices) in a pager under
 * one header, and keeps the header's title, switch label, weather text and create buttons in step
 * with the page shown. The workbench page calls back through WorkbenchContainerView, while this
 * fragment drives it through refreshByType, the switch*View methods, goToToday and refreshData. A
 * team popup, rebuilt from the team detail held in the repository, picks one of three scopes
 * stored in viewMode: 1 for all schedules, 2 for the team, 3 for one member. Weather comes from a
 * one-shot location fix and forecast request; it is cached per day and shown for the workbench's
 * selected day. Handlers registered with EventBus in onCreate reload team data or refresh pages.
 */
package com.belrebex.qoffice.biz.workbench.container;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.LongSparseArray;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.weather.LocalDayWeatherForecast;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.BaseFragment;
import com.belrebex.core.eventbus.EventGetTeamDetail;
import com.belrebex.core.eventbus.EventWorkDataChanged;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.util.UserSession;
import com.belrebex.core.widget.AccountPopupWindow;
import com.belrebex.core.widget.ActionMenu;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.designtablayout.TabLayout;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ItemInfo;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.open.OpenEnterpriseManager;
import com.belrebex.qoffice.biz.trail.TrailLocationHelper;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.adapter.SdContainerAdapter;
import com.belrebex.qoffice.biz.workbench.main.WorkbenchFragment;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamMemberDetailVo;
import com.belrebex.qoffice.biz.workbench.teamschedule.CreateTeamActivity;
import com.belrebex.qoffice.biz.workbench.teamschedule.CreateTeamScheduleActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.qoffice.widget.NoScrollViewPager;
import com.belrebex.uban.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SdContainerFragment extends BaseFragment implements View.OnClickListener, WorkbenchContainerView {

    @BindView(R.id.txt_wb_title)
    TextView mTxtWbTitle;
    @BindView(R.id.view_switch)
    View mSwitch;
    @BindView(R.id.fi_expand)
    FontIcon fiExpand;
    @BindView(R.id.view_divider)
    View mDivider;
    @BindView(R.id.vp_container)
    NoScrollViewPager mViewPager;
    @BindView(R.id.tab_layout_schedule)
    TabLayout mTabLayout;
    @BindView(R.id.tv_switch_type)
    TextView mTvSwitchType;
    @BindView(R.id.fi_today)
    FontIcon fiToday;
    @BindView(R.id.fab_add)
    FloatingActionButton mFabAdd;
    @BindView(R.id.txt_create_team)
    TextView txtCreateTeam;
    @BindView(R.id.tv_weather)
    TextView mTvWeather;

    private FontIcon allScheduleIcon;
    private TextView allScheduleText;
    private FontIcon teamIcon;
    private TextView teamText;
    private TextView selectedMemberText;
    private LinearLayout teamLayout;
    @BindView(R.id.back)
    View mBack;
    /**
     * Read only in onCreateView, so it must be set before the view is created; when true the back
     * view is shown and finishes the host activity.
     */
    private boolean showBack;

    public void setShowBack(boolean showBack) {
        this.showBack = showBack;
    }

    /**
     * Mirrors the pager position through onPageSelected: 0 is the workbench page, and 1 to 3 are
     * meetings, reminds and notices, in the order initViewPager adds them.
     */
    private int currentPage = 0;
    private WorkbenchFragment workbenchFragment = null;
    private MeetingListFragment meetingListFragment = null;
    private RemindListFragment remindListFragment = null;
    private NoticeListFragment noticeListFragment = null;
    private SdContainerAdapter containerAdapter;
    private FragmentManager fragmentManager;
    /**
     * Schedule scope chosen in the team popup: 1 all schedules, 2 the whole team, 3 the member in
     * selectedUid. Mode 2 is only set while teamDetail is non-null, and updateTitle relies on that
     * when it reads the team name.
     */
    private int viewMode = 1;
    private AccountPopupWindow teamPopup;
    private TeamMemberDetailVo teamDetail;
    /**
     * Uid of the member last picked in the team popup; it stays null until a member row is
     * clicked, and getTitle hands it out.
     */
    private String selectedUid;

    public static SdContainerFragment newInstance() {
        return new SdContainerFragment();
    }

    @Override
    public int provideLayout() {
        return R.layout.fragment_container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the two onEventMainThread handlers can
        // run before onCreateView and after the view is destroyed.
        EventBus.getDefault().register(this);
        // Loaded before onCreateView so that initTeamPopup can choose between the team and no-team
        // layouts; null means the user has no team.
        teamDetail = ManagerRegistry.getInstance().getTeamScheduleRepository().getTeamMemberDetail();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @BindView fields are used right after this call, so the base class must already have
        // inflated provideLayout and bound them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (showBack) {
            mBack.setVisibility(View.VISIBLE);
            mBack.setOnClickListener(v -> getActivity().finish());
        }

        initTeamPopup();
        // After recreation the fragment manager restores the pager pages itself. Reusing them here
        // keeps initViewPager from making a second copy of each, and the restored workbench page
        // is given this container again so that its callbacks reach the new instance.
        if (savedInstanceState != null) {
            for (Fragment fragment : getFragmentManager().getFragments()) {
                if (fragment instanceof WorkbenchFragment) {
                    workbenchFragment = (WorkbenchFragment) fragment;
                    workbenchFragment.setContainer(this);
                } else if (fragment instanceof MeetingListFragment) {
                    meetingListFragment = (MeetingListFragment) fragment;
                } else if (fragment instanceof RemindListFragment) {
                    remindListFragment = (RemindListFragment) fragment;
                } else if (fragment instanceof NoticeListFragment) {
                    noticeListFragment = (NoticeListFragment) fragment;
                }
            }
        }
        initViewPager();
        loadWeather();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both popups are closed on pause so that neither is left open over another screen.
        if (teamPopup != null && teamPopup.isShowing()) {
            teamPopup.dismiss();
        }
        if (calendarTypePopup != null && calendarTypePopup.isMenuShowing()) {
            calendarTypePopup.dismissMenu();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViewPager() {
        // With four pages, a limit of 4 keeps every page attached off screen while the user moves
        // between tabs.
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout.setupWithViewPager(mViewPager);
        List<Fragment> fragmentList = new ArrayList<>();
        if (workbenchFragment == null) {
            workbenchFragment = WorkbenchFragment.newInstance();
            workbenchFragment.setContainer(this);
        }
        fragmentList.add(workbenchFragment);
        if (meetingListFragment == null) {
            meetingListFragment = MeetingListFragment.newInstance();
        }
        fragmentList.add(meetingListFragment);
        if (remindListFragment == null) {
            remindListFragment = RemindListFragment.newInstance();
        }
        fragmentList.add(remindListFragment);
        if (noticeListFragment == null) {
            noticeListFragment = NoticeListFragment.newInstance();
        }
        fragmentList.add(noticeListFragment);
        // The adapter uses the same fragment manager that the restore loop in onCreateView
        // searched, so restored pages and new ones live in one manager.
        fragmentManager = getFragmentManager();
        containerAdapter = new SdContainerAdapter(fragmentManager, fragmentList);
        mViewPager.setAdapter(containerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentPage is written before updateTitleForPage, which branches on it.
                currentPage = position;
                updateTitleForPage();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Page 0 restores the workbench header (switch, weather, today state, create buttons). Any
     * other page hides those controls, sets a fixed title and logs a tab click event.
     */
    private void updateTitleForPage() {
        if (currentPage == 0) {
            workbenchFragment.updateTodayButton();
            mSwitch.setVisibility(View.VISIBLE);
            mTvWeather.setVisibility(View.VISIBLE);
            setTitle(workbenchFragment.getTitle());
            // Needed because other pages hide txtCreateTeam; this call shows it again in the
            // assistant view when there is no team.
            updateCreateButtons();
        } else {
            fiToday.setVisibility(View.GONE);
            mSwitch.setVisibility(View.GONE);
            txtCreateTeam.setVisibility(View.GONE);
            mTvWeather.setVisibility(View.GONE);
            if (currentPage == 1) {
                mTxtWbTitle.setText(R.string.schedule_meeting);
                EventTracker.onEvent(AnalyticsEvents.CLICK_MEETING_TAB);
            } else if (currentPage == 2) {
                mTxtWbTitle.setText(R.string.schedule_remind);
                EventTracker.onEvent(AnalyticsEvents.CLICK_REMIND_TAB);
            } else if (currentPage == 3) {
                mTxtWbTitle.setText(R.string.schedule_notice);
                EventTracker.onEvent(AnalyticsEvents.CLICK_NOTICE_TAB);
            }
        }

    }

    /**
     * Builds a new popup each time it is called (onCreateView, refreshContent, the team event),
     * replacing teamPopup and its icon and text fields. It also resets viewMode to 1 with no team
     * or to 2 with one, so it must run after teamDetail is loaded.
     */
    private void initTeamPopup() {
        View popContentView = View.inflate(getContext(), R.layout.pop_team_list, null);
        LinearLayout layout = popContentView.findViewById(R.id.ll_pop_container);
        popContentView.findViewById(R.id.ll_all_schedule).setOnClickListener(this);
        allScheduleIcon = (FontIcon) popContentView.findViewById(R.id.fi_all_schedule);
        allScheduleText = popContentView.findViewById(R.id.txt_all_schedule);
        teamLayout = popContentView.findViewById(R.id.ll_team);
        teamPopup = new AccountPopupWindow(getActivity(), popContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        teamPopup.setTouchable(true);
        teamPopup.setFocusable(true);
        teamPopup.setOutsideTouchable(true);
        // 设置非PopupWindow区域可触摸
        teamPopup.setBackgroundDrawable(new ColorDrawable());

        // With no team, the team row, its divider and the title's expand arrow are hidden, which
        // leaves only the all-schedules entry.
        if (teamDetail == null) {
            teamLayout.setVisibility(View.GONE);
            popContentView.findViewById(R.id.view_pop_divider).setVisibility(View.GONE);
            viewMode = 1;
            fiExpand.setVisibility(View.GONE);
        } else {
            viewMode = 2;
            popContentView.findViewById(R.id.view_pop_divider).setVisibility(View.VISIBLE);
            teamLayout.setOnClickListener(this);
            teamIcon = (FontIcon) popContentView.findViewById(R.id.fi_team);
            teamText = popContentView.findViewById(R.id.txt_team);
            teamText.setText(teamDetail.getTeamName());
            List<MemberVo> members = teamDetail.getMembers();
            // Every member except the signed-in user gets a row in ll_pop_container.
            for (final MemberVo vo : members) {
                if (vo.getUid().equals(UserSession.getInstance().getUserId())) {
                    continue;
                }
                View memberView = View.inflate(getContext(), R.layout.pop_team_member_item, null);
                AvatarImageView avatarImageView = (AvatarImageView) memberView.findViewById(R.id.ai_header);
                avatarImageView.setCurrentOrgNameAvatar(vo.getName(), vo.getUid());
                avatarImageView.setRadius(0);
                final TextView popMemberText = (TextView) memberView.findViewById(R.id.txt_name);
                popMemberText.setText(vo.getName());
                layout.addView(memberView);
                // A member click switches to mode 3. The previous member's text goes back to
                // black, and the new one becomes selectedMemberText so that updateTextColors
                // highlights it. selectedUid is set before the workbench reloads with
                // refreshByType(true, 3).
                memberView.setOnClickListener(v -> {
                    dismissTeamPopup();
                    viewMode = 3;
                    if (selectedMemberText != null) {
                        selectedMemberText.setTextColor(getResources().getColor(R.color.c_black));
                    }
                    selectedMemberText = popMemberText;
                    updateTextColors();
                    selectedUid = vo.getUid();
                    mTxtWbTitle.setText(vo.getName());
                    workbenchFragment.refreshByType(true, viewMode);
                    EventTracker.onEvent(AnalyticsEvents.CLICK_TEAM_MEMBER);
                });
            }
            updateTextColors();
            // Counts all members, the signed-in user included: seven members give six rows, yet
            // the popup is still capped at workbench_popup_max_height.
            if (members.size() > 6) {
                teamPopup.setHeight(getResources().getDimensionPixelSize(R.dimen.workbench_popup_max_height));
            }
        }
    }

    private void dismissTeamPopup() {
        if (teamPopup != null && teamPopup.isShowing()) {
            teamPopup.dismiss();
        }
    }

    /**
     * Both entries set viewMode first because updateTitle and updateTextColors read it. The team
     * entry is only wired when a team exists, so mode 2 never reaches updateTitle without
     * teamDetail.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_all_schedule:
                viewMode = 1;
                updateTitle();
                updateTextColors();
                workbenchFragment.refreshByType(false, viewMode);
                dismissTeamPopup();
                EventTracker.onEvent(AnalyticsEvents.CLICK_ALL_SCHEDULE);
                break;

            case R.id.ll_team:
                viewMode = 2;
                updateTextColors();
                updateTitle();
                workbenchFragment.refreshByType(false, viewMode);
                dismissTeamPopup();
                EventTracker.onEvent(AnalyticsEvents.CLICK_TEAM_SCHEDULE);
                break;
        }
    }

    private void setTabsVisibility(int visible) {
        mTabLayout.setVisibility(visible);
        mDivider.setVisibility(visible);
    }

    /**
     * Workbench view type passed in through setViewMode; the assistant branch of the switch menu
     * stores 4, and handleAddClick treats 4 as the cue to open team schedule creation instead of
     * the add chooser.
     */
    private int containerType = 1;

    @Override
    public void setViewMode(int viewMode) {
        // Writes containerType only; the team scope in viewMode is left unchanged.
        this.containerType = viewMode;
    }

    @Override
    public void setSwitchState(boolean isSwitch, int titleResId) {
        mViewPager.setNoScroll(isSwitch);
        // A titleResId of -1 leaves the switch label unchanged.
        if (titleResId != -1) {
            mTvSwitchType.setText(titleResId);
            // A stored view's label is set while the pager measures the workbench page it makes, after this
            // row was measured: the label is measured again in the next pass, as a choice from the menu is.
            mTvSwitchType.post(mTvSwitchType::requestLayout);
        }
    }

    /**
     * Picks the title from viewMode. Mode 1 shows the assistant label with no expand arrow when
     * there is no team, or the all-schedule label when there is one. Mode 2 shows the team name
     * and mode 3 the selected member's name. Mode 3 with no member picked leaves the title and
     * arrow as they are.
     */
    private void updateTitle() {
        if (viewMode == 1) {
            if (teamDetail == null) {
                mTxtWbTitle.setText(getString(R.string.wb_view_assistant));
                fiExpand.setVisibility(View.GONE);
            } else {
                mTxtWbTitle.setText(getString(R.string.wb_all_schedule));
                fiExpand.setVisibility(View.VISIBLE);
            }
        } else if (viewMode == 2) {
            mTxtWbTitle.setText(teamDetail.getTeamName());
            fiExpand.setVisibility(View.VISIBLE);
        } else {
            if (selectedMemberText == null) {
                return;
            }
            mTxtWbTitle.setText(selectedMemberText.getText().toString());
            fiExpand.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Paints the entry matching viewMode in c_caution and the others in c_black. The team icon and
     * text stay null until a team has been shown, and a null selected member ends the method
     * early, after the other entries are painted.
     */
    private void updateTextColors() {
        if (viewMode == 1) {
            allScheduleIcon.setTextColor(getResources().getColor(R.color.c_caution));
            allScheduleText.setTextColor(getResources().getColor(R.color.c_caution));
            if (teamIcon != null) teamIcon.setTextColor(getResources().getColor(R.color.c_black));
            if (teamText != null) teamText.setTextColor(getResources().getColor(R.color.c_black));
            if (selectedMemberText == null) return;
            selectedMemberText.setTextColor(getResources().getColor(R.color.c_black));
        } else if (viewMode == 2) {
            allScheduleIcon.setTextColor(getResources().getColor(R.color.c_black));
            allScheduleText.setTextColor(getResources().getColor(R.color.c_black));
            if (teamIcon != null) teamIcon.setTextColor(getResources().getColor(R.color.c_caution));
            if (teamText != null) teamText.setTextColor(getResources().getColor(R.color.c_caution));
            if (selectedMemberText == null) return;
            selectedMemberText.setTextColor(getResources().getColor(R.color.c_black));
        } else if (viewMode == 3) {
            allScheduleIcon.setTextColor(getResources().getColor(R.color.c_black));
            allScheduleText.setTextColor(getResources().getColor(R.color.c_black));
            if (teamIcon != null) teamIcon.setTextColor(getResources().getColor(R.color.c_black));
            if (teamText != null) teamText.setTextColor(getResources().getColor(R.color.c_black));
            if (selectedMemberText == null) return;
            selectedMemberText.setTextColor(getResources().getColor(R.color.c_caution));
        }
    }

    @Override
    public TeamMemberDetailVo getTeamMemberDetail() {
        return teamDetail;
    }

    @Override
    public boolean isTeamMode() {
        return teamDetail == null;
    }

    @Override
    public long getCurrentTime() {
        // Returns the team id, or 0 when there is no team.
        return teamDetail != null ? teamDetail.getTeamId() : 0;
    }

    @Override
    public void setTitle(String title) {
        mTxtWbTitle.setText(title);
        // As the switch's label (setSwitchState): the workbench page sets it while the pager measures it.
        mTxtWbTitle.post(mTxtWbTitle::requestLayout);
        // Any title set through this path hides the expand arrow; the team popup's titles go
        // through updateTitle instead.
        fiExpand.setVisibility(View.GONE);
        // Re-reads the cached forecast for the workbench's selected day, so the weather follows
        // each title change.
        updateWeather2();
    }

    @Override
    public int getViewMode() {
        return viewMode;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to all four pages, which are non-null once onCreateView has run initViewPager.
        workbenchFragment.onActivityResult(requestCode, resultCode, data);
        meetingListFragment.onActivityResult(requestCode, resultCode, data);
        remindListFragment.onActivityResult(requestCode, resultCode, data);
        noticeListFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void refreshContent() {
        // Reloads teamDetail and resets the scope to team (2) or all (1). The create buttons and
        // title are updated before the popup is rebuilt, and the workbench reloads last with the
        // new mode.
        teamDetail = ManagerRegistry.getInstance().getTeamScheduleRepository().getTeamMemberDetail();
        viewMode = teamDetail != null ? 2 : 1;
        updateCreateButtons();
        updateTitle();
        initTeamPopup();
        workbenchFragment.refreshByType(false, viewMode);
    }

@OnClick(R.id.fab_add)
public void add() {
        handleAddClick();
        }

private void handleAddClick() {
        // In the assistant view (containerType 4), page 0 starts team schedule creation with
        // request code 10009; every other case opens the add chooser that updateWeather shows.
        if (currentPage == 0) {
        if (containerType == 4) {
        CreateTeamScheduleActivity.startCreate(this.getActivity(), 10009);
        EventTracker.onEvent(AnalyticsEvents.CLICK_CREATE_TEAM_SCHEDULE);
        } else {
        updateWeather();
        }
        } else {
        updateWeather();
        }
        }

// 获取天气预报
public void loadWeather() {

    // Shows whatever forecast is already cached before the asynchronous location and forecast
    // request starts.
    updateWeather2();

    // The chain goes on only if the permission request emits true: one location fix, then a
    // forecast for that spot, delivered on the main thread. A false result stops at the filter and
    // leaves the text from the call above.
    mCompositeSubscription.add(new RxPermissions(getActivity()).request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            .filter((Predicate<Boolean>) aBoolean -> aBoolean)
            .flatMap((Function<Boolean, ObservableSource<AMapLocation>>) aBoolean -> TrailLocationHelper.locateOnceRx(getContext()))
            .flatMap((Function<AMapLocation, ObservableSource<List<LocalDayWeatherForecast>>>) location -> WorkbenchUtils.getWeatherForecast(getContext(), location))
            .compose(RxTransformers.ioToMainDelayErrorTransformer())
            .subscribe(localDayWeatherForecasts -> {
                // An empty result keeps the previous forecasts; a non-empty one replaces the whole
                // cache.
                if (!CollectionUtils.isEmpty(localDayWeatherForecasts)) {
                    weatherForecasts.clear();

                    // Forecasts are taken as consecutive days starting from this calendar: with
                    // three entries the keys are its millis, plus one day and plus two days.
                    // updateWeather2 looks them up by DateUtils.getDayStartMillis, so a day shows
                    // weather only when its day-start millis equals one of these keys.
                    Calendar calendar = DateUtils.DateFormats();
                    for (LocalDayWeatherForecast forecast : localDayWeatherForecasts) {
                        weatherForecasts.put(calendar.getTimeInMillis(), forecast);
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                    }
                    updateWeather2();
                }
            }));
}

/**
 * Forecast cache keyed by each forecast day's millis; loadWeather fills it and updateWeather2
 * reads it.
 */
private LongSparseArray<LocalDayWeatherForecast> weatherForecasts = new LongSparseArray<>();

private void updateWeather2() {
    // Falls back to the current day when the workbench has no selected day.
    Calendar selectedCalendar = workbenchFragment.getSelectedCalendar();
    if (selectedCalendar == null)
        selectedCalendar = DateUtils.getCurrentCalendar();

    LocalDayWeatherForecast weatherForecast = weatherForecasts.get(DateUtils.getDayStartMillis(selectedCalendar));
    if (weatherForecast != null) {
        // A day weather of "Sunny" with night 12 and day 20 gives "Sunny 12/20°", with the night
        // temperature first.
        String text = weatherForecast.getDayWeather() + " " + weatherForecast.getNightTemp() + "/" + weatherForecast.getDayTemp() + '°';
        mTvWeather.setText(text);
    } else
        mTvWeather.setText("");

    // The weather is visible only on the workbench page and outside the assistant view (view type
    // 4), whatever text was set.
    mTvWeather.setVisibility((currentPage == 0 && workbenchFragment.getViewType() != 4) ? View.VISIBLE : View.GONE);
}

@Override
public void updateWeather() {
    // Opens the add chooser from add_schedules. Positions 0 to 2 map to meeting, memo and team
    // remind, and any other to calendar. The chosen string id goes to the workbench page whichever
    // pager page is shown.
    ListSelectDialog listSelectDialog = new ListSelectDialog(getContext(), getResources().getStringArray(R.array.add_schedules));
    listSelectDialog.setItemClickListener((parent, view, position, id) -> {
        listSelectDialog.dismiss();

        int strRes = R.string.add_calendar;
        if (position == 0) {
            strRes = R.string.add_meeting;
            EventTracker.onEvent(AnalyticsEvents.ADD_MEETING);
        } else if (position == 1) {
            strRes = R.string.add_memo;
            EventTracker.onEvent(AnalyticsEvents.ADD_MEMO);
        } else if (position == 2) {
            strRes = R.string.add_team_remind;
            EventTracker.onEvent(AnalyticsEvents.ADD_TEAM_REMIND);
        } else
            EventTracker.onEvent(AnalyticsEvents.ADD_CALENDAR);

        workbenchFragment.addNewItem(strRes);
    });

    listSelectDialog.show();
}

@Override
    public String getTitle() {
        // Returns selectedUid, the member picked in the team popup, not the header text; it is
        // null until a member is picked.
        return selectedUid;
        }

@Override
    public void setTabIndex(int visibility) {
        // The visibility is applied to the today icon only while the workbench page is shown; a
        // call made on another page is dropped.
        if (currentPage == 0) {
        fiToday.setVisibility(visibility);
        }
        }

@Override
    public void showTeamPop2() {
        // Resets the scope to team or all like refreshContent, but without reloading teamDetail or
        // rebuilding the popup, and also hides the tab strip and its divider.
        viewMode = teamDetail != null ? 2 : 1;
        updateTextColors();
        updateTitle();
        updateCreateButtons();
        setTabsVisibility(View.GONE);
        }

private void updateCreateButtons() {
        // In the assistant view (type 4), a user with no team gets the create-team text instead of
        // the add button; any other view shows the add button. After each call exactly one of the
        // two is visible.
        if (workbenchFragment.getViewType() == 4) {
        if (teamDetail == null) {
        txtCreateTeam.setVisibility(View.VISIBLE);
        mFabAdd.setVisibility(View.GONE);
        } else {
        txtCreateTeam.setVisibility(View.GONE);
        mFabAdd.setVisibility(View.VISIBLE);
        }
        } else {
        txtCreateTeam.setVisibility(View.GONE);
        mFabAdd.setVisibility(View.VISIBLE);
        }
        }

@OnClick(R.id.iv_today)
    public void setBackToToday() {
        workbenchFragment.goToToday();
        }

@OnClick(R.id.txt_wb_title)
    void showTeamPop() {
        // The popup opens only in the assistant view with a team. It is anchored to the top-left
        // of the fragment's view, 48dp down: at a density of 2.0 that is 96 pixels.
        if (workbenchFragment.getViewType() == 4 && teamDetail != null) {
        teamPopup.showAtLocation(getView(), Gravity.TOP | Gravity.LEFT, 0, (int) (getResources()
        .getDisplayMetrics().density * 48));
        }
        }

@OnClick(R.id.txt_create_team)
    void createTeam() {
        // Request code 10008 comes back through onActivityResult, which forwards it to every page.
        CreateTeamActivity.start(getActivity(), 10008);
        EventTracker.onEvent(AnalyticsEvents.CLICK_CREATE_TEAM);
        }

/**
 * With greenrobot EventBus, the onEventMainThread name makes this run on the main thread. It acts
 * only while no team is known: it loads the team and rebuilds the popup, and in the assistant view
 * it also runs refreshContent, which loads and rebuilds once more.
 */
public void onEventMainThread(EventGetTeamDetail event) {
        // refresh team ui
        if (teamDetail == null) {
        teamDetail = ManagerRegistry.getInstance().getTeamScheduleRepository().getTeamMemberDetail();
        initTeamPopup();
        if (workbenchFragment.getViewType() == 4) {
        refreshContent();
        }
        }
        }

public void onEventMainThread(EventWorkDataChanged event) {
        // Only data id 41 triggers a refresh; any other id or a null event is ignored.
        if (event == null || event.getDataId() != 41) {
        return;
        }

        // The workbench page is refreshed only once its view is ready, while the meeting list is
        // refreshed whenever it exists.
        if (workbenchFragment != null && workbenchFragment.isViewReady()) {
        workbenchFragment.onRefresh();
        }
        if (meetingListFragment != null) {
        meetingListFragment.onRefresh();
        }
        }

@OnClick(R.id.tv_switch_type)
        void switchCalendarType(View mView) {
        toggleCalendarPopup(mView);
        EventTracker.onEvent(AnalyticsEvents.CLICK_SWITCH_VIEW);
        }

// 切换视图顶部菜单
private ActionMenu calendarTypePopup;

/**
 * Clicking the switch label while the menu is open closes it, and otherwise opens it; without an
 * activity or once detached, the click does nothing.
 */
private void toggleCalendarPopup(View mView) {
        if (getActivity() == null) {
        return;
        }

        if (isDetached()) {
        return;
        }

        if (calendarTypePopup != null && calendarTypePopup.isMenuShowing()) {
        dismissCalendarPopup();
        return;
        }

        showCalendarPopup(mView);
        }

        /**
         * 展示切换视图
         */
private void showCalendarPopup(View mView) {
        // The menu is built once, so its items reflect hasNoEnterprise at the first show. Only the
        // selected index is recomputed on every show.
        if (calendarTypePopup == null) {
        List<ActionMenu.ActionItem> items = new ArrayList<>();
        if (!OpenEnterpriseManager.getInstance().hasNoEnterprise()) {
        items.add(new ActionMenu.ActionItem(getString(R.string.icon_font_liebiaoshitu),
        getString(R.string.wb_view_assistant)));
        }
        items.add(new ActionMenu.ActionItem(getString(R.string.icon_font_tongjishitu), getString(R.string
        .wb_view_day)));
        items.add(new ActionMenu.ActionItem(getString(R.string.icon_font_zhoushitu), getString(R.string
        .wb_view_week)));
        items.add(new ActionMenu.ActionItem(getString(R.string.icon_font_yueshitu), getString(R.string
        .wb_view_month)));
        calendarTypePopup = new ActionMenu(this.getActivity(), items, v -> {

        // The view type and today visibility are read before any switch below changes them.
        int viewType = workbenchFragment.getViewType();
            mTvWeather.setVisibility(View.VISIBLE);
        int todayVisible = workbenchFragment.getTodayVisibility();
        // The tapped view's tag holds its index in items, and the choice is then matched by label
        // text, so it works whichever entries were added.
        String selectedType = items.get((Integer) v.getTag()).contentText;
        dismissCalendarPopup();
        ItemInfo item;
        if (selectedType.equals(getString(R.string.wb_view_assistant))) {
        item = AnalyticsEvents.SWITCH_ASSISTANT_VIEW;
        // Picking the view already shown returns before the analytics event is logged; for the
        // assistant view, the weather text shown above is hidden again.
        if (viewType == 4) {
            mTvWeather.setVisibility(View.GONE);
        return;
        }
        workbenchFragment.switchToAssistantView();
        updateCreateButtons();
        setViewMode(4);
            mTvWeather.setVisibility(View.GONE);
        } else if (selectedType.equals(getString(R.string.wb_view_day))) {
        item = AnalyticsEvents.SWITCH_DAY_VIEW;
        if (viewType == 1) {
        return;
        }
        // The day and month branches also reset the title and today icon, while the week branch
        // does not.
        setTabsVisibility(View.VISIBLE);
        workbenchFragment.switchToDayView(true);
        setTitle(workbenchFragment.getTitle());
        updateCreateButtons();
        setTabIndex(todayVisible);
        setViewMode(1);
        } else if (selectedType.equals(getString(R.string.wb_view_week))) {
        item = AnalyticsEvents.SWITCH_WEEK_VIEW;
        if (viewType == 2) {
        return;
        }
        setTabsVisibility(View.VISIBLE);
        workbenchFragment.switchToWeekView();
        updateCreateButtons();
        setViewMode(2);
        } else if (selectedType.equals(getString(R.string.wb_view_month))) {
        item = AnalyticsEvents.SWITCH_MONTH_VIEW;
        if (viewType == 3) {
        return;
        }
        setTabsVisibility(View.VISIBLE);
        workbenchFragment.switchToMonthView(true);
        setTitle(workbenchFragment.getTitle());
        updateCreateButtons();
        setTabIndex(todayVisible);
        setViewMode(3);
        } else {
        return;
        }
        EventTracker.onEvent(item);
        });
        }

        // the assistant entry is there only for a user with no enterprise, so the other indexes shift by one
        int viewType = workbenchFragment.getViewType();
        // With an enterprise the list is assistant, day, week, month, so week view (type 2)
        // selects index 2; without one the assistant entry is absent and week is index 1.
        if (viewType == 4) {
        calendarTypePopup.setSelectedIndex(0);
        } else if (viewType == 1) {
        if (OpenEnterpriseManager.getInstance().hasNoEnterprise()) {
        calendarTypePopup.setSelectedIndex(0);
        } else {
        calendarTypePopup.setSelectedIndex(1);
        }
        } else if (viewType == 2) {
        if (!OpenEnterpriseManager.getInstance().hasNoEnterprise()) {
        calendarTypePopup.setSelectedIndex(2);
        } else {
        calendarTypePopup.setSelectedIndex(1);
        }
        } else if (viewType == 3) {
        if (OpenEnterpriseManager.getInstance().hasNoEnterprise()) {
        calendarTypePopup.setSelectedIndex(2);
        } else {
        calendarTypePopup.setSelectedIndex(3);
        }
        }

        // The host activity must be an AppBaseActivity, or the cast fails.
        calendarTypePopup.show(mView, ((AppBaseActivity) this.getActivity()));
        }

private void dismissCalendarPopup() {
        // Called only after the menu exists, from toggleCalendarPopup and from the menu's own
        // callback.
        if (calendarTypePopup.isMenuShowing()) {
        calendarTypePopup.dismissMenu();
        }
        }


public void refreshPage(int pageType) {
        // Does nothing until the workbench view is ready. Otherwise the data is reloaded first,
        // and then a non-negative pageType becomes the workbench view type.
        if (workbenchFragment != null && workbenchFragment.isViewReady()) {
        workbenchFragment.refreshData();
        // Any other negative value, such as -1, only reloads the data.
        if (pageType > -1) {
        workbenchFragment.setViewType(pageType);
        } else if (pageType == -99999) {
        // -99999 asks to jump back to today
        workbenchFragment.goToToday();
        }
        }
        }

}
