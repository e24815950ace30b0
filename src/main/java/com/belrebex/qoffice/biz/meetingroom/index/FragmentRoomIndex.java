/*
 * Shows the meeting room tab of the room index: a view pager of room lists under a tab bar, an
 * empty state, and a title button whose label and click target depend on the user's role. Each tab
 * selection points roomListFragment at the visible page and registers this fragment as that list's
 * empty-state listener. The last selected list therefore decides whether the empty view or the tab
 * bar is visible. The tab at index 3 is a date tab. Selecting it with no date yet, or reselecting
 * it, opens a date picker. An accepted date reloads that list and relabels the tab.
 */
package com.belrebex.qoffice.biz.meetingroom.index;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.MBaseFragment;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.widget.designtablayout.TabLayout;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.timepicker.TimePickerDialog;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.meetingroom.RoomAdminManagerActivity;
import com.belrebex.qoffice.biz.meetingroom.RoomHelper;
import com.belrebex.qoffice.biz.meetingroom.RoomManagerActivity;
import com.belrebex.qoffice.biz.meetingroom.adapter.RoomTabAdapter;

import java.util.Calendar;

public class FragmentRoomIndex extends MBaseFragment implements TabLayout.OnTabSelectedListener, RoomListFragment.EmptyStateListener {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private View contentView;
    private RoomTabAdapter tabAdapter;
    private TimePickerDialog datePicker;
    private RoomListFragment roomListFragment;
    /**
     * Last accepted picker date in epoch millis; 0 means none yet, and showDatePicker then seeds
     * it with the current time before presetting the dialog.
     */
    private long selectedDate = 0L;
    /**
     * Set from the loaded role and read only to choose which empty-state title is shown.
     */
    private boolean adminMode = false;

    @BindView(R.id.empty_view)
    StandardEmptyView emptyView;

    @BindView(com.happly.link.R.id.title)
    TextView title;
    @BindView(com.belrebex.uban.R.id.tab_linear_layout)
    LinearLayout tabLinearLayout;
    /**
     * Read once in onCreate from the login data, then passed to the role lookup and to both
     * manager screens.
     */
    private long orgId;

