/*
 * Binds the three views of a remind content row to their ContentViewHolder fields, and clears them
 * again. The constructor looks up each view in the row by resource id. unbind may run only once
 * per binder.
 */
package com.belrebex.qoffice.biz.workbench.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class RemindListAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is set to null on unbind, and a second unbind call throws.
   */
  private RemindListAdapter.ContentViewHolder target;

  public RemindListAdapter$ContentViewHolder_ViewBinding(RemindListAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    // The time label's id comes from the base module's R, while the other two ids come from the
    // uban R.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.dataLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.data_layout, "field 'dataLayout'", LinearLayout.class);
    target.mDivider = Utils.findRequiredView(source, com.belrebex.uban.R.id.view_divider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    RemindListAdapter.ContentViewHolder target = this.target;
    // A second unbind call ends here with the exception, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.dataLayout = null;
    target.mDivider = null;
  }
}
