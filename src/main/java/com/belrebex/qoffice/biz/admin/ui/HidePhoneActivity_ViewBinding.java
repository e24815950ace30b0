/*
 * Binds the views of a HidePhoneActivity layout to that activity's fields, and clears them again.
 * The constructor looks up five views in the given root by id, and ButterKnife throws if one is
 * missing or has the wrong type. unbind nulls the same fields and works only once, because it
 * clears target first.
 */
package com.belrebex.qoffice.biz.admin.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.ItemMenuView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class HidePhoneActivity_ViewBinding implements Unbinder {
  private HidePhoneActivity target;

  public HidePhoneActivity_ViewBinding(HidePhoneActivity target, View source) {
    this.target = target;

    target.hidePhoneItem = Utils.findRequiredViewAsType(source, R.id.hide_phone_item, "field 'hidePhoneItem'", ItemMenuView.class);
    target.deptLayout = Utils.findRequiredViewAsType(source, R.id.dept_layout, "field 'deptLayout'", LinearLayout.class);
    target.deptNameTv = Utils.findRequiredViewAsType(source, R.id.dept_name_tv, "field 'deptNameTv'", TextView.class);
    target.moreIcon = Utils.findRequiredViewAsType(source, R.id.more_view, "field 'moreIcon'", FontIcon.class);
    // addBtn is stored as a plain View with no cast, and its id comes from the base module's
    // resources rather than this module's R.
    target.addBtn = Utils.findRequiredView(source, com.belrebex.base.R.id.add_btn, "field 'addBtn'");
  }

  @Override
  public void unbind() {
    HidePhoneActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hidePhoneItem = null;
    target.deptLayout = null;
    target.deptNameTv = null;
    target.moreIcon = null;
    target.addBtn = null;
  }
}
