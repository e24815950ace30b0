/*
 * A deprecated picker view with a title showing the year and the date with its weekday, and three
 * PickerView wheels for month-day, hour and minute, each run by a PickerDataHelper. Choices are
 * kept in dateText, hourText and minuteText and in the year and 1-based month fields. getTimeText
 * rebuilds millis from the year label and those strings. The date wheel spans one year, so
 * scrolling from January back to December, or from December on to January, changes the year and
 * reloads the wheel's days. Confirm hides the view and sends the time to the listener, first
 * checking for past times when checkValid is on, with behavior depending on type.
 */
package com.belrebex.core.widget.timepicker;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belrebex.base.R;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.util.DensityUtils;

import java.util.Calendar;

@Deprecated
public class TimePicker extends RelativeLayout implements PickerView.OnSelectListener {
    private static final String TAG = "TimePicker";
    RelativeLayout container;
    PickerView dateView, hourView, minuteView;
    TextView yearTv, dateTv, confirmBtn;

    /**
     * getTimeText parses these labels, so they must keep the zero-padded forms written by
     * updateDateText, setHour, setMinute and the wheels.
     */
    private String dateText, hourText, minuteText;
    /**
     * -1 means no year set yet; updateDate then works out the weekday in the current year.
     */
    private int year = -1;
    private Context context;

    private PickerDataHelper dateHelper, hourHelper, minuteHelper;
    private int type = 0;
    /**
     * 1-based month of the current date selection; onSelect compares it with the new month to
     * detect a move across the year boundary.
     */
    private int month;

    private TimeConfirmListener pickerListener;
    /**
     * When false, confirm skips every past-time check.
     */
    private boolean checkValid;

    public TimePicker(Context context) {
        super(context);
        this.context = context;
        initView();

    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();

    }

    /**
     * @param type 0表示精确到分钟 1表示只能选投票时间 3表示只选日期
     */
    public void setType(int type) {
        // Only type 3 hides the hour and minute wheels; any other value shows them.
        this.type = type;
        if (type == 3) {
            hourView.setVisibility(View.GONE);
            minuteView.setVisibility(View.GONE);
        } else {
            hourView.setVisibility(View.VISIBLE);
            minuteView.setVisibility(View.VISIBLE);

        }

    }


    public void setPickerListener(TimeConfirmListener listener) {
        this.pickerListener = listener;
    }


    private void updateDateText(int month, int day) {
        StringBuilder sb = new StringBuilder();
        // month arrives already 1-based, so March shows as 03.
        sb.append(String.format("%02d", month));
        sb.append(getContext().getString(R.string.month));
        sb.append(String.format("%02d", day));
        sb.append(getContext().getString(R.string.day));
        dateText = sb.toString();
    }

    public void setTimeForVote(String period) {

        // Parses period with DateUtils.parseTime and moves every wheel to that instant. setYear
        // runs before updateDate because the weekday lookup reads year. loadData is then called on
        // all three helpers.
        long timeText = DateUtils.parseTime(period);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(timeText);

        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        setYear(calendar.get(Calendar.YEAR));
        updateDate(month, day);
        setHour(calendar.get(Calendar.HOUR_OF_DAY));
        setMinute(calendar.get(Calendar.MINUTE));
        dateHelper.loadData();
        hourHelper.loadData();
        minuteHelper.loadData();

    }

