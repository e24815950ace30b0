/*
 * Binds and clears the annotated view fields of WorkShortcutGroupView for ButterKnife: the
 * constructor looks up each id in the source view and casts it to the field's type, and unbind
 * sets those fields back to null.
 */
package com.belrebex.qoffice.biz.work.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class WorkShortcutGroupView_ViewBinding implements Unbinder {
  private WorkShortcutGroupView target;

  /**
   * Each lookup is required, so a layout missing one of these ids fails here instead of leaving a
   * null field.
   */
  public WorkShortcutGroupView_ViewBinding(WorkShortcutGroupView target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.editFi = Utils.findRequiredViewAsType(source, R.id.edit_fi, "field 'editFi'", FontIcon.class);
    target.deleteFi = Utils.findRequiredViewAsType(source, R.id.delete_fi, "field 'deleteFi'", FontIcon.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkShortcutGroupView target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.editFi = null;
    target.deleteFi = null;
    target.recyclerView = null;
    target.descTv = null;
  }
}
