/*
 * Wires AboutActivity to its inflated layout. The constructor finds each required view in source,
 * fills the activity's two view fields, and attaches to four views a debouncing click listener
 * that calls the matching activity method. unbind undoes this by detaching the listeners and
 * clearing both fields.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View imgYoubanView;

  private View upgradeView;

  private View newFeatureLayoutView;

  private View welcomeLayoutView;

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field or method when the id is absent from
    // source, so the layout and the activity must stay in step.
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
    target.appDotView = Utils.findRequiredView(source, R.id.app_red_dot, "field 'appDotView'");
    view = Utils.findRequiredView(source, R.id.welcome_layout, "method 'goWelcome'");
    welcomeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goWelcome();
      }
    });
    view = Utils.findRequiredView(source, R.id.new_feature_layout, "method 'goNewFeature'");
    newFeatureLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goNewFeature();
      }
    });
    view = Utils.findRequiredView(source, R.id.upgrade, "method 'upgrade'");
    upgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upgrade();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_youban, "method 'switchLog'");
    imgYoubanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only switchLog receives the clicked view, which it uses to disable clicks and later
        // re-enable them.
        target.switchLog(v);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppName = null;
    target.appDotView = null;

    welcomeLayoutView.setOnClickListener(null);
    welcomeLayoutView = null;
    newFeatureLayoutView.setOnClickListener(null);
    newFeatureLayoutView = null;
    upgradeView.setOnClickListener(null);
    upgradeView = null;
    imgYoubanView.setOnClickListener(null);
    imgYoubanView = null;
  }
}
