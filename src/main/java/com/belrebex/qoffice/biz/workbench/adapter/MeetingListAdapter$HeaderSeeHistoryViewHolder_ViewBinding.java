/*
 * Finds the see-history layout in a HeaderSeeHistoryViewHolder's item view and assigns it to the
 * holder's field, failing if it is missing. unbind clears it.
 */
package com.belrebex.qoffice.biz.workbench.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class MeetingListAdapter$HeaderSeeHistoryViewHolder_ViewBinding implements Unbinder {
  private MeetingListAdapter.HeaderSeeHistoryViewHolder target;

  public MeetingListAdapter$HeaderSeeHistoryViewHolder_ViewBinding(MeetingListAdapter.HeaderSeeHistoryViewHolder target,
      View source) {
    this.target = target;

    target.seeHistoryLayout = Utils.findRequiredViewAsType(source, R.id.see_history_layout, "field 'seeHistoryLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MeetingListAdapter.HeaderSeeHistoryViewHolder target = this.target;
    // A repeated unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seeHistoryLayout = null;
  }
}
