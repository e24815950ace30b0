/*
 * Fills a HeadTitleBar's five bound view fields from a root view by id and clears them again on
 * unbind. No click listeners are attached here; the bar sets its back listener through its own
 * method.
 */
package com.belrebex.qoffice.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.fonticon.FontIcon;

public class HeadTitleBar_ViewBinding implements Unbinder {
  private HeadTitleBar target;

  public HeadTitleBar_ViewBinding(HeadTitleBar target, View source) {
    this.target = target;

    target.backFi = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.back_fi, "field 'backFi'", FontIcon.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.right_tv, "field 'rightTv'", TextView.class);
    target.rightFi = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.right_fi, "field 'rightFi'", FontIcon.class);
    // bottomLine is a plain View field, so it is looked up without a type check.
    target.bottomLine = Utils.findRequiredView(source, com.belrebex.uban.R.id.bottom_line, "field 'bottomLine'");
  }

  @Override
  public void unbind() {
    HeadTitleBar target = this.target;
    // A second unbind finds target already null and fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backFi = null;
    target.titleTv = null;
    target.rightTv = null;
    target.rightFi = null;
    target.bottomLine = null;
  }
}
