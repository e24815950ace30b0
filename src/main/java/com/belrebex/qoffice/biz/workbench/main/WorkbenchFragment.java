/*
 * Drives a scheduling screen that shows workbench items in four layouts chosen by viewType. The
 * day and month layouts are backed by a ViewPager over precomputed week or month ranges, and the
 * week and assistant layouts page through a WorkbenchWeek and render a seven-day list. Every load
 * goes through MainWorkbenchPresenter, which calls back showTeamSchedules or showUserRosters;
 * these hand the data to the calendar adapters and to the list below, choosing by the current
 * viewType. The chosen layout is persisted under "workbench_calendar_type" and restored in
 * onCreateView. Results of screens started here return through onActivityResult by request code,
 * and EventBus events trigger creates, reloads and read-state updates.
 */
package com.belrebex.qoffice.biz.workbench.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.BaseFragment;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.UserSession;
import com.belrebex.core.eventbus.EventCreateSchedule;
import com.belrebex.core.eventbus.EventEntryForegroundNotSave;
import com.belrebex.core.eventbus.EventUpdateSchedule;
import com.belrebex.core.eventbus.EventWorkbenchRead;
import com.belrebex.core.widget.calendar.CalendarBaseView;
import com.belrebex.core.widget.calendar.CalendarHeaderView;
import com.belrebex.core.widget.calendar.CalendarMonthView;
import com.belrebex.core.widget.calendar.CalendarWeekView;
import com.belrebex.core.widget.calendar.FullDayView;
import com.belrebex.core.widget.calendar.WeekRange;
import com.belrebex.core.widget.calendar.MonthRange;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.protocol.remindstruct.UserRosterInfo;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ItemInfo;
import com.belrebex.qoffice.biz.workbench.WorkbenchDetailCallback;
import com.belrebex.qoffice.biz.workbench.WorkbenchNavigator;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.adapter.CalendarMonthAdapter;
import com.belrebex.qoffice.biz.workbench.adapter.CalendarWeekAdapter;
import com.belrebex.qoffice.biz.workbench.adapter.ScheduleAdapter;
import com.belrebex.qoffice.biz.workbench.adapter.WeekListAdapter;
import com.belrebex.qoffice.biz.workbench.adapter.WorkbenchListAdapter;
import com.belrebex.qoffice.biz.workbench.container.WorkbenchContainerView;
import com.belrebex.qoffice.biz.workbench.model.WorkbenchDetailVo;
import com.belrebex.qoffice.biz.workbench.model.WorkbenchWeek;
import com.belrebex.qoffice.biz.workbench.model.mapper.WorkbenchMapper;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamRemarkVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamScheduleVo;
import com.belrebex.qoffice.biz.workbench.newcalendar.CreateOrEditCalendarActivity;
import com.belrebex.qoffice.biz.workbench.newremind.CreateOrEditNewRemindActivity;
import com.belrebex.qoffice.biz.workbench.systemcalendar.SystemCalendarDetailActivity;
import com.belrebex.qoffice.biz.workbench.teamschedule.TeamScheduleDetailActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Acts as the presenter's view and as listener for pager swipes, calendar day and week-item taps,
 * month page overflow and detail loads, so most callbacks funnel into the same reload and render
 * helpers.
 */
