/*
 * Modal dialog that shows one date or time picker view and reports the confirmed moment. The
 * format string given at construction decides in onCreate which picker is built: the exact trimmed
 * patterns yyyy-MM-dd, yyyy-MM, yyyy, HH:mm and MM-dd each get a dedicated view, and anything
 * else, empty included, falls back to the full year-to-minute TimePicker. Every picker calls back
 * onTimeConfirmed, which stores the millis in the shared calendar. It then hands either the raw
 * millis or a string formatted with the pattern to whichever listener the constructor set.
 */
package com.belrebex.core.widget.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.belrebex.base.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 时间选择器对话框
 */
public class TimePickerDialog extends Dialog implements TimeConfirmListener {

    private OnTimeSelectedListener timeListener;
    private OnMillisSelectedListener millisListener;
    /**
     * Starting time for the picker; null until onCreate fills it with the current time, and
     * overwritten on every confirmation.
     */
    private Calendar calendar;
    /**
     * Each onCreate branch sets just one of these six picker fields; the rest stay null.
     */
    private TimePicker timePicker;
    private yyyyMMddPicker datePicker;
    private yyyyMMPicker yearMonthPicker;
    private yyyyPicker yearPicker;
    private HHmmPicker hourMinutePicker;
    private MMddPicker monthDayPicker;
    /**
     * Drives both the picker choice in onCreate and, for string listeners, the SimpleDateFormat
     * pattern.
     */
    private String format = "yyyy-MM-dd HH:mm";
    /**
     * 格式化样式。1：原格式 2：格式中的横线换成斜杠
     */
    private int formatStyle = 2;

    /**
     * Range start values are used only when both are positive, and only by the yyyy-MM-dd picker.
     */
    private int rangeStartYear = 0;
    private int rangeStartMonth = 0;

    /**
     * 构造
     *
     * @param context           context
     * @param timeSelectedListener callback
     */
    public TimePickerDialog(Context context, OnTimeSelectedListener timeSelectedListener) {
        super(context, R.style.share_dialog);
        this.timeListener = timeSelectedListener;
    }

    /**
     * 构造
     *
     * @param context             context
     * @param millisSelectedListener callback
     * @param millisFormat        format
     */
    public TimePickerDialog(Context context, OnMillisSelectedListener millisSelectedListener, String millisFormat) {
        // In this constructor the format only chooses the picker, since onTimeConfirmed passes
        // millis on without formatting.
        super(context, R.style.share_dialog);
        this.millisListener = millisSelectedListener;
        format = millisFormat;
    }

    /**
     * 构造
     *
     * @param context           context
     * @param timeSelectedListener callback
     * @param timeFormat        format
     */
    public TimePickerDialog(Context context, String timeFormat, OnTimeSelectedListener timeSelectedListener) {
        super(context, R.style.share_dialog);
        this.timeListener = timeSelectedListener;
        format = timeFormat;
    }

    /**
     * 构造
     *
     * @param context           context
     * @param timeSelectedListener callback
     * @param timeFormat        format
     * @param calendar          时间
     */
    public TimePickerDialog(Context context, String timeFormat, OnTimeSelectedListener timeSelectedListener, Calendar calendar) {
        super(context, R.style.share_dialog);
        this.timeListener = timeSelectedListener;
        format = timeFormat;
        this.calendar = calendar;
    }

