/*
 * Shows one meeting-room booking, looked up by the booking id passed in the launch intent, and
 * lets the user call a meeting from it or cancel it. onCreate reads the ids, attaches
 * MyBookRoomPresenter and asks it to load the booking. The presenter answers through the
 * MyBookRoomView callbacks, which store the booking in bookRoom and call refreshView; refreshView
 * rebuilds every visible part from that one field. Results go back to the caller as extras:
 * "refresh" after a meeting is created, "book_room" after a cancel, or "del_bookId" when the room
 * is unavailable.
 */
package com.belrebex.qoffice.biz.meetingroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.util.DialogUtils;
import com.belrebex.core.util.DrawableUtils;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.meetingroom.presenter.MyBookRoomPresenter;
import com.belrebex.qoffice.biz.meetingroom.presenter.MyBookRoomView;
import com.belrebex.qoffice.biz.meetingroom.model.MyBookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;
import com.belrebex.qoffice.biz.workbench.meetremind.CreateOrEditMeetActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

public class RoomOrderDetailActivity extends SwipeBackActivity implements MyBookRoomView {
    @BindView(R.id.back)
    FontIcon                  backFi;
    @BindView(com.happly.link.R.id.title)
    TextView                  titleTv;
    @BindView(R.id.right_tv)
    TextView                  rightTv;
    @BindView(R.id.used_tv)
    TextView                  usedTv;
    @BindView(R.id.head_line_view)
    View                      headLineView;
    @BindView(com.belrebex.base.R.id.date_month_tv)
    TextView                  dateMonthTv;
    @BindView(com.belrebex.base.R.id.date_day_tv)
    TextView                  dateDayTv;
    @BindView(com.belrebex.base.R.id.weekday_tv)
    TextView                  weekdayTv;
    @BindView(R.id.time_period_tv)
    TextView                  timePeriodTv;
    @BindView(R.id.time_count_tv)
    TextView                  timeCountTv;
    @BindView(R.id.location_tv)
    TextView                  locationTv;
    @BindView(R.id.location_layout)
    LinearLayout              locationLayout;
    @BindView(R.id.seat_tv)
    TextView                  seatTv;
    @BindView(R.id.seat_layout)
    LinearLayout              seatLayout;
    @BindView(R.id.device_tv)
    TextView                  deviceTv;
    @BindView(R.id.device_layout)
    LinearLayout              deviceLayout;
    @BindView(R.id.memo_tv)
    TextView                  memoTv;
    @BindView(R.id.reason_tv)
    TextView                  reasonTv;
    @BindView(R.id.memo_layout)
    LinearLayout              memoLayout;
    @BindView(R.id.status_tv)
    TextView                  statusTv;
    @BindView(R.id.manager_layout)
    RelativeLayout            managerLayout;
    @BindView(R.id.send_meet_tv)
    TextView                  sendMeetTv;
    @BindView(R.id.cancel_order_tv)
    TextView                  cancelOrderTv;
    @BindView(R.id.body_scroll_view)
    CustomScrollView          bodyScrollView;
    @BindView(R.id.suspend_icon)
    View                      suspendIcon;
    @BindView(R.id.disabled_view)
    View                      disabledView;
    @BindView(R.id.date_view)
    View                      dateView;
    @BindView(R.id.people_tv)
    TextView                  peopleTv;

    /**
     * Organisation the booking belongs to; passed to the presenter and to the cancel call, and -1
     * if the intent had none.
     */
    private long               orgId;
    private long               bookId;
    /**
     * Last booking received from the presenter; null until showMyBookRoom runs, and the click
     * handlers and refreshView read from it.
     */
    private MyBookRoomVo       bookRoom;
    private MyBookRoomPresenter presenter;


