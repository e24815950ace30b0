/*
 * Binds PedometerInfoFragment's eleven display views, routes clicks on five rows (back, goal,
 * gender, height, weight) to its onClick, and undoes all of this on unbind. Every lookup is
 * required, so a layout missing any of these ids makes the constructor throw, with the quoted
 * field or method name in the message. The five clickable views are kept in fields so that unbind
 * can remove their listeners.
 */
package com.belrebex.pedometer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.avatar.AvatarImageView;

public class PedometerInfoFragment_ViewBinding implements Unbinder {
    private PedometerInfoFragment target;

    private View backView;
    private View goalView;
    private View genderView;
    private View heightView;
    private View weightView;

    public PedometerInfoFragment_ViewBinding(final PedometerInfoFragment target, View source) {
        this.target = target;

        // Reused for each clickable row in turn; each row is copied to its own field before the
        // variable is overwritten.
        View view;
        target.mIvSenderAvatar = Utils.findRequiredViewAsType(source, R.id.iv_sender_avatar, "field 'mIvSenderAvatar'", AvatarImageView.class);
        target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtName'", TextView.class);
        target.mTxtGoal = Utils.findRequiredViewAsType(source, R.id.txt_goal, "field 'mTxtGoal'", TextView.class);
        target.mTxtGender = Utils.findRequiredViewAsType(source, R.id.txt_gender, "field 'mTxtGender'", TextView.class);
        target.mTxtHeight = Utils.findRequiredViewAsType(source, R.id.txt_height, "field 'mTxtHeight'", TextView.class);
        target.mTxtWeight = Utils.findRequiredViewAsType(source, R.id.txt_weight, "field 'mTxtWeight'", TextView.class);
        target.mTxtTotalDay = Utils.findRequiredViewAsType(source, R.id.txt_total_day, "field 'mTxtTotalDay'", TextView.class);
        target.mTxtTotalKilometer = Utils.findRequiredViewAsType(source, R.id.txt_total_kilometer, "field 'mTxtTotalKilometer'", TextView.class);
        target.mTxtTotalCalorie = Utils.findRequiredViewAsType(source, R.id.txt_total_calorie, "field 'mTxtTotalCalorie'", TextView.class);
        target.mTxtKilUnit = Utils.findRequiredViewAsType(source, R.id.txt_kil_unit, "field 'mTxtKilUnit'", TextView.class);
        target.mTxtCalUnit = Utils.findRequiredViewAsType(source, R.id.txt_cal_unit, "field 'mTxtCalUnit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        // The debouncing listener ignores a click that comes right after another, so a double tap
        // does not open two screens. Every row forwards to the same target.onClick, which chooses
        // the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_goal, "method 'onClick'");
        goalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_gender, "method 'onClick'");
        genderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_height, "method 'onClick'");
        heightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_weight, "method 'onClick'");
        weightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PedometerInfoFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvSenderAvatar = null;
        target.mTxtName = null;
        target.mTxtGoal = null;
        target.mTxtGender = null;
        target.mTxtHeight = null;
        target.mTxtWeight = null;
        target.mTxtTotalDay = null;
        target.mTxtTotalKilometer = null;
        target.mTxtTotalCalorie = null;
        target.mTxtKilUnit = null;
        target.mTxtCalUnit = null;

        // Removing the listeners means the views no longer hold the anonymous listeners, which
        // reference the fragment, after the fragment lets go of its view.
        backView.setOnClickListener(null);
        backView = null;
        goalView.setOnClickListener(null);
        goalView = null;
        genderView.setOnClickListener(null);
        genderView = null;
        heightView.setOnClickListener(null);
        heightView = null;
        weightView.setOnClickListener(null);
        weightView = null;
    }
}
