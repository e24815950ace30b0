/*
 * Connects CommonToolActivity's back and search icons, title, right-side text and fragment frame
 * fields to required, typed views found under source, and nulls them on unbind. The frame bound
 * here is found by the same id that switchFragment uses to place its fragments.
 */
package com.belrebex.qoffice.biz.work;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class CommonToolActivity_ViewBinding implements Unbinder {
  private CommonToolActivity target;

  public CommonToolActivity_ViewBinding(CommonToolActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", FontIcon.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.searchFi = Utils.findRequiredViewAsType(source, R.id.search_fi, "field 'searchFi'", FontIcon.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CommonToolActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.rightTv = null;
    target.searchFi = null;
    target.frameLayout = null;
  }
}
