/*
 * Books one meeting room for one day. It shows the room's details and a timeline of that day's
 * bookings, lets the user pick a free time range and, in the full mode, write meeting text, attach
 * pictures or cloud-disk files, invite members and set reminders. onCreate reads the room, day and
 * mode from the Intent, seeds a MeetInviteVo and asks MeetInvitePresenter for the day's bookings.
 * The presenter answers through the MeetInviteView methods at the end of the class. Each user edit
 * writes into the shared meetInviteVo and then calls a refresh method to redraw the affected
 * views. In mode 2 the chosen slot goes back to the caller as a BookRoomVo result; in mode 1 the
 * invite is saved through the presenter, and the screen then posts an EventRoom and finishes.
 */
package com.belrebex.qoffice.biz.meetingroom;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ColorUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.JsonUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.scrollview.CustomHorizontalScrollView;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.BasePresenter;
import com.belrebex.core.eventbus.EventRoom;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.util.DialogUtils;
import com.belrebex.core.util.EmojiTextUtils;
import com.belrebex.core.util.OnceHintHelper;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.widget.FileIcon;
import com.belrebex.core.widget.SmileEditText;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.widget.tagview.FlowLayoutTagView;
import com.belrebex.core.widget.timepicker.StringPickerDialog;
import com.belrebex.core.widget.timepicker.TimePickerDialog;
import com.belrebex.core.widget.tipsview.TipsView;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.share.MailShareNavigator;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.clouddisk.filetype.FileIconHelper;
import com.belrebex.qoffice.biz.clouddisk.filetype.LocalFileUtil;
import com.belrebex.qoffice.biz.clouddiskv2.FileTypeConfig;
import com.belrebex.qoffice.biz.clouddiskv2.select.DiskSelectDirOrFileActivity;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.model.DiskVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.meetingroom.adapter.RoomTimeLineAdapter;
import com.belrebex.qoffice.biz.meetingroom.dialog.BookRoomDialog;
import com.belrebex.qoffice.biz.meetingroom.model.BookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.Device;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;
import com.belrebex.qoffice.biz.meetingroom.presenter.MeetInvitePresenter;
import com.belrebex.qoffice.biz.meetingroom.presenter.MeetInviteView;
import com.belrebex.qoffice.biz.meetingroom.view.DayTimeSelectView;
import com.belrebex.qoffice.biz.meetingroom.view.TimeSelectController;
import com.belrebex.qoffice.biz.open.OpenEnterpriseManager;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.task.model.CloudFileNew;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetMailUtils;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetRemindDetailActivity;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteMemberVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.qoffice.widget.CommonItemView;
import com.belrebex.qoffice.widget.NotifyWayItemView;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.common.util.FileUtil;

/**
 * Screen that implements MeetInviteView, so the presenter created in createPresenter reports
 * bookings, room state and save results back through the overridden callbacks below.
 */
public class OrderRoomActivity extends SwipeBackActivity implements MeetInviteView {
    @BindView(R.id.time_layout)
    LinearLayout timeLayout;
    @BindView(R.id.date_tv)
    TextView      dateTv;
    /**
     * Timeline of the selected day; it is driven by timeAdapter, which holds both the existing
     * bookings and the user's current range selection.
     */
    @BindView(R.id.select_time_view)
    DayTimeSelectView selectTimeView;

    @BindView(R.id.room_layout)
    LinearLayout     roomLayout;
    @BindView(R.id.room_name_tv)
    TextView         roomNameTv;
    @BindView(R.id.location_tv)
    TextView         locationTv;
    @BindView(R.id.remark_tv)
    TextView         remarkTv;
    @BindView(R.id.device_list)
    FlowLayoutTagView<Device>deviceList;
    @BindView(R.id.hide_tv)
    TextView hideTv;

    @BindView(com.belrebex.base.R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.content_et)
    SmileEditText contentEt;
    @BindView(R.id.add_attach_fi)
    FontIcon      addAttachFi;
    @BindView(R.id.attach_file_layout)
    LinearLayout  attachFileLayout;

    @BindView(R.id.more_layout)
    LinearLayout moreLayout;
    @BindView(R.id.select_member_view)
    SelectMemberView selectMemberView;

    @BindView(R.id.notify_view)
    NotifyWayItemView notifyView;
    @BindView(R.id.mail_layout)
    RelativeLayout mailLayout;
    @BindView(R.id.mail_sbtn)
    SwitchButton mailSbtn;

    @BindView(R.id.scroll_view)
    CustomScrollView scrollView;
    @BindView(R.id.horizontal_scroll_view)
    CustomHorizontalScrollView horizontalScrollView;

    @BindView(R.id.right_tv)
    TextView rightTv;

    /**
     * Hint bubble shown once on first use. While it is visible, the next tap on the timeline or on
     * the date row only hides it.
     */
    @BindView(R.id.tips_view)
    TipsView tipsView;

    @BindView(R.id.remind_time_view)
    CommonItemView    remindTimeView;

    /**
     * Shows the chosen begin and end time; refreshTimeText hides it until both are set.
     */
    @BindView(com.belrebex.base.R.id.time_tv)
    TextView          timeTv;

    /**
     * Room being booked, taken from the Intent; onCreate closes the screen if it is missing.
     */
    private RoomVo roomVo;
    /**
     * Any millisecond inside the day being shown; the timeline range is derived from it through
     * getDayStart and getDayEnd, and the date picker replaces it.
     */
    private long   selectDate;

