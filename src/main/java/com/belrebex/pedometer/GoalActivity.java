/*
 * Shows a screen for choosing a daily step goal between 4000 and 50000 with a section seek bar,
 * and shows the calories, distance and time that goal implies. onCreate takes the profile from
 * StepManager, starts from its stored goal and registers itself as the seek bar's listener.
 * Dragging and committing the bar convert its percent to a step count and pass it to refreshViews,
 * which recomputes every readout from the profile's weight and height. Pressing OK sends the goal
 * through loadStepCount and only then persists and broadcasts it. Back closes the screen without
 * saving.
 */
package com.belrebex.pedometer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.pedometer.data.StepDataSource;
import com.belrebex.pedometer.data.StepManager;
import com.belrebex.pedometer.holder.GoalChangedEvent;
import com.belrebex.pedometer.model.PedometerProfile;
import com.belrebex.pedometer.widget.PedometerSectionSeekBar;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.file.EventTracker;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

/**
 * 目标步数
 */
public class GoalActivity extends AppBaseActivity implements PedometerSectionSeekBar.ProgressListener {
    @BindView(R.id.ssb_progress)
    PedometerSectionSeekBar mSectionSeekBar;
    @BindView(R.id.tv_goal)
    TextView        tvGoal;
    @BindView(R.id.txt_consume)
    TextView        tvConsume;
    @BindView(R.id.txt_step)
    TextView        tvDistance;
    @BindView(R.id.txt_step_time)
    TextView        tvTime;
    /**
     * Current selection. It is overwritten by refreshViews and both seek bar callbacks, and
     * onClickBtnOk saves whatever it holds when OK is pressed.
     */
    private int              goalSteps;
    private StepDataSource goalPresenter;
    private Context           context;
    private PedometerProfile  profile;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, GoalActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal);
        goalPresenter = StepManager.getInstance();
        context = this;
        ButterKnife.bind(this);
        // The profile must be loaded before refreshViews runs, because refreshViews reads its
        // weight and height.
        profile=goalPresenter.getProfile();
        goalSteps=profile.getGoal();
        mSectionSeekBar.setListener(this);
        refreshViews(goalSteps,true);
    }

    @Override
    protected int getColor() {
        return getResources().getColor(R.color.c_dark);
    }

    /**
     * isUp true also moves the seek bar to match steps. onPercentChanged passes false because the
     * bar already shows the dragged position, so only the text changes.
     */
    protected void refreshViews(int steps, boolean isUp) {
        this.goalSteps = steps;
        long weight = profile.weight;
        long height = profile.height;

        double calorie = StepCalculator.calcCalories(weight, height, steps);
        tvConsume.setText((long) calorie+"");
        tvGoal.setText(steps+"");

        double distance = StepCalculator.calcDistance(profile.height, steps);
        // new BigDecimal(double) throws NumberFormatException on NaN or infinity, so such results
        // are shown as 0 instead.
        if (Double.isNaN(distance) || Double.isInfinite(distance)) {
            distance = 0;
        }
        BigDecimal bigDecimal = new BigDecimal(distance);

        // Cutting the string at the first '.' truncates toward zero, e.g. 3200.75 gives "3200".
        String str = bigDecimal.toString();

        int index = str.indexOf(".");
        if (index != -1) {
            str = str.substring(0, index);
        }
        tvDistance.setText(str);

        // The distance is divided by 1000 before calcWeightFactor, and the result is truncated to
        // a whole number for display.
        double d = distance / 1000;
        long time = (long) StepCalculator.calcWeightFactor(d);
        tvTime.setText(time+"");
        if (isUp) {
            // Maps steps onto a 0..1 fraction of the 4000..50000 range, e.g. 10000 gives
            // 6000/46000 ≈ 0.13.
            float progress = ((float) (steps - 4000)) / (50000 - 4000);
            mSectionSeekBar.setPercentNotify(progress, false);
        }
    }

    @OnClick(R.id.btn_ok)
     void onClickBtnOk() {
        //设置目标步数
        EventTracker.onEvent(AnalyticsEvents.PEDOMETER_GOAL_SAVE);
        // The goal is written to prefs, posted as GoalChangedEvent and the screen closed only after
        // loadStepCount succeeds. On error the screen stays open with the chosen value, so the
        // user can press OK again.
        mCompositeSubscription.add(goalPresenter.loadStepCount(goalSteps)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(integer -> {
                    PrefsManager.getInstance().putIntSync("step_goal", goalSteps);
                    EventBus.getDefault().post(new GoalChangedEvent(goalSteps));
                    finish();
                }, throwable -> {
                    ToastUtils.showToast(this, "设置目标步数失败,请重试");
                }));

    }

    @Override
    public void onPercentChanged(int percent) {
        // Inverse of the mapping in refreshViews, done in integer math with the multiply first,
        // e.g. percent 50 gives 46000*50/100 + 4000 = 27000.
        goalSteps = (50000-4000) * percent / 100 + 4000;
        refreshViews(goalSteps, false);
    }

    @Override
    public void onPercentCommitted(int percent) {
        goalSteps = (50000-4000) * percent / 100 + 4000;
        // The committed value is passed through DensityUtils.snapToStep. refreshViews is then
        // called with isUp true, so the bar moves to the adjusted value.
        goalSteps = DensityUtils.snapToStep(goalSteps);
        refreshViews(goalSteps,true);
        EventTracker.onEvent(AnalyticsEvents.PEDOMETER_GOAL_SLIDE);
    }


    @OnClick(R.id.back)
    public void back(){
        EventTracker.onEvent(AnalyticsEvents.PEDOMETER_GOAL_BACK);
        finish();
    }
}
