/*
 * Draws the last seven days as a row of PedometerBarView bars with a horizontal line marking the
 * goal. setWeekData and setGoal both set maxSteps to the larger of the goal and every day's count,
 * then call layoutBars. layoutBars rebuilds all bars against that shared maximum, positions the
 * goal line and records each bar's touch rectangle once it is laid out. Every touch is
 * intercepted. A press or move selects the bar whose rectangle contains the finger, and lifting or
 * cancelling clears the selection. setGoal writes the goal into the profile object from
 * StepManager.
 */
package com.belrebex.pedometer;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.pedometer.data.StepManager;
import com.belrebex.pedometer.model.PedometerProfile;
import com.belrebex.pedometer.model.WeekData;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.file.EventTracker;

import java.util.List;

/**
 * 近7天运动步数柱状图
 */

public class PedometerHistogramView extends LinearLayout {
    @BindView(R.id.ll_histogram)
    LinearLayout                       mHistogramLayout;
    @BindView(R.id.tv_target_step)
    TextView                           mTvTargetStep;
    @BindView(R.id.v_target_line)
    View                               mTargetLine;
    /**
     * Both arrays have seven slots, indexed in the same order as weekDataList.
     */
    private PedometerBarView[]         barViews    = new PedometerBarView[7];
    /**
     * A slot stays null until its bar has been laid out with a non-zero top, and a null slot is
     * skipped by onTouchEvent.
     */
    private Rect[]                     barHitRects = new Rect[7];
    private float                      barMaxHeight;
    private PedometerProfile           profile;
    private Context                    context;
    private int                        maxSteps;
    /**
     * A 30dp shift added to both the left and right edges of every hit rectangle.
     */
    private int                        hitRectOffset;
    private List<WeekData>             weekDataList;

    public PedometerHistogramView(Context context) {
        this(context, null);
    }

    public PedometerHistogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PedometerHistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.pedometer_histogram, this));
        profile = StepManager.getInstance().getProfile();
        barMaxHeight = context.getResources().getDimension(R.dimen.pedometer_bar_height);
        hitRectOffset = DensityUtils.dpToPx(getContext(), 30);
    }

    /**
     * 设置data，weekList中的week和step是一一对应的
     *
     * @param weekList
     */
    public void setWeekData(List<WeekData> weekList) {
        weekDataList = weekList;
        // Starting from the goal keeps the goal line inside the chart even when every day falls
        // short of it. For example, goal 8000 and a best day of 12000 give maxSteps 12000.
        maxSteps = profile.getGoal();
        for (WeekData weekData : weekList) {
            if (weekData.stepCount > maxSteps) {
                maxSteps = weekData.stepCount;//将最大值作为分母计算百分比
            }
        }
        layoutBars();
    }

    private void layoutBars() {
        double scale = (double) barMaxHeight / maxSteps;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTargetLine.getLayoutParams();
        // The line sits at the goal's scaled height plus 34dp. Example: 300px bar height, maxSteps
        // 12000 and goal 8000 give 200px + 34dp.
        layoutParams.bottomMargin = (int) (scale * profile.getGoal()) + DensityUtils.dpToPx(context, 34);
        // Bars are recreated on each call rather than updated in place.
        mHistogramLayout.removeAllViews();
        if (weekDataList != null) {
            for (int i = 0; i < weekDataList.size(); i++) {
                barViews[i] = new PedometerBarView(context, null);
                LayoutParams layout = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F);
                layout.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                barViews[i].setLayoutParams(layout);
                // maxSteps is passed as goalStep, so every bar scales against the same maximum as
                // the goal line.
                barViews[i].setData(weekDataList.get(i).stepCount, maxSteps, weekDataList.get(i).weekName);
                mHistogramLayout.addView(barViews[i]);
                final int index = i;
                // Posting defers the read until after layout, when getLeft, getTop and related
                // values are set. If top is still 0, no rectangle is created and any earlier one
                // stays in place.
                barViews[i].post(new Runnable() {
                    @Override
                    public void run() {
                        if (barViews[index].getTop() != 0) {
                            barHitRects[index] = new Rect(barViews[index].getLeft() + hitRectOffset, barViews[index].getTop(),
                                    barViews[index].getRight() + hitRectOffset, barViews[index].getBottom());
                        }
                    }
                });
            }
        }
        requestLayout();
    }

    /**
     * goalStep is only the label text and goal is the stored value. maxSteps is recomputed as in
     * setWeekData, but a null list is tolerated.
     */
    public void setGoal(int goal, String goalStep) {
        mTvTargetStep.setText(getResources().getString(R.string.pedometer_goal, goalStep));
        profile.setGoal(goal);
        maxSteps = profile.getGoal();
        if (weekDataList != null) {
            for (WeekData weekData : weekDataList) {
                if (weekData.stepCount > maxSteps) {
                    maxSteps = weekData.stepCount;//将最大值作为分母计算百分比
                }
            }
        }
        layoutBars();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            // After logging, ACTION_DOWN falls through into the ACTION_MOVE handling, so the first
            // touch also selects a bar.
            case MotionEvent.ACTION_DOWN:
                EventTracker.onEvent(AnalyticsEvents.PEDOMETER_HISTOGRAM_TOUCH);
            case MotionEvent.ACTION_MOVE: {
                // Clearing first leaves at most one bar selected. The first rectangle containing
                // the point wins, and its break leaves the switch.
                resetBars();
                if (barHitRects[0] != null && barHitRects[0].contains(x, y)) {
                    barViews[0].select();
                    break;
                }
                if (barHitRects[1] != null && barHitRects[1].contains(x, y)) {
                    barViews[1].select();
                    break;
                }
                if (barHitRects[2] != null && barHitRects[2].contains(x, y)) {
                    barViews[2].select();
                    break;
                }
                if (barHitRects[3] != null && barHitRects[3].contains(x, y)) {
                    barViews[3].select();
                    break;
                }
                if (barHitRects[4] != null && barHitRects[4].contains(x, y)) {
                    barViews[4].select();
                    break;
                }
                if (barHitRects[5] != null && barHitRects[5].contains(x, y)) {
                    barViews[5].select();
                    break;
                }
                if (barHitRects[6] != null && barHitRects[6].contains(x, y)) {
                    barViews[6].select();
                    break;
                }
            }
            break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                resetBars();
                break;
        }
        // Returning true keeps the move and up events coming to this view.
        return true;
    }

    public void resetBars() {
        if (barViews != null && barViews.length > 0) {
            for (PedometerBarView barView : barViews) {
                if (barView != null) {
                    barView.deselect();
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {//onInterceptTouchEvent会触发onTouchEvent
        // Intercepting everything keeps touches away from the child bars, so this view's
        // onTouchEvent handles them all.
        return true;
    }
}
