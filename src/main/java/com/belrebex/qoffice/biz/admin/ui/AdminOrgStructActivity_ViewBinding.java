/*
 * Connects AdminOrgStructActivity's annotated fields to the views in its layout and sends clicks
 * on its five buttons to onViewClicked. ButterKnife.bind in the activity's onCreate finds this
 * class by name and runs the constructor, and unbind undoes each step.
 */
package com.belrebex.qoffice.biz.admin.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class AdminOrgStructActivity_ViewBinding implements Unbinder {
  private AdminOrgStructActivity target;

  /**
   * The clickable views are held apart from the target's fields so that unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View viewBack;

  private View viewAddUserBtn;

  private View viewAddDeptBtn;

  private View viewDelDeptBtn;

  private View viewEditDeptBtn;

  public AdminOrgStructActivity_ViewBinding(final AdminOrgStructActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing from the layout, and
    // castView throws when the view has another type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FontIcon.class);
    viewBack = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first,
    // so a double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title id comes from a different resource package than the other views.
    target.title = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'listView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_user_btn, "field 'addUserBtn' and method 'onViewClicked'");
    target.addUserBtn = Utils.castView(view, R.id.add_user_btn, "field 'addUserBtn'", TextView.class);
    viewAddUserBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_dept_btn, "field 'addDeptBtn' and method 'onViewClicked'");
    target.addDeptBtn = Utils.castView(view, R.id.add_dept_btn, "field 'addDeptBtn'", TextView.class);
    viewAddDeptBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_dept_btn, "field 'delDeptBtn' and method 'onViewClicked'");
    // delDeptBtn and editDeptLayout are plain Views, so no cast is made.
    target.delDeptBtn = view;
    viewDelDeptBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_dept_btn, "field 'editDeptLayout' and method 'onViewClicked'");
    target.editDeptLayout = view;
    viewEditDeptBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdminOrgStructActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.listView = null;
    target.addUserBtn = null;
    target.addDeptBtn = null;
    target.delDeptBtn = null;
    target.editDeptLayout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAddUserBtn.setOnClickListener(null);
    viewAddUserBtn = null;
    viewAddDeptBtn.setOnClickListener(null);
    viewAddDeptBtn = null;
    viewDelDeptBtn.setOnClickListener(null);
    viewDelDeptBtn = null;
    viewEditDeptBtn.setOnClickListener(null);
    viewEditDeptBtn = null;
  }
}
