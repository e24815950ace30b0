/*
 * Lets the user pick one or more weekdays and a time of day, then returns them to the caller as an
 * activity result. Each day row toggles a check indicator and an entry in the selectedDays map
 * together, and the time row shows a picker whose confirmation fills the time text. Every toggle
 * and time confirmation re-evaluates whether Done is enabled. On start, days and a time passed in
 * the launching intent are applied through the same toggle path. Done packs the map under
 * "whichDay" and the time text under "time", then finishes.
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
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.widget.timepicker.TimeConfirmListener;
import com.belrebex.core.widget.timepicker.TimePicker;
import com.belrebex.uban.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

public class ReminderTimeForWeekActivity extends SwipeBackActivity{

    @BindView(R.id.back)
    FontIcon back;
    @BindView(R.id.done)
    TextView done;
    @BindView(R.id.monday_iv)
    View mondayIv;
    @BindView(R.id.monday_layout)
    LinearLayout mondayLayout;
    @BindView(R.id.tuesday_iv)
    View tuesdayIv;
    @BindView(R.id.tuesday_layout)
    LinearLayout tuesdayLayout;
    @BindView(R.id.wednesday_iv)
    View wednesdayIv;
    @BindView(R.id.wednesday_layout)
    LinearLayout wednesdayLayout;
    @BindView(R.id.thursday_iv)
    View thursdayIv;
    @BindView(R.id.thursday_layout)
    LinearLayout thursdayLayout;
    @BindView(R.id.friday_iv)
    View fridayIv;
    @BindView(R.id.friday_layout)
    LinearLayout fridayLayout;
    @BindView(R.id.saturday_iv)
    View saturdayIv;
    @BindView(R.id.saturday_layout)
    LinearLayout saturdayLayout;
    @BindView(R.id.sunday_iv)
    View sundayIv;
    @BindView(R.id.sunday_layout)
    LinearLayout sundayLayout;
    @BindView(com.happly.link.R.id.time)
    TextView mTimeTv;
    @BindView(R.id.select_tiem_layout)
    LinearLayout selectTiemLayout;
    @BindView(com.belrebex.base.R.id.time_picker)
    TimePicker mTimePicker;

    /**
     * The keys are day numbers from 1 (Monday) to 7 (Sunday), and each value is an empty string. A
     * TreeMap keeps the keys ascending, so selecting Friday then Monday yields {1, 5} in that
     * order in the result.
     */
    private TreeMap<Integer,String> selectedDays = new TreeMap<>();

    /**
     * The intent carries no extras. To preset the screen, a caller adds a "whichDay" map of day
     * numbers and a "time" string, which initSelectedDays reads.
     */
    public static Intent createIntent(Context context){
        Intent intent = new Intent(context, ReminderTimeForWeekActivity.class);
        return intent;
    }

    @OnClick({R.id.back, R.id.done, R.id.monday_layout, R.id.tuesday_layout, R.id.wednesday_layout,
            R.id.thursday_layout, R.id.friday_layout, R.id.saturday_layout, R.id.sunday_layout,
            R.id.select_tiem_layout})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.done:
                // Done returns without a result while no day is selected. updateDoneState also
                // keeps the button disabled while the time text is empty.
                if (selectedDays.size()==0||mTimeTv.getText()==null){
                    return;
                }
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                // The TreeMap goes in as a Serializable under "whichDay". The time is sent as the
                // text currently shown, not as a timestamp.
                bundle.putSerializable("whichDay", selectedDays);
                data.putExtras(bundle);
                data.putExtra("time",mTimeTv.getText().toString());
                setResult(RESULT_OK,data);
                finish();
                break;
            case R.id.monday_layout:
                toggleDay(mondayIv,1);
                break;
            case R.id.tuesday_layout:
                toggleDay(tuesdayIv,2);
                break;
            case R.id.wednesday_layout:
                toggleDay(wednesdayIv,3);
                break;
            case R.id.thursday_layout:
                toggleDay(thursdayIv,4);
                break;
            case R.id.friday_layout:
                toggleDay(fridayIv,5);
                break;
            case R.id.saturday_layout:
                toggleDay(saturdayIv,6);
                break;
            case R.id.sunday_layout:
                toggleDay(sundayIv,7);
                break;
            case R.id.select_tiem_layout:
                // This only shows the picker. The time text changes only when the picker's
                // listener reports a confirmed value.
                mTimePicker.setVisibility(View.VISIBLE);
                break;
            default:
                break;


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_time_for_week);
        ButterKnife.bind(this);
        initTimePicker();
        initSelectedDays();
        // Runs after initSelectedDays, so Done starts enabled only when days and a time were
        // preset. The next toggle or time pick re-evaluates it.
        updateDoneState();
    }

    private void initSelectedDays(){
        Intent intent = getIntent();
        // The extra is read as a HashMap and copied into a TreeMap, so the loop below visits days
        // in ascending order. A missing extra leaves days null, and nothing is preset.
        HashMap<Integer, String> extraDays = (HashMap<Integer, String>) intent.getSerializableExtra("whichDay");
        TreeMap<Integer,String> days = extraDays == null ? null : new TreeMap<>(extraDays);
        String time = intent.getStringExtra("time");
        if (days!=null&&days.size()>0){
            Set<Integer> keySet = days.keySet();
            Iterator<Integer> it = keySet.iterator();
            while (it.hasNext()){
                // Keys outside 1 to 7 match no case and are skipped without error.
                switch (it.next()){
                    case 1:
                        toggleDay(mondayIv,1);
                        break;
                    case 2:
                        toggleDay(tuesdayIv,2);
                        break;
                    case 3:
                        toggleDay(wednesdayIv,3);
                        break;
                    case 4:
                        toggleDay(thursdayIv,4);
                        break;
                    case 5:
                        toggleDay(fridayIv,5);
                        break;
                    case 6:
                        toggleDay(saturdayIv,6);
                        break;
                    case 7:
                        toggleDay(sundayIv,7);
                        break;
                }
            }
            // The preset time is applied only when at least one day was preset. A null time extra
            // leaves the text empty, so Done stays disabled.
            mTimeTv.setText(time);

        }
    }

    /**
     * The indicator's visibility is the selection state, and the map follows it. For example,
     * tapping Tuesday while its indicator is hidden shows it and puts (2, ""). A second tap hides
     * it and removes 2. Presetting relies on each indicator starting hidden, because an already
     * visible one would be deselected.
     */
    private void toggleDay(View view,int day) {
        if (view.getVisibility()==View.VISIBLE){
            view.setVisibility(View.GONE);
            selectedDays.remove(day);
        }else {
            view.setVisibility(View.VISIBLE);
            selectedDays.put(day,new String());

        }
        updateDoneState();
    }

    private void updateDoneState() {
        if (selectedDays.size()==0||TextUtils.isEmpty(mTimeTv.getText()))
            done.setEnabled(false);
        else
            done.setEnabled(true);
    }

    private TimeConfirmListener timePickerListener = new TimeConfirmListener() {
        @Override
        public void onTimeConfirmed(long date) {
            // The formatted value is split on spaces, and the second piece is taken as the time.
            // For a string like "<date> <time>", times[1] is "<time>". A format with no space
            // would throw ArrayIndexOutOfBoundsException.
            String[] times = DateUtils.formatDateTime(date).split(" ");
            mTimeTv.setText(times[1]);
            updateDoneState();
        }
    };

    private void initTimePicker() {
        // The picker is looked up again after binding and then given this activity's listener. It
        // starts at the current year, month, day, hour and minute from the device calendar.
        mTimePicker = findViewById(com.belrebex.base.R.id.time_picker);
        mTimePicker.setPickerListener(timePickerListener);
        Calendar cal = Calendar.getInstance();
        mTimePicker.setYear(cal.get(Calendar.YEAR));
        mTimePicker.updateDate(cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH));
        mTimePicker.setHour(cal.get(Calendar.HOUR_OF_DAY));
        mTimePicker.setMinute(cal.get(Calendar.MINUTE));
        mTimePicker.setCheckValid(false);
        mTimePicker.setJsutSelectTimeMode(true);
    }

}
