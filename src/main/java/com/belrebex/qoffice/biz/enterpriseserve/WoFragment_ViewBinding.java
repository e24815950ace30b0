/*
 * Binds WoFragment's views by id, requiring redDot, mRecycleView and the setting button, and
 * routes setting-button clicks to onSettingClicked through a debouncing listener; unbind later
 * drops all of these references.
 */
package com.belrebex.qoffice.biz.enterpriseserve;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.pullrv.PullRecycleView;
import com.belrebex.uban.R;

public class WoFragment_ViewBinding implements Unbinder {
  private WoFragment target;

  private View settingButton;

  public WoFragment_ViewBinding(final WoFragment target, View source) {
    this.target = target;

    View view;
    target.redDot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'redDot'", ImageView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.prv_work_list, "field 'mRecycleView'", PullRecycleView.class);
    view = Utils.findRequiredView(source, R.id.setting_btn, "method 'onSettingClicked'");
    // Kept only so unbind can detach the click listener.
    settingButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WoFragment target = this.target;
    // Unbind works once: the target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.redDot = null;
    target.mRecycleView = null;

    settingButton.setOnClickListener(null);
    settingButton = null;
  }
}
