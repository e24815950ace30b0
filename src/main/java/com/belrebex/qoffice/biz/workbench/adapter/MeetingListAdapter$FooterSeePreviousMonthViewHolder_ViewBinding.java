/*
 * Finds the previous-month layout in a FooterSeePreviousMonthViewHolder's item view and assigns it
 * to the holder's field, failing if it is missing. unbind clears the field.
 */
package com.belrebex.qoffice.biz.workbench.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class MeetingListAdapter$FooterSeePreviousMonthViewHolder_ViewBinding implements Unbinder {
  private MeetingListAdapter.FooterSeePreviousMonthViewHolder target;

  public MeetingListAdapter$FooterSeePreviousMonthViewHolder_ViewBinding(MeetingListAdapter.FooterSeePreviousMonthViewHolder target,
      View source) {
    this.target = target;

    target.previousMonthLayout = Utils.findRequiredViewAsType(source, R.id.previous_month_layout, "field 'previousMonthLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MeetingListAdapter.FooterSeePreviousMonthViewHolder target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previousMonthLayout = null;
  }
}
