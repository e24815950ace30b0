/*
 * Binds AppLayoutView's titleTv and appList to views found in the inflated layout and clears them
 * again on unbind.
 */
package com.belrebex.qoffice.biz.enterpriseserve.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class AppLayoutView_ViewBinding implements Unbinder {
  private AppLayoutView target;

  /**
   * Each lookup is required, so a layout missing R.id.title_tv or R.id.app_list, or holding a view
   * of another type there, fails here with an exception.
   */
  public AppLayoutView_ViewBinding(AppLayoutView target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.appList = Utils.findRequiredViewAsType(source, R.id.app_list, "field 'appList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppLayoutView target = this.target;
    // A second unbind call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.appList = null;
  }
}
