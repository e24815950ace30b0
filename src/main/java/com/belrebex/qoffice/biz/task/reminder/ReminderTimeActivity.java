/*
 * Lets the user pick how often a task reminds them and at what time, then returns the choice to
 * the caller. loadReminder reads the current type, deadline and remind text from the launching
 * intent and marks that row; tapping a row stores pendingType and opens the time picker, or for
 * weekly opens a separate day chooser. pickerListener and onActivityResult commit the chosen time
 * into reminderType, remindText and selectedDays and redraw through updateDisplay, which also
 * enables done. saveAndFinish formats these three fields into the result intent.
 */
package com.belrebex.qoffice.biz.task.reminder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.widget.timepicker.TimeConfirmListener;
import com.belrebex.core.widget.timepicker.TimePicker;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.task.TaskNavigator;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.qoffice.biz.task.util.TaskUtils;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.TreeMap;

public class ReminderTimeActivity extends SwipeBackActivity {
    /**
     * Deadline text from the intent; one-time picks later than it are rejected in pickerListener.
     */
    public  String deadline;

    @BindView(R.id.every_week_layout) LinearLayout everyWeekLayout;
    @BindView(R.id.one_time_layout) LinearLayout oneTimeLayout;
    @BindView(R.id.work_time_layout) LinearLayout workTimeLayout;
    @BindView(R.id.everyday_layout) LinearLayout everydayLayout;
    @BindView(R.id.none_layout) LinearLayout noneLayout;

    @BindView(R.id.done) TextView done;

    @BindView(R.id.one_time_tip) TextView oneTimeTip;
    @BindView(R.id.work_time_tip) TextView workTimeTip;
    @BindView(R.id.everyday_tip) TextView everydayTip;
    @BindView(R.id.every_week_tip) TextView everyWeekTip;
    @BindView(R.id.none_tip) TextView noneTip;

    @BindView(R.id.every_week_iv) FontIcon everyWeekIv;
    @BindView(R.id.one_time_iv) FontIcon oneTimeIv;
    @BindView(R.id.everyday_iv) FontIcon everydayIv;
    @BindView(R.id.work_time_iv) FontIcon workTimeIv;
    @BindView(R.id.none_iv) FontIcon noneIv;

    @BindView(com.belrebex.base.R.id.time_picker)
    TimePicker mTimePicker;

    /**
     * reminderType is the committed choice and pendingType the row last tapped; a picked time only
     * moves pendingType into reminderType when pickerListener accepts it, so tapping a row alone
     * changes nothing that saveAndFinish returns.
     */
    private int reminderType = -1;
    private int pendingType = -1;
    private String remindText = "";
    /**
     * TreeMap keeps weekday keys in ascending order; it is replaced, not edited, by loadReminder
     * and by the weekly result.
     */
    private TreeMap<Integer, String> selectedDays = new TreeMap<>();



    /**
     * Adds no extras; the caller must put type, Deadline and remindTime, which loadReminder reads.
     */
    public static Intent newIntent(Context context) {
        Intent it = new Intent(context, ReminderTimeActivity.class);

        return it;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_time);
        ButterKnife.bind(this);

