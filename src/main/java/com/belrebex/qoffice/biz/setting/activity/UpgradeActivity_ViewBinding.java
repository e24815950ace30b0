/*
 * Connects UpgradeActivity to its layout: the constructor fills tvVersion and tvContent and routes
 * taps on the upgrade button to downloadAndInstall(). unbind() clears both fields and the listener
 * and may run once only.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

/**
 * Binds the upgrade screen's version and description views and its upgrade button.
 */
public class UpgradeActivity_ViewBinding implements Unbinder {
  private UpgradeActivity target;

  private View btnUpgradeView;

  public UpgradeActivity_ViewBinding(final UpgradeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a TextView, naming the field in
    // the message.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvNewVersion, "field 'tvVersion'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvUpgradeContent, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnUpgrade, "method 'downloadAndInstall'");
    btnUpgradeView = view;
    // Debounced, so a quick double tap starts downloadAndInstall() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downloadAndInstall();
      }
    });
  }

  @Override
  public void unbind() {
    UpgradeActivity target = this.target;
    // A second unbind() throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvContent = null;

    // The button reference is kept only so that its listener can be removed here.
    btnUpgradeView.setOnClickListener(null);
    btnUpgradeView = null;
  }
}
