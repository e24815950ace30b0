/*
 * Binds the section-title row: the constructor finds title_tv in the row and assigns it to the
 * holder's titleTv, throwing if it is absent, and unbind nulls it, throwing if the binding was
 * already cleared.
 */
package com.belrebex.qoffice.biz.orderphonemeeting.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class OrderListAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.TitleViewHolder target;

  public OrderListAdapter$TitleViewHolder_ViewBinding(OrderListAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