    /**
     * 构造
     *
     * @param context           context
     * @param timeSelectedListener callback
     * @param timeFormat        format
     * @param calendar          时间
     * @param rangeStartYear    显示的起始年
     * @param rangeStartMonth   显示的起始月
     */
    public TimePickerDialog(Context context, String timeFormat, OnTimeSelectedListener timeSelectedListener, Calendar calendar, int rangeStartYear, int rangeStartMonth) {
        super(context, R.style.share_dialog);
        this.timeListener = timeSelectedListener;
        format = timeFormat;
        this.calendar = calendar;
        this.rangeStartYear = rangeStartYear;
        this.rangeStartMonth = rangeStartMonth;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Constructors without a Calendar leave it null, so the picker opens on the current time.
        if (calendar == null) {
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
        }

        // Matching is exact after trim, so a pattern like yyyy-MM-dd HH:mm or yyyy/MM/dd reaches
        // the final TimePicker branch.
        if (!TextUtils.isEmpty(format) && "yyyy-MM-dd".equals(format.trim())) {
            //年月日
            if (rangeStartMonth > 0 && rangeStartYear > 0) {
                datePicker = new yyyyMMddPicker(getContext(), calendar, rangeStartYear, rangeStartMonth);
            } else {
                datePicker = new yyyyMMddPicker(getContext(), calendar);
            }
            datePicker.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setContentView(datePicker);

            // The dialog itself is the TimeConfirmListener, so confirm routes to onTimeConfirmed.
            datePicker.setPickerListener(this);
            // View.setOnClickListener keeps one listener, so this replaces the picker's own cancel
            // handler and closes the whole dialog rather than only hiding the view.
            datePicker.findViewById(R.id.btnCancel).setOnClickListener(view -> dismiss());
        } else if (!TextUtils.isEmpty(format) && "yyyy-MM".equals(format.trim())) {
            //年月
            yearMonthPicker = new yyyyMMPicker(getContext(), calendar);
            yearMonthPicker.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setContentView(yearMonthPicker);

            yearMonthPicker.setPickerListener(this);
            yearMonthPicker.findViewById(R.id.btnCancel).setOnClickListener(view -> dismiss());
        } else if (!TextUtils.isEmpty(format) && "yyyy".equals(format.trim())) {
            //年
            yearPicker = new yyyyPicker(getContext(), calendar);
            yearPicker.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setContentView(yearPicker);

            yearPicker.setPickerListener(this);
            yearPicker.findViewById(R.id.btnCancel).setOnClickListener(view -> dismiss());
        } else if (!TextUtils.isEmpty(format) && "HH:mm".equals(format.trim())) {
            //时分
            hourMinutePicker = new HHmmPicker(getContext(), calendar);
            hourMinutePicker.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setContentView(hourMinutePicker);

            hourMinutePicker.setPickerListener(this);
            hourMinutePicker.findViewById(R.id.btnCancel).setOnClickListener(view -> dismiss());
        } else if (!TextUtils.isEmpty(format) && "MM-dd".equals(format.trim())) {
            //月日
            monthDayPicker = new MMddPicker(getContext(), calendar);
            monthDayPicker.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setContentView(monthDayPicker);

            monthDayPicker.setPickerListener(this);
            monthDayPicker.findViewById(R.id.btnCancel).setOnClickListener(view -> dismiss());
        } else {
            //年月日时分
            timePicker = new TimePicker(getContext());
            timePicker.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setContentView(timePicker);

            timePicker.setYear(calendar.get(Calendar.YEAR));
            // Passes Calendar.MONTH unchanged, which counts January as 0.
            timePicker.updateDate(calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(calendar.get(Calendar.MINUTE));

            timePicker.setCheckValid(false);
            timePicker.setPickerListener(this);
            timePicker.findViewById(R.id.btnCancel).setOnClickListener(view -> dismiss());
        }
    }

    /**
     * 修改时间
     *
     * @param millis 时间戳
     */
    public void setSelectedTime(long millis) {
        setTime(millis);
    }

    public void setTime(long millis) {
        // Forwards to the one picker onCreate built; before onCreate every field is null and the
        // call does nothing.
        if (datePicker != null) {
            datePicker.setTime(millis);
        } else if (timePicker != null) {
            timePicker.setTime(millis);
        } else if (yearMonthPicker != null) {
            yearMonthPicker.setTime(millis);
        } else if (yearPicker != null) {
            yearPicker.setTime(millis);
        } else if (hourMinutePicker != null) {
            hourMinutePicker.setTime(millis);
        } else if (monthDayPicker != null) {
            monthDayPicker.setTime(millis);
        }
    }

    @Override
    public void onTimeConfirmed(long millis) {
        // Dismisses first, then sets calendar so the string below is formatted from the confirmed
        // millis.
        dismiss();
        calendar.setTimeInMillis(millis);
        // millisListener wins when set; only the millis constructor sets it, and the others set
        // only timeListener.
        if (millisListener != null) {
            millisListener.onMillisSelected(millis);
        } else if (timeListener != null) {
            String time = "";
            try {
                String format = this.format;
                if (formatStyle == 2) {
                    // Style 2, the default, swaps every dash for a slash, so yyyy-MM-dd HH:mm
                    // formats as yyyy/MM/dd HH:mm, while HH:mm is unchanged.
                    format = this.format.replace("-", "/");
                }
                // SimpleDateFormat uses the default locale here. A null or invalid pattern throws,
                // the exception is swallowed, and the listener gets an empty string.
                SimpleDateFormat parser = new SimpleDateFormat(format);
                time = parser.format(calendar.getTime());
            } catch (Exception ignored) {
            }
            timeListener.onTimeSelected(time);
        }
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first call, so the picker field is set before these
        // checks; each show then makes the built picker visible again.
        super.show();
        if (datePicker != null) {
            datePicker.setVisibility(View.VISIBLE);
        }
        if (timePicker != null) {
            timePicker.setVisibility(View.VISIBLE);
        }
        if (yearMonthPicker != null) {
            yearMonthPicker.setVisibility(View.VISIBLE);
        }
        if (yearPicker != null) {
            yearPicker.setVisibility(View.VISIBLE);
        }
        if (hourMinutePicker != null) {
            hourMinutePicker.setVisibility(View.VISIBLE);
        }
        if (monthDayPicker != null) {
            monthDayPicker.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 应用品牌主色调到控件
     *
     * @param mainColor 颜色值
     */
    public void applyMainColor(String mainColor) {
        // Only the built picker gets the color, and before onCreate nothing happens. The string is
        // passed through unparsed.
        if (datePicker != null) {
            datePicker.setMainColor(mainColor);
        } else if (timePicker != null) {
            timePicker.setMainColor(mainColor);
        } else if (yearMonthPicker != null) {
            yearMonthPicker.setMainColor(mainColor);
        } else if (yearPicker != null) {
            yearPicker.setMainColor(mainColor);
        } else if (hourMinutePicker != null) {
            hourMinutePicker.setMainColor(mainColor);
        } else if (monthDayPicker != null) {
            monthDayPicker.setMainColor(mainColor);
        }
    }

    /**
     * 设置样式的格式化
     *
     * @param formatStyle 1：原格式 2：格式中的横线换成斜杠
     */
    public void setFormatStyle(int formatStyle) {
        // Read at confirm time, so it may change after show; any value other than 2 keeps the
        // pattern as given.
        this.formatStyle = formatStyle;
    }

    /**
     * 时间选择之后返回按格式转换后的时间字符串
     */
    public interface OnTimeSelectedListener {
        void onTimeSelected(String timeStr);
    }

    /**
     * Receives the confirmed time as epoch millis, unformatted.
     */
    public interface OnMillisSelectedListener {
        void onMillisSelected(long millis);
    }
}
