/*
 * Connects the views of one day cell to the fields of WeekListAdapter.ScheduleHolder. The
 * constructor fills them from the cell's view tree, and unbind sets them back to null, throwing if
 * the bindings were already cleared.
 */
package com.belrebex.qoffice.biz.workbench.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class WeekListAdapter$ScheduleHolder_ViewBinding implements Unbinder {
  private WeekListAdapter.ScheduleHolder target;

  public WeekListAdapter$ScheduleHolder_ViewBinding(WeekListAdapter.ScheduleHolder target, View source) {
    this.target = target;

    // viewToday is looked up as a plain View with no type check; the other four are checked
    // against the class given and throw if missing or of another type.
    target.viewToday = Utils.findRequiredView(source, R.id.view_today, "field 'viewToday'");
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtWeek = Utils.findRequiredViewAsType(source, R.id.txt_week, "field 'txtWeek'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_schedule_container, "field 'llContainer'", LinearLayout.class);
    target.txtEmptyView = Utils.findRequiredViewAsType(source, R.id.txt_empty_view, "field 'txtEmptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    WeekListAdapter.ScheduleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewToday = null;
    target.txtDate = null;
    target.txtWeek = null;
    target.llContainer = null;
    target.txtEmptyView = null;
  }
}
