/*
 * Binds the dial key's single FontIcon to DialHolder.txtNumber and clears it on unbind. A second
 * unbind throws because the target has already been released.
 */
package com.belrebex.qoffice.biz.umeet.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class DialAdapter$DialHolder_ViewBinding implements Unbinder {
  private DialAdapter.DialHolder target;

  public DialAdapter$DialHolder_ViewBinding(DialAdapter.DialHolder target, View source) {
    this.target = target;

    // Throws if the key view has no view with this id or the view is not a FontIcon.
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", FontIcon.class);
  }

  @Override
  public void unbind() {
    DialAdapter.DialHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNumber = null;
  }
}
