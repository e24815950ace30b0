/*
 * Binds the single month label of a "month with no data" row to MonthNoDataViewHolder, and clears
 * it in unbind. The label is later filled with a formatted month each time the row is bound.
 */
package com.belrebex.qoffice.biz.workbench.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class RemindListAdapter$MonthNoDataViewHolder_ViewBinding implements Unbinder {
  private RemindListAdapter.MonthNoDataViewHolder target;

  public RemindListAdapter$MonthNoDataViewHolder_ViewBinding(
      RemindListAdapter.MonthNoDataViewHolder target, View source) {
    this.target = target;

    // Uses the base module's time_tv id, the same one the content row uses for its date label.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RemindListAdapter.MonthNoDataViewHolder target = this.target;
    // Once cleared, the binder cannot be reused; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
  }
}
