/*
 * Shows a date wheel beside a second wheel of caller-supplied strings, and reports the chosen day
 * and string when confirm is tapped. Construction inflates the layout, binds the views, seeds
 * year, month and day from a Calendar and fills both wheels through updatePickers. As the date
 * wheel scrolls, onSelect tracks month and day, steps the year when the wheel crosses between
 * December and January, and rewrites the title. confirm turns year, month and day into
 * milliseconds with hour and minute 0 and hands them to the listener with customValue. cancel only
 * hides the view.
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
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.date.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateAndCustomPicker extends FrameLayout implements PickerView.OnSelectListener {

    /**
     * Full year, zero-based month (0–11 as in Calendar.MONTH) and day of month; onSelect keeps
     * them in step with the date wheel and confirm reads them.
     */
    private int year;
    private int month;
    private int day;
    private OnConfirmListener pickerListener;
    /**
     * Strings shown in the custom wheel; init and setCustomList copy the caller's entries into it
     * rather than storing the caller's list.
     */
    private List<String> customList = new ArrayList<String>();
    /**
     * Currently chosen custom string, sent to the listener on confirm.
     */
    private String customValue;
    private Context context;

    @BindView(R.id.bg_view)
    View bgView;
    @BindView(R.id.title_date_tv)
    TextView titleDateTv;
    @BindView(R.id.title_weekday_tv)
    TextView titleWeekdayTv;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.date_pickview)
    PickerView datePickview;
    @BindView(R.id.custom_pickview)
    PickerView customPickview;
    @BindView(R.id.dialog_content)
    LinearLayout dialogContent;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.layout)
    RelativeLayout layout;

    /**
     * calendar, customList and customValue may each be null or empty; init supplies the defaults.
     */
    public DateAndCustomPicker(Context context, Calendar calendar, List<String> customList, String customValue) {
        super(context);
        this.context = context;
        init(calendar, customList, customValue);
    }

    public DateAndCustomPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(null, null, null);
    }

    public DateAndCustomPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(null, null, null);
    }

    private void init(Calendar calendar, List<String> customList, String customValue) {
        // Inflating and binding must come first, because every view field used below is null until
        // ButterKnife.bind runs.
        inflate(context, R.layout.flex_custom_date_picker, this);
        ButterKnife.bind(this);

        if (calendar == null) {
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
        }

        if (!CollectionUtils.isEmpty(customList)) {
            this.customList.addAll(customList);
        }
        this.customValue = customValue;
        // An empty value falls back to the first list entry, e.g. list ["A","B"] with a null value
        // selects "A"; if the list is empty too, the value stays as given.
        if (TextUtils.isEmpty(this.customValue)
                && !CollectionUtils.isEmpty(this.customList)) {
            this.customValue = this.customList.get(0);
        }
        datePickview.setOnSelectListener(this);
        customPickview.setOnSelectListener(this);

        updatePickers(calendar);
    }

    /**
     * Loads a single year's month-day entries into the date wheel, so moving past December or
     * January later needs a reload for the neighbouring year. The custom wheel gets customList
     * with customValue selected.
     */
    private void updatePickers(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        List<String> dates = PickerDataUtils.getDatesOfYear(year);
        datePickview.setData(dates);
        datePickview.setSelected(PickerDataUtils.formatMonthDay(month, day));

        customPickview.setData(customList);
        customPickview.setSelected(customValue);
    }

    /**
     * Either wheel calls this, and the wheel's view id decides which field changes. An empty date
     * value changes nothing.
     */
    @Override
    public void onSelect(PickerView picker, int index, String value) {
        int id = picker.getId();
        if (id == R.id.date_pickview) {
            if (!TextUtils.isEmpty(value)) {
                // The result is read as {month, day}, with the month used in the same zero-based
                // form as Calendar.MONTH.
                int[] monthDay = PickerDataUtils.parseMonthDay(value);
                int prevMonth = month;
                month = monthDay[0];
                day = monthDay[1];
                List<String> dates;
                // The wheel holds one year, so a jump from month 11 to 0 means the user scrolled
                // past 31 December. The year goes up by one and the wheel is refilled with that
                // year's dates, keeping the same month-day selected; e.g. year Y, 31 December to 1
                // January gives Y+1.
                if (prevMonth == 11 && month == 0) { // rolled up to next year
                    year++;
                    dates = PickerDataUtils.getDatesOfYear(year);
                    datePickview.setData(dates);
                    datePickview.setSelected(PickerDataUtils.formatMonthDay(month, day));
                } else if (prevMonth == 0 && month == 11) { // rolled down to prev year
                    year--;
                    dates = PickerDataUtils.getDatesOfYear(year);
                    datePickview.setData(dates);
                    datePickview.setSelected(PickerDataUtils.formatMonthDay(month, day));
                }

                // The title's date and weekday are derived from the updated year, month and day.
                titleDateTv.setText(PickerDataUtils.formatDate(year, month, day));
                titleWeekdayTv.setText(PickerDataUtils.getWeekdayName(year, month, day));
                return;
            }
        } else if (id == R.id.custom_pickview) {
            // A custom wheel selection only replaces customValue; the title is left as it is.
            customValue = value;
        }
    }

    /**
     * Hour and minute are passed as 0. Nothing is sent when no listener is set.
     */
    @OnClick(R.id.confirm_tv)
    public void confirm() {
        if (pickerListener != null) {
            long time = DateUtils.toMillis(year, month, day, 0, 0);
            pickerListener.onConfirm(time, customValue);
        }
    }

    @OnClick(R.id.btnCancel)
    public void cancel() {
        // Only hides the view; year, month, day and customValue keep their values.
        setVisibility(GONE);
    }

    public void setPickerListener(OnConfirmListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    /**
     * Updates both the value sent on confirm and the entry highlighted in the wheel.
     */
    public void setCustomSelected(String customValue) {
        this.customValue = customValue;
        customPickview.setSelected(this.customValue);
    }

    /**
     * A null or empty argument leaves the internal list empty. customValue is left unchanged here.
     */
    public void setCustomList(List<String> customList) {
        this.customList.clear();
        if (!CollectionUtils.isEmpty(customList)) {
            this.customList.addAll(customList);
        }
        customPickview.setData(customList);
    }

    /**
     * Repeats the date half of updatePickers; the title text is not refreshed.
     */
    public void setTime(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        List<String> dates = PickerDataUtils.getDatesOfYear(year);
        datePickview.setData(dates);
        datePickview.setSelected(PickerDataUtils.formatMonthDay(month, day));
    }

    /**
     * Splits the millis into fields in Calendar's default time zone, then reloads the date wheel
     * the same way setTime(Calendar) does.
     */
    public void setTime(long timeInMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMillis);
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);

        List<String> dates = PickerDataUtils.getDatesOfYear(year);
        datePickview.setData(dates);
        datePickview.setSelected(PickerDataUtils.formatMonthDay(month, day));
    }

    /**
     * Colors the titles, the date wheel's lines and the confirm text; the custom wheel keeps its
     * own line color.
     */
    public void setMainColor(int color) {
        titleDateTv.setTextColor(color);
        titleWeekdayTv.setTextColor(color);
        datePickview.setLineColor(color);
        confirmTv.setTextColor(color);
    }

    /**
     * Receives the confirmed day as epoch milliseconds and the chosen custom string, which can be
     * null when no list or value was given.
     */
    interface OnConfirmListener {
        void onConfirm(long time, String value);
    }
}