    /**
     * Built lazily on the first attachment tap and then reused, so its entries reflect the
     * conditions at that first tap only.
     */
    private ListSelectDialog attachDialog;
    /**
     * All remind labels from the remind_array resource; getRemindOptionsUpTo hands out a prefix of
     * up to seven of them.
     */
    private String[]         remindOptions;
    /**
     * Draft invite that collects every choice on this screen; it is what checkAndSubmit saves and
     * what submitWithTimeCheck copies the time range from.
     */
    private MeetInviteVo meetInviteVo;
    private int  orderType;        //1：预定并创建会议，2：仅选择时间

    private boolean moreExpanded = false; //更多是否展开
    private RoomTimeLineAdapter timeAdapter;
    /**
     * Bookings shown on the timeline. This same list instance is passed to RoomTimeLineAdapter, so
     * it is only cleared and refilled, never reassigned.
     */
    private List<BookRoomVo> bookRoomVos = new ArrayList<>();

    /**
     * Delegates to newPresenter; the rest of the class casts getPresenter() to
     * MeetInvitePresenter, so any override of newPresenter must keep returning that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Opens the full booking mode (type 1), in which a meeting is created. The caller gets the
     * outcome in onActivityResult under requestCode.
     */
    public static void start(Activity activity, RoomVo roomVo, long selectDate, int requestCode) {
        Intent intent = new Intent(activity, OrderRoomActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("selectDate", selectDate);
        intent.putExtra("roomVo", roomVo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the time-only mode (type 2): the same extras as start, but the screen returns the
     * chosen slot instead of saving a meeting.
     */
    public static void startModify(Activity activity, RoomVo roomVo, long selectDate, int requestCode) {
        Intent intent = new Intent(activity, OrderRoomActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("selectDate", selectDate);
        intent.putExtra("roomVo", roomVo);
        activity.startActivityForResult(intent, requestCode);
    }

    public MeetInvitePresenter newPresenter(){
        return new MeetInvitePresenter();
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_order_room;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing selectDate defaults to 0 and a missing type to 1, so only a negative date or a
        // missing room stops the screen.
        selectDate = getIntent().getLongExtra("selectDate", 0);
        roomVo = (RoomVo) getIntent().getSerializableExtra("roomVo");
        orderType = getIntent().getIntExtra("type", 1);
        if (selectDate < 0 || roomVo == null) {
            finish();
            return;
        }
        // Loaded before any picker can open, because getRemindOptionsUpTo indexes this array
        // directly.
        remindOptions = getResources().getStringArray(com.belrebex.base.R.array.remind_array);

        // Defaults for a new invite: remindType 0 and a 15-minute reminder, with the room name
        // also used as the meeting address.
        meetInviteVo = new MeetInviteVo();
        meetInviteVo.setRemindType(0);
        meetInviteVo.setRemindMin(15);
        meetInviteVo.setRoomAddrId(roomVo.getRoomId());
        meetInviteVo.setRoomName(roomVo.getName());
        meetInviteVo.setRoomOrgId(roomVo.getOrgId());
        meetInviteVo.setAddress(roomVo.getName());

        timeAdapter = new RoomTimeLineAdapter(this, bookRoomVos);
        selectTimeView.setAdapter(timeAdapter);
        // Limits the selectable range to the start and end of selectDate's day; the date picker
        // calls this again after the day changes.
        timeAdapter.setRange(getDayBeginTime(), getDayEndTime());
        timeAdapter.setSelectionCallback(new TimeSelectController.SelectionCallback() {
            @Override
            public void onRangeSelected(View view, long start, long end) {
                hideTipsIfShowing();
                meetInviteVo.setBeginTime(start);
                meetInviteVo.setEndTime(end);
                refreshTimeText();
                adjustRemindTime();
                refreshRightButton();
            }

            @Override
            public void onRangeConflict(View view, long start, long end) {
                hideTipsIfShowing();
            }

            // index points into bookRoomVos. The user's own bookings open the meeting detail when
            // they have an invite id above 0, or the room-order detail otherwise; bookings by
            // others open a read-only BookRoomDialog.
            @Override
            public void onLabelClick(View view, int index) {
                if (hideTipsIfShowing()) {
                    return;
                }
                BookRoomVo bookRoomVo = bookRoomVos.get(index);
                if (bookRoomVo.belongMe()) {
                    if (bookRoomVo.getMeetingInviteId() > 0) {
                        MeetRemindDetailActivity.start(OrderRoomActivity.this, bookRoomVo.getMeetingInviteId());
                    } else {
                        RoomOrderDetailActivity.start(OrderRoomActivity.this, bookRoomVo.getOrgId(), bookRoomVo.getBid(), bookRoomVo.getRoomName());
                    }
                } else {
                    new BookRoomDialog(OrderRoomActivity.this, bookRoomVo).show();
                }
            }
        });
        initListeners();

        refreshRoomInfo();
        refreshContent();
        ((MeetInvitePresenter)getPresenter()).loadRoomBookings(roomVo, selectDate);
        refreshRightButton();

        // Deferred by 100 ms rather than run inline, so the scroll position and tip placement are
        // computed from the item width the timeline reports at that point.
        horizontalScrollView.postDelayed(() -> {
            scrollToSelectedDate();
            showFirstOrderTips();
        }, 100);
    }

    /**
     * Returns true when the tip was visible and has just been hidden, so callers can treat that
     * tap as consumed.
     */
    private boolean hideTipsIfShowing() {
        if (tipsView.getVisibility() == View.VISIBLE) {
            tipsView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * OnceHintHelper runs the block only the first time the "firstOrderRoom" key is seen, so the
     * tip appears once.
     */
    private void showFirstOrderTips() {
        new OnceHintHelper(this).showOnce("firstOrderRoom", () -> {
            tipsView.setVisibility(View.VISIBLE);

            // Remainder of the horizontal scroll within one hour cell (cell width plus padding). A
            // partly visible first cell is turned into the distance to the next cell boundary.
            // Example: with a 100 px stride and scrollX 250, the remainder is 50 and scroll
            // becomes 50.
            int scroll = horizontalScrollView.getScrollX() % (selectTimeView.getItemWidth() + selectTimeView.getPADDING_HORIZONTAL());
            if (scroll > 0) {
                scroll = selectTimeView.getItemWidth() + selectTimeView.getPADDING_HORIZONTAL() - scroll;
            }

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tipsView.getLayoutParams();

            // Centres the tip over the cell three hours past that boundary: boundary offset + 3
            // strides + half a cell + left margin − half the tip width, clamped to 0 so the tip
            // cannot start off screen.
            int leftMargin = scroll + hourToOffset(3) + selectTimeView.getItemWidth()/2 + selectTimeView.getMARGIN_LEFT() - tipsView.getMyWidth()/2;
            params.leftMargin = leftMargin < 0 ? 0 : leftMargin;
            tipsView.requestLayout();

            tipsView.setOnClickListener(view -> tipsView.setVisibility(View.GONE));
        });
    }

    /**
     * On the server's current day the view scrolls to the device clock's current hour; on any
     * other day it scrolls to the cell for hour 8, which is 8 strides in.
     */
    private void scrollToSelectedDate() {
        if (DateUtils.isSameDay(LoginDataManager.getInstance().getServerTime(), selectDate)) {
            horizontalScrollView.scrollTo(timeToOffset(System.currentTimeMillis()), 0);
        } else {
            int offset = (selectTimeView.getItemWidth() + selectTimeView.getPADDING_HORIZONTAL()) * 8;
            horizontalScrollView.scrollTo(offset, 0);
        }
    }

    /**
     * Only the hour of day counts, so 14:45 maps to the same offset as 14:00.
     */
    private int timeToOffset(long timeMills) {
        Calendar calendar = DateUtils.getCalendar();
        calendar.setTimeInMillis(timeMills);
        return hourToOffset(calendar.get(Calendar.HOUR_OF_DAY));
    }

    /**
     * Each hour occupies one item width plus horizontal padding. Example: with a 90 px item and 10
     * px padding, hour 3 is at 300 px.
     */
    private int hourToOffset(int hour) {
        int itemWidth = selectTimeView.getItemWidth();
        return (itemWidth + selectTimeView.getPADDING_HORIZONTAL()) * hour;
    }

    private long getDayBeginTime() {
        return DateUtils.getDayStart(selectDate);
    }

    private long getDayEndTime() {
        return DateUtils.getDayEnd(selectDate);
    }

    /**
     * Asks for confirmation only when text, a voice URL or members have been entered; otherwise
     * back closes the screen at once.
     */
    @Override
    public void onBackPressed() {
        if (!StringUtils.isBlank(meetInviteVo.getContent())
                || !StringUtils.isBlank(meetInviteVo.getVoiceUrl())
                || CollectionUtils.isNotEmpty(meetInviteVo.getMembers())) {
            DialogUtils.showTextDialogWithCallback(this, getString(R.string.meeting_room_cancel_order_confirm), () -> {
                finish();
            });
        } else {
            finish();
        }
    }

    private void initListeners() {
        // Scrolling the page hides the keyboard, and scrolling the timeline sideways hides the
        // first-use tip.
        scrollView.setOnScrollListener(() -> {
            hideKeyBoard();
        });
        horizontalScrollView.setOnScrollListener((l, t, oldl, oldt) -> {
            hideTipsIfShowing();
        });

        initBack();

        setOnClickListener(rightTv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyBoard();

                // Mode 2 only returns the slot to the caller; every other mode validates and saves
                // a meeting.
                if (orderType == 2) {
                    submitWithTimeCheck();
                } else {
                    checkAndSubmit();
                }
            }
        });

        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the text at 1000 characters. Setting the truncated text fires this watcher
                // again, and that second pass stores the 1000-character text through the else
                // branch. Example: a paste that makes 1005 characters keeps the first 1000 with
                // the cursor at the end.
                if (s.length() > 1000) {
                    String content = s.subSequence(0, 1000).toString();
                    contentEt.setText(content);
                    contentEt.setSelection(content.length());
                    meetInviteVo.setContent(content);
                } else {
                    meetInviteVo.setContent(s.toString());
                }
                // In mode 1 the submit button depends on the content being non-empty, so it is
                // re-checked on each edit.
                refreshRightButton();
            }
        });

        setOnClickListener(addAttachFi, view -> {
            hideKeyBoard();
            // At most nine attachments; at the limit the tap shows a toast and no picker opens.
            if (!CollectionUtils.isEmpty(meetInviteVo.getAttachments()) && meetInviteVo.getAttachments().size() >= 9) {
                ToastUtils.showToastResource(OrderRoomActivity.this, R.string.meet_max_attachment);
                return;
            }
            if (attachDialog == null) {
                ArrayList<String> dialogTitle = new ArrayList<>();
                dialogTitle.add(getString(com.belrebex.base.R.string.mail_att_photo));
                // The disk entry is listed only when app "1" is present and the user has an
                // enterprise. When it is missing, index 1 can never be chosen.
                if (ManagerRegistry.getInstance().getAppBadgeManager().containsApp("1") && !OpenEnterpriseManager.getInstance().hasNoEnterprise()) {
                    dialogTitle.add(getString(com.belrebex.base.R.string.my_disk1));
                }

                String[] titlesArray = dialogTitle.toArray(new String[dialogTitle.size()]);

                attachDialog = new ListSelectDialog(OrderRoomActivity.this, titlesArray, (groupView, view1, which, id) -> {
                    switch (which) {
                        case 0:
                            // The picker is limited to the free slots. Example: with 4 attachments
                            // already present, at most 5 more pictures can be chosen. The result
                            // comes back under request 10001.
                            MultiPictureSelectorActivity.startWithType(OrderRoomActivity.this, 0, 9 - (CollectionUtils.isEmpty(meetInviteVo.getAttachments()) ? 0 : meetInviteVo.getAttachments().size()), 5, 10001);
                            break;
                        case 1:
                            // The disk picker opens only once the "firstasyncsuccess" flag has
                            // been stored as true; otherwise a toast says the disk is still being
                            // prepared.
                            if (PrefsManager.getInstance().getBoolean("firstasyncsuccess")) {
                                DiskSelectDirOrFileActivity.startSelectFile(OrderRoomActivity.this, 30002);
                            } else {
                                showToast(getResources().getString(com.belrebex.base.R.string.disk_is_preparing));
                            }
                            break;
                    }
                    // Dismissed after either choice so the cached dialog can be shown again on the
                    // next tap.
                    attachDialog.dismiss();
                });
            }
            if (!attachDialog.isShowing()) {
                attachDialog.show();
            }
        });

        setOnClickListener(timeLayout, view -> {
            if (hideTipsIfShowing()) {
                return;
            }
            // Accepts a day from the start of today (server time) up to 35 days ahead. Example: a
            // day 36 days away, or yesterday, only shows the rule toast and keeps the current day.
            TimePickerDialog dialog = new TimePickerDialog(this, "yyyy-MM-dd", str -> {
                long selectedDate = DateUtils.parseDate(str);
                long now = LoginDataManager.getInstance().getServerTime();
                long todayStartMills = DateUtils.getDayStart(now);
                if (todayStartMills <= selectedDate && DateUtils.getDayDiff(selectedDate, now) <= 35) {
                    selectDate = selectedDate;
                    // A new day clears the selected range, since begin and end are absolute times
                    // on the old day. The range, the time text and the bookings for the new day
                    // follow.
                    meetInviteVo.setBeginTime(0);
                    meetInviteVo.setEndTime(0);
                    timeAdapter.setRange(getDayBeginTime(), getDayEndTime());
                    refreshTimeText();
                    ((MeetInvitePresenter) getPresenter()).loadRoomBookings(roomVo, getDayBeginTime());
                    scrollToSelectedDate();
                } else {
                    showToast(getString(R.string.meeting_room_order_time_rule));
                }
            });
            dialog.show();
            // Called after show so the picker opens on the current day.
            dialog.setTime(selectDate);
        });

        // Expanding is one-way; refreshContent then shows the member, reminder, notify and mail
        // section and hides this button.
        setOnClickListener(hideTv, view -> {
            moreExpanded = true;
            refreshContent();
        });
        setOnClickListener(selectMemberView, view -> {
            // With members already chosen, the receiver picker starts from that selection;
            // otherwise an empty person picker opens. Both return under request 30000.
            if (CollectionUtils.isNotEmpty(selectMemberView.getSelectMember())) {
                SelectReceiverActivity.startCommonActivityForResult(this, 1, 2000, 1, 177,
                        selectMemberView.getSelectMember(), 30000);
            } else {
                SelectPersonActivity.startCommonActivityForResult(this, 1, 2000, 1, 177, 30000);
            }
        });
        setOnClickListener(remindTimeView, view -> {
            // Offers only reminders that still fit before the begin time (see getRemindOptions).
            // The chosen label is mapped back to minutes by comparing it with each string
            // resource; a label with no match leaves remindMin unchanged.
            StringPickerDialog dialog = new StringPickerDialog(this, getRemindOptions(), (text) -> {
                remindTimeView.setContent(text);
                if (text.equals(getString(R.string.remind_at_time))) {
                    meetInviteVo.setRemindMin(0);
                } else if (text.equals(getString(R.string.remind_before_5min))) {
                    meetInviteVo.setRemindMin(5);
                } else if (text.equals(getString(R.string.remind_before_10min))) {
                    meetInviteVo.setRemindMin(10);
                } else if (text.equals(getString(R.string.remind_before_15min))) {
                    meetInviteVo.setRemindMin(15);
                } else if (text.equals(getString(R.string.remind_before_30min))) {
                    meetInviteVo.setRemindMin(30);
                } else if (text.equals(getString(R.string.remind_before_60min))) {
                    meetInviteVo.setRemindMin(60);
                } else if (text.equals(getString(R.string.remind_before_1day))) {
                    meetInviteVo.setRemindMin(24 * 60);
                }
            });
            dialog.show();
            // Preselects the label currently shown in the row.
            dialog.setSelectedValue(remindTimeView.getContent());
        });
        notifyView.setCallbacks(value -> {
            // The first callback receives the first switch of NotifyWayItemView and stores it as
            // remindType 1 or 0; the second stores the voice remind flag.
            meetInviteVo.setRemindType(value ? 1 : 0);
            return true;
        }, value -> {
            meetInviteVo.setIsVoiceRemind(value);
            return true;
        });
        mailSbtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            EventTracker.onEvent(AnalyticsEvents.CLICK_ORDER_ROOM_MAIL);
            // Turning the switch on with no mail account configured does not set pushMail yet;
            // checkMailAccount runs under request 30001, and onActivityResult then sets both the
            // switch and the flag.
            if (isChecked) {
                if (CollectionUtils.isEmpty(MailManager.getInstance().getAccounts())) {
                    MailShareNavigator.checkMailAccount(OrderRoomActivity.this, 30001);
                } else {
                    meetInviteVo.setPushMail(true);
                }
            } else {
                meetInviteVo.setPushMail(false);
            }
        });
    }

    /**
     * Shortens the reminder when it would fire before now (device clock) and picks the longest
     * preset that still fits. Example: remindMin 15 (900000 ms) with the meeting 12 minutes away
     * (720000 ms): 900000 > 720000, and 720000 lies between 600000 and 900000, so the reminder
     * becomes 10 minutes.
     */
    private void adjustRemindTime() {
        long remindMills = meetInviteVo.getRemindMin() * 60000L;
        long offset = meetInviteVo.getBeginTime() - System.currentTimeMillis();
        // A reminder that already fits is kept as chosen.
        if (remindMills > offset) {
            if (86400000L < offset) {
                meetInviteVo.setRemindMin(24 * 60);
                remindTimeView.setContent(getString(R.string.remind_before_1day));
            } else if (3600000L < offset) {
                meetInviteVo.setRemindMin(60);
                remindTimeView.setContent(getString(R.string.remind_before_60min));
            } else if (1800000L < offset) {
                meetInviteVo.setRemindMin(30);
                remindTimeView.setContent(getString(R.string.remind_before_30min));
            } else if (900000L < offset) {
                meetInviteVo.setRemindMin(15);
                remindTimeView.setContent(getString(R.string.remind_before_15min));
            } else if (600000L < offset) {
                meetInviteVo.setRemindMin(10);
                remindTimeView.setContent(getString(R.string.remind_before_10min));
            } else if (300000L < offset) {
                meetInviteVo.setRemindMin(5);
                remindTimeView.setContent(getString(R.string.remind_before_5min));
            } else {
                meetInviteVo.setRemindMin(0);
                remindTimeView.setContent(getString(R.string.remind_at_time));
            }
        }
    }

    /**
     * Returns how many leading options of remind_array to offer, based on the time left until the
     * begin time. With no begin time, or more than a day left, all 7 are offered. Example: 40
     * minutes left (2400000 ms) is above 1800000 but not 3600000, so 5 options are offered.
     */
    private List<String> getRemindOptions() {
        if (meetInviteVo.getBeginTime() > 0) {
            long offset = meetInviteVo.getBeginTime() - System.currentTimeMillis();
            if (offset <= 86400000L) {
                int size = 1;
                if (offset > 3600000L) {
                    size = 6;
                } else if (offset > 1800000L) {
                    size = 5;
                } else if (offset > 900000L) {
                    size = 4;
                } else if (offset > 600000L) {
                    size = 3;
                } else if (offset > 300000L) {
                    size = 2;
                }
                return getRemindOptionsUpTo(size);
            }
        }
        return getRemindOptionsUpTo(7);
    }

    /**
     * Clamps pos to 1..7 and copies that many entries from the start of remindOptions, so
     * remind_array needs at least seven entries.
     */
    private List<String> getRemindOptionsUpTo(int pos) {
        if (pos < 1) pos = 1;
        if (pos > 7) pos = 7;
        List<String> list = new ArrayList<>();
        for (int i = 0; i < pos; i++) {
            list.add(remindOptions[i]);
        }
        return list;
    }

    /**
     * The add icon switches to the other gray once nine attachments are reached, matching the
     * limit checked on tap.
     */
    private void updateAttachColor() {
        int count = CollectionUtils.isEmpty(meetInviteVo.getAttachments()) ? 0 : meetInviteVo.getAttachments().size();
        if (count < 9) {
            addAttachFi.setTextColor(getResources().getColor(R.color.c_gray4));
        } else {
            addAttachFi.setTextColor(getResources().getColor(R.color.c_gray3));
        }
    }

    /**
     * Builds one attachment row. Local pictures (source 1) get a 35 dp thumbnail loaded from their
     * file path; all other sources get an icon chosen from the file name.
     */
    private View createAttachView(AttachmentVO attachmentVO) {
        View attachView = LayoutInflater.from(this).inflate(R.layout.item_meet_add_content_attachment, attachFileLayout, false);
        FileIcon fileType = (FileIcon) attachView.findViewById(R.id.fileType);
        TextView titleTv = (TextView) attachView.findViewById(com.belrebex.base.R.id.tv_title);
        TextView sizeTv = (TextView) attachView.findViewById(R.id.tv_size);
        View delView = attachView.findViewById(R.id.fi_delete);

        if (attachmentVO.getSource() == 1) {
            CoreHelper.loadResizedImage(fileType, Uri.parse("file://" + attachmentVO.getLocalPath()),
                    DensityUtils.dp2px(OrderRoomActivity.this, 35), DensityUtils.dp2px(OrderRoomActivity.this, 35));
        } else {
            FileTypeConfig.setFileIconByPath(fileType, attachmentVO.getName(), "");
        }
        titleTv.setText(attachmentVO.getName());
        sizeTv.setText(LocalFileUtil.formatSize(attachmentVO.getFileSize()));

        // The lambda captures both the attachment and its row, so deleting removes exactly this
        // entry from the invite and from the layout, then updates the icon colour.
        delView.setOnClickListener(view -> {
            meetInviteVo.getAttachments().remove(attachmentVO);
            attachFileLayout.removeView(attachView);
            updateAttachColor();
        });
        return attachView;
    }

    /**
     * Rebuilds every row from the invite's list. Rows are added in list order, which keeps them in
     * step with the list's indices.
     */
    private void refreshAttachments() {
        updateAttachColor();

        attachFileLayout.removeAllViews();
        if (!CollectionUtils.isEmpty(meetInviteVo.getAttachments())) {
            for (AttachmentVO attachmentVO : meetInviteVo.getAttachments()) {
                View view = createAttachView(attachmentVO);
                attachFileLayout.addView(view);
            }
        }
    }

    private void refreshRoomInfo() {
        if (roomVo == null) {
            roomLayout.setVisibility(View.GONE);
            return;
        }

        roomLayout.setVisibility(View.VISIBLE);
        roomNameTv.setText(roomVo.getName());
        if (!TextUtils.isEmpty(roomVo.getLocation())) {
            locationTv.setVisibility(View.VISIBLE);
            locationTv.setText(getString(R.string.room_list_location, roomVo.getLocation()));
        } else {
            locationTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(roomVo.getRemark())) {
            remarkTv.setVisibility(View.VISIBLE);
            remarkTv.setText(getString(R.string.room_list_remark, roomVo.getRemark()));
        } else {
            remarkTv.setVisibility(View.GONE);
        }

        // Tag list: a capacity tag first when the room holds more than 0 people, followed by one
        // tag per comma-separated equipment entry.
        List<Device> devices = new ArrayList<>();
        if (roomVo.getHoldCounts() > 0)
            devices.add(new Device(getString(R.string.room_list_member_size, roomVo.getHoldCounts())));
        String equipments = roomVo.getEquipments();
        if (!TextUtils.isEmpty(equipments)) {
            String[] eqs = equipments.split(",");
            if (eqs.length > 0) {
                for (String equipment : eqs) {
                    devices.add(new Device(equipment));
                }
            }
        }

        if (CollectionUtils.isNotEmpty(devices)) {
            deviceList.setVisibility(View.VISIBLE);
            // The tags are set disabled here, in the same step that fills them.
            deviceList.setEnabled(false);
            deviceList.setData(devices);
        } else {
            deviceList.setVisibility(View.GONE);
        }
    }

    private void refreshTimeText() {
        // The date text always follows selectDate, even when no range is chosen.
        dateTv.setText(DateUtils.formatDate(selectDate));
        if (meetInviteVo.getBeginTime() > 0 && meetInviteVo.getEndTime() > 0) {
            // A range ending at the start of the next day is shown as "24:00" and not "00:00".
            // Subtracting 1 ms moves such an end back into the selected day so isDayEnd can detect
            // it. Example: 22:00 to the next 00:00 shows 22:00–24:00.
            if (!DateUtils.isDayEnd(meetInviteVo.getEndTime() - 1)) {
                timeTv.setText(getString(R.string.meeting_meet_time, DateUtils.formatHourMinute(meetInviteVo.getBeginTime()), DateUtils.formatHourMinute(meetInviteVo.getEndTime())));
            } else {
                timeTv.setText(getString(R.string.meeting_meet_time, DateUtils.formatHourMinute(meetInviteVo.getBeginTime()), "24:00"));
            }
            timeTv.setVisibility(View.VISIBLE);
        } else {
            timeTv.setVisibility(View.GONE);
        }
    }

    /**
     * Mode 2 shows only the time, so the content, attachment and "more" sections are hidden and
     * only the time text is refreshed.
     */
    private void refreshContent() {
        if (orderType == 2) {
            contentLayout.setVisibility(View.GONE);
            attachFileLayout.setVisibility(View.GONE);
            hideTv.setVisibility(View.GONE);
            moreLayout.setVisibility(View.GONE);

            refreshTimeText();
            return;
        }

        contentLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(meetInviteVo.getContent())) {
            // Setting the text fires the content TextWatcher, which writes the same value back
            // into the invite and re-checks the submit button.
            contentEt.setText(EmojiTextUtils.formatSmileText(this, meetInviteVo.getContent()));
            contentEt.setSelection(meetInviteVo.getContent().length());
        } else {
            contentEt.setText("");
        }
        refreshAttachments();
        refreshTimeText();

        if (moreExpanded) {
            moreLayout.setVisibility(View.VISIBLE);
            hideTv.setVisibility(View.GONE);

            selectMemberView.setMemberAbles(meetInviteVo.getMembers());
            // Remind rows use fixed labels for 0, 30, 60 and 1440 minutes. Any other value, such
            // as the default 15, goes through the remind_before_xmin format with the minute count.
            switch (meetInviteVo.getRemindMin()) {
                case 0:
                    remindTimeView.setContent(getString(R.string.remind_at_time));
                    break;
                case 30:
                    remindTimeView.setContent(getString(R.string.remind_before_30min));
                    break;
                case 60:
                    remindTimeView.setContent(getString(R.string.remind_before_60min));
                    break;
                case 24 * 60:
                    remindTimeView.setContent(getString(R.string.remind_before_1day));
                    break;
                default:
                    remindTimeView.setContent(getString(R.string.remind_before_xmin, meetInviteVo.getRemindMin()));
                    break;
            }
            notifyView.setChecked(meetInviteVo.getRemindType() == 1, meetInviteVo.getIsVoiceRemind());
            if (meetInviteVo.isPushMail()) mailSbtn.setChecked(true);
            else mailSbtn.setChecked(false);
            // The mail option is hidden when the user has no enterprise, the same condition that
            // removes the disk attachment entry.
            if (OpenEnterpriseManager.getInstance().hasNoEnterprise()) {
                mailLayout.setVisibility(View.GONE);
            } else {
                mailLayout.setVisibility(View.VISIBLE);
            }
        } else {
            moreLayout.setVisibility(View.GONE);
            hideTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * && binds tighter than ||: mode 1 needs non-empty content, while every other mode needs a
     * begin time. Time checks for mode 1 happen later in checkAndSubmit.
     */
    private void refreshRightButton() {
        if (orderType == 1 && !TextUtils.isEmpty(meetInviteVo.getContent())
                || orderType != 1 && meetInviteVo.getBeginTime() > 0) {
            rightTv.setEnabled(true);
            rightTv.setTextColor(getResources().getColor(R.color.c_dark));
        } else {
            rightTv.setEnabled(false);
            rightTv.setTextColor(ColorUtils.getAlphaColor(0.3f, R.color.c_dark));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 30001 is handled after the switch, outside this check, because a cancelled
        // mail-account setup must also switch the option back off.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10001:
                    String[] paths = data.getStringArrayExtra("bitmapUrls");
                    if (paths != null && paths.length > 0) {
                        if (meetInviteVo.getAttachments() == null) {
                            meetInviteVo.setAttachments(new ArrayList<>());
                        }
                        for (String item : paths) {
                            String name = FileIconHelper.getFileName(item);
                            boolean duplicate = false;
                            // A picture counts as a duplicate when a local attachment (source 1)
                            // already has the same file name, even if it comes from another
                            // folder; duplicates are skipped.
                            for (AttachmentVO vo : meetInviteVo.getAttachments()) {
                                if (vo.getSource() == 1 && vo.getName().equals(name)) {
                                    duplicate = true;
                                    break;
                                }
                            }
                            if (!duplicate) {
                                AttachmentVO vo = new AttachmentVO();
                                vo.setName(name);
                                vo.setFileSize(FileUtil.getFileOrDirSize(new File(item)));
                                // The file type is the text after the last dot. Example:
                                // "IMG_1.jpg" gives "jpg"; a name without a dot gives lastIndexOf
                                // −1, so the whole name is used.
                                vo.setFileType(name.substring(name.lastIndexOf(".") + 1));
                                vo.setSource(1);
                                vo.setLocalPath(item);
                                // New items go to index 0 of both the list and the layout, so rows
                                // stay in the same order as the list.
                                meetInviteVo.getAttachments().add(0, vo);
                                View view = createAttachView(vo);
                                attachFileLayout.addView(view, 0);
                            }
                        }
                        updateAttachColor();
                    }
                    break;
                case 30000:
                    List<UserVo> selectedMembers = (List<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
                    if (meetInviteVo.getMembers() == null) {
                        meetInviteVo.setMembers(new ArrayList<>());
                    }
                    // The member list is replaced rather than merged, because the picker returns
                    // the full selection.
                    meetInviteVo.getMembers().clear();
                    if (selectedMembers != null) {
                        for (UserVo activity : selectedMembers) {
                            // The signed-in user is left out of the invitees by comparing uids as
                            // strings. The selection view further down still receives the full
                            // list.
                            if ((activity.uid + "").equals(LoginDataManager.getInstance().getUid())) {
                                continue;
                            }
                            // Each new invitee starts as reminded and not deleted, with status 0,
                            // no reply and no reply time.
                            MeetInviteMemberVo memberVo = new MeetInviteMemberVo();
                            memberVo.setUid(String.valueOf(activity.uid));
                            memberVo.setName(activity.name);
                            memberVo.setRemind(true);
                            memberVo.setDelete(false);
                            memberVo.setStatus(0);
                            memberVo.setBindingMail(false);
                            memberVo.setGmtReply(0);
                            memberVo.setReply(null);
                            meetInviteVo.getMembers().add(memberVo);
                        }
                    }
                    selectMemberView.setSelectMember((ArrayList)selectedMembers);
                    break;
                case 30002:
                    DiskVo diskVo = data.getParcelableExtra("info");
                    String name = data.getStringExtra("content");
                    if (name != null) {
                        if (meetInviteVo.getAttachments() == null) {
                            meetInviteVo.setAttachments(new ArrayList<AttachmentVO>());
                        }
                        //去重复
                        for (AttachmentVO vo : meetInviteVo.getAttachments()) {
                            // A disk file whose name matches an existing disk attachment (source
                            // 2) ends the handler early and adds nothing.
                            if (vo.getSource() == 2 && vo.getName().equals(name)) {
                                return;
                            }
                        }

                        AttachmentVO vo = new AttachmentVO();
                        vo.setName(name);
                        vo.setFileSize(diskVo.getFileSize());
                        vo.setFileType(name.substring(name.lastIndexOf(".") + 1));
                        vo.setSource(2);

                        CloudFileNew cloudFileNew = new CloudFileNew();
                        cloudFileNew.setNid(diskVo.getFileId());
                        cloudFileNew.setUid(diskVo.getUserId());
                        cloudFileNew.setCode(diskVo.getCode());
                        cloudFileNew.setOrgId(diskVo.getOrgId());
                        cloudFileNew.setMd5(diskVo.getMd5());

                        // The disk file's ids, code, org and md5 are stored as JSON in
                        // originalUrl, because the attachment has no local path.
                        vo.setOriginalUrl(JsonUtils.toJson(cloudFileNew));
                        meetInviteVo.getAttachments().add(0, vo);
                        View view = createAttachView(vo);
                        attachFileLayout.addView(view, 0);
                        updateAttachColor();
                    }
                    break;
                default:
                    break;
            }
        }
        if (requestCode == 30001) {
            if (resultCode == RESULT_OK) {
                mailSbtn.setChecked(true);
                meetInviteVo.setPushMail(true);
            } else {
                mailSbtn.setChecked(false);
                meetInviteVo.setPushMail(false);
            }
        }
    }

    /**
     * Time-only mode: both ends must be set, the begin plus 5 minutes (300000 ms) must not be
     * before the login time, and the end must not come before the begin. After the confirmation
     * dialog, the slot is returned as a BookRoomVo in the result Intent.
     */
    private void submitWithTimeCheck() {
        if (meetInviteVo.getBeginTime() > 0 && meetInviteVo.getEndTime() > 0) {
            if (DateFormatter.isBeforeLoginTime(meetInviteVo.getBeginTime() + 300000L)) {
                showToast(getString(R.string.begin_time_overdue));
                return;
            } else if (meetInviteVo.getEndTime() < meetInviteVo.getBeginTime()) {
                showToast(getString(R.string.end_time_smaller));
                return;
            }
        } else {
            showToast("请选择时间");
            return;
        }

        DialogUtils.showTextDialogWithCallback(this, getString(R.string.meeting_room_time_clash_with_invite_2), () -> {
            Intent intent = new Intent();
            BookRoomVo bookRoomVo = new BookRoomVo();
            bookRoomVo.setRoomId(roomVo.getRoomId());
            bookRoomVo.setRoomName(roomVo.getName());
            bookRoomVo.setUid(LoginDataManager.getInstance().getUid());
            bookRoomVo.setUserName(LoginDataManager.getInstance().getUserId());
            bookRoomVo.setBeginTime(meetInviteVo.getBeginTime());
            bookRoomVo.setEndTime(meetInviteVo.getEndTime());
            intent.putExtra("bookRoomVo", bookRoomVo);
            setResult(RESULT_OK, intent);

            OrderRoomActivity.this.finish();
        });
    }

    /**
     * Clears the range in both the invite and the adapter, so the timeline and the data agree
     * after a rejected submit.
     */
    private void resetSelectedTime() {
        meetInviteVo.setBeginTime(0);
        meetInviteVo.setEndTime(0);
        timeAdapter.resetSelection();
    }

    /**
     * Full mode: requires text or a voice URL, then the same time checks as time-only mode. A
     * failed time check also clears the selection so the user must pick again.
     */
    private void checkAndSubmit() {
        if (StringUtils.isBlank(meetInviteVo.getContent()) && StringUtils.isBlank(meetInviteVo.getVoiceUrl())) {
            showToast(getString(R.string.meet_content_check));
            return;
        }
        if (meetInviteVo.getBeginTime() > 0 && meetInviteVo.getEndTime() > 0) {
            if (DateFormatter.isBeforeLoginTime(meetInviteVo.getBeginTime() + 300000L)) {
                showToast(getString(R.string.meeting_room_time_selected_overdue));
                resetSelectedTime();
                return;
            } else if (meetInviteVo.getEndTime() < meetInviteVo.getBeginTime()) {
                showToast(getString(R.string.end_time_smaller));
                resetSelectedTime();
                return;
            }
        } else {
            showToast(("请选择时间"));
            return;
        }

        // Rejects a reminder that would fire before the login time. Example: begin 10:30 with a
        // 60-minute reminder gives 9:30; if the login time is 9:45, the submit is refused and the
        // range is cleared.
        if (DateFormatter.isBeforeLoginTime(meetInviteVo.getBeginTime() - meetInviteVo.getRemindMin() * 60000L)) {
            showToast(getString(R.string.remind_time_early_now));
            resetSelectedTime();
            return;
        }

        ((MeetInvitePresenter)getPresenter()).saveMeetInvite(meetInviteVo);
    }

    /**
     * Replies for a day other than selectDate are ignored. This keeps a slow reply for the
     * previous day from overwriting the timeline after the user changes the date.
     */
    @Override
    public void showRoomBookings(long date, List<BookRoomVo> bookRoomVos) {
        if (!DateUtils.isSameDay(date, selectDate)) {
            return;
        }

        this.bookRoomVos.clear();
        if (!CollectionUtils.isEmpty(bookRoomVos)) {
            this.bookRoomVos.addAll(bookRoomVos);
        }
        // The list has been refilled in place, so the adapter is redrawn without being rebuilt.
        timeAdapter.invalidateView();
    }

    /**
     * Stops further selection, returns the room id as "disable_roomId", posts an EventRoom of type
     * 4 for other screens and closes.
     */
    @Override
    public void onRoomBusy() {
        this.bookRoomVos.clear();
        selectTimeView.setSelectable(false);
        Intent intent = new Intent();
        intent.putExtra("disable_roomId", roomVo.getRoomId());
        setResult(RESULT_OK, intent);
        EventRoom eventRoom = new EventRoom();
        eventRoom.type = 4;
        eventRoom.roomId = roomVo.getRoomId();
        EventBus.getDefault().post(eventRoom);
        finish();
    }

    /**
     * Same pattern as onRoomBusy, but the result carries "del_roomId" and the event has type 2.
     */
    @Override
    public void onRoomDeleted() {
        Intent intent = new Intent();
        intent.putExtra("del_roomId", roomVo.getRoomId());
        setResult(RESULT_OK, intent);
        EventRoom eventRoom = new EventRoom();
        eventRoom.type = 2;
        eventRoom.roomId = roomVo.getRoomId();
        EventBus.getDefault().post(eventRoom);
        finish();
    }

    /**
     * Returns RESULT_OK, posts an EventRoom of type 5 and finishes. When the flag is true,
     * MeetMailUtils opens for the meeting; otherwise a success toast is shown and the meeting
     * detail opens.
     */
    @Override
    public void showSaveResult(boolean noSuccess) {
        setResult(RESULT_OK, new Intent());
        EventRoom event = new EventRoom();
        event.type = 5;
        EventBus.getDefault().post(event);
        // finish() only schedules the close, so starting the next screen from this context
        // afterwards still works.
        finish();

        if (noSuccess) {
            MeetMailUtils.open(this, meetInviteVo.getMeetingId(), meetInviteVo.getRoomOrgId());
        } else {
            showToast(getString(com.belrebex.base.R.string.create_successful));
            MeetRemindDetailActivity.start(OrderRoomActivity.this, meetInviteVo.getMeetingId());
        }
    }
}
