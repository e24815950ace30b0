/*
 * Connects the three views of a NewWorkSettingAdapter header row to the holder's fields, looking
 * each one up by id under the row's root view. unbind then nulls those fields and drops the stored
 * target, so the two must run in that order.
 */
package com.belrebex.qoffice.biz.work.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class NewWorkSettingAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private NewWorkSettingAdapter.HeaderViewHolder target;

  public NewWorkSettingAdapter$HeaderViewHolder_ViewBinding(
      NewWorkSettingAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.addedCardTv = Utils.findRequiredViewAsType(source, R.id.added_card_tv, "field 'addedCardTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.notAddTv = Utils.findRequiredViewAsType(source, R.id.not_add_tv, "field 'notAddTv'", TextView.class);
  }

  @Override
  public void unbind() {
    NewWorkSettingAdapter.HeaderViewHolder target = this.target;
    // The target is cleared on the first call, so a second unbind finds it null and throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addedCardTv = null;
    target.recyclerView = null;
    target.notAddTv = null;
  }
}