public class WorkbenchFragment extends BaseFragment implements SwipeRefreshLayout
        .OnRefreshListener, AppBaseActivity.OnActivityResultListener, CalendarBaseView.OnCalendarClickListener,
        CalendarMonthView.OnPageChangeListener, CalendarWeekView.OnWeekItemListener, WorkbenchDetailCallback,
        WorkbenchView {
    @BindView(R.id.calendar_content_layout)
    LinearLayout mCalendarContentLayout;
    @BindView(R.id.calendar_header)
    CalendarHeaderView mCalendarHeaderView;
    @BindView(R.id.calendar_viewpager)
    ViewPager mCalendarViewPage;
    @BindView(R.id.srl_workbench)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.lv_workbench)
    ListView mListView;
    @BindView(R.id.sdv_empty)
    View mEmptyView;
    @BindView(R.id.calendar_day_title_view)
    FullDayView mFullDayView;
    @BindView(R.id.txt_week_des)
    TextView txtWeekDes;
    @BindView(R.id.ll_list_title)
    LinearLayout mLlListTitle;
    /**
     * Captured once when the fragment is constructed and used as the reference day for header
     * highlighting, today-button visibility and goToToday.
     */
    private Calendar today = DateUtils.getCalendar();
    /**
     * One entry per month from January 2014 to December 2050 (37 × 12 = 444 entries), filled by
     * initCalendarData; pager positions in month view index into it.
     */
    private List<MonthRange> months = new ArrayList<>();
    /**
     * 120 consecutive week ranges filled by initCalendarData; pager positions in day view index
     * into it.
     */
    private List<WeekRange> weeks = new ArrayList<>();
    // 1 日视图，2 周视图，3 月视图，4 助理视图
    private int viewType = 1;
    /**
     * The day whose items the list shows; initCalendarData sets it to today at 09:00, and it is
     * the default start time when opening a detail.
     */
    private Calendar selectedCalendar;
    /**
     * Row reported by the week calendar on item tap, reset to 0 on a plain date selection;
     * addNewItem passes it to WorkbenchUtils.getBoundaryTime.
     */
    private int selectedRow;
    private MainWorkbenchPresenter presenter;
    private WorkbenchListAdapter listAdapter;
    private Unbinder unbinder;
    private int requestCode;
    /**
     * Created on the first assistant-view render and reused afterwards through setData.
     */
    private ScheduleAdapter scheduleAdapter = null;
    /**
     * Created on the first week-view render and reused afterwards through setData.
     */
    private WeekListAdapter weekListAdapter = null;
    /**
     * Index in months of the current month, found during initCalendarData and used by goToToday in
     * month view.
     */
    private int currentMonthIndex;
    private CalendarMonthAdapter monthAdapter;
    private CalendarWeekAdapter weekAdapter;
    /**
     * Fixed at 50 because the week list starts 350 days (50 weeks) before today, so entry 50 is
     * built from today's date.
     */
    private int currentWeekIndex;
    /**
     * Last map delivered to showTeamSchedules, keyed by day; refreshListData reads the selected
     * day from it, and the read-event handler edits its entries in place before re-rendering.
     */
    private TreeMap<Long, ArrayList<WorkbenchDetailVo>> workbenchDataMap;
    private ArrayList<WorkbenchDetailVo> dayDetails;
    /**
     * Set by the view switches when they load data themselves, so the next onPageSelected skips
     * its own loadCurrentRange.
     */
    private boolean skipRefresh = false;
    /**
     * Index of the shown pager page, into weeks in day view or into months in month view;
     * onPageSelected, onPageChange and onCreateView update it.
     */
    private int currentPosition;
    private boolean viewReady = false;
    /**
     * Week shown in week and assistant views; the navigation buttons move it, and goToToday
     * replaces it with a fresh instance.
     */
    private WorkbenchWeek week;
    /**
     * Range of the last load request; refreshListData uses it to tell a day that simply has no
     * items from a day outside the loaded range.
     */
    private long startTime, endTime;
    /**
     * Item last tapped or delivered through onDetailLoaded; openWorkbenchDetail and the read-event
     * handler branch on its type.
     */
    private WorkbenchDetailVo selectedDetail;
    private boolean hasCalendarPermission = false;
    /**
     * While true, onPageSelected does not re-select on the adapter, because the switch methods
     * already selected the day before calling setCurrentItem; it is cleared when the pager reports
     * the awaited page.
     */
    private boolean pendingPageJump;
    private int pendingPageIndex;

    /**
     * On each page change in day or month view, resizes the calendar area to the new page and lets
     * the adapter select that page unless a programmatic jump is pending. Pages reported before
     * the jump target are passed over, then the range reloads unless skipRefresh was set.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager
            .SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            if (viewType == 3) {
                // Month pages can differ in height, since getPageHeight takes the position, so the
                // height is reset on every month page change; week pages share one height.
                setCalendarHeight(monthAdapter.getPageHeight(currentPosition));
                mCalendarViewPage.invalidate();
                if (!pendingPageJump) {
                    monthAdapter.selectPage(currentPosition);
                } else if (position == pendingPageIndex) {
                    pendingPageJump = false;
                }
            } else {
                if (!pendingPageJump) {
                    int height = weekAdapter.getPageHeight();
                    setCalendarHeight(height);
                    weekAdapter.onPageSelected(currentPosition);
                } else if (position == pendingPageIndex) {
                    pendingPageJump = false;
                }
            }
            if (!skipRefresh) {
                loadCurrentRange();
            }
            // The flag is consumed by exactly one page change, whether or not it suppressed a
            // load.
            skipRefresh = false;
        }
    };

    private WorkbenchContainerView container;

    /**
     * The view switches, onActivityResult and most loaders dereference this without a null check,
     * and onCreateView uses it too, so it must be set before the view is created; only
     * notifyTitleChanged tolerates null.
     */
    public void setContainer(WorkbenchContainerView container) {
        this.container = container;
    }

    public static WorkbenchFragment newInstance() {
        return new WorkbenchFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached here before any view exists and detached in onDestroy; the EventBus
        // registration below is likewise paired with the unregister there.
        presenter = new MainWorkbenchPresenter();
        presenter.attachView(this);
        EventBus.getDefault().register(this);
        // Building the ranges here rather than in onCreateView lets a recreated view reuse the
        // same lists and indexes.
        initCalendarData();
    }

    /**
     * Fills months and weeks and records today's index in each. The month scan compares year and
     * month, so a current date in March 2024 gives index (2024 − 2014) × 12 + 2 = 122.
     */
    private void initCalendarData() {
        Calendar endTime = DateUtils.getCalendar();
        endTime.setTimeInMillis(System.currentTimeMillis());
        // The local Calendar becomes selectedCalendar itself, so the hour and minute set next move
        // the selected day's time to 09:00.
        selectedCalendar = endTime;
        int currentYear = selectedCalendar.get(Calendar.YEAR);
        int currentMonth = selectedCalendar.get(Calendar.MONTH);
        selectedCalendar.set(Calendar.HOUR_OF_DAY, 9);
        selectedCalendar.set(Calendar.MINUTE, 0);

        for (int i = 2014; i <= 2050; i++) {
            for (int j = 0; j <= 11; j++) {
                MonthRange monthData2 = new MonthRange(i, j);
                months.add(monthData2);
                if (i == currentYear && j == currentMonth) {//找到当前的月份在数组中的位置
                    currentMonthIndex = months.size() - 1;
                }
            }
        }

        Calendar startTime = DateUtils.getCalendar();
        // Weeks start 350 days back, and each step adds 7 days, so entry i is built from today −
        // 350 + 7i days: entry 50 from today and entry 119 from today + 483 days.
        startTime.add(Calendar.DAY_OF_MONTH, -350);
        currentWeekIndex = 50;

        for (int j = 1; j <= 120; j++) {
            WeekRange weekData2 = new WeekRange(startTime);
            weeks.add(weekData2);
            startTime.add(Calendar.DAY_OF_MONTH, 7);
        }
        // The week and assistant views begin on whichever week WorkbenchWeek.init picks.
        week = new WorkbenchWeek();
        week.init();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_workbench, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The title is pushed before any layout is restored; the week-view switch later replaces
        // it with the week description.
        notifyTitleChanged();
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives a 0-based column,
        // e.g. Wednesday 4 → 3.
        mCalendarHeaderView.setCurrentDayOfWeek(today.get(Calendar.DAY_OF_WEEK) - 1);
        // The week adapter is always created and attached first, so the day layout is the pager's
        // starting state.
        weekAdapter = new CalendarWeekAdapter(getActivity(), weeks, this, this);
        mCalendarViewPage.setAdapter(weekAdapter);
        mCalendarViewPage.setCurrentItem(currentWeekIndex);
        mCalendarViewPage.addOnPageChangeListener(pageChangeListener);
        currentPosition = currentWeekIndex;
        // The stored type is applied here. The day view needs no switch, because the pager already
        // shows the week adapter, only the week page's height, as a page change gives it.
        viewType = PrefsManager.getInstance().getIntWithDefault("workbench_calendar_type", 1);
        if (viewType != 1) {
            if (viewType == 3) {
                switchToMonthView(false);
            } else if (viewType == 2) {
                switchToWeekView();
            } else if (viewType == 4) {
                switchToAssistantView();
            }
        } else {
            setCalendarHeight(weekAdapter.getPageHeight());
        }
        this.container.setViewMode(viewType);

        // One list adapter serves the day and month views; the week and assistant views swap their
        // own adapters into the same ListView.
        listAdapter = new WorkbenchListAdapter(new ArrayList<>(), getActivity());
        if (!this.container.isTeamMode()) {
            // Outside team mode the adapter receives the container's getCurrentTime value through
            // setCurrentTeamId.
            listAdapter.setCurrentTeamId(this.container.getCurrentTime());
        }
        mListView.setAdapter(listAdapter);
        // Taps open a detail only in day and month views; in week and assistant views this
        // listener returns at once.
        mListView.setOnItemClickListener((parent, view1, position, id) -> {
            if (viewType == 4) {
                return;
            }

            if (viewType == 2) {
                return;
            }

            selectedDetail = listAdapter.getDetail(position);
            openWorkbenchDetail(0);
        });

        // A long press offers deletion only in day and month views, and the handler always returns
        // true, so a long press never also fires a normal tap.
        mListView.setOnItemLongClickListener((parent, view12, position, id) -> {
            if (viewType != 4 && viewType != 2) {
                showDeleteDialog(position);
            }
            return true;
        });

        mListView.setEmptyView(mEmptyView);
        mListView.setVisibility(View.VISIBLE);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.c_brand, com.belrebex.base.R.color.c_brand1);

        // Whether system calendar items may be requested; this value is passed to the workbench
        // loads.
        hasCalendarPermission = DensityUtils.hasPermission(getActivity(), Manifest.permission.READ_CALENDAR);


        // Loads only in day or month view; in week and assistant views loadCurrentRange returns
        // early, because their switch methods already loaded.
        loadCurrentRange();
        this.viewReady = true;

        // If the permission is not held yet, it is requested; on grant, the range last stored in
        // startTime and endTime is requested again with calendar items included.
        if (!DensityUtils.hasPermission(getActivity(), Manifest.permission.READ_CALENDAR)) {
            if (getActivity() != null) {
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions.request(new String[]{Manifest.permission.READ_CALENDAR}).subscribe(granted -> {
                    hasCalendarPermission = granted;
                    if (granted) {
                        presenter.loadWorkbenches(startTime, endTime, true);
                    }
                });
            }
        }


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows a one-item list dialog. Choosing the item asks the presenter to confirm deletion of
     * the entry at the pressed position, looked up again from the list adapter at click time.
     */
    private void showDeleteDialog(int position) {
        ListSelectDialog dialog = new ListSelectDialog(getContext(), new String[]{"\u5220\u9664"});
        dialog.setItemClickListener((parent, view, position1, id) -> {
            dialog.dismiss();
            presenter.confirmDelete(listAdapter.getDetail(position));
        });
        dialog.show();
    }

    /**
     * A type equal to the current one is ignored, so nothing reloads. Otherwise viewType is set
     * before switching, and values outside 1–4 only update viewType and the container mode.
     */
    public void setViewType(int type) {
        if (viewType != type) {
            viewType = type;
            switch (type) {
                case 1:
                    // Passing false leaves the load to the page change the switch causes, not to
                    // the switch itself.
                    switchToDayView(false);
                    break;
                case 3:
                    switchToMonthView(false);
                    break;
                case 2:
                    switchToWeekView();
                    break;
                case 4:
                    switchToAssistantView();
                    break;
            }
            container.setViewMode(viewType);
        }
    }

    /**
     * Routes by workbench type. Type 4 opens the URL in extra when it is non-empty, types 6, 7 and
     * 999 open their own screens, and any other type goes to WorkbenchNavigator.openDetailByType.
     * A time of zero or less falls back to the selected day, so openWorkbenchDetail(0) from a list
     * tap opens at selectedCalendar's millis.
     */
    private void openWorkbenchDetail(long time) {
        if (selectedDetail.getWorkbenchType() == 4) {
            String url = selectedDetail.getExtra();
            if (!TextUtils.isEmpty(url)) {
                CommonRedirectActivity.start(getActivity(), url);
            }

        } else if (selectedDetail.getWorkbenchType() == 6) {
            WorkbenchNavigator.getInstance().openHoliday(getContext(), selectedDetail.getBid());
        } else if (selectedDetail.getWorkbenchType() == 7) {
            // 10002 is one of the codes that onActivityResult answers with refreshData and no
            // event.
            TeamScheduleDetailActivity.start(getActivity(), selectedDetail.getBid(), 10002);
            EventTracker.onEvent(AnalyticsEvents.OPEN_TEAM_SCHEDULE);
        } else if (selectedDetail.getWorkbenchType() == 999) {
            // Before the type-999 detail opens, setLockUnanable(true) is called on the host when
            // it is an AppBaseActivity.
            if (getActivity() != null && getActivity() instanceof AppBaseActivity) {
                ((AppBaseActivity) getActivity()).setLockUnanable(true);
            }
            SystemCalendarDetailActivity.start(getActivity(), selectedDetail);
        } else {
            long startTime = time <= 0 ? selectedCalendar.getTimeInMillis() : time;
            WorkbenchNavigator.getInstance().openDetailByType(getActivity(), selectedDetail.getBid(),
                    selectedDetail.getWorkbenchType(), startTime, selectedDetail.getExtendedData(), 10002);
        }
    }

    /**
     * Formats the selected day, not the week, so the week view sets its title separately.
     */
    private void notifyTitleChanged() {
        String title = DateUtils.formatTitle(selectedCalendar.getTimeInMillis());
        if (container != null) {
            container.setTitle(title);
        }
    }

    /**
     * Week-view titles come from the WorkbenchWeek; the assistant view, like day and month, uses
     * the selected day.
     */
    public String getTitle() {
        if (viewType == 2) {
            return week.getTitleDesc();
        } else {
            return DateUtils.formatTitle(selectedCalendar.getTimeInMillis());
        }
    }

    /**
     * In week view this returns the week's title calendar instead of the selected day.
     */
    public Calendar getSelectedCalendar() {
        if (viewType == 2) {
            return week.getTitleCalendar();
        } else {
            return selectedCalendar;
        }
    }

    /**
     * Non-forced reload for the current layout; onOperationSuccess is the forced counterpart in
     * week and assistant views.
     */
    public void refreshData() {
        if (viewType == 4) {
            if (container != null) {
                refreshByType(false, container.getViewMode());
            }
        } else if (viewType == 2) {
            loadWeekData(false);
        } else {
            loadCurrentRange();
        }
    }

    /**
     * Only day (1) and month (3) views load here; others return before reaching the presenter.
     * Month view requests workbenches for the month itself but rosters for the whole grid, from
     * its first week's start to its last week's end.
     */
    public void loadCurrentRange() {
        long userRosterStart, userRosterEnd;
        if (viewType == 3) {
            MonthRange monthData2 = months.get(currentPosition);
            startTime = DateUtils.toDayStart(monthData2.startMillis);
            userRosterStart = DateUtils.toDayStart(monthData2.firstWeekStartMillis);
            userRosterEnd = DateUtils.toDayStart(monthData2.lastWeekEndMillis);

            Calendar endCalendar = DateUtils.getCalendar();
            endCalendar.setTimeInMillis(startTime);
            // Adding a month and then subtracting a day gives the month's last day at day-start
            // time, e.g. 1 March → 1 April → 31 March.
            endCalendar.add(Calendar.MONTH, 1);
            endCalendar.add(Calendar.DAY_OF_MONTH, -1);
            endTime = endCalendar.getTimeInMillis();
        } else if (viewType == 1) {
            WeekRange weekData2 = weeks.get(currentPosition);
            startTime = weekData2.startMillis;
            Calendar endCalendar = DateUtils.getCalendar();
            endCalendar.setTimeInMillis(startTime);
            // Adding 6 days spans seven days inclusive from the week's start.
            endCalendar.add(Calendar.DAY_OF_MONTH, 6);
            endTime = endCalendar.getTimeInMillis();
            // Zero bounds make the roster request below fall back to startTime and endTime.
            userRosterEnd = userRosterStart = 0;
        } else {
            return;
        }
        presenter.loadWorkbenches(startTime, endTime, hasCalendarPermission);
        if (userRosterStart == 0 || userRosterEnd == 0) {
            presenter.loadUserRosters(startTime, endTime);
        } else {
            presenter.loadUserRosters(userRosterStart, userRosterEnd);
        }
    }

    /**
     * Releases in the reverse order of setup: view bindings, then the presenter, then the EventBus
     * registration made in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            this.requestCode = requestCode;
            if (requestCode == 10009 || requestCode == 10008 || requestCode == 10010 || requestCode == 10011
                    || requestCode == 10012) {
                // 10008 is passed entirely to the container and skips the forced reload below.
                if (requestCode == 10008) {
                    container.refreshContent();
                    return;
                }
                if (requestCode == 10009) {
                    // For 10009, the returned schedule's begin time moves the WorkbenchWeek before
                    // the forced reload, so the reload fetches that week.
                    TeamScheduleVo scheduleVo = (TeamScheduleVo) data.getSerializableExtra("teamScheduleVo");
                    if (scheduleVo != null) {
                        week.navigateToTime(scheduleVo.getBeginTime());
                        updateWeekDescription();
                    }
                }
                refreshByType(true, container.getViewMode());
            } else if (isCalendarRequestCode(requestCode)) {
                Long createTime = data.getLongExtra("createTime", 0L);
                // Zero means no time came back, so the pager stays put; a time outside the
                // prebuilt ranges gives −1 and also leaves it.
                if (createTime != 0) {
                    int toPos = getPositionForTime(createTime);
                    Calendar cal = DateUtils.getCalendar();
                    cal.setTimeInMillis(createTime);
                    if (toPos != -1) {
                        showDateInPager(toPos, cal);
                    }
                }
                refreshData();
                postScheduleUpdateEvent(requestCode);
            } else if (requestCode == 10002 || requestCode == 10020 || requestCode == 10022 || requestCode == 10021) {
                refreshData();
                postScheduleUpdateEvent(requestCode);
            }
        }
    }

    /**
     * Maps request codes to the event argument: 10005 and 10020 post 3, 10003 and 10021 post 5,
     * 10006 and 10022 post 2. Any other code, such as 10007 or 10002, posts nothing.
     */
    private void postScheduleUpdateEvent(int requestCode) {
        if (requestCode == 10005 || requestCode == 10020) {
            EventBus.getDefault().post(new EventUpdateSchedule(3));
        } else if (requestCode == 10003 || requestCode == 10021) {
            EventBus.getDefault().post(new EventUpdateSchedule(5));
        } else if (requestCode == 10006 || requestCode == 10022) {
            EventBus.getDefault().post(new EventUpdateSchedule(2));
        }
    }

    @Override
    public void onDateSelected(Calendar calendar) {
        selectedRow = 0;
        selectedCalendar = calendar;
        notifyTitleChanged();
        refreshListData();
        mListView.setSelection(0);
        updateTodayButton();
    }

    @Override
    public void onPageChange(int flag, Calendar targetCalendar) {
        currentPosition = flag == 1 ? currentPosition - 1 : currentPosition + 1;
        mCalendarViewPage.setCurrentItem(currentPosition);
        monthAdapter.selectDay(currentPosition, targetCalendar);
    }

    @Override
    public void onItemClick(Calendar calendar, int currentRow, int dayOfWeek, int currentWeek, WeekRange weekData2) {
        selectedRow = currentRow;
        selectedCalendar = calendar;
        notifyTitleChanged();
        refreshListData();
        mListView.setSelection(0);
        updateTodayButton();
        weekAdapter.setCurrentWeek(weekData2);
        weekAdapter.setCurrentSelectedItem(currentWeek);
    }

    @Override
    public void onItemLongClick() {
        container.updateWeather();
    }

    /**
     * 不是今天时才显示回到今天的按钮
     */
    public void updateTodayButton() {
        // The container receives View.GONE or View.VISIBLE through setTabIndex.
        container.setTabIndex(getTodayVisibility());
    }

    /**
     * Week and assistant views hide the button while the current week is shown. Day and month
     * views hide it only when day, month and year all match today, so 5 May 2024 against a today
     * of 5 June 2024 differs in month and gives VISIBLE.
     */
    public int getTodayVisibility() {
        if (viewType == 4 || viewType == 2) {
            return week.isCurrentWeek() ? View.GONE : View.VISIBLE;
        } else {
            return selectedCalendar.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH) && today.get(Calendar
                    .MONTH) == selectedCalendar.get(Calendar.MONTH) && today.get(Calendar.YEAR) == selectedCalendar.get(Calendar.YEAR) ? View.GONE : View
                    .VISIBLE;
        }
    }


    @OnClick(R.id.ll_create_intro)
    void goCreateIntro() {
        CommonWebViewActivity.start(getContext(), "https://docs.example/u-h5/show/index.html?name=schedule_help_documentation&dadian=schedule_help_documentation_click");
    }


    /**
     * Month view jumps to the month index found at startup and selects today. Week and assistant
     * views rebuild the week from init and reload it. Day view jumps to week index 50 and
     * collapses that page.
     */
    public void goToToday() {
        if (viewType == 3) {
            mCalendarViewPage.setCurrentItem(currentMonthIndex);
            setCalendarHeight(monthAdapter.getPageHeight(currentPosition));
            monthAdapter.selectDay(currentMonthIndex, today);
        } else if (viewType == 4 || viewType == 2) {
            week = new WorkbenchWeek();
            week.init();
            updateWeekDescription();
            if (viewType == 4) {

                refreshByType(false, container.getViewMode());
            } else {
                loadWeekData(false);
            }
            updateTodayButton();
            if (viewType == 2) {
                container.setTitle(week.getTitleDesc());
            }
        } else {
            mCalendarViewPage.setCurrentItem(currentWeekIndex);
            weekAdapter.onPageCollapsed(currentWeekIndex);
            // The height is read after the collapse, so the resize uses the collapsed page.
            setCalendarHeight(weekAdapter.getPageHeight());
        }

        EventTracker.onEvent(AnalyticsEvents.GO_TODAY);
    }

    /**
     * The position comes from getPositionForTime. Month view selects the day after the page
     * change, and week view selects it before reading the page height.
     */
    public void showDateInPager(int position, Calendar calendar) {
        if (viewType == 3) {
            mCalendarViewPage.setCurrentItem(position);
            setCalendarHeight(monthAdapter.getPageHeight(currentPosition));
            monthAdapter.selectDay(position, calendar);
        } else {
            mCalendarViewPage.setCurrentItem(position);
            weekAdapter.selectDay(position, calendar, true);
            setCalendarHeight(weekAdapter.getPageHeight());
        }
    }

    /**
     * @param time 要定位的日期
     */
    public int getPositionForTime(long time) {
        Calendar calendar = DateUtils.getCalendar();
        calendar.setTimeInMillis(time);
        if (viewType == 3) {
            return findMonthPosition(calendar);
        } else {
            return findWeekPosition(calendar);
        }
    }


    /**
     * Hides the calendar pager and shows the week title bar, and clears the old week list's data
     * before the new load. The pager adapter is left unchanged.
     */
    public void switchToWeekView() {
        setCalendarHeaderVisible(false);
        viewType = 2;
        PrefsManager.getInstance().putInt("workbench_calendar_type", 2);
        if (weekListAdapter != null) {
            weekListAdapter.clear();
        }
        updateWeekDescription();
        container.setTitle(week.getTitleDesc());
        updateTodayButton();
        loadWeekData(false);
        EventTracker.onEvent(AnalyticsEvents.VIEW_WEEK);
        container.setSwitchState(false, com.belrebex.base.R.string.wb_view_week);
    }

    /**
     * Passing true means the load happens here instead of in the page change: skipRefresh
     * suppresses the one in onPageSelected, and loadCurrentRange runs after the jump. The month
     * adapter is created once and reused on later switches.
     */
    public void switchToMonthView(boolean notRefreshData) {
        if (notRefreshData) {
            skipRefresh = true;
        }
        setCalendarHeaderVisible(true);
        mCalendarHeaderView.clearCurrentDayOfWeek();
        mFullDayView.setVisibility(View.GONE);
        viewType = 3;
        PrefsManager.getInstance().putInt("workbench_calendar_type", 3);
        if (monthAdapter == null) {
            monthAdapter = new CalendarMonthAdapter(getActivity(), months, this, this);
        }
        mCalendarViewPage.setAdapter(monthAdapter);
        // If the selected day lies outside 2014–2050, findMonthPosition returns −1 and the pager
        // keeps its current page.
        int newPosition = findMonthPosition(selectedCalendar);
        if (newPosition != -1) {
            monthAdapter.selectDay(newPosition, selectedCalendar);
            // Setting this before setCurrentItem makes onPageSelected leave the day selected just
            // above alone.
            pendingPageJump = true;
            pendingPageIndex = newPosition;
            mCalendarViewPage.setCurrentItem(newPosition);
        }
        if (notRefreshData) {
            if (scheduleAdapter != null) {
                scheduleAdapter.clearData();
            }
            loadCurrentRange();
        }
        EventTracker.onEvent(AnalyticsEvents.VIEW_MONTH);
        container.setSwitchState(false, com.belrebex.base.R.string.wb_view_month);
    }

    /**
     * Mirrors switchToMonthView for the week adapter, which is put into row mode 1; the full-day
     * strip is shown only in this view.
     */
    public void switchToDayView(boolean notRefreshData) {
        if (notRefreshData) {
            skipRefresh = true;
        }
        setCalendarHeaderVisible(true);
        mCalendarHeaderView.setCurrentDayOfWeek(today.get(Calendar.DAY_OF_WEEK) - 1);
        mFullDayView.setVisibility(View.VISIBLE);
        viewType = 1;
        PrefsManager.getInstance().putInt("workbench_calendar_type", 1);
        weekAdapter.setRowMode(1);
        mCalendarViewPage.setAdapter(weekAdapter);
        int newPosition = findWeekPosition(selectedCalendar);
        if (newPosition != -1) {
            weekAdapter.selectDay(newPosition, selectedCalendar, false);
            pendingPageJump = true;
            pendingPageIndex = newPosition;
            mCalendarViewPage.setCurrentItem(newPosition);
        }
        setCalendarHeight(weekAdapter.getPageHeight());
        if (notRefreshData) {
            if (scheduleAdapter != null) {
                scheduleAdapter.clearData();
            }
            loadCurrentRange();
        }
        EventTracker.onEvent(AnalyticsEvents.VIEW_DAY);
        container.setSwitchState(false, com.belrebex.base.R.string.wb_view_day);
    }

    /**
     * Each menu entry starts its create screen at a time derived from the selected day, today and
     * the selected row. It uses request codes 10007, 10005, 10003 and 10006, which
     * onActivityResult treats as calendar codes. An unknown menu id returns before any tracking
     * event.
     */
    public void addNewItem(int menuResId) {
        long nowTime = WorkbenchUtils.getBoundaryTime(selectedCalendar, today, selectedRow);
        ItemInfo clickType;
        switch (menuResId) {
            case R.string.add_calendar:
                CreateOrEditCalendarActivity.startCreateWithBeginTime(getActivity(), nowTime, 10007);
                clickType = AnalyticsEvents.ADD_CALENDAR;
                break;
            case R.string.add_meeting:
                WorkbenchNavigator.getInstance().createMeet(getActivity(), 10005, nowTime);
                clickType = AnalyticsEvents.ADD_MEETING;
                break;
            case R.string.add_memo:
                CreateOrEditNewRemindActivity.startWithRemindTime(getActivity(), nowTime, 10003);
                clickType = AnalyticsEvents.ADD_MEMO;
                break;
            case R.string.add_team_remind:
                WorkbenchNavigator.getInstance().createTeamRemind(getActivity(), 10006, nowTime);
                clickType = AnalyticsEvents.ADD_TEAM_REMIND;
                break;
            default:
                return;
        }
        EventTracker.onEvent(clickType);
    }

    /**
     * Type 0 creates a meeting, 1 a memo, and any other value a team remind.
     */
    public void onEventMainThread(EventCreateSchedule eventCreateSchedule) {
        addNewItem(eventCreateSchedule.getType() == 0 ? R.string.add_meeting : eventCreateSchedule
                .getType() == 1 ? R.string.add_memo : R.string.add_team_remind);
    }

    /**
     * A linear scan with inclusive bounds at both ends; it returns the first match, or −1 outside
     * the 120 weeks.
     */
    private int findWeekPosition(Calendar selectedCalendar) {
        for (int i = 0; i < weeks.size(); i++) {
            if (weeks.get(i).startMillis <= selectedCalendar.getTimeInMillis() && weeks.get(i).endMillis >= selectedCalendar.getTimeInMillis()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Matches year and month only, so every day of a month maps to the same index; the result is
     * −1 before 2014 or after 2050.
     */
    private int findMonthPosition(Calendar selectedCalendar) {
        int month = selectedCalendar.get(Calendar.MONTH);
        int year = selectedCalendar.get(Calendar.YEAR);
        for (int i = 0; i < months.size(); i++) {
            if (months.get(i).month == month && months.get(i).year == year) {
                return i;
            }
        }
        return -1;
    }

    private void setCalendarHeight(int height) {
        // New LayoutParams replace the previous ones, so the width is always reset to MATCH_PARENT
        // along with the given height.
        mCalendarContentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    /**
     * Also stops the pull-to-refresh spinner, so a failed load does not leave it showing.
     */
    @Override
    public void showError(String error) {
        if (!getActivity().isFinishing()) {
            ToastUtils.showToast(getActivity(), error);
            hideRefreshing();
        }
    }

    @Override
    public void showToast(String msg) {
        if (!getActivity().isFinishing()) {
            ToastUtils.showToast(getActivity(), msg);
        }
    }

    /**
     * The message depends on the type, and for type 2 on whether the flag value, read as a time,
     * is before the login time. On confirm the presenter call is chosen by type, and a type
     * without a branch in the lambda makes no presenter call.
     */
    @Override
    public void showRemindDialog(int workbenchType, long id, long flag) {
        TextView tvTips = (TextView) View.inflate(getActivity(), R.layout.dialog_text_view, null);

        int tipResId;
        if (workbenchType == 7) {
            tipResId = com.belrebex.base.R.string.dialog_delete_team_schedule;
        } else if (workbenchType == 4) {
            tipResId = R.string.delete_task_content;
        } else if (workbenchType == 2) {
            boolean created = DateFormatter.isBeforeLoginTime(Long.valueOf(flag));
            tipResId = created ? com.belrebex.base.R.string.dialog_delete_title : com.belrebex.base.R.string.dialog_delete_team_notify;
        } else {
            tipResId = com.belrebex.base.R.string.dialog_delete_team_invite;
        }
        tvTips.setText(getText(tipResId));
        CommonDialog dialog = new CommonDialog(getContext(), () -> {
            if (workbenchType == 2) {
                presenter.removeTask(id);
            } else if (workbenchType == 5) {
                presenter.removeCalendarEvent(id, flag);
            } else if (workbenchType == 1) {
                presenter.removeSchedule(id, flag);
            } else if (workbenchType == 3) {
                presenter.cancelWorkbench(id);
            } else if (workbenchType == 7) {
                presenter.deleteTeamSchedule(id);
            } else if (workbenchType == 10) {
                presenter.finishTask(id);
            } else if (workbenchType == 8) {
                presenter.exitTeam(id);
            }
        });
        dialog.setCustomView(tvTips);
        dialog.show();
    }

    /**
     * After a successful change, week and assistant views force a reload, while day and month
     * views reload their range normally.
     */
    @Override
    public void onOperationSuccess() {

        if (viewType == 4) {
            refreshByType(true, container.getViewMode());
        } else if (viewType == 2) {
            loadWeekData(true);
        } else {
            loadCurrentRange();
        }
    }


    @Override
    public void showTeamSchedules(TreeMap<Long, ArrayList<WorkbenchDetailVo>> workbenchMap, List<TeamRemarkVo> remarkVos) {
        hideRefreshing();
        workbenchDataMap = workbenchMap;
        if (viewType == 4) {
            renderAssistantData(workbenchMap, remarkVos);
        } else if (viewType == 2) {
            renderWeekData(workbenchMap);
        } else {
            WorkbenchUtils.filterAndSortLists(workbenchMap);
            if (viewType == 3) {
                monthAdapter.setMonthData(WorkbenchMapper.INSTANCE.convertToMonthData(workbenchMap), currentPosition);
            } else {
                weekAdapter.setEvents(WorkbenchMapper.INSTANCE.convertToWeekData(workbenchDataMap,
                        weeks.get(currentPosition)), currentPosition);
            }
            refreshListData();
        }
    }

    @Override
    public void showUserRosters(TreeMap<Long, UserRosterInfo> userRosters) {
        if (viewType == 4 || viewType == 2) return;
        if (viewType == 3) {
            monthAdapter.setTips(WorkbenchMapper.INSTANCE.convertToMonthRoster(userRosters), currentPosition);
        } else if (viewType == 1) {
            weekAdapter.setTips(WorkbenchMapper.INSTANCE.convertToWeekRoster(userRosters,
                    weeks.get(currentPosition)), currentPosition);
        }
    }


    /**
     * Splits the map into seven per-day lists keyed by each day's start-calendar millis, using an
     * empty list for a day with no entry. It then applies visibility rules for the container mode;
     * in mode 3 the container title serves as role id, otherwise the session user's id.
     */
    private void renderAssistantData(TreeMap<Long, ArrayList<WorkbenchDetailVo>> workbenchDetailListTree, List<TeamRemarkVo> remarkVos) {
        Calendar startDate = week.getStartCalendar();
        ArrayList<ArrayList<WorkbenchDetailVo>> lists = new ArrayList<>();

        ArrayList<WorkbenchDetailVo> list;
        for (int i = 0; i <= 6; i++) {
            list = workbenchDetailListTree.get(startDate.getTimeInMillis());
            if (list == null) {
                list = new ArrayList<>();
            }
            lists.add(list);
            startDate.add(Calendar.DAY_OF_MONTH, 1);
        }
        String userId = UserSession.getInstance().getUserId();

        int viewMode = container.getViewMode();

        String roleId = viewMode == 3 ? container.getTitle() : userId;
        WorkbenchUtils.applyVisibility(lists, viewMode, container.getTeamMemberDetail(), roleId);
        // The adapter and divider are set up once; later renders only update the data and the
        // remarks flag.
        if (scheduleAdapter == null) {
            scheduleAdapter = new ScheduleAdapter(lists, getActivity(), week, remarkVos);
            scheduleAdapter.setItemClickListener(this);
            scheduleAdapter.setHasRemarksSection(!container.isTeamMode());
            mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.c_gray2)));
            mListView.setDividerHeight(1);
        } else {
            scheduleAdapter.setHasRemarksSection(!container.isTeamMode());
            scheduleAdapter.setData(lists, week, remarkVos);
        }
        scheduleAdapter.setViewMode(viewMode);
        mListView.setAdapter(scheduleAdapter);

        // A pending navigate position is used once and reset to −1, so later renders fall back to
        // today's position.
        if (week.getNavigatePosition() != -1) {
            mListView.setSelection(week.getNavigatePosition());
            week.setNavigatePosition(-1);
        } else if (week.getTodayPosition() != -1) {
            mListView.setSelection(week.getTodayPosition());
        }
    }

    /**
     * Makes the same seven-day split as the assistant view, but filters and sorts first and
     * applies no visibility rules. The team id is set only when the adapter is first created
     * outside team mode.
     */
    private void renderWeekData(TreeMap<Long, ArrayList<WorkbenchDetailVo>> workbenchDetailListTree) {
        WorkbenchUtils.filterAndSortLists(workbenchDetailListTree);
        Calendar startDate = week.getStartCalendar();
        ArrayList<ArrayList<WorkbenchDetailVo>> lists = new ArrayList<>(); // 一周中每天安排

        ArrayList<WorkbenchDetailVo> list;
        for (int i = 0; i <= 6; i++) {
            list = workbenchDetailListTree.get(startDate.getTimeInMillis());
            if (list == null) {
                list = new ArrayList<>();
            }
            lists.add(list);
            startDate.add(Calendar.DAY_OF_MONTH, 1);
        }

        if (weekListAdapter == null) {
            weekListAdapter = new WeekListAdapter(lists, getActivity(), week, this);
            if (!this.container.isTeamMode()) {
                weekListAdapter.setTeamId(this.container.getCurrentTime());
            }
            mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.c_gray2)));
            mListView.setDividerHeight(1);
        } else {
            weekListAdapter.setData(lists, week);
        }
        mListView.setAdapter(weekListAdapter);

        if (week.getNavigatePosition() != -1) {
            mListView.setSelection(week.getNavigatePosition());
            week.setNavigatePosition(-1);
        } else if (week.getTodayPosition() != -1) {
            mListView.setSelection(week.getTodayPosition());
        }
    }


    /**
     * Shows the selected day's items from the last loaded map. A day missing from the map gets an
     * empty list only inside startTime..endTime; a day outside that range returns early and keeps
     * what the list already shows. Reattaching listAdapter with no divider undoes the week and
     * assistant adapters' settings.
     */
    private void refreshListData() {
        if (workbenchDataMap != null) {
            Long dateTime = DateUtils.getDayKey(selectedCalendar);
            dayDetails = workbenchDataMap.get(dateTime);
            if (dayDetails != null) {
                listAdapter.setItems(dayDetails);
            } else {
                if (dateTime < startTime) {
                    return;
                }
                if (dateTime > endTime) {
                    return;
                } else {
                    listAdapter.setItems(new ArrayList<>());
                }
            }
        } else {
            listAdapter.setItems(new ArrayList<>());
        }
        mListView.setDivider(null);
        mListView.setAdapter(listAdapter);
    }

    @Override
    public void onRefresh() {
        onOperationSuccess();
    }

    private void hideRefreshing() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    public void onCalendarReset() {
    }

    /**
     * Ignored in assistant view. When the last selected item has type 3, 7, 10 or 5, every loaded
     * item whose bid equals the event id is marked read with update status 0 and reported to the
     * presenter. Any match re-renders the map without remarks; this relies on selectedDetail and
     * workbenchDataMap having been set by an earlier tap and load.
     */
    public void onEventMainThread(EventWorkbenchRead eventWorkbenchRead) {
        if (viewType == 4) {
            return;
        }
        boolean needRefresh = false;
        if ((selectedDetail.getWorkbenchType() == 3
                || selectedDetail.getWorkbenchType() == 7
                || selectedDetail.getWorkbenchType() == 10
                || selectedDetail.getWorkbenchType() == 5)) {
            for (Map.Entry<Long, ArrayList<WorkbenchDetailVo>> entry : workbenchDataMap.entrySet()) {
                List<WorkbenchDetailVo> voList = entry.getValue();
                for (WorkbenchDetailVo detailVo : voList) {
                    if (detailVo.getBid() == eventWorkbenchRead.getId()) {
                        detailVo.setReadStatus(1);
                        detailVo.setUpdateStatus(0);
                        presenter.completeWorkbench(detailVo);
                        needRefresh = true;
                    }
                }
            }
        }
        if (needRefresh) {
            showTeamSchedules(workbenchDataMap, null);
        }

    }

    /**
     * Reloads the day or month range; in week and assistant views loadCurrentRange returns without
     * loading.
     */
    public void onEventMainThread(EventEntryForegroundNotSave eventEntryForegroundNotSave) {
        loadCurrentRange();
    }

    /**
     * These are the request codes that addNewItem starts its create screens with.
     */
    private boolean isCalendarRequestCode(int code) {
        return (10007 == code
                || 10005 == code
                || 10003 == code
                || 10006 == code);
    }

    /**
     * Becomes true once onCreateView has issued its first load and is not reset afterwards.
     */
    public boolean isViewReady() {
        return viewReady;
    }

    /**
     * Sets and reports viewType before the reload, because refreshByType receives the container's
     * mode. The day list adapter is cleared before the assistant data arrives.
     */
    public void switchToAssistantView() {
        viewType = 4;
        container.setViewMode(viewType);
        setCalendarHeaderVisible(false);
        updateWeekDescription();
        updateTodayButton();
        PrefsManager.getInstance().putInt("workbench_calendar_type", 4);
        if (listAdapter != null) {
            listAdapter.clearItems();
        }
        refreshByType(false, container.getViewMode());
        container.setSwitchState(true, com.belrebex.base.R.string.wb_view_assistant);
    }

    /**
     * Builds the week label from year and week of year through a string resource, and adds a
     * parenthesised marker when the week is the current one.
     */
    private void updateWeekDescription() {
        String weekDesc = getString(com.belrebex.base.R.string.wb_week_des, week.getYear(), week.getWeekOfYear());
        if (week.isCurrentWeek()) {
            weekDesc = weekDesc + "(" + "本周" + ")";
        }
        txtWeekDes.setText(weekDesc);
    }

    /**
     * 日、月视图显示日历头部，其它视图显示周标题
     */
    private void setCalendarHeaderVisible(boolean b) {
        // Showing the header leaves the full-day view to the caller, while hiding hides it along
        // with the calendar.
        if (b) {
            mCalendarHeaderView.setVisibility(View.VISIBLE);
            mCalendarContentLayout.setVisibility(View.VISIBLE);
            mLlListTitle.setVisibility(View.GONE);
        } else {
            mCalendarHeaderView.setVisibility(View.GONE);
            mCalendarContentLayout.setVisibility(View.GONE);
            mFullDayView.setVisibility(View.GONE);
            mLlListTitle.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btn_pre_week, R.id.btn_next_week})
    void navigateWeekClick(View view) {
        if (view.getId() == R.id.btn_pre_week) {
            week.previousWeek();
            EventTracker.onEvent(AnalyticsEvents.PREVIOUS_WEEK);
        } else if (view.getId() == R.id.btn_next_week) {
            week.nextWeek();
            EventTracker.onEvent(AnalyticsEvents.NEXT_WEEK);
        }
        updateWeekDescription();
        if (viewType == 4) {
            refreshByType(false, container.getViewMode());
        } else if (viewType == 2) {
            loadWeekData(false);
            container.setTitle(week.getTitleDesc());
        }
        updateTodayButton();
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * The type is the container's mode, not this fragment's viewType: 1 loads the week's
     * workbenches, 2 and 3 load team schedules, and other values do nothing.
     */
    public void refreshByType(boolean forceRefresh, int type) {
        if (type == 1) {
            loadWeekData(forceRefresh);
        } else if (type == 2) {
            loadWeekRoster(forceRefresh);
        } else if (type == 3) {
            loadRosterData();
        }
    }

    /**
     * Stores the week in startTime and endTime, so refreshListData's range check and the
     * permission callback use it; forceRefresh picks reloadWorkbenches over loadWorkbenches.
     */
    private void loadWeekData(boolean forceRefresh) {
        startTime = week.getStartTime();
        endTime = week.getEndTime();
        if (forceRefresh) {
            presenter.reloadWorkbenches(startTime, endTime, hasCalendarPermission);
        } else {
            presenter.loadWorkbenches(startTime, endTime, hasCalendarPermission);
        }
    }

    /**
     * Loads only outside team mode; forceRefresh picks loadTeamScheduleByMember instead of
     * loadTeamSchedule.
     */
    private void loadWeekRoster(boolean forceRefresh) {
        if (!container.isTeamMode()) {
            if (forceRefresh) {
                presenter.loadTeamScheduleByMember(container.getCurrentTime(), week.getStartTime(), week.getEndTime());
            } else {
                presenter.loadTeamSchedule(container.getCurrentTime(), week.getStartTime(), week.getEndTime());
            }
        }
    }

    /**
     * Also loads only outside team mode, passing the container's title along with the week bounds.
     */
    private void loadRosterData() {
        if (!container.isTeamMode()) {
            presenter.loadTeamScheduleByName(container.getCurrentTime(), container.getTitle(), week.getStartTime(),
                    week.getEndTime());
        }
    }

    @Override
    public void onDetailLoaded(WorkbenchDetailVo detailVo) {
        selectedDetail = detailVo;
        openWorkbenchDetail(detailVo.getRemindTime());
    }

}
