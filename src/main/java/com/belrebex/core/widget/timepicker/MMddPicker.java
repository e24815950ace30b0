/*
 * Month-and-day picker that tracks the year off screen: the wheels show only months and days, and
 * onSelect infers year and month changes from the direction a wheel was scrolling when it wrapped
 * around. refreshPickers rebuilds both wheels for the current year and month. refreshDays swaps
 * the day list only when the month's length changes. Each selection updates the date and weekday
 * titles. confirm sends year, month and day as milliseconds with hour and minute 0, and cancel
 * hides the view.
 */
package com.belrebex.core.widget.timepicker;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.component.util.date.DateUtils;

import java.util.Calendar;
import java.util.List;

public class MMddPicker extends RelativeLayout implements PickerView.OnSelectListener {
    @BindView(R.id.title_date_tv)
    TextView titleDateTv;
    @BindView(R.id.title_weekday_tv)
    TextView titleWeekdayTv;
    @BindView(R.id.month_pickview)
    PickerView monthPickview;
    @BindView(R.id.day_pickview)
    PickerView dayPickview;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    @BindView(R.id.btnCancel)
    TextView cancelTv;

    /**
     * Year, zero-based month (0–11 as in Calendar.MONTH) and day of month; onSelect, the setters
     * and setTime write them, and confirm reads them.
     */
    private int year;
    private int month;
    private int day;

    private TimeConfirmListener pickerListener;

    /**
     * The lists last given to the wheels; refreshDays compares dayItems' size with a fresh list to
     * decide whether to reload.
     */
    private List<String> monthItems;
    private List<String> dayItems;
    private Context context;

    public MMddPicker(Context context, Calendar calendar) {
        super(context);
        this.context = context;
        initView(calendar);
    }

    public MMddPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(null);
    }

    public MMddPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(null);
    }

    private void initView(Calendar calendar) {
        // Inflate and bind before any view field is read, since the fields are null until bind
        // runs.
        inflate(context, R.layout.mmdd_picker, this);
        ButterKnife.bind(this);

        if (calendar == null) {
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
        }
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        monthPickview.setOnSelectListener(this);
        dayPickview.setOnSelectListener(this);

        refreshPickers();
    }

    @OnClick(R.id.confirm_tv)
    public void confirm(View view) {
        if (pickerListener != null) {
            long time = DateUtils.toMillis(year, month, day, 0, 0);
            pickerListener.onTimeConfirmed(time);
        }
    }

    @OnClick(R.id.btnCancel)
    public void cancel() {
        setVisibility(GONE);
    }

    /**
     * dayItems' size stands for the month's last day, so a larger day is clamped first, e.g. day
     * 31 with a 30-entry list becomes 30.
     */
    private void refreshPickers() {
        monthItems = PickerDataUtils.getMonths();
        dayItems = PickerDataUtils.getDaysInMonth(year, month);
        if (day > dayItems.size()) day = dayItems.size();

        monthPickview.setData(monthItems);
        monthPickview.setSelected(PickerDataUtils.formatMonth(month));

        dayPickview.setData(dayItems);
        dayPickview.setSelected(PickerDataUtils.formatDay(day));
    }

    @Override
    public void onSelect(final PickerView picker, int index, String value) {
        int id = picker.getId();
        // A negative parse result is ignored and only the titles are rewritten.
        if (id == R.id.month_pickview) { // MM
            int newMonth = PickerDataUtils.parseMonth(value);
            if (newMonth >= 0) {
                int oldMonth = this.month;
                this.month = newMonth;
                // A move to a smaller month while scrolling forward is taken as passing December,
                // e.g. 11 to 0 going forward adds a year; a larger month while scrolling back
                // takes a year away. Any decrease while scrolling forward counts, not only 11 to
                // 0.
                if (oldMonth > this.month && monthPickview.isScrollingForward()) { // rolled up to next year
                    this.year += 1;
                } else if (oldMonth < this.month && !monthPickview.isScrollingForward()) { // rolled back to prev year
                    this.year -= 1;
                }
                // The day list is reloaded for the new month, e.g. after leaving a 31-day month
                // for February.
                refreshDays();
            }
        } else if (id == R.id.day_pickview) { // dd
            int newDay = PickerDataUtils.parseDay(value);
            if (newDay >= 0) {
                int oldDay = this.day;
                this.day = newDay;
                // Same rule one level down: a smaller day while scrolling forward means the day
                // wheel wrapped past the month's end. The month goes up, wrapping 11 to 0 with a
                // new year, and the month wheel is moved to match before the days reload.
                if (oldDay > this.day && dayPickview.isScrollingForward()) { // rolled up to next month
                    if (this.month >= 11) {
                        this.month = 0;
                        this.year += 1;
                    } else {
                        this.month += 1;
                    }
                    this.monthPickview.selectItem(PickerDataUtils.formatMonth(this.month), false);
                    refreshDays();
                } else if (oldDay < this.day && !dayPickview.isScrollingForward()) { // rolled back to prev month
                    if (this.month <= 0) {
                        this.month = 11;
                        this.year -= 1;
                    } else {
                        this.month -= 1;
                    }
                    this.monthPickview.selectItem(PickerDataUtils.formatMonth(this.month), false);
                    refreshDays();
                }
            }
        }

        titleDateTv.setText(PickerDataUtils.formatDate(year, month, day));
        titleWeekdayTv.setText(PickerDataUtils.getWeekdayName(year, month, day));
    }

    /**
     * Keeps the current entries when the lengths match. Otherwise day steps down until its
     * formatted form is in the new list, e.g. 31 moving to a 28-day month goes 31, 30, 29, 28. The
     * new list must contain formatDay of some value at or below day.
     */
    private void refreshDays() {
        List<String> days = PickerDataUtils.getDaysInMonth(year, month);
        if (dayItems == null || days.size() != dayItems.size()) {
            while (!days.contains(PickerDataUtils.formatDay(day))) day--;
            dayItems = days;
            dayPickview.setData(days);
            dayPickview.setSelected(PickerDataUtils.formatDay(day));
        }
    }

    public void setPickerListener(TimeConfirmListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    /**
     * Splits the millis in Calendar's default time zone, then rebuilds both wheels, clamping the
     * day where needed.
     */
    public void setTime(long timeInMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMillis);
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);

        refreshPickers();
    }

    public void setTime(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        refreshPickers();
    }

    public int getYear() {
        return year;
    }

    /**
     * Each setter stores its value as given and rebuilds both wheels; refreshPickers may lower day
     * to fit the new month.
     */
    public void setYear(int year) {
        this.year = year;
        refreshPickers();
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
        refreshPickers();
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
        refreshPickers();
    }

    /**
     * parseColor runs before any view is touched, so an empty or rejected string changes nothing.
     */
    public void setMainColor(String color) {
        if (TextUtils.isEmpty(color)) return;
        try {
            int drawColor = Color.parseColor(color);
            titleDateTv.setTextColor(drawColor);
            titleWeekdayTv.setTextColor(drawColor);
            monthPickview.setLineColor(drawColor);
            dayPickview.setLineColor(drawColor);
            confirmTv.setTextColor(drawColor);
        } catch (Exception e) {
        }
    }
}
