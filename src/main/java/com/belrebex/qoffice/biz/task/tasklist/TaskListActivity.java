/*
 * Shows the user's tasks as four swipeable tabs, each a TaskListFragment with its own filter type,
 * and keeps a sort order, a status (in progress or done) and a current filter that all tabs share.
 * Page changes, resume, popup choices and task events each find the visible fragment from the
 * ViewPager's current item and push the shared state into it through TaskFragmentCallback. Sort
 * and status are picked from popup windows whose rows send their clicks to the activity's own
 * onClick. A stored preference flag puts a badge on the third tab until that tab is opened.
 */
package com.belrebex.qoffice.biz.task.tasklist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.core.ErrorView;
import com.belrebex.core.eventbus.EventTaskMessage;
import com.belrebex.core.util.DialogUtils;
import com.belrebex.core.util.OnceHintHelper;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.widget.AccountPopupWindow;
import com.belrebex.core.widget.designtablayout.TabLayout;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.fragment.TitleListViewPagerAdapter;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ItemInfo;
import com.belrebex.qoffice.biz.task.TaskNavigator;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.qoffice.biz.task.tasklist.fragment.TaskListFragment;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class TaskListActivity extends SwipeBackActivity implements ErrorView {
    /**
     * Preference key for the badge flag: set true when a task event arrives while another tab is
     * shown, and set false when the third tab is selected; while it is true, tab 2 shows a title
     * with an icon.
     */
    private static final String HAVE_NEW_MEMBER_TASK_KEY = "have_new_member_task";
    @BindView(R.id.back)
    FontIcon back;
    @BindView(R.id.action_add)
    FontIcon actionAdd;
    @BindView(R.id.switching_type)
    ToggleButton switchingType;
    @BindView(com.belrebex.base.R.id.action_sort)
    FontIcon actionSort;
    @BindView(com.belrebex.base.R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(com.belrebex.base.R.id.viewpager)
    ViewPager viewPager;
    @BindView(com.happly.link.R.id.title)
    TextView title;

    /**
     * The fragment that last received state; it is looked up again from the pager's current item
     * before each use, since the user may have swiped since.
     */
    private TaskListActivity.TaskFragmentCallback currentFragment;

    private TitleListViewPagerAdapter pagerAdapter;
    private ArrayList<TaskListFragment> fragments;

    /**
     * Both menus share these two fields and each show replaces them, so the dismiss methods act on
     * whichever menu was opened last.
     */
    private AccountPopupWindow popupWindow;
    private View popupView;
    /**
     * 0 to 3, matching the action1 to action4 rows of the sort menu; applyTaskFilter resets it to
     * 0.
     */
    private int sortType = 0;
    /**
     * Type of the visible fragment: 101 for page 0, 100 for page 1, 102 for page 2 and 1 for page
     * 3; it starts at 101 to match page 0.
     */
    private int filterType = 101;
    /**
     * 0 for in progress and 1 for done, as updateStatusTitle maps them.
     */
    private int statusType = 0;
    private boolean introShown = false;

    public static Intent createIntent(Context context) {
        return new Intent(context, TaskListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);
        // Paired with the unregister in onDestroy, so the activity does not stay subscribed after
        // it is destroyed.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so coming back from
        // another screen reloads the visible page with a forced refresh.
        refreshFragmentOnResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showError(String errMessage) {

    }

    private void setupViews() {
        // introShown is read right after showOnce returns, so the fragments get true only if the
        // callback ran inside that call.
        new OnceHintHelper(this)
                .showOnce("firstusetask", new OnceHintHelper.ShowCallback() {
                    @Override
                    public void onShow() {
                        introShown = true;
                        DialogUtils.showFuncIntroDialog(TaskListActivity.this, com.belrebex.base.R.drawable.rw_tc, R.string
                                .task_intro_title, getResources().getStringArray(R.array
                                .task_intro));
                    }
                });

        fragments = new ArrayList<>();
        // The order here fixes the mapping from page index to type that applyTaskFilter and the
        // tab-2 badge rely on; the title array below must follow the same order.
        fragments.add(TaskListFragment.newInstance(101, introShown));
        fragments.add(TaskListFragment.newInstance(100, introShown));
        fragments.add(TaskListFragment.newInstance(102, introShown));
        fragments.add(TaskListFragment.newInstance(1, introShown));
        pagerAdapter = new TitleListViewPagerAdapter<>(getSupportFragmentManager(),
                this, fragments, new int[]{R.string.task_responsible, R.string
                .task_commissioned, R.string.task_participated, R.string.task_star});
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int
                    positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Loading first updates filterType from the newly selected fragment, so the checks
                // below see the new page's type.
                loadFragment(false);
                // Opening the third tab clears the stored flag and puts back the plain title
                // without the icon.
                if (filterType == 102) {
                    PrefsManager.getInstance().putBooleanSync(HAVE_NEW_MEMBER_TASK_KEY,
                            false);
                    tabLayout.getTabAt(2)
                            .setText(pagerAdapter.getPageTitle(2));
                }
                ItemInfo item;
                switch (filterType) {
                    case 100:
                        item = AnalyticsEvents.TASK_TAB_COMMISSIONED;
                        break;
                    case 101:
                        item = AnalyticsEvents.TASK_TAB_RESPONSIBLE;
                        break;
                    case 102:
                        item = AnalyticsEvents.TASK_TAB_PARTICIPATED;
                        break;
                    // The star tab falls through to default, so type 1 and any unknown type are
                    // both logged as TASK_TAB_STAR.
                    case 1:

                    default:
                        item = AnalyticsEvents.TASK_TAB_STAR;
                        break;
                }
                EventTracker.onEvent(item);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);

        // Restores the badge when a flag stored during an earlier session is still set.
        if (PrefsManager.getInstance().getBooleanWithDefault(HAVE_NEW_MEMBER_TASK_KEY, false)) {
            tabLayout.getTabAt(2)
                    .setText(pagerAdapter.buildTitleWithIcon(2));
        }
    }

    /**
     * Takes filterType from the visible fragment, then asks it to load using the shared status and
     * sort, either cached or forced.
     */
    private void loadFragment(boolean forceRefresh) {
        TaskListFragment currentFragment = fragments.get(viewPager.getCurrentItem());
        filterType = currentFragment.getType();
        this.currentFragment = currentFragment;
        this.currentFragment.loadTasks(statusType, sortType, forceRefresh);
    }

    /**
     * Passes sortType and filterType with forceRefresh true; unlike loadFragment it does not pass
     * statusType and does not reread filterType.
     */
    private void refreshFragmentOnResume() {
        currentFragment = fragments.get(viewPager.getCurrentItem());
        currentFragment.refreshTasks(sortType, filterType, true);
    }

    /**
     * Handles the bound header views and also the popup rows, because showSortMenu and
     * showStatusMenu set the activity as their click listener; this is why the switch has cases
     * for ids that are not in the annotation.
     */
    @OnClick({R.id.back, com.belrebex.base.R.id.action_sort, R.id.action_add, R.id.switching_type,
            com.happly.link.R.id.title})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back:
                EventTracker.onEvent(AnalyticsEvents.TASK_LIST_BACK);
                finish();
                break;
            case com.belrebex.base.R.id.action_sort:
                EventTracker.onEvent(AnalyticsEvents.TASK_LIST_SORT);
                showSortMenu();
                break;
            // Each sort row sets its index, closes the menu and pushes the new order to the
            // visible fragment; for example, action3 sets sortType 2.
            case R.id.action1:
                EventTracker.onEvent(AnalyticsEvents.TASK_SORT_ACTION1);
                sortType = 0;
                dismissSortMenu();
                applySortToFragment();
                break;
            case R.id.action2:
                EventTracker.onEvent(AnalyticsEvents.TASK_SORT_ACTION2);
                sortType = 1;
                dismissSortMenu();
                applySortToFragment();
                break;
            case R.id.action3:
                EventTracker.onEvent(AnalyticsEvents.TASK_SORT_ACTION3);
                sortType = 2;
                dismissSortMenu();
                applySortToFragment();
                break;
            case R.id.action4:
                EventTracker.onEvent(AnalyticsEvents.TASK_SORT_ACTION4);
                sortType = 3;
                dismissSortMenu();
                applySortToFragment();
                break;
            case R.id.action_add:
                EventTracker.onEvent(AnalyticsEvents.TASK_ADD);
                TaskNavigator.getInstance().startAddTaskForResult(TaskListActivity.this, null);
                break;
            // The toggle and the title both open the same status menu.
            case R.id.switching_type:
            case com.happly.link.R.id.title:
                EventTracker.onEvent(AnalyticsEvents.TASK_LIST_SWITCH_STATUS);
                showStatusMenu();
                break;
            case R.id.task_inprogress:
                EventTracker.onEvent(AnalyticsEvents.TASK_LIST_IN_PROGRESS);
                statusType = 0;
                dismissStatusMenu();
                updateStatusTitle();
                break;
            case R.id.task_done:
                EventTracker.onEvent(AnalyticsEvents.TASK_LIST_DONE);
                statusType = 1;
                dismissStatusMenu();
                updateStatusTitle();
                break;
            default:
                break;
        }
    }

    /**
     * The sort button stays visible only for the in-progress list; the new status is then pushed
     * to the visible fragment.
     */
    private void updateStatusTitle() {
        switch (statusType) {
            case 0: //进行中
                actionSort.setVisibility(View.VISIBLE);
                title.setText(R.string.task_inprogress);
                break;
            case 1: //已完成
                actionSort.setVisibility(View.GONE);
                title.setText(R.string.task_done);
                break;
        }
        currentFragment = fragments.get(viewPager.getCurrentItem());
        currentFragment.setStatusType(statusType);
    }

    private void applySortToFragment() {
        currentFragment = fragments.get(viewPager.getCurrentItem());
        currentFragment.setSortType(sortType);
    }

    private void showStatusMenu() {
        // The toggle stays checked while the menu is open, and dismissStatusMenu unchecks it.
        switchingType.setChecked(true);
        // A new view and a new popup are built on every open, so no state from an earlier menu is
        // carried over.
        popupView = LayoutInflater.from(this).inflate(R.layout.action_more_task_status, null);
        popupWindow = new AccountPopupWindow(this, popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        TextView taskInprogress = (TextView) popupView.findViewById(R.id.task_inprogress);
        taskInprogress.setOnClickListener(this);
        TextView taskDone = (TextView) popupView.findViewById(R.id.task_done);
        taskDone.setOnClickListener(this);

        // Colors the row for the current status with the brand color; the other row keeps its
        // default color.
        switch (statusType) {
            case 0:
                taskInprogress.setTextColor(getResources().getColor(R.color.c_brand));
                break;
            case 1:
                taskDone.setTextColor(getResources().getColor(R.color.c_brand));
                break;
        }

        // A touch on the popup's root view closes the menu; returning false leaves the event
        // unconsumed.
        popupView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                dismissStatusMenu();
                return false;
            }
        });
        // The offset is minus 42 dp converted to pixels and truncated toward zero: at density 1.5
        // it is -63 px, which lifts the popup so it overlaps its anchor.
        if (popupWindow != null) {
            popupWindow.showAsDropDown(switchingType, 0, (int) (-42 * getResources()
                    .getDisplayMetrics().density));
        }
    }

    private void showSortMenu() {
        popupView = LayoutInflater.from(this).inflate(R.layout.action_more_task_sort, null);
        popupWindow = new AccountPopupWindow(this, popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupView.findViewById(R.id.action1).setOnClickListener(this);
        popupView.findViewById(R.id.action2).setOnClickListener(this);
        popupView.findViewById(R.id.action3).setOnClickListener(this);
        popupView.findViewById(R.id.action4).setOnClickListener(this);

        // Marks the row that matches the current sort as selected.
        switch (sortType) {
            case 0:
                popupView.findViewById(R.id.action1).setSelected(true);
                break;
            case 1:
                popupView.findViewById(R.id.action2).setSelected(true);
                break;
            case 2:
                popupView.findViewById(R.id.action3).setSelected(true);
                break;
            case 3:
                popupView.findViewById(R.id.action4).setSelected(true);
                break;
        }

        popupView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissSortMenu();
                return false;
            }
        });
        if (popupWindow != null) {
            popupWindow.showAsDropDown(actionSort, 0, (int) (-42 * getResources()
                    .getDisplayMetrics().density));
        }
    }

    private void dismissStatusMenu() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        switchingType.setChecked(false);
    }

    /**
     * Unlike dismissStatusMenu, this leaves the toggle alone, because the sort menu never checks
     * it.
     */
    private void dismissSortMenu() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 1003 and non-null data is handled here; every result
        // still reaches super.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1003:
                        if (data != null) {
                            // Expects a TaskVO stored under "taskVo", which applyTaskFilter
                            // dereferences.
                            TaskVO taskVo = (TaskVO) data.getSerializableExtra
                                    ("taskVo");
                            applyTaskFilter(taskVo);
                        }
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Resets sort and status to 0 and takes the task's filter type. updateStatusTitle runs before
     * the page switch, so status 0 is first pushed to the page that was showing. Type 1 leaves the
     * page unchanged. When the position does change, onPageSelected reloads and takes filterType
     * from the new fragment.
     */
    private void applyTaskFilter(TaskVO taskVO) {
        sortType = 0;
        statusType = 0;
        filterType = taskVO.getFilterType();
        updateStatusTitle();
        switch (filterType) {
            case 101:
                viewPager.setCurrentItem(0);
                break;
            case 100:
                viewPager.setCurrentItem(1);
                break;
            case 102:
                viewPager.setCurrentItem(2);
                break;
            case 1:
                break;
        }
    }

    /**
     * EventBus delivers to this method on the main thread. Type 1 forces a reload of the visible
     * page, and unless the third tab is showing, it sets the stored flag and badges tab 2;
     * filterType here is the value loadFragment has just refreshed.
     */
    public void onEventMainThread(EventTaskMessage msg) {
        if (msg.operType == 1) {
            loadFragment(true);
            if (filterType != 102) {
                PrefsManager.getInstance().putBooleanSync(HAVE_NEW_MEMBER_TASK_KEY, true);
                tabLayout.getTabAt(2)
                        .setText(pagerAdapter.buildTitleWithIcon(2));
            }
        }
    }

    /**
     * The operations the activity uses to drive a page; TaskListFragment is assigned to it in
     * loadFragment.
     */
    public interface TaskFragmentCallback {
        void setStatusType(int type);

        void loadTasks(int statusType, int sortType, boolean forceRefresh);

        void setSortType(int sortType);

        void refreshTasks(int sortType, int filterType, boolean forceRefresh);
    }
}
