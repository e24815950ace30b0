/*
 * Looks up six views of a SelectTimeView in the given source view at construction, stores them in
 * the widget's fields, and nulls them all in unbind. Each lookup is required: a missing id, or a
 * view of another type, makes construction throw with the field name in the message. The widget
 * reference is held only until unbind.
 */
package com.belrebex.qoffice.biz.workbench.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of SelectTimeView and wires its click handlers; unbind() undoes all of it.
 */
public class SelectTimeView_ViewBinding implements Unbinder {
  private SelectTimeView target;

  public SelectTimeView_ViewBinding(final SelectTimeView target, View source) {
    this.target = target;

    target.startTimeView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.start_time_view, "field 'startTimeView'", TextView.class);
    target.endTimeView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.end_time_view, "field 'endTimeView'", TextView.class);
    // Both layouts are cast to LinearLayout, so the layout file must use that type for these ids.
    target.startTimeLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.start_time_layout, "field 'startTimeLayout'", LinearLayout.class);
    target.startTimeTitleTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.start_time_title_tv, "field 'startTimeTitleTv'", TextView.class);
    target.endTimeLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.end_time_layout, "field 'endTimeLayout'", LinearLayout.class);
    target.endTimeTitleTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.end_time_title_tv, "field 'endTimeTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectTimeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the null check.
    this.target = null;

    target.startTimeView = null;
    target.endTimeView = null;
    target.startTimeLayout = null;
    target.startTimeTitleTv = null;
    target.endTimeLayout = null;
    target.endTimeTitleTv = null;
  }
}
