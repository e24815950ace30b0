/*
 * Connects a ForbidMainActivity to its inflated views. It assigns the forbidden-users RecyclerView
 * field and sends debounced taps on the add view and the back view to addUser and clickBack.
 * unbind clears the field and both listeners, and is allowed only once.
 */
package com.belrebex.qoffice.biz.circle.ui.admin;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class ForbidMainActivity_ViewBinding implements Unbinder {
  private ForbidMainActivity target;

  private View addLayoutView;

  private View backView;

  public ForbidMainActivity_ViewBinding(final ForbidMainActivity target, View source) {
    this.target = target;

    View view;
    target.mRvForbidUsers = Utils.findRequiredViewAsType(source, R.id.rv_forbid_users, "field 'mRvForbidUsers'", RecyclerView.class);
    // This id comes from the base module's R class, while the others come from the app's R.
    view = Utils.findRequiredView(source, com.belrebex.base.R.id.add_layout, "method 'addUser'");
    addLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    ForbidMainActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvForbidUsers = null;

    addLayoutView.setOnClickListener(null);
    addLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
