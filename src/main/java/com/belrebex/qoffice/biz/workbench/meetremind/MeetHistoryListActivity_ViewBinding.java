/*
 * Fills MeetHistoryListActivity's recyclerView from the inflated layout and clears it again on
 * unbind.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of MeetHistoryListActivity and wires its click handlers; unbind() undoes all of it.
 */
public class MeetHistoryListActivity_ViewBinding implements Unbinder {
  private MeetHistoryListActivity target;

  public MeetHistoryListActivity_ViewBinding(final MeetHistoryListActivity target, View source) {
    this.target = target;

    // Throws if recycler_view is missing from source or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MeetHistoryListActivity target = this.target;
    // A second unbind call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
