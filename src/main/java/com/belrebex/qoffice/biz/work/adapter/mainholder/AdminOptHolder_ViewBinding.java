/*
 * Fills AdminOptHolder's container field from the item view and sets it back to null on unbind; a
 * second unbind call throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.work.adapter.mainholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class AdminOptHolder_ViewBinding implements Unbinder {
  private AdminOptHolder target;

  public AdminOptHolder_ViewBinding(AdminOptHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if ll_container is absent or is not a LinearLayout.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdminOptHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
  }
}
