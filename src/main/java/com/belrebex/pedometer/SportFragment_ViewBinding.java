/*
 * Wires SportFragment's views and click handlers for ButterKnife. The constructor looks up each
 * required view in the inflated layout and casts it where the field has a concrete type. It also
 * attaches debounced click listeners that forward to the fragment's handlers. The five clickable
 * views are kept so that unbind can detach their listeners. unbind may run only once: it clears
 * the target, sets the fragment's view fields to null and removes each listener.
 */
package com.belrebex.pedometer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.pedometer.widget.PedometerProgress;
import com.belrebex.pedometer.widget.PedometerScrollTxt;

public class SportFragment_ViewBinding implements Unbinder {
  private SportFragment target;

  private View viewHint;

  private View viewBack;

  private View viewSetting;

  private View viewRoundLayout;

  private View viewHelp;

  public SportFragment_ViewBinding(final SportFragment target, View source) {
    this.target = target;

    View view;
    target.histogramView = Utils.findRequiredViewAsType(source, R.id.histogram_view, "field 'histogramView'", PedometerHistogramView.class);
    // tv_hint serves as both a field and a click source, so it is looked up once and reused for
    // the cast and for the listener.
    view = Utils.findRequiredView(source, R.id.tv_hint, "field 'tvHint' and method 'onClick'");
    target.tvHint = Utils.castView(view, R.id.tv_hint, "field 'tvHint'", TextView.class);
    viewHint = view;
    // DebouncingOnClickListener ignores a second click arriving in quick succession, so one quick
    // double tap triggers only one share dialog or pause toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iconShare = Utils.findRequiredViewAsType(source, R.id.icon_share, "field 'iconShare'", FontIcon.class);
    target.pedometerProgress = Utils.findRequiredViewAsType(source, R.id.pedometer_progress, "field 'pedometerProgress'", PedometerProgress.class);
    target.mStepCount = Utils.findRequiredViewAsType(source, R.id.tv_step_count, "field 'mStepCount'", PedometerScrollTxt.class);
    target.mTextStepCount = Utils.findRequiredViewAsType(source, R.id.step_count, "field 'mTextStepCount'", TextView.class);
    target.mTvGoal = Utils.findRequiredViewAsType(source, R.id.tv_goal, "field 'mTvGoal'", TextView.class);
    target.mLowVersionView = Utils.findRequiredView(source, R.id.ll_low_version, "field 'mLowVersionView'");
    target.mTargetLayout = Utils.findRequiredView(source, R.id.target_layout, "field 'mTargetLayout'");
    target.txtResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'txtResult'", TextView.class);
    target.mSdvRedPackage = Utils.findRequiredViewAsType(source, R.id.sdv_red_package, "field 'mSdvRedPackage'", SimpleDraweeView.class);
    // back has no field and only routes taps to onClick, where its id finishes the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_btn, "method 'stepSetting'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stepSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.round_layout, "method 'onPauseClick'");
    viewRoundLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPauseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_help, "method 'showHelp'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHelp();
      }
    });
  }

  @Override
  public void unbind() {
    SportFragment target = this.target;
    // Clearing target first makes any second unbind throw instead of operating on views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.histogramView = null;
    target.tvHint = null;
    target.iconShare = null;
    target.pedometerProgress = null;
    target.mStepCount = null;
    target.mTextStepCount = null;
    target.mTvGoal = null;
    target.mLowVersionView = null;
    target.mTargetLayout = null;
    target.txtResult = null;
    target.mSdvRedPackage = null;

    // Each stored clickable view gets its listener removed so it no longer calls into the
    // fragment.
    viewHint.setOnClickListener(null);
    viewHint = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewRoundLayout.setOnClickListener(null);
    viewRoundLayout = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
  }
}
