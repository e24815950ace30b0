/*
 * Binds the flow layout and close-type text into TrailSettingActivity fields and wires clicks on
 * ll_close_type and tv_confirm to choseType and onConfirm through debouncing listeners. Both
 * clicked views are kept so unbind can detach their listeners and clear every reference.
 */
package com.belrebex.qoffice.biz.trail.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.scrollview.FlowLayout;
import com.belrebex.uban.R;

public class TrailSettingActivity_ViewBinding implements Unbinder {
  private TrailSettingActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View closeTypeView;

  private View confirmView;

  public TrailSettingActivity_ViewBinding(final TrailSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mFlInformList = Utils.findRequiredViewAsType(source, R.id.fl_inform_list, "field 'mFlInformList'", FlowLayout.class);
    target.mTxtCloseType = Utils.findRequiredViewAsType(source, R.id.txt_close_type, "field 'mTxtCloseType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_close_type, "method 'choseType'");
    closeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choseType();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    TrailSettingActivity target = this.target;
    // A second unbind call throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlInformList = null;
    target.mTxtCloseType = null;

    // Listeners are cleared before the references are dropped, so the views stop calling into the
    // unbound activity.
    closeTypeView.setOnClickListener(null);
    closeTypeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
