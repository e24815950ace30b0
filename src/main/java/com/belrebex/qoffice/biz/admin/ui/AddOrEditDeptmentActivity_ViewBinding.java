/*
 * Connects the department add/edit screen's layout to its activity. The constructor looks up each
 * required view by id, casts it to the field's widget type and stores it in the activity. It also
 * attaches click forwarders to the parent department row, the save button and the back control.
 * Those three clicked views are kept in fields here so that unbind can detach their listeners
 * later. unbind may run at most once, after the constructor, and it clears both the activity's
 * view fields and the listeners.
 */
package com.belrebex.qoffice.biz.admin.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.ItemMenuView;
import com.belrebex.uban.R;

public class AddOrEditDeptmentActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; finding it null is how a second unbind call is
   * detected.
   */
  private AddOrEditDeptmentActivity activity;

  private View parentDeptItemView;
  private View saveBtnView;
  private View backBtnView;

  public AddOrEditDeptmentActivity_ViewBinding(final AddOrEditDeptmentActivity activity, View source) {
    this.activity = activity;

    activity.deptNameItem = Utils.findRequiredViewAsType(source, R.id.dept_name_item, "field 'deptNameItem'", ItemMenuView.class);
    activity.deptPrincipalItem = Utils.findRequiredViewAsType(source, R.id.dept_principal_item, "field 'deptPrincipalItem'", ItemMenuView.class);
    activity.deptSortItem = Utils.findRequiredViewAsType(source, R.id.dept_sort_item, "field 'deptSortItem'", ItemMenuView.class);
    View view;
    // One lookup serves both the field and the click listener, and the description names both, so
    // a missing view reports everything that needed it.
    view = Utils.findRequiredView(source, R.id.parent_dept_item, "field 'parentDeptItem' and method 'onViewClicked'");
    activity.parentDeptItem = Utils.castView(view, R.id.parent_dept_item, "field 'parentDeptItem'", ItemMenuView.class);
    parentDeptItemView = view;
    // DebouncingOnClickListener drops clicks that land before the main thread gets back to it, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.createGroupItem = Utils.findRequiredViewAsType(source, R.id.create_group_item, "field 'createGroupItem'", ItemMenuView.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    activity.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.groupTip = Utils.findRequiredViewAsType(source, R.id.group_tip, "field 'groupTip'", TextView.class);
    activity.title = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'title'", TextView.class);
    // The back control gets no field on the activity; only its view is kept here. Its click goes
    // to the no-argument onViewClicked overload, not the one taking the view.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddOrEditDeptmentActivity activity = this.activity;
    // Calling unbind twice throws instead of silently doing nothing.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.deptNameItem = null;
    activity.deptPrincipalItem = null;
    activity.deptSortItem = null;
    activity.parentDeptItem = null;
    activity.createGroupItem = null;
    activity.saveBtn = null;
    activity.groupTip = null;
    activity.title = null;

    // Removing the listeners drops their captured reference to the activity, so these views no
    // longer keep it reachable.
    parentDeptItemView.setOnClickListener(null);
    parentDeptItemView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
