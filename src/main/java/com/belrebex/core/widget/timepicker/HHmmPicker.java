/*
 * Hour-and-minute picker built on a layout with two wheels, whose views are found by hand with
 * findViewById. hour and min start from a Calendar (the current time when it is null),
 * refreshPickers fills and selects both wheels, and onSelect updates the fields and the title as
 * the wheels move. Tapping confirm converts fixed date fields plus hour and min to milliseconds
 * for the TimeConfirmListener, and cancel hides the view. setTime, setHour and setMin change hour
 * or min, then call refreshPickers so the wheels follow.
 */
package com.belrebex.core.widget.timepicker;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.util.date.DateUtils;

import java.util.Calendar;
import java.util.List;

public class HHmmPicker extends RelativeLayout implements PickerView.OnSelectListener {
    /**
     * Set once in initView and not reassigned afterwards.
     */
    View bgView;
    TextView titleDateTv;

    LinearLayout titleLayout;
    PickerView hourPickview;
    PickerView minutePickview;
    LinearLayout dialogContent;
    TextView confirmTv;
    TextView btnCancel;
    RelativeLayout layout;

    /**
     * Hour in 24-hour form and minute, as read from Calendar and from the wheels.
     */
    private int hour;
    private int min;

    private TimeConfirmListener pickerListener;

    private List<String> hourItems;
    private List<String> minItems;
    private Context context;

    public HHmmPicker(Context context, Calendar calendar) {
        super(context);
        this.context = context;
        initView(calendar);
    }

    public HHmmPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(null);
    }

    public HHmmPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(null);
    }

    private void initView(Calendar calendar) {
        // The layout's wheels carry the ids year_pickview and month_pickview. Hours go into the
        // first and minutes into the second, and onSelect tells them apart by those ids.
        View view = inflate(context, R.layout.year_month_picker, this);
        bgView = view.findViewById(R.id.bg_view);
        titleDateTv = (TextView) view.findViewById(R.id.title_date_tv);
        titleLayout = (LinearLayout) view.findViewById(R.id.title);
        hourPickview = (PickerView) view.findViewById(R.id.year_pickview);
        minutePickview = (PickerView) view.findViewById(R.id.month_pickview);
        dialogContent = (LinearLayout) view.findViewById(R.id.dialog_content);
        confirmTv = (TextView) view.findViewById(R.id.confirm_tv);
        btnCancel = (TextView) view.findViewById(R.id.btnCancel);
        layout = (RelativeLayout) view.findViewById(R.id.layout);

        // Only hour and min come from the wheels; the year, month and day passed along are
        // constants.
        confirmTv.setOnClickListener((v) -> {
            if (pickerListener != null) {
                int year = 00;
                int month = 0;
                int day = 1;
                pickerListener.onTimeConfirmed(DateUtils.toMillis(year, month, day, hour, min));
            }
        });

        btnCancel.setOnClickListener((v) -> {
            setVisibility(GONE);
        });

        // A null calendar means the current time. Calendar.HOUR_OF_DAY is the 24-hour field (0–23).
        if (calendar == null) {
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
        }
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        min = calendar.get(Calendar.MINUTE);
        hourPickview.setOnSelectListener(this);
        minutePickview.setOnSelectListener(this);
        refreshPickers();
    }

    /**
     * Rebuilds both lists on every call and reselects the current values, so any change to hour or
     * min shows up once this runs.
     */
    private void refreshPickers() {
        hourItems = PickerDataUtils.getHours();
        minItems = PickerDataUtils.getMinutes();

        hourPickview.setData(hourItems);
        hourPickview.setSelected(PickerDataUtils.formatHour(hour));

        minutePickview.setData(minItems);
        minutePickview.setSelected(PickerDataUtils.formatMinute(min));
    }

    public void setPickerListener(TimeConfirmListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    @Override
    public void onSelect(PickerView picker, int index, String value) {
        // Wheel values are parsed as decimal integers; a negative result leaves the field
        // unchanged.
        if (picker.getId() == R.id.year_pickview) {
            int newHour = Integer.valueOf(value);
            if (newHour >= 0) {
                hour = newHour;
            }
        } else if (picker.getId() == R.id.month_pickview) {
            int newMin = Integer.valueOf(value);
            if (newMin >= 0) {
                min = newMin;
            }
        }

        // The numbers are joined without zero padding, e.g. hour 9 and min 5 show as 9:5.
        titleDateTv.setText(hour + ":" + min);
    }

    /**
     * Splits the millis in Calendar's default time zone.
     */
    public void setTime(long timeInMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMillis);
        hour = cal.get(Calendar.HOUR_OF_DAY);
        min = cal.get(Calendar.MINUTE);
        refreshPickers();
    }

    public void setTime(Calendar calendar) {
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        min = calendar.get(Calendar.MINUTE);
        refreshPickers();
    }

    public int getHour() {
        return hour;
    }

    /**
     * The value is stored as given, and the wheel then selects formatHour of it.
     */
    public void setHour(int hour) {
        this.hour = hour;
        refreshPickers();
    }

    public int getMin() {
        return min;
    }

    /**
     * Stored as given; the wheel then selects formatMinute of it.
     */
    public void setMin(int min) {
        this.min = min;
        refreshPickers();
    }

    /**
     * An empty string is ignored. parseColor runs before any view is changed, so a string it
     * rejects leaves every color unchanged and the exception is dropped.
     */
    public void setMainColor(String color) {
        if (TextUtils.isEmpty(color)) return;
        try {
            int drawColor = Color.parseColor(color);
            titleDateTv.setTextColor(drawColor);
            hourPickview.setLineColor(drawColor);
            minutePickview.setLineColor(drawColor);
            confirmTv.setTextColor(drawColor);
        } catch (Exception e) {
        }
    }
}
