/*
 * Binds the "see history" header's layout to HeaderSeeHistoryViewHolder, and releases it in
 * unbind. The holder's constructor sets its click listener on this field right after binding, so
 * the field must be set here.
 */
package com.belrebex.qoffice.biz.workbench.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class RemindListAdapter$HeaderSeeHistoryViewHolder_ViewBinding implements Unbinder {
  private RemindListAdapter.HeaderSeeHistoryViewHolder target;

  public RemindListAdapter$HeaderSeeHistoryViewHolder_ViewBinding(
      RemindListAdapter.HeaderSeeHistoryViewHolder target, View source) {
    this.target = target;

    // The view is required and cast to LinearLayout; a missing or differently typed view fails at
    // bind time.
    target.seeHistoryLayout = Utils.findRequiredViewAsType(source, R.id.see_history_layout, "field 'seeHistoryLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RemindListAdapter.HeaderSeeHistoryViewHolder target = this.target;
    // Guards against a repeated unbind, which would otherwise clear an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seeHistoryLayout = null;
  }
}