    @BindView(com.belrebex.uban.R.id.title_btn)
    TextView titleBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orgId = LoginDataManager.getInstance().getCurrentOrgId();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(com.belrebex.uban.R.layout.fragment_room_index, null);
        ButterKnife.bind(this, view);
        // Tabs are wired only after binding because setupTabs reads emptyView, viewpager and
        // tabLayout, which stay null until ButterKnife.bind runs.
        setupTabs();
        return view;
    }

    @Override
    public void onResume() {
        // The role is fetched on every resume, so the title button and the empty-state title are
        // refreshed each time the fragment returns to the foreground.
        loadRoomPermission();
        super.onResume();
    }


    @BindView(com.belrebex.uban.R.id.help_iv)
    FontIcon helpIv;

    private void loadRoomPermission() {
        // RoomHelper receives the empty view and reports the user's role through onRoleLoaded. The
        // callback rebinds titleBtn's text and click target each time, replacing the previous
        // listener.
        contentView = RoomHelper.showEmptyView(getActivity(), orgId, emptyView, new RoomHelper.StatusListener() {

            @Override
            public void onRoleLoaded(int role) {
                // roles 2 and 3 may manage meeting rooms
                if (role == 2 || role == 3) {
                    titleBtn.setText(com.belrebex.uban.R.string.room_manager);
                    titleBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RoomManagerActivity.start(getActivity(), orgId);
                        }
                    });
                    adminMode = true;
                } else {
                    titleBtn.setText(R.string.connectmanager);
                    titleBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RoomAdminManagerActivity.start(getActivity(), orgId);
                        }
                    });
                    adminMode = false;
                }
                if (adminMode) {
                    emptyView.setTitle(com.belrebex.uban.R.string.meeting_room_empty_title_for_admin);
                } else {
                    emptyView.setTitle(com.belrebex.uban.R.string.meeting_room_empty_title);
                }
            }

        });
    }

    private void setupTabs() {
        contentView = emptyView.getContentView();

        // The adapter uses the activity's fragment manager, and onTabSelected later gets page
        // fragments back from it by position.
        tabAdapter = new RoomTabAdapter(getActivity(), getActivity().getSupportFragmentManager());
        viewpager.setAdapter(tabAdapter);
        // Registering this fragment as the tab listener keeps roomListFragment and
        // selectedTabIndex in step with the pager.
        tabLayout.addOnTabSelectedListener(this);
        tabLayout.setupWithViewPager(viewpager);
    }

    /**
     * Position of the tab most recently left, written in onTabUnselected. The picker's dismiss
     * handler returns the pager here when no date was chosen.
     */
    int selectedTabIndex = 0;

    private void showDatePicker() {
        datePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnMillisSelectedListener() {
            @Override
            public void onMillisSelected(long millis) {
                //判断是不是35天内
                boolean result = isWithinBookableRange(millis);
                // An accepted date is remembered, passed to the current list's loadRooms and shown
                // as the date tab's label. Any other date only produces a toast and leaves the
                // list unchanged.
                if (result) {
                    selectedDate = millis;
                    roomListFragment.loadRooms(0L, millis);
                    tabLayout.getTabAt(3).setText(DateUtils.formatDate(millis));
                } else {
                    toast("只能预定距今35天内的会议室");
                }
            }
        }, "yyyy-MM-dd");

        // The dialog is shown first and then preset with setTime. With no earlier choice, the
        // preset is the current time.
        datePicker.show();
        if (selectedDate == 0L) {
            selectedDate = System.currentTimeMillis();
        }
        datePicker.setTime(selectedDate);
        datePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The dialog may close while the visible list is room type 4 and the date tab
                // still reads the room_list_select placeholder. That means no date was ever
                // accepted, so the pager goes back to the tab that was left for this one.
                if (roomListFragment.getRoomType() == 4) {
                    TabLayout.Tab tab = tabLayout.getTabAt(3);
                    if (getString(com.belrebex.uban.R.string.room_list_select).equals(tab.getText())) {
                        viewpager.setCurrentItem(selectedTabIndex);
                    }
                }
            }
        });
    }


    /**
     * Returns true when millis lies between today's local midnight and midnight 34 days later,
     * both ends inclusive. Example: today 10 March gives 10 March 00:00 to 13 April 00:00, because
     * day 44 overflows March's 31 days into 13 April. A time later on 13 April is rejected.
     */
    private boolean isWithinBookableRange(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Calendar calEnd = Calendar.getInstance();
        calEnd.setTimeInMillis(cal.getTimeInMillis());
        // Calendar is lenient by default, so a day-of-month past the end of the month rolls
        // forward into the next month instead of failing.
        calEnd.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + 34);
        return cal.getTimeInMillis() <= millis && millis <= calEnd.getTimeInMillis();
    }


    @OnClick(com.belrebex.uban.R.id.back)
    public void onBack() {
        getActivity().finish();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // The cast expects every pager page to be a RoomListFragment. Setting the listener on each
        // selection lets whichever list is visible drive onEmptyChanged.
        roomListFragment = (RoomListFragment) tabAdapter.getFragment(position);
        roomListFragment.setEmptyStateListener(this);
        // A selected date of -1 means the date tab has no date yet, so the picker opens at once.
        // If a date is already set, selecting the tab just keeps the existing list.
        if (position == 3 && roomListFragment.getSelectedDate() == -1L) {
            showDatePicker();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Recorded so the picker's dismiss handler can switch back to this tab.
        selectedTabIndex = tab.getPosition();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Reselecting the date tab is how another date is picked once one is already set.
        if (position == 3) {
            showDatePicker();
        }
    }


    @Override
    public void onEmptyChanged(boolean is) {
        // The empty view and the tab bar are never visible at the same time.
        if (!is) {
            emptyView.setVisibility(View.GONE);
            tabLinearLayout.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            tabLinearLayout.setVisibility(View.GONE);
        }
    }


    @OnClick(com.belrebex.uban.R.id.help_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.belrebex.uban.R.id.help_iv:
                String url = "https://help.example/FAQ/jtcy/meeting.html";
                CommonWebViewActivity.start(getActivity(), url);
                break;
            default:
                break;
        }
    }

    public void refreshRoomList(){
        // Reloads whichever room list was selected last. RoomIndexActivity calls this when its
        // room tab is chosen again.
        roomListFragment.reload(false);
    }

}
