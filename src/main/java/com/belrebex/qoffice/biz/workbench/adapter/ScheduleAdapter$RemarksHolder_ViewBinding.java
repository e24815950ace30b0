/*
 * Binds a RemarksHolder's two LinearLayout fields to views inside the remarks row and releases
 * them on unbind; a second unbind throws because target is already null.
 */
package com.belrebex.qoffice.biz.workbench.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class ScheduleAdapter$RemarksHolder_ViewBinding implements Unbinder {
  private ScheduleAdapter.RemarksHolder target;

  /**
   * Each lookup throws when the id is missing from source or the view found is not a LinearLayout,
   * so a mismatched layout fails here at construction.
   */
  public ScheduleAdapter$RemarksHolder_ViewBinding(ScheduleAdapter.RemarksHolder target, View source) {
    this.target = target;

    target.mLlRemarksContainer = Utils.findRequiredViewAsType(source, R.id.ll_remarks_container, "field 'mLlRemarksContainer'", LinearLayout.class);
    target.mLlAddRemarks = Utils.findRequiredViewAsType(source, R.id.ll_add_remarks, "field 'mLlAddRemarks'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ScheduleAdapter.RemarksHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlRemarksContainer = null;
    target.mLlAddRemarks = null;
  }
}
