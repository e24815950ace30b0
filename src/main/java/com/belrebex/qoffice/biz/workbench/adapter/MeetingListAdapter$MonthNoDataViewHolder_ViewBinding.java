/*
 * Finds the time label in a MonthNoDataViewHolder's item view and assigns it to the holder,
 * failing if it is missing. unbind clears it and throws if it is called twice.
 */
package com.belrebex.qoffice.biz.workbench.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class MeetingListAdapter$MonthNoDataViewHolder_ViewBinding implements Unbinder {
  private MeetingListAdapter.MonthNoDataViewHolder target;

  public MeetingListAdapter$MonthNoDataViewHolder_ViewBinding(MeetingListAdapter.MonthNoDataViewHolder target,
      View source) {
    this.target = target;

    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MeetingListAdapter.MonthNoDataViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
  }
}
