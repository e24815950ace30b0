/*
 * Stores the organization container layout in OtherOrgActivity's field, failing if it is missing
 * or not a LinearLayout, and nulls it on a single permitted unbind.
 */
package com.belrebex.qoffice.biz.main.contacts;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class OtherOrgActivity_ViewBinding implements Unbinder {
  private OtherOrgActivity target;

  public OtherOrgActivity_ViewBinding(OtherOrgActivity target, View source) {
    this.target = target;

    target.orgLayout = Utils.findRequiredViewAsType(source, R.id.org_layout, "field 'orgLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OtherOrgActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orgLayout = null;
  }
}
