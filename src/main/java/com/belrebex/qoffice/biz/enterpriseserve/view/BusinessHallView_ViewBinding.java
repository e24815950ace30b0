/*
 * Binds BusinessHallView's pager, content layout and the bill and flow text views to views found
 * in the inflated layout, and nulls them on unbind.
 */
package com.belrebex.qoffice.biz.enterpriseserve.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class BusinessHallView_ViewBinding implements Unbinder {
  private BusinessHallView target;

  /**
   * Every lookup is required and type-checked, so the layout must contain all six ids, including
   * content_layout from the base module's R, with the declared view types, or construction throws.
   */
  public BusinessHallView_ViewBinding(BusinessHallView target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPager'", ViewPager.class);
    target.layout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.content_layout, "field 'layout'", LinearLayout.class);
    target.billTv = Utils.findRequiredViewAsType(source, R.id.bill_tv, "field 'billTv'", TextView.class);
    target.billView = Utils.findRequiredViewAsType(source, R.id.bill_view, "field 'billView'", TextView.class);
    target.flowTv = Utils.findRequiredViewAsType(source, R.id.flow_tv, "field 'flowTv'", TextView.class);
    target.flowView = Utils.findRequiredViewAsType(source, R.id.flow_view, "field 'flowView'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessHallView target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so BusinessHallView methods that touch them, such as
    // setData, would throw NullPointerException.
    target.viewPager = null;
    target.layout = null;
    target.billTv = null;
    target.billView = null;
    target.flowTv = null;
    target.flowView = null;
  }
}
