/*
 * Binds the more-link row's single view: the constructor looks up more_tv in the inflated row and
 * stores it in the holder's moreTv, failing if the id is missing, and unbind clears it once,
 * throwing on any later call.
 */
package com.belrebex.qoffice.biz.orderphonemeeting.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class OrderListAdapter$MoreViewHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.MoreViewHolder target;

  public OrderListAdapter$MoreViewHolder_ViewBinding(OrderListAdapter.MoreViewHolder target,
      View source) {
    this.target = target;

    target.moreTv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'moreTv'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListAdapter.MoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreTv = null;
  }
}
