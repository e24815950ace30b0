/*
 * Lets the user pick reminder offsets for a calendar event and returns them to the calling
 * activity. start packs an on/off flag and a list of offsets into the intent, and initData reads
 * them back into a set. Each click in onViewClicked either changes the flag or toggles one offset,
 * then refreshCheckedState redraws every check mark and the confirm button from that state.
 * Confirm sends the flag and the set back with RESULT_OK. Back finishes without calling setResult.
 */
package com.belrebex.qoffice.biz.workbench.newcalendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.widget.CheckItemView;
import com.belrebex.uban.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RemindTimeSelectActivity extends SwipeBackActivity {

    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(com.happly.link.R.id.title)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.no_remind_cv)
    CheckItemView noRemindCv;
    @BindView(R.id.immediate_remind_cv)
    CheckItemView immediateRemindCv;
    @BindView(R.id.remind_5_min_cv)
    CheckItemView remind5MinCv;
    @BindView(R.id.remind_15_min_cv)
    CheckItemView remind15MinCv;
    @BindView(R.id.remind_30_min_cv)
    CheckItemView remind30MinCv;
    @BindView(R.id.remind_1_hour_cv)
    CheckItemView remind1HourCv;
    @BindView(R.id.remind_2_hour_cv)
    CheckItemView remind2HourCv;
    @BindView(R.id.remind_1_day_cv)
    CheckItemView remind1DayCv;
    @BindView(R.id.remind_2_day_cv)
    CheckItemView remind2DayCv;
    @BindView(R.id.remind_1_week_cv)
    CheckItemView remind1WeekCv;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Chosen offsets in milliseconds before the event. Because it is a set, duplicates from the
     * incoming list collapse and each offset toggles cleanly on or off.
     */
    private Set<Long> remindTimes = new HashSet<>();
    /**
     * Whether reminders are on. False means no reminder, shown by checking only the no-remind
     * item.
     */
    private boolean warm;

    /**
     * The caller receives the answer in onActivityResult under requestCode. The list travels
     * through ExtraObjectRegistry under the key warmTime rather than as a plain extra.
     */
    public static void start(Activity activity, boolean warm, List<Long> warmTimes, int requestCode) {
        Intent intent = new Intent(activity, RemindTimeSelectActivity.class);
        intent.putExtra("isWarm", warm);
        ExtraObjectRegistry.putToIntent(intent, "warmTime", warmTimes);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_time_select);
        // Views must be bound before initData, which reads and writes them.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        rightTv.setVisibility(View.VISIBLE);
        titleTv.setText(R.string.calendar_remind);
        rightTv.setText(com.belrebex.base.R.string.confirm);
        // A missing extra defaults to true. An empty start therefore turns reminders on with
        // nothing picked and confirm disabled.
        warm = getIntent().getBooleanExtra("isWarm", true);
        // Unchecked cast: the registry value is taken as a List<Long>. A null or empty list leaves
        // the set empty.
        List<Long> warmList = (List<Long>) ExtraObjectRegistry.getFromIntent(getIntent(), "warmTime");
        if (!CollectionUtils.isEmpty(warmList)) {
            remindTimes.addAll(warmList);
        }
        refreshCheckedState();
    }



    /**
     * Rebuilds all UI state from warm and remindTimes. It is called after every change, so the
     * views never keep state of their own.
     */
    private void refreshCheckedState() {
        // Confirm is disabled only when reminders are on but no offset is chosen. With reminders
        // off, an empty set is a valid answer.
        if (CollectionUtils.isEmpty(remindTimes) && warm) {
            rightTv.setClickable(false);
            rightTv.setEnabled(false);
        } else {
            rightTv.setClickable(true);
            rightTv.setEnabled(true);
        }

        // Clears every item first, so an offset just removed from the set loses its check mark.
        resetCheckItems();
        // With reminders off, only no-remind is checked, whatever the set holds.
        if (!warm) {
            noRemindCv.setCheck(true);
            return;
        }
        noRemindCv.setCheck(false);

        // Times are in milliseconds before the event
        for (Long time : remindTimes) {
            // Skips null entries, which the incoming list may carry.
            if (time == null) {
                continue;
            }
            CheckItemView itemView = null;
            // Each constant is minutes times 60000: for example, 30 min = 30 × 60 × 1000 =
            // 1800000, and 1 week = 7 × 86400000 = 604800000. An offset that matches none of them
            // stays in the set and is returned, but shows no check.
            if (time == 0L) {
                itemView = immediateRemindCv;
            } else if (time == 300000L) {
                itemView = remind5MinCv;
            } else if (time == 900000L) {
                itemView = remind15MinCv;
            } else if (time == 1800000L) {
                itemView = remind30MinCv;
            } else if (time == 3600000L) {
                itemView = remind1HourCv;
            } else if (time == 7200000L) {
                itemView = remind2HourCv;
            } else if (time == 86400000L) {
                itemView = remind1DayCv;
            } else if (time == 172800000L) {
                itemView = remind2DayCv;
            } else if (time == 604800000L) {
                itemView = remind1WeekCv;
            }

            if (itemView != null) {
                itemView.setCheck(true);
            }
        }
    }

    private void resetCheckItems() {
        noRemindCv.setCheck(false);
        immediateRemindCv.setCheck(false);
        remind5MinCv.setCheck(false);
        remind15MinCv.setCheck(false);
        remind30MinCv.setCheck(false);
        remind1HourCv.setCheck(false);
        remind2HourCv.setCheck(false);
        remind1DayCv.setCheck(false);
        remind2DayCv.setCheck(false);
        remind1WeekCv.setCheck(false);
    }

    /**
     * All twelve clickable ids land here, and the switch picks the action by view id.
     */
    @OnClick({R.id.back, R.id.right_tv, R.id.no_remind_cv, R.id.immediate_remind_cv, R.id.remind_5_min_cv,
            R.id.remind_15_min_cv, R.id.remind_30_min_cv, R.id.remind_1_hour_cv, R.id.remind_2_hour_cv,
            R.id.remind_1_day_cv, R.id.remind_2_day_cv, R.id.remind_1_week_cv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_tv:
                Intent intent = new Intent();
                // The result carries the set itself under warmTime, next to the flag.
                intent.putExtra("isWarm", warm);
                ExtraObjectRegistry.putToIntent(intent, "warmTime", remindTimes);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.no_remind_cv:
                // Toggles reminders. From on, it turns them off and drops all offsets. From off,
                // it turns them on with an empty set, which leaves confirm disabled until an
                // offset is picked.
                warm = !warm;
                remindTimes.clear();
                refreshCheckedState();
                break;
            case R.id.immediate_remind_cv:
                // Picking any offset turns reminders on, then toggles that offset. The L suffix
                // makes the literal box to Long so it matches the stored values; an int literal
                // would box to Integer and never be found.
                warm = true;
                if (remindTimes.contains(0L)) {
                    remindTimes.remove(0L);
                } else {
                    remindTimes.add(0L);
                }
                refreshCheckedState();
                break;
            case R.id.remind_5_min_cv:
                warm = true;
                if (remindTimes.contains(300000L)) {
                    remindTimes.remove(300000L);
                } else {
                    remindTimes.add(300000L);
                }
                refreshCheckedState();
                break;
            case R.id.remind_15_min_cv:
                warm = true;
                if (remindTimes.contains(900000L)) {
                    remindTimes.remove(900000L);
                } else {
                    remindTimes.add(900000L);
                }
                refreshCheckedState();
                break;
            case R.id.remind_30_min_cv:
                warm = true;
                if (remindTimes.contains(1800000L)) {
                    remindTimes.remove(1800000L);
                } else {
                    remindTimes.add(1800000L);
                }
                refreshCheckedState();
                break;
            case R.id.remind_1_hour_cv:
                warm = true;
                if (remindTimes.contains(3600000L)) {
                    remindTimes.remove(3600000L);
                } else {
                    remindTimes.add(3600000L);
                }
                refreshCheckedState();
                break;
            case R.id.remind_2_hour_cv:
                warm = true;
                if (remindTimes.contains(7200000L)) {
                    remindTimes.remove(7200000L);
                } else {
                    remindTimes.add(7200000L);
                }
                refreshCheckedState();
                break;
            case R.id.remind_1_day_cv:
                warm = true;
                if (remindTimes.contains(86400000L)) {
                    remindTimes.remove(86400000L);
                } else {
                    remindTimes.add(86400000L);
                }
                refreshCheckedState();
                break;
            case R.id.remind_2_day_cv:
                warm = true;
                if (remindTimes.contains(172800000L)) {
                    remindTimes.remove(172800000L);
                } else {
                    remindTimes.add(172800000L);
                }
                refreshCheckedState();
                break;
            case R.id.remind_1_week_cv:
                warm = true;
                if (remindTimes.contains(604800000L)) {
                    remindTimes.remove(604800000L);
                } else {
                    remindTimes.add(604800000L);
                }
                refreshCheckedState();
                break;
        }
    }
}
