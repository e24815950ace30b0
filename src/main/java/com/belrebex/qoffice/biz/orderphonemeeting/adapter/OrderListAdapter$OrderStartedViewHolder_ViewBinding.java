/*
 * Looks up the started-order holder's title, subtitle and time text views in the inflated row by
 * id when constructed, and releases all three on unbind.
 */
package com.belrebex.qoffice.biz.orderphonemeeting.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class OrderListAdapter$OrderStartedViewHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.OrderStartedViewHolder target;

  public OrderListAdapter$OrderStartedViewHolder_ViewBinding(
      OrderListAdapter.OrderStartedViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.subTitleTv = Utils.findRequiredViewAsType(source, R.id.sub_title_tv, "field 'subTitleTv'", TextView.class);
    // time_tv is resolved from com.belrebex.base.R to match the @BindView on timeTv, while title_tv
    // and sub_title_tv come from com.belrebex.uban.R.
    target.timeTv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.time_tv, "field 'timeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Target is read, checked and cleared before the fields are nulled, so a repeated unbind
    // throws IllegalStateException instead of touching a released holder.
    OrderListAdapter.OrderStartedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.subTitleTv = null;
    target.timeTv = null;
  }
}
