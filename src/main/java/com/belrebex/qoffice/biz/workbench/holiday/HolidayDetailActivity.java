/*
 * Shows one holiday's date, name and description, loaded by id, and lets the user start a memo for
 * that day. The start method puts the id in the intent. onCreate reads the id, binds the views,
 * hides the body and asks HolidayPresenter to load. The presenter answers through showHoliday,
 * which stores the holiday and calls updateView to fill in and reveal the body. The holiday field
 * is shared between that callback and the new-memo click. onDestroy releases the presenter before
 * unbinding the views.
 */
package com.belrebex.qoffice.biz.workbench.holiday;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.util.EmojiTextUtils;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.workbench.WorkbenchNavigator;
import com.belrebex.qoffice.biz.workbench.model.holiday.HolidayVo;
import com.belrebex.qoffice.biz.workbench.model.memo.MemoVO;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.Calendar;

public class HolidayDetailActivity extends SwipeBackActivity implements HolidayView {

    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.date_month_tv)
    TextView dateMonthTv;
    @BindView(R.id.date_day_tv)
    TextView dateDayTv;
    @BindView(R.id.weekday_tv)
    TextView weekdayTv;
    @BindView(R.id.holiday_name_tv)
    TextView holidayNameTv;
    @BindView(R.id.holiday_desc_tv)
    TextView holidayDescTv;
    @BindView(R.id.new_memo_tv)
    TextView newMemoTv;
    @BindView(R.id.body_scroll_view)
    CustomScrollView bodyScrollView;

    private HolidayPresenter presenter;
    /**
     * Set only by showHoliday, so it stays null until a load delivers a result.
     */
    private HolidayVo holiday;
    /**
     * Returned by ButterKnife.bind and used in onDestroy to clear the bound view fields and click
     * listeners.
     */
    private Unbinder unbinder;

    /**
     * onCreate closes the screen without loading if this id is negative.
     */
    public static void start(Context context, long holidayId) {
        Intent intent = new Intent(context, HolidayDetailActivity.class);
        intent.putExtra("holidayId", holidayId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_detail);
        unbinder = ButterKnife.bind(this);
        // The presenter is created before the id check, so presenter is non-null in onDestroy even
        // when the activity finishes early.
        presenter = new HolidayPresenter(this);
        // A missing extra yields -1, so a missing id and a negative id both end the activity
        // before any load starts.
        long holidayId = getIntent().getLongExtra("holidayId", -1);
        if (holidayId < 0) {
            finish();
            return;
        }
        titleTv.setText(R.string.holiday_title);
        // The body stays hidden until a holiday with a non-empty name arrives.
        bodyScrollView.setVisibility(View.GONE);
        presenter.loadHoliday(holidayId);
    }

    private void updateView() {
        // A null holiday, or one whose name is empty, keeps the body hidden and leaves every field
        // as it was laid out.
        if (holiday == null || TextUtils.isEmpty(holiday.getHolidayName())) {
            bodyScrollView.setVisibility(View.GONE);
            return;
        }
        bodyScrollView.setVisibility(View.VISIBLE);
        // All three date labels are derived from the same holidayTime value in milliseconds.
        dateMonthTv.setText(DateFormatter.formatDayOrTomorrow(holiday.getHolidayTime()));
        dateDayTv.setText(DateFormatter.getDayOfMonth(holiday.getHolidayTime()));
        weekdayTv.setText(DateFormatter.getWeekdayName(holiday.getHolidayTime()));
        if (!TextUtils.isEmpty(holiday.getHolidayName())) {
            holidayNameTv.setText(holiday.getHolidayName());
        }
        if (!TextUtils.isEmpty(holiday.getHolidayDesc())) {
            holidayDescTv.setText(EmojiTextUtils.formatText(this, holiday.getHolidayDesc()));
            holidayDescTv.setVisibility(View.VISIBLE);
        } else {
            holidayDescTv.setVisibility(View.GONE);
        }
        // The memo entry is hidden when DateFormatter.isBeforeLoginTime says the start of the
        // holiday's day comes before the login time.
        if (DateFormatter.isBeforeLoginTime(DateUtils.getDayStart(holiday.getHolidayTime()))) {
            newMemoTv.setVisibility(View.GONE);
        } else {
            newMemoTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
        unbinder.unbind();
    }

    /**
     * The presenter calls this for each loaded holiday; newMemo later reads the stored value.
     */
    @Override
    public void showHoliday(final HolidayVo holiday) {
        this.holiday = holiday;
        updateView();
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
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }

    @OnClick(R.id.back)
    public void back() {
        hideKeyBoard();
        finish();
    }

    @OnClick(R.id.new_memo_tv)
    public void newMemo() {
        EventTracker.onEvent(AnalyticsEvents.HOLIDAY_NEW_MEMO);
        // -1 stays as the remind time when the holiday has already passed.
        long time = -1;
        // Compared against the server time, not the device clock. If holidayTime is the start of
        // the day, any later moment on that same day already counts as passed.
        boolean isPassed = LoginDataManager.getInstance().getServerTime() > holiday.getHolidayTime();
        // Default reminder at 9:00 on the holiday, none if it has already passed
        if (!isPassed) {
            // Uses the default time zone. Only the hour and minute are replaced, so a holidayTime
            // of 00:00:00.000 becomes 09:00:00.000 on the same day, and any seconds or
            // milliseconds are kept.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(holiday.getHolidayTime());
            calendar.set(Calendar.HOUR_OF_DAY, 9);
            calendar.set(Calendar.MINUTE, 0);
            time = calendar.getTimeInMillis();
        }
        MemoVO memo = new MemoVO();
        memo.setRemindTime(time);
        WorkbenchNavigator.getInstance().createMemo(this, memo);
    }
}