        initTimePicker();
        loadReminder();
    }

    /**
     * The default -1 for type equals FREQUENCY_NO_REMIND, so a missing extra marks the none row;
     * done stays disabled until updateDisplay runs after a real choice.
     */
    private void loadReminder() {
        reminderType = this.getIntent().getIntExtra("type", -1);
        deadline = this.getIntent().getStringExtra("Deadline");
        done.setEnabled(false);
        String remindTime = this.getIntent().getStringExtra("remindTime");
        TaskUtils.RemindInfo remindInfo = TaskUtils.parseRemindTime(reminderType, remindTime);
        selectedDays = remindInfo.weekdays;
        remindText = remindInfo.time;

        FontIcon fontIconCurrent = null;
        // FREQUENCY_EVERY_MONTH and FREQUENCY_EVERY_YEAR have no row here, so for those types no
        // icon is marked.
        switch (reminderType) {
            case TaskVO.FREQUENCY_ONE_TIME:

                oneTimeTip.setText(remindText);
                fontIconCurrent = oneTimeIv;
                break;
            case TaskVO.FREQUENCY_EVERY_DAY:
                everydayTip.setText(remindText);
                fontIconCurrent = everydayIv;
                break;
            case TaskVO.FREQUENCY_EVERY_WEEK:

                everyWeekTip.setText(remindText);
                fontIconCurrent = everyWeekIv;
                break;
            case TaskVO.FREQUENCY_NO_REMIND:
                noneTip.setText(R.string.none_time);
                fontIconCurrent = noneIv;
                break;
            case TaskVO.FREQUENCY_WORK_TIME:
                workTimeTip.setText(remindText);
                fontIconCurrent = workTimeIv;
                break;
        }

        if(fontIconCurrent != null) {
            // masheng89 marks the chosen row and masheng90, set in updateDisplay, the rest.
            fontIconCurrent.setText(com.belrebex.base.R.string.icon_font_masheng89);
        }
    }

    /**
     * Daily and workday rows open the picker in time-only mode without the validity check, while
     * one-time uses the full date picker with it; the weekly row hands selectedDays and remindText
     * to another screen, and none commits at once with no picker.
     */
    @Override
    @OnClick({R.id.back, R.id.every_week_layout, R.id.one_time_layout, R.id.work_time_layout, R.id.everyday_layout, R.id.none_layout, R.id.done})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.everyday_layout:
                EventTracker.onEvent(AnalyticsEvents.REMIND_EVERYDAY_CLICK);
                pendingType = TaskVO.FREQUENCY_EVERY_DAY;
                mTimePicker.setCheckValid(false);
                mTimePicker.setJsutSelectTimeMode(true);
                mTimePicker.setVisibility(View.VISIBLE);
                break;
            case R.id.every_week_layout:
                EventTracker.onEvent(AnalyticsEvents.REMIND_EVERY_WEEK_CLICK);
                pendingType = TaskVO.FREQUENCY_EVERY_WEEK;
                TaskNavigator.getInstance().startReminderTimeForWeek(this, selectedDays, remindText);
                break;
            case R.id.one_time_layout:
                EventTracker.onEvent(AnalyticsEvents.REMIND_ONE_TIME_CLICK);
                pendingType = TaskVO.FREQUENCY_ONE_TIME;
                mTimePicker.setCheckValid(true);
                mTimePicker.setJsutSelectTimeMode(false);
                mTimePicker.setVisibility(View.VISIBLE);
                break;
            case R.id.work_time_layout:
                EventTracker.onEvent(AnalyticsEvents.REMIND_WORK_TIME_CLICK);
                pendingType = TaskVO.FREQUENCY_WORK_TIME;
                mTimePicker.setCheckValid(false);
                mTimePicker.setJsutSelectTimeMode(true);
                mTimePicker.setVisibility(View.VISIBLE);
                break;
            case R.id.none_layout:
                reminderType = TaskVO.FREQUENCY_NO_REMIND;
                // The text is not read for FREQUENCY_NO_REMIND, so an empty string is enough.
                updateDisplay("");
                break;
            case R.id.done:
                saveAndFinish();
                break;
            case R.id.back:
                finish();
                break;
        }
    }


    /**
     * Clears every tip and icon first so a row chosen earlier does not stay marked, then fills
     * only the row for reminderType.
     */
    private void updateDisplay(String time) {
        oneTimeTip.setText("");
        workTimeTip.setText("");
        everydayTip.setText("");
        everyWeekTip.setText("");
        noneTip.setText("");

        noneIv.setText(com.belrebex.base.R.string.icon_font_masheng90);
        oneTimeIv.setText(com.belrebex.base.R.string.icon_font_masheng90);
        workTimeIv.setText(com.belrebex.base.R.string.icon_font_masheng90);
        everydayIv.setText(com.belrebex.base.R.string.icon_font_masheng90);
        everyWeekIv.setText(com.belrebex.base.R.string.icon_font_masheng90);

        FontIcon fontIconCurrent = null;
        switch (reminderType) {
            case TaskVO.FREQUENCY_ONE_TIME:
                oneTimeTip.setText(time);
                fontIconCurrent = oneTimeIv;
                break;
            case TaskVO.FREQUENCY_EVERY_DAY: {

                // Daily and workday show the second space-separated token of time, so a picked
                // value of the form "D T" shows T; a string with no space throws
                // ArrayIndexOutOfBoundsException.
                String[] parts = time.split(" ");
                everydayTip.setText(parts[1]);
                fontIconCurrent = everydayIv;
                break;

            }
            case TaskVO.FREQUENCY_EVERY_WEEK:
                everyWeekTip.setText(time);
                fontIconCurrent = everyWeekIv;
                break;
            case TaskVO.FREQUENCY_NO_REMIND:
                noneTip.setText(R.string.none_time);
                fontIconCurrent = noneIv;
                break;
            case TaskVO.FREQUENCY_WORK_TIME:{
                String[] parts = time.split(" ");
                workTimeTip.setText(parts[1]);
                fontIconCurrent = workTimeIv;
                break;
            }
        }

        if(fontIconCurrent != null){
            fontIconCurrent.setText(com.belrebex.base.R.string.icon_font_masheng89);
        }
        // Any redraw counts as a change, so done is enabled even if the same type is chosen again.
        done.setEnabled(true);
    }


    /**
     * Runs when the picker confirms a time. For a one-time reminder with a non-empty deadline,
     * both values are parsed from formatted text so they compare at the same precision; a later
     * time shows a toast and returns, leaving all state as it was.
     */
    private TimeConfirmListener pickerListener = new TimeConfirmListener() {
        @Override
        public void onTimeConfirmed(long millis) {
            String curSelectedTime = DateUtils.formatTime(millis);
            if(!TextUtils.isEmpty(deadline) && pendingType == TaskVO.FREQUENCY_ONE_TIME) {
                if (DateUtils.parseTime(curSelectedTime) > DateUtils.parseTime(deadline)) {
                    ToastUtils.showToastResource(ReminderTimeActivity.this, R.string.error_create_task_timer_after_remind );
                    return;
                }
            }
            // reminderType must be set before updateDisplay, which picks the row to fill from it.
            remindText = curSelectedTime;
            reminderType = pendingType;
            updateDisplay(curSelectedTime);
        }
    };

    /**
     * Seeds the picker with the current date and time; the picker is only made visible by onClick.
     */
    private void initTimePicker() {
        mTimePicker = (TimePicker)findViewById(com.belrebex.base.R.id.time_picker);
        mTimePicker.setPickerListener(pickerListener);

        Calendar calendar = Calendar.getInstance();
        mTimePicker.setYear(calendar.get(Calendar.YEAR));
        mTimePicker.updateDate(calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        mTimePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        mTimePicker.setMinute(calendar.get(Calendar.MINUTE));

        mTimePicker.setPickerListener(pickerListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the current choice untouched.
        if(resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {

            // 每周提醒的星期选择结果
            case 2001:
                reminderType = TaskVO.FREQUENCY_EVERY_WEEK;
                // The whichDay extra is cast to HashMap and copied into a TreeMap so the days come
                // out sorted; another Map type would throw ClassCastException.
                selectedDays = new TreeMap<>((HashMap<Integer, String>) data.getSerializableExtra("whichDay"));
                remindText = data.getStringExtra("time");
                updateDisplay(remindText);
                break;
        }
    }

    /**
     * TaskUtils.formatRemindTime joins type, text and days into one string, sent back under
     * remindTime together with type, the same extra names loadReminder reads.
     */
    private void saveAndFinish() {
        String formatedTime = TaskUtils.formatRemindTime(reminderType, remindText, selectedDays);

        Intent it = new Intent();
        it.putExtra("type", reminderType);
        it.putExtra("remindTime", formatedTime);
        setResult(RESULT_OK, it);

        // Clears the picked days and text before closing; the result intent already holds the
        // formatted copy.
        resetSelection();
        finish();
    }

    private void resetSelection() {
        selectedDays = new TreeMap<>();
        remindText = "";
    }
}
