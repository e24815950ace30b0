/*
 * Binds the date TextView of a TrailRecordAdapter header row from its inflated view, and clears
 * that reference again on unbind.
 */
package com.belrebex.qoffice.biz.trail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class TrailRecordAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private TrailRecordAdapter.HeaderHolder target;

  public TrailRecordAdapter$HeaderHolder_ViewBinding(TrailRecordAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
  }

  @Override
  public void unbind() {
    TrailRecordAdapter.HeaderHolder target = this.target;
    // A second unbind finds the target already cleared and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
  }
}
