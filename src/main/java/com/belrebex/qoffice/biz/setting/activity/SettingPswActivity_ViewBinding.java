/*
 * Connects the password screen to its layout. It looks up the finish button, the phone label, the
 * three password fields and the three underline views, assigns them to the activity, and routes
 * taps on the finish button to setPsw. unbind clears those fields and detaches the button's
 * listener; calling it twice throws.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class SettingPswActivity_ViewBinding implements Unbinder {
  private SettingPswActivity target;

  private View finishView;

  public SettingPswActivity_ViewBinding(final SettingPswActivity target, View source) {
    this.target = target;

    // The finish view is looked up once and serves both as the typed btnFinish field and as the
    // click target. castView fails if the view is not a TextView.
    View view = Utils.findRequiredView(source, R.id.finish, "field 'btnFinish' and method 'setPsw'");
    target.btnFinish = Utils.castView(view, R.id.finish, "field 'btnFinish'", TextView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPsw();
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'tvPhone'", TextView.class);
    target.etOldPsw = Utils.findRequiredViewAsType(source, R.id.etOldPsw, "field 'etOldPsw'", TextView.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.etPsw, "field 'etPsw'", EditText.class);
    target.etConfirm = Utils.findRequiredViewAsType(source, R.id.etPswConfirm, "field 'etConfirm'", EditText.class);
    target.line0 = Utils.findRequiredView(source, R.id.line0, "field 'line0'");
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
  }

  @Override
  public void unbind() {
    SettingPswActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFinish = null;
    target.tvPhone = null;
    target.etOldPsw = null;
    target.etPsw = null;
    target.etConfirm = null;
    target.line0 = null;
    target.line1 = null;
    target.line2 = null;

    // Only the finish button was given a listener, so it is the only view detached here.
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
