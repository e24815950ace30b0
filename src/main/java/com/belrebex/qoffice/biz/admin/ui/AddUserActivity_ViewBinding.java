/*
 * Binds AddUserActivity's layout to it. The constructor stores six required views in the
 * activity's fields and attaches click forwarders: five controls go to onViewClicked, which
 * switches on the view id, and back goes to onBack. Each clicked view is also kept in a field here
 * so that unbind can detach its listener. unbind must follow the constructor and may run only
 * once; it clears the activity's view fields, then the listeners. The department rows added at
 * runtime are not bound here, because their listeners are set in addDeptRow.
 */
package com.belrebex.qoffice.biz.admin.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class AddUserActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and unbind; unbind relies on this to reject a second call.
   */
  private AddUserActivity target;

  private View selectPhoneView;
  private View selectDeptView;
  private View addDeptView;
  private View permissionView;
  private View submitView;
  private View backView;

  public AddUserActivity_ViewBinding(final AddUserActivity target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type fails right here, and the field description
    // names what needed it.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.deptTv = Utils.findRequiredViewAsType(source, R.id.select_dept_tv, "field 'deptTv'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.mEtSequence = Utils.findRequiredViewAsType(source, R.id.et_sequence, "field 'mEtSequence'", EditText.class);
    View view;
    // These controls get no field on the activity; only the view is kept, so that its listener can
    // be removed.
    view = Utils.findRequiredView(source, R.id.select_phone_layout, "method 'onViewClicked'");
    selectPhoneView = view;
    // The clicked view is passed through so that onViewClicked can tell the five controls apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_dept_layout, "method 'onViewClicked'");
    selectDeptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_dept, "method 'onViewClicked'");
    addDeptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_permission, "method 'onViewClicked'");
    permissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back is routed to onBack, which opens the confirm dialog instead of closing the screen.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddUserActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.nameEt = null;
    target.phoneEt = null;
    target.deptTv = null;
    target.llContainer = null;
    target.mEtSequence = null;

    // Detaching each listener drops its captured reference to the activity, so these views no
    // longer keep it reachable.
    selectPhoneView.setOnClickListener(null);
    selectPhoneView = null;
    selectDeptView.setOnClickListener(null);
    selectDeptView = null;
    addDeptView.setOnClickListener(null);
    addDeptView = null;
    permissionView.setOnClickListener(null);
    permissionView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
