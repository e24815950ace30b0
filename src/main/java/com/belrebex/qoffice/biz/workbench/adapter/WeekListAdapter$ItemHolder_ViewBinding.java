/*
 * Connects the views of one schedule-entry row to the fields of WeekListAdapter.ItemHolder. The
 * constructor fills the five fields from the row's view tree, and unbind sets them back to null.
 * unbind may run only once; a second call finds the target already cleared and throws.
 */
package com.belrebex.qoffice.biz.workbench.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class WeekListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private WeekListAdapter.ItemHolder target;

  public WeekListAdapter$ItemHolder_ViewBinding(WeekListAdapter.ItemHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view found is not of the requested class.
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtConflictMark = Utils.findRequiredViewAsType(source, R.id.txt_conflict_mark, "field 'txtConflictMark'", TextView.class);
    target.txtDes = Utils.findRequiredViewAsType(source, R.id.txt_des, "field 'txtDes'", TextView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WeekListAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTime = null;
    target.txtTitle = null;
    target.txtConflictMark = null;
    target.txtDes = null;
    target.mLlRoot = null;
  }
}
