/*
 * A two-part start/end time picker row: tapping either half opens one shared CustomTimeDialog, and
 * the dialog's selection callback writes beginTime/endTime and relabels both halves. The
 * startSelected flag, set by the click handlers, tells the selection callback and the dismiss
 * listener which half is being edited. Two picking styles are kept in timeType: exact clock times,
 * where the end is pushed two hours past the start when needed, and named day periods, where
 * TeamScheduleTimeUtils.periodRange turns a date plus period name into a [start, end] pair.
 * Callers seed the range with setTimeRange and read it back through the getters.
 */
package com.belrebex.qoffice.biz.workbench.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.widget.timepicker.CustomTimeDialog;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.workbench.teamschedule.TeamScheduleTimeUtils;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.Calendar;
import java.util.Date;

public class SelectTimeView extends LinearLayout {
    private Context context;
    private boolean editMode;

    @BindView(R.id.start_time_view)
    TextView startTimeView;
    @BindView(R.id.end_time_view)
    TextView endTimeView;
    @BindView(R.id.start_time_layout)
    LinearLayout startTimeLayout;
    @BindView(R.id.start_time_title_tv)
    TextView startTimeTitleTv;
    @BindView(R.id.end_time_layout)
    LinearLayout endTimeLayout;
    @BindView(R.id.end_time_title_tv)
    TextView endTimeTitleTv;

    private CustomTimeDialog timePicker;

    /**
     * Period names for the start and end side. They are passed to the picker and to periodRange,
     * and both begin as the period the current hour falls in.
     */
    private String beginCustomTime;
    private String endCustomTime;
    //时间类型：0为具体时间，1为上午/下午时段
    private int timeType = 1;
    /**
     * Range bounds in epoch milliseconds. The getters return them, and they preselect the picker
     * when a half is tapped.
     */
    private long beginTime;
    private long endTime;
    /**
     * True while the start half is being edited. The click handlers set it before the dialog
     * opens, and the selection and dismiss callbacks read it.
     */
    private boolean startSelected = true;
    /**
     * Optional callback that is notified only after start-side selections.
     */
    private OnTimeSelectedListener moreAction;

    public SelectTimeView(Context context) {
        this(context, null);
    }

