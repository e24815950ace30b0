/*
 * Connects AddViewHolder to its inflated row: the constructor looks up option_fi as a FontIcon and
 * name_tv as a TextView by id and stores them in the holder, and each lookup fails if its view is
 * missing; unbind nulls both fields.
 */
package com.belrebex.qoffice.biz.orderphonemeeting.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class OrderPhoneMemberAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private OrderPhoneMemberAdapter.AddViewHolder target;

  public OrderPhoneMemberAdapter$AddViewHolder_ViewBinding(
      OrderPhoneMemberAdapter.AddViewHolder target, View source) {
    this.target = target;

    target.optionFi = Utils.findRequiredViewAsType(source, R.id.option_fi, "field 'optionFi'", FontIcon.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderPhoneMemberAdapter.AddViewHolder target = this.target;
    // Target is cleared before the fields, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionFi = null;
    target.nameTv = null;
  }
}
