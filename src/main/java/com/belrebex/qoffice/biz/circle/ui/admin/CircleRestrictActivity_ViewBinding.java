/*
 * Binds CircleRestrictActivity's RecyclerView field and attaches debouncing click listeners that
 * send taps on the add-user and add-department rows to addUsers and addDepts. unbind clears the
 * field and both listeners.
 */
package com.belrebex.qoffice.biz.circle.ui.admin;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class CircleRestrictActivity_ViewBinding implements Unbinder {
  private CircleRestrictActivity target;

  private View addUserView;

  private View addDeptView;

  public CircleRestrictActivity_ViewBinding(final CircleRestrictActivity target, View source) {
    this.target = target;

    View view;
    // Throws if rv_restrict is absent or is not a RecyclerView, so the layout must provide it.
    target.mRvRestrict = Utils.findRequiredViewAsType(source, R.id.rv_restrict, "field 'mRvRestrict'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_user_layout, "method 'addUsers'");
    addUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addUsers();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_dept_layout, "method 'addDepts'");
    addDeptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addDepts();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be nulled first while the activity's view field is still
    // cleared below.
    CircleRestrictActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRestrict = null;

    // Detaching the listeners drops the inner classes that capture target.
    addUserView.setOnClickListener(null);
    addUserView = null;
    addDeptView.setOnClickListener(null);
    addDeptView = null;
  }
}
