/*
 * Year, month and day picker view with three PickerView columns bound by ButterKnife from
 * date_picker. It holds the year, a zero-based month and the day in fields. Column selections
 * change them through onSelect, which rebuilds the day column when the year or month changes.
 * Setters and setTime overwrite them and rebuild every column. An optional start year and month,
 * both positive, switch the year column to PickerDataUtils.getYearRangeBetween. Confirm passes
 * DateUtils.toMillis of the fields to the TimeConfirmListener; cancel hides the view.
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

/**
 * 年月日选择器
 */

public class yyyyMMddPicker extends RelativeLayout implements PickerView.OnSelectListener {

    @BindView(R.id.title_date_tv)
    TextView titleDateTv;
    @BindView(R.id.title_weekday_tv)
    TextView titleWeekdayTv;
    @BindView(R.id.year_pickview)
    PickerView yearPickview;
    @BindView(R.id.month_pickview)
    PickerView monthPickview;
    @BindView(R.id.day_pickview)
    PickerView dayPickview;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    @BindView(R.id.btnCancel)
    TextView cancelTv;
    /**
     * Month counts from 0, as Calendar.MONTH does; day is the day of the month, starting at 1.
     */
    private int year;
    private int month;
    private int day;
    private List<String> yearItems;     // 年的items
    private List<String> monthItems;    // 月的items
    private List<String> dayItems;      // 日的items
    private TimeConfirmListener pickerListener;
    /**
     * 起始的月，显示用
     */
    private int rangeStartMonth = 0;
    /**
     * 起始的年，显示用
     */
    private int rangeStartYear = 0;
    private Context context;

    public yyyyMMddPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(null);
    }

    public yyyyMMddPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(null);
    }

    public yyyyMMddPicker(Context context, Calendar calendar) {
        super(context);
        this.context = context;
        initView(calendar);
    }

    public yyyyMMddPicker(Context context, Calendar calendar, int rangeStartYear, int rangeStartMonth) {
        super(context);
        this.context = context;
        this.rangeStartYear = rangeStartYear;
        this.rangeStartMonth = rangeStartMonth;
        initView(calendar);
    }

    private void initView(Calendar calendar) {
        inflate(context, R.layout.date_picker, this);
        //view初始化
        ButterKnife.bind(this);

        if (calendar == null) {
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
        }
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DATE);

        yearPickview.setOnSelectListener(this);
        monthPickview.setOnSelectListener(this);
        dayPickview.setOnSelectListener(this);

        refreshPickers();
    }

    /**
     * 执行刷新选择器的操作
     */
    private void refreshPickers() {
        // Range mode needs both start values positive; otherwise the year list is requested for
        // the current year.
        if (rangeStartMonth > 0 && rangeStartYear > 0) {
            yearItems = PickerDataUtils.getYearRangeBetween(rangeStartYear, rangeStartMonth);
        } else {
            yearItems = PickerDataUtils.getYearRange(year);
        }
        monthItems = PickerDataUtils.getMonths();
        // The day list is requested for the current year and month.
        dayItems = PickerDataUtils.getDaysInMonth(year, month);

        yearPickview.setData(yearItems);
        yearPickview.setSelected(PickerDataUtils.formatYear(year));
        monthPickview.setData(monthItems);
        monthPickview.setSelected(PickerDataUtils.formatMonth(month));
        dayPickview.setData(dayItems);
        dayPickview.setSelected(PickerDataUtils.formatDay(day));
    }

    /**
     * 设置监听器
     *
     * @param listener 监听器
     */
    public void setPickerListener(TimeConfirmListener listener) {
        this.pickerListener = listener;
    }

    @OnClick(R.id.confirm_tv)
    public void confirm(View view) {
        if (pickerListener != null) {
            // Uses the field values, with the last two toMillis arguments at 0.
            pickerListener.onTimeConfirmed(DateUtils.toMillis(year, month, day, 0, 0));
        }
    }

    @OnClick(R.id.btnCancel)
    public void cancel() {
        // Hides the view only; the listener is not told.
        setVisibility(GONE);
    }

    @Override
    public void onSelect(PickerView view, int position, String selectedText) {
        int id = view.getId();
        // 更新相关属性
        if (id == R.id.year_pickview) {
            int y = PickerDataUtils.parseYear(selectedText);
            if (y >= 0) {
                year = y;
                // Year and month both feed getDaysInMonth, so each change re-checks the day
                // column.
                refreshDays();
            }
        } else if (id == R.id.month_pickview) {
            int m = PickerDataUtils.parseMonth(selectedText);
            if (m >= 0) {
                month = m;
                refreshDays();
            }
        } else if (id == R.id.day_pickview) {
            int d = PickerDataUtils.parseDay(selectedText);
            if (d >= 0) {
                day = d;
            }
        }
        // Title and weekday are rewritten on every selection, from all three fields.
        titleDateTv.setText(PickerDataUtils.formatDate(year, month, day));
        titleWeekdayTv.setText(PickerDataUtils.getWeekdayName(year, month, day));
    }

    /**
     * 如果天数旧的跟新的不一样，需要刷新相关选择器的天数
     */
    private void refreshDays() {
        List<String> newDayItems = PickerDataUtils.getDaysInMonth(year, month);
        // An unchanged item count leaves the day column and its selection as they are.
        if (dayItems != null && newDayItems.size() == dayItems.size()) {
            return;
        }
        // Walks day down until its label is in the new list; for example, with labels for days 1
        // to 28, day 31 steps through 31, 30 and 29 and stops at 28.
        while (!newDayItems.contains(PickerDataUtils.formatDay(day))) {
            day--;
        }
        // dayItems is updated together with the column, so the next size check compares against
        // what is shown.
        dayPickview.setData(dayItems = newDayItems);
        dayPickview.setSelected(PickerDataUtils.formatDay(day));
    }

    /**
     * 修改时间
     *
     * @param millis 时间戳
     */
    public void setTime(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DATE);
        refreshPickers();
    }

    public void setTime(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DATE);
        refreshPickers();
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
        // Clamped before the refresh so a day like 31 is not asked of a shorter month.
        clampDay();
        refreshPickers();
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
        clampDay();
        refreshPickers();
    }

    private void clampDay() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the time fields, and day 1 keeps the lenient calendar from rolling into
        // the next month before the maximum is read. For example, a year not divisible by 4, month
        // 1 and day 31 give min(31, 28) = 28.
        c.clear();
        c.set(year, month, 1);
        day = Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
        refreshPickers();
    }

    /**
     * 设置主题颜色
     *
     * @param color HEX颜色值
     */
    public void setMainColor(String color) {
        // Empty strings change nothing, and strings Color.parseColor rejects are swallowed. The
        // color goes to both title texts, all three column lines and the confirm text.
        try {
            if (!TextUtils.isEmpty(color)) {
                int c = Color.parseColor(color);
                titleDateTv.setTextColor(c);
                titleWeekdayTv.setTextColor(c);
                yearPickview.setLineColor(c);
                monthPickview.setLineColor(c);
                dayPickview.setLineColor(c);
                confirmTv.setTextColor(c);
            }
        } catch (Exception ignored) {
        }
    }
}
