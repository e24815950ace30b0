/*
 * A two-mode time chooser: mode 0 picks a date plus hour and minute, mode 1 picks a date plus a
 * half-day period from periodItems. Each PickerView reports through onSelect, which writes into
 * the shared year, month, day, hour, minute and period fields. Both date pickers use these same
 * fields and year-long date lists. Switching modes recomputes what the other mode shows. confirm
 * hands the values to OnConfirmListener as milliseconds plus period and mode. Views are filled by
 * ButterKnife, so binding in initView must come before any picker is touched.
 */
package com.belrebex.core.widget.timepicker;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.component.util.date.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

class CustomTimePicker extends FrameLayout implements PickerView.OnSelectListener {

    /**
     * The time is built from the local calendar fields. The period is also sent in mode 0, holding
     * whatever value it last had.
     */
    interface OnConfirmListener {
        /**
         * @param time   毫秒值
         */
        void onConfirm(long time, String period, int mode);
    }

    @BindView(R.id.specific_date_pickview)
    PickerView specificDatePickview;
    @BindView(R.id.hour_pickview)
    PickerView hourPickview;
    @BindView(R.id.min_pickview)
    PickerView minPickview;
    @BindView(R.id.specific_layout)
    LinearLayout specificLayout;
    @BindView(R.id.custom_date_pickview)
    PickerView customDatePickview;
    @BindView(R.id.custom_time_pickview)
    PickerView customTimePickview;
    @BindView(R.id.custom_layout)
    LinearLayout customLayout;
    @BindView(R.id.btnConfirm)
    TextView btnConfirm;
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.specific_title_tv)
    TextView specificTitleTv;
    @BindView(R.id.custom_title_tv)
    TextView customTitleTv;
    @BindView(R.id.mode_layout)
    View modeLayout;

    private OnConfirmListener listener;
    private Context context;

    /**
     * Labels for the period picker; updatePeriod and specificMode compare period against these
     * exact strings.
     */
    private List<String> periodItems = new ArrayList<String>() {{
        add("上午");
        add("下午");
    }};

    private int mode = 1; //0是具体时间，1是时间段
    private int year; //当前年
    /**
     * month is 0-based, as in Calendar.MONTH, and matches what parseMonthDay returns.
     */
    private int month; //select index
    private int day;
    private int hour; //原始值
    private int minute;
    private String period;

    /**
     * Constructors used from XML start at the current time; the Calendar constructor starts at the
     * given time.
     */
    public CustomTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(null);
    }

    public CustomTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(null);
    }

    public CustomTimePicker(Context context, Calendar calendar) {
        super(context);
        this.context = context;
        initView(calendar);
    }

    public void setPeriod(String period) {
        this.period = period;
        customTimePickview.setSelected(period);
    }

    private void initView(Calendar calendar) {
        inflate(context, R.layout.custom_time_picker, this);
        // Binding fills the annotated fields, so it must come before the listener setup below.
        ButterKnife.bind(this);
        if (calendar == null) {
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
        }

        // All five pickers report to this view's onSelect, which tells them apart by view id.
        specificDatePickview.setOnSelectListener(this);
        hourPickview.setOnSelectListener(this);
        minPickview.setOnSelectListener(this);
        customDatePickview.setOnSelectListener(this);
        customTimePickview.setOnSelectListener(this);

        applyCalendar(calendar); //初始化
    }

    private void applyCalendar(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH); //即下标值
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);

        // period is derived here so the period picker below can be selected from it.
        updatePeriod();

        //初始化picker
        List<String> monthDayList = PickerDataUtils.getDatesOfYear(year);
        specificDatePickview.setData(monthDayList);
        specificDatePickview.setSelected(PickerDataUtils.formatMonthDay(month, day));

        hourPickview.setData(PickerDataUtils.getHours());
        hourPickview.setSelected(PickerDataUtils.formatHour(hour));

        minPickview.setData(PickerDataUtils.getMinutes());
        minPickview.setSelected(PickerDataUtils.formatMinute(minute));

        customDatePickview.setData(monthDayList);
        customDatePickview.setSelected(PickerDataUtils.formatMonthDay(month, day));

        customTimePickview.setData(periodItems);
        customTimePickview.setSelected(period);

        // The active mode's title gets the brand colour at 19 sp and the other is dimmed at 16 sp.
        // Mode values other than 0 and 1 leave the layouts as they are.
        if (mode == 0) {
            specificLayout.setVisibility(VISIBLE);
            customLayout.setVisibility(GONE);
            specificTitleTv.setTextColor(getResources().getColor(R.color.c_brand));
            specificTitleTv.setTextSize(COMPLEX_UNIT_SP, 19);
            customTitleTv.setTextColor(getResources().getColor(R.color.c_dark));
            customTitleTv.setTextSize(COMPLEX_UNIT_SP, 16);
        } else if (mode == 1) {
            specificLayout.setVisibility(GONE);
            customLayout.setVisibility(VISIBLE);
            specificTitleTv.setTextColor(getResources().getColor(R.color.c_dark));
            specificTitleTv.setTextSize(COMPLEX_UNIT_SP, 16);
            customTitleTv.setTextColor(getResources().getColor(R.color.c_brand));
            customTitleTv.setTextSize(COMPLEX_UNIT_SP, 19);
        }
    }

    /**
     * 根据具体时间更新period
     */
    private void updatePeriod() {
        //根据时间更新period
        //00:00-12:00(12:00算上午)
        if ((hour >= 0 && hour < 12) || (hour == 12 && minute == 0)) {
            period = "上午";
        } else {
            period = "下午";
        }
    }

    @Override
    public void onSelect(PickerView view, int selected, String selectedText) {
        int id = view.getId();
        if (id == R.id.specific_date_pickview) {
            // An empty selection leaves the date unchanged.
            if (TextUtils.isEmpty(selectedText)) {
                return;
            }
            int[] ret = PickerDataUtils.parseMonthDay(selectedText);
            int tempMonth = month; //临时存储
            month = ret[0];
            day = ret[1];

            // A jump from index 11 straight to 0 is taken as scrolling past the year end. The year
            // moves on, the list is rebuilt for it, and the same month-day is re-selected. The
            // reverse jump steps back one year.
            if (tempMonth == 11 && month == 0) {
                //从12月滚到1月时获取下一年的日期
                year++;
                List<String> datesOfYear = PickerDataUtils.getDatesOfYear(year);
                specificDatePickview.setData(datesOfYear);
                specificDatePickview.setSelected(PickerDataUtils.formatMonthDay(month, day));

            } else if (tempMonth == 0 && month == 11) {
                //从1月滚到12月时获取前一年的日期
                year--;
                List<String> datesOfYear = PickerDataUtils.getDatesOfYear(year);
                specificDatePickview.setData(datesOfYear);
                specificDatePickview.setSelected(PickerDataUtils.formatMonthDay(month, day));
            }
        } else if (id == R.id.hour_pickview) {
            // Hour and minute texts come from getHours and getMinutes and are parsed back to ints.
            hour = Integer.valueOf(selectedText);

        } else if (id == R.id.min_pickview) {
            minute = Integer.valueOf(selectedText);

        } else if (id == R.id.custom_date_pickview) {
            if (TextUtils.isEmpty(selectedText)) {
                return;
            }
            int[] ret = PickerDataUtils.parseMonthDay(selectedText);
            int tempMonth = month; //临时存储
            month = ret[0]; //PickerView中从0开始计数
            day = ret[1];

            // The same year rollover as for the specific date picker, applied to this picker's
            // list.
            if (tempMonth == 11 && month == 0) {
                //从12月滚到1月时获取下一年的日期
                year++;
                List<String> datesOfYear = PickerDataUtils.getDatesOfYear(year);
                customDatePickview.setData(datesOfYear);
                customDatePickview.setSelected(PickerDataUtils.formatMonthDay(month, day));

            } else if (tempMonth == 0 && month == 11) {
                //从1月滚到12月时获取前一年的日期
                year--;
                List<String> datesOfYear = PickerDataUtils.getDatesOfYear(year);
                customDatePickview.setData(datesOfYear);
                customDatePickview.setSelected(PickerDataUtils.formatMonthDay(month, day));
            }

        } else if (id == R.id.custom_time_pickview) {
            // Only the period changes; hour and minute keep their values until specificMode
            // replaces them.
            period = selectedText;
        }

    }

    @OnClick(R.id.specific_title_tv)
    public void specificMode() {
        // Clicking the tab that is already active does nothing.
        if (mode == 0) {
            return;
        }

        mode = 0;
        specificTitleTv.setTextColor(getResources().getColor(R.color.c_brand));
        specificTitleTv.setTextSize(COMPLEX_UNIT_SP, 19);
        customTitleTv.setTextColor(getResources().getColor(R.color.c_dark));
        customTitleTv.setTextSize(COMPLEX_UNIT_SP, 16);

        //切换到具体时间之前先更新具体时间用于显示
        if ("上午".equals(period)) {
            hour = 8;
            minute = 30;
        } else if ("下午".equals(period)) {
            hour = 14;
            minute = 0;
        }
        // The date list is rebuilt because the custom date picker may have moved the shared year.
        specificDatePickview.setData(PickerDataUtils.getDatesOfYear(year));
        specificDatePickview.setSelected(PickerDataUtils.formatMonthDay(month, day));
        hourPickview.setSelected(PickerDataUtils.formatHour(hour));
        minPickview.setSelected(PickerDataUtils.formatMinute(minute));

        specificLayout.setVisibility(VISIBLE);
        customLayout.setVisibility(GONE);
    }

    @OnClick(R.id.custom_title_tv)
    public void timePeriodMode() {
        if (mode == 1) {
            return;
        }

        mode = 1;
        specificTitleTv.setTextColor(getResources().getColor(R.color.c_dark));
        specificTitleTv.setTextSize(COMPLEX_UNIT_SP, 16);
        customTitleTv.setTextColor(getResources().getColor(R.color.c_brand));
        customTitleTv.setTextSize(COMPLEX_UNIT_SP, 19);

        //切换到时间段之前先更新时间段用于显示
        updatePeriod();

        customDatePickview.setData(PickerDataUtils.getDatesOfYear(year));
        customDatePickview.setSelected(PickerDataUtils.formatMonthDay(month, day));
        customTimePickview.setSelected(period);

        specificLayout.setVisibility(GONE);
        customLayout.setVisibility(VISIBLE);
    }

    @OnClick(R.id.btnConfirm)
    public void confirm() {
        if (listener != null) {
            // month is 0-based here, as taken from Calendar or parseMonthDay.
            long timeInMillis = DateUtils.getTimeInMillis(year, month, day, hour, minute);
            listener.onConfirm(timeInMillis, period, mode);
        }
    }

    @OnClick(R.id.btnCancel)
    public void cancel() {
        // Cancel only hides the view; no listener is told.
        setVisibility(GONE);
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * 设置初始时间
     */
    public void setTimeAndMode(long time, int mode) {
        // mode is set first because applyCalendar picks the visible layout from it.
        this.mode = mode;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        applyCalendar(calendar);
    }

    /**
     * Shows or hides the mode tabs, e.g. GONE keeps the user in the current mode.
     */
    public void setModeVisibility(int visibility) {
        modeLayout.setVisibility(visibility);
    }

}
