/*
 * Finds the time label, data layout and divider in a ContentViewHolder's item view by id and
 * assigns them to its fields, failing if a required view is missing. unbind clears those fields
 * again.
 */
package com.belrebex.qoffice.biz.workbench.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class MeetingListAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private MeetingListAdapter.ContentViewHolder target;

  public MeetingListAdapter$ContentViewHolder_ViewBinding(MeetingListAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.dataLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.data_layout, "field 'dataLayout'", LinearLayout.class);
    target.mDivider = Utils.findRequiredView(source, com.belrebex.uban.R.id.view_divider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    MeetingListAdapter.ContentViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.dataLayout = null;
    target.mDivider = null;
  }
}
