/*
 * Draws one bar of the weekly chart: a step count label, a bar image and a day name. setData
 * stores the values, and select and deselect toggle a flag. Each of the three calls ends in
 * refreshBar, which scales the bar height against the larger of the profile goal and the passed
 * goalStep, with a minimum of 2dp. refreshBar also picks a background by whether the goal was
 * reached and whether the bar is selected.
 */
package com.belrebex.pedometer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.pedometer.data.StepManager;
import com.belrebex.pedometer.model.PedometerProfile;

/**
 * 单条柱状图
 *
 */

public class PedometerBarView extends LinearLayout {

    @BindView(R.id.tv_step_count)
    TextView  mTvStepCount;
    @BindView(R.id.img_pedometer_bar)
    ImageView mImgPedometerBar;
    @BindView(R.id.tv_week_name)
    TextView  mTvWeekName;

    /**
     * Pixel height of a bar whose step count equals the scaling maximum.
     */
    private float barMaxHeight;
    private int goalSteps;
    private int stepCount;
    private String weekName;
    private Context context;

    private PedometerProfile profile;
    private boolean selected;

    public PedometerBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PedometerBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // inflate with this as root attaches the layout to this view and returns it, so the views
        // are bound from this view itself.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.pedometer_bar, this));
        profile = StepManager.getInstance().getProfile();
        barMaxHeight = context.getResources().getDimension(R.dimen.pedometer_bar_height);
    }

    private void refreshBar() {
        if (selected) {
            mTvStepCount.setVisibility(VISIBLE);
            mTvStepCount.setText(DensityUtils.formatCount(stepCount));

        } else {
            mTvStepCount.setVisibility(INVISIBLE);
        }
        mTvWeekName.setText(weekName);
        // Uses the larger of the profile goal and the caller's goalStep, so a day above the goal
        // still fits within barMaxHeight.
        int maxSteps=profile.getGoal()>goalSteps?profile.getGoal():goalSteps;
        // Example: with barMaxHeight 300px and a maximum of 10000, scale is 0.03. Then 5000 steps
        // gives 150px, while 20 steps gives 0px and is raised to the 2dp floor.
        double scale = (double) barMaxHeight / maxSteps;
        int barHeight=(int)(scale*stepCount)>DensityUtils.dpToPx(context,2)?
                (int) (scale * stepCount):DensityUtils.dpToPx(context,2);
        mImgPedometerBar.getLayoutParams().height = barHeight;
        // Days below the goal use the "lack" drawables and days at or above it use the "beyond"
        // ones. Selection picks the pressed variant of each.
        if (stepCount<profile.getGoal()){
            mImgPedometerBar.setBackgroundResource(selected?R.drawable.bar_lack_bg_pressed:R.drawable.bar_lack_bg);
        }else{
            mImgPedometerBar.setBackgroundResource(selected?R.drawable.bar_beyond_bg_pressed:R.drawable.bar_beyond_bg);
        }
    }

    /**
     * 更新显示数据，数据是step count 和 week
     * @param stepCount
     * @param goalStep
     * @param weekName
     */
    public void setData(int stepCount, int goalStep, String weekName) {
        this.stepCount = stepCount;
        this.goalSteps = goalStep;
        this.weekName = weekName;
        refreshBar();
    }

    /**
     * 选中单个柱状图
     */
    public void select() {
        selected = true;
        refreshBar();
    }

    /**
     * 取消选择,重设回未选择状态
     */
    public void deselect() {
        selected = false;
        refreshBar();
    }
}
