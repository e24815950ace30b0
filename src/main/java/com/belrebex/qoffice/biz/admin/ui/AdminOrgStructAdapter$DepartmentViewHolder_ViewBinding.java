/*
 * Fills a DepartmentViewHolder's four view fields from its row view when the holder's constructor
 * calls ButterKnife.bind; a missing id throws at that point. unbind nulls the same fields and may
 * run only once.
 */
package com.belrebex.qoffice.biz.admin.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class AdminOrgStructAdapter$DepartmentViewHolder_ViewBinding implements Unbinder {
  private AdminOrgStructAdapter.DepartmentViewHolder target;

  public AdminOrgStructAdapter$DepartmentViewHolder_ViewBinding(
      AdminOrgStructAdapter.DepartmentViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.tv_user_count, "field 'count'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // root_item comes from the app's resource package, the other ids from the base package.
    target.rootItem = Utils.findRequiredView(source, com.belrebex.uban.R.id.root_item, "field 'rootItem'");
  }

  @Override
  public void unbind() {
    AdminOrgStructAdapter.DepartmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.count = null;
    target.line = null;
    target.rootItem = null;
  }
}
