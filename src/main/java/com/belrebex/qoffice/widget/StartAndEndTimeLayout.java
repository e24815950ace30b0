/*
 * Shows a start and an end date-time side by side and lets the user change each one through a time
 * picker dialog. setTimeRange stores the activity, range and listener, draws the text and binds
 * the pickers; until it runs, the two halves react to no clicks. A picked value is offered to the
 * listener. The stored time and text change only if it accepts or no listener is set. updateTimes
 * redraws from new values without asking the listener.
 */
package com.belrebex.qoffice.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.widget.timepicker.TimePickerDialog;
import com.belrebex.uban.R;

import java.util.concurrent.TimeUnit;

public class StartAndEndTimeLayout extends FrameLayout {
    private Activity activity;
    private long startTime;
    private long endTime;
    /**
     * onTimeChange returns true to accept the proposed pair; false leaves the stored times and
     * text untouched.
     */
    private OnTimeChangeListener listener;

    LinearLayout startTimeLayout;

    TextView startTimeTitleTv;

    TextView startTimeTv;

    LinearLayout endTimeLayout;

    TextView endTimeTitleTv;

    TextView endTimeTv;

    public interface OnTimeChangeListener {
        boolean onTimeChange(long newStartTime, long newEndTime);
    }

    public StartAndEndTimeLayout(Context context) {
        super(context);
        initView();
    }

    public StartAndEndTimeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StartAndEndTimeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public StartAndEndTimeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public void setTimeRange(Activity activity, long startTime, long endTime, OnTimeChangeListener listener) {
        this.activity = activity;
        this.startTime = startTime;
        this.endTime = endTime;
        this.listener = listener;
        refreshTimeText();
        bindPickers();
    }

    public void updateTimes(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        refreshTimeText();
    }

    private void bindPickers() {
        // throttleFirst passes only the first click in each 500 ms window, so a quick double tap
        // opens one picker.
        RxView.clicks(startTimeLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            // A null activity passed to setTimeRange makes clicks do nothing, since the dialog
            // needs one.
            if (activity == null) {
                return;
            }

            TimePickerDialog timePickerDialog = new TimePickerDialog(activity, dateTime -> {
                long newStartTime = DateUtils.parseDateTime(dateTime);
                // a start time past the end time moves the end time to two hours after it
                long newEndTime = newStartTime > endTime ? newStartTime + 2 * 60 * 60 * 1000 : endTime;
                // && binds tighter than ||, so this commits when a listener accepts or when there
                // is none; the listener is called only when present.
                if (listener != null && listener.onTimeChange(newStartTime, newEndTime) || listener == null) {
                    startTime = newStartTime;
                    endTime = newEndTime;
                    refreshTimeText();
                }
            });
            // Dismissal restores the normal colors replaced just before show, whether or not a
            // time was picked.
            timePickerDialog.setOnDismissListener(dialog -> {
                startTimeTitleTv.setTextColor(getResources().getColor(R.color.c_gray4));
                startTimeTv.setTextColor(getResources().getColor(R.color.c_dark));
            });
            startTimeTitleTv.setTextColor(getResources().getColor(R.color.c_brand));
            startTimeTv.setTextColor(getResources().getColor(R.color.c_brand));

            timePickerDialog.show();
            timePickerDialog.setTime(startTime);
        });

        RxView.clicks(endTimeLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            if (activity == null) {
                return;
            }

            TimePickerDialog timePickerDialog = new TimePickerDialog(activity, dateTime -> {
                long newEndTime = DateUtils.parseDateTime(dateTime);
                // The end picker does not compare against the start; an end before the start is
                // kept unless the listener rejects it.
                if (listener != null && listener.onTimeChange(startTime, newEndTime) || listener == null) {
                    endTime = newEndTime;
                    refreshTimeText();
                }
            });
            timePickerDialog.setOnDismissListener(dialog -> {
                endTimeTitleTv.setTextColor(getResources().getColor(R.color.c_gray4));
                endTimeTv.setTextColor(getResources().getColor(R.color.c_dark));
            });
            endTimeTitleTv.setTextColor(getResources().getColor(R.color.c_brand));
            endTimeTv.setTextColor(getResources().getColor(R.color.c_brand));

            timePickerDialog.show();
            timePickerDialog.setTime(endTime);
        });
    }

    private void refreshTimeText() {
        String startDate;
        String endDate;

        // Both dates share one format: short when the two times fall in the same year, full for
        // both otherwise.
        if (DateUtils.isSameYear(startTime, endTime)) {
            startDate = DateUtils.formatShortDate(startTime);
            endDate = DateUtils.formatShortDate(endTime);
        } else {
            startDate = DateUtils.formatFullDate(startTime);
            endDate = DateUtils.formatFullDate(endTime);
        }

        String startDateWeekday = DateFormatter.getWeekdayName(startTime);
        String endDateWeekday = DateFormatter.getWeekdayName(endTime);

        // Each title is the label resource filled with the date and weekday name joined by a
        // space; the second text view gets formatTime's output.
        startTimeTitleTv.setText(getContext().getString(R.string.start_time_label, startDate + " " + startDateWeekday));
        endTimeTitleTv.setText(getContext().getString(R.string.end_time_label, endDate + " " + endDateWeekday));

        String startTimeTime = DateUtils.formatTime(startTime);
        String endTimeTime = DateUtils.formatTime(endTime);

        startTimeTv.setText(startTimeTime);
        endTimeTv.setText(endTimeTime);
    }

    private void initView() {
        inflate(getContext(), R.layout.start_end_time_item_layout, this);

        startTimeLayout = findViewById(R.id.start_time_layout);
        startTimeTitleTv = findViewById(R.id.start_time_title_tv);
        startTimeTv = findViewById(R.id.start_time_tv);
        endTimeLayout = findViewById(R.id.end_time_layout);
        endTimeTitleTv = findViewById(R.id.end_time_title_tv);
        endTimeTv = findViewById(R.id.end_time_tv);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Each half gets half the width plus 8 dp, so together they exceed the width by 16 dp. At
        // 1080 px and 3x density that is 540 + 24 = 564 px each.
        int halfWidth = (width / 2) + DensityUtils.dp2px(getContext(), 8);
        startTimeLayout.getLayoutParams().width = halfWidth;
        endTimeLayout.getLayoutParams().width = halfWidth;
        // Widths are set before super.onMeasure so the children are measured with them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