    // 设置月份
    public void updateDate(int month, int day) {
        // Stores the 1-based month and selects the day's place in the year-long date wheel: the
        // lengths of the earlier months plus day - 1. If getMonthDays gives 31 and 28 for January
        // and February, March 5 gives 31 + 28 + 4 = 63.
        this.month = month + 1;
        updateDateText(this.month, day);
        int[] monthDays = dateHelper.getMonthDays();
        int index = 0;
        for (int i = 0; i < monthDays.length; i++) {
            if (month == i) {
                index += (day - 1);
                break;
            }
            index += monthDays[i];
        }
        dateHelper.selectIndex(index);
        // Uses the stored year when set and the current year otherwise; DAY_OF_WEEK - 1 maps
        // Sunday to index 0 of full_week.
        Calendar c = Calendar.getInstance();
        if (year != -1) {
            c.set(Calendar.YEAR, year);
        }
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DATE, day);
        String[] weeks = getContext().getResources()
                .getStringArray(R.array.full_week);// 显示周几
        int week = c.get(Calendar.DAY_OF_WEEK) - 1;
        dateTv.setText(dateText + " " + weeks[week]);
    }

    /**
     * Same as updateDate, but the weekday comes from the given Calendar instead of a new one, so
     * the year field plays no part.
     */
    public void updateDateWeek(int month, int day, Calendar c) {
        this.month = month + 1;
        updateDateText(this.month, day);
        int[] monthDays = dateHelper.getMonthDays();
        int index = 0;
        for (int i = 0; i < monthDays.length; i++) {
            if (month == i) {
                index += (day - 1);
                break;
            }
            index += monthDays[i];
        }
        dateHelper.selectIndex(index);
        String[] weeks = getContext().getResources()
                .getStringArray(R.array.full_week);// 显示周几
        int week = c.get(Calendar.DAY_OF_WEEK) - 1;
        dateTv.setText(dateText + " " + weeks[week]);
    }

    public void setYear(int year) {
        // The label is not padded, while getTimeText reads the first four characters of this text
        // as the year.
        yearTv.setText(year + getContext().getString(R.string.year));
        this.year = year;
    }

    //设置小时
    public void setHour(int hour) {
        hourText = String.format("%02d", hour);
        // hourText is what getTimeText parses; the wheel index is set to the hour itself.
        hourHelper.selectIndex(hour);
    }

    //设置分钟
    public void setMinute(int minute) {
        minuteText = String.format("%02d", minute);
        minuteHelper.selectIndex(minute);
    }


    public void setTime(long time) {
        // New helpers replace those built in initView before the time is applied; unlike
        // setTimeForVote, this method does not call loadData.
        dateHelper = new PickerDataHelper(dateView, 1);
        hourHelper = new PickerDataHelper(hourView, 2);
        minuteHelper = new PickerDataHelper(minuteView, 3);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        yearTv.setText(c.get(Calendar.YEAR)
                + getContext().getString(R.string.year));
        setYear(c.get(Calendar.YEAR));
        // setYear runs first so the stored year matches c, though updateDateWeek takes the weekday
        // from c directly.
        updateDateWeek(c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), c);
        setHour(c.get(Calendar.HOUR_OF_DAY));
        setMinute(c.get(Calendar.MINUTE));
    }


    public void setCheckValid(boolean checkValid) {
        this.checkValid = checkValid;
    }

    private void initView() {
        // Inflates the layout, shows the current year, builds one PickerDataHelper per wheel with
        // arguments 1, 2 and 3, and makes this view the select listener of all three wheels.
        LayoutInflater.from(context).inflate(R.layout.time_picker, this);
        container = findViewById(R.id.layout);
        dateView = findViewById(R.id.pvDate);
        hourView = findViewById(R.id.pvHour);
        minuteView = findViewById(R.id.pvMinute);
        yearTv = findViewById(R.id.tvTitleYear);
        dateTv = findViewById(R.id.tvTitleDate);
        confirmBtn = findViewById(R.id.btnConfirm);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        yearTv.setText(c.get(Calendar.YEAR)
                + getContext().getString(R.string.year));

        dateHelper = new PickerDataHelper(dateView, 1);
        hourHelper = new PickerDataHelper(hourView, 2);
        minuteHelper = new PickerDataHelper(minuteView, 3);

        dateView.setOnSelectListener(this);
        hourView.setOnSelectListener(this);
        minuteView.setOnSelectListener(this);

        findViewById(R.id.btnCancel).setOnClickListener(v -> cancel());
        confirmBtn.setOnClickListener(v -> confirm());
    }

    /**
     * True hides the date wheel and the title row, leaving only hour and minute.
     */
    public void setJsutSelectTimeMode(boolean justTime) {
        if (justTime) {
            dateView.setVisibility(View.GONE);
            findViewById(R.id.title).setVisibility(View.GONE);
        } else {
            dateView.setVisibility(View.VISIBLE);
            findViewById(R.id.title).setVisibility(View.VISIBLE);
        }

    }

    private long getTimeText() {
        // Reads the year from the first four characters of yearTv and the 1-based month from the
        // first two of dateText, turning it 0-based. The day comes from the two characters after
        // the month suffix. With a one-character suffix, month 03 and day 05 give substrings 03
        // and 05, so the result is month 2, day 5.
        int length = context.getResources().getString(R.string.month).length();
        return DateUtils.getTimeInMillis(
                Integer.parseInt(yearTv.getText().toString().substring(0, 4)),
                Integer.parseInt(dateText.substring(0, 2)) - 1,
                Integer.parseInt(dateText.substring(2 + length, length + 4)),
                Integer.parseInt(hourText), Integer.parseInt(minuteText));
    }

    private int[] parseDate(String date) {
        // Splits a month-day label on the month suffix into {month, day}, month still 1-based, and
        // also rewrites dateText. The day must be the first two characters after the suffix.
        String split = context.getResources().getString(R.string.month);
        String[] array = date.split(split);
        int ms = Integer.parseInt(array[0]);
        String st = array[1];
        int ds = Integer.parseInt(st.substring(0, 2));
        int[] md = new int[]{ms, ds};
        updateDateText(ms, ds);
        return md;
    }

    @Override
    public void onSelect(PickerView view, int index, String value) {
        Calendar c;
        int id = view.getId();
        if (id == R.id.pvDate) {
            int[] md = parseDate(value);
            boolean flag = false;
            c = Calendar.getInstance();
            c.set(Calendar.YEAR,year);
            // Going from month 1 to 12 means the wheel was scrolled back past January, so the year
            // goes down; 12 to 1 moves it up. flag then makes the wheel reload the new year's
            // days.
            if (month == 1 && md[0] == 12) {
                year--;
                c.set(Calendar.YEAR,year);
                setYear(year);
                flag = true;
            }
            if (month == 12 && md[0] == 1) {
                year++;
                c.set(Calendar.YEAR,year);
                setYear(year);
                flag = true;
            }
            // Calendar months are 0-based, so the 1-based label month is reduced by one.
            c.set(Calendar.MONTH, md[0] - 1);
            c.set(Calendar.DATE, md[1]);
            String[] weeks = getContext().getResources()
                    .getStringArray(R.array.full_week);// 显示周几
            int week = c.get(Calendar.DAY_OF_WEEK) - 1;
            dateTv.setText(dateText + " " + weeks[week]);
            // Updated only after the wrap checks, which must compare against the previous month.
            month = md[0];
            if (flag) {
                dateHelper.updateYearDays(year, value);
            }
        } else if (id == R.id.pvHour) {
            hourText = value;
        } else if (id == R.id.pvMinute) {
            minuteText = value;
        }
        // Any selection turns back on the confirm button that confirm may have disabled for a past
        // time.
        if (!confirmBtn.isClickable()) {
            confirmBtn.setClickable(true);
            confirmBtn.setTextColor(context.getResources().getColor(R.color.c_brand));
        }

    }


    /**
     * Only hides the view; the listener is not called.
     */
    void cancel() {
        setVisibility(GONE);
    }

    void confirm() {
        // With checking off, any time is reported, including a past one.
        if (!checkValid) {
            setVisibility(GONE);
            if (pickerListener == null) return;
            pickerListener.onTimeConfirmed(getTimeText());
            return;
        }

        // In date-only mode a time that DensityUtils.isValidTime accepts is reported at once;
        // otherwise it goes on to the past-time check.
        if (type == 3 && DensityUtils.isValidTime(getTimeText())) {
            if (pickerListener != null)
                pickerListener.onTimeConfirmed(getTimeText());
            setVisibility(GONE);
            return;
        }

        // For a past time, type 1 moves the wheels to now plus 87,000,000 ms (24 hours 10
        // minutes), hides the view and reports that time. Other types grey out and disable confirm
        // until onSelect turns it back on. In both cases a toast is shown.
        if (DateUtils.isOutdated(Long.valueOf(getTimeText()))) {
            if (type == 1) {
                // 重置到下一天此时
                setTimeForVote(DateUtils.formatTime(System.currentTimeMillis() + 87000000L));
                setVisibility(GONE);

                if (pickerListener != null)
                    pickerListener.onTimeConfirmed(getTimeText());
            } else {
                confirmBtn.setClickable(false);
                confirmBtn.setTextColor(Color.parseColor("#767676"));
            }
            Toast.makeText(context,
                    getResources().getString(R.string.time_outdate),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        setVisibility(GONE);
        if (pickerListener == null) return;
        pickerListener.onTimeConfirmed(getTimeText());
    }

    /**
     * Applies the color to both title texts, the three wheel lines and the confirm label; empty or
     * unparseable values change nothing.
     */
    public void setMainColor(String mainColor) {
        if (TextUtils.isEmpty(mainColor)) {
            return;
        }
        try {
            int color = Color.parseColor(mainColor);
            yearTv.setTextColor(color);
            dateTv.setTextColor(color);
            dateView.setLineColor(color);
            hourView.setLineColor(color);
            minuteView.setLineColor(color);
            confirmBtn.setTextColor(color);
        } catch (Exception e) {
            return;
        }
    }

}