    /**
     * Puts the three extras that onCreate reads back by the same keys; a missing "bookId" makes
     * the new screen close itself at once.
     */
    public static void start(Context context, long orgId, long bookId, String name) {
        Intent intent = new Intent(context, RoomOrderDetailActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("bookId", bookId);
        intent.putExtra("roomName", name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_room_order_detail);
        ButterKnife.bind(this);

        // Both ids fall back to -1, so a missing or negative booking id is caught by the check
        // below.
        orgId = getIntent().getLongExtra("orgId", -1);
        bookId = getIntent().getLongExtra("bookId", -1);

        // The presenter is created and attached before the early finish, so onDestroy can still
        // call detachView on it when the screen closes without loading.
        presenter = new MyBookRoomPresenter(orgId);
        presenter.attachView(this);


        if (bookId < 0) {
            finish();
            return;
        }

        String roomName = getIntent().getStringExtra("roomName");
        // Provisional title taken from the launch extras; refreshView replaces it with the room
        // name from the loaded booking.
        titleTv.setText(roomName);
        rightTv.setVisibility(View.GONE);

        initListeners();

        presenter.loadMyBookRooms(bookId);
        // bookRoom is normally still null here, so this hides the body until showMyBookRoom
        // supplies data and calls refreshView again.
        refreshView();
    }

    private void initListeners() {
        backFi.setOnClickListener(v -> finish());
        managerLayout.setOnClickListener(v -> {
            RoomAdminManagerActivity.start(this, orgId);
        });
        // Request code 30000 is the one onActivityResult waits for to pass a refresh result back
        // and close.
        sendMeetTv.setOnClickListener(v -> {
            EventTracker.onEvent(AnalyticsEvents.SEND_MEET_CLICK);
            // 召集会议
            CreateOrEditMeetActivity
                    .startFromBookedRoom(this, bookRoom, 30000);
        });
        cancelOrderTv.setOnClickListener(v -> {
            EventTracker.onEvent(AnalyticsEvents.CANCEL_ORDER_CLICK);
            // 取消预约
            int resId =
                    bookRoom.getIsPushed() ? R.string.meeting_room_cancel_confirm2 : R.string
                            .meeting_room_cancel_confirm1;
            DialogUtils.showTextDialogWithCallback(this, getString(resId), () -> presenter
                    .cancelBooking(orgId, bookRoom.getBid()));
        });
    }

    /**
     * Maps each booking state onto the views; every branch sets visibility both ways, so calling
     * it again after a state change, such as a cancel, leaves no stale views.
     */
    private void refreshView() {
        if (bookRoom == null) {
            bodyScrollView.setVisibility(View.GONE);
            return;
        }
        bodyScrollView.setVisibility(View.VISIBLE);

        titleTv.setText(bookRoom.getRoom().getName());

        // 召集会议button
        if (bookRoom.getIsPushed()) {
            // 已经召集过
            usedTv.setVisibility(View.VISIBLE);
            headLineView.setVisibility(View.GONE);
            sendMeetTv.setText(R.string.meeting_room_send_meet_again);
        } else {
            usedTv.setVisibility(View.GONE);
            headLineView.setVisibility(View.VISIBLE);
            sendMeetTv.setText(R.string.meeting_room_send_meet);
        }

        // 时间
        dateMonthTv.setText(DateFormatter.formatDayOrTomorrow(bookRoom.getBeginTime()));
        dateDayTv.setText(DateFormatter.getDayOfMonth(bookRoom.getBeginTime()));
        weekdayTv.setText(DateFormatter.getWeekdayName(bookRoom.getBeginTime()));
        // Date Month颜色, 未结束且未取消--品牌色, 其他--灰色
        int colorRes =
                (!bookRoom.getIsOver() && !bookRoom.getIsCanceled()) ? R.color.c_brand : R.color
                        .c_gray3;
        dateMonthTv.setBackgroundDrawable(
                DrawableUtils.createResDrawable(this, 4, 4, 0, 0, colorRes, -1, -1));
        // 预定时间段
        if (DateUtils.isSameDay(bookRoom.getBeginTime(), bookRoom.getEndTime())) {
            String begin = DateUtils.formatTime(bookRoom.getBeginTime());
            String end = DateUtils.formatTime(bookRoom.getEndTime());
            timePeriodTv.setText(begin + "-" + end);
            timeCountTv.setVisibility(View.GONE);
        } else {
            timePeriodTv.setText(DateUtils.formatTime(bookRoom.getBeginTime()));
            timeCountTv.setVisibility(View.VISIBLE);
            int daysCount = DateUtils.getDaysBetween(bookRoom.getBeginTime(), bookRoom.getEndTime());
            timeCountTv.setText(getString(R.string.days_count, daysCount));
        }

        RoomVo room = bookRoom.getRoom();
        // 地点
        if (!TextUtils.isEmpty(room.getLocation())) {
            locationLayout.setVisibility(View.VISIBLE);
            locationTv.setText(room.getLocation());
        } else {
            locationLayout.setVisibility(View.GONE);
        }

        // 座位数
        if (room.getHoldCounts() > 0) {
            seatLayout.setVisibility(View.VISIBLE);
            seatTv.setText(room.getHoldCounts() + "");
        } else {
            seatLayout.setVisibility(View.GONE);
        }

        // 设备
        if (!TextUtils.isEmpty(room.getEquipments())) {
            deviceLayout.setVisibility(View.VISIBLE);
            deviceTv.setText(room.getEquipments());
        } else {
            deviceLayout.setVisibility(View.GONE);
        }

        // 说明
        if (!TextUtils.isEmpty(room.getRemark())) {
            memoLayout.setVisibility(View.VISIBLE);
            memoTv.setText(room.getRemark());
        } else {
            memoLayout.setVisibility(View.GONE);
        }

        // 状态文字
        if (bookRoom.getIsCanceled()) {
            statusTv.setVisibility(View.VISIBLE);
        } else {
            statusTv.setVisibility(View.GONE);
        }

        // Cancelled or finished bookings lose both actions and always get the normal,
        // non-suspended look, even when the room is disabled.
        if (bookRoom.getIsCanceled() || bookRoom.getIsOver()) {
            // 已取消或者已结束，则隐藏按钮
            sendMeetTv.setVisibility(View.GONE);
            cancelOrderTv.setVisibility(View.GONE);
            updateSuspendState(false);
        } else {
            sendMeetTv.setVisibility(View.VISIBLE);
            cancelOrderTv.setVisibility(View.VISIBLE);
            updateSuspendState(bookRoom.getIsDisabled());
        }
    }

    /**
     * Greys out the booking when its room is suspended. The date block and the cancel button fade
     * to 0.6 alpha and the send button is only disabled. When isSuspend is true, getDisableInfoVo
     * must be non-null, since its name and reason are read without a check.
     */
    private void updateSuspendState(boolean isSuspend) {
        float alpha;
        if (isSuspend) {
            suspendIcon.setVisibility(View.VISIBLE);
            disabledView.setVisibility(View.VISIBLE);
            dateView.setAlpha(0.6f);
            alpha = 0.6f;
            peopleTv.setText(getString(R.string.meeting_room_suspend_people, bookRoom
                    .getDisableInfoVo().getName()));
            // An empty suspension reason hides the reason line instead of showing an empty
            // template.
            if (TextUtils.isEmpty(bookRoom.getDisableInfoVo().getReason())) {
                reasonTv.setVisibility(View.GONE);
            } else {
                reasonTv.setVisibility(View.VISIBLE);
                reasonTv.setText(getString(R.string.meeting_room_suspend_reason, bookRoom
                        .getDisableInfoVo().getReason()));
            }
            updateTextColors(true);
            sendMeetTv.setEnabled(false);
            cancelOrderTv.setEnabled(false);
        } else {
            dateView.setAlpha(1.0f);
            alpha = 1.0f;
            suspendIcon.setVisibility(View.GONE);
            disabledView.setVisibility(View.GONE);
            updateTextColors(false);
            sendMeetTv.setEnabled(true);
            cancelOrderTv.setEnabled(true);
        }
        cancelOrderTv.setAlpha(alpha);
    }


    /**
     * Suspended: every detail text turns c_gray3. Otherwise the time texts use c_dark and the
     * location, seat, device and memo texts use c_gray4. memoTv takes whichever colour resId
     * holds.
     */
    private void updateTextColors(boolean isSuspend) {
        int resId;
        if (isSuspend) {
            resId = R.color.c_gray3;
            timePeriodTv.setTextColor(ContextCompat.getColor(this, R.color.c_gray3));
            timeCountTv.setTextColor(ContextCompat.getColor(this, R.color.c_gray3));
            locationTv.setTextColor(ContextCompat.getColor(this, R.color.c_gray3));
            seatTv.setTextColor(ContextCompat.getColor(this, R.color.c_gray3));
            deviceTv.setTextColor(ContextCompat.getColor(this, R.color.c_gray3));
        } else {
            timePeriodTv.setTextColor(ContextCompat.getColor(this, R.color.c_dark));
            timeCountTv.setTextColor(ContextCompat.getColor(this, R.color.c_dark));
            locationTv.setTextColor(ContextCompat.getColor(this, R.color.c_gray4));
            seatTv.setTextColor(ContextCompat.getColor(this, R.color.c_gray4));
            deviceTv.setTextColor(ContextCompat.getColor(this, R.color.c_gray4));
            resId = R.color.c_gray4;
        }

        memoTv.setTextColor(ContextCompat.getColor(this, resId));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so backing out of meeting creation keeps
        // this screen open.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 30000:
                Intent intent = new Intent();
                intent.putExtra("refresh", true);
                // The caller gets "refresh" set to true and this screen closes, instead of
                // reloading the booking here.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Sets the updated booking as the result without finishing, so the caller receives it whenever
     * the user leaves this screen.
     */
    private void saveBookResult() {
        Intent intent = new Intent();
        intent.putExtra("book_room", bookRoom);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showError(String error) {
        showToast(error);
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
    public void showMyBookRoom(MyBookRoomVo roomVo) {
        this.bookRoom = roomVo;
        refreshView();
    }

    @Override
    public void onCancelSuccess() {
        // The flag is set locally rather than by reloading, so refreshView can at once show the
        // cancelled status and hide both buttons.
        bookRoom.setIsCanceled(true);
        showToast(getString(R.string.meeting_room_book_cancel));
        saveBookResult();
        refreshView();
    }

    @Override
    public void onRoomUnavailable() {
        // Waits one second before closing, and skips it if the screen has already finished. The
        // caller gets the id under "del_bookId".
        ThreadUtils.postDelayed(() -> {
            if (!isFinished()) {
                Intent intent = new Intent();
                intent.putExtra("del_bookId", bookId);
                setResult(RESULT_OK, intent);
                finish();
            }
        }, 1000L);
    }
}
