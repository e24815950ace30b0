/*
 * Generated ButterKnife binder that finds GoalActivity's five views by id and assigns them to its
 * fields. It routes clicks on the OK and back buttons to onClickBtnOk and back through debouncing
 * listeners. unbind reverses all of this and can run only once.
 */
package com.belrebex.pedometer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.pedometer.widget.PedometerSectionSeekBar;

public class GoalActivity_ViewBinding implements Unbinder {
    private GoalActivity target;

    /**
     * The clicked views are kept only so unbind can detach their listeners.
     */
    private View btnOkView;

    private View backView;

    public GoalActivity_ViewBinding(final GoalActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted text names the field in that error.
        target.tvGoal = Utils.findRequiredViewAsType(source, R.id.tv_goal, "field 'tvGoal'", TextView.class);
        target.tvConsume = Utils.findRequiredViewAsType(source, R.id.txt_consume, "field 'tvConsume'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.txt_step, "field 'tvDistance'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.txt_step_time, "field 'tvTime'", TextView.class);
        target.mSectionSeekBar = Utils.findRequiredViewAsType(source, R.id.ssb_progress, "field 'mSectionSeekBar'", PedometerSectionSeekBar.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClickBtnOk'");
        btnOkView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before the next frame, so a
        // quick double tap calls onClickBtnOk only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickBtnOk();
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        GoalActivity target = this.target;
        // A second unbind throws here because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGoal = null;
        target.tvConsume = null;
        target.tvDistance = null;
        target.tvTime = null;
        target.mSectionSeekBar = null;

        // Removing the listeners stops the buttons from keeping the activity reachable after
        // unbind.
        btnOkView.setOnClickListener(null);
        btnOkView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