    public SelectTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.select_time_view, this);
        ButterKnife.bind(contentView);

        // Each half gets half the screen width plus 8dp, e.g. a 1080px screen at density 3 gives
        // 540 + 24 = 564px. The cast means the view must be created with an Activity context.
        int width = DensityUtils.getScreenWidth((Activity) context) / 2;
        width = width + DensityUtils.dip2px(context, 8.0f);
        startTimeLayout.getLayoutParams().width = width;
        endTimeLayout.getLayoutParams().width = width;

        long current = System.currentTimeMillis();

        Calendar calendar = DateUtils.getCalendar();
        calendar.setTime(new Date(current));
        // Hours 0 to 11 give the morning label and hours 12 to 23 the afternoon one. The end side
        // starts with the same period.
        beginCustomTime = calendar.get(Calendar.HOUR_OF_DAY) < 12 ? "上午" : "下午";
        endCustomTime = beginCustomTime;

        String[] beginTimeInfo = formatTimeInfo(current);
        // The default range is the whole current period, so the view opens in period mode. The
        // start title is formatted from the current time and the end title from the period's upper
        // bound.
        long[] result = TeamScheduleTimeUtils.periodRange(current, beginCustomTime);
        this.beginTime = result[0];
        endTime = result[1];
        String[] endTimeInfo = formatTimeInfo(this.endTime);
        updateTimeText(true, beginTimeInfo[0], beginCustomTime);
        updateTimeText(false, endTimeInfo[0], endCustomTime);

        // The dialog must exist before the listeners below are attached, because the dismiss
        // listener is set on it directly.
        initTimePicker();
        startTimeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onEvent(AnalyticsEvents.SELECT_START_TIME);
                startSelected = true;
                timePicker.show();
                // The start side opens in mode 0, preselected at beginTime. In period mode the
                // current start period name is also handed to the dialog.
                timePicker.setMode(0);
                timePicker.setTime(beginTime, timeType);
                if (timeType == 1) {
                    timePicker.setTimeForVote(beginCustomTime);
                }
                // Title and value turn brand-coloured while the dialog is open, and the dismiss
                // listener restores them.
                startTimeTitleTv.setTextColor(getResources().getColor(R.color.c_brand));
                startTimeView.setTextColor(getResources().getColor(R.color.c_brand));
            }
        });

        endTimeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onEvent(AnalyticsEvents.SELECT_END_TIME);
                startSelected = false;
                timePicker.show();
                // The end side uses mode 8 and, unlike the start side, passes no period name to
                // the dialog.
                timePicker.setMode(8);
                timePicker.setTime(SelectTimeView.this.endTime, timeType);
                endTimeTitleTv.setTextColor(getResources().getColor(R.color.c_brand));
                endTimeView.setTextColor(getResources().getColor(R.color.c_brand));
            }
        });

        timePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                TextView selectedTimeView;
                // startSelected still holds the side that was opened last, so only that side's
                // colours are reset.
                if (startSelected) {
                    startTimeTitleTv.setTextColor(getResources().getColor(R.color.c_gray4));
                    selectedTimeView = startTimeView;
                } else {
                    endTimeTitleTv.setTextColor(getResources().getColor(R.color.c_gray4));
                    selectedTimeView = endTimeView;
                }

                selectedTimeView.setTextColor(getResources().getColor(R.color.c_dark));
            }
        });
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Incoming type values above 1 become period mode (1) and anything else exact mode (0), e.g. 2
     * becomes 1 and 1 becomes 0. Only the start period name is recomputed from beginTime. Both
     * halves are then relabelled through updateTimeLabel, which reads the new timeType.
     */
    public void setTimeRange(long beginTime, long endTime, int timeType) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.timeType = timeType > 1 ? 1 : 0;
        beginCustomTime = TeamScheduleTimeUtils.periodNameOf(beginTime);
        updateTimeLabel(true, beginTime);
        updateTimeLabel(false, endTime);
    }

    private void initTimePicker() {
        timePicker = new CustomTimeDialog(context, new CustomTimeDialog.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(long time, String customTimeText, int type) {
                // Exact-time pick. When the stored mode differs from exact, the chosen side just
                // takes the time, and a new start also pushes the end to start + 2 hours.
                if (type == 0) {
                    if (timeType != type) {
                        if (startSelected) {
                            beginTime = time;
                        } else {
                            endTime = time;
                        }
                        String[] timeArray = formatTimeInfo(time);
                        timePicker.setTime(endTime, type);
                        updateTimeText(startSelected, timeArray[0], timeArray[1]);
                        if (startSelected) {
                            // 2 * 60 * 60 * 1000 = 7,200,000 ms, so a 09:00 start yields an 11:00
                            // end.
                            endTime = time + 2 * 60 * 60 * 1000L;
                            String[] timeArray2 = formatTimeInfo(endTime);
                            updateTimeText(false, timeArray2[0], timeArray2[1]);
                        }
                    } else {
                        // Same mode as before. A start later than the current end drags the end to
                        // start + 2 hours, e.g. with an end of 10:00, a new start of 14:00 gives
                        // an end of 16:00. An earlier start leaves the end alone.
                        if (startSelected) {
                            if (time > endTime) {
                                beginTime = time;
                                endTime = time + 2 * 60 * 60 * 1000L;
                                String[] endTimes = formatTimeInfo(endTime);
                                updateTimeText(false, endTimes[0], endTimes[1]);
                                String[] timeStart = formatTimeInfo(time);
                                updateTimeText(true, timeStart[0], timeStart[1]);
                            } else {
                                beginTime = time;
                                String[] timeStart = formatTimeInfo(time);
                                updateTimeText(startSelected, timeStart[0], timeStart[1]);
                            }
                        } else {
                            // An end before the start is rejected with a toast. Returning here
                            // also skips the timeType update and the listener call below.
                            if (time < beginTime) {
                                ToastUtils.showToast(context, context.getString(R.string.end_time_smaller));
                                return;
                            } else {
                                endTime = time;
                                String[] timeEnd = formatTimeInfo(time);
                                updateTimeText(startSelected, timeEnd[0], timeEnd[1]);
                            }
                        }

                    }
                } else {
                    // Period pick on the start side. Both halves show the same date and period,
                    // and beginTime/endTime become that period's bounds, overwriting any previous
                    // end.
                    if (startSelected) {
                        String[] timeStart = formatTimeInfo(time);
                        updateTimeText(true, timeStart[0], customTimeText);
                        updateTimeText(false, timeStart[0], customTimeText);
                        beginCustomTime = customTimeText;
                        long result[] = TeamScheduleTimeUtils.periodRange(time, customTimeText);
                        beginTime = result[0];
                        endTime = result[1];
                    } else {
                        // Period pick on the end side keeps beginTime and takes only the period's
                        // upper bound. A period ending before beginTime is refused with a toast,
                        // but unlike the exact-time case the code still goes on to store the new
                        // type below.
                        long[] range = TeamScheduleTimeUtils.periodRange(time, customTimeText);
                        if (range[1] < beginTime) {
                            ToastUtils.showToast(context, context.getString(R.string.end_time_smaller));
                        } else {
                            endCustomTime = customTimeText;
                            endTime = range[1];
                            String[] timeEnd = formatTimeInfo(time);
                            updateTimeText(false, timeEnd[0], customTimeText);
                        }
                    }
                }
                // Every path except the rejected exact-time end reaches this line, so the mode
                // becomes the type the dialog reported.
                timeType = type;
                // Only start-side selections are forwarded, and they carry the raw picked time
                // rather than the adjusted range.
                if (startSelected && moreAction != null) {
                    moreAction.onTimeSelected(time, timeType);
                }
            }
        });
    }

    public int getTimeType() {
        return timeType;
    }

    /**
     * The title shows the date text through the start or end label string; the startTime parameter
     * carries that date text for either side. The value line shows customTimeText, which is a
     * clock time or a period name depending on the caller.
     */
    private void updateTimeText(boolean isStartTime, String startTime, String customTimeText) {
        TextView selectedTimeView;
        if (isStartTime) {
            startTimeTitleTv.setText(context.getString(R.string.start_time_label, startTime));
            selectedTimeView = startTimeView;
        } else {
            endTimeTitleTv.setText(context.getString(R.string.end_time_label, startTime));
            selectedTimeView = endTimeView;
        }
        selectedTimeView.setText(customTimeText);
    }

    /**
     * Derives both texts from a timestamp. In exact mode (timeType 0) the value line shows the
     * clock time, otherwise it shows the period name.
     */
    private void updateTimeLabel(boolean isStartTime, long time) {
        String[] timeArray = formatTimeInfo(time);
        String timeLabel;
        String timeTitle;
        if (timeType == 0) {
            timeLabel = timeArray[0];
            timeTitle = timeArray[1];
        } else {
            timeLabel = timeArray[0];
            timeTitle = timeArray[2];
        }
        TextView selectedTimeView;
        if (isStartTime) {
            startTimeTitleTv.setText(context.getString(R.string.start_time_label, timeLabel));
            selectedTimeView = startTimeView;
        } else {
            endTimeTitleTv.setText(context.getString(R.string.end_time_label, timeLabel));
            selectedTimeView = endTimeView;
        }
        selectedTimeView.setText(timeTitle);
    }

    /**
     * Builds three strings for one timestamp: [0] is the date plus day text used in titles, [1]
     * the clock time, and [2] the period name. The local timeType here is that clock string, not
     * the mode field.
     */
    private String[] formatTimeInfo(long time) {
        String[] result = new String[3];
        String date = DateUtils.formatDate(time);
        String times = DateFormatter.formatDay(time);
        String timeType = DateUtils.formatTime(time);
        String customTime = TeamScheduleTimeUtils.periodNameOf(time);
        result[0] = date + " " + times;
        result[1] = timeType;
        result[2] = customTime;
        return result;
    }

    /**
     * Returns the start period name as set by the constructor, setTimeRange or a period start
     * pick; exact-time picks leave it unchanged.
     */
    public String getmBeginCustomTime() {
        return beginCustomTime;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setMoreAction(OnTimeSelectedListener listener) {
        this.moreAction = listener;
    }

    /**
     * Receives the picked time and the mode now in effect.
     */
    public interface OnTimeSelectedListener {
        void onTimeSelected(long time, int timeType);
    }
}
