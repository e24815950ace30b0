/*
 * Binds IBeaconDetailActivity's four form fields to views under the given root view. It sends
 * clicks on the complete, department, scope and back views to btnOnClick through ButterKnife's
 * DebouncingOnClickListener. The clickable views are held in fields only so unbind can remove
 * their listeners; unbind also nulls the form fields and throws if it is called a second time.
 */
package com.belrebex.qoffice.biz.ibeacon;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class IBeaconDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which makes a repeated unbind detectable.
   */
  private IBeaconDetailActivity target;

  private View txtCompleteView;

  private View llDepartmentView;

  private View llScopeView;

  private View backView;

  public IBeaconDetailActivity_ViewBinding(final IBeaconDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
    target.mTxtDepartment = Utils.findRequiredViewAsType(source, R.id.txt_department, "field 'mTxtDepartment'", TextView.class);
    target.mTxtWorkScope = Utils.findRequiredViewAsType(source, R.id.txt_work_scope, "field 'mTxtWorkScope'", TextView.class);
    target.mEdtMark = Utils.findRequiredViewAsType(source, R.id.edt_mark, "field 'mEdtMark'", EditText.class);
    // These clickable views have no field in the Activity; each is looked up only to attach the
    // click handler, and the lookup fails if the id is missing.
    view = Utils.findRequiredView(source, R.id.txt_complete, "method 'btnOnClick'");
    txtCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_department, "method 'btnOnClick'");
    llDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scope, "method 'btnOnClick'");
    llScopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'btnOnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnOnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    IBeaconDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtName = null;
    target.mTxtDepartment = null;
    target.mTxtWorkScope = null;
    target.mEdtMark = null;

    // Removing the listeners stops these views from calling back into the Activity after
    // unbinding.
    txtCompleteView.setOnClickListener(null);
    txtCompleteView = null;
    llDepartmentView.setOnClickListener(null);
    llDepartmentView = null;
    llScopeView.setOnClickListener(null);
    llScopeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
