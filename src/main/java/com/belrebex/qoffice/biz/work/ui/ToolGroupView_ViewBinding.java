/*
 * Attaches a ToolGroupView to its inflated layout. The constructor finds the title, description,
 * edit and delete icons and the grid by id inside source, and it throws if one is missing or has
 * the wrong type. unbind nulls those fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.belrebex.qoffice.biz.work.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class ToolGroupView_ViewBinding implements Unbinder {
  private ToolGroupView target;

  public ToolGroupView_ViewBinding(ToolGroupView target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.editFi = Utils.findRequiredViewAsType(source, R.id.edit_fi, "field 'editFi'", FontIcon.class);
    target.deleteFi = Utils.findRequiredViewAsType(source, R.id.delete_fi, "field 'deleteFi'", FontIcon.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ToolGroupView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.descTv = null;
    target.editFi = null;
    target.deleteFi = null;
    target.recyclerView = null;
  }
}
