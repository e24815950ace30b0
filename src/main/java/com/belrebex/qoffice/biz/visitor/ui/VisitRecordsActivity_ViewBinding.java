/*
 * Looks up VisitRecordsActivity's tab layout and view pager in the given view and assigns them,
 * failing at once if either id is missing. unbind nulls both fields and drops the stored target.
 */
package com.belrebex.qoffice.biz.visitor.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.designtablayout.TabLayout;

public class VisitRecordsActivity_ViewBinding implements Unbinder {
  private VisitRecordsActivity target;

  public VisitRecordsActivity_ViewBinding(VisitRecordsActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    VisitRecordsActivity target = this.target;
    // Calling unbind twice throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
